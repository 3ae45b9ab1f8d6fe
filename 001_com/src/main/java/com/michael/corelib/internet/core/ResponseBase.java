package com.michael.corelib.internet.core;

/** Base of the beans a request's JSON answer is read into; networkResponse is the raw answer. */
public class ResponseBase {
	public NetworkResponse networkResponse;
}
