/*
 * Builds one card's full record in static fields, so the class holds a single shared current card
 * rather than separate objects. getDataFromID writes a default into every field and rolls a random
 * skill-level cap. It then derives rarity and color from the id through setRareAndColor, and sets
 * an id-based type with a random target. It finally hands the id to resetNameAndStatData, which
 * routes it to one of four switch methods holding per-id names, stats, skills and overrides. Every
 * step writes the same fields, so later steps win, and each new call overwrites the card that the
 * previous call built.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;

/**
 * カードデータベース
 */
public class DatabaseCard {
	/**
	 * Id of the card currently held; getDataFromID keeps a given id between 1 and 366 as it is and
	 * replaces any other with a random draw plus one.
	 */
	public static int		card_id;
	/**
	 * Set equal to card_id by getDataFromID after any random substitution, so the image always
	 * follows the card that is actually built.
	 */
	public static int		image_id;
	/**
	 * Filled by the range switches; getDataFromID first stores a single full-width space, and
	 * resetNameAndStatData stores an empty name for ids outside 1 to 366.
	 */
	public static String	card_name;
	/**
	 * Derived from card_id%5 as a value from 1 to 5 by setRareAndColor, then replaced by a few
	 * cases, for example 300, 326, 363, 364, 365 and 366.
	 */
	public static int		card_color;
	/**
	 * Last decimal digit of card_id, written once in getDataFromID; none of the per-id cases
	 * change it.
	 */
	public static int		card_zokusei;
	/**
	 * Set to 0 on every getDataFromID call; nothing else in this class writes it.
	 */
	public static int		card_get;
	/**
	 * First argument of setLvTypeAutoTarget; it starts as (card_id%5)+1 and is replaced whenever
	 * the id's case calls setLvTypeAutoTarget.
	 */
	public static int		card_type;
	/**
	 * Rarity: 1 to 5 from setRareAndColor, forced to 5 at the start of get301to400, and set
	 * explicitly by many later cases to values from 2 up to 8.
	 */
	public static int		card_rare;
	/**
	 * Current level, 1 by default; cases such as 220, 225, 263, 291 and 300 make the card start at
	 * a higher level.
	 */
	public static int		status_lv_now;
	/**
	 * Level cap, 99 by default; some cases raise it to 200 or 300, and others lower it, for
	 * example to 25 for card 354 or to 88 for cards 291, 292 and 295.
	 */
	public static int		status_lv_max;
	/**
	 * First value passed to setHpAtkDefInt; the default of 100 holds only until the id's case
	 * replaces it.
	 */
	public static int		status_hp_max;
	/**
	 * Written as 100 for every card; no per-id case changes it.
	 */
	public static int		status_mp_max;
	/**
	 * Written as 1000000 for every card; no per-id case changes it.
	 */
	public static int		status_exp_max;
	/**
	 * Second value passed to setHpAtkDefInt.
	 */
	public static int		status_atk;
	/**
	 * Third value passed to setHpAtkDefInt.
	 */
	public static int		status_def;
	/**
	 * Fourth value passed to setHpAtkDefInt.
	 */
	public static int		status_int;
	/**
	 * Second argument of setLvTypeAutoTarget: a fresh RandomManager.get(7) draw, unless a case
	 * passes a preset value of 0 or 1.
	 */
	public static int		status_target;
	/**
	 * Reset to 0 on each getDataFromID call; no case in this class changes it afterwards.
	 */
	public static int		status_plus;
	/**
	 * Reset to 0 on each getDataFromID call; no case in this class changes it afterwards.
	 */
	public static int		status_gousei_max;
	/**
	 * Skill assigned by the id's case; it stays 0 when the case sets no other skill, as for ids 1
	 * to 5 and card 214.
	 */
	public static int		skill_id;
	/**
	 * Starts at 1 on every getDataFromID call; card 300 is the one case that sets it higher, to
	 * 99.
	 */
	public static int		skill_lv_now;
	/**
	 * Rolled in getDataFromID, then raised by a set amount with += or replaced outright by the
	 * id's case; the roll must therefore happen before the case runs.
	 */
	public static int		skill_lv_max;
	
	/******************************************
	 * カード情報の取得
	 *****************************************/
	public static void getDataFromID(int data_id){
		
		//指定カードIDに応じたカードを取得する（範囲外ならランダム）
		if(data_id > 0 && data_id <= 366){
			// An id within the table is kept as given, for example 250 stays 250.
			card_id=data_id;
		}else{
			// An id of 0 or less, or above 366, is replaced with a random draw plus one; a draw of
			// 41 selects card 42. A bad id therefore still yields a filled-in card instead of an
			// error.
			card_id=RandomManager.get(100)+1;
		}
		// Taken after the substitution above so the image matches the card actually built, not the
		// id the caller asked for.
		image_id=card_id;
		// These defaults give every field a value before the per-id case runs. Any field a case
		// leaves alone keeps its default here, so no value from a previously built card carries
		// over.
		card_name="　";
		card_color=0;
		card_zokusei=0;
		card_type=0;
		card_get=0;
		card_rare=0;
		// Level 1 of a cap of 99 is the starting point that cases such as 220 or 300 override.
		status_lv_now=1;
		status_lv_max=99;
		status_hp_max=100;
		status_mp_max=100;
		status_exp_max=1000000;
		// The four stats start at small placeholders because every in-range case calls
		// setHpAtkDefInt and replaces them.
		status_atk=1;
		status_def=1;
		status_int=1;
		// Target 0 is only a placeholder; the setLvTypeAutoTarget call below writes a random one
		// immediately.
		status_target=0;
		status_plus=0;
		status_gousei_max=0;
		skill_id=0;
		skill_lv_now=1;
		// The cap is rolled before resetNameAndStatData because many cases add to it with +=. A
		// rolled 6 becomes 16 for card 212, which adds 10, while cases that assign it outright
		// discard the roll.
		skill_lv_max=RandomManager.get(3)+5;
		// While the roll is above 5, each of these two coin flips may lower it by one. With a base
		// draw of 2 the cap starts at 7 and ends as 7, 6 or 5 depending on the flips, while a base
		// of 5 is never lowered.
		if(skill_lv_max>5&&RandomManager.get(2)==1){
			skill_lv_max--;
		}
		// The second flip checks the already-lowered value, so a 6 left by the first flip can
		// still drop to 5, but a 5 stays.
		if(skill_lv_max>5&&RandomManager.get(2)==1){
			skill_lv_max--;
		}
		// Keeps the cap from ending below the current skill level of 1, whatever the random draws
		// return.
		if(skill_lv_max<skill_lv_now){
			skill_lv_max=skill_lv_now;
		}
		
		card_get=0;
		card_color=0;
		// The last digit of the id, for example 3 for card 123; this is the only place it is set.
		card_zokusei=card_id%10;
		// Rarity and color are derived here, before the per-id case, so any case that assigns
		// card_rare or card_color replaces them.
		setRareAndColor();
		// The initial type is (card_id%5)+1, for example 3 for card 12, with a random target. Card
		// 12's case then calls setLvTypeAutoTarget(5), giving type 5 and a new draw, while ids 1
		// to 10 make no such call and keep these values.
		setLvTypeAutoTarget((card_id%5)+1,RandomManager.get(7));
		
		//ID単位のデータ
		resetNameAndStatData(card_id);
	}
	
	
	
	/***
	 * カードID毎の名前・ステータスリセット
	 */
	public static void resetNameAndStatData(int c_id) {
		// Ids outside 1 to 366 never reach a switch. Because the routing splits by hundreds, the
		// default log branches inside the switches fire only when a switch method is called
		// directly.
		if(c_id > 0 && c_id <= 366){
			// Routes by hundreds: 1 to 100, 101 to 200, 201 to 300, and the remainder up to 366;
			// for example, 255 goes to get201to300.
			if(c_id<=100){
				get0to100(c_id);
			}else if(c_id<=200){
				get101to200(c_id);
			}else if(c_id<=300){
				get201to300(c_id);
			}else{
				// Receives 301 to 366, since the outer check stops anything above 366.
				get301to400(c_id);
			}
		}else{
			// For an id outside the table the name is emptied, all four stats become 1 and the
			// skill is cleared, while every other field keeps whatever the last call left. A
			// direct call can take this path; getDataFromID takes it only if its random substitute
			// falls outside the range.
			card_name="";
			setHpAtkDefInt(1,1,1,1);
			skill_id=0;
		}
	}



	/**
	 * カードNo.1～100の情報取得
	 */
	public static void get0to100(int id){
		// Each case overwrites the name, the four stats through setHpAtkDefInt, and skill_id; most
		// also call setLvTypeAutoTarget(lt), which sets card_type and draws status_target again.
		// Rarity and color stay as setRareAndColor derived them, since no case in this range sets
		// them.
		switch(id){
		// Ids 1 to 5 share one entry with skill 0. They make no setLvTypeAutoTarget call, so they
		// keep the type and target from getDataFromID.
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			card_name="小妖精";
			setHpAtkDefInt(10,100,10,10);
			skill_id=0;
			break;
		// Ids 6 to 10 likewise share one entry, here with skill 28, and keep the id-derived type
		// and random target.
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			card_name="中妖精";
			setHpAtkDefInt(100,150,50,50);
			skill_id=28;
			break;
		// From 11 onward, five names repeat in the same order across three blocks with rising
		// stats. Ids 11, 16 and 21 share a name with HP 300, 400 and 450, and get rarities 2, 3
		// and 4 from setRareAndColor's cycle of fifteen, all with color 1 because each id%5 is 1.
		case 11:
			card_name="チルノ";
			setHpAtkDefInt(300,100,30,50);
			// Passing only the type draws a new random target, replacing the one getDataFromID
			// drew.
			setLvTypeAutoTarget(9);
			skill_id=13;
			break;
		case 12:
			card_name="博麗 霊夢";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(5);
			skill_id=10;
			break;
		case 13:
			card_name="霧雨 魔理沙";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(5);
			skill_id=37;
			break;
		case 14:
			card_name="四季映姫・ヤマザナドゥ";
			setHpAtkDefInt(300,100,30,250);
			setLvTypeAutoTarget(2);
			skill_id=35;
			break;
		case 15:
			card_name="メディスン・メランコリー";
			setHpAtkDefInt(300,100,30,150);
			setLvTypeAutoTarget(3);
			skill_id=81;
			break;
		case 16:
			card_name="チルノ";
			setHpAtkDefInt(400,150,50,75);
			setLvTypeAutoTarget(9);
			skill_id=14;
			break;
		case 17:
			card_name="博麗 霊夢";
			setHpAtkDefInt(400,150,50,75);
			setLvTypeAutoTarget(5);
			skill_id=11;
			break;
		case 18:
			card_name="霧雨 魔理沙";
			setHpAtkDefInt(400,200,50,100);
			setLvTypeAutoTarget(5);
			skill_id=38;
			break;
		case 19:
			card_name="四季映姫・ヤマザナドゥ";
			setHpAtkDefInt(400,150,50,275);
			setLvTypeAutoTarget(2);
			skill_id=35;
			break;
		case 20:
			card_name="メディスン・メランコリー";
			setHpAtkDefInt(400,150,50,175);
			setLvTypeAutoTarget(3);
			skill_id=81;
			break;
		case 21:
			card_name="チルノ";
			setHpAtkDefInt(450,200,75,100);
			setLvTypeAutoTarget(9);
			skill_id=15;
			break;
		case 22:
			card_name="博麗 霊夢";
			setHpAtkDefInt(500,200,75,100);
			setLvTypeAutoTarget(5);
			skill_id=12;
			break;
		case 23:
			card_name="霧雨 魔理沙";
			setHpAtkDefInt(500,200,75,150);
			setLvTypeAutoTarget(5);
			skill_id=39;
			break;
		case 24:
			card_name="四季映姫・ヤマザナドゥ";
			setHpAtkDefInt(450,200,75,300);
			setLvTypeAutoTarget(2);
			skill_id=36;
			break;
		case 25:
			card_name="メディスン・メランコリー";
			setHpAtkDefInt(450,200,75,200);
			setLvTypeAutoTarget(3);
			skill_id=80;
			break;
		case 26:
			card_name="上白沢 慧音";
			setHpAtkDefInt(300,100,30,150);
			setLvTypeAutoTarget(4);
			skill_id=29;
			break;
		case 27:
			card_name="伊吹 萃香";
			setHpAtkDefInt(300,250,20,50);
			setLvTypeAutoTarget(1);
			skill_id=13;
			break;
		case 28:
			card_name="因幡 てゐ";
			setHpAtkDefInt(300,100,30,350);
			setLvTypeAutoTarget(2);
			skill_id=6;
			break;
		case 29:
			card_name="射命丸 文";
			setHpAtkDefInt(300,150,30,50);
			setLvTypeAutoTarget(8);
			skill_id=10;
			break;
		case 30:
			card_name="小野塚 小町";
			setHpAtkDefInt(300,200,30,10);
			setLvTypeAutoTarget(6);
			skill_id=7;
			break;
		case 31:
			card_name="上白沢 慧音";
			setHpAtkDefInt(400,150,50,175);
			setLvTypeAutoTarget(4);
			skill_id=29;
			break;
		case 32:
			card_name="伊吹 萃香";
			setHpAtkDefInt(400,300,30,75);
			setLvTypeAutoTarget(1);
			skill_id=14;
			break;
		case 33:
			card_name="因幡 てゐ";
			setHpAtkDefInt(400,150,50,375);
			setLvTypeAutoTarget(2);
			skill_id=6;
			break;
		case 34:
			card_name="射命丸 文";
			setHpAtkDefInt(300,250,50,75);
			setLvTypeAutoTarget(8);
			skill_id=11;
			break;
		case 35:
			card_name="小野塚 小町";
			setHpAtkDefInt(400,300,50,15);
			setLvTypeAutoTarget(6);
			skill_id=7;
			break;
		case 36:
			card_name="上白沢 慧音";
			setHpAtkDefInt(400,200,75,200);
			setLvTypeAutoTarget(4);
			skill_id=30;
			break;
		case 37:
			card_name="伊吹 萃香";
			setHpAtkDefInt(500,350,40,100);
			setLvTypeAutoTarget(1);
			skill_id=15;
			break;
		case 38:
			card_name="因幡 てゐ";
			setHpAtkDefInt(400,200,75,400);
			setLvTypeAutoTarget(2);
			skill_id=6;
			break;
		case 39:
			card_name="射命丸 文";
			setHpAtkDefInt(350,300,75,100);
			setLvTypeAutoTarget(8);
			skill_id=12;
			break;
		case 40:
			card_name="小野塚 小町";
			setHpAtkDefInt(500,400,75,20);
			setLvTypeAutoTarget(6);
			skill_id=7;
			break;
		case 41:
			card_name="十六夜 咲夜";
			setHpAtkDefInt(400,50,30,100);
			setLvTypeAutoTarget(4);
			skill_id=26;
			break;
		case 42:
			card_name="藤原 妹紅";
			setHpAtkDefInt(500,350,10,50);
			setLvTypeAutoTarget(1);
			skill_id=1;
			break;
		case 43:
			card_name="八意 永琳";
			setHpAtkDefInt(200,100,30,250);
			setLvTypeAutoTarget(3);
			skill_id=35;
			break;
		case 44:
			card_name="風見 幽香";
			setHpAtkDefInt(250,250,66,100);
			setLvTypeAutoTarget(1);
			skill_id=21;
			break;
		case 45:
			card_name="ミスティア・ローレライ";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(3);
			skill_id=10;
			break;
		case 46:
			card_name="十六夜 咲夜";
			setHpAtkDefInt(450,100,50,100);
			setLvTypeAutoTarget(4);
			skill_id=26;
			break;
		case 47:
			card_name="藤原 妹紅";
			setHpAtkDefInt(500,400,25,75);
			setLvTypeAutoTarget(1);
			skill_id=2;
			break;
		case 48:
			card_name="八意 永琳";
			setHpAtkDefInt(300,150,50,375);
			setLvTypeAutoTarget(3);
			skill_id=35;
			break;
		case 49:
			card_name="風見 幽香";
			setHpAtkDefInt(350,350,77,100);
			setLvTypeAutoTarget(1);
			skill_id=22;
			break;
		case 50:
			card_name="ミスティア・ローレライ";
			setHpAtkDefInt(300,150,50,75);
			setLvTypeAutoTarget(3);
			skill_id=10;
			break;
		case 51:
			card_name="十六夜 咲夜";
			setHpAtkDefInt(500,150,75,100);
			setLvTypeAutoTarget(4);
			skill_id=26;
			break;
		case 52:
			card_name="藤原 妹紅";
			setHpAtkDefInt(550,500,50,100);
			setLvTypeAutoTarget(1);
			skill_id=3;
			break;
		case 53:
			card_name="八意 永琳";
			setHpAtkDefInt(400,200,75,400);
			setLvTypeAutoTarget(3);
			skill_id=36;
			break;
		case 54:
			card_name="風見 幽香";
			setHpAtkDefInt(400,400,88,100);
			setLvTypeAutoTarget(1);
			skill_id=23;
			break;
		case 55:
			card_name="ミスティア・ローレライ";
			setHpAtkDefInt(300,200,75,100);
			setLvTypeAutoTarget(3);
			skill_id=11;
			break;
		case 56:
			card_name="村紗 水蜜";
			setHpAtkDefInt(300,80,30,50);
			setLvTypeAutoTarget(4);
			skill_id=29;
			break;
		case 57:
			card_name="紅 美鈴";
			setHpAtkDefInt(200,150,30,50);
			setLvTypeAutoTarget(1);
			skill_id=13;
			break;
		case 58:
			card_name="蓬莱山 輝夜";
			setHpAtkDefInt(200,80,30,50);
			setLvTypeAutoTarget(4);
			skill_id=21;
			break;
		case 59:
			card_name="リグル・ナイトバグ";
			setHpAtkDefInt(100,80,30,50);
			setLvTypeAutoTarget(0);
			skill_id=16;
			break;
		case 60:
			card_name="パチュリー・ノーレッジ";
			setHpAtkDefInt(300,50,25,350);
			setLvTypeAutoTarget(3);
			skill_id=34;
			break;
		case 61:
			card_name="村紗 水蜜";
			setHpAtkDefInt(300,100,50,75);
			setLvTypeAutoTarget(4);
			skill_id=29;
			break;
		case 62:
			card_name="紅 美鈴";
			setHpAtkDefInt(300,350,50,75);
			setLvTypeAutoTarget(1);
			skill_id=14;
			break;
		case 63:
			card_name="蓬莱山 輝夜";
			setHpAtkDefInt(300,100,50,75);
			setLvTypeAutoTarget(4);
			skill_id=22;
			break;
		case 64:
			card_name="リグル・ナイトバグ";
			setHpAtkDefInt(150,100,50,75);
			setLvTypeAutoTarget(0);
			skill_id=16;
			break;
		case 65:
			card_name="パチュリー・ノーレッジ";
			setHpAtkDefInt(330,75,30,375);
			setLvTypeAutoTarget(3);
			skill_id=34;
			break;
		case 66:
			card_name="村紗 水蜜";
			setHpAtkDefInt(300,150,75,100);
			setLvTypeAutoTarget(4);
			skill_id=29;
			break;
		case 67:
			card_name="紅 美鈴";
			setHpAtkDefInt(400,450,75,100);
			setLvTypeAutoTarget(1);
			skill_id=15;
			break;
		case 68:
			card_name="蓬莱山 輝夜";
			setHpAtkDefInt(400,150,75,100);
			setLvTypeAutoTarget(4);
			skill_id=23;
			break;
		case 69:
			card_name="リグル・ナイトバグ";
			setHpAtkDefInt(200,150,75,100);
			setLvTypeAutoTarget(0);
			skill_id=16;
			break;
		case 70:
			card_name="パチュリー・ノーレッジ";
			setHpAtkDefInt(350,90,50,400);
			setLvTypeAutoTarget(3);
			skill_id=34;
			break;
		case 71:
			card_name="多々良 小傘";
			setHpAtkDefInt(200,150,30,100);
			setLvTypeAutoTarget(2);
			skill_id=31;
			break;
		case 72:
			card_name="秋 穣子";
			setHpAtkDefInt(250,100,30,150);
			setLvTypeAutoTarget(4);
			skill_id=8;
			break;
		case 73:
			card_name="鈴仙・優曇華院・イナバ";
			setHpAtkDefInt(300,250,30,100);
			setLvTypeAutoTarget(5);
			skill_id=13;
			break;
		case 74:
			card_name="犬走 椛";
			setHpAtkDefInt(300,200,50,50);
			setLvTypeAutoTarget(1);
			skill_id=1;
			break;
		case 75:
			card_name="ルーミア";
			setHpAtkDefInt(200,200,40,50);
			setLvTypeAutoTarget(8);
			skill_id=21;
			break;
		case 76:
			card_name="多々良 小傘";
			setHpAtkDefInt(250,200,50,125);
			setLvTypeAutoTarget(2);
			skill_id=32;
			break;
		case 77:
			card_name="秋 穣子";
			setHpAtkDefInt(300,150,50,175);
			setLvTypeAutoTarget(4);
			skill_id=8;
			break;
		case 78:
			card_name="鈴仙・優曇華院・イナバ";
			setHpAtkDefInt(350,300,50,125);
			setLvTypeAutoTarget(5);
			skill_id=14;
			break;
		case 79:
			card_name="犬走 椛";
			setHpAtkDefInt(350,250,75,75);
			setLvTypeAutoTarget(1);
			skill_id=2;
			break;
		case 80:
			card_name="ルーミア";
			setHpAtkDefInt(300,250,55,50);
			setLvTypeAutoTarget(8);
			skill_id=22;
			break;
		case 81:
			card_name="多々良 小傘";
			setHpAtkDefInt(300,250,75,150);
			setLvTypeAutoTarget(2);
			skill_id=33;
			break;
		case 82:
			card_name="秋 穣子";
			setHpAtkDefInt(350,200,75,200);
			setLvTypeAutoTarget(4);
			skill_id=8;
			break;
		case 83:
			card_name="鈴仙・優曇華院・イナバ";
			setHpAtkDefInt(400,300,75,150);
			setLvTypeAutoTarget(5);
			skill_id=15;
			break;
		case 84:
			card_name="犬走 椛";
			setHpAtkDefInt(400,350,150,100);
			setLvTypeAutoTarget(1);
			skill_id=3;
			break;
		case 85:
			card_name="ルーミア";
			setHpAtkDefInt(400,300,75,100);
			setLvTypeAutoTarget(8);
			skill_id=23;
			break;
		case 86:
			card_name="雲居 一輪";
			setHpAtkDefInt(100,150,100,50);
			setLvTypeAutoTarget(8);
			skill_id=21;
			break;
		case 87:
			card_name="秋 静葉";
			setHpAtkDefInt(250,150,30,200);
			setLvTypeAutoTarget(4);
			skill_id=4;
			break;
		case 88:
			card_name="寅丸 星";
			setHpAtkDefInt(300,250,40,50);
			setLvTypeAutoTarget(4);
			skill_id=46;
			break;
		case 89:
			card_name="鍵山 雛";
			// Card 89 repeats 89 across three stats with HP 289, and cards 94 and 99 build on the
			// same numbers with 100 added to chosen stats.
			setHpAtkDefInt(289,89,89,89);
			setLvTypeAutoTarget(4);
			skill_id=25;
			break;
		case 90:
			card_name="小悪魔";
			setHpAtkDefInt(400,150,30,50);
			setLvTypeAutoTarget(4);
			skill_id=6;
			break;
		case 91:
			card_name="雲居 一輪";
			setHpAtkDefInt(150,200,125,50);
			setLvTypeAutoTarget(8);
			skill_id=22;
			break;
		case 92:
			card_name="秋 静葉";
			setHpAtkDefInt(300,200,50,250);
			setLvTypeAutoTarget(4);
			skill_id=5;
			break;
		case 93:
			card_name="寅丸 星";
			setHpAtkDefInt(300,300,55,75);
			setLvTypeAutoTarget(4);
			skill_id=46;
			break;
		case 94:
			card_name="鍵山 雛";
			setHpAtkDefInt(289,189,89,89);
			setLvTypeAutoTarget(4);
			skill_id=26;
			break;
		case 95:
			card_name="小悪魔";
			setHpAtkDefInt(400,200,50,75);
			setLvTypeAutoTarget(4);
			skill_id=6;
			break;
		case 96:
			card_name="雲居 一輪";
			setHpAtkDefInt(200,300,150,50);
			setLvTypeAutoTarget(8);
			skill_id=23;
			break;
		case 97:
			card_name="秋 静葉";
			setHpAtkDefInt(350,250,75,300);
			setLvTypeAutoTarget(4);
			skill_id=5;
			break;
		case 98:
			card_name="寅丸 星";
			setHpAtkDefInt(350,350,75,100);
			setLvTypeAutoTarget(4);
			skill_id=46;
			break;
		case 99:
			card_name="鍵山 雛";
			setHpAtkDefInt(389,189,89,189);
			setLvTypeAutoTarget(4);
			skill_id=27;
			break;
		case 100:
			card_name="小悪魔";
			setHpAtkDefInt(400,250,75,100);
			setLvTypeAutoTarget(4);
			skill_id=6;
			break;
		// Not reached through resetNameAndStatData; a direct call with an id outside 1 to 100 only
		// logs the id through DebugLog.e and leaves every field unchanged.
		default:
			DebugLog.e("*** Database Card ID Error -> "+id);
			break;
		}
	}
	
	
	
	/**
	 * カードNo.101～200の情報取得
	 */
	public static void get101to200(int id){
		// Same layout for ids 101 to 200. Rarity and color still come from setRareAndColor, so
		// card 101 gets rarity 2, because (101-11)%15+1 is 1, and color 1, because 101%5 is 1.
		switch(id){
		case 101:
			card_name="河城 にとり";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(4);
			skill_id=84;
			break;
		case 102:
			card_name="リリカ・プリズムリバー";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(3);
			skill_id=76;
			break;
		case 103:
			card_name="ルナサ・プリズムリバー";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(3);
			skill_id=83;
			break;
		case 104:
			card_name="橙";
			setHpAtkDefInt(150,100,30,250);
			setLvTypeAutoTarget(1);
			skill_id=71;
			break;
		case 105:
			card_name="メルラン・プリズムリバー";
			setHpAtkDefInt(300,100,30,150);
			setLvTypeAutoTarget(3);
			skill_id=72;
			break;
		case 106:
			card_name="河城 にとり";
			setHpAtkDefInt(300,150,50,75);
			setLvTypeAutoTarget(4);
			skill_id=84;
			break;
		case 107:
			card_name="リリカ・プリズムリバー";
			setHpAtkDefInt(300,150,50,75);
			setLvTypeAutoTarget(3);
			skill_id=76;
			break;
		case 108:
			card_name="ルナサ・プリズムリバー";
			setHpAtkDefInt(300,150,50,100);
			setLvTypeAutoTarget(3);
			skill_id=83;
			break;
		case 109:
			card_name="橙";
			setHpAtkDefInt(200,150,50,275);
			setLvTypeAutoTarget(1);
			skill_id=71;
			break;
		case 110:
			card_name="メルラン・プリズムリバー";
			setHpAtkDefInt(300,150,50,175);
			setLvTypeAutoTarget(3);
			skill_id=72;
			break;
		case 111:
			card_name="河城 にとり";
			setHpAtkDefInt(300,200,75,100);
			setLvTypeAutoTarget(4);
			skill_id=85;
			break;
		case 112:
			card_name="リリカ・プリズムリバー";
			setHpAtkDefInt(300,200,75,100);
			setLvTypeAutoTarget(3);
			skill_id=76;
			break;
		case 113:
			card_name="ルナサ・プリズムリバー";
			setHpAtkDefInt(300,200,75,150);
			setLvTypeAutoTarget(3);
			skill_id=83;
			break;
		case 114:
			card_name="橙";
			setHpAtkDefInt(300,200,75,300);
			setLvTypeAutoTarget(1);
			skill_id=71;
			break;
		case 115:
			card_name="メルラン・プリズムリバー";
			setHpAtkDefInt(300,200,75,200);
			setLvTypeAutoTarget(3);
			skill_id=72;
			break;
		case 116:
			card_name="レティ・ホワイトロック";
			setHpAtkDefInt(300,100,30,150);
			setLvTypeAutoTarget(4);
			skill_id=23;
			break;
		case 117:
			card_name="綿月 依姫";
			setHpAtkDefInt(300,250,20,150);
			setLvTypeAutoTarget(1);
			skill_id=84;
			break;
		case 118:
			card_name="八雲 藍";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(2);
			skill_id=73;
			break;
		case 119:
			card_name="魂魄 妖夢";
			setHpAtkDefInt(300,200,30,50);
			setLvTypeAutoTarget(8);
			skill_id=41;
			break;
		case 120:
			card_name="聖 白蓮";
			setHpAtkDefInt(300,200,30,100);
			setLvTypeAutoTarget(5);
			skill_id=65;
			break;
		case 121:
			card_name="レティ・ホワイトロック";
			setHpAtkDefInt(300,150,50,175);
			setLvTypeAutoTarget(4);
			skill_id=24;
			break;
		case 122:
			card_name="綿月 依姫";
			setHpAtkDefInt(350,300,30,175);
			setLvTypeAutoTarget(1);
			skill_id=85;
			break;
		case 123:
			card_name="八雲 藍";
			setHpAtkDefInt(350,150,50,75);
			setLvTypeAutoTarget(2);
			skill_id=73;
			break;
		case 124:
			card_name="魂魄 妖夢";
			setHpAtkDefInt(400,250,50,75);
			setLvTypeAutoTarget(8);
			skill_id=41;
			break;
		case 125:
			card_name="聖 白蓮";
			setHpAtkDefInt(300,300,50,150);
			setLvTypeAutoTarget(5);
			skill_id=65;
			break;
		case 126:
			card_name="レティ・ホワイトロック";
			setHpAtkDefInt(300,200,75,200);
			setLvTypeAutoTarget(4);
			skill_id=45;
			break;
		case 127:
			card_name="綿月 依姫";
			setHpAtkDefInt(400,350,40,200);
			setLvTypeAutoTarget(1);
			skill_id=85;
			break;
		case 128:
			card_name="八雲 藍";
			setHpAtkDefInt(350,250,75,100);
			setLvTypeAutoTarget(2);
			skill_id=73;
			break;
		case 129:
			card_name="魂魄 妖夢";
			setHpAtkDefInt(400,300,75,100);
			setLvTypeAutoTarget(8);
			skill_id=41;
			break;
		case 130:
			card_name="聖 白蓮";
			setHpAtkDefInt(400,300,75,200);
			setLvTypeAutoTarget(5);
			skill_id=70;
			break;
		case 131:
			card_name="比那名居 天子";
			setHpAtkDefInt(450,250,30,100);
			setLvTypeAutoTarget(1);
			skill_id=47;
			break;
		case 132:
			card_name="二ッ岩 マミゾウ";
			setHpAtkDefInt(200,250,10,50);
			setLvTypeAutoTarget(4);
			skill_id=62;
			break;
		case 133:
			card_name="黒谷 ヤマメ";
			setHpAtkDefInt(300,100,30,550);
			setLvTypeAutoTarget(4);
			skill_id=80;
			break;
		case 134:
			card_name="洩矢 諏訪子";
			setHpAtkDefInt(250,150,66,100);
			setLvTypeAutoTarget(8);
			skill_id=4;
			break;
		case 135:
			card_name="封獣 ぬえ";
			setHpAtkDefInt(300,100,30,50);
			setLvTypeAutoTarget(9);
			skill_id=23;
			break;
		case 136:
			card_name="比那名居 天子";
			setHpAtkDefInt(500,300,50,100);
			setLvTypeAutoTarget(1);
			skill_id=48;
			break;
		case 137:
			card_name="二ッ岩 マミゾウ";
			setHpAtkDefInt(300,300,25,75);
			setLvTypeAutoTarget(4);
			skill_id=62;
			break;
		case 138:
			card_name="黒谷 ヤマメ";
			setHpAtkDefInt(400,150,50,575);
			setLvTypeAutoTarget(4);
			skill_id=80;
			break;
		case 139:
			card_name="洩矢 諏訪子";
			setHpAtkDefInt(350,150,77,100);
			setLvTypeAutoTarget(8);
			skill_id=5;
			break;
		case 140:
			card_name="封獣 ぬえ";
			setHpAtkDefInt(400,150,50,75);
			setLvTypeAutoTarget(9);
			skill_id=24;
			break;
		case 141:
			card_name="比那名居 天子";
			setHpAtkDefInt(600,450,75,100);
			setLvTypeAutoTarget(1);
			skill_id=49;
			break;
		case 142:
			card_name="二ッ岩 マミゾウ";
			setHpAtkDefInt(350,300,50,100);
			setLvTypeAutoTarget(4);
			skill_id=62;
			break;
		case 143:
			card_name="黒谷 ヤマメ";
			setHpAtkDefInt(500,200,75,600);
			setLvTypeAutoTarget(4);
			skill_id=81;
			break;
		case 144:
			card_name="洩矢 諏訪子";
			setHpAtkDefInt(400,200,88,100);
			setLvTypeAutoTarget(8);
			skill_id=19;
			break;
		case 145:
			card_name="封獣 ぬえ";
			setHpAtkDefInt(400,200,75,100);
			setLvTypeAutoTarget(9);
			skill_id=45;
			break;
		case 146:
			card_name="綿月 豊姫";
			setHpAtkDefInt(300,100,30,250);
			setLvTypeAutoTarget(3);
			skill_id=86;
			break;
		case 147:
			card_name="宮古 芳香";
			setHpAtkDefInt(300,250,10,10);
			setLvTypeAutoTarget(6);
			skill_id=21;
			break;
		case 148:
			card_name="サニーミルク";
			setHpAtkDefInt(200,80,30,50);
			setLvTypeAutoTarget(8);
			skill_id=74;
			break;
		case 149:
			card_name="八坂 神奈子";
			setHpAtkDefInt(300,250,50,50);
			setLvTypeAutoTarget(6);
			skill_id=13;
			break;
		case 150:
			card_name="永江 衣玖";
			setHpAtkDefInt(300,50,25,350);
			setLvTypeAutoTarget(3);
			skill_id=75;
			break;
		case 151:
			card_name="綿月 豊姫";
			setHpAtkDefInt(350,150,50,275);
			setLvTypeAutoTarget(3);
			skill_id=86;
			break;
		case 152:
			card_name="宮古 芳香";
			setHpAtkDefInt(400,300,15,10);
			setLvTypeAutoTarget(6);
			skill_id=22;
			break;
		case 153:
			card_name="サニーミルク";
			setHpAtkDefInt(300,100,50,75);
			setLvTypeAutoTarget(8);
			skill_id=75;
			break;
		case 154:
			card_name="八坂 神奈子";
			setHpAtkDefInt(400,300,50,50);
			setLvTypeAutoTarget(6);
			skill_id=14;
			break;
		case 155:
			card_name="永江 衣玖";
			setHpAtkDefInt(330,75,30,375);
			setLvTypeAutoTarget(3);
			skill_id=75;
			break;
		case 156:
			card_name="綿月 豊姫";
			setHpAtkDefInt(350,200,75,300);
			setLvTypeAutoTarget(3);
			skill_id=86;
			break;
		case 157:
			card_name="宮古 芳香";
			setHpAtkDefInt(500,350,20,10);
			setLvTypeAutoTarget(6);
			skill_id=23;
			break;
		case 158:
			card_name="サニーミルク";
			setHpAtkDefInt(400,150,75,100);
			setLvTypeAutoTarget(8);
			skill_id=75;
			break;
		case 159:
			card_name="八坂 神奈子";
			setHpAtkDefInt(500,350,50,50);
			setLvTypeAutoTarget(6);
			skill_id=15;
			break;
		case 160:
			card_name="永江 衣玖";
			setHpAtkDefInt(350,90,50,400);
			setLvTypeAutoTarget(3);
			skill_id=75;
			break;
		case 161:
			card_name="スターサファイア";
			setHpAtkDefInt(200,100,30,100);
			setLvTypeAutoTarget(3);
			skill_id=16;
			break;
		case 162:
			card_name="物部 布都";
			setHpAtkDefInt(250,200,30,50);
			setLvTypeAutoTarget(4);
			skill_id=62;
			break;
		case 163:
			card_name="姫海棠 はたて";
			setHpAtkDefInt(150,250,30,100);
			setLvTypeAutoTarget(3);
			skill_id=63;
			break;
		case 164:
			card_name="幽谷 響子";
			setHpAtkDefInt(300,200,50,50);
			setLvTypeAutoTarget(2);
			skill_id=82;
			break;
		case 165:
			card_name="レイセン";
			// Card 165 starts with all four stats equal at 100, and its later entries, 170 and
			// 175, raise three of them by 50 each time.
			setHpAtkDefInt(100,100,100,100);
			setLvTypeAutoTarget(8);
			skill_id=77;
			break;
		case 166:
			card_name="スターサファイア";
			setHpAtkDefInt(250,100,50,125);
			setLvTypeAutoTarget(3);
			skill_id=17;
			break;
		case 167:
			card_name="物部 布都";
			setHpAtkDefInt(350,250,50,75);
			setLvTypeAutoTarget(4);
			skill_id=62;
			break;
		case 168:
			card_name="姫海棠 はたて";
			setHpAtkDefInt(250,250,50,125);
			setLvTypeAutoTarget(3);
			skill_id=63;
			break;
		case 169:
			card_name="幽谷 響子";
			setHpAtkDefInt(400,250,75,75);
			setLvTypeAutoTarget(2);
			skill_id=83;
			break;
		case 170:
			card_name="レイセン";
			setHpAtkDefInt(150,150,100,150);
			setLvTypeAutoTarget(8);
			skill_id=77;
			break;
		case 171:
			card_name="スターサファイア";
			setHpAtkDefInt(300,100,75,150);
			setLvTypeAutoTarget(3);
			skill_id=18;
			break;
		case 172:
			card_name="物部 布都";
			setHpAtkDefInt(450,300,75,100);
			setLvTypeAutoTarget(4);
			skill_id=67;
			break;
		case 173:
			card_name="姫海棠 はたて";
			setHpAtkDefInt(300,300,75,150);
			setLvTypeAutoTarget(3);
			skill_id=68;
			break;
		case 174:
			card_name="幽谷 響子";
			setHpAtkDefInt(450,300,150,100);
			setLvTypeAutoTarget(2);
			skill_id=96;
			break;
		case 175:
			card_name="レイセン";
			setHpAtkDefInt(200,200,100,200);
			setLvTypeAutoTarget(8);
			skill_id=77;
			break;
		case 176:
			card_name="豊聡耳 神子";
			setHpAtkDefInt(100,150,100,50);
			setLvTypeAutoTarget(1);
			skill_id=61;
			break;
		case 177:
			card_name="火焔猫 燐";
			setHpAtkDefInt(250,150,30,100);
			setLvTypeAutoTarget(8);
			skill_id=82;
			break;
		case 178:
			card_name="ナズーリン";
			setHpAtkDefInt(200,150,40,50);
			setLvTypeAutoTarget(4);
			skill_id=95;
			break;
		case 179:
			card_name="蘇我 屠自古";
			setHpAtkDefInt(150,100,50,80);
			setLvTypeAutoTarget(2);
			skill_id=64;
			break;
		case 180:
			card_name="ルナチャイルド";
			setHpAtkDefInt(200,150,30,150);
			setLvTypeAutoTarget(4);
			skill_id=79;
			break;
		case 181:
			card_name="豊聡耳 神子";
			setHpAtkDefInt(250,200,125,50);
			setLvTypeAutoTarget(1);
			skill_id=61;
			break;
		case 182:
			card_name="火焔猫 燐";
			setHpAtkDefInt(350,200,50,150);
			setLvTypeAutoTarget(8);
			skill_id=83;
			break;
		case 183:
			card_name="ナズーリン";
			setHpAtkDefInt(200,200,55,75);
			setLvTypeAutoTarget(4);
			skill_id=95;
			break;
		case 184:
			card_name="蘇我 屠自古";
			setHpAtkDefInt(200,150,60,80);
			setLvTypeAutoTarget(2);
			skill_id=64;
			break;
		case 185:
			card_name="ルナチャイルド";
			setHpAtkDefInt(300,200,50,175);
			setLvTypeAutoTarget(4);
			skill_id=79;
			break;
		case 186:
			card_name="豊聡耳 神子";
			setHpAtkDefInt(300,300,150,50);
			setLvTypeAutoTarget(1);
			skill_id=66;
			break;
		case 187:
			card_name="火焔猫 燐";
			setHpAtkDefInt(450,250,75,200);
			setLvTypeAutoTarget(8);
			skill_id=96;
			break;
		case 188:
			card_name="ナズーリン";
			setHpAtkDefInt(250,250,75,100);
			setLvTypeAutoTarget(4);
			skill_id=95;
			break;
		case 189:
			card_name="蘇我 屠自古";
			setHpAtkDefInt(300,200,80,150);
			setLvTypeAutoTarget(2);
			skill_id=69;
			break;
		case 190:
			card_name="ルナチャイルド";
			setHpAtkDefInt(300,250,75,200);
			setLvTypeAutoTarget(4);
			skill_id=79;
			break;
		case 191:
			card_name="霍 青娥";
			setHpAtkDefInt(300,150,100,150);
			setLvTypeAutoTarget(9);
			skill_id=98;
			break;
		case 192:
			card_name="古明地 さとり";
			setHpAtkDefInt(350,150,30,100);
			setLvTypeAutoTarget(5);
			skill_id=91;
			break;
		case 193:
			card_name="アリス・マーガトロイド";
			setHpAtkDefInt(300,200,40,50);
			setLvTypeAutoTarget(4);
			skill_id=90;
			break;
		case 194:
			card_name="東風谷 早苗";
			setHpAtkDefInt(300,250,50,50);
			setLvTypeAutoTarget(5);
			skill_id=50;
			break;
		case 195:
			card_name="八雲 紫";
			setHpAtkDefInt(300,150,30,50);
			setLvTypeAutoTarget(5);
			skill_id=4;
			break;
		case 196:
			card_name="霍 青娥";
			setHpAtkDefInt(350,200,125,150);
			setLvTypeAutoTarget(9);
			skill_id=98;
			break;
		case 197:
			card_name="古明地 さとり";
			setHpAtkDefInt(350,200,50,150);
			setLvTypeAutoTarget(5);
			skill_id=91;
			break;
		case 198:
			card_name="アリス・マーガトロイド";
			setHpAtkDefInt(300,200,55,75);
			setLvTypeAutoTarget(4);
			skill_id=90;
			break;
		case 199:
			card_name="東風谷 早苗";
			setHpAtkDefInt(350,300,50,50);
			setLvTypeAutoTarget(5);
			skill_id=50;
			break;
		case 200:
			card_name="八雲 紫";
			setHpAtkDefInt(300,250,50,75);
			setLvTypeAutoTarget(5);
			skill_id=5;
			break;
		// Logs the id for anything outside 101 to 200 and changes no field.
		default:
			DebugLog.e("*** Database Card ID Error -> "+id);
			break;
		}
	}
	
	
	
	/**
	 * カードNo.201～300の情報取得
	 */
	public static void get201to300(int id){
		// Ids 201 to 300 get rarity 5 from setRareAndColor unless the case sets card_rare, which
		// many here do. Many cases also add to skill_lv_max, building on the random roll from
		// getDataFromID rather than replacing it.
		switch(id){
		case 201:
			card_name="霍 青娥";
			setHpAtkDefInt(500,250,100,150);
			setLvTypeAutoTarget(9);
			skill_id=98;
			break;
		case 202:
			card_name="古明地 さとり";
			setHpAtkDefInt(350,250,40,200);
			setLvTypeAutoTarget(5);
			skill_id=92;
			break;
		case 203:
			card_name="アリス・マーガトロイド";
			setHpAtkDefInt(300,300,55,75);
			setLvTypeAutoTarget(4);
			skill_id=90;
			break;
		case 204:
			card_name="東風谷 早苗";
			setHpAtkDefInt(350,350,77,77);
			setLvTypeAutoTarget(5);
			skill_id=50;
			break;
		case 205:
			card_name="八雲 紫";
			setHpAtkDefInt(450,250,50,100);
			setLvTypeAutoTarget(5);
			skill_id=20;
			break;
		case 206:
			card_name="森近 霖之助";
			setHpAtkDefInt(400,400,75,100);
			setLvTypeAutoTarget(6);
			skill_id=73;
			break;
		case 207:
			card_name="星熊 勇儀";
			setHpAtkDefInt(450,650,50,50);
			setLvTypeAutoTarget(6);
			skill_id=73;
			break;
		case 208:
			card_name="水橋 パルスィ";
			setHpAtkDefInt(400,350,75,100);
			setLvTypeAutoTarget(4);
			skill_id=73;
			break;
		case 209:
			card_name="霊烏路 空";
			setHpAtkDefInt(300,550,50,25);
			setLvTypeAutoTarget(1);
			skill_id=73;
			break;
		case 210:
			card_name="西行寺 幽々子";
			setHpAtkDefInt(350,300,50,150);
			setLvTypeAutoTarget(9);
			skill_id=45;
			break;
		case 211:
			card_name="宇佐見 蓮子";
			setHpAtkDefInt(300,300,100,100);
			setLvTypeAutoTarget(6);
			skill_id=77;
			break;
		case 212:
			card_name="フランドール・スカーレット";
			setHpAtkDefInt(495,495,44,44);
			setLvTypeAutoTarget(1);
			skill_id=24;
			// Adds 10 to the rolled cap, so a rolled 5 becomes 15. This relies on a fresh
			// getDataFromID before resetNameAndStatData, since calling the switch again on the
			// same fields would add the 10 a second time.
			skill_lv_max+=10;
			break;
		case 213:
			card_name="稗田 阿求";
			setHpAtkDefInt(350,300,75,150);
			setLvTypeAutoTarget(3);
			skill_id=87;
			break;
		case 214:
			card_name="大妖精";
			setHpAtkDefInt(200,200,30,150);
			setLvTypeAutoTarget(5);
			skill_id=0;
			break;
		case 215:
			card_name="ＥＸルーミア";
			setHpAtkDefInt(666,666,44,44);
			setLvTypeAutoTarget(1);
			skill_id=73;
			break;
		case 216:
			card_name="マエリベリー・ハーン";
			setHpAtkDefInt(300,250,60,200);
			setLvTypeAutoTarget(3);
			skill_id=87;
			break;
		case 217:
			card_name="レミリア・スカーレット";
			setHpAtkDefInt(444,444,44,44);
			setLvTypeAutoTarget(1);
			skill_id=3;
			skill_lv_max+=10;
			break;
		case 218:
			card_name="茨華仙";
			setHpAtkDefInt(400,350,50,100);
			setLvTypeAutoTarget(5);
			skill_id=98;
			break;
		case 219:
			card_name="キスメ";
			setHpAtkDefInt(200,200,200,200);
			setLvTypeAutoTarget(2);
			skill_id=95;
			break;
		case 220:
			card_name="上海人形";
			setHpAtkDefInt(3,8,1,381);
			// Presets the target to 1 instead of drawing it, and starts the card at level 30 under
			// the default cap of 99.
			setLvTypeAutoTarget(2,1);
			skill_id=89;
			status_lv_now=30;
			break;
		case 221:
			card_name="綿月 依姫";
			setHpAtkDefInt(200,100,100,100);
			setLvTypeAutoTarget(5);
			skill_id=85;
			skill_lv_max+=25;
			break;
		case 222:
			card_name="（旧作）霊夢";
			setHpAtkDefInt(500,500,100,100);
			setLvTypeAutoTarget(5);
			skill_id=78;
			skill_lv_max+=25;
			break;
		case 223:
			card_name="リリーホワイト";
			setHpAtkDefInt(500,100,100,1000);
			setLvTypeAutoTarget(3);
			skill_id=40;
			break;
		case 224:
			card_name="古明地 こいし";
			setHpAtkDefInt(514,514,1,514);
			// Target preset to 0 rather than drawn.
			setLvTypeAutoTarget(9,0);
			skill_id=93;
			break;
		case 225:
			card_name="名無しの本読み妖怪";
			setHpAtkDefInt(774,74,74,774);
			setLvTypeAutoTarget(0);
			skill_id=94;
			// The skill cap is set outright to 25, discarding the roll, and the card starts at its
			// own cap of 99.
			skill_lv_max=25;
			status_lv_max=99;
			status_lv_now=99;
			break;
		case 226:
			card_name="わかさぎ姫";
			setHpAtkDefInt(100,100,100,100);
			setLvTypeAutoTarget(4);
			skill_id=16;
			skill_lv_max++;
			// Replaces the derived rarity of 5 with 2. Cards 226 to 230 get rarity 2, 231 to 235
			// get 3 and 236 to 240 get 4, and each step up adds one more to skill_lv_max: 1, 2,
			// then 3.
			card_rare=2;
			break;
		case 227:
			card_name="赤蛮奇";
			setHpAtkDefInt(300,150,100,50);
			setLvTypeAutoTarget(2);
			skill_id=8;
			skill_lv_max++;
			card_rare=2;
			break;
		case 228:
			card_name="九十九 八橋";
			setHpAtkDefInt(200,250,50,100);
			setLvTypeAutoTarget(4);
			skill_id=16;
			skill_lv_max++;
			card_rare=2;
			break;
		case 229:
			card_name="九十九 弁々";
			setHpAtkDefInt(250,200,50,100);
			setLvTypeAutoTarget(4);
			skill_id=16;
			skill_lv_max++;
			card_rare=2;
			break;
		case 230:
			card_name="今泉 影狼";
			setHpAtkDefInt(200,250,50,50);
			setLvTypeAutoTarget(8);
			skill_id=25;
			skill_lv_max++;
			card_rare=2;
			break;
		case 231:
			card_name="わかさぎ姫";
			setHpAtkDefInt(150,150,150,150);
			setLvTypeAutoTarget(4);
			skill_id=17;
			skill_lv_max+=2;
			card_rare=3;
			break;
		case 232:
			card_name="赤蛮奇";
			setHpAtkDefInt(300,200,150,50);
			setLvTypeAutoTarget(2);
			skill_id=9;
			skill_lv_max+=2;
			card_rare=3;
			break;
		case 233:
			card_name="九十九 八橋";
			setHpAtkDefInt(250,300,75,100);
			setLvTypeAutoTarget(4);
			skill_id=17;
			skill_lv_max+=2;
			card_rare=3;
			break;
		case 234:
			card_name="九十九 弁々";
			setHpAtkDefInt(300,250,75,100);
			setLvTypeAutoTarget(4);
			skill_id=17;
			skill_lv_max+=2;
			card_rare=3;
			break;
		case 235:
			card_name="今泉 影狼";
			setHpAtkDefInt(300,300,60,60);
			setLvTypeAutoTarget(5);
			skill_id=26;
			skill_lv_max+=2;
			card_rare=3;
			break;
		case 236:
			card_name="わかさぎ姫";
			setHpAtkDefInt(200,150,150,200);
			setLvTypeAutoTarget(4);
			skill_id=18;
			skill_lv_max+=3;
			card_rare=4;
			break;
		case 237:
			card_name="赤蛮奇";
			setHpAtkDefInt(300,300,200,50);
			setLvTypeAutoTarget(2);
			skill_id=9;
			skill_lv_max+=3;
			card_rare=4;
			break;
		case 238:
			card_name="九十九 八橋";
			setHpAtkDefInt(350,300,100,100);
			setLvTypeAutoTarget(4);
			skill_id=18;
			skill_lv_max+=3;
			card_rare=4;
			break;
		case 239:
			card_name="九十九 弁々";
			setHpAtkDefInt(300,350,100,100);
			setLvTypeAutoTarget(4);
			skill_id=18;
			skill_lv_max+=3;
			card_rare=4;
			break;
		case 240:
			card_name="今泉 影狼";
			setHpAtkDefInt(400,350,70,70);
			setLvTypeAutoTarget(5);
			skill_id=27;
			skill_lv_max+=3;
			card_rare=4;
			break;
		case 241:
			card_name="少名 針妙丸";
			setHpAtkDefInt(500,150,100,100);
			setLvTypeAutoTarget(6);
			skill_id=19;
			skill_lv_max+=15;
			card_rare=4;
			break;
		case 242:
			card_name="堀川 雷鼓";
			setHpAtkDefInt(400,200,50,150);
			setLvTypeAutoTarget(8);
			skill_id=98;
			// Card 242 sets rarity 4 but leaves skill_lv_max at the rolled value.
			card_rare=4;
			break;
		case 243:
			card_name="鬼人 正邪";
			setHpAtkDefInt(350,350,75,100);
			setLvTypeAutoTarget(1);
			skill_id=9;
			skill_lv_max+=5;
			card_rare=4;
			break;
		case 244:
			card_name="るーこと";
			setHpAtkDefInt(300,300,100,300);
			setLvTypeAutoTarget(4);
			skill_id=24;
			skill_lv_max+=5;
			break;
		case 245:
			card_name="（旧作）魔理沙";
			setHpAtkDefInt(500,500,100,100);
			setLvTypeAutoTarget(5);
			skill_id=78;
			skill_lv_max+=25;
			break;
		case 246:
			card_name="（旧作）アリス";
			setHpAtkDefInt(350,350,150,250);
			setLvTypeAutoTarget(5);
			skill_id=51;
			skill_lv_max+=18;
			break;
		case 247:
			card_name="サラ";
			setHpAtkDefInt(350,500,100,150);
			setLvTypeAutoTarget(1);
			skill_id=52;
			skill_lv_max+=25;
			break;
		case 248:
			card_name="夢子";
			setHpAtkDefInt(350,350,100,500);
			setLvTypeAutoTarget(3);
			skill_id=53;
			skill_lv_max+=25;
			break;
		case 249:
			card_name="魅魔";
			setHpAtkDefInt(450,450,150,250);
			setLvTypeAutoTarget(5);
			skill_id=54;
			skill_lv_max+=25;
			break;
		case 250:
			card_name="神綺";
			setHpAtkDefInt(500,500,100,250);
			setLvTypeAutoTarget(5);
			skill_id=55;
			skill_lv_max+=25;
			break;
		case 251:
			card_name="西行寺 幽々子";
			setHpAtkDefInt(400,350,75,100);
			setLvTypeAutoTarget(9);
			skill_id=51;
			skill_lv_max+=8;
			break;
		case 252:
			card_name="鈴仙・優曇華院・イナバ";
			setHpAtkDefInt(450,350,100,100);
			setLvTypeAutoTarget(5);
			skill_id=45;
			skill_lv_max+=8;
			break;
		case 253:
			card_name="魂魄 妖夢";
			setHpAtkDefInt(450,400,75,100);
			setLvTypeAutoTarget(8);
			skill_id=3;
			skill_lv_max+=8;
			break;
		case 254:
			card_name="上白沢 慧音";
			setHpAtkDefInt(400,300,75,100);
			setLvTypeAutoTarget(4);
			skill_id=45;
			skill_lv_max+=8;
			break;
		case 255:
			card_name="茨華仙";
			setHpAtkDefInt(450,400,75,100);
			setLvTypeAutoTarget(5);
			skill_id=98;
			skill_lv_max+=8;
			break;
		case 256:
			card_name="チルノ";
			setHpAtkDefInt(350,350,150,50);
			setLvTypeAutoTarget(5);
			skill_id=97;
			skill_lv_max+=8;
			// Cases 256 to 299 each set rarity 6; card 300 sets 8.
			card_rare=6;
			break;
		case 257:
			card_name="博麗 霊夢";
			setHpAtkDefInt(550,450,150,100);
			setLvTypeAutoTarget(5);
			skill_id=1000;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 258:
			card_name="霧雨 魔理沙";
			setHpAtkDefInt(450,550,150,100);
			setLvTypeAutoTarget(5);
			skill_id=58;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 259:
			card_name="大妖精";
			setHpAtkDefInt(250,200,200,150);
			setLvTypeAutoTarget(5);
			skill_id=51;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 260:
			card_name="八雲 紫";
			setHpAtkDefInt(450,350,75,100);
			setLvTypeAutoTarget(5);
			skill_id=20;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 261:
			card_name="十六夜 咲夜";
			setHpAtkDefInt(500,200,80,120);
			setLvTypeAutoTarget(4);
			skill_id=27;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 262:
			card_name="本居 小鈴";
			setHpAtkDefInt(350,150,150,300);
			setLvTypeAutoTarget(9);
			skill_id=34;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 263:
			card_name="蓬莱人形";
			setHpAtkDefInt(666,66,66,6);
			setLvTypeAutoTarget(2,1);
			skill_id=90;
			skill_lv_max+=8;
			// Starts at level 60 with a preset target of 1, and adds 8 to the rolled skill cap.
			status_lv_now=60;
			card_rare=6;
			break;
		case 264:
			card_name="東風谷 早苗";
			setHpAtkDefInt(350,350,77,150);
			setLvTypeAutoTarget(5);
			skill_id=97;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 265:
			card_name="秦 こころ";
			setHpAtkDefInt(300,300,150,50);
			setLvTypeAutoTarget(4);
			skill_id=53;
			skill_lv_max+=8;
			card_rare=6;
			// Raises the level cap from 99 to 300 while the current level stays 1.
			status_lv_max=300;
			break;
		case 266:
			card_name="比那名居 天子";
			setHpAtkDefInt(600,475,75,150);
			setLvTypeAutoTarget(1);
			skill_id=49;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 267:
			card_name="フランドール・スカーレット";
			setHpAtkDefInt(495,495,66,66);
			setLvTypeAutoTarget(1);
			skill_id=24;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 268:
			card_name="射命丸 文";
			setHpAtkDefInt(450,400,75,100);
			setLvTypeAutoTarget(5);
			skill_id=97;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 269:
			card_name="霊烏路 空";
			setHpAtkDefInt(350,600,50,30);
			setLvTypeAutoTarget(1);
			skill_id=73;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 270:
			card_name="レミリア・スカーレット";
			setHpAtkDefInt(444,444,66,66);
			setLvTypeAutoTarget(1);
			skill_id=58;
			skill_lv_max+=10;
			card_rare=6;
			break;
		case 271:
			card_name="上白沢 慧音";
			setHpAtkDefInt(400,350,175,200);
			setLvTypeAutoTarget(4);
			skill_id=46;
			skill_lv_max+=3;
			card_rare=6;
			break;
		case 272:
			card_name="伊吹 萃香";
			setHpAtkDefInt(350,450,50,50);
			setLvTypeAutoTarget(1);
			skill_id=97;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 273:
			card_name="水橋 パルスィ";
			setHpAtkDefInt(400,400,175,100);
			setLvTypeAutoTarget(4);
			skill_id=73;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 274:
			card_name="鍵山 雛";
			setHpAtkDefInt(389,289,189,189);
			setLvTypeAutoTarget(4);
			skill_id=50;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 275:
			card_name="古明地 さとり";
			setHpAtkDefInt(400,300,100,250);
			setLvTypeAutoTarget(5);
			skill_id=55;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 276:
			card_name="スターサファイア";
			setHpAtkDefInt(400,200,80,150);
			setLvTypeAutoTarget(3);
			skill_id=18;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 277:
			card_name="サニーミルク";
			setHpAtkDefInt(450,250,80,150);
			setLvTypeAutoTarget(8);
			skill_id=75;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 278:
			card_name="古明地 こいし";
			setHpAtkDefInt(514,514,51,514);
			setLvTypeAutoTarget(9,0);
			skill_id=93;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 279:
			card_name="レイラ・プリズムリバー";
			setHpAtkDefInt(300,300,100,300);
			setLvTypeAutoTarget(5);
			skill_id=60;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 280:
			card_name="ルナチャイルド";
			setHpAtkDefInt(350,250,80,250);
			setLvTypeAutoTarget(4);
			skill_id=79;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 281:
			card_name="洩矢 諏訪子";
			setHpAtkDefInt(350,350,100,250);
			setLvTypeAutoTarget(8);
			skill_id=19;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 282:
			card_name="綿月 依姫";
			setHpAtkDefInt(350,600,15,50);
			setLvTypeAutoTarget(1);
			skill_id=57;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 283:
			card_name="ルーミア";
			setHpAtkDefInt(400,400,40,400);
			setLvTypeAutoTarget(4);
			skill_id=73;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 284:
			card_name="幽谷 響子";
			setHpAtkDefInt(500,350,150,150);
			setLvTypeAutoTarget(2);
			skill_id=56;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 285:
			card_name="西行寺 幽々子";
			setHpAtkDefInt(450,450,100,100);
			setLvTypeAutoTarget(9);
			skill_id=54;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 286:
			card_name="カナ・アナベラル";
			setHpAtkDefInt(500,100,100,500);
			setLvTypeAutoTarget(3);
			skill_id=55;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 287:
			card_name="永江 衣玖";
			setHpAtkDefInt(400,150,150,500);
			setLvTypeAutoTarget(3);
			skill_id=75;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 288:
			card_name="黒谷 ヤマメ";
			setHpAtkDefInt(600,300,85,600);
			setLvTypeAutoTarget(4);
			skill_id=81;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 289:
			card_name="魂魄 妖夢";
			setHpAtkDefInt(450,450,85,150);
			setLvTypeAutoTarget(1);
			skill_id=58;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 290:
			card_name="リリーブラック";
			setHpAtkDefInt(1000,100,100,100);
			setLvTypeAutoTarget(1);
			skill_id=40;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 291:
			card_name="北白河 ちゆり";
			setHpAtkDefInt(888,88,8,8888);
			setLvTypeAutoTarget(7);
			skill_id=87;
			// Cards 291, 292 and 295 replace the rolled skill cap and both level values with 88,
			// so these cards start at their cap.
			skill_lv_max=88;
			status_lv_now=88;
			status_lv_max=88;
			card_rare=6;
			break;
		case 292:
			card_name="岡崎 夢美";
			setHpAtkDefInt(8888,888,88,8);
			setLvTypeAutoTarget(7);
			skill_id=88;
			skill_lv_max=88;
			status_lv_now=88;
			status_lv_max=88;
			card_rare=6;
			break;
		case 293:
			card_name="エレン";
			setHpAtkDefInt(500,250,100,500);
			setLvTypeAutoTarget(1);
			skill_id=55;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 294:
			card_name="小兎姫";
			setHpAtkDefInt(500,500,50,50);
			setLvTypeAutoTarget(1);
			skill_id=41;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 295:
			card_name="朝倉 理香子";
			setHpAtkDefInt(8,88,8888,888);
			setLvTypeAutoTarget(7);
			skill_id=88;
			skill_lv_max=88;
			status_lv_now=88;
			status_lv_max=88;
			card_rare=6;
			break;
		case 296:
			card_name="宇佐見 蓮子";
			setHpAtkDefInt(350,350,150,150);
			setLvTypeAutoTarget(6);
			skill_id=78;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 297:
			card_name="比那名居 天子";
			setHpAtkDefInt(600,488,88,188);
			setLvTypeAutoTarget(1);
			skill_id=59;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 298:
			card_name="アリス・マーガトロイド";
			setHpAtkDefInt(500,350,150,200);
			setLvTypeAutoTarget(4);
			skill_id=24;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 299:
			card_name="古明地 こいし？";
			setHpAtkDefInt(514,514,514,514);
			setLvTypeAutoTarget(7);
			skill_id=28;
			// Card 299 makes no change to skill_lv_max, so it keeps the rolled value; it starts at
			// level 100, which is also its cap.
			status_lv_now=100;
			status_lv_max=100;
			card_rare=6;
			break;
		case 300:
			card_name="アドベントチルノ";
			setHpAtkDefInt(999,9999,9,9);
			// Card 300 presets type 7 and target 1 and pins skill and card levels at 99. It also
			// replaces the derived color 5, since 300%5 is 0, with 1, and the rarity with 8.
			setLvTypeAutoTarget(7,1);
			skill_id=99;
			skill_lv_now=99;
			skill_lv_max=99;
			status_lv_now=99;
			status_lv_max=99;
			card_rare=8;
			card_color=1;
			break;
		// Logs the id for anything outside 201 to 300 and changes no field.
		default:
			DebugLog.e("*** Database Card ID Error -> "+id);
			break;
		}
	}
	
	
	
	/**
	 * カードNo.301～366の情報取得
	 */
	public static void get301to400(int id){
		// Every id here first gets rarity 5, the same value setRareAndColor gives ids above 200.
		// Cases that need another rarity assign card_rare after this line, and the default branch
		// keeps the 5.
		card_rare=5;
		switch(id){
		case 301:
			card_name="夢月";
			setHpAtkDefInt(400,250,100,150);
			setLvTypeAutoTarget(9);
			skill_id=53;
			skill_lv_max+=28;
			break;
		case 302:
			card_name="エリー";
			setHpAtkDefInt(450,450,200,200);
			setLvTypeAutoTarget(5);
			skill_id=1000;
			skill_lv_max+=8;
			// Only the cap rises to 300 here; the rarity stays the 5 set above the switch.
			status_lv_max=300;
			break;
		case 303:
			card_name="幻月";
			setHpAtkDefInt(300,300,55,75);
			setLvTypeAutoTarget(3);
			skill_id=51;
			skill_lv_max+=13;
			break;
		case 304:
			card_name="オレンジ";
			setHpAtkDefInt(300,550,50,50);
			setLvTypeAutoTarget(1);
			skill_id=75;
			skill_lv_max+=13;
			break;
		case 305:
			card_name="光子";
			setHpAtkDefInt(400,250,175,100);
			setLvTypeAutoTarget(2);
			skill_id=87;
			// A large increment: a rolled cap of 5 becomes 48.
			skill_lv_max+=43;
			break;
		case 306:
			card_name="夢月";
			setHpAtkDefInt(500,350,150,100);
			setLvTypeAutoTarget(9);
			skill_id=53;
			skill_lv_max+=33;
			card_rare=6;
			break;
		case 307:
			card_name="エリー";
			setHpAtkDefInt(550,550,250,250);
			setLvTypeAutoTarget(5);
			skill_id=1000;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 308:
			card_name="幻月";
			setHpAtkDefInt(500,350,100,250);
			setLvTypeAutoTarget(4);
			skill_id=51;
			skill_lv_max+=23;
			card_rare=6;
			break;
		case 309:
			card_name="（旧作）幽香";
			setHpAtkDefInt(500,750,10,10);
			setLvTypeAutoTarget(1);
			skill_id=24;
			skill_lv_max+=8;
			card_rare=6;
			break;
		case 310:
			card_name="くるみ";
			setHpAtkDefInt(550,600,150,300);
			setLvTypeAutoTarget(1);
			skill_id=59;
			skill_lv_max+=43;
			card_rare=6;
			status_lv_max=300;
			break;
		case 311:
			card_name="マイ";
			setHpAtkDefInt(300,200,150,300);
			setLvTypeAutoTarget(3);
			skill_id=23;
			skill_lv_max+=18;
			// Cap of 200 while the rarity stays at the 5 set before the switch.
			status_lv_max=200;
			break;
		case 312:
			card_name="輪妖精";
			setHpAtkDefInt(350,450,100,100);
			setLvTypeAutoTarget(2);
			skill_id=40;
			status_lv_max=200;
			break;
		case 313:
			card_name="ユキ";
			setHpAtkDefInt(300,350,100,100);
			setLvTypeAutoTarget(1);
			skill_id=23;
			skill_lv_max+=18;
			status_lv_max=200;
			break;
		case 314:
			card_name="里香";
			setHpAtkDefInt(200,500,50,50);
			setLvTypeAutoTarget(5);
			skill_id=51;
			skill_lv_max+=13;
			status_lv_max=200;
			break;
		case 315:
			card_name="魔梨沙";
			setHpAtkDefInt(300,200,200,100);
			setLvTypeAutoTarget(2);
			skill_id=1000;
			// Skill cap pinned to 1, replacing the roll; skill_lv_now is already 1, so the skill
			// sits at its cap.
			skill_lv_max=1;
			card_rare=6;
			break;
		case 316:
			card_name="ルシア";
			setHpAtkDefInt(400,300,150,100);
			setLvTypeAutoTarget(9);
			skill_id=55;
			skill_lv_max+=23;
			card_rare=6;
			status_lv_max=200;
			break;
		case 317:
			card_name="妖奈";
			setHpAtkDefInt(350,350,100,200);
			setLvTypeAutoTarget(8);
			skill_id=53;
			skill_lv_max+=28;
			status_lv_max=200;
			break;
		case 318:
			card_name="ルイズ";
			setHpAtkDefInt(300,300,155,175);
			setLvTypeAutoTarget(4);
			skill_id=97;
			skill_lv_max+=13;
			card_rare=6;
			status_lv_max=200;
			break;
		case 319:
			card_name="魅魔";
			setHpAtkDefInt(440,660,44,66);
			setLvTypeAutoTarget(1);
			skill_id=54;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 320:
			card_name="魔界人";
			setHpAtkDefInt(666,666,66,66);
			setLvTypeAutoTarget(5);
			skill_id=60;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 321:
			card_name="サリエル";
			setHpAtkDefInt(600,100,100,600);
			setLvTypeAutoTarget(3);
			skill_id=36;
			skill_lv_max+=18;
			card_rare=6;
			break;
		case 322:
			card_name="秦 こころ";
			setHpAtkDefInt(750,550,250,150);
			setLvTypeAutoTarget(4);
			skill_id=18;
			skill_lv_max+=18;
			card_rare=7;
			break;
		case 323:
			card_name="霊烏路 空";
			setHpAtkDefInt(1000,750,150,35);
			setLvTypeAutoTarget(1);
			skill_id=1001;
			skill_lv_max+=8;
			card_rare=7;
			break;
		case 324:
			card_name="ゴリアテ人形";
			setHpAtkDefInt(1000,1000,1,10);
			setLvTypeAutoTarget(1);
			skill_id=58;
			skill_lv_max+=13;
			card_rare=7;
			break;
		case 325:
			card_name="ゾンビフェアリー";
			setHpAtkDefInt(4,1,9999,1);
			setLvTypeAutoTarget(7);
			skill_id=35;
			skill_lv_max+=28;
			// Starts at its cap of 99; with the +28 above, a rolled 6 gives a skill cap of 34.
			status_lv_now=99;
			status_lv_max=99;
			card_rare=7;
			break;
		case 326:
			card_name="鈴仙・優曇華院・イナバ";
			setHpAtkDefInt(500,400,100,100);
			setLvTypeAutoTarget(5);
			skill_id=1002;
			// Both skill levels are pinned to 1. Color 5 is set explicitly in place of the 1 that
			// setRareAndColor derived from 326%5.
			skill_lv_now=1;
			skill_lv_max=1;
			card_rare=7;
			card_color=5;
			break;
		case 327:
			card_name="橙";
			setHpAtkDefInt(450,450,80,350);
			setLvTypeAutoTarget(1);
			skill_id=71;
			skill_lv_max+=18;
			card_rare=7;
			break;
		case 328:
			card_name="ミスティア・ローレライ";
			setHpAtkDefInt(500,300,175,120);
			setLvTypeAutoTarget(3);
			skill_id=12;
			skill_lv_max+=18;
			card_rare=7;
			break;
		case 329:
			card_name="古明地 こいし";
			setHpAtkDefInt(514,514,514,514);
			// Type 3 with the target preset to 0.
			setLvTypeAutoTarget(3,0);
			skill_id=95;
			skill_lv_max+=8;
			card_rare=7;
			break;
		case 330:
			card_name="メディスン・メランコリー";
			setHpAtkDefInt(660,266,166,266);
			setLvTypeAutoTarget(3);
			skill_id=81;
			skill_lv_max+=18;
			card_rare=7;
			break;
		case 331:
			card_name="神玉（男）";
			setHpAtkDefInt(500,100,250,500);
			setLvTypeAutoTarget(4);
			skill_id=1003;
			skill_lv_max+=7;
			card_rare=8;
			break;
		case 332:
			card_name="神玉（女）";
			setHpAtkDefInt(500,250,100,500);
			setLvTypeAutoTarget(1);
			skill_id=1004;
			skill_lv_max+=7;
			card_rare=8;
			break;
		case 333:
			card_name="戦車娘＆イビルアイΣ";
			setHpAtkDefInt(500,100,200,300);
			setLvTypeAutoTarget(6);
			skill_id=1005;
			skill_lv_max+=7;
			card_rare=8;
			break;
		case 334:
			card_name="風見 幽香";
			setHpAtkDefInt(800,800,10,10);
			setLvTypeAutoTarget(1);
			skill_id=1006;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 335:
			card_name="ユウゲンマガン";
			setHpAtkDefInt(500,250,250,750);
			setLvTypeAutoTarget(3);
			skill_id=1007;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 336:
			card_name="魔天使";
			setHpAtkDefInt(400,200,200,600);
			setLvTypeAutoTarget(2);
			skill_id=90;
			// Skill cap set outright to 20 regardless of the roll.
			skill_lv_max=20;
			card_rare=7;
			break;
		case 337:
			card_name="エリス";
			setHpAtkDefInt(800,300,150,550);
			setLvTypeAutoTarget(9);
			skill_id=52;
			skill_lv_max+=35;
			card_rare=7;
			break;
		case 338:
			card_name="マエリベリー・ハーン";
			setHpAtkDefInt(500,450,150,550);
			setLvTypeAutoTarget(3);
			// Card 338 leaves skill_lv_max at the rolled value and keeps the derived color.
			skill_id=1008;
			card_rare=8;
			break;
		case 339:
			card_name="ひまわり妖精";
			setHpAtkDefInt(3000,300,300,300);
			setLvTypeAutoTarget(7);
			skill_id=86;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 340:
			card_name="清蘭";
			setHpAtkDefInt(400,300,200,100);
			setLvTypeAutoTarget(4);
			skill_id=32;
			skill_lv_max+=3;
			card_rare=6;
			break;
		case 341:
			card_name="清蘭";
			setHpAtkDefInt(450,350,200,150);
			setLvTypeAutoTarget(4);
			skill_id=31;
			skill_lv_max+=5;
			card_rare=7;
			break;
		case 342:
			card_name="火焔猫 燐";
			setHpAtkDefInt(500,500,100,150);
			setLvTypeAutoTarget(1);
			skill_id=1008;
			skill_lv_max+=3;
			card_rare=7;
			break;
		case 343:
			card_name="鈴瑚";
			setHpAtkDefInt(600,250,150,250);
			setLvTypeAutoTarget(6);
			skill_id=1009;
			skill_lv_max+=3;
			card_rare=7;
			break;
		case 344:
			card_name="ドレミー・スイート";
			setHpAtkDefInt(450,350,150,200);
			setLvTypeAutoTarget(4);
			skill_id=1010;
			skill_lv_max+=3;
			card_rare=7;
			break;
		case 345:
			card_name="宇佐見 菫子";
			setHpAtkDefInt(400,600,50,50);
			setLvTypeAutoTarget(1);
			skill_id=1011;
			skill_lv_max+=3;
			card_rare=7;
			break;
		case 346:
			card_name="スターサファイア";
			setHpAtkDefInt(500,175,175,333);
			setLvTypeAutoTarget(3);
			skill_id=18;
			skill_lv_max+=3;
			card_rare=8;
			break;
		case 347:
			card_name="稗田 阿求";
			setHpAtkDefInt(350,350,150,150);
			setLvTypeAutoTarget(3);
			skill_id=87;
			skill_lv_max+=38;
			card_rare=8;
			break;
		case 348:
			card_name="サニーミルク";
			setHpAtkDefInt(500,333,175,175);
			setLvTypeAutoTarget(8);
			skill_id=53;
			skill_lv_max+=38;
			card_rare=8;
			break;
		case 349:
			card_name="東風谷 早苗";
			setHpAtkDefInt(350,350,350,350);
			setLvTypeAutoTarget(5);
			skill_id=1012;
			skill_lv_max+=38;
			card_rare=8;
			break;
		case 350:
			card_name="ルナチャイルド";
			setHpAtkDefInt(500,175,333,175);
			setLvTypeAutoTarget(4);
			skill_id=79;
			skill_lv_max+=8;
			card_rare=8;
			break;
		case 351:
			card_name="比那名居 天子";
			setHpAtkDefInt(650,500,99,200);
			setLvTypeAutoTarget(1);
			skill_id=1014;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 352:
			card_name="古明地 さとり";
			setHpAtkDefInt(500,500,250,250);
			setLvTypeAutoTarget(4);
			skill_id=55;
			skill_lv_max+=20;
			card_rare=8;
			break;
		case 353:
			card_name="古明地 こいし";
			setHpAtkDefInt(514,514,514,514);
			setLvTypeAutoTarget(5,0);
			skill_id=1013;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 354:
			card_name="大妖精";
			setHpAtkDefInt(250,250,250,250);
			// Level cap lowered to 25 with the current level kept at 1, and the target preset to
			// 0.
			setLvTypeAutoTarget(2,0);
			skill_id=1008;
			skill_lv_max=1;
			status_lv_now=1;
			status_lv_max=25;
			card_rare=8;
			break;
		case 355:
			card_name="エリー";
			setHpAtkDefInt(660,660,200,200);
			setLvTypeAutoTarget(5);
			skill_id=1015;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 356:
			card_name="カナ・アナベラル";
			setHpAtkDefInt(550,200,200,500);
			setLvTypeAutoTarget(3);
			skill_id=55;
			skill_lv_max+=16;
			card_rare=8;
			break;
		case 357:
			card_name="フランドール・スカーレット";
			setHpAtkDefInt(495,495,495,495);
			setLvTypeAutoTarget(1);
			skill_id=1016;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 358:
			card_name="クラウンピース";
			setHpAtkDefInt(600,400,200,700);
			setLvTypeAutoTarget(3);
			skill_id=1017;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 359:
			card_name="ヘカーティア・ラピスラズリ";
			setHpAtkDefInt(500,700,100,100);
			setLvTypeAutoTarget(8);
			skill_id=1018;
			// Skill cap replaced with 150 instead of building on the roll.
			skill_lv_max=150;
			card_rare=8;
			break;
		case 360:
			card_name="純狐";
			setHpAtkDefInt(1000,500,100,50);
			setLvTypeAutoTarget(9);
			skill_id=1019;
			skill_lv_max=15;
			card_rare=8;
			break;
		case 361:
			card_name="稀神 サグメ";
			setHpAtkDefInt(1000,1000,1000,1000);
			setLvTypeAutoTarget(7);
			skill_id=1020;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 362:
			card_name="西行寺 幽々子";
			setHpAtkDefInt(550,550,150,150);
			setLvTypeAutoTarget(9);
			skill_id=1021;
			skill_lv_max=1;
			card_rare=8;
			break;
		case 363:
			card_name="先代巫女";
			setHpAtkDefInt(1000,1000,1000,1000);
			setLvTypeAutoTarget(5);
			skill_id=1022;
			skill_lv_max=1;
			card_rare=8;
			card_color=2;
			break;
		case 364:
			card_name="コンガラ";
			setHpAtkDefInt(444,1444,44,44);
			setLvTypeAutoTarget(9);
			skill_id=1023;
			skill_lv_max=1;
			// Card 364 keeps rarity 5 and sets color 2 in place of the 4 derived from 364%5.
			card_rare=5;
			card_color=2;
			break;
		case 365:
			card_name="星熊 勇儀";
			setHpAtkDefInt(500,1000,55,55);
			setLvTypeAutoTarget(1);
			skill_id=1024;
			skill_lv_max=1;
			card_rare=8;
			card_color=2;
			break;
		case 366:
			card_name="禍霊夢";
			setHpAtkDefInt(1000,444,444,44);
			setLvTypeAutoTarget(1);
			skill_id=1025;
			skill_lv_max=1;
			card_rare=8;
			// Color 5 replaces the 1 that setRareAndColor derived from 366%5.
			card_color=5;
			break;
		// Reached only by a direct call outside 301 to 366; the rarity has already been set to 5
		// before the log.
		default:
			DebugLog.e("*** Database Card ID Error -> "+id);
			break;
		}
	}
	
	
	
	//カードIDからレア度と色を決める
	public static void setRareAndColor(){

		// Rarity starts at 1, which ids 1 to 10 keep.
		int r=1;
		if(card_id>200){
			// Every id above 200 gets 5, and the range switches may override it afterwards.
			r=5;
		}else if(card_id>10){
			// For 11 to 200, the position within a repeating block of fifteen decides rarity. Card
			// 36 gives (25%15)+1 = 11 and rarity 4, card 31 gives 6 and rarity 3, and card 26
			// gives 1 and rarity 2.
			int num=((card_id-11)%15)+1;
			if(num>10){
				r=4;
			}else if(num>5){
				r=3;
			}else{
				r=2;
			}
		}
		// Color follows the id's remainder by 5: remainders 1 to 4 give colors 1 to 4 and a
		// remainder of 0 gives 5, so card 15 gets 5 and card 12 gets 2.
		switch(card_id%5){
		case 1:
		case 6:
			setRareAndColor(r,1);
			break;
		case 2:
		case 7:
			setRareAndColor(r,2);
			break;
		case 3:
		case 8:
			setRareAndColor(r,3);
			break;
		case 4:
		case 9:
			setRareAndColor(r,4);
			break;
		case 0:
		default:
			setRareAndColor(r,5);
			break;
		}
	}

	/**
	 * Applies the same remainder-to-color mapping as the no-argument version, but takes the rarity
	 * from the caller instead of deriving it from the id.
	 */
	public static void setRareAndColor(int r){
		switch(card_id%5){
		case 1:
		case 6:
			setRareAndColor(r,1);
			break;
		case 2:
		case 7:
			setRareAndColor(r,2);
			break;
		case 3:
		case 8:
			setRareAndColor(r,3);
			break;
		case 4:
		case 9:
			setRareAndColor(r,4);
			break;
		case 0:
		default:
			setRareAndColor(r,5);
			break;
		}
	}
	
	public static void setRareAndColor(int r,int c){
		// Writes the rarity and color that both overloads above compute; cases in the range
		// switches assign the fields directly instead.
		card_rare=r;
		card_color=c;
	}
	
	/**
	 * Writes HP, attack, defense and the int stat in that order. For example,
	 * setHpAtkDefInt(300,100,30,50) gives HP 300, atk 100, def 30 and int 50; MP and experience
	 * are untouched.
	 */
	public static void setHpAtkDefInt(int h,int a,int d,int i){
		status_hp_max=h;
		status_atk=a;
		status_def=d;
		status_int=i;
	}
	

	public static void setLvTypeAutoTarget(int lt){
		// Sets the type and draws a new target through RandomManager.get(7), so every call
		// replaces the target, including the one getDataFromID drew earlier.
		setLvTypeAutoTarget(lt,RandomManager.get(7));
	}
	
	public static void setLvTypeAutoTarget(int lt,int at){
		// Stores type and target as given; cases call this form to preset the target to 0 or 1
		// instead of drawing one.
		card_type=lt;
		status_target=at;
	}
}
