/*
 * Hosts the game's OpenGL view as a full-screen activity and turns touch and key input into calls
 * on the game engine, while also handling how a quest ends. Touches pass through
 * MultiTouchManager. They are clamped and flipped into a 480×800 space kept in StaticData, then
 * sent to GameManager as down, move and up. A release after the battle has a result runs
 * gameEndClose, which opens a custom dialog; every dialog button routes back through
 * dialogButtonResult, keyed by a string resource id. Quest state is written to DataManager between
 * setRegStart and setRegEnd, either from live battle data when the player saves and quits or from
 * a comma-separated auto-save string when the activity pauses. onPause ends by calling finish, so
 * the activity does not outlive a pause.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.GameManager;
import jp.normelor.roid.game.trybit.game.engine.GameSubMethod;
import jp.normelor.roid.game.trybit.game.opengl.GlMainView;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.MultiTouchManager;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.TextImageManager;

// ［ GLビュー ］
public class GlMainActivity extends FragmentActivity {
	/**
	 * The GL surface built in onCreate and set as the content view; it stays null until then.
	 */
	private GlMainView glView;
	// マルチタッチ管理
	private MultiTouchManager mtm;

	/**
	 * The touch tracker is created at construction, so it exists before any event reaches
	 * onTouchEvent; the view waits for onCreate.
	 */
	public GlMainActivity() {
		super();

		// mtm init
		glView = null;
		mtm = new MultiTouchManager();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// データ初期化
		DataManager.use(getApplicationContext(), 0);

		// 大半のstaticを初期化
		StaticData.resetStaticData();

		// Makes the hardware volume keys adjust the music stream while this activity is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// onCreate内でスクリーンON状態をセットする
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// ステータスバーを消す
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// タイトル消す
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// requestWindowFeature above must run before any content is set, which is why the view is
		// created and attached only after the window setup.
		glView = new GlMainView(this);
		// setContentViewの引数に渡して独自のビューを表示させる
		setContentView(glView);

		// bgm連続再生false
		StaticData.bgm_continue = false;

		// GC
		System.gc();
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.e("[ * GL ACTIVITY PAUSE * ]"); 

		// Marks loaded objects as stale and stops the music, since this pause always ends with
		// finish below.
		StaticData.object_loaded = false;
		// bgm連続再生false
		StaticData.bgm_continue = false;
		SoundManager.deleteBgm();

		// The auto-save string is replayed only outside test play (battle_pos_id 5) and only when
		// it holds more than one character; otherwise the stored clear count may be reset instead.
		if (StaticData.battle_pos_id != 5
				&& StaticData.battle_auto_savedata.length() > 1) {

			DebugLog.d("** auto save enable **");

			// The string is split on commas and cleared at once. Fields are then read by position
			// through the cursor now, so their order is the format. There is no length check, so a
			// string with fewer fields than read below makes sp[now] throw.
			String[] sp = StaticData.battle_auto_savedata.split(",");
			StaticData.battle_auto_savedata = "";

			if (sp != null) {
				int now = 0;
				// [START]
				if ("[START]".equals(sp[now])) {
					now++;

					// データ初期化
					DataManager.use(getApplicationContext(), 0);
					// Every write from here to setRegEnd belongs to one batch; save_data_quest set
					// to true marks a saved quest as present.
					DataManager.setRegStart();
					DataManager.setReg("save_data_quest", true);

					// Each of the five player slots uses 19 consecutive fields, stored under the
					// same keys the manual save in dialogButtonResult writes. After the marker and
					// five slots, now is 1 + 5×19 = 96.
					for (int i = 0; i < 5; i++) {
						// A value other than "true" or "false" is only logged: its key stays
						// unwritten, but the cursor still advances so later fields stay aligned.
						if ("true".equals(sp[now])) {
							DataManager.setReg("save_data_quest_skill_used_"
									+ String.valueOf(i), true);
						} else if ("false".equals(sp[now])) {
							DataManager.setReg("save_data_quest_skill_used_"
									+ String.valueOf(i), false);
						} else {
							// ERROR
							DebugLog.v("** auto save(" + now
									+ ") : ERROR VALUE -> " + sp[now]);
						}
						now++;
						DataManager
								.setReg("save_data_quest_id_" + String.valueOf(i),
										StaticData.getStrToInt(sp[now]));
						now++;

						// 0防止
						if (BattleCardData.getCard_p_hp_now(i) > 0) {
							DataManager.setReg(
									"save_data_quest_hp_" + String.valueOf(i),
									StaticData.getStrToInt(sp[now]));
						} else {
							DataManager.setReg(
									"save_data_quest_hp_" + String.valueOf(i), 0);
						}
						now++;

						DataManager
								.setReg("save_data_quest_sp_" + String.valueOf(i),
										StaticData.getStrToInt(sp[now]));
						now++;

						DataManager
								.setReg("save_data_quest_en_id_"
										+ String.valueOf(i), StaticData
										.getStrToInt(sp[now]));
						now++;
						DataManager
								.setReg("save_data_quest_en_lv_"
										+ String.valueOf(i), StaticData
										.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_quest_en_seed_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_quest_en_index_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;

						DataManager.setReg(
								"save_data_quest_sukima_id_all_"
										+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_hp_now_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_sp_now_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_stat_id_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_stat_id_time_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_stat_sp_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questen_stat_sp_time_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questp_stat_id_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questp_stat_id_time_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questp_stat_sp_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;
						DataManager.setReg("save_data_questp_stat_sp_time_"
								+ String.valueOf(i),
								StaticData.getStrToInt(sp[now]));
						now++;

					}
					// The quest-wide fields start at index 96. The boss name, file name and file
					// path are stored as strings without integer conversion.
					DataManager
							.setReg("save_data_quest_sukima_id",
									StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_sukima_lv",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_sukima_skill",
							StaticData.getStrToInt(sp[now]));
					now++;

					DataManager.setReg("save_data_quest_sukima_drop_card",
							StaticData.getStrToInt(sp[now]));
					now++;

					DataManager.setReg("save_data_quest_boss_escape",
							StaticData.getStrToInt(sp[now]));
					now++;

					DataManager.setReg("save_data_quest_stage_now",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_stage_max",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_boss_hp",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_boss_name", sp[now]);
					now++;
					DataManager.setReg("save_data_quest_file_name", sp[now]);
					now++;
					DataManager.setReg("save_data_quest_file_path", sp[now]);
					now++;
					DataManager.setReg("save_data_quest_retry",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_sc1",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_sc2",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_sc3",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_scp",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_st_lv",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_ex_battle_now",
							StaticData.getStrToInt(sp[now]));
					now++;
					DataManager.setReg("save_data_quest_final_drop_card",
							StaticData.getStrToInt(sp[now]));
					now++;
					// These two keys are written only by this path; the manual save writes deckc
					// and my_turn instead.
					DataManager.setReg("ur_q_last_n", String.valueOf(sp[now]));
					now++;
					DataManager.setReg("ur_q_last_k", String.valueOf(sp[now]));
					now++;
					// Commits the batch. Here now is 96 + 21 = 117, the number of fields the
					// string must hold, marker included.
					DataManager.setRegEnd();

					DebugLog.d("** auto save(" + now + ") : SAVE OK");
				} else {
					// auto save data nothing or failed
					DebugLog.e("** auto save(" + now + ") : DATA ERROR !");
				}
			} else {
				DebugLog.e("** auto save ERROR : split is NULL!");
			}

			DebugLog.d("** auto save end **");
		} else {
			// With no auto-save, a quest left without a clear or a save resets the stored clear
			// count for the last quest key to zero, provided counting is enabled.
			if (GameData.clear_count_ok && !GameData.now_quest_clear_or_save) {

				GameData.savedata_cnt_quest_clear = 0;
				// 回数のセーブ
				DataManager.setInt("nowcnt" + GameData.savedata_last_quest_key,
						GameData.savedata_cnt_quest_clear);
			}
			DebugLog.d("** auto save disable **");
		}

		// Cleared on both branches so that a later pause does not replay the same string.
		StaticData.battle_auto_savedata = "";
		// GC
		System.gc();

		// finish runs on every pause, so the activity does not survive being paused.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Clears the press clock so that a press held across the pause is not treated as still
		// continuing.
		StaticData.touch_down_now = false;
		StaticData.touch_down_time = 0;

		// When the shared sound object is null, the data store is reopened first because the sound
		// options are read from it; then the effect buffers are rebuilt and the options o_02, o_01
		// and o_03 are applied.
		if (SoundManager.sound == null) {

			// データ初期化
			DataManager.use(getApplicationContext(), 0);

			SoundManager.deleteSoundBuffer();
			SoundManager.gameSeAutoLoad(this);
			SoundManager.soundOption(DataManager.getBoolean("o_02"),
					DataManager.getBoolean("o_01"), DataManager.getInt("o_03"));
			// GC
			System.gc();
			DebugLog.e("[ * GL ACTIVITY RESUME SOUND RELOAD * ]"); 
		}
		DebugLog.e("[ * GL ACTIVITY RESUME * ]");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the text image resources when the activity is destroyed.
		TextImageManager.end();
		DebugLog.e("[ * GL ACTIVITY FINISH * ]"); 
	}

	// tap key hard button
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;

		// Back never reaches the default handler. A confirm dialog is chosen by quest kind: event
		// battles or now_sukima_id 99 warn that saving is impossible, battle_pos_id 1 or 2 offers
		// save and quit, 5 quits at once with no sound, and any other value offers quitting
		// without a save.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// if event battle
			if (StaticData.guild_event_battle
					|| StaticData.now_sukima_id == 99) {

				openSelectDialogRed("終了確認", "このクエストではセーブができませんが、終了してもよろしいですか？",
						R.string.dialog_back_event, "終了する", "キャンセル");
			} else {
				if (StaticData.battle_pos_id == 2
						|| StaticData.battle_pos_id == 1) {

					openSelectDialogGreen("終了確認", "セーブしてからクエストを終了しますか？",
							R.string.dialog_title_save_game, "セーブして終了",
							"キャンセル");
				} else {
					// if stage file test play
					if (StaticData.battle_pos_id == 5) {
						endThisActivity(0);
					} else {
						openSelectDialogRed("終了確認", "セーブしないでクエストを終了しますか？",
								R.string.dialog_back_title, "終了する", "キャンセル");
					}
				}
			}
			// Returning false reports the key as unhandled, but super is skipped, so the default
			// back action does not run.
			ret = false;
		} else {
			// In debug mode Menu toggles the drawing pause; outside debug mode it always clears
			// the pause.
			if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
				if (StaticData.debug_mode) {

					// デバッグ時は一時停止を切り替える
					if (!StaticData.battle_draw_stop) {
						StaticData.battle_draw_stop = true;
					} else {
						StaticData.battle_draw_stop = false;
					}
				} else {
					StaticData.battle_draw_stop = false;
				}
			}
			ret = super.onKeyDown(keyCode, event);
		}

		return ret;
	}

	// dispatch key event
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	// onTouchEvent
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// マルチタッチ処理
		boolean mtmr = mtm.onTouchEvent(event);
		// The manager's state decides which of the two tracked slots get forwarded. Slot 0 is
		// pressed whenever any touch is down. Slot 1 is pressed only when a second finger shows
		// up, through final_down with special_check or a nonzero id in slot 1, and it is released
		// otherwise. The last two branches act the same.
		if (mtm.now_touch_down[0]) {

			if (mtm.final_down && mtm.special_check) {
				// 1本ダウン後、２本ダウン
				// final_down = true に変更されるタイミングで判定
				// IndexとIdの異常な値だった場合は二本分判定
				multiTouchDown(0, mtm.now_touch_x[0], mtm.now_touch_y[0]);
				multiTouchDown(1, mtm.now_touch_x[1], mtm.now_touch_y[1]);

			} else if (mtm.now_touch_id[1] != 0) {
				// 1本ダウン後、2本以上ダウン

				multiTouchDown(0, mtm.now_touch_x[0], mtm.now_touch_y[0]);
				multiTouchDown(1, mtm.now_touch_x[1], mtm.now_touch_y[1]);

			} else if (!mtm.final_down) {
				// 指1本押下
				multiTouchDown(0, mtm.now_touch_x[0], mtm.now_touch_y[0]);
				multiTouchUp(1);

			} else if (mtm.final_down) {
				// 2本ダウン後１本アップ、1本の移動処理。

				multiTouchDown(0, mtm.now_touch_x[0], mtm.now_touch_y[0]);
				multiTouchUp(1);
			}

		} else {
			// タッチが無い時はupする
			multiTouchUp(0);
			multiTouchUp(1);
		}

		// The manager's own result is returned, so it alone decides whether the event counts as
		// consumed.
		return mtmr;
	}

	// マルチタッチダウン処理
	private void multiTouchDown(int id, float el_x, float el_y) {
		// touch_down_now and touch_down_time form a short press clock: the first call sets the
		// time to 0 and later calls raise it to at most 1, which tells a fresh press (0) from a
		// held one (1).
		if (id >= 0) {

			// touch down
			if (!StaticData.touch_down_now) {
				StaticData.touch_down_now = true;
				StaticData.touch_down_time = 0;
			} else {
				if (StaticData.touch_down_time < 1) {
					StaticData.touch_down_time++;
				}
			}

			// A slot that is already down turns the call into a move. Only the first call for a
			// slot scales the raw point by dip_x and dip_y, clamps it and sends touchDown.
			if (StaticData.touch_down[id]) {
				// move
				multiTouchMove(id, el_x, el_y);
			} else {
				// down
				checkTouchPoint(id, (int) (StaticData.dip_x * el_x),
						(int) (StaticData.dip_y * el_y));
				GameManager.touchDown(id, StaticData.touch_x[id],
						StaticData.touch_y[id]);
				StaticData.touch_down[id] = true;
			}
		}
	}

	// マルチタッチアップ処理
	private void multiTouchUp(int id) {
		if (id >= 0) {
			// Up is sent only for a slot marked down, so repeated calls send at most one touchUp
			// per press.
			if (StaticData.touch_down[id]) {
				GameManager.touchUp(StaticData.touch_x[id],
						StaticData.touch_y[id]);
				StaticData.touch_down[id] = false;
				// touch_down_now is cleared even if the other slot is still down.
				StaticData.touch_down_now = false;

				// A release once battle_end is nonzero is what starts the end-of-battle flow.
				if (StaticData.battle_end != 0) {
					StaticData.stage_drop_random = true;
					gameEndClose();
				}
			}
		}
	}
	// バトル終了、ダイアログなど表示
	private void gameEndClose() {
		// The auto-save string is dropped first, so a pause while the result dialog is open does
		// not restore the finished battle.
		StaticData.battle_auto_savedata = "";
		
		DebugLog.v("*** BATTLE ALL END ***");

		// bgm連続再生false
		StaticData.bgm_continue = false;

		// クエスト攻略状況処理
		if (StaticData.battle_end == 1) {

			// battle_end 1 is a clear. Setting now_quest_clear_or_save makes onPause skip
			// resetting the clear count, and the activity closes without a dialog.
			SoundManager.sePlay(28);

			GameData.now_quest_clear_or_save = true;

			finish();

		} else if (StaticData.guild_event_battle) {

			// Event battles that were not cleared end at once with sound 6, and no continue is
			// offered.
			endThisActivity(6);

		} else if (StaticData.battle_end == 2) {

			// now_retry is the number of free continues left. The stone cost depends on the
			// continue number now_cont: 10 per continue up to the 10th, then 100 plus 50 for each
			// continue past 10. For example, stage_retry_now 3 gives now_cont 4 and a cost of 40,
			// and stage_retry_now 12 gives now_cont 13 and a cost of 100 + 3×50 = 250.
			int now_retry;
			// リトライ or リタイア処理
			// 1〜10回目：回数×10個、11回目以降：50個ずつ加算

			now_retry = (StaticData.stage_retry_max - StaticData.stage_retry_now);

			// 計算
			int now_cont = StaticData.stage_retry_now + 1;

			if (now_cont <= 10) {
				StaticData.stage_retry_stone = now_cont * 10;
			} else {
				StaticData.stage_retry_stone = ((now_cont - 10) * 50) + 100;
			}

			// Free continues are offered first; the cost computed above matters only once they are
			// used up.
			if (now_retry > 0 && StaticData.stage_retry_max > 0) {

				openSelectDialogGreen("コンティニュー（" + now_cont + "回目）",
						"コンティニューしますか？（あと" + now_retry + "回まで無料でコンティニューできます。）",
						R.string.dialog_title_continue, "コンティニュー", "ギブアップ");

			} else {
				// A stage with stage_retry_max of zero or less allows no continues at all.
				if (StaticData.stage_retry_max <= 0) {
					openErrDialog(
							"クエスト失敗",
							"このステージではコンティニューできません。クエストを終了します。",
							R.string.dialog_title_continue_max_zero);
				} else if (StaticData.stage_retry_stone > 999) {
					// The cost first passes 999 at the 28th continue: (28−10)×50 + 100 = 1000.
					openErrDialog(
							"クエスト失敗",
							"このステージではこれ以上コンティニューできません。クエストを終了します。",
							R.string.dialog_title_continue_max);
				} else {

					if (StaticData.stage_retry_stone < 10) {
						StaticData.stage_retry_stone = 100;
					}

					// The paid dialog opens only if the player holds enough stones; the stones are
					// deducted later in dialogButtonResult.
					if (GameData.savedata_stone >= StaticData.stage_retry_stone) {

						openSelectDialogGreen(
								"コンティニュー（" + now_cont + "回目）",
								"魔石" + StaticData.stage_retry_stone
										+ "個を消費してコンティニューしますか？（現在の魔石所持数："
										+ GameData.savedata_stone + "個）",
								R.string.dialog_title_continue2, "コンティニュー",
								"ギブアップ");

					} else {
						openErrDialog("クエスト失敗", "魔石を" + StaticData.stage_retry_stone
								+ "個以上持っていないのでこれ以上コンティニューできません。クエストを終了します。",
								R.string.dialog_title_continue_false);
					}
				}
			}
		}
	}
	// マルチタッチムーブ処理
	private void multiTouchMove(int id, float el_x, float el_y) {
		if (id >= 0) {
			// Runs the same press clock as multiTouchDown.
			if (!StaticData.touch_down_now) {
				StaticData.touch_down_now = true;
				StaticData.touch_down_time = 0;
			} else {
				if (StaticData.touch_down_time < 1) {
					StaticData.touch_down_time++;
				}
			}
			// Every move is rescaled and clamped before touchMove, so the engine sees only points
			// in the 480×800 space.
			checkTouchPoint(id, (int) (StaticData.dip_x * el_x),
					(int) (StaticData.dip_y * el_y));
			GameManager.touchMove(StaticData.touch_x[id], StaticData.touch_y[id]);
		}
	}

	// タッチポイントの修正
	private void checkTouchPoint(int id, int el_x, int el_y) {
		// Clamps x to 0..480 and y to 0..800, then flips y so the origin sits at the bottom. For
		// example, a scaled point (500, 100) becomes (480, 700).
		if (el_x < 0) {
			el_x = 0;
		}
		if (el_y < 0) {
			el_y = 0;
		}
		if (el_x > 480) {
			el_x = 480;
		}
		if (el_y > 800) {
			el_y = 800;
		}
		el_y = (800 - el_y);
		StaticData.touch_x[id] = el_x;
		StaticData.touch_y[id] = el_y;
		// The last touched point is also kept in touch_ix and touch_iy, whichever slot it came
		// from.
		StaticData.touch_ix = el_x;
		StaticData.touch_iy = el_y;
	}

	// リセットシード
	public boolean resetRandomSeed(String mes) {
		String re = "* Now Random Seed ";
		if (mes != null) {
			// The seed is the sum of the string's char codes, so strings with the same characters
			// in any order give the same seed; "ab" gives 97 + 98 = 195. A sum below 1 is
			// rejected, and true is returned only after RandomManager has been reseeded.
			StaticData.user_random_seed = 0;
			int i, imax;
			imax = mes.length();
			for (i = 0; i < imax; i++) {
				StaticData.user_random_seed += (int) mes.charAt(i);
			}
			if (StaticData.user_random_seed < 1) {
				// error
				DebugLog.e(re + "< 1 * Error *");
			} else {
				// 擬似乱数のリセット（seed）
				RandomManager.setSeed(StaticData.user_random_seed);
				DebugLog.d(re + "= " + StaticData.user_random_seed + " *");
				return true;
			}
		} else {
			DebugLog.e("* Now Random Seed String Error *");
		}
		return false;
	}
	/*
	 * d_type の意味
	 * 0 : ダイアログエラー1 1 : ダイアログ選択肢1 2 : ダイアログ選択肢2 11 : ダイアログ選択肢2赤
	 */

	// エラーダイアログ
	public void openErrDialog(String err_title, String err_mes, int result_type) {

		SoundManager.sePlay(8);

		// result_type is a string resource id that is used only as the switch key in
		// dialogButtonResult; the listener captures it through this final local.
		final int dialog_type = result_type;

		Bundle b = new Bundle();
		b.putInt("d_type", 0);
		b.putString("d_title", err_title);
		b.putString("d_mes", err_mes);
		b.putString("d_btn1", "ＯＫ");
		b.putString("d_btn2", "");
		b.putString("d_btn3", "");
		b.putString("d_star", "FLAG_X");

		CqoCustomDialog customDialog = new CqoCustomDialog();
		// onCreateDialog is called directly, so the fragment is never attached and the returned
		// Dialog is shown by itself; d_type 0 selects the error layout.
		final Dialog dialog = (Dialog) customDialog.onCreateDialog(b);

		Button btn_ok = (Button) dialog.findViewById(R.id.dc_error1_btn1);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The OK button reports button 0. In every failure case the choice goes on
				// regardless of the button value.
				dialogButtonResult(dialog_type, 0);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 選択ダイアログ１
	public void openSelectDialog(String err_title, String err_mes,
			int result_type, String btn1) {

		// d_type 1 picks the single-button layout; unlike the other openers, this one plays no
		// sound.
		final int dialog_type = result_type;

		Bundle b = new Bundle();
		b.putInt("d_type", 1);
		b.putString("d_title", err_title);
		b.putString("d_mes", err_mes);
		b.putString("d_btn1", btn1);
		b.putString("d_btn2", "");
		b.putString("d_btn3", "");
		b.putString("d_star", "FLAG_X");

		CqoCustomDialog customDialog = new CqoCustomDialog();
		final Dialog dialog = (Dialog) customDialog.onCreateDialog(b);

		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select1_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogButtonResult(dialog_type, 0);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 選択ダイアログ２+緑
	public void openSelectDialogGreen(String err_title, String err_mes,
			int result_type, String btn1, String btn2) {

		// The first button reports 1 and the second reports 3. dialogButtonResult treats 1 as yes;
		// 3 either ends the quest (continue dialogs) or only closes the dialog (quit dialogs).
		SoundManager.sePlay(5);

		final int dialog_type = result_type;

		Bundle b = new Bundle();
		b.putInt("d_type", 2);
		b.putString("d_title", err_title);
		b.putString("d_mes", err_mes);
		b.putString("d_btn1", btn1);
		b.putString("d_btn2", btn2);
		b.putString("d_btn3", "");
		b.putString("d_star", "FLAG_X");

		CqoCustomDialog customDialog = new CqoCustomDialog();
		final Dialog dialog = (Dialog) customDialog.onCreateDialog(b);

		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogButtonResult(dialog_type, 1);
				dialog.dismiss();
			}
		});

		Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogButtonResult(dialog_type, 3);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// 選択ダイアログ２+赤
	public void openSelectDialogRed(String err_title, String err_mes,
			int result_type, String btn1, String btn2) {

		// Works like the green opener, but with d_type 11 and the red layout's view ids.
		SoundManager.sePlay(5);

		final int dialog_type = result_type;

		Bundle b = new Bundle();
		b.putInt("d_type", 11);
		b.putString("d_title", err_title);
		b.putString("d_mes", err_mes);
		b.putString("d_btn1", btn1);
		b.putString("d_btn2", btn2);
		b.putString("d_btn3", "");
		b.putString("d_star", "FLAG_X");

		CqoCustomDialog customDialog = new CqoCustomDialog();
		final Dialog dialog = (Dialog) customDialog.onCreateDialog(b);

		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2red_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogButtonResult(dialog_type, 1);
				dialog.dismiss();
			}
		});

		Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2red_btn2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				dialogButtonResult(dialog_type, 3);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	// ボタン選択処理
	public void dialogButtonResult(int dialog_type, int push_btn_id) {
		// Dispatches on the resource id given when the dialog opened; an id that is not listed
		// only plays a sound.
		switch (dialog_type) {

		// この下はYES NOの順番になる。
		case R.string.dialog_back_title:
			// Only the first button quits; the second just lets the dialog close.
			if (push_btn_id == 1) {
				endThisActivity(0);
			}
			break;

		case R.string.dialog_back_event:
			if (push_btn_id == 1) {
				endThisActivity(6);
			}
			break;

		// セーブする（魔石は使用しない）
		case R.string.dialog_title_save_game:
			if (push_btn_id == 1) {

				// The auto-save string is dropped so that the onPause triggered by finish below
				// does not overwrite this save with an older one.
				StaticData.battle_auto_savedata = "";

				// battle_pos_id is checked again because only positions 1 and 2 may be saved.
				if (StaticData.battle_pos_id == 2
						|| StaticData.battle_pos_id == 1) {

					GameData.now_quest_clear_or_save = true;

					// データ初期化
					DataManager.use(getApplicationContext(), 0);
					DataManager.setRegStart();
					DataManager.setReg("save_data_quest", true);

					for (int i = 0; i < 5; i++) {
						DataManager.setReg("save_data_quest_skill_used_"
								+ String.valueOf(i), StaticData.skill_used_player[i]);

						DataManager.setReg("save_data_quest_id_" + String.valueOf(i), StaticData.save_p_id[i]);
						// HP of zero or less is stored as 0.
						if (BattleCardData.getCard_p_hp_now(i) > 0) {
							DataManager.setReg("save_data_quest_hp_" + String.valueOf(i), BattleCardData.getCard_p_hp_now(i));
						} else {
							DataManager.setReg("save_data_quest_hp_" + String.valueOf(i), 0);
						}
						DataManager.setReg("save_data_quest_sp_" + String.valueOf(i), BattleCardData.getCard_p_skill_now(i));

						DataManager.setReg("save_data_quest_en_id_" + String.valueOf(i), BattleCardData.getCard_e_id(i));
						DataManager.setReg("save_data_quest_en_lv_" + String.valueOf(i), StaticData.save_e_lv[i]);
						DataManager.setReg("save_data_quest_en_seed_" + String.valueOf(i), StaticData.save_e_seed[i]);
						DataManager.setReg("save_data_quest_en_index_" + String.valueOf(i), StaticData.save_e_index[i]);
						DataManager.setReg("save_data_quest_sukima_id_all_" + String.valueOf(i), StaticData.save_sp_boss_id_all[i]);

						DataManager.setReg("save_data_questen_hp_now_" + String.valueOf(i), BattleCardData.getCard_e_hp_now(i));
						DataManager.setReg("save_data_questen_sp_now_" + String.valueOf(i), BattleCardData.getCard_e_skill_now(i));

						DataManager.setReg("save_data_questen_stat_id_" + String.valueOf(i), BattleCardData.getCard_e_status_id(i));
						DataManager.setReg("save_data_questen_stat_id_time_" + String.valueOf(i), BattleCardData.getCard_e_status_id_time(i));
						DataManager.setReg("save_data_questen_stat_sp_" + String.valueOf(i), BattleCardData.getCard_e_status_sp(i));
						DataManager.setReg("save_data_questen_stat_sp_time_" + String.valueOf(i), BattleCardData.getCard_e_status_sp_time(i));
						DataManager.setReg("save_data_questp_stat_id_" + String.valueOf(i), BattleCardData.getCard_p_status_id(i));
						DataManager.setReg("save_data_questp_stat_id_time_" + String.valueOf(i), BattleCardData.getCard_p_status_id_time(i));
						DataManager.setReg("save_data_questp_stat_sp_" + String.valueOf(i), BattleCardData.getCard_p_status_sp(i));
						DataManager.setReg("save_data_questp_stat_sp_time_" + String.valueOf(i), BattleCardData.getCard_p_status_sp_time(i));
					}
					DataManager.setReg("save_data_quest_sukima_id", StaticData.save_gevent_boss_id);
					DataManager.setReg("save_data_quest_sukima_lv", StaticData.save_sp_boss_plus_lv);
					DataManager.setReg("save_data_quest_sukima_skill", StaticData.save_sp_boss_plus_skill);
					DataManager.setReg("save_data_quest_sukima_drop_card", StaticData.save_sp_now_drop_card_id);
					DataManager.setReg("save_data_quest_final_drop_card", StaticData.save_final_stage_drop_card_id);

					DataManager.setReg("save_data_quest_boss_escape", StaticData.save_sp_boss_escape);

					DataManager.setReg("save_data_quest_stage_now", StaticData.stage_now);
					DataManager.setReg("save_data_quest_stage_max", StaticData.stage_max);
					DataManager.setReg("save_data_quest_boss_hp", StaticData.save_boss_hp);
					DataManager.setReg("save_data_quest_boss_name", StaticData.save_boss_name);
					DataManager.setReg("save_data_quest_file_name", StaticData.save_file_name);
					DataManager.setReg("save_data_quest_file_path", StaticData.save_file_path);

					DataManager.setReg("save_data_quest_retry", StaticData.stage_retry_now);
					DataManager.setReg("save_data_quest_sc1", StaticData.count_player_total_turn);
					DataManager.setReg("save_data_quest_sc2", StaticData.count_player_total_drop);
					DataManager.setReg("save_data_quest_sc3", StaticData.count_player_total_combo);
					DataManager.setReg("save_data_quest_scp", StaticData.count_player_total_p);

					DataManager.setReg("save_data_quest_st_lv", StaticData.stage_file_lv);

					// deckc and my_turn are saved here but not by the auto-save replay.
					DataManager.setReg("save_data_quest_deckc", GameData.deck_change_load);
					DataManager.setReg("save_data_quest_my_turn", StaticData.now_stage_turn_count);
					DataManager.setReg("save_data_quest_ex_battle_now", StaticData.stage_ex_battle_now);

					DataManager.setRegEnd();

					SoundManager.sePlay(30);
				} else {
					// Any other position plays the error sound and shows a toast instead of
					// saving.
					SoundManager.sePlay(8);

					Toast.makeText(getApplicationContext(),
							"東方カードクエストオフライン ver.27.2：データに不整合があるため、セーブに失敗しました。", Toast.LENGTH_LONG).show();
				}
				// finish runs whether or not the save went through.
				finish();
				// GC
				System.gc();
			}
			break;

		case R.string.dialog_title_continue:
			// Continue raises the retry count and clears battle_end, so the next release no longer
			// reaches gameEndClose; give up banks the quest points and ends with sound 6.
			if (push_btn_id == 1) {
				SoundManager.sePlay(21);
				StaticData.stage_retry_now++;
				StaticData.battle_auto_savedata = "";
				StaticData.battle_end = 0;
				System.gc();
			} else {

				// クエストクリアのドロップ確定化
				finalPGet();
				endThisActivity(6);
			}
			break;

		case R.string.dialog_title_continue2:
			if (push_btn_id == 1) {

				SoundManager.sePlay(21);
				StaticData.stage_retry_now++;

				// Deducts the cost computed in gameEndClose and writes the new stone count under
				// ur_01 straight away.
				GameData.savedata_stone += (StaticData.stage_retry_stone * -1);

				DataManager.setInt("ur_01", GameData.savedata_stone);

				StaticData.battle_auto_savedata = "";
				StaticData.battle_end = 0;
				System.gc();
			} else {

				// クエストクリアのドロップ確定化
				finalPGet();
				endThisActivity(6);
			}
			break;

		// The three failure dialogs all bank the points and end the quest with sound 6.
		case R.string.dialog_title_continue_false:
			// クエストクリアのドロップ確定化
			finalPGet();
			endThisActivity(6);
			break;

		case R.string.dialog_title_continue_max:
			// クエストクリアのドロップ確定化
			finalPGet();
			endThisActivity(6);
			break;

		case R.string.dialog_title_continue_max_zero:
			// クエストクリアのドロップ確定化
			finalPGet();
			endThisActivity(6);
			break;

		default:
			SoundManager.sePlay(2);
			break;
		}
	}

	// クエストクリアのドロップ確定化

	public void finalPGet() {
		// Re-reads the stored total under ur_07 before adding, so the in-memory copy is replaced
		// rather than trusted. The quest counter is then zeroed, so a second call adds nothing.
		if (StaticData.count_player_total_p > 0) {

			GameData.savedata_user_point = DataManager.getInt("ur_07");
			GameData.savedata_user_point += StaticData.count_player_total_p;
			DataManager.setInt("ur_07", GameData.savedata_user_point);
			StaticData.count_player_total_p = 0;
		}
	}

	// end this activity
	public void endThisActivity(int sound_id) {

		// sound_id 0 means silent. In endless stages, ending with sound 6 also saves the high
		// score.
		if (sound_id > 0) {
			SoundManager.sePlay(sound_id);
		}
		if (StaticData.now_sukima_stage_endless) {
			if (sound_id == 6) {
				GameSubMethod.saveHighScore();
			}
		}
		// Shared battle state is reset, and the auto-save string is cleared before finish so that
		// the onPause that follows writes no save.
		GameSubMethod.battleInitQuestFinishOnly();

		StaticData.battle_auto_savedata = "";
		finish();
		// GC
		System.gc();
	}

	/* ダイアログ */

	// カスタムダイアログ
	class CqoCustomDialog extends DialogFragment {
		/**
		 * Builds a plain Dialog bound to the activity: untitled, full screen and with a
		 * transparent window background. The Bundle carries the caller's d_type and texts, not
		 * saved state. The values 1, 2 and 11 pick their layouts, and any other value, 0 included,
		 * falls through to the error layout.
		 */
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {

			Dialog dialog = new Dialog(GlMainActivity.this);

			// requestFeature has to run before setContentView, which is why it comes before the
			// layout switch.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			dialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			// Each branch fills the title, message and button labels from the Bundle; the openers
			// look up the same button ids afterwards to attach listeners.
			int type = savedInstanceState.getInt("d_type");
			if (type == 1) {

				dialog.setContentView(R.layout.dialog_custom_select1);

				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select1_title);
				tv1.setText(savedInstanceState.getString("d_title"));

				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select1_mes);
				tv2.setText(savedInstanceState.getString("d_mes"));

				Button btn1 = (Button) dialog.findViewById(R.id.dc_select1_btn1);

				btn1.setText(savedInstanceState.getString("d_btn1"));

			} else if (type == 2) {

				dialog.setContentView(R.layout.dialog_custom_select2);

				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select2_title);
				tv1.setText(savedInstanceState.getString("d_title"));

				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select2_mes);
				tv2.setText(savedInstanceState.getString("d_mes"));

				Button btn1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
				btn1.setText(savedInstanceState.getString("d_btn1"));

				Button btn2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
				btn2.setText(savedInstanceState.getString("d_btn2"));

			} else if (type == 11) {

				dialog.setContentView(R.layout.dialog_custom_select2_red);

				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select2red_title);
				tv1.setText(savedInstanceState.getString("d_title"));

				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select2red_mes);
				tv2.setText(savedInstanceState.getString("d_mes"));

				Button btn1 = (Button) dialog
						.findViewById(R.id.dc_select2red_btn1);
				btn1.setText(savedInstanceState.getString("d_btn1"));

				Button btn2 = (Button) dialog
						.findViewById(R.id.dc_select2red_btn2);
				btn2.setText(savedInstanceState.getString("d_btn2"));

			} else {
				// error
				dialog.setContentView(R.layout.dialog_custom_error1);

				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_error1_title);
				tv1.setText(savedInstanceState.getString("d_title"));

				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_error1_mes);
				tv2.setText(savedInstanceState.getString("d_mes"));

				Button btn1 = (Button) dialog.findViewById(R.id.dc_error1_btn1);
				btn1.setText(savedInstanceState.getString("d_btn1"));
			}
			return dialog;
		}
	}

}
