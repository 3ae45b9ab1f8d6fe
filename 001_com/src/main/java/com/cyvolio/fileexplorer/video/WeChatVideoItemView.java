/*
 * A list-item view for one video entry: it inflates a fixed layout into itself and exposes each
 * child widget through getters so an adapter can fill in data and attach handlers. Its checked
 * state lives only in the embedded CheckBox, and the Checkable methods delegate to it, which lets
 * list containers that use Checkable drive selection through this view. Both constructors run
 * initView, so every child lookup is done before any getter can be called.
 */
package com.cyvolio.fileexplorer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

public class WeChatVideoItemView extends FrameLayout implements Checkable {
    /**
     * Package-private fields hold the inflated children; the getters return these same instances,
     * so changes made through them appear in this item directly.
     */
    CheckBox checkBox;
    ViewGroup videoView;
    View showVideoInfo;
    ImageView thumb;
    View playIv;
    TextView videoTitle;
    TextView videoSize;
    TextView videoLength;
    View divider;
    TextView shareText;
    View shareBtn;
    ImageView shareIcon;
    TextView likeText;
    View likeBtn;
    ImageView likeIcon;
    View moreBtn;
    /**整个item 的root view*/
    View itemVideoRootLayout;
    /**
     * Kept only for creating the LayoutInflater in initView.
     */
    private Context context;

    /**
     * Constructor used when the view is inflated from XML; there is no Context-only constructor,
     * so creating it in code also needs an AttributeSet argument.
     */
    public WeChatVideoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WeChatVideoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * With this as root and attach set to true, inflate adds the layout as a child of this
     * FrameLayout and returns this view itself, so itemVideoRootLayout is the item and each lookup
     * searches the whole inflated tree.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        itemVideoRootLayout = inflater.inflate(R.layout.item_wechat_video, this, true);

        // A layout id that is missing leaves its field null, and the matching getter then returns
        // null; an id that refers to another widget type fails here with ClassCastException.
        checkBox = (CheckBox) itemVideoRootLayout.findViewById(R.id.video_checkBox);
        videoView = (ViewGroup) itemVideoRootLayout.findViewById(R.id.video_view);
        showVideoInfo = itemVideoRootLayout.findViewById(R.id.show_video_info);
        thumb = (ImageView) itemVideoRootLayout.findViewById(R.id.video_thumb);
        playIv = itemVideoRootLayout.findViewById(R.id.video_play);
        videoTitle = (TextView) itemVideoRootLayout.findViewById(R.id.video_title);
        videoSize = (TextView) itemVideoRootLayout.findViewById(R.id.video_size);
        videoLength = (TextView) itemVideoRootLayout.findViewById(R.id.video_length);
        divider = itemVideoRootLayout.findViewById(R.id.video_divide);
        shareBtn = itemVideoRootLayout.findViewById(R.id.video_share);
        shareText = (TextView) itemVideoRootLayout.findViewById(R.id.title_video_share);
        shareIcon = (ImageView) itemVideoRootLayout.findViewById(R.id.icon_video_share);
        likeBtn = itemVideoRootLayout.findViewById(R.id.video_like);
        likeText = (TextView) itemVideoRootLayout.findViewById(R.id.title_video_like);
        likeIcon = (ImageView) itemVideoRootLayout.findViewById(R.id.icon_video_like);
        moreBtn = itemVideoRootLayout.findViewById(R.id.video_more);

        // Setting a listener makes the title clickable, so taps on it are consumed here, even with
        // an empty handler, and do not reach the item's own click handling.
        videoTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Same for the spacer view: the empty listener makes it absorb taps, so they do not act on
        // the item.
        itemVideoRootLayout.findViewById(R.id.view_space).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * The check box is the only store of this state; nothing else in the view changes when it is
     * set or toggled.
     */
    @Override
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    @Override
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    @Override
    public void toggle() {
        checkBox.toggle();
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }

    public ViewGroup getVideoView() {
        return videoView;
    }

    public View getShowVideoInfo() {
        return showVideoInfo;
    }

    public ImageView getThumb() {
        return thumb;
    }

    public View getPlayIv() {
        return playIv;
    }

    public TextView getVideoTitle() {
        return videoTitle;
    }

    public TextView getVideoSize() {
        return videoSize;
    }

    public TextView getVideoLength() {
        return videoLength;
    }

    public View getDivider() {
        return divider;
    }

    public TextView getShareText() {
        return shareText;
    }

    public View getShareBtn() {
        return shareBtn;
    }

    public ImageView getShareIcon() {
        return shareIcon;
    }

    public TextView getLikeText() {
        return likeText;
    }

    public View getLikeBtn() {
        return likeBtn;
    }

    public ImageView getLikeIcon() {
        return likeIcon;
    }

    public View getMoreBtn() {
        return moreBtn;
    }

    public View getItemVideoRootLayout() {
        return itemVideoRootLayout;
    }
}
