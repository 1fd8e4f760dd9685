/*
 * Stores game settings and progress as key/value pairs in one SharedPreferences file held in a
 * static field, and supplies date helpers. use() must run with a Context before any read or write
 * has effect; until then setters log an error and drop the value, and getters return defaults.
 * Single setters commit at once, while setRegStart, setReg and setRegEnd collect many puts in one
 * editor and commit them together. The date methods produce today as a YYYYMMDD int or a
 * YYYY/MM/DD string and estimate the day gap between two YYYYMMDD ints.
 */
package jp.normelor.roid.game.trybit.library;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Calendar;

/**
 * SharedPreferenceを使ってデータ保存するクラス
 */
public class DataManager {
	
	/**
	 * Shared by every static accessor; null means use() has not run yet or deleteData() cleared
	 * it.
	 */
	static SharedPreferences sp = null;
	
	public final static String NOW_WINDOW_X = "win_size_x";
	public final static String NOW_WINDOW_Y = "win_size_y";
	public final static String TATE_OR_YOKO = "tate_or_yoko";
	
	public final static String OPTION_BGM = "option_bgm";
	public final static String OPTION_SE  = "option_se";
	
	
	public final static String TARGET_DATA1  = "list_data1";
	public final static String TARGET_DATA2  = "list_data2";
	public final static String TARGET_DATA3  = "list_data3";
	
	public final static String SAVE_HISCORE  = "hiscore";
	public final static String SAVE_DATA_QUEST  = "save_data_quest";
	
	
	public final static int DEFAULT_INT			= 0;
	public final static float DEFAULT_FLOAT		= 0.0f;
	public final static String DEFAULT_STRING	= null;
	
	
	/**
	 * 起動
	 */
	public static void use(Context c, int mode){
		if( sp == null ){
			// The file is opened only on the first call; later calls with another Context or mode
			// leave the existing instance in place.
			sp = c.getSharedPreferences("toho_card_quest_offline", mode);
		}
	}
	
	/**
	 * ギルド依頼フラグ
	 * @param flag
	 */
	public static void setGuildActivityFlag(boolean flag){
		if( sp != null ){
			SharedPreferences.Editor input = sp.edit();
			input.putBoolean("GUILD_ACTIVITY_NOW",flag);
			// commit() writes synchronously; its boolean result is ignored here and in the other
			// setters.
			input.commit();
		}else{
			DebugLog.e("save error!");
		}
	}
	
	/**
	 * ギルド依頼フラグ getter
	 * @return
	 */
	public static boolean getGuildActivityFlag(){
		// Stays false when the store is not open, so callers cannot tell an unset flag from an
		// unopened store.
		boolean ret = false;
		if( sp != null ){
			ret = sp.getBoolean("GUILD_ACTIVITY_NOW" , false);
		}else{
			DebugLog.e("load error!");
		}
		return ret;
	}
	
	/**
	 * 設定
	 */
	public static void setInt(String key, int data){
		if( sp != null ){
			SharedPreferences.Editor input = sp.edit();
			input.putInt(key,data);
			input.commit();
		}else{
			DebugLog.e("save error int!");
		}
	}
	public static void setFloat(String key, float data){
		if( sp != null ){
			SharedPreferences.Editor input = sp.edit();
			input.putFloat(key,data);
			input.commit();
		}else{
			DebugLog.e("save error float!");
		}
	}
	public static void setString(String key, String data){
		if( sp != null ){
			SharedPreferences.Editor input = sp.edit();
			input.putString(key,data);
			input.commit();
		}else{
			DebugLog.e("save error string!");
		}
	}
	public static void setBoolean(String key, boolean data){
		if( sp != null ){
			SharedPreferences.Editor input = sp.edit();
			input.putBoolean(key,data);
			input.commit();
		}else{
			DebugLog.e("save error boolean!");
		}
	}
	public static boolean useCheck(){
		return (sp != null);
	}
	public static void deleteData(){
		// Clearing io as well drops any batch begun with setRegStart, so those puts are never
		// committed.
		io = null;
		sp = null;
	}
	
	
	/**
	 * Batch editor, non-null only between setRegStart and setRegEnd.
	 */
	static SharedPreferences.Editor io;
	public static void setRegStart(){
		if( sp != null ){
			// Calling this twice without setRegEnd replaces the first editor, and its uncommitted
			// puts are lost.
			io = sp.edit();
		}else{
			DebugLog.e("set reg error!");
		}
	}
	public static void setReg(String key, int data){
		// Without a prior setRegStart, io is null and the value is dropped with no log, unlike
		// setInt.
		if( io != null ){
			io.putInt(key,data);
		}
	}
	public static void setReg(String key, float data){
		if( io != null ){
			io.putFloat(key,data);
		}
	}
	public static void setReg(String key, String data){
		if( io != null ){
			io.putString(key,data);
		}
	}
	public static void setReg(String key, boolean data){
		if( io != null ){
			io.putBoolean(key,data);
		}
	}
	public static void setRegEnd(){
		if( io != null ){
			// All puts made since setRegStart are written in this one commit.
			io.commit();
		}
		// Reset so later setReg calls do nothing until the next setRegStart.
		io = null;
	}
	
	
	/**
	 * 取得
	 */
	public static String getString(String key){
		if( sp != null ){
			// DEFAULT_STRING is null, so a missing key yields null.
			return sp.getString(key,DEFAULT_STRING);
		}else{
			DebugLog.e("load error string!");
			return DEFAULT_STRING;
		}
	}
	public static String getString(String key, String def){
		if( sp != null ){
			return sp.getString(key,def);
		}else{
			DebugLog.e("load error string!");
			return def;
		}
	}
	public static int getInt(String key){
		if( sp != null ){
			return sp.getInt(key,DEFAULT_INT);
		}else{
			DebugLog.e("load error int!");
			return 0;
		}
	}
	public static int getInt(String key, int def){
		if( sp != null ){
			return sp.getInt(key,def);
		}else{
			DebugLog.e("load error int!");
			return def;
		}
	}
	public static float getFloat(String key){
		if( sp != null ){
			return sp.getFloat(key,DEFAULT_FLOAT);
		}else{
			DebugLog.e("load error float!");
			return 0.0f;
		}
	}
	public static float getFloat(String key, float def){
		if( sp != null ){
			return sp.getFloat(key,def);
		}else{
			DebugLog.e("load error float!");
			return def;
		}
	}
	public static boolean getBoolean(String key){
		if( sp != null ){
			return sp.getBoolean(key,false);
		}else{
			DebugLog.e("load error boolean!");
			return false;
		}
	}
	public static boolean getBooleanAndSave(String key, boolean def){
		boolean flg = false;
		if( sp != null ){
			// Reads with def, then writes the value back so the key exists afterwards; when the
			// store is not open this returns false rather than def.
			flg = sp.getBoolean(key,def);
			setBoolean(key,flg);
			DebugLog.e("* auto save boolean *");
		}else{
			DebugLog.e("load error boolean!");
		}
		return flg;
	}
	
	
	/**********************************/
	/** 本日日付をとる 例:20161201   */
	/**********************************/
	public static int getNowTimeYYYYMMDD() {
		
		Calendar calendar	= Calendar.getInstance();
		int year			= calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
		int month			= calendar.get(Calendar.MONTH) + 1;
		int day				= calendar.get(Calendar.DAY_OF_MONTH);

		if( StaticData.debug_mode ){
			DebugLog.d("@@@ Now Time INT = year/month/day : " + year + "/" + month + "/" + day);
		}

		// Month and day are zero-padded to two digits, e.g. 2016, 3, 7 becomes "20160307".
		String now_time = "" + year;
		if( month < 10 ){	now_time = now_time + "0" + month;	}
		else				now_time = now_time + month;
		if( day < 10 )		now_time = now_time + "0" + day;	
		else				now_time = now_time + day;

		int now;
		try{
			now = Integer.parseInt(now_time);
		}catch(Exception e){
			// Fallback value if the built string fails to parse.
			now = 20000101;
			DebugLog.e("TIME ERROR = year/month/day : " + year + "/" + month + "/" + day + "/ : INT ERROR!!");
		}
		return now;
	}
	
	/**********************************/
	/** 本日日付をとる 例:2016/12/01  */
	/**********************************/
	public static String getNowTimeYYYY_MM_DD() {
		
		Calendar calendar	= Calendar.getInstance();
		int year			= calendar.get(Calendar.YEAR);
		int month			= calendar.get(Calendar.MONTH) + 1;
		int day				= calendar.get(Calendar.DAY_OF_MONTH);

		String now_times = "" + year;
		if(		month < 10 )	now_times = now_times + "/0" + month;		
		else					now_times = now_times + "/" + month;		
		if(		day < 10 )		now_times = now_times + "/0" + day;		
		else					now_times = now_times + "/" + day;
		
		if( StaticData.debug_mode ){
			DebugLog.v("@@@ NOW TIME STRING = " + now_times);
		}

		return now_times;
	}
	
	
	/**********************************************/
	/** 二つの日付の比較 YYYYMMDD = 今日がnew_timeで、昔の日付がold_time  */
	/**********************************************/
	public static int get2TimeDiff(int n_time, int o_time) {
		
		int new_time = n_time, old_time = o_time;
		
		// The raw difference of two YYYYMMDD ints equals a day count only when both dates fall in
		// the same month.
		int diff = new_time - old_time;
		
		/**********************/
		/** マイナスの場合 **/
		if( diff < 0 ){
			// Swapping makes new_time the later date, so the result is never negative.
			int temp = new_time;
			new_time = old_time;
			old_time = temp;
			diff = new_time - old_time;
		}
		/**********************/

		/**********************/
		/** 日数のみで出た場合--0か、1ヶ月以内なら、そのまま **/
		if( (diff == 0) || (diff > 0 && diff < 31) ){
			return diff;
		}
		
		/*****************/
		/** 年月日 取り出し **/
		/*****************/
		int new_d = new_time % 100;	/* new day*/
		// Splits the digits, e.g. 20161201 gives day 1, month 12, year 2016.
		int new_m = (new_time % 10000) / 100;	/* new mon*/
		int new_y = new_time / 10000;	/* new year*/
		
		int old_d = old_time % 100;	/* old day*/
		int old_m = (old_time % 10000) / 100;	/* old mon*/
		int old_y = old_time / 10000;	/* old year*/
		
		int d_day = new_d - old_d;	//日
		int d_mon = new_m - old_m;	//月
		int d_year = new_y - old_y;	//年
		
		//年またぎ調整
		if( d_year > 0 ){
			// Across a year boundary the month gap adds 12 to the new month, e.g. November to the
			// next February gives 2 + 12 - 11 = 3.
			d_mon = (new_m + 12) - old_m;
		}
		/*****************/
		
		diff = 0;
		if( d_year > 0 ){
			if( d_year > 1 ){
				// Each full year beyond the first counts as a flat 365 days, with no leap days.
				diff = diff + (d_year - 1) * 365;
			}
			if( d_mon == 0 ){			//次の年で、同じ月なら、１年経ってる
				diff = diff + 365;
				if( new_d > old_d ){
					diff = diff + (new_d - old_d);
				}
				if( new_d < old_d ){
					diff = diff + (old_d - new_d);	//例: 2010/3/10 -- 2013/3/4   9+4で日数が出る
				}
			}else if(( d_mon == -1 ) || ( d_mon == 1 )){	//月またぎ、１ヶ月以内
				// Days left in the old month plus days into the new one, e.g. 20161230 to 20170102
				// gives (31 - 30) + 2 = 3.
				diff = diff + (getMonthToDate(old_y, old_m) - old_d);
				diff = diff + new_d;
			}else{
				if( d_mon < 0 ){	//例：2012/3/5 -- 2015/1/10   1ヶ月は差し引くので+1
					diff = diff + (d_mon + 1) * -1 * 30;	//１月28日とかあると計算面倒なので適当に
				}
				if( d_mon > 1 ){	//例：2012/3/5 -- 2015/6/10　+30日
					// Each whole month between the two counts as a flat 30 days.
					diff = diff + (d_mon - 1) * 30;
				}
				diff = diff + (getMonthToDate(old_y, old_m) - old_d);
				diff = diff + new_d;
			}	
		}else if( d_mon > 0 ){	//年の係数は０
			if( ( d_mon == -1 ) || ( d_mon == 1 )){	//月またぎ、１ヶ月以内
				// Example: 20160128 to 20160203 gives (31 - 28) + 3 = 6.
				diff = diff + (getMonthToDate(old_y, old_m) - old_d);
				diff = diff + new_d;
			}else{
				if( d_mon < 0 ){	//例：2012/3/5 -- 2015/1/10   1ヶ月は差し引くので+1
					diff = diff + (d_mon + 1) * -1 * 30;	//１月28日とかあると計算面倒なので適当に
				}
				if( d_mon > 1 ){	//例：2012/3/5 -- 2015/6/10　+30日
					// Example: 20160105 to 20160410 gives (3 - 1) * 30 = 60, plus 31 - 5 = 26,
					// plus 10, total 96.
					diff = diff + (d_mon - 1) * 30;
				}
				diff = diff + (getMonthToDate(old_y, old_m) - old_d);
				diff = diff + new_d;
			}	
		}else{	//年も月も進んでいない場合は日の差のみ
			diff = d_day;
		}
		
		return diff;
	}
	
	/**
	 * 1-12月の日数を返す
	 * 非閏年は２８日
	 * @param year
	 * @param mon
	 * @return
	 */
	public static int getMonthToDate(int year, int mon) {
		
		int date;
		if( mon == 2 ){
			// Only the last two digits of the year are tested: 2016 gives 16 % 4 = 0 and 29 days,
			// 2017 gives 17 % 4 = 1 and 28 days.
			if( year % 100 % 4 == 0 )
				date = 29;
			else
				date = 28;
		}else if( (mon == 4) || (mon == 6) || (mon == 9) ||
					(mon == 11)){
			date = 30;
		}else{
			// Reached by months 1, 3, 5, 7, 8, 10 and 12, and also by any value outside 1 to 12.
			date = 31;
		}
		return date;
	}
}
