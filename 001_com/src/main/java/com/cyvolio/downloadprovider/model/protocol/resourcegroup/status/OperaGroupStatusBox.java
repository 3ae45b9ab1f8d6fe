/*
 * Builds a signed GET request that changes the logged-in user's membership status in one group,
 * runs it through the BpBox machinery and reports the outcome to the handler as message 3104.
 * operaGroupStatus assembles the URL from login data and attaches an OperaGroupStatusParse loader
 * with a completion listener. It registers the loader with setBpFuture and only then calls runBox.
 */
package com.cyvolio.downloadprovider.model.protocol.resourcegroup.status;

import android.net.Uri;
import android.os.Handler;

import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader.IBpOnDataLoaderCompleteListener;
import com.cyvolio.downloadprovider.commonutil.MD5;
import com.cyvolio.downloadprovider.frame.user.GetUserCountsHelper;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.GroupUtil;

import java.util.List;
import java.util.Map;

/**
 * 圈子成员状态操作盒子(如申请加入圈子)
 */
public class OperaGroupStatusBox extends BpBox {

	public OperaGroupStatusBox(Handler handler, Object eventStartClient) {
		super(handler, eventStartClient);
	}

	private String getRequestURL(long groupId, int operaType) {
		StringBuilder urlSb = new StringBuilder();
		// The sign argument is evaluated after the earlier appends have run, so the signature
		// covers every parameter through timeStamp, with userName already URI-encoded; moving a
		// parameter after sign takes it out of the signed text.
		urlSb.append("http://groups.example/cgi-bin/operaGroupStatus?")
				.append(GroupUtil.getCommonRequestParam())
				.append("&groupID=").append(groupId)//圈子ID
				.append("&userID=").append(LoginHelper.getInstance().getUserId())//用户ID
				.append("&userName=").append(Uri.encode(LoginHelper.getInstance().getUserName()))//用户名称
				.append("&sessionID=").append(LoginHelper.getInstance().getSessionId())//会话ID
				.append("&clientOperationID=").append(40)//操作ID
				.append("&operaType=").append(operaType)//操作类型
				.append("&timeStamp=").append(System.currentTimeMillis())//时间戳
				.append("&sign=" + getSign(urlSb.toString()));
		return urlSb.toString();
	}

	// 对"?"之后的参数加盐做MD5签名
	private String getSign(String url) {
		// For a URL like a?x=1&y=2 the MD5 input is x=1&y=2 followed by the fixed salt text; only
		// the first '?' counts as the split point.
		return MD5.md5(url.substring(url.indexOf("?") + 1) + "&YOUR_SIGN_SALT");
	}

	/**
	 * @param groupId 圈子ID
	 * @param operaType 操作类型
	 */
	public int operaGroupStatus(long groupId, int operaType) {
		String requestURL = getRequestURL(groupId, operaType);
		BpDataLoader dataLoader = new BpDataLoader(requestURL, "GET",
				null, null, null, new OperaGroupStatusParse(),
				10000,
				10000);

		dataLoader.setBpOnDataLoaderCompleteListener(new IBpOnDataLoaderCompleteListener() {

			@Override
			public void onComplete(int code, Object result,
					Map<String, List<String>> response, BpDataLoader dataLoader) {
				// Status 3 marks success and 4 failure; the handler receives the loader code as
				// arg1, -1 as arg2 and the result object as obj.
				if (code == 0) {
					setStatus(3);
				} else {
					setStatus(4);
				}
				int cvParam = code;
				mListener.obtainMessage(3104,
						cvParam, -1, result).sendToTarget();
			}
		});

		setBpFuture(dataLoader);
		// operaType为1时上报用户操作
		if (operaType == 1) {
			// Operation type 1 also reports user operation 2 for the current user id, sent as a
			// string, before the box runs and whatever the request outcome.
			GetUserCountsHelper.getInstance().postUserOperation(""+LoginHelper.getInstance().getUserId(), 2);
		}
		return runBox(this);
	}
}
