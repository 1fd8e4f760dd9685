// Stand-in for GLSurfaceView's render thread: surface size, then the renderer's calls per frame.
package jp.normelor.roid.game.trybit.host;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.ViewGroup;
import javax.microedition.khronos.opengles.GL10;
import jp.normelor.roid.game.trybit.game.opengl.GlMainView;

/**
 * Stand-in for GLSurfaceView's render thread on a phone: once the surface exists it hands the
 * view its size (surfaceChanged), then calls the renderer's onSurfaceCreated and onSurfaceChanged
 * with the device GL (DeviceGL), and onDrawFrame once per frame.
 */
public final class GlThreadHost {

	final GL10 gl = DeviceGL.create();

	/** The surface of the view that the activity shows, at the screen's size. */
	public GlThreadHost(Activity activity) {
		int w = activity.getResources().getDisplayMetrics().widthPixels;
		int h = activity.getResources().getDisplayMetrics().heightPixels;
		GlMainView view = (GlMainView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.surfaceChanged(view.getHolder(), PixelFormat.RGBA_8888, w, h);
		GlMainView.renderer.onSurfaceCreated(gl, null);
		GlMainView.renderer.onSurfaceChanged(gl, w, h);
	}

	/** One frame. */
	public void frame() {
		GlMainView.renderer.onDrawFrame(gl);
	}
}
