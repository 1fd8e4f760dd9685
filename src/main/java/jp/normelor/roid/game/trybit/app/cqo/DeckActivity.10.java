package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Deck screen: opens a card detail dialog from the grid and writes the favourite flag,
 * sub-attribute and deck choice back into GameData.savedata_card.
 */
public class DeckActivity extends FragmentActivity implements OnClickListener {

	/**
	 * Grid adapter. It is indexed by list position, not by save slot, so getBitmap1 takes a list
	 * position and getOrderId turns a list position into a save slot.
	 */
	LayerImageAdapter ada;
	
	//リストの中身をクリックしたときの詳細ダイアログ
	public void getDialogForCard(final int index_raw , String d_title_mes){
		DataManager.use(getApplicationContext(), 0);
		SoundManager.sePlay(3);
		// Reads the list position for the image from the save slot's sort_id. Everything else in
		// this dialog is read by save slot.
		final int index_list = GameData.savedata_card[index_raw].sort_id;
		final int index = index_raw;
		// Save slots 0 to 420 inclusive are accepted. Anything else shows an error dialog instead
		// of the card.
		if(index>=0&&index<=420){
			final int now_card_id = GameData.savedata_card[index].card_id;	
			
			resetNewCardData();	
			
			// Stored one-based, so save slot 0 is recorded as 1.
			StaticData.deck_get_new_card[0]=index+1;
			
			Bundle args = new Bundle();
			args.putInt("d_type", 5);
			args.putString("d_title", d_title_mes);
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "変化情報");
			args.putString("d_btn2", "ＯＫ");
			args.putString("d_btn3", "");
			args.putString("d_star", "FLAG_X");

			//ここでDialogCustomを呼び出す
			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(args);

			//★の変化を書き換え
			final Button btn_star = (Button)dialog.findViewById(R.id.dc_card2_star);
			// Only a value of exactly 1 shows the filled star. Any other value shows the empty
			// one.
			if(GameData.savedata_card[index].status_sex==1){
				btn_star.setText("★");
				// -256 is 0xFFFFFF00, opaque yellow. -1 is 0xFFFFFFFF, opaque white.
				btn_star.setTextColor(-256);//黄色
			}else{
				btn_star.setText("☆");
				btn_star.setTextColor(-1);//白色
			}
			btn_star.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// Only 0 turns into 1. Any other value, not just 1, is set to 0 on click.
					if(GameData.savedata_card[index].status_sex==0){
						SoundManager.sePlay(1);
						btn_star.setText("★");
						btn_star.setTextColor(-256);//黄色
						GameData.savedata_card[index].status_sex=1;
					}else{
						SoundManager.sePlay(2);
						btn_star.setText("☆");
						btn_star.setTextColor(-1);//白色
						GameData.savedata_card[index].status_sex=0;
					}
				}});
			
			//ここからテキスト書き換え
			final ImageButton ib = (ImageButton)dialog.findViewById(R.id.dc_card2_image);		
			ib.setImageBitmap(ada.getBitmap1(index_list));
			// Integer division runs first, so an odd stat_x loses one pixel. For example, stat_x
			// 101 gives 50*3 = 150, not 151.
			ib.getLayoutParams().width = GameData.stat_x/2*3;
			ib.getLayoutParams().height= GameData.stat_x/2*3;
			
			TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_card2_lv);
			tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
			
			TextView tv_name = (TextView)dialog.findViewById(R.id.dc_card2_name);		
			tv_name.setText(GameData.getCardName(now_card_id));	
			TextView tv_p1 = (TextView)dialog.findViewById(R.id.dc_card2_mes1);
			tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView)dialog.findViewById(R.id.dc_card2_mes2);
			tv_p2.setText(""+GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView)dialog.findViewById(R.id.dc_card2_mes3);
			TextView tv_p4 = (TextView)dialog.findViewById(R.id.dc_card2_mes4);
			// Card id 300 shows the ⑨ mark in place of its def and int values.
			if(now_card_id==300){
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			}else{
				tv_p3.setText(""+GameData.savedata_card[index].status_def);
				tv_p4.setText(""+GameData.savedata_card[index].status_int);
			}
			
			final TextView tv = (TextView)dialog.findViewById(R.id.dc_card2_mes);
			
			final Button btn_1 = (Button)dialog.findViewById(R.id.dc_card2_btn1);
			final Button btn_2 = (Button)dialog.findViewById(R.id.dc_card2_btn2);
			
			btn_1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					String mes = btn_1.getText().toString();
					// The label names the view the next click switches to. When it says 基本情報, the
					// message currently shows the change info.
					if((""+mes).indexOf("基本情報")>=0){
						btn_1.setText("変化情報");
						tv.setText(GameData.getNewDialogCardText(index));
					}else{
						btn_1.setText("基本情報");
						tv.setText(getNewSinkaInfo(index));
					}
					
				}});
			btn_2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					// The favourite flag is written only when it is set. Otherwise only the text
					// and title are refreshed.
					if(GameData.savedata_card[index].status_sex==1){//okiniflagのみ
						setOkiniCard(index,index_list,1);
						updateCardText();
						resetTitle(true);
					}else{
						updateCardText();
						resetTitle(false);
					}
					dialog.dismiss();			
				}});
			
			dialog.show();
		}else{
			this.openErrDialog("エラー："+index, "カード情報の取得に失敗しました。", 0);
		}
	}
	
	//カード選択時の呼び出し
	public void setDialogCard(final int index_list){
		DataManager.use(getApplicationContext(), 0);
		SoundManager.sePlay(22);
		// Turns the tapped grid position into a save slot. The range check below is applied to
		// that save slot.
		final int index = ada.getOrderId(index_list);
		if(index>=0&&index<=420){	
			int now_card_id = GameData.savedata_card[index].card_id;	
			
			Bundle args = new Bundle();
			args.putInt("d_type", 6);
			args.putString("d_title", "ＩＤ："+now_card_id);
			args.putString("d_mes", GameData.getNewDialogCardText(index));
			args.putString("d_btn1", "デッキ追加");
			args.putString("d_btn2", "変化情報");
			args.putString("d_btn3", "戻る");
			args.putString("d_star", "FLAG_X");

			//ここでDialogCustomを呼び出す
			CqoCustomDialog cb = new CqoCustomDialog();
			final Dialog dialog = cb.onCreateDialog(args);
			
			//★の変化を書き換え
			final Button btn_star = (Button)dialog.findViewById(R.id.dc_card3_star);
			if(GameData.savedata_card[index].status_sex==1){
				btn_star.setText("★");
				btn_star.setTextColor(-256);//黄色
			}else{
				btn_star.setText("☆");
				btn_star.setTextColor(-1);//白色
			}
			btn_star.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					if(GameData.savedata_card[index].status_sex==0){
						SoundManager.sePlay(1);
						btn_star.setText("★");
						btn_star.setTextColor(-256);//黄色
						GameData.savedata_card[index].status_sex=1;
					}else{
						SoundManager.sePlay(2);
						btn_star.setText("☆");
						btn_star.setTextColor(-1);//白色
						GameData.savedata_card[index].status_sex=0;
					}
				}});
			
			//ここからテキスト書き換え
			final ImageButton ib = (ImageButton)dialog.findViewById(R.id.dc_card3_image);
			ib.setImageBitmap(ada.getBitmap1(index_list));
			ib.getLayoutParams().width = GameData.stat_x/2*3;
			ib.getLayoutParams().height= GameData.stat_x/2*3;
			
			TextView tv_lv = (TextView)dialog.findViewById(R.id.dc_card3_lv);
			tv_lv.setText("Lv." + GameData.savedata_card[index].status_lv_now);
			
			TextView tv_name = (TextView)dialog.findViewById(R.id.dc_card3_name);		
			tv_name.setText(GameData.getCardName(now_card_id));	
			TextView tv_p1 = (TextView)dialog.findViewById(R.id.dc_card3_mes1);
			tv_p1.setText(""+GameData.savedata_card[index].status_hp_max);
			TextView tv_p2 = (TextView)dialog.findViewById(R.id.dc_card3_mes2);
			tv_p2.setText(""+GameData.savedata_card[index].status_atk);
			TextView tv_p3 = (TextView)dialog.findViewById(R.id.dc_card3_mes3);
			TextView tv_p4 = (TextView)dialog.findViewById(R.id.dc_card3_mes4);
			if(now_card_id==300){
				tv_p3.setText("⑨");
				tv_p4.setText("⑨");
			}else{
				tv_p3.setText(""+GameData.savedata_card[index].status_def);
				tv_p4.setText(""+GameData.savedata_card[index].status_int);
			}
			
			//副属性spinner
			//どの種類かを出す
			TextView tv_syu = (TextView)dialog.findViewById(R.id.dc_card3_huku_txt);
			tv_syu.setText("副属性：");
			//アダプター設定
			final Spinner spin = (Spinner)dialog.findViewById(R.id.dc_card3_huku_spin);
			ArrayAdapter<CharSequence> adapter;
			// Each colour from 1 to 5 has its own option list. Any other colour keeps the 副属性：
			// label and uses list 0.
			switch(GameData.savedata_card[index].card_color){
			case 1://水
				tv_syu.setText("水属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select1, R.layout.spindata);
				break;
			case 2://火
				tv_syu.setText("火属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select2, R.layout.spindata);
				break;
			case 3://光
				tv_syu.setText("光属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select3, R.layout.spindata);
				break;
			case 4://樹
				tv_syu.setText("樹属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select4, R.layout.spindata);
				break;
			case 5://闇
				tv_syu.setText("闇属性＋");
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select5, R.layout.spindata);
				break;
			default:
				adapter = ArrayAdapter.createFromResource(this,R.array.zokusei_select0, R.layout.spindata);
				break;
			}
		    adapter.setDropDownViewResource(R.layout.spinlist);
		    spin.setAdapter(adapter);
		    spin.setPrompt("副属性を選択");
		    // The spinner position is the stored sub-attribute value itself. This holds only while
		    // each option list keeps that order.
		    if(GameData.savedata_card[index].status_hukuzokusei>0&&
		    		GameData.savedata_card[index].status_hukuzokusei<=5){
		    	//デフォルト値の変更
		    	spin.setSelection(GameData.savedata_card[index].status_hukuzokusei);
		    }else{
		    	//デフォルト値を0に戻して、セーブデータを初期化する
		    	spin.setSelection(0);
		    	// An out-of-range value, including a negative one, is reset to 0 and saved. Just
		    	// opening the dialog can therefore change save data.
		    	GameData.savedata_card[index].status_hukuzokusei=0;
		    	GameData.savedata_card[index].saveHukuzokusei(index);
		    }
			
			final TextView tv = (TextView)dialog.findViewById(R.id.dc_card3_mes);
			
			final Button btn_1 = (Button)dialog.findViewById(R.id.dc_card3_btn1);
			final Button btn_2 = (Button)dialog.findViewById(R.id.dc_card3_btn2);	
			final Button btn_3 = (Button)dialog.findViewById(R.id.dc_card3_btn3);
			
			btn_1.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(23);
					newCardOK(index,index_list);
					// The flag is passed on only when it is 0 or 1. Any other value skips
					// setOkiniCard.
					if(GameData.savedata_card[index].status_sex==0){
						setOkiniCard(index,index_list,0);
					}else{if(GameData.savedata_card[index].status_sex==1){
						setOkiniCard(index,index_list,1);
					}}
					// Saves only when the choice changed, so closing without a change writes
					// nothing for this field.
					if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei){
				    	GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
				    	GameData.savedata_card[index].saveHukuzokusei(index);		    	
					}
					// This is the only difference from the back button. Both buttons save the same
					// card state, but only this one adds the card to the deck.
					setDeckCard(index_list);
					resetTitle(true);
					dialog.dismiss();			
				}});
			btn_2.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(1);
					String mes = btn_2.getText().toString();
					if((""+mes).indexOf("基本情報")>=0){
						btn_2.setText("変化情報");
						tv.setText(GameData.getNewDialogCardText(index));
					}else{
						btn_2.setText("基本情報");
						tv.setText(getNewSinkaInfo(index));
					}
					
				}});
			btn_3.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					SoundManager.sePlay(2);
					// The back button still marks the card as seen and saves the favourite flag
					// and sub-attribute, without adding it to the deck.
					newCardOK(index,index_list);
					if(GameData.savedata_card[index].status_sex==0){
						setOkiniCard(index,index_list,0);
					}else{if(GameData.savedata_card[index].status_sex==1){
						setOkiniCard(index,index_list,1);
					}}
					if(spin.getSelectedItemPosition()!=GameData.savedata_card[index].status_hukuzokusei){
				    	GameData.savedata_card[index].status_hukuzokusei=spin.getSelectedItemPosition();
				    	GameData.savedata_card[index].saveHukuzokusei(index);		    	
					}
					resetTitle(true);
					dialog.dismiss();
				}});
			dialog.show();
		}else{
			this.openErrDialog("エラー："+index, "カード情報の取得に失敗しました。", 0);
		}
	}
	
}
