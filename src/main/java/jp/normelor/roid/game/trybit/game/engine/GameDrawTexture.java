/*
 * Draws textures, digit sprites and battle popups in screen space with glDrawTexiOES, scaling
 * every coordinate by StaticData.scale_x and scale_y. Every method first returns unless
 * StaticData.texture_loaded is true. The number methods write the decimal digits of a value from
 * least significant to most, binding one sprite per digit from an ArrayImage table. The battle
 * methods are called once per frame: they advance per-side, per-id timers in StaticData, derive
 * offset, size and alpha from them, and clear those timers and values when they run out. Methods
 * that fade switch the texture env to MODULATE and then restore a white colour and REPLACE mode.
 */
package jp.normelor.roid.game.trybit.game.engine;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

import jp.normelor.roid.game.trybit.library.BattleCardData;
import jp.normelor.roid.game.trybit.library.DebugLog;
import jp.normelor.roid.game.trybit.library.StaticData;
import jp.normelor.roid.game.trybit.library.TextImageManager;

/**
 * Stateless holder of static draw helpers; the only state used is the StaticData and
 * TextImageManager fields and the GL context passed in.
 */
public class GameDrawTexture {
	/**
	 * Draws a texture at (x, y) with size (w, h), its alpha multiplied by a.
	 */
	public static void drawTextureAlpha(GL10 gl,
			Texture texture,
			float x,
			float y,
			float w,
			float h,
			float a) {

		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		// Values of a below 0.1 draw nothing and leave the GL colour and env state unchanged.
		if (a < 0.1f) {
			return;
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name);
		
		
		float color[] = { 1.0F, 1.0F, 1.0F, a };
		gl.glColor4f(color[0], color[1], color[2], color[3]);
		// MODULATE multiplies each texel by the current colour, so the alpha in color scales the
		// texture's own alpha.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);	
		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, color, 0);
	
		// The rectangle below adds texture.scale_width and texture.scale_height after scaling w
		// and h, so those extra amounts are not scaled.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);		
		
	    ((GL11Ext)gl).glDrawTexiOES( (int)(StaticData.scale_x * x),
								     (int)(StaticData.scale_y * y), 
								     0, 
								     (int)(StaticData.scale_x * w) + texture.scale_width,
								     (int)(StaticData.scale_y * h) + texture.scale_height	 );

	    
		// Restores opaque white and REPLACE mode; drawTexture and the number methods do not set
		// the env, so skipping this would tint them with this call's alpha.
		float col[] = { 1.0F, 1.0F, 1.0F, 1.0F };
		gl.glColor4f(col[0], col[1], col[2], col[3]);  
		gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, col, 0);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,  GL10.GL_REPLACE);	    
	    
	}

	/**
	 * Same placement rule as drawTextureAlpha, but it uses whatever colour and env mode are
	 * currently set.
	 */
	public static void drawTexture(GL10 gl,
			Texture texture,
			float x,
			float y,
			float w,
			float h) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}

		gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name);
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

	    ((GL11Ext)gl).glDrawTexiOES( (int)(StaticData.scale_x * x),
								     (int)(StaticData.scale_y * y), 
								     0, 
								     (int)(StaticData.scale_x * w) + texture.scale_width,
								     (int)(StaticData.scale_y * h) + texture.scale_height	 );

	}	
	
	/**
	 * Draws a non-negative number as 32-pixel digits, centred around x = 240. A negative value is
	 * logged and drawn as 0.
	 */
	public static void drawNumberA(int number, GL10 gl, int pos_y) {

		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[C]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		// Example: 123 has length 3, so pos_x = 48 + 240 - 8 = 280, and the digits 3, 2 and 1 land
		// at x = 248, 216 and 184.
		int length = Integer.toString(num).length();
		int pos_x = (length * 32) / 2 + (480 / 2) - (64 / 8);
		int cnt = 1;
		
		// The body runs before the exit test, so 0 still draws a single "0" digit.
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_a[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 32))), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);

			// Integer division drops the digit just drawn, and cnt moves the next one 32 pixels
			// further left.
			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
	}


	
	/**
	 * Centred number with 16-pixel spacing and 32-pixel sprites. Example: 45 gives pos_x = 16 +
	 * 240 - 4 = 252, so 5 is at 236 and 4 at 220.
	 */
	public static void drawNumberB(int number, GL10 gl, int pos_y) {

		if (!(StaticData.texture_loaded == true)) {
			return;
		}

		int num = number;
		if(num < 0) {
			DebugLog.e("[C]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
		
		int length = Integer.toString(num).length();
		int pos_x = (length * 16) / 2 + (480 / 2) - (64 / 16);
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_b[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 16))), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);
		    
			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
	}
	
	/**
	 * Same layout as the centred drawNumberB, shifted right by plus_x. The shift is scaled and
	 * truncated on its own before it is added.
	 */
	public static void drawNumberB2(int number, GL10 gl, int pos_y, int plus_x) {

		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[C]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
		
		int length = Integer.toString(num).length();
		int pos_x = (length * 16) / 2 + (480 / 2) - (64 / 16);
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_b[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 16))) + (int)(StaticData.scale_x * plus_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);
		    
			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
	}
	/**
	 * Centred number using the image_number_c sprites, 8 pixels apart but drawn 32 wide, so the
	 * sprites overlap. Example: 7 gives pos_x = 4 + 240 - 8 = 236, so it is drawn at 228 + plus_x.
	 */
	public static void drawNumberC2(int number, GL10 gl, int pos_y, int plus_x) {

		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[C]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
		
		int length = Integer.toString(num).length();
		int pos_x = (length * 8) / 2 + (480 / 2) - (64 / 8);
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_c[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 8))) + (int)(StaticData.scale_x * plus_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);
		    
			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;
		}
	}
	
	/**
	 * Same layout as drawNumberB2, but uses the image_number_f sprites.
	 */
	public static void drawNumberF2(int number, GL10 gl, int pos_y, int plus_x) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[C]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
		
		int length = Integer.toString(num).length();
		int pos_x = (length * 16) / 2 + (480 / 2) - (64 / 16);
		int cnt = 1;
		
		while (true) {
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_f[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 16))) + (int)(StaticData.scale_x * plus_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);
		    
			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
	}
	

	/**
	 * Java picks this overload by parameter order (int, int, int, GL10): digits run rightwards
	 * from pos_x, 32 pixels apart and drawn 64 wide.
	 */
	public static void drawNumberA(int number, int pos_x, int pos_y, GL10 gl) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[R]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int length = Integer.toString(num).length();
		// The last digit goes at offset (length - 2) * 32 and each earlier digit 32 further left,
		// so the first digit always sits at pos_x - 32. Example: 123 puts 1, 2 and 3 at pos_x -
		// 32, pos_x and pos_x + 32.
		int cnt = length - 2;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_a[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (cnt * 32)) + (int)(StaticData.scale_x * pos_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 64), 
		    			(int)(StaticData.scale_y * 64)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt--;

		}// while
		
	}
	
	/**
	 * Same left-anchored layout as the matching drawNumberA, with 16-pixel spacing and 32-pixel
	 * sprites, so the first digit sits at pos_x - 16.
	 */
	public static void drawNumberB(int number, int pos_x, int pos_y, GL10 gl) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[R]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int length = Integer.toString(num).length();
		int cnt = length - 2;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_b[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (cnt * 16)) + (int)(StaticData.scale_x * pos_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt--;

		}// while
		
	}

	/**
	 * Left-anchored layout with 8-pixel spacing and 16-pixel sprites from image_number_c; the
	 * first digit sits at pos_x - 8.
	 */
	public static void drawNumberC(int number, int pos_x, int pos_y, GL10 gl) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[R]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int length = Integer.toString(num).length();
		int cnt = length - 2;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_c[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (cnt * 8)) + (int)(StaticData.scale_x * pos_x), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 16), 
		    			(int)(StaticData.scale_y * 16)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt--;

		}// while
		
	}
	
	/**
	 * Overload chosen by (GL10, int, int, int): right-anchored, so the last digit is drawn at
	 * pos_x - 32 and each earlier digit 32 further left, at 64-pixel size.
	 */
	public static void drawNumberA(GL10 gl, int number, int pos_x, int pos_y) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[L]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_a[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 32))), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 64), 
		    			(int)(StaticData.scale_y * 64)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
		
	}
	
	/**
	 * Right-anchored like the (GL10, ...) drawNumberA: the last digit is at pos_x - 16, spaced 16
	 * and drawn 32 wide.
	 */
	public static void drawNumberB(GL10 gl, int number, int pos_x, int pos_y) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[L]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_b[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 16))), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 32), 
		    			(int)(StaticData.scale_y * 32)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
		
	}
	
	/**
	 * Right-anchored with image_number_c sprites: the last digit is at pos_x - 8, spaced 8 and
	 * drawn 16 wide.
	 */
	public static void drawNumberC(GL10 gl, int number, int pos_x, int pos_y) {
		
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int num = number;
		if(num < 0) {
			DebugLog.e("[L]drawNumber("+ num +") < 0! [CAN NOT DRAW!]");
			num = 0;
		}
			
		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_c[(num % 10)].name);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		    ((GL11Ext)gl)
		    	.glDrawTexiOES(
		    			(int)(StaticData.scale_x * (pos_x - (cnt * 8))), 
		    			(int)(StaticData.scale_y * pos_y), 
		    			0, 
		    			(int)(StaticData.scale_x * 16), 
		    			(int)(StaticData.scale_y * 16)
		    			);

			num /= 10;
			if (num <= 0) {
				break;
			}
			cnt++;

		}// while
		
	}
	

	/**
	 * Renders the text layer built by TextImageManager as a single image at the left edge.
	 */
	public static void drawScreenText(GL10 gl) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		// The update runs before text_image.get(0) is bound, so this frame's text is what gets
		// drawn.
		TextImageManager.updateTextImage(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, TextImageManager.text_image.get(0).name);
		gl.glEnable(GL10.GL_BLEND);
		// Only y is scaled here; bmp_scale_x and bmp_scale_y are passed straight through as the
		// width and height.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	    ((GL11Ext)gl).glDrawTexiOES(0, 
	    		(int)(StaticData.scale_y * TextImageManager.screen_draw_fix), 
	    		0, 
	    		TextImageManager.bmp_scale_x, 
	    		TextImageManager.bmp_scale_y);
 		
 	}
	
	

	/**
	 * Per-frame fade of a damage number after drawNumberDamage hands it off, driven by
	 * battle_*_damage_time_old[id].
	 */
	public static void drawNumberDamageOnly(int number, GL10 gl, int pos_y, int plus_x, int id, boolean player) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		// Digits use the absolute value, so a sign never reaches the % 10 sprite index.
		int number2 = number;

		if(number < 0) {
			number2 = number * -1;
		}
	
		int length = Integer.toString(number2).length();
		// 64 / 7 is 9 in integer maths. Example: 250 gives pos_x = 21 + 240 - 9 = 252, with digits
		// 14 pixels apart.
		int pos_x = (length * 14) / 2 + (480 / 2) - (64 / 7);
		int anim_now = 0;
		
		// The timer is read before it is incremented, and it stops at 128, so anim_now takes the
		// values 0 to 127.
		if(player) {
			anim_now = StaticData.battle_p_damage_time_old[id];
			if(StaticData.battle_p_damage_time_old[id] < 128) {
				StaticData.battle_p_damage_time_old[id]++;
			}
		} else {
			anim_now = StaticData.battle_e_damage_time_old[id];
			if(StaticData.battle_e_damage_time_old[id] < 128) {
				StaticData.battle_e_damage_time_old[id]++;
			}
		}
		
		// anim_y moves half a pixel per frame and is clamped to 0..40; it also drives the fade
		// through anim_a.
		int anim_y = anim_now / 2;
		if(anim_y > 4+36) {
			anim_y = 4+36;
		}
		if(anim_y < 0) {
			anim_y = 0;
		}

		int anim_a = anim_y;

		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_d[(number2 % 10)].name);
			
			// After the first 4 steps alpha falls linearly. Example: anim_now 44 gives anim_y 22
			// and alpha (36 - 18) / 36 = 0.5. At anim_y 40 the digit is hidden.
			if(anim_a > 4) {
				float a = (float)(36f -(anim_a - 4f)) / 36f;
				float[] color = { 1.0F, 1.0F, 1.0F, a };
				gl.glColor4f(color[0], color[1], color[2], color[3]);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);	
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, color, 0);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}else{
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}
			

			//フェードアウトさせなければ表示する
			if(anim_y < 4+36) {
			    ((GL11Ext)gl).
				    glDrawTexiOES(
				    		(int)(StaticData.scale_x * (pos_x - (cnt * 14))) + (int)(StaticData.scale_x * (plus_x)), 
					    	(int)(StaticData.scale_y * (pos_y + anim_y)),
					    	0, 
					    	(int)(StaticData.scale_x * 32), 
					    	(int)(StaticData.scale_y * 32)
				    	);
			}

			// Restores white and REPLACE only when the faded path changed them.
			if(anim_a > 4) {
				float col[] = { 1.0F, 1.0F, 1.0F, 1.0F };
				gl.glColor4f(col[0], col[1], col[2], col[3]);  
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, col, 0);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,  GL10.GL_REPLACE);	        
			}

			number2 /= 10;
			if (number2 <= 0) {
				break;
			}
			cnt++;

		}// while
		
		// Once the timer reaches 128 (about 48 frames after the digits vanish at anim_now 80), the
		// stored old damage and its timer are cleared.
		if(player) {
			if(StaticData.battle_p_damage_time_old[id] >= 128) {
				StaticData.battle_p_damage_old[id] = 0;
				StaticData.battle_p_damage_time_old[id] = 0;
			}
		} else {
			if(StaticData.battle_e_damage_time_old[id] >= 128) {
				StaticData.battle_e_damage_old[id] = 0;
				StaticData.battle_e_damage_time_old[id] = 0;
			}
		}
	}
	
	

	
	/**
	 * Per-frame graze popup driven by battle_*_graze_time[id], which counts to 151 and then resets
	 * to 0.
	 */
	public static void drawGrazeOnly(GL10 gl, int pos_y, int plus_x, int id, boolean player) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int anim_now = 0;
		//アニメーション実行
		if(player) {
			// Incremented while <= 150, so anim_now is read as 0 to 150.
			anim_now = StaticData.battle_p_graze_time[id];
			if(StaticData.battle_p_graze_time[id] <= (128+22)) {
				StaticData.battle_p_graze_time[id]++;
			}
		} else {
			anim_now = StaticData.battle_e_graze_time[id];
			if(StaticData.battle_e_graze_time[id] <= (128+22)) {
				StaticData.battle_e_graze_time[id]++;
			}
		}

		// The first 16 frames draw nothing. anim_a starts as 134 - anim_now, a countdown that sets
		// the fade.
		if(anim_now >= 16) {
			//フェード値
			int anim_a = (128+22) - (anim_now + 16);
			// The shrink phase starts 24 frames in, so it uses a shifted and clamped frame count.
			anim_now -= 24;
			if(anim_now < 0) {
				anim_now = 0;
			}

			// Countdowns of 80 or more stay opaque (0). Below that the value becomes 40 -
			// countdown / 2. Example: raw 70 gives countdown 64, anim_a 8 and alpha 32/36. Raw 133
			// or later gives 40 or more, so the popup is hidden.
			if(anim_a < 80) {
				anim_a = 40 - (anim_a / 2);
			} else {
				anim_a = 0;
			}
			
			//縮小アニメーション
			int anim_s = 0;
			// Example: raw 20 clamps to 0, so anim_s = 10 and the popup is 148 wide. From raw 34
			// on it stays at 128.
			if(anim_now < 10) {
				anim_s = 10 - anim_now;
			} else {
				anim_s = 0;
			}
			
			//表示サイズ
			int draw_size = 128 + (anim_s * 2);

			// Both x and y are pulled back by anim_s while the size grows by 2 * anim_s, so the
			// enlarged popup stays centred.
			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.text_graze.name);
			
			
			// Same fade formula as the number methods, applied from anim_a 5 upward.
			if(anim_a > 4) {
				
				float a = (float)(36f -(anim_a - 4f)) / 36f;
				float[] color = { 1.0F, 1.0F, 1.0F, a };
				gl.glColor4f(color[0], color[1], color[2], color[3]);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);	
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, color, 0);
			
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}else{
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}
			
			//フェードアウトさせなければ表示する
			if(anim_a < 40) {
			    ((GL11Ext)gl).
				    glDrawTexiOES(
				    		(int)(StaticData.scale_x * (176+plus_x)) - (int)(StaticData.scale_x * (anim_s)),
					    	(int)(StaticData.scale_y * (pos_y - 46)) - (int)(StaticData.scale_y * (anim_s)),
					    	0, 
				    		(int)(StaticData.scale_x * draw_size),
				    		(int)(StaticData.scale_y * draw_size)
				    	);
				
			}
			
			// Undoes the MODULATE colour before the next draw.
			if(anim_a > 4) {
				float col[] = { 1.0F, 1.0F, 1.0F, 1.0F };
				gl.glColor4f(col[0], col[1], col[2], col[3]);  
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, col, 0);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,  GL10.GL_REPLACE);	        
			}
			
		}// if
		
		// A timer that passed 150 restarts at 0; the caller decides whether to show the popup
		// again.
		if(player) {
			if(StaticData.battle_p_graze_time[id] > (128+22)) {
				StaticData.battle_p_graze_time[id] = 0;
			}
		} else {
			if(StaticData.battle_e_graze_time[id] > (128+22)) {
				StaticData.battle_e_graze_time[id] = 0;
			}
		}
	}
	
	
	/**
	 * Heal popup that works like drawNumberDamageOnly but uses battle_*_heal_time[id] and
	 * image_number_e. Digits are spaced 16 and drawn 24 wide.
	 */
	public static void drawNumberHealOnly(int number, GL10 gl, int pos_y, int plus_x, int id, boolean player) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		int number2 = number;

		if(number < 0) {
			number2 = number * -1;
		}
	
		int length = Integer.toString(number2).length();
		// Example: 30 gives pos_x = 16 + 240 - 4 = 252.
		int pos_x = (length * 16) / 2 + (480 / 2) - (64 / 16);
		int anim_now = 0;
		
		if(player) {
			anim_now = StaticData.battle_p_heal_time[id];
			if(StaticData.battle_p_heal_time[id] < 128) {
				StaticData.battle_p_heal_time[id]++;
			}
		} else {
			anim_now = StaticData.battle_e_heal_time[id];
			if(StaticData.battle_e_heal_time[id] < 128) {
				StaticData.battle_e_heal_time[id]++;
			}
		}
		
		// Same clamp to 0..40 as the damage fade: the popup moves and fades over 80 frames.
		int anim_y = anim_now / 2;
		if(anim_y > 4+36) {
			anim_y = 4+36;
		}
		if(anim_y < 0) {
			anim_y = 0;
		}

		int anim_a = anim_y;

		int cnt = 1;
		
		while (true) {

			gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_e[(number2 % 10)].name);
			
			// Alpha is (36 - (anim_a - 4)) / 36 once anim_a exceeds 4.
			if(anim_a > 4) {
				float a = (float)(36f -(anim_a - 4f)) / 36f;
				float[] color = { 1.0F, 1.0F, 1.0F, a };
				gl.glColor4f(color[0], color[1], color[2], color[3]);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);	
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, color, 0);
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}else{
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
			}
			

			//フェードアウトさせなければ表示する
			if(anim_y < 4+36) {
			    ((GL11Ext)gl).
				    glDrawTexiOES(
				    		(int)(StaticData.scale_x * (pos_x - (cnt * 16))) + (int)(StaticData.scale_x * (plus_x)), 
					    	(int)(StaticData.scale_y * (pos_y + anim_y)),
					    	0, 
					    	(int)(StaticData.scale_x * 24), 
					    	(int)(StaticData.scale_y * 24)
				    	);
			}

			if(anim_a > 4) {
				float col[] = { 1.0F, 1.0F, 1.0F, 1.0F };
				gl.glColor4f(col[0], col[1], col[2], col[3]);  
				gl.glTexEnvfv(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_COLOR, col, 0);
				gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,  GL10.GL_REPLACE);	        
			}

			number2 /= 10;
			if (number2 <= 0) {
				break;
			}
			cnt++;

		}// while
		
		// At 128 both the heal value and its timer are zeroed.
		if(player) {
			if(StaticData.battle_p_heal_time[id] >= 128) {
				StaticData.battle_p_heal[id] = 0;
				StaticData.battle_p_heal_time[id] = 0;
			}
		} else {
			if(StaticData.battle_e_heal_time[id] >= 128) {
				StaticData.battle_e_heal[id] = 0;
				StaticData.battle_e_heal_time[id] = 0;
			}
		}
	}
	
	
	/**
	 * Draws the live damage (positive) or heal (negative) number with a shrink-in effect. If the
	 * battle state allows and the shrink has finished, it moves the damage into the old slot that
	 * drawNumberDamageOnly fades.
	 */
	public static void drawNumberDamage(int number, GL10 gl, int pos_y, int plus_x, int id, boolean player) {
		if (!(StaticData.texture_loaded == true)) {
			return;
		}
		
		boolean del_damage = false;

		int number2 = number;

		if(number < 0) {
			number2 = number * -1;
		}
	
		int length = Integer.toString(number2).length();
		int pos_x = (length * 14) / 2 + (480 / 2) - (64 / 7);
		int anim_now = 0;
		
		
		
		//アニメーション実行
		if(player) {
			// The timer stops at 21, so anim_y can reach 10 and stay there while the number is
			// held.
			anim_now = StaticData.battle_p_damage_time[id];
			if(StaticData.battle_p_damage_time[id] <= 20) {
				StaticData.battle_p_damage_time[id]++;
			}
		} else {
			anim_now = StaticData.battle_e_damage_time[id];
			if(StaticData.battle_e_damage_time[id] <= 20) {
				StaticData.battle_e_damage_time[id]++;
			}
		}

		//デフォルト、縮小アニメーション
		int anim_y = anim_now / 2;
		
		//アニメーション最大値
		if(anim_y >= 10) {
			anim_y = 10;
		}
		
		//マイナス値は無視
		if(anim_y < 0) {
			anim_y = 0;
		}

		//縮小アニメーション
		int anim_s = 0;
		// The shrink runs from anim_s 10 (size 52) down to 0 (size 32). Example: anim_now 6 gives
		// anim_y 3, anim_s 7 and size 46.
		if(anim_y < 10) {
			anim_s = 10 - anim_y;
		} else {
			anim_s = 0;
		}
	
		//表示サイズ
		int draw_size = 32 + (anim_s * 2);
		

		// len_r is used here only for the parity test; inside the loop it is reused as the current
		// digit's 1-based position from the left.
		int len = length;
		int len_s = len / 2;
		int len_r = len_s * 2;
		int len_x = len_s + 1;
		boolean len_organ_row = false;

		// For odd lengths the middle position len_s + 1 falls in neither half and gets no spread.
		if(len != len_r) {
			len_x = len_s + 2;
			len_organ_row = true;
		}
		
		//ダメージがある時だけ描画
		if(number > 0) {
			
			// Only a positive number draws damage digits; 0 draws nothing at all.
			int cnt = 1;
			while (true) {

				int widh_i = 0;
				
				if(len > 1) {
					
					if(len_organ_row) {
						// Left-half digits are pushed left and right-half digits right, in steps
						// of anim_s. Example: len 3, anim_s 10 gives offsets 15, 0 and -15 before
						// the centring term.
						len_r = len - (cnt - 1);
						
						if(len_r <= len_s) {
							widh_i = (len_s - (len_r-1)) * anim_s;
							widh_i = widh_i + (anim_s / 2);
						}
						
						if(len_r >= len_x) {
							widh_i = (len_r - (len_x - 1)) * anim_s;
							widh_i = widh_i * -1;
							widh_i = widh_i - (anim_s / 2);
						}
						
					}else{

						// Even example: len 2, anim_s 10 gives 5 for the left digit and -5 for the
						// right one.
						len_r = len - (cnt - 1);
						
						if(len_r <= len_s) {
							widh_i = (len_s - len_r) * anim_s;
							widh_i = widh_i + (anim_s / 2);
						}
						
						if(len_r >= len_x) {
							widh_i = (len_r - len_x) * anim_s;
							widh_i = widh_i * -1;
							widh_i = widh_i - (anim_s / 2);
						}

					}
					
					
				}

				// Adding anim_s centres the enlarged sprite (it grows by 2 * anim_s). Example: len
				// 3 ends with shifts of 25, 10 and -5.
				widh_i = anim_s + widh_i;
				
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_d[(number2 % 10)].name);
				
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
				
				
			    ((GL11Ext)gl).
				    glDrawTexiOES(
				    		(int)(StaticData.scale_x * (pos_x - (cnt * 14))) + (int)(StaticData.scale_x * (plus_x - widh_i)), 
					    	(int)(StaticData.scale_y * (pos_y - anim_s)),
					    	0, 
					    	(int)(StaticData.scale_x * draw_size), 
					    	(int)(StaticData.scale_y * draw_size)
				    	);
				

				number2 /= 10;
				if (number2 <= 0) {
					break;
				}
				cnt++;

			}// while
		}// if
		
		
		//ヒーリングの描画
		if(number < 0) {

			// Heal digits are spaced 16 from the same pos_x and are shifted by anim_s only, with
			// no spread.
			int cnt = 1;

			while (true) {
				gl.glBindTexture(GL10.GL_TEXTURE_2D, ArrayImage.image_number_e[(number2 % 10)].name);
				
				gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);	
				
				
			    ((GL11Ext)gl).
				    glDrawTexiOES(
				    		(int)(StaticData.scale_x * (pos_x - (cnt * 16))) + (int)(StaticData.scale_x * (plus_x - anim_s)), 
					    	(int)(StaticData.scale_y * (pos_y - anim_s)),
					    	0, 
					    	(int)(StaticData.scale_x * draw_size), 
					    	(int)(StaticData.scale_y * draw_size)
				    	);

				number2 /= 10;
				if (number2 <= 0) {
					break;
				}
				cnt++;
			}// while
		
		}// if
		
		//フラッシュ解放の判定
		
		if(player) {
			
			// For the player side, release happens unless battle_pos_id is 3 while
			// active_now_enemy_attack is true; skill_target always allows release.
			if(StaticData.battle_pos_id == 3) {
				if(StaticData.active_now_enemy_attack == false) {
					del_damage = true;
				}
			} else {
				del_damage = true;
			}
			
			if(StaticData.skill_target == true) {
				del_damage = true;
			}
		} else {
			
			// For the enemy side, battle_pos_id 6 or 2 holds the number, and 3 releases it only
			// during active_now_enemy_attack.
			if(StaticData.battle_pos_id == 6 || StaticData.battle_pos_id == 2) {
				del_damage = false;
			} else {
				if(StaticData.battle_pos_id == 3) {
					if(StaticData.active_now_enemy_attack == false) {
						del_damage = false;
					} else {
						del_damage = true;
					}
				}else{
					del_damage = true;
				}
			}

			//敵HPが0以下の場合、即時フラッシュを解放
			if(BattleCardData.getCard_e_hp_now(id) <= 0) {
				// An enemy at 0 HP or less is released, except when battle_pos_id is 3.
				if(StaticData.battle_pos_id != 3 ) {
					del_damage = true;
				}
			}
			
			//固有フラッシュを解放
			if(StaticData.skill_target == true) {
				// With skill_target, a living enemy keeps its number while
				// kakusei_skill_damage_now is set; otherwise it is released.
				if(BattleCardData.getCard_e_hp_now(id) > 0) {
					//固有連打の場合は解放しない
					if(StaticData.kakusei_skill_damage_now == true) {
						del_damage = false;
					} else {
						del_damage = true;
					}
				} else {
					del_damage = true;
				}
			}

			
			// This check comes last, so while kakusei_skill_damage_now is set,
			// kakusei_skill_damage_ok alone decides the enemy side.
			if(StaticData.kakusei_skill_damage_now == true) {
				if(StaticData.kakusei_skill_damage_ok == true) {
					del_damage = true;
				} else {
					del_damage = false;
				}
			}

		}
		
		//フラッシュ解放
		if(del_damage) {
			
			//全てのダメージアニメーションが終了したらダメージ値を0に戻す
			if(anim_y >= 10) {
				
				// Release also waits for the shrink to end (anim_y 10). It clears both kakusei
				// flags, so the hold lasts for a single damage.
				if(StaticData.kakusei_skill_damage_now == true) {
					StaticData.kakusei_skill_damage_now = false;
					StaticData.kakusei_skill_damage_ok = false;
				}	
				
				if(player) {
					
					// Copies the damage into the old slot and restarts its timer at 0, which is
					// the state drawNumberDamageOnly animates. It then zeroes the live damage, its
					// timer and colour.
					StaticData.battle_p_damage_old[id] = StaticData.battle_p_damage[id];
					StaticData.battle_p_damage_time_old[id] = 0;
					
					StaticData.battle_p_damage[id] = 0;
					StaticData.battle_p_damage_time[id] = 0;
					StaticData.battle_p_damage_color[id] = 0;
				}else{
					
					// Same hand-off for the enemy id.
					StaticData.battle_e_damage_old[id] = StaticData.battle_e_damage[id];
					StaticData.battle_e_damage_time_old[id] = 0;
					
					StaticData.battle_e_damage[id] = 0;
					StaticData.battle_e_damage_time[id] = 0;
					StaticData.battle_e_damage_color[id] = 0;
				}
			}
		}
	}
	
	

}
