/*
 * Maps a save-data name to a limited-time side-quest number and drives each quest's stage setup
 * from that number. checkSukimaSaveData must run first: it parses the name into
 * StaticData.now_sukima_id, the endless flag and the flags here, and the other methods branch only
 * on that ID. autoLoadSukimaStageData builds the stage text from floor 0 and saves it through
 * DataManager, and autoReLoadSukimaStageData rebuilds it at StaticData.stage_now for endless
 * quests. checkEndlessSukimaContinue decides whether an endless run goes on. this_is_sukima is the
 * shared result that each of these returns and may clear.
 */
package jp.normelor.roid.game.trybit.library;

/**
 * 期間限定隙間チャレンジのデータ処理を管理するクラス(隙間チャレンジのIDを管理)
 *
 */
public class SukimaData {

	// 隙間クエストとの切り分けセーブデータの場合True
	public static boolean this_is_sukima = false;
	// 現在のデータ名。隙間バトルかどうかの処理用
	public static String now_sukima_name = "";
	// 隙間エキストラクリアチェック
	public static boolean sukima_super_sp_mode = false;

	/**
	 * 隙間に関する告知文字列
	 *
	 * @return 告知文字列
	 */
	public static String getEventQuestName() {
		return "限定「運命のダークサイド」";
	}

	public static String getEventQuestText() {
		return "2016年4月30日まで挑戦可能";
	}

	/**
	 * Matches the name that checkSukimaSaveData maps to ID 11 and that getZukanHiddenCardQuest
	 * ties to card 366.
	 */
	public static String getEventQuestID() {
		return "sp11_sukima";
	}

	/**
	 * 図鑑の隠しカードの場合Trueを返す
	 *
	 * @param cid
	 *            カードID
	 * @return
	 */
	public static boolean checkZukanHiddenCard(int cid) {
		// True for exactly four card IDs, 357, 362, 363 and 366, which are the same set
		// getZukanHiddenCardQuest maps to quests.
		boolean b = false;
		if (cid == 357)
			b = true;
		if (cid == 362)
			b = true;
		if (cid == 363)
			b = true;
		if (cid == 366)
			b = true;

		return b;
	}

	/**
	 * 隠しカードを得られる隙間クエストをクリア済みならTrueを返す
	 *
	 * @param checkpack
	 *            カードID
	 * @return
	 */
	public static boolean getZukanHiddenCardQuest(int checkpack) {

		boolean b = false;
		String questid = "";

		// Each hidden card maps to one quest name. Any other ID leaves questid empty, and the
		// method returns false without reading save data.
		if (checkpack == 357) {
			questid = "sp7_sukima";
		}
		if (checkpack == 362) {
			questid = "sp8_sukima";
		}
		if (checkpack == 363) {
			questid = "sp9_sukima";
		}
		if (checkpack == 366) {
			questid = "sp11_sukima";
		}

		// The key repeats the quest name twice; for example, card 362 reads
		// c1hiscoresp8_sukima_sp8_sukima. Any stored value above 0 counts as cleared, and the
		// default of 0 counts as not cleared.
		if (questid.length() > 0) {
			// 指定クエストのクリアチェック
			if (DataManager.getInt("c1hiscore" + questid + "_" + questid, 0) > 0) {
				b = true;
			}
		}

		return b;
	}

	/**
	 * SaveData名から隙間チェックを行う。
	 *
	 * <p>
	 * sp*_sukima (*は数字)という形が隙間セーブデータ名である。<br>
	 * 0は通常クエスト。
	 * </p>
	 *
	 * @param pack
	 *            セーブデータ名
	 * @return True ... 隙間クエスト用のSaveデータ。<br>
	 *         False... 通常クエスト。
	 */
	public static boolean checkSukimaSaveData(String pack) {

		// The ID and both local flags are reset first, so a name matching no quest leaves ID 0 and
		// returns false. now_sukima_stage_endless is written only on a match, so it keeps its
		// previous value in that case, although checkEndlessSukimaContinue still ends the run
		// because the ID is 0.
		StaticData.now_sukima_id = 0;
		this_is_sukima = false;
		sukima_super_sp_mode = false;

		// パック名定義
		if (pack == null) {
			now_sukima_name = "";
		} else {
			// A null name becomes the empty string, so the length test below cannot throw.
			now_sukima_name = pack + "";
		}

		// Matching is exact and case-sensitive, so a variant such as sp01_sukima is not
		// recognised.
		if (now_sukima_name.length() <= 0) {
			DebugLog.e("*** SaveData Name Size is 0! Not Sukima! ***");
		}
		// 1
		else if (now_sukima_name.equals("sp1_sukima")) {

			// Quests 1 and 3 are the only non-endless ones; quests 2 and 4 to 11 set the endless
			// flag.
			StaticData.now_sukima_id = 1;
			StaticData.now_sukima_stage_endless = false;
			this_is_sukima = true;
		}
		// 2
		else if (now_sukima_name.equals("sp2_sukima")) {

			StaticData.now_sukima_id = 2;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 3
		else if (now_sukima_name.equals("sp3_sukima")) {

			StaticData.now_sukima_id = 3;
			StaticData.now_sukima_stage_endless = false;
			this_is_sukima = true;
		}
		// 4
		else if (now_sukima_name.equals("sp4_sukima")) {

			StaticData.now_sukima_id = 4;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 5
		else if (now_sukima_name.equals("sp5_sukima")) {

			StaticData.now_sukima_id = 5;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 6
		else if (now_sukima_name.equals("sp6_sukima")) {

			StaticData.now_sukima_id = 6;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 7
		else if (now_sukima_name.equals("sp7_sukima")) {

			StaticData.now_sukima_id = 7;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 8
		else if (now_sukima_name.equals("sp8_sukima")) {

			StaticData.now_sukima_id = 8;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 9
		else if (now_sukima_name.equals("sp9_sukima")) {

			StaticData.now_sukima_id = 9;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 10
		else if (now_sukima_name.equals("sp10_sukima")) {

			StaticData.now_sukima_id = 10;
			StaticData.now_sukima_stage_endless = true;
			this_is_sukima = true;
		}
		// 11(特殊チャレンジ用)
		else if (now_sukima_name.equals("sp11_sukima")) {

			// Only quest 11 also turns on sukima_super_sp_mode.
			StaticData.now_sukima_id = 11;
			StaticData.now_sukima_stage_endless = true;
			sukima_super_sp_mode = true;
			this_is_sukima = true;
		}

		return this_is_sukima;
	}

	/**
	 * ★★★★隙間クエストのステージデータを読み込み、保存する
	 *
	 * @return 隙間クエストのままならTrue (StaticData.save_sp_stage_textのセットを行う)
	 */
	public static boolean autoLoadSukimaStageData() {

		// Each known ID builds its stage text with that quest's own builder, starting from floor 0
		// (quest 1's builder takes no floor). The text is stored in StaticData.save_sp_stage_text
		// and written under sp_stage_text_save, with save_data_quest set to false. this_is_sukima
		// is left as checkSukimaSaveData set it.
		if (StaticData.now_sukima_id == 1) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageTextForGame("sp1_sukima");

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);

		}
		else if (StaticData.now_sukima_id == 2) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext10F("sp2_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 3) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageAdventCirno("sp3_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 4) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F("sp4_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 5) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F_Rika("sp5_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 6) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F_Tenko("sp6_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 7) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F_Flan("sp7_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 8) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F_Yuyu("sp8_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}
		else if (StaticData.now_sukima_id == 9) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext1F_Saigo("sp9_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		}

		else if (StaticData.now_sukima_id == 10) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext10F_JIGOKU("sp10_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		} else if (StaticData.now_sukima_id == 11) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Maga(
					"sp11_sukima", 0);

			DataManager.setBoolean("save_data_quest", false);
			DataManager.setString("sp_stage_text_save",
					StaticData.save_sp_stage_text);
		} else {
			// With ID 0 or any ID from 12 upward, nothing is saved and the flag is cleared.
			this_is_sukima = false;
		}

		return this_is_sukima;
	}

	/**
	 * ★★★★エンドレスモードのリロード処理
	 *
	 * @return 隙間クエストのままならTrue (StaticData.save_sp_stage_textのセットを行う)
	 */
	public static boolean autoReLoadSukimaStageData() {

		// Only quest 2 and quests 4 to 11 have a branch here. Quests 1 and 3 fall to the else and
		// are reported as no longer being side quests.
		if (StaticData.now_sukima_id == 2) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext10F(
					"sp2_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 4) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F(
					"sp4_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 5) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Rika(
					"sp5_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 6) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Tenko(
					"sp6_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 7) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Flan(
					"sp7_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 8) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Yuyu(
					"sp8_sukima", StaticData.stage_now);
		}
		else if (StaticData.now_sukima_id == 9) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Saigo(
					"sp9_sukima", StaticData.stage_now);
		}

		else if (StaticData.now_sukima_id == 10) {

			StaticData.save_sp_stage_text = StaticData
					.resetStageNext10F_JIGOKU("sp10_sukima",
							StaticData.stage_now);
		} else if (StaticData.now_sukima_id == 11) {

			StaticData.save_sp_stage_text = StaticData.resetStageNext1F_Maga(
					"sp11_sukima", StaticData.stage_now);
		} else {
			this_is_sukima = false;
		}

		// 問題ないチェック
		if (this_is_sukima == true) {
			// A true result from loadQuest is treated as a failure and ends the side-quest state.
			// On this path the rebuilt text is not written to DataManager, unlike in
			// autoLoadSukimaStageData.
			if (StaticData.loadQuest(StaticData.save_sp_stage_text, true) == true) {

				this_is_sukima = false;
				DebugLog.e("*** Sukima Stage Reload Error!");
			}
		}

		return this_is_sukima;
	}

	/**
	 * *** 隙間クエストエンドレス中か
	 *
	 * @return エンドレス且つ一部のクエストは最終ステージ中か
	 */
	public static boolean checkEndlessSukimaContinue() {

		// Non-endless quests and ID 0 end at once. Otherwise the run ends when stage_now reaches
		// the quest's last floor; for example, quest 4 ends at 16, quest 5 at 2 and quest 11 at 4,
		// while quest 2 falls back to 1000.
		if (StaticData.now_sukima_stage_endless == false
				|| StaticData.now_sukima_id == 0) {
			this_is_sukima = false;
		} else {
			int final_fl = 1000;
			if (StaticData.now_sukima_id == 4) {
				final_fl = 16;
			} else if (StaticData.now_sukima_id == 5) {
				final_fl = 2;
			} else if (StaticData.now_sukima_id == 6) {
				final_fl = 3;
			} else if (StaticData.now_sukima_id == 7) {
				final_fl = 3;
			} else if (StaticData.now_sukima_id == 8) {
				final_fl = 3;
			} else if (StaticData.now_sukima_id == 9) {
				final_fl = 3;
			} else if (StaticData.now_sukima_id == 11) {
				final_fl = 4;
			} else if (StaticData.now_sukima_id == 10) {
				final_fl = 100;
			}
			// The comparison is >=, so reaching the limit floor already ends the run.
			// this_is_sukima is only ever cleared here and is never set back to true.
			if (StaticData.stage_now >= final_fl) {
				this_is_sukima = false;
			}
		}

		return this_is_sukima;
	}

}
