package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridGuild;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.SoundManager;

// ==========================================
//     ギルド処理メイン＆初期処理
// ==========================================
public class GuildActivity extends FragmentActivity implements View.OnClickListener{		// ゲーム画面
	
	/**
	 * Adapter rows line up with guild_member indexes, so getItem(i) is the row for member i.
	 */
	GuildAdapter	ada;
	ListView        gView;
 
	
// ------------------------------------------------------------------
// リセット時間ダイアログ
// ------------------------------------------------------------------
	public void resetTimeDialog( ){
		// g_time_last_day packs the date as one integer with digits YYYYMMDD. Dividing by 10000
		// gives the year, taking the remainder by 10000 then dividing by 100 gives the month, and
		// the remainder by 100 gives the day. For 12345678 that yields 1234, 56 and 78.
		int year		= GameData.guild_member[0].g_time_last_day / 10000;
		int month		= (GameData.guild_member[0].g_time_last_day % 10000) / 100;
		int day			= GameData.guild_member[0].g_time_last_day % 100;
		String now_times= year + "";
		// Month and day are zero-padded to two digits, so a month of 3 prints as "/03".
		if( month < 10 ) now_times += "/0" + month; else now_times += "/" + month;
		if( day < 10 ) now_times += "/0" + day; else now_times += "/" + day;
		DataManager.use( getApplicationContext(), 0 );
		SoundManager.sePlay( 5 );
    	new AlertDialog.Builder(this)
    		.setTitle("ログイン時刻のリセット")
    		.setMessage(
    			"現在のあなたの最終ログイン日は" +
    			"「" + now_times + "」" + "です。\n" +
    			"端末時刻がこの日より前に設定されている場合は、" +
    			"ログインしていない状態が続きます。\n" +
    			"魔石100個と全ての[P]を支払うことで、この時刻を" +
    			"リセットすることができます。\n" +
    			"ログイン時刻をリセットしますか？")
            .setPositiveButton(R.string.button_yes, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					// Stones are checked before points, so a player short of both sees only the
					// stone message.
					if( GameData.savedata_stone < 100 )
						openErrDialog( "リセット失敗", "魔石が足りません。" );
					else if( GameData.guild_member[0].g_gp_total < 1 )
						openErrDialog( "リセット失敗", "[P]が足りません。" );
					else{
						SoundManager.sePlay( 20 );
						// The stone count is written to storage at once under "ur_01". The point
						// totals below are only zeroed in memory until saveAll runs.
						GameData.savedata_stone -= 100;
						DataManager.setInt( "ur_01", GameData.savedata_stone );
						GameData.savedata_guild_total_bp = 0;
						GameData.guild_member[0].g_gp_total = 0;
						GameData.savedata_user_point = 0;
						// Clearing the stored last login day lets a device clock set earlier than
						// that day count as logged in again.
						GameData.guild_member[0].g_time_last_day = 0;
						// Row 0 of the list is always the guild master, so its text is refreshed
						// by hand to show zero points.
						ada.getItem( 0 ).setT_2(
							"ＵＲ：" + GameData.guild_member[0].g_player_rank + "　" +
							"Ｐ：" + GameData.guild_member[0].g_gp_total );
                        GameData.guild_member[0].g_time_day_wait = 0;
						GameData.guild_member[0].saveAll(0);
						ada.getItem( 0 ).setT_3( "ログイン中" );
						resetTitle();
					}
				}
            })
        	.setNegativeButton(R.string.button_no, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay( 2 );
				}
			})
			.show();
	}
	
// ------------------------------------------------------------------
// ギルドポ交換ダイアログ
// ------------------------------------------------------------------
	public void pointShopDialog( ){
		if( GameData.resetGuildPointShop( false )==false ) GameData.resetGuildPointShop( false );
		SoundManager.sePlay( 5 );
		CharSequence[] item_list = {
			GameData.getPointShopText( 0 ),
			GameData.getPointShopText( 1 ),
			GameData.getPointShopText( 2 ),
			GameData.getPointShopText( 3 ),
			GameData.getPointShopText( 4 ),
			GameData.getPointShopText( 5 ),
			"キャンセル" };
		new AlertDialog.Builder( this )
			.setTitle( "ギルドポイント交換所" )
			.setItems( item_list, new DialogInterface.OnClickListener(){
				public void onClick( DialogInterface dialog, int which ){
					DataManager.use( getApplicationContext(), 0 );
					// Only indexes 0 to 5 are shop items. Index 6 is the cancel entry and is
					// handled after the loop.
					for( int w=0; w<6; w++ ) if( which==w ){
						// A price of zero or less marks an item that was already exchanged.
						if( GameData.getPointShopPoint( which ) <= 0 )
							openErrDialog( "交換済みのカード", "既に交換済みのカードなので交換できません。再入荷されるまでお待ちください。" );
						else if( GameData.getPointShopPoint( which ) <= GameData.savedata_guild_total_bp ){
							// 420 is the card box limit. At or above it the exchange is refused
							// before any card is built.
							if( GameData.now_loading_card_max < 420 ){
								DatabaseCard.getDataFromID( GameData.savedata_guild_shop_card_id[ which ] );
								// getNewCard returns a negative id when no slot is free. The
								// box-full message is then shown instead of the confirm dialog.
								int id = GameData.getNewCard( false );
								if( id < 0 ) notGetDialogForCard(
										"カードボックスに空きが無いため、このカードは交換できません。",
										"カードボックス不足",
										GameData.savedata_guild_shop_card_id[ which ],
										GameData.getPointShopPoint( which ) );
								else selectGetDialogForCard(
										GameData.getPointShopPoint( which ) + "Ｐとこのカードを交換しますか？",
										"ギルドポイント交換所",
										GameData.savedata_guild_shop_card_id[ which ],
										GameData.getPointShopPoint( which ),
										id, which );
							}
							else notGetDialogForCard(
									"カードボックスに空きが無いため、このカードは交換できません。",
									"カードボックス不足",
									GameData.savedata_guild_shop_card_id[ which ],
									GameData.getPointShopPoint( which ) );
						}
						else notGetDialogForCard(
								"ギルドポイントが足りないため、このカードは交換できません。",
								"ポイント不足",
								GameData.savedata_guild_shop_card_id[ which ],
								GameData.getPointShopPoint( which ) );
					}
					if( which==6 )SoundManager.sePlay( 2 );
					dialog.cancel();
				}
			})
			.show();
	}
	
// ------------------------------------------------------------------
// メンバー削除ダイアログ
// ------------------------------------------------------------------
	public void memberDeleteDialog( int index_list ){
		SoundManager.sePlay( 22 );
		DataManager.use( getApplicationContext(), 0 );
		final int index	= index_list;
		// Valid member indexes are 0 to 30 inclusive. Anything else stops before guild_member is
		// indexed.
		if( index < 0 || index > 30 ) openErrDialog( "エラー："+index, "ギルドメンバー情報の取得に失敗しました。", 0 );
		else{
			Bundle args		= new Bundle();
			args.putInt(	"d_type",	9 );	// 9:メンバー情報
			args.putString(	"d_title",	"ギルドメンバー情報" );
			args.putString(	"d_mes",	getMemberStatusText(index) );
			args.putString(	"d_btn1",	"除名" );
			args.putString(	"d_btn2",	"改名" );
			args.putString(	"d_btn3",	"戻る" );
			args.putString(	"d_star",	"FLAG_X" );
			CqoCustomDialog cb	= new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog( args );
// テキスト・イメージ表示
			TextView tv_lv			= (TextView)dialog.findViewById( R.id.dc_guild3_lv );
			tv_lv.setText( "UR:"+GameData.guild_member[index].g_player_rank );
			TextView tv_name		= (TextView)dialog.findViewById( R.id.dc_guild3_name );
			tv_name.setText( GameData.guild_member[index].your_name );
			ImageButton ib			= (ImageButton)dialog.findViewById( R.id.dc_guild3_image );
			ib.setImageBitmap( ada.getBitmap1( index_list ) );				// 現状の画像をセット
			// Integer division runs first, so the image side is about 1.5 times stat_x. For stat_x
			// = 100 it is 150, and for 101 it is also 150.
			ib.getLayoutParams().width	= GameData.stat_x / 2 * 3;
			ib.getLayoutParams().height	= GameData.stat_x / 2 * 3;
// ボタンのセット
			Button btn_1			= (Button)dialog.findViewById( R.id.dc_guild3_btn1 );
			Button btn_2			= (Button)dialog.findViewById( R.id.dc_guild3_btn2 );
			Button btn_3			= (Button)dialog.findViewById( R.id.dc_guild3_btn3 );
			
			btn_1.setOnClickListener(new View.OnClickListener(){		// 除名（ギルドイベント期間中は禁止）
				public void onClick(View v){
					// Any event type above zero means an event is running, and removal is blocked
					// for its whole length.
					if( GameData.savedata_guild_event_type > 0 )
						openErrDialog( "除名失敗", "ギルドイベント開催期間中はメンバーの除名ができません。" );
					else{
						SoundManager.sePlay( 27 );
						GameData.guild_member[index].saveExistFlag( false, index );
						GameData.savedata_guild_cnt_member_kill++;
						addMemberStat( 3, 200 );
						// 画像変更
						DrawObject bitmap	= new DrawObject(
								(BitmapDrawable)getResources( ).getDrawable(R.drawable.card_box) );
						// The placeholder is inserted at index first, which pushes the old row to
						// index+1. That shifted row is then removed. Reversing the two calls would
						// remove the wrong row.
						ada.insert( new GridGuild( bitmap.mBitmapDrawable.getBitmap( ) ), index );
						ada.remove( (GridGuild)gView.getItemAtPosition( index+1 ) );
					}
					// The title is refreshed on both paths, including the refused one.
					resetTitle();
					dialog.dismiss( );
            	}
            });
			btn_2.setOnClickListener(new View.OnClickListener(){		// 改名
				public void onClick(View v){
					renameDialog( index );
					dialog.dismiss( );
            	}
            });
			btn_3.setOnClickListener(new View.OnClickListener(){		// 戻る
				public void onClick(View v){
					SoundManager.sePlay( 2 );
					dialog.dismiss( );
            	}
            });
			dialog.show( );
		}
	}

// ------------------------------------------------------------------
// 新メンバー追加ダイアログ
// ------------------------------------------------------------------
	public void getNewMemberDialog( final int index ){
		DataManager.use( getApplicationContext(), 0 );
		// Names are capped at 10 characters while being typed.
		InputFilter[] inputFilter	= { new InputFilter.LengthFilter( 10 ) };
		final EditText et			= new EditText( this );
		et.setInputType( InputType.TYPE_CLASS_TEXT );
		et.setText( "" );
		et.setWidth( 240 );
		et.setMaxLines( 1 );
		et.setFilters( inputFilter );
    	new AlertDialog.Builder( this )
    		.setIcon( android.R.drawable.ic_dialog_info )
    		.setTitle( "新メンバーを追加" )
    		.setView( et )
    		.setPositiveButton( "新規作成", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){
					String rename = et.getText( ).toString( );
					if( rename != null ){
						// An empty name is rejected with a toast and no member is created.
						if( rename.length( ) > 0 ) newMemberDialog( rename, index );
						else Toast.makeText( getApplicationContext( ), "文字数が不正です。",
								Toast.LENGTH_SHORT).show();
					}
					else Toast.makeText( getApplicationContext( ), "入力が不正です。",
							Toast.LENGTH_SHORT).show();
				}
            })
        	.setNegativeButton( "キャンセル", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){ }
			})
			.show( );
	}
	
	
// ------------------------------------------------------------------
// メンバー作成確認ダイアログ
// ------------------------------------------------------------------
	public void newMemberDialog( String name, final int index ){
		SoundManager.sePlay( 22 );
		// The level passed is getMemberLv() / 3 + 3, so a result of 10 gives 6 and 0 gives 3.
		GameData.guild_member[index].autoMakeNewMember( name, index, getMemberLv() / 3 + 3 );
		if( index < 0 || index > 30 ) openErrDialog( "エラー："+index, "ギルドメンバー情報の取得に失敗しました。", 0 );
		else{
			Bundle args	= new Bundle( );
			args.putInt(	"d_type", 8 );			// 8:新規メンバー作成
			args.putString(	"d_title", "新規ギルドメンバー" );
			args.putString(	"d_mes", getMemberStatusText(index) );
			args.putString(	"d_btn1", "追加する" );
			args.putString(	"d_btn2", "キャンセル" );
			args.putString(	"d_btn3","" );
			args.putString(	"d_star", "FLAG_X" );
			CqoCustomDialog cb	= new CqoCustomDialog( );
			final Dialog dialog = cb.onCreateDialog( args );
// テキスト・イメージ表示
			TextView tv_lv			= (TextView)dialog.findViewById( R.id.dc_guild2_lv );
			tv_lv.setText( "UR:"+GameData.guild_member[index].g_player_rank );
			TextView tv_name		= (TextView)dialog.findViewById( R.id.dc_guild2_name );
			tv_name.setText( GameData.guild_member[index].your_name );
			ImageButton ib			= (ImageButton)dialog.findViewById( R.id.dc_guild2_image );
			ib.setImageBitmap( resetMemberCardImage( GameData.guild_member[index].g_card[0].card_id ) );
			ib.getLayoutParams().width	= GameData.stat_x / 2 * 3;
			ib.getLayoutParams().height	= GameData.stat_x / 2 * 3;
// ボタンのセット
			Button btn_1			= (Button)dialog.findViewById( R.id.dc_guild2_btn1 );
			Button btn_2			= (Button)dialog.findViewById( R.id.dc_guild2_btn2 );
			btn_1.setOnClickListener(new View.OnClickListener(){		// 追加する
				public void onClick(View v){
					SoundManager.sePlay( 3 );
					GameData.savedata_guild_cnt_member_in++;
					// A new member copies the master's last login day and time, so it starts in
					// the same login state as the master.
					GameData.guild_member[index].g_time_last_day	= GameData.guild_member[0].g_time_last_day;
					GameData.guild_member[index].g_time_login		= GameData.guild_member[0].g_time_login;
					GameData.guild_member[index].saveExistFlag( true, index );
					GameData.guild_member[index].saveAll( index );
					for( int x=0; x<5; x++ ){
						// Each card is saved under 1000000 + index + x * 1000. Member 5, card 2
						// gives 1002005. With indexes up to 30 and x up to 4, no two member and
						// card pairs share a key.
						GameData.guild_member[index].g_card[x].saveAll( 1000000 + index + x * 1000 );
						DebugLog.e( "* New member["+index+"] card["+x+"]=ID:"+GameData.guild_member[index].g_card[x].card_id );
					}
					// 画像変更
					ada.insert( new GridGuild(
							resetMemberCardImage(
									GameData.guild_member[index].g_card[0].card_id ) ), index );
					// This follows the same insert-then-remove order as removal, so the old row at
					// index+1 is the one dropped.
					ada.remove( (GridGuild)gView.getItemAtPosition( index+1 ) );
					ada.getItem( index ).setT_1( GameData.guild_member[index].your_name );
					ada.getItem( index ).setT_2(
						"ＵＲ：" + GameData.guild_member[index].g_player_rank + "　" +
						"貢献Ｐ：" + GameData.guild_member[index].g_gp_total );
					// Clearing the wait lets the row show "ログイン中" straight away.
					GameData.guild_member[index].g_time_day_wait = 0;
					ada.getItem( index ).setT_3( "ログイン中" );
					resetTitle();
					dialog.dismiss( );
            	}
            });
			btn_2.setOnClickListener(new View.OnClickListener(){		// キャンセル
				public void onClick(View v){
					SoundManager.sePlay( 2 );
					dialog.dismiss( );
            	}
            });
			dialog.show( );
		}
	}
	
// ------------------------------------------------------------------
// 改名ダイアログ
// ------------------------------------------------------------------
	public void renameDialog( final int mid ){
		DataManager.use( getApplicationContext(), 0 );
		InputFilter[] inputFilter = { new InputFilter.LengthFilter( 10 ) };
		final EditText et = new EditText( this );
		et.setInputType( InputType.TYPE_CLASS_TEXT );
		et.setWidth( 240 );
		et.setMaxLines( 1 );
		et.setFilters( inputFilter );
		et.setText( GameData.guild_member[mid].your_name );
		// Index 0 is the guild master. Its name is also stored separately under
		// "guild_master_data", while other members only go through saveAll.
		if( mid == 0 )
    	new AlertDialog.Builder( this )
    		.setIcon( android.R.drawable.ic_dialog_info )
    		.setTitle( "ギルマスの名前変更" )
    		.setView( et )
    		.setPositiveButton( "変更する", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){
					String rename = et.getText( ).toString( );
					if( rename != null ){
						if( rename.length( ) > 0 ){
							SoundManager.sePlay( 1 );
							// This key is written before saveAll, so both stores hold the new
							// master name.
							DataManager.setString( "guild_master_data", rename );
							GameData.guild_member[0].your_name = rename;
							GameData.guild_member[0].saveAll( 0 );
							ada.getItem( 0 ).setT_1( GameData.guild_member[0].your_name );
							resetTitle();
						}
						else Toast.makeText( getApplicationContext( ), "文字数が不正です。",
								Toast.LENGTH_SHORT).show();
					}
					else Toast.makeText( getApplicationContext( ), "入力が不正です。",
							Toast.LENGTH_SHORT).show();
				}
            })
        	.setNegativeButton("キャンセル", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay( 2 );
				}
			})
			.show( );
		else
    	new AlertDialog.Builder( this )
    		.setIcon( android.R.drawable.ic_dialog_info )
    		.setTitle( "ギルメンの名前変更" )
    		.setView( et )
    		.setPositiveButton( "変更する", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){
					String rename = et.getText( ).toString( );
					if( rename != null ){
						if( rename.length( ) > 0 ){
							SoundManager.sePlay( 1 );
							GameData.guild_member[mid].your_name = rename;
							GameData.guild_member[mid].saveAll( mid );
							ada.getItem( mid ).setT_1( GameData.guild_member[mid].your_name );
							resetTitle();
						}
						else Toast.makeText( getApplicationContext( ), "文字数が不正です。",
								Toast.LENGTH_SHORT).show();
					}
					else Toast.makeText( getApplicationContext( ), "入力が不正です。",
							Toast.LENGTH_SHORT).show();
				}
            })
        	.setNegativeButton("キャンセル", new DialogInterface.OnClickListener( ){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay( 2 );
				}
			})
			.show( );
	}
	
}
