package jp.normelor.roid.game.trybit.library;

/**
 * Shared static state. Each resetStageNext1F_ method builds one tag string and, as a side effect,
 * overwrites the save_ fields and stage_boss_id.
 */
public class StaticData
{
	/**
	 * Five slots, refilled from save_sp_boss_id_all at the end of each reset method.
	 */
	static public int[] stage_boss_id = { 0 , 0 , 0 , 0 , 0 };
	
	static public String save_sp_stage_text = "";
	static public int save_sp_stage_lv = 0;
	static public int save_gevent_boss_id = 0;
	static public int[] save_sp_boss_id_all = { 0 , 0 , 0 , 0 , 0 };
	static public int save_sp_boss_plus_lv = 0;
	static public int save_sp_boss_plus_skill = 0;
	
	/**
	 * now_floor 0 or below takes the first branch of every step, 1 the second, and anything from 2
	 * up the last. text_code opens the string and also names the background file.
	 */
	static public String resetStageNext1F_Saigo( String text_code , int now_floor )
	{
		String me = "";
		
		me += "<TRYBITSOFT[" + text_code + "]>";
		
		save_sp_stage_lv = 0;
		save_sp_stage_text = "";

		// START
		save_gevent_boss_id = 1;
		// Every floor branch below writes all five slots again.
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = 0;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		
		// The earlier 0 is superseded, so callers always see level 2 and an empty stage text.
		save_sp_stage_lv = 2;

		if( now_floor <= 0 )
		{
			// BOSS
			save_sp_boss_id_all[0] = -19;
			save_sp_boss_id_all[1] = -18;
			save_sp_boss_id_all[2] = -16;	// MAIN
			save_sp_boss_id_all[3] = -17;
			save_sp_boss_id_all[4] = 0;
			me += "<BOSS:BGM:47>";
		}
		else if( now_floor == 1 )
		{
			// BOSS
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = -21;
			save_sp_boss_id_all[2] = -20;	// MAIN
			save_sp_boss_id_all[3] = -22;
			save_sp_boss_id_all[4] = 0;
			me += "<BOSS:BGM:48>";
		}
		else
		{
			// BOSS
			save_sp_boss_id_all[0] = -12;
			save_sp_boss_id_all[1] = -12;
			save_sp_boss_id_all[2] = -23;	// MAIN
			save_sp_boss_id_all[3] = -12;
			save_sp_boss_id_all[4] = -12;
			me += "<BOSS:BGM:49>";
		}

		// LV 上げ
		if( now_floor <= 0 )
		{
			int hp = 4000000;
			int atk = 4666;
			int def = 750;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else if( now_floor == 1 )
		{
			int hp = 5000000;
			int atk = 9999;
			int def = 2999;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else
		{
			int hp = 6666266;
			int atk = 9999;
			int def = 9999;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		
		// Skill
		if( now_floor <= 0 )
		{
			me += "<BOSS:SKILL:RESET:235,233,0,234,0>";
		}
		else if( now_floor == 1 )
		{
			me += "<BOSS:SKILL:RESET:0,231,150,236,0>";
		}
		else
		{
			me += "<BOSS:SKILL:RESET:250,16,237,52,250>";
		}

		// STATUS
		if( now_floor <= 0 )
		{
			int hp = 4400000;
			int atk = 9333;
			int def = 500;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else if( now_floor == 1 )
		{
			int hp = 5000000;
			int atk = 9999;
			int def = 999;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else
		{
			int hp = 9999999;
			int atk = 99999;
			int def = 9999;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}

		// Skill
		if( now_floor <= 0 )
		{
			me += "<BOSS:SKILL:232>";
			me += "<BOSS:SKILL:RANDOM:232>";
			me += "<BOSS:SKILL:DANGER:232>";
		}
		else if( now_floor == 1 )
		{
			me += "<BOSS:SKILL:150>";
			me += "<BOSS:SKILL:RANDOM:150>";
			me += "<BOSS:SKILL:DANGER:155>";
		}
		else
		{
			me += "<BOSS:SKILL:237>";
			me += "<BOSS:SKILL:RANDOM:238>";
			me += "<BOSS:SKILL:DANGER:239>";
		}

		// GET CARD
		if( now_floor <= 0 )
		{
			me += "<GET:CARD:RANDOM:0>";
			int[] card_get = { 0 , 0 , 0 , 0 , 0 };
			// Ten card ids in total: five from card_get, then five fixed zeros.
			me += "<GET:CARD:ID:" + card_get[0] + "," + card_get[1] + "," + card_get[2] + "," + card_get[3] + "," + card_get[4] + ",0,0,0,0,0>";
		}
		else if( now_floor == 1 )
		{
			me += "<GET:CARD:RANDOM:0>";
			int[] card_get = { 0 , 0 , 0 , 0 , 0 };
			me += "<GET:CARD:ID:" + card_get[0] + "," + card_get[1] + "," + card_get[2] + "," + card_get[3] + "," + card_get[4] + ",0,0,0,0,0>";
		}
		else
		{
			int card_id = 363;
			// The same card id fills all ten entries.
			me += "<GET:CARD:ID:" + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + ">";
			save_sp_boss_plus_lv = 0;
			// Only the final-floor branch writes the plus fields; on floors 0 and 1 they keep
			// whatever an earlier call left. The +1 shifts the draw, so if RandomManager.get(11)
			// yields 0 to 10, this gives 1 to 11.
			save_sp_boss_plus_skill = RandomManager.get( 11 ) + 1;
			me += "<GET:CARD:RANDOM:100>";
			me += "<GET:RARE:ID:" + card_id + ">";
			me += "<GET:DEFAULT:ID:257>";
		}

		// AUTO WAIT SKILL
		if( now_floor <= 0 )
		{
			int skillid = 189;
			int wait_float = 2;
			me += "<BOSS:AUTO_SKILL_ID:" + skillid + ">";
			me += "<BOSS:AUTO_SKILL_WAIT:" + wait_float + ">";
		}
		else if( now_floor == 1 )
		{
			int skillid = 230;
			int wait_float = 1;
			me += "<BOSS:AUTO_SKILL_ID:" + skillid + ">";
			me += "<BOSS:AUTO_SKILL_WAIT:" + wait_float + ">";
		}
		else
		{
			int skillid = 240;
			int wait_float = 1;
			me += "<BOSS:AUTO_SKILL_ID:" + skillid + ">";
			me += "<BOSS:AUTO_SKILL_WAIT:" + wait_float + ">";
		}
		
		me += "<BOSS:PNG:NULL>";
		
		// Per-boss status, color and id
		if( now_floor <= 0 )
		{
			int id0 = 0;
			int id1 = 0;
			int id2 = 0;
			int id3 = 0;
			int id4 = 0;
			// Each list holds five values in the same order as save_sp_boss_id_all. A slot whose
			// id is 0 gets 0 in every list, as slot 4 does here.
			me += "<BOSS:S:ATK:" + 3333 + "," + 5000 + "," + 6666 + "," + 8000 + "," + 0 + ">";
			me += "<BOSS:S:DEF:" + 3333 + "," + 1000 + "," + 1500 + "," + 2000 + "," + 0 + ">";
			me += "<BOSS:S:INT:" + 3333 + "," + 500 + "," + 1000 + "," + 1500 + "," + 0 + ">";
			me += "<BOSS:S:HP:" + 4000000 + "," + 4000000 + "," + 4000000 + "," + 4000000 + "," + 0 + ">";
			me += "<BOSS:COLOR:" + 5 + "," + 2 + "," + 2 + "," + 2 + "," + 0 + ">";
			me += "<BOSS:ID:" + id0 + "," + id1 + "," + id2 + "," + id3 + "," + id4 + ">";
			me += "<BOSS:UP:ATK:" + 25 + ">";
			me += "<BOSS:UP:DEF:" + 5 + ">";
		}
		else if( now_floor == 1 )
		{
			int id0 = 0;
			int id1 = 0;
			int id2 = 0;
			int id3 = 0;
			int id4 = 0;
			// Slots 0 and 4 are empty on this floor, so their values are all 0.
			me += "<BOSS:S:ATK:" + 0 + "," + 5000 + "," + 9999 + "," + 2500 + "," + 0 + ">";
			me += "<BOSS:S:DEF:" + 0 + "," + 1000 + "," + 99 + "," + 2500 + "," + 0 + ">";
			me += "<BOSS:S:INT:" + 0 + "," + 500 + "," + 100 + "," + 3000 + "," + 0 + ">";
			me += "<BOSS:S:HP:" + 0 + "," + 4000000 + "," + 8000000 + "," + 3000000 + "," + 0 + ">";
			me += "<BOSS:COLOR:" + 0 + "," + 1 + "," + 5 + "," + 3 + "," + 0 + ">";
			me += "<BOSS:ID:" + id0 + "," + id1 + "," + id2 + "," + id3 + "," + id4 + ">";
			me += "<BOSS:UP:ATK:" + 10 + ">";
			me += "<BOSS:UP:DEF:" + 25 + ">";
		}
		else
		{
			int id0 = 0;
			int id1 = 0;
			int id2 = 0;
			int id3 = 0;
			int id4 = 0;
			me += "<BOSS:S:ATK:" + 3500 + "," + 5000 + "," + 9999 + "," + 5500 + "," + 1500 + ">";
			me += "<BOSS:S:DEF:" + 100 + "," + 1000 + "," + 999 + "," + 5000 + "," + 500 + ">";
			me += "<BOSS:S:INT:" + 5000 + "," + 500 + "," + 1000 + "," + 1000 + "," + 3000 + ">";
			me += "<BOSS:S:HP:" + 5555555 + "," + 4444444 + "," + 9999999 + "," + 3333333 + "," + 2222222 + ">";
			me += "<BOSS:COLOR:" + 1 + "," + 3 + "," + 2 + "," + 4 + "," + 5 + ">";
			me += "<BOSS:ID:" + id0 + "," + id1 + "," + id2 + "," + id3 + "," + id4 + ">";
			me += "<BOSS:UP:ATK:" + 99 + ">";
			me += "<BOSS:UP:DEF:" + 50 + ">";
		}
		
		// Must stay after the boss branches. Slot 2 is the MAIN boss, so the 1 set at the start
		// never survives to the return.
		save_gevent_boss_id = save_sp_boss_id_all[2];
		
		me += "<USE:DEFAULT:BOSS:IMAGE>";
		
		for( int na = 0 ; na < 5 ; na++ )
		{
			// Copies element by element into the existing array, so every holder of stage_boss_id
			// sees the new ids.
			stage_boss_id[na] = save_sp_boss_id_all[na];
		}

		me += "<BOSS:PNG:NULL>";

		// The stage count is one more than the floor index. For example, floor 0 gives 1 and floor
		// 2 gives 3. A negative floor still takes the first-floor branches but gives 0 or less
		// here, and Integer.MAX_VALUE would wrap negative.
		int stage_max = now_floor + 1;
		me += "<STAGE:MAX:" + stage_max + ">";
		me += "<STAGE:BG:" + text_code + ".sec>";
		int speed = 4;
		me += "<STAGE:SPEED:" + speed + ">";
		me += "<STAGE:MINLV:1>";
		me += "<STAGE:MAXLV:1>";
		me += "<STAGE:AILV:5>";
		me += "<STAGE:AILV:BOSS:5>";
		me += "<STAGE:EXP:0>";
		
		// Appended last, after every stage tag.
		me += autoOtherBattleText( 0 , true );
		
		return me;
	}

	static public String resetStageNext1F_Flan( String text_code , int now_floor )
	{
		String me = "";
		
		me += "<TRYBITSOFT[" + text_code + "]>";
		
		save_sp_stage_lv = 0;
		save_sp_stage_text = "";

		// START
		save_gevent_boss_id = 1;
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = 0;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		
		save_sp_stage_lv = 2;

		if( now_floor <= 0 )
		{
			// BOSS
			save_sp_boss_id_all[0] = 51;
			save_sp_boss_id_all[1] = 67;
			save_sp_boss_id_all[2] = 217;	// MAIN
			save_sp_boss_id_all[3] = 70;
			save_sp_boss_id_all[4] = 100;
			me += "<BOSS:BGM:22>";
		}
		else if( now_floor == 1 )
		{
			// BOSS
			save_sp_boss_id_all[0] = 212;
			save_sp_boss_id_all[1] = 212;
			save_sp_boss_id_all[2] = 270;	// MAIN
			save_sp_boss_id_all[3] = 212;
			save_sp_boss_id_all[4] = 212;
			me += "<BOSS:BGM:25>";
		}
		else
		{
			// BOSS
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = -7;	// MAIN
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;
			me += "<BOSS:BGM:42>";
		}

		// LV 上げ
		if( now_floor <= 0 )
		{
			int hp = 2500000;
			int atk = 2666;
			int def = 750;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else if( now_floor == 1 )
		{
			int hp = 4950000;
			int atk = 9999;
			int def = 2999;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else
		{
			int hp = 14950495;
			int atk = 99999;
			int def = 9999;
			int magic = 1000;
			me += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		
		// Skill
		if( now_floor <= 0 )
		{
			me += "<BOSS:SKILL:RESET:" + "0,0,0,0,0>";
		}
		else if( now_floor == 1 )
		{
			me += "<BOSS:SKILL:RESET:" + "102,102,100,102,102>";
		}
		else
		{
			me += "<BOSS:SKILL:RESET:" + "0,0,0,0,0>";
		}

		// STATUS
		if( now_floor <= 0 )
		{
			int hp = 5000000;
			int atk = 6333;
			int def = 500;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else if( now_floor == 1 )
		{
			int hp = 5000000;
			int atk = 9999;
			int def = 999;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}
		else
		{
			int hp = 14950495;
			int atk = 99999;
			int def = 9999;
			int magic = 1000;
			me += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + magic + ">";
		}

		// Skill
		if( now_floor <= 0 )
		{
			me += "<BOSS:SKILL:180>";
			me += "<BOSS:SKILL:RANDOM:100>";
			me += "<BOSS:SKILL:DANGER:180>";
		}
		else if( now_floor == 1 )
		{
			me += "<BOSS:SKILL:100>";
			me += "<BOSS:SKILL:RANDOM:180>";
			me += "<BOSS:SKILL:DANGER:100>";
		}
		else
		{
			me += "<BOSS:SKILL:219>";
			me += "<BOSS:SKILL:RANDOM:103>";
			me += "<BOSS:SKILL:DANGER:133>";
		}

		// GET CARD
		if( now_floor <= 0 )
		{
			me += "<GET:CARD:RANDOM:0>";
			int[] card_get = { 0 , 0 , 0 , 0 , 0 };
			me += "<GET:CARD:ID:" + card_get[0] + "," + card_get[1] + "," + card_get[2] + "," + card_get[3] + "," + card_get[4] + ",0,0,0,0,0>";
		}
		else if( now_floor == 1 )
		{
			me += "<GET:CARD:RANDOM:0>";
			int[] card_get = { 0 , 0 , 0 , 0 , 0 };
			me += "<GET:CARD:ID:" + card_get[0] + "," + card_get[1] + "," + card_get[2] + "," + card_get[3] + "," + card_get[4] + ",0,0,0,0,0>";
		}
		else
		{
			int card_id = 357;
			me += "<GET:CARD:ID:" + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + "," + card_id + ">";
			// If RandomManager.get(200) yields 0 to 199, the level lands in 101 to 300. As in the
			// other method, floors 0 and 1 leave both plus fields untouched.
			save_sp_boss_plus_lv = 101 + RandomManager.get( 200 );
			save_sp_boss_plus_skill = RandomManager.get( 5 ) + 1;
			me += "<GET:CARD:RANDOM:100>";
			// This method gives rare id 0, whereas the other one repeats its card id.
			me += "<GET:RARE:ID:" + 0 + ">";
			me += "<GET:DEFAULT:ID:212>";
		}

		// AUTO WAIT SKILL (none on the first floor)
		if( now_floor == 1 )
		{
			int skillid = 218;
			int wait_float = 4;
			me += "<BOSS:AUTO_SKILL_ID:" + skillid + ">";
			me += "<BOSS:AUTO_SKILL_WAIT:" + wait_float + ">";
		}
		else if( now_floor > 1 )
		{
			// Every floor above 1 uses this skill. Floor 0 and negative floors emit no auto-skill
			// tags at all.
			int skillid = 217;
			int wait_float = 3;
			me += "<BOSS:AUTO_SKILL_ID:" + skillid + ">";
			me += "<BOSS:AUTO_SKILL_WAIT:" + wait_float + ">";
		}
		
		me += "<BOSS:PNG:NULL>";
		// Unlike the other method, colour and ids are the same on every floor. Only slot 2 gets a
		// colour.
		me += "<BOSS:COLOR:" + 0 + "," + 0 + "," + 2 + "," + 0 + "," + 0 + ">";
		me += "<BOSS:ID:" + 0 + "," + 0 + "," + 0 + "," + 0 + "," + 0 + ">";
		
		if( now_floor <= 0 )
		{
			me += "<BOSS:UP:ATK:" + 3 + ">";
			me += "<BOSS:UP:DEF:" + 2 + ">";
		}
		else if( now_floor == 1 )
		{
			me += "<BOSS:UP:ATK:" + 7 + ">";
			me += "<BOSS:UP:DEF:" + 5 + ">";
		}
		else
		{
			me += "<BOSS:UP:ATK:" + 15 + ">";
			me += "<BOSS:UP:DEF:" + 25 + ">";
		}
		
		save_gevent_boss_id = save_sp_boss_id_all[2];
		
		me += "<USE:DEFAULT:BOSS:IMAGE>";
		
		for( int na = 0 ; na < 5 ; na++ )
		{
			stage_boss_id[na] = save_sp_boss_id_all[na];
		}

		me += "<BOSS:PNG:NULL>";
		
		int stage_max = now_floor + 1;
		me += "<STAGE:MAX:" + stage_max + ">";
		me += "<STAGE:BG:" + text_code + ".sec>";
		// Random on each call, unlike the fixed speed of 4 in resetStageNext1F_Saigo.
		int speed = RandomManager.get( 5 ) + 1;
		me += "<STAGE:SPEED:" + speed + ">";
		me += "<STAGE:MINLV:1>";
		me += "<STAGE:MAXLV:1>";
		me += "<STAGE:AILV:5>";
		me += "<STAGE:AILV:BOSS:5>";
		me += "<STAGE:EXP:4950>";
		
		me += autoOtherBattleText( 0 , true );
		
		return me;
	}
}
