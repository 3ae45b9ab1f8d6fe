/*
 * Sends one batch video info request as an HTTP POST through the BpBox machinery. sendRequest
 * builds the query string from device and app values plus the request's video format. It then
 * writes a JSON body with one object per entry that has a source url, passes a BpDataLoader to
 * setBpFuture and starts it with runBox. The loader is given a BatchInfoDataListener and a
 * LooperMessageHandler as its completion listener, and sendResult posts an outcome to the listener
 * handler as message 0.
 */
package com.cyvolio.downloadprovider.vod.protocol;

import android.os.Handler;
import android.text.TextUtils;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.bp.BpBox;
import com.cyvolio.downloadprovider.bp.url.BpDataLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class VodBatchInfoProtocolBox extends BpBox {
    static final String logTag = VodBatchInfoProtocolBox.class.getSimpleName();

    protected VodBatchInfoProtocolBox(Handler enclosingHandler, Object inParam1) {
        super(enclosingHandler, inParam1);
    }

    /**
     * Returns -1 without sending anything when the entry list is null or empty; otherwise it
     * returns whatever runBox gives back.
     */
    final int sendRequest(VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest parameter) {
        int requestResult = -1;
        if ((parameter instanceof VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest) && parameter.mVodBatchRequestInfoList != null
                && parameter.mVodBatchRequestInfoList.size() > 0) {
            StringBuilder queryStringBuilder = new StringBuilder("http://mobile.vod.example/getVodInfo?").append("section_type=");
            // The section type is fixed to tel here, so section_type is always 0.
            VodProtocolManager$VodSectionType vodSectionType = VodProtocolManager$VodSectionType.tel;
            int sectionTypeValue = 0;
            if (vodSectionType instanceof VodProtocolManager$VodSectionType) {
                switch (vodSectionType) {
                    case tel:
                        sectionTypeValue = 0;
                        break;
                    case cnc:
                        sectionTypeValue = 1;
                        break;
                    case small_sp:
                        sectionTypeValue = 10;
                        break;
                }
            }
            queryStringBuilder.append(String.valueOf(sectionTypeValue)).append("&").append("peerid=").append(AndroidConfig.getIMEI()).append("&").append("clientversion=").append(BrothersApplication.getInstance().getVersionCode()).append("&").append("platform=");
            // flv gives platform 0 and mp4 gives 2; any other format, or a null one, leaves
            // platform at 0.
            VodProtocolManager$VodVideoFormat vodVideoFormat = parameter.mVodVideoFormat;
            int videoFormatValue = 0;
            if (vodVideoFormat instanceof VodProtocolManager$VodVideoFormat) {
                switch (vodVideoFormat) {
                    case flv:
                        videoFormatValue = 0;
                        break;
                    case mp4:
                        videoFormatValue = 2;
                        break;
                }
            }
            queryStringBuilder.append(String.valueOf(videoFormatValue)).append("&").append("screenw=").append(String.valueOf(AndroidConfig.getScreenWidth())).append("&").append("appid=").append(0);
            // JSON body: one entry per request that has a source url
            StringBuilder postBuilder = new StringBuilder();
            postBuilder.append("{\"list\":[");
            for (VodBatchInfoProtocolBox$VodBatchRequestInfo batchRequestInfo : parameter.mVodBatchRequestInfoList) {
                // Entries with an empty source url are left out of the body entirely.
                if (!TextUtils.isEmpty(batchRequestInfo.mSrcUrl)) {
                    // Spaces become %20 before encoding, so the encoder turns them into %2520
                    // instead of +; for example, "a b" is sent as a%2520b.
                    String srcUrl = batchRequestInfo.mSrcUrl.replaceAll(" ", "%20");
                    try {
                        srcUrl = URLEncoder.encode(srcUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    // id is written as a JSON string, gcid and cid become empty strings when
                    // missing, and filesize stays a bare number. Example: id 7, source "a b", no
                    // gcid or cid and size 0 give
                    // {"id":"7","src_url":"a%2520b","gcid":"","cid":"","filesize":0}.
                    postBuilder.append("{\"id\":\"").append(batchRequestInfo.mID).append("\",").append("\"src_url\":\"").append(srcUrl).append("\",").append("\"gcid\":\"");
                    if (!TextUtils.isEmpty(batchRequestInfo.mGCID)) {
                        postBuilder.append(batchRequestInfo.mGCID);
                    }
                    postBuilder.append("\",");
                    postBuilder.append("\"cid\":\"");
                    if (!TextUtils.isEmpty(batchRequestInfo.mCID)) {
                        postBuilder.append(batchRequestInfo.mCID);
                    }
                    postBuilder.append("\",");
                    postBuilder.append("\"filesize\":").append(batchRequestInfo.mFileSize).append("}");
                    // A comma follows each entry whose position is not the last in the list. When
                    // the last entry is skipped, this leaves a trailing comma, which the check
                    // below removes.
                    if (parameter.mVodBatchRequestInfoList.indexOf(batchRequestInfo) < parameter.mVodBatchRequestInfoList.size() - 1) {
                        postBuilder.append(",");
                    }
                }
            }
            // If every url was empty, the last character is the opening bracket, so nothing is
            // trimmed and the body becomes {"list":[]}.
            if (postBuilder.charAt(postBuilder.length() - 1) == ',') {
                postBuilder.setLength(postBuilder.length() - 1);
            }
            postBuilder.append("]}");
            new StringBuilder("func getVodBatchInfo : reqBuilder.toString() = ").append(postBuilder.toString());
            BpDataLoader dataLoader = new BpDataLoader(queryStringBuilder.toString(), "POST", postBuilder.toString(), null, new HashMap(), new BatchInfoDataListener(this, (byte) 0), 30000, 30000);
            dataLoader.setBpOnDataLoaderCompleteListener(new LooperMessageHandler(this));
            setBpFuture(dataLoader);
            requestResult = runBox(this);
        }
        return requestResult;
    }

    /** Tells the listener the request's end: arg1 the loader's code, obj the parsed answer (null when none came). */
    final void sendResult(int errCode, Object result) {
        // With no handler set, the outcome is dropped; otherwise the message's what is 0 and its
        // arg2 is 0.
        if (mListener != null) {
            mListener.obtainMessage(0, errCode, 0, result).sendToTarget();
        }
    }
}
