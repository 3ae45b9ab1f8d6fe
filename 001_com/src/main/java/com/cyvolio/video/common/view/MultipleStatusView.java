/*
 * Relative layout that switches between its own children, treated as content, and one inflated
 * status panel with icon, title, detail text and action button. setErrorType fills the panel for
 * an int code and calls showErrorView, which shows only the panel; showContent does the reverse.
 * Both remove the optional contentView child. The blank state hides every panel element and saves
 * the action button's visibility, so it can be restored when a later state leaves blank. The
 * constructor's showContent runs before any other child exists, so at that point it only hides the
 * panel.
 */
package com.cyvolio.video.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.video.home.R;

/**
 * 多状态view,包含正常,空数据,没有网络,失败
 *
 */
public class MultipleStatusView extends RelativeLayout {

    private ViewGroup errorView;
    private ImageView iconView;
    private TextView titleView;
    private TextView detailView;
    private Button actionButton;
    /**
     * The constants are private, so callers pass the raw codes: 0 empty, 1 gone, 2 no network, 3
     * content, -2 blank; any other code becomes the generic error -1.
     */
    private int errorType = TYPE_CONTENT;
    /**
     * Saved on entering the blank state and restored on leaving it.
     */
    private int actionButtonVisibility = VISIBLE;
    private boolean blank;

    private static final int TYPE_EMPTY = 0;
    private static final int TYPE_GONE = 1;
    private static final int TYPE_INVALID_NETWORK = 2;
    private static final int TYPE_CONTENT = 3;
    private static final int TYPE_ERROR = -1;
    private static final int TYPE_BLANK = -2;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFFFFFFFF);
        errorView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.common_layout_error_blank_view_zx, null, false);
        errorView.setOnClickListener(null);
        iconView = (ImageView) errorView.findViewById(R.id.common_iv_icon_zx);
        titleView = (TextView) errorView.findViewById(R.id.common_tv_title_zx);
        detailView = (TextView) errorView.findViewById(R.id.common_tv_detail_zx);
        actionButton = (Button) errorView.findViewById(R.id.common_btn_action_zx);
        // The panel spans the full width and is centred vertically.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(errorView, params);
        showContent();
    }

    public Button getActionButton() {
        return actionButton;
    }

    /**
     * 显示内容布局
     */
    public final void showContent() {
        errorType = TYPE_CONTENT;
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            // The panel is hidden and every other child is shown.
            if (child == errorView) {
                child.setVisibility(GONE);
            } else {
                child.setVisibility(VISIBLE);
            }
        }
        removeContentView();
    }


    /**
     * 设置错误类型
     *
     * @param errorType 错误类型
     */
    public void setErrorType(int errorType) {
        boolean wasBlank = blank;
        blank = errorType == TYPE_BLANK;
        this.errorType = errorType;
        // Only the icon, title and button need restoring; each branch below sets the detail view
        // itself.
        if (wasBlank && errorType != TYPE_BLANK) {
            iconView.setVisibility(VISIBLE);
            titleView.setVisibility(VISIBLE);
            actionButton.setVisibility(actionButtonVisibility);
        }
        if (errorType == TYPE_EMPTY) {
            iconView.setImageResource(R.mipmap.common_page_empty_zx);
            titleView.setText(R.string.common_page_empty_zx);
            detailView.setVisibility(GONE);
            showErrorView();
        } else if (errorType == TYPE_GONE) {
            iconView.setImageResource(R.mipmap.common_page_gone_zx);
            titleView.setText(R.string.common_page_gone_zx);
            detailView.setVisibility(GONE);
            showErrorView();
        } else if (errorType == TYPE_INVALID_NETWORK) {
            iconView.setImageResource(R.mipmap.common_invalid_network_zx);
            titleView.setText(R.string.common_invalid_network_zx);
            detailView.setText(R.string.common_page_click_to_refresh_zx);
            detailView.setVisibility(VISIBLE);
            showErrorView();
        } else if (errorType == TYPE_BLANK) {
            // Saved only on entry, so a second blank call doesn't overwrite the saved visibility
            // with GONE.
            if (!wasBlank) {
                actionButtonVisibility = actionButton.getVisibility();
            }
            iconView.setVisibility(GONE);
            titleView.setVisibility(GONE);
            detailView.setVisibility(GONE);
            actionButton.setVisibility(GONE);
            showErrorView();
        } else if (errorType == TYPE_CONTENT) {
            showContent();
        } else {
            iconView.setImageDrawable(null);
            titleView.setText("");
            detailView.setVisibility(GONE);
            this.errorType = TYPE_ERROR;
            showErrorView();
        }
    }

    private void showErrorView() {
        int viewCount = this.getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View child = this.getChildAt(i);
            if (child == null) {
                continue;
            }
            if (child == errorView) {
                child.setVisibility(VISIBLE);
            } else {
                child.setVisibility(GONE);
            }
        }
        removeContentView();
    }

    /**
     * An optional extra child; every showContent or showErrorView removes it and sets the field to
     * null.
     */
    public View contentView;

    private void removeContentView() {
        if (contentView != null) {
            this.removeView(contentView);
            contentView = null;
        }
    }


    /**
     * 获取错误类型
     *
     * @return 失败原因类型
     */
    /** While the content loads it stays in view (a refreshing list shows its own progress). */
    public final void showLoading() {
        showContent();
    }

    public int getErrorType() {
        return this.errorType;
    }

    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        actionButton.setOnClickListener(onRetryClickListener);
    }

    public final LayoutParams defaultLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    /**
     * Moves the status panel, not the content, to the top of this view with the given top margin
     * in pixels.
     */
    public void setContentLayoutParams(int topMargin) {
        LayoutParams layoutParams = (LayoutParams) errorView.getLayoutParams();
        if (layoutParams == null) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.topMargin = topMargin;
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            errorView.setLayoutParams(params);
        } else {
            layoutParams.topMargin = topMargin;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            requestLayout();
        }
    }
}
