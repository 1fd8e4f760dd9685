/*
 * GLSurfaceView that owns the single static renderer, records screen-to-design scaling in
 * StaticData on each resize, and releases the renderer's context when the surface goes away.
 */
package jp.normelor.roid.game.trybit.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GlMainView extends GLSurfaceView {
	public static GlMainRenderer renderer;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		// The design screen is 480×800, so a 960×1600 surface gives a scale of 2.0 and a dip of
		// 0.5 on both axes.
		StaticData.scale_x = (float)width/480;
		StaticData.scale_y = (float)height/800;
		StaticData.dip_x = (float)480/width;
		StaticData.dip_y = (float)800/height;
		StaticData.space_x = 0;
		StaticData.space_y = 0;
		StaticData.screen_x = width;
		StaticData.screen_y = height;
		super.surfaceChanged(holder, format, width, height);
		DebugLog.e( "ScreenSize ["+width+"x"+height+"] Scale ["+StaticData.scale_x+","+StaticData.scale_y+"] Dip ["+StaticData.dip_x+","+StaticData.dip_y+"]" );
	}

	public GlMainView(Context context) {
		super(context);
		// The load flags are cleared so the renderer draws nothing until loading completes again.
		StaticData.object_loaded = false;
		StaticData.texture_loaded = false;
		renderer = new GlMainRenderer(context);
		setRenderer( renderer );
		DebugLog.e( "GLMainView [INIT]" );
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		super.surfaceDestroyed(holder);
		renderer.deleteGlMainRenderer();
	}
}
