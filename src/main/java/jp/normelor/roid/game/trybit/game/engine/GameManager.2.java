package jp.normelor.roid.game.trybit.game.engine;

import android.content.Context;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GameManager implements ObjectCode{

	private static void resetZenkesiFlagAllOFF(){
		StaticData.zenkesi_ok = false; //ぜんけし状態
		StaticData.zenkesi_time = 0; //ぜんけしアニメーション表示時間
	}

	public static void resetZenkesiAnim(){
		for(int cnt=0;cnt<9;cnt++)
			StaticData.zenkesi_color[cnt] = false;
		StaticData.zenkesi_color_cnt = 0;
		StaticData.zenkesi_color_before = 0;
		if(StaticData.zenkesi_ok && StaticData.zenkesi_anim_end==false){
			StaticData.zenkesi_anim_end = true;
			StaticData.zenkesi_time = 1;
		}
	}

	/**
	 * ターン終了時のバトル状態リセット
	 */
	public static void resetBattleStartTurnEnd(){
		// Counts down once per turn and never goes below 0.
		if(StaticData.now_luna_time>0){
			StaticData.now_luna_time--;
		}

		GameData.pzdr_touch_now = false;
		GameData.pzdr_start = 0;
		GameData.pzdr_now = 0;
		StaticData.battle_drops_combo = 0;
		StaticData.battle_drop_anim_wait = false;
		StaticData.active_now_enemy_attack = false;

		//ボーナスドロップダメージデータリセット
		for(int cnt=0;cnt<9;cnt++){
			StaticData.bonus_color_cnt[cnt] = 0;
		}
		GameData.pzdr_bonus_combo_now = 0;
		GameData.pzdr_bonus_combo_max = 0;
		GameData.pzdr_bonus_combo_cnt = 0;
		GameData.pzdr_bonus_time = 0;
		GameData.pzdr_bonus_color = 0;
		GameData.pzdr_bonus_combo = 0;

		resetZenkesiAnim();

		for(int cnt=0;cnt<5;cnt++){
			StaticData.battle_combo_color[cnt] = 0;
			StaticData.battle_p_combo[cnt] = 0;
			StaticData.battle_e_combo[cnt] = 0;
		}
		// battle_combo_color has 7 entries, while the player and enemy combo arrays have 5.
		StaticData.battle_combo_color[5] = 0;
		StaticData.battle_combo_color[6] = 0;
		StaticData.battle_combo_color_now = 0;
		StaticData.battle_combo = 0;
	}

	public static void nextPlayerTurn(){
		resetBattleStartTurnEnd();
		StaticData.autoSaveUpdate();
		if(GameData.savedata_puzzle_change){
			for(int cnt=0;cnt<35;cnt++){
				// In puzzle-change mode the board is copied into battle_drops before allDropsInit,
				// and the ids reset to 0..34.
				if(StaticData.battle_drops[cnt]!=array_panel.get(cnt).getImageId())
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				if(StaticData.battle_drops_id[cnt]!=cnt)
					StaticData.battle_drops_id[cnt] = cnt;
			}
		}
		allDropsInit(); //AllReset
		array_stage.time = 0;
		StaticData.battle_pos_id = 2;
	}

	/**
	 * こうげき後のスペシャルスキル処理待ち
	 * @return false:スキル使用済みで待ちなし
	 */
	public static boolean waitPlayerAttackAfterSpSkill(){
		//コンボエフェクト待ちかチェック
		if(SpSkill.atk_spskill_use&&!StaticData.battle_spskill_wait){
			return false;
		}
		if(!SpSkill.atk_spskill_use){
			boolean chk=false;
			for(int j=0;j<5;j++){
				if(StaticData.battle_e_damage[j]>0&&BattleCardData.getCard_e_exist(j)&&BattleCardData.checkEnemyLive(j)){
					chk=true;
				}
			}
			if(chk){
				if(SpSkill.atk_color_cnt==2&&SpSkill.getPowerAllPlus(21)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==21){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(21));
								// The result is floored at 1 only for enemies already hit, so a
								// zero or negative result still deals 1.
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==3&&SpSkill.getPowerAllPlus(22)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==22){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(22));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==4&&SpSkill.getPowerAllPlus(23)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==23){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(23));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==5&&SpSkill.getPowerAllPlus(24)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==24){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(24));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				//総フランチャンスチェック
				if(SpSkill.existSpSkill(48)){
					for(int j=0;j<5;j++){
						if(SpSkill.getPowerTotalMe(48,j)>0){
							if(SpSkill.atk_combo_flan[j]>0){ //そのカードのチャンスが起きているなら
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int i=0;i<5;i++){
							if(SpSkill.atk_combo_flan[i]>0){ //そのカードのチャンスが起きているなら
								for(int j=0;j<5;j++){
									if(StaticData.battle_e_damage[j]>0){
										// This is a flat bonus, not a share of the damage: each
										// triggered card adds its count times its power to every
										// enemy that was hit.
										SpSkill.atk_color_damage[j] += SpSkill.atk_combo_flan[i] * SpSkill.getPowerTotalMe(48,i);
										if(SpSkill.atk_color_damage[j]<=0)
											SpSkill.atk_color_damage[j]=1;
									}
								}
							}
						}
					}
				}
				if(StaticData.last_combo_count>=100&&SpSkill.existSpSkill(54)){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==54){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(54));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(StaticData.battle_combo_color[6]>1){
					int pow = SpSkill.getPowerAllPlus(51);
					// Both caps bound the argument passed to getPerInt. For example, pow 30 with 5
					// white outside puzzle-change mode becomes 30*4=120.
					if(pow>100) pow=100;
					int siro = StaticData.battle_combo_color[6]; //白
					if(GameData.savedata_puzzle_change){
						if(siro>12) siro=12;
					}else{
						if(siro>4) siro=4;
					}
					if(pow>0&&siro>=2){
						for(int j=0;j<5;j++){
							if(SpSkill.sp1_id[j]==51){
								if(BattleCardData.checkPlayerLive(j)){
									StaticData.battle_spskill_wait = true;
									array_card_player.get(j).setMovingAnim(3);
								}
							}
						}
						if(StaticData.battle_spskill_wait){
							for(int j=0;j<5;j++){
								if(StaticData.battle_e_damage[j]>0){
									SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],pow*siro);
									if(SpSkill.atk_color_damage[j]<=0)
										SpSkill.atk_color_damage[j]=1;
								}
							}
						}
					}
				}
				if(StaticData.battle_spskill_wait){
					//ダメージ効果音を鳴らす
					SoundManager.sePlay(32);
				}
			}
			// Runs whether or not any enemy was hit, so the per-color data never carries over to
			// the next attack.
			SpSkill.resetColorData(true);
		}else if(!checkAnimationMove(3)){
			//スキルの追加ダメージを敵に与える
			boolean chk=false;
			for(int j=0;j<5;j++){
				if(SpSkill.atk_color_damage[j]>0){
					// The amount is negated because addEnemyHP adds, so this lowers HP.
					BattleCardData.addEnemyHP(j,SpSkill.atk_color_damage[j]*-1);
					StaticData.battle_e_damage[j] += SpSkill.atk_color_damage[j];
					StaticData.battle_e_damage_time[j] = 0;
					StaticData.battle_e_damage_old[j] = 0;
					StaticData.battle_e_damage_time_old[j] = 0;
					// x = 96 per enemy slot minus 16, y = 96*7+16 = 688.
					createEffect(99004,j*96-16,(96*7)+16);
					array_card_enemy.get(j).setMovingAnim(4,16);
					SpSkill.atk_color_damage[j] = 0;
					chk=true;
				}
			}
			if(chk){
				//ダメージ効果音を鳴らす
				SoundManager.sePlay(33);
			}
			StaticData.battle_spskill_wait=false;
		}
		return true;
	}
	
	/**
	 * ぜんけしかどうか判定
	 * @return true:ぜんけしです。
	 * @return false:ぜんけしではありません。
	 */
	public static boolean checkZenkesi(){
		boolean ret=false;
		if(!StaticData.guild_event_battle){
			// Requires all 5 colors to have been cleared and all 35 panels to be empty. This is
			// never true in a guild event battle.
			if(StaticData.zenkesi_color_cnt==5){ //ドロップが5色そろっていること
				ret = true;
				for(int cnt=0;cnt<35;cnt++){
					if(array_panel.get(cnt).getImageId()>0){ //ドロップが残っているなら
						ret = false;
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * イベントデータのセーブ
	 * @param member_id
	 */
	public static void saveEventPointBoss(int member_id){
		int hp,i;
		// Starts from slot 2's HP whether or not that slot exists, then takes the highest HP among
		// existing enemies.
		hp=BattleCardData.getCard_e_hp_now(2);
		for(i=0;i<5;i++){
			if(BattleCardData.getCard_e_exist(i)&&hp<BattleCardData.getCard_e_hp_now(i)){
				hp=BattleCardData.getCard_e_hp_now(i);
			}
		}
		// Saves only while an enemy is still alive. The score is the saved boss HP minus that
		// highest remaining HP.
		if(StaticData.guild_event_battle&&checkScoreSave(false)){
			GameData.event_score_now = GameData.savedata_guild_event_boss_hp_now-hp;
			// The count rises on every save, but the point keeps only the best score.
			GameData.guild_member[member_id].g_card_event_cnt++;
			if(GameData.guild_member[member_id].g_card_event_point<GameData.event_score_now)
				GameData.guild_member[member_id].g_card_event_point=GameData.event_score_now;
			GameData.guild_member[member_id].saveEventData(member_id);
		}
	}

	public static void gameOverNow(Context con){

		GameSubMethod.playBGM(con,3);

		StaticData.now_gensou_boss_id = 0;
		StaticData.now_gensou_boss_lv = 0;

		//ゲームオーバー
		SoundManager.sePlay(6);

		//ドロップをクリア
		for(int cnt=0;cnt<35;cnt++){
			array_panel.get(cnt).loadImage(0);
			array_panel.get(cnt).setUserId(0);
		}
	}
	
	/**
	 * イベントに代表されるスコアが残る出撃かチェック
	 * @param win_is_ok
	 */
	public static boolean checkScoreSave(boolean win_is_ok){
		boolean not_save=false;
		boolean save=false;
		for(int i=0;i<5;i++){
			if(BattleCardData.getCard_e_exist(i)&&BattleCardData.getCard_e_hp_now(i)>0){
				not_save=true;
				break;
			}
		}
		
		// True means all enemies are dead. False means at least one existing enemy still has HP.
		// So this reports whether the outcome matches win_is_ok.
		if(win_is_ok){
			if(not_save){
				save=false;
			}else{
				save=true;
			}
		}else{
			save=not_save;
		}
		return save;
	}
	
	/**
	 * イベントデータのセーブ
	 * @param member_id
	 */
	public static void saveEventPointP(int member_id,boolean clear){
		int tmp;
		if(checkScoreSave(clear)){
			int pt;
			// Stage bonuses stack. For example, stage 7 with no clear, no mode bonus and not the
			// last stage gives 525+150+100+50 = 825.
			GameData.event_score_now = StaticData.stage_now * 75;
			if(GameData.savedata_puzzle_change){
				GameData.event_score_now += 150;
			}
			if(StaticData.stage_now==StaticData.stage_max){
				GameData.event_score_now += 250;//全ステージクリア
			}

			//ステージ数に応じたボーナス
			if(StaticData.stage_now>=7){
				GameData.event_score_now += 150;
			}

			if(StaticData.stage_now>=5) GameData.event_score_now += 100;
			if(StaticData.stage_now>=3) GameData.event_score_now += 50;

			int flg=0;
			if(clear){
				GameData.event_score_now += 150;
				flg=0;
				for(int i=0;i<5;i++){
					if(GameData.savedata_deck_data[i]>0){
						int d=GameData.savedata_deck_data[i]-1;
						if(GameData.savedata_card[d].card_id==300){
							flg++;
						}
					}
				}
				if(flg==0){
					GameData.event_score_now += 100;
				}else{ //card_id 300 がいるとスコア半分
					// Halving applies to everything added so far, including the clear bonus, but
					// not to the bonuses added later.
					GameData.event_score_now /= 2;
				}
				flg=0;
				tmp=0;
				for(int i=0;i<5;i++){
					if(BattleCardData.getCard_p_exist(i)){
						if(BattleCardData.getCard_p_hp_now(i)!=BattleCardData.getCard_p_hp_max(i)){ //HPが満タンでない
							tmp+=1;
						}
					}else{ //いないカード
						flg+=1;
					}
				}

				// Each empty deck slot earns 250, plus another 100 if every present card has full
				// HP.
				if(flg>0) GameData.event_score_now += flg * 250; //いないカード
				if(tmp==0){ //すべてのカードが満タンだった
					GameData.event_score_now += 150;
					GameData.event_score_now += flg * 100; //いないカード
				}
			}

			// The drop target is 35 per stage and the turn target is 3 per stage. Each spare turn
			// is worth 50.
			tmp = StaticData.stage_now*35;
			if(StaticData.count_player_total_drop<tmp){ //ベストドロップ数
				pt = tmp - StaticData.count_player_total_drop;
				if(pt>0){
					GameData.event_score_now += pt;
				}
			}
			tmp = StaticData.stage_now*3;
			if(StaticData.count_player_total_turn<tmp){ //ベストターン数
				pt = tmp - StaticData.count_player_total_turn;
				if(pt>0)	GameData.event_score_now += pt*50;
			}
			// Below 100 combos the count is doubled, and from 100 it is quartered, so 99 gives 198
			// but 100 gives 25. The result is capped at 200.
			if(StaticData.count_player_total_combo<100){ //コンボ数
				tmp = StaticData.count_player_total_combo*2;
			}else{
				tmp = StaticData.count_player_total_combo/4;
			}
			if(tmp>0){
				if(tmp>200)
					pt = 200; //最大
				else
					pt = tmp;
				if(pt>0)	GameData.event_score_now += pt;
			}
			
			//ハイスコアは出にくい
			if(GameData.event_score_now>2250){
				GameData.event_score_now = GameData.event_score_now / 5 + 2250;
			}
			// Applied after the compression: with 1 turn or fewer, the score is cut to a tenth, or
			// to half if there were 5 or more combos, then 1 is added.
			if(StaticData.count_player_total_turn<=1){ //ベストターン数
				if(StaticData.count_player_total_combo<5){
					GameData.event_score_now = GameData.event_score_now / 10 + 1;
				}else
					GameData.event_score_now = GameData.event_score_now / 2 + 1;
			}
			// Added after both reductions, so it is never compressed or capped.
			if(StaticData.count_player_total_p>0){
				GameData.event_score_now += StaticData.count_player_total_p;
			}
			if(GameData.event_score_now<1)
				GameData.event_score_now = 1;
			GameData.guild_member[member_id].g_card_event_cnt++;
			if(GameData.guild_member[member_id].g_card_event_point<GameData.event_score_now)
				GameData.guild_member[member_id].g_card_event_point=GameData.event_score_now;
			GameData.guild_member[member_id].saveEventData(member_id);
			DebugLog.e("**************** Now Event Score : "+GameData.event_score_now);
		}else{
			DebugLog.e("++++++++++++++++++++++++ Not Clear ???????????????");
		}
	}
	public static ArrayList<ObjectInterface> array_panel;
	public static ArrayList<ObjectInterface> array_card_player;
	public static ArrayList<ObjectInterface> array_card_enemy;

	public static Stage array_stage;
}
