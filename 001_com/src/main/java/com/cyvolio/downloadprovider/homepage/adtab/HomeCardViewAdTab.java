/*
 * Static home-page card with four entry buttons: movies, books, relax and cloud. initView inflates
 * the layout and registers this view as the click listener on all four areas. onClick maps the
 * clicked area's id to a target screen, starts it from the stored activity and reports which
 * button was used. The card shows no data, so update is empty.
 */
package com.cyvolio.downloadprovider.homepage.adtab;

import android.app.Activity;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.cloud.CloudActivity;
import com.cyvolio.downloadprovider.frame.novel.NovelDisplayStackActivity;
import com.cyvolio.downloadprovider.frame.relax.RelaxActivity;
import com.cyvolio.downloadprovider.homepage.core.HomeCardView;
import com.cyvolio.downloadprovider.homepage.hotmovie.HotMovieActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

/**
 * Acts as its own click listener; the four areas are told apart only by their layout ids in
 * onClick.
 */
public class HomeCardViewAdTab extends
        HomeCardView<Object> implements View.OnClickListener {
    private View contentView;
    private RelativeLayout oneLayout; // 电影
    private RelativeLayout twoLayout; // 电子书
    private RelativeLayout threeLayout; // 休闲
    private RelativeLayout fourLayout; // 云盘

    /**
     * Kept so that onClick can start screens from an Activity rather than from a general context.
     */
    private Activity activity;

    public HomeCardViewAdTab(Activity context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = context;
        initView();
    }

    public HomeCardViewAdTab(Activity context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = context;
        initView();
    }

    public HomeCardViewAdTab(Activity context) {
        super(context);
        this.activity = context;
        initView();
    }

    private void initView() {
        // Inflated without a parent and attached through addView.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.home_adtab_content, null);
        oneLayout = (RelativeLayout) contentView.findViewById(R.id.homepage_adtab_one_rly);
        oneLayout.setOnClickListener(this);
        twoLayout = (RelativeLayout) contentView.findViewById(R.id.homepage_adtab_two_rly);
        twoLayout.setOnClickListener(this);
        threeLayout = (RelativeLayout) contentView.findViewById(R.id.homepage_adtab_three_rly);
        threeLayout.setOnClickListener(this);
        fourLayout = (RelativeLayout) contentView.findViewById(R.id.homepage_adtab_four_rly);
        fourLayout.setOnClickListener(this);
        addView(contentView);
    }

    @Override
    public void onClick(View v) {
        // Reused by the three cases that launch an explicit Intent. The relax case never touches
        // it.
        Intent intent = null;
        switch (v.getId()) {
        // Each case first starts its target screen and then reports a fixed label: movie, book,
        // relax or cloud.
        case R.id.homepage_adtab_one_rly:
            intent = new Intent(activity, HotMovieActivity.class);
            activity.startActivity(intent);
            StatReporter.reportClickHomeFourButton("movie");
            break;
        case R.id.homepage_adtab_two_rly:
            intent = new Intent(activity, NovelDisplayStackActivity.class);
            activity.startActivity(intent);
            StatReporter.reportClickHomeFourButton("book");
            break;
        case R.id.homepage_adtab_three_rly:
            // Uses RelaxActivity's own static start helper instead of building an Intent here.
            RelaxActivity.start(activity, false);
            StatReporter.reportClickHomeFourButton("relax");
            break;
        case R.id.homepage_adtab_four_rly:
            intent = new Intent(activity, CloudActivity.class);
            activity.startActivity(intent);
            StatReporter.reportClickHomeFourButton("cloud");
            break;
        // Clicks from any other view id do nothing and are not reported.
        default:
            break;
        }

    }

    /**
     * Nothing to bind, since the content is fixed in the layout. data, imgLoader and imgOptions
     * may therefore all be null.
     */
    @Override
    public void update(Object data, ImageLoader imgLoader,
            DisplayImageOptions imgOptions) {

    }
}
