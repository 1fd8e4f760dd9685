/*
 * Item that loads image 2 and collects through the base Item.
 */
package jp.normelor.roid.game.trybit.game.object.item;

public class Item_02 extends Item{

	
	public Item_02(){
		super.reset();
		super.loadImage(2);	// 画像の読み込み
	}
	
	/**
	 * アイテムの回収
	 */
	public void collection(){
		super.collection();
	}
	
	
}
