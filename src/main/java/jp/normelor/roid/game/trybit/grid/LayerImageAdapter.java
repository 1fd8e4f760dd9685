/*
 * Binds GridImage cards to grid cells showing an image, a deck label, a name, a favourite star, a
 * "New!" marker and a selection checkbox, and reuses cells through a ViewHolder tag. Each item
 * holds its own check state. getView copies it to the checkbox and into
 * StaticData.deck_grid_check, indexed by the item's order id. The checkbox is shown only in
 * StaticData.kyouka_gousei_mode, and only for items that are not in a deck, are not favourites and
 * have a non-empty name. getCheckedItem and resetAllCheckBox scan every item, and the per-position
 * accessors forward to the item at that position.
 */
package jp.normelor.roid.game.trybit.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import jp.normelor.roid.game.trybit.app.cqo.R;
import jp.normelor.roid.game.trybit.library.StaticData;

public class LayerImageAdapter extends ArrayAdapter<GridImage> {

	/**
	 * Layout inflated for each new cell; the same id is also passed to the superclass.
	 */
	private int resourceId;

	private Context mContext;
	private LayoutInflater mInflater;

	public LayerImageAdapter(Context context, int resource, List<GridImage> objects) {

		super(context, resource, objects);

		resourceId = resource;
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// As in the other grid adapters, only a null convertView is inflated, and recycled cells
		// return their holder from the tag.
		if (convertView == null) {

			convertView = mInflater.inflate(resourceId, null);
			holder = new ViewHolder();
			// ビットマップ
			holder.imageview1 = (ImageView) convertView.findViewById(R.id.imageView1);
			// デッキ表示
			holder.textview2 = (TextView) convertView
					.findViewById(R.id.textView2);
			// 名前
			holder.textview3 = (TextView) convertView
					.findViewById(R.id.textView3);
			// お気に入りの★
			holder.textview4 = (TextView) convertView
					.findViewById(R.id.textView4);
			// new
			holder.textview5 = (TextView) convertView
					.findViewById(R.id.textView5);
			// チェックボックス
			holder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkBox1);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		GridImage item = this.getItem(position);

		holder.imageview1.setImageBitmap(item.getBitmap1());

		// The item's check is mirrored into both the checkbox and the static array each time the
		// cell is drawn. getOrderId must be a valid index into deck_grid_check, and the entries of
		// items not drawn yet are not written here.
		holder.checkbox.setChecked(item.getCheck());
		StaticData.deck_grid_check[item.getOrderId()] = item.getCheck();

		if (item.getDeckFlag() == 0) {
			holder.textview2.setVisibility(View.INVISIBLE);
		} else {
			holder.textview2.setTextColor(Color.BLACK);
			holder.textview2.setVisibility(View.VISIBLE);
			holder.textview2.setText(item.getTextView());
		}

		// Outside the mode the checkbox is always gone. Inside it, an item in a deck (flag above
		// 0) or a favourite hides the checkbox, and only the remaining items show it. GONE, set
		// last, also frees the checkbox's space in the layout.
		if(StaticData.kyouka_gousei_mode){
			if(item.getDeckFlag() > 0)
			{
				holder.checkbox.setVisibility(View.INVISIBLE);
				holder.checkbox.setVisibility(View.GONE);
			}else if( item.getOkini() ){
				holder.checkbox.setVisibility(View.INVISIBLE);
				holder.checkbox.setVisibility(View.GONE);
			}else{
				holder.checkbox.setVisibility(View.VISIBLE);
			}
		}else{
			holder.checkbox.setVisibility(View.INVISIBLE);
			holder.checkbox.setVisibility(View.GONE);
		}
		
		// The New! marker is reset on every bind so a recycled cell does not keep it from its
		// previous item.
		holder.textview5.setVisibility(View.INVISIBLE);

		//覚醒状態で名前の表示スタイルを切り替える
		if(item.getKakuseiFlag())
		{
			// Name style is set in both branches on every bind. The awakened state uses
			// textstyle_k with black text, and any other state uses textstyle_w with white text.
			holder.textview3.setBackgroundResource(R.drawable.textstyle_k);
			holder.textview3.setTextColor(Color.BLACK);
		}else{
			holder.textview3.setBackgroundResource(R.drawable.textstyle_w);
			holder.textview3.setTextColor(Color.WHITE);
		}
		
		holder.textview4.setVisibility(View.INVISIBLE);

		String str = item.getText();

		// Names of length 0 or 1 are hidden. In the mode, only an empty name (length 0) also
		// removes the checkbox, so a one-character name keeps the visibility chosen above.
		if (str.length() <= 1) {
			holder.textview3.setText("");
			holder.textview3.setVisibility(View.INVISIBLE);
			if(StaticData.kyouka_gousei_mode && str.length() == 0)
			{
				holder.checkbox.setVisibility(View.INVISIBLE);
				holder.checkbox.setVisibility(View.GONE);
			}
			
		} else {

			holder.textview3.setText(str);
			holder.textview3.setVisibility(View.VISIBLE);

			// お気に入り判定
			if (item.getOkini()) {
				holder.textview4.setTextColor(Color.YELLOW);
				holder.textview4.setText("★");
				holder.textview4.setVisibility(View.VISIBLE);
			}
			if (item.getNewCard()) {
				holder.textview5.setTextColor(Color.RED);
				holder.textview5.setText("New!");
				holder.textview5.setVisibility(View.VISIBLE);
			}

		}

		return convertView;

	}

	/**
	 * Returns a new list of the checked items in adapter order, or an empty list when none is
	 * checked.
	 */
	public List<GridImage> getCheckedItem() {

		List<GridImage> lstItem = new ArrayList<GridImage>();

		for (int i = 0; i < getCount(); i++) {

			if (getItem(i).getCheck()) {
				lstItem.add(getItem(i));
			}
		}

		return lstItem;
	}

	/**
	 * Sets the check flag of every item; checkboxes already on screen change only when getView
	 * runs again.
	 */
	public void resetAllCheckBox(boolean onoff) {

		for (int i = 0; i < getCount(); i++) {
			getItem(i).setCheck(onoff);
		}
	}

	/*
	 * 
	 * ゲットセット群
	 * 
	 */

	public void setNewCheck(int position, boolean check) {
		// Each accessor below fetches the item with getItem, which fails outside the backing list,
		// and reads or writes one GridImage field without redrawing.
		GridImage item = this.getItem(position);
		item.setNewCard(check);
	}

	public boolean getNewCheck(int position) {
		GridImage item = this.getItem(position);
		return item.getNewCard();
	}

	public void setOkiniCheck(int position, boolean check) {
		GridImage item = this.getItem(position);
		item.setOkini(check);
	}

	public boolean getOkiniCheck(int position) {
		GridImage item = this.getItem(position);
		return item.getOkini();
	}

	public Bitmap getBitmap1(int position) {
		GridImage item = this.getItem(position);
		return item.getBitmap1();
	}

	public void setBitmap1(int position, Bitmap bmp) {
		GridImage item = this.getItem(position);
		item.setBitmap1(bmp);
	}

	public int getCompId(int position) {
		GridImage item = this.getItem(position);
		return item.getCompareId();
	}

	public void setCompId(int position, int id) {
		GridImage item = this.getItem(position);
		item.setCompareId(id);
	}

	public int getOrderId(int position) {
		GridImage item = this.getItem(position);
		return item.getOrderId();
	}

	public void setOrderId(int position, int id) {
		GridImage item = this.getItem(position);
		item.setOrderId(id);
	}

	public void setString(int position, String txt) {
		GridImage item = this.getItem(position);
		item.setText(txt);
	}

	public String getString(int position) {
		GridImage item = this.getItem(position);
		return item.getText();
	}

	public void setTextView(int position, String txt) {
		GridImage item = this.getItem(position);
		item.setTextView(txt);
	}

	public String getTextView(int position) {
		GridImage item = this.getItem(position);
		return item.getTextView();
	}
	
	public void setNowDeckFlag(int position, int txt) {
		GridImage item = this.getItem(position);
		item.setDeckFlag(txt);
	}

	public int getNowDeckFlag(int position) {
		GridImage item = this.getItem(position);
		return item.getDeckFlag();
	}

	//カード覚醒状態を設定
	public void setNowKakusei(int position, boolean flg) {
		GridImage item = this.getItem(position);
		item.setKakuseiFlag(flg);
	}

	//カード覚醒状態を取得
	public boolean getNowKakusei(int position) {
		GridImage item = this.getItem(position);
		return item.getKakuseiFlag();
	}

	/**
	 * Caches the child views of one cell, including the checkbox. The fields stay null until
	 * getView fills them.
	 */
	private static class ViewHolder {

		ImageView imageview1 = null;
		TextView textview2 = null;
		TextView textview3 = null;
		TextView textview4 = null;
		TextView textview5 = null;
		CheckBox checkbox = null;

	}

}
