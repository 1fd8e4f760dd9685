/*
 * Looks up the special skill attached to a card, or a standalone sub-skill, and leaves the result
 * in a set of static fields that callers read afterwards. getSpSkillID resets those fields, limits
 * the id to 1..366 and hands it to one of four range helpers, each a switch that fills in the card
 * name, skill id, power, range and display text. getSubSkillID fills the same skill fields from a
 * separate table keyed by skill id, and getNowSkillRange turns the stored range into a label.
 * Because every lookup overwrites the shared fields, a caller must read the values it needs before
 * it starts the next lookup.
 */
package jp.normelor.roid.game.trybit.data;

import jp.normelor.roid.game.trybit.library.DebugLog;

/**
 * Works only through static members, so the class acts as a single global "current result" slot;
 * nothing in it is ever instantiated.
 */
public class DatabaseSpSkill {

    /**
     * Value of sp_id after a reset or after a lookup that matched no case; every real skill id in
     * the tables below is 1 or higher.
     */
    static public final int SP_NULL  = 0;

    /**
     * Range codes stored in sp_range, numbered 0 to 6 in this order; getNowSkillRange maps each
     * code to its label and returns an empty string for R_NULL or any code outside 0..6.
     */
    static public final int R_NULL   = 0;
    static public final int R_P_ME   = 1;
    static public final int R_P_ALL  = 2;
    static public final int R_ALL    = 3;
    static public final int R_E_ALL  = 4;
    static public final int R_E_BOSS = 5;
    static public final int R_CLEAR  = 6;

    /**
     * Set only by getSpSkillID: it holds the requested id when that id lies in 1..366 and 0
     * otherwise; getSubSkillID leaves it untouched.
     */
    static public int    card_id;       //  0:null
    /**
     * Placeholder text is "？？？" after getSpSkillID and "？？" after getSubSkillID, so the length of
     * the placeholder shows which lookup ran last when no case matched.
     */
    static public String card_name;     // カード名　"？？？"

    /**
     * For the card tables this is the sub-skill id whose effect the card carries; the same numbers
     * key the cases of getSubSkillID.
     */
    static public int    sp_id;         //  0:null
    /**
     * Meaning depends on sp_id: a percentage for most skills, a flat bonus for the elemental
     * damage skills, a count of types or combos for some, and -100 where a drop is forbidden.
     */
    static public int    sp_power;      //  int
    /**
     * Holds one of the R_ codes; getNowSkillRange reads it to build the range label.
     */
    static public int    sp_range;      //  R_NULL〜R_CLEAR
    /**
     * Built by string concatenation at lookup time, so a name that embeds sp_power always shows
     * the power set just before it in the same case.
     */
    static public String skill_name;    // "？"


    /**
     * Reads only sp_range, so it describes whichever lookup ran most recently; call it after
     * getSpSkillID or getSubSkillID and before the next lookup.
     */
    static public String getNowSkillRange(){
        // Empty string is the result for R_NULL and for any code the switch does not list, so
        // callers get a blank label rather than null.
        String ret = "";

        // No default branch: a value outside 0..6 falls through the switch and the empty string is
        // returned.
        switch (sp_range){
            // Skills with no target, such as the boss-event time bonus, use R_NULL and so get no
            // label.
            case R_NULL:   break;
            case R_P_ME:   ret = "効果範囲：自分のみ";     break;
            case R_P_ALL:  ret = "効果範囲：味方全体";     break;
            case R_ALL:    ret = "効果範囲：敵味方全体";   break;
            case R_E_ALL:  ret = "効果範囲：敵全体";       break;
            case R_E_BOSS: ret = "効果範囲：ボスのみ";     break;
            // R_CLEAR yields a label that states an activation condition instead of a target; it
            // is used by the experience and [P] gain skills.
            case R_CLEAR:  ret = "発動条件：デッキ固定";   break;
        }

        return ret;
    }



    /**
     * Returns nothing; the result is written to sp_id, sp_power, sp_range, skill_name and
     * card_name, and card_id keeps whatever value it had before. For each listed id, sp_id is set
     * equal to the id passed in; an unlisted id, including 0 or a negative one, leaves the reset
     * values and logs nothing.
     */
    static public void getSubSkillID(int sub_skill_id){
        // Resets the skill fields first so that an unmatched id yields SP_NULL, power 0, R_NULL
        // and "？" rather than stale values from the previous lookup.
        sp_id      = SP_NULL;
        sp_power   = 0;
        sp_range   = R_NULL;
        skill_name = "？";

        // The card name is cleared to a placeholder because a sub-skill lookup has no card;
        // reading card_name afterwards gives "？？", not a name left over from an earlier card
        // lookup.
        card_name  = "？？";

        // Each case sets all four skill fields and then breaks, so no case falls through into the
        // next one.
        switch (sub_skill_id) {
            // Example: getSubSkillID(1) sets sp_power to 3 before building the name, so skill_name
            // ends with "3増加" and sp_range is R_P_ME.
            case   1: sp_id = 1;  sp_power =   3; sp_range = R_P_ME;   skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case   2: sp_id = 2;  sp_power =   3; sp_range = R_P_ME;   skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case   3: sp_id = 3;  sp_power =   3; sp_range = R_P_ME;   skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case   4: sp_id = 4;  sp_power =   3; sp_range = R_P_ME;   skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case   5: sp_id = 5;  sp_power =   3; sp_range = R_P_ME;   skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            // Same-element damage bonus is only 1 here, while cards that carry sp_id 6 set their
            // own larger power in the card tables.
            case   6: sp_id = 6;  sp_power =   1; sp_range = R_P_ME;   skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            // This name does not embed sp_power, so changing the 20 does not alter the text shown
            // to the player.
            case   7: sp_id = 7;  sp_power =  20; sp_range = R_P_ALL;  skill_name = "白ドロップ追加出現率上昇"; break;
            // A negative power of -100 encodes a prohibition rather than a rate change, and the
            // target is R_E_ALL.
            case   8: sp_id = 8;  sp_power =-100; sp_range = R_E_ALL;  skill_name = "虹ドロップ出現禁止"; break;
            // Power 999 is appended directly after the text, giving a name that ends in "999".
            case   9: sp_id = 9;  sp_power = 999; sp_range = R_P_ME;   skill_name = "受けるダメージ最大"+sp_power; break;
            case  10: sp_id = 10; sp_power =   1; sp_range = R_P_ALL;  skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case  11: sp_id = 11; sp_power =   5; sp_range = R_P_ME;   skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case  12: sp_id = 12; sp_power =   5; sp_range = R_P_ME;   skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case  13: sp_id = 13; sp_power =   5; sp_range = R_P_ME;   skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;
            case  14: sp_id = 14; sp_power =   5; sp_range = R_P_ME;   skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  15: sp_id = 15; sp_power =   5; sp_range = R_P_ME;   skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;
            case  16: sp_id = 16; sp_power =   3; sp_range = R_P_ALL;  skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case  17: sp_id = 17; sp_power =   5; sp_range = R_P_ME;   skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case  18: sp_id = 18; sp_power =   5; sp_range = R_P_ME;   skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case  19: sp_id = 19; sp_power =   4; sp_range = R_E_ALL;  skill_name = "毒ダメージ＋"+sp_power+"％"; break;
            case  20: sp_id = 20; sp_power =   2; sp_range = R_P_ALL;  skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  21: sp_id = 21; sp_power =   4; sp_range = R_P_ALL;  skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  22: sp_id = 22; sp_power =   6; sp_range = R_P_ALL;  skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  23: sp_id = 23; sp_power =   8; sp_range = R_P_ALL;  skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  24: sp_id = 24; sp_power =  10; sp_range = R_P_ALL;  skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  25: sp_id = 25; sp_power =   2; sp_range = R_P_ME;   skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;
            case  26: sp_id = 26; sp_power =   4; sp_range = R_P_ALL;  skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case  27: sp_id = 27; sp_power =   6; sp_range = R_P_ALL;  skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case  28: sp_id = 28; sp_power =   8; sp_range = R_P_ALL;  skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case  29: sp_id = 29; sp_power =  10; sp_range = R_P_ALL;  skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            // Power 1000 is not shown in the name; the text only says the effect happens rarely.
            case  30: sp_id = 30; sp_power =1000; sp_range = R_P_ME;   skill_name = "稀に即死攻撃を回避"; break;
            case  31: sp_id = 31; sp_power =   3; sp_range = R_P_ME;   skill_name = "体力最大値上昇＋"+sp_power+"％"; break;
            case  32: sp_id = 32; sp_power =   3; sp_range = R_P_ME;   skill_name = "攻撃力最大値上昇＋"+sp_power+"％"; break;
            case  33: sp_id = 33; sp_power =   3; sp_range = R_P_ME;   skill_name = "防御力最大値上昇＋"+sp_power+"％"; break;
            case  34: sp_id = 34; sp_power =   3; sp_range = R_P_ME;   skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case  35: sp_id = 35; sp_power =   3; sp_range = R_P_ME;   skill_name = "毎ターン自動回復＋"+sp_power+"％"; break;
            case  36: sp_id = 36; sp_power =   1; sp_range = R_P_ME;   skill_name = "状態変化ターン数＋"+sp_power; break;
            case  37: sp_id = 37; sp_power =   1; sp_range = R_E_ALL;  skill_name = "状態異常ターン数＋"+sp_power; break;
            case  38: sp_id = 38; sp_power =   1; sp_range = R_E_ALL;  skill_name = "コンボゲージ＋"+sp_power; break;
            // Uses R_NULL, so getNowSkillRange returns an empty label for this skill.
            case  39: sp_id = 39; sp_power =   1; sp_range = R_NULL;   skill_name = "ボス討伐イベント時間＋"+sp_power; break;
            // Power 2 is not placed in the name; the text itself says "halved". Compare id 53,
            // which puts its power of 3 into the text.
            case  40: sp_id = 40; sp_power =   2; sp_range = R_P_ME;   skill_name = "状態異常時間半減"; break;
            case  41: sp_id = 41; sp_power =  50; sp_range = R_P_ME;   skill_name = "猛毒"+sp_power+"％の確率で無効"; break;
            case  42: sp_id = 42; sp_power =  50; sp_range = R_P_ME;   skill_name = "弾封印"+sp_power+"％の確率で無効"; break;
            case  43: sp_id = 43; sp_power =  50; sp_range = R_P_ME;   skill_name = "技封印"+sp_power+"％の確率で無効"; break;
            case  44: sp_id = 44; sp_power =  50; sp_range = R_P_ME;   skill_name = "癒封印"+sp_power+"％の確率で無効"; break;
            case  45: sp_id = 45; sp_power =   1; sp_range = R_P_ME;   skill_name = "[P]が出る時は必ず大で出現"; break;
            // Uses R_CLEAR, so the label reports a deck-fixed activation condition instead of a
            // range.
            case  46: sp_id = 46; sp_power =  10; sp_range = R_CLEAR;  skill_name = "[P]取得量＋"+sp_power+"％"; break;
            case  47: sp_id = 47; sp_power =   1; sp_range = R_P_ME;   skill_name = "[P]が必ず出現"; break;
            case  48: sp_id = 48; sp_power =   1; sp_range = R_P_ME;   skill_name = "攻撃回数x"+sp_power+"の追加ダメージ"; break;
            case  49: sp_id = 49; sp_power =  10; sp_range = R_CLEAR;  skill_name = "クエスト経験値＋"+sp_power+"％"; break;
            // The number comes first in the text here: with sp_power 5 the name begins "5属性",
            // because the concatenation starts with sp_power.
            case  50: sp_id = 50; sp_power =   5; sp_range = R_P_ME;   skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case  51: sp_id = 51; sp_power = 100; sp_range = R_P_ALL;  skill_name = "白ドロップを2個以上消すと消した個数によってダメージ増加"; break;
            // Power 1000 is not shown; the condition is described only as "a specific card" in the
            // deck.
            case  52: sp_id = 52; sp_power =1000; sp_range = R_P_ME;   skill_name = "デッキに特定のカードが存在すれば全能力大幅上昇"; break;
            // Example: sp_power 3 is inserted mid-sentence, giving "状態異常時間が3分の1になる".
            case  53: sp_id = 53; sp_power =   3; sp_range = R_P_ME;   skill_name = "状態異常時間が"+sp_power+"分の1になる"; break;
            // sp_power is inserted twice, as the combo threshold and as the bonus percentage, so
            // both values always change together: with 100 the text reads "...100以上...＋100％".
            case  54: sp_id = 54; sp_power = 100; sp_range = R_P_ALL;  skill_name = "合計コンボ数が"+sp_power+"以上ならダメージ追加＋"+sp_power+"％"; break;
            case  55: sp_id = 55; sp_power =  10; sp_range = R_P_ME;   skill_name = "各種能力大幅強化"; break;

        }


    } // end void getSubSkillID()




    /**
     * Entry point for card lookups. It clears every result field, keeps data_id only when it lies
     * in 1..366 and routes by hundreds to a range helper. Every id from 1 to 366 has a case, so
     * only an out-of-range id, which becomes 0, reaches a default branch and logs an error.
     */
    static public void getSpSkillID(int data_id){
        // All six fields are reset here rather than in the helpers, so a helper called directly
        // does not clear values left by an earlier lookup.
        card_id    = 0;
        sp_id      = SP_NULL;
        sp_power   = 0;
        sp_range   = R_NULL;
        // Three-character placeholder, unlike the two-character one set by getSubSkillID.
        card_name  = "？？？";
        skill_name = "？";

        // Out-of-range input is not rejected; it turns into 0. Example: data_id 367 or -5 leaves
        // card_id at 0, which the next test sends to get0to100.
        if(data_id > 0 && data_id <= 366)  card_id = data_id;


        // Tests run in ascending order, so each later branch only sees ids above the previous
        // bound. Example: 150 fails <= 100, passes <= 200 and goes to get101to200; 301..366 reach
        // the final else, since 366 is the cap.
        if(card_id <= 100){
            //---------------------------------
            // ID 001〜100
            //---------------------------------
            get0to100(card_id);
        }
        else
        if(card_id <= 200){
            //---------------------------------
            // ID 101〜200
            //---------------------------------
            get101to200(card_id);

        }
        else
        if(card_id <= 300){
            //---------------------------------
            // ID 201〜300
            //---------------------------------
            get201to300(card_id);

        }
        else{
            //---------------------------------
            //  ID 301〜366
            //---------------------------------
            get301to400(card_id);
        }




    } // end void getSpSkillID()





    /**
     * Fills the result fields for ids 1..100; it assumes the caller has already reset them,
     * because it writes nothing for an unmatched id. Called with 0 from getSpSkillID, it takes the
     * default branch and only logs.
     */
    static public void get0to100(int id){

        // From id 11 on, cards come in groups of five, and the same five names repeat for the next
        // two groups with the power usually rising. Example: ids 11, 16 and 21 carry the same name
        // with sp_power 25, 30 and 35.
        switch (id){
            // Ids 1 to 5 fall through to one shared assignment, so all five cards have identical
            // name, skill and power.
            case   1:
            case   2:
            case   3:
            case   4:
            case   5: card_name = "小妖精"; sp_id =  16; sp_power =  10; sp_range = R_P_ME; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            // Ids 6 to 10 likewise share one entry; a change here affects all five ids.
            case   6:
            case   7:
            case   8:
            case   9:
            case  10: card_name = "中妖精";  sp_id=   6; sp_power = 10; sp_range = R_P_ME; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;

            // The card sets R_P_ME with its own power of 25, while the plain sub-skill 14 in
            // getSubSkillID uses 5; the card table overrides the sub-skill defaults.
            case  11: card_name = "チルノ"; sp_id =  14; sp_power = 25; sp_range = R_P_ME; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  12: card_name = "博麗 霊夢"; sp_id=22; sp_power = 20; sp_range = R_P_ALL;  skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  13: card_name = "霧雨 魔理沙"; sp_id=22; sp_power = 25; sp_range = R_P_ALL;  skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  14: card_name = "四季映姫・ヤマザナドゥ"; sp_id=16; sp_power=   5;sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            // This name is fixed text with no number, so the powers 50, 75 and 100 on ids 15, 20
            // and 25 are visible only through sp_power; the text steps from small to medium to
            // large.
            case  15: card_name = "メディスン・メランコリー"; sp_id=19; sp_power=50; sp_range = R_E_ALL; skill_name = "毒ダメージ小アップ"; break;

            case  16: card_name = "チルノ"; sp_id= 14; sp_power= 30; sp_range = R_P_ME; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  17: card_name = "博麗 霊夢"; sp_id= 22; sp_power= 25; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  18: card_name = "霧雨 魔理沙"; sp_id= 22; sp_power= 30; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  19: card_name = "四季映姫・ヤマザナドゥ"; sp_id=16; sp_power=   7; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case  20: card_name = "メディスン・メランコリー"; sp_id=19; sp_power= 75; sp_range = R_E_ALL; skill_name="毒ダメージ中アップ"; break;

            case  21: card_name = "チルノ"; sp_id= 14; sp_power= 35; sp_range = R_P_ME; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  22: card_name = "博麗 霊夢"; sp_id= 22; sp_power= 30; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  23: card_name = "霧雨 魔理沙"; sp_id= 22; sp_power= 35; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  24: card_name = "四季映姫・ヤマザナドゥ"; sp_id=16; sp_power=   9; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case  25: card_name = "メディスン・メランコリー"; sp_id=19; sp_power=100; sp_range = R_E_ALL; skill_name="毒ダメージ大アップ"; break;

            case  26: card_name = "上白沢 慧音"; sp_id=14; sp_power=   5; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  27: card_name = "伊吹 萃香"; sp_id=20; sp_power=   10; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            // Power stays at 100 for ids 28, 33 and 38, so these three entries differ only by id.
            case  28: card_name = "因幡 てゐ"; sp_id= 7; sp_power= 100; sp_range = R_P_ALL; skill_name = "白ドロップ追加出現率大幅上昇"; break;
            case  29: card_name = "射命丸 文"; sp_id=23; sp_power= 40; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  30: card_name = "小野塚 小町"; sp_id=25; sp_power=   5; sp_range = R_P_ME; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;

            case  31: card_name = "上白沢 慧音"; sp_id=14; sp_power=   7; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  32: card_name = "伊吹 萃香"; sp_id=20; sp_power=   12; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  33: card_name = "因幡 てゐ"; sp_id= 7; sp_power= 100; sp_range = R_P_ALL; skill_name = "白ドロップ追加出現率大幅上昇"; break;
            case  34: card_name = "射命丸 文"; sp_id=23; sp_power= 45; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  35: card_name = "小野塚 小町"; sp_id=25; sp_power=   10; sp_range = R_P_ME; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;

            case  36: card_name = "上白沢 慧音"; sp_id=14; sp_power=   9; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case  37: card_name = "伊吹 萃香"; sp_id=20; sp_power=   15; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  38: card_name = "因幡 てゐ"; sp_id= 7; sp_power= 100; sp_range = R_P_ALL; skill_name = "白ドロップ追加出現率大幅上昇"; break;
            case  39: card_name = "射命丸 文"; sp_id=23; sp_power= 50; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  40: card_name = "小野塚 小町"; sp_id=25; sp_power=   15; sp_range = R_P_ME; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;

            case  41: card_name = "十六夜 咲夜"; sp_id=38; sp_power= 1; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case  42: card_name = "藤原 妹紅"; sp_id=21; sp_power= 10; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  43: card_name = "八意 永琳"; sp_id=17; sp_power= 30; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case  44: card_name = "風見 幽香"; sp_id=20; sp_power=  5; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  45: card_name = "ミスティア・ローレライ"; sp_id=15; sp_power=5; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;

            case  46: card_name = "十六夜 咲夜"; sp_id=38; sp_power= 2; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case  47: card_name = "藤原 妹紅"; sp_id=21; sp_power= 15; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  48: card_name = "八意 永琳"; sp_id=17; sp_power= 40; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case  49: card_name = "風見 幽香"; sp_id=20; sp_power=  7; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  50: card_name = "ミスティア・ローレライ"; sp_id=15; sp_power=6; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;

            case  51: card_name = "十六夜 咲夜"; sp_id=38; sp_power= 3; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case  52: card_name = "藤原 妹紅"; sp_id=21; sp_power= 20; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  53: card_name = "八意 永琳"; sp_id=17; sp_power= 50; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case  54: card_name = "風見 幽香"; sp_id=20; sp_power= 10; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case  55: card_name = "ミスティア・ローレライ"; sp_id=15; sp_power=7; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;

            case  56: card_name = "村紗 水蜜"; sp_id= 11; sp_power= 5; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case  57: card_name = "紅 美鈴"; sp_id=  2; sp_power= 5; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            // Negative power and the R_ALL range mark this as a prohibition that applies to both
            // sides; ids 63 and 68 repeat it unchanged.
            case  58: card_name = "蓬莱山 輝夜"; sp_id= 7; sp_power=-100; sp_range = R_ALL; skill_name = "白ドロップ出現禁止"; break;
            // Power 100 here against 500 for id 60 and 1000 for id 71; all three share sp_id 30,
            // so only sp_power tells them apart.
            case  59: card_name = "リグル・ナイトバグ"; sp_id=30; sp_power=100; sp_range = R_P_ME; skill_name = "稀に即死攻撃を回避"; break;
            case  60: card_name = "パチュリー・ノーレッジ"; sp_id=30; sp_power=500; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;


            case  61: card_name = "村紗 水蜜"; sp_id= 11; sp_power= 7; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case  62: card_name = "紅 美鈴"; sp_id=  2; sp_power= 8; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case  63: card_name = "蓬莱山 輝夜"; sp_id= 7; sp_power=-100; sp_range = R_ALL; skill_name = "白ドロップ出現禁止"; break;
            case  64: card_name = "リグル・ナイトバグ"; sp_id=30; sp_power=100; sp_range = R_P_ME; skill_name = "稀に即死攻撃を回避"; break;
            case  65: card_name = "パチュリー・ノーレッジ"; sp_id=30; sp_power=500; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;

            case  66: card_name = "村紗 水蜜"; sp_id= 11; sp_power= 9; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case  67: card_name = "紅 美鈴"; sp_id=  2; sp_power= 10; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case  68: card_name = "蓬莱山 輝夜"; sp_id= 7; sp_power=-100; sp_range = R_ALL; skill_name = "白ドロップ出現禁止"; break;
            case  69: card_name = "リグル・ナイトバグ"; sp_id=30; sp_power=100; sp_range = R_P_ME; skill_name = "稀に即死攻撃を回避"; break;
            case  70: card_name = "パチュリー・ノーレッジ"; sp_id=30; sp_power=500; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;

            // Power 1000 matches the value given to sub-skill 30 in getSubSkillID, and ids 76 and
            // 81 repeat it.
            case  71: card_name = "多々良 小傘"; sp_id=30; sp_power=1000; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;
            case  72: card_name = "秋 穣子"; sp_id=18; sp_power=   15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case  73: card_name = "鈴仙・優曇華院・イナバ"; sp_id=22; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  74: card_name = "犬走 椛"; sp_id=  4; sp_power= 5; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case  75: card_name = "ルーミア"; sp_id=28; sp_power=15; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case  76: card_name = "多々良 小傘"; sp_id=30; sp_power=1000; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;
            case  77: card_name = "秋 穣子"; sp_id=18; sp_power=   15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case  78: card_name = "鈴仙・優曇華院・イナバ"; sp_id=22; sp_power=20; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  79: card_name = "犬走 椛"; sp_id=  4; sp_power= 7; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case  80: card_name = "ルーミア"; sp_id=28; sp_power=15; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case  81: card_name = "多々良 小傘"; sp_id=30; sp_power=1000; sp_range = R_P_ALL; skill_name = "稀に即死攻撃を回避"; break;
            case  82: card_name = "秋 穣子"; sp_id=18; sp_power=   15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case  83: card_name = "鈴仙・優曇華院・イナバ"; sp_id=22; sp_power=25; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case  84: card_name = "犬走 椛"; sp_id=  4; sp_power= 9; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case  85: card_name = "ルーミア"; sp_id=28; sp_power=15; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case  86: card_name = "雲居 一輪"; sp_id=  1; sp_power= 5; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case  87: card_name = "秋 静葉"; sp_id= 12; sp_power= 10;  sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case  88: card_name = "寅丸 星"; sp_id=  3; sp_power=5; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case  89: card_name = "鍵山 雛"; sp_id= 29; sp_power= 25; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case  90: card_name = "小悪魔"; sp_id= 15; sp_power=5; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;

            case  91: card_name = "雲居 一輪"; sp_id=  1; sp_power= 7; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case  92: card_name = "秋 静葉"; sp_id= 12; sp_power= 11; sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case  93: card_name = "寅丸 星"; sp_id=  3; sp_power= 7; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case  94: card_name = "鍵山 雛"; sp_id= 29; sp_power= 25; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case  95: card_name = "小悪魔"; sp_id= 15; sp_power= 7; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;

            case  96: card_name = "雲居 一輪"; sp_id=  1; sp_power= 9; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case  97: card_name = "秋 静葉"; sp_id= 12; sp_power= 12; sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case  98: card_name = "寅丸 星"; sp_id=  3; sp_power= 9; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case  99: card_name = "鍵山 雛"; sp_id= 29; sp_power= 25; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 100: card_name = "小悪魔"; sp_id= 15; sp_power= 9; sp_range = R_P_ALL; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;


            // Reached through getSpSkillID only when card_id is 0; the logged value is the clamped
            // id, so the original out-of-range input does not appear in the log.
            default:  DebugLog.e("*** Database Sinka ID Error -> "+id); break;



        }
    }




    //---------------------------------------------------------------------------------------------



    static public void get101to200(int id){

        // Covers ids 101..200 with the same groups-of-five layout; like the other helpers it
        // writes nothing for an unmatched id and relies on the caller's reset.
        switch (id){

            // Power rises 5, 7, 9 across ids 101, 106 and 111 for this card name.
            case 101: card_name = "河城 にとり"; sp_id=11; sp_power=5; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 102: card_name = "リリカ・プリズムリバー"; sp_id=10; sp_power=1; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 103: card_name = "ルナサ・プリズムリバー"; sp_id=10; sp_power=2; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 104: card_name = "橙"; sp_id= 2; sp_power=15; sp_range = R_P_ME; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            // sp_id is 8 with a positive power of 20 and a name that carries no number, so the
            // power stays the same for ids 110 and 115.
            case 105: card_name = "メルラン・プリズムリバー"; sp_id=8; sp_power=20; sp_range = R_P_ALL; skill_name = "虹ドロップ追加出現率上昇"; break;

            case 106: card_name = "河城 にとり"; sp_id=11; sp_power= 7; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 107: card_name = "リリカ・プリズムリバー"; sp_id=10; sp_power=1; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 108: card_name = "ルナサ・プリズムリバー"; sp_id =10; sp_power=2; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 109: card_name = "橙"; sp_id= 2; sp_power=20; sp_range = R_P_ME; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case 110: card_name = "メルラン・プリズムリバー"; sp_id=8; sp_power=20; sp_range = R_P_ALL; skill_name = "虹ドロップ追加出現率上昇"; break;

            case 111: card_name = "河城 にとり"; sp_id=11; sp_power=9; sp_range = R_P_ALL; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 112: card_name = "リリカ・プリズムリバー"; sp_id=10; sp_power=1; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 113: card_name = "ルナサ・プリズムリバー"; sp_id=10; sp_power=2; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 114: card_name = "橙"; sp_id= 2; sp_power=25; sp_range = R_P_ME; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case 115: card_name = "メルラン・プリズムリバー"; sp_id=8; sp_power=20; sp_range = R_P_ALL; skill_name = "虹ドロップ追加出現率上昇"; break;

            case 116: card_name = "レティ・ホワイトロック"; sp_id=12; sp_power=5; sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            // Power 100 with fixed text: where getSubSkillID builds a "50％" chance name for id 42,
            // the card version states the effect without a percentage.
            case 117: card_name = "綿月 依姫"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;
            case 118: card_name = "八雲 藍"; sp_id= 5; sp_power=  5; sp_range = R_P_ALL; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 119: card_name = "魂魄 妖夢"; sp_id= 1; sp_power= 30; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 120: card_name = "聖 白蓮"; sp_id=25; sp_power=5; sp_range = R_P_ALL; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;

            case 121: card_name = "レティ・ホワイトロック"; sp_id=12; sp_power=7; sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case 122: card_name = "綿月 依姫"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;
            case 123: card_name = "八雲 藍"; sp_id= 5; sp_power=  7; sp_range = R_P_ALL; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 124: card_name = "魂魄 妖夢"; sp_id= 1; sp_power= 40; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 125: card_name = "聖 白蓮"; sp_id=25; sp_power=6; sp_range = R_P_ALL; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;

            case 126: card_name = "レティ・ホワイトロック"; sp_id=12; sp_power=9; sp_range = R_P_ALL; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case 127: card_name = "綿月 依姫"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;
            case 128: card_name = "八雲 藍"; sp_id= 5; sp_power=  9; sp_range = R_P_ALL; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 129: card_name = "魂魄 妖夢"; sp_id= 1; sp_power= 50; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 130: card_name = "聖 白蓮"; sp_id=25; sp_power=7; sp_range = R_P_ALL; skill_name = "無条件ダメージ耐性＋"+sp_power+"％"; break;


            case 131: card_name = "比那名居 天子"; sp_id= 20; sp_power=5; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 132: card_name = "二ッ岩 マミゾウ"; sp_id=6; sp_power= 5;   sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            // Same pattern as the fixed-text case above, for sp_id 41, repeated unchanged at ids
            // 138 and 143.
            case 133: card_name = "黒谷 ヤマメ"; sp_id= 41; sp_power= 100; sp_range = R_P_ALL; skill_name = "猛毒無効"; break;
            case 134: card_name = "洩矢 諏訪子"; sp_id=  11; sp_power=15; sp_range = R_P_ME; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 135: card_name = "封獣 ぬえ"; sp_id= 13; sp_power=5; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;

            case 136: card_name = "比那名居 天子"; sp_id= 20; sp_power=10; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 137: card_name = "二ッ岩 マミゾウ"; sp_id= 6; sp_power=5;sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            case 138: card_name = "黒谷 ヤマメ"; sp_id= 41; sp_power= 100;  sp_range = R_P_ALL; skill_name = "猛毒無効"; break;
            case 139: card_name = "洩矢 諏訪子"; sp_id=11; sp_power=20;    sp_range = R_P_ME; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 140: card_name = "封獣 ぬえ"; sp_id= 13; sp_power= 7;    sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;

            case 141: card_name = "比那名居 天子"; sp_id= 20; sp_power=15; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 142: card_name = "二ッ岩 マミゾウ"; sp_id= 6; sp_power= 5;  sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            case 143: card_name = "黒谷 ヤマメ"; sp_id= 41; sp_power=100; sp_range = R_P_ALL; skill_name = "猛毒無効"; break;
            case 144: card_name = "洩矢 諏訪子"; sp_id= 11; sp_power= 25; sp_range = R_P_ME; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 145: card_name = "封獣 ぬえ"; sp_id= 13; sp_power= 9; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;

            case 146: card_name = "綿月 豊姫"; sp_id=18; sp_power=15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case 147: card_name = "宮古 芳香"; sp_id= 4; sp_power=5; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 148: card_name = "サニーミルク"; sp_id=  3; sp_power= 5; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 149: card_name = "八坂 神奈子"; sp_id= 4; sp_power= 5; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 150: card_name = "永江 衣玖"; sp_id= 26; sp_power=5; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 151: card_name = "綿月 豊姫"; sp_id= 18; sp_power=15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case 152: card_name = "宮古 芳香"; sp_id= 4; sp_power= 10; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 153: card_name = "サニーミルク"; sp_id=  3; sp_power= 7; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 154: card_name = "八坂 神奈子"; sp_id= 4; sp_power= 7; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 155: card_name = "永江 衣玖"; sp_id= 26; sp_power=10; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 156: card_name = "綿月 豊姫"; sp_id= 18; sp_power=15; sp_range = R_P_ALL; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case 157: card_name = "宮古 芳香"; sp_id= 4; sp_power= 15; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 158: card_name = "サニーミルク"; sp_id=  3; sp_power= 9; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 159: card_name = "八坂 神奈子"; sp_id= 4; sp_power= 9; sp_range = R_P_ALL; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 160: card_name = "永江 衣玖"; sp_id= 26; sp_power=10; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 161: card_name = "スターサファイア"; sp_id=17; sp_power=20; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case 162: card_name = "物部 布都"; sp_id=12; sp_power=10;  sp_range = R_P_ME; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case 163: card_name = "姫海棠 はたて"; sp_id=13; sp_power=10; sp_range = R_P_ME; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;
            case 164: card_name = "幽谷 響子"; sp_id= 16; sp_power=5; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 165: card_name = "レイセン"; sp_id=27; sp_power=10; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 166: card_name = "スターサファイア"; sp_id=17; sp_power=25; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case 167: card_name = "物部 布都"; sp_id=12; sp_power=15;  sp_range = R_P_ME; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case 168: card_name = "姫海棠 はたて"; sp_id=13; sp_power=15; sp_range = R_P_ME; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;
            case 169: card_name = "幽谷 響子"; sp_id= 16; sp_power=7; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 170: card_name = "レイセン"; sp_id=27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 171: card_name = "スターサファイア"; sp_id=17; sp_power=30; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case 172: card_name = "物部 布都"; sp_id=12; sp_power=20;  sp_range = R_P_ME; skill_name = "火属性ダメージ耐性＋"+sp_power+"％"; break;
            case 173: card_name = "姫海棠 はたて"; sp_id=13; sp_power=20; sp_range = R_P_ME; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;
            case 174: card_name = "幽谷 響子"; sp_id= 16; sp_power=9; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 175: card_name = "レイセン"; sp_id=27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 176: card_name = "豊聡耳 神子"; sp_id= 26; sp_power=5; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 177: card_name = "火焔猫 燐"; sp_id= 16; sp_power=5; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 178: card_name = "ナズーリン"; sp_id=  5;  sp_power=10; sp_range = R_P_ME; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 179: card_name = "蘇我 屠自古"; sp_id= 14; sp_power= 5; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case 180: card_name = "ルナチャイルド"; sp_id= 13; sp_power=5; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;

            case 181: card_name = "豊聡耳 神子"; sp_id= 26; sp_power=5; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 182: card_name = "火焔猫 燐"; sp_id= 16; sp_power=7; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 183: card_name = "ナズーリン"; sp_id=  5;  sp_power=15; sp_range = R_P_ME; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 184: card_name = "蘇我 屠自古"; sp_id= 14; sp_power= 7; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case 185: card_name = "ルナチャイルド"; sp_id= 13; sp_power=7; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;

            case 186: card_name = "豊聡耳 神子"; sp_id= 26; sp_power=10; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 187: card_name = "火焔猫 燐"; sp_id= 16; sp_power= 9; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 188: card_name = "ナズーリン"; sp_id=  5;  sp_power=20; sp_range = R_P_ALL; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;
            case 189: card_name = "蘇我 屠自古"; sp_id= 14; sp_power= 9; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case 190: card_name = "ルナチャイルド"; sp_id= 13; sp_power= 9; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;


            case 191: card_name = "霍 青娥"; sp_id= 2; sp_power=5; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case 192: card_name = "古明地 さとり"; sp_id= 27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 193: card_name = "アリス・マーガトロイド"; sp_id=22; sp_power=20; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 194: card_name = "東風谷 早苗"; sp_id=23; sp_power=50; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 195: card_name = "八雲 紫"; sp_id=29; sp_power=25; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 196: card_name = "霍 青娥"; sp_id= 2; sp_power=7; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case 197: card_name = "古明地 さとり"; sp_id= 27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 198: card_name = "アリス・マーガトロイド"; sp_id=22; sp_power=25; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 199: card_name = "東風谷 早苗"; sp_id=23; sp_power=55; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 200: card_name = "八雲 紫"; sp_id=29; sp_power=25; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            // Not reachable from getSpSkillID, because every id from 101 to 200 has a case; only a
            // direct call with another id logs here.
            default:  DebugLog.e("*** Database Sinka ID Error -> "+id); break;


        }
    }





    //---------------------------------------------------------------------------------------------



    static public void get201to300(int id){

        // Covers ids 201..300; from id 206 on, the strict groups of five give way to groups of two
        // to seven entries, each card having its own power.
        switch (id){

            case 201: card_name = "霍 青娥"; sp_id= 2; sp_power= 20; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;
            case 202: card_name = "古明地 さとり"; sp_id=27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 203: card_name = "アリス・マーガトロイド"; sp_id=22; sp_power=35; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 204: card_name = "東風谷 早苗"; sp_id=23; sp_power=65; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 205: card_name = "八雲 紫"; sp_id=29; sp_power=30; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;

            case 206: card_name = "森近 霖之助"; sp_id=31; sp_power=5; sp_range = R_P_ALL; skill_name = "体力最大値上昇＋"+sp_power+"％"; break;
            case 207: card_name = "星熊 勇儀"; sp_id=32; sp_power=10; sp_range = R_P_ALL; skill_name = "攻撃力最大値上昇＋"+sp_power+"％"; break;
            // Power 2 matches the built-in halving text, as in sub-skill 40; the name does not
            // embed the number.
            case 208: card_name = "水橋 パルスィ"; sp_id= 40; sp_power=2; sp_range = R_P_ME; skill_name = "状態異常時間半減"; break;

            case 209: card_name = "霊烏路 空"; sp_id=24; sp_power=80; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            // sp_power goes first in the name, so 5 yields a name that begins "5属性"; changing the
            // power changes that leading number.
            case 210: card_name = "西行寺 幽々子"; sp_id=50; sp_power=5; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 211: card_name = "宇佐見 蓮子"; sp_id=38; sp_power=2; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            // The name is built from sp_power, so with 100 it contains "x100".
            case 212: card_name = "フランドール・スカーレット"; sp_id=48; sp_power=100; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加攻撃"; break;
            // R_CLEAR marks this experience bonus as conditional on the deck, and getNowSkillRange
            // reports that condition.
            case 213: card_name = "稗田 阿求"; sp_id=49; sp_power=10; sp_range = R_CLEAR; skill_name = "クエスト経験値＋"+sp_power+"％"; break;

            case 214: card_name = "大妖精"; sp_id= 45; sp_power=1; sp_range = R_P_ALL; skill_name = "[P]が出る時は必ず大で出現"; break;
            case 215: card_name = "ＥＸルーミア"; sp_id=23; sp_power=44; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 216: card_name = "マエリベリー・ハーン"; sp_id=44; sp_power=100; sp_range = R_P_ALL; skill_name = "癒封印無効"; break;

            case 217: card_name = "レミリア・スカーレット"; sp_id= 18; sp_power=15; sp_range = R_P_ME; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case 218: card_name = "茨華仙"; sp_id= 28; sp_power=15; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 219: card_name = "キスメ"; sp_id=33; sp_power=10; sp_range = R_P_ALL; skill_name = "防御力最大値上昇＋"+sp_power+"％"; break;

            case 220: card_name = "上海人形"; sp_id= 50; sp_power=4; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 221: card_name = "綿月 依姫"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;
            case 222: card_name = "（旧作）霊夢"; sp_id=22; sp_power=35; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 223: card_name = "リリーホワイト"; sp_id=35; sp_power=8; sp_range = R_P_ALL; skill_name = "毎ターン自動回復＋"+sp_power+"％"; break;
            case 224: card_name = "古明地 こいし"; sp_id=43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;
            case 225: card_name = "名無しの本読み妖怪"; sp_id=46; sp_power=10; sp_range = R_CLEAR; skill_name = "[P]取得量＋"+sp_power+"％"; break;

            case 226: card_name = "わかさぎ姫"; sp_id= 34; sp_power= 10; sp_range = R_P_ALL; skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case 227: card_name = "赤蛮奇"; sp_id=  5; sp_power=25; sp_range = R_P_ME; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;

            case 228: card_name = "九十九 八橋"; sp_id=  4; sp_power= 25; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 229: card_name = "九十九 弁々"; sp_id=  3; sp_power= 25; sp_range = R_P_ME; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 230: card_name = "今泉 影狼"; sp_id=  2; sp_power=25; sp_range = R_P_ME; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;

            case 231: card_name = "わかさぎ姫"; sp_id= 34; sp_power= 15; sp_range = R_P_ALL; skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case 232: card_name = "赤蛮奇"; sp_id=  5; sp_power=  30; sp_range = R_P_ME; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;

            case 233: card_name = "九十九 八橋"; sp_id=  4; sp_power= 30; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 234: card_name = "九十九 弁々"; sp_id=  3; sp_power= 30; sp_range = R_P_ME; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 235: card_name = "今泉 影狼"; sp_id=  2; sp_power= 30; sp_range = R_P_ME; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;

            case 236: card_name = "わかさぎ姫"; sp_id= 34; sp_power= 20; sp_range = R_P_ALL; skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case 237: card_name = "赤蛮奇"; sp_id=  5; sp_power=  35; sp_range = R_P_ME; skill_name = "闇属性に与えるダメージ"+sp_power+"増加"; break;

            case 238: card_name = "九十九 八橋"; sp_id=  4; sp_power= 35; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;
            case 239: card_name = "九十九 弁々"; sp_id=  3; sp_power= 35; sp_range = R_P_ME; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 240: card_name = "今泉 影狼"; sp_id=  2; sp_power= 30; sp_range = R_P_ALL; skill_name = "火属性に与えるダメージ"+sp_power+"増加"; break;

            case 241: card_name = "少名 針妙丸"; sp_id=  34; sp_power= 20; sp_range = R_P_ALL; skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case 242: card_name = "堀川 雷鼓"; sp_id= 6; sp_power=25; sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            // R_NULL with power 2, so getNowSkillRange returns an empty label while the name shows
            // "＋2".
            case 243: card_name = "鬼人 正邪"; sp_id=  39; sp_power= 2; sp_range = R_NULL; skill_name = "ボス討伐イベント時間＋"+sp_power; break;
            case 244: card_name = "るーこと"; sp_id= 16; sp_power=10; sp_range = R_P_ME; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;
            case 245: card_name = "（旧作）魔理沙"; sp_id=22; sp_power= 35; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 246: card_name = "（旧作）アリス"; sp_id=22; sp_power= 40; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 247: card_name = "サラ"; sp_id=  6; sp_power= 15; sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            case 248: card_name = "夢子"; sp_id=  40; sp_power= 2; sp_range = R_P_ALL; skill_name = "状態異常時間半減"; break;
            case 249: card_name = "魅魔"; sp_id= 22; sp_power= 50; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 250: card_name = "神綺"; sp_id= 50; sp_power=2; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;


            case 251: card_name = "西行寺 幽々子"; sp_id=50; sp_power= 5; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 252: card_name = "鈴仙・優曇華院・イナバ"; sp_id= 22; sp_power= 40; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 253: card_name = "魂魄 妖夢"; sp_id= 1; sp_power= 35; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 254: card_name = "上白沢 慧音"; sp_id= 21; sp_power= 20; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 255: card_name = "茨華仙"; sp_id= 28; sp_power=20; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;


            case 256: card_name = "チルノ"; sp_id=14; sp_power=50; sp_range = R_P_ME; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case 257: card_name = "博麗 霊夢"; sp_id=24; sp_power=50; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 258: card_name = "霧雨 魔理沙"; sp_id=22; sp_power=40; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 259: card_name = "大妖精"; sp_id=45; sp_power=1; sp_range = R_P_ALL; skill_name = "[P]が出る時は必ず大で出現"; break;

            case 260: card_name = "八雲 紫"; sp_id=29; sp_power=30; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 261: card_name = "十六夜 咲夜"; sp_id=38; sp_power=4; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case 262: card_name = "本居 小鈴"; sp_id=47; sp_power=1; sp_range = R_P_ALL; skill_name = "[P]が必ず出現"; break;

            case 263: card_name = "蓬莱人形"; sp_id=50; sp_power= 4; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 264: card_name = "東風谷 早苗"; sp_id=23; sp_power=77; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 265: card_name = "秦 こころ"; sp_id= 43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;
            case 266: card_name = "比那名居 天子"; sp_id=20; sp_power=20; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 267: card_name = "フランドール・スカーレット"; sp_id=48; sp_power=100; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加攻撃"; break;
            case 268: card_name = "射命丸 文"; sp_id=23; sp_power=55; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 269: card_name = "霊烏路 空"; sp_id=24; sp_power=90; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 270: card_name = "レミリア・スカーレット"; sp_id=18; sp_power=20; sp_range = R_P_ME; skill_name = "特技発動時体力回復＋"+sp_power+"％"; break;
            case 271: card_name = "上白沢 慧音"; sp_id=14; sp_power=10; sp_range = R_P_ALL; skill_name = "樹属性ダメージ耐性＋"+sp_power+"％"; break;
            case 272: card_name = "伊吹 萃香"; sp_id=20; sp_power=20; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;

            case 273: card_name = "水橋 パルスィ"; sp_id= 40; sp_power=2; sp_range = R_P_ME; skill_name = "状態異常時間半減"; break;
            case 274: card_name = "鍵山 雛"; sp_id= 29; sp_power=30; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 275: card_name = "古明地 さとり"; sp_id=27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 276: card_name = "スターサファイア"; sp_id=17; sp_power=30; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case 277: card_name = "サニーミルク"; sp_id=3; sp_power=25; sp_range = R_P_ALL; skill_name = "光属性に与えるダメージ"+sp_power+"増加"; break;
            case 278: card_name = "古明地 こいし"; sp_id=43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;

            case 279: card_name = "レイラ・プリズムリバー"; sp_id=8; sp_power=100; sp_range = R_P_ALL; skill_name = "虹ドロップ追加出現率大幅上昇"; break;
            case 280: card_name = "ルナチャイルド"; sp_id=13; sp_power=10; sp_range = R_P_ALL; skill_name = "光属性ダメージ耐性＋"+sp_power+"％"; break;
            case 281: card_name = "洩矢 諏訪子"; sp_id=11; sp_power=30; sp_range = R_P_ME; skill_name = "水属性ダメージ耐性＋"+sp_power+"％"; break;
            case 282: card_name = "綿月 依姫"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;
            case 283: card_name = "ルーミア"; sp_id=28; sp_power=20; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 284: card_name = "幽谷 響子"; sp_id=16; sp_power=10; sp_range = R_P_ALL; skill_name = "同属性ダメージ耐性＋"+sp_power+"％"; break;

            case 285: card_name = "西行寺 幽々子"; sp_id=50; sp_power= 5; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 286: card_name = "カナ・アナベラル"; sp_id=40; sp_power=2; sp_range = R_P_ALL; skill_name = "状態異常時間半減"; break;
            case 287: card_name = "永江 衣玖"; sp_id=26; sp_power=15; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 288: card_name = "黒谷 ヤマメ"; sp_id=41; sp_power=100; sp_range = R_P_ALL; skill_name = "猛毒無効"; break;

            case 289: card_name = "魂魄 妖夢"; sp_id= 1; sp_power=75; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 290: card_name = "リリーブラック"; sp_id=35; sp_power= 8; sp_range = R_P_ALL; skill_name = "毎ターン自動回復＋"+sp_power+"％"; break;
            case 291: card_name = "ちゆり"; sp_id=34; sp_power=15; sp_range = R_P_ME; skill_name = "回復力最大値上昇＋"+sp_power+"％"; break;
            case 292: card_name = "教授"; sp_id=39; sp_power=  1; sp_range = R_NULL; skill_name = "ボス討伐イベント時間＋"+sp_power; break;
            case 293: card_name = "エレン"; sp_id=42; sp_power=100; sp_range = R_P_ALL; skill_name = "弾封印無効"; break;

            case 294: card_name = "ことき"; sp_id=1; sp_power=25; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 295: card_name = "りかこ"; sp_id=33; sp_power=15; sp_range = R_P_ME; skill_name = "防御力最大値上昇＋"+sp_power+"％"; break;
            case 296: card_name = "蓮子"; sp_id=38; sp_power=3; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case 297: card_name = "天子"; sp_id= 20; sp_power=15; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 298: card_name = "アリス・マーガトロイド"; sp_id=22; sp_power= 40; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 299: card_name = "古明地 こいし？"; sp_id=43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;

            // Power 9 is appended to the end of the name, so the text ends in "9" and changes if
            // the power changes.
            case 300: card_name = "アドベントチルノ"; sp_id=9; sp_power=9; sp_range = R_P_ALL; skill_name = "体力最大なら受けるダメージ"+sp_power; break;


            // Not reachable from getSpSkillID, because ids 201..300 all have cases; only direct
            // calls with other ids log here.
            default:  DebugLog.e("*** Database Sinka ID Error -> "+id); break;


        }
    }





    //---------------------------------------------------------------------------------------------



    static public void get301to400(int id){

        // Handles ids 301..366, the last range getSpSkillID dispatches; every id in that span has
        // a case, and 340 and 341 assign identical values.
        switch (id) {
            case 301: card_name = "夢月"; sp_id= 1; sp_power=50; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 302: card_name = "エリー"; sp_id= 50; sp_power=4; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;

            case 303: card_name = "幻月"; sp_id= 7; sp_power=25; sp_range = R_P_ALL; skill_name = "白ドロップ追加出現率上昇"; break;
            case 304: card_name = "オレンジ"; sp_id= 6; sp_power=15; sp_range = R_P_ALL; skill_name = "同属性に与えるダメージ"+sp_power+"増加"; break;
            case 305: card_name = "光子"; sp_id= 39; sp_power=1; sp_range = R_NULL; skill_name = "ボス討伐イベント時間＋"+sp_power; break;

            case 306: card_name = "夢月"; sp_id= 1; sp_power=55; sp_range = R_P_ME; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 307: card_name = "エリー"; sp_id= 50; sp_power=4; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 308: card_name = "幻月"; sp_id= 7; sp_power=40; sp_range = R_P_ALL; skill_name = "白ドロップ追加出現率上昇"; break;

            case 309: card_name = "（旧作）幽香"; sp_id= 20; sp_power=15; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 310: card_name = "くるみ"; sp_id= 20; sp_power=15; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            case 311: card_name = "マイ"; sp_id= 21; sp_power=20; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 312: card_name = "輪妖精"; sp_id= 39; sp_power=1; sp_range = R_NULL; skill_name = "ボス討伐イベント時間＋"+sp_power; break;
            case 313: card_name = "ユキ"; sp_id= 21; sp_power=20; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 314: card_name = "里香"; sp_id= 38; sp_power=3; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;
            case 315: card_name = "魔梨沙"; sp_id= 50; sp_power=3; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;

            case 316: card_name = "ルシア"; sp_id= 15; sp_power=20; sp_range = R_P_ME; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;
            case 317: card_name = "妖奈"; sp_id= 1; sp_power=20; sp_range = R_P_ALL; skill_name = "水属性に与えるダメージ"+sp_power+"増加"; break;
            case 318: card_name = "ルイズ"; sp_id= 38; sp_power=3; sp_range = R_E_ALL; skill_name = "コンボゲージ＋"+sp_power; break;

            case 319: card_name = "魅魔"; sp_id= 22; sp_power=50; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 320: card_name = "魔界人"; sp_id= 46; sp_power=10; sp_range = R_CLEAR; skill_name = "[P]取得量＋"+sp_power+"％"; break;
            case 321: card_name = "サリエル"; sp_id= 39; sp_power=3; sp_range = R_NULL; skill_name = "ボス討伐イベント時間＋"+sp_power; break;

            case 322: card_name = "秦 こころ"; sp_id= 43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;
            case 323: card_name = "霊烏路 空"; sp_id=24; sp_power=100; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 324: card_name = "ゴリアテ人形"; sp_id= 50; sp_power=4; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;

            case 325: card_name = "ゾンビフェアリー"; sp_id= 33; sp_power=10; sp_range = R_P_ALL; skill_name = "防御力最大値上昇＋"+sp_power+"％"; break;
            case 326: card_name = "鈴仙・優曇華院・イナバ"; sp_id= 22; sp_power=50; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ追加＋"+sp_power+"％"; break;
            case 327: card_name = "橙"; sp_id= 50; sp_power=2; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;

            case 328: card_name = "みすちー"; sp_id= 49; sp_power=10; sp_range = R_CLEAR; skill_name = "クエスト経験値＋"+sp_power+"％"; break;
            case 329: card_name = "古明地 こいし"; sp_id= 8; sp_power=-100; sp_range = R_E_ALL; skill_name = "虹ドロップ出現禁止"; break;
            case 330: card_name = "メディスン・メランコリー"; sp_id= 19; sp_power=300; sp_range = R_E_ALL; skill_name = "毒ダメージ特大アップ"; break;

            case 331: card_name = "神玉・男"; sp_id= 50; sp_power=5; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            case 332: card_name = "神玉・女"; sp_id= 24; sp_power=100; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 333: card_name = "戦車娘＆イビルアイΣ"; sp_id= 48; sp_power=150; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加攻撃"; break;
            case 334: card_name = "風見 幽香"; sp_id= 20; sp_power=50; sp_range = R_P_ME; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;
            // sp_id is set before the branch, so it is the same in both variants; only power and
            // text depend on the setting.
            case 335: card_name = "ユウゲンマガン"; sp_id= 51;
                // 値はパズル設定の切り替えによって変わる
                if(GameData.savedata_puzzle_change){
                    // Reads GameData.savedata_puzzle_change at lookup time, so a result read
                    // earlier keeps the old value after the setting changes; the lookup must run
                    // again to pick up the new one. With the flag set, power is 25 per extra drop.
                    sp_power=25; sp_range = R_P_ALL; skill_name = "白ドロップを2個以上消すとダメージ上昇（2個目以降1個に付き+25％、最大+300％）";
                }
                else{
                    // With the flag clear, power is 50; the text here is fixed and does not embed
                    // sp_power, so the number in it must be kept in step with the power by hand.
                    sp_power=50; sp_range = R_P_ALL; skill_name = "白ドロップを2個以上消すとダメージ上昇（2個目以降1個に付き+50％、最大+200％）";
                }
                break;

            case 336: card_name = "魔天使"; sp_id= 27; sp_power=15; sp_range = R_P_ALL; skill_name = "3属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;
            case 337: card_name = "エリス"; sp_id= 32; sp_power=15; sp_range = R_P_ALL; skill_name = "攻撃力最大値上昇＋"+sp_power+"％"; break;

            case 338: card_name = "メリー"; sp_id= 17; sp_power=100; sp_range = R_P_ALL; skill_name = "体力回復効果＋"+sp_power+"％"; break;
            case 339: card_name = "ひまわり妖精"; sp_id= 35; sp_power=10; sp_range = R_P_ALL; skill_name = "毎ターン自動回復＋"+sp_power+"％"; break;
            case 340: card_name = "清蘭"; sp_id= 48; sp_power=125; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加攻撃"; break;
            case 341: card_name = "清蘭"; sp_id= 48; sp_power=125; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加攻撃"; break;

            case 342: card_name = "火焔猫 燐"; sp_id= 21; sp_power=22; sp_range = R_P_ALL; skill_name = "2属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 343: card_name = "鈴瑚"; sp_id= 31; sp_power=10; sp_range = R_P_ALL; skill_name = "体力最大値上昇＋"+sp_power+"％"; break;
            case 344: card_name = "ドレミー・スイート"; sp_id= 10; sp_power=1; sp_range = R_P_ALL; skill_name = "虹ドロップコンボ上昇量＋"+sp_power; break;
            case 345: card_name = "宇佐見菫子"; sp_id= 50; sp_power=3; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;

            // Ids 346, 348 and 350 share sp_id 52, power 1000 and identical text naming those
            // three ids, so the condition refers to cards in this same table.
            case 346: card_name = "スターサファイア"; sp_id= 52; sp_power=1000; sp_range = R_P_ME; skill_name = "デッキにID:346,348,350のカードが存在すれば全能力大幅上昇"; break;

            case 347: card_name = "稗田 阿求"; sp_id= 49; sp_power=25; sp_range = R_CLEAR; skill_name = "クエスト経験値＋"+sp_power+"％"; break;

            case 348: card_name = "サニーミルク"; sp_id= 52; sp_power=1000; sp_range = R_P_ME; skill_name = "デッキにID:346,348,350のカードが存在すれば全能力大幅上昇"; break;

            case 349: card_name = "東風谷 早苗"; sp_id= 23; sp_power=88; sp_range = R_P_ALL; skill_name = "4属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 350: card_name = "ルナチャイルド"; sp_id= 52; sp_power=1000; sp_range = R_P_ME; skill_name = "デッキにID:346,348,350のカードが存在すれば全能力大幅上昇"; break;

            case 351: card_name = "比那名居 天子"; sp_id= 20; sp_power=25; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;

            case 352: card_name = "古明地 さとり"; sp_id= 43; sp_power=100; sp_range = R_P_ALL; skill_name = "技封印無効"; break;
            case 353: card_name = "古明地 こいし"; sp_id= 8; sp_power=-100; sp_range = R_E_ALL; skill_name = "虹ドロップ出現禁止"; break;
            case 354: card_name = "大妖精"; sp_id= 45; sp_power=1; sp_range = R_P_ALL; skill_name = "[P]が出る時は必ず大で出現"; break;

            case 355: card_name = "エリー"; sp_id= 50; sp_power=5; sp_range = R_P_ALL; skill_name = sp_power+"属性攻撃ならコンボ2倍"; break;
            // Uses sp_id 40 with power 3 and builds the "one third" text from sp_power, unlike the
            // earlier sp_id 40 entries, whose power of 2 matches fixed "halved" text.
            case 356: card_name = "カナ・アナベラル"; sp_id= 40; sp_power=3; sp_range = R_P_ALL; skill_name = "状態異常時間が"+sp_power+"分の1になる"; break;

            // Power 495 is embedded after "x", so the name reads "攻撃回数x495の追加ダメージ".
            case 357: card_name = "フラン"; sp_id= 48; sp_power=495; sp_range = R_P_ME; skill_name = "攻撃回数x"+sp_power+"の追加ダメージ"; break;
            case 358: card_name = "クラウンピース"; sp_id=15; sp_power=50; sp_range = R_P_ME; skill_name = "闇属性ダメージ耐性＋"+sp_power+"％"; break;
            case 359: card_name = "ヘカーティア・ラピスラズリ"; sp_id=4; sp_power=500; sp_range = R_P_ME; skill_name = "樹属性に与えるダメージ"+sp_power+"増加"; break;

            // As in sub-skill 54, sp_power fills both the combo threshold and the bonus: 100 gives
            // a threshold of 100 and +100％.
            case 360: card_name = "純狐"; sp_id=54; sp_power=100; sp_range = R_P_ALL; skill_name = "合計コンボ数が"+sp_power+"以上ならダメージ追加＋"+sp_power+"％"; break;

            // sp_id 55 with power 50, whereas getSubSkillID gives power 10 for the same id; the
            // card table's value is what a card lookup reports.
            case 361: card_name = "稀神 サグメ"; sp_id=55; sp_power=50; sp_range = R_P_ME; skill_name = "攻撃力・防御力・回復力を大幅強化"; break;

            case 362: card_name = "ゆゆこ"; sp_id=49; sp_power=44; sp_range = R_CLEAR; skill_name = "クエスト経験値＋"+sp_power+"％"; break;

            case 363: card_name = "先代巫女"; sp_id=55; sp_power=50; sp_range = R_P_ME; skill_name = "攻撃力・防御力・回復力を大幅強化"; break;

            case 364: card_name = "コンガラ"; sp_id=20; sp_power=44; sp_range = R_P_ALL; skill_name = "特技で与えるダメージ＋"+sp_power+"％"; break;

            case 365: card_name = "星熊"; sp_id=24; sp_power=120; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ追加＋"+sp_power+"％"; break;

            case 366: card_name = "禍霊夢"; sp_id=29; sp_power=40; sp_range = R_P_ALL; skill_name = "5属性攻撃後ダメージ耐性＋"+sp_power+"％"; break;


            // Not reachable from getSpSkillID, since 366 is the cap and every id from 301 to 366
            // is listed; only direct calls with other ids log here.
            default:  DebugLog.e("*** Database Sinka ID Error -> "+id); break;


        }
    }





} // end class
