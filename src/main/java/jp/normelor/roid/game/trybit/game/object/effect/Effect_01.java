/*
 * Effect variant built with arguments 1 and 2, then reset once constructed.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 斜め切り 円
 */
public class Effect_01 extends Effect {
	public Effect_01() {
		super(1, 2);
		super.reset();
	}
}
