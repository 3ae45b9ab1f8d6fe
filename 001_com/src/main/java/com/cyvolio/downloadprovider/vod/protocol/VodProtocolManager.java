package com.cyvolio.downloadprovider.vod.protocol;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.extendcmp.http.OnResultListener;

import org.apache.http.Header;

/**
 * The vod server's requests: the play addresses of a video (getVodUrl), whether a task's video
 * can be played while it downloads (getCanVodInfo), and the play info of many tasks at once
 * (getVodBatchInfo). Each answer reaches its listener on the main thread, with the caller's
 * userData.
 */
public class VodProtocolManager {
    private static VodProtocolManager sInstance;

    public static synchronized VodProtocolManager getInstance() {
        if (sInstance == null) {
            sInstance = new VodProtocolManager();
        }
        return sInstance;
    }

    /** Returns the request's runner id, or -1 when nothing was sent. */
    public int getVodUrl(final Object userData, final VodProtocolBaseRequest request,
            final VodUrlProtocolBox.OnVodUrlInfoObtainedListener listener) {
        if (request == null || request.getUrl() == null) {
            return -1;
        }
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) {
                    listener.onVodUrlInfoObtained(msg.arg1, 0, userData, request,
                            (VodUrlProtocolBox.VodUrlProtocolResult) msg.obj);
                }
            }
        };
        VodProtocolManager$VodVideoFormat format = request.getVodVideoFormat() != null
                ? request.getVodVideoFormat() : VodProtocolManager$VodVideoFormat.flv;
        return new VodUrlProtocolBox(handler, userData).loadVodUrl(request.getUrl(), request.getCID(), request.getGCID(),
                request.getFileSize(), format);
    }

    /** Returns the request's runner id, or -1 when the list is empty. */
    public int getVodBatchInfo(final Object userData, final VodBatchInfoProtocolBox$VodBatchInfoProtocolRequest request,
            final VodBatchInfoProtocolBox$OnVodBatchInfoObtainedListener listener) {
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) {
                    listener.onVodBatchInfoObtained(msg.arg1, 0, userData, request,
                            (VodBatchInfoProtocolBox$VodBatchInfoProtocolResult) msg.obj);
                }
            }
        };
        return new VodBatchInfoProtocolBox(handler, userData).sendRequest(request);
    }

    /** Asks whether the video at url can be played while it downloads (ret 0: it can). */
    public void getCanVodInfo(String fileName, String cid, String gcid, long fileSize, String url,
            VodProtocolManager$VodVideoFormat format, Object userData, final VodCanProtocolBox$OnCanVodInfoObtainedListener listener) {
        final VodProtocolBaseRequest request = new VodProtocolBaseRequest();
        request.setTitle(fileName);
        request.setCID(cid);
        request.setGCID(gcid);
        request.setFileSize(fileSize);
        request.setUrl(url);
        request.setVodVideoFormat(format);
        VodCanProtocolBox.queryVodUrl(url, cid, gcid, fileSize, format, fileName, userData, new OnResultListener() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object data, Object userData) {
                VodCanProtocolBox$VodCanProtocolResult result = VodCanProtocolBox.parseVodCanProtocolResult(
                        data == null ? null : data.toString());
                listener.onCanVodInfoObtained(result == null ? -1 : 0, statusCode, userData, request, result);
            }

            @Override
            public void onFailure(Throwable error, Object userData) {
                listener.onCanVodInfoObtained(-1, 0, userData, request, null);
            }
        });
    }
}
