/*
 * Renders text and battle card HP and skill bars into one shared 512x512 ARGB bitmap through a
 * static Canvas, then uploads that bitmap as an OpenGL ES texture. init must run first: it picks
 * font sizes that fit fixed pixel boxes, builds the Paint objects, allocates the bitmap and
 * canvas, and seeds text_image with a Texture in slot 0. Drawing calls then paint onto the buffer,
 * shifting every y by screen_fix, and updateTextImage, on the GL thread, swaps the slot 0 texture
 * for a fresh upload of the whole buffer. clearTextImage wipes the buffer to transparent, and end
 * releases the bitmap; all state is static and shared by every caller.
 */
package jp.normelor.roid.game.trybit.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLES10;
import android.opengl.GLUtils;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.data.GameData;
import jp.normelor.roid.game.trybit.game.engine.Texture;

//======================================================================
//テクスチャ画像生成管理
//----------------------------------------------------------------------
public class TextImageManager {

	/**
	 * Side length used for both dimensions of the text buffer; init copies it into bmp_x and bmp_y
	 * before allocating the bitmap.
	 */
	public static final int SCREEN_MIN_SIZE	= 512;	//テクスチャの作成サイズ(必ず2の乗数)

	public static final int DEFAULT_MAX_CHARA = 16;

	/**
	 * Bounds of the fallback search in fontCheckLimit, which tries sizes from MAX_FONT_SIZE down
	 * to MIN_FONT_SIZE, so a fallback result never exceeds 14 even when the requested size was
	 * larger.
	 */
	protected final static int MIN_FONT_SIZE = 8;
	protected final static int MAX_FONT_SIZE = 14;

	/**
	 * These starting values are overwritten in init by the setBestFontSizeLimit_* calls;
	 * paint_text_* read them only when init builds them, so later changes do not resize existing
	 * paints.
	 */
	public static       int	best_font_size_xl = 60;
	public static       int best_font_size_l = 32;
	public static       int best_font_size_m = 24;
	public static       int best_font_size_s = 12;
	/**
	 * Derived in init from best_font_size_l: one and a half times it when below 20, otherwise
	 * equal.
	 */
	public static int	best_font_size_ending = 20;
	
	public static int screen_size_x;				//GLSurfaceViewのサイズx
	public static int screen_size_y;				//GLSurfaceViewのサイズy
	/**
	 * Added to every y drawn into the buffer; init sets it to the bitmap height minus the view
	 * height, or 0 when that would be negative.
	 */
	public static int screen_fix;					//画像座標の補正座標

	/**
	 * Nonzero only when the view is taller than the bitmap; init then sets it to 800 minus the
	 * bitmap height, e.g. 800 - 512 = 288.
	 */
	public static int screen_draw_fix;				//画像座標の補正座標(Draw時)

	/**
	 * Reread from the allocated bitmap in init and returned by getBitmapX and getBitmapY.
	 */
	private static int bmp_x;						//テクスチャの作成サイズ
	private static int bmp_y;						//テクスチャの作成サイズ
	
	/**
	 * Bitmap size times the scale factors passed to init, truncated; e.g. 512 with scalex 1.5
	 * gives 768.
	 */
	public static int bmp_scale_x;
	public static int bmp_scale_y;
	
	/**
	 * Configured through setTextFont*; bmp_paint_a is the paint used by the text helpers that take
	 * no Paint argument, and bmp_paint_c is created bold.
	 */
	private static Paint bmp_paint_a;				//文字表示設定
	private static Paint bmp_paint_b;				//文字表示設定
	private static Paint bmp_paint_c;				//文字表示設定

	/**
	 * paint_text_s also carries the bar colours: the HP-bar methods overwrite its colour on every
	 * call, so text drawn with it must set its own colour first.
	 */
	private static Paint paint_text_s;				//文字表示設定(バッファー用のサイズ別)
	private static Paint paint_text_m;				//文字表示設定(バッファー用のサイズ別)
	private static Paint paint_text_l;				//文字表示設定(バッファー用のサイズ別)
	private static Paint paint_text_xl;				//文字表示設定(バッファー用のサイズ別)
	/**
	 * Same size as paint_text_xl but used only for the rounded frame, so the alpha changes made
	 * for the frame leave the text paint untouched.
	 */
	private static Paint paint_text_xlt;			//文字表示設定(バッファー用のサイズ別)

	private static Paint bmp_paint_ending;			//文字表示設定
	
	/**
	 * init seeds one Texture at index 0, and changeTextTexture deletes and replaces only that
	 * entry.
	 */
	public static ArrayList<Texture> text_image;	//生成画像のテクスチャー[]
	
	/**
	 * Single backing store for all drawn text and bars; canvas_buffer_text draws into it and
	 * makeTextureNoBitmapDelete uploads it whole. It is null after end.
	 */
	private static Bitmap bmp_buffer_text;			//文字表示バッファービットマップ
	private static Canvas canvas_buffer_text;		//文字表示バッファーキャンバス


	//********************************************************************************

	
	public static int setBestFontSizeLimit_s(int size, int limit_x, int limit_y)
	{
		// Measures the full-width character "あ" at the requested size; if it fits within limit_x
		// by limit_y the size is kept, otherwise fontCheckLimit picks a smaller one. Height is
		// descent plus the absolute ascent because ascent is negative above the baseline. The
		// result is stored in best_font_size_s and returned.
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);	//Canvas用
		p.setTextSize(size);

		Paint.FontMetrics fm = p.getFontMetrics();
		int he = (int)((int)(fm.descent) + Math.abs(fm.ascent));	//文字の高さ

		int wi = (int)p.measureText("あ");		//Canvas用

		DebugLog.e("* Now Device Font Size : " + size + " -> width=" + wi + " dot, height=" + he + " dot");
		
		if (wi <= limit_x && he <= limit_y) {
			best_font_size_s = size;
		} else {
			best_font_size_s = fontCheckLimit("あ", limit_x, limit_y, size);
		}

		DebugLog.e("* Best Font Size S : " + best_font_size_s);
		return best_font_size_s;
	}

	
	/**
	 * Same measurement, storing into best_font_size_m; init asks for 32 in a 32x34 box, so a
	 * device whose "あ" at 32 measures 33 wide falls back to the 14-to-8 search.
	 */
	public static int setBestFontSizeLimit_m(int size, int limit_x, int limit_y)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);	//Canvas用
		p.setTextSize(size);

		Paint.FontMetrics fm = p.getFontMetrics();
		int he = (int)((int)(fm.descent) + Math.abs(fm.ascent));	//文字の高さ

		int wi = (int)p.measureText("あ");		//Canvas用

		DebugLog.e("* Now Device Font Size : " + size + " -> width=" + wi + " dot, height=" + he + " dot");
		
		if (wi <= limit_x && he <= limit_y) {
			best_font_size_m = size;
		} else {
			best_font_size_m = fontCheckLimit("あ", limit_x, limit_y, size);
		}

		DebugLog.e("* Best Font Size M : " + best_font_size_m);
		return best_font_size_m;
	}


	/**
	 * Same procedure, storing into best_font_size_l, which init also uses to derive
	 * best_font_size_ending.
	 */
	public static int setBestFontSizeLimit_l(int size, int limit_x, int limit_y)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);	//Canvas用
		p.setTextSize(size);

		Paint.FontMetrics fm = p.getFontMetrics();
		int he = (int)((int)(fm.descent) + Math.abs(fm.ascent));	//文字の高さ

		int wi = (int)p.measureText("あ");		//Canvas用

		DebugLog.e("* Now Device Font Size : " + size + " -> width=" + wi + " dot, height=" + he + " dot");
		
		if (wi <= limit_x && he <= limit_y) {
			best_font_size_l = size;
		} else {
			best_font_size_l = fontCheckLimit("あ", limit_x, limit_y, size);
		}

		DebugLog.e("* Best Font Size L : " + best_font_size_l);
		return best_font_size_l;
	}


	/**
	 * Same procedure for best_font_size_xl, which sizes both paint_text_xl and paint_text_xlt.
	 */
	public static int setBestFontSizeLimit_xl(int size, int limit_x, int limit_y)
	{
		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);	//Canvas用
		p.setTextSize(size);

		Paint.FontMetrics fm = p.getFontMetrics();
		int he = (int)((int)(fm.descent) + Math.abs(fm.ascent));	//文字の高さ

		int wi = (int)p.measureText("あ");		//Canvas用

		DebugLog.e("* Now Device Font Size : " + size + " -> width=" + wi + " dot, height=" + he + " dot");
		
		if (wi <= limit_x && he <= limit_y) {
			best_font_size_xl = size;
		} else {
			best_font_size_xl = fontCheckLimit("あ", limit_x, limit_y, size);
		}

		DebugLog.e("* Best Font Size XL : " + best_font_size_xl);
		return best_font_size_xl;
	}

	
	//********************************************************************************

	protected final static int fontCheckLimit(String text, int limit_x, int limit_y, int def_size) {

		// Returns the largest size from 14 down to 8 at which text fits both limits; if none fits,
		// def_size comes back unchanged. Example: if sizes 14 and 13 measure taller than limit_y
		// and 12 fits both ways, 12 is returned.
		int fsize = def_size;

		Paint pt = new Paint(Paint.ANTI_ALIAS_FLAG);	//Canvas用
		
		for (int i = MAX_FONT_SIZE; i >= MIN_FONT_SIZE; i--) {

			pt.setTextSize(i);
	
			Paint.FontMetrics fm = pt.getFontMetrics();
			// Height is checked before width; failing either moves on to the next smaller size.
			if (limit_y < (int)(fm.descent + Math.abs(fm.ascent))) {
				continue;
			}
			if (limit_x < (int)pt.measureText(text)) {
				continue;
			}
			fsize = i;
			break;
		}

		return fsize;
	}


	//********************************************************************************
	

	public static void init(int screen_x, int screen_y, float scalex, float scaley)
	{
		//全機種とも同じサイズの場合.
		bmp_x = SCREEN_MIN_SIZE;
		// Order matters here: font sizes are settled before paint_text_* and bmp_paint_ending are
		// built from them, and the canvas and text_image must exist before clearTextImage and any
		// draw call.
		bmp_y = SCREEN_MIN_SIZE;
		screen_size_x = screen_x;
		screen_size_y = screen_y;
		// E.g. a 480-high view gives 512 - 480 = 32, so text drawn at y lands 32 pixels lower in
		// the bitmap; an 800-high view goes negative and is clamped to 0.
		screen_fix = bmp_y - screen_size_y;
		if (screen_fix < 0) {
			screen_draw_fix = 800 - bmp_y;
			screen_fix = 0;		//作成サイズの誤差だけ補正する.
		} else {
			screen_draw_fix = 0;
		}

		// Nulled so no drawing reaches the old bitmap until the new canvas is made below.
		canvas_buffer_text = null;
		
		bmp_paint_a = new Paint(Paint.ANTI_ALIAS_FLAG);
		bmp_paint_b = new Paint(Paint.ANTI_ALIAS_FLAG);
		bmp_paint_c = new Paint(Paint.ANTI_ALIAS_FLAG);
		bmp_paint_c.setTypeface(Typeface.DEFAULT_BOLD);

		bmp_paint_ending = new Paint(Paint.ANTI_ALIAS_FLAG);

		//文字サイズ整合性チェック.
		setBestFontSizeLimit_s(12, 12, 14);
		setBestFontSizeLimit_m(32, 32, 34);
		setBestFontSizeLimit_l(48, 48, 50);
		setBestFontSizeLimit_xl(60, 60, 62);
		//ひとまず
		setTextFont(best_font_size_s, Color.BLACK, Color.WHITE, Color.YELLOW);

		//文字描画キャンバス生成.
		if (bmp_buffer_text != null) {
			// On a repeated init the previous bitmap is recycled, and a new one is created only
			// once isRecycled reports the release.
			bmp_buffer_text.recycle();
			if (bmp_buffer_text.isRecycled() == true) {
				bmp_buffer_text = null;
				bmp_buffer_text = Bitmap.createBitmap(bmp_x, bmp_y, Bitmap.Config.ARGB_8888);
			}
		} else {
			bmp_buffer_text = Bitmap.createBitmap(bmp_x, bmp_y, Bitmap.Config.ARGB_8888);
		}
		// Dimensions are taken from the bitmap itself rather than from the constant.
		bmp_x = bmp_buffer_text.getWidth();
		bmp_y = bmp_buffer_text.getHeight();
		//Viewの拡大を考慮して、画像を拡大して作成する.
		bmp_scale_x = (int)(bmp_x * scalex);
		bmp_scale_y = (int)(bmp_y * scaley);

		canvas_buffer_text = new Canvas(bmp_buffer_text);

		// A new list with one Texture in slot 0, so the first changeTextTexture has an entry to
		// delete and replace.
		text_image = new ArrayList<Texture>();
		text_image.add(0, new Texture());

		// Starts from a fully transparent buffer.
		clearTextImage();

		paint_text_s = new Paint();
		paint_text_s.setStyle(Paint.Style.FILL);
		paint_text_s.setTextSize(best_font_size_s);
		paint_text_s.setColor(Color.BLACK);
		paint_text_s.setAntiAlias(true);

		paint_text_m = new Paint();
		paint_text_m.setStyle(Paint.Style.FILL);
		paint_text_m.setTextSize(best_font_size_m);
		paint_text_m.setColor(Color.BLACK);
		paint_text_m.setAntiAlias(true);

		paint_text_l = new Paint();
		paint_text_l.setStyle(Paint.Style.FILL);
		paint_text_l.setTextSize(best_font_size_l);
		paint_text_l.setColor(Color.BLACK);
		paint_text_l.setAntiAlias(true);

		paint_text_xl = new Paint();
		paint_text_xl.setStyle(Paint.Style.FILL);
		paint_text_xl.setTextSize(best_font_size_xl);
		paint_text_xl.setColor(Color.BLACK);
		paint_text_xl.setAntiAlias(true);

		paint_text_xlt = new Paint();
		paint_text_xlt.setStyle(Paint.Style.FILL);
		paint_text_xlt.setTextSize(best_font_size_xl);
		paint_text_xlt.setColor(Color.BLACK);
		paint_text_xlt.setAntiAlias(true);
		
		// E.g. best_font_size_l of 14 gives 14 + 7 = 21; sizes of 20 or more are used as they are.
		if (best_font_size_l < 20) {
			best_font_size_ending = best_font_size_l + (best_font_size_l / 2);
		} else {
			best_font_size_ending = best_font_size_l;
		}
		bmp_paint_ending = new Paint();
		bmp_paint_ending.setStyle(Paint.Style.FILL);
		bmp_paint_ending.setTextSize(best_font_size_ending);
		bmp_paint_ending.setAntiAlias(true);
		bmp_paint_ending.setColor(Color.WHITE);

		DebugLog.e("Now Text Bitmap Size -> " + bmp_x + "x" + bmp_y + " (" + bmp_scale_x + "x" + bmp_scale_y + ")");
		DebugLog.e("TextImageManager [INIT] Complete!");
	}


	//********************************************************************************
	

	public static void end()
	{
		// Afterwards checkUse returns false, getBitmapX and getBitmapY return -1, and the draw
		// helpers that check the canvas do nothing; text_image and its GL texture are left as they
		// are, and init can build everything again.
		if (bmp_buffer_text != null) {
			bmp_buffer_text.recycle();
			bmp_buffer_text = null;
		}
		
		canvas_buffer_text = null;
		
		System.gc();
		
		DebugLog.e("* TextImageManager [END] Complete! *");
	}


	//********************************************************************************

	public static void clearTextImage() 
	{
		// CLEAR mode zeroes every pixel including alpha, so the uploaded texture is transparent
		// wherever nothing is drawn afterwards.
		if (canvas_buffer_text != null) {
			canvas_buffer_text.drawColor(0x00000000, PorterDuff.Mode.CLEAR);
		}
	}

	
	/**
	 * Draws the enemy HP and skill bars of card cnt near the top of the buffer, in columns 96 px
	 * apart starting at x = 16, e.g. cnt 2 gives x = 208. Nothing is drawn if the card does not
	 * exist or the canvas or paint is missing. Values become integer percentages that are then
	 * mapped onto a 78 px bar.
	 */
	public static void drawEnemyHpForCard(int cnt) 
	{

		int x = 16 + cnt*96;

		int num = 0;

		final int col_bar_width = 8;

		final int bar_width = 78;	//ＨＰバーの最大幅

		if (BattleCardData.getCard_e_exist(cnt) == true) {
	
			if (canvas_buffer_text != null && paint_text_s != null) {
	
				//HPバー.
	
				//黒インク.
				paint_text_s.setColor(Color.BLACK);
				// Black backdrop from x-8 to x+80 and y 95 to 110, behind both bars.
				canvas_buffer_text.drawRect(x-col_bar_width, 80+15, x+96-(col_bar_width*2), 80+30, paint_text_s);
		
				// Bar colour comes from the card's sub colour code; any code other than 1 to 5
				// gives white.
				switch (StaticData.now_e_sub_color[cnt]) {
				case 3:
					//黄インク.
					paint_text_s.setColor(Color.rgb(200, 200, 32));
					break;
				case 4:
					//緑インク.
					paint_text_s.setColor(Color.rgb(32, 224, 64));
					break;
				case 2:
					//赤インク.
					paint_text_s.setColor(Color.rgb(224, 96, 64));
					break;
				case 1:
					//青インク.
					paint_text_s.setColor(Color.rgb(32, 180, 255));
					break;
				case 5:
					//紫インク.
					paint_text_s.setColor(Color.rgb(200, 32, 200));
					break;
				default:
					//白インク.
					paint_text_s.setColor(Color.WHITE);
				}

				//ＨＰバーの横幅を決める.
				if (BattleCardData.getCard_e_hp_max(cnt) > 0) {

					float	hp_width = 0;

					// Above 999999 both values are divided by 100 first so the multiplication by
					// 100 stays within int range; e.g. now 1,500,000 and max 3,000,000 become
					// 15000 and 30000, giving (15000*100)/30000 = 50. Since max exceeds 999999,
					// max_100_value is at least 10000 and never zero.
					if (BattleCardData.getCard_e_hp_max(cnt) > 999999) {

						//桁あふれを避けるため100で割ってから計算する.
						int	now_100_value = (BattleCardData.getCard_e_hp_now(cnt)/100);
						int max_100_value = (BattleCardData.getCard_e_hp_max(cnt)/100);

						// The division is integer before the float assignment, so fractions are
						// dropped: 1 of 3 gives 33.
						float temp = (now_100_value * 100) / max_100_value;

						hp_width = temp;
					} else {
						// Integer math truncates, e.g. now 5 of max 600 gives 0, which the rules
						// below lift to 1 for a living card.
						hp_width = (BattleCardData.getCard_e_hp_now(cnt) * 100) / BattleCardData.getCard_e_hp_max(cnt); 	//ＨＰバーの描画範囲
					}
					num = (int)hp_width;
					// A living card never shows an empty bar: HP at or above max is forced to 100,
					// and a positive value at or below 1 percent becomes 1.
					if (BattleCardData.getCard_e_hp_now(cnt) > 0) {
						if (BattleCardData.getCard_e_hp_now(cnt) >= BattleCardData.getCard_e_hp_max(cnt)) {
							num = 100;		///満タンの場合は補正
						} else {
							//０表示時の対応.
							if (hp_width <= 1) num = 1;
						}
					}
				}
				
				//仕上げ
				if (BattleCardData.getCard_e_hp_now(cnt) > 0) {
					// Covers a positive HP with a max of 0 or less, where num is still 0 from
					// above.
					if (num <= 0) num = 1;
				}

				////////////////////////////////////////////////////////////////////////////////

				//HPバー.
				if (num > 0) {
					// Percent to pixels at 0.78 px each, clamped to 1..78; e.g. 50 gives 39 px,
					// drawn from x+1 to x+40.
					float m = bar_width / 100.0f;
					float temp = m * num;	//％
					if (temp <= 1) temp = 1;
					if (temp >= bar_width) temp = bar_width;
					num = (int)temp;

					//色のインク.
					canvas_buffer_text.drawRect(x+1, 80+17, x+num+1, 80+22, paint_text_s);
				}
				
				////////////////////////////////////////////////////////////////////////////////

				//技バー.
				if (BattleCardData.getCard_e_skill_max(cnt) > 0) {

					//技の横幅を決める.
					float	hp_width;

					if (BattleCardData.getCard_e_skill_max(cnt) > 0) {
						hp_width	= (BattleCardData.getCard_e_skill_now(cnt) * 100) / BattleCardData.getCard_e_skill_max(cnt); 	//ＨＰバーの描画範囲
						num = (int)hp_width;
					} else {
						hp_width = 0;
						num = 0;
					}
					if (BattleCardData.getCard_e_skill_now(cnt) > 0) {
						//０表示時の対応.
						if (hp_width <= 1) num = 1;
					}
					
					//技使用済み(灰色インク)
					if (StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3) {
						//灰インク.
						paint_text_s.setColor(Color.DKGRAY);
						// In guild event battles of type 3 the skill row is always a full dark
						// gray strip, whatever the gauge holds.
						canvas_buffer_text.drawRect(x+1, 80+24, x+bar_width+1, 80+29, paint_text_s);
					} else {
						// Otherwise a used skill also shows the full dark gray strip, and an empty
						// unused gauge draws nothing over the black backdrop.
						if (StaticData.skill_used_enemy[cnt] == true) {
							//灰インク.
							paint_text_s.setColor(Color.DKGRAY);
							canvas_buffer_text.drawRect(x+1, 80+24, x+bar_width+1, 80+29, paint_text_s);
						} else if (num > 0) {
							// A full gauge, reaching 78 px, is light gray and a partial one gray;
							// e.g. 50 percent gives a 39 px gray bar.
							float m = bar_width / 100.0f;
							float temp = m * num;	//％
							if (temp <= 1) temp = 1;
							if (temp >= bar_width) {
								temp = bar_width;
								paint_text_s.setColor(Color.LTGRAY);
							} else {
								paint_text_s.setColor(Color.GRAY);
							}
							num = (int)temp;
		
							//色のインク.
							canvas_buffer_text.drawRect(x+1, 80+24, x+num+1, 80+29, paint_text_s);
						}
					}
				}
			}
		}
	}


	/**
	 * Player version of the card bars, drawn in the band starting at y = 448 with the same 96 px
	 * columns as the enemy cards. HP now times 100 is computed in int without the large-value
	 * branch, so HP values up to 21,474,836 are handled.
	 */
	public static void drawPlayerHpForCard(int cnt) 
	{

		int x = 16 + cnt*96;
		int y = 448;

		int num = 0;

		final int bar_width = 78;	//ＨＰバーの最大幅

		if (BattleCardData.getCard_p_exist(cnt) == true) {
	
			if (canvas_buffer_text != null && paint_text_s != null) {
	
				//HPバー.
	
				//黒インク.
				paint_text_s.setColor(Color.BLACK);
				// Black backdrop from x to x+96 and y 448 to 455, under the HP row at 449 to 454;
				// the skill row at 456 to 461 lies below it.
				canvas_buffer_text.drawRect(x, y, x+96, 448+7, paint_text_s);
		
				switch (StaticData.now_p_sub_color[cnt]) {
				case 3:
					//黄インク.
					paint_text_s.setColor(Color.rgb(200, 200, 32));
					break;
				case 4:
					//緑インク.
					paint_text_s.setColor(Color.rgb(32, 224, 64));
					break;
				case 2:
					//赤インク.
					paint_text_s.setColor(Color.rgb(224, 96, 64));
					break;
				case 1:
					//青インク.
					paint_text_s.setColor(Color.rgb(32, 180, 255));
					break;
				case 5:
					//紫インク.
					paint_text_s.setColor(Color.rgb(200, 32, 200));
					break;
				default:
					//白インク.
					paint_text_s.setColor(Color.WHITE);
				}

				//ＨＰバーの横幅を決める.
				if (BattleCardData.getCard_p_hp_max(cnt) > 0) {

					float	hp_width = (BattleCardData.getCard_p_hp_now(cnt) * 100) / BattleCardData.getCard_p_hp_max(cnt); 	//ＨＰバーの描画範囲
					num = (int)hp_width;
				}

				//０表示時の対応.
				if (BattleCardData.getCard_p_hp_now(cnt) > 0) {
					// Any living card shows at least 1 percent, and full HP is not forced to 100;
					// e.g. 999 of 1000 gives 99, which maps to 77 px.
					if (num <= 1) num = 1;
				}

				//HPバー.
				if (num > 0) {
					float m = bar_width / 100.0f;
					float temp = m * num;	//％
					if (temp <= 1) temp = 1;
					if (temp >= bar_width) temp = bar_width;
					num = (int)temp;
	
					//色のインク.
					canvas_buffer_text.drawRect(x+1, 449, x+num+1, 454, paint_text_s);
				}

				//技バー.
				if (BattleCardData.getCard_p_skill_max(cnt) > 0) {

					//技の横幅を決める.
					float	hp_width;

					if (BattleCardData.getCard_p_skill_max(cnt) > 0) {
						hp_width	= (BattleCardData.getCard_p_skill_now(cnt) * 100) / BattleCardData.getCard_p_skill_max(cnt); 	//ＨＰバーの描画範囲
						num = (int)hp_width;
					} else {
						hp_width = 0;
						num = 0;
					}
					if (BattleCardData.getCard_p_skill_now(cnt) > 0) {
						//０表示時の対応.
						if (hp_width <= 1) num = 1;
					}

					//技使用済み(灰色インク)
					if (StaticData.guild_event_battle == true && GameData.savedata_guild_event_type == 3) {
						//灰インク.
						paint_text_s.setColor(Color.DKGRAY);
						canvas_buffer_text.drawRect(x+1, 456, x+bar_width+1, 461, paint_text_s);
					} else {
						if (StaticData.skill_used_player[cnt] == true) {
							//灰インク.
							paint_text_s.setColor(Color.DKGRAY);
							canvas_buffer_text.drawRect(x+1, 456, x+bar_width+1, 461, paint_text_s);
						} else if (num > 0) {
							float m = bar_width / 100.0f;
							float temp = m * num;	//％
							if (temp <= 1) temp = 1;
							if (temp >= bar_width) {
								temp = bar_width;
								paint_text_s.setColor(Color.LTGRAY);
							} else {
								paint_text_s.setColor(Color.GRAY);
							}
							num = (int)temp;

							//色のインク.
							canvas_buffer_text.drawRect(x+1, 456, x+num+1, 461, paint_text_s);
						}
					}
				}
			}
		}
	}


	//プレイヤーカード基盤用の下地弄り.
	public static void drawPlayerBgFix() 
	{

		// Black strip across x 0 to 480 and y 448 to 463, covering both player bar rows;
		// paint_text_s is left black afterwards.
		if (paint_text_s != null) {
			if (canvas_buffer_text != null) {
				paint_text_s.setColor(Color.BLACK);
				canvas_buffer_text.drawRect(0, 448, 480, 448+15, paint_text_s);
			}
		}

	}	


	//********************************************************************************
	
	
	public static void drawFlashText(String text, int x, int y, boolean onoff)
	{

		// Outlines text in paint_text_l: the first eight black copies ring (x+2, y+2) and the next
		// eight ring (x+3, y+3), thickening the border toward the lower right. The face is then
		// drawn at (x+2, y+2), white when onoff is true and light gray when false. Each copy goes
		// through drawBufferText, so screen_fix is added and nothing is drawn without a canvas.
		paint_text_l.setColor(0xff000000);
		paint_text_l.setAntiAlias(true);
		drawBufferText(text, x+3, y+3, paint_text_l);
		drawBufferText(text, x+1, y+3, paint_text_l);
		drawBufferText(text, x+3, y+1, paint_text_l);
		drawBufferText(text, x+1, y+1, paint_text_l);
		drawBufferText(text, x+2, y+3, paint_text_l);
		drawBufferText(text, x+1, y+2, paint_text_l);
		drawBufferText(text, x+2, y+1, paint_text_l);
		drawBufferText(text, x+3, y+2, paint_text_l);
		
		drawBufferText(text, x+1+3, y+1+3, paint_text_l);
		drawBufferText(text, x+1+1, y+1+3, paint_text_l);
		drawBufferText(text, x+1+3, y+1+1, paint_text_l);
		drawBufferText(text, x+1+1, y+1+1, paint_text_l);
		drawBufferText(text, x+1+2, y+1+3, paint_text_l);
		drawBufferText(text, x+1+1, y+1+2, paint_text_l);
		drawBufferText(text, x+1+2, y+1+1, paint_text_l);
		drawBufferText(text, x+1+3, y+1+2, paint_text_l);
		
		if (onoff == false) {
			paint_text_l.setColor(0xffcccccc);
		} else {
			paint_text_l.setColor(0xffffffff);
		}
		drawBufferText(text, x+2, y+2, paint_text_l);
		 
	}
	
	
	//********************************************************************************


	public static void updateTextImage(GL10 mGl) 
	{
		// Must run on the GL thread after init; it uploads whatever the buffer holds at that
		// moment.
		changeTextTexture(mGl);
	}
	
	
	//********************************************************************************
	

	public static void setTextFont(int size, int color_a, int color_b, int color_c) 
	{

		// Paints are created on demand, so this also works before init; bmp_paint_c is created
		// bold in every path. init calls this with the S size and black, white and yellow.
		if (bmp_paint_a == null) bmp_paint_a = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (bmp_paint_b == null) bmp_paint_b = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (bmp_paint_c == null) {
			bmp_paint_c = new Paint(Paint.ANTI_ALIAS_FLAG);
			bmp_paint_c.setTypeface(Typeface.DEFAULT_BOLD);
		}
		bmp_paint_a.setTextSize(size);
		bmp_paint_a.setColor(color_a);
		bmp_paint_b.setTextSize(size);
		bmp_paint_b.setColor(color_b);
		bmp_paint_c.setTextSize(size);
		bmp_paint_c.setColor(color_c);
	}


	//********************************************************************************
	

	public static void setTextFontA(int size, int color_a) 
	{
		if (bmp_paint_a == null) bmp_paint_a = new Paint(Paint.ANTI_ALIAS_FLAG);
		bmp_paint_a.setTextSize(size);
		bmp_paint_a.setColor(color_a);
	}

	
	public static void setTextFontB(int size, int color_b) 
	{
		if (bmp_paint_b == null) bmp_paint_b = new Paint(Paint.ANTI_ALIAS_FLAG);
		bmp_paint_b.setTextSize(size);
		bmp_paint_b.setColor(color_b);
	}


	public static void setTextFontC(int size, int color_c)
	{
		if (bmp_paint_c == null) {
			bmp_paint_c = new Paint(Paint.ANTI_ALIAS_FLAG);
			bmp_paint_c.setTypeface(Typeface.DEFAULT_BOLD);
		}
		bmp_paint_c.setTextSize(size);
		bmp_paint_c.setColor(color_c);
	}


	//********************************************************************************
	

	//文字描画
	public static void drawBufferText(String text, int pos_x, int pos_y)
	{
		// Every drawBufferText variant takes y as a baseline in screen terms and adds screen_fix
		// to reach bitmap coordinates; with a null canvas, before init or after end, they do
		// nothing.
		if (canvas_buffer_text != null) canvas_buffer_text.drawText(text, pos_x, screen_fix+pos_y, bmp_paint_a); 
	}


	public static void drawBufferText(String text, int pos_x, int pos_y, Paint p)
	{
		if (canvas_buffer_text != null) canvas_buffer_text.drawText(text, pos_x, screen_fix+pos_y, p); 
	}


	/**
	 * Centers with bmp_paint_a across screen_x_size: a width of 480 and text 100 px wide give x =
	 * 190.
	 */
	public static void drawBufferTextCenter(String text, int pos_y, int screen_x_size) 
	{

		if (canvas_buffer_text != null) {
	
			//文字の幅を取得.
			int pos_x = (int)bmp_paint_a.measureText(text);

			//中央に補正
			pos_x = (screen_x_size - pos_x) / 2;
	
			canvas_buffer_text.drawText(text, pos_x, screen_fix+pos_y, bmp_paint_a); 
		}
	}


	//位置合わせのための汚いコード.
	public static void drawBufferText(int center, String text, int pos_y) 
	{

		// Same centering as drawBufferTextCenter(text, pos_y, width), with the width as the first
		// parameter; only the parameter order separates it from drawBufferText(String, int, int).
		if (canvas_buffer_text != null) {
	
			//文字の幅を取得.
			int pos_x = (int)bmp_paint_a.measureText(text);

			//中央に補正
			pos_x = (center - pos_x) / 2;
	
			canvas_buffer_text.drawText(text, pos_x, screen_fix+pos_y, bmp_paint_a); 
		}
	}
	

	/**
	 * Centers across screen_size_x, shifts left by fx and up by fy, and lowers the baseline by
	 * half of ascent plus descent so pos_y becomes the text's vertical middle: ascent -20 and
	 * descent 5 give (int)(-15)/2 = -7, so the baseline sits 7 px below pos_y.
	 */
	public static void drawBufferTextCenter(String text, int pos_y, int fx, int fy) 
	{

		if (canvas_buffer_text != null) {
	
			//文字の幅を取得.
			int pos_x = (int)bmp_paint_a.measureText(text);

			Paint.FontMetrics fm = bmp_paint_a.getFontMetrics();

			//中央に補正
			pos_x = (screen_size_x - pos_x) / 2;

			//*半角考慮.
			canvas_buffer_text.drawText(text, pos_x-fx, screen_fix+pos_y-fy-((int)(fm.ascent+fm.descent)/2), bmp_paint_a); 
		}
	}


	/**
	 * Same centering as the method above, using the white bmp_paint_ending and no extra offsets.
	 */
	public static void drawTextEnding(String text, int pos_y) 
	{

		if (canvas_buffer_text != null) {
	
			//文字の幅を取得.
			int pos_x = (int)bmp_paint_ending.measureText(text);

			Paint.FontMetrics fm = bmp_paint_ending.getFontMetrics();

			//中央に補正
			pos_x = (screen_size_x - pos_x) / 2;

			//*半角考慮.
			canvas_buffer_text.drawText(text, pos_x, screen_fix+pos_y-((int)(fm.ascent+fm.descent)/2), bmp_paint_ending); 
		}
	}


	//画面全幅フレームに文字描画
	public static void drawBufferFrameTextFullLine(String text, int y, int frame_h, int curve_x, int curve_y, int frame_alpha) 
	{

		// Draws a rounded band across the full screen width, then centered white text in
		// paint_text_xl at baseline y. The band runs from x -4 to screen_size_x+4 so its rounded
		// ends fall outside the visible width. Vertically it spans y+center_h-frame_h-top_h to
		// y+center_h+frame_h+top_h, where top_h is half the font's full line height.
		Paint.FontMetrics fm = paint_text_xl.getFontMetrics();

		float len = paint_text_xl.measureText(text);
		float len_a = 0;
		if (len != 0) {
			len_a = len;
		}
		
		//文字の縦方向の中心補正
		float center_h = (fm.ascent + fm.descent) / 2.0f;
		
		int x = screen_size_x;
		int top_h = (int)(fm.bottom - fm.top) / 2;

		// frame_alpha of 0 or below skips the band, 1 to 254 is applied as is, and 255 or more is
		// clamped to opaque.
		if (frame_alpha > 0 && frame_alpha < 255) {
			paint_text_xlt.setAlpha(frame_alpha);
		} else if (frame_alpha >= 255) {
			paint_text_xlt.setAlpha(255);
		}
		if (frame_alpha > 0) {
			//角丸四角形 
			canvas_buffer_text.drawRoundRect(new RectF(-4, screen_fix+y+(center_h-frame_h)-top_h, x+4, screen_fix+y+(frame_h+center_h)+top_h), curve_x, curve_y, paint_text_xlt);
		}
		// Alpha is reset so the next call starts from opaque.
		paint_text_xlt.setAlpha(255);
		
		paint_text_xl.setColor(Color.WHITE);
		paint_text_xl.setAntiAlias(true);
		
		// Horizontally centered as screen_size_x/2 minus half the text width, at baseline y
		// without the vertical centering applied to the band.
		canvas_buffer_text.drawText(text, x/2-len_a/2, screen_fix+y, paint_text_xl); 
	}
	
	
	//********************************************************************************

	public static boolean checkUse() {
		// True only while the bitmap exists and is not recycled, that is between init and end.
		if (bmp_buffer_text != null && bmp_buffer_text.isRecycled() == false)
			return true;
		return false;
	}

	//画像サイズ(X座標)の取得.
	public static int getBitmapX(int bmp_id) {
		// bmp_id is not read; there is one buffer, so both getters return its size, or -1 once the
		// bitmap is gone.
		if (bmp_buffer_text == null) return -1;
		return bmp_x;
	}


	//画像サイズ(Y座標)の取得.
	public static int getBitmapY(int bmp_id) {
		if (bmp_buffer_text == null) return -1;
		return bmp_y;
	}
	
	/**
	 * テクスチャ作成処理（一覧）.
	 * @param mGl　作成するＧＬ座標.
	 * @return 作成したテクスチャを返す.
	 */
	public static Texture makeTextureNoBitmapDelete(GL10 mGl)
	{
		// Uploads the current buffer into a new GL texture and returns a Texture describing it;
		// the bitmap stays alive so it can be drawn into and uploaded again. With no bitmap,
		// nothing is uploaded and a Texture with unset fields is returned.
		Texture texture = new Texture();
		
		int[] texIDs = new int[1];
		int[] workspace = new int[4]; //Rectを構成できる 

		if (bmp_buffer_text == null) {

			DebugLog.e("makeTexture() Bitmap = NULL !");

		} else {

			// GLES10 calls act on the context current on the calling thread, so this must run on
			// the GL thread.
			GLES10.glGenTextures(texIDs.length, texIDs, 0);
			mGl.glBindTexture(GL10.GL_TEXTURE_2D, texIDs[0]);
			//テクスチャフィルタ
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			mGl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

			// α値の置き換え(必須)
			mGl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp_buffer_text, 0);

			if (bmp_buffer_text != null) {
				// Crop rectangle for the OES draw_texture extension: starting at the bitmap height
				// with a negative height flips the top-down bitmap rows into GL's bottom-up order.
				// The cast needs a GL11 context.
				workspace[0] = 0; 
				workspace[1] = bmp_buffer_text.getHeight(); 
				workspace[2] = bmp_buffer_text.getWidth(); 
				workspace[3] = -bmp_buffer_text.getHeight(); 
				((GL11) mGl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, workspace, 0); 

				texture.name = texIDs[0];
				// width and height hold the raw bitmap size, while the scaled sizes below multiply
				// by StaticData.scale_x and scale_y rather than by bmp_scale_x and bmp_scale_y;
				// e.g. 512 at 1.5 gives 768.
				texture.width = bmp_buffer_text.getWidth();
				texture.height = bmp_buffer_text.getHeight();
				
				//画面サイズに対しての補正率からサイズを計算する.
				texture.scale_width = (int)(bmp_buffer_text.getWidth() * StaticData.scale_x);
				texture.scale_height = (int)(bmp_buffer_text.getHeight() * StaticData.scale_y);
				
			}
		}

		return texture;
	}


	//********************************************************************************

	
	//画像差し替え処理　これはテクスチャの新旧入れ替え.
	public static void changeTextTexture(GL10 mGl)
	{
		// Keeps a single live GL texture for the text: the slot 0 name is deleted before the new
		// upload takes its place, so repeated updates do not pile up textures. Requires init to
		// have created text_image and must run on the GL thread; a Texture object held from before
		// the call then names a deleted texture.
		int[] tex = new int[1];

		// テクスチャ削除
		tex[0] = text_image.get(0).name;
		mGl.glDeleteTextures(1, tex, 0);

		// リスト調整
		text_image.remove(0); 

		// 新しい画像をマネージャに設定
		text_image.add(0, makeTextureNoBitmapDelete(mGl));
	}
	
}
