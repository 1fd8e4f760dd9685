/*
 * Plain holder for one texture's handle plus its raw and scaled width and height.
 */
package jp.normelor.roid.game.trybit.game.engine;

public class Texture {
	
	public int name;			//　→　テクスチャーデータが入る場所！
	public int width;			//　→　テクスチャーの横幅
	public int height;			//　→　テクスチャーの縦幅
	public int scale_width;		//　→　テクスチャーのスケール済みの横幅
	public int scale_height;	//　→　テクスチャーのスケール済みの縦幅

}
