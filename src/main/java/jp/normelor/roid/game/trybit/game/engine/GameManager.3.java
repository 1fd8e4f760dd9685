package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * The card lists are read by slot index 0 to 4, so each must hold at least five entries. All lists
 * must be assigned before the check methods run.
 */
public class GameManager implements ObjectCode {

    public static ArrayList<ObjectInterface> array_item; // アイテムデータ
    public static ArrayList<ObjectInterface> array_shot_player; // ショットデータ(自分)
    public static ArrayList<ObjectInterface> array_shot_enemy; // ショットデータ(相手)
    public static ArrayList<ObjectInterface> array_effect; // エフェクトデータ
    public static ArrayList<ObjectInterface> array_card_player; // カードデータ(自分)
    public static ArrayList<ObjectInterface> array_card_enemy; // カードデータ(相手)

    /**
     * アビリティによるステータス異常の発動
     * @param skill_chara 未使用
     */
    public static void useSkillStatusEffect(final int skill_chara) {
        // The working target flags are overwritten from the skill's own target flags for all five
        // slots first, because both passes below read only the working flags.
        for (int cnt = 0; cnt < 5; cnt++) {
            StaticData.skill_target_player[cnt] = StaticData.skill_target_player_skill[cnt];
            StaticData.skill_target_enemy[cnt] = StaticData.skill_target_enemy_skill[cnt];
        }

        int cnt, stat_eff_id;

        // ステータス異常
        if (DatabaseSkill.waza_status_id > 0) {

            for (cnt = 0; cnt < 5; cnt++) {

                // The status is recomputed for each slot, so a random status (6) is drawn
                // separately and each targeted card can get a different one.
                stat_eff_id = DatabaseSkill.waza_status_id;

                // ランダム
                if (DatabaseSkill.waza_status_id == 6) {
                    stat_eff_id = RandomManager.get(5) + 1;
                    if (stat_eff_id == 1) {
                        // While battle_pos_id is 6, a random draw of 1 is replaced by 5.
                        if (StaticData.battle_pos_id == 6) {
                            stat_eff_id = 5;
                        }
                    }
                }

                // 自分
                if (StaticData.skill_target_player[cnt]) {

                    // SP状態8の間は異常を付与しない
                    if (BattleCardData.getCard_p_status_sp(cnt) != 8) {

                        // Reapplying the status a card already has adds one turn instead of
                        // resetting to the skill's time, capped at 9. For example, 3 becomes 4,
                        // and 9 stays 9. A different status replaces the old one and its time.
                        if (BattleCardData.getCard_p_status_id(cnt) == stat_eff_id) {
                            BattleCardData.setCard_p_status_id_time(cnt,
                                    BattleCardData.getCard_p_status_id_time(cnt) + 1);
                            if (BattleCardData.getCard_p_status_id_time(cnt) > 9) {
                                BattleCardData.setCard_p_status_id_time(cnt, 9);
                            }

                        } else {

                            // A new status resets its time to the skill's value, not to 1.
                            BattleCardData.setCard_p_status_id(cnt, stat_eff_id);
                            BattleCardData.setCard_p_status_id_time(cnt, DatabaseSkill.waza_status_id_time);
                        }

                        SpSkill.stat_x1[cnt] = 1;
                    }
                }

                // 相手
                if (StaticData.skill_target_enemy[cnt]) {

                    // SP状態8の間は異常を付与しない
                    if (BattleCardData.getCard_e_status_sp(cnt) != 8) {

                        if (BattleCardData.getCard_e_status_id(cnt) == stat_eff_id) {
                            BattleCardData.setCard_e_status_id_time(cnt,
                                    BattleCardData.getCard_e_status_id_time(cnt) + 1);
                            if (BattleCardData.getCard_e_status_id_time(cnt) > 9) {
                                BattleCardData.setCard_e_status_id_time(cnt, 9);
                            }
                        } else {

                            BattleCardData.setCard_e_status_id(cnt, stat_eff_id);
                            BattleCardData.setCard_e_status_id_time(cnt, DatabaseSkill.waza_status_id_time);
                        }

                    }
                }
            }
        }

        // SPステータス
        if (DatabaseSkill.waza_status_sp > 0) {

            // This pass runs after the status pass, so an SP 8 from the same skill clears the
            // status that was just applied. The status pass checked the card's SP from before this
            // skill, so a card only gaining SP 8 now still had the status set first.
            for (cnt = 0; cnt < 5; cnt++) {

                // 自分
                if (StaticData.skill_target_player[cnt]) {

                    // Reapplying the same SP adds one turn, capped at 9, and keeps the existing
                    // power. Only a new SP takes the skill's power.
                    if (BattleCardData.getCard_p_status_sp(cnt) == DatabaseSkill.waza_status_sp) {
                        BattleCardData.setCard_p_status_sp_time(cnt,
                                BattleCardData.getCard_p_status_sp_time(cnt) + 1);
                        if (BattleCardData.getCard_p_status_sp_time(cnt) > 9) {
                            BattleCardData.setCard_p_status_sp_time(cnt, 9);
                        }
                    } else {

                        BattleCardData.setCard_p_status_sp(cnt, DatabaseSkill.waza_status_sp); // 異常付与
                        BattleCardData.setCard_p_status_sp_time(cnt, DatabaseSkill.waza_status_sp_time); // 状態異常時間
                        BattleCardData.setCard_p_status_sp_power(cnt, DatabaseSkill.waza_status_sp_power); // 状態異常威力
                    }

                    // 付随処理
                    switch (DatabaseSkill.waza_status_sp) {

                    // SP状態8は通常の状態異常を消す
                    case 8:
                        BattleCardData.setCard_p_status_id(cnt, 0);
                        BattleCardData.setCard_p_status_id_time(cnt, 0);
                        // With a skill SP time of 0, SP 8 only clears statuses and is removed at
                        // once, even when the card already had SP 8 and its time was just
                        // extended.
                        if (DatabaseSkill.waza_status_sp_time == 0) {
                            BattleCardData.setCard_p_status_sp(cnt, 0);
                            BattleCardData.setCard_p_status_sp_time(cnt, 0);
                        }
                        break;
                    // 他異常
                    default:
                        // Every SP other than 8 marks stat_x2 for this player slot.
                        SpSkill.stat_x2[cnt] = 1;
                        break;
                    }
                }

                // 相手
                if (StaticData.skill_target_enemy[cnt]) {

                    if (BattleCardData.getCard_e_status_sp(cnt) == DatabaseSkill.waza_status_sp) {
                        BattleCardData.setCard_e_status_sp_time(cnt,
                                BattleCardData.getCard_e_status_sp_time(cnt) + 1);
                        if (BattleCardData.getCard_e_status_sp_time(cnt) > 9) {
                            BattleCardData.setCard_e_status_sp_time(cnt, 9);
                        }

                    } else {

                        BattleCardData.setCard_e_status_sp(cnt, DatabaseSkill.waza_status_sp); // 状態異常
                        BattleCardData.setCard_e_status_sp_time(cnt, DatabaseSkill.waza_status_sp_time); // 状態異常時間
                        BattleCardData.setCard_e_status_sp_power(cnt, DatabaseSkill.waza_status_sp_power); // 状態異常威力
                    }

                    // 付随処理
                    switch (DatabaseSkill.waza_status_sp) {

                    // SP状態8は通常の状態異常を消す
                    case 8:
                        BattleCardData.setCard_e_status_id(cnt, 0);
                        BattleCardData.setCard_e_status_id_time(cnt, 0);
                        if (DatabaseSkill.waza_status_sp_time == 0) {
                            BattleCardData.setCard_e_status_sp(cnt, 0);
                            BattleCardData.setCard_e_status_sp_time(cnt, 0);
                        }
                        break;
                    }
                }
            }
        }

    }

    /**
     * ショットデータ、または表示中のダメージが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkShotExist() {
        int cnt;
        boolean exist = false;
        // A shot counts only while visible. A damage timer counts only when it is strictly between
        // 0 and 20, so 0 and values of 20 or more are treated as finished.
        for (cnt = 0; cnt < array_shot_player.size(); cnt++) {
            if (array_shot_player.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }

        if (!exist) {
            for (cnt = 0; cnt < array_shot_enemy.size(); cnt++) {
                if (array_shot_enemy.get(cnt).isVisible()) {
                    exist = true;
                    break;
                }
            }

            // Damage timers are checked only when no visible shot was found, because any single
            // hit already decides the result.
            if (!exist) {
                // 発生したダメージ
                for (cnt = 0; cnt < 5; cnt++) {
                    // 味方
                    if (StaticData.battle_p_damage_time[cnt] > 0
                            && StaticData.battle_p_damage_time[cnt] < 20) {
                        exist = true;
                        break;
                    }

                    // 敵
                    if (StaticData.battle_e_damage_time[cnt] > 0
                            && StaticData.battle_e_damage_time[cnt] < 20) {
                        exist = true;
                        break;
                    }
                }
            }
        }
        return exist;
    }

    /**
     * エフェクトデータが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkEffectExist() {
        boolean exist = false;
        for (int cnt = 0; cnt < array_effect.size(); cnt++) {
            if (array_effect.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * アイテムデータが存在するかどうか
     *
     * @return 存在TRUE
     */
    public static boolean checkItemExist() {
        boolean exist = false;
        for (int cnt = 0; cnt < array_item.size(); cnt++) {
            if (array_item.get(cnt).isVisible()) {
                exist = true;
                break;
            }
        }
        return exist;
    }

    /**
     * アニメーション移動確認
     *
     * @param motion_id モーションID（負数ならいずれかのモーション）
     * @return 動きあり：TRUE
     */
    public static boolean checkAnimationMove(final int motion_id) {
        // A negative ID matches any motion above 0. Only IDs 1, 2 and 3 are matched exactly, so 0
        // or any ID above 3 always returns false.
        int cnt;
        boolean move = false;

        // 判断
        if (motion_id < 0) {
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() > 0) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() > 0) {
                    move = true;
                    break;
                }
            }
            return move;
        }

        switch (motion_id) {

        case 1:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;

        case 2:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;

        case 3:
            for (cnt = 0; cnt < 5; cnt++) {
                // 味方
                if (BattleCardData.getCard_p_exist(cnt)
                        && array_card_player.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
                // 敵
                if (BattleCardData.getCard_e_exist(cnt)
                        && array_card_enemy.get(cnt).getMoveMotionID() == motion_id) {
                    move = true;
                    break;
                }
            }
            break;
        }

        return move;
    }
}
