/*
 * Wraps android.util.Log so that nothing is written until use(true) is called. Each call tags its
 * output with a line number and method name taken from element 1 of a new Throwable's stack trace,
 * which is the method that called the logger. i() also reports the native heap's free, allocated
 * and total size in KB, and w() logs the caller's class name.
 */
package jp.normelor.roid.game.trybit.library;

import android.os.Debug;
import android.util.Log;

public class DebugLog {
	
	/**
	 * Off by default, so every logging method does nothing until use(true).
	 */
	static boolean enable = false;
	
	public static void use(boolean flg){
		enable = flg;
	}
	public static boolean isEnable(){
		return enable;
	}
	
	public static void e(Throwable t, String text){
		if(enable) {
			// Here index 1 is the frame above the one where the passed Throwable was created, not
			// the caller of this method.
			StackTraceElement s = t.getStackTrace()[1];
			Log.e( "("+s.getLineNumber()+") "+s.getMethodName(), text );
		}
	}
	
	public static void e(String text){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.e( "("+s.getLineNumber()+") "+s.getMethodName(), text );
		}
	}
	public static void e(String text1, String text2){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.e( "("+s.getLineNumber()+") "+s.getMethodName(), text1 + "/" + text2);
		}
	}
	public static void d(String text){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.d( "("+s.getLineNumber()+") "+s.getMethodName(), text);
		}
	}
	public static void v(String text){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.v( "("+s.getLineNumber()+") "+s.getMethodName(), text );
		}
	}
	public static void w(){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.w( "("+s.getLineNumber()+") "+s.getMethodName(), "*"+ s.getClassName() );
		}
	}
	public static void i(){
		if(enable) {
			Throwable t = new Throwable();
			StackTraceElement s = t.getStackTrace()[1];
			Log.i( "("+s.getLineNumber()+") "+s.getMethodName(),
					"Free Heap="+(int)(Debug.getNativeHeapFreeSize()/1024)+"KB ("
					+(int)(Debug.getNativeHeapAllocatedSize()/1024)+"KB/"
					+(int)(Debug.getNativeHeapSize()/1024)+"KB)"
					);
		}
	}
}
