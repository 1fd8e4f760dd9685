/*
 * Enemy card object, reported as object code 2000, that plays a hit shake, a sinking death and a
 * left-right wobble for a failed attack, and drops an item when its HP reaches 0. setMovingAnim
 * picks the animation from anim_id and loads a frame timer. Each nextFrame counts that timer down,
 * moves y or x, and puts move_motion_id back to 0 when it ends. The hit and death timer wins over
 * the wobble because of the else-if. The item id comes from a random roll, the stage state and the
 * special skills 45 and 47.
 */
package jp.normelor.roid.game.trybit.game.object;

import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.game.engine.SpSkill;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * 敵カードのオブジェクトです。<br>
 * Code number：2000
 *
 */
public class CardEnemy extends MovingObject implements CardEnemyInterface {
	
	/** 本体の無敵時間 */
	protected int invisibleTime;
	/** HP0かどうか */
	protected boolean hp_0;
	/** ダメージ時間 */
	protected int damageTime;
	/** 死亡時間 */
	protected int deadTime;
	/** 横揺れの残り時間 */
	protected int xTime;
	/** 横揺れ前のX座標 */
	protected float xSave;
	
	/**
	 * コンストラクタです。
	 */
	public CardEnemy(){
		reset();
	}

	@Override
	public void setMovingAnim(int anim_id, int num) {
		
		// HP 0 reuses damageTime as the sinking timer, so num must be above 0 for the card to
		// start sinking.
		if(anim_id == 1){
			// HP0アニメ
			hp_0 = true;
			damageTime = num;
			move_motion_id = 2;
			// On the last stage no item drops. Otherwise the drop appears 32 to the right of the
			// card at height 720.
			if(StaticData.stage_now < StaticData.stage_max){
				// 最終ステージ以外ならアイテムを落とす
				autoCreateItem(x+32f, 720f);
			}
			
		}
		else if(anim_id == 4){
			// 失敗アニメ
			xTime = num;
			// Saves x so the wobble can end exactly where it began.
			xSave = x;
			move_motion_id = 1;
		}
		else{
			// ダメージを受けた
			damage_count ++;
			// A hit during a running shake restarts it at 9 frames instead of num.
			if(damageTime > 0){
				damageTime = 9;
			}
			else{
				damageTime = num;
			}
			move_motion_id = 1;
		}
		
	}
	
	@Override
	public void nextFrame(){
		
		// 無敵時間
		if(invisibleTime > 0){
			invisibleTime--;
		}
		
		// ダメージ時に動く
		if(damageTime > 0){
			
			if(hp_0 == false){
				
				// 振動！
				damageTime--;
				
				// When the timer reaches 0 the shake ends. On other frames y follows damageTime %
				// 10.
				if(damageTime == 0){
					// 解除
					move_motion_id = 0;
				}
				else{
					
					// 表示ずれ
					if(damageTime % 10 == 1) y = 688f;
					// Offsets by remainder: 1 gives 688, 5 and 6 give 699, 9 gives 692. A
					// remainder of 0 leaves y as it is, so a timer of 15 gives 699.
					if(damageTime % 10 == 2) y = 692f;
					if(damageTime % 10 == 3) y = 696f;
					if(damageTime % 10 == 4) y = 698f;
					if(damageTime % 10 == 5) y = 699f;
					if(damageTime % 10 == 6) y = 699f;
					if(damageTime % 10 == 7) y = 698f;
					if(damageTime % 10 == 8) y = 696f;
					if(damageTime % 10 == 9) y = 692f;
				}
			}
			// 死亡！
			else{
				// The card sinks 8 per frame and stops at 912. Then hp_0 is cleared, so the sink
				// runs once, however large num was.
				y = y+8f;
				if(y > 912f){
					y = 912f;
					damageTime = 0;
					hp_0 = false;
					move_motion_id = 0;
				}
			}
			
		}
		// 攻撃を間違えた時のズレ右左
		else if(xTime > 0){
			// The amplitude is xTime itself, so the wobble shrinks. With xTime 6 the card is at
			// xSave+6, then xSave-5, then xSave-4.
			if(xTime%4 < 2){
				x = xSave-xTime;
			} else {
				x = xSave+xTime;
				}
			// The last frame restores x and clears the motion id instead of counting down.
			if(xTime == 1){
				xTime = 0;
				x = xSave;
				move_motion_id = 0;
			} else {
				xTime --;
			}
		}
		
		super.nextFrame();
		
	}

	@Override
	public void reset() {
		
		// DEFAULT_INVISIBLE_TIME is 0, so isInvisible is false after a reset.
		invisibleTime = DEFAULT_INVISIBLE_TIME;
		hp_0 = false;
		damageTime = 0;
		deadTime = 0;
		
		super.reset();
		
	}

	@Override
	public void start(){
		
		hp_0 = false;
		
		super.start();
		
	}

	@Override
	public int getObjectCode() {
		
		return 2000;	// Code number：2000
	}
	
	/**
	 * HP0かどうか。
	 * @return HP0ならtrue
	 */
	public boolean getHP0(){
		return hp_0;
	}

	@Override
	public boolean isInvisible(){
		return (invisibleTime > 0);
	}
	
	@Override
	public void createEnemy(int objectId, int imgId, float x, float y) {
		
		// 画面外背景動作防止
		if(isDisplayOut() == false){
			
			// Nothing is created while this card is off screen.
			GameManager.create(2000, objectId, imgId, x, y);
		}
		
	}

	@Override
	public void createEnemy(int objectId, int imgId, float x, float y,
							float angle) {
		
		// 画面外背景動作防止
		if(isDisplayOut() == false){
			
			GameManager.create(2000, objectId, imgId, x, y, angle);
		}
		
	}

	@Override
	public void createEnemy(int objectId, int imgId, float x, float y,
							float spd, float angle) {
		
		// 画面外背景動作防止
		if(isDisplayOut() == false){
			
			GameManager.create(2000, objectId, imgId, x, y, spd, angle);
		}
		
	}

	@Override
	public void createEnemy(int objectId, int imgId, float x, float y,
							float spd, float angle, float vSpd, float vAngle) {
		
		// 画面外背景動作防止
		if(isDisplayOut() == false){
			
			GameManager.create(2000, objectId, imgId, x, y, spd, angle, vSpd, vAngle);
		}
		
	}
	
	@Override
	public void createEnemy(int objectId, int imgId, float x, float y,
							float spd, float angle, float vSpd, float vAngle,
							float basicSpd) {
		
		// 画面外背景動作防止
		if(isDisplayOut() == false){
			
			GameManager.create(2000, objectId, imgId, x, y, spd, angle, vSpd, vAngle, basicSpd);
		}
		
	}

	@Override
	public void createEffect(int effId, float x, float y) {
		
	}
	
	@Override
	public void createItem(int itemId, float x, float y) {
		// アイテムオブジェクトを指定した座標に生成します。
		GameManager.create(1005, itemId, itemId, x, y, 3f, 270f, 0f, 0f);
		
	}
	
	/**
	 * ランダムにアイテムを選んで、指定した座標に落とします。
	 * */
	public void autoCreateItem(float x, float y){
		
		int itemId = 1;
		
		// Roll 1 gives item 1, widened by get(5) during a retry. Rolls 2 and 3 give 2. Roll 4
		// gives 4 only when get(3) is 1, else 1. Roll 5 gives 4, or 4 plus get(2). Other rolls
		// give 1.
		switch(1 + RandomManager.get(8)){
		
		case 1:
			// スキマ中やギルドイベントバトル中は1固定
			boolean do_nothing = false;
			// During a sukima or a guild event battle the retry widening is skipped.
			if(StaticData.now_sukima_id > 0) do_nothing = true;
			if(StaticData.guild_event_battle) do_nothing = true;
			
			if(do_nothing){
				itemId = 1;
			} else {
				itemId = 1;
				if(StaticData.stage_retry_now > 0 && StaticData.stage_retry_max > 0){
					itemId = 1 + RandomManager.get(5);
				}
			}
			break;
		case 2:
		case 3:
			itemId = 2; break;
			
		case 4:
			if(RandomManager.get(3) == 1){
				itemId = 4;
			}
			if(itemId == 3) itemId = 1;
			break;
			
		case 5:
			if(RandomManager.get(2) == 1){
				itemId = 4;
			} else {
				itemId = 4+RandomManager.get(2);
			}
			if(itemId == 3) itemId = 1;
			break;
			
		default: itemId = 1; break;
		
		}
		
		// On the ex-boss floor, if one is set, get(2) equal to 1 overrides the item to 5.
		if(StaticData.stage_now == StaticData.stage_exboss_floor && StaticData.stage_exboss_floor > 0){
			if(RandomManager.get(2)==1) itemId = 5;
		}
		
		// スペシャルスキル判定
		if(SpSkill.existSpSkill(47)){
			// スキル47なら、必ず1にする
			itemId = 1;
		}
		// Skill 47 is checked before 45. With both on living cards, the 1 that 47 forces becomes
		// 2.
		if(SpSkill.existSpSkill(45)){
			// スキル45なら、1を2にする
			if(itemId == 1) itemId = 2;
		}
		
		// Object 1005 is created with the same settings as createItem, with the item id also used
		// as the image id.
		GameManager.create(1005, itemId, itemId, x, y, 3f, 270f, 0f, 0f);
		
	}

}
