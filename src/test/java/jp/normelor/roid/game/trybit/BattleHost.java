package jp.normelor.roid.game.trybit;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.host.GlThreadHost;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * A battle activity on the GL stand-in, played as on a phone: frames, and in each player turn
 * the drops traced by touch events through the activity's onTouchEvent.
 */
public final class BattleHost {

	public final Activity activity;
	final GlThreadHost gl;

	public BattleHost(Activity activity) {
		this.activity = activity;
		gl = new GlThreadHost(activity);
	}

	/** Frames until done; in each player turn the red drops (and hearts) are played. */
	public void run(BooleanSupplier done) {
		int last = -1;
		for (int f = 0; f < 30000 && !done.getAsBoolean(); f++) {
			gl.frame();
			if (StaticData.battle_pos_id == 2 && last != 2 && !done.getAsBoolean()) {
				if (GameData.savedata_puzzle_change) swap(); else trace();
			}
			last = StaticData.battle_pos_id;
		}
		assertTrue(done.getAsBoolean());
	}

	/** Down on the first red drop, through the others, up (hearts last). */
	void trace() {
		List<Integer> cells = new ArrayList<>();
		for (int c : new int[] {1, 6}) {
			for (int n = 0; n < 35; n++) if (GameManager.array_panel.get(n).getImageId() == c) cells.add(n);
		}
		if (cells.isEmpty()) cells.add(0);
		for (int k = 0; k < cells.size(); k++) drop(k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cells.get(k));
		drop(MotionEvent.ACTION_UP, cells.get(cells.size() - 1));
	}

	/** Drags a drop onto its neighbour where the swap lines up three red (or any) drops. */
	void swap() {
		int[] b = new int[35];
		for (int n = 0; n < 35; n++) b[n] = GameManager.array_panel.get(n).getImageId();
		int from = 0, to = 1;
		search:
		for (int want : new int[] {1, 0}) {
			for (int a = 0; a < 35; a++) {
				for (int c : new int[] {a % 7 < 6 ? a + 1 : -1, a + 7 < 35 ? a + 7 : -1}) {
					if (c < 0) continue;
					int t = b[a]; b[a] = b[c]; b[c] = t;
					boolean line = lines(b, want);
					t = b[a]; b[a] = b[c]; b[c] = t;
					if (line) { from = a; to = c; break search; }
				}
			}
		}
		drop(MotionEvent.ACTION_DOWN, from);
		drop(MotionEvent.ACTION_MOVE, to);
		drop(MotionEvent.ACTION_UP, to);
	}

	static boolean lines(int[] b, int want) {
		for (int n = 0; n < 35; n++) {
			boolean col = (want == 0 || b[n] == want) && b[n] > 0;
			if (col && n % 7 < 5 && b[n + 1] == b[n] && b[n + 2] == b[n]) return true;
			if (col && n + 14 < 35 && b[n + 7] == b[n] && b[n + 14] == b[n]) return true;
		}
		return false;
	}

	/** A touch on the centre of drop n. */
	void drop(int action, int n) {
		touch(action, GameManager.array_panel.get(n).getX() + 32, 800 - (GameManager.array_panel.get(n).getY() + 32));
	}

	public void touch(int action, float x, float y) {
		activity.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		AppHost.idle();
	}
}
