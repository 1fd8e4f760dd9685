/*
 * Holds one card's stats in memory and moves them between that state and two stored forms. One
 * form is a set of numbered keys written through DataManager and read back by loadAll. The other
 * is a text string made by getSaveString and parsed back by setSaveString. Both forms use the same
 * field order: skill fields first, then status fields, then card fields, then exist. The text form
 * also carries an id and a weighted checksum, and a string is accepted only if both match. The
 * partial savers write single keys, so their fixed slot numbers must stay in step with saveAll.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DataManager;

/**
 * Stored slots are numbered 0 to 29: 0-5 skill fields, 6-21 status fields, 22-28 card fields and
 * image_id, 29 exist; every save and load method here relies on this numbering.
 */
public class StatusCard
{
    /**
     * No save method or string method writes this field. loadAll and resetAll set it back to
     * false.
     */
    public boolean flag_new_card; //NEWフラグ

    public boolean exist; //実際にカードを持っているかどうか

	/**
	 * Not part of any stored form. loadAll leaves it unchanged, while setSaveString sets it to 0
	 * through resetAll.
	 */
	public int deck_id; //デッキ内の位置

	public int image_id; //画像ID
	
	public int card_id; //カードデータベース上のID
	public int sort_id; //ソート用ID
	public int card_color; //カードの色
	public int card_zokusei; //カード自体の属性
	public int card_type; //カード自体の種類
	public int card_kakusei; //カードの覚醒回数
	public int card_rare;  //カードのレア度

	public int status_lv_now;
	public int status_lv_max;

	public int status_hp_now;
	public int status_hp_max;

	public int status_mp_now;
	public int status_mp_max;

	/**
	 * Of the two exp fields, only the value % 10000 enters the checksum, and it is added without a
	 * weight, unlike the other stats.
	 */
	public int status_exp_now;
	public int status_exp_max;

	public int status_atk;
	public int status_def;
	public int status_int;

	public int status_target;
	public int status_sex;
	public int status_plus;
	public int status_gousei_now;
	public int status_hukuzokusei; //副属性

	public int skill_lv_now;
	public int skill_lv_max;
	public int skill_id;
	public int skill_target;
	public int skill_turn_now;
	public int skill_turn_max;
	
	
	public StatusCard()
	{
		// Makes sure a new instance starts with exist false and every number at 0.
		resetAll();
	}

	/**
	 * setSaveString calls this before parsing and again on any error, so a failed parse never
	 * leaves part old and part new data.
	 */
	public void resetAll() //完全な0x00でリセット
	{
		flag_new_card = false;
		
		exist = false;
		deck_id = 0;
		
		image_id = 0;
		card_id = 0;
		sort_id = 0;
		card_color = 0;
		card_zokusei = 0;
		card_type = 0;
		card_kakusei = 0;
		card_rare = 0;
		
		status_lv_now = 0;
		status_lv_max = 0;
		
		status_hp_now = 0;
		status_hp_max = 0;
		status_mp_now = 0;
		status_mp_max = 0;
		status_exp_now = 0;
		status_exp_max = 0;
		status_atk = 0;
		status_def = 0;
		status_int = 0;
		status_target = 0;
		status_sex = 0;
		status_plus = 0;
		status_gousei_now = 0;
		status_hukuzokusei = 0;
		skill_lv_now = 0;
		skill_lv_max = 0;
		skill_id = 0;
		skill_target = 0;
		skill_turn_now = 0;
		skill_turn_max = 0;
	}
	
	/**
	 * Writes slots 0 to 29 inside one setRegStart/setRegEnd pair. Each key is the prefix plus
	 * index, "_" and the slot, so index 3, slot 29 gives toho_card_quest_offline_3_29. The write
	 * order must match loadAll.
	 */
	public void saveAll(int index)
	{
		int cnt = 0;
		
    	DataManager.setRegStart();
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_turn_max); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_turn_now); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_target); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_id); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_lv_max); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_lv_now); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hukuzokusei); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_gousei_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_plus);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_sex);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_target);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_int);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_def);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_atk);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_exp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_exp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_mp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_mp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_lv_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_lv_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_rare);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_kakusei);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_type);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_zokusei);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_color);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_id);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), image_id);
    	cnt++;
    	// exist is the only boolean that gets stored, in slot 29; loadAll reads it back with
    	// getBoolean rather than getInt.
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), exist);
    	cnt++;
    	DataManager.setRegEnd();	
	}
	
	/**
	 * Rewrites only slot 6, the same slot saveAll uses for status_hukuzokusei, inside its own
	 * start/end pair.
	 */
	public void saveHukuzokusei(int index)
	{
		int cnt = 6;
		
    	DataManager.setRegStart();
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hukuzokusei);
    	cnt++;
    	DataManager.setRegEnd();	
	}
	
	/**
	 * Writes slot 29 like saveExistFlag but without calling setRegStart or setRegEnd, so it writes
	 * inside whatever pair the caller has already opened.
	 */
	public void saveExistFlag_ForGousei(int index)
	{
		int cnt = 29;
		
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), exist);
    	cnt++;
	}
	
	/**
	 * Rewrites only slot 29, inside its own start/end pair.
	 */
	public void saveExistFlag(int index)
	{
		int cnt = 29;
		
    	DataManager.setRegStart();
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), exist);
    	cnt++;
    	DataManager.setRegEnd();	
	}
	
	/**
	 * Rewrites only slot 20, the slot for status_lv_max.
	 */
	public void saveLvMaxOnly(int index)
	{
		int cnt = 20;
		
    	DataManager.setRegStart();
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_lv_max);
    	cnt++;
    	DataManager.setRegEnd();	
		
	}
	
	/**
	 * saveAll_1, saveAll_2 and saveAll_3 split saveAll into its start, body and end, so several
	 * cards or indexes can be written between one saveAll_1 and one saveAll_3.
	 */
	public void saveAll_1()
	{
		DataManager.setRegStart();
	}
	/**
	 * Writes the same 30 slots in the same order as saveAll, with no start or end call of its own.
	 */
	public void saveAll_2(int index)
	{
		int cnt = 0;
		
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_turn_max); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_turn_now); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_target); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_id); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_lv_max); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), skill_lv_now); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hukuzokusei); 
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_gousei_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_plus);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_sex);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_target);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_int);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_def);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_atk);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_exp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_exp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_mp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_mp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hp_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_hp_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_lv_max);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), status_lv_now);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_rare);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_kakusei);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_type);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_zokusei);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_color);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_id);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), image_id);
    	cnt++;
    	DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), exist);
    	cnt++;
	}
	/**
	 * Writes only slot 23 (card_kakusei) with no start or end call, so it belongs between
	 * saveAll_1 and saveAll_3.
	 */
	public void saveAll_2_get_only(int index)
	{
		int cnt = 23;
		DataManager.setReg("toho_card_quest_offline_" + index + "_" + (cnt), card_kakusei); 
    	cnt++;
	}
	public void saveAll_3()
	{
		DataManager.setRegEnd();
	}
	
	
	/**
	 * Reads slots 0 to 29 in the same order saveAll writes them. flag_new_card is cleared, and
	 * deck_id is left as it was.
	 */
	public void loadAll(int index)
	{
		int cnt = 0;

		flag_new_card = false;

		skill_turn_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
		skill_turn_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	skill_target = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	skill_id = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	skill_lv_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	skill_lv_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_hukuzokusei = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_gousei_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_plus = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_sex = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_target = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_int = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_def = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_atk = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_exp_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_exp_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_mp_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_mp_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_hp_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_hp_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_lv_max = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	status_lv_now = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_rare = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_kakusei = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_type = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_zokusei = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_color = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	card_id = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	image_id = DataManager.getInt("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
    	exist = DataManager.getBoolean("toho_card_quest_offline_" + index + "_" + (cnt)); 
    	cnt++;
	}
	
	/**
	 * Gives "(" followed by each of the 29 numbers and "_", then id, "_", true or false, "_", the
	 * checksum and ")". For an all-zero card with exist false and id 5, the checksum is 5 + 2720 =
	 * 2725, so the result is "(" plus 29 "0_" plus "5_false_2725)".
	 */
	public String getSaveString(int id)
	{
		String ret = "(";
		
		ret = ret + skill_turn_max + "_" + skill_turn_now + "_" + skill_target + "_" + skill_id + "_";
		ret = ret + skill_lv_max + "_" + skill_lv_now  + "_";
		
		ret = ret + status_hukuzokusei + "_" + status_gousei_now + "_" + status_plus  + "_";
		ret = ret + status_sex + "_" + status_target + "_" + status_int + "_" + status_def + "_" + status_atk + "_";
		ret = ret + status_exp_max + "_" + status_exp_now + "_" + status_mp_max + "_" + status_mp_now + "_";
		ret = ret + status_hp_max + "_" + status_hp_now + "_" + status_lv_max  + "_" + status_lv_now + "_";
		
		ret = ret + card_rare + "_" + card_kakusei + "_" + card_type + "_" + card_zokusei + "_" + card_color + "_";
		ret = ret + card_id + "_" + image_id + "_";
		
		// Because the id is stored in the string and also mixed into the checksum, setSaveString
		// rejects the string with code 101 when it is loaded under a different id.
		ret = ret + id + "_";
		if(exist == true) ret += "true"; else ret += "false";
		
		int checksum = getCheckSum(id);
		ret = ret + "_" + checksum;
		
		ret = ret + ")";
		
		return ret;
	}
	
	/**
	 * Returns 0 on success. Otherwise it returns an error code and the card is reset: 1 for null,
	 * 2 for no "(", 3 for no ")", 4 for shorter than 30 characters. Field errors are the field
	 * index times 1000 or times 100000. 100, 101 and 102 are id errors, 10 is an exist error, and
	 * 21, 22 and 23 are checksum errors.
	 */
	public int setSaveString(String txt, int id)
	{
		int err = 0;


		resetAll();
		int a = 0;
		int z = 0;

		if(txt == null) return 1;
		if(txt.indexOf("(") < 0) return 2;
		if(txt.indexOf(")") < 0) return 3;
		// 30 characters is just long enough for an opening bracket plus 29 single-digit fields,
		// each with its "_".
		if(txt.length() < 30) return 4;
		// Parsing starts at index 1, so the text is expected to begin with "(". The checks above
		// only test that the brackets appear somewhere.
		a = 1;

		//共通部(29個の数値)
		for(int i=0; i<29; i++)
		{
			if(err != 0) break;

			// Each field runs from a up to the next "_". When no "_" is left, indexOf gives -1,
			// which is below a.
			z = txt.indexOf("_", a);
			if(z < a)
			{
				// The code records which field ran out of separators, for example 3000 when field
				// 3 has no "_" after it.
				err = i * 1000;
			}else{
				try{
					if(i == 0)      skill_turn_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 1) skill_turn_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 2) skill_target = Integer.parseInt(txt.substring(a, z));
					else if(i == 3) skill_id = Integer.parseInt(txt.substring(a, z));
					else if(i == 4) skill_lv_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 5) skill_lv_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 6) status_hukuzokusei = Integer.parseInt(txt.substring(a, z));
					else if(i == 7) status_gousei_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 8) status_plus = Integer.parseInt(txt.substring(a, z));
					else if(i == 9) status_sex = Integer.parseInt(txt.substring(a, z));
					else if(i == 10) status_target = Integer.parseInt(txt.substring(a, z));
					else if(i == 11) status_int = Integer.parseInt(txt.substring(a, z));
					else if(i == 12) status_def = Integer.parseInt(txt.substring(a, z));
					else if(i == 13) status_atk = Integer.parseInt(txt.substring(a, z));
					else if(i == 14) status_exp_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 15) status_exp_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 16) status_mp_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 17) status_mp_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 18) status_hp_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 19) status_hp_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 20) status_lv_max = Integer.parseInt(txt.substring(a, z));
					else if(i == 21) status_lv_now = Integer.parseInt(txt.substring(a, z));
					else if(i == 22) card_rare = Integer.parseInt(txt.substring(a, z));
					else if(i == 23) card_kakusei = Integer.parseInt(txt.substring(a, z));
					else if(i == 24) card_type = Integer.parseInt(txt.substring(a, z));
					else if(i == 25) card_zokusei = Integer.parseInt(txt.substring(a, z));
					else if(i == 26) card_color = Integer.parseInt(txt.substring(a, z));
					else if(i == 27) card_id = Integer.parseInt(txt.substring(a, z));
					else if(i == 28) image_id = Integer.parseInt(txt.substring(a, z));
					// a moves past the "_" only after a successful parse; on failure the loop
					// stops at the next pass because err is set.
					a = z + 1;
				}catch(Exception e){
					// An empty or non-numeric field ends up here, for example an "x" in field 2
					// gives 200000.
					err = i * 100000;
				}
			}
		}

		if(err == 0)
		{
			// The id sits after the 29 fields and needs its own "_" as well, otherwise the code is
			// 100.
			z = txt.indexOf("_", a);
			if(z < a)
			{
				err = 100;
			}
		}
		int id1 = 0;
		if(err == 0)
		{
			try{
				// If the text is not a number the code is 102; if it is a number but differs from
				// the id argument the code is 101.
				id1 = Integer.parseInt(txt.substring(a, z));
				if(id != id1)
				{
					err = 101;
				}
			}catch(Exception e){
				err = 102;
			}
			a = z + 1;
		}
		//existのロード
		if(err == 0)
		{
			z = txt.indexOf("_", a);
			if(z < a)
			{
				err = 10;
			}else{
				// Any text other than exactly "true", including "TRUE" or "1", loads as false
				// without an error.
				if("true".equals(txt.substring(a, z)))
				{
					exist = true;
				}else{
					exist = false;
				}
				a = z + 1;
			}
		}

		//チェックサム
		if(err == 0)
		{
			// The checksum runs from after the exist field to the first ")" that follows it, so
			// anything after that ")" is ignored.
			z = txt.indexOf(")", a);
			if(z < a)
			{
				err = 21;
			}else{
				try{
					int val = Integer.parseInt(txt.substring(a, z));
					// The checksum is recomputed from the fields just parsed, using id1, which at
					// this point is known to equal id.
					int sum = getCheckSum(id1);
					if(val != sum)
					{
						err = 22;
					}

				}catch(Exception e){
					err = 23;
				}
			}
		}


		// err is never negative here, so this is the same as any nonzero code.
		if(err > 0)
		{
			resetAll();
		}

		return err;
	}
    /**
     * Adds id, each field multiplied by a fixed weight (1 to 27 in field order), both exp values %
     * 10000 without a weight, and the constant 2720, then makes the result non-negative. For
     * skill_id 3, card_id 10, id 2 and all else 0, the result is 2 + 12 + 260 + 2720 = 2994. exist
     * is not included.
     */
    private int getCheckSum(int id)
    {
    	//共通項目
        int sum = id;
        sum += skill_turn_max * 1; 
        sum += skill_turn_now * 2;
        sum += skill_target * 3;
        sum += skill_id * 4;
        sum += skill_lv_max * 5;
        sum += skill_lv_now * 6;
        
        sum += status_hukuzokusei * 7;
        sum += status_gousei_now * 8;
        sum += status_plus * 9;
        sum += status_sex * 10;
        sum += status_target * 11;
        sum += status_int * 12;
        sum += status_def * 13;
        sum += status_atk * 14;
        // Java's % keeps the sign of the left operand, so a negative exp value adds a negative
        // remainder. For example, 12345 adds 2345.
        sum += status_exp_max % 10000;
        sum += status_exp_now % 10000;
        
        sum += status_mp_max * 15;
        sum += status_mp_now * 16;
        sum += status_hp_max * 17;
        sum += status_hp_now * 18;
        sum += status_lv_max * 19;
        sum += status_lv_now * 20;
        
        sum += card_rare * 21;
        sum += card_kakusei * 22;
        sum += card_type * 23;
        sum += card_zokusei * 24;
        sum += card_color * 25;
        sum += card_id * 26;
        sum += image_id * 27;
        
        // All arithmetic is int and wraps on overflow. Saving and loading compute it the same way,
        // so the values still agree.
        sum += 2720;
        
        	
        // Flipping the sign makes the text form never contain a "-" in its checksum field for
        // ordinary values.
        if(sum < 0) sum = sum * (-1);

        return sum;
    }

}
