/*
 * Decodes a response body into an Android Bitmap. The base Request handles the URL, parameters and
 * listener.
 */
package com.cyvolio.common.okhttpclient.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cyvolio.common.okhttpclient.NetworkResponse;
import com.cyvolio.common.okhttpclient.Response;
import com.cyvolio.common.okhttpclient.util.LogcatUtil;

/**
 * 描述：请求Bitmap的Request
 */
public abstract class BitmapRequest extends Request<Bitmap> {

    private static final String TAG = "BitmapRequest";

    public BitmapRequest(int method, String url, Response.Listener<Bitmap> listener) {
        super(method, url, listener);
    }

    @Override
    public Bitmap parseNetworkResponse(NetworkResponse response) {
        LogcatUtil.i(TAG, "请求成功，开始解析结果", null);
        byte[] data = response.getDataByte();
        // A missing body returns null without a decode. BitmapFactory also returns null when the
        // bytes are not a decodable image, so null means failure either way.
        if (data == null) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);

    }
}
