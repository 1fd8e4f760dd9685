package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import java.util.Comparator;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;

/**
 * Deck grid screen. Every loop here assumes 420 cards in GameData.savedata_card and 420 grid slots
 * in ada.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener{

    LayerImageAdapter ada;

    /**
     * Orders grid items by their compare id as text, ascending, so "s59991" comes before "s59996"
     * by character. This matches numeric order only while all ids have the same digit count, which
     * the five-digit ids built in sortListItem keep (11001 to 99999). A four-digit id such as 9999
     * would sort after 10000, because '9' is greater than '1'.
     */
    public class ComparatorGrid_StringUp implements Comparator<GridImage>{
        @Override
        public int compare( GridImage s1, GridImage s2 ) {
            String ss1 = "s" + s1.getCompareId();
            String ss2 = "s" + s2.getCompareId();
            return ss1.compareTo( ss2 );
        }
    }

    /**
     * Rebuilds the card grid for sort_type: 1 card id, 2 main color, 3 rarity high to low, 4 skill
     * id, 5 status_sex, 6 card_kakusei, and anything else level high to low. For every sort type,
     * deck cards come first, grouped deck 1 to 5. Other owned cards come next, then cards flagged
     * new, then empty slots. With text_on false, no labels are written, no new flags are set and
     * the adapter is not notified.
     */
    public void sortListItem(int sort_type, boolean text_on){

        // Returns before any card is touched when checkExit() is true.
        if (checkExit()) return;

        // 共通部分
        for(int i=0;i<420;i++){
            // Every card's deck membership and new flag are cleared first. Only resetDeckCount()
            // runs between here and the sort loops, so any nonzero deck_id read there comes from
            // that call.
            GameData.savedata_card[i].deck_id = 0;
            GameData.savedata_card[i].flag_new_card = false;
            // setNowDeckFlag, setOkiniCheck and setNewCheck are cleared for all 420 indexes. Using
            // the card index i as a grid position for them therefore does not matter here.
            ada.setNowDeckFlag(i, 0);

            // 覚醒カードチェック
            if (GameData.savedata_card[i].card_kakusei == 1000){
                // setNowKakusei and setString address the card by sort_id, its grid position from
                // the previous sort. The last loop rewrites sort_id, so it is valid again for the
                // next call. Only card_kakusei of exactly 1000 sets the awakened mark.
                ada.setNowKakusei(GameData.savedata_card[i].sort_id,true);
            }
            else{
                ada.setNowKakusei(GameData.savedata_card[i].sort_id,false);
            }

            if (text_on){
                if (GameData.savedata_card[i].exist){
                    // The level display option overrides the label of every sort type.
                    if (GameData.savedata_lv_draw_now){
                        ada.setString(GameData.savedata_card[i].sort_id,"Lv." + GameData.savedata_card[i].status_lv_now);
                    }
                    else if (sort_type == 1){
                        ada.setString(GameData.savedata_card[i].sort_id,"ID:" + GameData.savedata_card[i].card_id);

                    }
                    else if ( sort_type == 2){
                        // Main color 1 to 5 is 水, 火, 光, 樹, 闇. status_hukuzokusei 1 to 4 picks from
                        // the other four in that order, skipping the main color: for 火 (2), 1 is 水
                        // and 2 is 光. Any other sub value shows the main color alone, and any
                        // other color shows 無属性.
                        if ( GameData.savedata_card[i].card_color == 1 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"水＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"水属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 2 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"火＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"火属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 3 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋樹");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"光＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"光属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 4 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"樹＋闇");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"樹属性");
                            }
                        }
                        else if  ( GameData.savedata_card[i].card_color == 5 ){
                            if ( GameData.savedata_card[i].status_hukuzokusei == 1 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋水");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 2 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋火");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 3 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋光");}
                            else if ( GameData.savedata_card[i].status_hukuzokusei == 4 ){ ada.setString(GameData.savedata_card[i].sort_id,"闇＋樹");}
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"闇属性");
                            }
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"無属性");
                        }
                    }
                    else if ( sort_type == 3){
                        // Rarity above 5 gets a letter: 8 is SS, 7 is S+, and every other value
                        // above 5 is S. Up to 5 the number itself is shown.
                        if ( GameData.savedata_card[i].card_rare > 5 ){
                            if ( GameData.savedata_card[i].card_rare == 8 ){
                                ada.setString(GameData.savedata_card[i].sort_id, "レアSS");
                            }
                            else if ( GameData.savedata_card[i].card_rare == 7 ){
                                ada.setString(GameData.savedata_card[i].sort_id,"レアS+");
                            }
                            else{
                                ada.setString(GameData.savedata_card[i].sort_id,"レアS");
                            }
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"レア " + GameData.savedata_card[i].card_rare );
                        }
                    }
                    else if ( sort_type == 4){
                        ada.setString(GameData.savedata_card[i].sort_id,"技:" + StaticData.checkSkillId1000(GameData.savedata_card[i].skill_id));
                    }
                    else if ( sort_type == 5){
                        // Any positive status_sex shows the star. The favourite mark set after
                        // sorting needs status_sex of exactly 1.
                        if (GameData.savedata_card[i].status_sex > 0){
                            ada.setString(GameData.savedata_card[i].sort_id," ★ ");
                        }
                        else{
                            ada.setString(GameData.savedata_card[i].sort_id,"--");
                        }
                    }
                    else if ( sort_type == 6){
                        ada.setString(GameData.savedata_card[i].sort_id,"");
                    }
                    else{
                        ada.setString(GameData.savedata_card[i].sort_id,"Lv." + GameData.savedata_card[i].status_lv_now);
                    }
                    // Checked after the sort-type label, so "x" replaces it whenever card info is
                    // off.
                    if (GameData.savedata_card_info_off){
                        ada.setString(GameData.savedata_card[i].sort_id,"x");
                    }
                }
                else{
                    // Slots without a card always get an empty label.
                    ada.setString(GameData.savedata_card[i].sort_id,"");
                }
            }
            ada.setOkiniCheck(i, false);
            ada.setNewCheck(i, false);
        }

        // デッキ枚数再入力
        resetDeckCount();

        // 新規取得カードに新着フラグを立てる
        if (text_on){
            for(int i=0;i<10;i++){
                // deck_get_new_card holds 1-based card indexes. An entry of 0 becomes -1 and is
                // skipped, and only cards that still exist are flagged. Because this runs after
                // the reset above, at most these 10 cards carry flag_new_card.
                int check_id = StaticData.deck_get_new_card[i]-1;
                if(check_id >= 0){
                    if(GameData.savedata_card[check_id].exist){
                        GameData.savedata_card[check_id].flag_new_card = true;
                    }
                }
            }
        }
        int card_id = 0;

        if (sort_type == 1){

            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                // getOrderId maps grid position i to a card index, which must be 0 to 419.
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        // Deck arrays hold 1-based card indexes at position deck_id-1. Deck 5 is
                        // checked first and the first match wins, so a card found at that slot in
                        // several decks is grouped with the highest-numbered one. The key is 10000
                        // plus deck number times 1000 plus deck_id: deck 2 with deck_id 3 gives
                        // 12003.
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        // New cards sort by card id from 80000 up. That places them after the
                        // other owned cards (about 49999 to 59999) and before empty slots (99999).
                        // The key keeps five digits only while card_id is below 20000.
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            ada.setCompId(i, 50000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    // Empty slots always get the largest key, so they sort last.
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 2){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Cards of one color share a key here, so their order among themselves
                            // is left to ada.sort.
                            ada.setCompId(i, 50000+GameData.savedata_card[card_id].card_color);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 3){
            // ソート用データテーブルを用意する
            // 降順にする為に、9999-レア度＋50000が位置ID
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else{
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // 9999 minus rarity turns the ascending sort into high to low: rarity
                            // 8 gives 59991 and rarity 3 gives 59996.
                            ada.setCompId(i, 50000 + ( 9999 - GameData.savedata_card[card_id].card_rare));
                            ada.setNowDeckFlag(i, 0);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }

        else if (sort_type == 4){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // This key stays below the new-card keys only while skill_id is under
                            // 30000.
                            ada.setCompId(i, 50000 + GameData.savedata_card[card_id].skill_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 5){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Subtracting puts status_sex 1 at 49999, ahead of 0 at 50000, so
                            // marked cards come first among owned cards outside decks.
                            ada.setCompId(i, 50000 - GameData.savedata_card[card_id].status_sex);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else if (sort_type == 6){
            // ソート用データテーブルを用意する
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Awakened cards (card_kakusei 1000) get 51000, so they follow cards
                            // with lower card_kakusei values.
                            ada.setCompId(i, 50000 + GameData.savedata_card[card_id].card_kakusei);
                            ada.setNowDeckFlag(i, 0);
                        }
                    }
                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        else{
            // ソート用データテーブルを用意する
            // 降順にする為に、9999-レベル＋50000が位置ID
            for(int i=0;i<420;i++) {
                card_id = ada.getOrderId(i);
                if (GameData.savedata_card[card_id].exist){
                    if (GameData.savedata_card[card_id].deck_id > 0){
                        if (GameData.savedata_deck_data5[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+15000);
                            ada.setNowDeckFlag(i, 5);
                            ada.setTextView(i, "５");
                        }
                        else if (GameData.savedata_deck_data4[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+14000);
                            ada.setNowDeckFlag(i, 4);
                            ada.setTextView(i, "４");
                        }
                        else if (GameData.savedata_deck_data3[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+13000);
                            ada.setNowDeckFlag(i, 3);
                            ada.setTextView(i, "３");
                        }
                        else if (GameData.savedata_deck_data2[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+12000);
                            ada.setNowDeckFlag(i, 2);
                            ada.setTextView(i, "２");
                        }
                        else if (GameData.savedata_deck_data1[GameData.savedata_card[card_id].deck_id-1]-1 == card_id){
                            ada.setCompId(i, GameData.savedata_card[card_id].deck_id+11000);
                            ada.setNowDeckFlag(i, 1);
                            ada.setTextView(i, "１");
                        }
                    }
                    else {
                        if (GameData.savedata_card[card_id].flag_new_card){
                            ada.setCompId(i, 80000+GameData.savedata_card[card_id].card_id);
                            ada.setNowDeckFlag(i, 0);
                        }
                        else{
                            // Same reversal for level: level 40 gives 59959 and level 1 gives
                            // 59998, so higher levels come first.
                            ada.setCompId(i, 50000 + ( 9999 - GameData.savedata_card[card_id].status_lv_now));
                            ada.setNowDeckFlag(i, 0);
                        }
                    }

                }
                else{
                    ada.setCompId(i, 99999);
                    ada.setNowDeckFlag(i, 0);
                }
            }
            ada.sort(new ComparatorGrid_StringUp());
        }
        if (text_on){
            ada.notifyDataSetChanged();
        }
        // Logs GameData.savedata_now_sort_type, which is not necessarily the sort_type argument.
        DebugLog.e("*** Sort Complete (sort type = " + GameData.savedata_now_sort_type +  ") ***");

        // ソート後のデータを反映する
        for(int i=0;i<420;i++) {
            // sort_id must be rewritten after every sort, because labels and awakened marks are
            // addressed through it on the next call.
            card_id = ada.getOrderId(i);
            GameData.savedata_card[card_id].sort_id = i;

            // exist is checked so that an empty slot never shows the favourite or new mark.
            if (GameData.savedata_card[card_id].exist && GameData.savedata_card[card_id].status_sex == 1){
                ada.setOkiniCheck(i,true);
            }
            else{
                ada.setOkiniCheck(i,false);
            }

            if (GameData.savedata_card[card_id].exist && GameData.savedata_card[card_id].flag_new_card){
                ada.setNewCheck(i,true);
            }
            else{
                ada.setNewCheck(i,false);
            }
        }

        if (text_on){
            ada.notifyDataSetChanged();
        }
        DebugLog.e("*** Sort Index All Update ***");
    }

}
