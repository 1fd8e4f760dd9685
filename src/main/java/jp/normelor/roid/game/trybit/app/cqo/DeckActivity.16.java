package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

// Overloads that open selection dialogs with one to four buttons and route each button press back to the activity.
public class DeckActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Single-button dialog. Unlike the other overloads, it plays no sound effect when it opens.
     */
    public void openSelectDialog(String title, String mes, int result_type, String b1){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            // Copied into a final local so the anonymous click listeners can capture it.
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            // d_type picks the layout that CqoCustomDialog builds. The button ids looked up below
            // must belong to that layout, or findViewById returns null and setOnClickListener
            // throws.
            args.putInt("d_type", 1);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            // Slots for buttons this variant does not show are passed as empty strings, not left
            // out of the bundle.
            args.putString("d_btn2", "");
            args.putString("d_btn3", "");
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select1_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result is reported before dismiss, so dialogButtonResult runs while the
                    // dialog is still showing.
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    /**
     * Two-button dialog using layout type 2 and the dc_select2 button ids.
     */
    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2
            ){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            args.putInt("d_type", 2);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", b2);
            args.putString("d_btn3", "");
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    /**
     * Three-button dialog. Buttons report 1, 2 and 3 in order, together with the caller's
     * result_type.
     */
    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2, String b3){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            args.putInt("d_type", 3);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", b2);
            args.putString("d_btn3", b3);
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select3_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select3_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 2);
                    dialog.dismiss();
                }
            });
            Button btn_3 = (Button)dialog.findViewById(R.id.dc_select3_btn3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

    /**
     * Four-button dialog. It uses d_type 11 rather than 4, and it is the only variant that fills
     * d_btn4.
     */
    public void openSelectDialog(String title, String mes, int result_type, String b1, String b2, String b3, String b4){
        if (StaticData.now_dialog_open == false) {
            StaticData.now_dialog_open = true;
            SoundManager.sePlay(5);
            final int dialog_type = result_type;
            Bundle args = new Bundle();
            args.putInt("d_type", 11);
            args.putString("d_title", title);
            args.putString("d_mes", mes);
            args.putString("d_btn1", b1);
            args.putString("d_btn2", b2);
            args.putString("d_btn3", b3);
            args.putString("d_btn4", b4);
            args.putString("d_star", "FLAG_X");

            CqoCustomDialog cb = new CqoCustomDialog();
            final Dialog dialog = cb.onCreateDialog(args);
            Button btn_1 = (Button)dialog.findViewById(R.id.dc_select4_btn1);
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 1);
                    dialog.dismiss();
                }
            });
            Button btn_2 = (Button)dialog.findViewById(R.id.dc_select4_btn2);
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 2);
                    dialog.dismiss();
                }
            });
            Button btn_3 = (Button)dialog.findViewById(R.id.dc_select4_btn3);
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 3);
                    dialog.dismiss();
                }
            });
            Button btn_4 = (Button)dialog.findViewById(R.id.dc_select4_btn4);
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogButtonResult(dialog_type, 4);
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
        else{
            DebugLog.e("Dialog Open!");
        }
    }

}
