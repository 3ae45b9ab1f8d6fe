/*
 * Collects play records for one caller at a time into a shared list and hands them to an
 * IGetPlayRecordCallBack. Local records come from PlayRecordHelper, and those of type 1 are
 * skipped. A logged-in VIP user triggers a cloud video-list request, whose result arrives through
 * VideoListCallback. Any other user gets the local list at once, sorted with PlayTimeComparator,
 * on the calling thread.
 */
package com.cyvolio.downloadprovider.util;

import com.cyvolio.common.yunbo.XLYB_INITDATA;
import com.cyvolio.common.yunbo.XLYunboUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.cloudlist.CommixturePlayRecord;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordHelper$PlayRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 获取播放记录工具类
 *
 */
public class GetPlayRecordUtil {
	private static GetPlayRecordUtil instance = null;
	List<CommixturePlayRecord> playRecords = new ArrayList<CommixturePlayRecord>();
	IGetPlayRecordCallBack callBack;
	private int count;
	
	/**
	 * 获取播放记录回调接口
	 *
	 */
	public interface IGetPlayRecordCallBack {
		public void getPlayRecords(List<CommixturePlayRecord> allRecordList);
	}
	
	private GetPlayRecordUtil(){
		
	}
	
	public static synchronized GetPlayRecordUtil getInstance() {
		if(instance == null){
			instance = new GetPlayRecordUtil();
		}
		return instance;
	}
	
	/**
	 * 获取播放记录
	 * 调用时先从本地获取播放记录。
	 * 其次判断是否登陆且为会员，如果是则从网络上获取云播记录，否则返回本地的播放记录。
	 * @param callBack 回调接口
	 * @param count 要获取的播放记录个数
	 */
	public void getPlayRecords(IGetPlayRecordCallBack callBack,int count){
		if(callBack == null){
			throw new IllegalArgumentException("参数异常，IGetPlayRecordCallBack为null");
		}
		if(count <= 0){
			throw new IllegalArgumentException("参数异常，count不是正整数");
		}
		// callBack and count live in fields of the singleton. A second call before a pending VIP
		// callback replaces both.
		this.callBack = callBack;
		this.count = count;
		loadRecords();
	}
	
	/**
	 * 将播放记录按播放时间先后排序
	 * @param list 要排序的播放记录列表
	 */
	public void orderPlayRecordListByPlayTime(List<CommixturePlayRecord> list) {
		Collections.sort(list, new PlayTimeComparator());
	}
	
	Object lock = new Object();
	private void loadRecords(){
		// The same list object is handed to the callback. The next load clears it, so callers must
		// copy it if they keep it.
		if(playRecords != null && !ListUtil.isEmpty(playRecords)){
			playRecords.clear();
		}
		List<PlayRecordHelper$PlayRecord> rawList = PlayRecordHelper.getInstance()
				.getAllRecord(0L, count);
		if (!ListUtil.isEmpty(rawList)) {
			for (PlayRecordHelper$PlayRecord record : rawList) {
				// Because type 1 records are skipped, the local part can hold fewer than count
				// entries.
				if(record.type == 1){
					continue;
				}
				CommixturePlayRecord playRecord = new CommixturePlayRecord();
				playRecord.mPlayRecord = record;
				playRecord.mRecodeType = CommixturePlayRecord.RecodeType.playRecord;
				playRecords.add(playRecord);
			}
		}
		if (LoginHelper.getInstance().isLogged()) {
			if(LoginHelper.getInstance().isVip()){
				XLYB_INITDATA data = new XLYB_INITDATA();
				data.userId = LoginHelper.getInstance().getUserId();
				data.userSessionId = LoginHelper
						.getInstance().getSessionId();
				data.userVipLevel = LoginHelper.getInstance().getLevel();
				// Initialises the cloud helper with the user id, session and level, then passes a
				// fresh lock object and a VideoListCallback. In this path the callback is not
				// called here.
				XLYunboUtil.getInstance().init(
						BrothersApplication.getInstance().getApplicationContext(),
						data);
				lock = new Object();
				XLYunboUtil.getInstance().obtainVideoList(count, 0, 4,
						2, lock, new VideoListCallback(this));
			}else{
				if(callBack != null){
					if(playRecords != null ){
						// Sorting happens only when the list has two or more records.
						if (playRecords.size() > 1) {
							orderPlayRecordListByPlayTime(playRecords);
						}
					}
					callBack.getPlayRecords(playRecords);
				}
			}
		} else {
			if(callBack != null){
				if(playRecords != null ){
					if (playRecords.size() > 1) {
						orderPlayRecordListByPlayTime(playRecords);
					}
				}
				callBack.getPlayRecords(playRecords);
			}
		}
	}
}
