package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

/**
 * エフェクトのインターフェース
 * 
 *
 */
public interface EffectInterface extends ObjectInterface {

}
