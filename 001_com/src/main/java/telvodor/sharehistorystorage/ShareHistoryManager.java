/*
 * Wraps one share-history table in a database opened through ShareHistorySqlite. The constructor
 * initializes the helper and keeps its writable database in mSqliteDb. Every statement then goes
 * through execSQL or querySQL, which skip the work or return null once close has cleared that
 * field. Single-row insert, update and delete build parameterized SQL for the current table, and
 * the list methods run those single-row calls inside one transaction.
 */
package telvodor.sharehistorystorage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.List;

import telvodor.tools.XL_Log;

public class ShareHistoryManager 
{
	private XL_Log 				mLog 			= new XL_Log(ShareHistoryManager.class);
	private ShareHistorySqlite	mSqliteHelper	= null;
	/**
	 * Null after close. The wrappers below check it for null before calling it.
	 */
	private SQLiteDatabase		mSqliteDb		= null;
	private String				mTableName		= null;


	/**
	 * Throws SQLiteException if the database cannot be opened. The helper's init creates the table
	 * before the writable handle is taken.
	 */
	public ShareHistoryManager (Context context, String tableName) throws SQLiteException
	{
		mLog.debug("database open.");
    	mTableName			 = tableName;
		mSqliteHelper		 = new ShareHistorySqlite(context, mTableName);
		mSqliteHelper.init();
		mSqliteDb            = mSqliteHelper.getWritableDatabase();
	}


	//-----------------------------------------------------------------
    // current table anme
	//-----------------------------------------------------------------
	public final String getCurTableName()
	{
		return mTableName;
	}


	//-----------------------------------------------------------------
    // sqlite database
	//-----------------------------------------------------------------
	protected final SQLiteDatabase getDatabase()
	{
		return mSqliteDb;
	}


	//-----------------------------------------------------------------
	// close
	//-----------------------------------------------------------------
	public void close()
	{
		mLog.debug("database close.");
		if (null != mSqliteHelper)
		{
			// Closing the helper closes its database too, so mSqliteDb is only cleared here.
			// Because both fields are cleared only when a helper exists, a second close does
			// nothing.
			mSqliteHelper.uninit();
			mSqliteHelper = null;
			if (null != mSqliteDb)
			{
				mSqliteDb = null;
			}
		}
	}


	//-----------------------------------------------------------------
	// isOpen
	//-----------------------------------------------------------------
	public boolean isOpen()
	{
		// Returns false instead of throwing after close. getVersion likewise gives 0 and getPath
		// gives null.
		return mSqliteDb == null ? false : mSqliteDb.isOpen();
	}
	
	
	//-----------------------------------------------------------------
	// isReadOnly
	//-----------------------------------------------------------------
	public boolean isReadOnly()
	{
		return mSqliteDb == null ? false : mSqliteDb.isReadOnly();
	}
	
	
	//-----------------------------------------------------------------
	// getVersion
	//-----------------------------------------------------------------
	public int getVersion()
	{
		return mSqliteDb == null ? 0 : mSqliteDb.getVersion();
	}
	
	
	//-----------------------------------------------------------------
	// getPath
	//-----------------------------------------------------------------
	public String getPath()
	{
		return mSqliteDb == null ? null : mSqliteDb.getPath();
	}
	
	
	//-----------------------------------------------------------------
	// execSQL
	//-----------------------------------------------------------------
	public void execSQL(String sql) throws SQLException
	{
		// With no database the statement is skipped and nothing is thrown.
		if (mSqliteDb != null)
		{
			mSqliteDb.execSQL(sql);
		}
	}
	
	
	//-----------------------------------------------------------------
	// execSQL
	//-----------------------------------------------------------------
	public void execSQL(String sql, Object[] params) throws SQLException
	{
		if (mSqliteDb != null)
		{
			mSqliteDb.execSQL(sql, params);
		}
	}
	
	
	//-----------------------------------------------------------------
	// querySQL
	//-----------------------------------------------------------------
	public Cursor querySQL(String sql)
	{
		// The caller owns the returned cursor and must close it. A null result means the database
		// has been closed.
		return mSqliteDb == null ? null : mSqliteDb.rawQuery(sql, null);
	}
	
	
	//-----------------------------------------------------------------
	// querySQL
	//-----------------------------------------------------------------
	public Cursor querySQL(String sql, String[] selectionArgs)
	{
		return mSqliteDb == null ? null : mSqliteDb.rawQuery(sql, selectionArgs);
	}
	
	
	//-----------------------------------------------------------------
	// insert one item
	//-----------------------------------------------------------------
	private String insertOneItemSql()
	{
		// The twelve placeholders take values in the column order of the table definition, so the
		// args array in insertOneItem must follow that order. The table name is concatenated
		// because SQL identifiers cannot be bound as parameters.
		return "INSERT INTO '" + mTableName
				  + "' VALUES(?1, ?2, ?3, ?4, ?5, ?6, ?7, ?8, ?9, ?10, ?11, ?12);";
	}


	//-----------------------------------------------------------------
	// update one item
	//-----------------------------------------------------------------
	private String updateOneItemSql()
	{
		// ?1 to ?11 set every non-key column and ?12 selects the row by shareFileId, matching the
		// array order in updateOneItem.
		return  "UPDATE '" + mTableName + "'"
            	    + " SET " + ShareHistorySqlite.TABLE_FIELD_REMOTE_STATION_ID + "=" + "?1"
            	    + ", " + ShareHistorySqlite.TABLE_FIELD_USER_NAME + "=" + "?2"
            	    + ", " + ShareHistorySqlite.TABLE_FIELD_IS_RECV_FILE + "=" + "?3"
            	    + ", " + ShareHistorySqlite.TABLE_FIELD_FILE_URI + "=" + "?4"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_COMPLETED_FILE_SIZE + "=" + "?5"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_TOTAL_FILE_SIZE + "=" + "?6"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_FILE_LAST_MODIFY_TIME + "=" + "?7"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_SHARE_FILE_TIME + "=" + "?8"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_SENDER_FILE_TYPE + "=" + "?9"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_SENDER_FILE_NAME + "=" + "?10"
                    + ", " + ShareHistorySqlite.TABLE_FIELD_FILE_DESCRIPTION_NAME + "=" + "?11"
            	    + " WHERE " + ShareHistorySqlite.TABLE_FIELD_SHARE_FILE_ID + "=" + "?12";
	}
	
	
	//-----------------------------------------------------------------
	// delete one item
	//-----------------------------------------------------------------
	private String deleteOneItemSql()
	{
		return "DELETE FROM '" + mTableName
				+ "' WHERE " + ShareHistorySqlite.TABLE_FIELD_SHARE_FILE_ID + "=" + "?1";
	}
	
	
	//-----------------------------------------------------------------
	// is exist item
	//-----------------------------------------------------------------
	public boolean isExist(ShareHistoryItem shareHistoryItem)
	{
		boolean flag = false;
		try
		{
			// COUNT returns one row even when nothing matches. Since shareFileId is the primary
			// key the count is 0 or 1, and only 1 gives true.
			String[] args = {shareHistoryItem.shareFileId};
			String sql = "SELECT COUNT(" + ShareHistorySqlite.TABLE_FIELD_SHARE_FILE_ID + ")"
					+ " FROM '" + mTableName
					+ "' WHERE " + ShareHistorySqlite.TABLE_FIELD_SHARE_FILE_ID + "=" + "?1;";
			Cursor cursor= querySQL(sql, args);
			if (null != cursor && cursor.moveToNext())
			{
				flag = cursor.getInt(0) == 1 ? true : false;
			}
			if (null != cursor)
			{
				cursor.close();
			}
		}
		catch (SQLException ex)
		{
			mLog.error("isExist ex:"+ex);
		}

		return flag;
	}


	//-----------------------------------------------------------------
	// insert one item
	//-----------------------------------------------------------------
	public boolean insertOneItem(ShareHistoryItem shareHistoryItem)
	{
		// false only when execSQL throws, for example when a duplicate shareFileId breaks the
		// primary key.
		boolean retVal = true;
		
		try
		{
            Object[] args = {shareHistoryItem.shareFileId, shareHistoryItem.remoteStationId, shareHistoryItem.userName,
            							shareHistoryItem.isRecvFile, shareHistoryItem.fileUri,
            							shareHistoryItem.completedBytes, shareHistoryItem.totalBytes,
            							shareHistoryItem.lastModifiedTime, shareHistoryItem.shareFileTime,
            							shareHistoryItem.fileType,
            							shareHistoryItem.senderFileName,
            							shareHistoryItem.fileDescription};
            execSQL(insertOneItemSql(), args);
		}
		catch (SQLException ex)
		{
			mLog.error("insertOneItem ex:" + ex);
			retVal = false;
		}
		
		return retVal;
	}


	//-----------------------------------------------------------------
	// update one item
	//-----------------------------------------------------------------
	public boolean updateOneItem(ShareHistoryItem shareHistoryItem)
	{
		boolean retVal = true;
		
		try
		{
			// shareFileId comes last because it fills ?12 in the WHERE clause. Updating an id that
			// is not stored changes no rows and still returns true, because execSQL reports no row
			// count.
			Object[] args = {shareHistoryItem.remoteStationId, shareHistoryItem.userName,
							shareHistoryItem.isRecvFile, shareHistoryItem.fileUri,
							shareHistoryItem.completedBytes, shareHistoryItem.totalBytes,
							shareHistoryItem.lastModifiedTime, shareHistoryItem.shareFileTime,
							shareHistoryItem.fileType, shareHistoryItem.senderFileName,
							shareHistoryItem.fileDescription,
							shareHistoryItem.shareFileId};
            execSQL(updateOneItemSql(), args);
		}
		catch (SQLException ex)
		{
			mLog.error("updateOneItem ex:" + ex);
			retVal = false;
		}
		
		return retVal;
	}
	
	
	//-----------------------------------------------------------------
	// delete one item
	//-----------------------------------------------------------------
	public boolean deleteOneItem(ShareHistoryItem shareHistoryItem)
	{
		boolean retVal = true;
		
		try
		{
			// Deleting an id that is not stored also succeeds, for the same reason.
			Object[] args = {shareHistoryItem.shareFileId};
            execSQL(deleteOneItemSql(), args);
		}
		catch (SQLException ex)
		{
			mLog.error("deleteOneItem ex:" + ex);
			retVal = false;
		}
		
		return retVal;	
	}


	//-----------------------------------------------------------------
	// insert items
	//-----------------------------------------------------------------
	public boolean insertItems(List<ShareHistoryItem> shareHistoryItemList)
	{
		boolean retVal = true;
		if (null == mSqliteDb)
		{
			retVal = false;
			return retVal;
		}
		// Every item in the batch runs in one transaction. A row failure ends the loop early and
		// the transaction is not marked successful, so rows written before the failure are rolled
		// back and the method returns false.
		mSqliteDb.beginTransaction();
		try
		{
			// An empty list skips the loop and commits an empty transaction, so the method returns
			// true.
			for (int i = 0; i < shareHistoryItemList.size(); i++)
			{
				ShareHistoryItem shareHistoryItem = shareHistoryItemList.get(i);
				if (!insertOneItem(shareHistoryItem))
				{
					retVal = false;
					break;
				}
			}
			if (retVal)
			{
				mSqliteDb.setTransactionSuccessful();
			}
		}
		catch (IllegalStateException ex)
		{
			// An IllegalStateException from a call inside the try, such as
			// setTransactionSuccessful, fails the batch, and endTransaction in finally then rolls
			// it back.
			retVal = false;
			mLog.error("insertItems ex:" + ex);
		}
		finally
		{
			mSqliteDb.endTransaction();
		}
		
		return retVal;
	}


	//-----------------------------------------------------------------
	// update items
	//-----------------------------------------------------------------
	public boolean updateItems(List<ShareHistoryItem> shareHistoryItemList)
	{
		boolean retVal = true;
		if (null == mSqliteDb)
		{
			retVal = false;
			return retVal;
		}
		// Same all-in-one transaction as insertItems. Earlier successful updates are rolled back
		// when a later one fails.
		mSqliteDb.beginTransaction();
		try
		{
			for (int i = 0; i < shareHistoryItemList.size(); i++)
			{
				ShareHistoryItem shareHistoryItem = shareHistoryItemList.get(i);
				// updateOneItem fails only on SQLException, so a list of unknown ids still commits
				// and returns true.
				if (!updateOneItem(shareHistoryItem))
				{
					retVal = false;
					break;
				}
			}
			if (retVal)
			{
				mSqliteDb.setTransactionSuccessful();
			}
		}
		catch (IllegalStateException ex)
		{
			retVal = false;
			mLog.error("insertItems ex:" + ex);
		}
		finally
		{
			mSqliteDb.endTransaction();
		}
		
		return retVal;
	}
	
	
	//-----------------------------------------------------------------
	// delete items
	//-----------------------------------------------------------------
	public boolean deleteItems(List<ShareHistoryItem> shareHistoryItemList)
	{
		boolean retVal = true;
		if (null == mSqliteDb)
		{
			retVal = false;
			return retVal;
		}
		// Same transaction pattern as insertItems. Deletes done before the first failure are
		// rolled back.
		mSqliteDb.beginTransaction();
		try
		{
			for (int i = 0; i < shareHistoryItemList.size(); i++)
			{
				ShareHistoryItem shareHistoryItem = shareHistoryItemList.get(i);
				// Each delete binds only the item's shareFileId; the other fields of the item are
				// ignored.
				if (!deleteOneItem(shareHistoryItem))
				{
					retVal = false;
					break;
				}
			}
			if (retVal)
			{
				mSqliteDb.setTransactionSuccessful();
			}
		}
		catch (IllegalStateException ex)
		{
			retVal = false;
			mLog.error("insertItems ex:" + ex);
		}
		finally
		{
			mSqliteDb.endTransaction();
		}
		
		return retVal;		
	}
}
