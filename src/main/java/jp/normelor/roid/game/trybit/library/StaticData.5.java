package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

public class StaticData
{
	public static int[] stage_boss_id = new int[5];
	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_gevent_boss_id = 0;
	public static int[] save_sp_boss_id_all = new int[5];
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;
	public static int save_final_stage_drop_card_id = 0;

	/**
	 * Builds the stage script for a floor and, as a side effect, overwrites every save_* field and
	 * stage_boss_id. Later steps read what earlier steps stored, such as the wind flag and the
	 * middle boss slot, so the steps must keep this order.
	 */
	static public String resetStageNext10F_JIGOKU( final String bg_text_code, final int bg_now_f )
	{
		String mess = "";
		mess += "<TRYBITSOFT["+bg_text_code+"]>";

		StaticData.save_sp_stage_lv = 0;
		// For example, floor 30 gives a stage level of 25.
		StaticData.save_sp_stage_lv = (bg_now_f/2)+10;

		StaticData.save_sp_stage_text = "";
		StaticData.save_gevent_boss_id = RandomManager.get(245)+1;
		StaticData.save_sp_boss_id_all[0] = 0;
		StaticData.save_sp_boss_id_all[1] = 0;
		StaticData.save_sp_boss_id_all[2] = StaticData.save_gevent_boss_id;
		StaticData.save_sp_boss_id_all[3] = 0;
		StaticData.save_sp_boss_id_all[4] = 0;

		mess += "<STAGE:BGM:51>";
		// For example, floor 30 gives 300 EXP.
		final int flv1 = bg_now_f*10;
		mess += "<STAGE:EXP:"+flv1+">";

		final int f100 = bg_now_f%100;
		boolean lastmode_wind = false;
		// Floors ending in 10 to 80 pick a boss BGM here. Floors ending in 90 add BGM 33 and the
		// rest add BGM 24, so each call emits exactly one boss BGM tag.
		if (f100 >= 10 && f100 <= 80)
		{
			if (RandomManager.get(10) == 1)
			{
				lastmode_wind = true;
			}
			if (lastmode_wind == true)
			{
				mess += "<BOSS:BGM:4>";
			}
			else if (RandomManager.get(4) == 1)
			{
				mess += "<BOSS:BGM:22>";
			}
			else if (RandomManager.get(3) == 1)
			{
				mess += "<BOSS:BGM:3>";
			}
			else if (RandomManager.get(2) == 1)
			{
				mess += "<BOSS:BGM:26>";
			}
			else if (RandomManager.get(2) == 1)
			{
				mess += "<BOSS:BGM:11>";
			}
			else
			{
				mess += "<BOSS:BGM:25>";
			}
		}

		if (f100 == 90)
		{
			StaticData.save_sp_boss_id_all[0] = 207;
			StaticData.save_sp_boss_id_all[1] = 37;
			StaticData.save_sp_boss_id_all[2] = 364;
			StaticData.save_sp_boss_id_all[3] = 323;
			StaticData.save_sp_boss_id_all[4] = 358;

			// rotate the boss order by a random offset
			int bidnn1 = StaticData.save_sp_boss_id_all[0];
			int bidnn2 = StaticData.save_sp_boss_id_all[1];
			int bidnn3 = StaticData.save_sp_boss_id_all[2];
			int bidnn4 = StaticData.save_sp_boss_id_all[3];
			int bidnn5 = StaticData.save_sp_boss_id_all[4];
			int bidrnd = RandomManager.get(5);
			// Values 0 to 3 rotate the table. Any other value keeps the order as set above.
			if (bidrnd == 0)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[1];
				bidnn2 = StaticData.save_sp_boss_id_all[2];
				bidnn3 = StaticData.save_sp_boss_id_all[3];
				bidnn4 = StaticData.save_sp_boss_id_all[4];
				bidnn5 = StaticData.save_sp_boss_id_all[0];
			}
			else if (bidrnd == 1)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[2];
				bidnn2 = StaticData.save_sp_boss_id_all[3];
				bidnn3 = StaticData.save_sp_boss_id_all[4];
				bidnn4 = StaticData.save_sp_boss_id_all[0];
				bidnn5 = StaticData.save_sp_boss_id_all[1];
			}
			else if (bidrnd == 2)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[3];
				bidnn2 = StaticData.save_sp_boss_id_all[4];
				bidnn3 = StaticData.save_sp_boss_id_all[0];
				bidnn4 = StaticData.save_sp_boss_id_all[1];
				bidnn5 = StaticData.save_sp_boss_id_all[2];
			}
			else if (bidrnd == 3)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[4];
				bidnn2 = StaticData.save_sp_boss_id_all[0];
				bidnn3 = StaticData.save_sp_boss_id_all[1];
				bidnn4 = StaticData.save_sp_boss_id_all[2];
				bidnn5 = StaticData.save_sp_boss_id_all[3];
			}

			// The write-back below has not run yet, so the array still holds the unrotated table.
			// If 323 lands in the middle slot, the order reverts unless get(50) returns 1. After a
			// revert the middle slot holds 364, so the next check cannot also fire.
			if (bidnn3 == 323 && RandomManager.get(50) != 1)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[0];
				bidnn2 = StaticData.save_sp_boss_id_all[1];
				bidnn3 = StaticData.save_sp_boss_id_all[2];
				bidnn4 = StaticData.save_sp_boss_id_all[3];
				bidnn5 = StaticData.save_sp_boss_id_all[4];
			}
			if (bidnn3 == 358 && RandomManager.get(30) != 1)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[0];
				bidnn2 = StaticData.save_sp_boss_id_all[1];
				bidnn3 = StaticData.save_sp_boss_id_all[2];
				bidnn4 = StaticData.save_sp_boss_id_all[3];
				bidnn5 = StaticData.save_sp_boss_id_all[4];
			}
			// The write-back must stay after both middle-slot checks, because the checks rebuild
			// the order from the array's unrotated values.
			StaticData.save_sp_boss_id_all[0] = bidnn1;
			StaticData.save_sp_boss_id_all[1] = bidnn2;
			StaticData.save_sp_boss_id_all[2] = bidnn3;
			StaticData.save_sp_boss_id_all[3] = bidnn4;
			StaticData.save_sp_boss_id_all[4] = bidnn5;

			mess += "<BOSS:BGM:33>";

			mess += "<STAGE:SPEED:9>";

			// Set only on floors ending in 90. Other floors keep whatever value was stored before.
			StaticData.save_final_stage_drop_card_id = StaticData.save_sp_boss_id_all[2];
			mess += "<BOSS:AUTO_SKILL_ID:241>";
			mess += "<BOSS:AUTO_SKILL_WAIT:3>";
		}
		else if (f100 >= 50 && f100 <= 80)
		{
			if (RandomManager.get(3) == 1)
			{
				StaticData.save_sp_boss_id_all[4] = 60+RandomManager.get(3)*5;
			}
			else if (RandomManager.get(3) == 1)
			{
				StaticData.save_sp_boss_id_all[4] = 325;
			}
			else if (RandomManager.get(2) == 1)
			{
				StaticData.save_sp_boss_id_all[4] = 324;
			}
			else if (RandomManager.get(5) == 1)
			{
				StaticData.save_sp_boss_id_all[4] = 339;
			}
			else
			{
				StaticData.save_sp_boss_id_all[4] = 299;
			}
			if (RandomManager.get(2) == 1)
			{
				StaticData.save_sp_boss_id_all[3] = 90+RandomManager.get(3)*5;
			}
			else
			{
				StaticData.save_sp_boss_id_all[3] = 57+RandomManager.get(3)*5;
			}
			if (RandomManager.get(3) == 1)
			{
				StaticData.save_sp_boss_id_all[2] = 256;
			}
			else if (RandomManager.get(2) == 1)
			{
				StaticData.save_sp_boss_id_all[2] = 261;
			}
			else if (RandomManager.get(2) == 1)
			{
				StaticData.save_sp_boss_id_all[2] = 41+RandomManager.get(3)*5;
			}
			else
			{
				StaticData.save_sp_boss_id_all[2] = 11+RandomManager.get(3)*5;
			}

			if (RandomManager.get(4) == 1)
			{
				StaticData.save_sp_boss_id_all[0] = 215;
				StaticData.save_sp_boss_id_all[1] = 270;
			}
			else if (RandomManager.get(3) == 1)
			{
				StaticData.save_sp_boss_id_all[0] = 283;
				StaticData.save_sp_boss_id_all[1] = 270;
			}
			else if (RandomManager.get(2) == 1)
			{
				StaticData.save_sp_boss_id_all[0] = 215;
				StaticData.save_sp_boss_id_all[1] = 217;
			}
			else
			{
				StaticData.save_sp_boss_id_all[0] = 267;
				StaticData.save_sp_boss_id_all[1] = 270;
			}

			mess += "<STAGE:SPEED:6>";

			// The wind mode replaces all five random picks with one ID. The later rotation then
			// changes nothing.
			if (lastmode_wind == true)
			{
				StaticData.save_sp_boss_id_all[0] = 267;
				StaticData.save_sp_boss_id_all[1] = 267;
				StaticData.save_sp_boss_id_all[2] = 267;
				StaticData.save_sp_boss_id_all[3] = 267;
				StaticData.save_sp_boss_id_all[4] = 267;

				mess += "<BOSS:AUTO_SKILL_ID:217>";
				mess += "<BOSS:AUTO_SKILL_WAIT:2>";
			}
			else
			{
				if (RandomManager.get(3) == 1)
				{
					mess += "<BOSS:AUTO_SKILL_ID:189>";
					mess += "<BOSS:AUTO_SKILL_WAIT:4>";
				}
				else if (RandomManager.get(4) == 1)
				{
					mess += "<BOSS:AUTO_SKILL_ID:193>";
					mess += "<BOSS:AUTO_SKILL_WAIT:7>";
				}
				else if (RandomManager.get(2) == 1)
				{
					mess += "<BOSS:AUTO_SKILL_ID:176>";
					mess += "<BOSS:AUTO_SKILL_WAIT:5>";
				}
			}
		}
		else if (f100 >= 10 && f100 <= 40)
		{
			StaticData.save_sp_boss_id_all[0] = 60+RandomManager.get(3)*5;
			StaticData.save_sp_boss_id_all[1] = 90+RandomManager.get(3)*5;
			StaticData.save_sp_boss_id_all[2] = 41+RandomManager.get(3)*5;
			StaticData.save_sp_boss_id_all[3] = 57+RandomManager.get(3)*5;
			StaticData.save_sp_boss_id_all[4] = 217;

			mess += "<STAGE:SPEED:4>";

			if (lastmode_wind == true)
			{
				StaticData.save_sp_boss_id_all[0] = 212;
				StaticData.save_sp_boss_id_all[1] = 212;
				StaticData.save_sp_boss_id_all[2] = 212;
				StaticData.save_sp_boss_id_all[3] = 212;
				StaticData.save_sp_boss_id_all[4] = 212;

				mess += "<BOSS:AUTO_SKILL_ID:218>";
				mess += "<BOSS:AUTO_SKILL_WAIT:3>";
			}
		}
		else
		{
			StaticData.save_sp_boss_id_all[0] = 21;
			StaticData.save_sp_boss_id_all[1] = 64;
			StaticData.save_sp_boss_id_all[2] = 62;
			StaticData.save_sp_boss_id_all[3] = 50;
			StaticData.save_sp_boss_id_all[4] = 60;

			mess += "<BOSS:BGM:24>";

			mess += "<STAGE:SPEED:2>";
		}

		// Every floor not ending in 90 rotates here. A value of 0, or anything above 4, keeps the
		// order.
		if (f100 < 90)
		{
			// rotate the boss order by a random offset
			final int bidrnd = RandomManager.get(5);
			int bidnn1 = StaticData.save_sp_boss_id_all[0];
			int bidnn2 = StaticData.save_sp_boss_id_all[1];
			int bidnn3 = StaticData.save_sp_boss_id_all[2];
			int bidnn4 = StaticData.save_sp_boss_id_all[3];
			int bidnn5 = StaticData.save_sp_boss_id_all[4];
			if (bidrnd == 1)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[1];
				bidnn2 = StaticData.save_sp_boss_id_all[2];
				bidnn3 = StaticData.save_sp_boss_id_all[3];
				bidnn4 = StaticData.save_sp_boss_id_all[4];
				bidnn5 = StaticData.save_sp_boss_id_all[0];
			}
			else if (bidrnd == 2)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[2];
				bidnn2 = StaticData.save_sp_boss_id_all[3];
				bidnn3 = StaticData.save_sp_boss_id_all[4];
				bidnn4 = StaticData.save_sp_boss_id_all[0];
				bidnn5 = StaticData.save_sp_boss_id_all[1];
			}
			else if (bidrnd == 3)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[3];
				bidnn2 = StaticData.save_sp_boss_id_all[4];
				bidnn3 = StaticData.save_sp_boss_id_all[0];
				bidnn4 = StaticData.save_sp_boss_id_all[1];
				bidnn5 = StaticData.save_sp_boss_id_all[2];
			}
			else if (bidrnd == 4)
			{
				bidnn1 = StaticData.save_sp_boss_id_all[4];
				bidnn2 = StaticData.save_sp_boss_id_all[0];
				bidnn3 = StaticData.save_sp_boss_id_all[1];
				bidnn4 = StaticData.save_sp_boss_id_all[2];
				bidnn5 = StaticData.save_sp_boss_id_all[3];
			}
			StaticData.save_sp_boss_id_all[0] = bidnn1;
			StaticData.save_sp_boss_id_all[1] = bidnn2;
			StaticData.save_sp_boss_id_all[2] = bidnn3;
			StaticData.save_sp_boss_id_all[3] = bidnn4;
			StaticData.save_sp_boss_id_all[4] = bidnn5;
		}

		// The middle slot after rotation becomes the featured boss, and later lines use it for the
		// skill, the card drops and the enemy-ID bump. A value of 0 or below falls back to 224.
		StaticData.save_gevent_boss_id = StaticData.save_sp_boss_id_all[2];
		if (StaticData.save_gevent_boss_id <= 0)
		{
			StaticData.save_gevent_boss_id = 224;
		}

		// The color is read from DatabaseCard's static fields, so each one is copied before the
		// next lookup replaces it.
		DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[0] );
		int bc1 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[1] );
		int bc2 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[2] );
		int bc3 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[3] );
		int bc4 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[4] );
		int bc5 = DatabaseCard.card_color;
		mess += "<BOSS:COLOR:"+bc1+","+bc2+","+bc3+","+bc4+","+bc5+">";

		mess += "<BOSS:ID:"+StaticData.save_sp_boss_id_all[0]+","+StaticData.save_sp_boss_id_all[1]+","+StaticData.save_sp_boss_id_all[2]+","+StaticData.save_sp_boss_id_all[3]+","+StaticData.save_sp_boss_id_all[4]+">";

		for (int nn = 0; nn < 5; nn++)
		{
			StaticData.stage_boss_id[nn] = StaticData.save_sp_boss_id_all[nn];
		}

		StaticData.save_sp_boss_plus_lv = RandomManager.get(50)+1;
		StaticData.save_sp_boss_plus_skill = RandomManager.get(25)+1;

		// These checks are separate ifs, so the halvings stack. Below floor 25 both values are
		// halved three times. For example, a level of 41 becomes 20, then 10, then 5. Integer
		// division can bring either value to 0.
		if (bg_now_f < 25)
		{
			StaticData.save_sp_boss_plus_lv = StaticData.save_sp_boss_plus_lv / 2;
			StaticData.save_sp_boss_plus_skill = StaticData.save_sp_boss_plus_skill / 2;
		}

		if (bg_now_f < 50)
		{
			StaticData.save_sp_boss_plus_lv = StaticData.save_sp_boss_plus_lv / 2;
		}

		if (bg_now_f < 75)
		{
			StaticData.save_sp_boss_plus_lv = StaticData.save_sp_boss_plus_lv / 2;
			StaticData.save_sp_boss_plus_skill = StaticData.save_sp_boss_plus_skill / 2;
		}

		if (bg_now_f < 90)
		{
			StaticData.save_sp_boss_plus_skill = StaticData.save_sp_boss_plus_skill / 2;
		}


		// The stage runs ten floors past the current floor.
		final int stage_max = bg_now_f+10;
		mess += "<STAGE:MAX:"+stage_max+">";

		// The same text code given in the header also names the background file.
		mess += "<STAGE:BG:"+bg_text_code+".sec>";

		// For example, floor 50 gives a minimum level of 4 and a maximum level of 9. Both caps are
		// reached at floor 80.
		int minlv = (bg_now_f/20)+2;
		if (minlv > 6)
			minlv = 6;
		mess += "<STAGE:MINLV:"+minlv+">";

		int maxlv = (bg_now_f/10)+4;
		if (maxlv > 12)
			maxlv = 12;
		mess += "<STAGE:MAXLV:"+maxlv+">";

		int enemylv = 4;
		mess += "<STAGE:AILV:"+enemylv+">";
		int bossailv = 5;
		mess += "<STAGE:AILV:BOSS:"+bossailv+">";

		mess += "<STAGE:RETRY:0>";

		int hp_max_ave = 0;
		int atk_max_ave = 0;
		int def_max_ave = 0;
		int int_max_ave = 0;
		// A deck entry is a 1-based index into savedata_card, and 0 means an empty slot. Only
		// cards that still exist add to the totals.
		for (int nn = 0; nn < 5; nn++)
		{
			if (GameData.savedata_deck_data[nn] > 0)
			{
				final int did = GameData.savedata_deck_data[nn]-1;
				if (GameData.savedata_card[did].exist == true)
				{
					hp_max_ave += GameData.savedata_card[did].status_hp_max;
					atk_max_ave += GameData.savedata_card[did].status_atk;
					def_max_ave += GameData.savedata_card[did].status_def;
					int_max_ave += GameData.savedata_card[did].status_int;
				}
			}
		}

		// For example, floor 30 gives flv2 = 40. HP becomes hp*4/10 + 1600, ATK becomes atk*8/4,
		// DEF becomes def*1/6 and INT becomes int*8/3. Because flv2/25 is 0 below floor 15, DEF is
		// 0 there.
		int flv2 = bg_now_f + 10;
		hp_max_ave = (((hp_max_ave*(flv2/10)) / 10))+(flv2*flv2);
		atk_max_ave = ((atk_max_ave*(flv2/5)) / 4);
		def_max_ave = ((def_max_ave*(flv2/25)) / 6);
		int_max_ave = ((int_max_ave*(flv2/5)) / 3);
		if (atk_max_ave > 1000)
		{
			atk_max_ave = (atk_max_ave / 10);
		}
		if (def_max_ave > 500)
		{
			def_max_ave = (def_max_ave / 10);
		}
		// The repeated checks allow at most two divisions. For example, ATK 25000 becomes 2500 and
		// then 250, and DEF 60000 becomes 6000 and then 600.
		if (atk_max_ave > 1000)
		{
			atk_max_ave = (atk_max_ave / 10);
		}
		if (def_max_ave > 500)
		{
			def_max_ave = (def_max_ave / 10);
		}

		mess += "<E1:LVUP:"+hp_max_ave+"/"+atk_max_ave+"/"+def_max_ave+"/"+int_max_ave+">";

		mess += "<E1:ID:";
		for (int nn = 0; nn < 15; nn++)
		{
			// An ID equal to the featured boss is bumped by 1. Repeats among the fifteen IDs are
			// allowed, and the trailing comma is closed by a final 0.
			int lv2r = RandomManager.get(90)+11;
			if (StaticData.save_gevent_boss_id == lv2r)
			{
				lv2r += 1;
			}
			mess += lv2r+",";
		}
		mess += "0>";

		int hp3_means_front = (hp_max_ave + (hp_max_ave / 5) + ((hp_max_ave / 3)))+((flv2*flv2));
		int atk3_means_front = (atk_max_ave + (atk_max_ave / 2) + (flv2 / 3));
		int def3_means_front = (def_max_ave + (atk_max_ave / 2));
		int int3_means_front = (int_max_ave * 2);
		// The capped DEF feeds nothing else. E3 below derives DEF from def_max_ave, not from this
		// value.
		if (def3_means_front > 250)
		{
			def3_means_front = 250;
		}
		mess += "<E2:LVUP:"+hp3_means_front+"/"+atk3_means_front+"/"+def3_means_front+"/"+int3_means_front+">";

		mess += "<E2:ID:";
		for (int nn = 0; nn < 15; nn++)
		{
			int lv3r = RandomManager.get(150)+30;
			if (StaticData.save_gevent_boss_id == lv3r)
			{
				lv3r += 1;
			}
			mess += lv3r+",";
		}
		mess += "0>";

		int hp4_means_front = (hp3_means_front * 2) + (hp_max_ave * 4) + (flv2 * flv2 * 3);
		int atk4_means_front = (atk_max_ave * 2);
		int def4_means_front = (def_max_ave / 2) + def_max_ave;
		int int4_means_front = (int_max_ave * 5);
		if (def4_means_front > 500)
		{
			def4_means_front = 500;
		}

		mess += "<E3:LVUP:"+hp4_means_front+"/"+atk4_means_front+"/"+def4_means_front+"/"+int4_means_front+">";

		mess += "<E3:ID:269>";

		if (lastmode_wind != true)
		{
			final int[] hp_max = new int[5];
			for (int nn = 0; nn < 5; nn++)
			{
				DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[nn] );
				// The rarity factors stack. Rarity 8 or higher gets x2.5, x1.5 and x1.2, so 1000
				// becomes 4500. Rarity 7 gets roughly x4.05, rarity 6 gets x3.6, rarity 5 gets
				// x1.8, rarity 4 gets x1.2, rarity 3 stays unchanged, and rarity below 3 is
				// halved.
				hp_max[nn] = (DatabaseCard.status_hp_max * flv2) + (hp4_means_front * 2) + DatabaseCard.status_hp_max;
				hp_max[nn] += (flv2*flv2)*2;
				if (DatabaseCard.card_rare > 7)
				{
					hp_max[nn] = hp_max[nn] * 2 + hp_max[nn] / 2;
				}
				if (DatabaseCard.card_rare == 7)
				{
					hp_max[nn] = hp_max[nn] * 2 + hp_max[nn] / 4;
				}
				if (DatabaseCard.card_rare == 6)
				{
					hp_max[nn] = ((int)(hp_max[nn] * 2));
				}
				if (DatabaseCard.card_rare >= 5)
				{
					hp_max[nn] = hp_max[nn] + (hp_max[nn] / 2);// 150%
				}
				if (DatabaseCard.card_rare >= 4)
				{
					hp_max[nn] = hp_max[nn] + (hp_max[nn] / 5);// 120%
				}
				if (DatabaseCard.card_rare < 3)
				{
					hp_max[nn] = ((int)(hp_max[nn] / 2));
				}

				// This compares the whole floor, so only floor 90 itself is tripled.
				if (bg_now_f == 90)
				{
					hp_max[nn] *= 3;
				}
			}
			mess += "<BOSS:S:HP:"+hp_max[0]+","+hp_max[1]+","+hp_max[2]+","+hp_max[3]+","+hp_max[4]+">";
			for (int nn = 0; nn < 5; nn++)
			{
				DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[nn] );
				// The same array is reused for ATK, DEF and INT. Each loop overwrites all five
				// entries before they are emitted.
				hp_max[nn] = (DatabaseCard.status_atk * flv2) + DatabaseCard.status_atk;
				if (DatabaseCard.card_rare > 7)
				{
					hp_max[nn] = ((int)(hp_max[nn] + hp_max[nn] / 2) + 150);
				}
				if (DatabaseCard.card_rare == 7)
				{
					hp_max[nn] = ((int)(hp_max[nn] + hp_max[nn] / 4) + 100);
				}
				if (DatabaseCard.card_rare == 6)
				{
					hp_max[nn] = ((int)(hp_max[nn] + hp_max[nn] / 8) + 50);
				}
				// Like the HP loop, these steps stack. Rarity 8 or higher gets the 1/2, 1/16 and
				// +15 steps in turn.
				if (DatabaseCard.card_rare >= 5)
				{
					hp_max[nn] = ((int)(hp_max[nn] + hp_max[nn] / 16) + 25);
				}
				if (DatabaseCard.card_rare >= 4)
				{
					hp_max[nn] = hp_max[nn]+15;
				}
				if (DatabaseCard.card_rare < 3)
				{
					hp_max[nn] = (hp_max[nn] - (hp_max[nn] / 10));
				}

				if (bg_now_f == 90)
				{
					hp_max[nn] += 500;
				}
			}
			mess += "<BOSS:S:ATK:"+hp_max[0]+","+hp_max[1]+","+hp_max[2]+","+hp_max[3]+","+hp_max[4]+">";
			for (int nn = 0; nn < 5; nn++)
			{
				DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[nn] );
				// DEF grows only by flv2/2 per floor rather than being multiplied, so it stays
				// near twice the card's base value.
				hp_max[nn] = (DatabaseCard.status_def + (flv2/2)) + DatabaseCard.status_def;
			}
			mess += "<BOSS:S:DEF:"+hp_max[0]+","+hp_max[1]+","+hp_max[2]+","+hp_max[3]+","+hp_max[4]+">";
			for (int nn = 0; nn < 5; nn++)
			{
				DatabaseCard.getDataFromID( StaticData.save_sp_boss_id_all[nn] );
				hp_max[nn] = (DatabaseCard.status_int * (flv2)) + DatabaseCard.status_int;
			}
			mess += "<BOSS:S:INT:"+hp_max[0]+","+hp_max[1]+","+hp_max[2]+","+hp_max[3]+","+hp_max[4]+">";
		}
		else
		{
			// The wind mode uses fixed stats. ID 212 arises only on floors ending in 10 to 40,
			// where it gets the lower HP and ATK, and every other wind boss gets the higher set.
			int boss_wind_fff = 0;
			if (StaticData.save_gevent_boss_id == 212)
			{
				boss_wind_fff = 49500 * 1;
				mess += "<BOSS:S:HP:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
				boss_wind_fff = 495 * 1;
				mess += "<BOSS:S:ATK:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
			}
			else
			{
				boss_wind_fff = 495000 * 1;
				mess += "<BOSS:S:HP:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
				boss_wind_fff = 999 * 1;
				mess += "<BOSS:S:ATK:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
			}
			boss_wind_fff = 495 * 1;
			mess += "<BOSS:S:DEF:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
			boss_wind_fff = 495 * 1;
			mess += "<BOSS:S:INT:"+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+","+boss_wind_fff+">";
		}

		// STAT and LVUP take HP from the E1 average and the other stats from the E3 values.
		mess += "<BOSS:STAT:"+hp_max_ave+"/"+atk4_means_front+"/"+def4_means_front+"/"+int4_means_front+">";

		mess += "<BOSS:PNG:NULL>";
		mess += "<BOSS:LVUP:"+hp_max_ave+"/"+atk4_means_front+"/"+def4_means_front+"/"+int4_means_front+">";

		if (lastmode_wind == true)
		{
			mess += "<BOSS:SKILL:219>";
			mess += "<BOSS:SKILL:RANDOM:103>";
			mess += "<BOSS:SKILL:DANGER:102>";
		}
		else
		{
			// Outside the wind mode, the boss uses the featured card's own skill for both the
			// normal and the danger slot.
			DatabaseCard.getDataFromID( StaticData.save_gevent_boss_id );
			final int boss1_skill = DatabaseCard.skill_id;
			mess += "<BOSS:SKILL:"+boss1_skill+">";
			mess += "<BOSS:SKILL:RANDOM:150>";
			mess += "<BOSS:SKILL:DANGER:"+boss1_skill+">";
		}

		mess += "<GET:CARD:RANDOM:100>";

		// The featured boss is listed ten times as the card reward.
		mess += "<GET:CARD:ID:"+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+","+
		StaticData.save_gevent_boss_id+">";

		return mess + "<AUTO:BG:LOOP:1>";
	}
}
