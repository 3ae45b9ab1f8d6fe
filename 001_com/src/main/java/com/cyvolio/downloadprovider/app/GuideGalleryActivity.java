/*
 * Shows the guide images in a Gallery with a row of page dots, one dot per entry of guideImages,
 * and hands this activity to the selection, click and start-button listeners. onCreate calls
 * initViews, which finds the views, loads the animations and builds the dots. The mask overlay
 * stays invisible until showRocket reveals it, disables the gallery and starts the small rocket's
 * animation. goToMain opens MainActivity, finishes this screen and applies the alpha transition
 * pair, and onDestroy clears the static guide reference in BrothersApplication.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.LogUtil;

public class GuideGalleryActivity extends BaseActivity
{
    private LinearLayout pageControl;// 页码小圆点
    /**
     * One dot per guide image, in the same order as guideImages; left package-private, like
     * several fields here, so other classes in this package can read them.
     */
    ImageView[] pageDots;
    private RelativeLayout mask;
    private Gallery gallery;
    ImageView rocketBig;
    ImageView rocketSmall;
    ImageView light;
    private Button startButton;
    private Animation rocketShowAnim = null;
    Animation rocketGoAnim = null;
    Animation lightShowAnim = null;
    Animation lightDismissAnim = null;
    AlphaAnimation fadeInAnim = null;

    Handler handler = new GuideHandler(this);

    int[] guideImages =
            new int[]
            { R.drawable.guide_search,
             R.drawable.guide_share,
             R.drawable.guide_setting };
    /**
     * Starts at the first page; nothing in this class changes it.
     */
    int selectedIndex = 0;

    private void initViews()
    {
        gallery = (Gallery) findViewById(R.id.guide_gallery);
        gallery.setAdapter(new GuideGalleryAdapter(this));
        pageControl = (LinearLayout) findViewById(R.id.guide_page_control);
        mask = (RelativeLayout) findViewById(R.id.guide_mask);
        rocketSmall = (ImageView) findViewById(R.id.guide_rocket_small);
        rocketBig = (ImageView) findViewById(R.id.guide_rocket_big);
        light = (ImageView) findViewById(R.id.guide_light);
        startButton = (Button) findViewById(R.id.guide_start_btn);
        mask.setVisibility(View.INVISIBLE);
        // The animations have to exist before showRocket can run, because it starts rocketShowAnim
        // directly.
        initAnimations();
        // 初始化页码控件
        pageDots = new ImageView[this.guideImages.length];
        // The same 9 dp value serves as padding and as the margin on all four sides, while each
        // dot is 10 dp square.
        int pdv = LogUtil.dipToPx(this, 9f);
        for (int i = 0; i < this.guideImages.length; i++)
        {
            pageDots[i] = new ImageView(this);
            pageDots[i].setBackgroundResource(R.drawable.guide_page_control_selector);
            pageDots[i].setPadding(pdv, pdv, pdv, pdv);
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(
                            LogUtil.dipToPx(this, 10f),
                            LogUtil.dipToPx(this, 10f));
            lp.setMargins(pdv, pdv, pdv, pdv);
            pageControl.addView(pageDots[i], lp);
        }
        gallery.setOnItemSelectedListener(new GuideItemSelectedListener(this));
        gallery.setOnItemClickListener(new GuideItemClickListener(this));
        startButton.setOnClickListener(new GuideStartClickListener(this));
    }

    private void initAnimations()
    {
        rocketShowAnim = AnimationUtils.loadAnimation(this, R.anim.guide_rocket_show);
        rocketGoAnim = AnimationUtils.loadAnimation(this, R.anim.guide_rocket_go);
        lightShowAnim = AnimationUtils.loadAnimation(this, R.anim.guide_light_show);
        lightDismissAnim = AnimationUtils.loadAnimation(this, R.anim.guide_light_dismiss);
        // Goes from 10% to full opacity over 1000 ms; unlike the other four animations it is built
        // in code rather than loaded from resources.
        fadeInAnim = new AlphaAnimation(0.1f, 1.0f);
        fadeInAnim.setDuration(1000);
        // lightShowAnim gets no listener; only these four animations report their progress to
        // listener classes.
        rocketShowAnim.setAnimationListener(new RocketShowAnimListener(this));
        fadeInAnim.setAnimationListener(new FadeInAnimListener(this));
        rocketGoAnim.setAnimationListener(new RocketGoAnimListener(this));
        lightDismissAnim.setAnimationListener(new LightDismissAnimListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Adds nothing to the default dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_gallery);
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // Drops the application-wide static reference so it no longer points at a destroyed
        // activity.
        BrothersApplication.guideActivity = null;
        super.onDestroy();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    final void showRocket()
    {
        mask.setVisibility(View.VISIBLE);

        rocketSmall.setVisibility(View.VISIBLE);
        // The gallery is disabled so its pages can't be swiped while the rocket animation plays.
        gallery.setEnabled(false);
        rocketSmall.startAnimation(rocketShowAnim);
    }

    final void goToMain()
    {
        MainActivity.start(this);
        finish();
        // Called right after finish so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.activity_alpha_show, R.anim.activity_alpha_dismiss);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back sends the whole task to the background instead of closing the guide; every
                // other key returns true without reaching super.
                this.moveTaskToBack(true);
                return false;
            default:
                break;
        }
        return true;
    }
}
