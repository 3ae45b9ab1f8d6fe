/*
 * Shows one photo post from the home feed, with a title bar, a publisher strip, and the post's
 * title and cover image. start copies the article's publisher fields into a serializable
 * VideoUserInfo and sends it as an intent extra, along with the title, the cover URL and an origin
 * tag. onCreate reads these back, using an empty string and a blank user when an extra is absent.
 * Click handling lives in separate listener classes built with this activity. The static
 * getUserInfo accessor exposes the parsed publisher to package code.
 */
package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.personal.user.account.UserIconHelper;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.downloadprovidershare.view.SharePopView;

public class PhotoDetailActivity extends BaseActivity {

    private View titleContainer;
    private View detailLayout;
    private ImageView backButton;
    private ImageView menuButton;
    private View channelLayout;
    private TextView channelTitle;
    private ImageView channelIcon;
    private ImageView extraIcon;
    private TextView followButton;

    private String from;
    /**
     * Publisher for the channel strip, set once in onCreate from the user_info extra, or a new
     * blank VideoUserInfo when that extra is missing.
     */
    private VideoUserInfo userInfo;

    private SharePopView sharePopView;
    private RequestManager glideManager;

    /** A photo article of the home feed, with its publisher; from: where it was opened. */
    public static void start(Context context, ChoicenessArticle article, String from) {
        // The article's publisherId goes into both uid and userId, and its avatar URL into both
        // portraitUrl and avatarUrl, so readers of either field see the same value.
        VideoUserInfo user = new VideoUserInfo();
        user.uid = user.userId = article.publisherId;
        user.nickname = article.publisherNickname;
        user.portraitUrl = user.avatarUrl = article.publisherAvatarUrl;
        Intent intent = new Intent(context, PhotoDetailActivity.class).putExtra("from", from).putExtra("user_info", user)
                .putExtra("title", article.title).putExtra("cover_url", article.coverUrl);
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Gives package code that holds an activity reference the publisher parsed in onCreate.
     */
    static VideoUserInfo getUserInfo(PhotoDetailActivity activity) {
        return activity.userInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        // The hasExtra checks let the screen open even when the opener passed no from or user_info
        // extra.
        from = getIntent().hasExtra("from") ? getIntent().getStringExtra("from") : "";
        userInfo = getIntent().hasExtra("user_info") ? (VideoUserInfo) getIntent().getSerializableExtra("user_info") : new VideoUserInfo();
        glideManager = Glide.with(this);

        titleContainer = findViewById(R.id.fl_title_container);
        titleContainer.setVisibility(View.VISIBLE);
        menuButton = (ImageView) this.findViewById(R.id.iv_menu);

        // Only the home-page ad origin hides the menu. INVISIBLE keeps the button's space in the
        // title bar, so the layout does not shift.
        if (ShortMovieDetailActivity.From.HOME_PAGE_AD.getText().contentEquals(from)) {
            menuButton.setVisibility(View.INVISIBLE);
        } else {
            menuButton.setVisibility(View.VISIBLE);
        }

        backButton = (ImageView) this.findViewById(R.id.iv_back);
        backButton.setOnClickListener(new PhotoDetailBackClickListener(this));

        menuButton.setOnClickListener(new PhotoDetailMenuClickListener(this));

        channelLayout = findViewById(R.id.lyt_channel);
        channelTitle = (TextView) findViewById(R.id.tv_channel_title);
        channelIcon = (ImageView) findViewById(R.id.iv_channel_icon);
        extraIcon = (ImageView) findViewById(R.id.iv_icon_extra);
        followButton = (TextView) findViewById(R.id.btn_follow);

        channelLayout.setVisibility(View.VISIBLE);
        // The avatar loads only when a portrait URL exists. dontAnimate and dontTransform show the
        // decoded image without a fade or a transformation.
        if (!TextUtils.isEmpty(userInfo.portraitUrl)) {
            glideManager.load(userInfo.portraitUrl).dontAnimate().dontTransform().into(channelIcon);
        }

        channelTitle.setText(userInfo.nickname);
        // The follow button is hidden only when the uid parses to a positive number equal to the
        // signed-in account's id. For example, uid "42" with account 42 gives GONE, while uid "0"
        // or another account's id shows the button.
        if (Long.parseLong(userInfo.getUid()) > 0
                & Long.parseLong(userInfo.getUid()) == LoginHelper.getInstance().userAccount.getUserId()) {
            followButton.setVisibility(View.GONE);
        } else {
            followButton.setVisibility(View.VISIBLE);
        }
        // The badge gets true when the auth type equals 1, plus the publisher's extraInfo.
        UserIconHelper.setExtraIcon(extraIcon, userInfo.getAuthInfo().type == 1, userInfo.extraInfo);

        channelTitle.setOnClickListener(new ChannelTitleClickListener(this));

        channelIcon.setOnClickListener(new ChannelIconClickListener(this));

        followButton.setOnClickListener(new FollowClickListener(this));

        sharePopView = (SharePopView) this.findViewById(R.id.tv_follow_popup);

        detailLayout = findViewById(R.id.detail_layout);
        detailLayout.setVisibility(View.VISIBLE);
        // The post itself: its words and its photo, as the opener hands them on.
        ((TextView) findViewById(R.id.photo_detail_title)).setText(getIntent().getStringExtra("title"));
        // The cover is requested only for a non-empty cover_url; otherwise the ImageView keeps its
        // layout default.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("cover_url"))) {
            glideManager.load(getIntent().getStringExtra("cover_url")).into((ImageView) findViewById(R.id.photo_detail_cover));
        }
    }

}
