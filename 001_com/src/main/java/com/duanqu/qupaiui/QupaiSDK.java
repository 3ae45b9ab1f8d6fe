/*
 * Static entry point that boots the native media engine and shares one video session client across
 * the process. init loads the native libraries, resolves an application context, initialises the
 * JNI glue, system params and HTTP client, then builds the session client with fixed project and
 * export options, configures the video cache and starts the resource-copy service. The client, its
 * lock and the context are static state, and both getters build the client lazily when init has
 * not done so.
 */
package com.duanqu.qupaiui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.duanqu.qupai.cache.core.VideoLoader;
import com.duanqu.qupai.cache.core.VideoLoaderConfiguration;
import com.duanqu.qupai.cache.core.assist.QueueProcessingType;
import com.duanqu.qupai.cache.disc.impl.FileCountLimitedDiscCache;
import com.duanqu.qupai.cache.disc.impl.UnlimitedDiscCache;
import com.duanqu.qupai.cache.disc.naming.TempFileNameGenerator;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.ProjectOptions;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.httpfinal.QupaiHttpFinal;
import com.duanqu.qupai.jni.ApplicationGlue;
import com.duanqu.qupai.json.JSONSupport;
import com.duanqu.qupaiui.service.CopyResourcesServices;
import com.duanqu.qupaiui.session.VideoSessionClientImpl;
import com.duanqu.qupaiui.utils.MySystemParams;

import java.io.File;
import java.lang.reflect.Method;

public class QupaiSDK {

    //音视频解析
    private static VideoSessionClientImpl sVideoSessionClient = null;
    /**
     * Guards creation of sVideoSessionClient; both lazy getters and initVideoClientInfo lock it.
     */
    private static Object sSyn = new Object();
    /**
     * Application context from getAppContext; init always overwrites it, while the other paths
     * fill it only when it is still null.
     */
    private static Context mContext;


    /**
     * Libraries load before any engine setup, and a missing one throws UnsatisfiedLinkError so no
     * later step runs. Calling init again builds a new session client and replaces the old one.
     */
    public static void init(Context context){
        String[] libraries = new String[] {
                "gnustl_shared",
                "qupai-media-thirdparty",
                "qupai-media-jni",
        };
        for (String library : libraries) {
            System.loadLibrary(library);
        }

        mContext = getAppContext(context);

        ApplicationGlue.initialize(mContext);
        MySystemParams.getInstance().init(mContext);
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        initVideoClientInfo(mContext);
        initVideoCache(mContext);
        Intent intent = new Intent(mContext, CopyResourcesServices.class);
        mContext.startService(intent);

    }



    /**
     * Double-checked lazy creation: the unlocked test skips the lock once a client exists, and the
     * second test under the lock stops two threads from both building one.
     */
    public static VideoSessionClientImpl getVideoSessionClient(Context context) {
        if (sVideoSessionClient == null) {
            synchronized (sSyn) {
                if (sVideoSessionClient == null) {
                    if (mContext == null){
                        mContext = getAppContext(context);
                    }
                    initVideoClientInfo(mContext);
                }
            }
        }

        return sVideoSessionClient;
    }

    /**
     * Same lazy creation as getVideoSessionClient, but it can use only the stored mContext because
     * no context is passed in.
     */
    public static JSONSupport getJSONSupport() {
        if (sVideoSessionClient == null) {
            synchronized (sSyn) {
                if (sVideoSessionClient == null) {
                    initVideoClientInfo(mContext);
                }
            }
        }
        return sVideoSessionClient.getJSONSupport();
    }



    /**
     * The method locks sSyn, so a caller holding sSyn can re-enter it.
     */
    private static void initVideoClientInfo(final Context context) {
        synchronized (sSyn) {
            QupaiHttpFinal.getInstance().initOkHttpFinal();

            if (mContext == null){
                mContext = getAppContext(context);
            }

            // A NullPointerException from the constructor is printed and construction is tried
            // once more; a second one propagates to the caller.
            try {
                sVideoSessionClient =  new VideoSessionClientImpl(mContext);
            } catch (NullPointerException e) {
                e.printStackTrace();
                sVideoSessionClient = new VideoSessionClientImpl(mContext);
            }
            // 24 fps, an I-frame interval of 2, a recording length of 3000 to 30000 ms and a 360 x
            // 640 frame.
            ProjectOptions projectOptions = new ProjectOptions.Builder()
                        .setVideoFrameRate(24)
                    .setIFrameInterval(2)
                    .setDurationRange(3000f, 30000)//设置录制时间的最大值和最小值（单位ms）
                    .setVideoSize(360, 640)
                    .get();

            // Bitrate 100 * 1024 * 8 = 819200 and a key-frame interval of 5 * 30 = 150 frames; the
            // faststart flag moves the MP4 index to the front so playback can begin before the
            // whole file is read.
            MovieExportOptions movieExportOptions = new MovieExportOptions.Builder()
                            .setVideoBitrate(100 * 1024 * 8)
                            .setVideoPreset("faster")
                            .setVideoRateCRF(6)
                            .setOutputVideoLevel(30)
                            .setOutputVideoTune("zerolatency")
                            .setOutputVideoKeyInt(5 * 30)
                            .configureMuxer("movflags", "+faststart")
                            .setOutputVideoKeyInt(5 * 30)
                            .build();

            VideoSessionCreateInfo createInfo = new VideoSessionCreateInfo.Builder().setMovieExportOptions(movieExportOptions).build();
            if (sVideoSessionClient != null) {
                sVideoSessionClient.setProjectOptions(projectOptions);
                sVideoSessionClient.setCreateInfo(createInfo);
            }

        }
    }



    /**
     * Returns the application context of the given context. When that is null, it asks
     * android.app.ActivityThread for the current Application by reflection, and returns null if
     * the call fails or finds none.
     */
    private static Context getAppContext(Context context) {
        if (context != null){
            context = context.getApplicationContext();
        } else {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method method = activityThread.getMethod("currentApplication");
                Application app = (Application) method.invoke(null, (Object[]) null);
                if (app != null) {
                    context = app.getApplicationContext();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }


    /**
     * Two loader threads below normal priority take tasks first-in first-out; the finished cache
     * keeps at most 500 files and shares the "video" folder under the external cache directory
     * with the unlimited temp cache.
     */
    private static void initVideoCache(Context context) {
        VideoLoaderConfiguration config = new VideoLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .threadPoolSize(2)
                .discCache(new FileCountLimitedDiscCache(new File(context.getExternalCacheDir(), "video"), 500))
                .tempDiscCache(new UnlimitedDiscCache(new File(context.getExternalCacheDir(), "video"), new TempFileNameGenerator()))
                .tasksProcessingOrder(QueueProcessingType.FIFO)
                .build();
        VideoLoader.getInstance().init(config);

    }
}
