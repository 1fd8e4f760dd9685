package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;

public class GuildActivity extends FragmentActivity implements View.OnClickListener{

	public void checkGuildEvent( int master_point ){
		int max_count = RandomManager.get(5) + 2;
		String tmp_news = "";
		int damage = 0;
		int num = 0;
		// Slot 0 is the player and is skipped. A member joins only with the same login time as the
		// player, an OK event level and a busy level that is not OK. A member then drops out at
		// random if their best score beats the player's, or always if they have waited more than 3
		// days.
		for( int i = 1 ; i < GameData.savedata_guild_member_max ; i++ ){
			GameData.guild_member[i].flag_event_join = false;
			if( i != 0 ){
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
				// Sums g_lv_event over every slot from 1 up, joined or not. The else branch below
				// turns this into an average: 1200 over 4 slots gives 300.
				damage += GameData.guild_member[i].g_lv_event;
			}
		}

		// With more joiners than max_count, a single pass drops the excess at random from the
		// lowest index up, so some excess can remain.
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
			// The guard avoids dividing by zero. Members above the average event level are
			// recruited from the highest index down, up to max_count. Busy members get a re-rolled
			// event level instead when respect beats refuse.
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
		// Slot 0 only reports master_point. Boss HP is reduced only by the members' damage further
		// down.
		for( int i = 0 ; i < GameData.savedata_guild_member_max; i++ ){
			if( i == 0 ){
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
						// A boss at or below zero HP ends the event, and the type becomes 0.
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
					num = RandomManager.get( GameData.guild_member[i].g_lv_event/2 ) + 250;
					if( GameData.guild_member[i].g_lv_respect < GameData.guild_member[i].g_lv_refuse ){
						num += GameData.guild_member[i].g_lv_respect - GameData.guild_member[i].g_lv_refuse;
					}
					// A score outside 1..1000 is drawn again.
					if( num < 1 || num > 1000 ){
						num = RandomManager.get( 500 ) + 100;
					}
					if( GameData.guild_member[i].g_lv_refuse > 500 ){
						num = num / 2 + 10;
					}
					// The more events a member has joined, the more likely the score is halved.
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
					if( num < GameData.guild_member[i].g_lv_event / 2 ){
						GameData.guild_member[i].g_lv_event = RandomManager.get( 500 ) + num / 2;
					}else{
						GameData.guild_member[i].g_lv_event = num;
					}
					if( RandomManager.get(2) == 1 && GameData.guild_member[i].g_lv_refuse > 300 ){
						// Refuse drops by event_score_now / 100 + 10, kept within 10..100. For
						// example, 4500 gives 55.
						num = (GameData.event_score_now / 100) + 10;
						if( num > 100 ) num = 100;
						if( num < 10 ) num = 10;
						GameData.guild_member[i].g_lv_refuse -= num;
					}
					if( RandomManager.get(4) == 1 && GameData.guild_member[i].g_lv_respect < 950 ){
						// Respect grows by the same formula but is capped at 50, so 4500 gives 50.
						num = (GameData.event_score_now / 100) + 10;
						if( num > 50 ) num = 50;
						if( num < 10 ) num = 10;
						GameData.guild_member[i].g_lv_respect += num;
					}
					// Busy levels over 500 are halved, and those from 251 to 500 lose a tenth, so
					// 400 becomes 360.
					if( GameData.guild_member[i].g_lv_busy > 500 ){
						GameData.guild_member[i].g_lv_busy = GameData.guild_member[i].g_lv_busy/2;
					}else if( GameData.guild_member[i].g_lv_busy > 250 ){
						GameData.guild_member[i].g_lv_busy = GameData.guild_member[i].g_lv_busy - (GameData.guild_member[i].g_lv_busy/10);
					}

					int now_card_max = 0;
					// Counts filled slots among the first five cards only, so boss cards in slots
					// 8 and 9 are not counted.
					for( int n = 0 ; n < 5 ; n++ ){
						if( GameData.guild_member[i].g_card[n].exist == true )
							now_card_max++;
					}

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
							if( !GameData.guild_member[i].g_card[8].exist ){
								xx = 8;
							}else if( !GameData.guild_member[i].g_card[9].exist ){
								xx = 9;
							}else{
								xx = RandomManager.get(2) + 8;
							}
							// Keeps the boss card slot at 8 or 9 whatever the random draw returns.
							if( xx > 9 ) xx=8;
							GameData.guild_member[i].g_card[xx].exist = true;

							// Its return value is unused; it runs with the boss id just before the
							// card for slot xx of member i is built.
							DatabaseCard.getDataFromID( GameData.savedata_guild_event_boss_id );

							GameData.getNewCardForGuild(xx,i);
							// Save key for the new boss card, combining member index and card
							// slot. For example, member 3 in slot 9 gives 1000000 + 3 + 9000 =
							// 1009003.
							int x = 1000000 + i + ( xx * 1000 );
							GameData.guild_member[i].g_card[xx].saveAll(x);
						}
					}
					if( GameData.savedata_guild_event_type == 2 ){
						damage = GameData.joinEventP(GameData.guild_member[i].g_lv_pazuru, GameData.guild_member[i].g_player_rank, GameData.guild_member[i].g_card_event_point, GameData.guild_member[i].g_card_event_cnt, GameData.guild_member[0].g_card_event_point);
						GameData.guild_member[i].g_card_event_cnt++;
						if( GameData.guild_member[i].g_card_event_point < damage ){
							GameData.guild_member[i].g_card_event_point = damage;
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。(新記録)" + ",";
						}else{
							tmp_news = tmp_news + GameData.guild_member[i].your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。" + ",";
						}
					}
				GameData.guild_member[i].g_time_day_wait=0;
				// Matches the player's login so the member can pass the join check again next
				// time.
				GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login;

				if( GameData.isThisOK( GameData.guild_member[i].g_lv_event ) ){
					GameData.guild_member[i].g_lv_event = RandomManager.get( 500 ) + 250;
				}else if( GameData.isThisOK( GameData.guild_member[i].g_lv_busy ) ){
					GameData.guild_member[i].g_time_login = GameData.guild_member[0].g_time_login ;
					// A login time one less than the player's makes this member fail the
					// same-login join check on the next event.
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
			// max_count only drops for joining members, so the loop stops once that many have
			// played.
			if( max_count <= 0 ){ break; }
			DebugLog.v("EVENT max_count "+max_count);
		}

		// News is written and members are re-checked and saved only if some line was produced.
		if( tmp_news.equals("") == false && tmp_news.length() > 1 ){
			updateNewsInfo( tmp_news );

			// Walks a fixed 30 slots, so guild_member must hold at least 30 entries.
			for( int i = 0 ; i < 30 ; i++ ){
				if( GameData.guild_member[i].exist == true ){
					GameData.guild_member[i].autoCheckParam();
					GameData.guild_member[i].saveAll(i);
				}
			}
		}
	}

	public void updateNewsInfo( String add_text ){
		// g_time_last_day holds the date as one integer in yyyymmdd digits.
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
		// A null argument, or text of one character or less, clears the stored log.
		if( add_text == null ){
			DataManager.setString("guild_news_log", "");
		}else{
			if( add_text.length() > 1 && add_text.equals("") == false ){
				news_old = DataManager.getString("guild_news_log", "");
				news_new = add_text + news_old;
				// New text is prepended, so entries run newest first. Split with limit 0 drops
				// trailing empty entries.
				news = news_new.split(",", 0);
				lines = 0;
				str = "";
				max = news.length;
				if( max > 0 ){
					for( int i = 0 ; i < max ; i++ ){
						// Entries containing "※" are skipped, so the old omission note is replaced
						// rather than piling up. Only the first 100 entries are kept, and the rest
						// are counted.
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
					// The date and space join the first entry, whose text starts with a comma. On
					// the next merge the date splits off as its own entry and is kept.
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
	 * Same merge as updateNewsInfo, but for the versus log and without a date header.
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
			// With no comma after the total line, the whole log is cleared.
			if( n < 0 ){
				DataManager.setString("guild_news_vs", "");
			}else{
				DataManager.setString("guild_news_vs", news_old.substring(n+1));
			}
		}
	}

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
		// The same index selects both the card text and the id shown.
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
}
