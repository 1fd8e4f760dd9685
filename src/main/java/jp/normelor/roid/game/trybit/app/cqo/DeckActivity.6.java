package jp.normelor.roid.game.trybit.app.cqo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.grid.GridImage;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.RandomManager;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

public class DeckActivity extends FragmentActivity    implements View.OnClickListener {
	LayerImageAdapter ada;
	//デッキ枠のカード画像
	ImageButton ib1;
	ImageButton ib2;
	ImageButton ib3;
	ImageButton ib4;
	ImageButton ib5;
	TextView tv1;
	
	/**
	 * True when at least one card is loaded or the saved guild level is nonzero; either one means
	 * there is data to export.
	 */
	public boolean checkDataExport(){
		boolean r = false;
		if(GameData.now_loading_card_max > 0){
			r = true;
		}else if(DataManager.getInt("guild_now_lv", 0) != 0){
			r = true;
		}
		
		return r;
	}
	
	//カーソル位置のカードテキスト（現在のテキストを常に表示するメソッド共通化）
	public void updateCardText(){
		//デッキのカードが選択されている場合
		if(GameData.savedata_now_active_card > 0 && GameData.savedata_now_active_card <= 5){
			// Deck slots hold 1-based card indices, with 0 for an empty slot, so subtracting 1
			// gives the savedata_card index. An empty slot gives -1.
			int id = GameData.savedata_deck_data[GameData.savedata_now_active_card -1] -1;
			if(id < 0){
				if(GameData.now_loading_card_max == 0){
					//カードが1枚もないとき
					String s = "カードが1枚もありません。\nガチャでカードを手に入れてください。";
					tv1.setText(s);
				}else{
					//カードがセットされていないとき
					String s = "カードがセットされていません。\n";
					tv1.setText(s);
				}
			}else if(GameData.savedata_card[id].exist){
				//カード詳細表示
				tv1.setText(GameData.getCardText(id,false));
			}else{
				tv1.setText("？？？");
			}
		}else{
			//デッキのカードが選択されていない場合
			String s = "デッキのカードが選択されていません。";
			tv1.setText(s);
		}
		// In kyouka_gousei_mode the title is refreshed on every text update as well.
		if(StaticData.kyouka_gousei_mode){
			setTitle(resetCardInfo());
		}				
	}
	
	//デッキ枠の画像を全て再設定（空き枠はダミーカード）
	public void resetDeckCardImage(){

		DrawObject bmp = null;
		int id = 0;
		//全て消して再表示（残ることがあるので）
		for(int i =0 ; i < 5; i++){
			if( GameData.savedata_deck_data[i] > 0 ){
				id = GameData.savedata_deck_data[i] -1;
				// The adapter's bitmaps are ordered by display position, so sort_id is used here.
				// checkDeckCount must have set it before this call.
				id = GameData.savedata_card[id].sort_id;
				//アダプターの画像を使用（更新は後で通知）
				if(i == 0){ 
					ib1.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 1){ 
					ib2.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 2){ 
					ib3.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 3){ 
					ib4.setImageBitmap(ada.getBitmap1(id)); 
				}if(i == 4){ 
					ib5.setImageBitmap(ada.getBitmap1(id)); 
				}
			}else{
				// Any slot that is not positive is normalized back to 0 (empty) and shows the
				// card_box placeholder.
				bmp =   new DrawObject((BitmapDrawable)getResources().getDrawable(R.drawable.card_box));
				if(i == 0){ ib1.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[0] = 0; }
				if(i == 1){ ib2.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[1] = 0; }
				if(i == 2){ ib3.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[2] = 0; }
				if(i == 3){ ib4.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[3] = 0; }
				if(i == 4){ ib5.setImageBitmap(bmp.mBitmapDrawable.getBitmap()); GameData.savedata_deck_data[4] = 0; }
			}
		}
		// The ImageButtons reuse adapter bitmaps, so the adapter is told to redraw after the slots
		// change.
		ada.notifyDataSetChanged();
		return;			
	}
	
	//デッキに存在するカードが1枚でもあるか確認
	public boolean checkDeckCard( ){
		boolean r = false;
		for(int i =0 ; i < 5 ; i++){
			if(GameData.savedata_deck_data[i] > 0){
				int check = GameData.savedata_deck_data[i] -1;
				// A slot that points at a card which no longer exists does not count as a deck
				// card.
				if(GameData.savedata_card[check].exist){
					return true;
				}
			}
		}
		return r;
	}
	
	public void resetDeckCount(){
		//デッキ番号を全デッキの内容から設定し直す（補正）
		for(int iy =0;iy<420;iy++){
			if(GameData.savedata_card[iy].deck_id != 0){
				GameData.savedata_card[iy].deck_id = 0;
			}
		}
		for(int ix =0;ix<5;ix++){
			int di = 0;
			if( GameData.savedata_deck_data1[ix] > 0 ){
				di = GameData.savedata_deck_data1[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data2[ix] > 0 ){
				di = GameData.savedata_deck_data2[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data3[ix] > 0 ){
				di = GameData.savedata_deck_data3[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data4[ix] > 0 ){
				di = GameData.savedata_deck_data4[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
			if( GameData.savedata_deck_data5[ix] > 0 ){
				di = GameData.savedata_deck_data5[ix] -1;
				GameData.savedata_card[di].deck_id = ix+1;
			}
		}
	}
	
	public int checkDeckCount(){
		int i = 0, okini_card =0;
		// deck_id must be rebuilt before counting, because the count below tests deck_id > 0.
		resetDeckCount();	
		int d = 0;
		for (i = 0; i < 420; i++){
			//表示順位に対応するカードを取得する
			d = ada.getOrderId(i);
			// This rewrites sort_id to the display position for every card, which
			// resetDeckCardImage depends on.
			GameData.savedata_card[d].sort_id = i;
			//お気に入り、またはデッキに入っているカードを数える
			if( (GameData.savedata_card[d].exist && ( GameData.savedata_card[d].status_sex == 1 || 
					GameData.savedata_card[d].deck_id > 0 )) ){
				// Counts only existing cards that have status_sex 1 or are in some deck.
				okini_card++;
			}
		}
		return okini_card;
	}
	
	private ArrayList<GridImage> load(final int hrez) {
		ArrayList<GridImage> imageList = new ArrayList<GridImage>();
		
		//縮小率が範囲外なら等倍
		int rez = hrez;
		// Only factors 1 to 8 are accepted. For example, 0 or 16 becomes 1 (no reduction).
		if(rez <= 0 || rez > 8){
			rez = 1;
		}
		// One image is added per card index from 0 to 419, in order. When a decode throws, a toast
		// is shown and nothing is added for that card.
		for (int iy = 0; iy < 420; iy++){
			if (GameData.savedata_card[iy].exist) {
				int image_id = 0;
				image_id = GameData.savedata_card[iy].image_id;
				String path = Environment.getExternalStorageDirectory().getPath() + 
						File.separator + "trybitsoft" + File.separator + "card";
				if( ( StorageManager.checkSdFileFullPath( path ,"card_" + image_id + ".jpg")) &&
						( GameData.sd_card_exist ) ){

					//サイズだけ先に読み込む
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// This pass only reads the file header, so outWidth and outHeight are the raw
					// file size. An SD image is used only when it is exactly 128x128.
					opts.inJustDecodeBounds = true;
					opts.inSampleSize = rez;
					BitmapFactory.decodeFile(  path + 
							File.separator + "card_" + image_id +".jpg" , opts );
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***","IMAGE:LOAD-OK...SD Loading...");
						
						opts.inJustDecodeBounds = false;
						// With inScaled false, inDensity does not rescale the bitmap. Only
						// inSampleSize shrinks it.
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						// RGB_565 uses 2 bytes per pixel and has no alpha.
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inSampleSize = rez;

					    DisplayMetrics dm = getResources().getDisplayMetrics();
					    opts.inDensity = dm.densityDpi;
					    
						DrawObject bitmap1 = new DrawObject(new BitmapDrawable(
								BitmapFactory.decodeFile(  path + File.separator + "card_" + image_id +".jpg", opts )));
						imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
					}else{
						//サイズが違う場合はアセットの画像を使う
						DebugLog.e("***","IMAGE:SIZE-NG...Default Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPurgeable = true;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						opts.inSampleSize = rez;
						InputStream is = null;
						DrawObject bitmap1 = null;
				        DisplayMetrics dm = getResources().getDisplayMetrics();
				        opts.inDensity = dm.densityDpi;
				        try {						            
				        	is =  this.getResources().getAssets().open( 
									"card" + 
									File.separator + "card_" + image_id +".png");
							bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
				    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
				        }catch (Exception e) {
				        	e.printStackTrace();
							Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
				        }finally{
							if (is != null) {
								try {
									is.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
				    		}
				        }
					}

				}else{

					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = false;
					opts.inScaled = false;
					opts.inDither = true;
					opts.inSampleSize = 1;
					opts.inPurgeable = true;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					opts.inSampleSize = rez;
					InputStream is = null;
					DrawObject bitmap1 = null;
			        DisplayMetrics dm = getResources().getDisplayMetrics();
			        opts.inDensity = dm.densityDpi;
			        try {
			        	is =  this.getResources().getAssets().open( 
								"card" + 
								File.separator + "card_" + image_id +".png");
						bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
			    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
			        }catch (Exception e) {
			        	e.printStackTrace();
						Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
			        }finally{
						if (is != null) {
							try {
								is.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}

			}else{	
				//カードが存在しない場合
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = false;
				opts.inScaled = false;
				opts.inDither = true;
				opts.inSampleSize = 1;
				opts.inPurgeable = true;
				opts.inPreferredConfig = Bitmap.Config.RGB_565;
				opts.inSampleSize = rez;
				InputStream is = null;
				DrawObject bitmap1 = null;
		        DisplayMetrics dm = getResources().getDisplayMetrics();
		        opts.inDensity = dm.densityDpi;
		        try {
		        	is =  this.getResources().getAssets().open( 
							"card" + 
							File.separator + "no_card.png");
					bitmap1 = new DrawObject(new BitmapDrawable( BitmapFactory.decodeStream(is,null, opts) ));
		    		imageList.add(new GridImage(bitmap1.mBitmapDrawable.getBitmap()));
		        }catch (Exception e) {
		        	e.printStackTrace();
					Toast.makeText(getApplicationContext(), "画像読み込み失敗？", Toast.LENGTH_LONG).show();
		        }finally{
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}

					}

				}
			}
		
		}
		
		return imageList;

	}

	public int getGatyaCardID(){
		// The first roll is 1 to 250. The later checks may re-roll high or rare ids, usually into
		// 1 to 200.
		int cid = RandomManager.get(250)+1;
		
		if(cid > 50 && RandomManager.get(4) == 1 ){
			cid = RandomManager.get(10)+1;
		}

		if(cid >= 200 ){
			cid = RandomManager.get(250)+1;
		}
//レア度の高いカードの出現率下げ
		if(cid > 10){
			// Both rarity checks read the rarity of this cid, which is not fetched again after the
			// first re-roll.
			DatabaseCard.getDataFromID(cid);
			if( DatabaseCard.card_rare >= 5 ){
				cid = RandomManager.get(200)+1;
			}
			if( DatabaseCard.card_rare >= 4 ){
				cid = RandomManager.get(200)+1;
			}
		}

		if(cid >= 200 && cid <= 225 ){
			if( RandomManager.get(2) == 1 ){
				cid = RandomManager.get(200)+1;
			}
		}

		if(cid >= 200 && cid <= 225 ){
			if( RandomManager.get(4) > 0 || StaticData.rare_max >= 5 ){
				cid = RandomManager.get(200)+1;
			}
		}

		if(cid > 245){
			cid = RandomManager.get(200)+1;
		}
		//イベント用ガチャ機能
		if(StaticData.now_gatya_event_id > 0 && cid > 100 && RandomManager.get(80) == 1){
			cid = StaticData.now_gatya_event_id;
			StaticData.now_gatya_event_id = 0;
		}else{
			
			if(cid == 300 && StaticData.checkNowCardId(300) ){
				cid = 11;
			}
			// This keeps the result at 1 or higher.
			if(cid <= 0){ cid = 1; }
		}
		return cid;
	}

	
}
