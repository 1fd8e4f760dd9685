package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import jp.normelor.roid.game.trybit.data.DatabaseSinka;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * This screen manages the deck. It validates the selected card and opens a confirmation dialog
 * before strengthening, change synthesis, rebirth or same-kind synthesis is run.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	// グリッド表示用アダプタ
	LayerImageAdapter ada;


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
			return;
		}

		// 登録されている枚数の確認
		if (checkDeckCount() < GameData.now_loading_card_max) {

		} else {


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
			// The 420 entries are all cleared before the adapter's checkboxes are reset. This way
			// strengthening mode starts with nothing selected.
			StaticData.deck_grid_check[k] = false;
		}

		ada.resetAllCheckBox(false);


		// The mode flag is set only after the selections are cleared, and resetTitle(true) follows
		// it.
		StaticData.kyouka_gousei_mode = true;
		resetTitle(true);
		return;

	}



	// 変化合成の実行ボタン
	public void showHenGouseiDialog() {


		// すでに選択されているカードの有無をチェック
		int act_id = 0;
		int now_act = -1;
		String old_name = "？？？";


		// 現在選択中カードのIDを取得


		if (GameData.savedata_now_active_card > 0) {
			// savedata_now_active_card is a 1-based deck slot with 0 for none. The deck slot then
			// holds a 1-based index into savedata_card, so an empty slot turns now_act into -1.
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
							// The name is appended only when the card is flagged in the picture
							// book. If no text is stored, the fallback repeats the ID.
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
		// For a card that has already changed once, next_sinka_id survives only if checkNowCardId
		// accepts it. Otherwise it is zeroed, so the check below reports the card as unable to
		// change.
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


			// The default is half the maximum level rounded up, so a maximum of 99 gives 50. The
			// branches below replace it, and only cards of rarity 5 and up keep it, raised to at
			// least 99.
			int min_lv = (int) ((GameData.savedata_card[now_act].status_lv_max + 1) / 2);

				// Card 220 is checked before rarity, so its level 35 applies whatever its rarity
				// is.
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


					openErrDialog(
							old_name,
							"レベルが低いので変化合成できません。\nこのカードで変化合成を行うにはレベルを" + min_lv + "まで上げる必要があります。",
							0
							);
					return;

			}




		} else {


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
		final Dialog dialog = cb.onCreateDialog(bundle);

		// These listeners depend on the two-button layout that d_type 2 produces.
		Button btn_1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				SoundManager.sePlay(1);
				int ret = 0;

				GameData.gousei_sound_skip = false;
				// This runs only after the selected card has passed the changeability and level
				// checks above.
				ret = gouseiExe(200);

				if( ret <= 0 ){

					// A negative return is the negated ID of the missing material card, so -325
					// names card 325. A return of 0 gives ID 0.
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


				// The confirm dialog is dismissed on both outcomes, after any error dialog has
				// been opened.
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

					// This is the same card lookup as in change synthesis. It needs an active
					// slot, a filled deck slot and an existing card with a positive ID.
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

		// The change target is the card's own ID. The two material IDs are fixed, and the third
		// material slot is zero.
		DatabaseSinka.next_sinka_id = act_id;
		DatabaseSinka.card_name = old_name;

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
			return;

		}else{


		}


				// LV以上なら転生可能
				if (GameData.savedata_card[now_act].status_lv_now >= min_lv) {


				} else {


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
				// Mode 250 is the rebirth run. It uses the DatabaseSinka fields set above.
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

		Boolean ok = false;
		String t1 = "";
		String t2 = "";

		// デッキ枚数
		int count_deck = checkDeckCount();


		// Types 0 to 2 select the target scope. Any other value falls through to the branch that
		// includes favorites, and type is passed on unchanged to gouseiExe.
		if (type == 0) {

			// デッキ選択中カードの同種条件合成
			t1 = "デッキ選択中カードの同種合成";

			if (GameData.savedata_now_active_card > 0) {

				// アクティブカードのデッキ位置取得
				int dc_now_card_pos = GameData.savedata_now_active_card - 1;

				// The active slot counts only if it actually holds a card, which means a value
				// above 0.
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

					// Any result of 0 or less shows the same message that no card could be
					// combined.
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

}
