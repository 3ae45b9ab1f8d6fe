/*
 * A message holding a user's online data: user id, service type and version, group id, device type
 * and a byte payload, plus the message type kept in MsgBase. checkValid adds its own field rules
 * to the base check. toString prints these fields but not the message type.
 */
package com.cyvolio.xluagc;

import java.util.Arrays;

public class OnlineMsgData extends MsgBase {
	//用户账户ID 必填
	private String uid;
	// 业务类型 必填
	private String serviceType;
	// 业务版本 必填
	private String serviceVersion;
	// 分组ID 不能为null
	private String gid;
	// 设备类型 必填
	private String deviceType;
	// 业务数据 必填
	private byte[] serviceData;

	public OnlineMsgData(String userMsgType, String uid, String serviceType, String serviceVersion, String gid,
			String deviceType, byte[] serviceData) {
		super(userMsgType);
		this.uid = uid;
		this.serviceType = serviceType;
		this.serviceVersion = serviceVersion;
		this.gid = gid;
		this.deviceType = deviceType;
		this.serviceData = serviceData;
	}
	
	/**
	 * uid and gid only need to be non-null, so empty strings pass. serviceType, serviceVersion and
	 * deviceType must be non-empty. serviceData only needs to be non-null, so a zero-length array
	 * passes.
	 */
	public boolean checkValid() {
		return super.checkValid() && uid != null &&
			   serviceType != null && !serviceType.isEmpty() && 
			   serviceVersion != null && !serviceVersion.isEmpty() && 
			   gid != null && 
			   deviceType != null && !deviceType.isEmpty() && 
			   serviceData != null;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getGid() {
		return gid;
	}

	public byte[] getServiceData() {
		return serviceData;
	}
	
	public String getServiceType() {
		return serviceType;
	}

	public String getServiceVersion() {
		return serviceVersion;
	}

	public String getUid() {
		return uid;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public void setGid(String gid) {
		this.gid = gid;
	}
	
	public void setServiceData(byte[] serviceData) {
		this.serviceData = serviceData;
	}
	
	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
	
	public void setServiceVersion(String serviceVersion) {
		this.serviceVersion = serviceVersion;
	}
	
	public void setUid(String uid) {
		this.uid = uid;
	}

	@Override
	public String toString() {
		// The payload is printed as a byte list, and a null payload prints as null.
		return "OnlineMsgData{" +
				"uid='" + uid + '\'' +
				", serviceType='" + serviceType + '\'' +
				", serviceVersion='" + serviceVersion + '\'' +
				", gid='" + gid + '\'' +
				", deviceType='" + deviceType + '\'' +
				", serviceData=" + Arrays.toString(serviceData) +
				'}';
	}
}
