/*
 * Bottom bar that owns a ToolMenu and the ToolMenuAdapter that presents it. It also acts as the
 * item invoker, sending selections to one OnMenuItemClickListener. The menu, adapter and overflow
 * button are created only in onFinishInflate, so setOverflowIcon, setItemTextColor, inflateMenu
 * and getMenu need an inflated bar. ToolActionBar takes this menu and sets the listener while an
 * edit mode is active.
 */
package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.cyvolio.fileexplorer.R;

public class ToolSplitBar extends LinearLayout implements ToolMenu.ItemInvoker, ToolMenuView {
    private ToolMenuItem.OnMenuItemClickListener menuItemListener;
    public ToolMenu menu;
    public SmbFileData overflowButton;
    private ToolMenuAdapter menuAdapter;
    public final Context context;

    public ToolSplitBar(Context context) {
        super(context);
        this.context = context;
    }

    public ToolSplitBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ToolSplitBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * The listener is also pushed into the adapter when it exists, so item clicks there reach the
     * same listener.
     */
    public void setOnMenuItemClickListener(ToolMenuItem.OnMenuItemClickListener listener) {
        this.menuItemListener = listener;
        if (menuAdapter != null) {
            menuAdapter.itemClickListener = listener;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        overflowButton = new SmbFileData(context);
        menuAdapter = new ToolMenuAdapter(context, R.layout.tool_item_layout);
        menuAdapter.setSplitBar(this);

        menu = new ToolMenu(context);
        if (menu != null) {
            menu.attachAdapter(menuAdapter);
        }
    }

    public void setOverflowIcon(int resId) {
        menuAdapter.overflowIconRes = resId;
    }

    public void setItemTextColor(int resId) {
        // resId is a color resource; it is resolved to a color value before being handed to the
        // adapter.
        int res = this.context.getResources().getColor(resId);
        menuAdapter.itemTextColor = res;
    }

    public ToolMenu getMenu() {
        return menu;
    }

    @Override
    public final boolean onMenuItemSelected(ToolItemData item) {
        // Returns false when no listener is set, meaning the selection was not handled.
        if (menuItemListener != null) {
            return menuItemListener.onMenuItemClick(item);
        }
        return false;
    }

    public int getWindowAnimations() {
        return 0;
    }

    @Override
    protected void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        menuAdapter.refreshItems();

        // After the items are refreshed for the new configuration, an open popup is dismissed and
        // shown again so it is laid out anew.
        if ((menuAdapter != null) && (menuAdapter.isMenuActive())) {
            menuAdapter.dismiss();
            menuAdapter.show();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        menuAdapter.dismiss();
    }

    /** Puts the menu resource's entries on the bar. */
    public void inflateMenu(int menuRes) {
        inflate(context, menu, menuRes);
    }

    /** Puts the menu resource's entries (id, title, icon) into the tool menu. */
    public static void inflate(Context context, ToolMenu toolMenu, int menuRes) {
        // The PopupMenu and its bare anchor view only parse the resource; the popup is never
        // shown.
        android.widget.PopupMenu popup = new android.widget.PopupMenu(context, new android.view.View(context));
        popup.inflate(menuRes);
        android.view.Menu source = popup.getMenu();
        for (int i = 0; i < source.size(); i++) {
            android.view.MenuItem from = source.getItem(i);
            ToolItemData item = new ToolItemData(toolMenu, from.getItemId());
            item.title = from.getTitle();
            item.icon = from.getIcon();
            item.visible = from.isVisible();
            item.enabled = from.isEnabled();
            // Entries are appended after any existing items, and onItemsChanged runs once after
            // the loop.
            toolMenu.items.add(item);
        }
        toolMenu.onItemsChanged(true);
    }
}
