/*
 * Effect variant built with arguments 9 and 2, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 雨6spd
 */
public class Effect_09 extends Effect {
	public Effect_09() {
		super(9, 2);
		super.reset();
	}
}
