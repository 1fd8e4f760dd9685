package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

// Static game state and helpers for battle flow, stage setup, event boss construction,
// gacha event selection and screen geometry.
public class StaticData {

	public static int battle_pos_id = 0;

	public static int battle_end = 0;

	public static int[] stage_boss_id = new int[5];

	public static String save_sp_stage_text = "";

	public static int save_sp_stage_lv = 0;

	// StaticData.init時にリセットされない
	public static int save_gevent_boss_id = 0;
	// 今ボスとして戦っているBossCharaID（5人）
	public static int save_sp_boss_id_all[] = new int[5];

	/**
	 * ガチャ演出のイベントID
	 */
	public static int now_gatya_event_id = 0;

	public static String resetGuildEventVS(String text_code, int mem) {
		String date_json_text = "";
		date_json_text += "<TRYBITSOFT["+text_code+"]>";
		save_sp_stage_lv = 100;
		save_sp_stage_text = "";
		// mem must index a guild member with at least five g_card entries. Card 0's id becomes the
		// event boss id, and it feeds both the skill choice and the ten-entry reward list below.
		GameData.savedata_guild_event_boss_id = GameData.guild_member[mem].g_card[0].card_id;
		save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
		save_sp_boss_id_all[0] = GameData.guild_member[mem].g_card[0].card_id;
		save_sp_boss_id_all[1] = GameData.guild_member[mem].g_card[1].card_id;
		save_sp_boss_id_all[2] = GameData.guild_member[mem].g_card[2].card_id;
		save_sp_boss_id_all[3] = GameData.guild_member[mem].g_card[3].card_id;
		save_sp_boss_id_all[4] = GameData.guild_member[mem].g_card[4].card_id;
		// The BOSS tags list the five cards in g_card order, and later tags rely on that same
		// order.
		date_json_text += "<BOSS:ID:"+save_sp_boss_id_all[0]+","+save_sp_boss_id_all[1]+","+save_sp_boss_id_all[2]+","+save_sp_boss_id_all[3]+","+save_sp_boss_id_all[4]+">";
		int bc1 = RandomManager.get(5) + 1;
		int bc2 = RandomManager.get(5) + 1;
		int bc3 = RandomManager.get(5) + 1;
		int bc4 = RandomManager.get(5) + 1;
		int bc5 = RandomManager.get(5) + 1;
		date_json_text += "<BOSS:COLOR:"+bc1+","+bc2+","+bc3+","+bc4+","+bc5+">";
		date_json_text += "<BOSS:S:ATK:"+
				GameData.guild_member[mem].g_card[0].status_atk+","+
				GameData.guild_member[mem].g_card[1].status_atk+","+
				GameData.guild_member[mem].g_card[2].status_atk+","+
				GameData.guild_member[mem].g_card[3].status_atk+","+
				GameData.guild_member[mem].g_card[4].status_atk+">";
		date_json_text += "<BOSS:S:DEF:"+
				GameData.guild_member[mem].g_card[0].status_def+","+
				GameData.guild_member[mem].g_card[1].status_def+","+
				GameData.guild_member[mem].g_card[2].status_def+","+
				GameData.guild_member[mem].g_card[3].status_def+","+
				GameData.guild_member[mem].g_card[4].status_def+">";
		date_json_text += "<BOSS:S:INT:"+
				GameData.guild_member[mem].g_card[0].status_int+","+
				GameData.guild_member[mem].g_card[1].status_int+","+
				GameData.guild_member[mem].g_card[2].status_int+","+
				GameData.guild_member[mem].g_card[3].status_int+","+
				GameData.guild_member[mem].g_card[4].status_int+">";
		date_json_text += "<BOSS:S:HP:"+
				GameData.guild_member[mem].g_card[0].status_hp_max+","+
				GameData.guild_member[mem].g_card[1].status_hp_max+","+
				GameData.guild_member[mem].g_card[2].status_hp_max+","+
				GameData.guild_member[mem].g_card[3].status_hp_max+","+
				GameData.guild_member[mem].g_card[4].status_hp_max+">";
		// stage_boss_id receives the same five ids as save_sp_boss_id_all.
		for (int nn=0; nn<5; nn++) {
			stage_boss_id[nn] = save_sp_boss_id_all[nn];
		}
		// ボスのBGMを指定
		int boss_bgm_id = 16;
		date_json_text += "<BOSS:BGM:"+boss_bgm_id+">";
		// ステージを1個のみとする
		int stage_max = 1;
		date_json_text += "<STAGE:MAX:"+stage_max+">";
		// 背景画像を上とあわせる
		date_json_text += "<STAGE:BG:"+text_code+".sec>";
		// ---------------------------------------------------------------------------------------
		// スクロールスピード
		// ---------------------------------------------------------------------------------------
		int add_speed = 3;
		date_json_text += "<STAGE:SPEED:"+add_speed+">";
		int boss_move_speed = 1;
		date_json_text += "<STAGE:MINLV:"+boss_move_speed+">";
		// MINLV and MAXLV are both given the same value.
		date_json_text += "<STAGE:MAXLV:"+boss_move_speed+">";
		if (DataManager.getInt("ev_vs_power")==1) {
			// パワー高い
			date_json_text += "<STAGE:AILV:4>";
			date_json_text += "<STAGE:AILV:BOSS:4>";
		} else {
			// 通常パワー
			date_json_text += "<STAGE:AILV:5>";
			date_json_text += "<STAGE:AILV:BOSS:5>";
		}
		int exp_rate = 0;
		date_json_text += "<STAGE:EXP:"+exp_rate+">";
		// ---------------------------------------------------------------------------------------
		// 死んだあとのリトライが何回出来るか
		// ---------------------------------------------------------------------------------------
		int retry_max = 0;
		date_json_text += "<STAGE:RETRY:"+retry_max+">";
		int card_ba;
		card_ba = 100;
		int card_bd;
		card_bd = 100;
		int card_bi;
		card_bi = 100;
		int card_bh;
		card_bh = 100;
		date_json_text += "<E1:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E1:ID:1,0>";
		date_json_text += "<E2:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E2:ID:1,0>";
		date_json_text += "<E3:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		date_json_text += "<E3:ID:1>";
		date_json_text += "<BOSS:LVUP:"+card_ba+"/"+card_bd+"/"+card_bi+"/"+card_bh+">";
		// イベントボスのステータス
		int ev_atk = DatabaseCard.status_atk * GameData.savedata_guild_rank + 100;
		int ev_def = DatabaseCard.status_def + 100;
		int ev_int = DatabaseCard.status_int * 2 + 100;
		DebugLog.e("* Event Boss Status -> atk:"+ev_atk+",def:"+ev_def+",int:"+ev_int);
		date_json_text += "<BOSS:STAT:"+GameData.savedata_guild_event_boss_hp_max+"/"
			+ev_atk+"/"+ev_def+"/"+ev_int+">";

		date_json_text += "<BOSS:PNG:NULL>";
		date_json_text += "<BOSS:SKILL:199>";
		// 特定のボスだけランダムスキルを変える
		if (save_gevent_boss_id==299 ||
				save_gevent_boss_id==212 ||
				save_gevent_boss_id==267) {
			date_json_text += "<BOSS:SKILL:RANDOM:103>";

		} else {
			date_json_text += "<BOSS:SKILL:RANDOM:199>";
		}
		date_json_text += "<BOSS:SKILL:DANGER:199>";
		date_json_text += "<GET:CARD:RANDOM:100>";
		date_json_text += "<GET:CARD:ID:"+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+","+save_gevent_boss_id+">";

		date_json_text += "<AUTO:BG:LOOP:1>";

		date_json_text += "<BOSS:UP:DEF:2>";

		return date_json_text;
	}

	/**
	 * 用途：位置(x,y)から(toX,toY)への角度（度）
	 * @param x
	 * @param y
	 * @param toX
	 * @param toY
	 * @return
	 */
	public static float getAngleToPossition(float x, float y, float toX, float toY) {
		float angleRadian = 0F;
		// In screen coordinates y grows downward, so a target above the origin gives 90 and one
		// below gives 270. The same point on both axes also lands here and returns 90.
		if (toX ==x) {
			if (toY>y) {
				angleRadian = (float)(Math.PI/2*3);
			} else {
				angleRadian = (float)(Math.PI/2);
			}
		} else if (toY==y) {
			if (toX>x) {
				angleRadian = 0F;
			} else {
				angleRadian = (float)(Math.PI);
			}
		} else if (toX>x && toY<y) {
			// The abs() calls make each quadrant branch add or subtract a positive atan from its
			// base angle, 0, PI, PI or 2PI.
			angleRadian = (float) Math.atan(Math.abs((y - toY) / (toX - x)));
		} else if (toX<x && toY<y) {
			angleRadian = (float) (Math.PI - Math.atan(Math.abs((y - toY) / (toX - x))));
		} else if (toX<x && toY>y) {
			angleRadian = (float) (Math.PI + Math.atan(Math.abs((y - toY) / (toX - x))));
		} else {
			angleRadian = (float) (Math.PI*2 - Math.atan(Math.abs((y - toY) / (toX - x))));
		}
		// The result is in degrees in the range 0 to 360, counterclockwise on screen. For example,
		// (0,0) to (1,-1) gives 45 and (0,0) to (1,1) gives 315.
		return (float)(angleRadian * 180 / Math.PI);
	}

	/**
	 * ガチャ演出のイベントID決定用
	 */
	public static int resetGatyaEventID() {
		// When this roll is 0, the event id is drawn from a wide random range. Otherwise it is
		// picked from a fixed list.
		int game_end_chance = RandomManager.get(3);
		if (game_end_chance==0) {
			now_gatya_event_id = RandomManager.get(240) + 11;
		} else {
			int gr = RandomManager.get(7);
			if (gr==1) {
				int get_check = RandomManager.get(3);
				if (get_check==1) {
					now_gatya_event_id = 293;
				} else {
					now_gatya_event_id = 294;
				}
			} else if (gr==2) {
				now_gatya_event_id = 262;
			} else if (gr==3) {
				now_gatya_event_id = 265;
			} else if (gr==4) {
				now_gatya_event_id = 263;
			} else if (gr==5) {
				now_gatya_event_id = 220;
			} else {
				// A gr of 0 or 6 falls through to this second roll. Here any value other than 1, 2
				// or 3 gives 305.
				gr = RandomManager.get(4);
				if (gr==1) {
					now_gatya_event_id = 301;
				} else if (gr==2) {
					now_gatya_event_id = 303;
				} else if (gr==3) {
					now_gatya_event_id = 304;
				} else {
					now_gatya_event_id = 305;
				}
			}
		}
		// This guard makes any id outside 0 to 366 fall back to 1. All of the fixed ids above are
		// inside that range.
		if (now_gatya_event_id<0 || now_gatya_event_id>366) {
			now_gatya_event_id = 1;
		}
		return now_gatya_event_id;
	}

	public static int searchNo = 0;
	public static int bg_scroll = 0;
	public static int BG_ZERO_LINE = 338;
	public static int player_now_power = 0;
	public static int player_max_power = 1000;
	/**
	 * 1ステージの中で、何回倒されたか
	 */
	public static int player_miss = 0;
	/**
	 * 直前のプレイヤーxy座標
	 */
	public static float player_old_x = 0;
	public static float player_old_y = 0;
	/**
	 * 背景画像のID
	 */
	public static int bg_image_now = 0;
	/**
	 * 直前の背景画像のID
	 */
	public static int bg_image_old = 0;
	public static int player_graze = 0;
	public static boolean draw_talk_left = false;
	public static boolean draw_talk_right = false;

	// ---------------------------------------------------------------------
	// 用途：プレイヤー関連の状態をリセットする
	// ---------------------------------------------------------------------
	public static void resetStaticData() {
		player_now_power = 0;
		player_max_power = 1000;
		player_miss = 0;
		player_old_x = 0;
		player_old_y = 0;
		bg_image_now = 0;
		bg_image_old = 0;
		player_graze = 0;
		draw_talk_left = false;
		draw_talk_right = false;
	}

	public static boolean game_over = false;

	public static boolean time_stop = false;

	/**
	 * 初期化
	 */
	public static void init() {
		DebugLog.i();
		// This runs before the player fields are reset. It also reseeds RandomManager.
		retryReset();
		// Unlike resetStaticData, init also resets searchNo and bg_scroll.
		searchNo = -1;
		player_now_power = 0;
		player_max_power = 1000;
		player_miss = 0;
		player_old_x = 0;
		player_old_y = 0;
		player_graze = 0;
		bg_image_now = 0;
		bg_image_old = 0;
		bg_scroll = 8;
		bg_scroll = bg_scroll - 168;
		// With these constants this works out to 8 - 168 = -160, which is below 338, so bg_scroll
		// always ends at 352. Only one 512 is added.
		if (bg_scroll< BG_ZERO_LINE) {
			bg_scroll = bg_scroll + 512;
		}
		DebugLog.e("StaticData [RESET]");
	}

	/**
	 * リトライでリセットされるデータ
	 */
	public static void retryReset() {
		battle_pos_id = 0;
		battle_end = 0;
		RandomManager.setSeed();
		game_over = false;
		time_stop = false;
	}

	/**
	 * 用途：2000を渡し、1100を返すなど
	 * @param id
	 * @return
	 */
	public static int checkSkillId1000(int id) {
		// Only one 900 is subtracted: 2000 gives 1100, 1000 gives 100 and 3000 gives 2100.
		if (id>=1000) {
			return id - 900;
		} else {
			return id;
		}
	}

	/**
	 * 特定のカードについて、現在のカードIDを確認する
	 * @param id
	 * @return
	 */
	public static boolean checkCardIsGetBefore(int id) {
		// Only these six ids reach checkNowCardId. Every other id returns false.
		return id==300? StaticData.checkNowCardId(id)
			 :id==333? StaticData.checkNowCardId(id)
			 :id==357? StaticData.checkNowCardId(id)
			 :id==362? StaticData.checkNowCardId(id)
			 :id==363? StaticData.checkNowCardId(id)
			 :id==366? StaticData.checkNowCardId(id)
			 :false;
	}

	/**
	 * ギルドで入手出来るカード
	 * @param id
	 * @return
	 */
	public static boolean checkCardGetByGuild(int id) {
		boolean flag = false;
		// This is true for every id up to 345, including zero and negative ids, and also for 354.
		if (id<=345) {
			flag = true;
		} else {
			if (id==354) {
				flag = true;
			}
		}
		return flag;
	}

	public static int getTebureX(boolean is_player) {
		int result = 0;
		if (GameData.savedata_random_shot==false) {
			result = 0;
		} else {
			// The value is scaled by 6 for the player and by 12 otherwise. It is 0 whenever
			// savedata_random_shot is off.
			int ten = RandomManager.get(21) - 10;
			if (is_player) {
				result = ten * 6;
			} else {
				result = ten * 12;
			}
		}
		return result;
	}

	public static int getTebureY(boolean is_player) {
		int result = 0;
		if (GameData.savedata_random_shot==false) {
			result = 0;
		} else {
			if (is_player) {
				// This is a fixed offset with no randomness, positive for the player and negative
				// otherwise.
				result = 96;
			} else {
				result = -96;
			}
		}
		return result;
	}

	public static boolean insideRect(int px, int py, int min_x, int min_y, int w, int h) {
		boolean result = false;
		// The edges are excluded, and a w or h of 0 or less always gives false.
		if (min_x<px && px<min_x+w && min_y<py && py<min_y+h) {
			result = true;
		}
		return result;
	}

	public static boolean insideRectRaw(int px, int py, int x1, int y1, int x2, int y2) {
		// If x2 <= x1 or y2 <= y1, the width or height is not positive, so the result is false.
		return insideRect(px, py, x1, y1, x2-x1, y2-y1);
	}
}
