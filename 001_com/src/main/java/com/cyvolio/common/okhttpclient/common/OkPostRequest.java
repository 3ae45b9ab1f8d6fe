/*
 * Raw-body request sent with method code 1 that carries a byte array and a media type. It
 * overrides getRawData and getMediaType from RawDataRequest to supply them, and maps the reply to
 * an OkRawResponse the same way OkGetRequest does.
 */
package com.cyvolio.common.okhttpclient.common;

import android.text.TextUtils;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.request.RawDataRequest;

import java.util.Map;

public class OkPostRequest extends RawDataRequest<OkRawResponse> {

    private byte[] mRawData;
    /**
     * Defaults to JSON. The four-argument constructor keeps this default, and the five-argument
     * one keeps it when the given type is null or empty.
     */
    private String mMediaType = "application/json";

    public OkPostRequest(String url, byte[] rawData, String mediaType, Map header, Response.Listener responseListener) {
        super(1, url, responseListener);
        setHeader(header);
        mRawData = rawData;
        if (!TextUtils.isEmpty(mediaType)) {
            mMediaType = mediaType;
        }
    }

    public OkPostRequest(String url, byte[] rawData, Map header, Response.Listener responseListener) {
        super(1, url, responseListener);
        setHeader(header);
        mRawData = rawData;
    }

    @Override
    public byte[] getRawData() {
        return mRawData;
    }

    @Override
    public String getMediaType() {
        return mMediaType;
    }

    /**
     * Unlike the constructor, this setter has no empty check, so null or an empty string is stored
     * as given.
     */
    public void setMediaType(String mediaType) {
        mMediaType = mediaType;
    }

    @Override
    public OkRawResponse parseNetworkResponse(NetworkResponse response) {
        OkRawResponse rawResponse = new OkRawResponse();
        rawResponse.statusCode = response.getStatusCode();
        rawResponse.rawData = response.getDataByte();
        rawResponse.headerMap.putAll(response.getHeaders());
        return rawResponse;
    }
}
