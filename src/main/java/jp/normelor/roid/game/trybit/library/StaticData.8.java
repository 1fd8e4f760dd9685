package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;

/**
 * All state here is static and shared. Each call to resetStageNext1F overwrites the boss arrays
 * and the stage fields for everyone.
 */
public class StaticData {
	//**********************************************************//
	// 継続処理関連
	public static int[] stage_boss_id = new int[5];							// ボスのID配列
	public static String save_sp_stage_text = "";							// 継続中のステージ情報
	public static int save_sp_stage_lv = 0;									// 継続中のステージレベル
	/**
	 * After a stage build this holds the centre boss slot, index 2 of save_sp_boss_id_all.
	 */
	public static int save_gevent_boss_id = 0;								// ボスのID情報
	public static int[] save_sp_boss_id_all = new int[5];					// ボスのID情報ALL
	/**
	 * This and the skill level below are written only for floors above 14. Other floors leave them
	 * unchanged.
	 */
	public static int save_sp_boss_plus_lv = 0;								// ボスのカード枠の強化度
	public static int save_sp_boss_plus_skill = 0;							// ボスのカード枠の技レベル

	// ------------------------------------------------------------
	// ≪ステージテキスト≫フロアに応じたステージテキストを生成
	// ※ボスのID情報は静的変数に格納する
	// ------------------------------------------------------------
	public static String resetStageNext1F(String text_code, int now_floor)
	{
		// A value of 0 means the centre colour comes from the card database. Any positive value
		// overrides it.
		int stage_max, next_boss_color = 0;
		int hp, atk, def, hel, n, num;
		int color_0, color_1, color_2, color_3, color_4;
		String text;

		text = "";
		// The header embeds text_code. The same code later names the background file as text_code
		// plus ".sec".
		text = text + "<TRYBITSOFT["+text_code+"]>";


		// 現在の情報
		save_sp_stage_lv = 0;
		save_sp_stage_text = "";

		// This placeholder is always replaced by the centre slot before the method returns.
		save_gevent_boss_id = 1;

		// 一旦ボスのID情報を0に戻す
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = 0;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;


		//=== スペシャルステージ ==========
		save_sp_stage_lv = 16;

		// Zero and negative floors both land here. Any floor above 14 falls into the final else.
		if(now_floor <= 0){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 214;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:28>";

			// ステータス上昇
			hp = 10000;
			// Floor 0 sends the same numbers to both LVUP and STAT. The other floors use two
			// different sets.
			atk = 1000;
			def = 1000;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,0,0,0>";
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技
			text = text + "<BOSS:SKILL:0>";
			text = text + "<BOSS:SKILL:RANDOM:0>";
			text = text + "<BOSS:SKILL:DANGER:0>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 1){
			// ボスID
			save_sp_boss_id_all[0] = 220;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 203;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 220;

			// BGM
			text = text + "<BOSS:BGM:14>";

			// ステータス上昇
			hp = 50000;
			atk = 2000;
			def = 150;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:108,108,107,109,109>";
			// ステータス上昇
			hp = 100000;
			atk = 2500;
			def = 200;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:107>";
			text = text + "<BOSS:SKILL:RANDOM:108>";
			text = text + "<BOSS:SKILL:DANGER:109>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 2){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 171;
			save_sp_boss_id_all[2] = 158;
			save_sp_boss_id_all[3] = 190;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:27>";

			// ステータス上昇
			hp = 300000;
			atk = 3333;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,116,114,115,0>";
			// ステータス上昇
			hp = 333333;
			atk = 3333;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:114>";
			text = text + "<BOSS:SKILL:RANDOM:197>";
			text = text + "<BOSS:SKILL:DANGER:182>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 3){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 267;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:4>";

			// ステータス上昇
			hp = 666666;
			atk = 6666;
			def = 666;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,101,0,0>";
			// ステータス上昇
			hp = 444444;
			atk = 4444;
			def = 444;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:101>";
			text = text + "<BOSS:SKILL:RANDOM:133>";
			text = text + "<BOSS:SKILL:DANGER:102>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 4){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 253;
			save_sp_boss_id_all[2] = 251;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:6>";

			// ステータス上昇
			hp = 750000;
			atk = 6000;
			def = 250;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,105,124,0,0>";
			// ステータス上昇
			hp = 500000;
			atk = 5000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:124>";
			text = text + "<BOSS:SKILL:RANDOM:123>";
			text = text + "<BOSS:SKILL:DANGER:124>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 5){
			// ボスID
			save_sp_boss_id_all[0] = 70;
			save_sp_boss_id_all[1] = 51;
			save_sp_boss_id_all[2] = 217;
			save_sp_boss_id_all[3] = 67;
			save_sp_boss_id_all[4] = 100;

			// BGM
			text = text + "<BOSS:BGM:25>";

			// ステータス上昇
			hp = 1000000;
			atk = 4500;
			def = 200;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,100,0,0>";
			// ステータス上昇
			hp = 6666666;
			atk = 6666;
			def = 400;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:100>";
			text = text + "<BOSS:SKILL:RANDOM:180>";
			text = text + "<BOSS:SKILL:DANGER:100>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 6){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 144;
			save_sp_boss_id_all[2] = 264;
			save_sp_boss_id_all[3] = 159;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:2>";

			// ステータス上昇
			hp = 777777;
			atk = 7000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,177,113,112,0>";
			// ステータス上昇
			hp = 1777777;
			atk = 7777;
			def = 777;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:113>";
			text = text + "<BOSS:SKILL:RANDOM:111>";
			text = text + "<BOSS:SKILL:DANGER:113>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 7){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 258;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:11>";

			// ステータス上昇
			hp = 8000000;
			atk = 8000;
			def = 800;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,118,0,0>";
			// ステータス上昇
			hp = 8000000;
			atk = 8000;
			def = 800;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:118>";
			text = text + "<BOSS:SKILL:RANDOM:118>";
			text = text + "<BOSS:SKILL:DANGER:999>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 8){
			// ボスID
			save_sp_boss_id_all[0] = 55;
			save_sp_boss_id_all[1] = 259;
			save_sp_boss_id_all[2] = 21;
			save_sp_boss_id_all[3] = 69;
			save_sp_boss_id_all[4] = 85;

			// BGM
			text = text + "<BOSS:BGM:24>";

			// ステータス上昇
			hp = 500000;
			atk = 5000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,120,0,0>";
			// ステータス上昇
			hp = 999999;
			atk = 9999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:120>";
			text = text + "<BOSS:SKILL:RANDOM:119>";
			text = text + "<BOSS:SKILL:DANGER:121>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 9){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 257;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:10>";

			// ステータス上昇
			hp = 5000000;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,125,0,0>";
			// ステータス上昇
			hp = 1000000;
			atk = 12000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:125>";
			text = text + "<BOSS:SKILL:RANDOM:126>";
			text = text + "<BOSS:SKILL:DANGER:127>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 10){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 276;
			save_sp_boss_id_all[2] = 277;
			save_sp_boss_id_all[3] = 280;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:27>";

			// ステータス上昇
			hp = 3333333;
			atk = 12000;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,184,181,185,0>";
			// ステータス上昇
			hp = 3333333;
			atk = 15000;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:181>";
			text = text + "<BOSS:SKILL:RANDOM:197>";
			text = text + "<BOSS:SKILL:DANGER:182>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 11){
			// ボスID
			save_sp_boss_id_all[0] = 100;
			save_sp_boss_id_all[1] = 320;
			save_sp_boss_id_all[2] = 259;
			save_sp_boss_id_all[3] = 225;
			save_sp_boss_id_all[4] = 312;

			// BGM
			text = text + "<BOSS:BGM:28>";

			// ステータス上昇
			hp = 7740000;
			atk = 20000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:150,150,110,150,150>";
			// ステータス上昇
			hp = 7740000;
			atk = 25000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:150>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
		}

		else if(now_floor == 12){
			// ボスID
			save_sp_boss_id_all[0] = 278;
			save_sp_boss_id_all[1] = 323;
			save_sp_boss_id_all[2] = 275;
			save_sp_boss_id_all[3] = 187;
			save_sp_boss_id_all[4] = 325;

			// BGM
			text = text + "<BOSS:BGM:7>";

			// ステータス上昇
			hp = 5000000;
			atk = 35000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:94,134,136,135,35>";
			// ステータス上昇
			hp = 5000000;
			atk = 50000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:136>";
			text = text + "<BOSS:SKILL:RANDOM:138>";
			text = text + "<BOSS:SKILL:DANGER:137>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 13){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 128;
			save_sp_boss_id_all[2] = 205;
			save_sp_boss_id_all[3] = 114;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:8>";

			// ステータス上昇
			hp = 5000000;
			atk = 16000;
			def = 890;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,157,155,156,0>";
			// ステータス上昇
			hp = 8000000;
			atk = 20000;
			def = 890;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:155>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:3>";
		}

		else if(now_floor == 14){
			// ボスID
			save_sp_boss_id_all[0] = 295;
			save_sp_boss_id_all[1] = 293;
			save_sp_boss_id_all[2] = 292;
			save_sp_boss_id_all[3] = 286;
			save_sp_boss_id_all[4] = 291;

			// BGM
			text = text + "<BOSS:BGM:31>";

			// ステータス上昇
			hp = 6666666;
			atk = 88888;
			def = 888;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:171,188,176,169,172>";
			// ステータス上昇
			hp = 8888888;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:174>";
			text = text + "<BOSS:SKILL:RANDOM:174>";
			text = text + "<BOSS:SKILL:DANGER:176>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:3>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else{
			// ボスID
			save_sp_boss_id_all[0] = 0;
			// This branch covers every floor from 15 upward, so all of them get the same bosses
			// and stats.
			save_sp_boss_id_all[1] = 331;
			// The centre slot holds -1 on this floor only. Its colour comes from next_boss_color,
			// so no card lookup is made for -1, but save_gevent_boss_id and stage_boss_id[2] both
			// end up as -1.
			save_sp_boss_id_all[2] = -1;
			save_sp_boss_id_all[3] = 332;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:32>";

			// ステータス上昇
			hp = 5000000;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,190,0,191,0>";
			// ステータス上昇
			hp = 9999999;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:150>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:ID:"+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[3]+">";
			// ボスのカード枠の強化度・技レベル
			save_sp_boss_plus_lv = 101 + RandomManager.get(200);
			save_sp_boss_plus_skill = 15 + RandomManager.get(10);
			text = text + "<GET:CARD:RANDOM:100>";
			// 自動スキル
			text = text + "<BOSS:AUTO_SKILL_ID:189>";
			text = text + "<BOSS:AUTO_SKILL_WAIT:2>";
			// 外観
			text = text + "<BOSS:PNG:NULL>";
			// 色
			next_boss_color = 3;
			// パワーUP
			text = text + "<BOSS:UP:ATK:4>";
			text = text + "<BOSS:UP:DEF:4>";
		}


		// ボス
		save_gevent_boss_id = save_sp_boss_id_all[2];
		// Each lookup overwrites DatabaseCard.card_color, so the colour must be read right after
		// its own getDataFromID call and before the next one. The centre ID is copied into
		// save_gevent_boss_id before this, so it is set on every floor.
		DatabaseCard.getDataFromID(save_sp_boss_id_all[0]);
		color_0 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID(save_sp_boss_id_all[1]);
		color_1 = DatabaseCard.card_color;
		// A nonzero next_boss_color replaces the card's own colour for the centre slot. Only the
		// final branch sets it, to 3.
		if(next_boss_color > 0){color_2 = next_boss_color;}
		else{
			DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
			color_2 = DatabaseCard.card_color;
		}
		DatabaseCard.getDataFromID(save_sp_boss_id_all[3]);
		color_3 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID(save_sp_boss_id_all[4]);
		color_4 = DatabaseCard.card_color;
		text = text + "<BOSS:COLOR:"+color_0+","+color_1+","+color_2+","+color_3+","+color_4+">";
		// The centre slot is always written as 0 in this tag. The centre boss travels separately
		// through save_gevent_boss_id.
		text = text + "<BOSS:ID:"+save_sp_boss_id_all[0]+","+save_sp_boss_id_all[1]+",0,"+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[4]+">";
		// ボスの画像
		text = text + "<USE:DEFAULT:BOSS:IMAGE>";


		// stage_boss_idに最新の情報を入れる
		for(n=0;n<5;n++){
			// This copies the slots as stored, including the real centre ID, unlike the BOSS:ID
			// tag, which zeroes it.
			stage_boss_id[n] = save_sp_boss_id_all[n];
		}


		// BOSS:PNG
		text = text + "<BOSS:PNG:NULL>";


		// MAX
		stage_max = now_floor + 1;
		// The stage count is one more than the floor, so floor 3 gives STAGE:MAX:4 and floor 0
		// gives 1.
		text = text + "<STAGE:MAX:"+stage_max+">";

		// BG
		text = text + "<STAGE:BG:"+text_code+".sec>";

		// スピード
		num = 1 + RandomManager.get(5);
		// The speed is drawn fresh on every call, so two builds of the same floor can differ here.
		text = text + "<STAGE:SPEED:"+num+">";

		text = text + "<STAGE:MINLV:1>";

		text = text + "<STAGE:MAXLV:"+(1)+">";

		// AILV
		text = text + "<STAGE:AILV:"+(5)+">";
		text = text + "<STAGE:AILV:BOSS:"+(5)+">";

		// EXP
		text = text + "<STAGE:EXP:"+(10000)+">";

		// リトライ
		text = text + "<STAGE:RETRY:3>";

		// BGループ
		text = text + "<AUTO:BG:LOOP:1>";


		//=== 敵グループ 1 ===========
		hp = 50000;
		atk = 2500;
		def = 100;
		hel = 500;
		text = text + "<E1:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		text = text + "<E1:ID:";
		// Fifteen enemy IDs are drawn with a fixed offset of 11. Group 2 below uses an offset of
		// 100.
		for(n=0;n<15;n++)
		{
			// ボスと被るなら1ズラす
			num = 11 + RandomManager.get(90);
			// Only the centre boss ID is compared, so IDs in slots 0, 1, 3 and 4 can still appear
			// among the enemies. The shift is a single step and is not checked again.
			if(save_gevent_boss_id == num){
				num = num + 1;
			}
			text = text + num + ",";
		}
		// The trailing 0 closes the comma left by the loop, so each enemy list holds 15 random IDs
		// plus a final 0.
		text = text + "0>";


		//=== 敵グループ 2 =========
		hp = 150000;
		atk = 4500;
		def = 250;
		hel = 500;
		text = text + "<E2:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		text = text + "<E2:ID:";
		for(n=0;n<15;n++)
		{
			// ボスと被るなら1ズラす
			num = 100 + RandomManager.get(100);
			if(save_gevent_boss_id == num){
				num = num + 1;
			}
			text = text + num + ",";
		}
		text = text + "0>";


		//=== 敵グループ 3:ボス ===========
		hp = 1500000;
		atk = 8500;
		def = 500;
		hel = 1000;
		text = text + "<E3:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		// The group 3 stats and ID do not depend on the floor. Only the tags from the floor branch
		// vary the boss itself.
		text = text + "<E3:ID:324>";

		return text;
	}

}
