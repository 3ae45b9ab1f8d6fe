/*
 * Holds one remote-control client's identity: the operation id, session, user, vip level, jump
 * key, client type and version. The constructor sets all of them once into public fields.
 */
package com.cyvolio.downloadprovider.frame.remotectrl.user;

public class ClientInfo
{
	public int mClientoperationid;
	public String mJumpkey;
	public String mSessionid;
	public String mUserid;
	public int mVip_level;
	public String mClientType;
	public String mClientVersion;
	
	public ClientInfo(int clientoperationid, String sessionid, String userid, int vip_level, String jumpKey, String clientType, String clientVersion)
	{
		this.mClientoperationid = clientoperationid;
		this.mSessionid = sessionid;
		this.mUserid = userid;
		this.mVip_level = vip_level;
		this.mJumpkey = jumpKey;
		this.mClientType = clientType;
		this.mClientVersion = clientVersion;
	}
	
	/**
	 * Joins the operation id, session id, user id, vip level and jump key with single spaces.
	 * Client type and version are left out, and a null string field prints as "null".
	 */
	public final String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(this.mClientoperationid).append(" ");
		sb.append(this.mSessionid).append(" ");
		sb.append(this.mUserid).append(" ");
		sb.append(this.mVip_level).append(" ");
		sb.append(this.mJumpkey);
		return sb.toString();
	}
}
