/*
 * Renders one site entry of a feed: a publisher header (portrait, nickname, tag view, follow
 * button) above a site card with an icon, title, URL and optional description. Each constructor
 * inflates the layout once and caches the child views. bindData fills those views from a
 * ChoicenessSiteInfo and keeps it in currentItem. onClick reads currentItem to choose between
 * opening the publisher's page and opening the site URL in the in-app browser, so clicks do
 * nothing until the first bind.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessImageLoader;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessSiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.itemview.ChoicenessItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.widget.FollowBtnView;
import com.cyvolio.downloadprovider.personal.user.account.PublisherPageLauncher;
import com.cyvolio.downloadprovider.publiser.common.PublisherActivity;
import com.cyvolio.downloadprovider.publiser.common.view.UserInfoTagView;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;
import com.cyvolio.downloadprovider.web.BrowserFrom;
import com.cyvolio.downloadprovider.web.BrowserLauncher;

public class ChoicenessSiteView extends FrameLayout implements View.OnClickListener, ChoicenessItemView {
    private ImageView publisherIcon;
    private TextView publisherName;
    private UserInfoTagView userInfoTagView;
    private TextView siteDesc;
    private FollowBtnView followButton;
    private TextView siteTextIcon;
    private ImageView siteIcon;
    private TextView siteTitle;
    private TextView siteUrl;
    /**
     * Set by bindData and read by onClick. It stays null until the first bind, and onClick ignores
     * every click while it is null.
     */
    ChoicenessSiteInfo currentItem;

    /**
     * The cast requires the adapter to pass only site entries here; any other ChoicenessInfo
     * subtype throws ClassCastException. The entry's userInfo must be non-null because its fields
     * are read without a check.
     */
    @Override
    public final void bindData(int position, ChoicenessAdapter adapter, View view, ChoicenessInfo info) {
        ChoicenessSiteInfo siteInfo = (ChoicenessSiteInfo) info;
        this.currentItem = siteInfo;
        VideoUserInfo videoUserInfo = siteInfo.userInfo;
        ChoicenessImageLoader.getInstance();
        ChoicenessImageLoader.loadPortrait(videoUserInfo.portraitUrl, this.publisherIcon);
        this.publisherName.setText(videoUserInfo.getNickname());
        this.userInfoTagView.setUserInfo(videoUserInfo);
        this.followButton.setUserInfo(videoUserInfo);
        String title = siteInfo.title;
        if (TextUtils.isEmpty(siteInfo.iconUrl)) {
            // Without an icon image, show the first character of the title instead
            this.siteTextIcon.setVisibility(View.VISIBLE);
            // Exactly one of the text icon and the image icon is shown.
            this.siteIcon.setVisibility(View.GONE);
            // The guard is needed because substring(0, 1) throws on an empty string. When the
            // title is empty, the text icon keeps whatever text it already had. For example, a
            // title of "Example" shows "E", which is the first UTF-16 char.
            if (!TextUtils.isEmpty(title)) {
                this.siteTextIcon.setText(title.substring(0, 1));
            }
        } else {
            this.siteTextIcon.setVisibility(View.GONE);
            this.siteIcon.setVisibility(View.VISIBLE);
            // Glide shows the default drawable until the icon URL finishes loading.
            Glide.with(getContext()).load(siteInfo.iconUrl).placeholder(R.drawable.choiceness_icon_default).into(this.siteIcon);
        }
        this.siteTitle.setText(title);
        this.siteUrl.setText(siteInfo.url);
        // Both branches set the description's visibility explicitly, so a view bound again never
        // keeps the state from its previous entry. The early return skips setText when there is
        // nothing to show.
        if (TextUtils.isEmpty(siteInfo.description)) {
            this.siteDesc.setVisibility(View.GONE);
            return;
        }
        this.siteDesc.setVisibility(View.VISIBLE);
        this.siteDesc.setText(siteInfo.description);
    }

    public ChoicenessSiteView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ChoicenessSiteView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public ChoicenessSiteView(@NonNull Context context, @Nullable AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Because inflate is given this as its root, the layout is attached to this view and the
        // returned view is this view itself. That is why the later lookups can call findViewById
        // directly.
        View inflate = LayoutInflater.from(context).inflate(R.layout.choiceness_site_view, this);
        inflate.setOnClickListener(this);
        // Clicks on the publisher area arrive with its id and open the publisher page. Clicks
        // anywhere else on the whole view fall through to the default branch and open the site
        // URL.
        inflate.findViewById(R.id.publisher_layout).setOnClickListener(this);
        this.publisherIcon = (ImageView) inflate.findViewById(R.id.publisher_icon);
        this.publisherName = (TextView) inflate.findViewById(R.id.publisher_name);
        this.userInfoTagView = (UserInfoTagView) inflate.findViewById(R.id.view_user_info_tag);
        this.siteDesc = (TextView) inflate.findViewById(R.id.site_desc);
        this.followButton = (FollowBtnView) inflate.findViewById(R.id.tv_follow_btn);
        this.followButton.setFollowListener(new SiteFollowListener(this));
        this.siteTextIcon = (TextView) inflate.findViewById(R.id.site_text_icon);
        this.siteIcon = (ImageView) inflate.findViewById(R.id.site_icon);
        this.siteTitle = (TextView) findViewById(R.id.site_title);
        this.siteUrl = (TextView) findViewById(R.id.site_url);
    }

    /**
     * The branch is chosen by the clicked view's id. The publisher case also needs a non-null
     * userInfo.
     */
    @Override
    public void onClick(View view) {
        if (this.currentItem != null) {
            VideoUserInfo videoUserInfo = this.currentItem.userInfo;
            switch (view.getId()) {
                case R.id.publisher_layout:
                    if (videoUserInfo != null) {
                        // The uid string must be numeric, because Long.parseLong throws
                        // NumberFormatException otherwise.
                        PublisherPageLauncher.start(getContext(), Long.parseLong(videoUserInfo.getUid()), videoUserInfo.kind, videoUserInfo.getNickname(), videoUserInfo.portraitUrl, PublisherActivity.From.HOME_COLLECT_URL);
                        return;
                    }
                    return;
                default:
                    BrowserLauncher.getInstance();
                    BrowserLauncher.startBrowser(getContext(), this.currentItem.url, false, BrowserFrom.HOME_COLLECT_URL);
                    return;
            }
        }
    }
}
