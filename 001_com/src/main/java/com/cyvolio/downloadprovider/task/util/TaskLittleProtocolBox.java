/*
 * Sends a JSON POST describing one download task, together with device and user identity, to a
 * recommendation endpoint through BpDataLoader and the BpBox base class. getTaskRelativeResource
 * returns -1 without sending anything when the task is null, its id is -1, or building the request
 * throws. Otherwise it returns whatever runBox gives. RelativeResParser turns the response into a
 * result object, and RelativeResCompleteListener posts it to the box's listener. The nested
 * TaskRelativeRes* classes are plain holders with public fields and defaults.
 */
package com.cyvolio.downloadprovider.task.util;

import android.os.Handler;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public final class TaskLittleProtocolBox extends BpBox {
	public static final int MSG_ID_GET_TASK_RELATIVE_RES = 572657664;
	
    private final static String TAG = TaskLittleProtocolBox.class.getSimpleName();
    
	/**
	 * Pairs the loader's result with the box's user data, which is kept only when it is a String.
	 */
	public static final class ResultToken {
		public Object mResultObj = null;
		public String mUserData = null;
	}
	
	public static final class TaskRelativeSrcRes {
		public int mType = 0;
		public String mSrcName = null;
		public String mSrcDescri = null;
		public String mSrcUrl = null;
		public String mSrcImgUrl = null;
	}
	
	public static final class TaskRelativeResItem {
		public String mResName = null;
		public String mImgUrl = null;
		public String mRecomTime = null;
		public String mResUrl = null;
	}
	
	public static final class TaskRelativeResResult {
		public float mSrvVersion = 1.1f;
		public String mTitle = null;
		public String mDescri = null;
		public TaskRelativeSrcRes mResSrc = null;
		public ArrayList<TaskRelativeResItem> mResList = new ArrayList<TaskRelativeResItem>();
	}

	public TaskLittleProtocolBox(Handler mainHandler, Object user) {
		super(mainHandler, user);
	}
	
	/**
	 * org.json drops a key whose value is null, so mapping null to "" keeps every task field
	 * present in the request.
	 */
	private static String nullToEmpty(String str) {
		return null == str ? "" : str;
	}
	
	public final int getTaskRelativeResource(TaskInfo taskInfo) {
		int ret = -1;
		if (null == taskInfo) {
			return ret;
		}
		
		int taskId = taskInfo.mTaskId;
		if (-1 == taskId) {
			return ret;
		}
		
		try {
			JSONArray riskArray = new JSONArray();
			// mTaskState 0 or 1 gives status "0". Any other state, such as 2, gives "1".
			int downtype = (1 == taskInfo.mTaskState || taskInfo.mTaskState == 0) ? 0 : 1;
			JSONObject task = new JSONObject()
					.put("url", nullToEmpty(taskInfo.mUrl))
					.put("refurl", nullToEmpty(taskInfo.mRefUrl))
					.put("cid", nullToEmpty(taskInfo.cid))
					.put("gcid", nullToEmpty(taskInfo.gcid))
					.put("filesize", String.valueOf(taskInfo.mFileSize))
					.put("name", nullToEmpty(taskInfo.mFileName))
					.put("suffix", FileUtil.getFileTypeByName(taskInfo.mFileName, ""))
					.put("status", String.valueOf(downtype));
			riskArray.put(task);
			
			JSONObject body = new JSONObject()
					.put("version", "1.3")
					.put("peerid", AndroidConfig.getPeerid())
					.put("imei", AndroidConfig.getIMEI())
					.put("userid", LoginHelper.getInstance().isLogged() ? 
							String.valueOf(LoginHelper.getInstance().getUserId()) :"") 
					.put("getmore", String.valueOf(21))
					.put("getsrc", "tj_job_detail")
					.put("downtask", riskArray);
			
			String param = body.toString();
			new StringBuilder("http request post content[").append(param).append("]");
			
			final String addr = "http://recommend.example/cgi-bin/PersonalRecom";
			
			// The request body is the serialised JSON string, and RelativeResParser handles the
			// response.
			final BpDataLoader loader = 
			    new BpDataLoader(addr, "POST", param, new RelativeResParser());
			loader.setBpOnDataLoaderCompleteListener(new RelativeResCompleteListener(this));
			// The loader is registered on the box before runBox(this) runs. ret takes runBox's
			// return value.
			setBpFuture(loader);
			ret = runBox(this);
		}catch(JSONException e) {
		} catch (Exception e) {
			
		}
		return ret;
	}

	/**
	 * Hands the related resources to the box's listener as MSG_ID_GET_TASK_RELATIVE_RES (arg1 the
	 * error code, obj a ResultToken with the result and the box's user data).
	 */
	static final class RelativeResCompleteListener implements BpDataLoader.IBpOnDataLoaderCompleteListener {
		private final TaskLittleProtocolBox box;

		RelativeResCompleteListener(TaskLittleProtocolBox box) {
			this.box = box;
		}

		@Override
		public void onComplete(int errCode, Object result, java.util.Map<String, java.util.List<String>> responseHeaders, BpDataLoader loader) {
			// Any nonzero errCode marks the box as failed. The status is updated even when no
			// listener is attached.
			box.setStatus(errCode == 0 ? STATUS_SUCCESS : STATUS_FAILED);
			ResultToken token = new ResultToken();
			token.mResultObj = result;
			// User data that is not a String is passed on as null.
			token.mUserData = box.mUserData instanceof String ? (String) box.mUserData : null;
			if (box.mListener != null) {
				box.mListener.obtainMessage(MSG_ID_GET_TASK_RELATIVE_RES, errCode, 0, token).sendToTarget();
			}
		}
	}
}
