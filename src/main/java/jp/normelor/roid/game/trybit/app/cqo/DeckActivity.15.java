package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener{
		
	/**
	 * Cells are addressed by each card's sort_id.
	 */
	LayerImageAdapter ada;		//グリッド用Arrayのアダプター
	GridView gridView;					//グリッド
	
	
	//ターゲットのレベルアップ後の残り経験値を返す
	public int checkNextLv( int tid ){
		// Experience still needed before status_plus passes status_lv_now. Example: level 10, plus
		// 4 gives 7. Ids outside 0-419 give 0.
		int exp = 0;
		if( tid >= 0 && tid < 420 ){
			exp = GameData.savedata_card[tid].status_lv_now-GameData.savedata_card[tid].status_plus+1;
		}
		return exp;
	}
	
	
	//カードの合成処理　return:加算した経験値
	public int lvUpCard(int target_id , int drop_id){
		int exp = 0;
		// A negative id changes nothing and returns 0.
		if( target_id >= 0 && drop_id >= 0 ){
			int lvup = 0 , sa = 0;
			// If either card is missing, nothing changes, but the log still prints.
			if( GameData.savedata_card[target_id].exist && GameData.savedata_card[drop_id].exist ){
				int num = GameData.getTotalEXP(target_id, drop_id);
				exp += num;
				// Experience is stored first, and the level-up loop below spends it.
				GameData.savedata_card[target_id].status_plus += num;
				
				//ターゲットとドロップ側のスキルIDが一致なら、スキルレベルアップ
				if( GameData.savedata_card[target_id].skill_id == GameData.savedata_card[drop_id].skill_id && GameData.savedata_card[target_id].skill_id > 0 ){
					// For the same card, take the larger skill max and level, clamp level to max,
					// then still gain the +1 below. Example: target 2/5 with drop 4/6 gives 4/6,
					// then 5/6.
					if( GameData.savedata_card[target_id].card_id == GameData.savedata_card[drop_id].card_id ){
						//同じカードでのみスロット数とスキルレベルを考慮
						if( GameData.savedata_card[target_id].skill_lv_max < GameData.savedata_card[drop_id].skill_lv_max ){
							 GameData.savedata_card[target_id].skill_lv_max = GameData.savedata_card[drop_id].skill_lv_max;
						}
						if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[drop_id].skill_lv_now ){
							 GameData.savedata_card[target_id].skill_lv_now = GameData.savedata_card[drop_id].skill_lv_now;
						}
						if( GameData.savedata_card[target_id].skill_lv_now > GameData.savedata_card[target_id].skill_lv_max){
							GameData.savedata_card[target_id].skill_lv_now = GameData.savedata_card[target_id].skill_lv_max;
						}
					}
					if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					}
						
				}
				
				//カードID299飲ませ時のみの特殊処理(スキルレベル最大+3)
				 if( GameData.savedata_card[drop_id].card_id == 299 ){
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
					 if( GameData.savedata_card[target_id].skill_lv_now < GameData.savedata_card[target_id].skill_lv_max ){
						 GameData.savedata_card[target_id].skill_lv_now++;
					 }
				}
				
				//カードID324,354飲ませ時の特殊処理(最大レベル上昇)
				 if( GameData.savedata_card[drop_id].card_id == 324 
						 || GameData.savedata_card[drop_id].card_id == 354 ){
					 
					 // Level cap by rarity: 8+ is 999, 7 is 550, 5-6 are 500, 4 is 400, 3 is 300,
					 // 2 is 250, anything else is 200.
					 int maxlv = 0;
					 if( GameData.savedata_card[target_id].card_rare >= 8 ){
						 maxlv = 999;
					 }else if( GameData.savedata_card[target_id].card_rare >= 7 ){
						 maxlv = 550;
					 }else if( GameData.savedata_card[target_id].card_rare == 6 ){
						 maxlv = 500;
					 }else if( GameData.savedata_card[target_id].card_rare == 5 ){
						 maxlv = 500;
					 }else if( GameData.savedata_card[target_id].card_rare == 4 ){
						 maxlv = 400;
					 }else if( GameData.savedata_card[target_id].card_rare == 3 ){
						 maxlv = 300;
					 }else if( GameData.savedata_card[target_id].card_rare == 2 ){
						 maxlv = 250;
					 }else{
						 maxlv = 200;
					 }
					 
					 // Card 324 raises the max by 7, 5, 3 or 1 by rarity, before the cap is
					 // applied.
					 if( GameData.savedata_card[drop_id].card_id == 324 ){
						 if( GameData.savedata_card[target_id].card_rare >= 8 ){
							 GameData.savedata_card[target_id].status_lv_max += 7;
						 }else if( GameData.savedata_card[target_id].card_rare >= 7 ){
							 GameData.savedata_card[target_id].status_lv_max += 5;
						 }else if( GameData.savedata_card[target_id].card_rare == 6 ){
							 GameData.savedata_card[target_id].status_lv_max += 3;
						 }else{
							 GameData.savedata_card[target_id].status_lv_max++;
						 }
					}
					
					 if( GameData.savedata_card[drop_id].card_id == 354 ){
						 
						 // sa becomes the new max (target max plus the drop's level, capped at
						 // maxlv) minus the old max. Example: max 190, level 150, drop level 30,
						 // maxlv 200: 220 is capped to 200, so max goes up by 10; then sa =
						 // 200-150 = 50, capped by the drop level to 30 free levels.
						 sa = GameData.savedata_card[target_id].status_lv_max+GameData.savedata_card[drop_id].status_lv_now;
						 if( sa > maxlv ){ sa = maxlv; }
						 sa -= GameData.savedata_card[target_id].status_lv_max;
						 if( sa > 0 ){
							 GameData.savedata_card[target_id].status_lv_max += sa;
							 if( GameData.savedata_card[drop_id].status_lv_now > sa ){
								 sa = GameData.savedata_card[target_id].status_lv_max-GameData.savedata_card[target_id].status_lv_now;
							 }
							 if( GameData.savedata_card[drop_id].status_lv_now < sa ){
								 sa = GameData.savedata_card[drop_id].status_lv_now;
							 }
						 }else{
							 // If the max is already at the cap, free levels only fill the gap up
							 // to max, limited by the drop's level.
							 if( GameData.savedata_card[target_id].status_lv_now < GameData.savedata_card[target_id].status_lv_max ){
								 sa = GameData.savedata_card[target_id].status_lv_max-GameData.savedata_card[target_id].status_lv_now;
								 if( GameData.savedata_card[drop_id].status_lv_now < sa ){
									 sa = GameData.savedata_card[drop_id].status_lv_now;
								}
							}
						 }
						 
					 }
					 
					 // The cap also lowers a max that was already above it.
					 if( GameData.savedata_card[target_id].status_lv_max > maxlv ){	//レアリティに応じて最大値は補正
						 GameData.savedata_card[target_id].status_lv_max = maxlv;
					}
					 
				 }

				 
				// While status_plus exceeds status_lv_now, spend getNextLvUpExp for one level. sa
				// is set only by card 354, and while it is positive each pass adds 1 and then
				// costs 1, so the level rises without using stored experience.
				while( GameData.savedata_card[target_id].status_plus > GameData.savedata_card[target_id].status_lv_now ){
					//レベルアップ処理開始
					int lv_next_exp = GameData.getNextLvUpExp( GameData.savedata_card[target_id].status_lv_now );
					
					if( sa > 0 ){ sa--;
						lv_next_exp = 1; GameData.savedata_card[target_id].status_plus++;
					}
					
					if( GameData.savedata_card[target_id].status_plus >= lv_next_exp ){
						GameData.savedata_card[target_id].status_plus -= lv_next_exp;
						GameData.savedata_card[target_id].status_lv_now++;
						//最大レベル到達時の処理
						if( GameData.savedata_card[target_id].status_lv_now > GameData.savedata_card[target_id].status_lv_max ){
							DebugLog.e(" *** Target LV MAX BREAK ***");
							GameData.savedata_card[target_id].status_plus = GameData.savedata_card[target_id].status_lv_now;	//保留経験値はそのままキープ
							GameData.savedata_card[target_id].status_lv_now = GameData.savedata_card[target_id].status_lv_max;
							break;
						}
						// Stats rise once per level gained, but not on the step that hits the max.
						GameData.autoStatusUpNow(target_id);
						lvup++;
					}else{
						break;
					}
				}
				
			}
			DebugLog.e(" *** Target card ID:"+target_id+"(Lv+"+lvup+") , Drop card ID:"+drop_id+" ***");
		}
		// Only the experience from getTotalEXP is returned. Free levels from card 354 are not
		// counted.
		return exp;
	}
	
	//カード処分処理
	public void dropCardFromList( int index ){
		DataManager.use(getApplicationContext(),0);		//保存準備
		// Clear the flag before saving, so the saved value is false.
		GameData.savedata_card[index].exist = false;			//カードデータを削除フラグオン
		GameData.savedata_card[index].saveExistFlag(index);	//削除フラグを保存
		
		//アダプター参照のソートリスト的なものを対象グリッドIDと同じものに
		DrawObject bitmap = new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
		int sort_id = ada.getOrderId(GameData.savedata_card[index].sort_id);
		// Inserting the blank box at sort_id pushes the old cell to sort_id+1. The order id is
		// read before the insert and put back on the blank, and only then is the old cell removed.
		// Changing this order breaks the grid mapping.
		ada.insert(new GridImage(bitmap.mBitmapDrawable.getBitmap()), GameData.savedata_card[index].sort_id);	//空のカードボックスを設定
		ada.setOrderId(GameData.savedata_card[index].sort_id, sort_id);
		ada.remove((GridImage)gridView.getItemAtPosition( GameData.savedata_card[index].sort_id+1 ));
		DebugLog.e(" *** Drop card Index:"+index+" , Drop card Sort Pos:"+GameData.savedata_card[index].sort_id+" ***");
	}
	
	//カード処分処理(合成用)
	public void dropCardFromListForGousei( int index ){
		DataManager.use(getApplicationContext(),0);		//保存準備
		GameData.savedata_card[index].exist = false;			//カードデータを削除フラグオン
		// Same as dropCardFromList, except for the save call.
		GameData.savedata_card[index].saveExistFlag_ForGousei(index);	//削除フラグを保存
		
		//アダプター参照のソートリスト的なものを対象グリッドIDと同じものに
		DrawObject bitmap = new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
		int sort_id = ada.getOrderId(GameData.savedata_card[index].sort_id);
		ada.insert(new GridImage(bitmap.mBitmapDrawable.getBitmap()), GameData.savedata_card[index].sort_id);	//空のカードボックスを設定
		ada.setOrderId(GameData.savedata_card[index].sort_id, sort_id);
		ada.remove((GridImage)gridView.getItemAtPosition( GameData.savedata_card[index].sort_id+1 ));
		DebugLog.e(" *** Drop card Index:"+index+" , Drop card Sort Pos:"+GameData.savedata_card[index].sort_id+" ***");
	}
	
	//覚醒確認メッセージ
	public void kakuseiCheckDialog(int total_exp ,int now_rare,int now_skill_id){
		
		boolean ok = false;
		
		// The outer check is strict, so exactly 10000 never counts. Rarity 4-5 needs 20000 and 6-8
		// needs 30000. Example: rarity 5 at 25000 asks about awakening, while rarity 6 at 25000
		// goes straight to gouseiDialog.
		if( total_exp > 10000 ){
			switch( now_rare ){
			case 4:
			case 5:
				if( total_exp >= 20000 ){ ok = true; } break;
			case 6:
			case 7:
			case 8:
				if( total_exp >= 30000 ){ ok = true; } break;
			default:	//それ以下
				if( total_exp >= 10000 ){ ok = true; } break;
			}
		}
		
		// Skill 1000 never awakens, so it falls through to the 30000 warning or a plain merge.
		if( now_skill_id == 1000 ){ ok = false; }
		
		if( ok ){
			SoundManager.sePlay(5);
			final Dialog dialog;
			Bundle bu = new Bundle();
			bu.putInt("d_type", 2);
			bu.putString("d_title", "覚醒確認");
			bu.putString("d_mes", "合成経験値が覚醒条件を満たしているため、このまま合成すると覚醒スキルを習得しますが合成してよろしいですか？");
			bu.putString("d_btn1", "ＯＫ");
			bu.putString("d_btn2", "中止する");
			bu.putString("d_btn3", "");
			bu.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			dialog = cb.onCreateDialog(bu);
			// d_type 2 dialogs use the dc_select2 button ids. d_type 0 uses dc_error1.
			Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
			btn_1.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					gouseiDialog();
					dialog.dismiss();
				}
			});
			Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
			btn_2.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});
			dialog.show();
		}else{
			
			if( total_exp >= 30000 ){
				SoundManager.sePlay(5);
				final Dialog dialog;
				Bundle bu = new Bundle();
				bu.putInt("d_type", 2);
				bu.putString("d_title", "合成確認");
				bu.putString("d_mes", "3万以上の経験値のカードを合成しようとしています。覚醒スキルを習得しませんが合成してよろしいですか？");
				bu.putString("d_btn1", "ＯＫ");
				bu.putString("d_btn2", "中止する");
				bu.putString("d_btn3", "");
				bu.putString("d_star", "FLAG_X");
				CqoCustomDialog cb = new CqoCustomDialog();
				dialog = cb.onCreateDialog(bu);
				Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
				btn_1.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						gouseiDialog();
						dialog.dismiss();
					}
				});
				Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
				btn_2.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
				dialog.show();
			}else{
				gouseiDialog();
			}
		}
	}
	
	
	//合成確認メッセージ
	public void gouseiDialog(){
		int max = getGouseiCardMax();	//トータル枚数取得
		boolean ok = false;
		String t1 , t2;
		if( max <= 0 ){
			ok = false; t1 = "合成するカードが選択されていません"; t2 = "デッキ外のお気に入りではないカードの中から合成するカードを選択してください。";
		}else{
			//強化合成専用に最大合成数50枚に設定
			if( max > 50 ){
				ok = false; t1 = "選択したカードが多すぎます"; t2 = "一度に合成するカードは50枚以内にしてください。";
			}else{
				ok = true; t1 = "合成の確認"; t2 = "選択された"+max+"枚のカードを合成します。選択されたカードは削除されます。\n" +
									"よろしいですか？";
			}
		}
		
		//デッキ選択状況の判定
		if( checkSelectDeckCard() == false ){
			ok = false; t1 = "デッキのカードが選択されていません"; t2 = "強化したいデッキのカードを選択してください。";
		}
		
		if( ok ){
			final Dialog dialog;
			DataManager.use(getApplicationContext(),0);	//合成確認ダイアログ呼び出したタイミングで保存準備
			SoundManager.sePlay(5);
			Bundle bu = new Bundle();
			bu.putInt("d_type", 2);
			bu.putString("d_title", t1);
			bu.putString("d_mes", t2);
			bu.putString("d_btn1", "合成する");
			bu.putString("d_btn2", "中止する");
			bu.putString("d_btn3", "");
			bu.putString("d_star", "FLAG_X");
			CqoCustomDialog cb = new CqoCustomDialog();
			dialog = cb.onCreateDialog(bu);
			Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
			btn_1.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(24);
					// The mode is off during gouseiExe and always on afterwards, whatever it was
					// before.
					StaticData.kyouka_gousei_mode = false;
					gouseiExe( 100 );
					// Selections are cleared only after gouseiExe has used them.
					for( int m = 0 ; m < 420 ; m++ ){
						StaticData.deck_grid_check[m] = false;
					}
					
					//合成時の音再生
					if( GameData.gousei_sound_skip == false ){
						SoundManager.sePlay(23);
					}else{
						SoundManager.sePlay(30);
						// The skip flag covers one merge only.
						GameData.gousei_sound_skip = false;
					}
					
					ada.resetAllCheckBox(false);
					StaticData.kyouka_gousei_mode = true;
					resetTitle(true);
					dialog.dismiss();
				}
			});
			Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
			btn_2.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					SoundManager.sePlay(2);
					dialog.dismiss();
				}
			});
			dialog.show();
		}else{
			//エラーダイアログ表示
			openErrDialog(t1,t2,0);
		}
	}
	
	//デッキから選択されているカード枚数を取得
	public int getGouseiCardMax(){
		int max = 0;
		// Counts all 420 selection flags, deck cards included.
		for( int m = 0 ; m < 420 ; m++ ){
			if( StaticData.deck_grid_check[m] ){
				max++;
			}
		}
		return max;
	}
	
	//デッキから選択されているカード全ての経験値トータルを取得
	public int getGouseiCardMaxEXP( int id ){
		int exp = 0;
		for( int m = 0 ; m < 420 ; m++ ){
			if( StaticData.deck_grid_check[m] ){
				// Sums experience from every selected card into card id.
				exp += GameData.getTotalEXP( id , m );
			}
		}
		return exp;
	}
	
	//カードの情報をダイアログボックスで表示
	public void cardInfoDialog( int index ){
		SoundManager.sePlay(22);
		int d = index;
		// A negative index shows nothing, though the sound has already played.
		if( d >= 0 ){
			LinearLayout layout_image = new LinearLayout(this);
			layout_image.setOrientation(LinearLayout.VERTICAL);
			ImageView image = new ImageView(this);
		    image.setImageBitmap(ada.getBitmap1( GameData.savedata_card[d].sort_id ));
		    image.setPadding(0, 16, 0, 16);
		    layout_image.addView( image );
	        TextView edit = new TextView(this);
	        edit.setText(GameData.getCardText(d));
	        // 1 is Gravity.CENTER_HORIZONTAL.
	        edit.setGravity(1);
	        edit.setPadding(0, 0, 0, 16);
	        layout_image.addView( edit );
			new AlertDialog.Builder(this)
	        .setTitle("カードの情報")
	        .setView(layout_image)
	        .setMessage(null)
	        .setNeutralButton("ＯＫ", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int whichButton) {
	            	SoundManager.sePlay(2);
	            }
	        })
	        .show();
		}
	}
	
	
	//メニュー生成
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        // These item ids must match the cases in onOptionsItemSelected.
        menu.add(0, 1, 0, R.string.menu_go).setIcon(android.R.drawable.ic_menu_manage);
    	menu.add(0, 3, 0, R.string.menu_kyo).setIcon(android.R.drawable.ic_menu_manage);
    	menu.add(0, 5, 0, R.string.menu_sort).setIcon(android.R.drawable.ic_menu_search);
    	menu.add(0, 9, 0, R.string.menu_help).setIcon(android.R.drawable.ic_menu_help);
    	menu.add(0, 10, 0, R.string.menu_exit).setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
    }
	
	//メニュー選択
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
	    switch (item.getItemId()) {
	    //合成ダイアログ表示
	    case 1:
	    	showGouseiDialog();  //メニューからの合成ボタン押し込み
	    	break;
	    //強化合成ダイアログ表示
	    case 3:
	    	showKyoukaGouseiDialog();  //メニューからの合成ボタン押し込み
	    	break;
	    //並び順変更ダイアログ表示
	    case 5:
	    	showSortDialog();
	    	break;
	    //ヘルプ画面へ遷移
	    case 9:	//ヘルプメニュー
	       	SoundManager.sePlay(1);
	        StaticData.bgm_continue = true;
	        Intent intent2 = new Intent(this, HelpActivity.class);
			startActivity(intent2);
			break;
	    case 10:	//アプリ終了の確認
	    	openSelectDialog("アプリの終了","終了しますか？" ,R.string.dialog_back_exit ,"終了する", "キャンセル");
	    	break;
	    default:
	      DebugLog.e("Menu Error ?");
	      break;
	    }
	    // Always consumed. Unknown ids are only logged.
	    return true;
	}
	
	//エラーダイアログボックスオープン
	public void openErrDialog(String title , String mes , final int result_type ){
		SoundManager.sePlay(8);
		final int err_type = result_type;
		final Dialog dialog;
		Bundle bu = new Bundle();
		bu.putInt("d_type", 0);
		bu.putString("d_title", title);
		bu.putString("d_mes", mes);
		bu.putString("d_btn1", "ＯＫ");
		bu.putString("d_btn2", "");
		bu.putString("d_btn3", "");
		bu.putString("d_star", "FLAG_X");
		CqoCustomDialog cb = new CqoCustomDialog();
		dialog = cb.onCreateDialog(bu);
		
		Button btn_ok = (Button)dialog.findViewById(R.id.dc_error1_btn1);
		btn_ok.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// result_type is passed on with button index 0.
				dialogButtonResult(err_type, 0);
				dialog.dismiss();
			}
		});
		
		dialog.show();
	}
}
