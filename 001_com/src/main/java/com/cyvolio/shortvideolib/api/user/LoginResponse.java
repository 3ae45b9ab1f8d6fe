/*
 * Data holder for a login result: user identity, profile fields, a secret key and a new-user flag.
 * Every field is public and also has a getter and setter pair, so both ways of access read and
 * write the same value.
 */
package com.cyvolio.shortvideolib.api.user;

public class LoginResponse {
	/**
	 * Primitive long, so an id that was never set reads as 0, not null.
	 */
	public long userId;
	public String userName;
	public String headIconUrl;
	public String sex;
	public String t;
	public String userSecretKey;
	public String bindMobile;
	/**
	 * Defaults to false. Its accessors are named setIsNewUser/getIsNewUser, so bean-style tools
	 * see the property as "isNewUser" rather than "newUser".
	 */
	public boolean isNewUser;
	
	public void setUserId(long userId) {
		this.userId = userId;
	}
	
	public long getUserId() {
		return userId;
	}
	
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
	
	public void setT(String t) {
		this.t = t;
	}
	
	public String getT() {
		return t;
	}
	
	public void setUserSecretKey(String userSecretKey) {
		this.userSecretKey = userSecretKey;
	}
	
	public String getUserSecretKey() {
		return userSecretKey;
	}
	
	public void setBindMobile(String bindMobile) {
		this.bindMobile = bindMobile;
	}
	
	public String getBindMobile() {
		return bindMobile;
	}
	
	public void setIsNewUser(boolean isNewUser) {
		this.isNewUser = isNewUser;
	}
	
	public boolean getIsNewUser() {
		return isNewUser;
	}
}
