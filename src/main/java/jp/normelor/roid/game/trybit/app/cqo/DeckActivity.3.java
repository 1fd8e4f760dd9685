package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Toast;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	// メインのリスト（通常版）
    ImageButton menu1;
    ImageButton menu2;
    ImageButton menu3;
    ImageButton menu4;
    ImageButton menu5;
	// メインのリスト（強化合成版）
    ImageButton menu_yes;
    ImageButton menu_no;

    // デッキボタン
    ImageButton deck1;
    ImageButton deck2;
    ImageButton deck3;
    ImageButton deck4;
    ImageButton deck5;
    
    /**
     * デッキを装備し直す。
     * @param deck_id_now デッキID（1～5以外は1として扱う）
     * @param force_reset true なら現在と同じデッキでも再適用する
     */
    public void resetDeck(int deck_id_now, boolean force_reset){
    	// Any id outside 1 to 5 falls back to deck 1, so an invalid id still equips a real deck.
    	if(deck_id_now < 1 || deck_id_now > 5){
		  deck_id_now = 1;	
    	}
    	// Choosing the deck that is already active does nothing unless force_reset is true.
    	// force_reset also skips the selection sound.
    	if(GameData.savedata_now_active_deck != deck_id_now || force_reset){
    		
    		if(force_reset == false){
        		// サウンドデッキ選択
        		SoundManager.sePlay(26);
        	}
    		
    		// 現在のボタンのロックを解除する
    		if(GameData.savedata_now_active_deck == 2){
		  	    deck2.setImageResource(getDeckImage(2,false));
		    }else if (GameData.savedata_now_active_deck == 3){
		        deck3.setImageResource(getDeckImage(3,false));
		    }else if (GameData.savedata_now_active_deck == 4){
		        deck4.setImageResource(getDeckImage(4,false));
		    }else if (GameData.savedata_now_active_deck == 5){
		        deck5.setImageResource(getDeckImage(5,false));
		    }else{
		        deck1.setImageResource(getDeckImage(1,false));		        
		    }

    		// デックIDを適用
		    GameData.savedata_now_active_deck = deck_id_now;

			// デックデータを適用
    		for(int i=0;i<5;i++){
    			if(GameData.savedata_now_active_deck == 2){
    				GameData.savedata_deck_data[i] = GameData.savedata_deck_data2[i];
            	}else if (GameData.savedata_now_active_deck == 3){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data3[i];
            	}else if (GameData.savedata_now_active_deck == 4){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data4[i];
            	}else if (GameData.savedata_now_active_deck == 5){
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data5[i];
            	}else{
            		GameData.savedata_deck_data[i] = GameData.savedata_deck_data1[i];
            	}
    		}

    		// 該当するボタンにロックをかける
    		if(GameData.savedata_now_active_deck == 2){
    	  	    deck2.setImageResource(getDeckImage(2,true));
    	    }else if (GameData.savedata_now_active_deck == 3){
    	        deck3.setImageResource(getDeckImage(3,true));
    	    }else if (GameData.savedata_now_active_deck == 4){
    	        deck4.setImageResource(getDeckImage(4,true));
    	    }else if (GameData.savedata_now_active_deck == 5){
    	        deck5.setImageResource(getDeckImage(5,true));
    	    }else{
    	        deck1.setImageResource(getDeckImage(1,true));		        
    	    }
    	}else{
    		DebugLog.e("*** Already Now Deck is " + deck_id_now);
    	}
	}
    public int getDeckImage(int image_id,boolean image_on){
  	  // 【デッキレイアウト】
		if(GameData.savedata_now_screen_layout == 0){
			DataManager.use(this.getApplicationContext(),0);
			GameData.savedata_now_screen_layout = DataManager.getInt("ur_layout");
      	    if(GameData.savedata_now_screen_layout == 0){
      	        // 未設定なら初期レイアウトにする
      	    	GameData.savedata_now_screen_layout = 1;
      	    	DataManager.setInt("ur_layout",GameData.savedata_now_screen_layout);
      	    }
		}
  	    int ret = 0;
   	    // レイアウト変更
   	    if(GameData.savedata_now_screen_layout == 3){
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2c_on;else ret = R.drawable.deck_2c_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3c_on;else ret = R.drawable.deck_3c_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4c_on;else ret = R.drawable.deck_4c_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5c_on;else ret = R.drawable.deck_5c_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1c_on;else ret = R.drawable.deck_1c_off;
		    }
   	    }else if(GameData.savedata_now_screen_layout == 2){
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2b_on;else ret = R.drawable.deck_2b_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3b_on;else ret = R.drawable.deck_3b_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4b_on;else ret = R.drawable.deck_4b_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5b_on;else ret = R.drawable.deck_5b_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1b_on;else ret = R.drawable.deck_1b_off;
		    }
   	    }else{
   	    	if(image_id == 2){
   	    		if(image_on)ret = R.drawable.deck_2a_on;else ret = R.drawable.deck_2a_off;
		    }else if (image_id == 3){
		    	if(image_on)ret = R.drawable.deck_3a_on;else ret = R.drawable.deck_3a_off;
		    }else if (image_id == 4){
		    	if(image_on)ret = R.drawable.deck_4a_on;else ret = R.drawable.deck_4a_off;
		    }else if (image_id == 5){
		    	if(image_on)ret = R.drawable.deck_5a_on;else ret = R.drawable.deck_5a_off;
		    }else{
		    	if(image_on)ret = R.drawable.deck_1a_on;else ret = R.drawable.deck_1a_off;
		    }
   	    }
  	    return ret;
    }
    	
    /**
     * タイトルを再設定する。強化モードなら強化タイトル、それ以外は通常タイトル
     * @param sort true ならリストをソートし直す
     */
    public void resetTitle(boolean sort){
    	// 生きてるか確認する
    	if(checkExit()){
    		return;
    	}
    	
    	// 所持カード数を数える
    	GameData.now_loading_card_max = 0; // ロードの時にも利用する
    	// Counts every used slot of the fixed 420-slot card array. The title and loading both read
    	// this count.
    	for(int i=0;i<420;i++){
    		if(GameData.savedata_card[i].exist){
    			GameData.now_loading_card_max++;
    		}
    	}

		// タイトルバー
		if(StaticData.kyouka_gousei_mode){
			// 強化モード
			menu1.setVisibility(View.INVISIBLE);
			menu2.setVisibility(View.INVISIBLE);
			menu3.setVisibility(View.INVISIBLE);
			menu4.setVisibility(View.INVISIBLE);
			menu5.setVisibility(View.INVISIBLE);
			menu_yes.setVisibility(View.VISIBLE);
			menu_no.setVisibility(View.VISIBLE);
			setTitle(resetCardInfo());

			// INVから削除
			menu1.setVisibility(View.GONE);
			menu2.setVisibility(View.GONE);
			menu3.setVisibility(View.GONE);
			menu4.setVisibility(View.GONE);
			menu5.setVisibility(View.GONE);
		}else{
			// 通常モード
			menu1.setVisibility(View.VISIBLE);
			menu2.setVisibility(View.VISIBLE);
			menu3.setVisibility(View.VISIBLE);
			menu4.setVisibility(View.VISIBLE);
			menu5.setVisibility(View.VISIBLE);
			menu_yes.setVisibility(View.INVISIBLE);
			menu_no.setVisibility(View.INVISIBLE);
			String name = "魔石所持数：" + GameData.savedata_stone + "　カード所持数：" + GameData.now_loading_card_max + " / 420";		    
			setTitle(name);

			// INVから削除
			menu_yes.setVisibility(View.GONE);
			menu_no.setVisibility(View.GONE);
		}
		
		// ソートしてリストを再利用する
		if(sort==true){
			sortListItem(1,false);
			sortListItem();
		}
    }
    /**
     * タイトルのカード情報を再設定する。強化モード以外ではこのメソを呼び出さないこと。
     */
    private String resetCardInfo(){
    	String sentence = "▼ 合成するカードを選択してください。";
	    // savedata_now_active_card is 1-based, and 0 or less means no deck slot is selected. Deck
	    // slots hold a 1-based card index, where 0 is an empty slot. For example, active card 2
	    // with deck slot value 15 reads savedata_card[14].
	    int d = GameData.savedata_now_active_card - 1;
	    int now_max = getGouseiCardMax();
	    if(now_max > 0){
	    	if(d >= 0){
		        if(GameData.savedata_deck_data[d] > 0){
	
		        	// ここでNEXTの必要ポイントを算出する GameData.getNextLvUpExp
		        	d = GameData.savedata_deck_data[d] - 1;
		        	int nextexp = GameData.getNextLvUpExp(GameData.savedata_card[d].status_lv_now) - GameData.savedata_card[d].status_plus;
		        	// Clamped so the shown requirement is never negative when status_plus already
		        	// exceeds the next level's need.
		        	if(nextexp < 0)nextexp = 0;
		        	if(GameData.savedata_card[d].status_lv_now < GameData.savedata_card[d].status_lv_max){
        	        	sentence = "▼ 選択枚数（" + now_max + "/50）　" +
  	        	          "合計経験値（" + getGouseiCardMaxEXP(d) + "/" + nextexp + "）";
		        	}else{
					    sentence = "▼ 選択枚数（" + now_max + "/50）　" +
  			        	  "合計経験値（" + getGouseiCardMaxEXP(d) + "/LVMAX）";		        		
		        	}
		        }else{
		        	sentence = "▼ 強化したいデッキのカードを選択してください。";
		        }
	        }else{
	        	sentence = "▼ 強化したいデッキのカードを選択してください。";
	        }
	    }
		// More than 50 selected cards replaces every other message, including the per-card one.
		if(now_max > 50){
			sentence = "▼ 選択枚数（" + now_max + "/50）　※合成できません。";
    	}

	    return sentence;
    }

    // データが失われていれば終了の準備をして true を返す
    private boolean checkExit(){
		// 生きてるか確認する
   	    if(SoundManager.sound == null || !GameData.system_gamedata_init || StaticData.all_kill_activity || StaticData.kill_user_flag){
   	    	// Setting all_kill_activity makes every later checkExit call return true as well.
   	    	StaticData.all_kill_activity = true;
   	        StaticData.gatya_event_ok = false;
   	        // Set to one more than getNowGendoGaku().
   	        GameData.savedata_last_buy_now = GameData.getNowGendoGaku() + 1;
   	        GameData.save_data_cnt_bonus_gatya = 99999;
   	        // 前回の確認状態を解除する
   	        StaticData.kyouka_gousei_mode = false;
   	        StaticData.stage_get_card_id = 0;
   	        StaticData.gatya_get_card_id = 0;
   	        StaticData.setKillNowDropCard(0);
   	        // 復活への伝令
   	        StaticData.bgm_continue = false;
   	        StaticData.not_memori_clear = false;
   	    	Toast.makeText(this.getApplicationContext(), "東方カードクエストオフライン ver.27.2：デッキ画面のデータの読み込みに失敗したのでアプリを終了しました。", Toast.LENGTH_LONG).show();
   	    	return true;
   	    }
   	    return false;
    }
    
    @Override
    public void onPause(){
    	super.onPause();

		DataManager.use(this.getApplicationContext(),0);
    	// Enhance mode is cleared on every pause, so returning to the screen starts in normal
    	// mode.
    	StaticData.kyouka_gousei_mode = false;
    	if(checkExit()){
    		SoundManager.deleteAllSound();
    	 	// 【ガベージコレクション】
   	    	System.gc();
   	    	// 復活への伝令
   	    	StaticData.bgm_continue = false;
   	    	StaticData.not_memori_clear = false;
    		finish();
    	}else{
    		if(StaticData.bgm_continue==false){
    			SoundManager.bgmPause();
    		}

    		// データを保存する（dataSave が次の番号を返す）
			DataManager.use(this.getApplicationContext(),0);
    		// The loop ends only once dataSave returns a value above 100. Each call must return a
    		// larger number than it received.
    		for(int c=0;c<=100;){
    			c = GameData.dataSave(c, 1);
    		}
    	}
    }
}
