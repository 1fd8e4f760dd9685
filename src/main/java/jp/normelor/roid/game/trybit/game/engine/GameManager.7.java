package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GameManager implements ObjectCode {

	@Override
	public int getObjectCode() {
		return 0;
	}

	/**
	 * Must hold at least 35 panels before any method here runs; indices 0..34 are used unchecked,
	 * and panel i stands for cell i+1 after allDropsInit.
	 */
	public static ArrayList<ObjectInterface> array_panel;

	/**
	 * Clears every cell marked with the first colour 1..5 found. Returns cleared cells, not
	 * groups, or 0 when nothing is marked.
	 */
	public static int autoDropComboX(){
		int color = 0;
		int now_combo = 0;

		for(int cnt=0;cnt<35;cnt++){
			if(color==0 && StaticData.battle_drops_ok_color[cnt]>0 && StaticData.battle_drops_ok_color[cnt]<=5){
				color = StaticData.battle_drops_ok_color[cnt];
			}
			if(StaticData.battle_drops_ok_color[cnt]==color && color>0){
				// panelComboCountUp runs while battle_pos_id is 2.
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

		// Colour 6 can only come from the second pass.
		if(now_combo>0){
			if(color==6){
				SoundManager.sePlay(29);
			}else{
				SoundManager.sePlay(10);
			}
		}

		return now_combo;
	}

	public static boolean touchEnd() {
		if (GameData.savedata_puzzle_change) {
			for (int cnt = 0; cnt < 35; cnt++) {
				 if (array_panel.get(cnt).getMoveMotionID() == 1) {
					array_panel.get(cnt).setMoveMotionID(0);
				}
			}

			if (GameData.pzdr_touch_now && StaticData.touch_down_time_now >= StaticData.touch_down_time_max){
				// While the wait is running, the finish is only recorded and false is returned.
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

				// Released early keeps the unused time: max 300, now 120 gives 180. An expired
				// timer halves the previous value, 180 to 90.
				if (StaticData.touch_down_time_now < StaticData.touch_down_time_max) {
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
			// Without puzzle change, a move is finished only once a combo was scored.
			return (StaticData.battle_combo>0);
		}
	}

	public static void resetArrayDrops(boolean drop_reset) {
		if (GameData.savedata_puzzle_change) {

			if (GameData.savedata_puzzle_change) {
				int p_start = GameData.pzdr_start;
				int p_now = GameData.pzdr_now;

				if (p_start > 0 && p_now > 0) {

					// The board is 7 wide and 5 high, cells numbered from 1. Cell 9 gives ix 1, iy
					// 1, position (77, 202). Row 0 gets the largest y.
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
					// List entries never move; neighbours swap position, XY and, with drop_reset,
					// their ids. Distinct values in battle_drops_id give one panel per cell.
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

				// Cleared so a later call does not place the dragged panel again.
				GameData.pzdr_start = 0;
				GameData.pzdr_now = 0;
			}

			if (drop_reset)allDropsInit();
		}
	}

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
	 * Only plans the animation; battle_drops is not changed. battle_drops_ok_color briefly holds
	 * each moving panel's 1-based destination. Returns the number of moves.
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
				// From row 4 down, the first empty cell becomes the target and the next filled
				// cell below moves into it. Each drop moves at most once because the target is
				// always the highest empty cell.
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
	 * Moves filled cells toward row 4 in each column, then resetArrayDrops(false) sorts the panels
	 * back into cell order. Returns the number of swaps.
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
							// The loop's yy-- resumes the scan just below the cell that was
							// filled.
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

	public static boolean killCheckForTurn() {
		boolean kill = false;

		// Stage 1 or lower never triggers; at stage 3 the limit is 1500.
		if (StaticData.count_player_total_p > StaticData.stage_now * 500 && StaticData.stage_now > 1) {
			kill = true;
			DebugLog.e("*** kill user : bad p");
		}

		return kill;
	}

	public static void killCheatAccountNow(boolean kill) {
		if(kill) {
			StaticData.kill_user_flag = true;
			DataManager.setInt("cqo_version_code_max", 2720000);
		}
	}

	public static float getPlayerX(){
		return 1.0f;
	}

	public static float getPlayerY(){
		return 1.0f;
	}

}
