/*
 * Runs one player projectile with the same kind rules, effect spawning, reset and homing as
 * EnemyShot, but its damage checks test an enemy card and pass the flags false, true. nextFrame
 * does nothing while the shot is invisible, and otherwise removes it once its angle falls below
 * 180. getHomingAdd computes a rise-then-fall angle offset from a frame count.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.library.BattleCardData;

public class PlayerShot extends MovingObject	implements PlayerShotInterface{
	public boolean rock_on_homing;
	public float hx, hy;
	public float homingPow;
	public int homingTime;
	
	public int shot_color; 
	public int id_atk; 
	
	@Override
	public boolean hit(int id) { 
		boolean result = true;
		int now_id = img_id%3;
		if(now_id==1){
			// only hits when the enemy card still exists
			if(BattleCardData.getCard_e_exist(id)){
				// The flags are the reverse of EnemyShot's true, false.
				GameManager.checkDamage(false, true, id_atk, id, -1);
				if(shot_color>0){
					GameManager.create(99006+(shot_color-1),object_id,1,x-14-36,y-14-32,spd,angle,
					-spd/10,0);
				}
				end();
			}else{
				// No enemy card at this id: no damage, no end, and false is returned.
				result = false;
			}
		}else{
			if(now_id==0){
				GameManager.checkDamage(false, true, id_atk, id, 1);
			}else{
				GameManager.checkDamage(false, true, id_atk, id, 0);
			}
			if(shot_color>0){
				GameManager.create(99006+(shot_color-1),object_id,1,x-14-36,y-14-32,spd,angle,
				-spd/10,0);
			}
			end();
		}
		return result;
	}

	
	@Override
	public boolean hitShot(int id) {
		boolean result = true;
		int pid = img_id%3;
		// Same outcome table as EnemyShot.hitShot: kind 1 ends against any kind, kind 2 against 0
		// or 2, and kind 0 only against 0.
		int eid = id%3;
		if(pid==eid){
			if(pid==0){
				hitEnd();
			}else if(pid==1){
				hitEnd();
			}else{
				hitEnd();
			}
		}else if(pid==1&&eid==0){
			hitEnd();
		}else if(pid==2&&eid==0){
			hitEnd();
		}else if(pid==1&&eid==2){
			hitEnd();
		}else{
			result = false;
		}
		return result;
	}


	@Override
	public void hitEnd() {
		if(shot_color>0){
			GameManager.create(99006+(shot_color-1),object_id,1,x-14-36,y-14-32,spd,angle,
			-spd/10,0);
		}
		end();
	}
	@Override
	public void reset() {
		id_atk = 0;
		shot_color = 0;
		homingPow = 0;
		homingTime = 0;
		rock_on_homing = false;
		hx = 0;
		hy = 0;
		super.reset();
	}
	
	public void setHoming(float p, int t){
		homingPow = p;
		homingTime = t;
	}
	@Override
	public void setHomingTargetPos(float x, float y, int now_id, int target_id, int color){
		id_atk = now_id;
		shot_color = color;
		float hp;
		hp = 360;
		homingPow = hp;
		homingTime = 9999;
		rock_on_homing = true;
		hx = x;
		hy = y;
	}
	@Override
	public void nextFrame() {
		// While invisible the shot neither steers, nor spends homingTime, nor runs the base
		// update, so its state stays frozen.
		if(visible){
			if(homingTime>0){
				if(rock_on_homing){
					homing(getAngleTo(hx, hy));
				}
				homingTime--;
			}
			super.nextFrame();
			if(angle<180){
				end();
			}
		}
    }
	/**
	 * Triangle offset peaking at 75 at time 10: time 4 gives 30, time 15 gives 37.5, time 20 and
	 * later give 0, and left flips the sign; negative times give negative offsets.
	 */
	public float getHomingAdd(int time, boolean left){
		float add = 0;
		if(time<10){
			add = time*7.5f;
		}else if(time<20){
			add = (20-time)*7.5f;
		}
		if(left){
			add*=-1;
		}
		return add;
	}
	
	/**
	 * Turns toward the given angle by at most homingPow, wrapping at 360.
	 */
	public void homing(float toangle){
		if(Math.abs(toangle-angle)<180){
			if(toangle>angle){
				if(toangle-angle>homingPow){
					angle+=homingPow;
				}else{
					angle=(int)toangle;
				}
			}else{
				if(angle-toangle>homingPow){
					angle-=homingPow;
				}else{
					angle=(int)toangle;
				}
			}
		}else{
			if(toangle>angle){
				if(Math.abs(toangle-angle-360)<homingPow){
					angle=(int)toangle;
				}else{
					angle-=homingPow;
					if(angle<0){
						angle+=360;
					}
				}
			}else{
				if(Math.abs(angle-toangle-360)<homingPow){
					angle=(int)toangle;
				}else{
					angle+=homingPow;
					if(angle>=360){
						angle-=360;
					}
				}
			}
		}
	}

	@Override
	public int getObjectCode() {
		return 102;
	}

	public float getHomingPow(){
		return homingPow;
	}
	public int getHomingTime(){
		return homingTime;
	}
}
