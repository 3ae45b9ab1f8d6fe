/*
 * Holds one packet received from the PC side: header bytes, length, command number, sync type, the
 * PC's address, port and name, user fields and mJumpkey. It only stores and returns values, with
 * no checks or derived fields. toString gives a readable dump.
 */
package com.cyvolio.downloadprovider.frame.expand;

import java.util.Arrays;

/**
 * 用于保存从服务器中接收到的数据
 */
public class ExpandInfo {

	/**
	 * 头结构
	 * 
	 */
	private byte[] mHeader;
	/**
	 * 包长度
	 */
	private int mLength;
	/**
	 * 功能号
	 */
	private int mCommandType;
	/**
	 * 同步类型(0:电脑端资源同步至移动端，1:移动端资源同步至电脑端)
	 */
	private int mSyncType;
	/**
	 * PC的IP
	 */
	private String mPcIP;
	/**
	 * 序列号
	 */
	private int mSequenceNo;
	/**
	 * PC端的端口
	 */
	private int mPcPort;
	/**
	 * PC的名
	 */
	private String mPcName;
	/**
	 * 用户名
	 */
	private String mUserName;
	/**
	 * UserID
	 */
	private String mUserId;
	private String mJumpkey;

	public int getmCommandType() {
		return mCommandType;
	}

	/**
	 * Returns the stored array itself, so changes made by a caller show up in this object.
	 */
	public byte[] getmHeader() {
		return mHeader;
	}

	public String getmJumpkey() {
		return mJumpkey;
	}

	public int getmLength() {
		return mLength;
	}

	public String getmPcIP() {
		return mPcIP;
	}

	public String getmPcName() {
		return mPcName;
	}

	public int getmPcPort() {
		return mPcPort;
	}

	public int getmSequenceNo() {
		return mSequenceNo;
	}

	public int getmSyncType() {
		return mSyncType;
	}

	public String getmUserId() {
		return mUserId;
	}

	public String getmUserName() {
		return mUserName;
	}

	public void setmCommandType(int mCommandType) {
		this.mCommandType = mCommandType;
	}

	/**
	 * Keeps the caller's array reference, not a copy.
	 */
	public void setmHeader(byte[] mHeader) {
		this.mHeader = mHeader;
	}

	public void setmJumpkey(String mJumpkey) {
		this.mJumpkey = mJumpkey;
	}

	public void setmLength(int mLength) {
		this.mLength = mLength;
	}

	public void setmPcIP(String mPcIP) {
		this.mPcIP = mPcIP;
	}

	public void setmPcName(String mPcName) {
		this.mPcName = mPcName;
	}

	public void setmPcPort(int mPcPort) {
		this.mPcPort = mPcPort;
	}

	public void setmSequenceNo(int mSequenceNo) {
		this.mSequenceNo = mSequenceNo;
	}

	/**
	 * Expected values are Expand.SYNC_TYPE_PC_TO_MOBILE (0) and Expand.SYNC_TYPE_MOBILE_TO_PC (1);
	 * any other int is stored unchanged.
	 */
	public void setmSyncType(int mSyncType) {
		this.mSyncType = mSyncType;
	}

	public void setmUserId(String mUserId) {
		this.mUserId = mUserId;
	}

	public void setmUserName(String mUserName) {
		this.mUserName = mUserName;
	}

	@Override
	public final String toString() {
		// Arrays.toString prints a null header as "null"; the method is final, so subclasses keep
		// this format.
		return "ExpandInfo [mHeader=" + Arrays.toString(mHeader) + ", mLength=" + mLength + ", mCommandType=" + mCommandType + ", mPcIP="
				+ mPcIP + ", mPcPort=" + mPcPort + ", mPcName=" + mPcName + ", mUserName=" + mUserName + ", mUserId=" + mUserId + ", mJumpkey="
				+ mJumpkey + ", mSyncType=" + mSyncType + "]";
	}

}
