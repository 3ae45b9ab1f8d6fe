/*
 * A mutable holder for one request: routing strings (subdomain, service, interface name and
 * version), a channel type and a byte payload. Callers fill it through the constructor and
 * setters, then checkValid decides whether every part is present. toString prints all fields, with
 * the payload as a byte list.
 */
package com.cyvolio.xluagc;

import java.util.Arrays;

public class CommunicateData
{ 
	/**
	 * It starts at 0, which checkValid rejects, so an object from the no-argument constructor is
	 * invalid until this is set.
	 */
	private int channelType = 0;
	private String subdomain = "";
	private String service = "";
	private String interfaceName = "";
	private String interfaceVersion = "";
	/**
	 * Not set by the five-argument constructor; setData must be called before checkValid can pass.
	 */
	private byte[] data = null;
	
	public CommunicateData()
	{	
	}
	
	public CommunicateData(String subdomain, String service, String interfaceName, String interfaceVersion, int channelType)
	{
		this.subdomain = subdomain;
		this.service = service;
		this.interfaceName = interfaceName;
		this.interfaceVersion = interfaceVersion;
		this.channelType = channelType;
	}
	
	public boolean checkValid()
	{
		// Every string must be non-null and non-empty, channelType must be 1 or 2, and data must
		// hold at least one byte; for example, channelType 3 or a zero-length array makes this
		// false.
		return subdomain != null && !subdomain.isEmpty() &&
			   service != null && !service.isEmpty() &&
			   interfaceName != null && !interfaceName.isEmpty() &&
			   interfaceVersion != null && !interfaceVersion.isEmpty() &&
			   channelType > 0 && channelType <= 2 &&
			   data != null && data.length > 0;
	}
	
	public int getChannelType() {
		return channelType;
	}
	public byte[] getData() {
		return data;
	}
	public String getInterfaceName() {
		return interfaceName;
	}
	public String getInterfaceVersion() {
		return interfaceVersion;
	}
	public String getService() {
		return service;
	}
	public String getSubdomain() {
		return subdomain;
	}
	
	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
	
	public void setData(byte[] data) {
		this.data = data;
	}
	
	public void setInterfaceName(String interfaceName) {
		this.interfaceName = interfaceName;
	}
	
	public void setInterfaceVersion(String interfaceVersion) {
		this.interfaceVersion = interfaceVersion;
	}
	
	public void setService(String service) {
		this.service = service;
	}
	
	public void setSubdomain(String subdomain) {
		this.subdomain = subdomain;
	}
	
	public String toString()
	{
		// A null payload prints as data=null, since Arrays.toString returns "null" for a null
		// array.
		return "subdomain=" + getSubdomain() + ", "
			 + "service=" + getService() + ", "
			 + "interfaceName=" + getInterfaceName() + ", "
			 + "interfaceVersion=" + getInterfaceVersion() + ", "
			 + "channelType=" + getChannelType() + ", "
			 + "data=" + Arrays.toString(getData());
	}
}
