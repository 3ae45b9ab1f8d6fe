/*
 * View contract used by GetDevicePresenter: loading state before a device-list fetch, then its
 * result.
 */
package com.cyvolio.xiazaibao.shoulei.setting;

import com.cyvolio.xiazaibao.sdk.XZBDevice;

public interface IDownloadDeviceSettingFragment {
    void setDeviceStatusComplete(int errorCode, int statusCode, XZBDevice[] devices, String message, Object data);

    void setDeviceStatusGetting();
}
