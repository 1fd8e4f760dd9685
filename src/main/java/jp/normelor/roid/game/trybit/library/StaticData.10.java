package jp.normelor.roid.game.trybit.library;

/*
 * Static battle-save fields and the builder of the tagged stage script for the
 * special stage, filling in boss data by floor number.
 */
public class StaticData {
	public static int[] stage_boss_id = new int[5];
	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_gevent_boss_id = 0;
	/**
	 * Holds one boss id per slot, five slots. The copy loop near the end and every floor branch
	 * depend on this length.
	 */
	public static int[] save_sp_boss_id_all = new int[5];
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;

	/**
	 * Builds the tagged script for the special stage floor and, as a side effect, overwrites the
	 * shared static save fields. The same text_code is used in the header tag and as the
	 * background name "<code>.sec".
	 */
	public static String resetStageNext1F_Maga(final String text_code,final int now_floor) {
		String text = "";

		text += "<TRYBITSOFT["+text_code+"]>";

		//例のデータをリセット
		save_sp_stage_lv = 0;
		save_sp_stage_text = "";

		save_gevent_boss_id = 1;

		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = 0;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;

		// Set to 2 for every floor, right after the reset to 0.
		save_sp_stage_lv = 2;

		// Zero and negative floors both get the 1F data. Every floor from 3 up gets the last-floor
		// data.
		if (now_floor<=0) {//1F
			save_sp_boss_id_all[0] = 1;
			save_sp_boss_id_all[1] = 2;
			save_sp_boss_id_all[2] = 3;
			save_sp_boss_id_all[3] = 4;
			save_sp_boss_id_all[4] = 5;

			text += "<BOSS:BGM:1>";

			{
				// The same variables first carry the LVUP values and are then reassigned for the
				// STAT tag. Keep this order.
				int hp=10000,atk=4666,def=750,food=1000;
				text += "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:RESET:150,150,150,150,150>";

				hp=30000;
				atk = 9333;
				def = 500;
				food = 1000;
				text += "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:150>";
				text += "<BOSS:SKILL:RANDOM:"+0+">";
				text += "<BOSS:SKILL:DANGER:"+0+">";
				text += "<GET:CARD:RANDOM:"+0+">";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";

				text += "<BOSS:AUTO_SKILL_ID:"+242+">";
				text += "<BOSS:AUTO_SKILL_WAIT:"+2+">";

				text += "<BOSS:PNG:NULL>";
				text += "<BOSS:S:ATK:3333,5000,6666,8000,"+1000+">";
				text += "<BOSS:S:DEF:3333,"+1000+",1500,2000,"+1000+">";
				text += "<BOSS:S:INT:3333,500,1000,1500,"+1000+">";
				text += "<BOSS:S:HP:"+100+","+100+","+100+","+100+","+100+">";

				text += "<BOSS:COLOR:1,2,3,4,5>";

				text += "<BOSS:ID:0,0,0,0,0>";
				text += "<BOSS:UP:ATK:2>";
				text += "<BOSS:UP:DEF:2>";
			}
		}
		else if (now_floor==1) {//2F
			save_sp_boss_id_all[0] = 6;
			save_sp_boss_id_all[1] = 7;
			save_sp_boss_id_all[2] = 8;
			save_sp_boss_id_all[3] = 9;
			save_sp_boss_id_all[4] = 10;

			text += "<BOSS:BGM:3>";

			{
				int hp=100000,atk=4666,def=750,food=1000;
				text += "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:RESET:150,150,150,150,150>";

				hp=300000;
				atk = 9333;
				def = 500;
				food = 1000;

				text += "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:150>";
				text += "<BOSS:SKILL:RANDOM:"+0+">";
				text += "<BOSS:SKILL:DANGER:"+0+">";
				text += "<GET:CARD:RANDOM:"+0+">";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";

				text += "<BOSS:AUTO_SKILL_ID:"+242+">";
				text += "<BOSS:AUTO_SKILL_WAIT:"+2+">";

				text += "<BOSS:PNG:NULL>";
				text += "<BOSS:S:ATK:3333,5000,6666,8000,"+1000+">";
				text += "<BOSS:S:DEF:3333,"+1000+",1500,2000,"+1000+">";
				text += "<BOSS:S:INT:3333,500,1000,1500,"+1000+">";
				text += "<BOSS:S:HP:"+100000+","+100000+","+100000+","+100000+","+100000+">";

				text += "<BOSS:COLOR:1,2,3,4,5>";

				text += "<BOSS:ID:0,0,0,0,0>";
				text += "<BOSS:UP:ATK:4>";
				text += "<BOSS:UP:DEF:4>";
			}
		}
		else if (now_floor==2) {//3F
			save_sp_boss_id_all[0] = 325;
			save_sp_boss_id_all[1] = 324;
			save_sp_boss_id_all[2] = 299;
			save_sp_boss_id_all[3] = 339;
			save_sp_boss_id_all[4] = 354;

			text += "<BOSS:BGM:33>";

			{
				int hp=10000,atk=4666,def=750,food=1000;
				text += "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:RESET:34,107,150,36,110>";

				hp=30000;
				atk = 9333;
				def = 500;
				food = 1000;

				text += "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:150>";
				text += "<BOSS:SKILL:RANDOM:"+0+">";
				text += "<BOSS:SKILL:DANGER:"+0+">";
				text += "<GET:CARD:RANDOM:"+0+">";
				text += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";

				text += "<BOSS:AUTO_SKILL_ID:"+189+">";
				text += "<BOSS:AUTO_SKILL_WAIT:"+2+">";

				text += "<BOSS:PNG:NULL>";
				text += "<BOSS:S:ATK:4444,6000,5000,3000,"+44440+">";
				text += "<BOSS:S:DEF:444444,"+1000+",1500,2000,"+440+">";
				text += "<BOSS:S:INT:4444,500,1000,1500,"+5555+">";
				text += "<BOSS:S:HP:44444,5000000,5145140,3333333,"+1000000+">";

				text += "<BOSS:COLOR:5,4,4,4,4>";

				text += "<BOSS:ID:0,0,0,0,0>";
				text += "<BOSS:UP:ATK:8>";
				text += "<BOSS:UP:DEF:8>";
			}
		}
		else {//ラス
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = -24;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			text += "<BOSS:BGM:48>";

			{
				int hp=6666266,atk=9999,def=9999,food=1000;
				text += "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:RESET:250,16,237,52,250>";

				hp=8888888;
				atk = 19999;
				def = 999;
				food = 1000;

				text += "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+food+">";

				text += "<BOSS:SKILL:237>";
				text += "<BOSS:SKILL:RANDOM:"+150+">";
				text += "<BOSS:SKILL:DANGER:"+239+">";
				text += "<GET:CARD:ID:339,366,354,366,299,366,324,325,366,366>";

				// Only the last floor clears these two fields. The other floors leave them as they
				// were.
				save_sp_boss_plus_lv = 0;
				save_sp_boss_plus_skill = 0;

				text += "<GET:CARD:RANDOM:"+100+">";
				text += "<GET:RARE:ID:366>";
				text += "<GET:DEFAULT:ID:257>";

				text += "<BOSS:AUTO_SKILL_ID:"+243+">";
				text += "<BOSS:AUTO_SKILL_WAIT:"+2+">";

				text += "<BOSS:PNG:NULL>";

				text += "<BOSS:COLOR:1,3,5,4,5>";

				text += "<BOSS:ID:0,0,0,0,0>";
				text += "<BOSS:UP:ATK:15>";
				text += "<BOSS:UP:DEF:10>";
			}
		}

		// Slot 2 always decides save_gevent_boss_id, so the 1 set earlier never survives. On the
		// last floor this gives -24.
		save_gevent_boss_id = save_sp_boss_id_all[2];

		text += "<USE:DEFAULT:BOSS:IMAGE>";

		// Copies the slots into stage_boss_id after the floor branch has filled them.
		for (int nn=0;nn<5;nn++) {
			stage_boss_id[nn] = save_sp_boss_id_all[nn];
		}

		{
			text += "<BOSS:PNG:NULL>";

			{
				// The floor index is zero-based, so floor 2 gives "<STAGE:MAX:3>". A negative
				// floor gives 0 or less.
				final int stage_max = now_floor+1;
				text += "<STAGE:MAX:"+ stage_max +">";

				text += "<STAGE:BG:"+text_code+".sec>";

				final int num = 4;
				text += "<STAGE:SPEED:"+ num +">";

				{
					text += "<STAGE:MINLV:"+1+">";
					text += "<STAGE:MAXLV:"+1+">";

					int aiLv = 5;

					text += "<STAGE:AILV:"+aiLv+">";
					text += "<STAGE:AILV:BOSS:"+(aiLv)+">";

					text += "<STAGE:EXP:"+9999+">";
				}
			}

			text +=  autoOtherBattleText(0,true);
		}

		return text;
	}
}
