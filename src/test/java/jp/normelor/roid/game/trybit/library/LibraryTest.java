/*
 * Checks the library helpers under Robolectric: RandomManager's bounds and seed repeatability,
 * SdDataManager writing comma-ended tokens to external storage and reading them back,
 * StorageManager's checks of storage state, folders and files, and MultiTouchManager's tracking of
 * two pointers through down, pointer-down, pointer-up and up events. Each test builds its own
 * objects; RandomManager is used only through static calls.
 */
package jp.normelor.roid.game.trybit.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.MotionEvent;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

	@Test
	public void randomStaysBelowItsBoundAndGivesZeroForNone() {
		boolean[] seen = new boolean[5];
		// 2000 draws over 5 values must reach every one of them.
		for (int i = 0; i < 2000; i++) {
			int r = RandomManager.get(5);
			assertTrue(r >= 0 && r < 5);
			seen[r] = true;
		}
		for (boolean s : seen) assertTrue(s);
		// A bound of zero or below yields 0 instead of throwing.
		assertEquals(0, RandomManager.get(0));
		assertEquals(0, RandomManager.get(-3));
		// Reseeding with 7 repeats the same next value.
		RandomManager.setSeed(7);
		int a = RandomManager.get(1000);
		RandomManager.setSeed(7);
		assertEquals(a, RandomManager.get(1000));
	}

	@Test
	public void savedTokensComeBackInOrderThenNull() {
		String dir = "trybitsoft" + File.separator + "data";
		SdDataManager out = new SdDataManager();
		// Each token is stored with its trailing comma and comes back without it, so "3," reads as
		// "3".
		out.dataAdd("3,");
		out.dataAdd("(ID:12)名前,");
		out.dataAdd("[EOF]");
		out.dataSave(RuntimeEnvironment.getApplication(), dir, true, "t.cqo");
		assertTrue(new File(Environment.getExternalStorageDirectory(), dir + "/t.cqo").isFile());

		SdDataManager in = new SdDataManager();
		in.dataLoad(RuntimeEnvironment.getApplication(), dir, true, "t.cqo");
		assertEquals("3", in.getNextString());
		assertEquals("(ID:12)名前", in.getNextString());
		assertEquals("[EOF]", in.getNextString());
		// Reading past the last token gives null, and a file that does not exist reads as null at
		// once.
		assertNull(in.getNextString());

		SdDataManager missing = new SdDataManager();
		missing.dataLoad(RuntimeEnvironment.getApplication(), dir, true, "none.cqo");
		assertNull(missing.getNextString());
	}

	@Test
	public void storageChecksTellAFileThatExistsFromOneThatDoesNot() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertFalse(StorageManager.checkSdCardExist());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertTrue(StorageManager.checkSdCardExist());
		assertFalse(StorageManager.existSdFolder("trybitsoft/card"));
		// The first call reports the folder missing and the second finds it, so the first call
		// leaves the folder behind; the FileOutputStream below relies on it being there.
		assertTrue(StorageManager.existSdFolder("trybitsoft/card"));
		File f = new File(Environment.getExternalStorageDirectory(), "trybitsoft/card/card_1.jpg");
		new FileOutputStream(f).close();
		assertTrue(StorageManager.checkSdFile("trybitsoft/card", "card_1.jpg"));
		assertTrue(StorageManager.checkSdFileFullPath(f.getParent(), "card_1.jpg"));
		assertFalse(StorageManager.checkSdFile("trybitsoft/card", "card_2.jpg"));
		assertFalse(StorageManager.checkSdFileEasyPath("trybitsoft/image", "bg_load.png"));
	}

	@Test
	public void touchesReportOneThenTwoFingers() {
		MultiTouchManager m = new MultiTouchManager();
		MotionEvent.PointerProperties[] p = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		p[0].id = 0;
		p[1].id = 1;
		MotionEvent.PointerCoords[] c = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		c[0].x = 10; c[0].y = 20; c[1].x = 30; c[1].y = 40;

		// The pointer count is 1, so only the first entry of each array is read.
		m.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(m.now_touch_down[0]);
		assertFalse(m.final_down);
		assertEquals(0, m.now_touch_id[1]);
		assertEquals(10f, m.now_touch_x[0], 0);

		// The pointer index 1 is shifted into the action, so this is the second finger going down
		// at 30,40.
		m.onTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(m.final_down);
		assertFalse(m.special_check);
		assertTrue(m.now_touch_id[1] != 0);
		assertEquals(40f, m.now_touch_y[1], 0);

		// the first finger lifts: slot 0 follows the one left
		m.onTouchEvent(MotionEvent.obtain(0, 2, MotionEvent.ACTION_POINTER_UP, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0));
		assertTrue(m.final_down);
		assertEquals(0, m.now_touch_id[1]);
		// Slot 0 now holds the second finger's x of 30, and slot 1's id is back to 0.
		assertEquals(30f, m.now_touch_x[0], 0);

		// The last finger to lift is passed as the only pointer, which clears slot 0's down flag.
		m.onTouchEvent(MotionEvent.obtain(0, 3, MotionEvent.ACTION_UP, 1, new MotionEvent.PointerProperties[] { p[1] }, new MotionEvent.PointerCoords[] { c[1] }, 0, 0, 1, 1, 0, 0, 0, 0));
		assertFalse(m.now_touch_down[0]);
	}
}
