/*
 * Shows a title and a four-column grid of icons for the gcid given to start(). start() puts the
 * gcid and title into the Intent, and onCreate reads them back under the same keys. It then sets
 * up the grid adapter and asks the SpeedBillboardManager singleton to load the billboard with a
 * callback built from this activity and the gcid.
 */
package com.cyvolio.downloadprovider.download.taskdetails.speedbillboard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.SpeedBillboardManager;

/**
 * 极速版排行榜
 */
public class SpeedBillboardActivity extends Activity implements View.OnClickListener {

    private static final String TAG = "SpeedBillboardActivity";

    private TextView titleTextView;
    private RecyclerView iconRecyclerView;
    /**
     * These two fields are package-private, unlike the others, so classes in this package, such as
     * the callback, can reach them.
     */
    TextView titleNumberTextView;
    SpeedBillboardAdapter adapter;

    private String gcid;

    /**
     * 打开极速版排行榜
     */
    public static void start(Context c, String gcid, String title) {
        Intent intent = new Intent(c, SpeedBillboardActivity.class);
        // The keys "gcid" and "title" must match the ones onCreate reads back.
        intent.putExtra("gcid", gcid);
        intent.putExtra("title", title);
        c.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_billboard);
        titleTextView = (TextView) findViewById(R.id.speed_billboard_title_textview);
        titleNumberTextView = (TextView) findViewById(R.id.speed_billboard_title_number);
        iconRecyclerView = (RecyclerView) findViewById(R.id.icon_recycleview);

        // The adapter is set before any data is loaded, so the grid starts empty until the
        // callback fills it.
        adapter = new SpeedBillboardAdapter(this);
        iconRecyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(this, 4);// 每行4个
        iconRecyclerView.setLayoutManager(manager);

        findViewById(R.id.goback_btn).setOnClickListener(this);

        Intent intent = getIntent();
        if (intent != null) {
            gcid = intent.getStringExtra("gcid");
            String title = intent.getStringExtra("title");

            // A null or empty title leaves whatever text the layout gives the title view.
            if (!TextUtils.isEmpty(title)) {
                titleTextView.setText(title);
            }

            // The load runs only when an Intent exists, and the gcid, even if null, is passed on
            // unchanged.
            SpeedBillboardManager.getInstance().loadSpeedBillboard(gcid,
                    new SpeedBillboardCallback(this, gcid));
        }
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
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        // The back button only finishes this activity.
        case R.id.goback_btn:
            finish();
            break;

        default:
            break;
        }
    }

}
