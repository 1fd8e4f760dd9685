package jp.normelor.roid.game.trybit.library;

import java.util.Random;

/**
 * 乱数管理クラス
 * One generator shared by every screen and thread (java.util.Random is thread-safe).
 */
public class RandomManager {

	static final Random random = new Random();

	/**
	 * 0以上n未満の乱数。n が 0 以下なら 0
	 */
	public static int get(int n){
		if( n <= 0 ){
			return 0;
		}
		return random.nextInt(n);
	}

	/**
	 * 時刻からシードを再設定
	 */
	public static void setSeed(){
		random.setSeed(System.nanoTime());
	}

	/**
	 * 固定シード(同じシードなら同じ並び)
	 */
	public static void setSeed(int seed){
		random.setSeed(seed);
	}
}
