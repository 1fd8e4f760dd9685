package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import java.util.Calendar;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSinka;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {
	public void sortListItem() {
		sortListItem(GameData.savedata_now_sort_type, true);
	}

	public void openShopDialog() {
		DataManager.use(getApplicationContext(), 0);

		SoundManager.sePlay(5);
		String[] item_list = {"1個購入（99円）", "5個購入（450円）", "25個購入（1980円）", "50個購入（3500円）", "100個購入（6800円）", "300個購入（19800円）"};
		new AlertDialog.Builder(DeckActivity.this)
			.setTitle("魔石の購入")
			.setItems(item_list, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					/* 個数を選択 */
					int cnt = 0;
					int price = 0;

					switch (which) {
						case 0: cnt = 1;  price = 99; break;
						case 1: cnt = 5;  price = 450; break;
						case 2: cnt = 25; price = 1980; break;
						case 3: cnt = 50; price = 3500; break;
						case 4: cnt = 100; price = 6800; break;
						case 5: cnt = 300; price = 19800; break;
						default: break;
					}

					GameData.stat_id = GameData.savedata_stone + cnt;
					if (GameData.stat_id <= 999) {
						SoundManager.sePlay(4);

						/* ステータス変化 */
						GameData.savedata_buy_shop_total += price;
						GameData.savedata_stone += cnt;
						GameData.savedata_buy_shop_stone += cnt;

						/* データを保存 */
						DataManager.use(getApplicationContext(), 0);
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

	public void openGatyaDialog(String mes)  {
		DataManager.use(getApplicationContext(), 0);
		openSelectDialog("ガチャ", mes, R.string.dialog_deck_gatya, "通常", "10連", "レア", "戻る");
	}

	public void resetNewCardData() {
		for (int i = 0; i < 10; i++) {
			StaticData.deck_get_new_card[i] = 0;
		}
	}

	public int getRareCardID() {
		RandomManager.setSeed();
		int result = 205 + RandomManager.get(20);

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
							if (StaticData.checkNowCardId(341) == false && RandomManager.get(2) == 1) return 341;
							else if (StaticData.checkNowCardId(343) == false && RandomManager.get(3) == 1) return 343;
							else if (StaticData.checkNowCardId(344) == false && RandomManager.get(4) == 1) return 344;
							else {
								if (RandomManager.get(5) == 1) result = 336 + RandomManager.get(2);
								else result = 301 + RandomManager.get(5);
							}
						}
					} else {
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

			if (result < 205) result = 205;
			if (result > 366) result = 366;

			/* ID300を既に持っている場合はID11にする */
			if (result == 300 && StaticData.checkNowCardId(300)) result = 11;
		}

		return result;
	}

	public String getNewSinkaInfo(int now_act) {
		int sinka_count;
		int sinka_lv;
		String mes = "";

		DatabaseSinka.getSinkaID(GameData.savedata_card[now_act].card_id);

		if (DatabaseSinka.next_sinka_id > 0 && DatabaseSinka.checkSpHenkaCard() == false) {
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
			if (GameData.savedata_zukan_name_not_use == false && DataManager.getBoolean("zukan_flag_ver_500_" + DatabaseSinka.next_sinka_id)) {
				card_name += " " + DataManager.getString("zukan_text_ver_500_" + DatabaseSinka.next_sinka_id, "ID:" + DatabaseSinka.next_sinka_id);
			}
			mes += card_name + "\n";

			/* カード変化前後情報 */
			mes += "\n＜変化後のレア度＞\n";
			DatabaseCard.getDataFromID(DatabaseSinka.next_sinka_id);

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

	public String getTenseiInfo(int min_lv) {
		String mes = "";
		int sinka_count = 0;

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
}
