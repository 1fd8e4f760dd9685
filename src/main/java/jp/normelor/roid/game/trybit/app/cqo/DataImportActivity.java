/*
 * Imports a saved game from a file named savedata.cqo, read line by line through SdDataManager,
 * into the static GameData fields while a loading screen and a non-cancelable progress dialog are
 * shown. onCreate resets StaticData flags, builds the screen and starts the Progress worker
 * thread. The worker checks the card count, app index, version and a checksum, rebuilds the card
 * slots, saves, and reloads sounds. The outcome is passed through StaticData.all_kill_activity:
 * the worker's finally block, or onPause, sends message 0 to the handler, which sets the success
 * or failure flags and finishes the activity.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.io.File;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SdDataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class DataImportActivity extends Activity {

	/**
	 * Started in onCreate, interrupted by onPause while an import is under way, and set to null by
	 * the handler.
	 */
	private Thread thread;
	private ProgressDialog dialog;
	private FrameLayout bg;
	/**
	 * Built in a field initializer, so it runs on the main thread and may dismiss the dialog and
	 * finish the activity. It can run more than once, because the worker's finally block and
	 * onPause both send message 0.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage (Message msg) {
			if (dialog != null)
				dialog.dismiss();
			if (thread != null)
				thread = null;
			// all_kill_activity is false here only when the worker reached its end with no load
			// error and no interrupt; every other exit leaves it true and reports failure.
			if (checkNowExit() == false) {
				StaticData.data_import_success = true;
				StaticData.data_import_ng = false;
			} else {
				SoundManager.deleteAllSound();
				DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
				StaticData.data_import_success = false;
				StaticData.data_import_ng = true;
			}
			finish();
		}
	};

	/**
	 * Maximum of the progress bar. A full successful run takes 441 single steps: 21 for the fixed
	 * fields and 420 for the card slots, so the bar stays below this value until its last step.
	 */
	public static final int MAX_DATA_LIOADING_SAVE = 600;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DataManager.use(getApplicationContext(), 0);
		RandomManager.setSeed();

		// Clears the flags shared through StaticData so that nothing left from an earlier import
		// or screen is read as this import's result.
		StaticData.now_loading_is_name_data = false;
		StaticData.name_data_ok = 0;
		StaticData.name_data_ng = 0;
		StaticData.name_data_same = 0;
		StaticData.deck_grid_reset = false;
		StaticData.stage_get_card_id = 0;
		StaticData.gatya_get_card_id = 0;
		StaticData.now_gatya_event_id = 0;
		StaticData.not_any_dialog_open = false;
		StaticData.gatya_get_card_id = 0;
		StaticData.stage_get_card_id = 0;
		StaticData.data_import_success = false;
		StaticData.data_import_ng = false;
		StaticData.gatya_event_ok = false;

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Overlay view whose only job is to write the window size and orientation to DataManager
		// whenever its size changes. A size of 0 stores the 480 by 800 fallback. tate_or_yoko is
		// true when wider than tall, so 1280 by 720 stores true.
		LinearLayout ll = new LinearLayout(this) {
			@Override
			protected void onSizeChanged(int w, int h, int ww, int hh) {
				DataManager.use(getApplicationContext(), 0);
				if (w > 0 && h > 0) {
					DataManager.setInt("win_size_x", w);
					DataManager.setInt("win_size_y", h);
				} else {
					DataManager.setInt("win_size_x", 480);
					DataManager.setInt("win_size_y", 800);
				}
				if (w > h) {
					DataManager.setBoolean("tate_or_yoko", true);
				} else {
					DataManager.setBoolean("tate_or_yoko", false);
				}
				DebugLog.e("Window Size = XY(" + w + "," + h + ")");
			}
		};

		// A layout value of 0 is replaced by the stored ur_layout. Values 3 and 2 pick their own
		// loading layouts, and any other value uses layout 1.
		if (GameData.savedata_now_screen_layout == 0)
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
		if (GameData.savedata_now_screen_layout == 3) {
			setContentView(R.layout.layout_loading_3);
			bg = (FrameLayout)findViewById(R.id.bg_load_3);
		} else if (GameData.savedata_now_screen_layout == 2) {
			setContentView(R.layout.layout_loading_2);
			bg = (FrameLayout)findViewById(R.id.bg_load_2);
		} else {
			setContentView(R.layout.layout_loading_1);
			bg = (FrameLayout)findViewById(R.id.bg_load_1);
		}
		// Optional tiled background from a file in storage; if it fails to load, the error is only
		// logged and the layout's own background stays.
		if (StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_load.png")) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** LOADING BG LOAD ERROR ***");
			}
		}

		// Added on top with FILL_PARENT so that its size callback reports the whole content area.
		getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		System.gc();

		if (StaticData.debug_mode) {
			setTitle("ゲームデータを読み込み中 (デバッグモード)");
		} else {
			setTitle("ゲームデータを読み込み中");
		}

		// Set to non-cancelable so the user cannot dismiss it; only the handler closes it.
		dialog = new ProgressDialog(this);
		dialog.setTitle("しばらくお待ちください");
		dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		dialog.setMax(MAX_DATA_LIOADING_SAVE);
		dialog.setProgress(0);
		dialog.setCancelable(false);
		dialog.show();

		// Started last, after the dialog exists, because the worker updates the dialog's progress
		// from its first steps.
		thread = new Thread(new Progress());
		thread.start();
	}

	private class Progress implements Runnable {
		@Override
		public void run() {
			try {
				// Set to true before any work, so that an exception or a pause part way through is
				// read as failure, both by the handler and by onPause.
				StaticData.all_kill_activity = true;

				int now_loading = 0;
				boolean load_error = false;
				int gendo_day = 0;
				int gendo_now = 0;
				int now_card_max = 0;
				int now_app_index = 0;
				int now_version = 0;
				StaticData.data_import_success = false;

				DataManager.use(getApplicationContext(), 0);

				DebugLog.e("Data Import Start!");
				Thread.sleep(100);

				// The game data is set up only if nothing has set it up yet.
				if (!GameData.system_gamedata_init) {
					GameData.dataInit(true);
				}
				now_loading += 1;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				now_loading += 1;
				dialog.setProgress(now_loading);

				SdDataManager sd = new SdDataManager();
				sd.dataLoad(DataImportActivity.this, "trybitsoft" + File.separator + "data", true, "savedata.cqo");
				Thread.sleep(100);

				now_loading += 1;
				dialog.setProgress(now_loading);

				// Each field block below follows one pattern. It is skipped once load_error is
				// set. It reads the next line; a line holding [EOF] leaves the target value
				// unchanged without an error, and a line that fails to parse sets load_error.
				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							now_card_max = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				// Runs even after an earlier error. The limit of 420 matches the number of card
				// slots filled later, and an [EOF] line leaves the count at 0, which passes.
				if (now_card_max < 0 || now_card_max > 420) {
					DebugLog.e("Data Import ... CARD_BOX_ERROR");
					load_error = true;
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.savedata_stone = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.savedata_buy_shop_stone = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.savedata_buy_shop_total = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.savedata_sp_point = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							now_app_index = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				// The file's app index must be 0. The same variable later counts the card lines
				// that were accepted, so it has to start at 0.
				if (now_app_index != 0) {
					DebugLog.e("Data Import ... APP_INDEX_ERROR");
					load_error = true;
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							now_version = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				// Outside debug mode the file's version must equal max_app_version and also be at
				// least 2260. With max 2300, a file at 2300 passes and one at 2250 fails. In debug
				// mode any version is accepted and recorded.
				if (now_version != GameData.max_app_version && StaticData.debug_mode == false) {
					load_error = true;
				} else {
					StaticData.last_import_save_data_ver = now_version;
					if (StaticData.debug_mode == false && now_version < 2260) {
						load_error = true;
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import gendogaku now ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							gendo_day = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import gendogaku now ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							gendo_now = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				// Keep the current counters so they can be restored if the checksum fails
				int check_ans = 0;
				// Snapshot taken before the six counters below are overwritten, so that a checksum
				// mismatch or a later error can put them back.
				int saved_bonus_gatya = GameData.save_data_cnt_bonus_gatya;
				int saved_down_grade = GameData.save_data_cnt_down_grade;
				int saved_import = GameData.save_data_cnt_import;
				int saved_export = GameData.save_data_cnt_export;
				int saved_now_ver = GameData.save_data_now_ver;
				int saved_max_ver = GameData.save_data_max_ver;
				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_cnt_bonus_gatya ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_cnt_bonus_gatya = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				// Each counter is added whether or not its line was read. For counters 3, 0, 5, 2,
				// 2300 and 2300 the expected checksum is 4610.
				check_ans += GameData.save_data_cnt_bonus_gatya;

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_cnt_down_grade ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_cnt_down_grade = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				check_ans += GameData.save_data_cnt_down_grade;

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_cnt_import ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_cnt_import = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				check_ans += GameData.save_data_cnt_import;

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_cnt_export ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_cnt_export = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				check_ans += GameData.save_data_cnt_export;

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_now_ver ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_now_ver = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				check_ans += GameData.save_data_now_ver;

				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import GameData.save_data_max_ver ... (" + ret_sd + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							GameData.save_data_max_ver = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}
				check_ans += GameData.save_data_max_ver;

				// Stays 0 if the checksum line is skipped or holds [EOF], so the comparison below
				// then passes only when the six counters add up to 0.
				int check_ret = 0;
				if (load_error == false) {
					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					String ret_sd = sd.getNextString();
					DebugLog.e("Data Import check sum ... Save(" + ret_sd + ") Ans(" + check_ans + ")");
					if (ret_sd.indexOf("[EOF]") == -1) {
						try {
							check_ret = Integer.parseInt(ret_sd);
						} catch (Exception e) {
							load_error = true;
						}
					}
				}

				// The comparison runs even after an earlier error. A mismatch restores the
				// counters, and only a match writes the bonus count to sp_bonus_cnt.
				if (check_ret != check_ans) {
					load_error = true;
					GameData.save_data_cnt_bonus_gatya = saved_bonus_gatya;
					GameData.save_data_cnt_down_grade = saved_down_grade;
					GameData.save_data_cnt_import = saved_import;
					GameData.save_data_cnt_export = saved_export;
					GameData.save_data_now_ver = saved_now_ver;
					GameData.save_data_max_ver = saved_max_ver;
				} else {
					DataManager.setInt("sp_bonus_cnt", GameData.save_data_cnt_bonus_gatya);
				}

				// Counts this import and stores the two shop purchase values before the guild is
				// reset and the cards are rebuilt.
				if (load_error == false) {
					GameData.save_data_cnt_import += 1;
					DataManager.setInt("ur_02", GameData.savedata_buy_shop_stone);
					DataManager.setInt("ur_03", GameData.savedata_buy_shop_total);

					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					GameData.dataResetGuild();

					Thread.sleep(100);
					now_loading += 1;
					dialog.setProgress(now_loading);
					// Every one of the 420 slots is visited. The first now_card_max slots take one
					// line each. Once the count is reached, or a line holds "[EOF]", existing
					// cards in the remaining slots are cleared. Changed slots are saved only after
					// every line has been accepted. A positive result from
					// setSaveString is an error code and stops the import.
					boolean[] import_dirty = new boolean[420];
					for (int i = 0; i < 420; i++) {
						// now_app_index only grows when a line is accepted. With now_card_max 3,
						// slots 0 to 2 take lines and slots 3 to 419 are cleared if they hold a
						// card.
						if (now_app_index < now_card_max) {
							String ret_sd = sd.getNextString();
							if (ret_sd.indexOf("[EOF]") == -1) {
								if (GameData.savedata_card[i].setSaveString(ret_sd, now_app_index) > 0) {
									// The error code is logged by calling setSaveString a second
									// time with the same line.
									DebugLog.e("Data Import ... (" + i + ") ERROR CODE=" + GameData.savedata_card[i].setSaveString(ret_sd, now_app_index));
									load_error = true;
									break;
								} else {
									import_dirty[i] = true;
									now_app_index += 1;
								}
							} else {
								if (GameData.savedata_card[i].exist) {
									GameData.savedata_card[i].exist = false;
									import_dirty[i] = true;
								}
							}
						} else {
							if (GameData.savedata_card[i].exist) {
								GameData.savedata_card[i].exist = false;
								import_dirty[i] = true;
							}
						}
						// Each slot adds one progress step and 50 ms, so a full pass over the
						// slots takes about 21 seconds.
						Thread.sleep(50);
						now_loading += 1;
						dialog.setProgress(now_loading);
					}
					// Writes happen only after the whole pass succeeds, so a bad card line leaves
					// the stored cards as they were.
					if (load_error == false) {
						for (int i = 0; i < 420; i++) {
							if (import_dirty[i]) {
								GameData.savedata_card[i].saveAll(i);
							}
						}
					}
				}

				// Position passed to and returned by GameData.dataSave.
				int save = 0;
				// Advance the progress bar halfway towards the maximum
				now_loading = (MAX_DATA_LIOADING_SAVE - now_loading) / 2 + now_loading + 1;
				dialog.setProgress(now_loading);
				Thread.sleep(100);
				// On failure the game data is set up again, and the snapshot counters are restored
				// after that call, so they end at their values from before the import, which are
				// then stored to sp_bonus_cnt.
				if (load_error == true) {
					GameData.now_loading_card_max = 0;
					GameData.savedata_sp_point = 0;
					GameData.dataInit(true);
					DebugLog.e("Data Import ... ERROR !");
					StaticData.all_kill_activity = true;
					StaticData.data_import_ng = true;
					GameData.save_data_cnt_bonus_gatya = saved_bonus_gatya;
					GameData.save_data_cnt_down_grade = saved_down_grade;
					GameData.save_data_cnt_import = saved_import;
					GameData.save_data_cnt_export = saved_export;
					GameData.save_data_now_ver = saved_now_ver;
					GameData.save_data_max_ver = saved_max_ver;
					DataManager.setInt("sp_bonus_cnt", GameData.save_data_cnt_bonus_gatya);
				} else {
					GameData.savedata_last_buy_day = gendo_day;
					GameData.savedata_last_buy_now = gendo_now;
					DataManager.use(getApplicationContext(), 0);
					// dataSave is called with the position it last returned and the loop stops
					// once that position goes above 100.
					for (save = 0; save <= 100; save = GameData.dataSave(save, 1));
				}

				// Each halving moves the bar half the remaining distance plus one step. After a
				// full run, 441 becomes 521, then 561, then 581, before the final jump to the
				// maximum.
				now_loading = (MAX_DATA_LIOADING_SAVE - now_loading) / 2 + now_loading + 1;
				dialog.setProgress(now_loading);
				Thread.sleep(100);
				GameData.now_loading_card_max = 0;
				// Recounts the existing cards after the import or the reset, so the total matches
				// the card slots as they now stand.
				for (int i = 0; i < 420; i++) {
					if (GameData.savedata_card[i].exist) {
						GameData.now_loading_card_max += 1;
					}
				}

				now_loading = (MAX_DATA_LIOADING_SAVE - now_loading) / 2 + now_loading + 1;
				dialog.setProgress(now_loading);
				Thread.sleep(100);
				// Sound effects are loaded again either way; an existing sound manager first has
				// its buffers deleted.
				if (SoundManager.sound == null) {
					SoundManager.resetSoundManager();
					SoundManager.gameSeAutoLoad(DataImportActivity.this);
				} else {
					SoundManager.deleteSoundBuffer();
					SoundManager.gameSeAutoLoad(DataImportActivity.this);
				}
				SoundManager.soundOption(DataManager.getBoolean("o_02"), DataManager.getBoolean("o_01"), DataManager.getInt("o_03"));

				now_loading = MAX_DATA_LIOADING_SAVE;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// Becomes false only when no load error occurred and the thread was not
				// interrupted; Thread.interrupted also clears the interrupt status.
				StaticData.all_kill_activity = load_error || Thread.interrupted();
				DebugLog.e("Data Import Finish!");
			} catch (Exception e) {
				StaticData.all_kill_activity = true;
				StaticData.data_import_ng = true;
				e.printStackTrace();
				finish();
			} finally {
				// Always sent, so the dialog is closed and the activity finishes whether the
				// import succeeded, failed or threw.
				handler.sendEmptyMessage(0);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		DebugLog.e("[ * LOADING PAUSE * ]");
		// The flag is still true while the import runs, so pausing then interrupts the worker and
		// reports failure at once. After a successful import the flag is false and a pause does
		// nothing here.
		if (StaticData.all_kill_activity) {
			if (thread != null)
				thread.interrupt();
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.e("[ * ACTIVITY FINISH * ]");
	}

	/**
	 * Returns true when the import did not finish cleanly; the handler then reports failure.
	 */
	private boolean checkNowExit() {
		return StaticData.all_kill_activity;
	}
}
