package com.cyvolio.shortvideolib;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * The short-video screens' base: starts the SDK, sets the screen's layout (geContentViewId), and
 * puts a tool bar with a back arrow above it unless the screen says otherwise.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The tool bar's action bar; null on a screen without the tool bar. */
    protected ActionBar mActionBar;

    protected abstract int geContentViewId();

    protected boolean isDisplayWithToolbar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        XunleiShortVideoSdkImpl.getInstance();
        if (!isDisplayWithToolbar()) {
            setContentView(geContentViewId());
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        Toolbar toolbar = new Toolbar(this);
        root.addView(toolbar);
        getLayoutInflater().inflate(geContentViewId(), root, true);
        setContentView(root);
        setSupportActionBar(toolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /** Shows the screen full-screen, without the status bar. */
    protected void hideStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
