/*
 * Shows a full-screen list of numbered card entries, 25 per page, and lets the user rename a card
 * by tapping its row. The current page and page count live in the DataManager keys zukan_now and
 * zukan_max. onCreate resets these keys, itemDataListUp normalizes them and rebuilds the rows, and
 * the back/next buttons move between pages with wrap-around. GameData.bgm_continue is set to true
 * just before the activity finishes itself, so that onPause keeps the music playing. Any other
 * pause pauses the BGM and closes the activity.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.ItemListAdapter;
import jp.normelor.roid.game.trybit.grid.ItemRowData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.SukimaData;

public class ZukanActivity extends ListActivity implements View.OnClickListener {

    /**
     * Scratch page number used by onClick while it works out the target page.
     */
    private int check;

    /**
     * Rows that back the list adapter; itemDataListUp replaces them for every page shown.
     */
    private ArrayList<ItemRowData> mItemListRowData = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.item_screen);
        // DataManager.use is called with the application context before any get/set, and each
        // handler repeats the call.
        DataManager.use(getApplicationContext(), 0);

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        Button btnData;
        // 戻るボタン
        btnData = (Button) findViewById(R.id.i_button_back);
        btnData.setTextColor(Color.BLACK);
        btnData.setBackgroundResource(R.drawable.button_item);
        btnData.setOnClickListener(this);
        // 閉じるボタン
        btnData = (Button) findViewById(R.id.i_button_exit);
        btnData.setTextColor(Color.BLACK);
        btnData.setBackgroundResource(R.drawable.button_item);
        btnData.setOnClickListener(this);
        // 次へボタン
        btnData = (Button) findViewById(R.id.i_button_next);
        btnData.setTextColor(Color.BLACK);
        btnData.setBackgroundResource(R.drawable.button_item);
        btnData.setOnClickListener(this);

        // Zero means "not yet known"; the first itemDataListUp call from onResume turns it into
        // page 1 and derives the page count from zukan_ok (366 entries gives 15 pages).
        DataManager.setInt("zukan_now", 0);
        DataManager.setInt("zukan_max", 0);
        DataManager.setInt("zukan_ok", 366);
        check = 0;
        System.gc();
    }

    @Override
    protected void onListItemClick(ListView lv, View vi, int pos, long lid) {
        super.onListItemClick(lv, vi, pos, lid);
        ItemRowData item = (ItemRowData) lv.getItemAtPosition(pos);
        int cid = item.getRowID();
        // Only row IDs 1..366 can be renamed; rows numbered above 366 on the last page are
        // ignored.
        if (cid > 0) {
            DataManager.use(getApplicationContext(), 0);
            if (cid <= 366) {
                int ok = 0;
                // ok becomes 2 for a card that checkZukanHiddenCard flags while
                // getZukanHiddenCardQuest is false, and no dialog opens for it.
                if (SukimaData.checkZukanHiddenCard(cid)) {
                    if (SukimaData.getZukanHiddenCardQuest(cid)) {
                        ok = 1;
                    } else {
                        ok = 2;
                    }
                }

                if (ok < 2) {
                    TextView tv = (TextView) vi.findViewById(R.id.item_up_center1);
                    // A previously saved custom name takes priority over the text currently shown
                    // in the row.
                    if (DataManager.getBoolean("zukan_flag_ver_500_" + cid)) {
                        openInputDialog(cid, DataManager.getString("zukan_text_ver_500_" + cid, "ID：" + cid), vi);
                    } else {
                        openInputDialog(cid, tv.getText().toString(), vi);
                    }
                }
            }
        }
    }

    public void openInputDialog(final int cid, String def_text, final View vie) {
        DataManager.use(getApplicationContext(), 0);
        // Limits the card name to 15 characters.
        InputFilter[] inputFilter = new InputFilter[] { new InputFilter.LengthFilter(15) };
        final EditText et = new EditText(this);
        et.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        et.setText(def_text);
        et.setWidth(240);
        et.setMaxLines(1);
        et.setFilters(inputFilter);

        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_info).setTitle("ID：" + cid + " のカード名").setView(et)
                .setPositiveButton("変更する", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String rename = et.getText().toString();

                        if (rename != null) {
                            // An empty entry is rejected with a toast. A non-empty one sets the
                            // flag, saves the text under the card ID and updates the tapped row's
                            // label at once.
                            if (rename.length() > 0) {
                                TextView tv = (TextView) vie.findViewById(R.id.item_up_center1);
                                DataManager.setBoolean("zukan_flag_ver_500_" + cid, true);
                                DataManager.setString("zukan_text_ver_500_" + cid, rename);
                                tv.setText(rename);
                            } else {
                                Toast.makeText(ZukanActivity.this, "文字数が不正です。", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(ZukanActivity.this, "入力が不正です。", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
                    // Cancel just closes the dialog; nothing is stored.
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.i_button_back:
            // Previous page wraps around. On page 1 of 15, check becomes 0, so the list jumps to
            // page 15. With only one page, a toast is shown instead.
            check = DataManager.getInt("zukan_now", 0) - 1;
            if (check >= 1) {
                DataManager.setInt("zukan_now", check);
                itemDataListUp(check, DataManager.getInt("zukan_max", 0));
            } else {
                check = DataManager.getInt("zukan_max", 0);
                if (check > 1) {
                    DataManager.setInt("zukan_now", check);
                    itemDataListUp(check, check);
                } else {
                    Toast.makeText(this, "前のページがありません。", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        case R.id.i_button_exit:
            GameData.bgm_continue = true;
            finish();
            break;
        case R.id.i_button_next:
            // Next page also wraps. On page 15 of 15, check becomes 16, which is above the
            // maximum, so the list returns to page 1.
            check = DataManager.getInt("zukan_now", 0) + 1;
            if (check <= DataManager.getInt("zukan_max", 0)) {
                DataManager.setInt("zukan_now", check);
                itemDataListUp(check, DataManager.getInt("zukan_max", 0));
            } else {
                check = DataManager.getInt("zukan_max", 0);
                if (check > 1) {
                    DataManager.setInt("zukan_now", 1);
                    itemDataListUp(1, check);
                } else {
                    Toast.makeText(this, "次のページがありません。", Toast.LENGTH_SHORT).show();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Normalizes the page numbers, stores them back and rebuilds the 25 rows for that page.
     */
    private void itemDataListUp(int page_now, int page_max) {
        int count = DataManager.getInt("zukan_ok", 0);
        int pn = page_now;
        int pm = page_max;
        int now;
        int max;

        // Page count is the ceiling of count / 25. For example, count 366 gives (365 / 25) + 1 =
        // 15, and count 0 still gives 1.
        if (pm == 0) {
            pm = count <= 25 ? 1 : ((count - 1) / 25) + 1;
        }
        if (pn == 0) {
            pn = 1;
        }
        // Clamps a stale or oversized page number to the last page.
        if (pn > pm) {
            pn = pm;
        }

        DataManager.setInt("zukan_now", pn);
        DataManager.setInt("zukan_max", pm);
        // These values are 1-based and used only in the title. For page 15 the title reads "351 -
        // 375".
        now = ((pn - 1) * 25) + 1;
        max = pn * 25;

        setTitle("ページ番号：" + pn + " / " + pm + "（ 表示範囲：" + now + " - " + max + " ）");

        if (mItemListRowData != null) {
            mItemListRowData.clear();
            mItemListRowData = null;
        }
        mItemListRowData = new ArrayList<ItemRowData>();

        // The loop index is 0-based, so row labels and row IDs are v + 1. Each row is a
        // placeholder with the text "データ無し".
        now = (pn - 1) * 25;
        max = now + 25;

        for (int v = now; v < max; v++) {
            mItemListRowData.add(new ItemRowData((v + 1) + "番", "データ無し", " ", " ", "0", (v + 1)));
        }

        setListAdapter(new ItemListAdapter(this, R.layout.item_row, mItemListRowData));

        DebugLog.e("*** Data List Resume Finish ***");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res = true;
        // Only the back key is consumed. It finishes the activity the same way the exit button
        // does, and every other key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            GameData.bgm_continue = true;
            finish();
        } else {
            res = false;
        }
        return res;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unless the activity is closing itself through exit or back, leaving it pauses the BGM
        // and finishes it.
        if (!GameData.bgm_continue) {
            SoundManager.bgmPause();
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list from the stored page, so on return the user stays on the same page.
        itemDataListUp(DataManager.getInt("zukan_now", 0), DataManager.getInt("zukan_max", 0));
        // Cleared here so that a pause not started by this screen's own exits pauses the music.
        GameData.bgm_continue = false;
        SoundManager.bgmResume(true);
    }

}
