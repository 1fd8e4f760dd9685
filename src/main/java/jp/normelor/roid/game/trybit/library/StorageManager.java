package jp.normelor.roid.game.trybit.library;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * SDカード(外部ストレージ)のファイル操作
 * 相対パスは Environment.getExternalStorageDirectory() からの位置。
 *
 * secStringLoad / secBitmapLoad are a stand-in: the game's protected .sec assets are not
 * decoded here (no decoder is part of this code). They read no encoded data: secStringLoad
 * closes the stream and gives null (the callers treat that as an unreadable stage) and
 * secBitmapLoad throws IOException (the callers fall back to their default image).
 */
public class StorageManager {

	static File root(){
		return Environment.getExternalStorageDirectory();
	}

	public static boolean checkSdCardExist(){
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * フォルダがあれば true、なければ作成して false
	 */
	public static boolean existSdFolder(String dir){
		try {
			File folder = new File(root(), dir);
			if( folder.isDirectory() ){
				return true;
			}
			folder.mkdirs();
		} catch (Exception e) {
			DebugLog.e("StorageManager.existSdFolder : " + e);
		}
		return false;
	}

	public static boolean checkSdFile(String dir, String name){
		return new File(new File(root(), dir), name).isFile();
	}

	public static boolean checkSdFileEasyPath(String dir, String name){
		return checkSdFile(dir, name);
	}

	public static boolean checkSdFileFullPath(String full_dir, String name){
		return new File(full_dir, name).isFile();
	}

	public static Bitmap loadBitmapSDCard(String path){
		return BitmapFactory.decodeFile(new File(root(), path).getPath());
	}

	/**
	 * rawリソースをSDカードへコピー
	 */
	public static void copyResourcesSd(Resources res, int raw_id, String dir, String name){
		try {
			File folder = new File(root(), dir);
			folder.mkdirs();
			InputStream in = res.openRawResource(raw_id);
			OutputStream out = null;
			try {
				out = new FileOutputStream(new File(folder, name));
				byte[] buf = new byte[8192];
				int len;
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}
			} finally {
				in.close();
				if (out != null) {
					out.close();
				}
			}
		} catch (Exception e) {
			DebugLog.e("StorageManager.copyResourcesSd : " + e);
		}
	}

	/** Stand-in: reads no .sec data; see the class comment. */
	public static String secStringLoad(InputStream in, int key) throws IOException {
		in.close();
		return null;
	}

	/** Stand-in: reads no .sec data; see the class comment. */
	public static Bitmap secBitmapLoad(InputStream in, int key) throws IOException {
		in.close();
		throw new IOException("protected image not readable");
	}
}
