/*
 * Reloads saved game data behind a spinner dialog and then opens DeckActivity. onCreate resets
 * shared StaticData, builds the same loading screen as the name import and starts a Progress
 * worker. The worker loads game and guild data, restores quest and merge state saved before the
 * reload, reloads sound effects and finally messages handler on the UI thread.
 * StaticData.all_kill_activity stays true until the worker's last step, and handler and onPause
 * read it to tell whether the load completed.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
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
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class ReLoadingActivity extends Activity {
	
    //プログレスダイアログ
	private ProgressDialog dialog;
	
	//スレッド
	private Thread thread;
	//レイアウト背景
	private FrameLayout bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//共通設定ファイルアクセス処理
		DataManager.use(getApplicationContext(), 0);
		//ゲームデータ初期化
		GameData.dataInit(false);
		//乱数初期値設定
		RandomManager.setSeed();
		//スタティックデータ初期化
	    StaticData.deck_grid_reset = false;
	    StaticData.stage_get_card_id = 0;
		StaticData.gatya_get_card_id = 0;
		StaticData.now_gatya_event_id = 0;
		StaticData.not_any_dialog_open = false;
		// Clears the carried-over drop card; the worker may restore it from reload_quest_data_01.
		StaticData.setKillNowDropCard(0);
		//ボリューム制御
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//スクリーンオンのまま保持とステータスバー消去
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Used only to record window size and orientation in DataManager whenever its size
		// changes; a non-positive size stores the 480 x 800 fallback, and a square window counts
		// as portrait.
		LinearLayout ll = new LinearLayout(this) {
    		@Override 
    		protected void onSizeChanged(int w, int h, int ww, int hh) {
    			//共通設定ファイルアクセス処理
    			DataManager.use(getApplicationContext(), 0);
    			//ディスプレイサイズ保存 
    			if (w > 0 && h > 0){
    				//正常
    				DataManager.setInt("win_size_x",w);
    				DataManager.setInt("win_size_y",h);
    			}else{
    				//エラー
    				DataManager.setInt("win_size_x",480);
    				DataManager.setInt("win_size_y",800);
    			}
    			if (w > h){
    				//横画面
    				DataManager.setBoolean("tate_or_yoko",true);
    			}else{
    				//縦画面
    				DataManager.setBoolean("tate_or_yoko",false);
    			}
        		DebugLog.e("Window Size = XY(" + w + "," + h + ")");
    		}
        };
        //ＵＩレイアウト
        if (GameData.savedata_now_screen_layout == 0){
        	// A layout value of 0 triggers a read of ur_layout; 3 and 2 select their own loading
        	// layouts, and anything else uses layout 1.
        	GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
        }
        if (GameData.savedata_now_screen_layout == 3){
    		setContentView(R.layout.layout_loading_3);
    		bg = (FrameLayout) findViewById(R.id.bg_load_3);
    	}else if (GameData.savedata_now_screen_layout == 2){
    		setContentView(R.layout.layout_loading_2);
    		bg = (FrameLayout) findViewById(R.id.bg_load_2);
    	}else{
    		setContentView(R.layout.layout_loading_1);
    		bg = (FrameLayout) findViewById(R.id.bg_load_1);
    	}
		//背景画像設定
		if (StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_load.png")){
			// The optional bg_load.png is tiled over the background, and a load failure only logs.
			try{
    		BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
    		bd.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    		this.bg.setBackgroundDrawable(bd);
			}catch(Exception e){
    			DebugLog.e("*** LOADING BG LOAD ERROR ***"); 
			} 
		}
		this.getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		//メモリクリア
		System.gc();
		//タイトル設定
        setTitle("データ読み込み中（デッキ画面）");
        //ギルドメニュー関連ロード無効
        DataManager.setGuildActivityFlag(false);
        //ダイアログ表示
        dialog = new ProgressDialog(this);
        //ダイアログ設定
        dialog.setTitle("デッキ画面に移動中…");
        dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMax(100);
        dialog.setProgress(0);
        // Because the dialog cannot be cancelled, the screen leaves only through handler.
        dialog.setCancelable(false);
        dialog.show();
        //スレッド開始
        thread = new Thread(new Progress());
        thread.start();
	}
	
	//プログレスダイアログ表示用
	private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message message ) {
            // Posted by the worker's finally block, and also by onPause while the flag is still
            // set. The dialog is dismissed first; on the abort path the sound data is released
            // before finishing.
            if ( dialog != null ) { dialog.dismiss(); }
            if ( thread != null ) { thread = null; }
            // DeckActivity starts only after a clean load that no pause has ended; this screen
            // finishes in either case.
            if (checkNowExit() == false && isFinishing() == false){
            	Intent intent = new Intent(ReLoadingActivity.this,DeckActivity.class);
                startActivity(intent);  
            }else{
            	//強制終了処理済み
            	//サウンド開放
        		SoundManager.deleteAllSound();
        		DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
            }
            finish();
        }
    };
    
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e("[ * LOADING PAUSE * ]");
    	// A set flag means the worker has not finished, so the message makes handler take its
    	// abort path and close this screen; the worker thread is not interrupted here.
    	if (StaticData.all_kill_activity){
    		//AUTO APP END
    		handler.sendEmptyMessage(0);
    	}
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.e("[ * ACTIVITY FINISH * ]");
	}
    
    //アプリ終了フラグチェック
    private boolean checkNowExit(){
		return StaticData.all_kill_activity;
	}

    //プログレスダイアログ用
	private class Progress implements Runnable {
		/**
		 * The flag is raised before any loading, so an exception, or a pause before the last step,
		 * finds it still true.
		 */
		public void run() {
			try {
				//ハンドブレーキ設定
					StaticData.all_kill_activity = true;
				//スレッド停止
				Thread.sleep(100);
					//デッキ選択初期化
					StaticData.deck_grid_check = new boolean[420];
					//新規獲得カードグリッド
					StaticData.deck_get_new_card = new int[10];
					//ガチャ10回までのカードＩＤ記憶
					StaticData.gatya_10_card_id = new int[10];
					// Fresh arrays are created on each reload: 420 deck selection flags, matching
					// the 420 card slots scanned below, plus ten slots each for new cards and the
					// last ten gacha results.
					StaticData.gatya_10_grid_id = new int[10];
					//まだゲームデータがロードされていない
					if (GameData.system_gamedata_init == false){
						// Full initialization runs only if game data was never set up; onCreate
						// has already called dataInit(false).
						GameData.dataInit(true);
					}
					//ゲームデータロード1
					int load = 0;
					// Each call receives the previous return value, and the loop ends once that
					// value exceeds 100, with a 100 ms pause between steps; the guild loop below
					// works the same way without pauses.
					while (load <= 100){
						load = GameData.dataLoad(load);
						//スレッド停止
						Thread.sleep(100);
					} 
					//ゲームデータロード2
					load = 0;
					while (load <= 100){
						load = GameData.dataLoadGuild(load);
					} 
					//必要情報初期化
					GameData.now_loading_card_max = 0;
					// Counts occupied card slots, so now_loading_card_max ends as the number of
					// existing cards, from 0 to 420.
					for (int i = 0;i < 420;i++){
						if (GameData.savedata_card[i].exist){
							GameData.now_loading_card_max++;
						}
					}
					//スレッド停止
					Thread.sleep(100);
					//隠しショップ開放 
					if (GameData.now_loading_card_max > 0){
						if (StaticData.checkNowCardId(362)){
							StaticData.max_shop_gold_bonus = 1000000;
						}else{
							StaticData.max_shop_gold_bonus = -1;
						}
					}
					//スレッド停止
					Thread.sleep(100);
					//SDカード使用可否
					if (StorageManager.checkSdCardExist() == false){
						GameData.sd_card_exist = false;
						DebugLog.e("* SD CARD NOT FOUND !!");
					}else{
						GameData.sd_card_exist = true;
					}
					//スレッド停止
					Thread.sleep(100);
					//クエストデータ取得
					if (DataManager.getBoolean("reload_quest_data")){
						//クエストデータ読込済み
						DataManager.setBoolean("reload_quest_data",false);
						// Quest state saved before the reload is applied once, because its flag
						// was cleared just above and a later reload will not reuse the same
						// values.
						StaticData.setKillNowDropCard(DataManager.getInt("reload_quest_data_01"));
						StaticData.save_gevent_boss_id = DataManager.getInt("reload_quest_data_02");
						StaticData.save_sp_boss_plus_lv = DataManager.getInt("reload_quest_data_03");
						StaticData.save_sp_boss_plus_skill = DataManager.getInt("reload_quest_data_04");
					}
					//合成データ取得
					if (DataManager.getBoolean("reload_gousei_data")){
						//合成データ読込済み
						DataManager.setBoolean("reload_gousei_data",false);
						// Restores the 420 merge selections from reload_gousei_data_0 to
						// reload_gousei_data_419 and sets deck_grid_reset so they are applied;
						// without saved data the grid is left unreset.
						for (int m = 0;m < 420;m++){
							StaticData.deck_grid_check[m] = DataManager.getBoolean("reload_gousei_data_" + m);
						}
						StaticData.deck_grid_reset = true;
					}else{
						StaticData.deck_grid_reset = false;
					}
					//スレッド停止
					Thread.sleep(100);
					// The sound pool is created only when none exists; otherwise its buffers are
					// released and the effects reloaded.
					if (SoundManager.sound == null){
						//初回ロード時のみロード
						SoundManager.resetSoundManager();
						SoundManager.gameSeAutoLoad(ReLoadingActivity.this);
					}else{
						//サウンドバッファ再読み込み
						SoundManager.deleteSoundBuffer();
						SoundManager.gameSeAutoLoad(ReLoadingActivity.this);
					}
					//サウンド有効
					SoundManager.soundOption(DataManager.getBoolean("o_02"),
											 DataManager.getBoolean("o_01"),
											 DataManager.getInt("o_03"));
				//ハンドブレーキ解除
					StaticData.all_kill_activity = false;
			} catch (Exception e) {
				//ハンドブレーキ設定
					StaticData.all_kill_activity = true;
				//エラー出力
				e.printStackTrace();
				//アプリリロード失敗
				finish();
			} finally {
	            //処理終了通知
	            handler.sendEmptyMessage(0);
	        }
		}
	}
}
