package com.cyvolio.fileexplorer.widget.toolbar;

/** A view that shows a ToolMenu. */
public interface ToolMenuView {

    /** A view of one entry. */
    interface ItemView {
        ToolItemData getItemData();
    }
}
