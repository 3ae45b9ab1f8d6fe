/*
 * Serves video-frame thumbnails for given times, reusing bitmaps from a pool keyed by time and
 * asking a Thumbnailer on a private Stage for the rest. A request whose pooled bitmap is missing
 * or recycled is stored in requests under the id the Thumbnailer returns. The shared bitmap-ready
 * callback takes it out, fills the pooled thumbnail and notifies the caller. onStart realizes the
 * stage and loads the project's scene sized to the thumbnail, onStop unrealizes it, and onDestory
 * disposes the stage and releases the pool.
 */
package com.duanqu.qupai.effect;

import android.graphics.Bitmap;
import android.os.Looper;

import com.duanqu.qupai.editor.ProjectClient;
import com.duanqu.qupai.effect.thumb.ShareableThumbnail;
import com.duanqu.qupai.effect.thumb.ThumbnailAllocator;
import com.duanqu.qupai.effect.thumb.ThumbnailPool;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.Stage;
import com.duanqu.qupai.stage.android.StageHost;
import com.duanqu.qupai.stage.android.Thumbnailer;

import java.util.HashMap;
import java.util.Map;

class ThumbnailFetcherImpl implements ThumbnailFetcher {

    private ThumbnailPool<ShareableThumbnail, Float> pool;

    /**
     * Pending requests keyed by Thumbnailer request id; an entry leaves on completion or on
     * cancellation.
     */
    Map<Integer, ThumbnailRequest> requests;

    private Thumbnailer thumbnailer;
    private Stage stage;
    private ProjectClient client;
    private int height;
    private int width;

    ThumbnailFetcherImpl(final StageHost stageHost, final ProjectClient client) {
        this(stageHost,client, 120, 120);
    }

    /**
     * The height argument becomes the thumbnail width, and the derived height follows the video
     * aspect ratio: for 640x360 video ar is 1.777..., so dh = (int)(120 / 1.777...) = 67 and
     * thumbnails are 120 by 67. The Thumbnailer is bound to the looper of the thread that runs
     * this constructor.
     */
    private ThumbnailFetcherImpl(final StageHost stageHost, final ProjectClient client, int height, int width){
        requests = new HashMap<Integer, ThumbnailRequest>();
        stage = new Stage(stageHost);

        float ar = (float)client.getVideoWidth()/ client.getVideoHeight();
        int dh = (int)(height/ ar);
        thumbnailer = new Thumbnailer(stage, height, dh, Looper.myLooper());
        this.height = dh;
        this.width = height;
        this.client = client;
        pool = new ThumbnailPool<>(new ThumbnailAllocator() , 200);
    }

    static class ThumbnailRequest {

        public float time;

        public ThumbnailFetcher.OnThumbnailCompletion callback;

        public ShareableThumbnail thumbnail;

        public ThumbnailRequest(final ShareableThumbnail thumbnail, final float timeSeconds,
                                 final OnThumbnailCompletion callback){

            this.callback   = callback;
            this.time       = timeSeconds;
            this.thumbnail  = thumbnail;
        }

        public void onThumbnailCompletion(){

            callback.onThumbnailReady(thumbnail, time);
        }
    }

    @Override
    public boolean cancelThumbnailRequest(int requestID) {
        return cancelRequest(requestID);
    }

    /**
     * On a pool hit with a usable bitmap the callback fires synchronously before returning and the
     * result is -1; otherwise the returned id can be passed to cancelThumbnailRequest.
     */
    @Override
    public int requestThumbnailImage(float timeSeconds, OnThumbnailCompletion callback) {

        ShareableThumbnail st = pool.allocate(timeSeconds);
        ThumbnailRequest request = new ThumbnailRequest(st, timeSeconds, callback);
        int res = -1;
        Bitmap bitmap = st.getBitmap();
        // A recycled bitmap counts as missing and is rendered again.
        if (bitmap == null || bitmap.isRecycled()) {
            res = requestImage(timeSeconds);
            requests.put(res, request);
        }else{
            request.onThumbnailCompletion();
        }
        return res;
    }

    /**
     * Returns the Thumbnailer's answer, but drops the local entry and releases its pooled
     * thumbnail either way, so a bitmap that still arrives for this id is ignored by the callback.
     */
    public boolean cancelRequest(int requestId){
        boolean rv = thumbnailer.cancelRequest(requestId);

        ThumbnailRequest req = requests.remove(requestId);
        if(req != null) req.thumbnail.release();

        return rv;
    }

    public int requestImage(float timeSeconds){
        return thumbnailer.requestImage(timeSeconds, callback);
    }

    public void onStart(){

        stage.realize();

        SceneFactory.SceneOptions   so = client.newSceneOptions();

        // The scene is rendered at the thumbnail size computed in the constructor.
        so.flags = 0;
        so.width = width;
        so.height = height;

        final String sceneJSON = client.getSceneJSON(so);

        stage.setContent(sceneJSON, client.getBaseURL());
    }

    public void onStop(){

        stage.unrealize();
    }

    public void onDestory(){
        stage.dispose();
        pool.release();
    }

    /**
     * Removing the entry first means each request completes at most once; ids with no entry, such
     * as cancelled ones, are dropped without touching the pool.
     */
    private final Thumbnailer.OnBitmapReadyCallback callback = new Thumbnailer.OnBitmapReadyCallback() {
        @Override
        public void onBitmapReady(final Thumbnailer thumbnailer, final Bitmap bitmap, final int reqid) {
            ThumbnailRequest request = requests.remove(reqid);
            if(request != null){
                request.thumbnail.setBitmap(bitmap);
                request.onThumbnailCompletion();
            }
        }
    };
}
