/*
 * Shared base for the app's API requests: getParams turns the method name in the parameter bundle
 * into a full URL on the release host, optionally forcing https, and writes it back. Header
 * parameters add fixed device and client values, and the request entity is marked as JSON.
 * Subclasses choose the client version and retry count that end up in the headers.
 */
package com.cyvolio.fileexplorer.api;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;
import com.michael.corelib.internet.core.RequestEntity;
import com.cyvolio.fileexplorer.AppContextHolder;
import com.cyvolio.fileexplorer.api.annotation.DebugOnly;
import com.cyvolio.fileexplorer.api.annotation.HttpsRequired;
import com.cyvolio.fileexplorer.api.annotation.PlainHttp;
import com.cyvolio.fileexplorer.util.DeviceInfo;

public class FileExplorerRequestBase<T> extends RequestBase<T> {
	
	private static String BASE_API_URL;
	
	private int retryCount;
	
	private Context mContext;
	
	public FileExplorerRequestBase() {
		super();
		retryCount = 0;
		// The holder is initialised first so getContext returns the context used later for the
		// device id header.
		AppContextHolder.init();
    	mContext = AppContextHolder.getContext();
	}
	
	@Override
	protected Bundle getParams() throws NetWorkException {
		Bundle params = super.getParams();
		Class<? extends FileExplorerRequestBase> reqClass = this.getClass();
		String newUrl = "";
		String server = null;
		if (!reqClass.isAnnotationPresent(PlainHttp.class)) {
			if (reqClass.isAnnotationPresent(DebugOnly.class)) {
			}
		}
		// Since server is never assigned above, this always falls through to getBaseApiUrl, the
		// release host.
		if(!TextUtils.isEmpty(server)){
			newUrl = server;
		}else{
			if(TextUtils.isEmpty(newUrl)){
				newUrl = getBaseApiUrl();//如果没设置临时host,默认使用正式的host
			}
		}
		
		String urlMethod = params.getString(KEY_METHOD);
		// An empty method name cannot form a URL, so the request fails immediately.
		if (TextUtils.isEmpty(urlMethod)) {
			throw new RuntimeException("Method Name MUST NOT be NULL");
		}
		if (!urlMethod.startsWith("http://") &&
				!urlMethod.startsWith("https://")) {
			urlMethod = urlMethod.replace('.', '/');
			urlMethod =  newUrl + urlMethod;
		}
		
		if ( reqClass.isAnnotationPresent(HttpsRequired.class) ) {
			urlMethod = urlMethod.replaceFirst("^http://", "https://").replaceAll(":(\\d+)/", "/");
		}

		// The HTTP method and the rewritten URL are put back under the same keys, so KEY_METHOD
		// now holds the full URL.
		String httpMethod = params.getString(KEY_HTTP_METHOD);
		params.remove(KEY_HTTP_METHOD);
		params.remove(KEY_METHOD);
		params.putString(KEY_METHOD, urlMethod);
		params.putString(KEY_HTTP_METHOD, httpMethod);
		return params;
	}
	
	@Override
	protected Bundle getHeaderParams() throws NetWorkException {
		Bundle bundle = super.getHeaderParams();
		// retryCount is 0 unless a subclass calls setRetryCount; it is sent as a string.
		bundle.putString("x-xl-retry-times", "" + retryCount);
        bundle.putString("x-xl-device", DeviceInfo.getDeviceId(mContext));
        bundle.putString("x-xl-device-model", Build.MODEL);
        bundle.putString("x-xl-device-os", "android");
        bundle.putString("x-xl-channel", "inner");
        bundle.putString("x-xl-client", "fileexplorer");
        bundle.putString("x-xl-client-version", getRequestVersion());
        bundle.putString("x-xl-userid", "0");
		return bundle;
	}
	
	@Override
	public RequestEntity getRequestEntity() throws NetWorkException {
		RequestEntity entity = super.getRequestEntity();
		entity.setContentType("application/json");
		return entity;
	}
	
	protected void setRetryCount(int count) {
		retryCount = count;
	}
	
    /**
     * Always returns the release URL and records it in BASE_API_URL.
     */
    public static String getBaseApiUrl(){
    	BASE_API_URL = API_RELEASE_URL;
    	return API_RELEASE_URL;
    }
    
    /**
     * Subclasses may override this to send a different client version header.
     */
    protected String getRequestVersion() {
    	return "1.0";
    }
    
	private static final String TAG = "FileExplorerRequestBase";
	
	private static final String API_RELEASE_URL = "http://api.files.example/";
	
	private static final String API_TEST_URL = "http://203.0.113.10/";

	private static final String SERVER_TYPE_RELEASE = "release";

	private static final String SERVER_TYPE_TEST = "test";
	
	private final static String KEY_HTTP_METHOD = "httpMethod";
	
	private final static String KEY_METHOD = "method";
	
}
