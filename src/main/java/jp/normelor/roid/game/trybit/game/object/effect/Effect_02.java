/*
 * Effect variant built with 2 and 2; after reset it also sets draw mode 0.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

/**
 * 斜め切り 線
 */
public class Effect_02 extends Effect {
	public Effect_02() {
		super(2, 2);
		super.reset();
		
		// 加算モード
		this.drawMode(0);
	}
}
