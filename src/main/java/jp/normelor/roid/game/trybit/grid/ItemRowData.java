/*
 * Holds the data for one row: four labels, a count kept as text and a database row id, all set
 * once in the constructor with no setters. get5 turns the count text into an int.
 */
package jp.normelor.roid.game.trybit.grid;

public class ItemRowData
{
 
    private String label1 = "";
    private String label2 = "";
    private String label3 = "";
    private String label4 = "";
    private String countText = "";
 
    private int mRowId = -1;
 
    public ItemRowData(String label1, String label2, String label3, String label4, String countText, int db_id)
    {
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        
        this.countText = countText;
        this.mRowId = db_id;
    }
 
    public int getRowID()
    {
        return mRowId;
    }
 
    public String get1()
    {
        return label1;
    }
    public String get2()
    {
        return label2;
    }
 
	public String get3() {
	
		return label3;
	}
	
	public String get4() {
		
		return label4;
	}
 
    /**
     * Parses countText on every call and catches any exception. Null, empty or non-numeric text
     * such as "12a", or a value beyond int range, gives 0.
     */
    public int get5()
    {
        int ret;
        try
        {
            ret = Integer.parseInt(countText);
        }
        catch(Exception e)
        {
            ret = 0;
        }
 
        return ret;
    }
}
