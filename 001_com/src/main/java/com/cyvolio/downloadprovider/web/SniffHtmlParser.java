/*
 * Parser whose byte entry point returns the raw response unchanged, while JSON input always yields
 * null.
 */
package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

public class SniffHtmlParser extends BpJSONParser
{
	@Override
	public Object parse(byte response[])
	{
		return response;
	}

	@Override
	public Object parseJson(JSONObject json)
	{
		return null;
	}

}
