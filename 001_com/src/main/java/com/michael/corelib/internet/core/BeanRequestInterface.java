package com.michael.corelib.internet.core;

public interface BeanRequestInterface {
	/**
	 * Block call that sends a request to that web service and wait for the reply.
	 * 
	 * @return 返回成功处理的数据<br/>
	 *         null : 不一定表示返回的是错误，服务端可能本来就返回null ..<br/>
	 *
	 * @throws NetWorkException
	 */
	<T> T request(RequestBase<T> request) throws NetWorkException;
}
