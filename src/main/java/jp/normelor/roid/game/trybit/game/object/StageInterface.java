/*
 * Declares createTarget, which Stage implements by creating a code-1003 object at (x, y).
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

public interface StageInterface extends ObjectInterface{
	public void createTarget(int id, int target_id,float x, float y);
	
}
