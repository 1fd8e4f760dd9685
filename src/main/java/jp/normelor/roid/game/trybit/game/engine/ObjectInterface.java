package jp.normelor.roid.game.trybit.game.engine;

import javax.microedition.khronos.opengles.GL10;

/**
 * Extending Cloneable lets MovingObject.getClone() call Object.clone without it throwing for
 * implementers.
 */
public interface ObjectInterface extends ObjectCode, Cloneable {
	// ----------------------------------------------
	// デフォルト値の定数定義
	// ----------------------------------------------
	public static final int DEFAULT_OBJECT_ID = 0;
	public static final int DEFAULT_X = 0;
	public static final int DEFAULT_Y = 0;
	public static final int DEFAULT_SPD = 0;
	public static final int DEFAULT_ANGLE = 0;
	public static final int DEFAULT_V_SPD = 0;
	public static final int DEFAULT_V_ANGLE = 0;
	public static final int DEFAULT_COLLISION_LENGTH = 0;
	public static final int DEFAULT_TIME = 0;

	public static final boolean DEFAULT_TO_FLG = false;
	public static final int DEFAULT_TO_X = 0;
	public static final int DEFAULT_TO_Y = 0;
	/**
	 * Objects start hidden. draw() and drawable() do nothing until start() sets visible.
	 */
	public static final boolean DEFAULT_VISIBLE = false;
	public static final boolean DEFAULT_GRAZE_FLG = false;

	/**
	 * このクラスを初期状態にします。
	 * MovingObjectクラスにより実装されているので、子クラスでは以下のメソッドを実装する必要は"ない"です。
	 */
	void reset();

	/**
	 * このオブジェクトを作成します。
	 * 
	 * @param objectId
	 *            オブジェクトを識別するIDを指定してください。
	 * @param collisionLength
	 *            衝突判定用に使う長さ。このオブジェクトの画像のサイズに見合った値にしてください。
	 */
	void create(int objectId, float collisionLength);

	/** 画像のロード */
	void loadImage(int imgId);

	/**
	 * 座標位置を変更させます。
	 * 
	 * @param x
	 *            変更する座標(低)X位置
	 * @param y
	 *            変更する座標(低)Y位置
	 */
	void setPosition(float x, float y);

	/**
	 * このオブジェクト単独移動表現するためのメソッドです。 ※ここでは座標位置は変化しません。
	 * 
	 * @param spd
	 *            移動速度
	 * @param angle
	 *            移動方向
	 */
	void setAction(float spd, float angle);

	/**
	 * このオブジェクト単独移動表現するためのメソッドです。 加速度つきで移動します。 ※ここでは座標位置は変化しません。
	 * 
	 * @param spd
	 *            移動速度
	 * @param angle
	 *            移動方向
	 * @param vSpd
	 *            加速度
	 * @param vAngle
	 *            方向変化
	 */
	void setAction(float spd, float angle, float vSpd, float vAngle);

	/**
	 * 指定座標に向かって移動するようにします。 ※ここでは座標位置は変化しません。
	 * 
	 * @param tx
	 *            移動先X座標
	 * @param ty
	 *            移動先Y座標
	 * @param speed
	 *            移動速度(移動量)
	 */
	void setMoveTo(float tx, float ty, int speed);

	/**
	 * 指定座標に向かって移動するようにします。 ※ここでは座標位置は変化しません。
	 * 
	 * @param tx
	 *            移動先X座標
	 * @param ty
	 *            移動先Y座標
	 */
	void setMoveTo(float tx, float ty);

	/**
	 * このオブジェクトを表示状態にします。
	 */
	void start();

	/**
	 * このオブジェクトを停止させます。
	 */
	void end(int e);

	/**
	 * このオブジェクトを停止させます。
	 */
	void end();

	/**
	 * 現在位置情報を移動させます。
	 */
	void move();

	/**
	 * 現在位置から与えられた座標へ向かう角度を返します。
	 */
	float getAngleTo(float toX, float toY);

	/**
	 * 外的要因を考慮し、１フレーム移動させます。
	 */
	void nextFrame();


	/**
	 * このオブジェクトを画面に表示します。(img=NULLの場合は表示しません)
	 * 
	 * @param gl
	 *            現Viewのgl変数
	 */
	void draw(GL10 gl);

	/**
	 * draw_mode=0は、通常の処理です。
	 * draw_mode=1なら、ブレンドを加算合成 draw_mode=2なら、ブレンドを減算合成
	 * 
	 * @param mode
	 *            描画方法
	 */
	void drawMode(int mode);

	/**
	 * このオブジェクトのuser_id を設定します。
	 * MovingObjectクラスにより実装されているので、子クラスでは以下のメソッドを実装する必要は"ない"です。
	 * 
	 * @param id
	 *            このオブジェクト固有の user_id
	 */
	void setUserId(int id);

	/**
	 * このオブジェクトの user_id を取得します。<br>
	 * <br>
	 * MovingObjectクラスにより実装されているので、子クラスでは以下のメソッドを実装する必要は"ない"です。
	 * 
	 * @return このオブジェクト固有の user_id
	 */
	int getUserId();
	
	/**
	 * 誘導弾のターゲット位置を設定します。
	 * @param tmx       タッチ後に離した位置座標X
	 * @param tmy       タッチ後に離した位置座標Y
	 * @param atk       自機のAtk
	 * @param def       自機のDef
	 * @param col       現武器種類
	 */
	void setHomingTargetPos(float tmx, float tmy, int atk, int def, int col);

	/**
	 * このオブジェクトをコピーします。
	 * 
	 * @return cloneメソッドを実行したObjectインタフェース
	 */
	public ObjectInterface getClone();

	/**
	 * mini以上maxi未満のint型乱数を発生させます。
	 * 
	 * @param mini
	 *            最小値
	 * @param maxi
	 *            最大値
	 * @return 乱数値
	 */
	public int randI(int mini, int maxi);

	/**
	 * minf以上maxf未満のfloat型乱数を発生させます。
	 * 
	 * @param minf
	 *            最小値
	 * @param maxf
	 *            最大値
	 * @return 乱数値
	 */
	public float randF(float minf, float maxf);
	
	/**
	 * タッチして何かドロップするもの用の処理です。
	 */
	public void touchDrop();
	
	/**
	 * このクラスのオーバーライド可能な変数を初期化します。
	 */
	public void resetThisClass();
	
	/**
	 * 通常の移動アニメーション。
	 * 座標(x,y)ベースで移動させます。
	 * @param anim_id    アニメID(対応する値は各自で設定)
	 * @param num        アニメ最大フレーム数
	 */
	public void setMovingAnim(int anim_id, int num);

	/**
	 * 通常の移動アニメーション。
	 * 座標(x,y)ベースで移動させます。
	 * @param anim_id    アニメID(対応する値は各自で設定)
	 */
	public void setMovingAnim(int anim_id);
	
	/**
	 * 移動時アニメーションIDの取得
	 */
	public int getMoveMotionID();

	public void setMoveMotionID(int d);

	public int getDamageCount();

	public void setDamageCount(int d);

	public int getXY();

	public void setXY(int d);

	/**
	 * The speed that move() converges spd toward each frame.
	 */
	public float getBasicSpd();

	public void setBasicSpd(float basicSpd);

	/**
	 * The per-frame step applied to spd until it reaches basicSpd.
	 */
	public float getVSpd();

	/**
	 * In degrees, with 0 along +x and 90 toward smaller y.
	 */
	public float getAngle();

	public float getVAngle();

	/**
	 * Includes the margin of 5 that create() adds.
	 */
	public float getCollisionLength();

	/**
	 * 0 after start() and 1 on the first frame. It wraps back to 1 at TIME_COUNT_MAX and reads
	 * TIME_COUNT_MAX + 1 while the object is outside its delete area.
	 */
	public int getTime();

	public int getImageId();

	public void setImageId(int id);

	/* 自分で実装が必須なメソッド(カードなど汎用的に使う用変数1 タイマー用) */
	void setStatusInt(int num1, int num2, int num3);
	/* 自分で実装が必須なメソッド(カードなど汎用的に使う用変数2 Atk用) */
	int getStatusInt();

	public int getObjectId();

	public void setObjectId(int objectId);

	public boolean isVisible();

	public float getX();

	public float getY();

	public Texture getImg();

	/**
	 * The texture width in pixels. It needs a loaded image, since MovingObject dereferences img
	 * without a null check.
	 */
	public int getImageX();

	public int getImageY();

	public void setX(float x);

	public void setY(float y);

	public void setAngle(float angle);

	public boolean isGrazeFlg();

	public void setGrazeFlg(boolean grazeFlg);

	public float getSpd();

	public void setSpd(float spd);
}
