/*
 * A screen with a back button and a sliding tab strip over a ViewPager, filled through
 * TabFragmentAdapter with a single message-list tab. onCreate sets the layout and a white
 * immersive status bar before initUI looks up the views.
 */
package com.cyvolio.voice.message;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cyvolio.tdlive.adapter.TabFragmentAdapter;
import com.cyvolio.tdlive.base.BaseCompatActivity;
import com.cyvolio.tdlive.base.SlidingTabLayout;
import com.cyvolio.tdlive.sdk.R;

public class PluginMessageActivity extends BaseCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xlvoice_activity_plugin_message);
        setImmersiveStatusBar(true, Color.WHITE);
        initUI();
    }

    protected void initUI() {
        SlidingTabLayout stb = findViewById(R.id.tab_stb);
        ViewPager vp = findViewById(R.id.view_pager);
        // Keeps up to two pages on each side of the current one alive while paging.
        vp.setOffscreenPageLimit(2);

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), stb, vp);

        adapter.addTab(getString(R.string.chat_center), "message", MessageListFragment.class, null);
        // This runs after addTab, so getCount includes the tab just added; adding more tabs above
        // it skips this colour styling.
        if (1 == adapter.getCount()) {
            stb.setTextSelectColor(Color.BLACK);
            stb.setIndicatorColor(Color.WHITE);
        }

        findViewById(R.id.back).setOnClickListener(this);
    }

    public void onClick(View v) {
        // The activity also listens for clicks on its own, but only the back view closes it.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

}
