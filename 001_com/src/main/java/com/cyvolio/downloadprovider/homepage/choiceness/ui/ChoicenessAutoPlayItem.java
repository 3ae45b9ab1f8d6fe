/*
 * Home-feed video item that sends every kind of click on it to the short-movie detail page: the
 * whole item, the info area, the poster or the play icon. When a player is attached, it passes the
 * current play position along. It also reports how much of its content layout is on screen as a
 * whole percentage. While a player controller is attached, it installs itself as the attach
 * listener of the PlayerItemHolder it was built with, and removes itself again on detach.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.model.info.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.list.ChoicenessListItem;
import com.cyvolio.downloadprovider.player.PlayerController;
import com.cyvolio.downloadprovider.player.PlayerManager;
import com.cyvolio.downloadprovider.player.autoplay.PlayerItemHolder;
import com.cyvolio.downloadprovider.player.autoplay.PlayerAttachListener;
import com.cyvolio.downloadprovider.web.base.ShortMovieDetailActivity;

public class ChoicenessAutoPlayItem extends ChoicenessVideoPlayItemView implements PlayerAttachListener {
    /**
     * Reused by getVisibilityPercents so each call fills the same Rect instead of allocating a new
     * one.
     */
    private Rect visibleRect = new Rect();
    /**
     * Only set by the Context-and-holder constructor; the two XML constructors leave it null, so
     * the attach and detach hooks below skip the listener step for those instances.
     */
    private PlayerItemHolder playerItemHolder;

    public ChoicenessAutoPlayItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChoicenessAutoPlayItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ChoicenessAutoPlayItem(Context context, PlayerItemHolder playerItemHolder) {
        super(context);
        this.playerItemHolder = playerItemHolder;
    }

    /**
     * Does nothing when no ChoicenessInfo is bound. Without a player, the shared "home_player" is
     * released and -1 goes to the detail page as the position. With a player, auto release is
     * switched off first and its playPosition is passed on.
     */
    private void openDetailPage() {
        ChoicenessInfo choicenessInfo = getChoicenessInfo();
        if (choicenessInfo != null) {
            int playerPosition = -1;
            if (getThunderMediaPlayer() == null) {
                PlayerManager.getInstance().releasePlayer("home_player");
            } else {
                playerPosition = getThunderMediaPlayer().playPosition;
                getThunderMediaPlayer().setAutoRelease(false);
            }

            ShortMovieDetailActivity.start(getContext(), playerPosition, ShortMovieDetailActivity.From.HOME_VIDEO_AUTO, choicenessInfo.getVideoInfo(), false);
            ChoicenessReporter.reportVideoClick(choicenessInfo.itemId, choicenessInfo.itemType, "");
        }
    }

    public View getLayout() {
        return getHolder().contentLayout;
    }

    // 返回可见部分占整体高度的百分比
    public int getVisibilityPercents() {
        Rect rect = visibleRect;
        View view = getLayout();
        view.getLocalVisibleRect(rect);
        int height = view.getHeight();
        int visibilityPercents = 100;
        if (rect.top > 0) {
            visibilityPercents = ((height - rect.top) * 100) / height;
        } else {
            if (rect.bottom > 0 && rect.bottom < height) {
                visibilityPercents = (rect.bottom * 100) / height;
            }
        }
        return visibilityPercents;
    }

    @Override
    public final boolean onItemClicked(int position, ChoicenessListItem item) {
        openDetailPage();
        return true;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view id are ignored.
        switch (v.getId()) {
        case R.id.item_poster:
        case R.id.item_play_icon:
            openDetailPage();
            break;
        }
    }

    @Override
    public final boolean onInfoClicked(ChoicenessInfo info) {
        openDetailPage();
        return true;
    }

    // 播放控制器回调
    @Override
    public final void onPlayerAttached(PlayerController playerController) {
        super.onPlayerAttached(playerController);

        // 将自身设为attachListener
        if (playerItemHolder != null) {
            playerItemHolder.attachListener = this;
        }
    }

    @Override
    public final void onPlayerDetached(PlayerController playerController) {
        super.onPlayerDetached(playerController);

        // 清除attachListener
        if (playerItemHolder != null) {
            playerItemHolder.attachListener = null;
        }
    }
}
