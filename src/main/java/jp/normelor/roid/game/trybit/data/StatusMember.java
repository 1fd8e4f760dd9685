/*
 * Simulates one guild member: a set of behaviour levels that autoCheckParam clamps to 1–1000,
 * timing counters, and ten card slots, all advanced over time. setTime is the main step. It uses
 * random draws and the levels to decide whether the member logs in, adjusts the levels, and on a
 * login calls nowPlayGame. nowPlayGame adds points, merges, swaps and trains cards, joins the
 * current guild event and may raise the member's rank. Both append comma-separated news entries to
 * tmp_news. saveAll and loadAll persist the scalar fields under keys built from the member id and
 * a running slot number, so their orders must match; each card persists itself under its own key.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class StatusMember {

	/**
	 * Raised only through setPazuruPowerUp, which caps it at 1000, and handed to the guild event
	 * calls; saveAll stores it last, as slot 30.
	 */
	public int g_lv_pazuru;
	public int g_lv_play;
	public int g_lv_busy;
	/**
	 * Respect and refuse are compared throughout. When refuse exceeds respect the member logs in
	 * less, may leave the guild and is likelier to refuse events. Respect reaching 1000 in
	 * nowLogin is spent on a rank-up.
	 */
	public int g_lv_respect;
	public int g_lv_refuse;
	public int g_lv_event;
	/**
	 * Three refuse thresholds for leaving in setTime: above g_lv_abort_100 the member leaves
	 * outright, above g_lv_abort_50 on a coin flip, above g_lv_abort_1 with a small chance.
	 * Leaving also requires refuse to exceed respect.
	 */
	public int g_lv_abort_1;
	public int g_lv_abort_50;
	public int g_lv_abort_100;

	public int g_player_type;
	public int g_player_age;
	public int g_player_rank;
	public int g_gp_total;
	public int g_gp_get_max;
	public int g_time_add_day;
	public int g_time_last_day;
	public int g_time_login;
	/**
	 * Days counted since the member last played. nowLogin clears it, setTime adds elapsed player
	 * days, and autoCheckParam resets it to 0 once it passes ±9999.
	 */
	public int g_time_day_wait;
	/**
	 * Countdown that blocks a login in setTime while it is greater than the play hours computed
	 * for the step.
	 */
	public int g_time_wait;
	/**
	 * Compared with the current hour in setTime; on a match a login gets an extra chance.
	 */
	public int g_time_core;
	public int g_card_now;
	public int g_card_like_attr;
	public int g_card_like_stat;
	public int g_card_like_id;
	public int g_card_event_cnt;
	public int g_card_event_point;
	/**
	 * Slot index trained first in each nowPlayGame; set back to 0 when another card becomes leader
	 * in slot 0.
	 */
	public int g_card_grow_now;
	public int g_card_grow_exp;
	/**
	 * Hours left before nowPlayGame may move a random deck card into slot 0; each session lowers
	 * it by the play hour.
	 */
	public int g_card_grow_time;
	
	/**
	 * Ten slots: 0–4 are the deck and 5–9 are candidates that nowPlayGame merges or swaps into the
	 * deck. Each card is saved under 1000000 + member id + slot * 1000; for example, member 3 slot
	 * 2 uses 1002003.
	 */
	public StatusCard[] g_card;

	public String your_name;

	/**
	 * News entries, each ending in a comma. setTime turns null into an empty string before
	 * appending, and autoMakeNewMember empties it.
	 */
	public String tmp_news;

	/**
	 * Set by resetNextVsFlag. loadAll clears both event flags, and saveAll does not store them.
	 */
	public boolean flag_event_refuse;

	public boolean flag_event_join;

	/**
	 * Whether this member slot is active. It is stored as slot 0 of the saved record and cleared
	 * when the member leaves.
	 */
	public boolean exist;


	public StatusMember(){
		resetAll();
	}

	/**
	 * Returns every field to its starting value and replaces the card array with ten fresh cards.
	 * The abort thresholds start at 999, so refuse must exceed 999 before any of them can trigger
	 * a leave.
	 */
	public void resetAll(){
		this.flag_event_join = false;
		this.flag_event_refuse = false;
		this.exist = false;
		this.your_name = "名無し";
		this.g_card = new StatusCard[10];
		for(int i=0;i < 10 ;i++){
			this.g_card[i] = new StatusCard();
			this.g_card[i].resetAll();
		}
		this.g_lv_pazuru = 0;
		this.g_lv_play = 0;
		this.g_lv_busy = 0;
		this.g_lv_respect = 0;
		this.g_lv_refuse = 0;
		this.g_lv_event = 0;
		this.g_lv_abort_1 = 999;
		this.g_lv_abort_50 = 999;
		this.g_lv_abort_100 = 999;
		this.g_player_type = 0;
		this.g_player_age = 0;
		this.g_player_rank = 0;
		this.g_gp_total = 0;
		this.g_gp_get_max = 0;
		this.g_time_add_day = 0;
		this.g_time_last_day = 0;
		this.g_time_login = 0;
		this.g_time_day_wait = 0;
		this.g_time_wait = 0;
		this.g_time_core = 0;
		this.g_card_now = 0;
		this.g_card_like_attr = 0;
		this.g_card_like_stat = 0;
		this.g_card_like_id = 0;
		this.g_card_event_cnt = 0;
		this.g_card_event_point = 0;
		this.g_card_grow_now = 0;
		this.g_card_grow_exp = 0;
		this.g_card_grow_time = 0;
	}


	/**
	 * Writes 31 values, inside a setRegStart/setRegEnd pair, under keys
	 * guild_member_data_<id>_<n>, with n counting from 0 in the order below. loadAll reads them in
	 * the same order. saveExistFlag (slot 0) and saveEventData (slots 24 and 25) write single
	 * slots by number, so inserting or reordering a line here shifts every later slot and breaks
	 * those methods. For id 4, g_lv_play goes under guild_member_data_4_2.
	 */
	public void saveAll(int id){
		int cnt = 0;
		DataManager.setRegStart();
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.exist); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.your_name); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_play); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_busy); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_respect); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_refuse); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_event); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_abort_1); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_abort_50); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_abort_100); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_player_type); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_player_age); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_player_rank); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_gp_total); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_gp_get_max); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_add_day); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_last_day); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_login); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_wait); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_core); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_now); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_like_attr); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_like_stat); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_like_id); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_event_cnt); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_event_point); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_grow_now); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_grow_exp); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_grow_time); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_time_day_wait); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_lv_pazuru); cnt++;
		DataManager.setRegEnd();
	}

	/**
	 * Reads the 31 slots back in saveAll's order and clears the two unsaved event flags; the card
	 * array is left untouched, since cards load through their own keys.
	 */
	public void loadAll(int id){
		int cnt = 0;
		this.flag_event_join = false;
		this.flag_event_refuse = false;
		this.exist = DataManager.getBoolean("guild_member_data_"+id+"_"+cnt); cnt++;
		this.your_name = DataManager.getString("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_play = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_busy = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_respect = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_refuse = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_event = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_abort_1 = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_abort_50 = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_abort_100 = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_player_type = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_player_age = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_player_rank = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_gp_total = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_gp_get_max = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_add_day = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_last_day = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_login = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_wait = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_core = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_now = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_like_attr = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_like_stat = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_like_id = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_event_cnt = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_event_point = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_grow_now = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_grow_exp = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_card_grow_time = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_time_day_wait = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
		this.g_lv_pazuru = DataManager.getInt("guild_member_data_"+id+"_"+cnt); cnt++;
	}

	/**
	 * Updates the field and rewrites only slot 0, the head of saveAll's layout.
	 */
	public void saveExistFlag(boolean flg ,int id){
		int cnt = 0;
		DataManager.setRegStart();
		this.exist = flg;
		DataManager.setBoolean("guild_member_data_"+id+"_"+cnt, this.exist); cnt++;
		DataManager.setRegEnd();
	}

	/**
	 * Starts at 24 because g_card_event_cnt is the 25th value in saveAll's order and
	 * g_card_event_point the 26th; reordering saveAll requires moving this start.
	 */
	public void saveEventData(int id){
		int cnt = 24;
		DataManager.setRegStart();
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_event_cnt); cnt++;
		DataManager.setReg("guild_member_data_"+id+"_"+cnt, this.g_card_event_point); cnt++;
		DataManager.setRegEnd();
	}

	/**
	 * Rerolls g_lv_busy, and g_lv_event when event_check is set. per is the chance that busy
	 * grows. Each waiting-day bracket raises it and halves g_lv_event. A negative player_no_login
	 * forces it to 100 and cuts event and respect, and each absent player day above one adds 3.
	 * Example: g_time_day_wait 4 with player_no_login 2 gives per = 1 + 25 + 15 + 6 = 47.
	 */
	public void setFirstTime(int player_no_login ,boolean event_check){
		int per = 1;
		
		if(g_time_day_wait > 1) per += 25;
		if(g_time_day_wait > 3){
			per += 15;
			g_lv_event = g_lv_event / 2;
		}
		if(g_time_day_wait > 5){
			per += 15;
			g_lv_event = g_lv_event / 2;
		}
		if(g_time_day_wait > 10){
			per += 15;
			g_lv_event = g_lv_event / 2;
		}
		
		if(player_no_login < 0){
			per = 100;
			g_lv_event = g_lv_event / 10;
			g_lv_respect = g_lv_respect / 2;
		}else if(player_no_login > 1){
			per += player_no_login * 3;
		}
		
		// Capped at 99, but a busy level above 650 may, on one draw in three, override per with
		// 90.
		if(per > 99) per = 99;
		if(g_lv_busy > (1000 - 350) && RandomManager.get(3) == 1){
			per = 90;
		}
		
		// Two draws against per must both pass for busy to grow. Growth doubles values below 500,
		// adds a random amount below 800, adds 50 below 950, and adds nothing from 950 up.
		if(RandomManager.get(100) < per){
			int rand = RandomManager.get(100);
			if(rand < per){
				if(g_lv_busy < 500){
					g_lv_busy = g_lv_busy * 2;
				}else if(g_lv_busy < 800){
					g_lv_busy += RandomManager.get(100 + 50) + 50;
				}else if(g_lv_busy < 950){
					g_lv_busy += 50;
				}
			}
		}else{
			// When busy does not grow it is redrawn from respect: high respect gives a low busy,
			// middle respect halves it and adds a random part, and low respect gives a high one.
			// Refuse above respect then pushes it up, respect above refuse may halve it, and one
			// draw in ten replaces it outright.
			if(g_lv_respect > 750){
				g_lv_busy = RandomManager.get(500) + 100;
				
			}else if(g_lv_respect > 250){
				g_lv_busy = g_lv_busy/2 + RandomManager.get(500);
				
			}else{
				g_lv_busy = RandomManager.get(500) + 500;
			}
			if(g_lv_refuse > g_lv_respect){
				if(g_lv_busy < 750){
					g_lv_busy += RandomManager.get(250);
				}
			}
			if(g_lv_refuse < g_lv_respect && RandomManager.get(3) == 1){
				g_lv_busy = g_lv_busy / 2;
			}
			
			if(RandomManager.get(10) == 1){
				g_lv_busy = RandomManager.get(900) + 100;
			}
			
			// Rebuilds event interest from two draws bounded by half of respect and half of the
			// current event level, capped at 1000. For example, respect 600 and event 200 bound
			// the draws by 302 and 102.
			if(event_check){
				int event = g_lv_respect / 2 + 1;
				int ara = g_lv_event / 2 + 1;
				ara = RandomManager.get(event + 1) + RandomManager.get(ara + 1);
				if(ara > 1000){
					ara = 1000;
				}
				g_lv_event = ara;
				if(g_lv_refuse < g_lv_respect && RandomManager.get(2) == 1){
					g_lv_event = g_lv_event / 2;
				}
				if(RandomManager.get(10) == 1){
					g_lv_event = RandomManager.get(900) + 100;
				}
			}
		}
	}

	/**
	 * When the player has been away more than one day, adds a random share of those days to
	 * g_time_day_wait; otherwise overwrites it with diff.
	 */
	public void setDiff(int diff,int playerdiff){
		if(playerdiff > 1){
			g_time_day_wait += RandomManager.get(playerdiff);
		}else{
			g_time_day_wait = diff;
		}
	}

	/**
	 * Runs one time step for this member. Returns -1 when the member logs out before playing, 0
	 * when nothing was played, and otherwise the points from nowPlayGame. Negative p_day or
	 * player_no_login is treated as an inconsistent time and penalised. A busy check may end the
	 * step early. Otherwise play hours p_hour are derived from p_day or pass_hour, the wait
	 * countdown may block the login, and a login count decides whether nowPlayGame runs.
	 */
	public int setTime(int yyyymmdd ,int yyyymmdd_before ,int p_day ,int member_id , int pass_hour ,int hour ,boolean now_login_now ,int player_no_login){
		DebugLog.d("*  MEMBER : "+member_id +" ("+ yyyymmdd + "," + yyyymmdd_before + ",player:" + p_day + ",ID="+member_id+",pass-time["+pass_hour+"/h],now-time["+hour+"/h]," + now_login_now + "," + player_no_login + ")");

		boolean now_login = now_login_now;

		int point = 0;
		if(tmp_news == null) tmp_news = "";

		// A busy member skips the step when both draws pass: a new wait is drawn, the login hour
		// is set one hour back, and -1 is returned.
		if(RandomManager.get(1000) < g_lv_busy && RandomManager.get(2) == 1){
			g_time_wait = getNextLoginWait() + 1;
			g_time_last_day = yyyymmdd_before;
			g_time_login = hour - 1;
			DebugLog.d("*  MEMBER : "+member_id +" First BUSY LOGOUT : next wait time="+g_time_wait);
			point = -1;
		}else{
			// A multiple of 10 drawn once per step. It scales respect gains here and is passed to
			// nowPlayGame, where values above 100 give bonuses and values below 50 cost respect
			// for big scores.
			int plus = (RandomManager.get(20) * 10);

			// Inconsistent day values leave refuse as a fresh high draw and quarter respect;
			// nowLogin then stamps the current day, and the step returns 0.
			if(player_no_login < 0 || p_day < 0){
				g_lv_refuse += (1000 - g_lv_refuse) / 4;
				g_lv_refuse += RandomManager.get(50);
				tmp_news += your_name + "さんがギルドマスターのログイン時刻がおかしいと指摘しています。,";
				g_lv_respect = g_lv_respect / 4;
				g_lv_refuse = RandomManager.get(250) + 750;
				nowLogin(yyyymmdd,hour);
				DebugLog.d("@1 MEMBER : "+member_id +" QUICK AUTO LOGOUT : next wait time="+g_time_wait);
				point = 0;
			}else{
				// Even with the wait expired, one draw in eight makes the member log straight back
				// out.
				if(RandomManager.get(8) == 1 && g_time_wait <= 0){
					g_time_last_day = yyyymmdd_before;
					g_time_login = hour - 1;
					g_time_wait = getNextLoginWait() + 1;
					DebugLog.d("@2 MEMBER : "+member_id +" QUICK AUTO LOGOUT : next wait time="+g_time_wait);
					point = -1;
				}else{
					int p_hour = RandomManager.get(2);

					// Same-day step while the player is online. A busy draw or one draw in eight
					// logs the member out at once, returning -1 or 0 directly and skipping the
					// closing autoCheckParam.
					if(p_day == 0 && p_hour == 0 && now_login){
						if(RandomManager.get(1000) < g_lv_busy){
							g_time_last_day = yyyymmdd_before;
							g_time_login = hour - 1;
							g_time_wait = getNextLoginWait() + 1;
							DebugLog.d("* MEMBER : "+member_id +" BUSY QUICK AUTO LOGOUT : next wait time="+g_time_wait);
							return -1;
						}else{
							if(RandomManager.get(8) == 1){
								g_time_last_day = yyyymmdd;
								g_time_login = hour - 1;
								g_time_wait = getNextLoginWait() + 1;
								DebugLog.d("* MEMBER : "+member_id +" QUICK AUTO LOGOUT : next wait time="+g_time_wait);
								return 0;
							}
						}
					}

					// logout holds the chance of an early exit, and each player type converts
					// elapsed days into hours at its own rate. Example for type 4 with p_day 2:
					// p_hour grows by 16 and logout is 16.
					int logout=0;
					if(p_day > 0){
						switch(g_player_type){
						case 1:
							p_hour = p_day * 2 + p_hour + (RandomManager.get(4) * p_day);
							logout = 12;
							break;
						case 2:
							p_hour = p_day * 1 + p_hour + (RandomManager.get(24));
							logout = 4;
							break;
						case 3:
							p_hour = p_day * 4 + p_hour + ((RandomManager.get(2)+1) * p_day);
							logout = 8;
							break;
						case 4:
							p_hour = p_hour + p_day * 8;
							logout = 16;
							break;
						default:
							p_hour = p_hour + p_day * 8;
							logout = RandomManager.get(4);
							break;
						}
					}else{
						// Within the same day, hours come from buckets of pass_hour, so even a
						// long pass yields few hours; pass_hour 150 falls in the bucket of at
						// least 3 hours.
						if(pass_hour > 0){
							if (pass_hour > 2000) {
								p_hour = RandomManager.get(10) + 5;
							} else if (pass_hour > 1000) {
								p_hour = RandomManager.get(8) + 4;
							} else if (pass_hour > 100) {
								p_hour = RandomManager.get(6) + 3;
							} else if (pass_hour > 25) {
								p_hour = RandomManager.get(4) + 2;
							} else {
								p_hour = RandomManager.get(2) + 1;
							}

							// A result under 3 after at least 3 passed hours may be redrawn per
							// player type, which also sets the logout chance.
							if (pass_hour >= 3) {
								if (p_hour < 3) {
									switch(g_player_type){
									case 1:
										if(pass_hour < 5) p_hour = RandomManager.get(5);
										logout = RandomManager.get(100);
										break;
									case 2:
										if(pass_hour < 30) p_hour = RandomManager.get(10);
										logout = RandomManager.get(8);
										break;
									case 3:
										if(pass_hour < 15) p_hour = RandomManager.get(8);
										logout = RandomManager.get(50);
										break;
									case 4:
										if(pass_hour < 150) p_hour = RandomManager.get(30);
										logout = RandomManager.get(25);
										break;
									default:
										if(pass_hour < 10) p_hour = RandomManager.get(10);
										logout = RandomManager.get(5);
										break;
									}
								}
							}
						}
					}

					// A logout of 1 or less disables this exit. Otherwise one draw in logout
					// stamps the current day, and only one in four of those returns -1; the rest
					// fall through to the login checks.
					if(logout > 1 && now_login && (RandomManager.get(logout)) == 1){
						g_time_last_day = yyyymmdd;
						g_time_login = hour - 1;
						if(RandomManager.get(4) == 1){
							g_time_wait = getNextLoginWait() + 1;
							g_time_last_day = yyyymmdd_before;
							g_time_login = hour - 1;
							DebugLog.d("***  MEMBER : "+member_id +" First BUSY LOGOUT : next wait time="+g_time_wait);
							return -1;
						}
					}

					DebugLog.e("* setTime(member_id="+member_id+" Game Hour("+p_hour+"/"+pass_hour +") p_day:"+ p_day);
					// Refuse above respect may lengthen the wait. Otherwise a wait of 3 or more
					// may be halved when event interest is at least respect, with chance point1
					// out of 10. The refuse > 100 guard keeps the division off zero; for example,
					// respect 600 and refuse 200 give point1 = 4.
					if(g_lv_refuse > g_lv_respect){
						if(RandomManager.get(8) == 1){
							g_time_wait++;
						}
					}else{
						if(g_time_wait >= 3){
							if(g_lv_event >= g_lv_respect){
								int point1 = 10;
								if(g_lv_refuse > 100){
									point1 = (g_lv_respect / g_lv_refuse) + 1;
								}
								if((RandomManager.get(10)) < point1){
									g_time_wait = g_time_wait / 2;
								}
							}
						}
					}
					// A wait longer than the play hours blocks the login. One time in four it
					// shrinks: halved when above 3, then decremented.
					if (g_time_wait > p_hour && g_time_wait > 0) {
						if(RandomManager.get(4) == 1){
							if(g_time_wait > 3){
								g_time_wait = g_time_wait / 2;
							}
							g_time_wait--;
						}
						DebugLog.e("MEMBER : "+member_id +" wait time="+g_time_wait);
						
					}else{
						// Negative hours: half the time, or always while the player is online,
						// respect drops, refuse rises and a login is stamped without play.
						if(p_day < 0 || p_hour < 0){
							if(RandomManager.get(2) == 1 || now_login){
								if(g_lv_respect > 500){
									g_lv_respect -= 500;
								}
								if(g_lv_refuse < 500){
									g_lv_refuse += 500;
								}
								g_lv_refuse += RandomManager.get(100) + g_lv_refuse/5 + 100;
								nowLogin(yyyymmdd,hour);
							}
						}else{
							// Login path: mark today, add the elapsed player days to the waiting
							// days, and keep the wait at least 1.
							g_time_last_day = yyyymmdd;
							g_time_day_wait += p_day;

							if(g_time_wait == 0){
								g_time_wait = 1;
							}
							
							int login_cnt = 0;
							// The login count is play hours divided by a motivation divisor from a
							// freshly drawn g_lv_play, capped at twice the waiting days plus 3.
							// Example: g_lv_play 450 gives divisor 5, so 12 play hours give 2
							// logins; with no waiting days the cap is 3.
							g_lv_play = RandomManager.get(900) + (50+50);
							int game_hour = p_hour;
							if(game_hour < 1) game_hour = 1;
							int yaruki = (g_lv_play / 100) + 1;
							if(yaruki < 1) yaruki = 1;
							login_cnt = game_hour / yaruki;
							yaruki = g_time_day_wait * 2 + 3;
							if(login_cnt > yaruki){
								login_cnt = yaruki;
							}

							// The core hour, refuse versus respect, long play, high respect, and a
							// last chance for a respectful but unbusy member (which also doubles
							// busy) each adjust the count below.
							if(hour == g_time_core){
								if(RandomManager.get(2) == 1){
									login_cnt++;
								}
							}
							if(g_lv_refuse > g_lv_respect){
								if(RandomManager.get(8) == 1){
									login_cnt = 0;
								}
							}else{
								// y counts chances out of 10 of an extra login; the refuse > 100
								// guard keeps the division off zero.
								int y = 10;
								if(g_lv_refuse > 100){
									y = (g_lv_respect / g_lv_refuse) + 1;
								}
								if(g_time_day_wait > 0 && (RandomManager.get(10) < y)){
									login_cnt++;
								}
							}

							if(game_hour > 1 && login_cnt <= 0 ){
								if(RandomManager.get(2) == 1){
									login_cnt = 1;
								}
							}

							if(g_lv_respect > 750 ){
								if(RandomManager.get(2) == 1){
									login_cnt = 1;
								}
							}

							if(login_cnt == 0 && g_lv_respect > 500 && g_lv_refuse < 500 && g_lv_busy < 500){
								if(RandomManager.get(3) == 1){
									if(g_lv_play > g_lv_busy){
										login_cnt = RandomManager.get(3);
									}
									g_lv_busy *= 2;
								}
							}

							DebugLog.e("* Login cnt="+login_cnt +", game_hour="+game_hour+", g_time_wait="+g_time_wait);

							// A login lowers busy, more so for more logins. With plus positive,
							// plus times logins minus refuse per login becomes a respect gain
							// capped at 100, doubled for ranks below the guild level. Example:
							// plus 60, 2 logins, refuse 200, rank 5 gives 120 - 100 = 20.
							if(login_cnt > 0){
								if(RandomManager.get(4) != 1){
									if(login_cnt > 5){
										g_lv_busy /= 10;
									}else if(login_cnt > 3){
										g_lv_busy /= 5;
									}else{
										g_lv_busy /= 2;
									}
								}

								g_time_login = hour;

								if (plus > 0) {
									int add_p = plus * login_cnt - (g_lv_refuse / login_cnt);
									if(g_player_rank > 10){
										add_p = add_p / ((g_player_rank / 10) + 1);
									}
									if(add_p < 10 && plus > 100){
										add_p = 50;
									}
									if(add_p > 100) add_p = 100;
									if(g_player_rank < GameData.savedata_guild_lv){
										g_lv_respect = add_p * 2 + g_lv_respect;
									}else{
										g_lv_respect += add_p;
									}
									if(RandomManager.get(2) == 1){
										g_lv_refuse -= g_lv_refuse/10;
									}
									// Event interest moves by a tenth of itself, clamped to
									// 50–100: upward here while below 900, downward in the branch
									// for a zero plus.
									add_p = g_lv_event / 10;
									if(add_p > 100) add_p = 100;
									if(add_p < 50) add_p = 50;
									if(g_lv_event < 900){
										g_lv_event += add_p;
									}
								}else{

									// With plus zero, a member ranked above the guild rank may
									// lose a twenty-fifth of respect.
									if(g_player_rank > GameData.savedata_guild_rank){
										if(RandomManager.get(2) == 1){
											g_lv_respect -= g_lv_respect/25;
										}
									}

									int add_p = g_lv_event / 10;
									if(add_p > 100) add_p = 100;
									if(add_p < 50) add_p = 50;
									if(g_lv_event > 100){
										g_lv_event -= add_p;
									}
								}
								g_lv_respect--;

								// Player absence erodes the member. 365 days or more sets the
								// worst values. 90 or more divides respect and event by the days
								// and multiplies refuse. 14 or more moves each by ten per day, and
								// 3 or more by the square. One or two days, or a present player
								// with a positive plus, improve respect and refuse instead.
								// Example: 5 days cost 25 respect.
								if(player_no_login >= 365){
									g_lv_play = 0;
									g_lv_busy = 1000;
									g_lv_respect = 0;
									g_lv_refuse = 1000;
									g_lv_event = 0;
								}else if(player_no_login >= 90){
									g_lv_busy += player_no_login;
									g_lv_respect = g_lv_respect / player_no_login;
									g_lv_refuse *= player_no_login;
									g_lv_event = g_lv_event / player_no_login;
								}else if(player_no_login >= 14){
									g_lv_respect -= player_no_login*10;
									g_lv_refuse += player_no_login*10;
									g_lv_event -= player_no_login*10;
								}else{
									if(player_no_login >= 3){
										g_lv_respect -= player_no_login*player_no_login;
										g_lv_refuse += player_no_login*player_no_login;
										g_lv_event -= player_no_login*player_no_login;
									}else if(player_no_login >= 1){
										if(g_lv_respect < (500+250)){
											g_lv_respect += RandomManager.get(10) + login_cnt;
										}
										if(g_lv_refuse > 0){
											g_lv_refuse -= RandomManager.get(10) + login_cnt;
										}
									}else if (plus > 0) {
										if(g_lv_respect < 500){
											g_lv_respect += RandomManager.get(50);
										}
										if(g_lv_refuse > 100){
											g_lv_refuse -= RandomManager.get(50);
										}
									}
									// A plus above 50 turns respect above refuse into extra
									// logins: growing chances at respect above 500, 600, 700 and
									// 800, and a sure one above 900. Lower plus values risk a rare
									// trim of event or respect.
									if(plus > 50) {
										if(g_lv_respect > 500 && g_lv_refuse < g_lv_respect){
											if(RandomManager.get(2) == 1) login_cnt++;
										}
										if(g_lv_respect > 600 && g_lv_refuse < g_lv_respect){
											if(RandomManager.get(3) == 1) login_cnt++;
										}
										if(g_lv_respect > 700 && g_lv_refuse < g_lv_respect){
											if(RandomManager.get(4) == 1) login_cnt++;
										}
										if(g_lv_respect > 800 && g_lv_refuse < g_lv_respect){
											if(RandomManager.get(5) == 1) login_cnt++;
										}
										if(g_lv_respect > 900  && g_lv_refuse < g_lv_respect){
											login_cnt++;
										}
										g_lv_respect = g_lv_respect + RandomManager.get(10) + login_cnt;
									}else{
										if(RandomManager.get(1000) == g_lv_refuse){
											if(g_lv_respect < g_lv_event){
												g_lv_event -= g_lv_event / 10;
											}else{
												g_lv_respect -= g_lv_respect / 10;
											}
										}
									}
								}
								// Clamps the levels back into 1–1000 before they drive the abandon
								// and leave checks.
								autoCheckParam();

								// t_login counts the logins actually played. A member with busy of
								// 300 or more, or with refuse above respect, may abandon them, and
								// the count is bounded to 0–15.
								int t_login = login_cnt;
								if(RandomManager.get(1000) < g_lv_busy && g_lv_busy >= 300){
									if(RandomManager.get(2) == 1){
										DebugLog.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ MEMBER : "+member_id +" BUSY AUTO RETURN");
										t_login = 0;
										DebugLog.e("****************************************** Member : "+member_id +" No Login end g_time_wait="+g_time_wait);
									}
								}
								if(g_lv_respect < g_lv_refuse && t_login > 0){
									if(RandomManager.get(4) == 1){
										DebugLog.d("@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@ MEMBER : "+member_id +" REFUSE AUTO RETURN");
										t_login = 0;
										DebugLog.e("****************************************** Member : "+member_id +" No Login end g_time_wait="+g_time_wait);
									}
								}
								if(t_login < 0){
									t_login = 0;
								}
								if(t_login > 15) t_login = 15;

								// The abort thresholds only mark a leave; it takes effect below
								// only when refuse also exceeds respect.
								boolean refuse = false;
								if(g_lv_refuse > g_lv_abort_100 || g_lv_respect <= 0){
									refuse = true;
								}else{
									if(g_lv_refuse > g_lv_abort_50 && RandomManager.get(2) == 1){
										refuse = true;
									}
									if(g_lv_refuse > g_lv_abort_1 && RandomManager.get(100) == 1){
										refuse = true;
									}
								}
								
								// A departing member is marked gone, added to the guild's leave
								// counter, and has its exist flag persisted at once.
								if(refuse && g_lv_refuse > g_lv_respect){
									exist = false;
									GameData.savedata_guild_cnt_member_out++;
									tmp_news += your_name + "さんがギルドを脱退しました。,";
									saveExistFlag(false ,member_id);

								}else if(t_login > 0){
									DebugLog.e("* Member : "+member_id +" ******************* Play Now !");
									nowLogin(yyyymmdd,hour);
									
									if(g_time_day_wait > 1){
										int ym = 0;
										for(int n=0;n < ((g_time_day_wait/2) + 1) ;n++){
											ym = n;
											if(RandomManager.get(4) == 1) break;
										}
										g_time_day_wait -= ym;
										if(g_time_day_wait != 0){
											g_time_login = hour - 1;
										}
									}else if(g_time_day_wait == 0){
										if(RandomManager.get(2) == 1){
											g_time_login = hour - 1;
										}
									}

									// nowPlayGame returns the points earned. With plus below 50,
									// big scores cost respect and add refuse; for example, 300
									// points cost 30 respect and add 12 refuse while refuse is
									// under 250. The wait is then redrawn, and setFirstTime(0,
									// false) rerolls busy.
									point = nowPlayGame(t_login, member_id, hour, plus);
									if(plus < 50){
										if(point > 100){
											g_lv_respect -= point / 10;
										}
										if(g_lv_refuse < 250){
											g_lv_refuse += point / 25;
										}
									}
									g_time_wait = getNextLoginWait();
									setFirstTime(0, false);
								}else{
									DebugLog.e("* Member : "+member_id +" Login="+login_cnt +", No Login ..." );
								}
							}else{
								// No login this step: busy rises by a step that shrinks as busy
								// grows, so 250 becomes 300.
								if(g_lv_busy < 100){
									g_lv_busy = g_lv_busy + 100;
								}else if(g_lv_busy < 300){
									g_lv_busy = g_lv_busy + 50;
								}else if(g_lv_busy < 500){
									g_lv_busy = g_lv_busy + 30;
								}else if(g_lv_busy < 750){
									g_lv_busy = g_lv_busy + 20;
								}else{
									g_lv_busy = g_lv_busy + 10;
								}


								// If the player is online, the member still plays one short
								// session.
								if(now_login){
									g_time_login = hour - 1;
									g_time_last_day = yyyymmdd;
									point = nowPlayGame(1, member_id, hour, plus);
									nowLogin(yyyymmdd,hour);
								}else{
									if(g_time_day_wait == 0){
										g_time_last_day = yyyymmdd;
									}
								}
								DebugLog.e("* Member : "+member_id +" No Login end ("+login_cnt +") game_hour="+game_hour+", g_time_wait="+g_time_wait);
								// Wait redrawn plus one; refuse under 500 adds (1000 - refuse) /
								// 100 more, so refuse 300 adds 7.
								g_time_wait = getNextLoginWait() + 1;
								if(g_lv_refuse < 500){
									int wait_rand = (1000 - g_lv_refuse) / 100;
									g_time_wait += wait_rand;
								}
								DebugLog.d("*** MEMBER : "+member_id +" NO LOGIN AND AUTO LOGOUT : wait time="+g_time_wait);
							}
						}
						autoCheckParam();
					}
				}
			}
		}

		return point;
	}

	/**
	 * Marks a login at the given day and hour, clears the waiting days and draws the next wait.
	 * Respect of 1000 or more is spent on a rank-up: it drops to 500, refuse loses a tenth, and a
	 * news entry is added.
	 */
	public void nowLogin(int yymmdd, int hour){
		g_time_last_day = yymmdd;
		g_time_login = hour;
		g_time_day_wait = 0;
		g_time_wait = getNextLoginWait();

		if(g_lv_respect >= 1000){
			g_lv_respect = 500;
			g_lv_refuse -= g_lv_refuse / 10;
			g_player_rank++;
			tmp_news += your_name + "さんのURが" + g_player_rank + "になりました。,";
		}
	}


	/**
	 * Returns a wait that grows with refuse above 500 (refuse 800 adds 8 to a small draw) and is
	 * divided by 3 for a respectful member otherwise. Each call may also raise busy while it is
	 * below 900, so callers make the member busier.
	 */
	public int getNextLoginWait(){
		int w;
		if(g_lv_refuse > 500){
			w = RandomManager.get(5) + ((g_lv_refuse/100));
		}else{
			w = RandomManager.get(6) + 1;
			if(g_lv_respect > 500){
				w = w / 3;
			}
		}
		if(g_lv_busy < 900){
			if(g_lv_busy > 500){
				g_lv_busy += RandomManager.get(100);
			}
			if(RandomManager.get(3) == 1){
				g_lv_busy += RandomManager.get(100);
			}
		}
		return w;
	}


	/**
	 * Plays one session of login_time logins, clamped to 1–15, and returns the points bp added to
	 * g_gp_total. In order, it scores points, merges or swaps candidate cards into the deck,
	 * trains deck cards, may change the leader card, joins the current guild event, and may raise
	 * the rank. Each stage appends news and may raise g_lv_pazuru.
	 */
	public int nowPlayGame(int login_time ,int member ,int play_hour ,int plus_p){

		int login = login_time;
		if(login < 1) login = 1;
		if(login > 15) login = 15;
		// Points come from a per-login draw bounded by g_gp_get_max plus draws bounded by guild
		// level, rank and guild rank. A total below the guild rank is redrawn.
		int bp = (RandomManager.get(g_gp_get_max+1) * login ) + RandomManager.get(GameData.savedata_guild_lv+1);
		bp += ((g_player_rank / 10) * RandomManager.get(10)) + RandomManager.get(GameData.savedata_guild_rank+1);
		if(bp < GameData.savedata_guild_rank) bp = RandomManager.get(GameData.savedata_guild_rank+1) + 1;
		// A plus_p above 100 yields ppp, which is redrawn when above 500. When ppp exceeds the
		// points, it adds 50 respect plus half of ppp and a draw bounded by ppp.
		if(plus_p > 100){
			int ppp = plus_p/2 + 1;
			if(ppp > 500) ppp = RandomManager.get(500) + 100;
			if(ppp > bp){
				g_lv_respect += 50;
				bp += (ppp/2) + RandomManager.get(ppp);
			}
			setPazuruPowerUp(5);
		}
		if(g_player_rank > 0) bp += RandomManager.get(g_player_rank);

		if(bp < 50){
			bp += (RandomManager.get(50)) + 1;
		}
		if(plus_p > 100){
			if(g_lv_respect > 500){
				if(RandomManager.get(2) == 1){
					bp += g_lv_respect / 10;
				}
				setPazuruPowerUp(1);
			}
		}

		g_gp_total += bp;

		if(bp > 0){
			tmp_news += your_name + "さんが [P] を" + bp + "ポイント貢献しました。,";
			// Only scores from 101 to 999 raise g_lv_pazuru by bp / 50; 300 points give
			// setPazuruPowerUp(6).
			if(bp > 100 && bp < 1000){
				setPazuruPowerUp(bp / 50);
			}
		}

		int x=0,y=0;

		// exp is the training amount for each card; a draw against g_lv_play adds half of another
		// draw bounded by g_card_grow_exp.
		int exp = (RandomManager.get(g_card_grow_exp)) +1;
		if(RandomManager.get(1000) < g_lv_play){
			int yp = RandomManager.get(g_card_grow_exp);
			exp += yp / 2;
			setPazuruPowerUp(10);
		}
		exp += 1;

		// Compares each deck slot 0–4 with each candidate slot 5–9. A duplicate card id consumes
		// the candidate and raises the deck card's level cap by its rarity, up to a per-rarity
		// limit (rarity 4 gives +4 up to 400). Other pairs may be swapped by checkCardChange, and
		// an empty deck slot always takes the candidate.
		for(x=0;x < 5; x++){
			for(y=5;y < 10;y++){
				int rare;
				if(g_card[x].exist == true && g_card[y].exist == true){
					if(g_card[x].card_id == g_card[y].card_id){
						g_card[y].exist = false;
						switch(g_card[x].card_rare){
						case 2:
							if(g_card[x].status_lv_max < 250){
								g_card[x].status_lv_max += 2;
								if(g_card[x].status_lv_max > 250) g_card[x].status_lv_max = 250;
							}
							break;
						case 3:
							if(g_card[x].status_lv_max < 300){
								g_card[x].status_lv_max += 3;
								if(g_card[x].status_lv_max > 300) g_card[x].status_lv_max = 300;
							}
							break;
						case 4:
							if(g_card[x].status_lv_max < 400){
								g_card[x].status_lv_max += 4;
								if(g_card[x].status_lv_max > 400) g_card[x].status_lv_max = 400;
							}
							break;
						case 5:
							if(g_card[x].status_lv_max < 500){
								g_card[x].status_lv_max += 5;
								if(g_card[x].status_lv_max > 500) g_card[x].status_lv_max = 500;
							}
							break;
						case 6:
							if(g_card[x].status_lv_max < 500){
								g_card[x].status_lv_max += 6;
								if(g_card[x].status_lv_max > 500) g_card[x].status_lv_max = 500;
							}
							break;
						default:
							if(g_card[x].status_lv_max < 200){
								g_card[x].status_lv_max += 1;
								if(g_card[x].status_lv_max > 200) g_card[x].status_lv_max = 200;
							}
							break;
						}
						g_card[x].saveLvMaxOnly((1000000 + member + (x * 1000)));
						g_card[y].exist = false;
						g_card[y].saveExistFlag((1000000 + member + (y * 1000)));
						tmp_news += your_name + "さんが" + GameData.getCardName(g_card[x].card_id) + "の限界突破をしました。" +",";
						// The respect reward grows with the square of rarity: rarity 3 gives 3 *
						// 10 * 3 + 50 = 140 for autoChangeGuildStat.
						rare = g_card[y].card_rare * 10 * g_card[y].card_rare + 50;
						autoChangeGuildStat(rare);
					}else{
						if(checkCardChange(x,y ,member)){
							autoChangeGuildStat(30);
							tmp_news += your_name + "さんが" + GameData.getCardName(g_card[x].card_id) + "をデッキに加えました。" +",";
						}

					}
				}else if(g_card[x].exist == false && g_card[y].exist == true){
					if(checkCardChange(x,y ,member)){
						autoChangeGuildStat(20);
						tmp_news += your_name + "さんが" + GameData.getCardName(g_card[x].card_id) + "をデッキに加えました。" +",";
					}
				}
			}
		}

		int now = -1;
		int next = -1;

		int now_card_max = 0;
		// Filled deck slots, passed to the boss event.
		for(x=0;x < 5 ;x++){
			if(g_card[x].exist == true) now_card_max++ ;
		}

		int tid;
		// The first login trains g_card_grow_now and later logins train a random deck slot; a slot
		// equal to the previous one is skipped. status_plus is spent one level at a time, each
		// costing the current level, while it exceeds that level. Passing the cap pins the level
		// there. Example: level 10 with 25 points becomes 11 with 15 left, then 12 with 4.
		for(x=0;x < login ;x++){
			if(x > 0){
				tid = RandomManager.get(5);
			}else{
				tid = g_card_grow_now;
			}

			next = tid;
			if(next == now){
			}else{
				now = next;
				next = tid;
				int lvup = 0;
				if(g_card[next].exist) {
					g_card[next].status_plus += exp + RandomManager.get(g_player_rank + 1);
					while(true) {
						if (g_card[next].status_plus > g_card[next].status_lv_now) {
							g_card[next].status_plus -= g_card[next].status_lv_now;
							g_card[next].status_lv_now++;
							if (g_card[next].status_lv_now > g_card[next].status_lv_max) {
								DebugLog.e(" *** Target LV MAX BREAK ***");
								g_card[next].status_plus = g_card[next].status_lv_now;
								g_card[next].status_lv_now = g_card[next].status_lv_max;
								break;
							}
							lvup++;
							GameData.autoStatusUpForGuild(next, member);
						} else {
							break;
						}
					}
					g_card[next].saveAll((1000000 + member + (next * 1000)));
					if (lvup > 0) {
						tmp_news += your_name + "さんが" + GameData.getCardName(g_card[next].card_id) + "のレベルを" + (lvup) + "レベル上げました。" +",";
					}
				}
			}
			setPazuruPowerUp(3);
		}


		// The leader timer runs down by play_hour. On expiry, one time in four an occupied deck
		// slot other than g_card_grow_now trades places with slot 0 through the saved records, and
		// the timer is redrawn.
		g_card_grow_time -= play_hour;
		if(g_card_grow_time <= 0){
			if(RandomManager.get(4) == 1){
				tid = RandomManager.get(5);
				if(g_card[tid].exist && tid != g_card_grow_now){
					// swap the chosen card with the leader slot
					g_card[tid].loadAll((1000000 + member + (0 * 1000)));
					g_card[0].loadAll((1000000 + member + (tid * 1000)));
					g_card[tid].saveAll((1000000 + member + (tid * 1000)));
					g_card[0].saveAll((1000000 + member + (0 * 1000)));
					tmp_news += your_name + "さんがリーダーカードを" + GameData.getCardName(g_card[0].card_id) + "に変更しました。" +",";
					g_card_grow_now = 0;
				}
				setPazuruPowerUp(1);
			}
			g_card_grow_time = (RandomManager.get(24)) + 1;
		}

		// Event plays scale with interest and logins: (event * login) / 500, minus one below 250
		// and again below 500, plus one above 800, then redrawn to at least 1 when positive. Event
		// 600 with 3 logins gives 3 before the draw.
		int event_cnt = (g_lv_event*login )/500;
		if(g_lv_event < 250) event_cnt--;
		if(g_lv_event < 500) event_cnt--;
		if(g_lv_event > 800) event_cnt++;

		if(event_cnt > 0) event_cnt = RandomManager.get(event_cnt+1) + 1;

		if(event_cnt > 0){
			// After the first play, each further one stops on a coin flip, and no more than 11
			// plays run.
			for(x=0;x < event_cnt ;x++){
				if(x > 0){
					if(RandomManager.get(2) == 1){
						break;
					}
				}
				if(x > 10){
					break;
				}
				int damage;

				// Event type 1 is a boss with guild-wide HP. Damage lowers that HP and a new best
				// is kept in g_card_event_point; the kill sets the event type to 0 and puts the
				// boss card into slot 8 or 9.
				if(GameData.savedata_guild_event_type == 1 && GameData.savedata_guild_event_boss_hp_now > 0){
					damage = GameData.joinEventBoss(g_card, now_card_max, g_lv_pazuru, g_player_rank, g_card_event_point, g_card_event_cnt);
					DebugLog.e("**************************** event boss final damage="+ damage);
					if(g_card_event_point < damage){
						setPazuruPowerUp(15);
						g_card_event_point = damage;
						tmp_news += your_name + "さんがイベントボスに" + damage + "のダメージを与えました。(新記録)" +",";
					}else{
						tmp_news += your_name + "さんがイベントボスに" + damage + "のダメージを与えました。" +",";
					}

					g_card_event_cnt++;
					GameData.savedata_guild_event_boss_hp_now -= damage;
					if(GameData.savedata_guild_event_boss_hp_now <= 0){
						setPazuruPowerUp(10);
						GameData.savedata_guild_event_type = 0;
						tmp_news += your_name + "さんがイベントボスを討伐して「" + GameData.getCardName(GameData.savedata_guild_event_boss_id) + "」のカードを入手しました。" +",";
						int xx;
						// Prefers an empty slot 8, then 9, otherwise a random choice between the
						// two.
						if(!g_card[8].exist){
							xx = 8;
						}else if(!g_card[9].exist){
							xx = 9;
						}else{
							xx = RandomManager.get(2) + 8;
						}
						if(xx > 9) xx = 8;
						g_card[xx].exist = true;
						DatabaseCard.getDataFromID(GameData.savedata_guild_event_boss_id);
						GameData.getNewCardForGuild(xx, member);
						GameData.guild_member[member].g_card[xx].saveAll((1000000 + member + (xx * 1000)));
					}
				}
				// Type 2 is a score event that keeps the best score; type 3 recomputes the refusal
				// flag. Any play clears the waiting days.
				if(GameData.savedata_guild_event_type == 2){
					damage = GameData.joinEventP(g_lv_pazuru, g_player_rank, g_card_event_point, g_card_event_cnt, RandomManager.get(10) * 100);
					DebugLog.e("**************************** event boss final point="+ damage);
					g_card_event_cnt++;

					if(g_card_event_point < damage){
						setPazuruPowerUp(10);
						g_card_event_point = damage;
						tmp_news += your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。(新記録)" +",";
					}else{
						tmp_news += your_name + "さんがイベントで" + damage + "ポイントのスコアを出しました。" +",";

					}
				}
				if(GameData.savedata_guild_event_type == 3){
					resetNextVsFlag();
				}
				g_time_day_wait = 0;
			}
		}

		// A member below the guild level ranks up with chance 1 in up. up is smaller at low ranks,
		// divided by the logins when above 10, and floored. Rank 30 with 3 logins gives 25 / 3 =
		// 8.
		if(g_player_rank < GameData.savedata_guild_lv){
			int up = 100;
			if(g_player_rank < 10){
				up = 5;
			}else if(g_player_rank < 25){
				up = 10;
			}else if(g_player_rank < 50){
				up = 25;
			}else if(g_player_rank < 75){
				up = 50;
			}
			if(login > 0){
				if(up > 10) {
					up = up / login;
				}
			}
			if(up <= 1) up = 4;
			if(g_player_rank < 10) up = 2;
			int rand = RandomManager.get(up);
			if(rand == 1){
				g_lv_respect = 500;
				g_lv_refuse -= g_lv_refuse/10;
				g_player_rank ++;
				tmp_news += your_name + "さんのURが" + g_player_rank + "になりました。,";
			}
		}

		return bp;

	}



	/**
	 * Recomputes and returns whether the member refuses the next event round; a member with no
	 * event points never does. Scoring above the member at GameData.guild_member index 0 makes
	 * refusal likely. A pressure score built from busy, refuse, respect and event then decides:
	 * 999 or more always refuses, and below that each of the 250, 500 and 750 marks passed adds a
	 * chance.
	 */
	public boolean resetNextVsFlag(){
		flag_event_refuse = false;

		if(g_card_event_point > 0){
			int tmp = GameData.guild_member[0].g_card_event_point - g_card_event_point;
			if(tmp < 0 && RandomManager.get(8) != 1)  {
				flag_event_refuse = true;
			}
			tmp = (tmp / 2);
			if(tmp < g_card_event_point && RandomManager.get(5) == 1){
				flag_event_refuse = true;
			}
			// Example: busy 300, refuse 600, respect 400, event 300 gives 950 + 350 + 250 + 50 +
			// 250 + 250 = 2100, so the member refuses.
			tmp = g_lv_busy + g_lv_refuse + 50;
			if(g_lv_refuse > (750)){
				tmp += 500;
			}
			if(g_lv_refuse > (500)){
				tmp += 350;
			}
			if(g_lv_refuse > (250)){
				tmp += 250;
			}else{
				tmp += g_lv_refuse;
			}

			if(g_lv_respect > 900) tmp -= 100;
			if(g_lv_respect > 800) tmp -= 50;
			if(g_lv_respect > 700) tmp -= 50;
			if(g_lv_respect > 600) tmp -= 50;
			if(g_lv_respect > (500 + 0)){
				tmp -= 50;
			}else{
				tmp += 50;
			}
			if(g_lv_respect < g_lv_refuse){
				tmp += 250;
			}
			if(g_lv_event < g_lv_refuse){
				tmp += 250;
			}else{
				tmp -= 50;
			}
			if(g_lv_event > 900) tmp -= 250;
			if(g_lv_event > 600) tmp -= 150;
			if(g_lv_event > 400) tmp -= 100;
			if(g_lv_event < (300 + 0)) tmp += 100;
			if(g_lv_event < (200 + 0)) tmp += 150;
			if(g_lv_event < (100 + 0)) tmp += 250;
			if(tmp < 999){
				if(tmp > (750) && RandomManager.get(4) != 1){
					flag_event_refuse = true;
				}
				if(tmp > (500) && RandomManager.get(2) == 1){
					flag_event_refuse = true;
				}
				if(tmp > (250) && RandomManager.get(5) == 1){
					flag_event_refuse = true;
				}
			}else{
				flag_event_refuse = true;
			}
		}
		return flag_event_refuse;
	}

	/**
	 * Adds a draw bounded by up + 1, treating up below 1 as 1, and caps the result at 1000.
	 */
	public void setPazuruPowerUp(int up){
		if(up <= 0) up = 1;
		g_lv_pazuru += RandomManager.get(up+1);
		if(g_lv_pazuru > 1000 ) g_lv_pazuru = 1000;
	}

	/**
	 * Clamps the six levels to 1–1000 and resets a day wait beyond ±9999 to 0. Callers run it
	 * after each batch of changes so that later comparisons see bounded values.
	 */
	public void autoCheckParam(){
		if(g_lv_play < 1) g_lv_play = 1;
		if(g_lv_busy < 1) g_lv_busy = 1;
		if(g_lv_respect < 1) g_lv_respect = 1;
		if(g_lv_refuse < 1) g_lv_refuse = 1;
		if(g_lv_event < 1) g_lv_event = 1;
		if(g_lv_pazuru < 1) g_lv_pazuru = 1;
		if(g_lv_pazuru > 1000) g_lv_pazuru = 1000;
		if(g_lv_play > 1000) g_lv_play = 1000;
		if(g_lv_busy > 1000) g_lv_busy = 1000;
		if(g_lv_respect > 1000) g_lv_respect = 1000;
		if(g_lv_refuse > 1000) g_lv_refuse = 1000;
		if(g_lv_event > 1000) g_lv_event = 1000;
		if(g_time_day_wait > 9999) g_time_day_wait = 0;
		if(g_time_day_wait < -9999) g_time_day_wait = 0;
	}


	/**
	 * Raises respect by max / 2 + 1 plus a draw bounded by max / 2 + 1, and lowers refuse by half
	 * that gain. For max 20, respect gains 11 plus a draw bounded by 11.
	 */
	public void autoChangeGuildStat(int max){
		int num = 0;
		num = RandomManager.get(max / 2 + 1) + 1 + max / 2;
		g_lv_respect += num;
		num = num / 2;
		g_lv_refuse -= num;
		autoCheckParam();
	}


	/**
	 * Counts occupied slots among all ten, deck and candidates alike.
	 */
	public int checkCard(){
		int cnt = 0;
		for(int i=0;i < 10 ;i++){
			if(g_card[i].exist) cnt++;
		}
		return cnt;
	}


	/**
	 * Random yes or no on joining an event. Respect above 500 gives a good chance, better when
	 * event is also above 500. Otherwise event above 500 gives a coin flip. With both low, the
	 * chance shrinks as refuse rises: 1 in 4, then 8, then 16.
	 */
	public boolean checkEventOK(){
		boolean ok = false;
		if(g_lv_respect > 500){
			if(g_lv_event > 500){
				if(RandomManager.get(4) != 1){
					ok = true;
				}
			}else{
				if(RandomManager.get(2) == 1){
					ok = true;
				}
			}
		}else{
			if(g_lv_event > 500){
				if(g_lv_respect > 500){
					if(RandomManager.get(4) != 1){
						ok = true;
					}
				}else{
					if(RandomManager.get(2) == 1){
						ok = true;
					}
				}
			}else{
				if(g_lv_refuse > 450){
					if(RandomManager.get(16) == 1){
						ok = true;
					}
				}else if(g_lv_refuse > 250){
					if(RandomManager.get(8) == 1){
						ok = true;
					}
				}else{
					if(RandomManager.get(4) == 1){
						ok = true;
					}
				}
			}
		}
		return ok;
	}



	/**
	 * Decides whether deck slot x and candidate slot y trade places, and swaps them through their
	 * saved records if so. With both filled, num compares the stat chosen by g_card_like_stat,
	 * plus a bonus when x has the higher rarity. Only when x is not ahead (num ≤ 0) is there a
	 * chance, which starts at 25 in 100 and shifts with level and the liked attribute. An empty x
	 * always takes y.
	 */
	public boolean checkCardChange(int x ,int y ,int member_id){
		boolean ok = false;
		int num=0;

		if(g_card[x].exist && g_card[y].exist){
			switch(g_card_like_stat){
			case 1:
				num = g_card[x].status_lv_now - g_card[y].status_lv_now;
				if(g_card[x].card_rare > g_card[y].card_rare) num += 25;
				break;
			case 2:
				num = g_card[x].status_hp_now - g_card[y].status_hp_now;
				if(g_card[x].card_rare > g_card[y].card_rare) num += 500;
				break;
			case 3:
				num = g_card[x].status_atk - g_card[y].status_atk;
				if(g_card[x].card_rare > g_card[y].card_rare) num += 200;
				break;
			case 4:
				num = g_card[x].status_def - g_card[y].status_def;
				if(g_card[x].card_rare > g_card[y].card_rare) num += 50;
				break;
			case 5:
				num = g_card[x].status_int - g_card[y].status_int;
				if(g_card[x].card_rare > g_card[y].card_rare) num += 100;
				break;
			default:
				if(RandomManager.get(2) == 1){
					num += 1;
				}
				break;
			}
			if(num <= 0){
				num = 25;

				if(g_card[x].status_lv_now < g_card[y].status_lv_now) num += 50;

				if(g_card[x].card_zokusei == g_card_like_attr) num -= 25;
				if(g_card[y].card_zokusei == g_card_like_attr) num += 25;

				if(g_card[x].status_lv_now > g_card[y].status_lv_now) num -= 50;
				// Example: x at a lower level than y, with y in the liked attribute and x not,
				// gives 25 + 50 + 25 = 100.
				if(RandomManager.get(100) < num) ok = true;
			}
		}else if(g_card[x].exist == false && g_card[y].exist == true){
			ok = true;
		}

		if(ok){
			// Swaps by reading each slot from the other's key, then writing both back under their
			// own keys.
			g_card[x].loadAll((1000000 + member_id + (y * 1000)));
			g_card[y].loadAll((1000000 + member_id + (x * 1000)));

			boolean debug_mode = StaticData.debug_mode;
			g_card[x].saveAll((1000000 + member_id + (x * 1000)));
			g_card[y].saveAll((1000000 + member_id + (y * 1000)));

			// After the swap y holds the card that left the deck. If it has a level, it may be
			// marked in GameData.member_send_id and member_send_card, with chance e out of 12,
			// where e comes from respect / refuse and is halved when respect exceeds refuse.
			if(g_card[y].exist && (int)(g_card[y].status_lv_now) > 0 && y > 0){
				int e = 10;
				if(g_lv_refuse > 100){
					e = (g_lv_respect / g_lv_refuse) + 1;
				}
				if(g_lv_respect > g_lv_refuse){
					e = e / 2;
				}
				boolean debug_mode1 = StaticData.debug_mode;
				if(RandomManager.get(12) < e){
					GameData.member_send_id = member_id;
					GameData.member_send_card = y;
					DebugLog.e("member : "+ member_id+" *** Change Card(" + y + ") Gift to Master ***");
				}
			}
			DebugLog.e("member : "+ member_id+" Deck Card Change " + x + "->" + y  );

		}else{
			DebugLog.e("member : "+ member_id+" Deck Card Not Change " + x + " , " + y  );
		}

		return ok;
	}


	/**
	 * Draws a new member's levels, type, a rank bounded by avr_lv, timers and preferences, then
	 * empties tmp_news. Respect starts at 500, and the abort thresholds are drawn in rising
	 * ranges, so g_lv_abort_1 tends to be the lowest.
	 */
	public void autoMakeNewMember(String name ,int member_id ,int avr_lv){
		int card_id;
		int get_cnt;

		boolean r = false;

		your_name = name;
		g_lv_pazuru = RandomManager.get(500) + 1;
		g_lv_play = RandomManager.get(1000) + 1;
		g_lv_busy = RandomManager.get(900) + 100;
		g_lv_respect = 500;
		g_lv_refuse = RandomManager.get(500) + 1;
		g_lv_event = RandomManager.get(500) + 500;
		g_lv_abort_1 = RandomManager.get(300) + 700;
		g_lv_abort_50 = RandomManager.get(200) + 800;
		g_lv_abort_100 = RandomManager.get(100) + 900;

		g_player_type = RandomManager.get(5);
		g_player_age = RandomManager.get(100) + 1;
		g_player_rank = RandomManager.get(avr_lv + 1) + 1;
		g_gp_total = 0;
		g_gp_get_max = RandomManager.get(5) + 5;
		g_time_add_day = 0;
		g_time_last_day = 0;
		g_time_login = 0;
		g_time_day_wait = 0;
		g_time_wait = RandomManager.get(3) + 1;
		g_time_core = RandomManager.get(24);
		g_card_now = 0;
		g_card_like_attr = RandomManager.get(5) + 1;
		g_card_like_stat = RandomManager.get(5) + 1;
		g_card_like_id = 0;
		g_card_event_cnt = 0;
		g_card_event_point = 0;
		g_card_grow_now = 0;
		g_card_grow_exp = RandomManager.get(25) + 25;
		g_card_grow_time = RandomManager.get(50) + 10;

		tmp_news = "";

		// Fills starting cards from slot 0 upward. Each card may, with a one-in-50 chance, take
		// its id from the second range instead, but only until that first happens for this member.
		get_cnt = RandomManager.get(3) + 3;
		for(int i=0;i < get_cnt ;i++){
			g_card[i].exist = true;
			card_id = RandomManager.get(280) + 11;
			if(r == false && RandomManager.get(50) == 1){
				card_id = RandomManager.get(21) + 340;
				r = true;
			}
			DatabaseCard.getDataFromID(card_id);
			GameData.getNewCardForGuild(i, member_id);
		}
	}


}
