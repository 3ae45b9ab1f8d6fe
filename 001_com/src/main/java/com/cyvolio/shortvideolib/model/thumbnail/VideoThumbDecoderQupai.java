/*
 * Renders project thumbnails through the Qupai stage pipeline instead of decoding video frames.
 * The constructor reads a project JSON file from the URI's path, builds a render configuration and
 * scene from it, and realizes a stage with a Thumbnailer sized to the project canvas. load asks
 * that thumbnailer for the image at index/count of the project duration, or answers from a
 * per-index bitmap cache that callers fill with save. release tears the stage down. If the project
 * can't be read, no thumbnailer or stage is created, and load and release do nothing.
 */
package com.cyvolio.shortvideolib.model.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.SparseArray;

import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.orch.android.SoundProjectFactoryClient;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.ProjectUtil;
import com.duanqu.qupai.project.WorkspaceClient;
import com.duanqu.qupai.stage.SceneFactory;
import com.duanqu.qupai.stage.android.BitmapLoader;
import com.duanqu.qupai.stage.android.Stage;
import com.duanqu.qupai.stage.android.StageHost;
import com.duanqu.qupai.stage.android.Thumbnailer;
import com.duanqu.qupaiui.render.RenderConfImpl;
import com.duanqu.qupaiui.render.SceneFactoryClientImpl;
import com.duanqu.qupaiui.session.VideoSessionClientFactoryImpl;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoThumbDecoderQupai {
    private Thumbnailer thumbnailer;
    private ProjectConnection project;
    private VideoSessionClient client;
    private Uri mUri;
    private int frameIndex;
    private int frameCount;
    /**
     * Keyed by the caller's raw index as passed to save and load, not by the clamped index.
     */
    private SparseArray<Bitmap> frameCache = new SparseArray<>();
    private RenderConfImpl conf;
    private Stage stage;
    private StageHost host;
    private Project projectSettings;

    public VideoThumbDecoderQupai(Context context, Uri videoUri) {
        client = new VideoSessionClientFactoryImpl().createSessionClient(context, null);
        WorkspaceClient workspaceClient = client.createWorkspace(context);
        SoundProjectFactoryClient soundProjectFactory = new SoundProjectFactoryClient(client.getAssetRepository());
        SceneFactoryClientImpl sceneFactory = new SceneFactoryClientImpl(context, client.getAssetRepository(), client.getJSONSupport());
        project = new ProjectConnection(workspaceClient);


        mUri = videoUri;

        // Built before the project is read, so it exists even when the constructor returns early.
        host = new StageHost.Builder().addBitmapResolver(new BitmapLoader(context)).get();

        String videoPath = mUri.getPath();
        File projectJSONFile = new File(videoPath);
        // The URI path names the project JSON file; its parent directory becomes the project
        // directory.
        projectSettings = ProjectUtil.readProject(projectJSONFile, client.getJSONSupport());
        // When reading fails, projectSettings stays null and construction stops before the duration
        // and canvas calls below.
        if (null != projectSettings) {
            projectSettings.setProjectDir(projectJSONFile.getParentFile(), projectJSONFile);
            project.setProject(projectSettings);
        } else {
            return;
        }

        conf = new RenderConfImpl(projectSettings, sceneFactory, soundProjectFactory, client.getJSONSupport());
        conf.setVideoFrameRate(client.getProjectOptions().videoFrameRate);
        // The duration limit is the project length converted from nanoseconds to milliseconds.
        conf.setDurationLimit(TimeUnit.NANOSECONDS.toMillis(projectSettings.getDurationNano()));
        SceneFactory.SceneOptions options = conf.newSceneOptions();
        options.flags = 7;
        String sceneContent = conf.getSceneJSON(options);

        // thumbnail
        stage = new Stage(host);
        // The stage is realized before the Thumbnailer is built on it and before content is set.
        // The thumbnailer is bound to the calling thread's Looper, which Looper.myLooper() gives
        // as null on a thread without one.
        stage.realize();
        thumbnailer = new Thumbnailer(stage, projectSettings.getCanvasWidth(), projectSettings.getCanvasHeight(), Looper.myLooper());
        stage.setContent(sceneContent, projectSettings.getProjectDir().toString());
    }

    public void load(int index, int count, Thumbnailer.OnBitmapReadyCallback callback) {
        if (null == thumbnailer) {
            return;
        }
        frameCount = count;
        frameIndex = index;

        // Same clamping as the frame decoder: an index past the count becomes the count, a
        // negative index becomes 0, and a non-positive count becomes 1.
        frameIndex = frameIndex >= frameCount ? frameCount : frameIndex;
        frameIndex = frameIndex < 0 ? 0 : frameIndex;
        frameCount = frameCount <= 0 ? 1 : frameCount;
        // Time is in whole seconds, because the long division runs before the assignment to float.
        // Example: 10 000 ms with index 1 of 4 gives 10000 / 4000 = 2, not 2.5.
        float time = TimeUnit.NANOSECONDS.toMillis(projectSettings.getDurationNano()) * frameIndex / (frameCount * 1000);

        // The cache lookup uses the caller's original index, while the time above uses the clamped
        // one.
        Bitmap bitmap = frameCache.get(index);

        if (null != bitmap && null != callback) {
            // A cache hit calls back at once on the caller's thread, with the whole-second time as
            // the timestamp.
            callback.onBitmapReady(thumbnailer, bitmap, (int) time);
            return;
        }

        // On a miss the thumbnailer delivers the image later, and nothing here caches it; callers
        // store it with save.
        thumbnailer.requestImage(time, callback);
    }

    public void save(int index, Bitmap bitmap) {
        frameCache.put(index, bitmap);
    }

    /**
     * Releases the stage the thumbnails are rendered on; the decoder gives no more thumbnails.
     */
    public void release() {
        // stage is set only when the project loaded, so this check covers a constructor that
        // returned early.
        if (null != stage) {
            stage.unrealize();
            stage.dispose();
        }
    }

}
