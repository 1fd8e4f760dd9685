/*
 * Keeps up to StaticData.MAX_TOUCH_COUNT finger positions from each MotionEvent for the game to
 * read through the public arrays. onTouchEvent first updates final_down and special_check from the
 * masked action and picks which pointer index is being lifted. It then packs the pointers that
 * remain down into the front slots and clears the rest.
 */
package jp.normelor.roid.game.trybit.library;

import android.view.MotionEvent;

/**
 * マルチタッチ管理(2本まで)
 * now_touch_id[n] は指のポインタID+1 (0は指なし)。
 * final_down はこのジェスチャー中に2本目が押されたら true (指を全部離すまで維持)、
 * special_check はその時のポインタ番号とIDが食い違った場合に true。
 */
public class MultiTouchManager {

	public boolean now_touch_down[] = new boolean[StaticData.MAX_TOUCH_COUNT];
	public float now_touch_x[] = new float[StaticData.MAX_TOUCH_COUNT];
	public float now_touch_y[] = new float[StaticData.MAX_TOUCH_COUNT];
	public int now_touch_id[] = new int[StaticData.MAX_TOUCH_COUNT];
	public boolean final_down = false;
	public boolean special_check = false;

	/**
	 * Always returns true. On ACTION_MOVE up_index stays -1, so every pointer is copied.
	 */
	public boolean onTouchEvent(MotionEvent event){
		int action = event.getActionMasked();
		int up_index = -1;
		if( action == MotionEvent.ACTION_DOWN ){
			final_down = false;
			special_check = false;
		}
		else if( action == MotionEvent.ACTION_POINTER_DOWN && !final_down ){
			final_down = true;
			// Compares the index of the pointer that went down with its own pointer ID, taken only
			// for the first extra finger of a gesture.
			special_check = event.getActionIndex() != event.getPointerId(event.getActionIndex());
		}
		else if( action == MotionEvent.ACTION_POINTER_UP ){
			// With two fingers down and the one at index 0 lifted, up_index is 0. The loop then
			// skips it, and slot 0 takes index 1's data.
			up_index = event.getActionIndex();
		}
		else if( action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ){
			// By ACTION_UP or ACTION_CANCEL a single pointer remains, so skipping index 0 leaves
			// every slot to the clearing loop below.
			up_index = 0;
			final_down = false;
			special_check = false;
		}

		int slot = 0;
		for (int i = 0; i < event.getPointerCount() && slot < StaticData.MAX_TOUCH_COUNT; i++) {
			if( i == up_index ) continue;
			now_touch_down[slot] = true;
			now_touch_x[slot] = event.getX(i);
			now_touch_y[slot] = event.getY(i);
			now_touch_id[slot] = event.getPointerId(i) + 1;
			slot++;
		}
		// Only the down flag and ID are reset; x and y keep their last values, so readers must
		// check now_touch_down or now_touch_id first.
		for (; slot < StaticData.MAX_TOUCH_COUNT; slot++) {
			now_touch_down[slot] = false;
			now_touch_id[slot] = 0;
		}
		return true;
	}
}
