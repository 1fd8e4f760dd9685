/*
 * Moves a pickup through a fixed frame timeline. nextFrame counts item_time, launches the item
 * with setMoveTo on frame 32, ramps spd over frames 33 to 40, and ends the item on frame 100. On
 * frame 66 it finds which of five 96-pixel columns holds x. If that column's player card is alive,
 * it applies the reward chosen by img_id through BattleCardData or StaticData and then ends.
 * StaticData.item_sound_off is shared by all items and limits which sound effects play.
 */
package jp.normelor.roid.game.trybit.game.object.item;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.MovingObject;
import jp.normelor.roid.game.trybit.game.object.ItemInterface;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class Item extends MovingObject implements ItemInterface{

	/**
	 * Only collectionMove sets this. Once it is 3, collectionMove leaves it unchanged.
	 */
	private int status;	// 吸い込まれ中:3
						// 吸い込まれた:4
	int item_time = 0;
	
	public Item(){
		reset();
	}
	
	/**
	 * 初期化
	 */
	public void reset(){
		super.reset();
	}
	
	/**
	 * アイテム動作例
	 */
	public void nextFrame(){
		
		// 時間経過
		item_time++;
		
		// アイテム登場処理 並 反跳
		if(item_time <= 32){
			if(item_time == 32){
				// 1フレーム後に登場
				setMoveTo( this.x, this.y-500, -8);
				// Rearms the shared sound flag so that pickup sounds can play again.
				StaticData.item_sound_off = 0;
			}
		}else{
			if(item_time == 33){			// 着地時 0.0f * 0.95f
				spd = -6f;
			}else if(item_time == 34){		// 着地時 0.1f * 0.95f
				spd = -5f;
			}else if(item_time == 35){		// 着地時 0.3f * 0.95f
				spd = -4f;
			}else if(item_time == 36){		// 着地時 0.9f * 0.95f
				spd = -3f;
			}else if(item_time == 37){		// 着地時 1.6f * 0.95f
				spd = -2f;
			}else if(item_time == 38){		// 着地時 2.9f
				spd = -1f;
			}else if(item_time == 39){		// 着地時 5.7f
				spd = 0f;
			}else if(item_time == 40){		// 着地時 11.4f
				spd = 1f;
			}else{
				// From frame 41, spd grows by 1 per frame and reaches 60 on frame 99. Frame 100
				// ends the item.
				if(item_time < 100){
					spd = spd + 1f;
				}else{
					end();
				}
			}
		}
		
		// 取得処理 (init_y)
		if(item_time == 66){
		
			// Columns are 96 pixels wide and the bounds are strict. For example, x = 150 falls in
			// g = 1 (96 < 150 < 192), while x = 96 matches no column. The break means only the
			// first live match is applied.
			for(int g=0;g<5;g++){
				// 自身のアイテムを取得
				if( (x > (g*96)) && (x < ((g+1)*96))
						&& (BattleCardData.checkPlayerLive(g)) ){
					
					// ポイント獲得
					if(img_id == 2){
						
						// ２×５
						
						if(StaticData.item_sound_off == 0){
							// Point sounds play only while the flag is 0 and set it to 1. Recovery
							// sounds play while the flag is 0 or 1 and set it to -1, which
							// silences any later point sound.
							SoundManager.sePlay(31);	// SE再生
							StaticData.item_sound_off = 1;
						}
						
						this.getPointAndView(10);
						
					// 回復 x4+2
					}else if(img_id == 5){
						
						// HPが満タンでない場合
						if(BattleCardData.getCard_p_hp_now(g) < BattleCardData.getCard_p_hp_max(g)){

							if(StaticData.item_sound_off >= 0){
								SoundManager.sePlay(17);	// SE再生
								StaticData.item_sound_off = -1;
							}
							
							// Refills skill as well as HP, both to their maximum.
							BattleCardData.setCard_p_hp_now(g,BattleCardData.getCard_p_hp_max(g));
							BattleCardData.setCard_p_skill_now(g,BattleCardData.getCard_p_skill_max(g));
						
						// SKILLが満タンでない場合
						}else if(BattleCardData.getCard_p_skill_now(g) < BattleCardData.getCard_p_skill_max(g) && BattleCardData.getCard_p_skill_id(g) > 0){

							if(StaticData.item_sound_off >= 0){
								SoundManager.sePlay(17);	// SE再生
								StaticData.item_sound_off = -1;
							}
							
							BattleCardData.setCard_p_hp_now(g,BattleCardData.getCard_p_hp_max(g));
							BattleCardData.setCard_p_skill_now(g,BattleCardData.getCard_p_skill_max(g));
						
						}else{
							
							if(StaticData.item_sound_off == 0){
								SoundManager.sePlay(31);	// SE再生
								StaticData.item_sound_off = 1;
							}
							
							this.getPointAndView(5);
						}
						
					// スキル回復 +2
					}else if(img_id == 4){
						// SKILLが満タンでない場合
						if(BattleCardData.getCard_p_skill_now(g) < BattleCardData.getCard_p_skill_max(g) && BattleCardData.getCard_p_skill_id(g) > 0){

							if(StaticData.item_sound_off >= 0){
								SoundManager.sePlay(18);	// SE再生
								StaticData.item_sound_off = -1;
							}
							
							BattleCardData.setCard_p_skill_now(g,BattleCardData.getCard_p_skill_max(g));
						
						}else{
							
							if(StaticData.item_sound_off == 0){
								SoundManager.sePlay(31);	// SE再生
								StaticData.item_sound_off = 1;
							}
							
							this.getPointAndView(5);
						}
						
					// ステージ復活 +2
					}else if(img_id == 3){
						// Lowers the retry counter only while it is above zero. At zero the item
						// gives 5 points instead.
						if(StaticData.stage_retry_now > 0){
							if(StaticData.item_sound_off >= 0){
								SoundManager.sePlay(20);	// SE再生
								StaticData.item_sound_off = -1;
							}
							StaticData.stage_retry_now--;
						}else{
							
							if(StaticData.item_sound_off == 0){
								SoundManager.sePlay(31);	// SE再生
								StaticData.item_sound_off = 1;
							}
							this.getPointAndView(5);
						}
					
					}else{	// 疾風x2
					
						if(StaticData.item_sound_off == 0){
							SoundManager.sePlay(31);	// SE再生
							StaticData.item_sound_off = 1;
						}
						
						this.getPointAndView(1);
					}

					// Reached only when a live player matched. Otherwise the item keeps moving
					// until frame 100.
					end();
					break;
				}
			}
		}
		super.nextFrame();
	}
	
	/**
	 * ポイント獲得処理と演出
	 */
	public void getPointAndView(int get_p){
		if(get_p != 0){
			StaticData.count_player_total_p = StaticData.count_player_total_p + get_p;

			if(StaticData.battle_p_wait == false){

				if(StaticData.battle_p_move == 1){
				
					StaticData.battle_p_wait = false;
				
				}else if(StaticData.battle_p_move == 2){
					StaticData.battle_p_move = 1;	// リセット
					StaticData.battle_p_wait = false;
					
				}else{
					// Restarts the display from x = -88 with move state 1 when the move state is
					// neither 1 nor 2.
					StaticData.battle_p_pos_x = -88;
					StaticData.battle_p_move = 1;
					StaticData.battle_p_wait = false;
				}
				
			}
			
			// ポリゴン表示中止
			if(GameData.savedata_puzzle_change == true
					&& GameData.pzdr_touch_now == false){
				
				// With puzzle change on and no touch in progress, the display restarts here
				// whatever the wait flag was.
				StaticData.battle_p_pos_x = -88;
				StaticData.battle_p_move = 1;
				StaticData.battle_p_wait = false;
			}

		}
		
	}
	
	/**
	 * 重力タイプ
	 */
	public void gravity(){
		
		angle = 270;
		
		// 重力
		spd = spd + 0.1f;
		
		// 最高速度
		if(spd > 3){
			// Adds 0.1 per call, so starting from 0 the speed reaches the cap of 3 after 30 calls.
			spd = 3;
		}
	}
	
	/**
	 * プレイヤーへ向けて移動
	 */
	public void homingPlayer(float spd){
		this.angle = this.getAngleToPlayer();
		this.spd = spd;
	}
	
	/**
	 * プレイヤーのステータスに応じて挙動を変化させる
	 */
	public void collectionMove(){
		
		// 取得中は処理しない
		if(status != 3){
			// This test runs first, so a player at y of 100 or less sets status 3 before any
			// distance check.
			if(getPlayerY() <= 100f){
				status = 3;
			}else{
				// プレイヤーとの距離が一定値以内
				if(Math.pow(x-getPlayerX(),2)+Math.pow(y-getPlayerY(),2) <= Math.pow(50,2)){
					// Compares squared distance with 50 squared. For example, dx 30 and dy 40 give
					// 2500, which sits exactly on the boundary and counts as within range.
					status = 4;
				}	
			}
		}
	}
	
	/**
	 * アイテムの回収
	 */
	public void collection(){
		this.end();
	}
	
	public int getObjectCode(){
		return 1005;
	}

}
