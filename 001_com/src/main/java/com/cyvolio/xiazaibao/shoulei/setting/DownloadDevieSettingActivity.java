package com.cyvolio.xiazaibao.shoulei.setting;

import android.app.Activity;
import android.os.Bundle;

/**
 * Chooses where new downloads go: the phone, the download box, or both.
 */
public class DownloadDevieSettingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, DownloadDeviceSettingFragment.newInstance()).commit();
        }
    }
}
