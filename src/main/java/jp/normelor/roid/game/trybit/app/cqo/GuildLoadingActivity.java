/*
 * Shows a non-cancelable progress dialog while a worker thread loads save data, advances the
 * player and guild members by the days and time passed since their last login, grants login items,
 * applies guild rank-ups, prepends news to the stored log and saves everything back.
 * StaticData.all_kill_activity is the shared state: Progress sets it at the start of loading and
 * clears it only after a successful run. onPause and the handler both read it, so a pause during
 * loading or a failed load ends in releasing sounds instead of opening GuildActivity. onCreate
 * must reset the static fields and show the dialog before the thread starts, because the thread
 * updates that dialog.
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
import java.util.Calendar;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class GuildLoadingActivity extends Activity {
	/**
	 * Runs on the main thread once loading ends, or when a pause arrives while all_kill_activity
	 * is set. It opens GuildActivity only if that flag is clear and no pause has finished this
	 * activity; otherwise it releases all sounds. Either way this activity finishes.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (dialog != null) {
				dialog.dismiss();
			}
			if (thread != null) {
				thread = null;
			}
			if (!checkNowExit() && !isFinishing()) {
				startActivity(new Intent(GuildLoadingActivity.this, GuildActivity.class));
			} else {
				SoundManager.deleteAllSound();
				DebugLog.e("[ * LOADING ACTIVITY AUTO APP END * ]");
			}
			finish();
		}
	};

	/**
	 * Created and shown in onCreate, advanced from the Progress thread once per member slot, and
	 * dismissed by the handler.
	 */
	private ProgressDialog dialog;
	private Thread thread;
	/**
	 * Root frame of whichever loading layout was chosen; it receives the tiled external background
	 * when one exists.
	 */
	private FrameLayout bg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// アプリデータの読み込み
		DataManager.use(getApplicationContext(), 0);
		RandomManager.setSeed();
		// 一時状態をリセット
		StaticData.bgm_continue = false;
		StaticData.deck_grid_reset = false;
		StaticData.stage_get_card_id = 0;
		StaticData.gatya_get_card_id = 0;
		StaticData.now_gatya_event_id = 0;
		StaticData.not_any_dialog_open = false;
		StaticData.gatya_get_card_id = 0;
		StaticData.stage_get_card_id = 0;
		StaticData.setKillNowDropCard(0);

		// 音量調整キーで調整される音の種類を 「メディア音量」に設定する
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// 画面を常時点灯
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 全画面化
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 画面サイズの取得
		LinearLayout ll = new LinearLayout(this) {
			// Fires when the overlay view added to the window is laid out, so w and h are the
			// usable window area. A zero or negative size falls back to 480x800. tate_or_yoko is
			// true only when width exceeds height, so 800x480 gives true and 480x800 gives false.
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh) {
				DataManager.use(getApplicationContext(), 0);
				// 画面サイズを保存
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

		// A value of 0 means the layout has not been read yet this process, so it is taken from
		// the stored ur_layout value.
		if (GameData.savedata_now_screen_layout == 0) {
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
		}

		// Values 3 and 2 pick their own layouts; 1 and any other value fall through to layout 1.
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

		// An optional bg_load.png under trybitsoft/image on external storage is tiled in both
		// directions over the layout background. Any failure is only logged, and the layout's own
		// background stays.
		if (StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_load.png")) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_load.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** LOADING BG LOAD ERROR ***");
			}
		}

		// Added after setContentView so the full-size overlay sits on top of the content and its
		// onSizeChanged records the window size.
		getWindow().addContentView(ll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		System.gc();
		setTitle("データ読み込み中（ギルド画面）");

		DataManager.setGuildActivityFlag(true);
		// The member count decides the dialog style: horizontal with max equal to the member
		// count, matching the one-step-per-slot progress in Progress, or a spinner when the stored
		// count is 0.
		GameData.savedata_guild_member_max = DataManager.getInt("guild_max_member", 0);

		dialog = new ProgressDialog(this);
		dialog.setTitle("ギルド画面に移動中…");
		dialog.setMessage("通信していません。\n電波の無い場所でも大丈夫です。");
		if (GameData.savedata_guild_member_max > 0) {
			dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			dialog.setMax(GameData.savedata_guild_member_max);
		} else {
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			dialog.setMax(100);
		}
		dialog.setProgress(0);
		dialog.setCancelable(false);
		dialog.show();
		thread = new Thread(new Progress());
		thread.start();
	}

	/**
	 * While loading is running the flag is set, so pausing posts to the handler, which releases
	 * all sounds and finishes rather than moving on to GuildActivity.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DebugLog.e("[ * LOADING PAUSE * ]");
		if (StaticData.all_kill_activity) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		DebugLog.e("[ * ACTIVITY FINISH * ]");
	}

	/**
	 * Walks all 30 member slots and changes only those that exist. Type 0 raises g_lv_respect when
	 * it is strictly below g_lv_event and otherwise raises g_lv_event: with respect 100 and event
	 * 200, adding 30 gives respect 130, and a tie goes to event. Type 1 changes respect, type 2
	 * changes event, and any other type changes g_lv_refuse. Callers pass negative amounts too.
	 * autoCheckParam runs after each member changes.
	 */
	public void addAllStat(final int type, final int add) {
		for (int i = 0; i < 30; i++) {
			if (GameData.guild_member[i].exist) {
				if (type == 0) {
					if (GameData.guild_member[i].g_lv_respect < GameData.guild_member[i].g_lv_event) {
						GameData.guild_member[i].g_lv_respect += add;
					} else {
						GameData.guild_member[i].g_lv_event += add;
					}
				} else if (type == 1) {
					GameData.guild_member[i].g_lv_respect += add;
				} else if (type == 2) {
					GameData.guild_member[i].g_lv_event += add;
				} else {
					GameData.guild_member[i].g_lv_refuse += add;
				}
				GameData.guild_member[i].autoCheckParam();
			}
		}
	}

	public void updateNews(String add_text, final int now) {
		DataManager.use(getApplicationContext(), 0);

		// now is packed as YYYYMMDD digits. Month and day are split out and zero-padded to two
		// digits, giving a "YYYY/MM/DD" stamp.
		int year	= now / 10000;
		int month	= (now % 10000) / 100;
		int day		= now % 100;

		String now_times = "" + year;
		if (month < 10) {
			now_times += "/0" + month;
		} else {
			now_times += "/" + month;
		}
		if (day < 10) {
			now_times += "/0" + day;
		} else {
			now_times += "/" + day;
		}

		// オールクリアの場合
		if (add_text == null) {
			DataManager.setString("guild_news_log", "");
		} else if (add_text.length() > 1 && !add_text.equals("")) {
			// The new text is put in front of the old log and the result is split on commas.
			// Entries of one character or fewer, including empty pieces between commas, are
			// dropped. Entries containing ※, which covers earlier omission notices, are dropped
			// too. Older date stamps survive as ordinary entries.
			String news_old = DataManager.getString("guild_news_log", "");
			add_text += news_old;
			String[] news = add_text.split(",", 0);

			String str = "";
			int lines = 0;
			int del_line = 0;
			int max = news.length;
			if (max > 0) {
				for (int i = 0; i < max; i++) {
					if (news[i] != null && news[i].length() > 1 && news[i].indexOf("※") < 0) {
						// Only the first 100 surviving entries are kept, and the rest are counted
						// so one omission notice can report how many were cut.
						if (lines < 100) {
							lines++;
							str += "," + news[i];
						} else {
							del_line++;
						}
					}
				}
			}
			// Each kept entry was added with a leading comma, so the stored form is "YYYY/MM/DD
			// ,entry,entry". If nothing survived, an empty log is stored.
			if (str.length() > 1) {
				str = now_times + " " + str;
				if (del_line > 0) {
					str += "," + "※表示件数が多過ぎるため" + del_line + "件のお知らせが省略されました。";
				}
			}
			DebugLog.e("* Guild NEWS -> " + str);
			DataManager.setString("guild_news_log", str);
		} else {
			DataManager.setString("guild_news_log", "");
		}
	}

	private boolean checkNowExit() {
		if (StaticData.all_kill_activity) return true;
		return false;
	}

	/**
	 * ログイン時のアイテムを配布
	 * @return お知らせ文
	 */
	private String getLoginItem() {
		int item_type;
		int item_id;
		String ret;

		// A positive savedata_sp_point is handed out in full as type 2 [P] items. Otherwise a
		// random choice gives either a multiple of 100 [P] or get(5)+1 magic stones of type 3.
		// savedata_sp_point itself is cleared later in Progress.
		if (GameData.savedata_sp_point > 0) {
			item_type = 2;
			item_id = GameData.savedata_sp_point;
			ret = "ログインボーナスとして" + item_id + "個の [P] が届いています。,";
		} else if (RandomManager.get(2) == 1) {
			item_type = 2;
			item_id = (RandomManager.get(10) + 1) * 100;
			ret = "ログインボーナスとして" + item_id + "個の [P] が届いています。,";
		} else {
			item_type = 3;
			item_id = RandomManager.get(5) + 1;
			ret = "ログインボーナスとして" + item_id + "個の魔石が届いています。,";
		}
		// Shifts the item history down one slot, dropping the last entry, so slot 0 always holds
		// the newest item.
		for (int i = (GameData.savedata_guild_item_type.length - 1); i > 0; i--) {
			GameData.savedata_guild_item_type[i]			= GameData.savedata_guild_item_type[i - 1];
			GameData.savedata_guild_item_id[i]				= GameData.savedata_guild_item_id[i - 1];
		}

		GameData.savedata_guild_item_type[0]		= item_type;
		GameData.savedata_guild_item_id[0]			= item_id;

		// Slot 0, the player, is skipped. Each other existing member gets g_lv_event nudged up or
		// down by a random amount below 150 and lowered by refuse minus respect when refuse is
		// higher. A result outside 1..1000 is re-rolled, the value is halved plus one when refuse
		// exceeds 500, and a value under 500 may be re-rolled upward. For example, event 400 +30
		// gives 430; with respect 200 and refuse 300 it becomes 330, and then it may be replaced
		// by 250 plus a random amount.
		for (int i = 1; i < 30; i++) {
			if (GameData.guild_member[i].exist) {
				int num = GameData.guild_member[i].g_lv_event;
				if (RandomManager.get(2) == 1) {
					num += RandomManager.get(150);
				} else {
					num -= RandomManager.get(150);
				}

				if (GameData.guild_member[i].g_lv_respect < GameData.guild_member[i].g_lv_refuse) {
					num += GameData.guild_member[i].g_lv_respect - GameData.guild_member[i].g_lv_refuse;
				}

				if (num < 1 || num > 1000) {
					num = RandomManager.get(500) + 100;
				}
				if (GameData.guild_member[i].g_lv_refuse > 500) {
					num = (num / 2) + 1;
				}
				// ランダムで引き上げ
				if (num < 500 && RandomManager.get(2) == 1) {
					num = 250 + RandomManager.get(500);
				}
				GameData.guild_member[i].g_lv_event = num;
				GameData.guild_member[i].autoCheckParam();
			}
		}
		return ret;
	}

	/**
	 * Worker for the whole load. The finally block always posts to the handler, so the dialog is
	 * dismissed on success and on exception alike.
	 */
	private class Progress implements Runnable {
		@Override
		public void run() {
			try {
				StaticData.all_kill_activity = true;

				int now_loading = 0;

				DataManager.use(getApplicationContext(), 0);
				DebugLog.e("Guild Loading Start!");

				Thread.sleep(100);
				// ゲームデータ
				if (!GameData.system_gamedata_init) {
					// ゲームデータを設定
					GameData.dataInit(true);

					// データ読込
					for (int i = 0; i <= 100;) {
						i = GameData.dataLoad(i);
					}
				}

				Thread.sleep(100);
				for (int i = 0; i <= 100;) {
					i = GameData.dataLoadGuild(i);
				}
				GameData.now_loading_card_max = 0;
				// Counts existing cards among the 420 card slots.
				for (int i = 0; i < 420; i++) {
					if (GameData.savedata_card[i].exist) {
						GameData.now_loading_card_max++;
					}
				}

				Thread.sleep(100);
				int d = 0;
				// Only slots below guild_member_max are loaded. Positive event points of existing
				// members are summed to give the boss's remaining HP: a max of 1000 with points
				// 300 and 200 leaves 500.
				for (int i = 0; i < 30; i++) {
					// 必要人数のみデータ読込
					if (i < GameData.savedata_guild_member_max) {
						GameData.guild_member[i].loadAll(i);
						if (GameData.guild_member[i].exist) {
							if (GameData.guild_member[i].g_card_event_point > 0) {
								d += GameData.guild_member[i].g_card_event_point;
							}
						}
					}
				}
				GameData.savedata_guild_event_boss_hp_now = GameData.savedata_guild_event_boss_hp_max - d;

				int add_point = 0;
				String news_new = "";

				GameData.savedata_last_login_day = DataManager.getNowTimeYYYYMMDD();
				int just_now = 0;
				int player_diff = 0;

				// If the stored app_last_login day is the same or later than the clock's day, the
				// stored day is used, so just_now never moves backward when the device clock does.
				if (GameData.savedata_last_login_day > DataManager.getInt("app_last_login")) {
					DataManager.setInt("app_last_login", GameData.savedata_last_login_day);
				} else {
					GameData.savedata_last_login_day = DataManager.getInt("app_last_login");
				}
				just_now = GameData.savedata_last_login_day;

				// 起動時間差分を計測する
				Calendar calendar = Calendar.getInstance();
				int hour = calendar.get(Calendar.HOUR_OF_DAY);
				int min  = calendar.get(Calendar.MINUTE);
				int old_hour = GameData.guild_member[0].g_time_login;
				// Time of day is packed as 10000 + HHMM, so 14:05 becomes 11405. A stored value
				// below 10000 is treated as unset, and a stored time later than now is reset to
				// 10000, which is midnight.
				int now_hour = 10000 + (hour * 100) + min;
				if (old_hour < 10000) {
					old_hour = 10000;
					GameData.guild_member[0].g_time_login = 10000;
				}
				if (now_hour < old_hour) {
					old_hour = 10000;
					GameData.guild_member[0].g_time_login = 10000;
				}
				DebugLog.e("*** Now TIME[" + now_hour + "] Before TIME[" + old_hour + "] RAW[" + hour + ":" + min + "]***");

				GameData.member_send_id = 0;
				GameData.member_send_card = 0;

				boolean guild_member_day_reset = false;
				// Runs once per member slot up to the smaller of 30 and guild_member_max. The
				// limit is re-read each pass, so the first-open setup below widens it within this
				// same loop.
				for (int i = 0; i < 30 && i < GameData.savedata_guild_member_max; i++) {
					Thread.sleep(100);
					if (i == 0) {
						// ur_07 holds points the player has not yet contributed. Values below 0 or
						// above 99999 are discarded. A positive amount goes to the guild total and
						// the news, then is zeroed in both places so it is counted only once.
						GameData.savedata_user_point = DataManager.getInt("ur_07");
						if (GameData.savedata_user_point < 0) {
							GameData.savedata_user_point = 0;
							DataManager.setInt("ur_07", 0);
						}
						if (GameData.savedata_user_point > 99999) {
							GameData.savedata_user_point = 0;
							DataManager.setInt("ur_07", 0);
						}
						if (GameData.savedata_user_point > 0) {
							add_point += GameData.savedata_user_point;
							news_new = news_new + GameData.guild_member[0].your_name + "さんが [P] を" + GameData.savedata_user_point + "ポイント貢献しました。,";
							// ポイントを足す
							GameData.guild_member[0].g_gp_total	+= GameData.savedata_user_point;

							// 貢献した分を0に戻す
							GameData.savedata_user_point = 0;
							DataManager.setInt("ur_07", 0);
						}

						// player_diff is the signed day gap from the player's last day to
						// just_now, and it is negative when the stored day lies in the future.
						int dayDiff = DataManager.get2TimeDiff(GameData.guild_member[i].g_time_last_day, just_now);
						// 未来の日付だった場合はマイナスにする
						if (GameData.guild_member[i].g_time_last_day <= just_now) {
							player_diff = dayDiff;
						} else {
							player_diff = dayDiff * ( -1 );
						}
						// Daily work happens only when at least one day has passed: a login item,
						// stat shifts in multiples of 10, a point shop reset, first-open setup and
						// event time advance.
						if (player_diff > 0) {
							// アイテム記録
							news_new = news_new + getLoginItem();
							addAllStat(0, ( RandomManager.get(5) + 1) * 10);
							addAllStat(3, ( RandomManager.get(5) + 1) * -10);
							//----------------------------------------------------------------------
							// ポイントショップをリセット
							GameData.resetGuildPointShop(true);

							// 初めて起動
							if (GameData.savedata_guild_time_first == 0) {
								GameData.guild_member[0].exist = true;
								GameData.savedata_guild_time_first = just_now;		// 最初にギルド画面を開いた時間
								if (GameData.savedata_guild_rank < 1) {
									news_new = news_new + "ギルドランクが【F】になりました。,";
									GameData.savedata_guild_rank = 1;				// ギルドランク
									GameData.savedata_guild_member_max = 5;			// エントリーメンバー
								}
							}
							// イベント中
							if (GameData.savedata_guild_event_type > 0) {
								if (GameData.savedata_guild_event_time_max > GameData.savedata_guild_event_time_now) {
									if (player_diff > 0) {
										GameData.savedata_guild_event_time_now += player_diff;
									} else {
										GameData.savedata_guild_event_time_now++;
									}
								}
								// When an event's time runs out, type 3 resolves the pending
								// match. An ev_vs_next outside the member range is ignored.
								// Otherwise the player wins by default if that member exists, the
								// match counter moves on, and a new 3-day round starts. Type 3 is
								// not reset to 0 below, so these rounds keep repeating.
								if (GameData.savedata_guild_event_time_max <= GameData.savedata_guild_event_time_now) {
									// 不戦勝記録
									if (GameData.savedata_guild_event_type == 3) {
										int now = DataManager.getInt("ev_vs_next");
										int vv = DataManager.getInt("ev_vs_cnt");
										// 範囲外の番号は無視する
										if (now < 0 || now >= GameData.savedata_guild_member_max) {
										} else {
											if (GameData.guild_member[now].exist) {
												news_new = news_new + vv + "戦目の対戦は受付期間が終了したため、" + GameData.guild_member[0].your_name + "さんの不戦勝になりました。,";
												GameData.guild_member[0].g_card_event_cnt++;
											}
											GameData.guild_member[0].g_card_event_point = 0;
											DataManager.setInt("ev_vs_cnt", DataManager.getInt("ev_vs_cnt") + 1);
											GameData.savedata_guild_event_time_now = 0;
											GameData.savedata_guild_event_time_max = 3;
										}
									} else if (GameData.savedata_guild_event_type == 2) {
										news_new = news_new + GameData.getEventRecordZero(player_diff);
									} else {
										news_new = news_new + "ギルドイベントの期間が終了しました。,";
									}
									// For type 2 the top ranker is announced. If that ranker is
									// the player, slot 0, the total event points are recorded as a
									// type 2 item in the history.
									if (GameData.savedata_guild_event_type == 2) {
										int f = GameData.getTopRankerID();
										if (f >= 0) {
											// 記録
											news_new = news_new + "今回のイベントの勝者は" + GameData.guild_member[f].your_name + "さんでした。,";
											// 景品メッセージ
											news_new = news_new + "賞品として" + GameData.getTotalEventPoint() + "Ｐが贈られました。,";
											// アイテム記録
											if (f == 0) {
												for (int ii = (GameData.savedata_guild_item_type.length - 1); ii > 0; ii--) {
													GameData.savedata_guild_item_type[ii]			= GameData.savedata_guild_item_type[ii - 1];
													GameData.savedata_guild_item_id[ii]				= GameData.savedata_guild_item_id[ii - 1];
												}

												GameData.savedata_guild_item_type[0]		= 2;
												GameData.savedata_guild_item_id[0]			= GameData.getTotalEventPoint();
											}
										}
									}
									if (GameData.savedata_guild_event_type != 3) {
										// お祭り終了
										GameData.savedata_guild_event_type = 0;
									}
								}
							}
							//----------------------------------------------------------------------
						}

						// Moving the player's last day forward marks the day as changed, which
						// makes each later member run setFirstTime.
						if (GameData.guild_member[0].g_time_last_day < just_now) {
							GameData.guild_member[0].g_time_last_day = just_now;
							guild_member_day_reset = true;
						}
						// 未来の日にちを警告
						if (GameData.guild_member[0].g_time_last_day == just_now && player_diff >= 0) {
							GameData.guild_member[0].g_time_day_wait = 0;
						} else {
							GameData.guild_member[0].g_time_day_wait = player_diff * ( -1);
						}

						GameData.guild_member[0].g_time_login = now_hour;
						DebugLog.e("* Player Login Day(" + GameData.guild_member[0].g_time_last_day + " / " + just_now + ") Add : " + player_diff);

						// The active card number and deck entries are 1-based, so 1 is subtracted.
						// A deck entry of 0 means an empty slot and is skipped.
						GameData.guild_member[0].g_card_now = (GameData.savedata_now_active_card - 1);
						for (int x = 0; x < 5; x++) {
							if (GameData.savedata_deck_data[x] > 0) {
								int id = (GameData.savedata_deck_data[x] - 1);
								GameData.guild_member[0].g_card[x].loadAll(id);
							}
						}
						DebugLog.e("Guild Master Data OK");
					} else {

						if (GameData.guild_member[i].exist && i > 0) {
							Thread.sleep(100);

							for (int x = 0; x < 10; x++) {
								// Member cards live at IDs 1000000 + member + card*1000, so member
								// 3, card 2 is 1002003.
								GameData.guild_member[i].g_card[x].loadAll(1000000 + i + (x * 1000));
								DebugLog.e("* member[" + i + "] card[" + x + "]=ID:" + GameData.guild_member[i].g_card[x].card_id);
							}

							if (guild_member_day_reset) {
								GameData.guild_member[i].setFirstTime(player_diff, true);
							}
							int dayDiff = DataManager.get2TimeDiff(GameData.guild_member[i].g_time_last_day, just_now);
							// 未来の日付だった場合はマイナスにする
							int diff = dayDiff;
							if (GameData.guild_member[i].g_time_last_day > just_now) {
								diff = dayDiff * ( -1);
							}
							boolean flg = false;
							// 経過時間
							int m_hour = 0;
							// Elapsed time is kept in HHMM-style units. The same day gives now
							// minus the previous login; later days give diff*2400 plus the time
							// since midnight, so one day later at 11405 gives 2400+1405=3805. A
							// future day leaves 0, and negative results are clamped to 0.
							if (diff == 0) {
								m_hour = now_hour - old_hour;
							} else if (diff > 0) {
								m_hour = (diff * 2400) + (now_hour - 10000);
								if (RandomManager.get(5) == 1) flg = true;
							}
							if (m_hour < 0) m_hour = 0;
							int add = 0;
							add = GameData.guild_member[i].setTime(just_now, GameData.guild_member[i].g_time_last_day, diff, i, m_hour, now_hour, flg, player_diff);

							// A negative return from setTime means no points were earned, so
							// setDiff runs instead. Otherwise the points and any member news are
							// collected.
							if (add < 0) {
								GameData.guild_member[i].setDiff(diff, player_diff);
							} else {
								add_point += add;
								if (GameData.guild_member[i].tmp_news != null && GameData.guild_member[i].tmp_news.length() > 1) {
									news_new = news_new + GameData.guild_member[i].tmp_news;
								}
							}
							DebugLog.v("+++  MEMBER[" + i + "] Finish ... Diff Days ("+ diff + ") +++++++++++++++++++++++++++++++++++");

						}
					}

					// Advances once per loop pass, including slots with no member, which matches
					// the dialog max set in onCreate.
					now_loading++;
					dialog.setProgress(now_loading);
				}

				Thread.sleep(100);
				// 増えた分だけ増やす
				GameData.savedata_guild_now_gp += add_point;
				// トータルもついでに増やす
				GameData.savedata_guild_total_bp += add_point;

				///////// ギルドランクアップ //////////
				int up_gp = 0;
				// Rank-ups start only when points strictly exceed the threshold, then repeat while
				// points are at least the threshold, subtracting it each pass. Only the first 10
				// passes count toward the level, stat boosts and a new threshold; later passes
				// still use up points. Each new threshold follows the rank held before this pass's
				// rank check. For example, 2600 points against 1000 at rank 1 gives two passes and
				// 600 points left.
				if (GameData.savedata_guild_now_gp > GameData.savedata_guild_next_gp) {
					do {
						GameData.savedata_guild_now_gp -= GameData.savedata_guild_next_gp;
						if (up_gp < 10) {
							addAllStat(0, 50);
							addAllStat(3, -50);

							up_gp += 1;
							// 次のランクアップに必要なポイント
							switch (GameData.savedata_guild_rank) {
							case 0 :
							case 1 : GameData.savedata_guild_next_gp = 1000;
							break;
							case 2 : GameData.savedata_guild_next_gp = 1500;
							break;
							case 3 : GameData.savedata_guild_next_gp = 2000;
							break;
							case 4 : GameData.savedata_guild_next_gp = 2500;
							break;
							case 5 : GameData.savedata_guild_next_gp = 5000;
							break;
							case 6 : GameData.savedata_guild_next_gp = 7500;
							break;
							case 7 : GameData.savedata_guild_next_gp = 10000;
							break;
							case 8 : GameData.savedata_guild_next_gp = 50000;
							break;
							default : GameData.savedata_guild_next_gp = 100000;
							break;
							}

							// イベントが起こっていない場合通常通り
							if (GameData.savedata_guild_event_type == 0) {
								// ランクは常にチェック
								if (GameData.savedata_guild_lv >= 300) {
									if (GameData.savedata_guild_rank < 8) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【SS】になりました。,";
										GameData.savedata_guild_rank = 8;
										GameData.savedata_guild_member_max = 30;
									}
								}
								else if (GameData.savedata_guild_lv >= 200) {
									if (GameData.savedata_guild_rank < 7) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【S】になりました。,";
										GameData.savedata_guild_rank = 7;
										GameData.savedata_guild_member_max = 25;
									}
								}
								else if (GameData.savedata_guild_lv >= 100) {
									if (GameData.savedata_guild_rank < 6) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【A】になりました。,";
										GameData.savedata_guild_rank = 6;
										GameData.savedata_guild_member_max = 20;
									}
								}
								else if (GameData.savedata_guild_lv >= 50) {
									if (GameData.savedata_guild_rank < 5) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【B】になりました。,";
										GameData.savedata_guild_rank = 5;
										GameData.savedata_guild_member_max = 15;
									}
								}
								else if (GameData.savedata_guild_lv >= 25) {
									if (GameData.savedata_guild_rank < 4) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【C】になりました。,";
										GameData.savedata_guild_rank = 4;
										GameData.savedata_guild_member_max = 12;
									}
								}
								else if (GameData.savedata_guild_lv >= 10) {
									if (GameData.savedata_guild_rank < 3) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【D】になりました。,";
										GameData.savedata_guild_rank = 3;
										GameData.savedata_guild_member_max = 10;
									}
								}
								else if (GameData.savedata_guild_lv >= 5) {
									if (GameData.savedata_guild_rank < 2) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【E】になりました。,";
										GameData.savedata_guild_rank = 2;
										GameData.savedata_guild_member_max = 8;
									}
								} else {
									if (GameData.savedata_guild_rank < 1) {
										addAllStat(0, 100);
										addAllStat(3, -200);
										news_new = news_new + "ギルドランクが【F】になりました。,";
										GameData.savedata_guild_rank = 1;
										GameData.savedata_guild_member_max = 5;
									}
								}
							}
						}
					} while (GameData.savedata_guild_now_gp >= GameData.savedata_guild_next_gp);
					// The level grows by the counted passes, at most 10, and the player's
					// g_player_rank mirrors it.
					GameData.savedata_guild_lv += up_gp;
					news_new = news_new + GameData.guild_member[0].your_name + "さんのURが" + GameData.savedata_guild_lv + "になりました。,";
					// 自分のレベルを替える
					GameData.guild_member[0].g_player_rank = GameData.savedata_guild_lv;
				}

				Thread.sleep(100);
				if (!news_new.equals("") && news_new.length() > 1) {
					updateNews(news_new, just_now);
				}

				// The guild save runs between setRegStart and setRegEnd using the same step-index
				// loop as loading.
				DataManager.setRegStart();
				for (int i = 0; i <= 100;) {
					i = GameData.dataSaveGuild_NoComit(i);
				}
				DataManager.setRegEnd();
				//最後に合間に追加ようと取っておいたポイントはオールクリア
				if (GameData.savedata_sp_point > 0) {
					GameData.savedata_sp_point = 0;
					DataManager.setInt("ur_sp_p", 0);
				}

				for (int i = 0; i < 30; i++) {
					if (GameData.guild_member[i].exist) {
						GameData.guild_member[i].autoCheckParam();
						GameData.guild_member[i].saveAll(i);
					}
				}
				// A sound manager is created if none exists; otherwise its buffers are cleared.
				// Then effects are reloaded and the stored options are applied.
				if (SoundManager.sound == null) {
					SoundManager.resetSoundManager();
				} else {
					SoundManager.deleteSoundBuffer();
				}
				SoundManager.gameSeAutoLoad(GuildLoadingActivity.this);
				SoundManager.soundOption(DataManager.getBoolean("o_02"), DataManager.getBoolean("o_01"), DataManager.getInt("o_03"));

				// Clearing the flag lets the handler open GuildActivity.
				StaticData.all_kill_activity = false;

				DebugLog.e("Guild Loading Finish!");
			} catch (Exception e) {
				// Keeping the flag set on failure sends the handler down the sound-release path
				// instead of opening GuildActivity.
				StaticData.all_kill_activity = true;
				e.printStackTrace();
				finish();
			} finally {
				handler.sendEmptyMessage(0);
			}
		}
	}
}
