package jp.normelor.roid.game.trybit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jp.normelor.roid.game.trybit.AppHost.idle;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;
import jp.normelor.roid.game.trybit.app.cqo.DeckActivity;
import jp.normelor.roid.game.trybit.app.cqo.GlMainActivityTate;
import jp.normelor.roid.game.trybit.app.cqo.R;
import jp.normelor.roid.game.trybit.app.cqo.SelectActivity;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The battle (GameManager.draw), from the program's start on a fresh install: the deck screen
 * opens quest select, the quest opens GlMainActivityTate, GlThreadHost stands in for the GL
 * thread and the player traces drops with touch events as on a phone.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class BattleTest {

	static final String DAILY = "hiscorefirst_only_quest_first_only_quest";
	BattleHost battle;

	@Test
	public void theDailyQuestIsWonAndTheDeckGrantsItsCard() {
		DeckActivity deck = start();
		party(deck, 300, 300, 300, 300, 300);
		int n = GameData.now_loading_card_max;
		quest(deck, "first_only_quest", "1日1回「迷いの竹林」");
		battle.run(() -> StaticData.battle_end != 0);
		assertEquals(1, StaticData.battle_end);
		assertEquals(StaticData.stage_max, StaticData.stage_now);
		battle.touch(MotionEvent.ACTION_DOWN, 240, 400);
		battle.touch(MotionEvent.ACTION_UP, 240, 400);
		assertSame(deck, AppHost.settle());
		assertEquals(1, DataManager.getInt("c1" + DAILY));
		assertEquals("クエストで手に入れたカード", text(R.id.dc_card2_title));
		assertEquals(n + 1, GameData.now_loading_card_max);
		assertEquals(325, GameData.savedata_card[n].card_id); // the boss of day seed 8
	}

	@Test
	public void aFallenPartyContinuesOnceAndThenGivesUp() {
		prefs().putInt("ur_07", 100).commit(); // P kept from earlier quests
		DeckActivity deck = start();
		party(deck, 1); // one card of 10 HP
		int n = GameData.now_loading_card_max;
		quest(deck, "first_only_quest", "1日1回「迷いの竹林」");
		battle.run(() -> StaticData.battle_end != 0);
		assertEquals(2, StaticData.battle_end);
		battle.touch(MotionEvent.ACTION_DOWN, 240, 400);
		battle.touch(MotionEvent.ACTION_UP, 240, 400);
		assertEquals("コンティニュー（1回目）", text(R.id.dc_select2_title));
		press(R.id.dc_select2_btn1);
		battle.run(() -> StaticData.battle_pos_id == 2);
		assertEquals(BattleCardData.getCard_p_hp_max(0), BattleCardData.getCard_p_hp_now(0));
		battle.run(() -> StaticData.battle_end != 0);
		battle.touch(MotionEvent.ACTION_DOWN, 240, 400);
		battle.touch(MotionEvent.ACTION_UP, 240, 400);
		assertEquals("コンティニュー（2回目）", text(R.id.dc_select2_title));
		StaticData.count_player_total_p = 7; // the P picked up in this quest
		press(R.id.dc_select2_btn2); // give up
		assertSame(deck, AppHost.settle());
		assertEquals(107, DataManager.getInt("ur_07"));
		assertEquals(0, DataManager.getInt("c1" + DAILY));
		assertEquals(n, GameData.now_loading_card_max); // no card granted
	}

	@Test
	public void aFullGaugeFiresTheCardsSkill() {
		DeckActivity deck = start();
		party(deck, 131); // skill 47: 1500 damage to one enemy, at 15 combos
		int c = GameData.savedata_deck_data[0] - 1;
		GameData.savedata_card[c].skill_turn_now = 15; // the gauge the card kept from its last quest
		GameData.savedata_card[c].saveAll(c);
		quest(deck, "first_only_quest", "1日1回「迷いの竹林」");
		battle.run(() -> StaticData.battle_pos_id == 2);
		assertEquals(15, BattleCardData.getCard_p_skill_now(0));
		int hp = enemyHp();
		battle.touch(MotionEvent.ACTION_DOWN, 48, 400); // the card in slot 0
		battle.touch(MotionEvent.ACTION_UP, 48, 400);
		assertEquals(6, StaticData.battle_pos_id);
		battle.run(() -> StaticData.battle_pos_id != 6);
		assertEquals(2, StaticData.battle_pos_id);
		assertEquals(0, BattleCardData.getCard_p_skill_now(0));
		assertEquals(StaticData.battle_skill_hit ? 1500 : 0, hp - enemyHp()); // unless it was dodged
	}

	@Test
	public void aQuestSavedInThePlayersTurnResumesFromTheDeck() {
		DeckActivity deck = start();
		party(deck, 300, 300, 300, 300, 300);
		quest(deck, "sp2_sukima", "スキマ「試練の隙間」");
		battle.run(() -> StaticData.battle_pos_id == 2 && StaticData.count_player_total_turn == 1);
		int stage = StaticData.stage_now;
		int hp = enemyHp();
		battle.activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		press(R.id.dc_select2_btn1); // save and quit
		assertSame(deck, AppHost.settle());
		assertTrue(DataManager.getBoolean("save_data_quest"));

		deck.findViewById(R.id.bt1a).performClick();
		idle();
		press(R.id.dc_select2_btn1); // resume
		Activity resumed = AppHost.settle();
		assertTrue(resumed instanceof GlMainActivityTate);
		battle = new BattleHost(resumed);
		battle.run(() -> StaticData.battle_pos_id == 2);
		assertEquals(stage, StaticData.stage_now);
		assertEquals(hp, enemyHp());
		assertEquals(1, StaticData.count_player_total_turn);
	}

	@Test
	public void inPuzzleChangeModeSwappedDropsWinTheDailyQuest() {
		prefs().putBoolean("ur_puzzle", true).commit();
		DeckActivity deck = start();
		assertTrue(GameData.savedata_puzzle_change);
		party(deck, 300, 300, 300, 300, 300);
		quest(deck, "first_only_quest", "1日1回「迷いの竹林」");
		battle.run(() -> StaticData.battle_end != 0);
		assertEquals(1, StaticData.battle_end);
		assertEquals(StaticData.stage_max, StaticData.stage_now);
	}

	/** The start, with today's seed of the daily quest saved as 8. */
	static DeckActivity start() {
		prefs().putInt("sp_last_day_01", 99999999).putInt("sp_seed_01", 8).commit();
		Activity top = AppHost.start();
		assertTrue(String.valueOf(top), top instanceof DeckActivity);
		RandomManager.setSeed(1); // the same cards, quest and battle on every run
		return (DeckActivity) top;
	}

	static SharedPreferences.Editor prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("toho_card_quest_offline", Context.MODE_PRIVATE).edit();
	}

	/** Cards by id, made as the gacha makes them, set in the deck slots in order. */
	static void party(DeckActivity deck, int... ids) {
		for (int k = 0; k < ids.length; k++) {
			DatabaseCard.getDataFromID(ids[k]);
			int n = GameData.getNewCard(false);
			deck.setGridImage(n, DatabaseCard.image_id, true);
			GameData.savedata_card[n].saveAll(n);
			setInDeck(deck, k, n);
		}
	}

	/** Taps deck slot k, then card n in the grid, then "set". */
	static void setInDeck(DeckActivity deck, int k, int n) {
		deck.findViewById(new int[] {R.id.ia1a, R.id.ia2a, R.id.ia3a, R.id.ia4a, R.id.ia5a}[k]).performClick();
		idle();
		GridView grid = deck.findViewById(R.id.gv1a);
		int pos = 0;
		while (((LayerImageAdapter) grid.getAdapter()).getOrderId(pos) != n) pos++;
		grid.performItemClick(null, pos, pos);
		idle();
		press(R.id.dc_card3_btn1);
	}

	/**
	 * Quest select from the deck menu, then what a tap on the quest's row runs: the daily and gap
	 * quests are listed only once the 15 main quests are cleared, whose .sec stages are not
	 * readable here (StorageManager.secStringLoad).
	 */
	void quest(DeckActivity deck, String file, String name) {
		deck.findViewById(R.id.bt1a).performClick();
		SelectActivity select = (SelectActivity) AppHost.settle();
		RandomManager.setSeed(2);
		select.gameStart("apk", file, 0, name, "hiscore" + file + "_" + file);
		Activity top = AppHost.settle();
		assertTrue(String.valueOf(top), top instanceof GlMainActivityTate);
		battle = new BattleHost(top);
		RandomManager.setSeed(3); // after the surface's init reseeds it
	}

	static int enemyHp() {
		int hp = 0;
		for (int i = 0; i < 5; i++) if (BattleCardData.getCard_e_exist(i)) hp += BattleCardData.getCard_e_hp_now(i);
		return hp;
	}

	static void press(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		idle();
	}

	static String text(int id) {
		return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
	}
}
