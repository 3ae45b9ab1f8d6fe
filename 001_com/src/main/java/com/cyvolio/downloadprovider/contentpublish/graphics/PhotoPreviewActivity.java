/*
 * Shows a full-screen pager of photos, built by PhotoPagerAdapter from a thumbnail URL list and an
 * original URL list passed in the intent. The position indicator's count is the smaller of the two
 * list sizes. Both the indicator and the pager start at the photo_current index. Page changes go
 * to PhotoPageChangeListener, and every touch passes first through a gesture detector that can
 * consume it before normal dispatch.
 */
package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.os.Bundle;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.contentpublish.graphics.widget.PositionIndicator;
import com.cyvolio.downloadprovider.util.DensityUtil;

import java.util.Arrays;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {

    private static final String TAG = PhotoPreviewActivity.class.getSimpleName();
    PositionIndicator indicator;

    private ViewPager photoPager;

    private PhotoPagerAdapter pagerAdapter;

    private List<String> thumbUrls;
    private List<String> originUrls;

    /**
     * Shown page index, read from photo_current with a default of 0; it is package-visible, not
     * private.
     */
    int currentIndex;

    private int photoCount;

    private GestureDetectorCompat gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or the platform throws. Together
        // with the fullscreen flag it removes both the title bar and the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photo_preview);

        thumbUrls = getIntent().getStringArrayListExtra("photo_thumb");
        originUrls = getIntent().getStringArrayListExtra("photo_origin");
        currentIndex = getIntent().getIntExtra("photo_current", 0);

        if (thumbUrls != null) {
            photoCount = thumbUrls.size();
            StringBuilder builder = new StringBuilder("avatar thumbs=>").append(Arrays.toString(thumbUrls.toArray()));
        }

        if (originUrls != null) {
            // The count becomes the shorter list's size; for example, 5 thumbs and 3 originals
            // give 3 indicator positions. With only one list present its size is used, and with
            // neither the count stays 0.
            if (originUrls.size() < photoCount) {
                photoCount = originUrls.size();
            }
            StringBuilder builder = new StringBuilder("avatar =>").append(Arrays.toString(originUrls.toArray()));
        }

        photoPager = (ViewPager) findViewById(R.id.vp_photos);
        // Gives the pager the shared-element name "avatar", so an activity transition using that
        // name can animate into it.
        ViewCompat.setTransitionName(photoPager, "avatar");
        photoPager.setPageMargin(DensityUtil.dip2px(this, 16f));
        photoPager.addOnPageChangeListener(new PhotoPageChangeListener(this));
        pagerAdapter = new PhotoPagerAdapter(this, thumbUrls, originUrls);
        photoPager.setAdapter(pagerAdapter);
        indicator = (PositionIndicator) findViewById(R.id.rgp_indicator);
        indicator.setIndicatorCount(photoCount);

        // Indicator and pager both move to currentIndex. Passing false to setCurrentItem jumps
        // straight there without scrolling through earlier pages.
        indicator.setCurrentPosition(currentIndex);
        photoPager.setCurrentItem(currentIndex, false);

        gestureDetector =  new GestureDetectorCompat(this, new PhotoPreviewGestureListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When the gesture listener reports an event as handled, it is consumed here and never
        // reaches the pager or any other child.
        if (gestureDetector.onTouchEvent(ev)) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
