package jp.normelor.roid.game.trybit.library;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.GameSubMethod;
import jp.normelor.roid.game.trybit.game.engine.SpSkill;

public class StaticData {

	public static int battle_pos_id	= 0;
	public static boolean[] zenkesi_color	= new boolean[9];//全消し
	public static int zenkesi_color_cnt		= 0;
	public static int zenkesi_color_before	= 0;

	public static int[] battle_p_combo		= new int[5];//累計エフェクト用
	public static int[] battle_e_combo		= new int[5];//累計エフェクト用
	public static int[] battle_p_effect		= new int[5];
	public static int[] battle_e_effect		= new int[5];
	public static boolean[] battle_color_c_up	= new boolean[10];

	public static int[] battle_p_heal		= new int[5];//回復エフェクトの時間指定用
	public static int[] battle_e_heal		= new int[5];
	public static int[] battle_p_heal_time	= new int[5];
	public static int[] battle_e_heal_time	= new int[5];
	public static int[] battle_p_damage_color	= new int[5];
	public static int[] battle_e_damage_color	= new int[5];
	public static int[] battle_combo_color	= new int[8]; // ***** battle_combo_color[0] は使用しない
	public static int battle_combo			= 0;
	public static int battle_combo_color_now	= 0;

	//キルモード
	public static int now_gensou_boss_id	= 0;
	public static int now_gensou_boss_lv	= 0;
	public static boolean active_now_enemy_attack	= false;
	public static boolean active_now_player_attack	= false;
	//キルモード連動
	public static int kill_user_active_skill_card	= 0;
	public static int kill_user_now_floor		= 0;
	public static int kill_user_exp				= 0;
	public static int kill_user_drop_card		= 0;
	public static int kill_user_hp				= 0;
	public static int kill_user_atk				= 0;
	public static int kill_user_def				= 0;
	public static int kill_user_int				= 0;

	//ステージ
	public static int stage_max					= 0;
	public static int stage_now					= 0;
	public static int[] stage_boss_color		= new int[5];
	public static int count_player_total_drop	= 0;
	public static int battle_sp_text_time		= 0;
	public static String battle_sp_text			= "";

	public static int now_sukima_id				= 0;
	
	public static int[] now_e_sub_color		= new int[5];
	public static int[] now_p_sub_color		= new int[5];
	public static int[] now_e_sub_combo		= new int[5];
	public static int[] now_p_sub_combo		= new int[5];
	
	//SP
	public static String save_sp_stage_text		= "";
	public static int save_sp_stage_lv			= 0;
	public static int save_sp_party_cnt			= 0;
	public static int save_gevent_boss_id		= 0;
	
	public static int [] save_sp_boss_id_all	= new int[5];
	public static int [] save_sp_e_hp_now		= new int[5];
	public static int [] save_sp_e_sp_now		= new int[5];
	public static int[] save_sp_e_stat_id			= new int[5];
	public static int [] save_sp_e_stat_id_time	= new int[5];
	public static int[] save_sp_e_stat_sp			= new int[5];
	public static int[] save_sp_e_stat_sp_time	= new int[5];

	public static int[] save_sp_p_stat_id			= new int[5];
	public static int[] save_sp_p_stat_id_time	= new int[5];
	public static int[] save_sp_p_stat_sp			= new int[5];
	public static int[] save_sp_p_stat_sp_time	= new int[5];

	public static int save_sp_boss_plus_lv	= 0;//上昇後LV
	public static int save_sp_boss_plus_skill		= 0;//上昇度合い


	//ドロップ消去時のコンボカウントUP
	public static void panelComboCountUp(int new_drop, int drop_id)
	{
		int new_drop_color = new_drop;
		int cnt		= 0;
		int c_cnt	= 0;
		int niji_add= 0;
		int h_cnt	= 0;//回復用
		int h_pow	= 0;

		//総ドロップ数
		if(battle_pos_id == 2) {count_player_total_drop++;}

		//ステージカウントUP　雀魂用　全カラー
		if(zenkesi_color_cnt >= 0)
		{
			if(new_drop_color > 0 && new_drop_color <= 5)
			{
				if (GameData.savedata_puzzle_change&&active_now_player_attack) {

					//プレイヤーの攻撃中は全消しを優先　ついでにカウントUP
					if(!zenkesi_color[new_drop_color])
					{
						zenkesi_color[new_drop_color] = true;
						zenkesi_color_cnt++;
						DebugLog.e("**** Now color(" + new_drop_color + ") cnt = " + zenkesi_color_cnt);
					}

				}else {

					// Outside puzzle-change attacks, a color already seen keeps the run alive only
					// if it repeats the previous color, or if the previous drop was soul (8). For
					// example, red, red, blue keeps the run, but red, blue, red voids it.
					if(!zenkesi_color[new_drop_color])
					{
						zenkesi_color[new_drop_color] = true;
						zenkesi_color_before = new_drop_color;
						zenkesi_color_cnt++;
					}
					//ステージカウントUP　雀魂用　ソウル 色
					else if(zenkesi_color_before == 8)
					{
						zenkesi_color_before = new_drop_color;
					}
					//ステージカウントUP　雀魂 連続しないと無効
					else if(zenkesi_color_before != new_drop_color)
					{
						zenkesi_color_cnt = -1;
					}
				}
			}
			//ステージカウントUP　雀魂用　ハート
			else if(new_drop_color == 6){
				if (!GameData.savedata_puzzle_change||!active_now_player_attack) {
					zenkesi_color[new_drop_color] = true;
				}
			}
			//ステージカウントUP　雀魂用　ソウル
			else if(new_drop_color == 8)
			{
				if (!GameData.savedata_puzzle_change||!active_now_player_attack) {
					zenkesi_color[new_drop_color] = true;
					zenkesi_color_before = new_drop_color;
				}
			}
			//ステージカウントUP　雀魂 連続しないと無効
			else
			{
				// Colors 0, 7 and anything above 8 void the run. Color 7 lands here because it is
				// only resolved to a real color further down.
				zenkesi_color_cnt = -1;
			}
		}

		//虹
		if(new_drop_color == 8)
		{
			niji_add = 1;
			// Rainbow resets every color-up flag, then raises the combo of every live card on the
			// acting side.
			for(cnt = 0; cnt < 10; cnt++)		{battle_color_c_up[cnt] = false;}
			for(cnt = 0; cnt < 5; cnt++)
			{
				if (active_now_enemy_attack) {
					if(BattleCardData.checkEnemyLive(cnt))
					{
						battle_e_effect[cnt] = BattleCardData.getCard_e_color(cnt) + 10;
						battle_e_combo[cnt]++;
						int sum = BattleCardData.getCard_e_color(cnt);//カラーアッープ	
						if(sum >= 0 && sum < 10)	{battle_color_c_up[sum] = true;}
					}
				}else {
					// This is recomputed for each player slot: skill 10 power 3 adds 4 per live
					// card. The color-up loop below uses the value left by slot 4.
					niji_add = (SpSkill.getPowerTotalMe(10, cnt) > 0)
							? SpSkill.getPowerTotalMe(10, cnt) + 1
							: 1;
					if(BattleCardData.checkPlayerLive(cnt))
					{
						battle_p_effect[cnt] = BattleCardData.getCard_p_color(cnt) + 10;
						battle_p_combo[cnt] += niji_add;
						int sum = BattleCardData.getCard_p_color(cnt);//カラーアッープ	
						if(sum >= 0 && sum < 10)	{battle_color_c_up[sum] = true;}
					}
				}
			}
			//カラーアッープ
			for(cnt = 0; cnt <= 5; cnt++)
			{
				if(battle_color_c_up[cnt])
				{
					battle_combo_color[cnt] += niji_add;
					battle_combo += niji_add;
				}
			}
			// The current color is set to 8 so that the next drop does not reset its own color
			// count, because the chain-break check skips 8.
			battle_combo_color_now = 8;//アニメ用
			if(GameData.savedata_puzzle_change&&GameData.pzdr_touch_now){
				return;
			}
			SoundManager.sePlay(18);
			return;
		}//虹

		//色未定
		if(new_drop_color == 7)
		{
			//色の指定がある場合
			if(drop_id > 0 && drop_id < 7)
			{
				new_drop_color = drop_id;
			}
			//ランダム
			else
			{
				if(RandomManager.get(30) == 1)	{new_drop_color = 6;}
				else	{new_drop_color = RandomManager.get(5)+1;}
				//エネミー　ボス色優先
				if(stage_now == stage_max&&stage_boss_color[2] > 0&&RandomManager.get(2) == 1
						&& battle_pos_id == 3){	new_drop_color = stage_boss_color[2];}
			}
		}
		//ハートcombo
		if(new_drop_color == 6)
		{
			battle_combo_color[new_drop_color]++;
			if(battle_combo_color_now == 0)			{battle_combo_color_now = 6;}
			battle_combo++;

			for(cnt = 0; cnt < 5; cnt++)
			{
				if(battle_pos_id == 3)
				{
					if(BattleCardData.checkEnemyLive(cnt))
					{
						h_cnt++;
						h_pow += BattleCardData.getCard_e_int(cnt);
						battle_e_effect[cnt] = new_drop_color + 10;
					}
				}
				//プレイヤー
				else
				{		
					if(BattleCardData.checkPlayerLive(cnt))
					{
						h_cnt++;
						h_pow += BattleCardData.getCard_p_int(cnt);
						battle_p_effect[cnt] = new_drop_color + 10;
					}
				}
			}
			if(h_cnt > 0)
			{
				if(!GameData.savedata_puzzle_change||!GameData.pzdr_touch_now){
					SoundManager.sePlay(29);
				}
				// The heal is the average INT plus 1. For example, INT 120 and 80 give 101. Under
				// puzzle change that becomes 101/2+100 = 150. The result is always capped at 1000.
				h_pow = (h_pow / h_cnt) + 1;
				if(GameData.savedata_puzzle_change&&h_pow > 100){h_pow = (h_pow / 2) + 100;}
				if(h_pow > 1000){ h_pow = 1000;}

				for(cnt = 0; cnt < 5; cnt++)
				{
					if(battle_pos_id == 3)
					{
						if(BattleCardData.checkEnemyLive(cnt))
						{
							// Status 5 blocks the heal, but the combo still doubles.
							if(BattleCardData.getCard_e_status_id(cnt) != 5 ){
								setHeal(h_pow, cnt, false);
							}
							//color
							battle_e_combo[cnt] = battle_e_combo[cnt] * 2;
							now_e_sub_combo[cnt] = now_e_sub_combo[cnt] * 2;
							if(battle_e_combo[cnt] > 999)	{battle_e_combo[cnt] = 999;}
							if(now_e_sub_combo[cnt] > 500)	{now_e_sub_combo[cnt] = 500;}
							battle_combo_color[BattleCardData.getCard_e_color(cnt)] = battle_e_combo[cnt];
						}
					}
					//プレイヤー
					else
					{
						if(BattleCardData.checkPlayerLive(cnt))
						{
							//状態5以外はヒール
							if(BattleCardData.getCard_p_status_id(cnt) != 5 ){
								// The skill 55 heal is applied in addition to the normal heal
								// below, not instead of it.
								if(SpSkill.existSpSkill(55)&&SpSkill.getPowerTotalMe(55, cnt) > 0)
								{
									setHeal(h_pow * 4, cnt, true);
								}
								//回復INT
								if(SpSkill.getPowerTotalMe(17, cnt) > 0)
								{
									setHeal(h_pow + GameSubMethod.getPerInt(h_pow,SpSkill.getPowerTotalMe(17, cnt)), cnt, true);
								}
								else{
									setHeal(h_pow, cnt, true);
								}
							}

							if(!GameData.savedata_puzzle_change){

								battle_p_combo[cnt] = battle_p_combo[cnt] * 2;
								now_p_sub_combo[cnt] = now_p_sub_combo[cnt] * 2;

							}else {
								//3回毎に倍増
								if (battle_combo_color[new_drop_color]%3 == 0) {
									battle_p_combo[cnt] = battle_p_combo[cnt] * 2;
									now_p_sub_combo[cnt] = now_p_sub_combo[cnt] * 2;
								}
							}
							if(battle_p_combo[cnt] > 999)	{battle_p_combo[cnt] = 999;}
							if(now_p_sub_combo[cnt] > 500)	{now_p_sub_combo[cnt] = 500;}

							// The shared count for the card's color is overwritten with that
							// card's doubled combo.
							battle_combo_color[BattleCardData.getCard_p_color(cnt)] = battle_p_combo[cnt];

						}
					}
				}
			}
			return;
		}//ハートcolor

		//色コンボチェンジ
		if(new_drop_color != battle_combo_color_now)
		{
			// A color change resets the new color's count only when the previous color was a real
			// non-rainbow color, and not during a touch in puzzle-change mode.
			if(battle_combo_color_now > 0 && battle_combo_color_now != 8&&(!GameData.savedata_puzzle_change||!GameData.pzdr_touch_now))
			{
				battle_combo_color[new_drop_color] = 0;
			}
		}
		battle_combo_color_now = new_drop_color;
		//カラーアッープ
		battle_combo_color[new_drop_color]++;
		//全コンボ
		battle_combo = 0;
		// Index 0 is skipped, so the total covers colors 1 to 7.
		for(cnt = 1; cnt < 8; cnt++)
		{
			battle_combo += battle_combo_color[cnt];
		}
		//プレイヤー
		if(battle_pos_id == 2 || battle_pos_id == 1)
		{
			for(cnt = 0; cnt < 5; cnt++)
			{
				if(BattleCardData.checkPlayerLive(cnt))
				{
					int prev = battle_p_combo[cnt]; // コンボ増加前のテクッサ

					// コンボ更新
					int sum = BattleCardData.getCard_p_color(cnt);//カラーアッープ	
					if(BattleCardData.getCard_p_color(cnt) == new_drop_color)
					{
						// 既存コンボ裂より大きい場合 TecCheck
						if (prev < battle_combo_color[sum]) {
							c_cnt = 1;
							battle_p_combo[cnt]++;
							battle_p_effect[cnt] = new_drop_color + 10;
						}
						// 既存コンボ裂より小さくなった場合 TecReset
						else {
							battle_p_combo[cnt] = 0;
							c_cnt = 2;
							now_p_sub_combo[cnt] = 0;
						}

						if(battle_p_combo[cnt] > 999)	{battle_p_combo[cnt] = 999;}
					}

					if(now_p_sub_color[cnt] == new_drop_color)
					{
						if(now_p_sub_combo[cnt] > 500){now_p_sub_combo[cnt] = 500;}
						else{
							now_p_sub_combo[cnt]++;
							c_cnt = 1;
							battle_p_effect[cnt] = new_drop_color + 10;
						}

					}
				}
			}
		}
		//エネミー
		if(battle_pos_id == 3)
		{
			int sum = 0;
			for(cnt = 0; cnt < 5; cnt++)
			{
				if(BattleCardData.checkEnemyLive(cnt))
				{
					// コンボ更新
					int prev = battle_e_combo[cnt]; // コンボ増加前のテクッサ
					sum = BattleCardData.getCard_e_color(cnt);//カラーアッープ
					// An enemy card's combo always mirrors the shared count for its color. Only
					// the effect and the sound depend on whether that count grew.
					battle_e_combo[cnt] = battle_combo_color[sum];

					// 既存コンボ裂より大きい場合 TecCheck
					if (BattleCardData.getCard_e_color(cnt) == new_drop_color) {
						if (prev < battle_e_combo[cnt]) {
							c_cnt = 1;
							battle_e_effect[cnt] = new_drop_color + 10;
						}
						// 既存コンボ裂より小さくなった場合 TecReset
						else {
							c_cnt = 2;
							now_e_sub_combo[cnt] = 0;
						}
						if (battle_e_combo[cnt] > 999) {battle_e_combo[cnt] = 999;}
					}

					if(now_e_sub_color[cnt] == new_drop_color)
					{
						if(now_e_sub_combo[cnt] > 500){now_e_sub_combo[cnt] = 500;}
						else{
							now_e_sub_combo[cnt]++;
							c_cnt = 1;
							battle_e_effect[cnt] = new_drop_color + 10;
						}

					}
				}
			}
		}
		// c_cnt holds the outcome of the last live slot that touched it, so a later slot decides
		// which sound plays.
		if(!GameData.savedata_puzzle_change||!GameData.pzdr_touch_now){
			//効果音
			if(c_cnt == 1){
				SoundManager.sePlay(10);
			}
			if(c_cnt == 2){
				SoundManager.sePlay(2);
			}
		}
	}

	//回復
	public static void setHeal(int plus, int id, boolean player)
	{
		if(plus != 0)
		{
			int v = plus;
			// The sign is dropped, so a negative amount also heals. Zero does nothing.
			if(v < 0){v *= -1;}

			//プレイヤー
			if(player)
			{
				// Deck entries are 1-based, and 0 means an empty slot.
				int ad = GameData.savedata_deck_data[id]-1;
				if(ad >= 0){
					// Card 300 always heals exactly 9 before any boost.
					if(GameData.savedata_card[ad].card_id == 300) { v = 9;}
				}
				//回復ブースト
				if(SpSkill.sp1_id[id] == 55)
				{
					v += GameSubMethod.getPerInt(v,SpSkill.getPowerTotalMe(55, id));
				}
				BattleCardData.addPlayerHP(id, v);//実回復

				if(battle_p_heal[id] > 0){battle_p_heal[id] += v;}//一時的に回復量加算
				else				{battle_p_heal[id] = v;}
				//roop time
				if(battle_p_heal_time[id] > 80){battle_p_heal_time[id] = 64;}
				else if(battle_p_heal_time[id] > 16){battle_p_heal_time[id] -= 16;}
				else{battle_p_heal_time[id] = 0;}

				battle_p_damage_color[id] = 0;
			}
			//エネミー
			else
			{
				BattleCardData.addEnemyHP(id, v);//実回復
				if(battle_e_heal[id] > 0){battle_e_heal[id] += v;}//一時的に回復量加算
				else				{battle_e_heal[id] = v;}

				//roop time
				if(battle_e_heal_time[id] > 80){battle_e_heal_time[id] = 64;}
				else if(battle_e_heal_time[id] > 16){battle_e_heal_time[id] -= 16;}
				else{battle_e_heal_time[id] = 0;}

				battle_e_damage_color[id] = 0;
			}
		}
	}

	//キル連動 ステータス
	//キルチェック用　エネミーステータスUP
	public static void resetKillNowPlusStatus()
	{
		// The stats are stored with an offset, so the getters return 0 right after a reset.
		kill_user_hp = 314159;
		kill_user_atk = 314159;
		kill_user_def = 314159;
		kill_user_int = 314159;
	}
	/**
	 * This only ever raises the stored value, so the getter returns the largest value set since
	 * the last reset, and never less than 0.
	 */
	public static void setKillNowPlusHP(int v)
	{
		if(v + 314159 > kill_user_hp)
		{
			kill_user_hp = v + 314159;
		}
	}
	public static int getKillNowPlusHP()
	{
		return kill_user_hp - 314159;
	}
	public static void setKillNowPlusATK(int v)
	{
		if(v + 314159 > kill_user_atk)
		{
			kill_user_atk = v + 314159;
		}
	}
	public static int getKillNowPlusATK()
	{
		return kill_user_atk - 314159;
	}
	public static void setKillNowPlusDEF(int v)
	{
		if(v + 314159 > kill_user_def)
		{
			kill_user_def = v + 314159;
		}
	}
	public static int getKillNowPlusDEF()
	{
		return kill_user_def - 314159;
	}
	public static void setKillNowPlusINT(int v)
	{
		if(v + 314159 > kill_user_int)
		{
			kill_user_int = v + 314159;
		}
	}
	public static int getKillNowPlusINT()
	{
		return kill_user_int - 314159;
	}
	//キルモード連動 アクティブスキル　計算
	public static void setKillNowSkillCard(int v){
		// The same offset is used here, but the value is overwritten unconditionally.
		kill_user_active_skill_card = 314159 + v;
	}
	public static int getKillNowSkillCard(){
		return kill_user_active_skill_card - 314159;
	}
	//キルモード連動 フロア　計算
	public static void setKillNowFloor(int v){
		kill_user_now_floor = 314159 + v;
	}
	public static int getKillNowFloor(){
		return kill_user_now_floor - 314159;
	}
	//キルモード連動 EXP　計算
	public static void setKillNowExp(int v){
		kill_user_exp = 314159 + v;
	}
	public static int getKillNowExp(){
		return kill_user_exp - 314159;
	}

	//キルモード連動 ドロップカード　計算
	public static void setKillNowDropCard(int v){
		kill_user_drop_card = 314159 + v;
	}
	public static int getKillNowDropCard(){
		return kill_user_drop_card - 314159;
	}
	//バトルでセリフ登録
	public static void setSpBattleText(String text)
	{
		// String.valueOf turns null into the text "null".
		battle_sp_text = new StringBuilder(String.valueOf(text)).toString();
		battle_sp_text_time = 250;
	}


	//所持中のカードのみ対象
	public static boolean checkNowCardId(int check_id)
	{
		boolean flg = false;
		// Only the first 420 save slots are scanned, and only slots marked as existing are
		// counted.
		for(int i = 0; i < 420; i++)
		{
			if(GameData.savedata_card[i].exist){
				if(GameData.savedata_card[i].card_id == check_id)
				{
					flg = true;
					break;
				}
			}

		}
		return flg;
	}

	//所持中のカードのみ対象
	public static int checkNowCardIdMAX(int check_id)
	{
		int flg = 0;
		for(int i = 0; i < 420; i++)
		{
			if(GameData.savedata_card[i].exist){
				if(GameData.savedata_card[i].card_id == check_id)
				{
					flg++;
				}
			}

		}
		return flg;
	}

	//スキマ関係判定用

	public static boolean checkShirenSukimaNow()
	{
		return now_sukima_id == 2
			|| now_sukima_id == 10;
	}

	//SPステージ選択用の初期化
	public static void resetStageTextForSelect()
	{
		save_sp_stage_lv = 0;
		save_sp_party_cnt = 0;
		for(int i = 0; i < 5; i++)
		{
			if(GameData.savedata_deck_data[i] > 0)
			{
				int d = GameData.savedata_deck_data[i]-1;
				if(GameData.savedata_card[d].exist){
					save_sp_party_cnt++;
					save_sp_stage_lv += GameData.savedata_card[d].status_lv_now;
				}
			}
		}
		if(save_sp_party_cnt > 0)
		{
			// The level is the party's average plus 1. For example, levels 20 and 30 give 26, and
			// the line below adds a random amount, 10 and the party size of 2.
			save_sp_stage_lv = (save_sp_stage_lv / save_sp_party_cnt) + 1;
		}
		// With an empty party this becomes a random amount plus 10.
		save_sp_stage_lv = save_sp_stage_lv + RandomManager.get(save_sp_stage_lv + 1) + 10 + save_sp_party_cnt;
		save_sp_stage_text = "";

		// A boss id from 1 to 244 is kept. Otherwise a new one is rolled, ids of 10 or below are
		// replaced, 224 is skipped to 225, and the result is capped at 366.
		if(now_gensou_boss_id > 0 && now_gensou_boss_id < 245)
		{
			save_gevent_boss_id = now_gensou_boss_id;
		}else{
			save_gevent_boss_id = RandomManager.get(233) + 11;
		}
		if(save_gevent_boss_id <= 10) { save_gevent_boss_id = RandomManager.get(100)+100;}
		if(save_gevent_boss_id == 224){save_gevent_boss_id++;}
		if(save_gevent_boss_id > 366) { save_gevent_boss_id = 366;}

		// This is written back, so later calls keep the same boss.
		now_gensou_boss_id = save_gevent_boss_id;
		
		//NPC初期化
		for(int c = 0; c < 5; c++)
		{
			save_sp_boss_id_all[c] = 0;
			save_sp_e_hp_now[c] = 0;
			save_sp_e_sp_now[c] = 0;
			save_sp_e_stat_id[c] = 0;
			save_sp_e_stat_id_time[c] = 0;
			save_sp_e_stat_sp[c] = 0;
			save_sp_e_stat_sp_time[c] = 0;
			save_sp_p_stat_id[c] = 0;
			save_sp_p_stat_id_time[c] = 0;
			save_sp_p_stat_sp[c] = 0;
			save_sp_p_stat_sp_time[c] = 0;
		}
		
		
		//ボス強化度
		if(now_gensou_boss_lv > 0)
		{
			save_sp_boss_plus_lv = now_gensou_boss_lv;
			save_sp_boss_plus_skill = RandomManager.get(7)+3;
		}
		else if(save_sp_stage_lv > 300)
		{
			save_sp_boss_plus_lv = RandomManager.get(201-50)+50+1;
			save_sp_boss_plus_skill = RandomManager.get(10)+11;
		}else if(save_sp_stage_lv > 250)
		{
			save_sp_boss_plus_lv = RandomManager.get(151-50)+50+1;
			save_sp_boss_plus_skill = RandomManager.get(9)+8;
		}else if(save_sp_stage_lv > 200)
		{
			save_sp_boss_plus_lv = RandomManager.get(75)+35;
			save_sp_boss_plus_skill = RandomManager.get(8)+6;
		}else if(save_sp_stage_lv > 150)
		{
			save_sp_boss_plus_lv = RandomManager.get(50)+25;
			save_sp_boss_plus_skill = RandomManager.get(7)+4;
		}else if(save_sp_stage_lv > 100)
		{
			save_sp_boss_plus_lv = RandomManager.get(35)+10;
			save_sp_boss_plus_skill = RandomManager.get(8-3)+2+1;
		}else if(save_sp_stage_lv > 50)
		{
			save_sp_boss_plus_lv = RandomManager.get(20)+5;
			save_sp_boss_plus_skill = RandomManager.get(3)+2;
		}else
		{
			save_sp_boss_plus_lv = RandomManager.get(15)+1;
			save_sp_boss_plus_skill = RandomManager.get(3)+1;
		}
		
		now_gensou_boss_lv = save_sp_boss_plus_lv;

	}

}
