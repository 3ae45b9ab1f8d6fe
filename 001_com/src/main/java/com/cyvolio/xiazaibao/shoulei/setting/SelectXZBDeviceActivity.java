package com.cyvolio.xiazaibao.shoulei.setting;

import android.app.Activity;
import android.os.Bundle;

/**
 * Chooses which of the user's download boxes new downloads go to.
 */
public class SelectXZBDeviceActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, SelectXZBDeviceFragment.newInstance()).commit();
        }
    }
}
