/*
 * Exports the player's save data to a file on external storage while a loading screen is shown.
 * onCreate resets shared StaticData flags, picks one of three loading layouts, shows a progress
 * dialog that cannot be cancelled and runs from 0 to 600, and starts the Progress runnable on a
 * worker thread. The worker loads game data if needed, writes a comma-separated record of totals,
 * counters, a checksum and each existing card, then reloads sound effects. On every path it
 * messages the handler, which reads StaticData.all_kill_activity to choose the success or failure
 * flag and close the screen.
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

public class DataExportActivity extends Activity {
	
	/**
	 * Root frame of the chosen loading layout; it receives the tiled background image when one is
	 * found on storage.
	 */
	private FrameLayout bg;
	/**
	 * Runs on the main thread once per export attempt, from the worker's finally
	 * block. It dismisses the dialog and closes the screen, setting exactly one of
	 * data_export_success or data_export_ng.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (dialog != null) dialog.dismiss();
			if (thread  != null) thread = null;
			// all_kill_activity is false here only when the worker finished normally with at least
			// one card written; a zero-card export, an exception or an interrupt leaves it true.
			if (checkNowExit() == false) {
				StaticData.data_export_success = true;
				StaticData.data_export_ng      = false;
			}else{
				// Sound buffers are released only on the failure path; on success the worker has
				// just reloaded them.
				SoundManager.deleteAllSound();
				DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
				StaticData.data_export_success = false;
				StaticData.data_export_ng      = true;
			}
			finish();
		}
	};
	
	/**
	 * Created in onCreate and then updated from the worker thread, which relies on it being set
	 * before the thread starts.
	 */
	private ProgressDialog dialog;
	/**
	 * Worker running Progress; onPause interrupts it and the handler clears the reference.
	 */
	private Thread thread;
	
	@Override
	public void onCreate(Bundle sv) {
		super.onCreate(sv);
		
        DataManager.use(getApplicationContext(), 0);
        
        RandomManager.setSeed();
        
        StaticData.now_loading_is_name_data = false;
        StaticData.name_data_ok   = 0;
        StaticData.name_data_ng   = 0;
        StaticData.name_data_same = 0;
        
        StaticData.deck_grid_reset = false;
		
		StaticData.stage_get_card_id = 0;
		StaticData.gatya_get_card_id = 0;
		StaticData.now_gatya_event_id = 0;
		StaticData.not_any_dialog_open = false;
		
		StaticData.gatya_get_card_id = 0;
		StaticData.stage_get_card_id = 0;
		
		// Both result flags start false so neither outcome is reported until the handler sets one.
		StaticData.data_export_success = false;
		StaticData.data_export_ng      = false;
		
		StaticData.gatya_event_ok      = false;
		
		// 音量ボタンの機能を設定
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		// ノーマルタイトルではなく全面表示
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		LinearLayout ll = new LinearLayout(this){
		    // Stores the window size; a zero width or height falls back to 480 by 800.
		    // tate_or_yoko is true only when width exceeds height, so 800 by 480 gives true and a
		    // square window gives false.
		    protected void onSizeChanged(int w , int h , int ww , int hh ){
				DataManager.use(getApplicationContext(), 0);
		    	
		    	if ((w > 0) && (h > 0)) {
		    		DataManager.setInt("win_size_x", w);
		    		DataManager.setInt("win_size_y", h);
		    	}else{
		    		DataManager.setInt("win_size_x", 480);
		    		DataManager.setInt("win_size_y", 800);
		    	}
		    	
		    	// 縦・横の判定
		    	if (w > h) {
		    		DataManager.setBoolean("tate_or_yoko", true);
		    	}else{
		    		DataManager.setBoolean("tate_or_yoko", false);
		    	}
		    	
		    	DebugLog.e("Window Size = XY(" + w + "," + h + ")");
		    }
		};
		
		// 表示フォーマットの振り分け
		if (GameData.savedata_now_screen_layout == 0)
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
		
		// A value of 0 means no layout is chosen yet, so the stored ur_layout is read first; 3 and
		// 2 pick their own layouts, and any other value, including a still-zero one, falls back to
		// layout 1.
		if (GameData.savedata_now_screen_layout == 3) {
			setContentView(R.layout.layout_loading_3);
			bg = (FrameLayout)findViewById(R.id.bg_load_3);
		}else if (GameData.savedata_now_screen_layout == 2) {
			setContentView(R.layout.layout_loading_2);
			bg = (FrameLayout)findViewById(R.id.bg_load_2);
		}else{
			setContentView(R.layout.layout_loading_1);
			bg = (FrameLayout)findViewById(R.id.bg_load_1);
		}
		
		// BackGround Load
		if (StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_load.png")) {
			// The background is optional: if the file is absent or fails to load, the layout keeps
			// its own background.
			try{
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			}catch(Exception err){
				DebugLog.e("*** LOADING BG LOAD ERROR ***");
			}
		}
		
		// 縦・横の判定
		getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		
		//GC
		System.gc();
		
		this.setTitle("ゲームデータを出力中");
		
        // The 600 range is shared with the worker: two setup steps, one step per card slot, then
        // jumps that halve the remaining distance before ending at 600.
        dialog = new ProgressDialog(this);
        dialog.setTitle("しばらくお待ちください");
        dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(600);
        dialog.setProgress(0);
        dialog.setCancelable(false);
        dialog.show();
        
        // The export runs off the main thread because it sleeps between steps; its only way back
        // is the handler message sent from its finally block.
        thread = new Thread(new Progress());
        thread.start();
	}
	
    /**
     * While the export is running, all_kill_activity is true, so pausing interrupts the worker,
     * which then ends the screen and reports failure through the handler.
     */
    public void onPause() {
        super.onPause();
        DebugLog.e("[ * LOADING PAUSE * ]");
        if (StaticData.all_kill_activity) {
            if (thread != null) thread.interrupt();
        }
    }
	
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	DebugLog.e("[ * ACTIVITY FINISH * ]");
    }
	
	/**
	 * Every Thread.sleep here is a point where an interrupt from onPause surfaces as an
	 * InterruptedException and ends the run through the catch block.
	 */
	private class Progress implements Runnable {
		public void run() {
			try {
				// 処理中フラグをセット
				StaticData.all_kill_activity = true;
				
				// カードのエクスポート
				int now_loading = 0;
				StaticData.data_export_success = false;
				DataManager.use(getApplicationContext(), 0);
				
				DebugLog.e("Data Export Start!");
				
				// 1. ゲームデータのロード
    			Thread.sleep(100);
    			// dataLoad takes the last returned progress and returns the next; loading stops
    			// once the value passes 100, with a 100 ms pause between calls.
    			if (GameData.system_gamedata_init == false) {
        			GameData.dataInit(false);
        			int load = 0;
        			while (load <= 100) {
        				load = GameData.dataLoad(load);
            			Thread.sleep(100);
        			}
    			}
    			now_loading++;
    			dialog.setProgress(now_loading);
    			
    			// 2. セーブデータのエクスポート
    			Thread.sleep(100);
    			GameData.now_loading_card_max = 0;
    			// Counts occupied slots among the fixed 420 card slots; this count is the first
    			// field written and decides whether anything is exported.
    			for (int i = 0; i < 420; i++) {
    				if (GameData.savedata_card[i].exist == true) {
    					GameData.now_loading_card_max++;
    				}
    			}
    			now_loading++;
    			dialog.setProgress(now_loading);
    			
        		if (GameData.now_loading_card_max > 0) {
        			SdDataManager sd = new SdDataManager();
        			
        			// Each field gets a trailing comma, so the record is a flat comma-separated
        			// list closed by [EOF].
        			sd.dataAdd(GameData.now_loading_card_max + ",");
        			DebugLog.e("Data Export ... " + GameData.now_loading_card_max);
        			
        			sd.dataAdd(GameData.savedata_stone + ",");
        			DebugLog.e("Data Export ... " + GameData.savedata_stone);
        			
        			// 課金関係
        			sd.dataAdd(GameData.savedata_buy_shop_stone + ",");
        			DebugLog.e("Data Export ... " + GameData.savedata_buy_shop_stone);
        			sd.dataAdd(GameData.savedata_buy_shop_total + ",");
        			DebugLog.e("Data Export ... " + GameData.savedata_buy_shop_total);
        			
        			// ギルド関係
        			sd.dataAdd(GameData.savedata_guild_total_bp + ",");
        			DebugLog.e("Data Export ... " + GameData.savedata_guild_total_bp);
        			
        			// 新しくフォーマットを作った場合
        			sd.dataAdd("0,");
        			DebugLog.e("Data Export ... New format flag");
        			
        			sd.dataAdd("2720,");
        			DebugLog.e("Data Export ... " + ("2720"));
        			
        			// 限度額情報など
        			sd.dataAdd(GameData.savedata_last_buy_day + ",");
        			DebugLog.e("Data Export gendogaku day ... " + GameData.savedata_last_buy_day);
        			sd.dataAdd(GameData.savedata_last_buy_now + ",");
        			DebugLog.e("Data Export gendogaku now ... " + GameData.savedata_last_buy_now);
        			
        			// The export counter is raised before it is written, so the file already
        			// counts this export; the bonus count is refreshed from the sp_bonus_cnt
        			// preference, defaulting to 0.
        			GameData.save_data_cnt_export++;
        			GameData.save_data_cnt_bonus_gatya = DataManager.getInt("sp_bonus_cnt", 0);
        			
        			sd.dataAdd(GameData.save_data_cnt_bonus_gatya + ",");
        			DebugLog.e("Data Export * GameData.save_data_cnt_bonus_gatya * ... " + GameData.save_data_cnt_bonus_gatya);
        			sd.dataAdd(GameData.save_data_cnt_down_grade + ",");
        			DebugLog.e("Data Export * GameData.save_data_cnt_down_grade * ... " + GameData.save_data_cnt_down_grade);
        			sd.dataAdd(GameData.save_data_cnt_import + ",");
        			DebugLog.e("Data Export * GameData.save_data_cnt_import * ... " + GameData.save_data_cnt_import);
        			sd.dataAdd(GameData.save_data_cnt_export + ",");
        			DebugLog.e("Data Export * GameData.save_data_cnt_export * ... " + GameData.save_data_cnt_export);
        			sd.dataAdd(GameData.save_data_now_ver + ",");
        			DebugLog.e("Data Export * GameData.save_data_now_ver * ... " + GameData.save_data_now_ver);
        			sd.dataAdd(GameData.save_data_max_ver + ",");
        			DebugLog.e("Data Export * GameData.save_data_max_ver * ... " + GameData.save_data_max_ver);
        			
        			// The checksum is the plain sum of the six counters just written; for example
        			// 1, 0, 2, 3, 5 and 5 give 16.
        			int sss = (GameData.save_data_cnt_bonus_gatya + GameData.save_data_cnt_down_grade + GameData.save_data_cnt_import + GameData.save_data_cnt_export
        					 + GameData.save_data_now_ver + GameData.save_data_max_ver);
        			
        			sd.dataAdd(sss + ",");
        			DebugLog.e("Data Export * checksum * ... " + sss);
        			
        			// カードを出力する
        			int save_no = 0;
        			// save_no numbers only the written cards, so occupied slots 3 and 7 are saved
        			// as 0 and 1. The sleep and progress step run for all 420 slots, leaving the
        			// bar at 422 after the loop.
        			for (int i = 0; i < 420; i++) {
        				if (GameData.savedata_card[i].exist == true) {
        					// カード情報
        					sd.dataAdd(GameData.savedata_card[i].getSaveString(save_no) + ",");
        					save_no++;
        				}
            			Thread.sleep(50);
        				now_loading++;
        				dialog.setProgress(now_loading);
        			}
        			
        			// 最後にEOFを加える
        			sd.dataAdd("[EOF]");

        			// セーブデータの保存(SDカード)
        			sd.dataSave(DataExportActivity.this, ("trybitsoft" + File.separator + "data"), true, "savedata.cqo");
        			
        			// ここで強制的にプログレスの続きをやる
        			now_loading = ((600 - now_loading) * 1 / 2) + now_loading + 1;
        			// Halves the remaining distance and adds one: from 422 this gives (600 - 422)
        			// / 2 + 422 + 1 = 512.
        			dialog.setProgress(now_loading);
        			Thread.sleep(100);
        		}else{
        			// データなし(ユーザが0データだった)
        			StaticData.all_kill_activity = true;
        			// With no cards nothing is written and all_kill_activity stays true, so the
        			// handler reports failure.
        			StaticData.data_export_ng = true;
        		}
    			
        		// ここで強制的にプログレスの続きをやる
        		now_loading = ((600 - now_loading) * 1 / 2) + now_loading + 1;
        		// The same jump again: 512 becomes 557 after an export, while the no-card path
        		// goes from 2 to 302.
        		dialog.setProgress(now_loading);
    			Thread.sleep(100);
    			
    			// Sound effects are reloaded in both branches, creating the manager first when it
    			// is absent and otherwise freeing the old buffers.
    			if (SoundManager.sound == null) {
    				SoundManager.resetSoundManager();
    				SoundManager.gameSeAutoLoad(DataExportActivity.this);
    			}else{
    				SoundManager.deleteSoundBuffer();
    				SoundManager.gameSeAutoLoad(DataExportActivity.this);
    			}
    			
    			SoundManager.soundOption(DataManager.getBoolean("o_02"), DataManager.getBoolean("o_01"), DataManager.getInt("o_03"));
    			
    			// ここで強制的にプログレスの続きをやる
    			now_loading = 600;
    			dialog.setProgress(now_loading);
    			Thread.sleep(100);
    			// 処理中フラグをリセット
    			StaticData.all_kill_activity = (GameData.now_loading_card_max == 0);
    			
    			// all_kill_activity now carries the outcome to the handler: false after a written
    			// export, true when there were no cards.
    			DebugLog.e("Data Export Finish!");
			}catch(Exception e) {
				// Any exception, including an interrupt during a sleep, marks failure; the handler
				// message still follows from finally.
				StaticData.all_kill_activity = true;
				StaticData.data_export_ng = true;
				e.printStackTrace();
				finish();
			}finally{
				// Sent on every path, so the dialog is dismissed and the screen closed on the main
				// thread.
				handler.sendEmptyMessage(0);
			}
		}
	}
	
    /**
     * The handler's only test of the outcome; true means the export failed or wrote nothing.
     */
    private boolean checkNowExit() {
    	return StaticData.all_kill_activity;
    }
}
