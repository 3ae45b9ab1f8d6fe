/*
 * Screen for reposting a short video with an input box, showing the video's title and poster.
 * start() packs a ShareInfo's id, title, poster URL and source into intent extras, and onCreate
 * reads them back under the same keys. The poster is taken first from the static posterDrawable
 * and then, if a URL was passed, loaded by Glide into the same view. Click and text-change
 * handling is delegated to listener objects that each receive this activity.
 */
package com.cyvolio.downloadprovider.homepage.repost;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovidershare.data.ShareInfo;
import com.cyvolio.xllib.android.XLIntent;

public class ShortVideoRepostActivity extends BaseActivity {

    /**
     * Shared by every instance and read only in onCreate, so it must be assigned before the
     * activity is created; onDestroy resets it to null so the drawable is not held after the
     * screen closes.
     */
    public static Drawable posterDrawable;
    EditText repostInput;
    private View cancelView;
    private View repostView;

    private ImageView posterView;

    private String videoId;
    private String videoTitle;
    private String fromSource;
    private String posterUrl;

    private TextView titleView;

    public static void start(Context context, ShareInfo shareData){
        // The extra keys here must match the ones read in onCreate, or the values arrive as null.
        Intent intent = new XLIntent(context, ShortVideoRepostActivity.class);
        intent.putExtra("video_id", shareData.videoId);
        intent.putExtra("title", shareData.title);
        intent.putExtra("poster", shareData.posterUrl);
        intent.putExtra("from", shareData.from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_repost);
        Intent intent = getIntent();
        videoId = intent.getStringExtra("video_id");
        videoTitle = intent.getStringExtra("title");
        posterUrl = intent.getStringExtra("poster");
        fromSource = intent.getStringExtra("from");

        cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new CancelClickListener(this));

        repostView = findViewById(R.id.video_repost);
        repostView.setOnClickListener(new RepostClickListener(this));

        repostInput = (EditText) findViewById(R.id.video_repost_input);
        repostInput.addTextChangedListener(new RepostInputWatcher(this));
        posterView = (ImageView)findViewById(R.id.video_poster);
        titleView = (TextView) findViewById(R.id.tv_video_title);
        titleView.setText(videoTitle);
        // The static drawable acts as an immediate placeholder; when posterUrl is set, Glide's
        // load into the same view replaces it once the image arrives.
        if(posterDrawable != null)
            posterView.setImageDrawable(posterDrawable);
        if(posterUrl != null){
            Glide.with(this).load(posterUrl).into(posterView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        posterDrawable = null;
    }
}
