package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

@SuppressWarnings("ucd")
public class GuildActivity extends FragmentActivity implements View.OnClickListener{

	public String getMemberStatusText(int i) {
		String mes="";
		String t="";
		int d;
		int f;
		if (i == 0) {
			// The active card number is 1-based. A value of 0 or less falls back to slot 0.
			f = GameData.savedata_now_active_card-1;
			if(f<0){
				f = 0;
			}
			mes += "＜選択中のカード＞";
			d = GameData.guild_member[i].g_card[f].card_id;
			t="";
			if(!GameData.savedata_zukan_name_not_use){
				if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
					t = DataManager.getString("zukan_text_ver_500_"+d,"");
					t = "\n"+t;
				}
			}
			mes += t+"\n";
			mes += "Lv."
					+ GameData.guild_member[i].g_card[f].status_lv_now
					+ " ";
			mes += "ID:" + d + " ";
			mes += "HP:" + GameData.guild_member[i].g_card[f].status_hp_max
					+ " ";
			mes += "\n";
			mes += "攻撃:" + GameData.guild_member[i].g_card[f].status_atk
					+ " ";
			mes += "防御:" + GameData.guild_member[i].g_card[f].status_def
					+ " ";
			mes += "回復:" + GameData.guild_member[i].g_card[f].status_int
					+ " ";
			mes += "\n";
			int cnt = 0;
			mes += "\n";
			mes += "＜デッキのカード＞";
			for (int c = 0; c < 5; c++) {
				// The selected card is skipped so it is not listed twice under the deck heading.
				if (GameData.guild_member[i].g_card[c].exist && c != f) {
					cnt++;
					mes += "\n";
					d = GameData.guild_member[i].g_card[c].card_id;
					t="ID："+d;
					if(!GameData.savedata_zukan_name_not_use){
						if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
							t = DataManager.getString("zukan_text_ver_500_"+d,"ID："+d);
						}
					}
					mes += "Lv."
							+ GameData.guild_member[i].g_card[c].status_lv_now
							+ " ";
					mes += t;
				}
			}
			if (cnt == 0) {
				mes += "\n";
				mes += "※特に無し";
			}
			mes += "\n";
		} else {
			String p1 = "";
			String p2 = "";
			String p3 = "";
			String p4 = "";
			String p5 = "";
			for (int a = 0; a < 10; a++) {
				// Each bar has ten squares and the first is always filled, because a value of 0 to
				// 99 still passes a <= 0. For example, 350 gives 350/100 = 3, so four squares are
				// filled.
				if (a <= GameData.guild_member[i].g_lv_pazuru / 100) {
					p1 += "■";
				} else {
					p1 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_event / 100) {
					p2 += "■";
				} else {
					p2 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_respect / 100) {
					p3 += "■";
				} else {
					p3 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_refuse / 100) {
					p4 += "■";
				} else {
					p4 += "□";
				}
			}
			for (int a = 0; a < 10; a++) {
				if (a <= GameData.guild_member[i].g_lv_busy / 100) {
					p5 += "■";
				} else {
					p5 += "□";
				}
			}
			mes += "ゲーム熟練度：" + p1 + "\n";
			mes += "イベント意欲：" + p2 + "\n";
			mes += "ギルド忠誠心：" + p3 + "\n";
			mes += "ギルマス不信：" + p4 + "\n";
			mes += "リアル多忙度：" + p5;
			d = GameData.guild_member[i].g_card[0].card_id;
			t="";
			if(!GameData.savedata_zukan_name_not_use){
				if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
					t = DataManager.getString("zukan_text_ver_500_"+d,"");
					t = "\n"+t;
				}
			}
			mes += "\n";
			mes += "\n";
			mes += "＜選択中のカード＞" + t;
			mes += "\n";
			mes += "Lv."
					+ GameData.guild_member[i].g_card[0].status_lv_now
					+ " ";
			mes += "ID:" + d + " ";
			mes += "HP:" + GameData.guild_member[i].g_card[0].status_hp_max
					+ " ";
			mes += "\n";
			mes += "攻撃:" + GameData.guild_member[i].g_card[0].status_atk
					+ " ";
			mes += "防御:" + GameData.guild_member[i].g_card[0].status_def
					+ " ";
			mes += "回復:" + GameData.guild_member[i].g_card[0].status_int
					+ " ";
			mes += "\n";
			int cnt = 0;
			mes += "\n";
			mes += "＜デッキのカード＞";
			// For other members slot 0 is shown as the selected card, so the deck list starts at
			// slot 1.
			for (int c = 1; c < 5; c++) {
				if (GameData.guild_member[i].g_card[c].exist) {
					cnt++;
					d = GameData.guild_member[i].g_card[c].card_id;
					t="ID："+d;
					if(!GameData.savedata_zukan_name_not_use){
						if(DataManager.getBoolean("zukan_flag_ver_500_"+d)){
							t = DataManager.getString("zukan_text_ver_500_"+d,"ID："+d);
						}
					}
					mes += "\n";
					mes += "Lv."
							+ GameData.guild_member[i].g_card[c].status_lv_now
							+ " ";
					mes += t;
				}
			}
			if (cnt == 0) {
				mes += "\n";
				mes += "※特に無し";
			}
			mes += "\n";
		}
		return mes;
	}

	
	public int getMemberLv() {
		int avr=1;
		for(int i=0;i<30;i++){
			if(GameData.guild_member[i].exist){
				// This is a running halving, not a true mean: later members weigh more. For
				// example, starting at 1 with ranks 20 then 40 gives (20+1)/2 = 10, then (40+10)/2
				// = 25. The result is never below 10.
				avr = (GameData.guild_member[i].g_player_rank + avr)/2;
			}
		}
		if(avr < 10){
			avr = 10;
		}
		return avr;
	}


	/**
	 * Returns true if sound is not loaded, game data is not initialized, or a shutdown was already
	 * requested. It also sets the shutdown flag.
	 */
	private boolean checkExit(){
		if(SoundManager.sound==null||!GameData.system_gamedata_init||StaticData.all_kill_activity){
			StaticData.all_kill_activity = true;
			Toast.makeText(this.getApplicationContext(),"東方カードクエストオフライン ver.27.2：ギルド画面のデータの読み込みに失敗したためアプリを終了しました。", Toast.LENGTH_LONG).show();
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;
			return true;
		}
		return false;
	}


	@Override
	public void onPause() {
		super.onPause();
		DataManager.use(getApplicationContext(), 0);
		if (checkExit()) {
			SoundManager.deleteAllSound();
			System.gc();
			StaticData.bgm_continue = false;
			StaticData.not_memori_clear = false;
			this.finish();
			return;
		} else {
			// BGM keeps playing only when the continue flag is set.
			if (!StaticData.bgm_continue) {
				SoundManager.bgmPause();
			}

			int save = 0;
			saveGuildData();
			// dataSave returns its progress and is called again until that value exceeds 100. The
			// loop ends only when the returned value grows past 100.
			while (save <= 100) {
				save = GameData.dataSave(save, 1);
			}
		}
	}
}
