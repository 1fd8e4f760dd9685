package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Guild screen. Each resume applies the result of a finished quest or event once, refreshes the
 * member list, and hands over any cards marked for gifting.
 */
public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	/** リストビューに設定するアダプター */
	GuildAdapter ada;

	@Override
	public void onResume() {
		super.onResume();

		// データマネージャ起動
		DataManager.use(getApplicationContext(), 0);
		// 今すぐ落とすカードのリセット
		StaticData.setKillNowDropCard(0);


		// 念のためエラーチェック
		if (!checkExit()) {

			// BGMをかけ直す
			if (SoundManager.bgmCheck() == false) {
				playBGM(1);
			} else {
				SoundManager.bgmResume(true);
			}

			// ログインをチェック
			if (GameData.savedata_last_login_day < DataManager.getInt("app_last_login")) {
				// The stored login day only ever moves forward.
				GameData.savedata_last_login_day = DataManager.getInt("app_last_login");
			}

			// 技IDをリセット
			DatabaseSkill.waza_id = 0;


			// クエスト実行直後かどうかチェック
			if (DataManager.getBoolean("reload_quest_data")) {

				// リセット
				DataManager.setBoolean("reload_quest_data", false);

				// 体力を下げる
				if (RandomManager.get(10) == 1) {
					addMemberStat(3, -35);
				} else {
					// If get(10) returns 4, stamina drops by 3 * 7 = 21. Returning 1 takes the
					// flat 35 path instead.
					addMemberStat(3,-3 * (3 + RandomManager.get(10)));
				}

				// 内対戦か確認
				if (GameData.savedata_guild_event_type == 3) {

					// まずパートナーIDを取得
					DataManager.use(getApplicationContext(), 0);
					int v = DataManager.getInt("ev_vs_next");
					int vsx = DataManager.getInt("ev_vs_cnt");
					// vsx is only used as the match number in the news text, one less than the
					// stored count.
					vsx--;

					// If get(5) returns 2, stamina drops by 5 * 7 = 35.
					addMemberStat(3, -5 * (5 + RandomManager.get(5)));

					// 今回の戦いで稼いだポイントを計算
					int old_p = DataManager.getInt("ev_vs_p1") / 10 + DataManager.getInt("ev_vs_p2");
					// The total grows by p1/10 + p2 + p1, with integer division. For example, p1 =
					// 50 and p2 = 7 give old_p = 12 and add 62.
					DataManager.setInt("ev_vs_total", DataManager.getInt("ev_vs_total") + old_p +
							DataManager.getInt("ev_vs_p1"));

					// 今回の戦いで稼いだポイントを計算
					int tmp_p = DataManager.getInt("ev_vs_point");

					// 情報を更新
					DataManager.setInt("ev_vs_point",0);
					// Totals are copied from the event points before those points are zeroed
					// below. Reversing the two steps would set both totals to 0.
					GameData.guild_member[0].g_gp_total = GameData.guild_member[0].g_card_event_point;
					GameData.guild_member[v].g_gp_total = GameData.guild_member[v].g_card_event_point;
					addGuildPoint(tmp_p);

					// マスターのみ戦闘回数を追加
					GameData.guild_member[0].g_card_event_cnt++;
					GameData.guild_member[0].g_card_event_point = 0;
					GameData.guild_member[v].g_card_event_point = 0;

					GameData.savedata_guild_event_time_now = 0;
					GameData.savedata_guild_event_time_max = 3;
					GameData.guild_member[0].autoCheckParam();
				    GameData.guild_member[0].saveAll(0);
				    
					// パートナーデータの情報処理
					GameData.guild_member[v].autoCheckParam();

					// パートナーのカード情報を全セーブ
					GameData.guild_member[v].saveAll(v);

					// 勝敗で体力を減らす
					tmp_p = DataManager.getInt("ev_vs_power");
					// A power above 1 counts as a win and costs stamina. Exactly 1 may give
					// stamina back. Any other value changes nothing.
					if (tmp_p > 1) {

						addMemberStat(3,-3 * (3 + RandomManager.get(10)));

						DataManager.setInt("ev_vs_win", DataManager.getInt("ev_vs_win") + 1);
					} else if (tmp_p == 1) {

						// 抽選で体力を追加
						if (RandomManager.get(10) == 1) {
							addMemberStat(3,1 + RandomManager.get(10));
						}
					}

					deleteLastNewsForVS();
					updateNewsVS("○ギルド内対戦 (" + vsx + "戦目)は" + GameData.guild_member[0].your_name + "さんが勝利しました。," +
							GameData.guild_member[0].your_name + "さんのＰが" + DataManager.getInt("ev_vs_p2") + "増えて" +
							GameData.guild_member[0].g_gp_total + "になりました。,"
							+ GameData.guild_member[v].your_name + "さんのＰが" + DataManager.getInt("ev_vs_p2") + "減って" +
							GameData.guild_member[v].g_gp_total + "になりました。,"
							+ "ギルドの合計Ｐが" + old_p + "増えて" + GameData.savedata_guild_total_bp + "になりました。,"
					);

					// イベント終了をチェック
					checkEndVsEvent();

					// 情報ダイアログ
					guildInfoDialogVS();

					// タイトルをリセットしておく
					resetTitle();
				} else if (GameData.savedata_guild_event_type == 1) {

					// まずはカードゲット
					StaticData.stage_get_card_id = DataManager.getInt("reload_quest_data_01");
					StaticData.save_gevent_boss_id = DataManager.getInt("reload_quest_data_02");
					StaticData.save_sp_boss_plus_lv = DataManager.getInt("reload_quest_data_03");
					StaticData.save_sp_boss_plus_skill = DataManager.getInt("reload_quest_data_04");

					// イベント以外のカードが紛れ込んでいないかチェック
					if (!StaticData.checkCardGetByGuild(StaticData.stage_get_card_id)) {
						StaticData.stage_get_card_id = 0;
						StaticData.save_gevent_boss_id = 0;
						StaticData.save_sp_boss_plus_lv = 0;
						StaticData.save_sp_boss_plus_skill = 0;
					}


					// 通りすがりのカードを追加
					DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
					// A negative id means the card was not added. At 420 or more stored cards, the
					// box is treated as full; otherwise the id is reported as unknown.
					int id = GameData.getNewCard(false);

					// 未ゲットの場合
					if (id < 0) {

						SoundManager.sePlay(8);

						// カードボックスがいっぱいの可能性を確認
						if (GameData.now_loading_card_max >= 420) {

							new AlertDialog.Builder(this)
									.setTitle("カード入手失敗！")
									.setMessage("カードボックスが一杯だったため" + "入手できませんでした。")
									.setNeutralButton(R.string.button_ok,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int whichButton) {
													SoundManager.sePlay(2);
												}
											}).show();
						} else {

							new AlertDialog.Builder(this)
									.setTitle("カードID：" + StaticData.stage_get_card_id +" 入手失敗…")
									.setMessage("未知のIDのカードだったため" + "入手できませんでした。")
									.setNeutralButton(R.string.button_ok,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int whichButton) {
													SoundManager.sePlay(2);
												}
											}).show();
						}
					} else {

						// ボスのカードかチェック
						if (StaticData.save_gevent_boss_id == StaticData.stage_get_card_id) {
							// ぶったおした敵のカードに関しては達成報酬もここに入れる
							if (StaticData.save_sp_boss_plus_lv > 0) {
								GameData.savedata_card[id].status_lv_max += StaticData.save_sp_boss_plus_lv;
							}
							if (StaticData.save_sp_boss_plus_skill > 0) {
								GameData.savedata_card[id].skill_lv_max += StaticData.save_sp_boss_plus_skill;
							}

							// 一応消しておく
							StaticData.save_sp_boss_plus_lv = 0;
							StaticData.save_sp_boss_plus_skill = 0;

							// スキルレベルの上限を調整
							StaticData.save_gevent_boss_id = GameData.savedata_card[id].skill_turn_max - GameData.savedata_card[id].skill_lv_max;
							if (StaticData.save_gevent_boss_id < 5) {
								GameData.savedata_card[id].skill_lv_max = GameData.savedata_card[id].skill_turn_max - 5;
							}
							StaticData.save_gevent_boss_id = 0;
						}

						// カードのステータスをセーブ
						GameData.savedata_card[id].saveAll(id);

						// ダイアログでお知らせ
						getDialogForCard(id, "手に入れたカード", StaticData.stage_get_card_id);

						// タイトルをリセットしておく
						resetTitle();
					}

					// 報酬をあげておく
					addMemberStat(1, 100);

					// 今回の変数をリセット
					StaticData.stage_get_card_id = 0;

					// ボスのＨＰをリセットして終了する
					GameData.savedata_guild_event_boss_hp_now = 0;

					// 最後にイベントをチェック
					checkGuildEvent(GameData.event_score_now);

					// イベントリセット
					GameData.savedata_guild_event_type = 0;
				} else {

					// イベントをチェック
					checkGuildEvent(GameData.event_score_now);

					// まずはカードゲット
					StaticData.stage_get_card_id = DataManager.getInt("reload_quest_data_01");
					StaticData.save_gevent_boss_id = DataManager.getInt("reload_quest_data_02");
					StaticData.save_sp_boss_plus_lv = DataManager.getInt("reload_quest_data_03");
					StaticData.save_sp_boss_plus_skill = DataManager.getInt("reload_quest_data_04");

					// イベント以外のカードが紛れ込んでいないかチェック
					if (!StaticData.checkCardGetByGuild(StaticData.stage_get_card_id)) {
						StaticData.stage_get_card_id = 0;
						StaticData.save_gevent_boss_id = 0;
						StaticData.save_sp_boss_plus_lv = 0;
						StaticData.save_sp_boss_plus_skill = 0;
					}

					// In this branch a card is only added for a positive id. Otherwise only the
					// news dialog is shown.
					if (StaticData.stage_get_card_id > 0) {

						// 通りすがりのカードを追加
						DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
						int id = GameData.getNewCard(false);

						// 未ゲットの場合
						if (id < 0) {

							SoundManager.sePlay(8);

							// カードボックスがいっぱいの可能性を確認
							if (GameData.now_loading_card_max >= 420) {

								new AlertDialog.Builder(this)
										.setTitle("カード入手失敗！")
										.setMessage("カードボックスが一杯だったため" + "入手できませんでした。")
										.setNeutralButton(R.string.button_ok,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int whichButton) {
														SoundManager.sePlay(2);
													}
												}).show();
							} else {

								new AlertDialog.Builder(this)
										.setTitle("カードID：" + StaticData.stage_get_card_id +" 入手失敗…")
										.setMessage("未知のIDのカードだったため" + "入手できませんでした。")
										.setNeutralButton(R.string.button_ok,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int whichButton) {
														SoundManager.sePlay(2);
													}
												}).show();
							}
						} else {

							// ボスのカードかチェック
							if (StaticData.save_gevent_boss_id == StaticData.stage_get_card_id) {
								// ぶったおした敵のカードに関しては達成報酬もここに入れる
								if (StaticData.save_sp_boss_plus_lv > 0) {
									GameData.savedata_card[id].status_lv_max += StaticData.save_sp_boss_plus_lv;
								}
								if (StaticData.save_sp_boss_plus_skill > 0) {
									GameData.savedata_card[id].skill_lv_max += StaticData.save_sp_boss_plus_skill;
								}

								// 一応消しておく
								StaticData.save_sp_boss_plus_lv = 0;
								StaticData.save_sp_boss_plus_skill = 0;

								// スキルレベルの上限を調整
								StaticData.save_gevent_boss_id = GameData.savedata_card[id].skill_turn_max - GameData.savedata_card[id].skill_lv_max;
								if (StaticData.save_gevent_boss_id < 5) {
									GameData.savedata_card[id].skill_lv_max = GameData.savedata_card[id].skill_turn_max - 5;
								}
								StaticData.save_gevent_boss_id = 0;
							}

							// カードのステータスをセーブ
							GameData.savedata_card[id].saveAll(id);

							// ダイアログでお知らせ
							getDialogForCard(id, "手に入れたカード", StaticData.stage_get_card_id);

							// タイトルをリセットしておく
							resetTitle();
						}
					} else {

						// カードはなくて、イベント結果のみ表示する
						guildInfoDialogInfo(false, "最新ニュース");
					}
				}

				// その他変数をリセット
				GameData.event_score_now = 0;
				// These are cleared so that the next resume cannot apply the same quest result
				// again.
				StaticData.stage_get_card_id = 0;
				StaticData.save_gevent_boss_id = 0;
				StaticData.save_sp_boss_plus_lv = 0;
				StaticData.save_sp_boss_plus_skill = 0;

			} else {

				// ギルドイベントチェック
				if (GameData.savedata_guild_event_type == 3) {

					// 内対戦のイベントをチェック
					if (DataManager.getInt("ev_vs_point") > 0) {
						// 今回のポイントをリセット
						DataManager.setInt("ev_vs_point",0);

						// ポイントをリセット
						DataManager.setInt("ev_vs_p1",0);
						DataManager.setInt("ev_vs_p2",0);

						// 終了状況を確認
						checkEndVsEvent();

						// 情報ダイアログ
						guildInfoDialogVS();
					}
				} else {

					// イベント終了直後の場合
					if (GameData.event_score_now > 0) {
						checkGuildEvent(GameData.event_score_now);
					}

					// 最新情報を表示
					guildInfoDialogInfo(false, "最新ニュース");
				}

				// その他変数をリセット
				GameData.event_score_now = 0;
			}

			int i = 0;

			// ボスイベント時のボスの更新
			if (GameData.savedata_guild_event_type == 1) {
				int d = 0;

				// 全メンバーのダメージを取得
				for(i = 0; i < GameData.savedata_guild_member_max; i++) {
					if (GameData.guild_member[i].exist) {
						if (GameData.guild_member[i].g_card_event_point > 0) {
							// データ取得
							d += GameData.guild_member[i].g_card_event_point;
						}
						DebugLog.e("* event damage -> i=" + i + ",d=" + d);
					}
				}

				// とりあえずHPのみ更新
				GameData.savedata_guild_event_boss_hp_now = GameData.savedata_guild_event_boss_hp_max - d;
				if (GameData.savedata_guild_event_boss_hp_now <= 0) {
					GameData.savedata_guild_event_type = 0;
				}
			}

			// メンバーデータのタイトル更新
			for(i = 0; i < GameData.savedata_guild_member_max; i++) {
				if (GameData.guild_member[i].exist) {
					// ada must already hold an item for every member index below
					// savedata_guild_member_max.
					ada.getItem(i).setT_1(GameData.guild_member[i].your_name);
					ada.getItem(i).setT_2("ＵＲ：" + GameData.guild_member[i].g_player_rank + "　Ｐ：" +
							GameData.guild_member[i].g_gp_total);

					if (GameData.guild_member[i].g_time_day_wait == 0) {
						// "Logged in" is shown only when the wait is 0 and the login time matches
						// the master's.
						if (GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login) {
							ada.getItem(i).setT_3("ログイン中");
						} else {
							ada.getItem(i).setT_3("最終ログイン：今日");
						}
					} else {
						ada.getItem(i).setT_3("最終ログイン：" + GameData.guild_member[i].g_time_day_wait + "日前");
					}
				}
			}

			// マスター情報のみ
			if (GameData.guild_member[0].g_time_day_wait != 0) {
				// For the master, a nonzero wait is shown as days ahead, replacing the text set in
				// the loop.
				ada.getItem(0).setT_3("最終ログイン：" + GameData.guild_member[0].g_time_day_wait + "日後");
			}

			// カードリストを更新
			if (StaticData.deck_grid_reset) {

				int count_ok = 0;
				// Gifted cards go into the member's slots 5 to 9, so at most five cards are sent
				// per pass. Further checked cards stay with the player, but their check is still
				// cleared below.
				i = 5;
				StaticData.deck_grid_reset = false;

				// カードインデックスを更新
				for (int j = 0;j < 420;j ++) {
					if (GameData.savedata_card[j].exist) {
						if (StaticData.deck_grid_check[j])
						{
							if (i < 10) {
								// カードの中身をメンバーへコピー
								GameData.guild_member[GameData.gift_send_member].g_card[i].loadAll(j);
								// The save key packs member and slot together: member 2 in slot 6
								// gives 1000000 + 2 + 6000 = 1006002.
								GameData.guild_member[GameData.gift_send_member].g_card[i].saveAll(1000000 + GameData.gift_send_member +
										i * 1000);

								// 次のカードへ
								i++;

								// プレイヤーのカードは削除される
								GameData.savedata_card[j].exist = false;
								GameData.savedata_card[j].saveExistFlag(j);

								// カウント
								count_ok++;
							}
						}
					}
					// チェックを解除
					StaticData.deck_grid_check[j] = false;
				}

				// カードリストを更新
				if (count_ok > 0) {

					SoundManager.sePlay(3);

					// 完了ダイアログ
					new AlertDialog.Builder(this)
							.setTitle("カードの送信成功")
							.setMessage(GameData.guild_member[GameData.gift_send_member].your_name + "さんに" + count_ok + "枚のカードを贈りました。")
							.setNeutralButton("ＯＫ",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											SoundManager.sePlay(1);
										}
									}).show();
				} else {
					// This also runs when no card was checked at all.
					openErrDialog("カードの送信失敗", "カードの受け取りが拒否されました。");
				}
			}

			// 一応タイトル巻き戻し
			resetTitle();

		} else {

			// 全破棄
			SoundManager.deleteAllSound();
			System.gc();

			// 強制的にタイトルへ飛ばす
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;

			// 即タイトルへ
			Intent intent = new Intent(GuildActivity.this, LoadingActivity.class);
			// When checkExit reports a problem, sounds are released and the app returns to the
			// loading screen, and this activity closes.
			startActivity(intent);
			finish();
		}

		// Cleared on every path, so the next screen starts its own music.
		StaticData.bgm_continue = false;

		System.gc();
	}
}
