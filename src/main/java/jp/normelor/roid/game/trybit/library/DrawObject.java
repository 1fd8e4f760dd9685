package jp.normelor.roid.game.trybit.library;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

/**
 * ビットマップを描画するオブジェクト
 */
public class DrawObject {
	
	/** ビットマップデータ */
	public BitmapDrawable mBitmapDrawable;
	
	/** 座標データ */
	public int mPositionX;
	public int mPositionY;
	
	/** 表示サイズデータ */
	public int mSizeX;
	public int mSizeY;
	
	/** 実際に描画する座標 */
	public Rect mDrawArea;
	
	/** 実際に描画するサイズ */
	public int mClipSizeX;
	public int mClipSizeY;
	
	
	/**
	 * Constructor
	 * @param d
	 */
	public DrawObject( BitmapDrawable d )
	{
		setBitmapDrawable(d);
	}
	
	
	/**
	 * ビットマップデータの設定
	 * @param bmp
	 */
    public void setBitmapDrawable( BitmapDrawable bmp )
    {
    	// A missing bitmap leaves every field unchanged, so on a new object mBitmapDrawable stays
    	// null.
    	if( bmp.getBitmap() != null )
		{
			mBitmapDrawable	= bmp;
			mSizeX			= mBitmapDrawable.getBitmap().getWidth();
			mSizeY			= mBitmapDrawable.getBitmap().getHeight();
			mPositionX		= 0;
			mPositionY		= 0;
			// Bounds stay at the origin; placement on screen comes only from the translate in
			// drawCanvas.
			mBitmapDrawable.setBounds(0, 0, mSizeX, mSizeY);
			
			mBitmapDrawable.setAntiAlias(true);
			
			mDrawArea		= new Rect(
									   0,
									   0,
									   mSizeX,
									   mSizeY
									   );
			setAlpha( 255 );
			
			// setDrawArea() does not recompute the clip size, so call this again after changing
			// the area.
			checkDrawAreaSize();
		}
    }
    
    
    /**
     * 描画範囲を設定するメソッド(アニメーション用)
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     */
    public void setDrawArea( int x1, int y1, int x2, int y2 )
    {
    	mDrawArea.set(x1, y1, x2, y2);
    }
    
    public void setDrawArea( Rect rect )
    {
    	mDrawArea.set(rect);
    }
    
    
    /**
	 * アルファをセット
	 * @param alpha
	 */
    public void setAlpha( int alpha )
    {
    	mBitmapDrawable.setAlpha(alpha);
    }
    
    
    /**
	 * 座標データの設定
	 * @param posx
	 * @param posy
	 */
    public void setPos( int posx, int posy )
    {
    	mPositionX	= posx;
		mPositionY	= posy;
    }
    
    
    /**
	 * 描画範囲設定時の処理(サイズを求める)
	 */
    public void checkDrawAreaSize()
    {
    	// 左から右
		if( mDrawArea.left < mDrawArea.right )
		{
			// Width regardless of edge order, e.g. left 64 and right 32 both give 32.
			mClipSizeX = mDrawArea.right - mDrawArea.left;
		}
		// 右から左
		else
		{
			mClipSizeX = mDrawArea.left - mDrawArea.right;
		}
		// 上から下
		if( mDrawArea.top < mDrawArea.bottom )
		{
			mClipSizeY = mDrawArea.bottom - mDrawArea.top;
		}
		// 下から上
		else
		{
			mClipSizeY = mDrawArea.top - mDrawArea.bottom;
		}
    }
    
    
    /**
	 * 描画範囲を切り取ってキャンバスに描画
	 * @param canvas
	 */
    public void drawCanvas( Canvas canvas )
    {
    	if( canvas != null ){
	    	canvas.save();
			// Moves the area's top-left corner onto mPosition, e.g. area (32,0,64,32) at position
			// (100,50) draws the bitmap from (68,50). save/restore undo both the translate and the
			// clip.
			canvas.translate(mPositionX - mDrawArea.left, mPositionY - mDrawArea.top);
			canvas.clipRect(mDrawArea);
			mBitmapDrawable.draw(canvas);
			canvas.restore();
    	}
    }
    
    
    /**
	 * タッチしたかチェックするメソッド
	 * @param tx
	 * @param ty
	 * @return True or false
	 */
    public boolean hitCheck( int tx, int ty )
	{
		
		// Strict comparisons, so points exactly on an edge miss. The test uses the clipped
		// size, not the full bitmap size.
		if ((mPositionX < tx) && (tx < (mPositionX + mClipSizeX))) {
			if ((mPositionY < ty) && (ty < (mPositionY + mClipSizeY))) {
				return true;
			}
		}
		
		return false;
	}
}
