package jp.normelor.roid.game.trybit.app.cqo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridGuild;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * Guild member list screen. Slot 0 of GameData.guild_member is the entry every other member's
 * login time is compared with, and it can never be deleted from here.
 */
public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	LinearLayout bg;

	//テキスト系
	ListView gView;
	GuildAdapter ada;

	ImageButton menu1;
	ImageButton menu2;
	ImageButton menu3;
	ImageButton menu4;
	ImageButton menu5;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StaticData.now_dialog_open = false;
        StaticData.now_news_open = false;

		DataManager.use(getApplicationContext(),0);

        // Zero means the layout has not been loaded yet, so the saved "ur_layout" value is read;
        // any value other than 2 or 3 falls back to layout 1.
        if(GameData.savedata_now_screen_layout == 0){
        	GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
        }

        if(GameData.savedata_now_screen_layout == 3){
	    	setContentView(R.layout.layout_guild_3);
	    	bg = (LinearLayout)findViewById(R.id.bg_guild_3);
        }else if(GameData.savedata_now_screen_layout == 2){
	    	setContentView(R.layout.layout_guild_2);
	    	bg = (LinearLayout)findViewById(R.id.bg_guild_2);
        }else{
	    	setContentView(R.layout.layout_guild_1);
	    	bg = (LinearLayout)findViewById(R.id.bg_guild_1);
        }

		// An optional tiled background from external storage; if loading fails, the layout's own
		// background stays and only a log line is written.
		if(StorageManager.checkSdFileEasyPath("trybitsoft"+File.separator+"image", "bg_guild.png")){
	        try {
	        	BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft"+File.separator+"image"+File.separator+"bg_guild.png"));
	        	bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	        	bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** GUILD BG LOAD ERROR ***");
			}
		}

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        menu1 = (ImageButton)findViewById(R.id.bt1g);
        menu2 = (ImageButton)findViewById(R.id.bt2g);
        menu3 = (ImageButton)findViewById(R.id.bt3g);
        menu4 = (ImageButton)findViewById(R.id.bt4g);
        menu5 = (ImageButton)findViewById(R.id.bt5g);

        menu1.setOnClickListener(this);
        menu2.setOnClickListener(this);
        menu3.setOnClickListener(this);
        menu4.setOnClickListener(this);
        menu5.setOnClickListener(this);




        GameData.savedata_guild_member_now = 0;

        // Members are only counted once game data is initialised; otherwise the count stays 0 and
        // the screen closes below.
        if(GameData.system_gamedata_init == true){
        	for(int i=0; i<30; i++){
        		if(GameData.guild_member[i].exist){
        			GameData.savedata_guild_member_now++;
        		}
        	}
        }


        if(!checkExit() && GameData.savedata_guild_member_now > 0){
	        final ArrayList<GridGuild> glist = loadAll();

	        for(int i=0; i<GameData.savedata_guild_member_max; i++){
	        	if(GameData.guild_member[i].exist){
	        	    // Uses the list index as the member slot, so it relies on loadAll returning
	        	    // one entry per slot, in slot order.
	        	    glist.get(i).setT_1(GameData.guild_member[i].your_name);
	            	glist.get(i).setT_2(
	            			"ＵＲ："+Integer.toString(GameData.guild_member[i].g_player_rank)+
	            			"　Ｐ："+Integer.toString(GameData.guild_member[i].g_gp_total));
	            	if(GameData.guild_member[i].g_time_day_wait == 0){
	            		// A member whose login time equals slot 0's is shown as logged in now;
	            		// other members with zero waiting days show as logged in today.
	            		if(GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login){
	               			glist.get(i).setT_3("ログイン中");
	            		} else {
	               			glist.get(i).setT_3("最終ログイン：今日");
	            		}
	            	} else {
	            		glist.get(i).setT_3("最終ログイン："+GameData.guild_member[i].g_time_day_wait+"日前");
	            	}
	        	}
	        }
	        // Slot 0's own line is replaced with the "days after" form whenever its waiting day
	        // count is non-zero.
	        if(GameData.guild_member[0].g_time_day_wait != 0){
	        	glist.get(0).setT_3("最終ログイン："+GameData.guild_member[0].g_time_day_wait+"日後");
	        }

	        gView = (ListView)findViewById(R.id.guild_view);
	        ada = new GuildAdapter(getApplicationContext(),R.layout.guild_item,glist);
	        gView.setAdapter(ada);
	        gView.setDivider(null);
	        // Order ids are set to identity. The click handlers index guild_member by position,
	        // and the order id is only logged.
	        for(int i=0; i<GameData.savedata_guild_member_max; i++){
	        	ada.setOrderId(i, i);
	        }

	    	if(StaticData.debug_mode){
				DebugLog.e("*** memory *************************** (guild): "+Long.toString(Runtime.getRuntime().freeMemory())+"/"+Long.toString(Runtime.getRuntime().maxMemory()));
			}

	        gView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        	@Override
		    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    		int index = ada.getOrderId(position);
		    		DebugLog.e("Touch *** index = "+index+" *** pos = "+position);
		    		if(GameData.guild_member[position].exist){
			    		memberInfoDialog(position);
		    		}else{
		    			// While a guild event runs, empty slots cannot take new members.
		    			if(GameData.savedata_guild_event_type > 0){
		    				openErrDialog("ギルドイベント期間中", "ギルドイベントの期間中はメンバーを追加できません。");
		    			} else {
		    				getNewMemberDialog(position);
		    			}
		    		}
		    	}
	        });

	        gView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
	        	@Override
		    	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		    		int index = ada.getOrderId(position);
		    		DebugLog.e("Long Press *** index = "+index+" *** pos = "+position);
		    		if(GameData.guild_member[position].exist){
		    			// Slot 0 cannot be deleted, so a long press shows its info instead.
		    			if(position == 0){
				    		memberInfoDialog(position);
		    			}else{
		    				memberDeleteDialog(position);
		    			}
		    		}
		    		// Returning false leaves the long press unconsumed.
		    		return false;
		    	}
	        });


	        if(GameData.savedata_now_active_card <= 0){ GameData.savedata_now_active_card = 1; }
	        int w = DataManager.getInt("win_size_x", 0);
	        int h = DataManager.getInt("win_size_y", 0);
	        // Saved window sizes default to 0, so buttons are only resized once both dimensions
	        // have been stored.
	        if(w>0 && h>0){
		        GameData.resetStatXY(w, h);
		        android.widget.LinearLayout.LayoutParams pdw = new android.widget.LinearLayout.LayoutParams(GameData.stat_x,GameData.stat_y);
		        menu1.setLayoutParams(pdw);
		        menu2.setLayoutParams(pdw);
		        menu3.setLayoutParams(pdw);
		        menu4.setLayoutParams(pdw);
		        menu5.setLayoutParams(pdw);
	        }
	        menu1.invalidate();
	        menu2.invalidate();
	        menu3.invalidate();
	        menu4.invalidate();
	        menu5.invalidate();


			DataManager.use(this.getApplicationContext(), 0);
			// "".split(",",0) yields one empty string, not an empty array, so the first entry's
			// length is what decides whether any news exists.
			String [] news = DataManager.getString("guild_news_log","").split(",",0);

			if(news.length>0){
				if(news[0].length()>0){
					guildInfoDialogInfo(false, "最新ニュース");
				}
			}

    	} else {
    		// Reached when the exit check fails or there are no members.
    		finish();
    	}

        System.gc();
    }


    //メンバーから贈られたカードの確認
    public void checkMemberSendCard(){
    	if(GameData.savedata_guild_event_type > 0){
    		GameData.member_send_id = 0;
    		GameData.member_send_card = 0;
    	} else {
	    	// The member id must be 1 to max-1 and the card index 1 to 9, so slot 0 and card index
	    	// 0 never send gifts.
	    	if(GameData.member_send_id > 0 && GameData.member_send_card > 0 &&  GameData.member_send_id < GameData.savedata_guild_member_max && GameData.member_send_card < 10){

	    		int id = GameData.member_send_id;
	    		int cid = GameData.member_send_card;
	    		int card = GameData.guild_member[id].g_card[cid].card_id;

	    		DebugLog.e("* Gift Card ID Check -> member="+id+",card index="+cid+",card id="+card);

	    		// Card ids 1 to 366 above level 1 with HP left pass, but only ids below 300 are
	    		// offered; ids 300 to 366 are cleared without any dialog.
	    		if(GameData.guild_member[id].g_card[cid].exist && card > 0 && card <= 366 &&
	    				GameData.guild_member[id].g_card[cid].status_lv_now > 1 &&
	    				GameData.guild_member[id].g_card[cid].status_hp_now > 0){

	    			DebugLog.e("* Gift Card ID OK !");

		    		// 420 is the card box size, the same bound resetTitle counts over.
		    		if(GameData.now_loading_card_max < 420){
		    			if(card < 300){
					    	getMemberSendCard("メンバーからの贈り物", "Lv."+GameData.guild_member[id].g_card[cid].status_lv_now+" "
					    			+GameData.getCardName(card), id, card, cid);
		    			}
		    		} else {
		    			openErrDialog("メンバーからの贈り物", "ギルドメンバーからカードが贈られていましたが、カードボックスが一杯だったので受け取れませんでした。");
		    		}

	    		} else {
	    			DebugLog.e("! Gift Card ID Error ! (exist="+GameData.guild_member[id].g_card[cid].exist+",lv="+GameData.guild_member[id].g_card[cid].status_lv_now+",hp="+GameData.guild_member[id].g_card[cid].status_hp_now+")");
	    		}

	    	} else {
	    		DebugLog.e("! Gift Card ID Error ! (send member="+GameData.member_send_id+",card index="+GameData.member_send_card+")");
	    	}
	    	GameData.member_send_id = 0;
	    	GameData.member_send_card = 0;
    	}
    }


    //ギルドメンバーのステータス一斉強化
   	public void addMemberStat(int type, int add){
    	if(add != 0){
    		for(int i=0; i<30; i++){
    			if(GameData.guild_member[i].exist){
        			if(GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login && GameData.guild_member[i].g_time_day_wait == 0){
		       			// Type 0 raises whichever of respect and event is lower; when they are
		       			// equal, event is raised. Types 3 and above raise refuse.
		       			if(type == 0){
		       				if(GameData.guild_member[i].g_lv_respect < GameData.guild_member[i].g_lv_event){
		       					GameData.guild_member[i].g_lv_respect += add;
		       				} else {
		       					GameData.guild_member[i].g_lv_event += add;
		       				}
		       			} else if(type == 1){
		       				GameData.guild_member[i].g_lv_respect += add;
		       			} else if(type == 2){
		       				GameData.guild_member[i].g_lv_event += add;
		       			} else {
		       				GameData.guild_member[i].g_lv_refuse += add;
		       			}
		        		GameData.guild_member[i].autoCheckParam();
		    	        GameData.guild_member[i].saveAll(i);
        			}
    			}
    		}
    	}
    }


    //タイトルのギルド情報更新
    public void resetTitle(){
    	if(!checkExit()){
	    	GameData.now_loading_card_max = 0;
	    	// Recounts occupied card slots, which checkMemberSendCard uses for its box-full check.
	    	for(int i=0; i<420; i++){
	        	if(GameData.savedata_card[i].exist){
	        		GameData.now_loading_card_max++;
	        	}
	        }

	    	String rank = "F";
	    	// Ranks 2 to 8 map to E to SS; any other value, such as 1 or 9, shows as F.
	    	switch(GameData.savedata_guild_rank){
	    	case 2:
	        	  rank = "E";
	        	  break;
	    	case 3:
	        	  rank = "D";
	        	  break;
	    	case 4:
	        	  rank = "C";
	        	  break;
	    	case 5:
	        	  rank = "B";
	        	  break;
	    	case 6:
	        	  rank = "A";
	        	  break;
	    	case 7:
	        	  rank = "S";
	        	  break;
	    	case 8:
	        	  rank = "SS";
	        	  break;
	    	}

	        GameData.savedata_guild_member_now = 0;

	        for(int i=0; i<30; i++){
	        	if(GameData.guild_member[i].exist){
	        		GameData.savedata_guild_member_now++;
	        	}
	        }

	        setTitle("ギルドランク："+rank+"　メンバー："+GameData.savedata_guild_member_now+" / "+GameData.savedata_guild_member_max+"　Ｐ："+GameData.savedata_guild_total_bp);

	        sortListItem(1, true);
    	} else {
    		setTitle("ロードに失敗？");
    	}
    }




    //ソート
    public void sortListItem(int sort_type, boolean text_on){
    	if(checkExit()){
    	} else {
    		for(int i=0; i<30; i++){
	        }

    		if(text_on){ada.notifyDataSetChanged();}

	        DebugLog.e("*** Sort Complete (sort type = "+GameData.savedata_now_sort_type+") ***");

	        DebugLog.e("*** Sort Index All Update ***");

    	}
    }



    //ギルドメンバー画像ロード
    private ArrayList<GridGuild> loadAll(){
    	InputStream is = null;
    	GridGuild gc;
    	DrawObject dobj;
        DisplayMetrics dm;
    	ArrayList<GridGuild> list = new ArrayList<GridGuild>();

    	DataManager.use(this.getApplicationContext(), 0);
        // Stored member limit, default 1 when unset.
        int member = DataManager.getInt("guild_max_member", 1);

    	for(int i=0; i<30; i++){
    		if(i >= member){ break; }
        	if(GameData.guild_member[i].exist && GameData.guild_member[i].g_card_now >= 0){

        		int image_id = GameData.guild_member[i].g_card_now;
        		image_id = GameData.guild_member[i].g_card[image_id].image_id;

        	    final String PATH = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";

        	    // The SD card copy is only considered when the file exists and the card flag is
        	    // set.
        	    if(StorageManager.checkSdFileFullPath(PATH,"card_"+image_id+".jpg") && GameData.sd_card_exist){

        	    	BitmapFactory.Options options = new BitmapFactory.Options();
                    // This pass only reads the dimensions; nothing is decoded into memory.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(PATH+File.separator+"card_"+image_id+".jpg", options);
        			// Only images of exactly 128x128 are taken from the SD card; any other size
        			// falls back to the bundled asset.
        			if(options.outWidth == 128 && options.outHeight == 128){
        				DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
                        options.inJustDecodeBounds = false;

                        // RGB_565 uses 2 bytes per pixel, so a 128x128 portrait takes 32 KB
                        // instead of 64 KB in ARGB_8888. inScaled false keeps the pixel size
                        // unchanged.
                        options.inScaled = false;
                        options.inDither = true;
                        options.inSampleSize = 1;
                        options.inPurgeable = true;
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        dm = getResources().getDisplayMetrics();
                        options.inDensity = dm.densityDpi;

    		       		dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(PATH+File.separator+"card_"+image_id+".jpg", options)));
    		       		gc = new GridGuild(dobj.mBitmapDrawable.getBitmap());
    		        	list.add(gc);
    		        } else {
    		        	DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
	        	        options.inJustDecodeBounds = false;

	        	        options.inScaled = false;
	                    options.inDither = true;
	                    options.inSampleSize = 1;
	        	        options.inPurgeable = true;
	        	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        	        dm = getResources().getDisplayMetrics();
	                    options.inDensity = dm.densityDpi;

	        	        try {
							try {
								is = getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
								dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(is, null, options)));
								gc = new GridGuild(dobj.mBitmapDrawable.getBitmap());
	    			        	list.add(gc);
							} catch (Exception e) {
								e.printStackTrace();
			        		   	Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
							}
						} finally {
							// Closed in finally so the asset stream is released even when decoding
							// throws.
							if(is != null){
								try {
									is.close();
									is = null;
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
    		        }
        	        is = null;
        	    } else {
        	    	BitmapFactory.Options options = new BitmapFactory.Options();

        	        options.inJustDecodeBounds = false;

	        	        options.inScaled = false;
	                    options.inDither = true;
	                    options.inSampleSize = 1;
	        	        options.inPurgeable = true;
	        	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        	        dm = getResources().getDisplayMetrics();
	                    options.inDensity = dm.densityDpi;

	        	        try {
							try {
								is = getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
								dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(is, null, options)));
								gc = new GridGuild(dobj.mBitmapDrawable.getBitmap());
	    			        	list.add(gc);
							} catch (Exception e) {
								e.printStackTrace();
			        		   	Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
							}
						} finally {
							if(is != null){
								try {
									is.close();
									is = null;
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
						}
						DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
        	    	}
        		} else {

            		BitmapFactory.Options options = new BitmapFactory.Options();

    		        options.inJustDecodeBounds = false;

    		        options.inScaled = false;
                    options.inDither = true;
                    options.inSampleSize = 1;
	       	        options.inPurgeable = true;
	       	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	       	        dm = getResources().getDisplayMetrics();
                    options.inDensity = dm.densityDpi;

    		        try {
						try {
							is = getResources().getAssets().open("card"+File.separator+"no_card.png");
							dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(is, null, options)));
							gc = new GridGuild(dobj.mBitmapDrawable.getBitmap());
	    		        	list.add(gc);
						} catch (Exception e) {
							e.printStackTrace();
    		        	   	Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
						}
					} finally {
						if(is != null){
							try {
								is.close();
								is = null;
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
    		        }
        		}
        	}

    	return list;
    }
}
