/*
 * Adapter that renders GridCheck items as grid cells with an image, a checkbox, a label and "×",
 * "★" and "New!" overlays. It also exposes per-position getters and setters that read and write
 * the underlying item. getView reuses recycled cells through a ViewHolder and resets every widget
 * it touches, since a recycled cell keeps the previous item's state. While rendering, it copies
 * each item's check into StaticData.deck_grid_check at the item's order id.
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

public class CheckBoxAdapter extends ArrayAdapter<GridCheck> {

	private int resourceId; // ListViewに一行を何処から持ってくるか
	private Context mContext;
	private LayoutInflater mInflater; // リストビューを構築

	// コンストラクタ
	public CheckBoxAdapter(Context context, int resource,
			List<GridCheck> objects) {
		// resource is the cell layout inflated for each new cell; the list passed in is the
		// backing store that the accessors edit.
		super(context, resource, objects);
		resourceId = resource;
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 余計なviewItem取得を避けるためキャッシング
		ViewHolder holder;

		// 一行を構築
		if (convertView == null) {
			// レイアウトxmlのレイアウトで一行を構築
			convertView = mInflater.inflate(resourceId, null);

			// ViewHolderインスタンス化
			holder = new ViewHolder();
			// These lookups run once per inflated cell; recycled cells get the widgets back from
			// the tag.
			holder.imageview1 = (ImageView) convertView
					.findViewById(R.id.imageView1c);
			holder.textview2 = (TextView) convertView
					.findViewById(R.id.textView2c);
			holder.checkbox = (CheckBox) convertView
					.findViewById(R.id.checkBox1c);
			holder.textview3 = (TextView) convertView
					.findViewById(R.id.textView3c);
			holder.textview4 = (TextView) convertView
					.findViewById(R.id.textView4c);
			holder.textview5 = (TextView) convertView
					.findViewById(R.id.textView5c);
			// convertViewにタグをつける
			convertView.setTag(holder);
		} else {
			// ViewHolderを取得
			holder = (ViewHolder) convertView.getTag();
		}

		// setBitmap,setCheckした項目がグリッドの各セルに反映される
		final GridCheck item = getItem(position);

		holder.imageview1.setImageBitmap(item.getBitmap1());
		holder.textview2.setVisibility(View.INVISIBLE);

		holder.checkbox.setChecked(item.getCheck());
		// This runs only for cells actually drawn, so deck_grid_check reflects the items that have
		// scrolled into view; order ids must be valid indexes into it.
		StaticData.deck_grid_check[item.getOrderId()] = item.getCheck();
		holder.checkbox.setVisibility(View.VISIBLE);

		// 使用デッキかどうか
		if (item.getDeckFlag() > 0) {
			// A deck item and a favorite both replace the checkbox with a black ×; the deck check
			// runs first.
			holder.checkbox.setVisibility(View.INVISIBLE);
			holder.textview2.setTextColor(Color.BLACK);
			holder.textview2.setVisibility(View.VISIBLE);
			holder.textview2.setText("×");
		}
		// お気に入りかどうか
		else if (item.getOkini()) {
			holder.checkbox.setVisibility(View.INVISIBLE);
			holder.textview2.setTextColor(Color.BLACK);
			holder.textview2.setVisibility(View.VISIBLE);
			holder.textview2.setText("×");
		}

		holder.textview5.setVisibility(View.INVISIBLE);
		
		// The label style depends on the kakusei flag: black text on textstyle_k when it is set,
		// white text on textstyle_w otherwise.
		if( item.getKakuseiFlag() ){ // 覚醒済み
			holder.textview3.setBackgroundResource(R.drawable.textstyle_k);
	    	holder.textview3.setTextColor( Color.BLACK );			
		}else{ // 未覚醒
			holder.textview3.setBackgroundResource(R.drawable.textstyle_w);
	    	holder.textview3.setTextColor( Color.WHITE );
		}
		
		holder.textview4.setVisibility(View.INVISIBLE);

		final String str = item.getText();

		// 文字列が1文字以下ならラベルを隠す
		if (str.length() <= 1) {
			// Text of length 0 or 1 hides the label and skips the ★ and New! marks; empty text
			// also removes the checkbox from the layout, and the text must not be null.
			holder.textview3.setText("");
			holder.textview3.setVisibility(View.INVISIBLE);
				
			if( str.length() == 0 ){
				holder.checkbox.setVisibility(View.INVISIBLE);
				// GONE overrides the INVISIBLE just set, so the box takes no space.
				holder.checkbox.setVisibility(View.GONE);
			}
		} else {
			holder.textview3.setText(str);
			holder.textview3.setVisibility(View.VISIBLE);

			// The favorite and new marks are independent, so one cell can show both.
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

	// チェックされたアイテムをリストで取得する
	public List<GridCheck> getCheckedItem() {
		// Scans every item in adapter order; with no checked items, or no items at all, the list
		// is empty.
		List<GridCheck> lstItem = new ArrayList<GridCheck>();

		for (int i = 0; i < this.getCount(); i++) {
			if (this.getItem(i).getCheck())
				lstItem.add(this.getItem(i));
		}
		return lstItem;
	}

	/**
	 * Each accessor below fetches the item at position and reads or writes one field; getView
	 * shows a change only when the grid redraws, for example after notifyDataSetChanged.
	 */
	public void setNewCheck(int position, boolean check) {
		final GridCheck item = getItem(position);
		item.setNewCard(check);
	}

	public boolean getNewCheck(int position) {
		final GridCheck item = getItem(position);
		return item.getNewCard();
	}

	public void setOkiniCheck(int position, boolean check) {
		final GridCheck item = getItem(position);
		item.setOkini(check);
	}

	public boolean getOkiniCheck(int position) {
		final GridCheck item = getItem(position);
		return item.getOkini();
	}

	public Bitmap getBitmap1(int position) {
		final GridCheck item = getItem(position);
		return item.getBitmap1();
	}

	public void setBitmap1(int position, Bitmap bmp) {
		final GridCheck item = getItem(position);
		item.setBitmap1(bmp);
	}

	public int getCompId(int position) {
		final GridCheck item = getItem(position);
		return item.getCompareId();
	}

	public void setCompId(int position, int id) {
		final GridCheck item = getItem(position);
		item.setCompareId(id);
	}

	public int getOrderId(int position) {
		final GridCheck item = getItem(position);
		return item.getOrderId();
	}

	public void setOrderId(int position, int id) {
		final GridCheck item = getItem(position);
		item.setOrderId(id);
	}

	public void setString(int position, String txt) {
		final GridCheck item = getItem(position);
		item.setText(txt);
	}

	public String getString(int position) {
		final GridCheck item = getItem(position);
		return item.getText();
	}

	public void setTextView(int position, String txt) {
		final GridCheck item = getItem(position);
		item.setTextView(txt);
	}

	public String getTextView(int position) {
		final GridCheck item = getItem(position);
		return item.getTextView();
	}

	/**
	 * A value above 0 marks the item as in a deck, which getView shows as ×.
	 */
	public void setNowDeckFlag(int position, int txt) {
		final GridCheck item = getItem(position);
		item.setDeckFlag(txt);
	}

	public int getNowDeckFlag(int position) {
		final GridCheck item = getItem(position);
		return item.getDeckFlag();
	}
	
	public void setNowKakusei(int position, boolean flg) {
		final GridCheck item = getItem(position);
		item.setKakuseiFlag( flg );
	}

	public boolean getNowKakusei(int position) {
		final GridCheck item = getItem(position);
		return item.getKakuseiFlag();
	}
	
	// ViewHolderはWidgetを保持
	// XMLレイアウトのWidgetを保持できます
	private static class ViewHolder {

		/**
		 * imageview1 shows the item's bitmap; the holder is filled once per inflated cell and kept
		 * as its tag.
		 */
		ImageView imageview1 = null;
		TextView textview2 = null; // 使用不可の「×」表示
		CheckBox checkbox = null; // チェックボックス
		TextView textview3 = null; // 項目の文字列
		TextView textview4 = null; // お気に入りの「★」表示
		TextView textview5 = null; // 「New!」表示
	}

}
