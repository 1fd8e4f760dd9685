/*
 * Shows the result screen of a ten-card draw. It loads an image for each id in
 * StaticData.gatya_10_card_id into two rows of five ImageViews, sized from the stored window
 * width. A card image comes from trybitsoft/card on external storage when the file is present and
 * exactly 128x128; otherwise it comes from the bundled assets. Staggered fade-ins reveal the rows,
 * plus a logo and text chosen by StaticData.rare_max and rare_sum, and a timer animation closes
 * the screen when it ends. A tap, the back key and that timer set GameData.bgm_continue before
 * finish, so onPause leaves the BGM playing.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class GatyaActivity extends Activity {

	/**
	 * Five slots serve both rows: onCreate fills each slot for the top row and then overwrites it
	 * for the bottom row, so afterwards the array holds the bottom row's animations.
	 */
	public Animation[] vo_anim_star;
	public Animation vo_anim_title;
	public Animation anim_new_card;
	public Animation anim_end_timer;
	public Animation vo_anim_mode_point;
	public ImageView vo_result;
	private TextView vo_null_text;
	private TextView vo_mode_point;
	public ImageView[] vo_card_1;
	public ImageView[] vo_card_2;
	public ImageView vo_card;
	public boolean vb_not_key = false;
	public boolean vb_add_rank = false;

	//Activityが開始した時やライフサイクルの変化の際に呼ばれます。
    @Override //アクティビティを構築するためにアンドロイドから呼ばれる。
	public void onCreate(Bundle vo_bundle) {
		super.onCreate(vo_bundle);
		setContentView(R.layout.layout_gatya);
		//スクリーンON
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		//VolumeコントロールをＢＧＭへ
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		vo_card_1 = new ImageView[5];
		vo_card_1[0] = (ImageView) findViewById(R.id.result_1a);
		vo_card_1[1] = (ImageView) findViewById(R.id.result_1b);
		vo_card_1[2] = (ImageView) findViewById(R.id.result_1c);
		vo_card_1[3] = (ImageView) findViewById(R.id.result_1d);
		vo_card_1[4] = (ImageView) findViewById(R.id.result_1e);
		vo_card_2 = new ImageView[5];
		vo_card_2[0] = (ImageView) findViewById(R.id.result_2a);
		vo_card_2[1] = (ImageView) findViewById(R.id.result_2b);
		vo_card_2[2] = (ImageView) findViewById(R.id.result_2c);
		vo_card_2[3] = (ImageView) findViewById(R.id.result_2d);
		vo_card_2[4] = (ImageView) findViewById(R.id.result_2e);
		
		//画面サイズを取得し、画面より大きい場合リサイズさせる
		int wx = 128; //※ここはカード画像のサイズ指定
		// Card size is derived from the width saved under win_size_x. Widths of 640 or more keep
		// 128; narrower ones give width/5 - 8. For example, 480 gives 480/5 - 8 = 88, and the row
		// takes 5*88 + 4*6 = 464 pixels.
		int wx_data = DataManager.getInt("win_size_x", 0);
		int wx_plus = 6;
		// A stored width of zero, which is also the default, leaves the sizes from the layout XML
		// untouched.
		if (wx_data > 0) {
			wx_data = wx_data - 640;
			if (wx_data < 0) {
				wx = ((wx_data + 640) / 5) - 8;
			} else wx = 128;
			if (wx > 128) {
				wx = 128;
			} //最大128の幅
			// Clamping keeps the result between 16 and 128 even for very narrow or odd widths.
			if (wx < 16) {
				wx = 16;
			}//最小16の幅
			// The first card in each row gets no margin and the other four get a 6 pixel left
			// margin, so the row width is 5*wx + 24.
			LinearLayout.LayoutParams pup1 = new LinearLayout.LayoutParams(wx, wx);
			LinearLayout.LayoutParams pup2 = new LinearLayout.LayoutParams(wx, wx);
			pup2.setMargins(wx_plus, 0, 0, 0);
			for (int i=0; i<5; i++) {
				if (i == 0) { vo_card_1[i].setLayoutParams(pup1); vo_card_2[i].setLayoutParams(pup1); }
				else { vo_card_1[i].setLayoutParams(pup2); vo_card_2[i].setLayoutParams(pup2); }
			}
		}
		
		StringBuilder sb_base = new StringBuilder();
		sb_base.append(Environment.getExternalStorageDirectory().getPath()).append(File.separator).append("trybitsoft").append(File.separator).append("card");
		String temp_base = sb_base.toString();
		StringBuilder sb = new StringBuilder(20);
		String temp;
		InputStream in1 = null;
		int id = 0;
		int image_id = 0;
		DrawObject bitmap;
		BitmapFactory.Options options;
		for (int i=0; i<10; i++) {
			// Ids outside 0 to 419 are logged and shown with image 0 instead of indexing
			// GameData.savedata_card.
			id = StaticData.gatya_10_card_id[i];
	         if(id >= 0 && id < 420) image_id = GameData.savedata_card[id].image_id;
	         else {
	        	 DebugLog.e("**************************** Error id["+i+"]="+id);
	        	 image_id = 0;
	         }
			sb.delete(0, sb.length());
			sb.append("card_").append(image_id).append(".jpg");
			temp = sb.toString();
			// The external file is used only when it exists and GameData.sd_card_exist is set;
			// otherwise the asset png for the same image id is loaded.
			if (StorageManager.checkSdFileFullPath(temp_base, temp) && GameData.sd_card_exist) {
				options = new BitmapFactory.Options();
				// This first decode reads only the image dimensions, without allocating pixels.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(temp_base+File.separator+"card_"+image_id+".jpg", options);
				// Only an exact 128x128 image is accepted; any other size falls back to the asset
				// image.
				if (options.outWidth == 128 && options.outHeight == 128) {
					DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
					options.inJustDecodeBounds = false;
					// The image is decoded at its native size with no density scaling, in RGB_565,
					// which uses 16 bits per pixel instead of 32.
					options.inScaled = false;
					options.inDither = true;
			 		options.inSampleSize = 1;
			 		options.inPreferredConfig = Bitmap.Config.RGB_565;
					bitmap = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(temp_base+File.separator+"card_"+image_id+".jpg", options)));
					// Indexes 0 to 4 go to the top row and 5 to 9 go to vo_card_2[i-5].
					if (i < 5) { vo_card_1[i].setImageDrawable(bitmap.mBitmapDrawable); }
					else { vo_card_2[i-5].setImageDrawable(bitmap.mBitmapDrawable); }
				} else { //デフォルト
					DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
					bitmap = null;
					try {
						sb.delete(0, sb.length());
						sb.append("card").append(File.separator).append("card_").append(image_id).append(".png");
						// Asset path is card/card_<image_id>.png; for example, image 7 reads
						// card/card_7.png.
						in1 = getResources().getAssets().open(sb.toString());
						bitmap = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(in1)));
						in1.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
					if (i < 5) { vo_card_1[i].setImageDrawable(bitmap.mBitmapDrawable); }
					else { vo_card_2[i-5].setImageDrawable(bitmap.mBitmapDrawable); }
				}
			} else {
				//デフォルト
				bitmap = null;
				try {
					sb.delete(0, sb.length());
					sb.append("card").append(File.separator).append("card_").append(image_id).append(".png");
					in1 = getResources().getAssets().open(sb.toString());
					bitmap = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(in1)));
					in1.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				if (i < 5) { vo_card_1[i].setImageDrawable(bitmap.mBitmapDrawable); }
				else { vo_card_2[i-5].setImageDrawable(bitmap.mBitmapDrawable); }
				DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
			}
		}

		vo_anim_star = new Animation[5];
    	for (int i=0; i<10; i++) {
    		if (i < 5) {
    			vo_anim_star[i] = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        	    vo_anim_star[i].setRepeatMode(Animation.RESTART);
        	    vo_anim_star[i].setZAdjustment(100+i);
        	    vo_anim_star[i].setDuration(400L);
        	    // The top row starts at 2500, 2900, 3300, 3700 and 4100 ms, and the bottom row at
        	    // 4500 to 6100 ms. With GameData.savedata_gatya_anim_off set, all ten start
        	    // together at 1200 ms.
        	    vo_anim_star[i].setStartOffset((400 * i)+2500);
        	    if (GameData.savedata_gatya_anim_off) vo_anim_star[i].setStartOffset(1200);
        	    vo_anim_star[i].setFillEnabled(true);
        	    vo_card_1[i].startAnimation(vo_anim_star[i]);
    		} else {
    			vo_anim_star[i-5] = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        	    vo_anim_star[i-5].setRepeatMode(Animation.RESTART);
        	    vo_anim_star[i-5].setZAdjustment(100+(i-5));
        	    vo_anim_star[i-5].setDuration(400L);
        	    vo_anim_star[i-5].setStartOffset((400 * (i-5))+4500);
        	    if (GameData.savedata_gatya_anim_off) vo_anim_star[i-5].setStartOffset(1200);
        	    vo_anim_star[i-5].setFillEnabled(true);
        	    vo_card_2[i-5].startAnimation(vo_anim_star[i-5]);
    		}
    	}
    	vo_null_text = (TextView) findViewById(R.id.result_text_null);
    	// The text view shows only a full-width space; its job is to carry anim_end_timer, whose
    	// end closes the screen.
    	vo_null_text.setText("　");
    	vo_result = (ImageView) findViewById(R.id.result_logo);
    	vo_mode_point = (TextView) findViewById(R.id.result_rare_rate);
    	// The logo and text colour follow the highest rarity: above 4 gives result_g3 in yellow,
    	// above 3 gives result_g2 in white, and anything lower gives result_g1 in light grey.
    	if (StaticData.rare_max > 4) {
    		vo_result.setImageResource(R.drawable.result_g3);
    		vo_mode_point.setTextColor(Color.YELLOW);
    	} else if (StaticData.rare_max > 3) {
    		vo_result.setImageResource(R.drawable.result_g2);
    		vo_mode_point.setTextColor(Color.WHITE);
    	} else {
    		vo_result.setImageResource(R.drawable.result_g1);
    		vo_mode_point.setTextColor(Color.LTGRAY);
    	}
    	// Average over the ten cards; for example, a rare_sum of 32 is shown as 3.2.
    	float rea = (float)(StaticData.rare_sum / 10f);
    	vo_mode_point.setText("最大レア度："+StaticData.rare_max+"　平均レア度："+rea);
    	vo_anim_title = AnimationUtils.loadAnimation(this, R.anim.fade_in_right);
    	vo_anim_title.setRepeatMode(Animation.RESTART);
    	
    	vo_anim_mode_point = AnimationUtils.loadAnimation(this, R.anim.result_fade_mode_point);
    	vo_anim_mode_point.setRepeatMode(Animation.RESTART);
    	// With animations turned off, the title and the rarity text start immediately instead of
    	// after their resource-defined offsets.
    	if (GameData.savedata_gatya_anim_off) {
    		vo_anim_title.setStartOffset(0);
    		vo_anim_mode_point.setStartOffset(0);
    	}
    	
        vo_result.startAnimation(vo_anim_title);
        vo_mode_point.startAnimation(vo_anim_mode_point);
        
        vo_card = (ImageView) findViewById(R.id.result_bottom);

		anim_new_card = AnimationUtils.loadAnimation(this, R.anim.result_fade_time);
		if (GameData.savedata_gatya_anim_off) anim_new_card.setStartOffset(400);
		anim_new_card.setRepeatMode(Animation.RESTART);
		
		vo_card.startAnimation(anim_new_card);
		
		anim_end_timer = AnimationUtils.loadAnimation(this, R.anim.result_fade_time_point);
		// When the timer animation, whose length comes from result_fade_time_point, ends, the
		// screen closes the same way a tap does.
		anim_end_timer.setAnimationListener(new AnimationListener() {
            public void onAnimationEnd(Animation animation) {
            	GameData.bgm_continue = true;
                finish();
            }
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationStart(Animation animation) { }
        });
		anim_end_timer.setRepeatMode(Animation.RESTART);
		
		vo_null_text.startAnimation(anim_end_timer);
	}
	
	
	/**
	 * Returns true for every key, so no key reaches the default handling; only back closes the
	 * screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
        case KeyEvent.KEYCODE_BACK: 
     		GameData.bgm_continue = true;
    		finish();
        	break;
        }
		return true;
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
		// Only the release of a touch closes the screen, so a tap or swipe takes effect when the
		// finger lifts.
		switch(event.getAction()) {
        case MotionEvent.ACTION_UP:
     		GameData.bgm_continue = true;
    		finish();
  	        break;
        }
        return true;
    }
    
    @Override
	public void onPause() {
		super.onPause();
		// BGM is paused only when the pause did not come from this screen's own close paths. The
		// screen finishes on every pause, so it never survives being left.
		if (!GameData.bgm_continue) SoundManager.bgmPause();
		finish();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Clearing the flag on resume means that a later pause from outside, such as the home key,
		// pauses the BGM.
		GameData.bgm_continue = false;
		SoundManager.bgmResume(true);
	}
}
