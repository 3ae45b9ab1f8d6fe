/*
 * Data holder for one user's profile and activity figures: name, avatar, sex, description, several
 * counters, flags, points, a registration time and a user type. Every field is public and paired
 * with a plain getter and setter. None of them checks or converts values, so a caller can use
 * either style of access.
 */
package com.cyvolio.shortvideolib.api.user;

public class XunleiGetUserInfoResponse {
	public String userName;
	public String headIconUrl;
	public String sex;
	public String description;
	/**
	 * The counters are primitive longs, so a count that was never filled in stays 0. It cannot be
	 * told apart from a real zero.
	 */
	public long messageCount;
	public long newMessageCount;
	public long followedTagCount;
	public long videoCount;
	public long userPrasieCount;
	public long userFollowCount;
	public long userFansCount;
	/**
	 * The accessors for this flag are setFollowed/getFollowed, without the "is" of the field name.
	 * Bean-style property lookup therefore calls the property "followed".
	 */
	public boolean isFollowed;
	public long point;
	/**
	 * Its accessors likewise drop the prefix (setSpecial/getSpecial), so the bean property is
	 * "special".
	 */
	public boolean isSpecial;
	/**
	 * Kept as a raw long. This class applies no unit or time conversion.
	 */
	public long registTime;
	public long videoPlayCount;
	/**
	 * An int, unlike the long counters around it. It is 0 when never set.
	 */
	public int userType;
	public long darenNotify;
	
	
	/**
	 * Each setter below only assigns its field and each getter only returns it. Changing a field's
	 * type means changing its accessor pair to match.
	 */
	public void setUserName(String userName) {
		this.userName = userName;
	}
	
	public String getUserName() {
		return userName;
	}
	
	public void setHeadIconUrl(String headIconUrl) {
		this.headIconUrl = headIconUrl;
	}
	
	public String getHeadIconUrl() {
		return headIconUrl;
	}
	
	public void setSex(String sex) {
		this.sex = sex;
	}
	
	public String getSex() {
		return sex;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setMessageCount(long messageCount) {
		this.messageCount = messageCount;
	}
	
	public long getMessageCount() {
		return messageCount;
	}
	
	public void setNewMessageCount(long newMessageCount) {
		this.newMessageCount = newMessageCount;
	}
	
	public long getNewMessageCount() {
		return newMessageCount;
	}
	
	public void setFollowedTagCount(long followedTagCount) {
		this.followedTagCount = followedTagCount;
	}
	
	public long getFollowedTagCount() {
		return followedTagCount;
	}
	
	public void setVideoCount(long videoCount) {
		this.videoCount = videoCount;
	}
	
	public long getVideoCount() {
		return videoCount;
	}
	
	public void setUserPrasieCount(long userPrasieCount) {
		this.userPrasieCount = userPrasieCount;
	}
	
	public long getUserPrasieCount() {
		return userPrasieCount;
	}
	
	public void setUserFollowCount(long userFollowCount) {
		this.userFollowCount = userFollowCount;
	}
	
	public long getUserFollowCount() {
		return userFollowCount;
	}
	
	public void setUserFansCount(long userFansCount) {
		this.userFansCount = userFansCount;
	}
	
	public long getUserFansCount() {
		return userFansCount;
	}
	
	public void setFollowed(boolean isFollowed) {
		this.isFollowed = isFollowed;
	}
	
	public boolean getFollowed() {
		return isFollowed;
	}
	
	public void setPoint(long point) {
		this.point = point;
	}
	
	public long getPoint() {
		return point;
	}
	
	public void setSpecial(boolean isSpecial) {
		this.isSpecial = isSpecial;
	}
	
	public boolean getSpecial() {
		return isSpecial;
	}
	
	public void setRegistTime(long registTime) {
		this.registTime = registTime;
	}
	
	public long getRegistTime() {
		return registTime;
	}
	
	public void setVideoPlayCount(long videoPlayCount) {
		this.videoPlayCount = videoPlayCount;
	}
	
	public long getVideoPlayCount() {
		return videoPlayCount;
	}
	
	public void setUserType(int userType) {
		this.userType = userType;
	}
	
	public int getUserType() {
		return userType;
	}
	
	public void setDarenNotify(long darenNotify) {
		this.darenNotify = darenNotify;
	}
	
	public long getDarenNotify() {
		return darenNotify;
	}
	
}
