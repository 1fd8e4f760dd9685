/*
 * Mutable model for one selectable grid cell, read and written by CheckBoxAdapter: a bitmap, a
 * check flag, display text, ids, and deck, favorite, new and kakusei flags. Both constructors
 * start the text fields empty, the ids and deck flag at 0 and the other flags false; only the
 * second sets the initial check.
 */
package jp.normelor.roid.game.trybit.grid;

import android.graphics.Bitmap;

public class GridCheck {
	private Bitmap mBitmap1;
	private boolean mChecked = false;
	/**
	 * CheckBoxAdapter shows this as the label only when it has two or more characters.
	 */
	private String txt;
	private String txtview;
	/**
	 * CheckBoxAdapter uses this as an index into StaticData.deck_grid_check, so it must stay
	 * within that array.
	 */
	private int order_id;
	private int compare_id;
	/**
	 * A value greater than 0 means the item is in the deck in use, and CheckBoxAdapter hides its
	 * checkbox.
	 */
	private int now_deck;
	
	boolean okiniiri = false;
	boolean new_card = false;
	boolean now_kakusei = false;

	// コンストラクタ
	public GridCheck(Bitmap bmp) {
		mChecked = false;
		mBitmap1 = bmp;
		txtview="";
		now_deck=0;
		compare_id=0;
		order_id=0;
		txt="";
		
		okiniiri = false;
		new_card = false;
		now_kakusei = false;
	}

	// コンストラクタ
	public GridCheck(Bitmap bmp, boolean onoff) {
		mChecked = onoff;
		mBitmap1 = bmp;
		txtview="";
		now_deck=0;
		compare_id=0;
		order_id=0;
		txt="";

		okiniiri = false;
		new_card = false;
		now_kakusei = false;		
	}

	public boolean getNewCard() {
		return new_card;
	}

	public void setNewCard(boolean nn) {
		new_card = nn;
	}

	public boolean getOkini() {
		return okiniiri;
	}

	public void setOkini(boolean okini) {
		okiniiri = okini;
	}

	// チェックフラグの取得
	public boolean getCheck() {
		return mChecked;
	}

	// チェックフラグの設定
	public void setCheck(boolean onoff) {
		mChecked = onoff;
	}

	public int getOrderId() {
		return order_id;
	}

	public void setOrderId(int id) {
		order_id = id;
	}

	public int getCompareId() {
		return compare_id;
	}

	public void setCompareId(int id) {
		compare_id = id;
	}

	// ビットマップリソースの取得
	public Bitmap getBitmap1() {
		return mBitmap1;
	}

	// ビットマップリソースの設定
	public void setBitmap1(Bitmap bmp) {
		mBitmap1 = bmp;
	}

	// 文字(を格納)の設定
	public void setText(String t) {
		txt = t;
	}

	// 文字列の取得
	public String getText() {
		return txt;
	}
	
	// 文字(を格納)の設定
	public void setTextView(String t) {
		txtview = t;
	}

	// 文字列の取得
	public String getTextView() {
		return txtview;
	}

	// デッキフラグの設定
	public void setDeckFlag(int f) {
		now_deck = f;
	}

	// デッキフラグの取得
	public int getDeckFlag() {
		return now_deck;
	}

	// 覚醒フラグの設定
	public void setKakuseiFlag(boolean f) {
		now_kakusei = f;
	}

	// 覚醒フラグの取得
	public boolean getKakuseiFlag() {
		return now_kakusei;
	}
	
}
