/*
 * Wraps an import task so a chosen video can be trimmed, cropped, rotated, scaled and re-encoded
 * into a new file, with each setter reporting its outcome as a ReturnCode. The input path must
 * come first, because trim and crop require it and it caches the source size and rotation. start()
 * runs only with a positive trimmed duration, a passing license check, an output size that fits
 * the cropped or scaled frame, and both paths set. Setters are refused while haveStart is true,
 * which lasts from a successful start() until completion, error or cancel. Inner listener classes
 * turn task progress and completion into QupaiImportListener calls, then stop and release the
 * task.
 */
package com.duanqu.qupai.importsdk;

import android.content.Context;

import com.duanqu.qupai.httpfinal.QupaiHttpFinal;
import com.duanqu.qupai.license.LicenseImpl;
import com.duanqu.qupai.license.LicenseType;
import com.duanqu.qupai.track.ImportTrack;
import com.duanqu.qupai.trim.FilterProfile;
import com.duanqu.qupai.trim.ImportTask;
import com.duanqu.qupai.trim.Transcoder;
import com.duanqu.qupainilui.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频导入任务<br/>
 * <br/>
 * 用于对选取的视频进行裁剪,缩放,旋转等操作
 */
public class QupaiImportTask {

    /**
     * A WARNING_ code from a setter means the value was still applied, for example a clamped trim
     * end or a passed-through fps or bps, while an ERROR_ code means the call changed nothing;
     * ERROR_SETPARAMBEFORESTART is also what start() returns while running and what cancel()
     * returns when not running.
     */
    public enum ReturnCode {
        /**
         * 成功
         */
        SUCCESS,
        /**
         * 比特率设置过大
         */
        WARNING_BPSTOHIGH,
        /**
         * 比特率设置过小
         */
        WARNING_BPSTOLOW,
        /**
         * 设置的帧率过大
         */
        WARNING_FPSTOHIGH,
        /**
         * 设置的帧率过小
         */
        WARNING_FPSTOLOW,
        /**
         * 设置的剪切结束时间超出视频时长
         */
        WARNING_TRIMTIMEOUT,
        /**
         * 未知警告
         */
        WARNING_UNKNOWN,
        /***
         * 错误的输入
         */
        ERROR_INVALIDINPUTPATH,
        /**
         * 错误的输出
         */
        ERROR_INVALIDOUTPUTPATH,
        /**
         * 错误的输出尺寸
         */
        ERROR_INVALIDSIZE,
        /**
         * 错误的裁剪位置
         */
        ERROR_INVALIDCROPPOSITION,
        /**
         * 错误的缩放尺寸
         */
        ERROR_INVALIDSCALESIZE,
        /**
         * 错误的旋转角度
         */
        ERROR_ROTATIONANGLE,
        /**
         * 开始后设置参数
         */
        ERROR_SETPARAMBEFORESTART,
        /**
         * 验证失败
         */
        ERROR_AUTHORTYFAILED,
        /**
         * license验证失败
         */
        ERROR_LICENSE_FAILED,
        /**
         * 短视频剪切权限未购买
         */
        ERROR_LICENSE_SERVICE_NEEDBUY,
        /**
         * license正常验证成功状态
         */
        ERROR_LICENSE_NORMAL,
        /**
         * license过期状态
         */
        ERROR_LICENSE_OVERDUE,
        /**
         * license无效状态
         */
        ERROR_LICENSE_INVALID,
        /**
         * license快过期状态
         */
        ERROR_LICENSE_POPNEWS,
        /**
         * 服务器错误
         */
        ERROR_LICENSE_SERVER,
        /**
         * 请打开WIFI或移动网络
         */
        ERROR_LICENSE_CLOSENETWORK,
        /**
         * 未知错误
         */
        ERROR_UNKNOWN,
    }

    private boolean haveSetOutput = false;
    private boolean haveSetInput = false;
    /**
     * While true, every parameter setter except setListener returns ERROR_SETPARAMBEFORESTART.
     */
    private boolean haveStart = false;
    /**
     * The constructor overwrites this initial true with false, so release() frees the task once
     * and then returns ERROR_UNKNOWN.
     */
    private boolean haveRelease = true;

    /**
     * Optional; every callback site checks it for null before use.
     */
    private QupaiImportListener listener;

    private ImportTask importTask;

    /**
     * -1 means no scale was set, and checkSize() then falls back to the input size.
     */
    private int scaleWidth = -1;
    private int scaleHeight = -1;

    /**
     * Cached by setInputPath for checkSize(); getSize() re-queries the task instead.
     */
    private int inputWidth = -1;
    private int inputHeight = -1;
    private int outputWidth = -1;
    private int outputHeight = -1;
    /**
     * Rotation read from the input video, not the value given to setRotation(); checkSize() swaps
     * width and height for any value other than 0 or 180.
     */
    private int angle = 0;
    /**
     * Set by setTrimPoint as (endSec - startSec) * 1000; start() refuses to run while it is zero
     * or negative, so a trim must be set first.
     */
    private long duration = 0;

    private int cropX = -1;
    private int cropY = -1;
    /**
     * Stored trim bounds, also used for progress percentages and the tracked cut duration.
     */
    private long startSec;
    private long endSec;
    ImportTrack importTrack;
    LicenseImpl licenseImpl;

    /**
     * 创建一个导入任务
     *
     * @param context 内部会使用ApplicationContext,因此可以为Activity等上下文对象
     */
    public QupaiImportTask(Context context) {
        haveRelease = false;
        importTask = new ImportTask();
        importTask.setCompletionListener(new CompletionListener());
        importTask.setProgressListener(new ProgressListener());
        importTask.setVideoEncoder("mini264");
        importTask.setAudioEncoder("libfdk_aac");
        // The license check starts at construction; start() later reads its outcome through
        // isLicenseCompletion().
        updateLicense(context);
        importTrack = new ImportTrack(context.getApplicationContext());
    }

    private void updateLicense(Context context) {
        QupaiHttpFinal.getInstance().initOkHttpFinal();
        licenseImpl = LicenseImpl.getInstance(context.getApplicationContext());
        licenseImpl.checkLicense();
    }

    /**
     * A non-normal state other than invalid, overdue, ServerError or CloseNetWork is not reported
     * here and falls through to the function check below.
     */
    private ReturnCode checkLicense() {
        LicenseType licenseType = licenseImpl.isLicenseCompletion();
        if (licenseType != LicenseType.normal) {
            if (licenseType == LicenseType.invalid) {
                return ReturnCode.ERROR_LICENSE_INVALID;
            } else if (licenseType == LicenseType.overdue) {
                return ReturnCode.ERROR_LICENSE_OVERDUE;
            } else if (licenseType == LicenseType.ServerError) {
                return ReturnCode.ERROR_LICENSE_SERVER;
            } else if (licenseType == LicenseType.CloseNetWork) {
                return ReturnCode.ERROR_LICENSE_CLOSENETWORK;
            }
        }
        boolean licenseCheck = licenseImpl.checkLicenseFunction(11);
        if (!licenseCheck) {
            return ReturnCode.ERROR_LICENSE_SERVICE_NEEDBUY;
        }
        return ReturnCode.SUCCESS;
    }

    /**
     * 设置输入文件<br/>
     * <br/>
     * 可以是sdcard上的文件路径
     *
     * @param inputPath 输入文件
     * @return 返回状态码
     */
    public ReturnCode setInputPath(String inputPath) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        // The suffixes are matched case-sensitively, so clip.MP4 passes but clip.MOV does not; a
        // null path throws because endsWith is called on it.
        if (inputPath.endsWith(".mp4") || inputPath.endsWith(".MP4") || inputPath.endsWith(".mov")
                || inputPath.endsWith(".3gp")) {
            importTask.setInputURL(inputPath);
            // Metadata is read right after setting the URL, so checkSize() and getRotation()
            // reflect this input.
            inputWidth = importTask.getVideoWidth();
            inputHeight = importTask.getVideoHeight();
            angle = importTask.getVideoRotate();
            haveSetInput = true;
            return ReturnCode.SUCCESS;
        }
        return ReturnCode.ERROR_INVALIDINPUTPATH;
    }

    /**
     * @param startSec 裁剪开始时间
     * @param endSec   裁剪结束时间
     * @return 返回状态码
     */
    public ReturnCode setTrimPoint(long startSec, long endSec) {
        if (!haveSetInput) {
            return ReturnCode.ERROR_INVALIDINPUTPATH;
        }
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        FilterProfile profile = new FilterProfile();
        long totalTime = getVideoDuration();
        long maxTime;
        // The end is compared with the duration divided by 1000 using integer division: a duration
        // of 12500 with endSec 20 gives 12 < 20, so endSec is clamped to 12 and
        // WARNING_TRIMTIMEOUT is returned, while endSec 10 is kept and gives SUCCESS.
        if ((totalTime / 1000) < endSec) {
            maxTime = (int) (totalTime / 1000);
            this.endSec = maxTime;
        } else {
            maxTime = endSec;
            this.endSec = endSec;
        }
        // startSec is not compared with endSec; if it is not smaller, duration ends up zero or
        // negative and start() later returns ERROR_UNKNOWN.
        this.startSec = startSec;
        // The filter profiles receive the bounds divided by 1000, while setTrim receives them
        // unchanged.
        profile.trim((int) (this.startSec / 1000), (int) (this.endSec / 1000));
        profile.atrim((int) (this.startSec / 1000), (int) (this.endSec / 1000));
        importTask.setTrim(this.startSec, this.endSec);
        this.duration = (this.endSec - this.startSec) * 1000;
        importTask.setVideoFilterProfile(profile.getVideoProfile());
        importTask.setAudioFilterProfile(profile.getAudioProfile());
        return maxTime == endSec ? ReturnCode.SUCCESS : ReturnCode.WARNING_TRIMTIMEOUT;
    }

    /**
     * 设置旋转角度
     *
     * @param angle 旋转角度(限定为0,90,180,270)
     * @return 返回状态码
     */
    public ReturnCode setRotation(int angle) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        if (angle == 0 || angle == 90 || angle == 180 || angle == 270) {
            // Only forwarded to the task; the angle field used by checkSize() keeps the input's
            // rotation.
            importTask.setRotate(angle);
            return ReturnCode.SUCCESS;
        }
        return ReturnCode.ERROR_ROTATIONANGLE;
    }

    /**
     * 设置缩放大小<br/>
     * <br/>
     * 设置在旋转,裁剪之后输出大小前对视频进行放大缩小处理<br/>
     * <br/>
     * 注意到这里的的scale与裁剪后以及输出前的尺寸密切相关,因此这里的尺寸需要通过[ReturnCode]中的"ERROR_INVALIDSCALESIZE"去判断是否设置成功
     *
     * @param width  宽度
     * @param height 高度
     * @return 返回状态码
     */
    public ReturnCode setScale(int width, int height) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        if (width <= 0 || height <= 0) {
            return ReturnCode.ERROR_INVALIDSCALESIZE;
        }
        // checkSize() uses this size in place of the input size.
        this.scaleHeight = height;
        this.scaleWidth = width;
        importTask.setScale(scaleWidth, scaleHeight);
        return ReturnCode.SUCCESS;
    }

    /**
     * 设置裁剪位置
     *
     * @param x 裁剪坐标x
     * @param y 裁剪坐标y
     * @return 返回状态码
     */
    public ReturnCode setCropPoint(int x, int y) {
        if (!haveSetInput) {
            return ReturnCode.ERROR_INVALIDINPUTPATH;
        }
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        // Only the sign is checked here; whether the offset fits the frame is checked in start()
        // via checkSize().
        if (x < 0 || y < 0) {
            return ReturnCode.ERROR_INVALIDCROPPOSITION;
        }
        this.cropX = x;
        this.cropY = y;
        importTask.setCrop(cropX, cropY);
        return ReturnCode.SUCCESS;
    }

    /**
     * 获取要选取的视频旋转角度
     *
     * @return 返回角度
     */
    public int getRotation() {
        if (!haveSetInput) {
            return -1;
        }
        return angle;
    }

    /**
     * 获取要选取的视频原始大小
     *
     * @return 返回尺寸
     */
    public int[] getSize() {
        if (!haveSetInput) {
            return null;
        } else {
            // Unlike checkSize(), this reads the size from the task again rather than using the
            // cached fields.
            return new int[]{importTask.getVideoWidth(), importTask.getVideoHeight()};
        }
    }

    /**
     * 返回输入视频时长
     *
     * @return video时长, 单位毫秒
     */
    public long getVideoDuration() {
        if (!haveSetInput) {
            return 0;
        }
        return importTask.getVideoDuration();
    }

    /**
     * 设置输出文件
     *
     * @param outputPath 输出文件
     * @return 返回状态码
     */
    public ReturnCode setOutputPath(String outputPath) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        // Only lowercase .mp4 or .mov is accepted, unlike setInputPath, which also takes .MP4 and
        // .3gp.
        if (outputPath.endsWith(".mp4") || outputPath.endsWith(".mov")) {
            haveSetOutput = true;
            importTask.setOutputURL(outputPath);
            return ReturnCode.SUCCESS;
        }
        return ReturnCode.ERROR_INVALIDOUTPUTPATH;
    }

    /**
     * 设置帧率<br/>
     * @param fps 帧率
     * @return 返回状态码
     */
    public ReturnCode setFps(int fps) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        if (fps <= 0) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        importTask.setFps(fps);
        // Out-of-range values are still applied and only flagged: 5 or less gives
        // WARNING_FPSTOLOW, 30 or more gives WARNING_FPSTOHIGH, and 6 to 29 gives SUCCESS.
        return fps <= 5 ? ReturnCode.WARNING_FPSTOLOW : fps >= 30 ? ReturnCode.WARNING_FPSTOHIGH : ReturnCode.SUCCESS;
    }

    /**
     * 设置比特率(设置为低比特率可以压缩文件大小)<br/>
     * @param bps 比特率
     * @return 返回状态码
     */
    public ReturnCode setBps(int bps) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        if (bps <= 0) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        importTask.setBps(bps);
        // The value is applied before grading: 50 or less gives WARNING_BPSTOLOW and 16000 or more
        // gives WARNING_BPSTOHIGH.
        return bps <= 50 ? ReturnCode.WARNING_BPSTOLOW : bps >= 16000 ? ReturnCode.WARNING_BPSTOHIGH : ReturnCode.SUCCESS;
    }

    /**
     * 设置关键帧间隔
     * @param gop 关键帧间隔
     * @return 返回状态码
     */
    public ReturnCode setGop(int gop) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        if (gop <= 0) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        importTask.setGop(gop);
        return ReturnCode.SUCCESS;
    }

    /**
     * 设置最终输出大小(必须是2的倍数)<br/>
     * <br/>
     * 由于库的输出尺寸最后必须为2的倍数,因此这里使用的时候需要保证设置的宽高为2的倍数,因此提供函数[QupaiImportTask.getSize]
     * ,可以获取源视频尺寸,然后根据旋转角度设置输出尺寸<br/>
     *
     * @param width  输出宽度
     * @param height 输出高度
     * @return 返回状态码
     */
    public ReturnCode setSize(int width, int height) {
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        // For example, 720x1280 passes, while 721x1280 gives ERROR_INVALIDSIZE.
        if (width <= 0 || height <= 0 || width % 2 != 0 || height % 2 != 0) {
            return ReturnCode.ERROR_INVALIDSIZE;
        }
        this.outputHeight = height;
        this.outputWidth = width;
        importTask.setOutputSize(outputWidth, outputHeight, 0);
        return ReturnCode.SUCCESS;
    }

    /**
     * 开始执行导入任务<br/>
     * 请确保这里设置好了输入输出的路径
     *
     * @return 任务状态码
     */
    public ReturnCode start() {
        ReturnCode ret = null;
        if (haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        }
        // Checks run in this order, so a missing trim is reported as ERROR_UNKNOWN before any
        // license, size or path problem; because setTrimPoint needs an input, this also catches a
        // missing input.
        if (duration <= 0) {
            ret = ReturnCode.ERROR_UNKNOWN;
            return ret;
        }
        ret = checkLicense();
        if (ret != ReturnCode.SUCCESS) {
            return ret;
        }
        // Size is validated here because only now are input, crop and scale all known.
        ret = checkSize();
        if (ret != ReturnCode.SUCCESS) {
            return ret;
        }
        if (!haveSetInput || !haveSetOutput) {
            ret = ReturnCode.ERROR_UNKNOWN;
            return ret;
        }
        ret = ReturnCode.SUCCESS;
        try {
            // A nonzero result from realize releases the task.
            int realizeRet = importTask.realize();
            if (realizeRet != 0) {
                // haveStart stays false on this path.
                ret = ReturnCode.ERROR_UNKNOWN;
                importTask.release();
                return ret;
            }
            // haveStart is set only after importTask.start() returns without throwing.
            importTrack.track(R.id.qupai_event_cut_start);
            importTask.start();
            haveStart = true;
        } catch (Exception e) {
            ret = ReturnCode.SUCCESS;
            e.printStackTrace();
            // An exception reaches the listener as ERROR_UNKNOWN, and haveStart stays false.
            if (null != listener) {
                listener.onError(ReturnCode.ERROR_UNKNOWN);
            }
        }
        return ret;
    }

    /**
     * 取消任务
     *
     * @return 取消状态
     */
    public ReturnCode cancel() {
        if (!haveStart) {
            return ReturnCode.ERROR_SETPARAMBEFORESTART;
        } else {
            // The flag is cleared first; the task is then cancelled, stopped and released in that
            // order.
            haveStart = false;
            importTask.cancel();
            importTask.stop();
            importTask.release();
            return ReturnCode.SUCCESS;
        }
    }

    /**
     * 释放任务
     *
     * @return 释放状态
     */
    public ReturnCode release() {
        if (haveRelease) {
            return ReturnCode.ERROR_UNKNOWN;
        }
        importTask.release();
        haveRelease = true;
        return ReturnCode.SUCCESS;
    }

    /**
     * 设置回调
     *
     * @param listener 回调监听
     * @return 设置状态<br/>
     * return [#ERROR_UNKNOWN]表示监听器空
     */
    public ReturnCode setListener(QupaiImportListener listener) {
        // A null listener is rejected, and any listener set earlier is kept.
        if (null == listener)
            return ReturnCode.ERROR_UNKNOWN;
        this.listener = listener;
        return ReturnCode.SUCCESS;
    }

    /**
     * 查看输出尺寸是否合法,并返回合法结果<br/>
     * <br/>
     * 由于库的输出尺寸必须为2的倍数,这里请确保设置的输出大小不会超出经过裁剪缩放后视频的大小<br/>
     * <br/>
     * 这里没有对高倍缩小做出限制,需要自己控制<br/>
     *
     * @return 返回尺寸是否合格
     */
    private ReturnCode checkSize() {
        // setSize sets both dimensions together, so checking the width alone detects a missing
        // output size.
        if (outputWidth <= 0)
            return ReturnCode.ERROR_INVALIDSIZE;
        int width, height;
        // The reference frame is the scale size if one was set, otherwise the input size, swapped
        // for rotations other than 0 and 180.
        if (scaleWidth > 0) {
            width = scaleWidth;
            height = scaleHeight;
        } else {
            if (angle != 0 && angle != 180) {
                width = inputHeight;
                height = inputWidth;
            } else {
                width = inputWidth;
                height = inputHeight;
            }
        }
        // For example, a 1920x1080 input with rotation 90 and no scale gives a 1080x1920 frame;
        // with crop (0, 420), an output of 1080x1080 passes (1080 <= 1080, 1080 <= 1500), but
        // 1080x1920 returns ERROR_INVALIDSCALESIZE.
        if (outputWidth > width - cropX || outputHeight > height - cropY) {
            return ReturnCode.ERROR_INVALIDSCALESIZE;
        }
        return ReturnCode.SUCCESS;
    }

    /**
     * Converts the task position into a percentage of the trimmed span: with startSec 2, endSec 12
     * and time 7000, elapsed is 5000 of 10000, which gives 50. Values are clamped to 0..100, and
     * the divisor equals the duration that start() required to be positive.
     */
    private class ProgressListener implements Transcoder.OnProgressListener {
        @Override
        public void onProgress(int time) {
            if (null != listener) {
                long elapsed = time - startSec * 1000;
                long totalDuration = (endSec - startSec) * 1000;
                int pervent = (int) (elapsed * 100 / totalDuration);
                if (pervent < 0) {
                    pervent = 0;
                }
                if (pervent > 100) {
                    pervent = 100;
                }
                listener.onProgress(pervent);
            }
        }
    }

    /**
     * Both callbacks record a tracking event, clear haveStart before notifying the listener, then
     * stop and release the task.
     */
    private class CompletionListener implements Transcoder.OnCompletionListener {
        @Override
        public void onCompletion() {
            Map<String,Object> trimInfo = new HashMap<>();
            trimInfo.put("duration", endSec - startSec);
            importTrack.track(R.id.qupai_event_cut_sucess, trimInfo);
            haveStart = false;
            if (null != listener) {
                listener.onCompletion();
            }
            importTask.stop();
            importTask.release();
        }

        @Override
        public void onError(int code) {
            importTrack.track(R.id.qupai_event_cut_failed);
            haveStart = false;
            if (null != listener) {
                // The task's error code is not passed on; the listener always receives
                // ERROR_UNKNOWN.
                listener.onError(ReturnCode.ERROR_UNKNOWN);
            }
            importTask.stop();
            importTask.release();
        }
    }
}
