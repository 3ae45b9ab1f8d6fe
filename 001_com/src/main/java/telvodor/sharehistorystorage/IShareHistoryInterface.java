package telvodor.sharehistorystorage;

import android.content.Context;

import java.util.List;

/**
 * Storage for share history records; init must be called before any other method, and the other
 * methods do nothing or return empty results until it is.
 */
public interface IShareHistoryInterface {
	/*
     * 初始化表结构
     * @param tableName 表名
     * @return true-新建了数据管理; false-已初始化
     * 
     * 该方法只能在其他方法前调用
     */
	public boolean init(Context context,String tableName);
	public boolean uninit();
	public void clearup();
	/**
	 * Removes the whole table, unlike clearup, which only deletes its rows.
	 */
	public void destory();
	
	//Insert
	public boolean insert(ShareHistoryItem item);
	public boolean insert(List<ShareHistoryItem> items);
	
	//update
	public boolean update(ShareHistoryItem item);
	public boolean update(List<ShareHistoryItem> items);
	
	//Remove
	public boolean remove(ShareHistoryItem item);
	public boolean remove(List<ShareHistoryItem> items);
	
	//test if exist
	public boolean test(ShareHistoryItem item);
	
	//Query
	public List<ShareHistoryItem> queryAll();
	/**
	 * The byte totals below add up completedFileSize only, so partly transferred files count only
	 * the bytes done so far.
	 */
	public int getAllCount();
	public ShareHistoryItem queryWithFileId(String fileId);
	public List<ShareHistoryItem> queryWithRemoteStationId(String stationId);
	public List<ShareHistoryItem> queryWithUserName(String userName);
	public List<ShareHistoryItem> queryWithIsRecvFile(boolean isRecvFile);
	public List<ShareHistoryItem> queryWithShareFileTime(long time);
	
	//other
	public int getUncompletedCount();	//return uncompleted item count
	public long getShareTotalBytes();	//return completed size
	public long getShareRecvBytes();	//return completed size
	public long getShareSendBytes();	//return completed size
	
	
}
