package jp.normelor.roid.game.trybit.app.cqo;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	LayerImageAdapter ada;

	LinearLayout bg;

	ImageButton ib1;
	ImageButton ib2;
	ImageButton ib3;
	ImageButton ib4;
	ImageButton ib5;

	ImageButton ib1f;
	ImageButton ib2f;
	ImageButton ib3f;
	ImageButton ib4f;
	ImageButton ib5f;

	ImageButton menu1;
	ImageButton menu2;
	ImageButton menu3;
	ImageButton menu4;
	ImageButton menu5;

	ImageButton menu_yes;
	ImageButton menu_no;

	ImageButton deck1;
	ImageButton deck2;
	ImageButton deck3;
	ImageButton deck4;
	ImageButton deck5;

	TextView tv1;

	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		StaticData.now_dialog_open = false;

		DataManager.use(this.getApplicationContext(), 0);

		// Any value other than 2 or 3 falls back to layout 1.
		if( GameData.savedata_now_screen_layout == 3 ) {
			setContentView(R.layout.layout_deck_3);
		} else if( GameData.savedata_now_screen_layout == 2 ) {
			setContentView(R.layout.layout_deck_2);
		} else {
			setContentView(R.layout.layout_deck_1);
		}

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// Hardware volume keys adjust the music stream on this screen.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Each branch must match the layout chosen above. findViewById returns null for ids that
		// are not in the inflated layout, and the listener calls below would then throw.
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

		ib1.setOnClickListener(this);
		ib2.setOnClickListener(this);
		ib3.setOnClickListener(this);
		ib4.setOnClickListener(this);
		ib5.setOnClickListener(this);

		ib1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {

				// A long press only offers a reset when the current deck's slot holds a card
				// (value > 0).
				if( GameData.savedata_deck_data[0] > 0 ) {
					deckResetDialog(0, 0, true);
				}

				// Returning false leaves the long press unconsumed, so onClick still runs when the
				// press is released.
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

		// The frame buttons get no click listener. They only offer the same reset as the slot
		// button beneath them.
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

		// These lookups follow the same layout choice as the card buttons.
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

		// The background image is optional. A load failure is only logged, and the layout's own
		// background stays.
		boolean bgch = StorageManager.checkSdFileEasyPath("trybitsoft" + File.separator + "image", "bg_deck.png");
		if( bgch ) {
			try {
				BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft" + File.separator + "image" + File.separator + "bg_deck.png"));
				// REPEAT on both axes tiles the bitmap instead of stretching it.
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

		// checkExit() being true or the layout having no grid closes the screen without loading
		// cards.
		if( !checkExit() && gridView != null ) {

			ArrayList<GridImage> list = load(1);

			// The adapter must exist before the order ids below are set on it.
			ada = new LayerImageAdapter(getApplicationContext(), R.layout.grid_layer, list);
			gridView.setAdapter(ada);

			//カードの表示順をセットする。
			for( int i=0 ; i<420 ; i++ ) {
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
					// Grid positions go through the adapter's order ids, so index is the card's
					// slot in savedata_card.
					int index = ada.getOrderId(position);

					if( GameData.savedata_now_active_card > 0 ) {
						if( StaticData.kyouka_gousei_mode ) {
							View v = (View) vi.getParent();
							if( v != null ) {
								GridImage grimg = ada.getItem(position);
								// Positions at or past now_loading_card_max are treated as not
								// loaded and only play an error sound.
								if( grimg != null && position < GameData.now_loading_card_max ) {
									// At most 50 cards can be checked at once. A card that is
									// already checked can always be unchecked, even at the limit.
									if( getGouseiCardMax() < 50 || grimg.getCheck() ) {
										//デッキに入っているカードとお気に入りのカードは選択しない。 
										if( (grimg.getDeckFlag() == 0) && !grimg.getOkini() ) {
											if( !grimg.getCheck() ) {
												SoundManager.sePlay(1);
												// deck_grid_check is indexed by the item's order id,
												// not by its grid position.
												StaticData.deck_grid_check[grimg.getOrderId()] = true;
												grimg.setCheck(true);
											} else {
												SoundManager.sePlay(2);
												StaticData.deck_grid_check[grimg.getOrderId()] = false;
												grimg.setCheck(false);
											}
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
								for( int i=0 ; i<5 ; i++ ) {
									// Card ids in the deck arrays are stored as card index + 1, so
									// 0 marks an empty slot. The loop checks every deck for slot 0
									// before slot 1, so the first match by slot wins. Only
									// savedata_deck_data counts as the current deck
									// (now_deck_exist). The other arrays give deck numbers 1 to 5.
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
								// flg is the 1-based slot and stays 0 when the card is in no deck.
								// deckResetDialog gets the 0-based slot.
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
						// Normal selection needs an active card above 0. It is set to 1 further
						// down whenever it is unset.
						openErrDialog("エラー","デッキのカードを先に選択してください。", 0);
					}
				}
			});

			// カードのロングタッチを捕捉する。
			gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

					int index = ada.getOrderId(position);

					if( StaticData.kyouka_gousei_mode ) {
						if( GameData.savedata_card[index].exist ) {
							//カード情報を表示するためのダイアログを呼び出す。 
							cardInfoDialog(index);
						}
					} else {
						if( GameData.savedata_card[index].exist ) {
							boolean flg = false;
							for( int i=0 ; i<5 ; i++ ) {
								// This runs the same search across all six deck arrays as the item
								// click. Only whether the card was found matters here.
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
							// A card whose status_sex is 1 is refused before the deck check and
							// gets the same message as a card in a deck.
							if( GameData.savedata_card[index].status_sex == 1 ) {
								openErrDialog("削除できません","デッキにセットされているカードとお気に入りのカードは削除できません。", 0);
								return false;
							} else {
								if( !flg ) {
									//デッキにセットされていなければ処理へ。
									dropDialogForCard(index, position);
								} else {
									openErrDialog("削除できません","デッキにセットされているカードとお気に入りのカードは削除できません。", 0);
									return false;
								}
							}
						}
					}
					return false;
				}
			});

			//アクティブカードが未設定なら1枚目にする。 
			if( GameData.savedata_now_active_card <= 0 ) {
				GameData.savedata_now_active_card = 1;
			}

// The stored window size replaces the XML sizes only when both values are positive. Otherwise the
// layout's own sizes stay.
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

	// All seven menu buttons share this one LayoutParams instance, and any margins or weights from
	// the XML are replaced.
	LinearLayout.LayoutParams pdw1 = new LinearLayout.LayoutParams(GameData.stat_x, GameData.stat_y);
	menu1.setLayoutParams(pdw1);
	menu2.setLayoutParams(pdw1);
	menu3.setLayoutParams(pdw1);
	menu4.setLayoutParams(pdw1);
	menu5.setLayoutParams(pdw1);
	menu_yes.setLayoutParams(pdw1);
	menu_no.setLayoutParams(pdw1);

	// Deck buttons are stat_x wide and a third as tall, using integer division. For example,
	// stat_x 100 gives a height of 33.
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
			if( GameData.savedata_now_active_card == 1 ) ib1f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 2 ) ib2f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 3 ) ib3f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 4 ) ib4f.setVisibility(View.VISIBLE);
			if( GameData.savedata_now_active_card == 5 ) ib5f.setVisibility(View.VISIBLE);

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

			resetNewCardData();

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

			StaticData.bgm_continue = false;

		} else {
			// Reached when checkExit() is true or no grid view was found.
			finish();
		}

		// This asks for a collection after the card and background bitmaps have been loaded.
		System.gc();

	}

}
