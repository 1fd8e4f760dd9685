package jp.normelor.roid.game.trybit.app.cqo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static jp.normelor.roid.game.trybit.AppHost.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import jp.normelor.roid.game.trybit.AppHost;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.data.StatusCard;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The deck screen's jobs, each reached from the launcher on a fresh install: decks, card draws
 * (and a refused one), a card image from storage, the stone shop, fusion, settings and quit. Stones
 * that a job needs are written to the saved preferences before the start; cards come from the
 * gacha, or are made after the start as the gacha makes them (a card already on the device at the
 * first start makes the loader write its 21-second backup).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
public class DeckJobsTest {

	static final String CARD = "toho_card_quest_offline_";

	@After
	public void noWatch() {
		AppHost.shown = a -> { };
	}

	@Before
	public void freshInstall() {
		// this test's preferences, for what is set before the start
		DataManager.deleteData();
		DataManager.use(RuntimeEnvironment.getApplication(), 0);
	}

	static DeckActivity start() {
		// the screen left by the last test saves into its own process's preferences, not these
		DataManager.deleteData();
		Activity a = AppHost.start();
		assertTrue("the launcher ends on the deck screen, not " + a, a instanceof DeckActivity);
		return (DeckActivity) a;
	}

	/**
	 * A card made as the gacha makes it (DatabaseCard, GameData.getNewCard, the grid image, the
	 * save), at the given level; returns its box slot.
	 */
	static int give(DeckActivity d, int id, int lv) {
		DatabaseCard.getDataFromID(id);
		int n = GameData.getNewCard(false);
		GameData.savedata_card[n].status_lv_now = lv;
		if (lv > GameData.savedata_card[n].status_lv_max) GameData.savedata_card[n].status_lv_max = lv;
		d.setGridImage(n, DatabaseCard.image_id, true);
		GameData.savedata_card[n].saveAll(n);
		d.resetTitle(true);
		return n;
	}

	/** A normal draw; closes its result dialog and gives the new card's box slot. */
	static int draw(DeckActivity d) {
		int n = GameData.now_loading_card_max;
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn1);
		Dialog result = dialog();
		assertEquals("ガチャの結果", text(result, R.id.dc_card2_title));
		tap(result, R.id.dc_card2_btn2);
		assertTrue(GameData.savedata_card[n].exist);
		return n;
	}

	/** Deck slot (1..5) of the deck shown gets the card: tap the slot, the card, "デッキ追加". */
	static void put(DeckActivity d, int slot, int card) {
		tap(new View[] {d.ib1, d.ib2, d.ib3, d.ib4, d.ib5}[slot - 1]);
		tapCard(d, card);
		Dialog c = dialog();
		assertEquals("デッキ追加", text(c, R.id.dc_card3_btn1));
		tap(c, R.id.dc_card3_btn1);
		assertEquals(card + 1, GameData.savedata_deck_data[slot - 1]);
	}

	// ---- a user's hands ----

	static void tap(View v) {
		assertTrue(v.isShown());
		v.performClick();
		idle();
	}

	static Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		assertNotNull(d);
		assertTrue("a dialog is showing", d.isShowing());
		return d;
	}

	static void tap(Dialog d, int id) {
		d.findViewById(id).performClick();
		idle();
	}

	static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	/** Chooses an item of the list dialog (AlertDialog.setItems) on top. */
	static void pick(int item) {
		AlertDialog a = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(a.isShowing());
		shadowOf(a).clickOnItem(item);
		idle();
	}

	/** menu5 "その他の機能", then one of its items. */
	static void other(DeckActivity d, int item) {
		tap(d.menu5);
		pick(item);
	}

	/** Scrolls the card grid to a box slot's cell and gives the cell. */
	static View cell(DeckActivity d, int slot) {
		int pos = GameData.savedata_card[slot].sort_id;
		d.gridView.setSelection(pos);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		View v = d.gridView.getChildAt(pos - d.gridView.getFirstVisiblePosition());
		assertNotNull("cell of slot " + slot + " on screen", v);
		return v;
	}

	static void tapCard(DeckActivity d, int slot) {
		int pos = GameData.savedata_card[slot].sort_id;
		View v = cell(d, slot);
		d.gridView.performItemClick(v, pos, d.gridView.getItemIdAtPosition(pos));
		idle();
	}

	static void pressCard(DeckActivity d, int slot) {
		int pos = GameData.savedata_card[slot].sort_id;
		View v = cell(d, slot);
		d.gridView.getOnItemLongClickListener().onItemLongClick(d.gridView, v, pos, d.gridView.getItemIdAtPosition(pos));
		idle();
	}

	static int saved(int slot, int field) {
		return DataManager.getInt(CARD + slot + "_" + field);
	}

	static boolean savedExists(int slot) {
		return DataManager.getBoolean(CARD + slot + "_29");
	}

	static int today() {
		Calendar c = Calendar.getInstance();
		return c.get(Calendar.YEAR) * 10000 + (c.get(Calendar.MONTH) + 1) * 100 + c.get(Calendar.DAY_OF_MONTH);
	}

	// ---- the jobs ----

	@Test
	public void decks() {
		DeckActivity d = start();
		// five cards from the gacha; the first one's info: name, level, change info and back
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn1);
		Dialog info = dialog();
		int a = 0;
		assertEquals(GameData.getCardName(GameData.savedata_card[a].card_id), text(info, R.id.dc_card2_name));
		assertEquals("Lv." + GameData.savedata_card[a].status_lv_now, text(info, R.id.dc_card2_lv));
		String base = text(info, R.id.dc_card2_mes);
		assertTrue(base.contains("最大レベル：" + GameData.savedata_card[a].status_lv_max));
		tap(info, R.id.dc_card2_btn1);
		assertTrue(text(info, R.id.dc_card2_mes).contains("＜変化可能カード＞"));
		tap(info, R.id.dc_card2_btn1);
		assertEquals(base, text(info, R.id.dc_card2_mes));
		tap(info, R.id.dc_card2_btn2);
		int b = draw(d), c = draw(d), x = draw(d), e = draw(d);
		assertTrue(d.getTitle().toString().contains("カード所持数：5 / 420"));

		// pick slot 2, mark card a ★ with a sub-attribute and put it into the slot
		tap(d.ib2);
		assertEquals(2, GameData.savedata_now_active_card);
		assertEquals(View.VISIBLE, d.ib2f.getVisibility());
		assertEquals(View.INVISIBLE, d.ib1f.getVisibility());
		tapCard(d, a);
		Dialog add = dialog();
		assertEquals("ＩＤ：" + GameData.savedata_card[a].card_id, text(add, R.id.dc_card3_title));
		tap(add, R.id.dc_card3_star);
		assertEquals("★", text(add, R.id.dc_card3_star));
		((Spinner) add.findViewById(R.id.dc_card3_huku_spin)).setSelection(2);
		tap(add, R.id.dc_card3_btn1);
		assertFalse(add.isShowing());
		assertEquals(a + 1, GameData.savedata_deck_data[1]);
		assertEquals(a + 1, GameData.savedata_deck_data1[1]);
		assertEquals(1, saved(a, 9));
		assertEquals(2, saved(a, 6));
		assertSame(d.ada.getBitmap1(GameData.savedata_card[a].sort_id),
				((BitmapDrawable) d.ib2.getDrawable()).getBitmap());
		assertTrue(d.ada.getItem(GameData.savedata_card[a].sort_id).getOkini());

		// slot 1 of deck 1 gets b; deck 3 gets c; back on deck 1 its cards are there again
		put(d, 1, b);
		tap(d.deck3);
		assertEquals(3, GameData.savedata_now_active_deck);
		assertEquals(0, GameData.savedata_deck_data[1]);
		put(d, 1, c);
		assertEquals(c + 1, GameData.savedata_deck_data3[0]);
		tap(d.deck1);
		assertEquals(b + 1, GameData.savedata_deck_data[0]);
		assertEquals(a + 1, GameData.savedata_deck_data[1]);

		// take b out with a long press on its slot, a by tapping it in the grid, c of deck 3 too
		d.ib1.performLongClick();
		idle();
		Dialog out = dialog();
		assertEquals("デッキ解除", text(out, R.id.dc_card3_btn1));
		tap(out, R.id.dc_card3_btn1);
		assertEquals(0, GameData.savedata_deck_data[0]);
		assertEquals(0, GameData.savedata_deck_data1[0]);
		tapCard(d, a);
		tap(dialog(), R.id.dc_card3_btn1);
		assertEquals(0, GameData.savedata_deck_data1[1]);
		tapCard(d, c);
		tap(dialog(), R.id.dc_card3_btn1);
		assertEquals(0, GameData.savedata_deck_data3[0]);

		// a favourite can't be deleted; x can
		pressCard(d, a);
		assertEquals("削除できません", text(dialog(), R.id.dc_error1_title));
		tap(dialog(), R.id.dc_error1_btn1);
		assertTrue(GameData.savedata_card[a].exist);
		pressCard(d, x);
		Dialog drop = dialog();
		assertEquals("このカードを削除しますか？", text(drop, R.id.dc_card2_title));
		tap(drop, R.id.dc_card2_btn1);
		assertFalse(GameData.savedata_card[x].exist);
		assertFalse(savedExists(x));
		assertTrue(d.getTitle().toString().contains("カード所持数：4 / 420"));

		// the six orders of the sort dialog (e, the newest card, is kept after the others)
		int[] cards = {a, b, c};
		for (int order = 0; order < 6; order++) {
			other(d, 6);
			pick(order);
			assertEquals(order, GameData.savedata_now_sort_type);
			for (int i = 0; i < cards.length; i++) {
				for (int j = 0; j < cards.length; j++) {
					int p = cards[i], q = cards[j];
					if (GameData.savedata_card[p].sort_id < GameData.savedata_card[q].sort_id) {
						assertTrue("order " + order + ": " + p + " before " + q, key(order, p) <= key(order, q));
					}
				}
			}
			assertTrue(GameData.savedata_card[e].sort_id > GameData.savedata_card[c].sort_id);
			String label = d.ada.getItem(GameData.savedata_card[a].sort_id).getText();
			if (order == 0) assertEquals("Lv." + GameData.savedata_card[a].status_lv_now, label);
			if (order == 1) assertEquals("ID:" + GameData.savedata_card[a].card_id, label);
			if (order == 5) assertEquals(" ★ ", label);
		}

		// what was saved comes back on the next start
		put(d, 3, e);
		d = start();
		assertEquals(e + 1, GameData.savedata_deck_data1[2]);
		assertEquals(e + 1, GameData.savedata_deck_data[2]);
		assertSame(d.ada.getBitmap1(GameData.savedata_card[e].sort_id),
				((BitmapDrawable) d.ib3.getDrawable()).getBitmap());
		assertTrue(d.getTitle().toString().contains("カード所持数：4 / 420"));
		assertEquals(5, GameData.savedata_now_sort_type);
		assertEquals(1, GameData.savedata_card[a].status_sex);
		assertEquals(2, GameData.savedata_card[a].status_hukuzokusei);
		assertFalse(GameData.savedata_card[x].exist);
		assertEquals(1, GameData.savedata_card[a].sort_id);
	}

	/** The sort key of each order, smaller first. */
	static int key(int order, int slot) {
		StatusCard s = GameData.savedata_card[slot];
		switch (order) {
			case 1: return s.card_id;
			case 2: return s.card_color;
			case 3: return -s.card_rare;
			case 4: return s.skill_id;
			case 5: return -s.status_sex;
			default: return -s.status_lv_now;
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void cardImageFromStorage() {
		DeckActivity d = start();
		// the first start copies its sample picture to storage as card 23's image
		File jpg = new File(Environment.getExternalStorageDirectory(), "trybitsoft/card/card_23.jpg");
		assertTrue(jpg.isFile());
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.RGB_565;
		Bitmap file = BitmapFactory.decodeFile(jpg.getPath(), o);
		assertEquals(128, file.getWidth());
		int n = give(d, 23, 1);
		assertTrue(file.sameAs(d.ada.getBitmap1(GameData.savedata_card[n].sort_id)));
		// and the next start's deck shows it from there too
		d = start();
		assertTrue(GameData.savedata_card[n].exist);
		assertTrue(file.sameAs(d.ada.getBitmap1(GameData.savedata_card[n].sort_id)));
	}

	@Test
	public void draws() {
		DataManager.setInt("ur_01", 210);
		DataManager.setInt("ur_rare", 0);
		DeckActivity d = start();
		assertTrue(d.getTitle().toString().contains("魔石所持数：210"));

		// normal draw: the pity counter has run out, so the draw is rare and the counter restarts
		tap(d.menu2);
		Dialog g = dialog();
		assertEquals("ガチャ", text(g, R.id.dc_select4_title));
		tap(g, R.id.dc_select4_btn1);
		assertEquals(205, GameData.savedata_stone);
		int first = 0;
		assertTrue(GameData.savedata_card[first].exist);
		assertTrue(GameData.savedata_card[first].card_id >= 205);
		assertEquals(GameData.savedata_card[first].card_id, saved(first, 27));
		assertTrue(savedExists(first));
		int pity = GameData.savedata_get_next_rare;
		assertTrue(pity >= 35 && pity < 70);
		Dialog result = dialog();
		assertEquals("ガチャの結果", text(result, R.id.dc_card2_title));
		tap(result, R.id.dc_card2_btn2);
		// and the next normal draw counts it down
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn1);
		tap(dialog(), R.id.dc_card2_btn2);
		assertEquals(200, GameData.savedata_stone);
		assertEquals(pity - 1, GameData.savedata_get_next_rare);
		assertTrue(savedExists(1));
		assertTrue(d.getTitle().toString().contains("魔石所持数：200　カード所持数：2 / 420"));

		// ten at once: GatyaActivity shows the ten, then closes itself
		List<Activity> shown = new ArrayList<>();
		AppHost.shown = shown::add;
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn2);
		for (int i = 0; i < 3 && AppHost.settle() instanceof GatyaActivity; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		}
		assertSame(d, AppHost.settle());
		GatyaActivity ten = (GatyaActivity) shown.get(0);
		for (int i = 0; i < 5; i++) {
			assertNotNull(ten.vo_card_1[i].getDrawable());
			assertNotNull(ten.vo_card_2[i].getDrawable());
		}
		assertTrue(ten.isDestroyed());
		assertEquals(150, DataManager.getInt("ur_01"));
		for (int i = 2; i < 12; i++) assertTrue(savedExists(i));
		assertTrue(d.getTitle().toString().contains("魔石所持数：150　カード所持数：12 / 420"));
		int marked = 0;
		for (int i = 0; i < 420; i++) if (d.ada.getItem(i).getNewCard()) marked++;
		assertEquals(10, marked);

		// rare draw
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn3);
		assertEquals(0, GameData.savedata_stone);
		assertTrue(GameData.savedata_card[12].card_id >= 205);
		assertTrue(savedExists(12));
		assertEquals("レアガチャの結果", text(dialog(), R.id.dc_card2_title));
		assertTrue(d.getTitle().toString().contains("魔石所持数：0　カード所持数：13 / 420"));
	}

	@Test
	public void drawWithTooFewStonesIsRefused() {
		DeckActivity d = start();
		assertEquals(50, GameData.savedata_stone);
		tap(d.menu2);
		tap(dialog(), R.id.dc_select4_btn3);
		Dialog err = dialog();
		assertEquals("レアガチャ失敗", text(err, R.id.dc_error1_title));
		assertTrue(text(err, R.id.dc_error1_mes).contains("魔石が足りないのでガチャが回せません"));
		assertEquals(50, GameData.savedata_stone);
		assertFalse(GameData.savedata_card[0].exist);
	}

	@Test
	public void shop() {
		DeckActivity d = start();
		int stones = 50, spent = 0;
		// six 300-stone packs (19 800 yen each), spending stones on rare draws in between, pass the
		// day's limit of 100 000 yen: the next visit is refused
		for (int buy = 0; buy < 6; buy++) {
			if (buy == 3) {
				for (int draw = 0; draw < 6; draw++) {
					tap(d.menu2);
					tap(dialog(), R.id.dc_select4_btn3);
					tap(dialog(), R.id.dc_card2_btn2);
				}
				stones -= 900;
			}
			tap(d.menu3);
			Dialog shop = dialog();
			assertEquals("魔石ショップ", text(shop, R.id.dc_select2_title));
			assertTrue(text(shop, R.id.dc_select2_mes).contains("※実際には課金されません。"));
			assertTrue(text(shop, R.id.dc_select2_mes).contains("今日の購入金額：" + spent + "円"));
			tap(shop, R.id.dc_select2_btn1);
			pick(5);
			stones += 300;
			spent += 19800;
			assertEquals("購入完了", text(dialog(), R.id.dc_select1_title));
			tap(dialog(), R.id.dc_select1_btn1);
			assertEquals(stones, GameData.savedata_stone);
			assertTrue(d.getTitle().toString().contains("魔石所持数：" + stones));
			assertEquals(300 * (buy + 1), DataManager.getInt("ur_02"));
			assertEquals(spent, DataManager.getInt("ur_03"));
			assertEquals(today(), DataManager.getInt("dt_07"));
			assertEquals(spent, DataManager.getInt("dt_08"));
		}
		tap(d.menu3);
		tap(dialog(), R.id.dc_select2_btn1);
		assertEquals("利用可能限度額エラー", text(dialog(), R.id.dc_error1_title));
		assertEquals(stones, GameData.savedata_stone);
	}

	@Test
	public void fusion() {
		DeckActivity d = start();
		// deck 1: enhancement base, same-kind base, transformation base, limit-break base, rebirth base
		int enh = give(d, 12, 1), same = give(d, 26, 1), trans = give(d, 1, 5), lim = give(d, 13, 1), reb = give(d, 15, 100);
		int[] exp = {give(d, 325, 1), give(d, 325, 1), give(d, 325, 1)};
		int[] sameMat = {give(d, 26, 10), give(d, 26, 10)};
		int transMat = give(d, 1, 1);
		int[] limMat = {give(d, 13, 1), give(d, 13, 1), give(d, 13, 1)};
		int[] rebMat = {give(d, 339, 1), give(d, 325, 1)};
		put(d, 1, enh);
		put(d, 2, same);
		put(d, 3, trans);
		put(d, 4, lim);
		put(d, 5, reb);
		tap(d.ib1);

		// enhancement: pick three materials, awakening is asked for, then they are merged
		other(d, 1);
		for (int m : exp) tapCard(d, m);
		assertTrue(d.getTitle().toString().contains("選択枚数（3/50）"));
		tap(d.menu_yes);
		assertEquals("覚醒確認", text(dialog(), R.id.dc_select2_title));
		tap(dialog(), R.id.dc_select2_btn1);
		assertEquals("合成の確認", text(dialog(), R.id.dc_select2_title));
		tap(dialog(), R.id.dc_select2_btn1);
		for (int m : exp) {
			assertFalse(GameData.savedata_card[m].exist);
			assertFalse(savedExists(m));
		}
		assertEquals(1000, GameData.savedata_card[enh].card_kakusei);
		assertEquals(1000, saved(enh, 23));
		assertTrue(GameData.savedata_card[enh].status_lv_now > 1);
		assertEquals(GameData.savedata_card[enh].status_lv_now, saved(enh, 21));
		tap(d.menu_no);

		// same-kind, from the options menu: the active card takes in its copies outside the deck
		tap(d.ib2);
		shadowOf(d).clickMenuItem(1);
		pick(0);
		tap(dialog(), R.id.dc_select2_btn1);
		for (int m : sameMat) assertFalse(savedExists(m));
		assertTrue(GameData.savedata_card[same].status_lv_now > 1);
		assertEquals(GameData.savedata_card[same].status_lv_now, saved(same, 21));

		// transformation: card 1 at Lv.5 uses another card 1 and becomes card 6
		tap(d.ib3);
		other(d, 3);
		assertEquals("変化合成", text(dialog(), R.id.dc_select2_title));
		tap(dialog(), R.id.dc_select2_btn1);
		assertFalse(savedExists(transMat));
		assertEquals(6, GameData.savedata_card[trans].card_id);
		assertEquals(6, saved(trans, 27));

		// limit break: three copies raise the maximum level by the rarity step
		tap(d.ib4);
		int max = GameData.savedata_card[lim].status_lv_max;
		other(d, 4);
		assertEquals("限界突破", text(dialog(), R.id.dc_select2_title));
		tap(dialog(), R.id.dc_select2_btn1);
		for (int m : limMat) assertFalse(savedExists(m));
		assertEquals(max + GameData.savedata_card[lim].card_rare, GameData.savedata_card[lim].status_lv_max);
		assertEquals(max + GameData.savedata_card[lim].card_rare, saved(lim, 20));

		// rebirth: Lv.100 with cards 339 and 325 starts again at the card's first level
		tap(d.ib5);
		other(d, 5);
		assertEquals("転生", text(dialog(), R.id.dc_select2_title));
		tap(dialog(), R.id.dc_select2_btn1);
		for (int m : rebMat) assertFalse(savedExists(m));
		assertEquals(1, GameData.savedata_card[reb].status_lv_now);
		assertEquals(1, saved(reb, 21));
		assertEquals(15, saved(reb, 27));
		DatabaseCard.getDataFromID(15);
		assertTrue(GameData.savedata_card[reb].status_hp_max > DatabaseCard.status_hp_max);
		assertEquals(GameData.savedata_card[reb].status_hp_max, saved(reb, 18));
		assertTrue(d.getTitle().toString().contains("カード所持数：5 / 420"));

		// all cards outside the deck: the first of two copies takes in the other and is saved
		int[] pair = {give(d, 325, 1), give(d, 325, 1)};
		shadowOf(d).clickMenuItem(1);
		pick(2);
		tap(dialog(), R.id.dc_select2_btn1);
		int base = GameData.savedata_card[pair[0]].exist ? pair[0] : pair[1];
		assertFalse(savedExists(pair[0] + pair[1] - base));
		assertTrue(GameData.savedata_card[base].status_lv_now > 1);
		assertEquals(GameData.savedata_card[base].status_lv_now, saved(base, 21));
	}

	@Test
	public void settings() {
		DeckActivity d = start();
		other(d, 7);
		Dialog o = dialog();
		assertEquals("設定変更", text(o, R.id.dc_option1_title));
		((SeekBar) o.findViewById(R.id.sound_bar)).setProgress(7);
		assertEquals("BGM音量：70％", text(o, R.id.sound_text));
		int[] boxes = {R.id.option_c_01, R.id.option_c_02, R.id.option_c_03, R.id.option_c_04, R.id.option_c_05,
				R.id.option_c_06, R.id.option_c_07, R.id.option_c_08, R.id.option_c_09, R.id.option_c_10,
				R.id.option_c_11, R.id.option_c_12};
		for (int id : boxes) tap(o, id);
		for (int id : boxes) assertTrue(((CheckBox) o.findViewById(id)).isChecked());
		((Spinner) o.findViewById(R.id.spin_c_01)).setSelection(1);
		tap(o, R.id.option_b_01);
		assertFalse(o.isShowing());
		assertTrue(DataManager.getBoolean("o_02"));
		assertTrue(DataManager.getBoolean("o_01"));
		assertEquals(7, DataManager.getInt("o_03"));
		assertTrue(SoundManager.bgm_off && SoundManager.se_off);
		assertEquals(7, SoundManager.bgm_lv);

		// the new layout asks for a restart through ReLoadingActivity
		Dialog reboot = dialog();
		assertEquals("設定変更", text(reboot, R.id.dc_select1_title));
		tap(reboot, R.id.dc_select1_btn1);
		Activity top = AppHost.settle();
		assertTrue(top instanceof DeckActivity);
		assertTrue(top != d);
		assertNotNull(top.findViewById(R.id.gv1b));
		assertNull(top.findViewById(R.id.gv1a));
		assertEquals(2, DataManager.getInt("ur_layout"));
		assertEquals(1, DataManager.getInt("ur_panel"));
		for (String k : new String[] {"ur_rename", "ur_lvdraw", "ur_gatyaanim", "ur_move_p", "ur_tokudai",
				"ur_puzzle", "ur_c_cnt", "ur_c_info_off", "ur_c_random_shot"}) {
			assertTrue(k, DataManager.getBoolean(k));
		}
	}

	@Test
	public void quit() {
		DeckActivity d = start();
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
		Dialog exit = dialog();
		assertEquals("アプリの終了", text(exit, R.id.dc_select2_title));
		tap(exit, R.id.dc_select2_btn1);
		assertTrue(d.isFinishing());
		assertNull(AppHost.settle());
		assertEquals(50, DataManager.getInt("ur_01"));
	}
}
