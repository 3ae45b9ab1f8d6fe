package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ArrayAdapter;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a ToolMenu in the split bar: the first visible entries as buttons, the others in a list that
 * the overflow button opens.
 */
public class ToolMenuAdapter {

    static final int MAX_ACTIONS = 4;

    private final Context context;
    private final int itemLayout;
    ToolMenu menu;
    private ToolSplitBar splitBar;
    private ListPopupWindow overflow;
    public ToolMenuItem.OnMenuItemClickListener itemClickListener;
    public int overflowIconRes;
    public int itemTextColor;

    public ToolMenuAdapter(Context context, int itemLayout) {
        this.context = context;
        this.itemLayout = itemLayout;
    }

    public void setSplitBar(ToolSplitBar splitBar) {
        this.splitBar = splitBar;
    }

    private List<ToolItemData> visibleItems() {
        List<ToolItemData> visible = new ArrayList<ToolItemData>();
        if (menu != null) {
            for (ToolItemData item : menu.items) {
                if (item.visible) {
                    visible.add(item);
                }
            }
        }
        return visible;
    }

    /** Lays the entries out again as buttons of the split bar. */
    public void refreshItems() {
        if (splitBar == null) {
            return;
        }
        splitBar.removeAllViews();
        List<ToolItemData> visible = visibleItems();
        int actions = visible.size() > MAX_ACTIONS + 1 ? MAX_ACTIONS : visible.size();
        for (int i = 0; i < actions; i++) {
            ToolItemData item = visible.get(i);
            ToolActionItemView view = (ToolActionItemView) LayoutInflater.from(context).inflate(itemLayout, splitBar, false);
            view.itemData = item;
            view.setItemInvoker(splitBar);
            view.setTitle(item.title);
            view.setIcon(item.icon);
            view.setEnabled(item.enabled);
            if (itemTextColor != 0) {
                view.setTitleColor(itemTextColor);
            }
            splitBar.addView(view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        if (actions < visible.size()) {
            SmbFileData button = splitBar.overflowButton;
            if (overflowIconRes != 0) {
                button.setImageResource(overflowIconRes);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    show();
                }
            });
            splitBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
    }

    public boolean isMenuActive() {
        return overflow != null && overflow.isShowing();
    }

    /** Opens the list of the entries that have no button. */
    public void show() {
        final List<ToolItemData> visible = visibleItems();
        if (splitBar == null || visible.size() <= MAX_ACTIONS + 1) {
            return;
        }
        final List<ToolItemData> rest = visible.subList(MAX_ACTIONS, visible.size());
        List<CharSequence> titles = new ArrayList<CharSequence>();
        for (ToolItemData item : rest) {
            titles.add(item.title);
        }
        overflow = new ListPopupWindow(context);
        overflow.setAnchorView(splitBar.overflowButton);
        overflow.setAdapter(new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1, titles));
        overflow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dismiss();
                splitBar.onMenuItemSelected(rest.get(position));
            }
        });
        overflow.show();
    }

    public void dismiss() {
        if (overflow != null) {
            overflow.dismiss();
            overflow = null;
        }
    }
}
