/*
 * Static battle-engine helpers for a card game played on a 7×5 board of colored drops. Nearly
 * everything is read from and written to shared static state in StaticData, GameData,
 * BattleCardData and SpSkill, not passed as objects. The class picks and starts background music,
 * saves scores and points when a quest ends, levels cards from experience, and builds enemy and
 * boss stats. It also resets the five party slots at quest start and chooses skill and attack
 * targets. Damage runs in stages: getDamage turns stats into a raw number, while setDamageNow and
 * finalCheckDamage adjust it further, and finalCheckDamage also writes the result into HP and the
 * damage counters. Target pickers communicate by setting StaticData.skill_target_player and
 * skill_target_enemy flags that later code reads.
 */
package jp.normelor.roid.game.trybit.game.engine;

import android.content.Context;

import java.io.File;

import jp.normelor.roid.game.trybit.app.cqo.R;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Declares no fields and only static methods, so each call works directly on the global battle and
 * save state and the results depend on what earlier code left there.
 */
public class GameSubMethod {
	
    /**
     * Plays music for id 1 (boss or stage tune, looped), 2 (battle, looped), 3 (the over track,
     * played once) or 4 (the clear track, played once). A file in trybitsoft/bgm on external
     * storage is preferred over the bundled raw resource. Nothing happens while bgm_off is set.
     * When bgm_continue is set, the current track is kept and the flag is cleared, so the
     * keep-playing request covers only one call.
     */
    public static void playBGM(Context c,int id){
    	
    	if(SoundManager.bgm_off == true){
    		DebugLog.e("* Now BGM OFF *");
    	}else{
    		if(StaticData.bgm_continue == false){
    			// The old track is released before anything else, so an id outside 1..4 ends with
    			// no music unless a file with the placeholder name is found on the card.
    			SoundManager.deleteBgm();
    			
        		// These are the defaults for an id outside 1..4. With bgm_id left at 0, the
        		// bundled fallback at the end is skipped.
        		String bgm_name = "null.bgm";
        		// This per-save name is built from save_file_name and is tried before the shared
        		// name. Ids 3 and 4 leave it at the placeholder, so for them only the shared file
        		// name can match.
        		String bgm_name_quest = "null.bgm";
        		boolean bgm_sd = false;
        		int bgm_id = 0;
        		boolean loop = true;
        		int bid = 0;
        		
        		// If no card is present, bgm_sd is false from the start and the storage lookup
        		// below is skipped entirely.
        		bgm_sd = StorageManager.checkSdCardExist();
        		
        		switch(id){
        		case 1:
        			bgm_name = "bgm_boss.mp3";
        			bgm_name_quest = "bgm_boss_" + StaticData.save_file_name + ".mp3";
        			bgm_id = R.raw.bgm_boss;
        			loop = true;
        			// On the exboss floor the boss tune number comes from stage_bgm_exboss, and on
        			// every other floor from stage_bgm_boss.
        			if(StaticData.stage_now == StaticData.stage_exboss_floor){
        				bid = StaticData.stage_bgm_exboss;
        			}else{
        				bid = StaticData.stage_bgm_boss;
        			}
        			// normal floors with their own stage BGM play it instead of the boss tune
        			if(StaticData.stage_now < StaticData.stage_max
        					&& StaticData.stage_now != StaticData.stage_exboss_floor){
        				// On a normal floor with its own stage_bgm, the storage file names switch
        				// to the battle files while bid takes stage_bgm. The bundled fallback is
        				// therefore still a bgm_bossN resource, for example stage_bgm 12 gives
        				// R.raw.bgm_boss12.
        				if(StaticData.stage_bgm > 0){
        					bgm_name = "bgm_battle.mp3";
                			bgm_name_quest = "bgm_battle_" + StaticData.save_file_name + ".mp3";
        					bid = StaticData.stage_bgm;
        				}
        			}
        			// The value of bid selects bgm_bossN for N from 1 to 49 or for 51. Any other
        			// value, including 0 and 50, keeps the plain R.raw.bgm_boss set above.
        			if(bid == 1){
        				bgm_id = R.raw.bgm_boss1;
        			}else if(bid == 2){
        				bgm_id = R.raw.bgm_boss2;
        			}else if(bid == 3){
        				bgm_id = R.raw.bgm_boss3;
        			}else if(bid == 4){
        				bgm_id = R.raw.bgm_boss4;
        			}else if(bid == 5){
        				bgm_id = R.raw.bgm_boss5;
        			}else if(bid == 6){
        				bgm_id = R.raw.bgm_boss6;
        			}else if(bid == 7){
        				bgm_id = R.raw.bgm_boss7;
        			}else if(bid == 8){
        				bgm_id = R.raw.bgm_boss8;
        			}else if(bid == 9){
        				bgm_id = R.raw.bgm_boss9;
        			}else if(bid == 10){
        				bgm_id = R.raw.bgm_boss10;
        			}else if(bid == 11){
        				bgm_id = R.raw.bgm_boss11;
        			}else if(bid == 12){
        				bgm_id = R.raw.bgm_boss12;
        			}else if(bid == 13){
        				bgm_id = R.raw.bgm_boss13;
        			}else if(bid == 14){
        				bgm_id = R.raw.bgm_boss14;
        			}else if(bid == 15){
        				bgm_id = R.raw.bgm_boss15;
        			}else if(bid == 16){
        				bgm_id = R.raw.bgm_boss16;
        			}else if(bid == 17){
        				bgm_id = R.raw.bgm_boss17;
        			}else if(bid == 18){
        				bgm_id = R.raw.bgm_boss18;
        			}else if(bid == 19){
        				bgm_id = R.raw.bgm_boss19;
        			}else if(bid == 20){
        				bgm_id = R.raw.bgm_boss20;
        			}else if(bid == 21){
        				bgm_id = R.raw.bgm_boss21;
        			}else if(bid == 22){
        				bgm_id = R.raw.bgm_boss22;
        			}else if(bid == 23){
        				bgm_id = R.raw.bgm_boss23;
        			}else if(bid == 24){
        				bgm_id = R.raw.bgm_boss24;
        			}else if(bid == 25){
        				bgm_id = R.raw.bgm_boss25;
        			}else if(bid == 26){
        				bgm_id = R.raw.bgm_boss26;
        			}else if(bid == 27){
        				bgm_id = R.raw.bgm_boss27;
        			}else if(bid == 28){
        				bgm_id = R.raw.bgm_boss28;
        			}else if(bid == 29){
        				bgm_id = R.raw.bgm_boss29;
        			}else if(bid == 30){
        				bgm_id = R.raw.bgm_boss30;
        			}else if(bid == 31){
        				bgm_id = R.raw.bgm_boss31;
        			}else if(bid == 32){
        				bgm_id = R.raw.bgm_boss32;
        			}else if(bid == 33){
        				bgm_id = R.raw.bgm_boss33;
        			}else if(bid == 34){
        				bgm_id = R.raw.bgm_boss34;
        			}else if(bid == 35){
        				bgm_id = R.raw.bgm_boss35;
        			}else if(bid == 36){
        				bgm_id = R.raw.bgm_boss36;
        			}else if(bid == 37){
        				bgm_id = R.raw.bgm_boss37;
        			}else if(bid == 38){
        				bgm_id = R.raw.bgm_boss38;
        			}else if(bid == 39){
        				bgm_id = R.raw.bgm_boss39;
        			}else if(bid == 40){
        				bgm_id = R.raw.bgm_boss40;
        			}else if(bid == 41){
        				bgm_id = R.raw.bgm_boss41;
        			}else if(bid == 42){
        				bgm_id = R.raw.bgm_boss42;
        			}else if(bid == 43){
        				bgm_id = R.raw.bgm_boss43;
        			}else if(bid == 44){
        				bgm_id = R.raw.bgm_boss44;
        			}else if(bid == 45){
        				bgm_id = R.raw.bgm_boss45;
        			}else if(bid == 46){
        				bgm_id = R.raw.bgm_boss46;
        			}else if(bid == 47){
        				bgm_id = R.raw.bgm_boss47;
        			}else if(bid == 48){
        				bgm_id = R.raw.bgm_boss48;
        			}else if(bid == 49){
        				bgm_id = R.raw.bgm_boss49;
        			}else if(bid == 51){
        				bgm_id = R.raw.bgm_boss51;
        			}
        			break;
        		case 2:
        			bgm_name = "bgm_battle.mp3";
        			bgm_name_quest = "bgm_battle_" + StaticData.save_file_name + ".mp3";
        			bgm_id = R.raw.bgm_battle;
        			loop = true;
        			break;
        		case 3:
        			bgm_name = "bgm_over.mp3";
        			bgm_id = R.raw.bgm_over;
        			loop = false;
        			break;
        		case 4:
        			bgm_name = "bgm_clear.mp3";
        			// For the final battle the bundled clear tune becomes bgm_boss50, and
        			// ending_time, ending_y and ending_next are reset to 0 as a side effect of
        			// this call.
        			if(StaticData.this_is_final_battle){
        				bgm_id = R.raw.bgm_boss50;
        				StaticData.ending_time = 0;
        				StaticData.ending_y = 0;
        				StaticData.ending_next = 0;
        			}else{
        				bgm_id = R.raw.bgm_clear;
        			}
        			loop = false;
        			break;
        		}
        		
                // a user file on the SD card overrides the bundled resource
                if(bgm_sd == true){
                	// Lookup order is the per-save file first, then the shared file. The first
                	// name found on the card is the only one tried.
                	if(StorageManager.checkSdFile("trybitsoft" + File.separator + "bgm",bgm_name_quest) == true){
                		if(SoundManager.bgmLoading("trybitsoft" + File.separator + "bgm",bgm_name_quest) == true){
                			SoundManager.bgmLoadingPlay(loop);
                		}else{
                			// A file that exists but fails to load clears bgm_sd, so playback
                			// falls through to the bundled resource below instead of staying
                			// silent.
                			bgm_sd = false;
                		}
                	}else
                	if(StorageManager.checkSdFile("trybitsoft" + File.separator + "bgm",bgm_name) == true){
                		if(SoundManager.bgmLoading("trybitsoft" + File.separator + "bgm",bgm_name) == true){
                			SoundManager.bgmLoadingPlay(loop);
                		}else{
                			bgm_sd = false;
                		}
                	}else{
                		bgm_sd = false;
                	}
                }
                // The bundled track plays only when the storage path did not succeed and a
                // resource was chosen. A bgm_id of 0 means no music.
                if(bgm_sd == false && bgm_id > 0){
                	SoundManager.bgmDirectPlay(c, bgm_id, loop);
                }
    			
    		}else{
    			// A pending request to keep the current music is used up here, so the next call
    			// chooses a new track.
    			StaticData.bgm_continue = false;
    		}
    	}
    }
    
    /**
     * Ends a quest by computing the final score and writing points, clear count, stone count, best
     * score and quest reload data through DataManager, then clears per-quest fields. The score is
     * multiplied by hande_scoreup, scaled down by stage_file_lv and clamped to 1..9999999. It is
     * stored only when it beats the previously saved value or when no previous value (0) exists.
     */
    public static void saveHighScore(){
    	// In endless sukima stages the score is rebuilt from the running totals by getClearScore
    	// before count_player_total_stone is overwritten with stage_now. That order matters
    	// because the stone total is one of the score inputs.
    	if(StaticData.now_sukima_stage_endless == true){
    		if(StaticData.checkShirenSukimaNow()){
    			StaticData.count_player_total_score = StaticData.getClearScore(StaticData.count_player_total_turn,
    					StaticData.count_player_total_drop,
    					StaticData.count_player_total_combo,
    					StaticData.count_player_total_stone,StaticData.stage_max);
    			
    			StaticData.count_player_total_stone = StaticData.stage_now;
    			StaticData.count_player_total_clear++;
    			StaticData.setKillNowDropCard(StaticData.save_sp_now_drop_card_id);
    			StaticData.save_gevent_boss_id = StaticData.getKillNowDropCard();
    			// A drop of card 300 below stage 500 is replaced by card 11 when
    			// checkNowCardId(300) reports true, and the saved drop and boss ids follow the
    			// replacement.
    			if (StaticData.getKillNowDropCard() == 300
    					&& StaticData.stage_now < 500) {
    				if(StaticData.checkNowCardId(300)){
    					StaticData.setKillNowDropCard(11);
    					if(StaticData.now_sukima_stage_endless == true){
	    					StaticData.save_sp_now_drop_card_id = StaticData.getKillNowDropCard();
	    					StaticData.save_gevent_boss_id = StaticData.getKillNowDropCard();
    					}
    				}
    			}
    		}
    		// When both this test and the one above hold, the score is computed a second time, and
    		// that second call sees count_player_total_stone already replaced by stage_now.
    		if(StaticData.now_sukima_id == 4){
    			StaticData.count_player_total_score = StaticData.getClearScore(StaticData.count_player_total_turn,
    					StaticData.count_player_total_drop,
    					StaticData.count_player_total_combo,
    					StaticData.count_player_total_stone,StaticData.stage_max);
    			StaticData.count_player_total_stone = StaticData.stage_now;
    		}
    	}
    	
    	// This key ends every saved slot for this stage. The prefixes c1 (clears), c5 (stones) and
    	// c6, s0 or s<lv> (score) pick the slot.
    	String key = "hiscore" + StaticData.stage_id_text;
    	StaticData.stage_get_card_name = GameData.getCardName(StaticData.getKillNowDropCard());
    	GameData.savedata_user_point = DataManager.getInt("ur_07");
    	
    	if(StaticData.stage_file_lv > 0){
    		StaticData.count_player_total_score_old = DataManager.getInt("s" + StaticData.stage_file_lv + key,0);
    	}
    	if(StaticData.stage_file_lv < 0){
    		StaticData.count_player_total_score_old = DataManager.getInt("s0" + key,0);
    	}
    	
    	// Every setReg call in this method sits between setRegStart and setRegEnd. New writes
    	// belong inside the same pair.
    	DataManager.setRegStart();
    	
    	if(StaticData.hande_scoreup > 1){
    		StaticData.count_player_total_score = StaticData.count_player_total_score * StaticData.hande_scoreup;
    	}
        
    	// Scores above 100 are divided by 100 for a negative lv, by 50 for lv 1 and by 10 for lv
    	// 2. Lv 3 and higher are not scaled. Example: 12345 at lv 1 becomes 246.
    	if(StaticData.stage_file_lv != 0 && StaticData.count_player_total_score > 100){
    		if(StaticData.stage_file_lv < 0){
    			StaticData.count_player_total_score = StaticData.count_player_total_score / 100;
    		}else if(StaticData.stage_file_lv == 1){
    			StaticData.count_player_total_score = StaticData.count_player_total_score / 50;
    		}else if(StaticData.stage_file_lv == 2){
    			StaticData.count_player_total_score = StaticData.count_player_total_score / 10;
    		}
    	}
    	if(StaticData.count_player_total_clear > 99999){
        	StaticData.count_player_total_clear = 99999;
        }
        if(StaticData.count_player_total_score > 9999999){
        	StaticData.count_player_total_score = 9999999;
        }
        if(StaticData.count_player_total_score < 1){
        	StaticData.count_player_total_score = 1;
        }
        // SP skill 46 adds a percentage of the points earned, using getPerInt, unless
        // deck_change_load is set. Example: 200 points with power 25 gives +50, so 250.
        if(SpSkill.existSpSkill(46) && GameData.deck_change_load == false){
        	StaticData.count_player_total_p += getPerInt(StaticData.count_player_total_p,SpSkill.getPowerAllPlus(46));
        }
        // Points are added to the stored ur_07 total only when positive. A zero or negative result
        // leaves the stored total untouched.
        if(StaticData.count_player_total_p > 0){
        	GameData.savedata_user_point += StaticData.count_player_total_p;
        	DataManager.setReg("ur_07",GameData.savedata_user_point);
        }
    	DataManager.setReg("c1" + key,StaticData.count_player_total_clear);
        
    	// The stone count is stored when it beats count_player_total_stone_old or when that old
    	// value is 0. This method does not itself reload that old value from storage.
    	if(StaticData.count_player_total_stone > StaticData.count_player_total_stone_old || StaticData.count_player_total_stone_old == 0){
    		DataManager.setReg("c5" + key,StaticData.count_player_total_stone);
        }
    	
    	if(StaticData.count_player_total_score > StaticData.count_player_total_score_old || StaticData.count_player_total_score_old == 0){
    		if(StaticData.stage_file_lv == 0){
    			DataManager.setReg("c6" + key,StaticData.count_player_total_score);
    		}else if(StaticData.stage_file_lv < 0){
    			DataManager.setReg("s0" + key,StaticData.count_player_total_score);
    		}else{
    			DataManager.setReg("s" + StaticData.stage_file_lv + key,StaticData.count_player_total_score);
    		}
    	}
    	// These keys carry the drop card, the boss id and the two sp boss fields forward so the
    	// quest data can be rebuilt later.
    	DataManager.setReg("reload_quest_data",true);
    	DataManager.setReg("reload_quest_data_01",StaticData.getKillNowDropCard());
    	DataManager.setReg("reload_quest_data_02",StaticData.save_gevent_boss_id);
    	DataManager.setReg("reload_quest_data_03",StaticData.save_sp_boss_plus_lv);
    	DataManager.setReg("reload_quest_data_04",StaticData.save_sp_boss_plus_skill);
    	
    	DataManager.setRegEnd();
    	
        // Per-quest values are cleared only after setRegEnd, so the writes above still see the
        // quest's values.
        StaticData.now_gensou_boss_id = 0;
        StaticData.now_gensou_boss_lv = 0;
        
        StaticData.stage_drop_random = false;
        GameData.savedata_max_quest_clear = 0;
    	GameData.savedata_cnt_quest_clear = 0;
    }
    
    /**
     * Adds exp to a card's carried exp (status_plus) and returns how many levels it gained. Each
     * pass compares status_plus with getNextLvUpExp for the current level, subtracts that cost on
     * success, and calls autoStatusUpNow for every level actually kept. At most 100 levels are
     * gained per call. A missing card or exp ≤ 0 returns 0 with no change.
     */
    public static int lvUpCardForExp(int tid,int exp){
    	int lvup = 0;
    	int num,lv_next_exp;
    	
    	if(GameData.savedata_card[tid].exist == true && exp > 0){
    		num = exp;
    		GameData.savedata_card[tid].status_plus += num;
    		for(int v=0;v<100;v++){
    			// Example: level 5 with 0 carried exp gets exp 250, with costs of 100 at level 5
    			// and 120 at level 6. The first pass leaves 150 at level 6, the second leaves 30
    			// at level 7, the third stops, and the method returns 2.
    			lv_next_exp = GameData.getNextLvUpExp(GameData.savedata_card[tid].status_lv_now);
	        	if(GameData.savedata_card[tid].status_plus >= lv_next_exp){
	        		GameData.savedata_card[tid].status_plus -= lv_next_exp;
	        		GameData.savedata_card[tid].status_lv_now++;
	        		// Passing status_lv_max clamps the level back to the maximum and throws away
	        		// the remaining exp. That step is not counted in lvup. At the maximum level,
	        		// exp worth a level is discarded and smaller amounts stay in status_plus.
	        		if(GameData.savedata_card[tid].status_lv_now > GameData.savedata_card[tid].status_lv_max){
	        			GameData.savedata_card[tid].status_plus = 0;
	        			GameData.savedata_card[tid].status_lv_now = GameData.savedata_card[tid].status_lv_max;
	        			break;
	        		}else{
	        			GameData.autoStatusUpNow(tid);
		        		lvup++;
	        		}
	        	}else{
	        		break;
	        	}
    		}
    	}
    	
    	return lvup;
    }
    
    /**
     * Tests whether board cell (x, y) may join the combo being built, using the 7-column index
     * y*7+x, which must fall in 0..34. Because x is not checked on its own, (7, 0) is read as cell
     * (0, 1). An index outside the range is logged and answers false.
     */
    public static boolean checkDropCpu(int x,int y){
    	boolean result = false;
    	int next_move = (y * 7) + x;
    	
    	if(next_move < 35 && next_move >= 0){
    		
    		int get_color = StaticData.battle_drops[next_move];
    		// Rules in order: an empty cell (0) is never taken; the current combo color is; values
    		// 6, 7 and 8 are; any other value up to 8 is taken only while battle_combo_color shows
    		// it unused in this combo; values above 8 that do not match are refused.
    		if(get_color != 0){
    			if(StaticData.battle_combo_color_now == get_color){
    				result = true;
    			}else if(get_color == 6
    					|| get_color == 7
    					|| get_color == 8){
    				result = true;
    			}else if(get_color <= 8){
    				// a color not yet used in the current combo
    				if(StaticData.battle_combo_color[get_color] == 0){
    					result = true;
    				}
    			}
    		}
    		
    	}else{
    		DebugLog.e("* checkDropCpu(" + x + "," + y + ") : Error:" + next_move);
    	}
    	
    	return result;
    }
    
    /**
     * This easier check accepts a cell only when it equals battle_combo_color_now. It has no
     * wildcard or unused-color rules, and an empty cell matches when the current color is 0.
     */
    public static boolean checkDropCpuEasy(int x,int y){
    	boolean result = false;
    	int next_move = (y * 7) + x;
    	
    	if(next_move < 35 && next_move >= 0){
    		
    		int get_color = StaticData.battle_drops[next_move];
    		if(StaticData.battle_combo_color_now == get_color){
    			result = true;
    		}
    		
    	}else{
    		DebugLog.e("* checkDropCpuEasy(" + x + "," + y + ") : Error:" + next_move);
    	}
    	
    	return result;
    }
    
    /**
     * Turns attack and defense into one hit's damage, with separate curves when the player attacks
     * (player_atk) and when an enemy attacks. your_damage_cnt is the number of hits already
     * landed, and now_total_damage is the running total. A defense ratio is scaled by 1% of the
     * target's max HP, and the result then passes through many additive and damping rules that
     * also read global flags. It returns 1..999999, and RandomManager is used at two points, so
     * equal inputs can give different results.
     */
    public static int getDamage(int i_atk,int i_def,int atk_color,int def_color,
    		int your_hp_max,int your_damage_cnt,boolean player_atk,int player_lv,int sp_stat,
    		int now_total_damage){
    	
    	int atk = i_atk;
    	int def = i_def;
    	// The hit count used for the HP multiplier is halved plus one: 0 gives 1 and 9 gives 5.
    	int your_damage_count = your_damage_cnt / 2 + 1;
    	if(StaticData.zenkesi_ok && StaticData.active_now_player_attack == true){
    		// Example: def 90 becomes 90 - 30 + 1 = 61.
    		def = def - def / 3 + 1;
    		your_damage_count = your_damage_count / 2 + 1;
    	}
    	if(StaticData.now_luna_time > 0){
    		def = 10;
    		your_damage_count = your_damage_count / 2 + 1;
    	}
    	
    	// Without the halvings above, this early return takes effect once your_damage_cnt reaches
    	// 1998.
    	if(your_damage_count > 999){
    		return 1;
    	}
    	
    	// attacker's color has the advantage over the defender's
    	boolean color_u = false;
    	// Advantage runs 1 over 2, 2 over 4 and 4 over 1, and 3 and 5 beat each other. The
    	// defender-advantage test below covers only the 1-2-4 triangle, so colors 3 and 5 never
    	// set color_r.
    	if(atk_color == 1 && def_color == 2){color_u = true;}
    	if(atk_color == 2 && def_color == 4){color_u = true;}
    	if(atk_color == 4 && def_color == 1){color_u = true;}
    	
    	if(atk_color == 3 && def_color == 5){color_u = true;}
		if(atk_color == 5 && def_color == 3){color_u = true;}
		
		// defender's color has the advantage over the attacker's
		boolean color_r = false;
		if(def_color == 1 && atk_color == 2){color_r = true;}
    	if(def_color == 2 && atk_color == 4){color_r = true;}
    	if(def_color == 4 && atk_color == 1){color_r = true;}
		// Large defense is compressed from the raw i_def, which drops the zenkesi and luna changes
		// made above. Example: 1500 becomes 650.
		if(i_def > 500){
			def = 500 + (i_def / 10);
		}
		
		boolean boss_atk = false;
		boolean boss_def = false;
    	if(color_u){
    		// Color advantage roughly halves defense: 100 becomes 51.
    		def = def - def / 2 + 1;
    	}
		if(color_r){
			// Color disadvantage adds 50 and then a quarter: 100 becomes 150, then 187.
			def += 50;
			def += def / 4;
		}
		// Enemy attacks mark boss_atk on the stage_max floor and the exboss floor. Guild event
		// type 3 halves the player's defense.
		if(player_atk == false){
			if(StaticData.stage_now == StaticData.stage_max
					|| StaticData.stage_now == StaticData.stage_exboss_floor){
				boss_atk = true;
			}
			
			if(StaticData.guild_event_battle == true){
				if(GameData.savedata_guild_event_type == 3){
					def = def / 2;
				}
			}
			
		}else{
			if(StaticData.stage_now == StaticData.stage_max
					|| StaticData.stage_now == StaticData.stage_exboss_floor){
				boss_def = true;
			}
			
			// Player attack above 3000 is compressed: 5000 becomes 3500.
			if(atk > 3000){
				atk = 3000 + atk / 10;
			}
			
			// A flat base plus a fraction is added according to the defense band, with a larger
			// base against bosses. Example: def 150 becomes 125 + 150 + 30 = 305 against a boss
			// and 100 + 150 + 25 = 275 otherwise.
			if(boss_def){
				if(def < 100){
					def = 100 + def + def / 2;
				}else if(def < 200){
					def = 125 + def + def / 5;
				}else{
					def = 150 + def + def / 9;
				}
			}else{
				if(def < 100){
					def = 75 + def + def / 4;
				}else if(def < 200){
					def = 100 + def + def / 6;
				}else{
					def = 125 + def + def / 8;
				}
			}
			
			// During an active skill all defense changes so far, including color, are dropped and
			// only the compression below applies to i_def.
			if(StaticData.active_skill_id > 0){
				def = i_def;
			}
			
			if(def > 500){
				def = 500 + (def / 10);
			}
			
			// The player's level removes a share of enemy defense, from a tenth below level 100 up
			// to a quarter from level 400. Below level 50, 1 is added instead. Example: level 120
			// turns def 450 into 400.
			if(player_lv < 50){
				def = def + 1;
			}else
			if(player_lv < 100){
				def = def - (def / 10);
			}else
			if(player_lv < 150){
				def = def - (def / 9);
			}else
			if(player_lv < 200){
				def = def - (def / 8);
			}else
			if(player_lv < 250){
				def = def - (def / 7);
			}else
			if(player_lv < 300){
				def = def - (def / 6);
			}else
			if(player_lv < 400){
				def = def - (def / 5);
			}else{
				def = def - (def / 4);
			}
		}
    	
		// With puzzle_change on, player attack gains a tenth plus 10 and defense is halved plus
		// 10.
		if(player_atk == true && GameData.savedata_puzzle_change == true){
			atk = atk + (atk / 10) + 10;
			def = def / 2 + 10;
		}
		
		if(sp_stat == 7){
			def = def - def / 4;
		}
    	
    	// The floor of 10 keeps every later division by def away from zero.
    	if(def < 10){
    		def = 10;
    	}
    	                          
		float player_lv_rate = 1;
		
		// Large counts are folded back into range: without zenkesi, 60 becomes 50 - 10 + 1 = 41,
		// 99 becomes 2 and 100 becomes 51. With zenkesi the fold is at 100, so 120 becomes 81.
		if(StaticData.zenkesi_ok){
			if(your_damage_count > 100){
				your_damage_count = 100 - (your_damage_count % 100) + 1;
			}
		}else{
			if(your_damage_count > 50){
				your_damage_count = 50 - (your_damage_count % 50) + 1;
			}
		}
		
		// hp1p is 1% of the target's max HP with a floor of 0.1. Boss attacks add 1 and then
		// multiply by 1.4.
		float hp1p = your_hp_max / 100f;
    	if(hp1p <= 0.1f){hp1p = 0.1f;}
    	
    	if(player_atk == false && boss_atk == true){
    		hp1p += 1;
    	}
    	if(boss_atk){
    		hp1p *= 1.4f;
    	}
		
    	// The HP multiplier is 1.2 + count/10. For player attacks on the stage_max floor it is
    	// capped at 5.5 and hp1p at 55.5; for boss attacks at 7.5 and 75.5; otherwise at 6.5 and
    	// 65.5. Example: max HP 2000 and count 5 give 20 × 1.7 = 34.
    	player_lv_rate = 1.2f;
    	player_lv_rate += your_damage_count / 10f;
    	// A player attacking on the exboss floor is not matched here. Since boss_atk is only set
    	// for enemy attacks, that case takes the last branch.
    	if (player_atk && StaticData.stage_now == StaticData.stage_max) {
    		if(player_lv_rate >= 5.5f){player_lv_rate = 5.5f;}
    		hp1p = hp1p * player_lv_rate;
    		if (hp1p >= 55.5f) {
    			hp1p = 55.5f;
    		}
    	} else
        if(boss_atk){
        	if(player_lv_rate >= 7.5f){player_lv_rate = 7.5f;}
        	hp1p *= player_lv_rate;
        	if (hp1p >= 75.5f) {
    			hp1p = 75.5f;
    		}
        }else{
        	if(player_lv_rate >= 6.5f){player_lv_rate = 6.5f;}
        	hp1p *= player_lv_rate;
        	if (hp1p >= 65.5f) {
    			hp1p = 65.5f;
    		}
        }
    	
    	float v;
        // The ratio of attack to defense is weighted by who attacks. Example for a player against
        // a normal foe: atk 300 and def 100 give 300·1250/110/1000 ≈ 3.41.
        if(player_atk == false){
	    	v = (atk * 1000f)/ (def * 1.5f);
        }else{
        	if(boss_def){
		    	v = (atk * 1000f)/ (def * 1.3f);
        	}else{
        		v = (atk * 1250f)/ (def * 1.1f);
        	}
        }
    	v = v / 1000f;
    	
    	// The ratio is capped at 1.1 + 1.2 × your_damage_cnt, so a first hit is limited to 1.1,
    	// and it has a floor of 0.1.
    	player_lv_rate = 1.1f;
    	player_lv_rate += your_damage_cnt * 1.2f;
    	if(v >= player_lv_rate){v = player_lv_rate;}
		if(v <= 0.1f){v = 0.1f;}
    	
        int damage = 1;
		// Because v was floored at 0.1, this branch depends only on atk > 0. Base damage is hp1p ×
		// v + 1, and players also gain atk/100 (atk/200 against bosses). It is capped at atk + 1.
		// Example: hp1p 34, v 1.1 and atk 300 give 37 + 3 + 1 = 41.
		if(v >= 0.1f && atk > 0){
            if(player_atk){
            	if(boss_def){
            		if(atk > 200){
            			damage = (int)(hp1p * v) + (atk / 200) + 1;
            		}else{
            			damage = (int)(hp1p * v) + 1;
            		}
            	}else{
            		if(atk > 100){
            			damage = (int)(hp1p * v) + (atk / 100) + 1;
            		}else{
            			damage = (int)(hp1p * v) + 1;
            		}
            	}
            }else{
            	damage = (int)(hp1p * v) + 1;
            }
            if(atk < damage){
            	damage = atk + 1;
            }
        }else{
        	damage = 1;
        	if(def > 99999){
        		return 1;
        	}
        }
		
		int ad;
		// For enemy attacks a reduction percentage grows with the player's level and defense: v is
		// lv/25 clamped to 1.5..7.5, and rate = v·(def/4)/10 + 1.2·count. The lowered value
		// replaces damage only when your_damage_cnt > 1. A single hit keeps its earlier damage and
		// loses just the final tenth.
		if(player_atk == false){
			ad = damage;
			v = player_lv * 1f / 25f;
			if(v < 1.5f){v = 1.5f;}
			if(v > 7.5f){v = 7.5f;}
	    	player_lv_rate = v * (def / 4) / 10f;
			player_lv_rate = player_lv_rate + (your_damage_cnt * 1.2f);
			
			if(player_lv_rate > 99.9f){
				v = ad * 1f;
			}else if(player_lv_rate > 1){
				v = ad * 1f * (player_lv_rate / 100f);
			}else{
				v = 1;
			}
			// The result is ad·1.2 minus the reduction, so it lowers ad only when the rate is
			// above 20%. Example: ad 50 at rate 50 gives 60 - 25 = 35.
			player_lv_rate = ad * 1.2f - v;
			if(ad > (int)(player_lv_rate) && player_lv_rate >= 1){
				ad = (int)(player_lv_rate);
			}
			if (your_damage_cnt > 1) {
				damage = ad + 1;
			}
			
			damage -= damage / 10;
		}

		// Enemy hits outside a skill wait and without color advantage are capped at (2·atk)/def +
		// 2·hp1p + 1, and sp_stat 7 doubles that cap plus one. The result then loses a fifth.
		// Example: atk 200, def 100 and hp1p 20 give a cap of 45.
		if(player_atk == false
				&& StaticData.battle_enemy_skill_wait == false
				&& color_u == false){
			
	        ad = (int)((atk * 2) / def + (hp1p * 2)) + 1;
	        
	        if(player_atk){
		        if(sp_stat == 7){
		        	ad = (ad + 5) * 3;
		        }else{
		        	ad = (ad + 1) * 2;
		        }
	        }else{
		        if(sp_stat == 7){
		        	ad = (ad * 2) + 1;
		        }
	        }
	        
			if(damage > ad){
				damage = ad;
			}
			damage = damage - (damage / 5);
		}
		
        // A same-color hit and a defender color advantage each remove a quarter, and both can
        // apply.
        if(atk_color == def_color){
        	damage = damage - (damage/4);
        }
        if(color_r){damage = damage - (damage/4);}
		
        // ad holds atk - def with a floor of 1 and feeds the gap bonus below, which divides it by
        // (count + 1) × 2.
        ad = atk - def;
        if(ad < 1){ad = 1;}
		if(color_u){
			if(player_atk == false){
				// Color advantage adds a quarter plus half the count for enemies, and a half plus
				// twice the count for players.
				damage = damage + (damage/4) + (your_damage_cnt/2);
			}else{
				damage = damage + (damage/2) + (your_damage_cnt*2);
			}
			your_damage_count = (your_damage_cnt+1)*2;
			if(player_atk && atk > def && your_damage_count > 1){
				damage = damage + (ad / your_damage_count) + 1;
			}
			// Very long chains are divided down: with zenkesi beyond 300 hits, otherwise beyond
			// 150. Example: 311 hits give a divisor of 6 + 1 = 7, so damage becomes damage/7 + 1.
			if(StaticData.zenkesi_ok){
				if(your_damage_cnt > 300){
					ad = ((your_damage_cnt - 299 ) / 2 ) + 1;
					if(ad <= 1){ad = 2;}
					damage = (damage / ad) + 1;
				}
			}else{
				if(your_damage_cnt > 150){
					ad = ((your_damage_cnt - 149 ) / 2 ) + 1;
					if(ad <= 1){ad = 2;}
					damage = (damage / ad) + 1;
				}
			}
		}else{
			// Without advantage, a player on the stage_max floor loses a tenth. A player whose atk
			// beats def then gains half the damage plus the count, and the gap bonus.
			if(player_atk && StaticData.stage_now == StaticData.stage_max){
				damage -= damage/10;
			}
			your_damage_count = (your_damage_cnt+1)*2;
			if(player_atk && atk > def && your_damage_count > 1) {
				damage = damage + ((damage/2)+your_damage_cnt);
				damage = damage + (ad / your_damage_count) + 1;
			}
			// Chain damping without advantage starts later (250 or 125 hits) and uses a quarter
			// step. Example: 133 hits give a divisor of 2 + 1 = 3.
			if(StaticData.zenkesi_ok){
				if(your_damage_cnt > 250){
					ad = ((your_damage_cnt - 249 ) / 4 ) + 1;
					if(ad <= 1){ad = 2;}
					damage = (damage / ad) + 1;
				}
			}else{
				if(your_damage_cnt > 125){
					ad = ((your_damage_cnt - 124 ) / 4 ) + 1;
					if(ad <= 1){ad = 2;}
					damage = (damage / ad) + 1;
				}
			}
		}
		
		// Enemy hits after the first are trimmed by a tenth at each damage and defense band they
		// pass, and the higher bands also need longer chains.
		if(player_atk == false && your_damage_cnt > 1){
			if(damage > 150 && your_damage_cnt > 10 && def > 150){
        		damage = damage - (damage / 10);
        	}
			if(damage > 100 && your_damage_cnt > 5 && def > 100){
        		damage = damage - (damage / 10);
        	}
			if(damage > 75 && def > 75){
				damage = damage - (damage / 10);
        	}
			if(damage > 50 && def > 50){
				damage = damage - (damage / 10);
        	}
		}
		
		// After more than 5 hits, an enemy hit loses count% of its damage, scaled by 1 + lv/100.
		// Example: 200 damage, 10 hits and lv 50 give 20 × 1.5 = 30, so 170. Players above level
		// 50 also remove ((hundreds × lv/10)/5 + 1) × 3, which turns 170 at lv 80 into 164.
		if(player_atk == false){
			if(your_damage_cnt > 5){
				if(StaticData.battle_enemy_skill_wait == false
						&& color_u == false){
					player_lv_rate = damage / 100f;
					ad = (int)(your_damage_cnt * player_lv_rate);
					if(ad > damage){
						ad = damage - 1;
					}
					player_lv_rate = 1;
					if(player_lv > 0){
						player_lv_rate = player_lv / 100f;
						player_lv_rate = 1 + player_lv_rate;
					}
					ad = (int)(ad * player_lv_rate);
					damage = damage - ad;
				}
				
				if(damage > 100 && player_lv > 50){
					ad = damage / 100;
					damage = damage - ((ad * (player_lv / 10) / 5) + 1) * 3;
				}
				if(damage > 100 && player_lv > 250){
					ad = damage / 100;
					damage = damage - ((ad * (player_lv / 50) / 5) + 1) * 3;
				}
			}
        	
		}else{
			// Player multi-hits lose between one and five tenths of the damage depending on level.
			// Level 99 or above removes one tenth, and level 1 gives (99/2)/10 + 1 = 5 tenths.
			if(player_lv > 0 && your_damage_cnt > 1){
				if(player_lv > 99){
					ad = 1;
				}else{
					ad = (100 - player_lv) / 2;
				}
	        	ad = ad / 10 + 1;
	        	if(ad > 0){
	        		ad = ad * (damage / 10);
	        		damage -= ad;
	        	}
	        }
	        
	        // Early player hits (counts 1..19) gain (20 - count) × (atk - damage)/100 + 1.
	        // Example: atk 500, damage 100 and count 5 give 15 × 4 + 1 = 61, so 161.
	        if(your_damage_cnt < 20 && your_damage_cnt > 0 && atk > damage){
	        	player_lv_rate = (atk - damage) / 100f;
	        	ad = (int)((20 - your_damage_cnt) * player_lv_rate);
	        	damage = damage + ad + 1;
	        }
		}
		
		// A bonus hit is allowed for players up to 25 hits (45 with sp_stat 7) and for enemies
		// below 10 hits (25 with sp_stat 7).
		boolean cr_atk = false;
		if(player_atk){
			if(sp_stat == 7){
				if(your_damage_cnt <= 45){
					cr_atk = true;
				}
			}else{
				if(your_damage_cnt <= 25){
					cr_atk = true;
				}
			}
		}else{
			if(sp_stat == 7){
				if(your_damage_cnt < 25){
					cr_atk = true;
				}
			}else{
				if(your_damage_cnt < 10){
					cr_atk = true;
				}
			}
		}
		
		// The bonus grows as atk·1.1 approaches def. Example for a player with count 1: atk 300,
		// def 200 and damage 50 give v = 330/130 ≈ 2.54 and a rate of 3.54. Then 60/2.54 ≈ 23.6,
		// times 3.54 × 1.6 ≈ 133, which is added after the cap at atk.
		if(cr_atk && atk > def && def > 0){
	    	v = (atk * 1.1f) - (def * 1.0f);
	    	if(v < 1){v = 1;}
	    	v = (atk * 1.1f) / v;
	    	player_lv_rate = v + 1;
	    	if(v > damage){
	    		v = v / (damage * 1.0f);
	    	}else if(v > 1){
	    		v = damage * 1.2f / v;
	    	}else{
	    		v = 1;
	    	}
	    	if(v < 1){v = 1;}
	    	if(player_lv_rate < 1){player_lv_rate = 1;}
			if(player_atk){
				v = player_lv_rate * v * 1.6f;
				if(sp_stat == 7){
					v = v * 2.5f;
				}
			}else{
				if(boss_atk == false){
					v = player_lv_rate * v * 1.2f;
				}else{
					v = player_lv_rate * v * 1.1f;
				}
				if(v > atk / 2f){
					v = atk / 2f;
				}
				if(sp_stat == 7){
					v = v * 1.5f;
				}
			}
			
			// On later hits the bonus is divided by count × 4 for players or count × 2 for enemies
			// when it exceeds that product.
			if(your_damage_cnt > 1){
				if(player_atk){
					ad = your_damage_cnt * 4;
				}else{
					ad = your_damage_cnt * 2;
				}
				if((int)v > ad && ad > 1){
					v = v / (ad * 1f);
				}
			}
			
			ad = (int)v;
			
			// Enemy bonuses are cut by a defense-based percentage: def × 0.15 + 1.5 × count,
			// raised by half when the count is below def/50. From 99.9 the whole bonus is removed,
			// and the floor below then leaves 1.
			if(player_atk == false){
				player_lv_rate = (def * 1.5f) / 10f;
				player_lv_rate = player_lv_rate + (your_damage_cnt * 1.5f);
				if(your_damage_cnt < (int)(def / 50f)){
					player_lv_rate *= 1.5f;
				}
				if(player_lv_rate > 99.9f){
					v = ad * 1f;
				}else if(player_lv_rate > 1){
					v = ad * 1f * (player_lv_rate / 100);
				}else{
					v = 1;
				}
				ad = (int)(ad * 1f - v);
			}
			if(ad > atk){
				ad = atk;
			}
			
			if(ad < 1){ad = 1;}
			damage += ad;
		}
		
		// Once an enemy's running total passes the player's defense, later hits lose a share
		// proportional to that total. The share is capped at all the damage after 10 hits and at
		// half before.
		if(player_atk == false
				&& def > 10
				&& now_total_damage > def
				&& your_damage_cnt > 1
				&& damage > 10){
			player_lv_rate = now_total_damage / (def * 1.5f);
			ad = (int)(player_lv_rate * 1.5f);
			if(your_damage_cnt > ad){
				v = damage * 1f / 100f;
				ad = (int)(player_lv_rate * 1.5f * v * (def / 10f));
				if(your_damage_cnt > 10){
					if(ad > damage){
						ad = damage;
					}
				}else if(ad > damage / 2){
					ad = damage / 2;
				}
				damage = damage - ad;
			}
		}
		
		// The player counterpart adds instead of removing, measured against 15 × def. It is
		// doubled for sp_stat 7 or color advantage.
		if(player_atk
				&& atk > 10
				&& def > 10
				&& your_damage_cnt > 1
				&& damage > 10){
			player_lv_rate = now_total_damage / (def * 15.0f);
			ad = (int)(player_lv_rate * 1.5f);
			if(your_damage_cnt > ad){
				v = damage * 1f / 100f;
				ad = (int)(player_lv_rate * 1.5f * v * (atk / 15f));
				if(your_damage_cnt > 10){
					if(ad > damage){
						ad = damage;
					}
				}else if(ad > damage / 2){
					ad = damage / 2;
				}
				if(sp_stat == 7 || color_u){
					ad = ad * 2;
				}
				damage = damage + ad;
			}
		}
		
		
		// On the first or second hit (count ≤ 1), attack above twice defense adds (atk - 2·def)/5
		// for players, /25 for boss attacks and /20 otherwise. Advantage raises this by half plus
		// 1 and disadvantage halves it plus 1. Above 400 it becomes 400 plus a random amount, and
		// it is at least 10. Example: a player with atk 1000 and def 200 gains 120.
		if(your_damage_cnt <= 1){
			if(atk > def * 2){
				ad = def * 2;
				if(player_atk){
					ad = (atk - ad) / 5;
				}else if(boss_atk){
					ad = (atk - ad) / 25;
				}else{
					ad = (atk - ad) / 20;
				}
				if(color_u){
					ad = ad + (ad/2) + 1;
				}
				if(color_r){
					ad = ad/2 + 1;
				}
				
				if(ad > 400){
					ad = 400 + RandomManager.get(100);
				}
				if(ad < 10){ad = 10;}
				damage += ad;
			}
		}
	        
    	// Enemy hits then pass a long series of trims by size, running total and defense, so heavy
    	// hits on the player shrink step by step.
    	if(player_atk == false){
    		
    		if(your_damage_cnt > 1){
    			
	    		if(color_u == false){
	    			if(damage > 150){
	    				damage -= (damage / 10);
	    			}
		    		if(damage > 200){
		    			damage -= (damage / 9);
		    		}
		    		if(damage > 250){
		    			damage -= (damage / 8);
		    		}
		    		if(damage > 300){
		    			damage -= (damage / 7);
		    		}
		    		if(damage > 400){
		    			damage -= (damage / 6);
		    		}
		    		if(damage > 500){
		    			damage -= (damage / 5);
		    		}
	    		}
	    		
	    		if(damage > 50 && now_total_damage > 500){damage -= (damage / 15);}
	        	if(damage > 75 && now_total_damage > 750){damage -= (damage / 15);}
	        	if(damage > 100 && now_total_damage > 1000){damage -= (damage / 10);}
	        	if(damage > 125 && now_total_damage > 1250){damage -= (damage / 10);}
	        	if(damage > 150 && now_total_damage > 1500){damage -= (damage / 9);}
	        	if(damage > 175 && now_total_damage > 1750){damage -= (damage / 8);}
	        	if(damage > 200 && now_total_damage > 2000){damage -= (damage / 7);}
	        	if(damage > 250 && now_total_damage > 2500){damage -= (damage / 6);}
	    		if(damage > 300 && now_total_damage > 3000){damage -= (damage / 5);}
	    		
	    		if(damage > 50 && (color_u)){damage -= (damage / 10);}
	    	}
        	// Each defense threshold passed removes a thirtieth while damage stays above 100, and
        	// a final tenth follows. Example: 300 against def 450 passes eight thresholds and
        	// falls to 232, then 209.
        	if(damage > 100 && def > 100){damage -= (damage / 30);}
        	if(damage > 100 && def > 125){damage -= (damage / 30);}
        	if(damage > 100 && def > 150){damage -= (damage / 30);}
        	if(damage > 100 && def > 200){damage -= (damage / 30);}
        	if(damage > 100 && def > 250){damage -= (damage / 30);}
        	if(damage > 100 && def > 300){damage -= (damage / 30);}
        	if(damage > 100 && def > 350){damage -= (damage / 30);}
        	if(damage > 100 && def > 400){damage -= (damage / 30);}
        	if(damage > 100 && def > 450){damage -= (damage / 30);}
        	if(damage > 100 && def > 500){damage -= (damage / 30);}
        	if(damage > 100 && def > 600){damage -= (damage / 30);}
        	if(damage > 100 && def > 700){damage -= (damage / 30);}
        	if(damage > 100 && def > 800){damage -= (damage / 30);}
        	if(damage > 100 && def > 900){damage -= (damage / 30);}
        	if(damage > 100 && def > 999){damage -= (damage / 30);}
        	if(damage > 10){damage -= (damage / 10);}
        	
        	if(color_r){
        		if(your_damage_cnt > 10){damage -= (damage / 15);}
        		if(damage > 150 && now_total_damage > 500){damage -= (damage / 15);}
        		if(damage > 50){damage -= (damage / 5);}
        	}
        	if(color_u == false){
	        	if(damage > 100){damage -= (damage / 5);}
	        	if(your_damage_cnt > 5){damage -= (damage / 10);}
	        	if(damage > 100 && now_total_damage > (250)){damage -= (damage / 10);}
        	}
        	
    	}
    	
    	// The second hit (count 2) outside an active skill is doubled, or halved under defender
    	// advantage. Attacker advantage adds half beforehand.
    	if(StaticData.active_skill_id == 0
    			&& your_damage_cnt == 2){
    		if(color_u){
    			damage += damage / 2;
    		}
    		if(color_r){
    			damage = damage / 2;
    		}else{
    			damage = damage * 2;
    		}
    	}
    	
    	if(player_atk == false){
	    	if(your_damage_cnt > 100){
	    		damage += (your_damage_cnt / 100);
	    	}
	    	
	        // Guild event type 2 turns enemy damage into ((d + 15) × 3) + 300 plus a random
	        // amount, which replaces the result built above.
	        if(StaticData.guild_event_battle == true){
	        	if(GameData.savedata_guild_event_type == 2){
	        		damage = ((damage + 15) * 3) + 300 + RandomManager.get(100);
	        	}
	        }
    	}
    	
		// Final clamp; callers rely on 1..999999.
		if(damage > 999999){
			damage = 999999;
		}
		if(damage < 1){
			damage = 1;
		}
		return damage;
    }
    
    /**
     * Extra reduction for enemy hits on player slot def_id. For every threshold the slot's card_id
     * reaches (50, 99, 200, 300, 500, 750, 900), a thirtieth of the incoming damage is removed,
     * but only when that damage is above 100. Example: 300 damage with card_id 250 passes three
     * thresholds and becomes 270. Player attacks pass through unchanged apart from the floor of 1.
     */
    public static int setDamageNow(int damage_point, boolean player_attack, int def_id){
    	
    	int def_dam = damage_point;
    	int dap = 0;
    	
    	if(def_dam < 1){
    		def_dam = 1;
    	}
		
		if(player_attack == false){
			
			// Deck entries hold a card index plus one, and 0 marks an empty slot, which skips the
			// reduction.
			if(GameData.savedata_deck_data[def_id] > 0){
				int c = GameData.savedata_deck_data[def_id] - 1;
				int player_lv = GameData.savedata_card[c].card_id;
				
				if(def_dam > 100){
					if(player_lv >= 50){
						dap += (def_dam / 30);
					}
					if(player_lv >= 99){
						dap += (def_dam / 30);
					}
					if(player_lv >= 200){
						dap += (def_dam / 30);
					}
					if(player_lv >= 300){
						dap += (def_dam / 30);
					}
					if(player_lv >= 500){
						dap += (def_dam / 30);
					}
					if(player_lv >= 750){
						dap += (def_dam / 30);
					}
					if(player_lv >= 900){
						dap += (def_dam / 30);
					}
					def_dam -= dap;
				}
			}
			
		}
		
		return def_dam;
    }
    
    /**
     * Applies damage to HP after its last adjustments. For player attacks it lowers enemy e_id's
     * HP, and otherwise player p_id's. d_type 2 resets to damage_raw part way, discarding only the
     * steps before it. d_type 1 resets near the end, so almost every adjustment is ignored. A
     * damage_raw below 1 returns with no change at all.
     */
    public static void finalCheckDamage(
    		int damage_raw,
    		boolean player_attack,
    		int p_id,int e_id,int d_type,
    		boolean now_skill,int now_damage_count){
    	
    	int d = damage_raw;
    	
    	if(d < 1){
    		return;
    	}
    	
    	int dam_chk = 0;
    	
		// Boss multipliers apply on the stage_max floor and beyond. Earlier floors use the zako
		// values.
		int hande_boss_atkup = StaticData.hande_boss_atkup;
		int	hande_boss_defup = StaticData.hande_boss_defup;
		if(StaticData.stage_now < StaticData.stage_max){
			hande_boss_atkup = StaticData.hande_zako_atkup;
			hande_boss_defup = StaticData.hande_zako_defup;
		}
    	
    	// The defense multiplier is halved for zenkesi hits above 100 and dropped entirely for
    	// hits below 100. A hit of exactly 100 keeps it.
    	if(hande_boss_defup > 1 && d > 100 && StaticData.zenkesi_ok){hande_boss_defup = hande_boss_defup / 2;}
    	if(hande_boss_defup > 1 && d < 100){hande_boss_defup = 0;}
    	
    	// Later hits weaken the attack multiplier: the 2nd hit -1, the 3rd -2, the 4th and 5th /2,
    	// the 6th and 7th /5, the 8th and 9th /10, the 10th to 14th /25, and from the 15th it
    	// becomes 0.
    	if(now_damage_count > 1 && hande_boss_atkup > 1){
	    	if(now_damage_count >= 15){
	    		hande_boss_atkup = 0;
	    	}else if(now_damage_count >= 10){
	    		hande_boss_atkup = hande_boss_atkup / 25;
	    	}else if(now_damage_count > 7){
	    		hande_boss_atkup = hande_boss_atkup / 10;
	    	}else if(now_damage_count > 5){
	    		hande_boss_atkup = hande_boss_atkup / 5;
	    	}else if(now_damage_count > 3){
	    		hande_boss_atkup = hande_boss_atkup / 2;
	    	}else if(now_damage_count == 3){
	    		hande_boss_atkup = hande_boss_atkup - 2;
	    	}else{
	    		hande_boss_atkup -= 1;
	    	}
    	}
    	
		if(player_attack == true){
			
			// dam_chk marks player color advantage using the same wheel as getDamage, including
			// the 3-5 pair.
			if(BattleCardData.getCard_p_color(p_id) == 1
					&& BattleCardData.getCard_e_color(e_id) == 2){
				dam_chk = 1;
			}
			if(BattleCardData.getCard_p_color(p_id) == 2
					&& BattleCardData.getCard_e_color(e_id) == 4){
				dam_chk = 1;
			}
			if(BattleCardData.getCard_p_color(p_id) == 4
					&& BattleCardData.getCard_e_color(e_id) == 1){
				dam_chk = 1;
			}
			
			if(BattleCardData.getCard_p_color(p_id) == 3
					&& BattleCardData.getCard_e_color(e_id) == 5){
				dam_chk = 1;
			}
			if(BattleCardData.getCard_p_color(p_id) == 5
					&& BattleCardData.getCard_e_color(e_id) == 3){
				dam_chk = 1;
			}
    		
    		// Luna adds half. Otherwise non-skill hits above 100 are reduced by the defense
    		// multiplier as d - (d - d/defup)/2. Example: 400 at defup 4 gives 250. With advantage
    		// defup shrinks first, 4 to 3 to 2, giving 300.
    		if(StaticData.now_luna_time > 0){
    			d = d + (d / 2);
    		}else
    		if(now_skill == false
    				&& hande_boss_defup > 1
    				&& d > 100){
    			if(dam_chk > 0 && hande_boss_defup > 3){
        			hande_boss_defup = hande_boss_defup - (hande_boss_defup / 4);
        		}
    			
    			if(dam_chk == 0){
	    			if(hande_boss_defup > 1){
	    				d = d - ((d - (d / hande_boss_defup)) / 2);
	    			}
	        		if(hande_boss_defup > 5 && d > 50){
	        			d = d - (d / 10);
	        		}
	        		if(hande_boss_defup > 10 && d > 100){
	        			d = d - (d / 5);
	        		}
	        		if(hande_boss_defup > 15 && d > 150){
	        			d = d - (d / 10);
	        		}
	        		if(hande_boss_defup > 20 && d > 250){
	        			d = d - (d / 5);
	        		}
    			}else{
    				if(hande_boss_defup > 9){
    					hande_boss_defup = hande_boss_defup - (hande_boss_defup / 6);
    				}else{
    					hande_boss_defup = hande_boss_defup - (hande_boss_defup / 3);
    				}
    				if(hande_boss_defup > 1){
	    				d = d - ((d - (d / hande_boss_defup)) / 2);
	    			}
	        		if(hande_boss_defup > 5 && d > 100){
	        			d = d - (d / 15);
	        		}
	        		if(hande_boss_defup > 15 && d > 300){
	        			d = d - (d / 6);
	        		}
	        		if(hande_boss_defup > 25 && d > 500){
	        			d = d - (d / 7);
	        		}
    			}
        	}
    		
    		// Zenkesi adds (d + 10)/2, so 100 becomes 155.
    		if(StaticData.zenkesi_ok){
    			d = d + ((d + 10) / 2);
    		}
    		
			// An enemy whose status_sp equals the attacker's color takes a third, and status_sp 6
			// halves any hit.
			if(BattleCardData.getCard_p_color(p_id) == 1
					&& BattleCardData.getCard_e_status_sp(e_id) == 1){
				d = d / 3;
			}
			if(BattleCardData.getCard_p_color(p_id) == 2
					&& BattleCardData.getCard_e_status_sp(e_id) == 2){
				d = d / 3;
			}
			if(BattleCardData.getCard_p_color(p_id) == 4
					&& BattleCardData.getCard_e_status_sp(e_id) == 4){
				d = d / 3;
			}
			
			if(BattleCardData.getCard_p_color(p_id) == 3
					&& BattleCardData.getCard_e_status_sp(e_id) == 3){
				d = d / 3;
			}
			if(BattleCardData.getCard_p_color(p_id) == 5
					&& BattleCardData.getCard_e_status_sp(e_id) == 5){
				d = d / 3;
			}
			
			if(BattleCardData.getCard_e_status_sp(e_id) == 6){
				d = d / 2;
			}
    		
	    	// Guild event type 3 lifts 100..149 by 50 and doubles hits of 50 or less, then adds 15
	    	// to every hit.
	    	if(StaticData.guild_event_battle == true){
	    		if(GameData.savedata_guild_event_type == 3){
	    			if(d >= 100 && d < 150){
	    				d += 50;
	    			}
	    			if(d <= 50){
	    				d = d * 2;
	    			}
	    			d = d + 15;
	    		}
	    	}
	    	
			if(BattleCardData.getCard_p_status_sp(p_id) == 7){
				d = d + (d / 3);
				if(d < 1){d = 1;}
			}
    		
    		// SP skills 1 to 5 boost damage against enemy colors 1 to 5, and skill 6 boosts a
    		// same-color hit, each by a percentage through getPerInt.
    		if(BattleCardData.getCard_e_color(e_id) == 1 && SpSkill.existSpSkill(1)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(1, p_id));
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 2 && SpSkill.existSpSkill(2)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(2, p_id));
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 3 && SpSkill.existSpSkill(3)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(3, p_id));
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 4 && SpSkill.existSpSkill(4)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(4, p_id));
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 5 && SpSkill.existSpSkill(5)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(5, p_id));
    		}
    		if(BattleCardData.getCard_p_color(p_id) == BattleCardData.getCard_e_color(e_id) && SpSkill.existSpSkill(6)){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(6, p_id));
    		}
    		if(d < 1){d = 1;}
        	
    		if(d_type == 2){
    			d = damage_raw;
    		}
    		
    		int ad = GameData.savedata_deck_data[p_id] - 1;
    		// Card 300 in the attacking slot halves the hit unless battle_pos_id is 6. SP skill 55
    		// on that slot adds its percentage afterwards.
    		if(ad >= 0 && StaticData.battle_pos_id != 6
    				&& GameData.savedata_card[ad].card_id == 300){
    			d = d / 2;
    		}
    		if(SpSkill.sp1_id[p_id] == 55){
    			d += getPerInt(d, SpSkill.getPowerTotalMe(55, p_id));
    		}
    		
    		// Type 1 restores the raw value here, capped to 1000000 above 999999, so every change
    		// above is skipped.
    		if(d_type == 1){
    			d = damage_raw;
	    		if(d > 999999){
	    			d = 1000000;
	    		}
    		}
			BattleCardData.addEnemyHP(e_id, d * -1);
			if(BattleCardData.getCard_e_hp_now(e_id) <= 0){
				// status_sp 9 leaves the enemy on 1 HP instead of 0.
				if(BattleCardData.getCard_e_status_sp(e_id) == 9){
					BattleCardData.setCard_e_hp_now(e_id,1);
				}else{
					BattleCardData.setCard_e_hp_now(e_id,0);
				}
			}
			// A hit of exactly 1 changes HP but is not added to the enemy damage counters. Larger
			// hits add to them and restart their timers.
			if(d > 1){
				StaticData.battle_e_damage[e_id] += d;
				StaticData.battle_e_damage_time[e_id] = 0;
				StaticData.battle_e_damage_old[e_id] = 0;
				StaticData.battle_e_damage_time_old[e_id] = 0;
			}
    		
    	}else{
    		
    		// This direction checks only the 1-2-4 triangle, so colors 3 and 5 never set dam_chk
    		// for enemy attacks.
    		if(BattleCardData.getCard_p_color(p_id) == 1
					&& BattleCardData.getCard_e_color(e_id) == 2){
    			dam_chk = 1;
			}
    		if(BattleCardData.getCard_p_color(p_id) == 2
					&& BattleCardData.getCard_e_color(e_id) == 4){
    			dam_chk = 1;
    		}
    		if(BattleCardData.getCard_p_color(p_id) == 4
					&& BattleCardData.getCard_e_color(e_id) == 1){
    			dam_chk = 1;
    		}
    		
    		// Luna raises the attack multiplier by 4. Player advantage then lowers it: above 9 it
    		// becomes 5 + half, otherwise it drops by 1.
    		if(StaticData.now_luna_time > 0){
				hande_boss_atkup = hande_boss_atkup + 4;
			}
    		if(dam_chk > 0 && hande_boss_atkup > 2){
    			if(hande_boss_atkup > 9){
    				hande_boss_atkup = 5 + (hande_boss_atkup / 2);
    			}else{
    				hande_boss_atkup -= 1;
    			}
    		}
    		
    		int td;
    		// For non-skill hits with a multiplier above 1, a boost td is built from d, capped
    		// near ld, and scaled down. A small flat bonus is added as well. Example: d 200,
    		// multiplier 3, no advantage: td = 105 × 3 = 315, d becomes 203, td becomes 315/8 =
    		// 39, and d ends at 242.
    		if(now_skill == false && hande_boss_atkup > 1){
        		if(d > 1000){
        			td = 500 + (d / 10);
        		}else{
        			td = 5 + (d / 2);
        		}
        		if(dam_chk == 0){
        			td = td * hande_boss_atkup;
        		}else{
        			if(hande_boss_atkup > 3){
            			td = td * (hande_boss_atkup / 2);
            			td = td - (td / 10);
            		}
        		}
        		int ld = 1000 + ((hande_boss_atkup / 10) * 500);
	    		if(td > ld && ld > 100){
	    			td = ld + (td / 10);
	    		}
        		if(td < hande_boss_atkup){
        			td = hande_boss_atkup;
        		}
        		
        		if(hande_boss_atkup < 5){
        			d += hande_boss_atkup;
        		}else{
        			d += 4;
        		}
        		
        		if(td > 100){
        			if(hande_boss_atkup < 5){
        				td = td / 8;
        			}else if(hande_boss_atkup < 10){
        				td = td / 4;
        			}else{
        				td = td / 2;
        			}
        		}
        		// Small pairs simply add. When d is 10 or less, a large td multiplies d instead.
        		// Otherwise the ratio of td to d picks a multiplier from 3 to 20.
        		if(d < 100 && td < 100){
        			d += td;
        		}else if(d <= 10){
        			if((td / 20) > 100){
        				d = d * 20 + (td / 21);
        			}else if((td / 15) > 100){
        				d = d * 15 + (td / 16);
        			}else if((td / 10) > 100){
        				d = d * 10 + (td / 11);
        			}else if((td / 5) > 100){
        				d = d * 5 + (td / 6);
        			}else{
        				d += td;
        			}
        		}else{
	        		if((td / 19) > d){
	        			d = d * 20 + (td / 21);
	        		}else if((td / 16) > d){
	        			d = d * 17 + (td / 18);
	        		}else if((td / 13) > d){
	        			d = d * 14 + (td / 15);
	        		}else if((td / 10) > d){
	        			d = d * 11 + (td / 12);
	        		}else if((td / 8) > d){
	        			d = d * 9 + (td / 10);
	        		}else if((td / 6) > d){
	        			d = d * 7 + (td / 8);
	        		}else if((td / 4) > d){
	        			d = d * 5 + (td / 6);
	        		}else if((td / 2) > d){
	        			d = d * 3 + (td / 4);
	        		}else{
	        			d += td;
	        		}
        		}
        	}
    		
			// Sukima modes raise enemy damage. Example for mode 4 on stage 10: 80 goes to 130,
			// then 181, then 181 + 181 + 25 = 387.
			if(StaticData.now_sukima_id > 0){
				if (StaticData.now_sukima_id == 2) {
		    		if(d < 100){
		    			d += 10;
		    		}
		    		d += getPerInt(d, StaticData.stage_now / 5 + 15);
				} else
		    	if(StaticData.now_sukima_id == 4){
		    		if(d < 100){
		    			d += 50;
		    		}
		    		d = d + StaticData.stage_now * 5 + 1;
		    		d += getPerInt(d, StaticData.stage_now * 10) + 25;
		    	}else
		    	if(StaticData.now_sukima_id == 5){
		    		d += getPerInt(d, 75); 
		    		if(d < 250){
		    			d += 150;
		    		}
		    	}else
		    	if(StaticData.now_sukima_id == 6){
		    		d += getPerInt(d, 50); 
		    		if(d < 350){
		    			d += 250;
		    		}
		    	}
			}
    		
    		if(StaticData.zenkesi_ok){
    			d = d + ((d + 10) / 2);
    		}
    		
    		// An enemy with status_sp 7 doubles its hit, with a floor of 10.
    		if(BattleCardData.getCard_e_status_sp(e_id) == 7){
    			d = d * 2;
    			if(d < 10){d = 10;}
    		}
    		
    		if(d_type == 2){
    			d = damage_raw;
    		}
    		
	    	// In guild event type 3, enemies with color advantage hit harder: ×3 below 100, ×2
	    	// below 250, otherwise +150. A same-color hit above 150 is then halved. The
	    	// resistances in the else branch are skipped in this mode.
	    	if(StaticData.guild_event_battle == true){
	    		if(GameData.savedata_guild_event_type == 3){
	    			if(d < 100){
	    				if(BattleCardData.getCard_e_color(e_id) == 1
	    						&& BattleCardData.getCard_p_color(p_id) == 2){
	        				d = d * 3;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 4
	    						&& BattleCardData.getCard_p_color(p_id) == 1){
	        				d = d * 3;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 2
	    						&& BattleCardData.getCard_p_color(p_id) == 4){
	        				d = d * 3;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 5
	    						&& BattleCardData.getCard_p_color(p_id) == 3){
	        				d = d * 3;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 3
	    						&& BattleCardData.getCard_p_color(p_id) == 5){
	        				d = d * 3;
	        			}
	    			}else if(d < 250){
	    				if(BattleCardData.getCard_e_color(e_id) == 1
	    						&& BattleCardData.getCard_p_color(p_id) == 2){
	        				d = d * 2;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 4
	    						&& BattleCardData.getCard_p_color(p_id) == 1){
	        				d = d * 2;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 2
	    						&& BattleCardData.getCard_p_color(p_id) == 4){
	        				d = d * 2;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 5
	    						&& BattleCardData.getCard_p_color(p_id) == 3){
	        				d = d * 2;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 3
	    						&& BattleCardData.getCard_p_color(p_id) == 5){
	        				d = d * 2;
	        			}
	    			}else{
	    				if(BattleCardData.getCard_e_color(e_id) == 1
	    						&& BattleCardData.getCard_p_color(p_id) == 2){
	        				d = d + 150;
	    				}
	    				if(BattleCardData.getCard_e_color(e_id) == 4
	    						&& BattleCardData.getCard_p_color(p_id) == 1){
	        				d = d + 150;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 2
	    						&& BattleCardData.getCard_p_color(p_id) == 4){
	        				d = d + 150;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 5
	    						&& BattleCardData.getCard_p_color(p_id) == 3){
	        				d = d + 150;
	        			}
	    				if(BattleCardData.getCard_e_color(e_id) == 3
	    						&& BattleCardData.getCard_p_color(p_id) == 5){
	        				d = d + 150;
	        			}
	    			}
	    			
	        		if(BattleCardData.getCard_e_color(e_id) == BattleCardData.getCard_p_color(p_id)){
	        			if(d > 150){
	        				d = d / 2;
	        			}
	        		}
	    		}
	    	}else{
	    		// A player whose status_sp equals the enemy's color takes a third, and status_sp 6
	    		// halves any hit. SP skills 25, 11 to 15 and 16 and next_damage_cut then remove
	    		// percentages in turn.
	    		if(BattleCardData.getCard_e_color(e_id) == 1
	    				&& BattleCardData.getCard_p_status_sp(p_id) == 1){
	    			d = d / 3;
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 2
	    				&& BattleCardData.getCard_p_status_sp(p_id) == 2){
	    			d = d / 3;
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 4
	    				&& BattleCardData.getCard_p_status_sp(p_id) == 4){
	    			d = d / 3;
				}
	    		if(BattleCardData.getCard_e_color(e_id) == 3
	    				&& BattleCardData.getCard_p_status_sp(p_id) == 3){
	    			d = d / 3;
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 5
	    				&& BattleCardData.getCard_p_status_sp(p_id) == 5){
	    			d = d / 3;
	    		}
	    		
	    		if(BattleCardData.getCard_p_status_sp(p_id) == 6){
	    			d = d / 2;
	    		}
	    		// updateColorData runs before skill 25 and the per-color skills are read, so their
	    		// power totals reflect the current colors.
	    		SpSkill.updateColorData();
	    		if(SpSkill.existSpSkill(25)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(25, p_id));
	    		}
	    		// The cap of 90 is written back, so next_damage_cut itself is stored as at most 90
	    		// and no single cut removes more than 90%.
	    		if(StaticData.next_damage_cut > 0){
	    			if(StaticData.next_damage_cut > 90){
	    				StaticData.next_damage_cut = 90;
	    			}
	    			d = d - getPerInt(d, StaticData.next_damage_cut);
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 1 && SpSkill.existSpSkill(11)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(11, p_id));
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 2 && SpSkill.existSpSkill(12)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(12, p_id));
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 3 && SpSkill.existSpSkill(13)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(13, p_id));
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 4 && SpSkill.existSpSkill(14)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(14, p_id));
	    		}
	    		if(BattleCardData.getCard_e_color(e_id) == 5 && SpSkill.existSpSkill(15)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(15, p_id));
	    		}
	    		if(BattleCardData.getCard_p_color(p_id) == BattleCardData.getCard_e_color(e_id) && SpSkill.existSpSkill(16)){
	    			d = d - getPerInt(d, SpSkill.getPowerTotalMe(16, p_id));
	    		}
	    	}
    		
    		// sub color guarding against the attacker's color
    		if(BattleCardData.getCard_e_color(e_id) == 1
    				&& StaticData.now_p_sub_color[p_id] == 4){
    			// Pairs that reduce damage: enemy 1 with sub color 4, 2 with 1, 4 with 2, and 3 or
    			// 5 with the same value. Each match removes a fifth, so 250 becomes 200.
    			d = d - (d / 5);
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 2
    				&& StaticData.now_p_sub_color[p_id] == 1){
    			d = d - (d / 5);
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 4
    				&& StaticData.now_p_sub_color[p_id] == 2){
    			d = d - (d / 5);
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 3
    				&& StaticData.now_p_sub_color[p_id] == 3){
    			d = d - (d / 5);
    		}
    		if(BattleCardData.getCard_e_color(e_id) == 5
    				&& StaticData.now_p_sub_color[p_id] == 5){
    			d = d - (d / 5);
    		}
    		
    		// SP skill 55 on the defending slot reduces any hit above 10 to a quarter plus 1.
    		if(SpSkill.sp1_id[p_id] == 55
    				&& d > 10){
    			d = (d / 4) + 1;
    		}
    		
    		if(d < 1){d = 1;}
    		// Type 1 restores the raw value only now, so the guard skills and card 300 below still
    		// apply to it.
    		if(d_type == 1){
    			d = damage_raw;
	    		if(d > 999999){
	    			d = 1000000;
	    		}
    		}
    		
    		// SP skill 9 caps damage at its power while the defender is at full HP.
    		if(SpSkill.existSpSkill(9)
    				&& BattleCardData.getCard_p_hp_now(p_id) == BattleCardData.getCard_p_hp_max(p_id)){
	    		if(d > SpSkill.getPowerAllAndMinME(9, p_id) 
	    				&& SpSkill.getPowerAllAndMinME(9, p_id) > 0){
	    			d = SpSkill.getPowerAllAndMinME(9, p_id);
	    		}
    		}
    		
			// SP skill 30 turns a lethal hit larger than its power into one that leaves 1 HP,
			// provided the defender has more than 1 HP.
			if(d >= BattleCardData.getCard_p_hp_now(p_id)
					&& SpSkill.existSpSkill(30)
					&& d > SpSkill.getPowerAllAndMinME(30, p_id) 
    				&& SpSkill.getPowerAllAndMinME(30, p_id) > 0
    				&& d >= BattleCardData.getCard_p_hp_now(p_id)
    				&& BattleCardData.getCard_p_hp_now(p_id) > 1){
				d = BattleCardData.getCard_p_hp_now(p_id) - 1;
    		}
    		
    		// Card 300 in the defending slot replaces all damage with a fixed 99 in guild battles
    		// or skill attacks, and 9 otherwise.
    		int ad = GameData.savedata_deck_data[p_id] - 1;
    		if(ad >= 0){
    			if(GameData.savedata_card[ad].card_id == 300){
    				if(StaticData.guild_event_battle){
    					d = 99;
    				}else if(StaticData.skill_target == true){
    					d = 99;
    				}else{
    					d = 9;
    				}
    			}
    		}
    		
			// Unlike the enemy branch, every player hit is added to the damage counters, including
			// hits of 1.
			BattleCardData.addPlayerHP(p_id, d * -1);
			if(BattleCardData.getCard_p_hp_now(p_id) <= 0){
				if(BattleCardData.getCard_p_status_sp(p_id) == 9){
					BattleCardData.setCard_p_hp_now(p_id,1);
				}else{
					BattleCardData.setCard_p_hp_now(p_id,0);
				}
			}
			StaticData.battle_p_damage[p_id] += d;
			StaticData.battle_p_damage_time[p_id] = 0;
			StaticData.battle_p_damage_old[p_id] = 0;
			StaticData.battle_p_damage_time_old[p_id] = 0;
    	}
    	
    }
    
    /**
     * Builds normal enemy slot card_index: it chooses a type (1, 2, or 3 only in slot 0 when
     * stage_enemy3_id is set), a level between stage_min_lv and stage_max_lv, a card id from that
     * type's list, and stats as the type's lvup table times the level. A saved enemy for the slot
     * overrides the random choices once. The return value numbers the pick across all lists: type
     * 1 gives index + 1 + exboss, type 2 comes after all type 1 entries, and type 3 after both
     * lists.
     */
    public static int updateNormalEnemy(int card_index){
    	
    	int value=0;
		int id=0;
		int index=0;
		int i = card_index;
		
		int enemy=0;
		
		if(StaticData.stage_enemy3_id > 0 && i == 0){
			value = RandomManager.get(15);
			if(value == 1){
				enemy = 3;
			}
		}
		if(enemy == 0){
			value = RandomManager.get(4);
			if(value == 1){
				enemy = 2;
			}else{
				enemy = 1;
			}
		}
		
		// Guild event type 2 forces type 1 on stages up to 2 and may turn slots 4 and above into
		// type 3 from stage 8.
		if(StaticData.guild_event_battle == true){
			if(GameData.savedata_guild_event_type == 2){
				if(StaticData.stage_now <= 2){
					enemy = 1;
				}
				if(StaticData.stage_now >= 8 && i >= 4){
					if(RandomManager.get(2) == 1){
						enemy = 3;
					}
				}
			}
		}
		
		BattleCardData.setCard_e_exist(i,true);
		BattleCardData.setCard_e_lv(i,RandomManager.get(StaticData.stage_max_lv) + 1);
		if(BattleCardData.getCard_e_lv(i) < StaticData.stage_min_lv){
			BattleCardData.setCard_e_lv(i,StaticData.stage_min_lv);
		}
        if(BattleCardData.getCard_e_lv(i) > StaticData.stage_max_lv){
        	BattleCardData.setCard_e_lv(i,StaticData.stage_max_lv);
        }
        
        // restore the enemy kept in the save data
        if(StaticData.save_e_id[i] > 0){
        	if(StaticData.save_e_lv[i] > 0){
        		BattleCardData.setCard_e_lv(i, StaticData.save_e_lv[i]);
        	}
        	if(StaticData.save_e_seed[i] > 0){
        		enemy = StaticData.save_e_seed[i];
        	}
        }
        // The final level and type are written back so the slot can be rebuilt the same way later.
        StaticData.save_e_lv[i] = BattleCardData.getCard_e_lv(i);
        StaticData.save_e_seed[i] = enemy;
        
		value = BattleCardData.getCard_e_lv(i);
		
		if(enemy==3){
			index = 1;
			id = StaticData.stage_enemy3_id;
			if(StaticData.save_e_id[i] > 0){
				id = StaticData.save_e_id[i];
				StaticData.save_e_id[i] = 0;
				index = StaticData.save_e_index[i];
			}
			StaticData.save_e_index[i] = index;
			BattleCardData.setCard_e_hp_max(i,StaticData.stage_enemy3_lvup[0]*value);
    		BattleCardData.setCard_e_atk(i,StaticData.stage_enemy3_lvup[1]*value);
    		BattleCardData.setCard_e_def(i,StaticData.stage_enemy3_lvup[2]*value);
    		BattleCardData.setCard_e_int(i,StaticData.stage_enemy3_lvup[3]*value);
        	// Example with 3 type-1 ids, 2 type-2 ids and no exboss: type 1 returns 1..3, type 2
        	// returns 4..5 and type 3 returns 6.
        	index = StaticData.stage_enemy2_id_max + StaticData.stage_enemy1_id_max + 1 + StaticData.stage_exboss_count;
		}else if(enemy==2){
			index = RandomManager.get(StaticData.stage_enemy2_id_max);
			id = StaticData.stage_enemy2_id[index];
			if(StaticData.save_e_id[i] > 0){
				id = StaticData.save_e_id[i];
				StaticData.save_e_id[i] = 0;
				index = StaticData.save_e_index[i];
			}
			StaticData.save_e_index[i] = index;
			BattleCardData.setCard_e_hp_max(i,StaticData.stage_enemy2_lvup[0]*value);
    		BattleCardData.setCard_e_atk(i,StaticData.stage_enemy2_lvup[1]*value);
    		BattleCardData.setCard_e_def(i,StaticData.stage_enemy2_lvup[2]*value);
    		BattleCardData.setCard_e_int(i,StaticData.stage_enemy2_lvup[3]*value);
        	index = StaticData.stage_enemy1_id_max + index + 1 + StaticData.stage_exboss_count;
		}else{
			index = RandomManager.get(StaticData.stage_enemy1_id_max);
			id = StaticData.stage_enemy1_id[index];
			if(StaticData.save_e_id[i] > 0){
				id = StaticData.save_e_id[i];
				StaticData.save_e_id[i] = 0;
				index = StaticData.save_e_index[i];
			}
			StaticData.save_e_index[i] = index;
			BattleCardData.setCard_e_hp_max(i,StaticData.stage_enemy1_lvup[0]*value);
    		BattleCardData.setCard_e_atk(i,StaticData.stage_enemy1_lvup[1]*value);
    		BattleCardData.setCard_e_def(i,StaticData.stage_enemy1_lvup[2]*value);
    		BattleCardData.setCard_e_int(i,StaticData.stage_enemy1_lvup[3]*value);
        	index = index + 1 + StaticData.stage_exboss_count;
		}
        
		DatabaseCard.getDataFromID(id);
        BattleCardData.setCard_e_id(i, id);
        BattleCardData.setCard_e_color(i,DatabaseCard.card_color);
        // Normal enemies with defense above 50 lose a third plus 10 back, so 90 becomes 70. Bosses
        // skip this.
        if(BattleCardData.getCard_e_def(i) > 50){
    		BattleCardData.setCard_e_def(i,BattleCardData.getCard_e_def(i) - (BattleCardData.getCard_e_def(i) / 3) + 10);
    	}
        BattleCardData.setCard_e_skill_id(i, DatabaseCard.skill_id);
        // resetSkill loads waza_combo, which is read right after, so it must come first. In sukima
        // battles outside guild events the gauge starts part-filled at random.
        DatabaseSkill.resetSkill(DatabaseCard.skill_id);
        if(StaticData.now_sukima_id > 0 && StaticData.guild_event_battle == false){
        	BattleCardData.setCard_e_skill_now(i,RandomManager.get(DatabaseSkill.waza_combo + 1) / 2);
        }else{
        	BattleCardData.setCard_e_skill_now(i,0);
        }
        BattleCardData.setCard_e_skill_max(i, DatabaseSkill.waza_combo);
        BattleCardData.addEnemySP(i, 0);
        // HP is filled only after the final max HP is known.
        BattleCardData.setCard_e_hp_now(i,BattleCardData.getCard_e_hp_max(i));
    	
    	return index;
    }
    
    /**
     * Builds a boss in slot card_index at stage_max_lv using the boss lvup table. The enemy1 table
     * replaces it for all four stats when stage_boss_lvup[0] is 0. The return value continues the
     * numbering from updateNormalEnemy: with 3 type-1 ids, 2 type-2 ids, no exboss and
     * boss_zero_cnt 0, slot 0 returns 7.
     */
    public static int updateBossEnemy(int card_index,int card_id,int boss_zero_cnt){
    	
		int i = card_index;
		int total = 1;
		
		BattleCardData.setCard_e_exist(i,true);
		BattleCardData.setCard_e_lv(i,StaticData.stage_max_lv);

		total = BattleCardData.getCard_e_lv(i);
        
		if(StaticData.stage_boss_lvup[0] == 0){
			BattleCardData.setCard_e_hp_max(i,StaticData.stage_enemy1_lvup[0]*total);
		}else{
			BattleCardData.setCard_e_hp_max(i,StaticData.stage_boss_lvup[0]*total);
		}
		if(StaticData.stage_boss_lvup[0] == 0){
			BattleCardData.setCard_e_atk(i,StaticData.stage_enemy1_lvup[1]*total);
		}else{
			BattleCardData.setCard_e_atk(i,StaticData.stage_boss_lvup[1]*total);
		}
		if(StaticData.stage_boss_lvup[0] == 0){
			BattleCardData.setCard_e_def(i,StaticData.stage_enemy1_lvup[2]*total);
		}else{
			BattleCardData.setCard_e_def(i,StaticData.stage_boss_lvup[2]*total);
		}
		if(StaticData.stage_boss_lvup[0] == 0){
			BattleCardData.setCard_e_int(i,StaticData.stage_enemy1_lvup[3]*total);
		}else{
			BattleCardData.setCard_e_int(i,StaticData.stage_boss_lvup[3]*total);
		}
		
    	total = StaticData.stage_enemy2_id_max + StaticData.stage_enemy1_id_max + 1 + 1 + StaticData.stage_exboss_count + i - boss_zero_cnt;
        
		DatabaseCard.getDataFromID(card_id);
        
        BattleCardData.setCard_e_color(i,DatabaseCard.card_color);
        BattleCardData.setCard_e_skill_id(i, DatabaseCard.skill_id);
        
        DatabaseSkill.resetSkill(DatabaseCard.skill_id);
        if(StaticData.now_sukima_id > 0 && StaticData.guild_event_battle == false){
        	BattleCardData.setCard_e_skill_now(i, RandomManager.get(DatabaseSkill.waza_combo + 1) / 2);
        }else{
        	BattleCardData.setCard_e_skill_now(i, 0);
        }
        BattleCardData.setCard_e_skill_max(i, DatabaseSkill.waza_combo);
        BattleCardData.addEnemySP(i, 0);
        
        BattleCardData.setCard_e_hp_now(i,BattleCardData.getCard_e_hp_max(i));
        
    	return total;
    }
    
    /**
     * Resets the party through resetAllCardStatus, then clears each of the five slots' combo,
     * graze, heal and damage counters and the touch and drop state for a new quest.
     */
    public static void battleInitQuestStartOnly(){
		resetAllCardStatus();
		for(int i=0;i<5;i++){
			StaticData.battle_p_combo[i] = 0;
			StaticData.now_p_sub_combo[i] = 0;
			StaticData.battle_e_combo[i] = 0;
			StaticData.now_e_sub_combo[i] = 0;
			StaticData.battle_p_graze_time[i] = 0;
			StaticData.battle_e_graze_time[i] = 0;
			StaticData.battle_p_damage_old[i] = 0;
			StaticData.battle_e_damage_old[i] = 0;
			StaticData.battle_p_heal[i] = 0;
			StaticData.battle_e_heal[i] = 0;
			StaticData.battle_p_damage[i] = 0;
			StaticData.battle_e_damage[i] = 0;
		}
		GameData.pzdr_touch_now = false;
		GameData.pzdr_can_not_touch = false;
		StaticData.battle_p_move = 0;
		GameData.pzdr_start = 0;
		GameData.pzdr_now = 0;
		StaticData.battle_drops_combo = 0;
		StaticData.next_drop_touch_finish = false;
		
        StaticData.stage_drop_random = false;
        StaticData.now_luna_time = 0;
	}
    
    /**
     * Only luna time is cleared at quest end.
     */
    public static void battleInitQuestFinishOnly(){
    	
        StaticData.now_luna_time = 0;
    }
    
    /**
     * Rebuilds the five player battle slots from the deck. The first branch is a fresh start: HP
     * is set to max and stored skill turns move into SP. The second branch applies when save_exist
     * is set and keeps the HP and SP left by dataSaveExistReset. Both register the SP skills of
     * cards with card_kakusei 1000, apply the stat bonuses, and assign each slot a sub color
     * different from its main color.
     */
    public static void resetAllCardStatus(){
    	int d;
    	int nnn;
    	int spid[] = new int[5];
		boolean c_suta=false;
		boolean c_sani=false;
		boolean c_runa=false;
		BattleCardData.dataSaveExistReset(StaticData.save_exist);
		if (!StaticData.save_exist) {
			for (int i = 0; i < 5; i++) {
				if (GameData.savedata_deck_data[i] > 0) {
					d = GameData.savedata_deck_data[i] - 1;

					if (GameData.savedata_card[d].card_kakusei == 1000) {
						spid[i] = GameData.savedata_card[d].card_id;
					} else {
						spid[i] = 0;
					}
				} else {
					spid[i] = 0;
				}
			}
			// Only cards with card_kakusei 1000 contribute their card_id to the SP skill list, and
			// other slots pass 0.
			SpSkill.updateSpSkill(spid);

			if (StaticData.guild_event_battle == true) {
				if (GameData.savedata_guild_event_type == 3) {
					for (int i = 0; i < 5; i++) {
						StaticData.battle_spreset[i] = 0;
					}
					// Guild event type 3 clears battle_spreset and all SP skills, so no SP skill
					// bonus applies in that mode.
					SpSkill.allResetSpSkill();
				}
			}

			// The flat bonus needs SP skill 52 plus cards 346, 348 and 350 all present in the
			// deck.
			if (SpSkill.existSpSkillThisId(52)) {
				for (int i = 0; i < 5; i++) {
					nnn = GameData.savedata_deck_data[i] - 1;
					if (nnn >= 0) {
						if (GameData.savedata_card[nnn].card_id == 346) {
							c_suta = true;
						} else if (GameData.savedata_card[nnn].card_id == 348) {
							c_sani = true;
						} else if (GameData.savedata_card[nnn].card_id == 350) {
							c_runa = true;
						}
					}
				}
			}

			// Bonus totals are cleared before allStatusAddSpSkillRun adds to them for each slot,
			// so the totals describe this battle only.
			StaticData.resetKillNowPlusStatus();
			for (int i = 0; i < 5; i++) {

				d = GameData.savedata_deck_data[i] - 1;
				if (d >= 0) {
					allStatusResetDeck(i);
					// HP is filled after allStatusResetDeck, which only clamps it to max, and the
					// SP skill bonus to max HP is added later.
					BattleCardData.setCard_p_hp_now(i, BattleCardData.getCard_p_hp_max(i));

					BattleCardData.addPlayerSP(i, GameData.savedata_card[d].skill_turn_now);
					GameData.savedata_card[d].skill_turn_now = 0;

					if (c_suta && c_sani && c_runa) {
						allStatusAddSpSkillRun(i, true);
					} else {
						allStatusAddSpSkillRun(i, false);
					}

				} else {
					BattleCardData.setCard_p_exist(i, false);
				}
				// The random sub color is kept unless the card stores status_hukuzokusei 1..4.
				// Those values map in order to the four colors other than the main one: for main
				// color 2, 1→1, 2→3, 3→4, 4→5; main color 1 adds 1; main color 5 uses the value as
				// is.
				StaticData.now_p_sub_color[i] = RandomManager.get(5) + 1;

				if (GameData.savedata_deck_data[i] > 0 && d >= 0
						&& GameData.savedata_card[d].status_hukuzokusei > 0
						&& GameData.savedata_card[d].status_hukuzokusei < 5) {
					switch (GameData.savedata_card[d].card_color) {
					case 1:
						StaticData.now_p_sub_color[i] = GameData.savedata_card[d].status_hukuzokusei + 1;
						break;
					case 2:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 3;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 4;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 3:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 2;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 4;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 4:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 2;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 3;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 5:
						StaticData.now_p_sub_color[i] = GameData.savedata_card[d].status_hukuzokusei;
						break;
					default:
						DebugLog.e("Sub Color Error?");
						break;
					}
				}

				// A sub color equal to the main color is moved up by one, and 6 wraps to 1.
				if (StaticData.now_p_sub_color[i] == BattleCardData.getCard_p_color(i)) {
					StaticData.now_p_sub_color[i]++;
				}
				if (StaticData.now_p_sub_color[i] > 5) {
					StaticData.now_p_sub_color[i] = 1;
				}
			}
		} else {

			for (int i = 0; i < 5; i++) {
				if (GameData.savedata_deck_data[i] > 0) {
					d = GameData.savedata_deck_data[i] - 1;

					if (GameData.savedata_card[d].card_kakusei == 1000) {
						spid[i] = GameData.savedata_card[d].card_id;
					} else {
						spid[i] = 0;
					}
				} else {
					spid[i] = 0;
				}
			}
			SpSkill.updateSpSkill(spid);

			if (StaticData.guild_event_battle == true) {
				if (GameData.savedata_guild_event_type == 3) {
					for (int i = 0; i < 5; i++) {
						StaticData.battle_spreset[i] = 0;
					}
					SpSkill.allResetSpSkill();
				}
			}

			if (SpSkill.existSpSkillThisId(52)) {
				for (int i = 0; i < 5; i++) {
					nnn = GameData.savedata_deck_data[i] - 1;
					if (nnn >= 0) {
						if (GameData.savedata_card[nnn].card_id == 346) {
							c_suta = true;
						} else if (GameData.savedata_card[nnn].card_id == 348) {
							c_sani = true;
						} else if (GameData.savedata_card[nnn].card_id == 350) {
							c_runa = true;
						}
					}
				}
			}

			StaticData.resetKillNowPlusStatus();
			for (int i = 0; i < 5; i++) {

				d = GameData.savedata_deck_data[i] - 1;
				if (GameData.savedata_deck_data[i] > 0) {
					allStatusResetDeck(i);

					if (c_suta && c_sani && c_runa) {
						allStatusAddSpSkillRun(i, true);
					} else {
						allStatusAddSpSkillRun(i, false);
					}

				} else {
					BattleCardData.setCard_p_exist(i, false);
				}
				StaticData.now_p_sub_color[i] = RandomManager.get(5) + 1;

				if (GameData.savedata_deck_data[i] > 0 && d >= 0
						&& GameData.savedata_card[d].status_hukuzokusei > 0
						&& GameData.savedata_card[d].status_hukuzokusei < 5) {
					switch (GameData.savedata_card[d].card_color) {
					case 1:
						StaticData.now_p_sub_color[i] = GameData.savedata_card[d].status_hukuzokusei + 1;
						break;
					case 2:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 3;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 4;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 3:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 2;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 4;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 4:
						if (GameData.savedata_card[d].status_hukuzokusei == 1) {
							StaticData.now_p_sub_color[i] = 1;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 2) {
							StaticData.now_p_sub_color[i] = 2;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 3) {
							StaticData.now_p_sub_color[i] = 3;
						} else if (GameData.savedata_card[d].status_hukuzokusei == 4) {
							StaticData.now_p_sub_color[i] = 5;
						}
						break;
					case 5:
						StaticData.now_p_sub_color[i] = GameData.savedata_card[d].status_hukuzokusei;
						break;
					default:
						break;
					}
				}

				if (StaticData.now_p_sub_color[i] == BattleCardData.getCard_p_color(i)) {
					StaticData.now_p_sub_color[i]++;
				}
				if (StaticData.now_p_sub_color[i] > 5) {
					StaticData.now_p_sub_color[i] = 1;
				}
			}
		}
    }
    
    /**
     * Returns percent% of target_int, truncated. Results below 1, including every negative result,
     * become 0. Example: 250 at 15 gives 37.5, so 37; 5 at 10 gives 0.5, so 0.
     */
    public static int getPerInt(int target_int,int percent){
    	int ans = 0;
    	
    	if(target_int == 0 || percent == 0){
    		return 0;
    	}
    	
    	float f = target_int / 100f;
    	f = f * percent;
    	if(f < 1){
    		ans = 0;
    	}else{
    		ans = (int)f;
    	}
    	
    	return ans;
    }
    
    public static void allStatusChangeReset(boolean player,int id){
    	BattleCardData.dataStatusOnlyReset(player, id);
    }
    
    /**
     * Copies slot i's card stats from save data into BattleCardData. Current HP and skill gauge
     * are only clamped to the new maxima, not refilled. A card with HP 0 or less gets an empty
     * gauge, and guild battles empty the gauge in both the save and the slot. An empty deck entry
     * marks the slot absent with 0 HP.
     */
    public static void allStatusResetDeck(int i){
		
		int d;
		
		if(i < 0 || i >= 5){
			return;
		}
		
		d = GameData.savedata_deck_data[i] - 1;
		if(d >= 0){
			BattleCardData.setCard_p_exist(i,true);
			BattleCardData.setCard_p_hp_max(i,GameData.savedata_card[d].status_hp_max);
			if(BattleCardData.getCard_p_hp_now(i) > BattleCardData.getCard_p_hp_max(i)){
				BattleCardData.setCard_p_hp_now(i,BattleCardData.getCard_p_hp_max(i));
			}
			BattleCardData.setCard_p_lv(i,GameData.savedata_card[d].status_lv_now);
			BattleCardData.setCard_p_atk(i,GameData.savedata_card[d].status_atk);
			BattleCardData.setCard_p_def(i,GameData.savedata_card[d].status_def);
			BattleCardData.setCard_p_int(i,GameData.savedata_card[d].status_int);
			BattleCardData.setCard_p_color(i,GameData.savedata_card[d].card_color);
			BattleCardData.setCard_p_target(i,GameData.savedata_card[d].status_target);
			BattleCardData.setCard_p_skill_id(i, GameData.savedata_card[d].skill_id);
	        if(BattleCardData.getCard_p_skill_id(i) > 0){
	        	DatabaseSkill.resetSkill(BattleCardData.getCard_p_skill_id(i));
	        	BattleCardData.setCard_p_skill_max(i,DatabaseSkill.getTotalCombo(GameData.savedata_card[d].skill_turn_max,
										GameData.savedata_card[d].skill_lv_now));
	        	if(BattleCardData.getCard_p_skill_now(i) > BattleCardData.getCard_p_skill_max(i)){
					BattleCardData.setCard_p_skill_now(i,BattleCardData.getCard_p_skill_max(i));
				}
	        	if(BattleCardData.getCard_p_hp_now(i) <= 0){
	        		BattleCardData.setCard_p_skill_now(i,0);
	        	}
	        }else{
	        	BattleCardData.setCard_p_skill_max(i,1);
	        	BattleCardData.setCard_p_skill_now(i,0);
	        }
	        if(StaticData.guild_event_battle == true){
	        	GameData.savedata_card[d].skill_turn_now = 0;
	        	BattleCardData.setCard_p_skill_now(i, 0);
	        }
		}else{
			BattleCardData.setCard_p_exist(i,false);
			BattleCardData.setCard_p_skill_now(i, 0);
			BattleCardData.setCard_p_hp_now(i,0);
		}
    }
    
    /**
     * Adds SP skill bonuses to slot i: skills 31 to 34 raise HP, ATK, DEF and INT by a percentage,
     * and the set bonus adds 3333, 999, 333 and 333. Each bonus is also recorded through
     * setKillNowPlus*. The values are added to current stats, so the method must follow
     * allStatusResetDeck or the bonuses stack.
     */
    public static void allStatusAddSpSkillRun(int i,boolean sunyousei){
		
		int tmp;
		
		if(i < 0 || i >= 5){
			return;
		}
		
		if(GameData.savedata_deck_data[i] > 0){
			
			if(SpSkill.existSpSkillThisId(31)){
				tmp = getPerInt(BattleCardData.getCard_p_hp_max(i),SpSkill.getPowerTotalMe(31,i));
				StaticData.setKillNowPlusHP(tmp);
				BattleCardData.setCard_p_hp_max(i, BattleCardData.getCard_p_hp_max(i) + tmp);
			}
			
			if(SpSkill.existSpSkillThisId(32)){
    			tmp = getPerInt(BattleCardData.getCard_p_atk(i),SpSkill.getPowerTotalMe(32,i));
				StaticData.setKillNowPlusATK(tmp);
				BattleCardData.setCard_p_atk(i, BattleCardData.getCard_p_atk(i) + tmp);
			}
			
			if(SpSkill.existSpSkillThisId(33)){
				tmp = getPerInt(BattleCardData.getCard_p_def(i),SpSkill.getPowerTotalMe(33,i));
				StaticData.setKillNowPlusDEF(tmp);
    			BattleCardData.setCard_p_def(i, BattleCardData.getCard_p_def(i) + tmp);
			}
			
			if(SpSkill.existSpSkillThisId(34)){
				tmp = getPerInt(BattleCardData.getCard_p_int(i),SpSkill.getPowerTotalMe(34,i));
				StaticData.setKillNowPlusINT(tmp);
    			BattleCardData.setCard_p_int(i, BattleCardData.getCard_p_int(i) + tmp);
			}
			
			// bonus when cards 346, 348 and 350 are all in the deck
			if(sunyousei){
				tmp = SpSkill.getPowerTotalMe(52,i);
				if(tmp > 0){
					BattleCardData.setCard_p_hp_max(i, BattleCardData.getCard_p_hp_max(i) + 3333);
					BattleCardData.setCard_p_atk(i, BattleCardData.getCard_p_atk(i) + 999);
					BattleCardData.setCard_p_def(i, BattleCardData.getCard_p_def(i) + 333);
					BattleCardData.setCard_p_int(i, BattleCardData.getCard_p_int(i) + 333);
					StaticData.setKillNowPlusHP(3333);
					StaticData.setKillNowPlusATK(999);
					StaticData.setKillNowPlusDEF(333);
					StaticData.setKillNowPlusINT(333);
				}
				
			}
			
		}else{
			BattleCardData.setCard_p_exist(i,false);
		}
    }
    
    /**
     * Marks targets for a skill used by slot id. When battle_pos_id is 6 the skill comes from the
     * player card in that slot; otherwise it is StaticData.active_skill_id with enemy slot id as
     * user. waza_target picks the targets: 1 self; 2 allies whose color or sub color equals the
     * user's; 3 all living allies; 4 one fallen ally, scanned from a random end; 5 all fallen
     * allies; 6 everyone alive; 7 one foe; 8 foes 0, 2 and 4; 9 foes 1 and 3; 10 to 13 that many
     * distinct random foes; 14 all living foes.
     */
    public static void setNextTargetForSkill(int id){
    	
    	if(id < 0 || id > 4){
    		DebugLog.e("*** Error ! Skill ID -> " + id);
    		return;
    	}
    	
    	int cnt,res;
    	for(cnt=0;cnt<5;cnt++){
    		StaticData.skill_target_player[cnt] = false;
    		StaticData.skill_target_enemy[cnt] = false;
    	}
    	
    	// waza_id is zeroed before resetSkill, so a skill that leaves it at 0 skips the dodge
    	// rolls and counts as a hit.
    	DatabaseSkill.waza_id = 0;
    	
    	if(StaticData.battle_pos_id == 6){
    		DatabaseSkill.resetSkill(BattleCardData.getCard_p_skill_id(id), true);
			// The user's HP and color are saved in last_skill_* for code that runs after the
			// skill.
			StaticData.last_skill_hp_max = BattleCardData.getCard_p_hp_max(id);
			StaticData.last_skill_hp_now = BattleCardData.getCard_p_hp_now(id);
			StaticData.last_skill_color = BattleCardData.getCard_p_color(id);
			
    		switch(DatabaseSkill.waza_target){
    		case 1:
    			StaticData.skill_target_player[id] = true;
    			break;
    		case 2:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkPlayerLive(cnt)
    						&& BattleCardData.getCard_p_color(cnt) == BattleCardData.getCard_p_color(id)){
    					StaticData.skill_target_player[cnt] = true;
    				}
					if(BattleCardData.checkPlayerLive(cnt)
							&& StaticData.now_p_sub_color[cnt] == BattleCardData.getCard_p_color(id)){
    					StaticData.skill_target_player[cnt] = true;
    				}
    			}
    			break;
    		case 3:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkPlayerLive(cnt)){
    					StaticData.skill_target_player[cnt] = true;
    				}
    			}
    			break;
    		case 4:
    			if(RandomManager.get(2) == 1){
    				for(cnt=0;cnt<5;cnt++){
	    				if(BattleCardData.getCard_p_exist(cnt) && BattleCardData.getCard_p_hp_now(cnt) <= 0){
	    					StaticData.skill_target_player[cnt] = true;
	    					break;
	    				}
	    			}
    			}else{
    				for(cnt=4;cnt>=0;cnt--){
	    				if(BattleCardData.getCard_p_exist(cnt) && BattleCardData.getCard_p_hp_now(cnt) <= 0){
	    					StaticData.skill_target_player[cnt] = true;
	    					break;
	    				}
	    			}
    			}
    			break;
    		case 5:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.getCard_p_exist(cnt) && BattleCardData.getCard_p_hp_now(cnt) <= 0){
    					StaticData.skill_target_player[cnt] = true;
    				}
    			}
    			break;
    		case 6:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkPlayerLive(cnt)){
    					StaticData.skill_target_player[cnt] = true;
    				}
    				if(BattleCardData.checkEnemyLive(cnt)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		case 7:
    			res = getNextPlayerTarget(id);
    			if(res >= 0){
    				StaticData.skill_target_enemy[res] = true;
    			}
    			break;
    		case 8:
    			if(BattleCardData.checkEnemyLive(0)){
    				StaticData.skill_target_enemy[0] = true;
    			}
    			if(BattleCardData.checkEnemyLive(2)){
    				StaticData.skill_target_enemy[2] = true;
    			}
    			if(BattleCardData.checkEnemyLive(4)){
    				StaticData.skill_target_enemy[4] = true;
    			}
    			break;
    		case 9:
    			if(BattleCardData.checkEnemyLive(1)){
    				StaticData.skill_target_enemy[1] = true;
    			}
    			if(BattleCardData.checkEnemyLive(3)){
    				StaticData.skill_target_enemy[3] = true;
    			}
    			break;
    		case 10:
        		for (cnt = 0; cnt < 1; cnt++) {
            		res = getNextTargetRandom(true);
        			if(res >= 0){
        				StaticData.skill_target_enemy[res] = true;
        			}
    			}
    			break;
    		case 11:
        		for (cnt = 0; cnt < 2; cnt++) {
            		res = getNextTargetRandom(true);
        			if(res >= 0){
        				StaticData.skill_target_enemy[res] = true;
        			}
    			}
    			break;
    		case 12:
        		for (cnt = 0; cnt < 3; cnt++) {
            		res = getNextTargetRandom(true);
        			if(res >= 0){
        				StaticData.skill_target_enemy[res] = true;
        			}
    			}
    			break;
    		case 13:
        		for (cnt = 0; cnt < 4; cnt++) {
            		res = getNextTargetRandom(true);
        			if(res >= 0){
        				StaticData.skill_target_enemy[res] = true;
        			}
    			}
    			break;
    		case 14:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkEnemyLive(cnt)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		default:
    			DebugLog.e("*** Error ! Player Skill Target -> " + DatabaseSkill.waza_target);
    			break;
    		}
    	}else{
    		DatabaseSkill.resetSkill(StaticData.active_skill_id,true);
			StaticData.last_skill_hp_max = BattleCardData.getCard_e_hp_max(id);
			StaticData.last_skill_hp_now = BattleCardData.getCard_e_hp_now(id);
			StaticData.last_skill_color = BattleCardData.getCard_e_color(id);
			
    		switch(DatabaseSkill.waza_target){
    		case 1:
    			StaticData.skill_target_enemy[id] = true;
    			break;
    		case 2:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkEnemyLive(cnt)
    						&& BattleCardData.getCard_e_color(cnt) == BattleCardData.getCard_e_color(id)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
					if(BattleCardData.checkEnemyLive(cnt)
							&& StaticData.now_e_sub_color[cnt] == BattleCardData.getCard_e_color(id)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		case 3:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkEnemyLive(cnt)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		case 4:
    			if(RandomManager.get(2) == 1){
    				for(cnt=0;cnt<5;cnt++){
	    				// For enemies, fallen means HP 0 with max HP above 0. The exist flag is
	    				// turned back on so the revived slot counts again.
	    				if(BattleCardData.getCard_e_hp_max(cnt) > 0 && BattleCardData.getCard_e_hp_now(cnt) <= 0){
	    					BattleCardData.setCard_e_exist(cnt, true);
	    					StaticData.skill_target_enemy[cnt] = true;
	    					break;
	    				}
	    			}
    			}else{
    				for(cnt=4;cnt>=0;cnt--){
	    				if(BattleCardData.getCard_e_hp_max(cnt) > 0 && BattleCardData.getCard_e_hp_now(cnt) <= 0){
	    					BattleCardData.setCard_e_exist(cnt, true);
	    					StaticData.skill_target_enemy[cnt] = true;
	    					break;
	    				}
	    			}
    			}
    			break;
    		case 5:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.getCard_e_hp_max(cnt) > 0 && BattleCardData.getCard_e_hp_now(cnt) <= 0){
    					BattleCardData.setCard_e_exist(cnt, true);
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		case 6:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkPlayerLive(cnt)){
    					StaticData.skill_target_player[cnt] = true;
    				}
    				if(BattleCardData.checkEnemyLive(cnt)){
    					StaticData.skill_target_enemy[cnt] = true;
    				}
    			}
    			break;
    		case 7:
    			res = getNextEnemyTarget(id);
    			if(res >= 0){
    				StaticData.skill_target_player[res] = true;
    			}
    			break;
    		case 8:
    			if(BattleCardData.checkPlayerLive(0)){
    				StaticData.skill_target_player[0] = true;
    			}
    			if(BattleCardData.checkPlayerLive(2)){
    				StaticData.skill_target_player[2] = true;
    			}
    			if(BattleCardData.checkPlayerLive(4)){
    				StaticData.skill_target_player[4] = true;
    			}
    			break;
    		case 9:
    			if(BattleCardData.checkPlayerLive(1)){
    				StaticData.skill_target_player[1] = true;
    			}
    			if(BattleCardData.checkPlayerLive(3)){
    				StaticData.skill_target_player[3] = true;
    			}
    			break;
    		case 10:
        		for (cnt = 0; cnt < 1; cnt++) {
            		res = getNextTargetRandom(false);
        			if(res >= 0){
        				StaticData.skill_target_player[res] = true;
        			}
    			}
    			break;
    		case 11:
        		for (cnt = 0; cnt < 2; cnt++) {
            		res = getNextTargetRandom(false);
        			if(res >= 0){
        				StaticData.skill_target_player[res] = true;
        			}
    			}
    			break;
    		case 12:
        		for (cnt = 0; cnt < 3; cnt++) {
            		res = getNextTargetRandom(false);
        			if(res >= 0){
        				StaticData.skill_target_player[res] = true;
        			}
    			}
    			break;
    		case 13:
        		for (cnt = 0; cnt < 4; cnt++) {
            		res = getNextTargetRandom(false);
        			if(res >= 0){
        				StaticData.skill_target_player[res] = true;
        			}
    			}
    			break;
    		case 14:
    			for(cnt=0;cnt<5;cnt++){
    				if(BattleCardData.checkPlayerLive(cnt)){
    					StaticData.skill_target_player[cnt] = true;
    				}
    			}
    			break;
    		default:
    			DebugLog.e("*** Error ! Enemy Skill Target -> " + DatabaseSkill.waza_target);
    			break;
    		}
    	}
    	
		StaticData.battle_skill_hit = false;
		// Luna forces the dodge rate to 0, so the test below is skipped and the skill always hits.
		if(StaticData.now_luna_time > 0){
			DatabaseSkill.waza_graze_rate = 0;
			DatabaseSkill.waza_graze_hit = 100;
		}
		// each target may dodge the skill
    	if(DatabaseSkill.waza_id > 0 && DatabaseSkill.waza_graze_rate > 0 && DatabaseSkill.waza_graze_hit < 100){
    		// Each marked slot rolls RandomManager.get(100) against waza_graze_rate. A dodge
    		// clears its mark and starts its graze timer. battle_skill_hit ends true if at least
    		// one mark survives, and false if every target dodged.
    		for(cnt=0;cnt<5;cnt++){
        		if(StaticData.skill_target_player[cnt] == true){
        			if(RandomManager.get(100) < DatabaseSkill.waza_graze_rate){
        				StaticData.skill_target_player[cnt] = false;
		    			StaticData.battle_p_graze_time[cnt] = 1;
        			}else{
        				StaticData.battle_skill_hit = true;
        			}
	    		}
	    		if(StaticData.skill_target_enemy[cnt] == true){
	    			if(RandomManager.get(100) < DatabaseSkill.waza_graze_rate){
        				StaticData.skill_target_enemy[cnt] = false;
        				StaticData.battle_e_graze_time[cnt] = 1;
        			}else{
        				StaticData.battle_skill_hit = true;
        			}
		    	}
    		}
    	}else{
    		StaticData.battle_skill_hit = true;
    	}
		
    }
    
    /**
     * Chooses the enemy slot that player slot index attacks, or -1 when no enemy is alive. A
     * living manually set target (battle_target_enemy, one-based) wins. Otherwise the card's
     * target mode decides: 1 the color it beats, 2 its own color, 3 lowest HP, 4 highest HP, 5
     * rotation by combo, 6 the facing slot or a neighbour, anything else random tries. A fallback
     * scan covers every case that finds nothing.
     */
    public static int getNextPlayerTarget(int index){
    	
    	int res = -1;
    	int now_combo;
    	int color=0;
    	
    	int c;
    	int hp;
    	
    	if(StaticData.battle_target_enemy > 0){
    		res = StaticData.battle_target_enemy - 1;
    		if(BattleCardData.checkEnemyLive(res)){
	    		return res;
	    	}
    		res = -1;
    	}
    	
    	now_combo = StaticData.battle_p_combo[index];
    	// With tokudaidan on, combos of 10 or more are divided by 10 before they drive rotation,
    	// so 37 counts as 3.
    	if(GameData.savedata_tokudaidan && now_combo >= 10){
    		now_combo = now_combo / 10;
    	}
    	
    	int cnt,t;
    	
    	if(BattleCardData.getCard_p_target(index) == 1){
    		// the enemy color this card is strong against
    		if(BattleCardData.getCard_p_color(index) == 1){color = 2;}
    		if(BattleCardData.getCard_p_color(index) == 2){color = 4;}
    		if(BattleCardData.getCard_p_color(index) == 4){color = 1;}
    		if(BattleCardData.getCard_p_color(index) == 3){color = 5;}
    		if(BattleCardData.getCard_p_color(index) == 5){color = 3;}
	    	for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    		if (BattleCardData.checkEnemyLive(cnt1) && color == BattleCardData.getCard_e_color(cnt1)) {
	    			res = cnt1;
	    			break;
	    		}
	    	}
    	} else if (BattleCardData.getCard_p_target(index) == 2) {
	    	for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    		if (BattleCardData.checkEnemyLive(cnt1)
	    				&& BattleCardData.getCard_p_color(index) == BattleCardData.getCard_e_color(cnt1)) {
	    			res = cnt1;
	    			break;
	    		}
	    	}
    	}else if(BattleCardData.getCard_p_target(index) == 3){
    		hp = -1;
    		for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    		if (BattleCardData.checkEnemyLive(cnt1)) {
	    			hp = cnt1;
	    			break;
	    		}
	    	}
    		// Ties keep the earliest slot because only a strictly lower HP replaces the current
    		// pick.
    		if(hp >= 0){
    			for (int cnt1 = 0; cnt1 < 5; cnt1++) {
		    		if (BattleCardData.checkEnemyLive(cnt1)
		    				&& BattleCardData.getCard_e_hp_now(hp) > BattleCardData.getCard_e_hp_now(cnt1)) {
		    			hp = cnt1;
		    		}
    			}
    			if(hp >= 0){
    				res = hp;
    			}
    			
    		}
    	}else if(BattleCardData.getCard_p_target(index) == 4){
    		hp = -1;
    		for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    		if (BattleCardData.checkEnemyLive(cnt1)) {
	    			hp = cnt1;
	    			break;
	    		}
	    	}
    		if(hp >= 0){
    			for (int cnt1 = 0; cnt1 < 5; cnt1++) {
		    		if (BattleCardData.getCard_e_exist(cnt1) && BattleCardData.getCard_e_hp_now(cnt1) > 0
		    				&& BattleCardData.getCard_e_hp_now(hp) < BattleCardData.getCard_e_hp_now(cnt1)) {
		    			hp = cnt1;
		    		}
    			}
    			if(hp >= 0){
    				res = hp;
    			}
    			
    		}
    	}else if(BattleCardData.getCard_p_target(index) == 5){
    		int start_id = -1;
    		c=0;
    		for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    		if (BattleCardData.checkEnemyLive(cnt1)) {
		    		c++;
	    			start_id = cnt1;
	    		}
	    	}
    		// With c enemies alive, the (combo % c + 1)-th living slot is taken. Example: slots 1,
    		// 3 and 4 alive with combo 7 give 7 % 3 + 1 = 2, so slot 3. With all five alive, the
    		// slot is simply combo % 5.
    		if(start_id >= 0){
    			if(c <= 0){c = 1;}
    			t = -1;
    			if(c < 5){
    				c = (now_combo % c) + 1;
    				for (int cnt1 = 0; cnt1 < 5; cnt1++) {
    		    		if (BattleCardData.checkEnemyLive(cnt1)) {
    		    			if(--c < 1){t = cnt1;break;}
    		    		}
    		    	}
    				if(t < 0){
    					t = start_id;
    				}
    			}else{
    				t = now_combo % 5;
    			}
    			
    			if(BattleCardData.checkEnemyLive(t)){
    				res = t;
	    		}else if(t > 0){
	    			for (int cnt1 = 0; cnt1 < 5; cnt1++) {
	    				if(--t < 0){
	    					t = 4;
	    				}
	    				if(BattleCardData.checkEnemyLive(t)){res = t;break;}
    		    	}
	    		}
    		}
    	}else if(BattleCardData.getCard_p_target(index) == 6){
    		// the enemy in the same slot, else a neighbour
    		if(BattleCardData.checkEnemyLive(index)){
    			res = index;
    		}else if(index == 0){
    			if(BattleCardData.checkEnemyLive(index+1)){
    				res = index+1;
    			}
    		}else if(index == 4){
    			if(BattleCardData.checkEnemyLive(index-1)){
    				res = index-1;
    			}
    		}else{
    			// In the middle slots, index - 1 is tested last, so it wins when both neighbours
    			// are alive.
    			if(BattleCardData.checkEnemyLive(index+1)){
    				res = index+1;
    			}
    			if(BattleCardData.checkEnemyLive(index-1)){
    				res = index-1;
    			}
    		}
    	}else{
    		for (cnt = 0; cnt < 5; cnt++) {
    			c = RandomManager.get(5);
    			if (BattleCardData.checkEnemyLive(c)) {
        			if (RandomManager.get(2) == 1) {
        				res = c;
        				break;
        			}
        		}
    		}
    	}
    	
    	// The fallback scans the slots after combo % 5 in order and wraps to 0. Starting from 3 it
    	// checks 4, 0, 1, 2, 3, so every living enemy is reachable.
    	if(res < 0){
    		c = now_combo % 5;
    		for (cnt = 0; cnt < 5; cnt++) {
    			if(++c >= 5){
    				if(RandomManager.get(2) == 1){
    					c = 0;
    				}else{
    					c = c % 5;
    				}
    			}
    			if (BattleCardData.checkEnemyLive(c)) {
    				res = c;
    				break;
    			}
    		}
    	}
    	
    	return res;
    }
    
    /**
     * Picks a living player slot for enemy slot index. The first pass walks the slots after combo
     * % 5 and takes each living one only when RandomManager.get(3) returns 1. If none is accepted,
     * the second pass takes the first living slot in the same order. Returns -1 when no player is
     * alive.
     */
    public static int getNextEnemyTarget(int index){
    	
    	int res = -1;
    	int c = StaticData.battle_e_combo[index] % 5;
    	
    	int cnt;
    	
    	for (cnt = 0; cnt < 5; cnt++) {
    		if(++c >= 5){
    			c = c % 5;
    		}
			if (BattleCardData.checkPlayerLive(c)) {
				if (RandomManager.get(3) == 1) {
    				res = c;
    				break;
    			}
    		}
		}
    	
    	if(res < 0){
    		c = StaticData.battle_e_combo[index] % 5;
    		for (cnt = 0; cnt < 5; cnt++) {
    			if(++c >= 5){
    				c = c % 5;
    			}
    			if (BattleCardData.checkPlayerLive(c)) {
    				res = c;
    				break;
    			}
    		}
    	}
    	
    	return res;
    }
    
    /**
     * Same two-pass choice as getNextEnemyTarget, but over living enemies and driven by the player
     * slot's combo count.
     */
    public static int getNextPlayerTargetRandom(int index){
    	
    	int res = -1;
    	int c = StaticData.battle_p_combo[index] % 5;
    	
    	int cnt;
    	
    	for (cnt = 0; cnt < 5; cnt++) {
    		if(++c >= 5){
    			c = c % 5;
    		}
			if (BattleCardData.checkEnemyLive(c)) {
    			if (RandomManager.get(3) == 1) {
    				res = c;
    				break;
    			}
    		}
		}
    	
    	if(res < 0){
    		c = StaticData.battle_p_combo[index] % 5;
    		for (cnt = 0; cnt < 5; cnt++) {
    			if(++c >= 5){
    				c = c % 5;
    			}
    			if (BattleCardData.checkEnemyLive(c)) {
    				res = c;
    				break;
    			}
    		}
    	}
    	
    	return res;
    }
    
    /**
     * Picks a living opponent not yet marked in the target flags, so repeated calls in cases 10 to
     * 13 give distinct slots. The first pass starts after a random slot and accepts a candidate
     * when RandomManager.get(2) returns 1. The fallback takes the first unmarked living slot in
     * the order 1, 2, 3, 4, 0. Returns -1 once every living opponent is marked, so case 13 with
     * two living foes marks only two.
     */
    public static int getNextTargetRandom(boolean player_atk){
    	
    	int res = -1;
    	int c = RandomManager.get(5);
    	
    	int cnt;
    	
    	for (cnt = 0; cnt < 5; cnt++) {
    		if(++c >= 5){
				c = c % 5;
			}
    		
    		if(player_atk){
	    		if (BattleCardData.checkEnemyLive(c)
	    				&& StaticData.skill_target_enemy[c] == false) {
	    			if (RandomManager.get(2) == 1) {
	    				res = c;
	    				break;
	    			}
	    		}
    		}else{
    			if (BattleCardData.checkPlayerLive(c)
	    				&& StaticData.skill_target_player[c] == false) {
	    			if (RandomManager.get(2) == 1) {
	    				res = c;
	    				break;
	    			}
	    		}
    		}
    		
		}
    	
    	if(res < 0){
    		c = 0;
    		for (cnt = 0; cnt < 5; cnt++) {
    			if(++c >= 5){
    				c = c % 5;
    			}
    			if(player_atk){
    	    		if (BattleCardData.checkEnemyLive(c)
    	    				&& StaticData.skill_target_enemy[c] == false) {
    					res = c;
    					break;
    				}
	    		}else{
	    			if (BattleCardData.checkPlayerLive(c)
	    					&& StaticData.skill_target_player[c] == false) {
    					res = c;
    					break;
    				}
	    		}
    		}
    	}
    	
    	return res;
    }
}
