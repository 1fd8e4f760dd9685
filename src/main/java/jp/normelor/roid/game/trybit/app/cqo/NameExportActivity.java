/*
 * Exports card names that the player changed to a file on external storage while a progress dialog
 * runs. onCreate resets StaticData counters and export flags, picks a loading layout, and adds a
 * full-screen view that records the window size and orientation, then starts the Progress worker.
 * The worker compares each stored zukan text with the DatabaseCard name, collects the changed
 * ones, saves them, and reloads sound effects and options. Success or failure is signalled through
 * StaticData.all_kill_activity: the worker sets it true while running and clears it only on
 * completion, and the handler reads it when the worker or onPause posts.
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

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SdDataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class NameExportActivity extends Activity {

	private FrameLayout bg;
	private Thread thread;
	private ProgressDialog dialog;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

		DataManager.use(getApplicationContext(), 0);

        RandomManager.setSeed();

        StaticData.now_loading_is_name_data = true;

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
        StaticData.data_export_success = false;
        StaticData.data_export_ng = false;

        //VolumeコントロールをＢＧＭへ
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        //スクリーンオン状態継続
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //ステータスバーを非表示に
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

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
				if (w > h) { DataManager.setBoolean("tate_or_yoko", true); }
				else { DataManager.setBoolean("tate_or_yoko", false); }
				DebugLog.e("Window Size = XY("+w+","+h+")");
			}
        };
		// A value of 0 means no layout has been loaded yet, so the saved ur_layout setting is
		// read. Then 3 and 2 pick their layouts, and any other value picks layout 1.
		if (GameData.savedata_now_screen_layout == 0) GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");

		if (GameData.savedata_now_screen_layout == 3) {
			setContentView(R.layout.layout_loading_3);
			bg = (FrameLayout) findViewById(R.id.bg_load_3);
		} else if (GameData.savedata_now_screen_layout == 2) {
			setContentView(R.layout.layout_loading_2);
			bg = (FrameLayout) findViewById(R.id.bg_load_2);
		} else {
			setContentView(R.layout.layout_loading_1);
			bg = (FrameLayout) findViewById(R.id.bg_load_1);
		}

		// SDカードに背景画像があればタイル状に敷く
		if (StorageManager.checkSdFileEasyPath("trybitsoft"+File.separator+"image", "bg_load.png")) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft"+File.separator+"image"+File.separator+"bg_load.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** LOADING BG LOAD ERROR ***");
			}
		}
		// The overlay is matched to the parent so its size equals the window's, which is what
		// triggers onSizeChanged.
		getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        System.gc();

        setTitle("図鑑の名前データを出力中");
        dialog = new ProgressDialog(this);
        dialog.setTitle("しばらくお待ちください");
        dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum of 366 equals the number of zukan ids the worker walks, so each id advances
        // the bar by one.
        dialog.setMax(366);
        dialog.setProgress(0);
		dialog.setCancelable(false);
        dialog.show();
        thread = new Thread(new Progress());
        thread.start();
    }

    @Override
    public void onPause() {
    	super.onPause();
		DebugLog.e("[ * LOADING PAUSE * ]");
    	// A pause during the export, while all_kill_activity is still true, interrupts the worker
    	// and posts at once, so the handler closes the screen as a failure.
    	if (StaticData.all_kill_activity) { if (thread != null) thread.interrupt(); handler.sendEmptyMessage(0); }
    }

    @Override
    protected void onDestroy() {
    	super.onDestroy();
		DebugLog.e("[ * ACTIVITY FINISH * ]");
    }

    private boolean checkNowExit() {
    	if (StaticData.all_kill_activity) return true;
    	else return false;
    }

    private class Progress implements Runnable {
        @Override
        public void run() {
			StringBuilder sb;
        	try {
        		// Stays true until the very end, so an interrupt or an exception at any step is
        		// reported as failure.
        		StaticData.all_kill_activity = true;
				StaticData.data_export_success = false;
				DataManager.use(getApplicationContext(), 0);

        		DebugLog.e("Data Export Start!");

        		int now_loading = 0;
            	dialog.setProgress(now_loading);
            	Thread.sleep(100);

        		boolean temp_load;
        		String s;

        		SdDataManager sd = new SdDataManager();

				sb = new StringBuilder();
				int i2 = 0;
        		for (int j=1; j<=366; j++) {
        			i2 = j;
        			// Ids without the edited flag count as unchanged (name_data_same). Ids with an
        			// empty or null stored text count as ng.
        			temp_load = DataManager.getBoolean("zukan_flag_ver_500_"+i2);
        			if (temp_load) {
        				s = DataManager.getString("zukan_text_ver_500_"+i2);
        				if (s != null && !"".equals(s)) {
							// After this reset, DatabaseCard.card_name is compared with the stored
							// text. An empty default counts as ng, an equal name counts as same,
							// and only a differing name is exported.
							DatabaseCard.resetNameAndStatData(i2);
							if (DatabaseCard.card_name == null || "".equals(DatabaseCard.card_name)) {
								StaticData.name_data_ng++;
								DebugLog.e("* Export Name Data : Zukan Data NULL!");
							} else if (DatabaseCard.card_name.equals(s)) {
								StaticData.name_data_same++;
							} else {
								StaticData.name_data_ok++;
								sb.delete(0, sb.length());
								// Each entry has the form (ID:n)name,; for example, id 12 renamed
								// to Foo is written as (ID:12)Foo,.
								sb.append("(ID:").append(i2).append(")").append(s).append(",");
								sd.dataAdd(sb.toString());
							}
        				} else {
        					StaticData.name_data_ng++;
        					DebugLog.e("* Import Name Data Error : ("+s+")");
        				}
        			} else {
        				StaticData.name_data_same++;
        				DebugLog.e("* Export Name Data NULL!");
        			}
        			Thread.sleep(50);
        			++now_loading;
            		dialog.setProgress(now_loading);
        		}
        		// The [EOF] marker is appended after all entries, whether or not any name changed.
        		sd.dataAdd("[EOF]");
        		// The file namedata.cqo under trybitsoft/data is written only when at least one
        		// name differs from its default.
        		if (StaticData.name_data_ok > 0) {
					sd.dataSave(NameExportActivity.this,"trybitsoft"+File.separator+"data", true, "namedata.cqo");
        			if (366 > now_loading) {
                		now_loading += (((366 - now_loading)/2)+1);
                		dialog.setProgress(now_loading);
        			}
            		Thread.sleep(100);
        		}
        		if (366 > now_loading) {
            		now_loading += (((366 - now_loading)/2)+1);
            		dialog.setProgress(now_loading);
    			}
        		Thread.sleep(100);

				// Sound effects are reloaded either way: a missing sound manager is created first,
				// and an existing one has its buffers cleared.
				if (SoundManager.sound == null) {
					SoundManager.resetSoundManager();
					SoundManager.gameSeAutoLoad(NameExportActivity.this);
				} else {
					SoundManager.deleteSoundBuffer();
					SoundManager.gameSeAutoLoad(NameExportActivity.this);
				}
        		if (366 > now_loading) {
            		now_loading += (((366 - now_loading)/2)+1);
            		dialog.setProgress(now_loading);
    			}
        		Thread.sleep(100);
            	SoundManager.soundOption(DataManager.getBoolean("o_02"), DataManager.getBoolean("o_01"), DataManager.getInt("o_03"));
            	now_loading = 366;
            	dialog.setProgress(now_loading);
            	Thread.sleep(100);
            	// Clearing the flag is what makes the handler report success.
            	StaticData.all_kill_activity = false;

        		DebugLog.e("Name Data Export Finish!");
        	} catch (Exception e) {
        		// This also catches the InterruptedException from a sleep when onPause interrupts
        		// the thread, so an interrupted export ends as a failure.
        		StaticData.all_kill_activity = true;
				StaticData.data_export_ng = true;
        		e.printStackTrace();
				finish();
        	} finally {
        		// Posting in finally means the handler always runs, closing the dialog and the
        		// screen on both success and failure.
        		handler.sendEmptyMessage(0);
        	}
        }
    }

    /**
     * Built while the activity is constructed, so the handler runs on the main thread, where
     * dismissing the dialog and finishing are done.
     */
    private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (dialog != null) dialog.dismiss();
			if (thread != null) thread = null;

			// all_kill_activity false means the worker completed: the result flags are set to
			// success. Otherwise all sounds are released and the export is marked as failed.
			if (!checkNowExit()) {
				StaticData.data_export_success = true;
				StaticData.data_export_ng = false;
				finish();
			} else {
				SoundManager.deleteAllSound();
				DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
				StaticData.data_export_success = false;
				StaticData.data_export_ng = true;
				finish();
			}
		}
	};

}
