package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSinka;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * This maps a display position (0 to 419) to a card box index. Every scan below walks in this
	 * order.
	 */
	LayerImageAdapter ada;

	// 合成処理
	public int gouseiExe(final int type) {
		// Returns 0 when checkExit() is true or nothing qualified, otherwise the count of consumed
		// cards, which is at least 1 after a successful evolve, reincarnate or training. A missing
		// material gives a negative value.
		int count_ok = 0;
		if (checkExit() == true) {
			count_ok = 0;
		} else {
			DataManager.use(getApplicationContext(), 0);

			// ソートを行う
			sortListItem(1, false);

			this.resetDeckCount();

			int t, t_id, d;
			int lv_up_count = 0;
			DebugLog.e(" *** Gousei Start (Type="+type+") ***");

			// Every branch falls through to setRegEnd, and all saveAll_2 calls sit inside this
			// pair. A return placed between the two would leave it unclosed.
			DataManager.setRegStart();

			if (type == 0) {
				// 一括合成開始
				// 合成のベースとなるカードのIDを取得
				t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
				t_id = GameData.savedata_card[t].card_id;

				DebugLog.e("***** Gousei Target Card ID="+t+" *****");

				for (int l = 0; l < 420; ++l) {
					// 表示順に合わせたカードID取得
					d = ada.getOrderId(l);
					// A consumed card must exist, differ from the base, share its card_id, sit
					// outside the deck (deck_id 0) and have status_sex 0.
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
					// The base is saved once after all merges, not once per card. Nothing is
					// written when no card matched.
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
				// lv_up_count restarts for each filled slot, so this log shows only the last
				// slot's merges.
				DebugLog.e("********* Now LvUp(type="+type+") = "+lv_up_count);
			} else if (type == 100) {
				// 一括合成開始（選択したカードのみ）
				// 合成のベースとなるカードのIDを取得
				t = GameData.savedata_deck_data[GameData.savedata_now_active_card-1] - 1;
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
						// ex sums the values returned by lvUpCard for all consumed cards and is
						// compared with the threshold below.
						ex += this.lvUpCard(t, d);
						lv_up_count++;

						// リストから削除
						dropCardFromListForGousei(d);

						count_ok++;
					}
					// The selection flag is cleared for every visited index, matched or not, so no
					// selection survives this call.
					StaticData.deck_grid_check[d] = false;
				}

				// card_kakusei 1000 marks the limit break as done, and once it is set no threshold
				// check runs. Example: a card_rare 5 card needs an ex of at least 20000; rare 3 or
				// lower needs 10000, and rare 6 or higher needs 30000.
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
				int sozai = 0;
				boolean sozai_1 = false;
				boolean sozai_2 = false;
				boolean sozai_3 = false;
				// sozai counts the material slots whose id is above zero. With none, this branch
				// does nothing and returns 0.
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
					// This pass only checks that the materials are present. Nothing is removed
					// until every required material is found, so a partial set is never consumed.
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
								// next_flg lets one card fill at most one slot, so two slots with
								// the same id need two cards. Slot 3 is checked last and needs no
								// flag.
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

						GameData.savedata_card[t].saveAll_2(t);
						// This keeps a success positive, so callers can tell it apart from 0 and
						// from the negative missing-material codes.
						if (count_ok<=0) {count_ok=1;}
					} else {
						// Only one missing id is reported, and slot 3 overrides 2, which overrides
						// 1. Example: if slots 1 and 3 are missing with ids 12 and 40, the result
						// is -40.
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
						// These bonuses are taken from the old card's stats before getNewCard
						// replaces them. Integer division drops the remainder: status_hp_max 1250
						// with a multiplier of 2 gives 12 * 2 = 24, and with the extra 1 added
						// later the gain is 25.
						int p_hp = (GameData.savedata_card[t].status_hp_max / 100) * (RandomManager.get(3)+1);
						int p_atk = (GameData.savedata_card[t].status_atk / 100) * (RandomManager.get(3)+1);
						int p_def = (GameData.savedata_card[t].status_def / 100) * (RandomManager.get(3)+1);
						int p_int = (GameData.savedata_card[t].status_int / 100) * (RandomManager.get(3)+1);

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

						// This runs after the random skill bonus, so the same-skill clamp below
						// sees the bonus.
						if (old_lv_max>GameData.savedata_card[t].status_lv_max) {
							GameData.savedata_card[t].status_lv_max = old_lv_max;
						}
						// スキルレベル最大値
						if (old_skill_id == GameData.savedata_card[t].skill_id) {
							if (old_skill_lv_max > GameData.savedata_card[t].skill_lv_max) {
								GameData.savedata_card[t].skill_lv_max = old_skill_lv_max;
							}

							// With the same skill, this caps the new skill_lv_max at one above the
							// old value and overrides any random bonus above it. Example: old 10,
							// new 8 plus a bonus of 5 gives 13, which becomes 11.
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

						// The gain goes onto the stats loaded for the new card, with 1 more on
						// top, so each stat rises by at least 1 even when the old value was below
						// 100.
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
				// Unlike 200 and 250, there is no check here that any material is defined. With
				// none, sozai stays 0 and training still runs.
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

					// The level cap rises by card_rare, each with its own ceiling: 2 gives +2 up
					// to 250, 3 gives +3 up to 300, 4 gives +4 up to 400, 5 gives +5 up to 500, 6
					// gives +6 up to 500, 7 gives +7 up to 550, 8 gives +8 up to 999, and any
					// other value gives +1 up to 200. Example: rare 4 at 398 becomes 402, then
					// 400.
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
					// This returns minus the number of materials still missing, not a card id as
					// types 200 and 250 do.
					count_ok = sozai * -1;
				}
			} else if (type == 2) {
				// 一括合成開始
				// 合成のベースとなるカードのIDを取得（表示順の先頭）
				t = ada.getOrderId(0);
				if (GameData.savedata_card[t].exist == true) {
					t_id = GameData.savedata_card[t].card_id;

					lv_up_count = 0;

					for (int l = 0; l < 420; ++l) {
						// 表示順に合わせたカードID取得
						d = ada.getOrderId(l);
						// A card with nonzero status_sex is skipped entirely and does not end a
						// run.
						if ((GameData.savedata_card[d].exist == true)
								&& (GameData.savedata_card[d].deck_id == 0)
								&& (t != d)
								&& (GameData.savedata_card[d].status_sex == 0)) {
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
			} else {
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

							// When both cards have nonzero status_sex, nothing is merged and d
							// becomes the new base.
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
									// In a reversed merge, d absorbs the base and the old base is
									// removed. d is saved at once and then becomes the base, so
									// later cards with the same id merge into it.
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
				}
			}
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
}
