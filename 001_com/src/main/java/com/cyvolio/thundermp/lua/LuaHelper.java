package com.cyvolio.thundermp.lua;

import android.content.Context;

import com.cyvolio.thundermp.util.Util;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;
import org.keplerproject.luajava.LuaException;
import org.keplerproject.luajava.LuaObject;
import org.keplerproject.luajava.LuaState;
import org.keplerproject.luajava.LuaStateFactory;

public class LuaHelper {
	private static final String TAG = "LuaHelper";
	
	public final static String ENCODING = "ANSI" ;
	
	public static LuaExecuteResult executeLuaScript(String scriptBuff,Context context)
	{
		LuaState luaState = LuaStateFactory.newLuaState();
    	luaState.openLibs();
    	luaState.pushJavaObject(context);
    	luaState.setGlobal("context");
    	int result = luaState.LdoString(scriptBuff);
    	Util.log(TAG,"result="+result);

    	LuaObject obj = luaState.getLuaObject("result");
    	boolean isTrue= false;
    	if(obj!=null)
    	{
    		isTrue=obj.isTable();
    	}
    	Util.log(TAG,"isTrue="+isTrue);
    	
    	String xmlResult = "";
    	if(isTrue)
    	{
    		xmlResult = formLuatoXml(luaState, obj);
    	}

    	LuaExecuteResult luaResult = new LuaExecuteResult(result, xmlResult);
    			
		return luaResult;
	}
	
	public static LuaExecuteResult executeLuaScript(String scriptBuff)
	{
		LuaState luaState = LuaStateFactory.newLuaState();
    	luaState.openLibs();
    	int result = luaState.LdoString(scriptBuff);
    	Util.log(TAG,"result="+result);
    	
    	LuaObject obj = luaState.getLuaObject("result");
    	boolean isTrue= false;
    	if(obj!=null)
    	{
    		isTrue=obj.isTable();
    	}
    	Util.log(TAG,"isTrue="+isTrue);
    	
    	String xmlResult = "";
    	if(isTrue)
    	{
    		xmlResult = formLuatoXml(luaState, obj);
    	}
    	
    	LuaExecuteResult luaResult = new LuaExecuteResult(result, xmlResult);
    	
		return luaResult;
	}
	
	public static LuaExecuteResult executeLuaScriptFuc(String scriptBuff,Context context)
	{
		LuaState luaState = LuaStateFactory.newLuaState();
    	luaState.openLibs();
    	int result = luaState.LdoString(scriptBuff);
    	Util.log(TAG,"result="+result);

    	// call getMobileInfo(context) and store its return value in the global "result"
    	luaState.getField(LuaState.LUA_GLOBALSINDEX, "getMobileInfo");
    	luaState.pushJavaObject(context);
    	luaState.call(1, 1);
    	luaState.setField(LuaState.LUA_GLOBALSINDEX, "result");

    	LuaObject obj = luaState.getLuaObject("result");
    	boolean isTrue= false;
    	if(obj!=null)
    	{
    		isTrue=obj.isTable();
    	}
    	Util.log(TAG,"isTrue="+isTrue);
    	
    	String xmlResult = "";
    	if(isTrue)
    	{
    		xmlResult = formLuatoXml(luaState, obj);
    	}
    	
    	LuaExecuteResult luaResult = new LuaExecuteResult(result, xmlResult);
		return luaResult;
	}
	
	public static String formLuatoXml(LuaState luaState, LuaObject obj )
	{
		String formxmlScript = getLuaScript("formToXml.lua");
		
		String res;
		if(!obj.isTable())
		{
			res="";
		} else {
		    luaState.LdoString(formxmlScript);
		    
		    luaState.getField(LuaState.LUA_GLOBALSINDEX, "table_to_xml_string");
		    luaState.pushNumber(1);
		    luaState.pushString("utf-8");
		    
		    try {
		    	luaState.pushObjectValue(obj);
			} catch (LuaException e) {
				e.printStackTrace();
			}
		    luaState.call(3, 1);
		    luaState.setField(LuaState.LUA_GLOBALSINDEX, "xmlresult");
		   
		    
		    LuaObject xmlobj = luaState.getLuaObject("xmlresult");
		    res = xmlobj.getString();
		}
		return res;
	}
	
	public static String getLuaScript(String luaName)
	{
		String bufferRes = "";
		 try {
             InputStream in = LuaHelper.class.getResourceAsStream(luaName);
             if (in != null) {
                 int byteNum = in.available();
                 byte[] buffer = new byte[byteNum];
                 in.read(buffer);
                 bufferRes = EncodingUtils.getString(buffer, ENCODING);
             }
         } catch (IOException e) {
             e.printStackTrace();
         }
         
         return bufferRes;
	}
}
