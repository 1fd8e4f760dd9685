/*
 * Fills list rows from TwitterStatus items. Each row is a layout_file_row view with four text
 * fields: the first in bold at size 20 and the others at 12, filled from getText1 to getText4.
 */
package jp.normelor.roid.game.trybit.app.cqo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

//Adapterを継承したクラス
class TwitterAdapter extends ArrayAdapter<TwitterStatus> {
	
	//タイムライン情報
	private List<TwitterStatus> items;
	
	//表示設定クラス
	private LayoutInflater inflater;
	
	public TwitterAdapter(Context context, int textViewResourceId,
			List<TwitterStatus> items) {
		super(context, textViewResourceId, items);
		//表示データ設定
		this.items = items;
		//レイアウト設定
		this.inflater =
			(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Reuses convertView when the list supplies one and inflates a new row otherwise. For a null
	 * item the row is returned untouched, so a recycled view keeps its earlier text.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.layout_file_row, null);
		}
		//タイムライン情報を１行分取り出す
		final TwitterStatus item = items.get(position);
		if (item != null) {
			//ステータス情報更新
			//名前設定
			TextView text1 = (TextView) view.findViewById(R.id.text_01);
			text1.setTextSize(20f);
			text1.setTypeface(Typeface.DEFAULT_BOLD);
			//本文設定
			TextView text2 = (TextView) view.findViewById(R.id.text_02);
			text2.setTextSize(12f);
			TextView text3 = (TextView) view.findViewById(R.id.text_03);
			text3.setTextSize(12f);
			TextView text4 = (TextView) view.findViewById(R.id.text_04);
			text4.setTextSize(12f);
			//ステータス情報設定
			//名前
			text1.setText(item.getText1());
			text2.setText(item.getText2());
			text3.setText(item.getText3());
			text4.setText(item.getText4());
		}
		return view;
	}
}
