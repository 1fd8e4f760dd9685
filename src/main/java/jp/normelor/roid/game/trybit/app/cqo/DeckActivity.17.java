package jp.normelor.roid.game.trybit.app.cqo;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;
import jp.normelor.roid.game.trybit.library.SukimaData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	// ダイアログ（ 結果 ）
	public void dialogButtonResult( final int dialog_id , final int push_btn_id )
	{
		// Cleared first so that a dialog opened by a branch below, such as openErrDialog or
		// openShopDialog, can set this flag again.
		StaticData.now_dialog_open = false;
		
		// 各ボタンに応じた処理
		switch( dialog_id )
		{
			case R.string.dialog_gatya_event:
				if( push_btn_id == 1 )
				{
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
					
			        StaticData.not_any_dialog_open = true;
					finish();
				}
				else
				{
					// キャンセル音を鳴らす
					SoundManager.sePlay( 2 );
				}
				break;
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
			case R.string.dialog_data_import_ok:
				// 選択音
				SoundManager.sePlay( 1 );
				// finish() only marks the activity to close, so the startActivity after it still
				// runs.
				finish();	
				startActivity( new Intent( this , ReLoadingActivity.class ) );
				break;
			case R.string.dialog_reboot_layout:
				// 決定音
				SoundManager.sePlay( 1 );
				startActivity( new Intent( this , ReLoadingActivity.class ) );
				finish();
				// This only asks the runtime to collect garbage. It does not force a collection.
				System.gc();
				break;
			case R.string.dialog_deck_shop_stone:
				if( push_btn_id == 1 )
				{
					// 時間取得
					final Calendar calendar = Calendar.getInstance();
					final int check_year = calendar.get( Calendar.YEAR );
					// Calendar.MONTH is zero-based, so one is added. March reads as 2 and becomes
					// 3.
					final int check_month = calendar.get( Calendar.MONTH ) + 1;
					final int check_date = calendar.get( Calendar.DAY_OF_MONTH );
					
					// now_time is a zero-padded year, month and day string; month 3 and day 7 add
					// "0307". now_times is the unpadded display form ending in "/3/7".
					String now_times = check_year + "";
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
					// The daily spending cap applies only while today's number is not past the
					// last buy day. A later day skips the cap check.
					if( now_time_int <= GameData.savedata_last_buy_day )
					{	
						// Debug mode opens the shop without checking the cap.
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
				if( push_btn_id == 1 )
				{
					// The counter drops by one on every single pull. When it goes below zero this
					// pull is rare, and the counter restarts at 35 plus a random amount.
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
					GameData.savedata_stone -= 5;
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
						getDialogForCard( index_raw, "ガチャの結果" );
						
						// タイトル更新
						resetTitle( true );
						
						StaticData.gatya_get_card_id = 0;
					}
				}
				else if( push_btn_id == 2 )
				{
					if( GameData.savedata_stone < 50 )
					{
						openErrDialog( "10連ガチャ失敗" , "魔石が足りないのでガチャが回せません。10連ガチャをするには魔石が50個必要です。" , 0 );
					}
					else
					{
						// The box holds at most 420 cards, so a ten-pull needs ten free slots.
						if(	( GameData.now_loading_card_max + 10 ) > 420 )
						{
							openErrDialog( "カードボックスが一杯です" , "カードボックスに空きが足りないのでガチャを回せません。\nカードボックスを整理してからガチャを実行してください。\n（カードを長押しすると削除ができます。）" , 0 );
						}
						else
						{
							// 音
							SoundManager.sePlay( 3 );
							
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
								int my_card_id = -1;
								
								GameData.savedata_get_next_rare -= 1;
								
								if( GameData.savedata_get_next_rare < 0 )
								{
									// In a ten-pull the rare counter restarts higher, at 75 plus a
									// random amount.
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
								// Ten-pull ids of 10 or less are replaced with 11 plus a random
								// amount.
								if( my_card_id <= 10 )
								{
									my_card_id = 11 + RandomManager.get( 100 );
								}

								final boolean debug_mode = StaticData.debug_mode;

								// カード情報をDBから呼び出し
								DatabaseCard.getDataFromID( my_card_id );
								
								// 新しくカードを作成
								int index_raw = GameData.getNewCard( false );

								if( index_raw < 0 )
								{
									// A failed slot keeps card id -1 and grid 0. Its
									// deck_get_new_card entry is left unchanged.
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
									// rare_sum and rare_max were zeroed before the loop, so here
									// they cover only this ten-pull.
									StaticData.rare_sum += DatabaseCard.card_rare;
									
									// 最高希少度を更新
									if( StaticData.rare_max < DatabaseCard.card_rare )
									{
										StaticData.rare_max = DatabaseCard.card_rare;
										// A card of rarity 5 or more pushes the rare counter back
										// to 45 plus a random amount. This overrides any reset
										// made earlier in the loop.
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
							
							StaticData.bgm_continue = true;
							startActivity( new Intent( this , GatyaActivity.class ) );
						}
					}
				}
				else if( push_btn_id == 3 )
				{
					// レアガチャ
					final int ga_cost = 150;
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
							// The rare pull reseeds the generator and always draws from the rare
							// pool. It also restarts the rare counter at 35 plus a random amount.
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
				if( push_btn_id == 1 )
				{
					// バトルデータリセット
					BattleCardData.dataAllReset();
															
					StaticData.setKillNowDropCard( 0 );
					StaticData.gatya_get_card_id = 0;
					GameData.day1_quest_now = false;
					
					// 現在のデッキと一致しないキャラの数
					int ng = 0;
					
					// セーブデータ読み込み
					for( int st=0 ; st<5 ; st++ )
					{
						// Each of the five party slots is stored under its key name with the slot
						// number 0 to 4 appended.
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
					
					StaticData.save_retry = DataManager.getInt( "save_data_quest_retry" );
					GameData.deck_change_load = DataManager.getBoolean( "save_data_quest_deckc" );
					
					StaticData.now_stage_turn_count = DataManager.getInt( "save_data_quest_my_turn" );
					StaticData.stage_file_name = StaticData.save_file_name;
					DebugLog.e( "Load:data ok" );
					
					// バトル状態のリセット
					StaticData.now_game_start_first_turn = true;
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
					// battle_combo_color has at least seven entries. The loop clears 0 to 4, and 5
					// and 6 are cleared here.
					StaticData.battle_combo_color[5] = 0;
					StaticData.battle_combo_color[6] = 0;
					StaticData.battle_combo_color_now = 0;
					StaticData.battle_combo = 0;
					
					// デッキ内の有効なキャラ数
					StaticData.save_sp_party_cnt = 0;
					for( int st=0 ; st<5 ; st++ )
					{
						// A deck entry of 0 or less is an empty slot. A positive entry is a card
						// index plus one.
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
					StaticData.stage_ex_battle_now = DataManager.getInt( "save_data_quest_ex_battle_now" , 0 );
					
					// 現在のデッキとセーブデータを照合
					int all_hp = 0;
					int all_hp_enemy = 0;
					// For each slot this counts whether the saved card id differs from the current
					// deck (ng). It adds up positive saved HP for occupied slots and for enemies.
					// save_p_id is then overwritten with the current id, so the comparison must
					// stay before that overwrite.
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
						StaticData.save_p_id[f] = pid;
					}
					
					// A game loads only when both sides still have HP. No enemy HP means the save
					// data is unusable. No player HP means the current deck would have no
					// survivors.
					if( all_hp > 0 && all_hp_enemy > 0 )
					{
						if( ng != 0 )
						{
							GameData.deck_change_load = true;
						}
						// The confirmation appears only when the deck changed and the shop total
						// is above zero. The count of changed slots is passed twice, so two
						// changed slots give stoneLoadingDialog(2, 2).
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
	
}
