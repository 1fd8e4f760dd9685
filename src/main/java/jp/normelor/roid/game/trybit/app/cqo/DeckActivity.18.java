package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import java.util.Comparator;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {
	TextView tv1;

	/**
	 * 設定変更ダイアログを開く
	 */
	public void showTitleOptionDialog() {
		// ＳＥ再生
		SoundManager.sePlay(5);

		// 開くダイアログのタイプ
		Bundle dialog_data = new Bundle();
		// Type 10 selects the option layout, which reads only d_title and d_btn1. The other keys
		// set here are ignored for this type.
		dialog_data.putInt("d_type", 10);	// オプションタイプ
		dialog_data.putString("d_title", "設定変更");
		dialog_data.putString("d_mes", "");
		dialog_data.putString("d_btn1", "ＯＫ");
		dialog_data.putString("d_btn2", "");
		dialog_data.putString("d_btn3", "");
		dialog_data.putString("d_star", "FLAG_X");

		// カスタムダイアログの呼び出し
		CqoCustomDialog cb = new CqoCustomDialog();
		// The fragment is never shown through a FragmentManager. onCreateDialog is called directly
		// just to build a plain Dialog, so this caller must call show() itself.
		final Dialog dialog = cb.onCreateDialog(dialog_data);

		// BGM音量バーを作成
		final SeekBar sb0 = (SeekBar) dialog.findViewById(R.id.sound_bar);
		// The stored value "o_03" defaults to 0. The label shows ten times the progress, so a
		// progress of 7 reads "BGM音量：70％".
		sb0.setProgress(DataManager.getInt("o_03", 0));
		final TextView tv0 = (TextView) dialog.findViewById(R.id.sound_text);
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

		Spinner c0 = (Spinner) dialog.findViewById(R.id.spin_c_01);
		// Layout values 1 to 3 map to spinner positions 0 to 2. Any other value falls back to
		// position 0.
		if (GameData.savedata_now_screen_layout == 3) {
			c0.setSelection(2);
		} else if (GameData.savedata_now_screen_layout == 2) {
			c0.setSelection(1);
		} else {
			c0.setSelection(0);
		}

		// BGM停止チェックを作成
		final CheckBox c1 = (CheckBox) dialog.findViewById(R.id.option_c_01);
		c1.setChecked(DataManager.getBoolean("o_02"));
		// SE停止チェックを作成
		final CheckBox c2 = (CheckBox) dialog.findViewById(R.id.option_c_02);
		c2.setChecked(DataManager.getBoolean("o_01"));

		// パネル種類チェックを作成
		final CheckBox c3 = (CheckBox) dialog.findViewById(R.id.option_c_03);
		// A panel type of 0 leaves the box unchecked and any other value checks it. On OK it is
		// saved back as only 0 or 1.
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
				DataManager.setBoolean("o_02", c1.isChecked());
				DataManager.setBoolean("o_01", c2.isChecked());
				DataManager.setInt("o_03", sb0.getProgress());
				SoundManager.soundOption(c1.isChecked(), c2.isChecked(), sb0.getProgress());	// サウンド設定反映

				// The BGM check below runs after deleteBgm, so it sees whatever state that call
				// leaves.
				SoundManager.deleteBgm();
				// BGM停止がオフで、BGMが流れていないならば第一BGM再生
				if ((c1.isChecked() == false) && (SoundManager.bgmCheck() == false)) {
					playBGM(1);	// 第一BGM再生
				}

				// パネルタイプがチェックされている場合、１、されてない場合、０に変更
				if (c3.isChecked() == false) {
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
				// Re-sorting happens only when this flag actually changes. Both sort calls run, in
				// this order.
				if (GameData.savedata_card_info_off != c11.isChecked()) {
					GameData.savedata_card_info_off = c11.isChecked();
					sortListItem(1, false);
					sortListItem();
				}
				GameData.savedata_random_shot = c12.isChecked();

				// 画面デザインが現在と違う場合は、確認ダイアログを出して、GameDataで保持する。
				int now_select = c0.getSelectedItemPosition() + 1;
				// Values of 4 or more are ignored and leave the stored layout unchanged.
				if ((now_select != GameData.savedata_now_screen_layout) && (now_select < 4)) {
					if (now_select > 0) {
						GameData.savedata_now_screen_layout = now_select;
					} else {
						// This is reached only when now_select is 0, i.e. nothing is selected, and
						// it falls back to layout 1.
						GameData.savedata_now_screen_layout = 1;
					}
					// The settings dialog is closed before the reboot notice opens. Both branches
					// dismiss it.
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
		throw (T) thrown;
	}

	// 比較IDの文字列で昇順ソート
	public class ComparatorGrid_StringUp implements Comparator<GridImage> {

		@Override
		public int compare(GridImage s1, GridImage s2) {
			/* GridImageから比較用IDで比較 */
			String ss1= "s" + s1.getCompareId();
			String ss2= "s" + s2.getCompareId();
			return ss1.compareTo(ss2);
		}
	}

	// 汎用ダイアログクラス
	class CqoCustomDialog extends DialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle args) {
			final Dialog dialog = new Dialog(DeckActivity.this);
			// A window feature must be requested before setContentView, which the branches below
			// call.
			dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
			// 背景黒四角を消す
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

			// キャンセル時はダイアログ表示中フラグを下ろして閉じる
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dlg) {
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
				// Only the exact text "FLAG_ON" gives a yellow ★. Null or any other value, such as
				// "FLAG_X", shows a white ☆.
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
