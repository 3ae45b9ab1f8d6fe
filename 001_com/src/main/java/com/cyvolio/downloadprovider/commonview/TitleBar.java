package com.cyvolio.downloadprovider.commonview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title bar at the top of a screen: a back button on the left, the title, and the buttons on
 * the right (hidden until a screen shows them). Built for an activity, it goes above the
 * activity's content; built for a view, above that view's children. The back button finishes the
 * activity until a screen sets its own listener. The fields name the bar's parts under the names
 * the screens use; several names stand for the same part.
 */
public class TitleBar {

    public final Context context;
    /** The bar itself. */
    public final LinearLayout titleLayout;
    public final LinearLayout titleRoot;

    public final ImageView backButton;
    public final ImageView backBtn;
    public final ImageView backView;
    public final ImageView leftButton;
    public final ImageView leftView;

    public final TextView titleText;
    public final TextView titleView;
    public final TextView title;

    public final TextView rightButton;
    public final ImageView rightIcon;
    public final ImageView rightView;
    public final ImageView secondRightButton;
    public final android.widget.ProgressBar progressView;
    public final ImageView menuButton;
    public final ImageView menuBtn;
    public final ImageView refreshButton;
    public final ImageView deleteView;
    public final ImageView addBtn;
    public final ImageView actionButton;
    public final ImageView extraView;
    public final DownloadEntranceView downloadEntrance;

    public TitleBar(Activity activity) {
        this(activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public TitleBar(View root) {
        this(root.getContext(), root instanceof ViewGroup ? (ViewGroup) root : null);
    }

    protected TitleBar(Context context, ViewGroup host) {
        this.context = context;
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        titleLayout.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.setBackgroundColor(Color.rgb(0x1E, 0x90, 0xFF));
        titleRoot = titleLayout;

        backButton = icon(android.R.drawable.ic_media_previous);
        backBtn = backButton;
        backView = backButton;
        leftButton = backButton;
        leftView = backButton;
        backButton.setVisibility(View.VISIBLE);
        backButton.setContentDescription("back");
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TitleBar.this.context instanceof Activity) {
                    ((Activity) TitleBar.this.context).finish();
                }
            }
        });
        titleLayout.addView(backButton, new LinearLayout.LayoutParams(dp(48), dp(48)));

        titleText = new TextView(context);
        titleView = titleText;
        title = titleText;
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        titleText.setEllipsize(TextUtils.TruncateAt.END);
        titleText.setGravity(Gravity.CENTER_VERTICAL);
        titleLayout.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        rightButton = new TextView(context);
        rightButton.setTextColor(Color.WHITE);
        rightButton.setPadding(dp(8), 0, dp(8), 0);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setVisibility(View.GONE);
        titleLayout.addView(rightButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));

        rightIcon = addIcon(android.R.drawable.ic_menu_more);
        rightView = rightIcon;
        secondRightButton = addIcon(android.R.drawable.ic_menu_more);
        progressView = new android.widget.ProgressBar(context);
        progressView.setVisibility(View.GONE);
        titleLayout.addView(progressView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        menuButton = addIcon(android.R.drawable.ic_menu_more);
        menuBtn = menuButton;
        refreshButton = addIcon(android.R.drawable.ic_popup_sync);
        deleteView = addIcon(android.R.drawable.ic_menu_delete);
        addBtn = addIcon(android.R.drawable.ic_input_add);
        actionButton = addIcon(android.R.drawable.ic_menu_edit);
        extraView = addIcon(android.R.drawable.ic_menu_more);
        downloadEntrance = new DownloadEntranceView(context);
        downloadEntrance.setVisibility(View.GONE);
        titleLayout.addView(downloadEntrance);

        if (host != null) {
            attach(host);
        }
    }

    /** Puts the bar above the host's content. */
    private void attach(ViewGroup host) {
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        if (host instanceof LinearLayout && ((LinearLayout) host).getOrientation() == LinearLayout.VERTICAL) {
            host.addView(titleLayout, 0, barParams);
            return;
        }
        if (host instanceof FrameLayout && host.getChildCount() == 1) {
            // The activity's content frame: the content goes below the bar in a vertical column.
            View content = host.getChildAt(0);
            if (content instanceof LinearLayout
                    && ((LinearLayout) content).getOrientation() == LinearLayout.VERTICAL) {
                ((LinearLayout) content).addView(titleLayout, 0, barParams);
                return;
            }
            host.removeView(content);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(titleLayout, barParams);
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            host.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        host.addView(titleLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
    }

    protected int dp(float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    protected ImageView icon(int res) {
        ImageView v = new ImageView(context);
        v.setImageResource(res);
        v.setScaleType(ImageView.ScaleType.CENTER);
        v.setVisibility(View.GONE);
        return v;
    }

    protected ImageView addIcon(int res) {
        ImageView v = icon(res);
        titleLayout.addView(v, new LinearLayout.LayoutParams(dp(48), dp(48)));
        return v;
    }

    public void setTitle(CharSequence title) {
        titleText.setText(title);
    }

    public void setTitle(int resId) {
        titleText.setText(resId);
    }

    public View getView() {
        return titleLayout;
    }
}
