package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

/**
 * Shared static battle state: stage setup text, score calculation and auto-save output.
 */
public class StaticData {
	
	/**
	 * While true, autoSaveUpdate writes only "[END]".
	 */
	public static boolean now_game_start_first_turn = false;
	public static String battle_auto_savedata = "";
	
	public static boolean skill_used_player[] = new boolean[5];	//大技（必殺技）使用したか
	public static int save_e_seed[] = new int[5];
	public static int save_e_lv[] = new int[5];
	public static int save_e_index[] = new int[5];
	public static int save_p_id[] = new int[5];
	public static int save_boss_hp = 0;
	public static String save_boss_name = "";
	public static String save_file_name = "";	//ユーザーステージ時のファイル名
	public static String save_file_path = "";	//ユーザーステージ時のファイル場所
	
	public static int stage_max = 0;			//合計ステージ数
	public static int stage_now = 0;			//現在のステージ
	public static int stage_retry_now = 0;	//リトライ残機
	/**
	 * Remaining boss life used by getClearScore; 0 or less gives no life bonus.
	 */
	public static int stage_exboss_exist = 0;	//EX仕様時ライフ残量

	public static int count_player_total_turn = 0;		//総ターン数
	public static int count_player_total_drop = 0;		//総ドロップ数
	public static int count_player_total_combo = 0;	//総コンボ数
	public static int count_player_total_p = 0;			//特殊攻撃回数
	public static int stage_file_lv = 0;
	public static int stage_ex_battle_now = 0;
	

	public static int now_sukima_id = 0;
	public static boolean now_sukima_stage_endless = false;

	public static int save_sp_stage_lv = 0;				//スペシャルバトル　現在開始階層
	public static int save_sp_party_cnt = 0;			//スペシャルバトル時のデッキ枚数
	public static int save_gevent_boss_id = 0;			//スペシャルバトル時のボスID
	public static int save_sp_boss_id_all[] = new int[5]; //ボス変身
	public static int  save_sp_boss_plus_lv = 0;			//スペシャルバトル　現在開始に追加されたレベル
	public static int  save_sp_boss_plus_skill = 0;		//スペシャルバトル　現在開始に追加された階層数
	public static int  save_sp_boss_escape = 0;			//スペシャルバトル　ボスが逃亡したか
	public static int save_sp_now_drop_card_id = 0;		//スペシャルバトル　その時点で持ってたカード数
	public static int save_final_stage_drop_card_id = 0;			//スペシャルバトル　最終攻略時に取得したカード
	public static boolean guild_event_battle = false;	//ギルドバトルかどうか

	/**
	 * バトル初期データ作成する関数
	 * 
	 * @param my_savedata_id ステージ識別コード
	 * @return ステージ定義テキスト
	 */
	public static String resetStageTextForGame(String my_savedata_id)
	{
		int i_max = 0,i_val = 0,i_seed = 0;
		
		String stageText = "";
		
		// The id also names the background file below.
		stageText += "<TRYBITSOFT["+my_savedata_id+"]>";
		
		//階数
		int min = 5;
		int floor_max = min + (int)RandomManager.get(min+1);
		// Tier thresholds are exclusive, adding 5 to 10 floors on top of the rolled base.
		if(StaticData.save_sp_stage_lv > 300){
			floor_max += 10;
		}else if(StaticData.save_sp_stage_lv > 250){
			floor_max += 9;
		}else if(StaticData.save_sp_stage_lv > 200){
			floor_max += 8;
		}else if(StaticData.save_sp_stage_lv > 150){
			floor_max += 7;
		}else if(StaticData.save_sp_stage_lv > 100){
			floor_max += 6;
		}else{
			floor_max += 5;
		}
		stageText += "<STAGE:MAX:"+floor_max+">";
		
		//背景
		stageText += "<STAGE:BG:"+my_savedata_id+".sec>";
		
		//モンスター経過時間
		i_max = 1 + (int)RandomManager.get(5);
		stageText += "<STAGE:SPEED:"+i_max+">";
		
		//階層モンスターレベル
		stageText += "<STAGE:MINLV:1>";
		i_max = 4 + (int)RandomManager.get(3);
		stageText += "<STAGE:MAXLV:"+i_max+">";
		stageText += "<STAGE:AILV:4>";
		stageText += "<STAGE:AILV:BOSS:5>";
		
		//経験値とリトライ数
		i_seed += StaticData.save_sp_stage_lv;			//ボス階層
		i_seed += StaticData.save_sp_boss_plus_lv;		//ボスレベル
		i_seed += StaticData.save_sp_boss_plus_skill;
		i_seed += floor_max;							//階数
		stageText += "<STAGE:EXP:"+i_seed+">";
		int max_retry = 3;
		stageText += "<STAGE:RETRY:"+max_retry+">";
		
		
		//モンスター強さ
		int i_seed_lv = 0;
		int i_seed_atk = 0;
		int i_seed_def = 0;
		int i_seed_int = 0;
		for(int i=0; i<5; i++)
		{
			if(GameData.savedata_deck_data[i] > 0)
			{
				// Deck entries are card indexes plus one; 0 marks an empty slot and is skipped.
				if(GameData.savedata_card[GameData.savedata_deck_data[i]-1].exist)
				{
					i_seed_lv+= GameData.savedata_card[GameData.savedata_deck_data[i]-1].status_hp_now;
					i_seed_atk+= GameData.savedata_card[GameData.savedata_deck_data[i]-1].status_atk;
					i_seed_def+= GameData.savedata_card[GameData.savedata_deck_data[i]-1].status_def;
					i_seed_int+= GameData.savedata_card[GameData.savedata_deck_data[i]-1].status_int;
				}
			}
		}
		// Divides by save_sp_party_cnt, not by how many cards were summed. When it is 0 there is
		// no division, so the raw sums are used without the +1.
		if(StaticData.save_sp_party_cnt > 0)
		{
			i_seed_lv = (i_seed_lv/StaticData.save_sp_party_cnt) + 1;
			i_seed_atk = (i_seed_atk/StaticData.save_sp_party_cnt) + 1;
			i_seed_def = (i_seed_def/StaticData.save_sp_party_cnt) + 1;
			i_seed_int = (i_seed_int/StaticData.save_sp_party_cnt) + 1;
		}
		
		// Integer math. Example: average hp 100 gives (100+725)*4 = 3300; atk 50 gives 5000,
		// capped to 500 for E1; def 21 gives (21+99)/4 = 30.
		i_seed_lv = (i_seed_lv+725)*4;
		i_seed_atk = (i_seed_atk+575)*8;
		i_seed_def = (i_seed_def+99)/4;
		
		int savedata_hp_now = i_seed_lv;
		int savedata_atk = i_seed_atk;
		int savedata_def = i_seed_def;
		int savedata_int = i_seed_int;
		
		// The caps touch only these copies; i_seed_* stay uncapped, so E2, E3 and the boss scale
		// from the uncapped seeds.
		if(savedata_atk > 500){savedata_atk=500;}
		if(savedata_def > 50){savedata_def=50;}

		
		stageText += "<E1:LVUP"+
								":"+(int)(savedata_hp_now)+
								"/"+(int)(savedata_atk)+
								"/"+(int)(savedata_def)+
								"/"+(int)(savedata_int)+
								">";

		stageText += "<E1:ID:";
		for(int i=0; i<15; ++i)
		{
			int w_deck_pt = 6;
			i_val = 11 + ((int)RandomManager.get(w_deck_pt*15));
			// A roll equal to the boss id is shifted up by one, so the boss id never appears
			// unchanged in this list.
			if(StaticData.save_gevent_boss_id == i_val)i_val++;
			stageText += i_val + ",";
		}
		// Closes the list after its trailing comma.
		stageText += "0>";

		savedata_hp_now = i_seed_lv*2;
		savedata_atk = i_seed_atk*3;
		savedata_def = i_seed_def*2;
		savedata_int = i_seed_int*3;

if(savedata_atk > 1000){savedata_atk=1000;}
if(savedata_def > 200){savedata_def=200;}
		
		stageText += "<E2:LVUP"+
			":"+(int)(savedata_hp_now)+
			"/"+(int)(savedata_atk)+
			"/"+(int)(savedata_def)+
			"/"+(int)(savedata_int)+
			">";

		
		stageText += "<E2:ID:";
		for(int i=0; i<15; ++i)
		{
			int w_deck_pt = 10;
			i_val = (w_deck_pt*10) + ((int)RandomManager.get(w_deck_pt*10));
			if(StaticData.save_gevent_boss_id == i_val)i_val++;
			stageText += i_val + ",";
		}
		stageText += "0>";
		
		savedata_hp_now = i_seed_lv*4;
		savedata_atk = i_seed_atk*5;
		savedata_def = i_seed_def*3;
		savedata_int = i_seed_int*5;

if(savedata_atk > 2500){savedata_atk=2500;}
if(savedata_def > 300){savedata_def=300;}

		
		stageText += "<E3:LVUP"+
		":"+(int)(savedata_hp_now)+
		"/"+(int)(savedata_atk)+
		"/"+(int)(savedata_def)+
		"/"+(int)(savedata_int)+
		">";

		
		stageText += "<E3:ID:224>";


		savedata_hp_now = i_seed_lv * 125;
		savedata_atk = i_seed_atk * 9;
		savedata_def = i_seed_def * 5;
		savedata_int = i_seed_int * 10;
		
		//階層ごとのボス最低ステータス
		if(StaticData.save_sp_stage_lv >= 300){
			if(savedata_hp_now < 999999){ savedata_hp_now = 999999; }
			if(savedata_atk < 10000){ savedata_atk = 10000; }
			if(savedata_def < 300){ savedata_def = 300; }
			if(savedata_int < 300){ savedata_int = 300; }
			
			stageText += "<BOSS:UP:ATK:5>";
			stageText += "<BOSS:UP:DEF:4>";
		}else if(StaticData.save_sp_stage_lv > 250){
			if(savedata_hp_now < 500000){ savedata_hp_now = 500000; }
			if(savedata_atk < 7500){ savedata_atk = 7500; }
			if(savedata_def < 200){ savedata_def = 200; }
			if(savedata_int < 200){ savedata_int = 200; }
			
			stageText += "<BOSS:UP:ATK:4>";
			stageText += "<BOSS:UP:DEF:3>";
		}else if(StaticData.save_sp_stage_lv > 200){
			if(savedata_hp_now < 250000){ savedata_hp_now = 250000; }
			if(savedata_atk < 5000){ savedata_atk = 5000; }
			if(savedata_def < 100){ savedata_def = 100; }
			if(savedata_int < 100){ savedata_int = 100; }
			
			stageText += "<BOSS:UP:ATK:3>";
			stageText += "<BOSS:UP:DEF:2>";
		}else if(StaticData.save_sp_stage_lv > 100){
			if(savedata_hp_now < 100000){ savedata_hp_now = 100000; }
			if(savedata_atk < 3000){ savedata_atk = 3000; }
			if(savedata_def < 100){ savedata_def = 100; }
			if(savedata_int < 100){ savedata_int = 100; }
			
			stageText += "<BOSS:UP:ATK:2>";
			stageText += "<BOSS:UP:DEF:2>";
		}else{
			if(savedata_hp_now < 75000){ savedata_hp_now = 75000; }
			if(savedata_atk < 1500){ savedata_atk = 1500; }
			if(savedata_def < 50){ savedata_def = 50; }
			if(savedata_int < 50){ savedata_int = 50; }
			
			stageText += "<BOSS:UP:ATK:2>";
		}
		
		// Applied after the minimums, so boss def never exceeds 500 whichever tier set it.
		if(savedata_def > 500){savedata_def = 500;}
		
		stageText += "<BOSS:STAT"+
		":"+(int)(savedata_hp_now)+
		"/"+(int)(savedata_atk)+
		"/"+(int)(savedata_def)+
		"/"+(int)(savedata_int)+
		">";
		
		stageText += "<BOSS:PNG:NULL>";
		// This call fills the static DatabaseCard.card_color, so it must come before the next line
		// reads it.
		DatabaseCard.getDataFromID(StaticData.save_gevent_boss_id);
		stageText += "<BOSS:COLOR:0,0,"+DatabaseCard.card_color+",0,0>";
		stageText += "<BOSS:ID:0,0,"+StaticData.save_gevent_boss_id+",0,0>";
		
		stageText += "<BOSS:SKILL:"+(0+150)+">";
		stageText += "<BOSS:SKILL:RANDOM:"+(0+150)+">";
		stageText += "<BOSS:SKILL:DANGER:"+(0+150)+">";
		
		//取得カード
		stageText += "<GET:CARD:RANDOM:100>";
		// The boss id is listed ten times.
		stageText += "<GET:CARD:ID:"+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+","+StaticData.save_gevent_boss_id+">";

		stageText += "<AUTO:BG:LOOP:1>";
		i_val = (int)RandomManager.get(5);
		i_val+= 1;
		stageText += ("<BOSS:BGM:"+i_val+">");
		
		return stageText;
	}

	public static int getClearScore(int i_turn,int i_drop,int i_combo,int i_stone, int marugoto_stage){
		int point = 1;
		int add_val = 1;
		
		//ターンが少ないほど加点
		add_val = marugoto_stage * 3 + 1;
		// Example: marugoto_stage 2 gives a limit of 7, so 4 turns add 20*3 = 60.
		if(i_turn < add_val)
		{
			point += 20 * (add_val - i_turn);
		}
		
		if(i_combo > 0)
		{
			point += 5 * (i_combo * 1);
		}

		//ドロップが少ないほど加点
		add_val = (marugoto_stage * 50) + 1;
		// Example: marugoto_stage 2 gives a limit of 101, so 80 drops add 210.
		if(i_drop < add_val)
		{
			point += 10 * (add_val - i_drop);
		}

		if(marugoto_stage > 0)
		{
			point += 100 * marugoto_stage;
		}
		
		// One stone halves the score, and n stones divide it by n+1. Both branches give the same
		// result for 1. Everything added later is not divided.
		if(i_stone > 0)
		{
			if(i_stone <= 1)
			{
				point /= 2;
			}else{
				point /= (1 + i_stone);
			}
		}
		
		if(now_sukima_stage_endless)
		{
			point /= 2;
			point += 1;
		}
		
		//ランク
		if(StaticData.stage_file_lv > 0){
			point += (StaticData.stage_file_lv * 10000);
		}
		
		//ランク
		if(StaticData.stage_file_lv >= 3){
			point += 50000;
		}
		
		//ボスのライフ残量
		if(StaticData.stage_exboss_exist > 0 && (StaticData.save_sp_boss_escape == 0))
		{
			if(StaticData.stage_exboss_exist > 80)
			{
				point += 50 * StaticData.stage_exboss_exist;
			}else if(StaticData.stage_exboss_exist > 60)
			{
				point += 100 * StaticData.stage_exboss_exist;
			}else if(StaticData.stage_exboss_exist > 40)
			{
				point += 250 * StaticData.stage_exboss_exist;
			}else if(StaticData.stage_exboss_exist > 20)
			{
				point += 500 * StaticData.stage_exboss_exist;
			}else{
				point += 1000 * StaticData.stage_exboss_exist;
			}
		}
		
		if(StaticData.count_player_total_p > 0){
			point += 100 * StaticData.count_player_total_p;
		}
		
		//上限
		if(point > 9999999){
			point = 9999999;
		}
		//最低1
		if(point < 1){
			point = 1;
		}
		
		return point;
	}
	
	
	/**
	 * 中断メニュー時やオートセーブ用にデータを保存
	 */
	public static void autoSaveUpdate(){
		
		// Cleared first so repeated calls never append to an earlier save.
		StaticData.battle_auto_savedata = "";
		
		// In these states only "[END]" is written and no battle fields follow.
		if(now_game_start_first_turn||guild_event_battle||StaticData.now_sukima_id==99)
		{
			battle_auto_savedata += "[END]";
			return;
		}
		
		battle_auto_savedata += "[START],";
		
		int i = 0;
		
		// Each of the 5 slots writes 18 comma-separated fields in a fixed order. Changing the
		// order or count changes the saved layout.
		for(i=0; i < 5; ++i)
		{
			battle_auto_savedata += skill_used_player[i] + ",";
			battle_auto_savedata += save_p_id[i] + ",";
			// A player hp of 0 or less is written as 0.
			if(BattleCardData.getCard_p_hp_now(i) > 0)
			{
				battle_auto_savedata += BattleCardData.getCard_p_hp_now(i) + ",";
			}else{
				battle_auto_savedata += "0" + ",";
			}
			battle_auto_savedata += BattleCardData.getCard_p_skill_now(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_id(i) + ",";
			battle_auto_savedata += save_e_lv[i] + ",";
			battle_auto_savedata += save_e_seed[i] + ",";
			battle_auto_savedata += save_e_index[i] + ",";
			battle_auto_savedata += save_sp_boss_id_all[i] + ",";
			battle_auto_savedata += BattleCardData.getCard_e_hp_now(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_skill_now(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_status_id(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_status_id_time(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_status_sp(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_e_status_sp_time(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_p_status_id(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_p_status_id_time(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_p_status_sp(i) + ",";
			battle_auto_savedata += BattleCardData.getCard_p_status_sp_time(i) + ",";
		}
		
		battle_auto_savedata += StaticData.save_gevent_boss_id + ",";
		battle_auto_savedata += StaticData.save_sp_boss_plus_lv + ",";
		battle_auto_savedata += StaticData.save_sp_boss_plus_skill + ",";
		battle_auto_savedata += StaticData.save_sp_now_drop_card_id + ",";
		
		battle_auto_savedata += StaticData.save_sp_boss_escape + ",";
		
		
		battle_auto_savedata += StaticData.stage_now + ",";
		battle_auto_savedata += StaticData.stage_max + ",";
		battle_auto_savedata += StaticData.save_boss_hp + ",";
		// These strings are appended as is, so a comma inside one adds an extra field.
		battle_auto_savedata += StaticData.save_boss_name + ",";
		battle_auto_savedata += StaticData.save_file_name + ",";
		battle_auto_savedata += StaticData.save_file_path + ",";
		battle_auto_savedata += StaticData.stage_retry_now + ",";
		battle_auto_savedata += StaticData.count_player_total_turn + ",";
		battle_auto_savedata += StaticData.count_player_total_drop + ",";
		battle_auto_savedata += StaticData.count_player_total_combo + ",";
		battle_auto_savedata += StaticData.count_player_total_p + ",";
		battle_auto_savedata += StaticData.stage_file_lv + ",";
		battle_auto_savedata += StaticData.stage_ex_battle_now + ",";
		
		battle_auto_savedata += save_final_stage_drop_card_id + ",";
		
		battle_auto_savedata += GameData.savedata_last_quest_name + ",";
		battle_auto_savedata += GameData.savedata_last_quest_key + ",";
		
		battle_auto_savedata += "[END]";
	}
}
