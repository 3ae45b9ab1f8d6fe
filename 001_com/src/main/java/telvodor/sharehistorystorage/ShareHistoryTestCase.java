/*
 * Exercises an IShareHistoryInterface store backed by ShareHistoryImpl against one table. init
 * opens the store, runTestCase drives the insert, query, update, get, remove and clear-up steps in
 * a fixed order, and uninit closes it. Each step writes its results to the debug log, with labels
 * that state the expected value instead of asserting it. The shared markItemA ties the steps
 * together, so later steps rely on earlier ones having inserted it. Every step does nothing while
 * the store is not open.
 */
package telvodor.sharehistorystorage;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import telvodor.tools.XL_Log;

public class ShareHistoryTestCase {

	private XL_Log mLog = new XL_Log(ShareHistoryTestCase.class);
	/**
	 * Null until testCaseCreateOrOpen runs, and null again after testCaseClose; every testCase
	 * method checks it first, so calls before init or after uninit do nothing.
	 */
	private IShareHistoryInterface shareHistory = null;
	private Context mContext = null;
	private String mTableName = null;
	
	public ShareHistoryTestCase(){
		mLog.debug("ShareHistoryTestCase construct.");
	}
	
	/**
	 * Stores the context and table name before opening, because testCaseCreateOrOpen passes these
	 * fields to the store's init. Calling init again on an open instance keeps the existing store,
	 * so the new table name is not used by it.
	 */
	public void init(Context context, String tableName){
		mLog.debug("ShareHistoryTestCase init. tableName - "+tableName);
		mContext = context;
		mTableName = tableName;
		testCaseCreateOrOpen();
	}
	
	/**
	 * Closes the store before dropping the context and table name; after this, init can open a
	 * store again.
	 */
	public void uninit(){
		mLog.debug("ShareHistoryTestCase uninit.");
		testCaseClose();
		mContext = null;
		mTableName = null;
		
	}
	
	public void testCaseCreateOrOpen(){
		if(null == shareHistory){
			mLog.debug("testCaseCreateOrOpen.");
			shareHistory = new ShareHistoryImpl();
			shareHistory.init(mContext, mTableName);
		}
	}
	
	public void testCaseClose(){
		if(null != shareHistory){
			mLog.debug("testCaseClose.");
			shareHistory.uninit();
			shareHistory = null;
		}
	}
	
	/**
	 * Keeps the store open and leaves shareHistory set, unlike testCaseClose, so further steps can
	 * run after it.
	 */
	public void testCaseClearup(){
		if(null != shareHistory){
			mLog.debug("testCaseClearup.");
			shareHistory.clearup();
		}
	}
	
	/**
	 * Not called by runTestCase; like testCaseClearup, it keeps the shareHistory reference.
	 */
	public void testCaseDestory(){
		if(null != shareHistory){
			mLog.debug("testCaseDestory.");
			shareHistory.destory();
		}
	}
	
	public void testCasePrintAllItems(){
		if(null != shareHistory){
			mLog.debug("testCasePrintAllItems.");
			mLog.debug("getAllItems:"+shareHistory.queryAll());
		}
	}
	
	/**
	 * Built once by the field initializer, which runs before the constructor body. It is reused by
	 * the insert, query, update and remove steps, and the update step changes its completedBytes
	 * and shareFileTime in place.
	 */
	private ShareHistoryItem markItemA = getRandomItem();
	/**
	 * Fills the item from one Random, so two calls almost never share ids. totalBytes is nextInt()
	 * % 2^30, which keeps the sign of nextInt(), so it lies between -(2^30 - 1) and 2^30 - 1; for
	 * example -5 % 1073741824 stays -5.
	 */
	ShareHistoryItem getRandomItem(){
		ShareHistoryItem item = new ShareHistoryItem();
		Random rand = new Random();
		
		item.remoteStationId = "remoteStationId:"+rand.nextLong();
		item.userName = "sample user";
		item.isRecvFile = rand.nextBoolean();
		item.fileUri = "fileUri:"+rand.nextLong();
		item.totalBytes = rand.nextInt()%(1024*1024*1024);
		item.fileUri = "fileUri:"+rand.nextLong();
		item.shareFileTime = rand.nextLong();
		// makeShareFileId builds the id from random parts plus the same totalBytes stored on the
		// item.
		item.shareFileId = ShareHistoryItem.makeShareFileId("shareFileId:"+rand.nextInt(), ""+rand.nextInt(), 
				item.totalBytes, rand.nextLong());
		
		return item;
	}
	
	public void testCaseInsertOperation(){
		if(null != shareHistory){
			mLog.debug("testCaseInsertOperation.");
			
			// Inserts the same markItemA twice. The labels say the first insert should be accepted
			// and the repeat rejected, and the logged boolean shows whether that held.
			boolean bInsertRes = shareHistory.insert(markItemA);
			mLog.debug("bInsertRes==true:"+bInsertRes);
			// The log prints the negation, so true in the log means the second insert was refused.
			bInsertRes = shareHistory.insert(markItemA);
			mLog.debug("bInsertRes==false:"+(!bInsertRes));
			
			ShareHistoryItem item = getRandomItem();
			bInsertRes = shareHistory.insert(item);
			mLog.debug("bInsertRes==true:"+bInsertRes);
			mLog.debug("getAllCount==2:"+shareHistory.getAllCount());
			
			ShareHistoryItem[] items_ = {
					getRandomItem(),
					getRandomItem(),
					getRandomItem(),
			};
			// Gives the first batch item markItemA's station id, so the batch mixes a known
			// station with new ones. The label expects all three items to be added, taking the
			// count from 2 to 5.
			items_[0].remoteStationId = markItemA.remoteStationId;
			ArrayList<ShareHistoryItem> items = new ArrayList<ShareHistoryItem>();
			for(int i=0;i<items_.length;i++){
				items.add(items_[i]);
			}
			shareHistory.insert(items);
			mLog.debug("getAllCount==5:"+shareHistory.getAllCount());
		}
	}
	
	public void testCaseUpdateOperation(){
		if(null != shareHistory){
			mLog.debug("testCaseUpdateOperation.");
			
			// Marks markItemA complete and re-stamps its time before testing and updating it, so
			// the stored row is expected to exist and to change.
			markItemA.completedBytes = markItemA.totalBytes;
			markItemA.shareFileTime = System.currentTimeMillis();
			mLog.debug("markItemA - "+markItemA);
			mLog.debug("test = true:"+shareHistory.test(markItemA));
			boolean bUpdateRes = shareHistory.update(markItemA);
			mLog.debug("bUpdateRes==true:"+bUpdateRes);
			
			// A fresh random item is not stored, so both test and update are expected to report
			// false; the logs print the negated results.
			ShareHistoryItem randItem = getRandomItem();
			mLog.debug("test == false:"+!shareHistory.test(randItem));
			bUpdateRes = shareHistory.update(randItem);
			mLog.debug("bUpdateRes==false:"+(!bUpdateRes));
			
			// Touches lastModifiedTime on every stored row and updates them as one batch, which is
			// expected to succeed. The code then adds one unstored item and repeats the update,
			// which is expected to fail.
			List<ShareHistoryItem> items = shareHistory.queryAll();
			for(int i=0;i<items.size();i++){
				ShareHistoryItem item = items.get(i);
				item.lastModifiedTime = System.currentTimeMillis();
				items.set(i, item);
			}
			bUpdateRes = shareHistory.update(items);
			mLog.debug("bUpdateRes==true:"+bUpdateRes);
			
			items.add(getRandomItem());
			bUpdateRes = shareHistory.update(items);
			mLog.debug("bUpdateRes==false:"+(!bUpdateRes));
		}
		
	}
	
	public void testCaseRemoveOperation(){
		if(null != shareHistory){
			mLog.debug("testCaseRemoveOperation.");
			
			// Removing an unstored random item is expected to leave the count at 5, and removing
			// markItemA is expected to drop it to 4.
			boolean bRemoveRes = shareHistory.remove(getRandomItem());
			mLog.debug("bRemoveRes:"+bRemoveRes);
			mLog.debug("getAllCount==5:"+shareHistory.getAllCount());
			bRemoveRes = shareHistory.remove(markItemA);
			mLog.debug("bRemoveRes:"+bRemoveRes);
			mLog.debug("getAllCount==4:"+shareHistory.getAllCount());
			
			
			// Removes every stored row plus one unknown item in one batch and expects the count to
			// reach 0. The second batch repeats with the unknown item dropped, this time against a
			// table already expected to be empty.
			List<ShareHistoryItem> items = shareHistory.queryAll();
			items.add(getRandomItem());
			bRemoveRes = shareHistory.remove(items);
			mLog.debug("bRemoveRes:"+bRemoveRes);
			mLog.debug("getAllCount==0:"+shareHistory.getAllCount());
			
			items.remove(items.size()-1);
			bRemoveRes = shareHistory.remove(items);
			mLog.debug("bRemoveRes:"+bRemoveRes);
			mLog.debug("getAllCount==0:"+(shareHistory.getAllCount()==0));
		}
	}
	
	public void testCaseGetOperation(){
		if(null != shareHistory){
			mLog.debug("testCaseGetOperation.");
			mLog.debug("getAllItems:"+shareHistory.queryAll());
			mLog.debug("getAllCount:"+shareHistory.getAllCount());
			mLog.debug("getUncompletedCount:"+shareHistory.getUncompletedCount());
			mLog.debug("getShareTotalBytes:"+shareHistory.getShareTotalBytes());
			mLog.debug("getShareRecvBytes:"+shareHistory.getShareRecvBytes());
			mLog.debug("getShareSendBytes:"+shareHistory.getShareSendBytes());
		}
	}
	
	/**
	 * Queries by markItemA's fields, which should match, then by a fresh random item's fields,
	 * where the labels expect null results.
	 */
	public void testCaseQueryOperation(){
		if(null !=shareHistory){
			mLog.debug("testCaseQueryOperation.");
			mLog.debug("queryWithFileId:"+shareHistory.queryWithFileId(markItemA.shareFileId));
			mLog.debug("queryWithIsRecvFile(false):"+shareHistory.queryWithIsRecvFile(false));
			mLog.debug("queryWithRemoteStationId:"+shareHistory.queryWithRemoteStationId(markItemA.remoteStationId));
			mLog.debug("queryWithUserName:"+shareHistory.queryWithUserName(markItemA.userName));
			mLog.debug("queryWithShareFileTime:"+shareHistory.queryWithShareFileTime(markItemA.shareFileTime));
			
			ShareHistoryItem randItem = getRandomItem();
			mLog.debug("randItem:"+randItem);
			mLog.debug("queryWithFileId==null:"+(null == shareHistory.queryWithFileId(randItem.shareFileId)));
			mLog.debug("queryWithRemoteStationId==null:"+(null == shareHistory.queryWithRemoteStationId(randItem.remoteStationId)));
			mLog.debug("queryWithShareFileTime==null:"+(null == shareHistory.queryWithShareFileTime(randItem.shareFileTime)));
		}
	}
	
	/**
	 * Order matters: the insert step must come before the query, update and remove steps, which
	 * expect markItemA and the counts it leaves. Clear-up comes last, and the store stays open
	 * until uninit.
	 */
	public void runTestCase(){
		testCasePrintAllItems();
		testCaseInsertOperation();
		testCasePrintAllItems();
		testCaseQueryOperation();
		testCaseUpdateOperation();
		testCasePrintAllItems();
		testCaseGetOperation();
		testCaseRemoveOperation();
		testCasePrintAllItems();
		testCaseClearup();
		testCasePrintAllItems();
	}
}
