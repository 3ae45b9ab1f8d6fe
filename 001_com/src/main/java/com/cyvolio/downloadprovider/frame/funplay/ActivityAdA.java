/*
 * Shows a simple titled screen. The title comes from the launching intent's "title" extra, the
 * back button goes through AdATitleBackListener, and the text view gets a fixed label.
 */
package com.cyvolio.downloadprovider.frame.funplay;

import android.os.Bundle;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.CommonTitleView;
import com.cyvolio.downloadprovider.task.ThunderTask;

public class ActivityAdA extends ThunderTask {
    private CommonTitleView titleBar = null;
    private TextView adTextView = null;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_a);
        this.titleBar = new CommonTitleView(this);
        // The launching intent must carry a "title" string extra, which is read only once, here.
        this.titleBar.titleText.setText(getIntent().getStringExtra("title").toString());
        this.titleBar.leftButton.setOnClickListener(new AdATitleBackListener(this));
        this.adTextView = (TextView) findViewById(R.id.ada_txt);
        this.adTextView.setText("ADA");
    }
}
