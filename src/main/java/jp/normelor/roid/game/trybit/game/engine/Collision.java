/*
 * Runs hit tests between game objects by treating each one as a circle, built from getX/getY plus
 * fixed offsets, with getCollisionLength plus padding as the radius. Three methods compare two
 * lists pair by pair and report hits through the objects' own hit methods. dropCollision handles
 * touches on puzzle panels. Depending on GameData and StaticData flags, it either starts a drag or
 * swaps panel positions during one, keeping the drag and its time limit in those shared static
 * fields.
 */
package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.EnemyShotInterface;
import jp.normelor.roid.game.trybit.game.object.PanelInterface;
import jp.normelor.roid.game.trybit.game.object.PlayerShotInterface;
import jp.normelor.roid.game.trybit.library.StaticData;

public class Collision {
    private static final int MAX_TIME = 1;
    
    private static int time = 0;
    /**
     * Always returns false and does no work.
     */
    public static boolean collisionALL() {



    
	return false;
}

/**
 * Tests every player shot against every target and calls hit with the target's list index. It does
 * not stop early: it returns true if at least one hit call returned true. A null list gives false.
 */
public static boolean pShot_Enemy(ArrayList<ObjectInterface> pl,ArrayList<ObjectInterface> ob) {

boolean h = false;
/*自機ショットと敵機の当たり判定*/
if(pl != null && ob != null){

		int pl_size = pl.size();
		int ob_size = ob.size();
		for(int cnt1 = 0; cnt1 < pl_size; cnt1++) {
			// Targets are shifted by (+48, +64) and get 12 extra radius, while shots get 10.
			// Targets whose y is 800 or more are skipped even when they overlap.
			for(int cnt2 = 0; cnt2 < ob_size; cnt2++) {
					// 当たり判定呼び出し

					if(isCollision(
							pl.get(cnt1).getX(), 
							pl.get(cnt1).getY(),
							pl.get(cnt1).getCollisionLength()+10.0F,
							ob.get(cnt2).getX()+48.0F,
							ob.get(cnt2).getY()+64.0F,
							ob.get(cnt2).getCollisionLength()+12.0F)&&
							ob.get(cnt2).getY()<800.0F
							) {
						if(((PlayerShotInterface)pl.get(cnt1)).hit(cnt2) == true){
						//ヒットした
						if(h == false) {
							h = true;
						}
					}
							}
					
			
		}
	}

	}
return h;
}

/**
 * Tests player shots against enemy shots. Unlike pShot_Enemy, it can return on the first
 * qualifying hit, so later pairs go unchecked. If hitShot returns false, the pair still counts as
 * a hit and the enemy shot is ended.
 */
public static boolean pShot_eShot(ArrayList<ObjectInterface> pl,ArrayList<ObjectInterface> ob) {
	boolean h = false;
	/*自機ショットと敵ショットの当たり判定*/
	if(pl != null && ob != null){
		if(pl.size()!=0){
		int pl_size = pl.size();
		int ob_size = ob.size();
		for(int cnt1 = 0; cnt1 < pl_size; cnt1++) {
		for(int cnt2 = 0; cnt2 < ob_size; cnt2++) {
			
			
			if(isCollision(
				pl.get(cnt1).getX(), 
				pl.get(cnt1).getY(),
				pl.get(cnt1).getCollisionLength()+12.0F,
				ob.get(cnt2).getX(),
				ob.get(cnt2).getY(),
				ob.get(cnt2).getCollisionLength()+12.0F)
				){
		if(((PlayerShotInterface)pl.get(cnt1)).hitShot(ob.get(cnt2).getImageId()) ==true){
				//ヒットした
				if(h == false) {
					h = true;
				}
				
				// Both image ids are reduced mod 3 and compared. Equal values, or eid 1, end the
				// enemy shot. eid 0 returns without ending it. pid 0 ends it. The pair pid 1 and
				// eid 2 matches no branch, so scanning continues. For example, pid 2 with eid 0
				// returns true, and the enemy shot stays alive.
				int pid = pl.get(cnt1).getImageId()%3;
				int eid = ob.get(cnt2).getImageId()%3;

				
				if(pid ==eid){
					((EnemyShotInterface)ob.get(cnt2)).hitEnd();
					return true;
				}else if(eid == 1){
					((EnemyShotInterface)ob.get(cnt2)).hitEnd();
					return true;
					
				}else if(eid == 0){
					return true;

				}else if(pid == 0){
					((EnemyShotInterface)ob.get(cnt2)).hitEnd();
					return true;
				}
	}else{
	// A refused hitShot still sets the result and ends the enemy shot, so the caller sees true
	// here as well.
	if(h == false) {
		h = true;}
	((EnemyShotInterface)ob.get(cnt2)).hitEnd();
}
				

				}	
		
				}
			}}

	}

	return h;
	}
/**
 * Here the first list is cast to EnemyShotInterface and its objects receive hit(cnt2). The second
 * list is offset by (+48, +24) and only counts when its y is above 300.
 */
public static boolean enemyCollision(ArrayList<ObjectInterface> en,ArrayList<ObjectInterface> ob) {

	boolean h = false;
	/*敵ショットとの当たり判定*/
	if(en != null && ob != null){

			int en_size = en.size();
			int ob_size = ob.size();
			for(int cnt1 = 0; cnt1 < en_size; cnt1++) {
				for(int cnt2 = 0; cnt2 < ob_size; cnt2++) {
						// 当たり判定呼び出し

						if(isCollision(
								ob.get(cnt2).getX()+48.0F,
								ob.get(cnt2).getY()+24.0F,
								ob.get(cnt2).getCollisionLength()+10.0F,
								en.get(cnt1).getX(), 
								en.get(cnt1).getY(),
								en.get(cnt1).getCollisionLength()+12.0F)&&
								ob.get(cnt2).getY()>300.0F
								) {
								if(((EnemyShotInterface)en.get(cnt1)).hit(cnt2) == true){
								//ヒットした
								if(h == false) {
									h = true;
								}
							}
								
								}
						
				
			}
		}

		}
	return h;
	}


	/**
	 * Returns true if any panel under the touch circle was handled. Panel centers are offset by
	 * 16. The loop stops at the first null entry, and t.size() runs before the null check, so a
	 * null list throws.
	 */
	public static boolean dropCollision(ArrayList<ObjectInterface> t,float x,float y,float touch_size) {
		
		int target_size = t.size();
		boolean t_ok = false;
		for(int n = time;n< target_size && t != null && t.get(n)!=null ;n++)
		{
			
		if(isCollision(x, y, touch_size, t.get(n).getX()+16.0F, t.get(n).getY()+16.0F, t.get(n).getCollisionLength())){
			
			if(GameData.savedata_puzzle_change){
				// While pzdr_can_not_touch is set and battle_pos_id is 1, any touch only ends the
				// drag and leaves t_ok false.
				if(StaticData.battle_pos_id == 1 && GameData.pzdr_can_not_touch == true){
					GameData.pzdr_touch_now = false;
					
				}else{
				if(((PanelInterface)t.get(n)).getMoveMotionID()==0 && ((PanelInterface)t.get(n)).getXY()>0 ){
					
					////新システム 移動可能 移動鬼もピースじゃない　移動先が無効じゃない場合
					if(GameData.pzdr_touch_now == true && GameData.pzdr_now != 0)
					{
						////タッチ中&&移動ピースあり。
			
						StaticData.battle_drops_combo++;//////コンボした

						
						// The swap happens only while drag time remains: the panel takes the
						// dragged position, and pzdr_now takes the panel's old one. The combo
						// count rises even when time has run out.
						if(StaticData.touch_down_time_max > StaticData.touch_down_time_now){
							 int tmpXY  = ((PanelInterface)t.get(n)).getXY();
								((PanelInterface)t.get(n)).setXY(GameData.pzdr_now); /*移動先をセット*/
								GameData.pzdr_now = tmpXY;//行き先を上書き
								((PanelInterface)t.get(n)).touchDrop();
								StaticData.next_drop_touch_wait++;
						}						
					}else{
						/*新規開始*/
						StaticData.touch_down_time_max = StaticData.touch_down_time_old;
						
						
			
							
							// The new limit grows from the previous one in smaller steps as it
							// gets larger, and is capped at 1000. For example, 600 becomes 725,
							// 950 becomes 1025 and is capped to 1000, and 50 is reset to 199.
							if(StaticData.touch_down_time_max > 750){
							
								StaticData.touch_down_time_max += 75;
							
							}else if(StaticData.touch_down_time_max > 500){
								
								StaticData.touch_down_time_max += 125;
								
							}else if(StaticData.touch_down_time_max >=100){
								
								StaticData.touch_down_time_max += 150;
								
							}else{
							
								StaticData.touch_down_time_max = 199;
							
							}
							if(StaticData.touch_down_time_max > 1000){
		
								StaticData.touch_down_time_max = 1000;
								
							}
							StaticData.touch_down_time_old = StaticData.touch_down_time_max;
							
						
						
						
						StaticData.touch_down_time_now = 0;
						StaticData.battle_p_move = 0;
						// Stored one-based, as the panel's list index plus one.
						GameData.pzdr_start = n+1;
						GameData.pzdr_now= ((PanelInterface)t.get(n)).getXY();
						((PanelInterface)t.get(n)).setMoveMotionID(1);
						
						GameData.pzdr_touch_now = true;
						StaticData.battle_drops_combo = 0;
						StaticData.next_drop_touch_finish = false;

					}                        
					t_ok = true;
				}
				}
		}else{
			
				// With puzzle change off, every overlapping panel counts as a combo and is touched
				// directly, with no drag state.
				StaticData.battle_drops_combo++;////直接だとコンボ数できん
				((PanelInterface)t.get(n)).touchDrop();
				t_ok = true;
		}
		}
		}
		return t_ok;
	}
	
	
	
	
	
	
	/**
	 * Compares squared distance to the squared sum of the radii, so circles that only touch do not
	 * count. For example, (0,0,r=3) against (4,0,r=2) gives 16 < 25, which is true.
	 */
	public static boolean isCollision(float x1, float y1,float hl1,float x2, float y2,float hl2){
		//Math.pow(x, y)はX^Yの計算をしてくれる
		if(Math.pow(x1-x2, 2) + Math.pow(y1-y2, 2) < Math.pow(hl1+hl2, 2)){
			
			return true;
			
		}else{return false;}
		
	}
}
