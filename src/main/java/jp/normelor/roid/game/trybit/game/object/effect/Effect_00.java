/*
 * Effect variant that passes 0 and 1 to Effect, then calls reset.
 */
package jp.normelor.roid.game.trybit.game.object.effect;

import jp.normelor.roid.game.trybit.game.object.Effect;

public class Effect_00 extends Effect {
	public Effect_00(){
		super(0,1);
		super.reset();
	}
	
}
