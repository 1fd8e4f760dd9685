package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.DatabaseSpSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Holds the shared card and panel object lists and applies skill effects to the battle state kept
 * in StaticData and BattleCardData. Every slot loop assumes 5 cards per side and 7 * 5 = 35
 * panels.
 */
public class GameManager implements ObjectCode{
		
		public static ArrayList<ObjectInterface> array_card_player;
		public static ArrayList<ObjectInterface> array_card_enemy;
		public static ArrayList<ObjectInterface> array_panel;
		
		/**
		 * Applies the effect selected by DatabaseSkill.waza_type, with strength
		 * DatabaseSkill.waza_power, to every slot flagged in StaticData.skill_target_player and
		 * skill_target_enemy, then returns a sound type. skill_id is read only by cases 2 and 22,
		 * where an id from 100 to 1000 bases damage on max HP instead of current HP.
		 */
		public static int useSkill(int skill_id){
			
			int target = 0;
			int temp = 0;
			int color = 0;
			
			int sound_type = 0;
			
			int id = 0;
			
			
			int atk = 0;
			int hel = 0;
			
			int col = 0;
			
			int pid = 0;
			int eid = 0;
			
			boolean player_atk = false;
			
			// battle_pos_id 6 means the player card saved in active_skill_player_save is acting; 3
			// means the enemy card in active_skill_enemy is acting. For any other value id, atk,
			// hel and col stay 0 and player_atk stays false, so the skill resolves as an enemy
			// action with zero stats.
			if(StaticData.battle_pos_id == 6){	//自キャライベント
				id = StaticData.active_skill_player_save;
				
				atk = BattleCardData.getCard_p_atk(id);
				hel = BattleCardData.getCard_p_int(id);
				
				col = BattleCardData.getCard_p_color(id);
				
				player_atk = true;
				
				// Only the acting side's id is filled. The other of pid and eid stays 0, so hits
				// on the acting side's own cards credit slot 0 of the other side.
				pid = id;
			}
			
			if(StaticData.battle_pos_id == 3){	//敵キャライベント
				id = StaticData.active_skill_enemy;
				
				atk = BattleCardData.getCard_e_atk(id);
				hel = BattleCardData.getCard_e_int(id);
				
				col = BattleCardData.getCard_e_color(id);
				
				player_atk = false;
				
				eid = id;
			}
			
			// Snapshot the target flags before the switch, because cases 110, 112 and 114
			// overwrite skill_target_player and skill_target_enemy. The *_skill copies keep the
			// targets as they were when the skill started.
			for(int cnt = 0;cnt < 5;cnt++){
				StaticData.skill_target_player_skill[cnt] = StaticData.skill_target_player[cnt];
				StaticData.skill_target_enemy_skill[cnt] = StaticData.skill_target_enemy[cnt];
			}
			
			switch(DatabaseSkill.waza_type){
			case 1:
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							// getDamage receives waza_power + 1, and its result is then multiplied
							// by waza_power again. If waza_power is 0 or less, target keeps the
							// value it already had.
							target = GameSubMethod.getDamage(atk, BattleCardData.getCard_p_def(cnt), col, BattleCardData.getCard_p_color(cnt), BattleCardData.getCard_p_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, BattleCardData.getCard_p_lv(cnt), BattleCardData.getCard_e_status_sp(eid), StaticData.battle_p_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						// In this method, the fifth argument is 0 from case 1, 1 from every
						// HP-percentage case, and 2 from the fixed-damage case 3.
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 0, true, -1);
						
						// Effect x position is cnt * 96 - 16, the same as the card slot x used for
						// revivals, so slot 2 is at 176. Player-side cards always use y 336 and
						// enemy-side cards y 688.
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(atk, BattleCardData.getCard_e_def(cnt), col, BattleCardData.getCard_e_color(cnt), BattleCardData.getCard_e_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, 0, BattleCardData.getCard_p_status_sp(pid), StaticData.battle_e_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 0, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 2:	//割合ダメージ
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(skill_id >= 100 && skill_id <= 1000){	//最大HP参照
								target = BattleCardData.getCard_p_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								target = BattleCardData.getCard_p_hp_now(cnt) * DatabaseSkill.waza_power / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(skill_id >= 100 && skill_id <= 1000){	//最大HP参照
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								// Dividing by 100 first keeps the product within int range for
								// large HP. For example, 30,000,000 * 80 would overflow, but
								// 300,000 * 80 does not. The cost is up to 99 HP of precision:
								// 123,456 HP at power 30 gives 1,234 * 30 = 37,020 instead of
								// 37,036.
								if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
									target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * DatabaseSkill.waza_power;
								}else{
									target = BattleCardData.getCard_e_hp_now(cnt) * DatabaseSkill.waza_power / 100;
								}
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 3:	//固定ダメージ
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							// Fixed damage goes straight to setDamageNow without getDamage. A
							// power of 0 or less deals 0.
							target = GameSubMethod.setDamageNow(DatabaseSkill.waza_power, player_atk, cnt);	//NOT計算
						}else{
							target = 0;
						}
						
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 2, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(DatabaseSkill.waza_power, player_atk, cnt);	//NOT計算
						}else{
							target = 0;
						}
						
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 2, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 4:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(hel, BattleCardData.getCard_p_def(cnt), col, BattleCardData.getCard_p_color(cnt), BattleCardData.getCard_p_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, BattleCardData.getCard_p_lv(cnt), BattleCardData.getCard_e_status_sp(eid), StaticData.battle_p_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						// A card with status id 5 receives no healing. This zero is applied after
						// the floor of 1, so it wins over the floor.
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						// HP is clamped to max after setHeal, so an overheal never persists.
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(hel, BattleCardData.getCard_e_def(cnt), col, BattleCardData.getCard_e_color(cnt), BattleCardData.getCard_e_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, 0, BattleCardData.getCard_p_status_sp(pid), StaticData.battle_e_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				break;
			case 5:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						if(DatabaseSkill.waza_power > 0){
							// Divides before multiplying, so HP below 100 yields 0 and is then
							// raised to 1. Max HP 250 at power 30 heals 2 * 30 = 60, not 75.
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					if(StaticData.skill_target_enemy[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				break;
			case 6:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						if(DatabaseSkill.waza_power > 0){
							// Flat heal of waza_power, or 0 when the power is not positive, before
							// the status and SpSkill 17 adjustments.
							target = DatabaseSkill.waza_power;
						}else{
							target = 0;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = DatabaseSkill.waza_power;
						}else{
							target = 0;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
								
				break;
			case 7:	//コンボ加算
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						// battle_combo_color is indexed by the card's color. When several cards
						// are targeted, the last one processed decides battle_combo_color_now.
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			case 8:	//SP減少
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						// SP is reduced by waza_power by passing its negation.
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 9:	//色変換
				sound_type = 5;
				
				target = col;
								
				// Each pass turns one other color into the caster's color col. The check at the
				// end lets the body run for cnt 0 through 5, so at most 6 passes happen even when
				// waza_power is larger.
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					temp = RandomManager.get(7 * 5);
					
					// If the randomly picked panel already shows col, the first drop that differs
					// from col is used instead. If every drop is col, color stays 0.
					if(array_panel.get(temp).getImageId() == col){
						for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
							if(StaticData.battle_drops[cnt2] != col){
								color = StaticData.battle_drops[cnt2];
								break;
							}
						}
					}else{
						color = StaticData.battle_drops[temp];
					}
					
					// Panels with a positive user id are matched by user id, others by image id.
					// Both kinds get the new image and user id.
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					// Drops are resynced from image ids after every pass, so the next pass sees
					// the converted board.
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			case 10:	//復活
				sound_type = 6;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						target = 1;
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						// Deck slots hold 1-based positions into savedata_card, so 1 is subtracted
						// to get the array index.
						int card_pos = GameData.savedata_deck_data[cnt] - 1;
						
						// For a card whose card_kakusei is 1000, its SP skill is loaded into the
						// SpSkill sp1 arrays for this slot. SP skill id 55 replaces the percentage
						// heal with a fixed share of max HP.
						if(GameData.savedata_card[card_pos].card_kakusei == 1000){
							DatabaseSpSkill.getSpSkillID(GameData.savedata_card[card_pos].card_id);
							
							SpSkill.sp1_id[cnt] = DatabaseSpSkill.sp_id;
							SpSkill.sp1_power[cnt] = DatabaseSpSkill.sp_power;
							SpSkill.sp1_range[cnt] = DatabaseSpSkill.sp_range;
							
							// waza_power 50 or more restores full max HP, 25 to 49 restores two
							// thirds, and less restores half. Max HP 900 at power 30 gives 900 / 3
							// * 2 = 600.
							if(SpSkill.sp1_id[cnt] == 55){
								if(DatabaseSkill.waza_power >= 50){
									target = BattleCardData.getCard_p_hp_max(cnt);
								}else if(DatabaseSkill.waza_power >= 25){
									target = BattleCardData.getCard_p_hp_max(cnt) / 3 * 2;
								}else{
									target = BattleCardData.getCard_p_hp_max(cnt) / 2;
								}
							}
						}
						
						if(target < 1){
							target = 1;
						}
						
						// The revival heal is added to whatever HP remains. The result is then
						// clamped to the range 0..max.
						BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) < 0){
							BattleCardData.setCard_p_hp_now(cnt, 0);
						}
						
						// The card object is reset and slides in from y 204 to the player row
						// before it is marked as existing again.
						array_card_player.get(cnt).resetThisClass();
						array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
						array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						target = 1;
						// A dead enemy whose image id is 0 gets image 1 loaded so that the revived
						// card is drawn.
						if(BattleCardData.getCard_e_hp_now(cnt) <= 0 && array_card_enemy.get(cnt).getImageId() == 0){
							array_card_enemy.get(cnt).loadImage(1);
						}
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) < 0){
							BattleCardData.setCard_e_hp_now(cnt, 0);
						}
						
						// Revived enemies enter from y 912 and move to y 688, with a different
						// third argument from the player slide.
						array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
						array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				break;
			case 11:
				sound_type = 5;
								
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						// Takes the first panel whose image is not 7 and converts all panels of
						// its color to 7.
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}
						}
					}
					
					// Resync prefers a positive user id over the image id when filling
					// battle_drops.
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			case 12:	//フィールドをランダムに再配置
				sound_type = 5;
								
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					// Every panel gets a random value from RandomManager.get(5) + 1, and the user
					// id is copied from the loaded image.
					array_panel.get(cnt).loadImage(RandomManager.get(5) + 1);
					array_panel.get(cnt).setUserId(array_panel.get(cnt).getImageId());
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(array_panel.get(cnt).getUserId() > 0){
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getUserId();
					}else{
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
					}
				}
				break;
			case 15:
				sound_type = 5;
								
				target = DatabaseSkill.waza_power;
				
				// The number of panels converted to 6 is clamped to 1..10.
				if(target > 10){
					target = 10;
				}
				if(target < 1){
					target = 1;
				}
				
				for(int cnt = 0;cnt < target;cnt++){
					color = RandomManager.get(7 * 5);
					if(array_panel.get(color).getImageId() != 6){
						array_panel.get(color).loadImage(6);
						array_panel.get(color).setUserId(6);
					}else{
						// A second random pick is tried once. If it also lands on a 6, the first
						// non-6 panel from the front is used. If all 35 panels are already 6,
						// nothing changes.
						color = RandomManager.get(7 * 5);
						
						if(array_panel.get(color).getImageId() == 6){
							//先頭から未変換のパネルを探す
							for(int cc = 0;cc < 7 * 5;cc++){
								if(array_panel.get(cc).getImageId() != 6){
									array_panel.get(cc).loadImage(6);
									array_panel.get(cc).setUserId(6);
									break;
								}
							}
						}else{
							array_panel.get(color).loadImage(6);
							array_panel.get(color).setUserId(6);
						}
					}
				}
				break;
				
			case 16:	//フィールドを色ごとに並べ直す
				sound_type = 5;
				
				// Indices 0-6 get 2, 7-13 get 3, 14-20 get 4, 21-27 get 1, and 28-34 get 5, in
				// blocks of 7.
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt < 7){
						target = 2;
					}else if(cnt < 14){
						target = 3;
					}else if(cnt < 21){
						target = 4;
					}else if(cnt < 28){
						target = 1;
					}else{
						target = 5;
					}
					array_panel.get(cnt).loadImage(target);
					array_panel.get(cnt).setUserId(target);
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				break;
				
			case 17:	//SP増減
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					// Cards whose skill_used flag is set are skipped. A negative waza_power drains
					// SP and switches the sound to 1.
					if(StaticData.skill_target_player[cnt] && !StaticData.skill_used_player[cnt]){
						target = DatabaseSkill.waza_power;	//NOT計算
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						BattleCardData.addPlayerSP(cnt, target);
						
						if(target > 0){
							createEffect(99001, cnt * 96 - 16, 336);
						}
						if(target < 0){
							createEffect(99004, cnt * 96 - 16, 336);
							array_card_player.get(cnt).setMovingAnim(4, 16);
							sound_type = 1;
						}
					}
					
					if(StaticData.skill_target_enemy[cnt] && !StaticData.skill_used_enemy[cnt]){
						target = DatabaseSkill.waza_power;
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						BattleCardData.addEnemySP(cnt, target);
						
						if(target > 0){
							createEffect(99001, cnt * 96 - 16, 688);
						}
						if(target < 0){
							createEffect(99004, cnt * 96 - 16, 688);
							array_card_enemy.get(cnt).setMovingAnim(4, 16);
							sound_type = 1;
						}
					}
				}
				break;
			case 18:	//ルナ
				sound_type = 5;
				
				StaticData.now_luna_time = DatabaseSkill.waza_power;
								
				break;
			case 19:	//同色なら全威力、異色なら半減
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						target = 0;
						
						temp = DatabaseSkill.waza_power;
						// Power is halved, with integer truncation, when the card's color differs
						// from last_skill_color. Power 25 becomes 12.
						if(StaticData.last_skill_color != BattleCardData.getCard_p_color(cnt)){
							temp = DatabaseSkill.waza_power / 2;
						}
						
						if(temp > 0){
							target = BattleCardData.getCard_p_hp_now(cnt) * temp / 100;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						target = 0;
						
						temp = DatabaseSkill.waza_power;
						if(StaticData.last_skill_color != BattleCardData.getCard_e_color(cnt)){
							temp = DatabaseSkill.waza_power / 2;
						}
						
						if(temp > 0){
							// Uses the same divide-first rule for large enemy HP as case 2, to
							// stay within int range.
							if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
								target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * temp;
							}else{
								target = BattleCardData.getCard_e_hp_now(cnt) * temp / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 20:
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						StaticData.now_p_sub_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						StaticData.now_e_sub_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			case 21:	//HP修正型
				sound_type = 4;
				
				// The whole case is skipped unless both last_skill_hp values are positive. This
				// also keeps the division below from dividing by zero.
				if(StaticData.last_skill_hp_now > 0 && StaticData.last_skill_hp_max > 0){
					// Builds an HP percentage from the last skill's HP, adds waza_power, and
					// clamps it to 1..100. For example, 300 of 1000 gives 30; adding power 20
					// gives 50.
					target = StaticData.last_skill_hp_now * 100 / StaticData.last_skill_hp_max;
					
					target += DatabaseSkill.waza_power;
					
					if(target < 1){
						target = 1;
					}
					if(target > 100){
						target = 100;
					}
					
					// While deck_change_load is set, the percentage is never below 50.
					if(GameData.deck_change_load && target < 50){
						target = 50;
					}
										
					for(int cnt = 0;cnt < 5;cnt++){
						if(StaticData.skill_target_player[cnt]){
							// Only living targets are set. Their current HP becomes that
							// percentage of their own max HP, so a 2000 max at 50 ends at 1000
							// whether it was higher or lower before.
							if(BattleCardData.getCard_p_hp_now(cnt) > 0 && BattleCardData.getCard_p_hp_max(cnt) > 0){
								
								temp = BattleCardData.getCard_p_hp_max(cnt) * target / 100;
								
								if(temp < 1){
									temp = 1;
								}
								if(temp > BattleCardData.getCard_p_hp_max(cnt)){
									temp = BattleCardData.getCard_p_hp_max(cnt);
								}
								
								BattleCardData.setCard_p_hp_now(cnt, temp);
								
								createEffect(99004, cnt * 96 - 16, 336);
								
								array_card_player.get(cnt).setMovingAnim(4, 16);
							}
						}
						
						if(StaticData.skill_target_enemy[cnt]){
							if(BattleCardData.getCard_e_hp_now(cnt) > 0 && BattleCardData.getCard_e_hp_max(cnt) > 0){
								
								temp = BattleCardData.getCard_e_hp_max(cnt) * target / 100;
								
								if(temp < 1){
									temp = 1;
								}
								if(temp > BattleCardData.getCard_e_hp_max(cnt)){
									temp = BattleCardData.getCard_e_hp_max(cnt);
								}
								
								BattleCardData.setCard_e_hp_now(cnt, temp);
								
								createEffect(99004, cnt * 96 - 16, 688);
								
								array_card_enemy.get(cnt).setMovingAnim(4, 16);
							}
						}
					}
				}
				break;
			case 22:	//即死ALL
				sound_type = 1;
				
				int random = 0;
				
				// The clamp writes back into DatabaseSkill.waza_power, so any later reader sees
				// the clamped 1..100 value.
				if(DatabaseSkill.waza_power < 1){
					DatabaseSkill.waza_power = 1;
				}
				if(DatabaseSkill.waza_power > 100){
					DatabaseSkill.waza_power = 100;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					// A roll below waza_power sets target to 0, which means an instant kill. One
					// roll is shared by the player and enemy card at the same index.
					random = RandomManager.get(100);
					
					if(random < DatabaseSkill.waza_power){
						target = 0;	//即死
					}else{
						target = 1;
					}
					
					if(StaticData.skill_target_player[cnt]){
						
						if(target > 0){
							if((skill_id >= 100 && skill_id <= 1000)){	//最大HP参照
								target = BattleCardData.getCard_p_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								target = BattleCardData.getCard_p_hp_now(cnt) * DatabaseSkill.waza_power / 100;
							}
							
							target = GameSubMethod.setDamageNow(target, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						}else{
							BattleCardData.setCard_p_hp_now(cnt, 0);
						}
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						// When both sides are targeted at this index, target here is the value the
						// player branch left, which may be a damage amount instead of the roll.
						if(target > 0){
							if((skill_id >= 100 && skill_id <= 1000)){	//最大HP参照
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
									target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * DatabaseSkill.waza_power;
								}else{
									target = BattleCardData.getCard_e_hp_now(cnt) * DatabaseSkill.waza_power / 100;
								}
							}
							
							target = GameSubMethod.setDamageNow(target, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						}else{
							BattleCardData.setCard_e_hp_now(cnt, 0);
						}
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			case 101:	//SP減少＋色変換
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				
				//色変換
				target = col;
								
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
										
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			case 102:	//最大HP割合ダメージ＋コンボ加算
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(BattleCardData.getCard_e_hp_max(cnt) >= 100000){
								target = (BattleCardData.getCard_e_hp_max(cnt) / 100) * DatabaseSkill.waza_power;
							}else{
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				
				// The combo bonus goes to the acting card id. On the player side it also goes to
				// every other living player card; on the enemy side only the acting card gets it.
				if(!player_atk){
					StaticData.battle_e_combo[id] += DatabaseSkill.waza_power;
					
					createEffect(99003, id * 96 - 16, 688);
					
					StaticData.battle_combo_color[BattleCardData.getCard_e_color(id)] = StaticData.battle_e_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(id);
					
					StaticData.battle_combo = 0;
				}else{
					StaticData.battle_p_combo[id] += DatabaseSkill.waza_power;
					
					createEffect(99003, id * 96 - 16, 336);
					
					StaticData.battle_combo_color[BattleCardData.getCard_p_color(id)] = StaticData.battle_p_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(id);
					
					StaticData.battle_combo = 0;
					
					for(int cnt = 0;cnt < 5;cnt++){
						if(cnt != id){
							if(BattleCardData.getCard_p_hp_now(cnt) > 0){
								StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
								
								createEffect(99003, cnt * 96 - 16, 336);
								
								StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
								StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
								
								StaticData.battle_combo = 0;
							}
						}
					}
				}
				break;
			case 103:	//回復＋色変換
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				
				target = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){
						break;
					}
				}				
				break;
			case 104:	//変換したパネル数をコンボに加算
				sound_type = 5;
				
				// The combo bonus starts at 5 and grows by one for each panel converted.
				// Converting 8 panels adds 13 to the acting card's combo.
				temp = 5;
								
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
									temp++;
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
									temp++;
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									temp++;
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									temp++;
								}
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				
				if(!player_atk){
					StaticData.battle_e_combo[id] += temp;
					
					createEffect(99003, id * 96 - 16, 688);
					
					StaticData.battle_combo_color[BattleCardData.getCard_e_color(id)] = StaticData.battle_e_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(id);
					
					StaticData.battle_combo = 0;
				}else{
					StaticData.battle_p_combo[id] += temp;
					
					createEffect(99003, id * 96 - 16, 336);
					
					StaticData.battle_combo_color[BattleCardData.getCard_p_color(id)] = StaticData.battle_p_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(id);
					
					StaticData.battle_combo = 0;
				}
				break;
			case 105:	//回復＋コンボ加算
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
						
											
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
						
						// The enemy side adds combo without updating battle_combo_color or
						// resetting battle_combo.
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
					}
				}
				break;
			case 106:	//回復＋コンボ加算＋色変換
				sound_type = 2;
				
				// Unlike cases 4, 5, 103 and 105, these heals never get the SpSkill 17 bonus.
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
								
				// The combo bonus goes only to the acting card, without touching
				// battle_combo_color.
				if(!player_atk){
					StaticData.battle_e_combo[id] += DatabaseSkill.waza_power;
				}else{
					StaticData.battle_p_combo[id] += DatabaseSkill.waza_power;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}				
				break;
			case 107:	//SP時間付与＋相手SP消去＋色変換
				sound_type = 4;
				
				// Ignores the target flags. Every living card on the acting side gets SP time, and
				// every living card on the other side has its current skill value set to 0.
				for(int cnt = 0;cnt < 5;cnt++){
					if(!player_atk){
						//相手から
						if(BattleCardData.checkEnemyLive(cnt)){
							createEffect(99001, cnt * 96 - 16, 688);
							BattleCardData.addEnemySpTime(cnt, 7, DatabaseSkill.waza_power, 2);
						}
						
						if(BattleCardData.checkPlayerLive(cnt)){
							BattleCardData.setCard_p_skill_now(cnt, 0);
							
							createEffect(99004, cnt * 96 - 16, 336);
							array_card_player.get(cnt).setMovingAnim(4, 16);
						}
					}else{
						//自分から
						if(BattleCardData.checkPlayerLive(cnt)){
							createEffect(99001, cnt * 96 - 16, 336);
							BattleCardData.addPlayerSpTime(cnt, 7, DatabaseSkill.waza_power, 2);
						}
						
						if(BattleCardData.checkEnemyLive(cnt)){
							BattleCardData.setCard_e_skill_now(cnt, 0);
							
							createEffect(99004, cnt * 96 - 16, 688);
							array_card_enemy.get(cnt).setMovingAnim(4, 16);
						}
					}
				}
				
				target = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){
						break;
					}
				}
				break;
			case 108:	//色変換＋パネル生成
				sound_type = 5;
				
				temp = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(temp);
								array_panel.get(cnt2).setUserId(temp);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(temp);
								array_panel.get(cnt2).setUserId(temp);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				
				target = DatabaseSkill.waza_power;
				
				if(target > 10){
					target = 10;
				}
				if(target < 1){
					target = 1;
				}
				
				// Places up to 10 panels of 6. It makes at most two random picks per panel with no
				// front scan, so a panel can be skipped when both picks already show 6.
				for(int cnt = 0;cnt < target;cnt++){
					color = RandomManager.get(7 * 5);
					if(array_panel.get(color).getImageId() != 6){
						array_panel.get(color).loadImage(6);
						array_panel.get(color).setUserId(6);
					}else{
						color = RandomManager.get(7 * 5);
						if(array_panel.get(color).getImageId() != 6){
							array_panel.get(color).loadImage(6);
							array_panel.get(color).setUserId(6);
						}
					}
				}
				break;
				
			case 109:	//脱出
				// The escape counter always rises. The acting card's HP is set to 0, and no sound
				// type is set.
				StaticData.save_sp_boss_escape++;
				
				if(!player_atk){
					BattleCardData.setCard_e_hp_now(id, 0);
				}else{
					BattleCardData.setCard_p_hp_now(id, 0);
				}
				
				break;
				
			case 110:	//前後範囲回復・復活
				sound_type = 6;
				
				// Targets are rebuilt from the acting card's position: id 0 covers slots 0 and 1,
				// id 4 covers 3 and 4, and id 2 covers 1, 2 and 3.
				for(int cnt = 0;cnt < 5;cnt++){
					StaticData.skill_target_player[cnt] = false;
					StaticData.skill_target_enemy[cnt] = false;
				}
				
				//前後範囲指定
				if(!player_atk){
					if(id <= 0){
						StaticData.skill_target_enemy[0] = true;
						StaticData.skill_target_enemy[1] = true;
					}else if(id >= 4){
						StaticData.skill_target_enemy[3] = true;
						StaticData.skill_target_enemy[4] = true;
					}else{
						StaticData.skill_target_enemy[id - 1] = true;
						StaticData.skill_target_enemy[id] = true;
						StaticData.skill_target_enemy[id + 1] = true;
					}
				}else{
					if(id <= 0){
						StaticData.skill_target_player[0] = true;
						StaticData.skill_target_player[1] = true;
					}else if(id >= 4){
						StaticData.skill_target_player[3] = true;
						StaticData.skill_target_player[4] = true;
					}else{
						StaticData.skill_target_player[id - 1] = true;
						StaticData.skill_target_player[id] = true;
						StaticData.skill_target_player[id + 1] = true;
					}
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							// A living player card is set to 1 HP before the heal, so it ends at 1
							// + heal, not at current HP + heal. Living enemy cards heal from their
							// current HP.
							BattleCardData.setCard_p_hp_now(cnt, 1);
							StaticData.setHeal(target, cnt, true);
							
							createEffect(99001, cnt * 96 - 16, 336);
						}else{
							// A dead card is raised from 0 by the heal. With status id 5 the heal
							// is 0, so the card is marked existing while it still has 0 HP.
							if(BattleCardData.getCard_p_hp_now(cnt) < 0){
								BattleCardData.setCard_p_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
							array_card_player.get(cnt).resetThisClass();
							array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
							array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, false);
							
							createEffect(99001, cnt * 96 - 16, 688);
						}else{
							if(BattleCardData.getCard_e_hp_now(cnt) < 0){
								BattleCardData.setCard_e_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
							
							array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
							array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				
				break;
				
			case 111:	//コンボ加算＋フィールドを色ごとに並べ直す
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				
				// Sound type 5 is set after the combo part, so this case always returns 5 when the
				// skill hits.
				sound_type = 5;
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt < 7){
						target = 2;
					}else if(cnt < 14){
						target = 3;
					}else if(cnt < 21){
						target = 4;
					}else if(cnt < 28){
						target = 1;
					}else{
						target = 5;
					}
					array_panel.get(cnt).loadImage(target);
					array_panel.get(cnt).setUserId(target);
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				
				break;
				
			case 112:	//味方コンボ加算＋フィールド変換＋相手SP減少
				
				// First targets every living card on the acting side and clears the other side.
				for(int cnt = 0;cnt < 5;cnt++){
					if(player_atk){
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.skill_target_player[cnt] = true;
						}else{
							StaticData.skill_target_player[cnt] = false;
						}
						
						StaticData.skill_target_enemy[cnt] = false;
					}else{
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.skill_target_enemy[cnt] = true;
						}else{
							StaticData.skill_target_enemy[cnt] = false;
						}
						
						StaticData.skill_target_player[cnt] = false;
					}
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				
				//色変換
				if(GameData.savedata_puzzle_change){
					color = 7;
				}else{
					color = 0;
					StaticData.battle_drop_reset_skip++;
				}
				
				// Even indices become 7 when savedata_puzzle_change is set, otherwise 0, in which
				// case battle_drop_reset_skip was raised just above.
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt % 2 == 0){
						array_panel.get(cnt).loadImage(color);
						array_panel.get(cnt).setUserId(color);
					}
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				
				//相手側の生存者を対象にする
				for(int cnt = 0;cnt < 5;cnt++){
					// Targets are switched to the living cards of the other side for the SP drain.
					// They stay that way after return, while the *_skill copies keep the original
					// targets.
					if(!player_atk){
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.skill_target_player[cnt] = true;
						}else{
							StaticData.skill_target_player[cnt] = false;
						}
						
						StaticData.skill_target_enemy[cnt] = false;
					}else{
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.skill_target_enemy[cnt] = true;
						}else{
							StaticData.skill_target_enemy[cnt] = false;
						}
						
						StaticData.skill_target_player[cnt] = false;
					}
				}
				
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
				
			case 113:
				
				//存在している人物の属性の種類数でコンボ加算量変化
				sound_type = 3;
				
				// Counts the distinct colors 1 to 5 among living targeted cards. Colors 1, 1 and 3
				// count as 2, so power 10 adds 20 combo.
				boolean c_b = false,c_r = false,c_y = false,c_g = false,c_p = false;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							if(BattleCardData.getCard_p_color(cnt) == 1){
								c_b = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 2){
								c_r = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 3){
								c_y = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 4){
								c_g = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 5){
								c_p = true;
							}
						}
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							
							if(BattleCardData.getCard_e_color(cnt) == 1){
								c_b = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 2){
								c_r = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 3){
								c_y = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 4){
								c_g = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 5){
								c_p = true;
							}
						}
					}
				}
				
				temp = 0;
				
				if(c_b){
					temp++;
				}
				if(c_r){
					temp++;
				}
				if(c_y){
					temp++;
				}
				if(c_g){
					temp++;
				}
				if(c_p){
					temp++;
				}
				
				if(temp > 5){
					temp = 5;
				}
				// With no living target the count is raised to 1, so the bonus is never below one
				// times waza_power.
				if(temp < 1){
					temp = 1;
				}
				
				temp = temp * DatabaseSkill.waza_power;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += temp;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += temp;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			
			case 114:	//中央以外の範囲回復・復活
				sound_type = 6;
				
				// Targets all slots of the acting side except index 2.
				for(int cnt = 0;cnt < 5;cnt++){
					StaticData.skill_target_player[cnt] = false;
					StaticData.skill_target_enemy[cnt] = false;
				}
				
				//範囲指定
				if(!player_atk){
					StaticData.skill_target_enemy[0] = true;
					StaticData.skill_target_enemy[1] = true;
					StaticData.skill_target_enemy[3] = true;
					StaticData.skill_target_enemy[4] = true;
				}else{
					StaticData.skill_target_player[0] = true;
					StaticData.skill_target_player[1] = true;
					StaticData.skill_target_player[3] = true;
					StaticData.skill_target_player[4] = true;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, true);
							
							createEffect(99001, cnt * 96 - 16, 336);
						}else{
							if(BattleCardData.getCard_p_hp_now(cnt) < 0){
								BattleCardData.setCard_p_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
							array_card_player.get(cnt).resetThisClass();
							array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
							array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, false);
							
							createEffect(99001, cnt * 96 - 16, 688);
						}else{
							if(BattleCardData.getCard_e_hp_now(cnt) < 0){
								BattleCardData.setCard_e_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
							
							array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
							array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				
				break;
								
			case 115:	//ダメージ＋属性変更
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						}
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
						
						// The new color comes from RandomManager.get(5) + 1. If it equals the
						// current color, the color advances by one and wraps from 5 to 1, so color
						// 5 rolled as 5 becomes 1.
						temp = RandomManager.get(5) + 1;
						
						if(temp == BattleCardData.getCard_p_color(cnt)){
							BattleCardData.setCard_p_color(cnt, BattleCardData.getCard_p_color(cnt) + 1);
							
							if(BattleCardData.getCard_p_color(cnt) > 5){
								BattleCardData.setCard_p_color(cnt, 1);
							}
						}else{
							BattleCardData.setCard_p_color(cnt, temp);
						}
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						}
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
						
						temp = RandomManager.get(5) + 1;
						
						if(temp == BattleCardData.getCard_e_color(cnt)){
							BattleCardData.setCard_e_color(cnt, BattleCardData.getCard_e_color(cnt) + 1);
							
							if(BattleCardData.getCard_e_color(cnt) > 5){
								BattleCardData.setCard_e_color(cnt, 1);
							}
						}else{
							BattleCardData.setCard_e_color(cnt, temp);
						}
					}
				}
				break;
										
			case 116:	//全パネルを指定色に
				sound_type = 5;
								
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					// waza_power is used directly as the image id for all 35 panels.
					array_panel.get(cnt).loadImage(DatabaseSkill.waza_power);
					array_panel.get(cnt).setUserId(array_panel.get(cnt).getImageId());
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(array_panel.get(cnt).getUserId() > 0){
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getUserId();
					}else{
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
					}
				}
				break;
				
			case 117:	//コンボ加算＋SP時間付与
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						// SP time uses fixed arguments 7, 5 and 2 here, not waza_power as in case
						// 107.
						BattleCardData.addPlayerSpTime(cnt, 7, 5, 2);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						BattleCardData.addEnemySpTime(cnt, 7, 5, 2);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			}
			
			// A skill that did not hit always reports -1, whatever sound the case chose.
			if(!StaticData.battle_skill_hit){
				sound_type = -1;
			}
		
			// Returns the sound type chosen by the case. It is 0 for case 109 and for any
			// waza_type not listed, and -1 whenever the skill did not hit.
			return sound_type;
		}
	
}
