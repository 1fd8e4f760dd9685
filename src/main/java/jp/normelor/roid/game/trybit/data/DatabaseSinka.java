/*
 * Looks up one card's evolution entry by id and returns it through static fields rather than a
 * return value. getSinkaID clamps the id to 1..366, resets every result field, and then hands the
 * id to one of four range methods, each a switch that writes the name, the next evolution id and
 * up to three material ids. checkSpHenkaCard then compares the materials held in those fields with
 * the next id. All of these methods share the same static fields, so each lookup replaces the last
 * one, and callers must read the results (or call checkSpHenkaCard) before the next getSinkaID
 * call.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DebugLog;

//ｶｰﾄﾞ進化情報ﾃﾞｰﾀ

public class DatabaseSinka {

	/**
	 * Holds 0 when the card has no further evolution: the reset sets it to 0, and cases that
	 * assign only card_name leave it there. It is not always higher than card_id (case 256 sets
	 * 21).
	 */
	public static int next_sinka_id; //次の進化ID
	/**
	 * The validated copy of the requested id, from 1 to 366, or 0 when the request fell outside
	 * that range.
	 */
	public static int card_id;
	/**
	 * Not unique per id. The same name appears under several ids (11, 16, 21 and 256 all carry one
	 * name), so it cannot be used as a lookup key.
	 */
	public static String card_name;
	/**
	 * Material card ids for the evolution, where 0 marks an unused slot. A slot may repeat another
	 * slot's id (case 191 puts 147 in all three) or hold the card's own id (case 1 sets sozai_id_1
	 * to 1).
	 */
	public static int sozai_id_1, sozai_id_2, sozai_id_3;

	//ｶｰﾄﾞ進化情報取得
	public static void getSinkaID(int data_id) {

		// The upper bound 366 matches the last case in get301to400. Any value outside 1..366, such
		// as 0, -5 or 367, becomes card_id 0 instead of reaching a switch.
		if(data_id > 0 && data_id <= 366){
			card_id = data_id;

		}else{
			// A card_id of 0 still goes to get0to100, which has no case 0, so its default branch
			// runs and the fields keep the reset values set below.
			card_id = 0;
		}

		// The reset must come before dispatch, because many cases assign only card_name or fill
		// only some slots. For example, case 11 sets two materials; without this reset, sozai_id_3
		// would keep whatever the previous lookup left there.
		next_sinka_id = 0;
		sozai_id_1 = 0;
		sozai_id_2 = 0;
		sozai_id_3 = 0;
		// A full-width space rather than an empty string, so an id that falls to a default branch
		// still ends up with a non-empty, blank-looking name.
		card_name = "　";


		// Picks the switch by range. For example, 150 fails card_id <= 100 and passes card_id <=
		// 200, so it goes to get101to200. Since card_id is at most 366 here, the final else
		// handles only 301..366.
		if(card_id <= 100){
			// Also receives card_id 0 for rejected input.
			get0to100(card_id);

		}else if(card_id <= 200){
			get101to200(card_id);

		}else if(card_id <= 300){
			get201to300(card_id);

		}else{
			// Ids 367 to 400 never arrive here through getSinkaID, because the range check already
			// turned them into 0.
			get301to400(card_id);
		}
	}



	/**
	 * Has one case for each id from 1 to 100. It writes only the fields its case needs and does no
	 * reset of its own, so it depends on getSinkaID having cleared the fields first. It is public,
	 * so a direct call leaves stale values in any field the chosen case skips.
	 */
	public static void get0to100(int data_id){


			// Many entries here use next_sinka_id = data_id + 5, pointing at the id five higher.
			// For example, 11 leads to 16 and 16 to 21, and all three share one card_name. Other
			// entries jump to a fixed id instead.
			switch(data_id){
				case 1:
					card_name = "小妖精";
					// Gives 1 + 5 = 6. Cases 1 to 5 each list only their own id as material,
					// through sozai_id_1 = data_id.
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					sozai_id_2 = 0;
					sozai_id_3 = 0;
					break;

				case 2:
					card_name = "小妖精";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					sozai_id_2 = 0;
					sozai_id_3 = 0;
					break;

				case 3:
					card_name = "小妖精";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					sozai_id_2 = 0;
					sozai_id_3 = 0;
					break;

				case 4:
					card_name = "小妖精";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					sozai_id_2 = 0;
					sozai_id_3 = 0;
					break;

				case 5:
					card_name = "小妖精";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					sozai_id_2 = 0;
					sozai_id_3 = 0;
					break;

				case 6:
					card_name = "中妖精";
					// Ids 6 to 10 all point at the same target, 325, and all list the same three
					// materials, 177, 182 and 187. Different cards can therefore converge on one
					// evolution.
					next_sinka_id = 325;

					sozai_id_1 = 177;
					sozai_id_2 = 182;
					sozai_id_3 = 187;
					break;

				case 7:
					card_name = "中妖精";
					next_sinka_id = 325;

					sozai_id_1 = 177;
					sozai_id_2 = 182;
					sozai_id_3 = 187;
					break;

				case 8:
					card_name = "中妖精";
					next_sinka_id = 325;

					sozai_id_1 = 177;
					sozai_id_2 = 182;
					sozai_id_3 = 187;
					break;

				case 9:
					card_name = "中妖精";
					next_sinka_id = 325;

					sozai_id_1 = 177;
					sozai_id_2 = 182;
					sozai_id_3 = 187;
					break;

				case 10:
					card_name = "中妖精";
					next_sinka_id = 325;

					sozai_id_1 = 177;
					sozai_id_2 = 182;
					sozai_id_3 = 187;
					break;

				case 11:
					card_name = "チルノ";
					next_sinka_id = data_id + 5;

					// Only two slots are filled here. sozai_id_3 stays at the 0 written by
					// getSinkaID.
					sozai_id_1 = 214;
					sozai_id_2 = 116;
					break;

				case 12:
					card_name = "博麗 霊夢";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 13;
					sozai_id_2 = 27;
					sozai_id_3 = 194;
					break;

				case 13:
					card_name = "霧雨 魔理沙";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 12;
					sozai_id_2 = 27;
					sozai_id_3 = 194;
					break;

				case 14:
					card_name = "四季映姫・ヤマザナドゥ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 12;
					sozai_id_2 = 30;
					break;

				case 15:
					card_name = "メディスン・メランコリー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 5;
					break;

				case 16:
					card_name = "チルノ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 214;
					sozai_id_2 = 121;
					sozai_id_3 = 144;
					break;

				case 17:
					card_name = "博麗 霊夢";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 18;
					sozai_id_2 = 32;
					sozai_id_3 = 199;
					break;

				case 18:
					card_name = "霧雨 魔理沙";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 17;
					sozai_id_2 = 32;
					sozai_id_3 = 199;
					break;

				case 19:
					card_name = "四季映姫・ヤマザナドゥ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 17;
					sozai_id_2 = 35;
					break;

				case 20:
					card_name = "メディスン・メランコリー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 10;
					break;

				case 21:
					card_name = "チルノ";
					// Leaves the +5 pattern. Case 256 in get201to300 sets next_sinka_id back to
					// 21, so following next ids from 21 alternates between 21 and 256 and never
					// reaches 0.
					next_sinka_id = 256;

					sozai_id_1 = 259;
					sozai_id_2 = 126;
					sozai_id_3 = 281;
					break;

				case 22:
					card_name = "博麗 霊夢";
					// Case 22 leads to 222, case 222 leads to 257, and case 257 leads back to 222.
					// Any walk along next ids that expects to end at 0 will loop here.
					next_sinka_id = 222;

					sozai_id_1 = 23;
					sozai_id_2 = 37;
					sozai_id_3 = 204;
					break;

				case 23:
					card_name = "霧雨 魔理沙";
					next_sinka_id = 245;

					sozai_id_1 = 22;
					sozai_id_2 = 37;
					sozai_id_3 = 204;
					break;

				case 24:
					// Sets only the name. next_sinka_id and all three slots stay 0 from the reset,
					// which is how this table marks a card with no evolution.
					card_name = "四季映姫・ヤマザナドゥ";
					break;

				case 25:
					card_name = "メディスン・メランコリー";
					next_sinka_id = 330;

					sozai_id_1 = 309;
					sozai_id_2 = 288;
					sozai_id_3 = 298;
					break;

				case 26:
					card_name = "上白沢 慧音";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 42;
					break;

				case 27:
					card_name = "伊吹 萃香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 12;
					break;

				case 28:
					card_name = "因幡 てゐ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 73;
					break;

				case 29:
					card_name = "射命丸 文";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 74;
					sozai_id_2 = 163;
					break;

				case 30:
					card_name = "小野塚 小町";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 14;
					break;

				case 31:
					card_name = "上白沢 慧音";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 47;
					break;

				case 32:
					card_name = "伊吹 萃香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 17;
					break;

				case 33:
					card_name = "因幡 てゐ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 78;
					sozai_id_2 = 63;
					break;

				case 34:
					card_name = "射命丸 文";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 79;
					sozai_id_2 = 168;
					break;

				case 35:
					card_name = "小野塚 小町";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 19;
					break;

				case 36:
					card_name = "上白沢 慧音";
					next_sinka_id = 254;

					sozai_id_1 = 52;
					sozai_id_2 = 214;
					sozai_id_3 = 190;
					break;

				case 37:
					card_name = "伊吹 萃香";
					next_sinka_id = 272;

					sozai_id_1 = 257;
					sozai_id_2 = 207;
					break;

				case 38:
					card_name = "因幡 てゐ";
					break;

				case 39:
					card_name = "射命丸 文";
					next_sinka_id = 268;

					sozai_id_1 = 84;
					sozai_id_2 = 173;
					sozai_id_3 = 212;
					break;

				case 40:
					card_name = "小野塚 小町";
					break;

				case 41:
					card_name = "十六夜 咲夜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 57;
					break;

				case 42:
					card_name = "藤原 妹紅";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 58;
					break;

				case 43:
					card_name = "八意 永琳";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 28;
					sozai_id_2 = 58;
					sozai_id_3 = 73;
					break;

				case 44:
					card_name = "風見 幽香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 15;
					sozai_id_2 = 59;
					break;

				case 45:
					card_name = "ミスティア・ローレライ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 5;
					sozai_id_2 = 10;
					break;

				case 46:
					card_name = "十六夜 咲夜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 62;
					sozai_id_2 = 70;
					break;

				case 47:
					card_name = "藤原 妹紅";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 63;
					break;

				case 48:
					card_name = "八意 永琳";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 33;
					sozai_id_2 = 63;
					sozai_id_3 = 78;
					break;

				case 49:
					card_name = "風見 幽香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 20;
					sozai_id_2 = 64;
					break;

				case 50:
					card_name = "ミスティア・ローレライ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 210;
					break;

				case 51:
					card_name = "十六夜 咲夜";
					next_sinka_id = 261;

					sozai_id_1 = 67;
					sozai_id_2 = 217;
					sozai_id_3 = 212;
					break;

				case 52:
					card_name = "藤原 妹紅";
					break;

				case 53:
					card_name = "八意 永琳";
					break;

				case 54:
					card_name = "風見 幽香";
					next_sinka_id = 309;

					sozai_id_1 = 301;
					sozai_id_2 = 303;
					sozai_id_3 = 222;
					break;

				case 55:
					card_name = "ミスティア・ローレライ";
					next_sinka_id = 328;

					sozai_id_1 = 277;
					sozai_id_2 = 276;
					sozai_id_3 = 280;
					break;

				case 56:
					card_name = "村紗 水蜜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 71;
					sozai_id_2 = 88;
					sozai_id_3 = 178;
					break;

				case 57:
					card_name = "紅 美鈴";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 41;
					break;

				case 58:
					card_name = "蓬莱山 輝夜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 28;
					sozai_id_2 = 42;
					sozai_id_3 = 73;
					break;

				case 59:
					card_name = "リグル・ナイトバグ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 44;
					break;

				case 60:
					card_name = "パチュリー・ノーレッジ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 90;
					break;

				case 61:
					card_name = "村紗 水蜜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 76;
					sozai_id_2 = 93;
					sozai_id_3 = 183;
					break;

				case 62:
					card_name = "紅 美鈴";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 46;
					break;

				case 63:
					card_name = "蓬莱山 輝夜";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 33;
					sozai_id_2 = 47;
					sozai_id_3 = 78;
					break;

				case 64:
					card_name = "リグル・ナイトバグ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 49;
					break;

				case 65:
					card_name = "パチュリー・ノーレッジ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 95;
					break;

				case 66:
					card_name = "村紗 水蜜";
					break;

				case 67:
					card_name = "紅 美鈴";
					break;

				case 68:
					card_name = "蓬莱山 輝夜";
					break;

				case 69:
					card_name = "リグル・ナイトバグ";
					break;

				case 70:
					card_name = "パチュリー・ノーレッジ";
					break;

				case 71:
					card_name = "多々良 小傘";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 88;
					sozai_id_2 = 178;
					break;

				case 72:
					card_name = "秋 穣子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 87;
					break;

				case 73:
					card_name = "鈴仙・優曇華院・イナバ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 28;
					sozai_id_2 = 43;
					sozai_id_3 = 58;
					break;

				case 74:
					card_name = "犬走 椛";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 29;
					break;

				case 75:
					card_name = "ルーミア";
					next_sinka_id = data_id + 5;

					// The material is the card's own id, 75, because data_id is used rather than a
					// literal.
					sozai_id_1 = data_id;
					break;

				case 76:
					card_name = "多々良 小傘";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 93;
					sozai_id_2 = 183;
					break;

				case 77:
					card_name = "秋 穣子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 92;
					break;

				case 78:
					card_name = "鈴仙・優曇華院・イナバ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 33;
					sozai_id_2 = 48;
					sozai_id_3 = 63;
					break;

				case 79:
					card_name = "犬走 椛";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 34;
					break;

				case 80:
					card_name = "ルーミア";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 81:
					card_name = "多々良 小傘";
					break;

				case 82:
					card_name = "秋 穣子";
					break;

				case 83:
					card_name = "鈴仙・優曇華院・イナバ";
					next_sinka_id = 252;

					sozai_id_1 = 221;
					sozai_id_2 = 53;
					sozai_id_3 = 263;
					break;

				case 84:
					card_name = "犬走 椛";
					break;

				case 85:
					card_name = "ルーミア";
					next_sinka_id = 215;

					// Mixes a self reference with fixed ids: the materials are 85 itself, 217 and
					// 212, and the target is 215.
					sozai_id_1 = data_id;
					sozai_id_2 = 217;
					sozai_id_3 = 212;
					break;

				case 86:
					card_name = "雲居 一輪";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 88;
					sozai_id_2 = 178;
					break;

				case 87:
					card_name = "秋 静葉";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 72;
					break;

				case 88:
					card_name = "寅丸 星";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 178;
					break;

				case 89:
					card_name = "鍵山 雛";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 90:
					card_name = "小悪魔";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 65;
					break;

				case 91:
					card_name = "雲居 一輪";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 93;
					sozai_id_2 = 183;
					break;

				case 92:
					card_name = "秋 静葉";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 77;
					break;

				case 93:
					card_name = "寅丸 星";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 183;
					break;

				case 94:
					card_name = "鍵山 雛";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 95:
					card_name = "小悪魔";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 70;
					break;

				case 96:
					card_name = "雲居 一輪";
					break;

				case 97:
					card_name = "秋 静葉";
					break;

				case 98:
					card_name = "寅丸 星";
					break;

				case 99:
					card_name = "鍵山 雛";
					next_sinka_id = 274;

					sozai_id_1 = data_id;
					sozai_id_2 = 220;
					sozai_id_3 = 263;
					break;

				case 100:
					card_name = "小悪魔";
					break;

				default:
					// When the call comes through getSinkaID, this is reached only for card_id 0,
					// since every id from 1 to 100 has a case. The error message includes the id,
					// and the fields keep their reset values.
					DebugLog.e("*** Database Sinka ID Error -> " + data_id);
					break;
			}
	}



	/**
	 * Has one case for each id from 101 to 200, so its default branch cannot be reached through
	 * getSinkaID. Like get0to100, it assigns only the fields each case needs and relies on the
	 * caller's reset.
	 */
	public static void get101to200(int data_id){

			switch(data_id){

				case 101:
					card_name = "河城 にとり";
					next_sinka_id = data_id + 5;

					// Self material: data_id is 101 here, so sozai_id_1 becomes 101.
					sozai_id_1 = data_id;
					break;

				case 102:
					card_name = "リリカ・プリズムリバー";
					next_sinka_id = data_id + 5;

					// Cases 102, 103 and 105 each list the other two as materials, and 107, 108
					// and 110 do the same one tier up.
					sozai_id_1 = 103;
					sozai_id_2 = 105;
					break;

				case 103:
					card_name = "ルナサ・プリズムリバー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 102;
					sozai_id_2 = 105;
					break;

				case 104:
					card_name = "橙";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 118;
					break;

				case 105:
					card_name = "メルラン・プリズムリバー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 102;
					sozai_id_2 = 103;
					break;

				case 106:
					card_name = "河城 にとり";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 107:
					card_name = "リリカ・プリズムリバー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 108;
					sozai_id_2 = 110;
					break;

				case 108:
					card_name = "ルナサ・プリズムリバー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 107;
					sozai_id_2 = 110;
					break;

				case 109:
					card_name = "橙";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 123;
					break;

				case 110:
					card_name = "メルラン・プリズムリバー";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 107;
					sozai_id_2 = 108;
					break;

				case 111:
					card_name = "河城 にとり";
					break;

				case 112:
					card_name = "リリカ・プリズムリバー";
					break;

				case 113:
					card_name = "ルナサ・プリズムリバー";
					break;

				case 114:
					card_name = "橙";
					next_sinka_id = 327;

					sozai_id_1 = 128;
					sozai_id_2 = 260;
					sozai_id_3 = 257;
					break;

				case 115:
					card_name = "メルラン・プリズムリバー";
					break;

				case 116:
					card_name = "レティ・ホワイトロック";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 21;
					break;

				case 117:
					card_name = "綿月 依姫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 146;
					sozai_id_2 = 165;
					sozai_id_3 = 73;
					break;

				case 118:
					card_name = "八雲 藍";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 104;
					break;

				case 119:
					card_name = "魂魄 妖夢";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 210;
					break;

				case 120:
					card_name = "聖 白蓮";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 164;
					sozai_id_2 = 88;
					sozai_id_3 = 178;
					break;

				case 121:
					card_name = "レティ・ホワイトロック";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 21;
					break;

				case 122:
					card_name = "綿月 依姫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 151;
					sozai_id_2 = 170;
					sozai_id_3 = 78;
					break;

				case 123:
					card_name = "八雲 藍";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 109;
					break;

				case 124:
					card_name = "魂魄 妖夢";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 210;
					break;

				case 125:
					card_name = "聖 白蓮";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 169;
					sozai_id_2 = 93;
					sozai_id_3 = 183;
					break;

				case 126:
					card_name = "レティ・ホワイトロック";
					break;

				case 127:
					card_name = "綿月 依姫";
					next_sinka_id = 221;

					sozai_id_1 = 156;
					sozai_id_2 = 175;
					sozai_id_3 = 83;
					break;

				case 128:
					card_name = "八雲 藍";
					break;

				case 129:
					card_name = "魂魄 妖夢";
					next_sinka_id = 253;

					sozai_id_1 = 210;
					sozai_id_2 = 251;
					break;

				case 130:
					card_name = "聖 白蓮";
					break;

				case 131:
					card_name = "比那名居 天子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 150;
					break;

				case 132:
					card_name = "二ッ岩 マミゾウ";
					next_sinka_id = data_id + 5;

					// Another self-referencing entry: sozai_id_1 becomes 132 and next_sinka_id
					// becomes 137.
					sozai_id_1 = data_id;
					break;

				case 133:
					card_name = "黒谷 ヤマメ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 15;
					break;

				case 134:
					card_name = "洩矢 諏訪子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 194;
					sozai_id_2 = 11;
					break;

				case 135:
					card_name = "封獣 ぬえ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 136:
					card_name = "比那名居 天子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 155;
					break;

				case 137:
					card_name = "二ッ岩 マミゾウ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 138:
					card_name = "黒谷 ヤマメ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 20;
					break;

				case 139:
					card_name = "洩矢 諏訪子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 199;
					sozai_id_2 = 16;
					break;

				case 140:
					card_name = "封獣 ぬえ";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 141:
					card_name = "比那名居 天子";
					next_sinka_id = 266;

					sozai_id_1 = 160;
					sozai_id_2 = 220;
					sozai_id_3 = 263;
					break;

				case 142:
					card_name = "二ッ岩 マミゾウ";
					break;

				case 143:
					card_name = "黒谷 ヤマメ";
					next_sinka_id = 288;

					sozai_id_1 = 219;
					sozai_id_2 = 25;
					break;

				case 144:
					card_name = "洩矢 諏訪子";
					next_sinka_id = 281;

					sozai_id_1 = 264;
					sozai_id_2 = 21;
					sozai_id_3 = 159;
					break;

				case 145:
					card_name = "封獣 ぬえ";
					break;

				case 146:
					card_name = "綿月 豊姫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 117;
					sozai_id_2 = 165;
					sozai_id_3 = 73;
					break;

				case 147:
					card_name = "宮古 芳香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 191;
					break;

				case 148:
					card_name = "サニーミルク";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 161;
					sozai_id_2 = 180;
					break;

				case 149:
					card_name = "八坂 神奈子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 194;
					break;

				case 150:
					card_name = "永江 衣玖";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 131;
					break;

				case 151:
					card_name = "綿月 豊姫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 122;
					sozai_id_2 = 170;
					sozai_id_3 = 78;
					break;

				case 152:
					card_name = "宮古 芳香";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 196;
					break;

				case 153:
					card_name = "サニーミルク";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 166;
					sozai_id_2 = 185;
					break;

				case 154:
					card_name = "八坂 神奈子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 199;
					break;

				case 155:
					card_name = "永江 衣玖";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 136;
					break;

				case 156:
					card_name = "綿月 豊姫";
					break;

				case 157:
					card_name = "宮古 芳香";
					break;

				case 158:
					card_name = "サニーミルク";
					next_sinka_id = 277;

					sozai_id_1 = 171;
					sozai_id_2 = 190;
					sozai_id_3 = 263;
					break;

				case 159:
					card_name = "八坂 神奈子";
					break;

				case 160:
					card_name = "永江 衣玖";
					next_sinka_id = 287;

					sozai_id_1 = 266;
					sozai_id_2 = 220;
					sozai_id_3 = 263;
					break;

				case 161:
					card_name = "スターサファイア";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 148;
					sozai_id_2 = 180;
					break;

				case 162:
					card_name = "物部 布都";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 176;
					sozai_id_2 = 179;
					break;

				case 163:
					card_name = "姫海棠 はたて";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 29;
					break;

				case 164:
					card_name = "幽谷 響子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 120;
					break;

				case 165:
					card_name = "レイセン";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 73;
					break;

				case 166:
					card_name = "スターサファイア";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 153;
					sozai_id_2 = 185;
					break;

				case 167:
					card_name = "物部 布都";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 181;
					sozai_id_2 = 184;
					break;

				case 168:
					card_name = "姫海棠 はたて";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 34;
					break;

				case 169:
					card_name = "幽谷 響子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 125;
					break;

				case 170:
					card_name = "レイセン";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 78;
					break;

				case 171:
					card_name = "スターサファイア";
					next_sinka_id = 276;

					sozai_id_1 = 277;
					sozai_id_2 = 190;
					break;

				case 172:
					card_name = "物部 布都";
					break;

				case 173:
					card_name = "姫海棠 はたて";
					break;

				case 174:
					card_name = "幽谷 響子";
					next_sinka_id = 284;

					sozai_id_1 = 130;
					sozai_id_2 = 220;
					sozai_id_3 = 263;
					break;

				case 175:
					card_name = "レイセン";
					break;

				case 176:
					card_name = "豊聡耳 神子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 162;
					sozai_id_2 = 179;
					break;

				case 177:
					card_name = "火焔猫 燐";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 192;
					break;

				case 178:
					card_name = "ナズーリン";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 88;
					break;

				case 179:
					card_name = "蘇我 屠自古";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 162;
					sozai_id_2 = 176;
					break;

				case 180:
					card_name = "ルナチャイルド";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 148;
					sozai_id_2 = 161;
					break;

				case 181:
					card_name = "豊聡耳 神子";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 167;
					sozai_id_2 = 184;
					break;

				case 182:
					card_name = "火焔猫 燐";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 197;
					break;

				case 183:
					card_name = "ナズーリン";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 93;
					break;

				case 184:
					card_name = "蘇我 屠自古";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 167;
					sozai_id_2 = 181;
					break;

				case 185:
					card_name = "ルナチャイルド";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 153;
					sozai_id_2 = 166;
					break;

				case 186:
					card_name = "豊聡耳 神子";
					break;

				case 187:
					card_name = "火焔猫 燐";
					next_sinka_id = 342;

					sozai_id_1 = 275;
					sozai_id_2 = 323;
					sozai_id_3 = 329;
					break;

				case 188:
					card_name = "ナズーリン";
					break;

				case 189:
					card_name = "蘇我 屠自古";
					break;

				case 190:
					card_name = "ルナチャイルド";
					next_sinka_id = 280;

					sozai_id_1 = 277;
					sozai_id_2 = 171;
					break;

				case 191:
					card_name = "霍 青娥";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 147;
					// All three slots name the same card, 147, so a caller counting distinct
					// materials would find one, not three.
					sozai_id_2 = 147;
					sozai_id_3 = 147;
					break;

				case 192:
					card_name = "古明地 さとり";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 177;
					break;

				case 193:
					card_name = "アリス・マーガトロイド";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 13;
					sozai_id_2 = 18;
					sozai_id_3 = 23;
					break;

				case 194:
					card_name = "東風谷 早苗";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 134;
					sozai_id_2 = 149;
					break;

				case 195:
					card_name = "八雲 紫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 104;
					sozai_id_2 = 118;
					break;

				case 196:
					card_name = "霍 青娥";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 152;
					sozai_id_2 = 152;
					sozai_id_3 = 152;
					break;

				case 197:
					card_name = "古明地 さとり";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 182;
					sozai_id_2 = 209;
					break;

				case 198:
					card_name = "アリス・マーガトロイド";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 23;
					sozai_id_2 = 70;
					sozai_id_3 = 22;
					break;

				case 199:
					card_name = "東風谷 早苗";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 139;
					sozai_id_2 = 154;
					break;

				case 200:
					card_name = "八雲 紫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 109;
					sozai_id_2 = 123;
					break;

				default:
					// Reached only by a direct call with an id outside 101..200, because
					// getSinkaID sends only 101..200 here.
					DebugLog.e("*** Database Sinka ID Error -> " + data_id);
					break;
			}

	}



	/**
	 * Has one case for each id from 201 to 300. Most targets here are fixed ids, not data_id + 5.
	 * Many entries from 254 onward list 220 as their only material and point back to a lower id
	 * that points at them, forming two-way pairs.
	 */
	public static void get201to300(int data_id){


			switch(data_id){

				case 201:
					card_name = "霍 青娥";
					break;

				case 202:
					card_name = "古明地 さとり";
					next_sinka_id = 275;

					sozai_id_1 = 187;
					sozai_id_2 = 224;
					sozai_id_3 = 269;
					break;

				case 203:
					card_name = "アリス・マーガトロイド";
					next_sinka_id = 246;

					sozai_id_1 = 245;
					break;

				case 204:
					card_name = "東風谷 早苗";
					next_sinka_id = 264;

					sozai_id_1 = 144;
					sozai_id_2 = 159;
					sozai_id_3 = 257;
					break;

				case 205:
					card_name = "八雲 紫";
					next_sinka_id = 260;

					sozai_id_1 = 114;
					sozai_id_2 = 128;
					sozai_id_3 = 257;
					break;

				case 206:
					card_name = "森近 霖之助";
					break;

				case 207:
					card_name = "星熊 勇儀";
					next_sinka_id = 365;

					sozai_id_1 = 364;
					sozai_id_2 = 218;
					sozai_id_3 = 272;
					break;

				case 208:
					card_name = "水橋 パルスィ";
					next_sinka_id = 273;

					sozai_id_1 = 207;
					sozai_id_2 = 272;
					break;

				case 209:
					card_name = "霊烏路 空";
					next_sinka_id = 269;

					// Lists its own id, 209, as material and targets 269, which in turn lists 269
					// as its first material.
					sozai_id_1 = 209;
					break;

				case 210:
					card_name = "西行寺 幽々子";
					next_sinka_id = 251;

					sozai_id_1 = 253;
					break;

				case 211:
					card_name = "宇佐見 蓮子";
					next_sinka_id = 296;

					sozai_id_1 = 216;
					sozai_id_2 = 220;
					sozai_id_3 = 263;
					break;

				case 212:
					card_name = "フランドール・スカーレット";
					next_sinka_id = 267;

					sozai_id_1 = 217;
					sozai_id_2 = 258;
					sozai_id_3 = 268;
					break;

				case 213:
					card_name = "稗田 阿求";
					next_sinka_id = 347;

					sozai_id_1 = 262;
					sozai_id_2 = 331;
					sozai_id_3 = 332;
					break;

				case 214:
					card_name = "大妖精";
					next_sinka_id = 259;

					sozai_id_1 = 21;
					sozai_id_2 = 100;
					sozai_id_3 = 225;
					break;

				case 215:
					card_name = "ＥＸルーミア";
					next_sinka_id = 283;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					break;

				case 216:
					card_name = "マエリベリー・ハーン";
					next_sinka_id = 338;

					sozai_id_1 = 296;
					sozai_id_2 = 292;
					// Slots 2 and 3 hold the same id, 292, so the same material is counted twice.
					sozai_id_3 = 292;
					break;

				case 217:
					card_name = "レミリア・スカーレット";
					next_sinka_id = 270;

					sozai_id_1 = 212;
					sozai_id_2 = 261;
					break;

				case 218:
					card_name = "茨華仙";
					next_sinka_id = 255;

					sozai_id_1 = 222;
					sozai_id_2 = 257;
					break;

				case 219:
					card_name = "キスメ";
					break;

				case 220:
					card_name = "上海人形";
					// Part of a three-step cycle: 220 leads to 263, 263 leads to 324, and 324
					// leads back to 220 in get301to400.
					next_sinka_id = 263;

					sozai_id_1 = 203;
					break;

				case 221:
					card_name = "綿月 依姫";
					next_sinka_id = 282;

					sozai_id_1 = 127;
					sozai_id_2 = 156;
					sozai_id_3 = 252;
					break;

				case 222:
					card_name = "（旧作）霊夢";
					next_sinka_id = 257;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					break;

				case 223:
					card_name = "リリーホワイト";
					next_sinka_id = 290;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					break;

				case 224:
					card_name = "古明地 こいし";
					next_sinka_id = 278;

					sozai_id_1 = 275;
					sozai_id_2 = 269;
					sozai_id_3 = 187;
					break;

				case 225:
					card_name = "名無しの本読み妖怪";
					next_sinka_id = 320;

					sozai_id_1 = 312;
					sozai_id_2 = 259;
					sozai_id_3 = 100;
					break;

				case 226:
					card_name = "わかさぎ姫";
					// The +5 pattern returns for 226 to 235. For example, 226 gives 231, and 231
					// gives 236, which sets only a name.
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 227:
					card_name = "赤蛮奇";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 228:
					card_name = "九十九 八橋";
					next_sinka_id = data_id + 5;

					// 228 and 229 each name the other as material, and 233 and 234 repeat this one
					// tier up.
					sozai_id_1 = 229;
					break;

				case 229:
					card_name = "九十九 弁々";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 228;
					break;

				case 230:
					card_name = "今泉 影狼";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 231:
					card_name = "わかさぎ姫";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 232:
					card_name = "赤蛮奇";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 233:
					card_name = "九十九 八橋";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 234;
					break;

				case 234:
					card_name = "九十九 弁々";
					next_sinka_id = data_id + 5;

					sozai_id_1 = 233;
					break;

				case 235:
					card_name = "今泉 影狼";
					next_sinka_id = data_id + 5;

					sozai_id_1 = data_id;
					break;

				case 236:
					card_name = "わかさぎ姫";
					break;

				case 237:
					card_name = "赤蛮奇";
					break;

				case 238:
					card_name = "九十九 八橋";
					break;

				case 239:
					card_name = "九十九 弁々";
					break;

				case 240:
					card_name = "今泉 影狼";
					break;

				case 241:
					card_name = "少名 針妙丸";
					break;

				case 242:
					card_name = "堀川 雷鼓";
					break;

				case 243:
					card_name = "鬼人 正邪";
					break;

				case 244:
					card_name = "るーこと";
					break;

				case 245:
					card_name = "（旧作）魔理沙";
					next_sinka_id = 258;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					break;

				case 246:
					card_name = "（旧作）アリス";
					next_sinka_id = 298;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					sozai_id_3 = 258;
					break;

				case 247:
					card_name = "サラ";
					break;

				case 248:
					card_name = "夢子";
					break;

				case 249:
					card_name = "魅魔";
					next_sinka_id = 319;

					sozai_id_1 = 250;
					sozai_id_2 = 246;
					// Lists its own id, 249, as a material, along with 250 and 246.
					sozai_id_3 = 249;
					break;

				case 250:
					card_name = "神綺";
					break;

				case 251:
					card_name = "西行寺 幽々子";
					next_sinka_id = 285;

					sozai_id_1 = 253;
					sozai_id_2 = 210;
					sozai_id_3 = 263;
					break;

				case 252:
					card_name = "鈴仙・優曇華院・イナバ";
					next_sinka_id = 326;

					sozai_id_1 = 38;
					sozai_id_2 = 308;
					sozai_id_3 = 315;
					break;

				case 253:
					card_name = "魂魄 妖夢";
					next_sinka_id = 289;

					sozai_id_1 = 265;
					break;

				case 254:
					card_name = "上白沢 慧音";
					next_sinka_id = 271;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					sozai_id_3 = 52;
					break;

				case 255:
					card_name = "茨華仙";
					next_sinka_id = 218;

					sozai_id_1 = 220;
					break;

				case 256:
					card_name = "チルノ";
					// Completes the two-way pair with case 21: 256 leads to 21, and 21 leads to
					// 256.
					next_sinka_id = 21;

					sozai_id_1 = 220;
					break;

				case 257:
					card_name = "博麗 霊夢";
					next_sinka_id = 222;

					sozai_id_1 = 220;
					break;

				case 258:
					card_name = "霧雨 魔理沙";
					next_sinka_id = 245;

					sozai_id_1 = 220;
					break;

				case 259:
					card_name = "大妖精";
					next_sinka_id = 354;

					sozai_id_1 = 256;
					sozai_id_2 = 300;
					// Slots 2 and 3 both hold 300, which is a name-only entry with no further
					// evolution.
					sozai_id_3 = 300;
					break;

				case 260:
					card_name = "八雲 紫";
					next_sinka_id = 205;

					sozai_id_1 = 220;
					break;

				case 261:
					card_name = "十六夜 咲夜";
					next_sinka_id = 51;

					sozai_id_1 = 220;
					break;

				case 262:
					card_name = "本居 小鈴";
					break;

				case 263:
					card_name = "蓬莱人形";
					next_sinka_id = 324;

					sozai_id_1 = 298;
					sozai_id_2 = 256;
					break;

				case 264:
					card_name = "東風谷 早苗";
					next_sinka_id = 349;

					sozai_id_1 = 347;
					sozai_id_2 = 334;
					sozai_id_3 = 335;
					break;

				case 265:
					card_name = "秦 こころ";
					next_sinka_id = 322;

					sozai_id_1 = 257;
					sozai_id_2 = 255;
					sozai_id_3 = 275;
					break;

				case 266:
					card_name = "比那名居 天子";
					next_sinka_id = 297;

					sozai_id_1 = 287;
					sozai_id_2 = 289;
					sozai_id_3 = 292;
					break;

				case 267:
					card_name = "フランドール・スカーレット";
					next_sinka_id = 357;

					sozai_id_1 = 212;
					sozai_id_2 = 267;
					// sozai_id_3 equals next_sinka_id (both 357), so checkSpHenkaCard returns true
					// after this lookup.
					sozai_id_3 = 357;
					break;

				case 268:
					card_name = "射命丸 文";
					next_sinka_id = 39;

					sozai_id_1 = 220;
					break;

				case 269:
					card_name = "霊烏路 空";
					next_sinka_id = 323;

					sozai_id_1 = 269;
					sozai_id_2 = 292;
					sozai_id_3 = 322;
					break;

				case 270:
					card_name = "レミリア・スカーレット";
					next_sinka_id = 217;

					sozai_id_1 = 220;
					break;

				case 271:
					card_name = "上白沢 慧音";
					next_sinka_id = 254;

					sozai_id_1 = 220;
					break;

				case 272:
					card_name = "伊吹 萃香";
					next_sinka_id = 37;

					sozai_id_1 = 220;
					break;

				case 273:
					card_name = "水橋 パルスィ";
					next_sinka_id = 208;

					sozai_id_1 = 220;
					break;

				case 274:
					card_name = "鍵山 雛";
					next_sinka_id = 99;

					sozai_id_1 = 220;
					break;

				case 275:
					card_name = "古明地 さとり";
					next_sinka_id = 352;

					sozai_id_1 = 329;
					sozai_id_2 = 342;
					sozai_id_3 = 323;
					break;

				case 276:
					card_name = "スターサファイア";
					next_sinka_id = 346;

					sozai_id_1 = 280;
					sozai_id_2 = 277;
					sozai_id_3 = 329;
					break;

				case 277:
					card_name = "サニーミルク";
					next_sinka_id = 348;

					sozai_id_1 = 280;
					sozai_id_2 = 276;
					sozai_id_3 = 329;
					break;

				case 278:
					card_name = "古明地 こいし";
					next_sinka_id = 329;

					sozai_id_1 = 275;
					sozai_id_2 = 187;
					sozai_id_3 = 323;
					break;

				case 279:
					card_name = "レイラ・プリズムリバー";
					break;

				case 280:
					card_name = "ルナチャイルド";
					next_sinka_id = 350;

					sozai_id_1 = 277;
					sozai_id_2 = 276;
					sozai_id_3 = 329;
					break;

				case 281:
					card_name = "洩矢 諏訪子";
					next_sinka_id = 144;

					sozai_id_1 = 220;
					break;

				case 282:
					card_name = "綿月 依姫";
					next_sinka_id = 221;

					sozai_id_1 = 220;
					break;

				case 283:
					card_name = "ルーミア";
					next_sinka_id = 215;

					sozai_id_1 = 220;
					sozai_id_2 = 263;
					break;

				case 284:
					card_name = "幽谷 響子";
					next_sinka_id = 174;

					sozai_id_1 = 220;
					break;

				case 285:
					card_name = "西行寺 幽々子";
					next_sinka_id = 362;

					sozai_id_1 = 210;
					sozai_id_2 = 285;
					// Here too the third material, 362, is the same as the target, so
					// checkSpHenkaCard returns true.
					sozai_id_3 = 362;
					break;

				case 286:
					card_name = "カナ・アナベラル";
					next_sinka_id = 356;

					sozai_id_1 = 292;
					sozai_id_2 = 354;
					sozai_id_3 = 354;
					break;

				case 287:
					card_name = "永江 衣玖";
					next_sinka_id = 160;

					sozai_id_1 = 220;
					break;

				case 288:
					card_name = "黒谷 ヤマメ";
					next_sinka_id = 143;

					sozai_id_1 = 220;
					break;

				case 289:
					card_name = "魂魄 妖夢";
					next_sinka_id = 253;

					sozai_id_1 = 220;
					break;

				case 290:
					card_name = "リリーブラック";
					next_sinka_id = 223;

					sozai_id_1 = 220;
					break;

				case 291:
					card_name = "ちゆり";
					break;

				case 292:
					card_name = "教授";
					break;

				case 293:
					card_name = "エレン";
					break;

				case 294:
					card_name = "ことき";
					break;

				case 295:
					card_name = "りかこ";
					break;

				case 296:
					card_name = "蓮子";
					next_sinka_id = 211;

					sozai_id_1 = 220;
					break;

				case 297:
					card_name = "天子";
					next_sinka_id = 351;

					sozai_id_1 = 347;
					sozai_id_2 = 315;
					sozai_id_3 = 336;
					break;

				case 298:
					card_name = "アリス・マーガトロイド";
					next_sinka_id = 246;

					sozai_id_1 = 220;
					break;

				case 299:
					card_name = "古明地 こいし？";
					break;

				case 300:
					card_name = "アドベントチルノ";
					break;

				default:
					// Reached only by a direct call with an id outside 201..300.
					DebugLog.e("*** Database Sinka ID Error -> " + data_id);
					break;
			}

	}



	/**
	 * Despite its name, the last case is 366. Ids 367 to 400 reach this switch only by a direct
	 * call, and then land in the default branch.
	 */
	public static void get301to400(int data_id){


			switch(data_id){

				case 301:
					card_name = "夢月";
					next_sinka_id = 306;

					sozai_id_1 = 303;
					sozai_id_2 = 222;
					sozai_id_3 = 305;
					break;

				case 302:
					card_name = "エリー";
					next_sinka_id = 307;

					sozai_id_1 = 310;
					sozai_id_2 = 308;
					sozai_id_3 = 306;
					break;

				case 303:
					card_name = "幻月";
					next_sinka_id = 308;

					sozai_id_1 = 301;
					sozai_id_2 = 222;
					sozai_id_3 = 304;
					break;

				case 304:
					card_name = "オレンジ";
					break;

				case 305:
					card_name = "光子";
					break;

				case 306:
					card_name = "夢月";
					// Two-way pair with case 301, which targets 306. Case 308 does the same with
					// 303.
					next_sinka_id = 301;

					sozai_id_1 = 263;
					break;

				case 307:
					card_name = "エリー";
					next_sinka_id = 355;

					sozai_id_1 = 353;
					sozai_id_2 = 349;
					sozai_id_3 = 315;
					break;

				case 308:
					card_name = "幻月";
					next_sinka_id = 303;

					sozai_id_1 = 263;
					break;

				case 309:
					card_name = "（旧作）幽香";
					next_sinka_id = 334;

					sozai_id_1 = 329;
					sozai_id_2 = 300;
					sozai_id_3 = 300;
					break;

				case 310:
					card_name = "くるみ";
					break;

				case 311:
					card_name = "マイ";
					break;

				case 312:
					card_name = "輪妖精";
					break;

				case 313:
					card_name = "ユキ";
					break;

				case 314:
					card_name = "里香";
					next_sinka_id = 333;

					sozai_id_1 = 329;
					sozai_id_2 = 300;
					sozai_id_3 = 300;
					break;

				case 315:
					card_name = "魔梨沙";
					break;

				case 316:
					card_name = "ルシア";
					break;

				case 317:
					card_name = "妖奈";
					break;

				case 318:
					card_name = "ルイズ";
					break;

				case 319:
					card_name = "魅魔";
					next_sinka_id = 249;

					sozai_id_1 = 263;
					break;

				case 320:
					card_name = "魔界人";
					next_sinka_id = 225;

					sozai_id_1 = 263;
					break;

				case 321:
					card_name = "サリエル";
					break;

				case 322:
					card_name = "秦 こころ";
					break;

				case 323:
					card_name = "霊烏路 空";
					next_sinka_id = 269;

					sozai_id_1 = 220;
					break;

				case 324:
					card_name = "ゴリアテ人形";
					next_sinka_id = 220;

					// Targets 220 with 325 as its material. This closes the 220 → 263 → 324 → 220
					// cycle.
					sozai_id_1 = 325;
					break;

				case 325:
					card_name = "ゾンビフェアリー";
					break;

				case 326:
					card_name = "鈴仙・優曇華院・イナバ";
					next_sinka_id = 252;

					sozai_id_1 = 220;
					break;

				case 327:
					card_name = "ちぇん";
					break;

				case 328:
					card_name = "みすちー";
					break;

				case 329:
					card_name = "古明地 こいし";
					next_sinka_id = 353;

					sozai_id_1 = 352;
					sozai_id_2 = 335;
					sozai_id_3 = 333;
					break;

				case 330:
					card_name = "メディスン";
					break;

				case 331:
					card_name = "神玉・男";
					break;

				case 332:
					card_name = "神玉・女";
					break;

				case 333:
					card_name = "戦車娘＆イビルアイΣ";
					break;

				case 334:
					card_name = "幽香";
					next_sinka_id = 309;

					sozai_id_1 = 263;
					break;

				case 335:
					card_name = "ユウゲンマガン";
					break;

				case 336:
					card_name = "魔天使";
					break;

				case 337:
					card_name = "エリス";
					break;

				case 338:
					card_name = "マエリベリー・ハーン";
					break;

				case 339:
					card_name = "ひまわり妖精";
					break;

				case 340:
					card_name = "清蘭";
					// 340 and 341 share a name and point at each other, and each lists 263 as its
					// only material.
					next_sinka_id = 341;

					sozai_id_1 = 263;
					break;

				case 341:
					card_name = "清蘭";
					next_sinka_id = 340;

					sozai_id_1 = 263;
					break;

				case 342:
					card_name = "火焔猫 燐";
					break;

				case 343:
					card_name = "鈴瑚";
					break;

				case 344:
					card_name = "ドレミー・スイート";
					break;

				case 345:
					card_name = "宇佐見菫子";
					break;

				case 346:
					card_name = "スターサファイア";
					break;

				case 347:
					card_name = "稗田 阿求";
					break;

				case 348:
					card_name = "サニーミルク";
					break;

				case 349:
					card_name = "東風谷 早苗";
					break;

				case 350:
					card_name = "ルナチャイルド";
					break;

				case 351:
					card_name = "比那名居 天子";
					break;

				case 352:
					card_name = "古明地 さとり";
					break;

				case 353:
					card_name = "古明地 こいし";
					break;

				case 354:
					card_name = "大妖精";
					break;

				case 355:
					card_name = "エリー";
					break;

				case 356:
					card_name = "カナ";
					break;

				case 357:
					card_name = "フラン";
					break;

				case 358:
					card_name = "クラウンピース";
					break;

				case 359:
					card_name = "ヘカーティア・ラピスラズリ";
					break;

				case 360:
					card_name = "純狐";
					break;

				case 361:
					card_name = "稀神 サグメ";
					break;

				case 362:
					card_name = "西行寺 幽々子";
					break;

				case 363:
					card_name = "先代巫女";
					break;

				case 364:
					card_name = "コンガラ";
					break;

				case 365:
					card_name = "星熊 勇儀";
					break;

				case 366:
					card_name = "禍霊夢";
					break;


				default:
					// Reached only by a direct call with an id outside 301..366, since getSinkaID
					// sends only 301..366 here.
					DebugLog.e("*** Database Sinka ID Error -> " + data_id);
					break;
			}

	}




	//素材のいずれかが進化先と同じIDか
	public static boolean checkSpHenkaCard(){
		// Uses only the fields left by the most recent lookup, so it must be called after
		// getSinkaID. For case 267 the slots are 212, 267 and 357 against the target 357, so the
		// result is true. For case 1 the slots are 1, 0 and 0 against the target 6, so it is
		// false. For a name-only entry such as 24, the target and all slots are 0, so the first
		// comparison gives 0 == 0 and the method returns true.
		boolean next_flag = false;

		// Stops at the first matching slot. The order of the checks changes only how many
		// comparisons run, not the result.
		if(sozai_id_1 == next_sinka_id)
		{	next_flag = true;
		}else if(sozai_id_2 == next_sinka_id)
		{	next_flag = true;
		}else if(sozai_id_3 == next_sinka_id)
		{	next_flag = true;
		}

		// The value stays false only when none of the three slots equals next_sinka_id.
		return next_flag;
	}



}
