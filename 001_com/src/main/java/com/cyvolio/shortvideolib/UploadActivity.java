package com.cyvolio.shortvideolib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.shortvideolib.fragment.ChooseVideoFragment;
import com.cyvolio.shortvideolib.fragment.RecordVideoFragment2;

/**
 * The publish screen: its two pages, the local videos (ChooseVideoFragment, where a video is picked
 * for publishing) and the recorder (RecordVideoFragment2), switched by the tabs below. The page
 * shown hears the back key first.
 */
public class UploadActivity extends BaseActivity implements View.OnClickListener {

    /** Told of the back key before the screen closes. */
    public interface BackPressedListener {
        void onBackPressed();
    }

    private BackPressedListener backPressedListener;
    private TextView localTab;
    private TextView recordTab;

    @Override
    protected int geContentViewId() {
        return R.layout.xlshortvideo_activity_upload;
    }

    @Override
    protected boolean isDisplayWithToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localTab = (TextView) findViewById(R.id.xlshortvideo_tab_local);
        recordTab = (TextView) findViewById(R.id.xlshortvideo_tab_record);
        localTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);
        if (savedInstanceState == null) {
            show(localTab);
        }
    }

    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (!v.isSelected()) {
            show(v);
        }
    }

    private void show(View tab) {
        boolean local = tab == localTab;
        localTab.setSelected(local);
        recordTab.setSelected(!local);
        backPressedListener = null;
        Fragment page = local ? new ChooseVideoFragment() : new RecordVideoFragment2();
        getSupportFragmentManager().beginTransaction().replace(R.id.xlshortvideo_upload_container, page).commit();
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        super.onBackPressed();
    }
}
