package com.cyvolio.downloadprovider.model.protocol.resourcegroup;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.comment.QueryCommentResponse.CommentInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared pieces of the group server's protocol: the parameters every request carries, the
 * request signature, and the parsers of its group, resource, extend and status objects (JSON keys
 * as the group server names them; required keys throw JSONException).
 */
public class GroupUtil {
	private static final String RESOURCE_DETAIL_URL = "http://groups.example/h5/resourceDetail.html?";

	/** productID, version and peerID of this client, as "a=b&c=d" without a leading '&'. */
	public static String getCommonRequestParam() {
		StringBuilder sb = new StringBuilder();
		sb.append("productID=").append(AndroidConfig.getProductId())
			.append("&version=").append(AndroidConfig.getVersionName())
			.append("&peerID=").append(AndroidConfig.getPeerid());
		return sb.toString();
	}

	/** MD5 of the query part of url (all of url when it has no '?'). */
	public static String signUrlParams(String url) {
		int q = url.indexOf('?');
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest((q >= 0 ? url.substring(q + 1) : url).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}

	public static String createResourceDetailPageUrl(FunInfo info) {
		return RESOURCE_DETAIL_URL + getCommonRequestParam() + "&resourceID=" + info.mId;
	}

	/** Publication time (seconds) as shown in lists: "MM-dd HH:mm". */
	public static String convTime(long seconds) {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000L));
	}

	public static GroupInfo parseGroupInfo(JSONObject json) throws JSONException {
		GroupInfo info = new GroupInfo();
		info.mGroupID = json.getLong("groupID");
		info.mGroupName = json.getString("groupName");
		info.mGroupIntroduction = json.optString("groupIntroduction", "");
		info.mGroupSlogan = json.optString("groupSlogan", "");
		info.mIconURL = json.optString("iconURL", "");
		info.mPosterURL = json.optString("posterURL", "");
		info.mMemberNum = json.optInt("memberNum", 0);
		info.mMaxMemberNum = json.optInt("maxMemberNum", 0);
		info.mResourceNum = json.optInt("resourceNum", 0);
		return info;
	}

	public static GroupResourceInfo parseGroupResourceInfo(JSONObject json) throws JSONException {
		GroupResourceInfo info = new GroupResourceInfo();
		info.mResourceID = json.getLong("resourceID");
		info.mGroupID = json.getLong("groupID");
		info.mGroupName = json.optString("groupName", "");
		info.mGroupIcon = json.optString("groupIcon", "");
		info.mPublicerID = json.optLong("publicerID", 0);
		info.mPublicerName = json.optString("publicerName", "");
		info.mResourceTitle = json.getString("resourceTitle");
		info.mResourceIntroduction = json.optString("resourceIntroduction", "");
		info.mPublicTime = json.optLong("publicTime", 0);
		info.mResourceMode = json.optInt("resourceMode", 0);
		info.mFileType = json.optInt("fileType", 0);
		info.mIconURL = json.optString("iconURL", "");
		info.mPosterURL = json.optString("posterURL", "");
		info.mPosterResolution = json.optString("posterResolution", "");
		info.mCommentNum = json.optInt("commentNum", 0);
		info.mResourceSize = json.optLong("resourceSize", 0);
		info.mDetailUrl = json.optString("resourceUrl", "");
		return info;
	}

	public static GroupResExtendInfo parseGroupResExtendInfo(JSONObject json) throws JSONException {
		GroupResExtendInfo info = new GroupResExtendInfo();
		info.mResourceID = json.getString("resourceID");
		info.mSupportNum = json.optInt("supportNum", 0);
		info.mIsGood = json.optInt("isGood", 0);
		info.mCommentNum = json.optInt("commentNum", 0);
		JSONArray comments = json.optJSONArray("commentInfoList");
		if (comments != null) {
			for (int i = 0; i < comments.length(); i++) {
				JSONObject c = comments.getJSONObject(i);
				CommentInfo comment = new CommentInfo();
				comment.userName = c.optString("userName", "");
				comment.userID = c.optLong("userID", 0);
				comment.iconURL = c.optString("iconURL", "");
				comment.content = c.optString("content", "");
				comment.publicTime = c.optLong("publicTime", 0);
				comment.commentID = c.optString("commentID", "");
				info.mCommentInfos.add(comment);
			}
		}
		return info;
	}

	public static GroupStatusInfo parseGroupStatusInfo(JSONObject json) throws JSONException {
		GroupStatusInfo info = new GroupStatusInfo();
		info.mGroupID = json.getLong("groupID");
		info.mStatus = json.optInt("status", 0);
		return info;
	}
}
