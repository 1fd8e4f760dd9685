/*
 * Holds the program's shared constants: string keys that name stored game, user, record, guild,
 * ranking, quest and option values; int codes for dialogs, dialog buttons, events, map
 * transitions, activities and colors; and numeric caps and costs. The class has no methods and no
 * state beyond public static final fields, so other classes read the fields straight through the
 * class name. Every field except SAVE_SD_PATH and SAVE_CARD_PATH is a compile-time constant, so
 * Java copies its value into each class that reads it. After editing one of those values, the
 * reading classes must be recompiled or they keep the old value.
 */
package jp.normelor.roid.game.trybit.data;

import java.io.File;

/**
 * Every member is static, so nothing here depends on an instance being created.
 */
public class StaticValues {
	//変数
	//GAMEログ用
	public static final String KEY_GAME_FLAG = "game_flag";
	public static final String KEY_GAME_INT = "game_int";
	public static final String KEY_GAME_PARTY = "party_data";
	public static final String KEY_GAME_PARTY_IMAGE = "party_image";
	public static final String KEY_GAME_ITEM = "game_item";
	public static final String KEY_GAME_EFFECT_IMAGE = "effect_image";

	//ダイアログ種別
	//選択ボタン数(NULLは無し、OTHERは選択外処理)
	public static final int DIALOG_ID_ERROR1 = 0;
	public static final int DIALOG_ID_SELECT1 = 1;
	public static final int DIALOG_ID_SELECT2 = 2;
	public static final int DIALOG_ID_SELECT3 = 3;
	public static final int DIALOG_ID_CARD1 = 4;
	public static final int DIALOG_ID_CARD2 = 5;
	public static final int DIALOG_ID_CARD3 = 6;
	public static final int DIALOG_ID_GUILD1 = 7;
	public static final int DIALOG_ID_GUILD2 = 8;
	public static final int DIALOG_ID_GUILD3 = 9;
	public static final int DIALOG_ID_OPTION1 = 10;
	public static final int DIALOG_ID_SELECT2_RED = 11;
	public static final int DIALOG_ID_SELECT4 = 11;
	public static final int DIALOG_ID_EVENT1 = 12;
	public static final int DIALOG_ID_EVENT2 = 13;
	public static final int DIALOG_ID_EVENT3 = 14;
	
	//ダイアログ種別ボタン指定
	public static final int DIALOG_BUTTON_NULL = 0;
	public static final int DIALOG_BUTTON_LEFT = 1;
	public static final int DIALOG_BUTTON_CENTER = 2;
	public static final int DIALOG_BUTTON_RIGHT = 3;
	public static final int DIALOG_BUTTON_OTHER = 4;
	
	//ゲームイベント
	public static final int GEVENT_NULL = 0;
	public static final int GEVENT_BOSS = 1;
	public static final int GEVENT_P = 2;
	public static final int GEVENT_VS = 3;
	
	//MAP移動種別(画面移動処理)
	public static final int MAP_BLACK_OUT = 1;
	public static final int MAP_BLACK_IN = 2;
	public static final int MAP_SLIDE_IN = 3;
	public static final int MAP_MOVE_BLACK_OUT = 11;
	public static final int MAP_MOVE_BLACK_IN = 12;
	public static final int MAP_MOVE_IMMEDIATE = 14;
	
	//ダイアログ結果フラグ
	public static final String DIALOG_FLAG_OFF = "FLAG_X";
	public static final String DIALOG_FLAG_ON = "FLAG_ON";
	
	//データキー
	public static final String DATA_GAME_LV = "dt_01";
	public static final String DATA_BGM_ID = "dt_02";
	public static final String DATA_CLEAR_SCORE = "dt_03";
	public static final String DATA_SAVE_COUNT = "dt_04";
	public static final String DATA_KILL_ENEMY = "dt_05";
	public static final String DATA_TOTAL_TURN = "dt_06";
	public static final String DATA_LAST_BUY_DAY = "dt_07";
	public static final String DATA_LAST_BUY_NOW = "dt_08";
	public static final String DATA_LAST_LOGIN_DAY = "dt_09";
	public static final String DATA_NOW_MAP = "b_01";
	public static final String DATA_NOW_YOKO = "b_02";
	
	public static final String DATA_USER_STONE_NOW = "ur_01";
	public static final String DATA_USER_STONE_SHOP = "ur_02";
	public static final String DATA_USER_STONE_TOTAL = "ur_03";
	public static final String DATA_USER_RANK = "ur_04";
	public static final String DATA_USER_EXP_NOW = "ur_05";
	public static final String DATA_USER_EXP_MAX = "ur_06";
	public static final String DATA_USER_POINT = "ur_07";
	public static final String DATA_USER_GOLD = "ur_08";
	public static final String DATA_USER_BT_WIN = "ur_09";
	public static final String DATA_USER_BT_LOSE = "ur_10";
	public static final String DATA_USER_CLEAR_CNT = "ur_c_cnt";
	public static final String DATA_USER_CNT_CLEAR_NOW = "ur_c_cnt_now";
	public static final String DATA_USER_CNT_CLEAR_MAX = "ur_c_cnt_max";
	public static final String DATA_USER_LAST_Q_NAME = "ur_q_last_n";
	public static final String DATA_USER_LAST_Q_KEY = "ur_q_last_k";
	public static final String DATA_USER_PANEL = "ur_panel";
	public static final String DATA_USER_RARE = "ur_rare";
	public static final String DATA_USER_SORT = "ur_sort";
	public static final String DATA_USER_PUZZLE_MODE = "ur_puzzle";
	public static final String DATA_USER_LV_DRAW = "ur_lvdraw";
	public static final String DATA_USER_RANDOM_SHOT = "ur_c_random_shot";
	public static final String DATA_USER_SP_POINT = "ur_sp_p";
	public static final String DATA_USER_MOVE_P = "ur_move_p";
	public static final String DATA_USER_TOKUDAI = "ur_tokudai";
	public static final String DATA_USER_RARE_CHECK = "ur_chk_rarex";
	public static final String DATA_USER_RENAME = "ur_rename";
	public static final String DATA_USER_GATYA_ANUM = "ur_gatyaanim";
	public static final String DATA_USER_CARD_INFO_OFF = "ur_c_info_off";
	public static final String DATA_USER_SCREEN_LAYOUT = "ur_layout";
	
	public static final String DATA_USER_ACTIVE_DECK = "ur_deck";
	public static final String DATA_USER_ACTIVE_CARD = "ur_active";
	
	public static final String DATA_SAVE_EXIST = "ex_01";
	public static final String DATA_WINDOW_X = "a_01";
	public static final String DATA_WINDOW_Y = "a_02";
	public static final String DATA_SCROL_P = "scr_01";
	public static final String DATA_SCROL_Y = "scr_02";
	
	public static final String DATA_NOW_QUEST = "qt_02";
	public static final String DATA_NOW_ZIP = "qt_01";
	public static final String DATA_DECK_CARD = "cd_01";
	public static final String DATA_CARD_BOX = "cd_02";
	
	public static final String ZUKAN_DATA_EXIST = "zukan_ok";
	public static final String ZUKAN_PAGE_NOW = "zukan_now";
	public static final String ZUKAN_PAGE_MAX = "zukan_max";
	
	public static final String DATA_USER_CHECK1 = "ur_chk1";
	public static final String DATA_USER_CHECK2 = "ur_chk2";
	public static final String DATA_USER_CHECK3 = "ur_chk3";
	public static final String DATA_USER_CHECK4 = "ur_chk4";
	public static final String DATA_USER_CHECK5 = "ur_chk5";
	public static final String DATA_USER_CHECK6 = "ur_chk6";
	public static final String DATA_USER_CHECKX = "ur_chkx";
	
	/**
	 * Records come in first, second, third and XXX slots with an _F key for each, while only the
	 * first slot also has a _T key.
	 */
	public static final String RECORD_ID_OK = "recd_idok";
	public static final String RECORD_ID = "recd_id";
	public static final String RECORD_TXT = "recd_txt";
	public static final String RECORD_1ST = "recd_s1";
	public static final String RECORD_2ND = "recd_s2";
	public static final String RECORD_3RD = "recd_s3";
	public static final String RECORD_XXX = "recd_sx";
	public static final String RECORD_1ST_F = "recd_f01";
	public static final String RECORD_2ND_F = "recd_f02";
	public static final String RECORD_3RD_F = "recd_f03";
	public static final String RECORD_XXX_F = "recd_fxx";
	public static final String RECORD_1ST_T = "recd_turn1";
	
	public static final String DATA_EVENT_VS_COUNT = "ev_vs_cnt";
	public static final String DATA_EVENT_VS_POINT = "ev_vs_point";
	public static final String DATA_EVENT_VS_P1 = "ev_vs_p1";
	public static final String DATA_EVENT_VS_P2 = "ev_vs_p2";
	public static final String DATA_EVENT_VS_TOTAL = "ev_vs_total";
	public static final String DATA_EVENT_VS_NEXT = "ev_vs_next";
	public static final String DATA_EVENT_VS_POWER_NEXT = "ev_vs_power";
	public static final String DATA_EVENT_VS_POWER_WIN = "ev_vs_win";
	
	/**
	 * Keys 01 to 11 follow one "spN_sukima" pattern; SP_QUEST_99 does not, so code that builds
	 * these names from a number cannot produce it.
	 */
	public static final String SP_QUEST_01 = "sp1_sukima";
	public static final String SP_QUEST_02 = "sp2_sukima";
	public static final String SP_QUEST_03 = "sp3_sukima";
	public static final String SP_QUEST_04 = "sp4_sukima";
	public static final String SP_QUEST_05 = "sp5_sukima";
	public static final String SP_QUEST_06 = "sp6_sukima";
	public static final String SP_QUEST_07 = "sp7_sukima";
	public static final String SP_QUEST_08 = "sp8_sukima";
	public static final String SP_QUEST_09 = "sp9_sukima";
	public static final String SP_QUEST_10 = "sp10_sukima";
	public static final String SP_QUEST_11 = "sp11_sukima";
	public static final String SP_QUEST_99 = "first_only_quest";
	
	public static final String SP_QUEST_SEED_01 = "sp_seed_01";
	public static final String SP_QUEST_LAST_DAY_01 = "sp_last_day_01";
	public static final String SP_QUEST_STAGE_TEXT = "sp_stage_text_save";
	
	/**
	 * The version digits are written into the key text itself and are not taken from
	 * APP_NOW_VERSION, so a version change does not alter these keys.
	 */
	public static final String CARD_RENAME_SAVE = "zukan_flag_ver_500";
	public static final String CARD_RENAME_TEXT = "zukan_text_ver_500";
	
	public static final String BONUS_GET_COUNT = "sp_bonus_cnt";
	public static final String CHECK_SUM_NG = "sp_check_ng";
	
	public static final String DATA_GUILD = "cpo_guild_save";
	public static final String DATA_SAVE_EXIST_GUILD = "cqo_guild_pref";
	
	public static final String DATA_GUILD_MASTER_NAME = "guild_master_data";
	public static final String DATA_GUILD_MEMBER = "guild_member_data";
	public static final String DATA_GUILD_NEWS = "guild_news_log";
	public static final String DATA_GUILD_NOW_MEMBER = "guild_now_member";
	public static final String DATA_GUILD_MAX_MEMBER = "guild_max_member";
	public static final String DATA_GUILD_NOW_LV = "guild_now_lv";
	public static final String DATA_GUILD_VS = "guild_news_vs";
	
	public static final String RANK_DATA_INT = "on_data_int";
	public static final String RANK_DATA_TEXT = "on_data_text";
	public static final String RANK_CONNECT_COUNT = "on_data_con";
	public static final String RANK_DATA_EXIST = "on_ok";
	
	/**
	 * File.separator is not a compile-time constant, so this path is computed when the class
	 * initialises and not copied into readers. MAKER_SNAME is declared further down and is reached
	 * through the class name, because an unqualified forward reference in this initializer would
	 * not compile. With a slash separator the result is /sampledev/rpg/.
	 */
	public static final String SAVE_SD_PATH = File.separator + StaticValues.MAKER_SNAME + File.separator + "rpg" + File.separator;
	/**
	 * Built the same way as SAVE_SD_PATH, giving /sampledev/card/ with a slash separator; both
	 * paths start and end with a separator, so a folder name such as FOLDER_DATA can be appended
	 * without adding one.
	 */
	public static final String SAVE_CARD_PATH = File.separator + StaticValues.MAKER_SNAME + File.separator + "card" + File.separator;
	public static final String FOLDER_DATA = "data";
	public static final String FOLDER_DROP = "drop";
	public static final String FOLDER_BGM = "bgm";
	public static final String FOLDER_IMAGE = "image";
	public static final String FOLDER_CARD ="card";
	
	
	/**
	 * The base ends with a slash, so appending DL_ZIP_NAME to it needs no separator.
	 */
	public static final String DL_TARGET_PATH = "http://files.example/sampledev/";
	public static final String DL_ZIP_IN_FILE_JP = "download_jp.sec";
	public static final String DL_ZIP_IN_FILE_EN = "download_en.sec";
	public static final String DL_ZIP_NAME = "dlforoldrpg.zip";
	
	public static final String LAST_LOGIN_DATE_KEY = "app_last_login";
	public static final String EVENT_TRY_CNT_KEY = "event_quest_try_cnt";
	
	//定数
	public static final String DB_MAIN_COL1 = "item_col_1";
	public static final String DB_MAIN_COL2 = "item_col_2";
	public static final String DB_MAIN_COL3 = "item_col_3";
	public static final String DB_MAIN_COL4 = "item_col_4";
	public static final String DB_MAIN_COL5 = "item_col_5";
	public static final int ITEM_ZUKAN_LINE_MAX = 25;
	
	public static final String DB_NAME_FILE = "trybit_zukan_cqo";
	public static final String DB_NAME_TABLE = "item_table_item";
	
	public static final int MAX_DATA_LOADING = 600;
	public static final int MAX_BUY_STONE = 999;
	public static final int MAX_BUY_P = 999999;
	public static final int MAX_CARD_BOX = 420;
	public static final int MAX_DECK_CARD = 5;
	
	public static final int MAX_CARD_ID = 366;
	public static final int MAX_CARD_LV = 99;
	public static final int MAX_CARD_RARE1_LV = 200;
	public static final int MAX_CARD_RARE2_LV = 250;
	public static final int MAX_CARD_RARE3_LV = 300;
	public static final int MAX_CARD_RARE4_LV = 400;
	public static final int MAX_CARD_RARE5_LV = 500;
	public static final int MAX_CARD_RARE6_LV = 500;
	public static final int MAX_CARD_RARE7_LV = 550;
	public static final int MAX_CARD_RARE8_LV = 999;
	public static final int MAX_CARD_GOSEI_LV = 150;
	
	public static final int MAX_SKILL_LV = 5;
	public static final int MAX_SELECT_GOUSEI_CARD = 50;
	public static final int MAX_STAGE_DROP_CARD = 10;
	public static final int MAX_F_SP_QUEST_02 = 1000;
	
	public static final int MAX_GIFT_CARD = 3;
	public static final int MAX_GET_MAX = 5;
	
	public static final int GUILD_NEWS_LINE_MAX = 100;
	public static final int MAX_GUILD_ITEM_SHOP_MAX = 6;
	public static final int MAX_GUILD_ITEM_STOCK = 5;
	public static final int MAX_GUILD_PARAM = 1000;
	public static final int MAX_GUILD_MEMBER = 30;
	/**
	 * The largest cap here, 99999999, is about one twenty-first of Integer.MAX_VALUE (2147483647),
	 * so adding two capped values still fits in an int.
	 */
	public static final int MAX_GUILD_POINT = 99999999;
	public static final int MAX_GUILD_MEMBER_CARD = 10;
	public static final int GUILD_MEM_CARD = 1000000;
	
	/**
	 * Per-quest MAX_F_ limits exist for quest 02 and for quests 04 to 11; quests 01, 03 and 99
	 * have no such constant in this class.
	 */
	public static final int MAX_F_SP_QUEST_04 = 16;
	public static final int MAX_F_SP_QUEST_05 = 2;
	public static final int MAX_F_SP_QUEST_06 = 3;
	public static final int MAX_F_SP_QUEST_07 = 3;
	public static final int MAX_F_SP_QUEST_08 = 3;
	public static final int MAX_F_SP_QUEST_09 = 3;
	public static final int MAX_F_SP_QUEST_10 = 100;
	public static final int MAX_F_SP_QUEST_11 = 4;
	
	public static final int FIX_ENEMY_STATUS_Y = 7;
	/**
	 * Written as a shift, but 1 << 4 is simply 16 and remains a compile-time constant.
	 */
	public static final int MAX_STAGE_ENEMY_SEED = 1 << 4;
	
	public static final int RANK_TRY_ACCESS_LIMIT = 3;
	public static final int SUKIMA_03_EXIT_SCORE = 80000;
	
	public static final int BLACK_OUT_SPEED = 32;
	public static final int BLACK_IN_RESET = 255;
	
	public static final String BG_DECK = "bg_deck.png";
	public static final String BG_GUILD = "bg_guild.png";
	public static final String BG_LOAD = "bg_load.png";
	
	public static final String PREF_FILE_NAME = "toho_card_quest_offline";
	public static final String PREF_VERSION_CODE = "cqo_version_code";
	/**
	 * The digits in this key text match APP_NOW_VERSION (2720), but nothing ties them together:
	 * raising the version leaves this key unchanged.
	 */
	public static final String PREF_UPDATE_FLAG = "update_ver_2720";
	
	//マスターデータ年月日
	public static final int EVENT_DATE_START = 20160401;
	public static final int EVENT_DATE_END = 20160430;
	
	//追加プレイ回数
	public static final int EVENT_TRY_MAX = 5;
	public static final int EVENT_TRY_VER_UP_PLUS = 0;
	
	//その他
	public static final int ONLINE_RANK_MAX = 15;
	
	/**
	 * ACTIVITY_ID_NULL is 0, the default of an unassigned int, so such a field reads as no
	 * activity.
	 */
	public static final int ACTIVITY_ID_NULL = 0;
	public static final int ACTIVITY_ID_TOP = 1;
	public static final int ACTIVITY_ID_CREDIT = 2;
	public static final int ACTIVITY_ID_OPTION = 3;
	public static final int ACTIVITY_ID_HELP = 4;
	
	/**
	 * Width and height match the 480*320 base noted on APP_SCREEN_BASE_SIZE, with 320 as the
	 * shorter side.
	 */
	public static final int APP_DEFAULT_X = 320;
	public static final int APP_DEFAULT_Y = 480;
	
	public static final int MAX_DROP_TOUCH_TIME = 510;
	
	/**
	 * MAX_P_POSX is the only negative value in the class.
	 */
	public static final int MAX_P_POSX = -88;
	public static final int MAX_P_POSY = 342;
	
	/**
	 * GATYA_STONE_10 is exactly ten times GATYA_STONE (10 × 5 = 50), and GATYA_STONE_RARE is three
	 * times that (3 × 50 = 150).
	 */
	public static final int GATYA_STONE = 5;
	public static final int GATYA_STONE_10 = 50;
	public static final int GATYA_STONE_RARE = 150;
	
	/**
	 * Ten option keys run from o_01 to o_10 in order.
	 */
	public static final String OPTION_SE = "o_01";
	public static final String OPTION_BGM = "o_02";
	public static final String OPTION_LV = "o_03";
	public static final String OPTION_WIDE = "o_04";
	public static final String OPTION_FULL = "o_05";
	public static final String OPTION_SILENT = "o_06";
	public static final String OPTION_NO_DIALOG = "o_07";
	public static final String OPTION_ITEM = "o_08";
	public static final String OPTION_SPEED = "o_09";
	public static final String OPTION_RETRY = "o_10";
	
	/**
	 * Colors run from 0 to 8 with COLOR_NULL at 0, so an unassigned int element of a color array
	 * reads as COLOR_NULL.
	 */
	public static final int COLOR_NULL = 0;
	public static final int COLOR_B = 1;
	public static final int COLOR_R = 2;
	public static final int COLOR_Y = 3;
	public static final int COLOR_G = 4;
	public static final int COLOR_P = 5;
	public static final int COLOR_W = 6;
	public static final int COLOR_N = 7;
	public static final int COLOR_X = 8;
	
	/**
	 * As a constant variable it is set before the two save paths above are built, even though it
	 * is declared after them.
	 */
	public static final String MAKER_SNAME = "sampledev";
	
	public static final String APP_FULL_NAME = "東方カードクエストオフライン ver.27.2";
	/**
	 * APP_FULL_NAME carries its own version text and is not built from this number, so the two
	 * change independently.
	 */
	public static final int APP_NOW_VERSION = 2720;
	
	public static final int APP_SCREEN_BASE_SIZE = 320;//480*320
}
