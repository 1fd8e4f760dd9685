/*
 * Effect variant built with arguments 10 and 2, followed by a reset call.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 炎吹く spd16 y-100 x+-100
 */
public class Effect_10 extends Effect {
	public Effect_10() {
		super(10, 2);
		super.reset();
	}
}
