package jp.normelor.roid.game.trybit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import java.util.ArrayDeque;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's part: starts the program as Android's launcher would and keeps its back stack. Each
 * started activity is created on top (the one below paused and stopped, or destroyed when it
 * finished itself); each finished one is destroyed and the one below it resumes.
 */
public final class AppHost {

	static final ArrayDeque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	/** Told of each screen once it is shown (the start command prints and draws it). */
	public static java.util.function.Consumer<Activity> shown = a -> { };

	/** A new process: no statics held over, then the manifest's launcher activity. */
	public static Activity start() {
		while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
		DataManager.deleteData();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		StaticData.all_kill_activity = false;
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		open(launch);
		return settle();
	}

	/** The activity on top. */
	public static Activity top() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	/**
	 * Runs the main thread and the loader threads until the screen on top stays the same, following
	 * every activity that is started or finished on the way. Returns the activity on top.
	 */
	public static Activity settle() {
		long end = System.currentTimeMillis() + 120000;
		int quiet = 0;
		while (!stack.isEmpty() && quiet < 5 && System.currentTimeMillis() < end) {
			idle();
			Activity top = top();
			Intent next = shadowOf(top).getNextStartedActivity();
			if (next != null) {
				stack.peek().pause();
				if (top.isFinishing()) stack.pop().stop().destroy(); else stack.peek().stop();
				open(next);
				quiet = 0;
			} else if (top.isFinishing()) {
				stack.pop().pause().stop().destroy();
				if (!stack.isEmpty()) stack.peek().restart().resume();
				quiet = 0;
			} else if (StaticData.all_kill_activity) {
				quiet = 0;
			} else {
				quiet++;
			}
			sleep(20);
		}
		return top();
	}

	static void open(Intent intent) {
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
			stack.push(c);
			c.setup();
			shown.accept(c.get());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs what is due on the main thread. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
