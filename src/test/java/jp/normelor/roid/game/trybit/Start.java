package jp.normelor.roid.game.trybit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import jp.normelor.roid.game.trybit.app.cqo.GlMainActivity;
import jp.normelor.roid.game.trybit.host.GlThreadHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -Pstart test), not a test: runs the program from its launcher with
 * Robolectric as the host, prints each screen's activity and title and writes a PNG of each under
 * target/screens/. The device's storage (preferences and external storage) is kept in
 * target/device/ between runs, so a second run starts from the saved data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	static final File DEVICE = new File("target/device");
	int count = 0;
	Activity last;

	@Test
	public void run() throws IOException {
		File prefs = RuntimeEnvironment.getApplication().getSharedPreferencesPath("x").getParentFile();
		File sd = Environment.getExternalStorageDirectory();
		copy(new File(DEVICE, "shared_prefs"), prefs);
		copy(new File(DEVICE, "sd"), sd);
		new File("target/screens").mkdirs();
		AppHost.shown = this::show;
		Activity top = AppHost.start();
		if (top instanceof GlMainActivity) {
			// the battle screen: the GL stand-in drives its frames as GLSurfaceView's thread would
			GlThreadHost gl = new GlThreadHost(top);
			for (int i = 0; i < 300; i++) gl.frame();
		}
		show(top);
		copy(prefs, new File(DEVICE, "shared_prefs"));
		copy(sd, new File(DEVICE, "sd"));
	}

	void show(Activity a) {
		if (a == null) return;
		boolean again = a == last;
		if (!again) count++;
		last = a;
		AppHost.idle();
		View v = a.getWindow().getDecorView();
		String name = String.format("target/screens/%02d-%s.png", count, a.getClass().getSimpleName());
		if (!again) System.out.println("screen: " + a.getClass().getName() + " title: " + a.getTitle() + " -> " + name);
		if (v.getWidth() <= 0 || v.getHeight() <= 0) return;
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		try (FileOutputStream out = new FileOutputStream(name)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	static void copy(File from, File to) throws IOException {
		if (from.isDirectory()) {
			to.mkdirs();
			for (File f : from.listFiles()) copy(f, new File(to, f.getName()));
		} else if (from.isFile()) {
			Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
