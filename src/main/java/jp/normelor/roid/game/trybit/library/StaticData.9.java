package jp.normelor.roid.game.trybit.library;

/**
 * Holds stage and boss state as shared mutable statics. Each resetStageNext1F_ method overwrites
 * these fields as it builds its text, so calling one replaces whatever the previous stage stored.
 */
public class StaticData {

	/**
	 * ステージ中のボスリスト
	 */
	public static int[] stage_boss_id = new int[5];

	// データ
	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_gevent_boss_id = 0;
	public static int[] save_sp_boss_id_all = new int[5];
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;

	/**
	 * Builds the tag string for the stage at now_floor and rewrites the save_ fields as a side
	 * effect. Any now_floor of 0 or below takes the first branch, and every other value takes the
	 * second.
	 */
	public static String resetStageNext1F_Rika(String text_code, int now_floor) {
		String text = "";

		// text_code is concatenated as is, here and in the STAGE:BG file name, so a null becomes
		// the text "null".
		text += "<TRYBITSOFT["+text_code+"]>";
		// Clears the saved fields so boss slots from a previous stage do not survive.
		// save_sp_boss_plus_lv and save_sp_boss_plus_skill are not cleared, so the first branch
		// leaves their earlier values in place.
		StaticData.save_sp_stage_lv = 0;
		StaticData.save_sp_stage_text = "";
		StaticData.save_gevent_boss_id = 1;
		StaticData.save_sp_boss_id_all[0] = 0;
		StaticData.save_sp_boss_id_all[1] = 0;
		StaticData.save_sp_boss_id_all[2] = 0;
		StaticData.save_sp_boss_id_all[3] = 0;
		StaticData.save_sp_boss_id_all[4] = 0;

		// The stage level always ends as 2, replacing the 0 written above.
		StaticData.save_sp_stage_lv = 2;

		{
			int hp = 0;
			int atk = 0;
			int def = 0;
			int hel = 0;

			if (now_floor <= 0) {

				StaticData.save_sp_boss_id_all[0] = 0;
				StaticData.save_sp_boss_id_all[1] = 0;
				StaticData.save_sp_boss_id_all[2] = -2;
				StaticData.save_sp_boss_id_all[3] = 0;
				StaticData.save_sp_boss_id_all[4] = 0;

				text += "<BOSS:BGM:33>";
				hp = 999999;
				atk = 2000;
				def = 150;
				hel = 1000;
				// LVUP and STAT each carry their own hp/atk/def/hel set joined by slashes, for
				// example "<BOSS:LVUP:999999/2000/150/1000>".
				text += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:RESET:" + 0 + "," + 0 + "," + 0 + "," + 0 + "," + 0 + ">";
				hp = 999999;
				atk = 7500;
				def = 500;
				hel = 1000;
				text += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:" + 193 + ">";
				text += "<BOSS:SKILL:RANDOM:" + 192 + ">";
				text += "<BOSS:SKILL:DANGER:" + 999 + ">";
				text += "<GET:CARD:RANDOM:0>";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
				text += "<BOSS:AUTO_SKILL_ID:" + 194 + ">";
				text += "<BOSS:AUTO_SKILL_WAIT:" + 3 + ">";
            	text += "<BOSS:PNG:NULL>";
            	text += "<BOSS:COLOR:0,0,4,0,0>";
            	text += "<BOSS:ID:"+0+","+0+","+0+","+0+","+0+">";
            	text += "<BOSS:UP:ATK:9>";
            	text += "<BOSS:UP:DEF:8>";

			}else{


				StaticData.save_sp_boss_id_all[0] = 0;
				StaticData.save_sp_boss_id_all[1] = 0;
				StaticData.save_sp_boss_id_all[2] = -3;
				StaticData.save_sp_boss_id_all[3] = 0;
				StaticData.save_sp_boss_id_all[4] = 0;

				text += "<BOSS:BGM:34>";
				hp = 9999999;
				atk = 99999;
				def = 999;
				hel = 1000;
				text += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:RESET:" + 0 + "," + 0 + "," + 0 + "," + 0 + "," + 0 + ">";
				hp = 9999999;
				atk = 99999;
				def = 999;
				hel = 1000;
				text += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:" + 192 + ">";
				text += "<BOSS:SKILL:RANDOM:" + 193 + ">";
				text += "<BOSS:SKILL:DANGER:" + 196 + ">";
				text += "<GET:CARD:ID:314,314,314,314,314,314,333,314,314,314>";
				// Adds 101 to RandomManager.get(200), and the skill value adds 15 to
				// RandomManager.get(10). Only this branch sets these two fields.
				StaticData.save_sp_boss_plus_lv = RandomManager.get(200)+100+1;
				StaticData.save_sp_boss_plus_skill = RandomManager.get(10)+15;

				text += "<GET:CARD:RANDOM:" + 100 + ">";
				text += "<GET:RARE:ID:" +  333 + ">";
				text += "<GET:DEFAULT:ID:" +  314 + ">";
				text += "<BOSS:AUTO_SKILL_ID:" + 195 + ">";
				text += "<BOSS:AUTO_SKILL_WAIT:" + 1 + ">";
            	text += "<BOSS:PNG:NULL>";
            	text += "<BOSS:COLOR:0,0,3,0,0>";
            	text += "<BOSS:ID:"+0+","+0+","+0+","+0+","+0+">";
            	text += "<BOSS:UP:ATK:12>";
            	text += "<BOSS:UP:DEF:9>";

			}
		}

		// Must run after the branch. The event boss id becomes slot 2, replacing the 1 set in the
		// reset: -2 for floor 0 or below, -3 otherwise.
		StaticData.save_gevent_boss_id = StaticData.save_sp_boss_id_all[2];
		text += "<USE:DEFAULT:BOSS:IMAGE>";

		// Both arrays hold 5 elements, which matches the loop bound.
		for (int nn = 0; nn < 5; nn++) {
			stage_boss_id[nn] = StaticData.save_sp_boss_id_all[nn];
		}

		text += "<BOSS:PNG:NULL>";
		// One more than now_floor, so floor 0 gives 1 and floor 2 gives 3. A negative floor gives
		// 0 or less.
		text += "<STAGE:MAX:" + (now_floor + 1) + ">";
		text += "<STAGE:BG:" + text_code + ".sec>";

		{
			int num = RandomManager.get(5)+1;
			text += "<STAGE:SPEED:" + num + ">";
		}

		text += "<STAGE:MINLV:1>";
		text += "<STAGE:MAXLV:1>";
		text += "<STAGE:AILV:5>";
		text += "<STAGE:AILV:BOSS:5>";

		text += "<STAGE:EXP:3000>";
		text += autoOtherBattleText(0, true);

		return text;
	}





	/**
	 * Same layout as resetStageNext1F_Rika, but with three tiers: 0 or below, exactly 1, and 2 or
	 * more. Only the last tier sets save_sp_boss_plus_lv and save_sp_boss_plus_skill, so the lower
	 * tiers keep their earlier values.
	 */
	public static String resetStageNext1F_Yuyu(String text_code, int now_floor) {
		String text = "";

		text += "<TRYBITSOFT["+text_code+"]>";
		StaticData.save_sp_stage_lv = 0;
		StaticData.save_sp_stage_text = "";
		StaticData.save_gevent_boss_id = 1;
		StaticData.save_sp_boss_id_all[0] = 0;
		StaticData.save_sp_boss_id_all[1] = 0;
		StaticData.save_sp_boss_id_all[2] = 0;
		StaticData.save_sp_boss_id_all[3] = 0;
		StaticData.save_sp_boss_id_all[4] = 0;

		StaticData.save_sp_stage_lv = 2;

		{
			int hp = 0;
			int atk = 0;
			int def = 0;
			int hel = 0;

			if (now_floor <= 0) {


				StaticData.save_sp_boss_id_all[0] = 0;
				StaticData.save_sp_boss_id_all[1] = -14;
				StaticData.save_sp_boss_id_all[2] = -8;
				StaticData.save_sp_boss_id_all[3] = 0;
				StaticData.save_sp_boss_id_all[4] = 0;

				text += "<BOSS:BGM:3>";
				hp = 1000000;
				atk = 4666;
				def = 750;
				hel = 1000;
				text += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:RESET:" + 0 + "," + 52 + "," + 0 + "," + 0 + "," + 0 + ">";
				hp = 2500000;
				atk = 9333;
				def = 500;
				hel = 1000;
				text += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:" + 227 + ">";
				text += "<BOSS:SKILL:RANDOM:" + 229 + ">";
				text += "<BOSS:SKILL:DANGER:" + 228 + ">";
				text += "<GET:CARD:RANDOM:0>";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
            	text += "<BOSS:PNG:NULL>";
            	text += "<BOSS:COLOR:0,4,4,0,0>";
            	text += "<BOSS:ID:"+0+","+0+","+0+","+0+","+0+">";
            	text += "<BOSS:UP:ATK:5>";
            	text += "<BOSS:UP:DEF:4>";

			}else if (now_floor <= 1) {


				StaticData.save_sp_boss_id_all[0] = 0;
				StaticData.save_sp_boss_id_all[1] = -8;
				StaticData.save_sp_boss_id_all[2] = -9;
				StaticData.save_sp_boss_id_all[3] = -14;
				StaticData.save_sp_boss_id_all[4] = 0;

				text += "<BOSS:BGM:6>";
				hp = 2500000;
				atk = 9999;
				def = 2999;
				hel = 1000;
				text += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:RESET:" + 0 + "," + 229 + "," + 124 + "," + 52 + "," + 0 + ">";
				hp = 4000000;
				atk = 9999;
				def = 999;
				hel = 1000;
				text += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:" + 124 + ">";
				text += "<BOSS:SKILL:RANDOM:" + 150 + ">";
				text += "<BOSS:SKILL:DANGER:" + 124 + ">";
				text += "<GET:CARD:RANDOM:0>";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
				text += "<BOSS:AUTO_SKILL_ID:" + 189 + ">";
				text += "<BOSS:AUTO_SKILL_WAIT:" + 4 + ">";
            	text += "<BOSS:PNG:NULL>";
            	text += "<BOSS:COLOR:0,4,5,4,0>";
            	text += "<BOSS:ID:"+0+","+0+","+0+","+0+","+0+">";
            	text += "<BOSS:UP:ATK:10>";
            	text += "<BOSS:UP:DEF:15>";

			}else{


				StaticData.save_sp_boss_id_all[0] = -11;
				StaticData.save_sp_boss_id_all[1] = -13;
				StaticData.save_sp_boss_id_all[2] = -10;
				StaticData.save_sp_boss_id_all[3] = -14;
				StaticData.save_sp_boss_id_all[4] = -15;

				text += "<BOSS:BGM:46>";
				hp = 4444144;
				atk = 9999;
				def = 9999;
				hel = 1000;
				text += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:RESET:" + 150 + "," + 16 + "," + 231 + "," + 52 + "," + 150 + ">";
				hp = 6666666;
				atk = 99999;
				def = 9999;
				hel = 1000;
				text += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
				text += "<BOSS:SKILL:" + 231 + ">";
				text += "<BOSS:SKILL:RANDOM:" + 231 + ">";
				text += "<BOSS:SKILL:DANGER:" + 231 + ">";
				text += "<GET:CARD:ID:362,362,362,362,289,362,362,285,362,362>";
				StaticData.save_sp_boss_plus_lv = RandomManager.get(200)+100+1;
				StaticData.save_sp_boss_plus_skill = RandomManager.get(5)+1;
				text += "<GET:CARD:RANDOM:" + 100 + ">";
				text += "<GET:RARE:ID:" +  362 + ">";
				text += "<GET:DEFAULT:ID:" +  285 + ">";
				text += "<BOSS:AUTO_SKILL_ID:" + 230 + ">";
				text += "<BOSS:AUTO_SKILL_WAIT:" + 1 + ">";
            	text += "<BOSS:PNG:NULL>";
            	text += "<BOSS:COLOR:1,3,2,4,5>";
            	text += "<BOSS:ID:"+0+","+0+","+0+","+0+","+0+">";
            	text += "<BOSS:UP:ATK:44>";
            	text += "<BOSS:UP:DEF:44>";

			}
		}

		// Must follow the branch. Slot 2 gives -8, -9 or -10, depending on the tier.
		StaticData.save_gevent_boss_id = StaticData.save_sp_boss_id_all[2];
		text += "<USE:DEFAULT:BOSS:IMAGE>";

		for (int nn = 0; nn < 5; nn++) {
			stage_boss_id[nn] = StaticData.save_sp_boss_id_all[nn];
		}

		text += "<BOSS:PNG:NULL>";
		text += "<STAGE:MAX:" + (now_floor + 1) + ">";
		text += "<STAGE:BG:" + text_code + ".sec>";

		{
			// Fixed at 4, unlike the random speed in resetStageNext1F_Rika.
			int num = 4;
			text += "<STAGE:SPEED:" + num + ">";
		}

		text += "<STAGE:MINLV:1>";
		text += "<STAGE:MAXLV:1>";
		text += "<STAGE:AILV:5>";
		text += "<STAGE:AILV:BOSS:5>";

		text += "<STAGE:EXP:9999>";
		text += autoOtherBattleText(0, true);

		return text;
	}








}
