/*
 * Holds the battle state for up to five player cards and five enemy cards as class-wide static
 * arrays, one array per stat and side, indexed by board position. Every int stat is stored with
 * KILL_USER_CARD_SALT added, so the raw array contents differ from the logical values; the setters
 * add the salt and the getters subtract it. The add and check methods work on the stored values
 * directly, because adding an offset keeps sums and comparisons the same. dataAllReset draws a new
 * salt and rewrites every slot under it, so it must run before any setter. dataSaveExistReset and
 * dataStatusOnlyReset clear parts of the state under the current salt.
 */
package jp.normelor.roid.game.trybit.library;

/** 戦闘用の処理を行います
 * 
 */
public class BattleCardData {
	
	// データ最大数
	private static final int MAX_CARD = 5;

	// データのアクセスをするために戦闘用のカードデータを不明にする
	private static int KILL_USER_CARD_SALT = 1261921;
	
	//戦闘用のカードデータ (NowがつくデータはHPなど変化したときのparameter)
	private static boolean[] card_p_exist = new boolean[MAX_CARD];//カードがそこにあるかどうか
	//カードの基礎データ
	private static int[] card_p_id = new int[MAX_CARD];//カードID
	//カードの戦闘データ
	private static int[] card_p_hp_max = new int[MAX_CARD];//最大HP
	/**
	 * Stored as salt plus HP, so a stored value equal to the salt means 0 HP; checkPlayerLive and
	 * checkPlayerLiveCount compare against the salt without unsalting.
	 */
	private static int[] card_p_hp_now = new int[MAX_CARD];//現在HP
	private static int[] card_p_lv = new int[MAX_CARD];//レベル
	private static int[] card_p_atk = new int[MAX_CARD];//攻撃力
	private static int[] card_p_def = new int[MAX_CARD];//防御力
	private static int[] card_p_int = new int[MAX_CARD];//知略
	private static int[] card_p_color = new int[MAX_CARD];//色(COLOR_ATTACK)
	private static int[] card_p_target = new int[MAX_CARD];//ターゲット(TARGET_ATTACK)
	private static int[] card_p_skill_id = new int[MAX_CARD];//スキルID
	/**
	 * addPlayerSP keeps this between the salt (logical 0) and card_p_skill_max, so the gauge never
	 * goes negative or above its maximum.
	 */
	private static int[] card_p_skill_now = new int[MAX_CARD];//スキルゲージ
	private static int[] card_p_skill_max = new int[MAX_CARD];//スキルゲージMax
	/**
	 * Paired with card_p_status_id_time; addPlayerIdTime either lengthens the current effect or
	 * replaces both fields together.
	 */
	private static int[] card_p_status_id = new int[MAX_CARD];//状態変化ID
	/**
	 * When its logical value is 9, addPlayerHP leaves the card at 1 HP instead of 0.
	 */
	private static int[] card_p_status_sp = new int[MAX_CARD];//状態変化ID(Special SP)
	/**
	 * addPlayerIdTime caps this at a logical 9 only when it extends an existing effect; a new
	 * effect stores time_id as given.
	 */
	private static int[] card_p_status_id_time = new int[MAX_CARD];//状態変化間
	private static int[] card_p_status_sp_time = new int[MAX_CARD];//状態変化間(special)
	private static int[] card_p_status_sp_power = new int[MAX_CARD];//状態変化威力(special)
	
	//戦闘用のカードデータ
	private static boolean[] card_e_exist = new boolean[MAX_CARD];//カードがそこにあるかどうか
	//カードの基礎データ
	private static int[] card_e_id = new int[MAX_CARD];//カードID
	//カードの戦闘データ
	private static int[] card_e_hp_max = new int[MAX_CARD];//最大HP
	/**
	 * The enemy arrays follow the same salted layout and rules as the player arrays, with the add
	 * methods written out a second time for this side.
	 */
	private static int[] card_e_hp_now = new int[MAX_CARD];//現在HP
	private static int[] card_e_lv = new int[MAX_CARD];//レベル
	private static int[] card_e_atk = new int[MAX_CARD];//攻撃力
	private static int[] card_e_def = new int[MAX_CARD];//防御力
	private static int[] card_e_int = new int[MAX_CARD];//智略力
	private static int[] card_e_color = new int[MAX_CARD];//色(COLOR_ATTACK)
	private static int[] card_e_target = new int[MAX_CARD];//ターゲット(TARGET_ATTACK)
	private static int[] card_e_skill_id = new int[MAX_CARD];//スキルID
	private static int[] card_e_skill_now = new int[MAX_CARD];//スキルゲージ
	private static int[] card_e_skill_max = new int[MAX_CARD];//スキルゲージMax
	private static int[] card_e_status_id = new int[MAX_CARD];//状態変化ID
	private static int[] card_e_status_sp = new int[MAX_CARD];//状態変化ID
	private static int[] card_e_status_id_time = new int[MAX_CARD];//状態変化間
	private static int[] card_e_status_sp_time = new int[MAX_CARD];//状態変化間
	private static int[] card_e_status_sp_power = new int[MAX_CARD];//状態変化威力
	

	
	//参照してデータを取得
	public static boolean getCard_p_exist(int position)
	{
		// Only the two exist getters check the range and return false for a bad position; every
		// other accessor indexes the array directly and throws ArrayIndexOutOfBoundsException for
		// a position outside 0..4.
		if (position < 0 || position >= MAX_CARD) {
			return false;
		}
		return card_p_exist[position];
	}
	/**
	 * Each int getter removes the salt. Before the first dataAllReset the arrays still hold Java's
	 * default 0, so these return 0 - 1261921 = -1261921 rather than 0.
	 */
	public static int getCard_p_id(int position) { return card_p_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_hp_max(int position) { return card_p_hp_max[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_hp_now(int position) { return card_p_hp_now[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_lv(int position) { return card_p_lv[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_atk(int position) { return card_p_atk[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_def(int position) { return card_p_def[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_int(int position) { return card_p_int[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_color(int position) { return card_p_color[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_target(int position) { return card_p_target[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_skill_id(int position) { return card_p_skill_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_skill_now(int position) { return card_p_skill_now[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_skill_max(int position) { return card_p_skill_max[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_status_id(int position) { return card_p_status_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_status_sp(int position) { return card_p_status_sp[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_status_id_time(int position) { return card_p_status_id_time[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_status_sp_time(int position) { return card_p_status_sp_time[position] - KILL_USER_CARD_SALT; }
	public static int getCard_p_status_sp_power(int position) { return card_p_status_sp_power[position] - KILL_USER_CARD_SALT; }
	
	public static boolean getCard_e_exist(int position)
	{
		if (position < 0 || position >= MAX_CARD) {
			return false;
		}
		return card_e_exist[position];
	}
	public static int getCard_e_id(int position) { return card_e_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_hp_max(int position) { return card_e_hp_max[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_hp_now(int position) { return card_e_hp_now[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_lv(int position) { return card_e_lv[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_atk(int position) { return card_e_atk[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_def(int position) { return card_e_def[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_int(int position) { return card_e_int[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_color(int position) { return card_e_color[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_target(int position) { return card_e_target[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_skill_id(int position) { return card_e_skill_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_skill_now(int position) { return card_e_skill_now[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_skill_max(int position) { return card_e_skill_max[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_status_id(int position) { return card_e_status_id[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_status_sp(int position) { return card_e_status_sp[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_status_id_time(int position) { return card_e_status_id_time[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_status_sp_time(int position) { return card_e_status_sp_time[position] - KILL_USER_CARD_SALT; }
	public static int getCard_e_status_sp_power(int position) { return card_e_status_sp_power[position] - KILL_USER_CARD_SALT; }
	
	
	//値の代入
	public static void setCard_p_exist(int index, boolean data ) { card_p_exist[index] = data; }
	/**
	 * Each int setter stores salt plus the logical value. The exist flags are booleans and are
	 * stored as given.
	 */
	public static void setCard_p_id(int index, int data) { card_p_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_hp_max(int index, int data) { card_p_hp_max[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_hp_now(int index, int data) { card_p_hp_now[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_lv(int index, int data) { card_p_lv[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_atk(int index, int data) { card_p_atk[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_def(int index, int data) { card_p_def[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_int(int index, int data) { card_p_int[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_color(int index, int data) { card_p_color[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_target(int index, int data) { card_p_target[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_skill_id(int index, int data) { card_p_skill_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_skill_now(int index, int data) { card_p_skill_now[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_skill_max(int index, int data) { card_p_skill_max[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_status_id(int index, int data) { card_p_status_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_status_sp(int index, int data) { card_p_status_sp[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_status_id_time(int index, int data) { card_p_status_id_time[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_status_sp_time(int index, int data) { card_p_status_sp_time[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_p_status_sp_power(int index, int data) { card_p_status_sp_power[index] = KILL_USER_CARD_SALT + data; }
	
	/**
	 * The enemy setters mirror the player setters: the flag is stored raw, and each int is stored
	 * as salt plus data.
	 */
	public static void setCard_e_exist(int index, boolean data ) { card_e_exist[index] = data; }
	public static void setCard_e_id(int index, int data) { card_e_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_hp_max(int index, int data) { card_e_hp_max[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_hp_now(int index, int data) { card_e_hp_now[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_lv(int index, int data) { card_e_lv[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_atk(int index, int data) { card_e_atk[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_def(int index, int data) { card_e_def[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_int(int index, int data) { card_e_int[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_color(int index, int data) { card_e_color[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_target(int index, int data) { card_e_target[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_skill_id(int index, int data) { card_e_skill_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_skill_now(int index, int data) { card_e_skill_now[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_skill_max(int index, int data) { card_e_skill_max[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_status_id(int index, int data) { card_e_status_id[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_status_sp(int index, int data) { card_e_status_sp[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_status_id_time(int index, int data) { card_e_status_id_time[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_status_sp_time(int index, int data) { card_e_status_sp_time[index] = KILL_USER_CARD_SALT + data; }
	public static void setCard_e_status_sp_power(int index, int data) { card_e_status_sp_power[index] = KILL_USER_CARD_SALT + data; }
	
	//以下加算処理用
	public static boolean checkPlayerLive(int position) {
		// Comparing the stored HP with the salt is the same as asking whether the logical HP is
		// above 0. A slot flagged as absent is never alive, whatever HP it holds.
		return card_p_exist[position] && card_p_hp_now[position] > KILL_USER_CARD_SALT;
	}
	
	public static void addPlayerHP(int position, int value) {
		// The value is added to the salted HP with no unsalting, which is correct because the
		// offset cancels: (salt + 30) + (-50) = salt - 20, a logical -20.
		card_p_hp_now[position] += value;
		// Caps healing at the card's maximum: with max 100 and current 90, adding 30 gives a
		// logical 120, which is clamped to 100.
		if (card_p_hp_now[position] > card_p_hp_max[position]) {
			card_p_hp_now[position] = card_p_hp_max[position];
		}
		// Any result at or below 0 is set to exactly logical 0, so the HP never stays negative;
		// the example above ends at a logical 0 before the special check.
		if (card_p_hp_now[position] <= KILL_USER_CARD_SALT) {
			card_p_hp_now[position] = KILL_USER_CARD_SALT;
			
			//特殊効果判定(セーブ)
			if (getCard_p_status_sp(position) == 9) {
				// With the special status 9 in place, the same hit that would leave a logical 0
				// leaves a logical 1, so checkPlayerLive still reports the card alive.
				card_p_hp_now[position] = KILL_USER_CARD_SALT + 1;
			}
		}
	}

	public static void addPlayerSP(int position, int value) {
		// The gauge uses the same raw-add approach as HP, for example a logical 40 plus 25 is 65,
		// capped at card_p_skill_max.
		card_p_skill_now[position] += value;
		if (card_p_skill_now[position] > card_p_skill_max[position]) {
			card_p_skill_now[position] = card_p_skill_max[position];
		}
		// The floor is strict less-than, so a logical 0 gauge is allowed. Unlike HP, the gauge has
		// no special-status rescue.
		if (card_p_skill_now[position] < KILL_USER_CARD_SALT) {
			card_p_skill_now[position] = KILL_USER_CARD_SALT;
		}
	}

	public static void addPlayerSpTime(int position, int eff_code, int time_code, int power_code) {
		// do add distribution
		if (getCard_p_status_sp(position) == eff_code) {
			// Incrementing the salted value raises the logical duration by exactly 1. When the
			// effect matches, time_code and power_code are ignored, so the original power stays.
			card_p_status_sp_time[position]++;
			// Keeps the stacked duration at most 9: a logical 8 becomes 9, and a further repeat
			// gives 10, which is reset to 9.
			if (getCard_p_status_sp_time(position) > 9) {
				setCard_p_status_sp_time(position, 9);
			}
		} else {
			// do reset
			setCard_p_status_sp(position, eff_code);
			// A different effect overwrites the old one outright. The duration and power come
			// straight from the arguments, and the 9 cap is not applied on this path.
			setCard_p_status_sp_time(position, time_code);
			setCard_p_status_sp_power(position, power_code);				
		}
	}

	public static void addPlayerIdTime(int position, int eff_id, int time_id) {
		
		// do add distribution
		if (getCard_p_status_id(position) == eff_id) {
			// Same stacking rule as the special effect, for the regular status: a repeat of the
			// same id adds one turn.
			card_p_status_id_time[position]++;
			if (getCard_p_status_id_time(position) > 9) {
				setCard_p_status_id_time(position, 9);
			}
		} else {
			// do reset
			setCard_p_status_id(position, eff_id);
			// Replacing the id resets the duration to time_id, whatever remained of the previous
			// effect.
			setCard_p_status_id_time(position, time_id);			
		}
		
	}
	
	
	
	
	
	
	
	// player
	public static int checkPlayerLiveCount() {
		int ret_count = 0;
		// Scans all five slots with the same test as checkPlayerLive. The count is 0 when every
		// slot is empty or at 0 HP, for example right after a reset.
		for (int i=0;i<MAX_CARD;i++) {
			if (card_p_exist[i] && card_p_hp_now[i] > KILL_USER_CARD_SALT) {
				ret_count++;
			}
		}
		return ret_count;
	}
	
	
	
	
	
	
	
	public static boolean checkEnemyLive(int position) {
		// Enemy version of the alive test: the slot must exist and its stored HP must be above the
		// salt, that is, a logical HP of at least 1.
		return card_e_exist[position] && card_e_hp_now[position] > KILL_USER_CARD_SALT;
	}
	
	public static void addEnemyHP(int position, int value) {
		//エネミー用
		card_e_hp_now[position] += value;
		// Clamps enemy healing to card_e_hp_max in the same way as the player side.
		if (card_e_hp_now[position] > card_e_hp_max[position]) {
			card_e_hp_now[position] = card_e_hp_max[position];
		}
		if (card_e_hp_now[position] <= KILL_USER_CARD_SALT) {
			// Floors enemy HP at a logical 0, so later damage starts from zero rather than a
			// negative value.
			card_e_hp_now[position] = KILL_USER_CARD_SALT;
			
			//特殊効果判定(セーブ)
			if (getCard_e_status_sp(position) == 9) {
				// Enemy cards get the same save effect: a special status of 9 turns a knockout
				// into a logical 1 HP.
				card_e_hp_now[position] = KILL_USER_CARD_SALT + 1;
			}
		}
	}
	
	public static void addEnemySP(int position, int value) {
		//スキルゲージ
		card_e_skill_now[position] += value;
		// The enemy gauge is clamped to [0, max] in logical terms, mirroring addPlayerSP.
		if (card_e_skill_now[position] > card_e_skill_max[position]) {
			card_e_skill_now[position] = card_e_skill_max[position];
		}
		if (card_e_skill_now[position] < KILL_USER_CARD_SALT) {
			card_e_skill_now[position] = KILL_USER_CARD_SALT;
		}

	}

	public static void addEnemySpTime(int position, int eff_code, int time_code, int power_code) {
		// do add distribution
		if (getCard_e_status_sp(position) == eff_code) {
			// The enemy special effect stacks by one turn when it matches and is capped at 9, as
			// on the player side.
			card_e_status_sp_time[position]++;
			if (getCard_e_status_sp_time(position) > 9) {
				setCard_e_status_sp_time(position, 9);
			}
		} else {
			// do reset
			setCard_e_status_sp(position, eff_code);
			// A new enemy special effect replaces its code, duration and power together.
			setCard_e_status_sp_time(position, time_code);
			setCard_e_status_sp_power(position, power_code);				
		}
	}

	public static void addEnemyIdTime(int position, int eff_id, int time_id) {
		
		// do add distribution
		if (getCard_e_status_id(position) == eff_id) {
			// The enemy regular status adds one turn on a repeat, capped at 9 just below.
			card_e_status_id_time[position]++;
			if (getCard_e_status_id_time(position) > 9) {
				setCard_e_status_id_time(position, 9);
			}
		} else {
			// do reset
			setCard_e_status_id(position, eff_id);
			// A different enemy status id restarts the duration from time_id.
			setCard_e_status_id_time(position, time_id);			
		}
		
	}
	
	
	
	public static int checkEnemyLiveCount() {
		int ret_count = 0;
		for (int i=0;i<MAX_CARD;i++) {
			// Counts the enemy slots that are present with a logical HP above 0; this is the enemy
			// counterpart of checkPlayerLiveCount.
			if (card_e_exist[i] && card_e_hp_now[i] > KILL_USER_CARD_SALT) {
				ret_count++;
			}
		}
		return ret_count;
	}

	//全消去
	public static void dataAllReset()
	{
		// Draws a new salt from four RandomManager calls added to a fixed base. If each call
		// returned 0, the salt would be 1261921 + 100*50*5 + 0 = 1286921.
		KILL_USER_CARD_SALT = 1261921
				+ (RandomManager.get(500) + 100) * (RandomManager.get(100) + 50) * (RandomManager.get(10) + 5)
				+  RandomManager.get(10);
			// Each slot is rewritten after the salt changes, because values stored under the old
			// salt would otherwise read back as garbage; storing the bare salt makes every stat
			// read as a logical 0.
			for (int i=0;i<MAX_CARD;i++)
			{
				// Both sides are cleared in the same pass, leaving every slot absent with all-zero
				// logical stats.
				card_p_exist[i] = false;//カードがそこにあるかどうか
				//カードの基礎データ
				card_p_id[i] = KILL_USER_CARD_SALT;//カードID
				//カードの戦闘データ
				card_p_hp_max[i] = KILL_USER_CARD_SALT;//最大HP
				card_p_hp_now[i] = KILL_USER_CARD_SALT;//現在HP
				card_p_lv[i] = KILL_USER_CARD_SALT;//レベル
				card_p_atk[i] = KILL_USER_CARD_SALT;//攻撃力
				card_p_def[i] = KILL_USER_CARD_SALT;//防御力
				card_p_int[i] = KILL_USER_CARD_SALT;//知略
				card_p_color[i] = KILL_USER_CARD_SALT;//色(COLOR_ATTACK)
				card_p_target[i] = KILL_USER_CARD_SALT;//ターゲット(TARGET_ATTACK)
				card_p_skill_id[i] = KILL_USER_CARD_SALT;//スキルID
				card_p_skill_now[i] = KILL_USER_CARD_SALT;//スキルゲージ
				card_p_skill_max[i] = KILL_USER_CARD_SALT;//スキルゲージMax
				card_p_status_id[i] = KILL_USER_CARD_SALT;//状態変化ID
				card_p_status_sp[i] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
				card_p_status_id_time[i] = KILL_USER_CARD_SALT;//状態変化間
				card_p_status_sp_time[i] = KILL_USER_CARD_SALT;//状態変化間(special)
				card_p_status_sp_power[i] = KILL_USER_CARD_SALT;//状態変化威力(special)
				//カードがそこにあるかどうか
				card_e_exist[i] = false;
				//カードの基礎データ
				card_e_id[i] = KILL_USER_CARD_SALT;
				//カードの戦闘データ
				card_e_hp_max[i] = KILL_USER_CARD_SALT;//最大HP
				card_e_hp_now[i] = KILL_USER_CARD_SALT;//現在HP
				card_e_lv[i] = KILL_USER_CARD_SALT;//レベル
				card_e_atk[i] = KILL_USER_CARD_SALT;//攻撃力
				card_e_def[i] = KILL_USER_CARD_SALT;//防御力
				card_e_int[i] = KILL_USER_CARD_SALT;//知略力
				card_e_color[i] = KILL_USER_CARD_SALT;//色(COLOR_ATTACK)
				card_e_target[i] = KILL_USER_CARD_SALT;//ターゲット(TARGET_ATTACK)
				card_e_skill_id[i] = KILL_USER_CARD_SALT;//スキルID
				card_e_skill_now[i] = KILL_USER_CARD_SALT;//スキルゲージ
				card_e_skill_max[i] = KILL_USER_CARD_SALT;//スキルゲージMax
				card_e_status_id[i] = KILL_USER_CARD_SALT;//状態変化ID
				card_e_status_sp[i] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
				card_e_status_id_time[i] = KILL_USER_CARD_SALT;//状態変化間
				card_e_status_sp_time[i] = KILL_USER_CARD_SALT;//状態変化間
				card_e_status_sp_power[i] = KILL_USER_CARD_SALT;//状態変化威力(special)
			}
	}

	/**
	 * Unlike dataAllReset, this keeps the current salt, so any player values it leaves in place
	 * still read back correctly.
	 */
	public static void dataSaveExistReset(boolean is_multi)
	{
		for (int i=0;i<MAX_CARD;i++)
		{
			// With is_multi false, the player's presence flags and base and battle stats are
			// cleared. With it true they are kept, so the same player cards carry over with their
			// HP and gauges.
			if (!is_multi) {
				card_p_exist[i] = false;//カードがそこにあるかどうか
				//カードの基礎データ
				card_p_id[i] = KILL_USER_CARD_SALT;//カードID
				//カードの戦闘データ
				card_p_hp_max[i] = KILL_USER_CARD_SALT;//最大HP
				card_p_hp_now[i] = KILL_USER_CARD_SALT;//現在HP
				card_p_lv[i] = KILL_USER_CARD_SALT;//レベル
				card_p_atk[i] = KILL_USER_CARD_SALT;//攻撃力
				card_p_def[i] = KILL_USER_CARD_SALT;//防御力
				card_p_int[i] = KILL_USER_CARD_SALT;//知略
				card_p_color[i] = KILL_USER_CARD_SALT;//色(COLOR_ATTACK)
				card_p_target[i] = KILL_USER_CARD_SALT;//ターゲット(TARGET_ATTACK)
				card_p_skill_id[i] = KILL_USER_CARD_SALT;//スキルID
				card_p_skill_now[i] = KILL_USER_CARD_SALT;//スキルゲージ
				card_p_skill_max[i] = KILL_USER_CARD_SALT;//スキルゲージMax
			}
			// Player status effects are always cleared, whatever the flag, as are all enemy fields
			// below, so each carried-over card starts with no effects.
			card_p_status_id[i] = KILL_USER_CARD_SALT;//状態変化ID
			card_p_status_sp[i] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
			card_p_status_id_time[i] = KILL_USER_CARD_SALT;//状態変化間
			card_p_status_sp_time[i] = KILL_USER_CARD_SALT;//状態変化間(special)
			card_p_status_sp_power[i] = KILL_USER_CARD_SALT;//状態変化威力(special)
			//カードがそこにあるかどうか
			card_e_exist[i] = false;
			//カードの基礎データ
			card_e_id[i] = KILL_USER_CARD_SALT;
			//カードの戦闘データ
			card_e_hp_max[i] = KILL_USER_CARD_SALT;//最大HP
			card_e_hp_now[i] = KILL_USER_CARD_SALT;//現在HP
			card_e_lv[i] = KILL_USER_CARD_SALT;//レベル
			card_e_atk[i] = KILL_USER_CARD_SALT;//攻撃力
			card_e_def[i] = KILL_USER_CARD_SALT;//防御力
			card_e_int[i] = KILL_USER_CARD_SALT;//知略力
			card_e_color[i] = KILL_USER_CARD_SALT;//色(COLOR_ATTACK)
			card_e_target[i] = KILL_USER_CARD_SALT;//ターゲット(TARGET_ATTACK)
			card_e_skill_id[i] = KILL_USER_CARD_SALT;//スキルID
			card_e_skill_now[i] = KILL_USER_CARD_SALT;//スキルゲージ
			card_e_skill_max[i] = KILL_USER_CARD_SALT;//スキルゲージMax
			card_e_status_id[i] = KILL_USER_CARD_SALT;//状態変化ID
			card_e_status_sp[i] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
			card_e_status_id_time[i] = KILL_USER_CARD_SALT;//状態変化間
			card_e_status_sp_time[i] = KILL_USER_CARD_SALT;//状態変化間
			card_e_status_sp_power[i] = KILL_USER_CARD_SALT;//状態変化威力
		}
	}

	/*********************************************************
	 * 戦闘に関する隙間テクニック
	 */
	//状態異常などの特殊効果を全消しする(ゲージなどは残す)
	public static void dataStatusOnlyReset(boolean is_player_frag,int position)
	{
		// An out-of-range position is ignored silently here, unlike most accessors, which would
		// throw.
		if (position < 0 || position >= MAX_CARD) {
			return;
		}
		// Picks the side: true clears the player slot and false clears the enemy slot. HP, the
		// gauge and the stats are left as they are, and only the five status fields go back to a
		// logical 0.
		if (is_player_frag) {
			card_p_status_id[position] = KILL_USER_CARD_SALT;//状態変化ID
			card_p_status_sp[position] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
			card_p_status_id_time[position] = KILL_USER_CARD_SALT;//状態変化間
			card_p_status_sp_time[position] = KILL_USER_CARD_SALT;//状態変化間(special)
			card_p_status_sp_power[position] = KILL_USER_CARD_SALT;//状態変化威力(special)
		} else {
			card_e_status_id[position] = KILL_USER_CARD_SALT;//状態変化ID
			card_e_status_sp[position] = KILL_USER_CARD_SALT;//状態変化ID(Special SP)
			card_e_status_id_time[position] = KILL_USER_CARD_SALT;//状態変化間
			card_e_status_sp_time[position] = KILL_USER_CARD_SALT;//状態変化間
			card_e_status_sp_power[position] = KILL_USER_CARD_SALT;//状態変化威力
		}
	}
	
}
