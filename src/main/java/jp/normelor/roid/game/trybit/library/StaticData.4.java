package jp.normelor.roid.game.trybit.library;

import java.util.StringTokenizer;
import jp.normelor.roid.game.trybit.data.GameData;

/**
 * Holds the current quest, stage and battle state as static fields shared by the whole game.
 * loadQuest overwrites most of them from a quest text, so values read before a load belong to the
 * previous quest.
 */
public class StaticData {
	//クエストデータ
	public static String stage_id_text = "";	//IDテキスト
	public static String stage_file_name = "";	//ファイル名
	public static int stage_max = 0;	//ステージ数
	public static int stage_now = 0;	//現在のフロア
	public static String stage_bg_name = "";	//背景文字列
	public static int stage_min_lv = 0;		//最低Lv
	public static int stage_max_lv = 0;		//最大Lv
	public static int stage_bgm = 0;			//BGM番号

	//ステージデータ
	public static boolean stage_drop_random = false;	//カードドロップランダム(勝利時のみ)
	public static int stage_ai_lv = 0;				//AIレベル(共通)
	public static int stage_ai_lv_normal = 0;			//AIレベル(雑魚)
	public static int stage_ai_lv_boss = 0;			//AIレベル(ボス)
	public static int stage_exp = 0;				//要求経験値　BREAK
	public static int stage_get_stone = 0;				//勝利時のスター数　BREAK
	public static int[] stage_enemy1_id = new int[16];	//雑魚１段階目　16種まで
	public static int[] stage_enemy1_lvup = new int[4];	//雑魚１段階目のレベルアップ条件(現在のレベル⇒)
	public static int stage_enemy1_id_max = 0;			//雑魚１段階目の個体数
	public static int[] stage_enemy2_id = new int[16];	//雑魚２段階目　16種まで
	public static int[] stage_enemy2_lvup = new int[4];	//雑魚２段階目のレベルアップ条件(現在のレベル⇒)
	public static int stage_enemy2_id_max = 0;			//雑魚２段階目の個体数
	public static int stage_enemy3_id = 0;				//雑魚３段階目
	public static int[] stage_enemy3_lvup = new int[4];	//雑魚３段階目のレベルアップ条件(現在のレベル⇒)
	public static int stage_enemy3_id_max = 0;			//雑魚３段階目の個体数
	public static int[] stage_boss_id = new int[5];		//ボスのキャラID
	public static int[] stage_boss_lvup = new int[4];	//ボスのレベルアップ条件(現在のレベル⇒)
	public static int stage_boss_count = 0;				//ボスの数
	public static int stage_retry_now = 0;				//現在のリトライ回数
	public static int stage_retry_max = 0;				//最大リトライ回数
	public static String stage_boss_name = "";				//ボス画像名
	public static int[] stage_boss_status = new int[4];	//ボスの必要HPと、基本ATK/DEF/INT
	public static int[] stage_boss_color = new int[5];	//ボスの弱点宝石属性番号
	public static int stage_boss_skill = 0;				//ボスの攻撃時に発動するスキル
	public static int stage_boss_skill_random = 0;			//ボスの攻撃時に発動するスキルを確率で発動するかどうか
	public static int stage_boss_skill_danger = 0;			//ボス攻撃時に自動で発動するスキルのHP%
	public static int stage_bgm_boss = 0;				//ボス出現中のBGM
	public static int stage_bgm_exboss = 0;				//EXボス出現中のBGM
	public static int[] stage_boss_skill_reset = new int[5];	//ボスの各属性攻撃時にリセットされる魔法ID
	public static int stage_exboss_count = 0;				//EXボスの数
	public static int stage_exboss_floor = 0;				//EXボスの層
	public static String stage_exboss_name = "";				//EXボス画像名
	public static int[] stage_exboss_status = new int[4];	//EXボスの必要HPと、基本ATK/DEF/INT
	public static int stage_exboss_color = 0;				//EXボスの弱点宝石属性番号
	public static int stage_exboss_skill = 0;				//EXボスの攻撃時に発動するスキル
	public static int stage_exboss_skill_random = 0;			//EXボスの攻撃時に発動するスキルを確率で発動するかどうか
	public static int stage_exboss_skill_danger = 0;			//EXボスの攻撃時に自動で発動するスキルのHP%
	public static int stage_exboss_exist = 0;				//EXボス出現確率
	public static int stage_exboss_id = 0;				//EXボスのキャラID
	public static int stage_exboss_get = 0;				//EXボス倒した時のカードID

	public static int stage_get_card_id = 0;			//獲得カードID
	public static int stage_drop_card_random = 0;		//ドロップカードランダム
	public static int[] stage_drop_card_list = new int[10];	//ドロップカードリスト
	public static int stage_drop_rare_id = 0;			//レアドロップするID
	public static int stage_drop_default_id = 0;			//通常時のドロップID

	public static int count_player_total_clear = 0;	//クリア数
	public static int count_player_total_turn_old = 0;	//ターン数【前回】
	public static int count_player_total_turn = 0;	//ターン数
	public static int count_player_total_stone_old = 0;	//スター【前回】
	public static int count_player_total_stone = 0;	//スター
	public static int count_player_total_drop_old = 0;	//ドロップ【前回】
	public static int count_player_total_drop = 0;	//ドロップ
	public static int count_player_total_score = 0;	//スコア
	public static int count_player_total_combo_old = 0;	//最大コンボ【前回】
	public static int count_player_total_combo = 0;	//最大コンボ
	public static int count_player_total_score_old = 0;	//戦闘スコア【前回】
	public static int count_player_total_p = 0;		//作ったPT数

	public static boolean stage_boss_image_not_load = false;	//ボス画像を読み込まない場合true

	//全消し(アイテムドロップに影響)
	public static boolean zenkesi_ok = false;		//全消しが発動したかどうか
	public static int zenkesi_color_cnt = 0;		//累積色数
	public static int zenkesi_color_before = 0;	//直前の色数
	public static int zenkesi_time = 0;			//発動回数

	//戦闘
	public static int battle_pos_id = 0;			//最初に戦闘したキャラ
	public static int battle_end = 0;				//リザルトモードの勝利or敗北
	public static int battle_p_pos_x = 0;			//BREAKのPT表示場所x
	public static boolean battle_p_wait = false;	//BREAK用 勝利時のPT消失時にtrueにする
	public static int battle_p_move = 0;			//BREAK用 勝利時のPT表示場所移動場所モード
	public static int battle_target_enemy = 0;		//攻撃の対象
	public static int battle_shot_sound_wait = 0;	//戦闘の射撃系を連続で発生させないためのWAIT
	public static boolean battle_enemy_skill_wait = false;	//敵の行動でスキルを使用したら連打しない為にtrue

	//スキル
	public static int active_skill_id = 0;		//発動スキルのID
	public static int active_skill_player = 0;	//発動スキルのPlayer分類
	public static int active_skill_enemy = 0;	//発動スキルのEnemy分類
	public static boolean active_now_enemy_attack = false;	//特殊効果・現在攻撃が敵かどうかを提示
	public static boolean active_now_player_attack = false;	//特殊効果・現在攻撃がPかどうかを提示
	public static boolean skill_target = false;	//スキルの対象は敵か(false)味方か(true)
	public static boolean[] skill_target_player = new boolean[5];	//スキル発動時・ターゲット・player
	public static boolean[] skill_target_enemy = new boolean[5];	//スキル発動時・ターゲット・enemy
	public static boolean[] skill_target_player_skill = new boolean[5];	//スキル発動時・ターゲット・playerのスキルIDを検査
	public static boolean[] skill_target_enemy_skill = new boolean[5];	//スキル発動時・ターゲット・enemyのスキルIDを検査
	public static boolean[] skill_used_player = new boolean[5];
	public static boolean[] skill_used_enemy = new boolean[5];
	public static boolean[] hp0_skill_use_enemy = new boolean[5];

	static public boolean battle_draw_stop = false;	//戦闘エフェクト描写禁止
	static public int now_luna_time = 0;	//LUNAタイム

	//ボスの個別ステータス
	static public int[] this_boss_hp = new int[5];	//ボスごとのHP
	static public int[] this_boss_atk = new int[5];
	static public int[] this_boss_def = new int[5];
	static public int[] this_boss_int = new int[5];

	//戦闘の途中経過自動セーブ用
	static public String battle_auto_savedata = "";

	//ボス独自攻撃パターン
	public static int boss_auto_attack_skill_id = 0;	//ボスの常時発動攻撃の属性(０は通常属性)
	public static int boss_auto_attack_skill_wait = 0;	//ボスの常時発動攻撃の発動時間(０は使用しない)

	public static boolean use_default_boss_image = false;	//デフォルトのボスイメージを使用する

	//難易度補正
	public static int hande_boss_atkup = 0;	//ボスのATKアップ数値
	public static int hande_boss_defup = 0;	//ボスのDEFアップ数値
	public static int hande_zako_atkup = 0;	//雑魚のATKアップ数値
	public static int hande_zako_defup = 0;	//雑魚のDEFアップ数値
	public static int hande_scoreup = 0;	//スコアアップ数値

	//戦闘の追加データセット
	public static boolean guild_event_battle = false;	//ギルドイベント戦かどうか

	//LoadQuest
	public static boolean loadQuest(String text_data,boolean not_reset){
		boolean error = false;

		// A null text returns true before any field is reset, so the previous quest's state is
		// left as it was.
		if(text_data == null) return true;
		GameData.now_quest_clear_or_save = false;	//常時クエスト中　要セーブ

		//guild event
		if(guild_event_battle){
			// Guild event battles never get the clear-count scaling near the end of this method.
			// The day1 quest always gets it, and other quests follow the save setting.
			GameData.clear_count_ok = false;
		}
		//day1
		else if(GameData.day1_quest_now){
			GameData.clear_count_ok = true;
		}
		else{
			GameData.clear_count_ok = GameData.savedata_clear_count;
		}
		// Cleared on every load, including not_reset loads, so a mid-battle save from the previous
		// quest is not kept.
		battle_auto_savedata = "";	//戦闘セーブデータクリア
		boss_auto_attack_skill_id = 0;
		boss_auto_attack_skill_wait = 0;

		now_luna_time = 0;	//LUNAタイム

		//ステージリセット
		stage_id_text = "null";
		stage_max = 0;
		stage_now = 0;
		stage_bg_name = "";
		bg_scroll_speed = 0;
		bg_scroll_type = 0;

		stage_min_lv = 0;	//最低Lv
		stage_max_lv = 0;	//最大Lv
		stage_bgm = 0;		//BGM番号

		stage_drop_card_random = 0;
		// A fresh array, so slots the CARD:ID list does not fill stay 0.
		stage_drop_card_list = new int[10];
		stage_drop_rare_id = 0;			//レアドロップするID
		stage_drop_default_id = 0;		//通常時のドロップID

		//全消し
		zenkesi_ok = false;		//全消しが発動したかどうか
		zenkesi_color_cnt = 0;		//累積色数
		zenkesi_color_before = 0;	//直前の色数
		zenkesi_time = 0;			//発動回数

		// Run totals, the won card ID, the retry counter and the boss image flag are kept when
		// not_reset is true. stage_retry_max set here is always replaced by the RETRY step below,
		// which uses 3 when that tag is absent.
		if(not_reset == false){
		stage_get_card_id = 0;
		count_player_total_clear = 0;		//クリア数
		count_player_total_stone_old = 0;	//スター【前回】
		count_player_total_turn_old = 0;	//ターン数【前回】
		count_player_total_drop_old = 0;	//ドロップ【前回】
		count_player_total_combo_old = 0;	//最大コンボ【前回】

		count_player_total_stone = 0;	//スター
		count_player_total_turn = 0;	//ターン数
		count_player_total_drop = 0;	//ドロップ
		count_player_total_combo = 0;	//最大コンボ
		count_player_total_p = 0;	//作ったPT数

		count_player_total_score_old = 0;	//戦闘スコア【前回】
		count_player_total_score = 0;	//スコア
		stage_boss_image_not_load = false;	//ボス画像を読み込まない場合true

		stage_retry_now = 0;	//現在のリトライ回数
		stage_retry_max = 5;	//最大リトライ回数
		}

		stage_enemy1_id = new int[16];
		stage_enemy1_lvup = new int[4];
		stage_enemy2_id = new int[16];
		stage_enemy2_lvup = new int[4];
		stage_enemy3_id = 0;
		stage_enemy3_lvup = new int[4];

		stage_boss_count = 0;
		stage_boss_id = new int[5];
		stage_boss_lvup = new int[4];
		hp0_skill_use_enemy = new boolean[5];

		stage_bgm_boss = 0;		//ボス出現中のBGM
		stage_bgm_exboss = 0;	//EXボス出現中のBGM
		battle_draw_stop = false;

		this_boss_hp = new int[5];
		this_boss_atk = new int[5];
		this_boss_def = new int[5];
		this_boss_int = new int[5];

		stage_boss_name = "";		//ボス画像名
		stage_boss_status = new int[4];	//ボスの必要HPと、基本ATK/DEF/INT
		stage_boss_color = new int[5];	//ボスの弱点宝石属性番号
		stage_boss_skill = 0;		//ボスの攻撃時に発動するスキル
		stage_boss_skill_random = 0;			//ボスの攻撃時に発動するスキルを確率で発動するかどうか
		stage_boss_skill_danger = 0;			//ボス攻撃時に自動で発動するスキルのHP%
		stage_boss_skill_reset = new int[5];		//ボスの各属性攻撃時にリセットされる魔法ID

		stage_exboss_name = "";		//EXボス画像名
		stage_exboss_status = new int[4];	//EXボスの必要HPと、基本ATK/DEF/INT
		stage_exboss_color = 0;		//EXボスの弱点宝石属性番号
		stage_exboss_skill = 0;		//EXボスの攻撃時に発動するスキル
		stage_exboss_skill_random = 0;			//EXボスの攻撃時に発動するスキルを確率で発動するかどうか
		stage_exboss_skill_danger = 0;			//EXボス攻撃時に自動で発動するスキルのHP%
		stage_exboss_exist = 100;		//EXボス出現確率
		stage_exboss_id = 0;		//EXボスのキャラID
		stage_exboss_get = 0;		//EXボス撃破時のカードID

		battle_target_enemy = 0;		//攻撃の対象

		stage_get_stone = 0;			//勝利時のスター数　BREAK

		active_skill_id = 0;		//発動スキルのID
		active_skill_player = 0;	//発動スキルのPlayer分類
		active_skill_enemy = 0;		//発動スキルのEnemy分類
		active_now_enemy_attack = false;	//特殊効果・現在攻撃が敵かどうかを提示
		active_now_player_attack = false;	//特殊効果・現在攻撃がPかどうかを提示
		skill_target = false;	//スキルの対象は敵か(false)味方か(true)
		battle_shot_sound_wait = 0;	//戦闘の射撃系を連続で発生させないためのWAIT
		battle_enemy_skill_wait = false;	//敵の行動でスキルを使用したら連打しない為にtrue

		for(int i=0;i<5;++i){
			skill_target_player[i] = false;	//スキル発動時・ターゲット・player
			skill_target_enemy[i] = false;	//スキル発動時・ターゲット・enemy
			skill_used_player[i] = false;
			skill_used_enemy[i] = false;
			skill_target_player_skill[i] = false;	//スキル発動時・ターゲット・playerのスキルIDを検査
			skill_target_enemy_skill[i] = false;	//スキル発動時・ターゲット・enemyのスキルIDを検査
		}

		battle_end = 0;				//リザルトモードの勝利or敗北
		battle_pos_id = 0;			//最初に戦闘したキャラ
		battle_p_pos_x = 0;			//BREAKのPT表示場所x
		battle_p_wait = false;		//BREAK用 勝利時のPT消失時にtrueにする
		battle_p_move = 0;			//BREAK用 勝利時のPT表示場所移動場所モード

		stage_drop_random = false;	//カードドロップランダム(勝利時のみ)

		//難易度補正
		hande_boss_atkup = 0;	//ボスのATKアップ数値
		hande_boss_defup = 0;	//ボスのDEFアップ数値
		hande_zako_atkup = 0;	//雑魚のATKアップ数値
		hande_zako_defup = 0;	//雑魚のDEFアップ数値
		hande_scoreup = 0;	//スコアアップ数値

		int start_point;
		int end_point;
		//ロード開始
		String buff = null;

		//IDテキスト
		start_point = text_data.indexOf("TRYBITSOFT",0);
		end_point = text_data.indexOf("]>",start_point + 1);
		if (start_point >= 0) {
			if (end_point > 0) {
				// "TRYBITSOFT" is 10 characters, so one separator character after it is skipped.
				// "TRYBITSOFT:Q01]>" with stage_file_name "q1" gives "Q01_q1". Without "]>" the ID
				// becomes "q1_auto_make".
				stage_id_text = text_data.substring(start_point + 11,end_point) + "_" + stage_file_name;
			}
			else{
				stage_id_text = stage_file_name + "_auto_make";
			}
		}
		else{
			error = true;
		}

		//MAX階層数
		start_point = text_data.indexOf("<STAGE:MAX:",0);
		// Pattern used by every tag below. The value runs from just past the tag to the next '>'.
		// The offset equals the tag's length, 11 for "<STAGE:MAX:", so "<STAGE:MAX:10>" gives 10.
		// When the tag is absent start_point is -1 and the '>' search starts at 0, which is why
		// both checks are needed. Renaming a tag means changing its offset too.
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;
			stage_max = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//背景画像
		start_point = text_data.indexOf("<STAGE:BG:",0);
		// The image name ends at the first '.' after the tag, so "<STAGE:BG:sky.png>" gives "sky".
		// A name containing a dot is cut at that dot.
		end_point = text_data.indexOf(".",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			stage_bg_name = text_data.substring(start_point + 10,end_point) ;
		}
		else{
			error = true;
		}

		//背景スピード
		start_point = text_data.indexOf("<STAGE:SPEED:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			bg_scroll_speed = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//小ステージ番号最小
		start_point = text_data.indexOf("<STAGE:MINLV:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			stage_min_lv = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//小ステージ番号最大
		start_point = text_data.indexOf("<STAGE:MAXLV:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			stage_max_lv = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//BGM番号
		start_point = text_data.indexOf("<STAGE:BGM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;
			stage_bgm = getStrToInt(buff);
		}

		//ドロップカードランダム
		stage_drop_card_random = 0;
		start_point = text_data.indexOf("<GET:CARD:RANDOM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 17,end_point) ;
			stage_drop_card_random = getStrToInt(buff);

			// The card list is read, and required, only when the random value is positive.
			if(stage_drop_card_random > 0){
				//ドロップカードリスト
				start_point = text_data.indexOf("<GET:CARD:ID:",0);
				end_point = text_data.indexOf(">",start_point + 1);
				if (start_point >= 0 && end_point > 0) {
					buff = text_data.substring(start_point + 13,end_point) ;

					StringTokenizer tokenizer = new StringTokenizer( buff, "," );
					int i = 0;
					while( tokenizer.hasMoreTokens() ){
						if(i < 10){
							stage_drop_card_list[i] = Integer.parseInt( tokenizer.nextToken() );
						}
						++i;
					}
				}
				else{
					error = true;
				}
			}
		}

		//レアドロップ
		start_point = text_data.indexOf("<GET:RARE:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			stage_drop_rare_id = getStrToInt(buff);
		}
		else{
			stage_drop_rare_id = 0;
		}

		//通常ドロップ
		start_point = text_data.indexOf("<GET:DEFAULT:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 16,end_point) ;
			stage_drop_default_id = getStrToInt(buff);
		}
		else{
			stage_drop_default_id = 0;
		}

		//ステージAIレベル
		start_point = text_data.indexOf("<STAGE:AILV:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;
			stage_ai_lv = getStrToInt(buff);
		}
		else{
			stage_ai_lv = 3;
		}
		// Keeps a copy of the stage-wide level under its own name. The default is 3 when the tag
		// is absent, and the boss level defaults to 4.
		stage_ai_lv_normal = stage_ai_lv;//AIレベルを通常用に保存

		//ボスAIレベル
		start_point = text_data.indexOf("<STAGE:AILV:BOSS:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 17,end_point) ;
			stage_ai_lv_boss = getStrToInt(buff);
		}
		else{
			stage_ai_lv_boss = 4;
		}

		//要求経験値
		start_point = text_data.indexOf("<STAGE:EXP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;
			stage_exp = getStrToInt(buff);
			setKillNowExp(getStrToInt(text_data.substring(start_point + 11,end_point)));
		}
		else{
			stage_exp = 0;
			setKillNowExp(0);
		}

		//最大リトライ回数
		start_point = text_data.indexOf("<STAGE:RETRY:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			stage_retry_max = getStrToInt(buff);
		}
		else{
			stage_retry_max = 3;	//指定がない場合
		}

		//ストーリー(自動)スクロール形式
		start_point = text_data.indexOf("<AUTO:BG:LOOP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			bg_scroll_type = getStrToInt(buff);
		}
		else{
			bg_scroll_type = 0;
		}

		//雑魚・第一段階
		start_point = text_data.indexOf("<E1:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 7,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			stage_enemy1_id_max = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 16){
					stage_enemy1_id[i] = Integer.parseInt(tokenizer.nextToken());

					// Only positive IDs are counted. Zeros keep their slot in the list but are not
					// counted, so "3,0,5" gives 2.
					if(stage_enemy1_id[i] > 0){
						stage_enemy1_id_max ++;
					}
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//雑魚・第一段階・レベルアップ条件(現在のレベル⇒)
		start_point = text_data.indexOf("<E1:LVUP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 9,end_point) ;

			// Level-up conditions are separated by '/' rather than ',', for example "5/10/15/20".
			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_enemy1_lvup[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//雑魚・第二段階
		start_point = text_data.indexOf("<E2:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 7,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			stage_enemy2_id_max = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 16){
					stage_enemy2_id[i] = Integer.parseInt(tokenizer.nextToken());
					if(stage_enemy2_id[i] > 0){
						stage_enemy2_id_max ++;
					}
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//雑魚・第ニ段階・レベルアップ条件(現在のレベル⇒)
		start_point = text_data.indexOf("<E2:LVUP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 9,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_enemy2_lvup[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//雑魚・第３段階
		start_point = text_data.indexOf("<E3:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 7,end_point) ;
			// Set to 1 whenever the tag exists, whatever ID it holds.
			stage_enemy3_id_max = 1;
			stage_enemy3_id = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//雑魚・第３段階・レベルアップ条件(現在のレベル⇒)
		start_point = text_data.indexOf("<E3:LVUP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 9,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_enemy3_lvup[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			error = true;
		}

		// ボスキャラ
		stage_boss_count = 0;
		stage_boss_id[0] = 0;
		stage_boss_id[1] = 0;
		stage_boss_id[2] = 0;
		stage_boss_id[3] = 0;
		stage_boss_id[4] = 0;
		start_point = text_data.indexOf("<BOSS:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 9,end_point) ;
			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			stage_boss_count = 0;
			// At most five boss IDs are taken and further entries are left unread.
			// stage_boss_count ends as the number read, 0 when the tag is missing.
			while( tokenizer.hasMoreTokens() && stage_boss_count < 5 ){
				stage_boss_id[stage_boss_count] = Integer.parseInt(tokenizer.nextToken());
				stage_boss_count ++;
			}
		}

		// ボスキャラ・レベルアップ条件(現在のレベル⇒)
		start_point = text_data.indexOf("<BOSS:LVUP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_boss_lvup[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			// Without its own tag the boss uses the first-stage enemy level-up table, so E1:LVUP
			// must be read before this.
			stage_boss_lvup[0] = stage_enemy1_lvup[0];
			stage_boss_lvup[1] = stage_enemy1_lvup[1];
			stage_boss_lvup[2] = stage_enemy1_lvup[2];
			stage_boss_lvup[3] = stage_enemy1_lvup[3];
		}

		// ボスキャラ・画像
		if(text_data.indexOf("<BOSS:PNG:NULL>",0) > 0){
			//NULL指定時はボス画像を読み込まない
			stage_boss_image_not_load = true;
			stage_boss_name = "(null)";
		}
		else{
		stage_boss_image_not_load = false;
		start_point = text_data.indexOf("<BOSS:PNG:",0);
		end_point = text_data.indexOf(".",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			stage_boss_name = text_data.substring(start_point + 10,end_point) ;
		}
		else{
			error = true;
		}
		}

		// ボスキャラ・属性
		start_point = text_data.indexOf("<BOSS:COLOR:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					stage_boss_color[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//ボスごとの個別ステータス
		start_point = text_data.indexOf("<BOSS:S:HP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					this_boss_hp[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		start_point = text_data.indexOf("<BOSS:S:ATK:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					this_boss_atk[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		start_point = text_data.indexOf("<BOSS:S:DEF:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					this_boss_def[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		start_point = text_data.indexOf("<BOSS:S:INT:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					this_boss_int[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}

		// ボスキャラ・スキル(RESET指定が先にある場合は次を探す)
		start_point = text_data.indexOf("<BOSS:SKILL:",0);
		// When the first "<BOSS:SKILL:" found is the RESET tag, search again after it. Only RESET
		// is skipped, and only once. The plain skill tag must therefore also come earlier in the
		// text than "<BOSS:SKILL:RANDOM:" and "<BOSS:SKILL:DANGER:", which share its prefix.
		end_point = text_data.indexOf("<BOSS:SKILL:RESET",0);
		if(end_point == start_point && start_point >= 0){
			start_point = text_data.indexOf("<BOSS:SKILL:",end_point+1);
		}
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;
			stage_boss_skill = getStrToInt(buff);
		}
		else{
			error = true;
		}

		//スキル攻撃時にランダムで発動する確率値
		start_point = text_data.indexOf("<BOSS:SKILL:RANDOM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 19,end_point) ;
			stage_boss_skill_random = getStrToInt(buff);
		}

		//体力ギリでスキル攻撃
		start_point = text_data.indexOf("<BOSS:SKILL:DANGER:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 19,end_point) ;
			stage_boss_skill_danger = getStrToInt(buff);
		}

		//ボスのステータス
		start_point = text_data.indexOf("<BOSS:STAT:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_boss_status[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			error = true;
		}

		//ボス出現中のBGM
		start_point = text_data.indexOf("<BOSS:BGM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 10,end_point) ;
			stage_bgm_boss = getStrToInt(buff);
		}

		//BREAK＞＞＞ボスの各属性攻撃時にリセットされる魔法ID
		start_point = text_data.indexOf("<BOSS:SKILL:RESET:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 18,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "," );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 5){
					stage_boss_skill_reset[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}

		//BREAK＞＞＞ボスの常時発動スキルID
		start_point = text_data.indexOf("<BOSS:AUTO_SKILL_ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 20,end_point) ;
			boss_auto_attack_skill_id = getStrToInt(buff);
		}

		//BREAK＞＞＞自動でスキル攻撃を発動
		start_point = text_data.indexOf("<BOSS:AUTO_SKILL_WAIT:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 22,end_point) ;
			boss_auto_attack_skill_wait = getStrToInt(buff);
		}

		//デフォルトのボス画像を使用するか
		if(text_data.indexOf("<USE:DEFAULT:BOSS:IMAGE>",0) > 0){
			use_default_boss_image = true;
		}
		else{
			use_default_boss_image = false;
		}

		//難易度補正 boss atkdef
		hande_boss_atkup = 0;	//ボスのATKアップ数値
		hande_boss_defup = 0;	//ボスのDEFアップ数値
		hande_zako_atkup = 0;	//雑魚のATKアップ数値
		hande_zako_defup = 0;	//雑魚のDEFアップ数値
		hande_scoreup = 0;		//スコアアップ数値

		start_point = text_data.indexOf("<BOSS:UP:ATK:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			hande_boss_atkup = getStrToInt(buff);
		}
		start_point = text_data.indexOf("<BOSS:UP:DEF:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;
			hande_boss_defup = getStrToInt(buff);
		}
		start_point = text_data.indexOf("<ENEMY:UP:ATK:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			hande_zako_atkup = getStrToInt(buff);
		}
		start_point = text_data.indexOf("<ENEMY:UP:DEF:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			hande_zako_defup = getStrToInt(buff);
		}
		start_point = text_data.indexOf("<SCORE:UP:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 10,end_point) ;
			hande_scoreup = getStrToInt(buff);
		}

		//クエストクリア回数に応じて各パラメータアップ
		if(GameData.clear_count_ok == true && GameData.savedata_cnt_quest_clear > 0){
			if(GameData.savedata_cnt_quest_clear < 5){
				hande_boss_atkup += GameData.savedata_cnt_quest_clear * 1 + 3;
				hande_boss_defup += GameData.savedata_cnt_quest_clear / 2 + 2;
				hande_zako_atkup += GameData.savedata_cnt_quest_clear / 2 + 1;
				hande_zako_defup += GameData.savedata_cnt_quest_clear / 2 + 1;
			}
			else if(GameData.savedata_cnt_quest_clear < 10){
				hande_boss_atkup += GameData.savedata_cnt_quest_clear * 1 + 6;
				hande_boss_defup += GameData.savedata_cnt_quest_clear / 2 + 4;
				hande_zako_atkup += GameData.savedata_cnt_quest_clear * 1 + 3;
				hande_zako_defup += GameData.savedata_cnt_quest_clear / 2 + 2;
			}
			else{
				hande_boss_atkup += GameData.savedata_cnt_quest_clear * 2 + 9;
				hande_boss_defup += GameData.savedata_cnt_quest_clear / 2 + 6;
				hande_zako_atkup += GameData.savedata_cnt_quest_clear * 1 + 5;
				hande_zako_defup += GameData.savedata_cnt_quest_clear / 2 + 3;
			}

			//微妙にアップ
			hande_boss_atkup += RandomManager.get(3) + 1;
			hande_boss_defup += RandomManager.get(3) + 1;
			hande_zako_atkup += RandomManager.get(3);
			hande_zako_defup += RandomManager.get(3);

			// The score bonus grows by one per recorded clear, on top of any <SCORE:UP: value.
			hande_scoreup += GameData.savedata_cnt_quest_clear;
		}

		//EXボス
		stage_exboss_count = 0;
		stage_exboss_floor = 0;
		stage_bgm_exboss = 0;		//EXボス出現中のBGM
		stage_exboss_name = "";		//EXボス画像名
		stage_exboss_color = 1;		//EXボスの弱点宝石属性番号
		stage_exboss_skill = 0;		//EXボスの攻撃時に発動するスキル
		stage_exboss_skill_random = 0;			//EXボスの攻撃時に発動するスキルを確率で発動するかどうか
		stage_exboss_skill_danger = 0;			//EXボス攻撃時に自動で発動するスキルのHP%
		stage_exboss_exist = 100;		//EXボス出現確率
		stage_exboss_id = 0;			//EXボスのキャラID
		stage_exboss_get = 0;		//EXボス撃破時のカードID

		//EXボス出現階層
		start_point = text_data.indexOf("<EXBOSS:FLOOR:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			stage_exboss_floor = getStrToInt(buff);
		}
		// The EX boss is enabled only for a floor strictly between 0 and stage_max. With stage_max
		// 10, floors 1 to 9 qualify; 0, 10 or a missing tag take the else branch. The EX boss tags
		// below are read only in this case, and a missing EXBOSS:COLOR counts as an error only
		// here.
		if(stage_exboss_floor > 0 && stage_exboss_floor < stage_max){
			stage_exboss_count = 1;

		//EXボスのステータス
		start_point = text_data.indexOf("<EXBOSS:STAT:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 13,end_point) ;

			StringTokenizer tokenizer = new StringTokenizer( buff, "/" );
			int i = 0;
			while( tokenizer.hasMoreTokens() ){
				if(i < 4){
					stage_exboss_status[i] = Integer.parseInt(tokenizer.nextToken());
				}

				++i;
			}
		}
		else{
			//ボスデータをコピー
			stage_exboss_status[0] = stage_boss_status[0];		//HP
			stage_exboss_status[1] = stage_boss_status[1];		//基本攻撃力
			stage_exboss_status[2] = stage_boss_status[2];		//基本防御力
			stage_exboss_status[3] = stage_boss_status[3];		//基本INT
		}

		// EXボスキャラ・画像
		start_point = text_data.indexOf("<EXBOSS:PNG:",0);
		end_point = text_data.indexOf(".",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			stage_exboss_name = text_data.substring(start_point + 12,end_point) ;
		}
		else{
			// Falls back to the boss image name, which is "(null)" when <BOSS:PNG:NULL> was given.
			stage_exboss_name = "" + stage_boss_name;
		}

		// EXボスキャラ・属性
		start_point = text_data.indexOf("<EXBOSS:COLOR:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			stage_exboss_color = getStrToInt(buff);
		}
		else{
			error = true;
		}

		// EXボスキャラ・スキル
		start_point = text_data.indexOf("<EXBOSS:SKILL:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			stage_exboss_skill = getStrToInt(buff);
		}

		//スキル攻撃時にランダムで発動する確率値
		start_point = text_data.indexOf("<EXBOSS:SKILL:RANDOM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 21,end_point) ;
			stage_exboss_skill_random = getStrToInt(buff);
		}

		//体力ギリでスキル攻撃
		start_point = text_data.indexOf("<EXBOSS:SKILL:DANGER:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 21,end_point) ;
			stage_exboss_skill_danger = getStrToInt(buff);
		}

		//EXボス出現中のBGM
		start_point = text_data.indexOf("<EXBOSS:BGM:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;
			stage_bgm_exboss = getStrToInt(buff);
		}

		//EXBOSS出現確率
		start_point = text_data.indexOf("<EXBOSS:EXIST:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 14,end_point) ;
			stage_exboss_exist = getStrToInt(buff);
		}
		else{
			stage_exboss_exist = 100;
		}

		//EXボスのキャラID
		start_point = text_data.indexOf("<EXBOSS:ID:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 11,end_point) ;
			stage_exboss_id = getStrToInt(buff);
		}
		else{
			stage_exboss_id = 0;
		}

		//EXボス撃破時のカードID
		start_point = text_data.indexOf("<EXBOSS:GET:",0);
		end_point = text_data.indexOf(">",start_point + 1);
		if (start_point >= 0 && end_point > 0) {
			buff = text_data.substring(start_point + 12,end_point) ;
			stage_exboss_get = getStrToInt(buff);
		}
		else{
			stage_exboss_get = 0;
		}
		}
		else{
			// Overrides the default of 100 set above, so no EX boss appears on this quest.
			stage_exboss_exist = 0;	//最終階制限
			stage_exboss_count = 0;
			stage_exboss_floor = 0;
		}
		return error;
	}

	/*
	 * String型からInt型へ変更
	 * 通常の intの変換だと、マイナス値も '-'と認識し
	 * マイナスの対応が出来ない為
	 * 再度用意
	 *
	 * 先頭が数字でも'-'でもない場合は先頭1文字を除いて変換
	 *
	 */
	public static int getStrToInt(String str){
		int len = str.length();
		if(len <= 0){
			DebugLog.e("* getStringToInt(Length<0) ERROR!");
			return 0;
		}

		int ret = 0;
		char c_start = str.charAt(0);
		if(c_start >= '0' && c_start <= '9' ){
			try{
			ret = Integer.parseInt(str);
			}catch(Exception err){
				DebugLog.e("* getStringToInt(123) ERROR! -> " + str);
				ret = 0;
			}
		}
		else if(c_start == '-'){
			try{
			ret = Integer.parseInt(str.substring(1))*-1;
			}catch(Exception err){
				DebugLog.e("* getStringToInt(-123) ERROR! -> " + str);
				ret = 0;
			}
		}
		else{
			try{
			ret = Integer.parseInt(str.substring(1));
			}catch(Exception err){
				DebugLog.e("* getStringToInt(?) ERROR! -> " + str);
				ret = 0;
			}
		}

		return ret;
	}
}
