/*
 * Runs one enemy projectile on top of MovingObject: img_id%3 picks one of three shot kinds, which
 * sets the damage argument in hit and decides which pairings end the shot in hitShot. Every path
 * that ends the shot through hit or hitEnd first spawns a colour effect object when shot_color is
 * above 0, then calls end(). Homing is driven from nextFrame, which steers toward (hx, hy) while
 * homingTime counts down and then hands over to the base update. The createShot, createWayShot and
 * createCircleShot helpers spawn further code-101 objects through GameManager.create, but only
 * while this object is not off screen.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.library.BattleCardData;

public class EnemyShot extends MovingObject implements EnemyShotInterface{
	/**
	 * Set only by setHomingTargetPos and cleared by reset; without it nextFrame still counts
	 * homingTime down but never turns the shot.
	 */
	public boolean rock_on_homing;
	public float hx, hy;
	/**
	 * Largest turn per frame, in degrees, that homing applies; a value of 360 or more makes every
	 * call point straight at the target.
	 */
	public float homingPow;
	/**
	 * Frames of steering left; nextFrame decrements it once per frame while it is positive, so 0
	 * or below stops homing.
	 */
	public int homingTime;
	
	/**
	 * 0 means no effect; from 1 upward it selects effect object code 99006 + (shot_color - 1), so
	 * colour 3 gives 99008.
	 */
	public int shot_color;
	/**
	 * Attacker id handed to GameManager.checkDamage on a hit; reset sets it back to 0.
	 */
	public int id_atk;
	
	@Override
	public boolean hit(int id) {
		boolean result = true;
		// Kind from the image id, e.g. img_id 7 gives 7 % 3 = 1; kind 1 damages with last argument
		// -1 only if the card exists, kind 0 passes 1 and kind 2 passes 0.
		int now_id = img_id%3;
		if(now_id==1){
			// only hits when the player card still exists
			if(BattleCardData.getCard_p_exist(id)){
				// The two leading flags are true, false here and the reverse in PlayerShot, the
				// only difference between the two classes' damage calls.
				GameManager.checkDamage(true, false, id_atk, id, -1);
				if(shot_color>0){
					// The effect spawns at (x - 50, y - 46), that is 14 + 36 and 14 + 32, keeping
					// the shot's speed and angle with -spd/10 as the next speed argument, so a
					// shot at spd 20 passes -2.
					GameManager.create(99006+(shot_color-1),object_id,1,x-14-36,y-14-32,spd,angle,
					-spd/10,0);
				}
				end();
			}else{
				// Missing card: no damage, no effect and no end(), so the shot keeps going and the
				// caller gets false.
				result = false;
			}
		}else{
			if(now_id==0){
				GameManager.checkDamage(true, false, id_atk, id, 1);
			}else{
				GameManager.checkDamage(true, false, id_atk, id, 0);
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
		// Kinds are compared mod 3 on both sides, e.g. other id 5 is kind 2. This shot ends on any
		// equal kind and on (this, other) = (1, 0), (2, 0) and (1, 2); for (0, 1), (0, 2) and (2,
		// 1) it survives and false is returned.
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
		// Same effect rule as hit, so a shot removed by another shot leaves the same colour effect
		// as one removed by a target.
		if(shot_color>0){
			GameManager.create(99006+(shot_color-1),object_id,1,x-14-36,y-14-32,spd,angle,
			-spd/10,0);
		}
		end();
	}
	@Override
	public void reset() {
		// Clears lock-on, homing and attack state before the base reset, so the object starts with
		// no homing and no effect afterwards.
		id_atk = 0;
		shot_color = 0;
		homingPow = 0;
		homingTime = 0;
		rock_on_homing = false;
		hx = 0;
		hy = 0;
		super.reset();
	}
	
	/**
	 * Sets turn rate and duration without a target; unless rock_on_homing is already set,
	 * nextFrame only counts the time down.
	 */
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
		// Steering happens before super.nextFrame, so the base class works with this frame's new
		// angle.
		if(homingTime>0){
			if(rock_on_homing){
				homing(getAngleTo(hx, hy));
			}
			homingTime--;
		}
		super.nextFrame();
		
		// The end test runs after the base update, on the angle it leaves; any angle above 180
		// removes the shot, while PlayerShot removes it below 180.
		if(angle>180){
			end();
		}
    }
	/**
	 * Turns toward the given angle by at most homingPow, wrapping at 360.
	 */
	public void homing(float toangle){
		// Under 180 degrees apart the turn goes the direct way without wrapping; otherwise it goes
		// the other way across 0/360. Example: angle 350, target 10, homingPow 5: the gap is 340,
		// so the angle rises to 355, then 360 wraps to 0. Snapping casts toangle to int, dropping
		// any fraction.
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
				// Gap measured across the wrap; if it is within one step the angle snaps to the
				// target.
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
	public float getHomingPow(){
		return homingPow;
	}
	public int getHomingTime(){
		return homingTime;
	}
	@Override
	public int getObjectCode() {
		return 101;
	}
	/**
	 * Visibility is checked on this spawner, not on the spawn point (x, y); every overload below
	 * uses the same guard.
	 */
	public void createShot(int id, int shot_id, float x, float y) {
		if(!isDisplayOut()){
			GameManager.create(101, id, shot_id, x, y);}
	}

	public void createShot(int id, int shot_id, float x, float y, float angle) {
		if(!isDisplayOut())GameManager.create(101, id, shot_id, x, y, angle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle) {
		if(!isDisplayOut())GameManager.create(101, id, shot_id, x, y, spd, angle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle, 
			float vspd, float vangle) {
		if(!isDisplayOut())GameManager.create(101, id, shot_id, x, y, spd, angle, vspd, vangle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle, 
			float vspd, float vangle, float bspd) {
		if(!isDisplayOut())GameManager.create(101, id, shot_id, x, y, spd, angle, vspd, vangle, bspd);}
	
	/**
	 * Fires size shots spread by space degrees, centred on straight down (270).
	 */
	public void createWayShot(int id, int shot_id, float x, float y, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// Example: size 3, space 15 gives 255, 270 and 285; size 1 gives exactly 270.
				GameManager.create(101, id, shot_id, x, y, 270-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float fangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, fangle-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, 
			float vspd, float vangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space, vspd, vangle);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, 
			float vspd, float vangle, float bspd, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space, vspd, vangle, bspd);
			}
		}
	}
	/**
	 * Fires size shots evenly around a full circle, starting at 90 degrees.
	 */
	public void createCircleShot(int id, int shot_id, float x, float y, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// Example: size 4 gives 90, 180, 270 and 360; with size 0 or below the loop does
				// not run, so the division is never evaluated.
				GameManager.create(101, id, shot_id, x, y, 90+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float fangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, fangle+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, float vspd, float vangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle+360.0f/size*cnt, vspd, vangle);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, float vspd, float vangle, float bspd, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(101, id, shot_id, x, y, spd, fangle+360.0f/size*cnt, vspd, vangle, bspd);
			}
		}
	}

}
