/*
 * Effect variant built with arguments 7 and 2, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 振動
 */
public class Effect_07 extends Effect {
	public Effect_07() {
		super(7, 2);
		super.reset();
	}
}
