package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.Calendar;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GuildActivity extends FragmentActivity implements View.OnClickListener
{
	GuildAdapter ada;
	ListView gView;

	public void notGetDialogForCard(String d_body_mes, String d_title_mes, int image_id, int val){
		//ダイアログ設定
		SoundManager.sePlay(8);

			LinearLayout layout_image = new LinearLayout(this);
			layout_image.setOrientation(LinearLayout.VERTICAL);

	        layout_image.setGravity(1);

	        ImageView image = new ImageView(this);
	        image.setImageBitmap(resetMemberCardImage(image_id));
	        image.setPadding(0, 8, 0, 16);
	        layout_image.addView(image);

	        ScrollView sc = new ScrollView(this);
	        LinearLayout lt = new LinearLayout(this);
	        lt.setOrientation(LinearLayout.VERTICAL);
	        lt.setLayoutParams(new LinearLayout.LayoutParams(
	    			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
	    		));
	        lt.setGravity(1);

	        TextView edit = new TextView(this);
	        edit.setText(GameData.getCardName(image_id) + "\n" + val + "Ｐ");
	        edit.setGravity(1);
	        edit.setPadding(0,0,0,4);
	        lt.addView(edit);
	        sc.addView(lt);

	        layout_image.addView(sc);


			new AlertDialog.Builder(this)
			.setTitle(d_title_mes)
			.setView(layout_image)
			.setMessage(d_body_mes)
				.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay(1);
				}
			})
			.show();
	}

	/**
	 * ゲールドカードを交換する
	 */
	public void selectGetDialogForCard(String d_body_mes, String d_title_mes, int image_id, final int val, final int sid, final int wh){

		//ダイアログ設定
		SoundManager.sePlay(5);

			LinearLayout layout_image = new LinearLayout(this);
			layout_image.setOrientation(LinearLayout.VERTICAL);

	        layout_image.setGravity(1);

	        ImageView image = new ImageView(this);
	        image.setImageBitmap(resetMemberCardImage(image_id));
	        image.setPadding(0, 8, 0, 16);
	        layout_image.addView(image);

	        ScrollView sc = new ScrollView(this);
	        LinearLayout lt = new LinearLayout(this);
	        lt.setOrientation(LinearLayout.VERTICAL);
	        lt.setLayoutParams(new LinearLayout.LayoutParams(
	    			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
	    		));
	        lt.setGravity(1);

	        TextView edit = new TextView(this);
	        edit.setText(GameData.getCardName(image_id) + "\n" + val + "Ｐ");
	        edit.setGravity(1);
	        edit.setPadding(0,0,0,4);
	        lt.addView(edit);
	        sc.addView(lt);

	        layout_image.addView(sc);

	        GameData.savedata_card[sid].exist = false;

			new AlertDialog.Builder(this)
			.setTitle(d_title_mes)
			.setView(layout_image)
			.setMessage(d_body_mes)
				.setPositiveButton("交換する", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){

					final int cid = GameData.savedata_card[sid].card_id;

					//特定のカードの初回購入フラグ
					if(cid == 335 || cid == 300){
						DataManager.setBoolean("RARE_CARD_BUY_FIRST", true);
					}

					//ポイント消費
					addGuildPoint(val * -1);

					if(cid > 0 && StaticData.checkCardGetByGuild(cid)){
						GameData.savedata_card[sid].exist = true;
					}else{
						GameData.savedata_card[sid].exist = false;
					}
					GameData.savedata_card[sid].saveAll(sid);

					getDialogForCard(sid, "交換したカード", GameData.savedata_guild_shop_card_id[wh]);
					if(wh < 6){
						GameData.setGuildPointShop(wh, 0);
					}
					resetTitle();
				}
			})
			.setNegativeButton("キャンセル", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay(2);
				}
			})
			.show();
	}


	//メンバーから贈られたカードを受け取るダイアログ
	public void getMemberSendCard(String d_title_mes, String d_title_txt, final int mem_id, final int card_id, final int mem_card_index) {
		SoundManager.sePlay(3);

			GameData.member_send_id = 0;
			GameData.member_send_card = 0;

			LinearLayout layout_image = new LinearLayout(this);
			layout_image.setOrientation(LinearLayout.VERTICAL);
	        layout_image.setGravity(1);

	        ImageView image = new ImageView(this);
	        image.setImageBitmap(resetMemberCardImage(card_id));
	        image.setPadding(0, 8, 0, 16);
	        layout_image.addView(image);

	        ScrollView sc = new ScrollView(this);
	        LinearLayout lt = new LinearLayout(this);
	        lt.setOrientation(LinearLayout.VERTICAL);
	        lt.setLayoutParams(new LinearLayout.LayoutParams(
	    			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT
	    		));
	        lt.setGravity(1);

	        TextView edit = new TextView(this);
	        edit.setText(d_title_txt);
	        edit.setGravity(1);
	        edit.setPadding(0,0,0,4);
	        lt.addView(edit);
	        sc.addView(lt);

	        layout_image.addView(sc);


			new AlertDialog.Builder(this)
			.setTitle(d_title_mes)
			.setView(layout_image)
			.setMessage(GameData.guild_member[mem_id].your_name+"さんからカードが贈られています。")
				.setPositiveButton("受け取る", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){


					//カードが存在する場合
					if(card_id > 0 && GameData.guild_member[mem_id].g_card[mem_card_index].exist && (GameData.guild_member[mem_id].g_card[mem_card_index].status_lv_now > 0)){

						DatabaseCard.getDataFromID(card_id);

						int id = GameData.getNewCard(false);
						if(id < 0){
								SoundManager.sePlay(8);
							//カード枠がいっぱいかどうかで表示を分ける
							if(GameData.now_loading_card_max >= 420){
								new AlertDialog.Builder(GuildActivity.this)
								.setTitle("カード入手失敗！")
								.setMessage("カードボックスが一杯だったため入手できませんでした。")
									.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int whichButton){
										SoundManager.sePlay(2);
									}
								})
								.show();
							}else{
								new AlertDialog.Builder(GuildActivity.this)
								.setTitle("カードID："+card_id+" 入手失敗…")
								.setMessage("未知のIDのカードだったため入手できませんでした。")
									.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener(){
									public void onClick(DialogInterface dialog, int whichButton){
										SoundManager.sePlay(2);
									}
								})
								.show();
							}

						}else{
								SoundManager.sePlay(3);
							//メンバーステータスをカードステータスに代入
							GameData.savedata_card[id].loadAll((mem_id+1000000)+(mem_card_index*1000));
							GameData.savedata_card[id].exist = true;	//カード存在状態にして入手
							GameData.savedata_card[id].saveAll(id);

							//使用した存在フラグをFalse
							GameData.guild_member[mem_id].g_card[mem_card_index].exist = false;
							GameData.guild_member[mem_id].g_card[mem_card_index].saveExistFlag((mem_id+1000000)+(mem_card_index*1000));
						}

					}else{
						new AlertDialog.Builder(GuildActivity.this)
						.setTitle("カードID："+card_id+" 入手失敗…")
						.setMessage("カードの受け取りに失敗しました。")
							.setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int whichButton){
								SoundManager.sePlay(2);
							}
						})
						.show();
					}

					resetTitle();
				}
			})
			.setNegativeButton("受け取らない", new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int whichButton){
					SoundManager.sePlay(2);
					GameData.guild_member[mem_id].g_card[mem_card_index].exist = false;
					GameData.guild_member[mem_id].g_card[mem_card_index].saveExistFlag((1000000+mem_id)+(mem_card_index*1000));
				}
			})
			.show();
	}


	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(SoundManager.sound != null && !StaticData.not_memori_clear){
			SoundManager.deleteAllSound();
			System.gc();
		}else{
			StaticData.not_memori_clear = false;
		}

		DebugLog.e("*** GAME EXIT ***");
	}

	//オプションメニュー
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, Menu.FIRST + 8, 0, R.string.menu_help)
		.setIcon(android.R.drawable.ic_menu_help);
		menu.add(0, Menu.FIRST + 9, 0, R.string.menu_exit)
		.setIcon(android.R.drawable.ic_menu_close_clear_cancel);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {

		case Menu.FIRST + 8:
			//ヘルプ画面へ
			SoundManager.sePlay(1);
			StaticData.bgm_continue = true;
			startActivity(new Intent(this, HelpActivity.class));
			break;

		case Menu.FIRST + 9:
			//終了
			openSelectDialog("アプリの終了", "終了しますか？", R.string.dialog_back_exit, "終了する", "キャンセル");
			break;

		default:
			DebugLog.e("Menu Error ?");
			break;
		}
		return true;
	}

	/**
	 * スマートフォンのバックボタンを検知
	 * 下のボタンのところ
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean returnCode;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			StaticData.now_dialog_open = false;
			openSelectDialog("アプリの終了", "終了しますか？", R.string.dialog_back_exit, "終了する", "キャンセル");
			returnCode = false;
		} else {
			returnCode = super.onKeyDown(keyCode, event);
		}
		return returnCode;
	}


	/**
	 * メモリーリークを回避するメソッド
	 * @param view
	 */
	public void cleanupView(View view) {
	    if(view instanceof ImageButton) {
	        ImageButton ib = (ImageButton)view;
	        ib.setImageDrawable(null);
	    } else if(view instanceof ImageView) {
	        ImageView iv = (ImageView)view;
	        iv.setImageDrawable(null);
	    } else if(view instanceof ViewGroup) {
	        ViewGroup vg = (ViewGroup)view;
	        int size = vg.getChildCount();

	        for(int i = 0; i < size; i++) {
	            cleanupView(vg.getChildAt(i));
	        }
	    }
	    try{
	    	if(ada != null){
	    		ada.clear();
	    	}
	    	if(gView != null){
	    		gView.destroyDrawingCache();
	    	}
	    }catch(Exception e){
	    }
	    ada = null;
	    gView = null;

	    System.gc();
	}

	/**
	 * ＯＫダイアログ
	 * @param title
	 * @param mes
	 */
	public void openErrDialog(final String title, final String mes) {
		openErrDialog(title, mes, 0);
	}

	/**
	 * ＯＫダイアログ
	 * @param title
	 * @param mes
	 */
	public void openErrDialog(final String title, final String mes,final int result_type) {
		//ダイアログ設定
		SoundManager.sePlay(8);
		final int dialog_type = result_type;

		Bundle args = new Bundle();
		args.putInt("d_type", 0);
		args.putString("d_title", title);
		args.putString("d_mes", mes);
		args.putString("d_btn1", "ＯＫ");
		args.putString("d_btn2", "");
		args.putString("d_btn3", "");
		args.putString("d_star", "FLAG_X");

		CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);

        Button btn_ok = (Button)dialog.findViewById(R.id.dc_error1_btn1);
        btn_ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 0);
	        	dialog.dismiss();
			}
	    });
		dialog.show();
	}

	/**
	 * 選択ダイアログ
	 * @param title
	 * @param mes
	 * @param result_type
	 * @param b1
	 */
	public void openSelectDialog(final String title, final String mes, final int result_type, final String b1) {
		if(!StaticData.now_dialog_open){
		StaticData.now_dialog_open = true;
		//ダイアログ設定
        final int dialog_type = result_type;

        Bundle args = new Bundle();
        args.putInt("d_type", 1);
        args.putString("d_title", title);
        args.putString("d_mes", mes);
        args.putString("d_btn1", b1);
        args.putString("d_btn2", "");
        args.putString("d_btn3", "");
        args.putString("d_star", "FLAG_X");

        CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);

        Button btn_1 = (Button)dialog.findViewById(R.id.dc_select1_btn1);
        btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 0);
	        	dialog.dismiss();
			}
	    });

		dialog.show();

		}else{
			DebugLog.e("Dialog Open!");
		}
	}

	/**
	 * 選択ダイアログ
	 * @param title
	 * @param mes
	 * @param result_type
	 * @param b1
	 */
	public void openSelectDialog(final String title, final String mes, final int result_type, final String b1, final String b2) {

		if(!StaticData.now_dialog_open){
		StaticData.now_dialog_open = true;
		//ダイアログ設定
		SoundManager.sePlay(5);
        final int dialog_type = result_type;

        Bundle args = new Bundle();
        args.putInt("d_type", 2);
        args.putString("d_title", title);
        args.putString("d_mes", mes);
        args.putString("d_btn1", b1);
        args.putString("d_btn2", b2);
        args.putString("d_btn3", "");
        args.putString("d_star", "FLAG_X");

        CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);

		Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 1);
	        	dialog.dismiss();
			}
	    });

        Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
        btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 3);
	        	dialog.dismiss();
			}
	    });

		dialog.show();

		}else{
			DebugLog.e("Dialog Open!");
		}

	}

	/**
	 * 選択ダイアログ
	 * @param title
	 * @param mes
	 * @param result_type
	 * @param b1
	 */
	public void openSelectDialog(final String title, final String mes, final int result_type, final String b1, final String b2, final String b3) {

		if(!StaticData.now_dialog_open){
		StaticData.now_dialog_open = true;

		//ダイアログ設定
		SoundManager.sePlay(5);
        final int dialog_type = result_type;

        Bundle args = new Bundle();
        args.putInt("d_type", 3);
        args.putString("d_title", title);
        args.putString("d_mes", mes);
        args.putString("d_btn1", b1);
        args.putString("d_btn2", b2);
        args.putString("d_btn3", b3);
        args.putString("d_star", "FLAG_X");

        CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);

		Button btn_1 = (Button)dialog.findViewById(R.id.dc_select3_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 1);
	        	dialog.dismiss();
			}
	    });

        Button btn_2 = (Button)dialog.findViewById(R.id.dc_select3_btn2);
        btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 2);
	        	dialog.dismiss();
			}
	    });

        Button btn_3 = (Button)dialog.findViewById(R.id.dc_select3_btn3);
        btn_3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	dialogButtonResult(dialog_type, 3);
	        	dialog.dismiss();
			}
	    });

		dialog.show();

		}else{
			DebugLog.e("Dialog Open!");
		}

	}

	//Ｐ購入
	public void openPshopDialog(){
		DataManager.use(getApplicationContext(), 0);
		SoundManager.sePlay(5);
		final String[] item_list = {"1個購入（50円）", "50個購入（1500円）", "100個購入（2500円）", "500個購入（10000円）", "1000個購入（15000円）", "3000個購入（39800円）"};
		 new AlertDialog.Builder(this)
		 .setTitle("Ｐの購入")
		    .setItems(item_list, new DialogInterface.OnClickListener() {
		    	public void onClick(DialogInterface dialog, int which) {
		    		int stone = 0, price = 0;
		    		switch(which){
		    		case 0:	//1個
		    			stone = 1;
		    			price = 50;
		    			break;
		    		case 1:	//50個
		    			stone = 50;
		    			price = 1500;
		    			break;
		    		case 2:	//100個
		    			stone = 100;
		    			price = 2500;
		    			break;
		    		case 3:	//500個
		    			stone = 500;
		    			price = 10000;
		    			break;
		    		case 4:	//1000個
		    			stone = 1000;
		    			price = 15000;
		    			break;
		    		case 5:	//3000個
		    			stone = 3000;
		    			price = 39800;
		    			break;
		    		}

		    		//最大値超えるかチェック
					GameData.stat_id = GameData.savedata_stone + stone;

					if(GameData.stat_id <= 999999){

						final String stone_text = stone+"";

						SoundManager.sePlay(4);
						GameData.savedata_buy_shop_total += price;
						GameData.guild_member[0].g_gp_total += stone;
						GameData.guild_member[0].autoCheckParam();

						GameData.guild_member[0].saveAll(0);
						ada.getItem(0).setT_2("ＵＲ："+GameData.guild_member[0].g_player_rank+"　Ｐ："+GameData.guild_member[0].g_gp_total);
						DataManager.use(getApplicationContext(), 0);
						DataManager.setInt("ur_03", GameData.savedata_buy_shop_total);

						// ポイントも加算
						addGuildPoint(stone);

						Calendar calendar = Calendar.getInstance();
                		int year = calendar.get(Calendar.YEAR);
                		int month = calendar.get(Calendar.MONTH)+1;

                		int day = calendar.get(Calendar.DAY_OF_MONTH);
                		String now_time = ""+year;
                		if(month < 10){
                			now_time += "0"+month;
                		}else{
                			now_time += month;
                		}

                		if(day < 10){
                			now_time += "0"+day;
                		}else{
                			now_time += day;
                		}

                		//同じ日なら購入金額を加算、日が変わればリセット
                		int time = Integer.parseInt(now_time);
                		if(time <= GameData.savedata_last_buy_day && GameData.savedata_last_buy_day != 0){
                			GameData.savedata_last_buy_now += price;
                		}else{
                			GameData.savedata_last_buy_day = time;
                			GameData.savedata_last_buy_now = price;
                		}

                		DataManager.setInt("dt_07", GameData.savedata_last_buy_day);
                		DataManager.setInt("dt_08", GameData.savedata_last_buy_now);

						resetTitle();

						openSelectDialog("購入完了", "Ｐを"+stone_text+"個購入しました！ \n\n"+"累計購入金額："+GameData.savedata_buy_shop_total+"円", R.string.dialog_deck_shop_stone_ok, "ＯＫ");

					}else{
						openErrDialog("購入失敗", "Ｐは999999個までしか購入できません。 \nＰを消費してから購入してください。", 0);
					}
		    	}
		    }).show();
	}
}
