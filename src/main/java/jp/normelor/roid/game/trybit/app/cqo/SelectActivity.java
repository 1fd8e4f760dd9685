/*
 * Builds and runs the quest selection list. makeFileListAssets reads each bundled stage.sec asset
 * and the counters stored through DataManager, and makes one row per quest; onCreate then hands
 * those rows to the list adapter. The click, long-press and dialog handlers all look up rows by
 * list position. A tap goes through checkSelectLv, an optional difficulty dialog and gameStart,
 * which resets the static battle state, loads the stage text and starts one of two game activities
 * before finishing this one. A long press offers to reset the stored clear count, scores or streak
 * under the row's key.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;
import jp.normelor.roid.game.trybit.library.SukimaData;

public class SelectActivity extends ListActivity {

	/**
	 * Binds the rows in list to layout_file_row. It is created once in onCreate, after
	 * makeFileListAssets has filled list.
	 */
	private TwitterAdapter adapter;
	/**
	 * Rows in display order. The positions given to the click and long-press handlers index
	 * straight into this list, so rows must keep the order they had when the adapter was set.
	 */
	private List<TwitterStatus> list;

	/**
	 * Number of numbered main stages before stage_99. stage_99 and the later special rows need
	 * this many main stages counted as cleared. The array holding the stage folders is one larger
	 * so it can also hold stage_99.
	 */
	public static final int MAIN_QUEST_MAX = 15;

	/**
	 * gameStart sets this on its first run, and onCreate and onResume clear it. A second tap while
	 * a start is under way therefore only shows a toast.
	 */
	private boolean renda_kinsi = false;	

	/**
	 * Order matters here: the list must be built before the adapter, and scroll_init must be
	 * cleared before the first onScroll so that the saved scroll position is restored and not
	 * overwritten.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setTitle(R.string.file_select_title);

		makeFileListAssets();
		adapter = new TwitterAdapter(this, R.layout.layout_file_row, list);

		setListAdapter(adapter);

		// Cleared so that the first onScroll after the list appears applies the saved position
		// instead of recording position 0.
		StaticData.scroll_init = false;
		renda_kinsi = false;

		ListView sub_list = getListView();
		sub_list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {

				final int pos = position;

				// The row's title and key are copied into finals because the dialog callbacks run
				// after this method has returned.
				final String list_name = new StringBuilder().append(list.get(pos).getText1()).toString();
				final String list_key = new StringBuilder().append(list.get(pos).getKey()).toString();
				// Only rows whose key contains hiscore can be reset. Every key set in this file
				// starts with it, so a row never given a key, such as the event quest, gets the
				// refusal dialog.
				int xxx = list_key.indexOf("hiscore");
				if(xxx < 0){
					SoundManager.sePlay(8);
					new AlertDialog.Builder(SelectActivity.this)
					.setTitle("リセット不可")
					.setMessage("このクエストはスコアリセットできません")
					.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							SoundManager.sePlay(2);
						}
					})
					.show();
				} else {
					SoundManager.sePlay(5);
					final CharSequence[] item_list = {
							"クリア回数をリセット",
							"ハイスコアをリセット",
							"連続クリア数をリセット",
							"キャンセル"};
					// The four menu entries map to which 0 to 3: clear count, the five score
					// slots, streak, and cancel.
					new AlertDialog.Builder(SelectActivity.this)
					.setTitle(list_name)
					.setItems(item_list ,new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							if(which == 0){
								// The clear count is lowered to 1, not 0. A stored count of 0 or 1
								// is reported as having nothing to reset.
								int cnt = DataManager.getInt("c1" + list_key);
								if(cnt > 1){
									SoundManager.sePlay(27);
									DataManager.setInt("c1" + list_key , 1);
									Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("のクリア回数をリセットしました。画面を切り替えると反映されます。").toString(), Toast.LENGTH_LONG).show();					
								} else {
									SoundManager.sePlay(8);
									Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("には1回以上のクリア回数の記録が存在しません。").toString(), Toast.LENGTH_LONG).show();					
								}
							} else if(which == 1){
								// flg counts how many of the five score slots (c6 and s0 to s3)
								// were above 1. Each such slot is set back to 1, and the success
								// toast needs at least one change.
								int flg = 0;
								int score = DataManager.getInt("c6" + list_key);
								if(score > 1){
									DataManager.setInt("c6" + list_key , 1);
									flg++;
								}
								score = DataManager.getInt("s0" + list_key);
								if(score > 1){
									DataManager.setInt("s0" + list_key , 1);
									flg++;
								}
								score = DataManager.getInt("s1" + list_key);
								if(score > 1){
									DataManager.setInt("s1" + list_key , 1);
									flg++;
								}
								score = DataManager.getInt("s2" + list_key);
								if(score > 1){
									DataManager.setInt("s2" + list_key , 1);
									flg++;
								}
								score = DataManager.getInt("s3" + list_key);
								if(score > 1){
									DataManager.setInt("s3" + list_key , 1);
									flg++;
								}
								if(flg > 0){
									SoundManager.sePlay(27);
									Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("のハイスコアをリセットしました。画面を切り替えると反映されます。").toString(), Toast.LENGTH_LONG).show();					
								} else {
									SoundManager.sePlay(8);
									Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("には1点以上のスコアデータが存在しません。").toString(), Toast.LENGTH_LONG).show();					
								}
							} else if(which == 2){
								// Daily and スキマ rows keep no streak, so they are refused by their
								// title before any storage lookup.
								if((list_name.indexOf("1日1回「") >= 0) || (list_name.indexOf("スキマ「") >= 0)){
									SoundManager.sePlay(8);
									Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("には連続クリア回数の記録が存在しません。").toString(), Toast.LENGTH_LONG).show();					
								} else {
									int maxcnt = DataManager.getInt("maxcnt" + list_key);
									int nowcnt = DataManager.getInt("nowcnt" + list_key);
									if(maxcnt > 0 || nowcnt > 0){
										SoundManager.sePlay(27);
										DataManager.setInt("maxcnt" + list_key , 0);
										DataManager.setInt("nowcnt" + list_key , 0);
										// The in-memory GameData streak counters are zeroed along
										// with the stored maxcnt and nowcnt values.
										GameData.savedata_max_quest_clear = 0;
										GameData.savedata_cnt_quest_clear = 0;
										Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("の連続クリア回数をリセットしました。画面を切り替えると反映されます。").toString(), Toast.LENGTH_LONG).show();					
									} else {
										SoundManager.sePlay(8);
										Toast.makeText(SelectActivity.this, new StringBuilder().append(list_name).append("には連続クリア回数の記録が存在しません。").toString(), Toast.LENGTH_LONG).show();					
									}
								}
							} else {
								SoundManager.sePlay(2);
							}
							// The toasts say the change shows after switching screens because the
							// rows already in list are not rebuilt here.
							dialog.cancel();
						}})
						.show();
				}

				// Returning true consumes the long press, so no item click follows on release.
				return true;
			}
		});	

		sub_list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView alv, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// On the first call after onCreate, the saved position is clamped to the last
				// position that still fills the screen and is then applied. For example, with 30
				// rows and 8 visible, max is 22, so a saved 25 becomes 22. Later calls only record
				// the first visible row.
				if (!StaticData.scroll_init) {
					int max = totalItemCount - visibleItemCount;
					if (max < GameData.savedata_scroll_pos) {
						GameData.savedata_scroll_pos = max;
					}
					alv.setSelection(GameData.savedata_scroll_pos);
					StaticData.scroll_init = true;
				} else {
					GameData.savedata_scroll_pos = alv.getFirstVisiblePosition();
				}
			}
			@Override
			public void onScrollStateChanged(AbsListView alv, int scrollState) {
				// Recording on every state change keeps savedata_scroll_pos current even when no
				// further onScroll arrives; onResume stores it as scr_01.
				GameData.savedata_scroll_pos = alv.getFirstVisiblePosition();
			}
		});

		// While this screen shows, the volume keys adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Seeded here, before gameStart draws the daily quest's streak value from RandomManager.
		RandomManager.setSeed();

		System.gc();

	}

	/**
	 * Fills list in a fixed order: the main stages (stage_99 last and gated), the first extra set,
	 * the second extra set (gated by luna_clear), then the event, スキマ and special rows, and
	 * finally the once-a-day quest. Each asset row reads stage.sec under its folder, takes the
	 * title, boss name and ID tag from it, and reads counters stored under prefixes such as c1, c6
	 * and s0 to s3 joined to the hiscore key. The method also writes to storage: the daily seed,
	 * c6 for main stages, and c1 where a clear has no score.
	 */
	private void makeFileListAssets() {

		// DataManager is pointed at the application context, with argument 0, before any getInt or
		// setInt below.
		DataManager.use(getApplicationContext(),0);

		list = new ArrayList<TwitterStatus>();

		String[] stage_zip = new String[MAIN_QUEST_MAX+1];
		stage_zip[0] = "stage_01";
		stage_zip[1] = "stage_02";
		stage_zip[2] = "stage_03";
		stage_zip[3] = "stage_04";
		stage_zip[4] = "stage_05";
		stage_zip[5] = "stage_06";
		stage_zip[6] = "stage_07";
		stage_zip[7] = "stage_08";
		stage_zip[8] = "stage_09";
		stage_zip[9] = "stage_10";
		stage_zip[10] = "stage_11";
		stage_zip[11] = "stage_12";
		stage_zip[12] = "stage_13";
		stage_zip[13] = "stage_14";
		stage_zip[14] = "stage_15";
		stage_zip[15] = "stage_99";

		String stage_zip_ex1[] = new String[11];
		stage_zip_ex1[0] = "stage_ex_01";
		stage_zip_ex1[1] = "stage_ex_02";
		stage_zip_ex1[2] = "stage_ex_03";
		stage_zip_ex1[3] = "stage_ex_04";
		stage_zip_ex1[4] = "stage_ex_05";
		stage_zip_ex1[5] = "stage_ex_06";
		stage_zip_ex1[6] = "stage_ex_07";
		stage_zip_ex1[7] = "stage_ex_08";
		stage_zip_ex1[8] = "stage_ex_09";
		stage_zip_ex1[9] = "stage_ex_10";
		stage_zip_ex1[10] = "stage_ex_11";

		String stage_zip_ex2[] = new String[2];
		stage_zip_ex2[0] = "stage_ex_12";
		stage_zip_ex2[1] = "stage_ex_13";

		int load_count = 0;
		int player_total_clear = 0;
		int player_total_stone = 0;
		int player_total_score = 0;
		// Starts true. Any main, first-extra or sp1 record with zero clears sets it false. The sp4
		// group near the end needs it to stay true, unless debug mode forces it.
		boolean sukima4_exist = true;

		String key = null;

		// The daily seed is today's day number % 100, so a day number ending in 17 gives seed 17.
		// It is only refreshed when the stored sp_last_day_01 is older. gameStart zeroes it when
		// the daily quest is played, so that row stays hidden until the day number next grows.
		GameData.savedata_last_login_day = DataManager.getNowTimeYYYYMMDD();
		if(GameData.savedata_last_login_day > DataManager.getInt("sp_last_day_01",0)){
			DataManager.setInt("sp_last_day_01",GameData.savedata_last_login_day);
			DataManager.setInt("sp_seed_01",GameData.savedata_last_login_day % 100);
		}
		int now_one_time_quest = DataManager.getInt("sp_seed_01");

		// First pass. It only finds luna_clear, which is stage_99's s3 score once that stage has a
		// clear, because the second pass needs the value before formatting any row.
		StaticData.luna_clear = 0;

		for (int i = 0; i < stage_zip.length; i++) {
			String name_only = stage_zip[i];
			try{
				String tag_text = null;
				String line = null;
				AssetManager as = getResources().getAssets();
				// A missing asset makes open throw IOException. It is caught below, and the loop
				// moves on to the next stage.
				line = StorageManager.secStringLoad(as.open(name_only+File.separator+"stage.sec"),0);
				if(line == null){
					continue;
				}
				int start = 0;
				int end = 0;
				// The ID tag runs from a ten-letter marker to ]>. start + 11 skips the marker and
				// one separator character, so marker:abc]> yields abc. Without ]>, the folder name
				// plus _auto_make is used instead.
				start = line.indexOf("TRYBITSOFT", 0);
				end = line.indexOf("]>",start+1);
				if(start >= 0){
					if(end > 0){
						tag_text = line.substring(start + 11, end);
						// stage_id_text is a shared static, overwritten for each stage read. The
						// hiscore key built from it names every stored counter for that stage.
						StaticData.stage_id_text = tag_text + "_" + name_only;
					} else {
						tag_text = null;
						StaticData.stage_id_text = name_only + "_" + "auto_make";
					}

					key = "hiscore"+StaticData.stage_id_text;

					player_total_clear = 0;
					player_total_clear = DataManager.getInt("c1"+key, 0);
					int err_code = DataManager.getInt("c6"+key, 0);
					// A positive c6 for a main stage is set to 0 here, and again in the second
					// pass.
					if(err_code > 0){
						DataManager.setInt("c6"+key, 0);
					}
					if((player_total_clear > 0) && stage_zip[i].equals("stage_99")){
						StaticData.luna_clear = DataManager.getInt("s3"+key, 0);
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		player_total_clear = 0;
		int clear_main_quest_count = 0;
		String sbuf = null;

		for (int i = 0; i < stage_zip.length; i++) {

			// stage_99 is skipped unless all MAIN_QUEST_MAX earlier stages were counted as cleared
			// in this loop. It is the last entry, so the count is final by the time it is reached.
			// Debug mode shows it anyway.
			if((clear_main_quest_count < MAIN_QUEST_MAX) && stage_zip[i].equals("stage_99") && (!StaticData.debug_mode)){
				//クリア条件を満たしていない
				continue;
			}

			// The placeholder texts remain if stage.sec loads as null, and the row is still added.
			TwitterStatus item = new TwitterStatus();
			item.setFileName(stage_zip[i]);
			item.setFilePath("apk");
			item.setText1("？");
			item.setText2("　");
			item.setText3("　");
			item.setText4("　");

			String name_only = stage_zip[i];
			try{

				String tag_text = null;
				String line = null;
				AssetManager as = getResources().getAssets();
				line = StorageManager.secStringLoad(as.open(name_only+File.separator+"stage.sec"),0);
				if(line != null){
					sbuf = "";
					int start = 0;
					int end = 0;
					// The offsets start + 7 and start + 11 are the lengths of <TITLE: and
					// <BOSS:NAME:, so the text up to the next > is taken. When a tag is absent,
					// start is -1 and the guard keeps the placeholder; the boss line then shows an
					// empty name.
					start = line.indexOf("<TITLE:", 0);
					end = line.indexOf(">",start+1);
					tag_text = "";
					if((start >= 0) && (end > 0)){
						tag_text = line.substring(start + 7, end);
						item.setText1(tag_text);
					}
					item.setQuestName(tag_text);

					start = line.indexOf("<BOSS:NAME:", 0);
					end = line.indexOf(">",start+1);
					if((start >= 0) && (end > 0)){
						tag_text = line.substring(start + 11, end);
						sbuf = tag_text;
					}
					item.setText2("ボス：" + sbuf);

					start = line.indexOf("TRYBITSOFT", 0);
					end = line.indexOf("]>",start+1);
					if(start >= 0){
						if(end > 0){
							tag_text = line.substring(start + 11, end);
							StaticData.stage_id_text = tag_text + "_" + name_only;
						} else {
							tag_text = null;
							StaticData.stage_id_text = name_only + "_" + "auto_make";
						}

						key = "hiscore"+StaticData.stage_id_text;
						item.setKey(key);

						player_total_clear = 0;
						player_total_clear = DataManager.getInt("c1"+key, 0);
						int err_code = DataManager.getInt("c6"+key, 0);
						if(err_code > 0){
							DataManager.setInt("c6"+key, 0);
						}

						player_total_score = DataManager.getInt("s0"+key, 0);

						int score_lv1 = DataManager.getInt("s1"+key, 0);
						int score_lv2 = DataManager.getInt("s2"+key, 0);
						int score_lv3 = DataManager.getInt("s3"+key, 0);
						// The streak text is built before the zero-score check. If that check then
						// zeroes the clears, the text is replaced further down with a zero count.
						sbuf = getClearCount(key, player_total_clear);
						// A recorded clear with no score in any of the five slots is treated as no
						// clear, and the stored c1 is zeroed.
						if((player_total_score == 0) && (score_lv1 == 0) && (score_lv2 == 0) && (score_lv3 == 0)
								&& (player_total_clear > 0)){
							player_total_clear = 0;
							DataManager.setInt("c1"+key, 0);
						}
						// While luna_clear is 80000 or less, only the Easy (s0) score is shown;
						// above that, all four difficulty scores are listed.
						if(StaticData.luna_clear <= 80000){
							if(player_total_clear == 0){
								item.setText4("最高スコア：記録無し");
								if(sukima4_exist){
									sukima4_exist = false;
								}
							} else {
								item.setText4("最高スコア：" + player_total_score);
							}
						} else {
							if(player_total_clear == 0){
								item.setText4("最高スコア：記録無し");
								if(sukima4_exist){
									sukima4_exist = false;
								}
							} else {
								item.setText4("Easy:" + player_total_score + ", Normal:" + score_lv1 + ", Hard:" + score_lv2 + ", Lunatic:" + score_lv3);
								// When stage_99 shows a clear after all main stages, the count
								// rises to MAIN_QUEST_MAX + 1.
								if((clear_main_quest_count == MAIN_QUEST_MAX) && stage_zip[i].equals("stage_99")){
									clear_main_quest_count++;
								}
							}
						}
					} else {
						player_total_clear = 0;
						DebugLog.e("*SEC-FILE-LOAD:ERROR!(ID-TAG NOT FOUND)");
					}

					if(player_total_clear == 0){
						sbuf = "クリア回数：0回";
					} else {
						// Only the first MAIN_QUEST_MAX entries count toward unlocking stage_99
						// and the later rows.
						if(i < MAIN_QUEST_MAX){
							clear_main_quest_count++;
						}
					}
					item.setText3(sbuf);
					load_count++;
				}

			} catch (IOException e) {
				// A failed read marks the row as broken, but the row is still added, so list
				// positions keep matching the stage order.
				e.printStackTrace();
				item.setText2("破損ファイル？");
				item.setText3("※不正な形式なので読み込めません。");
			}

			list.add(item);

		}

		player_total_clear = 0;

		// The first extra set is always listed. Its score comes from c6 rather than s0, and it
		// gets no c6 clearing and no zero-score correction.
		for (int i = 0; i < stage_zip_ex1.length; i++) {

			TwitterStatus item = new TwitterStatus();
			item.setFileName(stage_zip_ex1[i]);
			item.setFilePath("apk");
			item.setText1("？");
			item.setText2("　");
			item.setText3("　");
			item.setText4("　");

			String name_only = stage_zip_ex1[i];
			try{

				String tag_text = null;
				String line = null;
				AssetManager as = getResources().getAssets();
				line = StorageManager.secStringLoad(as.open(name_only+File.separator+"stage.sec"),0);
				if(line != null){
					sbuf = "";
					int start = 0;
					int end = 0;
					start = line.indexOf("<TITLE:", 0);
					end = line.indexOf(">",start+1);
					tag_text = "";
					if((start >= 0) && (end > 0)){
						tag_text = line.substring(start + 7, end);
						item.setText1(tag_text);
					}
					item.setQuestName(tag_text);

					start = line.indexOf("<BOSS:NAME:", 0);
					end = line.indexOf(">",start+1);
					if((start >= 0) && (end > 0)){
						tag_text = line.substring(start + 11, end);
						sbuf = tag_text;
					}
					item.setText2("ボス：" + sbuf);

					start = line.indexOf("TRYBITSOFT", 0);
					end = line.indexOf("]>",start+1);
					if(start >= 0){
						if(end > 0){
							tag_text = line.substring(start + 11, end);
							StaticData.stage_id_text = tag_text + "_" + name_only;
						} else {
							tag_text = null;
							StaticData.stage_id_text = name_only + "_" + "auto_make";
						}

						key = "hiscore"+StaticData.stage_id_text;
						item.setKey(key);

						player_total_clear = DataManager.getInt("c1"+key, 0);

						player_total_score = DataManager.getInt("c6"+key, 0);

						sbuf = getClearCount(key, player_total_clear);
						if(player_total_clear == 0){
							item.setText4("最高スコア：記録無し");
							if(sukima4_exist){
								sukima4_exist = false;
							}
						} else {
							item.setText4("最高スコア：" + player_total_score + "点");
						}
					} else {
						player_total_clear = 0;
					}
					if(player_total_clear == 0){
						sbuf = "クリア回数：0回";
					} 
					item.setText3(sbuf);
					load_count++;
				}

			} catch (IOException e) {
				e.printStackTrace();
				item.setText2("破損ファイル？");
				item.setText3("※不正な形式なので読み込めません。");
			}

			list.add(item);

		}

		// spmode_event is only set in debug mode, where it forces the event check.
		boolean spmode_event = false;

		// Debug mode unlocks every gated row by faking the values these checks read. luna_clear is
		// a shared static, so the faked value also reaches checkSelectLv.
		if(StaticData.debug_mode){
			clear_main_quest_count = MAIN_QUEST_MAX + 1;
			StaticData.luna_clear = 80001;
			spmode_event = true;
			sukima4_exist = true;
		}

		// The second extra set appears only above 80000 and does not affect sukima4_exist.
		if((StaticData.luna_clear > 80000) || (StaticData.debug_mode)) {
			for (int i = 0; i < stage_zip_ex2.length; i++) {

				TwitterStatus item = new TwitterStatus();

				item.setFileName(stage_zip_ex2[i]);
				item.setFilePath("apk");
				item.setText1("？");
				item.setText2("　");
				item.setText3("　");
				item.setText4("　");

				String name_only = stage_zip_ex2[i];
				try{

					String tag_text = null;
					String line = null;
					AssetManager as = getResources().getAssets();
					line = StorageManager.secStringLoad(as.open(name_only+File.separator+"stage.sec"),0);
					if(line != null){
						sbuf = "";
						int start = 0;
						int end = 0;
						start = line.indexOf("<TITLE:", 0);
						end = line.indexOf(">",start+1);
						tag_text = "";
						if((start >= 0) && (end > 0)){
							tag_text = line.substring(start + 7, end);
							item.setText1(tag_text);
						}
						item.setQuestName(tag_text);

						start = line.indexOf("<BOSS:NAME:", 0);
						end = line.indexOf(">",start+1);
						if((start >= 0) && (end > 0)){
							tag_text = line.substring(start + 11, end);
							sbuf = tag_text;
						}
						item.setText2("ボス：" + sbuf);

						start = line.indexOf("TRYBITSOFT", 0);
						end = line.indexOf("]>",start+1);
						if(start >= 0){
							if(end > 0){
								tag_text = line.substring(start + 11, end);
								StaticData.stage_id_text = tag_text + "_" + name_only;
							} else {
								tag_text = null;
								StaticData.stage_id_text = name_only + "_" + "auto_make";
							}

							key = "hiscore"+StaticData.stage_id_text;
							item.setKey(key);

							player_total_clear = DataManager.getInt("c1"+key, 0);

							player_total_score = DataManager.getInt("c6"+key, 0);

							sbuf = getClearCount(key, player_total_clear);
							if(player_total_clear == 0){
								item.setText4("最高スコア：記録無し");
							} else {
								item.setText4("最高スコア：" + player_total_score + "点");
							}
						} else {
							player_total_clear = 0;
							DebugLog.e("*SEC-FILE-LOAD:ERROR!(ID-TAG NOT FOUND)");
						}

						if(player_total_clear == 0){
							sbuf = "クリア回数：0回";
						}
						item.setText3(sbuf);
						load_count++;
					}

				} catch (IOException e) {
					e.printStackTrace();
					item.setText2("破損ファイル？");
					item.setText3("※不正な形式なので読み込めません。");
				}

				list.add(item);

			}
		}

		String tag_text;

		// The event, sp1 and sp2 rows need all main stages counted as cleared.
		if((clear_main_quest_count >= MAIN_QUEST_MAX) || (spmode_event)){

			// event_quest_try_cnt counts starts of the event quest, and gameStart increments it.
			// Five starts hide the row. For example, a count of 3 gives try_cnt 2, shown as two
			// tries left.
			if(DataManager.getInt("event_quest_try_cnt") < 5){
				boolean event_sukima_exist = false;
				int try_time = 0;
				int try_cnt = 1;
				int time_now = DataManager.getNowTimeYYYYMMDD();
				DebugLog.e("*** EVENT( " + time_now + "/" + 20160430 + " )");
				// Inside the fixed day window, try_time counts the days left including today, so
				// it is 1 on the window's last day. Outside the window no event row is added.
				if((time_now >= 20160401) && (time_now <= 20160430)){
					try_time = 20160430 - time_now + 1;
					try_cnt = 5 - DataManager.getInt("event_quest_try_cnt");
					// In debug mode a used-up counter is reset for later list builds. The try_cnt
					// already computed for this build is not recomputed.
					if(spmode_event && (try_cnt <= 1)){
						DataManager.setInt("event_quest_try_cnt",0);
					}
					if((try_cnt > 0) && (try_time > 0)){
						event_sukima_exist = true;
					}
				}
				if(event_sukima_exist){

					String idz = new StringBuilder().append(SukimaData.getEventQuestID()).toString();

					TwitterStatus itemz = new TwitterStatus();

					itemz.setFileName(idz);
					itemz.setFilePath("apk");
					tag_text = SukimaData.getEventQuestName();
					itemz.setText1(tag_text);
					itemz.setQuestName(tag_text);
					itemz.setText2(new StringBuilder().append(SukimaData.getEventQuestText()).toString());
					itemz.setText3("挑戦可能回数：あと" + try_cnt + "回");
					itemz.setText4("挑戦可能期間：あと" + try_time + "日");

					list.add(itemz);
				}
			}

			TwitterStatus item1 = new TwitterStatus();

			item1.setFileName("sp1_sukima");
			item1.setFilePath("apk");
			tag_text = "スキマ「幻想の隙間」";
			item1.setText1(tag_text);
			item1.setQuestName(tag_text);
			key = "hiscoresp1_sukima_sp1_sukima";
			item1.setKey(key);
			// sp1's clear count feeds sukima4_exist even when the row itself is not added below.
			player_total_clear = DataManager.getInt("c1"+key, 0);
			player_total_score = DataManager.getInt("c6"+key, 0);
			sbuf = "クリア回数：" + player_total_clear + "回";
			if(player_total_clear == 0){
				item1.setText4("最高スコア：記録無し");
				if(sukima4_exist){
					sukima4_exist = false;
				}
			} else {
				item1.setText4("最高スコア：" + player_total_score + "点");
			}
			item1.setText3(sbuf);
			// resetStageTextForSelect runs before save_sp_stage_lv and the boss fields are read.
			StaticData.resetStageTextForSelect();
			if((StaticData.save_sp_stage_lv > 50) || (StaticData.debug_mode)){
				item1.setText2("ボス：ID:" + StaticData.save_gevent_boss_id);
				if(!GameData.savedata_zukan_name_not_use){
					if(DataManager.getBoolean("zukan_flag_ver_500_" + StaticData.save_gevent_boss_id)){
						// The shown level is save_sp_boss_plus_lv + 99, so 3 gives Lv.102. The
						// stored zukan text replaces the ID only when its flag is stored and
						// savedata_zukan_name_not_use is off.
						int lv = (StaticData.save_sp_boss_plus_lv + 99);
						item1.setText2("ボス：Lv." + lv + " " + DataManager.getString("zukan_text_ver_500_" + StaticData.save_gevent_boss_id, "ID:" + StaticData.save_gevent_boss_id));
					}
				}
				list.add(item1);
			}

			TwitterStatus item2 = new TwitterStatus();
			item2.setFileName("sp2_sukima");
			item2.setFilePath("apk");
			tag_text = "スキマ「試練の隙間」";
			item2.setText1(tag_text);
			item2.setQuestName(tag_text);
			key = "hiscoresp2_sukima_sp2_sukima";
			item2.setKey(key);
			// For sp2, c5 is shown as the floor reached and c1 as total attempts.
			player_total_stone = DataManager.getInt("c5"+key, 0);
			player_total_clear = DataManager.getInt("c1"+key, 0);
			player_total_score = DataManager.getInt("c6"+key, 0);
			item2.setText2("到達フロア：" + player_total_stone + "F");
			item2.setText3("総挑戦回数：" + player_total_clear + "回");
			item2.setText4("最高スコア：" + player_total_score + "点");

			list.add(item2);

		}

		if(StaticData.debug_mode){
			StaticData.luna_clear = 80001;
			sukima4_exist = true;
			clear_main_quest_count = MAIN_QUEST_MAX + 1;
			key = "hiscoresp4_sukima_sp4_sukima";
			// In debug mode, the sp4 counters are written into storage as 10.
			DataManager.setInt("c1"+key, 10);
			DataManager.setInt("c6"+key, 10);
		}

		if(StaticData.luna_clear > 80000) {

			key = "hiscoresp3_sukima_sp3_sukima";
			// sp3 is offered only while its c1 and c6 sum to 0 and checkNowCardId(300) is false.
			// Otherwise the sp4 group is listed instead, and only if sukima4_exist is still true.
			if (((DataManager.getInt("c1" + key, 0) + DataManager.getInt("c6" + key, 0)) == 0) && (!StaticData.checkNowCardId(300))) {

				TwitterStatus item = new TwitterStatus();

				item.setFileName("sp3_sukima");
				item.setFilePath("apk");
				tag_text = "スキマ「最強の隙間」";
				item.setText1(tag_text);
				item.setQuestName(tag_text);
				key = "hiscoresp3_sukima_sp3_sukima";
				item.setKey(key);
				player_total_clear = DataManager.getInt("c1" + key, 0);
				player_total_score = DataManager.getInt("c6" + key, 0);
				sbuf = "クリア回数：" + player_total_clear + "回";
				if (player_total_clear == 0) {
					item.setText4("最高スコア：記録無し");
				} else {
					item.setText4("最高スコア：" + player_total_score + "点");
				}
				item.setText3(sbuf);
				int boss = 300;
				item.setText2("ボス：ID:" + boss);
				if(!GameData.savedata_zukan_name_not_use) {
					if (DataManager.getBoolean("zukan_flag_ver_500_" + boss)) {
						item.setText2("ボス：" + DataManager.getString("zukan_text_ver_500_" + boss, "ID:" + boss));
					}
				}
				list.add(item);

			} else if(sukima4_exist){
				TwitterStatus item1 = new TwitterStatus();

				item1.setFileName("sp4_sukima");
				item1.setFilePath("apk");
				tag_text = "スキマ「究極の隙間」";
				item1.setText1(tag_text);
				item1.setQuestName(tag_text);
				key = "hiscoresp4_sukima_sp4_sukima";
				item1.setKey(key);
				// sp4's and sp10's clear counts get their own variables because player_total_clear
				// is reused by the chain below, and the final sp9 check needs all three.
				int player_total_clear1 = DataManager.getInt("c1" + key, 0);
				player_total_score = DataManager.getInt("c6" + key, 0);
				sbuf = "クリア回数：" + player_total_clear1 + "回";
				item1.setText3(sbuf);
				if (player_total_clear1 == 0) {
					item1.setText4("最高スコア：記録無し");
				} else {
					item1.setText4("最高スコア：" + player_total_score + "点");
				}
				player_total_stone = DataManager.getInt("c5" + key, 0);
				item1.setText2("到達フロア：" + player_total_stone + "F");

				list.add(item1);				

				TwitterStatus item2 = new TwitterStatus();

				item2.setFileName("sp10_sukima");
				item2.setFilePath("apk");
				tag_text = "特殊「灼熱地獄跡」";
				item2.setText1(tag_text);
				item2.setQuestName(tag_text);
				key = "hiscoresp10_sukima_sp10_sukima";
				item2.setKey(key);
				int player_total_clear2 = DataManager.getInt("c1" + key, 0);
				player_total_score = DataManager.getInt("c6" + key, 0);
				sbuf = "総挑戦回数：" + player_total_clear2 + "回";
				item2.setText3(sbuf);
				if (player_total_clear2 == 0) {
					item2.setText4("最高スコア：記録無し");
				} else {
					item2.setText4("最高スコア：" + player_total_score + "点");
				}
				item2.setText2("特殊ルール：味方の能力値が激減");

				list.add(item2);				

				TwitterStatus item3 = new TwitterStatus();

				item3.setFileName("sp6_sukima");
				item3.setFilePath("apk");
				tag_text = "超難関「天人からの挑戦状」";
				item3.setText1(tag_text);
				item3.setQuestName(tag_text);
				key = "hiscoresp6_sukima_sp6_sukima";
				item3.setKey(key);
				player_total_clear = DataManager.getInt("c1" + key, 0);
				player_total_score = DataManager.getInt("c6" + key, 0);
				sbuf = getClearCount(key, player_total_clear);
				item3.setText3(sbuf);
				if (player_total_clear == 0) {
					item3.setText4("最高スコア：記録無し");
				} else {
					item3.setText4("最高スコア：" + player_total_score + "点");
				}
				item3.setText2("ボス：比那名居天子");

				list.add(item3);				

				// Chain: player_total_clear holds sp6's clears here, and each gated block
				// overwrites it with its own. So sp5 needs sp6 cleared, sp7 needs sp5 cleared, and
				// sp8 needs sp7 cleared. A skipped block leaves the value at 0, so every later
				// link is skipped too.
				if((player_total_clear > 0) || (StaticData.debug_mode)){

					TwitterStatus itemx = new TwitterStatus();

					itemx.setFileName("sp5_sukima");
					itemx.setFilePath("apk");
					tag_text = "超難関「戦車むすめのみるゆめ」";
					itemx.setText1(tag_text);
					itemx.setQuestName(tag_text);
					key = "hiscoresp5_sukima_sp5_sukima";
					itemx.setKey(key);
					player_total_clear = DataManager.getInt("c1" + key, 0);
					player_total_score = DataManager.getInt("c6" + key, 0);
					sbuf = getClearCount(key, player_total_clear);
					itemx.setText3(sbuf);
					if (player_total_clear == 0) {
						itemx.setText4("最高スコア：記録無し");
					} else {
						itemx.setText4("最高スコア：" + player_total_score + "点");
					}
					itemx.setText2("ボス：戦車娘＆イビルアイΣ");

					list.add(itemx);				

				}

				if((player_total_clear > 0) || (StaticData.debug_mode)){

					TwitterStatus itemx = new TwitterStatus();

					itemx.setFileName("sp7_sukima");
					itemx.setFilePath("apk");
					tag_text = "超難関「緋色月下、狂咲ノ絶」";

					itemx.setText1(tag_text);
					itemx.setQuestName(tag_text);
					key = "hiscoresp7_sukima_sp7_sukima";
					itemx.setKey(key);
					player_total_clear = DataManager.getInt("c1" + key, 0);
					player_total_score = DataManager.getInt("c6" + key, 0);
					sbuf = getClearCount(key, player_total_clear);
					itemx.setText3(sbuf);
					if (player_total_clear == 0) {
						itemx.setText4("最高スコア：記録無し");
					} else {
						itemx.setText4("最高スコア：" + player_total_score + "点");
					}
					itemx.setText2("ボス：フランドール・スカーレット");

					list.add(itemx);				

				}

				if((player_total_clear > 0) || (StaticData.debug_mode)){

					TwitterStatus itemx = new TwitterStatus();

					itemx.setFileName("sp8_sukima");
					itemx.setFilePath("apk");
					tag_text = "超難関「死奏燐音、玲瓏ノ終」";

					itemx.setText1(tag_text);
					itemx.setQuestName(tag_text);
					key = "hiscoresp8_sukima_sp8_sukima";
					itemx.setKey(key);
					player_total_clear = DataManager.getInt("c1" + key, 0);
					player_total_score = DataManager.getInt("c6" + key, 0);
					sbuf = getClearCount(key, player_total_clear);
					itemx.setText3(sbuf);
					if (player_total_clear == 0) {
						itemx.setText4("最高スコア：記録無し");
					} else {
						itemx.setText4("最高スコア：" + player_total_score + "点");
					}
					itemx.setText2("ボス：西行寺 幽々子");

					list.add(itemx);				

				}

				if(StaticData.debug_mode){
					player_total_clear1 = 1;
					player_total_clear2 = 1;
					player_total_clear = 1;
				}

				// sp9 needs sp4, sp10 and the last value in the chain, which is sp8's clears when
				// the chain got that far.
				if((player_total_clear > 0) && (player_total_clear1 > 0) && (player_total_clear2 > 0)){

					TwitterStatus itemx = new TwitterStatus();

					itemx.setFileName("sp9_sukima");
					itemx.setFilePath("apk");
					tag_text = "最難関「博霊大結界」";

					itemx.setText1(tag_text);
					itemx.setQuestName(tag_text);
					key = "hiscoresp9_sukima_sp9_sukima";
					itemx.setKey(key);
					player_total_clear = DataManager.getInt("c1" + key, 0);
					player_total_score = DataManager.getInt("c6" + key, 0);
					sbuf = getClearCount(key, player_total_clear);
					itemx.setText3(sbuf);
					if (player_total_clear == 0) {
						itemx.setText4("最高スコア：記録無し");
						itemx.setText2("ボス：？？？");
					} else {
						itemx.setText4("最高スコア：" + player_total_score + "点");
						itemx.setText2("ボス：先代巫女");
					}

					list.add(itemx);				
				}

			}
		}

		// The daily quest needs all main stages counted and a nonzero seed. A day number ending in
		// 00 gives seed 0, so no row appears that day.
		if((clear_main_quest_count >= MAIN_QUEST_MAX) && (now_one_time_quest > 0)){

			TwitterStatus item = new TwitterStatus();

			item.setFileName("first_only_quest");
			item.setFilePath("apk");
			tag_text = "1日1回「迷いの竹林」";
			item.setText1(tag_text);
			item.setQuestName(tag_text);
			key = "hiscorefirst_only_quest_first_only_quest";
			item.setKey(key);
			player_total_clear = DataManager.getInt("c1"+key, 0);
			player_total_score = DataManager.getInt("c6"+key, 0);
			sbuf = "クリア回数：" + player_total_clear + "回";
			item.setText3(sbuf);
			if(player_total_clear == 0){
				item.setText4("最高スコア：記録無し");
			} else {
				item.setText4("最高スコア：" + player_total_score + "点");
			}
			// The boss comes from the same seed that gameStart later passes to oneTimeBossId, so
			// the row and the stage agree.
			int boss = oneTimeBossId(now_one_time_quest);
			item.setText2("ボス：ID:" + boss);
			if(!GameData.savedata_zukan_name_not_use) {
				if (DataManager.getBoolean("zukan_flag_ver_500_" + boss)) {
					item.setText2("ボス：" + DataManager.getString("zukan_text_ver_500_" + boss, "ID:" + boss));
				}
			}
			list.add(item);

		}
	}

	/**
	 * Builds the clear-count text. With savedata_clear_count on and a non-null key, it adds streak
	 * info from maxcnt and nowcnt. For example, nowcnt 3 with maxcnt 5 shows a running streak of 3
	 * and a best of 5. nowcnt 1 with maxcnt 4 shows only the best of 4, and a best of 1 or less
	 * adds nothing.
	 */
	public String getClearCount(String key,int pcnt){
		String ret = "クリア回数：" + pcnt + "回";
		if(key != null){
			if(GameData.savedata_clear_count){
				int max_quest_clear = DataManager.getInt("maxcnt"+key, 0);
				int cnt_quest_clear = DataManager.getInt("nowcnt"+key, 0);
				if((cnt_quest_clear > 1) && (max_quest_clear >= cnt_quest_clear)){
					ret = "クリア回数：" + pcnt + "回  ★" + cnt_quest_clear + "回連続クリア中（最高" + max_quest_clear + "回）";
				} else {
					if(max_quest_clear > 1){
						ret = "クリア回数：" + pcnt + "回 （連続クリア最高" + max_quest_clear + "回）";
					}
				}
			}
		}
		return ret;
	}

	@Override
	protected void onListItemClick(ListView l, View v, final int index, long id) {

		super.onListItemClick(l, v, index, id);

		// The row's values are captured as finals for the difficulty dialog, which calls gameStart
		// after this method returns.
		final String fname = list.get(index).getFileName();
		final String fpath = list.get(index).getFilePath();
		final int fid = list.get(index).getId();
		// Reset before checkSelectLv, which may set it to -1 to force Easy without a dialog.
		StaticData.stage_file_lv = 0;
		StaticData.now_stage_turn_count = 0;
		final String last_name = list.get(index).getQuestName();
		final String last_key = list.get(index).getKey();

		if(checkSelectLv(fname)){
			//難易度選択
			SoundManager.sePlay(5);
			// The choices map stage_file_lv to -1, 1, 2 and 3. gameStart loads stage<lv>.sec for
			// positive values and stage.sec otherwise.
			CharSequence[] item_list = {"（簡単）EASY","（普通）NORMAL","（困難）HARD","（狂気）LUNATIC","キャンセル"};
			new AlertDialog.Builder(this)
			.setTitle("難易度を選択")
			.setItems(item_list,new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if(which == 0){
						StaticData.stage_file_lv = -1;
						gameStart(fpath,fname,fid,last_name,last_key);
					} else if(which == 1){
						StaticData.stage_file_lv = 1;
						gameStart(fpath,fname,fid,last_name,last_key);
					} else if(which == 2){
						StaticData.stage_file_lv = 2;
						gameStart(fpath,fname,fid,last_name,last_key);
					} else if(which == 3){
						StaticData.stage_file_lv = 3;
						gameStart(fpath,fname,fid,last_name,last_key);
					} else {
						SoundManager.sePlay(2);
					}
					dialog.cancel();
				}
			})
			.show();
		} else {
			gameStart(fpath,fname,fid,last_name,last_key);
		}
	}	

	/**
	 * Decides by folder-name prefix whether a difficulty dialog is needed. stage_99 always asks.
	 * The prefixes stage_0 and stage_1 cover stage_01 to stage_15: at 80000 or less they start on
	 * Easy (-1) without asking, and above that they ask. stage_ex_ and スキマ names match neither
	 * prefix and keep level 0.
	 */
	public boolean checkSelectLv(String fname){
		boolean lv_select = false;
		StaticData.stage_file_lv = 0;
		if(fname.indexOf("stage_99", 0) == 0){
			lv_select = true;
		} else if(StaticData.luna_clear <= 80000){
			//Lunatic未クリア
			if(fname.indexOf("stage_0", 0) == 0){
				//簡単で開始
				StaticData.stage_file_lv = -1;			
			} else if(fname.indexOf("stage_1", 0) == 0){
				//簡単で開始
				StaticData.stage_file_lv = -1;			
			}
		} else {
			//Lunatic-クリア済み
			if(fname.indexOf("stage_0", 0) == 0){
				lv_select = true;
			} else if(fname.indexOf("stage_1", 0) == 0){
				lv_select = true;
			}
		}
		return lv_select;
	}

	/**
	 * Returns true only for a non-null name without the スキマ「 prefix. gameStart uses it to decide
	 * whether the stored streak counters apply.
	 */
	public boolean checkRenzokuQuest(String q_name){
		boolean ret = false;
		if(q_name != null){
			if(q_name.indexOf("スキマ「") < 0){
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Starts the chosen quest. It resets the shared static battle state, stores the choice under
	 * list_data1 to list_data3, picks streak values, loads the stage text by one of three paths,
	 * then copies counters and the party into StaticData and starts the game activity. When
	 * loading reports failure, it shows the load error dialog and stays on this screen.
	 */
	public void gameStart(String fpath, String fname, int fid, String q_name, String k_name) {
		//ゲーム開始処理（ステージをロードして開始）
		boolean load_ng = false;
		if(!renda_kinsi){
			renda_kinsi = true;
			BattleCardData.dataAllReset();
			SoundManager.deleteBgm();
			StaticData.setKillNowDropCard(0);
			StaticData.gatya_get_card_id = 0;
			GameData.savedata_max_quest_clear = 0;
			GameData.savedata_cnt_quest_clear = 0;

			DataManager.use(getApplicationContext(),0);
			DataManager.setString("list_data1", fpath);
			DataManager.setString("list_data2", fname);
			DataManager.setInt("list_data3", fid);

			GameData.savedata_last_quest_name = q_name;
			GameData.savedata_last_quest_key = k_name;
			//連続クリア数取得
			if(q_name != null && q_name.indexOf("1日1回「") >= 0){
				//1日1回クエスト
				GameData.day1_quest_now = true;
				// The daily quest gets one more than RandomManager.get(10) as both its current and
				// best streak.
				GameData.savedata_cnt_quest_clear = RandomManager.get(10) + 1;
				GameData.savedata_max_quest_clear = GameData.savedata_cnt_quest_clear;
			} else {
				//通常、スキマ
				GameData.day1_quest_now = false;
				//連続クリア数
				if(GameData.savedata_clear_count){
					if(checkRenzokuQuest(q_name)){
						//スキマクエストは除外
						GameData.savedata_max_quest_clear = DataManager.getInt("maxcnt"+GameData.savedata_last_quest_key, 0);
						GameData.savedata_cnt_quest_clear = DataManager.getInt("nowcnt"+GameData.savedata_last_quest_key, 0);
					}
				}
			}
			//イベントクエスト用カウント加算
			if(q_name != null && q_name.indexOf(SukimaData.getEventQuestName()) >= 0){
				DataManager.setInt("event_quest_try_cnt", DataManager.getInt("event_quest_try_cnt") + 1);
			}
			// Any extension is stripped, so stage_01.sec becomes stage_01. Because abc > 0 is
			// required, a name starting with a dot is kept whole.
			int abc = fname.indexOf(".",0);
			if (abc > 0) {
				StaticData.save_file_name = fname.substring(0, abc);
			} else {
				StaticData.save_file_name = fname;
			}
			StaticData.stage_file_name = StaticData.save_file_name;
			StaticData.save_file_path = fpath;

			StaticData.save_sp_stage_text = "";
			StaticData.now_sukima_id = 0;
			StaticData.now_sukima_stage_endless = false;
			StaticData.boss_auto_attack_skill_id = 0;
			StaticData.battle_sp_text_time = 0;
			for(int cnt=0;cnt<5;cnt++){
				StaticData.battle_combo_color[cnt] = 0;
				StaticData.battle_p_combo[cnt] = 0;
				StaticData.battle_e_combo[cnt] = 0;
				StaticData.battle_p_effect[cnt] = 0;
				StaticData.battle_e_effect[cnt] = 0;
				StaticData.battle_p_damage[cnt] = 0;
				StaticData.battle_p_heal[cnt] = 0;
				StaticData.battle_p_damage_old[cnt] = 0;
				StaticData.battle_e_damage[cnt] = 0;
				StaticData.battle_e_heal[cnt] = 0;
				StaticData.battle_e_damage_old[cnt] = 0;
			}
			StaticData.battle_combo_color[5] = 0;
			StaticData.battle_combo_color[6] = 0;
			StaticData.battle_combo_color_now = 0;
			StaticData.battle_combo = 0;
			GameData.event_score_now = 0;
			StaticData.save_final_stage_drop_card_id = 0;
			StaticData.save_sp_now_drop_card_id = 0;
			StaticData.save_sp_boss_escape = 0;
			StaticData.guild_event_battle = false;
			StaticData.guild_event_battle_time = 0;
			StaticData.super_rare_card_get = false;
			StaticData.count_player_total_p = 0;
			GameData.deck_change_load = false;

			StaticData.save_sp_party_cnt = 0;
			// Deck values are 1-based card indices, and 0 or below means an empty slot; for
			// example, 4 refers to savedata_card[3]. Only cards whose exist flag is set are
			// counted.
			int d = 0;
			for (int i = 0; i < 5; i++){
				if (GameData.savedata_deck_data[i] > 0){
					d = GameData.savedata_deck_data[i] - 1;
					if(GameData.savedata_card[d].exist){
						StaticData.save_sp_party_cnt++;
					}
				}
			}

			// loadQuest's boolean result is used as the failure flag on each of the three paths.
			if(SukimaData.checkSukimaSaveData(StaticData.save_file_name)){
				//スキマモードであることが判明
				if(!SukimaData.autoLoadSukimaStageData()){
					load_ng = true;
					DebugLog.e("*** SukimaData.autoLoadSukimaStageData() ERROR!!");
				} else {
					load_ng = StaticData.loadQuest(StaticData.save_sp_stage_text,false);
				}
			} else if(StaticData.save_file_name.equals("first_only_quest")){
				// The seed is read and then zeroed, so the daily row is hidden on the next list
				// build. The boss is derived from the value read.
				int nn = DataManager.getInt("sp_seed_01");
				DataManager.setInt("sp_seed_01" , 0);
				StaticData.now_sukima_id = 99;
				StaticData.now_sukima_stage_endless = false;
				StaticData.save_sp_stage_text = StaticData.resetStageOneTimeQuest("first_only_quest",oneTimeBossId(nn));
				DataManager.setBoolean("save_data_quest", false);
				DataManager.setString("sp_stage_text_save",StaticData.save_sp_stage_text);						
				load_ng = StaticData.loadQuest(StaticData.save_sp_stage_text,false);
			} else {
				StaticData.save_sp_boss_plus_lv = 0;
				StaticData.save_sp_boss_plus_skill = 0;
				// Easy (-1) and the no-dialog level 0 both load stage.sec.
				if(StaticData.stage_file_lv > 0){
					try{
						StaticData.save_sp_stage_text = StorageManager.secStringLoad(getResources().getAssets().open(StaticData.stage_file_name+File.separator+"stage"+StaticData.stage_file_lv+".sec"),0);
						load_ng = StaticData.loadQuest(StaticData.save_sp_stage_text,false);
					} catch (IOException e) {
						e.printStackTrace();
						load_ng = true;
						StaticData.save_sp_stage_text = "";
					}
				} else {
					try{
						StaticData.save_sp_stage_text = StorageManager.secStringLoad(getResources().getAssets().open(StaticData.stage_file_name+File.separator+"stage.sec"),0);
						load_ng = StaticData.loadQuest(StaticData.save_sp_stage_text,false);
					} catch (IOException e) {
						e.printStackTrace();
						load_ng = true;
						StaticData.save_sp_stage_text = "";
					}
				}
			}
			//ロード結果判定
			if(load_ng){
				SoundManager.sePlay(8);
				DebugLog.e(" * Game Start -> STAGE LOAD ERROR!");
				showDialog(R.string.dialog_error_load);
				return;
			}
			SoundManager.sePlay(25);

			StaticData.now_gatya_event_id = 0;
			// Counters are read under the key built from stage_id_text as it stands after loading.
			String key = "hiscore"+StaticData.stage_id_text;
			StaticData.count_player_total_clear = DataManager.getInt("c1"+key, 0);
			StaticData.count_player_total_turn_old = DataManager.getInt("c2"+key, 0);
			StaticData.count_player_total_drop_old = DataManager.getInt("c3"+key, 0);
			StaticData.count_player_total_combo_old = DataManager.getInt("c4"+key, 0);
			StaticData.count_player_total_stone_old = DataManager.getInt("c5"+key, 0);
			StaticData.count_player_total_score_old = DataManager.getInt("c6"+key, 0);

			StaticData.stage_ex_battle_now = 0;

			int p = 0;
			for(int f=0;f<5;f++){
				// An empty deck slot gets -1 in save_p_id, and every enemy slot is zeroed.
				if(GameData.savedata_deck_data[f] <= 0){
					StaticData.save_p_id[f] = -1;
				} else {
					p = GameData.savedata_deck_data[f]-1;
					StaticData.save_p_id[f] = GameData.savedata_card[p].card_id;
				}
				StaticData.save_e_id[f] = 0;
				StaticData.save_e_lv[f] = 0;
				StaticData.save_e_index[f] = 0;
				StaticData.save_e_seed[f] = 0;
			}
			
			StaticData.save_exist = false;
			StaticData.save_stage_now = 0;
			StaticData.stage_get_card_name = "？？？";

			StaticData.now_game_start_first_turn = true;
			StaticData.stage_ai_lv = -1;
			StaticData.save_boss_hp = StaticData.stage_boss_status[0];
			StaticData.save_boss_name = StaticData.stage_boss_name;
			StaticData.save_stage_max = StaticData.stage_max;
			StaticData.save_retry = 0;
			DataManager.setBoolean("save_data_quest", false);

			// A stored false for tate_or_yoko starts GlMainActivityTate; true starts
			// GlMainActivityYoko.
			if(!DataManager.getBoolean("tate_or_yoko")){
				//縦画面
				DebugLog.e(" * Game Start -> Tate *");
				startActivity(new Intent(this, GlMainActivityTate.class));
			} else {
				//横画面
				DebugLog.e(" * Game Start -> Yoko *");
				startActivity(new Intent(this, GlMainActivityYoko.class));
			}
			// Cleared before finish so that onPause pauses the music.
			StaticData.bgm_continue = false;
			finish();
		} else {
			Toast.makeText(getApplicationContext() ,"連打しないでください。", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Back calls finishActivity. Returning false leaves the key to the platform's default
	 * handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finishActivity();
			break;
		}
		return false;
	}

	/**
	 * Unless finishActivity set bgm_continue, leaving the screen pauses the music and finishes the
	 * activity, so a later visit rebuilds the list in onCreate.
	 */
	@Override
	public void onPause(){
		super.onPause();
		if(!StaticData.bgm_continue){
			SoundManager.bgmPause();
			finish();
		}
	}

	/**
	 * Clears the double-start guard, stores the scroll position as scr_01, and resumes the music.
	 */
	@Override
	public void onResume() {
		super.onResume();
		StaticData.guild_event_battle = false;
		GameData.clear_count_ok = false;
		renda_kinsi = false;
		DataManager.setInt("scr_01",GameData.savedata_scroll_pos);
		StaticData.bgm_continue = false;
		SoundManager.bgmResume(true);
		DebugLog.e("[RESUME]");
	}

	/**
	 * Sets bgm_continue so that onPause leaves the music playing while this screen closes.
	 */
	public void finishActivity() {
		StaticData.bgm_continue = true;
		finish();
	}

	/**
	 * Dialog ids are string resource ids, reused as titles or messages. gameStart shows
	 * dialog_error_load through showDialog. Unknown ids go to the superclass.
	 */
	@Override
	public Dialog onCreateDialog(int id) {

		Dialog dialog;

		switch (id) {

		case R.string.dialog_back_exit: {
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.dialog_back_exit)
			.setMessage(null)
			.setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finishActivity();
				}
			})
			.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create();
			break;
		}

		case R.string.dialog_error_sd: {
			dialog = new AlertDialog.Builder(this)
			.setTitle(null)
			.setMessage(R.string.dialog_error_sd)
			.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finishActivity();
				}
			})
			.create();
			break;
		}

		case R.string.dialog_error_debug: {
			dialog = new AlertDialog.Builder(this)
			.setTitle(null)
			.setMessage(R.string.dialog_error_debug)
			.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create();
			break;
		}

		case R.string.dialog_error_load: {
			dialog = new AlertDialog.Builder(this)
			.setTitle(R.string.dialog_error_load)
			.setMessage("ステージファイルの読み込みに失敗しました。\nファイルの形式が不正です。")
			.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			})
			.create();
			break;
		}

		default:
			dialog = super.onCreateDialog(id);
			break;
		}

		return dialog;
	}	

	/**
	 * Maps the daily seed to a boss ID by num % 4: remainder 1 gives 299, 2 gives 324, 3 gives 339
	 * and 0 gives 325. For example, 6 gives 324, 7 gives 339 and 8 gives 325.
	 */
	public int oneTimeBossId(int num){
		int boss = 299;
		if((num % 4) == 1){
			boss = 299;
		} else if((num % 4) == 2){
			boss = 324;
		} else if(num == 9){
			boss = 21;
		} else if((num % 4) == 3){
			boss = 339;
		} else {
			boss = 325;
		}
		return boss;
	}
}
