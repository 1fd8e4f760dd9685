/*
 * Mutable model for one guild grid cell: a bitmap, display text, three extra strings t_1 to t_3,
 * ids, a deck flag, and favorite and new flags, with no check flag. The constructor starts every
 * string empty, the ids and deck flag at 0 and the flags false, so the string getters return empty
 * text until a setter stores something else.
 */
package jp.normelor.roid.game.trybit.grid;

import android.graphics.Bitmap;

public class GridGuild {
	private Bitmap mBitmap1;
	private String txt;
	private String txtview;
	private String t_1,t_2,t_3;
	/**
	 * order_id and compare_id are stored as given, with no range check.
	 */
	private int order_id;
	private int compare_id;
	private int now_deck;

	/**
	 * These are package-private, so classes in this package can set the favorite and new flags
	 * directly, bypassing setOkini and setNewCard.
	 */
	boolean okiniiri = false;
	boolean new_card = false;

	// コンストラクタ
	public GridGuild(Bitmap bmp) {
		mBitmap1 = bmp;
		txtview="";
		now_deck=0;
		compare_id=0;
		order_id=0;
		txt="";

		okiniiri = false;
		new_card = false;
		
		t_1=""; t_2=""; t_3="";
	}
	
	
	public String getT_1() {
		return t_1;
	}

	public void setT_1(String t_1) {
		this.t_1 = t_1;
	}

	public String getT_2() {
		return t_2;
	}
	
	public void setT_2(String t_2) {
		this.t_2 = t_2;
	}

	public String getT_3() {
		return t_3;
	}
	
	public void setT_3(String t_3) {
		this.t_3 = t_3;
	}
	
	public boolean getNewCard() {
		return new_card;
	}

	public void setNewCard(boolean nn) {
		new_card = nn;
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
	
	public boolean getOkini() {
		return okiniiri;
	}

	public void setOkini(boolean okini) {
		okiniiri = okini;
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
	
}
