/*
 * Prepares the game's saved data at launch and then hands off to the next screen. onCreate resets
 * shared StaticData flags, records the screen size, picks a layout, and decides from stored
 * version values whether a full setup run or a quick load is needed. It then shows a progress
 * dialog and starts the Progress runnable on a worker thread. That thread loads, checks, repairs
 * and saves GameData and, on a setup run, exports a save file, then signals the handler. The
 * handler closes the dialog and starts either GuildLoadingActivity or DeckActivity, or ends
 * quietly when StaticData.all_kill_activity is still set.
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
import android.widget.Toast;

import java.io.File;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SdDataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class LoadingActivity extends Activity {
	/**
	 * Worker running Progress; the handler drops this reference once loading ends.
	 */
	private Thread thread;
	/**
	 * Shared between the UI thread and the worker, which advances it toward its maximum of 600.
	 */
	private ProgressDialog dialog;
	/**
	 * Root frame of the chosen loading layout, used only to receive the optional tiled background.
	 */
	private FrameLayout bg;
	
	/**
	 * Runs on every launch and must finish its flag resets and version decisions before the worker
	 * starts, because Progress reads StaticData and GameData values set here.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Debug mode is forced off here, so every debug_mode branch below takes its non-debug
		// path.
		StaticData.debug_mode = false;
		DebugLog.use(StaticData.debug_mode);

		// DataManager must be bound to the application context before any getInt or setInt call in
		// this method.
		DataManager.use(getApplicationContext(), 0);
		RandomManager.setSeed();
		StaticData.bgm_continue = false;
		StaticData.kyouka_gousei_mode = false;
		StaticData.bgm_continue = false;
		StaticData.deck_grid_reset = false;
		StaticData.stage_get_card_id = 0;
		StaticData.gatya_get_card_id = 0;
		StaticData.now_gatya_event_id = 0;
		StaticData.max_shop_gold_bonus = 0;
		StaticData.not_any_dialog_open = false;
		StaticData.now_dialog_open = false;
		StaticData.not_memori_clear = false;
		StaticData.update_ng = false;
		StaticData.update_ng_point = 0;
		StaticData.gatya_event_ok = false;
		StaticData.update_ng_skip = false;
		StaticData.rare_card_check_flag = false;
		
		// Makes the hardware volume keys adjust the music stream while this screen is shown.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		/** 画面サイズ計算 **/
		LinearLayout ll = new LinearLayout(this){
			// Called once the overlay is measured. A zero width or height stores a 480x800
			// fallback instead, and tate_or_yoko becomes true only when the width exceeds the
			// height, so 800x480 gives true and 480x800 gives false.
			@Override
			protected void onSizeChanged(int w, int h, int ww, int hh){
				DataManager.use(getApplicationContext(), 0);
				if (w > 0 && h > 0){
					DataManager.setInt("win_size_x",w);
					DataManager.setInt("win_size_y",h);
            	}
            	else{
					DataManager.setInt("win_size_x",480);
					DataManager.setInt("win_size_y",800);
            	}
				if (w > h){
					DataManager.setBoolean("tate_or_yoko",true);
				}
				else{
					DataManager.setBoolean("tate_or_yoko",false);
				}
			}
		};
		
		// A stored layout of 0 is treated as unset: it becomes 1 and is saved, so later launches
		// read 1 directly.
		GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
		if (GameData.savedata_now_screen_layout == 0){
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
			if (GameData.savedata_now_screen_layout == 0){
				GameData.savedata_now_screen_layout = 1;
				DataManager.setInt("ur_layout", GameData.savedata_now_screen_layout);
			}
		}
		// Values 3 and 2 select their own layouts; 1 and any other value fall back to layout 1.
		if (GameData.savedata_now_screen_layout == 3){
			setContentView(R.layout.layout_loading_3);
			bg = (FrameLayout) findViewById(R.id.bg_load_3);
		}
		else if (GameData.savedata_now_screen_layout == 2){
			setContentView(R.layout.layout_loading_2);
			bg = (FrameLayout) findViewById(R.id.bg_load_2);
		}
		else{
			setContentView(R.layout.layout_loading_1);
			bg = (FrameLayout) findViewById(R.id.bg_load_1);
		}

		/** 背景設定 **/
		if(StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_load.png")){
			// The tiled background is optional; if loading the bitmap throws, the error is logged
			// and the layout's own background stays.
			try{
				BitmapDrawable bd = new BitmapDrawable(
						StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			}
			catch(Exception e1){
				DebugLog.e("*** LOADING(START) BG LOAD ERROR ***");
			}
		}
		
		// The empty LinearLayout is added over the whole window only so that its onSizeChanged can
		// report the screen size.
		getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		System.gc();

		// update_flag read as true means the setup run for 2720 already finished; the checks below
		// can force it back to false.
		GameData.update_flag  = DataManager.getBoolean("update_ver_2720");
		GameData.now_app_version = DataManager.getInt("cqo_version_code", 0);
		GameData.max_app_version = DataManager.getInt("cqo_version_code_max", 0);
		StaticData.goto_guild_activity = DataManager.getGuildActivityFlag();
		
		if (StaticData.debug_mode){
			setTitle("* DEBUG MODE *");
			DebugLog.e("* Now Before App Ver=" + GameData.now_app_version);
		}
		else{
			setTitle("東方カードクエストオフライン ver.27.2");
		}
		
		// A full setup run is forced when the stored maximum and current values differ or the
		// current value is below 2720.
		if (GameData.max_app_version != GameData.now_app_version || GameData.now_app_version < 2720){
			// Values of 2580 or more skip the integrity scoring; lower positive values start with
			// a penalty instead.
			if (GameData.now_app_version >= 2580){
				StaticData.update_ng_skip = true;
				StaticData.gatya_event_ok = false;
			}
			else if (GameData.now_app_version > 0){
				// The three tests apply in order, and the last match wins: 2560 gives 1, 2500
				// gives 2 and 2400 gives 3.
				if (GameData.now_app_version <= 2570) StaticData.update_ng_point = 1;
				if (GameData.now_app_version <= 2550) StaticData.update_ng_point = 2;
				if (GameData.now_app_version <= 2450) StaticData.update_ng_point = 3;
			}
			// A rare-card check is requested until ur_chk_rarex has been set to true at the end of
			// a successful setup run.
			if (DataManager.getBoolean("ur_chk_rarex") == false) StaticData.rare_card_check_flag = true;
			GameData.update_flag = false;
		}
		
		// A stored maximum of exactly 2720000 shows a toast and finishes here, before any worker
		// thread is started.
		if (DataManager.getInt("cqo_version_code_max", 0) == 2720000){
			Toast.makeText(getApplicationContext(), "ゲームデータが壊れています。起動できません。", Toast.LENGTH_LONG).show();
			DebugLog.e("*** kill user end ***");
			finish();
			return;
		}
		else if (GameData.update_flag == false){
			// Builds the dialog text for a setup run, adding one notice for each condition found
			// below.
			String str = "アップデート後の最初の起動なのでゲームの初期設定をしています。\nこの処理には少し時間がかかりますがしばらくお待ちください。";

			// When no maximum is stored yet, the shop purchase counters are zeroed and saved, and
			// the maximum is set to 1 so this reset does not repeat.
			if (GameData.max_app_version == 0){
				DataManager.setInt("cqo_version_code_max",0001);
				GameData.savedata_buy_shop_stone = 0;
				DataManager.setInt("ur_02", GameData.savedata_buy_shop_stone);
				GameData.savedata_buy_shop_total = 0;
				DataManager.setInt("ur_03", GameData.savedata_buy_shop_total);
				GameData.savedata_last_buy_now = 0;
				DataManager.setInt("dt_08", GameData.savedata_last_buy_now);
				str += "\n※v.22.8以降への初アップデートのため、"
					 + "ショップの利用履歴をリセットしています。";
			}
			
			// The event try count is clamped to 0..5; the clamped value is stored again when it is
			// 0.
			int last_date = DataManager.getInt("app_last_login", 0);
			int now_date;
			int now_try_cnt = DataManager.getInt("event_quest_try_cnt", 0);
			if (now_try_cnt<0) now_try_cnt=0;
			if (now_try_cnt>5) now_try_cnt=5;
			int try_cnt;
			try_cnt = (int) (now_try_cnt + 0);
			if (try_cnt<0) try_cnt=0;
			if (try_cnt>5) try_cnt=5;
			if (try_cnt<now_try_cnt || try_cnt==0) DataManager.setInt("event_quest_try_cnt",try_cnt);
			// When the last login date is later than today and get2TimeDiff reports 3 or more, the
			// event try count is set to 5.
			if (last_date != 0){
				now_date = DataManager.getNowTimeYYYYMMDD();
				if (DataManager.get2TimeDiff(now_date, last_date) >= 3 && last_date > now_date){
					DataManager.setInt("event_quest_try_cnt", 5);
				}
			}
			
			// A stored maximum between 2721 and 99998 turns the integrity checks fully on, with a
			// penalty score of at least 2.
			if (GameData.max_app_version > 2720 && GameData.max_app_version < 99999){
				StaticData.rare_card_check_flag = true;
				StaticData.gatya_event_ok = false;
				StaticData.update_gatya_id = 299;
				StaticData.update_ng_skip = false;
				if (StaticData.update_ng_point < 2) StaticData.update_ng_point = 2;
			}
			
			if (StaticData.gatya_event_ok == true){
				str += "\n※アップデート特典を受け取れるデータなので、特典の付与処理も行っています。";
			}
			
			// update_ng_skip also decides later whether update_ng can be set at all.
			if (StaticData.update_ng_skip){
				str += "\n※次回以降はもっと高速に起動します。通信はしていません。";
			}
			else{
				str += "\n※この端末のデータに異常が見つかったため、不正チェックが行われます。";
			}
			
			// A setup run always continues to DeckActivity, because the guild flag is cleared both
			// in memory and in storage.
			StaticData.goto_guild_activity = false;
			DataManager.setGuildActivityFlag(false);

			// A horizontal bar is used here because Progress advances it step by step toward 600.
			dialog = new ProgressDialog(this);
			dialog.setTitle("データ準備中…");
			dialog.setMessage(str);
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(600);
			dialog.setProgress(0);
			dialog.setCancelable(false);
			dialog.show();
		}
		else{
			// On a quick load a spinner is shown, so the progress values set by the worker are not
			// displayed as a bar.
			dialog = new ProgressDialog(this);
			dialog.setTitle("データ読み込み中");
			dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMax(600);
			dialog.setProgress(0);
			dialog.setCancelable(false);
			dialog.show();
		}

		// All loading runs off the UI thread; the handler is the only path back to screen changes.
		thread = new Thread(new Progress());
		thread.start();

	}

	/**
	 * While all_kill_activity is true, which is the case during loading, a pause sends the finish
	 * message and the handler takes its shutdown branch without opening the next screen.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DebugLog.e("[ * LOADING PAUSE * ]");
		if (StaticData.all_kill_activity == true){
			handler.sendEmptyMessage(0);
		}
	}

	@Override 
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.e("[ * ACTIVITY FINISH * ]");
	}

	/**
	 * Runs the whole load in sequence; each step reads state left by the one before it, so the
	 * order of the blocks matters.
	 */
	private class Progress implements Runnable {
		@Override
		public void run() {
			try {
				int error_skip_point = 0;
				int now_loading = 0;
				// Waits up to 10 seconds, one second at a time, while another run still holds
				// all_kill_activity, then claims the flag for this run.
				for (int i=0; i<10; i++){
					if (StaticData.all_kill_activity == false) break;
					DebugLog.e("ACTIVITY LOADING WAIT ... " + error_skip_point);
					error_skip_point += 1;
					Thread.sleep(1000);
				}
				// The flag stays true until the very end of run, so a failure or an early pause
				// leaves the handler on its shutdown branch.
				StaticData.all_kill_activity = true;
				Thread.sleep(50);

				// The stored last-login day only ever moves forward: today is written only when it
				// is later than the stored value.
				DataManager.use(getApplicationContext(), 0);
				GameData.savedata_last_login_day = DataManager.getNowTimeYYYYMMDD();
				if (GameData.savedata_last_login_day > DataManager.getInt("app_last_login")){
					DataManager.setInt("app_last_login", GameData.savedata_last_login_day);
				}

				Thread.sleep(50);
				// Arrays sized for the 420 card slots and the 10-card groups are recreated fresh
				// before GameData is initialised.
				StaticData.deck_grid_check = new boolean[420];
				StaticData.deck_get_new_card = new int[10];

				StaticData.gatya_10_card_id = new int[10];
				StaticData.gatya_10_grid_id = new int[10];
				
				GameData.dataInit(false);
				
				// dataLoad returns the next step number; the loop repeats until that number goes
				// above 100, advancing the bar by one per call.
				int load = 0;
				while(load <= 100){
					load = GameData.dataLoad(load);
					Thread.sleep(50);
					now_loading++;
					dialog.setProgress(now_loading);
				}

				// Reapplies the larger of the loaded and stored last-login days after the load.
				if (GameData.savedata_last_login_day < DataManager.getInt("app_last_login")){
					GameData.savedata_last_login_day = DataManager.getInt("app_last_login");
				}

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);
				
				// The guild load uses the same return-step protocol but does not move the bar
				// inside the loop.
				load = 0;
				while(load <= 100){
					load = GameData.dataLoadGuild(load);
				}

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// Counts occupied slots, and on a setup run also counts high-level cards and cards
				// with the listed card_id values; a card at level 900 or above, by current or
				// maximum level, counts only in now_lv999.
				int now_sp_card = 0;
				int now_lv500 = 0;
				int now_lv999 = 0;
				GameData.now_loading_card_max = 0;
				for (int i=0; i<420; i++){
					if (GameData.savedata_card[i].exist == true){
						GameData.now_loading_card_max++;
						if (GameData.update_flag == false){
							//レベル500/900超えカードの集計
							if (GameData.savedata_card[i].status_lv_now >= 500
							|| GameData.savedata_card[i].status_lv_max >= 500){
								if (GameData.savedata_card[i].status_lv_now >= 900
								|| GameData.savedata_card[i].status_lv_max >= 900){
									now_lv999++;
								}
								else{
									now_lv500++;
								}
							}
							//SPカードの集計
							switch (GameData.savedata_card[i].card_id){
							// Cards with any of these four card_id values count toward
							// now_sp_card.
							case 299:
							case 324:
							case 325:
							case 339:
								now_sp_card++;
								break;
							}
						}
					}
				}

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// Scores are only raised on a setup run; the thresholds add up, so a BP total of
				// 6,000,000 adds 1 + 2 = 3 points.
				if (GameData.update_flag == false){
					if (GameData.guild_member[0].g_gp_total > 1000000)	StaticData.update_ng_point++;		//	NG_1 累計GP異常
					if (GameData.guild_member[0].g_player_rank >   500)	StaticData.update_ng_point++;		//	NG_2 ランク異常
					if (GameData.guild_member[0].g_player_rank >   999)	StaticData.update_ng_point++;		//	NG_3 ランク異常
					if (GameData.savedata_guild_total_bp > 1000000)	StaticData.update_ng_point++;		//	NG_4 累計BP異常
					if (GameData.savedata_guild_total_bp > 5000000)	StaticData.update_ng_point += 2;		//	NG_5 累計BP異常
					// BP above 99999999 adds 6 points in total from the BP checks and is clamped
					// to 99999999.
					if (GameData.savedata_guild_total_bp > 99999999){
						StaticData.update_ng_point += 3;							//	NG_6 累計BP異常
						GameData.savedata_guild_total_bp = 99999999;
					}

					//保有しているSPカード数チェック
					if (now_sp_card > 25){
						// 26 to 49 such cards add 1 point, and 50 or more add 2.
						if (now_sp_card >= 50){
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
						}
						else{
							StaticData.update_ng_point++;
						}
					}
					
					//保有している500/900オーバーカードの数チェック
					if (now_lv500 > 1){
						// 2 to 10 cards add 1 point, 11 to 20 add 2, and more than 20 add 3; the
						// upper two bands also request the rare-card check.
						if (now_lv500 > 20){
							StaticData.rare_card_check_flag = true;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
						}
						else if (now_lv500 > 10){
							StaticData.rare_card_check_flag = true;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
						}
						else{
							StaticData.update_ng_point++;
						}
					}
					// For level 900 cards the bands are 2 to 3, 4 to 5, and 6 or more, adding 1, 2
					// or 3 points.
					if (now_lv999 > 1){
						if (now_lv999 > 5){
							StaticData.rare_card_check_flag = true;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
						}
						else if (now_lv999 > 3){
							StaticData.rare_card_check_flag = true;
							StaticData.update_ng_point++;
							StaticData.update_ng_point++;
						}
						else{
							StaticData.update_ng_point++;
						}
					}
					
					//所持カードの整合性チェック
					if (StaticData.update_ng_skip == false){
						// A score above 3 marks the data for wipe; for example a starting score of
						// 2 plus 2 points from twelve level-500 cards gives 4.
						if (StaticData.update_ng_point > 3) StaticData.update_ng = true;
						// The rare-card check compares counts from checkNowCardIdMAX against fixed
						// limits; any one reaching its hard limit marks the data for wipe.
						if (StaticData.rare_card_check_flag){
							int c300 = StaticData.checkNowCardIdMAX(300);
							int c334 = StaticData.checkNowCardIdMAX(363);
							int c335 = StaticData.checkNowCardIdMAX(357);
							int c329 = StaticData.checkNowCardIdMAX(366);
							int c354 = StaticData.checkNowCardIdMAX(362);
							// tokuten_cnt is a shared allowance of sp_bonus_cnt + 1 extra copies,
							// used up in order by c329, c334, c335 and c300.
							int tokuten_cnt = DataManager.getInt("sp_bonus_cnt",0) + 1;
							
							if (c335 >= 5 || c300 >= 5 || c329 >= 5 || c334 >= 5 || c354 >= 3){
								StaticData.update_ng = true;
							}
							else{
								// Example with sp_bonus_cnt 0: c329 of 2 becomes 1 and spends the
								// allowance, then a c334 of 2 stays at 2 and marks the data for
								// wipe.
								if (c329 > 1){
									c329 = c329 - tokuten_cnt;
									if (c329 > 1){
										StaticData.update_ng = true;
									}
									else if (tokuten_cnt > 0){
										tokuten_cnt--;
									}
								}
								if (c334 > 1){
									c334 = c334 - tokuten_cnt;
									if (c334 > 1){
										StaticData.update_ng = true;
									}
									else if (tokuten_cnt > 0){
										tokuten_cnt--;
									}
								}
								if (c335 > 2){
									c335 = c335 - tokuten_cnt;
									if (c335 > 2){
										StaticData.update_ng = true;
									}
									else if (tokuten_cnt > 0){
										tokuten_cnt--;
									}
								}
								if (c300 > 3){
									c300 = c300 - tokuten_cnt;
									if (c300 > 3){
										StaticData.update_ng = true;
									}
									else if (tokuten_cnt > 0){
										tokuten_cnt--;
									}
								}
							}
						}
					}
				}
				
				//所持カードが無くて ０円の場合の対策
				if (GameData.now_loading_card_max == 0 && GameData.savedata_stone == 0){
					GameData.savedata_stone = 50;
					if (StaticData.debug_mode) GameData.savedata_stone = 500;
					GameData.savedata_buy_shop_stone = 0;
					GameData.savedata_buy_shop_total = 0;
					GameData.savedata_get_next_rare = RandomManager.get(50);
					StaticData.update_gatya_id = 299;
				}
				// These counters are written into the exported save record further below.
				if (StaticData.gatya_event_ok){
					GameData.save_data_cnt_bonus_gatya = DataManager.getInt("sp_bonus_cnt",0);
				}
				// save_data_cnt_down_grade goes up by one on each run where the stored maximum is
				// above 2720.
				if (GameData.max_app_version > 2720) GameData.save_data_cnt_down_grade++;
				GameData.save_data_now_ver = 2720;
				if (GameData.save_data_max_ver < 2720) GameData.save_data_max_ver = 2720;

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// Without external storage, every block up to the save step is skipped, including
				// the setup-run card fixes.
				if (StorageManager.checkSdCardExist()==false){
					GameData.sd_card_exist = false;
					DebugLog.e("* SD CARD NOT FOUND !!");
				}
				else {
					GameData.sd_card_exist = true;

					if (StorageManager.existSdFolder("trybitsoft") == false) {
						DebugLog.e("* SD folder trybit not found!");
						Thread.sleep(100);
					}

					now_loading++;
					dialog.setProgress(now_loading);
					// Only a missing card folder is filled, with one sample image copied from the
					// raw resources; the other missing folders just pause.
					if (StorageManager.existSdFolder("trybitsoft" + File.separator + "card") == false) {
						StorageManager.copyResourcesSd(getResources(),R.raw.card_sample, "trybitsoft" + File.separator + "card", "card_23.jpg");
						Thread.sleep(100);
					}

					now_loading++;
					dialog.setProgress(now_loading);
					if (StorageManager.existSdFolder("trybitsoft" + File.separator + "image") == false) {
						Thread.sleep(100);
					}
					now_loading++;
					dialog.setProgress(now_loading);
					if (StorageManager.existSdFolder("trybitsoft" + File.separator + "bgm") == false) {
						Thread.sleep(100);
					}
					now_loading++;
					dialog.setProgress(now_loading);
					if (StorageManager.existSdFolder("trybitsoft" + File.separator + "data") == false) {
						Thread.sleep(100);
					}
					now_loading++;
					dialog.setProgress(now_loading);
					if (StorageManager.existSdFolder("trybitsoft" + File.separator + "drop") == false) {
						Thread.sleep(100);
					}
					
					now_loading++;
					dialog.setProgress(now_loading);
					
					// The index fix runs only on a setup run and visits ids 1 to 366. Each id
					// still lacking its flag gets a text and a flag in one registry batch, and the
					// bar advances once per 5 ids, 73 steps in all.
					if (GameData.update_flag == false){
						Thread.sleep(100);
						for (int i=1; i<=366; i++){
							if (DataManager.getBoolean("zukan_flag_ver_500_"+i) == false){
								DataManager.setRegStart();
								DatabaseCard.getDataFromID(i);
								// Ids 1 to 10 receive a fixed text instead of the card name looked
								// up from DatabaseCard.
								if (i <= 10){
									DataManager.setReg("zukan_text_ver_500_" + i, "妖精");
								}
								else{
									DataManager.setReg("zukan_text_ver_500_" + i, DatabaseCard.card_name);
								}
								DataManager.setReg("zukan_flag_ver_500_" + i, true);
								DataManager.setRegEnd();
								if (i % 20 == 0) Thread.sleep(50);
							}
							if (i % 5 == 0){
								Thread.sleep(50);
								now_loading++;
								dialog.setProgress(now_loading);
							}
						}

						//旧バージョンのデッキデータ移行
						if (GameData.now_app_version < 550){
							// Data stored before 550 has its first deck copied into deck_data1
							// before the range check below.
							for (int load2=0; load2<5; load2++){
								GameData.savedata_deck_data1[load2] = GameData.savedata_deck_data[load2];
							}
						}
						//範囲外のデッキデータを初期化
						int max_id = 420 + 1;
						for (int load2=0; load2<5; load2++){
							if (GameData.savedata_deck_data[load2] > max_id){	GameData.savedata_deck_data [load2] = 0; }
							if (GameData.savedata_deck_data1[load2] > max_id){ GameData.savedata_deck_data1[load2] = 0; }
							if (GameData.savedata_deck_data2[load2] > max_id){ GameData.savedata_deck_data2[load2] = 0; }
							if (GameData.savedata_deck_data3[load2] > max_id){ GameData.savedata_deck_data3[load2] = 0; }
							if (GameData.savedata_deck_data4[load2] > max_id){ GameData.savedata_deck_data4[load2] = 0; }
							if (GameData.savedata_deck_data5[load2] > max_id){ GameData.savedata_deck_data5[load2] = 0; }
						}
					}
					
					//カードチェック
					Thread.sleep(100);
					// Every slot is written inside one registry batch. With update_ng set, every
					// card is wiped; otherwise each existing card is corrected and saved. The bar
					// advances at slots 0, 10 and so on up to 410, 42 steps in all.
					if (GameData.update_flag == false){
						DataManager.setRegStart();
						for (int i=0; i<420; i++){
							//強制初期化
							if (StaticData.update_ng == true){
								// The wipe does not depend on the exist flag; every slot is
								// cleared and saved.
								GameData.savedata_card[i].exist = false;
								GameData.savedata_card[i].saveAll_2(i);
							}
							//その他の整合＆アップデート処理
							else if (GameData.savedata_card[i].exist == true){

								// Cards with image_id 366 are removed when the previous value was
								// 2700 or lower; they are still saved below with exist false.
								if (GameData.savedata_card[i].image_id == 366
								&& GameData.now_app_version <= 2700){
									GameData.savedata_card[i].exist = false;
								}
								
								// Cards with image_id 300 are raised to at least rarity 8, with
								// their attack set to 9999.
								if (GameData.savedata_card[i].image_id == 300 && GameData.savedata_card[i].card_rare < 8){
									GameData.savedata_card[i].card_rare = 8;
									GameData.savedata_card[i].status_atk = 9999;
								}
								
								//スキルデータ修正処理
								DatabaseCard.getDataFromID(GameData.savedata_card[i].image_id);
								// Skill data is taken from the card's database entry: a different
								// skill id replaces all skill fields, while a matching one only
								// refreshes the turn maximum.
								DatabaseSkill.resetSkill(DatabaseCard.skill_id);
								if (GameData.savedata_card[i].skill_id != DatabaseCard.skill_id){
									GameData.savedata_card[i].skill_id = DatabaseCard.skill_id;
									GameData.savedata_card[i].skill_turn_max = DatabaseSkill.waza_combo;
									GameData.savedata_card[i].skill_turn_now = 0;
									GameData.savedata_card[i].skill_target = DatabaseSkill.waza_target;
									GameData.savedata_card[i].skill_lv_max = DatabaseCard.skill_lv_max;
									GameData.savedata_card[i].skill_lv_now = DatabaseCard.skill_lv_now;
								}
								else{
									GameData.savedata_card[i].skill_turn_max = DatabaseSkill.waza_combo;
								}
								
								//セーブ
								GameData.savedata_card[i].saveAll_2(i);
							}
							if (i % 10 == 0) {
								Thread.sleep(50);
								now_loading++;
								dialog.setProgress(now_loading);
							}
						}
						DataManager.setRegEnd();
						Thread.sleep(50);
						// o_03 is later passed as the third sound option, so old data gets the
						// value 10 there.
						if (GameData.now_app_version <= 1200){
							DataManager.setInt("o_03",10);
						}
					}
				}

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// Saves everything through the same step protocol, in mode 1, until the returned
				// step goes above 100.
				load = 0;
				while(load <= 100){
					load = GameData.dataSave(load, 1);
				}

				now_loading++;
				dialog.setProgress(now_loading);
				Thread.sleep(100);

				// On a quick load only the skill id is checked, and only cards whose skill changed
				// are rewritten; the bar advances at slots 0, 100, 200, 300 and 400.
				if (GameData.update_flag){
					DataManager.setRegStart();
					for (int i=0; i<420; i++){
						if (GameData.savedata_card[i].exist == true){
							DatabaseCard.getDataFromID(GameData.savedata_card[i].image_id);
							DatabaseSkill.resetSkill(DatabaseCard.skill_id);
							if (GameData.savedata_card[i].skill_id != DatabaseCard.skill_id){
								GameData.savedata_card[i].skill_id = DatabaseCard.skill_id;
								GameData.savedata_card[i].skill_turn_max = DatabaseSkill.waza_combo;
								GameData.savedata_card[i].skill_turn_now = 0;
								GameData.savedata_card[i].skill_target = DatabaseSkill.waza_target;
								GameData.savedata_card[i].skill_lv_max = DatabaseCard.skill_lv_max;
								GameData.savedata_card[i].skill_lv_now = DatabaseCard.skill_lv_now;
								GameData.savedata_card[i].saveAll_2(i);
								if (i % 10 == 0) Thread.sleep(50);
								DebugLog.e("*** Card checking ... (" + i + ") Skill ID Error !");
							}
						}
						if (i % 100 == 0){
							Thread.sleep(100);
							now_loading++;
							dialog.setProgress(now_loading);
							DebugLog.d("*** Card checking ... " + i);
						}
					}
					DataManager.setRegEnd();
				}
				else{
					//最後のほうで 信用しないでエクスポート、実行
					if (StaticData.update_ng == true){
						// Wiped data is not exported; instead sp_check_ng counts how many times a
						// wipe happened.
						DataManager.setInt("sp_check_ng", DataManager.getInt("sp_check_ng",0) + 1);
					}
					else if (GameData.now_loading_card_max != 0){
						// Writes one comma-separated record ending in [EOF] to
						// trybitsoft/data/savedata.cqo, but only when there is at least one card.
						SdDataManager sd = new SdDataManager();

						//Saveデータ予約変数分
						sd.dataAdd(GameData.now_loading_card_max + ",");
						sd.dataAdd(GameData.savedata_stone + ",");
						sd.dataAdd(GameData.savedata_buy_shop_stone + ",");
						sd.dataAdd(GameData.savedata_buy_shop_total + ",");
						sd.dataAdd(GameData.savedata_guild_total_bp + ",");
						sd.dataAdd("0,");
						sd.dataAdd("2720,");
						sd.dataAdd(GameData.savedata_last_buy_day + ",");
						sd.dataAdd(GameData.savedata_last_buy_now + ",");
						
						//エクスポートしてない場合０
						if (GameData.save_data_cnt_export == 0) GameData.save_data_cnt_export++;
						
						//Saveデータのチェック数値
						sd.dataAdd(GameData.save_data_cnt_bonus_gatya + ",");
						sd.dataAdd(GameData.save_data_cnt_down_grade + ",");
						sd.dataAdd(GameData.save_data_cnt_import + ",");
						sd.dataAdd(GameData.save_data_cnt_export + ",");
				
						sd.dataAdd(GameData.save_data_now_ver + ",");
						sd.dataAdd(GameData.save_data_max_ver + ",");
						// The checker is the plain sum of the six counters; for example 0 + 0 + 0
						// + 1 + 2720 + 2720 = 5441.
						int save_data_checker =	GameData.save_data_cnt_bonus_gatya +
												GameData.save_data_cnt_down_grade +	
												GameData.save_data_cnt_import 	  +
												GameData.save_data_cnt_export 	  +
												GameData.save_data_now_ver 	  +
												GameData.save_data_max_ver;
						sd.dataAdd(save_data_checker + ",");
						
						// Cards are numbered by cnt_card_id in export order, so the numbers skip
						// empty slots.
						int cnt_card_id = 0;
						for (int i=0; i<420; i++){
							if (GameData.savedata_card[i].exist == true){
								sd.dataAdd(GameData.savedata_card[i].getSaveString(cnt_card_id) + ",");
								cnt_card_id++;
							}
							// Each of the 420 slots pauses 50 ms, and the bar is capped below 600.
							Thread.sleep(50);
							if (now_loading < 600){
								now_loading++;
								dialog.setProgress(now_loading);
							}
						}
						sd.dataAdd("[EOF]");
						sd.dataSave(LoadingActivity.this,"trybitsoft" + File.separator + "data", true, "savedata.cqo");
					}
					else if (now_loading < 600){
						// Each such step closes half the remaining gap plus one: 200 becomes 401,
						// then 501.
						now_loading += ((600 - now_loading) / 2) + 1;
						dialog.setProgress(now_loading);
					}
					if (now_loading < 600){
						now_loading += ((600 - now_loading) / 2) + 1;
						dialog.setProgress(now_loading);
					}

					Thread.sleep(100);
					
					// Clears the rare-card request for later launches by storing ur_chk_rarex as
					// true.
					if (StaticData.rare_card_check_flag){
						StaticData.rare_card_check_flag = false;
						DataManager.setBoolean("ur_chk_rarex",  true);
					}
					
					// Marks the setup as done and stores 2720, so the next launch takes the quick
					// path unless the stored values differ again.
					GameData.update_flag = true;
					DataManager.setBoolean("update_ver_2720", GameData.update_flag);
					GameData.now_app_version = 2720;
					DataManager.setInt("cqo_version_code", GameData.now_app_version);
					// The stored maximum is raised to 2720 when lower and pulled back to 2720 when
					// it is 99999 or more.
					if (GameData.max_app_version < 2720){
						GameData.max_app_version = 2720;
						DataManager.setInt("cqo_version_code_max",GameData.max_app_version);
					}
					if (GameData.max_app_version >= 99999){
						GameData.max_app_version = 2720;
						DataManager.setInt("cqo_version_code_max",GameData.max_app_version);
					}
					if (now_loading < 600){
						now_loading += ((600 - now_loading) / 2) + 1;
						dialog.setProgress(now_loading);
					}
					Thread.sleep(100);
				}

				if (now_loading < 600){
					now_loading += ((600 - now_loading) / 2) + 1;
					dialog.setProgress(now_loading);
				}
				Thread.sleep(100);
				
				// The bar is set to full before sound setup, whatever count was reached.
				dialog.setProgress(600);
				// Sound effects are reloaded each launch, and the stored options o_02, o_01 and
				// o_03 are applied.
				SoundManager.resetSoundManager();
				SoundManager.gameSeAutoLoad(LoadingActivity.this);
				SoundManager.soundOption(DataManager.getBoolean("o_02"),
										 DataManager.getBoolean("o_01"),
										 DataManager.getInt("o_03")
							);
				
				Thread.sleep(100);
				
				// Clearing the flag only on success is what lets the handler open the next screen.
				StaticData.all_kill_activity = false;
			} catch (Exception e) {
				// On any failure a toast is shown on the UI thread and the activity finishes; the
				// flag stays set, so the handler ends without moving on.
				e.printStackTrace();
				// Toast はUIスレッドで表示する
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(getApplicationContext(), "東方カードクエストオフライン ver.27.2：アプリの初期化ができませんでした。機種の性能不足の可能性があります。", Toast.LENGTH_LONG).show();
					}
				});
				finish();
			} finally {
				// Runs on success and on failure alike, so the dialog is always dismissed through
				// the handler.
				handler.sendEmptyMessage(0);
			}
		}
	}
	
	/**
	 * Created while the activity is built, so its messages are handled on the main thread, where
	 * dialog and activity calls are made.
	 */
	private Handler handler = new Handler(){
		@Override              
        public void handleMessage(Message msg){
			// May run twice, from onPause and from the worker, so both steps check for null first.
			if (dialog != null) dialog.dismiss();
			if (thread != null) thread = null;
			// Moves on only after a successful load, while this activity is not already finishing;
			// goto_guild_activity chooses the next screen.
			if (StaticData.all_kill_activity == false && LoadingActivity.this.isFinishing() == false){
				if (StaticData.goto_guild_activity){
					startActivity(new Intent(LoadingActivity.this, GuildLoadingActivity.class));
				}
				else{
					startActivity(new Intent(LoadingActivity.this, DeckActivity.class));
				}
			}
			else{
				// Shutdown branch: clears the flag for the next launch and releases all loaded
				// sounds.
				StaticData.all_kill_activity = false;
				SoundManager.deleteAllSound();
				DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
			}
			// The loading screen is finished in every case, so going back never returns to it.
			LoadingActivity.this.finish();
        }
	};

}
