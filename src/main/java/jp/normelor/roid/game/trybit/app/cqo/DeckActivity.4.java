package jp.normelor.roid.game.trybit.app.cqo;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {
	LayerImageAdapter ada;

	//****************************************************************
	// 再開
	//****************************************************************
	@Override
	public void onResume() {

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
			// The int is compared as YYYYMMDD, so numeric order is date order. The stored day only
			// moves forward. If the clock reads an earlier day, the stored day is used instead.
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
				// The drop is cleared before it is granted, so a later resume cannot grant it
				// twice.
				StaticData.setKillNowDropCard(0);
				if (!StaticData.checkCardIsGetBefore(StaticData.stage_get_card_id)) {
					// This loads the card by id before getNewCard, and DatabaseCard.image_id is
					// read after this load when the grid image is set.
					DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
					int grid_id = GameData.getNewCard(false);
					// A negative slot means failure. A card count of 420 or more is reported as a
					// full box, and anything else as an unknown id.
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


						setGridImage(grid_id, DatabaseCard.image_id, true);

						//一応セーブだけしておく
						GameData.savedata_card[grid_id].saveAll(grid_id);

						getDialogForCard(grid_id, "クエストで手に入れたカード");
					}
				}
				// This is cleared whatever the outcome, including cards already obtained.
				StaticData.stage_get_card_id = 0;
			}

			//ガチャカード報酬加算
			if (StaticData.gatya_get_card_id>0) {
				//加算
				for (int i=0;i<10;i++){
					// The value from gatya_10_card_id is used as the grid slot, and negative slots
					// are skipped. Both arrays are zeroed for all ten entries.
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
				// Both flags are cleared so the result dialog shows only once.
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

			// This clears any skip left by a play request that did not run.
			StaticData.bgm_continue = false;

			//タイトルのセット
			resetTitle(true);

			//文字テキストの更新
			updateCardText();


			//起動時のアップデート失敗
			if (StaticData.update_ng){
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
		if (!checkExit()) {
			if (SoundManager.bgm_off) {
				DebugLog.e("* Now BGM OFF *");
			} else {
				// bgm_continue skips a single play request and is then cleared.
				if (!StaticData.bgm_continue) {
					DebugLog.e("* Play BGM (" + bgm_id + ") *");
					SoundManager.deleteBgm();
					//読み込みBGMの準備
					String bgm_file = "null.mp3";
					int bgm_raw = 0;
					boolean bgm_on = false;
					// A file under trybitsoft/bgm on external storage wins. The raw resource is
					// used only when that fails and bgm_raw is set. An unknown bgm_id plays
					// nothing unless an external null.mp3 exists.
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

}
