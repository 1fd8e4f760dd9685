/*
 * Effect variant built with arguments 8 and 2, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 吹く
 */
public class Effect_08 extends Effect {
	public Effect_08() {
		super(8, 2);
		super.reset();
	}
}
