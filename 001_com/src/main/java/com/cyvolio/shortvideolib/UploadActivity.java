package com.cyvolio.shortvideolib;

import android.os.Bundle;

import com.cyvolio.shortvideolib.fragment.ChooseVideoFragment;

/**
 * The publish screen: the phone's videos (ChooseVideoFragment), where one is picked for publishing.
 * A page that the screen shows may ask to hear the back key first.
 */
public class UploadActivity extends BaseActivity {

    /** Told of the back key before the screen closes. */
    public interface BackPressedListener {
        void onBackPressed();
    }

    private BackPressedListener backPressedListener;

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
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.xlshortvideo_upload_container, new ChooseVideoFragment()).commit();
        }
    }

    public void setBackPressedListener(BackPressedListener listener) {
        backPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (backPressedListener != null) {
            backPressedListener.onBackPressed();
        }
        super.onBackPressed();
    }
}
