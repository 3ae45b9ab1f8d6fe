package com.cyvolio.thundermp.lua;

public class LuaExecuteResult {
	private int mResult;
	private String mXmlResult;
	
	public LuaExecuteResult(int result,String xmlResult)
	{
		this.mResult = result;
		this.mXmlResult = xmlResult;
	}

	public int getmResult() {
		return mResult;
	}

	public String getmXmlResult() {
		return mXmlResult;
	}
	
	
	
}
