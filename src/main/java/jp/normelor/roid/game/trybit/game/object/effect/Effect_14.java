/*
 * Effect variant built with arguments 14 and 1, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 星５個
 */
public class Effect_14 extends Effect {
	public Effect_14() {
		super(14, 1);
		super.reset();
	}
}
