/*
 * Item that resets, loads image 1, and keeps the base Item timeline and collection.
 */
package jp.normelor.roid.game.trybit.game.object.item;

public class Item_01 extends Item{

	
	public Item_01(){
		super.reset();
		super.loadImage(1);	// 画像の読み込み
	}
	
	/**
	 * アイテム動作例
	 */
	public void nextFrame(){
		super.nextFrame();
	}
	
	/**
	 * アイテムの回収
	 */
	public void collection(){
		super.collection();
	}
	
	
}
