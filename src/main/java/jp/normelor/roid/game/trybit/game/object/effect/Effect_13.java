/*
 * Effect variant built with arguments 13 and 1, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 光
 */
public class Effect_13 extends Effect {
	public Effect_13() {
		super(13, 1);
		super.reset();
	}
}
