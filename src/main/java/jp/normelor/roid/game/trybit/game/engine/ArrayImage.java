/*
 * Loads the game's images into OpenGL ES 1.x textures held in static fields, and maps an object
 * code plus an index back to one of those textures for drawing. init builds the whole set from
 * stage assets (.sec and PNG), from optional card and drop images in a folder on external storage,
 * and from bundled drawable resources. Later, initReloadEnemy rebuilds only the enemy card list,
 * and changeStageTexture swaps one stage texture in place. Every loader ends in one of the two
 * makeTexture overloads, which create a GL texture name, upload the bitmap and record its pixel
 * and scaled sizes. Every ArrayList except panel_drop starts with an empty Texture at index 0, so
 * ids used with getImageListTexture are 1-based. All GL calls act on the caller's current context,
 * so init must run on the GL thread before any lookup, reload or stage change.
 */
package jp.normelor.roid.game.trybit.game.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLES10;
import android.opengl.GLUtils;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.app.cqo.R;
import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.DrawObject;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.StorageManager;

/**
 * テクスチャの配列を更新・制御する
 */
public abstract class ArrayImage implements ObjectCode {
	/**
	 * Stage background textures for object code 1000. Index 0 is the empty placeholder and index 1
	 * is the background chosen by init, which changeStageTexture can later replace at the same
	 * position.
	 */
	private static ArrayList<Texture> image_stage;
	/**
	 * Player shot sprites for object code 102. The layout matches image_shot_enemy, but init
	 * uploads them separately, so each list has its own GL texture names.
	 */
	private static ArrayList<Texture> image_shot_player;
	/**
	 * Enemy shot sprites for object code 101: an empty entry at index 0, then six groups of three
	 * sizes in the order init adds them.
	 */
	private static ArrayList<Texture> image_shot_enemy;
	/**
	 * Enemy card textures for object code 2000, kept in load order. That order is placeholder,
	 * first boss, optional EX boss, enemy1 ids, enemy2 ids, enemy3 id, then the boss ids. Any
	 * index a caller passes must follow this order, because nothing else records which card sits
	 * where.
	 */
	private static ArrayList<Texture> card_enemy;
	/**
	 * Player deck textures for object code 2001: the placeholder at 0, then one entry per deck
	 * slot, so indices 1 to 5 match deck slots 0 to 4.
	 */
	private static ArrayList<Texture> card_player;
	/**
	 * Drop panel textures for object code 2002. There are nine entries at indices 0 to 8 with no
	 * empty placeholder, unlike every other list in this class.
	 */
	private static ArrayList<Texture> panel_drop;
	/**
	 * Item icons for object code 1005: the placeholder at 0 and five item textures at 1 to 5.
	 */
	private static ArrayList<Texture> item;

	/**
	 * Effect animation frames, one list per effect code from 99000 to 99015. Each list begins with
	 * an empty placeholder, so frame n of an effect is found at index n.
	 */
	private static ArrayList<Texture> image_effect_00;
	private static ArrayList<Texture> image_effect_01;
	private static ArrayList<Texture> image_effect_02;
	private static ArrayList<Texture> image_effect_03;
	private static ArrayList<Texture> image_effect_04;
	private static ArrayList<Texture> image_effect_05;
	private static ArrayList<Texture> image_effect_06;
	private static ArrayList<Texture> image_effect_07;
	private static ArrayList<Texture> image_effect_08;
	private static ArrayList<Texture> image_effect_09;
	private static ArrayList<Texture> image_effect_10;
	private static ArrayList<Texture> image_effect_11;
	private static ArrayList<Texture> image_effect_12;
	private static ArrayList<Texture> image_effect_13;
	private static ArrayList<Texture> image_effect_14;
	private static ArrayList<Texture> image_effect_15;

	/**
	 * Digit textures indexed directly by the digit value 0 to 9, with no placeholder. The six sets
	 * differ only in their resources and the size argument passed at upload.
	 */
	public static Texture[] image_number_a;
	public static Texture[] image_number_b;
	public static Texture[] image_number_c;
	public static Texture[] image_number_d;
	public static Texture[] image_number_e;
	public static Texture[] image_number_f;

	public static Texture text_stage;
	public static Texture text_clear;
	public static Texture text_lvup;
	public static Texture text_over;
	public static Texture text_game;

	public static Texture text_game_end1;
	public static Texture text_game_end2;
	public static Texture text_time;
	public static Texture text_up;

	public static Texture all_1;
	public static Texture all_2;
	public static Texture all_3;
	public static Texture all_4;
	public static Texture all_5;
	public static Texture text_graze;
	public static Texture bg_frame;
	public static Texture bg_black_f;
	public static Texture bg_black_h;

	public static Texture image_target;

	/**
	 * Sixteen-pixel icons indexed directly 0 to 5, loaded from drop_s0 to drop_s5; these arrays
	 * are read as public fields, not through getImageListTexture.
	 */
	public static Texture[] image_zokusei;
	/**
	 * Six status textures. Index 0 holds the stat_null image, so an id of zero still draws an
	 * image rather than leaving a gap.
	 */
	public static Texture[] image_stat_id;
	/**
	 * Ten status textures, with stat_null at index 0 and stat_sp_1 to stat_sp_9 at 1 to 9.
	 */
	public static Texture[] image_stat_sp;

	public static Texture enemy_next_drop;

	/**
	 * Initialize()
	 *
	 * @param gl
	 */
	public static void init(GL10 gl, Context c) {

		//////////////////////////////
		//Stage
		//////////////////////////////
		image_stage = new ArrayList<Texture>();
		// init replaces every list and array with new GL textures, so it needs the GL context
		// current. It reads the stage and deck fields of StaticData and GameData, and writes
		// stage_boss_id back. This placeholder keeps index 0 empty, so the background loaded below
		// becomes index 1.
		image_stage.add(new Texture());

		// Stages with no sukima id (zero or below), outside a guild event battle, read their own
		// background from the stage's asset folder. Every other case uses the shared PNGs under
		// stage/.
		if(StaticData.now_sukima_id<=0 && !StaticData.guild_event_battle){
			InputStream in;
			boolean png_error = false;

			try {
				//SEC image
				in = c.getResources().getAssets().open(StaticData.stage_file_name + File.separator + StaticData.stage_bg_name + ".sec");
				// The .sec asset opened above is turned into a bitmap by
				// StorageManager.secBitmapLoad. An exception while opening, decoding or uploading
				// sets png_error, which starts the fallback below.
				Bitmap b = StorageManager.secBitmapLoad(in,0);
				image_stage.add(makeTexture(gl, b));
			}catch (Exception e2) {
				e2.printStackTrace();
				png_error = true;
			}

			// The fallback chain is the stage .sec file, then stage/bg_null.png, then an unset
			// Texture from makeTexture(null). Whichever step succeeds adds a single entry, so the
			// background stays at index 1.
			if(png_error){
				try {
					DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(c.getResources().getAssets().open("stage" + File.separator + "bg_null.png"))));
					image_stage.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
				} catch (Exception e) {
					e.printStackTrace();
					image_stage.add(makeTexture(gl, null));
				}
			}

		}else{

			// The default shared background is bg.png. A sukima id of 99 selects bg1.png and an id
			// of 10 selects bg2.png; any other value keeps bg.png, including a guild battle whose
			// id is zero or below.
			String img_str = "stage" + File.separator + "bg.png";
			//Sukima BG Setting Changing...
			if(StaticData.now_sukima_id==99) img_str = "stage" + File.separator + "bg1.png";
			if(StaticData.now_sukima_id==10) img_str = "stage" + File.separator + "bg2.png";
			try {
				DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeStream(c.getResources().getAssets().open(img_str))));
				image_stage.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
			} catch (Exception e) {
				e.printStackTrace();
				image_stage.add(makeTexture(gl, null));
			}
		}
DebugLog.e("*** Load Stage BG : "+StaticData.stage_bg_name+".sec");


		///////////////////////
		//Enemy Cards
		///////////////////////
		int e_cnt = 0;
		int p_cnt = 0;
		// Folder on external storage searched for user card files named card_<id>.jpg. The same
		// variable serves the player cards below and is then pointed at the drop folder.
		String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";


		card_enemy = new ArrayList<Texture>();
		// The placeholder fills index 0, so the first boss card loaded next lands at index 1.
		card_enemy.add(new Texture());

		//Loading Boss Card Image...
		{
			// When stage_boss_image_not_load is set, the boss id comes from stage_boss_id[2] if it
			// is positive, or from save_gevent_boss_id otherwise. When the flag is not set, the
			// stage's own boss .sec asset named stage_boss_name is loaded instead.
			int bossImg = 0;
			if(StaticData.stage_boss_image_not_load){
				if(StaticData.stage_boss_id[2] > 0){
					bossImg = StaticData.stage_boss_id[2];
				} else {
					bossImg = StaticData.save_gevent_boss_id;
				}

				// A negative saved boss id together with use_default_boss_image selects a bundled
				// EX boss PNG by its magnitude, skipping the external-storage check. For example,
				// -7 gives 7 and loads stage/exboss7.png.
				if(StaticData.use_default_boss_image && StaticData.save_sp_boss_id_all[2] < 0){
					bossImg = StaticData.save_sp_boss_id_all[2]*-1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+bossImg+".png");
				}else{
					// A user card is tried only when the file exists in the card folder and
					// GameData.sd_card_exist is true. Otherwise the bundled card/card_<id>.png
					// asset is used.
					if(StorageManager.checkSdFileFullPath(path, "card_"+bossImg+".jpg") && GameData.sd_card_exist){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						// With inJustDecodeBounds set, this decodeFile call only fills outWidth
						// and outHeight and allocates no pixels, so the size can be checked before
						// the full decode.
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator +"card_"+bossImg+".jpg", opts);
						// Only an image of exactly 128 by 128 is accepted. A 128 by 127 or a 256
						// by 256 file falls back to the bundled PNG for the same id.
						if(opts.outWidth == 128 && opts.outHeight == 128){
							DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
							// The second decode reads the pixels at their native size, with no
							// density scaling and a sample size of 1. RGB_565 has no alpha channel
							// and uses half the memory of ARGB_8888.
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + bossImg+".jpg", opts)));
							// Appended straight to card_enemy instead of through
							// setImageDataForEnemy, but it takes the same next slot that the
							// helper would.
							card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+bossImg+".png");
						}
					}else{
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+bossImg+".png");
						DebugLog.e("***", "Boss IMAGE:LOAD-NG...Default Loading...");
					}
				}

				DebugLog.e("******** LOAD BOSS IMAGE : card_"+StaticData.stage_boss_id[2]+".png");

				// Clearing stage_boss_id[2] after this load means the boss-card loop at the end of
				// init skips slot 2 in its default branch, so this boss is not appended twice. The
				// endless and guild branch rewrites the slot from save_sp_boss_id_all anyway.
				StaticData.stage_boss_id[2] = 0;
			}else{
				// Looks up <stage_file_name>/<stage_boss_name>.sec among the assets. If that
				// fails, setImageDataForEnemy substitutes card/card_0.png.
				setImageDataForEnemy(gl, c, StaticData.stage_file_name + File.separator + StaticData.stage_boss_name + ".sec");
				DebugLog.e("*** Load Boss Card : "+StaticData.stage_boss_name + ".sec");
			}
		}

		//Loading EX Boss Card Image...
		if(StaticData.stage_exboss_count > 0){
			// When stage_exboss_count is above zero, the EX boss card takes the slot right after
			// the boss, which moves every later enemy card up by one index.
			setImageDataForEnemy(gl, c, StaticData.stage_file_name + File.separator + StaticData.stage_exboss_name + ".sec");
			DebugLog.e("*** Load EX Boss Card : "+StaticData.stage_exboss_name + ".sec");
		}

		// Reads stage_enemy1_id from the start and stops at the first zero, so ids after a gap are
		// never loaded; at most 16 are read. For example, {5, -3, 0, 9, ...} loads card 5 and EX
		// boss 3, then stops.
		for(int i=e_cnt; i<16; i++){
			if(StaticData.stage_enemy1_id[i] != 0){
				int imgid = StaticData.stage_enemy1_id[i];

				//EX Boss Image...
				if(imgid < 0){
					// A negative id names bundled EX boss art by its magnitude, so -3 loads
					// stage/exboss3.png.
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
				}else{
					//SD Card Check...
					if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
						if(opts.outWidth == 128 && opts.outHeight == 128){
							DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
							card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
						}
					}else{
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
						DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
					}
				}

				// Counted only after one entry has been appended; a zero id leaves the loop at
				// once.
				e_cnt++;
				DebugLog.e("*** Load Enemy1 Card ["+e_cnt+"]");
			}else{
				break;
			}
		}

		// The same rules apply to stage_enemy2_id, appended after all enemy1 cards. The loop
		// starts at index 0 on its own, not where enemy1 stopped.
		for(int i=0; i<16; i++){
			if(StaticData.stage_enemy2_id[i] != 0){
				int imgid = StaticData.stage_enemy2_id[i];

				//EX Boss Image...
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
				}else{
					//SD Card Check...
					if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
						if(opts.outWidth == 128 && opts.outHeight == 128){
							DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.RGB_565;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
							card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
						}
					}else{
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
						DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
					}
				}

				e_cnt++;
				DebugLog.e("*** Load Enemy2 Card ["+e_cnt+"]");
			}else{
				break;
			}
		}
		// enemy3 is a single id. It is loaded only when positive and comes after every enemy2
		// card.
		if(StaticData.stage_enemy3_id>0){
			int imgid = StaticData.stage_enemy3_id;

			//EX Boss Image...
			if(imgid < 0){
				imgid *= -1;
				setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
			}else{
				//SD Card Check...
				if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
						card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					}else{
						DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					}
				}else{
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
				}
			}

			// This log reuses e_cnt without increasing it, so it shows the same total as the last
			// enemy2 line.
			DebugLog.e("*** Load Enemy3 Card ["+e_cnt+"]");
		}

		//Load Endless Boss of Special Stage
		if(StaticData.stage_bg_name.equals("sp1_sukima") ||
				StaticData.stage_bg_name.equals("sp3_sukima") ){

			// On the sp1_sukima and sp3_sukima stages, all five boss ids are set to zero and no
			// boss cards are appended. Later readers of stage_boss_id therefore see no bosses.
			StaticData.stage_boss_id[0] = 0;
			StaticData.stage_boss_id[1] = 0;
			StaticData.stage_boss_id[2] = 0;
			StaticData.stage_boss_id[3] = 0;
			StaticData.stage_boss_id[4] = 0;

		}else
		if(StaticData.now_sukima_stage_endless || StaticData.guild_event_battle){

			// Endless sukima stages and guild event battles copy all five saved boss ids into
			// stage_boss_id. This replaces whatever the stage had set, including slot 2 cleared
			// above.
			StaticData.stage_boss_id[0] = StaticData.save_sp_boss_id_all[0];
			StaticData.stage_boss_id[1] = StaticData.save_sp_boss_id_all[1];
			StaticData.stage_boss_id[2] = StaticData.save_sp_boss_id_all[2];
			StaticData.stage_boss_id[3] = StaticData.save_sp_boss_id_all[3];
			StaticData.stage_boss_id[4] = StaticData.save_sp_boss_id_all[4];

			// Positive ids load the bundled card/card_<id>.png with no external-storage lookup,
			// negative ids load the EX boss PNG by magnitude, and zero is skipped. For example,
			// {0, 12, 0, -4, 0} appends card_12 and then exboss4.
			for(int i=0; i<5; i++){
				int imgid = StaticData.stage_boss_id[i];
				if(imgid > 0){
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Sukima Boss Card [" + e_cnt + "]");
				}
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Sukima Boss Card [" + e_cnt + "]");
				}
			}

		}else{
			//BOSS CARD
			for(int i=0; i<5; i++){
				// On ordinary stages a positive id loads the stage's own boss file. For example,
				// id 3 loads <stage_file_name>/boss3.sec.
				int imgid = StaticData.stage_boss_id[i];
				if(StaticData.stage_boss_id[i] > 0){
					setImageDataForEnemy(gl, c, StaticData.stage_file_name+File.separator+"boss"+imgid+".sec");
					DebugLog.e("*** Load Boss Card : "+StaticData.stage_file_name+File.separator+"boss"+imgid+".sec");
					e_cnt++;
					DebugLog.e("*** Load Boss Card [" + e_cnt + "]");
				}
				// Tested separately from the positive case, but the two conditions exclude each
				// other, so one id never adds two entries.
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Boss Card [" + e_cnt + "]");
				}
			}
		}
		DebugLog.e("*** All Enemy Loaded ! Total -> "+e_cnt+" ***");


		//Player Cards
		card_player = new ArrayList<Texture>();
		// The placeholder is followed by exactly five entries, one per deck slot in order, whether
		// or not the slot is empty. This keeps player card indices 1 to 5 aligned with deck slots
		// 0 to 4.
		card_player.add(new Texture());
		for(int i=0; i<5; i++){

			// A deck value of 0 marks an empty slot, which is shown as card/card_0.png.
			if(GameData.savedata_deck_data[i] == 0){
				setImageDataForPlayer(gl, c, "card"+File.separator+"card_0.png");
			}else{
				// A non-zero deck value is a 1-based index into savedata_card. For example, a deck
				// value of 3 reads savedata_card[2].card_id as the image id.
				int savecardnum = GameData.savedata_deck_data[i] - 1;
				int imgid = GameData.savedata_card[savecardnum].card_id;
				// The same external-storage rule as enemy cards: the file must exist, the card
				// flag must be set, and the image must be exactly 128 by 128, or the bundled PNG
				// is used.
				if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
						card_player.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					}else{
						DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
						setImageDataForPlayer(gl, c, "card"+File.separator+"card_"+imgid+".png");
					}
				}else{
					setImageDataForPlayer(gl, c, "card"+File.separator+"card_"+imgid+".png");
					DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
				}
			}
			p_cnt++;
			DebugLog.e("*** Load Player Card ["+p_cnt+"]");
		}

		// No placeholder is added here, so the nine drop textures fill indices 0 to 8 directly.
		panel_drop = new ArrayList<Texture>();
		{
			// Panel type 0 allows user drop images; any other value uses the drop_h0 to drop_h8
			// resources instead.
			if(GameData.savedata_panel_type==0){

				// The path now points at the drop folder; the card folder is no longer needed once
				// the player cards are loaded.
				path = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"drop";
				// Without external storage, every drop comes from the bundled resources drop_0 to
				// drop_8, in the same order as the file branch.
				if(!GameData.sd_card_exist){
					panel_drop.add(makeTexture(gl, R.drawable.drop_0, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_1, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_2, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_3, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_4, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_5, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_6, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_7, 64,c));
					panel_drop.add(makeTexture(gl, R.drawable.drop_8, 64,c));

				}else{

					//DROP_0
					String fname = "drop_0.png";
					// Each drop file is checked on its own, so a user can replace some drops while
					// the rest fall back to their bundled resources.
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						// Only 64 by 64 drop images are accepted. They are decoded as ARGB_8888,
						// unlike the RGB_565 card images, so their transparency is kept.
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_0, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_0, 64,c));
					}

					//DROP_1
					fname = "drop_1.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_1, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_1, 64,c));
					}

					//DROP_2
					fname = "drop_2.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_2, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_2, 64,c));
					}

					//DROP_3
					fname = "drop_3.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_3, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_3, 64,c));
					}

					//DROP_4
					fname = "drop_4.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_4, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_4, 64,c));
					}

					//DROP_5
					fname = "drop_5.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_5, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_5, 64,c));
					}

					//DROP_6
					fname = "drop_6.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_6, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_6, 64,c));
					}

					//DROP_7
					fname = "drop_7.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_7, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_7, 64,c));
					}

					//DROP_8
					fname = "drop_8.png";
					if(StorageManager.checkSdFileFullPath(path, fname)){
						BitmapFactory.Options opts = new BitmapFactory.Options();
						opts.inJustDecodeBounds = true;
						BitmapFactory.decodeFile(path + File.separator + fname, opts);
						if(opts.outWidth == 64 && opts.outHeight == 64){
							opts.inJustDecodeBounds = false;
							opts.inScaled = false;
							opts.inDither = true;
							opts.inSampleSize = 1;
							opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
							DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + fname, opts)));
							panel_drop.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						}else{
							DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
							panel_drop.add(makeTexture(gl, R.drawable.drop_8, 64,c));
						}
					}else{
						DebugLog.e("***", "IMAGE:Not Found...Default Loading...");
						panel_drop.add(makeTexture(gl, R.drawable.drop_8, 64,c));
					}

				}//SD=OK
			}else{
				// The alternative panel set keeps the same nine-slot layout, so drop indices mean
				// the same thing for every panel type.
				panel_drop.add(makeTexture(gl, R.drawable.drop_h0, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h1, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h2, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h3, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h4, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h5, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h6, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h7, 64,c));
				panel_drop.add(makeTexture(gl, R.drawable.drop_h8, 64,c));
			}
		}





//BG
		bg_frame = makeTexture(gl, R.drawable.bg_drop, 512, c);
		bg_black_f = makeTexture(gl, R.drawable.bg_dark, 512, c);

//TARGET CARD
		image_target = makeTexture(gl, R.drawable.target_card, 128, c);

//Title
		text_stage = makeTexture(gl, R.drawable.txt_stage, 128, c);
		text_clear = makeTexture(gl, R.drawable.txt_clear, 128, c);
		// The second pair of end banners reuses the txt_stage2 and txt_clear2 resources rather
		// than txt_stage and txt_clear.
		text_game_end1 = makeTexture(gl, R.drawable.txt_stage2, 128, c);
		text_game_end2 = makeTexture(gl, R.drawable.txt_clear2, 128, c);
		text_lvup = makeTexture(gl, R.drawable.txt_lvup, 64, c);
		text_game = makeTexture(gl, R.drawable.txt_game, 128, c);
		text_over = makeTexture(gl, R.drawable.txt_over, 128, c);
		text_time = makeTexture(gl, R.drawable.txt_time, 128, c);
		text_up = makeTexture(gl, R.drawable.txt_up, 128, c);

//gage
		all_1 = makeTexture(gl, R.drawable.all_1, 64, c);
		all_2 = makeTexture(gl, R.drawable.all_2, 64, c);
		all_3 = makeTexture(gl, R.drawable.all_3, 64, c);
		all_4 = makeTexture(gl, R.drawable.all_4, 64, c);
		all_5 = makeTexture(gl, R.drawable.all_5, 64, c);

		text_graze = makeTexture(gl, R.drawable.graze, 128, c);

		enemy_next_drop = makeTexture(gl, R.drawable.drop_next, 64,c);

//item

		item = new ArrayList<Texture>();
		// Item placeholder at 0, so item n sits at index n.
		item.add(new Texture());
		item.add(makeTexture(gl, R.drawable.item_1, 64,c));
		item.add(makeTexture(gl, R.drawable.item_2, 64,c));
		item.add(makeTexture(gl, R.drawable.item_3, 64,c));
		item.add(makeTexture(gl, R.drawable.item_4, 64,c));
		item.add(makeTexture(gl, R.drawable.item_5, 64,c));


//effects

		image_effect_00 = new ArrayList<Texture>();
		// Effect 00 has a single frame, at index 1.
		image_effect_00.add(new Texture());
		image_effect_00.add(makeTexture(gl, R.drawable.eff00_1, 32,c));

		image_effect_01 = new ArrayList<Texture>();
		image_effect_01.add(new Texture());
		// Frame resources go in numeric order, so eff01_1 is at index 1 and eff01_5 at index 5.
		image_effect_01.add(makeTexture(gl, R.drawable.eff01_1, 128,c));
		image_effect_01.add(makeTexture(gl, R.drawable.eff01_2, 128,c));
		image_effect_01.add(makeTexture(gl, R.drawable.eff01_3, 128,c));
		image_effect_01.add(makeTexture(gl, R.drawable.eff01_4, 128,c));
		image_effect_01.add(makeTexture(gl, R.drawable.eff01_5, 128,c));

		image_effect_02 = new ArrayList<Texture>();
		image_effect_02.add(new Texture());
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_1, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_2, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_3, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_4, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_5, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_6, 128,c));
		image_effect_02.add(makeTexture(gl, R.drawable.eff02_7, 128,c));

		image_effect_03 = new ArrayList<Texture>();
		image_effect_03.add(new Texture());
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_1, 128,c));
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_2, 128,c));
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_3, 128,c));
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_4, 128,c));
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_5, 128,c));
		image_effect_03.add(makeTexture(gl, R.drawable.eff03_6, 128,c));

		image_effect_04 = new ArrayList<Texture>();
		image_effect_04.add(new Texture());
		image_effect_04.add(makeTexture(gl, R.drawable.eff04_1, 128,c));
		image_effect_04.add(makeTexture(gl, R.drawable.eff04_2, 128,c));
		image_effect_04.add(makeTexture(gl, R.drawable.eff04_3, 128,c));
		image_effect_04.add(makeTexture(gl, R.drawable.eff04_4, 128,c));
		image_effect_04.add(makeTexture(gl, R.drawable.eff04_5, 128,c));

		image_effect_05 = new ArrayList<Texture>();
		image_effect_05.add(new Texture());
		// Effect 05 has eight frames, each uploaded with a size argument of 256.
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_1, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_2, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_3, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_4, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_5, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_6, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_7, 256,c));
		image_effect_05.add(makeTexture(gl, R.drawable.eff05_8, 256,c));

		image_effect_06 = new ArrayList<Texture>();
		image_effect_06.add(new Texture());
		image_effect_06.add(makeTexture(gl, R.drawable.eff06_1, 128,c));
		image_effect_06.add(makeTexture(gl, R.drawable.eff06_2, 128,c));

		image_effect_07 = new ArrayList<Texture>();
		image_effect_07.add(new Texture());
		image_effect_07.add(makeTexture(gl, R.drawable.eff07_1, 128,c));
		image_effect_07.add(makeTexture(gl, R.drawable.eff07_2, 128,c));

		image_effect_08 = new ArrayList<Texture>();
		image_effect_08.add(new Texture());
		image_effect_08.add(makeTexture(gl, R.drawable.eff08_1, 128,c));
		image_effect_08.add(makeTexture(gl, R.drawable.eff08_2, 128,c));

		image_effect_09 = new ArrayList<Texture>();
		image_effect_09.add(new Texture());
		image_effect_09.add(makeTexture(gl, R.drawable.eff09_1, 128,c));
		image_effect_09.add(makeTexture(gl, R.drawable.eff09_2, 128,c));

		image_effect_10 = new ArrayList<Texture>();
		image_effect_10.add(new Texture());
		image_effect_10.add(makeTexture(gl, R.drawable.eff10_1, 128,c));
		image_effect_10.add(makeTexture(gl, R.drawable.eff10_2, 128,c));

		image_effect_11 = new ArrayList<Texture>();
		image_effect_11.add(new Texture());
		// Effects 11 to 15 come from the e1 to e5 resource sets, so image_effect_11 holds e1_1 to
		// e1_6 at indices 1 to 6.
		image_effect_11.add(makeTexture(gl, R.drawable.e1_1, 256,c));
		image_effect_11.add(makeTexture(gl, R.drawable.e1_2, 256,c));
		image_effect_11.add(makeTexture(gl, R.drawable.e1_3, 256,c));
		image_effect_11.add(makeTexture(gl, R.drawable.e1_4, 256,c));
		image_effect_11.add(makeTexture(gl, R.drawable.e1_5, 256,c));
		image_effect_11.add(makeTexture(gl, R.drawable.e1_6, 256,c));

		image_effect_12 = new ArrayList<Texture>();
		image_effect_12.add(new Texture());
		image_effect_12.add(makeTexture(gl, R.drawable.e2_1, 256,c));
		image_effect_12.add(makeTexture(gl, R.drawable.e2_2, 256,c));
		image_effect_12.add(makeTexture(gl, R.drawable.e2_3, 256,c));
		image_effect_12.add(makeTexture(gl, R.drawable.e2_4, 256,c));
		image_effect_12.add(makeTexture(gl, R.drawable.e2_5, 256,c));
		image_effect_12.add(makeTexture(gl, R.drawable.e2_6, 256,c));

		image_effect_13 = new ArrayList<Texture>();
		image_effect_13.add(new Texture());
		image_effect_13.add(makeTexture(gl, R.drawable.e3_1, 256,c));
		image_effect_13.add(makeTexture(gl, R.drawable.e3_2, 256,c));
		image_effect_13.add(makeTexture(gl, R.drawable.e3_3, 256,c));
		image_effect_13.add(makeTexture(gl, R.drawable.e3_4, 256,c));
		image_effect_13.add(makeTexture(gl, R.drawable.e3_5, 256,c));
		image_effect_13.add(makeTexture(gl, R.drawable.e3_6, 256,c));

		image_effect_14 = new ArrayList<Texture>();
		image_effect_14.add(new Texture());
		image_effect_14.add(makeTexture(gl, R.drawable.e4_1, 256,c));
		image_effect_14.add(makeTexture(gl, R.drawable.e4_2, 256,c));
		image_effect_14.add(makeTexture(gl, R.drawable.e4_3, 256,c));
		image_effect_14.add(makeTexture(gl, R.drawable.e4_4, 256,c));
		image_effect_14.add(makeTexture(gl, R.drawable.e4_5, 256,c));
		image_effect_14.add(makeTexture(gl, R.drawable.e4_6, 256,c));

		image_effect_15 = new ArrayList<Texture>();
		image_effect_15.add(new Texture());
		image_effect_15.add(makeTexture(gl, R.drawable.e5_1, 256,c));
		image_effect_15.add(makeTexture(gl, R.drawable.e5_2, 256,c));
		image_effect_15.add(makeTexture(gl, R.drawable.e5_3, 256,c));
		image_effect_15.add(makeTexture(gl, R.drawable.e5_4, 256,c));
		image_effect_15.add(makeTexture(gl, R.drawable.e5_5, 256,c));
		image_effect_15.add(makeTexture(gl, R.drawable.e5_6, 256,c));

//tama
		image_shot_player = new ArrayList<Texture>();
		// The index is 1 + 3 * group + step, where step 0, 1 and 2 are the 16, 32 and 64 pixel
		// sprites. For example, tama_r32 is group 1, step 1, so index 5, and tama_w64 is group 5,
		// step 2, so index 18.
		image_shot_player.add(new Texture());
		image_shot_player.add(makeTexture(gl, R.drawable.tama_b16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_b32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_b64, 64,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_r16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_r32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_r64, 64,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_y16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_y32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_y64, 64,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_g16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_g32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_g64, 64,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_p16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_p32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_p64, 64,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_w16, 16,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_w32, 32,c));
		image_shot_player.add(makeTexture(gl, R.drawable.tama_w64, 64,c));

		image_shot_enemy = new ArrayList<Texture>();
		// The same resources are loaded a second time, which makes separate GL textures. Deleting
		// names from one shot list would not affect the other.
		image_shot_enemy.add(new Texture());
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_b16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_b32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_b64, 64,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_r16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_r32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_r64, 64,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_y16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_y32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_y64, 64,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_g16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_g32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_g64, 64,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_p16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_p32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_p64, 64,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_w16, 16,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_w32, 32,c));
		image_shot_enemy.add(makeTexture(gl, R.drawable.tama_w64, 64,c));


//number

		image_number_a = new Texture[10];
		image_number_b = new Texture[10];
		image_number_c = new Texture[10];
		image_number_d = new Texture[10];
		image_number_e = new Texture[10];
		image_number_f = new Texture[10];

		// Relies on num_a0 to num_a9 having consecutive resource ids in digit order: digit cnt loads
		// R.drawable.num_a0 + cnt. Each digit set below (num_b0 .. num_f0) depends on the same ordering.
		for(int cnt=0; cnt<10; cnt++){
			image_number_a[cnt] = makeTexture(gl, R.drawable.num_a0 + cnt, 64,c);
		}
		for(int cnt=0; cnt<10; cnt++){
			image_number_b[cnt] = makeTexture(gl, R.drawable.num_b0 + cnt, 32,c);
		}
		for(int cnt=0; cnt<10; cnt++){
			image_number_c[cnt] = makeTexture(gl, R.drawable.num_c0 + cnt, 16,c);
		}
		for(int cnt=0; cnt<10; cnt++){
			image_number_d[cnt] = makeTexture(gl, R.drawable.num_d0 + cnt, 32,c);
		}
		for(int cnt=0; cnt<10; cnt++){
			image_number_e[cnt] = makeTexture(gl, R.drawable.num_e0 + cnt, 16,c);
		}
		for(int cnt=0; cnt<10; cnt++){
			image_number_f[cnt] = makeTexture(gl, R.drawable.num_f0 + cnt, 32,c);
		}


//status

		image_stat_id = new Texture[6];
		// stat_null fills slot 0 so a zero status id still maps to a texture.
		image_stat_id[0] = makeTexture(gl, R.drawable.stat_null, 64,c);
		image_stat_id[1] = makeTexture(gl, R.drawable.stat_id_1, 64,c);
		image_stat_id[2] = makeTexture(gl, R.drawable.stat_id_2, 64,c);
		image_stat_id[3] = makeTexture(gl, R.drawable.stat_id_3, 64,c);
		image_stat_id[4] = makeTexture(gl, R.drawable.stat_id_4, 64,c);
		image_stat_id[5] = makeTexture(gl, R.drawable.stat_id_5, 64,c);

		image_stat_sp = new Texture[10];
		// The same null image takes slot 0 of the special status set.
		image_stat_sp[0] = makeTexture(gl, R.drawable.stat_null, 64,c);
		image_stat_sp[1] = makeTexture(gl, R.drawable.stat_sp_1, 64,c);
		image_stat_sp[2] = makeTexture(gl, R.drawable.stat_sp_2, 64,c);
		image_stat_sp[3] = makeTexture(gl, R.drawable.stat_sp_3, 64,c);
		image_stat_sp[4] = makeTexture(gl, R.drawable.stat_sp_4, 64,c);
		image_stat_sp[5] = makeTexture(gl, R.drawable.stat_sp_5, 64,c);
		image_stat_sp[6] = makeTexture(gl, R.drawable.stat_sp_6, 64,c);
		image_stat_sp[7] = makeTexture(gl, R.drawable.stat_sp_7, 64,c);
		image_stat_sp[8] = makeTexture(gl, R.drawable.stat_sp_8, 64,c);
		image_stat_sp[9] = makeTexture(gl, R.drawable.stat_sp_9, 64,c);


		image_zokusei = new Texture[6];
		// Attribute icons at indices 0 to 5, each uploaded with a size argument of 16.
		image_zokusei[0] = makeTexture(gl, R.drawable.drop_s0, 16,c);
		image_zokusei[1] = makeTexture(gl, R.drawable.drop_s1, 16,c);
		image_zokusei[2] = makeTexture(gl, R.drawable.drop_s2, 16,c);
		image_zokusei[3] = makeTexture(gl, R.drawable.drop_s3, 16,c);
		image_zokusei[4] = makeTexture(gl, R.drawable.drop_s4, 16,c);
		image_zokusei[5] = makeTexture(gl, R.drawable.drop_s5, 16,c);

		DebugLog.v("ArrayImage [INIT] Complete!");

	}


	/**
	 * 敵画像の再読込
	 *
	 * @param gl
	 */
	public static void initReloadEnemy(GL10 gl, Context c) {

		// Rebuilds card_enemy from the current StaticData, appending in the same sequence as init.
		// The boss is always taken from stage_boss_id[2]. Positive enemy ids use only the SD card
		// and card_N path, while negative ids load the EX boss image.
		int e_cnt = 0;
		// Same external card folder that init searches for card_<id>.jpg.
		String path = Environment.getExternalStorageDirectory().getPath()+File.separator+"trybitsoft"+File.separator+"card";

		// Deletes the GL name of every current enemy texture, the placeholder included, before
		// rebuilding. This needs init to have run already so that card_enemy exists, and it needs
		// the context that created the textures to be current.
		for(Texture t : card_enemy){
			gl.glDeleteTextures(1, new int[]{t.name}, 0);
		}
		// Clearing drops the old Texture objects, and System.gc only asks the VM to collect them.
		card_enemy.clear();
		System.gc();

		// A new list replaces the field, with the placeholder at index 0, so the boss again lands
		// at index 1.
		card_enemy = new ArrayList<Texture>();
		card_enemy.add(new Texture());

		//Loading Boss Card Image...
		{
			// The boss id is always read from stage_boss_id[2]. An id of 0 is not treated
			// specially: it looks for card_0.jpg and then card/card_0.png.
			int bossImg = StaticData.stage_boss_id[2];

			// As in init, a negative saved id with use_default_boss_image loads the bundled EX
			// boss PNG by magnitude instead.
			if(StaticData.use_default_boss_image && StaticData.save_sp_boss_id_all[2] < 0){
				bossImg = StaticData.save_sp_boss_id_all[2]*-1;
				setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+bossImg+".png");
			}else{
				if(StorageManager.checkSdFileFullPath(path, "card_"+bossImg+".jpg") && GameData.sd_card_exist){
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator + "card_"+bossImg+".jpg", opts);
					// Same exact 128 by 128 check as in init; any other size uses the bundled PNG.
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + bossImg+".jpg", opts)));
						card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					}else{
						DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+bossImg+".png");
					}
				}else{
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+bossImg+".png");
					DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
				}
			}

			DebugLog.e("******** LOAD BOSS IMAGE : card_"+StaticData.stage_boss_id[2]+".png");
			// Cleared after loading, as in init, so the ordinary boss loop below skips slot 2.
			StaticData.stage_boss_id[2] = 0;
		}

		//Loading EX Boss Card Image...
		if(StaticData.stage_exboss_count > 0){
			// The EX boss card again takes the slot right after the boss when stage_exboss_count
			// is above zero.
			setImageDataForEnemy(gl, c, StaticData.stage_file_name + File.separator + StaticData.stage_exboss_name + ".sec");
			DebugLog.e("*** Load EX Boss Card : "+StaticData.stage_exboss_name + ".sec");
		}

		// Same enemy1 rule as init: read from the start, stop at the first zero, negative ids go
		// to EX boss art.
		for(int i=e_cnt; i<16; i++){
			if(StaticData.stage_enemy1_id[i] != 0){
				int imgid = StaticData.stage_enemy1_id[i];
				//EX Boss Image...
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
				}else
				//SD Card Check...
				if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
						card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					}else{
						DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					}
				}else{
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
				}
				e_cnt++;
				DebugLog.e("*** Load Enemy1 Card ["+e_cnt+"]");
			}else{
				break;
			}
		}

		// The enemy2 ids are appended after enemy1 under the same rules.
		for(int i=0; i<16; i++){
			if(StaticData.stage_enemy2_id[i] != 0){
				int imgid = StaticData.stage_enemy2_id[i];
				//EX Boss Image...
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
				}else
				//SD Card Check...
				if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
					BitmapFactory.Options opts = new BitmapFactory.Options();
					opts.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
					if(opts.outWidth == 128 && opts.outHeight == 128){
						DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
						opts.inJustDecodeBounds = false;
						opts.inScaled = false;
						opts.inDither = true;
						opts.inSampleSize = 1;
						opts.inPreferredConfig = Bitmap.Config.RGB_565;
						DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
						card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					}else{
						DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
						setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					}
				}else{
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
				}
				e_cnt++;
				DebugLog.e("*** Load Enemy2 Card ["+e_cnt+"]");
			}else{
				break;
			}
		}
		// Here the enemy3 id goes straight to the external-storage check and then the card PNG,
		// with no EX boss branch; it is loaded only when positive.
		if(StaticData.stage_enemy3_id>0){
			int imgid = StaticData.stage_enemy3_id;
			//SD Card Check...
			if(StorageManager.checkSdFileFullPath(path, "card_"+imgid+".jpg") && GameData.sd_card_exist){
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path + File.separator + "card_"+imgid+".jpg", opts);
				if(opts.outWidth == 128 && opts.outHeight == 128){
					DebugLog.e("***", "IMAGE:LOAD-OK...SD Loading...");
					opts.inJustDecodeBounds = false;
					opts.inScaled = false;
					opts.inDither = true;
					opts.inSampleSize = 1;
					opts.inPreferredConfig = Bitmap.Config.RGB_565;
					DrawObject dobj = new DrawObject(new BitmapDrawable(BitmapFactory.decodeFile(path + File.separator + "card_" + imgid+".jpg", opts)));
					card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
				}else{
					DebugLog.e("***", "IMAGE:SIZE-NG...Default Loading...");
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
				}
			}else{
				setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
				DebugLog.e("***", "IMAGE:LOAD-NG...Default Loading...");
			}

			DebugLog.e("*** Load Enemy3 Card ["+e_cnt+"]");
		}

		//Load Endless Boss of Special Stage
		if(StaticData.stage_bg_name.equals("sp1_sukima") ||
				StaticData.stage_bg_name.equals("sp3_sukima") ){

			// The special stages again get no boss cards and all five boss ids set to zero.
			StaticData.stage_boss_id[0] = 0;
			StaticData.stage_boss_id[1] = 0;
			StaticData.stage_boss_id[2] = 0;
			StaticData.stage_boss_id[3] = 0;
			StaticData.stage_boss_id[4] = 0;

		}else
		if(StaticData.now_sukima_stage_endless || StaticData.guild_event_battle){

			// Endless and guild battles reload the five saved boss ids, overwriting slot 2 cleared
			// above.
			StaticData.stage_boss_id[0] = StaticData.save_sp_boss_id_all[0];
			StaticData.stage_boss_id[1] = StaticData.save_sp_boss_id_all[1];
			StaticData.stage_boss_id[2] = StaticData.save_sp_boss_id_all[2];
			StaticData.stage_boss_id[3] = StaticData.save_sp_boss_id_all[3];
			StaticData.stage_boss_id[4] = StaticData.save_sp_boss_id_all[4];

			// Positive ids load bundled card PNGs and negative ids load EX boss PNGs by magnitude;
			// zero ids add nothing.
			for(int i=0; i<5; i++){
				int imgid = StaticData.stage_boss_id[i];
				if(imgid > 0){
					setImageDataForEnemy(gl, c, "card"+File.separator+"card_"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Sukima Boss Card [" + e_cnt + "]");
				}
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Sukima Boss Card [" + e_cnt + "]");
				}
			}

		}else{
			//BOSS CARD
			for(int i=0; i<5; i++){
				// Ordinary stages load a positive boss id from the stage's bossN.sec asset, or an
				// EX boss PNG for a negative id.
				int imgid = StaticData.stage_boss_id[i];
				if(StaticData.stage_boss_id[i] > 0){
					setImageDataForEnemy(gl, c, StaticData.stage_file_name+File.separator+"boss"+imgid+".sec");
					e_cnt++;
					DebugLog.e("*** Load Boss Card [" + e_cnt + "]");
				}
				if(imgid < 0){
					imgid *= -1;
					setImageDataForEnemy(gl, c, "stage"+File.separator+"exboss"+imgid+".png");
					e_cnt++;
					DebugLog.e("*** Load Boss Card [" + e_cnt + "]");
				}
			}
		}

		DebugLog.e("*** All Enemy Loaded ! Total -> "+e_cnt+" ***");
	}


	/**
	 * 敵カードをArrayListに読み込んでAddする
	 * Load Enemy --
	 *
	 * @param gl
	 * @param c
	 * @param file_name
	 */
	public static void setImageDataForEnemy(GL10 gl, Context c, String file_name){


		// A null name or context still appends an unset Texture, so the slot exists and later
		// enemy indices do not shift.
		if(file_name == null || c == null){
			card_enemy.add(makeTexture(gl, (Bitmap)null));
			DebugLog.e("* Load Error ("+file_name+") : NULL");

		}else{

			//ALL SEC MODE
			if(file_name.indexOf(".sec") >= 0){


				try {
					// Any name that contains ".sec", not only one ending with it, is opened from
					// the assets and decoded by StorageManager.secBitmapLoad.
					Bitmap b = StorageManager.secBitmapLoad( c.getResources().getAssets().open(file_name), 0 );
					card_enemy.add(makeTexture(gl, b));
					DebugLog.v("* Load Success SEC : " + file_name);

				} catch (Exception e) {
					// If the .sec load throws, card/card_0.png is used instead. Only an
					// IOException from that fallback is caught, which then appends an unset
					// Texture.
					e.printStackTrace();
					try {
						DrawObject dobj = new DrawObject(new BitmapDrawable(decodeAssetBitmap(c, "card" + File.separator + "card_0.png")));
						card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						DebugLog.v("* Load Error SEC : " + file_name + " -> Load Success : card" + File.separator + "card_0.png");
					} catch (IOException e1) {
						e1.printStackTrace();
						card_enemy.add(makeTexture(gl, (Bitmap)null));
						DebugLog.e("* Load Error SEC : " + file_name + " -> Load Error : card" + File.separator + "card_0.png");
					}
				}

			}else{
				try {
					// Other names are decoded as plain asset images through decodeAssetBitmap,
					// which closes the stream. Any failure leaves an unset Texture in the slot so
					// the positions stay aligned.
					DrawObject dobj = new DrawObject(new BitmapDrawable(decodeAssetBitmap(c, file_name)));
					card_enemy.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					DebugLog.v("* Load Success PNG : " + file_name);
				} catch (Exception e) {
					e.printStackTrace();
					card_enemy.add(makeTexture(gl, (Bitmap)null));
					DebugLog.e("* Load Error PNG : " + file_name);
				}

			}
		}

	}


	/**
	 * 味方カードをArrayListに読み込んでAddする
	 * Load Player --
	 *
	 * @param gl
	 * @param c
	 * @param file_name
	 */
	public static void setImageDataForPlayer(GL10 gl, Context c, String file_name){


		// Mirrors setImageDataForEnemy but appends to card_player. A null name or context still
		// fills the slot with an unset Texture, so the five deck positions keep their indices.
		if(file_name == null || c == null){
			card_player.add(makeTexture(gl, (Bitmap)null));
			DebugLog.e("* Load Error ("+file_name+") : NULL");
		}else{

			//Loading Protected Cards
			if(file_name.indexOf(".sec") >= 0){

				try {
					// A .sec name is decoded by StorageManager.secBitmapLoad; if that throws,
					// card/card_0.png is used.
					Bitmap b = StorageManager.secBitmapLoad( c.getResources().getAssets().open(file_name), 0 );
					card_player.add(makeTexture(gl, b));
					DebugLog.v("* Load Success SEC : " + file_name);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						DrawObject dobj = new DrawObject(new BitmapDrawable(decodeAssetBitmap(c, "card" + File.separator + "card_0.png")));
						card_player.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
						DebugLog.v("* Load Error SEC : " + file_name + " -> Load Success : card" + File.separator + "card_0.png");
					} catch (IOException e1) {
						e1.printStackTrace();
						card_player.add(makeTexture(gl, (Bitmap)null));
						DebugLog.e("* Load Error SEC : " + file_name + " -> Load Error : card" + File.separator + "card_0.png");
					}
				}

			}else{
				try {
					// Plain asset images are decoded directly, and an exception appends an unset
					// Texture in the same slot.
					DrawObject dobj = new DrawObject(new BitmapDrawable(decodeAssetBitmap(c, file_name)));
					card_player.add(makeTexture(gl, dobj.mBitmapDrawable.getBitmap()));
					DebugLog.v("* Load Success PNG : " + file_name);
				} catch (Exception e) {
					e.printStackTrace();
					card_player.add(makeTexture(gl, (Bitmap)null));
					DebugLog.e("* Load Error PNG : " + file_name);
				}

			}
		}

	}

	/**
	 * 指定されたオブジェクト種類・番号の画像テクスチャを取得
	 *
	 * @param objectCode
	 * @param image_id
	 * @return
	 */
	public static Texture getImageListTexture(int objectCode, int image_id){

		// The try block turns an index out of range, or a list not yet built by init, into a
		// logged error and a null return. For every list except panel_drop, index 0 returns the
		// empty placeholder rather than null.
		try{
			Texture return_texture=null;
			switch(objectCode){

				case 1000: //stage
					// Index 1 is the background loaded by init or last set by changeStageTexture.
					return_texture = image_stage.get(image_id);
					break;
				case 101: //enemy shot
					return_texture = image_shot_enemy.get(image_id);
					break;
				case 102: //player shot
					return_texture = image_shot_player.get(image_id);
					break;
				case 2000: //enemy card
					// Enemy card indices follow the load order in init or initReloadEnemy, so
					// index 1 is the first boss card.
					return_texture = card_enemy.get(image_id);
					break;
				case 2001: //player card
					return_texture = card_player.get(image_id);
					break;
				case 2002: //panel drop
					// Drop indices start at 0 because panel_drop has no placeholder.
					return_texture = panel_drop.get(image_id);
					break;
				case 99000:
					return_texture = image_effect_00.get(image_id);
					break;
				case 99001:
					return_texture = image_effect_01.get(image_id);
					break;
				case 99002:
					return_texture = image_effect_02.get(image_id);
					break;
				case 99003:
					return_texture = image_effect_03.get(image_id);
					break;
				case 99004:
					return_texture = image_effect_04.get(image_id);
					break;
				case 99005:
					return_texture = image_effect_05.get(image_id);
					break;
				case 99006:
					return_texture = image_effect_06.get(image_id);
					break;
				case 99007:
					return_texture = image_effect_07.get(image_id);
					break;
				case 99008:
					return_texture = image_effect_08.get(image_id);
					break;
				case 99009:
					return_texture = image_effect_09.get(image_id);
					break;
				case 99010:
					return_texture = image_effect_10.get(image_id);
					break;
				case 99011:
					return_texture = image_effect_11.get(image_id);
					break;
				case 99012:
					return_texture = image_effect_12.get(image_id);
					break;
				case 99013:
					return_texture = image_effect_13.get(image_id);
					break;
				case 99014:
					return_texture = image_effect_14.get(image_id);
					break;
				case 99015:
					return_texture = image_effect_15.get(image_id);
					break;
				case 1005: //item
					return_texture = item.get(image_id);
					break;

				// An unknown code is logged and falls through to return the null value set at the
				// top.
				default:
					String log = "OBJECT CODE ERROR(objectCode="+objectCode+",image_id="+image_id+") [ARRAY IMAGE] ****************************** NOT EXIST!";
					DebugLog.e(log);

			}
			return return_texture;
		}catch(Exception e){
			String log = "OBJECT CODE ERROR(objectCode="+objectCode+",image_id="+image_id+") [ARRAY IMAGE] ****************************** ERROR["+e.getMessage()+"]";
			DebugLog.e(log);
			return null;
		}

	}


	/**
	 * Decodes a bundled resource and uploads it as a new 2D texture, returning the Texture with
	 * its GL name and sizes. If the context is null, no GL work is done and an unset Texture comes
	 * back.
	 */
	public static Texture makeTexture(GL10 mGl, int resID, int xy_size, Context ct){
		Texture texture = new Texture();
		int textureIDs[] = new int[1];

	   	if(ct == null){
			DebugLog.e("No Resources!?");
	   	}else{

			// Creates one texture name and binds it, so the parameter, upload and crop calls below
			// apply to that texture.
			mGl.glGenTextures(textureIDs.length, textureIDs, 0);
			mGl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[0]);
			// Nearest-pixel sampling is used when shrinking and linear filtering when enlarging.
			// Clamping stops edge texels from wrapping to the opposite side, and REPLACE draws
			// texel colours without mixing in the current colour.
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			mGl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

			// Decoded at the resource's native pixel size with no density scaling, in ARGB_8888 so
			// any alpha is kept.
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inScaled = false;
			options.inDither = true;
			options.inSampleSize = 1;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			// The Rect is passed as decodeStream's outPadding argument, which the decoder may fill
			// with padding data. xy_size does not resize anything, so the texture size comes from
			// the image itself.
			Rect r = new Rect(0, 0, xy_size, xy_size);
			InputStream rawIn = ct.getResources().openRawResource(resID);
			Bitmap bmp = BitmapFactory.decodeStream(rawIn, r, options);
			// The stream is closed after decoding; a failure to close is only logged.
			try { rawIn.close(); } catch (IOException e) { e.printStackTrace(); }

			// Uploads the bitmap as mip level 0 of the bound texture, taking the internal format
			// from the bitmap's own config.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);

			// The crop rectangle {0, h, w, -h} starts at row h with a negative height, so
			// crop-rect drawing reads the image flipped to match the bitmap's top-down rows. A 64
			// by 64 image gives {0, 64, 64, -64}. The cast that follows fails unless the context
			// implements GL11.
			int cropWorkspace[] = new int[4];
			cropWorkspace[0] = 0;
			cropWorkspace[1] = bmp.getHeight();
			cropWorkspace[2] = bmp.getWidth();
			cropWorkspace[3] = -bmp.getHeight();
			((GL11) mGl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropWorkspace, 0);

			// The GL name is what initReloadEnemy and changeStageTexture pass to glDeleteTextures.
			texture.name = textureIDs[0];
			texture.width = bmp.getWidth();
			texture.height = bmp.getHeight();

			// Scaled sizes are truncated to int. With scale_x 1.5 a 128-wide image gives 192, and
			// with 0.75 a 64-wide image gives 48.
			texture.scale_width = (int)(bmp.getWidth()*StaticData.scale_x);
			texture.scale_height = (int)(bmp.getHeight()*StaticData.scale_y);



			// GL keeps its own copy of the pixels after texImage2D, so the bitmap's memory is
			// released here.
			bmp.recycle();
	   	}

		return texture;
	}


	/**
	 * テクスチャ作成(Bitmapから)
	 * @param mGl
	 * @param bitmap
	 * @return
	 */
	public static Texture makeTexture(GL10 mGl, Bitmap bitmap){
		// Same upload steps as the resource overload, but for a bitmap already decoded by the
		// caller. A null bitmap returns an unset Texture, which the loaders append on failure to
		// keep list positions stable.
		Texture texture = new Texture();
		int textureIDs[] = new int[1];

	   	if(bitmap == null){
			DebugLog.e("makeTexture() Bitmap = NULL !");
	   	}else{

			// The name is created through the static GLES10 binding, which acts on the thread's
			// current context, the same one mGl draws into.
			GLES10.glGenTextures(textureIDs.length, textureIDs, 0);
			mGl.glBindTexture(GL10.GL_TEXTURE_2D, textureIDs[0]);

			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
			mGl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

			// Uploads level 0 from the caller's bitmap, so its config decides the texture format:
			// RGB_565 for external card images, ARGB_8888 for external drops.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

			int cropWorkspace[] = new int[4];
			cropWorkspace[0] = 0;
			cropWorkspace[1] = bitmap.getHeight();
			cropWorkspace[2] = bitmap.getWidth();
			// Same vertically flipped crop rectangle as the resource overload; a 128 by 128 card
			// gives {0, 128, 128, -128}.
			cropWorkspace[3] = -bitmap.getHeight();
			((GL11) mGl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, cropWorkspace, 0);

			texture.name = textureIDs[0];
			texture.width = bitmap.getWidth();
			texture.height = bitmap.getHeight();

			// Scaled sizes come from StaticData.scale_x and scale_y and are truncated to int, as
			// in the resource overload.
			texture.scale_width = (int)(bitmap.getWidth()*StaticData.scale_x);
			texture.scale_height = (int)(bitmap.getHeight()*StaticData.scale_y);


			// The caller's bitmap is recycled here and must not be used after this call; that
			// includes the bitmap passed to changeStageTexture.
			bitmap.recycle();
	   	}

		return texture;
	}

	/**
	 * Replaces the stage texture at index number with one built from bmp. The old GL name is
	 * deleted, the entry removed, and the new texture inserted at the same index, so the other
	 * entries keep their positions. A null bitmap is only logged and nothing changes. The index
	 * must already exist: 1 is the background init loads, and 0 is the placeholder.
	 */
	public static void changeStageTexture(GL10 mGl, int number, Bitmap bmp){

		if(null == bmp){
			DebugLog.e("ERROR ! changeStageTexture() bitmap == null");
		}else{
			DebugLog.e("changeStageTexture() ID="+number);

			///////////////////////////
			// 古いテクスチャを削除
			mGl.glDeleteTextures(1, new int[]{image_stage.get(number).name},0);
			// Removing before inserting at the same index keeps the list length unchanged, so
			// index 1 still refers to the background afterwards.
			image_stage.remove(number);
			image_stage.add(number, makeTexture(mGl, bmp));
		}

	}

	/**
	 * Opens an asset, decodes it with default options and returns the bitmap, or null when the
	 * data cannot be decoded. An IOException from opening goes to the caller.
	 */
	private static Bitmap decodeAssetBitmap(Context c, String file_name) throws IOException {
		InputStream in = c.getResources().getAssets().open(file_name);
		try {
			return BitmapFactory.decodeStream(in);
		} finally {
			// The finally block closes the stream whether decoding returns or throws.
			in.close();
		}
	}


}
