package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

/**
 * Holds stage setup state in static fields. Each call to resetStageNext10F overwrites them, so
 * readers see only the latest stage.
 */
public class StaticData {
	public static int[] stage_boss_id = new int[5];
	// ******** Next-Stage Setting Data Parse Text ******** //
	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_gevent_boss_id = 0;
	/**
	 * Five slots in the order shown by the BOSS:ID tag. After the rotation, slot 2 is the event
	 * boss.
	 */
	public static int[] save_sp_boss_id_all = new int[5];
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;
	public static int save_final_stage_drop_card_id = 0;

	/**
	 * Builds the tag string for the stage starting at now_f. As side effects it sets every save_*
	 * field and stage_boss_id. Tags go in a fixed order: header, EXP, BGM, boss tags, stage rules,
	 * enemy stats and IDs, boss stats and skill, then rewards. The same code names both the header
	 * tag and the background file.
	 */
	public static String resetStageNext10F(String code, int now_f) {
		String str = "";
		int now_floor = now_f;
		str += "<TRYBITSOFT[" + code + "]>";

		save_sp_stage_lv = 0;
		// Floor 150 gives stage level 85. The boss stat minimums further down key on this value.
		save_sp_stage_lv = (now_floor / 2) + 10;
		save_sp_stage_text = "";

		// ******** Boss & Enemy ID Setting ******** //
		save_gevent_boss_id = RandomManager.get(245) + 1;
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = save_gevent_boss_id;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;

		int num = now_floor;
		// Only the last two digits pick the boss table, so floor 250 uses the column 50 set.
		// Column 0 and any floor not on a multiple of ten take the final else branch.
		int column = now_floor % 100;

		// The hundreds band sets the EXP tag and picks the boss table set. All floors from 900 up
		// share the last branch.
		if (num < 100) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:100>";

			if (column==90) {
				save_sp_boss_id_all[0] = RandomManager.get(2) + 247;
				save_sp_boss_id_all[1] = RandomManager.get(2) + 249;
				save_sp_boss_id_all[2] = 302;
				save_sp_boss_id_all[3] = 301;
				save_sp_boss_id_all[4] = RandomManager.get(3) + 303;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 226;
				save_sp_boss_id_all[1] = 227;
				save_sp_boss_id_all[2] = 228;
				save_sp_boss_id_all[3] = 229;
				save_sp_boss_id_all[4] = 230;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 164;
				save_sp_boss_id_all[1] = 147;
				save_sp_boss_id_all[2] = 191;
				save_sp_boss_id_all[3] = 179;
				save_sp_boss_id_all[4] = 162;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 178;
				save_sp_boss_id_all[1] = 71;
				save_sp_boss_id_all[2] = 86;
				save_sp_boss_id_all[3] = 88;
				save_sp_boss_id_all[4] = 56;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 177;
				save_sp_boss_id_all[1] = 192;
				save_sp_boss_id_all[2] = 133;
				save_sp_boss_id_all[3] = 224;
				save_sp_boss_id_all[4] = 219;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 72;
				save_sp_boss_id_all[1] = 87;
				save_sp_boss_id_all[2] = 89;
				save_sp_boss_id_all[3] = 149;
				save_sp_boss_id_all[4] = 194;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 73;
				save_sp_boss_id_all[1] = 45;
				save_sp_boss_id_all[2] = 28;
				save_sp_boss_id_all[3] = 26;
				save_sp_boss_id_all[4] = 43;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 116;
				save_sp_boss_id_all[1] = 104;
				save_sp_boss_id_all[2] = 193;
				save_sp_boss_id_all[3] = 119;
				save_sp_boss_id_all[4] = 118;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 12;
				save_sp_boss_id_all[1] = 13;
				save_sp_boss_id_all[2] = 15;
				save_sp_boss_id_all[3] = 27;
				save_sp_boss_id_all[4] = 14;
				// ******** BGM ******** //
				str += "<BOSS:BGM:10>";

			} else {
				save_sp_boss_id_all[0] = 3;
				save_sp_boss_id_all[1] = 5;
				save_sp_boss_id_all[2] = 214;
				save_sp_boss_id_all[3] = 6;
				save_sp_boss_id_all[4] = 7;
				// ******** BGM ******** //
				str += "<BOSS:BGM:28>";

			}

		} else if (num < 200) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:1000>";

			if (column==90) {
				save_sp_boss_id_all[0] = RandomManager.get(2) + 247;
				save_sp_boss_id_all[1] = RandomManager.get(2) + 249;
				save_sp_boss_id_all[2] = 302;
				save_sp_boss_id_all[3] = 310;
				save_sp_boss_id_all[4] = RandomManager.get(3) + 303;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 231;
				save_sp_boss_id_all[1] = 232;
				save_sp_boss_id_all[2] = 233;
				save_sp_boss_id_all[3] = 234;
				save_sp_boss_id_all[4] = 235;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 169;
				save_sp_boss_id_all[1] = 152;
				save_sp_boss_id_all[2] = 196;
				save_sp_boss_id_all[3] = 184;
				save_sp_boss_id_all[4] = 167;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 183;
				save_sp_boss_id_all[1] = 76;
				save_sp_boss_id_all[2] = 91;
				save_sp_boss_id_all[3] = 93;
				save_sp_boss_id_all[4] = 61;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 182;
				save_sp_boss_id_all[1] = 197;
				save_sp_boss_id_all[2] = 138;
				save_sp_boss_id_all[3] = 224;
				save_sp_boss_id_all[4] = 219;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 77;
				save_sp_boss_id_all[1] = 92;
				save_sp_boss_id_all[2] = 94;
				save_sp_boss_id_all[3] = 154;
				save_sp_boss_id_all[4] = 199;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 78;
				save_sp_boss_id_all[1] = 50;
				save_sp_boss_id_all[2] = 33;
				save_sp_boss_id_all[3] = 31;
				save_sp_boss_id_all[4] = 48;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 121;
				save_sp_boss_id_all[1] = 109;
				save_sp_boss_id_all[2] = 198;
				save_sp_boss_id_all[3] = 124;
				save_sp_boss_id_all[4] = 123;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 17;
				save_sp_boss_id_all[1] = 18;
				save_sp_boss_id_all[2] = 20;
				save_sp_boss_id_all[3] = 32;
				save_sp_boss_id_all[4] = 19;
				// ******** BGM ******** //
				str += "<BOSS:BGM:10>";

			} else {
				save_sp_boss_id_all[0] = 1;
				save_sp_boss_id_all[1] = 2;
				save_sp_boss_id_all[2] = 214;
				save_sp_boss_id_all[3] = 8;
				save_sp_boss_id_all[4] = 9;
				// ******** BGM ******** //
				str += "<BOSS:BGM:28>";

			}

		} else if (num < 300) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:2000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 301;
				save_sp_boss_id_all[1] = 303;
				save_sp_boss_id_all[2] = 302;
				save_sp_boss_id_all[3] = 310;
				save_sp_boss_id_all[4] = 305;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 236;
				save_sp_boss_id_all[1] = 237;
				save_sp_boss_id_all[2] = 238;
				save_sp_boss_id_all[3] = 239;
				save_sp_boss_id_all[4] = 240;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 174;
				save_sp_boss_id_all[1] = 157;
				save_sp_boss_id_all[2] = 201;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 188;
				save_sp_boss_id_all[1] = 81;
				save_sp_boss_id_all[2] = 96;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 66;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 202;
				save_sp_boss_id_all[2] = 143;
				save_sp_boss_id_all[3] = 208;
				save_sp_boss_id_all[4] = 219;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 82;
				save_sp_boss_id_all[1] = 97;
				save_sp_boss_id_all[2] = 99;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 204;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 83;
				save_sp_boss_id_all[1] = 55;
				save_sp_boss_id_all[2] = 38;
				save_sp_boss_id_all[3] = 36;
				save_sp_boss_id_all[4] = 53;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 126;
				save_sp_boss_id_all[1] = 114;
				save_sp_boss_id_all[2] = 203;
				save_sp_boss_id_all[3] = 129;
				save_sp_boss_id_all[4] = 128;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 22;
				save_sp_boss_id_all[1] = 23;
				save_sp_boss_id_all[2] = 25;
				save_sp_boss_id_all[3] = 37;
				save_sp_boss_id_all[4] = 24;
				// ******** BGM ******** //
				str += "<BOSS:BGM:10>";

			} else {
				save_sp_boss_id_all[0] = 148;
				save_sp_boss_id_all[1] = 180;
				save_sp_boss_id_all[2] = 214;
				save_sp_boss_id_all[3] = 161;
				save_sp_boss_id_all[4] = 223;
				// ******** BGM ******** //
				str += "<BOSS:BGM:27>";

			}

		} else if (num < 400) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:3000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 220;
				save_sp_boss_id_all[1] = 263;
				save_sp_boss_id_all[2] = 302;
				save_sp_boss_id_all[3] = 310;
				save_sp_boss_id_all[4] = 246;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 241;
				save_sp_boss_id_all[1] = 237;
				save_sp_boss_id_all[2] = 238;
				save_sp_boss_id_all[3] = 239;
				save_sp_boss_id_all[4] = 240;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 186;
				save_sp_boss_id_all[1] = 157;
				save_sp_boss_id_all[2] = 201;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 188;
				save_sp_boss_id_all[1] = 81;
				save_sp_boss_id_all[2] = 96;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 66;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 202;
				save_sp_boss_id_all[2] = 143;
				save_sp_boss_id_all[3] = 208;
				save_sp_boss_id_all[4] = 219;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 84;
				save_sp_boss_id_all[1] = 144;
				save_sp_boss_id_all[2] = 99;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 204;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 83;
				save_sp_boss_id_all[1] = 68;
				save_sp_boss_id_all[2] = 254;
				save_sp_boss_id_all[3] = 38;
				save_sp_boss_id_all[4] = 53;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 210;
				save_sp_boss_id_all[1] = 114;
				save_sp_boss_id_all[2] = 253;
				save_sp_boss_id_all[3] = 129;
				save_sp_boss_id_all[4] = 128;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 213;
				save_sp_boss_id_all[1] = 218;
				save_sp_boss_id_all[2] = 22;
				save_sp_boss_id_all[3] = 216;
				save_sp_boss_id_all[4] = 211;
				// ******** BGM ******** //
				str += "<BOSS:BGM:10>";

			} else {
				save_sp_boss_id_all[0] = 153;
				save_sp_boss_id_all[1] = 185;
				save_sp_boss_id_all[2] = 214;
				save_sp_boss_id_all[3] = 166;
				save_sp_boss_id_all[4] = 223;
				// ******** BGM ******** //
				str += "<BOSS:BGM:27>";

			}

		} else if (num < 500) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:4000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 321;
				save_sp_boss_id_all[1] = 320;
				save_sp_boss_id_all[2] = 307;
				save_sp_boss_id_all[3] = 245;
				save_sp_boss_id_all[4] = 222;
				// ******** BGM ******** //
				str += "<BOSS:BGM:16>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 242;
				save_sp_boss_id_all[1] = 241;
				save_sp_boss_id_all[2] = 238;
				save_sp_boss_id_all[3] = 239;
				save_sp_boss_id_all[4] = 240;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 142;
				save_sp_boss_id_all[1] = 186;
				save_sp_boss_id_all[2] = 201;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 188;
				save_sp_boss_id_all[1] = 130;
				save_sp_boss_id_all[2] = 96;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 66;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 275;
				save_sp_boss_id_all[2] = 224;
				save_sp_boss_id_all[3] = 209;
				save_sp_boss_id_all[4] = 207;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 84;
				save_sp_boss_id_all[1] = 144;
				save_sp_boss_id_all[2] = 99;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 83;
				save_sp_boss_id_all[1] = 69;
				save_sp_boss_id_all[2] = 254;
				save_sp_boss_id_all[3] = 38;
				save_sp_boss_id_all[4] = 52;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 210;
				save_sp_boss_id_all[1] = 115;
				save_sp_boss_id_all[2] = 253;
				save_sp_boss_id_all[3] = 112;
				save_sp_boss_id_all[4] = 113;
				// ******** BGM ******** //
				str += "<BOSS:BGM:17>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 213;
				save_sp_boss_id_all[1] = 218;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 216;
				save_sp_boss_id_all[4] = 211;
				// ******** BGM ******** //
				str += "<BOSS:BGM:10>";

			} else {
				save_sp_boss_id_all[0] = 158;
				save_sp_boss_id_all[1] = 190;
				save_sp_boss_id_all[2] = 214;
				save_sp_boss_id_all[3] = 171;
				save_sp_boss_id_all[4] = 223;
				// ******** BGM ******** //
				str += "<BOSS:BGM:27>";

			}

		} else if (num < 600) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:5000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 249;
				save_sp_boss_id_all[1] = 250;
				save_sp_boss_id_all[2] = 248;
				save_sp_boss_id_all[3] = 246;
				save_sp_boss_id_all[4] = 247;
				// ******** BGM ******** //
				str += "<BOSS:BGM:14>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 242;
				save_sp_boss_id_all[1] = 241;
				save_sp_boss_id_all[2] = 243;
				save_sp_boss_id_all[3] = 239;
				save_sp_boss_id_all[4] = 240;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 174;
				save_sp_boss_id_all[1] = 186;
				save_sp_boss_id_all[2] = 201;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 188;
				save_sp_boss_id_all[1] = 130;
				save_sp_boss_id_all[2] = 81;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 145;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 275;
				save_sp_boss_id_all[2] = 278;
				save_sp_boss_id_all[3] = 209;
				save_sp_boss_id_all[4] = 208;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 111;
				save_sp_boss_id_all[1] = 144;
				save_sp_boss_id_all[2] = 84;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 252;
				save_sp_boss_id_all[1] = 69;
				save_sp_boss_id_all[2] = 254;
				save_sp_boss_id_all[3] = 38;
				save_sp_boss_id_all[4] = 52;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 251;
				save_sp_boss_id_all[1] = 205;
				save_sp_boss_id_all[2] = 253;
				save_sp_boss_id_all[3] = 128;
				save_sp_boss_id_all[4] = 114;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 141;
				save_sp_boss_id_all[1] = 160;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 216;
				save_sp_boss_id_all[4] = 211;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else {
				save_sp_boss_id_all[0] = 158;
				save_sp_boss_id_all[1] = 190;
				save_sp_boss_id_all[2] = 259;
				save_sp_boss_id_all[3] = 171;
				save_sp_boss_id_all[4] = 223;
				// ******** BGM ******** //
				str += "<BOSS:BGM:28>";

			}

		} else if (num < 700) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:6000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 310;
				save_sp_boss_id_all[1] = 320;
				save_sp_boss_id_all[2] = 307;
				save_sp_boss_id_all[3] = 309;
				save_sp_boss_id_all[4] = 314;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 242;
				save_sp_boss_id_all[1] = 241;
				save_sp_boss_id_all[2] = 243;
				save_sp_boss_id_all[3] = 236;
				save_sp_boss_id_all[4] = 237;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 284;
				save_sp_boss_id_all[1] = 157;
				save_sp_boss_id_all[2] = 201;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 188;
				save_sp_boss_id_all[1] = 130;
				save_sp_boss_id_all[2] = 81;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 96;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 275;
				save_sp_boss_id_all[2] = 278;
				save_sp_boss_id_all[3] = 209;
				save_sp_boss_id_all[4] = 208;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 99;
				save_sp_boss_id_all[1] = 144;
				save_sp_boss_id_all[2] = 84;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 252;
				save_sp_boss_id_all[1] = 68;
				save_sp_boss_id_all[2] = 254;
				save_sp_boss_id_all[3] = 38;
				save_sp_boss_id_all[4] = 52;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 251;
				save_sp_boss_id_all[1] = 260;
				save_sp_boss_id_all[2] = 253;
				save_sp_boss_id_all[3] = 128;
				save_sp_boss_id_all[4] = 114;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 262;
				save_sp_boss_id_all[1] = 244;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 245;
				save_sp_boss_id_all[4] = 265;
				// ******** BGM ******** //
				str += "<BOSS:BGM:16>";

			} else {
				save_sp_boss_id_all[0] = 158;
				save_sp_boss_id_all[1] = 190;
				save_sp_boss_id_all[2] = 259;
				save_sp_boss_id_all[3] = 171;
				save_sp_boss_id_all[4] = 312;
				// ******** BGM ******** //
				str += "<BOSS:BGM:1>";

			}

		} else if (num < 800) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:7000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 292;
				save_sp_boss_id_all[1] = 291;
				save_sp_boss_id_all[2] = 293;
				save_sp_boss_id_all[3] = 294;
				save_sp_boss_id_all[4] = 295;
				// ******** BGM ******** //
				str += "<BOSS:BGM:19>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 238;
				save_sp_boss_id_all[1] = 239;
				save_sp_boss_id_all[2] = 243;
				save_sp_boss_id_all[3] = 236;
				save_sp_boss_id_all[4] = 237;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 284;
				save_sp_boss_id_all[1] = 201;
				save_sp_boss_id_all[2] = 186;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 172;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 66;
				save_sp_boss_id_all[1] = 130;
				save_sp_boss_id_all[2] = 81;
				save_sp_boss_id_all[3] = 98;
				save_sp_boss_id_all[4] = 96;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 275;
				save_sp_boss_id_all[2] = 299;
				save_sp_boss_id_all[3] = 269;
				save_sp_boss_id_all[4] = 208;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 99;
				save_sp_boss_id_all[1] = 281;
				save_sp_boss_id_all[2] = 84;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 252;
				save_sp_boss_id_all[1] = 68;
				save_sp_boss_id_all[2] = 271;
				save_sp_boss_id_all[3] = 53;
				save_sp_boss_id_all[4] = 52;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 251;
				save_sp_boss_id_all[1] = 260;
				save_sp_boss_id_all[2] = 289;
				save_sp_boss_id_all[3] = 128;
				save_sp_boss_id_all[4] = 114;
				// ******** BGM ******** //
				str += "<BOSS:BGM:8>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 311;
				save_sp_boss_id_all[1] = 313;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 316;
				save_sp_boss_id_all[4] = 318;
				// ******** BGM ******** //
				str += "<BOSS:BGM:23>";

			} else {
				save_sp_boss_id_all[0] = 277;
				save_sp_boss_id_all[1] = 190;
				save_sp_boss_id_all[2] = 259;
				save_sp_boss_id_all[3] = 171;
				save_sp_boss_id_all[4] = 312;
				// ******** BGM ******** //
				str += "<BOSS:BGM:28>";

			}

		} else if (num < 900) {
			// ******** Experience ******** //
			str += "<STAGE:EXP:8000>";

			if (column==90) {
				save_sp_boss_id_all[0] = 307;
				save_sp_boss_id_all[1] = 319;
				save_sp_boss_id_all[2] = 310;
				save_sp_boss_id_all[3] = 315;
				save_sp_boss_id_all[4] = 320;
				// ******** BGM ******** //
				str += "<BOSS:BGM:20>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 238;
				save_sp_boss_id_all[1] = 239;
				save_sp_boss_id_all[2] = 243;
				save_sp_boss_id_all[3] = 242;
				save_sp_boss_id_all[4] = 237;
				// ******** BGM ******** //
				str += "<BOSS:BGM:5>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 284;
				save_sp_boss_id_all[1] = 201;
				save_sp_boss_id_all[2] = 186;
				save_sp_boss_id_all[3] = 189;
				save_sp_boss_id_all[4] = 142;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 66;
				save_sp_boss_id_all[1] = 130;
				save_sp_boss_id_all[2] = 81;
				save_sp_boss_id_all[3] = 188;
				save_sp_boss_id_all[4] = 96;
				// ******** BGM ******** //
				str += "<BOSS:BGM:13>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 187;
				save_sp_boss_id_all[1] = 275;
				save_sp_boss_id_all[2] = 299;
				save_sp_boss_id_all[3] = 269;
				save_sp_boss_id_all[4] = 273;
				// ******** BGM ******** //
				str += "<BOSS:BGM:7>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 274;
				save_sp_boss_id_all[1] = 281;
				save_sp_boss_id_all[2] = 84;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 252;
				save_sp_boss_id_all[1] = 68;
				save_sp_boss_id_all[2] = 271;
				save_sp_boss_id_all[3] = 69;
				save_sp_boss_id_all[4] = 52;
				// ******** BGM ******** //
				str += "<BOSS:BGM:12>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 285;
				save_sp_boss_id_all[1] = 260;
				save_sp_boss_id_all[2] = 289;
				save_sp_boss_id_all[3] = 128;
				save_sp_boss_id_all[4] = 114;
				// ******** BGM ******** //
				str += "<BOSS:BGM:6>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 286;
				save_sp_boss_id_all[1] = 296;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 279;
				save_sp_boss_id_all[4] = 340;
				// ******** BGM ******** //
				str += "<BOSS:BGM:18>";

			} else {
				save_sp_boss_id_all[0] = 277;
				save_sp_boss_id_all[1] = 280;
				save_sp_boss_id_all[2] = 259;
				save_sp_boss_id_all[3] = 171;
				save_sp_boss_id_all[4] = 312;
				// ******** BGM ******** //
				str += "<BOSS:BGM:28>";

			}

		} else {
			// ******** Experience ******** //
			str += "<STAGE:EXP:99999>";

			// From floor 900, each column also appends BOSS:UP tags, except the final else branch.
			if (column==90) {
				save_sp_boss_id_all[0] = 300;
				save_sp_boss_id_all[1] = 300;
				save_sp_boss_id_all[2] = 300;
				save_sp_boss_id_all[3] = 300;
				save_sp_boss_id_all[4] = 300;
				// ******** BGM ******** //
				str += "<BOSS:BGM:16>";

				// This is the only place that sets this field, and this method never resets it. It
				// keeps this value on later calls for other floors.
				save_final_stage_drop_card_id = 300;
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:9>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:9>";

			} else if (column==80) {
				save_sp_boss_id_all[0] = 267;
				save_sp_boss_id_all[1] = 212;
				save_sp_boss_id_all[2] = 212;
				save_sp_boss_id_all[3] = 212;
				save_sp_boss_id_all[4] = 212;
				// ******** BGM ******** //
				str += "<BOSS:BGM:4>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:4>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:6>";

			} else if (column==70) {
				save_sp_boss_id_all[0] = 297;
				save_sp_boss_id_all[1] = 268;
				save_sp_boss_id_all[2] = 285;
				save_sp_boss_id_all[3] = 289;
				save_sp_boss_id_all[4] = 258;
				// ******** BGM ******** //
				str += "<BOSS:BGM:11>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:5>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:5>";

			} else if (column==60) {
				save_sp_boss_id_all[0] = 201;
				save_sp_boss_id_all[1] = 157;
				save_sp_boss_id_all[2] = 157;
				save_sp_boss_id_all[3] = 157;
				save_sp_boss_id_all[4] = 157;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:3>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:4>";

			} else if (column==50) {
				save_sp_boss_id_all[0] = 299;
				save_sp_boss_id_all[1] = 299;
				save_sp_boss_id_all[2] = 299;
				save_sp_boss_id_all[3] = 299;
				save_sp_boss_id_all[4] = 299;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:4>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:3>";

			} else if (column==40) {
				save_sp_boss_id_all[0] = 82;
				save_sp_boss_id_all[1] = 281;
				save_sp_boss_id_all[2] = 97;
				save_sp_boss_id_all[3] = 159;
				save_sp_boss_id_all[4] = 264;
				// ******** BGM ******** //
				str += "<BOSS:BGM:2>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:3>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:2>";

			} else if (column==30) {
				save_sp_boss_id_all[0] = 252;
				save_sp_boss_id_all[1] = 252;
				save_sp_boss_id_all[2] = 252;
				save_sp_boss_id_all[3] = 252;
				save_sp_boss_id_all[4] = 252;
				// ******** BGM ******** //
				str += "<BOSS:BGM:26>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:2>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:3>";

			} else if (column==20) {
				save_sp_boss_id_all[0] = 285;
				save_sp_boss_id_all[1] = 260;
				save_sp_boss_id_all[2] = 289;
				save_sp_boss_id_all[3] = 298;
				save_sp_boss_id_all[4] = 220;
				// ******** BGM ******** //
				str += "<BOSS:BGM:6>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:2>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:2>";

			} else if (column==10) {
				save_sp_boss_id_all[0] = 315;
				save_sp_boss_id_all[1] = 320;
				save_sp_boss_id_all[2] = 257;
				save_sp_boss_id_all[3] = 292;
				save_sp_boss_id_all[4] = 266;
				// ******** BGM ******** //
				str += "<BOSS:BGM:19>";

				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:ATK:2>";
				// ******** Boss UP-ST ******** //
				str += "<BOSS:UP:DEF:2>";

			} else {
				save_sp_boss_id_all[0] = 358;
				save_sp_boss_id_all[1] = 359;
				save_sp_boss_id_all[2] = 344;
				save_sp_boss_id_all[3] = 340;
				save_sp_boss_id_all[4] = 343;
				// ******** BGM ******** //
				str += "<BOSS:BGM:3>";

			}

		}

		// ************************* Boss Card Shuffle ************************ //
		num = RandomManager.get(5);
		int new1 = save_sp_boss_id_all[0];
		int new2 = save_sp_boss_id_all[1];
		int new3 = save_sp_boss_id_all[2];
		int new4 = save_sp_boss_id_all[3];
		int new5 = save_sp_boss_id_all[4];
		// Rotates the five IDs left by num places, so new slot i takes old slot (i + num) % 5.
		// With num 2, [a,b,c,d,e] becomes [c,d,e,a,b]. Any result other than 1 to 4 keeps the
		// listed order. The set of IDs never changes, only their positions.
		if (num == 1) {
			new5 = save_sp_boss_id_all[0];
			new1 = save_sp_boss_id_all[1];
			new2 = save_sp_boss_id_all[2];
			new3 = save_sp_boss_id_all[3];
			new4 = save_sp_boss_id_all[4];
		} else if (num == 2) {
			new4 = save_sp_boss_id_all[0];
			new5 = save_sp_boss_id_all[1];
			new1 = save_sp_boss_id_all[2];
			new2 = save_sp_boss_id_all[3];
			new3 = save_sp_boss_id_all[4];
		} else if (num == 3) {
			new3 = save_sp_boss_id_all[0];
			new4 = save_sp_boss_id_all[1];
			new5 = save_sp_boss_id_all[2];
			new1 = save_sp_boss_id_all[3];
			new2 = save_sp_boss_id_all[4];
		} else if (num == 4) {
			new2 = save_sp_boss_id_all[0];
			new3 = save_sp_boss_id_all[1];
			new4 = save_sp_boss_id_all[2];
			new5 = save_sp_boss_id_all[3];
			new1 = save_sp_boss_id_all[4];
		}
		save_sp_boss_id_all[0] = new1;
		save_sp_boss_id_all[1] = new2;
		save_sp_boss_id_all[2] = new3;
		save_sp_boss_id_all[3] = new4;
		save_sp_boss_id_all[4] = new5;
		// After the rotation the middle slot becomes the event boss. Any of the five listed IDs
		// can end up there, and its skill and reward card are used below. Slot 2 now holds old
		// slot (2 + num) % 5; with num 2 that is the original slot 4.
		save_gevent_boss_id = save_sp_boss_id_all[2];

		// ******* BossCard-ID-fix-Safe ****** //
		if (save_gevent_boss_id <= 0) {
			// A non-positive ID from the tables falls back to 224.
			save_gevent_boss_id = 224;
		}

		// ************************* Set Boss Card Color ************************ //
		DatabaseCard.getDataFromID(save_sp_boss_id_all[0]);
		int color_id_1 = DatabaseCard.card_color;// Card Color(Get)
		DatabaseCard.getDataFromID(save_sp_boss_id_all[1]);
		int color_id_2 = DatabaseCard.card_color;// Card Color(Get)
		DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
		int color_id_3 = DatabaseCard.card_color;// Card Color(Get)
		DatabaseCard.getDataFromID(save_sp_boss_id_all[3]);
		int color_id_4 = DatabaseCard.card_color;// Card Color(Get)
		DatabaseCard.getDataFromID(save_sp_boss_id_all[4]);
		int color_id_5 = DatabaseCard.card_color;// Card Color(Get)
		str += "<BOSS:COLOR:" + color_id_1 + "," + color_id_2 + "," + color_id_3 + "," + color_id_4 + "," + color_id_5 + ">";
		str += "<BOSS:ID:" + save_sp_boss_id_all[0] + "," + save_sp_boss_id_all[1] + "," + save_sp_boss_id_all[2] + "," + save_sp_boss_id_all[3] + "," + save_sp_boss_id_all[4] + ">";

		// stage_boss_id gets the rotated order, the same order as the BOSS:ID and BOSS:COLOR tags.
		for (int fori = 0; fori < 5; fori++) {
			stage_boss_id[fori] = save_sp_boss_id_all[fori];
		}

		// ******************************************** //
		// ******** Boss Card +(Plus) Lv & Skill-Lv-Up ******** //
		// ******************************************** //
		int drop_card_lv = (now_floor / 2);
		if (drop_card_lv >= 500) {
			save_sp_boss_plus_lv = RandomManager.get(201) + 51;
			save_sp_boss_plus_skill = RandomManager.get(10) + 10;
		} else if (drop_card_lv > 450) {
			save_sp_boss_plus_lv = RandomManager.get(181) + 51;
			save_sp_boss_plus_skill = RandomManager.get(10) + 10;
		} else if (drop_card_lv > 400) {
			save_sp_boss_plus_lv = RandomManager.get(161) + 51;
			save_sp_boss_plus_skill = RandomManager.get(10) + 10;
		} else if (drop_card_lv > 350) {
			save_sp_boss_plus_lv = RandomManager.get(141) + 51;
			save_sp_boss_plus_skill = RandomManager.get(10) + 10;
		} else if (drop_card_lv > 300) {
			save_sp_boss_plus_lv = RandomManager.get(121) + 51;
			save_sp_boss_plus_skill = RandomManager.get(10) + 9;
		} else if (drop_card_lv > 250) {
			save_sp_boss_plus_lv = RandomManager.get(101) + 51;
			save_sp_boss_plus_skill = RandomManager.get(9) + 8;
		} else if (drop_card_lv > 200) {
			save_sp_boss_plus_lv = RandomManager.get(75) + 35;
			save_sp_boss_plus_skill = RandomManager.get(8) + 6;
		} else if (drop_card_lv > 150) {
			save_sp_boss_plus_lv = RandomManager.get(50) + 25;
			save_sp_boss_plus_skill = RandomManager.get(7) + 4;
		} else if (drop_card_lv > 100) {
			save_sp_boss_plus_lv = RandomManager.get(35) + 10;
			save_sp_boss_plus_skill = RandomManager.get(5) + 3;
		} else if (drop_card_lv > 50) {
			save_sp_boss_plus_lv = RandomManager.get(20) + 5;
			save_sp_boss_plus_skill = RandomManager.get(3) + 2;
		} else {
			save_sp_boss_plus_lv = RandomManager.get(15) + 1;
			save_sp_boss_plus_skill = RandomManager.get(3) + 1;
		}

		// Halving comes after the band pick, with integer division, so a plus level of 7 becomes
		// 3. Skill is halved up to floor 750, plus level only up to 500.
		if (now_floor < 500) {
			// Easy-Up
			save_sp_boss_plus_lv /= 2;
		}

		if (now_floor < 750) {
			// Easy-Up
			save_sp_boss_plus_skill /= 2;
		}

		// ******** BattleRule ******** //
		int stage_max = now_floor + 10;
		// The stage runs to ten floors past the start, so floor 30 gives 40.
		str += "<STAGE:MAX:" + stage_max + ">";

		// Set Background
		str += "<STAGE:BG:" + code + ".sec>";

		// ******* Battle-Engine-Speed & Character-Square-MinLevel-Lv ******** //
		num = 3;
		// Speed and minimum level are fixed. num is reused afterwards for the maximum level and
		// the retry count.
		str += "<STAGE:SPEED:" + num + ">";
		num = 1;
		str += "<STAGE:MINLV:" + num + ">";
		// The table gives a base that gets +5 below; floor 35 gives 6 + 5 = 11. The base does not
		// rise steadily with the floor.
		if (now_floor < 10) {
			num = 3;
		} else if (now_floor < 20) {
			num = 5;
		} else if (now_floor < 30) {
			num = 4;
		} else if (now_floor < 40) {
			num = 6;
		} else if (now_floor < 50) {
			num = 4;
		} else if (now_floor < 60) {
			num = 5;
		} else if (now_floor < 80) {
			num = 6;
		} else if (now_floor < 100) {
			num = 7;
		} else if (now_floor < 150) {
			num = 5;
		} else if (now_floor < 200) {
			num = 6;
		} else if (now_floor < 300) {
			num = 4;
		} else if (now_floor < 400) {
			num = 5;
		} else if (now_floor < 500) {
			num = 5;
		} else if (now_floor < 600) {
			num = 5;
		} else if (now_floor < 700) {
			num = 4;
		} else if (now_floor < 800) {
			num = 5;
		} else if (now_floor < 900) {
			num = 6;
		} else if (now_floor < 950) {
			num = 7;
		} else {
			num = 9;
		}
		num += 5;
		// ******* Character-Square-MaxLevel-Lv ******** //
		str += "<STAGE:MAXLV:" + num + ">";
		// ******* Character-Square-AI-Lv ******** //
		str += "<STAGE:AILV:4>";
		// ******* Character-Square-Boss-AI-Lv ******** //
		str += "<STAGE:AILV:BOSS:5>";
		num = 1;
		// ******* Lose-Game-Retry ******** //
		str += "<STAGE:RETRY:" + num + ">";

		// ***************************************** //
		// ******** Enemy & Boss Parameter Setting ******** //
		// ***************************************** //
		int hp = 0;
		int atk = 0;
		int def = 0;
		int hel = 0;
		// Party strength sets enemy stats. A deck entry of 0 is an empty slot; other entries are
		// card indexes plus one. Cards whose exist flag is false add nothing.
		for (int fori = 0; fori < 5; fori++) {
			if (GameData.savedata_deck_data[fori] > 0) {
				int d = (GameData.savedata_deck_data[fori] - 1);
				if (GameData.savedata_card[d].exist) {
					hp += GameData.savedata_card[d].status_hp_now;
					atk += GameData.savedata_card[d].status_atk;
					def += GameData.savedata_card[d].status_def;
					hel += GameData.savedata_card[d].status_int;
				}
			}
		}
		// The sums are divided by 5 however many slots are filled. An empty deck still gives hp
		// 1000, atk 150, def 0 and hel 100. A party HP total of 5000 gives 2000.
		hp = (hp / 5) + 1000;
		atk = (atk / 20) + 150;
		def = (def / 10);
		hel = (hel / 100) + 100;

		// From floor 100, HP scales with the floor's tens: hp / 2 + (now_floor / 10) * hp. Floor
		// 150 with hp 2000 gives 1000 + 15 * 2000 = 31,000. The +20% step below then makes it
		// 37,200.
		if (now_floor >= 100) {
			// Plus-Stage (HP),(ATK)
			hp = (hp / 2) + ((now_floor / 10) * hp);
			atk = (atk + now_floor);
		}

		// The percentage steps stack: each applies to the previous result, with integer division.
		// At floor 400, an atk of 1000 goes 1100, 1210, then 1452.
		if (now_floor >= 100) {
			hp += (hp / 5);// +20%
			atk += (atk / 10);// +10%
		}
		if (now_floor >= 300) {
			hp += (hp / 8);// +12.5%
			atk += (atk / 10);// +10%
		}
		if (now_floor >= 400) {
			hp += (hp / 10);// +10%
			atk += (atk / 5);// +20%
		}
		if (now_floor >= 500) {
			atk += (atk / 10);// +10%
		}
		if (now_floor >= 700) {
			atk += (atk / 10);// +10%
		}
		if (now_floor >= 800) {
			hp += (hp / 4);// +25%
			atk += (atk / 5);// +20%
		}
		if (now_floor >= 900) {
			hp += (hp / 8);// +12.5%
			atk += (atk / 5);// +20%
		}

		// From floor 990, atk is doubled after all the percentage steps, on top of them.
		if (now_floor >= 990) {
			hp += (hp / 10);
			// All-(ATK)-Up(Extra)
			atk *= 2;
		}

		// [SP]
		if (now_floor < 100) {
			// hel is at least 100 at this point, so below floor 100 it comes out at least 150.
			hel = (hel / 2) + 100;
		}
		// Soft caps roughly halve the part of a stat above its threshold. Two checks can hit the
		// same stat in turn. At floor 150 a def of 1200 becomes 700 here, then 600 in the check
		// below floor 600. This cap lands below its own threshold: 252 becomes 226.
		if (now_floor < 200) {
			if (def > 250) {
				// 50% (Def-Lock)
				def = (def / 2) + 100;
			}
		}
		if (now_floor < 350) {
			if (atk > 500) {
				// 50% (ATK-Lock)
				atk = (atk / 2) + 250;
			}
		}
		// This cap also lands below its threshold: 100,001 becomes 75,000.
		if (now_floor < 500) {
			if (hp > 100000) {
				// 50% (HP-Lock)
				hp = (hp / 2) + 25000;
			}
		}

		if (now_floor < 600) {
			if (def > 500) {
				// 50% (Def-Lock)
				def = (def / 2) + 250;
			}
		}
		if (now_floor < 750) {
			if (atk > 1000) {
				// 50% (ATK-Lock)
				atk = (atk / 2) + 500;
			}
		}
		if (now_floor < 900) {
			if (hp > 1000000) {
				// 50% (HP-Lock)
				hp = (hp / 2) + 250000;
			}
		}

		int xhp = 0;
		int xatk = 0;
		int xdef = 0;
		int xhel = 0;

		DebugLog.e("******************** Now Stage Text : Stage(" + now_floor + ") Lv="+save_sp_stage_lv+
				",<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">");

		// ******** Normal-Enemy 1-1:Level-UP & ID-RANDOM ******** //
		str += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
		str += "<E1:ID:";
		for (int fori = 0; fori < 15; fori++) {
			// Normal-Enemy-CardID-Select-Range
			num = 11 + RandomManager.get(90);
			// A pick equal to the event boss ID is bumped by one, so normal enemies do not share
			// that ID. A 0 closes the list after the 15 picks, so the tag always holds 16 entries.
			if (save_gevent_boss_id == num) {
				num++;
			}
			str += num + ",";
		}
		str += "0>";

		// Elite-Enemy Level-Up
		// *******************************
		xhp = hp + (hp / 2);
		// Elite enemies get half again of hp and atk, plus a third of the floor on atk. xdef adds
		// half of atk, not of def.
		xatk = atk + (atk / 2) + (now_floor / 3);
		xdef = def + (atk / 2);
		xhel = (hel * 2);

		// xdef is capped at 250 before the floor-based checks below.
		if (xdef > 250) {
			xdef = 250;
		}

		// [SP]
		if (now_floor < 100) {
			xhel = (xhel / 2) + 100;
		}
		if (now_floor < 200) {
			if (xdef > 500) {
				xdef = (xdef / 2) + 250;
			}
		}
		if (now_floor < 350) {
			if (xatk > 1000) {
				xatk = (xatk / 2) + 500;
			}
		}
		if (now_floor < 500) {
			if (xhp > 250000) {
				xhp = (xhp / 2) + 100000;
			}
		}

		if (now_floor < 600) {
			if (xdef > 1000) {
				xdef = (xdef / 2) + 300;
			}
		}
		if (now_floor < 750) {
			if (xatk > 2000) {
				xatk = (xatk / 2) + 1000;
			}
		}
		if (now_floor < 900) {
			if (xhp > 1000000) {
				xhp = (xhp / 2) + 500000;
			}
		}

		// ******** Elite-Enemy 1-2:Level-Up & ID-RANDOM ******** //
		str += "<E2:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		str += "<E2:ID:";
		for (int fori = 0; fori < 15; fori++) {
			// Same bump as for normal enemies, on a range starting at 100.
			num = 100 + RandomManager.get(100);
			if (save_gevent_boss_id == num) {
				num++;
			}
			str += num + ",";
		}
		str += "0>";

		// Master-Enemy Level-Up
		// *******************************
		xhp = hp * 2;
		// Master enemies double hp and atk, while def grows by half and is capped at 500.
		xatk = atk * 2;
		xdef = def + (def / 2);
		xhel = hel * 5;

		if (xdef > 500) {
			xdef = 500;
		}

		// ******** Master-Enemy 1-3:Level-Up & ID ******** //
		str += "<E3:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		// The master enemy ID is fixed at 224, the same card used as the event boss fallback.
		str += "<E3:ID:224>";

		// Boss-Enemy Level-Up
		// *******************************
		xhp = hp * 5;
		// Boss xdef adds a quarter of the floor, and xhel adds the floor before doubling. Floor
		// 400 with hel 150 gives an xhel of 1100.
		xatk = atk + now_floor;
		xdef = def + (now_floor / 4);
		xhel = ((hel + now_floor) * 2);

		if (xdef > 1000) {
			xdef = 1000;
		}

		// These bands key on save_sp_stage_lv (now_floor / 2 + 10), not on now_floor. Each band
		// sets a minimum: a stat below it becomes the minimum plus a tenth of its old value. Floor
		// 800 gives level 410, so an xatk of 4000 becomes 400 + 5000 = 5400. Level above 450
		// starts at floor 882, and above 400 at floor 782.
		if (save_sp_stage_lv > 450) {
			if (xhp < 5000000) {
				xhp = 5000000 + (xhp / 10);
			}
			if (xatk < 9999) {
				xatk = (xatk / 10) + 9999;
			}
			if (xdef < 500) {
				xdef = (xdef / 10) + 500;
			}
			if (xhel < 999) {
				xhel = 999;
			}
		} else if (save_sp_stage_lv > 400) {
			if (xhp < 3000000) {
				xhp = 3000000 + (xhp / 10);
			}
			if (xatk < 5000) {
				xatk = (xatk / 10) + 5000;
			}
			if (xdef < 400) {
				xdef = (xdef / 10) + 400;
			}
			if (xhel < 400) {
				xhel = 400;
			}
		} else if (save_sp_stage_lv > 350) {
			if (xhp < 2000000) {
				xhp = 2000000 + (xhp / 10);
			}
			if (xatk < 3000) {
				xatk = (xatk / 10) + 3000;
			}
			if (xdef < 300) {
				xdef = (xdef / 10) + 300;
			}
			if (xhel < 300) {
				xhel = 300;
			}
		} else if (save_sp_stage_lv > 300) {
			if (xhp < 1000000) {
				xhp = 1000000 + (xhp / 10);
			}
			if (xatk < 2500) {
				xatk = (xatk / 10) + 2500;
			}
			if (xdef < 250) {
				xdef = (xdef / 10) + 250;
			}
			if (xhel < 250) {
				xhel = 250;
			}
		} else if (save_sp_stage_lv > 250) {
			if (xhp < 500000) {
				xhp = 500000 + (xhp / 10);
			}
			if (xatk < 3000) {
				xatk = (xatk / 10) + 3000;
			}
			if (xdef < 200) {
				xdef = (xdef / 10) + 200;
			}
			if (xhel < 200) {
				xhel = 200;
			}
		} else if (save_sp_stage_lv > 200) {
			if (xhp < 300000) {
				xhp = 300000 + (xhp / 10);
			}
			if (xatk < 2000) {
				xatk = (xatk / 10) + 2000;
			}
			if (xdef < 100) {
				xdef = (xdef / 10) + 100;
			}
			if (xhel < 100) {
				xhel = 100;
			}
		} else if (save_sp_stage_lv > 150) {
			if (xhp < 150000) {
				xhp = 150000 + (xhp / 10);
			}
			if (xatk < 1500) {
				xatk = (xatk / 10) + 1500;
			}
			if (xdef < 100) {
				xdef = (xdef / 10) + 100;
			}
			if (xhel < 100) {
				xhel = 100;
			}
		} else if (save_sp_stage_lv > 100) {
			if (xhp < 100000) {
				xhp = 100000 + (xhp / 10);
			}
			if (xatk < 1000) {
				xatk = (xatk / 10) + 1000;
			}
			if (xdef < 50) {
				xdef = 50;
			}
			if (xhel < 50) {
				xhel = 50;
			}
		} else {
			if (xhp < 50000) {
				xhp = 50000 + (xhp / 10);
			}
			if (xatk < 500) {
				xatk = (xatk / 10) + 500;
			}
			if (xdef < 10) {
				xdef = 10;
			}
			if (xhel < 10) {
				xhel = 10;
			}
		}

		// Boss-Card Big-UP after Level(HP)

		if (now_floor > 950) {
			hp = xhp + xhp + 5000000;
		} else if (now_floor >= 900) {
			hp = xhp + xhp + 2500000;
		} else if (now_floor >= 800) {
			hp = xhp + xhp + 1000000;
		} else if (now_floor >= 700) {
			hp = xhp + xhp + 500000;
		} else if (now_floor >= 600) {
			hp = xhp + xhp + 100000;
		} else if (now_floor >= 500) {
			hp = xhp + xhp + 50000;
		} else if (now_floor >= 400) {
			hp = xhp + xhp + 25000;
		} else if (now_floor >= 300) {
			hp = xhp + (xhp / 2) + 10000;
		} else if (now_floor >= 200) {
			hp = xhp + (xhp / 3) + 10000;
		} else if (now_floor >= 100) {
			hp = xhp + (xhp / 4) + 10000;
		} else {
			hp = xhp + 10000;
		}

		// ******** Boss-Enemy 1-0:Level-Up ******** //
		str += "<BOSS:STAT:" + hp + "/" + xatk + "/" + xdef + "/" + xhel + ">";

		// ******** Boss-Change-Character & Level-Up & Skill ******** //
		str += "<BOSS:PNG:NULL>";
		// hp is reused here. BOSS:STAT above already got the full value, and BOSS:LVUP gets a
		// ninth of it plus 5000. For example, 6,025,000 becomes 669,444 + 5000 = 674,444. Moving
		// this above the STAT tag would change both tags.
		hp = (hp / 9) + 5000;
		str += "<BOSS:LVUP:" + hp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		// Same lookup pattern. skill_id is read after looking up the event boss, so this call must
		// come after the colour pass and right before the read.
		DatabaseCard.getDataFromID(save_gevent_boss_id);
		num = DatabaseCard.skill_id;
		str += "<BOSS:SKILL:" + num + ">";
		str += "<BOSS:SKILL:RANDOM:" + num + ">";
		str += "<BOSS:SKILL:DANGER:" + num + ">";

		// Battle-Success-GetCard-RANDOM-GIVE-SetParam
		str += "<GET:CARD:RANDOM:100>";
		// Battle-Success-GetCard-ID-GIVE-SetParam
		str += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">";

		str += "<AUTO:BG:LOOP:1>";

		return str;
	}
}
