/*
 * Re-encodes one input video into a fixed-size clip and registers it in a new editing project. The
 * constructor fills a default trim and size; startTask opens a ProjectConnection, creates a
 * project, sets up a QupaiImportTask with rate, trim, scale, crop and size, and starts it. Import
 * events go to the XunleiClipListener, and on completion getOutputUri adds the output file as a
 * clip, saves the project and passes its URI on.
 */
package com.duanqu.qupaiui.clip;

import android.content.Context;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import com.duanqu.qupai.engine.session.VideoSessionClient;
import com.duanqu.qupai.importsdk.QupaiImportListener;
import com.duanqu.qupai.importsdk.QupaiImportTask;
import com.duanqu.qupai.project.Clip;
import com.duanqu.qupai.project.Project;
import com.duanqu.qupai.project.ProjectConnection;
import com.duanqu.qupai.project.UIMode;
import com.duanqu.qupai.project.WorkspaceClient;
import com.duanqu.qupaiui.session.VideoSessionClientFactoryImpl;
import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.video.third.QupaiVideoWorkspace;

public class XunleiClipTask {

    private Context mContext = XunleiShortVideoSdkImpl.getApplicationContext();

    private ProjectConnection mProjectConnection;

    XunleiClipListener mClipListener;

    private ClipInfo mClipInfo;

    ShortVideo mShortVideo;

    /**
     * Mutates the given ClipInfo: a missing trim becomes [0, duration * 1000] and a missing size
     * 360 x 640, so a duration of 15 gives a trim of [0, 15000].
     */
    public XunleiClipTask(ClipInfo clipInfo, ShortVideo shortVideo, XunleiClipListener clipListener) {
        mClipListener = clipListener;
        mClipInfo = clipInfo;
        mShortVideo = shortVideo;
        if (mClipInfo.trim == null) {
            mClipInfo.trim = new long[]{0, mClipInfo.duration  * 1000};
        }
        if (mClipInfo.outputSize == null) {
            mClipInfo.outputSize = new int[]{360, 640};
        }
    }

    private QupaiImportTask task;
    /**
     * Field initializers run in textual order before the constructor body, so mContext exists
     * before this client is built, and the client exists before the workspace below reads its JSON
     * support and project options.
     */
    private VideoSessionClient mSessionClient = new VideoSessionClientFactoryImpl().createSessionClient(mContext, null);
    private WorkspaceClient mWorkspaceClient = new QupaiVideoWorkspace(mContext, mSessionClient.getJSONSupport(), mSessionClient.getProjectOptions());

    public void startTask() {
        mProjectConnection = new ProjectConnection(mWorkspaceClient);
        mProjectConnection.addOnChangeListener(new ProjectConnection.OnChangeListener() {
            @Override
            public void onChange(ProjectConnection connection, Project newProject) {

            }
        });

        // A connection that already has a project only has it removed; no import starts and no
        // callback fires.
        if (mProjectConnection.getProjectUri() != null) {
            mProjectConnection.removeProject();
        } else {
            final String input = mClipInfo.inputPath;
            DebugLog.e("InputPath", "InputPath" + input);
            final long[] trimEnd = mClipInfo.trim;

            int requestWidth = mClipInfo.outputSize[0];
            int requestHeight = mClipInfo.outputSize[1];

            // Odd sizes drop by one to stay even, so 361 becomes 360.
            if (requestWidth % 2 == 1) {
                requestWidth--;
            }

            if (requestHeight % 2 == 1) {
                requestHeight--;
            }

            final int rescaleWidth = requestWidth;
            final int rescaleHeight = requestHeight;

            mProjectConnection.createNewProject(0, rescaleWidth, rescaleHeight);

            if (TextUtils.isEmpty(mClipInfo.outputPath)) {
                mClipInfo.outputPath = mProjectConnection.newFilename(".mp4");
            }

            task = new QupaiImportTask(mContext);
            task.setInputPath(input);
            task.setOutputPath(mClipInfo.outputPath);
            // Frame rate 25 with a group of 250 frames, which is one key frame every 10 seconds.
            task.setFps(25);
            task.setGop(250);
            task.setBps(600);
            int[] rawSize = task.getSize();
            int realRotate = task.getRotation();

            task.setRotation(realRotate);
            long startPoint = trimEnd[0];
            long endPoint = trimEnd[1];

            task.setTrimPoint(startPoint, endPoint);

            int rawWidth, rawHeight;
            // At 90 or 270 degrees the stored width and height swap, so a 1920 x 1080 stream
            // rotated 90 is treated as 1080 x 1920.
            if (realRotate == 90 || realRotate == 270) {
                rawHeight = rawSize[0];
                rawWidth = rawSize[1];
            } else {
                rawHeight = rawSize[1];
                rawWidth = rawSize[0];
            }

            // scale by the smaller ratio, then crop the rest from the center
            float scaleRatio = 1.0f;
            float widthRatio = (float) rawWidth / rescaleWidth;
            float heightRatio = (float) rawHeight / rescaleHeight;

            // The smaller ratio fits the short side to the target so the result covers the whole
            // frame, and the long side overflows to be cropped. Example: 1920 x 1080 to 360 x 640
            // gives ratios 5.33 and 1.6875, so the width scales to 1920 / 1.6875 = 1137.
            if (widthRatio > heightRatio) {
                scaleRatio = heightRatio;
            } else {
                scaleRatio = widthRatio;
            }

            // Both sides exceed the target, so the source shrinks. Sizes round up to a multiple of
            // 4, so 1137 becomes 1140 and 640 stays; the crop offset is (1140 - 360) / 2 = 390,
            // forced even, and 0 vertically.
            if (rawWidth > rescaleWidth && rawHeight > rescaleHeight) {// 缩小

                int scaleWidth =  (int) (rawWidth / scaleRatio);
                int scaleHeight = (int) (rawHeight / scaleRatio);

                if(scaleHeight % 4 != 0){
                    scaleHeight = scaleHeight / 4 * 4 + 4;
                }
                if(scaleWidth % 4 != 0){
                    scaleWidth = scaleWidth / 4 * 4 + 4;
                }
                task.setScale(scaleWidth,scaleHeight);

                int deltaX = 0;
                int deltaY = 0;
                deltaX = ((scaleWidth - rescaleWidth) / 2);
                deltaX = deltaX % 2 == 1 ? deltaX - 1 : deltaX;
                deltaY = ((scaleHeight - rescaleHeight) / 2);
                deltaY = deltaY % 2 == 1 ? deltaY - 1 : deltaY;
                task.setCropPoint(deltaX, deltaY);
            } else {//放大

                // Otherwise the source is enlarged the same way: 320 x 480 to 360 x 640 scales by
                // 0.75 to 426 x 640, rounds to 428 x 640 and crops 34 from the left, and here the
                // offsets are not forced even.
                int scaleWidth = (int) (rawWidth / scaleRatio);
                int scaleHeight = (int) (rawHeight / scaleRatio);

                if (scaleHeight % 4 != 0) {
                    scaleHeight = scaleHeight / 4 * 4 + 4;
                }
                if (scaleWidth % 4 != 0) {
                    scaleWidth = scaleWidth / 4 * 4 + 4;
                }
                task.setScale(scaleWidth, scaleHeight);

                int deltaX = 0;
                int deltaY = 0;
                deltaX = ((scaleWidth - rescaleWidth) / 2);
                deltaY = ((scaleHeight - rescaleHeight) / 2);
                task.setCropPoint(deltaX, deltaY);
            }

            // The final output is the even target size, cut from the scaled frame at the crop
            // point.
            task.setSize(rescaleWidth, rescaleHeight);

            // Each event is forwarded with mShortVideo only when a listener is set; completion
            // first builds and saves the project through getOutputUri.
            task.setListener(new QupaiImportListener() {
                @Override
                public void onCompletion() {
                    if(mClipListener != null){
                        mClipListener.onCompletion(mShortVideo,getOutputUri());
                    }
                }

                @Override
                public void onProgress(int progress) {
                    if(mClipListener != null){
                        mClipListener.onProgress(mShortVideo,progress);
                    }
                }

                @Override
                public void onError(QupaiImportTask.ReturnCode code) {
                    if(mClipListener != null){
                        mClipListener.onError(mShortVideo,code);
                    }
                }
            });


            // Codes ordered after WARNING_UNKNOWN count as failures and are reported at once
            // through onError; earlier codes are not reported here.
            QupaiImportTask.ReturnCode result = task.start();
            if (result.ordinal() > QupaiImportTask.ReturnCode.WARNING_UNKNOWN.ordinal()) {
                if(mClipListener != null){
                    mClipListener.onError(mShortVideo,result);
                }
            }
        }

    }

    /**
     * Wraps the output file as a Clip sized to the project canvas, with a 0 degree display
     * rotation and a duration of task.getVideoDuration() / 1000. It then adds the clip, saves the
     * project in editor mode and returns the project URI, not the file URI, so it needs the task
     * and project that startTask created.
     */
    final Uri getOutputUri() {
        Clip clip = new Clip();
        clip.setPath(mClipInfo.outputPath);
        Matrix display = new Matrix();
        clip.width = mProjectConnection.getProject().getCanvasWidth();
        clip.height = mProjectConnection.getProject().getCanvasHeight();
        display.postRotate(0,clip.width / 2, clip.height / 2);
        clip.setDurationMilli(task.getVideoDuration() / 1000);
        clip.setDisplayMatrix(display);

        mProjectConnection.addClip(clip);
        mProjectConnection.saveProject(UIMode.EDITOR);
        Uri projectUri = mProjectConnection.getProjectUri();
        StringBuilder sb = new StringBuilder()
                .append("uri: ")
                .append(projectUri);
        return projectUri;
    }

    /**
     * Does nothing until startTask has created the import task.
     */
    public void cancel() {
        if (task != null) {
            task.cancel();
        }
    }

    /**
     * Input for one clip run: trim holds the [start, end] pair passed to setTrimPoint, outputSize
     * holds [width, height], and an empty outputPath gets a new .mp4 name from the project.
     */
    public static class ClipInfo {
        long duration;
        long[] trim;
        int[] outputSize;
        String inputPath;
        String outputPath;
    }
}
