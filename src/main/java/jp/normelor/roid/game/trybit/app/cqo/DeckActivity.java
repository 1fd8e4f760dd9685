package jp.normelor.roid.game.trybit.app.cqo;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import jp.normelor.roid.game.trybit.grid.LayerImageAdapter;

/**
 * The activity is its own View.OnClickListener, so each ImageButton field below can register this
 * one instance and be told apart by the View passed in.
 */
public class DeckActivity extends FragmentActivity implements View.OnClickListener {

	//画面各部
	GridView gridView;//下の媒体選択エリア
		LayerImageAdapter ada;
	TextView tv1;//選択中の媒体の説明

	
	ImageButton ib1;//選択部1
	ImageButton ib1f;
	ImageButton ib2;//選択部2
	ImageButton ib2f;
	ImageButton ib3;//選択部3
	ImageButton ib3f;
	ImageButton ib4;//選択部4
	ImageButton ib4f;
	ImageButton ib5;//選択部5
	ImageButton ib5f;
	
	ImageButton deck1;//デッキ1
	ImageButton deck2;//デッキ2
	ImageButton deck3;//デッキ3
	ImageButton deck4;//デッキ4
	ImageButton deck5;//デッキ5
	
	ImageButton menu1;//画面の一番下
	ImageButton menu2;//画面の一番下
	ImageButton menu3;//画面の一番下
	ImageButton menu4;//画面の一番下
	ImageButton menu5;//画面の一番下
	ImageButton menu_yes;//画面の一番下
	ImageButton menu_no;//画面の一番下
	
	LinearLayout bg;//背景

}
