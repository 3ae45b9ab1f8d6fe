/*
 * Shows an error screen whose only control is a bottom text button, wires a RestartClickListener
 * holding this activity to it, and lets restartApp pass the restart to the application's shared
 * instance.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class ConfigErrorActivity extends Activity {

    private static final String TAG = "ConfigErrorActivity";

    private TextView mBottomButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        initViews();

        initListeners();
    }

    private void initViews() {
        setContentView(R.layout.config_error);
        mBottomButton = (TextView) findViewById(R.id.xl_dlg_bottom_btn);
    }

    /**
     * Must run after initViews, which finds the button this attaches to.
     */
    private void initListeners() {
        mBottomButton.setOnClickListener(new RestartClickListener(this));
    }

    final void restartApp() {
        BrothersApplication.sInstance.restartApp();
    }
}
