/*
 * Holds what parseGetUserInfoResp decodes. mResult 0 means success, and only then are mMaxSpace
 * and mAvailableSpace filled in.
 */
package com.cyvolio.downloadprovider.lixian.logic;

public class GetUserInfoResp {
    public int mResult; //非0 表示获取请求失败

    public int maxTaskNum;
    public long mMaxSpace;
    public long mAvailableSpace;
    public long mUsedSpace;
    
    @Override
	public final String toString(){
    	return "mResult:" + mResult 
    			+ ",maxTaskNum:" +  maxTaskNum 
    			+ ",maxSpace" + mMaxSpace
    			+ ",availableSpace:" + mAvailableSpace;
    }	
}
