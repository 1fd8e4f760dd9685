/*
 * Item with image 3. Its empty collection override skips the base end call.
 */
package jp.normelor.roid.game.trybit.game.object.item;

public class Item_03 extends Item{

	
	public Item_03(){
		super.reset();
		super.loadImage(3);	// 画像の読み込み
	}


	/**
	 * アイテムの回収
	 */
	public void collection(){
	}
	
	
}
