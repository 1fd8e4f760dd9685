/*
 * Writes and reads one comma-separated text file under a folder of external storage. Text given to
 * dataAdd builds up in memory until dataSave writes all of it at once as UTF-8. dataLoad reads a
 * file back whole, splits it at commas and resets a cursor. getNextString then hands out the
 * fields in order.
 */
package jp.normelor.roid.game.trybit.library;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * SDカードのデータファイル(カンマ区切り)を読み書きするクラス
 * dataAdd で溜めた文字列を dataSave で <外部ストレージ>/<dir>/<name> に書き、
 * dataLoad で読んだ内容を getNextString がカンマ毎に一つずつ返す(最後の後は null)。
 */
public class SdDataManager {

	/**
	 * Never cleared, so each dataSave writes everything added since the object was created.
	 */
	StringBuilder data = new StringBuilder();
	String[] load_data = new String[0];
	int load_pos = 0;

	public void dataAdd(String text){
		data.append(text);
	}

	public void dataSave(Context con, String dir, boolean sd, String name){
		try {
			File folder = new File(Environment.getExternalStorageDirectory(), dir);
			folder.mkdirs();
			OutputStream out = new FileOutputStream(new File(folder, name));
			try {
				out.write(data.toString().getBytes(StandardCharsets.UTF_8));
			} finally {
				out.close();
			}
		} catch (Exception e) {
			DebugLog.e("SdDataManager.dataSave : " + e);
		}
	}

	public void dataLoad(Context con, String dir, boolean sd, String name){
		// Reset before the try, so a missing or unreadable file leaves no fields and getNextString
		// returns null at once.
		load_data = new String[0];
		load_pos = 0;
		try {
			File file = new File(new File(Environment.getExternalStorageDirectory(), dir), name);
			InputStream in = new FileInputStream(file);
			try {
				byte[] buf = new byte[(int) file.length()];
				int len = 0;
				// read may return fewer bytes than asked, so the loop keeps reading until the
				// buffer is full or the stream ends.
				while (len < buf.length) {
					int r = in.read(buf, len, buf.length - len);
					if (r < 0) break;
					len += r;
				}
				// split drops trailing empty fields: "a,b," gives two fields, while an empty file
				// gives one empty string.
				load_data = new String(buf, 0, len, StandardCharsets.UTF_8).split(",");
			} finally {
				in.close();
			}
		} catch (Exception e) {
			DebugLog.e("SdDataManager.dataLoad : " + e);
		}
	}

	public String getNextString(){
		if( load_pos < load_data.length ){
			return load_data[load_pos++];
		}
		return null;
	}
}
