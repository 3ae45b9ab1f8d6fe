/*
 * Runnable that shows a ShowTipsView over an activity. It adds the view to the decor view and
 * fades it in. Then, on the target view's global layouts, it fills the view's shared geometry
 * fields (targetPoint, radius, highlightRect) and builds its hint image layout. The tips view's
 * target must be set before run, because the listener is registered on it.
 */
package com.cyvolio.fileexplorer.widget.showtips;

import android.app.Activity;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cyvolio.fileexplorer.R;

public final class ShowTipsAttacher implements Runnable {
    final ShowTipsView tipsView;
    final Activity activity;

    public ShowTipsAttacher(ShowTipsView tipsView, Activity activity) {
        this.tipsView = tipsView;
        this.activity = activity;
    }

    @Override
    public final void run() {
        ((ViewGroup) this.activity.getWindow().getDecorView()).addView(this.tipsView);
        tipsView.setVisibility(View.VISIBLE);

        Animation anim = AnimationUtils.loadAnimation(tipsView.getContext(), R.anim.fade_in);
        tipsView.startAnimation(anim);

        tipsView.target.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After a pass that saw a nonzero target size, later passes return here and the
                // highlight stays fixed; passes before that recompute it.
                if (tipsView.attached) {
                    return;
                }
                if (tipsView.target.getHeight() > 0 && tipsView.target.getWidth() > 0) {
                    tipsView.attached = true;
                }

                // With padding 20, a target at window (100, 200) sized 80x40 gives highlightRect
                // (90,190)-(190,250) and radius 30, which is half the padded height, so the box
                // ends are fully rounded.
                if (!tipsView.positioned) {
                    final int[] location = new int[2];
                    tipsView.target.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    x -= tipsView.padding / 2;
                    y -= tipsView.padding / 2;
                    int width = tipsView.target.getWidth() + tipsView.padding;
                    int height = tipsView.target.getHeight() + tipsView.padding;
                    Point targetPoint = new Point(x, y);
                    tipsView.targetPoint = targetPoint;
                    tipsView.radius = height / 2;

                    tipsView.highlightRect.left = x;
                    tipsView.highlightRect.top = y;
                    tipsView.highlightRect.right = x + width;
                    tipsView.highlightRect.bottom = y + height;
                } else {
                    final int[] location = new int[2];
                    tipsView.target.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];
                    x += tipsView.targetPoint.x;
                    y += tipsView.targetPoint.y;
                    Point targetPoint = new Point(x, y);
                    tipsView.targetPoint = targetPoint;
                }

                // Redraws so that onDraw picks up the new geometry.
                tipsView.invalidate();

                ShowTipsView view = tipsView;
                // Clearing first stops repeated layout passes from stacking hint layouts.
                view.removeAllViews();

                RelativeLayout layout = new RelativeLayout(view.getContext());
                ImageView imageView = new ImageView(view.getContext());
                int imgResId = view.getImageResource();
                // A resource id of zero or less counts as unset and falls back to the guide
                // drawable.
                if (imgResId <= 0) {
                    imgResId = R.drawable.icon_sticker_guide;
                }
                imageView.setImageResource(imgResId);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                imageView.setLayoutParams(lp);
                layout.addView(imageView);

                RelativeLayout.LayoutParams layoutLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // For a 1080-wide view and targetPoint.x 90, 540 > 90, so the layout is 990 wide
                // with left margin 90 - 60 = 30. A target in the right half instead gets a layout
                // that runs from the left edge to targetPoint.x.
                if (view.width / 2 > view.targetPoint.x) {
                    layoutLp.width = view.width - view.targetPoint.x;
                    layoutLp.leftMargin = view.targetPoint.x - view.radius * 2;
                    layout.setGravity(Gravity.LEFT);
                } else {
                    layoutLp.width = view.targetPoint.x;
                    layout.setGravity(Gravity.RIGHT);
                }

                // For a target in the top half, the layout starts at its top and fills the rest of
                // the height. For the bottom half, it runs from the top to y plus twice the radius
                // plus 10. This gravity replaces the horizontal-only gravity set above.
                if (view.height / 2 > view.targetPoint.y) {
                    layoutLp.height = view.height - view.targetPoint.y;
                    layoutLp.topMargin = view.targetPoint.y;
                    layout.setGravity(Gravity.TOP | (view.width / 2 > view.targetPoint.x ? Gravity.LEFT : Gravity.RIGHT));
                } else {
                    layoutLp.height = view.targetPoint.y + view.radius * 2 + 10;
                    layout.setGravity(Gravity.BOTTOM | (view.width / 2 > view.targetPoint.x ? Gravity.LEFT : Gravity.RIGHT));
                }

                layout.setLayoutParams(layoutLp);
                view.addView(layout);
            }
        });
    }
}
