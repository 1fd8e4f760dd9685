package jp.normelor.roid.game.trybit.library;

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

	static public boolean stage_drop_random = false;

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
	static public int battle_pos_id = 0;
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
	static public int battle_end = 0;

	static public int battle_p_pos_x = 0;

	static public boolean battle_p_wait = false;
	static public int battle_p_move = 0;
	static public int battle_target_enemy = 0;

	/**
	 * battle_drops, battle_drops_id, battle_drops_ok_color, backup_drops and bonus_drops_cnt are
	 * all 36 long. A cell index 0 to 35 fits every one of them.
	 */
	static public int battle_drops[] = new int[36];
	static public int battle_drops_id[] = new int[36];
	static public boolean battle_drop_anim_wait = false;

	static public int now_luna_time = 0;
	/**
	 * The colour arrays differ in length: 9 here and in bonus_color_cnt, 8 in battle_combo_color,
	 * and 10 in battle_color_c_up. An index that fits one of them may overrun another.
	 */
	static public boolean zenkesi_color[] = new boolean[9];
	static public boolean zenkesi_ok = false;

	static public int zenkesi_color_cnt = 0;
	static public int zenkesi_color_before = 0;
	static public int zenkesi_time = 0;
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
	static public int battle_p_combo[] = new int[5];
	static public int battle_e_combo[] = new int[5];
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

	static public int battle_p_heal[] = new int[5];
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
	static public int boss_auto_attack_skill_id = 0;
	static public int boss_auto_attack_skill_wait = 0;
	static public int boss_auto_attack_skill_wait_now = 0;
	static public boolean use_default_boss_image = false;	//デフォルトのボスイメージを使うかどうか

	/**
	 * Draw modes 0 to 2. Keep them distinct from each other.
	 */
	static public final int DRAWMODE_NORMAL = 0;
	static public final int DRAWMODE_PLUS = 1;
	static public final int DRAWMODE_SCREEN = 2;

	static public int battle_combo_color[] = new int[8];
	static public int battle_combo = 0;
	static public int battle_combo_color_now = 0;

	static public int enemy_next_xy = 0;

	static public int battle_shot_sound_wait = 0;

	static public int now_gensou_boss_id = 0;
	static public int now_gensou_boss_lv = 0;

	static public boolean battle_enemy_skill_wait = false;

	/**
	 * Motion IDs 0 to 4, where MOTION_ID_NULL is 0, the same as an int field's default.
	 */
	static public final int MOTION_ID_NULL = 0;
	static public final int MOTION_ID_DAMAGE = 1;
	static public final int MOTION_ID_DIE = 2;
	static public final int MOTION_ID_SKILL = 3;
	static public final int MOTION_ID_SKILL_NOT_JUMP = 4;

	static public boolean battle_draw_stop = false;
	static public boolean battle_sound_stop = false;
	/**
	 * The strings in this class start as "" rather than null.
	 */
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

	static public int active_skill_id = 0;
	static public int active_skill_player = 0;
	static public int active_skill_player_save = 0;
	static public int active_skill_enemy = 0;
	static public boolean active_now_enemy_attack = false;
	static public boolean active_now_player_attack = false;
	static public boolean skill_target = false;

	static public boolean skill_target_player[] = new boolean[5];
	static public boolean skill_target_enemy[] = new boolean[5];
	static public boolean skill_target_player_skill[] = new boolean[5];
	static public boolean skill_target_enemy_skill[] = new boolean[5];
	static public boolean skill_used_player[] = new boolean[5];
	static public boolean skill_used_enemy[] = new boolean[5];
	static public boolean hp0_skill_use_enemy[] = new boolean[5];

	static public boolean now_card_motion = false;

	static public int now_stage_turn_count = 0;

	static public boolean now_dialog_button_busy = false;
	static public boolean now_dialog_open = false;
	static public boolean now_news_open = false;

	static public boolean kill_user_flag = false;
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

	static public String save_file_name = "";
	static public String save_file_path = "";

	static public String stage_id_text = "";
	static public String stage_file_path = "";
	static public String stage_file_name = "";
	static public String stage_get_card_name = "";
	static public int stage_max = 0;
	static public int stage_now = 0;
	static public String stage_bg_name = "";
	static public int stage_min_lv = 0;
	static public int stage_max_lv = 0;
	static public int stage_bgm = 0;
	static public int stage_ai_lv = 0;
	static public int stage_ai_lv_normal = 0;
	static public int stage_ai_lv_boss = 0;
	static public int stage_exp = 0;
	static public int stage_get_stone = 0;
	/**
	 * Each enemy ID list holds 16 entries, while each lvup array holds 4. A count kept beside a
	 * 16-long array can only be used as an index up to 15.
	 */
	static public int stage_enemy1_id[] = new int[16];
	static public int stage_enemy1_lvup[] = new int[4];
	static public int stage_enemy1_id_max = 0;
	static public int stage_enemy2_id[] = new int[16];
	static public int stage_enemy2_lvup[] = new int[4];
	static public int stage_enemy2_id_max = 0;
	/**
	 * The third enemy group is a single ID, not a list like the first two.
	 */
	static public int stage_enemy3_id = 0;
	static public int stage_enemy3_lvup[] = new int[4];
	static public int stage_enemy3_id_max = 0;
	/**
	 * stage_boss_id holds 5 IDs, but stage_boss_lvup holds only 4 values.
	 */
	static public int stage_boss_id[] = new int[5];
	static public int stage_boss_lvup[] = new int[4];
	static public int stage_boss_count = 0;
	static public int stage_retry_now = 0;
	static public int stage_retry_max = 0;
	static public int stage_retry_stone = 0;
	static public String stage_boss_name = "";
	static public int stage_boss_status[] = new int[4];
	static public int stage_boss_skill = 0;
	static public int stage_boss_skill_random = 0;
	static public int stage_boss_skill_danger = 0;
	static public int stage_boss_color[] = new int[5];
	static public int hande_boss_atkup = 0;
	static public int hande_boss_defup = 0;
	static public int hande_zako_atkup = 0;
	static public int hande_zako_defup = 0;
	static public int hande_scoreup = 0;
	static public int stage_bgm_boss = 0;
	static public int stage_bgm_exboss = 0;
	static public int stage_boss_skill_reset[] = new int[5];
	static public int stage_exboss_count = 0;
	static public int stage_exboss_floor = 0;
	static public String stage_exboss_name = "";
	static public int stage_exboss_status[] = new int[4];
	static public int stage_exboss_skill = 0;
	static public int stage_exboss_skill_random = 0;
	static public int stage_exboss_skill_danger = 0;
	static public int stage_exboss_color = 0;
	static public int stage_exboss_exist = 0;
	static public int stage_exboss_id = 0;
	static public int stage_exboss_get = 0;
	static public int stage_get_card_id = 0;
	static public int stage_drop_card_random = 0;
	static public int stage_drop_card_list[] = new int[10];
	static public int stage_drop_rare_id = 0;
	static public int stage_drop_default_id = 0;

	/**
	 * Each _old and current pair keeps an earlier and a latest value of the same total side by
	 * side.
	 */
	public static int count_player_total_clear = 0;	//このクリア回数
	public static int count_player_total_turn_old = 0;	//最大ターン
	public static int count_player_total_turn = 0;	//このクリアしたターン
	public static int count_player_total_stone_old = 0;	//石
	public static int count_player_total_stone = 0;	//石
	public static int count_player_total_drop_old = 0;	//最大数
	public static int count_player_total_drop = 0;	//最大数
	public static int count_player_total_combo_old = 0;	//コンボ
	public static int count_player_total_combo = 0;	//コンボ
	public static int count_player_total_score_old = 0;	//スコア
	public static int count_player_total_score = 0;	//スコア
	public static int count_player_total_p = 0;	//p

	static public int stage_file_lv = 0;

	public static int stage_ex_battle_now = 0;
	public static int battle_sp_text_time = 0;
	public static String battle_sp_text = "";
	public static int gatya_get_card_id = 0;

	public static boolean stage_boss_image_not_load = false;
	public static int now_sukima_id = 0;
	public static boolean now_sukima_stage_endless = false;
	public static int[] now_e_sub_color = new int[5];
	public static int[] now_p_sub_color = new int[5];
	public static int[] now_e_sub_combo = new int[5];
	public static int[] now_p_sub_combo = new int[5];

	public static String save_sp_stage_text = "";
	public static int save_sp_stage_lv = 0;
	public static int save_sp_party_cnt = 0;
	public static int save_gevent_boss_id = 0;
	public static int[] save_sp_boss_id_all = new int[5];
	public static int[] this_boss_hp = new int[5];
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
	public static int save_sp_boss_plus_lv = 0;
	public static int save_sp_boss_plus_skill = 0;
	public static int save_sp_boss_escape = 0;
	public static int save_sp_now_drop_card_id = 0;
	public static int save_final_stage_drop_card_id = 0;

	public static int item_sound_off = 0;

	/**
	 * A 512x512 background is 32 px wider than the 480 screen, but shorter than the 800 screen
	 * height.
	 */
	static public final int BG_SIZE_MAX_X = 512;
	static public final int BG_SIZE_MAX_Y = 512;

	static public boolean guild_event_battle = false;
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
	public static int player_miss = 0;
	public static float player_old_x = 0;
	public static float player_old_y = 0;

	static public int bg_image_now = 0;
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
}
