package com.cyvolio.shortvideolib.upload;

/**
 * Same constants and order as UploadMission.UploadState, so ordinals agree only while both stay in
 * step.
 */
public enum UploadState{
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
