/*
 * When a touch is released on a panel that has an image, it either counts a combo for its image
 * and owner and clears the panel, or, mid-drag with swapping on, slides the panel back to its grid
 * cell with a sound.
 */
package jp.normelor.roid.game.trybit.game.object.panel;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.object.Panel;
import jp.normelor.roid.game.trybit.library.SoundManager;
import jp.normelor.roid.game.trybit.library.StaticData;

public class Panel_01 extends Panel
{
	public Panel_01()
	{
		super.reset();
		loadImage( 0 );
		collisionLength = 30.f;

		spd = 0.f; angle = 90.f; user_id = 0;

		xy = 0;
		move_motion_id = 0;

	}

	@Override
	public void touchDrop()
	{
		if( img_id > 0 ){
			if( !GameData.savedata_puzzle_change || !GameData.pzdr_touch_now )
			{
				StaticData.panelComboCountUp( img_id, user_id );
				loadImage(0);
				user_id = 0;
			}
			else{
				// 現在選択なし
				if( move_motion_id == 0 )
				{
					// 7列のマス目から移動先の座標を求める
					int ix = ( xy - 1 )%7, iy = ( xy - 1 )/7;
					// xy is 1-based over 7 columns, so xy 9 gives column 1 and row 1, and the
					// target is (11 + 66, 4 + 3 × 66) = (77, 202).
					setMoveTo( 11 + ix*66,  4 + ( 4 - iy )*66, 11 );
					move_motion_id = 2;
					SoundManager.sePlay( 34 );

				}
			}
		}

	}

}
