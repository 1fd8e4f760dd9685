package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import java.util.Calendar;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;

public class GuildActivity extends FragmentActivity implements View.OnClickListener {

	/*
	 * イベント終了チェック
	 */
	public void checkEndVsEvent(){
		
		// 対戦回数
		int cnt = DataManager.getInt("ev_vs_cnt");
		int count = 1;
		
		// 存在するメンバーをソートバッファに詰める
		for(int i = 1 ; i<GameData.savedata_guild_member_max ; i++){
			// Every slot from 1 is cleared before reuse, and count never passes i, so stale
			// indexes never survive; slot 0 is never touched.
			GameData.sort_member[i] = 0;
			if(GameData.guild_member[i].exist){
				// ソートバッファに記録
				GameData.sort_member[count] = i;
				count++;	
			}
		}
		
		// 次の対戦メンバー
		int now = 0;
		// A count of 0 or past the last packed member reads 0 and ends the event.
		if(cnt > 0 && cnt < GameData.savedata_guild_member_max){
			now = GameData.sort_member[cnt];
		}
		
		// A zero or out-of-range member index means every member has been fought.
		if(now <= 0 || now >= GameData.savedata_guild_member_max){
			int win = GameData.guild_member[0].g_card_event_cnt;
			int lose = 0;
			
			for(int i = 1 ; i<GameData.savedata_guild_member_max ; i++){
				if(GameData.guild_member[i].exist){
					lose++;
				}
			}
			// Wins are capped at the number of existing members: with 5 members and 7 wins, the
			// result is 5 wins, 0 losses and 5 games.
			if(lose < win) win = lose;
			
			lose -= win;
			
			int end = win + lose;
			
			// The event is reset before the news is posted, so this summary runs only once per
			// event.
			GameData.savedata_guild_event_type = 0;
			DataManager.setInt("ev_vs_cnt",0);
			
			// ギルドのパワー変化
			int score = 0;
			int power = DataManager.getInt("ev_vs_total");
			updateNewsVS("　　　,");
			String ntext = "";
			// The sign of the stored total picks the wording, and the shown amount is always
			// non-negative.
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
			
			// Counts 1 to 5 grant 100 P and 1 stone per win. Counts 6 to 9 use fixed amounts plus
			// a card. Zero or negative grants nothing. The listed text must match the amounts
			// granted.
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
			
			// More than 9 wins falls through the switch's default and is handled only here.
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
		        // Calendar months start at 0. Month and day are zero-padded, so March 5 appends
		        // "0305" to the year.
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
}
