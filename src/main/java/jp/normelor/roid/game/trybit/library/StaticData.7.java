package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

/**
 * Builds stage scripts as strings of tagged commands. Each call overwrites the shared static boss
 * and stage fields below.
 */
public class StaticData {

	public static int stage_boss_id[] = new int[5];
	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_sp_party_cnt = 0;
	public static int save_gevent_boss_id = 0;
	public static int save_sp_boss_id_all[] = new int[5];
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;

	public static String resetStageAdventCirno(String text_code, int now_floor) {

		String text = "";
		text += "<TRYBITSOFT[" + text_code + "]>";

		//スぺステータスの算出
		save_sp_stage_lv = 0;
		save_sp_party_cnt = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				// Deck slots hold a card index plus one. Zero or less marks an empty slot and is
				// skipped, and cards whose exist flag is false add nothing.
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					save_sp_party_cnt ++;
					save_sp_stage_lv += GameData.savedata_card[d].status_lv_now;
				}
			}
		}
		// This guard keeps an empty deck from dividing by zero.
		if(save_sp_party_cnt > 0){
			save_sp_stage_lv = (save_sp_stage_lv / save_sp_party_cnt) + 1;
		}
		save_sp_stage_lv += RandomManager.get(save_sp_stage_lv+1);
		save_sp_stage_lv += (10) + save_sp_party_cnt;

		save_sp_stage_lv = 500;
		save_sp_stage_text = "";
		save_gevent_boss_id = 300;
		//ボスIDの設定
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = save_gevent_boss_id;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		//ボス専用設定コマンド
		text += "<BOSS:BGM:16>";								//ボス用BGM
		text += "<BOSS:UP:ATK:9>";								//ボスの攻撃アップ量
		text += "<BOSS:UP:DEF:9>";								//ボスの防御アップ量
		// This call loads the card into DatabaseCard's static fields, so it must run before
		// card_color is read.
		DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
		text += "<BOSS:COLOR:0,0," + DatabaseCard.card_color + ",0,0>";	//ボスの属性に応じた色指定
		text += "<BOSS:ID:" + save_sp_boss_id_all[0] + "," + save_sp_boss_id_all[1] + "," + save_sp_boss_id_all[2] + "," + save_sp_boss_id_all[3] + "," + save_sp_boss_id_all[4] + ">";	//ボスのステージ内容
  		// Slot 2 holds the only nonzero boss id.
  		for(int nn=0;nn<5;nn++){ stage_boss_id[nn] = save_sp_boss_id_all[nn]; }

		//エネミーステータスの調整
		save_sp_boss_plus_lv = 0;
		save_sp_boss_plus_skill = 0;

		int stage_max = 9;
		//STAGE設定コマンド
		text += "<STAGE:MAX:" + stage_max + ">"; 				//ステージ総数の指定（マップの最大数ではない）
		text += "<STAGE:BG:" + text_code + ".sec>";				//ステージの背景指定
		int num = 3;
		text += "<STAGE:SPEED:" + num + ">"; 					//ステージの速度
		text += "<STAGE:MINLV:" + 9 + ">"; 						//敵キャラのレベルの範囲指定
		text += "<STAGE:MAXLV:" + 9 + ">"; 
		text += "<STAGE:AILV:4>"; 								//ステージの素地レベル
		text += "<STAGE:AILV:BOSS:5>"; 							//ボスのみの素地レベル
		text += "<STAGE:EXP:999>";								//獲得経験値
		num = 1;
		text += "<STAGE:RETRY:" + num + ">"; 					//リトライ設定
		//敵キャラ設定コマンド
		int hp = 0, atk = 0, def = 0, hel = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					hp += GameData.savedata_card[d].status_hp_now;
					atk += GameData.savedata_card[d].status_atk;
					def += GameData.savedata_card[d].status_def;
					hel += GameData.savedata_card[d].status_int;
				}
			}
		}
		// Enemy HP scales with the floor. For example, a party HP sum of 1200 on floor 3 gives
		// 1200*3+2500 = 6100. Defense ignores the party and is fixed at 250.
		hp = hp * (now_floor) + (2500);
		atk += (500);
		def = (250);
		hel += (150);
		text += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
		text += "<E1:ID:62,50,78,33,48,114,121,200>";
		int xhp = hp*15;
		int xatk = atk*15;
		// Base def is 250, so any floor above zero hits the cap and yields 250.
		int xdef = def+now_floor;
		int xhel = hel*2;
		if(xdef > 250)xdef = 250;
		text += "<E2:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E2:ID:67,55,83,38,53,128,126,205>";
		xhp = hp*25;
		xatk = atk*30;
		// The cap makes this 500 for any floor that isn't negative.
		xdef = now_floor + (500);
		xhel = hel*5;
		if(xdef > 500)xdef = 500;
		text += "<E3:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E3:ID:259>";
		//ボスキャラステータス設定コマンド
		text += "<BOSS:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		xhp = 999999;
		xatk = 9999;
		xdef = 500;
		xhel = 999;
		text += "<BOSS:STAT:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<BOSS:PNG:NULL>";		//ボス画像の指定
		// The card data is reloaded for the event boss so that skill_id matches
		// save_gevent_boss_id.
		DatabaseCard.getDataFromID(save_gevent_boss_id);
		num = DatabaseCard.skill_id;
		text += "<BOSS:SKILL:" + num + ">";
		text += "<BOSS:SKILL:RANDOM:" + num + ">";
		text += "<BOSS:SKILL:DANGER:" + num + ">";
		//ドロップ設定コマンド
		text += "<GET:CARD:RANDOM:100>"; //ランダムレアドロップ
		// The guaranteed drop lists the boss id ten times.
		text += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">"; //確定ドロップ
		//繰り返し再生設定
		text += "<AUTO:BG:LOOP:1>"; //背景ループ
		//終了
		return text;
	}

	public static String resetStageOneTimeQuest(String text_code, int now_boss_id) {

		String text = "";
		text += "<TRYBITSOFT[" + text_code + "]>";

		//スぺステータスの算出
		save_sp_stage_lv = 0;
		save_sp_party_cnt = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					save_sp_party_cnt ++;
					save_sp_stage_lv += GameData.savedata_card[d].status_lv_now;
				}
			}
		}
		if(save_sp_party_cnt > 0){
			save_sp_stage_lv = (save_sp_stage_lv / save_sp_party_cnt) + 1;
		}
		save_sp_stage_lv += RandomManager.get(save_sp_stage_lv+1);
		save_sp_stage_lv += (10) + save_sp_party_cnt;

		save_sp_stage_lv = 500;
		save_sp_stage_text = "";
		save_gevent_boss_id = now_boss_id;
		//ボスIDの設定
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = save_gevent_boss_id;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		//ボス専用設定コマンド
		DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
		text += "<BOSS:COLOR:0,0," + DatabaseCard.card_color + ",0,0>";	//ボスの属性に応じた色指定
		text += "<BOSS:ID:" + save_sp_boss_id_all[0] + "," + save_sp_boss_id_all[1] + "," + save_sp_boss_id_all[2] + "," + save_sp_boss_id_all[3] + "," + save_sp_boss_id_all[4] + ">";	//ボスのステージ内容
  		for(int nn=0;nn<5;nn++){ stage_boss_id[nn] = save_sp_boss_id_all[nn]; }

		//エネミーステータスの調整
		save_sp_boss_plus_lv = 0;
		save_sp_boss_plus_skill = 0;

		// The stage count is 3 plus a random offset, so it can differ on every call.
		int stage_max = RandomManager.get(3)+3;
		//STAGE設定コマンド
		text += "<STAGE:MAX:" + stage_max + ">"; 				//ステージ総数の指定（マップの最大数ではない）
		text += "<STAGE:BG:" + text_code + ".sec>";				//ステージの背景指定
		text += "<STAGE:BGM:37>";								//ステージ用BGM
		int num = 0;
		text += "<STAGE:SPEED:" + num + ">"; 					//ステージの速度
		text += "<STAGE:MINLV:" + 3 + ">"; 						//敵キャラのレベルの範囲指定
		text += "<STAGE:MAXLV:" + 7 + ">"; 
		text += "<STAGE:AILV:4>"; 								//ステージの素地レベル
		text += "<STAGE:AILV:BOSS:5>"; 							//ボスのみの素地レベル
		text += "<STAGE:EXP:1000>";								//獲得経験値
		num = 1;
		text += "<STAGE:RETRY:" + num + ">"; 					//リトライ設定
		//敵キャラ設定コマンド
		int hp = 0, atk = 0, def = 0, hel = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					hp += GameData.savedata_card[d].status_hp_now;
					atk += GameData.savedata_card[d].status_atk;
					def += GameData.savedata_card[d].status_def;
					hel += GameData.savedata_card[d].status_int;
				}
			}
		}
		// E1 HP is fixed at 1500 and ignores the party. Attack and intelligence still add the
		// party sums.
		hp = 1500;
		atk += 1000;
		def = (250);
		hel += (150);
		text += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
		text += "<E1:ID:1,2,3,4,5>";
		int xhp = hp*3;
		int xatk = atk*10;
		// Since def is 250, this gives 750, which the cap cuts back to 250.
		int xdef = def+500;
		int xhel = hel*2;
		if(xdef > 250)xdef = 250;
		text += "<E2:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E2:ID:6,7,8,9,10>";
		xhp = hp*15;
		xatk = atk*25;
		xdef = def*2;
		xhel = hel*5;
		if(xdef > 500)xdef = 500;
		text += "<E3:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		// The boss level-up line that follows reuses these E3 values, so it must stay before the
		// boss-id branch overwrites them.
		text += "<E3:ID:38>";
		//ボスキャラステータス設定コマンド
		text += "<BOSS:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		//BOSSのステータス（ワンクエ）
		if(save_gevent_boss_id == 299){
			xhp = 514000;
			xatk = 10000;
			xdef = 514;
			xhel = 514;
		}else if(save_gevent_boss_id == 324){
			xhp = 500000;
			xatk = 10000;
			xdef = 1000;
			xhel = 1000;
		}else if(save_gevent_boss_id == 9){
			xhp = 9999;
			xatk = 999;
			xdef = 999;
			xhel = 999;
		}else if(save_gevent_boss_id == 339){
			xhp = 333333;
			xatk = 30000;
			xdef = 333;
			xhel = 333;
		}else{
			// Any boss id not listed above gets this stat set.
			xhp = 44444;
			xatk = 4444;
			xdef = 444;
			xhel = 444;
		}
		text += "<BOSS:STAT:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<BOSS:PNG:NULL>";		//ボス画像の指定
		DatabaseCard.getDataFromID(save_gevent_boss_id);
		num = 150;
		text += "<BOSS:SKILL:" + num + ">";
		text += "<BOSS:SKILL:RANDOM:" + num + ">";
		text += "<BOSS:SKILL:DANGER:" + num + ">";
		//ドロップ設定コマンド
		text += "<GET:CARD:RANDOM:100>"; //ランダムレアドロップ
		text += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">"; //確定ドロップ
		//繰り返し再生設定
		text += "<AUTO:BG:LOOP:0>"; //背景ループ
		text += "<BOSS:BGM:38>";
		//終了
		return text;
	}

}
