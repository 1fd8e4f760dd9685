/*
 * Animates a player card and spawns objects on its behalf. The setMovingAnim overloads choose a
 * motion in move_motion_id and load the frame counters, and nextFrame spends those counters once
 * per frame to move the card and set its light before handing over to super.nextFrame. Motion 3 or
 * 4 gives a vertical bob. Otherwise a positive damageTime gives a hit hop or, with hp_0 set, a
 * fall, and failing that xTime gives a horizontal shake. Each motion resets move_motion_id to 0
 * when it finishes. The create methods forward to GameManager.create with fixed object codes, and
 * all but createEffect and createItem skip this when isDisplayOut() is true.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * プレイヤーのカード
 * 
 */
public class CardPlayer extends MovingObject implements CardPlayerInterface {
	/**
	 * Frames left in the hit hop; during the fall it only has to stay positive, because the fall
	 * branch never counts it down.
	 */
	protected int damageTime;
	protected int num;
	/**
	 * Anchor x that the shake swings around. The bob setup also stores y here, but the bob branch
	 * never reads it.
	 */
	protected float xSave;
	/**
	 * Frames left in the bob or the shake; it counts down to 0.
	 */
	protected int xTime;
	/**
	 * Set by the death request; switches the damageTime branch from hop to fall until y reaches
	 * 208.
	 */
	protected boolean hp_0;

	/**
	 * Counted down each frame; isInvisible() is true while it is above zero.
	 */
	protected int invisibleTime;

	protected int deadTime;

	public CardPlayer() {
		super();
		num = 0;

		// オブジェクト初期化
		this.reset();

	}

	/**
	 * anim_id 3 or 4 starts a 24-frame bob with that same id. Any other value starts a 10-frame
	 * shake as motion 1.
	 */
	public void setMovingAnim(int anim_id) {
		if (anim_id == 3 || anim_id == 4) {
			xTime = 24;
			xSave = this.y;
			this.move_motion_id = anim_id;
		} else {
			xTime = 10;
			xSave = this.x;
			this.move_motion_id = 1;
		}
	}

	/**
	 * アニメーションを行う用意をする。
	 */
	public void setMovingAnim(int anim_id, int f) {

		// 死にアニメ
		if (anim_id == 1) {
			// The fall only runs while damageTime is positive, so f must be above zero for the
			// death request to take effect.
			hp_0 = true;
			damageTime = f;
			// アニメ開始
			this.move_motion_id = 2;
		} else if (anim_id == 5) {
			// Unlike the one-argument form, id 5 maps to bob motion 3 and ignores f.
			xTime = 24;
			xSave = this.y;
			this.move_motion_id = 3;

		} else {

			if (anim_id == 4) {
				xTime = f;
				xSave = this.x;
				this.move_motion_id = 1;
			} else {
				// A hit that arrives while a hop is still running restarts it at 9 instead of f.
				// This keeps the card mid-cycle rather than running a new full-length hop.
				damage_count++;
				if (this.damageTime > 0) {
					damageTime = 9;
				} else {
					damageTime = f;
				}
				this.move_motion_id = 1;
			}

		}
	}

	/**
	 * アニメーションさせてます。
	 */
	public void nextFrame() {

		// Runs before the motion branches, so it counts down whatever motion is active.
		if (invisibleTime > 0) {
			invisibleTime--;
		}

		if (this.move_motion_id == 3 || this.move_motion_id == 4) {
			xTime--;
			if (xTime == 0) {
				setlight(false, 1.0f);
				// 終了
				this.move_motion_id = 0;
			} else {
				// num walks from 11 down to 0 as xTime falls; for example xTime 23 gives num 11,
				// so y 340 and light 0.8. y sinks to 350 at num 6 and comes back to 336.
				num = (xTime / 2) % 12;
				if (num <= 1) {
					setlight(true, 0.8f);
					this.y = 336.0f;
				}
				if (num == 2) {
					setlight(true, 0.6f);
					this.y = 340.0f;
				}
				if (num == 3) {
					setlight(true, 0.5f);
					this.y = 344.0f;
				}
				if (num == 4) {
					setlight(true, 0.4f);
					this.y = 347.0f;
				}
				if (num == 5) {
					setlight(true, 0.35f);
					this.y = 349.0f;
				}
				if (num == 6) {
					setlight(true, 0.3f);
					this.y = 350.0f;
				}
				if (num == 7) {
					setlight(true, 0.35f);
					this.y = 350.0f;
				}
				if (num == 8) {
					setlight(true, 0.4f);
					this.y = 349.0f;
				}
				if (num == 9) {
					setlight(true, 0.5f);
					this.y = 347.0f;
				}
				if (num == 10) {
					setlight(true, 0.6f);
					this.y = 344.0f;
				}
				if (num == 11) {
					setlight(true, 0.8f);
					this.y = 340.0f;
				}
				// Motion 4 keeps the light pulse but pins y at 336, so the card does not move.
				if (this.move_motion_id == 4) {
					this.y = 336.0f;
				}
			}
		} else {
			// ダメージ挙動
			if (this.damageTime > 0) {
				if (!hp_0) {
					damageTime--;
					if (damageTime == 0) {
						this.move_motion_id = 0;
						setlight(false, 0.0f);
					} else {
						// The cycle runs on damageTime % 10. Remainders 5 and 6 put the card
						// highest at 325, and remainder 0 leaves y unchanged. For example, a
						// restart at 9 is decremented to 8 and gives y 328.
						if ((damageTime % 10) == (1)) {
							this.y = 336.0f;
						}
						if ((damageTime % 10) == (2)) {
							this.y = 332.0f;
						}
						if ((damageTime % 10) == (3)) {
							this.y = 328.0f;
						}
						if ((damageTime % 10) == (4)) {
							this.y = 326.0f;
						}
						if ((damageTime % 10) == (5)) {
							this.y = 325.0f;
						}
						if ((damageTime % 10) == (6)) {
							this.y = 325.0f;
						}
						if ((damageTime % 10) == (7)) {
							this.y = 326.0f;
						}
						if ((damageTime % 10) == (8)) {
							this.y = 328.0f;
						}
						if ((damageTime % 10) == (9)) {
							this.y = 332.0f;
						}

						// When both global flags allow it, the light fades from 0.7 to 0.1 over
						// remainders 1 to 4 and is off for the rest of the cycle.
						if (StaticData.next_damage_cut > 0) {
							if (!StaticData.active_now_player_attack) {
								if ((damageTime % 10) == (1)) {
									setlight(true, 0.7f);
								} else {
									if ((damageTime % 10) == (2)) {
										setlight(true, 0.5f);
									} else {
										if ((damageTime % 10) == (3)) {
											setlight(true, 0.3f);
										} else {
											if ((damageTime % 10) == (4)) {
												setlight(true, 0.1f);
											} else {
												setlight(false, 0.0f);
											}
										}

									}

								}

							}
						}

					}
				} else {
					// 死にアニメ
					this.y = this.y - 8.0f;
					// y drops 8 per frame; from 336 it reaches 208 after 16 frames, and the next
					// frame gives 200, which is clamped back to 208 to end the fall.
					if (this.y < 208.0f) {
						this.y = 208.0f;
						damageTime = 0;
						hp_0 = false;

						setlight(false, 0.0f);
						// アニメ終了
						this.move_motion_id = 0;
					}
				}
			} else {
				// This branch is reached only when damageTime is 0, so a hop takes priority over a
				// shake. From xTime 10, x goes xSave+10, −9, −8, +7, and so on, with a shrinking
				// swing until xTime 1 snaps x back to xSave.
				if (xTime > 0) {
					if ((xTime % 4) < 2) {
						this.x = xSave - xTime;
					} else {
						this.x = xSave + xTime;
					}
					if (xTime == 1) {
						xTime = 0;
						this.x = xSave;
						// 終了
						this.move_motion_id = 0;
					} else {
						xTime--;
					}
				}
			}
		}

		// The motion code runs first so that super.nextFrame sees this frame's x, y and light.
		super.nextFrame();
	}

	@Override
	/** このクラスのリセット*/
	public void resetThisClass() {
		// DEFAULT_INVISIBLE_TIME is 0, so isInvisible() is false straight after a reset.
		invisibleTime = DEFAULT_INVISIBLE_TIME;

		hp_0 = false;

		damageTime = 0;
		deadTime = 0;
	}

	/**
	 * プレイヤーのデータリセット
	 */
	public void reset() {
		// This class's counters are cleared before the parent's reset runs.
		resetThisClass();
		super.reset();
	}

	/**
	 * プレイヤー開始時に呼び出す
	 */
	public void start() {
		super.start();
	}

	public int getObjectCode() {
		return 2001;
	}

	@Override
	public boolean isInvisible() {
		return (invisibleTime > 0);
	}

	@Override
	public void createShot(int target, int shot_type, float x, float y) {
		// Off display, the call produces no object.
		if (!isDisplayOut()) {
			GameManager.create(101,
					target, shot_type, x, y);
		}
	}

	@Override
	public void createShot(int target, int shot_type, float x, float y,
			float angle) {
		if (!isDisplayOut()) {
			GameManager.create(101,
					target, shot_type, x, y, angle);
		}
	}

	@Override
	public void createShot(int target, int shot_type, float x, float y,
			float spd, float angle) {
		if (!isDisplayOut()) {
			GameManager.create(101,
					target, shot_type, x, y, spd, angle);
		}
	}

	@Override
	public void createShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle) {
		if (!isDisplayOut()) {
			GameManager.create(101,
					target, shot_type, x, y, spd, angle, v_spd, v_angle);
		}
	}

	@Override
	public void createShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, float basic_spd) {
		if (!isDisplayOut()) {
			GameManager.create(101,
					target, shot_type, x, y, spd, angle, v_spd, v_angle,
					basic_spd);
		}
	}

	@Override
	public void createWayShot(int target, int shot_type, float x, float y,
			int way, float way_angle) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				// The fan is centred on 270. For example, way 3 with way_angle 10 gives 260, 270
				// and 280, and a way of 0 or less creates nothing.
				GameManager.create(101,
						target, shot_type, x, y,
						270 - (((way - 1) * way_angle) / 2) + (cnt * way_angle));
			}
		}
	}

	@Override
	public void createWayShot(int target, int shot_type, float x, float y,
			float angle, int way, float way_angle) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				// The same centring as above, but around the given angle.
				GameManager.create(101,
						target, shot_type, x, y,
						angle - (((way - 1) * way_angle) / 2) + (cnt * way_angle));
			}

		}
	}

	@Override
	public void createWayShot(int target, int shot_type, float x, float y,
			float spd, float angle, int way, float way_angle) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle
								- (((way - 1) * way_angle) / 2)
								+ (cnt * way_angle));
			}
		}
	}

	@Override
	public void createWayShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, int way,
			float way_angle) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle
								- (((way - 1) * way_angle) / 2)
								+ (cnt * way_angle), v_spd, v_angle);
			}
		}
	}

	@Override
	public void createWayShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, float basic_spd,
			int way, float way_angle) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle
								- (((way - 1) * way_angle) / 2)
								+ (cnt * way_angle), v_spd, v_angle, basic_spd);
			}
		}
	}

	@Override
	public void createCircleShot(int target, int shot_type, float x, float y,
			int way) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				// Shots are spaced evenly at 360/way, starting at 90; way 4 gives 90, 180, 270 and
				// 360. If way is 0 or less the loop never runs, so the division is never used.
				GameManager.create(101,
						target, shot_type, x, y, 90 + (360.0f / way) * cnt);
			}
		}
	}

	@Override
	public void createCircleShot(int target, int shot_type, float x, float y,
			float angle, int way) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, angle + (360.0f / way) * cnt);
			}
		}
	}

	@Override
	public void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, int way) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle + (360.0f / way) * cnt);
			}
		}
	}

	@Override
	public void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, int way) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle + (360.0f / way) * cnt,
						v_spd, v_angle);
			}
		}
	}

	@Override
	public void createCircleShot(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, float basic_spd,int way) {
		if (!isDisplayOut()) {
			for (int cnt = 0; cnt < way; cnt++) {
				GameManager.create(101,
						target, shot_type, x, y, spd, angle + (360.0f / way) * cnt,
						v_spd, v_angle, basic_spd);
			}
		}
	}
	
	@Override
	public void createEnemy(int target, int shot_type, float x, float y) {
		if (!isDisplayOut()) {
			// Enemies use code 2001, the same value that getObjectCode() returns for this class.
			GameManager.create(2001,
					target, shot_type, x, y);
		}
	}

	@Override
	public void createEnemy(int target, int shot_type, float x, float y,
			float angle) {
		if (!isDisplayOut()) {
			GameManager.create(2001,
					target, shot_type, x, y, angle);
		}
	}

	@Override
	public void createEnemy(int target, int shot_type, float x, float y,
			float spd, float angle) {
		if (!isDisplayOut()) {
			GameManager.create(2001,
					target, shot_type, x, y, spd, angle);
		}
	}

	@Override
	public void createEnemy(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle) {
		if (!isDisplayOut()) {
			GameManager.create(2001,
					target, shot_type, x, y, spd, angle, v_spd, v_angle);
		}
	}

	@Override
	public void createEnemy(int target, int shot_type, float x, float y,
			float spd, float angle, float v_spd, float v_angle, float basic_spd) {
		if (!isDisplayOut()) {
			GameManager.create(2001,
					target, shot_type, x, y, spd, angle, v_spd, v_angle,
					basic_spd);
		}
	}

	@Override
	public void createEffect(int target, float x, float y) {
		// This passes target in both leading slots, with speed 0 and angle 270, and runs even off
		// display.
		GameManager.create(99001,
				target, target, x, y, 0.0f, 270.0f, 0.0f, 0.0f);
	}

	@Override
	public void createItem(int target, float x, float y) {
		
	}
}
