/*
 * Effect variant built with arguments 6 and 2, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 星
 */
public class Effect_06 extends Effect {
	public Effect_06() {
		super(6, 2);
		super.reset();
	}
}
