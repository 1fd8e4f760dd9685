/*
 * Effect variant built with arguments 5 and 1, followed by a reset call.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 爆炎spd15
 */
public class Effect_05 extends Effect {
	public Effect_05() {
		super(5, 1);
		super.reset();
	}
}
