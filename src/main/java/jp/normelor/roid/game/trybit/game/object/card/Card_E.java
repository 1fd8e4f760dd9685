package jp.normelor.roid.game.trybit.game.object.card;

import jp.normelor.roid.game.trybit.game.object.CardEnemy;

public class Card_E extends CardEnemy{

	public Card_E(){
		// Speed, acceleration and turn rate are all zero here, so this card keeps its position
		// unless something else moves it.
		super.reset();	// ゲームオブジェクトの初期化

		// コンストラクタ内で初期化する場合の例
		loadImage(1);
		invisibleTime = 0;					// 無敵時間(1秒=30)
		collisionLength = 30;
		spd = 0;							// 速さ(1秒間に進むピクセル数/30)
		angle = 270;						// 角度
		vSpd = 0;							// 加速力 例) 0.5:0.5ずつ加速
		vAngle = 0;							// 偏角度 例) 3:1秒間に3°ずつ回転
		basicSpd = 0.0f;					// 基本速度(敵の速度)
		x_scale = -32;	// 座標補正
		y_scale = -32;	// 座標補正
	}
	
	@Override
	public void nextFrame() {
		super.nextFrame();
	}

	@Override
	public void end() {
		super.end();
	}
	
	
}
