/*
 * Returns the raw response bytes from parse unchanged and null from parseJson, so no JSON object
 * is built at this stage.
 */
package com.cyvolio.downloadprovider.frame.novel.util;

import com.cyvolio.downloadprovider.bp.url.BpJSONParser;

import org.json.JSONObject;

public class NovelParser extends BpJSONParser {
    @Override
    public Object parse(byte[] data) {
        return data;
    }

    @Override
    public Object parseJson(JSONObject json) {
        return null;
    }
}
