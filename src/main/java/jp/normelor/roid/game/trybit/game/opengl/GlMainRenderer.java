/*
 * Fixed-function OpenGL ES renderer. Surface creation sets blend, cull and texture state, hands GL
 * to GameManager, uploads one shared unit quad into buffer objects and binds them, then builds
 * text images. A resize sets an orthographic projection. Each frame resets the modelview and lets
 * GameManager draw once objects are loaded and battle drawing is not stopped. Coordinates are
 * 16.16 fixed point, where 65536 is 1.0.
 */
package jp.normelor.roid.game.trybit.game.opengl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.TextImageManager;

public class GlMainRenderer implements GLSurfaceView.Renderer
{
	Context con;

	/**
	 * 5 × 65536 = 327680, so the edges below are ±5.0.
	 */
	private static final int DRAWING_RANGE = 5;
	private static final int LEFT_EDGE 		= (int)( DRAWING_RANGE * -65536 );
	private static final int RIGHT_EDGE 	= (int)( DRAWING_RANGE *  65536 );
	private static final int TOP_EDGE 		= (int)( DRAWING_RANGE *  65536 );
	private static final int BOTTOM_EDGE 	= (int)( DRAWING_RANGE * -65536 );

	// VBO用
	private static int mVertexVBOID;
	private static int mTexCoordVBOID;
	private static int mIndexVBOID;

	/**
	 * Square from -1.0 to 1.0 at z 0; TEX_COORDS maps the whole texture onto it corner by corner,
	 * and INDICES splits it into two triangles.
	 */
	private static final int[] VERTICES = {
		-65536, -65536, 0,
		 65536, -65536, 0,
		-65536,  65536, 0,
		 65536,  65536, 0
	};
	private static final int[] TEX_COORDS = {
		0x00000, 0x00000,
		0x10000, 0x00000,
		0x00000, 0x10000,
		0x10000, 0x10000
	};
	private static final short[] INDICES = {
		0, 2, 1, 1, 2, 3
	};

	public GlMainRenderer( Context c )
	{
		con = c;

	}

	/**
	 * Called when the view's surface is destroyed; System.gc only requests a collection.
	 */
	public void deleteGlMainRenderer()
	{
		con = null;
		System.gc();
	}

	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config )
	{
		DebugLog.i();

		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);

		//初期背景色を灰色にセット
		gl.glClearColorx( 32768, 32768, 32768, 65536);

		// Cullingをありに設定
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glFrontFace(GL10.GL_CCW);

		// zバッファを無効化
		gl.glDisable(GL10.GL_DEPTH_TEST);

		gl.glShadeModel(GL10.GL_FLAT);

		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glEnableClientState( GL10.GL_VERTEX_ARRAY );
		gl.glEnableClientState( GL10.GL_TEXTURE_COORD_ARRAY );

		gl.glEnable(GL10.GL_TEXTURE_2D);

		GameManager.init( gl, con );

		mVertexVBOID = loadVBO( (GL11)gl, VERTICES );
		mTexCoordVBOID = loadVBO( (GL11)gl, TEX_COORDS );
		// Each pointer call captures the buffer bound at that moment, at offset 0; the element
		// buffer stays bound so later indexed draws pass offsets.
		mIndexVBOID = loadElementVBO( (GL11)gl, INDICES );
		((GL11)gl).glBindBuffer( GL11.GL_ARRAY_BUFFER, mVertexVBOID );
		((GL11)gl).glVertexPointer( 3, GL10.GL_FIXED, 0, 0 );
		((GL11)gl).glBindBuffer( GL11.GL_ARRAY_BUFFER, mTexCoordVBOID );
		((GL11)gl).glTexCoordPointer( 2, GL10.GL_FIXED, 0, 0 );
		((GL11)gl).glBindBuffer( GL11.GL_ELEMENT_ARRAY_BUFFER, mIndexVBOID );

		DebugLog.e( "Renderer [INIT]" );

		// Text is laid out on a 480×800 design screen, scaled by the factors GlMainView stores.
		TextImageManager.init( 480, 800, StaticData.scale_x, StaticData.scale_y );
		TextImageManager.updateTextImage( gl );

	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Box of ±5.0 on x and y, with near 1.0 and far 6.0 (393216 / 65536).
		gl.glOrthox( LEFT_EDGE, RIGHT_EDGE, BOTTOM_EDGE, TOP_EDGE, 65536, 393216 );

	}

	@Override
	public void onDrawFrame( GL10 gl )
	{
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();

		// Nothing is drawn until objects are flagged loaded, nor while battle_draw_stop is set.
		if( !StaticData.object_loaded ){
		}
		else if( !StaticData.battle_draw_stop )
		{
			GameManager.draw( gl, con );
		}


	}

	/**
	 * Copies the shorts into a direct native-order buffer, rewinds it so the upload starts at
	 * index 0, and uploads it as static element data; the 6 shorts of INDICES make 12 bytes. The
	 * buffer is left bound.
	 */
	protected int loadElementVBO( GL11 gl, short[] data )
	{
	    int[] vboIDs = new int[1];
	    gl.glGenBuffers( vboIDs.length, vboIDs, 0 );
	    gl.glBindBuffer( GL11.GL_ELEMENT_ARRAY_BUFFER, vboIDs[0] );

	    ByteBuffer vbb = ByteBuffer.allocateDirect( data.length * 2 );
	    vbb.order( ByteOrder.nativeOrder() );
	    ShortBuffer sbb = vbb.asShortBuffer();

	    sbb.put( data );
	    ((Buffer)sbb).position( 0 );

	    gl.glBufferData( GL11.GL_ELEMENT_ARRAY_BUFFER, sbb.capacity() * 2, sbb, GL11.GL_STATIC_DRAW );

	    return vboIDs[0];
	}
	/**
	 * Int version of loadElementVBO at four bytes per value: the 12 ints of VERTICES make 48
	 * bytes.
	 */
	protected int loadVBO( GL11 gl, int[] data )
	{
	    int[] vboIDs = new int[1];
	    gl.glGenBuffers( vboIDs.length, vboIDs, 0 );
	    gl.glBindBuffer( GL11.GL_ARRAY_BUFFER, vboIDs[0] );

	    ByteBuffer vbb = ByteBuffer.allocateDirect( data.length * 4 );
	    vbb.order( ByteOrder.nativeOrder() );
	    IntBuffer ibb = vbb.asIntBuffer();

	    ibb.put( data );
	    ((Buffer)ibb).position( 0 );

	    gl.glBufferData( GL11.GL_ARRAY_BUFFER, ibb.capacity() * 4, ibb, GL11.GL_STATIC_DRAW );

	    return vboIDs[0];
	}

    /**
     * Uses nearest filtering when shrunk, linear when enlarged, clamped edges, and REPLACE so
     * texels ignore the current color.
     */
    protected int loadTexture( GL10 gl, Context ct, int resID )
    {
	    int[] texIDs = new int[1];
	    gl.glGenTextures( texIDs.length,  texIDs, 0 );
	    gl.glBindTexture( GL10.GL_TEXTURE_2D, texIDs[0] );

	    // 極小・極大に対応するフィルター
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
	    gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );

	    gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE );

	    Bitmap bmp = BitmapFactory.decodeResource( ct.getResources(), resID );
	    GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bmp, 0 );

		// Starting at the bottom row with a negative height makes OES draw-texture calls show the
		// bitmap upright.
		int[] crop = { 0, bmp.getHeight(), bmp.getWidth(), -bmp.getHeight() };
		((GL11)gl).glTexParameteriv( GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0 );

	    // texImage2D has already copied the pixels to GL, so the bitmap can be freed.
	    bmp.recycle();

	    return texIDs[0];
    }
}
