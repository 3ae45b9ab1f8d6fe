/*
 * Builds a GET request that asks a push endpoint which MQTT server to use, and sends it as soon as
 * an instance is constructed. The constructor turns a QueryPushServerParam into a query string on
 * a fixed base URL, keeps the caller's listener in a field and hands the URL to HttpBox with
 * httpListener. QueryPushServerResult.parseJsonPushServerRerult turns the returned JSON into typed
 * fields.
 */
package com.cyvolio.downloadprovider.notification.pushmessage;

import com.cyvolio.downloadprovider.extendcmp.http.HttpBox;
import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 查询Mqtt推送的地址的接口
 */

public class QueryMqttPushServer {
	
	/**
	 * 获取Mqtt推送的地址的参数结构
	 */
	public static class QueryPushServerParam {
		/**
		 * 二类产品号
		 */
		public String mProductId;
		/**
		 * 设备类型
		 */
		public String mDeviceType;
		/**
		 * 设备型号
		 */
		public String mDeviceName;
		/**
		 * 手机版本信息
		 */
		public String mVersion;
		/**
		 * peerId
		 */
		public String mPeerId;
		/**
		 * IMEI
		 */
		public String mImei;
		
		/**
		 * Appends all six parameters in a fixed order, each value URL-encoded; for example,
		 * mProductId "a b" becomes productId=a+b. The given url must not already carry a query,
		 * because "?" is always added.
		 */
		public static String convertQueryPushServerParamToUrl(String url,QueryPushServerParam query) {
			StringBuffer sBuffer = new StringBuffer();
			sBuffer.append(url);
			sBuffer.append("?");
			sBuffer.append("productId=").
				append(encodeValue(query.mProductId));
			sBuffer.append("&deviceType=").
					append(encodeValue(query.mDeviceType));
			sBuffer.append("&deviceName=").
					append(encodeValue(query.mDeviceName));
			sBuffer.append("&version=").
					append(encodeValue(query.mVersion));
			sBuffer.append("&peerId=").
					append(encodeValue(query.mPeerId));
			sBuffer.append("&imei=").
					append(encodeValue(query.mImei));
		
			String result = sBuffer.toString();
			String.format("convertQueryPushServerParamToUrl, url = %s", result);
			return result;
		}

		private static String encodeValue(String value) {
			try {
				// String.valueOf turns a null field into the text "null", which is then sent as
				// that literal value. Every Java platform supports UTF-8, so the unencoded
				// fallback is not expected to run.
				return URLEncoder.encode(String.valueOf(value), "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return String.valueOf(value);
			}
		}
	}
	
	/**
	 * 获取Mqtt推送的地址的结果结构
	 */
	
	public static class QueryPushServerResult {
		/**
		 * 返回值
		 */
		public int rtn;
		/**
		 * 消息
		 */
		public String msg;
		/**
		 * mqtt服务器地址
		 */
		public String serverAddr;
		/**
		 * mqtt链接心跳时间
		 */
		public int keepAlive;
		
		/**
		 * rtn, msg and serverAddr are required, and a missing one throws JSONException to the
		 * caller; keepAlive falls back to 300 when it is absent or not numeric.
		 */
		public static QueryPushServerResult parseJsonPushServerRerult(JSONObject jsonObj) throws JSONException {
			QueryPushServerResult result = new QueryPushServerResult();
			result.rtn = jsonObj.getInt("rtn");
			result.msg = jsonObj.getString("msg");
			result.serverAddr = jsonObj.getString("serverAddr");
			result.keepAlive = jsonObj.optInt("keepAlive", 300);
			
			return result;
		}
	}
	
	/**
	 * 请求Mqtt推送的地址监听器
	 */
	
	public static interface OnQueryPushServerResponseListener {
		public void OnResponse(QueryPushServerResult result);
	}
	
	OnQueryPushServerResponseListener responseListener;
	
	/**
	 * 请求Mqtt推送的地址组件
	 */
	
	public QueryMqttPushServer(QueryPushServerParam query,OnQueryPushServerResponseListener listener) {
		this.queryParam = query;
		String serverUrl = "http://push.example/queryPushServer";
		serverUrl = QueryPushServerParam.convertQueryPushServerParamToUrl(serverUrl,queryParam);
		responseListener = listener;
		HttpBox.getInstance().getString(serverUrl,null,httpListener);
	}
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor passes it to HttpBox.
	 */
	private OnResultListener httpListener = new QueryPushServerListener(this);
	
	private QueryPushServerParam queryParam;
}
