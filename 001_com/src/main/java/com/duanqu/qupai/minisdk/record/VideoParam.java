/*
 * Holds the camera and encoder settings for a recording and picks a camera preview size to match
 * them. The constructor opens the front and back cameras once to read their supported preview
 * sizes. It then runs checkParam for the currently selected facing, which starts as back.
 * checkParam chooses the supported size that covers the wanted image size with the least excess
 * and stores it in cameraW and cameraH. Only checkParam updates those two values, so call it again
 * after changing the image size, the rotation or the facing. getVideoW and getVideoH swap the
 * image dimensions at 90 and 270 degrees.
 */
package com.duanqu.qupai.minisdk.record;

import android.hardware.Camera;
import android.view.Surface;
import android.view.WindowManager;

import com.duanqu.qupai.minisdk.util.DebugUtil;

import java.util.List;

/**
 * Camera Parameters
 *
 */
public class VideoParam {
    private static final String TAG = "VideoParam";
    /**
     * 采集分辨率宽高(大于等于 图像分辨率)
     */
    private int cameraW = 640;
    private int cameraH = 480;
    /**
     * 前后摄像支持的分辨率
     */
    Camera.Parameters frontCp = null;
    Camera.Parameters backCp  = null;
    List<Camera.Size> frontSize = null;
    List<Camera.Size> backSize = null;
    /**
     * 选中摄像头id
     */
    private int cameraId = 0;
    /**
     * 是否使用前置摄像
     */
    private boolean facingFront = false;
    /**
     * 灯光模式
     */
    private String lightMode = Camera.Parameters.FLASH_MODE_OFF;
    /**
     * 编码输入视频图像宽高
     */
    private int imageW = 480;
    private int imageH = 640;
    /**
     * bps
     */
    private int bps = 600 * 1000;

    private int fps = 25;

    /**
     * Computed once from the initial fps (10 * 25 = 250); later calls to setVideoFps do not change
     * it.
     */
    public int gop = 10 * fps;
    /**
     * 旋转角度
     */
    private int rotate = 0;
    /**
     * 起始时间戳
     */
    private long startTime = 0;
    /**
     * 录制视频文件格式
     */
    private String videoFormat = "mp4";

    private Camera.Size size = null;

    private String output = "/sdcard/0.mp4";


    /**
     * Uses the default back camera; the return codes of both calls are discarded.
     */
    public VideoParam() {
        initParam();
        checkParam();
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    /**
     * Only "mov" and "mp4" are stored, and any other value is ignored; a null argument throws
     * NullPointerException from equals.
     */
    public void setVideoFormat(String videoFormat) {
        if (videoFormat.equals("mov") || videoFormat.equals("mp4")) {
            this.videoFormat = videoFormat;
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 获取相机参数,匹配
     */
    public int initParam() {
        int ret = 0;
        if (Camera.getNumberOfCameras() <= 0) {
            ret = -1;
        } else {
            try {
                Camera camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                frontCp = camera.getParameters();
                frontSize = frontCp.getSupportedPreviewSizes();
                camera.release();
            } catch (Exception e) {
                DebugUtil.logE(TAG, "open front camera failed");
            }
            try {
                Camera camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
                backCp = camera.getParameters();
                backSize = backCp.getSupportedPreviewSizes();
                camera.release();
            } catch (Exception e) {
                DebugUtil.logE(TAG, "open back  camera failed   ");
            }
        }
        return ret;
    }

    /**
     * 设置用户选择 和 相机真正可以支持的图像参数
     */
    public int checkParam() {
        int ret = 0;
        List<Camera.Size> sizes;
        if (isFrontCamera()) {
            sizes = frontSize;
        } else {
            sizes = backSize;
        }
        if (sizes == null) {
            return -1;
        }
        /*
         * 旋转 0/180 时交换宽高计算
         */
        int fw; //期望的采集宽
        int fh; //期望的采集高
        // Example: with the default image 480x640 and rotate 0, the wanted capture size is fw=640
        // and fh=480.
        if (rotate == 0 || rotate == 180) {
            fw = imageH;
            fh = imageW;
        } else {
            fw = imageW;
            fh = imageH;
        }
        // Starting at 10000 means any size whose excess is above 10000 is never chosen; with <=, a
        // tie goes to the later size in the list.
        int diff_more = 10000;
        this.size = null;

        for (Camera.Size size : sizes) {
            if (size.width >= fw && size.height >= fh) {
                // Example with image 480x640: a 1280x720 size gives (1280-640)+(720-480)=880 and a
                // 640x480 size gives 0, so 640x480 is kept.
                int diff = (size.width - imageH) + (size.height - imageW);
                if (diff <= diff_more) {
                    diff_more = diff;
                    cameraW = size.width;
                    cameraH = size.height;
                    this.size = size;

                }
            }
        }
        // Returns -2 when no size covers the required bounds. cameraW and cameraH then keep their
        // earlier values.
        if (this.size == null) {
            ret = -2;
        } else {
            DebugUtil.logE(TAG, "use camerasize is size.width" + this.size.width + "size.height" + this.size.height);
        }
        return ret;
    }

    public void setVideoGop(int gop) {
        this.gop = gop;
    }

    public int getVideoGop() {
        return gop;
    }

    /**
     * camera get frame 0-30
     */
    public int setVideoFps(int n) {
        int ret = 0;
        if (n > 30) {
            ret = -1;
        } else {
            fps = n;
        }
        return ret;
    }

    /**
     * get fps
     */
    public int getFps() {
        return fps;
    }

    public int getImageW() {
        return imageW;
    }

    public void setImageW(int width) {
        this.imageW = width;
    }

    public int getImageH() {
        return imageH;
    }

    public void setImageH(int height) {
        this.imageH = height;
    }

    /**
     * At 90 or 270 degrees the dimensions swap, e.g. image 480x640 gives a video width of 640.
     */
    public int getVideoW() {
        if (rotate == 90 || rotate == 270) {
            return imageH;
        } else {
            return imageW;
        }
    }

    public int getVideoH() {
        if (rotate == 90 || rotate == 270) {
            return imageW;
        } else {
            return imageH;
        }
    }

    /**
     * " false is back camera " inner use ,
     * use getCameraId to find start use which camera
     *
     * @return is front True or False
     */
    public boolean isFrontCamera() {
        return facingFront;
    }


    public void setLocalOutput(String output) {
        this.output = output;
    }

    public String getLocalOutput() {
        return output;
    }

    public void setBps(int k) {
        bps = k;
    }

    public int getBps() {
        return bps;
    }

    /**
     * 需要使用的cameraid
     */
    public int getCameraId() {
        return cameraId;
    }

    /**
     * 切换到后摄像
     */
    public int setBackCamera() {
        int ret = 0;
        if (backCp == null) {
            ret = -1;
        } else {
            facingFront = false;
            cameraId = 0;
        }
        return ret;
    }

    /**
     * 切换到前摄像
     */
    public int setFrontCamera() {
        int ret = 0;
        if (frontCp == null) {
            ret = -1;
        } else {
            facingFront = true;
            cameraId = 1;
        }
        return ret;
    }

    public int getCameraW() {
        return cameraW;
    }


    public int getCameraH() {
        return cameraH;
    }

    public String getLightMode() {
        return lightMode;
    }

    /**
     * Only changes the stored mode; nothing is applied to a camera here.
     */
    public void openLight() {
        this.lightMode = Camera.Parameters.FLASH_MODE_TORCH;
    }

    public void closeLight() {
        this.lightMode = Camera.Parameters.FLASH_MODE_OFF;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public int getRotate() {
        return rotate;
    }

    /**
     * Returns 90 when wm is null. Front example: orientation 270 and display rotation 0 give 270,
     * then mirroring gives (360-270)%360=90. Back example: orientation 90 and display rotation 90
     * give (90-90+360)%360=0.
     */
    public int getCameraDisplayOrientation(WindowManager wm, int cameraId) {
        int rotation = 90;
        if (wm != null) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            int degrees = 0;
            switch (wm.getDefaultDisplay().getRotation()) {
                case Surface.ROTATION_0:
                    degrees = 0;
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                rotation = (info.orientation + degrees) % 360;
                rotation = (360 - rotation) % 360;  // compensate the mirror
            } else {  // back-facing
                rotation = (info.orientation - degrees + 360) % 360;
            }
            DebugUtil.logI("DANG", "camera display rotate is " + rotation);
        }
        return rotation;
    }
}
