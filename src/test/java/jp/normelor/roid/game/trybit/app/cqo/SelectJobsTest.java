/*
 * Drives the quest list under Robolectric: each test starts from a deck holding one drawn card,
 * opens the list through menu1, and finds rows by the file name that each TwitterStatus item
 * carries, never by a fixed position. The helpers tap or long-press a row and then pick an item in
 * the latest alert dialog. AppHost.settle returns the activity left in front, which is how tests
 * tell whether a screen changed. Tests that need the gated rows set StaticData.debug_mode before
 * calling openList.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;
import android.widget.ListView;
import jp.normelor.roid.game.trybit.AppHost;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The quest list (SelectActivity), opened by menu1 of the deck screen from the program's start.
 * The main quests' clear counts sit under keys named by their .sec stage files, which are not
 * shipped; so no saved data can mark them cleared, and the rows behind that gate (gap quests,
 * the daily quest, the difficulty dialog, resettable rows) are reached through the game's debug
 * mode, which lists them as if the main quests were cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class SelectJobsTest {

	/**
	 * The deck screen left by the setup; openList and the suspended-quest test both click its
	 * menu1.
	 */
	DeckActivity deck;

	/** A fresh install, then one normal gacha draw (the starting stones) put into deck slot 1. */
	@Before
	public void startWithACardInTheDeck() {
		deck = (DeckActivity) AppHost.start();
		deck.menu2.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dc_select4_btn1).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dc_card2_btn2).performClick();
		deck.gridView.performItemClick(null, 0, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.dc_card3_btn1).performClick();
		// Settling lets the pending work finish, so the deck is back in front before any test
		// opens the list.
		AppHost.settle();
	}

	SelectActivity openList() {
		deck.menu1.performClick();
		// The cast throws ClassCastException if any screen other than the list ends up in front.
		return (SelectActivity) AppHost.settle();
	}

	/**
	 * Linear scan over the adapter's items; returns -1 when no row has that file name, which the
	 * fresh-install test uses to show that a row is hidden.
	 */
	static int row(SelectActivity list, String fileName) {
		ListAdapter a = list.getListView().getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			if (fileName.equals(((TwitterStatus) a.getItem(i)).getFileName())) return i;
		}
		return -1;
	}

	static void tap(SelectActivity list, int row) {
		// A null view is passed, and the row is used as both position and id.
		list.getListView().performItemClick(null, row, row);
	}

	static void longPress(SelectActivity list, int row, int choice) {
		ListView lv = list.getListView();
		// Calls the long-click listener directly rather than simulating a long touch, then picks
		// item choice in the menu it opens; the reset test uses 0, 1 and 2.
		lv.getOnItemLongClickListener().onItemLongClick(lv, null, row, row);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
	}

	@Test
	public void freshInstallListsOnlyTheMainAndExRows() {
		SelectActivity list = openList();
		ListAdapter a = list.getListView().getAdapter();
		// 26 rows; the loop then requires each one to still show the unopened text1 and to have a
		// stage_ file name.
		assertEquals(15 + 11, a.getCount());
		for (int i = 0; i < a.getCount(); i++) {
			TwitterStatus s = (TwitterStatus) a.getItem(i);
			assertEquals("？", s.getText1());
			assertTrue(s.getFileName(), s.getFileName().startsWith("stage_"));
		}
		assertEquals(-1, row(list, "stage_99"));
	}

	@Test
	public void mainQuestRowShowsTheLoadErrorAndTheListStays() {
		SelectActivity list = openList();
		tap(list, row(list, "stage_01"));
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(list.getString(R.string.dialog_error_load), shadowOf(error).getTitle().toString());
		// Settling returns the same list and it is not finishing, so the failed load did not leave
		// the screen.
		assertSame(list, AppHost.settle());
		assertFalse(list.isFinishing());
	}

	@Test
	public void difficultyChosenForAMainQuestIsTheLevelItLoads() {
		StaticData.debug_mode = true;
		SelectActivity list = openList();
		tap(list, row(list, "stage_01"));
		// Item 2 of the difficulty dialog is recorded as stage_file_lv 2 before the load fails
		// with the same error.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(2, StaticData.stage_file_lv);
		assertEquals(list.getString(R.string.dialog_error_load),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertSame(list, AppHost.settle());
	}

	@Test
	public void dailyQuestOpensTheBattleOnceADay() {
		StaticData.debug_mode = true;
		SelectActivity list = openList();
		// The seed is positive before the tap and 0 afterwards, so opening the daily quest uses up
		// the day's entry.
		assertTrue(DataManager.getInt("sp_seed_01") > 0);
		tap(list, row(list, "first_only_quest"));
		assertTrue(AppHost.settle() instanceof GlMainActivityTate);
		// The stage id is the file name joined to itself with an underscore.
		assertEquals("first_only_quest_first_only_quest", StaticData.stage_id_text);
		assertTrue(StaticData.stage_max > 0);
		assertEquals(0, DataManager.getInt("sp_seed_01"));
	}

	@Test
	@Config(qualifiers = "w800dp-h480dp-land-mdpi")
	public void gapQuestOpensTheBattleInTheWideWindowsActivity() {
		StaticData.debug_mode = true;
		SelectActivity list = openList();
		tap(list, row(list, "sp2_sukima"));
		assertTrue(AppHost.settle() instanceof GlMainActivityYoko);
		assertEquals("sp2_sukima_sp2_sukima", StaticData.stage_id_text);
		assertTrue(StaticData.stage_max > 0);
	}

	@Test
	public void longPressResetsClearCountHighScoresAndStreak() {
		String key = "hiscoresp6_sukima_sp6_sukima";
		DataManager.setInt("c1hiscoresp3_sukima_sp3_sukima", 1);
		DataManager.setInt("c1" + key, 5);
		DataManager.setInt("c6" + key, 900);
		DataManager.setInt("maxcnt" + key, 3);
		DataManager.setInt("nowcnt" + key, 2);
		StaticData.debug_mode = true;
		SelectActivity list = openList();
		int sp6 = row(list, "sp6_sukima");
		longPress(list, sp6, 0);
		// Resetting sets the clear count to 1 rather than 0 (5 becomes 1), the high score likewise
		// (900 becomes 1), while the streak sets both maxcnt and nowcnt to 0.
		assertEquals(1, DataManager.getInt("c1" + key));
		longPress(list, sp6, 1);
		assertEquals(1, DataManager.getInt("c6" + key));
		longPress(list, sp6, 2);
		assertEquals(0, DataManager.getInt("maxcnt" + key));
		assertEquals(0, DataManager.getInt("nowcnt" + key));
	}

	@Test
	public void droppingASuspendedQuestOpensTheList() {
		// With a suspended quest saved, menu1 first shows a dialog; its second button drops the
		// save and opens the list.
		DataManager.setBoolean("save_data_quest", true);
		deck.menu1.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dc_select2_btn2).performClick();
		assertTrue(AppHost.settle() instanceof SelectActivity);
	}
}
