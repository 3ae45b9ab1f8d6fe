/*
 * Fetches a user's profile from the server on a pool thread, reports it through EventBus and keeps
 * the logged-in user's stored copy up to date. getUserInfo sends a request and parses the JSON
 * result. When the fetched id equals the login SDK's user id, it writes the result into
 * UserContext's current user, then posts a UserInfoEvent tagged with the caller's source.
 * increaseUploadVideoCount changes the stored upload count locally, with no request.
 */
package com.cyvolio.shortvideolib.user;

import android.content.Context;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.api.ApiConstant;
import com.cyvolio.shortvideolib.api.user.XunleiGetUserInfoResponse;
import com.cyvolio.shortvideolib.api.user.XunleiUserInfoRequest;
import com.cyvolio.shortvideolib.api.user.XunleiUserInfoResponse;
import com.cyvolio.shortvideolib.api.user.event.UserInfoEvent;
import com.cyvolio.shortvideolib.login.LoginSDKManager;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.utils.JsonParser;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;

public class UserInfoManager {
	
	private static volatile UserInfoManager instance = null;
	/**
	 * Weak reference to the application context. Once it has been cleared, each public method
	 * returns without doing anything.
	 */
	private WeakReference<Context> contextRef;
	
	public static UserInfoManager getInstance(Context context) {
		if (instance == null) {
			synchronized (UserInfoManager.class) {
				if (instance == null) {
					instance = new UserInfoManager(context);
				}
			}
		}
		return instance;
	}
	
	private UserInfoManager(Context context) {
		contextRef = new WeakReference<Context>(context.getApplicationContext());
	}
	
	public void getUserInfo(final long userId, final String source) {
		if (contextRef == null || contextRef.get() == null) {
			return;
		}
		CustomThreadPool.asyncWork(new Runnable() {
			
			@Override
			public void run() {
				String url = ApiConstant.getBaseMcpApiUrl() + "api/user/getRa2UserInfo";
				XunleiUserInfoRequest userRequest = new XunleiUserInfoRequest(url);
				userRequest.userId = userId;
				// 发送请求到服务器
				XunleiUserInfoResponse userRes = (XunleiUserInfoResponse)userRequest.performConnect();
				// 响应合法性校验
				if(userRes == null || !userRes.isResponseOk()){
					return;
				}
				try {
					XunleiGetUserInfoResponse infoRes = JsonParser.parseJson2Object(XunleiGetUserInfoResponse.class, userRes.getResult());
					// 0 when the result parsed into an object, -1 otherwise. A -1 event carries
					// only from and resultCode.
					int resultCode = infoRes != null ? 0 : -1;
					LoginSDKManager sdkMgr = LoginSDKManager.getInstance(XunleiShortVideoSdkImpl.getApplicationContext());
					final long loginUserId = Long.valueOf(sdkMgr.getUserId());
					// Only the logged-in user's own profile is written back. Fetching any other id
					// leaves the stored user unchanged.
					if (resultCode == 0 && infoRes != null && userId == loginUserId) {
						saveMineUserInfo(infoRes);
					}
					UserInfoEvent uie = new UserInfoEvent();
					uie.from = source;
					uie.resultCode = resultCode;
					if (infoRes != null && resultCode == 0) {
						// Response names differ from event names here: userPrasieCount feeds
						// likedVideoCount, and userFansCount feeds userFollowMeCount.
						uie.messageCount = infoRes.messageCount;
						uie.newMessageCount = infoRes.newMessageCount;
						uie.followedTagCount = infoRes.followedTagCount;
						uie.videoCount = infoRes.videoCount;
						uie.userName = infoRes.userName;
						uie.headIconUrl = infoRes.headIconUrl;
						uie.sex = infoRes.sex;
						uie.info = infoRes.description;
						uie.likedVideoCount = infoRes.userPrasieCount;
						uie.userFollowCount = infoRes.userFollowCount;
						uie.userFollowMeCount = infoRes.userFansCount;
						uie.isFollowed = infoRes.isFollowed;
						uie.userId = userId;
						uie.point = infoRes.point;
						uie.isSpecial = infoRes.isSpecial;
						uie.registTime = infoRes.registTime;
						uie.videoPlayCount = infoRes.videoPlayCount;
						uie.darenNotify = infoRes.darenNotify;
					}
					EventBus.getDefault().post(uie);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Copies the response into the in-memory current user field by field and persists it through
	 * saveUserInfo. point becomes gold and userPrasieCount becomes the liked count. Nothing is
	 * written when UserContext holds no user.
	 */
	public void saveMineUserInfo(XunleiGetUserInfoResponse usr) {
		Context context = contextRef.get();
		if (usr == null || context == null) {
			return;
		}
		UserContext ucontext = UserContext.getInstance(context);
		User user = ucontext.getCurrentUser();
		if (user != null) {
			user.setUserName(usr.userName);
			user.setHeadIconUrl(usr.headIconUrl);
			user.setSex(usr.sex);
			user.setDesc(usr.description);
			user.setGold(usr.point);
			user.setUploadVideoCount(usr.videoCount);
			user.setLikedVideoCount(usr.userPrasieCount);
			user.setFollowedTagCount(usr.followedTagCount);
			user.setUserFollowCount(usr.userFollowCount);
			user.setUserFansCount(usr.userFansCount);
			user.setMessageCount(usr.messageCount);
			user.setNewMessageCount(usr.newMessageCount);
			user.setRegistTime(usr.registTime);
			user.setVideoPlayCount(usr.videoPlayCount);
			user.setDarenNotify(usr.darenNotify);
			ucontext.saveUserInfo(user);
		}
	}
	
	public void increaseUploadVideoCount() {
		if (contextRef == null || contextRef.get() == null) {
			return;
		}
		UserContext context = UserContext.getInstance(contextRef.get());
		User user = context.getCurrentUser();
		if (user != null) {
			// Increments locally and then persists, e.g. 4 uploads becomes 5. The server is not
			// contacted.
			user.setUploadVideoCount(user.getUploadVideoCount()+1);
			context.saveUserInfo(user);
		}
	}
}
