package com.cyvolio.downloadprovider.net.control.protocol;

/** Turns a response body into the entity NetWorkControl.getEntity hands to its listener. */
public abstract class BaseProtocol {
	public abstract Object parseEntity(byte[] data);
}
