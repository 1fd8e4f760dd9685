/*
 * Shows the bundled help/index.html asset in a WebView, with the volume keys mapped to the music
 * stream. The back key goes through finishActivity, which sets StaticData.bgm_continue so that
 * onPause keeps the BGM playing. Any other pause pauses the BGM and closes the screen, and
 * onResume clears the flag and resumes the BGM.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class HelpActivity extends Activity {
	
    //Activityが開始した時やライフサイクルの変化の際に呼ばれます。
    @Override //アクティビティを構築するためにアンドロイドから呼ばれる。
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_web);
        
        WebView vo_web_help = (WebView) findViewById(R.id.web_help);
        vo_web_help.loadUrl("file:///android_asset/help/index.html");
        
        //VolumeコントロールをＢＧＭへ
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
    	System.gc();
    }
    
	@Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
    	boolean ret = false;
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			ret = true;
    	}
		// Keys other than back return false, so they get the default handling.
		return ret;
    }
	
	@Override
	public void onPause() {
		super.onPause();
		if (!StaticData.bgm_continue) {
			SoundManager.bgmPause();
			finish();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StaticData.bgm_continue = false;
		SoundManager.bgmResume(true);
	}
	
	public void finishActivity() {
		StaticData.bgm_continue = true;
        finish();
	}
}
