/*
 * Accepts share-history queries and edits from callers and queues them through a handler built on
 * the supplied Looper, then answers them through listeners. Each request method packs its argument
 * and listener into a Message, usually as a Pair, and hands it to mHandler. Each handle method
 * reads one of those shapes back from msg.obj, calls the store held in mShareHistory and reports
 * the outcome to the listener. init must run before any request can succeed, and uninit drops the
 * store again. The handle methods and uninit are synchronized on this object, so uninit cannot
 * clear the store while a handle method is using it.
 */
package telvodor.sharehistorystorage;

import android.content.Context;
import android.database.SQLException;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

import telvodor.tasklayerlogic.IShareTaskLayerInterface.IOperateShareHistoryListener;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IQueryShareHistoryListener;
import telvodor.tools.XL_Log;

/**
 * Listener result codes: an operation reports 0 when the store returns true, 2 when it returns
 * false and 1 when SQLException is thrown. A failed query always reports onQureyFailed(2).
 */
public class ShareHistoryLogic 
{
	private XL_Log			mLog			= new XL_Log(ShareHistoryLogic.class);
	/**
	 * Null until init and again after uninit. Each handle method checks it while holding the
	 * object lock and turns null into an SQLException, so the normal failure path answers the
	 * listener.
	 */
	private IShareHistoryInterface	mShareHistory	= null;
	/**
	 * Only assigned in the constructor, so requests can always be posted, whether or not a store
	 * is set.
	 */
	private ShareHistoryHandler		mHandler		= null;


	//-----------------------------------------------------------------------
	// ShareHistoryLogic construct
	//-----------------------------------------------------------------------
	public ShareHistoryLogic(Looper looper)
	{
		mLog.debug("ShareHistoryLogic construct.");
		// The handler is built before init, so a request sent before init or after uninit still
		// gets queued and finds mShareHistory null; it is then answered as failed.
		mHandler = new ShareHistoryHandler(looper, this);
	}


	//-----------------------------------------------------------------------
	// init
	//-----------------------------------------------------------------------
	public boolean init(Context context, String tableName)
	{
		mLog.debug("ShareHistoryLogic init.");
		// init is not synchronized, unlike uninit, so the new store reaches the handle methods
		// only through this field.
		mShareHistory = new ShareHistoryImpl();
		mShareHistory.init(context, tableName);
		// The result does not depend on the store's init; true is returned whenever no exception
		// escapes.
		return true;
	}


	//-----------------------------------------------------------------------
	// uninit
	//-----------------------------------------------------------------------
	public synchronized boolean uninit()
	{
		mLog.debug("ShareHistoryLogic uninit.");
		// Because this method holds the lock, a handle method that is already running finishes
		// with the store before it is uninitialized.
		mShareHistory.uninit();
		mShareHistory = null;
		return true;
	}


	//-----------------------------------------------------------------------
	// query with shareFileId
	//-----------------------------------------------------------------------
	public void queryWithFileId(String shareFileId, IQueryShareHistoryListener listener)
	{
		// Message.obtain takes a message from the shared pool. handleQueryWithFileId casts msg.obj
		// back to this Pair of file id and listener, so the two shapes must change together.
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_QUERY_WITH_FILEID;
		// The Pair holds references, not copies, so the id and listener are read only when the
		// message is handled.
		msg.obj = new Pair<String, IQueryShareHistoryListener>(shareFileId, listener);
		mHandler.sendMessage(msg);
	}


	//-----------------------------------------------------------------------
	// query with remote station id
	//-----------------------------------------------------------------------
	public void queryWithRemoteStationId(String remoteStationId, IQueryShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_QUERY_WITH_REMOTESTATIONID;
		msg.obj = new Pair<String, IQueryShareHistoryListener>(remoteStationId, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// query with isRecvFile
	//-----------------------------------------------------------------------
	public void queryWithIsRecvFile(boolean isRecvFile, IQueryShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_QUERY_WITH_ISRECVFILE;
		// The flag is autoboxed to Boolean here, and handleQueryWithIsRecvFile unboxes it with
		// booleanValue.
		msg.obj = new Pair<Boolean, IQueryShareHistoryListener>(isRecvFile, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// query with shareFileTime
	//-----------------------------------------------------------------------
	public void queryWithShareFileTime(long shareFileTime, IQueryShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_QUERY_WITH_SHAREFILETIME;
		// Boxed to Long; handleQueryWithShareFileTime unboxes it with longValue.
		msg.obj = new Pair<Long, IQueryShareHistoryListener>(shareFileTime, listener);
		mHandler.sendMessage(msg);
	}


	//-----------------------------------------------------------------------
	// query all
	//-----------------------------------------------------------------------
	public void queryAll(IQueryShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_QUERY_ALL;
		// Unlike the other requests, obj is the listener itself rather than a Pair, and
		// handleQueryAll casts it directly.
		msg.obj = listener;
		mHandler.sendMessage(msg);
	}


	//-----------------------------------------------------------------------
	// update one
	//-----------------------------------------------------------------------
	public void update(ShareHistoryItem shareFileItem, IOperateShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_UPDATE;
		// The item reference is queued, not a copy, so any change made to it before the message is
		// handled is what reaches the store.
		msg.obj = new Pair<ShareHistoryItem, IOperateShareHistoryListener>(shareFileItem, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// remove one
	//-----------------------------------------------------------------------
	public void remove(ShareHistoryItem shareFileItem, IOperateShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_REMOVE;
		msg.obj = new Pair<ShareHistoryItem, IOperateShareHistoryListener>(shareFileItem, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// update items
	//-----------------------------------------------------------------------
	public void update(List<ShareHistoryItem> shareFileItemList, IOperateShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		// Both update overloads share a name, so a separate message id marks the list form.
		// handleUpdate2 expects a List in the Pair's first slot.
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_UPDATE2;
		msg.obj = new Pair<List<ShareHistoryItem>, IOperateShareHistoryListener>(shareFileItemList, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// remove items
	//-----------------------------------------------------------------------
	public void remove(List<ShareHistoryItem> shareFileItemList, IOperateShareHistoryListener listener)
	{
		Message msg = Message.obtain();
		msg.what = ShareHistoryHandler.HANDLE_MSG_ID_REMOVE2;
		msg.obj = new Pair<List<ShareHistoryItem>, IOperateShareHistoryListener>(shareFileItemList, listener);
		mHandler.sendMessage(msg);
	}
	
	
	//-----------------------------------------------------------------------
	// handle query all
	//-----------------------------------------------------------------------
	public synchronized void handleQueryAll(Message msg)
	{
		// This cast matches the bare listener that queryAll stores in obj.
		IQueryShareHistoryListener listener = (IQueryShareHistoryListener)msg.obj;
		try
		{
			// An uninitialized store takes the same catch path as a database error, so the
			// listener gets onQureyFailed(2).
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			List<ShareHistoryItem> retShareHistoryList = mShareHistory.queryAll();
			listener.onQureyResult(retShareHistoryList);
		}
		catch (SQLException ex)
		{
			mLog.error("Query error! ex - " + ex);
			listener.onQureyFailed(2);
		}
	}


	//-----------------------------------------------------------------------
	// handle query with shareFileId
	//-----------------------------------------------------------------------
	public synchronized void handleQueryWithFileId(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<String, IQueryShareHistoryListener> objLst = (Pair<String, IQueryShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// The store returns one item or null. Null becomes an empty list, so the listener
			// always receives a list; an unknown id, for example, yields zero items.
			ShareHistoryItem shareHistoryItem = mShareHistory.queryWithFileId(objLst.first);
			ArrayList<ShareHistoryItem> retList = new ArrayList<ShareHistoryItem>();
			if (null != shareHistoryItem)
				retList.add(shareHistoryItem);
	
			objLst.second.onQureyResult(retList);
		}
		catch (SQLException ex)
		{
			mLog.error("Query error! ex - " + ex);
			objLst.second.onQureyFailed(2);
		}
	}
	
	
	//-----------------------------------------------------------------------
	// handle query with isRecvFile
	//-----------------------------------------------------------------------
	public synchronized void handleQueryWithIsRecvFile(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<Boolean, IQueryShareHistoryListener> objLst = (Pair<Boolean, IQueryShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// first is never null here, because queryWithIsRecvFile always boxes a primitive
			// boolean.
			List<ShareHistoryItem> shareHistoryItemList = mShareHistory.queryWithIsRecvFile(objLst.first.booleanValue());
			objLst.second.onQureyResult(shareHistoryItemList);
		}
		catch (SQLException ex)
		{
			mLog.error("Query error! ex - " + ex);
			objLst.second.onQureyFailed(2);
		}
	}
	
	
	//-----------------------------------------------------------------------
	// handle query with remote station id
	//-----------------------------------------------------------------------
	public synchronized void handleQueryWithRemoteStationId(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<String, IQueryShareHistoryListener> objLst = (Pair<String, IQueryShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// The list from the store goes to the listener as is.
			List<ShareHistoryItem> shareHistoryItemList = mShareHistory.queryWithRemoteStationId(objLst.first);
			objLst.second.onQureyResult(shareHistoryItemList);
		}
		catch (SQLException ex)
		{
			mLog.error("Query error! ex - " + ex);
			objLst.second.onQureyFailed(2);
		}
	}
	
	
	//-----------------------------------------------------------------------
	// handle query with query with shareFileTime
	//-----------------------------------------------------------------------
	public synchronized void handleQueryWithShareFileTime(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<Long, IQueryShareHistoryListener> objLst = (Pair<Long, IQueryShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// The time is unboxed from the Long packed by queryWithShareFileTime.
			List<ShareHistoryItem> shareHistoryItemList = mShareHistory.queryWithShareFileTime(objLst.first.longValue());
			objLst.second.onQureyResult(shareHistoryItemList);
		}
		catch (SQLException ex)
		{
			mLog.error("Query error! ex - " + ex);
			objLst.second.onQureyFailed(2);
		}
	}
	
	
	//-----------------------------------------------------------------------
	// handle update one
	//-----------------------------------------------------------------------
	public synchronized void handleUpdate(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<ShareHistoryItem, IOperateShareHistoryListener> objLst =
			(Pair<ShareHistoryItem, IOperateShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			boolean ret = mShareHistory.update(objLst.first);
			// For example, a store update that returns false gives 2, while a thrown SQLException
			// gives 1, so a listener can tell a refused write from a thrown error.
			int result = ret ? 0 : 2;
			objLst.second.onOperateResult(result);
		}
		catch (SQLException ex)
		{
			mLog.error("Operate error! ex - " + ex);
			// Only SQLException is caught. Any other exception from the store or the listener
			// leaves this method.
			objLst.second.onOperateResult(1);
		}
	}

	
	//-----------------------------------------------------------------------
	// handle updata items
	//-----------------------------------------------------------------------
	public synchronized void handleUpdate2(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<List<ShareHistoryItem>, IOperateShareHistoryListener> objLst =
			(Pair<List<ShareHistoryItem>, IOperateShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// The list overload of the store's update takes the whole batch, and its single
			// boolean becomes one result code for all items.
			boolean ret = mShareHistory.update(objLst.first);
			int result = ret ? 0 : 2;
			objLst.second.onOperateResult(result);
		}
		catch (SQLException ex)
		{
			mLog.error("Operate error! ex - " + ex);
			objLst.second.onOperateResult(1);
		}
	}
	
	
	//-----------------------------------------------------------------------
	// handle remove one
	//-----------------------------------------------------------------------
	public synchronized void handleRemove(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<ShareHistoryItem, IOperateShareHistoryListener> objLst =
			(Pair<ShareHistoryItem, IOperateShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// Uses the same 0/2/1 mapping as handleUpdate.
			boolean ret = mShareHistory.remove(objLst.first);
			int result = ret ? 0 : 2;
			objLst.second.onOperateResult(result);
		}
		catch (SQLException ex)
		{
			mLog.error("Operate error! ex - " + ex);
			objLst.second.onOperateResult(1);
		}
	}

	
	//-----------------------------------------------------------------------
	// handle remove items
	//-----------------------------------------------------------------------
	public synchronized void handleRemove2(Message msg)
	{
		@SuppressWarnings("unchecked")
		Pair<List<ShareHistoryItem>, IOperateShareHistoryListener> objLst =
			(Pair<List<ShareHistoryItem>, IOperateShareHistoryListener>)msg.obj;
		try
		{
			if (null == mShareHistory)
				throw new SQLException("Share history storage is not initialized.");
			// A single result covers the whole list, so the listener cannot tell which items were
			// removed.
			boolean ret = mShareHistory.remove(objLst.first);
			int result = ret ? 0 : 2;
			objLst.second.onOperateResult(result);
		}
		catch (SQLException ex)
		{
			mLog.error("Operate error! ex - " + ex);
			objLst.second.onOperateResult(1);
		}
	}
	
	
	//-----------------------------------------------------------------
	// on looper quit
	//-----------------------------------------------------------------
	public void onLooperQuit(Message msg)
	{
	}
}
