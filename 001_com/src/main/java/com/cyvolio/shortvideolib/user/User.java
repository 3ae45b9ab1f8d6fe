/*
 * Holds one user's profile, counters, credentials and identity types as plain mutable fields with
 * getters and setters. The only logic is identity-type ranking: a static table gives the VIP, god
 * and goddess codes ranks 3, 2 and 1. setUserTypes stores the full list and derives the single
 * highest-ranked code into userType. setUserType writes userType directly without touching
 * userTypes, so the two can disagree when both setters are used.
 */
package com.cyvolio.shortvideolib.user;

import android.util.SparseIntArray;

public class User {

	public static final int TYPE_VIP = 8; // VIP
    public static final int TYPE_GOD = 9; // 大神
    public static final int TYPE_GODDESS = 10; // 女神
    
	/**
	 * Maps a type code to its rank, and the higher rank wins. The ranks are distinct, which
	 * getPrioritizedUserType relies on to map a rank back to exactly one type code.
	 */
	private static final SparseIntArray typePriorities = new SparseIntArray(3);
	static {
		typePriorities.put(TYPE_VIP, 3);
		typePriorities.put(TYPE_GOD, 2);
		typePriorities.put(TYPE_GODDESS, 1);
	}
	
	private long userId = 0;//用户id
	private String userName;//用户名
    private String headIconUrl;//用户头像的地址
    private String sex; //用户性别
    private String userTicket; //用户ticket
    private String userSecretKey; //用户密钥
    private String phoneNum; //手机号码
    private String existAccountExceptMobile;
    private String desc;
    private long gold;
    private long messageCount;
    private long newMessageCount;
    private long followedTagCount;
    private long uploadVideoCount;
    private long likedVideoCount;
    private long userFollowCount;
    private long userFansCount;
    private boolean newUser;
    
    private String userBindAccount;
    private long registTime;
    private long videoPlayCount;
    /**
     * Either set directly or derived from userTypes by setUserTypes. It is 0 when none of the
     * listed codes is known.
     */
    private int userType; //0: unknown 8: vip 9: 大神 10: 女神
    /**
     * Holds the caller's array by reference. Later changes to that array show here but do not
     * recompute userType.
     */
    private int[] userTypes;
    private long darenNotify;
    private String currentAccountType;

    public String getUserBindAccount() {
		return userBindAccount;
	}
    public void setUserBindAccount(String userBindAccount) {
		this.userBindAccount = userBindAccount;
	}

	public String getCurrentAccountType() {
		return currentAccountType;
	}

	public void setCurrentAccountType(String currentAccountType) {
		this.currentAccountType = currentAccountType;
	}

	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getHeadIconUrl() {
		return headIconUrl;
	}
	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getT() {
		return userTicket;
	}
	public void setT(String userTicket) {
		this.userTicket = userTicket;
	}

	public String getUserSecretKey() {
		return userSecretKey;
	}
	public void setUserSecretKey(String userSecretKey) {
		this.userSecretKey = userSecretKey;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public String getExistAccountExceptMobile() {
		return existAccountExceptMobile;
	}

	public void setExistAccountExceptMobile(String existAccountExceptMobile) {
		this.existAccountExceptMobile = existAccountExceptMobile;
	}

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getGold() {
		return gold;
	}

	public void setGold(long gold) {
		this.gold = gold;
	}

	public long getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(long messageCount) {
		this.messageCount = messageCount;
	}

	public long getNewMessageCount() {
		return newMessageCount;
	}

	public void setNewMessageCount(long newMessageCount) {
		this.newMessageCount = newMessageCount;
	}

	public long getFollowedTagCount() {
		return followedTagCount;
	}

	public void setFollowedTagCount(long followedTagCount) {
		this.followedTagCount = followedTagCount;
	}

	public long getUploadVideoCount() {
		return uploadVideoCount;
	}

	public void setUploadVideoCount(long uploadVideoCount) {
		this.uploadVideoCount = uploadVideoCount;
	}

	public long getLikedVideoCount() {
		return likedVideoCount;
	}

	public void setLikedVideoCount(long likedVideoCount) {
		this.likedVideoCount = likedVideoCount;
	}

	public long getUserFollowCount() {
		return userFollowCount;
	}

	public void setUserFollowCount(long userFollowCount) {
		this.userFollowCount = userFollowCount;
	}

	public long getUserFansCount() {
		return userFansCount;
	}

	public void setUserFansCount(long userFansCount) {
		this.userFansCount = userFansCount;
	}

	public boolean isNewUser() {
		return newUser;
	}
	
	public void setIsNewUser(boolean val) {
		this.newUser = val;
	}
	
	public long getRegistTime() {
		return registTime;
	}
	public void setRegistTime(long registTime) {
		this.registTime = registTime;
	}
	public long getVideoPlayCount() {
		return videoPlayCount;
	}
	public void setVideoPlayCount(long videoPlayCount) {
		this.videoPlayCount = videoPlayCount;
	}
	
	public void setUserType(int userType) {
        this.userType = userType;
    }
	
	public int getUserType() {
        return userType;
    }
	
	public int [] getUserTypes() {
        return this.userTypes;
    }
	
	/**
	 * userType is recomputed on every call, so a null or empty array resets it to 0.
	 */
	public void setUserTypes(int [] userTypes) {
	    this.userTypes = userTypes;
	    this.userType = getPrioritizedUserType(userTypes);
    }
	
	/**
	 * Unknown codes rank 0 and cannot win. For {10, 9} the best rank is 2, whose key is 9, so 9 is
	 * returned. For {8, 10}, rank 3 gives 8. If no code is known the best rank stays 0,
	 * indexOfValue finds no entry with rank 0, and the result is 0.
	 */
	public static int getPrioritizedUserType(int [] userTypes) {
	    if (userTypes == null || userTypes.length <= 0) {
	        return 0;
	    }
	    int maxValue = 0;
        for(int t : userTypes) { //取最高优先级的身份作为用户身份
            maxValue = Math.max(maxValue, typePriorities.get(t, 0));
        }
        int index = typePriorities.indexOfValue(maxValue);
        return index >= 0 ? typePriorities.keyAt(index) : 0;
	}
	
	/**
	 * Checks the raw list, not the prioritized type. So a user with {8, 10} reports true for 10
	 * even though userType is 8.
	 */
	public boolean containUserType(int s) {
	    if(userTypes == null || userTypes.length <= 0) {
	        return false;
	    }
        for(int t : userTypes) {
	        if (t == s) {
	            return true;
	        }
	    }
	    return false;
	}
    public long getDarenNotify() {
        return darenNotify;
    }
	public void setDarenNotify(long darenNotify) {
        this.darenNotify = darenNotify;
    }
}
