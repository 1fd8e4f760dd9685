package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Screen for running guild events: it starts event battles, picks the event boss, shows the
 * challenge history and saves guild data.
 */
public class GuildActivity extends FragmentActivity implements
        View.OnClickListener {

    //-----------------------------------------------------------------------------------
    // ギルド運営関数

    //指定したID番号がログインメンバーに入っているか確認
    public boolean checkLoginMember(int mid){
        // A member counts as logged in only if the day wait is 0 and the login time equals member
        // 0's. Member 0 therefore passes whenever its own day wait is 0.
        boolean islogin=false;
        // An out-of-range ID returns false.
        if(mid>=0&&mid<GameData.savedata_guild_member_max){
            if(GameData.guild_member[mid].g_time_day_wait==0&&
                    GameData.guild_member[mid].g_time_login==GameData.guild_member[0].g_time_login){
                islogin=true;
            }
        }
        return islogin;
    }

    //ダイアログ表示フラグリセット
    public void resetDialogFlag(){
        // Clears both the open flag and the busy flag together.
        StaticData.now_dialog_open=false;		//ダイアログは閉じられた
        StaticData.now_dialog_button_busy=false;	//ボタンも押せないわけじゃない
    }

    //-----------------------------------------------------------------------------------
    // イベントバトル設定

    //ギルドイベント用のバトル設定
    public void startEventBattle(int member_id){

        //攻撃データをリセット
        BattleCardData.dataAllReset();

        // DataManager.use is called before any DataManager read or write in this class.
        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言(テンポラリ)

        //ステージ選択データは使わないので、全部リセット
        StaticData.save_sp_stage_text="";	//プレイ用ステージファイルリセット
        StaticData.now_sukima_id=0;		//すきまIDリセット
        StaticData.now_sukima_stage_endless=false;//ステージ無限モード
        StaticData.save_final_stage_drop_card_id=0;	//ステージ最終ドロップカードＩＤリセット
        StaticData.save_sp_now_drop_card_id=0;	//ステージでゲットしたカードＩＤリセット
        StaticData.save_sp_boss_escape=0;		//ステージ内ボス逃げた数リセット

        //トータルデータリセット
        StaticData.count_player_total_p=0;

        GameData.event_score_now=0;	//スコアリセット

        //ギルドイベント
        if(GameData.savedata_guild_event_type==1){
            // Each event type builds its own stage text. Any other type leaves the text as reset
            // above.
            StaticData.save_sp_stage_text=StaticData.resetGuildEventBattle("guild_event_battle");
        //ポイント争奪戦
        }else if(GameData.savedata_guild_event_type==2){
            // For point battles a new boss is drawn each time. This also overwrites
            // savedata_guild_event_boss_hp_max.
            resetEventBossId();	//ボスID決定
            StaticData.save_sp_stage_text=StaticData.resetGuildEventP("guild_event_point");
        //ギルド内対決
        }else if(GameData.savedata_guild_event_type==3){
            StaticData.save_sp_stage_text=StaticData.resetGuildEventVS("guild_event_vs",member_id);

        }
        DataManager.setBoolean("save_data_quest", false);		//クエストフラグリセット
        DataManager.setString("sp_stage_text_save", StaticData.save_sp_stage_text);	//一時的にセーブ

        //コンボリセット
        for(int cnt=0;cnt<5;cnt++){
            StaticData.battle_combo_color[cnt]=0;	//消したコンボor色
            StaticData.battle_p_combo[cnt]=0;	//自分コンボ
            StaticData.battle_e_combo[cnt]=0;	//敵コンボ
            StaticData.battle_p_effect[cnt]=0;	//エフェクト設定
            StaticData.battle_e_effect[cnt]=0;	//敵エフェクト設定
        }
        // battle_combo_color needs at least 7 entries: the loop above clears 0..4, and 5 and 6 are
        // cleared here.
        StaticData.battle_combo_color[5]=0;	//ドロップ数
        StaticData.battle_combo_color[6]=0;	//次のドロップ数
        StaticData.battle_combo_color_now=0;

        StaticData.battle_combo=0;			//最後の繋ぎに使うコンボ

        StaticData.guild_event_battle=true;	//ギルドイベントバトルフラグ

        //ステージ読み込み（falseなら成功）
        if(StaticData.loadQuest(StaticData.save_sp_stage_text,false)==false){


            //＞＞＞＞＞＞＞＞＞＞＞＞＞＞ロード部分＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            SoundManager.deleteBgm(); //サウンドオフ
            SoundManager.sePlay(25);

            //攻撃ガチャがここでオフにされるが、今後使うようなら操作系も見直す必要がある
            StaticData.now_gatya_event_id=0;

            // Deck entries are 1-based indexes into savedata_card, and 0 or less means an empty
            // slot. Only slots whose card exists count toward the party size.
            StaticData.save_sp_party_cnt=0;
            for(int cnt0=0;cnt0<5;cnt0++){
                if(GameData.savedata_deck_data[cnt0]>0){
                    if(GameData.savedata_card[GameData.savedata_deck_data[cnt0]-1].exist==true){
                        StaticData.save_sp_party_cnt++;	//パーティ人数
                    }
                }
            }
            //スコア読み込み
            String stage_id_text="hiscore"+String.valueOf(StaticData.stage_id_text);
            // The high-score keys are "c1" to "c6" followed by "hiscore" and stage_id_text, which
            // is read after the stage load.
            StaticData.count_player_total_clear=DataManager.getInt("c1"+stage_id_text, 0);	//1:回数
            StaticData.count_player_total_turn_old=DataManager.getInt("c2"+stage_id_text, 0);	//2:ターン
            StaticData.count_player_total_drop_old=DataManager.getInt("c3"+stage_id_text, 0);	//3:ドロップ
            StaticData.count_player_total_combo_old=DataManager.getInt("c4"+stage_id_text, 0);	//4:コンボ
            StaticData.count_player_total_stone_old=DataManager.getInt("c5"+stage_id_text, 0);	//5:石数
            StaticData.count_player_total_score_old=DataManager.getInt("c6"+stage_id_text, 0);	//6:スコア


            for(int cnt1=0;cnt1<5;cnt1++){
                //パーティ
                if(GameData.savedata_deck_data[cnt1]<=0){		//未設定なら
                    // An empty deck slot is stored as -1 rather than as a card ID.
                    StaticData.save_p_id[cnt1]=-1;			//ID-1に
                }else{
                    StaticData.save_p_id[cnt1]=GameData.savedata_card[GameData.savedata_deck_data[cnt1]-1].card_id;
                }
                //エネミー
                StaticData.save_e_id[cnt1]=0;
                StaticData.save_e_lv[cnt1]=0;
                StaticData.save_e_index[cnt1]=0;
                StaticData.save_e_seed[cnt1]=0;
            }
            StaticData.save_stage_now=0;				//IDセット
            StaticData.bgm_continue=false;				//戦闘!からはスタートです
            StaticData.now_game_start_first_turn=true;	//先攻後攻をリセット
            StaticData.stage_ai_lv=-1;					//敵AIセットアップ
            // The boss HP is taken from the first entry of stage_boss_status.
            StaticData.save_boss_hp=StaticData.stage_boss_status[0];//体力保存するかも
            StaticData.save_boss_name=StaticData.stage_boss_name;//敵名保存（表示用）
            StaticData.save_stage_max=StaticData.stage_max;	//ステージ累計
            StaticData.save_retry=0;					//コンテニュー回数
            DataManager.setBoolean("save_data_quest", false);		//クエストフラグリセット
            StaticData.save_exist=false;				//再開データはないです

            //ギルドイベント
            StaticData.guild_event_battle=true;
            StaticData.guild_event_battle_time=10;

            //＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞＞
            //縦Activity開始
            if(!DataManager.getBoolean("tate_or_yoko")){
                // Portrait mode is chosen unless "tate_or_yoko" is true.
                DebugLog.e(" * Game Load Start -> Tate *");
                //縦Activityを呼び出す
                Intent intent = new Intent(GuildActivity.this, GlMainActivityTate.class);//縦リニア
                startActivity(intent);
            //横Activity開始
            }else{
                DebugLog.e(" * Game Load Start -> Yoko *");
                //横Activityを呼び出す
                Intent intent = new Intent(GuildActivity.this, GlMainActivityYoko.class);//横リニア
                startActivity(intent);
            }
            //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

        //an error message
        }else{
            // Clears the event battle flag that was set before the failed load.
            StaticData.guild_event_battle=false;
            SoundManager.sePlay(8);	//濁り音
            DebugLog.e(" * Game Start -> STAGE LOAD ERROR!");//エラーかも
            openErrDialog("イベントエラー","なぜかイベントが開始できません…");
        }
    }

    //
    // イベント挑戦履歴のダイアログ表示
    public void eventRankingDialog(){

        int line=0;				//現在の行
        int dam=0;				//ダメージ
        String menu_str="";		//表示文字
        String point="";
        LinearLayout layout_image = new LinearLayout(this);
        layout_image.setOrientation(LinearLayout.VERTICAL);
        layout_image.setGravity(Gravity.CENTER_HORIZONTAL);

        ScrollView sc = new ScrollView(this);
        LinearLayout lt = new LinearLayout(this);
        lt.setOrientation( LinearLayout.VERTICAL );
        // -1 is MATCH_PARENT for both width and height.
        lt.setLayoutParams( new LinearLayout.LayoutParams( -1 , -1 ) );
        lt.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView edit=new TextView(this);


        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        //ダメージ
        if(GameData.savedata_guild_event_type==1){
            point="ダメージ";
        }else{
            point="ポイント";
        }
        //各メンバーの順位
        for(int cnt=0;cnt<GameData.savedata_guild_member_max;cnt++){	//メンバーの上限人数
            // Only members that exist and have at least one challenge are listed and added to the
            // total.
            if(GameData.guild_member[cnt].exist==true){		//存在フラグ
                if(GameData.guild_member[cnt].g_card_event_cnt>0){	//回数
                    menu_str=menu_str+"\n"+GameData.guild_member[cnt].your_name+"\n"+GameData.guild_member[cnt].g_card_event_point+point+"（挑戦："+GameData.guild_member[cnt].g_card_event_cnt+"回）"+"\n";
                    line++;
                    dam=dam+GameData.guild_member[cnt].g_card_event_point;	//ダメージ
                }
            }
        }
        if(line==0){
            menu_str="※挑戦履歴はありません。";	//なし
        }else{
            menu_str=menu_str+"\n";
            // The total is labelled damage for type 1 and points for every other type, including
            // type 3.
            menu_str=menu_str+"合計："+dam+point;
            menu_str=menu_str+"\n";
            menu_str=menu_str+"\n";	//改行
            if(GameData.savedata_guild_event_type==1){
                menu_str=menu_str+"※イベントボス戦では最も高いダメージ１つのみが保存されます。低いダメージを与えても履歴には残りません。"+
                        "履歴に残っているダメージの合計値が、現在ボスに与えているダメージ量になります。";
            }else{
                menu_str=menu_str+"※ポイント争奪戦ではイベント終了時に1位だった人に合計ポイント分の[P]が支給されます。";
            }
            menu_str=menu_str+"\n";	//改行
        }
        edit.setGravity(Gravity.CENTER_HORIZONTAL);		//中央寄せ
        edit.setText(menu_str);								//OK
        edit.setPadding(16, 0, 16, 4);						//余白
        lt.addView(edit);
        sc.addView(lt);
        layout_image.addView(sc);


        //ダイアログ作成
        new AlertDialog.Builder(GuildActivity.this)
                .setTitle("イベント挑戦履歴")
                .setView(layout_image)
                .setMessage(null)
                .setNeutralButton("ＯＫ", new DialogInterface.OnClickListener(){
                    public void onClick(DialogInterface dialog, int whichButton){
                        SoundManager.sePlay(1);	//決定音
                        // Pressing OK returns to the event challenge dialog.
                        eventTryDialog();
                    }
                })
                .show();
    }

    //イベント開催確認ダイアログ（イベントがない場合）
    public void eventMakeDialog(){
        openSelectDialog("イベントの開催","現在開催中のイベントはありません。\nイベントを開催しますか？",R.string.dialog_title_event_select,"はい","いいえ");
    }

    //イベントを選択、開催するダイアログ
    public void selectEventDialog(){
        // The list order must match the which checks below: 0 to 2 map to event types 1 to 3, and
        // 3 is cancel.
        CharSequence []item_list={"ボス討伐", "ポイント争奪", "ギルド内対戦", "キャンセル"};
        new AlertDialog.Builder(GuildActivity.this)
                .setTitle("開催するイベント")
                .setItems(item_list, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        DataManager.use(getApplicationContext(), 0);			//データマネージャ利用宣言
                        //ボス討伐
                        if(which==0){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=1;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                // On failure the event type goes back to 0.
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        //ポイント争奪戦
                        }else if(which==1){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=2;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        //ギルド内対決
                        }else if(which==2){
                            SoundManager.sePlay(3);	//決定音強
                            GameData.savedata_guild_event_type=3;	//ギルドイベント
                            if(autoMakeEvent(GameData.savedata_guild_event_type)==true){
                                eventTryDialog();
                            }else{
                                openErrDialog("イベント開催失敗","イベントの開催に失敗しました。");
                                GameData.savedata_guild_event_type=0;	//セーブタイプリセット
                            }
                        }else{
                            SoundManager.sePlay(2);	//決定音中
                        }
                        // The list dialog is closed after any choice, including cancel.
                        dialog.cancel();
                    }
                })
                .show();
    }


    //
    // イベント自動開催関数
    public boolean autoMakeEvent(int event_type){

        boolean make_ok=false;

        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言

        //リセットを行う
        for(int cnt=0;cnt<GameData.savedata_guild_member_max;cnt++){
            // Every member's event count, points and refuse flag are cleared and saved before the
            // new event is set up. This happens even for an event type this method then rejects.
            GameData.guild_member[cnt].g_card_event_cnt=0;		//回数
            GameData.guild_member[cnt].g_card_event_point=0;	//ポイント
            GameData.guild_member[cnt].flag_event_refuse=false;
            GameData.guild_member[cnt].saveEventData(cnt);//データ埋め込み
        }

        //ボスを決める
        resetEventBossId();

        GameData.savedata_guild_event_time_now=0;		//現在戦闘回数
        // Default number of battles. Types 2 and 3 overwrite it below.
        GameData.savedata_guild_event_time_max=RandomManager.get(3)+1;	//初期は１～３回攻撃可

        //ボスHP最大の設定
        int hp=GameData.savedata_guild_event_boss_hp_max;

        //ギルドイベント
        if(event_type==1){

            //レアリティでボーナス
            if(DatabaseCard.card_rare>=8){hp=hp+1000000;}
            // Rarity bonuses add up, because every lower threshold also applies. From a base of
            // 100000 at rarity 8: +1000000+750000+500000 gives 2350000, doubling gives 4700000,
            // and adding a third gives 6266666, before the random part and the cap.
            if(DatabaseCard.card_rare>=7){hp=hp+750000;}
            if(DatabaseCard.card_rare>=6){hp=hp+500000;}
            if(DatabaseCard.card_rare>=5){hp=hp*2;}
            if(DatabaseCard.card_rare>=4){hp=hp+hp/3;}

            //HPばらつき
            if(DatabaseCard.card_rare<3){
                // Below rarity 3 the HP is only halved and gets no random part.
                hp=hp/2;
            }else{
                hp=hp+(RandomManager.get(10)*500);
                hp=hp+(RandomManager.get(10)*100);
                hp=hp+(RandomManager.get(10)*10);
                hp=hp+(RandomManager.get(10));
            }

            //ＩＤ関連
            if(GameData.savedata_guild_event_boss_id==299){hp=1000000;}
            // These boss IDs replace the whole computed HP with a fixed value. The cap below still
            // applies.
            if(GameData.savedata_guild_event_boss_id==324){hp=5000000;}
            if(GameData.savedata_guild_event_boss_id==325){hp=4444444;}

            //上限
            if(hp>9999999){hp=9999999;}

            GameData.savedata_guild_event_boss_hp_max=hp;
            GameData.savedata_guild_event_boss_hp_now=hp;

            make_ok=true;	//開催

        //ポイント争奪戦
        }else if(event_type==2){
            GameData.savedata_guild_event_time_max=RandomManager.get(2)+1;	//初期は１～２回攻撃可
            GameData.savedata_guild_event_boss_hp_max=1000000;
            GameData.savedata_guild_event_boss_hp_now=GameData.savedata_guild_event_boss_hp_max;
            make_ok=true;	//開催

        //ギルド内対決
        }else if(event_type==3){

            //データ初期化
            DataManager.setString("guild_news_vs", "");		//お知らせ
            // Guild-internal versus state lives in DataManager keys, not in GameData. The match
            // count starts at 1 and the other counters start at 0.
            DataManager.setInt("ev_vs_cnt", 1);				//潜在対戦数
            DataManager.setInt("ev_vs_point", 0);			//ポイント
            DataManager.setInt("ev_vs_total", 0);			//累計
            DataManager.setInt("ev_vs_p1", 0);				//相手
            DataManager.setInt("ev_vs_p2", 0);				//過去の相手
            DataManager.setInt("ev_vs_power", 0);			//能力差
            //勝ち試合合計数
            DataManager.setInt("ev_vs_win", 0);

            //default
            GameData.savedata_guild_event_time_max=3;

            GameData.savedata_guild_event_boss_hp_max=1000000;
            GameData.savedata_guild_event_boss_hp_now=GameData.savedata_guild_event_boss_hp_max;

            //フラグ開催に
            make_ok=true;
        }
        // Only types 1 to 3 return true. Any other type leaves make_ok false, but the member reset
        // and the new boss pick have already been done.
        return make_ok;
    }

    //ログインのさせ合い用、次のメンバーの合計HPを調べる
    public boolean resetNextVsPower(int id){

        int i=0;		//汎用loop

        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        DataManager.setInt("ev_vs_power", 0);			//ポイントリセット

        // Member 0 is the player, so the range check starts at 1.
        if(id>=1&&id<=GameData.savedata_guild_member_max){

            int cnt=0;			//カード数リセット
            int total_hp=0;		//合計HPリセット

            for(i=0;i<5;i++){
                if(GameData.guild_member[id].g_card[i].exist==true){
                    cnt++;
                    total_hp=total_hp+GameData.guild_member[id].g_card[i].status_hp_max;
                }
            }
            // An opponent with no existing cards returns false and leaves ev_vs_power at 0.
            if(cnt>0){
                total_hp=total_hp/cnt;			//平均化した値を取得
                int your_hp=0;			//自分の合計HP

                //自分の装備だぞ
                for(i=0;i<5;i++){
                    if(GameData.guild_member[0].g_card[i].exist==true){
                        your_hp=your_hp+GameData.guild_member[0].g_card[i].status_hp_max;
                    }
                }


                // The player's own total is also divided by cnt, the opponent's card count.
                your_hp=your_hp/cnt;			//平均化した値を取得

                //ＨＰ調査
                if(your_hp<total_hp){
                    //カードの数だぞ
                    int cnt2=0;
                    //0：ＨＰ500未満所持チェック
                    for(i=0;i<5;i++){
                        if(GameData.guild_member[id].g_card[i].exist==true){
                            if(GameData.guild_member[id].g_card[i].status_hp_max<500){
                                cnt2++;
                            }
                        }
                    }
                    //該当者がいなかったので、負け試合チェックぞ
                    if(cnt2==0){
                        //2番：ＨＰ500未満チェックぞ
                        DataManager.setInt("ev_vs_power", 2);
                    }


                }
                // From here on total_hp holds four times the opponent's average. For example, an
                // opponent average of 300 gives 1200, so a player average of 1300 sets ev_vs_power
                // to 1.
                total_hp=total_hp*4;
                //弱いメンバーと当たった場合１
                if(your_hp>total_hp){
                    // ev_vs_power is 0 by default. It is 2 when the player's average is below the
                    // opponent's and none of the opponent's cards is under 500 HP. It is 1 when
                    // the player's average is over four times the opponent's.
                    DataManager.setInt("ev_vs_power", 1);
                }
                return true;
            }else{
                return false;
            }
        }else{
            //リミットオーバーを起こしている
            return false;
        }
    }


    //ボスのＩＤ番号を決める ギルドランクで高確率
    public void resetEventBossId(){

        // Ranks 1 to 7 draw an ID starting at 11 and set a base HP of a fixed part plus a
        // per-level step. For example, rank 3 at guild level 10 gives 75000+10*7000=145000. Any
        // other rank value falls to the default case.
        switch(GameData.savedata_guild_rank){
            case 1:	//無印
                GameData.savedata_guild_event_boss_id=RandomManager.get(200)+11;
                GameData.savedata_guild_event_boss_hp_max=25000+(GameData.savedata_guild_lv*5000);
                break;
            case 2:
                GameData.savedata_guild_event_boss_id=RandomManager.get(225)+11;
                GameData.savedata_guild_event_boss_hp_max=50000+(GameData.savedata_guild_lv*6000);
                break;
            case 3:
                GameData.savedata_guild_event_boss_id=RandomManager.get(250)+11;
                GameData.savedata_guild_event_boss_hp_max=75000+(GameData.savedata_guild_lv*7000);
                break;
            case 4:
                GameData.savedata_guild_event_boss_id=RandomManager.get(260)+11;
                GameData.savedata_guild_event_boss_hp_max=90000+(GameData.savedata_guild_lv*8000);
                break;
            case 5:
                GameData.savedata_guild_event_boss_id=RandomManager.get(265)+11;
                GameData.savedata_guild_event_boss_hp_max=100000+(GameData.savedata_guild_lv*9000);
                break;
            case 6:
                GameData.savedata_guild_event_boss_id=RandomManager.get(270)+11;
                GameData.savedata_guild_event_boss_hp_max=150000+(GameData.savedata_guild_lv*10000);
                break;
            case 7:
                GameData.savedata_guild_event_boss_id=RandomManager.get(275)+11;
                GameData.savedata_guild_event_boss_hp_max=500000+(GameData.savedata_guild_lv*15000);
                break;
            default:
                GameData.savedata_guild_event_boss_id=RandomManager.get(40)+255;
                GameData.savedata_guild_event_boss_hp_max=1000000+(GameData.savedata_guild_lv*20000);
                break;
        }

        //上限
        if(GameData.savedata_guild_event_boss_hp_max>9999999){GameData.savedata_guild_event_boss_hp_max=9999999;}

        //チェック
        if(GameData.savedata_guild_event_boss_id>200&&GameData.savedata_guild_rank<5){
            //ＩＤが高すぎたので即補正ぞ
            GameData.savedata_guild_event_boss_id=RandomManager.get(200)+11;
        }
        // Any ID above 250 is rerolled to 15..264, so a default-rank pick (255..294) never
        // survives this step. Only the hidden-boss draw below can give an ID above 264.
        if(GameData.savedata_guild_event_boss_id>250){
            GameData.savedata_guild_event_boss_id=RandomManager.get(250)+15;
        }

        //隠しボス
        if(RandomManager.get(33)==1){
            if(RandomManager.get(2)==1){
                GameData.savedata_guild_event_boss_id=325;
            }else{
                GameData.savedata_guild_event_boss_id=299;
            }
        }

        //レンジ
        if(GameData.savedata_guild_event_boss_id<11){GameData.savedata_guild_event_boss_id=11;}
        // Final clamp to 11..366 before the card data for the boss is loaded.
        if(GameData.savedata_guild_event_boss_id>366){GameData.savedata_guild_event_boss_id=366;}

        // Loads the boss card data. autoMakeEvent reads DatabaseCard.card_rare right after calling
        // this, so the boss must be chosen before the HP is built.
        DatabaseCard.getDataFromID(GameData.savedata_guild_event_boss_id);

    }


    //-----------------------------------------------------------------------------------
    // ギルド管理

    //ギルド獲得ポイント追加処理
    public void addGuildPoint(int add){

        //追加
        if(add!=0){
            // A negative add subtracts points. The total is kept within 0..99999999, and an add of
            // 0 skips the save.
            GameData.savedata_guild_total_bp=GameData.savedata_guild_total_bp+add;
            if(GameData.savedata_guild_total_bp>99999999){
                GameData.savedata_guild_total_bp=99999999;
            }
            if(GameData.savedata_guild_total_bp<0){
                GameData.savedata_guild_total_bp=0;
            }
            saveGuildData();		// 保存
        }

    }

    //ギルドデータ全セーブ
    public void saveGuildData(){
        DataManager.use(getApplicationContext(), 0);	//データマネージャ利用宣言
        int cnt=0;
        // The save loop runs between setRegStart and setRegEnd. Each call returns the next
        // position, so it has to move forward past 100 for the loop to end.
        DataManager.setRegStart();
        //戻り値が次の保存位置
        for(cnt=0;cnt<=100;cnt=GameData.dataSaveGuild_NoComit(cnt)){
        }
        DataManager.setRegEnd();

    }
}
