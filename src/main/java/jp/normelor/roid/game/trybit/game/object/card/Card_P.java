package jp.normelor.roid.game.trybit.game.object.card;

import jp.normelor.roid.game.trybit.game.object.CardPlayer;

public class Card_P extends CardPlayer{

	public Card_P(){
		super.reset();	// オブジェクトの初期化

		// コンストラクタ内で初期化する場合の例
		loadImage(1);
		invisibleTime = 0;					// 無敵時間(1秒=30)
		collisionLength = 30;
		spd = 8;							// 速さ(1秒間に進むピクセル数/30)
		angle = 270;						// 角度
		// Starts at speed 8 and loses 0.2 per step, so it reaches 0 after 40 steps unless
		// something else changes spd.
		vSpd = -0.2f;						// 加速力 例) 0.5:0.5ずつ加速
		vAngle = 0f;						// 偏角度 例) 3:1秒間に3°ずつ回転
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
