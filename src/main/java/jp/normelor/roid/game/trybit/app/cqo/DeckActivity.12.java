package jp.normelor.roid.game.trybit.app.cqo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;
import jp.normelor.roid.game.trybit.data.DatabaseSinka;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class DeckActivity extends FragmentActivity implements View.OnClickListener{

	LayerImageAdapter ada;
	GridView gridView;

	//ギルド名入力
	public void newGuildDialog(){
		DataManager.use(getApplicationContext(), 0);
		// The name is limited to 10 characters. An empty entry is turned away below.
		final InputFilter[] inputFilter = { new InputFilter.LengthFilter(10) };
		final EditText et = new EditText (DeckActivity.this);
		et.setInputType(InputType.TYPE_CLASS_TEXT);
		et.setText("ギルドマスター");
		et.setWidth(240);
		et.setMaxLines(1);
		et.setFilters(inputFilter);
		new AlertDialog.Builder(DeckActivity.this)
		.setIcon(android.R.drawable.ic_dialog_info)
		.setTitle("あなたの名前を入力してください")
		.setView(et)
		.setPositiveButton("ギルドを作成", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				String rename = et.getText().toString();
				if(rename != null){
					if(rename.length() > 0){
						SoundManager.sePlay(1);
						DataManager.setString("guild_master_data", rename);

						//マスター保存
						GameData.guild_member[0].your_name = rename;
						GameData.guild_member[0].exist = true;
						GameData.guild_member[0].g_gp_total = 0;
						GameData.guild_member[0].g_player_rank = 1;

						//リセットデータ作成
						GameData.savedata_guild_lv = 1;
						GameData.savedata_guild_total_bp = 0;
						GameData.savedata_guild_now_gp = 0;
						GameData.savedata_guild_next_gp = 100;
						GameData.savedata_user_point = 0;
						GameData.savedata_guild_member_now = 1;
						GameData.savedata_guild_member_max = 1;
						int save = 0;
						GameData.guild_member[0].saveAll(0);
						DataManager.setRegStart();
						// Each call saves from the given position and returns the next one. The
						// loop ends only once that return value passes 100. Every write sits
						// between setRegStart and setRegEnd, so the whole guild save is finished
						// in one batch.
						while(save <= 100){
							save = GameData.dataSaveGuild_NoComit(save);
						}
						DataManager.setRegEnd();

						// This tells onDestroy to keep the sounds, and bgm_continue keeps the
						// music going into the guild screen.
						StaticData.not_memori_clear = true;
						StaticData.bgm_continue = true;

						//ギルドスタート
						startActivity(new Intent(DeckActivity.this,GuildLoadingActivity.class));
						finish();
					}else{
						SoundManager.sePlay(8);
						Toast.makeText(getApplicationContext(), "文字数が不正です。", Toast.LENGTH_SHORT).show();
					}
				}
				else{
					SoundManager.sePlay(8);
					Toast.makeText(getApplicationContext(), "入力が不正です。", Toast.LENGTH_SHORT).show();
				}
			}
		})
		.setNegativeButton("キャンセル", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				/* キャンセル時の処理 */
			}
		})
		.show();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A guild start sets not_memori_clear so that this destroy keeps the loaded sounds for the
		// next screen. The flag is cleared here, so it only protects one destroy.
		if(SoundManager.sound == null || StaticData.not_memori_clear){
			StaticData.not_memori_clear = false;
		}
		else{
			SoundManager.deleteAllSound();
			System.gc();
		}
		DebugLog.e("*** GAME EXIT ***");
	}
	//Viewクリーンアップ関数
	public void cleanupView(View view) { 
		// ImageButton is a subclass of ImageView, so it must be tested first or its own branch
		// would never run.
		if (view instanceof ImageButton) {
			//イメージボタンの上書き削除
			ImageButton ib = (ImageButton)view;
			ib.setImageDrawable(null);
			DebugLog.e("* ImageButton Clean Up OK * (DeckActivity)");
		}
		else if ( view instanceof ImageView) {
			//イメージビューの上書き削除
			ImageView iv= (ImageView)view;
			iv.setImageDrawable(null);
			DebugLog.e("* ImageView Clean Up OK * (DeckActivity)");
		}
		else if(view instanceof ViewGroup){
			ViewGroup g = (ViewGroup)view;
			final int size = g.getChildCount();
			for (int i = 0; i < size; i++) {
				final View childView = g.getChildAt(i);
				//再帰
				cleanupView(childView);
			}
			DebugLog.e("* ViewGroup Clean Up OK * (DeckActivity)");
		}
		// This block runs on every recursive call. After the first call both fields are null, so
		// only that first call actually clears the adapter and the grid.
		try{
			if(ada != null){
				ada.clear();
			}
			if(gridView != null){
				gridView.destroyDrawingCache();
			}
		}catch(Exception ex){
		}
		ada = null;
		gridView = null;
		System.gc();
		DebugLog.e("* All Clean Up OK * (DeckActivity)");
	}//関数終点

	//バック処理
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		boolean ret = true;
		switch (event.getKeyCode()) { 
		case KeyEvent.KEYCODE_BACK: //BackKey押下時

			StaticData.now_dialog_open = false;
			openSelectDialog("アプリの終了","終了しますか？",R.string.dialog_back_exit,"終了する","キャンセル");

			ret = false;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
		} 
		return ret;
	}

	//クエストの読み込み＆ロード
	public void loadGameStart(){

		//ロード
		if(StaticData.loadQuest(StaticData.save_sp_stage_text, false)){
			DebugLog.e("Load:NG!");

			openErrDialog("セーブデータのロード失敗","中断した時の状態と現在の状態が異なるのでロードできませんでした。",0);
		}
		else{
			DebugLog.e("Load : Quest OK!");
			StaticData.now_gatya_event_id = 0;

			//ハイスコア
			String key = "hiscore" + StaticData.stage_id_text;
			// Each stage keeps its best results under keys like "c1hiscore" plus the stage id.
			StaticData.count_player_total_clear = DataManager.getInt("c1" + key,0);
			StaticData.count_player_total_turn_old = DataManager.getInt("c2" + key,0);
			StaticData.count_player_total_drop_old = DataManager.getInt("c3" + key,0);
			StaticData.count_player_total_combo_old = DataManager.getInt("c4" + key,0);
			StaticData.count_player_total_stone_old = DataManager.getInt("c5" + key,0);
			StaticData.count_player_total_score_old = DataManager.getInt("c6" + key,0);

			StaticData.count_player_total_turn = DataManager.getInt("save_data_quest_sc1");
			StaticData.count_player_total_drop = DataManager.getInt("save_data_quest_sc2");
			StaticData.count_player_total_combo = DataManager.getInt("save_data_quest_sc3");
			StaticData.count_player_total_p = DataManager.getInt("save_data_quest_scp");

			// The saved stage is 1-based. It is clamped into 0 to stage_max-1, so a saved 0
			// becomes stage 0, not -1.
			StaticData.stage_now = StaticData.save_stage_now-1;
			if((StaticData.stage_max - 1) < StaticData.stage_now){
				StaticData.stage_now = StaticData.stage_max -1;
			}
			if(StaticData.stage_now < 0){
				StaticData.stage_now = 0;
			}
			// The saved stage is cleared so the same suspend data is not used again.
			StaticData.save_stage_now = 0;
			StaticData.stage_get_card_name = "？？？";
			StaticData.now_game_start_first_turn = true;
			StaticData.stage_ai_lv = -1;

			// Five party slots. Any HP of zero or less is stored as -1 so the card counts as
			// defeated.
			for(int i=0;i<5;i++){
				BattleCardData.setCard_p_skill_now(i, StaticData.save_p_sp[i]);
				BattleCardData.setCard_p_hp_now(i, StaticData.save_p_hp[i]);
				//トドメ
				if(BattleCardData.getCard_p_hp_now(i) <= 0){
					BattleCardData.setCard_p_hp_now(i, -1);
				}
			}

			StaticData.stage_retry_now = StaticData.save_retry;

			// The suspend flag is cleared once the data has been applied, so it can only be loaded
			// once.
			DataManager.setBoolean("save_data_quest", false);
			SoundManager.sePlay(25);
			StaticData.save_exist = true;
			//ゲーム開始!!
			if(!DataManager.getBoolean("tate_or_yoko")){
				DebugLog.e(" * Game Load Start -> Tate *");
				startActivity(new Intent(DeckActivity.this,GlMainActivityTate.class));
			}
			else{
				DebugLog.e(" * Game Load Start -> Yoko *");
				startActivity(new Intent(DeckActivity.this,GlMainActivityYoko.class));
			}
			DebugLog.e("Load : ALL OK!");
		}
	}//クエストの読み込み＆ロード


	//ストーン払えるかダイアログ
	public void stoneLoadingDialog(final int cost, final int raw_cost){
		SoundManager.sePlay(5);
		Bundle args;
		args = new Bundle();
		args.putInt("d_type", 2);
		args.putString("d_title","デッキ構成の変更（" + raw_cost + "枚）");
		args.putString("d_mes","現在のデッキが中断データのデッキと異なります。この状態で中断データを読み込むと魔石を" + cost + "個消費しますが、よろしいですか？");
		args.putString("d_btn1", "読み込む");args.putString("d_btn2", "キャンセル");args.putString("d_btn3", "");args.putString("d_star", "FLAG_X");

		final CqoCustomDialog cb = new CqoCustomDialog();
		final Dialog dialog = cb.onCreateDialog(args);
		Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
		btn_1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//消費可能かチェック
				if(GameData.savedata_stone < cost){
					openErrDialog("ロード失敗","魔石が足りないのでロードできませんでした。",0);
				}else{
					GameData.savedata_stone -= cost;
					//ロード
					loadGameStart();
				}
				dialog.dismiss();
			}
		});
		Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
		btn_2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SoundManager.sePlay(2);
				dialog.dismiss();
			}
		});
		dialog.show();
	}//ストーン払えるかダイアログ

	//ソートダイアログ
	public void showSortDialog(){
		SoundManager.sePlay(5);
		final CharSequence[] item_list ={
				"レベル順",
				"ＩＤ順",
				"属性順",
				"レア度順",
				"特技番号順",
				"お気に入り順",
				"キャンセル"
		};
		new AlertDialog.Builder(this).setTitle("並び替え方法")
		.setItems(item_list, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Indexes 0 to 5 are saved directly as the sort type. Index 6 is cancel.
				if(which < 6){
					SoundManager.sePlay(1);
					GameData.savedata_now_sort_type = which;
					resetTitle(true);
				}
				else{SoundManager.sePlay(2);}
				dialog.cancel();
			}
		})
		.show();
	}//ソートダイアログ

	//強化ダイアログ
	public void showGouseiDialog(){
		// Strengthen mode is switched off and the title is refreshed before the menu opens.
		if(StaticData.kyouka_gousei_mode){
			StaticData.kyouka_gousei_mode = false;
			resetTitle(true);
		}
		SoundManager.sePlay(5);
		final CharSequence[] item_list ={
				"現在選択中のカードのみ",
				"デッキ内のカード全部",
				"デッキ外のカード全部",
				"デッキ外＋お気に入り",
				"キャンセル"
		};
		new AlertDialog.Builder(this).setTitle("強化したいカードは？")
		.setItems(item_list, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Indexes 0 to 3 select the range of cards to strengthen. Index 4 is cancel.
				if(which < 4){
					gouseiDialog(which);
				}
				else{SoundManager.sePlay(2);}
				dialog.cancel();
			}
		})
		.show();
	}//強化ダイアログ


	//限界突破ダイアログ
	public void showGenGouseiDialog(){
		// Strengthen mode is switched off and the title is refreshed before the limit break check.
		if(StaticData.kyouka_gousei_mode){
			StaticData.kyouka_gousei_mode = false;
			resetTitle(true);
		}

		//対象カード情報を取得
		int act_id = 0;
		int now_act = -1;
		int t = -1;
		String old_name = "？？？";
		if(GameData.savedata_now_active_card > 0){
			now_act = GameData.savedata_now_active_card - 1;
			if(now_act >= 0){
				// savedata_now_active_card is a 1-based deck slot. The deck slot holds a 1-based
				// card index, and 0 means the slot is empty.
				now_act = GameData.savedata_deck_data[now_act] - 1;
				if(now_act >= 0){
					if(GameData.savedata_card[now_act].exist && GameData.savedata_card[now_act].card_id > 0){
						act_id = GameData.savedata_card[now_act].card_id;
						old_name = "ID:" + act_id;
						if(!GameData.savedata_zukan_name_not_use && DataManager.getBoolean("zukan_flag_ver_500_" + act_id)){
							old_name = old_name + " " + DataManager.getString("zukan_text_ver_500_" + act_id, "ID:" + act_id);
						}
						t = now_act;
					}
				}
			}
		}
		if(act_id > 0 && now_act >= 0 && t >= 0){
			int now_lv = GameData.savedata_card[t].status_lv_max;
			int next_lv = GameData.savedata_card[t].status_lv_max;
			// Breaking the limit adds the rarity number to the max level, up to that rarity's cap.
			// For example, rarity 4 at 398 goes to 402, which is capped to 400. Rarity 6 shares
			// the cap of 500 with rarity 5. Any other rarity adds 1, up to 200.
			switch(GameData.savedata_card[t].card_rare){
			case 2:{
				if(next_lv < 250){
					next_lv += 2;
					if(next_lv > 250){
						next_lv = 250;
					}
				}
			}
			break;
			case 3:{
				if(next_lv < 300){
					next_lv += 3;
					if(next_lv > 300){
						next_lv = 300;
					}
				}
			}
			break;
			case 4:{
				if(next_lv < 400){
					next_lv += 4;
					if(next_lv > 400){
						next_lv = 400;
					}
				}
			}
			break;
			case 5:{
				if(next_lv < 500){
					next_lv += 5;
					if(next_lv > 500){
						next_lv = 500;
					}
				}
			}
			break;
			case 6:{
				if(next_lv < 500){
					next_lv += 6;
					if(next_lv > 500){
						next_lv = 500;
					}
				}
			}
			break;
			case 7:{
				if(next_lv < 550){
					next_lv += 7;
					if(next_lv > 550){
						next_lv = 550;
					}
				}
			}
			break;
			case 8:{
				if(next_lv < 999){
					next_lv += 8;
					if(next_lv > 999){
						next_lv = 999;
					}
				}
			}
			break;

			default:{
				if(next_lv < 200){
					next_lv += 1;
					if(next_lv > 200){
						next_lv = 200;
					}
				}
			}
			break;
			}

			// If the card is already at its cap, next_lv equals now_lv and nothing is shown at
			// all.
			if(now_lv < next_lv){
				SoundManager.sePlay(5);

				//限界突破できる場合
				int ccc = 3;
				if(GameData.savedata_card[t].card_rare >= 5){
					ccc = 2;
				}
				if(GameData.savedata_card[t].card_rare >= 6){
					ccc = 1;
				}
				final String mes = "＜限界突破対象カード＞\n" + old_name +
						"\n" +
						"\n" +
						"同種のカード" + ccc + "枚を消費して限界突破を行うと、" +
						"最大レベルを" + next_lv + "に上昇させることができます。\n" +
						"限界突破を行いますか？";
				Bundle args;
				args = new Bundle();
				args.putInt("d_type", 2);
				args.putString("d_title","限界突破");
				args.putString("d_mes",mes);
				args.putString("d_btn1", "限界突破する");
				args.putString("d_btn2", "中止する");
				args.putString("d_btn3", "");
				args.putString("d_star", "FLAG_X");
				final CqoCustomDialog cb = new CqoCustomDialog();
				final Dialog dialog = cb.onCreateDialog(args);
				Button btn_1 = (Button)dialog.findViewById(R.id.dc_select2_btn1);
				btn_1.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SoundManager.sePlay(1);

						// The card index is worked out again from the current selection when the
						// button is pressed, not taken from t. The selection must not change while
						// the dialog is open.
						final int k = GameData.savedata_deck_data[GameData.savedata_now_active_card - 1] - 1;

						//条件チェック→OKなら終了
						DatabaseSinka.sozai_id_1 = GameData.savedata_card[k].card_id;
						DatabaseSinka.sozai_id_2 = GameData.savedata_card[k].card_id;
						DatabaseSinka.sozai_id_3 = GameData.savedata_card[k].card_id;
						if(GameData.savedata_card[k].card_rare >= 5){
							DatabaseSinka.sozai_id_3 = 0;
						}
						if(GameData.savedata_card[k].card_rare >= 6){
							DatabaseSinka.sozai_id_2 = 0;
						}

						int ret = gouseiExe(300);

						// A result of zero or less is the shortage as a negative number. For
						// example, -2 means two matching cards are missing.
						if(ret <= 0){
							//NG
							final int cid = ret * -1;
							openErrDialog("限界突破失敗","同種カードが" + cid + "枚不足しています。\nデッキやお気に入りに素材カードが登録されていると、素材カードとして使用できないので注意してください。",0);
						}
						else{
							//OK
							SoundManager.sePlay(23);
						}

						dialog.dismiss();
					}
				});
				final Button btn_2 = (Button)dialog.findViewById(R.id.dc_select2_btn2);
				btn_2.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						SoundManager.sePlay(2);
						dialog.dismiss();
					}
				});
				dialog.show();
			}
		}
		else{
			openErrDialog("カードが選択されていません","対象カードをデッキのカードの中から選択してください。",0);
		}

	}//限界突破ダイアログ

	//デッキ内にカードがあるか
	public boolean checkSelectDeckCard(){
		boolean now_act_exist = false;
		if(GameData.savedata_now_active_card > 0){
			int now_act = GameData.savedata_now_active_card - 1;
			if(now_act >= 0){
				// This uses the same 1-based slot to card lookup as the limit break dialog.
				now_act = GameData.savedata_deck_data[now_act] - 1;
				if(now_act >= 0){
					if(GameData.savedata_card[now_act].exist){
						if(GameData.savedata_card[now_act].card_id > 0){
							now_act_exist = true;
						}
					}
				}
			}
		}
		DebugLog.e(" * Now Deck Exist = " + now_act_exist);//終了確認ログ
		return now_act_exist;
	}//デッキ内にカードがあるか


}
