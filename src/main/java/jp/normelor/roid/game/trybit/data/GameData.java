/*
 * Holds the game's shared state in static fields and the routines that persist, derive and display
 * it. That state is the 420-slot card box, six five-entry decks, settings, and the guild,
 * guild-member and point-shop data. dataInit must run first: it allocates the arrays and sets
 * system_gamedata_init. The staged dataSave, dataLoad, dataSaveGuild_NoComit and dataLoadGuild
 * check that flag, then are called again with each returned step number until it exceeds 100. New
 * cards are copied from the static DatabaseCard and DatabaseSkill fields, and the guild event
 * methods turn member stats and RandomManager draws into damage and score figures.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Every member is static, so each screen that touches game data reads and writes this single
 * shared copy.
 */
public class GameData {
	
	//------------------------------------------------------------------------------------------------------
	// SYSTEM & DATA INIT
	//------------------------------------------------------------------------------------------------------

	public static StatusMember[] guild_member;				// ギルドメンバー
	/**
	 * Sized to 30 by dataInit, the same as guild_member, so an index valid for one is valid for
	 * the other.
	 */
	public static int[] sort_member;						// ギルドメンバー並び替え用
	
	/**
	 * Set by dataInit before its reset and load calls. dataReset does nothing while it is false,
	 * and the staged save and load methods return 101, so a caller's "<= 100" loop stops at once.
	 */
	public static boolean system_gamedata_init = false;		// GameDataの初期化処理実行確認
	public static boolean sd_card_exist = false;			// SDカード存在確認	
	public static boolean update_flag = false;				// データ更新フラグON
	public static boolean bgm_continue = false;				// 戦闘中BGM継続
	public static int system_error_id = 0;					// エラーメッセージを表示	
	public static int now_loading_card_max = 0;
	/**
	 * Cleared by dataReset along with the save fields.
	 */
	public static int stat_id = 0;							// カードステータス用
	/**
	 * Computed by resetStatXY from the screen width; see the ranges there.
	 */
	public static int stat_x = 0;							// ステータス表示サイズ(横)
	public static int stat_y = 0;							// ステータス表示サイズ(縦)
	
	public static int now_app_version = 0;					// アップデート用
	public static int max_app_version = 0;					// アップデート用
	
	public static int gift_send_member = 0;
	public static int member_send_id = 0;
	public static int member_send_card = 0;

	public static int event_score_now = 0;					// イベントスコア計算用
	public static boolean deck_change_load = false;			// デッキ画面からあるキャラクターを選択されたので一時的に切り替え
	
	public static boolean gousei_sound_skip = false;		// 合成時の効果音スキップ
	public static boolean now_quest_clear_or_save = false;	// クエストクリア時のセーブ実行確認
	public static boolean clear_count_ok = false;			// クリア回数増加実行確認
	public static boolean pzdr_touch_now = false;			// パズルスキップ
	public static boolean pzdr_can_not_touch = false;		// パズルスキップ	
	/**
	 * These puzzle-skip values are cleared by dataReset, while the pzdr_bonus_ values below are
	 * left as they are.
	 */
	public static int pzdr_start = 0;						// パズルスキップ
	public static int pzdr_now = 0;							// パズルスキップ
	public static int pzdr_change_drop = 0;					// パズルスキップ
	public static int pzdr_cnt_combo = 0;					// パズルスキップ
	public static int pzdr_bonus_color = 0;					// パズルボーナス
	public static int pzdr_bonus_combo = 0;					// パズルボーナス
	public static int pzdr_bonus_time = 0;					// パズルボーナス
	public static int pzdr_bonus_combo_cnt = 0;				// パズルボーナス
	public static int pzdr_bonus_combo_now = 0;				// パズルボーナス
	public static int pzdr_bonus_combo_max = 0;				// パズルボーナス
	

    // 【 ストーリー 】
	public static boolean day1_quest_now = false;			// 王都チュートリアルスキップ処理用

	
	
	//------------------------------------------------------------------------------------------------------
	// データセーブ項目
	//------------------------------------------------------------------------------------------------------
	
	public static int savedata_save_success = 0;			// 現在のセーブ進行値
	public static int savedata_stone = 0;					// 所持マナ
	public static int savedata_buy_shop_stone = 0;			// 現在のショップ購入マナ
	public static int savedata_buy_shop_total = 0;			// 累計のショップ購入マナ 	
	public static int savedata_user_point = 0;				// プレイヤーの経験値
	public static int savedata_sp_point = 0;				// プレイヤーの加算ポイント
	public static int savedata_now_active_card = 0;			// 現在アクティブカード
	public static int savedata_now_sort_type = 0;			// 現在選択ソートタイプ
	public static int savedata_panel_type = 0;				// 現在選択パネルタイプ
	public static int savedata_get_next_rare = 0;			// 次の確率指定ガチャレア
	/**
	 * When false, getCardName and getCardText look up a stored name per card ID through
	 * DataManager; when true they show the bare card ID.
	 */
	public static boolean savedata_zukan_name_not_use = false;	// 埋め込み図鑑を使うかのフラグ
	public static boolean savedata_lv_draw_now = false;			// LVの現在表示状態
	public static boolean savedata_gatya_anim_off = false;	// ガチャアニメオフ
	public static boolean savedata_stage_move_p = false;	// ステージ本文などの移動
	public static boolean savedata_puzzle_change = false;	// パズルを強制的に変える
	public static boolean savedata_tokudaidan = false;		// 特大ターンセーブフラグ	
	public static int savedata_now_active_deck = 0;			// 現在アクティブデッキ
	public static int savedata_now_screen_layout = 0;		// 現在選択レイアウト
	public static boolean savedata_clear_count = false;		// クリア回数表示
	public static boolean savedata_card_info_off = false;	// カード情報
	public static boolean savedata_random_shot = false;		// 背景のランダム表示	
	public static int savedata_cnt_quest_clear = 0;			// ゲーム開始からのクリア回数
	public static int savedata_max_quest_clear = 0;			// ゲーム開始からの最大同時クリア数
	public static String savedata_last_quest_name = "";		// 最後にプレイしたクエストの名称
	public static String savedata_last_quest_key = "";		// 最後にプレイしたクエストのキー	
	/**
	 * The first dataSave step persists these six counters under "ur_chk1" to "ur_chk6", in this
	 * order.
	 */
	public static int save_data_cnt_bonus_gatya = 0;		// ボーナスガチャ回数
	public static int save_data_cnt_down_grade = 0;			// ダウングレード回数
	public static int save_data_cnt_import = 0;				// インポート回数
	public static int save_data_cnt_export = 0;				// エクスポート回数
	public static int save_data_now_ver = 0;				// 今のバージョン
	public static int save_data_max_ver = 0;				// 最高のバージョン	
	/**
	 * The guild values below are zeroed by dataResetGuild. dataSaveGuild_NoComit stores level and
	 * member counts under fixed keys and the rest under numbered "cpo_guild_save_" keys from 100
	 * and from 200.
	 */
	public static int savedata_guild_rank = 0;				// ギルド ランク
	public static int savedata_guild_lv = 0;				// ギルド レベル
	public static int savedata_guild_member_now = 0;		// ギルド 人員
	/**
	 * Loops over guild_member stop at this count, so it must not exceed the 30 entries dataInit
	 * allocates.
	 */
	public static int savedata_guild_member_max = 0;		// ギルド 参加上限
	public static int savedata_guild_now_gp = 0;			// ギルド 貢献度
	public static int savedata_guild_next_gp = 0;			// ギルド 昇格貢献度
	public static int savedata_guild_total_bp = 0;			// ギルド 累計戦歴
	public static int savedata_guild_time_return = 0;		// ギルド プレイ期間
	public static int savedata_guild_time_first = 0;		// ギルド 初回時
	public static int savedata_guild_time_now = 0;			// ギルド 最新更新時
	public static int savedata_guild_time_last = 0;			// ギルド 最終更新時
	public static int savedata_guild_cnt_member_kill = 0;	// ギルド 殲滅記録
	public static int savedata_guild_cnt_member_in = 0;		// ギルド 勧誘記録
	public static int savedata_guild_cnt_member_out = 0;	// ギルド 離脱記録
	public static int savedata_guild_cnt_event_win = 0;		// ギルド 勝利数
	public static int savedata_guild_cnt_event_lose = 0;	// ギルド 敗北数
	public static int savedata_guild_event_type = 0;		// ギルド イベント種類
	public static int savedata_guild_event_time_now = 0;	// ギルド イベント時間
	public static int savedata_guild_event_time_max = 0;	// ギルド イベント最大時間
	/**
	 * joinEventBoss loads this card ID into DatabaseCard to read the boss colour.
	 */
	public static int savedata_guild_event_boss_id = 0;		// ギルド 敵ボスID
	/**
	 * joinEventBoss can add a share of this value to the damage for high-ranked members.
	 */
	public static int savedata_guild_event_boss_hp_now = 0;	// ギルド 敵ボスHP
	public static int savedata_guild_event_boss_hp_max = 0;	// ギルド 敵ボスMAXHP
	public static int savedata_guild_event_boss_stage = 0;	// ギルド 敵ステージ
	/**
	 * Five-entry history kept by getGuildItem, newest at index 0. Type 1 holds a card ID in the
	 * matching id entry, 3 an amount capped at 999, and 2 anything else.
	 */
	public static int[] savedata_guild_item_type = null;	// ギルド交換
	public static int[] savedata_guild_item_id = null;		// ギルド交換
	/**
	 * Six point-shop slots filled by resetGuildPointShop. The value -1 marks a slot to be refilled
	 * on the next non-forced reset, and any value of 0 or below makes getPointShopText show the
	 * sold-out label.
	 */
	public static int[] savedata_guild_shop_card_id = null;	// ギルドポイントショップ	
	public static int savedata_last_buy_day = 0;			// 最後にマナ購入した日付
	public static int savedata_last_buy_now = 0;			// 最後にマナ購入した時間
	/**
	 * resetGuildPointShop tests this value modulo 100 against 9 to choose a special first slot.
	 */
	public static int savedata_last_login_day = 0;			// 最後に設定した日付
	public static int savedata_scroll_pos = 0;				// ホームの縦スクロール位置
	/**
	 * A slot counts as free while its exist flag is false, which is how getNewCard picks the first
	 * empty one. dataSave and dataLoad move the box in ten chunks of 42 slots.
	 */
	public static StatusCard[] savedata_card = null;		// 手持ちカードを値で管理する			
	/**
	 * Six decks of five entries, stored under the keys "cd_01_<i>" and "cd_01_<d>_<i>"; dataInit
	 * and dataReset zero them.
	 */
	public static int[] savedata_deck_data = null;			// デッキ情報
	public static int[] savedata_deck_data1 = null;			// デッキ情報
	public static int[] savedata_deck_data2 = null;			// デッキ情報
	public static int[] savedata_deck_data3 = null;			// デッキ情報
	public static int[] savedata_deck_data4 = null;			// デッキ情報
	public static int[] savedata_deck_data5 = null;			// デッキ情報
	
	//------------------------------------------------------------------------------------------------------
	// DATA INIT
	//------------------------------------------------------------------------------------------------------

	
	public static void dataInit(boolean guildreset) {
		
		// Every container is allocated afresh, so calling this again discards all cards, decks and
		// members held in memory. The sizes used here (420 cards, five-entry decks and item
		// records, 30 members, 6 shop slots) are the bounds the rest of the class loops to.
		savedata_card = new StatusCard[420]; 
		savedata_deck_data = new int[5];
		savedata_deck_data1 = new int[5];
		savedata_deck_data2 = new int[5];
		savedata_deck_data3 = new int[5];
		savedata_deck_data4 = new int[5];
		savedata_deck_data5 = new int[5];
		savedata_guild_item_type = new int[5];
		savedata_guild_item_id = new int[5];
		guild_member = new StatusMember[30];
		sort_member = new int[30];
		savedata_guild_shop_card_id = new int[6];
		
		for (int i = 0; i < 30; i++) {
			guild_member[i] = new StatusMember();
		}
		
		// Each card is constructed and then passed through resetAll, so every slot starts from its
		// reset state before any load.
		for (int i = 0; i < 420; i++) {
			savedata_card[i] = new StatusCard();
			savedata_card[i].resetAll();
		}
		for (int i = 0; i < 5; i++) {
			savedata_deck_data[i] = 0;
			savedata_deck_data1[i] = 0;
			savedata_deck_data2[i] = 0;
			savedata_deck_data3[i] = 0;
			savedata_deck_data4[i] = 0;
			savedata_deck_data5[i] = 0;
		}
		// Must be set before the calls below. dataReset runs only when it is true, and dataLoad
		// and dataLoadGuild would otherwise return 101 at once, ending their loops without reading
		// anything.
		system_gamedata_init = true;
		
		// With guildreset false the freshly reset objects are kept and nothing is read from
		// storage.
		if (guildreset) {
			dataReset();
			dataResetGuild();
			
			// 段階処理が100を超えるまで読み込みを続ける
			int load;
			// Each call returns the next step. From 0 the player sequence is 0, 10, 20, 30 to 39,
			// 40, 100, and the result 101 ends the loop; the guild loop runs 0, 10, 20, 30, 100,
			// then 101.
			for (load = 0; load <= 100; load = dataLoad(load)) {}
			for (load = 0; load <= 100; load = dataLoadGuild(load)) {}
		}
		
		System.gc();
		DebugLog.e("Data Init", "*** GameData Created ***");
	}

	
	/**
	 * Returns in-memory progress to new-game values without reallocating: every card slot is
	 * reset, the decks, currency, settings and counters are zeroed, and the quest strings are
	 * emptied. Guild fields are left to dataResetGuild, and flags outside the save set, such as
	 * update_flag, bgm_continue and the pzdr_bonus_ values, are untouched. It is guarded by
	 * system_gamedata_init because the arrays it walks exist only after dataInit; an earlier call
	 * just logs. dataLoad's first step calls it.
	 */
	public static void dataReset() {
		//ゲーム中のパラメーターをリセットする
		if (system_gamedata_init) {
			savedata_save_success = 0;
			for (int i = 0; i < 420; i++) {
				savedata_card[i].resetAll();
			}
			for (int i = 0; i < 5; i++) {
				savedata_deck_data[i] = 0;
				savedata_deck_data1[i] = 0;
				savedata_deck_data2[i] = 0;
				savedata_deck_data3[i] = 0;
				savedata_deck_data4[i] = 0;
				savedata_deck_data5[i] = 0;
			}
			savedata_stone = 0;
			savedata_buy_shop_stone = 0;			
			savedata_buy_shop_total = 0;
			savedata_last_buy_day = 0;
			savedata_last_buy_now = 0;
			savedata_last_login_day = 0;
			savedata_scroll_pos = 0;
			savedata_sp_point = 0;
			savedata_user_point = 0;
			savedata_now_active_card = 0;
			savedata_now_active_deck = 0;
			savedata_now_screen_layout = 0;
			savedata_cnt_quest_clear = 0;
			savedata_max_quest_clear = 0;
			savedata_last_quest_name = "";
			savedata_last_quest_key = "";
			savedata_now_sort_type = 0;
			savedata_panel_type = 0;
			savedata_get_next_rare = 0;
			savedata_zukan_name_not_use = false;
			savedata_lv_draw_now = false;
			savedata_gatya_anim_off = false;
			savedata_stage_move_p = false;
			savedata_puzzle_change = false;
			savedata_clear_count = false;
			savedata_card_info_off = false;
			savedata_random_shot = false;
			clear_count_ok = false;
			savedata_tokudaidan = false;
			save_data_cnt_bonus_gatya = 0;
			save_data_cnt_down_grade = 0;
			save_data_cnt_import = 0;
			save_data_cnt_export = 0;
			save_data_now_ver = 0;
			save_data_max_ver = 0;
			now_loading_card_max = 0;
			stat_id = 0;
			now_quest_clear_or_save = false;		
			pzdr_start = 0;
			pzdr_now = 0;
			pzdr_change_drop = 0;
			pzdr_cnt_combo = 0;
			pzdr_touch_now = false;
			
		} else {
			DebugLog.e("Reset Error", "*** GameData Not Init! ***");
		}
	}
	
	
	/**
	 * Zeroes every guild scalar, both guild item arrays and the six shop slots, and calls resetAll
	 * on all 30 members. It has no system_gamedata_init check, so it must follow dataInit: before
	 * that the arrays are null and indexing them throws a NullPointerException. dataLoadGuild's
	 * first step calls it before reading.
	 */
	public static void dataResetGuild() {
		
			savedata_guild_lv = 0;
			savedata_guild_member_now = 0;
			savedata_guild_member_max = 0;
			savedata_guild_now_gp = 0;
			savedata_guild_next_gp = 0;
			savedata_guild_rank = 0;
			savedata_guild_total_bp = 0;
			savedata_guild_time_return = 0;
			savedata_guild_time_first = 0;
			savedata_guild_time_now = 0;
			savedata_guild_time_last = 0;
			savedata_guild_cnt_member_kill = 0;
			savedata_guild_cnt_member_in = 0;
			savedata_guild_cnt_member_out = 0;
			savedata_guild_cnt_event_win = 0;
			savedata_guild_cnt_event_lose = 0;
			savedata_guild_event_type = 0;
			savedata_guild_event_time_now = 0;
			savedata_guild_event_time_max = 0;
			savedata_guild_event_boss_id = 0;
			savedata_guild_event_boss_hp_now = 0;
			savedata_guild_event_boss_hp_max = 0;
			savedata_guild_event_boss_stage = 0;
			for (int i = 0; i < 5; i++) {
				savedata_guild_item_type[i] = 0;
				savedata_guild_item_id[i] = 0;
			}		
			for (int i = 0; i < 6; i++) {
				savedata_guild_shop_card_id[i] = 0;
			}		
			for (int i = 0; i < 30; i++) {
				guild_member[i].resetAll();
			}		
	}
	
	
	/**
	 * Writes the guild record one step per call: pass 0, then each returned value, until it
	 * exceeds 100. savedata_save_success carries the position between calls, so this must not
	 * interleave with dataSave, dataLoad or dataLoadGuild, which share that counter.
	 * "cqo_guild_pref" is set to 1 at the start and to 100 only in the last step, so a run that
	 * stops part way leaves it at 1. Any step number without a case only increments the counter.
	 */
	public static int dataSaveGuild_NoComit(int now) {
		
		if (system_gamedata_init == false) {
			DebugLog.e("Save Error", "*** GameData Not Init! ***");
			return 101;
		}
		int data_now = 0;
		
		switch (now) {
		case 0:
			DataManager.setReg("cqo_guild_pref", 1);
			DebugLog.e("dataSave()", "=== SAVE START ===");
			savedata_save_success = 0;
			DataManager.setReg("guild_now_lv", savedata_guild_lv);
			DataManager.setReg("guild_now_member", savedata_guild_member_now);
			DataManager.setReg("guild_max_member", savedata_guild_member_max);
			// Set to 9 and not 10 because the increment after the switch adds one, so this step
			// returns 10.
			savedata_save_success = 9;
			break;
			
		// The assignment order here defines the numbered keys and must match the order in
		// dataLoadGuild's step 10 exactly.
		case 10:
			data_now = 100;
			int data_max_100 = 9;
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_rank);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_now_gp);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_next_gp);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_total_bp);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_time_return);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_time_first);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_time_now);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_time_last);
			data_now++;
			// The counter arrives at 10, so adding 9 plus the final increment returns 20; this
			// relies on the counter equalling now on entry.
			savedata_save_success += data_max_100;
			break;
			
		// Keys run upward from "cpo_guild_save_200", in the same order that dataLoadGuild reads
		// them.
		case 20:
			data_now = 200;
			int data_max_200 = 9;
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_cnt_member_kill);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_cnt_member_in);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_cnt_member_out);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_cnt_event_win);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_cnt_event_lose);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_type);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_time_now);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_time_max);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_boss_id);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_boss_hp_now);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_boss_hp_max);
			DataManager.setReg("cpo_guild_save_" + (data_now++), savedata_guild_event_boss_stage);
			data_now++;
			savedata_save_success += data_max_200;
			break;
	
		// Item history and shop slots use indexed keys. Setting 99 makes the next call the closing
		// step 100.
		case 30:
			for (int i = 0; i < 5; i++) {
				DataManager.setReg("cpo_guild_save_ITEM_" + i, savedata_guild_item_type[i]);
				DataManager.setReg("cpo_guild_save_ITEM_ID_" + i, savedata_guild_item_id[i]);
			}
			for (int i = 0; i < 6; i++) {
				DataManager.setReg("cpo_guild_save_ITEM_SHOP_" + i, savedata_guild_shop_card_id[i]);
			}
			savedata_save_success = 99;
			break;
		
		// The marker becomes 100 only here, after every earlier step, and the returned 101 stops
		// the caller's loop.
		case 100:			
			DataManager.setReg("cqo_guild_pref", 100);
			DebugLog.e("dataSaveGuild()", "=== SAVE SUCCESS ===");
			break;
		
		default: break;
		}
		savedata_save_success++;
		return savedata_save_success;
	}
	
	
	/**
	 * Reads the guild record back using the same step numbers, keys and order as
	 * dataSaveGuild_NoComit. The first step clears all guild state with dataResetGuild, so member
	 * records come out reset and are not filled by these steps. Only the three fixed-key reads
	 * pass a default of 0. Returns 101 without reading if dataInit has not run.
	 */
	public static int dataLoadGuild(int now) {
		
		if (system_gamedata_init == false) {
			DebugLog.e("Load Error", "*** GameData Not Init! ***");
			return 101;
		}
		int data_now = 0;
		
		switch (now) {
		case 0:
			DebugLog.e("dataLoadGuild()", "=== LOAD START ===");
			dataResetGuild();
			savedata_save_success = 0;
			savedata_guild_lv = DataManager.getInt("guild_now_lv", 0);
			savedata_guild_member_now = DataManager.getInt("guild_now_member", 0);
			savedata_guild_member_max = DataManager.getInt("guild_max_member", 0);
			// As in the save, 9 plus the final increment returns 10, so the next call is step 10.
			savedata_save_success = 9;
			
			break;
		case 10:
			data_now = 100;
			int data_max_100 = 9;
			savedata_guild_rank = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_now_gp = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_next_gp = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_total_bp = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_time_return = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_time_first = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_time_now = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_time_last = DataManager.getInt("cpo_guild_save_" + (data_now++));
			data_now++;
			savedata_save_success += data_max_100;
			break;
		case 20:
			data_now = 200;
			int data_max_200 = 9;
			savedata_guild_cnt_member_kill = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_cnt_member_in = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_cnt_member_out = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_cnt_event_win = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_cnt_event_lose = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_type = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_time_now = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_time_max = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_boss_id = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_boss_hp_now = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_boss_hp_max = DataManager.getInt("cpo_guild_save_" + (data_now++));
			savedata_guild_event_boss_stage = DataManager.getInt("cpo_guild_save_" + (data_now++));
			data_now++;
			savedata_save_success += data_max_200;
			break;
		case 30:
			for (int i = 0; i < 5; i++) {
				savedata_guild_item_type[i] = DataManager.getInt("cpo_guild_save_ITEM_" + i);
				savedata_guild_item_id[i] = DataManager.getInt("cpo_guild_save_ITEM_ID_" + i);
			}
			for (int i = 0; i < 6; i++) {
				savedata_guild_shop_card_id[i] = DataManager.getInt("cpo_guild_save_ITEM_SHOP_" + i);
			}
			// Jumps the counter so the next call is the closing step 100.
			savedata_save_success = 99;
			break;
		case 100: DebugLog.e("dataLoadGuild()", "=== LOAD SUCCESS ==="); break;
		default: break;
		}
		savedata_save_success++;
		return savedata_save_success;
	}	
	
	
	/**
	 * Rolls candidate card IDs for the six point-shop slots and decides which stored slots to
	 * replace. With force_reset every slot takes its new roll. Otherwise a stored value from 0 to
	 * 366 is kept and only values below 0 or above 366 are replaced, so a slot holding 0 survives
	 * but one marked -1 is refilled. Returns false when slots 0 to 4 sum to 0 or less, after
	 * turning each 0 among them into -1, so the next non-forced call refills them.
	 */
	public static boolean resetGuildPointShop(boolean force_reset) {
		
		RandomManager.setSeed();
		
		int put = 0;
		int now = 0;
		for (int i = 0; i < 6; i++) {
			switch(i) {
			case 0:
				// Slot 0 draws from a base of 201; a draw that lands exactly on 300 becomes 339.
				now = RandomManager.get(120) + 201;
				if (300 == now) now = 339;
				// When the last login day value ends in 09 (for example 509, since 509 % 100 ==
				// 9), slot 0 defaults to 256. It may instead offer 300, 335 or 339, depending on
				// the RARE_CARD_BUY_FIRST flag, a draw from RandomManager.get(3), and StaticData's
				// checkNowCardId or checkNowCardIdMAX results.
				if (savedata_last_login_day % 100 == 9) {
					now = 256;
					if (DataManager.getBoolean("RARE_CARD_BUY_FIRST") == false) {
						if (RandomManager.get(3) == 1) {
							if (StaticData.checkNowCardIdMAX(300) <= 1) now = 300;
						} else {
							if (StaticData.checkNowCardId(335) == false) now = 335;
						}
					} else {
						if (RandomManager.get(3) == 1) {						
							if (StaticData.checkNowCardId(339) == false) now = 339;
						} else {
							if (StaticData.checkNowCardId(300) == false) now = 300;
						}
					}				
				}
				break;
			
			// Slots 1 to 4 use successively lower bases, 111, 61, 11 and 1, each plus a
			// RandomManager draw.
			case 1: now = RandomManager.get(90) + 111; break;
			case 2: now = RandomManager.get(50) + 61; break;
			case 3: now = RandomManager.get(50) + 11; break;
			case 4: now = RandomManager.get(10) + 1; break;
			
			default:
				// Slot 5 keeps a positive stored ID unless forced; when empty or forced it is
				// rerolled and written directly below.
				if ((savedata_guild_shop_card_id[i] > 0) && (force_reset == false)) break;
				
				// Three-way choice: a draw of 1 gives 325, a draw of 2 gives 324, and anything
				// else gives 299.
				now = RandomManager.get(3);
				if (now == 1) {
					now = 325;
				} else if (now == 2) {
					now = 324;
				} else {
					now = 299;
				}
				savedata_guild_shop_card_id[i] = now;
				break;
			}

			// Clamps the roll to the 1 to 366 ID range that getPointShopPoint and getGuildItem
			// also accept.
			if (now < 1) now = 1;
			if (now > 366) now = 366;
			
			if (force_reset) {
				savedata_guild_shop_card_id[i] = now;
			} else {
				if ((savedata_guild_shop_card_id[i] < 0) ||
					(savedata_guild_shop_card_id[i] > 366)) {
					savedata_guild_shop_card_id[i] = now;
				}
			}
			// Only slots 0 to 4 count towards the emptiness test below.
			if (i < 5) put += savedata_guild_shop_card_id[i];
		}
		
		// Example: a fresh all-zero shop without force_reset keeps every 0 because 0 is in range.
		// put stays 0, slots 0 to 4 become -1 and false is returned; a second non-forced call sees
		// -1 < 0 and fills them.
		if (put <= 0) {
			
			for (int i = 0; i < 5; i++) {
				if (savedata_guild_shop_card_id[i] == 0) savedata_guild_shop_card_id[i] = -1;
			}
			return false;
		}
		return true;
	}
	
	
	/**
	 * Builds the label for shop slot id: the card name from getCardName, then "：", the price from
	 * getPointShopPoint and a full-width P. Returns the sold-out label for an id outside 0 to 5,
	 * for a slot of 0 or below (including the -1 marker), and for a card that
	 * StaticData.checkCardGetByGuild rejects.
	 */
	public static String getPointShopText(int id) {
		
		if (id < 0 || id >= 6) return "※品切れ";
		
		final int card_id = savedata_guild_shop_card_id[id];
		
		String t01 = "";
		if (0 <  card_id) {
			if (StaticData.checkCardGetByGuild(card_id) == true) {
				t01 = "：" + getPointShopPoint(id);
				t01 += "Ｐ";
			} else {
				return "※品切れ";
			}
		} else {
			return "※品切れ";
		}
		return getCardName(card_id) + t01;
	}
	
	
	/**
	 * Prices a shop slot. The base is id² / 2 + id, and rarity bonuses follow, read through
	 * DatabaseCard.getDataFromID, which overwrites the shared DatabaseCard fields. The ≥ tests
	 * stack, so a higher rarity collects every lower tier's bonus too. A tenth is then removed,
	 * and a list of specific IDs replaces the result outright. Returns 0 for a bad slot index or
	 * an ID outside 1 to 366.
	 */
	public static int getPointShopPoint(int id) {
		
		int point = 0;
		
		if (id < 0 || id >= 6) return point;
		
		final int card_id = savedata_guild_shop_card_id[id];
		
		if (card_id <= 0 || card_id > 366) return point;
		
		point = card_id;
		// Example: card 100 of rarity 3 gives 100 * 100 / 2 + 100 = 5100, plus 1500 for rarity 3 =
		// 6600, minus a tenth = 5940.
		point = point * point / 2 + card_id;
		DatabaseCard.getDataFromID(card_id);
		// Example: card 310 of rarity 8 gives a base of 48360. The tiers add 70000, 60000, 50000,
		// 22500 (rarity 5 or more with an ID above 250) and 3500, making 254360, and removing
		// 25436 leaves 228924.
		if (DatabaseCard.card_rare >= 8) {
			point += 35000;
			if (card_id > 300) point += 35000;
		}		
		if (DatabaseCard.card_rare >= 7) {
			point += 30000;
			if (card_id > 300) point += 30000;
		}		
		if (DatabaseCard.card_rare >= 6) {
			point += 25000;
			if (card_id > 300) point += 25000;
		}		
		if (DatabaseCard.card_rare >= 5) {
			point += 7500; 
			if (card_id > 250) point += 15000;
		}		
		if (DatabaseCard.card_rare >= 4) point += 3500;
		if (DatabaseCard.card_rare == 3) point += 1500;
		if (DatabaseCard.card_rare == 2) point += 500;
		if (DatabaseCard.card_rare <= 1) point += 10;
		if (point > 10) point -= point / 10;
		
		// These overrides run last, so they ignore rarity and the tenth discount. IDs 311 to 318
		// get a fixed price set by rarity, with 315 special-cased inside that block.
		if (card_id == 224) point = 514;
		if (card_id == 299) point = 51400;
		if (card_id == 324) point = 99999;
		if (card_id == 325) point = 4444;
		if (card_id == 220) point = 10000;
		if (card_id == 263) point = 10000;
		if (card_id >= 311 && card_id <= 318) {
			if (DatabaseCard.card_rare >= 6) {
				point = 100000;
			} else {
				point = 50000;
			}
			if (card_id == 315) point = 500000;
		}
		if (card_id == 300) point = 999999;
		if (card_id == 335) point = 3350000;
		if (card_id == 339) point = 333333;
		
		return point;
	}
	
	
	/**
	 * An index outside 0 to 5 is ignored without notice. card_id is stored unchecked, so a caller
	 * can store 0 or -1 to empty a slot.
	 */
	public static void setGuildPointShop(int id, int card_id) {
		
		if (id >= 0 && id < 6) savedata_guild_shop_card_id[id] = card_id;
	}
	

	/**
	 * Saves the player's data one step per call, with the same protocol as the guild save: start
	 * at 0, pass back each return value, and stop once it exceeds 100. The normal sequence is 0,
	 * 10, 20, 30 to 39, 40, 100. skip_lv 1 jumps from 20 to 40, skipping the card box; skip_lv 2
	 * jumps from 0 to 40, skipping the decks as well. "ex_01" is 1 from the start and becomes 100
	 * only in the last step, and saveDataExist treats anything below 100 as no save.
	 */
	public static int dataSave(int now, int skip_lv) {
		// ゲームのステータスを段階的に保存します。
		if (system_gamedata_init == false) {
			DebugLog.e("Save Error", "*** GameData Not Init! ***");
			return 101;
		}
		int data_now = 0;
		// Chunk size for the card box: ten steps of 42 cover all 420 slots.
		int data_end = 42; //大量処理部分
		
		switch (now) {
		case 0:
			DataManager.setInt("ex_01", 1);
			DebugLog.e("dataSave()", "=== SAVE START ===");
			savedata_save_success = 0;
			DataManager.setRegStart();			
			DataManager.setReg("ur_chk1", save_data_cnt_bonus_gatya);
			DataManager.setReg("ur_chk2", save_data_cnt_down_grade);
			DataManager.setReg("ur_chk3", save_data_cnt_import);
			DataManager.setReg("ur_chk4", save_data_cnt_export);
			DataManager.setReg("ur_chk5", save_data_now_ver);
			DataManager.setReg("ur_chk6", save_data_max_ver);
			DataManager.setReg("ur_q_last_n", savedata_last_quest_name);
			DataManager.setReg("ur_q_last_k", savedata_last_quest_key);
			DataManager.setRegEnd();
			// 9 plus the final increment returns 10; 39 plus it returns 40, going straight to the
			// step that writes general values.
			if (skip_lv == 2) {
				savedata_save_success = 39;
			} else {
				savedata_save_success = 9;
			}
			break;
			
		case 10:
			// Step 10 writes nothing and only moves the counter from 10 to 20.
			savedata_save_success += 9;
			break;
			
		case 20:
			DataManager.setRegStart();
			for (int i = 0; i < 5; i++) {
				DataManager.setReg("cd_01_" + i, savedata_deck_data[i]); // デッキ01
				DataManager.setReg("cd_01_1_" + i, savedata_deck_data1[i]);
				DataManager.setReg("cd_01_2_" + i, savedata_deck_data2[i]);
				DataManager.setReg("cd_01_3_" + i, savedata_deck_data3[i]);// デッキ04
				DataManager.setReg("cd_01_4_" + i, savedata_deck_data4[i]);	 
				DataManager.setReg("cd_01_5_" + i, savedata_deck_data5[i]);
			}
			DataManager.setRegEnd();
			// The counter is 20 on entry: adding 19 plus the increment gives 40, past the card
			// chunks, while adding 9 gives 30.
			if (skip_lv == 1) {
				savedata_save_success += 19; // 処理をスキップ
			} else {
				savedata_save_success += 9;
			}			
			break;
			
		case 30:
			// Step k, for k from 30 to 39, covers indices 42*(k-30) up to but not including
			// 42*(k-29): step 30 is 0 to 41, step 31 is 42 to 83, and step 39 is 378 to 419. The
			// counter is not changed inside, so the increment moves it from k to k+1.
			data_now = 42 - data_end; // 0以下
			data_end *= 1;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 31:
			data_now = 84 - data_end;
			data_end *= 2;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 32:
			data_now = 126 - data_end;
			data_end *= 3;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 33:
			data_now = 168 - data_end;
			data_end *= 4;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 34:
			data_now = 210 - data_end;
			data_end *= 5;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 35:
			data_now = 252 - data_end;
			data_end *= 6;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 36:
			data_now = 294 - data_end;
			data_end *= 7;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;			
			
		case 37:
			data_now = 336 - data_end;
			data_end *= 8;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 38:
			data_now = 378 - data_end;
			data_end *= 9;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		case 39:
			data_now = 420 - data_end;
			data_end *= 10;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].saveAll(i);
			}
			break;
			
		// Setting 99 makes the next call the closing step 100.
		case 40:
			DataManager.setRegStart();
			DataManager.setReg("ur_01", savedata_stone);
			DataManager.setReg("ur_active", savedata_now_active_card);
			DataManager.setReg("ur_deck", savedata_now_active_deck);
			DataManager.setReg("ur_layout", savedata_now_screen_layout);
			DataManager.setReg("ur_c_cnt_now", savedata_cnt_quest_clear);
			DataManager.setReg("ur_c_cnt_max", savedata_max_quest_clear);
			DataManager.setReg("ur_sort", savedata_now_sort_type);
			DataManager.setReg("ur_panel", savedata_panel_type);
			DataManager.setReg("ur_rare", savedata_get_next_rare);
			DataManager.setReg("ur_rename", savedata_zukan_name_not_use);
			DataManager.setReg("ur_lvdraw", savedata_lv_draw_now);
			DataManager.setReg("ur_gatyaanim", savedata_gatya_anim_off);
			DataManager.setReg("ur_move_p", savedata_stage_move_p);
			DataManager.setReg("ur_puzzle", savedata_puzzle_change);
			DataManager.setReg("ur_c_cnt", savedata_clear_count);
			DataManager.setReg("ur_c_info_off", savedata_card_info_off);
			DataManager.setReg("ur_c_random_shot", savedata_random_shot);			
			DataManager.setReg("ur_tokudai", savedata_tokudaidan);			
			DataManager.setReg("ur_07", savedata_user_point);
			DataManager.setReg("ur_sp_p", savedata_sp_point);
			DataManager.setReg("dt_07", savedata_last_buy_day);
			DataManager.setReg("dt_08", savedata_last_buy_now);
			DataManager.setReg("dt_09", savedata_last_login_day);
			DataManager.setReg("scr_01", savedata_scroll_pos);
			DataManager.setRegEnd();
			savedata_save_success = 99;
			break;
			
		// 拡張時、追加例
		case 50:
			savedata_save_success += 9;
			break;
			
		case 60:
			savedata_save_success += 9;
			break;
			
		case 70:
			savedata_save_success += 9;
			break;
			
		case 80:
			savedata_save_success += 9;
			break;
			
		case 90:
			savedata_save_success += 9;
			break;
			
		// Marks the save as complete, and the returned 101 ends the caller's loop.
		case 100:			
			DataManager.setReg("ex_01", 100);
			DebugLog.e("dataSave()", "=== SAVE SUCCESS ===");
			break;
		
		default: break;
		}
		savedata_save_success++;
		return savedata_save_success;
	}
	
	
	/**
	 * Reads the player's data back with the same step numbers and keys as dataSave: 0, 10, 20, 30
	 * to 39, 40, 100. There is no skip level, so every step runs. Step 0 calls dataReset first,
	 * which also zeroes the counter, so a caller must start at 0 to get consistent state. Returns
	 * 101 without reading if dataInit has not run.
	 */
	public static int dataLoad(int now) {
		// データの読み込みを段階的に行います。
		if (system_gamedata_init == false) {
			DebugLog.e("Load Error", "*** GameData.dataLoad Not Init! ***");
			return 101;
		}
		int data_now = 0;
		int data_end = 42; 
		
		switch (now) {
		case 0:
			dataReset();
			savedata_save_success = 0; 
			DebugLog.e("dataLoad()", "=== LOAD START ===");			
			save_data_cnt_bonus_gatya = DataManager.getInt("ur_chk1");
			save_data_cnt_down_grade = DataManager.getInt("ur_chk2");
			save_data_cnt_import = DataManager.getInt("ur_chk3");
			save_data_cnt_export = DataManager.getInt("ur_chk4");
			save_data_now_ver = DataManager.getInt("ur_chk5");
			save_data_max_ver = DataManager.getInt("ur_chk6");
			savedata_last_quest_name = DataManager.getString("ur_q_last_n");
			savedata_last_quest_key = DataManager.getString("ur_q_last_k");
			savedata_save_success = 9;
			break;
			
		case 10:
			savedata_save_success += 9;
			break;
			
		case 20:
			for (int i = 0; i < 5; i++) { 
				savedata_deck_data[i] = DataManager.getInt("cd_01_" + i);
				savedata_deck_data1[i] = DataManager.getInt("cd_01_1_" + i);
				savedata_deck_data2[i] = DataManager.getInt("cd_01_2_" + i);
				savedata_deck_data3[i] = DataManager.getInt("cd_01_3_" + i);
				savedata_deck_data4[i] = DataManager.getInt("cd_01_4_" + i);
				savedata_deck_data5[i] = DataManager.getInt("cd_01_5_" + i);
			}
			savedata_save_success += 9;
			break;
			
		case 30:
			// Same chunking as dataSave: step k loads slots 42*(k-30) to 42*(k-29)-1, with i
			// serving as both slot and key index for loadAll.
			data_now = 42 - data_end; // 0以下
			data_end *= 1;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 31:
			data_now = 84 - data_end;
			data_end *= 2;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 32:
			data_now = 126 - data_end;
			data_end *= 3;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 33:
			data_now = 168 - data_end;
			data_end *= 4;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
		
		case 34:
			data_now = 210 - data_end;
			data_end *= 5;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 35:
			data_now = 252 - data_end;
			data_end *= 6;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 36:
			data_now = 294 - data_end;
			data_end *= 7;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;		
			
		case 37:
			data_now = 336 - data_end;
			data_end *= 8;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 38:
			data_now = 378 - data_end;
			data_end *= 9;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
			
		case 39:
			data_now = 420 - data_end;
			data_end *= 10;
			for (int i = data_now; i < data_end; i++) {
				savedata_card[i].loadAll(i);
			}
			break;
		
		case 40:
			savedata_stone = DataManager.getInt("ur_01");
			savedata_buy_shop_stone = DataManager.getInt("ur_02");			
			savedata_buy_shop_total = DataManager.getInt("ur_03");	
			
			savedata_now_active_card = DataManager.getInt("ur_active");
			savedata_now_active_deck = DataManager.getInt("ur_deck");
			savedata_now_screen_layout = DataManager.getInt("ur_layout");
			savedata_cnt_quest_clear = DataManager.getInt("ur_c_cnt_now");
			savedata_max_quest_clear = DataManager.getInt("ur_c_cnt_max");
			savedata_now_sort_type = DataManager.getInt("ur_sort");
			savedata_panel_type = DataManager.getInt("ur_panel");
			savedata_get_next_rare = DataManager.getInt("ur_rare");
			savedata_zukan_name_not_use = DataManager.getBoolean("ur_rename");
			savedata_lv_draw_now = DataManager.getBoolean("ur_lvdraw");
			savedata_gatya_anim_off = DataManager.getBoolean("ur_gatyaanim");
			savedata_stage_move_p = DataManager.getBoolean("ur_move_p");
			savedata_puzzle_change = DataManager.getBoolean("ur_puzzle");
			savedata_clear_count = DataManager.getBoolean("ur_c_cnt");
			savedata_card_info_off = DataManager.getBoolean("ur_c_info_off");
			savedata_random_shot = DataManager.getBoolean("ur_c_random_shot");
			savedata_tokudaidan = DataManager.getBoolean("ur_tokudai");
			
			savedata_user_point = DataManager.getInt("ur_07");
			savedata_sp_point = DataManager.getInt("ur_sp_p");
			savedata_last_buy_day = DataManager.getInt("dt_07");
			savedata_last_buy_now = DataManager.getInt("dt_08");			
			savedata_last_login_day = DataManager.getInt("dt_09");
			savedata_scroll_pos = DataManager.getInt("scr_01");
			
			savedata_save_success = 99;
			break;
			
		// 拡張時、追加例
		case 50:
			savedata_save_success += 9;
			break;
			
		case 60:
			savedata_save_success += 9;
			break;
			
		case 70:
			savedata_save_success += 9;
			break;
			
		case 80:
			savedata_save_success += 9;
			break;
			
		case 90:
			savedata_save_success += 9;
			break;
			
		case 100:
			// The counter is forced to 100 here, so the increment returns 101 whatever its earlier
			// value was.
			savedata_save_success = 100;
			DebugLog.e("dataLoad()", "=== LOAD SUCCESS ===");
			break;
		
		default: break;
		}
		savedata_save_success++;
		return savedata_save_success;
	}
	

	/**
	 * Reports whether the last dataSave reached its final step: "ex_01" is 1 while a save is in
	 * progress and 100 once it finishes. The value read also overwrites savedata_save_success, so
	 * this belongs outside a staged save or load.
	 */
	public static boolean saveDataExist() {
		
		savedata_save_success = DataManager.getInt("ex_01");
		if (savedata_save_success < 100) {
			return false;
		} else {
			return true;
		}
	}
	

	public static boolean saveDataClear() {
		
		savedata_save_success = DataManager.getInt("ex_01");
		return false;
	}
	

	//------------------------------------------------------------------------------------------------------
	// GAME PROC
	//------------------------------------------------------------------------------------------------------
	

	public static int getNewCard(boolean db_reset) {
		
		// Returns -1 when DatabaseCard holds no staged card (card_id 0), leaving DatabaseCard
		// untouched on that path.
		int n = -1;
		if (DatabaseCard.card_id != 0) {
			// Picks the lowest free slot. If all 420 are in use, n stays -1 and the overload below
			// logs and returns -1, still clearing DatabaseCard.card_id when db_reset is true.
			for (int i = 0; i < 420; i++) {
				if (savedata_card[i].exist == false) {
					n = i;
					break;
				}
			}
			n = getNewCard(db_reset, n);
		} else {
			DebugLog.e("getNewCard()", "=== No Data ===");
		}
		return n;			
	}	
	

	/**
	 * Copies the card staged in DatabaseCard into slot n, first loading its skill into
	 * DatabaseSkill so the combo count and target can be copied too. Slot n is overwritten whether
	 * or not it is in use. HP and MP start at their maxima; status_exp_now, status_hukuzokusei,
	 * status_gousei_now and status_sex start at 0; exist is set last. An n outside 0 to 419 logs
	 * and yields -1. With db_reset, DatabaseCard.card_id is zeroed even on failure, so a later
	 * getNewCard(boolean) finds no staged card.
	 */
	public static int getNewCard(boolean db_reset, int n) {
		// DatabaseCardから情報を丸々移行します。
		DatabaseSkill.resetSkill(DatabaseCard.skill_id);
		if (n >= 0 && n < 420) {
			savedata_card[n].skill_turn_max = DatabaseSkill.waza_combo; // 特技コンボ数
			savedata_card[n].skill_turn_now = 0;
			savedata_card[n].skill_target = DatabaseSkill.waza_target; // 特技対象
			savedata_card[n].skill_id = DatabaseCard.skill_id; // 特技ID
			savedata_card[n].skill_lv_max = DatabaseCard.skill_lv_max;
			savedata_card[n].skill_lv_now = DatabaseCard.skill_lv_now;
			savedata_card[n].status_hukuzokusei = 0;
			savedata_card[n].status_gousei_now = 0;		
			savedata_card[n].status_plus = DatabaseCard.status_plus;
			savedata_card[n].status_sex = 0;
			savedata_card[n].status_target = DatabaseCard.status_target;
			savedata_card[n].status_int = DatabaseCard.status_int;
			savedata_card[n].status_def = DatabaseCard.status_def;
			savedata_card[n].status_atk = DatabaseCard.status_atk;
			savedata_card[n].status_exp_max = DatabaseCard.status_exp_max;
			savedata_card[n].status_exp_now = 0;
			savedata_card[n].status_mp_max = DatabaseCard.status_mp_max;
			savedata_card[n].status_mp_now = savedata_card[n].status_mp_max;
			savedata_card[n].status_hp_max = DatabaseCard.status_hp_max;
			savedata_card[n].status_hp_now = savedata_card[n].status_hp_max; // 作成時はHPと一致
			savedata_card[n].status_lv_max = DatabaseCard.status_lv_max;
			savedata_card[n].status_lv_now = DatabaseCard.status_lv_now;
			savedata_card[n].card_rare = DatabaseCard.card_rare;
			savedata_card[n].card_kakusei = DatabaseCard.card_get;
			savedata_card[n].card_type = DatabaseCard.card_type;
			savedata_card[n].card_zokusei = DatabaseCard.card_zokusei;
			savedata_card[n].card_color = DatabaseCard.card_color;
			savedata_card[n].card_id = DatabaseCard.card_id;
			savedata_card[n].image_id = DatabaseCard.image_id;
			savedata_card[n].exist = true;
		} else {
			DebugLog.e("getNewCard()", "=== No Card Box Space ? ===");
			n = -1;
		}
		if (db_reset == true) DatabaseCard.card_id = 0;
		return n;
	}
	

	/**
	 * Same copy as getNewCard, but into card n (0 to 9) of guild member id. card_kakusei is fixed
	 * at 1000, the value the text builders here test before listing an awakening skill. Only n is
	 * range-checked, so id must be a valid guild_member index. Nothing is returned and
	 * DatabaseCard is not cleared.
	 */
	public static void getNewCardForGuild(int n, int id) {
		// DatabaseCardから情報を丸々移行します。		
		DatabaseSkill.resetSkill(DatabaseCard.skill_id);
		if (n >= 0 && n < 10) {
			guild_member[id].g_card[n].skill_turn_max = DatabaseSkill.waza_combo; // 特技コンボ数
			guild_member[id].g_card[n].skill_turn_now = 0;
			guild_member[id].g_card[n].skill_target = DatabaseSkill.waza_target; // 特技対象
			guild_member[id].g_card[n].skill_id = DatabaseCard.skill_id; // 特技ID
			guild_member[id].g_card[n].skill_lv_max = DatabaseCard.skill_lv_max;
			guild_member[id].g_card[n].skill_lv_now = DatabaseCard.skill_lv_now;
			guild_member[id].g_card[n].status_hukuzokusei = 0;
			guild_member[id].g_card[n].status_gousei_now = 0;		
			guild_member[id].g_card[n].status_plus = DatabaseCard.status_plus;
			guild_member[id].g_card[n].status_sex = 0;
			guild_member[id].g_card[n].status_target = DatabaseCard.status_target;
			guild_member[id].g_card[n].status_int = DatabaseCard.status_int;
			guild_member[id].g_card[n].status_def = DatabaseCard.status_def;
			guild_member[id].g_card[n].status_atk = DatabaseCard.status_atk;
			guild_member[id].g_card[n].status_exp_max = DatabaseCard.status_exp_max;
			guild_member[id].g_card[n].status_exp_now = 0;
			guild_member[id].g_card[n].status_mp_max = DatabaseCard.status_mp_max;
			guild_member[id].g_card[n].status_mp_now = guild_member[id].g_card[n].status_mp_max;
			guild_member[id].g_card[n].status_hp_max = DatabaseCard.status_hp_max;
			guild_member[id].g_card[n].status_hp_now = guild_member[id].g_card[n].status_hp_max; // 作成時はHPと一致
			guild_member[id].g_card[n].status_lv_max = DatabaseCard.status_lv_max;
			guild_member[id].g_card[n].status_lv_now = DatabaseCard.status_lv_now;
			guild_member[id].g_card[n].card_rare = DatabaseCard.card_rare;
			guild_member[id].g_card[n].card_kakusei = 1000;
			guild_member[id].g_card[n].card_type = DatabaseCard.card_type;
			guild_member[id].g_card[n].card_zokusei = DatabaseCard.card_zokusei;
			guild_member[id].g_card[n].card_color = DatabaseCard.card_color;
			guild_member[id].g_card[n].card_id = DatabaseCard.card_id;
			guild_member[id].g_card[n].image_id = DatabaseCard.image_id;
			guild_member[id].g_card[n].exist = true;
		} else {
			DebugLog.e("getNewCard()", "=== No Card Box Space ? ===");
		}
	}
	
	
	/**
	 * EXP needed at level now_lv: the level times a band multiplier, plus an offset from level 100
	 * on. Examples: level 5 gives 5, 30 gives 90, 99 gives 495, 100 gives 600, 450 gives 3200, and
	 * 600 gives 4700. Levels of 0 or below fall in the first band and return themselves.
	 */
	public static int getNextLvUpExp(int now_lv) {
		
		int next = now_lv;
		if (now_lv < 10) { // LV1-9
			next = next * 1;
		} else if (now_lv < 25) { // LV10-24
			next = next * 2;
		} else if (now_lv < 50) { // LV25-49
			next = next * 3;
		} else if (now_lv < 75) { // LV50-74
			next = next * 4;
		} else if (now_lv < 100) { // LV75-99
			next = next * 5;
		} else if (now_lv < 150) { // LV100-149
			next = next * 5 + 100;
		} else if (now_lv < 200) { // LV150-199
			next = next * 5 + 200;
		} else if (now_lv < 300) { // LV200-299
			next = next * 5 + 300;
		} else if (now_lv < 400) { // LV300-399
			next = next * 5 + 400;
		} else if (now_lv < 500) { // LV400-499
			next = next * 6 + 500;
		} else { // LV500-
			next = next * 7 + 500;
		}
		DebugLog.e("NowLv(" + now_lv + ") Next=" + next);
		return next;
	}
	

	/**
	 * Applies one level's stat growth to savedata_card[id], in this order. First comes a gain
	 * fixed by card_type, then a random atk and HP gain while the level is 99 or less, then an HP
	 * gain by level band, a colour bonus, and a final bonus chosen by the stat total modulo 5.
	 * Type 8 gains stats below half its max level and HP from then on, and type 9 the reverse. The
	 * level itself is not changed here; the current status_lv_now selects the bands.
	 */
	public static void autoStatusUpNow(int id) {
		// カード単品のレベルアップ処理
		
		int num = 0;
		if (savedata_card[id].card_type == 1) {
			savedata_card[id].status_atk += 2;
		} else if (savedata_card[id].card_type == 2) {
			savedata_card[id].status_def += 2;
		} else if (savedata_card[id].card_type == 3) {
			savedata_card[id].status_int += 3;
		} else if (savedata_card[id].card_type == 4) {
			savedata_card[id].status_def++;
			savedata_card[id].status_int += 2;
		} else if (savedata_card[id].card_type == 5) {
			savedata_card[id].status_atk++;
			savedata_card[id].status_def++;
			savedata_card[id].status_int++;
		} else if (savedata_card[id].card_type == 6) {
			savedata_card[id].status_hp_max += 10;
		} else if (savedata_card[id].card_type == 7) {
			// Type 7 gets only this one adjustment, raising 999 max HP to 1000 when the card is at
			// level 999, and skips every other gain.
			if ((savedata_card[id].status_hp_max == 999) &&
				(savedata_card[id].status_lv_now == 999)) {
				savedata_card[id].status_hp_max = 1000; 
			}
			return;
		} else if (savedata_card[id].card_type == 8) {
			num = (int)(savedata_card[id].status_lv_max / 2);
			if (savedata_card[id].status_lv_now < num) {
				savedata_card[id].status_atk += 2;
				savedata_card[id].status_def += 2;
				savedata_card[id].status_int += 2;
			} else {
				savedata_card[id].status_hp_max += 5;
			}
		} else if (savedata_card[id].card_type == 9) {
			num = (int)(savedata_card[id].status_lv_max / 2);
			if (savedata_card[id].status_lv_now >= num) {
				savedata_card[id].status_atk += 2;
				savedata_card[id].status_def += 2;
				savedata_card[id].status_int += 2;
			} else {
				savedata_card[id].status_hp_max += 5;
			}
		} else {
			// Any other type, including 0, only logs here and still receives all the gains below.
			DebugLog.e("*** Error LvUp Type -> " + savedata_card[id].card_type);
		}
		
		//ランダム加算
		if (savedata_card[id].status_lv_now <= 99) {
			num = RandomManager.get(3) + 1;
			savedata_card[id].status_atk += num;
			num = RandomManager.get(5) + 1;
			savedata_card[id].status_hp_max += num;
		}
		
		//レベル帯による HP 自動加算
		if (savedata_card[id].status_lv_now < 10) { //LV1～9
			num = (RandomManager.get(3) + 1) * 3;
		} else if (savedata_card[id].status_lv_now < 50) { //LV10～49
			num = (RandomManager.get(4) + 2) * 4;
		} else if (savedata_card[id].status_lv_now < 100) { //LV50～99
			num = (RandomManager.get(5) + 3) * 5;
		} else if (savedata_card[id].status_lv_now < 200) { //LV100～199
			num = (RandomManager.get(3) + 2) * 1;
		} else if (savedata_card[id].status_lv_now < 300) {	//LV200～299
			num = (RandomManager.get(3) + 1) * 2;
		} else if (savedata_card[id].status_lv_now < 400) {	//LV300～399
			num = (RandomManager.get(3) + 1) * 1;
		} else if (savedata_card[id].status_lv_now < 500) {
			num = (RandomManager.get(2) + 1) * 1;
		} else { //LV500～
			num = (RandomManager.get(1) + 1) * 1;
		}
		savedata_card[id].status_hp_max += num;
		
		// Colours 1, 2 and 4 get def +1, atk +1 and int +2; every other colour gets 5 HP.
		if (savedata_card[id].card_color == 1) {
			savedata_card[id].status_def++; // 1
		} else if (savedata_card[id].card_color == 2) {
			savedata_card[id].status_atk++; // 1
		} else if (savedata_card[id].card_color == 4) {
			savedata_card[id].status_int += 2; // 2
		} else {
			savedata_card[id].status_hp_max += 5;
		}
		
		//== 個体値レベル加算に対する比率変動 ==//
		num = (savedata_card[id].status_hp_max +
				savedata_card[id].status_atk + 
				savedata_card[id].status_def +
				savedata_card[id].status_int) % 5;
		// Uses the totals after all the gains above. Example: HP 540 + atk 300 + def 200 + int 194
		// = 1234, and 1234 % 5 = 4, so int gains 3; a total divisible by 5 gets nothing.
		if (num > 0) {
			if (num == 1) savedata_card[id].status_hp_max += 5;
			if (num == 2) savedata_card[id].status_atk += 3;
			if (num == 3) savedata_card[id].status_def++;
			if (num == 4) savedata_card[id].status_int += 3;
		}
	}
	
	
	/**
	 * Same growth rules as autoStatusUpNow, applied to card id of guild member m. The one
	 * difference is that type 7 returns at once, with no level-999 HP adjustment. Neither index is
	 * range-checked.
	 */
	public static void autoStatusUpForGuild(int id, int m) {
		// ギルドメンバーのカード単品のレベルアップ処理
		
		int num = 0;
		if (guild_member[m].g_card[id].card_type == 1) {
			guild_member[m].g_card[id].status_atk += 2;
		} else if (guild_member[m].g_card[id].card_type == 2) {
			guild_member[m].g_card[id].status_def += 2;
		} else if (guild_member[m].g_card[id].card_type == 3) {
			guild_member[m].g_card[id].status_int += 3;
		} else if (guild_member[m].g_card[id].card_type == 4) {
			guild_member[m].g_card[id].status_def++;
			guild_member[m].g_card[id].status_int += 2;
		} else if (guild_member[m].g_card[id].card_type == 5) {
			guild_member[m].g_card[id].status_atk++;
			guild_member[m].g_card[id].status_def++;
			guild_member[m].g_card[id].status_int++;
		} else if (guild_member[m].g_card[id].card_type == 6) {
			guild_member[m].g_card[id].status_hp_max += 10;
		} else if (guild_member[m].g_card[id].card_type == 7) {
			return;
		} else if (guild_member[m].g_card[id].card_type == 8) {
			num = (int)(guild_member[m].g_card[id].status_lv_max / 2);
			if (guild_member[m].g_card[id].status_lv_now < num) {
				guild_member[m].g_card[id].status_atk += 2;
				guild_member[m].g_card[id].status_def += 2;
				guild_member[m].g_card[id].status_int += 2;
			} else {
				guild_member[m].g_card[id].status_hp_max += 5;
			}
		} else if (guild_member[m].g_card[id].card_type == 9) {
			num = (int)(guild_member[m].g_card[id].status_lv_max / 2);
			if (guild_member[m].g_card[id].status_lv_now >= num) {
				guild_member[m].g_card[id].status_atk += 2;
				guild_member[m].g_card[id].status_def += 2;
				guild_member[m].g_card[id].status_int += 2;
			} else {
				guild_member[m].g_card[id].status_hp_max += 5;
			}
		} else {
			DebugLog.e("*** Error LvUp Type -> " + guild_member[m].g_card[id].card_type);
		}
		
		//ランダム加算
		if (guild_member[m].g_card[id].status_lv_now <= 99) {
			num = RandomManager.get(3) + 1;
			guild_member[m].g_card[id].status_atk += num;
			num = RandomManager.get(5) + 1;
			guild_member[m].g_card[id].status_hp_max += num;
		}
		
		//レベル帯による HP 自動加算
		if (guild_member[m].g_card[id].status_lv_now < 10) { //LV1～9
			num = (RandomManager.get(3) + 1) * 3;
		} else if (guild_member[m].g_card[id].status_lv_now < 50) { //LV10～49
			num = (RandomManager.get(4) + 2) * 4;
		} else if (guild_member[m].g_card[id].status_lv_now < 100) { //LV50～99
			num = (RandomManager.get(5) + 3) * 5;
		} else if (guild_member[m].g_card[id].status_lv_now < 200) { //LV100～199
			num = (RandomManager.get(3) + 2) * 1;
		} else if (guild_member[m].g_card[id].status_lv_now < 300) {	//LV200～299
			num = (RandomManager.get(3) + 1) * 2;
		} else if (guild_member[m].g_card[id].status_lv_now < 400) {	//LV300～399
			num = (RandomManager.get(3) + 1) * 1;
		} else if (guild_member[m].g_card[id].status_lv_now < 500) {
			num = (RandomManager.get(2) + 1) * 1;
		} else { //LV500～
			num = (RandomManager.get(1) + 1) * 1;
		}
		guild_member[m].g_card[id].status_hp_max += num;
		
		if (guild_member[m].g_card[id].card_color == 1) {
			guild_member[m].g_card[id].status_def++; // 1
		} else if (guild_member[m].g_card[id].card_color == 2) {
			guild_member[m].g_card[id].status_atk++; // 1
		} else if (guild_member[m].g_card[id].card_color == 4) {
			guild_member[m].g_card[id].status_int += 2; // 2
		} else {
			guild_member[m].g_card[id].status_hp_max += 5;
		}
		
		//== 個体値レベル加算に対する比率変動 ==//
		num = (guild_member[m].g_card[id].status_hp_max +
				guild_member[m].g_card[id].status_atk + 
				guild_member[m].g_card[id].status_def +
				guild_member[m].g_card[id].status_int) % 5;
		if (num > 0) {
			if (num == 1) guild_member[m].g_card[id].status_hp_max += 5;
			if (num == 2) guild_member[m].g_card[id].status_atk += 3;
			if (num == 3) guild_member[m].g_card[id].status_def++;
			if (num == 4) guild_member[m].g_card[id].status_int += 3;
		}
	}	
	
	
	/**
	 * Builds newline-separated detail text for card slot id. It lists rarity, auto-target rule,
	 * growth type and max level, then the awakening skill and the skill block. The awakening skill
	 * appears only when card_kakusei is 1000 and DatabaseSpSkill reports an sp_id above 0. A
	 * negative id gives an empty string, and ids of 420 or more are not checked. The shared
	 * DatabaseSpSkill and DatabaseSkill fields are overwritten as a side effect.
	 */
	public static String getNewDialogCardText(int id) {
		
		String txt = "";
		
		if (id >= 0) {			
			// Rarities up to 5 print as digits; 8 prints as SS, 7 as S+, and any other value above
			// 5 as S.
			if (savedata_card[id].card_rare <= 5) {
				txt += "レア度：" + savedata_card[id].card_rare;
			} else {
				if (savedata_card[id].card_rare ==  8) {
					txt += "レア度：SS";
				} else if (savedata_card[id].card_rare ==  7) {
					txt += "レア度：S+";
				} else {
					txt += "レア度：S";
				}
			}		
			txt += "\n";
			switch (savedata_card[id].status_target) {
			case 1:
				txt += "自動照準：有利属性優先";
				break;
				
			case 2:
				txt += "自動照準：同色優先";
				break;
			
			case 3:
				txt += "自動照準：低体力優先";
				break;
				
			case 4:
				txt += "自動照準：高体力優先";
				break;
				
			case 5:
				txt += "自動照準：全体攻撃優先";
				break;
				
			case 6:
				txt += "自動照準：近距離優先";
				break;
				
			default:
				txt += "自動照準：ランダム";
				break;
			}
			
			txt += "\n";
			// Type 7 has no case of its own and shows under the default label, as does any
			// unlisted value.
			switch (savedata_card[id].card_type) {
			case 0:
				txt += "成長タイプ：普通";
				break;
				
			case 1:
				txt += "成長タイプ：攻撃";
				break;
				
			case 2:
				txt += "成長タイプ：防御";
				break;
				
			case 3:
				txt += "成長タイプ：回復";
				break;
				
			case 4:
				txt += "成長タイプ：守備";
				break;
				
			case 5:
				txt += "成長タイプ：万能";
				break;
				
			case 6:
				txt += "成長タイプ：体力";
				break;
				
			case 8:
				txt += "成長タイプ：早熟";
				break;
				
			case 9:
				txt += "成長タイプ：晩成";
				break;
				
			default:
				txt += "成長タイプ：特殊";
				break;
			}
			
			txt += "\n最大レベル：" + savedata_card[id].status_lv_max + "\n";
			if (savedata_card[id].card_kakusei == 1000) {
				DatabaseSpSkill.getSpSkillID(savedata_card[id].card_id);
				if (DatabaseSpSkill.sp_id > 0) {
					txt += "\n";
					txt += "覚醒スキル";
					txt += "\n";
					txt += "「" + DatabaseSpSkill.skill_name + "」";
					txt += "\n";
					txt += DatabaseSpSkill.getNowSkillRange();
					txt += "\n";
				}
			}
			if (savedata_card[id].skill_id > 0) {
				txt += "\n";
				DatabaseSkill.resetSkill(savedata_card[id].skill_id);
				txt += "特技番号：" + StaticData.checkSkillId1000(savedata_card[id].skill_id) + "番";
				txt += "\n";
				txt += "「" + DatabaseSkill.waza_text_name + "」";
				txt += "\n";
				// Proficiency reads as maximum, with the figures in brackets, when skill_lv_now
				// equals skill_lv_max; otherwise it reads now/max.
				if (savedata_card[id].skill_lv_now == savedata_card[id].skill_lv_max) {
					txt += "特技熟練度：最大 (" + savedata_card[id].skill_lv_now + "/" + 
												savedata_card[id].skill_lv_max + ")";
				} else {
					txt += "特技熟練度：" + savedata_card[id].skill_lv_now + "/" + 
											savedata_card[id].skill_lv_max;
				}
				txt += "\n";
				txt += "必要コンボ数：" + DatabaseSkill.getTotalCombo(savedata_card[id].skill_turn_max, savedata_card[id].skill_lv_now);
			} else {
				txt += "\n";
				txt += "特技無し";
			}
			
		}
		return txt;
	}
	

	/**
	 * Card summary for slot id. The first part shows level, name and stats. all_text changes the
	 * line layout and appends max level, rarity, auto-target, and the same awakening and skill
	 * blocks as getNewDialogCardText, without growth type. The name comes from DataManager's
	 * "zukan_text_ver_500_<cardId>" only when savedata_zukan_name_not_use is false and the
	 * matching flag is set; otherwise the card ID is shown. A negative id returns an empty string.
	 */
	public static String getCardText(int id, boolean all_text) {
		
		String txt = "";
	
		if (id >= 0) {
			
			String def_text = "防御:" + savedata_card[id].status_def;
			String int_text = "回復:" + savedata_card[id].status_int;
			// Card 300 shows ⑨ in place of its defence and recovery values, in every layout.
			if (savedata_card[id].card_id == 300) {
				def_text = "防御:⑨";
				int_text = "回復:⑨";				
			}
			
			if (savedata_zukan_name_not_use == false) {
				if (DataManager.getBoolean("zukan_flag_ver_500_" + savedata_card[id].card_id)) {
					if (all_text == false) {
						txt = "LV." + savedata_card[id].status_lv_now + " " +
								DataManager.getString("zukan_text_ver_500_" + savedata_card[id].card_id, "ID:" + savedata_card[id].card_id);
						txt += "\n";
						txt += "体力:" + savedata_card[id].status_hp_max + " " +
								"攻撃:" + savedata_card[id].status_atk + " " +
								def_text + " " + 
								int_text + " ";
					} else {
						txt = "LV." + savedata_card[id].status_lv_now + " " +
								DataManager.getString("zukan_text_ver_500_" + savedata_card[id].card_id, "ID:" + savedata_card[id].card_id);
						txt += "\n";
						txt += "体力:" + savedata_card[id].status_hp_max + " " +
								int_text + " ";
						txt += "\n";
						txt += "攻撃:" + savedata_card[id].status_atk + " " + 
								def_text + " ";
					}
				} else {
					txt = "ID:" + savedata_card[id].card_id + " " +
							"LV." + savedata_card[id].status_lv_now + " " +
							"HP:" + savedata_card[id].status_hp_max + " ";
					txt += "\n";
					txt += "攻撃:" + savedata_card[id].status_atk + " " +
							def_text + " " +
							int_text + " ";
				}
			} else {
				txt = "ID:" + savedata_card[id].card_id + " " +
						"LV." + savedata_card[id].status_lv_now + " " +
						"HP:" + savedata_card[id].status_hp_max + " ";
				txt += "\n";
				txt += "攻撃:" + savedata_card[id].status_atk + " " + 
						def_text + " " + 
						int_text + " ";
			}			
			
			if (all_text) {
				txt += "\n最大レベル：" + savedata_card[id].status_lv_max;
				if (savedata_card[id].card_rare <= 5) {
					txt += "\nレア度：" + savedata_card[id].card_rare;
				} else {
					if (savedata_card[id].card_rare ==  8) {
						txt += "\nレア度：SS";
					} else if (savedata_card[id].card_rare ==  7) {
						txt += "\nレア度：S+";
					} else {
						txt += "\nレア度：S";
					}
				}		
				txt += "\n";
				switch (savedata_card[id].status_target) {
				case 1:
					txt += "自動照準：有利属性優先";
					break;
					
				case 2:
					txt += "自動照準：同色優先";
					break;
				
				case 3:
					txt += "自動照準：低体力優先";
					break;
					
				case 4:
					txt += "自動照準：高体力優先";
					break;
					
				case 5:
					txt += "自動照準：全体攻撃優先";
					break;
					
				case 6:
					txt += "自動照準：近距離優先";
					break;
					
				default:
					txt += "自動照準：ランダム";
					break;
				}
				txt += "\n";
				if (savedata_card[id].card_kakusei == 1000) {
					DatabaseSpSkill.getSpSkillID(savedata_card[id].card_id);
					if (DatabaseSpSkill.sp_id > 0) {
						txt += "\n";
						txt += "覚醒スキル";
						txt += "\n";
						txt += "「" + DatabaseSpSkill.skill_name + "」";
						txt += "\n";
						txt += DatabaseSpSkill.getNowSkillRange();
						txt += "\n";
					}
				}
				if (savedata_card[id].skill_id > 0) {
					txt += "\n";
					DatabaseSkill.resetSkill(savedata_card[id].skill_id);
					txt += "特技番号：" + StaticData.checkSkillId1000(savedata_card[id].skill_id) + "番";
					txt += "\n";
					txt += "「" + DatabaseSkill.waza_text_name + "」";
					txt += "\n";
					if (savedata_card[id].skill_lv_now == savedata_card[id].skill_lv_max) {
						txt += "特技熟練度：最大 (" + savedata_card[id].skill_lv_now + "/" + 
													savedata_card[id].skill_lv_max + ")";
					} else {
						txt += "特技熟練度：" + savedata_card[id].skill_lv_now + "/" + 
												savedata_card[id].skill_lv_max;
					}
					txt += "\n";
					txt += "必要コンボ数：" + DatabaseSkill.getTotalCombo(savedata_card[id].skill_turn_max, savedata_card[id].skill_lv_now);
				} else {
					txt += "\n";
					txt += "特技無し";
				}
			}
		}
		return txt;
	}
	

	/**
	 * Defaults to the full text.
	 */
	public static String getCardText(int id) {
		
		return getCardText(id, true);
	}
	

	/**
	 * EXP granted when del_card is consumed into target_card, both given as slot indices. Card 324
	 * gives 0, and card 325 (or debug mode) a flat 4444, both skipping the cap. Otherwise the base
	 * is the consumed card's level plus 250 for the same card ID, 100 for the same colour, or 1
	 * otherwise; status_plus, rarity² * 10 and 10 are then added and the total is capped at 1000.
	 * Example: level 20, same colour, plus 5, rarity 3 gives 120 + 5 + 90 + 10 = 225.
	 */
	public static int getTotalEXP(int target_card, int del_card) {
		
		int tid = target_card; // 受取IDは全てテーブルIDを渡す
		int did = del_card; // 同上
		int exp = 0;
		if (savedata_card[did].card_id == 324) { 
			// 経験値無し
			exp = 0;
		} else if ((savedata_card[did].card_id == 325) || (StaticData.debug_mode)) {
			// 固定経験値
			exp = 4444;
		} else {
			if (tid >= 0 && did >= 0) {
				if (savedata_card[tid].card_id == savedata_card[did].card_id) {
					// 「同じカード」
					int i = savedata_card[did].status_lv_now * savedata_card[did].status_lv_now / 4;
					exp = savedata_card[did].status_lv_now + 250; 
				} else if (savedata_card[tid].card_color == savedata_card[did].card_color) {
					// 「同色カード」
					exp = savedata_card[did].status_lv_now + 100;
				} else {
					// 「異色カード」
					exp = savedata_card[did].status_lv_now + 1;
				}
				exp += savedata_card[did].status_plus; // プラスを加算
				exp = exp + (savedata_card[did].card_rare * savedata_card[did].card_rare * 10) + 10;
				if (exp > 1000) exp = 1000;
			}
		}
		return exp;
	}
	

	/**
	 * Takes a card ID, not a slot index. Returns the stored name when that ID's flag is set and
	 * savedata_zukan_name_not_use is false; otherwise returns "ID：" followed by the number.
	 */
	public static String getCardName(int id) {
		
		String tmp = "ID：" + id;
		if (savedata_zukan_name_not_use == false) {
        	if (DataManager.getBoolean("zukan_flag_ver_500_" + id)) {
        		tmp = DataManager.getString("zukan_text_ver_500_" + id, tmp);
        	}
		}
		return tmp;
	}

	
	/**
	 * Produces one guild event attack's damage against the boss in savedata_guild_event_boss_id.
	 * It reads the first five entries of g_card, so the array needs at least five, along with the
	 * member's rank, pazuru level and event history. The stat sums start at 1, and cards whose
	 * card_zokusei matches the attribute favoured against the boss colour add extra attack and HP.
	 * A chain of random multipliers, rerolls and reductions follows. Each isThisOK call draws
	 * afresh, so every check below is independent. DatabaseCard is overwritten by the boss lookup.
	 */
	public static int joinEventBoss(StatusCard[] g_card, int now_card_max, int g_lv_pazuru, int g_player_rank,
									int g_card_event_point, int g_card_event_cnt) {
		
		int attr = 0;
		DatabaseCard.getDataFromID(savedata_guild_event_boss_id);
		// ボスの色から有利属性を決める
		switch(DatabaseCard.card_color) {
		case 1:	attr = 4; break;
		case 2:	attr = 1; break;
		case 3:	attr = 5; break;
		case 4:	attr = 2; break;
		case 5:	attr = 3; break;
		}
		
		int atk = 1;
		int all_atk = 1;
		int all_lv = 1;
		int all_def = 1;
		int all_int = 1;
		int all_hp = 1;
		int all_rare = 1;
		
		int all = 0;
		for (int c = 0; c < 5; c++) {
			if (g_card[c].exist) {
				all++;
				all_rare += g_card[c].card_rare;
				all_atk += g_card[c].status_atk;
				all_lv += g_card[c].status_lv_now;
				all_def += g_card[c].status_def;
				all_int += g_card[c].status_int;
				// Each card adds hp_now * def / 100 * rarity to all_hp when that is positive; for
				// example 800 HP, 50 def and rarity 4 add 400 * 4 = 1600.
				int turn = g_card[c].status_hp_now * g_card[c].status_def / 100;
				turn *= g_card[c].card_rare;
				if (turn > 0) all_hp += turn;
				if (g_card[c].card_zokusei == attr) {
					atk += g_card[c].status_atk * g_card[c].card_rare;
					all_hp += g_card[c].status_hp_now;
				}
			}
		}
		
		int return_damage = (RandomManager.get(5) * all_def) +
							(RandomManager.get(3) * all_int) +
							(atk     + all_atk);				// 一定威力
		// When defence exceeds 100 and is below HP, this adds half of all_hp / (all_hp / all_def),
		// because the two subtractions cancel. Example: HP 1000 and def 300 give 1000 / 3 = 333,
		// so 166 is added. When defence is at least HP, half of all_hp is added instead.
		if (all_def > 100) {
			if (all_def < all_hp) {
				int turn = all_hp / all_def;
				if (turn > 0) {
					turn = all_hp / turn;
					turn = all_hp - turn;
					turn = all_hp - turn;
					if (turn > 0) return_damage += turn / 2;
				}
			} else {
				return_damage += all_hp / 2;
			}
		}
		
		// Multiplies the running damage by draw + 2, then possibly doubles it.
		int turn = RandomManager.get(5) + 1;
		if (turn > 0) {
			return_damage += turn * return_damage;
			if (RandomManager.get(2) == 1) return_damage *= 2;
		}
		
		// Rank bonus: rank² + 1000, times a draw bounded by the rank (or by 50 from rank 50 up),
		// sometimes halved; rank 20 gives 1400 * (draw + 1).
		if (g_player_rank > 0 && isThisOK(g_lv_pazuru)) {
			turn = g_player_rank * g_player_rank + 1000;
			if (g_player_rank < 50) {
				turn *= (RandomManager.get(g_player_rank) + 1);
			} else {
				turn *= (RandomManager.get(50) + 1);
			}
			if (RandomManager.get(2) == 1) turn /= 2;
			
			return_damage += turn;
			if (RandomManager.get(2) == 1) return_damage *= 2;
		}		
		
		return_damage += (RandomManager.get(3) + 1) * all_hp;
		
		turn = all_lv * all_rare;
		if (turn > 0) return_damage += turn;
		
		if (g_card_event_cnt > 0) {
			if (isThisOK(g_lv_pazuru)) {
				turn = (g_card_event_point + 1000) / 10;
				turn *= (RandomManager.get(3) + 1);
				return_damage += turn;
			}
		}
		
		// From 20000 up the damage is rerolled. Example: 57321 splits into 5 and 7321, giving (a
		// draw bounded by 5, plus 1) * 10000 + 7321 + a draw bounded by 7322. Values below 20000
		// are kept.
		int num1 = return_damage % 10000;
		int num2 = return_damage / 10000;
		if (num2 > 1) {
			return_damage = (RandomManager.get(num2) + 1) * 10000;
			return_damage = return_damage + RandomManager.get(num1 + 1) + num1;
		}
		
		// Cuts a tenth up to four times, depending on rank, when damage exceeds 100000 or a fresh
		// isThisOK fails. At rank 30: 100000 becomes 90000, then 81000, then 72900.
		if ((return_damage > 100000) || isThisOK(g_lv_pazuru) == false) {
			if (g_player_rank < 100) return_damage -= (return_damage / 10);			
			if (g_player_rank < 50) return_damage -= (return_damage / 10);
			if (g_player_rank < 10) return_damage -= (return_damage / 10);
			return_damage -= (return_damage / 10);
		}
		
		// With fewer than five cards and a failed fresh check, damage shrinks: four cards keep
		// half, three keep two thirds, two keep three quarters, and fewer keep a fifth.
		if (now_card_max < 5 && isThisOK(g_lv_pazuru) == false) {
			if (now_card_max == 4) {
				return_damage -= return_damage / 2;
			} else if (now_card_max == 3) {
				return_damage -= return_damage / 3;
			} else if (now_card_max == 2) {
				return_damage -= return_damage / 4;
			} else {
				return_damage /= 5;
			}
		}		
		
		// Ranks of 50 or more may add 1% of the boss's current HP times rank / 50, with the factor
		// fixed at 10 from rank 500. A boss at 500000 HP and rank 120 adds 5000 * 2 = 10000.
		if (g_player_rank >= 50 && isThisOK(g_lv_pazuru)) { 
			if (RandomManager.get(3) == 1) {
				turn = savedata_guild_event_boss_hp_now / 100;
				if (g_player_rank < 500) {
					turn *= (g_player_rank / 50);
				} else {
					turn *= 10;
				}
				return_damage += turn;
			}
		}
		
		// With at least three cards a rank-based multiplier applies, and then a further tenth is
		// added.
		if (isThisOK(g_lv_pazuru)) {
			if (now_card_max >= 3) {
				if (g_player_rank < 10) {
					turn = RandomManager.get(3) + 1;
				} else if (g_player_rank < 50) {
					turn = RandomManager.get(4) + 2;
				} else if (g_player_rank < 100) {
					turn = RandomManager.get(5) + 3;
				} else {
					turn = RandomManager.get(6) + 5;
				}
				if (turn > 0) return_damage *= turn;
			}
			
			return_damage += (return_damage / 10);
		}
		
		// Damage under 1000 has 500 plus a draw bounded by 500 added before the final random
		// add-on.
		if (return_damage < 1000) return_damage += (500 + (RandomManager.get(500)));
		
		return (return_damage + (RandomManager.get(500)));
	}
	
	/**
	 * Random check that favours a high lv_pazuru. t is lv_pazuru / 10 clamped to 1 to 100, and the
	 * result is whether RandomManager.get(100) falls below t. For example 350 gives t = 35; levels
	 * of 0 or below give 1, and 1000 or more give 100. Each call makes a new draw.
	 */
	public static boolean isThisOK(int lv_pazuru) {
		int t = lv_pazuru / 10;
		if (t <= 0) t = 1;
		if (t > 99) t = 100;
		if (RandomManager.get(100) < t) {
			return true;
		}
		return false;
	}

	/**
	 * Event score for one guild member's run. It starts from a quarter of g_card_event_point; ten
	 * rounds then each may add 100 + f * diff plus random extras, with lv (derived from rank) and
	 * isThisOK improving the odds. Later steps pull the result towards player_score: they halve
	 * large scores when player_score is low, reroll around half the score when it passes
	 * player_score or 1500, and reset it near player_score above 2500.
	 */
	public static int joinEventP(int g_lv_pazuru, int g_player_rank, int g_card_event_point, int g_card_event_cnt, int player_score) {
		
		int point = g_card_event_point / 4;		
		
		int lv = 0;
		// Rank to lv: rank 15 gives 27, 35 gives 42 and 100 gives 60. Ranks 41 to 45 give 49 and
		// 46 to 50 give 50, because (rank - 50) / 5 truncates towards zero. The result is then
		// clamped to 15 to 65.
		if (g_player_rank <= 10) {
			lv = g_player_rank + 10;
		} else if (g_player_rank <= 20) {
			lv = ((g_player_rank - 10) / 2) + 25;
		} else if (g_player_rank <= 30) {
			lv = (g_player_rank - 20) + 30;
		} else if (g_player_rank <= 40) {
			lv = ((g_player_rank - 30) / 2) + 40;
		} else {
			lv = ((g_player_rank - 50) / 5) + 50;
		}
		// Below 35, a draw of 1 from get(20) replaces lv with 30 plus a draw bounded by 35, before
		// the clamp.
		if (lv < 35 && RandomManager.get(20) == 1) lv = RandomManager.get(35) + 30;
		if (lv > 65) lv = 65;
		if (lv < 15) lv = 15;
		
		int num = 0;
		// diff is the per-round penalty. A passed check halves it, rounding up via (d + 1) / 2, so
		// 3 becomes 2, and it is then clamped to 1 to 5.
		int diff = RandomManager.get(3) + 1;
		if (isThisOK(g_lv_pazuru)) {
			diff = (diff + 1) / 2;
		}
		if (diff < 1) diff = 1;
		if (diff > 5) diff = 5;

		for (int f = 0; f < 10; f++) {
			
			// Round f's target num falls by f * diff, targets under 90 may be boosted, and the
			// round scores when a draw bounded by 50 + 4f is at most num.
			num = (RandomManager.get(lv) + 50) - (f * diff);
			if (num < 90) {
				if (f <= 5 && isThisOK(g_lv_pazuru)) num += lv;
				if (isThisOK(g_lv_pazuru)) num *= 2;
				if (num < 80) {
					if (isThisOK(g_lv_pazuru)) num += 15;
					if (RandomManager.get(4) == 1) num += 25;
				}
			}
			if (RandomManager.get((f * 4) + 50) <= num) {
				point = point + 100 + (f * diff);
				if (isThisOK(g_lv_pazuru)) point = RandomManager.get(lv) + point + 1;
				if (RandomManager.get(f + 1) == 1) point = RandomManager.get(100) + point + 10;
			}
		}
		
		if (isThisOK(g_lv_pazuru)) {
			point = RandomManager.get(100) + point + 1;
			if (g_card_event_cnt > 0) point = RandomManager.get(10) * g_card_event_cnt + point + 1;
			// A passed check with a score below both player_score and 1500 adds half the player
			// score plus a random amount.
			if (point < player_score && point < 1500) {
				point = RandomManager.get(lv + 100) + point + ((player_score) / 2) + 1;
			}			
		} else if (player_score < 1500 && point > 2000) {
			point /= 2;
		}
		if (player_score < 500 && point > 1000) point /= 2;
		if (player_score < 1000 && point > 1500) point /= 2;		
		if (point < 500 && RandomManager.get(2) == 1) point *= 2;
		
		// Scores above player_score or above 1500 are rerolled around half their value. Example:
		// 2000 gives num 1100, and below pazuru level 500 the result is 1100 plus a draw bounded
		// by 1100, plus 1.
		if (player_score < point || point > 1500) {
			num = (point / 2) + 100;
			if (g_lv_pazuru < 500) {
				point = num + (RandomManager.get(num) + 1);
			} else {
				point = (num / 2) + num + (RandomManager.get((num / 2)) + 1);
			}
		}
		
		if (point > 500 && point < 2000) {
			if (RandomManager.get(7) == 1)  {
				if (isThisOK(g_lv_pazuru)) {
					point = (RandomManager.get(10) * 100) + point - 150;
				}
			}
		}
		
		// Above 2500 and above player_score, the score is reset to player_score - 500, plus a
		// draw, plus the old score's last two digits.
		if (point > 2500 && player_score < point) {
			point = (player_score - 500) + (RandomManager.get(500) + 1) + (point % 100);
		}
		
		if (point < 1) point = 1;
		
		// Extra pass when a draw of 1 from get(10) hits for players scoring over 2000. A passed
		// check with a score above 2000 recomputes it against a cap set by pazuru level / 10, from
		// 1500 below 25 up to 3000 from 95, and then keeps it near player_score. Otherwise a draw
		// bounded by 100 is added.
		if (RandomManager.get(10) == 1 && player_score > 2000 && point < player_score) {

			if (isThisOK(g_lv_pazuru) && point > 2000) {
				
				int tmp_your_point = point;
				int tmp_your_lv = g_lv_pazuru / 10;
				int max_your_point = 3000;
				if (tmp_your_lv < 25) {
					max_your_point = 1500;
				} else if (tmp_your_lv < 50) {
					max_your_point = 2000;
				} else if (tmp_your_lv < 75) {
					max_your_point = 2500;
				} else if (tmp_your_lv < 95) {
					max_your_point = 2850;
				}
				
				// Example: score 2600 at pazuru level 600 gives tmp level 60 and a cap of 2500.
				// tmp is then 100, which is not negative, so the score becomes 2600 / 50 + 2500 +
				// draw + 1 = 2553 + draw.
				int tmp = tmp_your_point - max_your_point; //プラスマイナス
				if (tmp < 0) {
					point = (tmp_your_point / 10) + tmp_your_point + RandomManager.get(100) + 1;
				} else {
					point = (tmp_your_point / 50) + max_your_point + RandomManager.get(100) + 1;
				}
				
				if (point > 3000 || player_score < point) {
					if (player_score < 3000) {
						point = (player_score - 250) + (RandomManager.get(300) + 1) + (point % 100);
					} else {
						point = (player_score - 100) + (RandomManager.get(150) + 1) + (point % 100);
					}
				}
			} else {
				point = point + RandomManager.get(100);
			}
		}
		
		return point;
	}


	/**
	 * Index of the existing member with at least one event entry and the highest event point, or
	 * -1 if none. Ties keep the lower index. A member whose best is 0 never qualifies, because
	 * max_p starts at 0 and the test is strict. Index 0 is included.
	 */
	public static int getTopRankerID() {

		int ret = -1;
		int max_p = 0;
		for (int i = 0; i < savedata_guild_member_max; i++) {
			if (guild_member[i].exist && guild_member[i].g_card_event_cnt > 0) {
				if (max_p < guild_member[i].g_card_event_point) {
					max_p = guild_member[i].g_card_event_point;
					ret = i;
				}
			}
		}
		return ret;
	}
	

	/**
	 * Reads the stored opponent index "ev_vs_cnt" and returns it only when it lies within the
	 * member count and that member exists; otherwise -1.
	 */
	public static int getNowVsID() {

		int ret = -1;
		int now = DataManager.getInt("ev_vs_cnt");
		if (now >= 0 && now < savedata_guild_member_max && guild_member[now].exist) {
			ret = now;
		}
		return ret;
	}

	
	/**
	 * Closes a guild event period and returns news entries, each ending with ",", with the closing
	 * message always last. Members after index 0 whose g_time_day_wait is at most daywait, and who
	 * pass a RandomManager.get(2) == 1 draw, get a simulated score. Each such member then has the
	 * entry count raised, the wait cleared and g_time_login copied from member 0. If no member
	 * past index 0 holds an entry, the score replaces the old point as a record. Otherwise, and
	 * only when daywait > 1, the score also adds a tenth of the old point and replaces it only
	 * when higher.
	 */
	public static String getEventRecordZero(int daywait) {
		
		int ret = 0;
		for (int i = 0; i < savedata_guild_member_max; i++) {
			if (guild_member[i].exist && i > 0 && 
				guild_member[i].g_card_event_cnt > 0) {
				ret ++;
			}
		}		
		String news = "";
		if (ret == 0) {
			
			for (int i = 0; i < savedata_guild_member_max; i++) {
				if (guild_member[i].exist && i > 0) {
					if (guild_member[i].g_time_day_wait <= daywait && RandomManager.get(2) == 1) {						
						guild_member[i].g_card_event_point = RandomManager.get(guild_member[i].g_lv_pazuru + 1) + guild_member[i].g_player_rank + 1000;
						
						news += guild_member[i].your_name + "さんがイベントで" + 
								guild_member[i].g_card_event_point + 
								"ポイントのスコアを出しました。" + "(新記録)" + ",";
						

						guild_member[i].g_card_event_cnt ++;
						guild_member[i].g_time_login = guild_member[0].g_time_login;
						guild_member[i].g_time_day_wait = 0;						
					}
				}
			}
			news += "ギルドイベントの期間が終了しました。,";
			return news;
		}
		
		if (daywait > 1) {
			for (int i = 0; i < savedata_guild_member_max; i++) {
				if (guild_member[i].exist && i > 0) {
					if (guild_member[i].g_time_day_wait <= daywait && RandomManager.get(2) == 1) {									
						// Example: pazuru level 200, rank 30 and old point 5000 give a draw
						// bounded by 201, plus 30 + 1000 + 500, so 1530 plus the draw; it is a new
						// record only if that exceeds 5000.
						int damage = RandomManager.get(guild_member[i].g_lv_pazuru + 1) + guild_member[i].g_player_rank + 1000 + (int)(guild_member[i].g_card_event_point / 10);
						if (guild_member[i].g_card_event_point < damage) {
							news += guild_member[i].your_name + "さんがイベントで" + 
								damage + 
								"ポイントのスコアを出しました。" + "(新記録)" + ",";
							guild_member[i].g_card_event_point = damage;
						} else {
							news += guild_member[i].your_name + "さんがイベントで" + 
								damage + 
								"ポイントのスコアを出しました。" + ",";
						}

						guild_member[i].g_card_event_cnt ++;
						guild_member[i].g_time_login = guild_member[0].g_time_login;
						guild_member[i].g_time_day_wait = 0;
					}
				}
			}
		}
		news += "ギルドイベントの期間が終了しました。,";
		return news;
	}
	
	/**
	 * Sums the event points of existing members with at least one entry, index 0 included,
	 * counting only indices below savedata_guild_member_max.
	 */
	public static int getTotalEventPoint() {
		
		int ret = 0;
		for (int i = 0; i < savedata_guild_member_max; i++) {
			if (guild_member[i].exist && 
				guild_member[i].g_card_event_cnt > 0) {
				ret += guild_member[i].g_card_event_point;
			}
		}		
		return ret;
	}
	
	/**
	 * Derives the status panel size stat_x and stat_y from the screen width w. Below 640 the base
	 * is a fifth of the width, with x clamped to 16 to 128 and y to 8 to 72. From 640 up, the
	 * width over 640 is divided by 6 and added to 128, with x clamped to 128 to 256 and y to 72 to
	 * 256. In both cases x is base - 8 and y is (base / 16) * 9 - 4, a 16:9 proportion.
	 */
	public static void resetStatXY(int w, int h) {
		
		int x = 0;
		int y = 0;
		int www = 0;
		// Example: w = 480 gives a base of 96, so x is 88 and y is 6 * 9 - 4 = 50.
		if (w < 640) {
			www = w - 640;
			if (www < 0) {
				www += 640;
				www = www / 5;
				x = www - 8;
				y = (int)(www / 16) * 9 - 4;
			} else {
				x = 128;
				y = 72;
			}
			
			if (x > 128) x = 128;
			if (x < 16) x = 16;
			if (y > 72) y = 72;
			if (y < 8) y = 8;
			
		} else {
			// Example: w = 1280 gives 640 / 6 = 106 and a base of 234, so x is 226 and y is 14 * 9
			// - 4 = 122. w = 720 gives y 68, which the clamp raises to 72. Widths 640 to 651 leave
			// www at 0 or 1 and get the fixed 128 by 72.
			www = (w - 640) / 6;
			if (www > 1) {
				www += 128;
				x = www - 8;
				y = (int)(www / 16) * 9 - 4;
			} else {
				x = 128;
				y = 72;
			}
			
			if (x > 256) x = 256;
			if (x < 128) x = 128;
			if (y > 256) y = 256;
			if (y < 72) y = 72;
		}		
		stat_x = x;
		stat_y = y;
	}

	/**
	 * Limit figure from guild level: level * 100 + 100000, capped at 150000 before
	 * StaticData.max_shop_gold_bonus is added, so the bonus can lift it past the cap. Level 300
	 * gives 130000; level 600 gives 150000 plus the bonus.
	 */
	public static int getNowGendoGaku() {
		
		int ret = GameData.savedata_guild_lv * 100 + 100000; 
		if (ret > 150000) ret = 150000;
		if (StaticData.max_shop_gold_bonus > 0) ret += StaticData.max_shop_gold_bonus;
		
		return ret;
	}
	
	/**
	 * Pushes a new record onto the front of the five-entry guild item history, shifting older
	 * entries back and dropping the last. Type 1 stores a card ID, replaced by 11 when outside 1
	 * to 366. Type 3 stores an amount capped at 999. Any other type is recorded as 2 with power
	 * unchanged.
	 */
	public static void getGuildItem(int type, int power) {
		
		// Iterating from the end copies each entry before it is overwritten; a forward loop would
		// spread index 0 across the whole array.
		for (int i = savedata_guild_item_type.length - 1; i > 0; i--) {
			savedata_guild_item_type[i] = savedata_guild_item_type[i - 1];
			savedata_guild_item_id[i] = savedata_guild_item_id[i - 1];
		}
		if (type == 1) { // カード
			savedata_guild_item_type[0] = 1; 
			if (power <= 366 && power >= 1) {
				savedata_guild_item_id[0] = power;
			} else {
				savedata_guild_item_id[0] = 11;
			}
		} else if (type == 3) { // マナ
			savedata_guild_item_type[0] = 3; 
			if (power > 999) {
				savedata_guild_item_id[0] = 999;
			} else {			
				savedata_guild_item_id[0] = power;
			}
		} else { // アイテム
			savedata_guild_item_type[0] = 2; 
			savedata_guild_item_id[0] = power;
		}
	}
}
