/*
 * Static helpers that run a request through the client chosen for a request way, or fetch a raw
 * response stream; both paths delegate to BeanRequestFactory, which caches the clients it creates.
 */
package com.michael.corelib.internet;

import android.content.Context;

import com.michael.corelib.internet.core.BeanRequestFactory;
import com.michael.corelib.internet.core.BeanRequestInterface;
import com.michael.corelib.internet.core.NetWorkException;
import com.michael.corelib.internet.core.RequestBase;

import java.io.InputStream;
import java.util.List;

/**
 * Util for internet<br/>
 */
class InternetUtilInternal {

	/**
	 * request data from internet<br/>
	 * 
	 * @param request 见{@link com.michael.corelib.internet.core.RequestBase RequestBase}
	 * @return 返回String或JavaBean<br/>
	 *         null : 不一定表示返回的是错误，服务端可能本来就返回null ..<br/>
	 *         context为null时也返回null<br/>
	 */
	@Deprecated
	public static <T> T request(Context context, int requestWay, RequestBase<T> request) throws NetWorkException {
		// A null context gives null without throwing, so a null result may mean no context, no
		// client or a null reply.
		if (context == null) {
			return null;
		}

		// The application context is passed because the factory keeps the client it creates for
		// later calls.
		BeanRequestInterface httpClient = BeanRequestFactory.createBeanRequestInterface(context.getApplicationContext(), requestWay);
		if (httpClient == null) {
			return null;
		}

		return httpClient.request(request);
	}

	public static InputStream requestInputstreamResource(Context context, int requestWay, String url, List<NameValuePair> params)
			throws NetWorkException {
		// No null check here; the factory itself returns null for a null context.
		return BeanRequestFactory.requestInputstreamResource(context, requestWay, url, params);
	}

}
