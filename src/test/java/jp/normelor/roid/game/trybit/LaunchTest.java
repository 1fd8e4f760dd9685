/*
 * Starts the program twice as new processes. The first start on an empty install must land on the
 * deck screen with 50 stones, shown in its title, and must set the flag checked below. The second
 * start must read the count back from the save.
 */
package jp.normelor.roid.game.trybit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import jp.normelor.roid.game.trybit.app.cqo.DeckActivity;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void freshStartEndsOnTheDeckWithFiftyStonesAndTheNextStartReadsTheSave() {
		Activity first = AppHost.start();
		assertTrue(first instanceof DeckActivity);
		assertEquals(50, GameData.savedata_stone);
		assertTrue(first.getTitle().toString().contains("50"));
		assertTrue(DataManager.getBoolean("update_ver_2720"));

		// Zeroed in memory only, so the 50 after the restart must come from what the first start
		// saved.
		GameData.savedata_stone = 0;
		Activity second = AppHost.start();
		assertTrue(second instanceof DeckActivity);
		assertTrue(GameData.update_flag);
		assertEquals(50, GameData.savedata_stone);
	}
}
