/*
 * Runs the deck screen. It shows the 420-slot card box in a grid, the five slots of the working
 * deck, five stored-deck buttons and the menu buttons. Every tap leads to a dialog that edits
 * decks, draws gacha cards, buys stones, sorts, deletes or merges cards. All state sits in static
 * GameData and StaticData fields, and deck arrays hold a card slot plus one, with 0 for empty. The
 * adapter maps grid positions to slots through getOrderId, and each card's sort_id holds its
 * position. Confirmation dialogs come from CqoCustomDialog and report each press to
 * dialogButtonResult, keyed by an R.string id.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Toast;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSinka;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;
import jp.normelor.roid.game.trybit.library.SukimaData;

/**
 * One onClick serves the slot, overlay, deck and menu buttons. It matches the pressed view by
 * identity, so each field must hold the view found for the current layout.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	//画面各部
	//グリッド
	GridView gridView;//下の媒体選択エリア
		/**
	 * Grid adapter. It is indexed by list position, not by save slot, so getBitmap1 takes a list
	 * position and getOrderId turns a list position into a save slot.
	 */
		// 変数等＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝
		/** レイヤー画像用アダプタ */
		// グリッド表示用アダプタ
		LayerImageAdapter ada;//グリッド用Arrayのアダプター
	/**
	 * Shows the text of the card in the active working-deck slot. updateCardText rewrites it
	 * whenever the active slot, the deck or the card changes.
	 */
	TextView tv1;//選択中の媒体の説明

	
	//デッキ枠のカード画像
	ImageButton ib1;//選択部1
	/**
	 * Each slot button has a twin ending in f that receives the same long press. At most one twin
	 * is visible, the one matching savedata_now_active_card from 1 to 5, so it marks the selected
	 * slot.
	 */
	ImageButton ib1f;
	ImageButton ib2;//選択部2
	ImageButton ib2f;
	ImageButton ib3;//選択部3
	ImageButton ib3f;
	ImageButton ib4;//選択部4
	ImageButton ib4f;
	ImageButton ib5;//選択部5
	ImageButton ib5f;
	
	// デッキボタン
	ImageButton deck1;//デッキ1
	/**
	 * deck1 to deck5 choose which stored deck is copied into the working deck. getDeckImage
	 * supplies each button's on or off image for the current layout.
	 */
	ImageButton deck2;//デッキ2
	ImageButton deck3;//デッキ3
	ImageButton deck4;//デッキ4
	ImageButton deck5;//デッキ5
	
	// メインのリスト（通常版）
	ImageButton menu1;//画面の一番下
	/**
	 * menu1 to menu5 are visible in normal mode and are hidden while kyouka_gousei_mode is on.
	 * resetTitle switches them.
	 */
	ImageButton menu2;//画面の一番下
	ImageButton menu3;//画面の一番下
	ImageButton menu4;//画面の一番下
	ImageButton menu5;//画面の一番下
	// メインのリスト（強化合成版）
	ImageButton menu_yes;//画面の一番下
	/**
	 * menu_yes and menu_no are visible only in kyouka_gousei_mode, to confirm or leave the
	 * material selection.
	 */
	ImageButton menu_no;//画面の一番下
	
	/**
	 * Root layout of whichever screen layout was chosen. onCreate may tile an image from external
	 * storage over it.
	 */
	LinearLayout bg;//背景

	/**
	 * Startup order: pick the layout, bind that layout's views, then build the grid, size the
	 * buttons and restore the deck view. When checkExit reports lost data, or the layout has no
	 * grid, the activity finishes without building anything.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Cleared so that the first openSelectDialog on this screen is not refused because of a
		// flag another screen left set.
		StaticData.now_dialog_open = false;

		// Every block that reads or writes DataManager calls use first. This call covers the
		// getInt calls made during startup.
		DataManager.use(this.getApplicationContext(), 0);

		// Layouts 3 and 2 have their own files, and any other value, including 0, falls back to
		// layout 1. Because view ids differ per layout, the same three-way branch repeats for
		// every group of views below.
		if( GameData.savedata_now_screen_layout == 3 ) {
			setContentView(R.layout.layout_deck_3);
		} else if( GameData.savedata_now_screen_layout == 2 ) {
			setContentView(R.layout.layout_deck_2);
		} else {
			setContentView(R.layout.layout_deck_1);
		}

		// The screen stays on and runs without a status bar while the deck screen is open.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// The hardware volume keys adjust the music stream here, not the ringer.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Ids ending in a go to the slot buttons and ids ending in b go to their overlay twins.
		// The prefix (ic, ib, ia) follows layout 3, 2 or 1.
		if( GameData.savedata_now_screen_layout == 3 ) {
			ib1 = (ImageButton) this.findViewById(R.id.ic1a);
			ib2 = (ImageButton) this.findViewById(R.id.ic2a);
			ib3 = (ImageButton) this.findViewById(R.id.ic3a);
			ib4 = (ImageButton) this.findViewById(R.id.ic4a);
			ib5 = (ImageButton) this.findViewById(R.id.ic5a);

			ib1f = (ImageButton) this.findViewById(R.id.ic1b);
			ib2f = (ImageButton) this.findViewById(R.id.ic2b);
			ib3f = (ImageButton) this.findViewById(R.id.ic3b);
			ib4f = (ImageButton) this.findViewById(R.id.ic4b);
			ib5f = (ImageButton) this.findViewById(R.id.ic5b);
		} else if( GameData.savedata_now_screen_layout == 2 ) {
			ib1 = (ImageButton) this.findViewById(R.id.ib1a);
			ib2 = (ImageButton) this.findViewById(R.id.ib2a);
			ib3 = (ImageButton) this.findViewById(R.id.ib3a);
			ib4 = (ImageButton) this.findViewById(R.id.ib4a);
			ib5 = (ImageButton) this.findViewById(R.id.ib5a);

			ib1f = (ImageButton) this.findViewById(R.id.ib1b);
			ib2f = (ImageButton) this.findViewById(R.id.ib2b);
			ib3f = (ImageButton) this.findViewById(R.id.ib3b);
			ib4f = (ImageButton) this.findViewById(R.id.ib4b);
			ib5f = (ImageButton) this.findViewById(R.id.ib5b);
		} else {
			ib1 = (ImageButton) this.findViewById(R.id.ia1a);
			ib2 = (ImageButton) this.findViewById(R.id.ia2a);
			ib3 = (ImageButton) this.findViewById(R.id.ia3a);
			ib4 = (ImageButton) this.findViewById(R.id.ia4a);
			ib5 = (ImageButton) this.findViewById(R.id.ia5a);

			ib1f = (ImageButton) this.findViewById(R.id.ia1b);
			ib2f = (ImageButton) this.findViewById(R.id.ia2b);
			ib3f = (ImageButton) this.findViewById(R.id.ia3b);
			ib4f = (ImageButton) this.findViewById(R.id.ia4b);
			ib5f = (ImageButton) this.findViewById(R.id.ia5b);
		}

		// A short press on a slot button reaches onClick. The overlays get only long-press
		// listeners.
		ib1.setOnClickListener(this);
		ib2.setOnClickListener(this);
		ib3.setOnClickListener(this);
		ib4.setOnClickListener(this);
		ib5.setOnClickListener(this);

		// A long press on a filled slot opens deckResetDialog for that slot. active_deck 0 means
		// the current stored deck, and now_deck_exist true makes removal also clear the working
		// copy. Returning false leaves the long press unconsumed. An empty slot ignores the long
		// press.
		ib1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[0] > 0 ) {
					deckResetDialog(0, 0, true);
				}

				return false;
			}
		});
		ib2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[1] > 0 ) {
					deckResetDialog(1, 0, true);
				}

				return false;
			}
		});
		ib3.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[2] > 0 ) {
					deckResetDialog(2, 0, true);
				}

				return false;
			}
		});
		ib4.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[3] > 0 ) {
					deckResetDialog(3, 0, true);
				}

				return false;
			}
		});
		ib5.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[4] > 0 ) {
					deckResetDialog(4, 0, true);
				}

				return false;
			}
		});

		// The overlays repeat the slot handlers with the same indexes, so a long press works
		// whichever of the two views receives it.
		ib1f.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[0] > 0 ) {
					deckResetDialog(0, 0, true);
				}

				return false;
			}
		});
		ib2f.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[1] > 0 ) {
					deckResetDialog(1, 0, true);
				}

				return false;
			}
		});
		ib3f.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[2] > 0 ) {
					deckResetDialog(2, 0, true);
				}

				return false;
			}
		});
		ib4f.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[3] > 0 ) {
					deckResetDialog(3, 0, true);
				}

				return false;
			}
		});
		ib5f.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				if( GameData.savedata_deck_data[4] > 0 ) {
					deckResetDialog(4, 0, true);
				}

				return false;
			}
		});

		// Menus, deck buttons, the text view, the grid and the background use the suffixes c, b
		// and a for layouts 3, 2 and 1.
		if( GameData.savedata_now_screen_layout == 3 ) {
			menu1 = (ImageButton) this.findViewById(R.id.bt1c);
			menu2 = (ImageButton) this.findViewById(R.id.bt2c);
			menu3 = (ImageButton) this.findViewById(R.id.bt3c);
			menu4 = (ImageButton) this.findViewById(R.id.bt4c);
			menu5 = (ImageButton) this.findViewById(R.id.bt5c);

			menu_yes = (ImageButton) this.findViewById(R.id.bt1ec);
			menu_no = (ImageButton) this.findViewById(R.id.bt2ec);

			deck1 = (ImageButton) this.findViewById(R.id.deck_b1c);
			deck2 = (ImageButton) this.findViewById(R.id.deck_b2c);
			deck3 = (ImageButton) this.findViewById(R.id.deck_b3c);
			deck4 = (ImageButton) this.findViewById(R.id.deck_b4c);
			deck5 = (ImageButton) this.findViewById(R.id.deck_b5c);

			tv1 = (TextView) this.findViewById(R.id.tv1c);

			gridView = (GridView) this.findViewById(R.id.gv1c);

			bg = (LinearLayout) this.findViewById(R.id.bg_deck_3);
		} else if( GameData.savedata_now_screen_layout == 2 ) {
			menu1 = (ImageButton) this.findViewById(R.id.bt1b);
			menu2 = (ImageButton) this.findViewById(R.id.bt2b);
			menu3 = (ImageButton) this.findViewById(R.id.bt3b);
			menu4 = (ImageButton) this.findViewById(R.id.bt4b);
			menu5 = (ImageButton) this.findViewById(R.id.bt5b);

			menu_yes = (ImageButton) this.findViewById(R.id.bt1eb);
			menu_no = (ImageButton) this.findViewById(R.id.bt2eb);

			deck1 = (ImageButton) this.findViewById(R.id.deck_b1b);
			deck2 = (ImageButton) this.findViewById(R.id.deck_b2b);
			deck3 = (ImageButton) this.findViewById(R.id.deck_b3b);
			deck4 = (ImageButton) this.findViewById(R.id.deck_b4b);
			deck5 = (ImageButton) this.findViewById(R.id.deck_b5b);

			tv1 = (TextView) this.findViewById(R.id.tv1b);

			gridView = (GridView) this.findViewById(R.id.gv1b);

			bg = (LinearLayout) this.findViewById(R.id.bg_deck_2);
		} else {
			menu1 = (ImageButton) this.findViewById(R.id.bt1a);
			menu2 = (ImageButton) this.findViewById(R.id.bt2a);
			menu3 = (ImageButton) this.findViewById(R.id.bt3a);
			menu4 = (ImageButton) this.findViewById(R.id.bt4a);
			menu5 = (ImageButton) this.findViewById(R.id.bt5a);

			menu_yes = (ImageButton) this.findViewById(R.id.bt1ea);
			menu_no = (ImageButton) this.findViewById(R.id.bt2ea);

			deck1 = (ImageButton) this.findViewById(R.id.deck_b1a);
			deck2 = (ImageButton) this.findViewById(R.id.deck_b2a);
			deck3 = (ImageButton) this.findViewById(R.id.deck_b3a);
			deck4 = (ImageButton) this.findViewById(R.id.deck_b4a);
			deck5 = (ImageButton) this.findViewById(R.id.deck_b5a);

			tv1 = (TextView) this.findViewById(R.id.tv1a);

			gridView = (GridView) this.findViewById(R.id.gv1a);

			bg = (LinearLayout) this.findViewById(R.id.bg_deck_1);
		}

		// Optional background: if trybitsoft/image/bg_deck.png exists on external storage, it is
		// tiled in both directions. A decode or set failure only logs, and the layout keeps its
		// own background.
		boolean bgch = StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_deck.png");
		if( bgch ) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_deck.png"));
				bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
				bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** DECK BG LOAD ERROR ***");
			}
		}

		menu1.setOnClickListener(this);
		menu2.setOnClickListener(this);
		menu3.setOnClickListener(this);
		menu4.setOnClickListener(this);
		menu5.setOnClickListener(this);

		menu_yes.setOnClickListener(this);
		menu_no.setOnClickListener(this);

		deck1.setOnClickListener(this);
		deck2.setOnClickListener(this);
		deck3.setOnClickListener(this);
		deck4.setOnClickListener(this);
		deck5.setOnClickListener(this);

		if( StaticData.debug_mode ) {
			DebugLog.d("*** memory *************************** (before): " + Runtime.getRuntime().freeMemory() + "/" + Runtime.getRuntime().maxMemory());
		}

		// The grid is built only when game data is alive and the layout has a grid view.
		// Everything below uses ada, so no method that touches the adapter may run before this
		// block.
		if( !checkExit() && gridView != null ) {

			// load(1) builds the images in card-slot order at full size, so position i starts out
			// showing slot i.
			ArrayList<GridImage> list = load(1);

			// The adapter owns the list and the per-position flags (order id, deck mark, check,
			// star, new, label) that sortListItem and the dialogs update later.
			ada = new LayerImageAdapter(getApplicationContext(), R.layout.grid_layer, list);
			gridView.setAdapter(ada);

			//カードの表示順をセットする。
			for( int i=0 ; i<420 ; i++ ) {
				// Sets the identity mapping both ways before the first sort: position i holds slot
				// i, and slot i's sort_id is i. sortListItem later permutes both together.
				ada.setOrderId(i, i); // position, order_id;
				GameData.savedata_card[i].sort_id = i;
			}

			if( StaticData.debug_mode ) {
				DebugLog.d("*** memory *************************** (after): " + Runtime.getRuntime().freeMemory() + "/" + Runtime.getRuntime().maxMemory());
			}

			//カードが選択されたときに呼ばれる。
			gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View vi, int position, long id) {
					// The tapped position is first turned into a card slot. savedata_card and the
					// deck arrays are indexed by slot, never by position.
					int index = ada.getOrderId(position);

					// No grid action works until a working-deck slot is active. Values 1 to 5 are
					// slots, and 0 or below means none.
					if( GameData.savedata_now_active_card > 0 ) {
						// In kyouka_gousei_mode a tap marks or unmarks the card as synthesis
						// material instead of opening a dialog. The mark is stored twice: in
						// StaticData.deck_grid_check by slot, and on the GridImage by check flag.
						if( StaticData.kyouka_gousei_mode ) {
							View v = (View) vi.getParent();
							if( v != null ) {
								GridImage grimg = ada.getItem(position);
								// position < now_loading_card_max limits marking to the leading
								// positions. After any sort these hold the existing cards, because
								// empty slots get the highest key, 99999.
								if( grimg != null && position < GameData.now_loading_card_max ) {
									// The 50-card cap stops only new marks. With 50 marked,
									// tapping a marked card still unmarks it. The adapter's deck
									// flag and star flag, both set by sortListItem, then refuse
									// cards that sit in a deck or are starred.
									if( getGouseiCardMax() < 50 || grimg.getCheck() ) {
										//デッキに入っているカードとお気に入りのカードは選択しない。 
										if( (grimg.getDeckFlag() == 0) && !grimg.getOkini() ) {
											if( !grimg.getCheck() ) {
												SoundManager.sePlay(1);
												// deck_grid_check is indexed by the slot held on the
												// GridImage. getGouseiCardMax and gouseiExe(100)
												// read it by slot.
												StaticData.deck_grid_check[grimg.getOrderId()] = true;
												grimg.setCheck(true);
											} else {
												SoundManager.sePlay(2);
												StaticData.deck_grid_check[grimg.getOrderId()] = false;
												grimg.setCheck(false);
											}
											// The title shows the live count and the experience
											// total from resetCardInfo after each toggle.
											setTitle(resetCardInfo());
											ada.notifyDataSetChanged();
										} else {
											openErrDialog("エラー", "デッキのカードとお気に入りのカードは選択できません。", 0);
										}
									} else {
										openErrDialog("選択したカードが多すぎます", "一度に合成するカードは50枚以内にしてください。", 0);
									}
								} else {
									DebugLog.e("*** ( Not Found CheckBox OR Card ID ) ***");
									SoundManager.sePlay(8);
								}
							}
						} else {
							if( GameData.savedata_card[index].exist ) {
								boolean now_deck_exist = false;
								int flg = 0;
								int deck = 0;
								// Scans by slot index, and within each index checks the working
								// deck, then stored decks 1 to 5. The first match sets flg to the
								// slot (1–5) and deck to 0 for the working deck or to the stored
								// deck number. Example: slot 7 is stored as 8; if only deck 3
								// holds 8, at index 1, then flg = 2 and deck = 3.
								for( int i=0 ; i<5 ; i++ ) {
									if( GameData.savedata_deck_data[i] == index+1 ) {
										now_deck_exist = true;
										flg = (i+1);
										deck = 0;
										break;
									} else
									if( GameData.savedata_deck_data1[i] == index+1 ) {
										flg = (i+1);
										deck = 1;
										break;
									} else
									if( GameData.savedata_deck_data2[i] == index+1 ) {
										flg = (i+1);
										deck = 2;
										break;
									} else
									if( GameData.savedata_deck_data3[i] == index+1 ) {
										flg = (i+1);
										deck = 3;
										break;
									} else
									if( GameData.savedata_deck_data4[i] == index+1 ) {
										flg = (i+1);
										deck = 4;
										break;
									} else
									if( GameData.savedata_deck_data5[i] == index+1 ) {
										flg = (i+1);
										deck = 5;
										break;
									}
								}
								// A card in no deck opens the add dialog. A card already in a deck
								// opens deckResetDialog on the deck that holds it, with
								// now_deck_exist true only when the match came from the working
								// deck.
								if( flg == 0 ) {
									//デッキに入っていないカードの選択処理へ。
									setDialogCard(position);
								} else {
									deckResetDialog(flg-1, deck, now_deck_exist);
								}
							} else {
								DebugLog.e(" ******* savedata_card[" + index + "] Not Exist ?");
							}
						}
					} else {
						openErrDialog("エラー","デッキのカードを先に選択してください。", 0);
					}
				}
			});

			// カードのロングタッチを捕捉する。
			gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

					// As with taps, the position is converted to a card slot before any lookup.
					int index = ada.getOrderId(position);

					// In kyouka mode a long press only shows the card's info, so materials can be
					// checked without leaving the mode.
					if( StaticData.kyouka_gousei_mode ) {
						if( GameData.savedata_card[index].exist ) {
							//カード情報を表示するためのダイアログを呼び出す。 
							cardInfoDialog(index);
						}
					} else {
						// Outside kyouka mode a long press offers deletion. It is refused for
						// starred cards and for cards in the working deck or any stored deck.
						// Every path returns true, so the long press is always consumed.
						if( GameData.savedata_card[index].exist ) {
							boolean flg = false;
							for( int i=0 ; i<5 ; i++ ) {
								if( GameData.savedata_deck_data[i] == index+1 ) {
									flg = true;
									break;
								} else
								if( GameData.savedata_deck_data1[i] == index+1 ) {
									flg = true;
									break;
								} else
								if( GameData.savedata_deck_data2[i] == index+1 ) {
									flg = true;
									break;
								} else
								if( GameData.savedata_deck_data3[i] == index+1 ) {
									flg = true;
									break;
								} else
								if( GameData.savedata_deck_data4[i] == index+1 ) {
									flg = true;
									break;
								} else
								if( GameData.savedata_deck_data5[i] == index+1 ) {
									flg = true;
									break;
								}
							}
							// status_sex == 1 is the star state that the ★ buttons toggle. Starred
							// cards cannot be deleted even when they sit in no deck.
							if( GameData.savedata_card[index].status_sex == 1 ) {
								openErrDialog("削除できません","デッキにセットされているカードとお気に入りのカードは削除できません。", 0);
								return true;
							} else {
								if( !flg ) {
									//デッキにセットされていなければ処理へ。
									dropDialogForCard(index, position);
								} else {
									openErrDialog("削除できません","デッキにセットされているカードとお気に入りのカードは削除できません。", 0);
									return true;
								}
							}
						}
					}
					return true;
				}
			});

			//アクティブカードが未設定なら1枚目にする。 
			if( GameData.savedata_now_active_card <= 0 ) {
				// Slot 1 becomes active by default so the grid tap check above passes on a first
				// visit.
				GameData.savedata_now_active_card = 1;
			}

// A saved window size, when both values are positive, goes to GameData.resetStatXY, which sets
// stat_x and stat_y. Slot buttons become stat_x squares, and deck buttons become stat_x wide by
// stat_x/3 high; stat_x 120 gives 120×40. Without a saved size the layout's own sizes stay.
int w = DataManager.getInt("win_size_x", 0);
int h = DataManager.getInt("win_size_y", 0);
if( w > 0 && h > 0 ) {
	GameData.resetStatXY(w, h);
	ib1.getLayoutParams().width = GameData.stat_x;
	ib1.getLayoutParams().height = GameData.stat_x;
	ib2.getLayoutParams().width = GameData.stat_x;
	ib2.getLayoutParams().height = GameData.stat_x;
	ib3.getLayoutParams().width = GameData.stat_x;
	ib3.getLayoutParams().height = GameData.stat_x;
	ib4.getLayoutParams().width = GameData.stat_x;
	ib4.getLayoutParams().height = GameData.stat_x;
	ib5.getLayoutParams().width = GameData.stat_x;
	ib5.getLayoutParams().height = GameData.stat_x;

	ib1f.getLayoutParams().width = GameData.stat_x;
	ib1f.getLayoutParams().height = GameData.stat_x;
	ib2f.getLayoutParams().width = GameData.stat_x;
	ib2f.getLayoutParams().height = GameData.stat_x;
	ib3f.getLayoutParams().width = GameData.stat_x;
	ib3f.getLayoutParams().height = GameData.stat_x;
	ib4f.getLayoutParams().width = GameData.stat_x;
	ib4f.getLayoutParams().height = GameData.stat_x;
	ib5f.getLayoutParams().width = GameData.stat_x;
	ib5f.getLayoutParams().height = GameData.stat_x;

	// One LayoutParams instance is shared by all seven menu buttons, so each is stat_x by stat_y,
	// and a later change to it would change all of them.
	LinearLayout.LayoutParams pdw1 = new LinearLayout.LayoutParams(GameData.stat_x, GameData.stat_y);
	menu1.setLayoutParams(pdw1);
	menu2.setLayoutParams(pdw1);
	menu3.setLayoutParams(pdw1);
	menu4.setLayoutParams(pdw1);
	menu5.setLayoutParams(pdw1);
	menu_yes.setLayoutParams(pdw1);
	menu_no.setLayoutParams(pdw1);

	deck1.getLayoutParams().width = GameData.stat_x;
	deck1.getLayoutParams().height = (GameData.stat_x/3);
	deck2.getLayoutParams().width = GameData.stat_x;
	deck2.getLayoutParams().height = (GameData.stat_x/3);
	deck3.getLayoutParams().width = GameData.stat_x;
	deck3.getLayoutParams().height = (GameData.stat_x/3);
	deck4.getLayoutParams().width = GameData.stat_x;
	deck4.getLayoutParams().height = (GameData.stat_x/3);
	deck5.getLayoutParams().width = GameData.stat_x;
	deck5.getLayoutParams().height = (GameData.stat_x/3);
}

			// デッキのセットを反映
			ib1f.setVisibility(View.INVISIBLE);
			ib2f.setVisibility(View.INVISIBLE);
			ib3f.setVisibility(View.INVISIBLE);
			ib4f.setVisibility(View.INVISIBLE);
			ib5f.setVisibility(View.INVISIBLE);
			// Only the overlay of the active slot is shown. Any value outside 1–5 leaves all five
			// hidden.
			if( GameData.savedata_now_active_card == 1 ) ib1f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 2 ) ib2f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 3 ) ib3f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 4 ) ib4f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 5 ) ib5f.setVisibility(View.VISIBLE);

			// All deck buttons start with the off image. The forced resetDeck call that follows
			// turns on the active one and copies that stored deck into the working deck.
			deck1.setImageResource(getDeckImage(1, false));
			deck2.setImageResource(getDeckImage(2, false));
			deck3.setImageResource(getDeckImage(3, false));
			deck4.setImageResource(getDeckImage(4, false));
			deck5.setImageResource(getDeckImage(5, false));

			// デッキの復元
			resetDeck(GameData.savedata_now_active_deck, true);

			menu1.invalidate();
			menu2.invalidate();
			menu3.invalidate();
			menu4.invalidate();
			menu5.invalidate();

			menu_yes.invalidate();
			menu_no.invalidate();

			// Clears the recent-draw list before resetTitle(true) sorts, so no card is marked new
			// on entering the screen.
			resetNewCardData();

			// Order matters here. resetTitle sorts and rewrites every sort_id, and
			// resetDeckCardImage afterwards picks the slot images from the adapter by sort_id.
			resetTitle(true);

			updateCardText();

			//デッキに表示されるカードのイメージを取得処理 
			resetDeckCardImage();

			ib1.invalidate();
			ib2.invalidate();
			ib3.invalidate();
			ib4.invalidate();
			ib5.invalidate();

			ib1f.invalidate();
			ib2f.invalidate();
			ib3f.invalidate();
			ib4f.invalidate();
			ib5f.invalidate();

			deck1.invalidate();
			deck2.invalidate();
			deck3.invalidate();
			deck4.invalidate();
			deck5.invalidate();

			// bgm_continue is cleared once the screen is built. It is set again only right before
			// starting a screen that should keep the music playing.
			StaticData.bgm_continue = false;

		} else {
			// Lost data, or a layout without a grid: the screen closes before any adapter exists.
			finish();
		}

		System.gc();

	}

    
    /**
     * デッキを装備し直す。
     * @param deck_id_now デッキID（1～5以外は1として扱う）
     * @param force_reset true なら現在と同じデッキでも再適用する
     */
    public void resetDeck(int deck_id_now, boolean force_reset){
    	// Out-of-range ids are clamped rather than rejected, so 0 or 9 becomes deck 1.
    	if(deck_id_now < 1 || deck_id_now > 5){
		  deck_id_now = 1;	
    	}
    	// Choosing the deck that is already active only logs, unless forced. The forced call at
    	// startup rebuilds the buttons and the working copy without the selection sound.
    	if(GameData.savedata_now_active_deck != deck_id_now || force_reset){
    		
    		// The sound plays only for a user's choice, never for the forced rebuild.
    		if(force_reset == false){
        		// サウンドデッキ選択
        		SoundManager.sePlay(26);
        	}
    		
    		// 現在のボタンのロックを解除する
    		if(GameData.savedata_now_active_deck == 2){
		  	    deck2.setImageResource(getDeckImage(2,false));
		    }else if (GameData.savedata_now_active_deck == 3){
		        deck3.setImageResource(getDeckImage(3,false));
		    }else if (GameData.savedata_now_active_deck == 4){
		        deck4.setImageResource(getDeckImage(4,false));
		    }else if (GameData.savedata_now_active_deck == 5){
		        deck5.setImageResource(getDeckImage(5,false));
		    }else{
		        deck1.setImageResource(getDeckImage(1,false));		        
		    }

    		// デックIDを適用
		    GameData.savedata_now_active_deck = deck_id_now;

			// デックデータを適用
    		for(int i=0;i<5;i++){
    			// The working array is overwritten entry by entry from the chosen stored deck.
    			// setDeckCard copies every edit back to the stored deck at once, so switching away
    			// keeps those edits.
    			if(GameData.savedata_now_active_deck == 2){
    				GameData.savedata_deck_data[i] = GameData.savedata_deck_data2[i];
            	}else if (GameData.savedata_now_active_deck == 3){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data3[i];
            	}else if (GameData.savedata_now_active_deck == 4){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data4[i];
            	}else if (GameData.savedata_now_active_deck == 5){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data5[i];
            	}else{
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data1[i];
            	}
    		}

    		// 該当するボタンにロックをかける
    		if(GameData.savedata_now_active_deck == 2){
    	  	    // The newly active deck's button gets the on image after the previous one was set
    	  	    // off above, so exactly one button shows as on.
    	  	    deck2.setImageResource(getDeckImage(2,true));
    	    }else if (GameData.savedata_now_active_deck == 3){
    	        deck3.setImageResource(getDeckImage(3,true));
    	    }else if (GameData.savedata_now_active_deck == 4){
    	        deck4.setImageResource(getDeckImage(4,true));
    	    }else if (GameData.savedata_now_active_deck == 5){
    	        deck5.setImageResource(getDeckImage(5,true));
    	    }else{
    	        deck1.setImageResource(getDeckImage(1,true));		        
    	    }
    	}else{
    		DebugLog.e("*** Already Now Deck is " + deck_id_now);
    	}
	}
    /**
     * Returns the drawable id for deck button image_id (2 to 5, any other value meaning 1) in the
     * on or off state for the current layout. When the layout is still 0, it is read from the
     * saved key ur_layout, and an unset value is stored as 1, so later calls skip the read.
     */
    public int getDeckImage(int image_id,boolean image_on){
  	  // 【デッキレイアウト】
		if(GameData.savedata_now_screen_layout == 0){
			DataManager.use(this.getApplicationContext(),0);
			// getInt here has no default argument. The 0 check below treats a missing key as
			// unset.
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
      	    if(GameData.savedata_now_screen_layout == 0){
      	        // 未設定なら初期レイアウトにする
      	    	GameData.savedata_now_screen_layout = 1;
      	    	DataManager.setInt("ur_layout",GameData.savedata_now_screen_layout);
      	    }
		}
  	    // ret stays 0 only if no branch runs, which cannot happen, since each layout branch ends
  	    // in a catch-all else.
  	    int ret = 0;
   	    // レイアウト変更
   	    if(GameData.savedata_now_screen_layout == 3){
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2c_on;else ret = R.drawable.deck_2c_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3c_on;else ret = R.drawable.deck_3c_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4c_on;else ret = R.drawable.deck_4c_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5c_on;else ret = R.drawable.deck_5c_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1c_on;else ret = R.drawable.deck_1c_off;
		    }
   	    }else if(GameData.savedata_now_screen_layout == 2){
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2b_on;else ret = R.drawable.deck_2b_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3b_on;else ret = R.drawable.deck_3b_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4b_on;else ret = R.drawable.deck_4b_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5b_on;else ret = R.drawable.deck_5b_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1b_on;else ret = R.drawable.deck_1b_off;
		    }
   	    }else{
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2a_on;else ret = R.drawable.deck_2a_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3a_on;else ret = R.drawable.deck_3a_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4a_on;else ret = R.drawable.deck_4a_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5a_on;else ret = R.drawable.deck_5a_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1a_on;else ret = R.drawable.deck_1a_off;
		    }
   	    }
  	    return ret;
    }
    	
    /**
     * タイトルを再設定する。強化モードなら強化タイトル、それ以外は通常タイトル
     * @param sort true ならリストをソートし直す
     */
    public void resetTitle(boolean sort){
    	// 生きてるか確認する
    	if(checkExit()){
    		// Nothing is touched when checkExit reports lost data. checkExit has already shown its
    		// toast by then.
    		return;
    	}
    	
    	// 所持カード数を数える
    	GameData.now_loading_card_max = 0; // ロードの時にも利用する
    	// now_loading_card_max is recounted from the exist flags on every call. The grid tap
    	// limit, the gacha room checks and the comparisons against checkDeckCount all read this
    	// count.
    	for(int i=0;i<420;i++){
    		if(GameData.savedata_card[i].exist){
    			GameData.now_loading_card_max++;
    		}
    	}

		// タイトルバー
		if(StaticData.kyouka_gousei_mode){
			// 強化モード
			menu1.setVisibility(View.INVISIBLE);
			menu2.setVisibility(View.INVISIBLE);
			menu3.setVisibility(View.INVISIBLE);
			menu4.setVisibility(View.INVISIBLE);
			menu5.setVisibility(View.INVISIBLE);
			// In kyouka mode only menu_yes and menu_no show, and the title is the selection
			// summary. The five normal buttons end as GONE, so the layout gives their space to the
			// remaining buttons.
			menu_yes.setVisibility(View.VISIBLE);
			menu_no.setVisibility(View.VISIBLE);
			setTitle(resetCardInfo());

			// INVから削除
			menu1.setVisibility(View.GONE);
			menu2.setVisibility(View.GONE);
			menu3.setVisibility(View.GONE);
			menu4.setVisibility(View.GONE);
			menu5.setVisibility(View.GONE);
		}else{
			// 通常モード
			menu1.setVisibility(View.VISIBLE);
			menu2.setVisibility(View.VISIBLE);
			menu3.setVisibility(View.VISIBLE);
			menu4.setVisibility(View.VISIBLE);
			menu5.setVisibility(View.VISIBLE);
			menu_yes.setVisibility(View.INVISIBLE);
			menu_no.setVisibility(View.INVISIBLE);
			// Normal title: stone count and cards held out of the 420 slots.
			String name = "魔石所持数：" + GameData.savedata_stone + "　カード所持数：" + GameData.now_loading_card_max + " / 420";		    
			setTitle(name);

			// INVから削除
			menu_yes.setVisibility(View.GONE);
			menu_no.setVisibility(View.GONE);
		}
		
		// ソートしてリストを再利用する
		if(sort==true){
			// sortListItem(1, false) sorts by ID without labels or redraw and clears every new
			// flag. sortListItem() then applies the user's saved order with labels, new marks and
			// a redraw. With sort false, order and sort_id stay as they are.
			sortListItem(1,false);
			sortListItem();
		}
    }
    /**
     * タイトルのカード情報を再設定する。強化モード以外ではこのメソを呼び出さないこと。
     */
    private String resetCardInfo(){
    	// Builds the kyouka-mode title. With nothing marked, the first prompt stays. d starts as
    	// the active slot index (0–4) and is then reused as the card slot of that deck entry.
    	String sentence = "▼ 合成するカードを選択してください。";
	    int d = GameData.savedata_now_active_card - 1;
	    int now_max = getGouseiCardMax();
	    if(now_max > 0){
	    	if(d >= 0){
		        if(GameData.savedata_deck_data[d] > 0){
	
		        	// ここでNEXTの必要ポイントを算出する GameData.getNextLvUpExp
		        	d = GameData.savedata_deck_data[d] - 1;
		        	// Remaining experience is the next level cost minus status_plus, floored at 0.
		        	// Example: cost 300 with status_plus 120 shows 180 next to the marked cards'
		        	// total from getGouseiCardMaxEXP.
		        	int nextexp = GameData.getNextLvUpExp(GameData.savedata_card[d].status_lv_now) - GameData.savedata_card[d].status_plus;
		        	if(nextexp < 0)nextexp = 0;
		        	// A card already at status_lv_max shows LVMAX in place of the remaining
		        	// figure.
		        	if(GameData.savedata_card[d].status_lv_now < GameData.savedata_card[d].status_lv_max){
        	        	sentence = "▼ 選択枚数（" + now_max + "/50）　" +
  	        	          "合計経験値（" + getGouseiCardMaxEXP(d) + "/" + nextexp + "）";
		        	}else{
					    sentence = "▼ 選択枚数（" + now_max + "/50）　" +
  			        	  "合計経験値（" + getGouseiCardMaxEXP(d) + "/LVMAX）";		        		
		        	}
		        }else{
		        	sentence = "▼ 強化したいデッキのカードを選択してください。";
		        }
	        }else{
	        	sentence = "▼ 強化したいデッキのカードを選択してください。";
	        }
	    }
		// More than 50 marked replaces every other text, matching the cap that the grid tap and
		// gouseiDialog enforce.
		if(now_max > 50){
			sentence = "▼ 選択枚数（" + now_max + "/50）　※合成できません。";
    	}

	    return sentence;
    }

    // データが失われていれば終了の準備をして true を返す
    private boolean checkExit(){
		// 生きてるか確認する
   	    if(SoundManager.sound == null || !GameData.system_gamedata_init || StaticData.all_kill_activity || StaticData.kill_user_flag){
   	    	StaticData.all_kill_activity = true;
   	        StaticData.gatya_event_ok = false;
   	        // One above the daily limit, so the shop test savedata_last_buy_now <
   	        // getNowGendoGaku() fails for the rest of this run.
   	        GameData.savedata_last_buy_now = GameData.getNowGendoGaku() + 1;
   	        GameData.save_data_cnt_bonus_gatya = 99999;
   	        // 前回の確認状態を解除する
   	        StaticData.kyouka_gousei_mode = false;
   	        StaticData.stage_get_card_id = 0;
   	        StaticData.gatya_get_card_id = 0;
   	        StaticData.setKillNowDropCard(0);
   	        // 復活への伝令
   	        StaticData.bgm_continue = false;
   	        StaticData.not_memori_clear = false;
   	    	Toast.makeText(this.getApplicationContext(), "東方カードクエストオフライン ver.27.2：デッキ画面のデータの読み込みに失敗したのでアプリを終了しました。", Toast.LENGTH_LONG).show();
   	    	return true;
   	    }
   	    return false;
    }
    
    /**
     * Leaving the screen always ends kyouka mode. With lost data it frees all sounds and finishes;
     * otherwise it pauses the music, unless bgm_continue says the next screen keeps it, and saves.
     */
    @Override
    public void onPause(){
    	super.onPause();

		DataManager.use(this.getApplicationContext(),0);
    	StaticData.kyouka_gousei_mode = false;
    	if(checkExit()){
    		SoundManager.deleteAllSound();
    	 	// 【ガベージコレクション】
   	    	System.gc();
   	    	// 復活への伝令
   	    	StaticData.bgm_continue = false;
   	    	StaticData.not_memori_clear = false;
    		finish();
    	}else{
    		// bgm_continue is set by every transition that wants the music to carry on, such as
    		// quest select, help and the gacha animation.
    		if(StaticData.bgm_continue==false){
    			SoundManager.bgmPause();
    		}

    		// データを保存する（dataSave が次の番号を返す）
			DataManager.use(this.getApplicationContext(),0);
    		// The loop passes GameData.dataSave's return value back in and ends only once that
    		// value exceeds 100. It depends on dataSave moving the value forward on each call.
    		for(int c=0;c<=100;){
    			c = GameData.dataSave(c, 1);
    		}
    	}
    }


	//****************************************************************
	// 再開
	//****************************************************************
	@Override
	public void onResume() {

		// Every return to this screen handles results that other screens left in StaticData: quest
		// drops, ten-pull results, export and import outcomes. It then sorts again and refreshes
		// the text.
		super.onResume();

		StaticData.guild_event_battle = false;
		GameData.clear_count_ok = false;
		DataManager.use(getApplicationContext(), 0);
		//終了フラグが立っている場合は再読み込み画面へ
		if (checkExit() && !StaticData.not_any_dialog_open) {
			SoundManager.deleteSoundBuffer();
			System.gc();
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = true;
			startActivity(new Intent(this, ReLoadingActivity.class));
			finish();
		} else {
			//ダイアログ表示中用
			StaticData.not_any_dialog_open = false;
			//waza_idを初期化
			DatabaseSkill.waza_id = 0;
			DataManager.use(getApplicationContext(), 0);

			//最終ログイン日取得
			GameData.savedata_last_login_day = DataManager.getNowTimeYYYYMMDD();
			if (GameData.savedata_last_login_day > DataManager.getInt("app_last_login")) {
				DataManager.setInt("app_last_login", GameData.savedata_last_login_day);
			} else {
				GameData.savedata_last_login_day = DataManager.getInt("app_last_login");
			}

			//再ロードチェック
			if (DataManager.getBoolean("reload_quest_data")) {
				DataManager.setBoolean("reload_quest_data", false);
			}
			if (DataManager.getBoolean("reload_gousei_data")) {
				DataManager.setBoolean("reload_gousei_data", false);
			}
			//BGM:再生
			if (!SoundManager.bgmCheck()) {
				DebugLog.e("BGM Start !");
				playBGM(1);
			} else {
				DebugLog.e("BGM Resume !");
				SoundManager.bgmResume(true);
			}

			//スーパーレアカードGET
			if (StaticData.super_rare_card_get) {
				StaticData.super_rare_card_get = false;
			} else if (StaticData.getKillNowDropCard()==362){
				StaticData.max_shop_gold_bonus = 1000000;
				if (StaticData.checkNowCardId(362)){
					StaticData.setKillNowDropCard(0);
				}
			}
			//カード362所持時は最大持ち金＋１００万ゴールド
			if (StaticData.max_shop_gold_bonus==0) {
				if (StaticData.checkNowCardId(362)) {
					StaticData.max_shop_gold_bonus = 1000000;
				} else {
					StaticData.max_shop_gold_bonus = -1;
				}
			}


			//クエストカード報酬加算（カードIDベース）
			if (StaticData.getKillNowDropCard() > 0) {
				StaticData.stage_get_card_id = StaticData.getKillNowDropCard();
				StaticData.setKillNowDropCard(0);
				if (!StaticData.checkCardIsGetBefore(StaticData.stage_get_card_id)) {
					DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
					// A negative slot means failure. A full box (420 cards) gets its own message;
					// anything else is reported as an unknown id.
					int grid_id = GameData.getNewCard(false);
					if (grid_id < 0) {
						if (GameData.now_loading_card_max>=420) {
							openErrDialog("クエスト報酬入手失敗！", "カードボックスが一杯だったため入手できませんでした。",0);
						} else {
							openErrDialog("カードID："+StaticData.stage_get_card_id+" 入手失敗…", "未知のIDのカードだったため入手できませんでした。",0);
						}
					} else {
						//ギルドイベントからの入手対応
						if (StaticData.save_gevent_boss_id == StaticData.stage_get_card_id) {

							//ステータス上昇
							if (StaticData.save_sp_boss_plus_lv>0){
								GameData.savedata_card[grid_id].status_lv_max += StaticData.save_sp_boss_plus_lv;
							}
							if (StaticData.save_sp_boss_plus_skill>0){
								GameData.savedata_card[grid_id].skill_lv_max += StaticData.save_sp_boss_plus_skill;
							}
							// The level and skill bonuses saved with the quest are applied once
							// and then zeroed, so a later reward cannot reuse them.
							StaticData.save_sp_boss_plus_lv = 0;
							StaticData.save_sp_boss_plus_skill = 0;

							//スキルLV最大値はスキルターン最大値より5以上低く保つ
							StaticData.save_gevent_boss_id = GameData.savedata_card[grid_id].skill_turn_max - GameData.savedata_card[grid_id].skill_lv_max;
							if (StaticData.save_gevent_boss_id<5){
								StaticData.save_gevent_boss_id = 5;
							}
							GameData.savedata_card[grid_id].skill_lv_max = GameData.savedata_card[grid_id].skill_turn_max - StaticData.save_gevent_boss_id;

							StaticData.save_gevent_boss_id = 0;

							//ギルドイベント状態リセット
							StaticData.resetGatyaEventID();
						}


						// The new card's image replaces the empty image at the card's grid
						// position. The card is saved before the result dialog opens.
						setGridImage(grid_id, DatabaseCard.image_id, true);

						//一応セーブだけしておく
						GameData.savedata_card[grid_id].saveAll(grid_id);

						getDialogForCard(grid_id, "クエストで手に入れたカード");
					}
				}
				StaticData.stage_get_card_id = 0;
			}

			//ガチャカード報酬加算
			if (StaticData.gatya_get_card_id>0) {
				//加算
				for (int i=0;i<10;i++){
					// After GatyaActivity, each of the ten results with a slot of 0 or more gets
					// its grid image, and failed draws stored as -1 are skipped. Both arrays are
					// zeroed and the grid is redrawn once after the loop.
					int grid_id = StaticData.gatya_10_card_id[i];
					if (grid_id>=0){
						setGridImage(grid_id, StaticData.gatya_10_grid_id[i], false);
					}

					//リセット
					StaticData.gatya_10_card_id[i] = 0;
					StaticData.gatya_10_grid_id[i] = 0;
				}
				//再更新
				ada.notifyDataSetChanged();

				StaticData.gatya_get_card_id = 0;
			}

			//データ出力処理
			if (StaticData.data_export_ng){
				StaticData.data_export_success = false;
				StaticData.data_export_ng = false;
				openErrDialog("データ出力エラー", "データの保存に失敗しました。", 0);
			} else if (StaticData.data_export_success){
				StaticData.data_export_success = false;
				StaticData.data_export_ng = false;
				if (StaticData.now_loading_is_name_data) {
					openSelectDialog("保存完了", "図鑑のカード名のデータをSDカードに保存しました。\n\n出力成功したデータ件数：" + StaticData.name_data_ok + "\n出力失敗したデータ件数：" + StaticData.name_data_ng + "\n変更されてないので出力不要だった件数：" + StaticData.name_data_same + "\n", R.string.dialog_data_export_ok, "ＯＫ");
				} else {
					openSelectDialog("保存完了", "ゲームデータをSDカードに保存しました。", R.string.dialog_data_export_ok, "ＯＫ");
				}
			}

			//データ読み込み処理
			if (StaticData.data_import_ng){
				StaticData.data_import_success = false;
				StaticData.data_import_ng = false;
				openErrDialog("データ読み込みエラー", "データの読み込みに失敗しました。（データの形式が不正です）", 0);
			} else if (StaticData.data_import_success){
				StaticData.data_import_success = false;
				StaticData.data_import_ng = false;
				if (StaticData.now_loading_is_name_data) {
					openSelectDialog("読み込み完了", "図鑑のカード名のデータをSDカードから読み込みました。\n\n読み込み成功したデータ件数：" + StaticData.name_data_ok + "\n読み込み失敗したデータ件数：" + StaticData.name_data_ng + "\n\n設定を更新するため、一度アプリを再起動します。", R.string.dialog_reboot_layout, "再起動");
				} else {
					if (StaticData.debug_mode) {
						this.setTitle("debug import data ver : "+StaticData.last_import_save_data_ver);
						openSelectDialog("読み込み完了 (ver." + StaticData.last_import_save_data_ver +")", "ゲームデータをSDカードから読み込みました。設定を更新するため、一度アプリを再起動します。", R.string.dialog_reboot_layout, "再起動");
					} else {
						openSelectDialog("読み込み完了", "ゲームデータをSDカードから読み込みました。設定を更新するため、一度アプリを再起動します。", R.string.dialog_reboot_layout, "再起動");
					}
				}
			}

			StaticData.bgm_continue = false;

			//タイトルのセット
			resetTitle(true);

			//文字テキストの更新
			updateCardText();


			//起動時のアップデート失敗
			if (StaticData.update_ng){
				// update_ng is a one-shot flag: it is cleared before the error dialog opens, so
				// the message appears once.
				StaticData.update_ng = false;
				StaticData.gatya_event_ok = true;
				openErrDialog("データ引継ぎエラー","不具合やダウングレードを利用した不正なプレイの痕跡が見つかったため、アップデートに失敗しました。",0);
			}


			//アップデートフラグの初期化
			if (StaticData.gatya_event_ok) {
				StaticData.gatya_event_ok = false;
			}
			//ガベージコレクタ
			System.gc();

		}
	}

	//****************************************************************
	// BGM再生
	//****************************************************************
	public void playBGM ( int bgm_id ) {
		// Plays track bgm_id only when data is alive and BGM is not switched off. If bgm_continue
		// is set, the previous screen's music is kept and the flag cleared. Only id 1 maps to a
		// track.
		if (!checkExit()) {
			if (SoundManager.bgm_off) {
				DebugLog.e("* Now BGM OFF *");
			} else {
				if (!StaticData.bgm_continue) {
					DebugLog.e("* Play BGM (" + bgm_id + ") *");
					SoundManager.deleteBgm();
					//読み込みBGMの準備
					String bgm_file = "null.mp3";
					int bgm_raw = 0;
					boolean bgm_on = false;
					// A copy in trybitsoft/bgm on external storage is preferred. The raw resource
					// plays when storage, the file or its load is unavailable.
					boolean is_external = StorageManager.checkSdCardExist();
					switch (bgm_id) {
						case 1:
							//ここにBGMを追加
							bgm_file = "bgm_deck.mp3";
							bgm_raw = R.raw.bgm_deck;
							break;
					}

					//外部ストレージ読み込み可能か
					if (is_external) {
						//かつ、ファイルが存在するか
						if (StorageManager.checkSdFile("trybitsoft" + File.separator + "bgm", bgm_file)) {
							//読み込み成功状態にセットし、再生
							if (SoundManager.bgmLoading("trybitsoft" + File.separator + "bgm", bgm_file)) {
								bgm_on = true;
								SoundManager.bgmLoadingPlay(true);
							}
						}
					}
					if (!bgm_on && bgm_raw > 0) {
						SoundManager.bgmDirectPlay(this, bgm_raw);
					}
				} else {
					DebugLog.e("* Play BGM (" + bgm_id + ") Cancel *");
					StaticData.bgm_continue = false;
				}
			}
		}
	}



	@Override
	public void onClick(View v) {

		// go_count is scratch space for the guild and kyouka branches. It first holds a slot index
		// 0–4, then the card slot of that deck entry.
		int go_count = 0;

		// カード操作系
		if( v == ib1 ){
			// The sound and the overlay change only when the slot actually changes, but the card
			// text is refreshed on every press.
			if( GameData.savedata_now_active_card != 1 ){
				SoundManager.sePlay( 26 );
				ib1f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 1;
			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib2 ){
			if( GameData.savedata_now_active_card != 2 ){
				SoundManager.sePlay( 26 );
				ib2f.setVisibility( View.VISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 2;
			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib3 ){
			if( GameData.savedata_now_active_card != 3 ){
				SoundManager.sePlay( 26 );
				ib3f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 3;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib4 ){
			if( GameData.savedata_now_active_card != 4 ){
				SoundManager.sePlay( 26 );
				ib4f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 4;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib5 ){
			if( GameData.savedata_now_active_card != 5 ){
				SoundManager.sePlay( 26 );
				ib5f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 5;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		// デッキ操作系
		else if( v == deck1 ){
			// Switching decks copies the stored deck in, sorts so the deck markers follow, then
			// refreshes the text and slot images, in that order, because the images are looked up
			// by the new sort_id.
			resetDeck( 1 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck2 ){
			resetDeck( 2 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck3 ){
			resetDeck( 3 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck4 ){
			resetDeck( 4 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck5 ){
			resetDeck( 5 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		// メニュー操作系
		else if( v == menu1 ){
			// A quest needs at least one existing card in the working deck. When an interrupted
			// quest is saved (save_data_quest), a resume question comes first; its answer is
			// handled under dialog_title_load_game.
			if( checkDeckCard() ){

				String qname = "" ;
				// 中断データ確認
				DataManager.use( getApplicationContext() ,0 );
				if( DataManager.getBoolean( "save_data_quest" ) ){
					// A saved quest name is used only when longer than one character; otherwise
					// the generic message is shown.
					if( GameData.savedata_last_quest_name != null && GameData.savedata_last_quest_name.length() > 1 ){
						qname = GameData.savedata_last_quest_name ;
					}

					if( qname.length() > 1 ){
						openSelectDialog( "中断データからの再開" ,qname+"の中断データが存在します。前回の続きから再開しますか？" ,R.string.dialog_title_load_game ,"再開する" ,"再開しない" );
					}else{
						openSelectDialog( "中断データからの再開" ,"中断データが存在します。前回の続きから再開しますか？" ,R.string.dialog_title_load_game ,"再開する" ,"再開しない" );
					}
				}
				// クエスト選択へ
				else{
					SoundManager.sePlay( 24 );

					// BGM接続情報を更新
					StaticData.bgm_continue = true ;

					// クエスト選択画面に
					Intent select = new Intent( this, SelectActivity.class );
					startActivity( select );
				}
			}else{
				openErrDialog( "クエストが開始できません" ,"デッキにカードがセットされていません。カードをデッキにセットしてください。" ,0 );
			}
		}
		// ガチャ操作系
		else if( v == menu2 ){
			// The 5-stone minimum and a free slot are checked here. The ten-pull and rare costs
			// are checked after the choice, in dialogButtonResult under dialog_deck_gatya, buttons
			// 1 to 4.
			if( GameData.savedata_stone >= 5 ){
				if( GameData.now_loading_card_max < 420 ){
					// ガチャ実行の確認ダイアログ出現
					if( StaticData.now_gatya_event_id > 0 ){
						// During an event the message names the event card by
						// GameData.getCardName; the prices listed are the same either way.
						openGatyaDialog( "★レアガチャイベント開催中\n\n" +
								"今だけ「"+GameData.getCardName( StaticData.now_gatya_event_id )+"」の出現率が上昇中！\n" +
								"\n" +
								"魔石を消費してガチャを回しますか？\n" +
								"・通常ガチャ：魔石5個\n" +
								"・10連ガチャ：魔石50個\n" +
								"・レアガチャ：魔石150個");
					}else{
						openGatyaDialog( "魔石を消費してガチャを回しますか？\n" +
								"・通常ガチャ：魔石5個\n" +
								"・10連ガチャ：魔石50個\n" +
								"・レアガチャ：魔石150個");
					}
				}else{
					openErrDialog( "カードボックスが一杯です" ,"カードボックスが一杯なのでガチャを回せません。\n" +
							"カードボックスを整理してからガチャを実行してください。\n" +
							"（カードを長押しすると削除ができます。）" ,0 );
				}
			}
			else{
				openErrDialog( "魔石が足りません" ,"ガチャをするには魔石が5個必要です。" ,0 );
			}
		}
		// 魔石ショップ
		else if( v == menu3 ){

			// 本日付けを取得
			Calendar cal = Calendar.getInstance();

			// 年月日の詳細を取得
			int year  = cal.get( Calendar.YEAR );
			// Calendar.MONTH counts from 0, hence the +1.
			int month = cal.get( Calendar.MONTH )+1 ;
			int day   = cal.get( Calendar.DAY_OF_MONTH );

			// Builds yyyyMMdd as text with zero padding: month 3 and day 5 give the year followed
			// by 0305. The parsed int grows day by day, so a plain > compares two days.
			String now_time = year + "" ;

			// 月日を加算して yyyyMMdd 形式にする
			if( month < 10 ){
				now_time = now_time + "0" + month ;
			}else{
				now_time = now_time + month ;
			}
			if( day < 10 ){
				now_time = now_time + "0" + day ;
			}else{
				now_time = now_time + day ;
			}

			// int型に変換
			int time = Integer.parseInt( now_time );

			// 今日まだ購入していなければ今日の購入金額は0円
			if( time > GameData.savedata_last_buy_day ){

				// A day past the stored last purchase day means nothing was bought today, so the
				// text shows 0 yen; otherwise it shows savedata_last_buy_now.
				openSelectDialog( "魔石ショップ" ,"魔石を購入しますか？\n" +
						"※実際には課金されません。\n" +
						"\n" +
						"累計購入個数："+GameData.savedata_buy_shop_stone+"個 \n"+
						"累計購入金額："+GameData.savedata_buy_shop_total+"円 \n"+
						"利用可能限度額："+GameData.getNowGendoGaku()+"円\n"+
						"今日の購入金額：0円 "
						,R.string.dialog_deck_shop_stone ,"購入する" ,"キャンセル" );
			}else{
				openSelectDialog( "魔石ショップ" ,"魔石を購入しますか？\n" +
						"※実際には課金されません。\n" +
						"\n" +
						"累計購入個数："+GameData.savedata_buy_shop_stone+"個 \n"+
						"累計購入金額："+GameData.savedata_buy_shop_total+"円 \n"+
						"利用可能限度額："+GameData.getNowGendoGaku()+"円\n"+
						"今日の購入金額："+GameData.savedata_last_buy_now+"円 "
						,R.string.dialog_deck_shop_stone ,"購入する" ,"キャンセル" );
			}
		}
		// ギルド操作系
		else if( v == menu4 ){

			// The guild needs the active slot to hold an existing card with a positive card_id.
			boolean go_ok = false ;

			if( GameData.savedata_now_active_card > 0 ){
				go_count = GameData.savedata_now_active_card-1 ;
				if( go_count >= 0 ){
					go_count = GameData.savedata_deck_data[go_count]-1 ;
					if( go_count >= 0 ){
						if( (GameData.savedata_card[go_count].exist) &&
								GameData.savedata_card[go_count].card_id > 0 ){
							go_ok = true ;
						}
					}
				}
			}

			if( go_ok ){

				// ギルドが作成済みか確認
				DataManager.use( getApplicationContext() ,0 );
				// guild_now_lv 0 means no guild yet, so newGuildDialog is offered instead of the
				// guild screen.
				if( DataManager.getInt( "guild_now_lv" ,0 ) == 0 ){

					go_ok = false ;
				}
				if( go_ok ){
					// ギルド画面へ
					SoundManager.sePlay( 1 );

					// not_memori_clear makes onDestroy keep the sounds while the guild screen
					// takes over.
					StaticData.not_memori_clear = true ;

					// BGM接続情報を更新
					StaticData.bgm_continue = true ;

					// The deck screen finishes here, so returning from the guild goes through a
					// new onCreate.
					Intent guild = new Intent( this ,GuildLoadingActivity.class );
					startActivity( guild );
					finish();
				}
				else
				// ギルドが未作成なら作成ダイアログを出す
				{
					newGuildDialog();
				}
			}else{
				openErrDialog( "カードが選択されていません" ,"この機能を使う前にデッキのカードを選択してください。" ,0 );
			}
		}
		// その他機能操作系
		else if( v == menu5 ){

			SoundManager.sePlay( 1 );

			// The list positions 0 to 11 are the which values tested below; the last entry and any
			// unknown position only play the cancel sound.
			final CharSequence[] item_list = {

					"カード図鑑" ,
					"強化合成" ,
					"同種合成" ,
					"変化合成" ,
					"限界突破" ,
					"転生" ,
					"並び替え" ,
					"設定変更" ,
					"ヘルプ" ,
					"データ管理" ,
					"アプリ終了" ,
					"キャンセル" } ;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("その他の機能")
			.setItems( item_list ,new DialogInterface.OnClickListener(){
				@Override
				public void onClick( DialogInterface dialog, int which ) {

					// 合成選択キャンセルにも対応
					if( StaticData.kyouka_gousei_mode ){
						// Any choice, even cancel, first leaves kyouka mode and sorts again, so
						// every feature below starts from normal mode.
						StaticData.kyouka_gousei_mode = false ;

						// タイトル変更
						resetTitle( true );
					}

					// カード図鑑へ
					if( which == 0 ){
						SoundManager.sePlay( 1 );

						// BGM接続情報を更新
						StaticData.bgm_continue = true ;

						Intent zukan = new Intent( DeckActivity.this ,ZukanActivity.class );
						startActivity( zukan );
					}
					// 強化合成
					else if( which == 1 ){
						showKyoukaGouseiDialog();
					}
					// 同種合成
					else if( which == 2 ){
						showGouseiDialog();
					}
					// 変化合成
					else if( which == 3 ){
						showHenGouseiDialog();
					}
					// 限界突破
					else if( which == 4 ){
						showGenGouseiDialog();
					}
					// 転生
					else if( which == 5 ){
						showTenseiDialog();
					}
					// カードの並び替え
					else if( which == 6 ){
						showSortDialog();
					}
					// 設定変更
					else if( which == 7 ){

						// クエストの中断データがある間は設定変更できない
						DataManager.use( getApplicationContext() ,0 );

						// Settings are locked while an interrupted quest is saved.
						if( DataManager.getBoolean( "save_data_quest" ) ){
							openErrDialog( "エラー：設定変更" ,"クエストの中断データがある時は設定変更できません。" ,0 );
						}else{
							showTitleOptionDialog();
						}
					}
					// ヘルプへ
					else if( which == 8 ){
						SoundManager.sePlay( 1 );

						// BGM接続情報を更新
						StaticData.bgm_continue = true ;

						Intent help = new Intent( DeckActivity.this ,HelpActivity.class );
						startActivity( help );
					}
					// データ管理
					else if( which == 9 ){
						SoundManager.sePlay( 5 );

						final CharSequence[] item_list = {
								"セーブデータの保存" ,
								"セーブデータの読み込み" ,
								"図鑑のカード名の保存" ,
								"図鑑のカード名の読み込み" ,
								"キャンセル" } ;

						AlertDialog.Builder builder = new AlertDialog.Builder(DeckActivity.this);

						builder.setTitle("ゲームデータの管理")
						.setItems( item_list ,new DialogInterface.OnClickListener(){
							@Override
							public void onClick( DialogInterface dialog, int which ) {

								// セーブデータの保存
								if( which == 0 ){
									// Export needs checkDataExport (cards held or a guild), then
									// at least 10 cards held.
									if( checkDataExport() ){
										if( GameData.now_loading_card_max < 10 ){
											openErrDialog( "エラー：セーブデータの保存" ,"この機能はカード枚数が10枚以上なければ使用できません。" ,0 );
										}else{
											DebugLog.e( "Data card_max ... "+GameData.now_loading_card_max );
											DebugLog.e( "Data stone now ... "+GameData.savedata_stone );
											DebugLog.e( "Data buy stone ... "+GameData.savedata_buy_shop_stone );
											DebugLog.e( "Data buy money ... "+GameData.savedata_buy_shop_total );
											DebugLog.e( "Data point ... "+GameData.savedata_guild_total_bp );

											openSelectDialog( "セーブデータの保存" ,"現在のゲームデータをSDカードに保存しますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_data_export ,"保存する" ,"キャンセル" );
										}
									}else{
										openErrDialog( "エラー：セーブデータの保存" ,"この機能を使用するにはカードを10枚以上所持しギルドに所属する必要があります。\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,0 );
									}
								}
								// セーブデータの読み込み
								else if( which == 1 ){
									// Import is the reverse. It is allowed only when
									// checkDataExport is false, meaning no cards and no guild, or
									// in debug mode.
									boolean chk = checkDataExport();
									if( StaticData.debug_mode ){
										chk = false;
									}
									if( chk ){
										openErrDialog( "エラー：セーブデータの読み込み" ,"この機能は端末のデータ移行に使用するための機能なので、アプリのインストール直後しか使用できません。\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,0 );
									}else{
										// The import file must be data/savedata.cqo under the
										// trybitsoft folder on external storage.
										if( StorageManager.checkSdFile( "trybitsoft"+File.separator+"data" ,"savedata.cqo" ) ){

											openSelectDialog( "セーブデータの読み込み" ,"セーブデータを読み込みますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_data_import ,"読み込む" ,"キャンセル" );
										}
										else{

											openErrDialog( "データ読み込みエラー" ,"「data」フォルダの中に「savedata.cqo」が見つかりませんでした。" ,0 );
										}
									}
								}
								// 図鑑のカード名の保存
								else if( which == 2 ){

									openSelectDialog( "図鑑のカード名の保存" ,"図鑑のカード名のデータをSDカードに保存しますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_name_export ,"保存する" ,"キャンセル" );
								}
								// 図鑑のカード名の読み込み
								else if( which == 3 ){
									if( StorageManager.checkSdFile( "trybitsoft"+File.separator+"data" ,"namedata.cqo" ) ){

										openSelectDialog( "図鑑のカード名の読み込み" ,"図鑑のカード名のデータを読み込みますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_name_import ,"読み込む" ,"キャンセル" );
									}
									else{

										openErrDialog( "図鑑のカード名データ読み込みエラー" ,"「data」フォルダの中に「namedata.cqo」が見つかりませんでした。" ,0 );
									}
								}
								else{

									SoundManager.sePlay( 2 );
								}
								dialog.cancel();
							}
						} )
						.show();
					}
					// アプリ終了
					else if( which == 10 ){

						openSelectDialog( "アプリの終了" ,"終了しますか？" ,R.string.dialog_back_exit ,"終了する" ,"キャンセル" );
					}
					else{

						SoundManager.sePlay( 2 );
					}
					dialog.cancel();
				}
			} )
			.show();
		}
		// 強化合成系
		else if( v == menu_yes ){

			// ★確認チェック
			go_count = GameData.savedata_now_active_card-1 ;
			// Confirming kyouka synthesis needs a filled active slot. go_count ends as the target
			// card's slot.
			if( go_count >= 0 ){
				if( GameData.savedata_deck_data[go_count] > 0 ){

					go_count = GameData.savedata_deck_data[go_count]-1 ;

					// The marked cards' experience, the target's card_rare and its card_kakusei go
					// to kakuseiCheckDialog, which picks the warning, if any, before gouseiDialog.
					int kakusei_max = getGouseiCardMaxEXP( go_count );

					kakuseiCheckDialog( kakusei_max ,GameData.savedata_card[go_count].card_rare ,GameData.savedata_card[go_count].card_kakusei );
				}else{
					openErrDialog( "カード未選択" ,"強化したいデッキのカードを選択してください。" ,0 );
				}
			}else{

				openErrDialog( "カード未選択" ,"強化したいデッキのカードを選択してください。" ,0 );
			}
		}
		// 合成キャンセル
		else if( v == menu_no ){

			// Leaving kyouka mode keeps the marks in deck_grid_check until the next entry, which
			// clears them.
			SoundManager.sePlay( 2 );

			// 合成を解除
			StaticData.kyouka_gousei_mode = false ;
			resetTitle( true );
		}
	}

	
	public boolean checkDataExport(){
		// True when any card is held or a guild exists (guild_now_lv not 0). Export requires true
		// and import requires false.
		boolean r = false;
		if(GameData.now_loading_card_max > 0){
			r = true;
		}else if(DataManager.getInt("guild_now_lv", 0) != 0){
			r = true;
		}
		
		return r;
	}
	
	//カーソル位置のカードテキスト（現在のテキストを常に表示するメソッド共通化）
	public void updateCardText(){
		//デッキのカードが選択されている場合
		if(GameData.savedata_now_active_card > 0 && GameData.savedata_now_active_card <= 5){
			// The text follows the active working-deck entry. An empty entry reports an empty
			// slot, or that no cards exist at all when the count is 0. An entry pointing at a
			// deleted card shows ？？？. Kyouka mode refreshes the title as well.
			int id = GameData.savedata_deck_data[GameData.savedata_now_active_card -1] -1;
			if(id < 0){
				if(GameData.now_loading_card_max == 0){
					//カードが1枚もないとき
					String s = "カードが1枚もありません。\nガチャでカードを手に入れてください。";
					tv1.setText(s);
				}else{
					//カードがセットされていないとき
					String s = "カードがセットされていません。\n";
					tv1.setText(s);
				}
			}else if(GameData.savedata_card[id].exist){
				//カード詳細表示
				tv1.setText(GameData.getCardText(id,false));
			}else{
				tv1.setText("？？？");
			}
		}else{
			//デッキのカードが選択されていない場合
			String s = "デッキのカードが選択されていません。";
			tv1.setText(s);
		}
		// Keeps the kyouka summary in step whenever the active slot changes.
		if(StaticData.kyouka_gousei_mode){
			setTitle(resetCardInfo());
		}				
	}
	
	//デッキ枠の画像を全て再設定（空き枠はダミーカード）
	public void resetDeckCardImage(){

		// Redraws the five slot buttons from the working deck. Empty or negative entries show
		// card_box and are normalized to 0. The grid is notified once at the end.
		DrawObject bmp = null;
		int id = 0;
		//全て消して再表示（残ることがあるので）
		for(int i =0 ; i < 5; i++){
			if( GameData.savedata_deck_data[i] > 0 ){
				id = GameData.savedata_deck_data[i] -1;
				// A filled entry's slot is turned into a grid position through sort_id, so sort_id
				// must be current before this runs.
				id = GameData.savedata_card[id].sort_id;
				//アダプターの画像を使用（更新は後で通知）
				if(i == 0){ 
					ib1.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 1){ 
					ib2.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 2){ 
					ib3.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 3){ 
					ib4.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 4){ 
					ib5.setImageBitmap(ada.getBitmap1(id)); 
				}
			}else{
				// A new DrawObject is made from the card_box drawable for each empty slot.
				bmp =   new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
				if(i == 0){ ib1.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[0] = 0; }
				if(i == 1){ ib2.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[1] = 0; }
				if(i == 2){ ib3.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[2] = 0; }
				if(i == 3){ ib4.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[3] = 0; }
				if(i == 4){ ib5.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[4] = 0; }
			}
		}
		ada.notifyDataSetChanged();
		return;			
	}
	
	//デッキに存在するカードが1枚でもあるか確認
	public boolean checkDeckCard( ){
		// True at the first working-deck entry whose card still exists. Entries pointing at
		// deleted cards do not count.
		boolean r = false;
		for(int i =0 ; i < 5 ; i++){
			if(GameData.savedata_deck_data[i] > 0){
				int check = GameData.savedata_deck_data[i] -1;
				if(GameData.savedata_card[check].exist){
					return true;
				}
			}
		}
		return r;
	}
	
	/**
	 * Rebuilds every card's deck_id from the five stored decks. All values are zeroed, then a card
	 * listed anywhere gets the slot number (1–5) where it is listed, and later assignments
	 * overwrite earlier ones. The working copy is not read.
	 */
	public void resetDeckCount(){
		//デッキ番号を全デッキの内容から設定し直す（補正）
		for(int iy =0;iy<420;iy++){
			if(GameData.savedata_card[iy].deck_id != 0){
				GameData.savedata_card[iy].deck_id = 0;
			}
		}
		// deck_id therefore means "in some stored deck at this slot number", which sortListItem
		// uses to find the exact deck.
		for(int ix =0;ix<5;ix++){
			int di = 0;
			if( GameData.savedata_deck_data1[ix] > 0 ){
				di = GameData.savedata_deck_data1[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data2[ix] > 0 ){
				di = GameData.savedata_deck_data2[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data3[ix] > 0 ){
				di = GameData.savedata_deck_data3[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data4[ix] > 0 ){
				di = GameData.savedata_deck_data4[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data5[ix] > 0 ){
				di = GameData.savedata_deck_data5[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
		}
	}
	
	/**
	 * Refreshes deck_id, rewrites each sort_id from the adapter order, and counts existing cards
	 * that are starred or in a stored deck. Callers compare the result with now_loading_card_max,
	 * where equal means no card can serve as material. Example: 30 cards, 5 in decks and 25
	 * starred, returns 30.
	 */
	public int checkDeckCount(){
		int i = 0, okini_card =0;
		resetDeckCount();	
		int d = 0;
		// A card both starred and in a deck is counted once.
		for (i = 0; i < 420; i++){
			//表示順位に対応するカードを取得する
			d = ada.getOrderId(i);
			GameData.savedata_card[d].sort_id = i;
			//お気に入り、またはデッキに入っているカードを数える
			if( (GameData.savedata_card[d].exist && ( GameData.savedata_card[d].status_sex == 1 || 
					GameData.savedata_card[d].deck_id > 0 )) ){
				okini_card++;
			}
		}
		return okini_card;
	}
	
	/**
	 * Builds the starting list in slot order, one image per slot, chosen as follows. hrez becomes
	 * inSampleSize and is forced to 1 outside 1–8.
	 */
	private ArrayList<GridImage> load(final int hrez) {
		ArrayList<GridImage> imageList = new ArrayList<GridImage>();
		
		//縮小率が範囲外なら等倍
		int rez = hrez;
		if(rez <= 0 || rez > 8){
			rez = 1;
		}
		for (int iy = 0; iy < 420; iy++){
			if (GameData.savedata_card[iy].exist) {
				int image_id = 0;
				image_id = GameData.savedata_card[iy].image_id;
				String path = Environment.getExternalStorageDirectory().getPath() + 
						File.separator + "trybitsoft" + File.separator + "card";
				// For an existing card, trybitsoft/card/card_<image_id>.jpg is used when the SD
				// flag is set, the file is there and it measures exactly 128×128. Any other size,
				// or no file, falls back to the asset card/card_<image_id>.png.
				if( ( StorageManager.checkSdFileFullPath( path ,"card_" + image_id + ".jpg")) &&
						( GameData.sd_card_exist ) ){

					//サイズだけ先に読み込む
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// The first decode reads only the bounds, so a wrong-size file is rejected
					// without allocating its pixels.
					opts.inJustDecodeBounds = true;
					opts.inSampleSize = rez;
					BitmapFactory.decodeFile(  path + 
							File.separator + "card_" + image_id +".jpg" , opts );
					// Only exactly 128×128 is accepted; 127×128 or 256×256 both fall back to the
					// asset.
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***","IMAGE:LOAD-OK...SD Loading...");
						
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						// RGB_565 uses 2 bytes per pixel against 4 for ARGB_8888, halving the
						// memory of 420 images.
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inSampleSize = rez;

					    DisplayMetrics dm = getResources().getDisplayMetrics();
					    // inDensity is set to the screen density while inScaled is false, so the
					    // bitmap is decoded without density scaling.
					    opts.inDensity = dm.densityDpi;
					    
						DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
								BitmapFactory.decodeFile(  path + File.separator + "card_" + image_id +".jpg", opts )));
						imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
					}else{
						//サイズが違う場合はアセットの画像を使う
						DebugLog.e("***","IMAGE:SIZE-NG...Default Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inSampleSize = rez;
						// The asset stream is closed in finally whatever the decode outcome; a
						// failure is printed and toasted.
						InputStream is = null;
						DrawObject bitmap1 = null;
				        DisplayMetrics dm = getResources().getDisplayMetrics();
				        opts.inDensity = dm.densityDpi;
				        try {						            
				        	is =  this.getResources().getAssets().open( 
									"card" + 
									File.separator + "card_" + image_id +".png");
							bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
				    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
				        }catch (Exception e) {
				        	e.printStackTrace();
							Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
				        }finally{
							if (is != null) {
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
				    		}
				        }
					}

				}else{

					// The external copy is not used here, because the file is missing or the SD
					// flag is off.
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					opts.inScaled = false;
					opts.inDither = true;
					opts.inSampleSize = 1;
					opts.inPurgeable = true;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					opts.inSampleSize = rez;
					InputStream is = null;
					DrawObject bitmap1 = null;
			        DisplayMetrics dm = getResources().getDisplayMetrics();
			        opts.inDensity = dm.densityDpi;
			        try {
			        	is =  this.getResources().getAssets().open( 
								"card" + 
								File.separator + "card_" + image_id +".png");
						bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
			    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
			        }catch (Exception e) {
			        	e.printStackTrace();
						Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
			        }finally{
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}

			}else{	
				//カードが存在しない場合
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// Empty slots show the shared no_card.png asset.
				opts.inJustDecodeBounds = false;
				opts.inScaled = false;
				opts.inDither = true;
				opts.inSampleSize = 1;
				opts.inPurgeable = true;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inSampleSize = rez;
				InputStream is = null;
				DrawObject bitmap1 = null;
		        DisplayMetrics dm = getResources().getDisplayMetrics();
		        opts.inDensity = dm.densityDpi;
		        try {
		        	is =  this.getResources().getAssets().open( 
							"card" + 
							File.separator + "no_card.png");
					bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
		    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
		        }catch (Exception e) {
		        	e.printStackTrace();
					Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
		        }finally{
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}

				}
			}
		
		}
		
		return imageList;

	}

	/**
	 * Draws a normal-gacha card id through a chain of rerolls on RandomManager.get. Each step
	 * below may replace the previous id, so later steps see the result of earlier ones.
	 */
	public int getGatyaCardID(){
		int cid = RandomManager.get(250)+1;
		
		// A first id above 50 may be swapped for a low id from get(10)+1.
		if(cid > 50 && RandomManager.get(4) == 1 ){
			cid = RandomManager.get(10)+1;
		}

		// Any id of 200 or more is drawn once more from the full range, and the new value is kept
		// whatever it is.
		if(cid >= 200 ){
			cid = RandomManager.get(250)+1;
		}
//レア度の高いカードの出現率下げ
		if(cid > 10){
			// getDataFromID fills the static DatabaseCard fields, and only card_rare is read here.
			// Both tests see this one lookup, so rarity 5 or more is redrawn twice and rarity 4
			// once.
			DatabaseCard.getDataFromID(cid);
			if( DatabaseCard.card_rare >= 5 ){
				cid = RandomManager.get(200)+1;
			}
			if( DatabaseCard.card_rare >= 4 ){
				cid = RandomManager.get(200)+1;
			}
		}

		// Ids 200 to 225 face two more rerolls from get(200)+1. The second is taken unless get(4)
		// returns 0 and rare_max is below 5.
		if(cid >= 200 && cid <= 225 ){
			if( RandomManager.get(2) == 1 ){
				cid = RandomManager.get(200)+1;
			}
		}

		if(cid >= 200 && cid <= 225 ){
			if( RandomManager.get(4) > 0 || StaticData.rare_max >= 5 ){
				cid = RandomManager.get(200)+1;
			}
		}

		// Ids above 245 are always drawn again from get(200)+1.
		if(cid > 245){
			cid = RandomManager.get(200)+1;
		}
		//イベント用ガチャ機能
		if(StaticData.now_gatya_event_id > 0 && cid > 100 && RandomManager.get(80) == 1){
			cid = StaticData.now_gatya_event_id;
			StaticData.now_gatya_event_id = 0;
		}else{
			
			if(cid == 300 && StaticData.checkNowCardId(300) ){
				cid = 11;
			}
			if(cid <= 0){ cid = 1; }
		}
		return cid;
	}



	/** カード画像を設定 */
	public void setGridImage(int index_raw, int image_id, boolean draw_on) {
		// Replaces the grid image of card slot index_raw using the same source order as load. It
		// is the only way this screen updates one cell in place. draw_on false lets a caller
		// change many cells and notify once.
		if (gridView == null) {
			DebugLog.e("***", "IMAGE:LOAD:gridView=NULL!!");
			return;
		}

		// index is the card's grid position (its sort_id), and sort_id here is the slot read back
		// from that position, so the order id survives the swap.
		int index = GameData.savedata_card[index_raw].sort_id;
		int sort_id = ada.getOrderId(index);

		// image_id 0 or below shows no_card.png; a positive id tries the 128×128 external jpg,
		// then the asset png.
		if (image_id > 0) {
			String scPath = Environment.getExternalStorageDirectory()
					.getPath() + File.separator + "trybitsoft"
					+ File.separator + "card";
			if (StorageManager.checkSdFileFullPath(scPath, "card_" + image_id
					+ ".jpg")
					&& GameData.sd_card_exist) {
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = true;
				// Read only the image size first
				BitmapFactory.decodeFile(scPath
						+ File.separator + "card_" + image_id + ".jpg", option);

				// As in load, a wrong size falls through to the asset png for the same image_id.
				if ((option.outWidth == 128) && (option.outHeight == 128)) {
					DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");

					option.inJustDecodeBounds = false;
					option.inScaled = false;
					option.inDither = true;
					option.inSampleSize = 1;
					option.inPurgeable = true;

					option.inPreferredConfig = Bitmap.Config.RGB_565;

					DisplayMetrics dm = getResources().getDisplayMetrics();
					option.inDensity = dm.densityDpi;

					DrawObject bitmap = new DrawObject(new BitmapDrawable(
							BitmapFactory.decodeFile(scPath + File.separator
									+ "card_" + image_id + ".jpg", option)));

					// The new image is inserted at the position, and then the item at position+1,
					// the one it pushed down, is removed, so the list length and every other
					// position stay the same. setOrderId gives the new image the slot.
					ada.insert(
							new GridImage(bitmap.mBitmapDrawable.getBitmap()),
							index);
					ada.setOrderId(index, sort_id);
					ada.remove((GridImage) gridView
							.getItemAtPosition(index + 1));
				} else {
					DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");

					option.inJustDecodeBounds = false;
					option.inScaled = false;
					option.inDither = true;
					option.inSampleSize = 1;
					option.inPurgeable = true;

					option.inPreferredConfig = Bitmap.Config.RGB_565;

					DisplayMetrics dm = getResources().getDisplayMetrics();
					option.inDensity = dm.densityDpi;

					InputStream is = null;
					try {
						is = getResources().getAssets().open(
								"card" + File.separator + "card_" + image_id
										+ ".png");

						DrawObject bitmap = new DrawObject(
								new BitmapDrawable(BitmapFactory.decodeStream(
										is, null, option)));

						ada.insert(
								new GridImage(bitmap.mBitmapDrawable
										.getBitmap()), index);
						ada.setOrderId(index, sort_id);
						ada.remove((GridImage) gridView
								.getItemAtPosition(index + 1));
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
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
				// The external copy is missing or the SD flag is off, so the asset png is used
				// directly.
				BitmapFactory.Options option = new BitmapFactory.Options();
				option.inJustDecodeBounds = false;
				option.inScaled = false;
				option.inDither = true;
				option.inSampleSize = 1;
				option.inPurgeable = true;

				option.inPreferredConfig = Bitmap.Config.RGB_565;

				DisplayMetrics dm = getResources().getDisplayMetrics();
				option.inDensity = dm.densityDpi;

				InputStream is = null;
				try {
					is = getResources().getAssets().open(
							"card" + File.separator + "card_" + image_id
									+ ".png");

					DrawObject bitmap = new DrawObject(new BitmapDrawable(
							BitmapFactory.decodeStream(is, null, option)));

					ada.insert(
							new GridImage(bitmap.mBitmapDrawable.getBitmap()),
							index);
					ada.setOrderId(index, sort_id);
					ada.remove((GridImage) gridView
							.getItemAtPosition(index + 1));

				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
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

				DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
			}
		} else {
			// An image id of 0 or below shows the empty no_card.png in the card's cell.
			BitmapFactory.Options option = new BitmapFactory.Options();
			option.inJustDecodeBounds = false;
			option.inScaled = false;
			option.inDither = true;
			option.inSampleSize = 1;
			option.inPurgeable = true;

			option.inPreferredConfig = Bitmap.Config.RGB_565;

			DisplayMetrics dm = getResources().getDisplayMetrics();
			option.inDensity = dm.densityDpi;

			InputStream is = null;
			try {
				is = getResources().getAssets()
						.open("card" + File.separator + "no_card.png");

				DrawObject bitmap = new DrawObject(new BitmapDrawable(
						BitmapFactory.decodeStream(is, null, option)));

				ada.insert(
						new GridImage(bitmap.mBitmapDrawable.getBitmap()),
						index);
				ada.setOrderId(index, sort_id);
				ada.remove((GridImage) gridView
						.getItemAtPosition(index + 1));

			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "画像読み込み失敗？",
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

		// Without draw_on the grid shows the change only after a later notify, such as the one
		// after a ten-pull batch.
		if (draw_on) {
			ada.notifyDataSetChanged();
		}
	}

	/** カードセット */
	public void setDeckCard(int index_list) {
		// Puts the card at grid position index_list into the active working-deck slot.
		// savedata_now_active_card must be 1–5, because it indexes the array directly.
		int index = ada.getOrderId(index_list);
		if (GameData.savedata_card[index].exist) {
			// Stored as slot + 1, so slot 0 becomes 1 and 0 keeps meaning empty.
			GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] = index + 1;

			// Any other slot holding the same card is emptied, so a card appears once per deck.
			// Putting card 8 into slot 2 while slot 4 held 8 leaves slot 4 at 0.
			if (GameData.savedata_now_active_card == 1) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[0]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 2) {
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[1]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 3) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[2]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 4) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[0] = 0;
				}
				if (GameData.savedata_deck_data[4] == GameData.savedata_deck_data[3]) {
					GameData.savedata_deck_data[4] = 0;
				}
			}

			if (GameData.savedata_now_active_card == 5) {
				if (GameData.savedata_deck_data[1] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[1] = 0;
				}
				if (GameData.savedata_deck_data[2] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[2] = 0;
				}
				if (GameData.savedata_deck_data[3] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[3] = 0;
				}
				if (GameData.savedata_deck_data[0] == GameData.savedata_deck_data[4]) {
					GameData.savedata_deck_data[0] = 0;
				}
			}
		} else {
			// A card that no longer exists empties the active slot.
			GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] = 0;
		}

		// The five entries are then copied into the stored deck numbered savedata_now_active_deck,
		// where any value other than 2–5 means deck 1. That keeps the working and stored copies
		// equal.
		if (GameData.savedata_now_active_deck == 2) {
			GameData.savedata_deck_data2[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data2[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data2[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data2[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data2[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 3) {
			GameData.savedata_deck_data3[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data3[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data3[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data3[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data3[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 4) {
			GameData.savedata_deck_data4[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data4[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data4[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data4[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data4[4] = GameData.savedata_deck_data[4];
		} else if (GameData.savedata_now_active_deck == 5) {
			GameData.savedata_deck_data5[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data5[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data5[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data5[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data5[4] = GameData.savedata_deck_data[4];
		} else {
			GameData.savedata_deck_data1[0] = GameData.savedata_deck_data[0];
			GameData.savedata_deck_data1[1] = GameData.savedata_deck_data[1];
			GameData.savedata_deck_data1[2] = GameData.savedata_deck_data[2];
			GameData.savedata_deck_data1[3] = GameData.savedata_deck_data[3];
			GameData.savedata_deck_data1[4] = GameData.savedata_deck_data[4];
		}

		// Text and slot images refresh here, while callers still call resetTitle to sort the
		// grid's deck markers.
		updateCardText();
		resetDeckCardImage();
	}



	// 比較IDの文字列で昇順ソート
	public class ComparatorGrid_StringUp implements Comparator<GridImage> {

		/**
		 * Compares the adapter's compare ids as text with an "s" prefix, which forces string
		 * concatenation whatever type getCompareId returns. Keys of equal length sort as numbers
		 * do: "s11002" < "s50042" < "s99999".
		 */
		@Override
		public int compare(GridImage s1, GridImage s2) {
			/* GridImageから比較用IDで比較 */
			String ss1= "s" + s1.getCompareId();
			String ss2= "s" + s2.getCompareId();
			return ss1.compareTo(ss2);
		}
	}

    /**
     * Reorders the grid by sort_type: 1 ID, 2 attribute, 3 rarity, 4 skill, 5 star, 6
     * card_kakusei, and any other value (0) level. Every type puts stored-deck cards first, then
     * ordinary cards by the type's key, then new cards, then empty slots. Finally every sort_id is
     * rewritten from the new order.
     */
    public void sortListItem(int sort_type, boolean text_on){

        // Dead data returns before the adapter is touched.
        if (checkExit()) return;

        // 共通部分
        for(int i=0;i<420;i++){
            // First pass: deck_id, the new flag and the deck marker are reset for every slot. With
            // text_on false, flag_new_card stays cleared, so no card falls into the new group.
            GameData.savedata_card[i].deck_id = 0;
            GameData.savedata_card[i].flag_new_card = false;
            ada.setNowDeckFlag(i, 0);

            // 覚醒カードチェック
            if (GameData.savedata_card[i].card_kakusei == 1000){
                ada.setNowKakusei(GameData.savedata_card[i].sort_id,true);
            }
            else{
                ada.setNowKakusei(GameData.savedata_card[i].sort_id,false);
            }

            // Labels are written only with text_on. Some setters here take the position sort_id
            // and others the loop index i; the star and new marks are rewritten by position after
            // sorting.
            if (text_on){
                if (GameData.savedata_card[i].exist){
                    // Label priority: savedata_lv_draw_now forces a level label for every type,
                    // otherwise sort_type picks the label. savedata_card_info_off then overrides
                    // everything with "x", and empty slots get no label.
                    if (GameData.savedata_lv_draw_now){
                        ada.setString(GameData.savedata_card[i].sort_id,"Lv." + GameData.savedata_card[i].status_lv_now);
                    }
                    else if (sort_type == 1){
                        ada.setString(GameData.savedata_card[i].sort_id,"ID:" + GameData.savedata_card[i].card_id);

                    }
                    else if ( sort_type == 2){
                        // status_hukuzokusei 1–4 counts through the other four colors in the order
                        // 水 火 光 樹 闇, skipping the card's own. On a 火 card, 1 is 水 and 2 is 光; 0 or
                        // anything else shows the base color alone.
                        if ( GameData.savedata_card[i].card_color == 1 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"水属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 2 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"火属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 3 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"光属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 4 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"樹属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 5 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋樹");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"闇属性");
                            }
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"無属性");
                        }
                    }
                    else if ( sort_type == 3){
                        // Rarity 8 reads SS and 7 reads S+; any other value above 5 reads S.
                        // Values up to 5 read as numbers.
                        if ( GameData.savedata_card[i].card_rare > 5 ){
                            if ( GameData.savedata_card[i].card_rare == 8 ){
                                ada.setString(GameData.savedata_card[i].sort_id, "レアSS");
                            }
                            else if ( GameData.savedata_card[i].card_rare == 7 ){
                                ada.setString(GameData.savedata_card[i].sort_id,"レアS+");
                            }
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"レアS");
                            }
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"レア " + GameData.savedata_card[i].card_rare );
                        }
                    }
                    else if ( sort_type == 4){
                        // Skill labels use StaticData.checkSkillId1000, passing skill_id through
                        // unchanged.
                        ada.setString(GameData.savedata_card[i].sort_id,"技:" + StaticData.checkSkillId1000(GameData.savedata_card[i].skill_id));
                    }
                    else if ( sort_type == 5){
                        // Any positive status_sex shows the star label, while 0 shows "--".
                        if (GameData.savedata_card[i].status_sex > 0){
                            ada.setString(GameData.savedata_card[i].sort_id," ★ ");
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"--");
                        }
                    }
                    else if ( sort_type == 6){
                        ada.setString(GameData.savedata_card[i].sort_id,"");
                    }
                    else{
                        ada.setString(GameData.savedata_card[i].sort_id,"Lv." + GameData.savedata_card[i].status_lv_now);
                    }
                    // Applied after the type's label, so hiding the info wins over every sort
                    // type.
                    if (GameData.savedata_card_info_off){
                        ada.setString(GameData.savedata_card[i].sort_id,"x");
                    }
                }
                else{
                    ada.setString(GameData.savedata_card[i].sort_id,"");
                }
            }
            ada.setOkiniCheck(i, false);
            ada.setNewCheck(i, false);
        }

        // デッキ枚数再入力
        resetDeckCount();

        // 新規取得カードに新着フラグを立てる
        if (text_on){
            // Recent draws (deck_get_new_card holds slot + 1, with 0 for none) are flagged new
            // only when labels are drawn.
            for(int i=0;i<10;i++){
                int check_id = StaticData.deck_get_new_card[i]-1;
                if(check_id >= 0){
                    if(GameData.savedata_card[check_id].exist){
                        GameData.savedata_card[check_id].flag_new_card = true;
                    }
                }
            }
        }
        // card_id in this method is the card slot returned by getOrderId, not the card's card_id
        // field.
        int card_id = 0;

        // ID keys: a deck card gets 11000 + deck_id for deck 1 up to 15000 + deck_id for deck 5,
        // new cards 80000 + card_id, others 50000 + card_id, and empty slots 99999. Example: id 42
        // gets 50042; the same card held only in deck 2, at slot 3, gets 12003.
        if (sort_type == 1){

            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        // deck_id is the slot number from resetDeckCount. The decks are tested
                        // from 5 down to 1, so a card listed in several decks at that slot takes
                        // the highest deck number's key, marker and label.
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        // New cards sort after every ordinary card, since 80000 and above beats
                        // 50000 plus any key used here.
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            ada.setCompId(i, 50000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    // Empty slots sort last with 99999, which the grid-tap limit by
                    // now_loading_card_max depends on.
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            // Sorting permutes the adapter items together with their flags and order ids, so
            // getOrderId afterwards gives the new order.
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 2){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Attribute order uses card_color only, so cards of one color are not
                            // ordered among themselves by any key here.
                            ada.setCompId(i, 50000+GameData.savedata_card[card_id].card_color);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 3){
            // ソート用データテーブルを用意する
            // 降順にする為に、9999-レア度＋50000が位置ID
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // 9999 minus card_rare reverses the order: rarity 8 gives 59991 and
                            // rarity 3 gives 59996, so rarer cards come first.
                            ada.setCompId(i, 50000 + ( 9999 - GameData.savedata_card[card_id].card_rare));
                            ada.setNowDeckFlag(i, 0);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }

        else if (sort_type == 4){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Skill order is 50000 + skill_id, ascending.
                            ada.setCompId(i, 50000 + GameData.savedata_card[card_id].skill_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 5){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // 50000 minus status_sex puts starred cards (status_sex 1) at 49999,
                            // ahead of unstarred ones at 50000.
                            ada.setCompId(i, 50000 - GameData.savedata_card[card_id].status_sex);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 6){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // card_kakusei order is ascending, so a card_kakusei of 1000 (51000)
                            // sorts after cards with 0 (50000).
                            ada.setCompId(i, 50000 + GameData.savedata_card[card_id].card_kakusei);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else{
            // ソート用データテーブルを用意する
            // 降順にする為に、9999-レベル＋50000が位置ID
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // 9999 minus the level puts high levels first: level 120 gives 59879
                            // and level 5 gives 59994.
                            ada.setCompId(i, 50000 + ( 9999 - GameData.savedata_card[card_id].status_lv_now));
                            ada.setNowDeckFlag(i, 0);
                        }
                    }

                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        // The grid is redrawn only when labels were written; gouseiExe calls with false and
        // redraws through its own resetTitle.
        if (text_on){
            ada.notifyDataSetChanged();
        }
        DebugLog.e("*** Sort Complete (sort type = " + GameData.savedata_now_sort_type +  ") ***");

        // ソート後のデータを反映する
        for(int i=0;i<420;i++) {
            // sort_id follows the new order for every slot, and the star and new marks are placed
            // at the new positions.
            card_id = ada.getOrderId(i);
            GameData.savedata_card[card_id].sort_id = i;

            if (GameData.savedata_card[card_id].exist && GameData.savedata_card[card_id].status_sex == 1){
                ada.setOkiniCheck(i,true);
            }
            else{
                ada.setOkiniCheck(i,false);
            }

            if (GameData.savedata_card[card_id].exist && GameData.savedata_card[card_id].flag_new_card){
                ada.setNewCheck(i,true);
            }
            else{
                ada.setNewCheck(i,false);
            }
        }

        // The second notify shows the corrected star and new marks.
        if (text_on){
            ada.notifyDataSetChanged();
        }
        DebugLog.e("*** Sort Index All Update ***");
    }

	/**
	 * Uses the saved savedata_now_sort_type with labels and redraw; this is the sort the user
	 * sees.
	 */
	public void sortListItem() {
		sortListItem(GameData.savedata_now_sort_type, true);
	}

	/**
	 * Offers six stone packs. A purchase raises the lifetime totals and the daily spend, and both
	 * are saved at once. Stones held may never pass 999.
	 */
	public void openShopDialog() {
		DataManager.use(getApplicationContext(), 0);

		SoundManager.sePlay(5);
		// The list positions 0 to 5 are the which values mapped to count and price below.
		String[] item_list = {"1個購入（99円）", "5個購入（450円）", "25個購入（1980円）", "50個購入（3500円）", "100個購入（6800円）", "300個購入（19800円）"};
		new AlertDialog.Builder(DeckActivity.this)
			.setTitle("魔石の購入")
			.setItems(item_list, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					/* 個数を選択 */
					int cnt = 0;
					int price = 0;

					// The default case leaves count and price at 0, so nothing changes except the
					// save.
					switch (which) {
						case 0: cnt = 1;  price = 99; break;
						case 1: cnt = 5;  price = 450; break;
						case 2: cnt = 25; price = 1980; break;
						case 3: cnt = 50; price = 3500; break;
						case 4: cnt = 100; price = 6800; break;
						case 5: cnt = 300; price = 19800; break;
						default: break;
					}

					// GameData.stat_id is used as scratch space for the new total. With 990 held,
					// a 25 pack gives 1015 and is refused.
					GameData.stat_id = GameData.savedata_stone + cnt;
					if (GameData.stat_id <= 999) {
						SoundManager.sePlay(4);

						/* ステータス変化 */
						GameData.savedata_buy_shop_total += price;
						GameData.savedata_stone += cnt;
						GameData.savedata_buy_shop_stone += cnt;

						/* データを保存 */
						DataManager.use(getApplicationContext(), 0);
						// Lifetime counts go under ur_02 and ur_03. The daily values follow under
						// dt_07 and dt_08.
						DataManager.setInt("ur_02", GameData.savedata_buy_shop_stone);
						DataManager.setInt("ur_03", GameData.savedata_buy_shop_total);

						Calendar cal = Calendar.getInstance();
						int now_year = cal.get(Calendar.YEAR);
						int now_month = cal.get(Calendar.MONTH) + 1;
						int now_day_of_month = cal.get(Calendar.DAY_OF_MONTH);
						String now_time = "" + now_year;
						if (now_month < 10) now_time += "0" + now_month;
						else now_time += now_month;
						if (now_day_of_month < 10) now_time += "0" + now_day_of_month;
						else now_time += now_day_of_month;
						int result_time = Integer.parseInt(now_time);
						// A new day, or no stored day (0), starts the daily spend at this price;
						// the same day adds to it. dialogButtonResult compares this spend with the
						// daily limit.
						if (result_time > GameData.savedata_last_buy_day || GameData.savedata_last_buy_day == 0) {
							GameData.savedata_last_buy_day = result_time;
							GameData.savedata_last_buy_now = price;
						} else {
							GameData.savedata_last_buy_now += price;
						}
						DataManager.setInt("dt_07", GameData.savedata_last_buy_day);
						DataManager.setInt("dt_08", GameData.savedata_last_buy_now);

						resetTitle(false);
						openSelectDialog("購入完了", "魔石を" + cnt + "個購入しました！ \n\n累計購入個数：" + GameData.savedata_buy_shop_stone + "個 \n累計購入金額：" + GameData.savedata_buy_shop_total + "円", R.string.dialog_deck_shop_stone_ok, "ＯＫ");
					} else {
						/* 所持上限を超える */
						openErrDialog("購入失敗", "魔石は999個までしか持てません！ \n魔石を消費してから購入してください。", 0);
					}
				}
			})
			.show();
	}

	/**
	 * Four buttons, reported as 1 to 4 under dialog_deck_gatya: normal draw, ten draws, rare draw,
	 * back.
	 */
	public void openGatyaDialog(String mes)  {
		DataManager.use(getApplicationContext(), 0);
		openSelectDialog("ガチャ", mes, R.string.dialog_deck_gatya, "通常", "10連", "レア", "戻る");
	}

	/**
	 * Clears all ten recent-draw entries, so sorting marks no card new until new draws are
	 * recorded.
	 */
	public void resetNewCardData() {
		for (int i = 0; i < 10; i++) {
			StaticData.deck_get_new_card[i] = 0;
		}
	}

	/**
	 * Picks a rare-gacha id: it reseeds RandomManager, starts from 205 + get(20), and may move the
	 * draw into other id groups through nested chances. Branches that return early skip the clamp
	 * and the final check.
	 */
	public int getRareCardID() {
		RandomManager.setSeed();
		// 205 + get(20) is the base draw. Only 224 leads into the deep branch below.
		int result = 205 + RandomManager.get(20);

		// An event card wins with a small chance, and the event is then consumed.
		if (StaticData.now_gatya_event_id > 0 && RandomManager.get(4) == 1) {
			/* イベントガチャ */
			result = StaticData.now_gatya_event_id;

			StaticData.now_gatya_event_id = 0;
		} else {
			/* キャラ振り分け */
			if (RandomManager.get(4) == 1) result = 244 + RandomManager.get(5);
			else if (RandomManager.get(10) == 1) {
				if (RandomManager.get(4) == 1) {
					result = 321;
				} else {
					result = 251 + RandomManager.get(5);
				}
			}

			// For 224, 299 may return at once. Otherwise the base draw is repeated and may be
			// swapped for one of several other groups.
			if (result == 224) {
				if (RandomManager.get(4) == 1) {
					return 299;
				} else {
					/* 再抽選 */
					result = 205 + RandomManager.get(20);

					if (RandomManager.get(2) == 1) {
						if (RandomManager.get(3) == 1) {
							if (RandomManager.get(4) == 1) {
								return 325;
							} else {
								if (RandomManager.get(2) == 1) result = 310 + RandomManager.get(5);
								else {
									if (RandomManager.get(2) == 1) result = 316 + RandomManager.get(3);
									else return 324;
								}
							}
						} else {
							// Some ids are returned only while checkNowCardId reports them not
							// owned, each with its own chance, so owned ones fall through to later
							// options.
							if (StaticData.checkNowCardId(341) == false && RandomManager.get(2) == 1) return 341;
							else if (StaticData.checkNowCardId(343) == false && RandomManager.get(3) == 1) return 343;
							else if (StaticData.checkNowCardId(344) == false && RandomManager.get(4) == 1) return 344;
							else {
								if (RandomManager.get(5) == 1) result = 336 + RandomManager.get(2);
								else result = 301 + RandomManager.get(5);
							}
						}
					} else {
						// The final else returns 325 when none of the unowned-card chances hit.
						if (RandomManager.get(5) == 1) {
							/* 未所持のカードを優先して抽選 */
							if (StaticData.checkNowCardId(345) == false && RandomManager.get(3) == 1) return 345;
							else if (StaticData.checkNowCardId(335) == false && RandomManager.get(4) == 1) return 335;
							else if (StaticData.checkNowCardId(358) == false && RandomManager.get(5) == 1) return 358;
							else if (StaticData.checkNowCardId(359) == false && RandomManager.get(6) == 1) return 359;
							else if (StaticData.checkNowCardId(360) == false && RandomManager.get(7) == 1) return 360;
							else if (StaticData.checkNowCardId(361) == false && StaticData.checkNowCardId(357) && RandomManager.get(10) == 1) return 361;
							else return 325;
						}
					}
				}
			}

			/* 低確率でID220を出現させる */
			if (RandomManager.get(50) == 1) result = 220;

			// Results that did not return early are clamped to 205–366, and an owned 300 becomes
			// 11.
			if (result < 205) result = 205;
			if (result > 366) result = 366;

			/* ID300を既に持っている場合はID11にする */
			if (result == 300 && StaticData.checkNowCardId(300)) result = 11;
		}

		return result;
	}

	/**
	 * Builds the text of what card now_act can change into. Nothing is offered when there is no
	 * next id or checkSpHenkaCard is true.
	 */
	public String getNewSinkaInfo(int now_act) {
		int sinka_count;
		int sinka_lv;
		String mes = "";

		// getSinkaID fills next_sinka_id and sozai_id_1–3 for this card_id; the rest of the method
		// reads those static fields.
		DatabaseSinka.getSinkaID(GameData.savedata_card[now_act].card_id);

		if (DatabaseSinka.next_sinka_id > 0 && DatabaseSinka.checkSpHenkaCard() == false) {
			// Required level follows the same rule showHenGouseiDialog enforces. Card 220 needs
			// 35; rarity 1 or below needs 5, rarity 2 needs 15, 3 needs 25 and 4 needs 50; others
			// need (lv_max + 1) / 2, at least 99, so lv_max 250 gives 125 and lv_max 150 gives 99.
			sinka_lv = (GameData.savedata_card[now_act].status_lv_max + 1) / 2;
			if (GameData.savedata_card[now_act].card_id == 220) sinka_lv = 35;
			else {
				if (GameData.savedata_card[now_act].card_rare <= 1) sinka_lv = 5;
				else if (GameData.savedata_card[now_act].card_rare == 2) sinka_lv = 15;
				else if (GameData.savedata_card[now_act].card_rare == 3) sinka_lv = 25;
				else if (GameData.savedata_card[now_act].card_rare == 4) sinka_lv = 50;
				else if (sinka_lv < 99) sinka_lv = 99;
			}

			mes = "＜変化可能カード＞\n";
			String card_name = "ID:" + DatabaseSinka.next_sinka_id;
			// A saved card name is added only when names are enabled and the card's zukan flag key
			// is set; otherwise just ID:n is shown.
			if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.next_sinka_id)) {
				card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.next_sinka_id, "ID:" + DatabaseSinka.next_sinka_id);
			}
			mes += card_name + "\n";

			/* カード変化前後情報 */
			mes += "\n＜変化後のレア度＞\n";
			// Loads the target card so its rarity can be shown; this overwrites DatabaseCard's
			// static fields.
			DatabaseCard.getDataFromID(DatabaseSinka.next_sinka_id);

			// The current rarity comes from the card itself, while the target rarity comes from
			// the lookup just made.
			if (GameData.savedata_card[now_act].card_rare <= 5) {
				mes += GameData.savedata_card[now_act].card_rare + " ";
			} else if (GameData.savedata_card[now_act].card_rare == 8) {
				mes += "SS ";
			} else if (GameData.savedata_card[now_act].card_rare == 7) {
				mes += "S+ ";
			} else {
				mes += "S ";
			}

			if (DatabaseCard.card_rare <= 5) mes += "→ " + DatabaseCard.card_rare + "\n";
			else if (DatabaseCard.card_rare == 8) mes += "→ SS\n";
			else if (DatabaseCard.card_rare == 7) mes += "→ S+\n";
			else mes += "→ S\n";

			/* 進化に必要な素材情報 */
			mes += "\n＜変化に必要な素材＞\n";

			// sinka_count counts the material ids that are set, and 0 adds the "not set" note.
			sinka_count = 0;
			if (DatabaseSinka.sozai_id_1 > 0) {
				card_name = "ID:" + DatabaseSinka.sozai_id_1;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_1)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_1, "ID:" + DatabaseSinka.sozai_id_1);
				}
				mes += card_name + "\n";
				sinka_count++;
			}

			if (DatabaseSinka.sozai_id_2 > 0) {
				card_name = "ID:" + DatabaseSinka.sozai_id_2;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_2)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_2, "ID:" + DatabaseSinka.sozai_id_2);
				}
				mes += card_name + "\n";
				sinka_count++;
			}

			if (DatabaseSinka.sozai_id_3 > 0) {
				card_name = "ID:" + DatabaseSinka.sozai_id_3;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_3)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_3, "ID:" + DatabaseSinka.sozai_id_3);
				}
				mes += card_name + "\n";
				sinka_count++;
			}
			if (sinka_count <= 0) mes += "※必要素材未設定\n";

			/* 進化可能レベル */
			mes += "\n＜変化可能レベル＞\nLv." + sinka_lv + " 以上";
		} else {
			mes += "＜変化可能カード＞\n無し";
		}

		return mes;
	}

	/**
	 * Lists reincarnation materials from the DatabaseSinka fields, which showTenseiDialog fills
	 * just before calling this. next_sinka_id must be positive and min_lv above 0, or the card is
	 * shown as unable.
	 */
	public String getTenseiInfo(int min_lv) {
		String mes = "";
		int sinka_count = 0;

		// Names use the same zukan lookup as getNewSinkaInfo.
		if (DatabaseSinka.next_sinka_id > 0 && min_lv > 0) {
			mes += "＜転生に必要な素材＞\n";
			if (DatabaseSinka.sozai_id_1 > 0) {
				String card_name = "ID:" + DatabaseSinka.sozai_id_1;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_1)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_1, "ID:" + DatabaseSinka.sozai_id_1);
				}
				mes += card_name + "\n";
				sinka_count++;
			}

			if (DatabaseSinka.sozai_id_2 > 0) {
				String card_name = "ID:" + DatabaseSinka.sozai_id_2;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_2)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_2, "ID:" + DatabaseSinka.sozai_id_2);
				}
				mes += card_name + "\n";
				sinka_count++;
			}

			if (DatabaseSinka.sozai_id_3 > 0) {
				String card_name = "ID:" + DatabaseSinka.sozai_id_3;
				if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.sozai_id_3)) {
					card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.sozai_id_3, "ID:" + DatabaseSinka.sozai_id_3);
				}
				mes += card_name + "\n";
				sinka_count++;
			}
			if (sinka_count <= 0) mes += "※必要素材未設定\n";

			mes += "\n＜転生可能レベル＞\nLv." + min_lv + " 以上";
		} else {
			mes += "※このカードは転生できません。";
		}

		return mes;
	}


	
	//リストの中身をクリックしたときの詳細ダイアログ
	public void getDialogForCard(final int index_raw , String d_title_mes){
		// Shows a card just obtained from a quest or gacha draw, with its stats and a star toggle.
		// index_raw is a card slot, and index_list is its grid position, used for the image and
		// the star mark.
		DataManager.use(getApplicationContext(), 0);
		SoundManager.sePlay(3);
		final int index_list = GameData.savedata_card[index_raw].sort_id;
		final int index = index_raw;
		if(index>=0&&index<=420){
			final int now_card_id = GameData.savedata_card[index].card_id;	
			
			// The shown card becomes the only recent entry, so the next sort with labels marks it
			// new.
			resetNewCardData();	
			
			StaticData.deck_get_new_card[0]=index+1;
			
			Bundle args = new Bundle();
			args.putInt("d_type", 5);
			args.putString("d_title", d_title_mes);
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "変化情報");
			args.putString("d_btn2", "ＯＫ");
			args.putString("d_btn3", "");
			args.putString("d_star", "FLAG_X");

			//ここでDialogCustomを呼び出す
			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(args);

			//★の変化を書き換え
			final Button btn_star = (Button)dialog.findViewById(R.id.dc_card2_star);
			if(GameData.savedata_card[index].status_sex==1){
				btn_star.setText("★");
				btn_star.setTextColor(-256);//黄色
			}else{
				btn_star.setText("☆");
				btn_star.setTextColor(-1);//白色
			}
			// The star toggles status_sex in memory only; the close button decides what is saved.
			btn_star.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(GameData.savedata_card[index].status_sex==0){
						SoundManager.sePlay(1);
						btn_star.setText("★");
						btn_star.setTextColor(-256);//黄色
						GameData.savedata_card[index].status_sex=1;
					}else{
						SoundManager.sePlay(2);
						btn_star.setText("☆");
						btn_star.setTextColor(-1);//白色
						GameData.savedata_card[index].status_sex=0;
					}
				}});
			
			//ここからテキスト書き換え
			final ImageButton ib = (ImageButton)dialog.findViewById(R.id.dc_card2_image);		
			ib.setImageBitmap(ada.getBitmap1(index_list));
			// Shown at 1.5 times stat_x, halved first in integer math: stat_x 120 gives 180, and
			// 121 also gives 180.
			ib.getLayoutParams().width = GameData.stat_x/2*3;
			ib.getLayoutParams().height= GameData.stat_x/2*3;
			
			TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_card2_lv);
			tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
			
			TextView tv_name = (TextView)dialog.findViewById(R.id.dc_card2_name);		
			tv_name.setText(GameData.getCardName(now_card_id));	
			TextView tv_p1 = (TextView)dialog.findViewById(R.id.dc_card2_mes1);
			tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView)dialog.findViewById(R.id.dc_card2_mes2);
			tv_p2.setText(""+GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView)dialog.findViewById(R.id.dc_card2_mes3);
			TextView tv_p4 = (TextView)dialog.findViewById(R.id.dc_card2_mes4);
			// Card 300 shows ⑨ in place of its defense and int values.
			if(now_card_id==300){
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			}else{
				tv_p3.setText(""+GameData.savedata_card[index].status_def);
				tv_p4.setText(""+GameData.savedata_card[index].status_int);
			}
			
			final TextView tv = (TextView)dialog.findViewById(R.id.dc_card2_mes);
			
			final Button btn_1 = (Button)dialog.findViewById(R.id.dc_card2_btn1);
			final Button btn_2 = (Button)dialog.findViewById(R.id.dc_card2_btn2);
			
			// The button's own label records which text is showing: while it reads 基本情報, the
			// change info is on screen, and a press swaps back.
			btn_1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					String mes = btn_1.getText().toString();
					if((""+mes).indexOf("基本情報")>=0){
						btn_1.setText("変化情報");
						tv.setText(GameData.getNewDialogCardText(index));
					}else{
						btn_1.setText("基本情報");
						tv.setText(getNewSinkaInfo(index));
					}
					
				}});
			btn_2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					// Only a starred card is written, through setOkiniCard, which saves the card
					// and redraws, followed by a full sort. Otherwise only the text and title
					// refresh, without sorting.
					if(GameData.savedata_card[index].status_sex==1){//okiniflagのみ
						setOkiniCard(index,index_list,1);
						updateCardText();
						resetTitle(true);
					}else{
						updateCardText();
						resetTitle(false);
					}
					dialog.dismiss();			
				}});
			
			dialog.show();
		}else{
			this.openErrDialog("エラー："+index, "カード情報の取得に失敗しました。", 0);
		}
	}
	
	//カード選択時の呼び出し
	public void setDialogCard(final int index_list){
		// Opened by tapping a card in no deck. Besides the stats it offers the second-attribute
		// spinner, adding the card to the active slot, change info, and back.
		DataManager.use(getApplicationContext(), 0);
		SoundManager.sePlay(22);
		// index_list is the tapped grid position and index the card slot behind it.
		final int index = ada.getOrderId(index_list);
		if(index>=0&&index<=420){	
			int now_card_id = GameData.savedata_card[index].card_id;	
			
			Bundle args = new Bundle();
			args.putInt("d_type", 6);
			args.putString("d_title", "ＩＤ："+now_card_id);
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "デッキ追加");
			args.putString("d_btn2", "変化情報");
			args.putString("d_btn3", "戻る");
			args.putString("d_star", "FLAG_X");

			//ここでDialogCustomを呼び出す
			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(args);
			
			//★の変化を書き換え
			final Button btn_star = (Button)dialog.findViewById(R.id.dc_card3_star);
			if(GameData.savedata_card[index].status_sex==1){
				btn_star.setText("★");
				btn_star.setTextColor(-256);//黄色
			}else{
				btn_star.setText("☆");
				btn_star.setTextColor(-1);//白色
			}
			btn_star.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(GameData.savedata_card[index].status_sex==0){
						SoundManager.sePlay(1);
						btn_star.setText("★");
						btn_star.setTextColor(-256);//黄色
						GameData.savedata_card[index].status_sex=1;
					}else{
						SoundManager.sePlay(2);
						btn_star.setText("☆");
						btn_star.setTextColor(-1);//白色
						GameData.savedata_card[index].status_sex=0;
					}
				}});
			
			//ここからテキスト書き換え
			final ImageButton ib = (ImageButton)dialog.findViewById(R.id.dc_card3_image);
			ib.setImageBitmap(ada.getBitmap1(index_list));
			ib.getLayoutParams().width = GameData.stat_x/2*3;
			ib.getLayoutParams().height= GameData.stat_x/2*3;
			
			TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_card3_lv);
			tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
			
			TextView tv_name = (TextView)dialog.findViewById(R.id.dc_card3_name);		
			tv_name.setText(GameData.getCardName(now_card_id));	
			TextView tv_p1 = (TextView)dialog.findViewById(R.id.dc_card3_mes1);
			tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView)dialog.findViewById(R.id.dc_card3_mes2);
			tv_p2.setText(""+GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView)dialog.findViewById(R.id.dc_card3_mes3);
			TextView tv_p4 = (TextView)dialog.findViewById(R.id.dc_card3_mes4);
			if(now_card_id==300){
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			}else{
				tv_p3.setText(""+GameData.savedata_card[index].status_def);
				tv_p4.setText(""+GameData.savedata_card[index].status_int);
			}
			
			//副属性spinner
			//どの種類かを出す
			TextView tv_syu = (TextView)dialog.findViewById(R.id.dc_card3_huku_txt);
			tv_syu.setText("副属性：");
			//アダプター設定
			final Spinner spin = (Spinner)dialog.findViewById(R.id.dc_card3_huku_spin);
			ArrayAdapter<CharSequence> adapter;
			// The spinner list depends on card_color 1–5, and any other color uses
			// zokusei_select0. The chosen position is stored directly as status_hukuzokusei.
			switch(GameData.savedata_card[index].card_color){
			case 1://水
				tv_syu.setText("水属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select1, R.layout.spindata);
				break;
			case 2://火
				tv_syu.setText("火属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select2, R.layout.spindata);
				break;
			case 3://光
				tv_syu.setText("光属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select3, R.layout.spindata);
				break;
			case 4://樹
				tv_syu.setText("樹属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select4, R.layout.spindata);
				break;
			case 5://闇
				tv_syu.setText("闇属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select5, R.layout.spindata);
				break;
			default:
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select0, R.layout.spindata);
				break;
			}
		    adapter.setDropDownViewResource(R.layout.spinlist);
		    spin.setAdapter(adapter);
		    spin.setPrompt("副属性を選択");
		    // A stored value of 1–5 preselects that position. Anything else is reset to 0 and
		    // saved at once, even if the dialog is then closed without a choice.
		    if(GameData.savedata_card[index].status_hukuzokusei>0&&
		    		GameData.savedata_card[index].status_hukuzokusei<=5){
		    	//デフォルト値の変更
		    	spin.setSelection(GameData.savedata_card[index].status_hukuzokusei);
		    }else{
		    	//デフォルト値を0に戻して、セーブデータを初期化する
		    	spin.setSelection(0);
		    	GameData.savedata_card[index].status_hukuzokusei=0;
		    	GameData.savedata_card[index].saveHukuzokusei(index);
		    }
			
			final TextView tv = (TextView)dialog.findViewById(R.id.dc_card3_mes);
			
			final Button btn_1 = (Button)dialog.findViewById(R.id.dc_card3_btn1);
			final Button btn_2 = (Button)dialog.findViewById(R.id.dc_card3_btn2);	
			final Button btn_3 = (Button)dialog.findViewById(R.id.dc_card3_btn3);
			
			// Add and back both clear the new mark and save the star state. The spinner value is
			// saved only when it changed.
			btn_1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(23);
					newCardOK(index,index_list);
					if(GameData.savedata_card[index].status_sex==0){
						setOkiniCard(index,index_list,0);
					}else{if(GameData.savedata_card[index].status_sex==1){
						setOkiniCard(index,index_list,1);
					}}
					if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei){
				    	GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
				    	GameData.savedata_card[index].saveHukuzokusei(index);		    	
					}
					// setDeckCard takes the grid position, not the slot, and converts it again
					// itself.
					setDeckCard(index_list);
					resetTitle(true);
					dialog.dismiss();			
				}});
			btn_2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					String mes = btn_2.getText().toString();
					if((""+mes).indexOf("基本情報")>=0){
						btn_2.setText("変化情報");
						tv.setText(GameData.getNewDialogCardText(index));
					}else{
						btn_2.setText("基本情報");
						tv.setText(getNewSinkaInfo(index));
					}
					
				}});
			// Back does everything add does except setDeckCard.
			btn_3.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(2);
					newCardOK(index,index_list);
					if(GameData.savedata_card[index].status_sex==0){
						setOkiniCard(index,index_list,0);
					}else{if(GameData.savedata_card[index].status_sex==1){
						setOkiniCard(index,index_list,1);
					}}
					if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei){
				    	GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
				    	GameData.savedata_card[index].saveHukuzokusei(index);		    	
					}
					resetTitle(true);
					dialog.dismiss();
				}});
			dialog.show();
		}else{
			this.openErrDialog("エラー："+index, "カード情報の取得に失敗しました。", 0);
		}
	}


	/**
	 * デッキ確認画面用のActivityクラス.
	 *
	 */
	
	

	/**
	 * デッキのカードを外すダイアログ.
	 * 
	 * @param deck_index
	 *            デッキ位置
	 * @param active_deck
	 *            アクティブデッキの指定
	 * @param now_deck_exist
	 *            現在編集デッキの有無
	 */
	public void deckResetDialog(final int deck_index, int active_deck,
			final boolean now_deck_exist) {

		// Shows the card held in one stored-deck slot, with a release button. deck_index is the
		// slot (0–4), and active_deck 0 means the current deck.
		DataManager.use(getApplicationContext(), 0);

		// SE再生
		SoundManager.sePlay(22);

		// The card is read from the stored deck array, not the working copy, so a card in another
		// deck can be shown and released.
		int act_index = active_deck;
		if (act_index == 0)
			act_index = GameData.savedata_now_active_deck;

		final int d;
		if (deck_index >= 0) {
			if (act_index == 2) {
				d = GameData.savedata_deck_data2[deck_index] - 1;
			} else if (act_index == 3) {
				d = GameData.savedata_deck_data3[deck_index] - 1;
			} else if (act_index == 4) {
				d = GameData.savedata_deck_data4[deck_index] - 1;
			} else if (act_index == 5) {
				d = GameData.savedata_deck_data5[deck_index] - 1;
			} else {
				d = GameData.savedata_deck_data1[deck_index] - 1;
			}
		} else {
			d = -1;
		}

		// A slot holding 0 gives d = -1, which only logs and opens nothing.
		if (d >= 0) {
			final int deck_id=act_index;
			final int index = d;
			// index_list is the card's grid position, used for the image and for the star and new
			// marks.
			final int index_list = GameData.savedata_card[index].sort_id;
			if (index >= 0 && index <= 420) {
				int now_card_id = GameData.savedata_card[index].card_id;

				Bundle args = new Bundle();
				args.putInt("d_type", 6);
				args.putString("d_title", "ＩＤ：" + now_card_id);
				args.putString("d_mes", GameData.getNewDialogCardText(index));
				args.putString("d_btn1", "デッキ解除");
				args.putString("d_btn2", "変化情報");
				args.putString("d_btn3", "戻る");
				args.putString("d_star", "FLAG_X");
				CqoCustomDialog cb = new CqoCustomDialog();
				Dialog dialog = cb.onCreateDialog(args);
				// 気に入り設定
				final Button btn_star = (Button) dialog
						.findViewById(R.id.dc_card3_star);
				if (GameData.savedata_card[index].status_sex == 1) {
					btn_star.setText("★");
					btn_star.setTextColor(Color.YELLOW);
				} else {
					btn_star.setText("☆");
					btn_star.setTextColor(Color.WHITE);
				}
				// 属性＋
				TextView tv_syu = (TextView) dialog.findViewById(R.id.dc_card3_huku_txt);
				tv_syu.setText("副属性：");
				Spinner spin = (Spinner) dialog.findViewById(R.id.dc_card3_huku_spin);
				ArrayAdapter<CharSequence> adapter;
				switch(GameData.savedata_card[index].card_color) {
				case 1: //Water
					tv_syu.setText("水属性＋");
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select1, R.layout.spindata);
					break;
				case 2: //Fire
					tv_syu.setText("火属性＋");
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select2, R.layout.spindata);
					break;
				case 3: //Light
					tv_syu.setText("光属性＋");
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select3, R.layout.spindata);
					break;
				case 4: //Wood
					tv_syu.setText("樹属性＋");
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select4, R.layout.spindata);
					break;
				case 5: //Dark
					tv_syu.setText("闇属性＋");
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select5, R.layout.spindata);
					break;
				default:
					adapter = ArrayAdapter.createFromResource(this, R.array.zokusei_select0, R.layout.spindata);
					break;
				}
				adapter.setDropDownViewResource(R.layout.spinlist);
				spin.setAdapter(adapter);
				spin.setPrompt("副属性を選択");
				// Same spinner rule as setDialogCard: values 1–5 preselect, anything else is reset
				// to 0 and saved.
				if(GameData.savedata_card[index].status_hukuzokusei>0 && GameData.savedata_card[index].status_hukuzokusei<=5) {
					spin.setSelection(GameData.savedata_card[index].status_hukuzokusei);
				} else {
					spin.setSelection(0);
					GameData.savedata_card[index].status_hukuzokusei=0;
					GameData.savedata_card[index].saveHukuzokusei(index);
				}
				btn_star.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {

						if (GameData.savedata_card[index].status_sex == 0) {
							SoundManager.sePlay(1);
							btn_star.setText("★");
							btn_star.setTextColor(Color.YELLOW);
							GameData.savedata_card[index].status_sex = 1;
						} else {
							SoundManager.sePlay(2);
							btn_star.setText("☆");
							btn_star.setTextColor(Color.WHITE);
							GameData.savedata_card[index].status_sex = 0;
						}
					}
				});
				// カード情報補完
				ImageButton ib = (ImageButton) dialog
						.findViewById(R.id.dc_card3_image);
				ib.setImageBitmap(ada.getBitmap1(index_list));
				ib.getLayoutParams().width = (GameData.stat_x / 2) * 3;
				ib.getLayoutParams().height = (GameData.stat_x / 2) * 3;

				TextView tv_lv = (TextView) dialog.findViewById(R.id.dc_card3_lv);
				tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
				TextView tv_name = (TextView) dialog
						.findViewById(R.id.dc_card3_name);
				tv_name.setText(GameData.getCardName(now_card_id));

				TextView tv_p1 = (TextView) dialog.findViewById(R.id.dc_card3_mes1);
				tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
				TextView tv_p2 = (TextView) dialog.findViewById(R.id.dc_card3_mes2);
				tv_p2.setText(""+GameData.savedata_card[index].status_atk);
				TextView tv_p3 = (TextView) dialog.findViewById(R.id.dc_card3_mes3);
				TextView tv_p4 = (TextView) dialog.findViewById(R.id.dc_card3_mes4);
				if(now_card_id==300) {
					tv_p3.setText("⑨");
					tv_p4.setText("⑨");
				} else {
					tv_p3.setText(""+GameData.savedata_card[index].status_def);
					tv_p4.setText(""+GameData.savedata_card[index].status_int);
				}
				
				final TextView tv = (TextView) dialog.findViewById(R.id.dc_card3_mes);
				final Button btn_1 = (Button) dialog.findViewById(R.id.dc_card3_btn1);
				final Button btn_2 = (Button) dialog.findViewById(R.id.dc_card3_btn2);
				Button btn_3 = (Button) dialog.findViewById(R.id.dc_card3_btn3);
				// デッキ解除ボタン
				btn_1.setOnClickListener(new View.OnClickListener() {
					// Release first saves the star, the new mark and the spinner, then clears the
					// slot.
					public void onClick(View v) {
						// SE再生
						SoundManager.sePlay(1);

						newCardOK(index,index_list);
						if (GameData.savedata_card[index].status_sex == 0) {
							setOkiniCard(index,index_list, 0);
						} else if (GameData.savedata_card[index].status_sex == 1) {
							setOkiniCard(index,index_list, 1);
						}
						if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei) {
							GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
							GameData.savedata_card[index].saveHukuzokusei(index);
						}
						// c receives the card slot that was in the stored slot, read before the
						// slot is zeroed.
						int c;
						
						if (deck_id == 2) {
							c = GameData.savedata_deck_data2[deck_index] - 1;
							GameData.savedata_deck_data2[deck_index] = 0;
						} else if (deck_id == 3) {
							c = GameData.savedata_deck_data3[deck_index] - 1;
							GameData.savedata_deck_data3[deck_index] = 0;
						} else if (deck_id == 4) {
							c = GameData.savedata_deck_data4[deck_index] - 1;
							GameData.savedata_deck_data4[deck_index] = 0;
						} else if (deck_id == 5) {
							c = GameData.savedata_deck_data5[deck_index] - 1;
							GameData.savedata_deck_data5[deck_index] = 0;
						} else {
							c = GameData.savedata_deck_data1[deck_index] - 1;
							GameData.savedata_deck_data1[deck_index] = 0;
						}

						// The grid's deck marker is cleared only while the card still exists.
						if (c >= 0) {
							if (GameData.savedata_card[c].exist) {
								ada
										.setNowDeckFlag(
												GameData.savedata_card[c].sort_id,
												0);
							}

							// The working copy is cleared only when the slot belongs to the deck
							// being edited. Releasing from another deck leaves the working deck
							// unchanged.
							if (now_deck_exist) {
								GameData.savedata_deck_data[deck_index] = 0;
							}
						}
						// Text, slot images and a full sort follow, so the deck markers and key
						// order reflect the release.
						updateCardText();
						resetDeckCardImage();
						resetTitle(true);
						dialog.dismiss();
					}
				});
				// 変化情報・基本情報切替ボタン
				btn_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// SE再生
						SoundManager.sePlay(1);

						if (new String(btn_2.getText().toString()).indexOf("基本情報") >= 0) {
							btn_2.setText("変化情報");
							tv.setText(GameData.getNewDialogCardText(index));
						} else {
							btn_2.setText("基本情報");
							tv.setText(getNewSinkaInfo(index));
						}
					}
				});

				// 戻るボタン
				btn_3.setOnClickListener(new View.OnClickListener() {
					// Back saves the same card state as release but leaves the deck untouched.
					public void onClick(View v) {
						// SE再生
						SoundManager.sePlay(2);
						newCardOK(index,index_list);
						if (GameData.savedata_card[index].status_sex == 0) {
							setOkiniCard(index,index_list, 0);
						} else if (GameData.savedata_card[index].status_sex == 1) {
							setOkiniCard(index,index_list, 1);
						}
						if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei) {
							GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
							GameData.savedata_card[index].saveHukuzokusei(index);
						}
						resetTitle(true);
						dialog.dismiss();
					}
				});
				dialog.show();
			} else { // エラー発生
				openErrDialog("エラー：" + index, "カード情報の取得に失敗しました。", 0);
			}
		} else {
			DebugLog.e("*** Deck Index Error ? -> " + d);
		}

	}

	/**
	 * カードの「気に入り」情報を設定.
	 * 
	 * @param card_id
	 *            カードＩＤ
	 * @param list_index
	 *            カード一覧のインデックス位置
	 * @param okiniiri
	 *            気に入りフラグ
	 * 
	 */
	public void setOkiniCard(int card_id,int list_index, int okiniiri) {
		// Writes the star state to the card and its adapter mark at list_index, saves the whole
		// card and redraws. Any okiniiri other than 0 means starred, and negative indexes are
		// ignored.
		if (card_id >= 0 && list_index>=0) {
			if (okiniiri == 0) {
				GameData.savedata_card[card_id].status_sex = 0;
				ada.setOkiniCheck(list_index, false);
			} else {
				GameData.savedata_card[card_id].status_sex = 1;
				ada.setOkiniCheck(list_index, true);
			}
			GameData.savedata_card[card_id].saveAll(card_id);
			ada.notifyDataSetChanged();
		}
	}

	/**
	 * カード情報の「NEW」情報をリセット.
	 * 
	 * @param card_id
	 *            カードＩＤ
	 * @param list_index
	 *            カード一覧のインデックス位置
	 * 
	 */
	public void newCardOK(int card_id,int list_index) {
		// Removes the card from the recent-draw list: the first entry equal to slot + 1 is
		// cleared, along with the new mark at the card's sort_id. The grid is redrawn even when
		// nothing matched.
		if (card_id >= 0 && list_index>=0) {
			for (int n = 0; n < 10; n++) {
				if (StaticData.deck_get_new_card[n] == (card_id + 1)) {
					ada.setNewCheck(GameData.savedata_card[card_id].sort_id, false);
					StaticData.deck_get_new_card[n] = 0;
					break;
				}
			}
			ada.notifyDataSetChanged();
		}
	}

	/**
	 * カードを削除するダイアログ.
	 * 
	 * @param index_raw
	 *            カードのインデックス位置
	 * @param pos
	 *            カード位置
	 */
	public void dropDialogForCard(int index_raw, int pos) {

		// Delete confirmation for card slot index_raw; pos is not read.
		DataManager.use(getApplicationContext(), 0);

		// SE再生
		SoundManager.sePlay(5);

		LinearLayout layout_image = new LinearLayout(DeckActivity.this);
		layout_image.setOrientation(LinearLayout.VERTICAL);

		final int index_list = GameData.savedata_card[index_raw].sort_id;
		final int index = index_raw;
		if (index >= 0 && index <= 420) {
			int now_card_id = GameData.savedata_card[index].card_id;

			Bundle args = new Bundle();
			args.putInt("d_type", 5);
			args.putString("d_title", "このカードを削除しますか？");
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "削除する");
			args.putString("d_btn2", "キャンセル");
			args.putString("d_btn3", "");
			args.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			Dialog dialog = cb.onCreateDialog(args);
			// 気に入り設定
			Button btn_star = (Button) dialog.findViewById(R.id.dc_card2_star);
			// Visibility 4 is View.INVISIBLE, so the star cannot change in this dialog, though the
			// button keeps its place.
			btn_star.setVisibility(4);
			// カード情報補完
			ImageButton ib = (ImageButton) dialog.findViewById(R.id.dc_card2_image);
			ib.setImageBitmap(ada.getBitmap1(index_list));
			ib.getLayoutParams().width = (GameData.stat_x / 2) * 3;
			ib.getLayoutParams().height = (GameData.stat_x / 2) * 3;
			
			TextView tv_lv = (TextView) dialog.findViewById(R.id.dc_card2_lv);
			tv_lv.setText("Lv."+ GameData.savedata_card[index].status_lv_now);
			TextView tv_name = (TextView) dialog.findViewById(R.id.dc_card2_name);
			tv_name.setText(GameData.getCardName(now_card_id));
			TextView tv_p1 = (TextView) dialog.findViewById(R.id.dc_card2_mes1);
			tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView) dialog.findViewById(R.id.dc_card2_mes2);
			tv_p2.setText(""+GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView) dialog.findViewById(R.id.dc_card2_mes3);
			TextView tv_p4 = (TextView) dialog.findViewById(R.id.dc_card2_mes4);
			if(now_card_id==300) {
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			} else {
				tv_p3.setText(""+GameData.savedata_card[index].status_def);
				tv_p4.setText(""+GameData.savedata_card[index].status_int);
			}

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_card2_btn1);
			Button btn_2 = (Button) dialog.findViewById(R.id.dc_card2_btn2);

			// 削除ボタン
			btn_1.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// SE再生
					SoundManager.sePlay(27);

					// dropCardFromList clears exist, saves it and shows the empty box in place.
					// resetTitle(true) then recounts and sorts, moving the empty slot to the end.
					dropCardFromList(index);
					ada.notifyDataSetChanged();
					resetTitle(true);
					dialog.dismiss();
				}
			});
			// キャンセルボタン
			btn_2.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// SE再生
					SoundManager.sePlay(2);
					// Cancel follows the same rule as the obtained-card dialog: only a starred
					// card is written, with a full sort.
					if(GameData.savedata_card[index].status_sex==1) {
						setOkiniCard(index,index_list, 1);
						updateCardText();
						resetTitle(true);
					} else {
						updateCardText();
						resetTitle(false);
					}
					dialog.dismiss();
				}
			});
			dialog.show();
		} else { // エラー発生
			openErrDialog("エラー：" + index, "カード情報の取得に失敗しました。", 0);
		}
	}

	/**
	 * ガチャイベント変更ダイアログ.
	 */
	public void resetGatyaEventDialog() {
		// Lets the user enter the event card id.
		DataManager.use(getApplicationContext(), 0);

	    // At most 10 characters. A value that does not parse stays 0 and is rejected.
	    InputFilter[] inputFilter={ new InputFilter.LengthFilter(10)};
		final EditText et = new EditText(this);
	    et.setInputType(InputType.TYPE_CLASS_TEXT);
	    et.setText(""+StaticData.update_gatya_id);
	    et.setWidth(240);
	    et.setMaxLines(1);
	    et.setFilters(inputFilter);
		new AlertDialog.Builder(this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle("イベント対象カードID指定")
		.setView(et)
		.setPositiveButton("決定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String rename=et.getText().toString();
				if(rename!=null) {
					if(rename.length()>0) {
						int nnn=0;
						try{
							nnn=Integer.parseInt(rename);
						} catch(Exception e) {
						}
						// Accepted ids are 1 to update_gatya_id. Acceptance clears gatya_event_ok
						// and raises sp_bonus_cnt by one.
						if(nnn>0 && nnn<=StaticData.update_gatya_id) {
							SoundManager.sePlay(1);
							StaticData.gatya_event_ok=false;
							StaticData.now_gatya_event_id=nnn;
							// sp_bonus_cnt増やしておく。
							DataManager.setInt("sp_bonus_cnt", DataManager.getInt("sp_bonus_cnt",0)+1);
							Toast.makeText(getApplicationContext(),"ID="+nnn+"のレアガチャイベントが開催されました。",Toast.LENGTH_SHORT).show();
						} else {
							StaticData.gatya_event_ok=true;
							SoundManager.sePlay(8);
							Toast.makeText(getApplicationContext(),"数値が不正です。",Toast.LENGTH_SHORT).show();
						}
					} else {
						StaticData.gatya_event_ok=true;
						SoundManager.sePlay(8);
						Toast.makeText(getApplicationContext(),"文字数が不正です。",Toast.LENGTH_SHORT).show();
					}
				} else {
					StaticData.gatya_event_ok=true;
					SoundManager.sePlay(8);
					Toast.makeText(getApplicationContext(),"入力が不正です。",Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
			// Cancel and every rejection set gatya_event_ok back to true, which dialogButtonResult
			// requires before it opens this dialog again.
			public void onClick(DialogInterface dialog, int whichButton) {
				StaticData.gatya_event_ok=true;
				SoundManager.sePlay(2);
			}
		}).show();
	}


	//ギルド名入力
	public void newGuildDialog(){
		// Creates a guild named after the entered master name, then moves to the guild screen and
		// finishes. Empty input only shows a toast.
		DataManager.use(getApplicationContext(), 0);
		final InputFilter[] inputFilter = { new InputFilter.LengthFilter(10) };
		final EditText et = new EditText (DeckActivity.this);
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		// The field starts with a default name and takes up to 10 characters.
		et.setText("ギルドマスター");
		et.setWidth(240);
		et.setMaxLines(1);
		et.setFilters(inputFilter);
		new AlertDialog.Builder(DeckActivity.this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle("あなたの名前を入力してください")
		.setView(et)
		.setPositiveButton("ギルドを作成", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String rename = et.getText().toString();
				if(rename != null){
					if(rename.length() > 0){
						SoundManager.sePlay(1);
						// The name is stored under guild_master_data and also in member 0, who
						// becomes the master with rank 1.
						DataManager.setString("guild_master_data", rename);

						//マスター保存
						GameData.guild_member[0].your_name = rename;
						GameData.guild_member[0].exist = true;
						GameData.guild_member[0].g_gp_total = 0;
						GameData.guild_member[0].g_player_rank = 1;

						//リセットデータ作成
						GameData.savedata_guild_lv = 1;
						// A new guild starts at level 1 with one member, 100 as next_gp and all
						// points at 0.
						GameData.savedata_guild_total_bp = 0;
						GameData.savedata_guild_now_gp = 0;
						GameData.savedata_guild_next_gp = 100;
						GameData.savedata_user_point = 0;
						GameData.savedata_guild_member_now = 1;
						GameData.savedata_guild_member_max = 1;
						int save = 0;
						GameData.guild_member[0].saveAll(0);
						// The member and guild saves run between setRegStart and setRegEnd, the
						// same pair that brackets other batch writes.
						DataManager.setRegStart();
						// dataSaveGuild_NoComit is called with its last return value until that
						// value passes 100.
						while(save <= 100){
							save = GameData.dataSaveGuild_NoComit(save);
						}
						DataManager.setRegEnd();

						// not_memori_clear and bgm_continue keep the sounds and music for the
						// guild screen.
						StaticData.not_memori_clear = true;
						StaticData.bgm_continue = true;

						//ギルドスタート
						startActivity(new Intent(DeckActivity.this,GuildLoadingActivity.class));
						finish();
					}else{
						SoundManager.sePlay(8);
						Toast.makeText(getApplicationContext(), "文字数が不正です。", Toast.LENGTH_SHORT).show();
					}
				}
				else{
					SoundManager.sePlay(8);
					Toast.makeText(getApplicationContext(), "入力が不正です。", Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				/* キャンセル時の処理 */
			}
		})
		.show();
	}


	/**
	 * not_memori_clear is set when the next screen should keep the sounds, and it is consumed
	 * here. Otherwise all sounds are deleted.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(SoundManager.sound == null || StaticData.not_memori_clear){
			StaticData.not_memori_clear = false;
		}
		else{
			SoundManager.deleteAllSound();
			System.gc();
		}
		DebugLog.e("*** GAME EXIT ***");
	}
	//Viewクリーンアップ関数
	public void cleanupView(View view) { 
		// Recursively drops the drawables of image buttons and image views under view.
		if (view instanceof ImageButton) {
			//イメージボタンの上書き削除
			ImageButton ib = (ImageButton)view;
			ib.setImageDrawable(null);
			DebugLog.e("* ImageButton Clean Up OK * (DeckActivity)");
		}
		else if ( view instanceof ImageView) {
			//イメージビューの上書き削除
			ImageView iv= (ImageView)view;
			iv.setImageDrawable(null);
			DebugLog.e("* ImageView Clean Up OK * (DeckActivity)");
		}
		else if(view instanceof ViewGroup){
			ViewGroup g = (ViewGroup)view;
			final int size = g.getChildCount();
			for (int i = 0; i < size; i++) {
				final View childView = g.getChildAt(i);
				//再帰
				cleanupView(childView);
			}
			DebugLog.e("* ViewGroup Clean Up OK * (DeckActivity)");
		}
		// This block runs at the end of every call, including recursive ones, so the first call to
		// finish releases ada and gridView, and later calls find them null. Call this only when
		// the grid is no longer needed.
		try{
			if(ada != null){
				ada.clear();
			}
			if(gridView != null){
				gridView.destroyDrawingCache();
			}
		}catch(Exception ex){
		}
		ada = null;
		gridView = null;
		System.gc();
		DebugLog.e("* All Clean Up OK * (DeckActivity)");
	}//関数終点

	//バック処理
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Back always asks to exit, and the key is not passed to super.onKeyDown. Other keys get
		// the default handling.
		boolean ret = true;
		switch (event.getKeyCode()) { 
		case KeyEvent.KEYCODE_BACK: //BackKey押下時

			// Cleared first so the exit dialog is not skipped as already open.
			StaticData.now_dialog_open = false;
			openSelectDialog("アプリの終了","終了しますか？",R.string.dialog_back_exit,"終了する","キャンセル");

			ret = false;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		} 
		return ret;
	}

	//クエストの読み込み＆ロード
	public void loadGameStart(){

		//ロード
		if(StaticData.loadQuest(StaticData.save_sp_stage_text, false)){
			// StaticData.loadQuest returns true when the saved quest no longer matches the current
			// state; then only the error shows and nothing starts.
			DebugLog.e("Load:NG!");

			openErrDialog("セーブデータのロード失敗","中断した時の状態と現在の状態が異なるのでロードできませんでした。",0);
		}
		else{
			// On success the saved counters are restored, the save is marked used, and the
			// portrait or landscape game activity starts according to tate_or_yoko.
			DebugLog.e("Load : Quest OK!");
			StaticData.now_gatya_event_id = 0;

			//ハイスコア
			String key = "hiscore" + StaticData.stage_id_text;
			// High scores sit under c1 to c6 followed by "hiscore" and the stage id text, 0 when
			// missing.
			StaticData.count_player_total_clear = DataManager.getInt("c1" + key,0);
			StaticData.count_player_total_turn_old = DataManager.getInt("c2" + key,0);
			StaticData.count_player_total_drop_old = DataManager.getInt("c3" + key,0);
			StaticData.count_player_total_combo_old = DataManager.getInt("c4" + key,0);
			StaticData.count_player_total_stone_old = DataManager.getInt("c5" + key,0);
			StaticData.count_player_total_score_old = DataManager.getInt("c6" + key,0);

			// The running totals of the interrupted quest come from save_data_quest_sc1–3 and
			// _scp.
			StaticData.count_player_total_turn = DataManager.getInt("save_data_quest_sc1");
			StaticData.count_player_total_drop = DataManager.getInt("save_data_quest_sc2");
			StaticData.count_player_total_combo = DataManager.getInt("save_data_quest_sc3");
			StaticData.count_player_total_p = DataManager.getInt("save_data_quest_scp");

			// The saved stage is 1-based and is clamped to 0 … stage_max − 1: a saved 0 gives 0,
			// and a saved stage past the end gives the last one.
			StaticData.stage_now = StaticData.save_stage_now-1;
			if((StaticData.stage_max - 1) < StaticData.stage_now){
				StaticData.stage_now = StaticData.stage_max -1;
			}
			if(StaticData.stage_now < 0){
				StaticData.stage_now = 0;
			}
			StaticData.save_stage_now = 0;
			StaticData.stage_get_card_name = "？？？";
			StaticData.now_game_start_first_turn = true;
			StaticData.stage_ai_lv = -1;

			for(int i=0;i<5;i++){
				BattleCardData.setCard_p_skill_now(i, StaticData.save_p_sp[i]);
				BattleCardData.setCard_p_hp_now(i, StaticData.save_p_hp[i]);
				//トドメ
				if(BattleCardData.getCard_p_hp_now(i) <= 0){
					// A card saved with 0 or less HP is set to -1.
					BattleCardData.setCard_p_hp_now(i, -1);
				}
			}

			// The retry count saved with the quest comes back as stage_retry_now.
			StaticData.stage_retry_now = StaticData.save_retry;

			// Cleared before starting, so the same save can be loaded only once.
			DataManager.setBoolean("save_data_quest", false);
			SoundManager.sePlay(25);
			StaticData.save_exist = true;
			//ゲーム開始!!
			if(!DataManager.getBoolean("tate_or_yoko")){
				// tate_or_yoko false starts the portrait activity, and true the landscape one.
				DebugLog.e(" * Game Load Start -> Tate *");
				startActivity(new Intent(DeckActivity.this,GlMainActivityTate.class));
			}
			else{
				DebugLog.e(" * Game Load Start -> Yoko *");
				startActivity(new Intent(DeckActivity.this,GlMainActivityYoko.class));
			}
			DebugLog.e("Load : ALL OK!");
		}
	}//クエストの読み込み＆ロード


	//ストーン払えるかダイアログ
	public void stoneLoadingDialog(final int cost, final int raw_cost){
		// Asks to pay cost stones to resume with a changed deck, with raw_cost, the number of
		// changed slots, shown in the title.
		SoundManager.sePlay(5);
		Bundle args;
		args = new Bundle();
		args.putInt("d_type", 2);
		args.putString("d_title","デッキ構成の変更（" + raw_cost + "枚）");
		args.putString("d_mes","現在のデッキが中断データのデッキと異なります。この状態で中断データを読み込むと魔石を" + cost + "個消費しますが、よろしいですか？");
		args.putString("d_btn1", "読み込む");args.putString("d_btn2", "キャンセル");args.putString("d_btn3", "");args.putString("d_star", "FLAG_X");

		final CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);
		Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//消費可能かチェック
				if(GameData.savedata_stone < cost){
					// Too few stones only reports the failure, and nothing is deducted.
					openErrDialog("ロード失敗","魔石が足りないのでロードできませんでした。",0);
				}else{
					// Stones are deducted before loadGameStart runs, so they are spent even if the
					// load then reports a mismatch.
					GameData.savedata_stone -= cost;
					//ロード
					loadGameStart();
				}
				dialog.dismiss();
			}
		});
		Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.sePlay(2);
				dialog.dismiss();
			}
		});
		dialog.show();
	}//ストーン払えるかダイアログ

	//ソートダイアログ
	public void showSortDialog(){
		// Positions 0–5 are stored directly as savedata_now_sort_type, and sortListItem reads them
		// with the same numbers (0 level, 1 ID, 2 attribute, 3 rarity, 4 skill, 5 star). Position
		// 6 cancels.
		SoundManager.sePlay(5);
		final CharSequence[] item_list ={
				"レベル順",
				"ＩＤ順",
				"属性順",
				"レア度順",
				"特技番号順",
				"お気に入り順",
				"キャンセル"
		};
		new AlertDialog.Builder(this).setTitle("並び替え方法")
		.setItems(item_list, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// resetTitle(true) applies the new order at once and relabels every cell.
				if(which < 6){
					SoundManager.sePlay(1);
					GameData.savedata_now_sort_type = which;
					resetTitle(true);
				}
				else{SoundManager.sePlay(2);}
				dialog.cancel();
			}
		})
		.show();
	}//ソートダイアログ

	//強化ダイアログ
	public void showGouseiDialog(){
		// Same-kind synthesis menu. It leaves kyouka mode first, so gouseiExe sees no marked cards
		// mode.
		if(StaticData.kyouka_gousei_mode){
			StaticData.kyouka_gousei_mode = false;
			resetTitle(true);
		}
		SoundManager.sePlay(5);
		final CharSequence[] item_list ={
				"現在選択中のカードのみ",
				"デッキ内のカード全部",
				"デッキ外のカード全部",
				"デッキ外＋お気に入り",
				"キャンセル"
		};
		new AlertDialog.Builder(this).setTitle("強化したいカードは？")
		.setItems(item_list, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Choices 0–3 go on as the gouseiExe type.
				if(which < 4){
					gouseiDialog(which);
				}
				else{SoundManager.sePlay(2);}
				dialog.cancel();
			}
		})
		.show();
	}//強化ダイアログ


	//限界突破ダイアログ
	public void showGenGouseiDialog(){
		// Limit break for the active slot's card: lv_max rises by the card's rarity, up to a
		// rarity cap.
		if(StaticData.kyouka_gousei_mode){
			StaticData.kyouka_gousei_mode = false;
			resetTitle(true);
		}

		//対象カード情報を取得
		int act_id = 0;
		int now_act = -1;
		int t = -1;
		String old_name = "？？？";
		// Only an existing card with a positive card_id in the active slot can be chosen; t holds
		// its slot.
		if(GameData.savedata_now_active_card > 0){
			now_act = GameData.savedata_now_active_card - 1;
			if(now_act >= 0){
				now_act = GameData.savedata_deck_data[now_act] - 1;
				if(now_act >= 0){
					if(GameData.savedata_card[now_act].exist && GameData.savedata_card[now_act].card_id > 0){
						act_id = GameData.savedata_card[now_act].card_id;
						old_name = "ID:" + act_id;
						if(!GameData.savedata_zukan_name_not_use && DataManager.getBoolean("zukan_flag_ver_500_" + act_id)){
							old_name = old_name + " " + DataManager.getString("zukan_text_ver_500_" + act_id, "ID:" + act_id);
						}
						t = now_act;
					}
				}
			}
		}
		if(act_id > 0 && now_act >= 0 && t >= 0){
			// Rarity 2–8 adds 2–8 with caps 250, 300, 400, 500, 500, 550 and 999, and any other
			// rarity adds 1 up to 200. Rarity 3 at lv_max 299 gives 302, capped to 300.
			int now_lv = GameData.savedata_card[t].status_lv_max;
			int next_lv = GameData.savedata_card[t].status_lv_max;
			switch(GameData.savedata_card[t].card_rare){
			case 2:{
				if(next_lv < 250){
					next_lv += 2;
					if(next_lv > 250){
						next_lv = 250;
					}
				}
			}
			break;
			case 3:{
				if(next_lv < 300){
					next_lv += 3;
					if(next_lv > 300){
						next_lv = 300;
					}
				}
			}
			break;
			case 4:{
				if(next_lv < 400){
					next_lv += 4;
					if(next_lv > 400){
						next_lv = 400;
					}
				}
			}
			break;
			case 5:{
				if(next_lv < 500){
					next_lv += 5;
					if(next_lv > 500){
						next_lv = 500;
					}
				}
			}
			break;
			case 6:{
				if(next_lv < 500){
					next_lv += 6;
					if(next_lv > 500){
						next_lv = 500;
					}
				}
			}
			break;
			case 7:{
				if(next_lv < 550){
					next_lv += 7;
					if(next_lv > 550){
						next_lv = 550;
					}
				}
			}
			break;
			case 8:{
				if(next_lv < 999){
					next_lv += 8;
					if(next_lv > 999){
						next_lv = 999;
					}
				}
			}
			break;

			default:{
				if(next_lv < 200){
					next_lv += 1;
					if(next_lv > 200){
						next_lv = 200;
					}
				}
			}
			break;
			}

			// When lv_max already sits at the cap, next_lv equals now_lv and nothing is shown.
			if(now_lv < next_lv){
				SoundManager.sePlay(5);

				//限界突破できる場合
				int ccc = 3;
				// Copies needed: 3 below rarity 5, 2 at rarity 5, and 1 from rarity 6. The button
				// sets the same counts as material ids.
				if(GameData.savedata_card[t].card_rare >= 5){
					ccc = 2;
				}
				if(GameData.savedata_card[t].card_rare >= 6){
					ccc = 1;
				}
				final String mes = "＜限界突破対象カード＞\n" + old_name +
						"\n" +
						"\n" +
						"同種のカード" + ccc + "枚を消費して限界突破を行うと、" +
						"最大レベルを" + next_lv + "に上昇させることができます。\n" +
						"限界突破を行いますか？";
				Bundle args;
				args = new Bundle();
				args.putInt("d_type", 2);
				args.putString("d_title","限界突破");
				args.putString("d_mes",mes);
				args.putString("d_btn1", "限界突破する");
				args.putString("d_btn2", "中止する");
				args.putString("d_btn3", "");
				args.putString("d_star", "FLAG_X");
				final CqoCustomDialog cb = new CqoCustomDialog();
				final Dialog dialog = cb.onCreateDialog(args);
				Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
				btn_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SoundManager.sePlay(1);

						// k is read again at press time, so it is the active slot's card at that
						// moment.
						final int k = GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] - 1;

						//条件チェック→OKなら終了
						DatabaseSinka.sozai_id_1 = GameData.savedata_card[k].card_id;
						// All three materials are set to the target's own card_id, and the
						// unneeded ones are zeroed by rarity.
						DatabaseSinka.sozai_id_2 = GameData.savedata_card[k].card_id;
						DatabaseSinka.sozai_id_3 = GameData.savedata_card[k].card_id;
						if(GameData.savedata_card[k].card_rare >= 5){
							DatabaseSinka.sozai_id_3 = 0;
						}
						if(GameData.savedata_card[k].card_rare >= 6){
							DatabaseSinka.sozai_id_2 = 0;
						}

						// gouseiExe(300) returns a positive count on success, or minus the number
						// of copies still missing. Rarity 4 with one free copy returns -2, and the
						// message reports 2 missing.
						int ret = gouseiExe(300);

						if(ret <= 0){
							//NG
							final int cid = ret * -1;
							openErrDialog("限界突破失敗","同種カードが" + cid + "枚不足しています。\nデッキやお気に入りに素材カードが登録されていると、素材カードとして使用できないので注意してください。",0);
						}
						else{
							//OK
							SoundManager.sePlay(23);
						}

						dialog.dismiss();
					}
				});
				final Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
				btn_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
		else{
			openErrDialog("カードが選択されていません","対象カードをデッキのカードの中から選択してください。",0);
		}

	}//限界突破ダイアログ

	//デッキ内にカードがあるか
	public boolean checkSelectDeckCard(){
		// True only when the active slot holds an existing card with a positive card_id.
		boolean now_act_exist = false;
		if(GameData.savedata_now_active_card > 0){
			int now_act = GameData.savedata_now_active_card - 1;
			if(now_act >= 0){
				now_act = GameData.savedata_deck_data[now_act] - 1;
				if(now_act >= 0){
					if(GameData.savedata_card[now_act].exist){
						if(GameData.savedata_card[now_act].card_id > 0){
							now_act_exist = true;
						}
					}
				}
			}
		}
		DebugLog.e(" * Now Deck Exist = " + now_act_exist);//終了確認ログ
		return now_act_exist;
	}//デッキ内にカードがあるか




	// 強化合成の実行ボタン
	public void showKyoukaGouseiDialog() {


		// 選択中カードの有無をチェック
		if (checkSelectDeckCard()) {


		} else {

			// カード選択なし
			openErrDialog(
					"カードが選択されていません",
					"合成に使用するカードをデッキのカードの中から選択してください。",
					0
					);
			// Kyouka mode starts only with a target card in the active slot.
			return;
		}

		// 登録されている枚数の確認
		if (checkDeckCount() < GameData.now_loading_card_max) {

		} else {


			// A protected count equal to the card count means every card is in a deck or starred,
			// so no material exists.
			openErrDialog(
					"素材カードがありません",
					"合成するにはデッキやお気に入りに登録されていないカードが必要です。",
					0
					);
			return;
		}


		// 強化合成モードにする

		// 効果音
		SoundManager.sePlay(1);

		// デッキ用表示のチェックをクリア
		for(int k=0;k<420;k++){
			// Entering kyouka mode clears every mark, both the slot-indexed deck_grid_check and
			// the adapter's check boxes, so selections never carry over.
			StaticData.deck_grid_check[k] = false;
		}

		ada.resetAllCheckBox(false);


		// resetTitle(true) swaps the menu buttons and shows the selection title.
		StaticData.kyouka_gousei_mode = true;
		resetTitle(true);
		return;

	}



	// 変化合成の実行ボタン
	public void showHenGouseiDialog() {


		// すでに選択されているカードの有無をチェック
		int act_id = 0;
		// Change synthesis for the active slot's card.
		int now_act = -1;
		String old_name = "？？？";


		// 現在選択中カードのIDを取得


		if (GameData.savedata_now_active_card > 0) {
			now_act = GameData.savedata_now_active_card - 1;


			if (now_act >= 0) {

				// デッキから取得していたカードIDを取得
				now_act = (int) (GameData.savedata_deck_data[now_act] - 1);


				// 取得
				if ( now_act >= 0 && GameData.savedata_card[now_act].exist && GameData.savedata_card[now_act].card_id > 0) {

					// The display name adds the saved card name only when names are enabled and
					// the zukan flag is set.
					act_id = GameData.savedata_card[now_act].card_id;
					old_name = "ID:" + act_id;

					if (GameData.savedata_zukan_name_not_use) {
						// 図鑑のカード名を非表示
					} else {
						// 図鑑に登録されていればカード名を表示
						if (DataManager.getBoolean("zukan_flag_ver_500_" +  act_id)) {
							old_name += " " + DataManager.getString("zukan_text_ver_500_" +  act_id ,"ID:" + act_id);
						}
					}


				}
			}
		}


		//------------------------------------------
		// 変化合成の情報を取得
		//------------------------------------------
		if (act_id > 0 && now_act >= 0) {


		} else {


			// カード選択なし
			openErrDialog(
					"カードが選択されていません",
					"合成に使用するカードをデッキのカードの中から選択してください。",
					0
					);
			return;
		}


		// 登録されている枚数の確認
		if (checkDeckCount() < GameData.now_loading_card_max) {

		} else {


			openErrDialog(
					"カードが選択されていません",
					"合成に使用するカードをデッキのカードの中から選択してください。",
					0
					);
			return;
		}

		//-----------------------------
		// 変化情報があるかチェック
		//-----------------------------
		// そもそも変化カードか
		DatabaseSinka.getSinkaID(act_id);
		// For a card that checkSpHenkaCard flags, the change is offered only while the target id
		// is currently owned; otherwise next_sinka_id is zeroed and the card counts as unable.
		if (DatabaseSinka.checkSpHenkaCard()) {

			// １回変化したカードなら現在登録されていないかチェック
			if (!StaticData.checkNowCardId(DatabaseSinka.next_sinka_id)) {

				// なければ初期化
				DatabaseSinka.next_sinka_id = 0;

			} else {

			}

		} else {

		}

		// あれば、選択したカードのステータスをチェック
		if (DatabaseSinka.next_sinka_id > 0) {


			// (lv_max + 1) / 2 is the default before the rarity rules: lv_max 199 gives 100.
			int min_lv = (int) ((GameData.savedata_card[now_act].status_lv_max + 1) / 2);

				// Card 220 needs level 35 before any rarity rule is checked.
				if (GameData.savedata_card[now_act].card_id == 220) {
					// ID220はLV35で変化
					min_lv = 35;
				}else


				if (GameData.savedata_card[now_act].card_rare <= 1) {
					// レア度1以下は５
					min_lv = 5;
				}else{

					if (GameData.savedata_card[now_act].card_rare == 2) {
						// レア度2はLV15
						min_lv = 15;

					}else if (GameData.savedata_card[now_act].card_rare == 3) {
						// レア度3はLV25
						min_lv = 25;

					}else if (GameData.savedata_card[now_act].card_rare == 4) {

						// レア度4はLV50
						min_lv = 50;

					}else{

						// 上記以外は最低LV99
						if (min_lv < 99) {
							min_lv = 99;
						}
					}




				}



			// レベルによるチェック
			// 必要レベル以上なら変化可能
			if (GameData.savedata_card[now_act].status_lv_now >= min_lv) {


			} else {


					// The required level is shown, so the player knows the target.
					openErrDialog(
							old_name,
							"レベルが低いので変化合成できません。\nこのカードで変化合成を行うにはレベルを" + min_lv + "まで上げる必要があります。",
							0
							);
					return;

			}




		} else {


			// No next id means the card cannot change at all.
			openErrDialog(
					old_name,
					"このカードは変化合成できないカードです。\n他のカードを選択してください。",
					0
					);
			return;
		}




		// 効果音
		SoundManager.sePlay(5);

		// 確認メッセージ
		String mes = "＜変化対象カード＞\n" + old_name + "\n\n" +  getNewSinkaInfo(now_act);


		// 引数
		Bundle bundle = new Bundle();

		bundle.putInt("d_type", 2);		// ダイアログタイプ（選択肢）

		bundle.putString("d_title", "変化合成");			// タイトル
		bundle.putString("d_mes", mes);		// メッセージ

		bundle.putString("d_btn1", "変化合成する");
		bundle.putString("d_btn2", "中止する");
		bundle.putString("d_btn3", "");
		bundle.putString("d_star", "FLAG_X");

		CqoCustomDialog cb = new CqoCustomDialog();
		// The confirm dialog shows getNewSinkaInfo's text. getNewSinkaInfo repeats getSinkaID for
		// the same card, so the material fields stay as gouseiExe(200) needs them.
		final Dialog dialog = cb.onCreateDialog(bundle);

		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.sePlay(1);
				int ret = 0;

				// Reset so that only a gouseiExe run that sets it can pick the alternate sound.
				GameData.gousei_sound_skip = false;
				ret = gouseiExe(200);

				if( ret <= 0 ){

					int cid = ret * -1; // 負の値は見つからなかった素材カードのID
					openErrDialog(
							"変化合成失敗",
							"素材カード「" + GameData.getCardName(cid) + "」が見つかりませんでした。\nデッキやお気に入りに素材カードが登録されていると、合成素材として使用できないので注意してください。",
							0
							);

				}else{

					// 効果音
					SoundManager.sePlay(23);

				}


				dialog.dismiss();
			}
		});

		Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				SoundManager.sePlay(2);
				dialog.dismiss();
			}
		});

		dialog.show();






	}



	// 転生ボタン
	public void showTenseiDialog() {


		// すでに選択されているカードの有無をチェック
		int act_id = 0;
		int now_act = -1;
		String old_name = "？？？";


		// 現在選択中カードのIDを取得


		if (GameData.savedata_now_active_card > 0) {
			now_act = GameData.savedata_now_active_card - 1;


			if (now_act >= 0) {

				// デッキから取得していたカードIDを取得
				now_act = (int) (GameData.savedata_deck_data[now_act] - 1);


				// 取得
				if ( now_act >= 0 && GameData.savedata_card[now_act].exist && GameData.savedata_card[now_act].card_id > 0) {

					act_id = GameData.savedata_card[now_act].card_id;
					old_name = "ID:" + act_id;

					if (GameData.savedata_zukan_name_not_use) {
						// 図鑑のカード名を非表示
					} else {
						// 図鑑に登録されていればカード名を表示
						if (DataManager.getBoolean("zukan_flag_ver_500_" +  act_id)) {
							old_name += " " + DataManager.getString("zukan_text_ver_500_" +  act_id ,"ID:" + act_id);
						}
					}


				}
			}
		}


		//------------------------------------------
		// 転生の情報を取得
		//------------------------------------------
		if (act_id > 0 && now_act >= 0) {


		} else {


			// カード選択なし
			openErrDialog(
					"カードが選択されていません",
					"転生させるカードをデッキのカードの中から選択してください。",
					0
					);
			return;
		}


		// 登録されている枚数の確認
		if (checkDeckCount() < GameData.now_loading_card_max) {

		} else {


			openErrDialog(
					"カードが選択されていません",
					"合成に使用するカードをデッキのカードの中から選択してください。",
					0
					);
			return;
		}

		// 転生はMAXまで
		int min_lv = 100;

		// Reincarnation turns the card into its own card_id, with fixed material ids 339 and 325
		// and no third. getTenseiInfo and gouseiExe(250) read these fields.
		DatabaseSinka.next_sinka_id = act_id;
		DatabaseSinka.card_name = old_name;

		// These overwrite whatever getSinkaID last loaded, so they must be set right before the
		// info text and the run.
		DatabaseSinka.sozai_id_1 = 339;
		DatabaseSinka.sozai_id_2 = 325;
		DatabaseSinka.sozai_id_3 = 0;


		boolean debug_mode = StaticData.debug_mode;


		//---------------------------------------------------
		// カードタイプチェック
		//---------------------------------------------------
		if (GameData.savedata_card[now_act].card_type == 7) {

			// 転生不可能カード
			openErrDialog(
					old_name,
					"このカードは転生できないカードです。\n他のカードを選択してください。",
					0
					);
			// card_type 7 cannot be reincarnated.
			return;

		}else{


		}


				// LV以上なら転生可能
				if (GameData.savedata_card[now_act].status_lv_now >= min_lv) {


				} else {


						// min_lv is fixed at 100 for every other card.
						openErrDialog(
								old_name,
								"レベルが低いので転生できません。\nこのカードで転生を行うにはレベルを" + min_lv + "まで上げる必要があります。",
								0
								);
						return;

				}






		// 効果音
		SoundManager.sePlay(5);

		// 確認メッセージ
		String mes = "＜転生対象カード＞\n" + old_name + "\n\n" +  getTenseiInfo(min_lv);


		// 引数
		Bundle bundle = new Bundle();

		bundle.putInt("d_type", 2);		// ダイアログタイプ（選択肢）

		bundle.putString("d_title", "転生");			// タイトル
		bundle.putString("d_mes", mes);		// メッセージ

		bundle.putString("d_btn1", "転生する");
		bundle.putString("d_btn2", "中止する");
		bundle.putString("d_btn3", "");
		bundle.putString("d_star", "FLAG_X");

		CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(bundle);

		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.sePlay(1);
				int ret = 0;

				GameData.gousei_sound_skip = false;
				// gouseiExe(250) consumes one free copy of each material id. A missing one comes
				// back as minus its id, which the error names.
				ret = gouseiExe(250);

				if( ret <= 0 ){

					int cid = ret * -1; // 負の値は見つからなかった素材カードのID
					openErrDialog(
							"転生失敗",
							"素材カード「" + GameData.getCardName(cid) + "」が見つかりませんでした。\nデッキやお気に入りに素材カードが登録されていると、素材として使用できないので注意してください。",
							0
							);

				}else{

					// 効果音
					SoundManager.sePlay(20);

				}


				dialog.dismiss();
			}
		});

		Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				SoundManager.sePlay(2);
				dialog.dismiss();
			}
		});

		dialog.show();






	}



	// カード合成ダイアログ
	public void gouseiDialog(final int type) {


		// 効果音
		SoundManager.sePlay(5);

		// Builds the confirmation for same-kind synthesis of the given type.
		Boolean ok = false;
		String t1 = "";
		String t2 = "";

		// デッキ枚数
		int count_deck = checkDeckCount();


		// Type 0 needs a filled active slot and type 1 needs count_deck above 0; types 2 and 3
		// always proceed. count_deck also counts starred cards, so a box of only starred cards
		// passes type 1.
		if (type == 0) {

			// デッキ選択中カードの同種条件合成
			t1 = "デッキ選択中カードの同種合成";

			if (GameData.savedata_now_active_card > 0) {

				// アクティブカードのデッキ位置取得
				int dc_now_card_pos = GameData.savedata_now_active_card - 1;

				if (GameData.savedata_deck_data[dc_now_card_pos] > 0) {
					ok = true;
					t2 = "デッキ外のお気に入りではないカードの中から同種のカードを探して合成します。\nよろしいですか？";

				} else {
					ok = false;
					t2 = "対象カードがありません。先に強化したいデッキのカードを選択してください。";

				}
			} else {
				ok = false;
				t2 = "対象カードがありません。先に強化したいデッキのカードを選択してください。";
			}
		} else if(type == 1){

			// デッキカードに同種合成
			t1 = "デッキカードの同種合成";

			if (count_deck > 0) {
				ok = true;
				t2 = "デッキ外のお気に入りではないカードの中から同種のカードを探して合成します。\nよろしいですか？";

			} else {
				ok = false;
				t2 = "対象カードがありません。先に強化したいカードをデッキに追加してください。";
			}


		} else if(type == 2){

			// デッキ外カードに同種合成
			ok = true;
			t1 = "デッキ外カードの同種合成";
			t2 = "デッキ外のお気に入りではないカードの中から同種のカードを探して合成します。\nよろしいですか？";
		} else {

			// お気に入りも含めて同種合成
			ok = true;
			t1 = "お気に入りも含めた同種合成";
			t2 = "デッキ外のカードの中から同種のカードを探して合成します。お気に入りカード同士は合成されませんがお気に入りとお気に入りではないカードは合成されます。\nよろしいですか？";
		}




		// On confirm, gouseiExe(type) runs, and a result of 0 or less reports that nothing merged.
		if (ok) {

			// 引数
			Bundle bundle = new Bundle();

			bundle.putInt("d_type", 2);		// ダイアログタイプ（選択肢）

			bundle.putString("d_title", t1);			// タイトル
			bundle.putString("d_mes", t2);		// メッセージ

			bundle.putString("d_btn1", "合成する");
			bundle.putString("d_btn2", "中止する");
			bundle.putString("d_btn3", "");
			bundle.putString("d_star", "FLAG_X");

			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(bundle);

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
			btn_1.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);

					if( gouseiExe(type) <= 0 ){

						openErrDialog(
								"合成失敗",
								"合成できるカードがありませんでした。",
								0
								);

					}else{

						// 効果音
						SoundManager.sePlay(23);

					}


					dialog.dismiss();
				}
			});

			Button btn_2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
			btn_2.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {

					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});

			dialog.show();

		} else {
			openErrDialog(
					t1,
					t2,
					0
					);
		}
	}


	// 合成処理
	public int gouseiExe(final int type) {
		// Runs one synthesis and returns the number of cards consumed, at least 1 for a finished
		// change. A failure returns 0 or a negative value, and lost data returns 0 at once.
		int count_ok = 0;
		if (checkExit() == true) {
			count_ok = 0;
		} else {
			DataManager.use(getApplicationContext(), 0);

			// ソートを行う
			sortListItem(1, false);

			// With deck_id and the star flag current, stored-deck cards (deck_id > 0) and starred
			// cards (status_sex != 0) can be left out of the material scans.
			this.resetDeckCount();

			int t, t_id, d;
			int lv_up_count = 0;
			DebugLog.e(" *** Gousei Start (Type="+type+") ***");

			// Writes are bracketed by setRegStart and setRegEnd, the same pair used around the
			// ten-pull batch.
			DataManager.setRegStart();

			// Type 0 merges every other existing copy of the active card's card_id that is in no
			// stored deck and not starred into the active card, then saves it once.
			if (type == 0) {
				// 一括合成開始
				// 合成のベースとなるカードのIDを取得
				t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
				t_id = GameData.savedata_card[t].card_id;

				DebugLog.e("***** Gousei Target Card ID="+t+" *****");

				for (int l = 0; l < 420; ++l) {
					// 表示順に合わせたカードID取得
					d = ada.getOrderId(l);
					// Material cards are removed with dropCardFromListForGousei, which keeps their
					// grid positions as empty boxes until resetTitle sorts at the end.
					if ((GameData.savedata_card[d].exist)
							&& (t != d)
							&& (GameData.savedata_card[d].card_id == t_id)
							&& (GameData.savedata_card[d].deck_id == 0)
							&& (GameData.savedata_card[d].status_sex == 0)) {
						this.lvUpCard(t, d);
						lv_up_count++;

						// リストから削除
						dropCardFromListForGousei(d);

						count_ok++;
					}
				}

				if (lv_up_count > 0) {
					GameData.savedata_card[t].saveAll_2(t);

					DebugLog.e("********* Now LvUp(type="+type+") = "+lv_up_count);
				}
			} else if (type == 1) {
				// 一括合成開始（デッキのカードごと）
				for (int n = 0; n < 5; ++n) {
					// デッキの5枠をループ
					if (GameData.savedata_deck_data[n] > 0) {
						// 合成のベースとなるカードのIDを取得
						t = GameData.savedata_deck_data[n] - 1;
						// Type 1 repeats type 0 for each filled working-deck slot; a copy merged
						// into an earlier slot is gone before later slots scan.
						t_id = GameData.savedata_card[t].card_id;

						lv_up_count = 0;
						DebugLog.e("***** Gousei Target Card ID="+t+" *****");

						for (int l = 0; l < 420; ++l) {
							// 表示順に合わせたカードID取得
							d = ada.getOrderId(l);
							if ((GameData.savedata_card[d].exist)
									&& (t != d)
									&& (GameData.savedata_card[d].card_id == t_id)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								this.lvUpCard(t, d);
								lv_up_count++;

								// リストから削除
								dropCardFromListForGousei(d);

								count_ok++;
							}
						}
						if (lv_up_count > 0) {
							GameData.savedata_card[t].saveAll_2(t);
						}
					}
				}
				DebugLog.e("********* Now LvUp(type="+type+") = "+lv_up_count);
			} else if (type == 100) {
				// 一括合成開始（選択したカードのみ）
				// 合成のベースとなるカードのIDを取得
				t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
				// Type 100 consumes the cards marked in kyouka mode and sums their experience in
				// ex.
				DebugLog.e("***** Gousei Target Card ID="+t+" *****");

				int ex = 0;
				for (int l = 0; l < 420; ++l) {
					// 表示順に合わせたカードID取得
					d = ada.getOrderId(l);
					if ((GameData.savedata_card[d].exist)
							&& (t != d)
							&& (StaticData.deck_grid_check[d] == true)
							&& (GameData.savedata_card[d].deck_id == 0)
							&& (GameData.savedata_card[d].status_sex == 0)) {
						ex += this.lvUpCard(t, d);
						lv_up_count++;

						// リストから削除
						dropCardFromListForGousei(d);

						count_ok++;
					}
					// Every mark is cleared during the scan, including marks on cards skipped for
					// being in a deck or starred.
					StaticData.deck_grid_check[d] = false;
				}

				// Unless card_kakusei is already 1000, ex at or above the rarity threshold sets it
				// to 1000 and asks for the alternate sound. The threshold is 10000 up to rarity 3,
				// 30000 from rarity 6, and 20000 between. Rarity 5 with 25000 passes, while rarity
				// 6 with 25000 does not.
				if (GameData.savedata_card[t].card_kakusei != 1000) {
					// カードレアリティで必要な経験値値を確定（レアリティが低いほど少ない）
					int lv_defined = 20000;
					if (GameData.savedata_card[t].card_rare <= 3) {
						lv_defined = 10000;
					} else if (GameData.savedata_card[t].card_rare >= 6) {
						lv_defined = 30000;
					}

					if (lv_defined<10000) { lv_defined = 10000; }
					if (lv_defined>100000) { lv_defined = 100000; }

					boolean debug_mode = StaticData.debug_mode;

					if (ex >= lv_defined) {
						// 限界突破成功
						GameData.savedata_card[t].card_kakusei = 1000;

						GameData.gousei_sound_skip = true;
					}
				}
				// ゲームデータセーブ
				GameData.savedata_card[t].saveAll_2(t);
				DebugLog.e("********* Now LvUp(type="+type+") = "+lv_up_count);
			} else if (type == 200) {
				// Type 200, change: first checks that each set material id has a free copy
				// (exists, no stored deck, not starred). Only when all are found does a second
				// pass remove them.
				int sozai = 0;
				boolean sozai_1 = false;
				boolean sozai_2 = false;
				boolean sozai_3 = false;
				if (DatabaseSinka.sozai_id_1>0) {
					sozai_1 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_2>0) {
					sozai_2 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_3>0) {
					sozai_3 = true;
					sozai++;
				}
				if (sozai > 0) {
					// 対象カードが持っているかチェック
					boolean next_flg = false;
					for (int l = 0; l < 420; ++l) {
						d = ada.getOrderId(l);
						if (GameData.savedata_card[d].exist == true) {
							// Each card fills at most one requirement per pass, tried in the order
							// 1, 2, 3, so three materials with the same id need three copies.
							if ((sozai_1==true)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_1 = false;
								sozai--;
								next_flg = true;
							}
							if ((sozai_2==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_2 = false;
								sozai--;
								next_flg = true;
							}
							if ((sozai_3==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_3 = false;
								sozai--;
							}
							next_flg = false;
						}
					}
					// All materials found: the flags are set again, and the second pass removes
					// exactly one copy per material.
					if (sozai == 0) {
						// 進化合成を行う
						if (DatabaseSinka.sozai_id_1>0) {
							sozai_1 = true;
							sozai++;
						}
						if (DatabaseSinka.sozai_id_2>0) {
							sozai_2 = true;
							sozai++;
						}
						if (DatabaseSinka.sozai_id_3>0) {
							sozai_3 = true;
							sozai++;
						}

						// 合成素材をカードボックスから削除
						// 合成のベースとなるカードのIDを取得
						t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
						// The target is the active working-deck slot's card.
						DebugLog.e("***** Gousei Target Card ID="+t+" *****");

						next_flg = false;
						for (int l = 0; l < 420; ++l) {
							d = ada.getOrderId(l);
							if (GameData.savedata_card[d].exist == true) {
								if ((sozai_1==true)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_1 = false;
									sozai--;
									next_flg = true;
									DebugLog.e("********* Sinka Gousei Sozai 1 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_1+"]");
								}
								if ((sozai_2==true)
										&& (next_flg == false)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_2 = false;
									sozai--;
									next_flg = true;
									DebugLog.e("********* Sinka Gousei Sozai 2 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_2+"]");
								}
								if ((sozai_3==true)
										&& (next_flg == false)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_3 = false;
									sozai--;
									DebugLog.e("********* Sinka Gousei Sozai 3 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_3+"]");
								}
								next_flg = false;
							}
						}
						// 進化前の値を保持して進化先のカードに置き換える
						int old_lv_max = GameData.savedata_card[t].status_lv_max;
						int old_skill_id = GameData.savedata_card[t].skill_id;
						int old_skill_lv_max = GameData.savedata_card[t].skill_lv_max;
						int old_kakusei = GameData.savedata_card[t].card_kakusei;
						DatabaseCard.getDataFromID(DatabaseSinka.next_sinka_id);
						// The card data for next_sinka_id is loaded on the line above, and
						// DatabaseCard.image_id from that load gives the new grid image.
						int id = GameData.getNewCard(false, t);
						// 画面反映
						setGridImage(id, DatabaseCard.image_id, true);

						// レベル最大値
						if (old_lv_max>GameData.savedata_card[t].status_lv_max) {
							GameData.savedata_card[t].status_lv_max = old_lv_max;
						}
						// スキルレベル最大値
						if (old_skill_id == GameData.savedata_card[t].skill_id) {
							if (old_skill_lv_max > GameData.savedata_card[t].skill_lv_max) {
								GameData.savedata_card[t].skill_lv_max = old_skill_lv_max;
							}
						}
						// ボーナス値を足す
						if (GameData.savedata_card[t].status_lv_max < 150) {
							GameData.savedata_card[t].status_lv_max += 3;
							if (GameData.savedata_card[t].status_lv_max > 150) {
								GameData.savedata_card[t].status_lv_max = 150;
							}
						}

						// 限界突破ステータス引継ぎ
						GameData.savedata_card[t].card_kakusei = old_kakusei;

						// The changed card is saved inside the batch bracket opened at the start.
						GameData.savedata_card[t].saveAll_2(t);
						if (count_ok<=0) {count_ok=1;}
					} else {
						// A missing material returns minus its id. When several are missing, the
						// highest-numbered missing slot's id is returned, because later tests
						// overwrite earlier ones.
						count_ok = 0;
						// 合成素材を所持していないので合成素材無し
						if (sozai_1==true) {
							count_ok = DatabaseSinka.sozai_id_1 * -1;
						}
						if (sozai_2==true) {
							count_ok = DatabaseSinka.sozai_id_2 * -1;
						}
						if (sozai_3==true) {
							count_ok = DatabaseSinka.sozai_id_3 * -1;
						}
					}
				} else {
					count_ok = 0;
				}
			} else if (type == 250) {
				// Type 250, reincarnation: the same two-pass material check and removal as type
				// 200.
				int sozai = 0;
				boolean sozai_1 = false;
				boolean sozai_2 = false;
				boolean sozai_3 = false;
				if (DatabaseSinka.sozai_id_1>0) {
					sozai_1 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_2>0) {
					sozai_2 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_3>0) {
					sozai_3 = true;
					sozai++;
				}
				if (sozai > 0) {
					// 対象カードが持っているかチェック
					boolean next_flg = false;
					for (int l = 0; l < 420; ++l) {
						d = ada.getOrderId(l);
						if (GameData.savedata_card[d].exist == true) {
							if ((sozai_1==true)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_1 = false;
								sozai--;
								next_flg = true;
							}
							if ((sozai_2==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_2 = false;
								sozai--;
								next_flg = true;
							}
							if ((sozai_3==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// 合成素材があることを確認できたので、必要素材数から１つ引く
								sozai_3 = false;
								sozai--;
							}
							next_flg = false;
						}
					}
					if (sozai == 0) {
						// 転生合成を行う
						if (DatabaseSinka.sozai_id_1>0) {
							sozai_1 = true;
							sozai++;
						}
						if (DatabaseSinka.sozai_id_2>0) {
							sozai_2 = true;
							sozai++;
						}
						if (DatabaseSinka.sozai_id_3>0) {
							sozai_3 = true;
							sozai++;
						}

						// 合成素材をカードボックスから削除
						// 合成のベースとなるカードのIDを取得
						t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
						DebugLog.e("***** Tensei Target Card ID="+t+" *****");

						next_flg = false;
						for (int l = 0; l < 420; ++l) {
							d = ada.getOrderId(l);
							if (GameData.savedata_card[d].exist == true) {
								if ((sozai_1==true)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_1 = false;
									sozai--;
									next_flg = true;
									DebugLog.e("********* Sinka Gousei Sozai 1 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_1+"]");
								}
								if ((sozai_2==true)
										&& (next_flg == false)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_2 = false;
									sozai--;
									next_flg = true;
									DebugLog.e("********* Sinka Gousei Sozai 2 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_2+"]");
								}
								if ((sozai_3==true)
										&& (next_flg == false)
										&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
										&& (GameData.savedata_card[d].deck_id == 0)
										&& (GameData.savedata_card[d].status_sex == 0)) {
									dropCardFromListForGousei(d);

									count_ok++;
									sozai_3 = false;
									sozai--;
									DebugLog.e("********* Sinka Gousei Sozai 3 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_3+"]");
								}
								next_flg = false;
							}
						}
						// 転生前の値を保持して転生先のカードに置き換える
						int old_lv_max = GameData.savedata_card[t].status_lv_max;
						int old_skill_id = GameData.savedata_card[t].skill_id;
						int old_skill_lv_max = GameData.savedata_card[t].skill_lv_max;
						int old_kakusei = GameData.savedata_card[t].card_kakusei;

						int plus_status = 0;
						// Stat bonus: a hundredth of the old value, multiplied by get(3)+1, and
						// later added plus 1. hp_max 2500 gives 25 times that multiplier; values
						// below 100 give 0, so only 1 is added.
						int p_hp = (GameData.savedata_card[t].status_hp_max / 100) * (RandomManager.get(3)+1);
						int p_atk = (GameData.savedata_card[t].status_atk / 100) * (RandomManager.get(3)+1);
						int p_def = (GameData.savedata_card[t].status_def / 100) * (RandomManager.get(3)+1);
						int p_int = (GameData.savedata_card[t].status_int / 100) * (RandomManager.get(3)+1);

						// The card data for the target id (the card's own card_id here) is loaded
						// on the line above, and its image id feeds setGridImage.
						DatabaseCard.getDataFromID(DatabaseSinka.next_sinka_id);
						int id = GameData.getNewCard(false, t);
						// 画面反映
						setGridImage(id, DatabaseCard.image_id, true);

						// スキルレベル最大値プラス
						plus_status = DatabaseSkill.getTotalCombo(GameData.savedata_card[t].skill_turn_max, old_skill_lv_max);
						if (plus_status>5) {
							if (plus_status<=10) {
								GameData.savedata_card[t].skill_lv_max += RandomManager.get(3)+1;
							} else if (plus_status<=25) {
								GameData.savedata_card[t].skill_lv_max += RandomManager.get(5)+1;
							} else if (plus_status>50){
								plus_status = old_skill_lv_max - GameData.savedata_card[t].skill_lv_max;
								if (plus_status<10) {
									GameData.savedata_card[t].skill_lv_max += RandomManager.get(10)+1;
								} else {
									GameData.savedata_card[t].skill_lv_max += RandomManager.get(15)+1;
								}
							} else {
								plus_status = old_skill_lv_max - GameData.savedata_card[t].skill_lv_max;
								if (plus_status<5) {
									GameData.savedata_card[t].skill_lv_max += RandomManager.get(5)+1;
								} else {
									GameData.savedata_card[t].skill_lv_max += RandomManager.get(10)+1;
								}
							}
						}

						if (old_lv_max>GameData.savedata_card[t].status_lv_max) {
							GameData.savedata_card[t].status_lv_max = old_lv_max;
						}
						// スキルレベル最大値
						if (old_skill_id == GameData.savedata_card[t].skill_id) {
							// With the same skill id, skill_lv_max ends no lower than the old one
							// and at most one above it. An old 10 and a new 14 give 11; a new 8
							// gives 10.
							if (old_skill_lv_max > GameData.savedata_card[t].skill_lv_max) {
								GameData.savedata_card[t].skill_lv_max = old_skill_lv_max;
							}

							if (old_skill_lv_max < GameData.savedata_card[t].skill_lv_max) {
								GameData.savedata_card[t].skill_lv_max = old_skill_lv_max+1;
							}
						}
						// ボーナス値を足す
						if (GameData.savedata_card[t].status_lv_max < 150) {
							GameData.savedata_card[t].status_lv_max += 3;
							if (GameData.savedata_card[t].status_lv_max > 150) {
								GameData.savedata_card[t].status_lv_max = 150;
							}
						}

						// The stat bonuses from the old values are added last, after the new
						// card's base stats were set.
						GameData.savedata_card[t].status_hp_max += p_hp+1;
						GameData.savedata_card[t].status_atk += p_atk+1;
						GameData.savedata_card[t].status_def += p_def+1;
						GameData.savedata_card[t].status_int += p_int+1;

						// 限界突破ステータス引継ぎ
						GameData.savedata_card[t].card_kakusei = old_kakusei;

						GameData.savedata_card[t].saveAll_2(t);

						if (count_ok<=0) {count_ok=1;}
					} else {
						count_ok = 0;
						// 合成素材を所持していないので合成素材無し
						if (sozai_1==true) {
							count_ok = DatabaseSinka.sozai_id_1 * -1;
						}
						if (sozai_2==true) {
							count_ok = DatabaseSinka.sozai_id_2 * -1;
						}
						if (sozai_3==true) {
							count_ok = DatabaseSinka.sozai_id_3 * -1;
						}
					}
				} else {
					// 合成素材が指定されていない場合、転生合成不可
					count_ok = 0;
				}
			} else if (type == 300) {
				// Type 300, limit break: the materials are free copies of the target itself, and
				// the count rules come from showGenGouseiDialog.
				int sozai = 0;
				boolean sozai_1 = false;
				boolean sozai_2 = false;
				boolean sozai_3 = false;
				if (DatabaseSinka.sozai_id_1>0) {
					sozai_1 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_2>0) {
					sozai_2 = true;
					sozai++;
				}
				if (DatabaseSinka.sozai_id_3>0) {
					sozai_3 = true;
					sozai++;
				}
				// 対象カードが持っているかチェック
				boolean next_flg = false;
				// The check pass counts down sozai for each requirement filled.
				for (int l = 0; l < 420; ++l) {
					d = ada.getOrderId(l);
					if (GameData.savedata_card[d].exist == true) {
						if ((sozai_1==true)
								&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (GameData.savedata_card[d].status_sex == 0)) {
							// 合成素材があることを確認できたので、必要素材数から１つ引く
							sozai_1 = false;
							sozai--;
							next_flg = true;
						}
						if ((sozai_2==true)
								&& (next_flg == false)
								&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (GameData.savedata_card[d].status_sex == 0)) {
							// 合成素材があることを確認できたので、必要素材数から１つ引く
							sozai_2 = false;
							sozai--;
							next_flg = true;
						}
						if ((sozai_3==true)
								&& (next_flg == false)
								&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (GameData.savedata_card[d].status_sex == 0)) {
							// 合成素材があることを確認できたので、必要素材数から１つ引く
							sozai_3 = false;
							sozai--;
						}
						next_flg = false;
					}
				}
				// After a full check, all three flags and sozai are reset to 3 whatever ids are
				// zero, and the removal pass takes one copy per matching id.
				if (sozai == 0) {
					// 特訓合成を行う
					sozai_1 = true;
					sozai_2 = true;
					sozai_3 = true;
					sozai = 3;
					// 合成のベースとなるカードのIDを取得
					t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
					DebugLog.e("***** Gousei Target Card ID="+t+" *****");

					next_flg = false;
					for (int l = 0; l < 420; ++l) {
						d = ada.getOrderId(l);
						if (GameData.savedata_card[d].exist == true) {
							if ((sozai_1==true)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_1)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								dropCardFromListForGousei(d);

								count_ok++;
								sozai_1 = false;
								sozai--;
								next_flg = true;
								DebugLog.e("********* Sinka Gousei Sozai 1 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_1+"]");
							}
							if ((sozai_2==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_2)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								dropCardFromListForGousei(d);

								count_ok++;
								sozai_2 = false;
								sozai--;
								next_flg = true;
								DebugLog.e("********* Sinka Gousei Sozai 2 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_2+"]");
							}
							if ((sozai_3==true)
									&& (next_flg == false)
									&& (GameData.savedata_card[d].card_id == DatabaseSinka.sozai_id_3)
									&& (GameData.savedata_card[d].deck_id == 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								dropCardFromListForGousei(d);

								count_ok++;
								sozai_3 = false;
								sozai--;
								DebugLog.e("********* Sinka Gousei Sozai 3 OK[card box index="+d+":del card id="+DatabaseSinka.sozai_id_3+"]");
							}
							next_flg = false;
						}
					}

					// Raises lv_max with the same table showGenGouseiDialog shows, so the result
					// matches its message.
					switch (GameData.savedata_card[t].card_rare) {
						case 2:
							// 2 LvMax=+2
							if (GameData.savedata_card[t].status_lv_max < 250) {
								GameData.savedata_card[t].status_lv_max += 2;
								if (GameData.savedata_card[t].status_lv_max > 250) {
									GameData.savedata_card[t].status_lv_max = 250;
								}
							}
							break;
						case 3:
							// 3 LvMax=+3
							if (GameData.savedata_card[t].status_lv_max < 300) {
								GameData.savedata_card[t].status_lv_max += 3;
								if (GameData.savedata_card[t].status_lv_max > 300) {
									GameData.savedata_card[t].status_lv_max = 300;
								}
							}
							break;
						case 4:
							// 4 LvMax=+4
							if (GameData.savedata_card[t].status_lv_max < 400) {
								GameData.savedata_card[t].status_lv_max += 4;
								if (GameData.savedata_card[t].status_lv_max > 400) {
									GameData.savedata_card[t].status_lv_max = 400;
								}
							}
							break;
						case 5:
							// 5 LvMax=+5
							if (GameData.savedata_card[t].status_lv_max < 500) {
								GameData.savedata_card[t].status_lv_max += 5;
								if (GameData.savedata_card[t].status_lv_max > 500) {
									GameData.savedata_card[t].status_lv_max = 500;
								}
							}
							break;
						case 6:
							// 6 LvMax=+6
							if (GameData.savedata_card[t].status_lv_max < 500) {
								GameData.savedata_card[t].status_lv_max += 6;
								if (GameData.savedata_card[t].status_lv_max > 500) {
									GameData.savedata_card[t].status_lv_max = 500;
								}
							}
							break;
						case 7:
							// 7 LvMax=+7
							if (GameData.savedata_card[t].status_lv_max < 550) {
								GameData.savedata_card[t].status_lv_max += 7;
								if (GameData.savedata_card[t].status_lv_max > 550) {
									GameData.savedata_card[t].status_lv_max = 550;
								}
							}
							break;
						case 8:
							// 8 LvMax=+8
							if (GameData.savedata_card[t].status_lv_max < 999) {
								GameData.savedata_card[t].status_lv_max += 8;
								if (GameData.savedata_card[t].status_lv_max > 999) {
									GameData.savedata_card[t].status_lv_max = 999;
								}
							}
							break;
						default:
							// 1 LvMax=+1
							if (GameData.savedata_card[t].status_lv_max < 200) {
								GameData.savedata_card[t].status_lv_max += 1;
								if (GameData.savedata_card[t].status_lv_max > 200) {
									GameData.savedata_card[t].status_lv_max = 200;
								}
							}
							break;
					}
					boolean debug_mode = StaticData.debug_mode;

					GameData.savedata_card[t].saveAll_2(t);

					if (count_ok<=0) {count_ok=1;}
				} else {
					// Failure returns minus the number of copies still missing, which the caller
					// reports.
					count_ok = sozai * -1;
				}
			} else if (type == 2) {
				// 一括合成開始
				// 合成のベースとなるカードのIDを取得（表示順の先頭）
				t = ada.getOrderId(0);
				// The first base, at position 0, is taken as it is, without the deck or star test
				// applied to later cards.
				if (GameData.savedata_card[t].exist == true) {
					t_id = GameData.savedata_card[t].card_id;

					lv_up_count = 0;

					for (int l = 0; l < 420; ++l) {
						// 表示順に合わせたカードID取得
						d = ada.getOrderId(l);
						if ((GameData.savedata_card[d].exist == true)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (t != d)
								&& (GameData.savedata_card[d].status_sex == 0)) {
							// A free copy with the base's id merges. The first free card with
							// another id becomes the next base, after the old base is saved if it
							// gained anything.
							if (GameData.savedata_card[d].card_id == t_id) {
								this.lvUpCard(t, d);
								lv_up_count++;

								// リストから削除
								dropCardFromListForGousei(d);
								count_ok++;
							} else {
								if (lv_up_count > 0) {
									// ゲームデータセーブ
									// ループ中に種族が変わった場合、結果を表示する
									GameData.savedata_card[t].saveAll_2(t);
									DebugLog.e("********* Now LvUp["+t+":card_id="+GameData.savedata_card[t].card_id+"](type="+type+") = "+lv_up_count);
								}

								// 次の種族を探す
								t = ada.getOrderId(l);
								t_id = GameData.savedata_card[t].card_id;
								lv_up_count = 0;
							}
						}
					}
					// The last base is saved after the scan.
					if (lv_up_count > 0) {
						GameData.savedata_card[t].saveAll_2(t);
					}
				}
			} else {
				// Type 3, and any other value: like type 2, but starred cards join in, with rules
				// for each pairing.
				int ti = 0;

				// 表示順の先頭をベースにする
				t = ada.getOrderId(ti);
				if (GameData.savedata_card[t].exist == true) {
					t_id = GameData.savedata_card[t].card_id;

					lv_up_count = 0;

					for (int l = 0; l < 420; ++l) {
						// 表示順に合わせたカードID取得
						d = ada.getOrderId(l);
						if ((GameData.savedata_card[d].exist == true)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (t != d)) {

							// Two starred cards never merge; the later one becomes the base.
							if ((GameData.savedata_card[t].status_sex != 0)
									&& (GameData.savedata_card[d].status_sex != 0)) {
								// 両方とも status_sex が 0 でない場合は合成せず、次のベースに切り替える
								t = ada.getOrderId(l);
								t_id = GameData.savedata_card[t].card_id;

								lv_up_count = 0;
							} else if ((GameData.savedata_card[t].status_sex != 0)
									&& (GameData.savedata_card[d].status_sex == 0)) {
								// ベースの status_sex が 0 以外、取り込み予定のものが 0 の場合は通常通り合成する
								if (GameData.savedata_card[d].card_id == t_id) {
									this.lvUpCard(t, d);
									lv_up_count++;

									// リストから削除
									dropCardFromListForGousei(d);

									count_ok++;
								} else {
									if (lv_up_count > 0) {
										// ゲームデータセーブ
										// ループ中に種族が変わった場合、結果を表示する
										GameData.savedata_card[t].saveAll_2(t);
										DebugLog.e("********* Now LvUp["+t+":card_id="+GameData.savedata_card[t].card_id+"](type="+type+") = "+lv_up_count);
									}

									// 次の種族を探す
									t = ada.getOrderId(l);
									t_id = GameData.savedata_card[t].card_id;
									lv_up_count = 0;
								}
							} else if ((GameData.savedata_card[t].status_sex == 0)
									&& (GameData.savedata_card[d].status_sex != 0)) {
								// ベースの status_sex が 0、取り込み予定のものが 0 以外の場合は逆方向で合成し、ベースをリストから削除する
								if (GameData.savedata_card[d].card_id == t_id) {
									// An unstarred base with a starred copy of the same id is
									// merged into the starred card and removed, and the starred
									// card, saved at once, becomes the base.
									lvUpCard(d, t);
									lv_up_count++;

									// リストから削除
									dropCardFromListForGousei(t);
									count_ok++;
									GameData.savedata_card[d].saveAll_2(d);
									DebugLog.e("********* Now LvUp["+d+":card_id="+GameData.savedata_card[d].card_id+"](type="+type+") = "+lv_up_count);
									// 逆方向で合成した場合、次のベースに移行する
									t = ada.getOrderId(l);
									t_id = GameData.savedata_card[t].card_id;
									lv_up_count = 0;
								} else {
									// 次の種族を探す
									t = ada.getOrderId(l);
									t_id = GameData.savedata_card[t].card_id;
									lv_up_count = 0;
								}
							} else {
								// Neither card starred: normal merging by id, as in type 2.
								if (GameData.savedata_card[d].card_id == t_id) {
									this.lvUpCard(t, d);
									lv_up_count++;

									// リストから削除
									dropCardFromListForGousei(d);

									count_ok++;
								} else {
									if (lv_up_count > 0) {
										// ゲームデータセーブ
										// ループ中に種族が変わった場合、結果を表示する
										GameData.savedata_card[t].saveAll_2(t);
										DebugLog.e("********* Now LvUp["+t+":card_id="+GameData.savedata_card[t].card_id+"](type="+type+") = "+lv_up_count);
									}

									// 次の種族を探す
									t = ada.getOrderId(l);
									t_id = GameData.savedata_card[t].card_id;
									lv_up_count = 0;
								}
							}
						}
					}
					if (lv_up_count > 0) {
						GameData.savedata_card[t].saveAll_2(t);
					}
				}
			}
			// Ends the write batch, then refreshes the text and slot images and sorts with labels,
			// so removed cards move to the end.
			DataManager.setRegEnd();

			// カード情報テキスト更新
			updateCardText();

			// 合成結果を画面に反映
			resetDeckCardImage();

			// タイトル更新
			resetTitle(true);
		}
		return count_ok;
	}

	
	
	//ターゲットのレベルアップ後の残り経験値を返す
	public int checkNextLv( int tid ){
		// Returns status_lv_now − status_plus + 1 for slots 0–419, and 0 otherwise.
		int exp = 0;
		if( tid >= 0 && tid < 420 ){
			exp = GameData.savedata_card[tid].status_lv_now-GameData.savedata_card[tid].status_plus+1;
		}
		return exp;
	}
	
	
	//カードの合成処理　return:加算した経験値
	public int lvUpCard(int target_id , int drop_id){
		// Merges drop_id into target_id and returns the experience added. The drop card is not
		// removed here; callers remove it.
		int exp = 0;
		if( target_id >= 0 && drop_id >= 0 ){
			int lvup = 0 , sa = 0;
			if( GameData.savedata_card[target_id].exist && GameData.savedata_card[drop_id].exist ){
				// GameData.getTotalEXP supplies the experience, which goes into status_plus before
				// the level loop below.
				int num = GameData.getTotalEXP(target_id, drop_id);
				exp += num;
				GameData.savedata_card[target_id].status_plus += num;
				
				//ターゲットとドロップ側のスキルIDが一致なら、スキルレベルアップ
				if( GameData.savedata_card[target_id].skill_id == GameData.savedata_card[drop_id].skill_id && GameData.savedata_card[target_id].skill_id > 0 ){
					// For the same skill and the same card_id, the target first takes the higher
					// skill_lv_max and skill_lv_now of the two, then clamps; any same-skill merge
					// then adds one level up to the max.
					if( GameData.savedata_card[target_id].card_id == GameData.savedata_card[drop_id].card_id ){
						//同じカードでのみスロット数とスキルレベルを考慮
						if( GameData.savedata_card[target_id].skill_lv_max < GameData.savedata_card[drop_id].skill_lv_max ){
							 GameData.savedata_card[target_id].skill_lv_max = GameData.savedata_card[drop_id].skill_lv_max;
						}
						if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[drop_id].skill_lv_now ){
							 GameData.savedata_card[target_id].skill_lv_now = GameData.savedata_card[drop_id].skill_lv_now;
						}
						if( GameData.savedata_card[target_id].skill_lv_now > GameData.savedata_card[target_id].skill_lv_max){
							GameData.savedata_card[target_id].skill_lv_now = GameData.savedata_card[target_id].skill_lv_max;
						}
					}
					if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					}
						
				}
				
				//カードID299飲ませ時のみの特殊処理(スキルレベル最大+3)
				 if( GameData.savedata_card[drop_id].card_id == 299 ){
					 // Drop card 299 adds up to three more skill levels, each stopping at
					 // skill_lv_max.
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
				}
				
				//カードID324,354飲ませ時の特殊処理(最大レベル上昇)
				 if( GameData.savedata_card[drop_id].card_id == 324 
						 || GameData.savedata_card[drop_id].card_id == 354 ){
					 
					 // Rarity caps for lv_max: 999 from rarity 8, 550 at 7, 500 at 5 and 6, 400 at
					 // 4, 300 at 3, 250 at 2, and 200 otherwise.
					 int maxlv = 0;
					 if( GameData.savedata_card[target_id].card_rare >= 8 ){
						 maxlv = 999;
					 }else if( GameData.savedata_card[target_id].card_rare >= 7 ){
						 maxlv = 550;
					 }else if( GameData.savedata_card[target_id].card_rare == 6 ){
						 maxlv = 500;
					 }else if( GameData.savedata_card[target_id].card_rare == 5 ){
						 maxlv = 500;
					 }else if( GameData.savedata_card[target_id].card_rare == 4 ){
						 maxlv = 400;
					 }else if( GameData.savedata_card[target_id].card_rare == 3 ){
						 maxlv = 300;
					 }else if( GameData.savedata_card[target_id].card_rare == 2 ){
						 maxlv = 250;
					 }else{
						 maxlv = 200;
					 }
					 
					 // Card 324 raises lv_max by 7, 5, 3 or 1 by rarity, and the cap below then
					 // trims it.
					 if( GameData.savedata_card[drop_id].card_id == 324 ){
						 if( GameData.savedata_card[target_id].card_rare >= 8 ){
							 GameData.savedata_card[target_id].status_lv_max += 7;
						 }else if( GameData.savedata_card[target_id].card_rare >= 7 ){
							 GameData.savedata_card[target_id].status_lv_max += 5;
						 }else if( GameData.savedata_card[target_id].card_rare == 6 ){
							 GameData.savedata_card[target_id].status_lv_max += 3;
						 }else{
							 GameData.savedata_card[target_id].status_lv_max++;
						 }
					}
					
					 // Card 354 adds the drop's level as lv_max room, and sa becomes free levels.
					 // Example: cap 400, lv_max 395, drop level 20 gives sa = min(415, 400) − 395
					 // = 5 and lv_max 400. sa then becomes 400 − lv_now (10 at lv_now 390), kept
					 // because 20 is not below it.
					 if( GameData.savedata_card[drop_id].card_id == 354 ){
						 
						 sa = GameData.savedata_card[target_id].status_lv_max+GameData.savedata_card[drop_id].status_lv_now;
						 if( sa > maxlv ){ sa = maxlv; }
						 sa -= GameData.savedata_card[target_id].status_lv_max;
						 if( sa > 0 ){
							 GameData.savedata_card[target_id].status_lv_max += sa;
							 if( GameData.savedata_card[drop_id].status_lv_now > sa ){
								 sa = GameData.savedata_card[target_id].status_lv_max-GameData.savedata_card[target_id].status_lv_now;
							 }
							 if( GameData.savedata_card[drop_id].status_lv_now < sa ){
								 sa = GameData.savedata_card[drop_id].status_lv_now;
							 }
						 }else{
							 if( GameData.savedata_card[target_id].status_lv_now < GameData.savedata_card[target_id].status_lv_max ){
								 sa = GameData.savedata_card[target_id].status_lv_max-GameData.savedata_card[target_id].status_lv_now;
								 if( GameData.savedata_card[drop_id].status_lv_now < sa ){
									 sa = GameData.savedata_card[drop_id].status_lv_now;
								}
							}
						 }
						 
					 }
					 
					 if( GameData.savedata_card[target_id].status_lv_max > maxlv ){	//レアリティに応じて最大値は補正
						 GameData.savedata_card[target_id].status_lv_max = maxlv;
					}
					 
				 }

				 
				// Each pass pays the next level cost from getNextLvUpExp out of status_plus. It
				// stops when status_plus cannot pay or no longer exceeds status_lv_now. Example:
				// level 10 with 500 stored and cost 120 leaves 380 at level 11, then continues.
				while( GameData.savedata_card[target_id].status_plus > GameData.savedata_card[target_id].status_lv_now ){
					//レベルアップ処理開始
					int lv_next_exp = GameData.getNextLvUpExp( GameData.savedata_card[target_id].status_lv_now );
					
					// While sa is positive, the cost is 1 and status_plus is raised by 1 first, so
					// each such level is free.
					if( sa > 0 ){ sa--;
						lv_next_exp = 1; GameData.savedata_card[target_id].status_plus++;
					}
					
					if( GameData.savedata_card[target_id].status_plus >= lv_next_exp ){
						GameData.savedata_card[target_id].status_plus -= lv_next_exp;
						GameData.savedata_card[target_id].status_lv_now++;
						//最大レベル到達時の処理
						if( GameData.savedata_card[target_id].status_lv_now > GameData.savedata_card[target_id].status_lv_max ){
							// Passing lv_max clamps the level to the max, stores the overshooting
							// level value in status_plus, and ends the loop.
							DebugLog.e(" *** Target LV MAX BREAK ***");
							GameData.savedata_card[target_id].status_plus = GameData.savedata_card[target_id].status_lv_now;	//保留経験値はそのままキープ
							GameData.savedata_card[target_id].status_lv_now = GameData.savedata_card[target_id].status_lv_max;
							break;
						}
						// autoStatusUpNow runs once per gained level, after the level counter
						// moves.
						GameData.autoStatusUpNow(target_id);
						lvup++;
					}else{
						break;
					}
				}
				
			}
			DebugLog.e(" *** Target card ID:"+target_id+"(Lv+"+lvup+") , Drop card ID:"+drop_id+" ***");
		}
		return exp;
	}
	
	//カード処分処理
	public void dropCardFromList( int index ){
		// Deletes the card at slot index: exist is cleared and saved, and its grid cell becomes
		// card_box. The count and order update on the caller's next resetTitle.
		DataManager.use(getApplicationContext(),0);		//保存準備
		GameData.savedata_card[index].exist = false;			//カードデータを削除フラグオン
		GameData.savedata_card[index].saveExistFlag(index);	//削除フラグを保存
		
		//アダプター参照のソートリスト的なものを対象グリッドIDと同じものに
		DrawObject bitmap = new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
		int sort_id = ada.getOrderId(GameData.savedata_card[index].sort_id);
		// Same insert, setOrderId, remove sequence as setGridImage, so no other card changes
		// position.
		ada.insert(new GridImage(bitmap.mBitmapDrawable.getBitmap()), GameData.savedata_card[index].sort_id);	//空のカードボックスを設定
		ada.setOrderId(GameData.savedata_card[index].sort_id, sort_id);
		ada.remove((GridImage)gridView.getItemAtPosition( GameData.savedata_card[index].sort_id+1 ));
		DebugLog.e(" *** Drop card Index:"+index+" , Drop card Sort Pos:"+GameData.savedata_card[index].sort_id+" ***");
	}
	
	//カード処分処理(合成用)
	public void dropCardFromListForGousei( int index ){
		// The merge version differs only by saveExistFlag_ForGousei, called inside gouseiExe's
		// write batch.
		DataManager.use(getApplicationContext(),0);		//保存準備
		GameData.savedata_card[index].exist = false;			//カードデータを削除フラグオン
		GameData.savedata_card[index].saveExistFlag_ForGousei(index);	//削除フラグを保存
		
		//アダプター参照のソートリスト的なものを対象グリッドIDと同じものに
		DrawObject bitmap = new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
		int sort_id = ada.getOrderId(GameData.savedata_card[index].sort_id);
		ada.insert(new GridImage(bitmap.mBitmapDrawable.getBitmap()), GameData.savedata_card[index].sort_id);	//空のカードボックスを設定
		ada.setOrderId(GameData.savedata_card[index].sort_id, sort_id);
		ada.remove((GridImage)gridView.getItemAtPosition( GameData.savedata_card[index].sort_id+1 ));
		DebugLog.e(" *** Drop card Index:"+index+" , Drop card Sort Pos:"+GameData.savedata_card[index].sort_id+" ***");
	}
	
	//覚醒確認メッセージ
	public void kakuseiCheckDialog(int total_exp ,int now_rare,int now_skill_id){
		
		// Chooses the warning before a kyouka synthesis. now_skill_id receives the target's
		// card_kakusei, and 1000 never gets the kakusei warning.
		boolean ok = false;
		
		// The outer test is strict, so exactly 10000 never warns even where 10000 is the
		// threshold. Rarity 4 or 5 needs 20000, 6 to 8 need 30000, and any other rarity needs
		// 10000.
		if( total_exp > 10000 ){
			switch( now_rare ){
			case 4:
			case 5:
				if( total_exp >= 20000 ){ ok = true; } break;
			case 6:
			case 7:
			case 8:
				if( total_exp >= 30000 ){ ok = true; } break;
			default:	//それ以下
				if( total_exp >= 10000 ){ ok = true; } break;
			}
		}
		
		if( now_skill_id == 1000 ){ ok = false; }
		
		if( ok ){
			SoundManager.sePlay(5);
			final Dialog dialog;
			Bundle bu = new Bundle();
			bu.putInt("d_type", 2);
			bu.putString("d_title", "覚醒確認");
			bu.putString("d_mes", "合成経験値が覚醒条件を満たしているため、このまま合成すると覚醒スキルを習得しますが合成してよろしいですか？");
			bu.putString("d_btn1", "ＯＫ");
			bu.putString("d_btn2", "中止する");
			bu.putString("d_btn3", "");
			bu.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			dialog = cb.onCreateDialog(bu);
			Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
			btn_1.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					gouseiDialog();
					dialog.dismiss();
				}
			});
			Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
			btn_2.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});
			dialog.show();
		}else{
			
			// Without the kakusei warning, 30000 or more still asks for a plain confirmation.
			if( total_exp >= 30000 ){
				SoundManager.sePlay(5);
				final Dialog dialog;
				Bundle bu = new Bundle();
				bu.putInt("d_type", 2);
				bu.putString("d_title", "合成確認");
				bu.putString("d_mes", "3万以上の経験値のカードを合成しようとしています。覚醒スキルを習得しませんが合成してよろしいですか？");
				bu.putString("d_btn1", "ＯＫ");
				bu.putString("d_btn2", "中止する");
				bu.putString("d_btn3", "");
				bu.putString("d_star", "FLAG_X");
				CqoCustomDialog cb = new CqoCustomDialog();
				dialog = cb.onCreateDialog(bu);
				Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
				btn_1.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						gouseiDialog();
						dialog.dismiss();
					}
				});
				Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
				btn_2.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
				dialog.show();
			}else{
				// Below every threshold, the final check opens directly.
				gouseiDialog();
			}
		}
	}
	
	
	//合成確認メッセージ
	public void gouseiDialog(){
		// Final check for kyouka synthesis: 1 to 50 marked cards and a filled active slot.
		int max = getGouseiCardMax();	//トータル枚数取得
		boolean ok = false;
		String t1 , t2;
		if( max <= 0 ){
			ok = false; t1 = "合成するカードが選択されていません"; t2 = "デッキ外のお気に入りではないカードの中から合成するカードを選択してください。";
		}else{
			//強化合成専用に最大合成数50枚に設定
			if( max > 50 ){
				ok = false; t1 = "選択したカードが多すぎます"; t2 = "一度に合成するカードは50枚以内にしてください。";
			}else{
				ok = true; t1 = "合成の確認"; t2 = "選択された"+max+"枚のカードを合成します。選択されたカードは削除されます。\n" +
									"よろしいですか？";
			}
		}
		
		//デッキ選択状況の判定
		if( checkSelectDeckCard() == false ){
			// The deck check runs last and overrides the count messages.
			ok = false; t1 = "デッキのカードが選択されていません"; t2 = "強化したいデッキのカードを選択してください。";
		}
		
		if( ok ){
			final Dialog dialog;
			DataManager.use(getApplicationContext(),0);	//合成確認ダイアログ呼び出したタイミングで保存準備
			SoundManager.sePlay(5);
			Bundle bu = new Bundle();
			bu.putInt("d_type", 2);
			bu.putString("d_title", t1);
			bu.putString("d_mes", t2);
			bu.putString("d_btn1", "合成する");
			bu.putString("d_btn2", "中止する");
			bu.putString("d_btn3", "");
			bu.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			dialog = cb.onCreateDialog(bu);
			Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
			btn_1.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(24);
					// Kyouka mode is off while gouseiExe runs, so its resetTitle builds the normal
					// view. Afterwards the mode is switched back on and the selection view
					// rebuilt, so the user can keep selecting.
					StaticData.kyouka_gousei_mode = false;
					gouseiExe( 100 );
					for( int m = 0 ; m < 420 ; m++ ){
						StaticData.deck_grid_check[m] = false;
					}
					
					//合成時の音再生
					if( GameData.gousei_sound_skip == false ){
						// gouseiExe(100) sets gousei_sound_skip when card_kakusei was reached, so
						// the alternate sound plays once and the flag resets.
						SoundManager.sePlay(23);
					}else{
						SoundManager.sePlay(30);
						GameData.gousei_sound_skip = false;
					}
					
					ada.resetAllCheckBox(false);
					StaticData.kyouka_gousei_mode = true;
					resetTitle(true);
					dialog.dismiss();
				}
			});
			Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
			btn_2.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});
			dialog.show();
		}else{
			//エラーダイアログ表示
			openErrDialog(t1,t2,0);
		}
	}
	
	//デッキから選択されているカード枚数を取得
	public int getGouseiCardMax(){
		// Counts the marked slots in deck_grid_check.
		int max = 0;
		for( int m = 0 ; m < 420 ; m++ ){
			if( StaticData.deck_grid_check[m] ){
				max++;
			}
		}
		return max;
	}
	
	//デッキから選択されているカード全ての経験値トータルを取得
	public int getGouseiCardMaxEXP( int id ){
		// Sums GameData.getTotalEXP(id, m) over the marked slots, where id is the target card's
		// slot.
		int exp = 0;
		for( int m = 0 ; m < 420 ; m++ ){
			if( StaticData.deck_grid_check[m] ){
				exp += GameData.getTotalEXP( id , m );
			}
		}
		return exp;
	}
	
	//カードの情報をダイアログボックスで表示
	public void cardInfoDialog( int index ){
		// Plain info dialog used in kyouka mode, so the card can be inspected without toggling its
		// mark.
		SoundManager.sePlay(22);
		int d = index;
		if( d >= 0 ){
			LinearLayout layout_image = new LinearLayout(this);
			layout_image.setOrientation(LinearLayout.VERTICAL);
			ImageView image = new ImageView(this);
		    // The image is looked up by the card's grid position, taken from sort_id.
		    image.setImageBitmap(ada.getBitmap1( GameData.savedata_card[d].sort_id ));
		    image.setPadding(0, 16, 0, 16);
		    layout_image.addView( image );
	        TextView edit = new TextView(this);
	        edit.setText(GameData.getCardText(d));
	        edit.setGravity(1);
	        edit.setPadding(0, 0, 0, 16);
	        layout_image.addView( edit );
			new AlertDialog.Builder(this)
	        .setTitle("カードの情報")
	        .setView(layout_image)
	        .setMessage(null)
	        .setNeutralButton("ＯＫ", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	SoundManager.sePlay(2);
	            }
	        })
	        .show();
		}
	}
	
	
	//メニュー生成
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1, 3, 5, 9 and 10 are the cases handled in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.menu_go).setIcon(android.R.drawable.ic_menu_manage);
    	menu.add(0, 3, 0, R.string.menu_kyo).setIcon(android.R.drawable.ic_menu_manage);
    	menu.add(0, 5, 0, R.string.menu_sort).setIcon(android.R.drawable.ic_menu_search);
    	menu.add(0, 9, 0, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
    	menu.add(0, 10, 0, R.string.menu_exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
    }
	
	//メニュー選択
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
	    // Returns true for every item, unknown ones included, after logging.
	    switch (item.getItemId()) {
	    //合成ダイアログ表示
	    case 1:
	    	showGouseiDialog();  //メニューからの合成ボタン押し込み
	    	break;
	    //強化合成ダイアログ表示
	    case 3:
	    	showKyoukaGouseiDialog();  //メニューからの合成ボタン押し込み
	    	break;
	    //並び順変更ダイアログ表示
	    case 5:
	    	showSortDialog();
	    	break;
	    //ヘルプ画面へ遷移
	    case 9:	//ヘルプメニュー
	       	SoundManager.sePlay(1);
	        StaticData.bgm_continue = true;
	        Intent intent2 = new Intent(this, HelpActivity.class);
			startActivity(intent2);
			break;
	    case 10:	//アプリ終了の確認
	    	openSelectDialog("アプリの終了","終了しますか？" ,R.string.dialog_back_exit ,"終了する", "キャンセル");
	    	break;
	    default:
	      DebugLog.e("Menu Error ?");
	      break;
	    }
	    return true;
	}
	
	//エラーダイアログボックスオープン
	public void openErrDialog(String title , String mes , final int result_type ){
		// Error dialogs use d_type 0, which CqoCustomDialog turns into the error layout. They
		// ignore now_dialog_open, so they show even over a selection dialog.
		SoundManager.sePlay(8);
		final int err_type = result_type;
		final Dialog dialog;
		Bundle bu = new Bundle();
		bu.putInt("d_type", 0);
		bu.putString("d_title", title);
		bu.putString("d_mes", mes);
		bu.putString("d_btn1", "ＯＫ");
		bu.putString("d_btn2", "");
		bu.putString("d_btn3", "");
		bu.putString("d_star", "FLAG_X");
		CqoCustomDialog cb = new CqoCustomDialog();
		dialog = cb.onCreateDialog(bu);
		
		// OK calls dialogButtonResult(result_type, 0), which clears now_dialog_open and, for the
		// usual 0, plays the cancel sound through the default case.
		Button btn_ok = (Button)dialog.findViewById(R.id.dc_error1_btn1);
		btn_ok.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				dialogButtonResult(err_type, 0);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}


	// Overloads that open selection dialogs with one to four buttons and route each button press back to the activity.

    public void openSelectDialog(String title, String mes, int result_type, String b1){
        // Only one selection dialog at a time. The flag is set here and cleared by
        // dialogButtonResult or by a cancel. A second request while the flag is set only logs and
        // shows nothing.
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            args.putInt("d_type", 1);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", "");
            args.putString("d_btn3", "");
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select1_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2
            ){
        // d_type picks the layout whose button ids are looked up next, so the type and the ids
        // must match.
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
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
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second of two buttons reports 3, the number a three-button dialog uses
                    // for its last button, so handlers test 1 for yes and treat anything else as
                    // no.
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    /**
     * Three buttons report 1, 2 and 3 in order.
     */
    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2, String b3){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            args.putInt("d_type", 3);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", b2);
            args.putString("d_btn3", b3);
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select3_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select3_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 2);
                    dialog.dismiss();
                }
            });
            Button btn_3 = (Button)dialog.findViewById(R.id.dc_select3_btn3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2, String b3, String b4){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            // d_type 11 is the four-button layout; this overload serves only the gacha choice.
            args.putInt("d_type", 11);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", b2);
            args.putString("d_btn3", b3);
            args.putString("d_btn4", b4);
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select4_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select4_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 2);
                    dialog.dismiss();
                }
            });
            Button btn_3 = (Button)dialog.findViewById(R.id.dc_select4_btn3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            Button btn_4 = (Button)dialog.findViewById(R.id.dc_select4_btn4);
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 4);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }


	// ダイアログ（ 結果 ）
	public void dialogButtonResult( final int dialog_id , final int push_btn_id )
	{
		// Handles every selection-dialog press. dialog_id is the R.string id given to
		// openSelectDialog and push_btn_id the button, 1–4, or 0 from error dialogs.
		// now_dialog_open is cleared first so the next dialog can open. Unknown ids play the
		// cancel sound.
		StaticData.now_dialog_open = false;
		
		// 各ボタンに応じた処理
		switch( dialog_id )
		{
			case R.string.dialog_gatya_event:
				if( push_btn_id == 1 )
				{
					// The event dialog opens only while gatya_event_ok is true, and the flag is
					// cleared when it opens.
					if( StaticData.gatya_event_ok )
					{
						StaticData.gatya_event_ok = false;
						
						// 決定音
						SoundManager.sePlay( 1 );

						// 情報リセット
						resetGatyaEventDialog();
						
					}
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_back_exit:
				if( push_btn_id == 1 )
				{
					// 選択音
					SoundManager.sePlay( 1 );
					
			        // Marks the exit so onResume does not restart a lost-data session through
			        // ReLoadingActivity.
			        StaticData.not_any_dialog_open = true;
					finish();
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			// Export and import clear their success flag, keep the music, and run in their own
			// activities. onResume reads the outcome flags on return.
			case R.string.dialog_data_export:
				if( push_btn_id == 1 )
				{
					// 選択音
					SoundManager.sePlay( 1 );
			        StaticData.data_export_success = false;
			        StaticData.bgm_continue = true;
					startActivity( new Intent( this , DataExportActivity.class ) );
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_data_export_ok:
				// 選択音
				SoundManager.sePlay( 1 );
				break;
			case R.string.dialog_data_import:
				if( push_btn_id == 1 )
				{
					// 選択音
					SoundManager.sePlay( 1 );
			        StaticData.data_import_success = false;
			        StaticData.bgm_continue = true;
					startActivity( new Intent( this , DataImportActivity.class ) );
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_name_export:
				if( push_btn_id == 1 )
				{
					// 選択音
					SoundManager.sePlay( 1 );
			        StaticData.data_export_success = false;
					StaticData.bgm_continue = true;
					startActivity( new Intent( this , NameExportActivity.class ) );
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_name_import:
				if( push_btn_id == 1 )
				{
					// 選択音
					SoundManager.sePlay( 1 );
			        StaticData.data_import_success = false;
			        StaticData.bgm_continue = true;
					startActivity( new Intent( this , NameImportActivity.class ) );
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			// Import completion finishes this screen and reloads everything through
			// ReLoadingActivity.
			case R.string.dialog_data_import_ok:
				// 選択音
				SoundManager.sePlay( 1 );
				finish();	
				startActivity( new Intent( this , ReLoadingActivity.class ) );
				break;
			// Also used after a layout change, since the layout is chosen only in onCreate.
			case R.string.dialog_reboot_layout:
				// 決定音
				SoundManager.sePlay( 1 );
				startActivity( new Intent( this , ReLoadingActivity.class ) );
				finish();
				System.gc();
				break;
			// Shop gate. If a purchase was already made today, the pack list opens only while
			// today's spend is below getNowGendoGaku(), and debug mode skips that limit. A new day
			// opens it directly.
			case R.string.dialog_deck_shop_stone:
				if( push_btn_id == 1 )
				{
					// 時間取得
					final Calendar calendar = Calendar.getInstance();
					final int check_year = calendar.get( Calendar.YEAR );
					final int check_month = calendar.get( Calendar.MONTH ) + 1;
					final int check_date = calendar.get( Calendar.DAY_OF_MONTH );
					
					String now_times = check_year + "";
					// now_time is the yyyyMMdd number compared with the stored day, and now_times
					// the slash-separated text for the error message.
					String now_time = check_year + "";
					if( check_month < 10 )
					{
						now_time += "0" + check_month;
					}
					else
					{
						now_time += check_month;
					}
					now_times += "/" + check_month;
					if( check_date < 10 )
					{
						now_time += "0" + check_date;
					}
					else
					{
						now_time += check_date;
					}
					now_times += "/" + check_date;
					
					final int now_time_int = Integer.parseInt( now_time );
					if( now_time_int <= GameData.savedata_last_buy_day )
					{	
						if( StaticData.debug_mode )
						{
							openShopDialog();
							break;
						}
						
						// 上限額未満の場合はOK
			        	if( GameData.savedata_last_buy_now < GameData.getNowGendoGaku() )
			        	{
			        		// 購入ダイアログ
			        		openShopDialog();
			        	}
			        	else
			        	{
			        		// 限度額超え
			        		openErrDialog( "利用可能限度額エラー" , "今日の購入金額が" + GameData.getNowGendoGaku() + "円を超えているのでこれ以上購入できません。" + "\n" + "最終購入日：" + now_times , 0  );
			        	}
					}
					else
					{
						openShopDialog();
					}
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_deck_shop_stone_ok:
				// 選択音
				SoundManager.sePlay( 1 );
				break;
			case R.string.dialog_deck_gatya:
				// Button 1, normal draw.
				if( push_btn_id == 1 )
				{
					// savedata_get_next_rare counts down by one per normal draw. Below 0 it resets
					// to 35 + get(35), and this draw uses getRareCardID.
					GameData.savedata_get_next_rare -= 1;
					
					int new_card_id = -1;
					if( GameData.savedata_get_next_rare < 0 )
					{
						GameData.savedata_get_next_rare = 35 + RandomManager.get( 35 );
						new_card_id = getRareCardID();
					}
					else
					{
						new_card_id = getGatyaCardID();
					}
					
					// IDチェック
					if( new_card_id > 366 )
					{
						// Ids are clamped to 1–366 before DatabaseCard.getDataFromID loads the
						// card for getNewCard.
						new_card_id = 366;
					}
					if( new_card_id < 1 )
					{
						new_card_id = 1;
					}

					// カードデータ取得
					DatabaseCard.getDataFromID( new_card_id );
					
					// 新しくカードを作成
					final int index_raw = GameData.getNewCard( false );
					// The 5 stones are taken before the slot result is checked, so a failed
					// getNewCard still costs them.
					GameData.savedata_stone -= 5;
					StaticData.rare_sum = 0;
					StaticData.rare_max = 0;
					
					// メインカード情報取得リセット
					resetNewCardData();
					
					// A negative slot from getNewCard means the card could not be added.
					if( index_raw < 0 )
					{
						// エラーダイアログを表示
						openErrDialog( "ガチャ失敗" , "カードを入手できませんでした！" , 0 );
					}
					else
					{
						// メッセージ
						setGridImage( index_raw , DatabaseCard.image_id , true );
						
						// セーブ
						GameData.savedata_card[(int)index_raw].saveAll( index_raw );

						// 入手カード情報場を表示
						getDialogForCard( index_raw, "ガチャの結果" );
						
						// タイトル更新
						resetTitle( true );
						
						// Cleared so that onResume does not treat this single draw as a ten-pull
						// result.
						StaticData.gatya_get_card_id = 0;
					}
				}
				else if( push_btn_id == 2 )
				{
					// Button 2, ten draws: this needs 50 stones and room for 10 more cards, so 411
					// held is refused.
					if( GameData.savedata_stone < 50 )
					{
						openErrDialog( "10連ガチャ失敗" , "魔石が足りないのでガチャが回せません。10連ガチャをするには魔石が50個必要です。" , 0 );
					}
					else
					{
						if(	( GameData.now_loading_card_max + 10 ) > 420 )
						{
							openErrDialog( "カードボックスが一杯です" , "カードボックスに空きが足りないのでガチャを回せません。\nカードボックスを整理してからガチャを実行してください。\n（カードを長押しすると削除ができます。）" , 0 );
						}
						else
						{
							// 音
							SoundManager.sePlay( 3 );
							
							// All ten cards are created between setRegStart and setRegEnd.
							GameData.savedata_stone -= 50;
							
							StaticData.rare_sum = 0;
							StaticData.rare_max = 0;
							
							// リセット
							resetNewCardData();
							
							// DB書き換え停止
							DataManager.setRegStart();

							// 10連ガチャの処理
							for( int st=0 ; st<10 ; st++ )
							{
								// Each of the ten draws uses its own countdown step.
								int my_card_id = -1;
								
								GameData.savedata_get_next_rare -= 1;
								
								if( GameData.savedata_get_next_rare < 0 )
								{
									// Within the batch the countdown resets to 75 + get(45) after
									// a rare draw, and to 45 + get(75) whenever a drawn card first
									// reaches rarity 5.
									GameData.savedata_get_next_rare = 75 + RandomManager.get( 45 );
									my_card_id = getRareCardID();
								}
								else
								{
									my_card_id = getGatyaCardID();
								}
								
								// IDチェック
								if( my_card_id > 366 )
								{
									my_card_id = 366;
								}
								// Ids of 10 or less are replaced by 11 + get(100), so a ten-pull
								// never gives cards 1–10.
								if( my_card_id <= 10 )
								{
									my_card_id = 11 + RandomManager.get( 100 );
								}

								final boolean debug_mode = StaticData.debug_mode;

								// カード情報をDBから呼び出し
								DatabaseCard.getDataFromID( my_card_id );
								
								// 新しくカードを作成
								int index_raw = GameData.getNewCard( false );

								// A failed slot is recorded as -1, which onResume skips.
								if( index_raw < 0 )
								{
									DebugLog.e( "*** 10ren:IN:ERROR! (" + st + ") ID:" + index_raw + " , GRID:" + StaticData.gatya_10_grid_id[st] );
									
									// 失敗時のリセット
									StaticData.gatya_10_card_id[st] = -1;
									StaticData.gatya_10_grid_id[st] = 0;
								}
								else
								{
									// IDセット
									StaticData.gatya_10_card_id[st] = index_raw;
									StaticData.gatya_10_grid_id[st] = DatabaseCard.image_id;
									
									// セーブ
									GameData.savedata_card[(int)index_raw].saveAll_2( index_raw );
									// rare_sum and rare_max sum and track the rarity of the
									// successful draws; getGatyaCardID reads rare_max for later
									// draws.
									StaticData.rare_sum += DatabaseCard.card_rare;
									
									// 最高希少度を更新
									if( StaticData.rare_max < DatabaseCard.card_rare )
									{
										StaticData.rare_max = DatabaseCard.card_rare;
										if( StaticData.rare_max >= 5 )
										{
											// 次のレアまでの回数を再設定
											GameData.savedata_get_next_rare = 45 + RandomManager.get( 75 );
										}
									}
									
									// 最近読み込んだカード情報に入れておく
									StaticData.deck_get_new_card[st] = index_raw + 1;
								}
							}

							// DB書き換え再開
							DataManager.setRegEnd();

							
							// ガチャ演出画面へ移動
							StaticData.gatya_get_card_id = 1;
							
							// gatya_get_card_id set to 1 makes onResume place the ten images in
							// the grid after GatyaActivity returns.
							StaticData.bgm_continue = true;
							startActivity( new Intent( this , GatyaActivity.class ) );
						}
					}
				}
				else if( push_btn_id == 3 )
				{
					// レアガチャ
					final int ga_cost = 150;
					// Button 3, rare draw: 150 stones and one free slot.
					if( GameData.savedata_stone < ga_cost )
					{
						openErrDialog( "レアガチャ失敗" , "魔石が足りないのでガチャが回せません。レアガチャをするには魔石が" + ga_cost + "個必要です。" , 0 );
					}
					else
					{
						if(	( GameData.now_loading_card_max + 1 ) > 420 )
						{
							openErrDialog( "カードボックスが一杯です" , "カードボックスに空きが足りないのでガチャを回せません。\nカードボックスを整理してからガチャを実行してください。\n（カードを長押しすると削除ができます。）" , 0 );
						}
						else
						{
							// The countdown is reset here too, so a rare draw also restarts the
							// wait for the next rare normal draw.
							RandomManager.setSeed();
							
							GameData.savedata_get_next_rare = 35 + RandomManager.get( 35 );
							int new_card_id = getRareCardID();
							
							// IDチェック
							if( new_card_id > 366 )
							{
								new_card_id = 366;
							}
							if( new_card_id < 1 )
							{
								new_card_id = 1;
							}

							// カードデータ取得
							DatabaseCard.getDataFromID( new_card_id );
							
							// 新しくカードを作成
							final int index_raw = GameData.getNewCard( false );
							// As with the normal draw, the stones are taken before the slot result
							// is checked.
							GameData.savedata_stone -= ga_cost;
							StaticData.rare_sum = 0;
							StaticData.rare_max = 0;
							
							// メインカード情報取得リセット
							resetNewCardData();
							
							if( index_raw < 0 )
							{
								// エラーダイアログを表示
								openErrDialog( "ガチャ失敗" , "カードを入手できませんでした！" , 0 );
							}
							else
							{
								// メッセージ
								setGridImage( index_raw , DatabaseCard.image_id , true );
								
								// セーブ
								GameData.savedata_card[(int)index_raw].saveAll( index_raw );

								// 入手カード情報場を表示
								getDialogForCard( index_raw, "レアガチャの結果" );
								
								// タイトル更新
								resetTitle( true );
								
								StaticData.gatya_get_card_id = 0;
							}
						}
					}
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
			case R.string.dialog_title_load_game:
				// Button 1 resumes the interrupted quest. The save is read, the battle state
				// reset, the stage text loaded, and the saved party compared with the current
				// working deck.
				if( push_btn_id == 1 )
				{
					// バトルデータリセット
					BattleCardData.dataAllReset();
															
					// The pending kill drop and gacha flag are cleared so onResume does not hand
					// out rewards while resuming.
					StaticData.setKillNowDropCard( 0 );
					StaticData.gatya_get_card_id = 0;
					GameData.day1_quest_now = false;
					
					// 現在のデッキと一致しないキャラの数
					int ng = 0;
					
					// セーブデータ読み込み
					for( int st=0 ; st<5 ; st++ )
					{
						// Each of the five party and enemy positions has its own save_data_quest_*
						// keys.
						StaticData.save_p_id[st] = DataManager.getInt( "save_data_quest_id_" + st );
						StaticData.save_p_hp[st] = DataManager.getInt( "save_data_quest_hp_" + st );
						StaticData.save_p_sp[st] = DataManager.getInt( "save_data_quest_sp_" + st );
						StaticData.save_e_id[st] = DataManager.getInt( "save_data_quest_en_id_" + st );
						StaticData.save_e_lv[st] = DataManager.getInt( "save_data_quest_en_lv_" + st );
						StaticData.save_e_seed[st] = DataManager.getInt( "save_data_quest_en_seed_" + st );
						StaticData.save_e_index[st] = DataManager.getInt( "save_data_quest_en_index_" + st );
						StaticData.save_sp_boss_id_all[st] = DataManager.getInt( "save_data_quest_sukima_id_all_" + st );
						
						StaticData.save_sp_e_hp_now[st] = DataManager.getInt( "save_data_questen_hp_now_" + st );
						StaticData.save_sp_e_sp_now[st] = DataManager.getInt( "save_data_questen_sp_now_" + st );
						StaticData.save_sp_e_stat_id[st] = DataManager.getInt( "save_data_questen_stat_id_" + st );
						StaticData.save_sp_e_stat_id_time[st] = DataManager.getInt( "save_data_questen_stat_id_time_" + st );
						StaticData.save_sp_e_stat_sp[st] = DataManager.getInt( "save_data_questen_stat_sp_" + st );
						StaticData.save_sp_e_stat_sp_time[st] = DataManager.getInt( "save_data_questen_stat_sp_time_" + st );
						StaticData.save_sp_p_stat_id[st] = DataManager.getInt( "save_data_questp_stat_id_" + st );
						StaticData.save_sp_p_stat_id_time[st] = DataManager.getInt( "save_data_questp_stat_id_time_" + st );
						StaticData.save_sp_p_stat_sp[st] = DataManager.getInt( "save_data_questp_stat_sp_" + st );
						StaticData.save_sp_p_stat_sp_time[st] = DataManager.getInt( "save_data_questp_stat_sp_time_" + st );
					}
					
					// Special-stage and boss values are read back as saved.
					StaticData.save_gevent_boss_id = DataManager.getInt( "save_data_quest_sukima_id" );
					StaticData.save_sp_boss_plus_lv = DataManager.getInt( "save_data_quest_sukima_lv" );
					StaticData.save_sp_boss_plus_skill = DataManager.getInt( "save_data_quest_sukima_skill" );
					StaticData.save_sp_now_drop_card_id = DataManager.getInt( "save_data_quest_sukima_drop_card" );
					StaticData.save_final_stage_drop_card_id = DataManager.getInt( "save_data_quest_final_drop_card" );
					StaticData.save_sp_boss_escape = DataManager.getInt( "save_data_quest_boss_escape" );
					StaticData.save_stage_now = DataManager.getInt( "save_data_quest_stage_now" );
					StaticData.save_stage_max = DataManager.getInt( "save_data_quest_stage_max" );
					StaticData.save_boss_hp = DataManager.getInt( "save_data_quest_boss_hp" );
					StaticData.save_boss_name = DataManager.getString( "save_data_quest_boss_name" );
					StaticData.save_file_name = DataManager.getString( "save_data_quest_file_name" );
					StaticData.save_file_path = DataManager.getString( "save_data_quest_file_path" );
					
					// deck_change_load from the save can still be turned on below when the deck
					// differs.
					StaticData.save_retry = DataManager.getInt( "save_data_quest_retry" );
					GameData.deck_change_load = DataManager.getBoolean( "save_data_quest_deckc" );
					
					StaticData.now_stage_turn_count = DataManager.getInt( "save_data_quest_my_turn" );
					StaticData.stage_file_name = StaticData.save_file_name;
					DebugLog.e( "Load:data ok" );
					
					// バトル状態のリセット
					StaticData.now_game_start_first_turn = true;
					// Battle counters start from zero again.
					StaticData.save_sp_stage_text = "";
					StaticData.stage_file_lv = 0;
					StaticData.now_sukima_id = 0;
					StaticData.now_sukima_stage_endless = false;
					StaticData.guild_event_battle = false;
					StaticData.guild_event_battle_time = 0;
					StaticData.super_rare_card_get = false;
					StaticData.battle_sp_text_time = 0;
					for( int cnt=0 ; cnt<5 ; cnt++ )
					{
						StaticData.battle_combo_color[cnt] = 0;
						StaticData.battle_p_combo[cnt] = 0;
						StaticData.battle_e_combo[cnt] = 0;
						StaticData.battle_p_effect[cnt] = 0;
						StaticData.battle_e_effect[cnt] = 0;
					}
					StaticData.battle_combo_color[5] = 0;
					StaticData.battle_combo_color[6] = 0;
					StaticData.battle_combo_color_now = 0;
					StaticData.battle_combo = 0;
					
					// デッキ内の有効なキャラ数
					StaticData.save_sp_party_cnt = 0;
					// Counts the working-deck cards that still exist.
					for( int st=0 ; st<5 ; st++ )
					{
						if( GameData.savedata_deck_data[st] > 0 )
						{
							int d = GameData.savedata_deck_data[st] - 1;
							if( GameData.savedata_card[d].exist )
							{
								StaticData.save_sp_party_cnt++;
							}
						}
					}
					
					// ステージテキストの読み込み
					if( SukimaData.checkSukimaSaveData( StaticData.save_file_name ) )
					{
						// Special stages keep their text under sp_stage_text_save. Others reread
						// stage<n>.sec, or stage.sec when the saved level is 0, from the stage's
						// asset folder. A read failure leaves empty text.
						StaticData.save_sp_stage_text = DataManager.getString( "sp_stage_text_save" , "" );
					}
					else
					{
						StaticData.stage_file_lv = DataManager.getInt( "save_data_quest_st_lv" , 0 );
						if( StaticData.stage_file_lv > 0 )
						{
							try
							{
								StaticData.save_sp_stage_text = StorageManager.secStringLoad( getResources().getAssets().open( String.valueOf( StaticData.stage_file_name ) + File.separator + "stage" + StaticData.stage_file_lv + ".sec" ) , 0 );
							}
							catch( IOException e )
							{
								e.printStackTrace();
								StaticData.save_sp_stage_text = "";
							}
						}
						else
						{
							try
							{
								StaticData.save_sp_stage_text = StorageManager.secStringLoad( getResources().getAssets().open( String.valueOf( StaticData.stage_file_name ) + File.separator + "stage.sec" ) , 0 );
							}
							catch( IOException e )
							{
								e.printStackTrace();
								StaticData.save_sp_stage_text = "";
							}
						}
					}
					// The ex battle state defaults to 0 when not saved.
					StaticData.stage_ex_battle_now = DataManager.getInt( "save_data_quest_ex_battle_now" , 0 );
					
					// 現在のデッキとセーブデータを照合
					int all_hp = 0;
					int all_hp_enemy = 0;
					// ng counts positions whose current card_id differs from the saved one. all_hp
					// sums the saved HP of occupied positions, and all_hp_enemy the saved enemy
					// HP.
					for( int f=0 ; f<5 ; f++ )
					{
						int pid;
						if( GameData.savedata_deck_data[f] <= 0 )
						{
							pid = 0;
						}
						else
						{
							int p = GameData.savedata_deck_data[f] - 1;
							pid = GameData.savedata_card[p].card_id;
						}
						if( StaticData.save_p_id[f] != pid )
						{
							ng++;
						}
						if( pid > 0 && StaticData.save_p_hp[f] > 0 )
						{
							all_hp += StaticData.save_p_hp[f];
						}
						if( StaticData.save_sp_e_hp_now[f] > 0 )
						{
							all_hp_enemy += StaticData.save_sp_e_hp_now[f];
						}
						// save_p_id is replaced by the current ids, so the battle uses the current
						// deck.
						StaticData.save_p_id[f] = pid;
					}
					
					// Loading needs both sides alive. A changed deck sets deck_change_load, and it
					// costs ng stones only for a player with purchases (savedata_buy_shop_total >
					// 0), so two changed slots cost 2.
					if( all_hp > 0 && all_hp_enemy > 0 )
					{
						if( ng != 0 )
						{
							GameData.deck_change_load = true;
						}
						if( ng != 0 && GameData.savedata_buy_shop_total > 0 )
						{
							// デッキが変わっている場合の確認
							stoneLoadingDialog( ng * 1 , ng );
						}
						else
						{
							loadGameStart();
						}
					}
					else if( all_hp_enemy <= 0 )
					{
						// No enemy HP left means the save cannot be used.
						openErrDialog( "ロード不能" , "セーブデータの読み込みに失敗しました。" , 0 );
					}
					else
					{
						openErrDialog( "ロード不能" , "現在のデッキでロードすると生存キャラがいなくなるのでロードできません。\nデッキの構成を変更してください。" , 0 );
					}
				}
				else
				{
					// 残機制のリセット
					if( GameData.savedata_clear_count )
					{
						// Declining with savedata_clear_count on resets the positive nowcnt
						// counter of the last quest key, then quest selection opens with the music
						// kept.
						if( GameData.savedata_last_quest_key != null )
						{
							if( GameData.savedata_last_quest_key.length() > 1 )
							{
								if( DataManager.getInt( "nowcnt" + GameData.savedata_last_quest_key ) > 0 )
								{
									DataManager.setInt( "nowcnt" + GameData.savedata_last_quest_key , 0 );
								}
							}
						}
					}
					
					StaticData.bgm_continue = true;
					startActivity( new Intent( this , SelectActivity.class ) );
				}
				break;
			default:
				// キャンセル音を鳴らす
				SoundManager.sePlay( 2 );
				break;
		}
	}


	/**
	 * 設定変更ダイアログを開く
	 */
	public void showTitleOptionDialog() {
		// ＳＥ再生
		SoundManager.sePlay(5);

		// 開くダイアログのタイプ
		Bundle dialog_data = new Bundle();
		// Settings panel: values are read from DataManager keys o_01–o_03 and GameData flags, and
		// nothing changes until OK.
		dialog_data.putInt("d_type", 10);	// オプションタイプ
		dialog_data.putString("d_title", "設定変更");
		dialog_data.putString("d_mes", "");
		dialog_data.putString("d_btn1", "ＯＫ");
		dialog_data.putString("d_btn2", "");
		dialog_data.putString("d_btn3", "");
		dialog_data.putString("d_star", "FLAG_X");

		// カスタムダイアログの呼び出し
		CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(dialog_data);

		// BGM音量バーを作成
		final SeekBar sb0 = (SeekBar) dialog.findViewById(R.id.sound_bar);
		// Progress 0 is the default when o_03 was never saved.
		sb0.setProgress(DataManager.getInt("o_03", 0));
		final TextView tv0 = (TextView) dialog.findViewById(R.id.sound_text);
		// Progress is shown times ten as a percent, so 7 reads 70％.
		int oto1 = sb0.getProgress() * 10;
		tv0.setText("BGM音量：" + oto1 + "％");
		sb0.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				int oto1 = sb0.getProgress() * 10;
				tv0.setText("BGM音量：" + oto1 + "％");
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		// Spinner positions 0–2 stand for layouts 1–3.
		Spinner c0 = (Spinner) dialog.findViewById(R.id.spin_c_01);
		if (GameData.savedata_now_screen_layout == 3) {
			c0.setSelection(2);
		} else if (GameData.savedata_now_screen_layout == 2) {
			c0.setSelection(1);
		} else {
			c0.setSelection(0);
		}

		// BGM停止チェックを作成
		final CheckBox c1 = (CheckBox) dialog.findViewById(R.id.option_c_01);
		// o_02 holds the BGM-off box and o_01 the SE-off box; OK writes them back under the same
		// keys.
		c1.setChecked(DataManager.getBoolean("o_02"));
		// SE停止チェックを作成
		final CheckBox c2 = (CheckBox) dialog.findViewById(R.id.option_c_02);
		c2.setChecked(DataManager.getBoolean("o_01"));

		// パネル種類チェックを作成
		final CheckBox c3 = (CheckBox) dialog.findViewById(R.id.option_c_03);
		// Any savedata_panel_type other than 0 shows checked, and OK stores checked as 1.
		if (GameData.savedata_panel_type == 0) {
			c3.setChecked(false);
		} else {
			c3.setChecked(true);
		}

		final CheckBox c4 = (CheckBox) dialog.findViewById(R.id.option_c_04);
		c4.setChecked(GameData.savedata_zukan_name_not_use);

		final CheckBox c5 = (CheckBox) dialog.findViewById(R.id.option_c_05);
		c5.setChecked(GameData.savedata_lv_draw_now);

		final CheckBox c6 = (CheckBox) dialog.findViewById(R.id.option_c_06);
		c6.setChecked(GameData.savedata_gatya_anim_off);

		final CheckBox c7 = (CheckBox) dialog.findViewById(R.id.option_c_07);
		c7.setChecked(GameData.savedata_stage_move_p);

		final CheckBox c8 = (CheckBox) dialog.findViewById(R.id.option_c_08);
		c8.setChecked(GameData.savedata_tokudaidan);

		final CheckBox c9 = (CheckBox) dialog.findViewById(R.id.option_c_09);
		c9.setChecked(GameData.savedata_puzzle_change);

		final CheckBox c10 = (CheckBox) dialog.findViewById(R.id.option_c_10);
		c10.setChecked(GameData.savedata_clear_count);

		final CheckBox c11 = (CheckBox) dialog.findViewById(R.id.option_c_11);
		c11.setChecked(GameData.savedata_card_info_off);

		final CheckBox c12 = (CheckBox) dialog.findViewById(R.id.option_c_12);
		c12.setChecked(GameData.savedata_random_shot);

		Button b1 = (Button) dialog.findViewById(R.id.option_b_01);
		b1.setOnClickListener(new View.OnClickListener() {
            @Override
			public void onClick(View arg0) {
				// ＳＥ再生
				SoundManager.sePlay(1);
				// Sound settings are saved and applied together through SoundManager.soundOption.
				DataManager.setBoolean("o_02", c1.isChecked());
				DataManager.setBoolean("o_01", c2.isChecked());
				DataManager.setInt("o_03", sb0.getProgress());
				SoundManager.soundOption(c1.isChecked(), c2.isChecked(), sb0.getProgress());	// サウンド設定反映

				// The BGM is deleted and started again only when BGM is enabled and nothing is
				// playing.
				SoundManager.deleteBgm();
				// BGM停止がオフで、BGMが流れていないならば第一BGM再生
				if ((c1.isChecked() == false) && (SoundManager.bgmCheck() == false)) {
					playBGM(1);	// 第一BGM再生
				}

				// パネルタイプがチェックされている場合、１、されてない場合、０に変更
				if (c3.isChecked() == false) {
					// Panel type is stored as 0 or 1 only.
					GameData.savedata_panel_type = 0;
				} else {
					GameData.savedata_panel_type = 1;
				}

				GameData.savedata_zukan_name_not_use = c4.isChecked();
				GameData.savedata_lv_draw_now = c5.isChecked();
				GameData.savedata_gatya_anim_off = c6.isChecked();
				GameData.savedata_stage_move_p = c7.isChecked();
				GameData.savedata_tokudaidan = c8.isChecked();
				GameData.savedata_puzzle_change = c9.isChecked();
				GameData.savedata_clear_count = c10.isChecked();
				// Changing savedata_card_info_off relabels every cell through a full sort, since
				// the labels are written only while sorting.
				if (GameData.savedata_card_info_off != c11.isChecked()) {
					GameData.savedata_card_info_off = c11.isChecked();
					sortListItem(1, false);
					sortListItem();
				}
				GameData.savedata_random_shot = c12.isChecked();

				// 画面デザインが現在と違う場合は、確認ダイアログを出して、GameDataで保持する。
				int now_select = c0.getSelectedItemPosition() + 1;
				// A different layout (1–3) is kept in GameData and a restart is offered; the panel
				// closes first so the selection dialog can show.
				if ((now_select != GameData.savedata_now_screen_layout) && (now_select < 4)) {
					if (now_select > 0) {
						GameData.savedata_now_screen_layout = now_select;
					} else {
						GameData.savedata_now_screen_layout = 1;
					}
					dialog.dismiss();
					// 選択ダイアログ処理
					openSelectDialog("設定変更", "画面デザインを変更したので、一度アプリを再起動します。", R.string.dialog_reboot_layout, "ＯＫ");
				} else {
					dialog.dismiss();
				}
			}
		});
		dialog.show();
	}

	// 検査例外をそのまま投げ直す
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// Throws thrown unchanged. The unchecked cast to T lets a caller throw a checked exception
		// without declaring it.
		throw (T) thrown;
	}

	// 汎用ダイアログクラス
	class CqoCustomDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle args) {
			// Builds a plain Dialog owned by the activity from args. d_type picks the layout, and
			// d_title, d_mes and d_btn1–4 fill its texts. It is called directly, and callers
			// attach listeners and show it.
			final Dialog dialog = new Dialog(DeckActivity.this);
			// requestFeature has to happen before any content is set.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// 背景黒四角を消す
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			// キャンセル時はダイアログ表示中フラグを下ろして閉じる
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dlg) {
					// Back or a touch outside cancels, which also frees now_dialog_open for the
					// next selection dialog.
					StaticData.now_dialog_open = false;
					if (dlg != null) {
						dlg.dismiss();
					}
				}
			});

			// 開くダイアログのタイプ
			final int type = args.getInt("d_type");

			// type1=DialogType1 btn x 1
			if (type == 1) {
				// Types 1, 2, 3 and 11 select layouts with 1–4 buttons; 4, 5 and 6 are card
				// layouts with 1–3 buttons and a star; 10 is the settings panel, and any other
				// value the error layout.
				dialog.setContentView(R.layout.dialog_custom_select1);

				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select1_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select1_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select1_btn1);
				btn1.setText(args.getString("d_btn1"));

				// type2=DialogType2 btn x 2
			} else if (type == 2) {
				dialog.setContentView(R.layout.dialog_custom_select2);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select2_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select2_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
				btn2.setText(args.getString("d_btn2"));

				// type3=DialogType3 btn x 3
			} else if (type == 3) {
				dialog.setContentView(R.layout.dialog_custom_select3);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select3_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select3_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select3_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select3_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_select3_btn3);
				btn3.setText(args.getString("d_btn3"));

				// type11=DialogType4 btn x 4
			} else if (type == 11) {
				dialog.setContentView(R.layout.dialog_custom_select4);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_select4_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog
						.findViewById(R.id.dc_select4_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select4_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select4_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_select4_btn3);
				btn3.setText(args.getString("d_btn3"));
				Button btn4 = (Button) dialog.findViewById(R.id.dc_select4_btn4);
				btn4.setText(args.getString("d_btn4"));

				// type4=CardDialogType1 btn x 1
			} else if (type == 4) {
				dialog.setContentView(R.layout.dialog_custom_card1);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_card1_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card1_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card1_btn1);
				btn1.setText(args.getString("d_btn1"));

				// フラグONなら★、それ以外は☆
				Button btnx = (Button) dialog.findViewById(R.id.dc_card1_star);
				// FLAG_ON shows ★. Every caller here passes FLAG_X and sets the star itself
				// afterwards from status_sex.
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(Color.WHITE);
					btnx.setText("☆");
				}
				// type5=CardDialogType2 btn x 2
			} else if (type == 5) {
				dialog.setContentView(R.layout.dialog_custom_card2);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_card2_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card2_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card2_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card2_btn2);
				btn2.setText(args.getString("d_btn2"));

				// フラグONなら★、それ以外は☆
				Button btnx = (Button) dialog.findViewById(R.id.dc_card2_star);
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(Color.WHITE);
					btnx.setText("☆");
				}

				// type6=CardDialogType3 btn x 3
			} else if (type == 6) {
				dialog.setContentView(R.layout.dialog_custom_card3);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_card3_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card3_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card3_btn1);
				btn1.setText(args.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card3_btn2);
				btn2.setText(args.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_card3_btn3);
				btn3.setText(args.getString("d_btn3"));

				// フラグONなら★、それ以外は☆
				Button btnx = (Button) dialog.findViewById(R.id.dc_card3_star);
				if ("FLAG_ON".equals(args.getString("d_star"))) {
					btnx.setTextColor(Color.YELLOW);
					btnx.setText("★");
				} else {
					btnx.setTextColor(Color.WHITE);
					btnx.setText("☆");
				}

				// type10=DialogOption btn x 1
			} else if (type == 10) {
				dialog.setContentView(R.layout.dialog_custom_option);
				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_option1_title);
				tv1.setText(args.getString("d_title"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.option_b_01);
				btn1.setText(args.getString("d_btn1"));

				// それ以外の時は全てエラー画面
			} else {
				// Error layout, used by openErrDialog with type 0 and by any unknown type.
				dialog.setContentView(R.layout.dialog_custom_error1);

				// ダイアログタイトル
				TextView tv1 = (TextView) dialog
						.findViewById(R.id.dc_error1_title);
				tv1.setText(args.getString("d_title"));

				// ダイアログ説明テキスト
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_error1_mes);
				tv2.setText(args.getString("d_mes"));

				// ボタン名
				Button btn1 = (Button) dialog.findViewById(R.id.dc_error1_btn1);
				btn1.setText(args.getString("d_btn1"));
			}

			return dialog;
		}
	}


}
