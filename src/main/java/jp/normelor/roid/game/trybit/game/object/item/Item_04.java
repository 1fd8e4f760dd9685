/*
 * Item with image 4. Its empty collection override skips the base end call.
 */
package jp.normelor.roid.game.trybit.game.object.item;

public class Item_04 extends Item{

	
	public Item_04(){
		super.reset();
		super.loadImage(4);	// 画像の読み込み
	}

	
	/**
	 * アイテムの回収
	 */
	public void collection(){
	}
	
	
}
