/*
 * Renders a list of photos into one output file after a license check, and relays render progress
 * and completion to a caller-supplied callback. The constructor builds the render manager and
 * stage host, resolves the cache directory and starts a license check. addInputPaths then queues
 * one render task whose content is an ImageFadeScene built from the photos, with encoder settings
 * taken from the session client's export options. start runs the manager only if checkLicense
 * returns SUCCESS. Render events arrive through the listener methods, are packed into Messages and
 * handed to a Handler, so the PhotoComposeCallback runs on that Handler's thread.
 */
package com.duanqu.qupai.photo;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.duanqu.qupai.bean.PhotoModule;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.frontend.android.RenderTask;
import com.duanqu.qupai.httpfinal.QupaiHttpFinal;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseMessage;
import com.duanqu.qupai.license.LicenseType;
import com.duanqu.qupai.render.RenderTaskManager;
import com.duanqu.qupai.scene.ImageFadeScene;
import com.duanqu.qupai.stage.android.BitmapLoader;
import com.duanqu.qupai.stage.android.StageHost;
import com.duanqu.qupai.track.PhotoComposeTrack;
import com.duanqu.qupainilui.R;
import com.duanqu.qupaisdk.tools.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoComposeTaskImpl implements
        PhotoComposeTask,
        RenderTaskManager.OnRenderTaskListener{

    /**
     * Cache directory from StorageUtils; its file Uri string is passed to the render task's
     * setContent along with the scene.
     */
    private File baseUrl;

    private RenderTaskManager _RenderTaskManager;
    private StageHost _StageHost;
    VideoSessionClient videoSessionClient;

    PhotoComposeCallback photoComposeCallback;

    /**
     * Message codes sent from the render listener methods to the handler; each message carries its
     * payload in the message Bundle.
     */
    private static final int QUPAI_PHOTO_COMPOSE_PROGRESS = 1001;
    private static final int QUPAI_PHOTO_COMPOSE_COMPLETE = 1002;
    private static final int QUPAI_PHOTO_COMPOSE_ERROR = 1003;
    /**
     * Photo count from the last addInputPaths call; used only to compute the tracked duration on
     * completion.
     */
    private int photoListSize = 0;

    /**
     * Created with the no-argument constructor, so it binds to the Looper of the thread that
     * constructs this object; that thread must have a Looper, and the callback runs there.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle = msg.getData();
            int progress;
            switch (msg.what){
                case QUPAI_PHOTO_COMPOSE_PROGRESS://进度
                     progress = bundle.getInt("progress");
                    // photoComposeCallback is used without a null check, so
                    // setPhotoComposeCallback must be called before progress is reported.
                    photoComposeCallback.onProgress(progress);
                    break;
                case QUPAI_PHOTO_COMPOSE_COMPLETE://完成
                    long duration = bundle.getLong("duration");
                    // Passes the time value that onRenderTaskCompletion stored under "duration" to
                    // onComplete.
                    photoComposeCallback.onComplete(duration);
                    break;
            }
        }
    };

    LicenseImpl licenseImpl;

    /**
     * Initializes the HTTP client singleton before obtaining the license singleton, then asks it
     * to check the license; checkLicense reads the resulting state later.
     */
    private void updateLicense(Context context){
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        licenseImpl = LicenseImpl.getInstance(context.getApplicationContext());
        licenseImpl.checkLicense();
    }

    public PhotoComposeTaskImpl(Context context, VideoSessionClient videoSessionClient){
        this.videoSessionClient = videoSessionClient;
        _RenderTaskManager = new RenderTaskManager(context.getApplicationContext());
        _RenderTaskManager.setOnRenderTaskListener(this);
        StageHost.Builder builder = new StageHost.Builder().addBitmapResolver(new BitmapLoader(context.getApplicationContext()));
        _StageHost = builder.get();
        baseUrl = StorageUtils.getCacheDirectory(context);
        // Sets licenseImpl, which checkLicense dereferences when start is called.
        updateLicense(context.getApplicationContext());
        photoComposeTrack = new PhotoComposeTrack(context.getApplicationContext());
    }

    /**
     * Maps the license state to a ReturnCode: invalid, overdue, server error and closed network
     * each return their own code. Any other state falls through to the function check for id 13,
     * which chooses between ERROR_LICENSE_SERVICE_NEEDBUY and SUCCESS.
     */
    private ReturnCode checkLicense(){
        LicenseType licenseType = licenseImpl.isLicenseCompletion();
        if (licenseType != LicenseType.normal) {
            if (licenseType == LicenseType.normal) {
                return ReturnCode.ERROR_NORMAL;
            } else if (licenseType == LicenseType.invalid) {
                return ReturnCode.ERROR_INVALID;
            } else if (licenseType == LicenseType.overdue) {
                return ReturnCode.ERROR_OVERDUE;
            } else if (licenseType == LicenseType.ServerError) {
                return ReturnCode.ERROR_SERVER;
            } else if (licenseType == LicenseType.CloseNetWork) {
                return ReturnCode.ERROR_CLOSENETWORK;
            }
        }
        if(!licenseImpl.checkLicenseFunction(13)){
            return  ReturnCode.ERROR_LICENSE_SERVICE_NEEDBUY;
        }else{
            return ReturnCode.SUCCESS;
        }
    }

    @Override
    public void addInputPaths(List<PhotoModule> assetInputPaths, int w, int h, String output) {
        // Recorded before the task is built so onRenderTaskCompletion can use it; an empty list
        // gives 0.
        photoListSize = assetInputPaths.size();
        RenderTask renderTask = new RenderTask(_StageHost);
        renderTask.setVideoPixelFormat("nv12");

        MovieExportOptions options = videoSessionClient.getCreateInfo().getMovieExportOptions();
        // Without export options, none of the encoder, muxer or file format setters are called.
        if (options != null) {
            renderTask.configureVideo(options.getVideoEncoderOptions());
            renderTask.configureMuxer(options.getMuxerOptions());
            renderTask.setFileFormat(options.getFileFormat());
        }

        // The scene is loaded at the requested w by h size from the photo list. The second
        // argument is null and the third is the cache directory as a file Uri string.
        renderTask.setContent(
                new ImageFadeScene()
                    .load(w, h, assetInputPaths),
                null,
                Uri.fromFile(
                        this.baseUrl
                ).toString()
        );
        renderTask.setOutputURL(output);

        // Each call queues a separate task on the shared manager.
        _RenderTaskManager.addTask(renderTask, 1, 100);
    }

    PhotoComposeTrack photoComposeTrack;

    @Override
    public PhotoComposeTask.ReturnCode start() {
        // Rendering starts and the start event is tracked only when the check returns SUCCESS; any
        // other code is returned without starting.
        PhotoComposeTask.ReturnCode check = checkLicense();
        if(check == PhotoComposeTask.ReturnCode.SUCCESS){
            _RenderTaskManager.start();
            photoComposeTrack.track(R.id.qupai_event_photo_compose_start,null);
            return PhotoComposeTask.ReturnCode.SUCCESS;

        }else{
            return check;
        }
    }

    @Override
    public void stop() {
        // Delegates to the render manager; no callback message is posted from here.
        _RenderTaskManager.stop();
    }

    @Override
    public void setPhotoComposeCallback(PhotoComposeCallback mPhotoComposeCallback) {
        this.photoComposeCallback = mPhotoComposeCallback;
    }


    @Override
    public void onRenderTaskError(LicenseMessage error) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        // The LicenseMessage is stored as a Serializable under "error" and posted with the error
        // code.
        bundle.putSerializable("error", error);
        message.setData(bundle);
        message.what = QUPAI_PHOTO_COMPOSE_ERROR;
        handler.sendMessage(message);
    }

    @Override
    public void onRenderTaskProgress(int progress) {
        Message message = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("progress", progress);
        message.setData(bundle);
        message.what = QUPAI_PHOTO_COMPOSE_PROGRESS;
        handler.sendMessage(message);
    }

    @Override
    public void onRenderTaskCompletion(long time) {
        Map<String,Object> params = new HashMap<String, Object>();
        // The tracked duration is the photo count times 3000, independent of the time argument;
        // for example, 4 photos give 12000, boxed as an Integer.
        params.put("duration",photoListSize*3000);
        photoComposeTrack.track(R.id.qupai_event_photo_compose_finish,params);
        Message message = new Message();
        Bundle bundle = new Bundle();
        // The callback receives the manager's time value, not the tracked product above.
        bundle.putLong("duration", time);
        message.setData(bundle);
        message.what = QUPAI_PHOTO_COMPOSE_COMPLETE;
        handler.sendMessage(message);
    }


}
