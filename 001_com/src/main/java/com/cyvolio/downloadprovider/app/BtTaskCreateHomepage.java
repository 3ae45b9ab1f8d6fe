/*
 * Menu screen for creating a task, with entries for adding a BT task, typing input, a QR code and
 * scanning apps, each with its own click listener. In remote mode the title changes, the scan-app
 * entry is hidden and a remote marker image is shown. The screen closes when a started child
 * returns the right result.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.TitleBarView;
import com.cyvolio.downloadprovider.util.LogUtil;

public class BtTaskCreateHomepage extends BaseActivity {
    /**
     * The request code 24 is also compared as a literal in onActivityResult, so the two must stay
     * equal.
     */
    private final int requestCodeAddTask = 24;
    private TitleBarView titleBar = null;
    private RelativeLayout addBtLayout = null;
    private RelativeLayout inputLayout = null;
    private RelativeLayout qrcodeLayout = null;
    private RelativeLayout scanAppLayout = null;
    private ImageView remoteImage = null;

    final void goBack() {
        finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }

    private void initViews() {
        setContentView(R.layout.bttask_create_homepage);
        this.titleBar = new TitleBarView(this);
        if (isRemote) {
            this.titleBar.titleView.setText(R.string.remote_create_task);
        } else {
            this.titleBar.titleView.setText(R.string.createtask);
        }
        this.titleBar.backView.setOnClickListener(new BackClickListener(this));
        this.addBtLayout = (RelativeLayout) findViewById(R.id.layout_addbt);
        this.addBtLayout.setOnClickListener(new AddBtClickListener(this));
        this.inputLayout = (RelativeLayout) findViewById(R.id.layout_input);
        this.inputLayout.setOnClickListener(new InputClickListener(this));
        this.qrcodeLayout = (RelativeLayout) findViewById(R.id.layout_qrcode);
        this.qrcodeLayout.setOnClickListener(new QrcodeClickListener(this));
        this.scanAppLayout = (RelativeLayout) findViewById(R.id.layout_scanapp);
        // The scan-app entry is hidden in remote mode, but its listener is still attached.
        if (isRemote) {
            this.scanAppLayout.setVisibility(View.GONE);
        }
        this.scanAppLayout.setOnClickListener(new ScanAppClickListener(this));
        this.remoteImage = (ImageView) findViewById(R.id.bttask_create_homepage_remote_img);
        if (isRemote) {
            this.remoteImage.setVisibility(View.VISIBLE);
        } else {
            this.remoteImage.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("Test", "BtTaskCreatHomePage.onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is RESULT_OK. data and its extras must be present with a "status" string, because
        // getString is called on them unchecked.
        if (requestCode == 24 && resultCode == -1 && data.getExtras().getString("status").equals("ADD_TASK_SUCCESS")) {
            finish();
        }
        // In remote mode, an OK result for request 10000 is passed back to this screen's own
        // caller before it closes.
        if (requestCode == 10000 && resultCode == -1 && isRemote) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack so it gets the slide animation. All other keys return false
        // without calling super.
        if (keyCode == 4) {
            goBack();
            return true;
        }
        return false;
    }
}
