package jp.normelor.roid.game.trybit.game.engine;

import android.content.Context;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.library.DataManager;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;

public class GameManager implements ObjectCode{
	//リストごとのアドレス
	public static ArrayList<ObjectInterface> array_card_player;
	public static ArrayList<ObjectInterface> array_card_enemy;
	public static ArrayList<ObjectInterface> array_panel;
	public static ArrayList<ObjectInterface> array_effect;
	public static ArrayList<ObjectInterface> array_item;
	public static ArrayList<ObjectInterface> array_shot_player;
	public static ArrayList<ObjectInterface> array_shot_enemy;
	public static Stage array_stage;
	
	public static void init(GL10 gl,Context co) {
		//DataManager
		if(DataManager.useCheck()){ }else{ DebugLog.e("DataManager CANNOT use!"); }
		
		
		
		//リストの準備
		StaticData.object_loaded = false;
		StaticData.texture_loaded = false;
		// New lists on each call, so objects from an earlier init are dropped.
		array_card_player = new ArrayList<ObjectInterface>();
		array_card_enemy = new ArrayList<ObjectInterface>();
		array_panel = new ArrayList<ObjectInterface>();
		array_effect = new ArrayList<ObjectInterface>();
		array_item = new ArrayList<ObjectInterface>();
		array_shot_player = new ArrayList<ObjectInterface>();
		array_shot_enemy = new ArrayList<ObjectInterface>();
		
		//テクスチャー、ROM充電
		StaticData.init();
		ArrayImage.init(gl,co);
		ArrayClass.init(gl);
		
		//ゲーム開始準備
		GameSubMethod.battleInitQuestStartOnly();
		
		directCreate(1000,1);
		
		// Five objects per row, x from -16 to 368 in steps of 96.
		directCreate(2001,1,-16f,336f);
		directCreate(2001,2,80f,336f);
		directCreate(2001,3,176f,336f);
		directCreate(2001,4,272f,336f);
		directCreate(2001,5,368f,336f);

		directCreate(2000,1,-16f,912f);
		directCreate(2000,2,80f,912f);
		directCreate(2000,3,176f,912f);
		directCreate(2000,4,272f,912f);
		directCreate(2000,5,368f,912f);

		//パネル
		directCreate(2002,0,11f,268f);
		directCreate(2002,0,77f,268f);
		directCreate(2002,0,143f,268f);
		directCreate(2002,0,209f,268f);
		directCreate(2002,0,275f,268f);
		directCreate(2002,0,341f,268f);
		directCreate(2002,0,407f,268f);
		directCreate(2002,0,11f,202f);
		directCreate(2002,0,77f,202f);
		directCreate(2002,0,143f,202f);
		directCreate(2002,0,209f,202f);
		directCreate(2002,0,275f,202f);
		directCreate(2002,0,341f,202f);
		directCreate(2002,0,407f,202f);
		directCreate(2002,0,11f,136f);
		directCreate(2002,0,77f,136f);
		directCreate(2002,0,143f,136f);
		directCreate(2002,0,209f,136f);
		directCreate(2002,0,275f,136f);
		directCreate(2002,0,341f,136f);
		directCreate(2002,0,407f,136f);
		directCreate(2002,0,11f,70f);
		directCreate(2002,0,77f,70f);
		directCreate(2002,0,143f,70f);
		directCreate(2002,0,209f,70f);
		directCreate(2002,0,275f,70f);
		directCreate(2002,0,341f,70f);
		directCreate(2002,0,407f,70f);
		directCreate(2002,0,11f,4f);
		directCreate(2002,0,77f,4f);
		directCreate(2002,0,143f,4f);
		directCreate(2002,0,209f,4f);
		directCreate(2002,0,275f,4f);
		directCreate(2002,0,341f,4f);
		directCreate(2002,0,407f,4f);
		
		// Fills entries 0-34. array_panel must hold at least 35 panels here or get() throws; setXY
		// receives 1 to 35.
		for(int cnt=0;cnt<35;cnt++){
			array_panel.get(cnt).setXY(cnt+1);
			StaticData.battle_drops_id[cnt] = cnt;
			StaticData.battle_drops[cnt] = 0;
		}
		
		StaticData.object_loaded = true;
		StaticData.texture_loaded = true;
		DebugLog.e("*** All Objects Loaded, Draw OK ***");

	}
	

	
}
