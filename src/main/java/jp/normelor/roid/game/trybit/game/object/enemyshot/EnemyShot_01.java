package jp.normelor.roid.game.trybit.game.object.enemyshot;

import jp.normelor.roid.game.trybit.game.object.EnemyShot;

public class EnemyShot_01 extends EnemyShot {
	
	public EnemyShot_01(){
		super.reset();	// オブジェクトの初期化
		
		// 画像の読み込み
		loadImage(1);
		
		// コンストラクタ内での初期化
		homingPow = 0;	// ホーミング性能
		// Homing, acceleration and turn rate are all zero, so the shot keeps speed 16 and its
		// heading.
		homingTime = 0;	// ホーミング時間
		collisionLength = 10;
		spd = 16;					// 速さ(1秒間に進むピクセル数/30)
		vSpd = 0;					// 加速力 例) 0.5:0.5ずつ加速
		vAngle = 0;					// 偏角度 例) 3:1秒間に3°ずつ回転
		basicSpd = 0f;	// 基本速度
	}
	
}
