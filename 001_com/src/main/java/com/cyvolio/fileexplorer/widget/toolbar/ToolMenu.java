package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The split bar's menu: its entries, and the adapter that shows them, told of each change. */
public class ToolMenu {

    /** Runs an entry that was tapped. */
    public interface ItemInvoker {
        boolean onMenuItemSelected(ToolItemData item);
    }

    final Context context;
    public final List<ToolItemData> items = new ArrayList<ToolItemData>();
    public boolean preventDispatchingChanges;
    public boolean itemsChangedWhileDispatchPrevented;
    private ToolMenuAdapter adapter;

    public ToolMenu(Context context) {
        this.context = context;
    }

    public void attachAdapter(ToolMenuAdapter adapter) {
        this.adapter = adapter;
        adapter.menu = this;
        adapter.refreshItems();
    }

    public ToolItemData getItem(int id) {
        for (ToolItemData item : items) {
            if (item.getItemId() == id) {
                return item;
            }
        }
        return null;
    }

    /** Holds back change notices until endUpdate. */
    public void beginUpdate() {
        if (!preventDispatchingChanges) {
            preventDispatchingChanges = true;
            itemsChangedWhileDispatchPrevented = false;
        }
    }

    public void endUpdate() {
        preventDispatchingChanges = false;
        if (itemsChangedWhileDispatchPrevented) {
            itemsChangedWhileDispatchPrevented = false;
            onItemsChanged(true);
        }
    }

    /** Closes the overflow list. */
    public void collapse() {
        if (adapter != null) {
            adapter.dismiss();
        }
    }

    public void onItemsChanged(boolean structureChanged) {
        if (preventDispatchingChanges) {
            itemsChangedWhileDispatchPrevented = true;
        } else if (adapter != null) {
            adapter.refreshItems();
        }
    }
}
