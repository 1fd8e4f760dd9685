package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GuildAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Guild screen. The dialogs here read and change shared state in GameData, StaticData and
 * DataManager, and also use the grid adapter ada for member images.
 */
public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	GuildAdapter ada;
	
    /**
     * Shows the stored versus-battle log. StaticData.now_news_open guards against a second dialog.
     * A call made while it is set opens nothing and clears the flag, so the next call will open
     * again.
     */
    public void guildInfoDialogVS(){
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
            // With limit 0, trailing empty fields are dropped. For example, "a1,,b2," gives three
            // fields, and only "a1" and "b2" are shown.
            String n[] = DataManager.getString("guild_news_vs", "").split(",", 0);
            int news_cnt = 0;
            String text="";
            for(int i=0;i<n.length;i++){
	            // Fields shorter than two characters are skipped and not counted.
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
	            	// Cancel and OK both clear the flag. Any new way of closing this dialog must
	            	// clear it too.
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
	
    /**
     * Shows the inbox. Types are 1 for a card, 2 for points and 3 for magic stones. For a card,
     * savedata_guild_item_id holds the card ID. For points and stones it holds the amount.
     */
    public void getRewordDialog(){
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
        // Copied to finals so the click listener can use them. Points are not copied because no
        // cap is checked for them.
        final int card_num = item_card;
        final int stone_num = item_stone;
        
        // An empty inbox gets an OK-only dialog with no claim button.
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
	                    	boolean ok = true;
	                    	if(card_num>0){
	                    		// Claims are all-or-nothing against the caps: 420 cards and 999
	                    		// stones. For example, 995 stones plus 5 more makes 1000, so
	                    		// nothing is taken.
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
			                    	// Reset on every item so that only a failed card creation can
			                    	// trigger the error branch.
			                    	id_ = 0;
			                    	switch(GameData.savedata_guild_item_type[i]){
			                    	case 1:
			                    		// If checkCardGetByGuild rejects the ID, no card is made,
			                    		// but the entry is still cleared.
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
			                    	// If a card cannot be created, the loop stops. That item and
			                    	// every later one keep their type and stay in the inbox.
			                    	if(id_<0){
			    	                    SoundManager.sePlay(8);
			    			    		openErrDialog("受け取りエラー", "カードを受け取ることができませんでした。");
			    			    		break;
			                    	}
		                    		// Type 0 marks the slot as taken, so it is skipped on the next
		                    		// claim.
		                    		GameData.savedata_guild_item_type[i] = 0;
		                            
			                    }
			                    DataManager.use(getApplicationContext(), 0);
        	                    if(stone_num>0){
                        	        // The stone total is only written back when stones were part
                        	        // of the claim.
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
     * index_list 0 is the guild master. The master gets layout dc_guild1_* and a single back
     * button. Other members get dc_guild2_* and a gift button.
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
				// The unused button labels are passed as empty strings.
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

	            // Integer division happens first. For example, stat_x 101 gives 50 * 3 = 150
	            // pixels.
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
		                // All 420 deck grid selections are cleared before the gift screen opens.
		                // bgm_continue keeps the music going across the activity switch.
		                for(int m=0;m<420;m++){
		                	StaticData.deck_grid_check[m] = false;
		                }
		                StaticData.bgm_continue = true;
		                // GuildGiftActivity reads the target member from here, so it is set before
		                // startActivity.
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
}
