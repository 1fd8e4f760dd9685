/*
 * Base class for drawable objects that move on screen. It keeps a position, a speed, a heading in
 * degrees, a texture and a rectangle; the object hides itself when it leaves that rectangle. Each
 * frame, nextFrame() either steps toward a target set by setMoveTo() or moves along the current
 * heading through move(). It then advances the timer through nextTime(), which also checks the
 * rectangle. draw() renders the texture with OpenGL ES while it is loaded and visible. Objects are
 * hidden after reset(), so start() must be called before they draw.
 */
package jp.normelor.roid.game.trybit.game.engine;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * 移動オブジェクトのクラスです。
 * 
 * 動くグラフィックオブジェクトが継承するクラスです。
 * 
 */
public abstract class MovingObject implements ObjectInterface {


	// -------------------------------------------------
	// オブジェクトが所持するオプション
	// -------------------------------------------------

	/* 通し番号ID */
	protected int object_id;

	/* 画像ID */
	protected int img_id;

	/* 画像(OpenGL用) */
	protected Texture img;

	/* X座標 */
	protected float x;

	/* Y座標 */
	protected float y;

	/* 基本スピード */
	protected float basicSpd;

	/* スピード */
	protected float spd;

	/* スピード変化 */
	protected float vSpd;

	/* 角度 */
	protected float angle;

	/* 角度変化 */
	protected float vAngle;

	/* 画像サイズ */
	protected int img_size;

	/* 当たり判定の長さ */
	protected float collisionLength;

	/* タイマー */
	protected int time;
	/**
	 * Upper bound for time; nextTime() also uses TIME_COUNT_MAX + 1 as a marker meaning the object
	 * was hidden for leaving the delete rectangle.
	 */
	protected final int TIME_COUNT_MAX = 9999999;

	/* 目標座標に移動するか(移動の種類) */
	protected boolean toFlg;

	/* 目標X座標 */
	protected float toX;

	/* 目標Y座標 */
	protected float toY;

	/* 画面表示されるか */
	protected boolean visible;

	/* かすりフラグ */
	protected boolean grazeFlg;

	/* オブジェクトを消す範囲(左上X座標) */
	public int delete_min_x;

	/* オブジェクトを消す範囲(左上Y座標) */
	public int delete_min_y;

	/* オブジェクトを消す範囲(右下X座標) */
	public int delete_max_x;

	/* オブジェクトを消す範囲(右下Y座標) */
	public int delete_max_y;

	/* ユーザーの弾か敵か判別するID */
	protected int user_id;

	/* 描画方法 */
	protected int draw_mode; //0=通常 1=加算合成 2=減算合成

	/* X座標補正(縮小・拡大) */
	protected int x_scale;

	/* Y座標補正(縮小・拡大) */
	protected int y_scale;

	/* 移動時アニメーション */
	protected int move_motion_id;

	/* ライトをオンにするか */
	protected boolean a_light_on;

	/* ライトの強さ */
	protected float a_light;

	/* ダメージ時の微妙な振動 */
	protected int damage_count;

	/* 画面外にはみ出してもオブジェクトを消さないか */
	protected boolean line_over_ok;

	/* 弾消しによる停止 */
	protected boolean shot_stop;

	/* X方向の振動 */
	protected int xy;

	// -------------------------------------------------
	// オブジェクトが所持する機能の部分
	// -------------------------------------------------

	/*
	 * コンストラクタ
	 */
	public MovingObject() {
		// Every field gets its default here, before any subclass field initializer or constructor
		// body runs.
		reset();
	}

	@Override
	public void reset() {
		object_id = DEFAULT_OBJECT_ID;
		x = DEFAULT_X;
		y = DEFAULT_Y;
		basicSpd = DEFAULT_SPD;
		spd = DEFAULT_SPD;
		angle = DEFAULT_ANGLE;
		vSpd = DEFAULT_V_SPD;
		vAngle = DEFAULT_V_ANGLE;
		collisionLength = DEFAULT_COLLISION_LENGTH;
		toFlg = DEFAULT_TO_FLG;
		toX = DEFAULT_TO_X;
		toY = DEFAULT_TO_Y;
		visible = DEFAULT_VISIBLE;
		grazeFlg = DEFAULT_GRAZE_FLG;
		time = DEFAULT_TIME;
		visible = DEFAULT_VISIBLE;
		draw_mode = 0;
		x_scale = 0;
		y_scale = 0;
		move_motion_id = 0;
		line_over_ok = false;
		shot_stop = false;

		a_light = 0.0f;
		a_light_on = false;

		img_size = 0;
		xy = 0;

		// With x_scale, y_scale and img_size all zero at this point, the delete rectangle becomes
		// x 0..480 by y 0..800.
		resetDeleteArea(img_size);
	}

	/* オブジェクトコードの取得 */
	@Override
	public int getObjectCode() {
		// 現在のオブジェクトの種類判別用コードを返します。
		return OBJECT_NULL;
	}

	/* 消去エリアの再設定 */
	public void resetDeleteArea(int min_x, int min_y, int max_x, int max_y) {
		// オブジェクトを消す範囲をセットします。
		// 現在の座標がこの長方形の外にある場合、nextTime()を呼び出した時に自動的にオブジェクトを消します。
		delete_min_x = min_x;
		delete_min_y = min_y;
		delete_max_x = max_x;
		delete_max_y = max_y;
	}

	public void resetDeleteArea(int image_size) {
		// The left and top bounds sit beyond zero by a margin of twice the scale padding plus the
		// image size. The bottom bound adds two image sizes to 800, while the right bound stays at
		// 480. Example: size 32 with both scales 0 gives x -32..480 and y -32..864. Because
		// x_scale and y_scale are read here, call this again after changing them.
		delete_min_x = (x_scale * 2 + image_size) * -1;
		delete_min_y = (y_scale * 2 + image_size) * -1;
		delete_max_x = 480;
		delete_max_y = 800 + image_size*2;
	}

	@Override
	public void create(int objectId, float collisionLength) {
		object_id = objectId;
		// Five is always added to the given length, so create(id, 10) stores 15.
		this.collisionLength = 5f + collisionLength;
	}

	@Override
	public void loadImage(int imgId) {
		img_id = imgId;
		// The texture list is chosen by getObjectCode(), so a subclass that overrides it loads
		// from its own list; this base returns OBJECT_NULL.
		img = ArrayImage.getImageListTexture(getObjectCode(), img_id);
		// A missing texture zeroes img_size. A changed width recomputes the delete rectangle from
		// the new width, replacing any rectangle set with the four-argument resetDeleteArea(). An
		// unchanged width leaves the current rectangle alone.
		if(img == null) {
			DebugLog.e("* loadImage() " + "NULL TEXTURE [ERROR!]");
			img_size = 0;
			resetDeleteArea(img_size);
		} else if(img_size != img.width) {
			img_size = img.width;
			resetDeleteArea(img_size);
		}
	}

	@Override
	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public void setAction(float spd, float angle) {
		this.spd = spd;
		this.angle = angle;
	}

	@Override
	public void setAction(float spd, float angle, float vSpd, float vAngle) {
		this.spd = spd;
		this.angle = angle;
		this.vSpd = vSpd;
		this.vAngle = vAngle;
	}

	@Override
	public void setMoveTo(float tx, float ty, int speed) {
		// 与えられた座標まで移動する動作をセットします。セットされた動作は、moveTo()で実行されます。
		toFlg = true;
		toX = tx;
		toY = ty;
		spd = speed;
	}

	@Override
	public void setMoveTo(float tx, float ty) {
		// 与えられた座標まで移動する動作をセットします。セットされた動作は、moveTo()で実行されます。
		// 設定したbasicSpd で目標座標まで移動します。
		toFlg = true;
		toX = tx;
		toY = ty;
		spd = basicSpd;
	}

	public void setlight(boolean on, float a) {
		// prm1=アルファ値を変えて加算合成をするか
		a_light = a;
		a_light_on = on;

		// Alpha is clamped to 0..1, so setlight(true, 1.5f) stores 1.0.
		if (a_light < 0.0f) {
			a_light = 0.0f;
		}
		if (a_light > 1.0f) {
			a_light = 1.0f;
		}
	}

	@Override
	public void start() {
		// このオブジェクトの再生を開始します。(visible=trueに設定)
		visible = true;
		time = 0;
	}

	public void nextTime(int t) {
		time = t;
	}

	public void nextTime() {
		// 時間を更新します。
		// 現在位置が、消去範囲(delete_min_x, delete_min_y, delete_max_x, delete_max_y)の外にある場合、visible=false にします。
		// 時間がTIME_COUNT_MAXに達すると1に戻ります。
		if (isDisplayOut() == true) {
			// Parking time at TIME_COUNT_MAX + 1 lets the branch below show the object again once
			// it is back inside the rectangle. end() leaves time as it is, so an ended object
			// stays hidden.
			visible = false;
			time = TIME_COUNT_MAX + 1;
		} else {
			if (time >= TIME_COUNT_MAX) {
				// A time above the maximum comes from the out-of-area marker or from
				// nextTime(int); visibility is restored and counting restarts at 1. Reaching
				// exactly TIME_COUNT_MAX wraps to 1 without touching visibility.
				if (time > TIME_COUNT_MAX) {
					visible = true;
				}
				time = 1;
			} else {
				time++;
			}
		}
	}

	public void nextTimeOnly() {
		// 時間を更新します。
		// 時間はTIME_COUNT_MAXまでとし、それ以上はカウントされません。
		if (time < TIME_COUNT_MAX) {
			// Unlike nextTime(), this neither wraps nor checks the delete rectangle, so time
			// saturates at TIME_COUNT_MAX and visibility is untouched.
			time++;
		}
	}

	@Override
	public void end() {
		// このオブジェクトをストップさせます。(visible=false に設定)
		visible = false;
	}

	@Override
	public void end(int e) {
		// このオブジェクトをストップさせます。(visible=false に設定)
		visible = false;
	}

	@Override
	public void move() {
		// 現在の座標を移動させます。
		x += spd * Math.cos((angle * Math.PI) / 180);
		// The angle is in degrees and the y step is subtracted, so 0 moves toward larger x and 90
		// toward smaller y; spd 2 at angle 90 takes (10, 10) to about (10, 8).
		y -= spd * Math.sin((angle * Math.PI) / 180);
		// spd is moved by vSpd toward basicSpd and clamped on reaching it: spd 10, basicSpd 4 and
		// vSpd -2 give 8, 6, then 4, where it stays. The position step above uses the speed from
		// before this change.
		if (spd > basicSpd) {
			spd += vSpd;
			if (spd < basicSpd) {
				spd = basicSpd;
			}
		} else if (spd < basicSpd) {
			spd += vSpd;
			if (spd > basicSpd) {
				spd = basicSpd;
			}
		}
		angle += vAngle;
	}

	/* 目標座標に移動する、または加速させる */
	public void moveTo() {
		// 現在の座標を目標座標に向けて移動させます。
		// 目標座標に届く距離であれば目標座標に配置し、移動を終了します。
		if (Math.pow((x - toX), 2) + Math.pow(y - toY, 2) < (spd * spd)) {
			// Arrival means the squared distance is below spd squared, that is, the target is
			// closer than one step: spd 4 at distance 3 snaps because 9 < 16. Speed is then zero
			// and toFlg is cleared, so later frames go through move().
			setPosition(toX, toY);
			toFlg = false;
			spd = 0;
		} else {
			// The heading is recomputed every frame, overwriting any angle and any vAngle turn
			// from the previous step.
			angle = getAngleTo(toX, toY);
			move();
		}
	}

	@Override
	public void nextFrame() {
		// nextTime() runs after either step, so the rectangle check sees the new position.
		if (toFlg == true) {
			moveTo();
		} else {
			move();
		}
		nextTime();
	}

	/**
	 * The bounds are inclusive: a position exactly on an edge counts as inside.
	 */
	public boolean isDisplayOut() {
		// 現在位置(x,y)が、オブジェクトを消す範囲の長方形の外にあるか調べるメソッドです。
		// line_over_ok が true の場合は常に false を返します。
		return (line_over_ok == false && (x < delete_min_x || x > delete_max_x || y < delete_min_y || y > delete_max_y));
	}

	@Override
	public float getAngleTo(float toX, float toY) {
		// 現在位置から与えられた座標へ向かう角度を返します。
		float toAngle;

		// Vertical and horizontal targets are handled separately because the slope would divide by
		// zero. A target equal to the current position falls into the vertical branch and yields
		// 90. Other cases take atan of the absolute slope and place it by quadrant, with y growing
		// downward; a target 10 right and 10 up gives 45.
		if (toX == x) {
			if (toY > y) {
				toAngle = (float)(270 * Math.PI / 180);
			} else {
				toAngle = (float)(90 * Math.PI / 180);
			}
		} else if (toY == y) {
			if (toX > x) {
				toAngle = 0;
			} else {
				toAngle = (float)(180 * Math.PI / 180);
			}
		} else if (toX > x && toY < y) {
			// 第1象限
			toAngle = (float)(Math.atan(Math.abs(((y - toY) / (toX - x)))));
		} else if (toX < x && toY < y) {
			// 第2象限
			toAngle = (float)(Math.PI - Math.atan(Math.abs(((y - toY) / (toX - x)))));
		} else if (toX < x && toY > y) {
			// 第3象限
			toAngle = (float)(Math.PI + Math.atan(Math.abs(((y - toY) / (toX - x)))));
		} else {
			// 第4象限
			toAngle = (float)((2 * Math.PI) - Math.atan(Math.abs(((y - toY) / (toX - x)))));
		}
		// Radians are converted back to degrees, the unit move() expects, giving values from 0 up
		// to below 360.
		return (float)(180 * toAngle / Math.PI);
	}

	@Override
	public void drawMode(int mode) {
		draw_mode = mode;
	}

	@Override
	public void draw(GL10 gl) {
		// drawable() reports this same condition.
		if (img != null && visible) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, img.name);
			// With the light on, the texture is first drawn once with the GL_BLEND environment and
			// a white colour, then drawn again below with its alpha scaled by a_light.
			if (a_light_on == true) {
				float[] color = new float[] { 1f, 1f, 1f, 1f };
				gl.glColor4f(color[0], color[1], color[2], color[3]);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_BLEND);
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, color, 0);
				// Both draw calls offset the scaled position by half the scale padding, using
				// integer division, and stretch the size by the padding. Example: x 100, x_scale 5
				// and scale_x 1 give left 98 and width img.width + 5. The cast requires gl to also
				// implement GL11Ext.
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				((GL11Ext) gl).glDrawTexiOES((int) (StaticData.scale_x * (x - (x_scale / 2))), //オフセット
						(int) (StaticData.scale_y * (y - (y_scale / 2))), //オフセット
						0, //Z座標
						(int) (StaticData.scale_x * (img.width + x_scale)), //幅
						(int) (StaticData.scale_y * (img.height + y_scale)) //高さ
				);
			}

			// デフォルト描画モード
			switch (draw_mode) {
			// This choice lasts only for unlit drawing; with a_light_on it is replaced by the
			// standard alpha blend below.
			case 1:
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
				break;
			case 2:
				gl.glBlendFunc(GL10.GL_ONE_MINUS_DST_COLOR, GL10.GL_ONE);
				break;
			default:
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
				break;
			}

			if (a_light_on == true) {
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);

				// カラーセット
				gl.glColor4f(1f, 1f, 1f, a_light);

				// ブレンドモードセット
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			} else {
				// GL_REPLACE draws the texture's own colours and alpha unchanged.
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

				// カラーセット
				gl.glColor4f(1f, 1f, 1f, 1f);
			}

			((GL11Ext) gl).glDrawTexiOES((int) (StaticData.scale_x * (x - (x_scale / 2))), //オフセット
					(int) (StaticData.scale_y * (y - (y_scale / 2))), //オフセット
					0, //Z座標
					(int) (StaticData.scale_x * (img.width + x_scale)), //幅
					(int) (StaticData.scale_y * (img.height + y_scale)) //高さ
			);
		}
	}

	public boolean drawable() {
		return (img != null && visible);
	}

	@Override
	public int getObjectId() {
		return object_id;
	}

	@Override
	public void setObjectId(int objectId) {
		this.object_id = objectId;
	}

	@Override
	public boolean isVisible() {
		return visible;
	}

	@Override
	public float getX() {
		return x;
	}

	@Override
	public float getY() {
		return y;
	}

	@Override
	public Texture getImg() {
		return img;
	}

	@Override
	public int getImageX() {
		// Requires a loaded texture: img is dereferenced without a null check, and getImageY()
		// below does the same.
		return img.width;
	}

	@Override
	public int getImageY() {
		return img.height;
	}

	@Override
	public float getBasicSpd() {
		return basicSpd;
	}

	@Override
	public void setBasicSpd(float basicSpd) {
		this.basicSpd = basicSpd;
	}

	@Override
	public float getSpd() {
		return spd;
	}

	@Override
	public void setSpd(float spd) {
		this.spd = spd;
	}

	@Override
	public float getVSpd() {
		return vSpd;
	}

	@Override
	public float getAngle() {
		return angle;
	}

	@Override
	public float getVAngle() {
		return vAngle;
	}

	@Override
	public float getCollisionLength() {
		return collisionLength;
	}

	@Override
	public int getTime() {
		return time;
	}

	@Override
	public int getImageId() {
		return img_id;
	}

	@Override
	public void setImageId(int id) {
		this.img_id = id;
	}

	@Override
	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void setY(float y) {
		this.y = y;
	}

	@Override
	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public boolean isGrazeFlg() {
		return grazeFlg;
	}

	@Override
	public void setGrazeFlg(boolean grazeFlg) {
		this.grazeFlg = grazeFlg;
	}

	/* 自分で実装が必要なメソッド */
	@Override
	public void setStatusInt(int num1, int num2, int num3) {
		// 汎用的に使う用変数1
	}

	/**
	 * 自分で実装が必要なメソッド
	 * 
	 * @return 汎用的に使う用変数1
	 */
	@Override
	public int getStatusInt() {
		return 0;
	}

	@Override
	public void setUserId(int id) {
		this.user_id = id;
	}

	@Override
	public int getUserId() {
		return user_id;
	}

	/* 自分で実装が必要なメソッド */
	@Override
	public void setHomingTargetPos(float x, float y, int atk, int def, int col) {
		// 誘導弾のターゲット位置を算出します。
		// prm1-prm2:	ユーザがタッチした画面座標(tmx, tmy)
		// prm3-prm5:	自機の攻撃力, 防御力, 武器の種類
	}

	@Override
	public ObjectInterface getClone() {
		ObjectInterface oi = null;
		try {
			// Object.clone() copies fields shallowly, so the copy shares the same Texture; if
			// cloning is refused, null is returned.
			oi = (ObjectInterface)this.clone();
		} catch (CloneNotSupportedException e) {
		}
		return oi;
	}

	@Override
	public int randI(int mini, int maxi) {
		// mini>maxi の場合は入れ替えます
		int min = mini, max = maxi;
		if (min > max) {
			int tmp = min;
			min = max;
			max = tmp;
		}
		// After any swap, the result runs from min up to but not including max: randI(5, 2)
		// returns 2, 3 or 4, and equal bounds return that value.
		return (int)(Math.random() * (max - min)) + min;
	}

	@Override
	public float randF(float minf, float maxf) {
		// minf>maxf の場合は入れ替えます
		float min = minf, max = maxf;
		if (min > max) {
			float tmp = min;
			min = max;
			max = tmp;
		}
		// Reversed bounds are swapped as in randI, so randF(4f, 2f) returns a value between 2 and
		// 4.
		return (float)(Math.random() * (max - min)) + min;
	}
	
	/* プレイヤーまでの到達座標角度を求める */
	public float getAngleToPlayer() {
		// The player position comes from GameManager at the moment of the call.
		return getAngleTo(GameManager.getPlayerX(), GameManager.getPlayerY());
	}
	
	/* プレイヤーのX位置 */
	public float getPlayerX() {
		return GameManager.getPlayerX();
	}
	
	/* プレイヤーののY位置 */
	public float getPlayerY() {
		return GameManager.getPlayerY();
	}
	
	/* 自分で実装が必要なメソッド */
	@Override
	public void touchDrop() {
		// タッチして何かドロップするもの用の設定
	}
	
	/* 自分で実装が必要なメソッド */
	@Override
	public void resetThisClass() {
		// このクラスの変数の再設定をします。
	}
	
	/* 自分で実装が必要なメソッド */
	@Override
	public void setMovingAnim(int anim_id, int num) {
		// 座標のみの移動アニメーション用
	}

	/* 自分で実装が必要なメソッド */
	@Override
	public void setMovingAnim(int anim_id) {
		// 座標のみの移動アニメーション用
	}

	@Override
	public int getMoveMotionID() {
		return move_motion_id;
	}

	@Override
	public void setMoveMotionID(int d) {
		this.move_motion_id = d;
	}

	@Override
	public int getDamageCount() {
		return damage_count;
	}

	@Override
	public void setDamageCount(int d) {
		this.damage_count = d;
	}

	@Override
	public int getXY() {
		return xy;
	}

	@Override
	public void setXY(int d) {
		this.xy = d;
	}
}
