/*
 * A background object with code 1000: nextFrame calls only nextTimeOnly instead of the base frame
 * update, and draw tiles the texture vertically using StaticData scroll and scale values.
 * createTarget spawns code-1003 objects at a given point.
 */
package jp.normelor.roid.game.trybit.game.object;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.library.StaticData;

public class Stage extends MovingObject implements StageInterface{
	
	@Override
	public void nextFrame() {
		nextTimeOnly();
    }
	
	@Override
	public int getObjectCode() {
		return 1000;
	}
	
	@Override
	public void draw(GL10 gl) {
		if(img!=null && visible){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, img.name);
			
			// Mode 1 adds the source scaled by alpha, mode 2 adds with an inverted-destination
			// factor, and any other value is ordinary alpha blending.
			switch(draw_mode){
			case 1:
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				break;
			case 2:
				gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE);
				break;
			default:
				gl.glBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA);
				break;
			}
			// draw the background twice, one texture height apart, for scrolling
			int sy1 = (int)y + StaticData.bg_scroll;
			// The copies sit 512 apart: y 0 and bg_scroll 100 give 100 and -412; the second copy
			// gets 1 added only while bg_scroll_speed is nonzero.
			int sy2 = (int)y + (StaticData.bg_scroll - 512);
			if(StaticData.bg_scroll_speed!=0)sy2++;
			((GL11Ext) gl).glDrawTexiOES((int)(StaticData.scale_x*(x-x_scale/2)),
					(int)(StaticData.scale_y*(sy1-y_scale/2)), 0,
					(int)(StaticData.scale_x*(img.width+x_scale)),
					(int)(StaticData.scale_y*(img.height+y_scale)));
			((GL11Ext) gl).glDrawTexiOES((int)(StaticData.scale_x*(x-x_scale/2)),
					(int)(StaticData.scale_y*(sy2-y_scale/2)), 0,
					(int)(StaticData.scale_x*(img.width+x_scale)),
					(int)(StaticData.scale_y*(img.height+y_scale)));
		}
	}
	/**
	 * Passes id as both the object id and the target id.
	 */
	public void createTarget(int id, float x, float y){
		GameManager.create(1003, id, id, x, y);
	}
	@Override
	public void createTarget(int id, int target_id, float x, float y) {
		GameManager.create(1003, id, target_id, x, y);
	}
}
