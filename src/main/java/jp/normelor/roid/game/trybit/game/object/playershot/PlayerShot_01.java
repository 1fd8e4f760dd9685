/*
 * Sets up a straight, non-homing player shot that uses image 1, speed 16 and a collision length of
 * 10.
 */
package jp.normelor.roid.game.trybit.game.object.playershot;

import jp.normelor.roid.game.trybit.game.object.PlayerShot;

public class PlayerShot_01 extends PlayerShot
{
	public PlayerShot_01()
	{
		super.reset();
		loadImage(1);
		homingPow = 0.0f;
		homingTime = 0;
		collisionLength = 10.f;
		spd = 16.f;
		vSpd = 0.f; vAngle = 0.f; basicSpd = 0.f;

	}

}
