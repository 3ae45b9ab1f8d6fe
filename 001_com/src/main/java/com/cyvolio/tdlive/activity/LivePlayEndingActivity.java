package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.control.RoundImageView;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;

/** The end of a live: the host, and how the live went (points, users, time watched). */
public class LivePlayEndingActivity extends BaseActivity {

    public static void startEnding(Context context, boolean publisher, String hostId, long points, long users, long time,
                                   String nick, String avatar) {
        context.startActivity(new Intent(context, LivePlayEndingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("publisher", publisher).putExtra("userid", hostId).putExtra("point", points)
                .putExtra("user", users).putExtra("time", time).putExtra("nick", nick).putExtra("avatar", avatar));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, 80, 0, 0);
        RoundImageView avatar = new RoundImageView(this);
        int size = (int) (72 * getResources().getDisplayMetrics().density);
        layout.addView(avatar, new LinearLayout.LayoutParams(size, size));
        ImageLoader.with(this).load(avatar, in.getStringExtra("avatar"), ImageLoader.placeholder(this, R.drawable.xllive_avatar_default));
        layout.addView(line(in.getStringExtra("nick"), 18));
        layout.addView(line("直播已结束", 20));
        layout.addView(line("收获金币 " + in.getLongExtra("point", 0) + "  观看人数 " + in.getLongExtra("user", 0), 14));
        layout.addView(line("直播时长 " + in.getLongExtra("time", 0) / 60 + " 分钟", 14));
        TextView back = line("返回", 16);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(back);
        setContentView(layout);
    }

    private TextView line(String text, int sp) {
        TextView view = new TextView(this);
        view.setText(text == null ? "" : text);
        view.setTextSize(sp);
        view.setPadding(0, 16, 0, 0);
        return view;
    }
}
