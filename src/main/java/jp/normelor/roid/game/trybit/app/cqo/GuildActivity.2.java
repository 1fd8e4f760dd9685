package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Guild screen. The five image buttons menu1 to menu5 all route through onClick, which compares
 * the clicked view against each field.
 */
public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	//ボタン類
	ImageButton menu1,menu2,menu3,menu4,menu5;

	 //---------------------------------------------------------------------------------------------------------------

	//メンバーカード画像読み込み（SDカードの画像が128x128ならそれを、そうでなければassetsの画像を使う）
	public Bitmap resetMemberCardImage(int image_id){

		Bitmap lBitmap = null;
		// When checkExit() is true nothing is decoded and the method returns null.
		if(!checkExit()){

		DebugLog.e("* resetMemberCardImage(int "+image_id+")");

		String pathname = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";

		// The SD copy is used only when the file exists and GameData.sd_card_exist is set.
		// Otherwise the png bundled in assets with the same id is loaded.
		if (StorageManager.checkSdFileFullPath(pathname,"card_"+(image_id)+".jpg") && GameData.sd_card_exist == true ) {
			//SDカードあり

			//SDからの読み込み
			BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the width and height, with no pixel memory allocated. The
            // same options object is reused for the real decode below.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathname+File.separator+"card_"+(image_id)+".jpg", options);

            //画像確認
            if(options.outWidth == 128 && options.outHeight == 128){
            	DebugLog.e("***","IMAGE:LOAD-OK...SD Loading..." );

            	// Must be reset to false, or the second decode returns no bitmap.
            	options.inJustDecodeBounds = false;
    			// inScaled is false, so the 128x128 card keeps its pixel size even though
    			// inDensity is set from the screen.
    			options.inScaled = false;
    			options.inDither = true;
    			options.inSampleSize = 1;
    			options.inPurgeable = true;
    		    // RGB_565 uses 2 bytes per pixel and has no alpha, so a 128x128 card takes 32768
    		    // bytes.
    		    options.inPreferredConfig = Bitmap.Config.RGB_565;


                final DisplayMetrics dm = getResources().getDisplayMetrics();
                options.inDensity = dm.densityDpi;
    			DrawObject drawObject=new DrawObject(new BitmapDrawable(
    					  BitmapFactory.decodeFile(pathname+File.separator+"card_"+(image_id)+".jpg", options)));
    			lBitmap=drawObject.mBitmapDrawable.getBitmap();
            }else{
            	// An SD image of any other size is ignored, and the asset png for the same id is
            	// used instead.
            	DebugLog.e("***","IMAGE:SIZE-NG...Default Loading..." );

            	options.inJustDecodeBounds = false;
    			options.inScaled = false;
    			options.inDither = true;
    			options.inSampleSize = 1;
    			options.inPurgeable = true;
    		    options.inPreferredConfig = Bitmap.Config.RGB_565;


                final DisplayMetrics dm = getResources().getDisplayMetrics();
                options.inDensity = dm.densityDpi;

    			InputStream in = null;
    			try {
    				in = getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
    				DrawObject drawObject=new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(in, null, options)));
    				lBitmap=drawObject.mBitmapDrawable.getBitmap();
    			} catch (Exception e) {
    				e.printStackTrace();
    				// On failure a toast is shown and lBitmap stays null.
    				Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
    			}finally{
    				if( in != null){
    					try{
    						in.close();
    					}catch (IOException e) {
    						e.printStackTrace();
    					}
    				}
    			}
            }

		}else{
			//assetsのpng画像から読み込む

			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inScaled = false;
			options.inDither = true;
			options.inSampleSize = 1;
			options.inPurgeable = true;
		    options.inPreferredConfig = Bitmap.Config.RGB_565;


            final DisplayMetrics dm = getResources().getDisplayMetrics();
            options.inDensity = dm.densityDpi;

			InputStream in = null;
			try {
				in = getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
				DrawObject drawObject=new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(in, null, options)));
				lBitmap=drawObject.mBitmapDrawable.getBitmap();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
				DebugLog.e("***","IMAGE:LOAD-NG...Default Loading..." );
			}finally{
				if( in != null){
					try{
						in.close();
					}catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		}
		// Callers can get null: when checkExit() is true, or when the asset could not be opened or
		// decoded.
		return lBitmap;

	}

	 //---------------------------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		if(v==menu1){
			//最新ニュース
			guildInfoDialogInfo(true,"最新ニュース");
		}else if(v==menu2){
			//報酬
			getRewordDialog();
		}else if(v==menu3){
			//イベント
			if(GameData.savedata_guild_event_type > 0){
				// While an event is running (type > 0), this opens the running event instead of
				// creating a new one.
				eventTryDialog();
			}else{
				if(GameData.savedata_guild_member_now < 5){
					//5人未満なら不可

					int count = -1;
					for(int i=0;i<GameData.savedata_guild_member_max;i++){
						if(GameData.guild_member[i].exist == true){
							count++;
							break;
						}
					}

					if(count >= 5){
						//5人以上
						if( GameData.guild_member[0].g_gp_total > 999){
							eventMakeDialog();
						}else{
							openErrDialog("イベント開催不可","プレイヤーの貢献Ｐが少なすぎるのでイベントが開催できません。イベントを開催する場合はＰを1000以上貢献する必要があります。");
						}

					}else{
						//5人未満
						openErrDialog("イベント開催不可","イベント参加者が少なすぎるのでイベントが開催できません。イベントを開催する場合はギルドメンバーを5人以上集める必要があります。");
					}

				}else{
					//5人以上ならイベント実行
					eventMakeDialog();
				}
			}
		}else if(v==menu4){
			//遊ぶ
			SoundManager.sePlay(1);
			// Both flags are left for the next screen. bgm_continue keeps the music from being
			// restarted across the switch.
			StaticData.not_memori_clear = true;
			StaticData.bgm_continue = true;
			startActivity(
					new Intent(this, ReLoadingActivity.class)
			);
			// Finished so the guild screen does not stay on the back stack under the reloading
			// screen.
			finish();

		}else if( v == menu5){
			//そのたの機能
				SoundManager.sePlay(1);
				final  CharSequence[] item_list = {
						"ポイント交換所",
						"ポイントを購入",
						"メンバー追加",
						"名前を変える",
						"時刻を初期化",
						"ヘルプ",
						"アプリ終了",
						"キャンセル"
                   };

               AlertDialog.Builder select_dialog = new AlertDialog.Builder(this);
               select_dialog.setTitle("その他の機能");
               select_dialog.setItems(item_list, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int wh) {
						if(wh == 0){
							//ポイント交換所
							 pointShopDialog();
						}else if(wh == 1){
							//ポイントを購入=1
							Calendar cal = Calendar.getInstance();
						    int year = cal.get(Calendar.YEAR);
							// Calendar.MONTH is zero-based, hence +1.
							int month = cal.get(Calendar.MONTH)+1;
							int date = cal.get(Calendar.DAY_OF_MONTH);
							// now_time becomes a yyyyMMdd number, for example month 3 and day 5
							// append "03" and "05". With the fixed width, a larger int is always a
							// later day.
							String now_time = "";
							if(year < 10){
								now_time += ""+year;
							}else{
								now_time += ""+year;
							}
							if(month < 10){
								now_time += "0"+month;
							}else{
								now_time += ""+month;
							}
							if(date < 10){
								now_time += "0"+date;
							}else{
								now_time += ""+date;
							}
							int time = Integer.parseInt(now_time);
							// Greater than the last purchase day means nothing has been bought
							// today, so today's amount is shown as 0.
							if(time > GameData.savedata_last_buy_day){
								//本日未購入の場合
								openSelectDialog("Ｐショップ","ギルドポイントを購入しますか？\n※実際には課金されません。\n\n累計購入金額：" +
										   GameData.savedata_buy_shop_total+"円 \n利用可能限度額："+GameData.getNowGendoGaku()+"円\n今日の購入金額：0円 ",
										   R.string.dialog_deck_shop_stone,"購入する","キャンセル");

							}else{
								openSelectDialog("Ｐショップ","ギルドポイントを購入しますか？\n※実際には課金されません。\n\n累計購入金額：" +
									   GameData.savedata_buy_shop_total+"円 \n利用可能限度額："+GameData.getNowGendoGaku()+"円\n今日の購入金額："+GameData.savedata_last_buy_now+"円 ",
									   R.string.dialog_deck_shop_stone,"購入する","キャンセル");
							}
						}else if(wh == 2){
							//メンバー追加
							if(GameData.savedata_guild_event_type <= 0){
								// Index of the first empty slot. It stays -1 when every slot below
								// savedata_guild_member_max is occupied.
								int new_id = -1;
								for(int i=0;i<GameData.savedata_guild_member_max;i++){
									if(GameData.guild_member[i].exist == false){
										new_id = i;
										break;
									}
								}

								if(new_id >= 0){
									getNewMemberDialog(new_id);
								}else{
									openErrDialog("メンバーが一杯です","今のギルドランクではこれ以上はメンバーを追加できません。\n（メンバーを長押しすると除名できます）");
								}
							}else{
								openErrDialog("ギルドイベント期間中","ギルドイベントの期間中はメンバーを追加できません。");
							}

						}else if(wh ==3){
							//名前を変える
							renameDialog(0);
						}else if(wh ==4){
							//時刻のリセット
							if(GameData.guild_member[0].g_time_day_wait != 0){
								resetTimeDialog();
							}else{
								openErrDialog("時刻リセット不要","今は時刻がずれていないのでこの機能を使用する必要はありません。");
							}
						}else if(wh == 5){
							//ヘルプ
							SoundManager.sePlay(1);
			    		    StaticData.bgm_continue = true;
							startActivity(new Intent(GuildActivity.this, HelpActivity.class));
						}else if(wh == 6){
							//アプリ終了
							openSelectDialog("アプリの終了","終了しますか？",R.string.dialog_back_exit,"終了する","キャンセル");

						}else{
							//キャンセル
							SoundManager.sePlay(2);
						}
						 // The list dialog is closed after every choice, including cancel.
						 dialog.cancel();
						}
	               });
				select_dialog.show();

		}

	}


	 //---------------------------------------------------------------------------------------------------------------

	//BGM再生
	//SDカードとresを検知してBGMを鳴らす
	public void playBGM(int pagenumber){


		if(!checkExit()){


			// When BGM is off, neither the current track nor bgm_continue is touched.
			if(SoundManager.bgm_off){
				DebugLog.e("* Now BGM OFF *");
			}else if(!StaticData.bgm_continue){

					//止める
					SoundManager.deleteBgm();

					// Only pagenumber 1 has a track. Any other value keeps "null.mp3" and id 0, so
					// there is no res fallback and nothing plays from res.
					String s_bgm_name = "null.mp3";
					int s_bgm_id = 0;

					final boolean bSd = StorageManager.checkSdCardExist();
					switch(pagenumber){
						case 1:
							s_bgm_name = "bgm_deck.mp3";
							s_bgm_id = R.raw.bgm_deck;
							break;
						default:
							break;
					}

					//再生
					final String bgm_pass = "trybitsoft"+File.separator+"bgm";
					boolean b = bSd;

					// Order: the SD file under trybitsoft/bgm first, then the raw resource if the
					// file is missing or fails to load.
					if(b){
						b = StorageManager.checkSdFile(bgm_pass, s_bgm_name);

						if(b){
							//読み込み
							b = SoundManager.bgmLoading(bgm_pass, s_bgm_name);

							if(b){
								//loop再生に設定
								SoundManager.bgmLoadingPlay(true);
							}else{
								//エラー
								b = false;
							}
						}else{
							b = false;
						}

						if(!b){
							//失敗したらresを読み込む
							if(s_bgm_id >0){
							SoundManager.bgmDirectPlay(GuildActivity.this, s_bgm_id);
							}
						}
					}else{
						//res
						if(s_bgm_id >0){
						SoundManager.bgmDirectPlay(GuildActivity.this, s_bgm_id);
						}
					}

			}else{
				StaticData.bgm_continue = false;
			}

		}


	}

	 //---------------------------------------------------------------------------------------------------------------

	/* *ギルドのニュースを見る */
	public void guildInfoDialogInfo(boolean push_button,String stitle){

		// now_news_open prevents a second news dialog from stacking. Every button and cancel path
		// clears it again.
		if(!StaticData.now_news_open){
			StaticData.now_news_open = true;

			LinearLayout layout_image = new LinearLayout(GuildActivity.this);
			layout_image.setOrientation(LinearLayout.VERTICAL);
			layout_image.setGravity(Gravity.CENTER_HORIZONTAL);

	        //スクロールビュー
	        ScrollView sc = new ScrollView(this);
	        //リニアレイアウト
			LinearLayout lt = new LinearLayout(this);
			lt.setOrientation(LinearLayout.VERTICAL);
			lt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT ,LinearLayout.LayoutParams.FILL_PARENT ));
			lt.setGravity(Gravity.CENTER_HORIZONTAL);

			TextView edit=new TextView(this);

			String str = "";

			//未読を選択
			DataManager.use(getApplicationContext(),0);
			String def = "";

			// The unread news is one comma-separated string. Pieces of length 1 or less are
			// skipped, so an empty log gives count 0.
			String getStr = DataManager.getString("guild_news_log", def);
			String [] allStr = getStr.split(",", 0);
			int max = allStr.length;

			int count = 0;
			for(int i=0;i<max;i++){
				if(allStr[i] != null && !allStr[i].equals("") && allStr[i].length() > 1){
					str += "\n"+allStr[i];
					count++;
				}
			}

			if(count == 0){
				str = "※未読のお知らせはありません。";
				edit.setGravity(Gravity.CENTER_HORIZONTAL);
			}else{
				str += "\n";
				edit.setGravity(Gravity.LEFT);
			}

			edit.setText(str);
			edit.setPadding(16, 0, 16, 4);

			lt.addView(edit);
			sc.addView(lt);
			layout_image.addView(sc);


			if(count == 0){
				//未読なし
				if(push_button){
					SoundManager.sePlay(22);
					new AlertDialog.Builder(this)
					.setTitle(stitle)
					.setView(layout_image)
					.setMessage(null)
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface dlg) {
							StaticData.now_news_open = false;
							if(dlg != null){
								dlg.dismiss();
							}
						}
					})
					.setNeutralButton("ＯＫ", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int whichButton) {

		        				SoundManager.sePlay(1);

		        				//リセットタイトル
		        				resetTitle();

		        				//メンバー更新
		        				checkMemberSendCard();


		        				StaticData.now_news_open = false;

						}
					}).show();


				}else{
					//ダイアログで使用
					StaticData.now_news_open = false;
				}
			}else{
				//未読あり
				SoundManager.sePlay(22);
				new AlertDialog.Builder(this)
				.setTitle(stitle)
				.setView(layout_image)
				.setMessage(null)
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dlg) {
						StaticData.now_news_open = false;
						if(dlg != null){
							dlg.dismiss();
						}
					}
				})
				.setPositiveButton("全て既読", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

	        				SoundManager.sePlay(1);

	        				//セーブを空にする
	        				DataManager.setString("guild_news_log", "");

	        				//リセットタイトル
	        				resetTitle();

	        				//メンバー更新
	        				checkMemberSendCard();

	        				StaticData.now_news_open = false;
					}
				})
				.setNegativeButton("後で読む", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

	        				SoundManager.sePlay(2);

	        				//メンバー更新
	        				checkMemberSendCard();

	        				StaticData.now_news_open = false;

					}
				})
				.show();
			}

		}else{
			// A call made while the flag is set shows nothing, but it clears the flag so the
			// following call can open the dialog.
			StaticData.now_news_open = false;
			DebugLog.e("Already News Open!");
		}



	}


	 //---------------------------------------------------------------------------------------------------------------


}
