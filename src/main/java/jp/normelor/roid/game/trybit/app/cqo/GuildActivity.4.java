package jp.normelor.roid.game.trybit.app.cqo;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GuildActivity extends FragmentActivity implements OnClickListener {

	GuildAdapter ada; // adapter
	
	/** ギルドイベントに挑む(各種イベント共通) */
	public void eventTryDialog() {

		/** ダイアログを重ねて開かないようにする */
		if ( StaticData.now_dialog_open ) {
			SoundManager.sePlay(8);
			return;
		} else {
			SoundManager.sePlay(22);
			StaticData.now_dialog_open = true;
			StaticData.now_dialog_button_busy = false;	
		}
		
		/** ダイアログ用変数 */
		String d_title = "";
		String d_mes = "";
		String d_btn1 = "";

		int boss_id = GameData.savedata_guild_event_boss_id;

		/** ボス討伐イベント時 */
		if (GameData.savedata_guild_event_type == 1) {

			int i;
			String str = "";

			d_title = "ボス討伐イベント開催中";
			// Bar cells are tenths of the boss's remaining HP, cut down to a whole number. For 450
			// / 1000, px is 4.5, x1 is 4 and the percentage y1 is 45.
			float px = (float) GameData.savedata_guild_event_boss_hp_now / (float) GameData.savedata_guild_event_boss_hp_max * (float) 10;
			int x1 = 0;
			float py = (float) GameData.savedata_guild_event_boss_hp_now / (float) GameData.savedata_guild_event_boss_hp_max * (float) 100;
			int y1 = (int) py;
			if (px >= 1) {
				x1 = (int) px;
			}
			// A full-HP boss always reads 100%, whatever float rounding gives.
			if ( GameData.savedata_guild_event_boss_hp_now == GameData.savedata_guild_event_boss_hp_max ) {
				y1 = 100;
			}

			// Any boss that still has HP shows at least 1%. For 5 / 1000, py is 0.5, which would
			// print as 0%.
			if ( GameData.savedata_guild_event_boss_hp_now > 0 && y1 <= 1 ) {
				y1 = 1;
			}

			// The test is i <= x1, so the bar shows x1 + 1 filled cells, capped at 10. 450 / 1000
			// gives ■■■■■□□□□□, and even 0 HP shows one ■.
			for (i = 0; i < 10; i++) {
				if (i <= x1) {
					str = str + "■";
				} else {
					str = str + "□";
				}
			}

			i = GameData.savedata_guild_event_time_max - GameData.savedata_guild_event_time_now; // 残り日数

			d_mes = "HP：" + GameData.savedata_guild_event_boss_hp_now + " / "
					+ GameData.savedata_guild_event_boss_hp_max + "\n" + y1
					+ "%：" + str + "\n" + "イベント期間：残り" + i + "日";

			Bundle bundle = new Bundle();
			bundle.putInt("d_type", 12);
			bundle.putString("d_title", d_title);
			bundle.putString("d_mes", d_mes);
			bundle.putString("d_btn1", "挑戦する");
			bundle.putString("d_btn2", "履歴");
			bundle.putString("d_btn3", "戻る");

			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(bundle);

			ImageButton btn_icon = (ImageButton) dialog
					.findViewById(R.id.dc_event1_image);
			btn_icon.setImageBitmap(resetMemberCardImage(boss_id));
			// The icon is 1.5 × stat_x, using integer division: a stat_x of 101 gives 150.
			btn_icon.getLayoutParams().width = (GameData.stat_x / 2) * 3;
			btn_icon.getLayoutParams().height = (GameData.stat_x / 2) * 3;

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_event1_btn1);
			Button btn_2 = (Button) dialog.findViewById(R.id.dc_event1_btn2);
			Button btn_3 = (Button) dialog.findViewById(R.id.dc_event1_btn3);

			btn_1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The busy flag keeps a double tap from starting two actions. The back button
					// does not check it.
					if ( !StaticData.now_dialog_button_busy ) {
						StaticData.now_dialog_button_busy = true;
						startEventBattle(0);
						resetDialogFlag();
						dialog.dismiss();
					}
				}
			});

			btn_2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
						StaticData.now_dialog_button_busy = true;
						SoundManager.sePlay(1);
						eventRankingDialog();
						resetDialogFlag();
						dialog.dismiss();
					}
				}
			});

			btn_3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SoundManager.sePlay(2);
					resetDialogFlag();
					dialog.dismiss();
				}
			});

			dialog.show();
		} else if (GameData.savedata_guild_event_type == 2) {

			d_title = "ポイント争奪イベント開催中";

			int i = GameData.savedata_guild_event_time_max
					- GameData.savedata_guild_event_time_now; // 残り日数
			int rid = GameData.getTopRankerID();

			d_mes = "イベント期間：残り" + i + "日";

			// A negative rid means there is no top ranker, so only the remaining days are shown.
			if (rid >= 0) {
				d_mes = "トップ：" + GameData.guild_member[rid].your_name + "\n"
						+ "スコア：" + GameData.guild_member[rid].g_card_event_point
						+ "\n" + "イベント期間：残り" + i + "日";
			}

			Bundle bundle = new Bundle();
			bundle.putInt("d_type", 13);
			bundle.putString("d_title", d_title);
			bundle.putString("d_mes", d_mes);
			bundle.putString("d_btn1", "挑戦する");
			bundle.putString("d_btn2", "履歴");
			bundle.putString("d_btn3", "戻る");

			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(bundle);

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_event2_btn1);
			Button btn_2 = (Button) dialog.findViewById(R.id.dc_event2_btn2);
			Button btn_3 = (Button) dialog.findViewById(R.id.dc_event2_btn3);

			btn_1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
						StaticData.now_dialog_button_busy = true;
						startEventBattle(0);
						resetDialogFlag();
						dialog.dismiss();
					}
				}
			});

			btn_2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
						StaticData.now_dialog_button_busy = true;
						SoundManager.sePlay(1);
						eventRankingDialog();
						resetDialogFlag();
						dialog.dismiss();
					}
				}
			});

			btn_3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SoundManager.sePlay(2);
					resetDialogFlag();
					dialog.dismiss();
				}
			});

			dialog.show();
		} else if (GameData.savedata_guild_event_type == 3) {

			int vs_id = 0, vs_next = 1;
			int i, j;
			// ev_vs_cnt is the 1-based round number and also the position in sort_member of this
			// round's opponent.
			int vs_cnt = DataManager.getInt("ev_vs_cnt"); // VSの回数が次の対戦相手の並び順になる

			// Rebuilds sort_member from index 1 as a packed list of existing members; slot 0 is
			// never written. Each write goes to vs_next, which is at most i, so a later clear at a
			// higher i never erases an earlier entry. Slots past the last member stay 0.
			for (i = 1; i < GameData.savedata_guild_member_max; i++) {
				GameData.sort_member[i] = 0;
				if (GameData.guild_member[i].exist) {
					GameData.sort_member[vs_next] = i;
					vs_next++;

					// 組み合わせ確認後、ログイン時間の整理もする
					if (GameData.guild_member[i].g_time_day_wait == 0
							&& GameData.guild_member[i].g_lv_busy < 500
							&& RandomManager.get(3) == 1) {
						if (GameData.guild_member[i].g_time_login != GameData.guild_member[0].g_time_login) {
							if (GameData.guild_member[i].resetNextVsFlag()) {
								GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login - 1;
								// Adapter items are read by member index, so adapter positions
								// must match guild_member indices.
								ada.getItem(i).setT_3("最終ログイン：今日");
							} else {
								if (RandomManager.get(2) == 1) {
									GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login;
									ada.getItem(i).setT_3("ログイン中");
								}
							}
						} else {
							if (RandomManager.get(3) != 1) {
								GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login - 1;
								ada.getItem(i).setT_3("最終ログイン：今日");
							}
						}
					}
				}
			}

			// A round number of 0, or one past the packed members, gives vs_id 0. That leaves
			// ng_mode at 0 and ends the event.
			if (vs_cnt > 0 && vs_cnt < GameData.savedata_guild_member_max) {
				vs_id = GameData.sort_member[vs_cnt];
			} else {
				vs_id = 0;
			}

			int ng_mode = 0;
			/*
			 * ng_mode : 0：対戦相手なし（終了） 1：対戦可 -1：棄権 2：未ログイン 3：相手の賭けＰ不足 4：ギルドポイント不足
			 */

			if (vs_id > 0 && vs_id < GameData.savedata_guild_member_max) {
				DebugLog.e("VS *********** Now VS[" + vs_id + "] "
						+ GameData.guild_member[vs_id].your_name);
				// A refusal can be cleared for a member who is logged in, so the flag is tested
				// again below.
				if (GameData.guild_member[vs_id].flag_event_refuse) {
					if (checkLoginMember(vs_id)) {
						GameData.guild_member[vs_id].resetNextVsFlag();
					}
				}

				if (GameData.guild_member[vs_id].flag_event_refuse) {
					ng_mode = -1; // 不参加フラグ無条件
				} else if (!checkLoginMember(vs_id)) {
					ng_mode = 2; // 未ログインなら不参加
				} else if ((GameData.guild_member[vs_id].g_gp_total <= 1)) {
					ng_mode = 3; // 賭けＰ不足で無条件不参加
				} else {
					// The player's stake is half of their g_gp_total, capped at 10000. With 25000
					// the stake is 12500, cut to 10000. If the guild total is below the stake, no
					// match is possible.
					int ttt = GameData.guild_member[0].g_gp_total / 2;
					if (ttt > 10000) {
						ttt = 10000;
					}
					if (ttt > GameData.savedata_guild_total_bp) {
						ng_mode = 4; // ギルドポイント不足
					} else {
						ng_mode = 1;
					}
				}
			}

			// Click handlers read the opponent back from ev_vs_next instead of using vs_id.
			DataManager.setInt("ev_vs_next", vs_id);

			if (ng_mode == 0) {
				// 対戦相手がいなければ対戦イベント終了
				DataManager.setInt("ev_vs_cnt", 0);
				GameData.savedata_guild_event_type = 0;

				// Wins are the player's g_card_event_cnt, limited to the number of other existing
				// members. With 7 members and 5 wins the result is 5勝2敗. The sign of ev_vs_total
				// chooses the wording.
				int ww = GameData.guild_member[0].g_card_event_cnt;
				int ll = 0;
				int aa = 0;

				for (i = 1; i < GameData.savedata_guild_member_max; i++) {
					if (GameData.guild_member[i].exist) {
						aa++;
					}
				}
				if (aa < ww) {
					ww = aa;
				}
				ll = aa - ww;
				aa = ll + ww;

				int ppp = DataManager.getInt("ev_vs_total");

				updateNewsVS("　　　,");
				if (ppp < 0) {
					ppp = ppp * -1;
					openSelectDialog("ギルド内対戦終了", "全" + aa
							+ "試合が終了しました。\n" + "結果は"+ww + "勝" + ll + "敗でした。" + "\n" + "ギルドの合計Ｐは"
							+ ppp + "減りました。", 0, "ＯＫ");

					updateNewsVS("●ギルド内対戦の全"+aa+"試合が終了しました。,"
							+ GameData.guild_member[0].your_name+"さんの結果は"
							+ww+"勝"+ll+"敗でした。,"
							+"ギルドの合計Ｐは"+ppp+"減りました。,");
				} else if (ppp > 0) {
					openSelectDialog("ギルド内対戦終了", "全" + aa
							+ "試合が終了しました。\n" + "結果は" +ww + "勝" + ll + "敗でした。" + "\n" + "ギルドの合計Ｐは"
							+ ppp + "増えました。", 0, "ＯＫ");

					updateNewsVS("●ギルド内対戦の全"+aa+"試合が終了しました。,"
							+ GameData.guild_member[0].your_name+"さんの結果は"
							+ww+"勝"+ll+"敗でした。,"
							+"ギルドの合計Ｐは"+ppp+"増えました。,");
				} else {
					openSelectDialog("ギルド内対戦終了", "全" + aa
							+ "試合が終了しました。\n" + "結果は" +ww + "勝" + ll + "敗でした。" + "\n" + "ギルドの合計Ｐは変化しませんでした。", 0, "ＯＫ");
					
					updateNewsVS("●ギルド内対戦の全"+aa+"試合が終了しました。,"
							+ GameData.guild_member[0].your_name+"さんの結果は"
							+ww+"勝"+ll+"敗でした。,"
							+"ギルドの合計Ｐは変化しませんでした。,");
				}

				resetTitle();
				return;
			}

			// The opponent refused, so the player wins by default with no dialog. The round
			// advances and the 3-day window restarts.
			if (ng_mode < 0) {
				GameData.guild_member[0].g_card_event_cnt++;
				GameData.guild_member[0].g_card_event_point = 0;

				DataManager.setInt("ev_vs_cnt", vs_cnt + 1);
				GameData.savedata_guild_event_time_now = 0;
				GameData.savedata_guild_event_time_max = 3;

				int m_id = 0;
				// Saves a fixed 30 slots, not savedata_guild_member_max.
				for (m_id = 0; m_id < 30; m_id++) {
					if (GameData.guild_member[m_id].exist) {
						GameData.guild_member[m_id].autoCheckParam();
						GameData.guild_member[m_id].saveAll(m_id);
					}
				}

				if (vs_cnt > 1) {
					updateNewsVS("　　　,");
				}
				updateNewsVS("△ギルド内対戦 (" + vs_cnt + "戦目) は"
						+ GameData.guild_member[vs_id].your_name
						+ "さんが棄権を選択したため、"
						+ GameData.guild_member[0].your_name
						+ "さんの不戦勝になりました。,");

				guildInfoDialogVS();
				resetTitle();
				return;

			}

			String pow_mes = "相手の強さ：普通";
			String ng_mes = "※相手の準備ができていないので対戦できません。";

			if (resetNextVsPower(vs_id)) {
				if (DataManager.getInt("ev_vs_power") == 1) {
					pow_mes = "相手の強さ：弱い";
				} else if (DataManager.getInt("ev_vs_power") == 2) {
					pow_mes = "相手の強さ：強い";
				} else {
					pow_mes = "相手の強さ：普通";
				}
			} else {
				pow_mes = "相手の強さ：普通";
			}

			int k1, k2;
			// These stakes are for display only. The battle handler works them out again from
			// current data.
			j = GameData.guild_member[0].g_gp_total / 2;
			if (j > 10000) {
				j = 10000;
			}
			k1 = k2 = GameData.guild_member[vs_id].g_gp_total / 2;
			if (k2 > 10000) {
				k2 = k1 = 10000;
			}

			int dcard_cnt = GameData.guild_member[vs_id].checkCard();
			// The card limit shown is the opponent's card count, kept between 1 and 5.
			if (dcard_cnt > 5) {
				dcard_cnt = 5;
			}
			if (dcard_cnt < 1) {
				dcard_cnt = 1;
			}

			if (ng_mode == 1) {

				d_title = "ギルド内対戦 (" + vs_cnt + "戦目)";

				i = GameData.savedata_guild_event_time_max - GameData.savedata_guild_event_time_now; // 残り日数

				d_mes = "対戦相手：" + GameData.guild_member[vs_id].your_name
						+ "\n" + pow_mes + "\n" + "枚数制限：" + dcard_cnt + "枚まで"
						+ "\n" + "自分の賭けＰ：" + j + "\n" + "相手の賭けＰ：" + k1
						+ "\n" + "対戦受付期間：残り" + i + "日";

			} else {

				if (ng_mode == 2) {
					ng_mes = "※相手がログインしていません。";
				}
				if (ng_mode == 3) {
					ng_mes = "※相手の賭けＰが少なすぎます。";
				}
				if (ng_mode == 4) {
					ng_mes = "※ギルドポイントが不足しています。";
				}

				d_title = "ギルド内対戦 (" + vs_cnt + "戦目)";

				i = GameData.savedata_guild_event_time_max
						- GameData.savedata_guild_event_time_now; // 残り日数

				d_mes = "対戦相手：" + GameData.guild_member[vs_id].your_name
						+ "\n" + pow_mes + "\n" + "デッキの枚数：" + dcard_cnt + "枚まで"
						+ "\n" + "自分の賭けＰ：" + j + "\n" + "相手の賭けＰ：" + k1
						+ "\n" + "対戦受付期間：残り" + i + "日" + "\n" + ng_mes;

			}

			Bundle bundle = new Bundle();
			bundle.putInt("d_type", 14);
			bundle.putString("d_title", d_title);
			bundle.putString("d_mes", d_mes);
			d_btn1 = "対戦";
			// Button 1 reads 対戦 for a playable match, 対戦不可 when guild points are short, and 不戦勝
			// for any other state.
			if (ng_mode == 4) {
				d_btn1 = "対戦不可";
			} else if (ng_mode != 1) {
				d_btn1 = "不戦勝";
			}
			bundle.putString("d_btn1", d_btn1);
			bundle.putString("d_btn2", "棄権");
			bundle.putString("d_btn3", "戻る");

			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(bundle);

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_event3_btn1);
			Button btn_2 = (Button) dialog.findViewById(R.id.dc_event3_btn2);
			Button btn_3 = (Button) dialog.findViewById(R.id.dc_event3_btn3);

			if (ng_mode == 1) {
				/** 対戦できる場合 */
				btn_1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if ( !StaticData.now_dialog_button_busy ) {
							StaticData.now_dialog_button_busy = true;
							int confirm = 0;
							DataManager.use(getApplicationContext(), confirm);

							// Locals here hide the outer i, j, k1 and k2, which are recomputed.
							int vs_next = DataManager.getInt("ev_vs_next");
							int i,j,k1,k2;
							// ok が true なら相手が棄権して不戦勝になる
							boolean ok = false;
							j = GameData.guild_member[0].g_gp_total / 2;
							
							k1 = k2 = GameData.guild_member[vs_next].g_gp_total / 2;
							
							if (j > 10000) {
								j = 10000;
							}
							if (k2 > 10000) {
								k2 = k1 = 10000;
							}

							// ok means the opponent forfeits. Below a 100 stake a forfeit is
							// almost certain. Otherwise only an opponent with a larger stake may
							// forfeit. Smaller whole-number ratios k2 / j give less room to
							// forfeit: 10000 / 1000 is ratio 10, the most likely case.
							if (j < 100) {
								// 自分の賭けＰが100未満の場合
								if (RandomManager.get(100) != 1) {
									ok = true;
								}
							} else if (k2 > j) {
								// j is at least 100 in this branch, so the division never divides
								// by zero.
								if (k2 / j >= 10) {
									if (RandomManager.get(10) != 1) {
										ok = true;
									}
								} else if (k2 / j >= 5) {
									if (RandomManager.get(3) != 1) {
										ok = true;
									}
								} else if (k2 / j >= 4) {
									if (RandomManager.get(2) != 1) {
										ok = true;
									}
								} else if (k2 / j >= 3) {
									if (RandomManager.get(3) == 1) {
										ok = true;
									}
								} else if (k2 / j >= 2) {
									if (RandomManager.get(4) == 1) {
										ok = true;
									}
								} else {
									if (RandomManager.get(10) == 1) {
										ok = true;
									}
								}
							}

							/** 不戦勝のための乱数チェックとレアリティチェック */
							if (ok) {
								// checkEventOK() returning true always cancels the forfeit.
								if ( GameData.guild_member[vs_next].checkEventOK() ) {
									ok = false;
								} else {
								
									i = DataManager.getInt("ev_vs_power");
									
									// 強い相手は棄権しにくい
									if ( i == 2 ) {
										if ( RandomManager.get(3) == 1 ) {
											ok = false;
										}
									}
	
								}

							} else if (DataManager.getInt("ev_vs_power") == 1) {
								// 弱い相手は棄権することがある
								if ( RandomManager.get(5) == 1 ) {
									ok = true;
								}
							}

							/** 使用枚数が制限外ならエラー */
							i = GameData.guild_member[vs_next].checkCard();
							j = GameData.guild_member[0].checkCard();
							
							// The condition holds exactly when the player's deck has more cards
							// than the opponent's. Even then the dialog below is closed and its
							// flags reset.
							if ( i != j && i < j ) {
								openErrDialog("枚数制限エラー","デッキにセットされたカードの枚数が多すぎます。指定枚数以下でなければ対戦できません。");
							} else {

								if (ok) {
									SoundManager.sePlay(6);
	
									DataManager.use(getApplicationContext(),
											confirm);
	
									GameData.guild_member[0].g_card_event_cnt++;
									GameData.guild_member[0].g_card_event_point = 0;
	
									GameData.guild_member[vs_next].g_card_event_point = 0;
	
									// Here vs_id is the round number, not a member index.
									int vs_id = DataManager.getInt("ev_vs_cnt");
	
									DataManager.setInt("ev_vs_cnt", vs_id + 1);
									DataManager.setInt("ev_vs_point", 0);
									DataManager.setInt("ev_vs_p1", 0);
									DataManager.setInt("ev_vs_p2", 0);
	
									GameData.savedata_guild_event_time_now = 0;
									GameData.savedata_guild_event_time_max = 3;
	
									GameData.guild_member[0].autoCheckParam();
									GameData.guild_member[0].saveAll(0);
									GameData.guild_member[vs_next].autoCheckParam();
									GameData.guild_member[vs_next].saveAll(vs_next);

									if ( vs_id > 1 ) {
										updateNewsVS("　　　,");
									}	
									updateNewsVS(
											"△ギルド内対戦 (" + vs_id + "戦目) は"
													+ GameData.guild_member[vs_next].your_name
													+ "さんが棄権を選択したため、"
													+ GameData.guild_member[0].your_name
													+ "さんの不戦勝になりました。,");
	
									checkEndVsEvent();
									guildInfoDialogVS();
	
								} else {
									i = GameData.guild_member[0].g_gp_total / 2;// 自分の賭けＰ
									k1 = GameData.guild_member[vs_next].g_gp_total / 2;// 相手の賭けＰ
	
									if (i > 10000) {
										i = 10000;
									}
									if (k1 > 10000) {
										k1 = 10000;
									}
	
									// Pot is both stakes plus a tenth of the player's. Stakes of
									// 1000 and 800 give 1900.
									DataManager.setInt("ev_vs_point",
											i + k1 + i / 10);
	
									// m_old ends as the amount addGuildPoint actually took from
									// the guild total. This can differ from the stake i.
									int m_old = GameData.savedata_guild_total_bp;
									DataManager.setInt("ev_vs_p1", i);
									DataManager.setInt("ev_vs_p2", k1);
									addGuildPoint(i * -1);
	
									m_old = m_old - GameData.savedata_guild_total_bp;// ギルドポイント合計から引いた差分
	
									// Both event points must be set before the g_gp_total updates
									// below, because they use the totals from before the transfer.
									GameData.guild_member[0].g_card_event_point = GameData.guild_member[0].g_gp_total
											+ k1;
	
									
									GameData.guild_member[vs_next].g_card_event_point = GameData.guild_member[vs_next].g_gp_total
											- k1;
	
									// The player's stake moves to the opponent before the battle
									// starts.
									GameData.guild_member[0].g_gp_total = GameData.guild_member[0].g_gp_total
											- i;
									GameData.guild_member[vs_next].g_gp_total = GameData.guild_member[vs_next].g_gp_total
											+ i;
	
									GameData.guild_member[0].autoCheckParam();
									GameData.guild_member[0].saveAll(0);
	
									GameData.guild_member[vs_next].autoCheckParam();
									GameData.guild_member[vs_next].saveAll(vs_next);
	
									// ev_vs_cnt moves on first, so vs_cnt is the round being
									// played.
									DataManager.setInt("ev_vs_cnt",
											DataManager.getInt("ev_vs_cnt") + 1);
	
									int vs_cnt = DataManager.getInt("ev_vs_cnt") - 1;
	
									if ( vs_cnt > 1 ) {
										updateNewsVS("　　　,");
									}
	
									updateNewsVS("×ギルド内対戦 (" + vs_cnt + "戦目)は"
											+ GameData.guild_member[vs_next].your_name
											+ "さんが勝利しました。,"
											+ GameData.guild_member[vs_next].your_name
											+ "さんのＰが"
											+ DataManager.getInt("ev_vs_p1")
											+ "増えて"
											+ GameData.guild_member[vs_next].g_gp_total
											+ "になりました。,"
											+ GameData.guild_member[0].your_name
											+ "さんのＰが"
											+ DataManager.getInt("ev_vs_p1")
											+ "減って"
											+ GameData.guild_member[0].g_gp_total
											+ "になりました。,"
											+"ギルドの合計Ｐが"
											+ m_old
											+ "減って"
											+ GameData.savedata_guild_total_bp
											+ "になりました。,");
	
										// The running total ev_vs_total loses the stake. Its sign
										// drives the end-of-event message.
										DataManager.setInt(
												"ev_vs_total",
												DataManager.getInt("ev_vs_total")
														- i);
	
										startEventBattle(vs_next);
	
										// Adds 10 to 50 to stat 3, if get(5) returns 0 to 4.
										i = RandomManager.get(5) + 1;
										addMemberStat(3,i*10);
									
									}
								
							}

							resetDialogFlag();
							dialog.dismiss();

						}
					}
				});
			} else if (ng_mode == 4) {

				/** 対戦できない場合 */

				btn_1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						resetDialogFlag();
						openErrDialog("対戦失敗", "相手の準備ができていないため対戦できません。");
						dialog.dismiss();
					}
				});

			} else {

				/** 不戦勝の場合 */

				btn_1.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						if ( !StaticData.now_dialog_button_busy ) {

							StaticData.now_dialog_button_busy = true;

							int confirm = 0;

							SoundManager.sePlay(7);

							DataManager.use(getApplicationContext(), confirm);

							int vs_next = DataManager.getInt("ev_vs_next");

							// Stat 3 gets either a bonus of 35 or get(10) + 1.
							if (RandomManager.get(10) == 1) {
								addMemberStat(3, 35);
							} else {
								addMemberStat(3, RandomManager.get(10) + 1);
							}

							GameData.guild_member[0].g_card_event_point = 0;
							GameData.guild_member[vs_next].g_card_event_point = 0;
							DataManager.setInt("ev_vs_point", 0);
							DataManager.setInt("ev_vs_p1", 0);
							DataManager.setInt("ev_vs_p2", 0);

							// The player's event count goes up, which counts as a win in the
							// end-of-event tally.
							GameData.guild_member[0].g_card_event_cnt++;
							GameData.guild_member[0].g_card_event_point = 0;
							GameData.guild_member[vs_next].g_card_event_point = 0;

							int vs_id = DataManager.getInt("ev_vs_cnt");
							DataManager.setInt("ev_vs_cnt", vs_id + 1);

							GameData.savedata_guild_event_time_now = 0;
							GameData.savedata_guild_event_time_max = 3;

							GameData.guild_member[0].autoCheckParam();
							GameData.guild_member[0].saveAll(0);

							GameData.guild_member[vs_next].autoCheckParam();
							GameData.guild_member[vs_next].saveAll(vs_next);

							if ( vs_id > 1 ) {
								updateNewsVS("　　　,");
							}

							updateNewsVS("△ギルド内対戦 (" + vs_id + "戦目) は"
									+ GameData.guild_member[0].your_name + "さんの不戦勝になりました。,");

							checkEndVsEvent();
							guildInfoDialogVS();

							resetDialogFlag();
							dialog.dismiss();

						}
					}
				});

			}

			// 棄権時のニュースの先頭記号
			final String giveup_mark = (ng_mode == 4) ? "△" : "×";

			btn_2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
	
						StaticData.now_dialog_button_busy = true;
						
						int confirm = 0;
	
						SoundManager.sePlay(6);
	
						DataManager.use(getApplicationContext(), confirm);
	
						int vs_next = DataManager.getInt("ev_vs_next");
						// When the player forfeits, the win is counted for the opponent, not the
						// player.
						GameData.guild_member[vs_next].g_card_event_cnt++;
	
						GameData.guild_member[0].g_card_event_point = 0;
						GameData.guild_member[vs_next].g_card_event_point = 0;
	
						int vs_id = DataManager.getInt("ev_vs_cnt");
						DataManager.setInt("ev_vs_cnt", vs_id + 1);
						DataManager.setInt("ev_vs_point", 0);
						DataManager.setInt("ev_vs_p1", 0);
						DataManager.setInt("ev_vs_p2", 0);
	
						GameData.savedata_guild_event_time_now = 0;
						GameData.savedata_guild_event_time_max = 3;
	
						GameData.guild_member[0].autoCheckParam();
						GameData.guild_member[0].saveAll(0);
	
						GameData.guild_member[vs_next].autoCheckParam();
						GameData.guild_member[vs_next].saveAll(vs_next);
						
						if ( vs_id > 1 ) {
							updateNewsVS("　　　,");
						}

						updateNewsVS(giveup_mark + "ギルド内対戦 (" + vs_id + "戦目) は"
								+ GameData.guild_member[0].your_name+ "さんが棄権を選択したため、"
								+ GameData.guild_member[vs_next].your_name + "さんの不戦勝になりました。,");

						checkEndVsEvent();
						guildInfoDialogVS();
	
						resetDialogFlag();
						dialog.dismiss();
					
					}
				}
			});

			btn_3.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					SoundManager.sePlay(2);
					resetDialogFlag();
					dialog.dismiss();
				}
			});

			dialog.show();

			resetTitle();

		}

	}


}
