/*
 * Hosts the recent-visitors list for one user. start() packs the user id, visitor count and source
 * into the intent, and onCreate reads them back. onCreate then sets the title bar and attaches a
 * VisitorsFragment built from those values. The activity listens for the local
 * following_id_list_loaded broadcast from onCreate until onDestroy.
 */
package com.cyvolio.downloadprovider.publiser.visitors;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.recommend.RecommendStatistics;
import com.cyvolio.downloadprovider.homepage.recommend.fans.FansActivity;

public class VisitorsActivity extends BaseActivity {
    private static final String TAG = FansActivity.class.getSimpleName();
    VisitorsFragment fragment;
    private long userId;
    private int visitorCount;
    private View backView;
    private TextView titleView;
    /**
     * Created with this activity. It is registered in onCreate and must be unregistered in
     * onDestroy so the local broadcast manager stops holding it.
     */
    private BroadcastReceiver receiver = new FollowReceiver(this);

    public static void start(Context context, long userId, int visitorCount, String from) {
        context.startActivity(new Intent(context, VisitorsActivity.class).putExtra("user_id", userId)
                .putExtra("visitor_count", visitorCount).putExtra("page_from", from));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_item_layout);
        // The title and back button are looked up inside the header bar view, so the layout must
        // contain that view with both child ids.
        titleView = (TextView) findViewById(R.id.speed_detection_headerbar).findViewById(R.id.titlebar_title);
        backView = findViewById(R.id.speed_detection_headerbar).findViewById(R.id.titlebar_left);
        backView.setOnClickListener(new BackClickListener(this));
        // A missing user_id reads as -1, and VisitorsFragment rejects that with an
        // IllegalArgumentException when it is created; a missing visitor_count reads as 0.
        userId = getIntent().getLongExtra("user_id", -1L);
        visitorCount = getIntent().getIntExtra("visitor_count", 0);
        getIntent().getStringExtra("page_from");
        RecommendStatistics.reportPageShow(userId);

        titleView.setText("最近访问");
        fragment = (VisitorsFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The fragment is added only when none was restored into the container.
        if (fragment == null) {
            fragment = VisitorsFragment.newInstance(userId, visitorCount);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("following_id_list_loaded");
        // Local broadcast only: the receiver sees intents sent through LocalBroadcastManager
        // inside this app's process, not system-wide broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

}
