/*
 * Effect variant built with arguments 12 and 1, then reset once.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 丸系拡散
 */
public class Effect_12 extends Effect {
	public Effect_12() {
		super(12, 1);
		super.reset();
	}
}
