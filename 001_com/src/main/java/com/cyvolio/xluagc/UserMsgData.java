/*
 * An uplink message whose type is always TYPE_UPLINKMSG, carrying a data type, sequence id,
 * message id, service type and byte payload. checkValid adds field rules on top of the base check,
 * which the fixed type always passes.
 */
package com.cyvolio.xluagc;

import java.util.Arrays;

public class UserMsgData extends MsgBase {
	/**
	 * Leaves every field null, so checkValid is false until the setters fill them.
	 */
	public UserMsgData() {
		super(TYPE_UPLINKMSG);
	}

	// 数据类型 必填
	private String dataType;
	// 消息序列号 必填
	private String msgSeqID;
	// 消息 ID 必填
	private String msgType;
	// 业务类型 必填
	private String serviceType;
	// 业务数据 必填
	private byte[] data;

	public UserMsgData(String dataType, String msgSeqID,
			String msgType, String serviceType, byte[] data) {
		super(TYPE_UPLINKMSG);
		this.dataType = dataType;
		this.msgSeqID = msgSeqID;
		this.msgType = msgType;
		this.serviceType = serviceType;
		this.data = data;
	}

	@Override
	public boolean checkValid() {
		// dataType, msgSeqID and msgType may be empty but not null; serviceType must be non-empty;
		// data may be a zero-length array.
		return super.checkValid() && dataType != null && msgSeqID != null &&
			   msgType != null && serviceType != null && !serviceType.isEmpty() && data != null;
	}

	public byte[] getData() {
		return data;
	}

	public String getDataType() {
		return dataType;
	}

	public String getMsgSeqID() {
		return msgSeqID;
	}

	public String getMsgType() {
		return msgType;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setData(byte[] data) {
		this.data = data;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setMsgSeqID(String msgSeqID) {
		this.msgSeqID = msgSeqID;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}


	@Override
	public String toString() {
		// The output is prefixed LongConnUserData, not the class name, which matters when
		// searching logs.
		return "LongConnUserData{" +
				"dataType='" + dataType + '\'' +
				", msgSeqID='" + msgSeqID + '\'' +
				", msgType='" + msgType + '\'' +
				", serviceType='" + serviceType + '\'' +
				", data=" + Arrays.toString(data) +
				'}';
	}
}
