/*
 * Plays a frame-by-frame effect and then ends it. The constructor maps an effect number to a frame
 * count and a texture id, clamps the speed to at least 1, and shows frame 1. Each nextFrame call
 * goes through nextAnim, which advances the frame on a speed counter and calls end() once the last
 * frame has been passed.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.ArrayImage;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;

/**
 * このクラスはアニメーションするエフェクトを提供します。
 * 
 *
 */
public class Effect extends MovingObject implements EffectInterface {

	protected int max_anim = 0;
	protected int now_anim = 0;
	protected int anim_speed = 0;
	protected int anim_speed_now = 0;
	protected int anim_id = 0;//エフェクト画像ID(99000～)

	/**
	 * エフェクトのインスタンスを生成します。
	 * 
	 * @param e_id
	 *            エフェクトのID番号
	 */
	public Effect(int e_id, int speed) {
		now_anim = 1;
		// A speed of 0 or less becomes 1, so each frame is shown for at least two calls.
		if (speed <= 0) {
			anim_speed = 1;
		} else {
			anim_speed = speed;
		}
		anim_speed_now = 0;

		// IDによってアニメーションの設定をします。
		switch (e_id) {
		case 0:
			max_anim = 1;
			anim_id = 99000;
			break;
		case 1:
			max_anim = 5;
			anim_id = 99001;
			break;
		case 2:
			max_anim = 7;
			anim_id = 99002;
			break;
		case 3:
			max_anim = 6;
			anim_id = 99003;
			break;
		case 4:
			max_anim = 5;
			anim_id = 99004;
			break;
		case 5:
			max_anim = 8;
			anim_id = 99005;
			break;
		case 6:
			max_anim = 2;
			anim_id = 99006;
			break;
			
		case 7:
			max_anim = 2;
			anim_id = 99007;
			break;
		case 8:
			max_anim = 2;
			anim_id = 99008;
			break;
		case 9:
			max_anim = 2;
			anim_id = 99009;
			break;
		case 10:
			max_anim = 2;
			anim_id = 99010;
			break;
		case 11:
			max_anim = 6;
			anim_id = 99011;
			break;
		case 12:
			max_anim = 6;
			anim_id = 99012;
			break;
		case 13:
			max_anim = 6;
			anim_id = 99013;
			break;
		case 14:
			max_anim = 6;
			anim_id = 99014;
			break;
		case 15:
			max_anim = 6;
			anim_id = 99015;
			break;
		default:
			max_anim = 0;
			anim_id = 0;
			break;
		}

		// The object id follows the texture id, and the constructor sets it before reset() and
		// before loading the first frame.
		object_id = anim_id;
		this.reset();

		this.img = ArrayImage.getImageListTexture(anim_id, now_anim);
	}

	public void reset() {
		super.reset();
		this.drawMode(1);

	}

	/** 次のアニメーションを表示します */
	public void nextAnim() {
		// The counter counts 0..anim_speed and then wraps. With speed 2 it reads 1, 2, 0, so the
		// frame advances on every third call.
		if (anim_speed_now >= anim_speed) {
			anim_speed_now = 0;
		} else {
			anim_speed_now++;
		}
		// An unknown e_id leaves max_anim at 0, so the frame never advances and end() is never
		// reached here.
		if (max_anim > 0) {
			if (anim_speed_now == 0) {
				now_anim++;
			}
			// Passing the last frame clamps now_anim and ends the effect without loading a new
			// texture.
			if (now_anim > max_anim) {
				now_anim = max_anim;
				this.end();
			} else {
				this.img = ArrayImage.getImageListTexture(anim_id, now_anim);
			}
		}
	}

	/**
	 * 毎フレーム呼び出されます
	 */
	public void nextFrame() {
		// super.nextFrame is not called here, unlike in CardPlayer.
		nextAnim();
	}

	public int getObjectCode() {
		return anim_id;
	}

}
