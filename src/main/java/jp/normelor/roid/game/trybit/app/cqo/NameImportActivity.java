/*
 * Imports card-book name data from a file on external storage into the shared settings store while
 * a non-cancelable 366-step progress dialog is shown. onCreate resets the shared StaticData
 * counters and result flags, builds the loading screen and starts a Progress worker thread. The
 * worker parses the file, reloads sound effects and always ends by messaging handler. Handler runs
 * on the UI thread, records success or failure in StaticData and finishes the activity.
 * StaticData.all_kill_activity stays true while the worker runs, so onPause can detect an
 * unfinished import and abort it.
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

//図鑑名前データ読み込み用アクティビティ

public class NameImportActivity extends Activity {
	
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
        //乱数初期値設定
		RandomManager.setSeed();
        //スタティックデータ初期化
			//名前読み込み中設定
			StaticData.now_loading_is_name_data = true;
			//名前データ読み込み中カウンタ 
			StaticData.name_data_ok = 0;
			// The counters start at zero for each import; the worker adds one to name_data_ok or
			// name_data_ng for every line it parses.
			StaticData.name_data_ng = 0;
			StaticData.name_data_same = 0;
			//カードグリッド操作フラグ
			StaticData.deck_grid_reset = false;
			//ガチャ・クエストカードID
			StaticData.stage_get_card_id = 0;
			StaticData.gatya_get_card_id = 0;
			StaticData.now_gatya_event_id = 0;
			StaticData.not_any_dialog_open = false;
		StaticData.gatya_get_card_id = 0;
		StaticData.stage_get_card_id = 0;
		//読み込み結果フラグ
			StaticData.data_import_success = false;
			// Both result flags start false, so a caller sees neither outcome until handler sets
			// one of them.
			StaticData.data_import_ng = false;
		//ボリューム制御
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		//スクリーンオンのまま保持とステータスバー消去
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// This invisible layout is added over the content only to learn the window size: each
		// onSizeChanged call writes width, height and an orientation flag into DataManager.
		final LinearLayout ll = new LinearLayout(this) {
    		//ディスプレイ情報取得用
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
    				// A zero or negative size stores the 480 x 800 fallback, so win_size_x and
    				// win_size_y are never saved as 0 here.
    				DataManager.setInt("win_size_y",800);
    			}
    			// tate_or_yoko is true only when the window is wider than tall; a square window
    			// such as 600 x 600 is stored as portrait (false).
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
        	// 0 means no layout has been chosen yet, so the saved ur_layout value is read; 3 and 2
        	// pick their own loading layouts, and any other value, including 0 or 1, falls back to
        	// layout 1.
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
			// The background image is optional: it is tiled only when bg_load.png exists, and a
			// load failure only logs and keeps the layout's own background.
			try{
    		BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
    		bd.setTileModeXY(Shader.TileMode.REPEAT,Shader.TileMode.REPEAT);
    		this.bg.setBackgroundDrawable(bd);
			}catch(Exception e){
    			DebugLog.e("*** LOADING BG LOAD ERROR ***"); 
			} 
		}
		//コンテントビュー設定
		this.getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		//ガーベージコレクション呼び出し
		System.gc();
		//タイトル設定
        setTitle("図鑑の名前データを読み込み中");
        dialog = new ProgressDialog(this);
        //ダイアログ設定
        dialog.setTitle("しばらくお待ちください");
        dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The maximum matches the 366 name slots the worker reads, so each processed line moves
        // the bar one step.
        dialog.setMax(366);
        dialog.setProgress(0);
        // Because the dialog cannot be cancelled, the screen closes only through handler, either
        // after the worker's final message or after onPause aborts the load.
        dialog.setCancelable(false);
        dialog.show();
        thread = new Thread(new Progress());
        thread.start();
	}
	
	//プログレスダイアログ表示用
	private Handler handler = new Handler() {
        @Override
        public void handleMessage( Message message ) {
            // Runs on the UI thread after message 0 is posted. A false flag means the worker
            // reached its last step and success is recorded. A true flag means the load failed or
            // was aborted, so sound data is released and data_import_ng is set for the caller.
            if ( dialog != null ) { dialog.dismiss(); }
            if ( thread != null ) { thread = null; }
            if (checkNowExit() == false){
            	//キャラデータの名前設定完了
            	StaticData.data_import_success = true;
                StaticData.data_import_ng = false;
            }else{
            	//強制終了処理済み
            	//サウンド開放
        		SoundManager.deleteAllSound();
        		DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
        		//キャラデータの名前設定未完了
        		StaticData.data_import_success = false;
                StaticData.data_import_ng = true;
            }
            //データ取り込み完了
            finish();
        }
    };	
	
    @Override
    public void onPause() {
        super.onPause();
        DebugLog.e("[ * LOADING PAUSE * ]");
    	// The flag is true only while the worker is still running or after it has failed.
    	// Interrupting makes the worker's next Thread.sleep throw, which sends it to its catch
    	// block, and the message closes this screen at once.
    	if (StaticData.all_kill_activity){
    		//AUTO APP END
    		if (thread != null) { thread.interrupt(); }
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
		 * The flag is raised first, so a pause at any later step counts as an abort; load_error is
		 * never changed, so reaching the end always clears the flag.
		 */
		public void run() {
			try {
				//ハンドブレーキ設定
					StaticData.all_kill_activity = true;
				//ロード結果
				boolean load_error = false;
					StaticData.data_import_success = false;
					//共通設定ファイルアクセス処理
					DataManager.use(getApplicationContext(), 0);
					//ログ
					DebugLog.e("NameData Import Start!");
				//ダイアログクリア
				int now_loading = 0;
				dialog.setProgress(now_loading);
				//スレッド停止
				Thread.sleep(100);
					// The whole file is loaded before parsing, and each getNextString call then
					// yields one line; a null line is treated as the end of the data.
					SdDataManager sd = new SdDataManager();
					//ＳＤカードから名前データ読み込み ＬＯＡＤ
					sd.dataLoad(NameImportActivity.this,"trybitsoft" + File.separator + "data",true,"namedata.cqo");
					//スレッド停止
					Thread.sleep(100);
					   //▼▽▼▽▼データ取り込み▼▽▼▽▼
					   //データ書き込みスタート
					   DataManager.setRegStart();
					   //読み込んだデータから名前データを抽出
					   for (int i = 1; i <= 366; i++){
							// At most 366 lines are read. A line containing [EOF] or a null line
							// ends the loop early, while a rejected line only adds to name_data_ng
							// and the loop continues.
							String s = sd.getNextString();
							if (s != null){
								if (s.indexOf("[EOF]") >= 0){
									//EOF検出
									DebugLog.e("* Import Name Data [EOF]!");
									break;
								}
								// Lines longer than 48 characters are rejected before any ID
								// parsing.
								if (s.length() > 48){
									//文字数オーバー
									StaticData.name_data_ng++;
									DebugLog.e("* Import Name Data Error : (" + s + ")");
								}else{
									if ("".equals(s)){
										//読み込み列が空
										StaticData.name_data_ng++;
										DebugLog.e("* Import Name Data Error : (" + s + ")");
									}else{
										//データ取り込み
										if (s.indexOf("(ID:") == 0){
											//格納ID=カードID 名前
											int z = s.indexOf(")");
											// z is the first ')' in the line. At index 4 or below
											// there are no digits between "(ID:" and it; for
											// example, "(ID:)Slime" gives z = 4 and is rejected.
											if (z <= 4){
												//エラー
												StaticData.name_data_ng++;
												DebugLog.e("* Import Name Data Error : (" + s + ")");
											}else{
												//間の数値
												String d_id = s.substring(4,z);
												//それ以降の文字列
												String d_name = s.substring(z+1);
												//IDの数値変換
												try{
													// Example: "(ID:12)Slime" gives z = 6, d_id = "12"
													// and d_name = "Slime", stored under
													// zukan_text_ver_500_12. IDs outside 1..366 and
													// non-numeric IDs such as "(ID:ab)" count as ng.
													z = Integer.parseInt(d_id);
													if (z <= 0 || z > 366){
														//エラー
														StaticData.name_data_ng++;
														DebugLog.e("* Import Name Data Error : (" + s + ")");
													}else{
														//正常格納
														StaticData.name_data_ok++;
														//格納
														DataManager.setReg("zukan_text_ver_500_" + z, d_name);
													}
												}catch(Exception e){
													StaticData.name_data_ng++;
													DebugLog.e("* Import Name Data Error : (" + s + ")");
												}
											}
										}else{
											StaticData.name_data_ng++;
											DebugLog.e("* Import Name Data Error : (" + s + ")");
										}
									}
								}
							}else{
								//データＮＵＬＬ
								DebugLog.e("* Import Name Data NULL!");
								break;
							}
							//スレッド停止
							Thread.sleep(50);
							//ダイアログ経過表示
							now_loading++;
							// Every processed line, accepted or rejected, advances the bar by one
							// after a 50 ms pause.
							dialog.setProgress(now_loading);
					   }
					   //データ書き込み完了
					   DataManager.setRegEnd();
					   //ダイアログ途中表示
			        	if (366 > now_loading){
			        		// If the file ended early, the bar jumps half the remaining distance
			        		// plus one. From 100 this gives (366 - 100) / 2 + 100 + 1 = 234, the
			        		// second jump below gives 301, and the final step sets 366.
			        		now_loading = (366 - now_loading) / 2 + now_loading + 1;
			        		dialog.setProgress(now_loading);
			        	}
					//スレッド停止
					Thread.sleep(100);
					// The sound pool is created only when none exists yet; on later imports only
					// its buffers are released and the effects are reloaded.
					if (SoundManager.sound == null){
						//初回ロード時のみロード
						SoundManager.resetSoundManager();
						SoundManager.gameSeAutoLoad(NameImportActivity.this);
					}else{
						//サウンドバッファ再読み込み
						SoundManager.deleteSoundBuffer();
						SoundManager.gameSeAutoLoad(NameImportActivity.this);
					}
					//ダイアログ途中表示
		        	if (366 > now_loading){
		        		now_loading = (366 - now_loading) / 2 + now_loading + 1;
		        		dialog.setProgress(now_loading);
		        	}
				//スレッド停止
				Thread.sleep(100);
				//サウンド有効
				SoundManager.soundOption(DataManager.getBoolean("o_02"),
					    				 DataManager.getBoolean("o_01"),
					    				 DataManager.getInt("o_03"));
				//ダイアログ終端表示
				now_loading = 366;
				dialog.setProgress(now_loading);
				//スレッド停止
				Thread.sleep(100);
				//ハンドブレーキ解除
					StaticData.all_kill_activity = load_error;
				//ログ
				DebugLog.e("NameData Import Finish!");       
			} catch (Exception e) {
				////ロードエラー処理
				//ハンドブレーキ設定
					StaticData.all_kill_activity = true;
				//アプリフラグセット
					StaticData.data_import_ng = true;
				//名前データを読み出し中でもない
					DataManager.setRegEnd();
				//エラー出力
				e.printStackTrace();
				//データ取り込み終了
				finish();
			} finally {
	            //処理終了通知
	            handler.sendEmptyMessage(0);
	        }
		}
	}
}
