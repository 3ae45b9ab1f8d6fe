/*
 * Implements the share-history store on a single SQLite table through a ShareHistoryManager that
 * init creates and uninit closes. Until init runs, or after uninit, every method does nothing and
 * returns false, null or 0. Query methods build SQL text, quote string values with escapeSql, and
 * turn each row into a ShareHistoryItem by column position. They also check that each row really
 * matches the filter. The count and byte methods run aggregate or column-only queries and total
 * the results in Java.
 */
package telvodor.sharehistorystorage;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;

import java.util.ArrayList;
import java.util.List;

import telvodor.tools.XL_Log;

public class ShareHistoryImpl implements IShareHistoryInterface {
	/**
	 * Appended to the caller's table name, so a change in table layout gets its own table. For
	 * example, init(ctx, "history") uses the table "history(2)".
	 */
	private final String TABLE_VERSION = "(2)";
	private XL_Log mLog = new XL_Log(ShareHistoryImpl.class);
	private ShareHistoryManager mManager = null;
	private String mTableName = null;
	
	public ShareHistoryImpl() {
		mLog.debug("ShareHistoryImplement construct.");
	}
	
    /**
     * 初始化表结构
     * @param tableName 表名
     * @return true-新建了数据管理; false-已初始化
     * 
     * 该方法只能在其他方法前调用
     */
	@Override
	public boolean init(Context context,String tableName) {
		mLog.debug("ShareHistoryImplement init.");
		// The name is set before the manager check, and every SQL string below writes it inside
		// single quotes.
		mTableName = tableName+TABLE_VERSION;	//不同的版本,建立不同的表
		
		boolean bResult = false;
		// A manager is created only once. A repeated init returns false and keeps the existing
		// manager, and uninit must run before init can build a new one.
		if(null == mManager) {
			mManager = new ShareHistoryManager(context,mTableName);
			assert(mManager != null);
			bResult = true;
		}
		
		return bResult;
	}
	
	@Override
	public boolean uninit() {
		mLog.debug("ShareHistoryImplement uninit.");
		// Clearing the name and the manager returns the object to its pre-init state. The method
		// returns true only if a manager was actually closed.
		mTableName = null;
		boolean bResult = false;
		if(mManager != null) {
			mManager.close();
			mManager = null;
			bResult = true;
		}
		
		return bResult;
	}

	@Override
	public void clearup() {
		if(mManager != null) {
			mLog.warn("clearup data, and drop table ("+mTableName+").");
			// WHERE 1 matches every row, so this empties the table but keeps it. SQL errors are
			// only logged.
			String sql = "DELETE FROM '"+ mTableName + "' WHERE 1;";
			try{
				mManager.execSQL(sql);
			}catch(SQLException ex) {
				mLog.error("clearup ex:"+ex);
			}
		}
	}

	@Override
	public void destory() {
		if(mManager != null) {
			mLog.warn("destory data, and drop table ("+mTableName+").");
			// Removes the whole table. The manager stays open and non-null afterwards.
			String sql = "DROP TABLE '"+ mTableName + "';";
			try{
				mManager.execSQL(sql);
			}catch(SQLException ex) {
				mLog.error("clearup ex:"+ex);
			}
		}
	}

	@Override
	public boolean test(ShareHistoryItem item) {
		boolean bResult = false;
		if(mManager != null) {
			bResult = mManager.isExist(item);
		}
		return bResult;
	}
	
	@Override
	public boolean insert(ShareHistoryItem item) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.insertOneItem(item);	
		
		return bResult;
	}

	@Override
	public boolean update(ShareHistoryItem item) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.updateOneItem(item);
		
		return bResult;
	}

	@Override
	public boolean remove(ShareHistoryItem item) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.deleteOneItem(item);
		
		return bResult;
	}
	
	@Override
	public boolean insert(List<ShareHistoryItem> items) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.insertItems(items);
		return bResult;
	}
	
	@Override
	public boolean update(List<ShareHistoryItem> items) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.updateItems(items);
		return bResult;
	}
	
	@Override
	public boolean remove(List<ShareHistoryItem> items) {
		boolean bResult = false;
		if(mManager != null)
			bResult = mManager.deleteItems(items);
		return bResult;
	}
	
	// escape single quotes for use inside a quoted SQL string literal
	private static String escapeSql(String value) {
		// Each quote is doubled, so O'Brien becomes O''Brien. A null input returns null, and
		// string concatenation then writes it as the text null.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Relies on SELECT * returning columns in the order 0 to 11 shown here. Any change to the
	 * table layout must keep this mapping in step.
	 */
	private ShareHistoryItem getShareHistoryItemFromCursor(Cursor cursor) {
		ShareHistoryItem temp = new ShareHistoryItem();
		temp.shareFileId = cursor.getString(0);
		temp.remoteStationId = cursor.getString(1);
		temp.userName = cursor.getString(2);
		// Only a stored 1 reads as true, and 0 or any other value reads as false. This matches the
		// 0/1 written by queryWithIsRecvFile.
		temp.isRecvFile = cursor.getInt(3) == 1 ? true : false;
		temp.fileUri = cursor.getString(4);
		temp.completedBytes = cursor.getLong(5);
		temp.totalBytes = cursor.getLong(6);
		temp.lastModifiedTime = cursor.getLong(7);
		temp.shareFileTime = cursor.getLong(8);
		temp.fileType = cursor.getString(9);
		temp.senderFileName = cursor.getString(10);
		temp.fileDescription = cursor.getString(11);
		
		return temp;
	}
	
	public ShareHistoryItem queryWithFileId(String fileUniqueId) {
		ShareHistoryItem result = null;
		if(mManager != null) {
			String sql = "SELECT * FROM '"+ mTableName + "' " +
							   "WHERE shareFileId='"+escapeSql(fileUniqueId)+ "';";
			Cursor cursor = mManager.querySQL(sql);
			// Only the first row is read. The result stays null when no row exists or when the
			// row's id differs from the requested one.
			if(cursor != null && cursor.moveToNext()) {
				assert(cursor.getCount() == 1);
				ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
				// The row is cross-checked against the requested id. A mismatch is logged and
				// yields null rather than a wrong item.
				if(fileUniqueId.equals(temp.shareFileId)) {
					result = temp;
				}else {
					mLog.error("queryWithFileId error!");
				}
			}else {
				mLog.error("queryWithFileId failed! no item exist");
			}
		}	
		return result;
	}
	
	public List<ShareHistoryItem> queryWithRemoteStationId(String stationId) {
		// As in the other list queries, the result is null, not an empty list, when the cursor is
		// null or has no rows. Callers must check for null.
		List<ShareHistoryItem> result = null;
		if(mManager != null) {
			String sql = "SELECT * FROM '"+ mTableName + "' " +
							   "WHERE remoteStationId='"+escapeSql(stationId)+ "';";
			Cursor cursor = mManager.querySQL(sql);
			// Rows whose station id does not equal the argument are logged and left out of the
			// list.
			if(cursor != null && cursor.getCount()>0) {
				result = new ArrayList<ShareHistoryItem>();
				while(cursor.moveToNext()) {
					ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
					if(stationId.equals(temp.remoteStationId)) {
						result.add(temp);
					}else {
						mLog.error("queryWithRemoteStationId error!");
					}
				}
			} 
		}
		return result;
	}
	
	public List<ShareHistoryItem> queryWithUserName(String userName) {
		List<ShareHistoryItem> result = null;
		if(mManager != null) {
			String sql = "SELECT * FROM '"+ mTableName + "' " +
							   "WHERE userName='"+escapeSql(userName)+ "';";
			Cursor cursor = mManager.querySQL(sql);
			if(cursor != null && cursor.getCount()>0) {
				result = new ArrayList<ShareHistoryItem>();
				while(cursor.moveToNext()) {
					ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
					if(userName.equals(temp.userName)) {
						result.add(temp);
					}else {
						mLog.error("queryWithUserName error!");
					}
				}
			} 				
		}
		return result;
	}
	
	public List<ShareHistoryItem> queryWithIsRecvFile(boolean isRecvFile) {
		List<ShareHistoryItem> result = null;
		if(mManager != null) {
			// The flag is stored as an integer, so true becomes 1 and false becomes 0 in the WHERE
			// clause.
			int isRecvFile_db = 0;
			if(isRecvFile)
				isRecvFile_db = 1;
			String sql = "SELECT * FROM '"+ mTableName + "' " +
							   "WHERE isRecvFile="+isRecvFile_db + ";";
			Cursor cursor = mManager.querySQL(sql);
			if(cursor != null && cursor.getCount()>0) {
				result = new ArrayList<ShareHistoryItem>();
				while(cursor.moveToNext()) {
					ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
					if(isRecvFile == temp.isRecvFile) {
						result.add(temp);
					}else {
						mLog.error("queryWithIsRecvFile error!");
					}
				}
			} 		
		}
		return result;
	}
	
	public List<ShareHistoryItem> queryWithShareFileTime(long time) {
		List<ShareHistoryItem> result = null;
		if(mManager != null) {		
			String sql = "SELECT * FROM '"+ mTableName + "' " +
			   			 "WHERE shareFileTime="+time + ";";
			Cursor cursor = mManager.querySQL(sql);
			if(cursor != null && cursor.getCount()>0) {
				result = new ArrayList<ShareHistoryItem>();
				while(cursor.moveToNext()) {
					ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
					if(time == temp.shareFileTime) {
						result.add(temp);
					}else {
						mLog.error("queryWithShareFileTime error!");
					}
				}
			} 			
		}	
		return result;
	}

	/**
	 * Returns every row with no filter check. Like the others, it returns null for an empty table.
	 */
	public List<ShareHistoryItem> queryAll() {
		List<ShareHistoryItem> result = null;
		if(mManager != null) {		
			String sql = "SELECT * FROM '"+ mTableName + "';";
			Cursor cursor = mManager.querySQL(sql);
			if(cursor != null && cursor.getCount()>0) {
				result = new ArrayList<ShareHistoryItem>();
				while(cursor.moveToNext()) {
					ShareHistoryItem temp = getShareHistoryItemFromCursor(cursor);
					result.add(temp);
				}
			} 			
		}
		return result;
	}
	
	@Override
	public int getAllCount() {
		// Like the queries above, the count and byte methods check mManager and return zero
		// before init.
		if(mManager == null) return 0;
        // COUNT(1) returns one row holding the row count. A null cursor or missing row leaves the
        // count at 0.
        String sqlQuery = "SELECT COUNT(1) FROM '"+mTableName+"' WHERE 1;";
        int count = 0;
        Cursor resultCursor = mManager.querySQL(sqlQuery,null);
        if(resultCursor != null && resultCursor.moveToNext()) {
        	count = resultCursor.getInt(0);
        }
        return count;
   }
	
	@Override
	public int getUncompletedCount() {
		if(mManager == null) return 0;
        // Counts rows whose completed size differs from the total size, meaning transfers that did
        // not finish.
        String sqlQuery = "SELECT COUNT(1) FROM '"+mTableName+"' WHERE completedFileSize!=totalFileSize;";
        int count = 0;
        Cursor resultCursor = mManager.querySQL(sqlQuery,null);
        if(resultCursor != null && resultCursor.moveToNext()) {
        	count = resultCursor.getInt(0);
        }
        return count;
	}
	
	@Override
	public long getShareTotalBytes() {
		if(mManager == null) return 0;
        // Sums completedFileSize over all rows in Java. With a received row at 100 bytes and a
        // sent row at 50, the total is 150, the receive total is 100 and the send total is 50.
        String sqlQuery = "SELECT completedFileSize FROM '"+mTableName+"' WHERE 1;";
        long count = 0;
        Cursor resultCursor = mManager.querySQL(sqlQuery,null);
        if(resultCursor != null) {
        	while(resultCursor.moveToNext()) 
        			count += resultCursor.getLong(0);
        }
        return count;
	}
	
	@Override
	public long getShareSendBytes() {
		if(mManager == null) return 0;
        // isRecvFile=0 selects sent rows, and the receive method below uses 1.
        String sqlQuery = "SELECT completedFileSize FROM '"+mTableName+"' WHERE isRecvFile=0;";
        long count = 0;
        Cursor resultCursor = mManager.querySQL(sqlQuery,null);
        if(resultCursor != null) {
        	while(resultCursor.moveToNext()) 
        			count += resultCursor.getLong(0);
        }
        return count;
	}
	
	@Override
	public long getShareRecvBytes() {
		if(mManager == null) return 0;
        String sqlQuery = "SELECT completedFileSize FROM '"+mTableName+"' WHERE isRecvFile=1;";
        long count = 0;
        Cursor resultCursor = mManager.querySQL(sqlQuery,null);
        if(resultCursor != null) {
        	while(resultCursor.moveToNext()) 
        			count += resultCursor.getLong(0);
        }
        return count;
	}
}
