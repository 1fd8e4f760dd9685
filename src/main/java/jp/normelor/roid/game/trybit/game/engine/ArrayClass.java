/*
 * Keeps one prototype object per kind of stage, card, item, panel, shot and effect in static lists
 * and hands out clones of them on request. init(gl) must run first: it builds every list, and
 * getCloneClass reads them without null checks. getCloneClass picks a list by a numeric object
 * code and an entry by index, then returns that entry's getClone() result. Callers therefore get
 * fresh copies, and the list entries themselves are never handed out.
 */
package jp.normelor.roid.game.trybit.game.engine;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import jp.normelor.roid.game.trybit.game.object.CardEnemy;
import jp.normelor.roid.game.trybit.game.object.CardEnemyInterface;
import jp.normelor.roid.game.trybit.game.object.CardPlayer;
import jp.normelor.roid.game.trybit.game.object.CardPlayerInterface;
import jp.normelor.roid.game.trybit.game.object.EffectInterface;
import jp.normelor.roid.game.trybit.game.object.EnemyShot;
import jp.normelor.roid.game.trybit.game.object.EnemyShotInterface;
import jp.normelor.roid.game.trybit.game.object.ItemInterface;
import jp.normelor.roid.game.trybit.game.object.PanelInterface;
import jp.normelor.roid.game.trybit.game.object.PlayerShot;
import jp.normelor.roid.game.trybit.game.object.PlayerShotInterface;
import jp.normelor.roid.game.trybit.game.object.Stage;
import jp.normelor.roid.game.trybit.game.object.StageInterface;
import jp.normelor.roid.game.trybit.game.object.card.Card_E;
import jp.normelor.roid.game.trybit.game.object.card.Card_P;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_00;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_01;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_02;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_03;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_04;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_05;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_06;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_07;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_08;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_09;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_10;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_11;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_12;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_13;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_14;
import jp.normelor.roid.game.trybit.game.object.effect.Effect_15;
import jp.normelor.roid.game.trybit.game.object.enemyshot.EnemyShot_01;
import jp.normelor.roid.game.trybit.game.object.item.Item;
import jp.normelor.roid.game.trybit.game.object.item.Item_01;
import jp.normelor.roid.game.trybit.game.object.item.Item_02;
import jp.normelor.roid.game.trybit.game.object.item.Item_03;
import jp.normelor.roid.game.trybit.game.object.item.Item_04;
import jp.normelor.roid.game.trybit.game.object.item.Item_05;
import jp.normelor.roid.game.trybit.game.object.panel.Panel_01;
import jp.normelor.roid.game.trybit.game.object.playershot.PlayerShot_01;
import jp.normelor.roid.game.trybit.game.object.stage.Stage_01;
import jp.normelor.roid.game.trybit.library.DebugLog;

public abstract class ArrayClass implements ObjectCode{

	/**
	 * Each list is filled only by init and is null until then; a list's index is the objectId a
	 * caller passes to getCloneClass.
	 */
	private static ArrayList<CardEnemyInterface> class_card_enemy;
	private static ArrayList<CardPlayerInterface> class_card_player;
	private static ArrayList<EffectInterface> class_effect;
	private static ArrayList<EnemyShotInterface> class_shot_enemy;
	
	
	private static ArrayList<ItemInterface> class_item;
	private static ArrayList<PanelInterface> class_panel;
	private static ArrayList<PlayerShotInterface> class_shot_player;
	private static ArrayList<StageInterface> class_stage;

	/**
	 * Replaces every list with a new one, so calling it again discards the old prototypes. The
	 * GL10 handle is used only by Stage_01, so stage index 1 depends on a live GL context when
	 * this runs.
	 */
	public static void init(GL10 gl) {
		DebugLog.e("*** Load Class Objects ***");
		
		//StageObject
		class_stage = new ArrayList<StageInterface>();
		class_stage.add(new Stage());
		class_stage.add(new Stage_01(gl));
		
		//CardPlayerObject
		class_card_player = new ArrayList<CardPlayerInterface>();
		// Index 0 holds CardPlayer and indexes 1 to 5 hold five separate Card_P instances, so
		// objectIds 1 to 5 each clone their own prototype.
		class_card_player.add(new CardPlayer());
		class_card_player.add(new Card_P());
		class_card_player.add(new Card_P());
		class_card_player.add(new Card_P());
		class_card_player.add(new Card_P());
		class_card_player.add(new Card_P());
		//CardEnemyObject
		class_card_enemy = new ArrayList<CardEnemyInterface>();
		// Same layout as the player cards: CardEnemy at index 0, then five separate Card_E
		// instances at indexes 1 to 5.
		class_card_enemy.add(new CardEnemy());
class_card_enemy.add(new Card_E());
class_card_enemy.add(new Card_E());
class_card_enemy.add(new Card_E());
class_card_enemy.add(new Card_E());
class_card_enemy.add(new Card_E());

		
		
		
		/*itemObject*/
		class_item = new ArrayList<ItemInterface>();
		class_item.add(new Item());
		class_item.add(new Item_01());
		class_item.add(new Item_02());
		class_item.add(new Item_03());
		class_item.add(new Item_04());
		class_item.add(new Item_05());
		/*panelObject*/
		class_panel = new ArrayList<PanelInterface>();
		// Only one panel is registered, so code 2002 works only with objectId 0; any other id
		// makes ArrayList.get throw.
		class_panel.add(new Panel_01());
		
class_shot_player = new ArrayList<PlayerShotInterface>();
class_shot_player.add(new PlayerShot());
class_shot_player.add(new PlayerShot_01());
/*EShotObject*/
class_shot_enemy = new ArrayList<EnemyShotInterface>();
class_shot_enemy.add(new EnemyShot());
class_shot_enemy.add(new EnemyShot_01());



class_effect = new ArrayList<EffectInterface>();
// Effect_00 sits at index 0 but no effect code maps to it, because the effect codes start at
// 99001.
class_effect.add(new Effect_00());
class_effect.add(new Effect_01());
class_effect.add(new Effect_02());
class_effect.add(new Effect_03());
class_effect.add(new Effect_04());
class_effect.add(new Effect_05());
class_effect.add(new Effect_06());
class_effect.add(new Effect_07());
class_effect.add(new Effect_08());
class_effect.add(new Effect_09());
class_effect.add(new Effect_10());
class_effect.add(new Effect_11());
class_effect.add(new Effect_12());
class_effect.add(new Effect_13());
class_effect.add(new Effect_14());
class_effect.add(new Effect_15());

		DebugLog.v("ArrayClass [INIT] Complete!");
	}


	
	/**
	 * Maps the code to a list, then clones the entry at objectId. Before init the lists are null,
	 * so any matched code throws NullPointerException. An objectId outside the list's range throws
	 * IndexOutOfBoundsException from ArrayList.get. An unknown code returns null.
	 */
	public static ObjectInterface getCloneClass(int objectCode, int objectId) {
		ObjectInterface _obj = null;
		switch (objectCode) {
		case 102:
			// For the list-based codes, objectId is used directly as the list index with no bounds
			// check.
			_obj = class_shot_player.get(objectId).getClone();
			break;

		case 2001:
			_obj = class_card_player.get(objectId).getClone();
			break;

			case 2000:
			_obj = class_card_enemy.get(objectId).getClone();
			break;
			
		case 1000:
			_obj = class_stage.get(objectId).getClone();
			break;
		
			case 1005:
				_obj = class_item.get(objectId).getClone();
				break;

	case 2002:
		_obj = class_panel.get(objectId).getClone();
		break;
		
	case 101:
		_obj = class_shot_enemy.get(objectId).getClone();
		break;
	// Effect codes ignore objectId and pick the index as code minus 99000; for example 99007
	// clones the Effect_07 at index 7.
	case 99001:
		_obj = class_effect.get(1).getClone();
		break;
	case 99002:
		_obj = class_effect.get(2).getClone();
		break;
	case 99003:
		_obj = class_effect.get(3).getClone();
		break;
		
	case 99004:
		_obj = class_effect.get(4).getClone();
		break;
		
	case 99005:
		_obj = class_effect.get(5).getClone();
		break;
	case 99006:
		_obj = class_effect.get(6).getClone();
		break;
		
	case 99007:
		_obj = class_effect.get(7).getClone();
		break;
	case 99008:
		_obj = class_effect.get(8).getClone();
		break;
		
	case 99009:
		_obj = class_effect.get(9).getClone();
		break;
		
	case 99010:
		_obj = class_effect.get(10).getClone();
		break;
		
	case 99011:
		_obj = class_effect.get(11).getClone();
		break;	
	case 99012:
		_obj = class_effect.get(12).getClone();
		break;	
		
case 99013:
	_obj = class_effect.get(13).getClone();
	break;				
case 99014:
	_obj = class_effect.get(14).getClone();
	break;	

case 99015:
	_obj = class_effect.get(15).getClone();
	break;					
		// Unknown codes only log an error, so the method returns null and the caller must handle
		// that.
		default:
			DebugLog.e("OBJECT CODE ERROR! [ARRAY CLASS] ************************************** NOT EXIST!");
			break;
		}
		return _obj;
	}

}
