/*
 * Binds GridGuild items to grid cells inflated from the layout id given to the constructor, and
 * reuses recycled cells through a ViewHolder kept in the view tag. getView reads the item at the
 * position and fills the cell: the image, an optional deck label, a name with a favourite star and
 * a "New!" marker, and three extra text lines. Each position-based accessor fetches the item with
 * getItem and reads or writes one field on it. A change made through an accessor appears only when
 * getView next runs for that cell.
 */
package jp.normelor.roid.game.trybit.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import jp.normelor.roid.game.trybit.app.cqo.R;

public class GuildAdapter extends ArrayAdapter<GridGuild>{

	/**
	 * Layout inflated for every new cell; the same id is also handed to the ArrayAdapter
	 * superclass.
	 */
	private int resourceId;

	private Context mContext;
	private LayoutInflater mInflater;

	public GuildAdapter(Context context, int resource, List<GridGuild> objects){

		super(context, resource, objects);
		
	    resourceId = resource;
	    mContext = context;
	    // The inflater is fetched once from the context and reused for every cell this adapter
	    // creates.
	    mInflater = (LayoutInflater) mContext
	            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    

	}
 

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		ViewHolder holder;

		// Only a null convertView is inflated and searched with findViewById. A recycled cell gets
		// its child views back from the tag, so the lookups run once per cell.
		if(convertView == null){
			
			convertView = mInflater.inflate(resourceId, null);
			holder = new ViewHolder();
			//ビットマップ
			holder.imageview1 = (ImageView)convertView.findViewById(R.id.imageView1g);
			//デッキ表示
			holder.textview2 = (TextView)convertView.findViewById(R.id.textView2g);
			//名前
			holder.textview3 = (TextView)convertView.findViewById(R.id.textView3g);
			//お気に入りの★
			holder.textview4 = (TextView)convertView.findViewById(R.id.textView4g);
			//new
			holder.textview5 = (TextView)convertView.findViewById(R.id.textView5g);
			
			// t1 to t3 show the item's getT_1, getT_2 and getT_3 texts.
			holder.t1 = (TextView)convertView.findViewById(R.id.g_text_1);
			holder.t2 = (TextView)convertView.findViewById(R.id.g_text_2);
			holder.t3 = (TextView)convertView.findViewById(R.id.g_text_3);
			
			// The else branch casts the tag back to ViewHolder, so every cell handed out must have
			// been created here.
			convertView.setTag(holder);

		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		GridGuild item = this.getItem(position);

		holder.imageview1.setImageBitmap(item.getBitmap1());
		
		
		// A deck flag of 0 hides the deck label. Any other value shows the item's getTextView text
		// in black.
		if( item.getDeckFlag() == 0 ){
			holder.textview2.setVisibility(View.INVISIBLE);
		}else{
			holder.textview2.setTextColor(Color.BLACK);
			holder.textview2.setVisibility(View.VISIBLE);
			holder.textview2.setText(item.getTextView());
		}
		
		// Both markers are hidden on every bind because a recycled cell may still show the star or
		// "New!" of its previous item. They are switched on again below only when needed.
		holder.textview5.setVisibility(View.INVISIBLE);

		holder.textview4.setTextColor(Color.WHITE);
		holder.textview4.setVisibility(View.INVISIBLE);
		
		
		String str = item.getText();
		
		// Names of length 0 or 1 count as empty: "A" is cleared and hidden, while "AB" is shown.
		// For a hidden name the star and "New!" stay hidden whatever the item's flags say. getText
		// must not return null, since length() is called on it.
		if( str.length() <= 1 ){
			holder.textview3.setText("");
			holder.textview3.setVisibility(View.INVISIBLE);
		}else{

			holder.textview3.setText(str);
			holder.textview3.setVisibility(View.VISIBLE);
			
			//お気に入り判定
			if(item.getOkini() ){
				holder.textview4.setTextColor(Color.YELLOW);
				holder.textview4.setText("★");
				holder.textview4.setVisibility(View.VISIBLE);
			}
			if(item.getNewCard() ){
				holder.textview5.setTextColor(Color.RED);
				holder.textview5.setText("New!");
				holder.textview5.setVisibility(View.VISIBLE);
			}
			
		}
		
		// All three extra lines are drawn in white. t1 and t3 are made visible on each bind, and
		// the visibility of t2 is not touched here.
		holder.t1.setTextColor(Color.WHITE);
		holder.t1.setText(item.getT_1());

		holder.t1.setVisibility(View.VISIBLE);

		holder.t2.setTextColor(Color.WHITE);
		holder.t2.setText(item.getT_2());
		
		holder.t3.setVisibility(View.VISIBLE);
		holder.t3.setTextColor(Color.WHITE);
		holder.t3.setText(item.getT_3());

		holder.t3.setVisibility(View.VISIBLE);
		
		
		return convertView;

	}
	
	
	
	/*
	 * 
	 * ゲットセット群
	 * 
	 */
	
	public void setNewCheck(int position,boolean check){
		// Every accessor below looks up the item with ArrayAdapter.getItem, which fails for a
		// position outside the backing list. It then forwards to the matching field of GridGuild.
		GridGuild item = this.getItem(position);
		item.setNewCard(check);
	}

	public boolean getNewCheck(int position){
		GridGuild item = this.getItem(position);
		return item.getNewCard();
	}
	
	public void setOkiniCheck(int position,boolean check){
		GridGuild item = this.getItem(position);
		item.setOkini(check);
	}
	
	public boolean getOkiniCheck(int position){
		GridGuild item = this.getItem(position);
		return item.getOkini();
	}
	
	
	
	public Bitmap getBitmap1(int position){
		GridGuild item = this.getItem(position);
		return item.getBitmap1();
	}

	public void setBitmap1(int position,Bitmap bmp){
		GridGuild item = this.getItem(position);
		item.setBitmap1(bmp);
	}

	public int getCompId(int position){
		GridGuild item = this.getItem(position);
		return item.getCompareId();
	}

	public void setCompId(int position,int id){
		GridGuild item = this.getItem(position);
		item.setCompareId(id);
	}

	public int getOrderId(int position){
		GridGuild item = this.getItem(position);
		return item.getOrderId();
	}

	public void setOrderId(int position,int id){
		GridGuild item = this.getItem(position);
		item.setOrderId(id);
	}

	public void setString(int position,String txt){
		GridGuild item = this.getItem(position);
		item.setText(txt);
	}
	
	public String getString(int position){
		GridGuild item = this.getItem(position);
		return item.getText();
	}

	public void setTextView(int position,String txt){
		GridGuild item = this.getItem(position);
		item.setTextView(txt);
	}
	
	public String getTextView(int position){
		GridGuild item = this.getItem(position);
		return item.getTextView();
	}

	public void setNowDeckFlag(int position,int txt){
		GridGuild item = this.getItem(position);
		item.setDeckFlag(txt);
	}
	
	public int getNowDeckFlag(int position){
		GridGuild item = this.getItem(position);
		return item.getDeckFlag();
	}
	
	/**
	 * Caches the child views of one cell. The fields stay null until getView fills them on the
	 * first inflate.
	 */
	private static class ViewHolder{

		ImageView imageview1 = null;
		TextView textview2 = null;
		TextView textview3 = null;
		TextView textview4 = null;
		TextView textview5 = null;
		
		TextView t1 = null;
		TextView t2 = null;
		TextView t3 = null;
		
	}

}
