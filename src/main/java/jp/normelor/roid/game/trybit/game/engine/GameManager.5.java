package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.CardEnemyInterface;
import jp.normelor.roid.game.trybit.game.object.CardPlayerInterface;
import jp.normelor.roid.game.trybit.game.object.EffectInterface;
import jp.normelor.roid.game.trybit.game.object.EnemyShotInterface;
import jp.normelor.roid.game.trybit.game.object.ItemInterface;
import jp.normelor.roid.game.trybit.game.object.PanelInterface;
import jp.normelor.roid.game.trybit.game.object.PlayerShotInterface;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GameManager implements ObjectCode{

	
	
	
	/**
	 * All lists are static and shared by every caller, and they must exist before any method here
	 * runs.
	 */
	public static ArrayList<ObjectInterface> array_shot_player; // 自機攻撃弾配列
	public static ArrayList<ObjectInterface> array_shot_enemy; // 敵攻撃弾配列
	public static ArrayList<ObjectInterface> array_card_player; // 自機キャラクター配列
	public static ArrayList<ObjectInterface> array_card_enemy; // 敵キャラクター配列
	public static ArrayList<ObjectInterface> array_effect; // エフェクト配列
	public static ArrayList<ObjectInterface> array_item; // アイテム配列
	public static ArrayList<ObjectInterface> array_panel; // パネル配列

	public static Stage array_stage; // ステージ背景

	
	// --------------------------------------------------------------//
	// ダメージ処理
	// --------------------------------------------------------------//
	public static void checkDamage(boolean e_atk, boolean e_def, int atk_id,
			int def_id, int tama_size) {
		// Applies one hit between card slots 0-4; ids outside that range are logged and ignored.
		// Only mixed sides do anything: if e_atk equals e_def the method returns without a change.
		// tama_size selects the hit kind: negative, zero or positive.
		if (atk_id < 0 || atk_id > 4) {
			DebugLog.e("checkDamage ATK ID Error!");
			return;
		}
		if (def_id < 0 || def_id > 4) {
			DebugLog.e("checkDamage DEF ID Error!");
			return;
		}

		int combo = 1;
		int damage;

		// プレイヤーが攻撃 -> 敵がダメージ
		if (e_atk == false && e_def == true) {
			// combo comes from the defender's damage count, scaled down when tama_size is not
			// zero. A count of 40 gives combo 5 when negative, 10 when positive and 40 when zero.
			if (tama_size < 0) {
				combo = array_card_enemy.get(def_id).getDamageCount()/8;
			} else if (tama_size > 0) {
				combo = array_card_enemy.get(def_id).getDamageCount()/4;
			} else {
				combo = array_card_enemy.get(def_id).getDamageCount();
			}
			// 攻撃力計算
			damage = GameSubMethod.getDamage(
					BattleCardData.getCard_p_atk(atk_id),
					BattleCardData.getCard_e_def(def_id),
					BattleCardData.getCard_p_color(atk_id),
					BattleCardData.getCard_e_color(def_id),
					BattleCardData.getCard_e_hp_max(def_id), combo, true,
					BattleCardData.getCard_p_lv(atk_id),
					BattleCardData.getCard_p_status_sp(atk_id),
					StaticData.battle_e_damage[def_id]);
			// Positive tama_size adds 4 and multiplies, and the factor falls as the enemy's damage
			// count rises. A base of 20 at count 5 gives 288; at count 40 it gives 24.
			if (tama_size > 0) {
				if (array_card_enemy.get(def_id).getDamageCount() < 10) {
					damage = (damage + 4) * 12;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 15) {
					damage = (damage + 4) * 10;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 20) {
					damage = (damage + 4) * 8;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 25) {
					damage = (damage + 4) * 6;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 30) {
					damage = (damage + 4) * 4;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 35) {
					damage = (damage + 4) * 2;
				} else {
					damage = (damage + 4) * 1;
				}

				// tamaダメージカット
			} else if (tama_size < 0) {
				if (GameData.savedata_puzzle_change == false) {
					if (damage > 10) {
						// Only hits above 10 are cut here, e.g. 30 becomes 11.
						damage = (damage / 3) + 1;
					}
				} else {
					damage = (damage / 2) + 2;
				}
			} else {
				if (GameData.savedata_puzzle_change == false) {
					if (damage > 100) {
						// Keeps 90 percent of hits above 100, e.g. 250 becomes 225.
						damage = damage - (damage / 10);
					}
				}
			}

			// ギルドイベント
			if (StaticData.guild_event_battle == true
					&& GameData.savedata_guild_event_type == 3) {
				// Guild event type 3 divides by a tier taken from the damage itself: 1200 gives
				// 40, 300 gives 30, 50 gives 10.
				if (damage > 1000) {
					damage = damage / 30;
				} else if (damage > 500) {
					damage = damage / 20;
				} else if (damage > 100) {
					damage = damage / 10;
				} else {
					damage = damage / 5;
				}
			}

			// ダメージセット
			GameSubMethod.finalCheckDamage(damage, true, atk_id, def_id, 0,
					false, combo);

			// ReceiveAnimation
			array_card_enemy.get(def_id).setMovingAnim(0, 10);
			return;
		}

		// 敵が攻撃 -> プレイヤーがダメージ
		if(e_atk == true && e_def == false) {
			if(tama_size < 0){
				// The caps hold combo at 75 for negative tama_size and at 50 for positive.
				combo = array_card_player.get(def_id).getDamageCount()/4;
				if(combo > 75){
					combo = 75;
				}
			}else if(tama_size > 0){
				combo = array_card_player.get(def_id).getDamageCount();
				if(combo > 50){
					combo = 50;
				}
			}else{
				combo = array_card_player.get(def_id).getDamageCount();
			}
			// 攻撃力計算
			damage = GameSubMethod.getDamage(BattleCardData.getCard_e_atk(atk_id),BattleCardData.getCard_p_def(def_id),
					BattleCardData.getCard_e_color(atk_id),BattleCardData.getCard_p_color(def_id),
					BattleCardData.getCard_p_hp_max(def_id), combo, false, 
					BattleCardData.getCard_p_lv(def_id),
					BattleCardData.getCard_e_status_sp(atk_id), StaticData.battle_p_damage[def_id]);

			// tamaダメージカット
			if(StaticData.active_skill_enemy < 0){
				// This whole cut block runs only while active_skill_enemy is negative.
				if(tama_size > 0){
					if(damage < 500){
						damage = (damage + 9)*5;
					}else if(damage < 1000){
						damage = (damage + 9)*4;
					}else if(damage < 2000){
						damage = (damage + 9)*3;
					}else{
						damage = (damage + 9)*2;
					}

					// The three steps run in order, each compressing what the one before left. A
					// base of 600 becomes 2436, then 2218, then 2554; with puzzle_change it goes
					// on to 1966 and then 1561.
					if(damage > 1000){
						damage = (damage/2) + 1000;
					}
					if(damage > 2000){
						damage = (damage/4) + 2000;
					}
					if(damage > 3000){
						damage = (damage/8) + 3000;
					}
					if(GameData.savedata_puzzle_change){
						if(damage > 500){
							damage = damage - (damage/4) + 50;
						}
						if(damage > 1500){
							damage = damage - (damage/3) + 250;
						}
						if(damage > 2500){
							damage =  damage - (damage/2) + 500;
						}
					}
				}else if(StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3 ){
					// Positive tama_size never reaches here, so this branch only sees zero or
					// negative.
					if(tama_size < 0 && damage > 50 ){
						damage -= damage/4;
					}
				}else if(tama_size < 0){
					if(GameData.savedata_puzzle_change){
						if(damage > 10 ){
							damage = (damage /3 ) + 1;
						}
					}else {
						damage = (damage /2 ) + 2 ;
					}
				}else{
					if(GameData.savedata_puzzle_change){
						if(damage > 100){
							damage = damage - (damage/5) - 25;
						}
						if(damage > 500){
							damage =  damage - (damage/10) - 100;
						}
					}
				}

			}

			// ギルドイベント
			if(StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3){
				// Hits above 500 are halved first, then every hit is scaled up, most strongly at
				// the small end: 600 becomes 550 and then 1101, while 40 becomes 215.
				if(damage > 500){
					damage = (damage / 2) + 250;
				}
				if(damage > 200){
					damage = (damage * 2) + 1;
				}else if(damage > 100){
					damage = (damage * 3) + 5;
				}else if(damage > 50){
					damage = (damage * 4) + 10;
				}else{
					damage = (damage * 5) + 15;
				}
			}

			// 防御
			if(def_id >= 0 && def_id < 5){
				// Hits above 100 shrink as the slot's accumulated damage climbs past 1/7, 1/5,
				// 1/4, 1/3 and 1/2 of max HP. With max HP 700, accumulated damage up to 100 leaves
				// the hit whole, 120 cuts it by 10 percent, and anything over 350 quarters it.
				// Hits of 100 or less are raised instead, by half or doubled.
				if(damage > 100){ // 防御幅
					int nowp = BattleCardData.getCard_p_hp_max(def_id)/7 ;
					if(StaticData.battle_p_damage[def_id]> nowp){ 
						nowp = BattleCardData.getCard_p_hp_max(def_id)/5 ;
						if(StaticData.battle_p_damage[def_id] > nowp){
							nowp = BattleCardData.getCard_p_hp_max(def_id)/4 ;
							if(StaticData.battle_p_damage[def_id] > nowp){
								nowp = BattleCardData.getCard_p_hp_max(def_id)/3 ;
								if(StaticData.battle_p_damage[def_id] > nowp){
									nowp = BattleCardData.getCard_p_hp_max(def_id)/2 ;
									if(StaticData.battle_p_damage[def_id] > nowp){
										damage = (damage / 4 ) + 1 ;
									}else{
										damage = (damage / 2 ) + 1 ;
									}
								}else{
									damage = damage - (damage / 3 ) ;
								}
							}else{
								damage = damage - (damage / 5 );
							}
						}else{
							damage = damage - (damage / 10 );
						}
					}
				}else{
					if(GameData.savedata_puzzle_change){
						damage = damage + (damage / 2 );
					}else{
						damage = damage * 2 ;
					}
				}
			}

			// ダメージ設定
			GameSubMethod.finalCheckDamage(damage, false, def_id, atk_id, 0,
					false, combo);

			// finalCheckDamage takes the player slot before the enemy slot on both paths, hence
			// def_id comes first above. For positive tama_size, a card_id of 300 in this slot
			// passes a further -81 to addPlayerHP after the hit, adds 81 to battle_p_damage and
			// clears the damage timers. savedata_deck_data is one-based; 0 means an empty slot.
			if(tama_size > 0){
				if(GameData.savedata_deck_data[def_id] > 0){
					int c = GameData.savedata_deck_data[def_id] - 1;
					// ダメージ超回復
					if(GameData.savedata_card[c].card_id == 300){
						damage = 81;
						BattleCardData.addPlayerHP(def_id, -81);
						StaticData.battle_p_damage[def_id] = StaticData.battle_p_damage[def_id] + damage;
						StaticData.battle_p_damage_time[def_id] = 0;
						StaticData.battle_p_damage_old[def_id] = 0;
						StaticData.battle_p_damage_time_old[def_id] = 0;
					}
				}
			}

			// ReceiveAnimation
			array_card_player.get(def_id).setMovingAnim(0, 10);
			return;
		}
		return;
	}

	/**
	 * xy indexes a 7-column grid of 66-pixel cells, with row 0 given the largest y; xy 0-34 covers
	 * the five rows. xy 9 gives column 2 and row 1, so x is 143 and y is 202 before the 96 offset.
	 */
	public static void dropEffectDrop(int eff_id, int xy) {
		int x = (xy % 7) * 66 + 11 ;
		int y = (4-(xy / 7)) * 66 + 4 ;

		x = x - 96;
		y = y - 96;


		// ドロップエフェクト (99011-99015: 色別, 99001: 通常)
		switch(eff_id){
		case 1:
			GameManager.createEffect(99011, x, y);
			break;
		case 2:
			GameManager.createEffect(99012, x, y);
			break;
		case 3:
			GameManager.createEffect(99013, x, y);
			break;
		case 4:
			GameManager.createEffect(99014, x, y);
			break;
		case 5:
			GameManager.createEffect(99015, x, y);
			break;
		default:
			// The plain effect is placed 64 pixels further on both axes than the colored ones.
			x = x + 64;
			y = y + 64;
			GameManager.createEffect(99001, x, y);

			break;

		}
	}
	

	// プレイヤーDropEffect発生
	public static void dropEffectPlayer(int index) {
		// Slots are 96 pixels apart. Codes 11-15 pick the colored effects and 16 the plain one at
		// its own offset; any other value draws nothing. The flag is cleared either way, so each
		// request fires once.
		int x = (index * 96) - 64 - 16;
		int y = 272;
		switch (StaticData.battle_p_effect[index]) {
		// ドロップ発生
		case 11:
			GameManager.createEffect(99011, x, y);
			break;
		case 12:
			GameManager.createEffect(99012, x, y);
			break;
		case 13:
			GameManager.createEffect(99013, x, y);
			break;
		case 14:
			GameManager.createEffect(99014, x, y);
			break;
		case 15:
			GameManager.createEffect(99015, x, y);
			break;
		case 16:
			x = (index * 96) - 16;
			y = 336;
			GameManager.createEffect(99001, x, y);
			break;
		}

		StaticData.battle_p_effect[index] = 0;
	}

	// 敵DropEffect発生
		public static void dropEffectEnemy(int index) {
			// Mirrors dropEffectPlayer, using the enemy row's y and battle_e_effect.
			int x = (index * 96) - 64 - 16;
			int y = 624;
			switch (StaticData.battle_e_effect[index]) {
			// ドロップ発生
			case 11:
				GameManager.createEffect(99011, x, y);
				break;
			case 12:
				GameManager.createEffect(99012, x, y);
				break;
			case 13:
				GameManager.createEffect(99013, x, y);
				break;
			case 14:
				GameManager.createEffect(99014, x, y);
				break;
			case 15:
				GameManager.createEffect(99015, x, y);
				break;
			case 16:
				x = (index * 96) - 16;
				y = 688;
				GameManager.createEffect(99001, x, y);
				break;
			}
	
			StaticData.battle_e_effect[index] = 0;
		}

	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// オブジェクト操作
	// --------------------------------------------------------------//
	// --------------------------------------------------------------//


	/**
	 * 敵の弾を全削除します
	 */
	public static void deleteAllTarget(){
		// removeAll with the list itself as argument empties it.
		GameManager.array_shot_enemy.removeAll(GameManager.array_shot_enemy);
	}

	/**
	 * Sorts an object into its list by getObjectCode(). The cast must match the code, or it throws
	 * ClassCastException. Code 1000 replaces the single stage rather than adding to a list; a code
	 * with no match is only logged and the object is dropped.
	 */
	public static void addList(ObjectInterface object){
		int code = object.getObjectCode();

		switch(code){
		case 101: // 敵攻撃弾
			GameManager.array_shot_enemy.add((EnemyShotInterface) object);
			break;
		case 102: // 自機攻撃弾
			GameManager.array_shot_player.add((PlayerShotInterface) object);
			break;
		case 1000: // ステージ背景
			GameManager.array_stage = (Stage) object;
			break;
		case 1005: // アイテム
			GameManager.array_item.add((ItemInterface) object);
			break;
		case 2000: // 敵キャラクター
			GameManager.array_card_enemy.add((CardEnemyInterface) object);
			break;
		case 2001: // 自機キャラクター
			GameManager.array_card_player.add((CardPlayerInterface) object);
			break;
		case 2002: // パネル
			GameManager.array_panel.add((PanelInterface) object);
			break;
		default:
			// エフェクト
			if (code >= 99000 && code <= 99999) {
				GameManager.array_effect.add((EffectInterface) object);
			} else {
				DebugLog.e("*** OVERRIDE CHECK -> getObjectCode() ***");
			}
			break;
		}
	}



	/**
	 * Prunes invisible objects from the shot, effect and item lists; the card and panel lists are
	 * left alone. cnt steps back after each removal so the element that shifted into that index is
	 * still checked.
	 */
	public static void checkAllRemove(){
		int cnt = 0;

		// === 削除 === //
		for(cnt = 0;cnt < GameManager.array_shot_player.size();cnt++){
			if(GameManager.array_shot_player.get(cnt).isVisible() == false){
				GameManager.array_shot_player.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_shot_enemy.size();cnt++){
			if(GameManager.array_shot_enemy.get(cnt).isVisible() == false){
				GameManager.array_shot_enemy.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_effect.size();cnt++){
			if(GameManager.array_effect.get(cnt).isVisible() == false){
				GameManager.array_effect.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_item.size();cnt++){
			if(GameManager.array_item.get(cnt).isVisible() == false){
				GameManager.array_item.remove(cnt);
				cnt--;
			}
		}
		// =============== //
	}

	public static void enemyShotRemoveALL() {
		GameManager.array_shot_enemy.removeAll(GameManager.array_shot_enemy);
	}


	/**
	 * クローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 */
	public static void directCreate(int object_code, int image_id){
		// Here image_id also serves as the clone id. Every create variant configures the object
		// and calls start() before adding it to a list.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * 座標指定してクローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 */
	public static void directCreate(int object_code, int image_id, float x,float y ){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * 座標と速度指定してクローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 * @param spd 速度
	 * @param angle 角度
	 */
	public static void directCreate(int object_code, int image_id, float x,float y, float spd, float angle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * エフェクトを即時作成します
	 * @param object_code オブジェクト番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 */
	public static void createEffect(int object_code, float x,float y){
		// Skips addList and loadImage, so object_code must yield an EffectInterface or the cast
		// throws.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,0);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.array_effect.add((EffectInterface) object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 */
	public static void create(int object_code, int object_id, int image_id){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y ){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param angle イメージ角度
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y,float angle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setMoveTo(x, y, 0);
		object.setAngle(angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します(ホーミング用)
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param angle イメージ角度
	 * @param target_x ターゲットx座標
	 * @param target_y ターゲットy座標
	 * @param color カラーID
	 */
	public static void createHomingShot(int object_code, int object_id, int image_id, float x,float y,float angle, int target_x , int target_y , int atk_id, int def_id , int color){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setAngle(angle);
		object.setHomingTargetPos(target_x, target_y,atk_id,def_id, color);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param spd 弾のスピード
	 * @param angle 弾の角度
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd, float angle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd,angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param spd 弾のスピード
	 * @param angle 弾の角度
	 * @param vSpd 速度変化値
	 * @param vAngle 角度変化値
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.start();
		GameManager.addList(object);
	}

	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle, float basic_spd){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.setBasicSpd(basic_spd);
		object.start();
		GameManager.addList(object);
	}

	public static void createItem(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.start();
		GameManager.addList(object);
	}

	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// タッチ操作
	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// [タッチダウン] 操作
	public static void touchDown(int touch_id, int x, int y) {
		// Any extra pointer (touch_id above 0) counts as a release. While puzzle_change holds in
		// position 1 with pzdr_can_not_touch set, presses are ignored. Otherwise, as long as
		// next_drop_touch_finish is false, a press during a panel touch ends it and any other
		// press is treated as a move.
		if(touch_id > 0){
			GameManager.touchUp(x, y);
			return;
		}

		// ドロップ削除時 パネルタッチ不可 Otherwise
		if (GameData.savedata_puzzle_change && 
				StaticData.battle_pos_id == 1 && GameData.pzdr_can_not_touch == true) {

		} else {
			// 通常戦闘
			if (StaticData.battle_pos_id == 2
					|| StaticData.battle_pos_id == 1) {
				// 全Drop消去してない場合のみ
				if (StaticData.next_drop_touch_finish == false) {
					// パネルタッチ時操作
					if (GameData.pzdr_touch_now) {
						GameManager.touchUp(x, y);
						return;
					} else {
						GameManager.touchMove(x, y);
						return;
					}
				}
			}
		}
	}


	// [ムーブ] 操作
	public static void touchMove(int x, int y){

		// ドロップ削除時 パネルタッチ不可 Otherwise
		if(GameData.savedata_puzzle_change&& 
				StaticData.battle_pos_id == 1 && GameData.pzdr_can_not_touch == true){

		}else{
			// 通常戦闘
			if( StaticData.battle_pos_id == 2
					|| StaticData.battle_pos_id == 1 ){


				//パズル変更状態でパネルタッチ中に時間切れの場合
				if(GameData.savedata_puzzle_change && GameData.pzdr_touch_now == true && StaticData.touch_down_time_now >= StaticData.touch_down_time_max){
					// On timeout the counter is pinned at its maximum before the touch is ended.
					StaticData.touch_down_time_now = StaticData.touch_down_time_max;
					GameManager.touchUp(x, y);
					return;
				}

				// パネルエリア操作
				if(y > 338 ){
					// コンボ中は即時パネル操作
					if(StaticData.battle_combo > 0){
						GameManager.touchUp(x, y);
						return;
					}


					// 直前がパネル移動ではない場合のみ
					if(y < 444 && GameData.pzdr_touch_now == false){

						// Cleared first so a tap on a dead card leaves no skill selected. Columns
						// are 96 pixels wide with slot 0 at the left, and any x from 384 up falls
						// to slot 4.
						StaticData.active_skill_player = -1;
						// スキルアクティブ選択
						if(x < 96){
							if(BattleCardData.checkPlayerLive(0)){
								StaticData.active_skill_player = 0;
							}
						}else if(x < 192){ 
							if(BattleCardData.checkPlayerLive(1)){
								StaticData.active_skill_player = 1;
							}
						}else if(x < 288){
							if(BattleCardData.checkPlayerLive(2)){
								StaticData.active_skill_player = 2;
							}
						}else if(x < 384){
							if(BattleCardData.checkPlayerLive(3)){
								StaticData.active_skill_player = 3;
							}
						}else{
							if(BattleCardData.checkPlayerLive(4)){
								StaticData.active_skill_player = 4;
							}
						}

						if(StaticData.active_skill_player >= 0){
							StaticData.active_skill_id =  BattleCardData.getCard_p_skill_id(StaticData.active_skill_player);
							DatabaseSkill.resetSkill(StaticData.active_skill_id) ;
						}else{
							StaticData.active_skill_id = 0;
						}

					}else{
						StaticData.active_skill_id = 0;
					}

					// 上部パネル操作
				} else {
					// パネル選択
					if(Collision.dropCollision(GameManager.array_panel, x-16, y-16, 2.0F)){ 
						StaticData.active_skill_id = 0;
					}
				}
			}
		}
	}

}
