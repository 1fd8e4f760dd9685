/*
 * Runs the guild screen: a list of up to 30 guild members plus dialogs for news, an inbox, a point
 * shop, member management and three guild events (a boss raid, a point race and in-guild duels).
 * Almost all state lives in static GameData and StaticData fields and in DataManager key/value
 * storage, which the code selects with DataManager.use before reading or writing. Battles start by
 * handing a stage text to a game activity. When this activity resumes with reload_quest_data set,
 * onResume settles rewards, duel points and news. Shared flags (now_dialog_open, now_news_open,
 * now_dialog_button_busy) keep dialogs from stacking, and each close path clears them.
 */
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
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.DialogFragment;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Comparator;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;

/**
 * Activity that is also the click listener for its five menu buttons. The inner CqoCustomDialog
 * builds every bundle-driven dialog, and ComparatorGList_StringUp orders GridGuild rows by their
 * compare id. Members are addressed by their slot index into GameData.guild_member. Slot 0 is the
 * player (the guild master). The adapter is built so that row i shows slot i.
 */
@SuppressWarnings("ucd")
public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Root LinearLayout of whichever of the three guild layouts onCreate picked. It receives the
	 * optional tiled background image from external storage.
	 */
	LinearLayout bg;

	//テキスト系
	ListView gView;
	/** リストビューに設定するアダプター */
	GuildAdapter ada;// adapter

	//ボタン類
	ImageButton menu1;
	ImageButton menu2;
	ImageButton menu3;
	ImageButton menu4;
	ImageButton menu5;


	/**
	 * Chooses a layout, wires the buttons, counts members and builds the member list with its
	 * click handlers. It may open the news dialog. When checkExit fails, or when no member exists,
	 * it calls finish() instead of building the list.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both dialog guards are statics and can keep a stale true value from another screen, so
        // they are cleared before any dialog here can open.
        StaticData.now_dialog_open = false;
        StaticData.now_news_open = false;

		// Selects the storage area that DataManager.getInt reads from. Every storage access in
		// this class is preceded by a call like this.
		DataManager.use(getApplicationContext(),0);

        // A layout value of 0 means it has not been loaded yet in this run, so the saved
        // "ur_layout" value is read once and then kept in GameData.
        if(GameData.savedata_now_screen_layout == 0){
        	GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
        }

        // Values 3 and 2 choose the alternate layouts. Any other value, including a saved 0 or 1,
        // falls back to layout 1. Each layout has its own root id, which is why bg is looked up in
        // each branch.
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

		// The tiled background is optional. If the file exists but loading it throws, the error is
		// logged and the layout's own background stays.
		if(StorageManager.checkSdFileEasyPath("trybitsoft"+File.separator+"image", "bg_guild.png")){
	        try {
	        	BitmapDrawable bd = new BitmapDrawable(StorageManager.loadBitmapSDCard("trybitsoft"+File.separator+"image"+File.separator+"bg_guild.png"));
	        	bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
	        	bg.setBackgroundDrawable(bd);
			} catch (Exception e) {
				DebugLog.e("*** GUILD BG LOAD ERROR ***");
			}
		}

        // Keeps the screen awake and hides the status bar while the guild screen is shown.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Makes the hardware volume keys adjust the music stream that carries the BGM.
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




        // The member count is rebuilt from all 30 slots. If game data is not initialised the count
        // stays 0, and the check below then takes the finish() branch.
        GameData.savedata_guild_member_now = 0;

        if(GameData.system_gamedata_init == true){
        	for(int i=0; i<30; i++){
        		if(GameData.guild_member[i].exist){
        			GameData.savedata_guild_member_now++;
        		}
        	}
        }


        // checkExit is called first. Besides returning true on failure, it shows a toast and sets
        // the kill flag, so a failed load ends this screen right away.
        if(!checkExit() && GameData.savedata_guild_member_now > 0){
	        // loadAll adds one entry per slot below guild_max_member, either a member image or a
	        // placeholder. List index i therefore corresponds to member slot i, and the setters
	        // below rely on that.
	        final ArrayList<GridGuild> glist = loadAll();

	        for(int i=0; i<GameData.savedata_guild_member_max; i++){
	        	if(GameData.guild_member[i].exist){
	        	    glist.get(i).setT_1(GameData.guild_member[i].your_name);
	            	glist.get(i).setT_2(
	            			"ＵＲ："+Integer.toString(GameData.guild_member[i].g_player_rank)+
	            			"　Ｐ："+Integer.toString(GameData.guild_member[i].g_gp_total));
	            	// Status text rule: day_wait 0 with the same login stamp as the master means
	            	// "logged in now"; day_wait 0 with a different stamp means "last login today";
	            	// otherwise it shows the number of days. For example, day_wait 3 shows
	            	// 最終ログイン：3日前.
	            	if(GameData.guild_member[i].g_time_day_wait == 0){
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
	        // The master row is overwritten with "N days later" when the master's own day_wait is
	        // non-zero. The time-reset menu item checks the same condition.
	        if(GameData.guild_member[0].g_time_day_wait != 0){
	        	glist.get(0).setT_3("最終ログイン："+GameData.guild_member[0].g_time_day_wait+"日後");
	        }

	        gView = (ListView)findViewById(R.id.guild_view);
	        ada = new GuildAdapter(getApplicationContext(),R.layout.guild_item,glist);
	        gView.setAdapter(ada);
	        gView.setDivider(null);
	        // Each row's order id is set to its own position. The click handlers read it back only
	        // for logging.
	        for(int i=0; i<GameData.savedata_guild_member_max; i++){
	        	ada.setOrderId(i, i);
	        }

	    	if(StaticData.debug_mode){
				DebugLog.e("*** memory *************************** (guild): "+Long.toString(Runtime.getRuntime().freeMemory())+"/"+Long.toString(Runtime.getRuntime().maxMemory()));
			}

	        // The tapped position indexes guild_member directly. An existing member opens the info
	        // dialog. An empty slot opens the add-member prompt, except while a guild event is
	        // running, when adding is refused.
	        gView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
	        	@Override
		    	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		    		int index = ada.getOrderId(position);
		    		DebugLog.e("Touch *** index = "+index+" *** pos = "+position);
		    		if(GameData.guild_member[position].exist){
			    		memberInfoDialog(position);
		    		}else{
		    			if(GameData.savedata_guild_event_type > 0){
		    				openErrDialog("ギルドイベント期間中", "ギルドイベントの期間中はメンバーを追加できません。");
		    			} else {
		    				getNewMemberDialog(position);
		    			}
		    		}
		    	}
	        });

	        // A long press on the master shows the info dialog, and on any other existing member
	        // the delete/rename dialog. Empty slots do nothing here.
	        gView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
	        	@Override
		    	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		    		int index = ada.getOrderId(position);
		    		DebugLog.e("Long Press *** index = "+index+" *** pos = "+position);
		    		if(GameData.guild_member[position].exist){
		    			if(position == 0){
				    		memberInfoDialog(position);
		    			}else{
		    				memberDeleteDialog(position);
		    			}
		    		}
		    		return false;
		    	}
	        });


	        // getMemberStatusText uses savedata_now_active_card minus 1 as a card index, so a
	        // value of 0 or below is raised to 1 before it is used.
	        if(GameData.savedata_now_active_card <= 0){ GameData.savedata_now_active_card = 1; }
	        // A saved window size re-derives stat_x and stat_y through resetStatXY, and all five
	        // buttons are then sized to that square. With no saved size (0), the layout's own
	        // sizes stay.
	        int w = DataManager.getInt("win_size_x", 0);
	        int h = DataManager.getInt("win_size_y", 0);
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
			// The news log is one comma-separated string. An empty log splits into a single empty
			// element, so news[0].length()>0 is false and no dialog opens.
			String [] news = DataManager.getString("guild_news_log","").split(",",0);

			if(news.length>0){
				if(news[0].length()>0){
					guildInfoDialogInfo(false, "最新ニュース");
				}
			}

    	} else {
    		finish();
    	}

        // Asks for a collection after decoding up to 30 member bitmaps.
        System.gc();
    }


    //メンバーから贈られたカードの確認
    public void checkMemberSendCard(){
    	// Handles a pending card gift recorded in member_send_id and member_send_card. During a
    	// guild event the pending gift is discarded. Otherwise it is checked and possibly offered,
    	// and both fields are cleared afterwards on every path, so a gift is evaluated at most
    	// once.
    	if(GameData.savedata_guild_event_type > 0){
    		GameData.member_send_id = 0;
    		GameData.member_send_card = 0;
    	} else {
	    	// A valid request names a member slot from 1 to max-1 (slot 0 is the player) and a
	    	// card index from 1 to 9 of that member's g_card array.
	    	if(GameData.member_send_id > 0 && GameData.member_send_card > 0 &&  GameData.member_send_id < GameData.savedata_guild_member_max && GameData.member_send_card < 10){

	    		int id = GameData.member_send_id;
	    		int cid = GameData.member_send_card;
	    		int card = GameData.guild_member[id].g_card[cid].card_id;

	    		DebugLog.e("* Gift Card ID Check -> member="+id+",card index="+cid+",card id="+card);

	    		// The card must exist, have an id from 1 to 366, have a level above 1 and have HP
	    		// above 0. Otherwise only the values are logged.
	    		if(GameData.guild_member[id].g_card[cid].exist && card > 0 && card <= 366 &&
	    				GameData.guild_member[id].g_card[cid].status_lv_now > 1 &&
	    				GameData.guild_member[id].g_card[cid].status_hp_now > 0){

	    			DebugLog.e("* Gift Card ID OK !");

		    		// The box holds 420 cards. Only card ids below 300 open the receive dialog;
		    		// ids from 300 to 366 pass the check but get no dialog.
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
    	// Adds add to one stat of each member who is logged in right now (same login stamp as the
    	// master and day_wait 0). The master in slot 0 qualifies whenever its day_wait is 0. type
    	// 0 raises the lower of respect and event, 1 raises respect, 2 raises event, and any other
    	// type raises refuse. An add of 0 does nothing.
    	if(add != 0){
    		for(int i=0; i<30; i++){
    			if(GameData.guild_member[i].exist){
        			if(GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login && GameData.guild_member[i].g_time_day_wait == 0){
		       			if(type == 0){
		       				// Worked case for type 0: respect 300 and event 500 with add 10 gives
		       				// respect 310. When the two are equal, event is the one raised.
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
		        		// autoCheckParam runs before saveAll so that each saved member carries its
		        		// adjusted values. Each changed member is written immediately.
		        		GameData.guild_member[i].autoCheckParam();
		    	        GameData.guild_member[i].saveAll(i);
        			}
    			}
    		}
    	}
    }


    //タイトルのギルド情報更新
    public void resetTitle(){
    	// Recounts the card box and the members, then shows the guild rank, member count and guild
    	// points in the title and redraws the list. If checkExit fails, only an error title is
    	// set.
    	if(!checkExit()){
	    	GameData.now_loading_card_max = 0;
	    	// now_loading_card_max is the box fill level that the gift, shop and inbox paths
	    	// compare with 420. This is where it is refreshed.
	    	for(int i=0; i<420; i++){
	        	if(GameData.savedata_card[i].exist){
	        		GameData.now_loading_card_max++;
	        	}
	        }

	    	// Guild ranks 2 to 8 map to E through SS. Rank 1, or any other value, shows F.
	    	String rank = "F";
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
    	// Does nothing when checkExit fails. Otherwise, when text_on is true, it notifies the
    	// adapter so that changed row texts are redrawn, and it logs in both cases.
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
    	// Builds one GridGuild per slot, from slot 0 up to whichever is smaller of 30 and the
    	// stored "guild_max_member" (default 1). An existing member gets the image of their
    	// current card, and any other slot gets no_card.png.
    	InputStream is = null;
    	GridGuild gc;
    	DrawObject dobj;
        DisplayMetrics dm;
    	ArrayList<GridGuild> list = new ArrayList<GridGuild>();

    	DataManager.use(this.getApplicationContext(), 0);
        int member = DataManager.getInt("guild_max_member", 1);

    	for(int i=0; i<30; i++){
    		if(i >= member){ break; }
        	// g_card_now is the index of the member's shown card. A negative value sends the slot
        	// to the placeholder branch.
        	if(GameData.guild_member[i].exist && GameData.guild_member[i].g_card_now >= 0){

        		int image_id = GameData.guild_member[i].g_card_now;
        		image_id = GameData.guild_member[i].g_card[image_id].image_id;

        	    final String PATH = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";

        	    // The external-storage copy is used only when the file exists and
        	    // GameData.sd_card_exist is set. Otherwise the bundled asset png with the same id
        	    // is loaded.
        	    if(StorageManager.checkSdFileFullPath(PATH,"card_"+image_id+".jpg") && GameData.sd_card_exist){

        	    	BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the width and height without allocating pixels.
                    // Only an image of exactly 128x128 is accepted from external storage.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(PATH+File.separator+"card_"+image_id+".jpg", options);
        			if(options.outWidth == 128 && options.outHeight == 128){
        				DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
                        options.inJustDecodeBounds = false;

                        // No density scaling is applied, and RGB_565 uses two bytes per pixel,
                        // half of ARGB_8888. inDensity records the screen density on the bitmap.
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
    		        	// A file of the wrong size is ignored, and the bundled png for the same
    		        	// image id is used instead.
    		        	DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
	        	        options.inJustDecodeBounds = false;

	        	        options.inScaled = false;
	                    options.inDither = true;
	                    options.inSampleSize = 1;
	        	        options.inPurgeable = true;
	        	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	        	        dm = getResources().getDisplayMetrics();
	                    options.inDensity = dm.densityDpi;

	        	        // The inner try reports a failed decode with a toast and adds no entry for
	        	        // that slot. The outer finally closes the asset stream whether or not
	        	        // decoding succeeded.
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
    		        }
        	        is = null;
        	    } else {
        	    	// Reached when there is no usable external file. The asset png is decoded with
        	    	// the same options, just without the bounds check.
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

            		// Slots with no member, or with a negative g_card_now, get the shared
            		// no_card.png placeholder so the slot still has a row.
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


	 //---------------------------------------------------------------------------------------------------------------

	//メンバーカード画像読み込み（SDカードの画像が128x128ならそれを、そうでなければassetsの画像を使う）
	public Bitmap resetMemberCardImage(int image_id){

		// Returns the bitmap for one card image id using the same rule as loadAll: an exact
		// 128x128 external file, otherwise the bundled asset. It returns null when checkExit fails
		// or the asset cannot be opened, and callers pass that result straight to setImageBitmap.
		Bitmap lBitmap = null;
		if(!checkExit()){

		DebugLog.e("* resetMemberCardImage(int "+image_id+")");

		String pathname = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";

		if (StorageManager.checkSdFileFullPath(pathname,"card_"+(image_id)+".jpg") && GameData.sd_card_exist == true ) {
			//SDカードあり

			//SDからの読み込み
			BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(pathname+File.separator+"card_"+(image_id)+".jpg", options);

            //画像確認
            if(options.outWidth == 128 && options.outHeight == 128){
            	DebugLog.e("***","IMAGE:LOAD-OK...SD Loading..." );

            	options.inJustDecodeBounds = false;
    			options.inScaled = false;
    			options.inDither = true;
    			options.inSampleSize = 1;
    			options.inPurgeable = true;
    		    options.inPreferredConfig = Bitmap.Config.RGB_565;


                // Recording the screen density keeps these dialog images consistent with the list
                // bitmaps that loadAll creates.
                final DisplayMetrics dm = getResources().getDisplayMetrics();
                options.inDensity = dm.densityDpi;
    			DrawObject drawObject=new DrawObject(new BitmapDrawable(
    					  BitmapFactory.decodeFile(pathname+File.separator+"card_"+(image_id)+".jpg", options)));
    			lBitmap=drawObject.mBitmapDrawable.getBitmap();
            }else{
            	DebugLog.e("***","IMAGE:SIZE-NG...Default Loading..." );

            	options.inJustDecodeBounds = false;
    			options.inScaled = false;
    			options.inDither = true;
    			options.inSampleSize = 1;
    			options.inPurgeable = true;
    		    options.inPreferredConfig = Bitmap.Config.RGB_565;


                final DisplayMetrics dm = getResources().getDisplayMetrics();
                options.inDensity = dm.densityDpi;

    			// The asset stream is closed in finally. A failed decode leaves lBitmap null and
    			// shows a toast.
    			InputStream in = null;
    			try {
    				in = getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
    				DrawObject drawObject=new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(in, null, options)));
    				lBitmap=drawObject.mBitmapDrawable.getBitmap();
    			} catch (Exception e) {
    				e.printStackTrace();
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
		return lBitmap;

	}

	 //---------------------------------------------------------------------------------------------------------------

	@Override
	public void onClick(View v) {
		// Buttons are told apart by object identity against the five fields that onCreate
		// assigned.
		if(v==menu1){
			//最新ニュース
			guildInfoDialogInfo(true,"最新ニュース");
		}else if(v==menu2){
			//報酬
			getRewordDialog();
		}else if(v==menu3){
			//イベント
			if(GameData.savedata_guild_event_type > 0){
				// While an event is running, the event menu opens the current event's dialog
				// instead of offering to start a new one.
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
			// not_memori_clear tells onDestroy to keep the loaded sounds, and bgm_continue keeps
			// the music playing, across the switch to ReLoadingActivity.
			StaticData.not_memori_clear = true;
			StaticData.bgm_continue = true;
			startActivity(
					new Intent(this, ReLoadingActivity.class)
			);
			finish();

		}else if( v == menu5){
			//そのたの機能
				SoundManager.sePlay(1);
				// The eight entries map by index to the branches below: shop, buy points, add
				// member, rename, time reset, help, quit and cancel.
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
						    // Builds a yyyyMMdd integer for today. Month and day are zero-padded
						    // (month 3, day 7 gives the suffix 0307), so the result compares
						    // numerically with savedata_last_buy_day.
						    int year = cal.get(Calendar.YEAR);
							int month = cal.get(Calendar.MONTH)+1;
							int date = cal.get(Calendar.DAY_OF_MONTH);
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
							// When nothing has been bought today, the text shows 0 yen for today
							// instead of the stored savedata_last_buy_now.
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
								// A new member takes the first empty slot below
								// savedata_guild_member_max. When there is none, the "guild full"
								// error is shown.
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
						 // The list dialog is closed after any choice, including the ones that
						 // opened another dialog.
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


		// Restarts the screen's BGM unless sound is off or bgm_continue asks for the current track
		// to keep playing. Page 1 maps to bgm_deck, first from external storage and then from the
		// raw resource. Any other page leaves the id 0, so nothing plays.
		if(!checkExit()){


			if(SoundManager.bgm_off){
				DebugLog.e("* Now BGM OFF *");
			}else if(!StaticData.bgm_continue){

					//止める
					SoundManager.deleteBgm();

					String s_bgm_name = "null.mp3";
					int s_bgm_id = 0;

					// The external-storage file is tried first. A missing file or a failed load
					// falls back to the bundled raw resource, but only when a resource id was
					// chosen.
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
				// bgm_continue is consumed here: one resume keeps the running music, and the next
				// one restarts it.
				StaticData.bgm_continue = false;
			}

		}


	}

	 //---------------------------------------------------------------------------------------------------------------

	/* *ギルドのニュースを見る */
	public void guildInfoDialogInfo(boolean push_button,String stitle){

		// now_news_open keeps a second news dialog from stacking. A call made while the flag is
		// set only clears the flag and logs, so the call after that can open the dialog again.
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

			// Entries are comma-separated, and any entry of one character or less is skipped. For
			// example, ",a,bc" splits into "", "a" and "bc", and only "bc" is shown and counted.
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

			// With no unread news a centred placeholder is shown. Otherwise the text is
			// left-aligned and gets a trailing newline.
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


			// An empty log opens a dialog only when the user pressed the news button. The
			// automatic calls from onCreate and onResume just release the flag.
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

		        				// OK refreshes the title and then handles any pending gift, so a
		        				// gift dialog appears only after the news dialog is closed.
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
			// Reached when a news dialog is flagged as open. Clearing the flag here lets the next
			// request open a dialog.
			StaticData.now_news_open = false;
			DebugLog.e("Already News Open!");
		}



	}


	 //---------------------------------------------------------------------------------------------------------------


	
    public void guildInfoDialogVS(){
    	// Shows the duel log stored under "guild_news_vs", using the same filtering and open guard
    	// as the news dialog. Unlike the news dialog it has only an OK button and never clears the
    	// log.
    	if(!StaticData.now_news_open){
    		StaticData.now_news_open = true;
            LinearLayout layout_image = new LinearLayout(this);
            layout_image.setOrientation(LinearLayout.VERTICAL);
            layout_image.setGravity(Gravity.CENTER_HORIZONTAL); 
            ScrollView sc;
            sc = new ScrollView(this);
            LinearLayout  lt = new LinearLayout(this);
            lt.setOrientation(LinearLayout.VERTICAL);
            lt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
            lt.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView edit = new TextView(this);
            DataManager.use(getApplicationContext(), 0);
            String n[] = DataManager.getString("guild_news_vs", "").split(",", 0);
            int news_cnt = 0;
            String text="";
            for(int i=0;i<n.length;i++){
	            if(n[i]!=null && !n[i].equals("") && n[i].length()>1){
	            	text +=("\n"+n[i]);
	            	news_cnt++;
	            }
            }
            
            if(news_cnt==0){
            	text = "※未読のログはありません。";
            	edit.setGravity(Gravity.CENTER_HORIZONTAL);
            }
            else{
                text +="\n";
            	edit.setGravity(Gravity.LEFT);
            }
            edit.setText(text);
    		edit.setPadding(16, 0, 16, 4);
    		lt.addView(edit);
            sc.addView(lt);
            layout_image.addView(sc);
            SoundManager.sePlay(22);
        	
            new AlertDialog.Builder(this)
            .setTitle("対戦結果")
            .setView(layout_image)
            .setMessage(null)
            .setOnCancelListener( new DialogInterface.OnCancelListener() {
	            @Override
	            public void onCancel(DialogInterface dlg) {
	            	StaticData.now_news_open = false;
	                if (dlg != null) dlg.dismiss();
	            }
            })
            .setNeutralButton( "ＯＫ", new DialogInterface.OnClickListener(){
	            public void onClick(DialogInterface dialog, int whichButton){
	            	SoundManager.sePlay(1);
	            	resetTitle();
	            	checkMemberSendCard();
	            	StaticData.now_news_open = false;
	            }
            })
            .show();
    	}
    	else{
    		StaticData.now_news_open = false;
    		DebugLog.e("Already News Open!");
    	}
    }
	
    public void getRewordDialog(){
    	// Lists the inbox held in the parallel arrays savedata_guild_item_type and
    	// savedata_guild_item_id. Type 1 is a card id, 2 a point amount and 3 a stone amount; 0
    	// marks an empty slot. Receiving needs room for every card and stone at once.
    	DataManager.use(getApplicationContext(), 0);
        SoundManager.sePlay(22);
        LinearLayout layout_image = new LinearLayout(this);
        layout_image.setOrientation(LinearLayout.VERTICAL);
        layout_image.setGravity(Gravity.CENTER_HORIZONTAL); 
        ScrollView sc;
        sc = new ScrollView(this);
        LinearLayout  lt = new LinearLayout(this);
        lt.setOrientation(LinearLayout.VERTICAL);
        lt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT));
        lt.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView edit = new TextView(this);
        String text = "";
        int item_card = 0;
        int item_point = 0;
        int item_stone = 0;
        // 種類 1:カード 2:ポイント 3:魔石
        for(int i=0;i<GameData.savedata_guild_item_type.length;i++){
        	switch(GameData.savedata_guild_item_type[i]){
        	case 1:
        		text += "カード"+" (ID:"+GameData.savedata_guild_item_id[i]+")\n";
                item_card += 1;
                break;
        	case 2:
        		text += " [P]" + " x "+GameData.savedata_guild_item_id[i]+"\n";
                item_point += GameData.savedata_guild_item_id[i];
        		break;
        	case 3:
        		text += "魔石"+ " x "+GameData.savedata_guild_item_id[i]+"\n";
                item_stone += GameData.savedata_guild_item_id[i];
        		break;
        	}
        }
        final int card_num = item_card;
        final int stone_num = item_stone;
        
        // Cards are counted by item, while points and stones are summed by value. For example, two
        // point items of 100 and 200 give item_point 300. When all three totals are 0 the inbox is
        // empty.
        if(item_card+item_point+item_stone==0){
        	text = "※受信箱は空です。";
        }
        edit.setText(text);
        edit.setGravity(Gravity.CENTER_HORIZONTAL);
        edit.setPadding(4, 16, 4, 4);
        lt.addView(edit);
        sc.addView(lt);
        layout_image.addView(sc);
        if(item_card+item_point+item_stone>0){
	        new AlertDialog.Builder(this)
	                .setTitle("受信箱")
	                .setView(layout_image)
	                .setMessage(null)
	                .setPositiveButton("受け取る", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	// Capacity is checked before anything is granted. More than 420 cards
	                    	// in total, or more than 999 stones, rejects the whole inbox.
	                    	boolean ok = true;
	                    	if(card_num>0){
	                    		if(GameData.now_loading_card_max+card_num>420){
	                    			ok = false;
	                    		}
	                    	}
	                    	if(stone_num>0){
	                    		if(GameData.savedata_stone+stone_num>999){
	                    			ok = false;
	                    		}
	                    	}
	                    	
	                    	if(ok){
			                    int id_;
		                    	SoundManager.sePlay(3);
			                    for(int i=0;i<GameData.savedata_guild_item_type.length;i++){
			                    	id_ = 0;
			                    	switch(GameData.savedata_guild_item_type[i]){
			                    	case 1:
			                    		// A card is granted only if checkCardGetByGuild accepts
			                    		// its id. A rejected id leaves id_ at 0, so that item is
			                    		// cleared without a card.
			                    		if(StaticData.checkCardGetByGuild(GameData.savedata_guild_item_id[i])){
				                    		DatabaseCard.getDataFromID(GameData.savedata_guild_item_id[i]);
				                    		id_ = GameData.getNewCard(false);
				                    		if(id_>=0){
				                    			GameData.savedata_card[id_].saveAll(id_);
				                    		}
			                    		}
			                    		break;
			                    	case 2:
			                    		addGuildPoint(GameData.savedata_guild_item_id[i]);
			                    		break;
			                    	case 3:
			                    		GameData.savedata_stone += GameData.savedata_guild_item_id[i];
				    					break;
			                    	}
			                    	// A negative id_ from getNewCard stops the loop. Items before
			                    	// it were already granted and cleared, and this one and later
			                    	// ones stay in the inbox.
			                    	if(id_<0){
			    	                    SoundManager.sePlay(8);
			    			    		openErrDialog("受け取りエラー", "カードを受け取ることができませんでした。");
			    			    		break;
			                    	}
		                    		GameData.savedata_guild_item_type[i] = 0;
		                            
			                    }
			                    DataManager.use(getApplicationContext(), 0);
        	                    if(stone_num>0){
                        	        // The new stone total is written under "ur_01". Points are
                        	        // saved inside addGuildPoint.
                        	        DataManager.setInt("ur_01", GameData.savedata_stone);
        	                    }
	                    	}
	                    	else{
	    	                    SoundManager.sePlay(8);
	    			    		openErrDialog("受け取りエラー", "カードもしくは魔石の数が一杯なので受け取ることができませんでした。");
	                    	}
                            resetTitle();
	                    }
	                })
	                .setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
	                    @Override
	                    public void onClick(DialogInterface dialog, int whichButton) {
	                    	SoundManager.sePlay(2);
	                    }
	                })
	                .show();
        }
        else{
	        new AlertDialog.Builder(this)
	                .setTitle("受信箱")
	                .setView(layout_image)
	                .setMessage(null)
	                .setNeutralButton( "ＯＫ", new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface dialog, int whichButton){
	                    	SoundManager.sePlay(1);
                            resetTitle();
	                    }
	                })
	                .show();
        }
    }
    
    /**
     * Builds a member detail dialog from getMemberStatusText. Slot 0 uses the master layout (type
     * 7) with only a back button. Other slots use type 8, whose first button opens the gift
     * screen.
     */
    public void memberInfoDialog(final int index_list){

		Bundle bundle;
		CqoCustomDialog cb;
    	SoundManager.sePlay(22);
    	
    	final int index = index_list;
    	
        if(index==0){
        	//ギルドマスターの場合
        	if(index>=0 && index<=30){
	        	final Dialog dialog;
	        	bundle = new Bundle();
				bundle.putInt("d_type", 7);
				bundle.putString("d_title", "ギルドマスター情報");
				bundle.putString("d_mes", getMemberStatusText(index));
				bundle.putString("d_btn1", "戻る");
				bundle.putString("d_btn2", "");
				bundle.putString("d_btn3", "");
				bundle.putString("d_star", "FLAG_X");
		        cb = new CqoCustomDialog();
				dialog  = cb.onCreateDialog(bundle);
	            
	            TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_guild1_lv);
	            tv_lv.setText("UR:"+GameData.guild_member[index].g_player_rank);
	            
	            TextView tv_name = (TextView)dialog.findViewById(R.id.dc_guild1_name);
	            tv_name.setText(GameData.guild_member[index].your_name);
	            
	            ImageButton ib;
	            ib = (ImageButton)dialog.findViewById(R.id.dc_guild1_image);
	            ib.setImageBitmap(ada.getBitmap1(index_list));

	            // Integer division comes first, so stat_x 101 gives 101/2*3 = 150 pixels on each
	            // side.
	            ib.getLayoutParams().width = GameData.stat_x/2*3;
	            ib.getLayoutParams().height = GameData.stat_x/2*3;
	            	            
	            Button btn_1;
	            btn_1 = (Button)dialog.findViewById(R.id.dc_guild1_btn1);
	            btn_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
	            
	    		dialog.show();
        	}
        	else{
	        	openErrDialog("エラー："+index, "ギルドメンバー情報の取得に失敗しました。", 0);
        	}
        }
        else{
        	//メンバーの場合
        	if(index>=0 && index<=30){
	        	final Dialog dialog;
	        	bundle = new Bundle();
				bundle.putInt("d_type", 8);
				bundle.putString("d_title", "ギルドメンバー情報");
				bundle.putString("d_mes", getMemberStatusText(index));
				bundle.putString("d_btn1", "カードを贈る");
				bundle.putString("d_btn2", "戻る");
				bundle.putString("d_btn3", "");
				bundle.putString("d_star", "FLAG_X");
		        cb = new CqoCustomDialog();
				dialog  = cb.onCreateDialog(bundle);
	            
	            TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_guild2_lv);
	            tv_lv.setText("UR:"+GameData.guild_member[index].g_player_rank);
	            
	            TextView tv_name = (TextView)dialog.findViewById(R.id.dc_guild2_name);
	            tv_name.setText(GameData.guild_member[index].your_name);
	            
	            ImageButton ib;
	            ib = (ImageButton)dialog.findViewById(R.id.dc_guild2_image);
	            ib.setImageBitmap(ada.getBitmap1(index_list));

	            ib.getLayoutParams().width = GameData.stat_x/2*3;
	            ib.getLayoutParams().height = GameData.stat_x/2*3;
	            	            
	            Button btn_1,btn_2;
	            btn_1 = (Button)dialog.findViewById(R.id.dc_guild2_btn1);
	            btn_2 = (Button)dialog.findViewById(R.id.dc_guild2_btn2);
	            btn_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SoundManager.sePlay(1);
		                // The 420 selection flags are cleared so the gift screen starts with
		                // nothing chosen. gift_send_member is read back in onResume when the gift
		                // screen sets deck_grid_reset.
		                for(int m=0;m<420;m++){
		                	StaticData.deck_grid_check[m] = false;
		                }
		                StaticData.bgm_continue = true;
		                GameData.gift_send_member = index;
		                startActivity(new Intent(GuildActivity.this, GuildGiftActivity.class)); 
						dialog.dismiss();
					}
				});
	            btn_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
	            
	    		dialog.show();
        	}
        	else{
	        	openErrDialog("エラー："+index, "ギルドメンバー情報の取得に失敗しました。", 0);
        	}
        }
    }

	
	/** ギルドイベントに挑む(各種イベント共通) */
	public void eventTryDialog() {

		/** ダイアログを重ねて開かないようにする */
		if ( StaticData.now_dialog_open ) {
			// A second request while a dialog is flagged open only plays the error sound.
			SoundManager.sePlay(8);
			return;
		} else {
			SoundManager.sePlay(22);
			StaticData.now_dialog_open = true;
			// now_dialog_button_busy lets only the first tap on a button take effect, and
			// resetDialogFlag clears it again.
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
			// Worked bar: 450000 of 1000000 HP gives px 4.5, so x1 is 4, squares 0 to 4 are filled
			// (5 ■ and 5 □), and y1 is 45 (%). Because the test is i <= x1, at least one square is
			// always filled.
			float px = (float) GameData.savedata_guild_event_boss_hp_now / (float) GameData.savedata_guild_event_boss_hp_max * (float) 10;
			int x1 = 0;
			float py = (float) GameData.savedata_guild_event_boss_hp_now / (float) GameData.savedata_guild_event_boss_hp_max * (float) 100;
			int y1 = (int) py;
			if (px >= 1) {
				x1 = (int) px;
			}
			// Full HP is forced to exactly 100 so float rounding on large values cannot show 99.
			if ( GameData.savedata_guild_event_boss_hp_now == GameData.savedata_guild_event_boss_hp_max ) {
				y1 = 100;
			}

			// A boss with any HP left shows at least 1% instead of 0.
			if ( GameData.savedata_guild_event_boss_hp_now > 0 && y1 <= 1 ) {
				y1 = 1;
			}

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
			// The boss picture uses the event boss card id that resetEventBossId stored.
			btn_icon.setImageBitmap(resetMemberCardImage(boss_id));
			btn_icon.getLayoutParams().width = (GameData.stat_x / 2) * 3;
			btn_icon.getLayoutParams().height = (GameData.stat_x / 2) * 3;

			Button btn_1 = (Button) dialog.findViewById(R.id.dc_event1_btn1);
			Button btn_2 = (Button) dialog.findViewById(R.id.dc_event1_btn2);
			Button btn_3 = (Button) dialog.findViewById(R.id.dc_event1_btn3);

			btn_1.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
						StaticData.now_dialog_button_busy = true;
						// For events 1 and 2, "challenge" starts the stage battle. The dialog
						// flags are cleared so the dialogs can open again after the battle.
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
						// The history dialog opens before resetDialogFlag runs. By the time its OK
						// button is pressed the flag is clear, so eventTryDialog can reopen.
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
			// With no top ranker (rid below 0), the message shows only the days remaining.
			int rid = GameData.getTopRankerID();

			d_mes = "イベント期間：残り" + i + "日";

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
			// ev_vs_cnt is the number of the current duel. It indexes the compact list of existing
			// members built in sort_member.
			int vs_cnt = DataManager.getInt("ev_vs_cnt"); // VSの回数が次の対戦相手の並び順になる

			// Existing members are packed from sort_member[1] upward. With members in slots 1, 3
			// and 4, sort_member[1..3] is 1, 3, 4, so duel 2 is against slot 3. Slots past the
			// packed part are 0.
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

			// A duel number outside 1 to max-1, or a packed entry of 0, leaves vs_id 0. That means
			// ng_mode 0, which ends the duel event below.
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
				// A refuse flag is lifted through resetNextVsFlag when the opponent is logged in.
				// The second check below sees the result.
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
					// The player's stake is half of g_gp_total, capped at 10000. For example,
					// 30000 gives 15000, capped to 10000, and a guild total of 8000 then gives
					// ng_mode 4.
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

			// The opponent slot is stored under "ev_vs_next" because the button handlers read it
			// back from storage instead of capturing vs_id.
			DataManager.setInt("ev_vs_next", vs_id);

			if (ng_mode == 0) {
				// 対戦相手がいなければ対戦イベント終了
				resetDialogFlag();
				DataManager.setInt("ev_vs_cnt", 0);
				GameData.savedata_guild_event_type = 0;

				// Result tally: wins are the master's event count capped at the number of other
				// members. For example, 6 members and a count of 4 give 4 wins and 2 losses over 6
				// matches.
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

				// The sign of "ev_vs_total", the net guild point change over the whole event,
				// picks which summary wording is used. checkEndVsEvent builds the same text.
				int ppp = DataManager.getInt("ev_vs_total");

				// A full-width spacer entry is logged first, so the summary is separated from the
				// previous duel in the log.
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

			if (ng_mode < 0) {
				// An opponent who refuses gives the master a win by forfeit at once. The duel
				// advances, the deadline resets to 0 of 3 days, every member is saved, and the
				// duel log is shown.
				GameData.guild_member[0].g_card_event_cnt++;
				GameData.guild_member[0].g_card_event_point = 0;

				DataManager.setInt("ev_vs_cnt", vs_cnt + 1);
				GameData.savedata_guild_event_time_now = 0;
				GameData.savedata_guild_event_time_max = 3;

				int m_id = 0;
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

				resetDialogFlag();
				guildInfoDialogVS();
				resetTitle();
				return;

			}

			String pow_mes = "相手の強さ：普通";
			String ng_mes = "※相手の準備ができていないので対戦できません。";

			// resetNextVsPower stores 1 (weak), 2 (strong) or 0 in "ev_vs_power". It returns false
			// when the opponent has no cards, and then the label stays "normal".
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
			// j is the player's stake and k1 the opponent's, each half of g_gp_total and capped at
			// 10000. k2 is a copy of k1 for the odds below.
			j = GameData.guild_member[0].g_gp_total / 2;
			if (j > 10000) {
				j = 10000;
			}
			k1 = k2 = GameData.guild_member[vs_id].g_gp_total / 2;
			if (k2 > 10000) {
				k2 = k1 = 10000;
			}

			// The card limit is the opponent's checkCard count, kept between 1 and 5.
			int dcard_cnt = GameData.guild_member[vs_id].checkCard();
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
			// The first button reads "fight" only when ng_mode is 1. Mode 4 shows "cannot fight",
			// and modes 2 and 3 show "win by forfeit".
			d_btn1 = "対戦";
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

							// The opponent slot is read back from storage, because the stored
							// "ev_vs_next" is what the battle result will be settled against.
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

							// ok means the opponent forfeits. A stake below 100 is tested first,
							// so k2/j never divides by 0. Otherwise a larger opponent stake makes
							// forfeits likelier: for example, j 500 and k2 2600 give the integer
							// ratio 5, which uses the "get(3) != 1" branch.
							if (j < 100) {
								// 自分の賭けＰが100未満の場合
								if (RandomManager.get(100) != 1) {
									ok = true;
								}
							} else if (k2 > j) {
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
								// An opponent whose checkEventOK is true never forfeits, and a
								// strong opponent may also cancel the forfeit.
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
							
							if ( i != j && i < j ) {
								openErrDialog("枚数制限エラー","デッキにセットされたカードの枚数が多すぎます。指定枚数以下でなければ対戦できません。");
							} else {

								if (ok) {
									// Forfeit path: the master's duel count goes up, all pending
									// duel values are zeroed, the next duel is selected, and both
									// members are saved before the news is logged.
									SoundManager.sePlay(6);
	
									DataManager.use(getApplicationContext(),
											confirm);
	
									GameData.guild_member[0].g_card_event_cnt++;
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
									updateNewsVS(
											"△ギルド内対戦 (" + vs_id + "戦目) は"
													+ GameData.guild_member[vs_next].your_name
													+ "さんが棄権を選択したため、"
													+ GameData.guild_member[0].your_name
													+ "さんの不戦勝になりました。,");
	
									checkEndVsEvent();
									guildInfoDialogVS();
	
								} else {
									// Fight path, worked with g_gp_total 1000 (player) and 1600
									// (opponent): i = 500 and k1 = 800, so "ev_vs_point" =
									// 500+800+50 = 1350. That amount is paid to the guild in
									// onResume only if the battle return is settled there as a
									// win.
									i = GameData.guild_member[0].g_gp_total / 2;// 自分の賭けＰ
									k1 = GameData.guild_member[vs_next].g_gp_total / 2;// 相手の賭けＰ
	
									if (i > 10000) {
										i = 10000;
									}
									if (k1 > 10000) {
										k1 = 10000;
									}
	
									DataManager.setInt("ev_vs_point",
											i + k1 + i / 10);
	
									int m_old = GameData.savedata_guild_total_bp;
									DataManager.setInt("ev_vs_p1", i);
									DataManager.setInt("ev_vs_p2", k1);
									// The player's stake leaves the guild total now. m_old becomes
									// the amount actually removed, which is smaller than i when
									// the total is clamped at 0.
									addGuildPoint(i * -1);
	
									m_old = m_old - GameData.savedata_guild_total_bp;// ギルドポイント合計から引いた差分
	
									// The event points hold the totals for a win: 1000+800 = 1800
									// for the player and 1600-800 = 800 for the opponent. onResume
									// copies them into g_gp_total when it settles the win.
									GameData.guild_member[0].g_card_event_point = GameData.guild_member[0].g_gp_total
											+ k1;
	
									
									GameData.guild_member[vs_next].g_card_event_point = GameData.guild_member[vs_next].g_gp_total
											- k1;
	
									// Until then, g_gp_total is moved as if the player lost: with
									// the example numbers the player has 500 and the opponent
									// 2100.
									GameData.guild_member[0].g_gp_total = GameData.guild_member[0].g_gp_total
											- i;
									GameData.guild_member[vs_next].g_gp_total = GameData.guild_member[vs_next].g_gp_total
											+ i;
	
									GameData.guild_member[0].autoCheckParam();
									GameData.guild_member[0].saveAll(0);
	
									GameData.guild_member[vs_next].autoCheckParam();
									GameData.guild_member[vs_next].saveAll(vs_next);
	
									// The duel counter advances before the battle starts, so
									// onResume subtracts 1 to name this duel, and an abandoned
									// battle does not repeat it.
									DataManager.setInt("ev_vs_cnt",
											DataManager.getInt("ev_vs_cnt") + 1);
	
									int vs_cnt = DataManager.getInt("ev_vs_cnt") - 1;
	
									if ( vs_cnt > 1 ) {
										updateNewsVS("　　　,");
									}
	
									// This provisional "opponent won" entry contains ギルドの合計.
									// deleteLastNewsForVS finds that text and removes the entry
									// when the win is settled.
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
	
										// "ev_vs_total" drops by the stake. A settled win later
										// adds back the stake plus the winnings.
										DataManager.setInt(
												"ev_vs_total",
												DataManager.getInt("ev_vs_total")
														- i);
	
										startEventBattle(vs_next);
	
										// After the battle starts, the refuse stat of logged-in
										// members rises by 10 to 50 (10 times get(5)+1).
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
						// With ng_mode 4 the first button only releases the dialog flags and shows
						// an error. Nothing is advanced.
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

							// Win by forfeit (modes 2 and 3): logged-in members' refuse rises by
							// either 35 or get(10)+1, and then the duel advances exactly as on a
							// forfeit.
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

			// Giving up credits the opponent's duel count and moves to the next duel. The log line
			// starts with △ when ng_mode is 4 and × otherwise.
			btn_2.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if ( !StaticData.now_dialog_button_busy ) {
	
						StaticData.now_dialog_button_busy = true;
						
						int confirm = 0;
	
						SoundManager.sePlay(6);
	
						DataManager.use(getApplicationContext(), confirm);
	
						int vs_next = DataManager.getInt("ev_vs_next");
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

			// The title is refreshed after the dialog is shown, because the login shuffle above
			// may have changed the member rows.
			resetTitle();

		}

	}



    //-----------------------------------------------------------------------------------
    // ギルド運営関数

    //指定したID番号がログインメンバーに入っているか確認
    public boolean checkLoginMember(int mid){
        // A slot counts as logged in when it lies in 0 to max-1, its day_wait is 0 and its login
        // stamp equals the master's. The master's own slot is logged in whenever its day_wait is
        // 0.
        boolean islogin=false;
        if(mid>=0&&mid<GameData.savedata_guild_member_max){
            if(GameData.guild_member[mid].g_time_day_wait==0&&
                    GameData.guild_member[mid].g_time_login==GameData.guild_member[0].g_time_login){
                islogin=true;
            }
        }
        return islogin;
    }

    //ダイアログ表示フラグリセット
    public void resetDialogFlag(){
        StaticData.now_dialog_open=false;		//ダイアログは閉じられた
        StaticData.now_dialog_button_busy=false;	//ボタンも押せないわけじゃない
    }

    //-----------------------------------------------------------------------------------
    // イベントバトル設定

    //ギルドイベント用のバトル設定
    public void startEventBattle(int member_id){

        //攻撃データをリセット
        BattleCardData.dataAllReset();

        // Prepares shared battle state for a guild event and starts the portrait or landscape game
        // activity. The stage text depends on the event type: member_id picks the duel opponent
        // for type 3, and type 2 also picks a new boss. If the stage fails to load, an error
        // dialog is shown instead.
        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言(テンポラリ)

        //ステージ選択データは使わないので、全部リセット
        StaticData.save_sp_stage_text="";	//プレイ用ステージファイルリセット
        StaticData.now_sukima_id=0;		//すきまIDリセット
        StaticData.now_sukima_stage_endless=false;//ステージ無限モード
        StaticData.save_final_stage_drop_card_id=0;	//ステージ最終ドロップカードＩＤリセット
        StaticData.save_sp_now_drop_card_id=0;	//ステージでゲットしたカードＩＤリセット
        StaticData.save_sp_boss_escape=0;		//ステージ内ボス逃げた数リセット

        //トータルデータリセット
        StaticData.count_player_total_p=0;

        GameData.event_score_now=0;	//スコアリセット

        //ギルドイベント
        if(GameData.savedata_guild_event_type==1){
            // The stage text is also saved under "sp_stage_text_save" below, so the game activity
            // can reload it.
            StaticData.save_sp_stage_text=StaticData.resetGuildEventBattle("guild_event_battle");
        //ポイント争奪戦
        }else if(GameData.savedata_guild_event_type==2){
            resetEventBossId();	//ボスID決定
            StaticData.save_sp_stage_text=StaticData.resetGuildEventP("guild_event_point");
        //ギルド内対決
        }else if(GameData.savedata_guild_event_type==3){
            StaticData.save_sp_stage_text=StaticData.resetGuildEventVS("guild_event_vs",member_id);

        }
        DataManager.setBoolean("save_data_quest", false);		//クエストフラグリセット
        DataManager.setString("sp_stage_text_save", StaticData.save_sp_stage_text);	//一時的にセーブ

        //コンボリセット
        for(int cnt=0;cnt<5;cnt++){
            // The combo arrays are reset for all five party positions. battle_combo_color also
            // uses index 5 (drop count) and index 6 (next drop count), so it holds at least 7
            // entries.
            StaticData.battle_combo_color[cnt]=0;	//消したコンボor色
            StaticData.battle_p_combo[cnt]=0;	//自分コンボ
            StaticData.battle_e_combo[cnt]=0;	//敵コンボ
            StaticData.battle_p_effect[cnt]=0;	//エフェクト設定
            StaticData.battle_e_effect[cnt]=0;	//敵エフェクト設定
        }
        StaticData.battle_combo_color[5]=0;	//ドロップ数
        StaticData.battle_combo_color[6]=0;	//次のドロップ数
        StaticData.battle_combo_color_now=0;

        StaticData.battle_combo=0;			//最後の繋ぎに使うコンボ

        StaticData.guild_event_battle=true;	//ギルドイベントバトルフラグ

        //ステージ読み込み（falseなら成功）
        if(StaticData.loadQuest(StaticData.save_sp_stage_text,false)==false){


            //＞＞＞＞＞＞＞＞＞＞＞＞＞＞ロード部分＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            SoundManager.deleteBgm(); //サウンドオフ
            // Reached when loadQuest returns false, which here means the stage loaded.
            SoundManager.sePlay(25);

            //攻撃ガチャがここでオフにされるが、今後使うようなら操作系も見直す必要がある
            StaticData.now_gatya_event_id=0;

            StaticData.save_sp_party_cnt=0;
            for(int cnt0=0;cnt0<5;cnt0++){
                // Deck entries hold card box indices counted from 1, and 0 marks an empty
                // position. For example, a deck entry of 3 refers to savedata_card[2].
                if(GameData.savedata_deck_data[cnt0]>0){
                    if(GameData.savedata_card[GameData.savedata_deck_data[cnt0]-1].exist==true){
                        StaticData.save_sp_party_cnt++;	//パーティ人数
                    }
                }
            }
            //スコア読み込み
            String stage_id_text="hiscore"+String.valueOf(StaticData.stage_id_text);
            // High-score keys are "c1" to "c6" followed by "hiscore" and the stage id text. Each
            // one defaults to 0.
            StaticData.count_player_total_clear=DataManager.getInt("c1"+stage_id_text, 0);	//1:回数
            StaticData.count_player_total_turn_old=DataManager.getInt("c2"+stage_id_text, 0);	//2:ターン
            StaticData.count_player_total_drop_old=DataManager.getInt("c3"+stage_id_text, 0);	//3:ドロップ
            StaticData.count_player_total_combo_old=DataManager.getInt("c4"+stage_id_text, 0);	//4:コンボ
            StaticData.count_player_total_stone_old=DataManager.getInt("c5"+stage_id_text, 0);	//5:石数
            StaticData.count_player_total_score_old=DataManager.getInt("c6"+stage_id_text, 0);	//6:スコア


            for(int cnt1=0;cnt1<5;cnt1++){
                //パーティ
                if(GameData.savedata_deck_data[cnt1]<=0){		//未設定なら
                    StaticData.save_p_id[cnt1]=-1;			//ID-1に
                }else{
                    StaticData.save_p_id[cnt1]=GameData.savedata_card[GameData.savedata_deck_data[cnt1]-1].card_id;
                }
                //エネミー
                StaticData.save_e_id[cnt1]=0;
                StaticData.save_e_lv[cnt1]=0;
                StaticData.save_e_index[cnt1]=0;
                StaticData.save_e_seed[cnt1]=0;
            }
            StaticData.save_stage_now=0;				//IDセット
            StaticData.bgm_continue=false;				//戦闘!からはスタートです
            StaticData.now_game_start_first_turn=true;	//先攻後攻をリセット
            StaticData.stage_ai_lv=-1;					//敵AIセットアップ
            StaticData.save_boss_hp=StaticData.stage_boss_status[0];//体力保存するかも
            StaticData.save_boss_name=StaticData.stage_boss_name;//敵名保存（表示用）
            StaticData.save_stage_max=StaticData.stage_max;	//ステージ累計
            StaticData.save_retry=0;					//コンテニュー回数
            DataManager.setBoolean("save_data_quest", false);		//クエストフラグリセット
            StaticData.save_exist=false;				//再開データはないです

            //ギルドイベント
            StaticData.guild_event_battle=true;
            // The guild battle flag is set again together with a battle time of 10 before the game
            // activity starts.
            StaticData.guild_event_battle_time=10;

            //＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            //縦Activity開始
            if(!DataManager.getBoolean("tate_or_yoko")){
                // "tate_or_yoko" false starts the portrait activity, and true starts the landscape
                // one.
                DebugLog.e(" * Game Load Start -> Tate *");
                //縦Activityを呼び出す
                Intent intent = new Intent(GuildActivity.this, GlMainActivityTate.class);//縦リニア
                startActivity(intent);
            //横Activity開始
            }else{
                DebugLog.e(" * Game Load Start -> Yoko *");
                //横Activityを呼び出す
                Intent intent = new Intent(GuildActivity.this, GlMainActivityYoko.class);//横リニア
                startActivity(intent);
            }
            //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //an error message
        }else{
            // On a failed stage load the guild battle flag is cleared so later battles are not
            // treated as guild battles.
            StaticData.guild_event_battle=false;
            SoundManager.sePlay(8);	//濁り音
            DebugLog.e(" * Game Start -> STAGE LOAD ERROR!");//エラーかも
            openErrDialog("イベントエラー","なぜかイベントが開始できません…");
        }
    }

    //
    // イベント挑戦履歴のダイアログ表示
    public void eventRankingDialog(){

        // Shows each existing member with at least one event attempt, their best score and their
        // attempt count, followed by the sum. The unit word is damage for the boss raid (type 1)
        // and points otherwise.
        int line=0;				//現在の行
        int dam=0;				//ダメージ
        String menu_str="";		//表示文字
        String point="";
        LinearLayout layout_image = new LinearLayout(this);
        layout_image.setOrientation(LinearLayout.VERTICAL);
        layout_image.setGravity(Gravity.CENTER_HORIZONTAL);

        ScrollView sc = new ScrollView(this);
        LinearLayout lt = new LinearLayout(this);
        lt.setOrientation( LinearLayout.VERTICAL );
        lt.setLayoutParams( new LinearLayout.LayoutParams( -1 , -1 ) );
        lt.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView edit=new TextView(this);


        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        //ダメージ
        if(GameData.savedata_guild_event_type==1){
            point="ダメージ";
        }else{
            point="ポイント";
        }
        //各メンバーの順位
        for(int cnt=0;cnt<GameData.savedata_guild_member_max;cnt++){	//メンバーの上限人数
            // Members with no attempts are left out, and if nobody qualifies a placeholder is
            // shown instead of a total.
            if(GameData.guild_member[cnt].exist==true){		//存在フラグ
                if(GameData.guild_member[cnt].g_card_event_cnt>0){	//回数
                    menu_str=menu_str+"\n"+GameData.guild_member[cnt].your_name+"\n"+GameData.guild_member[cnt].g_card_event_point+point+"（挑戦："+GameData.guild_member[cnt].g_card_event_cnt+"回）"+"\n";
                    line++;
                    dam=dam+GameData.guild_member[cnt].g_card_event_point;	//ダメージ
                }
            }
        }
        if(line==0){
            menu_str="※挑戦履歴はありません。";	//なし
        }else{
            menu_str=menu_str+"\n";
            menu_str=menu_str+"合計："+dam+point;
            menu_str=menu_str+"\n";
            menu_str=menu_str+"\n";	//改行
            if(GameData.savedata_guild_event_type==1){
                menu_str=menu_str+"※イベントボス戦では最も高いダメージ１つのみが保存されます。低いダメージを与えても履歴には残りません。"+
                        "履歴に残っているダメージの合計値が、現在ボスに与えているダメージ量になります。";
            }else{
                menu_str=menu_str+"※ポイント争奪戦ではイベント終了時に1位だった人に合計ポイント分の[P]が支給されます。";
            }
            menu_str=menu_str+"\n";	//改行
        }
        edit.setGravity(Gravity.CENTER_HORIZONTAL);		//中央寄せ
        edit.setText(menu_str);								//OK
        edit.setPadding(16, 0, 16, 4);						//余白
        lt.addView(edit);
        sc.addView(lt);
        layout_image.addView(sc);


        //ダイアログ作成
        new AlertDialog.Builder(GuildActivity.this)
                .setTitle("イベント挑戦履歴")
                .setView(layout_image)
                .setMessage(null)
                .setNeutralButton("ＯＫ", new DialogInterface.OnClickListener(){
                    // OK goes back to the event dialog. The caller cleared the dialog flags before
                    // this dialog was closed.
                    public void onClick(DialogInterface dialog, int whichButton){
                        SoundManager.sePlay(1);	//決定音
                        eventTryDialog();
                    }
                })
                .show();
    }

    //イベント開催確認ダイアログ（イベントがない場合）
    public void eventMakeDialog(){
        // "Yes" reaches dialogButtonResult with button 1 and R.string.dialog_title_event_select,
        // which opens selectEventDialog.
        openSelectDialog("イベントの開催","現在開催中のイベントはありません。\nイベントを開催しますか？",R.string.dialog_title_event_select,"はい","いいえ");
    }

    //イベントを選択、開催するダイアログ
    public void selectEventDialog(){
        // Each choice stores the event type first and then builds the event. If the build fails,
        // the type is reset to 0 so no half-made event stays active.
        CharSequence []item_list={"ボス討伐", "ポイント争奪", "ギルド内対戦", "キャンセル"};
        new AlertDialog.Builder(GuildActivity.this)
                .setTitle("開催するイベント")
                .setItems(item_list, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DataManager.use(getApplicationContext(), 0);			//データマネージャ利用宣言
                        //ボス討伐
                        if(which==0){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=1;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        //ポイント争奪戦
                        }else if(which==1){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=2;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        //ギルド内対決
                        }else if(which==2){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=3;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        }else{
                            SoundManager.sePlay(2);	//決定音中
                        }
                        dialog.cancel();
                    }
                })
                .show();
    }


    //
    // イベント自動開催関数
    public boolean autoMakeEvent(int event_type){

        // Resets every member's event data, picks a boss and sets the attempt window, then applies
        // type-specific setup. Types 1 to 3 return true. Any other type leaves make_ok false.
        boolean make_ok=false;

        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言

        //リセットを行う
        for(int cnt=0;cnt<GameData.savedata_guild_member_max;cnt++){
            // Every slot below the member limit is reset and saved, whether or not a member exists
            // in it.
            GameData.guild_member[cnt].g_card_event_cnt=0;		//回数
            GameData.guild_member[cnt].g_card_event_point=0;	//ポイント
            GameData.guild_member[cnt].flag_event_refuse=false;
            GameData.guild_member[cnt].saveEventData(cnt);//データ埋め込み
        }

        //ボスを決める
        resetEventBossId();

        // By this point resetEventBossId has set the boss id and base HP and loaded that card into
        // DatabaseCard, which is where card_rare below comes from.
        GameData.savedata_guild_event_time_now=0;		//現在戦闘回数
        GameData.savedata_guild_event_time_max=RandomManager.get(3)+1;	//初期は１～３回攻撃可

        //ボスHP最大の設定
        int hp=GameData.savedata_guild_event_boss_hp_max;

        //ギルドイベント
        if(event_type==1){

            //レアリティでボーナス
            if(DatabaseCard.card_rare>=8){hp=hp+1000000;}
            // The rarity bonuses add up. Worked case: base 25000 at rarity 8 becomes 2,275,000,
            // then doubled to 4,550,000, then a third more gives 6,066,666, before the random
            // digits are added.
            if(DatabaseCard.card_rare>=7){hp=hp+750000;}
            if(DatabaseCard.card_rare>=6){hp=hp+500000;}
            if(DatabaseCard.card_rare>=5){hp=hp*2;}
            if(DatabaseCard.card_rare>=4){hp=hp+hp/3;}

            //HPばらつき
            if(DatabaseCard.card_rare<3){
                // Rarity below 3 halves the HP with no random part. For example, 25000 becomes
                // 12500.
                hp=hp/2;
            }else{
                hp=hp+(RandomManager.get(10)*500);
                hp=hp+(RandomManager.get(10)*100);
                hp=hp+(RandomManager.get(10)*10);
                hp=hp+(RandomManager.get(10));
            }

            //ＩＤ関連
            if(GameData.savedata_guild_event_boss_id==299){hp=1000000;}
            // Three special boss ids replace the computed HP with a fixed value. These lines run
            // before the cap.
            if(GameData.savedata_guild_event_boss_id==324){hp=5000000;}
            if(GameData.savedata_guild_event_boss_id==325){hp=4444444;}

            //上限
            if(hp>9999999){hp=9999999;}

            GameData.savedata_guild_event_boss_hp_max=hp;
            GameData.savedata_guild_event_boss_hp_now=hp;

            make_ok=true;	//開催

        //ポイント争奪戦
        }else if(event_type==2){
            // The point race allows 1 to 2 attempts, and its boss HP is set to a flat 1000000.
            GameData.savedata_guild_event_time_max=RandomManager.get(2)+1;	//初期は１～２回攻撃可
            GameData.savedata_guild_event_boss_hp_max=1000000;
            GameData.savedata_guild_event_boss_hp_now=GameData.savedata_guild_event_boss_hp_max;
            make_ok=true;	//開催

        //ギルド内対決
        }else if(event_type==3){

            //データ初期化
            DataManager.setString("guild_news_vs", "");		//お知らせ
            // Duel state starts at duel 1, with the duel log, stakes, net total, strength and win
            // count all cleared.
            DataManager.setInt("ev_vs_cnt", 1);				//潜在対戦数
            DataManager.setInt("ev_vs_point", 0);			//ポイント
            DataManager.setInt("ev_vs_total", 0);			//累計
            DataManager.setInt("ev_vs_p1", 0);				//相手
            DataManager.setInt("ev_vs_p2", 0);				//過去の相手
            DataManager.setInt("ev_vs_power", 0);			//能力差
            //勝ち試合合計数
            DataManager.setInt("ev_vs_win", 0);

            //default
            GameData.savedata_guild_event_time_max=3;

            GameData.savedata_guild_event_boss_hp_max=1000000;
            GameData.savedata_guild_event_boss_hp_now=GameData.savedata_guild_event_boss_hp_max;

            //フラグ開催に
            make_ok=true;
        }
        return make_ok;
    }

    //ログインのさせ合い用、次のメンバーの合計HPを調べる
    public boolean resetNextVsPower(int id){

        // Rates the opponent in slot id against the player, comparing average maximum HP of their
        // first five cards, and stores 2 (strong), 1 (weak) or 0 under "ev_vs_power". It returns
        // false when id is out of range or the opponent has no cards.
        int i=0;		//汎用loop

        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        DataManager.setInt("ev_vs_power", 0);			//ポイントリセット

        if(id>=1&&id<=GameData.savedata_guild_member_max){

            int cnt=0;			//カード数リセット
            int total_hp=0;		//合計HPリセット

            for(i=0;i<5;i++){
                if(GameData.guild_member[id].g_card[i].exist==true){
                    cnt++;
                    total_hp=total_hp+GameData.guild_member[id].g_card[i].status_hp_max;
                }
            }
            if(cnt>0){
                total_hp=total_hp/cnt;			//平均化した値を取得
                int your_hp=0;			//自分の合計HP

                //自分の装備だぞ
                for(i=0;i<5;i++){
                    if(GameData.guild_member[0].g_card[i].exist==true){
                        your_hp=your_hp+GameData.guild_member[0].g_card[i].status_hp_max;
                    }
                }


                // Both sums are divided by the opponent's card count cnt. Worked case: opponent HP
                // 800 and 1200 give cnt 2 and an average of 1000; player HP 600+700+500 = 1800
                // gives 1800/2 = 900.
                your_hp=your_hp/cnt;			//平均化した値を取得

                //ＨＰ調査
                if(your_hp<total_hp){
                    //カードの数だぞ
                    int cnt2=0;
                    //0：ＨＰ500未満所持チェック
                    for(i=0;i<5;i++){
                        if(GameData.guild_member[id].g_card[i].exist==true){
                            // With the example numbers, 900 < 1000, and no opponent card below 500
                            // HP, so strength becomes 2.
                            if(GameData.guild_member[id].g_card[i].status_hp_max<500){
                                cnt2++;
                            }
                        }
                    }
                    //該当者がいなかったので、負け試合チェックぞ
                    if(cnt2==0){
                        //2番：ＨＰ500未満チェックぞ
                        DataManager.setInt("ev_vs_power", 2);
                    }


                }
                // The weak test runs after the strong test and overwrites it. The player's average
                // must exceed four times the opponent's: with an opponent average of 1000, the
                // player needs more than 4000.
                total_hp=total_hp*4;
                //弱いメンバーと当たった場合１
                if(your_hp>total_hp){
                    DataManager.setInt("ev_vs_power", 1);
                }
                return true;
            }else{
                return false;
            }
        }else{
            //リミットオーバーを起こしている
            return false;
        }
    }


    //ボスのＩＤ番号を決める ギルドランクで高確率
    public void resetEventBossId(){

        // Guild rank picks the id range and the base HP, and the base HP grows with guild level.
        // For example, rank 1 at level 4 gives 25000+4*5000 = 45000. Rank 8 or any unlisted rank
        // uses the default branch.
        switch(GameData.savedata_guild_rank){
            case 1:	//無印
                GameData.savedata_guild_event_boss_id=RandomManager.get(200)+11;
                GameData.savedata_guild_event_boss_hp_max=25000+(GameData.savedata_guild_lv*5000);
                break;
            case 2:
                GameData.savedata_guild_event_boss_id=RandomManager.get(225)+11;
                GameData.savedata_guild_event_boss_hp_max=50000+(GameData.savedata_guild_lv*6000);
                break;
            case 3:
                GameData.savedata_guild_event_boss_id=RandomManager.get(250)+11;
                GameData.savedata_guild_event_boss_hp_max=75000+(GameData.savedata_guild_lv*7000);
                break;
            case 4:
                GameData.savedata_guild_event_boss_id=RandomManager.get(260)+11;
                GameData.savedata_guild_event_boss_hp_max=90000+(GameData.savedata_guild_lv*8000);
                break;
            case 5:
                GameData.savedata_guild_event_boss_id=RandomManager.get(265)+11;
                GameData.savedata_guild_event_boss_hp_max=100000+(GameData.savedata_guild_lv*9000);
                break;
            case 6:
                GameData.savedata_guild_event_boss_id=RandomManager.get(270)+11;
                GameData.savedata_guild_event_boss_hp_max=150000+(GameData.savedata_guild_lv*10000);
                break;
            case 7:
                GameData.savedata_guild_event_boss_id=RandomManager.get(275)+11;
                GameData.savedata_guild_event_boss_hp_max=500000+(GameData.savedata_guild_lv*15000);
                break;
            default:
                GameData.savedata_guild_event_boss_id=RandomManager.get(40)+255;
                GameData.savedata_guild_event_boss_hp_max=1000000+(GameData.savedata_guild_lv*20000);
                break;
        }

        //上限
        if(GameData.savedata_guild_event_boss_hp_max>9999999){GameData.savedata_guild_event_boss_hp_max=9999999;}

        //チェック
        if(GameData.savedata_guild_event_boss_id>200&&GameData.savedata_guild_rank<5){
            //ＩＤが高すぎたので即補正ぞ
            GameData.savedata_guild_event_boss_id=RandomManager.get(200)+11;
        }
        // After the lower-rank check, any id still above 250 is redrawn as
        // RandomManager.get(250)+15.
        if(GameData.savedata_guild_event_boss_id>250){
            GameData.savedata_guild_event_boss_id=RandomManager.get(250)+15;
        }

        //隠しボス
        if(RandomManager.get(33)==1){
            // A rare draw replaces the id with one of two special boss ids, and the final clamp
            // keeps the id between 11 and 366.
            if(RandomManager.get(2)==1){
                GameData.savedata_guild_event_boss_id=325;
            }else{
                GameData.savedata_guild_event_boss_id=299;
            }
        }

        //レンジ
        if(GameData.savedata_guild_event_boss_id<11){GameData.savedata_guild_event_boss_id=11;}
        if(GameData.savedata_guild_event_boss_id>366){GameData.savedata_guild_event_boss_id=366;}

        // Loads the chosen boss card into DatabaseCard. autoMakeEvent reads its rarity from there.
        DatabaseCard.getDataFromID(GameData.savedata_guild_event_boss_id);

    }


    //-----------------------------------------------------------------------------------
    // ギルド管理

    //ギルド獲得ポイント追加処理
    public void addGuildPoint(int add){

        //追加
        if(add!=0){
            // The total is clamped between 0 and 99,999,999 and saved right away. An add of 0
            // skips both the change and the save.
            GameData.savedata_guild_total_bp=GameData.savedata_guild_total_bp+add;
            if(GameData.savedata_guild_total_bp>99999999){
                GameData.savedata_guild_total_bp=99999999;
            }
            if(GameData.savedata_guild_total_bp<0){
                GameData.savedata_guild_total_bp=0;
            }
            saveGuildData();		// 保存
        }

    }

    //ギルドデータ全セーブ
    public void saveGuildData(){
        // Writes the guild save fields between setRegStart and setRegEnd. dataSaveGuild_NoComit
        // returns the next save position, and the loop repeats until that position passes 100.
        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        int cnt=0;
        DataManager.setRegStart();
        //戻り値が次の保存位置
        for(cnt=0;cnt<=100;cnt=GameData.dataSaveGuild_NoComit(cnt)){
        }
        DataManager.setRegEnd();

    }


	// ==========================================
	//     ギルド処理メイン＆初期処理
	// ==========================================
	// ゲーム画面
 
	
// ------------------------------------------------------------------
// リセット時間ダイアログ
// ------------------------------------------------------------------
	public void resetTimeDialog( ){
		// g_time_last_day packs a date as year*10000 + month*100 + day, so integer division and
		// remainder give back the three parts. Month and day are zero-padded for display.
		int year		= GameData.guild_member[0].g_time_last_day / 10000;
		int month		= (GameData.guild_member[0].g_time_last_day % 10000) / 100;
		int day			= GameData.guild_member[0].g_time_last_day % 100;
		String now_times= year + "";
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
					// A reset costs 100 stones and all points, and needs at least 1 point. On
					// success the master's points, the guild total and the user points all become
					// 0.
					if( GameData.savedata_stone < 100 )
						openErrDialog( "リセット失敗", "魔石が足りません。" );
					else if( GameData.guild_member[0].g_gp_total < 1 )
						openErrDialog( "リセット失敗", "[P]が足りません。" );
					else{
						SoundManager.sePlay( 20 );
						GameData.savedata_stone -= 100;
						DataManager.setInt( "ur_01", GameData.savedata_stone );
						GameData.savedata_guild_total_bp = 0;
						GameData.guild_member[0].g_gp_total = 0;
						GameData.savedata_user_point = 0;
						GameData.guild_member[0].g_time_last_day = 0;
						// The master row and the login state are updated in place, and day_wait is
						// set to 0 before saveAll so the reset is stored.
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
		// If resetGuildPointShop(false) returns false, it is called a second time. Six shop lines
		// are built, with cancel as item 6.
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
					// Only items 0 to 5 match the loop. A price of 0 or below means that slot has
					// already been exchanged.
					for( int w=0; w<6; w++ ) if( which==w ){
						if( GameData.getPointShopPoint( which ) <= 0 )
							openErrDialog( "交換済みのカード", "既に交換済みのカードなので交換できません。再入荷されるまでお待ちください。" );
						else if( GameData.getPointShopPoint( which ) <= GameData.savedata_guild_total_bp ){
							if( GameData.now_loading_card_max < 420 ){
								DatabaseCard.getDataFromID( GameData.savedata_guild_shop_card_id[ which ] );
								// getNewCard fills a box slot from the card loaded into
								// DatabaseCard and returns its index, with a negative value
								// meaning failure. The exchange dialog receives that index so it
								// can confirm or cancel.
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
		// Opens the dialog for an existing member (type 9) with buttons to remove, rename or go
		// back.
		SoundManager.sePlay( 22 );
		DataManager.use( getApplicationContext(), 0 );
		final int index	= index_list;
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
			ib.getLayoutParams().width	= GameData.stat_x / 2 * 3;
			ib.getLayoutParams().height	= GameData.stat_x / 2 * 3;
// ボタンのセット
			Button btn_1			= (Button)dialog.findViewById( R.id.dc_guild3_btn1 );
			Button btn_2			= (Button)dialog.findViewById( R.id.dc_guild3_btn2 );
			Button btn_3			= (Button)dialog.findViewById( R.id.dc_guild3_btn3 );
			
			btn_1.setOnClickListener(new View.OnClickListener(){		// 除名（ギルドイベント期間中は禁止）
				public void onClick(View v){
					// Members cannot be removed while an event is running, because event code
					// walks the member slots.
					if( GameData.savedata_guild_event_type > 0 )
						openErrDialog( "除名失敗", "ギルドイベント開催期間中はメンバーの除名ができません。" );
					else{
						SoundManager.sePlay( 27 );
						// Removing a member clears its exist flag, counts the removal, and raises
						// every logged-in member's refuse stat by 200.
						GameData.guild_member[index].saveExistFlag( false, index );
						GameData.savedata_guild_cnt_member_kill++;
						addMemberStat( 3, 200 );
						// 画像変更
						DrawObject bitmap	= new DrawObject(
								(BitmapDrawable)getResources( ).getDrawable(R.drawable.card_box) );
						// The placeholder is inserted at the removed member's position, which
						// pushes the old row to index+1, where it is then removed.
						ada.insert( new GridGuild( bitmap.mBitmapDrawable.getBitmap( ) ), index );
						ada.remove( (GridGuild)gView.getItemAtPosition( index+1 ) );
					}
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
		// The name field accepts at most 10 characters on one line. An empty name only shows a
		// toast.
		DataManager.use( getApplicationContext(), 0 );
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
		// Generates a candidate member in the slot before showing the dialog. Its level is
		// getMemberLv()/3+3, so an average of 30 gives 13. Cancel leaves the generated data in the
		// slot without setting exist.
		SoundManager.sePlay( 22 );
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
					// Joining copies the master's last day and login stamp, so the new member
					// shows as logged in.
					GameData.savedata_guild_cnt_member_in++;
					GameData.guild_member[index].g_time_last_day	= GameData.guild_member[0].g_time_last_day;
					GameData.guild_member[index].g_time_login		= GameData.guild_member[0].g_time_login;
					GameData.guild_member[index].saveExistFlag( true, index );
					GameData.guild_member[index].saveAll( index );
					for( int x=0; x<5; x++ ){
						// Member cards are stored under 1000000 + slot + card*1000. For example,
						// member 4's card 2 uses key 1002004. The gift and boss-card code uses the
						// same scheme.
						GameData.guild_member[index].g_card[x].saveAll( 1000000 + index + x * 1000 );
						DebugLog.e( "* New member["+index+"] card["+x+"]=ID:"+GameData.guild_member[index].g_card[x].card_id );
					}
					// 画像変更
					ada.insert( new GridGuild(
							resetMemberCardImage(
									GameData.guild_member[index].g_card[0].card_id ) ), index );
					// The new image row is inserted at the slot and the old placeholder, now at
					// index+1, is removed, so row index still equals slot.
					ada.remove( (GridGuild)gView.getItemAtPosition( index+1 ) );
					ada.getItem( index ).setT_1( GameData.guild_member[index].your_name );
					ada.getItem( index ).setT_2(
						"ＵＲ：" + GameData.guild_member[index].g_player_rank + "　" +
						"貢献Ｐ：" + GameData.guild_member[index].g_gp_total );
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
		// Renames the master or a member, with the same 10-character limit as for new members. The
		// master's name is also written to "guild_master_data".
		DataManager.use( getApplicationContext(), 0 );
		InputFilter[] inputFilter = { new InputFilter.LengthFilter( 10 ) };
		final EditText et = new EditText( this );
		et.setInputType( InputType.TYPE_CLASS_TEXT );
		et.setWidth( 240 );
		et.setMaxLines( 1 );
		et.setFilters( inputFilter );
		et.setText( GameData.guild_member[mid].your_name );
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


	/**
	 * Builds the status text for one slot. The master (slot 0) sees full stats of the active deck
	 * card and the other deck cards. A member sees five stat bars, full stats of their card 0 and
	 * their cards 1 to 4.
	 */
	public String getMemberStatusText(int i) {
		String mes="";
		String t="";
		int d;
		int f;
		if (i == 0) {
			// The active card is counted from 1 in savedata_now_active_card, so 1 is subtracted to
			// get the index. Anything below 0 becomes 0.
			f = GameData.savedata_now_active_card-1;
			if(f<0){
				f = 0;
			}
			mes += "＜選択中のカード＞";
			d = GameData.guild_member[i].g_card[f].card_id;
			t="";
			// A stored collection text for the card id is shown only when its flag is set and
			// collection names are not turned off.
			if(!GameData.savedata_zukan_name_not_use){
				if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
					t = DataManager.getString("zukan_text_ver_500_"+d,"");
					t = "\n"+t;
				}
			}
			mes += t+"\n";
			mes += "Lv."
					+ GameData.guild_member[i].g_card[f].status_lv_now
					+ " ";
			mes += "ID:" + d + " ";
			mes += "HP:" + GameData.guild_member[i].g_card[f].status_hp_max
					+ " ";
			mes += "\n";
			mes += "攻撃:" + GameData.guild_member[i].g_card[f].status_atk
					+ " ";
			mes += "防御:" + GameData.guild_member[i].g_card[f].status_def
					+ " ";
			mes += "回復:" + GameData.guild_member[i].g_card[f].status_int
					+ " ";
			mes += "\n";
			int cnt = 0;
			mes += "\n";
			mes += "＜デッキのカード＞";
			for (int c = 0; c < 5; c++) {
				// The deck list skips the active card so it is not shown twice.
				if (GameData.guild_member[i].g_card[c].exist && c != f) {
					cnt++;
					mes += "\n";
					d = GameData.guild_member[i].g_card[c].card_id;
					t="ID："+d;
					if(!GameData.savedata_zukan_name_not_use){
						if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
							t = DataManager.getString("zukan_text_ver_500_"+d,"ID："+d);
						}
					}
					mes += "Lv."
							+ GameData.guild_member[i].g_card[c].status_lv_now
							+ " ";
					mes += t;
				}
			}
			if (cnt == 0) {
				mes += "\n";
				mes += "※特に無し";
			}
			mes += "\n";
		} else {
			String p1 = "";
			String p2 = "";
			String p3 = "";
			String p4 = "";
			String p5 = "";
			// Each bar fills squares 0 to stat/100. For example, 250 gives ■■■□□□□□□□, and even a
			// stat of 0 fills one square.
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_pazuru / 100) {
					p1 += "■";
				} else {
					p1 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_event / 100) {
					p2 += "■";
				} else {
					p2 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_respect / 100) {
					p3 += "■";
				} else {
					p3 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_refuse / 100) {
					p4 += "■";
				} else {
					p4 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_busy / 100) {
					p5 += "■";
				} else {
					p5 += "□";
				}
			}
			mes += "ゲーム熟練度：" + p1 + "\n";
			mes += "イベント意欲：" + p2 + "\n";
			mes += "ギルド忠誠心：" + p3 + "\n";
			mes += "ギルマス不信：" + p4 + "\n";
			mes += "リアル多忙度：" + p5;
			d = GameData.guild_member[i].g_card[0].card_id;
			t="";
			if(!GameData.savedata_zukan_name_not_use){
				if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
					t = DataManager.getString("zukan_text_ver_500_"+d,"");
					t = "\n"+t;
				}
			}
			mes += "\n";
			mes += "\n";
			mes += "＜選択中のカード＞" + t;
			mes += "\n";
			mes += "Lv."
					+ GameData.guild_member[i].g_card[0].status_lv_now
					+ " ";
			mes += "ID:" + d + " ";
			mes += "HP:" + GameData.guild_member[i].g_card[0].status_hp_max
					+ " ";
			mes += "\n";
			mes += "攻撃:" + GameData.guild_member[i].g_card[0].status_atk
					+ " ";
			mes += "防御:" + GameData.guild_member[i].g_card[0].status_def
					+ " ";
			mes += "回復:" + GameData.guild_member[i].g_card[0].status_int
					+ " ";
			mes += "\n";
			int cnt = 0;
			mes += "\n";
			mes += "＜デッキのカード＞";
			for (int c = 1; c < 5; c++) {
				if (GameData.guild_member[i].g_card[c].exist) {
					cnt++;
					d = GameData.guild_member[i].g_card[c].card_id;
					t="ID："+d;
					if(!GameData.savedata_zukan_name_not_use){
						if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
							t = DataManager.getString("zukan_text_ver_500_"+d,"ID："+d);
						}
					}
					mes += "\n";
					mes += "Lv."
							+ GameData.guild_member[i].g_card[c].status_lv_now
							+ " ";
					mes += t;
				}
			}
			if (cnt == 0) {
				mes += "\n";
				mes += "※特に無し";
			}
			mes += "\n";
		}
		return mes;
	}

	
	/**
	 * Repeatedly halves the running value with the next existing member's rank, starting from 1,
	 * so later slots weigh more. Ranks 20 then 40 give (20+1)/2 = 10, then (40+10)/2 = 25. The
	 * result is never below 10.
	 */
	public int getMemberLv() {
		int avr=1;
		for(int i=0;i<30;i++){
			if(GameData.guild_member[i].exist){
				avr = (GameData.guild_member[i].g_player_rank + avr)/2;
			}
		}
		if(avr < 10){
			avr = 10;
		}
		return avr;
	}


	/**
	 * Reports whether the screen cannot run: no sound object, game data not initialised, or the
	 * kill flag already set. On failure the kill flag is set, so every later check also fails, and
	 * the music and sound flags are cleared.
	 */
	private boolean checkExit(){
		if(SoundManager.sound==null||!GameData.system_gamedata_init||StaticData.all_kill_activity){
			StaticData.all_kill_activity = true;
			Toast.makeText(this.getApplicationContext(),"東方カードクエストオフライン ver.27.2：ギルド画面のデータの読み込みに失敗したためアプリを終了しました。", Toast.LENGTH_LONG).show();
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;
			return true;
		}
		return false;
	}


	/**
	 * Saves guild and game data on every pause unless checkExit fails, in which case the screen
	 * frees its sounds and finishes.
	 */
	@Override
	public void onPause() {
		super.onPause();
		DataManager.use(getApplicationContext(), 0);
		if (checkExit()) {
			SoundManager.deleteAllSound();
			System.gc();
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;
			this.finish();
			return;
		} else {
			// Music is paused unless bgm_continue says the next screen keeps it playing.
			if (!StaticData.bgm_continue) {
				SoundManager.bgmPause();
			}

			// GameData.dataSave returns the next save position, and the loop repeats until that
			// position passes 100.
			int save = 0;
			saveGuildData();
			while (save <= 100) {
				save = GameData.dataSave(save, 1);
			}
		}
	}



	@Override
	public void onResume() {
		super.onResume();

		// データマネージャ起動
		DataManager.use(getApplicationContext(), 0);
		// 今すぐ落とすカードのリセット
		StaticData.setKillNowDropCard(0);


		// 念のためエラーチェック
		if (!checkExit()) {

			// BGMをかけ直す
			if (SoundManager.bgmCheck() == false) {
				// Starts the BGM again when nothing is loaded. Otherwise it resumes the current
				// track.
				playBGM(1);
			} else {
				SoundManager.bgmResume(true);
			}

			// ログインをチェック
			if (GameData.savedata_last_login_day < DataManager.getInt("app_last_login")) {
				// The stored app login day replaces the in-memory value only when it is later.
				GameData.savedata_last_login_day = DataManager.getInt("app_last_login");
			}

			// 技IDをリセット
			DatabaseSkill.waza_id = 0;


			// クエスト実行直後かどうかチェック
			if (DataManager.getBoolean("reload_quest_data")) {

				// リセット
				DataManager.setBoolean("reload_quest_data", false);

				// 体力を下げる
				if (RandomManager.get(10) == 1) {
					// Returning from a battle lowers logged-in members' refuse by either 35 or
					// 3*(3+get(10)).
					addMemberStat(3, -35);
				} else {
					addMemberStat(3,-3 * (3 + RandomManager.get(10)));
				}

				// 内対戦か確認
				if (GameData.savedata_guild_event_type == 3) {

					// まずパートナーIDを取得
					DataManager.use(getApplicationContext(), 0);
					// Duel return: v is the opponent, and vsx is the number of the duel just
					// played, because the counter advanced before the battle.
					int v = DataManager.getInt("ev_vs_next");
					int vsx = DataManager.getInt("ev_vs_cnt");
					vsx--;

					addMemberStat(3, -5 * (5 + RandomManager.get(5)));

					// 今回の戦いで稼いだポイントを計算
					int old_p = DataManager.getInt("ev_vs_p1") / 10 + DataManager.getInt("ev_vs_p2");
					DataManager.setInt("ev_vs_total", DataManager.getInt("ev_vs_total") + old_p +
							DataManager.getInt("ev_vs_p1"));

					// 今回の戦いで稼いだポイントを計算
					int tmp_p = DataManager.getInt("ev_vs_point");

					// 情報を更新
					DataManager.setInt("ev_vs_point",0);
					// The stashed win totals become the real totals (1800 and 800 in the example).
					// The guild receives "ev_vs_point" (1350), which after the earlier -500 is a
					// net gain of 850.
					GameData.guild_member[0].g_gp_total = GameData.guild_member[0].g_card_event_point;
					GameData.guild_member[v].g_gp_total = GameData.guild_member[v].g_card_event_point;
					addGuildPoint(tmp_p);

					// マスターのみ戦闘回数を追加
					GameData.guild_member[0].g_card_event_cnt++;
					GameData.guild_member[0].g_card_event_point = 0;
					GameData.guild_member[v].g_card_event_point = 0;

					GameData.savedata_guild_event_time_now = 0;
					GameData.savedata_guild_event_time_max = 3;
					GameData.guild_member[0].autoCheckParam();
				    GameData.guild_member[0].saveAll(0);
				    
					// パートナーデータの情報処理
					GameData.guild_member[v].autoCheckParam();

					// パートナーのカード情報を全セーブ
					GameData.guild_member[v].saveAll(v);

					// 勝敗で体力を減らす
					tmp_p = DataManager.getInt("ev_vs_power");
					// A win against a strong opponent adds to "ev_vs_win", which checkEndVsEvent
					// turns into rewards.
					if (tmp_p > 1) {

						addMemberStat(3,-3 * (3 + RandomManager.get(10)));

						DataManager.setInt("ev_vs_win", DataManager.getInt("ev_vs_win") + 1);
					} else if (tmp_p == 1) {

						// 抽選で体力を追加
						if (RandomManager.get(10) == 1) {
							addMemberStat(3,1 + RandomManager.get(10));
						}
					}

					// The provisional loss entry is cut from the log before the win entry is
					// added.
					deleteLastNewsForVS();
					updateNewsVS("○ギルド内対戦 (" + vsx + "戦目)は" + GameData.guild_member[0].your_name + "さんが勝利しました。," +
							GameData.guild_member[0].your_name + "さんのＰが" + DataManager.getInt("ev_vs_p2") + "増えて" +
							GameData.guild_member[0].g_gp_total + "になりました。,"
							+ GameData.guild_member[v].your_name + "さんのＰが" + DataManager.getInt("ev_vs_p2") + "減って" +
							GameData.guild_member[v].g_gp_total + "になりました。,"
							+ "ギルドの合計Ｐが" + old_p + "増えて" + GameData.savedata_guild_total_bp + "になりました。,"
					);

					// イベント終了をチェック
					checkEndVsEvent();

					// 情報ダイアログ
					guildInfoDialogVS();

					// タイトルをリセットしておく
					resetTitle();
				} else if (GameData.savedata_guild_event_type == 1) {

					// まずはカードゲット
					StaticData.stage_get_card_id = DataManager.getInt("reload_quest_data_01");
					// Boss-raid return: the won card id, the boss id and the level and skill
					// bonuses come from "reload_quest_data_01" to "_04". An id the guild check
					// rejects clears all four.
					StaticData.save_gevent_boss_id = DataManager.getInt("reload_quest_data_02");
					StaticData.save_sp_boss_plus_lv = DataManager.getInt("reload_quest_data_03");
					StaticData.save_sp_boss_plus_skill = DataManager.getInt("reload_quest_data_04");

					// イベント以外のカードが紛れ込んでいないかチェック
					if (!StaticData.checkCardGetByGuild(StaticData.stage_get_card_id)) {
						StaticData.stage_get_card_id = 0;
						StaticData.save_gevent_boss_id = 0;
						StaticData.save_sp_boss_plus_lv = 0;
						StaticData.save_sp_boss_plus_skill = 0;
					}


					// 通りすがりのカードを追加
					DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
					int id = GameData.getNewCard(false);

					// 未ゲットの場合
					if (id < 0) {

						// A failed card grant is reported as a full box when the box count is at
						// 420 or more, and as an unknown id otherwise.
						SoundManager.sePlay(8);

						// カードボックスがいっぱいの可能性を確認
						if (GameData.now_loading_card_max >= 420) {

							new AlertDialog.Builder(this)
									.setTitle("カード入手失敗！")
									.setMessage("カードボックスが一杯だったため" + "入手できませんでした。")
									.setNeutralButton(R.string.button_ok,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int whichButton) {
													SoundManager.sePlay(2);
												}
											}).show();
						} else {

							new AlertDialog.Builder(this)
									.setTitle("カードID：" + StaticData.stage_get_card_id +" 入手失敗…")
									.setMessage("未知のIDのカードだったため" + "入手できませんでした。")
									.setNeutralButton(R.string.button_ok,
											new DialogInterface.OnClickListener() {
												@Override
												public void onClick(DialogInterface dialog, int whichButton) {
													SoundManager.sePlay(2);
												}
											}).show();
						}
					} else {

						// ボスのカードかチェック
						if (StaticData.save_gevent_boss_id == StaticData.stage_get_card_id) {
							// ぶったおした敵のカードに関しては達成報酬もここに入れる
							if (StaticData.save_sp_boss_plus_lv > 0) {
								// Only the defeated boss's own card receives the level and skill
								// bonuses.
								GameData.savedata_card[id].status_lv_max += StaticData.save_sp_boss_plus_lv;
							}
							if (StaticData.save_sp_boss_plus_skill > 0) {
								GameData.savedata_card[id].skill_lv_max += StaticData.save_sp_boss_plus_skill;
							}

							// 一応消しておく
							StaticData.save_sp_boss_plus_lv = 0;
							StaticData.save_sp_boss_plus_skill = 0;

							// スキルレベルの上限を調整
							StaticData.save_gevent_boss_id = GameData.savedata_card[id].skill_turn_max - GameData.savedata_card[id].skill_lv_max;
							// Keeps skill_lv_max at least 5 below skill_turn_max. For example,
							// turn max 12 and skill max 9 differ by 3, so skill max becomes 7.
							// save_gevent_boss_id is used as scratch space and then cleared.
							if (StaticData.save_gevent_boss_id < 5) {
								GameData.savedata_card[id].skill_lv_max = GameData.savedata_card[id].skill_turn_max - 5;
							}
							StaticData.save_gevent_boss_id = 0;
						}

						// カードのステータスをセーブ
						GameData.savedata_card[id].saveAll(id);

						// ダイアログでお知らせ
						getDialogForCard(id, "手に入れたカード", StaticData.stage_get_card_id);

						// タイトルをリセットしておく
						resetTitle();
					}

					// 報酬をあげておく
					addMemberStat(1, 100);

					// 今回の変数をリセット
					StaticData.stage_get_card_id = 0;

					// ボスのＨＰをリセットして終了する
					GameData.savedata_guild_event_boss_hp_now = 0;

					// 最後にイベントをチェック
					checkGuildEvent(GameData.event_score_now);

					// イベントリセット
					GameData.savedata_guild_event_type = 0;
				} else {

					// イベントをチェック
					checkGuildEvent(GameData.event_score_now);

					// まずはカードゲット
					StaticData.stage_get_card_id = DataManager.getInt("reload_quest_data_01");
					// Returns from other battles run checkGuildEvent first, then grant the card
					// only when the id is above 0.
					StaticData.save_gevent_boss_id = DataManager.getInt("reload_quest_data_02");
					StaticData.save_sp_boss_plus_lv = DataManager.getInt("reload_quest_data_03");
					StaticData.save_sp_boss_plus_skill = DataManager.getInt("reload_quest_data_04");

					// イベント以外のカードが紛れ込んでいないかチェック
					if (!StaticData.checkCardGetByGuild(StaticData.stage_get_card_id)) {
						StaticData.stage_get_card_id = 0;
						StaticData.save_gevent_boss_id = 0;
						StaticData.save_sp_boss_plus_lv = 0;
						StaticData.save_sp_boss_plus_skill = 0;
					}

					if (StaticData.stage_get_card_id > 0) {

						// 通りすがりのカードを追加
						DatabaseCard.getDataFromID(StaticData.stage_get_card_id);
						int id = GameData.getNewCard(false);

						// 未ゲットの場合
						if (id < 0) {

							SoundManager.sePlay(8);

							// カードボックスがいっぱいの可能性を確認
							if (GameData.now_loading_card_max >= 420) {

								new AlertDialog.Builder(this)
										.setTitle("カード入手失敗！")
										.setMessage("カードボックスが一杯だったため" + "入手できませんでした。")
										.setNeutralButton(R.string.button_ok,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int whichButton) {
														SoundManager.sePlay(2);
													}
												}).show();
							} else {

								new AlertDialog.Builder(this)
										.setTitle("カードID：" + StaticData.stage_get_card_id +" 入手失敗…")
										.setMessage("未知のIDのカードだったため" + "入手できませんでした。")
										.setNeutralButton(R.string.button_ok,
												new DialogInterface.OnClickListener() {
													@Override
													public void onClick(DialogInterface dialog, int whichButton) {
														SoundManager.sePlay(2);
													}
												}).show();
							}
						} else {

							// ボスのカードかチェック
							if (StaticData.save_gevent_boss_id == StaticData.stage_get_card_id) {
								// ぶったおした敵のカードに関しては達成報酬もここに入れる
								if (StaticData.save_sp_boss_plus_lv > 0) {
									GameData.savedata_card[id].status_lv_max += StaticData.save_sp_boss_plus_lv;
								}
								if (StaticData.save_sp_boss_plus_skill > 0) {
									GameData.savedata_card[id].skill_lv_max += StaticData.save_sp_boss_plus_skill;
								}

								// 一応消しておく
								StaticData.save_sp_boss_plus_lv = 0;
								StaticData.save_sp_boss_plus_skill = 0;

								// スキルレベルの上限を調整
								StaticData.save_gevent_boss_id = GameData.savedata_card[id].skill_turn_max - GameData.savedata_card[id].skill_lv_max;
								if (StaticData.save_gevent_boss_id < 5) {
									GameData.savedata_card[id].skill_lv_max = GameData.savedata_card[id].skill_turn_max - 5;
								}
								StaticData.save_gevent_boss_id = 0;
							}

							// カードのステータスをセーブ
							GameData.savedata_card[id].saveAll(id);

							// ダイアログでお知らせ
							getDialogForCard(id, "手に入れたカード", StaticData.stage_get_card_id);

							// タイトルをリセットしておく
							resetTitle();
						}
					} else {

						// カードはなくて、イベント結果のみ表示する
						guildInfoDialogInfo(false, "最新ニュース");
					}
				}

				// その他変数をリセット
				GameData.event_score_now = 0;
				// The per-battle values are cleared so a later resume without a battle cannot
				// grant them again.
				StaticData.stage_get_card_id = 0;
				StaticData.save_gevent_boss_id = 0;
				StaticData.save_sp_boss_plus_lv = 0;
				StaticData.save_sp_boss_plus_skill = 0;

			} else {

				// ギルドイベントチェック
				if (GameData.savedata_guild_event_type == 3) {

					// 内対戦のイベントをチェック
					if (DataManager.getInt("ev_vs_point") > 0) {
						// 今回のポイントをリセット
						DataManager.setInt("ev_vs_point",0);

						// ポイントをリセット
						DataManager.setInt("ev_vs_p1",0);
						// A positive "ev_vs_point" without reload_quest_data means a duel battle
						// began but was not settled. The stakes are dropped, so the loss applied
						// at the start stands.
						DataManager.setInt("ev_vs_p2",0);

						// 終了状況を確認
						checkEndVsEvent();

						// 情報ダイアログ
						guildInfoDialogVS();
					}
				} else {

					// イベント終了直後の場合
					if (GameData.event_score_now > 0) {
						// A score left over from an event battle is fed to checkGuildEvent before
						// the news is shown.
						checkGuildEvent(GameData.event_score_now);
					}

					// 最新情報を表示
					guildInfoDialogInfo(false, "最新ニュース");
				}

				// その他変数をリセット
				GameData.event_score_now = 0;
			}

			int i = 0;

			// ボスイベント時のボスの更新
			if (GameData.savedata_guild_event_type == 1) {
				// Boss HP is the maximum minus the sum of every member's best damage. For example,
				// 500000 minus 120000 and 80000 gives 300000. At 0 or below the raid ends.
				int d = 0;

				// 全メンバーのダメージを取得
				for(i = 0; i < GameData.savedata_guild_member_max; i++) {
					if (GameData.guild_member[i].exist) {
						if (GameData.guild_member[i].g_card_event_point > 0) {
							// データ取得
							d += GameData.guild_member[i].g_card_event_point;
						}
						DebugLog.e("* event damage -> i=" + i + ",d=" + d);
					}
				}

				// とりあえずHPのみ更新
				GameData.savedata_guild_event_boss_hp_now = GameData.savedata_guild_event_boss_hp_max - d;
				if (GameData.savedata_guild_event_boss_hp_now <= 0) {
					GameData.savedata_guild_event_type = 0;
				}
			}

			// メンバーデータのタイトル更新
			for(i = 0; i < GameData.savedata_guild_member_max; i++) {
				if (GameData.guild_member[i].exist) {
					// Every row is refreshed with the same status rules onCreate uses, because
					// names, points and login states may have changed elsewhere.
					ada.getItem(i).setT_1(GameData.guild_member[i].your_name);
					ada.getItem(i).setT_2("ＵＲ：" + GameData.guild_member[i].g_player_rank + "　Ｐ：" +
							GameData.guild_member[i].g_gp_total);

					if (GameData.guild_member[i].g_time_day_wait == 0) {
						if (GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login) {
							ada.getItem(i).setT_3("ログイン中");
						} else {
							ada.getItem(i).setT_3("最終ログイン：今日");
						}
					} else {
						ada.getItem(i).setT_3("最終ログイン：" + GameData.guild_member[i].g_time_day_wait + "日前");
					}
				}
			}

			// マスター情報のみ
			if (GameData.guild_member[0].g_time_day_wait != 0) {
				ada.getItem(0).setT_3("最終ログイン：" + GameData.guild_member[0].g_time_day_wait + "日後");
			}

			// カードリストを更新
			if (StaticData.deck_grid_reset) {

				// After the gift screen, checked box cards are copied into the recipient's slots 5
				// to 9, at most five cards. Each copied card is removed from the player's box. All
				// 420 check flags are cleared.
				int count_ok = 0;
				i = 5;
				StaticData.deck_grid_reset = false;

				// カードインデックスを更新
				for (int j = 0;j < 420;j ++) {
					if (GameData.savedata_card[j].exist) {
						if (StaticData.deck_grid_check[j])
						{
							if (i < 10) {
								// カードの中身をメンバーへコピー
								GameData.guild_member[GameData.gift_send_member].g_card[i].loadAll(j);
								GameData.guild_member[GameData.gift_send_member].g_card[i].saveAll(1000000 + GameData.gift_send_member +
										i * 1000);

								// 次のカードへ
								i++;

								// プレイヤーのカードは削除される
								GameData.savedata_card[j].exist = false;
								GameData.savedata_card[j].saveExistFlag(j);

								// カウント
								count_ok++;
							}
						}
					}
					// チェックを解除
					StaticData.deck_grid_check[j] = false;
				}

				// カードリストを更新
				if (count_ok > 0) {

					SoundManager.sePlay(3);

					// 完了ダイアログ
					new AlertDialog.Builder(this)
							.setTitle("カードの送信成功")
							.setMessage(GameData.guild_member[GameData.gift_send_member].your_name + "さんに" + count_ok + "枚のカードを贈りました。")
							.setNeutralButton("ＯＫ",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											SoundManager.sePlay(1);
										}
									}).show();
				} else {
					openErrDialog("カードの送信失敗", "カードの受け取りが拒否されました。");
				}
			}

			// 一応タイトル巻き戻し
			resetTitle();

		} else {

			// 全破棄
			SoundManager.deleteAllSound();
			System.gc();

			// 強制的にタイトルへ飛ばす
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;

			// 即タイトルへ
			Intent intent = new Intent(GuildActivity.this, LoadingActivity.class);
			startActivity(intent);
			finish();
		}

		// bgm_continue is cleared on every resume, so the next pause pauses the music unless
		// something sets it again.
		StaticData.bgm_continue = false;

		System.gc();
	}


	/*
	 * イベント終了チェック
	 */
	public void checkEndVsEvent(){
		
		// 対戦回数
		int cnt = DataManager.getInt("ev_vs_cnt");
		// Ends the duel event when the next duel number no longer names a member. It writes the
		// summary and rewards to the duel log and inbox, zeroes the counter and clears the event
		// type.
		int count = 1;
		
		// 存在するメンバーをソートバッファに詰める
		for(int i = 1 ; i<GameData.savedata_guild_member_max ; i++){
			GameData.sort_member[i] = 0;
			if(GameData.guild_member[i].exist){
				// ソートバッファに記録
				GameData.sort_member[count] = i;
				count++;	
			}
		}
		
		// 次の対戦メンバー
		int now = 0;
		// The next opponent is looked up in the same packed member list that eventTryDialog
		// builds.
		if(cnt > 0 && cnt < GameData.savedata_guild_member_max){
			now = GameData.sort_member[cnt];
		}
		
		if(now <= 0 || now >= GameData.savedata_guild_member_max){
			int win = GameData.guild_member[0].g_card_event_cnt;
			int lose = 0;
			
			for(int i = 1 ; i<GameData.savedata_guild_member_max ; i++){
				if(GameData.guild_member[i].exist){
					lose++;
				}
			}
			// The result is the master's duel count capped at the number of other members. The
			// rest of the matches count as losses.
			if(lose < win) win = lose;
			
			lose -= win;
			
			int end = win + lose;
			
			GameData.savedata_guild_event_type = 0;
			DataManager.setInt("ev_vs_cnt",0);
			
			// ギルドのパワー変化
			int score = 0;
			int power = DataManager.getInt("ev_vs_total");
			updateNewsVS("　　　,");
			String ntext = "";
			if(power < 0){
				score = power * -1;
				ntext += "●ギルド内対戦の全"+end+"試合が終了しました。,"+GameData.guild_member[0].your_name+"さんの結果は"+win+"勝"+lose+"敗でした。,";
				ntext += "ギルドの合計Ｐは"+score+"減りました。,";
				
			}else if(power > 0){
				score = power;
				ntext += "●ギルド内対戦の全"+end+"試合が終了しました。,"+GameData.guild_member[0].your_name+"さんの結果は"+win+"勝"+lose+"敗でした。,";
				ntext += "ギルドの合計Ｐは"+score+"増えました。,";
				
			}else{
				ntext += "●ギルド内対戦の全"+end+"試合が終了しました。,"+GameData.guild_member[0].your_name+"さんの結果は"+win+"勝"+lose+"敗でした。,";
				ntext += "ギルドの合計Ｐは変化しませんでした。,";
			}
			
			// 結果報酬
			power = DataManager.getInt("ev_vs_win");
			
			// Rewards depend on the number of strong opponents beaten and go to the inbox through
			// getGuildItem, using the inbox types: 1 card, 2 points, 3 stones. For example, 3 wins
			// gives 300 points and 3 stones.
			switch(power){
			case 1:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：100個,";
				ntext += "・魔石：1個,";
				
				GameData.getGuildItem(2,power*100);
				GameData.getGuildItem(3,power);
				break;
				
			case 2:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：200個,";
				ntext += "・魔石：2個,";
				
				GameData.getGuildItem(2,power*100);
				GameData.getGuildItem(3,power);
				break;
				
			case 3:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：300個,";
				ntext += "・魔石：3個,";
				
				GameData.getGuildItem(2,power*100);
				GameData.getGuildItem(3,power);
				break;
				
			case 4:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：400個,";
				ntext += "・魔石：4個,";
				
				GameData.getGuildItem(2,power*100);
				GameData.getGuildItem(3,power);
				break;
				
			case 5:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：500個,";
				ntext += "・魔石：5個,";
				
				GameData.getGuildItem(2,500);
				GameData.getGuildItem(3,power);
				break;
				
			case 6:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：1000個,";
				ntext += "・魔石：10個,";
				ntext += "・カード：ID="+325+",";
				
				GameData.getGuildItem(2,1000);
				GameData.getGuildItem(3,10);
				GameData.getGuildItem(1,325);
				break;

			case 7:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：1500個,";
				ntext += "・魔石：15個,";
				ntext += "・カード：ID="+339+",";
				
				GameData.getGuildItem(2,1500);
				GameData.getGuildItem(3,15);
				GameData.getGuildItem(1,339);
				break;

			case 8:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：2000個,";
				ntext += "・魔石：20個,";
				ntext += "・カード：ID="+299+",";
				
				GameData.getGuildItem(2,2000);
				GameData.getGuildItem(3,20);
				GameData.getGuildItem(1,299);
				break;
				
			case 9:
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：2500個,";
				ntext += "・魔石：25個,";
				ntext += "・カード：ID="+324+",";
				
				GameData.getGuildItem(2,2500);
				GameData.getGuildItem(3,25);
				GameData.getGuildItem(1,324);
				break;
				
			default:
				break;
			}
			
			// Ten or more wins also resets today's shop spending by storing today as the last buy
			// day with 0 spent.
			if(power > 9){
				ntext += "　　　,";
				ntext += "★強敵"+power+"人に勝利したので、下記の景品が受信箱に贈られました。,";
				ntext += ",";
				ntext += "・Ｐ：5000個,";
				ntext += "・魔石：50個,";
				ntext += "・カード：ID="+354+",";
				ntext += "＊10人以上の強敵に勝利したので、今日のショップの利用履歴がリセットされました。,";
				
				GameData.getGuildItem(2,5000);
				GameData.getGuildItem(3,50);
				GameData.getGuildItem(1,354);
				
				// ショップ購入履歴リセット
				Calendar calendar = Calendar.getInstance(); 
		        int year = calendar.get(Calendar.YEAR); 
		        int month = calendar.get(Calendar.MONTH) + 1; 
		        int day_of_month = calendar.get(Calendar.DAY_OF_MONTH); 
		        
		        String date = year+"";
		        if(month<10){
		        	date += "0"+month;
		        }else{
		        	date += month;
		        }
		        if(day_of_month<10){
		        	date += "0"+day_of_month;
		        }else{
		        	date += day_of_month;
		        }
		        
		        GameData.savedata_last_buy_day = Integer.parseInt(date);
		        GameData.savedata_last_buy_now = 0;
		        
		        // 日付記録
				DataManager.setInt("dt_07", GameData.savedata_last_buy_day);
				DataManager.setInt("dt_08", GameData.savedata_last_buy_now);
				
			}
			
			updateNewsVS(ntext);
			
		}
	}


	/**
	 * Simulates other members' event play after the master's score master_point. It picks a random
	 * number of members to join (max_count), applies the master's result, then rolls a score and
	 * stat changes for each joiner, updates boss HP or point records, and logs and saves
	 * everything when there is news.
	 */
	public void checkGuildEvent( int master_point ){
		// max_count limits how many members act in this round, and the main loop stops once it
		// reaches 0.
		int max_count = RandomManager.get(5) + 2;
		String tmp_news = "";
		int damage = 0;
		int num = 0;
		for( int i = 1 ; i < GameData.savedata_guild_member_max ; i++ ){
			GameData.guild_member[i].flag_event_join = false;
			if( i != 0 ){
				// A member joins when logged in now, with isThisOK true for event and false for
				// busy. Beating the master's record or a long absence can remove them again.
				if( GameData.guild_member[i].g_time_login == GameData.guild_member[0].g_time_login
					&& GameData.isThisOK( GameData.guild_member[i].g_lv_event )
					&& GameData.isThisOK( GameData.guild_member[i].g_lv_busy ) == false ){
					GameData.guild_member[i].flag_event_join = true;
					num++;
					if( GameData.guild_member[i].g_card_event_point > GameData.guild_member[0].g_card_event_point && RandomManager.get(3) <= 1 ){
						GameData.guild_member[i].flag_event_join = false;
						num--;
					}
					if( GameData.guild_member[i].g_time_day_wait > 3 && GameData.guild_member[i].flag_event_join == true ){
						GameData.guild_member[i].flag_event_join = false;
						num--;
					}
				}
				// damage here adds up g_lv_event over every slot from 1 to max-1, empty ones
				// included. The else branch turns that sum into an average.
				damage += GameData.guild_member[i].g_lv_event;
			}
		}

		// Too many joiners: the excess is dropped one by one on random draws, scanning from slot
		// 1, until the count fits.
		if( num > max_count ){
			num = num - max_count;
			for( int i = 1 ; i < GameData.savedata_guild_member_max && num > 0; i++ ){
				if( i != 0 && GameData.guild_member[i].flag_event_join == true ){
					if( RandomManager.get(3) <= 1 ){
						GameData.guild_member[i].flag_event_join = false;
						num--;
					}
				}
			}
		}else{
			// Too few joiners: starting from the highest slot, members above the average event
			// level with day_wait 3 or less are recruited if their event level beats busy.
			// Otherwise their event level may be re-rolled.
			if( GameData.savedata_guild_member_max > 1 ){
				damage = damage / ( GameData.savedata_guild_member_max-1 );
				num = max_count;

				for( int i = GameData.savedata_guild_member_max-1 ; num > 0 && i > 0; i-- ){
					if( GameData.guild_member[i].g_lv_event > damage && GameData.guild_member[i].g_time_day_wait <= 3 ){
						if( GameData.guild_member[i].g_lv_event > GameData.guild_member[i].g_lv_busy ){
							GameData.guild_member[i].flag_event_join = true;
							num--;
						}else{
							if( GameData.guild_member[i].g_lv_respect > GameData.guild_member[i].g_lv_refuse ){
									GameData.guild_member[i].g_lv_event = RandomManager.get(500) + RandomManager.get(500);
							}
						}
					}
				}
			}
		}
		for( int i = 0 ; i < GameData.savedata_guild_member_max; i++ ){
			if( i == 0 ){
				// The master's entry only records master_point. A best score is replaced only when
				// the new one is higher.
				damage = master_point;
				if( GameData.savedata_guild_event_type == 1 ){
					if( GameData.savedata_guild_event_boss_hp_now > 0 ){
						if( GameData.guild_member[i].g_card_event_point < damage ){
							GameData.guild_member[i].g_card_event_point = damage;
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスに" + damage + "のダメージを与えました。(新記録)" + ",";
						}else{
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスに" + damage + "のダメージを与えました。" + ",";
						}
					}else if( GameData.savedata_guild_event_boss_hp_now <= 0 ){
						// A boss already at 0 HP makes the master's entry the defeat news and ends
						// the raid.
						GameData.savedata_guild_event_type = 0;
						tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスを討伐して「" + GameData.getCardName(GameData.savedata_guild_event_boss_id) + "」のカードを入手しました。" + ",";
					}
				}
				if( GameData.savedata_guild_event_type == 2 ){
					if( GameData.guild_member[i].g_card_event_point < damage ){
						GameData.guild_member[i].g_card_event_point = damage;
						tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。(新記録)" + ",";
					}else{
						tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。" + ",";
					}
				}
			}else if ( GameData.guild_member[i].exist == true && GameData.savedata_guild_event_type > 0 ){
				DebugLog.v("EVENT P **************************** member "+i);
				if( GameData.guild_member[i].flag_event_join == true ){
					max_count--;
					// A base score of get(event/2)+250. For example, an event level of 600 gives
					// get(300)+250. A score outside 1 to 1000 is replaced by get(500)+100.
					num = RandomManager.get( GameData.guild_member[i].g_lv_event/2 ) + 250;
					if( GameData.guild_member[i].g_lv_respect < GameData.guild_member[i].g_lv_refuse ){
						num += GameData.guild_member[i].g_lv_respect - GameData.guild_member[i].g_lv_refuse;
					}
					if( num < 1 || num > 1000 ){
						num = RandomManager.get( 500 ) + 100;
					}
					if( GameData.guild_member[i].g_lv_refuse > 500 ){
						num = num / 2 + 10;
					}
					// Repeat attempts bring diminishing returns: after 3 attempts each score is
					// likely halved, less often as the count grows.
					if( GameData.guild_member[i].g_card_event_cnt > 3 ){
						if( GameData.guild_member[i].g_card_event_cnt < 7 ){
							if( RandomManager.get(2) != 1 ){ num = num / 2; }
						}else if( GameData.guild_member[i].g_card_event_cnt < 10 ){
							if( RandomManager.get(3) != 1 ){ num = num / 2; }
						}else if( GameData.guild_member[i].g_card_event_cnt < 15 ){
							if( RandomManager.get(5) != 1 ){ num = num / 2; }
						}else{
							if( RandomManager.get(10) != 1 ){ num = num / 2; }
						}
					}
					if( GameData.guild_member[i].g_lv_busy < 500 && RandomManager.get(2) == 1 && num < 500){
						num = RandomManager.get( 300 ) + num +50;
					}
					if( GameData.guild_member[i].g_lv_busy < GameData.guild_member[i].g_lv_event && RandomManager.get(2) == 1 && num < 750){
						num = RandomManager.get( 200 ) + num +50;
					}
					// The member's event level becomes the new score, unless the score fell below
					// half of the old level, in which case it is re-rolled around half the score.
					if( num < GameData.guild_member[i].g_lv_event / 2 ){
						GameData.guild_member[i].g_lv_event = RandomManager.get( 500 ) + num / 2;
					}else{
						GameData.guild_member[i].g_lv_event = num;
					}
					// Refuse may drop by event_score_now/100+10, kept between 10 and 100. For
					// example, a score of 4500 drops it by 55.
					if( RandomManager.get(2) == 1 && GameData.guild_member[i].g_lv_refuse > 300 ){
						num = (GameData.event_score_now / 100) + 10;
						if( num > 100 ) num = 100;
						if( num < 10 ) num = 10;
						GameData.guild_member[i].g_lv_refuse -= num;
					}
					if( RandomManager.get(4) == 1 && GameData.guild_member[i].g_lv_respect < 950 ){
						num = (GameData.event_score_now / 100) + 10;
						if( num > 50 ) num = 50;
						if( num < 10 ) num = 10;
						GameData.guild_member[i].g_lv_respect += num;
					}
					// Busy above 500 is halved, and busy above 250 loses a tenth. For example, 400
					// becomes 360.
					if( GameData.guild_member[i].g_lv_busy > 500 ){
						GameData.guild_member[i].g_lv_busy = GameData.guild_member[i].g_lv_busy/2;
					}else if( GameData.guild_member[i].g_lv_busy > 250 ){
						GameData.guild_member[i].g_lv_busy = GameData.guild_member[i].g_lv_busy - (GameData.guild_member[i].g_lv_busy/10);
					}

					int now_card_max = 0;
					for( int n = 0 ; n < 5 ; n++ ){
						if( GameData.guild_member[i].g_card[n].exist == true )
							now_card_max++;
					}

					// Boss damage comes from joinEventBoss. Each hit counts an attempt and lowers
					// HP, but only a member's best hit is kept as their record.
					if( GameData.savedata_guild_event_type == 1 && GameData.savedata_guild_event_boss_hp_now > 0 ){
						damage = GameData.joinEventBoss(GameData.guild_member[i].g_card, now_card_max, GameData.guild_member[i].g_lv_pazuru, GameData.guild_member[i].g_player_rank, GameData.guild_member[i].g_card_event_point, GameData.guild_member[i].g_card_event_cnt);

						if( GameData.guild_member[i].g_card_event_point < damage ){
							GameData.guild_member[i].g_card_event_point = damage;
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスに" + damage + "のダメージを与えました。(新記録)" + ",";
						}else{
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスに" + damage + "のダメージを与えました。" + ",";
						}
						GameData.guild_member[i].g_card_event_cnt++;
						GameData.savedata_guild_event_boss_hp_now -= damage;

						if( GameData.savedata_guild_event_boss_hp_now <= 0 ){
							GameData.savedata_guild_event_type = 0;
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントボスを討伐して「" + GameData.getCardName(GameData.savedata_guild_event_boss_id) + "」のカードを入手しました。" + ",";

							// 倒したボスをメンバーのカード枠(8 か 9)に組み込む
							int xx = 0;
							// The boss card goes into slot 8, or into 9 if 8 is taken. When both
							// are taken a random one of the two is overwritten.
							if( !GameData.guild_member[i].g_card[8].exist ){
								xx = 8;
							}else if( !GameData.guild_member[i].g_card[9].exist ){
								xx = 9;
							}else{
								xx = RandomManager.get(2) + 8;
							}
							if( xx > 9 ) xx=8;
							GameData.guild_member[i].g_card[xx].exist = true;

							DatabaseCard.getDataFromID( GameData.savedata_guild_event_boss_id );

							GameData.getNewCardForGuild(xx,i);
							int x = 1000000 + i + ( xx * 1000 );
							GameData.guild_member[i].g_card[xx].saveAll(x);
						}
					}
					if( GameData.savedata_guild_event_type == 2 ){
						// In the point race, joinEventP also receives the master's best score, and
						// a member's best is replaced only by a higher one.
						damage = GameData.joinEventP(GameData.guild_member[i].g_lv_pazuru, GameData.guild_member[i].g_player_rank, GameData.guild_member[i].g_card_event_point, GameData.guild_member[i].g_card_event_cnt, GameData.guild_member[0].g_card_event_point);
						GameData.guild_member[i].g_card_event_cnt++;
						if( GameData.guild_member[i].g_card_event_point < damage ){
							GameData.guild_member[i].g_card_event_point = damage;
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。(新記録)" + ",";
						}else{
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。" + ",";
						}
					}
				// After playing, the member is logged in now. A passing isThisOK on event re-rolls
				// it, a passing isThisOK on busy moves them to "today" and halves event, and
				// otherwise a random draw may also log them out.
				GameData.guild_member[i].g_time_day_wait=0;
				GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login;

				if( GameData.isThisOK( GameData.guild_member[i].g_lv_event ) ){
					GameData.guild_member[i].g_lv_event = RandomManager.get( 500 ) + 250;
				}else if( GameData.isThisOK( GameData.guild_member[i].g_lv_busy ) ){
					GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login ;
					GameData.guild_member[i].g_time_login = GameData.guild_member[i].g_time_login - 1;
					GameData.guild_member[i].g_time_day_wait=0;
					GameData.guild_member[i].g_lv_event = GameData.guild_member[i].g_lv_event / 2;
				}else{
					if( RandomManager.get(4) == 1 ){
						DebugLog.v("EVENT P **************************** member "+i+" LOGOUT");
						GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login - 1 ;
						GameData.guild_member[i].g_time_day_wait=0;
					}
				}

				GameData.guild_member[i].flag_event_join = false;
				}
			}
			if( max_count <= 0 ){ break; }
			DebugLog.v("EVENT max_count "+max_count);
		}

		// News is logged only when something happened, and then every existing member is adjusted
		// and saved.
		if( tmp_news.equals("") == false && tmp_news.length() > 1 ){
			updateNewsInfo( tmp_news );

			for( int i = 0 ; i < 30 ; i++ ){
				if( GameData.guild_member[i].exist == true ){
					GameData.guild_member[i].autoCheckParam();
					GameData.guild_member[i].saveAll(i);
				}
			}
		}
	}

	/**
	 * Prepends add_text to the news log and keeps at most 100 entries longer than one character.
	 * Entries containing ※ are dropped so old overflow notes do not pile up. The log is prefixed
	 * with the master's last day and gets a note with the number of dropped entries. A null or
	 * too-short add_text empties the log.
	 */
	public void updateNewsInfo( String add_text ){
		int year = GameData.guild_member[0].g_time_last_day / 10000;
		int month = ( GameData.guild_member[0].g_time_last_day % 10000 ) / 100;
		int day = ( GameData.guild_member[0].g_time_last_day % 100 );

		String yyyymmdd = ""+year;

		if( month < 10 ){
			yyyymmdd = yyyymmdd + "/0"+month;
		}else{
			yyyymmdd = yyyymmdd + "/"+month;
		}

		if( day < 10 ){
			yyyymmdd = yyyymmdd + "/0"+day;
		}else{
			yyyymmdd = yyyymmdd + "/"+day;
		}

		DataManager.use(getApplicationContext(), 0);

		String news_old = "";
		String news_new = "";
		String[] news;
		String str = "";
		int lines = 0;
		int max = 0;
		int del_line = 0;
		if( add_text == null ){
			DataManager.setString("guild_news_log", "");
		}else{
			if( add_text.length() > 1 && add_text.equals("") == false ){
				news_old = DataManager.getString("guild_news_log", "");
				news_new = add_text + news_old;
				news = news_new.split(",", 0);
				lines = 0;
				str = "";
				max = news.length;
				if( max > 0 ){
					for( int i = 0 ; i < max ; i++ ){
						if( news[i] != null && news[i].length() > 1 && news[i].indexOf("※") < 0 ){
							if( lines < 100 ){
								lines = lines + 1;
								str = str + "," + news[i];
							}else{
								del_line = del_line + 1;
							}
						}
					}
				}
				if( str.length() > 1 ){
					// str begins with a comma, so the stored text is "date ,entry1,...". When the
					// dialogs split it, the date becomes an entry of its own and shows as the
					// first line.
					str = yyyymmdd + " " + str;
					if( del_line > 0 ){
						str = str + "," + "※表示件数が多過ぎるため"+del_line+"件のお知らせが省略されました。";
					}
				}
				DataManager.setString("guild_news_log", str);
			}else{
				DataManager.setString("guild_news_log", "");
			}
		}
	}

	/**
	 * Same prepend, filter and 100-entry limit as updateNewsInfo, but for the duel log and without
	 * a date prefix.
	 */
	public void updateNewsVS( String add_text ){
		DataManager.use(getApplicationContext(), 0);

		String news_old = "";
		String news_new = "";
		String[] news;
		String str = "";
		int lines = 0;
		int max = 0;
		int del_line = 0;
		if( add_text == null ){
			DataManager.setString("guild_news_vs", "");
		}else{
			if( add_text.length() > 1 && add_text.equals("") == false ){
				news_old = DataManager.getString("guild_news_vs", "");
				news_new = add_text + news_old;
				news = news_new.split(",", 0);
				lines = 0;
				str = "";
				max = news.length;
				if( max > 0 ){
					for( int i = 0 ; i < max ; i++ ){
						if( news[i] != null && news[i].length() > 1 ){
							if( news[i].indexOf("※") < 0 ){ 
								if( lines < 100 ){
									lines = lines + 1;
									str = str + "," + news[i];
								}else{
									del_line = del_line + 1;
								}
							}
 						}
					}
				}
				if( str.length() > 1 ){
					if( del_line > 0 ){
						str = str + "," + "※表示件数が多過ぎるため"+del_line+"件のお知らせが省略されました。";
					}
				}
				DataManager.setString("guild_news_vs", str);
			}else{
				DataManager.setString("guild_news_vs", "");
			}
		}
	}

	// 対戦ニュースの先頭から最初の「ギルドの合計」の行までを削除する
	public void deleteLastNewsForVS(){
		// The newest entries come first, so this removes everything up to and including the comma
		// after the first ギルドの合計 entry, which is the provisional loss written when the duel battle
		// started. A log without that text is left unchanged.
		DataManager.use(getApplicationContext(), 0);

		String news_old = "";
		int e = 0;
		int n = 0;

		news_old = DataManager.getString("guild_news_vs", "");
		if( news_old == null || news_old.length() < 1 ){
			return;
		}

		e = 0;
		e = news_old.indexOf("ギルドの合計", 0);
		if( e >= 0 ){
			n = news_old.indexOf(",", e);
			if( n < 0 ){
				DataManager.setString("guild_news_vs", "");
			}else{
				DataManager.setString("guild_news_vs", news_old.substring(n+1));
			}
		}
	}

    /**
     * Shows a received card: the picture comes from image_id, and the text and id come from box
     * slot index.
     */
    public void getDialogForCard(int index, String d_title_mes, int image_id ){
		SoundManager.sePlay(3);

		LinearLayout layout_image = new LinearLayout(this);
		layout_image.setOrientation(LinearLayout.VERTICAL);
		layout_image.setGravity(Gravity.CENTER_HORIZONTAL);
		ImageView image = new ImageView(this);
		Bitmap image_data = resetMemberCardImage(image_id);
		image.setImageBitmap(image_data);
		image.setPadding(0,8, 0,16);
		layout_image.addView(image);

		ScrollView sc = new ScrollView(this);
		LinearLayout lt = new LinearLayout(this);
		lt.setOrientation(LinearLayout.VERTICAL);
		lt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		lt.setGravity(Gravity.CENTER_HORIZONTAL);
		TextView edit = new TextView(this);
		edit.setText(GameData.getCardText(index));
		edit.setGravity(Gravity.CENTER_HORIZONTAL);
		edit.setPadding(0,0, 0,4);
		lt.addView(edit);
		sc.addView(lt);
		layout_image.addView(sc);
		int now_card_id = GameData.savedata_card[index].card_id;

		new AlertDialog.Builder(this)
	        .setTitle(d_title_mes)
	        .setView(layout_image)
	        .setMessage("ID:" + now_card_id + " のカードを入手！")
	        .setNeutralButton(R.string.button_ok, new DialogInterface.OnClickListener(){
	        			@Override
	        			public void onClick(DialogInterface dialog, int whichButton){
							SoundManager.sePlay(1);
	        			}
	        		})
	        .show();
    }


	/**
	 * Shows a refused exchange: the card picture, its name and price, and the reason. Gravity
	 * value 1 is Gravity.CENTER_HORIZONTAL.
	 */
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

			// Confirms a shop exchange for box slot sid, which getNewCard already filled. The slot
			// is hidden until the exchange is confirmed, and only the confirm path can make it
			// visible again.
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
						// Buying either of two specific card ids sets a first-purchase flag.
						DataManager.setBoolean("RARE_CARD_BUY_FIRST", true);
					}

					//ポイント消費
					addGuildPoint(val * -1);

					// The card becomes visible only if its id is above 0 and the guild check
					// accepts it. The price is charged either way.
					if(cid > 0 && StaticData.checkCardGetByGuild(cid)){
						GameData.savedata_card[sid].exist = true;
					}else{
						GameData.savedata_card[sid].exist = false;
					}
					GameData.savedata_card[sid].saveAll(sid);

					getDialogForCard(sid, "交換したカード", GameData.savedata_guild_shop_card_id[wh]);
					// A completed shop slot is set to 0, which pointShopDialog treats as already
					// exchanged.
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
		// Offers a card that a member sent. The pending gift fields are cleared first so the same
		// gift is not offered again.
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
					// Refusing also removes the card from the member, so a declined gift is lost.
					GameData.guild_member[mem_id].g_card[mem_card_index].exist = false;
					GameData.guild_member[mem_id].g_card[mem_card_index].saveExistFlag((1000000+mem_id)+(mem_card_index*1000));
				}
			})
			.show();
	}


	@Override
	protected void onDestroy(){
		// Sounds are freed unless not_memori_clear says the next screen keeps them. That flag is
		// consumed here.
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
		// Adds two option items with ids FIRST+8 (help) and FIRST+9 (exit), which
		// onOptionsItemSelected handles.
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
		// The back key always asks before quitting. now_dialog_open is cleared first so the
		// confirmation can open even if a dialog flag was left set.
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
	    // Walks a view tree, detaching image drawables, then empties the adapter and drops the
	    // list references. Because the adapter cleanup runs after every recursive call, it repeats
	    // at each level.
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
		// Shorthand for the one-button error dialog with result type 0, which makes
		// dialogButtonResult play the default sound.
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
		// The OK button reports button 0 with the given result type to dialogButtonResult before
		// dismissing. This dialog does not check or set now_dialog_open.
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
		// One-button dialog whose button reports 0. Like the other openSelectDialog variants, it
		// refuses to open while now_dialog_open is set.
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

		// Two-button dialog: the first button reports 1 (yes) and the second reports 3 to
		// dialogButtonResult.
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

		// Three-button dialog reporting 1, 2 and 3.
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
		// Shows six point packs, with counts and prices taken from the item text. A purchase
		// credits the master's points and the guild total and records today's spending.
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

					// The guard compares savedata_stone plus the pack size with 999999. stat_id is
					// used only as scratch space.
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
                		// The same day adds to today's spending, and a new day starts again at the
                		// price. For example, buying 1500 then 2500 on one day stores 4000.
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


	//1===============================================================================================(GuildActivity)
	public void dialogButtonResult(int d_id, int btn_id)
	{
		// Every result clears now_dialog_open first, so any follow-up dialog can open. Button 1
		// means yes in the two- and three-button dialogs.
		StaticData.now_dialog_open = false;
		
		switch(d_id)
		{
		//ダイアログ：イベント選択メニュー
		case R.string.dialog_title_event_select:
			if(btn_id == 1){
				SoundManager.sePlay(1);	
				selectEventDialog();
			 }
			 else{
				SoundManager.sePlay(2);	
			 }
			 break;
		//ダイアログ：デッキ選択画面：有料宝石の購入
		case R.string.dialog_deck_shop_stone:
			if(btn_id == 1){

				int year,month,day;

				Calendar calendar = Calendar.getInstance();
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH) + 1;
				day = calendar.get(Calendar.DATE);
				String now_time;
				String now_times;
				now_time = ""+year;
				now_times = ""+year;
				if(month<10){
					now_time += "0"+month;
				}else{
					now_time += month;
				}
				now_times += "/"+month;
				if(day<10){
					now_time += "0"+day;
				}else{
					now_time += day;
				}
				now_times += "/"+day;
			
				// A first purchase today always opens the shop. Later purchases need debug mode or
				// today's spending below getNowGendoGaku.
				int nowD = Integer.parseInt(now_time);

				//日付確認
				if(nowD>GameData.savedata_last_buy_day)
				{
					openPshopDialog();
				}
				else
				{
					if(StaticData.debug_mode){
						openPshopDialog();
					}
					else{
						if(GameData.savedata_last_buy_now<GameData.getNowGendoGaku()){
							openPshopDialog();
						}
						else{
							openErrDialog("利用可能限度額エラー" , "今日の購入金額が"+ GameData.getNowGendoGaku() +"円を超えているのでこれ以上購入できません。\n最終購入日：" + now_times, 0);
						}
					}
				}
			 }
			 else{
				SoundManager.sePlay(2);	
			 }
			 break;
		//ダイアログ：１．終了確認ダイアログ
		case R.string.dialog_back_exit:
			if(btn_id == 1){
				SoundManager.sePlay(1);
				// Confirming exit sets not_any_dialog_open and finishes the activity.
				StaticData.not_any_dialog_open = true;
				finish();
			}else{
				SoundManager.sePlay(2);
			}
			break;
		default:
			SoundManager.sePlay(2);
			break;
		}
	}

	//チェック例外を宣言せずにそのまま投げ直す
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so a checked Throwable is thrown without being
		// declared.
		throw (T) thrown;
	}
	
	//グリッドソート（昇順）
	public class ComparatorGList_StringUp implements Comparator<GridGuild>
    {
    	@Override
    	public int compare(GridGuild s1, GridGuild s2)
    	{
    		// Ids are compared as strings, so "s10" sorts before "s9", meaning id 10 comes before
    		// 9.
    		String ss1 = "s" + s1.getCompareId();
    		String ss2 = "s" + s2.getCompareId();
    		return ss1.compareTo(ss2);
    	}
    }
	
	//カスタムダイアログ
	class CqoCustomDialog extends DialogFragment{
		 
	  @Override
	 public Dialog onCreateDialog(Bundle b)
	 {
		  // Builds a plain Dialog directly; callers call onCreateDialog themselves and show the
		  // result, so no fragment transaction is involved. Cancelling, for example with back,
		  // clears now_dialog_open.
		  Dialog dialog = new Dialog(GuildActivity.this);
		  dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		  dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		  dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			  
			  @Override
			  public void onCancel(DialogInterface dlg) {
				  StaticData.now_dialog_open = false;
				  if (dlg != null) {
					  dlg.dismiss();
				  }
			 }
		  });
		  
		  // d_type picks the layout: 1 to 3 for select dialogs, 4 to 6 for card dialogs, 7 to 9
		  // for guild dialogs, 12 to 14 for events and 10 for options. Any other value, including
		  // 0, gets the error layout.
		  int type = b.getInt("d_type");

			if(type==1){
				dialog.setContentView(R.layout.dialog_custom_select1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_select1_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select1_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select1_btn1);
				btn1.setText(b.getString("d_btn1"));
			}
			else if(type==2){
				dialog.setContentView(R.layout.dialog_custom_select2);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_select2_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select2_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select2_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select2_btn2);
				btn2.setText(b.getString("d_btn2"));
			}
			else if(type==3){
				dialog.setContentView(R.layout.dialog_custom_select3);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_select3_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_select3_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_select3_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_select3_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_select3_btn3);
				btn3.setText(b.getString("d_btn3"));
			}
			else if(type==4){
				dialog.setContentView(R.layout.dialog_custom_card1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card1_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card1_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card1_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card1_star);
				
				// Only "FLAG_ON" shows a yellow ★. Every other value, including the FLAG_X the
				// callers here pass, shows a white ☆.
				if("FLAG_ON".equals(b.getString("d_star"))){
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				}
				else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				}
				
			}
			else if(type==5){
				dialog.setContentView(R.layout.dialog_custom_card2);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card2_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card2_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card2_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card2_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card2_star);
				if("FLAG_ON".equals(b.getString("d_star"))){
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				}
				else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				} 
				
			}
			else if(type==6){
				dialog.setContentView(R.layout.dialog_custom_card3);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_card3_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_card3_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_card3_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_card3_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_card3_btn3);
				btn3.setText(b.getString("d_btn3"));
				Button btnx = (Button) dialog.findViewById(R.id.dc_card3_star);
				if("FLAG_ON".equals(b.getString("d_star"))){
					btnx.setTextColor(android.graphics.Color.YELLOW);
					btnx.setText("★");
				}
				else {
					btnx.setTextColor(android.graphics.Color.WHITE);
					btnx.setText("☆");
				}
			}
			else if(type==7){
				dialog.setContentView(R.layout.dialog_custom_guild1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_guild1_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_guild1_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_guild1_btn1);
				btn1.setText(b.getString("d_btn1"));
			}
			else if(type==8){
				dialog.setContentView(R.layout.dialog_custom_guild2);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_guild2_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_guild2_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_guild2_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_guild2_btn2);
				btn2.setText(b.getString("d_btn2"));
			}
			else if(type==9){
				dialog.setContentView(R.layout.dialog_custom_guild3);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_guild3_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_guild3_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_guild3_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_guild3_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_guild3_btn3);
				btn3.setText(b.getString("d_btn3"));
			}
			else if(type==12){
				dialog.setContentView(R.layout.dialog_custom_event1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_event1_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_event1_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_event1_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_event1_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_event1_btn3);
				btn3.setText(b.getString("d_btn3"));
			}
			else if(type==13){
				dialog.setContentView(R.layout.dialog_custom_event2);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_event2_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_event2_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_event2_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_event2_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_event2_btn3);
				btn3.setText(b.getString("d_btn3"));
			}
			else if(type==14){
				dialog.setContentView(R.layout.dialog_custom_event3);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_event3_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_event3_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_event3_btn1);
				btn1.setText(b.getString("d_btn1"));
				Button btn2 = (Button) dialog.findViewById(R.id.dc_event3_btn2);
				btn2.setText(b.getString("d_btn2"));
				Button btn3 = (Button) dialog.findViewById(R.id.dc_event3_btn3);
				btn3.setText(b.getString("d_btn3"));
			}
			else if(type==10){
				dialog.setContentView(R.layout.dialog_custom_option);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_option1_title);
				tv1.setText(b.getString("d_title"));
				Button btn1 = (Button) dialog.findViewById(R.id.option_b_01);
				btn1.setText(b.getString("d_btn1"));
			}
			else{
				dialog.setContentView(R.layout.dialog_custom_error1);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_error1_title);
				tv1.setText(b.getString("d_title"));
				TextView tv2 = (TextView) dialog.findViewById(R.id.dc_error1_mes);
				tv2.setText(b.getString("d_mes"));
				Button btn1 = (Button) dialog.findViewById(R.id.dc_error1_btn1);
				btn1.setText(b.getString("d_btn1"));
			}
		  
		  return  dialog;
	  }
 }

}
