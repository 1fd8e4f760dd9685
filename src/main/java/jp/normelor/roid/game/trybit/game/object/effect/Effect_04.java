/*
 * Effect variant built with arguments 4 and 2, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 斬撃 速い
 */
public class Effect_04 extends Effect {
	public Effect_04() {
		super(4, 2);
		super.reset();
	}
}
