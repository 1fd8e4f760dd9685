/*
 * Drives the deck screen's menus through AppHost as a user would, then checks GameData,
 * DataManager preferences and files on external storage. Helpers act on the latest dialog
 * ShadowDialog or ShadowAlertDialog reports, so each tapItem and press hits whatever the previous
 * click opened, and their order follows the menu tree. freshInstall quits, clears the preferences
 * and restarts with external storage kept, which lets an exported file be read into an empty game.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jp.normelor.roid.game.trybit.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import jp.normelor.roid.game.trybit.AppHost;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The encyclopedia, help, save and card-name export/import and the reload, each from the start
 * (AppHost.start()) through the deck screen's menus as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class DataJobsTest {

	/**
	 * The folder the export and import jobs use on the external storage that AppHost.start() marks
	 * as mounted.
	 */
	static File data(String name) {
		return new File(Environment.getExternalStorageDirectory(), "trybitsoft/data/" + name);
	}

	@Test
	public void encyclopediaPagesAndARenameShowsInTheDeckGrid() {
		DeckActivity deck = start();
		deck.dialogButtonResult(R.string.dialog_deck_gatya, 1); // one normal draw (5 stones)
		idle();
		ShadowDialog.getLatestDialog().dismiss();
		// The drawn card sits in savedata_card slot 0. Its id later selects the encyclopedia page
		// and row.
		int cid = GameData.savedata_card[0].card_id;
		assertTrue(GameData.savedata_card[0].exist);
		// a gap quest that gives card 362 was cleared; the one that gives 357 was not
		DataManager.setInt("c1hiscoresp8_sukima_sp8_sukima", 1);

		// Item 0 of the menu5 list opens ZukanActivity, which settle() returns once it is on top.
		deck.menu5.performClick();
		tapItem(0);
		ZukanActivity zukan = (ZukanActivity) AppHost.settle();
		assertEquals("ページ番号：1 / 15（ 表示範囲：1 - 25 ）", zukan.getTitle().toString());
		zukan.findViewById(R.id.i_button_back).performClick(); // wraps to the last page
		assertTrue(zukan.getTitle().toString().startsWith("ページ番号：15 / 15"));
		// Page 15 lists cards 351 to 375, so row 357 - 351 = 6 is card 357. An uncleared quest's
		// card shows a placeholder, while card 362 shows its database name.
		assertEquals("（？？？）", rowName(zukan, 357 - 351));
		DatabaseCard.getDataFromID(362);
		assertEquals(DatabaseCard.card_name, rowName(zukan, 362 - 351));
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		clickRow(zukan, 357 - 351);
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog()); // a hidden card cannot be renamed
		zukan.findViewById(R.id.i_button_next).performClick(); // wraps to page 1
		// For card 40, for example: page (39 / 25) + 1 = 2 and row 39 % 25 = 14. The loop clicks
		// next page - 1 times from page 1.
		int page = (cid - 1) / 25 + 1;
		for (int p = 1; p < page; p++) zukan.findViewById(R.id.i_button_next).performClick();
		assertTrue(zukan.getTitle().toString().startsWith("ページ番号：" + page + " / 15"));

		clickRow(zukan, (cid - 1) % 25);
		AlertDialog rename = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(rename).getView()).setText("改名カード");
		rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("改名カード", rowName(zukan, (cid - 1) % 25));
		zukan.findViewById(R.id.i_button_exit).performClick();
		assertSame(deck, AppHost.settle());

		int pos = 0;
		while (deck.ada.getOrderId(pos) != 0) pos++;
		deck.gridView.performItemClick(null, pos, pos);
		idle();
		assertEquals("改名カード", text(ShadowDialog.getLatestDialog(), R.id.dc_card3_name));
	}

	@Test
	public void helpShowsTheBundledPage() throws Exception {
		DeckActivity deck = start();
		deck.menu5.performClick();
		// Item 8 of the menu5 list opens HelpActivity.
		tapItem(8);
		HelpActivity help = (HelpActivity) AppHost.settle();
		WebView web = help.findViewById(R.id.web_help);
		assertEquals("file:///android_asset/help/index.html", shadowOf(web).getLastLoadedUrl());
		// Reading one byte shows the page the WebView loads is bundled in the assets and is not
		// empty.
		try (InputStream in = help.getAssets().open("help/index.html")) {
			assertTrue(in.read() >= 0);
		}
		help.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertSame(deck, AppHost.settle());
	}

	@Test
	public void anExportedSaveImportsIntoAFreshInstall() throws Exception {
		// Values are taken before freshInstall, which clears the preferences and reloads GameData.
		List<String> cards = exportSave();
		int stones = GameData.savedata_stone;

		DeckActivity deck = freshInstall((DeckActivity) AppHost.top());
		importSave(deck);
		assertEquals("読み込み完了", text(ShadowDialog.getLatestDialog(), R.id.dc_select1_title));
		press(R.id.dc_select1_btn1); // restart, through ReLoadingActivity
		assertTrue(AppHost.settle() instanceof DeckActivity);
		assertEquals(stones, GameData.savedata_stone);
		// Save strings are numbered by position among existing cards, so equal lists mean the same
		// cards in the same order.
		assertEquals(cards, cards());
	}

	@Test
	public void aChangedSaveFileIsRefused() throws Exception {
		exportSave();
		File file = data("savedata.cqo");
		String[] f = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split(",");
		f[12] = String.valueOf(Integer.parseInt(f[12]) + 1); // the export counter, not its checksum
		Files.write(file.toPath(), String.join(",", f).getBytes(StandardCharsets.UTF_8));

		DeckActivity deck = freshInstall((DeckActivity) AppHost.top());
		importSave(deck);
		assertEquals("データ読み込みエラー", text(ShadowDialog.getLatestDialog(), R.id.dc_error1_title));
		// The refused file leaves the fresh game untouched: no cards and the starting 50 stones.
		assertEquals(0, GameData.now_loading_card_max);
		assertEquals(50, GameData.savedata_stone);

		// a refused last card keeps none of the cards read before it
		press(R.id.dc_error1_btn1);
		// Undoes the counter change so that only the edited field near the end differs in the
		// second import.
		f[12] = String.valueOf(Integer.parseInt(f[12]) - 1);
		f[f.length - 2] = "(0)";
		Files.write(file.toPath(), String.join(",", f).getBytes(StandardCharsets.UTF_8));
		importSave(deck);
		assertEquals("データ読み込みエラー", text(ShadowDialog.getLatestDialog(), R.id.dc_error1_title));
		assertEquals(0, GameData.now_loading_card_max);
	}

	@Test
	public void cardNamesExportAndImportBack() throws Exception {
		DeckActivity deck = start();
		// Set directly through the preference key; the assertion below shows the name export
		// writes this value.
		DataManager.setString("zukan_text_ver_500_12", "名前の書き出し");
		deck.menu5.performClick();
		// Item 9 of menu5 is the data list. Its items 0 to 3 in this class export the save, import
		// it, export names and import names.
		tapItem(9);
		tapItem(2);
		press(R.id.dc_select2_btn1);
		assertSame(deck, AppHost.settle());
		assertEquals("保存完了", text(ShadowDialog.getLatestDialog(), R.id.dc_select1_title));
		press(R.id.dc_select1_btn1);
		String saved = new String(Files.readAllBytes(data("namedata.cqo").toPath()), StandardCharsets.UTF_8);
		assertTrue(saved, saved.contains("(ID:12)名前の書き出し,"));

		deck = freshInstall(deck);
		// After the fresh install card 12 has a different name, so the final check shows the
		// import restored it.
		assertNotEquals("名前の書き出し", GameData.getCardName(12));
		deck.menu5.performClick();
		tapItem(9);
		tapItem(3);
		press(R.id.dc_select2_btn1);
		assertSame(deck, AppHost.settle());
		assertEquals("読み込み完了", text(ShadowDialog.getLatestDialog(), R.id.dc_select1_title));
		press(R.id.dc_select1_btn1);
		assertTrue(AppHost.settle() instanceof DeckActivity);
		assertEquals("名前の書き出し", GameData.getCardName(12));
	}

	@Test
	public void reloadingAppliesAPendingQuestCardAndLandsOnTheDeck() {
		DeckActivity deck = start();
		assertEquals(0, GameData.now_loading_card_max);
		// what a cleared quest leaves behind for the reload (GameSubMethod.saveHighScore)
		DataManager.setBoolean("reload_quest_data", true);
		DataManager.setInt("reload_quest_data_01", 40);
		// Triggers the reload, which adds card 40 from reload_quest_data_01 before a new deck
		// screen is shown.
		deck.dialogButtonResult(R.string.dialog_reboot_layout, 1);
		Activity top = AppHost.settle();
		assertTrue(top instanceof DeckActivity);
		// A new DeckActivity instance, not the old one resumed.
		assertNotEquals(deck, top);
		assertEquals(1, GameData.now_loading_card_max);
		assertEquals(40, GameData.savedata_card[0].card_id);
		assertEquals("クエストで手に入れたカード", text(ShadowDialog.getLatestDialog(), R.id.dc_card2_title));
		// The flag is cleared, so the pending card is granted only once.
		assertFalse(DataManager.getBoolean("reload_quest_data"));
	}

	/** From the start: a 10-draw, then the save is exported; returns the exported cards. */
	List<String> exportSave() {
		RuntimeEnvironment.getApplication().getSharedPreferences("toho_card_quest_offline", Context.MODE_PRIVATE)
				.edit().putInt("ur_01", 777).commit();
		DeckActivity deck = start();
		// Option 2 is the 10-draw. It may leave GatyaActivity on top, which Back closes so the
		// deck is on top again.
		deck.dialogButtonResult(R.string.dialog_deck_gatya, 2);
		Activity top = AppHost.settle();
		if (top instanceof GatyaActivity) {
			top.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top = AppHost.settle();
		}
		assertSame(deck, top);
		assertEquals(10, GameData.now_loading_card_max);
		// The count differs from a fresh game's 50, so the import test can tell the save was
		// restored.
		assertEquals(727, GameData.savedata_stone);

		deck.menu5.performClick();
		tapItem(9);
		tapItem(0);
		press(R.id.dc_select2_btn1);
		assertSame(deck, AppHost.settle());
		assertEquals("保存完了", text(ShadowDialog.getLatestDialog(), R.id.dc_select1_title));
		press(R.id.dc_select1_btn1);
		assertTrue(data("savedata.cqo").isFile());
		return cards();
	}

	/** Menu5, data, load the save: DataImportActivity runs, then the deck screen is on top. */
	static void importSave(DeckActivity deck) {
		deck.menu5.performClick();
		tapItem(9);
		tapItem(1);
		press(R.id.dc_select2_btn1);
		// The import runs in DataImportActivity. Once the deck is back on top, its result dialog
		// is the latest one for the caller to read.
		assertTrue(AppHost.settle() instanceof DeckActivity);
	}

	/** The user quits the app, then a fresh install: its preferences cleared, external storage kept. */
	DeckActivity freshInstall(DeckActivity deck) {
		deck.menu5.performClick();
		// Item 10 is quit. After confirming, every activity finishes, so settle() empties the
		// stack and returns null.
		tapItem(10);
		press(R.id.dc_select2_btn1);
		assertNull(AppHost.settle());
		// Only preferences are cleared; files on external storage stay for the import.
		RuntimeEnvironment.getApplication().getSharedPreferences("toho_card_quest_offline", Context.MODE_PRIVATE)
				.edit().clear().commit();
		// start() first deletes DataManager's held data, so GameData is rebuilt from the empty
		// preferences.
		deck = start();
		assertEquals(0, GameData.now_loading_card_max);
		assertEquals(50, GameData.savedata_stone);
		return deck;
	}

	static DeckActivity start() {
		Activity top = AppHost.start();
		assertTrue(String.valueOf(top), top instanceof DeckActivity);
		return (DeckActivity) top;
	}

	static List<String> cards() {
		List<String> l = new ArrayList<>();
		// Scans all 420 slots and skips empty ones, so gaps between slots do not change the list.
		for (int i = 0; i < 420; i++) {
			if (GameData.savedata_card[i].exist) l.add(GameData.savedata_card[i].getSaveString(l.size()));
		}
		return l;
	}

	static String rowName(ZukanActivity zukan, int pos) {
		ListView lv = zukan.getListView();
		// Builds the row's view fresh from the adapter, so any row of the page can be read without
		// layout.
		View row = lv.getAdapter().getView(pos, null, lv);
		return ((TextView) row.findViewById(R.id.item_up_center1)).getText().toString();
	}

	static void clickRow(ZukanActivity zukan, int pos) {
		ListView lv = zukan.getListView();
		// Clicks a freshly built row view and runs the main looper so the click's dialog or change
		// is in place.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		idle();
	}

	static void tapItem(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Fails here when no list dialog was opened by the previous step.
		assertNotNull(d);
		shadowOf(d).clickOnItem(which);
		idle();
	}

	static void press(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		// Runs the main looper so the button's handlers and any activity start are queued before
		// settle() is called.
		idle();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}
}
