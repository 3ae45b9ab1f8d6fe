/*
 * Opens the share-history database file through Android's SQLiteOpenHelper and makes sure the
 * table named at construction exists in it. ShareHistoryManager builds its statements from the
 * column names here. The file name and version are fixed, so every table name lands in the same
 * file. The create statement uses IF NOT EXISTS and runs on create, on each open and in init, so a
 * table that is missing from an existing file is still created.
 */
package telvodor.sharehistorystorage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import telvodor.tools.XL_Log;

public class ShareHistorySqlite extends SQLiteOpenHelper 
{
	/**
	 * Version passed to the helper. If the file's stored version is lower than this when it opens,
	 * the framework calls onUpgrade.
	 */
	public static final int DATABASE_VERSION_DEFAULT = 1;

    // Database Name
    public static final String SHARE_HISTORY_DATABASE_NAME = "telvodor_adhoc_share_history.db";

	//-----------------------------------------------------------------
    // Table Fields
	//-----------------------------------------------------------------
    public static final String TABLE_FIELD_PRIMARY_KEY = "shareFileId";
    
    public static final String TABLE_FIELD_SHARE_FILE_ID = "shareFileId";
    public static final String TABLE_FIELD_SHARE_FILE_ID_TYPE = " VARCHAR(256)";
    
    public static final String TABLE_FIELD_REMOTE_STATION_ID = "remoteStationId";
    /**
     * SQLite does not enforce VARCHAR lengths. These columns get TEXT affinity, and longer strings
     * are stored whole.
     */
    public static final String TABLE_FIELD_REMOTE_STATION_ID_TYPE = "VARCHAR(64)";
    
    public static final String TABLE_FIELD_USER_NAME = "userName";
    public static final String TABLE_FIELD_USER_NAME_TYPE = "VARCHAR(128)";
    
    public static final String TABLE_FIELD_IS_RECV_FILE = "isRecvFile";
    /**
     * SQLite gives BOOL columns NUMERIC affinity, and Android binds a Java Boolean argument as 1
     * or 0.
     */
    public static final String TABLE_FIELD_IS_RECV_FILE_TYPE = "BOOL";
    
    
    public static final String TABLE_FIELD_FILE_URI = "fileUri";
    public static final String TABLE_FIELD_FILE_URI_TYPE = "VARCHAR(128)";
    
    public static final String TABLE_FIELD_COMPLETED_FILE_SIZE = "completedFileSize";
    /**
     * INT64 contains INT, so SQLite gives this column and the other INT64 columns INTEGER
     * affinity.
     */
    public static final String TABLE_FIELD_COMPLETED_FILE_SIZE_TYPE = "INT64";
    
    public static final String TABLE_FIELD_TOTAL_FILE_SIZE = "totalFileSize";
    public static final String TABLE_FIELD_TOTAL_FILE_SIZE_TYPE = "INT64";
    
    public static final String TABLE_FIELD_FILE_LAST_MODIFY_TIME = "fileLastModifyTime";
    public static final String TABLE_FIELD_FILE_LAST_MODIFY_TIME_TYPE = "INT64";
    
    public static final String TABLE_FIELD_SHARE_FILE_TIME = "shareFileTime";
    public static final String TABLE_FIELD_SHARE_FILE_TIME_TYPE = "INT64";
    
    public static final String TABLE_FIELD_SENDER_FILE_TYPE = "fileType";
    public static final String TABLE_FIELD_SENDER_FILE_TYPE_TYPE = "VARCHAR(256)";
    
    public static final String TABLE_FIELD_SENDER_FILE_NAME = "senderFileName";
    public static final String TABLE_FIELD_SENDER_FILE_NAME_TYPE = "VARCHAR(256)";
    
    public static final String TABLE_FIELD_FILE_DESCRIPTION_NAME = "fileDescription";
    public static final String TABLE_FIELD_FILE_DESCRIPTION_NAME_TYPE = "VARCHAR(256)";
    
	private XL_Log			mLog		= new XL_Log(ShareHistorySqlite.class);
    /**
     * Handle opened in init and cleared in uninit.
     */
    private SQLiteDatabase 	mDataBase	= null;
    private String			mTableName	= null;


    //-----------------------------------------------------------------
    // Database constructor
	//-----------------------------------------------------------------
    public ShareHistorySqlite(Context context, String tableName)
    {
        // A null cursor factory makes queries use the default cursor.
        super(context, SHARE_HISTORY_DATABASE_NAME, null, DATABASE_VERSION_DEFAULT);
        mTableName = tableName;
        mLog.debug("ShareHistorySqlite construct. tableName:" + tableName);
    }
    
    private String createTableSql(String tableName)
    {
    	// The column order here sets the order that ShareHistoryManager's twelve-placeholder
    	// INSERT relies on. The table name is quoted so it is used as given.
    	return "CREATE TABLE IF NOT EXISTS " + "'" + mTableName + "'" + "("
                + TABLE_FIELD_SHARE_FILE_ID + " " + TABLE_FIELD_SHARE_FILE_ID_TYPE + " PRIMARY KEY NOT NULL, "
                + TABLE_FIELD_REMOTE_STATION_ID + " " + TABLE_FIELD_REMOTE_STATION_ID_TYPE + ", "
                + TABLE_FIELD_USER_NAME + " " + TABLE_FIELD_USER_NAME_TYPE + ", "
                + TABLE_FIELD_IS_RECV_FILE + " " + TABLE_FIELD_IS_RECV_FILE_TYPE + ", "
                + TABLE_FIELD_FILE_URI + " " + TABLE_FIELD_FILE_URI_TYPE + ", "
                + TABLE_FIELD_COMPLETED_FILE_SIZE + " " + TABLE_FIELD_COMPLETED_FILE_SIZE_TYPE + ", "
                + TABLE_FIELD_TOTAL_FILE_SIZE + " " + TABLE_FIELD_TOTAL_FILE_SIZE_TYPE + ", "
                + TABLE_FIELD_FILE_LAST_MODIFY_TIME + " " + TABLE_FIELD_FILE_LAST_MODIFY_TIME_TYPE + ", "
                + TABLE_FIELD_SHARE_FILE_TIME + " " + TABLE_FIELD_SHARE_FILE_TIME_TYPE + ", "
                + TABLE_FIELD_SENDER_FILE_TYPE + " " +TABLE_FIELD_SENDER_FILE_TYPE_TYPE + ", "
                + TABLE_FIELD_SENDER_FILE_NAME + " " +TABLE_FIELD_SENDER_FILE_NAME_TYPE + ", "
                + TABLE_FIELD_FILE_DESCRIPTION_NAME + " " +TABLE_FIELD_FILE_DESCRIPTION_NAME_TYPE
                + ");";
    }
    
    
	//-----------------------------------------------------------------
    // table names
	//-----------------------------------------------------------------
	public String getTableName()
	{
		return mTableName;
	}


    //-----------------------------------------------------------------
    // create various tables
	//-----------------------------------------------------------------
	private void tryCreateTable(SQLiteDatabase sqlitedatabase)
    {
		String createTableSql = createTableSql(mTableName);
		mLog.debug("onCreate createTableSql sql:"+createTableSql);
        sqlitedatabase.execSQL(createTableSql);
    }


	//-----------------------------------------------------------------
	// Called when the database is created for the first time. This is where the
	// creation of tables and the initial population of the tables should happen.
	//-----------------------------------------------------------------
	@Override
    public void onCreate(SQLiteDatabase db)
	{
		// onCreate runs only when the file is first made, so here it creates only the table of the
		// helper that made it.
		tryCreateTable(db);
    }

	
	//-----------------------------------------------------------------
	// Called when the database needs to be upgraded. The implementation should
	// use this method to drop tables, add tables, or do anything else it needs
	// to upgrade to the new schema version.
	//-----------------------------------------------------------------
    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion, int newVersion)
    {
		mLog.warn("onUpgrade oldVersion="+oldVersion+" newVersion"+newVersion);
		// Only this helper's table gets the column; other tables in the same file are not altered.
		String sql = "ALTER TABLE '" + mTableName + "'" +" ADD COLUMN extendValue STRING;";
        sqlitedatabase.execSQL(sql);
    }


    //-----------------------------------------------------------------
    // create various tables
	//-----------------------------------------------------------------
    @Override
	public void onOpen(SQLiteDatabase sqlitedatabase)
    {
        super.onOpen(sqlitedatabase);
        // The framework calls this on every open, including right after onCreate, so the create
        // statement can run twice; IF NOT EXISTS turns the repeat into a no-op.
        tryCreateTable(sqlitedatabase);
    }


    //-----------------------------------------------------------------
	// init
	//-----------------------------------------------------------------
	public void init()
	{
		// Opening the database here already triggers onCreate or onOpen, which run the create
		// statement; the extra call repeats it without effect.
		mDataBase = getReadableDatabase();
		tryCreateTable(mDataBase);
	}


	//-----------------------------------------------------------------
	// uinit
	//-----------------------------------------------------------------
	public void uninit()
	{
		mDataBase = null;
		// close() closes the database the helper opened, so handles taken from it, including
		// ShareHistoryManager's, can no longer be used.
		close();
	}
}
