/*
 * Menu item view that shows an icon, a title or both for one ToolItemData. A click hands that item
 * to the attached ItemInvoker, and nothing happens if none is set. setTitle and setIcon both
 * recompute whether the title shows.
 */
package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

public class ToolActionItemView extends LinearLayout implements View.OnClickListener, ToolMenuView.ItemView {
    /**
     * Set from within the package. It must be non-null before setTitle or setIcon once an icon is
     * present, because updateVisibility then reads its type.
     */
    ToolItemData itemData;
    private ToolMenu.ItemInvoker invoker;

    private ImageView iconView;
    private TextView titleView;
    private CharSequence title;

    public ToolActionItemView(Context context) {
        this(context, null);
    }

    public ToolActionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolActionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setItemInvoker(ToolMenu.ItemInvoker invoker) {
        this.invoker = invoker;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iconView = (ImageView) findViewById(R.id.menu_icon);
        titleView = (TextView) findViewById(R.id.menu_title);
        setOnClickListener(this);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * {@link android.view.View.OnClickListener}
     */
    @Override
    public void onClick(View v) {
        if (invoker != null) {
            invoker.onMenuItemSelected(itemData);
        }
    }

    @Override
    public ToolItemData getItemData() {
        return itemData;
    }

    private void updateVisibility() {
        boolean noIcon = null == iconView.getDrawable();

        // 图标为空，只显示title
        boolean titleWanted = noIcon || 1 == itemData.type;
        boolean hasTitle = !TextUtils.isEmpty(titleView.getText());
        boolean visible = titleWanted & hasTitle;
        titleView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        titleView.setText(title);
        updateVisibility();
    }

    public void setIcon(Drawable icon) {
        iconView.setImageDrawable(icon);
        // A null icon also hides the icon view so that it takes no space.
        if (icon != null) {
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
        updateVisibility();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The children get the same enabled state, so their drawable and text states follow the
        // item.
        iconView.setEnabled(enabled);
        titleView.setEnabled(enabled);
    }
}
