/*
 * Contract for an Apache HttpClient-based web client: typed GET and POST calls plus a raw stream
 * fetch, each taking URL, method name, optional entity, parameter pairs and custom params, along
 * with setup from a Context and a network availability check.
 */
package com.michael.corelib.internet.core;

import android.content.Context;

import java.io.InputStream;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;

/**
 * Web service client.<br/>
 */
public interface HttpClientInterface {

	public <T> T postResource(
			Class<T> requestType, 
			String url, 
			String httpMethod, 
			HttpEntity httpEntity, 
			List<NameValuePair> params,
			RequestBase.CustomHttpParams customParams) throws NetWorkException;
	
	
	public <T> T getResource(
			Class<T> requestType, 
			String url, 
			String httpMethod, 
			HttpEntity httpEntity, 
			List<NameValuePair> params,
			RequestBase.CustomHttpParams customParams) throws NetWorkException;

	/**
	 * BeanRequestFactory calls this with "GET" and null for both the entity and the custom params.
	 */
	public InputStream getInputStreamResource(
			String url, 
			String httpMethod, 
			HttpEntity httpEntity, 
			List<NameValuePair> params,
			RequestBase.CustomHttpParams customParams) throws NetWorkException;

	public boolean init(Context context);

	boolean isNetworkAvailable();

}
