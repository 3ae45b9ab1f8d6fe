/*
 * Builds a dismissible promotion row: the layout is inflated into this view, the title gets an
 * orange span over the discount words and the subtitle a bold span, and taps on the close icon and
 * the action text are forwarded to one listener. The texts are fixed at construction, and the
 * listener can be set at any time; taps before it is set do nothing.
 */
package com.cyvolio.downloadprovider.member.newuser.task.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class NewUserTaskItemView extends RelativeLayout {

    private TextView titleView;
    private TextView subTitleView;
    private NewUserTaskItemViewListener clickListener;

    public interface NewUserTaskItemViewListener {
        public void onCloseClicked();

        public void onActionClicked();
    }

    public NewUserTaskItemView(Context context) {
        this(context, null);
    }

    public NewUserTaskItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewUserTaskItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children that were just added.
        View view = LayoutInflater.from(context).inflate(R.layout.new_user_task_item_view, this,
                true);
        titleView = view.findViewById(R.id.item_main_title_tv);
        subTitleView = view.findViewById(R.id.item_sub_title_tv);

        SpannableString title = new SpannableString("您有一张5折券即将过期～");
        ForegroundColorSpan orangeColorSpan = new ForegroundColorSpan(Color.parseColor("#FC6B3B"));
        // The coloured range is chars 4 to 7 exclusive: the four-char prefix gives start 4, and
        // the three-char discount words give end 7.
        int start = "您有一张".length();
        int end = start + "5折券".length();
        title.setSpan(orangeColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleView.setText(title);

        SpannableString sub = new SpannableString("新人仅一次5折开会员机会，还不心动？");
        // The bold range is chars 2 to 5 exclusive: the two-char prefix gives start 2, plus three
        // chars gives end 5.
        int start2 = "新人".length();
        int end2 = start2 + "仅一次".length();
        sub.setSpan(new StyleSpan(Typeface.BOLD), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        subTitleView.setText(sub);

        view.findViewById(R.id.item_close_iv).setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onCloseClicked();
            }
        });

        view.findViewById(R.id.item_action_tv).setOnClickListener(
                v -> {
                    if (clickListener != null) {
                        clickListener.onActionClicked();
                    }
                });
    }

    /**
     * Replaces any earlier listener; passing null makes both taps do nothing again.
     */
    public void setINewUserTaskItemViewClickListener(NewUserTaskItemViewListener listener) {
        clickListener = listener;
    }

}
