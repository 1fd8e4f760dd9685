/*
 * Declares the collision, removal and homing queries that EnemyShot implements, alongside four int
 * constants DIRECT through MAX_CHANGE.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

public interface EnemyShotInterface extends ObjectInterface{
	static final int DIRECT = 0;
	static final int PLUS = 1;
	
	static final int SEARCH = 2;
	static final int MAX_CHANGE = 5;
	
	public boolean hit(int code);
	
	public boolean hitShot(int code);
	
	public void hitEnd();
	
	public float getHomingPow();
	
	public int getHomingTime();
	
}
