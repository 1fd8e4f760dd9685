/*
 * Fills one list row per card. The card id comes from the row position plus an offset of 25 per
 * page taken from DataManager's "zukan_now" value, and getView never reads the ItemRowData items,
 * which only set how many rows exist. For each row the image is loaded from external storage when
 * a file of exactly 128 by 128 exists and GameData.sd_card_exist is set, and from a bundled asset
 * otherwise. The name, ID with colour suffix, rarity, skill and awakened-skill texts come from
 * DatabaseCard, DatabaseSkill and DatabaseSpSkill. Each of those is loaded into static fields and
 * then read back, so the load calls must run before the reads. Rows whose id is out of range, or
 * that SukimaData hides, get a placeholder image and blank texts.
 */
package jp.normelor.roid.game.trybit.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import jp.normelor.roid.game.trybit.app.cqo.R;
import jp.normelor.roid.game.trybit.data.DatabaseCard;
import jp.normelor.roid.game.trybit.data.DatabaseSkill;
import jp.normelor.roid.game.trybit.data.DatabaseSpSkill;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;
import jp.normelor.roid.game.trybit.library.SukimaData;

public class ItemListAdapter extends ArrayAdapter<ItemRowData> {

    private LayoutInflater inflater;
    /**
     * Context used for asset and drawable lookups in getView.
     */
    private Context con;
    
    public ItemListAdapter(Context context, int textViewResourceId,
            ArrayList<ItemRowData> items) {
    	super(context, textViewResourceId, items);
        con = context;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 
    }
    
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //convertViewは使い回しされている可能性があるのでnullの時だけ新しく作る
        if (null == convertView) {
            // New rows are inflated from item_row, and recycled rows are reused as they are. The
            // children are looked up again on every call because no holder is cached.
            convertView = inflater.inflate(
            		R.layout.item_row,   //XMLファイルを指定
                    null);

           
        }
      
        // The icon is found by the view tag "icons", not by an id.
        ImageView ico = (ImageView)convertView.findViewWithTag("icons");
        
        // Stays true unless the external-storage image passes the size check. It later decides
        // which name text is shown.
        boolean def_image = true;
        
     
        //カードイメージ
        int mako = DataManager.getInt("zukan_now")-1;
        // Page index is zukan_now - 1, clamped at 0 and multiplied by 25. For example, zukan_now 3
        // and position 4 give an offset of 50 and image_id 4 + 1 + 50 = 55. A zukan_now of 0 or
        // below gives offset 0.
        if( mako < 0 )mako = 0;
        mako = mako*25;
        
        int image_id = position+1+mako;
        DrawObject bitmap = null;
        // Ids above 366 or at most 0 become 0 for file names and database lookups. get_id keeps
        // the unclamped value and is range-checked again before the data is shown.
        if( image_id > 366 || image_id <= 0 ){
        	image_id = 0;
        }

        
        int get_id = position+1+mako;
        
        // Directory trybitsoft/card under the external storage root, holding card_<id>.jpg files.
        String path = Environment.getExternalStorageDirectory().getPath() + 
				File.separator + "trybitsoft"
				+ File.separator + "card";
		
		String fname = "card_" + image_id + ".jpg";
		boolean file_check = false;
		// The file must exist and the SD flag must be set; otherwise the asset branch below runs.
		file_check = StorageManager.checkSdFileFullPath(path, fname);
		
		if( file_check && GameData.sd_card_exist ){
			
			BitmapFactory.Options options = new BitmapFactory.Options();
    		// With inJustDecodeBounds set, this decode only fills outWidth and outHeight and
    		// returns no bitmap. Only a file of exactly 128 by 128 is accepted; any other size
    		// falls back to the bundled asset.
    		options.inJustDecodeBounds = true;
    		
    		Bitmap bmp = BitmapFactory.decodeFile(path+File.separator+"card_"+image_id+".jpg",options);
    		
    		if (options.outWidth == 128 && options.outHeight == 128) {
            	// チェックOK

    			DebugLog.e("***","IMAGE:LOAD-OK...SD Loading...");
    			
    			def_image = false;
    			
    			// The second decode builds the real bitmap at full resolution with no density
    			// scaling, in RGB_565 (2 bytes per pixel, no alpha).
    			options.inJustDecodeBounds = false;
				options.inScaled = false;
				options.inDither = true;
				options.inSampleSize = 1;

				options.inPreferredConfig = Bitmap.Config.RGB_565;

				bmp=BitmapFactory.decodeFile(path+File.separator+"card_"+image_id+".jpg",options);

				bitmap = new DrawObject((BitmapDrawable) new BitmapDrawable( bmp) );

				ico.setImageDrawable(bitmap.mBitmapDrawable);
				
    			
            }else{
            	//チェックNG
            	
            	DebugLog.e("***","IMAGE:SIZE-NG...Default Loading...");
            	
            	InputStream ips = null;
            	
            	try {
        			// Loads card/card_<id>.png from the app assets. The stream is closed in
        			// finally whether or not the open or the decode throws.
        			ips = con.getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
     			
        			bitmap=new DrawObject((BitmapDrawable)new BitmapDrawable(BitmapFactory.decodeStream(ips)));
     			
        		} catch (IOException e) {
        			e.printStackTrace();
        		} finally {
        			if (ips != null) {
        				try {
        					ips.close();
        				} catch (IOException e) {
        					e.printStackTrace();
        				}
        			}
        		}
     		
   		
     		// 表示
        		ico.setImageDrawable(bitmap.mBitmapDrawable);
            	
            }
		}else{
        	
        	// Same asset loading as above, used when the file is absent or the SD flag is off.
        	InputStream ips = null;
        	
        	try {
    			ips = con.getResources().getAssets().open("card"+File.separator+"card_"+image_id+".png");
 			
    			bitmap=new DrawObject((BitmapDrawable)new BitmapDrawable(BitmapFactory.decodeStream(ips)));
 			
    		} catch (IOException e) {
    			e.printStackTrace();
    		} finally {
    			if (ips != null) {
    				try {
    					ips.close();
    				} catch (IOException e) {
    					e.printStackTrace();
    				}
    			}
    		}
 		
		
 		// 表示
    		ico.setImageDrawable(bitmap.mBitmapDrawable);

			DebugLog.e("***","IMAGE:LOAD-NG...Default Loading...");
			
		}
        
        // hyouzi is 0 when SukimaData does not list get_id as a hidden card, 1 when it does and
        // getZukanHiddenCardQuest returns true, and 2 otherwise. Only 2 blocks the card data and
        // leads to the "（？？？）" label.
        int hyouzi = 0;
		
    	if( SukimaData.checkZukanHiddenCard(get_id) )
    	{
    		hyouzi = 1;
    		
    		if(SukimaData.getZukanHiddenCardQuest(get_id))
    		{
    			hyouzi = 1;
    		}else{
    			hyouzi = 2;
    		}
		}
    	
        //アイテムデータ
        if( get_id > 0 && get_id <= 366 && hyouzi <= 1 )
        {
            //アイテムの名前などをセット
            DatabaseCard.getDataFromID(image_id);
            
            //NULLを呼ばないように注意する
            
			TextView text_id = (TextView)convertView.findViewById(R.id.item_up_center1);

    		// DatabaseCard.getDataFromID above fills the static card_name, card_color, card_rare
    		// and skill_id read below. All rows share these statics, so they hold the last card
    		// bound. Each text view is null-checked because the layout may lack it.
    		if ( text_id != null )
    		{
    			text_id.setTextColor(Color.WHITE);

				// When DataManager stores the flag "zukan_flag_ver_500_<id>", the name comes from
				// "zukan_text_ver_500_<id>", with "ID：<id>" as the default.
				if(DataManager.getBoolean("zukan_flag_ver_500_"+image_id)){
					String name = image_id+"";
					name = DataManager.getString("zukan_text_ver_500_"+image_id,"ID："+name);
					
					text_id.setText(name);

				}else{
					// Otherwise an accepted storage image gets a fixed label. With the default
					// image, ids above 10 show card_name, ids 1 to 10 show a fixed label, and id 0
					// shows another label.
					if(!def_image){

						text_id.setText("※画像変更カード");
					}else{
						if(image_id > 10)text_id.setText(""+DatabaseCard.card_name);
						else if(image_id > 0 && image_id <= 10)text_id.setText("妖精");
						else text_id.setText("※名前無し");
					}
				}
    		}

            TextView text_other1 = (TextView)convertView
           
                .findViewById(R.id.item_up_center2);

            if ( text_other1 != null )
            {
            	String text1 = "ID："+get_id+" ";
            	
            	// card_color values 1 to 5 append a bracketed suffix after the ID; any other value
            	// leaves just "ID：<id> ".
            	switch(DatabaseCard.card_color)
                {
            		case 1:text1 = "ID："+get_id+" （水）";break;
            		case 2:text1 = "ID："+get_id+" （火）";break;
            		case 3:text1 = "ID："+get_id+" （光）";break;
            		case 4:text1 = "ID："+get_id+" （樹）";break;
            		case 5:text1 = "ID："+get_id+" （闇）";break;
            		default:text1 = "ID："+get_id+" ";break;
                }
            	
            	// Rarity above 5 is shown in letters: 8 gives SS, 7 gives S+, and 6 or anything
            	// above 8 gives S. Rarity 5 or below is printed as the number, so 3 gives "レア：3".
            	if(DatabaseCard.card_rare > 5)
            	{
            		if(DatabaseCard.card_rare == 8)
            		{
            			text_other1.setText(text1+" レア：SS");
            		}else if(DatabaseCard.card_rare == 7){
            			text_other1.setText(text1+" レア：S+");
            		}else{
            			text_other1.setText(text1+" レア：S");	
            		}
            	}else{
            		text_other1.setText(text1+" レア："+DatabaseCard.card_rare);
            	}
            	
            }

                // Loads the skill for the card's skill_id into DatabaseSkill's statics, which the
                // skill text below reads.
                DatabaseSkill.resetSkill(DatabaseCard.skill_id);

                TextView text_other2 = (TextView)convertView

                        .findViewById(R.id.item_up_center3);

                if ( text_other2 != null )
                {
                
                // A skill_id of 0 or below shows "特技無し". For ids that isGrazeSkill accepts, the
                // hit-rate line is left out; all others append waza_graze_hit as a percentage.
                if(DatabaseCard.skill_id > 0 )
                {
                	if(isGrazeSkill(DatabaseCard.skill_id))
                	{
                		text_other2.setText("特技番号："+StaticData.checkSkillId1000(DatabaseCard.skill_id)+"\n「"+DatabaseSkill.waza_text_name+"」");
                	}else{
                		text_other2.setText("特技番号："+StaticData.checkSkillId1000(DatabaseCard.skill_id)+"\n「"+DatabaseSkill.waza_text_name+"」\n命中率："+ DatabaseSkill.waza_graze_hit + "％" );
                	}
                }else{
                	text_other2.setText("特技無し");
                	}
            }

                // Loads the awakened skill for image_id. An sp_id above 0 shows its name and
                // getNowSkillRange; otherwise the text is a single full-width space.
                DatabaseSpSkill.getSpSkillID(image_id);

                TextView text9 = (TextView)convertView

                        .findViewById(R.id.item_down_text);

                if ( text9 != null )
                {
                	
                	if(DatabaseSpSkill.sp_id > 0 )
                	{
                		text9.setText("覚醒スキル\n「"+DatabaseSpSkill.skill_name+"」\n"+DatabaseSpSkill.getNowSkillRange()  );
                		
                	}else{
                		text9.setText("　");
                	}
                }

        }else{
        	
        	
        	// Out-of-range or hidden rows replace the image loaded above with the card_null
        	// drawable.
        	DrawObject bmpnull = new DrawObject( (BitmapDrawable)con.getResources().getDrawable(R.drawable.card_null));
        	
        	ico.setImageDrawable(bmpnull.mBitmapDrawable);
        	
        	TextView text_id = (TextView)convertView.findViewById(R.id.item_up_center1);
    		if ( text_id != null )
    		{
    			text_id.setTextColor(Color.WHITE);
    			
    			// A hidden card (hyouzi 2) shows "（？？？）", while an out-of-range id shows
    			// "（データ無し）".
    			if(hyouzi > 1)
    			{
    				text_id.setText("（？？？）");
    			}else{
    				text_id.setText("（データ無し）");
    			}
    			

    		}
        	
    		TextView text_other1 = (TextView)convertView
    				        
    				                .findViewById(R.id.item_up_center2);

    				            if ( text_other1 != null )
    				            {
    				            	// The other texts are reset to a full-width space so a
    				            	// recycled row does not keep the previous card's details.
    				            	text_other1.setText("　");
    				            }
    		
    		TextView text_other2 = (TextView)convertView
    		
            .findViewById(R.id.item_up_center3);

		            if ( text_other2 != null )
		            {
		            	text_other2.setText("　");
		            }

		            
		            TextView text_other3 = (TextView)convertView
		            		
		            		    .findViewById(R.id.item_down_text);

		            		if ( text_other3 != null )
		            		{
		            			text_other3.setText("　");
		            		}
        	
        }

        return convertView;
    }
    
	/**
	 * Returns true only for ids 99 and 1021; 0 and every other id give false.
	 */
	public boolean isGrazeSkill(int id)
	{
		//掠り
		boolean ret = false;
		
		switch (id)
		{
		case 0:
			
		break;
		case  99:
			ret = true;
		break;
		case   
		1021:
			ret = true;
		break;
		
		}
		return ret;
	}

}
