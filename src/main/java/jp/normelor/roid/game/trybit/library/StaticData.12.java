package jp.normelor.roid.game.trybit.library;

public class StaticData {

//ステージ・ボスID特定保存用
public static int stage_boss_id[] = new int[5];
public static String save_sp_stage_text = "";		//保存用	
public static int    save_sp_stage_lv   = 0;		//ステージレベル
public static int    save_gevent_boss_id    = 0;//ボスID
//ボスID
public static int save_sp_boss_id_all[] = new int[5];
public static int save_sp_boss_plus_lv    = 0;
public static int save_sp_boss_plus_skill = 0;
	
	
//次のフロアのステージ定義テキストを作成
public static String resetStageNext1F_Tenko(String tenko,int next_floor){
	String data = "";
	data += "<TRYBITSOFT["+tenko+"]>";
	
	//=================================

	int r;
	int ir;
	int boss_lv;
	int boss_atk;
	int boss_def;
	int boss_heal;
	
	//ボスを決定
	save_sp_stage_lv = 0;
	save_sp_stage_text = "";
	save_gevent_boss_id = 1;
	save_sp_boss_id_all[0]= 0;
	save_sp_boss_id_all[1]= 0;
	save_sp_boss_id_all[2]= 0;
	save_sp_boss_id_all[3]= 0;
	save_sp_boss_id_all[4]= 0;
	save_sp_stage_lv = 2;

	// The floor picks one of three fixed bosses: zero or below, exactly one, or two and up.
	if(next_floor<=0){
		save_sp_boss_id_all[2]= -4;
		data += "<BOSS:BGM:33>";
		
		//ボスステータス
		boss_lv = 1919191;
		boss_atk = 1919;
		boss_def = 1919;
		boss_heal= 1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv = 1919191;
		boss_atk= 1919;
		boss_def= 1919;
		boss_heal= 1000;	
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		//スキル設定
		data += "<BOSS:SKILL:129>";
		data += "<BOSS:SKILL:RANDOM:128>";
		data += "<BOSS:SKILL:DANGER:999>";
		
		data += "<GET:CARD:RANDOM:0>";
		data += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,2,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:2>";
		data += "<BOSS:UP:DEF:2>";

	}else if(next_floor==1){
		save_sp_boss_id_all[2]= -5;
		data += "<BOSS:BGM:40>";
		
		//ボスステータス
		boss_lv =5000000;
		boss_atk=9999;
		boss_def=1999;
		boss_heal=1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv =5000000;
		boss_atk=9999;
		boss_def=1999;
		boss_heal=1000;
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";		
		
		//スキル設定
		data += "<BOSS:SKILL:132>";
		data += "<BOSS:SKILL:RANDOM:131>";
		data += "<BOSS:SKILL:DANGER:208>";
		
		data += "<GET:CARD:RANDOM:0>";
		data += "<GET:CARD:ID:0,0,0,0,0,0,0,0,0,0>";
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,2,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:4>";
		data += "<BOSS:UP:DEF:5>";
		
	}else {
		save_sp_boss_id_all[2]= -6;
		data += "<BOSS:BGM:41>";
		
		//ボスステータス
		boss_lv = 9999999;
		boss_atk= 99999;
		boss_def= 9999;
		boss_heal=1000;
		data += "<BOSS:LVUP:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		//スキル設定
		data += "<BOSS:SKILL:RESET:0,0,0,0,0>";
		boss_lv = 9999999;
		boss_atk= 99999;
		boss_def= 9999;
		boss_heal=1000;
		data += "<BOSS:STAT:"+boss_lv+"/"+boss_atk+"/"+boss_def+"/"+boss_heal+">";
		
		data += "<BOSS:SKILL:131>";
		data += "<BOSS:SKILL:RANDOM:133>";
		data += "<BOSS:SKILL:DANGER:208>";
		
		data += "<GET:CARD:ID:266,351,297,266,266,266,266,266,266,266>";
		
		//========================================
		save_sp_boss_plus_lv = RandomManager.get(200)+101;
		save_sp_boss_plus_skill = RandomManager.get(10)+5;
		ir = 100;
		data += "<GET:CARD:RANDOM:"+ir+">";
		ir = 351;
		data += "<GET:RARE:ID:"+ir+">";
		ir = 141;
		data += "<GET:DEFAULT:ID:"+ir+">";
		data += "<BOSS:AUTO_SKILL_ID:207>";
		data += "<BOSS:AUTO_SKILL_WAIT:2>";
		//========================================
		
		data += "<BOSS:PNG:NULL>";
		data += "<BOSS:COLOR:0,0,1,0,0>";
		data += "<BOSS:ID:0,0,0,0,0>";
		data += "<BOSS:UP:ATK:10>";
		data += "<BOSS:UP:DEF:10>";
	}
	
	// Must be set before autoOtherBattleText runs below, because that method compares each random
	// enemy id against it. Every boss id set here is negative.
	save_gevent_boss_id = save_sp_boss_id_all[2];
	
	//画像
	data += "<USE:DEFAULT:BOSS:IMAGE>";
	
	// Only index 2 is ever nonzero in the copied ids.
	for(int z=0;z<5;z++){
		stage_boss_id[z] = save_sp_boss_id_all[z];
	}
	
	
	//ステージの定義
	data += "<BOSS:PNG:NULL>";
	// The stage count is one more than the floor, so a negative floor gives zero or fewer stages.
	int stage_max = next_floor+1;
	data += "<STAGE:MAX:"+stage_max+">";
	// tenko names the header tag and also the background file, e.g. "abc" gives "abc.sec".
	data += "<STAGE:BG:"+tenko+".sec>";
	r = RandomManager.get(5);
	data += "<STAGE:SPEED:"+(1+r)+">";
	
	data += "<STAGE:MINLV:"+(1)+">";
	data += "<STAGE:MAXLV:"+(1)+">";
	data += "<STAGE:AILV:"+(5)+">";
	data += "<STAGE:AILV:BOSS:"+(5)+">";
	data += "<STAGE:EXP:"+(2500)+">";
	
	//ステージ
	data += autoOtherBattleText(0,true);

	return data;
}

public static String autoOtherBattleText(int node,boolean bg){
	int ri;
	String data ="";
	
	data += "<STAGE:RETRY:"+(node)+">";
	if(bg){
		data += "<AUTO:BG:LOOP:1>";
	}else{
		data += "<AUTO:BG:LOOP:0>";
	}
	
	
	int hp = 99999;
	int atk = 2500;
	int def = 100;
	int heal = 500;
	
	data += "<E1:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E1:ID:";
	for(int i=0;i<15;i++){
		ri = RandomManager.get(90)+11;
		
		// A random id equal to the boss id is bumped by one, so a list can hold an id one past its
		// usual offset range.
		if(StaticData.save_gevent_boss_id==ri){
			ri++;
		}
		data +=  ri+",";
	}
	// A closing 0 follows the 15 random ids, giving 16 entries.
	data +="0>";
	
	hp = 999999;
	atk = 4500;
	def = 250;
	heal = 500;
	
	data += "<E2:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E2:ID:";
	for(int i=0;i<15;i++){
		ri = RandomManager.get(100)+100;
		
		if(StaticData.save_gevent_boss_id==ri){
			ri++;
		}
		data +=  ri+",";
	}
	data +="0>";
	
	hp = 9999999;
	atk = 8500;
	def = 500;
	heal = 1000;
	
	data += "<E3:LVUP:"+hp+"/"+atk+"/"+def+"/"+heal+">";
	data += "<E3:ID:324>";

	return data;
}
}
