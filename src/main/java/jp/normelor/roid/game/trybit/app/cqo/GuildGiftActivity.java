/*
 * Runs the screen where the player picks up to three cards from the 420-slot collection in
 * GameData.savedata_card to give to a guild member. onCreate picks one of three layout variants,
 * loads the game data if needed, and builds one grid entry per slot with load(). resetTitle then
 * calls sortListItem, which sets each card's grid key, deck marker and label and reorders the
 * adapter. A tap toggles the card's flag in StaticData.deck_grid_check, and the confirm dialog
 * only sets StaticData flags and closes the screen. The screen's own exits set
 * StaticData.bgm_continue to true so that the next onPause keeps the music playing; any other
 * pause stops the music and finishes the screen.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.CheckBoxAdapter;
import jp.normelor.roid.game.trybit.grid.GridCheck;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Implements View.OnClickListener so that both menu buttons share the single onClick below.
 */
public class GuildGiftActivity extends FragmentActivity implements
		View.OnClickListener {

	GridView gridView;
	/**
	 * Holds one GridCheck per grid position. A position is a display slot, and
	 * getOrderId(position) gives the index into GameData.savedata_card of the card shown there,
	 * which changes whenever sortListItem sorts the adapter.
	 */
	CheckBoxAdapter ada;

	/**
	 * menu1 opens the gift confirmation and menu2 leaves the screen; onCreate sizes both to
	 * GameData.stat_x by stat_y when those are positive.
	 */
	ImageButton menu1, menu2;
	/**
	 * Root view of the chosen layout variant, which gets the tiled background image from the SD
	 * card when one exists.
	 */
	LinearLayout bg;

	/**
	 * The order of steps matters: setContentView comes before every findViewById, the game data is
	 * loaded before load() reads savedata_card, and the adapter is attached before the identity
	 * order loop and the first sort.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// DataManager has to be opened on the application context before getInt can read the saved
		// layout choice.
		DataManager.use(getApplicationContext(), Context.MODE_PRIVATE);
		GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
		// A saved value of 3 or 2 chooses that layout variant; any other value uses variant 1.
		if (GameData.savedata_now_screen_layout == 3) {
			setContentView(R.layout.layout_gift_3);
			bg = (LinearLayout) findViewById(R.id.bg_gift_3);
		} else if (GameData.savedata_now_screen_layout == 2) {
			setContentView(R.layout.layout_gift_2);
			bg = (LinearLayout) findViewById(R.id.bg_gift_2);
		} else {
			setContentView(R.layout.layout_gift_1);
			bg = (LinearLayout) findViewById(R.id.bg_gift_1);
		}
		// The background image is only used if the file exists on the SD card; it repeats on both
		// axes, and a decoding failure is only logged, so the layout's own background stays.
		if (StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator
				+ "image", "bg_guild.png")) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator
						+ "image" + File.separator + "bg_guild.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** GUILD BG LOAD ERROR ***");
			}
		}
		// Keeps the screen on, hides the status bar, and makes the volume keys adjust the music
		// stream that the BGM plays on.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Game data is set up only while system_gamedata_init is false. dataLoad is called again
		// with the cursor it returned until the cursor passes 100. For example, returns of 40, 80
		// and 120 stop the loop after the third call.
		if (GameData.system_gamedata_init == false) {
			GameData.dataInit(true);
			boolean dataload = true;
			int item_p = 0;
			while (dataload) {
				item_p = GameData.dataLoad(item_p);
				if (item_p > 100) {
					dataload = false;
				}
			}
			// The saved window size is applied to GameData only when both dimensions are positive,
			// so a missing or zero value leaves the current stat sizes alone.
			int www = DataManager.getInt("win_size_x", 0);
			int hhh = DataManager.getInt("win_size_y", 0);
			if (www > 0 && hhh > 0) {
				GameData.resetStatXY(www, hhh);
				DebugLog.e("********************* Now XY=(" + www + "," + hhh
						+ ") www=");
			}
		}
		// The view ids differ between the three layout variants and must match the layout chosen
		// above. Otherwise findViewById returns null and setting the click listener throws.
		if (GameData.savedata_now_screen_layout == 3) {
			menu1 = (ImageButton) findViewById(R.id.bt1egc);
			menu2 = (ImageButton) findViewById(R.id.bt2egc);
			gridView = (GridView) findViewById(R.id.gv1egc);
		} else if (GameData.savedata_now_screen_layout == 2) {
			menu1 = (ImageButton) findViewById(R.id.bt1egb);
			menu2 = (ImageButton) findViewById(R.id.bt2egb);
			gridView = (GridView) findViewById(R.id.gv1egb);
		} else {
			menu1 = (ImageButton) findViewById(R.id.bt1ega);
			menu2 = (ImageButton) findViewById(R.id.bt2ega);
			gridView = (GridView) findViewById(R.id.gv1ega);
		}
		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
		if (StaticData.debug_mode) {
			DebugLog.v("*** memory *************************** (before): "
					+ Runtime.getRuntime().freeMemory() + "/"
					+ Runtime.getRuntime().maxMemory());
		}
		// load() returns one entry for each slot whose image could be decoded, including a
		// placeholder for empty slots.
		ArrayList<GridCheck> list = load();
		ada = new CheckBoxAdapter(getApplicationContext(), R.layout.grid_check,
				list);
		gridView.setAdapter(ada);
		// Starts with an identity mapping, so position i shows card slot i and each card's sort_id
		// is i, before any sort runs.
		for (int i = 0; i < 420; i++) {
			ada.setOrderId(i, i);
			GameData.savedata_card[i].sort_id = i;
		}
		gridView.setFocusableInTouchMode(true);
		gridView.setFocusable(true);
		if (StaticData.debug_mode) {
			DebugLog.v("*** memory *************************** (after): "
					+ Runtime.getRuntime().freeMemory() + "/"
					+ Runtime.getRuntime().maxMemory());
		}
		// A tap toggles whether the card is selected for the gift. Everything it decides uses the
		// adapter item at the tapped position.
		gridView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View vi, int position,
					long id) {
				// The card slot is read here only for the log line; the selection below is keyed
				// by the item's own order id.
				int index = ada.getOrderId(position);
				DebugLog.e("*** Touch *** index = " + index + " *** pos = "
						+ position);
				View v = (View) vi.getParent();
				if (v != null) {
					GridCheck item = ada.getItem(position);
					// Taps on a position at or beyond GameData.now_loading_card_max, or with no
					// adapter item, only play the error sound.
					if (item != null && position < GameData.now_loading_card_max) {
						// The limit is checked before toggling. With three cards already checked,
						// tapping an unchecked card shows the too-many-cards error, but tapping
						// one of the three still unchecks it.
						if (getGouseiCardMax() >= 3 && item.getCheck() == false) {
							SoundManager.sePlay(8);
							openErrDialog("選択したカードが多すぎます", "一度に選択するカードは3枚以内にしてください。");
						} else {
							// The deck flag and favourite mark are set by sortListItem, so cards
							// in any deck or marked as favourites can never be checked here.
							if (item.getDeckFlag() == 0 && item.getOkini() == false) {
								if (item.getCheck() == false) {
									SoundManager.sePlay(1);
									// The selection is stored in the shared
									// StaticData.deck_grid_check array, which getGouseiCardMax
									// counts. It is also stored on the item so the grid cell draws
									// its check mark.
									StaticData.deck_grid_check[item
											.getOrderId()] = true;
									item.setCheck(true);
								} else {
									SoundManager.sePlay(2);
									StaticData.deck_grid_check[item
											.getOrderId()] = false;
									item.setCheck(false);
								}
								ada.notifyDataSetChanged();
							} else {
								openErrDialog("選択不可カード",
										"デッキにセットされているカードとお気に入りに登録されているカードは選択できません。",
										0);
							}
						}
					} else {
						DebugLog.e("*** ( Not Found CheckBox OR Card ID ) ***");
						SoundManager.sePlay(8);
					}
				}
			}
		});
		// A long press opens the info dialog only for a slot holding a card. Returning false
		// leaves the event unconsumed.
		gridView.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				int index = ada.getOrderId(position);
				if (GameData.savedata_card[index].exist == true) {
					cardInfoDialog(index);
				}
				return false;
			}
		});
		// Raises a savedata_now_active_card of zero or below to 1.
		if (GameData.savedata_now_active_card <= 0) {
			GameData.savedata_now_active_card = 1;
		}
		if (GameData.stat_x > 0 && GameData.stat_y > 0) {
			LinearLayout.LayoutParams pdw = new LinearLayout.LayoutParams(
					GameData.stat_x, GameData.stat_y);
			menu1.setLayoutParams(pdw);
			menu2.setLayoutParams(pdw);
			menu1.invalidate();
			menu2.invalidate();
		}
		// Sorts and labels the grid before it is first drawn, then clears out non-positive deck
		// entries and redraws.
		resetTitle(true);
		resetDeckCardImage();
		System.gc();
	}

	/**
	 * Sets the prompt title. When sort is true it first runs a type-1 pass without labels, then a
	 * pass with the saved sort type, labels and a grid refresh.
	 */
	public void resetTitle(boolean sort) {
		setTitle("▼ 贈りたいカードを選択してください。");
		if (sort == true) {
			sortListItem(1, false);
			sortListItem();
		}
	}

	/**
	 * When bgm_continue is false, the pause did not come from one of this screen's own exits,
	 * since each of those sets the flag to true. The music is then paused, deck_grid_reset is
	 * cleared and the screen finishes.
	 */
	public void onPause() {
		super.onPause();
		if (StaticData.bgm_continue == false) {
			SoundManager.bgmPause();
			StaticData.deck_grid_reset = false;
			finish();
		}
		DebugLog.e("*** onPause(" + GameData.savedata_now_active_card + ") ***");
	}

	/**
	 * Starts track 1 if no BGM is loaded and otherwise resumes it. It then clears bgm_continue so
	 * that a later pause finishes the screen unless an exit sets the flag again, and re-sorts so
	 * changes made elsewhere show up.
	 */
	public void onResume() {
		super.onResume();
		if (SoundManager.bgmCheck() == false) {
			playBGM(1);
		} else {
			SoundManager.bgmResume(true);
		}
		StaticData.bgm_continue = false;
		resetTitle(true);
		DebugLog.e("*** onResume(" + GameData.savedata_now_active_card + ") ***");
	}

	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		DebugLog.e("*** POWER UP EXIT ***");
	}

	/**
	 * For the back key, the flags are set before the default handling finishes the activity. The
	 * onPause that follows therefore keeps the music, and deck_grid_reset stays false so no gift
	 * is signalled. Other keys go straight to the default handling.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			StaticData.deck_grid_reset = false;
			StaticData.bgm_continue = true;
			return super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does nothing while BGM is switched off. If bgm_continue is set, it only clears the flag and
	 * leaves the current playback alone. Otherwise it stops the current track and tries the SD
	 * card file before the bundled resource.
	 */
	public void playBGM(int id) {
		if (SoundManager.bgm_off == true) {
			DebugLog.e("* Now BGM OFF *");
		} else {
			if (StaticData.bgm_continue == false) {
				SoundManager.deleteBgm();
				String bgm_name = "null.mp3";
				int bgm_id = 0;
				boolean bgm_sd = StorageManager.checkSdCardExist();
				// Only id 1 has a track. Any other id keeps bgm_id at 0, so the bundled fallback
				// below is skipped.
				switch (id) {
				case 1:
					bgm_name = "bgm_deck.mp3";
					bgm_id = R.raw.bgm_deck;
					break;
				}
				// A missing SD file or a failed load sets bgm_sd to false, which sends playback to
				// the bundled resource below.
				if (bgm_sd == true) {
					if (StorageManager.checkSdFile("trybitsoft" + File.separator + "bgm",
							bgm_name) == true) {
						if (SoundManager.bgmLoading("trybitsoft" + File.separator + "bgm",
								bgm_name) == true) {
							SoundManager.bgmLoadingPlay(true);
						} else {
							bgm_sd = false;
						}
					} else {
						bgm_sd = false;
					}
				}
				if (bgm_sd == false && bgm_id > 0) {
					SoundManager.bgmDirectPlay(this, bgm_id);
				}
			} else {
				StaticData.bgm_continue = false;
			}
		}
	}

	/**
	 * menu1 goes to the gift confirmation. menu2 leaves with the same flags as the back key, so
	 * the music carries on and no gift is signalled.
	 */
	public void onClick(View v) {
		if (v == menu1) {
			gouseiDialog();
		} else if (v == menu2) {
			// 戻る
			SoundManager.sePlay(2);
			StaticData.deck_grid_reset = false;
			StaticData.bgm_continue = true;
			finish();
		}
	}

	/**
	 * Counts the checked slots across all 420 entries of StaticData.deck_grid_check. The tap
	 * handler and gouseiDialog both test this count against the limit of 3.
	 */
	public int getGouseiCardMax() {
		int max = 0;
		for (int m = 0; m < 420; m++) {
			if (StaticData.deck_grid_check[m] == true) {
				max += 1;
			}
		}
		return max;
	}

	/**
	 * Adds up GameData.getTotalEXP(id, m) over every checked slot m. It returns 0 when nothing is
	 * checked.
	 */
	public int getGouseiCardMaxEXP(int id) {
		int exp = 0;
		for (int m = 0; m < 420; m++) {
			if (StaticData.deck_grid_check[m] == true) {
				exp += GameData.getTotalEXP(id, m);
			}
		}
		return exp;
	}

	public void resetDeckCardImage() {
		for (int i = 0; i < 5; i++) {
			// Deck entries are 1-based card slots, and 0 means an empty place. Entries above 0 are
			// left as they are.
			if (GameData.savedata_deck_data[i] > 0) {
				int id = GameData.savedata_deck_data[i] - 1;
				int sort_id = GameData.savedata_card[id].sort_id;
			} else {
				// Each chain of ifs sets the current place to 0, so for example an entry of -1 at
				// place 2 becomes 0.
				if (i == 0) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (i == 1) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (i == 2) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (i == 3) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (i == 4) {
					GameData.savedata_deck_data[4] = 0;
				}
			}
		}
		ada.notifyDataSetChanged();
	}

	/**
	 * Decodes a 128-pixel-square tile for each of the 420 slots, in slot order. A card slot uses
	 * its SD card JPEG when one fits and the bundled PNG otherwise, and an empty slot uses the
	 * no_card placeholder.
	 */
	private ArrayList<GridCheck> load() {
		ArrayList<GridCheck> list = new ArrayList<GridCheck>();
		for (int i = 0; i < 420; i++) {
			if (GameData.savedata_card[i].exist == true) {
				int image_id = GameData.savedata_card[i].image_id;
				// The SD card folder is built from the external storage root, and the file name
				// comes from the card's image_id rather than its slot index.
				String path = Environment.getExternalStorageDirectory().getPath()
						+ File.separator + "trybitsoft" + File.separator + "card";
				boolean dialog = StorageManager.checkSdFileFullPath(path, "card_"
						+ image_id + ".jpg");
				if (dialog == true && GameData.sd_card_exist == true) {
					// Setting inJustDecodeBounds only reads the image size, without allocating
					// pixels, so an image of the wrong size costs no bitmap memory.
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator
							+ "card_" + image_id + ".jpg", opts);
					int dx = opts.outWidth;
					int dy = opts.outHeight;
					// Only an SD image of exactly 128 by 128 is used. Any other size, including a
					// file whose size can't be read, falls through to the bundled PNG.
					if (dx == 128 && dy == 128) {
						// RGB_565 uses 2 bytes per pixel, so a 128 by 128 tile takes 32768 bytes
						// instead of 65536 as ARGB_8888. inScaled is false and inSampleSize is 1
						// so the tile keeps its full pixel size.
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DisplayMetrics dm = getResources().getDisplayMetrics();
						opts.inDensity = dm.densityDpi;
						DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
								BitmapFactory.decodeFile(
										path + File.separator + "card_"
												+ image_id + ".jpg", opts)));
						list.add(new GridCheck(bitmap1.mBitmapDrawable.getBitmap()));
					} else {
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DisplayMetrics dm = getResources().getDisplayMetrics();
						opts.inDensity = dm.densityDpi;
						// Fallback for an SD image of the wrong size. It uses the same bundled
						// asset path as a card with no SD image.
						InputStream is = null;
						try {
							is = getResources().getAssets()
									.open("card" + File.separator
										+ "card_" + image_id + ".png");
							DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
										BitmapFactory.decodeStream(is,
												null, opts)));
							list.add(new GridCheck(bitmap1.mBitmapDrawable.getBitmap()));
						} catch (Exception e) {
							e.printStackTrace();
							Toast.makeText(this, "画像読み込み失敗？",
									Toast.LENGTH_LONG).show();
						} finally {
							// The asset stream is closed whether the decode succeeded or not; an
							// error while closing is only printed.
							try {
								if (is != null) {
									is.close();
								}
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				} else {
					// no usable image on the SD card: use the bundled asset
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					opts.inScaled = false;
					opts.inDither = true;
					opts.inSampleSize = 1;
					opts.inPurgeable = true;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					DisplayMetrics dm = getResources().getDisplayMetrics();
					opts.inDensity = dm.densityDpi;
					InputStream is = null;
					try {
						is = getResources().getAssets()
								.open("card" + File.separator
									+ "card_" + image_id + ".png");
						DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
								BitmapFactory.decodeStream(is,
										null, opts)));
						list.add(new GridCheck(bitmap1.mBitmapDrawable.getBitmap()));
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(this, "画像読み込み失敗？",
								Toast.LENGTH_LONG).show();
					} finally {
						try {
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			} else {
				// A slot with no card still gets an entry, the shared placeholder image, so empty
				// slots take up grid cells too.
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inScaled = false;
				opts.inDither = true;
				opts.inSampleSize = 1;
				opts.inPurgeable = true;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				DisplayMetrics dm = getResources().getDisplayMetrics();
				opts.inDensity = dm.densityDpi;
				InputStream is = null;
				try {
					is = getResources().getAssets().open("card" + File.separator
								+ "no_card.png");
					DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
							BitmapFactory.decodeStream(is,
									null, opts)));
					list.add(new GridCheck(bitmap1.mBitmapDrawable.getBitmap()));
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(this, "画像読み込み失敗？", Toast.LENGTH_LONG)
							.show();
				} finally {
					try {
						if (is != null) {
							is.close();
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return list;
	}

	/**
	 * Draws a card id with RandomManager. An id above 50 is, when get(4) returns 1, replaced by
	 * get(10) + 1. An id still above 115 is drawn once more from the full range with no further
	 * check.
	 */
	public int getGatyaCardID() {
		int cid = RandomManager.get(366) + 1;
		if (cid > 50 && RandomManager.get(4) == 1) {
			cid = RandomManager.get(10) + 1;
		}
		if (cid > 115) {
			cid = RandomManager.get(366) + 1;
		}
		return cid;
	}

	/**
	 * Rebuilds every grid marker and label, gives each position a comparison key, sorts the
	 * adapter, and then writes each card's new position back into its sort_id. Lookups by sort_id
	 * that run later depend on this final step.
	 */
	public void sortListItem(int sort_type, boolean text_on) {
		int i = 0;
		// The first loop clears deck, new and favourite state for every slot. The flags are set
		// per position i, while the awakening mark and the labels are set at the card's sort_id
		// from the previous sort.
		while (i < 420) {
			GameData.savedata_card[i].deck_id = 0;
			GameData.savedata_card[i].flag_new_card = false;
			ada.setOkiniCheck(i, false);
			ada.setNewCheck(i, false);
			ada.setNowDeckFlag(i, 0);
			// A card_kakusei value of exactly 1000 turns the mark on, and any other value turns it
			// off.
			if (GameData.savedata_card[i].card_kakusei == 1000) {
				ada.setNowKakusei(GameData.savedata_card[i].sort_id, true);
			} else {
				ada.setNowKakusei(GameData.savedata_card[i].sort_id, false);
			}
			// Labels are only written when text_on is true. The level display setting overrides
			// the sort-based label.
			if (text_on == true) {
				if (GameData.savedata_card[i].exist == true) {
					if (GameData.savedata_lv_draw_now == true) {
						ada.setString(GameData.savedata_card[i].sort_id, "Lv."
								+ GameData.savedata_card[i].status_lv_now);
					} else {
						if (sort_type == 1) {
							ada.setString(GameData.savedata_card[i].sort_id, "ID:"
									+ GameData.savedata_card[i].card_id);
						} else if (sort_type == 2) {
							// The first character comes from card_color 1 to 5 (water, fire,
							// light, tree, dark), and the second comes from status_hukuzokusei 1
							// to 4, which lists the other four elements in that order. Any other
							// secondary value gives a single-element label, and a colour outside 1
							// to 5 gives the no-element label.
							if (GameData.savedata_card[i].card_color == 1) {
								if (GameData.savedata_card[i].status_hukuzokusei == 1) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"水＋火");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 2) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"水＋光");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 3) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"水＋樹");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 4) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"水＋闇");
								} else {
									ada.setString(GameData.savedata_card[i].sort_id,
											"水属性");
								}
							} else if (GameData.savedata_card[i].card_color == 2) {
								if (GameData.savedata_card[i].status_hukuzokusei == 1) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"火＋水");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 2) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"火＋光");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 3) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"火＋樹");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 4) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"火＋闇");
								} else {
									ada.setString(GameData.savedata_card[i].sort_id,
											"火属性");
								}
							} else if (GameData.savedata_card[i].card_color == 3) {
								if (GameData.savedata_card[i].status_hukuzokusei == 1) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"光＋水");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 2) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"光＋火");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 3) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"光＋樹");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 4) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"光＋闇");
								} else {
									ada.setString(GameData.savedata_card[i].sort_id,
											"光属性");
								}
							} else if (GameData.savedata_card[i].card_color == 4) {
								if (GameData.savedata_card[i].status_hukuzokusei == 1) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"樹＋水");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 2) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"樹＋火");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 3) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"樹＋光");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 4) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"樹＋闇");
								} else {
									ada.setString(GameData.savedata_card[i].sort_id,
											"樹属性");
								}
							} else if (GameData.savedata_card[i].card_color == 5) {
								if (GameData.savedata_card[i].status_hukuzokusei == 1) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"闇＋水");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 2) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"闇＋火");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 3) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"闇＋光");
								} else if (GameData.savedata_card[i].status_hukuzokusei == 4) {
									ada.setString(GameData.savedata_card[i].sort_id,
											"闇＋樹");
								} else {
									ada.setString(GameData.savedata_card[i].sort_id,
											"闇属性");
								}
							} else {
								ada.setString(GameData.savedata_card[i].sort_id, "無属性");
							}
						} else if (sort_type == 3) {
							// Rarity above 5 is shown as S, so rarity 7 reads S and rarity 4 reads
							// 4.
							if (GameData.savedata_card[i].card_rare > 5) {
								ada.setString(GameData.savedata_card[i].sort_id, "レア S");
							} else {
								ada.setString(GameData.savedata_card[i].sort_id,
										"レア " + GameData.savedata_card[i].card_rare);
							}
						} else if (sort_type == 4) {
							ada.setString(
									GameData.savedata_card[i].sort_id,
									"技："
											+ GameData.savedata_card[i].skill_id);
						} else {
							ada.setString(GameData.savedata_card[i].sort_id, "Lv."
									+ GameData.savedata_card[i].status_lv_now);
						}
					}
					// When card info is switched off, every existing card's label becomes "x",
					// whatever the sort type.
					if (GameData.savedata_card_info_off == true) {
						ada.setString(GameData.savedata_card[i].sort_id, "x");
					}
				} else {
					// Empty slots get a blank label.
					ada.setString(GameData.savedata_card[i].sort_id, "");
				}
			}
			i++;
		}
		int deck_max1 = 0;
		int deck_max2 = 0;
		int deck_max3 = 0;
		int deck_max4 = 0;
		int deck_max5 = 0;
		for (i = 0; i < 5; i++) {
			int d = 0;
			// Each deck holds 5 places with 1-based card slots. A card found in place i gets
			// deck_id i + 1, and if it sits in more than one deck the last assignment wins. The
			// per-deck counts are only logged.
			if (GameData.savedata_deck_data1[i] > 0) {
				d = GameData.savedata_deck_data1[i] - 1;
				GameData.savedata_card[d].deck_id = i + 1;
				deck_max1 += 1;
			}
			if (GameData.savedata_deck_data2[i] > 0) {
				d = GameData.savedata_deck_data2[i] - 1;
				GameData.savedata_card[d].deck_id = i + 1;
				deck_max2 += 1;
			}
			if (GameData.savedata_deck_data3[i] > 0) {
				d = GameData.savedata_deck_data3[i] - 1;
				GameData.savedata_card[d].deck_id = i + 1;
				deck_max3 += 1;
			}
			if (GameData.savedata_deck_data4[i] > 0) {
				d = GameData.savedata_deck_data4[i] - 1;
				GameData.savedata_card[d].deck_id = i + 1;
				deck_max4 += 1;
			}
			if (GameData.savedata_deck_data5[i] > 0) {
				d = GameData.savedata_deck_data5[i] - 1;
				GameData.savedata_card[d].deck_id = i + 1;
				deck_max5 += 1;
			}
		}
		DebugLog.e("*** Deck Card Max = " + deck_max1 + "," + deck_max2 + ","
				+ deck_max3 + "," + deck_max4 + "," + deck_max5 + " ***");
		// compare keys: deck cards (1x000) first, other cards (50000+) next, empty slots (99999) last
		int d;
		// For a card with a deck_id, the decks are checked from 5 down to 1 at that place, and the
		// first match sets the key, flag and full-width digit. For example, a card in place 2 of
		// deck 1 only gets key 11002, deck flag 1 and label １. Sort types 2 to 4 and the default
		// type use the same deck checks.
		if (sort_type == 1) {
			i = 0;
			while (i < 420) {
				int d1 = ada.getOrderId(i);
				if (GameData.savedata_card[d1].exist == true) {
					if (GameData.savedata_card[d1].deck_id > 0) {
						if ((GameData.savedata_deck_data5[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
							ada.setCompId(i,
									GameData.savedata_card[d1].deck_id + 15000);
							ada.setNowDeckFlag(i, 5);
							ada.setTextView(i, "５");
						} else {
							if ((GameData.savedata_deck_data4[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
								ada.setCompId(i,
										GameData.savedata_card[d1].deck_id + 14000);
								ada.setNowDeckFlag(i, 4);
								ada.setTextView(i, "４");
							} else {
								if ((GameData.savedata_deck_data3[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
									ada.setCompId(i,
											GameData.savedata_card[d1].deck_id + 13000);
									ada.setNowDeckFlag(i, 3);
									ada.setTextView(i, "３");
								} else {
									if ((GameData.savedata_deck_data2[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
										ada.setCompId(
												i,
												GameData.savedata_card[d1].deck_id + 12000);
										ada.setNowDeckFlag(i, 2);
										ada.setTextView(i, "２");
									} else {
										if ((GameData.savedata_deck_data1[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
											ada.setCompId(
													i,
													GameData.savedata_card[d1].deck_id + 11000);
											ada.setNowDeckFlag(i, 1);
											ada.setTextView(i, "１");
										}
									}
								}
							}
						}
					} else {
						// Other cards sort by card id, for example id 37 gives key 50037. Keys of
						// equal digit count compare the same as strings and as numbers.
						ada.setCompId(i,
								GameData.savedata_card[d1].card_id
										+ 50000);
						ada.setNowDeckFlag(i, 0);
					}
				} else {
					// Empty slots get the largest key, so they always sort to the end.
					ada.setCompId(i, 99999);
					ada.setNowDeckFlag(i, 0);
				}
				i++;
			}
			// The comparator sorts the adapter items, after which getOrderId(i) reads back the
			// card slot now at position i.
			ada.sort(new ComparatorGrid_StringUp());
		} else if (sort_type == 2) {
			i = 0;
			while (i < 420) {
				int d1 = ada.getOrderId(i);
				if (GameData.savedata_card[d1].exist == true) {
					if (GameData.savedata_card[d1].deck_id > 0) {
						if ((GameData.savedata_deck_data5[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
							ada.setCompId(i,
									GameData.savedata_card[d1].deck_id + 15000);
							ada.setNowDeckFlag(i, 5);
							ada.setTextView(i, "５");
						} else {
							if ((GameData.savedata_deck_data4[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
								ada.setCompId(i,
										GameData.savedata_card[d1].deck_id + 14000);
								ada.setNowDeckFlag(i, 4);
								ada.setTextView(i, "４");
							} else {
								if ((GameData.savedata_deck_data3[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
									ada.setCompId(i,
											GameData.savedata_card[d1].deck_id + 13000);
									ada.setNowDeckFlag(i, 3);
									ada.setTextView(i, "３");
								} else {
									if ((GameData.savedata_deck_data2[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
										ada.setCompId(
												i,
												GameData.savedata_card[d1].deck_id + 12000);
										ada.setNowDeckFlag(i, 2);
										ada.setTextView(i, "２");
									} else {
										if ((GameData.savedata_deck_data1[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
											ada.setCompId(
													i,
													GameData.savedata_card[d1].deck_id + 11000);
											ada.setNowDeckFlag(i, 1);
											ada.setTextView(i, "１");
										}
									}
								}
							}
						}
					} else {
						// Sort type 2 orders non-deck cards by colour, for example colour 3 gives
						// key 50003.
						ada.setCompId(i,
								GameData.savedata_card[d1].card_color
										+ 50000);
						ada.setNowDeckFlag(i, 0);
					}
				} else {
					ada.setCompId(i, 99999);
					ada.setNowDeckFlag(i, 0);
				}
				i++;
			}
			ada.sort(new ComparatorGrid_StringUp());
		} else if (sort_type == 3) {
			i = 0;
			while (i < 420) {
				int d1 = ada.getOrderId(i);
				if (GameData.savedata_card[d1].exist == true) {
					if (GameData.savedata_card[d1].deck_id > 0) {
						if ((GameData.savedata_deck_data5[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
							ada.setCompId(i,
									GameData.savedata_card[d1].deck_id + 15000);
							ada.setNowDeckFlag(i, 5);
							ada.setTextView(i, "５");
						} else {
							if ((GameData.savedata_deck_data4[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
								ada.setCompId(i,
										GameData.savedata_card[d1].deck_id + 14000);
								ada.setNowDeckFlag(i, 4);
								ada.setTextView(i, "４");
							} else {
								if ((GameData.savedata_deck_data3[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
									ada.setCompId(i,
											GameData.savedata_card[d1].deck_id + 13000);
									ada.setNowDeckFlag(i, 3);
									ada.setTextView(i, "３");
								} else {
									if ((GameData.savedata_deck_data2[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
										ada.setCompId(
												i,
												GameData.savedata_card[d1].deck_id + 12000);
										ada.setNowDeckFlag(i, 2);
										ada.setTextView(i, "２");
									} else {
										if ((GameData.savedata_deck_data1[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
											ada.setCompId(
													i,
													GameData.savedata_card[d1].deck_id + 11000);
											ada.setNowDeckFlag(i, 1);
											ada.setTextView(i, "１");
										}
									}
								}
							}
						}
					} else {
						// Rarity is subtracted from 9999 so that rarer cards come first. Rarity 5
						// gives 59994, which sorts before rarity 3 at 59996.
						ada.setCompId(i, 50000
								+ (9999 - GameData.savedata_card[d1].card_rare));
						ada.setNowDeckFlag(i, 0);
						ada.setNowDeckFlag(i, 0);
					}
				} else {
					ada.setCompId(i, 99999);
					ada.setNowDeckFlag(i, 0);
				}
				i++;
			}
			ada.sort(new ComparatorGrid_StringUp());
		} else if (sort_type == 4) {
			i = 0;
			while (i < 420) {
				int d1 = ada.getOrderId(i);
				if (GameData.savedata_card[d1].exist == true) {
					if (GameData.savedata_card[d1].deck_id > 0) {
						if ((GameData.savedata_deck_data5[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
							ada.setCompId(i,
									GameData.savedata_card[d1].deck_id + 15000);
							ada.setNowDeckFlag(i, 5);
							ada.setTextView(i, "５");
						} else {
							if ((GameData.savedata_deck_data4[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
								ada.setCompId(i,
										GameData.savedata_card[d1].deck_id + 14000);
								ada.setNowDeckFlag(i, 4);
								ada.setTextView(i, "４");
							} else {
								if ((GameData.savedata_deck_data3[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
									ada.setCompId(i,
											GameData.savedata_card[d1].deck_id + 13000);
									ada.setNowDeckFlag(i, 3);
									ada.setTextView(i, "３");
								} else {
									if ((GameData.savedata_deck_data2[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
										ada.setCompId(
												i,
												GameData.savedata_card[d1].deck_id + 12000);
										ada.setNowDeckFlag(i, 2);
										ada.setTextView(i, "２");
									} else {
										if ((GameData.savedata_deck_data1[GameData.savedata_card[d1].deck_id - 1] - 1) == d1) {
											ada.setCompId(
													i,
													GameData.savedata_card[d1].deck_id + 11000);
											ada.setNowDeckFlag(i, 1);
											ada.setTextView(i, "１");
										}
									}
								}
							}
						}
					} else {
						ada.setCompId(i,
								GameData.savedata_card[d1].skill_id + 50000);
						ada.setNowDeckFlag(i, 0);
					}
				} else {
					ada.setCompId(i, 99999);
					ada.setNowDeckFlag(i, 0);
				}
				i++;
			}
			ada.sort(new ComparatorGrid_StringUp());
		} else {
			// The default branch covers sort type 0, the level choice in the sort dialog, and any
			// type above 4.
			i = 0;
			while (i < 420) {
				d = ada.getOrderId(i);
				if (GameData.savedata_card[d].exist == true) {
					if (GameData.savedata_card[d].deck_id > 0) {
						if ((GameData.savedata_deck_data5[GameData.savedata_card[d].deck_id - 1] - 1) == d) {
							ada.setCompId(i,
									GameData.savedata_card[d].deck_id + 15000);
							ada.setNowDeckFlag(i, 5);
							ada.setTextView(i, "５");
						} else {
							if ((GameData.savedata_deck_data4[GameData.savedata_card[d].deck_id - 1] - 1) == d) {
								ada.setCompId(i,
										GameData.savedata_card[d].deck_id + 14000);
								ada.setNowDeckFlag(i, 4);
								ada.setTextView(i, "４");
							} else {
								if ((GameData.savedata_deck_data3[GameData.savedata_card[d].deck_id - 1] - 1) == d) {
									ada.setCompId(i,
											GameData.savedata_card[d].deck_id + 13000);
									ada.setNowDeckFlag(i, 3);
									ada.setTextView(i, "３");
								} else {
									if ((GameData.savedata_deck_data2[GameData.savedata_card[d].deck_id - 1] - 1) == d) {
										ada.setCompId(
												i,
												GameData.savedata_card[d].deck_id + 12000);
										ada.setNowDeckFlag(i, 2);
										ada.setTextView(i, "２");
									} else {
										if ((GameData.savedata_deck_data1[GameData.savedata_card[d].deck_id - 1] - 1) == d) {
											ada.setCompId(
													i,
													GameData.savedata_card[d].deck_id + 11000);
											ada.setNowDeckFlag(i, 1);
											ada.setTextView(i, "１");
										}
									}
								}
							}
						}
					} else {
						// Level is inverted the same way, so level 80 gives 59919 and comes before
						// level 10 at 59989.
						ada.setCompId(i, 50000
								+ (9999 - GameData.savedata_card[d].status_lv_now));
						ada.setNowDeckFlag(i, 0);
					}
				} else {
					ada.setCompId(i, 99999);
					ada.setNowDeckFlag(i, 0);
				}
				i++;
			}
			ada.sort(new ComparatorGrid_StringUp());
		}
		// The sort is only pushed to the grid when labels were written. The label-less first pass
		// of resetTitle is therefore never drawn on its own.
		if (text_on == true) {
			ada.notifyDataSetChanged();
		}
		DebugLog.e("*** Sort Complete (sort type = "
				+ GameData.savedata_now_sort_type + ") ***");
		// The first 10 entries of StaticData.deck_get_new_card are 1-based card slots. An entry of
		// 0 or below, or one pointing to an empty slot, is skipped.
		for (int n = 0; n < 10; n++) {
			d = StaticData.deck_get_new_card[n] - 1;
			if (d >= 0 && GameData.savedata_card[d].exist == true) {
				GameData.savedata_card[d].flag_new_card = true;
			}
		}
		// Stores each card's new position as its sort_id. It then sets the favourite mark, from a
		// status_sex of 1, and the new mark per position, which the tap handler checks to block
		// favourites.
		for (i = 0; i < 420; i++) {
			d = ada.getOrderId(i);
			GameData.savedata_card[d].sort_id = i;
			if (GameData.savedata_card[d].exist == true
					&& GameData.savedata_card[d].status_sex == 1) {
				ada.setOkiniCheck(i, true);
			} else {
				ada.setOkiniCheck(i, false);
			}
			if (GameData.savedata_card[d].exist == true
					&& GameData.savedata_card[d].flag_new_card == true) {
				ada.setNewCheck(i, true);
			} else {
				ada.setNewCheck(i, false);
			}
		}
		if (text_on == true) {
			ada.notifyDataSetChanged();
		}
		DebugLog.e("*** Sort Index All Update ***");
	}

	/**
	 * Sorts by the saved sort type with labels and a grid refresh.
	 */
	public void sortListItem() {
		sortListItem(GameData.savedata_now_sort_type, true);
	}

	/**
	 * Shows one card's stats, its level and its grid image in the card layout of CqoCustomDialog,
	 * with a single OK button.
	 */
	public void cardInfoDialog(int index) {
		// カード情報表示
		SoundManager.sePlay(22);
		if(index < 0) {
			return;
		}
		// sort_id is the card's current grid position, and it is used to fetch the tile bitmap the
		// adapter already holds.
		final int index_list = GameData.savedata_card[index].sort_id;
		if (index < 0 || index > 420) {
			openErrDialog("エラー：" + index, "カード情報の取得に失敗しました。", 0);
		} else {
			final int now_card_id = GameData.savedata_card[index].card_id;
			Bundle args = new Bundle();
			args.putInt("d_type", 4);
			args.putString("d_title", "カードの情報");
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "ＯＫ");
			args.putString("d_btn2", "");
			args.putString("d_btn3", "");
			args.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			// The dialog is built by calling onCreateDialog directly with the Bundle; d_type 4
			// selects the card layout whose ids are looked up below.
			final Dialog dialog = cb.onCreateDialog(args);
			Button btn_star = (Button) dialog.findViewById(R.id.dc_card1_star);
			// The favourite star is hidden on this screen, so the d_star value has no visible
			// effect here.
			btn_star.setVisibility(Button.INVISIBLE);
			ImageButton ib = (ImageButton) dialog
					.findViewById(R.id.dc_card1_image);
			ib.setImageBitmap(ada.getBitmap1(index_list));
			// The image is set to one and a half cell widths in both directions, using integer
			// division. For example, stat_x 101 gives (101 / 2) * 3 = 150 pixels.
			ib.getLayoutParams().width = (GameData.stat_x / 2) * 3;
			ib.getLayoutParams().height = (GameData.stat_x / 2) * 3;
			TextView tv_lv = (TextView) dialog.findViewById(R.id.dc_card1_lv);
			tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
			TextView tv_name = (TextView) dialog
					.findViewById(R.id.dc_card1_name);

			tv_name.setText(GameData.getCardName(now_card_id));
			TextView tv_p1 = (TextView) dialog.findViewById(R.id.dc_card1_mes1);
			tv_p1.setText("" + GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView) dialog.findViewById(R.id.dc_card1_mes2);
			tv_p2.setText("" + GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView) dialog.findViewById(R.id.dc_card1_mes3);
			TextView tv_p4 = (TextView) dialog.findViewById(R.id.dc_card1_mes4);
			// Card id 300 shows a fixed symbol in place of the third and fourth stats.
			if (now_card_id == 300) {
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			} else {
				tv_p3.setText("" + GameData.savedata_card[index].status_def);
				tv_p4.setText("" + GameData.savedata_card[index].status_int);
			}
			Button btn_1 = (Button) dialog.findViewById(R.id.dc_card1_btn1);
			btn_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Compares the keys as strings with an "s" prefix. This matches numeric order only while the
	 * keys have the same number of digits, which holds for 5-digit keys such as 11002, 50037 and
	 * 99999.
	 */
	public class ComparatorGrid_StringUp implements Comparator<GridCheck> {
		public int compare(GridCheck s1, GridCheck s2) {
			String ss1 = "s" + s1.getCompareId();
			String ss2 = "s" + s2.getCompareId();
			return (ss1.compareTo(ss2));
		}
	}

	/**
	 * Dialog index 0 becomes sort type 0, which is the level order in the default branch, index 1
	 * becomes ID order and index 2 becomes element order. Index 3 cancels and leaves the sort type
	 * unchanged.
	 */
	public void showSortDialog() {
		CharSequence[] item_list = { "レベル順", "ＩＤ順", "属性順", "キャンセル" };
		new AlertDialog.Builder(this).setTitle("並び替え方法")
				.setItems(item_list, new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog, int which) {
						if (which < 3) {
							SoundManager.sePlay(1);
							GameData.savedata_now_sort_type = which;
							resetTitle(true);
						} else {
							SoundManager.sePlay(2);
						}
						dialog.cancel();
					}
				}).show();
	}

	/**
	 * Checks the selection count before confirming. A count of 0 and a count above 3 each lead to
	 * an error dialog, and 1 to 3 opens the confirmation naming the recipient.
	 */
	public void gouseiDialog() {
		Boolean ok = false;
		int max = getGouseiCardMax();
		String t1 = "";
		String t2 = "";
		if (max <= 0) {
			ok = false;
			t1 = "カードが選択されていません";
			t2 = "デッキ外のお気に入りではないカードの中からカードを選択してください。";
		} else {
			// This guards a stored selection above 3, even though taps stop at 3.
			if (max > 3) {
				ok = false;
				t1 = "選択したカードが多すぎます";
				t2 = "一度に選択するカードは3枚以内にしてください。";
			} else {
				ok = true;
				t1 = "贈るカードの確認";
				// The recipient's name comes from the guild member at GameData.gift_send_member.
				// The message warns that the selected cards will be removed.
				t2 = "選択された" + max + "枚のカードを"
						+ GameData.guild_member[GameData.gift_send_member].your_name
						+ "さんに贈ります。選択されたカードは削除されます。\nよろしいですか？";
			}
		}
		if (ok == true) {
			DataManager.use(getApplicationContext(), Context.MODE_PRIVATE);
			openSelectDialog(t1, t2, R.string.dialog_back_exit, "カードを贈る",
					"中止する");
		} else {
			openErrDialog(t1, t2);
		}
	}

	/**
	 * The item ids FIRST+3, +4 and +7 must match the cases in onOptionsItemSelected: send, sort
	 * and cancel.
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Menu.FIRST + 3, Menu.NONE, R.string.menu_send_yes).setIcon(
				android.R.drawable.ic_menu_edit);
		menu.add(Menu.NONE, Menu.FIRST + 4, Menu.NONE, R.string.menu_sort)
				.setIcon(android.R.drawable.ic_menu_search);
		menu.add(Menu.NONE, Menu.FIRST + 7, Menu.NONE, R.string.menu_go_cancel)
				.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Always returns true, so the selection counts as handled even for an unknown id, which is
	 * only logged.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST + 3:
			SoundManager.sePlay(1);
			gouseiDialog();
			break;
		case Menu.FIRST + 4:
			SoundManager.sePlay(5);
			showSortDialog();
			break;
		case Menu.FIRST + 7:
			SoundManager.sePlay(2);
			StaticData.deck_grid_reset = false;
			StaticData.bgm_continue = true;
			finish();
			break;
		default:
			DebugLog.e("Menu Error ?");
			break;
		}
		return true;
	}

	public void openErrDialog(String title, String mes) {
		openErrDialog(title, mes, 0);
	}

	/**
	 * Builds the error layout (d_type 0 falls to the last branch of onCreateDialog) and shows it.
	 * Pressing OK passes result_type and button 0 to dialogButtonResult before the dialog closes.
	 */
	public void openErrDialog(String title, String mes, final int result_type) {
		// エラーダイアログ
		SoundManager.sePlay(8);
		final int err_type = result_type;
		Bundle args = new Bundle();
		args.putInt("d_type", 0);
		args.putString("d_title", title);
		args.putString("d_mes", mes);
		args.putString("d_btn1", "ＯＫ");
		args.putString("d_btn2", "");
		args.putString("d_btn3", "");
		args.putString("d_star", "FLAG_X");
		CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);
		// dc_error1_btn1 exists only in the error layout, so this lookup depends on d_type 0
		// having been used above.
		Button btn_ok = (Button) dialog.findViewById(R.id.dc_error1_btn1);
		btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialogButtonResult(err_type, 0);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Shows a two-button dialog with d_type 2. The first button confirms the gift and the second
	 * only closes the dialog.
	 */
	public void openSelectDialog(final String title, String mes, int result_type,
			String b1, String b2) {
		// 選択ダイアログ
		SoundManager.sePlay(5);
		Bundle args = new Bundle();
		args.putInt("d_type", 2);
		args.putString("d_title", title);
		args.putString("d_mes", mes);
		args.putString("d_btn1", b1);
		args.putString("d_btn2", b2);
		args.putString("d_btn3", "");
		args.putString("d_star", "FLAG_X");
		CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);
		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// OK
				SoundManager.sePlay(1);
				// Confirming sets deck_grid_reset to true, keeps the music through the coming
				// pause and closes the screen. The checked slots stay in
				// StaticData.deck_grid_check.
				StaticData.deck_grid_reset = true;
				StaticData.bgm_continue = true;
				dialog.dismiss();
				finish();
			}
		});
		Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// CANCEL
				SoundManager.sePlay(2);
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Only R.string.dialog_back_exit with button 1 finishes the screen. openErrDialog passes
	 * button 0, so its OK only plays the cancel sound.
	 */
	public void dialogButtonResult(int dialog_id, int push_btn_id) {
		switch (dialog_id) {
		case R.string.dialog_back_exit:
			if (push_btn_id == 1) {
				// OK
				SoundManager.sePlay(1);
				finish();
			} else {
				SoundManager.sePlay(2);
			}
			break;
		default:
			SoundManager.sePlay(2);
			break;
		}
	}

	/**
	 * Builds plain Dialogs bound to the outer activity from a Bundle of d_ keys. In this class it
	 * is only created with new, and its method is called directly rather than shown through a
	 * FragmentManager.
	 */
	class CqoCustomDialog extends DialogFragment {

		public Dialog onCreateDialog(Bundle args) {

			final Dialog dialog = new Dialog(GuildGiftActivity.this);
			// requestFeature has to run before setContentView, because Android rejects window
			// features once content has been added.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			dialog.getWindow().setBackgroundDrawable(
					new ColorDrawable(android.graphics.Color.TRANSPARENT));
			// d_type picks the layout. Types 1 to 3 are select dialogs with one to three buttons,
			// 4 to 6 are card dialogs with one to three buttons and a star, 10 is the option
			// dialog, and any other value gives the error dialog. Callers must look up buttons
			// with the ids of the layout that matches.
			int type = args.getInt("d_type");
			if (type == 1) {
				dialog.setContentView(R.layout.dialog_custom_select1);
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select1_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select1_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select1_btn1);
				btn1.setText(args.getString("d_btn1"));
			} else if (type == 2) {
				dialog.setContentView(R.layout.dialog_custom_select2);
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select2_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select2_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
				btn2.setText(args.getString("d_btn2"));
			} else if (type == 3) {
				dialog.setContentView(R.layout.dialog_custom_select3);
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select3_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select3_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select3_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select3_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_select3_btn3);
				btn3.setText(args.getString("d_btn3"));
			} else if (type == 4) {
				dialog.setContentView(R.layout.dialog_custom_card1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card1_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card1_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card1_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card1_star);
				// The star is filled and yellow only when d_star is exactly "FLAG_ON"; any other
				// value, including a missing one, shows the white outline star.
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				}
			} else if (type == 5) {
				dialog.setContentView(R.layout.dialog_custom_card2);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card2_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card2_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card2_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card2_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card2_star);
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				}
			} else if (type == 6) {
				dialog.setContentView(R.layout.dialog_custom_card3);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card3_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card3_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card3_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card3_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_card3_btn3);
				btn3.setText(args.getString("d_btn3"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card3_star);
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				}
			} else if (type == 10) {
				dialog.setContentView(R.layout.dialog_custom_option);
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_option1_title);
				tv1.setText(args.getString("d_title"));
				Button btn1 = (Button) dialog.findViewById(R.id.option_b_01);
				btn1.setText(args.getString("d_btn1"));
			} else {
				dialog.setContentView(R.layout.dialog_custom_error1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_error1_title);
				tv1.setText(args.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_error1_mes);
				tv2.setText(args.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_error1_btn1);
				btn1.setText(args.getString("d_btn1"));
			}
			return dialog;
		}

	}

}
