package jp.normelor.roid.game.trybit.library;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;

public class StaticData {

    public static String save_sp_stage_text = "";
    public static int save_sp_stage_lv = 0;
    public static int save_sp_boss_plus_lv, save_sp_boss_plus_skill;

    public static int[] save_sp_boss_id_all = new int[5];
    public static int save_gevent_boss_id = 0;

    public static int[] stage_boss_id = new int[5];   // ボスキャラID[ステージ]


    // イベントバトルリセット関数
    public static String resetGuildEventBattle(String text_code) {
        // The result is one string of tags, and the TRYBITSOFT header carrying text_code must come
        // first.
        String sData = "";

        // 最初に<TRYBITSOFT>を加える
        sData += "<TRYBITSOFT[" + text_code + "]>";

        // ステージのボス設定
        save_sp_stage_lv = 0;
        save_sp_stage_lv = 25;

        // DatabaseCard.card_rare, card_color and the status fields read below all refer to the
        // card loaded here, so this call must come before any of them.
        DatabaseCard.getDataFromID((GameData.savedata_guild_event_boss_id));

        // The thresholds add up, so the stage level is 25 plus 100 for each rarity step from 4 to
        // 8, plus 50 from rarity 3. For example, rarity 5 gives 25+100+100+50 = 275, and rarity 8
        // gives 575.
        if (DatabaseCard.card_rare >= 8) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 7) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 6) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 5) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 4) save_sp_stage_lv += 100;
        if (DatabaseCard.card_rare >= 3) save_sp_stage_lv += 50;

        save_sp_stage_text = "";
        save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
        save_sp_boss_id_all[0] = 0;
        save_sp_boss_id_all[1] = 0;
        save_sp_boss_id_all[2] = save_gevent_boss_id;
        save_sp_boss_id_all[3] = 0;
        save_sp_boss_id_all[4] = 0;

        if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
            save_gevent_boss_id = 224;

        sData += "<BOSS:COLOR:0,0," + DatabaseCard.card_color+","+0+","+0+">";                //☆色

        sData += "<BOSS:ID:" +
                save_sp_boss_id_all[0] + "," +
                save_sp_boss_id_all[1] + "," +
                save_sp_boss_id_all[2] + "," +
                save_sp_boss_id_all[3] + "," +
                save_sp_boss_id_all[4] + ">";   //ボスID

        // stage_boss_id mirrors the five IDs just written into the BOSS:ID tag.
        for (int nn = 0; nn < 5; nn++)
            stage_boss_id[nn] = save_sp_boss_id_all[nn];

        sData += "<BOSS:BGM:16>";       // BGM


        // プラス能力マックス
        if (save_sp_stage_lv > 300) {
            save_sp_boss_plus_lv = 51 + RandomManager.get(151);
            save_sp_boss_plus_skill = 11 + RandomManager.get(10);
        }
        else if (save_sp_stage_lv > 250) {
            save_sp_boss_plus_lv = 51 + RandomManager.get(101);
            save_sp_boss_plus_skill = 8 + RandomManager.get(9);
        }
        else if (save_sp_stage_lv > 200) {
            save_sp_boss_plus_lv = 35 + RandomManager.get(75);
            save_sp_boss_plus_skill = 6 + RandomManager.get(8);
        }
        else if (save_sp_stage_lv > 150) {
            save_sp_boss_plus_lv = 25 + RandomManager.get(50);
            save_sp_boss_plus_skill = 4 + RandomManager.get(7);
        }
        else if (save_sp_stage_lv > 100) {
            save_sp_boss_plus_lv = 10 + RandomManager.get(35);
            save_sp_boss_plus_skill = 3 + RandomManager.get(5);
        }
        else if (save_sp_stage_lv > 50) {
            save_sp_boss_plus_lv = 5 + RandomManager.get(20);
            save_sp_boss_plus_skill = 2 + RandomManager.get(3);
        }
        else {
            save_sp_boss_plus_lv = 1 + RandomManager.get(15);
            save_sp_boss_plus_skill = 1 + RandomManager.get(3);
        }

        // Integer halving rounds down, so a rolled plus level of 51 becomes 25 and a skill roll of
        // 1 becomes 0.
        save_sp_boss_plus_lv /= 2;
        save_sp_boss_plus_skill /= 2;

        // ○上限値
        int stage_max = 1;
        sData += "<STAGE:MAX:" + stage_max + ">";

        // 背景
        sData += "<STAGE:BG:"+text_code+".sec>";

        // 戦闘スピード
        sData += "<STAGE:SPEED:3>";

        // 敵レベル
        int stage_enemy_lv = 1;
        sData += "<STAGE:MINLV:" + stage_enemy_lv + ">";
        sData += "<STAGE:MAXLV:" + stage_enemy_lv + ">";

        // 敵思考レベル
        sData += "<STAGE:AILV:5>";
        sData += "<STAGE:AILV:BOSS:5>";

        // 経験値
        int stage_exp = GameData.savedata_guild_lv * 10;
        sData += "<STAGE:EXP:" + stage_exp + ">";

        // 復活可能回数
        int stage_retry = 0;
        sData += "<STAGE:RETRY:" + stage_retry + ">";

        int hp = 100;
        int atk = 100;
        int def = 100;
        int hel = 100;

        // Enemies E1 to E3 share the same level-up line. E1 and E2 get the ID list "1,0", while E3
        // gets only "1".
        for (int a = 1; a < 4; a++) {

            // 敵レベルアップ設定
            sData += "<E" + a + ":LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

            // 敵設定
            if (a < 3) sData += "<E" + a + ":ID:1," + "0>";
            else sData += "<E" + a + ":ID:1" + ">";

        }

        // ボスレベルアップ設定
        sData += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // ボス強化
        if (DatabaseCard.card_rare >= 8) {
            sData += "<BOSS:UP:ATK:10>";
            sData += "<BOSS:UP:DEF:15>";
            atk = 10000;
            def = 250;
            hel = 550;
        } else if (DatabaseCard.card_rare >= 7) {
            sData += "<BOSS:UP:ATK:8>";
            sData += "<BOSS:UP:DEF:12>";
            atk = 7500;
            def = 200;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 6) {
            sData += "<BOSS:UP:ATK:6>";
            sData += "<BOSS:UP:DEF:9>";
            atk = 5000;
            def = 150;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 5) {
            sData += "<BOSS:UP:ATK:5>";
            sData += "<BOSS:UP:DEF:7>";
            atk = 3000;
            def = 125;
            hel = 300;
        } else if (DatabaseCard.card_rare >= 4) {
            sData += "<BOSS:UP:ATK:5>";
            sData += "<BOSS:UP:DEF:6>";
            atk = 2000;
            def = 100;
            hel = 200;
        } else if (DatabaseCard.card_rare >= 3) {
            sData += "<BOSS:UP:ATK:4>";
            sData += "<BOSS:UP:DEF:4>";
            atk = 1500;
            def = 75;
            hel = 100;
        } else {
            sData += "<BOSS:UP:ATK:2>";
            sData += "<BOSS:UP:DEF:3>";
            atk = 1000;
            def = 50;
            hel = 50;
        }

        // Only attack scales with guild rank. For example, rarity 5, status_atk 100 and rank 3
        // give 3000 + 300 = 3300.
        atk += (DatabaseCard.status_atk * GameData.savedata_guild_rank);
        def += DatabaseCard.status_def;
        hel += (DatabaseCard.status_int * 2);

        // The stored HP maximum is capped at 10,000,000 and defense at 300 before the fixed bosses
        // below. Their values therefore replace the capped ones, and defense may go past 300 (512
        // or 9999).
        if (GameData.savedata_guild_event_boss_hp_max > 10000000)
            GameData.savedata_guild_event_boss_hp_max = 10000000;
        if (def > 300)
            def = 300;

        // These fixed stats for bosses 299, 324 and 325 ignore rarity and guild rank entirely.
        if (save_gevent_boss_id == 299) {
            GameData.savedata_guild_event_boss_hp_max = 1000000;
            atk = 2500;
            def = 512;
            hel = 512;
        }
        if (save_gevent_boss_id == 324) {
            GameData.savedata_guild_event_boss_hp_max = 5000000;
            atk = 5000;
            def = 512;
            hel = 512;
        }
        if (save_gevent_boss_id == 325) {
            GameData.savedata_guild_event_boss_hp_max = 4444444;
            atk = 4444;
            def = 9999;
            hel = 1;
        }

        DebugLog.e("* Event Boss Status -> atk:" + atk + ",def:" + def + ",int:" + hel);

        sData += "<BOSS:STAT:" + GameData.savedata_guild_event_boss_hp_max + "/" + atk + "/" + def + "/" + hel + ">";

        // 画像設定
        sData += "<BOSS:PNG:NULL>";

        // スキル設定
        sData += "<BOSS:SKILL:199>";
        // Bosses 299, 212 and 267 draw random skills from table 103, and all other bosses draw
        // from 199.
        if (save_gevent_boss_id == 299 || save_gevent_boss_id == 212 || save_gevent_boss_id == 267) {
            sData += "<BOSS:SKILL:RANDOM:103>";
        }
        else {
            sData += "<BOSS:SKILL:RANDOM:199>";
        }
        sData += "<BOSS:SKILL:DANGER:199>";

        //ボスカード入手
        sData += "<GET:CARD:RANDOM:100>";
        // All ten card reward slots hold the same boss, so the card dropped is always that boss.
        sData += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">";

        // 背景設定
        sData += ("<AUTO:BG:LOOP:1>");

        return sData;
    }


    // イベントバトルリセット関数
    public static String resetGuildEventP(String text_code) {
        String sData = "";
        boolean ex_stage = false;

        // Boss IDs of 300 or more are replaced here. Roughly one roll in ten picks 278, and the
        // rest pick 201 plus a random offset.
        if (GameData.savedata_guild_event_boss_id >= 300) {
            if (RandomManager.get(10) == 1)
                GameData.savedata_guild_event_boss_id = 278;
            else
                GameData.savedata_guild_event_boss_id = RandomManager.get(50) + 201;
        }

        // The extra stage roll comes after the ID reset, so it always forces boss 325 regardless
        // of the ID chosen above.
        if (RandomManager.get(15) == 1) {
            ex_stage = true;
            GameData.savedata_guild_event_boss_id = 325;
        }


        // 最初に<TRYBITSOFT>を加える
        sData += "<TRYBITSOFT[" + text_code + "]>";

        // ステージのボス設定
        save_sp_stage_lv = 0;
        save_sp_stage_lv = 100;
        save_sp_stage_text = "";

        // This method loads no card itself, so card_color and card_rare come from whatever card
        // DatabaseCard last loaded.
        if (!ex_stage) {
            save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
            save_sp_boss_id_all[0] = 0;
            save_sp_boss_id_all[1] = 0;
            save_sp_boss_id_all[2] = save_gevent_boss_id;
            save_sp_boss_id_all[3] = 0;
            save_sp_boss_id_all[4] = 0;

            if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
                save_gevent_boss_id = 329;

            sData += "<BOSS:COLOR:"
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ","
                    + DatabaseCard.card_color + ">";
        }
        else {
            save_gevent_boss_id = GameData.savedata_guild_event_boss_id;
            // On the extra stage, all five boss slots hold boss 325, and the colour is a fixed 5
            // instead of the card's colour.
            save_sp_boss_id_all[0] = save_gevent_boss_id;
            save_sp_boss_id_all[1] = save_gevent_boss_id;
            save_sp_boss_id_all[2] = save_gevent_boss_id;
            save_sp_boss_id_all[3] = save_gevent_boss_id;
            save_sp_boss_id_all[4] = save_gevent_boss_id;

            if (save_gevent_boss_id <= 0 && save_gevent_boss_id > 366)
                save_gevent_boss_id = 329;

            sData += "<BOSS:COLOR:" + 5 + "," + 5 + "," + 5 + "," + 5 + "," + 5 + ">";
        }

        sData += "<BOSS:ID:" +
                save_sp_boss_id_all[0] + "," +
                save_sp_boss_id_all[1] + "," +
                save_sp_boss_id_all[2] + "," +
                save_sp_boss_id_all[3] + "," +
                save_sp_boss_id_all[4] + ">";   //ボスID

        for (int nn = 0; nn < 5; nn++)
            stage_boss_id[nn] = save_sp_boss_id_all[nn];

        sData += "<BOSS:BGM:30>";       // BGM



        // The plus values are zeroed so that rolls left over from resetGuildEventBattle do not
        // carry into this stage.
        save_sp_boss_plus_lv = 0;
        save_sp_boss_plus_skill = 0;

        // ○上限値
        int stage_max = 10;
        sData += "<STAGE:MAX:" + stage_max + ">";

        // 背景
        sData += "<STAGE:BG:"+text_code+".sec>";

        // 戦闘スピード
        sData += "<STAGE:SPEED:5>";

        // 敵レベル
        int stage_enemy_lv = 1;
        sData += "<STAGE:MINLV:" + stage_enemy_lv + ">";
        sData += "<STAGE:MAXLV:" + stage_enemy_lv + ">";

        // 敵思考レベル
        sData += "<STAGE:AILV:5>";
        sData += "<STAGE:AILV:BOSS:5>";

        // 経験値
        int stage_exp = 0;
        sData += "<STAGE:EXP:" + stage_exp + ">";

        // 復活可能回数
        int stage_retry = 0;
        sData += "<STAGE:RETRY:" + stage_retry + ">";

        int hp, atk, def, hel;

        hp = 990;
        atk = 1000;
        def = 100;
        hel = 1;
        sData += "<E1:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E1:ID:1,2,3,4,5," + "0>";

        hp = 9900;
        atk = 5000;
        def = 150;
        hel = 100;
        sData += "<E2:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E2:ID:6,7,8,9,10," + "0>";

        hp = 44440;
        atk = 50000;
        def = 200;
        hel = 500;

        sData += "<E3:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";
        sData += "<E3:ID:325>";

        // ボスレベルアップ設定
        sData += "<BOSS:LVUP:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // ボス強化
        if (DatabaseCard.card_rare >= 8) {
            hp = 500000;
            atk = 30000;
            def = 300;
            hel = 5000;

        } else if (DatabaseCard.card_rare >= 7) {
            hp = 400000;
            atk = 20000;
            def = 250;
            hel = 1000;
        } else if (DatabaseCard.card_rare >= 6) {
            hp = 300000;
            atk = 10000;
            def = 200;
            hel = 500;
        } else if (DatabaseCard.card_rare >= 5) {
            hp = 200000;
            atk = 8000;
            def = 150;
            hel = 500;
        } else {
            hp = 100000;
            atk = 5000;
            def = 100;
            hel = 500;
        }

        // The extra stage overrides the rarity-based stats that were just chosen.
        if (ex_stage) {
            hp = 44444;
            atk = 4444;
            def = 444;
            hel = 500;
        }

        // Both maximum and current HP are set, so the boss starts at full health.
        // resetGuildEventBattle sets neither of them.
        GameData.savedata_guild_event_boss_hp_max = hp;
        GameData.savedata_guild_event_boss_hp_now = hp;


        DebugLog.e("* Event Boss Status -> atk:" + atk + ",def:" + def + ",int:" + hel);

        sData += "<BOSS:STAT:" + hp + "/" + atk + "/" + def + "/" + hel + ">";

        // 画像設定
        sData += "<BOSS:PNG:NULL>";

        // スキル設定
        sData += "<BOSS:SKILL:199>";
        if (save_gevent_boss_id == 299 || save_gevent_boss_id == 212 || save_gevent_boss_id == 267) {
            sData += "<BOSS:SKILL:RANDOM:103>";
        }
        else {
            sData += "<BOSS:SKILL:RANDOM:199>";
        }
        sData += "<BOSS:SKILL:DANGER:199>";

        //ボスカード入手
        if (!ex_stage) {
            sData += "<GET:CARD:RANDOM:0>";
            sData += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
        }
        else {
            sData += "<GET:CARD:RANDOM:100>";
            sData += "<GET:CARD:ID:" + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + "," + save_gevent_boss_id + ">";
        }

        // 背景設定
        sData += ("<AUTO:BG:LOOP:1>");

        // These boss upgrades are fixed for every rarity, unlike the rarity-based upgrades in
        // resetGuildEventBattle.
        sData += "<BOSS:UP:ATK:3>";
        sData += "<BOSS:UP:DEF:2>";

        return sData;
    }
}
