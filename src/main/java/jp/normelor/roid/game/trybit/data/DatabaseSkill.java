package jp.normelor.roid.game.trybit.data;

/**
 * Holds the skill code tables and, as static fields, the data of one skill at a time. Every caller
 * shares these fields, so the values read back are those of the last skill loaded.
 */
public class DatabaseSkill {
	public static final int SKILL_TARGET_NULL = 0;
	public static final int SKILL_TARGET_P_ME = 1;
	public static final int SKILL_TARGET_P_COLOR = 2;
	public static final int SKILL_TARGET_P_ALL = 3;
	public static final int SKILL_TARGET_P_HP0_1 = 4;
	public static final int SKILL_TARGET_P_HP0_ALL = 5;
	public static final int SKILL_TARGET_P_E_ALL = 6;
	public static final int SKILL_TARGET_E_1 = 7;
	public static final int SKILL_TARGET_E_KISUU = 8;
	public static final int SKILL_TARGET_E_GUSUU = 9;
	public static final int SKILL_TARGET_E_RANDOM1 = 10;
	public static final int SKILL_TARGET_E_RANDOM2 = 11;
	public static final int SKILL_TARGET_E_RANDOM3 = 12;
	public static final int SKILL_TARGET_E_RANDOM4 = 13;
	public static final int SKILL_TARGET_E_ALL = 14;

	public static final int SKILL_TYPE_NULL = 0;// 特になし
	public static final int SKILL_TYPE_ATTACK_ATK = 1;// ATK依存ダメージ
	public static final int SKILL_TYPE_ATTACK_HP = 2;// 残りHP依存ダメージ
	public static final int SKILL_TYPE_ATTACK_THIS = 3;// 最大HP依存ダメージ
	public static final int SKILL_TYPE_HEAL_INT = 4;// 一定回復
	public static final int SKILL_TYPE_HEAL_HP = 5;// 割合回復
	public static final int SKILL_TYPE_HEAL_THIS = 6;// 完全回復
	public static final int SKILL_TYPE_COMBO_PLUS = 7;// コンボ増加(スキル含まない)
	public static final int SKILL_TYPE_COMBO_DOWN = 8;// コンボ低下(スキル含まない,0以下で無効)
	public static final int SKILL_TYPE_DROP_CHANGE = 9;// 動けるぷよを変換
	public static final int SKILL_TYPE_RESET_HP0 = 10;// 気絶実行
	public static final int SKILL_TYPE_DROP_NULL = 11;// 消す
	public static final int SKILL_TYPE_DROP_RESET = 12;// 全リセット
	public static final int SKILL_TYPE_STATUS_ID = 13;// 状態異常
	public static final int SKILL_TYPE_STATUS_SP = 14;// 特状態
	public static final int SKILL_TYPE_WHITE_DROP = 15;// 白ぷよ変化
	public static final int SKILL_TYPE_DROP_MIX = 16;// 状態異常ぷよ生成
	public static final int SKILL_TYPE_COMBO_HEAL = 17;// コンボ条件達成時自動回復
	public static final int SKILL_TYPE_LUNA_TIME = 18;//ルナ用の特攻系
	public static final int SKILL_TYPE_DAMAGE_HP_EX = 19;
	public static final int SKILL_TYPE_COMBO_FULL_UP = 20;
	public static final int SKILL_TYPE_HP_SAME_ME = 21;// 自身のHPをすべての敵に同期
	public static final int SKILL_TYPE_ATTACK_DEATH = 22;
	/**
	 * Boss skill types start at 101, leaving a gap after 22. New ordinary types fit below 101
	 * without clashing with the boss range.
	 */
	public static final int SKILL_TYPE_BOSS_SKILL_1 = 101;//ボス用
	public static final int SKILL_TYPE_BOSS_SKILL_2 = 102;//ボス用スキル2
	public static final int SKILL_TYPE_BOSS_SKILL_3 = 103;
	public static final int SKILL_TYPE_BOSS_SKILL_4 = 104;
	public static final int SKILL_TYPE_BOSS_SKILL_5 = 105;
	public static final int SKILL_TYPE_BOSS_SKILL_6 = 106;
	public static final int SKILL_TYPE_BOSS_SKILL_7 = 107;
	public static final int SKILL_TYPE_BOSS_SKILL_8 = 108;//ボス用
	public static final int SKILL_TYPE_BOSS_SKILL_9 = 109;
	public static final int SKILL_TYPE_BOSS_SKILL_10= 110;//ステ5
	public static final int SKILL_TYPE_BOSS_SKILL_11= 111;//ステ5全ステータスアップ
	public static final int SKILL_TYPE_BOSS_SKILL_12= 112;
	public static final int SKILL_TYPE_BOSS_SKILL_13= 113;
	public static final int SKILL_TYPE_BOSS_SKILL_14= 114;
	public static final int SKILL_TYPE_BOSS_SKILL_15= 115;
	public static final int SKILL_TYPE_BOSS_SKILL_16= 116;
	public static final int SKILL_TYPE_BOSS_SKILL_17= 117;


	public static final int STATUS_ID_NULL = 0;// 特になし
	public static final int STATUS_ID_HEAL = 1;// 回復
	public static final int STATUS_ID_DOKU = 2;// 毒
	public static final int STATUS_ID_MAHI = 3;// 封印
	public static final int STATUS_ID_MUNO = 4;// 無能
	public static final int STATUS_ID_ZERO = 5;// 気絶
	public static final int STATUS_ID_RANDOM = 6;// 上限まできめられたランダム
	/**
	 * Has the same value 9 as STATUS_SP_MUTEKI and STATUS_SP_TIME_MAX. Java rejects duplicate case
	 * labels, so these cannot share one switch.
	 */
	public static final int STATUS_ID_TIME_MAX = 9;

	public static final int STATUS_SP_NULL = 0;// 特になし
	public static final int STATUS_SP_B_DEF_UP = 1;// 防護ぷよを強化
	public static final int STATUS_SP_R_DEF_UP = 2;// 攻撃ぷよを強化
	public static final int STATUS_SP_Y_DEF_UP = 3;// 癒しぷよを強化
	public static final int STATUS_SP_G_DEF_UP = 4;// うごけぷよを強化
	public static final int STATUS_SP_P_DEF_UP = 5;// 休ませぷよを強化
	public static final int STATUS_SP_ALL_DEF_UP = 6;// 5色の防御ダメージを-1
	public static final int STATUS_SP_ATK_UP = 7;// 攻撃ダメージを+N
	public static final int STATUS_SP_STATUS_OK = 8;// 状態異常無効化
	public static final int STATUS_SP_MUTEKI = 9;// 毒以外無効化
	/**
	 * Equals STATUS_SP_MUTEKI, so a check against this limit cannot tell the two apart by value.
	 */
	public static final int STATUS_SP_TIME_MAX = 9;// 時間の上限

	/**
	 * The waza_* fields below are static and not final. Any code that loads a skill overwrites
	 * them for every reader.
	 */
	public static int waza_id = 0;
	public static int waza_type = 0;
	public static int waza_power = 0;
	public static int waza_target = 0;
	/**
	 * Starts at 1 while the other counts start at 0.
	 */
	public static int waza_combo = 1;
	public static int waza_combo_total = 0;

	public static boolean random_skill_name = false;

	public static int waza_status_id = 0;
	public static int waza_status_sp = 0;
	public static int waza_status_id_time = 0;
	public static int waza_status_sp_time = 0;
	public static int waza_status_sp_power = 0;
	public static int waza_status_id_target = 0;
	public static int waza_status_sp_target = 0;

	public static int waza_graze_rate = 0;
	public static int waza_graze_hit = 0;

	public static String waza_text_name = "";
	public static String waza_text_help = "";
	public static int waza_num = 0;

	/** データのリセット
	 * @param skill_id
	 */
	public static void resetSkill(int skill_id){
		// This overload always passes false as the second argument.
		resetSkill(skill_id,false);
	}
	
}
