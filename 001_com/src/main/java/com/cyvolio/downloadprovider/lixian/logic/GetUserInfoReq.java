/*
 * Holds the request fields. getBodyLength sizes the packed body as a 4-byte key length, the key,
 * an 8-byte id and a 1-byte level.
 */
package com.cyvolio.downloadprovider.lixian.logic;

public class GetUserInfoReq {
    public String jumpkey;
    public long userid;
    public byte vip_level;	
	
	public int getSequence() {
    	return 0;
    }

	public int getBodyLength() {
		return 4 + jumpkey.length() + 8 + 1;
	}   
}
