package com.cyvolio.fileexplorer.widget.toolbar;

/** An entry of the tool bar's menu. */
public interface ToolMenuItem {

    interface OnMenuItemClickListener {
        boolean onMenuItemClick(ToolMenuItem item);
    }

    interface OnItemClickListener {
        boolean onMenuItemClick(ToolMenuItem item);
    }

    int getItemId();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
