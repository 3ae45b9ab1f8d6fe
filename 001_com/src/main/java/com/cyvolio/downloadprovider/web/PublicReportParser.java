/*
 * parse returns the response bytes unchanged, and parseJson always yields null.
 */
package com.cyvolio.downloadprovider.web;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

public class PublicReportParser extends BpJSONParser {
    @Override
    public Object parse(byte[] data) {
        return data;
    }

    @Override
    public Object parseJson(JSONObject jsonData) {
        return null;
    }
}
