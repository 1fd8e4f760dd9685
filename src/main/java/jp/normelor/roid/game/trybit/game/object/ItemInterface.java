/*
 * Declares the item contract, getObjectId and collection, with constants grouped by name into
 * status codes 0 to 4 and gravity, homing and collection numbers.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

public interface ItemInterface extends ObjectInterface{
	static final int DEFAULT_STATUS = 0;
	static final int FREE_STATUS = 1;
	
	static final int GRAVITY_STATUS = 2;
	static final int GRAVITY_MAX_SPD = 3;
	static final float GRAVITY_SPD = 0.1f;
	static final int GRAVITY_ANGLE = 270;
	
	static final int HOMING_1_STATUS = 3;
	static final int HOMING_2_STATUS = 4;
	static final int HOMING_1_SPD = 15;
	static final int HOMING_2_SPD = 5;
	
	static final int COLLECTION_DISTANCE = 50;
	static final int COLLECTION_LINE = 100;
	
	@Override
	public int getObjectId();
	
	public void collection();
}
