package com.cyvolio.shortvideolib.queryuploaded;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.api.ApiConstant;
import com.cyvolio.shortvideolib.api.video.XunleiVideoUploadHistoryRequest;
import com.cyvolio.shortvideolib.login.LoginSDKManager;
import com.cyvolio.shortvideolib.utils.CustomThreadPool;
import com.cyvolio.shortvideolib.utils.JsonParser;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.event.VideoLoadEvent;
import com.common.api.JsonResponse;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Fetches the signed-in user's uploaded videos page by page from the server and posts each page as
 * a VideoLoadEvent (result 0 with the videos, the total count and the key of the last one).
 */
public class VideoUploadHistoryManager {
    private static final int PAGE_SIZE = 20;
    private static final VideoUploadHistoryManager INSTANCE = new VideoUploadHistoryManager();

    /** One page of the server's answer. */
    static class HistoryPage {
        int count;
        String lastKey;
        boolean hasMore;
        List<ShortVideo> videos;
    }

    public static VideoUploadHistoryManager getInstance() {
        return INSTANCE;
    }

    /** startKey: the row key of the last video already shown, "" for the first page. */
    public void getUploadHistoryList(final String startKey) {
        CustomThreadPool.asyncWork(new Runnable() {
            @Override
            public void run() {
                XunleiVideoUploadHistoryRequest request = new XunleiVideoUploadHistoryRequest(
                        ApiConstant.getBaseMcpApiUrl() + "api/video/uploadHistory");
                request.userId = LoginSDKManager.getInstance(XunleiShortVideoSdkImpl.getApplicationContext()).getUserId();
                request.pageSize = PAGE_SIZE;
                request.startKey = startKey;
                JsonResponse response = (JsonResponse) request.performConnect();
                VideoLoadEvent event = new VideoLoadEvent();
                event.tag = "uploadHistory";
                event.userId = request.userId;
                event.result = VideoLoadEvent.RESULT_SERVER_ERROR;
                if (response != null && response.isResponseOk()) {
                    try {
                        HistoryPage page = JsonParser.parseJson2Object(HistoryPage.class, response.getResult());
                        event.videos = page.videos;
                        event.count = page.count;
                        event.lastKey = page.lastKey;
                        event.hasMore = page.hasMore;
                        event.result = VideoLoadEvent.RESULT_OK;
                    } catch (RuntimeException e) {
                        // an answer of another form is a server error
                    }
                }
                EventBus.getDefault().post(event);
            }
        });
    }
}
