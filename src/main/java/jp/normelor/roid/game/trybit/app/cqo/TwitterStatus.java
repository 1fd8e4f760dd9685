/*
 * Holds the data for one list row: a key, a quest name, four display texts, a numeric ID that
 * starts at 0, and a file path and name. Each field has a plain getter and setter that does no
 * checking. Of these fields, the adapter shown reads only the four texts.
 */
package jp.normelor.roid.game.trybit.app.cqo;

//１行分の各種情報を格納するクラス
class TwitterStatus {

	//ID
	private String key;
	
	//クエスト名
	private String quest_name;
	
	//本文1
	private String text_01;
	
	//本文2
	private String text_02;

	//本文3
	private String text_03;
	
	//本文4
	private String text_04;
	
	//本文ID
	private int text_id = 0;
	
	//ファイルパス
	private String file_path;
	
	//ファイル名
	private String file_name;
	
	public String getKey() {
		return key;
	}

	public void setKey(String k) {
		key = k;
	}
	
	public String getQuestName() {
		return quest_name;
	}

	public void setQuestName(String q) {
		quest_name = q;
	}
	
	public String getFilePath() {
		return file_path;
	}

	public void setFilePath(String filePath) {
		this.file_path = filePath;
	}

	public String getFileName() {
		return file_name;
	}

	public void setFileName(String fileName) {
		this.file_name = fileName;
	}
	
	public String getText1() {
		return text_01;
	}

	public void setText1(String sname) {
		text_01 = sname;
	}
	
	public String getText2() {
		return text_02;
	}

	public void setText2(String stext) {
		text_02 = stext;
	}
	
	public String getText3() {
		return text_03;
	}

	public void setText3(String stext) {
		text_03 = stext;
	}
	
	public String getText4() {
		return text_04;
	}

	public void setText4(String stext) {
		text_04 = stext;
	}
	
	public int getId() {
		return text_id;
	}
	
	public void setId(int id) {
		text_id = id;
	}
}
