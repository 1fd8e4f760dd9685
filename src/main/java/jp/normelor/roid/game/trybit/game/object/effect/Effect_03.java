/*
 * Effect variant built with arguments 3 and 1, followed by a reset call.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 爆発spd15
 */
public class Effect_03 extends Effect {
	public Effect_03() {
		super(3, 1);
		super.reset();
	}
}
