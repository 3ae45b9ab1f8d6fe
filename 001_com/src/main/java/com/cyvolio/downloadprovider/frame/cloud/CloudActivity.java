package com.cyvolio.downloadprovider.frame.cloud;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.cloudlist.CloudListMainFragment;

/** The cloud list (the download part's CloudListMainFragment) as a screen of its own. */
public class CloudActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(com.cyvolio.downloadprovider.R.id.activity_content_flay);
        setContentView(content);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(com.cyvolio.downloadprovider.R.id.activity_content_flay, new CloudListMainFragment())
                    .commitAllowingStateLoss();
        }
    }
}
