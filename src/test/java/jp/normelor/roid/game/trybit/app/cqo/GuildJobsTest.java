/*
 * Robolectric tests that play the guild like a user, from a player whose cards are built and saved
 * in newGuild, which then creates the guild from the deck screen's menu4 and keeps the resulting
 * GuildActivity in the guild field. Each step clicks a menu, list item or dialog button through
 * helpers that settle AppHost afterwards, so the next assertion sees the screen or dialog that
 * click opened. Results are read back from the app's preferences file through prefs, member and
 * guildSave rather than from memory alone. Tests that need another day quit through the menu,
 * shift the members' stored login days and launch again, so the guild screen's start-of-day work
 * runs once more.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Calendar;
import jp.normelor.roid.game.trybit.AppHost;
import jp.normelor.roid.game.trybit.BattleHost;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The guild's jobs from the program's start: creating it from the deck screen, the day's
 * simulation, its menus, events and gifts. Each test starts on a new guild made through the deck
 * screen's menu4 by a player with two deck cards and three spare cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class GuildJobsTest {

	/**
	 * The master's name typed at creation; member 0's saved name, list row and news lines are
	 * checked against it.
	 */
	static final String NAME = "ますたー";
	/** Card box slots of the spare cards (not in a deck, not favourites); card 220 starts at Lv.30. */
	int[] spare = new int[3];
	/**
	 * Replaced when a test relaunches, so quit and addMember always act on the screen currently on
	 * top.
	 */
	GuildActivity guild;

	@Before
	public void newGuild() {
		// Launched once before the cards are made and again after they are saved, so the deck
		// screen that creates the guild starts from the saved cards.
		AppHost.start();
		int[] ids = { 11, 12, 220, 13, 14 };
		for (int k = 0; k < ids.length; k++) {
			DatabaseCard.getDataFromID(ids[k]);
			int n = GameData.getNewCard(false);
			GameData.savedata_card[n].saveAll(n);
			// The first two cards fill slots 1 and 2 of both the shown deck and deck 1; deck
			// entries hold box slot + 1, so 0 means an empty slot. Cards 220, 13 and 14 become
			// spare[0], spare[1] and spare[2].
			if (k < 2) {
				GameData.savedata_deck_data[k] = n + 1;
				GameData.savedata_deck_data1[k] = n + 1;
			} else {
				spare[k - 2] = n;
			}
		}
		GameData.savedata_now_active_card = 1;
		// dataSave works in steps: each call takes a step number and returns the next one, and the
		// loop repeats until that number passes 100.
		for (int s = 0; s <= 100;) s = GameData.dataSave(s, 1);
		DeckActivity deck = (DeckActivity) AppHost.start();
		// menu4 asks for a name in an input dialog; its positive button creates the guild, and
		// settle returns the new top screen.
		deck.menu4.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(ask).getView()).setText(NAME);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		guild = (GuildActivity) AppHost.settle();
	}

	/**
	 * The same preferences file the app saves into, so checks see stored values and not only the
	 * fields of GameData.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("toho_card_quest_offline", Context.MODE_PRIVATE);
	}

	/**
	 * A guild member's saved field, 0 when missing. The tests treat field 16 as the last login day
	 * in yyyymmdd form, 13 as the member's points and 12 as the UR shown in the list row.
	 */
	static int member(int id, int field) {
		return prefs().getInt("guild_member_data_" + id + "_" + field, 0);
	}

	static int guildSave(int n) {
		return prefs().getInt("cpo_guild_save_" + n, 0);
	}

	/**
	 * Collects the text of every TextView in the tree, depth first, each followed by a newline;
	 * checks such as NAME + "\n" + score rely on that separator between neighbouring views.
	 */
	static String text(View v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof TextView) b.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return b.toString();
	}

	/**
	 * The decor view covers the title, message and buttons, so one contains check can find text
	 * anywhere in the dialog.
	 */
	static String text(Dialog d) {
		return text(d.getWindow().getDecorView());
	}

	/**
	 * The newest AlertDialog, which may already be closed; callers use it straight after the click
	 * that opened it.
	 */
	static AlertDialog alert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The newest dialog of any kind, including the custom layouts whose buttons carry dc_* ids.
	 */
	static Dialog custom() {
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Settling after the click lets any dialog or screen it opens appear before the caller looks
	 * at it.
	 */
	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		AppHost.settle();
	}

	static void press(Dialog d, int id) {
		d.findViewById(id).performClick();
		AppHost.settle();
	}

	/**
	 * Clicks an entry of the newest list dialog, as menu5 and the shops show their choices.
	 */
	static void choose(int item) {
		shadowOf(alert()).clickOnItem(item);
		AppHost.settle();
	}

	/** Types a name into the latest input dialog and presses its positive button. */
	static void typeName(String name) {
		AlertDialog d = alert();
		((EditText) shadowOf(d).getView()).setText(name);
		press(d, DialogInterface.BUTTON_POSITIVE);
	}

	/**
	 * Gives a day as year * 10000 + month * 100 + day; MONTH counts from 0, hence the + 1.
	 * Calendar.add rolls across months and years, so one day before the 1st gives the previous
	 * month's last day, and a negative count gives a later day.
	 */
	static int daysAgo(int days) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, -days);
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	/** Leaves through menu5 "アプリ終了" and its confirmation; the program keeps only what it saved. */
	void quit() {
		// Item 6 of menu5 leaves the program; after its confirmation no screen may remain on top.
		guild.menu5.performClick();
		choose(6);
		press(custom(), R.id.dc_select2_btn1);
		assertTrue(AppHost.top() == null);
	}

	/**
	 * Launches the program again with the guild members' saved last login days moved the given
	 * number of days back (ahead when negative), as if that time had passed since they were saved.
	 */
	void launchDaysLater(int days) {
		// Only member ids 0 to 29 whose field 0 is true get a new login day; commit writes before
		// the launch reads it, and the cast expects that launch to come back to the guild screen.
		SharedPreferences.Editor e = prefs().edit();
		for (int i = 0; i < 30; i++) {
			if (prefs().getBoolean("guild_member_data_" + i + "_0", false)) e.putInt("guild_member_data_" + i + "_16", daysAgo(days));
		}
		e.commit();
		guild = (GuildActivity) AppHost.start();
	}

	/** menu5 "メンバー追加" with a name, then "追加する" on the new member's card. */
	void addMember(String name) {
		// Item 2 of menu5 asks for the new member's name; the member's card dialog then adds them.
		guild.menu5.performClick();
		choose(2);
		typeName(name);
		press(custom(), R.id.dc_guild2_btn1);
	}

	@Test
	public void createGuildRunsTheDayAndTheNextLaunchReturnsToIt() {
		assertEquals("ギルドランク：F　メンバー：1 / 5　Ｐ：0", guild.getTitle().toString());
		assertEquals(NAME, prefs().getString("guild_master_data", ""));
		assertEquals(NAME, prefs().getString("guild_member_data_0_1", ""));
		assertTrue(prefs().getBoolean("guild_member_data_0_0", false));
		assertEquals(1, prefs().getInt("guild_now_lv", 0));
		assertEquals(5, prefs().getInt("guild_max_member", 0));
		assertEquals(1, guildSave(100));
		assertEquals(DataManager.getNowTimeYYYYMMDD(), member(0, 16));
		assertTrue(prefs().getBoolean("GUILD_ACTIVITY_NOW", false));
		// The login item's type is 2 or 3; the other test reads 2 as guild points and any other
		// value as stones.
		int item = prefs().getInt("cpo_guild_save_ITEM_0", 0);
		assertTrue(item == 2 || item == 3);
		for (int i = 0; i < 6; i++) assertTrue(prefs().getInt("cpo_guild_save_ITEM_SHOP_" + i, 0) > 0);
		String news = prefs().getString("guild_news_log", "");
		assertTrue(news, news.contains("ギルドランクが【F】になりました。") && news.contains("ログインボーナスとして"));
		assertTrue(text(alert()).contains("ギルドランクが【F】になりました。"));
		assertEquals(NAME, guild.ada.getItem(0).getT_1());

		// A second launch on the same day comes back to the guild screen without handing out a
		// further login item.
		Activity again = AppHost.start();
		assertTrue(again instanceof GuildActivity);
		assertEquals(NAME, ((GuildActivity) again).ada.getItem(0).getT_1());
		assertEquals("the same day brings no second login item", 0, prefs().getInt("cpo_guild_save_ITEM_1", 0));

		guild = (GuildActivity) again;
		int itemId = prefs().getInt("cpo_guild_save_ITEM_ID_0", 0);
		quit();
		// Points waiting in ur_07 are given before the next day's launch; afterwards they appear
		// as member 0's contribution, ur_07 drops to 0 and the guild level rises to 2.
		prefs().edit().putInt("ur_07", 500).commit();
		launchDaysLater(1);
		// The first day's unclaimed item moves from inbox entry 0 to entry 1 and a new item takes
		// entry 0.
		assertEquals(item, prefs().getInt("cpo_guild_save_ITEM_1", 0));
		assertEquals(itemId, prefs().getInt("cpo_guild_save_ITEM_ID_1", 0));
		assertTrue(prefs().getInt("cpo_guild_save_ITEM_0", 0) > 0);
		news = prefs().getString("guild_news_log", "");
		assertTrue(news, news.contains(NAME + "さんが [P] を500ポイント貢献しました。") && news.contains(NAME + "さんのURが2になりました。"));
		assertEquals(2, prefs().getInt("guild_now_lv", 0));
		assertEquals(2, member(0, 12));
		assertEquals(500, member(0, 13));
		assertEquals(0, prefs().getInt("ur_07", -1));
		assertEquals(DataManager.getNowTimeYYYYMMDD(), member(0, 16));
		assertEquals("ＵＲ：2　Ｐ：500", guild.ada.getItem(0).getT_2());
	}

	@Test
	public void newsLoginRewardsHelpAndBackToTheDeck() {
		AlertDialog news = alert();
		assertTrue(text(news).contains("ログインボーナスとして"));
		press(news, DialogInterface.BUTTON_POSITIVE);
		// The default "x" tells an absent key apart from the log being emptied once the news is
		// read.
		assertEquals("", prefs().getString("guild_news_log", "x"));
		guild.menu1.performClick();
		assertTrue(text(alert()).contains("※未読のお知らせはありません。"));
		press(alert(), DialogInterface.BUTTON_NEUTRAL);

		int type = prefs().getInt("cpo_guild_save_ITEM_0", 0);
		int amount = prefs().getInt("cpo_guild_save_ITEM_ID_0", 0);
		guild.menu2.performClick();
		// Claiming the item either adds its amount to the guild's points, seen in the title, or to
		// the stones in ur_01, which start at 50.
		assertTrue(text(alert()).contains(type == 2 ? " [P] x " + amount : "魔石 x " + amount));
		press(alert(), DialogInterface.BUTTON_POSITIVE);
		if (type == 2) {
			assertEquals(amount, guildSave(103));
			assertTrue(guild.getTitle().toString().endsWith("Ｐ：" + amount));
		} else {
			assertEquals(50 + amount, prefs().getInt("ur_01", 0));
		}
		// After a relaunch the inbox is empty, so the item is not handed out again.
		AppHost.start();
		guild = (GuildActivity) AppHost.top();
		guild.menu2.performClick();
		assertTrue(text(alert()).contains("※受信箱は空です。"));
		press(alert(), DialogInterface.BUTTON_NEUTRAL);

		guild.menu5.performClick();
		choose(5);
		assertTrue(AppHost.top() instanceof HelpActivity);
		AppHost.top().finish();
		AppHost.settle();

		// menu4 goes back to the deck screen and clears GUILD_ACTIVITY_NOW, after which a launch
		// lands on the deck screen instead of the guild.
		guild.menu4.performClick();
		Activity deck = AppHost.settle();
		assertTrue(deck instanceof DeckActivity);
		assertFalse(prefs().getBoolean("GUILD_ACTIVITY_NOW", true));
		assertTrue(AppHost.start() instanceof DeckActivity);
	}

	/** Either loader, left (home key) while its worker still loads, opens no screen when it ends. */
	@Test
	public void aLoaderLeftWhileLoadingOpensNoScreen() throws InterruptedException {
		for (Class<? extends Activity> cls : Arrays.asList(ReLoadingActivity.class, GuildLoadingActivity.class)) {
			// Each loader is set up, paused once its worker has raised all_kill_activity, and
			// checked after the worker has lowered the flag again.
			ActivityController<? extends Activity> loader = Robolectric.buildActivity(cls).setup();
			waitForLoader(true);
			loader.pause();
			AppHost.idle();
			assertTrue(loader.get().isFinishing());
			waitForLoader(false);
			// The worker's last message can arrive after the flag drops, so the looper is idled
			// once more after this wait.
			Thread.sleep(200); // the worker's last message
			AppHost.idle();
			assertNull(cls.getSimpleName(), shadowOf(loader.get()).getNextStartedActivity());
		}
	}

	static void waitForLoader(boolean running) throws InterruptedException {
		// Polls up to 2000 times at 10 ms, about 20 seconds, then asserts so a stuck worker fails
		// the test instead of hanging it.
		for (int t = 0; t < 2000 && StaticData.all_kill_activity != running; t++) Thread.sleep(10);
		assertEquals(running, StaticData.all_kill_activity);
	}

	@Test
	public void anEventNeedsFiveMembers() {
		// Closes the news dialog; with only the master in the guild, menu3 shows the five-member
		// error and no event is saved.
		press(alert(), DialogInterface.BUTTON_NEGATIVE);
		guild.menu3.performClick();
		assertTrue(text(custom()).contains("ギルドメンバーを5人以上集める必要があります。"));
		press(custom(), R.id.dc_error1_btn1);
		assertEquals(0, GameData.savedata_guild_event_type);
		AppHost.start();
		assertEquals(0, guildSave(205));
	}

	@Test
	public void anEventIsMadeFoughtAndItsHistoryRead() {
		press(alert(), DialogInterface.BUTTON_NEGATIVE);
		// Four added members plus the master make the five that menu3 asks for.
		for (int i = 1; i <= 4; i++) addMember("めんばー" + i);
		guild.menu3.performClick();
		press(custom(), R.id.dc_select2_btn1);
		choose(1);
		Dialog tryIt = custom();
		assertTrue(text(tryIt).contains("ポイント争奪イベント開催中"));
		press(tryIt, R.id.dc_event2_btn1);
		Activity top = AppHost.top();
		assertTrue(top instanceof GlMainActivity);
		assertEquals(2, guildSave(205));

		// played to its end, won or lost; a release then closes it as on a phone
		BattleHost battle = new BattleHost(top);
		// Runs the battle screen until battle_end is set, then a touch down and up at the screen's
		// middle leaves it and returns to the guild.
		battle.run(() -> StaticData.battle_end != 0);
		battle.touch(MotionEvent.ACTION_DOWN, 240, 400);
		battle.touch(MotionEvent.ACTION_UP, 240, 400);
		assertTrue(AppHost.settle() == guild);
		// Member 0's fields 24 and 25 hold the number of tries and the score, and the event
		// history lists both.
		assertEquals(1, member(0, 24));
		int score = member(0, 25);
		assertTrue(score > 0);
		assertTrue(prefs().getString("guild_news_log", "").contains(NAME + "さんがイベントで" + score + "ポイントのスコアを出しました。"));
		guild.menu3.performClick();
		press(custom(), R.id.dc_event2_btn2);
		assertTrue(text(alert()).contains(NAME + "\n" + score + "ポイント（挑戦：1回）"));
		press(alert(), DialogInterface.BUTTON_NEUTRAL);
		press(custom(), R.id.dc_event2_btn3);

		quit();
		// Three days later the event period has ended: the news names a winner and the saved event
		// type is reset to 0.
		launchDaysLater(3);
		String news = prefs().getString("guild_news_log", "");
		assertTrue(news, news.contains("ギルドイベントの期間が終了しました。") && news.contains("今回のイベントの勝者は"));
		assertEquals(0, guildSave(205));
		assertEquals(0, GameData.savedata_guild_event_type);
	}

	@Test
	public void pointsAreBoughtWithinTheDailyCapAndExchangedForACard() {
		press(alert(), DialogInterface.BUTTON_NEGATIVE);
		// Each of three purchases of list item 5 adds 3000 points and 39 800 yen to the day's
		// total; the fourth visit, at 119 400 yen, is refused and the points stay at 9000.
		for (int n = 1; n <= 3; n++) {
			guild.menu5.performClick();
			choose(1);
			assertTrue(text(custom()).contains("※実際には課金されません。"));
			press(custom(), R.id.dc_select2_btn1);
			choose(5);
			assertTrue(text(custom()).contains("Ｐを3000個購入しました！"));
			press(custom(), R.id.dc_select1_btn1);
			assertEquals(3000 * n, member(0, 13));
			assertEquals(3000 * n, guildSave(103));
			assertEquals(39800 * n, prefs().getInt("ur_03", 0));
			assertEquals(39800 * n, prefs().getInt("dt_08", 0));
		}
		guild.menu5.performClick();
		choose(1);
		press(custom(), R.id.dc_select2_btn1);
		assertTrue(text(custom()).contains("利用可能限度額エラー"));
		press(custom(), R.id.dc_error1_btn1);
		assertEquals(9000, guildSave(103));

		int cards = GameData.now_loading_card_max;
		// Price and card of point-shop entry 4 are read before the exchange, since the entry shows
		// as sold out afterwards.
		int price = GameData.getPointShopPoint(4);
		int cardId = GameData.savedata_guild_shop_card_id[4];
		guild.menu5.performClick();
		choose(0);
		choose(4);
		press(alert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(9000 - price, guildSave(103));
		assertEquals(cards + 1, GameData.now_loading_card_max);
		int slot = -1;
		// Keeps the last box slot holding that card; the exchanged card must have been saved.
		for (int i = 0; i < 420; i++) if (GameData.savedata_card[i].exist && GameData.savedata_card[i].card_id == cardId) slot = i;
		assertTrue(prefs().getBoolean("toho_card_quest_offline_" + slot + "_29", false));
		assertEquals("※品切れ", GameData.getPointShopText(4));
	}

	@Test
	public void membersAreAddedRenamedAndRemoved() {
		press(alert(), DialogInterface.BUTTON_NEGATIVE);
		addMember("あいう");
		assertTrue(prefs().getBoolean("guild_member_data_1_0", false));
		assertEquals("あいう", prefs().getString("guild_member_data_1_1", ""));
		// The new member's cards are saved under their own card keys, checked through this key's
		// exists flag.
		assertTrue(prefs().getBoolean("toho_card_quest_offline_1000001_29", false));
		assertEquals("あいう", guild.ada.getItem(1).getT_1());
		assertTrue(guild.getTitle().toString().contains("メンバー：2 / 5"));

		// The long-click listener is called directly for list position 1, the added member; button
		// 2 of the member dialog renames, button 1 later removes.
		guild.gView.getOnItemLongClickListener().onItemLongClick(guild.gView, null, 1, 1);
		press(custom(), R.id.dc_guild3_btn2);
		typeName("かきく");
		assertEquals("かきく", prefs().getString("guild_member_data_1_1", ""));
		assertEquals("かきく", guild.ada.getItem(1).getT_1());

		guild.menu5.performClick();
		// Item 3 of menu5 renames the master, which changes both the guild's master name and
		// member 0's name.
		choose(3);
		typeName("ますた2");
		assertEquals("ますた2", prefs().getString("guild_master_data", ""));
		assertEquals("ますた2", prefs().getString("guild_member_data_0_1", ""));

		guild.gView.getOnItemLongClickListener().onItemLongClick(guild.gView, null, 1, 1);
		press(custom(), R.id.dc_guild3_btn1);
		assertFalse(prefs().getBoolean("guild_member_data_1_0", true));
		assertTrue(guild.getTitle().toString().contains("メンバー：1 / 5"));
		AppHost.start();
		assertEquals(1, guildSave(200));
	}

	@Test
	public void aClockSetBackIsCaughtAndTheMenuResetsIt() {
		press(alert(), DialogInterface.BUTTON_NEGATIVE);
		quit();
		prefs().edit().putInt("ur_01", 150).putInt("guild_member_data_0_13", 77).commit();
		// Launching with the login day one day ahead marks member 0 through field 29 and shows the
		// login as "1日後".
		launchDaysLater(-1);
		assertEquals(1, member(0, 29));
		assertEquals("最終ログイン：1日後", guild.ada.getItem(0).getT_3());

		guild.menu5.performClick();
		// Item 4 of menu5 resets the clock state: stones fall back to 50 from 150, member 0's
		// points, login day and mark return to 0, and the row shows the member as logged in.
		choose(4);
		press(alert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(50, prefs().getInt("ur_01", 0));
		assertEquals(0, member(0, 13));
		assertEquals(0, member(0, 16));
		assertEquals(0, member(0, 29));
		assertEquals("ログイン中", guild.ada.getItem(0).getT_3());
	}

	@Test
	public void cardsAreGivenToAMemberAndAMemberSendsOneBack() {
		press(alert(), DialogInterface.BUTTON_POSITIVE);
		addMember("あいう");
		guild.gView.getOnItemClickListener().onItemClick(guild.gView, null, 1, 1);
		press(custom(), R.id.dc_guild2_btn1);
		GuildGiftActivity gift = (GuildGiftActivity) AppHost.top();
		GridView grid = gift.gridView;
		for (int card : new int[] { spare[0], spare[1] }) {
			int pos = GameData.savedata_card[card].sort_id;
			// Cells are taken by sort position from the grid's children, which matches only while
			// the grid is scrolled to its top; spare[0] and spare[1] are cards 220 and 13.
			grid.performItemClick(grid.getChildAt(pos), pos, pos);
		}
		gift.menu1.performClick();
		press(custom(), R.id.dc_select2_btn1);
		assertTrue(AppHost.top() == guild);
		assertTrue(text(alert()).contains("あいうさんに2枚のカードを贈りました。"));
		assertFalse(prefs().getBoolean("toho_card_quest_offline_" + spare[0] + "_29", true));
		assertFalse(prefs().getBoolean("toho_card_quest_offline_" + spare[1] + "_29", true));
		// The gifted card 220 ends up as entry 5 of the member's cards and is saved under the
		// member's card keys, while the player's copies are deleted.
		assertEquals(220, GameData.guild_member[1].g_card[5].card_id);
		assertTrue(prefs().getBoolean("toho_card_quest_offline_1005001_29", false));
		assertTrue(prefs().getBoolean("toho_card_quest_offline_1006001_29", false));
		press(alert(), DialogInterface.BUTTON_NEUTRAL);

		// the day's simulation picks a member's card to send this way (StatusMember.checkCardChange)
		GameData.member_send_id = 1;
		GameData.member_send_card = 5;
		int cards = GameData.now_loading_card_max;
		guild.menu1.performClick();
		press(alert(), DialogInterface.BUTTON_NEUTRAL);
		assertTrue(text(alert()).contains("あいうさんからカードが贈られています。"));
		press(alert(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(cards + 1, GameData.now_loading_card_max);
		int back = -1;
		for (int i = 0; i < 420; i++) if (GameData.savedata_card[i].exist && GameData.savedata_card[i].card_id == 220) back = i;
		// The returned card keeps the Lv.30 it had when given, and the member's saved copy is
		// deleted.
		assertEquals(30, prefs().getInt("toho_card_quest_offline_" + back + "_21", 0));
		assertTrue(prefs().getBoolean("toho_card_quest_offline_" + back + "_29", false));
		assertFalse(prefs().getBoolean("toho_card_quest_offline_1005001_29", true));
	}
}
