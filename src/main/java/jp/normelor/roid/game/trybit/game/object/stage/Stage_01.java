/*
 * Stage that counts frames from its creation and stops the loading music when it is built.
 */
package jp.normelor.roid.game.trybit.game.object.stage;

import javax.microedition.khronos.opengles.GL10;

import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.SoundManager;

public class Stage_01 extends Stage
{
	public Stage_01( GL10 gl)
	{
		super.reset();

		// データリセット
		resetStageData();

		SoundManager.bgmLoadingStop();

	}

	/**
	 * time climbs by one each frame and stays at 57 once it gets there.
	 */
	@Override
	public void nextFrame()
	{
		// タイムをカウント
		if( time <= 56 )time++;

	}

	public void resetStageData()
	{
		time = 0;

	}
}
