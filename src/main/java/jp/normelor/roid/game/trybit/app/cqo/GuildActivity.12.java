package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import java.util.Calendar;
import java.util.Comparator;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridGuild;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

//1===============================================================================================(GuildActivity)
public class GuildActivity extends FragmentActivity implements View.OnClickListener
{
	public void dialogButtonResult(int d_id, int btn_id)
	{
		// Cleared before the switch, so every result, including unknown ids, marks no dialog as
		// open.
		StaticData.now_dialog_open = false;
		
		switch(d_id)
		{
		//ダイアログ：イベント選択メニュー
		case R.string.dialog_title_event_select:
			// Button 1 confirms and reopens event selection; any other button only plays sound 2.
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
				// Calendar.MONTH counts from 0, so 1 is added to get the calendar month.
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
				// This display form is not padded and is used only in the error message.
				now_times += "/"+month;
				if(day<10){
					now_time += "0"+day;
				}else{
					now_time += day;
				}
				now_times += "/"+day;
			
				// Month and day are zero-padded to two digits, so the string reads year, MM, DD;
				// for example, month 3 and day 7 append "0307". The integer then grows with the
				// calendar and compares as a day number.
				int nowD = Integer.parseInt(now_time);

				//日付確認
				if(nowD>GameData.savedata_last_buy_day)
				{
					// On a later day than the saved last purchase day, the shop opens without
					// checking the amount.
					openPshopDialog();
				}
				else
				{
					if(StaticData.debug_mode){
						// Debug mode skips the daily amount check.
						openPshopDialog();
					}
					else{
						// The check is strict, so a saved amount equal to the allowance already
						// blocks buying.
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
				// The flag is set before finish() so that it is already set when the activity
				// closes.
				StaticData.not_any_dialog_open = true;
				finish();
			}else{
				SoundManager.sePlay(2);
			}
			break;
		// Unknown dialog ids only play the cancel sound.
		default:
			SoundManager.sePlay(2);
			break;
		}
	}

	//チェック例外を宣言せずにそのまま投げ直す
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
	{
		// The cast is erased at run time, so the checked exception is thrown as is without a
		// throws clause; this never returns, and the return type only lets callers write "throw
		// rethrowUnchecked(e)".
		throw (T) thrown;
	}
	
	//グリッドソート（昇順）
	public class ComparatorGList_StringUp implements Comparator<GridGuild>
    {
    	@Override
    	public int compare(GridGuild s1, GridGuild s2)
    	{
    		// The "s" prefix makes both ids Strings whatever their type, so the order is textual;
    		// numeric ids 10 and 9 give "s10" before "s9".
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
		  // The outer activity is the dialog's context, which is why this class is an inner class.
		  Dialog dialog = new Dialog(GuildActivity.this);
		  // The no-title feature must be requested before setContentView, which every branch below
		  // calls.
		  dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		  dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
		  // A transparent window background lets the layout's own shapes show, not the default
		  // dialog frame.
		  dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		  dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			  
			  @Override
			  public void onCancel(DialogInterface dlg) {
				  // Back or a tap outside also clears the open flag, the same as a button result.
				  StaticData.now_dialog_open = false;
				  if (dlg != null) {
					  dlg.dismiss();
				  }
			 }
		  });
		  
		  // The bundle must be non-null; a missing "d_type" reads as 0 and falls through to the
		  // error layout, like 11 or any other unlisted type.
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
				
				// The star is filled only for the exact text "FLAG_ON"; calling equals on the
				// literal also handles a null "d_star" as unfilled.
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
				// The option layout takes only a title and one button, with no message.
				dialog.setContentView(R.layout.dialog_custom_option);
				TextView tv1 = (TextView) dialog.findViewById(R.id.dc_option1_title);
				tv1.setText(b.getString("d_title"));
				Button btn1 = (Button) dialog.findViewById(R.id.option_b_01);
				btn1.setText(b.getString("d_btn1"));
			}
			else{
				// Any type not matched above uses the single-button error layout.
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
