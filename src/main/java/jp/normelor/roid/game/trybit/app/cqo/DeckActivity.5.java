package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;

import java.io.File;
import java.util.Calendar;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Deck screen. A single click handler dispatches on which view was tapped, comparing by identity:
 * card slots, deck tabs, the five menu buttons, and the yes/no buttons of strengthen mode.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener{

	ImageButton deck1 ,deck2 ,deck3 ,deck4 ,deck5 ;

	ImageButton ib1 ,ib1f ;
	ImageButton ib2 ,ib2f ;
	ImageButton ib3 ,ib3f ;
	ImageButton ib4 ,ib4f ;
	ImageButton ib5 ,ib5f ;

	ImageButton menu1 ,menu2 ,menu3 ,menu4 ,menu5 ;
	ImageButton menu_no ,menu_yes ;

	@Override
	public void onClick(View v) {

		// Scratch index reused by the guild and strengthen branches. It first holds a deck slot
		// index, then a card box index.
		int go_count = 0;

		// カード操作系
		if( v == ib1 ){
			// Sound and frame swap happen only when the selection actually changes. The detail
			// text is refreshed even on a repeated tap.
			if( GameData.savedata_now_active_card != 1 ){
				SoundManager.sePlay( 26 );
				// Exactly one selection frame stays visible, matching savedata_now_active_card.
				ib1f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 1;
			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib2 ){
			if( GameData.savedata_now_active_card != 2 ){
				SoundManager.sePlay( 26 );
				ib2f.setVisibility( View.VISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 2;
			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib3 ){
			if( GameData.savedata_now_active_card != 3 ){
				SoundManager.sePlay( 26 );
				ib3f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 3;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib4 ){
			if( GameData.savedata_now_active_card != 4 ){
				SoundManager.sePlay( 26 );
				ib4f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );
				ib5f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 4;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		else if( v == ib5 ){
			if( GameData.savedata_now_active_card != 5 ){
				SoundManager.sePlay( 26 );
				ib5f.setVisibility( View.VISIBLE );
				ib2f.setVisibility( View.INVISIBLE );
				ib3f.setVisibility( View.INVISIBLE );
				ib4f.setVisibility( View.INVISIBLE );
				ib1f.setVisibility( View.INVISIBLE );

				GameData.savedata_now_active_card = 5;

			}
			// カードの詳細テキスト更新
			updateCardText();
		}
		// デッキ操作系
		else if( v == deck1 ){
			// The deck switch comes first, then title, card text and card images are refreshed in
			// that order.
			resetDeck( 1 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck2 ){
			resetDeck( 2 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck3 ){
			resetDeck( 3 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck4 ){
			resetDeck( 4 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		else if( v == deck5 ){
			resetDeck( 5 ,false );
			resetTitle( true );
			// カードの詳細テキスト更新
			updateCardText();
			resetDeckCardImage();
		}
		// メニュー操作系
		else if( v == menu1 ){
			// A false result here means the deck has no card set, per the error message.
			if( checkDeckCard() ){

				String qname = "" ;
				// 中断データ確認
				DataManager.use( getApplicationContext() ,0 );
				// A suspended quest takes priority over opening quest select.
				if( DataManager.getBoolean( "save_data_quest" ) ){
					// A name is used only if it is longer than one character. Null, empty or
					// one-character names fall back to the generic message.
					if( GameData.savedata_last_quest_name != null && GameData.savedata_last_quest_name.length() > 1 ){
						qname = GameData.savedata_last_quest_name ;
					}

					if( qname.length() > 1 ){
						openSelectDialog( "中断データからの再開" ,qname+"の中断データが存在します。前回の続きから再開しますか？" ,R.string.dialog_title_load_game ,"再開する" ,"再開しない" );
					}else{
						openSelectDialog( "中断データからの再開" ,"中断データが存在します。前回の続きから再開しますか？" ,R.string.dialog_title_load_game ,"再開する" ,"再開しない" );
					}
				}
				// クエスト選択へ
				else{
					SoundManager.sePlay( 24 );

					// BGM接続情報を更新
					StaticData.bgm_continue = true ;

					// クエスト選択画面に
					Intent select = new Intent( this, SelectActivity.class );
					startActivity( select );
				}
			}else{
				openErrDialog( "クエストが開始できません" ,"デッキにカードがセットされていません。カードをデッキにセットしてください。" ,0 );
			}
		}
		// ガチャ操作系
		else if( v == menu2 ){
			// Five stones is the price of the cheapest draw listed in the dialog.
			if( GameData.savedata_stone >= 5 ){
				// At 420 or more cards the box counts as full and no draw is offered.
				if( GameData.now_loading_card_max < 420 ){
					// ガチャ実行の確認ダイアログ出現
					if( StaticData.now_gatya_event_id > 0 ){
						openGatyaDialog( "★レアガチャイベント開催中\n\n" +
								"今だけ「"+GameData.getCardName( StaticData.now_gatya_event_id )+"」の出現率が上昇中！\n" +
								"\n" +
								"魔石を消費してガチャを回しますか？\n" +
								"・通常ガチャ：魔石5個\n" +
								"・10連ガチャ：魔石50個\n" +
								"・レアガチャ：魔石150個");
					}else{
						openGatyaDialog( "魔石を消費してガチャを回しますか？\n" +
								"・通常ガチャ：魔石5個\n" +
								"・10連ガチャ：魔石50個\n" +
								"・レアガチャ：魔石150個");
					}
				}else{
					openErrDialog( "カードボックスが一杯です" ,"カードボックスが一杯なのでガチャを回せません。\n" +
							"カードボックスを整理してからガチャを実行してください。\n" +
							"（カードを長押しすると削除ができます。）" ,0 );
				}
			}
			else{
				openErrDialog( "魔石が足りません" ,"ガチャをするには魔石が5個必要です。" ,0 );
			}
		}
		// 魔石ショップ
		else if( v == menu3 ){

			// 本日付けを取得
			Calendar cal = Calendar.getInstance();

			// 年月日の詳細を取得
			int year  = cal.get( Calendar.YEAR );
			// Calendar.MONTH is zero-based, so one is added.
			int month = cal.get( Calendar.MONTH )+1 ;
			int day   = cal.get( Calendar.DAY_OF_MONTH );

			// Month and day are zero-padded so the number sorts in calendar order. For example,
			// month 3 and day 7 give "0307". Eight digits fit in an int.
			String now_time = year + "" ;

			// 月日を加算して yyyyMMdd 形式にする
			if( month < 10 ){
				now_time = now_time + "0" + month ;
			}else{
				now_time = now_time + month ;
			}
			if( day < 10 ){
				now_time = now_time + "0" + day ;
			}else{
				now_time = now_time + day ;
			}

			// int型に変換
			int time = Integer.parseInt( now_time );

			// 今日まだ購入していなければ今日の購入金額は0円
			if( time > GameData.savedata_last_buy_day ){

				openSelectDialog( "魔石ショップ" ,"魔石を購入しますか？\n" +
						"※実際には課金されません。\n" +
						"\n" +
						"累計購入個数："+GameData.savedata_buy_shop_stone+"個 \n"+
						"累計購入金額："+GameData.savedata_buy_shop_total+"円 \n"+
						"利用可能限度額："+GameData.getNowGendoGaku()+"円\n"+
						"今日の購入金額：0円 "
						,R.string.dialog_deck_shop_stone ,"購入する" ,"キャンセル" );
			}else{
				openSelectDialog( "魔石ショップ" ,"魔石を購入しますか？\n" +
						"※実際には課金されません。\n" +
						"\n" +
						"累計購入個数："+GameData.savedata_buy_shop_stone+"個 \n"+
						"累計購入金額："+GameData.savedata_buy_shop_total+"円 \n"+
						"利用可能限度額："+GameData.getNowGendoGaku()+"円\n"+
						"今日の購入金額："+GameData.savedata_last_buy_now+"円 "
						,R.string.dialog_deck_shop_stone ,"購入する" ,"キャンセル" );
			}
		}
		// ギルド操作系
		else if( v == menu4 ){

			boolean go_ok = false ;

			// Every step must pass. The active card is 1-based and 0 means none. The deck slot
			// holds a 1-based card box number, and 0 means empty, which turns into -1 and is
			// rejected. The card must also exist and have a positive card_id.
			if( GameData.savedata_now_active_card > 0 ){
				go_count = GameData.savedata_now_active_card-1 ;
				if( go_count >= 0 ){
					go_count = GameData.savedata_deck_data[go_count]-1 ;
					if( go_count >= 0 ){
						if( (GameData.savedata_card[go_count].exist) &&
								GameData.savedata_card[go_count].card_id > 0 ){
							go_ok = true ;
						}
					}
				}
			}

			if( go_ok ){

				// ギルドが作成済みか確認
				DataManager.use( getApplicationContext() ,0 );
				// A level of 0, which is also the default when the key is missing, means no guild
				// has been created.
				if( DataManager.getInt( "guild_now_lv" ,0 ) == 0 ){

					go_ok = false ;
				}
				if( go_ok ){
					// ギルド画面へ
					SoundManager.sePlay( 1 );

					StaticData.not_memori_clear = true ;

					// BGM接続情報を更新
					StaticData.bgm_continue = true ;

					Intent guild = new Intent( this ,GuildLoadingActivity.class );
					startActivity( guild );
					// Unlike the other transitions here, this one also closes the deck screen.
					finish();
				}
				else
				// ギルドが未作成なら作成ダイアログを出す
				{
					newGuildDialog();
				}
			}else{
				openErrDialog( "カードが選択されていません" ,"この機能を使う前にデッキのカードを選択してください。" ,0 );
			}
		}
		// その他機能操作系
		else if( v == menu5 ){

			SoundManager.sePlay( 1 );

			// The position in this list is the `which` value checked below. Reordering the list
			// requires updating those checks.
			final CharSequence[] item_list = {

					"カード図鑑" ,
					"強化合成" ,
					"同種合成" ,
					"変化合成" ,
					"限界突破" ,
					"転生" ,
					"並び替え" ,
					"設定変更" ,
					"ヘルプ" ,
					"データ管理" ,
					"アプリ終了" ,
					"キャンセル" } ;

			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("その他の機能")
			.setItems( item_list ,new DialogInterface.OnClickListener(){
				@Override
				public void onClick( DialogInterface dialog, int which ) {

					// 合成選択キャンセルにも対応
					if( StaticData.kyouka_gousei_mode ){
						StaticData.kyouka_gousei_mode = false ;

						// タイトル変更
						resetTitle( true );
					}

					// カード図鑑へ
					if( which == 0 ){
						SoundManager.sePlay( 1 );

						// BGM接続情報を更新
						StaticData.bgm_continue = true ;

						Intent zukan = new Intent( DeckActivity.this ,ZukanActivity.class );
						startActivity( zukan );
					}
					// 強化合成
					else if( which == 1 ){
						showKyoukaGouseiDialog();
					}
					// 同種合成
					else if( which == 2 ){
						showGouseiDialog();
					}
					// 変化合成
					else if( which == 3 ){
						showHenGouseiDialog();
					}
					// 限界突破
					else if( which == 4 ){
						showGenGouseiDialog();
					}
					// 転生
					else if( which == 5 ){
						showTenseiDialog();
					}
					// カードの並び替え
					else if( which == 6 ){
						showSortDialog();
					}
					// 設定変更
					else if( which == 7 ){

						// クエストの中断データがある間は設定変更できない
						DataManager.use( getApplicationContext() ,0 );

						// Settings are locked while suspended quest data exists.
						if( DataManager.getBoolean( "save_data_quest" ) ){
							openErrDialog( "エラー：設定変更" ,"クエストの中断データがある時は設定変更できません。" ,0 );
						}else{
							showTitleOptionDialog();
						}
					}
					// ヘルプへ
					else if( which == 8 ){
						SoundManager.sePlay( 1 );

						// BGM接続情報を更新
						StaticData.bgm_continue = true ;

						Intent help = new Intent( DeckActivity.this ,HelpActivity.class );
						startActivity( help );
					}
					// データ管理
					else if( which == 9 ){
						SoundManager.sePlay( 5 );

						// Shadows the outer list. Its indices 0 to 4 map to the checks in the
						// inner handler.
						final CharSequence[] item_list = {
								"セーブデータの保存" ,
								"セーブデータの読み込み" ,
								"図鑑のカード名の保存" ,
								"図鑑のカード名の読み込み" ,
								"キャンセル" } ;

						AlertDialog.Builder builder = new AlertDialog.Builder(DeckActivity.this);

						builder.setTitle("ゲームデータの管理")
						.setItems( item_list ,new DialogInterface.OnClickListener(){
							@Override
							public void onClick( DialogInterface dialog, int which ) {

								// セーブデータの保存
								if( which == 0 ){
									// Export needs both checkDataExport and at least 10 cards.
									if( checkDataExport() ){
										if( GameData.now_loading_card_max < 10 ){
											openErrDialog( "エラー：セーブデータの保存" ,"この機能はカード枚数が10枚以上なければ使用できません。" ,0 );
										}else{
											DebugLog.e( "Data card_max ... "+GameData.now_loading_card_max );
											DebugLog.e( "Data stone now ... "+GameData.savedata_stone );
											DebugLog.e( "Data buy stone ... "+GameData.savedata_buy_shop_stone );
											DebugLog.e( "Data buy money ... "+GameData.savedata_buy_shop_total );
											DebugLog.e( "Data point ... "+GameData.savedata_guild_total_bp );

											openSelectDialog( "セーブデータの保存" ,"現在のゲームデータをSDカードに保存しますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_data_export ,"保存する" ,"キャンセル" );
										}
									}else{
										openErrDialog( "エラー：セーブデータの保存" ,"この機能を使用するにはカードを10枚以上所持しギルドに所属する必要があります。\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,0 );
									}
								}
								// セーブデータの読み込み
								else if( which == 1 ){
									// Import is allowed only when checkDataExport is false. Debug
									// mode forces it to be allowed.
									boolean chk = checkDataExport();
									if( StaticData.debug_mode ){
										chk = false;
									}
									if( chk ){
										openErrDialog( "エラー：セーブデータの読み込み" ,"この機能は端末のデータ移行に使用するための機能なので、アプリのインストール直後しか使用できません。\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,0 );
									}else{
										if( StorageManager.checkSdFile( "trybitsoft"+File.separator+"data" ,"savedata.cqo" ) ){

											openSelectDialog( "セーブデータの読み込み" ,"セーブデータを読み込みますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_data_import ,"読み込む" ,"キャンセル" );
										}
										else{

											openErrDialog( "データ読み込みエラー" ,"「data」フォルダの中に「savedata.cqo」が見つかりませんでした。" ,0 );
										}
									}
								}
								// 図鑑のカード名の保存
								else if( which == 2 ){

									openSelectDialog( "図鑑のカード名の保存" ,"図鑑のカード名のデータをSDカードに保存しますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_name_export ,"保存する" ,"キャンセル" );
								}
								// 図鑑のカード名の読み込み
								else if( which == 3 ){
									if( StorageManager.checkSdFile( "trybitsoft"+File.separator+"data" ,"namedata.cqo" ) ){

										openSelectDialog( "図鑑のカード名の読み込み" ,"図鑑のカード名のデータを読み込みますか？\n※この機能の詳細な使い方についてはヘルプを参照してください。" ,R.string.dialog_name_import ,"読み込む" ,"キャンセル" );
									}
									else{

										openErrDialog( "図鑑のカード名データ読み込みエラー" ,"「data」フォルダの中に「namedata.cqo」が見つかりませんでした。" ,0 );
									}
								}
								else{

									SoundManager.sePlay( 2 );
								}
								// Closes the submenu after any choice, cancel included.
								dialog.cancel();
							}
						} )
						.show();
					}
					// アプリ終了
					else if( which == 10 ){

						openSelectDialog( "アプリの終了" ,"終了しますか？" ,R.string.dialog_back_exit ,"終了する" ,"キャンセル" );
					}
					else{

						SoundManager.sePlay( 2 );
					}
					dialog.cancel();
				}
			} )
			.show();
		}
		// 強化合成系
		else if( v == menu_yes ){

			// ★確認チェック
			go_count = GameData.savedata_now_active_card-1 ;
			if( go_count >= 0 ){
				// A deck slot value of 0 means empty. Otherwise it is converted to a 0-based card
				// box index.
				if( GameData.savedata_deck_data[go_count] > 0 ){

					go_count = GameData.savedata_deck_data[go_count]-1 ;

					int kakusei_max = getGouseiCardMaxEXP( go_count );

					kakuseiCheckDialog( kakusei_max ,GameData.savedata_card[go_count].card_rare ,GameData.savedata_card[go_count].card_kakusei );
				}else{
					openErrDialog( "カード未選択" ,"強化したいデッキのカードを選択してください。" ,0 );
				}
			}else{

				openErrDialog( "カード未選択" ,"強化したいデッキのカードを選択してください。" ,0 );
			}
		}
		// 合成キャンセル
		else if( v == menu_no ){

			// Leaves strengthen mode without changing any card.
			SoundManager.sePlay( 2 );

			// 合成を解除
			StaticData.kyouka_gousei_mode = false ;
			resetTitle( true );
		}
	}
}
