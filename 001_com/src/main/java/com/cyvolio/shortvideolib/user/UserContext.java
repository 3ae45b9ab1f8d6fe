/*
 * Keeps the logged-in user for the whole process in a lazily created singleton, in memory and,
 * through saveUserInfo, as user.* properties in ApplicationConfig. saveUser updates memory only,
 * while saveUserInfo updates memory and then writes every persisted field. cleanLoginInfo clears
 * memory and removes the same key set. deleteLoginTicket separately removes a .ylt file under the
 * SDK root directory.
 */
package com.cyvolio.shortvideolib.user;

import android.content.Context;

import com.cyvolio.shortvideolib.SdkConfig;
import com.cyvolio.shortvideolib.utils.ApplicationConfig;
import com.cyvolio.shortvideolib.utils.StringUtils;

import java.io.File;
import java.util.Properties;

public class UserContext {

	private Context context;
	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
	 * The context passed on later calls is ignored.
	 */
	private volatile static UserContext instance;
	private long loginUid;
	private User currentUser;
	
	private UserContext(Context context) {
		// The application context is kept, so the singleton does not hold on to an Activity.
		this.context = context.getApplicationContext();
	}
	
	public static UserContext getInstance(Context context) {
		if (instance == null) {
			synchronized (UserContext.class) {
				if (instance == null) {
					instance = new UserContext(context);
				}
			}
		}
		return instance;
	}
	
	public long getLoginUid() {
	    return loginUid;
	}
	
	public User getCurrentUser() {
		return currentUser;
	}
	
	public void saveUser(User user) {
		this.loginUid = user.getUserId();
	    this.currentUser = user;
	}
	
	/**
	 * 保存登录用户的信息
	 */
	public void saveUserInfo(final User user) {
	    this.loginUid = user.getUserId();
	    this.currentUser = user;
	    new StringBuilder("save: ").append(user);
	    // An anonymous Properties subclass whose initializer block fills every key. Strings pass
	    // through StringUtils.trimNull and numbers through String.valueOf. userTypes, newUser and
	    // currentAccountType are not saved; only the derived userType is.
	    Properties properties = new Properties() {
	        {
	            setProperty("user.uid", StringUtils.trimNull(String.valueOf(user.getUserId())));
	            setProperty("user.name", StringUtils.trimNull(user.getUserName()));
	            setProperty("user.headIconUrl", StringUtils.trimNull(user.getHeadIconUrl()));
	            setProperty("user.sex", StringUtils.trimNull(user.getSex()));
	            setProperty("user.desc", StringUtils.trimNull(user.getDesc()));
	            setProperty("user.t", StringUtils.trimNull(user.getT()));
	            setProperty("user.userSecretKey", StringUtils.trimNull(user.getUserSecretKey()));
	            setProperty("user.phoneNum", StringUtils.trimNull(user.getPhoneNum()));
	            setProperty("user.existAccountExceptMobile", StringUtils.trimNull(user.getExistAccountExceptMobile()));
	            setProperty("user.gold", String.valueOf(user.getGold()));
	            setProperty("user.upload", String.valueOf(user.getUploadVideoCount()));
	            setProperty("user.like", String.valueOf(user.getLikedVideoCount()));
	            setProperty("user.topic", String.valueOf(user.getFollowedTagCount()));
	            setProperty("user.follow", String.valueOf(user.getUserFollowCount()));
	            setProperty("user.fans", String.valueOf(user.getUserFansCount()));
	            setProperty("user.msg", String.valueOf(user.getMessageCount()));
	            setProperty("user.newMsg", String.valueOf(user.getNewMessageCount()));
	            setProperty("user.bindAccount", StringUtils.trimNull(user.getUserBindAccount()));
	            setProperty("user.registTime", String.valueOf(user.getRegistTime()));
	            setProperty("user.play", String.valueOf(user.getVideoPlayCount()));
	            setProperty("user.userType", String.valueOf(user.getUserType()));
	            setProperty("user.darenNotify",String.valueOf(user.getDarenNotify()));
	        }
	    };
	    setProperties(properties);
	}
	
	public void setProperties(Properties ps){
        ApplicationConfig.getInstance(context).set(ps);
    }

	
	/**
	 * 清除登录用户的信息
	 */
	public void cleanLoginInfo(){
	    this.loginUid = 0;
	    this.currentUser = null;
	    // This key list matches the keys written in saveUserInfo. A key added there must be added
	    // here too, or logging out leaves it behind in the stored properties.
	    removeProperty("user.uid", "user.name", "user.headIconUrl", "user.sex", "user.desc", "user.t",
	    		"user.userSecretKey", "user.phoneNum", "user.existAccountExceptMobile", "user.gold", "user.upload",
                "user.like", "user.topic", "user.follow", "user.fans", "user.msg", "user.newMsg", "user.bindAccount",
                "user.registTime", "user.play", "user.userType", "user.darenNotify");
    }
	
	public void removeProperty(String... key){
        ApplicationConfig.getInstance(context).remove(key);
    }
	
	public void deleteLoginTicket() {
		File cacheDir = new File(SdkConfig.ROOT_DIR);
		if (cacheDir.exists()) {
			// The ticket file is only looked up when the root directory exists, and a missing file
			// is simply skipped.
			File ticketFile = new File(cacheDir, ".ylt");
			if (ticketFile.exists()) {
				ticketFile.delete();
			}
		}
	}

}
