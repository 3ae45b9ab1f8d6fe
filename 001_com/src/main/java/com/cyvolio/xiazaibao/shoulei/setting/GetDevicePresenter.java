/*
 * Links the device-setting view to the XZBShouleiUtil singleton. getDeviceList first marks the
 * view as fetching, then asks for a refreshed list and passes the callback's values unchanged to
 * setDeviceStatusComplete, with failedNum as statusCode. Storing a path choice goes straight to
 * the singleton.
 */
package com.cyvolio.xiazaibao.shoulei.setting;

import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.shoulei.DownloadPathType;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiCallback;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiUtil;

public class GetDevicePresenter {
    public IDownloadDeviceSettingFragment mIFragment;

    public GetDevicePresenter(IDownloadDeviceSettingFragment iFragment) {
        this.mIFragment = iFragment;
    }

    public void getDeviceList() {
        this.mIFragment.setDeviceStatusGetting();
        XZBShouleiUtil.getInstance().updateDeviceList("", new XZBShouleiCallback() {
            @Override
            public void cb_UpdateDeviceList(int errorCode, int failedNum, XZBDevice[] xzbDevices, String errorMsg, Object obj) {
                GetDevicePresenter.this.mIFragment.setDeviceStatusComplete(errorCode, failedNum, xzbDevices, errorMsg, obj);
            }
        });
    }

    public void storeDownloadPathSettingToPrefs(DownloadPathType downloadPathType, XZBDevice xzbDevice) {
        XZBShouleiUtil.getInstance().storeDownloadPathTypeMsg(downloadPathType, xzbDevice);
    }
}
