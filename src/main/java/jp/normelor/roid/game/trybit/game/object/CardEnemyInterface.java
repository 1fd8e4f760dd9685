package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

/**
 * Cardシステムのオブジェクトとして、必要なその他のメソッドが記述されています。<br>
 *
 */
public interface CardEnemyInterface extends ObjectInterface {
	
	// = public static final
	/** ライフのデフォルト */
	public static final int DEFAULT_LIFE = 100;
	/** 無敵時間のデフォルト */
	public static final int DEFAULT_INVISIBLE_TIME = 0;
	
	// = method
	/**
	 * 本体が無敵時間中かどうかを取得します。
	 * @return 無敵時間中ならtrueを返します。
	 */
	boolean isInvisible();
	/**
	 * エフェクトを呼び出します。
	 * 
	 * @param effId エフェクト番号
	 * @param x エフェクトのX軸
	 * @param y エフェクトのY軸
	 */
	void createEffect(int effId, float x, float y);
	/**
	 * GameManagerのcreate()を使って、オブジェクトを出します。
	 * @param objectId 敵オブジェクト
	 * @param imgId 画像
	 * @param x 座標のX軸
	 * @param y 座標のY軸
	 */
	void createEnemy(int objectId, int imgId, float x, float y);
	/**
	 * GameManagerのcreate()を使って、オブジェクトを出します。
	 * 
	 * @param objectId 敵オブジェクト
	 * @param imgId 画像
	 * @param x	X軸
	 * @param y Y軸
	 * @param angle 角度
	 */
	void createEnemy(int objectId, int imgId, float x, float y, float angle);
	/**
	 * GameManagerのcreate()を使って、オブジェクトを出します。
	 * 
	 * @param objectId 敵オブジェクト
	 * @param imgId 画像
	 * @param x	X軸
	 * @param y Y軸
	 * @param spd ベクトルのスピード
	 * @param angle 角度
	 */
	void createEnemy(int objectId, int imgId, float x, float y, float spd, float angle);
	/**
	 * GameManagerのcreate()を使って、オブジェクトを出します。
	 * 
	 * @param objectId 敵オブジェクト
	 * @param imgId 画像
	 * @param x	x軸
	 * @param y	y軸
	 * @param spd ベクトルのスピード
	 * @param angle 角度
	 * @param vSpd スピードの加速
	 * @param vAngle 角度の変更
	 */
	void createEnemy(int objectId, int imgId, float x, float y, float spd, float angle, float vSpd, float vAngle);
	/**
	 * GameManagerのcreate()を使って、オブジェクトを出します。
	 * 
	 * @param objectId  敵オブジェクト
	 * @param imgId 画像
	 * @param x	X軸
	 * @param y	Y軸
	 * @param spd ベクトルのスピード
	 * @param angle 角度
	 * @param vSpd スピードの加速
	 * @param vAngle 角度の変更
	 * @param basicSpd 変更の際の基準スピード
	 */
	void createEnemy(int objectId, int imgId, float x, float y, float spd, float angle, float vSpd, float vAngle, float basicSpd);
	/**
	 * アイテムを落とします。
	 * @param itemId アイテム
	 * @param x	X軸
	 * @param y	Y軸
	 */
	public void createItem(int itemId, float x, float y);

}
