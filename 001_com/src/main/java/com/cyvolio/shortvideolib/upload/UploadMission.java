/*
 * Holds one upload's video item, upload item, token and flags, and drives it through the nested
 * UploadState machine. transit only posts a Handler message carrying the target ordinal and the
 * upload time. onTransit first does the work for the target state, then records that state and
 * persists the item through uploadManager.updateData plus a monitor report. VideoUploadManager
 * does the real work: schedule for ready, doCompress for compressing, doUpload for uploading,
 * commit for uploaded, clearCache for committed. The canceled flag is cleared on created and
 * raised by failed, failedBlackList, paused, canceled, deleted and forceDeleted.
 */
package com.cyvolio.shortvideolib.upload;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cyvolio.shortvideolib.XunleiShortVideoSdkImpl;
import com.cyvolio.shortvideolib.XunleiUploadMission;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.service.FileUploadService;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorAgent;
import com.cyvolio.shortvideolib.upload.monitor.UploadMonitorContent;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.shortvideolib.utils.DeviceUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class UploadMission {
    private static final String TAG = UploadMission.class.getSimpleName();

    /**
     * 上报
     */
    private UploadMonitorAgent monitorAgent;
    /**
     * 云大大生成的vid
     */
    public String  mVideoId;
    /**
     * 从某个app上传的.
     */
    private String from;
    /**
     * 状态
     */
    private UploadState state;
    /**
     * video item
     */
    private VideoItem videoItem;
    /**
     * upload item
     */
    public XunleiUploadMission mOutMission ;
    /**
     * upload item
     */
    private UploadItem uploadItem;
    /**
     * 七牛token
     */
    private String token;
    /**
     *  upload manager
     */
    private VideoUploadManager uploadManager;
    /**
     *  是否被取消掉
     */
    private AtomicBoolean canceled;
    /**
     *  是否允许流量上传
     */
    private AtomicBoolean dataAllowed;
    /**
     *  回调handler
     */
    private Handler handler;

    /**
     *  压缩后路径
     */
    private String compressedPath;

    /**
     * Same constants in the same order as the package-level UploadState. The ordinals that transit
     * sends and update stores come from this nested enum.
     */
    public static enum  UploadState{
        /**
         *  无效状态
         */
        invalid,
        /**
         *  创建状态
         */
        created,
        /**
         *  准备上传状态
         */
        ready,
        /***
         *  压缩中状态
         */
        compressing,
        /**
         *  上传中状态
         */
        uploading,
        /**
         *  暂停上传状态
         */
        paused,
        /**
         * 取消上传状态
         */
        canceled,
        /**
         *  上传完成状态
         */
        uploaded,
        /**
         *  提交请求云助手
         */
        committed,
        /**
         *  删除任务
         */
        deleted,
        /**
         *  强制删除
         */
        forceDeleted,
        /**
         *  上传失败
         */
        failed,
        /**
         * 上传失败，设置黑名单
         */
        failedBlackList,
    }

    /**
     * Starts in created with canceled and dataAllowed false and an empty compressed path;
     * onCreated does not run until onTransit(created) is called. monitorAgent is the shared
     * UploadMonitorAgent instance.
     */
    public UploadMission(VideoItem videoItem, UploadItem uploadItem, Handler callback,
                         String token, VideoUploadManager uploadManager){
        this.videoItem = videoItem;
        this.uploadItem = uploadItem;
        this.handler = callback;
        this.state = UploadState.created;
        this.token = token;

        this.uploadManager = uploadManager;
        this.monitorAgent = UploadMonitorAgent.getInstance();
        dataAllowed = new AtomicBoolean(false);
        this.canceled = new AtomicBoolean(false);
        this.compressedPath = "";
    }

    public void transit(UploadState to){
        // transit leaves state unchanged. what carries the target ordinal and obj the upload time,
        // for whatever code handles messages on callback.
        Message msg = handler.obtainMessage();
        msg.what = to.ordinal();
        msg.obj = uploadItem.getUploadTime();
        handler.sendMessage(msg);
    }

    /**
     *  上报监控
     */
    private void reportMonitor(){
        // Progress is taken from the stored upload item, and the report is keyed by the upload
        // time as a string together with the current state ordinal.
        Bundle content = UploadMonitorContent.buildProgress(uploadItem.getUploadProgress());
        UploadMonitorContent monitorContent = new UploadMonitorContent(
                String.valueOf(uploadItem.getUploadTime()),
                state.ordinal(),
                content
        );
        // 回调监控
        monitorAgent.handleMonitorContent(monitorContent);
    }

    /**
     *   具体状态转换逻辑
     * @param to  目标状态
     */
    public void onTransit(UploadState to){
        // Each branch runs before state is reassigned, so handlers still see the previous state.
        // Only invalid reaches default, which logs and then still falls through to the assignment
        // and update.
        switch (to){
            case uploading:
                onUploading();
                break;
            case ready:
                schedule();
                break;
            case compressing:
                compress();
                break;
            case canceled:
                onCancel();
                break;
            case created:
                onCreated();
                break;
            case uploaded:
                commit();
                break;
            case committed:
                onCommitted();
                break;
            case deleted:
                onDeleted();
                break;
            case forceDeleted:
                onForceDeleted();
                break;
            case paused:
                onPaused();
                break;
            case failed:
                onFailed();
                break;
            case failedBlackList:
                onFailedBlackList();
                break;
            default:
                DebugLog.d(TAG, "unsupported state from:" + state .name() +
                        " to:" + to.name());
                break;
        }

        // The new state is saved together with the item's current progress, so every transition
        // persists that progress again under the new ordinal.
        state = to;
        update(uploadItem.getUploadProgress());
    }

    /**
     *  创建成功回调
     */
    private void onCreated(){
        // Adds a notification keyed by upload time and clears any canceled flag left by an earlier
        // pause, failure or delete.
        FileUploadService.addNotification(XunleiShortVideoSdkImpl.getApplicationContext(),
                String.valueOf(uploadItem.getUploadTime()));
        canceled.set(false);
    }

    /**
     *   调度执行
     */
    private void schedule(){
        uploadManager.schedule(this);
    }

    /**
     *  执行压缩
     */
    private void compress(){
        uploadManager.doCompress(this);
    }

    /**
     *  失败回调
     */
    private void onFailed(){
        // Failure only raises canceled, so isCanceled reports true afterwards.
        canceled.set(true);
    }

    /**
     * 上传失败进入黑名单
     */
    private void onFailedBlackList() {
        // Same effect as failed; only the recorded state ordinal differs.
        onFailed();
    }

    /**
     *  强制删除任务
     */
    private void onForceDeleted() {
        canceled.set(true);
    }

    /**
     *  删除任务
     */
    private void onDeleted(){
        canceled.set(true);
    }

    /**
     *  请求命令成功
     */
    private void onCommitted(){
        // After clearCache runs, onTransit saves the state as committed.
        uploadManager.clearCache();
    }

    /**
     *  提交命令给云大大
     */
    private void commit(){
        uploadManager.commit(this);
    }

    /**
     * upload state handler
     */
    public void onUploading() {
        // When the upload item has no gcid, one is computed from the video file path and stored on
        // the video item.
        if (TextUtils.isEmpty(uploadItem.getGcid())) {
            videoItem.setGcid(DeviceUtils.calcGcid(videoItem.getFileAbsolutePath()));
        }

        // execute upload
        if (state ==  UploadState.compressing){
            uploadManager.doUpload(this);
        }
    }

    /**
     *  暂停状态处理
     */
    public void onPaused() {
        // Pausing and cancelling both only raise canceled; onCancel delegates here.
        canceled.set(true);
    }

    /**
     *  取消状态处理
     */
    public void onCancel(){
        onPaused();
    }

    /**
     * Reports compression progress to the monitor under the current state ordinal without writing
     * it into the upload item, unlike update.
     */
    public void updateCompress(int progress){
        Bundle content = UploadMonitorContent.buildProgress(progress);
        UploadMonitorContent monitorContent = new UploadMonitorContent(
                String.valueOf(uploadItem.getUploadTime()),
                state.ordinal(),
                content
        );
        // 回调监控
        monitorAgent.handleMonitorContent(monitorContent);
    }

    /**
     *  更新进度
     *
     */
    public void update(int progress){
        // The item is written before updateData and reportMonitor read it, so both see this
        // progress and the current state.
        uploadItem.setUploadState(state.ordinal());
        uploadItem.setUploadProgress(progress);
        uploadManager.updateData(uploadItem);
        // report to monitor
        reportMonitor();
    }

    /**
     * 从哪个app添加到云大大.
     */
    public String getFrom() {
        // Stays null until setFrom is called.
        return from;
    }

    /***
     *  设置来源
     */
    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * video item getter
     */
    public VideoItem getVideoItem() { return videoItem; }

    /**
     * upload item getter
     */
    public UploadItem getUploadItem() { return uploadItem; }

    public void setToken(String token){
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public UploadState getState() {
        return state;
    }

    /**
     *  是否使用流量上传
     */
    public boolean isDataAllowed() {
        // false until setDataAllowed(true); the AtomicBoolean makes the value visible across
        // threads.
        return dataAllowed.get();
    }

    /**
     *  setter
     */
    public void setDataAllowed(boolean bool){
        dataAllowed.set(bool);
    }

    /**
     *  是否已取消掉
     */
    public boolean isCanceled(){
        return canceled.get();
    }

    /**
     *  获取转换后文件路径
     */
    public String getCompressedPath(){
        // Returns an empty string, not null, until setCompressedPath is called.
        return compressedPath;
    }

    /**
     *  设置压缩路径
     */
    public void setCompressedPath(String path){
        this.compressedPath = path;
    }


}
