/*
 * Effect variant built with arguments 11 and 1, followed by a reset call.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * ポリゴン砕け散る
 */
public class Effect_11 extends Effect {
	public Effect_11() {
		super(11, 1);
		super.reset();
	}
}
