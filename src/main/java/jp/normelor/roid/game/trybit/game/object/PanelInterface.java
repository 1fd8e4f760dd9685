/*
 * Declares touchDrop for panels, beside int constants equal in value to EnemyShotInterface's.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

public interface PanelInterface extends ObjectInterface{
	static final int DIRECT = 0;
	static final int PLUS = 1;
	
	static final int SEARCH = 2;
	static final int MAX_CHANGE = 5;
	
	@Override
	public void touchDrop();
}
