/*
 * Runs a five-against-five card battle played on a 7 by 5 board of coloured drops, driven frame by
 * frame from draw(). draw() advances a state number kept in StaticData.battle_pos_id through stage
 * setup, stage banner, player input, attack, turn end, result, skill use and enemy reload, then
 * steps and draws the shared static object lists and the on-screen numbers. Objects are cloned
 * through ArrayClass, filed into a list by their object code, and pruned once they turn invisible.
 * Touch handlers feed the player-input state, skills run through useSkill and
 * useSkillStatusEffect, and shot hits resolve through checkDamage. In drop-swap mode
 * (GameData.savedata_puzzle_change) the board is held twice, in array_panel and in
 * StaticData.battle_drops, and the methods near the end keep the two in step. init must run before
 * draw, since it builds the lists, the cards and the panel grid.
 */
package jp.normelor.roid.game.trybit.game.engine;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.DatabaseSpSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.CardEnemyInterface;
import jp.normelor.roid.game.trybit.game.object.CardPlayerInterface;
import jp.normelor.roid.game.trybit.game.object.EffectInterface;
import jp.normelor.roid.game.trybit.game.object.EnemyShotInterface;
import jp.normelor.roid.game.trybit.game.object.ItemInterface;
import jp.normelor.roid.game.trybit.game.object.PanelInterface;
import jp.normelor.roid.game.trybit.game.object.PlayerShotInterface;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.SukimaData;
import jp.normelor.roid.game.trybit.library.TextImageManager;

/**
 * All state is static, so the lists are shared by every caller. The two card lists hold five
 * objects each, created in init with object codes 2001 (player) and 2000 (enemy), so list index i
 * is card slot i and BattleCardData index i describes the same card. The shot, effect and item
 * lists grow as objects are created and shrink in checkAllRemove. The class also implements
 * ObjectCode, and its getObjectCode returns 0.
 */
public class GameManager implements ObjectCode{
	//リストごとのアドレス
	// 自機キャラクター配列
	public static ArrayList<ObjectInterface> array_card_player;// カードデータ(自分)
	// 敵キャラクター配列
	public static ArrayList<ObjectInterface> array_card_enemy;// カードデータ(相手)
	/**
	 * Holds 35 panel objects (code 2002) in board order: index n is column n%7 and row n/7, with
	 * row 0 drawn highest (y 268) and row 4 lowest (y 4). Several methods index it directly from 0
	 * to 34. Each panel also keeps its own 1-based cell number through setXY/getXY, which drag and
	 * fall code can move away from the list index until allDropsInit or resetArrayDrops puts them
	 * back in step.
	 */
	public static ArrayList<ObjectInterface> array_panel;// パネル配列
	// エフェクト配列
	public static ArrayList<ObjectInterface> array_effect;// エフェクトデータ
	// アイテム配列
	public static ArrayList<ObjectInterface> array_item;// アイテムデータ
	/**
	 * All lists are static and shared by every caller, and they must exist before any method here
	 * runs.
	 */
	// 自機攻撃弾配列
	public static ArrayList<ObjectInterface> array_shot_player;// ショットデータ(自分)
	// 敵攻撃弾配列
	public static ArrayList<ObjectInterface> array_shot_enemy;// ショットデータ(相手)
	/**
	 * Set by addList when the object code is 1000, which init creates first. Besides drawing the
	 * background, its public time field serves as the frame counter for states: draw reads it
	 * through getTime() and several state changes reset it to 0.
	 */
	public static Stage array_stage;// ステージ背景
	
	// 攻撃の段階(0:盤面 1:発射 2:着弾待ち 3:死亡待ち)
	private static int attack_step = 0;
	// 残りの弾数
	private static int[] shots_left = new int[5];
	// パズル変更の連鎖(消した・落下中)
	private static boolean chain_clear = false;
	/**
	 * Step flags for dropChain: chain_clear is raised after a pass that removed drops, chain_fall
	 * after the fall animation has been started; with both false dropChain tries to clear marked
	 * drops and finishes when none are left. They persist across frames because dropChain does one
	 * step per call. attack_step above is the sub-step of the attack and skill states, and
	 * shots_left holds each slot's shots still to fire.
	 */
	private static boolean chain_fall = false;

	/**
	 * Called once per rendered frame with the GL context. It first emits queued drop effects, then
	 * runs one step of the battle state machine, then steps, collides, draws and prunes the object
	 * lists, and finally draws HP text, damage numbers and banners. A break inside the switch only
	 * ends the state step; the drawing after it still runs every frame.
	 */
	public static void draw(GL10 gl,Context con) {
		// A nonzero code in battle_p_effect or battle_e_effect is a queued effect;
		// dropEffectPlayer and dropEffectEnemy reset the slot to 0, so each code spawns one
		// effect. The full-clear timer right below counts up each frame once resetZenkesiAnim has
		// started it at 1, and clears the flags after TIME_NEXT_STAGE frames.
		for(int i=0;i<5;i++){
			if(StaticData.battle_p_effect[i]>0) dropEffectPlayer(i);
			if(StaticData.battle_e_effect[i]>0) dropEffectEnemy(i);
		}
		//ぜんけし表示
		if(StaticData.zenkesi_time>0 && ++StaticData.zenkesi_time>StaticData.TIME_NEXT_STAGE) resetZenkesiFlagAllOFF();

		// Frames counted by array_stage since its last reset to 0; state 0 resets it before the
		// banner, nextPlayerTurn before input, and touchUp before states 3 and 6, and states 1 and
		// 6 compare against it.
		int t = array_stage.getTime();
		// True while the player's side is attacking; state 3 uses it to choose which side fires,
		// which side takes hits, and whether dropChain or enemyDrop prepares the attack.
		boolean p = StaticData.active_now_player_attack;
		switch(StaticData.battle_pos_id){
		// State 0 builds the next stage in a single frame: it advances stage_now, chooses the AI
		// level, rebuilds the five enemy slots, refills the board, starts the stage music and
		// hands over to the banner state 1.
		case 0: //ステージ開始
			// Incremented before the comparison so that reaching stage_max on this frame selects
			// the boss AI level and the boss layout below; e.g. with stage_max 5, stages 1 to 4
			// use stage_ai_lv_normal and stage 5 uses stage_ai_lv_boss.
			StaticData.stage_now++;
			StaticData.stage_ai_lv = (StaticData.stage_now==StaticData.stage_max) ? StaticData.stage_ai_lv_boss : StaticData.stage_ai_lv_normal;
			// Counts earlier slots whose stage_boss_id is 0 and is passed to updateBossEnemy as
			// its third argument; e.g. if slots 0 and 1 have id 0 and slot 3 has a nonzero id,
			// slot 3 is built with zero equal to 2. The increment below comes after the slot is
			// built, so a slot does not count itself.
			int zero = 0;
			for(int i=0;i<5;i++){
				int img = 0;
				// Every slot is first marked absent, so an enemy left from the previous stage
				// disappears unless the code below marks it present again; the boss branch does so
				// directly.
				BattleCardData.setCard_e_exist(i,false);
				// Before the final stage every slot is filled by updateNormalEnemy. On the final
				// stage slot 2 becomes the boss, taking HP, attack, defence and int from
				// stage_boss_status[0..3] and its colour from stage_boss_color[2], and the other
				// slots are built only when their stage_boss_id is nonzero.
				if(StaticData.stage_now<StaticData.stage_max){
					img = GameSubMethod.updateNormalEnemy(i);
				}else if(i==2){
					//ボス
					img = 1;
					BattleCardData.setCard_e_exist(i,true);
					BattleCardData.setCard_e_lv(i,StaticData.stage_max_lv);
					// HP max and current HP both start from stage_boss_status[0], so the boss
					// enters at full health unless resumed data overrides it further down.
					BattleCardData.setCard_e_hp_max(i,StaticData.stage_boss_status[0]);
					BattleCardData.setCard_e_hp_now(i,StaticData.stage_boss_status[0]);
					BattleCardData.setCard_e_atk(i,StaticData.stage_boss_status[1]);
					BattleCardData.setCard_e_def(i,StaticData.stage_boss_status[2]);
					BattleCardData.setCard_e_int(i,StaticData.stage_boss_status[3]);
					BattleCardData.setCard_e_color(i,StaticData.stage_boss_color[2]);
				}else if(StaticData.stage_boss_id[i]!=0){
					img = GameSubMethod.updateBossEnemy(i,StaticData.stage_boss_id[i],zero);
				}
				if(StaticData.stage_boss_id[i]==0) zero++;
				//中断データのHP
				if(StaticData.save_exist) BattleCardData.setCard_e_hp_now(i,StaticData.save_sp_e_hp_now[i]);
				// Every enemy object is parked at y 912, below the visible rows, and only present
				// ones receive an image and slide up to y 688 at speed 4. x = i*96-16 puts slot 0
				// at -16 and slot 4 at 368, matching init. Just above, a resumed game overwrites
				// current HP from save_sp_e_hp_now, and save_exist is cleared after the loop so
				// only the first stage after a resume uses it.
				array_card_enemy.get(i).setPosition(i*96-16,912);
				if(BattleCardData.getCard_e_exist(i)){
					array_card_enemy.get(i).loadImage(img);
					array_card_enemy.get(i).setMoveTo(i*96-16,688,4);
				}
			}
			StaticData.save_exist = false;
			// Fills any empty panels with new drops before the banner appears, then plays the
			// stage music chosen by playStageBGM.
			fillDrops();
			playStageBGM(con);
			StaticData.active_now_player_attack = false;
			// Resetting the stage timer lets state 1 count banner frames from zero.
			array_stage.time = 0;
			StaticData.battle_pos_id = 1;
			break;
		case 1: //STAGE表示
			// State 1 shows the stage banner for TIME_NEXT_STAGE frames; nextPlayerTurn then moves
			// to state 2 and now_game_start_first_turn is cleared.
			if(t>StaticData.TIME_NEXT_STAGE){
				nextPlayerTurn();
				StaticData.now_game_start_first_turn = false;
			}
			break;
		// State 2 waits for touch input; the move to the attack state is made by touchUp. In
		// drop-swap mode this step also retires finished fall animations and ends a held drag on
		// timeout.
		case 2: //プレイヤーのターン(パズル変更はドロップの入れ替え)
			if(GameData.savedata_puzzle_change){
				for(int n=0;n<35;n++){
					// A panel in fall motion 2 whose speed has reached 0 has landed: its motion is
					// cleared and next_drop_touch_wait, the count of pending landings, drops by
					// one.
					if(array_panel.get(n).getMoveMotionID()==2 && array_panel.get(n).getSpd()==0){
						array_panel.get(n).setMoveMotionID(0);
						StaticData.next_drop_touch_wait--;
					}
				}
				if(GameData.pzdr_touch_now){
					// Counts frames while a drop is held; the drag is released when the hold
					// reaches touch_down_time_max, or when touchEnd has reserved a finish
					// (next_drop_touch_finish) and no landings remain pending. touchUp receives
					// the first touch position.
					StaticData.touch_down_time_now++;
					if(StaticData.touch_down_time_now>=StaticData.touch_down_time_max
							|| (StaticData.next_drop_touch_finish && StaticData.next_drop_touch_wait==0)){
						touchUp(StaticData.touch_x[0],StaticData.touch_y[0]);
					}
				}
			}
			break;
		// State 3 plays one attack in four sub-steps kept in attack_step: 0 prepares (drop chain
		// or CPU drop picking, shot counts), 1 fires, 2 waits for shots and damage numbers, 3
		// waits for animations and then checks for the end of battle. The player's attack is
		// followed by the enemy's reply in the same state, after which state 4 ends the turn.
		case 3: //攻撃
			if(attack_step==0){
				if(p){
					// In drop-swap mode the player's attack waits until dropChain has finished
					// clearing and refilling the board; break leaves the switch for this frame and
					// the step is tried again on the next one.
					if(GameData.savedata_puzzle_change && !dropChain()) break;
					// A full clear sets zenkesi_ok and clears zenkesi_anim_end, which lets
					// resetZenkesiAnim start the full-clear display later.
					if(checkZenkesi()){
						StaticData.zenkesi_ok = true;
						StaticData.zenkesi_anim_end = false;
					}
				}else if(!enemyDrop()){
					// enemyDrop picks one drop per frame and returns false until it gives up, so
					// the enemy's attack waits here meanwhile.
					break;
				}
				// Shots per slot come from the combo counts of the attacking side: battle_p_combo
				// for the player, battle_e_combo for the enemy. The defenders' damage counters are
				// reset to 0, since checkDamage derives its combo value from them. Living player
				// cards also gain skill gauge equal to their combo count.
				for(int i=0;i<5;i++){
					shots_left[i] = p ? StaticData.battle_p_combo[i] : StaticData.battle_e_combo[i];
					(p ? array_card_enemy : array_card_player).get(i).setDamageCount(0);
					//スキルゲージ(コンボ数)
					if(p && BattleCardData.checkPlayerLive(i)) BattleCardData.addPlayerSP(i,StaticData.battle_p_combo[i]);
				}
				// -1 marks the damage that follows as ordinary shot damage; checkDamage applies
				// its enemy shot scaling only while active_skill_enemy is below 0.
				StaticData.active_skill_enemy = -1;
				attack_step = 1;
			}
			// fireShots fires at most one shot per slot per frame and returns false once no slot
			// has shots left, which moves on to waiting.
			if(attack_step==1){
				if(!fireShots(p)) attack_step = 2;
			}else if(attack_step==2){
				// Moves on when no visible shots and no damage numbers still counting remain; for
				// the player's attack waitPlayerAttackAfterSpSkill must also return false, which
				// happens once SpSkill.atk_spskill_use is set and no bonus wait is pending.
				// killCheck then starts the defeat animations.
				if(!checkShotExist() && !(p && waitPlayerAttackAfterSpSkill())){
					killCheck();
					attack_step = 3;
				}
			}else if(!checkAnimationMove(-1) && !checkEffectExist() && !checkItemExist()){
				// Sub-step 3: once no present card is moving and no effect or item is visible, the
				// attack is over and attack_step returns to 0 for the next one.
				attack_step = 0;
				// endCheck returns true after it has already changed battle_pos_id to 0, 5 or 7,
				// so nothing else is done this frame.
				if(endCheck(con)) break;
				// After the player's attack the same state replays for the enemy: turn data is
				// reset, the flags switch to the enemy side, and cpu_drop_giveup is cleared so
				// enemyDrop picks drops again. After the enemy's attack the turn ends in state 4.
				if(p){
					//敵の反撃
					resetBattleStartTurnEnd();
					StaticData.active_now_player_attack = false;
					StaticData.active_now_enemy_attack = true;
					StaticData.cpu_drop_giveup = false;
				}else{
					StaticData.battle_pos_id = 4;
				}
			}
			break;
		case 4: //ターン終了
			// State 4 counts the turn, evaluates killCheckForTurn and passes its result to
			// killCheatAccountNow, refills the board and starts the next player turn.
			StaticData.count_player_total_turn++;
			killCheatAccountNow(killCheckForTurn());
			fillDrops();
			nextPlayerTurn();
			break;
		case 5: //リザルト(コンティニューで復活)
			// State 5 shows the result and does nothing while battle_end is nonzero (1 clear, 2
			// game over). Once battle_end is 0, every present player card is restored to full HP
			// with its status reset and dropped from y 204 back to y 336, and play resumes with a
			// new player turn.
			if(StaticData.battle_end==0){
				for(int i=0;i<5;i++){
					if(BattleCardData.getCard_p_exist(i)){
						BattleCardData.setCard_p_hp_now(i,BattleCardData.getCard_p_hp_max(i));
						GameSubMethod.allStatusChangeReset(true,i);
						array_card_player.get(i).resetThisClass();
						array_card_player.get(i).setPosition(i*96-16,204);
						array_card_player.get(i).setMoveTo(i*96-16,336,8);
					}
				}
				fillDrops();
				playStageBGM(con);
				nextPlayerTurn();
			}
			break;
		case 6: //スキル
			// State 6 runs the player's chosen skill on a timeline: at frame 0 targets are picked
			// and the caster animates, at frame 25 the skill and its status effects are applied
			// and its gauge emptied, then the state waits for shots and effects, runs killCheck,
			// waits for animations and returns to state 2 unless endCheck ended the battle. It
			// reuses attack_step, with 0 for waiting on hits and 3 for waiting on animations.
			int id = StaticData.active_skill_player_save;
			if(t==0){
				GameSubMethod.setNextTargetForSkill(id);
				array_card_player.get(id).setMovingAnim(3);
			}else if(t==25){
				useSkill(StaticData.active_skill_id);
				// useSkillStatusEffect must follow useSkill: it restores the target arrays that
				// useSkill saved before some skill types overwrote them.
				useSkillStatusEffect(id);
				BattleCardData.setCard_p_skill_now(id,0);
				StaticData.active_skill_id = 0;
			}else if(attack_step==0){
				if(t>StaticData.TIME_NEXT_STAGE && !checkShotExist() && !checkEffectExist()){
					killCheck();
					attack_step = 3;
				}
			}else if(!checkAnimationMove(-1) && !checkItemExist()){
				attack_step = 0;
				if(!endCheck(con)) StaticData.battle_pos_id = 2;
			}
			break;
		case 7: //読み込み画面
			// State 7 lasts one frame and switches to 8, so the black cover drawn for state 8 at
			// the end of this frame is on screen before the next frame's reload work runs.
			StaticData.battle_pos_id = 8;
			break;
		case 8: //次の階層の敵
			// texture_loaded is false while ArrayImage.initReloadEnemy reloads enemy textures and
			// true again afterwards; state 0 then builds the new stage.
			StaticData.texture_loaded = false;
			ArrayImage.initReloadEnemy(gl,con);
			StaticData.texture_loaded = true;
			StaticData.battle_pos_id = 0;
			break;
		}

		//描画
		array_stage.nextFrame();
		// Draw order is back to front: stage, player cards, enemy cards, board frame, panels,
		// shots, effects, items. Shot collisions are tested after cards and panels have moved this
		// frame and before the shots are drawn, and checkAllRemove prunes invisible shots, effects
		// and items once everything has been drawn.
		array_stage.draw(gl);
		drawList(gl,array_card_player);
		drawList(gl,array_card_enemy);
		GameDrawTexture.drawTexture(gl,ArrayImage.bg_frame,0,-176,0,0);
		drawList(gl,array_panel);
		Collision.pShot_Enemy(array_shot_player,array_card_enemy);
		Collision.enemyCollision(array_shot_enemy,array_card_player);
		drawList(gl,array_shot_player);
		drawList(gl,array_shot_enemy);
		drawList(gl,array_effect);
		drawList(gl,array_item);
		checkAllRemove();

		// The text layer is cleared and rebuilt every frame from current HP values, then drawn in
		// one call.
		TextImageManager.clearTextImage();
		TextImageManager.drawPlayerBgFix();
		for(int i=0;i<5;i++){
			TextImageManager.drawEnemyHpForCard(i);
			TextImageManager.drawPlayerHpForCard(i);
		}
		GameDrawTexture.drawScreenText(gl);
		// For each slot, enemy numbers (false) and then player numbers (true).
		for(int i=0;i<5;i++){
			drawNumbers(gl,i,false);
			drawNumbers(gl,i,true);
		}
		// battle_target_enemy is 1-based with 0 for no target, so target 3 draws the marker at x
		// 192.
		if(StaticData.battle_target_enemy>0) GameDrawTexture.drawTexture(gl,ArrayImage.image_target,(StaticData.battle_target_enemy-1)*96,704,-32,-32);
		if(StaticData.battle_pos_id==1){
			GameDrawTexture.drawTexture(gl,ArrayImage.text_stage,96,480,0,0);
			GameDrawTexture.drawNumberA(gl,StaticData.stage_now,304,512);
		}
		// battle_end 1 shows the clear banner and 2 the game-over banner, both set by endCheck.
		if(StaticData.battle_end==1){
			GameDrawTexture.drawTexture(gl,ArrayImage.text_stage,96,480,0,0);
			GameDrawTexture.drawTexture(gl,ArrayImage.text_clear,240,480,0,0);
		}else if(StaticData.battle_end==2){
			GameDrawTexture.drawTexture(gl,ArrayImage.text_game,96,480,0,0);
			GameDrawTexture.drawTexture(gl,ArrayImage.text_over,240,480,0,0);
		}
		// Black overlay while state 8 is current after the switch, which is the frame in which
		// state 7 hands over.
		if(StaticData.battle_pos_id==8) GameDrawTexture.drawTexture(gl,ArrayImage.bg_black_f,0,0,-32,288);
	}

	// ボス階か専用BGMのあるステージは1、それ以外は2
	private static void playStageBGM(Context con){
		GameSubMethod.playBGM(con,(StaticData.stage_now==StaticData.stage_max || StaticData.stage_bgm>0) ? 1 : 2);
	}

	/**
	 * Steps and draws each object in list order; nextFrame runs before draw so an object is drawn
	 * where it moved to this frame, and objects appended during the loop are stepped in the same
	 * pass.
	 */
	private static void drawList(GL10 gl,ArrayList<ObjectInterface> list){
		// hit()やアイテムで増えるので添字で回す
		for(int i=0;i<list.size();i++){
			list.get(i).nextFrame();
			list.get(i).draw(gl);
		}
	}

	// ダメージ・回復の数字(0のときは呼ばない)
	private static void drawNumbers(GL10 gl,int i,boolean p){
		// Player numbers sit at y 382 and enemy numbers at y 734; x is 96*i-192, so slot 0 is at
		// -192 and slot 4 at 192. Current damage is drawn when nonzero, older damage and heal only
		// when positive, and the graze marker while its timer is positive.
		int y = p ? 382 : 734;
		int x = 96*i-192;
		int n = p ? StaticData.battle_p_damage[i] : StaticData.battle_e_damage[i];
		if(n!=0) GameDrawTexture.drawNumberDamage(n,gl,y,x,i,p);
		n = p ? StaticData.battle_p_damage_old[i] : StaticData.battle_e_damage_old[i];
		if(n>0) GameDrawTexture.drawNumberDamageOnly(n,gl,y,x,i,p);
		n = p ? StaticData.battle_p_heal[i] : StaticData.battle_e_heal[i];
		if(n>0) GameDrawTexture.drawNumberHealOnly(n,gl,y,x,i,p);
		if((p ? StaticData.battle_p_graze_time[i] : StaticData.battle_e_graze_time[i])>0) GameDrawTexture.drawGrazeOnly(gl,y,x,i,p);
	}

	// 空いたドロップの補充
	private static void fillDrops(){
		// A panel with image id 0 or less receives a new colour: 6 when RandomManager.get(30)
		// returns 1, otherwise RandomManager.get(5)+1. Image and user id get the same colour and
		// the panel is started. battle_drops is rebuilt for all 35 cells, preferring the user id
		// when it is positive, and allDropsInit then realigns the panels in drop-swap mode.
		for(int n=0;n<35;n++){
			ObjectInterface o = array_panel.get(n);
			if(o.getImageId()<=0){
				int c = (RandomManager.get(30)==1) ? 6 : RandomManager.get(5)+1;
				o.loadImage(c);
				o.setUserId(c);
				o.start();
			}
			StaticData.battle_drops[n] = (o.getUserId()>0) ? o.getUserId() : o.getImageId();
		}
		allDropsInit();
	}

	// 1フレームに1カード1発
	private static boolean fireShots(boolean p){
		// Returns true if any shot left this frame. A slot whose targeting call returns a negative
		// target loses all remaining shots. Example for player slot 2 aiming at enemy slot 1:
		// start (224, 400), target (128, 752) plus the jitter from getTebureX/Y, and card colour 3
		// gives image id (3-1)*3+2 = 8. Object code 102 files the shot in array_shot_player and
		// 101 in array_shot_enemy.
		boolean fire = false;
		for(int i=0;i<5;i++){
			if(shots_left[i]>0){
				int tg = p ? GameSubMethod.getNextPlayerTarget(i) : GameSubMethod.getNextEnemyTarget(i);
				if(tg<0){
					shots_left[i] = 0;
					continue;
				}
				shots_left[i]--;
				int c = p ? BattleCardData.getCard_p_color(i) : BattleCardData.getCard_e_color(i);
				float sx = i*96+32;
				float sy = p ? 400 : 752;
				float tx = tg*96+32+StaticData.getTebureX(p);
				float ty = (p ? 752 : 360)+StaticData.getTebureY(p);
				createHomingShot(p ? 102 : 101,1,(c-1)*3+2,sx,sy,StaticData.getAngleToPossition(sx,sy,tx,ty),(int)tx,(int)ty,i,tg,c);
				fire = true;
			}
		}
		return fire;
	}

	// 敵のドロップ選択(1フレーム1個)。終わったらtrue
	private static boolean enemyDrop(){
		// Picks one drop per call and returns false; it returns true only on the call after it has
		// given up, so state 3 spends one more frame here. A cell qualifies when its panel has a
		// drop, checkDropCpu allows it and, after the first pick of the turn, it lies within one
		// row and one column of the previous pick. Among qualifying cells the last one matching
		// battle_combo_color_now wins, otherwise the first one found.
		if(StaticData.cpu_drop_giveup) return true;
		int pick = -1;
		for(int n=0;n<35;n++){
			int x = n%7;
			int y = n/7;
			if(array_panel.get(n).getImageId()>0 && GameSubMethod.checkDropCpu(x,y)
					&& (StaticData.battle_drops_combo==0 || (Math.abs(x-StaticData.cpu_drop_x)<=1 && Math.abs(y-StaticData.cpu_drop_y)<=1))){
				if(pick<0 || StaticData.battle_drops[n]==StaticData.battle_combo_color_now) pick = n;
			}
		}
		if(pick<0){
			StaticData.cpu_drop_giveup = true;
		}else{
			array_panel.get(pick).touchDrop();
			StaticData.battle_drops[pick] = 0;
			// The pick becomes the centre of the next neighbourhood, and the CPU gives up after
			// stage_ai_lv*3 picks; e.g. an AI level of 2 allows 6 drops per turn.
			StaticData.cpu_drop_x = pick%7;
			StaticData.cpu_drop_y = pick/7;
			StaticData.cpu_drop_giveup = (++StaticData.battle_drops_combo>=StaticData.stage_ai_lv*3);
		}
		return false;
	}

	// パズル変更の連鎖。終わったらtrue
	private static boolean dropChain(){
		// Advances the player's clear-and-fall cycle by one step per call and returns true when
		// nothing more clears; it waits while effects are visible. Order: clear marked drops,
		// start the fall animation, wait until every panel has stopped, commit the fall with
		// checkDropDown, refill with fillDrops, re-mark runs with checkDropStat, and repeat. When
		// a pass clears nothing and no flag is set, checkAttackColor fixes the attack colours.
		if(checkEffectExist()) return false;
		if(chain_fall){
			for(int n=0;n<35;n++){
				// Any panel still moving keeps the fall pending for another frame.
				if(array_panel.get(n).getSpd()>0) return false;
			}
			for(int n=0;n<35;n++) array_panel.get(n).setMoveMotionID(0);
			checkDropDown();
			fillDrops();
			checkDropStat();
			chain_fall = false;
		}else if(autoDropComboX()>0){
			chain_clear = true;
		}else if(chain_clear){
			// Falling starts only after a pass that cleared something found nothing more to clear,
			// so several colours can be removed before the board drops.
			checkDropDownOnly();
			chain_fall = true;
			chain_clear = false;
		}else{
			checkAttackColor();
			return true;
		}
		return false;
	}

	// HP0のカードを倒す
	private static void killCheck(){
		// Starts the defeat animation once per card. An enemy with HP at or below 0 that is still
		// above y 912 and not in motion 2 plays animation 1, slides down to y 912 at speed 8 and
		// has its status changes reset. A fallen player card still above y 208 only plays the
		// animation. The position and motion checks keep later calls from restarting an animation
		// already under way.
		for(int i=0;i<5;i++){
			ObjectInterface e = array_card_enemy.get(i);
			if(BattleCardData.getCard_e_exist(i) && BattleCardData.getCard_e_hp_now(i)<=0 && e.getY()<912 && e.getMoveMotionID()!=2){
				e.setMovingAnim(1,1);
				e.setMoveTo(i*96-16,912,8);
				GameSubMethod.allStatusChangeReset(false,i);
			}
			ObjectInterface o = array_card_player.get(i);
			if(BattleCardData.getCard_p_exist(i) && BattleCardData.getCard_p_hp_now(i)<=0 && o.getY()>208 && o.getMoveMotionID()!=2){
				o.setMovingAnim(1,1);
			}
		}
	}

	// 勝敗の判定。決着・次のステージならtrue
	private static boolean endCheck(Context con){
		// Enemies are checked first, so if both sides are wiped out together the stage counts as
		// won. Both outcomes remove enemy shots, set battle_pos_id and return true; false means
		// the battle goes on.
		if(BattleCardData.checkEnemyLiveCount()==0){
			enemyShotRemoveALL();
			int now = StaticData.stage_now;
			// Below stage_max the next stage is built by state 0. On the last stage an endless run
			// that can continue and reload goes to state 7 with stage_now put back to the value
			// read before the reload; otherwise guild event points are saved when applicable, then
			// rewards, the clear music and result state 5 follow.
			if(StaticData.stage_now<StaticData.stage_max){
				StaticData.battle_pos_id = 0;
			}else if(SukimaData.checkEndlessSukimaContinue() && SukimaData.autoReLoadSukimaStageData()){
				//エンドレス: 次の階層
				StaticData.stage_now = now;
				StaticData.battle_pos_id = 7;
			}else{
				if(StaticData.guild_event_battle) saveEventPointP(0,true);
				clearReward();
				GameSubMethod.playBGM(con,4);
				StaticData.battle_end = 1;
				StaticData.battle_pos_id = 5;
			}
			return true;
		}
		// With no player card alive, event points are saved by boss damage for event type 1 and by
		// the stage formula otherwise, then gameOverNow clears the board.
		if(BattleCardData.checkPlayerLiveCount()==0){
			enemyShotRemoveALL();
			if(StaticData.guild_event_battle){
				if(GameData.savedata_guild_event_type==1) saveEventPointBoss(0);
				else saveEventPointP(0,false);
			}
			gameOverNow(con);
			StaticData.battle_end = 2;
			StaticData.battle_pos_id = 5;
			return true;
		}
		return false;
	}

	// クリア報酬(ドロップカード・経験値・スコア)
	private static void clearReward(){
		// Outside endless runs the dropped card is chosen and the clear count and score are
		// updated. The loop counts leading positive entries of stage_drop_card_list, at most 10.
		// If there are any and RandomManager.get(100) is below stage_drop_card_random, a listed
		// card is drawn with RandomManager.get(n); e.g. 3 entries use get(3). Otherwise
		// stage_drop_default_id is used.
		if(!StaticData.now_sukima_stage_endless){
			int n = 0;
			while(n<10 && StaticData.stage_drop_card_list[n]>0) n++;
			int card = StaticData.stage_drop_default_id;
			if(n>0 && RandomManager.get(100)<StaticData.stage_drop_card_random) card = StaticData.stage_drop_card_list[RandomManager.get(n)];
			StaticData.setKillNowDropCard(card);
			StaticData.count_player_total_clear++;
			StaticData.count_player_total_score = StaticData.getClearScore(StaticData.count_player_total_turn,
					StaticData.count_player_total_drop,StaticData.count_player_total_combo,
					StaticData.count_player_total_stone,StaticData.stage_max);
		}
		for(int i=0;i<5;i++){
			// savedata_deck_data is 1-based with 0 for an empty slot, so d is the index into
			// savedata_card. Each deck card gains the stage experience and is saved, and the high
			// score is saved afterwards.
			int d = GameData.savedata_deck_data[i]-1;
			if(d>=0){
				StaticData.lvup_cards[i] = GameSubMethod.lvUpCardForExp(d,StaticData.getKillNowExp());
				GameData.savedata_card[d].saveAll(d);
			}
		}
		GameSubMethod.saveHighScore();
	}

	/**
	 * Builds the battle scene once and must run before draw. object_loaded and texture_loaded are
	 * false while building and set true at the end. The lists are created before any object,
	 * because directCreate files objects into them through addList. The DataManager check at the
	 * top only logs a failure and carries on.
	 */
	public static void init(GL10 gl,Context co) {
		//DataManager
		if(DataManager.useCheck()){ }else{ DebugLog.e("DataManager CANNOT use!"); }
		
		
		
		//リストの準備
		StaticData.object_loaded = false;
		StaticData.texture_loaded = false;
		array_card_player = new ArrayList<ObjectInterface>();
		array_card_enemy = new ArrayList<ObjectInterface>();
		array_panel = new ArrayList<ObjectInterface>();
		array_effect = new ArrayList<ObjectInterface>();
		array_item = new ArrayList<ObjectInterface>();
		array_shot_player = new ArrayList<ObjectInterface>();
		array_shot_enemy = new ArrayList<ObjectInterface>();
		
		//テクスチャー、ROM充電
		StaticData.init();
		ArrayImage.init(gl,co);
		ArrayClass.init(gl);
		
		//ゲーム開始準備
		GameSubMethod.battleInitQuestStartOnly();
		
		// The stage object is created first; addList stores it in array_stage, which draw uses
		// every frame.
		directCreate(1000,1);
		
		// Player cards sit 96 apart from x -16 at y 336; slot order follows creation order, so
		// these five calls must stay in slot order.
		directCreate(2001,1,-16f,336f);
		directCreate(2001,2,80f,336f);
		directCreate(2001,3,176f,336f);
		directCreate(2001,4,272f,336f);
		directCreate(2001,5,368f,336f);

		// Enemy cards start at y 912 off the board and are slid into view by state 0.
		directCreate(2000,1,-16f,912f);
		directCreate(2000,2,80f,912f);
		directCreate(2000,3,176f,912f);
		directCreate(2000,4,272f,912f);
		directCreate(2000,5,368f,912f);

		//パネル
		directCreate(2002,0,11f,268f);
		directCreate(2002,0,77f,268f);
		directCreate(2002,0,143f,268f);
		directCreate(2002,0,209f,268f);
		directCreate(2002,0,275f,268f);
		directCreate(2002,0,341f,268f);
		directCreate(2002,0,407f,268f);
		directCreate(2002,0,11f,202f);
		directCreate(2002,0,77f,202f);
		directCreate(2002,0,143f,202f);
		directCreate(2002,0,209f,202f);
		directCreate(2002,0,275f,202f);
		directCreate(2002,0,341f,202f);
		directCreate(2002,0,407f,202f);
		directCreate(2002,0,11f,136f);
		directCreate(2002,0,77f,136f);
		directCreate(2002,0,143f,136f);
		directCreate(2002,0,209f,136f);
		directCreate(2002,0,275f,136f);
		directCreate(2002,0,341f,136f);
		directCreate(2002,0,407f,136f);
		directCreate(2002,0,11f,70f);
		directCreate(2002,0,77f,70f);
		directCreate(2002,0,143f,70f);
		directCreate(2002,0,209f,70f);
		directCreate(2002,0,275f,70f);
		directCreate(2002,0,341f,70f);
		directCreate(2002,0,407f,70f);
		directCreate(2002,0,11f,4f);
		directCreate(2002,0,77f,4f);
		directCreate(2002,0,143f,4f);
		directCreate(2002,0,209f,4f);
		directCreate(2002,0,275f,4f);
		directCreate(2002,0,341f,4f);
		directCreate(2002,0,407f,4f);
		
		// Panels were created top row first, at x 11 + 66*column and y 268 - 66*row. Each is given
		// its 1-based cell number, battle_drops_id starts as the identity and battle_drops as
		// empty, so the first fillDrops in state 0 fills every cell.
		for(int cnt=0;cnt<35;cnt++){
			array_panel.get(cnt).setXY(cnt+1);
			StaticData.battle_drops_id[cnt] = cnt;
			StaticData.battle_drops[cnt] = 0;
		}
		
		StaticData.object_loaded = true;
		StaticData.texture_loaded = true;
		DebugLog.e("*** All Objects Loaded, Draw OK ***");

	}

	/**
	 * Clears the full-clear flag and its display timer; draw calls this once the timer passes
	 * TIME_NEXT_STAGE.
	 */
	private static void resetZenkesiFlagAllOFF(){
		StaticData.zenkesi_ok = false; //ぜんけし状態
		StaticData.zenkesi_time = 0; //ぜんけしアニメーション表示時間
	}

	/**
	 * Clears the nine per-colour full-clear flags and the colour counters. When a full clear is
	 * pending and its animation has not yet started, the display timer is set to 1, which makes
	 * draw count it up each frame; zenkesi_anim_end stops a second call from restarting it.
	 */
	public static void resetZenkesiAnim(){
		for(int cnt=0;cnt<9;cnt++)
			StaticData.zenkesi_color[cnt] = false;
		StaticData.zenkesi_color_cnt = 0;
		StaticData.zenkesi_color_before = 0;
		if(StaticData.zenkesi_ok && StaticData.zenkesi_anim_end==false){
			StaticData.zenkesi_anim_end = true;
			StaticData.zenkesi_time = 1;
		}
	}

	/**
	 * ターン終了時のバトル状態リセット
	 */
	public static void resetBattleStartTurnEnd(){
		// Resets per-turn input and combo data: drag state, CPU pick count, bonus-combo data,
		// full-clear flags and combo counts. now_luna_time drops by one per call while positive,
		// and this method runs when the enemy reply starts and again in nextPlayerTurn.
		if(StaticData.now_luna_time>0){
			StaticData.now_luna_time--;
		}

		GameData.pzdr_touch_now = false;
		GameData.pzdr_start = 0;
		GameData.pzdr_now = 0;
		StaticData.battle_drops_combo = 0;
		StaticData.battle_drop_anim_wait = false;
		StaticData.active_now_enemy_attack = false;

		//ボーナスドロップダメージデータリセット
		for(int cnt=0;cnt<9;cnt++){
			StaticData.bonus_color_cnt[cnt] = 0;
		}
		GameData.pzdr_bonus_combo_now = 0;
		GameData.pzdr_bonus_combo_max = 0;
		GameData.pzdr_bonus_combo_cnt = 0;
		GameData.pzdr_bonus_time = 0;
		GameData.pzdr_bonus_color = 0;
		GameData.pzdr_bonus_combo = 0;

		resetZenkesiAnim();

		for(int cnt=0;cnt<5;cnt++){
			StaticData.battle_combo_color[cnt] = 0;
			StaticData.battle_p_combo[cnt] = 0;
			StaticData.battle_e_combo[cnt] = 0;
		}
		// battle_combo_color has at least seven entries indexed by colour; 5 and 6 are cleared
		// here because the loop above covers 0 to 4. Entry 6 is read as the white count in
		// waitPlayerAttackAfterSpSkill.
		StaticData.battle_combo_color[5] = 0;
		StaticData.battle_combo_color[6] = 0;
		StaticData.battle_combo_color_now = 0;
		StaticData.battle_combo = 0;
	}

	/**
	 * Starts a player turn: resets turn state, calls StaticData.autoSaveUpdate, and in drop-swap
	 * mode copies each panel's image id into battle_drops and restores the identity mapping in
	 * battle_drops_id. allDropsInit then snaps panels to their cells, the timer is zeroed and
	 * state 2 takes input.
	 */
	public static void nextPlayerTurn(){
		resetBattleStartTurnEnd();
		StaticData.autoSaveUpdate();
		if(GameData.savedata_puzzle_change){
			for(int cnt=0;cnt<35;cnt++){
				if(StaticData.battle_drops[cnt]!=array_panel.get(cnt).getImageId())
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				if(StaticData.battle_drops_id[cnt]!=cnt)
					StaticData.battle_drops_id[cnt] = cnt;
			}
		}
		allDropsInit(); //AllReset
		array_stage.time = 0;
		StaticData.battle_pos_id = 2;
	}

	/**
	 * こうげき後のスペシャルスキル処理待ち
	 * @return false:スキル使用済みで待ちなし
	 */
	public static boolean waitPlayerAttackAfterSpSkill(){
		//コンボエフェクト待ちかチェック
		if(SpSkill.atk_spskill_use&&!StaticData.battle_spskill_wait){
			// Returns false only when the bonus has been used and no wait is pending, which is the
			// signal state 3 waits for; otherwise one phase of work is done and true is returned.
			return false;
		}
		// First phase: if any present, living enemy took damage this attack, each bonus kind
		// checks its condition, flags its holder cards with animation 3 and adds a share of each
		// damaged enemy's shown damage to SpSkill.atk_color_damage, with a floor of 1. The add
		// step runs whenever battle_spskill_wait is set, which an earlier block in the same call
		// may already have done. resetColorData(true) closes the phase.
		if(!SpSkill.atk_spskill_use){
			boolean chk=false;
			for(int j=0;j<5;j++){
				if(StaticData.battle_e_damage[j]>0&&BattleCardData.getCard_e_exist(j)&&BattleCardData.checkEnemyLive(j)){
					chk=true;
				}
			}
			if(chk){
				// Kinds 21 to 24 are keyed to atk_color_cnt 2 to 5, so at most one of these four
				// blocks runs per attack. The amount is GameSubMethod.getPerInt of the enemy's
				// shown damage and the summed power of that kind.
				if(SpSkill.atk_color_cnt==2&&SpSkill.getPowerAllPlus(21)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==21){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(21));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==3&&SpSkill.getPowerAllPlus(22)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==22){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(22));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==4&&SpSkill.getPowerAllPlus(23)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==23){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(23));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(SpSkill.atk_color_cnt==5&&SpSkill.getPowerAllPlus(24)>0){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==24){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(24));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				//総フランチャンスチェック
				if(SpSkill.existSpSkill(48)){
					// Kind 48 is per card: a card with power and a recorded combo in
					// atk_combo_flan (set in checkAttackColor) adds combo times power to each
					// damaged enemy; e.g. combo 7 and power 20 add 140 per enemy for that card.
					for(int j=0;j<5;j++){
						if(SpSkill.getPowerTotalMe(48,j)>0){
							if(SpSkill.atk_combo_flan[j]>0){ //そのカードのチャンスが起きているなら
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int i=0;i<5;i++){
							if(SpSkill.atk_combo_flan[i]>0){ //そのカードのチャンスが起きているなら
								for(int j=0;j<5;j++){
									if(StaticData.battle_e_damage[j]>0){
										SpSkill.atk_color_damage[j] += SpSkill.atk_combo_flan[i] * SpSkill.getPowerTotalMe(48,i);
										if(SpSkill.atk_color_damage[j]<=0)
											SpSkill.atk_color_damage[j]=1;
									}
								}
							}
						}
					}
				}
				// Kind 54 needs last_combo_count of 100 or more.
				if(StaticData.last_combo_count>=100&&SpSkill.existSpSkill(54)){
					for(int j=0;j<5;j++){
						if(SpSkill.sp1_id[j]==54){
							if(BattleCardData.checkPlayerLive(j)){
								StaticData.battle_spskill_wait = true;
								array_card_player.get(j).setMovingAnim(3);
							}
						}
					}
					if(StaticData.battle_spskill_wait){
						for(int j=0;j<5;j++){
							if(StaticData.battle_e_damage[j]>0){
								SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],SpSkill.getPowerAllPlus(54));
								if(SpSkill.atk_color_damage[j]<=0)
									SpSkill.atk_color_damage[j]=1;
							}
						}
					}
				}
				if(StaticData.battle_combo_color[6]>1){
					int pow = SpSkill.getPowerAllPlus(51);
					// Kind 51 scales with the white count: power is capped at 100 and the count at
					// 12 in drop-swap mode or 4 otherwise, and at least 2 are needed. E.g. power
					// 30 with 12 whites calls getPerInt with 360.
					if(pow>100) pow=100;
					int siro = StaticData.battle_combo_color[6]; //白
					if(GameData.savedata_puzzle_change){
						if(siro>12) siro=12;
					}else{
						if(siro>4) siro=4;
					}
					if(pow>0&&siro>=2){
						for(int j=0;j<5;j++){
							if(SpSkill.sp1_id[j]==51){
								if(BattleCardData.checkPlayerLive(j)){
									StaticData.battle_spskill_wait = true;
									array_card_player.get(j).setMovingAnim(3);
								}
							}
						}
						if(StaticData.battle_spskill_wait){
							for(int j=0;j<5;j++){
								if(StaticData.battle_e_damage[j]>0){
									SpSkill.atk_color_damage[j] += GameSubMethod.getPerInt(StaticData.battle_e_damage[j],pow*siro);
									if(SpSkill.atk_color_damage[j]<=0)
										SpSkill.atk_color_damage[j]=1;
								}
							}
						}
					}
				}
				// Sound effect 32 marks that this phase has queued extra damage.
				if(StaticData.battle_spskill_wait){
					//ダメージ効果音を鳴らす
					SoundManager.sePlay(32);
				}
			}
			SpSkill.resetColorData(true);
		}else if(!checkAnimationMove(3)){
			//スキルの追加ダメージを敵に与える
			boolean chk=false;
			// Second phase, once no card is in animation 3: each queued amount is taken from the
			// enemy's HP, added to the shown damage with its timers reset so the number is
			// redrawn, and shown with effect 99004 at the enemy and a hit animation. Queued
			// amounts are zeroed and the wait flag cleared, so the next call returns false if
			// atk_spskill_use is still set.
			for(int j=0;j<5;j++){
				if(SpSkill.atk_color_damage[j]>0){
					BattleCardData.addEnemyHP(j,SpSkill.atk_color_damage[j]*-1);
					StaticData.battle_e_damage[j] += SpSkill.atk_color_damage[j];
					StaticData.battle_e_damage_time[j] = 0;
					StaticData.battle_e_damage_old[j] = 0;
					StaticData.battle_e_damage_time_old[j] = 0;
					createEffect(99004,j*96-16,(96*7)+16);
					array_card_enemy.get(j).setMovingAnim(4,16);
					SpSkill.atk_color_damage[j] = 0;
					chk=true;
				}
			}
			if(chk){
				//ダメージ効果音を鳴らす
				SoundManager.sePlay(33);
			}
			StaticData.battle_spskill_wait=false;
		}
		return true;
	}
	
	/**
	 * ぜんけしかどうか判定
	 * @return true:ぜんけしです。
	 * @return false:ぜんけしではありません。
	 */
	public static boolean checkZenkesi(){
		// A full clear needs exactly five colours counted in zenkesi_color_cnt and no panel with
		// an image left; guild event battles never report one.
		boolean ret=false;
		if(!StaticData.guild_event_battle){
			if(StaticData.zenkesi_color_cnt==5){ //ドロップが5色そろっていること
				ret = true;
				for(int cnt=0;cnt<35;cnt++){
					if(array_panel.get(cnt).getImageId()>0){ //ドロップが残っているなら
						ret = false;
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * イベントデータのセーブ
	 * @param member_id
	 */
	public static void saveEventPointBoss(int member_id){
		// The remaining HP is the highest current HP among present enemies, starting from slot 2's
		// value whether or not slot 2 is present. The score is the stored boss HP minus that
		// value, recorded only in a guild event battle when checkScoreSave(false) holds, that is
		// while some enemy is still alive. The member's best point is kept and the attempt counter
		// raised before saving.
		int hp,i;
		hp=BattleCardData.getCard_e_hp_now(2);
		for(i=0;i<5;i++){
			if(BattleCardData.getCard_e_exist(i)&&hp<BattleCardData.getCard_e_hp_now(i)){
				hp=BattleCardData.getCard_e_hp_now(i);
			}
		}
		if(StaticData.guild_event_battle&&checkScoreSave(false)){
			GameData.event_score_now = GameData.savedata_guild_event_boss_hp_now-hp;
			GameData.guild_member[member_id].g_card_event_cnt++;
			if(GameData.guild_member[member_id].g_card_event_point<GameData.event_score_now)
				GameData.guild_member[member_id].g_card_event_point=GameData.event_score_now;
			GameData.guild_member[member_id].saveEventData(member_id);
		}
	}

	public static void gameOverNow(Context con){

		GameSubMethod.playBGM(con,3);

		StaticData.now_gensou_boss_id = 0;
		StaticData.now_gensou_boss_lv = 0;

		//ゲームオーバー
		SoundManager.sePlay(6);

		//ドロップをクリア
		for(int cnt=0;cnt<35;cnt++){
			array_panel.get(cnt).loadImage(0);
			array_panel.get(cnt).setUserId(0);
		}
	}
	
	/**
	 * イベントに代表されるスコアが残る出撃かチェック
	 * @param win_is_ok
	 */
	public static boolean checkScoreSave(boolean win_is_ok){
		// not_save becomes true if any present enemy has HP above 0. With win_is_ok true the
		// result is true only when no such enemy exists; with false it is true only while one
		// does. In short the result equals (an enemy is alive) != win_is_ok.
		boolean not_save=false;
		boolean save=false;
		for(int i=0;i<5;i++){
			if(BattleCardData.getCard_e_exist(i)&&BattleCardData.getCard_e_hp_now(i)>0){
				not_save=true;
				break;
			}
		}
		
		if(win_is_ok){
			if(not_save){
				save=false;
			}else{
				save=true;
			}
		}else{
			save=not_save;
		}
		return save;
	}
	
	/**
	 * イベントデータのセーブ
	 * @param member_id
	 */
	public static void saveEventPointP(int member_id,boolean clear){
		// Scores a guild event run from stage progress, clear bonuses and play counts, then stores
		// it for the member. Example for a clear of stage 5 of 5 in normal mode, no card 300, five
		// full-HP cards, 100 drops, 10 turns, 40 combos and 0 p: 375 + 250 + 100 + 50 = 775, +150
		// clear, +100 = 1025, +150 full HP = 1175, +75 drop bonus (175 - 100) = 1250, +250 turn
		// bonus (5 turns under 15, times 50) = 1500, +80 combo bonus = 1580.
		int tmp;
		if(checkScoreSave(clear)){
			int pt;
			GameData.event_score_now = StaticData.stage_now * 75;
			if(GameData.savedata_puzzle_change){
				GameData.event_score_now += 150;
			}
			if(StaticData.stage_now==StaticData.stage_max){
				GameData.event_score_now += 250;//全ステージクリア
			}

			//ステージ数に応じたボーナス
			if(StaticData.stage_now>=7){
				GameData.event_score_now += 150;
			}

			if(StaticData.stage_now>=5) GameData.event_score_now += 100;
			if(StaticData.stage_now>=3) GameData.event_score_now += 50;

			int flg=0;
			if(clear){
				GameData.event_score_now += 150;
				flg=0;
				for(int i=0;i<5;i++){
					if(GameData.savedata_deck_data[i]>0){
						int d=GameData.savedata_deck_data[i]-1;
						if(GameData.savedata_card[d].card_id==300){
							flg++;
						}
					}
				}
				if(flg==0){
					GameData.event_score_now += 100;
				}else{ //card_id 300 がいるとスコア半分
					// A deck holding card id 300 halves the score at this point instead of
					// receiving the 100 bonus.
					GameData.event_score_now /= 2;
				}
				flg=0;
				tmp=0;
				for(int i=0;i<5;i++){
					if(BattleCardData.getCard_p_exist(i)){
						if(BattleCardData.getCard_p_hp_now(i)!=BattleCardData.getCard_p_hp_max(i)){ //HPが満タンでない
							tmp+=1;
						}
					}else{ //いないカード
						flg+=1;
					}
				}

				// Empty slots add 250 each, and when every present card is at full HP another 150
				// plus 100 per empty slot follow; empty slots are not tested for full HP.
				if(flg>0) GameData.event_score_now += flg * 250; //いないカード
				if(tmp==0){ //すべてのカードが満タンだった
					GameData.event_score_now += 150;
					GameData.event_score_now += flg * 100; //いないカード
				}
			}

			// Drop and turn bonuses pay for beating par: 35 drops and 3 turns per stage, 1 point
			// per drop and 50 per turn saved. Combos then pay twice their count below 100 or a
			// quarter of it from 100 on, capped at 200.
			tmp = StaticData.stage_now*35;
			if(StaticData.count_player_total_drop<tmp){ //ベストドロップ数
				pt = tmp - StaticData.count_player_total_drop;
				if(pt>0){
					GameData.event_score_now += pt;
				}
			}
			tmp = StaticData.stage_now*3;
			if(StaticData.count_player_total_turn<tmp){ //ベストターン数
				pt = tmp - StaticData.count_player_total_turn;
				if(pt>0)	GameData.event_score_now += pt*50;
			}
			if(StaticData.count_player_total_combo<100){ //コンボ数
				tmp = StaticData.count_player_total_combo*2;
			}else{
				tmp = StaticData.count_player_total_combo/4;
			}
			if(tmp>0){
				if(tmp>200)
					pt = 200; //最大
				else
					pt = tmp;
				if(pt>0)	GameData.event_score_now += pt;
			}
			
			//ハイスコアは出にくい
			if(GameData.event_score_now>2250){
				// Scores above 2250 keep a fifth of the total plus 2250; e.g. 3000 becomes 2850.
				// Runs finished in one turn or less are then cut to a tenth plus 1 with under 5
				// combos, or half plus 1 otherwise; count_player_total_p is added, and the result
				// is raised to at least 1.
				GameData.event_score_now = GameData.event_score_now / 5 + 2250;
			}
			if(StaticData.count_player_total_turn<=1){ //ベストターン数
				if(StaticData.count_player_total_combo<5){
					GameData.event_score_now = GameData.event_score_now / 10 + 1;
				}else
					GameData.event_score_now = GameData.event_score_now / 2 + 1;
			}
			if(StaticData.count_player_total_p>0){
				GameData.event_score_now += StaticData.count_player_total_p;
			}
			if(GameData.event_score_now<1)
				GameData.event_score_now = 1;
			GameData.guild_member[member_id].g_card_event_cnt++;
			if(GameData.guild_member[member_id].g_card_event_point<GameData.event_score_now)
				GameData.guild_member[member_id].g_card_event_point=GameData.event_score_now;
			GameData.guild_member[member_id].saveEventData(member_id);
			DebugLog.e("**************** Now Event Score : "+GameData.event_score_now);
		}else{
			DebugLog.e("++++++++++++++++++++++++ Not Clear ???????????????");
		}
	}



    /**
     * アビリティによるステータス異常の発動
     * @param skill_chara 未使用
     */
    public static void useSkillStatusEffect(final int skill_chara) {
        // Applies the skill's status effects to the targets. The target arrays are first restored
        // from the copies useSkill saved, because skill types 110, 112 and 114 rewrite them while
        // running.
        for (int cnt = 0; cnt < 5; cnt++) {
            StaticData.skill_target_player[cnt] = StaticData.skill_target_player_skill[cnt];
            StaticData.skill_target_enemy[cnt] = StaticData.skill_target_enemy_skill[cnt];
        }

        int cnt, stat_eff_id;

        // ステータス異常
        if (DatabaseSkill.waza_status_id > 0) {

            for (cnt = 0; cnt < 5; cnt++) {

                // Status 6 is replaced per slot by RandomManager.get(5)+1, and a result of 1
                // becomes 5 during the player's skill state 6; the draw happens inside the loop,
                // once for each slot.
                stat_eff_id = DatabaseSkill.waza_status_id;

                // ランダム
                if (DatabaseSkill.waza_status_id == 6) {
                    stat_eff_id = RandomManager.get(5) + 1;
                    if (stat_eff_id == 1) {
                        if (StaticData.battle_pos_id == 6) {
                            stat_eff_id = 5;
                        }
                    }
                }

                // 自分
                if (StaticData.skill_target_player[cnt]) {

                    // SP状態8の間は異常を付与しない
                    if (BattleCardData.getCard_p_status_sp(cnt) != 8) {

                        // A target under SP state 8 is skipped. A matching status extends its time
                        // by one, capped at 9; a different status is replaced and gets
                        // waza_status_id_time. Player targets also set SpSkill.stat_x1.
                        if (BattleCardData.getCard_p_status_id(cnt) == stat_eff_id) {
                            BattleCardData.setCard_p_status_id_time(cnt,
                                    BattleCardData.getCard_p_status_id_time(cnt) + 1);
                            if (BattleCardData.getCard_p_status_id_time(cnt) > 9) {
                                BattleCardData.setCard_p_status_id_time(cnt, 9);
                            }

                        } else {

                            BattleCardData.setCard_p_status_id(cnt, stat_eff_id);
                            BattleCardData.setCard_p_status_id_time(cnt, DatabaseSkill.waza_status_id_time);
                        }

                        SpSkill.stat_x1[cnt] = 1;
                    }
                }

                // 相手
                if (StaticData.skill_target_enemy[cnt]) {

                    // SP状態8の間は異常を付与しない
                    if (BattleCardData.getCard_e_status_sp(cnt) != 8) {

                        if (BattleCardData.getCard_e_status_id(cnt) == stat_eff_id) {
                            BattleCardData.setCard_e_status_id_time(cnt,
                                    BattleCardData.getCard_e_status_id_time(cnt) + 1);
                            if (BattleCardData.getCard_e_status_id_time(cnt) > 9) {
                                BattleCardData.setCard_e_status_id_time(cnt, 9);
                            }
                        } else {

                            BattleCardData.setCard_e_status_id(cnt, stat_eff_id);
                            BattleCardData.setCard_e_status_id_time(cnt, DatabaseSkill.waza_status_id_time);
                        }

                    }
                }
            }
        }

        // SPステータス
        if (DatabaseSkill.waza_status_sp > 0) {

            for (cnt = 0; cnt < 5; cnt++) {

                // 自分
                if (StaticData.skill_target_player[cnt]) {

                    // SP states stack the same way, capped at 9, and a new SP state also takes its
                    // time and power from the skill. SP state 8 clears the normal status and, when
                    // its time is 0, removes itself at once. Other SP states set SpSkill.stat_x2
                    // on player targets; the enemy switch has no such branch.
                    if (BattleCardData.getCard_p_status_sp(cnt) == DatabaseSkill.waza_status_sp) {
                        BattleCardData.setCard_p_status_sp_time(cnt,
                                BattleCardData.getCard_p_status_sp_time(cnt) + 1);
                        if (BattleCardData.getCard_p_status_sp_time(cnt) > 9) {
                            BattleCardData.setCard_p_status_sp_time(cnt, 9);
                        }
                    } else {

                        BattleCardData.setCard_p_status_sp(cnt, DatabaseSkill.waza_status_sp); // 異常付与
                        BattleCardData.setCard_p_status_sp_time(cnt, DatabaseSkill.waza_status_sp_time); // 状態異常時間
                        BattleCardData.setCard_p_status_sp_power(cnt, DatabaseSkill.waza_status_sp_power); // 状態異常威力
                    }

                    // 付随処理
                    switch (DatabaseSkill.waza_status_sp) {

                    // SP状態8は通常の状態異常を消す
                    case 8:
                        BattleCardData.setCard_p_status_id(cnt, 0);
                        BattleCardData.setCard_p_status_id_time(cnt, 0);
                        if (DatabaseSkill.waza_status_sp_time == 0) {
                            BattleCardData.setCard_p_status_sp(cnt, 0);
                            BattleCardData.setCard_p_status_sp_time(cnt, 0);
                        }
                        break;
                    // 他異常
                    default:
                        SpSkill.stat_x2[cnt] = 1;
                        break;
                    }
                }

                // 相手
                if (StaticData.skill_target_enemy[cnt]) {

                    if (BattleCardData.getCard_e_status_sp(cnt) == DatabaseSkill.waza_status_sp) {
                        BattleCardData.setCard_e_status_sp_time(cnt,
                                BattleCardData.getCard_e_status_sp_time(cnt) + 1);
                        if (BattleCardData.getCard_e_status_sp_time(cnt) > 9) {
                            BattleCardData.setCard_e_status_sp_time(cnt, 9);
                        }

                    } else {

                        BattleCardData.setCard_e_status_sp(cnt, DatabaseSkill.waza_status_sp); // 状態異常
                        BattleCardData.setCard_e_status_sp_time(cnt, DatabaseSkill.waza_status_sp_time); // 状態異常時間
                        BattleCardData.setCard_e_status_sp_power(cnt, DatabaseSkill.waza_status_sp_power); // 状態異常威力
                    }

                    // 付随処理
                    switch (DatabaseSkill.waza_status_sp) {

                    // SP状態8は通常の状態異常を消す
                    case 8:
                        BattleCardData.setCard_e_status_id(cnt, 0);
                        BattleCardData.setCard_e_status_id_time(cnt, 0);
                        if (DatabaseSkill.waza_status_sp_time == 0) {
                            BattleCardData.setCard_e_status_sp(cnt, 0);
                            BattleCardData.setCard_e_status_sp_time(cnt, 0);
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * ショットデータ、または表示中のダメージが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkShotExist() {
        // Returns true while any shot in either list is visible, or while a damage number is early
        // in its display, that is a damage timer between 1 and 19. State 3 and the skill state
        // wait on this before killCheck.
        int cnt;
        boolean exist = false;
        for (cnt = 0; cnt < array_shot_player.size(); cnt++) {
            if (array_shot_player.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            for (cnt = 0; cnt < array_shot_enemy.size(); cnt++) {
                if (array_shot_enemy.get(cnt).isVisible()) {
                    exist = true;
                    break;
                }
            }

            if (!exist) {
                // 発生したダメージ
                for (cnt = 0; cnt < 5; cnt++) {
                    // 味方
                    if (StaticData.battle_p_damage_time[cnt] > 0
                            && StaticData.battle_p_damage_time[cnt] < 20) {
                        exist = true;
                        break;
                    }

                    // 敵
                    if (StaticData.battle_e_damage_time[cnt] > 0
                            && StaticData.battle_e_damage_time[cnt] < 20) {
                        exist = true;
                        break;
                    }
                }
            }
        }
        return exist;
    }

    /**
     * エフェクトデータが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkEffectExist() {
        // True if any effect object is still visible; invisible ones can remain in the list until
        // checkAllRemove runs.
        boolean exist = false;
        for (int cnt = 0; cnt < array_effect.size(); cnt++) {
            if (array_effect.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * アイテムデータが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkItemExist() {
        // Same visibility test for items.
        boolean exist = false;
        for (int cnt = 0; cnt < array_item.size(); cnt++) {
            if (array_item.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * アニメーション移動確認
     *
     * @param motion_id モーションID（負数ならいずれかのモーション）
     * @return 動きあり：TRUE
     */
    public static boolean checkAnimationMove(final int motion_id) {
        // A negative motion_id asks whether any present card on either side has a motion above 0.
        // Ids 1, 2 and 3 ask for that exact motion; any other id returns false. Absent cards are
        // ignored, so a card marked absent does not hold up the battle.
        int cnt;
        boolean move = false;

        // 判断
        if (motion_id < 0) {
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() > 0) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() > 0) {
                    move = true;
                    break;
                }
            }
            return move;
        }

        switch (motion_id) {

        case 1:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;

        case 2:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;

        case 3:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;
        }

        return move;
    }


		
		/**
		 * Applies the skill described by the DatabaseSkill fields (waza_type, waza_power and the
		 * status fields) to the target arrays. The caster is the player card in
		 * active_skill_player_save during state 6 or the enemy in active_skill_enemy during state
		 * 3; in other states caster stats stay 0. Returns the case's sound_type, 0 for types that
		 * set none, or -1 when battle_skill_hit is false. skill_id only chooses between max-HP and
		 * current-HP percentages, for ids 100 to 1000.
		 */
		public static int useSkill(int skill_id){
			
			int target = 0;
			int temp = 0;
			int color = 0;
			
			int sound_type = 0;
			
			int id = 0;
			
			
			int atk = 0;
			int hel = 0;
			
			int col = 0;
			
			int pid = 0;
			int eid = 0;
			
			boolean player_atk = false;
			
			// pid and eid hold the caster slot for its own side and stay 0 for the other; damage
			// helpers receive the caster as attacker and the target slot as defender.
			if(StaticData.battle_pos_id == 6){	//自キャライベント
				id = StaticData.active_skill_player_save;
				
				atk = BattleCardData.getCard_p_atk(id);
				hel = BattleCardData.getCard_p_int(id);
				
				col = BattleCardData.getCard_p_color(id);
				
				player_atk = true;
				
				pid = id;
			}
			
			if(StaticData.battle_pos_id == 3){	//敵キャライベント
				id = StaticData.active_skill_enemy;
				
				atk = BattleCardData.getCard_e_atk(id);
				hel = BattleCardData.getCard_e_int(id);
				
				col = BattleCardData.getCard_e_color(id);
				
				player_atk = false;
				
				eid = id;
			}
			
			// Saved copies of the targets; useSkillStatusEffect restores them after types that
			// rewrite the arrays.
			for(int cnt = 0;cnt < 5;cnt++){
				StaticData.skill_target_player_skill[cnt] = StaticData.skill_target_player[cnt];
				StaticData.skill_target_enemy_skill[cnt] = StaticData.skill_target_enemy[cnt];
			}
			
			switch(DatabaseSkill.waza_type){
			// Type 1: attack-based damage. getDamage receives the caster's attack and waza_power+1
			// as its combo value, and the result is multiplied by waza_power before setDamageNow
			// and finalCheckDamage. Player targets show effect 99004 at y 336, enemy targets at y
			// 688.
			case 1:
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(atk, BattleCardData.getCard_p_def(cnt), col, BattleCardData.getCard_p_color(cnt), BattleCardData.getCard_p_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, BattleCardData.getCard_p_lv(cnt), BattleCardData.getCard_e_status_sp(eid), StaticData.battle_p_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 0, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(atk, BattleCardData.getCard_e_def(cnt), col, BattleCardData.getCard_e_color(cnt), BattleCardData.getCard_e_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, 0, BattleCardData.getCard_p_status_sp(pid), StaticData.battle_e_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 0, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 2: percentage damage of target HP. Skill ids 100 to 1000 use max HP, others
			// current HP; e.g. 25 percent of 2000 is 500.
			case 2:	//割合ダメージ
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(skill_id >= 100 && skill_id <= 1000){	//最大HP参照
								target = BattleCardData.getCard_p_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								target = BattleCardData.getCard_p_hp_now(cnt) * DatabaseSkill.waza_power / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(skill_id >= 100 && skill_id <= 1000){	//最大HP参照
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								// Enemy HP of 100000 or more is divided by 100 before multiplying,
								// keeping the product inside int range; e.g. 150000 at 30 percent
								// gives 1500*30 = 45000.
								if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
									target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * DatabaseSkill.waza_power;
								}else{
									target = BattleCardData.getCard_e_hp_now(cnt) * DatabaseSkill.waza_power / 100;
								}
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 3: waza_power is the damage itself, passed through setDamageNow without any
			// stat calculation.
			case 3:	//固定ダメージ
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(DatabaseSkill.waza_power, player_atk, cnt);	//NOT計算
						}else{
							target = 0;
						}
						
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 2, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(DatabaseSkill.waza_power, player_atk, cnt);	//NOT計算
						}else{
							target = 0;
						}
						
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 2, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 4: heal based on int (hel) through getDamage, at least 1, and 0 for a target
			// with status 5. Player heals also grow by GameSubMethod.getPerInt of the heal and the
			// target's SP skill 17 power. HP is clamped to max after setHeal.
			case 4:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(hel, BattleCardData.getCard_p_def(cnt), col, BattleCardData.getCard_p_color(cnt), BattleCardData.getCard_p_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, BattleCardData.getCard_p_lv(cnt), BattleCardData.getCard_e_status_sp(eid), StaticData.battle_p_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.getDamage(hel, BattleCardData.getCard_e_def(cnt), col, BattleCardData.getCard_e_color(cnt), BattleCardData.getCard_e_hp_max(cnt), DatabaseSkill.waza_power + 1, player_atk, 0, BattleCardData.getCard_p_status_sp(pid), StaticData.battle_e_damage[cnt]);
							target = target * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				break;
			// Type 5: heal of max HP/100 times power; the division comes first, so max HP 250 at
			// power 10 heals 2*10 = 20.
			case 5:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					if(StaticData.skill_target_enemy[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				break;
			// Type 6: fixed heal of waza_power, 0 under status 5.
			case 6:
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = DatabaseSkill.waza_power;
						}else{
							target = 0;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						if(DatabaseSkill.waza_power > 0){
							target = DatabaseSkill.waza_power;
						}else{
							target = 0;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
								
				break;
			// Type 7: adds waza_power to each target's combo count, stores the result as the combo
			// for that card's colour and resets battle_combo.
			case 7:	//コンボ加算
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			// Type 8: lowers the targets' skill gauge by waza_power.
			case 8:	//SP減少
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 9: colour change toward the caster's colour col. Each pass takes a random
			// cell's colour, or the first board colour that differs from col when that cell
			// already has col, and turns every panel of that colour into col, matching user id
			// when positive or else image id. The pass counter is tested after the pass, so
			// waza_power above 6 still runs six passes, for cnt 0 to 5.
			case 9:	//色変換
				sound_type = 5;
				
				target = col;
								
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					temp = RandomManager.get(7 * 5);
					
					if(array_panel.get(temp).getImageId() == col){
						for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
							if(StaticData.battle_drops[cnt2] != col){
								color = StaticData.battle_drops[cnt2];
								break;
							}
						}
					}else{
						color = StaticData.battle_drops[temp];
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			// Type 10: revive. The HP gain is max/100*power, at least 1. A card whose saved
			// card_kakusei equals 1000 reloads its SP skill from DatabaseSpSkill, and SP skill 55
			// replaces the gain with full, two thirds or half of max for power of at least 50, at
			// least 25, or less. The card is reset and dropped from y 204 to 336; x =
			// cnt*16-16+cnt*80 equals cnt*96-16.
			case 10:	//復活
				sound_type = 6;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						target = 1;
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						int card_pos = GameData.savedata_deck_data[cnt] - 1;
						
						if(GameData.savedata_card[card_pos].card_kakusei == 1000){
							DatabaseSpSkill.getSpSkillID(GameData.savedata_card[card_pos].card_id);
							
							SpSkill.sp1_id[cnt] = DatabaseSpSkill.sp_id;
							SpSkill.sp1_power[cnt] = DatabaseSpSkill.sp_power;
							SpSkill.sp1_range[cnt] = DatabaseSpSkill.sp_range;
							
							if(SpSkill.sp1_id[cnt] == 55){
								if(DatabaseSkill.waza_power >= 50){
									target = BattleCardData.getCard_p_hp_max(cnt);
								}else if(DatabaseSkill.waza_power >= 25){
									target = BattleCardData.getCard_p_hp_max(cnt) / 3 * 2;
								}else{
									target = BattleCardData.getCard_p_hp_max(cnt) / 2;
								}
							}
						}
						
						if(target < 1){
							target = 1;
						}
						
						BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) < 0){
							BattleCardData.setCard_p_hp_now(cnt, 0);
						}
						
						array_card_player.get(cnt).resetThisClass();
						array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
						array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						target = 1;
						// A fallen enemy with no image gets image 1 again before sliding up from y
						// 912 to 688 at speed 2.
						if(BattleCardData.getCard_e_hp_now(cnt) <= 0 && array_card_enemy.get(cnt).getImageId() == 0){
							array_card_enemy.get(cnt).loadImage(1);
						}
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) < 0){
							BattleCardData.setCard_e_hp_now(cnt, 0);
						}
						
						array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
						array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				break;
			// Type 11: per pass, the colour of the first panel that is not 7 is turned into 7, up
			// to six passes. For a player caster the user id changes too; for an enemy caster only
			// the image changes, and since battle_drops prefers positive user ids it keeps the old
			// colour for those cells.
			case 11:
				sound_type = 5;
								
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			// Type 12: reshuffles all 35 cells with RandomManager.get(5)+1 and copies each colour
			// into the user id.
			case 12:	//フィールドをランダムに再配置
				sound_type = 5;
								
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					array_panel.get(cnt).loadImage(RandomManager.get(5) + 1);
					array_panel.get(cnt).setUserId(array_panel.get(cnt).getImageId());
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(array_panel.get(cnt).getUserId() > 0){
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getUserId();
					}else{
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
					}
				}
				break;
			// Type 15: places colour 6 on waza_power cells, clamped to 1..10. A random cell
			// already at 6 gets one more random try, and if that also hits 6 the first non-6 cell
			// in board order is used.
			case 15:
				sound_type = 5;
								
				target = DatabaseSkill.waza_power;
				
				if(target > 10){
					target = 10;
				}
				if(target < 1){
					target = 1;
				}
				
				for(int cnt = 0;cnt < target;cnt++){
					color = RandomManager.get(7 * 5);
					if(array_panel.get(color).getImageId() != 6){
						array_panel.get(color).loadImage(6);
						array_panel.get(color).setUserId(6);
					}else{
						color = RandomManager.get(7 * 5);
						
						if(array_panel.get(color).getImageId() == 6){
							//先頭から未変換のパネルを探す
							for(int cc = 0;cc < 7 * 5;cc++){
								if(array_panel.get(cc).getImageId() != 6){
									array_panel.get(cc).loadImage(6);
									array_panel.get(cc).setUserId(6);
									break;
								}
							}
						}else{
							array_panel.get(color).loadImage(6);
							array_panel.get(color).setUserId(6);
						}
					}
				}
				break;
				
			// Type 16: fixed rows by index: 0-6 colour 2, 7-13 colour 3, 14-20 colour 4, 21-27
			// colour 1, 28-34 colour 5.
			case 16:	//フィールドを色ごとに並べ直す
				sound_type = 5;
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt < 7){
						target = 2;
					}else if(cnt < 14){
						target = 3;
					}else if(cnt < 21){
						target = 4;
					}else if(cnt < 28){
						target = 1;
					}else{
						target = 5;
					}
					array_panel.get(cnt).loadImage(target);
					array_panel.get(cnt).setUserId(target);
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				break;
				
			// Type 17: changes the skill gauge by waza_power, skipping cards marked in the
			// skill_used arrays and giving 0 under status 5. A loss plays the hit effect and
			// switches the sound to 1.
			case 17:	//SP増減
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt] && !StaticData.skill_used_player[cnt]){
						target = DatabaseSkill.waza_power;	//NOT計算
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						BattleCardData.addPlayerSP(cnt, target);
						
						if(target > 0){
							createEffect(99001, cnt * 96 - 16, 336);
						}
						if(target < 0){
							createEffect(99004, cnt * 96 - 16, 336);
							array_card_player.get(cnt).setMovingAnim(4, 16);
							sound_type = 1;
						}
					}
					
					if(StaticData.skill_target_enemy[cnt] && !StaticData.skill_used_enemy[cnt]){
						target = DatabaseSkill.waza_power;
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						BattleCardData.addEnemySP(cnt, target);
						
						if(target > 0){
							createEffect(99001, cnt * 96 - 16, 688);
						}
						if(target < 0){
							createEffect(99004, cnt * 96 - 16, 688);
							array_card_enemy.get(cnt).setMovingAnim(4, 16);
							sound_type = 1;
						}
					}
				}
				break;
			// Type 18: sets now_luna_time, which resetBattleStartTurnEnd counts down.
			case 18:	//ルナ
				sound_type = 5;
				
				StaticData.now_luna_time = DatabaseSkill.waza_power;
								
				break;
			// Type 19: current-HP percentage damage, at full power when the target's colour equals
			// last_skill_color and at half otherwise, with integer division; e.g. power 25 becomes
			// 12.
			case 19:	//同色なら全威力、異色なら半減
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						target = 0;
						
						temp = DatabaseSkill.waza_power;
						if(StaticData.last_skill_color != BattleCardData.getCard_p_color(cnt)){
							temp = DatabaseSkill.waza_power / 2;
						}
						
						if(temp > 0){
							target = BattleCardData.getCard_p_hp_now(cnt) * temp / 100;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						target = 0;
						
						temp = DatabaseSkill.waza_power;
						if(StaticData.last_skill_color != BattleCardData.getCard_e_color(cnt)){
							temp = DatabaseSkill.waza_power / 2;
						}
						
						if(temp > 0){
							if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
								target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * temp;
							}else{
								target = BattleCardData.getCard_e_hp_now(cnt) * temp / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 20: like type 7, and also adds the same amount to now_p_sub_combo or
			// now_e_sub_combo.
			case 20:
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						StaticData.now_p_sub_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						StaticData.now_e_sub_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			// Type 21: sets HP to a share of max. The share is
			// last_skill_hp_now*100/last_skill_hp_max plus waza_power, clamped to 1..100, and at
			// least 50 when deck_change_load. E.g. 300/1000 gives 30, power 10 makes 40, so a
			// target with max 2000 is set to 800. Targets already at 0 HP are skipped.
			case 21:	//HP修正型
				sound_type = 4;
				
				if(StaticData.last_skill_hp_now > 0 && StaticData.last_skill_hp_max > 0){
					target = StaticData.last_skill_hp_now * 100 / StaticData.last_skill_hp_max;
					
					target += DatabaseSkill.waza_power;
					
					if(target < 1){
						target = 1;
					}
					if(target > 100){
						target = 100;
					}
					
					if(GameData.deck_change_load && target < 50){
						target = 50;
					}
										
					for(int cnt = 0;cnt < 5;cnt++){
						if(StaticData.skill_target_player[cnt]){
							if(BattleCardData.getCard_p_hp_now(cnt) > 0 && BattleCardData.getCard_p_hp_max(cnt) > 0){
								
								temp = BattleCardData.getCard_p_hp_max(cnt) * target / 100;
								
								if(temp < 1){
									temp = 1;
								}
								if(temp > BattleCardData.getCard_p_hp_max(cnt)){
									temp = BattleCardData.getCard_p_hp_max(cnt);
								}
								
								BattleCardData.setCard_p_hp_now(cnt, temp);
								
								createEffect(99004, cnt * 96 - 16, 336);
								
								array_card_player.get(cnt).setMovingAnim(4, 16);
							}
						}
						
						if(StaticData.skill_target_enemy[cnt]){
							if(BattleCardData.getCard_e_hp_now(cnt) > 0 && BattleCardData.getCard_e_hp_max(cnt) > 0){
								
								temp = BattleCardData.getCard_e_hp_max(cnt) * target / 100;
								
								if(temp < 1){
									temp = 1;
								}
								if(temp > BattleCardData.getCard_e_hp_max(cnt)){
									temp = BattleCardData.getCard_e_hp_max(cnt);
								}
								
								BattleCardData.setCard_e_hp_now(cnt, temp);
								
								createEffect(99004, cnt * 96 - 16, 688);
								
								array_card_enemy.get(cnt).setMovingAnim(4, 16);
							}
						}
					}
				}
				break;
			// Type 22: waza_power is clamped to 1..100 in DatabaseSkill itself. One roll per slot
			// is shared by the player and enemy target at that slot: a roll below power sets HP to
			// 0 directly, otherwise percentage damage of power is dealt.
			case 22:	//即死ALL
				sound_type = 1;
				
				int random = 0;
				
				if(DatabaseSkill.waza_power < 1){
					DatabaseSkill.waza_power = 1;
				}
				if(DatabaseSkill.waza_power > 100){
					DatabaseSkill.waza_power = 100;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					random = RandomManager.get(100);
					
					if(random < DatabaseSkill.waza_power){
						target = 0;	//即死
					}else{
						target = 1;
					}
					
					if(StaticData.skill_target_player[cnt]){
						
						if(target > 0){
							if((skill_id >= 100 && skill_id <= 1000)){	//最大HP参照
								target = BattleCardData.getCard_p_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								target = BattleCardData.getCard_p_hp_now(cnt) * DatabaseSkill.waza_power / 100;
							}
							
							target = GameSubMethod.setDamageNow(target, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						}else{
							BattleCardData.setCard_p_hp_now(cnt, 0);
						}
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(target > 0){
							if((skill_id >= 100 && skill_id <= 1000)){	//最大HP参照
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}else{	//現在HP参照
								if(BattleCardData.getCard_e_hp_now(cnt) >= 100000){
									target = (BattleCardData.getCard_e_hp_now(cnt) / 100) * DatabaseSkill.waza_power;
								}else{
									target = BattleCardData.getCard_e_hp_now(cnt) * DatabaseSkill.waza_power / 100;
								}
							}
							
							target = GameSubMethod.setDamageNow(target, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						}else{
							BattleCardData.setCard_e_hp_now(cnt, 0);
						}
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
			// Type 101: gauge loss as type 8, then five colour-change passes toward col. Each pass
			// picks the first non-col colour in battle_drops rather than a random cell, so
			// successive passes convert successive colours.
			case 101:	//SP減少＋色変換
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				
				//色変換
				target = col;
								
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
										
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				break;
			// Type 102: max-HP percentage damage, then combo for the caster; a player caster also
			// gives the combo to every other slot with HP above 0.
			case 102:	//最大HP割合ダメージ＋コンボ加算
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							if(BattleCardData.getCard_e_hp_max(cnt) >= 100000){
								target = (BattleCardData.getCard_e_hp_max(cnt) / 100) * DatabaseSkill.waza_power;
							}else{
								target = BattleCardData.getCard_e_hp_max(cnt) * DatabaseSkill.waza_power / 100;
							}
						}
						
						target = GameSubMethod.setDamageNow(target, player_atk, cnt);
						GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				
				if(!player_atk){
					StaticData.battle_e_combo[id] += DatabaseSkill.waza_power;
					
					createEffect(99003, id * 96 - 16, 688);
					
					StaticData.battle_combo_color[BattleCardData.getCard_e_color(id)] = StaticData.battle_e_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(id);
					
					StaticData.battle_combo = 0;
				}else{
					StaticData.battle_p_combo[id] += DatabaseSkill.waza_power;
					
					createEffect(99003, id * 96 - 16, 336);
					
					StaticData.battle_combo_color[BattleCardData.getCard_p_color(id)] = StaticData.battle_p_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(id);
					
					StaticData.battle_combo = 0;
					
					for(int cnt = 0;cnt < 5;cnt++){
						if(cnt != id){
							if(BattleCardData.getCard_p_hp_now(cnt) > 0){
								StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
								
								createEffect(99003, cnt * 96 - 16, 336);
								
								StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
								StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
								
								StaticData.battle_combo = 0;
							}
						}
					}
				}
				break;
			// Type 103: heal as type 5, then five colour-change passes as type 101.
			case 103:	//回復＋色変換
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
				
				target = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){
						break;
					}
				}				
				break;
			// Type 104: like type 11, counting converted cells on top of a base of 5 and adding
			// the total to the caster's combo; e.g. 8 converted cells add 13.
			case 104:	//変換したパネル数をコンボに加算
				sound_type = 5;
				
				temp = 5;
								
				for(int cnt = 0;cnt < DatabaseSkill.waza_power;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
									temp++;
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
									temp++;
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									temp++;
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									temp++;
								}
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				
				if(!player_atk){
					StaticData.battle_e_combo[id] += temp;
					
					createEffect(99003, id * 96 - 16, 688);
					
					StaticData.battle_combo_color[BattleCardData.getCard_e_color(id)] = StaticData.battle_e_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(id);
					
					StaticData.battle_combo = 0;
				}else{
					StaticData.battle_p_combo[id] += temp;
					
					createEffect(99003, id * 96 - 16, 336);
					
					StaticData.battle_combo_color[BattleCardData.getCard_p_color(id)] = StaticData.battle_p_combo[id];
					StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(id);
					
					StaticData.battle_combo = 0;
				}
				break;
			// Type 105: heal as type 5 plus combo for each target; for enemy targets the colour
			// combo record is not updated.
			case 105:	//回復＋コンボ加算
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						if(SpSkill.getPowerTotalMe(17, cnt) > 0){
							target += GameSubMethod.getPerInt(target, SpSkill.getPowerTotalMe(17, cnt));
						}
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
						
											
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
					}
				}
				break;
			// Type 106: heal without the SP skill 17 boost, combo for the caster, then five passes
			// turning colours into 7 as in type 11.
			case 106:	//回復＋コンボ加算＋色変換
				sound_type = 2;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						//計算片付け（HP回復）
						StaticData.setHeal(target, cnt, true);
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 336);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						if(target < 1){
							target = 1;
						}
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						StaticData.setHeal(target, cnt, false);
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						createEffect(99001, cnt * 96 - 16, 688);
					}
				}
								
				if(!player_atk){
					StaticData.battle_e_combo[id] += DatabaseSkill.waza_power;
				}else{
					StaticData.battle_p_combo[id] += DatabaseSkill.waza_power;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getImageId() != 7){	//先頭のパネルを取得
							color = array_panel.get(cnt2).getImageId();
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(player_atk){	//プレイヤー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
									array_panel.get(cnt2).setUserId(7);
								}
							}
						}else{	//エネミー
							if(array_panel.get(cnt2).getUserId() > 0){
								if(array_panel.get(cnt2).getUserId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}else{
								if(array_panel.get(cnt2).getImageId() == color){
									array_panel.get(cnt2).loadImage(7);
								}
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getUserId();
						}else{
							StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
						}
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}				
				break;
			// Type 107: the caster's living side gains SP time (addPlayerSpTime or addEnemySpTime
			// with 7, waza_power, 2), the living opposing side's skill gauge is set to 0, then
			// five colour-change passes as type 101.
			case 107:	//SP時間付与＋相手SP消去＋色変換
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(!player_atk){
						//相手から
						if(BattleCardData.checkEnemyLive(cnt)){
							createEffect(99001, cnt * 96 - 16, 688);
							BattleCardData.addEnemySpTime(cnt, 7, DatabaseSkill.waza_power, 2);
						}
						
						if(BattleCardData.checkPlayerLive(cnt)){
							BattleCardData.setCard_p_skill_now(cnt, 0);
							
							createEffect(99004, cnt * 96 - 16, 336);
							array_card_player.get(cnt).setMovingAnim(4, 16);
						}
					}else{
						//自分から
						if(BattleCardData.checkPlayerLive(cnt)){
							createEffect(99001, cnt * 96 - 16, 336);
							BattleCardData.addPlayerSpTime(cnt, 7, DatabaseSkill.waza_power, 2);
						}
						
						if(BattleCardData.checkEnemyLive(cnt)){
							BattleCardData.setCard_e_skill_now(cnt, 0);
							
							createEffect(99004, cnt * 96 - 16, 688);
							array_card_enemy.get(cnt).setMovingAnim(4, 16);
						}
					}
				}
				
				target = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(col);
								array_panel.get(cnt2).setUserId(col);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){
						break;
					}
				}
				break;
			// Type 108: five colour-change passes toward col, then 1..10 cells of colour 6 with
			// one random retry and no fallback scan.
			case 108:	//色変換＋パネル生成
				sound_type = 5;
				
				temp = col;
				
				for(int cnt = 0;cnt < 5;cnt++){
					color = 0;
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(StaticData.battle_drops[cnt2] != col){
							color = StaticData.battle_drops[cnt2];
							break;
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						if(array_panel.get(cnt2).getUserId() > 0){
							if(array_panel.get(cnt2).getUserId() == color){
								array_panel.get(cnt2).loadImage(temp);
								array_panel.get(cnt2).setUserId(temp);
							}
						}else{
							if(array_panel.get(cnt2).getImageId() == color){
								array_panel.get(cnt2).loadImage(temp);
								array_panel.get(cnt2).setUserId(temp);
							}
						}
					}
					
					for(int cnt2 = 0;cnt2 < 7 * 5;cnt2++){
						StaticData.battle_drops[cnt2] = array_panel.get(cnt2).getImageId();
					}
					
					if(cnt > 4){	//MAXが5になってる
						break;
					}
				}
				
				target = DatabaseSkill.waza_power;
				
				if(target > 10){
					target = 10;
				}
				if(target < 1){
					target = 1;
				}
				
				for(int cnt = 0;cnt < target;cnt++){
					color = RandomManager.get(7 * 5);
					if(array_panel.get(color).getImageId() != 6){
						array_panel.get(color).loadImage(6);
						array_panel.get(color).setUserId(6);
					}else{
						color = RandomManager.get(7 * 5);
						if(array_panel.get(color).getImageId() != 6){
							array_panel.get(color).loadImage(6);
							array_panel.get(color).setUserId(6);
						}
					}
				}
				break;
				
			// Type 109: raises save_sp_boss_escape and sets the caster's own HP to 0; it sets no
			// sound type.
			case 109:	//脱出
				StaticData.save_sp_boss_escape++;
				
				if(!player_atk){
					BattleCardData.setCard_e_hp_now(id, 0);
				}else{
					BattleCardData.setCard_p_hp_now(id, 0);
				}
				
				break;
				
			// Type 110: targets become the caster and its neighbours on its own side: slot 0
			// covers 0-1, slot 4 covers 3-4, slot 2 covers 1-3. Living targets are healed; fallen
			// ones rise from 0 HP by the heal amount with the revive movement. All targets are
			// marked present.
			case 110:	//前後範囲回復・復活
				sound_type = 6;
				
				for(int cnt = 0;cnt < 5;cnt++){
					StaticData.skill_target_player[cnt] = false;
					StaticData.skill_target_enemy[cnt] = false;
				}
				
				//前後範囲指定
				if(!player_atk){
					if(id <= 0){
						StaticData.skill_target_enemy[0] = true;
						StaticData.skill_target_enemy[1] = true;
					}else if(id >= 4){
						StaticData.skill_target_enemy[3] = true;
						StaticData.skill_target_enemy[4] = true;
					}else{
						StaticData.skill_target_enemy[id - 1] = true;
						StaticData.skill_target_enemy[id] = true;
						StaticData.skill_target_enemy[id + 1] = true;
					}
				}else{
					if(id <= 0){
						StaticData.skill_target_player[0] = true;
						StaticData.skill_target_player[1] = true;
					}else if(id >= 4){
						StaticData.skill_target_player[3] = true;
						StaticData.skill_target_player[4] = true;
					}else{
						StaticData.skill_target_player[id - 1] = true;
						StaticData.skill_target_player[id] = true;
						StaticData.skill_target_player[id + 1] = true;
					}
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, true);
							
							createEffect(99001, cnt * 96 - 16, 336);
						}else{
							if(BattleCardData.getCard_p_hp_now(cnt) < 0){
								BattleCardData.setCard_p_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
							array_card_player.get(cnt).resetThisClass();
							array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
							array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, false);
							
							createEffect(99001, cnt * 96 - 16, 688);
						}else{
							if(BattleCardData.getCard_e_hp_now(cnt) < 0){
								BattleCardData.setCard_e_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
							
							array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
							array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				
				break;
				
			// Type 111: combo as type 7, then the fixed row layout of type 16.
			case 111:	//コンボ加算＋フィールドを色ごとに並べ直す
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				
				sound_type = 5;
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt < 7){
						target = 2;
					}else if(cnt < 14){
						target = 3;
					}else if(cnt < 21){
						target = 4;
					}else if(cnt < 28){
						target = 1;
					}else{
						target = 5;
					}
					array_panel.get(cnt).loadImage(target);
					array_panel.get(cnt).setUserId(target);
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				
				break;
				
			// Type 112: first targets every living card of the caster's side for combo, then sets
			// the 18 even-indexed cells to 7 in drop-swap mode or to empty otherwise (also raising
			// battle_drop_reset_skip), then retargets the opposing side's living cards for gauge
			// loss.
			case 112:	//味方コンボ加算＋フィールド変換＋相手SP減少
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(player_atk){
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.skill_target_player[cnt] = true;
						}else{
							StaticData.skill_target_player[cnt] = false;
						}
						
						StaticData.skill_target_enemy[cnt] = false;
					}else{
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.skill_target_enemy[cnt] = true;
						}else{
							StaticData.skill_target_enemy[cnt] = false;
						}
						
						StaticData.skill_target_player[cnt] = false;
					}
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				
				//色変換
				if(GameData.savedata_puzzle_change){
					color = 7;
				}else{
					color = 0;
					StaticData.battle_drop_reset_skip++;
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(cnt % 2 == 0){
						array_panel.get(cnt).loadImage(color);
						array_panel.get(cnt).setUserId(color);
					}
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				}
				
				//相手側の生存者を対象にする
				for(int cnt = 0;cnt < 5;cnt++){
					if(!player_atk){
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.skill_target_player[cnt] = true;
						}else{
							StaticData.skill_target_player[cnt] = false;
						}
						
						StaticData.skill_target_enemy[cnt] = false;
					}else{
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.skill_target_enemy[cnt] = true;
						}else{
							StaticData.skill_target_enemy[cnt] = false;
						}
						
						StaticData.skill_target_player[cnt] = false;
					}
				}
				
				sound_type = 4;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						BattleCardData.addPlayerSP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 336);
						array_card_player.get(cnt).setMovingAnim(4, 16);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						BattleCardData.addEnemySP(cnt, (DatabaseSkill.waza_power * -1));
						createEffect(99004, cnt * 96 - 16, 688);
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
					}
				}
				break;
				
			// Type 113: counts distinct colours 1..5 among living targets on both sides, clamped
			// to 1..5, and adds that count times waza_power to each target's combo; e.g. three
			// colours at power 4 add 12.
			case 113:
				
				//存在している人物の属性の種類数でコンボ加算量変化
				sound_type = 3;
				
				boolean c_b = false,c_r = false,c_y = false,c_g = false,c_p = false;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							if(BattleCardData.getCard_p_color(cnt) == 1){
								c_b = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 2){
								c_r = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 3){
								c_y = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 4){
								c_g = true;
							}
							if(BattleCardData.getCard_p_color(cnt) == 5){
								c_p = true;
							}
						}
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							
							if(BattleCardData.getCard_e_color(cnt) == 1){
								c_b = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 2){
								c_r = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 3){
								c_y = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 4){
								c_g = true;
							}
							if(BattleCardData.getCard_e_color(cnt) == 5){
								c_p = true;
							}
						}
					}
				}
				
				temp = 0;
				
				if(c_b){
					temp++;
				}
				if(c_r){
					temp++;
				}
				if(c_y){
					temp++;
				}
				if(c_g){
					temp++;
				}
				if(c_p){
					temp++;
				}
				
				if(temp > 5){
					temp = 5;
				}
				if(temp < 1){
					temp = 1;
				}
				
				temp = temp * DatabaseSkill.waza_power;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += temp;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += temp;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			
			// Type 114: like type 110 for slots 0, 1, 3 and 4, leaving slot 2 out.
			case 114:	//中央以外の範囲回復・復活
				sound_type = 6;
				
				for(int cnt = 0;cnt < 5;cnt++){
					StaticData.skill_target_player[cnt] = false;
					StaticData.skill_target_enemy[cnt] = false;
				}
				
				//範囲指定
				if(!player_atk){
					StaticData.skill_target_enemy[0] = true;
					StaticData.skill_target_enemy[1] = true;
					StaticData.skill_target_enemy[3] = true;
					StaticData.skill_target_enemy[4] = true;
				}else{
					StaticData.skill_target_player[0] = true;
					StaticData.skill_target_player[1] = true;
					StaticData.skill_target_player[3] = true;
					StaticData.skill_target_player[4] = true;
				}
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_p_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, true);
							
							createEffect(99001, cnt * 96 - 16, 336);
						}else{
							if(BattleCardData.getCard_p_hp_now(cnt) < 0){
								BattleCardData.setCard_p_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_now(cnt) + target);
						
							array_card_player.get(cnt).resetThisClass();
							array_card_player.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 204);
							array_card_player.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 336, 8);
						}
						
						if(BattleCardData.getCard_p_hp_now(cnt) > BattleCardData.getCard_p_hp_max(cnt)){
							BattleCardData.setCard_p_hp_now(cnt, BattleCardData.getCard_p_hp_max(cnt));
						}
						
						BattleCardData.setCard_p_exist(cnt, true);
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power;
						}
						
						if(target < 1){
							target = 1;
						}
						
						if(BattleCardData.getCard_e_status_id(cnt) == 5){
							target = 0;
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > 0){
							StaticData.setHeal(target, cnt, false);
							
							createEffect(99001, cnt * 96 - 16, 688);
						}else{
							if(BattleCardData.getCard_e_hp_now(cnt) < 0){
								BattleCardData.setCard_e_hp_now(cnt, 0);
							}
							
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_now(cnt) + target);
							
							array_card_enemy.get(cnt).setPosition(cnt * 16 - 16 + (cnt * 80), 912);
							array_card_enemy.get(cnt).setMoveTo(cnt * 16 - 16 + (cnt * 80), 688, 2);
						}
						
						if(BattleCardData.getCard_e_hp_now(cnt) > BattleCardData.getCard_e_hp_max(cnt)){
							BattleCardData.setCard_e_hp_now(cnt, BattleCardData.getCard_e_hp_max(cnt));
						}
						
						BattleCardData.setCard_e_exist(cnt, true);
					}
				}
				
				break;
								
			// Type 115: max-HP percentage damage, then a random new colour; rolling the current
			// colour moves to the next one instead, wrapping 5 to 1.
			case 115:	//ダメージ＋属性変更
				sound_type = 1;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(BattleCardData.getCard_p_hp_max(cnt) / 100 * DatabaseSkill.waza_power, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, cnt, eid, 1, true, -1);
						}
						
						createEffect(99004, cnt * 96 - 16, 336);
						
						array_card_player.get(cnt).setMovingAnim(4, 16);
						
						temp = RandomManager.get(5) + 1;
						
						if(temp == BattleCardData.getCard_p_color(cnt)){
							BattleCardData.setCard_p_color(cnt, BattleCardData.getCard_p_color(cnt) + 1);
							
							if(BattleCardData.getCard_p_color(cnt) > 5){
								BattleCardData.setCard_p_color(cnt, 1);
							}
						}else{
							BattleCardData.setCard_p_color(cnt, temp);
						}
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						if(DatabaseSkill.waza_power > 0){
							target = GameSubMethod.setDamageNow(BattleCardData.getCard_e_hp_max(cnt) / 100 * DatabaseSkill.waza_power, player_atk, cnt);
							GameSubMethod.finalCheckDamage(target, player_atk, pid, cnt, 1, true, -1);
						}
						
						createEffect(99004, cnt * 96 - 16, 688);
						
						array_card_enemy.get(cnt).setMovingAnim(4, 16);
						
						temp = RandomManager.get(5) + 1;
						
						if(temp == BattleCardData.getCard_e_color(cnt)){
							BattleCardData.setCard_e_color(cnt, BattleCardData.getCard_e_color(cnt) + 1);
							
							if(BattleCardData.getCard_e_color(cnt) > 5){
								BattleCardData.setCard_e_color(cnt, 1);
							}
						}else{
							BattleCardData.setCard_e_color(cnt, temp);
						}
					}
				}
				break;
										
			// Type 116: paints every cell with colour waza_power.
			case 116:	//全パネルを指定色に
				sound_type = 5;
								
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					array_panel.get(cnt).loadImage(DatabaseSkill.waza_power);
					array_panel.get(cnt).setUserId(array_panel.get(cnt).getImageId());
				}
				
				for(int cnt = 0;cnt < 7 * 5;cnt++){
					if(array_panel.get(cnt).getUserId() > 0){
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getUserId();
					}else{
						StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
					}
				}
				break;
				
			// Type 117: combo as type 7 plus SP time through addPlayerSpTime or addEnemySpTime
			// with 7, 5, 2.
			case 117:	//コンボ加算＋SP時間付与
				sound_type = 3;
				
				for(int cnt = 0;cnt < 5;cnt++){
					if(StaticData.skill_target_player[cnt]){
						
						StaticData.battle_p_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 336);
						
						StaticData.battle_combo_color[BattleCardData.getCard_p_color(cnt)] = StaticData.battle_p_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_p_color(cnt);
						
						BattleCardData.addPlayerSpTime(cnt, 7, 5, 2);
						
						StaticData.battle_combo = 0;
					}
					
					if(StaticData.skill_target_enemy[cnt]){
						
						StaticData.battle_e_combo[cnt] += DatabaseSkill.waza_power;
						
						createEffect(99003, cnt * 96 - 16, 688);
						
						StaticData.battle_combo_color[BattleCardData.getCard_e_color(cnt)] = StaticData.battle_e_combo[cnt];
						StaticData.battle_combo_color_now = BattleCardData.getCard_e_color(cnt);
						
						BattleCardData.addEnemySpTime(cnt, 7, 5, 2);
						
						StaticData.battle_combo = 0;
					}
				}
				break;
			}
			
			if(!StaticData.battle_skill_hit){
				sound_type = -1;
			}
		
			return sound_type;
		}


	
	// --------------------------------------------------------------//
	// ダメージ処理
	// --------------------------------------------------------------//
	public static void checkDamage(boolean e_atk, boolean e_def, int atk_id,
			int def_id, int tama_size) {
		// Resolves one shot hit between attacker slot atk_id and defender slot def_id; e_atk and
		// e_def tell which side each belongs to, and only cross-side pairs deal damage. Slot ids
		// outside 0..4 are logged and ignored. The combo value comes from the defender object's
		// damage count, and tama_size picks small (below 0), normal (0) or large (above 0) shot
		// handling.
		if (atk_id < 0 || atk_id > 4) {
			DebugLog.e("checkDamage ATK ID Error!");
			return;
		}
		if (def_id < 0 || def_id > 4) {
			DebugLog.e("checkDamage DEF ID Error!");
			return;
		}

		int combo = 1;
		int damage;

		// プレイヤーが攻撃 -> 敵がダメージ
		if (e_atk == false && e_def == true) {
			// Player attacking: small shots use the damage count divided by 8, large ones divided
			// by 4, normal ones the count itself.
			if (tama_size < 0) {
				combo = array_card_enemy.get(def_id).getDamageCount()/8;
			} else if (tama_size > 0) {
				combo = array_card_enemy.get(def_id).getDamageCount()/4;
			} else {
				combo = array_card_enemy.get(def_id).getDamageCount();
			}
			// 攻撃力計算
			damage = GameSubMethod.getDamage(
					BattleCardData.getCard_p_atk(atk_id),
					BattleCardData.getCard_e_def(def_id),
					BattleCardData.getCard_p_color(atk_id),
					BattleCardData.getCard_e_color(def_id),
					BattleCardData.getCard_e_hp_max(def_id), combo, true,
					BattleCardData.getCard_p_lv(atk_id),
					BattleCardData.getCard_p_status_sp(atk_id),
					StaticData.battle_e_damage[def_id]);
			// Large shots are multiplied by a factor that falls as hits accumulate: (damage+4)
			// times 12 under 10 hits, 10 under 15, down to 1 from 35. E.g. damage 20 after 12 hits
			// gives 24*10 = 240.
			if (tama_size > 0) {
				if (array_card_enemy.get(def_id).getDamageCount() < 10) {
					damage = (damage + 4) * 12;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 15) {
					damage = (damage + 4) * 10;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 20) {
					damage = (damage + 4) * 8;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 25) {
					damage = (damage + 4) * 6;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 30) {
					damage = (damage + 4) * 4;
				} else if (array_card_enemy.get(def_id).getDamageCount() < 35) {
					damage = (damage + 4) * 2;
				} else {
					damage = (damage + 4) * 1;
				}

				// tamaダメージカット
			} else if (tama_size < 0) {
				// Small shots are cut to a third plus 1 above 10 in normal mode, or to half plus 2
				// in drop-swap mode; normal shots lose a tenth above 100 in normal mode.
				if (GameData.savedata_puzzle_change == false) {
					if (damage > 10) {
						damage = (damage / 3) + 1;
					}
				} else {
					damage = (damage / 2) + 2;
				}
			} else {
				if (GameData.savedata_puzzle_change == false) {
					if (damage > 100) {
						damage = damage - (damage / 10);
					}
				}
			}

			// ギルドイベント
			if (StaticData.guild_event_battle == true
					&& GameData.savedata_guild_event_type == 3) {
				// Guild event type 3 divides by 30, 20, 10 or 5 by size band; e.g. 600 becomes 30.
				if (damage > 1000) {
					damage = damage / 30;
				} else if (damage > 500) {
					damage = damage / 20;
				} else if (damage > 100) {
					damage = damage / 10;
				} else {
					damage = damage / 5;
				}
			}

			// ダメージセット
			GameSubMethod.finalCheckDamage(damage, true, atk_id, def_id, 0,
					false, combo);

			// ReceiveAnimation
			array_card_enemy.get(def_id).setMovingAnim(0, 10);
			return;
		}

		// 敵が攻撃 -> プレイヤーがダメージ
		if(e_atk == true && e_def == false) {
			// Enemy attacking: small shots use count/4 capped at 75, large shots the count capped
			// at 50.
			if(tama_size < 0){
				combo = array_card_player.get(def_id).getDamageCount()/4;
				if(combo > 75){
					combo = 75;
				}
			}else if(tama_size > 0){
				combo = array_card_player.get(def_id).getDamageCount();
				if(combo > 50){
					combo = 50;
				}
			}else{
				combo = array_card_player.get(def_id).getDamageCount();
			}
			// 攻撃力計算
			damage = GameSubMethod.getDamage(BattleCardData.getCard_e_atk(atk_id),BattleCardData.getCard_p_def(def_id),
					BattleCardData.getCard_e_color(atk_id),BattleCardData.getCard_p_color(def_id),
					BattleCardData.getCard_p_hp_max(def_id), combo, false, 
					BattleCardData.getCard_p_lv(def_id),
					BattleCardData.getCard_e_status_sp(atk_id), StaticData.battle_p_damage[def_id]);

			// tamaダメージカット
			if(StaticData.active_skill_enemy < 0){
				if(tama_size > 0){
					if(damage < 500){
						damage = (damage + 9)*5;
					}else if(damage < 1000){
						damage = (damage + 9)*4;
					}else if(damage < 2000){
						damage = (damage + 9)*3;
					}else{
						damage = (damage + 9)*2;
					}

					if(damage > 1000){
						damage = (damage/2) + 1000;
					}
					if(damage > 2000){
						damage = (damage/4) + 2000;
					}
					if(damage > 3000){
						damage = (damage/8) + 3000;
					}
					if(GameData.savedata_puzzle_change){
						if(damage > 500){
							damage = damage - (damage/4) + 50;
						}
						if(damage > 1500){
							damage = damage - (damage/3) + 250;
						}
						if(damage > 2500){
							damage =  damage - (damage/2) + 500;
						}
					}
				}else if(StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3 ){
					// In guild event type 3, small shots above 50 lose a quarter.
					if(tama_size < 0 && damage > 50 ){
						damage -= damage/4;
					}
				}else if(tama_size < 0){
					// Small shots become a third plus 1 above 10 in drop-swap mode, otherwise half
					// plus 2; normal shots in drop-swap mode lose a fifth plus 25 above 100, then
					// a tenth plus 100 above 500.
					if(GameData.savedata_puzzle_change){
						if(damage > 10 ){
							damage = (damage /3 ) + 1;
						}
					}else {
						damage = (damage /2 ) + 2 ;
					}
				}else{
					if(GameData.savedata_puzzle_change){
						if(damage > 100){
							damage = damage - (damage/5) - 25;
						}
						if(damage > 500){
							damage =  damage - (damage/10) - 100;
						}
					}
				}

			}

			// ギルドイベント
			if(StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3){
				// Guild event type 3 then raises enemy damage: halved plus 250 above 500, then
				// multiplied by 2 to 5 with an offset by band; e.g. 80 becomes 80*4+10 = 330.
				if(damage > 500){
					damage = (damage / 2) + 250;
				}
				if(damage > 200){
					damage = (damage * 2) + 1;
				}else if(damage > 100){
					damage = (damage * 3) + 5;
				}else if(damage > 50){
					damage = (damage * 4) + 10;
				}else{
					damage = (damage * 5) + 15;
				}
			}

			// 防御
			if(def_id >= 0 && def_id < 5){
				if(damage > 100){ // 防御幅
					int nowp = BattleCardData.getCard_p_hp_max(def_id)/7 ;
					if(StaticData.battle_p_damage[def_id]> nowp){ 
						nowp = BattleCardData.getCard_p_hp_max(def_id)/5 ;
						if(StaticData.battle_p_damage[def_id] > nowp){
							nowp = BattleCardData.getCard_p_hp_max(def_id)/4 ;
							if(StaticData.battle_p_damage[def_id] > nowp){
								nowp = BattleCardData.getCard_p_hp_max(def_id)/3 ;
								if(StaticData.battle_p_damage[def_id] > nowp){
									nowp = BattleCardData.getCard_p_hp_max(def_id)/2 ;
									if(StaticData.battle_p_damage[def_id] > nowp){
										damage = (damage / 4 ) + 1 ;
									}else{
										damage = (damage / 2 ) + 1 ;
									}
								}else{
									damage = damage - (damage / 3 ) ;
								}
							}else{
								damage = damage - (damage / 5 );
							}
						}else{
							damage = damage - (damage / 10 );
						}
					}
				}else{
					if(GameData.savedata_puzzle_change){
						damage = damage + (damage / 2 );
					}else{
						damage = damage * 2 ;
					}
				}
			}

			// ダメージ設定
			GameSubMethod.finalCheckDamage(damage, false, def_id, atk_id, 0,
					false, combo);

			// After the regular damage, a large shot hitting a deck card with card_id 300 takes a
			// further 81 HP, shown with the damage number timers reset.
			if(tama_size > 0){
				if(GameData.savedata_deck_data[def_id] > 0){
					int c = GameData.savedata_deck_data[def_id] - 1;
					// ダメージ超回復
					if(GameData.savedata_card[c].card_id == 300){
						damage = 81;
						BattleCardData.addPlayerHP(def_id, -81);
						StaticData.battle_p_damage[def_id] = StaticData.battle_p_damage[def_id] + damage;
						StaticData.battle_p_damage_time[def_id] = 0;
						StaticData.battle_p_damage_old[def_id] = 0;
						StaticData.battle_p_damage_time_old[def_id] = 0;
					}
				}
			}

			// ReceiveAnimation
			array_card_player.get(def_id).setMovingAnim(0, 10);
			return;
		}
		return;
	}

	/**
	 * Spawns the clear effect for 0-based cell xy. The cell's panel position is offset by -96 on
	 * both axes; e.g. cell 9 is column 2, row 1, giving (47, 106). Colours 1..5 use effects
	 * 99011..99015; any other value uses 99001 at an offset of -32 instead.
	 */
	public static void dropEffectDrop(int eff_id, int xy) {
		int x = (xy % 7) * 66 + 11 ;
		int y = (4-(xy / 7)) * 66 + 4 ;

		x = x - 96;
		y = y - 96;


		// ドロップエフェクト (99011-99015: 色別, 99001: 通常)
		switch(eff_id){
		case 1:
			GameManager.createEffect(99011, x, y);
			break;
		case 2:
			GameManager.createEffect(99012, x, y);
			break;
		case 3:
			GameManager.createEffect(99013, x, y);
			break;
		case 4:
			GameManager.createEffect(99014, x, y);
			break;
		case 5:
			GameManager.createEffect(99015, x, y);
			break;
		default:
			x = x + 64;
			y = y + 64;
			GameManager.createEffect(99001, x, y);

			break;

		}
	}
	

	// プレイヤーDropEffect発生
	public static void dropEffectPlayer(int index) {
		// Emits the effect queued for player slot index: codes 11..15 give effects 99011..99015
		// above the card at y 272, code 16 gives 99001 on the card at y 336. Other codes spawn
		// nothing; the slot is cleared either way, so a queued code fires once.
		int x = (index * 96) - 64 - 16;
		int y = 272;
		switch (StaticData.battle_p_effect[index]) {
		// ドロップ発生
		case 11:
			GameManager.createEffect(99011, x, y);
			break;
		case 12:
			GameManager.createEffect(99012, x, y);
			break;
		case 13:
			GameManager.createEffect(99013, x, y);
			break;
		case 14:
			GameManager.createEffect(99014, x, y);
			break;
		case 15:
			GameManager.createEffect(99015, x, y);
			break;
		case 16:
			x = (index * 96) - 16;
			y = 336;
			GameManager.createEffect(99001, x, y);
			break;
		}

		StaticData.battle_p_effect[index] = 0;
	}

	// 敵DropEffect発生
		public static void dropEffectEnemy(int index) {
			// Enemy counterpart, at y 624 for codes 11..15 and on the card at y 688 for code 16.
			int x = (index * 96) - 64 - 16;
			int y = 624;
			switch (StaticData.battle_e_effect[index]) {
			// ドロップ発生
			case 11:
				GameManager.createEffect(99011, x, y);
				break;
			case 12:
				GameManager.createEffect(99012, x, y);
				break;
			case 13:
				GameManager.createEffect(99013, x, y);
				break;
			case 14:
				GameManager.createEffect(99014, x, y);
				break;
			case 15:
				GameManager.createEffect(99015, x, y);
				break;
			case 16:
				x = (index * 96) - 16;
				y = 688;
				GameManager.createEffect(99001, x, y);
				break;
			}
	
			StaticData.battle_e_effect[index] = 0;
		}

	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// オブジェクト操作
	// --------------------------------------------------------------//
	// --------------------------------------------------------------//


	/**
	 * 敵の弾を全削除します
	 */
	public static void deleteAllTarget(){
		// removeAll with the list itself empties it, the same as enemyShotRemoveALL.
		GameManager.array_shot_enemy.removeAll(GameManager.array_shot_enemy);
	}

	/**
	 * Files an object into a list by its object code: 101 enemy shots, 102 player shots, 1000 the
	 * stage (replacing the previous one), 1005 items, 2000 enemy cards, 2001 player cards, 2002
	 * panels, 99000..99999 effects. Other codes are logged and the object is not stored. The casts
	 * throw ClassCastException if an object's class does not implement the matching interface.
	 */
	public static void addList(ObjectInterface object){
		int code = object.getObjectCode();

		switch(code){
		case 101: // 敵攻撃弾
			GameManager.array_shot_enemy.add((EnemyShotInterface) object);
			break;
		case 102: // 自機攻撃弾
			GameManager.array_shot_player.add((PlayerShotInterface) object);
			break;
		case 1000: // ステージ背景
			GameManager.array_stage = (Stage) object;
			break;
		case 1005: // アイテム
			GameManager.array_item.add((ItemInterface) object);
			break;
		case 2000: // 敵キャラクター
			GameManager.array_card_enemy.add((CardEnemyInterface) object);
			break;
		case 2001: // 自機キャラクター
			GameManager.array_card_player.add((CardPlayerInterface) object);
			break;
		case 2002: // パネル
			GameManager.array_panel.add((PanelInterface) object);
			break;
		default:
			// エフェクト
			if (code >= 99000 && code <= 99999) {
				GameManager.array_effect.add((EffectInterface) object);
			} else {
				DebugLog.e("*** OVERRIDE CHECK -> getObjectCode() ***");
			}
			break;
		}
	}



	/**
	 * Removes invisible shots, effects and items. After a removal the index is stepped back, so
	 * the element that moved into that position is checked too. Cards, panels and the stage are
	 * not pruned here.
	 */
	public static void checkAllRemove(){
		int cnt = 0;

		// === 削除 === //
		for(cnt = 0;cnt < GameManager.array_shot_player.size();cnt++){
			if(GameManager.array_shot_player.get(cnt).isVisible() == false){
				GameManager.array_shot_player.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_shot_enemy.size();cnt++){
			if(GameManager.array_shot_enemy.get(cnt).isVisible() == false){
				GameManager.array_shot_enemy.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_effect.size();cnt++){
			if(GameManager.array_effect.get(cnt).isVisible() == false){
				GameManager.array_effect.remove(cnt);
				cnt--;
			}
		}
		for(cnt = 0;cnt < GameManager.array_item.size();cnt++){
			if(GameManager.array_item.get(cnt).isVisible() == false){
				GameManager.array_item.remove(cnt);
				cnt--;
			}
		}
		// =============== //
	}

	public static void enemyShotRemoveALL() {
		GameManager.array_shot_enemy.removeAll(GameManager.array_shot_enemy);
	}


	/**
	 * クローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 */
	public static void directCreate(int object_code, int image_id){
		// Clones the template for object_code, using image_id as the clone id too, loads that
		// image, starts it and files it through addList.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * 座標指定してクローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 */
	public static void directCreate(int object_code, int image_id, float x,float y ){
		// Positioned variant; setMoveTo with the same point and speed 0 leaves no pending
		// movement.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * 座標と速度指定してクローンを即時作成します
	 * @param object_code オブジェクト番号
	 * @param image_id イメージ番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 * @param spd 速度
	 * @param angle 角度
	 */
	public static void directCreate(int object_code, int image_id, float x,float y, float spd, float angle){
		// Also gives the object speed and angle through setAction.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,image_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * エフェクトを即時作成します
	 * @param object_code オブジェクト番号
	 * @param x X座標(中心)
	 * @param y Y座標(中心)
	 */
	public static void createEffect(int object_code, float x,float y){
		// Effects skip addList and are appended to array_effect directly, with clone id 0 and no
		// image load.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,0);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.array_effect.add((EffectInterface) object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 */
	public static void create(int object_code, int object_id, int image_id){
		// Same as directCreate but with separate clone id and image id.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y ){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setMoveTo(x, y, 0);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param angle イメージ角度
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y,float angle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setMoveTo(x, y, 0);
		object.setAngle(angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します(ホーミング用)
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param angle イメージ角度
	 * @param target_x ターゲットx座標
	 * @param target_y ターゲットy座標
	 * @param color カラーID
	 */
	public static void createHomingShot(int object_code, int object_id, int image_id, float x,float y,float angle, int target_x , int target_y , int atk_id, int def_id , int color){
		// Homing shot used by fireShots: the target point, attacker and defender slots and colour
		// go to setHomingTargetPos; no setMoveTo is called.
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x, y);
		object.setAngle(angle);
		object.setHomingTargetPos(target_x, target_y,atk_id,def_id, color);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param spd 弾のスピード
	 * @param angle 弾の角度
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd, float angle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd,angle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * クローンを作成します
	 * @param object_code オブジェクト番号
	 * @param object_id クローンID
	 * @param image_id イメージ番号
	 * @param x X座標
	 * @param y Y座標
	 * @param spd 弾のスピード
	 * @param angle 弾の角度
	 * @param vSpd 速度変化値
	 * @param vAngle 角度変化値
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * Adds a base speed through setBasicSpd after setAction.
	 */
	public static void create(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle, float basic_spd){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.setBasicSpd(basic_spd);
		object.start();
		GameManager.addList(object);
	}

	/**
	 * Same steps as the nine-argument create; the list is still chosen by the clone's object code.
	 */
	public static void createItem(int object_code, int object_id, int image_id, float x,float y, float spd,float angle,float vSpd,float vAngle){
		ObjectInterface object = ArrayClass.getCloneClass(object_code,object_id);
		object.loadImage(image_id);
		object.setPosition(x,y);
		object.setMoveTo(x, y, 0);
		object.setAction(spd, angle,vSpd,vAngle);
		object.start();
		GameManager.addList(object);
	}

	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// タッチ操作
	// --------------------------------------------------------------//
	// --------------------------------------------------------------//
	// [タッチダウン] 操作
	public static void touchDown(int touch_id, int x, int y) {
		// Touch-down handler. A second finger (touch_id above 0) is handled as a release.
		// Otherwise, in states 1 and 2 with no reserved finish, a press while a drop is held
		// releases it and any other press goes to touchMove. In drop-swap mode state 1 ignores
		// presses once pzdr_can_not_touch is set.
		if(touch_id > 0){
			GameManager.touchUp(x, y);
			return;
		}

		// ドロップ削除時 パネルタッチ不可 Otherwise
		if (GameData.savedata_puzzle_change && 
				StaticData.battle_pos_id == 1 && GameData.pzdr_can_not_touch == true) {

		} else {
			// 通常戦闘
			if (StaticData.battle_pos_id == 2
					|| StaticData.battle_pos_id == 1) {
				// 全Drop消去してない場合のみ
				if (StaticData.next_drop_touch_finish == false) {
					// パネルタッチ時操作
					if (GameData.pzdr_touch_now) {
						GameManager.touchUp(x, y);
						return;
					} else {
						GameManager.touchMove(x, y);
						return;
					}
				}
			}
		}
	}


	// [ムーブ] 操作
	public static void touchMove(int x, int y){

		// ドロップ削除時 パネルタッチ不可 Otherwise
		if(GameData.savedata_puzzle_change&& 
				StaticData.battle_pos_id == 1 && GameData.pzdr_can_not_touch == true){

		}else{
			// 通常戦闘
			if( StaticData.battle_pos_id == 2
					|| StaticData.battle_pos_id == 1 ){


				//パズル変更状態でパネルタッチ中に時間切れの場合
				if(GameData.savedata_puzzle_change && GameData.pzdr_touch_now == true && StaticData.touch_down_time_now >= StaticData.touch_down_time_max){
					// Drag handler for states 1 and 2, except drop-swap mode during state 1 after
					// pzdr_can_not_touch. A drag that has used up touch_down_time_max is clamped
					// and released. Touches with y above 338 are card-row touches: with a combo
					// under way they release at once, otherwise below y 444 with no held drop the
					// 96-pixel column picks a living card and loads its skill with
					// DatabaseSkill.resetSkill. Touches at y 338 or less go to dropCollision on
					// the panels, offset by 16.
					StaticData.touch_down_time_now = StaticData.touch_down_time_max;
					GameManager.touchUp(x, y);
					return;
				}

				// パネルエリア操作
				if(y > 338 ){
					// コンボ中は即時パネル操作
					if(StaticData.battle_combo > 0){
						GameManager.touchUp(x, y);
						return;
					}


					// 直前がパネル移動ではない場合のみ
					if(y < 444 && GameData.pzdr_touch_now == false){

						// Cleared first so a touch on a fallen card leaves no card selected;
						// columns 0-95, 96-191, 192-287, 288-383 and 384 upward map to slots 0..4.
						StaticData.active_skill_player = -1;
						// スキルアクティブ選択
						if(x < 96){
							if(BattleCardData.checkPlayerLive(0)){
								StaticData.active_skill_player = 0;
							}
						}else if(x < 192){ 
							if(BattleCardData.checkPlayerLive(1)){
								StaticData.active_skill_player = 1;
							}
						}else if(x < 288){
							if(BattleCardData.checkPlayerLive(2)){
								StaticData.active_skill_player = 2;
							}
						}else if(x < 384){
							if(BattleCardData.checkPlayerLive(3)){
								StaticData.active_skill_player = 3;
							}
						}else{
							if(BattleCardData.checkPlayerLive(4)){
								StaticData.active_skill_player = 4;
							}
						}

						if(StaticData.active_skill_player >= 0){
							StaticData.active_skill_id =  BattleCardData.getCard_p_skill_id(StaticData.active_skill_player);
							DatabaseSkill.resetSkill(StaticData.active_skill_id) ;
						}else{
							StaticData.active_skill_id = 0;
						}

					}else{
						StaticData.active_skill_id = 0;
					}

					// 上部パネル操作
				} else {
					// パネル選択
					if(Collision.dropCollision(GameManager.array_panel, x-16, y-16, 2.0F)){ 
						StaticData.active_skill_id = 0;
					}
				}
			}
		}
	}



  /**
   * Release handler. In drop-swap mode during state 1 a release is ignored while
   * pzdr_can_not_touch is set, and the first one sets it. In state 2, when touchEnd reports a
   * finished move, state 3 starts the player's attack. Otherwise a release in the card row with a
   * selected skill triggers the skill if allowed and its gauge is full. In states 2 and 3 a tap on
   * a living enemy card toggles it as target.
   */
  public static void touchUp( int p_x , int p_y ) {
  	if ( GameData.savedata_puzzle_change ){
  		if ( StaticData.battle_pos_id == 1 ){
		    if ( GameData.pzdr_can_not_touch == true ){
		    	return;
		    }
		    GameData.pzdr_can_not_touch = true;
  		}
  	}

    if ( StaticData.battle_pos_id == 2 ){
      // The bonus-combo and full-clear data are reset before the attack begins, so only this
      // move's drops count toward them.
      if ( touchEnd() == true ){

        for ( int cnt=0 ; cnt<9 ; cnt++ ) {
          StaticData.bonus_color_cnt[cnt] = 0;
          StaticData.zenkesi_color[cnt] = false;
        }
        GameData.pzdr_bonus_combo_now = 0;
        GameData.pzdr_bonus_combo_max = 0;
        GameData.pzdr_bonus_combo_cnt = 0;
        GameData.pzdr_bonus_time = 0;
        GameData.pzdr_bonus_color = 0;
        GameData.pzdr_bonus_combo = 0;
        StaticData.zenkesi_ok = false;
        StaticData.zenkesi_color_before = 0;
        
        // Drop-swap mode only marks runs here; dropChain clears them during state 3 and calls
        // checkAttackColor at the end, whereas normal mode computes attack colours now.
        if ( GameData.savedata_puzzle_change ){
        	checkDropStat();
        }
        else {
        	checkAttackColor();
        }
        array_stage.time = 0;
        StaticData.active_now_player_attack = true;    // プレイヤー攻撃
        StaticData.active_now_enemy_attack = false;    // 敵反撃

        StaticData.now_stage_turn_count++;
        StaticData.battle_pos_id = 3;
      }
      else {
        if( p_y < 444 ){
          if ( StaticData.active_skill_id > 0 && StaticData.active_skill_player >= 0 ){
          	
        		// Skills are refused with sound 8 in guild event type 3 (unless debug_mode) and
        		// for a card with status 4.
        		if ( StaticData.guild_event_battle && GameData.savedata_guild_event_type == 3 && !StaticData.debug_mode ){
        			// ギルドイベントの場合
          		StaticData.active_skill_id = 0;
              SoundManager.sePlay(8);
        		}
        		
        	  // 封印確認
          	else if ( BattleCardData.getCard_p_status_id(StaticData.active_skill_player) == 4 ){
          		// 封印状態
              StaticData.active_skill_id = 0;
              SoundManager.sePlay(8);
          	}
          	else {
              StaticData.active_skill_player_save = StaticData.active_skill_player;
              // debug_mode fills the gauge first; a full gauge is capped to max, the timer reset
              // and state 6 plays the skill. A gauge below max only clears the selection.
              if ( StaticData.debug_mode ) {
                BattleCardData.setCard_p_skill_now(StaticData.active_skill_player_save, BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save));
              }
              if ( BattleCardData.getCard_p_skill_now(StaticData.active_skill_player_save) >= BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save) ){
                  SoundManager.sePlay(14);
                  // 大成功
                  // 次の画面へ
                  BattleCardData.setCard_p_skill_now(StaticData.active_skill_player_save, BattleCardData.getCard_p_skill_max(StaticData.active_skill_player_save));
                  array_stage.time = 0;
                  StaticData.battle_pos_id = 6;
              }
              else {
              	// 失敗
                StaticData.active_skill_id = 0;
              }
          	}
          }
          else {
            StaticData.active_skill_id = 0;
          }
        }
      }
    }

    // 敵のターゲット選択を切り替える
    if ( StaticData.battle_pos_id == 2 || StaticData.battle_pos_id == 3 ) {
      // The enemy row hit test uses strict bounds, so an x exactly on a multiple of 96 selects
      // nothing. Tapping the current target sets battle_target_enemy back to 0.
      if( p_y > 704 ){
        for ( int cnt=0 ; cnt<5 ; cnt++ ) {
          if ( BattleCardData.checkEnemyLive(cnt) ){
            if ( p_x > (cnt*96) && p_x < ((cnt+1)*96) ) {
              if ( StaticData.battle_target_enemy == (cnt+1) ) {
                StaticData.battle_target_enemy = 0;
              }
              else {
                StaticData.battle_target_enemy = cnt+1;
              }
            }
          }
        }
      }
    }
  }

  
  /**
   * 7x5バージョン
   */
  public static boolean fillSameColor( int nn , int new_color ) {
    // Starts a flood fill at cell nn if it is not yet marked in bonus_drops_cnt, and returns
    // whether it did.
    boolean result = false;
    if ( nn >= 0 && nn <= 35 ){
      if ( StaticData.bonus_drops_cnt[nn] == 0 ) {
        fillStart( nn , new_color );
        result=true;
      }
    }
    return result;
  }
  
  /**
   * Marks cell nn with now_color in bonus_drops_cnt, then extends in each direction two cells at a
   * time, using backup_drops as the board. It recurses into both cells when both match; when one
   * of the pair holds value 8 and the other matches, the 8 cell is marked without recursion and
   * the matching cell is followed. Deeper calls are entered only for cells unmarked at the time of
   * the check, so the recursion ends.
   */
  private static void fillStart( int nn , int now_color ) {
    if( nn >= 0 && nn < 35 ){
      StaticData.bonus_drops_cnt[nn] = now_color;
      
      // Neighbour indexes are set to -1 when they would leave the board: +1 crossing into the next
      // row, -1 from column 0, and ±7 outside rows 0..4.
      int xp1 = nn+1;
      int xm1 = nn-1;
      int yp1 = nn+7;
      int ym1 = nn-7;
      if( (xp1%7) == 0 ){ xp1=-1; }
      if( yp1 >= 35 ){ yp1=-1; }
      if( ym1 < 0 ){ ym1=-1; }
      if( (nn%7) == 0 ){ xm1=-1; }

      int xp2 = nn+2;
      int xm2 = nn-2;
      int yp2 = nn+14;
      int ym2 = nn-14;
      // Two-step neighbours need both columns on the board: e.g. from cell 5, nn+2 = 7 wraps to
      // the next row and is dropped; from column 0 or 1, nn-2 is dropped.
      if( ((xp2%7) == 0) || (((xp2-1)%7) == 0) ){ xp2=-1; }
      if( yp2 >= 35 ){ yp2=-1; }
      if( ym2 < 0 ){ ym2=-1; }
      if( (nn%7) == 0 || ((nn-1)%7) == 0 ){ xm2=-1; }
      

      // ----- 左 ----
      if( xm1 >= 0 && xm1 < 35 && xm2 >= 0 && xm2 < 35 ) {
        if ( StaticData.backup_drops[xm1] == now_color && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == now_color && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣も隣もOK
          fillStart( xm1 , now_color );
          fillStart( xm2 , now_color );
        }
        else if ( StaticData.backup_drops[xm1] == now_color && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == 8 && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xm2] = now_color;
          fillStart( xm1 , now_color );
        }
        else if ( StaticData.backup_drops[xm1] == 8 && StaticData.bonus_drops_cnt[xm1] == 0
            && StaticData.backup_drops[xm2] == now_color && StaticData.bonus_drops_cnt[xm2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xm1] = now_color;
          fillStart( xm2 , now_color );
        }
      }

      // ----- 右 ----
      if( xp1 >= 0 && xp1 < 35 && xp2 >= 0 && xp2 < 35 ) {
        if ( StaticData.backup_drops[xp1] == now_color && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == now_color && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣も隣もOK
          fillStart( xp1 , now_color );
          fillStart( xp2 , now_color );
        }
        else if ( StaticData.backup_drops[xp1] == now_color && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == 8 && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xp2] = now_color;
          fillStart( xp1 , now_color );
        }
        else if ( StaticData.backup_drops[xp1] == 8 && StaticData.bonus_drops_cnt[xp1] == 0
            && StaticData.backup_drops[xp2] == now_color && StaticData.bonus_drops_cnt[xp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[xp1] = now_color;
          fillStart( xp2 , now_color );
        }
      }

      // ----- 上 ----
      if( yp1 >= 0 && yp1 < 35 && yp2 >= 0 && yp2 < 35 ) {
        if ( StaticData.backup_drops[yp1] == now_color && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == now_color && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣も隣もOK
          fillStart( yp1 , now_color );
          fillStart( yp2 , now_color );
        }
        else if ( StaticData.backup_drops[yp1] == now_color && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == 8 && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[yp2] = now_color;
          fillStart( yp1 , now_color );
        }
        else if ( StaticData.backup_drops[yp1] == 8 && StaticData.bonus_drops_cnt[yp1] == 0
            && StaticData.backup_drops[yp2] == now_color && StaticData.bonus_drops_cnt[yp2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[yp1] = now_color;
          fillStart( yp2 , now_color );
        }
      }

      // ----- 下 ----
      if( ym1 >= 0 && ym1 < 35 && ym2 >= 0 && ym2 < 35 ) {
        if ( StaticData.backup_drops[ym1] == now_color && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == now_color && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣も隣もOK
          fillStart( ym1 , now_color );
          fillStart( ym2 , now_color );
        }
        else if ( StaticData.backup_drops[ym1] == now_color && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == 8 && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[ym2] = now_color;
          fillStart( ym1 , now_color );
        }
        else if ( StaticData.backup_drops[ym1] == 8 && StaticData.bonus_drops_cnt[ym1] == 0
            && StaticData.backup_drops[ym2] == now_color && StaticData.bonus_drops_cnt[ym2] == 0
        ) {
          // 隣までOK
          StaticData.bonus_drops_cnt[ym1] = now_color;
          fillStart( ym2 , now_color );
        }
      }
    }
    else {
      DebugLog.e( "* Fill XY Error : "+nn+" * ");
    }
  }
  
  /**
   * 盤面のコピーだけを行う
   */
  public static void autoBackupAllDrop(){
    // Copies battle_drops into backup_drops once; banmen_backup_ok stops a second copy until
    // checkComboCount has used this one and cleared the flag.
    if ( StaticData.banmen_backup_ok == false ) {
      for ( int i=0 ; i<35 ; i++ ) {
        StaticData.backup_drops[i] = StaticData.battle_drops[i];
      }
      StaticData.banmen_backup_ok = true;
    }
  }
  
  /*
   * StaticData.backup_dropsの内容は保たれる。
   */
  public static void checkComboCount() {
    // Counts matching groups on the backup board. Each unmarked cell with a colour starts a flood
    // fill; the cells it marked, still positive, are counted and then flipped to minus the colour
    // so later counts skip them. A group of 3 or more with colour 1..7 adds one to bonus_color_cnt
    // for that colour. Without a backup it only logs.
    if ( StaticData.banmen_backup_ok ){
      for ( int j=0 ; j<35 ; j++ ) {
        StaticData.bonus_drops_cnt[j] = 0;
      }
      for ( int cnt=0 ; cnt<35 ; cnt++ ) {
        if( StaticData.bonus_drops_cnt[cnt] == 0 && StaticData.backup_drops[cnt] > 0 ){
          int now_color = StaticData.backup_drops[cnt];
          if ( fillSameColor( cnt , now_color ) == true ) {
            int drop_cnt = 0;
            for ( int chk=0 ; chk<35 ; chk++ ) {
              if ( StaticData.bonus_drops_cnt[chk] > 0 ){
                StaticData.bonus_drops_cnt[chk] = (now_color*-1);
                drop_cnt++;
              }
            }
            if ( drop_cnt >= 3 && now_color > 0 && now_color < 8 ) {
              // コンボが成立したので、色に数を記録(攻撃処理用)
              StaticData.bonus_color_cnt[now_color]++;
            }
          }
        }
      }
      
      StaticData.banmen_backup_ok = false;
    }
    else {
      DebugLog.e("* checkComboCount() NG : Backup First!");
    }
  }
  
  
  
  /**
   * 消せる色のチェックをする
   */
  public static void checkDropStat() {
    // Marks in battle_drops_ok_color every cell that lies in a horizontal or vertical run of three
    // or more, storing the run's colour; value 8 joins any run. pp is the run colour and ss its
    // length. E.g. the row pass over 2, 2, 8, 2, 5, 5, 1 marks its first four cells with 2 when
    // the 5 ends the run, and the 5, 5 pair and the 1 stay unmarked.
    for( int j=0 ; j<35 ; j++ ){
      StaticData.battle_drops_ok_color[j] = 0;
    }
    // -------------------
    // 横チェック
    // -------------------
    {
      for( int cc=0 ; cc<5 ; cc++ ){
        int pp = 0;
        int ss = 0;
        for( int xx=0 ; xx<7 ; xx++ ){
          int nn = xx+(cc*7);
          if( pp <= 0 ){
            if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
              pp = StaticData.battle_drops[nn];
              ss = 1;
              // A new colour right after an 8 takes that 8 into its run when the next cell in the
              // row also matches or is 8, marking it and counting it.
              if ( xx > 0 && StaticData.battle_drops[nn-1] == 8 && xx < 6
                  && ( StaticData.battle_drops[nn+1] == pp || StaticData.battle_drops[nn+1] == 8 ) 
                  ) {
                StaticData.battle_drops_ok_color[nn-1] = pp;
                ss++;
              }
            }
            else {
              // 見つからないので
              if ( StaticData.battle_drops[nn] == 8 ) {
                // 次を調べてみる
                pp = 0;
                ss = 0;
                // An 8 with no current run looks ahead in the row for the next non-8 value and
                // takes it as the run colour, counting the 8 as the first cell; if that value is
                // not positive, the run colour becomes 8 itself.
                for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                  if ( StaticData.battle_drops[(cc*7)+xxx] != 8 ){
                    pp = StaticData.battle_drops[(cc*7)+xxx];
                    break;
                  }
                }
                // 少なくとも、2つ以上ある場合（ここを含めての数）は見つかったものとする。
                if ( pp > 0 ) {
                  ss=1;
                }
                else {
                  // まだ調査中
                  for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                    if ( StaticData.battle_drops[(cc*7)+xxx] == 8 ){
                      pp = StaticData.battle_drops[(cc*7)+xxx];
                      break;
                    }
                  }
                  if ( pp > 0 ){
                    ss=1;
                  }
                }
              }
              else {
                pp = 0;
                ss = 0;
              }
            }
          }
          else {
            // Inside a run, a match or an 8 extends it; anything else closes it, marking the ss
            // cells behind when ss is at least 3, and the current cell starts the next run.
            if ( StaticData.battle_drops[nn] == pp || StaticData.battle_drops[nn] == 8 ) {
              // 同じだった場合
              ss++;
            }
            else {
              // チェックしてみる
              if ( ss >= 3 ) {
                for ( int xxx=1 ; xxx<=ss ; xxx++ ) {
                  StaticData.battle_drops_ok_color[nn-xxx] = pp;
                }
              }
              
              // チェック終了し新規
              if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
                pp = StaticData.battle_drops[nn];
                ss = 1;
                if ( xx > 0 && StaticData.battle_drops[nn-1] == 8 && xx < 6
                    && ( StaticData.battle_drops[nn+1] == pp || StaticData.battle_drops[nn+1] == 8 ) 
                    ) {
                  StaticData.battle_drops_ok_color[nn-1] = pp;
                  ss++;
                }
              }
              else {
                // 見つからないので
                if ( StaticData.battle_drops[nn] == 8 ) {
                  // 次を調べてみる
                  pp = 0;
                  ss = 0;
                  for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                    if ( StaticData.battle_drops[(cc*7)+xxx] != 8 ){
                      pp = StaticData.battle_drops[(cc*7)+xxx];
                      break;
                    }
                  }
                  if ( pp > 0 ) {
                    ss=1;
                  }
                  else {
                    // まだ調査中
                    for ( int xxx=xx ; xxx<7 ; xxx++ ) {
                      if ( StaticData.battle_drops[(cc*7)+xxx] == 8 ){
                        pp = StaticData.battle_drops[(cc*7)+xxx];
                        break;
                      }
                    }
                    if ( pp > 0 ){
                      ss=1;
                    }
                  }
                }
                else {
                  pp = 0;
                  ss = 0;
                }
                
              }
            }
          }
          
          // At the row end the run is flushed: cells nn down to nn-ss+1 are marked when ss is at
          // least 3.
          if ( xx == 6 ) {
            // 最後なのでチェックする
            if ( ss >= 3 ) {
              for ( int xxx=0 ; xxx<ss ; xxx++ ) {
                StaticData.battle_drops_ok_color[nn-xxx] = pp;
              }
            }
            // チェック終了
            pp = 0;
            ss = 0;
          }
        }
      }
    }
    // -------------------
    // 縦チェック
    // -------------------
    {
      // Column pass: the same rules with a stride of 7 over rows 0 to 4.
      for( int cc=0 ; cc<7 ; cc++ ){
        int pp = 0;
        int ss = 0;
        for( int yy=0 ; yy<5 ; yy++ ){
          int nn = cc+(yy*7);
          if( pp <= 0 ){
            if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
              pp = StaticData.battle_drops[nn];
              ss = 1;
              if ( yy > 0 && StaticData.battle_drops[nn-7] == 8 && yy < 4
                  && ( StaticData.battle_drops[nn+7] == pp || StaticData.battle_drops[nn+7] == 8 )
                  ) {
                StaticData.battle_drops_ok_color[nn-7] = pp;
                ss++;
              }
            }
            else {
              // 見つからないので
              if ( StaticData.battle_drops[nn] == 8 ) {
                // 次を調べてみる
                pp = 0;
                ss = 0;
                for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                  if ( StaticData.battle_drops[(yyy*7)+cc] != 8 ){
                    pp = StaticData.battle_drops[(yyy*7)+cc];
                    break;
                  }
                }
                // 少なくとも、2つ以上ある場合（ここを含めての数）は見つかったものとする。
                if ( pp > 0 ) {
                  ss=1;
                }
                else {
                  // まだ調査中
                  for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                    if ( StaticData.battle_drops[(yyy*7)+cc] == 8 ){
                      pp = StaticData.battle_drops[(yyy*7)+cc];
                      break;
                    }
                  }
                  if ( pp > 0 ){
                    ss=1;
                  }
                }
              }
              else {
                pp = 0;
                ss = 0;
              }
            }
          }
          else {
            if ( StaticData.battle_drops[nn] == pp || StaticData.battle_drops[nn] == 8 ) {
              // 同じだった場合
              ss++;
            }
            else {
              // チェックしてみる
              if ( ss >= 3 ) {
                for ( int yyy=1 ; yyy<=ss ; yyy++ ) {
                  StaticData.battle_drops_ok_color[nn-(yyy*7)] = pp;
                }
              }
              
              // チェック終了し新規
              if ( StaticData.battle_drops[nn] > 0 && StaticData.battle_drops[nn] != 8 ) {
                pp = StaticData.battle_drops[nn];
                ss = 1;
                if ( yy > 0 && StaticData.battle_drops[nn-7] == 8 && yy < 4
                    && ( StaticData.battle_drops[nn+7] == pp || StaticData.battle_drops[nn+7] == 8 )
                    ) {
                  StaticData.battle_drops_ok_color[nn-7] = pp;
                  ss++;
                }
              }
              else {
                // 見つからないので
                if ( StaticData.battle_drops[nn] == 8 ) {
                  // 次を調べてみる
                  pp = 0;
                  ss = 0;
                  for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                    if ( StaticData.battle_drops[(yyy*7)+cc] != 8 ){
                      pp = StaticData.battle_drops[(yyy*7)+cc];
                      break;
                    }
                  }
                  if ( pp > 0 ) {
                    ss=1;
                  }
                  else {
                    // まだ調査中
                    for ( int yyy=yy ; yyy<5 ; yyy++ ) {
                      if ( StaticData.battle_drops[(yyy*7)+cc] == 8 ){
                        pp = StaticData.battle_drops[(yyy*7)+cc];
                        break;
                      }
                    }
                    if ( pp > 0 ){
                      ss=1;
                    }
                  }
                }
                else {
                  pp = 0;
                  ss = 0;
                }
              }
            }
          }
          
          if ( yy == 4 ) {
            // 最後なのでチェックする
            if ( ss >= 3 ) {
              for ( int yyy=0 ; yyy<ss ; yyy++ ) {
                StaticData.battle_drops_ok_color[nn-(yyy*7)] = pp;
              }
            }
            // チェック終了
            pp = 0;
            ss = 0;
          }
        }
      }
    }
  }
  
  
  /* ---------------------------------------------------------------------
   * 色チェックと同時に、プレイヤーが繰り出す攻撃色および
   * コンボ数を算出する
   * --------------------------------------------------------------------- */
  public static void checkAttackColor() {
	  // In drop-swap mode panels are first snapped back to their list cells. Then each living slot
	  // with a combo records its colour in SpSkill.atk_color, and its combo in atk_combo_flan when
	  // its SP skill is 48; other slots get 0. SpSkill.updateColorData runs last.
	  DebugLog.e("checkAttackColor()");
	  
  	if ( GameData.savedata_puzzle_change ) {
  		// 位置変換をして、箇所を変更する
    	for ( int cnt=0 ; cnt<35 ; cnt++ ) {
    		array_panel.get(cnt).setXY(cnt+1);
        int t = array_panel.get(cnt).getXY();
        int ix = (t-1) % 7;
        int iy = (t-1) / 7;
        // Position for 1-based cell t: column (t-1)%7 and row (t-1)/7, at x 11+66*column and y
        // 4+66*(4-row); e.g. cell 9 sits at (77, 202).
        array_panel.get(cnt).setPosition( (ix*66)+11, ((4-iy)*66)+4 );
    	}
  	}
    
    // 攻撃色とコンボ数を設定
  	for ( int i=0 ; i<5 ; i++ ) {
      if ( BattleCardData.checkPlayerLive(i) == true ) {
        if ( StaticData.battle_p_combo[i] > 0 ) {
          SpSkill.atk_color[i] = BattleCardData.getCard_p_color(i);
          if ( SpSkill.sp1_id[i] == 48 && BattleCardData.getCard_p_hp_now(i) > 0 ){
          	SpSkill.atk_combo_flan[i] = StaticData.battle_p_combo[i];
          }
          else {
          	SpSkill.atk_combo_flan[i] = 0;
          }
        }
        else {
          SpSkill.atk_color[i] = 0;
          SpSkill.atk_combo_flan[i] = 0;
        }
      }
      else {
        SpSkill.atk_color[i] = 0;
        SpSkill.atk_combo_flan[i] = 0;
      }
  	}

  	SpSkill.updateColorData();
  }


	/**
	 * Returns 0, a code that addList does not file.
	 */
	@Override
	public int getObjectCode() {
		return 0;
	}

	/**
	 * Clears one colour per call. The first marked colour from 1 to 5 in board order is chosen and
	 * every cell marked with it is emptied, counted and given a clear effect; if none of 1..5 is
	 * marked, a second pass takes the first marked colour of any value. Returns the number of
	 * cells cleared, which dropChain treats as a reason to keep chaining. Sound 29 plays for
	 * colour 6, sound 10 for the others.
	 */
	public static int autoDropComboX(){
		int color = 0;
		int now_combo = 0;

		for(int cnt=0;cnt<35;cnt++){
			if(color==0 && StaticData.battle_drops_ok_color[cnt]>0 && StaticData.battle_drops_ok_color[cnt]<=5){
				color = StaticData.battle_drops_ok_color[cnt];
			}
			if(StaticData.battle_drops_ok_color[cnt]==color && color>0){
				// panelComboCountUp runs with battle_pos_id set to 2, and the state is then set to
				// 3, the state dropChain is called from.
				StaticData.battle_pos_id = 2;
				StaticData.panelComboCountUp(StaticData.battle_drops_ok_color[cnt], StaticData.battle_drops_ok_color[cnt]);
				StaticData.battle_pos_id = 3;
				array_panel.get(cnt).loadImage(0);
				array_panel.get(cnt).setImageId(0);
				array_panel.get(cnt).setUserId(0);
				StaticData.battle_drops_ok_color[cnt] = 0;
				StaticData.battle_drops[cnt] = 0;
				StaticData.battle_drops_id[cnt] = cnt;
				now_combo++;

				// getXY()-1 is the panel's 0-based cell, read before end() is called on it.
				dropEffectDrop(color,array_panel.get(cnt).getXY()-1);
				array_panel.get(cnt).end();
			}
		}

		// nothing cleared with colours 1..5: take the first marked colour of any kind
		if(now_combo==0){
			for(int cnt=0;cnt<35;cnt++){
				if(color==0 && StaticData.battle_drops_ok_color[cnt]>0){
					 color = StaticData.battle_drops_ok_color[cnt];
				}
				if(StaticData.battle_drops_ok_color[cnt]==color && color>0){
					StaticData.battle_pos_id = 2;
					StaticData.panelComboCountUp(StaticData.battle_drops_ok_color[cnt], StaticData.battle_drops_ok_color[cnt]);
					StaticData.battle_pos_id = 3;
					array_panel.get(cnt).loadImage(0);
					array_panel.get(cnt).setImageId(0);
					array_panel.get(cnt).setUserId(0);
					StaticData.battle_drops_ok_color[cnt] = 0;
					StaticData.battle_drops[cnt] = 0;
					StaticData.battle_drops_id[cnt] = cnt;
					now_combo++;

					dropEffectDrop(color,array_panel.get(cnt).getXY()-1);
					array_panel.get(cnt).end();
				}
			}
		}

		if(now_combo>0){
			if(color==6){
				SoundManager.sePlay(29);
			}else{
				SoundManager.sePlay(10);
			}
		}

		return now_combo;
	}

	/**
	 * Decides whether a drag has finished. In drop-swap mode, panels in motion 1 are stopped
	 * first. A drag past the time limit, or one that has started (pzdr_start above 0), finishes by
	 * committing the move with resetArrayDrops(true), unless landings are pending, in which case
	 * next_drop_touch_finish reserves the finish and false is returned. In normal mode a move is
	 * finished once battle_combo is above 0.
	 */
	public static boolean touchEnd() {
		if (GameData.savedata_puzzle_change) {
			for (int cnt = 0; cnt < 35; cnt++) {
				 if (array_panel.get(cnt).getMoveMotionID() == 1) {
					array_panel.get(cnt).setMoveMotionID(0);
				}
			}

			if (GameData.pzdr_touch_now && StaticData.touch_down_time_now >= StaticData.touch_down_time_max){
				if (StaticData.next_drop_touch_wait>0) {
					StaticData.next_drop_touch_finish = true; //予約
					return false;
				}
				StaticData.touch_down_time_now = StaticData.touch_down_time_max;
				resetArrayDrops(true);
				return true;
			}
			else if (GameData.pzdr_start > 0) {
				if (StaticData.next_drop_touch_wait>0) {
					StaticData.next_drop_touch_finish = true; //予約
					return false;
				}

				if (StaticData.touch_down_time_now < StaticData.touch_down_time_max) {
					// touch_down_time_old keeps the unused time, e.g. max 300 with 120 used gives
					// 180; with no time left the previous value is halved.
					StaticData.touch_down_time_old = StaticData.touch_down_time_max - StaticData.touch_down_time_now;
				}
				else {
					StaticData.touch_down_time_old = StaticData.touch_down_time_old / 2;
				}
				StaticData.touch_down_time_now = StaticData.touch_down_time_max;
				resetArrayDrops(true);
				return true;
			}
			return false;
		}
		else{
			return (StaticData.battle_combo>0);
		}
	}

	/**
	 * Commits a drag in drop-swap mode. The dragged panel (index pzdr_start-1) is placed at its
	 * final cell pzdr_now. With drop_reset, battle_drops_id takes each panel's current cell and
	 * the sort below swaps panel contents until list index equals cell index. Images are reloaded,
	 * the drag is cleared, and with drop_reset allDropsInit resyncs battle_drops.
	 */
	public static void resetArrayDrops(boolean drop_reset) {
		if (GameData.savedata_puzzle_change) {

			if (GameData.savedata_puzzle_change) {
				int p_start = GameData.pzdr_start;
				int p_now = GameData.pzdr_now;

				if (p_start > 0 && p_now > 0) {

					int ix = (p_now - 1) % 7;
					int iy = (p_now - 1) / 7;
					array_panel.get(p_start - 1).setPosition(11 + ix * 66, 4 + (4 - iy) * 66);
					array_panel.get(p_start - 1).setMoveMotionID(0);
					array_panel.get(p_start - 1).nextFrame();

					array_panel.get(p_start - 1).setXY(p_now);
				}

				if (drop_reset) {
					for (int cnt = 0; cnt < 35; cnt++) {
						StaticData.battle_drops_id[cnt] = (array_panel.get(cnt).getXY() - 1);
					}
				}

				// bubble sort the panels back into board order
				for (int i = 0; i < 35; i++) {
					// Swaps exchange screen positions, XY cells and, with drop_reset, image and
					// user ids between two panel objects; list entries themselves stay put. E.g.
					// panel 3 at 0-based cell 4 and panel 4 at cell 3 swap, so panel 3 ends at
					// cell 3's position holding cell 3's drop.
					for (int j = 0; j < 35 - i - 1; j++) {
						if (StaticData.battle_drops_id[j] > StaticData.battle_drops_id[j + 1]) {
							int t1 = StaticData.battle_drops_id[j];
							int t2 = StaticData.battle_drops_id[j + 1];
							int t = array_panel.get(j).getXY();
							int ix = (t - 1) % 7;
							int iy = (t - 1) / 7;
							array_panel.get(j + 1).setPosition(11 + ix * 66, 4 + (4 - iy) * 66);

							t = array_panel.get(j + 1).getXY();
							ix = (t - 1) % 7;
							iy = (t - 1) / 7;
							array_panel.get(j).setPosition(11 + ix * 66, 4 + (4 - iy) * 66);

							if (drop_reset) {
								t = array_panel.get(j).getImageId();
								array_panel.get(j).setImageId(array_panel.get(j + 1).getImageId());
								array_panel.get(j + 1).setImageId(t);

								t = array_panel.get(j).getUserId();
								array_panel.get(j).setUserId(array_panel.get(j + 1).getUserId());
								array_panel.get(j + 1).setUserId(t);
							}

							t = array_panel.get(j).getXY();
							array_panel.get(j).setXY(array_panel.get(j + 1).getXY());
							array_panel.get(j + 1).setXY(t);
							StaticData.battle_drops_id[j] = t2;
							StaticData.battle_drops_id[j + 1] = t1;
						}
					}
				}

				for (int cnt = 0; cnt < 35; cnt++) {
					array_panel.get(cnt).loadImage(array_panel.get(cnt).getImageId());
				}

				GameData.pzdr_start = 0;
				GameData.pzdr_now = 0;
			}

			if (drop_reset)allDropsInit();
		}
	}

	/**
	 * In drop-swap mode, makes list index the source of truth: battle_drops and user ids take each
	 * panel's image id, battle_drops_id becomes the identity, XY becomes index+1 and each panel is
	 * snapped to its cell.
	 */
	public static void allDropsInit() {
		if (GameData.savedata_puzzle_change) {
			for (int cnt = 0; cnt < 35; cnt++) {
				StaticData.battle_drops[cnt] = array_panel.get(cnt).getImageId();
				array_panel.get(cnt).setUserId(array_panel.get(cnt).getImageId());
				if (StaticData.battle_drops_id[cnt] != cnt) StaticData.battle_drops_id[cnt] = cnt;
				array_panel.get(cnt).setXY(cnt + 1);

				int t = array_panel.get(cnt).getXY();
				int ix = (t - 1) % 7;
				int iy = (t - 1) / 7;
				array_panel.get(cnt).setPosition(11 + ix * 66, 4 + (4 - iy) * 66);

			}
		}
	}

	/**
	 * Starts the fall animation without changing panel contents. Gravity is simulated per column
	 * on a copy of battle_drops held in battle_drops_id, scanning upward from row 4, the bottom.
	 * Each moving panel records its 1-based destination in battle_drops_ok_color, then gets a move
	 * to that cell at speed 11 with motion 2, which draw counts as a landing. Both arrays are
	 * reset afterwards; returns the number of moves.
	 */
	public static int checkDropDownOnly() {
		if (GameData.savedata_puzzle_change) {
			int tmpXY;
			int max_move = 0;
			int cnt;
			for (cnt = 0; cnt < 35; cnt++) {
				StaticData.battle_drops_id[cnt] = StaticData.battle_drops[cnt];
				StaticData.battle_drops_ok_color[cnt] = 0;
			}

			for (int cc = 0; cc < 7; cc++) {

				int target = 0;
				boolean change = false;
				for (int yy=4;yy>=0;yy--){
					int nn = cc+(yy*7);
					if(!change){
						if(StaticData.battle_drops_id[nn]==0){
							change = true;
							target = nn;
						}
					}else{ //change
						if(StaticData.battle_drops_id[nn]>0){
							StaticData.battle_drops_ok_color[nn] = target+1;
							change = false;
							// Setting yy to 4 makes the loop resume at row 3, above the cell just
							// filled. Everything below the target was already filled, so a moved
							// panel does not move twice. E.g. a column of 3, 0, 2, 0, 0 from row 0
							// down moves the 2 to row 4 and the 3 to row 3.
							yy=4;
							max_move++;
							tmpXY = StaticData.battle_drops_id[target];
							StaticData.battle_drops_id[target] = StaticData.battle_drops_id[nn];
							StaticData.battle_drops_id[nn] = tmpXY;
						}
					}
				}
			}

			for (cnt = 0; cnt < 35; cnt++) {
				StaticData.battle_drops_id[cnt] = cnt;

				if(StaticData.battle_drops_ok_color[cnt] > 0){
					tmpXY = StaticData.battle_drops_ok_color[cnt];
					int ix = (tmpXY-1) % 7;
					int iy = (tmpXY-1) / 7;
					array_panel.get(cnt).setMoveTo(11+ix*66,4+(4-iy)*66, 11);
					array_panel.get(cnt).setMoveMotionID(2);
				}
				StaticData.battle_drops_ok_color[cnt] = 0; //使いまわし
			}
			return max_move;
		}
		return 0;
	}

	/**
	 * Commits the fall after its animation: panels first take the colours in battle_drops, then
	 * each column of battle_drops is compacted downward while the matching panels swap XY cells
	 * and battle_drops_id entries swap in step. resetArrayDrops(false) then sorts by
	 * battle_drops_id, exchanging positions and XY but not images. Empty entries end up at the top
	 * of each column for fillDrops.
	 */
	public static int checkDropDown() {
		if (GameData.savedata_puzzle_change) {
			int tmpXY;
			int max_move = 0;
			for (int cnt = 0; cnt < 35; cnt++) {
				 if (StaticData.battle_drops[cnt] > 0) {
					array_panel.get(cnt).loadImage(StaticData.battle_drops[cnt]);
					array_panel.get(cnt).setImageId(StaticData.battle_drops[cnt]);
					array_panel.get(cnt).setUserId(StaticData.battle_drops[cnt]);
				}
				StaticData.battle_drops_id[cnt] = cnt;
			}

			for (int cc = 0; cc < 7; cc++) {

				int target = 0;
				boolean change = false;
				int target_yy = 0;
				for (int yy = 4; yy >= 0; yy--) {
					int nn = cc + (yy * 7);
					if (!change) {
						if (StaticData.battle_drops[nn] == 0) {
							change = true;
							target = nn;
							target_yy = yy;
						}
					} else { //change
						if (StaticData.battle_drops[nn] > 0) {
							int t1 = nn;
							int t2 = target;
							tmpXY = StaticData.battle_drops[target];
							StaticData.battle_drops[target] = StaticData.battle_drops[nn];
							StaticData.battle_drops[nn] = tmpXY;

							tmpXY = array_panel.get(t1).getXY();
							array_panel.get(t1).setXY(array_panel.get(t2).getXY());
							array_panel.get(t2).setXY(tmpXY);

							change = false;
							// Setting yy to target_yy makes the loop resume one row above the
							// target just filled.
							yy = target_yy;
							max_move++;

							tmpXY = StaticData.battle_drops_id[t1];
							StaticData.battle_drops_id[t1] = StaticData.battle_drops_id[t2];
							StaticData.battle_drops_id[t2] = tmpXY;
						}
					}
				}
			}

			GameData.pzdr_start = 0;
			GameData.pzdr_now = 0;
			resetArrayDrops(false);

			return max_move;
		}
		return 0;
	}

	/**
	 * Returns true when count_player_total_p exceeds 500 per stage reached, from stage 2 on; e.g.
	 * at stage 3 the limit is 1500. A true result is also logged.
	 */
	public static boolean killCheckForTurn() {
		boolean kill = false;

		if (StaticData.count_player_total_p > StaticData.stage_now * 500 && StaticData.stage_now > 1) {
			kill = true;
			DebugLog.e("*** kill user : bad p");
		}

		return kill;
	}

	/**
	 * When kill is true, sets StaticData.kill_user_flag and stores a fixed integer under a
	 * DataManager key.
	 */
	public static void killCheatAccountNow(boolean kill) {
		if(kill) {
			StaticData.kill_user_flag = true;
			DataManager.setInt("cqo_version_code_max", 2720000);
		}
	}

	/**
	 * Both position getters return the constant 1.0f.
	 */
	public static float getPlayerX(){
		return 1.0f;
	}

	public static float getPlayerY(){
		return 1.0f;
	}

	

	
}
