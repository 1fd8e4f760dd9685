/*
 * A moving game object with object code 2002 whose helpers spawn more code-2002 objects through
 * GameManager.create. Each helper does nothing while isDisplayOut() reports this panel off screen;
 * otherwise it creates one object, or a spread or ring of them, from the same arguments as
 * EnemyShot's helpers. touchDrop has an empty body, so a drop on a panel has no effect here.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;

public class Panel extends MovingObject implements PanelInterface{


	@Override
	public int getObjectCode() {
		// Code 2002 is also the type every helper below passes to GameManager.create, so panels
		// spawn only panels.
		return 2002;
	}
	
	public void createShot(int id, int shot_id, float x, float y) {
		// The off-screen check uses this panel's state, not the new object's x and y.
		if(!isDisplayOut())GameManager.create(2002, id, shot_id, x, y);
	}

	public void createShot(int id, int shot_id, float x, float y, float angle) {
		if(!isDisplayOut())GameManager.create(2002, id, shot_id, x, y, angle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle) {
		if(!isDisplayOut())GameManager.create(2002, id, shot_id, x, y, spd, angle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle, 
			float vspd, float vangle) {
		if(!isDisplayOut())GameManager.create(2002, id, shot_id, x, y, spd, angle, vspd, vangle);}
	public void createShot(int id, int shot_id, float x, float y, float spd, float angle, 
			float vspd, float vangle, float bspd) {
		if(!isDisplayOut())GameManager.create(2002, id, shot_id, x, y, spd, angle, vspd, vangle, bspd);}
	
	/**
	 * Creates size objects spread by space degrees, centred on straight down (270).
	 */
	public void createWayShot(int id, int shot_id, float x, float y, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// Example: size 2, space 20 gives 260 and 280, symmetric about 270; an even size
				// puts no object on 270 itself.
				GameManager.create(2002, id, shot_id, x, y, 270-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float fangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// The same centred spread around fangle; with size 1 the single object gets fangle
				// exactly.
				GameManager.create(2002, id, shot_id, x, y, fangle-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, 
			float vspd, float vangle, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space, vspd, vangle);
			}
		}
	}
	public void createWayShot(int id, int shot_id, float x, float y, float spd, float fangle, 
			float vspd, float vangle, float bspd, int size, float space){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle-(size-1)*space/2+cnt*space, vspd, vangle, bspd);
			}
		}
	}
	/**
	 * Creates size objects evenly around a full circle, starting at 90 degrees.
	 */
	public void createCircleShot(int id, int shot_id, float x, float y, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// The step is 360/size, e.g. size 3 gives 90, 210 and 330; size 0 or below creates
				// nothing.
				GameManager.create(2002, id, shot_id, x, y, 90+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float fangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				// Same ring starting at fangle; angles above 360 are passed on as they are, e.g.
				// fangle 300 with size 2 gives 300 and 480.
				GameManager.create(2002, id, shot_id, x, y, fangle+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle+360.0f/size*cnt);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, float vspd, float vangle, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle+360.0f/size*cnt, vspd, vangle);
			}
		}
	}
	public void createCircleShot(int id, int shot_id, float x, float y, float spd, float fangle, float vspd, float vangle, float bspd, int size){
		if(!isDisplayOut()){
			for(int cnt = 0; cnt<size; cnt++){
				GameManager.create(2002, id, shot_id, x, y, spd, fangle+360.0f/size*cnt, vspd, vangle, bspd);
			}
		}
	}
	/**
	 * The interface call is accepted and ignored.
	 */
	@Override
	public void touchDrop() {
	}

}
