package jp.normelor.roid.game.trybit.library;
import java.util.StringTokenizer;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.GameSubMethod;
import jp.normelor.roid.game.trybit.game.engine.SpSkill;

// Shared constants and static game state: screen and touch settings, battle and enemy state, skills, save data, and stage data.
public class StaticData {

	/**
	 * The 480x800 logical screen that the positions in this class are laid out in. The float
	 * copies must stay equal to the ints, so that ratios computed from either agree.
	 */
	static public final int APP_SCREEN_X = 480;
	static public final int APP_SCREEN_Y = 800;
	static public final float APP_SCREEN_XF = 480.0f;
	static public final float APP_SCREEN_YF = 800.0f;

	static public boolean data_export_success = false;
	static public boolean data_import_success = false;
	static public boolean data_export_ng = false;
	static public boolean data_import_ng = false;
	static public boolean kyouka_gousei_mode = false;

	static public boolean super_rare_card_get = false;

	//ステージデータ
	static public boolean stage_drop_random = false;//カードドロップランダム(勝利時のみ)

	static public boolean update_ng = false;
	static public int update_ng_point = 0;
	static public boolean update_ng_skip = false;

	static public int update_gatya_id = 0;

	static public boolean rare_card_check_flag = false;

	static public int last_skill_color = 0;
	static public int last_skill_hp_max = 0;
	static public int last_skill_hp_now = 0;
	static public int last_combo_count = 0;

	static public boolean scroll_init = false;

	static public int max_shop_gold_bonus = 0;

	static public boolean this_is_final_battle = false;
	static public int ending_time = 0;
	static public int ending_y = 0;
	static public int ending_next = 0;

	/**
	 * touch_x, touch_y and touch_down are each sized 2 to match MAX_TOUCH_COUNT. Valid pointer
	 * indices are 0 and 1, so raising the count means resizing all three arrays with it.
	 */
	static public int touch_x[] = new int[2];
	static public int touch_y[] = new int[2];
	static public int touch_ix, touch_iy;
	static public boolean touch_down[] = new boolean[2];
	static public final int MAX_TOUCH_COUNT = 2;

	static public boolean touch_down_now = false;
	static public int touch_down_time = 0;
	static public int touch_down_time_max = 0;
	static public int touch_down_time_now = 0;
	static public int touch_down_time_old = 0;
	static public final int TOUCH_UP_TIME = 8;
	/**
	 * While true, autoSaveUpdate writes only "[END]".
	 */
	public static boolean now_game_start_first_turn = false;
	static public int next_drop_touch_wait = 0;
	static public boolean next_drop_touch_finish = false;
	static public boolean deck_grid_reset = false;
	/**
	 * One flag per deck grid slot, indices 0 to 419.
	 */
	static public boolean[] deck_grid_check = new boolean[420];
	/**
	 * The ten-long arrays pair by index, for example gatya_10_card_id[i] with gatya_10_grid_id[i].
	 */
	static public int[] deck_get_new_card = new int[10];
	static public int gatya_10_card_id[] = new int[10];
	static public int gatya_10_grid_id[] = new int[10];
	static public int rare_sum = 0;
	static public int rare_max = 0;
	/**
	 * Player position limits. x runs from -48 to 400, which is 448 px of travel and can go 48 px
	 * past the left edge. y runs from 300 to 700 inside the 800-high screen.
	 */
	static public final int PLAYER_MIN_POS_X = -48;
	static public final int PLAYER_MAX_POS_X = 400;
	static public final int PLAYER_MIN_POS_Y = 300;
	static public final int PLAYER_MAX_POS_Y = 700;

	static public boolean goto_guild_activity = false;
	static public boolean all_kill_activity = false;
	public static boolean not_any_dialog_open = false;
	static public boolean not_memori_clear = false;
	static public boolean now_loading_is_name_data = false;
	static public int name_data_ok = 0;
	static public int name_data_ng = 0;
	static public int name_data_same = 0;

	static public boolean kakusei_skill_damage_now = false;
	static public boolean kakusei_skill_damage_ok = false;

	static public final String URL_RANKING_FILE = "http://files.example/ranking/ranking_crt.txt";
	static public final String URL_SEC_DOWNLOAD_FILE =
			"http://downloads.example/uploader.sec";
	static public final String FILE_NETWORK_RANKING = "ranking_crt.txt";

	static public boolean debug_mode = false;

	static public int last_import_save_data_ver = 0;

	static public boolean gatya_event_ok = false;

	public static boolean bgm_continue = false;
	public static boolean use_midi_only = false;

	static public boolean object_loaded = false;
	static public boolean texture_loaded = false;

	/**
	 * Scales and dip ratios start at 1.0 and gaps at 0, so until the real screen size is set,
	 * logical and real pixels map one to one.
	 */
	static public float scale_x = 1.0f;
	static public float scale_y = 1.0f;
	static public int space_x = 0;	//左右のすき間
	static public int space_y = 0;	//上下のすき間
	static public int screen_x = 0;	//実画面の大きさ x
	static public int screen_y = 0;	//実画面の大きさ y
	static public float dip_x = 1.0f;	//dip→画面ピクセルの変換比率
	static public float dip_y = 1.0f;	//dip→画面ピクセルの変換比率

	static public int luna_clear = 0;
	static public int next_damage_cut = 0;

	/**
	 * battle_pos_id holds one of the BATTLE_POS_ values 0 through 8, so each value must stay
	 * distinct.
	 */
	//戦闘
	static public int battle_pos_id = 0;//最初に戦闘したキャラ
	static public final int BATTLE_POS_START = 0;
	static public final int BATTLE_POS_NEXT_STAGE = 1;
	static public final int BATTLE_POS_PLAYER_TURN = 2;
	static public final int BATTLE_POS_ENEMY_TURN = 3;
	static public final int BATTLE_POS_TURN_END = 4;
	static public final int BATTLE_POS_RESULT = 5;
	static public final int BATTLE_POS_PLAYER_SKILL = 6;
	static public final int BATTLE_POS_NOW_LOADING_START = 7;
	static public final int BATTLE_POS_NOW_LOADING_END = 8;

	static public final int TIME_NEXT_STAGE = 56;

	static public int battle_drop_reset_skip = 0;
	static public int battle_end = 0;//リザルトモードの勝利or敗北

	static public int battle_p_pos_x = 0;//BREAKのPT表示場所x

	static public boolean battle_p_wait = false;//BREAK用 勝利時のPT消失時にtrueにする
	static public int battle_p_move = 0;//BREAK用 勝利時のPT表示場所移動場所モード
	static public int battle_target_enemy = 0;//攻撃の対象

	/**
	 * battle_drops, battle_drops_id, battle_drops_ok_color, backup_drops and bonus_drops_cnt are
	 * all 36 long. A cell index 0 to 35 fits every one of them.
	 */
	static public int battle_drops[] = new int[36];
	static public int battle_drops_id[] = new int[36];
	static public boolean battle_drop_anim_wait = false;

	static public int now_luna_time = 0;//LUNAタイム
	/**
	 * The colour arrays differ in length: 9 here and in bonus_color_cnt, 8 in battle_combo_color,
	 * and 10 in battle_color_c_up. An index that fits one of them may overrun another.
	 */
	static public boolean zenkesi_color[] = new boolean[9];//全消し
	//全消し(アイテムドロップに影響)
	static public boolean zenkesi_ok = false;//全消しが発動したかどうか

	static public int zenkesi_color_cnt = 0;//累積色数
	static public int zenkesi_color_before = 0;//直前の色数
	static public int zenkesi_time = 0;//発動回数
	static public boolean zenkesi_anim_end = false;
	static public int battle_drops_ok_color[] = new int[36];
	static public int battle_drops_combo = 0;

	static public int backup_drops[] = new int[36];
	static public int bonus_drops_cnt[] = new int[36];
	static public int bonus_color_cnt[] = new int[9];
	static public boolean banmen_backup_ok = false;

	/**
	 * The five-long p and e arrays give each side slots 0 to 4. The damage, heal, graze, skill
	 * target and save arrays below are also five long and accept the same indices.
	 */
	static public int battle_p_combo[] = new int[5];//累計エフェクト用
	static public int battle_e_combo[] = new int[5];//累計エフェクト用
	static public int battle_p_effect[] = new int[5];
	static public int battle_e_effect[] = new int[5];
	static public boolean battle_color_c_up[] = new boolean[10];

	static public int battle_p_damage[] = new int[5];
	static public int battle_e_damage[] = new int[5];
	static public int battle_p_damage_time[] = new int[5];
	static public int battle_e_damage_time[] = new int[5];
	static public int battle_p_damage_old[] = new int[5];
	static public int battle_e_damage_old[] = new int[5];
	static public int battle_p_damage_time_old[] = new int[5];
	static public int battle_e_damage_time_old[] = new int[5];

	static public int battle_p_heal[] = new int[5];//回復エフェクトの時間指定用
	static public int battle_e_heal[] = new int[5];
	static public int battle_p_heal_time[] = new int[5];
	static public int battle_e_heal_time[] = new int[5];

	static public int battle_p_damage_color[] = new int[5];
	static public int battle_e_damage_color[] = new int[5];

	static public int battle_p_graze_time[] = new int[5];
	static public int battle_e_graze_time[] = new int[5];

	/**
	 * Damage kinds 0 to 2. Keep them distinct from each other.
	 */
	static public final int DAMAGE_NORMAL = 0;
	static public final int DAMAGE_HP = 1;
	static public final int DAMAGE_THIS = 2;

	static public boolean battle_skill_hit = false;
	static public int battle_p_spskill1[] = new int[5];	//自分のカードID
	static public int battle_p_spskill2[] = new int[5];	//同色カード用
	static public boolean battle_spskill_wait = false;
	static public int battle_spskill_p_wait = 0;
	static public int battle_spskill_e_wait = 0;
	static public int battle_spreset[] = new int[5];
	static public boolean battle_spskill_sound = false;
	//ボス独自攻撃パターン
	static public int boss_auto_attack_skill_id = 0;//ボスの常時発動攻撃の属性(０は通常属性)
	static public int boss_auto_attack_skill_wait = 0;//ボスの常時発動攻撃の発動時間(０は使用しない)
	static public int boss_auto_attack_skill_wait_now = 0;
	//デフォルトのボスイメージを使用する
	static public boolean use_default_boss_image = false;	//デフォルトのボスイメージを使うかどうか

	/**
	 * Draw modes 0 to 2. Keep them distinct from each other.
	 */
	static public final int DRAWMODE_NORMAL = 0;
	static public final int DRAWMODE_PLUS = 1;
	static public final int DRAWMODE_SCREEN = 2;

	static public int battle_combo_color[] = new int[8];// ***** battle_combo_color[0] は使用しない
	static public int battle_combo = 0;
	static public int battle_combo_color_now = 0;

	static public int enemy_next_xy = 0;

	static public int battle_shot_sound_wait = 0;//戦闘の射撃系を連続で発生させないためのWAIT

	//キルモード
	static public int now_gensou_boss_id = 0;
	static public int now_gensou_boss_lv = 0;

	static public boolean battle_enemy_skill_wait = false;//敵の行動でスキルを使用したら連打しない為にtrue

	/**
	 * Motion IDs 0 to 4, where MOTION_ID_NULL is 0, the same as an int field's default.
	 */
	static public final int MOTION_ID_NULL = 0;
	static public final int MOTION_ID_DAMAGE = 1;
	static public final int MOTION_ID_DIE = 2;
	static public final int MOTION_ID_SKILL = 3;
	static public final int MOTION_ID_SKILL_NOT_JUMP = 4;

	static public boolean battle_draw_stop = false;//戦闘エフェクト描写禁止
	static public boolean battle_sound_stop = false;
	/**
	 * The strings in this class start as "" rather than null.
	 */
	//戦闘の途中経過自動セーブ用
	static public String battle_auto_savedata = "";
	static public final int MAX_DAMAGE_DRAW_TIME = 128;
	static public final int DEFAULT_GRAZE_LENGTH = 15;
	static public final int MAX_GRAZE_DRAW_TIME = 150;

	static public int cpu_drop_x = 0;
	static public int cpu_drop_y = 0;
	static public boolean cpu_drop_giveup = false;
	static public int cpu_drop_not_found = 0;

	/**
	 * Auto-target modes 0 to 6. Keep them distinct from each other.
	 */
	static public final int AUTO_TARGET_RANDOM = 0;
	static public final int AUTO_TARGET_WEAK = 1;
	static public final int AUTO_TARGET_COLOR = 2;
	static public final int AUTO_TARGET_HP_LOW = 3;
	static public final int AUTO_TARGET_HP_HIGH = 4;
	static public final int AUTO_TARGET_ALL_ATK = 5;
	static public final int AUTO_TARGET_FORWARD = 6;

	static public int lvup_cards[] = new int[5];

	static public int wait_time = 0;

	//スキル
	static public int active_skill_id = 0;//発動スキルのID
	static public int active_skill_player = 0;//発動スキルのPlayer分類
	static public int active_skill_player_save = 0;
	static public int active_skill_enemy = 0;//発動スキルのEnemy分類
	static public boolean active_now_enemy_attack = false;//特殊効果・現在攻撃が敵かどうかを提示
	static public boolean active_now_player_attack = false;//特殊効果・現在攻撃がPかどうかを提示
	static public boolean skill_target = false;//スキルの対象は敵か(false)味方か(true)

	static public boolean skill_target_player[] = new boolean[5];//スキル発動時・ターゲット・player
	static public boolean skill_target_enemy[] = new boolean[5];//スキル発動時・ターゲット・enemy
	static public boolean skill_target_player_skill[] = new boolean[5];//スキル発動時・ターゲット・playerのスキルIDを検査
	static public boolean skill_target_enemy_skill[] = new boolean[5];//スキル発動時・ターゲット・enemyのスキルIDを検査
	static public boolean skill_used_player[] = new boolean[5];//大技（必殺技）使用したか
	static public boolean skill_used_enemy[] = new boolean[5];
	static public boolean hp0_skill_use_enemy[] = new boolean[5];

	static public boolean now_card_motion = false;

	static public int now_stage_turn_count = 0;

	static public boolean now_dialog_button_busy = false;
	static public boolean now_dialog_open = false;
	static public boolean now_news_open = false;

	static public boolean kill_user_flag = false;
	//キルモード連動
	static public int kill_user_active_skill_card = 0;
	static public int kill_user_now_floor = 0;
	static public int kill_user_now_p = 0;
	static public int kill_user_exp = 0;
	static public int kill_user_drop_card = 0;
	static public int kill_user_hp = 0;
	static public int kill_user_atk = 0;
	static public int kill_user_def = 0;
	static public int kill_user_int = 0;
	static public final int KILL_USER_SALT = 314159;

	static public boolean save_exist = false;
	static public int save_e_id[] = new int[5];
	static public int save_e_seed[] = new int[5];
	static public int save_e_lv[] = new int[5];
	static public int save_e_index[] = new int[5];
	static public int save_p_id[] = new int[5];
	static public int save_p_hp[] = new int[5];
	static public int save_p_sp[] = new int[5];

	static public int save_stage_now = 0;
	static public int save_stage_max = 0;
	static public int save_boss_hp = 0;
	static public String save_boss_name = "";
	static public int save_retry = 0;

	static public String save_file_name = "";//ユーザーステージ時のファイル名
	static public String save_file_path = "";//ユーザーステージ時のファイル場所

	//クエストデータ
	static public String stage_id_text = "";//IDテキスト
	static public String stage_file_path = "";
	static public String stage_file_name = "";//ファイル名
	static public String stage_get_card_name = "";
	//ステージ
	//ステージ数
	static public int stage_max = 0;//合計ステージ数
	//現在のフロア
	static public int stage_now = 0;//現在のステージ
	static public String stage_bg_name = "";//背景文字列
	static public int stage_min_lv = 0;//最低Lv
	static public int stage_max_lv = 0;//最大Lv
	static public int stage_bgm = 0;//BGM番号
	static public int stage_ai_lv = 0;//AIレベル(共通)
	static public int stage_ai_lv_normal = 0;//AIレベル(雑魚)
	static public int stage_ai_lv_boss = 0;//AIレベル(ボス)
	static public int stage_exp = 0;//要求経験値　BREAK
	static public int stage_get_stone = 0;//勝利時のスター数　BREAK
	/**
	 * Each enemy ID list holds 16 entries, while each lvup array holds 4. A count kept beside a
	 * 16-long array can only be used as an index up to 15.
	 */
	static public int stage_enemy1_id[] = new int[16];//雑魚１段階目　16種まで
	static public int stage_enemy1_lvup[] = new int[4];//雑魚１段階目のレベルアップ条件(現在のレベル⇒)
	static public int stage_enemy1_id_max = 0;//雑魚１段階目の個体数
	static public int stage_enemy2_id[] = new int[16];//雑魚２段階目　16種まで
	static public int stage_enemy2_lvup[] = new int[4];//雑魚２段階目のレベルアップ条件(現在のレベル⇒)
	static public int stage_enemy2_id_max = 0;//雑魚２段階目の個体数
	/**
	 * The third enemy group is a single ID, not a list like the first two.
	 */
	static public int stage_enemy3_id = 0;//雑魚３段階目
	static public int stage_enemy3_lvup[] = new int[4];//雑魚３段階目のレベルアップ条件(現在のレベル⇒)
	static public int stage_enemy3_id_max = 0;//雑魚３段階目の個体数
	/**
	 * stage_boss_id holds 5 IDs, but stage_boss_lvup holds only 4 values.
	 */
	//**********************************************************//
	// 継続処理関連
	// ボスのID配列
	/**
	 * ステージ中のボスリスト
	 */
	/**
	 * Five slots, refilled from save_sp_boss_id_all at the end of each reset method.
	 */
	//ステージ・ボスID特定保存用
	// ボスキャラID[ステージ]
	static public int stage_boss_id[] = new int[5];//ボスのキャラID
	static public int stage_boss_lvup[] = new int[4];//ボスのレベルアップ条件(現在のレベル⇒)
	static public int stage_boss_count = 0;//ボスの数
	//現在のリトライ回数
	static public int stage_retry_now = 0;//リトライ残機
	static public int stage_retry_max = 0;//最大リトライ回数
	static public int stage_retry_stone = 0;
	static public String stage_boss_name = "";//ボス画像名
	static public int stage_boss_status[] = new int[4];//ボスの必要HPと、基本ATK/DEF/INT
	static public int stage_boss_skill = 0;//ボスの攻撃時に発動するスキル
	static public int stage_boss_skill_random = 0;//ボスの攻撃時に発動するスキルを確率で発動するかどうか
	static public int stage_boss_skill_danger = 0;//ボス攻撃時に自動で発動するスキルのHP%
	static public int stage_boss_color[] = new int[5];//ボスの弱点宝石属性番号
	//難易度補正
	static public int hande_boss_atkup = 0;//ボスのATKアップ数値
	static public int hande_boss_defup = 0;//ボスのDEFアップ数値
	static public int hande_zako_atkup = 0;//雑魚のATKアップ数値
	static public int hande_zako_defup = 0;//雑魚のDEFアップ数値
	static public int hande_scoreup = 0;//スコアアップ数値
	static public int stage_bgm_boss = 0;//ボス出現中のBGM
	static public int stage_bgm_exboss = 0;//EXボス出現中のBGM
	static public int stage_boss_skill_reset[] = new int[5];//ボスの各属性攻撃時にリセットされる魔法ID
	static public int stage_exboss_count = 0;//EXボスの数
	static public int stage_exboss_floor = 0;//EXボスの層
	static public String stage_exboss_name = "";//EXボス画像名
	static public int stage_exboss_status[] = new int[4];//EXボスの必要HPと、基本ATK/DEF/INT
	static public int stage_exboss_skill = 0;//EXボスの攻撃時に発動するスキル
	static public int stage_exboss_skill_random = 0;//EXボスの攻撃時に発動するスキルを確率で発動するかどうか
	static public int stage_exboss_skill_danger = 0;//EXボスの攻撃時に自動で発動するスキルのHP%
	static public int stage_exboss_color = 0;//EXボスの弱点宝石属性番号
	/**
	 * Remaining boss life used by getClearScore; 0 or less gives no life bonus.
	 */
	//EXボス出現確率
	static public int stage_exboss_exist = 0;//EX仕様時ライフ残量
	static public int stage_exboss_id = 0;//EXボスのキャラID
	static public int stage_exboss_get = 0;//EXボス倒した時のカードID
	static public int stage_get_card_id = 0;//獲得カードID
	static public int stage_drop_card_random = 0;//ドロップカードランダム
	static public int stage_drop_card_list[] = new int[10];//ドロップカードリスト
	static public int stage_drop_rare_id = 0;//レアドロップするID
	static public int stage_drop_default_id = 0;//通常時のドロップID

	/**
	 * Each _old and current pair keeps an earlier and a latest value of the same total side by
	 * side.
	 */
	//クリア数
	public static int count_player_total_clear = 0;	//このクリア回数
	//ターン数【前回】
	public static int count_player_total_turn_old = 0;	//最大ターン
	//総ターン数
	//ターン数
	public static int count_player_total_turn = 0;	//このクリアしたターン
	//スター【前回】
	public static int count_player_total_stone_old = 0;	//石
	//スター
	public static int count_player_total_stone = 0;	//石
	//ドロップ【前回】
	public static int count_player_total_drop_old = 0;	//最大数
	//総ドロップ数
	//ドロップ
	public static int count_player_total_drop = 0;	//最大数
	//最大コンボ【前回】
	public static int count_player_total_combo_old = 0;	//コンボ
	//総コンボ数
	//最大コンボ
	public static int count_player_total_combo = 0;	//コンボ
	//戦闘スコア【前回】
	public static int count_player_total_score_old = 0;	//スコア
	public static int count_player_total_score = 0;	//スコア
	//特殊攻撃回数
	//作ったPT数
	public static int count_player_total_p = 0;	//p

	static public int stage_file_lv = 0;

	public static int stage_ex_battle_now = 0;
	public static int battle_sp_text_time = 0;
	public static String battle_sp_text = "";
	public static int gatya_get_card_id = 0;

	public static boolean stage_boss_image_not_load = false;//ボス画像を読み込まない場合true
	public static int now_sukima_id = 0;
	public static boolean now_sukima_stage_endless = false;
	public static int[] now_e_sub_color = new int[5];
	public static int[] now_p_sub_color = new int[5];
	public static int[] now_e_sub_combo = new int[5];
	public static int[] now_p_sub_combo = new int[5];

	//SP
	// ******** Next-Stage Setting Data Parse Text ******** //
	// データ
	//保存用
	public static String save_sp_stage_text = "";// 継続中のステージ情報
	// 継続中のステージレベル
	//ステージレベル
	public static int save_sp_stage_lv = 0;//スペシャルバトル　現在開始階層
	public static int save_sp_party_cnt = 0;//スペシャルバトル時のデッキ枚数
	/**
	 * After a stage build this holds the centre boss slot, index 2 of save_sp_boss_id_all.
	 */
	// ボスのID情報
	//ボスID
	// StaticData.init時にリセットされない
	public static int save_gevent_boss_id = 0;//スペシャルバトル時のボスID
	/**
	 * Five slots in the order shown by the BOSS:ID tag. After the rotation, slot 2 is the event
	 * boss.
	 */
	// ボスのID情報ALL
	/**
	 * Holds one boss id per slot, five slots. The copy loop near the end and every floor branch
	 * depend on this length.
	 */
	//ボスID
	// 今ボスとして戦っているBossCharaID（5人）
	public static int[] save_sp_boss_id_all = new int[5];//ボス変身
	//ボスの個別ステータス
	public static int[] this_boss_hp = new int[5];//ボスごとのHP
	public static int[] this_boss_atk = new int[5];
	public static int[] this_boss_def = new int[5];
	public static int[] this_boss_int = new int[5];
	public static int[] save_sp_e_hp_now = new int[5];
	public static int[] save_sp_e_sp_now = new int[5];
	public static int[] save_sp_e_stat_id = new int[5];
	public static int[] save_sp_e_stat_id_time = new int[5];
	public static int[] save_sp_e_stat_sp = new int[5];
	public static int[] save_sp_e_stat_sp_time = new int[5];
	public static int[] save_sp_p_stat_id = new int[5];
	public static int[] save_sp_p_stat_id_time = new int[5];
	public static int[] save_sp_p_stat_sp = new int[5];
	public static int[] save_sp_p_stat_sp_time = new int[5];
	//スペシャルバトル　現在開始に追加されたレベル
	/**
	 * This and the skill level below are written only for floors above 14. Other floors leave them
	 * unchanged.
	 */
	// ボスのカード枠の強化度
	public static int save_sp_boss_plus_lv = 0;//上昇後LV
	//スペシャルバトル　現在開始に追加された階層数
	// ボスのカード枠の技レベル
	public static int save_sp_boss_plus_skill = 0;//上昇度合い
	public static int save_sp_boss_escape = 0;//スペシャルバトル　ボスが逃亡したか
	public static int save_sp_now_drop_card_id = 0;//スペシャルバトル　その時点で持ってたカード数
	public static int save_final_stage_drop_card_id = 0;//スペシャルバトル　最終攻略時に取得したカード

	public static int item_sound_off = 0;

	/**
	 * A 512x512 background is 32 px wider than the 480 screen, but shorter than the 800 screen
	 * height.
	 */
	static public final int BG_SIZE_MAX_X = 512;
	static public final int BG_SIZE_MAX_Y = 512;

	//戦闘の追加データセット
	//ギルドイベント戦かどうか
	static public boolean guild_event_battle = false;//ギルドバトルかどうか
	static public int guild_event_battle_time = 0;
	static public int user_random_seed = 0;
	static public boolean touch_now = false;
	static public int point_x = 0;
	static public int point_y = 0;
	static public int point_old_x = 0;
	static public int point_old_y = 0;
	static public int touch = 0;

	//ボタン対応
	static public int now_button = 0;
	/**
	 * ガチャ演出のイベントID
	 */
	static public int now_gatya_event_id = 0;

	static public boolean game_over = false;
	static public boolean time_stop = false;
	static public int searchNo = 0;

	static public final int GAME_END_NULL = 0;
	static public final int GAME_END_CLEAR = 1;
	static public final int GAME_END_DEAD = 2;

	//バトル対応
	static public int bg_scroll = 0;
	/**
	 * The scroll speed is a plain field starting at 3, so a change here holds for every later
	 * reader until it is reset.
	 */
	static public int bg_scroll_speed = 3; //バトルの縦画面スピード
	static public int bg_scroll_type = 0;
	/**
	 * BG_ZERO_LINE and BG_LIMIT_LINE are not final despite their capital names, so an assignment
	 * changes them for every reader. BG_LIMIT_LINE at 800 equals APP_SCREEN_Y.
	 */
	static public int BG_ZERO_LINE = 338; //背景の基準座標　この値の分だけ画像を上にスクロールして描画
	static public int BG_LIMIT_LINE = 800; //BGが表示されるはずの座標超え

	public static int player_now_power = 0;
	/**
	 * Power starts at 0 against a maximum of 1000.
	 */
	public static int player_max_power = 1000;
	/**
	 * 1ステージの中で、何回倒されたか
	 */
	public static int player_miss = 0;
	/**
	 * 直前のプレイヤーxy座標
	 */
	public static float player_old_x = 0;
	public static float player_old_y = 0;

	/**
	 * 背景画像のID
	 */
	static public int bg_image_now = 0;
	/**
	 * 直前の背景画像のID
	 */
	static public int bg_image_old = 0;

	public static int player_graze = 0;
	public static boolean draw_talk_left = false;
	public static boolean draw_talk_right = false;

	/**
	 * Talk rows are centred on y 430. One line sits at 430. Two lines sit at 416 and 444, 14
	 * either side and 28 apart. Three lines sit at 408, 430 and 452, 22 apart. TALK_L_X and
	 * TALK_R_X are both 96.
	 */
	static public final int TALK_L_X = 96;
	static public final int TALK_L1_Y1 = 430;
	static public final int TALK_L2_Y1 = 416;
	static public final int TALK_L2_Y2 = 444;
	static public final int TALK_L3_Y1 = 408;
	static public final int TALK_L3_Y2 = 430;
	static public final int TALK_L3_Y3 = 452;
	static public final int TALK_R_X = 96;

	/**
	 * Digit sizes A to E. E has a size but no FIX or ADD_X pair.
	 */
	static public final int NUMBER_A_SIZE = 32;
	static public final int NUMBER_B_SIZE = 32;
	static public final int NUMBER_C_SIZE = 16;
	static public final int NUMBER_D_SIZE = 32;
	static public final int NUMBER_E_SIZE = 24;

	static public final int NUMBER_A_FIX = 32;
	static public final int NUMBER_A_ADD_X = 8;
	static public final int NUMBER_B_FIX = 16;
	static public final int NUMBER_B_ADD_X = 4;
	static public final int NUMBER_C_FIX = 8;
	static public final int NUMBER_C_ADD_X = 8;
	static public final int NUMBER_D_FIX = 14;
	static public final int NUMBER_D_ADD_X = 9;

	/**
	 * The move animation offsets mirror each other: -4 to the left and +4 to the right.
	 */
	static public final int MOVE_ANIM_LX = -4;
	static public final int MOVE_ANIM_RX = 4;

	/**
	 * Fixed card IDs, not declared in numeric order (339 follows 363, and 224 comes last). Each
	 * must stay unique.
	 */
	static public final int CARD_ID_SKILL_3UP = 299;
	static public final int CARD_ID_ADVENT_CIRNO = 300;
	static public final int CARD_ID_MAXLV_1UP = 324;
	static public final int CARD_ID_EXPUP = 325;
	static public final int CARD_ID_MAXLV_XUP = 354;
	static public final int CARD_ID_BUY_SHOP_MAXUP = 362;
	static public final int CARD_ID_LAST_BOSS = 363;
	static public final int CARD_ID_HIMAWARI = 339;

	/**
	 * A flat 1000000, kept apart from the card ID constants around it.
	 */
	static public final int BONUS_BUY_SHOP_MAXUP = 1000000;

	static public final int CARD_ID_KOISI = 224;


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


	/**
	 * Shared static battle state: stage setup text, score calculation and auto-save output.
	 */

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


	/**
	 * Holds the current quest, stage and battle state as static fields shared by the whole game.
	 * loadQuest overwrites most of them from a quest text, so values read before a load belong to the
	 * previous quest.
	 */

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


	/**
	 * Holds stage setup state in static fields. Each call to resetStageNext10F overwrites them, so
	 * readers see only the latest stage.
	 */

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


	/**
	 * Builds stage scripts as strings of tagged commands. Each call overwrites the shared static boss
	 * and stage fields below.
	 */

	public static String resetStageAdventCirno(String text_code, int now_floor) {

		String text = "";
		text += "<TRYBITSOFT[" + text_code + "]>";

		//スぺステータスの算出
		save_sp_stage_lv = 0;
		save_sp_party_cnt = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				// Deck slots hold a card index plus one. Zero or less marks an empty slot and is
				// skipped, and cards whose exist flag is false add nothing.
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					save_sp_party_cnt ++;
					save_sp_stage_lv += GameData.savedata_card[d].status_lv_now;
				}
			}
		}
		// This guard keeps an empty deck from dividing by zero.
		if(save_sp_party_cnt > 0){
			save_sp_stage_lv = (save_sp_stage_lv / save_sp_party_cnt) + 1;
		}
		save_sp_stage_lv += RandomManager.get(save_sp_stage_lv+1);
		save_sp_stage_lv += (10) + save_sp_party_cnt;

		save_sp_stage_lv = 500;
		save_sp_stage_text = "";
		save_gevent_boss_id = 300;
		//ボスIDの設定
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = save_gevent_boss_id;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		//ボス専用設定コマンド
		text += "<BOSS:BGM:16>";								//ボス用BGM
		text += "<BOSS:UP:ATK:9>";								//ボスの攻撃アップ量
		text += "<BOSS:UP:DEF:9>";								//ボスの防御アップ量
		// This call loads the card into DatabaseCard's static fields, so it must run before
		// card_color is read.
		DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
		text += "<BOSS:COLOR:0,0," + DatabaseCard.card_color + ",0,0>";	//ボスの属性に応じた色指定
		text += "<BOSS:ID:" + save_sp_boss_id_all[0] + "," + save_sp_boss_id_all[1] + "," + save_sp_boss_id_all[2] + "," + save_sp_boss_id_all[3] + "," + save_sp_boss_id_all[4] + ">";	//ボスのステージ内容
  		// Slot 2 holds the only nonzero boss id.
  		for(int nn=0;nn<5;nn++){ stage_boss_id[nn] = save_sp_boss_id_all[nn]; }

		//エネミーステータスの調整
		save_sp_boss_plus_lv = 0;
		save_sp_boss_plus_skill = 0;

		int stage_max = 9;
		//STAGE設定コマンド
		text += "<STAGE:MAX:" + stage_max + ">"; 				//ステージ総数の指定（マップの最大数ではない）
		text += "<STAGE:BG:" + text_code + ".sec>";				//ステージの背景指定
		int num = 3;
		text += "<STAGE:SPEED:" + num + ">"; 					//ステージの速度
		text += "<STAGE:MINLV:" + 9 + ">"; 						//敵キャラのレベルの範囲指定
		text += "<STAGE:MAXLV:" + 9 + ">"; 
		text += "<STAGE:AILV:4>"; 								//ステージの素地レベル
		text += "<STAGE:AILV:BOSS:5>"; 							//ボスのみの素地レベル
		text += "<STAGE:EXP:999>";								//獲得経験値
		num = 1;
		text += "<STAGE:RETRY:" + num + ">"; 					//リトライ設定
		//敵キャラ設定コマンド
		int hp = 0, atk = 0, def = 0, hel = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					hp += GameData.savedata_card[d].status_hp_now;
					atk += GameData.savedata_card[d].status_atk;
					def += GameData.savedata_card[d].status_def;
					hel += GameData.savedata_card[d].status_int;
				}
			}
		}
		// Enemy HP scales with the floor. For example, a party HP sum of 1200 on floor 3 gives
		// 1200*3+2500 = 6100. Defense ignores the party and is fixed at 250.
		hp = hp * (now_floor) + (2500);
		atk += (500);
		def = (250);
		hel += (150);
		text += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
		text += "<E1:ID:62,50,78,33,48,114,121,200>";
		int xhp = hp*15;
		int xatk = atk*15;
		// Base def is 250, so any floor above zero hits the cap and yields 250.
		int xdef = def+now_floor;
		int xhel = hel*2;
		if(xdef > 250)xdef = 250;
		text += "<E2:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E2:ID:67,55,83,38,53,128,126,205>";
		xhp = hp*25;
		xatk = atk*30;
		// The cap makes this 500 for any floor that isn't negative.
		xdef = now_floor + (500);
		xhel = hel*5;
		if(xdef > 500)xdef = 500;
		text += "<E3:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E3:ID:259>";
		//ボスキャラステータス設定コマンド
		text += "<BOSS:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		xhp = 999999;
		xatk = 9999;
		xdef = 500;
		xhel = 999;
		text += "<BOSS:STAT:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<BOSS:PNG:NULL>";		//ボス画像の指定
		// The card data is reloaded for the event boss so that skill_id matches
		// save_gevent_boss_id.
		DatabaseCard.getDataFromID(save_gevent_boss_id);
		num = DatabaseCard.skill_id;
		text += "<BOSS:SKILL:" + num + ">";
		text += "<BOSS:SKILL:RANDOM:" + num + ">";
		text += "<BOSS:SKILL:DANGER:" + num + ">";
		//ドロップ設定コマンド
		text += "<GET:CARD:RANDOM:100>"; //ランダムレアドロップ
		// The guaranteed drop lists the boss id ten times.
		text += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">"; //確定ドロップ
		//繰り返し再生設定
		text += "<AUTO:BG:LOOP:1>"; //背景ループ
		//終了
		return text;
	}

	public static String resetStageOneTimeQuest(String text_code, int now_boss_id) {

		String text = "";
		text += "<TRYBITSOFT[" + text_code + "]>";

		//スぺステータスの算出
		save_sp_stage_lv = 0;
		save_sp_party_cnt = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					save_sp_party_cnt ++;
					save_sp_stage_lv += GameData.savedata_card[d].status_lv_now;
				}
			}
		}
		if(save_sp_party_cnt > 0){
			save_sp_stage_lv = (save_sp_stage_lv / save_sp_party_cnt) + 1;
		}
		save_sp_stage_lv += RandomManager.get(save_sp_stage_lv+1);
		save_sp_stage_lv += (10) + save_sp_party_cnt;

		save_sp_stage_lv = 500;
		save_sp_stage_text = "";
		save_gevent_boss_id = now_boss_id;
		//ボスIDの設定
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = save_gevent_boss_id;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;
		//ボス専用設定コマンド
		DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
		text += "<BOSS:COLOR:0,0," + DatabaseCard.card_color + ",0,0>";	//ボスの属性に応じた色指定
		text += "<BOSS:ID:" + save_sp_boss_id_all[0] + "," + save_sp_boss_id_all[1] + "," + save_sp_boss_id_all[2] + "," + save_sp_boss_id_all[3] + "," + save_sp_boss_id_all[4] + ">";	//ボスのステージ内容
  		for(int nn=0;nn<5;nn++){ stage_boss_id[nn] = save_sp_boss_id_all[nn]; }

		//エネミーステータスの調整
		save_sp_boss_plus_lv = 0;
		save_sp_boss_plus_skill = 0;

		// The stage count is 3 plus a random offset, so it can differ on every call.
		int stage_max = RandomManager.get(3)+3;
		//STAGE設定コマンド
		text += "<STAGE:MAX:" + stage_max + ">"; 				//ステージ総数の指定（マップの最大数ではない）
		text += "<STAGE:BG:" + text_code + ".sec>";				//ステージの背景指定
		text += "<STAGE:BGM:37>";								//ステージ用BGM
		int num = 0;
		text += "<STAGE:SPEED:" + num + ">"; 					//ステージの速度
		text += "<STAGE:MINLV:" + 3 + ">"; 						//敵キャラのレベルの範囲指定
		text += "<STAGE:MAXLV:" + 7 + ">"; 
		text += "<STAGE:AILV:4>"; 								//ステージの素地レベル
		text += "<STAGE:AILV:BOSS:5>"; 							//ボスのみの素地レベル
		text += "<STAGE:EXP:1000>";								//獲得経験値
		num = 1;
		text += "<STAGE:RETRY:" + num + ">"; 					//リトライ設定
		//敵キャラ設定コマンド
		int hp = 0, atk = 0, def = 0, hel = 0;
		for(int i=0;i<5;i++){
			if(GameData.savedata_deck_data[i] > 0){
				int d = GameData.savedata_deck_data[i] - 1;
				if(GameData.savedata_card[d].exist){
					hp += GameData.savedata_card[d].status_hp_now;
					atk += GameData.savedata_card[d].status_atk;
					def += GameData.savedata_card[d].status_def;
					hel += GameData.savedata_card[d].status_int;
				}
			}
		}
		// E1 HP is fixed at 1500 and ignores the party. Attack and intelligence still add the
		// party sums.
		hp = 1500;
		atk += 1000;
		def = (250);
		hel += (150);
		text += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
		text += "<E1:ID:1,2,3,4,5>";
		int xhp = hp*3;
		int xatk = atk*10;
		// Since def is 250, this gives 750, which the cap cuts back to 250.
		int xdef = def+500;
		int xhel = hel*2;
		if(xdef > 250)xdef = 250;
		text += "<E2:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<E2:ID:6,7,8,9,10>";
		xhp = hp*15;
		xatk = atk*25;
		xdef = def*2;
		xhel = hel*5;
		if(xdef > 500)xdef = 500;
		text += "<E3:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		// The boss level-up line that follows reuses these E3 values, so it must stay before the
		// boss-id branch overwrites them.
		text += "<E3:ID:38>";
		//ボスキャラステータス設定コマンド
		text += "<BOSS:LVUP:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		//BOSSのステータス（ワンクエ）
		if(save_gevent_boss_id == 299){
			xhp = 514000;
			xatk = 10000;
			xdef = 514;
			xhel = 514;
		}else if(save_gevent_boss_id == 324){
			xhp = 500000;
			xatk = 10000;
			xdef = 1000;
			xhel = 1000;
		}else if(save_gevent_boss_id == 9){
			xhp = 9999;
			xatk = 999;
			xdef = 999;
			xhel = 999;
		}else if(save_gevent_boss_id == 339){
			xhp = 333333;
			xatk = 30000;
			xdef = 333;
			xhel = 333;
		}else{
			// Any boss id not listed above gets this stat set.
			xhp = 44444;
			xatk = 4444;
			xdef = 444;
			xhel = 444;
		}
		text += "<BOSS:STAT:" + xhp + "/" + xatk + "/" + xdef + "/" + xhel + ">";
		text += "<BOSS:PNG:NULL>";		//ボス画像の指定
		DatabaseCard.getDataFromID(save_gevent_boss_id);
		num = 150;
		text += "<BOSS:SKILL:" + num + ">";
		text += "<BOSS:SKILL:RANDOM:" + num + ">";
		text += "<BOSS:SKILL:DANGER:" + num + ">";
		//ドロップ設定コマンド
		text += "<GET:CARD:RANDOM:100>"; //ランダムレアドロップ
		text += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id
				+ "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">"; //確定ドロップ
		//繰り返し再生設定
		text += "<AUTO:BG:LOOP:0>"; //背景ループ
		text += "<BOSS:BGM:38>";
		//終了
		return text;
	}


	/**
	 * All state here is static and shared. Each call to resetStageNext1F overwrites the boss arrays
	 * and the stage fields for everyone.
	 */

	// ------------------------------------------------------------
	// ≪ステージテキスト≫フロアに応じたステージテキストを生成
	// ※ボスのID情報は静的変数に格納する
	// ------------------------------------------------------------
	public static String resetStageNext1F(String text_code, int now_floor)
	{
		// A value of 0 means the centre colour comes from the card database. Any positive value
		// overrides it.
		int stage_max, next_boss_color = 0;
		int hp, atk, def, hel, n, num;
		int color_0, color_1, color_2, color_3, color_4;
		String text;

		text = "";
		// The header embeds text_code. The same code later names the background file as text_code
		// plus ".sec".
		text = text + "<TRYBITSOFT["+text_code+"]>";


		// 現在の情報
		save_sp_stage_lv = 0;
		save_sp_stage_text = "";

		// This placeholder is always replaced by the centre slot before the method returns.
		save_gevent_boss_id = 1;

		// 一旦ボスのID情報を0に戻す
		save_sp_boss_id_all[0] = 0;
		save_sp_boss_id_all[1] = 0;
		save_sp_boss_id_all[2] = 0;
		save_sp_boss_id_all[3] = 0;
		save_sp_boss_id_all[4] = 0;


		//=== スペシャルステージ ==========
		save_sp_stage_lv = 16;

		// Zero and negative floors both land here. Any floor above 14 falls into the final else.
		if(now_floor <= 0){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 214;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:28>";

			// ステータス上昇
			hp = 10000;
			// Floor 0 sends the same numbers to both LVUP and STAT. The other floors use two
			// different sets.
			atk = 1000;
			def = 1000;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,0,0,0>";
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技
			text = text + "<BOSS:SKILL:0>";
			text = text + "<BOSS:SKILL:RANDOM:0>";
			text = text + "<BOSS:SKILL:DANGER:0>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 1){
			// ボスID
			save_sp_boss_id_all[0] = 220;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 203;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 220;

			// BGM
			text = text + "<BOSS:BGM:14>";

			// ステータス上昇
			hp = 50000;
			atk = 2000;
			def = 150;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:108,108,107,109,109>";
			// ステータス上昇
			hp = 100000;
			atk = 2500;
			def = 200;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:107>";
			text = text + "<BOSS:SKILL:RANDOM:108>";
			text = text + "<BOSS:SKILL:DANGER:109>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 2){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 171;
			save_sp_boss_id_all[2] = 158;
			save_sp_boss_id_all[3] = 190;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:27>";

			// ステータス上昇
			hp = 300000;
			atk = 3333;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,116,114,115,0>";
			// ステータス上昇
			hp = 333333;
			atk = 3333;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:114>";
			text = text + "<BOSS:SKILL:RANDOM:197>";
			text = text + "<BOSS:SKILL:DANGER:182>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 3){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 267;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:4>";

			// ステータス上昇
			hp = 666666;
			atk = 6666;
			def = 666;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,101,0,0>";
			// ステータス上昇
			hp = 444444;
			atk = 4444;
			def = 444;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:101>";
			text = text + "<BOSS:SKILL:RANDOM:133>";
			text = text + "<BOSS:SKILL:DANGER:102>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 4){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 253;
			save_sp_boss_id_all[2] = 251;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:6>";

			// ステータス上昇
			hp = 750000;
			atk = 6000;
			def = 250;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,105,124,0,0>";
			// ステータス上昇
			hp = 500000;
			atk = 5000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:124>";
			text = text + "<BOSS:SKILL:RANDOM:123>";
			text = text + "<BOSS:SKILL:DANGER:124>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 5){
			// ボスID
			save_sp_boss_id_all[0] = 70;
			save_sp_boss_id_all[1] = 51;
			save_sp_boss_id_all[2] = 217;
			save_sp_boss_id_all[3] = 67;
			save_sp_boss_id_all[4] = 100;

			// BGM
			text = text + "<BOSS:BGM:25>";

			// ステータス上昇
			hp = 1000000;
			atk = 4500;
			def = 200;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,100,0,0>";
			// ステータス上昇
			hp = 6666666;
			atk = 6666;
			def = 400;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:100>";
			text = text + "<BOSS:SKILL:RANDOM:180>";
			text = text + "<BOSS:SKILL:DANGER:100>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 6){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 144;
			save_sp_boss_id_all[2] = 264;
			save_sp_boss_id_all[3] = 159;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:2>";

			// ステータス上昇
			hp = 777777;
			atk = 7000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,177,113,112,0>";
			// ステータス上昇
			hp = 1777777;
			atk = 7777;
			def = 777;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:113>";
			text = text + "<BOSS:SKILL:RANDOM:111>";
			text = text + "<BOSS:SKILL:DANGER:113>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 7){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 258;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:11>";

			// ステータス上昇
			hp = 8000000;
			atk = 8000;
			def = 800;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,118,0,0>";
			// ステータス上昇
			hp = 8000000;
			atk = 8000;
			def = 800;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:118>";
			text = text + "<BOSS:SKILL:RANDOM:118>";
			text = text + "<BOSS:SKILL:DANGER:999>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 8){
			// ボスID
			save_sp_boss_id_all[0] = 55;
			save_sp_boss_id_all[1] = 259;
			save_sp_boss_id_all[2] = 21;
			save_sp_boss_id_all[3] = 69;
			save_sp_boss_id_all[4] = 85;

			// BGM
			text = text + "<BOSS:BGM:24>";

			// ステータス上昇
			hp = 500000;
			atk = 5000;
			def = 500;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,120,0,0>";
			// ステータス上昇
			hp = 999999;
			atk = 9999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:120>";
			text = text + "<BOSS:SKILL:RANDOM:119>";
			text = text + "<BOSS:SKILL:DANGER:121>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		}

		else if(now_floor == 9){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 0;
			save_sp_boss_id_all[2] = 257;
			save_sp_boss_id_all[3] = 0;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:10>";

			// ステータス上昇
			hp = 5000000;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,0,125,0,0>";
			// ステータス上昇
			hp = 1000000;
			atk = 12000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:125>";
			text = text + "<BOSS:SKILL:RANDOM:126>";
			text = text + "<BOSS:SKILL:DANGER:127>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 10){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 276;
			save_sp_boss_id_all[2] = 277;
			save_sp_boss_id_all[3] = 280;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:27>";

			// ステータス上昇
			hp = 3333333;
			atk = 12000;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,184,181,185,0>";
			// ステータス上昇
			hp = 3333333;
			atk = 15000;
			def = 333;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:181>";
			text = text + "<BOSS:SKILL:RANDOM:197>";
			text = text + "<BOSS:SKILL:DANGER:182>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 11){
			// ボスID
			save_sp_boss_id_all[0] = 100;
			save_sp_boss_id_all[1] = 320;
			save_sp_boss_id_all[2] = 259;
			save_sp_boss_id_all[3] = 225;
			save_sp_boss_id_all[4] = 312;

			// BGM
			text = text + "<BOSS:BGM:28>";

			// ステータス上昇
			hp = 7740000;
			atk = 20000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:150,150,110,150,150>";
			// ステータス上昇
			hp = 7740000;
			atk = 25000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:150>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
		}

		else if(now_floor == 12){
			// ボスID
			save_sp_boss_id_all[0] = 278;
			save_sp_boss_id_all[1] = 323;
			save_sp_boss_id_all[2] = 275;
			save_sp_boss_id_all[3] = 187;
			save_sp_boss_id_all[4] = 325;

			// BGM
			text = text + "<BOSS:BGM:7>";

			// ステータス上昇
			hp = 5000000;
			atk = 35000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:94,134,136,135,35>";
			// ステータス上昇
			hp = 5000000;
			atk = 50000;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:136>";
			text = text + "<BOSS:SKILL:RANDOM:138>";
			text = text + "<BOSS:SKILL:DANGER:137>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else if(now_floor == 13){
			// ボスID
			save_sp_boss_id_all[0] = 0;
			save_sp_boss_id_all[1] = 128;
			save_sp_boss_id_all[2] = 205;
			save_sp_boss_id_all[3] = 114;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:8>";

			// ステータス上昇
			hp = 5000000;
			atk = 16000;
			def = 890;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,157,155,156,0>";
			// ステータス上昇
			hp = 8000000;
			atk = 20000;
			def = 890;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:155>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:2>";
			text = text + "<BOSS:UP:DEF:3>";
		}

		else if(now_floor == 14){
			// ボスID
			save_sp_boss_id_all[0] = 295;
			save_sp_boss_id_all[1] = 293;
			save_sp_boss_id_all[2] = 292;
			save_sp_boss_id_all[3] = 286;
			save_sp_boss_id_all[4] = 291;

			// BGM
			text = text + "<BOSS:BGM:31>";

			// ステータス上昇
			hp = 6666666;
			atk = 88888;
			def = 888;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:171,188,176,169,172>";
			// ステータス上昇
			hp = 8888888;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:174>";
			text = text + "<BOSS:SKILL:RANDOM:174>";
			text = text + "<BOSS:SKILL:DANGER:176>";
			// 報酬
			text = text + "<GET:CARD:RANDOM:0>";
			text = text + "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
			// パワーUP
			text = text + "<BOSS:UP:ATK:3>";
			text = text + "<BOSS:UP:DEF:2>";
		}

		else{
			// ボスID
			save_sp_boss_id_all[0] = 0;
			// This branch covers every floor from 15 upward, so all of them get the same bosses
			// and stats.
			save_sp_boss_id_all[1] = 331;
			// The centre slot holds -1 on this floor only. Its colour comes from next_boss_color,
			// so no card lookup is made for -1, but save_gevent_boss_id and stage_boss_id[2] both
			// end up as -1.
			save_sp_boss_id_all[2] = -1;
			save_sp_boss_id_all[3] = 332;
			save_sp_boss_id_all[4] = 0;

			// BGM
			text = text + "<BOSS:BGM:32>";

			// ステータス上昇
			hp = 5000000;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";
			// 技レベルリセット（全体）
			text = text + "<BOSS:SKILL:RESET:0,190,0,191,0>";
			// ステータス上昇
			hp = 9999999;
			atk = 99999;
			def = 999;
			hel = 1000;
			text = text + "<BOSS:STAT:"+hp+"/"+atk+"/"+def+"/"+hel+">";

			text = text + "<BOSS:SKILL:150>";
			text = text + "<BOSS:SKILL:RANDOM:150>";
			text = text + "<BOSS:SKILL:DANGER:150>";
			// 報酬
			text = text + "<GET:CARD:ID:"+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[3]+">";
			// ボスのカード枠の強化度・技レベル
			save_sp_boss_plus_lv = 101 + RandomManager.get(200);
			save_sp_boss_plus_skill = 15 + RandomManager.get(10);
			text = text + "<GET:CARD:RANDOM:100>";
			// 自動スキル
			text = text + "<BOSS:AUTO_SKILL_ID:189>";
			text = text + "<BOSS:AUTO_SKILL_WAIT:2>";
			// 外観
			text = text + "<BOSS:PNG:NULL>";
			// 色
			next_boss_color = 3;
			// パワーUP
			text = text + "<BOSS:UP:ATK:4>";
			text = text + "<BOSS:UP:DEF:4>";
		}


		// ボス
		save_gevent_boss_id = save_sp_boss_id_all[2];
		// Each lookup overwrites DatabaseCard.card_color, so the colour must be read right after
		// its own getDataFromID call and before the next one. The centre ID is copied into
		// save_gevent_boss_id before this, so it is set on every floor.
		DatabaseCard.getDataFromID(save_sp_boss_id_all[0]);
		color_0 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID(save_sp_boss_id_all[1]);
		color_1 = DatabaseCard.card_color;
		// A nonzero next_boss_color replaces the card's own colour for the centre slot. Only the
		// final branch sets it, to 3.
		if(next_boss_color > 0){color_2 = next_boss_color;}
		else{
			DatabaseCard.getDataFromID(save_sp_boss_id_all[2]);
			color_2 = DatabaseCard.card_color;
		}
		DatabaseCard.getDataFromID(save_sp_boss_id_all[3]);
		color_3 = DatabaseCard.card_color;
		DatabaseCard.getDataFromID(save_sp_boss_id_all[4]);
		color_4 = DatabaseCard.card_color;
		text = text + "<BOSS:COLOR:"+color_0+","+color_1+","+color_2+","+color_3+","+color_4+">";
		// The centre slot is always written as 0 in this tag. The centre boss travels separately
		// through save_gevent_boss_id.
		text = text + "<BOSS:ID:"+save_sp_boss_id_all[0]+","+save_sp_boss_id_all[1]+",0,"+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[4]+">";
		// ボスの画像
		text = text + "<USE:DEFAULT:BOSS:IMAGE>";


		// stage_boss_idに最新の情報を入れる
		for(n=0;n<5;n++){
			// This copies the slots as stored, including the real centre ID, unlike the BOSS:ID
			// tag, which zeroes it.
			stage_boss_id[n] = save_sp_boss_id_all[n];
		}


		// BOSS:PNG
		text = text + "<BOSS:PNG:NULL>";


		// MAX
		stage_max = now_floor + 1;
		// The stage count is one more than the floor, so floor 3 gives STAGE:MAX:4 and floor 0
		// gives 1.
		text = text + "<STAGE:MAX:"+stage_max+">";

		// BG
		text = text + "<STAGE:BG:"+text_code+".sec>";

		// スピード
		num = 1 + RandomManager.get(5);
		// The speed is drawn fresh on every call, so two builds of the same floor can differ here.
		text = text + "<STAGE:SPEED:"+num+">";

		text = text + "<STAGE:MINLV:1>";

		text = text + "<STAGE:MAXLV:"+(1)+">";

		// AILV
		text = text + "<STAGE:AILV:"+(5)+">";
		text = text + "<STAGE:AILV:BOSS:"+(5)+">";

		// EXP
		text = text + "<STAGE:EXP:"+(10000)+">";

		// リトライ
		text = text + "<STAGE:RETRY:3>";

		// BGループ
		text = text + "<AUTO:BG:LOOP:1>";


		//=== 敵グループ 1 ===========
		hp = 50000;
		atk = 2500;
		def = 100;
		hel = 500;
		text = text + "<E1:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		text = text + "<E1:ID:";
		// Fifteen enemy IDs are drawn with a fixed offset of 11. Group 2 below uses an offset of
		// 100.
		for(n=0;n<15;n++)
		{
			// ボスと被るなら1ズラす
			num = 11 + RandomManager.get(90);
			// Only the centre boss ID is compared, so IDs in slots 0, 1, 3 and 4 can still appear
			// among the enemies. The shift is a single step and is not checked again.
			if(save_gevent_boss_id == num){
				num = num + 1;
			}
			text = text + num + ",";
		}
		// The trailing 0 closes the comma left by the loop, so each enemy list holds 15 random IDs
		// plus a final 0.
		text = text + "0>";


		//=== 敵グループ 2 =========
		hp = 150000;
		atk = 4500;
		def = 250;
		hel = 500;
		text = text + "<E2:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		text = text + "<E2:ID:";
		for(n=0;n<15;n++)
		{
			// ボスと被るなら1ズラす
			num = 100 + RandomManager.get(100);
			if(save_gevent_boss_id == num){
				num = num + 1;
			}
			text = text + num + ",";
		}
		text = text + "0>";


		//=== 敵グループ 3:ボス ===========
		hp = 1500000;
		atk = 8500;
		def = 500;
		hel = 1000;
		text = text + "<E3:LVUP:"+hp+"/"+atk+"/"+def+"/"+hel+">";

		// The group 3 stats and ID do not depend on the floor. Only the tags from the floor branch
		// vary the boss itself.
		text = text + "<E3:ID:324>";

		return text;
	}


	/**
	 * Holds stage and boss state as shared mutable statics. Each resetStageNext1F_ method overwrites
	 * these fields as it builds its text, so calling one replaces whatever the previous stage stored.
	 */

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


	/*
	 * Static battle-save fields and the builder of the tagged stage script for the
	 * special stage, filling in boss data by floor number.
	 */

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


	/**
	 * Shared static state. Each resetStageNext1F_ method builds one tag string and, as a side effect,
	 * overwrites the save_ fields and stage_boss_id.
	 */
	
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

	
	
//次のフロアのステージ定義テキストを作成
public static String resetStageNext1F_Tenko(String tenko,int next_floor){
	String data = "";
	data += "<TRYBITSOFT["+tenko+"]>";
	
	//=================================

	int r;
	int ir;
	int boss_lv;
	int boss_atk;
	int boss_def;
	int boss_heal;
	
	//ボスを決定
	save_sp_stage_lv = 0;
	save_sp_stage_text = "";
	save_gevent_boss_id = 1;
	save_sp_boss_id_all[0]= 0;
	save_sp_boss_id_all[1]= 0;
	save_sp_boss_id_all[2]= 0;
	save_sp_boss_id_all[3]= 0;
	save_sp_boss_id_all[4]= 0;
	save_sp_stage_lv = 2;

	// The floor picks one of three fixed bosses: zero or below, exactly one, or two and up.
	if(next_floor<=0){
		save_sp_boss_id_all[2]= -4;
		data += "<BOSS:BGM:33>";
		
		//ボスステータス
		boss_lv = 1919191;
		boss_atk = 1919;
		boss_def = 1919;
		boss_heal= 1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv = 1919191;
		boss_atk= 1919;
		boss_def= 1919;
		boss_heal= 1000;	
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		//スキル設定
		data += "<BOSS:SKILL:129>";
		data += "<BOSS:SKILL:RANDOM:128>";
		data += "<BOSS:SKILL:DANGER:999>";
		
		data += "<GET:CARD:RANDOM:0>";
		data += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,2,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:2>";
		data += "<BOSS:UP:DEF:2>";

	}else if(next_floor==1){
		save_sp_boss_id_all[2]= -5;
		data += "<BOSS:BGM:40>";
		
		//ボスステータス
		boss_lv =5000000;
		boss_atk=9999;
		boss_def=1999;
		boss_heal=1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv =5000000;
		boss_atk=9999;
		boss_def=1999;
		boss_heal=1000;
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";		
		
		//スキル設定
		data += "<BOSS:SKILL:132>";
		data += "<BOSS:SKILL:RANDOM:131>";
		data += "<BOSS:SKILL:DANGER:208>";
		
		data += "<GET:CARD:RANDOM:0>";
		data += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,2,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:4>";
		data += "<BOSS:UP:DEF:5>";
		
	}else {
		save_sp_boss_id_all[2]= -6;
		data += "<BOSS:BGM:41>";
		
		//ボスステータス
		boss_lv = 9999999;
		boss_atk= 99999;
		boss_def= 9999;
		boss_heal=1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		//スキル設定
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv = 9999999;
		boss_atk= 99999;
		boss_def= 9999;
		boss_heal=1000;
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:131>";
		data += "<BOSS:SKILL:RANDOM:133>";
		data += "<BOSS:SKILL:DANGER:208>";
		
		data += "<GET:CARD:ID:266,351,297,266,266,266,266,266,266,266>";
		
		//========================================
		save_sp_boss_plus_lv = RandomManager.get(200)+101;
		save_sp_boss_plus_skill = RandomManager.get(10)+5;
		ir = 100;
		data += "<GET:CARD:RANDOM:"+ir+">";
		ir = 351;
		data += "<GET:RARE:ID:"+ir+">";
		ir = 141;
		data += "<GET:DEFAULT:ID:"+ir+">";
		data += "<BOSS:AUTO_SKILL_ID:207>";
		data += "<BOSS:AUTO_SKILL_WAIT:2>";
		//========================================
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,1,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:10>";
		data += "<BOSS:UP:DEF:10>";
	}
	
	// Must be set before autoOtherBattleText runs below, because that method compares each random
	// enemy id against it. Every boss id set here is negative.
	save_gevent_boss_id = save_sp_boss_id_all[2];
	
	//画像
	data += "<USE:DEFAULT:BOSS:IMAGE>";
	
	// Only index 2 is ever nonzero in the copied ids.
	for(int z=0;z<5;z++){
		stage_boss_id[z] = save_sp_boss_id_all[z];
	}
	
	
	//ステージの定義
	data += "<BOSS:PNG:NULL>";
	// The stage count is one more than the floor, so a negative floor gives zero or fewer stages.
	int stage_max = next_floor+1;
	data += "<STAGE:MAX:"+stage_max+">";
	// tenko names the header tag and also the background file, e.g. "abc" gives "abc.sec".
	data += "<STAGE:BG:"+tenko+".sec>";
	r = RandomManager.get(5);
	data += "<STAGE:SPEED:"+(1+r)+">";
	
	data += "<STAGE:MINLV:"+(1)+">";
	data += "<STAGE:MAXLV:"+(1)+">";
	data += "<STAGE:AILV:"+(5)+">";
	data += "<STAGE:AILV:BOSS:"+(5)+">";
	data += "<STAGE:EXP:"+(2500)+">";
	
	//ステージ
	data += autoOtherBattleText(0,true);

	return data;
}

public static String autoOtherBattleText(int node,boolean bg){
	int ri;
	String data ="";
	
	data += "<STAGE:RETRY:"+(node)+">";
	if(bg){
		data += "<AUTO:BG:LOOP:1>";
	}else{
		data += "<AUTO:BG:LOOP:0>";
	}
	
	
	int hp = 99999;
	int atk = 2500;
	int def = 100;
	int heal = 500;
	
	data += "<E1:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E1:ID:";
	for(int i=0;i<15;i++){
		ri = RandomManager.get(90)+11;
		
		// A random id equal to the boss id is bumped by one, so a list can hold an id one past its
		// usual offset range.
		if(StaticData.save_gevent_boss_id==ri){
			ri++;
		}
		data +=  ri+",";
	}
	// A closing 0 follows the 15 random ids, giving 16 entries.
	data +="0>";
	
	hp = 999999;
	atk = 4500;
	def = 250;
	heal = 500;
	
	data += "<E2:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E2:ID:";
	for(int i=0;i<15;i++){
		ri = RandomManager.get(100)+100;
		
		if(StaticData.save_gevent_boss_id==ri){
			ri++;
		}
		data +=  ri+",";
	}
	data +="0>";
	
	hp = 9999999;
	atk = 8500;
	def = 500;
	heal = 1000;
	
	data += "<E3:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E3:ID:324>";

	return data;
}



    // イベントバトルリセット関数
    public static String resetGuildEventBattle(String text_code) {
        // The result is one string of tags, and the TRYBITSOFT header carrying text_code must come
        // first.
        String sData = "";

        // 最初に<TRYBITSOFT>を加える
        sData += "<TRYBITSOFT[" + text_code + "]>";

        // ステージのボス設定
        save_sp_stage_lv = 0;
        save_sp_stage_lv = 25;

        // DatabaseCard.card_rare, card_color and the status fields read below all refer to the
        // card loaded here, so this call must come before any of them.
        DatabaseCard.getDataFromID((GameData.savedata_guild_event_boss_id));

        // The thresholds add up, so the stage level is 25 plus 100 for each rarity step from 4 to
        // 8, plus 50 from rarity 3. For example, rarity 5 gives 25+100+100+50 = 275, and rarity 8
        // gives 575.
        if (DatabaseCard.card_rare >= 8) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 7) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 6) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 5) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 4) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 3) save_sp_stage_lv += 50;

        save_sp_stage_text = "";
        save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
        save_sp_boss_id_all[0] = 0;
        save_sp_boss_id_all[1] = 0;
        save_sp_boss_id_all[2] = save_gevent_boss_id;
        save_sp_boss_id_all[3] = 0;
        save_sp_boss_id_all[4] = 0;

        if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
            save_gevent_boss_id = 224;

        sData += "<BOSS:COLOR:0,0," + DatabaseCard.card_color+","+0+","+0+">";                //☆色

        sData += "<BOSS:ID:" +
                save_sp_boss_id_all[0] + "," +
                save_sp_boss_id_all[1] + "," +
                save_sp_boss_id_all[2] + "," +
                save_sp_boss_id_all[3] + "," +
                save_sp_boss_id_all[4] + ">";   //ボスID

        // stage_boss_id mirrors the five IDs just written into the BOSS:ID tag.
        for (int nn = 0; nn < 5; nn++)
            stage_boss_id[nn] = save_sp_boss_id_all[nn];

        sData += "<BOSS:BGM:16>";       // BGM


        // プラス能力マックス
        if (save_sp_stage_lv > 300) {
            save_sp_boss_plus_lv = 51 + RandomManager.get(151);
            save_sp_boss_plus_skill = 11 + RandomManager.get(10);
        }
        else if (save_sp_stage_lv > 250) {
            save_sp_boss_plus_lv = 51 + RandomManager.get(101);
            save_sp_boss_plus_skill = 8 + RandomManager.get(9);
        }
        else if (save_sp_stage_lv > 200) {
            save_sp_boss_plus_lv = 35 + RandomManager.get(75);
            save_sp_boss_plus_skill = 6 + RandomManager.get(8);
        }
        else if (save_sp_stage_lv > 150) {
            save_sp_boss_plus_lv = 25 + RandomManager.get(50);
            save_sp_boss_plus_skill = 4 + RandomManager.get(7);
        }
        else if (save_sp_stage_lv > 100) {
            save_sp_boss_plus_lv = 10 + RandomManager.get(35);
            save_sp_boss_plus_skill = 3 + RandomManager.get(5);
        }
        else if (save_sp_stage_lv > 50) {
            save_sp_boss_plus_lv = 5 + RandomManager.get(20);
            save_sp_boss_plus_skill = 2 + RandomManager.get(3);
        }
        else {
            save_sp_boss_plus_lv = 1 + RandomManager.get(15);
            save_sp_boss_plus_skill = 1 + RandomManager.get(3);
        }

        // Integer halving rounds down, so a rolled plus level of 51 becomes 25 and a skill roll of
        // 1 becomes 0.
        save_sp_boss_plus_lv /= 2;
        save_sp_boss_plus_skill /= 2;

        // ○上限値
        int stage_max = 1;
        sData += "<STAGE:MAX:" + stage_max + ">";

        // 背景
        sData += "<STAGE:BG:"+text_code+".sec>";

        // 戦闘スピード
        sData += "<STAGE:SPEED:3>";

        // 敵レベル
        int stage_enemy_lv = 1;
        sData += "<STAGE:MINLV:" + stage_enemy_lv + ">";
        sData += "<STAGE:MAXLV:" + stage_enemy_lv + ">";

        // 敵思考レベル
        sData += "<STAGE:AILV:5>";
        sData += "<STAGE:AILV:BOSS:5>";

        // 経験値
        int stage_exp = GameData.savedata_guild_lv * 10;
        sData += "<STAGE:EXP:" + stage_exp + ">";

        // 復活可能回数
        int stage_retry = 0;
        sData += "<STAGE:RETRY:" + stage_retry + ">";

        int hp = 100;
        int atk = 100;
        int def = 100;
        int hel = 100;

        // Enemies E1 to E3 share the same level-up line. E1 and E2 get the ID list "1,0", while E3
        // gets only "1".
        for (int a = 1; a < 4; a++) {

            // 敵レベルアップ設定
            sData += "<E" + a + ":LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

            // 敵設定
            if (a < 3) sData += "<E" + a + ":ID:1," + "0>";
            else sData += "<E" + a + ":ID:1" + ">";

        }

        // ボスレベルアップ設定
        sData += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // ボス強化
        if (DatabaseCard.card_rare >= 8) {
            sData += "<BOSS:UP:ATK:10>";
            sData += "<BOSS:UP:DEF:15>";
            atk = 10000;
            def = 250;
            hel = 550;
        } else if (DatabaseCard.card_rare >= 7) {
            sData += "<BOSS:UP:ATK:8>";
            sData += "<BOSS:UP:DEF:12>";
            atk = 7500;
            def = 200;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 6) {
            sData += "<BOSS:UP:ATK:6>";
            sData += "<BOSS:UP:DEF:9>";
            atk = 5000;
            def = 150;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 5) {
            sData += "<BOSS:UP:ATK:5>";
            sData += "<BOSS:UP:DEF:7>";
            atk = 3000;
            def = 125;
            hel = 300;
        } else if (DatabaseCard.card_rare >= 4) {
            sData += "<BOSS:UP:ATK:5>";
            sData += "<BOSS:UP:DEF:6>";
            atk = 2000;
            def = 100;
            hel = 200;
        } else if (DatabaseCard.card_rare >= 3) {
            sData += "<BOSS:UP:ATK:4>";
            sData += "<BOSS:UP:DEF:4>";
            atk = 1500;
            def = 75;
            hel = 100;
        } else {
            sData += "<BOSS:UP:ATK:2>";
            sData += "<BOSS:UP:DEF:3>";
            atk = 1000;
            def = 50;
            hel = 50;
        }

        // Only attack scales with guild rank. For example, rarity 5, status_atk 100 and rank 3
        // give 3000 + 300 = 3300.
        atk += (DatabaseCard.status_atk * GameData.savedata_guild_rank);
        def += DatabaseCard.status_def;
        hel += (DatabaseCard.status_int * 2);

        // The stored HP maximum is capped at 10,000,000 and defense at 300 before the fixed bosses
        // below. Their values therefore replace the capped ones, and defense may go past 300 (512
        // or 9999).
        if (GameData.savedata_guild_event_boss_hp_max > 10000000)
            GameData.savedata_guild_event_boss_hp_max = 10000000;
        if (def > 300)
            def = 300;

        // These fixed stats for bosses 299, 324 and 325 ignore rarity and guild rank entirely.
        if (save_gevent_boss_id == 299) {
            GameData.savedata_guild_event_boss_hp_max = 1000000;
            atk = 2500;
            def = 512;
            hel = 512;
        }
        if (save_gevent_boss_id == 324) {
            GameData.savedata_guild_event_boss_hp_max = 5000000;
            atk = 5000;
            def = 512;
            hel = 512;
        }
        if (save_gevent_boss_id == 325) {
            GameData.savedata_guild_event_boss_hp_max = 4444444;
            atk = 4444;
            def = 9999;
            hel = 1;
        }

        DebugLog.e("* Event Boss Status -> atk:" + atk + ",def:" + def + ",int:" + hel);

        sData += "<BOSS:STAT:" + GameData.savedata_guild_event_boss_hp_max + "/" + atk + "/" + def + "/" + hel + ">";

        // 画像設定
        sData += "<BOSS:PNG:NULL>";

        // スキル設定
        sData += "<BOSS:SKILL:199>";
        // Bosses 299, 212 and 267 draw random skills from table 103, and all other bosses draw
        // from 199.
        if (save_gevent_boss_id == 299 || save_gevent_boss_id == 212 || save_gevent_boss_id == 267) {
            sData += "<BOSS:SKILL:RANDOM:103>";
        }
        else {
            sData += "<BOSS:SKILL:RANDOM:199>";
        }
        sData += "<BOSS:SKILL:DANGER:199>";

        //ボスカード入手
        sData += "<GET:CARD:RANDOM:100>";
        // All ten card reward slots hold the same boss, so the card dropped is always that boss.
        sData += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">";

        // 背景設定
        sData += ("<AUTO:BG:LOOP:1>");

        return sData;
    }


    // イベントバトルリセット関数
    public static String resetGuildEventP(String text_code) {
        String sData = "";
        boolean ex_stage = false;

        // Boss IDs of 300 or more are replaced here. Roughly one roll in ten picks 278, and the
        // rest pick 201 plus a random offset.
        if (GameData.savedata_guild_event_boss_id >= 300) {
            if (RandomManager.get(10) == 1)
                GameData.savedata_guild_event_boss_id = 278;
            else
                GameData.savedata_guild_event_boss_id = RandomManager.get(50) + 201;
        }

        // The extra stage roll comes after the ID reset, so it always forces boss 325 regardless
        // of the ID chosen above.
        if (RandomManager.get(15) == 1) {
            ex_stage = true;
            GameData.savedata_guild_event_boss_id = 325;
        }


        // 最初に<TRYBITSOFT>を加える
        sData += "<TRYBITSOFT[" + text_code + "]>";

        // ステージのボス設定
        save_sp_stage_lv = 0;
        save_sp_stage_lv = 100;
        save_sp_stage_text = "";

        // card_color and card_rare below come from the boss card loaded here.
        DatabaseCard.getDataFromID(GameData.savedata_guild_event_boss_id);
        if (!ex_stage) {
            save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
            save_sp_boss_id_all[0] = 0;
            save_sp_boss_id_all[1] = 0;
            save_sp_boss_id_all[2] = save_gevent_boss_id;
            save_sp_boss_id_all[3] = 0;
            save_sp_boss_id_all[4] = 0;

            if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
                save_gevent_boss_id = 329;

            sData += "<BOSS:COLOR:"
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ">";
        }
        else {
            save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
            // On the extra stage, all five boss slots hold boss 325, and the colour is a fixed 5
            // instead of the card's colour.
            save_sp_boss_id_all[0] = save_gevent_boss_id;
            save_sp_boss_id_all[1] = save_gevent_boss_id;
            save_sp_boss_id_all[2] = save_gevent_boss_id;
            save_sp_boss_id_all[3] = save_gevent_boss_id;
            save_sp_boss_id_all[4] = save_gevent_boss_id;

            if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
                save_gevent_boss_id = 329;

            sData += "<BOSS:COLOR:" + 5 + "," + 5 + "," + 5 + "," + 5 + "," + 5 + ">";
        }

        sData += "<BOSS:ID:" +
                save_sp_boss_id_all[0] + "," +
                save_sp_boss_id_all[1] + "," +
                save_sp_boss_id_all[2] + "," +
                save_sp_boss_id_all[3] + "," +
                save_sp_boss_id_all[4] + ">";   //ボスID

        for (int nn = 0; nn < 5; nn++)
            stage_boss_id[nn] = save_sp_boss_id_all[nn];

        sData += "<BOSS:BGM:30>";       // BGM



        // The plus values are zeroed so that rolls left over from resetGuildEventBattle do not
        // carry into this stage.
        save_sp_boss_plus_lv = 0;
        save_sp_boss_plus_skill = 0;

        // ○上限値
        int stage_max = 10;
        sData += "<STAGE:MAX:" + stage_max + ">";

        // 背景
        sData += "<STAGE:BG:"+text_code+".sec>";

        // 戦闘スピード
        sData += "<STAGE:SPEED:5>";

        // 敵レベル
        int stage_enemy_lv = 1;
        sData += "<STAGE:MINLV:" + stage_enemy_lv + ">";
        sData += "<STAGE:MAXLV:" + stage_enemy_lv + ">";

        // 敵思考レベル
        sData += "<STAGE:AILV:5>";
        sData += "<STAGE:AILV:BOSS:5>";

        // 経験値
        int stage_exp = 0;
        sData += "<STAGE:EXP:" + stage_exp + ">";

        // 復活可能回数
        int stage_retry = 0;
        sData += "<STAGE:RETRY:" + stage_retry + ">";

        int hp, atk, def, hel;

        hp = 990;
        atk = 1000;
        def = 100;
        hel = 1;
        sData += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E1:ID:1,2,3,4,5," + "0>";

        hp = 9900;
        atk = 5000;
        def = 150;
        hel = 100;
        sData += "<E2:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E2:ID:6,7,8,9,10," + "0>";

        hp = 44440;
        atk = 50000;
        def = 200;
        hel = 500;

        sData += "<E3:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E3:ID:325>";

        // ボスレベルアップ設定
        sData += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // ボス強化
        if (DatabaseCard.card_rare >= 8) {
            hp = 500000;
            atk = 30000;
            def = 300;
            hel = 5000;

        } else if (DatabaseCard.card_rare >= 7) {
            hp = 400000;
            atk = 20000;
            def = 250;
            hel = 1000;
        } else if (DatabaseCard.card_rare >= 6) {
            hp = 300000;
            atk = 10000;
            def = 200;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 5) {
            hp = 200000;
            atk = 8000;
            def = 150;
            hel = 500;
        } else {
            hp = 100000;
            atk = 5000;
            def = 100;
            hel = 500;
        }

        // The extra stage overrides the rarity-based stats that were just chosen.
        if (ex_stage) {
            hp = 44444;
            atk = 4444;
            def = 444;
            hel = 500;
        }

        // Both maximum and current HP are set, so the boss starts at full health.
        // resetGuildEventBattle sets neither of them.
        GameData.savedata_guild_event_boss_hp_max = hp;
        GameData.savedata_guild_event_boss_hp_now = hp;


        DebugLog.e("* Event Boss Status -> atk:" + atk + ",def:" + def + ",int:" + hel);

        sData += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // 画像設定
        sData += "<BOSS:PNG:NULL>";

        // スキル設定
        sData += "<BOSS:SKILL:199>";
        if (save_gevent_boss_id == 299 || save_gevent_boss_id == 212 || save_gevent_boss_id == 267) {
            sData += "<BOSS:SKILL:RANDOM:103>";
        }
        else {
            sData += "<BOSS:SKILL:RANDOM:199>";
        }
        sData += "<BOSS:SKILL:DANGER:199>";

        //ボスカード入手
        if (!ex_stage) {
            sData += "<GET:CARD:RANDOM:0>";
            sData += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
        }
        else {
            sData += "<GET:CARD:RANDOM:100>";
            sData += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">";
        }

        // 背景設定
        sData += ("<AUTO:BG:LOOP:1>");

        // These boss upgrades are fixed for every rarity, unlike the rarity-based upgrades in
        // resetGuildEventBattle.
        sData += "<BOSS:UP:ATK:3>";
        sData += "<BOSS:UP:DEF:2>";

        return sData;
    }


	// Static game state and helpers for battle flow, stage setup, event boss construction,
	// gacha event selection and screen geometry.

	public static String resetGuildEventVS(String text_code, int mem) {
		String date_json_text = "";
		date_json_text += "<TRYBITSOFT["+text_code+"]>";
		save_sp_stage_lv = 100;
		save_sp_stage_text = "";
		// mem must index a guild member with at least five g_card entries. Card 0's id becomes the
		// event boss id, and it feeds both the skill choice and the ten-entry reward list below.
		GameData.savedata_guild_event_boss_id = GameData.guild_member[mem].g_card[0].card_id;
		save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
		save_sp_boss_id_all[0] = GameData.guild_member[mem].g_card[0].card_id;
		save_sp_boss_id_all[1] = GameData.guild_member[mem].g_card[1].card_id;
		save_sp_boss_id_all[2] = GameData.guild_member[mem].g_card[2].card_id;
		save_sp_boss_id_all[3] = GameData.guild_member[mem].g_card[3].card_id;
		save_sp_boss_id_all[4] = GameData.guild_member[mem].g_card[4].card_id;
		// The BOSS tags list the five cards in g_card order, and later tags rely on that same
		// order.
		date_json_text += "<BOSS:ID:"+save_sp_boss_id_all[0]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[2]+","+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[4]+">";
		int bc1 = RandomManager.get(5) + 1;
		int bc2 = RandomManager.get(5) + 1;
		int bc3 = RandomManager.get(5) + 1;
		int bc4 = RandomManager.get(5) + 1;
		int bc5 = RandomManager.get(5) + 1;
		date_json_text += "<BOSS:COLOR:"+bc1+","+bc2+","+bc3+","+bc4+","+bc5+">";
		date_json_text += "<BOSS:S:ATK:"+
				GameData.guild_member[mem].g_card[0].status_atk+","+
				GameData.guild_member[mem].g_card[1].status_atk+","+
				GameData.guild_member[mem].g_card[2].status_atk+","+
				GameData.guild_member[mem].g_card[3].status_atk+","+
				GameData.guild_member[mem].g_card[4].status_atk+">";
		date_json_text += "<BOSS:S:DEF:"+
				GameData.guild_member[mem].g_card[0].status_def+","+
				GameData.guild_member[mem].g_card[1].status_def+","+
				GameData.guild_member[mem].g_card[2].status_def+","+
				GameData.guild_member[mem].g_card[3].status_def+","+
				GameData.guild_member[mem].g_card[4].status_def+">";
		date_json_text += "<BOSS:S:INT:"+
				GameData.guild_member[mem].g_card[0].status_int+","+
				GameData.guild_member[mem].g_card[1].status_int+","+
				GameData.guild_member[mem].g_card[2].status_int+","+
				GameData.guild_member[mem].g_card[3].status_int+","+
				GameData.guild_member[mem].g_card[4].status_int+">";
		date_json_text += "<BOSS:S:HP:"+
				GameData.guild_member[mem].g_card[0].status_hp_max+","+
				GameData.guild_member[mem].g_card[1].status_hp_max+","+
				GameData.guild_member[mem].g_card[2].status_hp_max+","+
				GameData.guild_member[mem].g_card[3].status_hp_max+","+
				GameData.guild_member[mem].g_card[4].status_hp_max+">";
		// stage_boss_id receives the same five ids as save_sp_boss_id_all.
		for (int nn=0; nn<5; nn++) {
			stage_boss_id[nn] = save_sp_boss_id_all[nn];
		}
		// ボスのBGMを指定
		int boss_bgm_id = 16;
		date_json_text += "<BOSS:BGM:"+boss_bgm_id+">";
		// ステージを1個のみとする
		int stage_max = 1;
		date_json_text += "<STAGE:MAX:"+stage_max+">";
		// 背景画像を上とあわせる
		date_json_text += "<STAGE:BG:"+text_code+".sec>";
		// ---------------------------------------------------------------------------------------
		// スクロールスピード
		// ---------------------------------------------------------------------------------------
		int add_speed = 3;
		date_json_text += "<STAGE:SPEED:"+add_speed+">";
		int boss_move_speed = 1;
		date_json_text += "<STAGE:MINLV:"+boss_move_speed+">";
		// MINLV and MAXLV are both given the same value.
		date_json_text += "<STAGE:MAXLV:"+boss_move_speed+">";
		if (DataManager.getInt("ev_vs_power")==1) {
			// パワー高い
			date_json_text += "<STAGE:AILV:4>";
			date_json_text += "<STAGE:AILV:BOSS:4>";
		} else {
			// 通常パワー
			date_json_text += "<STAGE:AILV:5>";
			date_json_text += "<STAGE:AILV:BOSS:5>";
		}
		int exp_rate = 0;
		date_json_text += "<STAGE:EXP:"+exp_rate+">";
		// ---------------------------------------------------------------------------------------
		// 死んだあとのリトライが何回出来るか
		// ---------------------------------------------------------------------------------------
		int retry_max = 0;
		date_json_text += "<STAGE:RETRY:"+retry_max+">";
		int card_ba;
		card_ba = 100;
		int card_bd;
		card_bd = 100;
		int card_bi;
		card_bi = 100;
		int card_bh;
		card_bh = 100;
		date_json_text += "<E1:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E1:ID:1,0>";
		date_json_text += "<E2:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E2:ID:1,0>";
		date_json_text += "<E3:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E3:ID:1>";
		date_json_text += "<BOSS:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		// イベントボスのステータス
		int ev_atk = DatabaseCard.status_atk * GameData.savedata_guild_rank + 100;
		int ev_def = DatabaseCard.status_def + 100;
		int ev_int = DatabaseCard.status_int * 2 + 100;
		DebugLog.e("* Event Boss Status -> atk:"+ev_atk+",def:"+ev_def+",int:"+ev_int);
		date_json_text += "<BOSS:STAT:"+GameData.savedata_guild_event_boss_hp_max+"/"
			+ev_atk+"/"+ev_def+"/"+ev_int+">";

		date_json_text += "<BOSS:PNG:NULL>";
		date_json_text += "<BOSS:SKILL:199>";
		// 特定のボスだけランダムスキルを変える
		if (save_gevent_boss_id==299 ||
				save_gevent_boss_id==212 ||
				save_gevent_boss_id==267) {
			date_json_text += "<BOSS:SKILL:RANDOM:103>";

		} else {
			date_json_text += "<BOSS:SKILL:RANDOM:199>";
		}
		date_json_text += "<BOSS:SKILL:DANGER:199>";
		date_json_text += "<GET:CARD:RANDOM:100>";
		date_json_text += "<GET:CARD:ID:"+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+">";

		date_json_text += "<AUTO:BG:LOOP:1>";

		date_json_text += "<BOSS:UP:DEF:2>";

		return date_json_text;
	}

	/**
	 * 用途：位置(x,y)から(toX,toY)への角度（度）
	 * @param x
	 * @param y
	 * @param toX
	 * @param toY
	 * @return
	 */
	public static float getAngleToPossition(float x, float y, float toX, float toY) {
		float angleRadian = 0F;
		// In screen coordinates y grows downward, so a target above the origin gives 90 and one
		// below gives 270. The same point on both axes also lands here and returns 90.
		if (toX ==x) {
			if (toY>y) {
				angleRadian = (float)(Math.PI/2*3);
			} else {
				angleRadian = (float)(Math.PI/2);
			}
		} else if (toY==y) {
			if (toX>x) {
				angleRadian = 0F;
			} else {
				angleRadian = (float)(Math.PI);
			}
		} else if (toX>x && toY<y) {
			// The abs() calls make each quadrant branch add or subtract a positive atan from its
			// base angle, 0, PI, PI or 2PI.
			angleRadian = (float) Math.atan(Math.abs((y - toY) / (toX - x)));
		} else if (toX<x && toY<y) {
			angleRadian = (float) (Math.PI - Math.atan(Math.abs((y - toY) / (toX - x))));
		} else if (toX<x && toY>y) {
			angleRadian = (float) (Math.PI + Math.atan(Math.abs((y - toY) / (toX - x))));
		} else {
			angleRadian = (float) (Math.PI*2 - Math.atan(Math.abs((y - toY) / (toX - x))));
		}
		// The result is in degrees in the range 0 to 360, counterclockwise on screen. For example,
		// (0,0) to (1,-1) gives 45 and (0,0) to (1,1) gives 315.
		return (float)(angleRadian * 180 / Math.PI);
	}

	/**
	 * ガチャ演出のイベントID決定用
	 */
	public static int resetGatyaEventID() {
		// When this roll is 0, the event id is drawn from a wide random range. Otherwise it is
		// picked from a fixed list.
		int game_end_chance = RandomManager.get(3);
		if (game_end_chance==0) {
			now_gatya_event_id = RandomManager.get(240) + 11;
		} else {
			int gr = RandomManager.get(7);
			if (gr==1) {
				int get_check = RandomManager.get(3);
				if (get_check==1) {
					now_gatya_event_id = 293;
				} else {
					now_gatya_event_id = 294;
				}
			} else if (gr==2) {
				now_gatya_event_id = 262;
			} else if (gr==3) {
				now_gatya_event_id = 265;
			} else if (gr==4) {
				now_gatya_event_id = 263;
			} else if (gr==5) {
				now_gatya_event_id = 220;
			} else {
				// A gr of 0 or 6 falls through to this second roll. Here any value other than 1, 2
				// or 3 gives 305.
				gr = RandomManager.get(4);
				if (gr==1) {
					now_gatya_event_id = 301;
				} else if (gr==2) {
					now_gatya_event_id = 303;
				} else if (gr==3) {
					now_gatya_event_id = 304;
				} else {
					now_gatya_event_id = 305;
				}
			}
		}
		// This guard makes any id outside 0 to 366 fall back to 1. All of the fixed ids above are
		// inside that range.
		if (now_gatya_event_id<0 || now_gatya_event_id>366) {
			now_gatya_event_id = 1;
		}
		return now_gatya_event_id;
	}

	// ---------------------------------------------------------------------
	// 用途：プレイヤー関連の状態をリセットする
	// ---------------------------------------------------------------------
	public static void resetStaticData() {
		player_now_power = 0;
		player_max_power = 1000;
		player_miss = 0;
		player_old_x = 0;
		player_old_y = 0;
		bg_image_now = 0;
		bg_image_old = 0;
		player_graze = 0;
		draw_talk_left = false;
		draw_talk_right = false;
	}

	/**
	 * 初期化
	 */
	public static void init() {
		DebugLog.i();
		// This runs before the player fields are reset. It also reseeds RandomManager.
		retryReset();
		// Unlike resetStaticData, init also resets searchNo and bg_scroll.
		searchNo = -1;
		player_now_power = 0;
		player_max_power = 1000;
		player_miss = 0;
		player_old_x = 0;
		player_old_y = 0;
		player_graze = 0;
		bg_image_now = 0;
		bg_image_old = 0;
		bg_scroll = 8;
		bg_scroll = bg_scroll - 168;
		// With these constants this works out to 8 - 168 = -160, which is below 338, so bg_scroll
		// always ends at 352. Only one 512 is added.
		if (bg_scroll< BG_ZERO_LINE) {
			bg_scroll = bg_scroll + 512;
		}
		DebugLog.e("StaticData [RESET]");
	}

	/**
	 * リトライでリセットされるデータ
	 */
	public static void retryReset() {
		battle_pos_id = 0;
		battle_end = 0;
		RandomManager.setSeed();
		game_over = false;
		time_stop = false;
	}

	/**
	 * 用途：2000を渡し、1100を返すなど
	 * @param id
	 * @return
	 */
	public static int checkSkillId1000(int id) {
		// Only one 900 is subtracted: 2000 gives 1100, 1000 gives 100 and 3000 gives 2100.
		if (id>=1000) {
			return id - 900;
		} else {
			return id;
		}
	}

	/**
	 * 特定のカードについて、現在のカードIDを確認する
	 * @param id
	 * @return
	 */
	public static boolean checkCardIsGetBefore(int id) {
		// Only these six ids reach checkNowCardId. Every other id returns false.
		return id==300? StaticData.checkNowCardId(id)
			 :id==333? StaticData.checkNowCardId(id)
			 :id==357? StaticData.checkNowCardId(id)
			 :id==362? StaticData.checkNowCardId(id)
			 :id==363? StaticData.checkNowCardId(id)
			 :id==366? StaticData.checkNowCardId(id)
			 :false;
	}

	/**
	 * ギルドで入手出来るカード
	 * @param id
	 * @return
	 */
	public static boolean checkCardGetByGuild(int id) {
		boolean flag = false;
		// This is true for every id up to 345, including zero and negative ids, and also for 354.
		if (id<=345) {
			flag = true;
		} else {
			if (id==354) {
				flag = true;
			}
		}
		return flag;
	}

	public static int getTebureX(boolean is_player) {
		int result = 0;
		if (GameData.savedata_random_shot==false) {
			result = 0;
		} else {
			// The value is scaled by 6 for the player and by 12 otherwise. It is 0 whenever
			// savedata_random_shot is off.
			int ten = RandomManager.get(21) - 10;
			if (is_player) {
				result = ten * 6;
			} else {
				result = ten * 12;
			}
		}
		return result;
	}

	public static int getTebureY(boolean is_player) {
		int result = 0;
		if (GameData.savedata_random_shot==false) {
			result = 0;
		} else {
			if (is_player) {
				// This is a fixed offset with no randomness, positive for the player and negative
				// otherwise.
				result = 96;
			} else {
				result = -96;
			}
		}
		return result;
	}

	public static boolean insideRect(int px, int py, int min_x, int min_y, int w, int h) {
		boolean result = false;
		// The edges are excluded, and a w or h of 0 or less always gives false.
		if (min_x<px && px<min_x+w && min_y<py && py<min_y+h) {
			result = true;
		}
		return result;
	}

	public static boolean insideRectRaw(int px, int py, int x1, int y1, int x2, int y2) {
		// If x2 <= x1 or y2 <= y1, the width or height is not positive, so the result is false.
		return insideRect(px, py, x1, y1, x2-x1, y2-y1);
	}

}
