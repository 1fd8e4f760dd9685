/*
 * Turns an integer skill ID into one skill definition and derives a skill-turn count from a card's
 * skill level. resetSkill picks a branch by ID range (1–99, 100–199, 200–998, 999 and up) and runs
 * a switch that fills type, power, target, combo cost, status effects and display text. It then
 * enforces a minimum combo cost, builds the random-skill name and computes the graze rate and hit
 * chance. Some IDs draw from RandomManager or read StaticData, BattleCardData and GameData, so
 * their result depends on when they are loaded. Results go into public static fields instead of
 * being returned, so a caller reads them after resetSkill and before any other load.
 */
package jp.normelor.roid.game.trybit.data;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Has no instance state. The constants document the numeric codes, and the waza_* fields hold the
 * one skill that is currently loaded.
 */
public class DatabaseSkill {
	/**
	 * Target codes stored in waza_target and in the two status target fields. resetSkill writes
	 * raw numbers rather than these names, so a 3 there equals SKILL_TARGET_P_ALL, a 7 equals
	 * SKILL_TARGET_E_1 and a 14 equals SKILL_TARGET_E_ALL.
	 */
	public static final int SKILL_TARGET_NULL = 0;
	public static final int SKILL_TARGET_P_ME = 1;
	public static final int SKILL_TARGET_P_COLOR = 2;
	public static final int SKILL_TARGET_P_ALL = 3;
	public static final int SKILL_TARGET_P_HP0_1 = 4;
	public static final int SKILL_TARGET_P_HP0_ALL = 5;
	/**
	 * Codes 6 through 14 are the only targets the automatic graze table reads. An attack skill
	 * aimed at 0 to 5 keeps a graze rate of 0 unless its case presets one.
	 */
	public static final int SKILL_TARGET_P_E_ALL = 6;
	public static final int SKILL_TARGET_E_1 = 7;
	public static final int SKILL_TARGET_E_KISUU = 8;
	public static final int SKILL_TARGET_E_GUSUU = 9;
	/**
	 * Several skills compute a target as a draw plus 10 or plus 11, so the results land in this
	 * run of codes. Renumbering codes 10 to 13 would change which target those sums produce.
	 */
	public static final int SKILL_TARGET_E_RANDOM1 = 10;
	public static final int SKILL_TARGET_E_RANDOM2 = 11;
	public static final int SKILL_TARGET_E_RANDOM3 = 12;
	public static final int SKILL_TARGET_E_RANDOM4 = 13;
	public static final int SKILL_TARGET_E_ALL = 14;

	/**
	 * Skill type codes stored in waza_type. Only types 1, 2 and 3 get an automatically derived
	 * graze rate. Type 3 halves that rate and type 2 raises it by a tenth.
	 */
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
	 * Codes from 101 upward are assigned only to waza_type and are never compared in this file.
	 * Their numbers overlap skill IDs 101–117, but they form a separate code space.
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


	/**
	 * Codes for waza_status_id. resetSkill uses 1 through 6, and each pairs with a duration in
	 * waza_status_id_time and a target in waza_status_id_target.
	 */
	public static final int STATUS_ID_NULL = 0;// 特になし
	public static final int STATUS_ID_HEAL = 1;// 回復
	public static final int STATUS_ID_DOKU = 2;// 毒
	public static final int STATUS_ID_MAHI = 3;// 封印
	public static final int STATUS_ID_MUNO = 4;// 無能
	public static final int STATUS_ID_ZERO = 5;// 気絶
	public static final int STATUS_ID_RANDOM = 6;// 上限まできめられたランダム
	/**
	 * Has the same value, 9, as STATUS_SP_MUTEKI and STATUS_SP_TIME_MAX.
	 */
	public static final int STATUS_ID_TIME_MAX = 9;

	/**
	 * Codes for waza_status_sp. Cases 61–70 use 1 to 5 one at a time for single-colour effects,
	 * and case 53 uses 6 for all five.
	 */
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
	 * Equal to STATUS_SP_MUTEKI and to STATUS_ID_TIME_MAX, so a comparison against 9 cannot tell
	 * which of the three is meant.
	 */
	public static final int STATUS_SP_TIME_MAX = 9;// 時間の上限

	/**
	 * The waza_* fields below are static and not final. Any code that loads a skill overwrites
	 * them for every reader.
	 */
	// 技ID
	public static int waza_id = 0;
	/**
	 * Stays 0 (SKILL_TYPE_NULL) when the ID is 0 or below, or when it reaches a default branch,
	 * because the reset step clears it and no case then sets it.
	 */
	public static int waza_type = 0;
	/**
	 * The meaning depends on waza_type. The help texts pair type 3 with fixed damage figures (ID
	 * 37: 1500) and type 2 with percentages (ID 50: 25). Drop and combo types use power as a
	 * count. Negative values appear only with type 17.
	 */
	public static int waza_power = 0;
	/**
	 * Many cases set a status target first and then copy it here, so the main effect and the
	 * status aim at the same code.
	 */
	public static int waza_target = 0;
	/**
	 * Combo cost, 1 by default. After every load of a positive ID it is raised to at least 1. IDs
	 * 230, 240, 241 and 243 end with it fixed at 1.
	 */
	public static int waza_combo = 1;
	/**
	 * Written only by getTotalCombo, which also returns it. resetSkill never touches it.
	 */
	public static int waza_combo_total = 0;

	/**
	 * Set when ID 150 or 199 swaps itself for a randomly drawn ID. It is cleared again once the
	 * display name has been rebuilt from the drawn skill's help text.
	 */
	public static boolean random_skill_name = false;

	/**
	 * A status effect attached to the skill. The id fields hold a STATUS_ID_* code, the sp fields
	 * a STATUS_SP_* code, each with its own duration and target, and the sp status also has a
	 * power. All seven are cleared to 0 on a new load, so any case that omits them applies no
	 * status.
	 */
	public static int waza_status_id = 0;
	public static int waza_status_sp = 0;
	public static int waza_status_id_time = 0;
	public static int waza_status_sp_time = 0;
	public static int waza_status_sp_power = 0;
	public static int waza_status_id_target = 0;
	public static int waza_status_sp_target = 0;

	// スキルかすり率
	public static int waza_graze_rate = 0;
	/**
	 * Hit chance out of 100, computed as 100 minus the final graze rate and held within 0 to 100.
	 * It is 100 whenever the rate ends at 0.
	 */
	public static int waza_graze_hit = 0;

	// スキル名や説明
	public static String waza_text_name = "";
	/**
	 * In the 1–99 range this field is overwritten after the switch with the name plus a full-width
	 * question mark. The help strings set inside those cases are therefore not what callers read.
	 */
	public static String waza_text_help = "";
	// スキル詳細設定やランダム
	public static int waza_num = 0;

	/** データのリセット
	 * @param skill_id
	 */
	public static void resetSkill(int skill_id){
		// Treats the load as a non-battle use. IDs 99 and 1021 then fill a fixed entry instead of
		// drawing a random effect.
		resetSkill(skill_id,false);
	}


	/**
	 * Loads skill_id into the shared fields unless it is already the loaded ID.
	 * now_battle_skill_use matters only to IDs 99 and 1021. IDs 150, 199 and 250 replace waza_id
	 * with a drawn ID, so repeating one of them runs the load again and can draw differently. Any
	 * other ID, random or not, returns at once on a repeat call and keeps its earlier draw.
	 */
	public static void resetSkill(int skill_id, boolean now_battle_skill_use) {
		// 同じスキルIDが設定済みなら何もしない
		if (waza_id != skill_id) {
			
			// 技ID
			waza_id = skill_id;
			// ランダムスキルフラグ
			random_skill_name = false;

			// Every field a case might skip is reset here first. Without this, a case that sets
			// only a few fields would inherit values from the previous skill.
			waza_type = 0;
			waza_power = 0;

			waza_target = 0;
			waza_combo = 1;
			// These texts survive only when no case sets them: for IDs of 0 or below, and for
			// unknown IDs at or above 100. The default branches also set waza_id to 0, so the same
			// unknown ID is processed again on the next call instead of being skipped.
			waza_text_name = "？？？";
			waza_text_help = "このカードにはスキルがありません。";

			waza_status_id = 0;
			waza_status_sp = 0;
			waza_status_id_time = 0;
			waza_status_sp_time = 0;
			waza_status_sp_power = 0;
			waza_status_id_target = 0;
			waza_status_sp_target = 0;

			// スキルかすり率
			waza_graze_rate = 0;
			// Starts at 100 so that an ID of 0 or below, which skips everything below, still
			// reports a full hit chance.
			waza_graze_hit = 100;

			// IDs of 0 or below stop here with the defaults. The range tests run from the highest
			// range down, so each else-if sees only what the earlier tests let through: 200–998,
			// then 100–199, then 1–99.
			if (waza_id > 0) {
				if (waza_id >= 999) {

					// Only 999 to 1025 have cases. Any higher ID is logged as an error by the
					// default branch.
					switch (waza_id) {
					// Type 109 is not an attack type, so no graze rate is derived and the hit
					// chance stays at 100.
					case 999:
						waza_text_name = "逃走";
						waza_text_help = "逃走？";
						waza_type = 109;
						waza_power = 1;
						waza_target = 1;
						waza_combo = 10;
						break;
					// IDs 1000, 1011, 1015 and 1022 all use type 113 on target 3. They differ only
					// in power (6, 3, 8, 10) and combo cost (75, 45, 88, 100).
					case 1000:
						waza_text_name = "全体属性数x6コンボアップ";
						waza_text_help = "全体属性数分コンボ上昇";
						waza_type = 113;
						waza_power = 6;
						waza_target = 3;
						waza_combo = 75;
						break;
					// Status-only skill: type 6 with power 0, plus sp status 7 at strength 2 for 5
					// turns. waza_target copies the sp target 3. Case 134 sets the same values
					// except for its combo cost of 20.
					case 1001:
						waza_text_name = "核反応制御不能";
						waza_text_help = "全体攻撃力上昇";
						waza_type = 6;
						waza_power = 0;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 5;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 100;
						break;
					// Graze trace: target 14 gives 40, and type 3 halves it to 20. The ID is above
					// 998, so there is no second halving, and the hit chance is 80.
					case 1002:
						waza_text_name = "狂気の瞳";
						waza_text_help = "全体ランダム状態変化";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					// A preset graze rate of 50 bypasses the table. The ID is above 998, so the
					// rate is not halved, and the hit chance ends at 50.
					case 1003:
						waza_text_name = "魔鏡";
						waza_text_help = "コンボゲージ特大アップ＋自動回復";
						waza_type = 17;
						waza_power = 50;
						waza_status_id = 1;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 3;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 150;
						break;
					case 1004:
						waza_text_name = "破邪の小太刀";
						waza_text_help = "単体割合超特大攻撃";
						waza_type = 2;
						waza_power = 50;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 500;
						waza_graze_rate = 50;
						break;
					// The preset graze 20 skips the table and, at this ID, is not halved, so the
					// hit chance is 80.
					case 1005:
						waza_text_name = "逝くなのです。じゃなくて、いくなのです！！";
						waza_text_help = "単体超特大攻撃";
						waza_type = 3;
						waza_power = 191919;
						waza_target = 14;
						waza_combo = 333;
						waza_graze_rate = 20;
						break;
					// The preset graze 55 gives a hit chance of 45. Target 10 is one of the random
					// enemy target codes.
					case 1006:
						waza_text_name = "真・マスタースパーク";
						waza_text_help = "単体超特大攻撃";
						waza_type = 3;
						waza_power = 1000000;
						waza_target = 10;
						waza_combo = 888;
						waza_graze_rate = 55;
						break;
					// Type 115 is outside the attack types, so the hit chance is 100.
					case 1007:
						waza_text_name = "単体属性変化";
						waza_text_help = "相手の属性を変化させる";
						waza_type = 115;
						waza_power = 0;
						waza_target = 7;
						waza_combo = 50;
						break;
					// The white-drop count depends on GameData.savedata_puzzle_change: 2 normally,
					// 5 when it is set. Name and help are built after that choice, so both strings
					// show the final count.
					case 1008:
						waza_power = 2;
						if (GameData.savedata_puzzle_change) {
							waza_power = 5;
						}
						waza_text_name = "白ドロップ" + waza_power + "個生成";
						waza_text_help = "白ドロップ" + waza_power + "個生成";
						waza_type = 15;
						waza_target = 0;
						waza_combo = 150;
						break;
					// IDs 1009 and 1010 differ only in type (103 or 105) and combo cost. Both use
					// power 15 on target 3.
					case 1009:
						waza_text_name = "全体回復＋ドロップ変換";
						waza_text_help = "回復＋ドロップ変換";
						waza_type = 103;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 105;
						break;
					case 1010:
						waza_text_name = "全体回復＋コンボアップ";
						waza_text_help = "回復＋コンボアップ";
						waza_type = 105;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 125;
						break;
					case 1011:
						waza_text_name = "全体属性数x3コンボアップ";
						waza_text_help = "全体属性数分コンボ上昇";
						waza_type = 113;
						waza_power = 3;
						waza_target = 3;
						waza_combo = 45;
						break;
					// Type 102 is not one of the attack types, but the preset graze 35 still
					// applies and gives a hit chance of 65.
					case 1012:
						waza_text_name = "全体割合攻撃＋コンボアップ";
						waza_text_help = "敵全体に体力の25％の割合ダメージを与える。";
						waza_type = 102;
						waza_power = 25;
						waza_target = 14;
						waza_combo = 150;
						waza_graze_rate = 35;
						break;
					// Sets no target, so waza_target keeps the reset value 0.
					case 1013:
						waza_text_name = "完全虹ドロップ変換";
						waza_text_help = "盤面を全て虹ドロップに";
						waza_type = 116;
						waza_power = 8;
						waza_combo = 100;
						break;
					// The preset graze 45 gives a hit chance of 55.
					case 1014:
						waza_text_name = "緋想の剣";
						waza_text_help = "全体攻撃（大）";
						waza_type = 3;
						waza_power = 500000;
						waza_target = 14;
						waza_combo = 500;
						waza_graze_rate = 45;
						break;
					case 1015:
						waza_text_name = "Bad Apple!!";
						waza_text_help = "全体属性数分コンボ上昇";
						waza_type = 113;
						waza_power = 8;
						waza_target = 3;
						waza_combo = 88;
						break;
					// Uses the same flag as ID 1008 to choose 3 or 6 drops. The name is fixed, and
					// only the help text carries the count.
					case 1016:
						waza_power = 3;
						if (GameData.savedata_puzzle_change) {
							waza_power = 6;
						}
						waza_text_name = "クランベリートラップ";
						waza_text_help = "白ドロップ" + waza_power + "個生成";
						waza_type = 15;
						waza_target = 0;
						waza_combo = 165;
						break;
					// The help text is built from waza_power, so changing the power changes the
					// displayed turn count as well.
					case 1017:
						waza_power = 1;
						waza_text_name = "ルナティックタイム";
						waza_text_help = waza_power + "ターン敵味方防御力ゼロ";
						waza_type = 18;
						waza_target = 0;
						waza_combo = 150;
						break;
					// The preset graze 60 is not halved at this ID, so the hit chance is 40.
					case 1018:
						waza_power = 44;
						waza_text_name = "ルナティックインパクト";
						waza_text_help = waza_power + "特殊割合攻撃";
						waza_type = 19;
						waza_target = 14;
						waza_combo = 500;
						waza_graze_rate = 60;
						break;
					case 1019:
						waza_power = 15;
						waza_text_name = "純粋な弾幕地獄";
						waza_text_help = "全体" + waza_power + "コンボアップ";
						waza_type = 20;
						waza_target = 3;
						waza_combo = 150;
						break;
					// The preset graze 5 gives a hit chance of 95.
					case 1020:
						waza_power = 5;
						waza_text_name = "片翼の白鷺";
						waza_text_help = "自分の体力の割合と敵の体力の割合を同じにする";
						waza_type = 21;
						waza_target = 7;
						waza_combo = 150;
						waza_graze_rate = 5;
						break;
					// Outside battle use this ID loads as type 1, power 1 against target 7, with a
					// hit chance of 90. A battle use keeps the same name but swaps in a drawn
					// effect.
					case 1021:
						waza_text_name = "幽雅に咲かせ、墨染の桜";
						waza_text_help = "ランダム超強力技";
						waza_type = 1;
						waza_power = 1;
						waza_target = 7;
						waza_combo = 444;

						// A draw of 1, 2 or 3 selects one of the first three branches. Any other
						// value takes the last branch: fixed 444444 against target 14, with graze
						// 40 halved to 20 and a hit chance of 80.
						if (now_battle_skill_use) {
							waza_num = RandomManager.get(6) + 1;

							if (waza_num == 1) {
								waza_power = 4;

								// Same flag as IDs 1008 and 1016: 4 drops normally, 7 when the
								// puzzle change is set.
								if (GameData.savedata_puzzle_change) {
									waza_power = 7;
								}
								waza_text_help = "白ドロップ" + waza_power + "個生成";
								waza_type = 15;
								waza_target = 0;
							} else if (waza_num == 2) {
								waza_power = 44;
								waza_text_help = "全体" + waza_power + "コンボアップ";
								waza_type = 20;
								waza_target = 3;
							} else if (waza_num == 3) {
								waza_text_help = "敵全体に体力の40％の割合ダメージを与える。";
								waza_type = 102;
								waza_power = 40;
								waza_target = 14;
							} else {
								waza_text_help = "敵単体に特大ダメージ";
								waza_type = 3;
								waza_power = 444444;
								waza_target = 14;
							}
						}

						break;
					case 1022:
						waza_text_name = "弾幕結界";
						waza_text_help = "全体属性数x10分コンボ上昇";
						waza_type = 113;
						waza_power = 10;
						waza_target = 3;
						waza_combo = 100;
						break;
					// Sets two statuses at once: status id 1 for 1 turn and sp status 7 at power 4
					// for 9 turns, both on target 3. ID 232 loads exactly the same values.
					case 1023:
						waza_text_name = "鬼の杯";
						waza_text_help = "回復＋強化";
						waza_type = 5;
						waza_power = 25;
						waza_status_id = 1;
						waza_status_sp = 7;
						waza_status_id_time = 1;
						waza_status_sp_time = 9;
						waza_status_sp_power = 4;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					// Same statuses as ID 234, but with a 4-turn sp duration and a combo cost of
					// 44, where ID 234 uses 9 turns and a cost of 4.
					case 1024:
						waza_text_name = "怪力乱神";
						waza_text_help = "攻撃強化＋コンボアップ";
						waza_type = 17;
						waza_power = 44;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 4;
						waza_status_sp_power = 4;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					// The preset graze 44 gives a hit chance of 56.
					case 1025:
						waza_text_name = "夢想天生";
						waza_text_help = "全体超特大攻撃";
						waza_type = 3;
						waza_power = 1500000;
						waza_target = 14;
						waza_combo = 999;
						waza_graze_rate = 44;
						break;
					// An unknown ID from 999 up is logged and waza_id becomes 0. The combo and
					// graze steps below still run on the reset defaults, ending with a cost of 1
					// and a hit chance of 100.
					default:
						DebugLog.e("*** SKILL ID ERROR -> " + skill_id);
						waza_id = 0;
						break;
					}
				} else if (waza_id >= 200) {

					// ID 250 replaces itself with an ID from one of three runs. The switch below
					// then loads that ID, and the graze halving for IDs 101–998 applies to it. The
					// second get(3) is a fresh draw, not a second look at the first.
					if (waza_id == 250) {
						waza_text_name = "ランダムスペル";
						waza_combo = 30;
						if (RandomManager.get(3) == 1) {
							// Example: a draw of 2 from get(4) gives ID 234.
							waza_id = RandomManager.get(4) + 232;
						} else if (RandomManager.get(3) == 1) {
							// Example: a draw of 5 from get(10) gives ID 224.
							waza_id = RandomManager.get(10) + 219;
						} else {
							// Example: a draw of 0 from get(15) gives ID 201.
							waza_id = RandomManager.get(15) + 201;
						}
					}

					// Only 200 to 243 have cases. IDs 244–998 are logged as errors by the default
					// branch.
					switch (waza_id) {
					// Graze trace: target 7 gives 10, type 3 halves it to 5, and the 101–998
					// halving gives 2 by integer division, so the hit chance is 98.
					case 200:
						waza_text_name = "真・マスタースパーク";
						waza_text_help = "単体固定特大攻撃";
						waza_type = 3;
						waza_power = 1000000;
						waza_target = 7;
						waza_combo = 10;
						break;
					// Combines a type 7 combo increase of 30 on target 3 with sp status 7 for 3
					// turns on the same target.
					case 201:
						waza_text_name = "花符「幻想郷の開花」";
						waza_text_help = "全体コンボアップ";
						waza_type = 7;
						waza_power = 30;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						// Copies the sp target into waza_target so the combo increase and the
						// status share target 3.
						waza_target = waza_status_sp_target;
						waza_combo = 15;
						break;
					// Graze trace: target 14 gives 40, type 2 adds a tenth to make 44, and the ID
					// halving gives 22, so the hit chance is 78.
					case 202:
						waza_text_name = "太陽光線";
						waza_text_help = "全体体力半分";
						waza_type = 2;
						waza_power = 30;
						waza_target = 14;
						waza_combo = 10;
						break;
					// waza_target is set to 14 and then set again from the sp target, which is
					// also 14.
					case 203:
						waza_text_name = "毒符「ポイズンブレス」";
						waza_text_help = "全体毒のみ";
						waza_type = 3;
						waza_power = 0;
						waza_target = 14;
						waza_combo = 6;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 9;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Type 17 with a negative power, here -6666. The other gauge-down skills use
					// values from -40 to -999, and the help text pairs the negative sign with a
					// gauge decrease.
					case 204:
						waza_text_name = "毒符「憂鬱の毒」";
						waza_text_help = "全体毒＋スキルゲージダウン";
						waza_type = 17;
						waza_power = -6666;
						waza_target = 14;
						waza_combo = 6;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Graze trace: 40 for target 14, halved for type 3 to 20, halved again for the
					// ID to 10, so the hit chance is 90.
					case 205:
						waza_text_name = "毒符「神経の毒」";
						waza_text_help = "全体毒＋固定ダメージ";
						waza_type = 3;
						waza_power = 6666;
						waza_target = 14;
						waza_combo = 6;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 6;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// The lowest combo cost among the poison skills. Percentage damage 16 on
					// target 14 gives a hit chance of 78.
					case 206:
						waza_text_name = "鈴蘭の毒";
						waza_text_help = "全体毒＋割合ダメージ";
						waza_type = 2;
						waza_power = 16;
						waza_target = 14;
						waza_combo = 4;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					case 207:
						waza_text_name = "非想の威光";
						waza_text_help = "全体状態異常＋スキルゲージダウン";
						waza_type = 17;
						waza_power = -100;
						waza_target = 14;
						waza_combo = 6;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Fixed damage on target 14 follows the same trace as ID 205: rate 10, hit
					// chance 90.
					case 208:
						waza_text_name = "緋想の剣";
						waza_text_help = "全体攻撃（超特大）";
						waza_type = 3;
						waza_power = 50000;
						waza_target = 14;
						waza_combo = 50;
						break;
					case 209:
						waza_text_name = "旋符「紅葉扇風」";
						waza_text_help = "全体攻撃（大）";
						waza_type = 3;
						waza_power = 1500;
						waza_target = 14;
						waza_combo = 8;
						break;
					// The percentage attack on target 14 ends with graze 22 and a hit chance of
					// 78.
					case 210:
						waza_text_name = "塞符「山神渡御」";
						waza_text_help = "全体割合攻撃（大）";
						waza_type = 2;
						waza_power = 50;
						waza_target = 14;
						waza_combo = 10;
						break;
					// Type 17 is not an attack type, so the target-12 status and gauge effect
					// always hit (chance 100).
					case 211:
						waza_text_name = "風神「風神木の葉隠れ」";
						waza_text_help = "全体状態異常＋弾幕封印";
						waza_type = 17;
						waza_power = -999;
						waza_target = 12;
						waza_combo = 6;
						waza_status_id = 3;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 12;
						waza_status_sp_target = 12;
						waza_target = waza_status_sp_target;
						break;
					// Graze trace for a type 3 single target in this range: 10, then 5, then 2,
					// giving a hit chance of 98.
					case 212:
						waza_text_name = "狗符「レイビーズバイト」";
						waza_text_help = "単体攻撃（特大）";
						waza_type = 3;
						waza_power = 7500;
						waza_target = 7;
						waza_combo = 15;
						break;
					// A combo cost of 1 is already at the minimum, so the later guard leaves it
					// unchanged.
					case 213:
						waza_text_name = "連写「ラピッドショット」";
						waza_text_help = "単体攻撃（大）＋スキル封印";
						waza_type = 3;
						waza_power = 1000;
						waza_target = 7;
						waza_combo = 1;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 5;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_sp_target;
						break;
					// Type 1 on target 14 gets 40 with no type scaling, and the ID halving gives
					// 20, so the hit chance is 80.
					case 214:
						waza_text_name = "厄符「バッドフォーチュン」";
						waza_text_help = "全体攻撃＋状態異常";
						waza_type = 1;
						waza_power = 9;
						waza_target = 14;
						waza_combo = 8;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 8;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Percentage power 90 on target 14 ends with graze 22 and a hit chance of 78.
					case 215:
						waza_text_name = "創符「流刑人形」";
						waza_text_help = "全体割合攻撃（超特大）";
						waza_type = 2;
						waza_power = 90;
						waza_target = 14;
						waza_combo = 9;
						break;
					case 216:
						waza_text_name = "災禍「呪いの雛人形」";
						waza_text_help = "全体攻撃（超特大）";
						waza_type = 3;
						waza_power = 8989;
						waza_target = 14;
						waza_combo = 89;
						break;
					// The effect depends on whether enemy card 2 is still alive. The cost differs
					// by branch, 3 or 44.
					case 217:
						waza_text_name = "過去を刻む時計";

						// With enemy card 2 at HP above zero the branch is drawn. Otherwise
						// waza_num is forced to 1, which selects the gauge-down effect.
						if (BattleCardData.getCard_e_hp_now(2) > 0) {
							waza_num = RandomManager.get(2);
						} else {
							waza_num = 1;
						}

						if (waza_num == 1) {
							waza_text_help = "ランダム数体スキルゲージダウン";
							waza_type = 17;
							waza_power = -999;
							// The target is a draw plus 11, so it lands among the random target
							// codes from SKILL_TARGET_E_RANDOM2 (11) upward.
							waza_target = RandomManager.get(3) + 11;
							waza_combo = 3;
						} else {
							waza_text_help = "分身？";
							// Type 10 on target 4 with power 44. This is the same revive entry as
							// ID 103.
							waza_type = 10;
							waza_power = 44;
							waza_target = 4;
							waza_combo = 44;
						}

						break;
					// Fixed 495 damage with random status 6 for 9 turns on target 14. The hit
					// chance is 90.
					case 218:
						waza_text_name = "４９５年の波紋";
						waza_text_help = "全体攻撃＋状態異常";
						waza_type = 3;
						waza_power = 495;
						waza_target = 14;
						waza_combo = 9;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 9;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Graze trace: target 11 gives 15, type 3 halves it to 7, and the ID halving
					// gives 3, so the hit chance is 97.
					case 219:
						waza_text_name = "禁弾「スターボウブレイク」";
						waza_text_help = "単体攻撃（超特大）";
						waza_type = 3;
						waza_power = 495495;
						waza_target = 11;
						waza_combo = 15;
						break;
					// Same target and type as ID 219, so the same hit chance of 97. Only power and
					// cost differ.
					case 220:
						waza_text_name = "銃符「ルナティックガン」";
						waza_text_help = "単体攻撃（超特大）";
						waza_type = 3;
						waza_power = 15000;
						waza_target = 11;
						waza_combo = 2;
						break;
					// Type 104 with no target keeps waza_target at 0, and the hit chance stays
					// 100.
					case 221:
						waza_text_name = "月見「セプテンバーフルムーン」";
						waza_text_help = "コンボアップ＋ドロップ変換";
						waza_type = 104;
						waza_power = 90;
						waza_target = 0;
						waza_combo = 9;
						break;
					case 222:
						waza_text_name = "夢符「緋色の悪夢」";
						waza_text_help = "全体攻撃＋状態異常";
						waza_type = 2;
						waza_power = 40;
						waza_target = 14;
						waza_combo = 13;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 5;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						break;
					// Boss type 117 on target 3, so no graze is derived.
					case 223:
						waza_text_name = "月符「紺色の狂夢」";
						waza_text_help = "全体コンボアップ＋猛攻固定5ターン";
						waza_type = 117;
						waza_power = 35;
						waza_target = 3;
						waza_combo = 13;
						break;
					// Type 101 with power 999 on target 14. Type 101 is not an attack type, so the
					// hit chance is 100.
					case 224:
						waza_text_name = "夢符「藍色の愁夢」";
						waza_text_help = "コンボダウン＋ドロップ変換";
						waza_type = 101;
						waza_power = 999;
						waza_target = 14;
						waza_combo = 13;
						break;
					case 225:
						waza_text_name = "永遠の春夢";
						waza_text_help = "全体状態異常";
						waza_type = 2;
						waza_power = 25;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 6;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 13;
						break;
					// Gauge-down of -500 on target 13, which is a random enemy target code.
					case 226:
						waza_text_name = "獄符「ヘルエクリプス」";
						waza_text_help = "ランダム4体スキルゲージダウン";
						waza_type = 17;
						waza_power = -500;
						waza_target = 13;
						waza_combo = 10;
						break;
					// Fixed single-target damage, with the same 98 hit chance as ID 212.
					case 227:
						waza_text_name = "人符「真・現世斬」";
						waza_text_help = "単体攻撃（小）";
						waza_type = 3;
						waza_power = 33333;
						waza_target = 7;
						waza_combo = 10;
						break;
					// Target 12 gives 25, type 3 halves it to 12, and the ID halving gives 6, so
					// the hit chance is 94.
					case 228:
						waza_text_name = "人鬼「真・未来永劫斬」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 3;
						waza_power = 44444;
						waza_target = 12;
						waza_combo = 15;
						break;
					// Percentage 99 on target 14, where ID 106 with the same name words uses
					// target 7. The hit chance here is 78.
					case 229:
						waza_text_name = "奥義「真・西行春風斬」";
						waza_text_help = "単体攻撃（特大）";
						waza_type = 2;
						waza_power = 99;
						waza_target = 14;
						waza_combo = 25;
						break;
					// The effect depends on the stage turn, a random draw and whether a watched
					// enemy is alive. Help text is set only in the gauge-down branch, so the other
					// branches keep the generic help.
					case 230:
						waza_text_name = "西行妖";
						waza_text_help = "ターン別ランダム効果";

						// The draw comes before the turn check so that a turn ending in 0 can
						// override it with 99.
						waza_num = RandomManager.get(4);

						// The turn count modulo 10 chooses one of ten names. Example: turn 23
						// gives 3 and the third name. A count ending in 0 takes the last name and
						// forces waza_num to 99. In Java a negative count gives a negative
						// remainder, which also reaches that last branch.
						if (StaticData.now_stage_turn_count % 10 == 1) {
							waza_text_name = "足跡鼓動は終わりに向かい始まる";
						} else if (StaticData.now_stage_turn_count % 10 == 2) {
							waza_text_name = "それでも人は此方へと歩いて来る";
						} else if (StaticData.now_stage_turn_count % 10 == 3) {
							waza_text_name = "歪な憂世を呪い、悔やめど求めて";
						} else if (StaticData.now_stage_turn_count % 10 == 4) {
							waza_text_name = "願えども願えども願い叶わず";
						} else if (StaticData.now_stage_turn_count % 10 == 5) {
							waza_text_name = "走れどただ走れども辿り着けずに";
						} else if (StaticData.now_stage_turn_count % 10 == 6) {
							waza_text_name = "贖えど贖えど罪は消えずに";
						} else if (StaticData.now_stage_turn_count % 10 == 7) {
							waza_text_name = "歌えども歌えども歌は届かず";
						} else if (StaticData.now_stage_turn_count % 10 == 8) {
							waza_text_name = "手にしても手にしても壊れてしまう";
						} else if (StaticData.now_stage_turn_count % 10 == 9) {
							waza_text_name = "それでも人は、醜くも生きようとする";
						} else {
							waza_text_name = "それを私は、とても美しいと思う";
							waza_num = 99;
						}

						// waza_combo is used here as a temporary flag. It becomes 1 only when the
						// watched enemy card has HP above zero, and it is set to the real cost
						// afterwards.
						waza_combo = 0;

						// When StaticData.now_sukima_id is 9, the watched card is enemy card 1
						// instead of enemy card 2.
						if (StaticData.now_sukima_id == 9) {
							if (BattleCardData.getCard_e_hp_now(1) > 0) {
								waza_combo = 1;
							}
						} else {
							if (BattleCardData.getCard_e_hp_now(2) > 0) {
								waza_combo = 1;
							}
						}

						// With the watched enemy alive, 99 gives type 22 on target 14, 1 gives a
						// gauge-down, 2 gives gauge-down plus status 4, and any other draw gives
						// fixed 14444 on target 10 with a hit chance of 90.
						if (waza_combo > 0) {
							if (waza_num == 99) {
								waza_type = 22;
								waza_power = 100;
								waza_target = 14;
							} else if (waza_num == 1) {
								waza_text_help = "ランダム1～3体スキルゲージダウン";
								waza_type = 17;
								waza_power = -400;
								// Example: a draw of 1 from get(3) gives target 11.
								waza_target = RandomManager.get(3) + 10;
							} else if (waza_num == 2) {
								waza_type = 17;
								waza_power = -100;
								waza_target = 14;
								waza_status_id = 4;
								waza_status_sp = 0;
								waza_status_id_time = 4;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 14;
								waza_status_sp_target = 14;
							} else {
								waza_type = 3;
								waza_power = 14444;
								waza_target = 10;
							}
						} else {
							// With the watched enemy down, the plain name returns and the skill
							// becomes type 22 against target 10, whatever the turn or draw.
							waza_text_name = "西行妖";
							waza_type = 22;
							waza_power = 100;
							waza_target = 10;
						}

						// The cost is 1 on every path, once the temporary flag use is over.
						waza_combo = 1;

						break;
					// Type 22 is not an attack type, so this target-14 skill keeps a hit chance of
					// 100. ID 242 loads the same numbers under another name.
					case 231:
						waza_text_name = "死奏燐音、玲瓏ノ終";
						waza_text_help = "全体即死";
						waza_type = 22;
						waza_power = 100;
						waza_target = 14;
						waza_combo = 400;
						break;
					case 232:
						waza_text_name = "鬼の杯";
						waza_text_help = "回復＋強化";
						waza_type = 5;
						waza_power = 25;
						waza_status_id = 1;
						waza_status_sp = 7;
						waza_status_id_time = 1;
						waza_status_sp_time = 9;
						waza_status_sp_power = 4;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					// Percentage 30 with status 4 for 4 turns on target 14. The graze trace ends
					// at a hit chance of 78.
					case 233:
						waza_text_name = "酔符「鬼縛りの術」";
						waza_text_help = "全体状態異常";
						waza_type = 2;
						waza_power = 30;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 25;
						break;
					case 234:
						waza_text_name = "鬼符「怪力乱神」";
						waza_text_help = "攻撃強化＋コンボアップ";
						waza_type = 17;
						waza_power = 44;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 9;
						waza_status_sp_power = 4;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 4;
						break;
					// Target 10 gives the default 40, type 3 halves it to 20, and the ID halving
					// gives 10, so the hit chance is 90.
					case 235:
						waza_text_name = "龍符「ドラゴンズグロウル」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 3;
						waza_power = 444444;
						waza_target = 10;
						waza_combo = 55;
						break;
					case 236:
						waza_text_name = "転生の術";
						waza_text_help = "回復＋無敵";
						waza_type = 5;
						waza_power = 44;
						waza_status_id = 1;
						waza_status_sp = 9;
						waza_status_id_time = 9;
						waza_status_sp_time = 9;
						waza_status_sp_power = 4;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					// The target is a draw plus 10, so it falls within the random enemy target
					// codes starting at 10.
					case 237:
						waza_text_name = "夢符「封魔陣」";
						waza_text_help = "ランダム1～4体スキルゲージダウン";
						waza_type = 17;
						waza_power = -150;
						waza_target = RandomManager.get(3) + 10;
						waza_combo = 55;
						break;
					// IDs 238 and 239 set no help text, so the reset help text remains.
					case 238:
						waza_text_name = "神技「天覇風神脚」";
						waza_type = 3;
						waza_power = 444444;
						waza_target = 10;
						waza_combo = 55;
						break;
					case 239:
						waza_text_name = "神霊「夢想封印」";
						waza_type = 2;
						waza_power = 100;
						waza_target = 14;
						waza_combo = 55;
						break;
					// The effect is picked by the stage turn and a draw. If enemy card 2 is down,
					// the name and effect switch to one of two fixed endings.
					case 240:
						waza_text_name = "博霊大結界";
						waza_text_help = "ターン別ランダム効果";

						// A turn ending in 0–4 draws from get(5), one ending in 6–9 draws from
						// get(9), and one ending in 5 fixes waza_num at 9. Example: turn 15 gives
						// the all-ally attack-up for 8 turns. Turn 37 draws from get(9).
						if (StaticData.now_stage_turn_count % 10 < 5) {
							waza_num = RandomManager.get(5);
						} else if (StaticData.now_stage_turn_count % 10 > 5) {
							waza_num = RandomManager.get(9);
						} else {
							waza_num = 9;
						}

						// Enemy card 2 alive: waza_num selects one of nine effects. Any other
						// value takes the final branch, a 9-turn random status on target 14.
						if (BattleCardData.getCard_e_hp_now(2) > 0) {
							if (waza_num == 1) {
								waza_text_help = "全体状態異常";
								waza_type = 3;
								waza_power = 0;
								waza_status_id = 6;
								waza_status_sp = 0;
								waza_status_id_time = 4;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 14;
								waza_status_sp_target = 14;
								waza_target = waza_status_id_target;
							} else if (waza_num == 2) {
								waza_type = 17;
								waza_power = -100;
								waza_target = 14;
								waza_status_id = 4;
								waza_status_sp = 0;
								waza_status_id_time = 4;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 14;
								waza_status_sp_target = 14;
							} else if (waza_num == 3) {
								waza_text_help = "ランダム1～3体スキルゲージダウン";
								waza_type = 17;
								waza_power = -400;
								waza_target = RandomManager.get(3) + 10;
							} else if (waza_num == 4) {
								// Target 9 gives 20, then 10 after the type 3 halving and 5 after
								// the ID halving, so the hit chance is 95.
								waza_text_help = "偶数ダメージ";
								waza_power = 20000;
								waza_type = 3;
								waza_target = 9;
							} else if (waza_num == 5) {
								// Target 8 gives 30, then 15 after the type 3 halving and 7 after
								// the ID halving, so the hit chance is 93.
								waza_text_help = "奇数ダメージ";
								waza_power = 15000;
								waza_type = 3;
								waza_target = 8;
							} else if (waza_num == 6) {
								waza_text_help = "全体割合攻撃（大）";
								waza_type = 2;
								waza_power = 60;
								waza_target = RandomManager.get(3) + 10;
							} else if (waza_num == 7) {
								waza_text_help = "コンボアップ（特大）";
								waza_type = 7;
								waza_power = 50;
								waza_target = 3;
							} else if (waza_num == 8) {
								waza_text_help = "コンボアップ＋パネル破壊＋敵全体power分コンボダウン";
								waza_type = 112;
								waza_power = 8;
								waza_target = 0;
							} else if (waza_num == 9) {
								waza_text_help = "味方全体猛攻";
								waza_type = 6;
								waza_power = 0;
								waza_status_id = 0;
								waza_status_sp = 7;
								waza_status_id_time = 0;
								waza_status_sp_time = 8;
								waza_status_sp_power = 2;
								waza_status_id_target = 0;
								waza_status_sp_target = 3;
								waza_target = waza_status_sp_target;
							} else {
								waza_text_help = "全体状態異常";
								waza_type = 3;
								waza_power = 0;
								waza_status_id = 6;
								waza_status_sp = 0;
								waza_status_id_time = 9;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 14;
								waza_status_sp_target = 14;
								waza_target = waza_status_id_target;
							}
						} else {
							// Enemy card 2 down: waza_combo briefly holds the turn remainder. A
							// remainder of 4 selects type 22 on target 10, and any other remainder
							// selects a type 10 revive with power 30 on target 5. Example: turn 24
							// gives 4.
							waza_combo = StaticData.now_stage_turn_count % 10;

							if (waza_combo != 4) {
								waza_text_name = "夢想転生";
								waza_type = 10;
								waza_power = 30;
								waza_target = 5;
							} else {
								waza_text_name = "無心無想";
								waza_type = 22;
								waza_power = 100;
								waza_target = 10;
							}
						}

						// The cost is 1 on every path.
						waza_combo = 1;

						break;
					// Same turn split as ID 240, but with no enemy check and no branches for draws
					// 4, 5 and 8. Those values fall to the final 9-turn random status.
					case 241:
						waza_text_name = "灼熱地獄";
						waza_text_help = "ターン別ランダム効果";

						if (StaticData.now_stage_turn_count % 10 < 5) {
							waza_num = RandomManager.get(5);
						} else if (StaticData.now_stage_turn_count % 10 > 5) {
							waza_num = RandomManager.get(9);
						} else {
							waza_num = 9;
						}

						if (waza_num == 1) {
							waza_text_help = "全体状態異常";
							waza_type = 3;
							waza_power = 0;
							waza_status_id = 6;
							waza_status_sp = 0;
							waza_status_id_time = 4;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
							waza_target = waza_status_id_target;
						} else if (waza_num == 2) {
							waza_type = 17;
							waza_power = -100;
							waza_target = 14;
							waza_status_id = 4;
							waza_status_sp = 0;
							waza_status_id_time = 4;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
						} else if (waza_num == 3) {
							waza_text_help = "ランダム1～3体スキルゲージダウン";
							waza_type = 17;
							waza_power = -400;
							waza_target = RandomManager.get(3) + 10;
						} else if (waza_num == 6) {
							waza_text_help = "全体割合攻撃（大）";
							waza_type = 2;
							waza_power = 60;
							waza_target = RandomManager.get(3) + 10;
						} else if (waza_num == 7) {
							waza_text_help = "コンボアップ（特大）";
							waza_type = 7;
							waza_power = 50;
							waza_target = 3;
						} else if (waza_num == 9) {
							waza_text_help = "味方全体猛攻";
							waza_type = 6;
							waza_power = 0;
							waza_status_id = 0;
							waza_status_sp = 7;
							waza_status_id_time = 0;
							waza_status_sp_time = 8;
							waza_status_sp_power = 2;
							waza_status_id_target = 0;
							waza_status_sp_target = 3;
							waza_target = waza_status_sp_target;
						} else {
							waza_text_help = "全体状態異常";
							waza_type = 3;
							waza_power = 0;
							waza_status_id = 6;
							waza_status_sp = 0;
							waza_status_id_time = 9;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
							waza_target = waza_status_id_target;
						}

						waza_combo = 1;

						break;
					// Same numbers as ID 231 under another name, with a hit chance of 100.
					case 242:
						waza_text_name = "ラストジャッジメント";
						waza_text_help = "全体即死";
						waza_type = 22;
						waza_power = 100;
						waza_target = 14;
						waza_combo = 400;
						break;
					// Same layout as ID 241, but with gauge-down -40, percentage 30, combo
					// increase 40 and an 8-turn final status.
					case 243:
						waza_text_name = "狂気の波動・改";
						waza_text_help = "ターン別ランダム効果";

						if (StaticData.now_stage_turn_count % 10 < 5) {
							waza_num = RandomManager.get(5);
						} else if (StaticData.now_stage_turn_count % 10 > 5) {
							waza_num = RandomManager.get(9);
						} else {
							waza_num = 9;
						}

						if (waza_num == 1) {
							waza_text_help = "全体状態異常";
							waza_type = 3;
							waza_power = 0;
							waza_status_id = 6;
							waza_status_sp = 0;
							waza_status_id_time = 4;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
							waza_target = waza_status_id_target;
						} else if (waza_num == 2) {
							waza_type = 17;
							waza_power = -100;
							waza_target = 14;
							waza_status_id = 4;
							waza_status_sp = 0;
							waza_status_id_time = 4;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
						} else if (waza_num == 3) {
							waza_text_help = "ランダム1～3体スキルゲージダウン";
							waza_type = 17;
							waza_power = -40;
							waza_target = RandomManager.get(3) + 10;
						} else if (waza_num == 6) {
							waza_text_help = "全体割合攻撃（大）";
							waza_type = 2;
							waza_power = 30;
							waza_target = RandomManager.get(3) + 10;
						} else if (waza_num == 7) {
							waza_text_help = "コンボアップ（特大）";
							waza_type = 7;
							waza_power = 40;
							waza_target = 3;
						} else if (waza_num == 9) {
							waza_text_help = "味方全体猛攻";
							waza_type = 6;
							waza_power = 0;
							waza_status_id = 0;
							waza_status_sp = 7;
							waza_status_id_time = 0;
							waza_status_sp_time = 8;
							waza_status_sp_power = 2;
							waza_status_id_target = 0;
							waza_status_sp_target = 3;
							waza_target = waza_status_sp_target;
						} else {
							waza_text_help = "全体状態異常";
							waza_type = 3;
							waza_power = 0;
							waza_status_id = 6;
							waza_status_sp = 0;
							waza_status_id_time = 8;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
							waza_target = waza_status_id_target;
						}

						waza_combo = 1;
						// A preset rate of 1 skips the automatic table. Because the ID lies in
						// 101–998, integer division halves it to 0, and the hit chance becomes
						// 100.
						waza_graze_rate = 1;

						break;
					default:
						// IDs 244 to 998 are logged and waza_id becomes 0. The reset defaults then
						// go through the combo and graze steps.
						DebugLog.e("*** SKILL ID ERROR -> " + skill_id);
						waza_id = 0;
						break;
					}
				} else if (waza_id >= 100) {

					// ID 150 replaces itself with 100 plus a draw from get(50). Any result in the
					// listed sets is then mapped back to 100. Example: a draw of 17 gives 117,
					// which is listed and becomes 100.
					if (waza_id == 150) {
						// Marks the load so that, after the switch, the display name is rebuilt
						// around the drawn skill's help text.
						random_skill_name = true;
						waza_id = RandomManager.get(50) + 100;

						if (waza_id == 133 || waza_id == 117 || waza_id == 103
								|| waza_id == 141 || waza_id == 113
								|| waza_id == 110 || waza_id == 165) {
							waza_id = 100;
						}

						if (waza_id == 178 || waza_id == 176 || waza_id == 175
								|| waza_id == 172 || waza_id == 168
								|| waza_id == 165 || waza_id == 154) {
							waza_id = 100;
						}

						if (waza_id == 148 || waza_id == 141 || waza_id == 133
								|| waza_id == 132 || waza_id == 131
								|| waza_id == 126 || waza_id == 186) {
							waza_id = 100;
						}
					}

					// This check runs on the ID left by the 150 check, if any. Its list also
					// excludes 127 and 118. Example: a draw of 27 gives 127, which becomes 100.
					if (waza_id == 199) {
						random_skill_name = true;
						waza_id = RandomManager.get(50) + 100;

						if (waza_id == 117 || waza_id == 103 || waza_id == 141
								|| waza_id == 110 || waza_id == 165) {
							waza_id = 100;
						}

						if (waza_id == 133 || waza_id == 132 || waza_id == 127
								|| waza_id == 118 || waza_id == 113) {
							waza_id = 100;
						}

						if (waza_id == 178 || waza_id == 176 || waza_id == 175
								|| waza_id == 172 || waza_id == 168
								|| waza_id == 165 || waza_id == 154) {
							waza_id = 100;
						}

						if (waza_id == 148 || waza_id == 141 || waza_id == 133
								|| waza_id == 132 || waza_id == 131
								|| waza_id == 126 || waza_id == 186) {
							waza_id = 100;
						}
					}

					// Every ID from 100 to 199 has its own case here.
					switch (waza_id) {
					// Graze trace: type 1 on target 7 gives 10. The halving applies only above
					// 100, so ID 100 keeps 10 and its hit chance is 90.
					case 100:
						waza_text_name = "神槍「スピア・ザ・グングニル」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 1;
						waza_power = 66;
						waza_target = 7;
						waza_combo = 44;
						break;
					// Target 14 gives 40, type 3 halves it to 20 and the ID halving gives 10, so
					// the hit chance is 90.
					case 101:
						waza_text_name = "禁忌「レーヴァテイン」";
						waza_text_help = "全体攻撃（大）";
						waza_type = 3;
						waza_power = 666;
						waza_target = 14;
						waza_combo = 20;
						break;
					// Drop conversion with power 2 and no target. Type 9 derives no graze.
					case 102:
						waza_text_name = "禁忌「カゴメカゴメ」";
						waza_text_help = "ドロップ変換";
						waza_type = 9;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 12;
						break;
					// A revive of type 10 on target 4. IDs 150 and 199 never land on 103, because
					// their first filter maps it to 100.
					case 103:
						waza_text_name = "禁忌「フォーオブアカインド」";
						waza_text_help = "分身？";
						waza_type = 10;
						waza_power = 44;
						waza_target = 4;
						waza_combo = 44;
						break;
					// Graze for this fixed single-target hit: 10, then 5, then 2, so the hit
					// chance is 98.
					case 104:
						waza_text_name = "人符「現世斬」";
						waza_text_help = "単体攻撃（小）";
						waza_type = 3;
						waza_power = 333;
						waza_target = 7;
						waza_combo = 10;
						break;

					// Type 1 on target 7: 10, halved for the ID to 5, so the hit chance is 95.
					case 105:
						waza_text_name = "人鬼「未来永劫斬」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 1;
						waza_power = 19;
						waza_target = 7;
						waza_combo = 15;
						break;
					// Type 2 on target 7: 10 plus a tenth is 11, halved for the ID to 5, so the
					// hit chance is 95.
					case 106:
						waza_text_name = "奥義「西行春風斬」";
						waza_text_help = "単体攻撃（特大）";
						waza_type = 2;
						waza_power = 99;
						waza_target = 7;
						waza_combo = 25;
						break;
					case 107:
						waza_text_name = "剣符「ソルジャーオブクロス」";
						waza_text_help = "単体攻撃（小）";
						waza_type = 1;
						waza_power = 15;
						waza_target = 7;
						waza_combo = 35;
						break;
					case 108:
						waza_text_name = "操符「乙女文楽」";
						waza_text_help = "ドロップ変換";
						waza_type = 9;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 10;
						break;
					case 109:
						waza_text_name = "魔符「アーティフルサクリファイス」";
						waza_text_help = "コンボアップ（中）";
						waza_type = 7;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 15;
						break;
					// Combo increase of 500 on target 1. IDs 150 and 199 exclude 110 from their
					// draws.
					case 110:
						waza_text_name = "スペルカード？「大ちゃんの本気」";
						waza_text_help = "コンボアップ（超々特大）";
						waza_type = 7;
						waza_power = 500;
						waza_target = 1;
						waza_combo = 50;
						break;
					// Percentage attack on target 14, ending with graze 22 and a hit chance of 78.
					case 111:
						waza_text_name = "奇跡「白昼の客星」";
						waza_text_help = "全体攻撃（大）";
						waza_type = 2;
						waza_power = 60;
						waza_target = 14;
						waza_combo = 30;
						break;
					case 112:
						waza_text_name = "奇跡「神の風」";
						waza_text_help = "コンボアップ（特大）";
						waza_type = 7;
						waza_power = 88;
						waza_target = 1;
						waza_combo = 100;
						break;
					case 113:
						waza_text_name = "大奇跡「八坂の神風」";
						waza_text_help = "コンボアップ（超特大）";
						waza_type = 7;
						waza_power = 188;
						waza_target = 1;
						waza_combo = 100;
						break;
					case 114:
						waza_text_name = "激光「サンバースト」";
						waza_text_help = "全体攻撃（中）";
						waza_type = 2;
						waza_power = 33;
						waza_target = 14;
						waza_combo = 3;
						break;
					case 115:
						waza_text_name = "光符「フルムーンナイト」";
						waza_text_help = "ドロップ変換";
						waza_type = 9;
						waza_power = 4;
						waza_target = 0;
						waza_combo = 3;
						break;
					case 116:
						waza_text_name = "光星「グレートトライアングル」";
						waza_text_help = "コンボアップ（大）";
						waza_type = 7;
						waza_power = 33;
						waza_target = 3;
						waza_combo = 3;
						break;
					// Type 10 on target 5 with a combo cost of 500. Both random draws map 117 to
					// 100.
					case 117:
						waza_text_name = "妖精召喚";
						waza_text_help = "全体復活";
						waza_type = 10;
						waza_power = 100;
						waza_target = 5;
						waza_combo = 500;
						break;
					case 118:
						waza_text_name = "恋符「マスタースパーク」";
						waza_text_help = "全体攻撃（超特大）";
						waza_type = 3;
						waza_power = 10000;
						waza_target = 14;
						waza_combo = 50;
						break;
					// Type 1 on target 14: 40, halved for the ID to 20, so the hit chance is 80.
					case 119:
						waza_text_name = "氷符「アイシクルフォール」";
						waza_text_help = "全体攻撃（小）";
						waza_type = 1;
						waza_power = 4;
						waza_target = 14;
						waza_combo = 9;
						break;
					// Type 101 with power 9 on target 14. It is not an attack type, so the hit
					// chance is 100.
					case 120:
						waza_text_name = "凍符「パーフェクトフリーズ」";
						waza_text_help = "コンボダウン＋ドロップ変換";
						waza_type = 101;
						waza_power = 9;
						waza_target = 14;
						waza_combo = 9;
						break;
					case 121:
						waza_text_name = "エターナルフォースブリザード ";
						waza_text_help = "全体攻撃＋コンボアップ";
						waza_type = 102;
						waza_power = 50;
						waza_target = 14;
						waza_combo = 9;
						break;
					case 122:
						waza_text_name = "蝶符「死蝶の舞」";
						waza_text_help = "全体攻撃（小）";
						waza_type = 1;
						waza_power = 5;
						waza_target = 14;
						waza_combo = 10;
						break;
					case 123:
						waza_text_name = "桜符「完全なる墨染の桜」";
						waza_text_help = "コンボダウン＋ドロップ変換";
						waza_type = 101;
						waza_power = 99;
						waza_target = 14;
						waza_combo = 10;
						break;
					case 124:
						waza_text_name = "死蝶「華胥の永眠」";
						waza_text_help = "単体攻撃（超特大）";
						waza_type = 2;
						waza_power = 250;
						waza_target = 7;
						waza_combo = 10;
						break;
					case 125:
						waza_text_name = "神技「八方龍殺陣」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 1;
						waza_power = 25;
						waza_target = 7;
						waza_combo = 25;
						break;
					case 126:
						waza_text_name = "夢符「二重結界」";
						waza_text_help = "全体回復＋ドロップ変換";
						waza_type = 103;
						waza_power = 20;
						waza_target = 3;
						waza_combo = 20;
						break;
					case 127:
						waza_text_name = "霊符「夢想封印」";
						waza_text_help = "全体攻撃（超々特大）";
						waza_type = 2;
						waza_power = 100;
						waza_target = 14;
						waza_combo = 100;
						break;
					case 128:
						waza_text_name = "魚符「龍魚ドリル」";
						waza_text_help = "単体攻撃（特大）";
						waza_type = 3;
						waza_power = 5000;
						waza_target = 7;
						waza_combo = 15;
						break;
					// Type 102 with power 50 on target 7. It is outside the attack types, so the
					// hit chance is 100.
					case 129:
						waza_text_name = "珠符「五爪龍の珠」";
						waza_text_help = "全体攻撃＋コンボアップ";
						waza_type = 102;
						waza_power = 50;
						waza_target = 7;
						waza_combo = 50;
						break;
					case 130:
						waza_text_name = "非想「非想非非想の剣」";
						waza_text_help = "全体攻撃（大）";
						waza_type = 1;
						waza_power = 10;
						waza_target = 14;
						waza_combo = 10;
						break;
					case 131:
						waza_text_name = "気符「無念無想の境地」";
						waza_text_help = "回復＋ドロップ変換";
						waza_type = 103;
						waza_power = 25;
						waza_target = 3;
						waza_combo = 50;
						break;
					case 132:
						waza_text_name = "全人類の緋想天";
						waza_text_help = "全体攻撃（特大）";
						waza_type = 2;
						waza_power = 90;
						waza_target = 14;
						waza_combo = 100;
						break;
					case 133:
						waza_text_name = "秘弾「そして誰もいなくなるか？」";
						waza_text_help = "全体攻撃（超特大）";
						waza_type = 3;
						waza_power = 44444;
						waza_target = 14;
						waza_combo = 44;
						break;
					// Same status block as ID 1001, with a lower combo cost of 20.
					case 134:
						waza_text_name = "核熱「核反応制御不能」";
						waza_text_help = "全体攻撃力上昇";
						waza_type = 6;
						waza_power = 0;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 5;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					// Fixed damage 1000 plus status 4 for 4 turns on target 14, with a hit chance
					// of 90.
					case 135:
						waza_text_name = "猫符「怨霊猫乱歩」";
						waza_text_help = "全体攻撃＋特技封印";
						waza_type = 3;
						waza_power = 1000;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					// IDs 136 and 137 share a name and differ only in power (2 or 3) and combo
					// cost (15 or 20).
					case 136:
						waza_text_name = "想起「恐怖催眠術」";
						waza_text_help = "コンボアップ＋ドロップ変換";
						waza_type = 104;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 137:
						waza_text_name = "想起「恐怖催眠術」";
						waza_text_help = "コンボアップ＋ドロップ変換";
						waza_type = 104;
						waza_power = 3;
						waza_target = 0;
						waza_combo = 20;
						break;
					case 138:
						waza_text_name = "想起「百万鬼夜行」";
						waza_text_help = "全体攻撃＋弾幕封印";
						waza_type = 2;
						waza_power = 50;
						waza_status_id = 3;
						waza_status_sp = 0;
						waza_status_id_time = 5;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 139:
						waza_text_name = "人符「勧善懲悪は古の良き典なり」";
						waza_text_help = "全体攻撃＋毒";
						waza_type = 2;
						waza_power = 50;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 5;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 140:
						waza_text_name = "神光「逆らう事なきを宗とせよ」";
						waza_text_help = "全体攻撃＋弾幕封印";
						waza_type = 2;
						waza_power = 50;
						waza_status_id = 3;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 141:
						waza_text_name = "召喚「豪族乱舞」";
						waza_text_help = "全体復活（完全）";
						waza_type = 10;
						waza_power = 100;
						waza_target = 5;
						waza_combo = 50;
						break;
					case 142:
						waza_text_name = "炎符「太乙真火」";
						waza_text_help = "単体攻撃＋弾幕封印";
						waza_type = 1;
						waza_power = 5;
						waza_status_id = 3;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_sp_target;
						waza_combo = 15;
						break;
					case 143:
						waza_text_name = "怨霊「入鹿の雷」";
						waza_text_help = "単体攻撃＋特技封印";
						waza_type = 1;
						waza_power = 5;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_sp_target;
						waza_combo = 10;
						break;
					// IDs 144 and 146 share every value except combo cost, 12 against 66.
					case 144:
						waza_text_name = "闇符「ダークサイドオブザムーン」";
						waza_text_help = "コンボアップ＋ドロップ変換";
						waza_type = 104;
						waza_power = 5;
						waza_target = 0;
						waza_combo = 12;
						break;
					case 145:
						waza_text_name = "月符「ムーンライトレイ」";
						waza_text_help = "全体攻撃（中）＋特技封印";
						waza_type = 1;
						waza_power = 8;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 146:
						waza_text_name = "闇符「ダークサイドオブザムーン」";
						waza_text_help = "コンボアップ＋ドロップ変換";
						waza_type = 104;
						waza_power = 5;
						waza_target = 0;
						waza_combo = 66;
						break;
					case 147:
						waza_text_name = "火雷神";
						waza_text_help = "コンボダウン＋ドロップ変換";
						waza_type = 101;
						waza_power = 50;
						waza_target = 14;
						waza_combo = 15;
						break;
					case 148:
						waza_text_name = "月光蝶";
						waza_text_help = "回復＋ドロップ変換";
						waza_type = 103;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 40;
						break;
					case 149:
						waza_text_name = "新月";
						waza_text_help = "全体攻撃（中）";
						waza_type = 1;
						waza_power = 25;
						waza_target = 14;
						waza_combo = 10;
						break;
					case 150:
						waza_text_name = "名無しの一撃";
						waza_text_help = "単体攻撃（小）";
						waza_type = 1;
						waza_power = 3;
						waza_target = 7;
						waza_combo = 10;
						break;
					// IDs 150 and 151 share a name and differ in power, 3 and 4. Both hit with
					// chance 95.
					case 151:
						waza_text_name = "名無しの一撃";
						waza_text_help = "単体攻撃（小）";
						waza_type = 1;
						waza_power = 4;
						waza_target = 7;
						waza_combo = 10;
						break;
					case 152:
						waza_text_name = "核熱「核反応制御不能ダイブ」";
						waza_text_help = "敵単体に極大ダメージ";
						waza_type = 1;
						waza_power = 150;
						waza_target = 7;
						waza_combo = 50;
						break;
					case 153:
						waza_text_name = "境符「四重結界」";
						waza_text_help = "回復＋コンボアップ";
						waza_type = 105;
						waza_power = 40;
						waza_target = 3;
						waza_combo = 8;
						break;
					// Boss type 106 on target 3, so no graze is derived.
					case 154:
						waza_text_name = "境界「永夜四重結界」";
						waza_text_help = "回復＋コンボアップ＋完全？ドロップ変換";
						waza_type = 106;
						waza_power = 40;
						waza_target = 3;
						waza_combo = 8;
						break;
					case 155:
						waza_text_name = "紫奥義「弾幕結界」";
						waza_text_help = "攻撃回数を急上昇させる。";
						waza_type = 7;
						waza_power = 100;
						waza_target = 3;
						waza_combo = 99;
						break;
					case 156:
						waza_text_name = "天符「天仙鳴動」";
						waza_text_help = "敵全体に極大ダメージ";
						waza_type = 1;
						waza_power = 5;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 12;
						break;
					case 157:
						waza_text_name = "式神「仙狐思念」";
						waza_text_help = "敵全体に極大ダメージ";
						waza_type = 1;
						waza_power = 4;
						waza_status_id = 3;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 15;
						break;
					// Power 0 with a 7-turn status 4 on target 7. The type 3 graze trace gives 98.
					case 158:
						waza_text_name = "波符「赤眼催眠」";
						waza_text_help = "敵1体に特技封印";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 4;
						waza_status_sp = 0;
						waza_status_id_time = 7;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 12;
						break;
					// waza_target is set to 14 and then copied from the status id target, which is
					// also 14.
					case 159:
						waza_text_name = "狂符「幻視調律」";
						waza_text_help = "コンボ＋？ドロップ変換";
						waza_type = 104;
						waza_power = 5;
						waza_target = 14;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 25;
						break;
					case 160:
						waza_text_name = "ルナティックレッドアイズ";
						waza_text_help = "コンボ＋ドロップ変換";
						waza_type = 107;
						waza_power = 5;
						waza_target = 0;
						waza_combo = 15;
						break;
					// Power is drawn at load time as 1 plus a draw from get(3). A repeat load of
					// 161 returns early and keeps the earlier count until another ID is loaded in
					// between.
					case 161:
						waza_text_name = "桜符「西行桜吹雪」";
						waza_text_help = "ドロップ五色変換＋waza_powerの個数白ドロップ変換";
						waza_type = 108;
						waza_power = RandomManager.get(3) + 1;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 162:
						waza_text_name = "騒符「リリカ・ソロライブ」";
						waza_text_help = "ドロップ五色変換＋waza_powerの個数白ドロップ変換";
						waza_type = 108;
						waza_power = 1;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 163:
						waza_text_name = "騒符「ルナサ・ソロライブ」";
						waza_text_help = "敵全体に極大ダメージ";
						waza_type = 1;
						waza_power = 3;
						waza_status_id = 2;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_sp_target;
						waza_combo = 10;
						break;
					case 164:
						waza_text_name = "騒符「メルラン・ハッピーライブ」";
						waza_text_help = "味方全体猛攻";
						waza_type = 6;
						waza_power = 0;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 5;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					// Type 110 with power 15 and no target. Both random draws exclude 165.
					case 165:
						waza_text_name = "騒符「ライブポルターガイスト」";
						waza_text_help = "自分及び隣接カードが、powerの割合で復活または回復";
						waza_type = 110;
						waza_power = 15;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 166:
						waza_text_name = "プリズムコンチェルト";
						waza_text_help = "虹色ドロップ変換＋power分コンボアップ";
						waza_type = 111;
						waza_power = 50;
						waza_target = 3;
						waza_combo = 7;
						break;
					case 167:
						waza_text_name = "戦符「リトルレギオン」";
						waza_text_help = "味方全体猛攻";
						waza_type = 6;
						waza_power = 0;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 7;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 15;
						break;
					case 168:
						waza_text_name = "咒符「上海人形」";
						waza_text_help = "自分と隣接カードが、powerの割合で復活または回復";
						waza_type = 110;
						waza_power = 20;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 169:
						waza_text_name = "夢消失";
						waza_text_help = "コンボアップ＋パネル破壊＋敵全体power分コンボダウン";
						waza_type = 112;
						waza_target = 0;
						waza_power = 30;
						waza_combo = 8;
						break;
					case 170:
						waza_text_name = "エナジーノイズ";
						waza_text_help = "敵全体に大ダメージ";
						waza_type = 1;
						waza_power = 5;
						waza_target = 14;
						waza_combo = 8;
						break;
					// Combines a type 7 combo increase of 8 with sp status 7 for 8 turns on target
					// 3.
					case 171:
						waza_text_name = "夢幻遊戯";
						waza_text_help = "味方全体猛攻";
						waza_type = 7;
						waza_power = 8;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 8;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 10;
						break;
					// Type 6 with power 99999, plus status 1 for 8 turns on target 3.
					case 172:
						waza_text_name = "夢時計";
						waza_text_help = "完全回復＋自動回復";
						waza_type = 6;
						waza_power = 99999;
						waza_status_id = 1;
						waza_status_sp = 0;
						waza_status_id_time = 8;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 15;
						break;
					case 173:
						waza_text_name = "芒クロス";
						waza_text_help = "敵単体に極大ダメージ";
						waza_type = 1;
						waza_power = 26;
						waza_target = 7;
						waza_combo = 16;
						break;
					case 174:
						waza_text_name = "夢幻爆弾";
						waza_text_help = "敵単体に極大ダメージ";
						waza_type = 3;
						waza_power = 8888;
						waza_target = 7;
						waza_combo = 8;
						break;
					case 175:
						waza_text_name = "ストロベリークライシス";
						waza_text_help = "自分と隣接カードが、powerの割合で復活または回復";
						waza_type = 110;
						waza_power = 15;
						waza_target = 0;
						waza_combo = 8;
						break;
					// A draw from get(5) picks the effect. Any value other than 1 to 4 takes the
					// last branch: type 1, power 5, target 14. Every branch shares the combo cost
					// set after the chain.
					case 176:
						waza_text_name = "夢時空";
						waza_text_help = "ランダム5種類効果";

						waza_num = RandomManager.get(5);

						if (waza_num == 1) {
							waza_text_help = "敵全体に極大ダメージ";
							waza_type = 1;
							waza_power = 4;
							waza_status_id = 2;
							waza_status_sp = 0;
							waza_status_id_time = 3;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 14;
							waza_status_sp_target = 14;
							waza_target = waza_status_sp_target;
						} else if (waza_num == 2) {
							waza_text_help = "味方全体猛攻";
							waza_type = 6;
							waza_power = 0;
							waza_status_id = 0;
							waza_status_sp = 7;
							waza_status_id_time = 0;
							waza_status_sp_time = 8;
							waza_status_sp_power = 2;
							waza_status_id_target = 0;
							waza_status_sp_target = 3;
							waza_target = waza_status_sp_target;
						} else if (waza_num == 3) {
							waza_text_help = "敵単体に極大ダメージ";
							waza_type = 1;
							waza_power = 10;
							waza_target = 7;
						} else if (waza_num == 4) {
							waza_text_help = "コンボアップ＋パネル破壊＋敵全体power分コンボダウン";
							waza_type = 112;
							waza_power = 8;
							waza_target = 0;
						} else {
							waza_text_help = "敵全体に極大ダメージ";
							waza_type = 1;
							waza_power = 5;
							waza_target = 14;
						}

						waza_combo = 8;

						break;
					case 177:
						waza_text_name = "神具「洩矢の鉄の輪」";
						waza_text_help = "敵全体にダメージ＋コンボアップ";
						waza_type = 102;
						waza_power = 25;
						waza_target = 7;
						waza_combo = 8;
						break;
					case 178:
						waza_text_name = "土着神「ケロちゃん風雨に負けず」";
						waza_text_help = "回復＋コンボアップ";
						waza_type = 105;
						waza_power = 8;
						waza_target = 3;
						waza_combo = 8;
						break;
					case 179:
						waza_text_name = "祟符「ミシャグジさま」";
						waza_text_help = "ドロップ五色変換＋waza_powerの個数白ドロップ変換";
						waza_type = 108;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 8;
						break;
					case 180:
						waza_text_name = "天罰「スターオブダビデ」";
						waza_text_help = "敵全体にダメージ＋コンボアップ";
						waza_type = 102;
						waza_power = 35;
						waza_target = 7;
						waza_combo = 44;
						break;
					case 181:
						waza_text_name = "陽光「サンシャインニードル」";
						waza_text_help = "敵全体にダメージ＋コンボアップ";
						waza_type = 1;
						waza_power = 33;
						waza_target = 7;
						waza_combo = 10;
						break;
					case 182:
						waza_text_name = "陽光「サンシャインブラスト」";
						waza_text_help = "全体攻撃（大）";
						waza_type = 2;
						waza_power = 33;
						waza_target = 14;
						waza_combo = 10;
						break;
					// Type 110 with power 33 and no target, so the hit chance stays 100.
					case 183:
						waza_text_name = "フェアリーオーバードライブ";
						waza_text_help = "全体大回復＋復活";
						waza_type = 110;
						waza_power = 33;
						waza_target = 0;
						waza_combo = 10;
						break;
					case 184:
						waza_text_name = "星光「スターレーザー」";
						waza_text_help = "単体攻撃（大）";
						waza_type = 3;
						waza_power = 3333;
						waza_target = 7;
						waza_combo = 16;
						break;
					case 185:
						waza_text_name = "月符「ルナティックレイン」";
						waza_text_help = "全体コンボアップ（小）";
						waza_type = 7;
						waza_power = 3;
						waza_status_id = 0;
						waza_status_sp = 7;
						waza_status_id_time = 0;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_id_target = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 30;
						break;
					// Boss type 114 with no target. Both random draws map 186 to 100.
					case 186:
						waza_text_name = "呪精「ゾンビフェアリー」";
						waza_text_help = "全体復活（大）";
						waza_type = 114;
						waza_power = 44;
						waza_target = 0;
						waza_combo = 44;
						break;
					case 187:
						waza_text_name = "贖罪「旧地獄の針山」";
						waza_text_help = "全体固定特大攻撃";
						waza_type = 3;
						waza_power = 4444;
						waza_target = 14;
						waza_combo = 20;
						break;
					case 188:
						waza_text_name = "スプラッシュスターズ";
						waza_text_help = "全体通常大攻撃";
						waza_type = 1;
						waza_power = 4;
						waza_target = 14;
						waza_combo = 12;
						break;
					case 189:
						waza_text_name = "狂気の波動";
						waza_text_help = "全体状態異常";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 4;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 44;
						break;
					case 190:
						waza_text_name = "魔鏡";
						waza_text_help = "コンボゲージ特大アップ＋自動回復";
						waza_type = 17;
						waza_power = 50;
						waza_status_id = 1;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 3;
						waza_status_id_target = 3;
						waza_status_sp_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 5;
						break;
					case 191:
						waza_text_name = "破邪の小太刀";
						waza_text_help = "単体割合超特大攻撃";
						waza_type = 2;
						waza_power = 50;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 3;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 7;
						waza_status_sp_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 25;
						break;
					case 192:
						waza_text_name = "全方向拡散弾";
						waza_text_help = "全体固定特大攻撃";
						waza_type = 1;
						waza_power = 25;
						waza_target = 13;
						waza_combo = 15;
						break;
					// One get(2) draw sets name, power and target together. A 1 gives target 8
					// (graze 30, 15, 7, hit chance 93). Any other value gives target 9 (graze 20,
					// 10, 5, hit chance 95).
					case 193:
						if (RandomManager.get(2) == 1) {
							waza_text_name = "３ＷＡＹ奇数弾";
							waza_text_help = "全体固定特大攻撃";
							waza_type = 3;
							waza_power = 3333;
							waza_target = 8;
						} else {
							waza_text_name = "２ＷＡＹ偶数弾";
							waza_text_help = "全体固定特大攻撃";
							waza_type = 3;
							waza_power = 2222;
							waza_target = 9;
						}
						waza_combo = 20;
						break;
					case 194:
						waza_text_name = "ふらわ～戦車の砲撃";
						waza_text_help = "全体固定特大攻撃";
						waza_type = 3;
						waza_power = 99999;
						waza_target = 10;
						waza_combo = 30;
						break;
					// Every branch below, including the final one, sets type, power and target
					// again, so the values just above apply only until the chain runs.
					case 195:
						waza_text_name = "イビルアイΣ援護射撃";
						waza_text_help = "ランダム特大攻撃";
						waza_type = 3;
						waza_power = 50000;

						// Draws 1 through 7 each have a branch. Any other value takes the final
						// fixed-damage branch on target 10.
						waza_num = RandomManager.get(8);

						if (waza_num == 1) {
							waza_text_help = "全体ダメージ";
							waza_type = 1;
							waza_power = 8;
							waza_target = 14;
						} else if (waza_num == 2) {
							waza_text_help = "偶数ダメージ";
							waza_power = 5000;
							waza_type = 3;
							waza_target = 9;
						} else if (waza_num == 3) {
							waza_text_help = "奇数ダメージ";
							waza_power = 5000;
							waza_type = 3;
							waza_target = 8;
						} else if (waza_num == 4) {
							// Status 2 for 9 turns on target 10, which waza_target then copies.
							waza_text_help = "ランダム極大ダメージ＋毒";
							waza_type = 1;
							waza_power = 4;
							waza_status_id = 2;
							waza_status_sp = 0;
							waza_status_id_time = 9;
							waza_status_sp_time = 0;
							waza_status_sp_power = 2;
							waza_status_id_target = 10;
							waza_status_sp_target = 10;
							waza_target = waza_status_sp_target;
						} else if (waza_num == 5) {
							waza_text_help = "ランダム極大ダメージ";
							waza_power = 10000;
							waza_type = 3;
							waza_target = 11;
						} else if (waza_num == 6) {
							waza_text_help = "ランダム極大ダメージ";
							waza_power = 15000;
							waza_type = 3;
							waza_target = 12;
						} else if (waza_num == 7) {
							waza_text_help = "ランダム極大ダメージ";
							waza_power = 7777;
							waza_type = 3;
							waza_target = 13;
						} else {
							waza_type = 3;
							waza_power = 55555;
							waza_target = 10;
							waza_combo = 30;
						}

						waza_combo = 15;

						break;
					// Fixed damage on target 10 with the standard 90 hit chance for this range.
					case 196:
						waza_text_name = "超極太レーザー";
						waza_text_help = "全体固定特大攻撃";
						waza_type = 3;
						waza_power = 999999;
						waza_target = 10;
						waza_combo = 40;
						break;
					case 197:
						waza_text_name = "陽光「サンシャインブラスト」";
						waza_text_help = "全体固定特大攻撃";
						waza_type = 3;
						waza_power = 33333;
						waza_target = 8;
						waza_combo = 30;
						break;
					// Fixed 1500 damage plus random status 6 for 8 turns on target 14. The hit
					// chance is 90.
					case 198:
						waza_text_name = "幻想「花鳥風月」";
						waza_text_help = "全体状態異常＆ダメージ";
						waza_type = 3;
						waza_power = 1500;
						waza_status_id = 6;
						waza_status_sp = 0;
						waza_status_id_time = 8;
						waza_status_sp_time = 0;
						waza_status_sp_power = 2;
						waza_status_id_target = 14;
						waza_status_sp_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 10;
						break;
					// Sets no target, so waza_target stays 0. With no table entry the type 3 rate
					// stays 0 and the hit chance is 100.
					case 199:
						waza_text_name = "※イベント特技";
						waza_text_help = "※199番はイベントボスのランダム特技なので使わない";
						waza_type = 3;
						waza_power = 1;
						waza_combo = 10;
						break;
					default:
						DebugLog.e("*** SKILL ID ERROR -> " + skill_id);
						waza_id = 0;
						break;
					}
				} else {

					// This switch reads skill_id, which equals waza_id here because nothing in the
					// 1–99 range replaces the ID.
					switch (skill_id) {

					// Type 1 on target 7 gives graze 10. IDs below 101 are not halved, so the hit
					// chance is 90.
					case 1:
						waza_text_name = "単体通常小攻撃";
						waza_text_help = "敵単体に小ダメージを与える。";
						waza_type = 1;
						waza_power = 10;
						waza_target = 7;
						waza_combo = 20;
						break;
					case 2:
						waza_text_name = "単体通常中攻撃";
						waza_text_help = "敵単体に中ダメージを与える。";
						waza_type = 1;
						waza_power = 20;
						waza_target = 7;
						waza_combo = 40;

						break;
					case 3:
						waza_text_name = "単体通常大攻撃";
						waza_text_help = "敵単体に強ダメージを与える。";
						waza_type = 1;
						waza_power = 30;
						waza_target = 7;
						waza_combo = 60;
						break;
					// Type 5 heals on target 2 with power 65, and ID 5 uses 45. The help texts
					// quote different percentages.
					case 4:
						waza_text_name = "同色中回復";
						waza_text_help = "同色の味方全体を30％回復する。";
						waza_type = 5;
						waza_power = 65;
						waza_target = 2;
						waza_combo = 60;
						break;
					case 5:
						waza_text_name = "同色大回復";
						waza_text_help = "同色の味方全体を45％回復する。";
						waza_type = 5;
						waza_power = 45;
						waza_target = 2;
						waza_combo = 75;
						break;
					case 6:
						waza_text_name = "自己大回復";
						waza_text_help = "自分自身を大回復する。";
						waza_type = 5;
						waza_power = 50;
						waza_target = 1;
						waza_combo = 50;
						break;

					// Type 6 with power 9999 on target 1.
					case 7:
						waza_text_name = "自己超特大回復";
						waza_text_help = "自分自身を9999回復する。";
						waza_type = 6;
						waza_power = 9999;
						waza_target = 1;
						waza_combo = 100;
						break;

					// Type 1 on target 14 keeps the full 40 in this range, so the hit chance is
					// 60.
					case 8:
						waza_text_name = "全体通常小攻撃";
						waza_text_help = "敵全体に小ダメージを与える。";
						waza_type = 1;
						waza_power = 5;
						waza_target = 14;
						waza_combo = 25;
						break;

					case 9:
						waza_text_name = "全体通常大攻撃";
						waza_text_help = "敵全体に大ダメージを与える。";
						waza_type = 1;
						waza_power = 25;
						waza_target = 14;
						waza_combo = 50;
						break;

					// IDs 10 to 12 raise combo on target 3 by 5, 10 and 15. IDs 13 to 15 and 97 do
					// the same on target 2.
					case 10:
						waza_text_name = "全体コンボ小アップ";
						waza_text_help = "味方全体の攻撃回数を5上昇させる。";
						waza_type = 7;
						waza_power = 5;
						waza_target = 3;
						waza_combo = 40;
						break;

					case 11:
						waza_text_name = "全体コンボ中アップ";
						waza_text_help = "味方全体の攻撃回数を10上昇させる。";
						waza_type = 7;
						waza_power = 10;
						waza_target = 3;
						waza_combo = 60;
						break;

					case 12:
						waza_text_name = "全体コンボ大アップ";
						waza_text_help = "味方全体の攻撃回数を15上昇させる。";
						waza_type = 7;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 70;
						break;

					case 13:
						waza_text_name = "同色コンボ小アップ";
						waza_text_help = "同色の味方の攻撃回数を10上昇させる。";
						waza_type = 7;
						waza_power = 10;
						waza_target = 2;
						waza_combo = 45;
						break;

					case 14:
						waza_text_name = "同色コンボ中アップ";
						waza_text_help = "同色の味方の攻撃回数を15上昇させる。";
						waza_type = 7;
						waza_power = 15;
						waza_target = 2;
						waza_combo = 65;
						break;

					case 15:
						waza_text_name = "同色コンボ大アップ";
						waza_text_help = "同色の味方の攻撃回数を20上昇させる。";
						waza_type = 7;
						waza_power = 20;
						waza_target = 2;
						waza_combo = 75;
						break;

					case 16:
						waza_text_name = "全体小回復";
						waza_text_help = "味方全体を小回復する。";
						waza_type = 5;
						waza_power = 10;
						waza_target = 3;
						waza_combo = 20;
						break;

					case 17:
						waza_text_name = "全体中回復";
						waza_text_help = "味方全体を中回復する。";
						waza_type = 5;
						waza_power = 35;
						waza_target = 3;
						waza_combo = 45;
						break;

					case 18:
						waza_text_name = "全体大回復";
						waza_text_help = "味方全体を大回復する。";
						waza_type = 5;
						waza_power = 55;
						waza_target = 3;
						waza_combo = 60;
						break;

					case 19:
						waza_text_name = "同色特大回復";
						waza_text_help = "同色の味方全体を75％回復する。";
						waza_type = 5;
						waza_power = 75;
						waza_target = 2;
						waza_combo = 80;
						break;

					case 20:
						waza_text_name = "同色完全回復";
						waza_text_help = "同色の味方全体を完全回復する。";
						waza_type = 5;
						waza_power = 250;
						waza_target = 2;
						waza_combo = 125;
						break;

					// IDs 21 to 24 and 45 use type 9, with power equal to the number of colours
					// converted, 1 to 5.
					case 21:
						waza_text_name = "ドロップ一色変換";
						waza_text_help = "異色のドロップ1種類を同色に変換する。";
						waza_type = 9;
						waza_power = 1;
						waza_target = 0;
						waza_combo = 55;
						break;
					case 22:
						waza_text_name = "ドロップ二色変換";
						waza_text_help = "異色のドロップ2種類を同色に変換する。";
						waza_type = 9;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 65;
						break;
					case 23:
						waza_text_name = "ドロップ三色変換";
						waza_text_help = "異色のドロップ3種類を同色に変換する。";
						waza_type = 9;
						waza_power = 3;
						waza_target = 0;
						waza_combo = 75;
						break;
					case 24:
						waza_text_name = "ドロップ四色変換";
						waza_text_help = "異色のドロップ4種類を同色に変換する。";
						waza_type = 9;
						waza_power = 4;
						waza_target = 0;
						waza_combo = 85;
						break;
					// The preset graze 55 is not halved below ID 101, so the hit chance is 45. IDs
					// 26 and 27 match it.
					case 25:
						waza_text_name = "単体割合小攻撃";
						waza_text_help = "敵単体に体力の10％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 10;
						waza_target = 7;
						waza_combo = 75;
						waza_graze_rate = 55;
						break;
					case 26:
						waza_text_name = "単体割合中攻撃";
						waza_text_help = "敵単体に体力の15％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 15;
						waza_target = 7;
						waza_combo = 100;
						waza_graze_rate = 55;
						break;
					case 27:
						waza_text_name = "単体割合大攻撃";
						waza_text_help = "敵単体に体力の20％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 20;
						waza_target = 7;
						waza_combo = 125;
						waza_graze_rate = 55;
						break;
					// Type 8 is not an attack type, but the preset graze 35 still gives a hit
					// chance of 65, because presets apply to any type.
					case 28:
						waza_text_name = "単体コンボゲージ小ダウン";
						waza_text_help = "敵単体のコンボゲージを5下げる。";
						waza_type = 8;
						waza_power = 5;
						waza_target = 7;
						waza_combo = 15;
						waza_graze_rate = 35;
						break;
					case 29:
						waza_text_name = "単体コンボゲージ中ダウン";
						waza_text_help = "敵単体のコンボゲージを15下げる。";
						waza_type = 8;
						waza_power = 15;
						waza_target = 7;
						waza_combo = 50;
						waza_graze_rate = 40;
						break;
					case 30:
						waza_text_name = "単体コンボゲージ大ダウン";
						waza_text_help = "敵単体のコンボゲージを30下げる。";
						waza_type = 8;
						waza_power = 30;
						waza_target = 7;
						waza_combo = 65;
						waza_graze_rate = 45;
						break;
					case 31:
						waza_text_name = "全体コンボゲージ小ダウン";
						waza_text_help = "敵全体のコンボゲージを1下げる。";
						waza_type = 8;
						waza_power = 1;
						waza_target = 14;
						waza_combo = 35;
						waza_graze_rate = 65;
						break;
					// The second assignment decides the rate, 55, so the hit chance is 45.
					case 32:
						waza_text_name = "全体コンボゲージ中ダウン";
						waza_text_help = "敵全体のコンボゲージを15下げる。";
						waza_type = 8;
						waza_power = 15;
						waza_target = 14;
						waza_combo = 45;
						waza_graze_rate = 25;
						waza_graze_rate = 55;
						break;
					case 33:
						waza_text_name = "全体コンボゲージ大ダウン";
						waza_text_help = "敵全体のコンボゲージを30下げる。";
						waza_type = 8;
						waza_power = 30;
						waza_target = 14;
						waza_combo = 65;
						waza_graze_rate = 45;
						break;
					// Type 10 revives: 34 targets code 5 with power 1, and 35 and 36 target code 4
					// with powers 35 and 80.
					case 34:
						waza_text_name = "全体体力極小復活";
						waza_text_help = "味方全員を体力最小で復活。";
						waza_type = 10;
						waza_power = 1;
						waza_target = 5;
						waza_combo = 35;
						break;
					case 35:
						waza_text_name = "単体低体力復活";
						waza_text_help = "味方一人を体力30％で復活。";
						waza_type = 10;
						waza_power = 35;
						waza_target = 4;
						waza_combo = 75;
						break;
					case 36:
						waza_text_name = "単体高体力復活";
						waza_text_help = "味方一人を体力60％で復活。";
						waza_type = 10;
						waza_power = 80;
						waza_target = 4;
						waza_combo = 100;
						break;
					// IDs 37 to 39, 41 and 47 preset graze 5, so their hit chance is 95.
					case 37:
						waza_text_name = "全体固定小攻撃";
						waza_text_help = "敵全体に1500ダメージを与える。";
						waza_type = 3;
						waza_power = 1500;
						waza_target = 14;
						waza_combo = 35;
						waza_graze_rate = 5;
						break;
					case 38:
						waza_text_name = "全体固定中攻撃";
						waza_text_help = "敵全体に2500ダメージを与える。";
						waza_type = 3;
						waza_power = 2500;
						waza_target = 14;
						waza_combo = 55;
						waza_graze_rate = 5;
						break;
					case 39:
						waza_text_name = "全体固定大攻撃";
						waza_text_help = "敵全体に9999ダメージを与える。";
						waza_type = 3;
						waza_power = 9999;
						waza_target = 14;
						waza_combo = 125;
						waza_graze_rate = 5;
						break;
					// Type 6 with power 500 on target 3, and no graze.
					case 40:
						waza_text_name = "全体固定500回復";
						waza_text_help = "味方全体500回復";
						waza_type = 6;
						waza_power = 500;
						waza_target = 3;
						waza_combo = 15;
						break;
					case 41:
						waza_text_name = "全体固定大攻撃";
						waza_text_help = "敵全体に5000ダメージを与える。";
						waza_type = 3;
						waza_power = 5000;
						waza_target = 14;
						waza_combo = 50;
						waza_graze_rate = 5;
						break;
					case 42:
						waza_text_name = "全体割合極小攻撃";
						waza_text_help = "敵全体に体力の5％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 5;
						waza_target = 14;
						waza_combo = 50;
						waza_graze_rate = 15;
						break;
					case 43:
						waza_text_name = "全体割合中攻撃";
						waza_text_help = "敵全体に体力の10％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 10;
						waza_target = 14;
						waza_combo = 100;
						waza_graze_rate = 25;
						break;
					case 44:
						waza_text_name = "全体割合大攻撃";
						waza_text_help = "敵全体に体力の15％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 15;
						waza_target = 14;
						waza_combo = 125;
						waza_graze_rate = 35;
						break;
					case 45:
						waza_text_name = "ドロップ五色変換";
						waza_text_help = "異色のドロップ全てを同色に変換する。";
						waza_type = 9;
						waza_power = 5;
						waza_target = 0;
						waza_combo = 100;
						break;
					case 46:
						waza_text_name = "単体コンボゲージ極大ダウン";
						waza_text_help = "敵単体のコンボゲージを99下げる。";
						waza_type = 8;
						waza_power = 99;
						waza_target = 7;
						waza_combo = 99;
						waza_graze_rate = 25;
						break;
					case 47:
						waza_text_name = "単体固定小攻撃";
						waza_text_help = "敵単体に1500ダメージを与える。";
						waza_type = 3;
						waza_power = 1500;
						waza_target = 7;
						waza_combo = 15;
						waza_graze_rate = 5;
						break;
					case 48:
						waza_text_name = "単体固定中攻撃";
						waza_text_help = "敵単体に10000ダメージを与える。";
						waza_type = 3;
						waza_power = 10000;
						waza_target = 7;
						waza_combo = 75;
						waza_graze_rate = 15;
						break;
					case 49:
						waza_text_name = "単体固定特大攻撃";
						waza_text_help = "敵単体に25000ダメージを与える。";
						waza_type = 3;
						waza_power = 25000;
						waza_target = 7;
						waza_combo = 85;
						waza_graze_rate = 25;
						break;
					// The preset graze 55 gives a hit chance of 45.
					case 50:
						waza_text_name = "全体割合特大攻撃";
						waza_text_help = "敵全体に体力の25％の割合ダメージを与える。";
						waza_type = 2;
						waza_power = 25;
						waza_target = 14;
						waza_combo = 150;
						waza_graze_rate = 55;
						break;
					// Uses the same puzzle-change flag as ID 1008: 1 drop normally, 3 when it is
					// set.
					case 51:
						waza_power = 1;
						if (GameData.savedata_puzzle_change) {
							waza_power = 3;
						}
						waza_text_name = "白ドロップ" + waza_power + "個生成";
						waza_text_help = "白ドロップ" + waza_power + "個生成";
						waza_type = 15;
						waza_target = 0;
						waza_combo = 50;
						break;
					// Sets only the sp status. The status id fields keep their reset value 0.
					case 52:
						waza_text_name = "３ターン全体攻撃力上昇";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 7;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 115;
						break;
					case 53:
						waza_text_name = "３ターン全体全属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 6;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 100;
						break;
					case 54:
						waza_text_name = "全体コンボダウン＋ドロップ五色変換";
						waza_text_help = "一部カード専用";
						waza_type = 101;
						waza_power = 15;
						waza_target = 14;
						waza_combo = 155;
						break;
					case 55:
						waza_text_name = "全体回復＋全体コンボアップ";
						waza_text_help = "一部カード専用";
						waza_type = 105;
						waza_power = 15;
						waza_target = 3;
						waza_combo = 85;
						break;
					// Sets only the status id block. The sp fields keep their reset value 0.
					case 56:
						waza_text_name = "１～５ターン単体特技封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 4;
						waza_status_id_time = 5;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 135;
						break;
					case 57:
						waza_text_name = "１～３ターン単体弾幕封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 3;
						waza_status_id_time = 3;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 185;
						break;
					// The preset graze 1 is not halved below ID 101, so the hit chance is 99.
					// Compare ID 243, where the same preset becomes 100.
					case 58:
						waza_text_name = "単体通常特大攻撃";
						waza_text_help = "敵単体に特大ダメージを与える。";
						waza_type = 1;
						waza_power = 50;
						waza_target = 7;
						waza_combo = 70;
						waza_graze_rate = 1;
						break;
					// waza_target is set to 7 and then copied from the status id target, also 7.
					// The preset graze 25 gives a hit chance of 75.
					case 59:
						waza_text_name = "単体固定超特大攻撃＋毒";
						waza_text_help = "敵単体に30000ダメージを与える。";
						waza_type = 3;
						waza_power = 30000;
						waza_target = 7;
						waza_status_id = 2;
						waza_status_id_time = 1;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 90;
						waza_graze_rate = 25;
						break;
					// Type 16 with no target, so waza_target stays 0.
					case 60:
						waza_text_name = "虹色ドロップ変換";
						waza_text_help = "虹色ドロップ変換";
						waza_type = 16;
						waza_power = 1;
						waza_combo = 300;
						break;
					// IDs 61 to 65 apply sp codes 1 to 5 for 1 turn on target 3. IDs 66 to 70
					// repeat them for 3 turns.
					case 61:
						waza_text_name = "１ターン全体水属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 1;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 62:
						waza_text_name = "１ターン全体火属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 2;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 63:
						waza_text_name = "１ターン全体光属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 3;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 64:
						waza_text_name = "１ターン全体樹属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 4;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 65:
						waza_text_name = "１ターン全体闇属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 5;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 20;
						break;
					case 66:
						waza_text_name = "３ターン全体水属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 1;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 50;
						break;
					case 67:
						waza_text_name = "３ターン全体火属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 2;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 50;
						break;
					case 68:
						waza_text_name = "３ターン全体光属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 3;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 50;
						break;
					case 69:
						waza_text_name = "３ターン全体樹属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 4;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 50;
						break;
					case 70:
						waza_text_name = "３ターン全体闇属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 5;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 50;
						break;
					// IDs 71 and 74 are the only status skills in this range aimed at target 1.
					case 71:
						waza_text_name = "２ターン自己攻撃力上昇";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 7;
						waza_status_sp_time = 2;
						waza_status_sp_power = 2;
						waza_status_sp_target = 1;
						waza_target = waza_status_sp_target;
						waza_combo = 60;
						break;
					case 72:
						waza_text_name = "１ターン全体攻撃力上昇";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 7;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 70;
						break;
					case 73:
						waza_text_name = "３ターン同色攻撃力上昇";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 7;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 2;
						waza_target = waza_status_sp_target;
						waza_combo = 70;
						break;
					case 74:
						waza_text_name = "２ターン自己全属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 6;
						waza_status_sp_time = 2;
						waza_status_sp_power = 2;
						waza_status_sp_target = 1;
						waza_target = waza_status_sp_target;
						waza_combo = 65;
						break;
					case 75:
						waza_text_name = "３ターン同色全属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 6;
						waza_status_sp_time = 3;
						waza_status_sp_power = 2;
						waza_status_sp_target = 2;
						waza_target = waza_status_sp_target;
						waza_combo = 100;
						break;
					case 76:
						waza_text_name = "１ターン全体全属性耐性";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 6;
						waza_status_sp_time = 1;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 75;
						break;
					// Type 6 is not an attack type, but the preset graze 15 gives a hit chance of
					// 85. ID 78 preset 25 gives 75.
					case 77:
						waza_text_name = "１ターン全体不死";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 9;
						waza_status_sp_time = 1;
						waza_status_sp_power = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 150;
						waza_graze_rate = 15;
						break;
					case 78:
						waza_text_name = "２ターン全体不死";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 9;
						waza_status_sp_time = 2;
						waza_status_sp_power = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 300;
						waza_graze_rate = 25;
						break;
					// sp code 8 with duration 0, aimed at target 6.
					case 79:
						waza_text_name = "敵味方全状態解除";
						waza_text_help = "状態変更技（敵味方全体）";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 8;
						waza_status_sp_time = 0;
						waza_status_sp_power = 0;
						waza_status_sp_target = 6;
						waza_target = waza_status_sp_target;
						waza_combo = 30;
						break;
					// The preset graze 40 gives a hit chance of 60.
					case 80:
						waza_text_name = "６ターン単体毒";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 2;
						waza_status_id_time = 6;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 65;
						waza_graze_rate = 40;
						break;
					case 81:
						waza_text_name = "４ターン全体毒";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 2;
						waza_status_id_time = 4;
						waza_status_id_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 60;
						waza_graze_rate = 20;
						break;
					case 82:
						waza_text_name = "１ターン単体特技封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 4;
						waza_status_id_time = 1;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 50;
						waza_graze_rate = 15;
						break;
					case 83:
						waza_text_name = "１ターン全体特技封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 4;
						waza_status_id_time = 1;
						waza_status_id_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 65;
						waza_graze_rate = 25;
						break;
					case 84:
						waza_text_name = "１ターン単体弾幕封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 3;
						waza_status_id_time = 1;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 125;
						waza_graze_rate = 15;
						break;
					case 85:
						waza_text_name = "１ターン全体弾幕封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 3;
						waza_status_id_time = 1;
						waza_status_id_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 175;
						waza_graze_rate = 25;
						break;
					case 86:
						waza_text_name = "５ターン全体自動回復";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_id = 1;
						waza_status_id_time = 5;
						waza_status_id_target = 3;
						waza_target = waza_status_id_target;
						waza_combo = 80;
						break;
					case 87:
						waza_text_name = "全体完全回復";
						waza_text_help = "味方全体を完全回復する。";
						waza_type = 5;
						waza_power = 120;
						waza_target = 3;
						waza_combo = 150;
						break;
					case 88:
						waza_text_name = "８ターン全体攻撃力上昇";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 7;
						waza_status_sp_time = 8;
						waza_status_sp_power = 2;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 200;
						break;
					// Uses status id 5 for 5 turns on target 7. ID 90 uses it for 3 turns on
					// target 14.
					case 89:
						waza_text_name = "５ターン単体回復無効";
						waza_text_help = "回復効果無効";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 5;
						waza_status_id_time = 5;
						waza_status_id_target = 7;
						waza_target = waza_status_id_target;
						waza_combo = 35;
						break;
					case 90:
						waza_text_name = "３ターン全体回復無効";
						waza_text_help = "回復効果無効";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 5;
						waza_status_id_time = 3;
						waza_status_id_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 30;
						break;
					// IDs 91 to 93 use type 11, with power equal to the number of colours, 2 to 4.
					case 91:
						waza_text_name = "？ドロップ二色変換";
						waza_text_help = "異色のドロップ2種類を？に変換する。";
						waza_type = 11;
						waza_power = 2;
						waza_target = 0;
						waza_combo = 15;
						break;
					case 92:
						waza_text_name = "？ドロップ三色変換";
						waza_text_help = "異色のドロップ3種類を？に変換する。";
						waza_type = 11;
						waza_power = 3;
						waza_target = 0;
						waza_combo = 20;
						break;
					case 93:
						waza_text_name = "？ドロップ四色変換";
						waza_text_help = "異色のドロップ4種類を？に変換する。";
						waza_type = 11;
						waza_power = 4;
						waza_target = 0;
						waza_combo = 25;
						break;
					// Type 116, also used by ID 1013, here with power 7.
					case 94:
						waza_text_name = "完全？ドロップ変換";
						waza_text_help = "盤面を全て？ドロップに";
						waza_type = 116;
						waza_power = 7;
						waza_target = 0;
						waza_combo = 30;
						break;
					case 95:
						waza_text_name = "ドロップシャッフル";
						waza_text_help = "全てのドロップを入れ替える。";
						waza_type = 12;
						waza_power = 5;
						waza_target = 0;
						waza_combo = 30;
						break;
					case 96:
						waza_text_name = "１～３ターン全体特技封印";
						waza_text_help = "状態変更技";
						waza_type = 3;
						waza_power = 0;
						waza_status_id = 4;
						waza_status_id_time = 3;
						waza_status_id_target = 14;
						waza_target = waza_status_id_target;
						waza_combo = 105;
						break;
					case 97:
						waza_text_name = "同色コンボ特大アップ";
						waza_text_help = "同色の味方の攻撃回数を30上昇させる。";
						waza_type = 7;
						waza_power = 30;
						waza_target = 2;
						waza_combo = 90;
						break;
					case 98:
						waza_text_name = "５ターン全体状態異常無効";
						waza_text_help = "状態変更技";
						waza_type = 6;
						waza_power = 0;
						waza_status_sp = 8;
						waza_status_sp_time = 5;
						waza_status_sp_power = 0;
						waza_status_sp_target = 3;
						waza_target = waza_status_sp_target;
						waza_combo = 70;
						break;
					// Outside battle use this ID loads a fixed type 1 entry. In battle, a draw of
					// get(9) plus 1 picks one of nine effects.
					case 99:
						waza_text_name = "リミットブレイク";
						waza_text_help = "アドチル専用ランダム9種類効果";
						waza_combo = 107;
						if (now_battle_skill_use) {
							waza_num = RandomManager.get(9) + 1;

							// A first result of 9 is drawn again once, so the last branch needs 9
							// on both draws.
							if (waza_num == 9) {
								waza_num = RandomManager.get(9) + 1;
							}

							if (waza_num == 1) {
								waza_text_name = "氷符「アイシクルフォール」";
								waza_text_help = "チルノの全体攻撃技。";
								waza_type = 1;
								waza_power = 2;
								waza_target = 14;
							} else if (waza_num == 2) {
								waza_text_name = "パーフェクトフリーズ";
								waza_text_help = "コンボダウン(powerの個数)＋ドロップ五色変換。";
								waza_type = 101;
								waza_power = 9;
								waza_target = 14;
							} else if (waza_num == 3) {
								waza_text_name = "ウエハースブレイド";
								waza_text_help = "攻撃＋ランダム状態異常";
								waza_type = 1;
								waza_power = 1;
								waza_target = 14;
								waza_status_id = 6;
								waza_status_sp = 0;
								waza_status_id_time = 1;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 14;
								waza_status_sp_target = 14;
								waza_target = waza_status_id_target;
							} else if (waza_num == 4) {
								waza_text_name = "チョコエッジ";
								waza_text_help = "敵単体に極大ダメージ";
								waza_type = 1;
								waza_power = 25;
								waza_status_id = 2;
								waza_status_sp = 0;
								waza_status_id_time = 1;
								waza_status_sp_time = 0;
								waza_status_sp_power = 2;
								waza_status_id_target = 7;
								waza_status_sp_target = 7;
								waza_target = waza_status_sp_target;
							} else if (waza_num == 5) {
								// The only branch that targets code 1, giving sp status 7 for 9
								// turns.
								waza_text_name = "あたり剣";
								waza_text_help = "味方猛攻";
								waza_type = 6;
								waza_power = 9;
								waza_status_id = 0;
								waza_status_sp = 7;
								waza_status_id_time = 0;
								waza_status_sp_time = 9;
								waza_status_sp_power = 2;
								waza_status_id_target = 0;
								waza_status_sp_target = 1;
								waza_target = waza_status_sp_target;
							} else if (waza_num == 6) {
								waza_text_name = "スイカソード";
								waza_text_help = "敵全体に極大ダメージ";
								waza_type = 1;
								waza_power = 10;
								waza_target = 14;
							} else if (waza_num == 7) {
								waza_text_name = "桜華⑨咲";
								waza_text_help = "攻撃(powerのHP割合)＋自分のコンボ増加(powerの個数)。";
								waza_type = 102;
								waza_power = 9;
								waza_target = 14;
							} else if (waza_num == 8) {
								waza_text_name = "⑨斬り";
								waza_text_help = "敵全体に極大ダメージ";
								waza_type = 3;
								waza_power = 9999;
								waza_target = 14;
							} else {
								waza_text_name = "超⑨武神覇斬";
								waza_text_help = "敵単体に究極ダメージ";
								waza_type = 3;
								waza_power = 999999;
								waza_target = 7;
							}

						} else {
							// The entry shown when the card is not being used in battle, with a
							// hit chance of 90.
							waza_text_name = "リミットブレイク";
							waza_text_help = "何が起きるかわからない禁断の特技";
							waza_type = 1;
							waza_power = 1;
							waza_target = 7;
						}

						break;
					default:
						DebugLog.e("*** SKILL ID ERROR -> " + skill_id);
						waza_id = 0;
						break;
					}

					// Every 1–99 load ends with help text equal to the name plus a full-width
					// question mark. An unknown ID keeps the default name and gets four question
					// marks.
					waza_text_help = waza_text_name + "？";
				}
				// コンボは最低1
				if (waza_combo < 1) {
					waza_combo = 1;
				}
				// Runs after the switch, so the drawn skill's help text is ready to wrap. Example:
				// a draw landing on 109 gives ランダム特技「コンボアップ（中）」. The flag is cleared as soon as it
				// has been used.
				if (random_skill_name) {
					waza_text_name = "ランダム特技" + "「" + waza_text_help + "」";
					random_skill_name = false;
				}

				// かすり率未設定の攻撃技はターゲット別にかすり率を設定する
				if (waza_graze_rate == 0
						&& (waza_type == 1 || waza_type == 2 || waza_type == 3)) {
					// Only target codes 6 to 14 get a base rate. Codes 6, 10 and 14 share the
					// default 40. Any other target keeps 0, and the scaling steps below leave 0
					// unchanged.
					if (waza_target >= 6 && waza_target <= 14) {
						switch (waza_target) {
						case 7:
							waza_graze_rate = 10;
							break;
						case 8:
							waza_graze_rate = 30;
							break;
						case 9:
							waza_graze_rate = 20;
							break;
						case 11:
							waza_graze_rate = 15;
							break;
						case 12:
							waza_graze_rate = 25;
							break;
						case 13:
							waza_graze_rate = 35;
							break;
						default:
							waza_graze_rate = 40;
							break;
						}
					}

					// タイプ3は半分
					if (waza_type == 3) {
						// Integer division rounds down: a base of 15 becomes 7.
						waza_graze_rate /= 2;
					}

					// 割合攻撃は1割増し
					if (waza_type == 2) {
						// Example: 40 becomes 44, and 10 becomes 11.
						waza_graze_rate += waza_graze_rate / 10;
					}

				}

				// Covers preset rates of any skill type as well as rates derived from the table.
				if (waza_graze_rate > 0) {
					// ID 101～998 のスキルはかすり率半分
					if (waza_id > 100 && waza_id < 999) {
						// ID 100 and IDs from 999 up are excluded. After a 150, 199 or 250
						// redirect, the test uses the drawn ID.
						waza_graze_rate /= 2;
					}

					// Example: ID 101 ends with rate 10, giving a hit chance of 90.
					waza_graze_hit = 100 - waza_graze_rate;

					if (waza_graze_hit > 100) {
						waza_graze_hit = 100;
					}

					// Keeps the chance at 0 if a rate above 100 is assigned.
					if (waza_graze_hit < 0) {
						waza_graze_hit = 0;
					}
				} else {
					// A rate of 0 from any source means a full hit chance.
					waza_graze_hit = 100;
				}
			}
		}
	}

	/**
	 * Subtracts one for each skill level above 1, stores the result in waza_combo_total and
	 * returns it. Example: skill_turn 10 at skill_lv 3 gives 8. skill_turn 5 at skill_lv 9
	 * computes -3 and is raised to 1. Level 1 returns skill_turn unchanged.
	 */
	public static int getTotalCombo(int skill_turn, int skill_lv) {
		//スキルターン数からスキルレベル-1分減らす
		waza_combo_total = skill_turn - skill_lv + 1;

		if (waza_combo_total < 1) {
			waza_combo_total = 1;
		}

		return waza_combo_total;
	}

	
}
