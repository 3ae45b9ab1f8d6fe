package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.fragment.LiveListFragment;
import com.cyvolio.tdlive.sdk.R;

/** A channel: the live list of the rooms of one type. */
public class ChannelActivity extends BaseActivity {

    public static void start(Context context, int channelId) {
        context.startActivity(new Intent(context, ChannelActivity.class).putExtra("type_id", String.valueOf(channelId))
                .putExtra("title", "频道").putExtra("titlebar", true).putExtra("left", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xllive_activity_recommand);
        LiveListFragment fragment = new LiveListFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "channel").commit();
    }
}
