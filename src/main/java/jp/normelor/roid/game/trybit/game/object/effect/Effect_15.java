/*
 * Effect variant built with arguments 15 and 1, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 雪
 */
public class Effect_15 extends Effect {
	public Effect_15() {
		super(15, 1);
		super.reset();
	}
}
