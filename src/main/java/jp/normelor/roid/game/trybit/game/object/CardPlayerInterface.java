package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ObjectInterface;

/**
 * プレイヤーのインターフェース
 *
 */
public interface CardPlayerInterface extends ObjectInterface {

	/**無敵時間*/
	static final int DEFAULT_INVISIBLE_TIME = 0;

	/**初期ライフ*/
	static final int DEFAULT_LIFE = 100;


	/** 弾を作る*/
	void createShot(int target, int shot_type, float x, float y);

	/** 弾を作る*/
	void createShot(int target, int shot_type, float x, float y, float angle);

	/** 弾を作る*/
	void createShot(int target, int shot_type, float x, float y, float spd,
			float angle);

	/** 弾を作る*/
	void createShot(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle);

	/** 弾を作る*/
	void createShot(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle, float basic_spd);

	/** 弾をたくさん作る*/
	void createWayShot(int target, int shot_type, float x, float y, int way,
			float way_angle);

	/** 弾をたくさん作る*/
	void createWayShot(int target, int shot_type, float x, float y, float angle,
			int way, float way_angle);

	/** 弾をたくさん作る*/
	void createWayShot(int target, int shot_type, float x, float y, float spd,
			float angle, int way, float way_angle);

	/** 弾をたくさん作る*/
	void createWayShot(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle, int way, float way_angle);

	/** 弾をたくさん作る*/
	void createWayShot(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle, float basic_spd,int way,
			float way_angle);

	/** 弾を円状に作る*/
	void createCircleShot(int target, int shot_type, float x, float y, int way);

	/** 弾を円状に作る*/
	void createCircleShot(int target, int shot_type, float x, float y,
			float angle, int way);

	/** 弾を円状に作る*/
	void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, int way);

	/** 弾を円状に作る*/
	void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, int way);

	/** 弾を円状に作る*/
	void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, float basic_spd,int way);
	
	/** 敵を作る*/
	void createEnemy(int target, int shot_type, float x, float y);

	/** 敵を作る*/
	void createEnemy(int target, int shot_type, float x, float y, float angle);

	/** 敵を作る*/
	void createEnemy(int target, int shot_type, float x, float y, float spd,
			float angle);

	/** 敵を作る*/
	void createEnemy(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle);

	/** 敵を作る*/
	void createEnemy(int target, int shot_type, float x, float y, float spd,
			float angle, float v_spd, float v_angle, float basic_spd);

	/** 視覚効果を作る*/
	void createEffect(int target, float x, float y);

	/** 得点*/
	void createItem(int target, float x, float y);
	/**無敵時間かどうかをリターンする*/
	boolean isInvisible();
}
