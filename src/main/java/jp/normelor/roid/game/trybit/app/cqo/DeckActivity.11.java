package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * デッキ確認画面用のActivityクラス.
 * 
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener {
	// 変数等＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝＝

	/** レイヤー画像用アダプタ */
	LayerImageAdapter ada;
	
	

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

		DataManager.use(getApplicationContext(), 0);

		// SE再生
		SoundManager.sePlay(22);

		// An active_deck of 0 means the deck saved as active is used instead.
		int act_index = active_deck;
		if (act_index == 0)
			act_index = GameData.savedata_now_active_deck;

		// Deck arrays hold a card index plus one, with 0 for an empty slot. An empty slot or a
		// negative deck_index therefore gives -1, and any deck number other than 2 to 5 reads deck
		// 1.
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

		// With no card in the slot, no dialog opens and only a debug line is written.
		if (d >= 0) {
			final int deck_id=act_index;
			final int index = d;
			final int index_list = GameData.savedata_card[index].sort_id;
			// Card indices from 0 to 420 inclusive are accepted. Anything outside this range shows
			// the error dialog.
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
				// status_sex is the favourite flag here: 1 shows a yellow ★, any other value a
				// white ☆.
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
				// Values 1 to 5 are used directly as the spinner position. Anything else is reset
				// to 0 and saved at once, so the reset persists even if the dialog is left with
				// 戻る.
				if(GameData.savedata_card[index].status_hukuzokusei>0 && GameData.savedata_card[index].status_hukuzokusei<=5) {
					spin.setSelection(GameData.savedata_card[index].status_hukuzokusei);
				} else {
					spin.setSelection(0);
					GameData.savedata_card[index].status_hukuzokusei=0;
					GameData.savedata_card[index].saveHukuzokusei(index);
				}
				// The toggle only changes the in-memory flag and the button. The flag is written
				// to storage when 戻る or デッキ解除 calls setOkiniCard.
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
				// Integer division runs before the multiply, so an odd stat_x loses one. For
				// example, stat_x = 101 gives 50 * 3 = 150 pixels per side.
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
				// Card 300 shows ⑨ in place of its defence and intelligence values.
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
					public void onClick(View v) {
						// SE再生
						SoundManager.sePlay(1);

						// The NEW mark, the favourite flag and the sub-attribute are saved before
						// the slot is cleared. The slot is then read again into c, because the
						// values captured when the dialog opened are not reused here.
						newCardOK(index,index_list);
						if (GameData.savedata_card[index].status_sex == 0) {
							setOkiniCard(index,index_list, 0);
						} else if (GameData.savedata_card[index].status_sex == 1) {
							setOkiniCard(index,index_list, 1);
						}
						// The sub-attribute is written only when the spinner differs from the
						// stored value.
						if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei) {
							GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
							GameData.savedata_card[index].saveHukuzokusei(index);
						}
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

						// The adapter's deck flag is cleared only for a card that still exists.
						// The shared savedata_deck_data slot is cleared only when the caller says
						// a current deck exists.
						if (c >= 0) {
							if (GameData.savedata_card[c].exist) {
								ada
										.setNowDeckFlag(
												GameData.savedata_card[c].sort_id,
												0);
							}

							if (now_deck_exist) {
								GameData.savedata_deck_data[deck_index] = 0;
							}
						}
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

						// The button label tracks which text is shown. A label of 基本情報 means the
						// change info is on screen, so pressing it switches back to the base text.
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
					// This saves the same card state as デッキ解除 but leaves the deck untouched.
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
		// Negative indices are ignored. Otherwise the whole card record is saved and the list is
		// redrawn.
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
		if (card_id >= 0 && list_index>=0) {
			// Up to 10 NEW entries are held, each as a card index plus one. Only the first match
			// is cleared, and the list is redrawn even when nothing matched.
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
			// The value 4 is View.INVISIBLE. The star is hidden but still keeps its space in the
			// layout.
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

					// The card is removed before the list and title are refreshed, so the refresh
					// reflects the removal.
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
					// On cancel, a favourite card has its flag saved again and the title refreshed
					// with true. Other cards only refresh their text, and the title is refreshed
					// with false.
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
		DataManager.use(getApplicationContext(), 0);

	    // Input is capped at 10 characters. A value past the int range, or any non-number, makes
	    // parseInt throw and leaves nnn at 0, so it is rejected. For example, "9999999999" is
	    // rejected this way.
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
						// Only IDs from 1 up to update_gatya_id are accepted.
						if(nnn>0 && nnn<=StaticData.update_gatya_id) {
							SoundManager.sePlay(1);
							// gatya_event_ok is false only after an accepted ID. Every rejection
							// and the cancel button set it back to true.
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
			public void onClick(DialogInterface dialog, int whichButton) {
				StaticData.gatya_event_ok=true;
				SoundManager.sePlay(2);
			}
		}).show();
	}
}
