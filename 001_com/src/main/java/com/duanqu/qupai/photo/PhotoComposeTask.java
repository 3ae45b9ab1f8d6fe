/*
 * Contract for composing a list of photos into one output at a given width and height. The caller
 * adds inputs, registers a callback, then starts and may stop. start reports a license-related
 * result code.
 */
package com.duanqu.qupai.photo;

import com.duanqu.qupai.bean.PhotoModule;

import java.util.List;

public interface PhotoComposeTask {
    enum ReturnCode {
        SUCCESS,                   // 成功
        ERROR_LICENSE_SERVICE_NEEDBUY,// 服务未开通
        ERROR_NORMAL,
        ERROR_OVERDUE,             // 许可证过期
        ERROR_INVALID,             // 无效的许可证
        ERROR_POPNEWS,
        ERROR_SERVER,              // 服务器错误
        ERROR_CLOSENETWORK,
        ERROR_UNKNOWN,
    }
    public void addInputPaths(List<PhotoModule> assetInputPaths, int w, int h, String output);
    ReturnCode start();
    void stop();
    void setPhotoComposeCallback(PhotoComposeCallback mPhotoComposeCallback);
}
