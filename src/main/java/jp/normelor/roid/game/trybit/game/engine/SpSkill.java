package jp.normelor.roid.game.trybit.game.engine;

import jp.normelor.roid.game.trybit.data.DatabaseSpSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;

/**
 * All state is static and shared, indexed by slot 0 to 4. sp1_id, sp1_power and sp1_range for one
 * slot always describe the same card.
 */
public class SpSkill {
	
	// スペシャルスキルのID
	public static int sp1_id[] = new int[5];
	public static int sp1_power[] = new int[5];
	public static int sp1_range[] = new int[5];
	
	// デフォルトデータを読み込んだかどうか。
	public static boolean data_load = false;
	
	/**
	 * Most getters overwrite these as a side effect, so they only hold the last queried id and
	 * result.
	 */
	public static int sum_power = 0;
	public static int sum_sp_id = 0;
	
	// 攻撃用コンボフラグ
	public static int atk_combo_flan[] = new int[5];
	
	// 消した色の種類の数
	public static int atk_color_cnt = 0;
	// 攻撃で消した色番号
	public static int atk_color[] = new int[5];
	
	// 色のダメージ！これを使う！
	public static int atk_color_damage[] = new int[5];
	
	// 消した色のカードが、スペシャルスキルをもってるかどうか。
	public static boolean atk_spskill_use = false;
	
	// ステータスアップ回数を記憶！
	public static int stat_p1[] = new int[5];
	public static int stat_p2[] = new int[5];
	public static int stat_e1[] = new int[5];
	public static int stat_e2[] = new int[5];
	public static int stat_x1[] = new int[5];
	public static int stat_x2[] = new int[5];

	/**
	 * 攻撃で全部の色を消した時点の、
	 * 消した色と消した色の数をアップデートする。
	 */
	public static void updateColorData(){
		// Each colour 1 to 5 is counted once however often it appears, and other values are
		// ignored. For example {2,2,5,0,0} gives atk_color_cnt 2.
		boolean c1 = false;
		boolean c2 = false;
		boolean c3 = false;
		boolean c4 = false;
		boolean c5 = false;
		atk_color_cnt = 0;
		atk_spskill_use = false;
		
		// フラグを消した色データ(数)と照らし合わせる
		for(int i=0; i<5; i++){
			atk_color_damage[i] = 0;
			if(atk_color[i] == 1)c1 = true;
			if(atk_color[i] == 2)c2 = true;
			if(atk_color[i] == 3)c3 = true;
			if(atk_color[i] == 4)c4 = true;
			if(atk_color[i] == 5)c5 = true;
		}
		
		// フラグ数をカウント
		if(c1)atk_color_cnt++;
		if(c2)atk_color_cnt++;
		if(c3)atk_color_cnt++;
		if(c4)atk_color_cnt++;
		if(c5)atk_color_cnt++;
	}
	
	/**
	 * チェックしなおすまで、メモリ内に記録しておくだけ。
	 * @param flg The flg.
	 */
	public static void resetColorData(boolean flg){
		// Only the count and the flag change; atk_color and atk_color_damage keep their contents.
		atk_color_cnt = 0;
		atk_spskill_use = flg;
	}
	
	/**
	 * All reset data.
	 */
	public static void resetAllData(){
		sum_power = 0;
		sum_sp_id = 0;
		// Fresh arrays replace the old ones, so any reference to an old array held elsewhere no
		// longer sees updates.
		stat_p1 = new int[5];
		stat_p2 = new int[5];
		stat_e1 = new int[5];
		stat_e2 = new int[5];
		stat_x1 = new int[5];
		stat_x2 = new int[5];
		atk_color_damage = new int[5];
		atk_color = new int[5];
		atk_color_cnt = 0;
		atk_spskill_use = false;
		atk_combo_flan = new int[5];
		sp1_id = new int[5];
		sp1_power = new int[5];
		sp1_range = new int[5];
		// 全部0にしておく
		for(int i=0; i<5; i++){
			sp1_id[i] = 0;
			sp1_power[i] = 0;
			sp1_range[i] = 0;
		}
		// After this the lazy check in the getters never calls resetAllData again.
		data_load = true;
	}
	
	
	/**
	 * Update the SpSkill data in memory.
	 * @param card_id The card_id.
	 */
	public static void updateSpSkill(int[] card_id){
		
		// 未ロードなら読み込み！
		if(data_load == false){
			resetAllData();
		}
		
		for(int i=0; i<5; i++){
			
			// Only card ids 1 to 366 are looked up; any other id leaves the slot all zero. card_id
			// needs at least 5 entries.
			if(card_id[i] > 0 && card_id[i] <= 366){
				
				// データ取得！
				DatabaseSpSkill.getSpSkillID(card_id[i]);
				// getSpSkillID leaves its result in static fields, so they are read right after
				// the call, before another lookup.
				sp1_id[i] = DatabaseSpSkill.sp_id;
				sp1_power[i] = DatabaseSpSkill.sp_power;
				sp1_range[i] = DatabaseSpSkill.sp_range;
				
			}
			else{
				// 0以下とか366より多いとかだったら、全部0で初期化！
				sp1_id[i] = 0;
				sp1_power[i] = 0;
				sp1_range[i] = 0;
			}
		}
	}
	
	/**
	 * Reset all special skill data.
	 */
	public static void allResetSpSkill() {
		// 未ロードなら読み込み！
		if(data_load == false){
			resetAllData();
		}
		// Clears only the skill tables; stat and colour data stay.
		for(int i=0; i<5; i++){
			sp1_id[i] = 0;
			sp1_power[i] = 0;
			sp1_range[i] = 0;
		}
	}
	
	/**
	 * Update the SpSkill data in memory.<br>
	 * sub_skill_idは今のところ使われない。<br>
	 * @param card_id The card_id.
	 * @param sub_skill_id The sub_skill_id.
	 */
	public static void updateSpSkill(int[] card_id, int[] sub_skill_id){
		// 未ロードなら読み込み！
		if(data_load == false){
			resetAllData();
		}
		
		// sub_skill_id is never read; this behaves like the one-argument overload.
		for(int i=0; i<5; i++){
				
			// データ取得！
			if(card_id[i] > 0 && card_id[i] <= 366){
				
				DatabaseSpSkill.getSpSkillID(card_id[i]);
				
				// カードDBから。
				sp1_id[i] = DatabaseSpSkill.sp_id;
				sp1_power[i] = DatabaseSpSkill.sp_power;
				sp1_range[i] = DatabaseSpSkill.sp_range;
				
			}
			else{
				// 範囲外なら全部0
				sp1_id[i] = 0;
				sp1_power[i] = 0;
				sp1_range[i] = 0;
			}
		}
	}
	
	
	/**
	 * Gets the power all plus.
	 * @param sp_id The sp_id.
	 * @return The power all plus.
	 */
	public static int getPowerAllPlus(int sp_id){
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}

		// Range is ignored here. If slots 1 and 3 both hold the id with powers 10 and 20, this
		// returns 30.
		sum_sp_id = sp_id;
		sum_power = 0;
		
		// 0とか、おかしいデータは無視
		if(sum_sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sum_sp_id){
					sum_power = sum_power + sp1_power[i];
				}
			}
		}
		
		return sum_power;
		
	}
	
	/**
	 * Gets the power one effect.
	 * @param sp_id The sp_id.
	 * @param sp_range The sp_range.
	 * @return The power one effect.
	 */
	public static int getPowerThisRangeHighOnly(int sp_id, int sp_range){
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		// 比較用
		int sum = 0;
		
		// 0とか、おかしいデータは無視
		if(sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sp_id){
					if(sp1_range[i] == sp_range){
						// 一番HIGHな数値だけを代入！
						if(sum < sp1_power[i]){
							sum = sp1_power[i];
						}
					}
				}
			}
		}
		
		return sum;
	}
	
	/**
	 * Gets the power this range.
	 * @param sp_id The sp_id.
	 * @param sp_range The sp_range.
	 * @return The power this range.
	 */
	public static int getPowerThisRange(int sp_id, int sp_range){
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		int sum = 0;
		
		// 0とか、おかしいデータは無視
		if(sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sp_id){
					if(sp1_range[i] == sp_range){
						sum = sum + sp1_power[i];
					}
				}
			}
		}
		
		return sum;
		
	}
	
	/**
	 * Gets the power this range.
	 * @param sp_id The sp_id.
	 * @param sp_range The sp_range.
	 * @param not_check_id The not_check_id.
	 * @return The power this range.
	 */
	public static int getPowerThisRange(int sp_id, int sp_range, int not_check_id){
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}

		sum_sp_id = sp_id;
		sum_power = 0;
		
		// 0とか、おかしいデータは無視
		if(sum_sp_id > 0){
			for(int i=0; i<5; i++){
				// A not_check_id outside 0 to 4 excludes no slot.
				if(i != not_check_id){
					if(sp1_id[i] == sum_sp_id){
						if(sp1_range[i] == sp_range){
							sum_power = sum_power + sp1_power[i];
						}
					}
				}
			}
		}
		
		return sum_power;
		
	}
	
	/**
	 * Gets the power m e.
	 * @param sp_id The sp_id.
	 * @param me_id The me_id.
	 * @return The power m e.
	 */
	public static int getPowerME(int sp_id, int me_id){
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		sum_sp_id = sp_id;
		sum_power = 0;
		
		// An own skill counts for range 1, 2 or 3; range 4 never does. An out-of-range me_id gives
		// 0.
		if(me_id >= 0 && me_id < 5){
			
			if(sp1_id[me_id] == sum_sp_id){
				
				// 自分自身か、両方ならOK
				if(sp1_range[me_id] == 1 ||
						sp1_range[me_id] == 3 ||
						sp1_range[me_id] == 2){
					sum_power = sum_power + sp1_power[me_id];
				}
			}
		}
		// 無効データ
		else{
			sum_power = 0;
		}
		
		return sum_power;
		
	}
	

	/**
	 * Check now MyCard have this Sp Skill.
	 * @param sp_id The sp_id.
	 * @return If found data - true.
	 */
	public static boolean existSpSkill(int sp_id){
		
		boolean ret = false;
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		// 0とか、おかしいデータは無視
		if(sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sp_id){
					// The card in that slot must still have HP above 0; existSpSkillThisId skips
					// this check.
					if(BattleCardData.getCard_p_hp_now(i) > 0){
						// 生きてる。
						ret = true;
						break;
					}
				}
			}
		}
		
		return ret;
		
	}
	

	/**
	 * Check now MyCard have this Sp Skill.
	 * @param sp_id The sp_id.
	 * @return If found data - true.
	 */
	public static boolean existSpSkillThisId(int sp_id){
		
		boolean ret = false;
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		// 0とか、おかしいデータは無視
		if(sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sp_id){
					// 死んでるかどうか無視
					ret = true;
					break;
				}
			}
		}
		
		return ret;
	}
	
	/**
	 * 開始時に、ステータスアップを通知するスペシャルスキルを持っているか。
	 * @return true - yes,<br>false - no.
	 */
	public static boolean existSpSkillTurnStart(){

		boolean ret = false;
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}
		
		// 1ターン目開始時に強制発動するスキル
		for(int i=0; i<5; i++){
			// Ids 50 and 26 to 29 are the ones that fire when the first turn starts.
			if(sp1_id[i] == 50){
				// ザ・ワールド。
				ret = true;
				break;
			}
			if(sp1_id[i] >= 26 && sp1_id[i] <= 29){
				// パズルが輝くやつ。 
				ret = true;
				break;
			}
		}
		
		return ret;
	}
	
	/**
	 * Gets the power total enemy.
	 * @param sp_id The sp_id.
	 * @return The power total enemy.
	 */
	public static int getPowerTotalEnemy(int sp_id){

		// Adds range 3 and range 4 power across every slot.
		int pow = 0;

		// 敵1列目
		pow = pow + getPowerThisRange(sp_id,3);

		// 敵2列目
		pow = pow + getPowerThisRange(sp_id,4);
		
		sum_power = pow;
	
		return sum_power;
		
	}
	
	/**
	 * Gets the power total enemy high only.
	 * @param sp_id The sp_id.
	 * @return The power total enemy high only.
	 */
	public static int getPowerTotalEnemyHighOnly(int sp_id){

		// 比較用
		int pow1 = 0;
		int pow2 = 0;

		// 一番HIGHのやつを返す！
		pow1 = getPowerThisRangeHighOnly(sp_id,3);
		pow2 = getPowerThisRangeHighOnly(sp_id,4);
		
		if(pow1 > pow2){
			sum_power = pow1;
		} else {
			sum_power = pow2;
		}
	
		return sum_power;
		
	}
	
	/**
	 * Gets the power total me.
	 * @param sp_id The sp_id.
	 * @param me_id The me_id.
	 * @return The power total me.
	 */
	public static int getPowerTotalMe(int sp_id, int me_id){

		// The two range calls skip me_id, so the own slot is counted once, by getPowerME. Own
		// range 3 power 5 plus slot 1 range 2 power 10 gives 15.
		int pow = 0;

		// 他のカードの分（範囲3）
		pow = pow + getPowerThisRange(sp_id,3,me_id);
		
		// 他のカードの分（範囲2）
		pow = pow + getPowerThisRange(sp_id,2,me_id);
		
		// 自分の分
		pow = pow + getPowerME(sp_id,me_id);
		
		sum_power = pow;
		
		return sum_power;
		
	}
	
	/**
	 * Gets the highest power that affects me.
	 * @param sp_id The sp_id.
	 * @param me_id The me_id.
	 * @return The highest power.
	 */
	public static int getPowerAllAndMaxME(int sp_id, int me_id){
		
		// Range 1 counts only on me_id's own slot, ranges 2 and 3 from any slot, and range 4
		// never.
		int pow = 0;
		
		sum_sp_id = sp_id;
		sum_power = 0;
		
		// 0とか、おかしいデータは無視
		if(sum_sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sum_sp_id){
					
					// 自分 の時のみ
					if(sp1_range[i] == 1){
						if(me_id == i){
							if(pow < sp1_power[i]){
								pow = sp1_power[i];
							}
						}
					}

					// 範囲3か2
					if(sp1_range[i] == 3 ||
							sp1_range[i] == 2){
						if(pow < sp1_power[i]){
							pow = sp1_power[i];
						}
					}
				}
			}
		}
		
		sum_power = pow;
		
		return sum_power;
		
	}
	
	/**
	 * Gets the lowest non-zero power that affects me.
	 * @param sp_id The sp_id.
	 * @param me_id The me_id.
	 * @return The lowest power.
	 */
	public static int getPowerAllAndMinME(int sp_id, int me_id){
		
		int pow = 0;
		
		sum_sp_id = sp_id;
		sum_power = 0;
		
		// 0とか、おかしいデータは無視
		if(sum_sp_id > 0){
			for(int i=0; i<5; i++){
				if(sp1_id[i] == sum_sp_id){
					
					// 自分 の時のみ
					if(sp1_range[i] == 1){
						if(me_id == i){
							// 0 stands for "nothing found yet", so a power of 0 can never be the
							// minimum.
							if(pow == 0 || pow > sp1_power[i]){
								pow = sp1_power[i];
							}
						}
					}
					

					// 範囲3か2
					if(sp1_range[i] == 3 ||
							sp1_range[i] == 2){
						if(pow == 0 || pow > sp1_power[i]){
							pow = sp1_power[i];
						}
					}
				}
			}
		}
		
		sum_power = pow;
		
		return sum_power;
		
	}
	

	
	public static boolean checkYourSpSkillForMe(int sp_id, int you){
		
		boolean ret = false;
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}

		sum_sp_id = sp_id;
		sum_power = 0;
		
		if(you >= 0 && you < 5){
			// Unlike the other getters, sp_id is not checked to be above 0. A you outside 0 to 4
			// gives false.
			if(sp1_id[you] == sum_sp_id){
				if(sp1_range[you] == 3 || sp1_range[you] == 2){
					// 存在！
					ret = true;
				}
			}
		}
		
		return ret;
		
	}
	
	/**
	 * Check special skill id only number 1 card.
	 * @param sp_id The special skill id.
	 * @return true - checked,<br>false - be not checked.
	 */
	public static boolean checkFirstOnlySpSkill(int sp_id){

		boolean ret = false;
		
		// ロードされてないなら、ロード！
		if(data_load == false){
			resetAllData();
		}

		sum_sp_id = sp_id;
		sum_power = 0;
		
		// Decided only by the id and never by the current slots; unlisted ids return false.
		switch(sp_id){
		case 45:	// トランザム
		case 46:	// カイトトランザム
		case 47:	// ユーカトランザム
		case 9:		// エメロード
		case 10:	// エメラルド＋ラルド
		case 11:	// オリハルコンライン
		case 12:	// カイトオリハルコン
		case 13:	// ユーカオリハルコン
		case 14:	// マスタードロップ
		case 15:	// アンドレ
		case 16:	// システィーナ
		case 17:	// システィーナ2
		case 30:	// マックス・パズルのやつ。
		case 31:	// ヘクス・パズルのやつ
		case 32:	// ビット・パズルのやつ
		case 33:	// スラッシュ・パズルのやつ
		case 34:	// ジェスフルギアガード
		case 39:	// ジェスフルスピードスキル
		case 49:	// アイスジェスチャー
		case 5:		// ユーカ5-5
		case 55:	// アバドン
		case 4:		// カイトの5-4
		case 3:
		case 1:		// マックス5-1、トーマ5-1
		case 2:		// クリスバリーン
		case 6:		// スラガ
			ret = true;
			break;
		case 52:	// スタニスラフ！
			ret = false;
			// デッキにカード346・348・350が全部揃ってないと発動しない。
			boolean c_runa = false;
			boolean c_sani = false;
			boolean c_suta = false;
			for(int i=0; i<5; i++){
				// Deck entries are 1-based indexes into savedata_card, and 0 or less means an
				// empty deck slot. Only the first 5 entries are checked.
				int nnn = GameData.savedata_deck_data[i] -1;
				if(nnn >= 0){
					if(GameData.savedata_card[nnn].card_id == 346){
						// カード発見！
						c_suta = true;
					}
					else if(GameData.savedata_card[nnn].card_id == 348){
						// カード発見！
						c_sani = true;
					}
					else if(GameData.savedata_card[nnn].card_id == 350){
						// カード発見！
						c_runa = true;
					}
				}
			}
			if(c_suta == true && c_sani == true && c_runa == true){
				// 発動可能
				ret = true;
			}
			break;
		}

		return ret;
		
	}
	
	

}
