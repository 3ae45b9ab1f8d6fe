/*
 * Text-only menu list row bound to one ToolItemData: it shows a title, hides the title view when
 * the text is empty, and ignores icons.
 */
package com.cyvolio.fileexplorer.widget.toolbar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

public class ToolListItemView extends LinearLayout implements ToolMenuView.ItemView {
    ToolItemData itemData;

    private TextView titleView;
    private CharSequence title;

    public ToolListItemView(Context context) {
        this(context, null);
    }

    public ToolListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ToolListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.titleView = (TextView) findViewById(R.id.list_title);
    }

    /**
     * Stores the listener on the bound item. If no item is bound yet, the listener is dropped, so
     * itemData has to be set first.
     */
    public void setOnMenuItemClickListener(final ToolMenuItem.OnMenuItemClickListener listener) {
        if (itemData != null) {
            itemData.clickListener = listener;
        }
    }

    @Override
    public ToolItemData getItemData() {
        return itemData;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
        // Visibility follows the text the TextView ends up holding, so a null or empty title hides
        // it.
        boolean visibility = !TextUtils.isEmpty(titleView.getText());
        titleView.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Icons are not shown in this row, so this call has no effect.
     */
    public void setIcon(Drawable icon) {
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Passes the state on to the title so its text appearance follows.
        super.setEnabled(enabled);
        titleView.setEnabled(enabled);
    }
}
