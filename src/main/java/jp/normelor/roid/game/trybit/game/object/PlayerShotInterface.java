/*
 * Declares the hit, hitShot, hitEnd and homing queries that PlayerShot implements, with no
 * constants.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

public interface PlayerShotInterface extends ObjectInterface{
	public boolean hit(int code);
	
	public boolean hitShot(int code);
	
	public void hitEnd();
	
	
	public float getHomingPow();
	public int getHomingTime();
}
