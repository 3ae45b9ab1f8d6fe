package com.cyvolio.fileexplorer.widget.toolbar;

/** An entry of the tool bar's menu. */
public interface ToolMenuItem {

    interface OnMenuItemClickListener {
        boolean onMenuItemClick(ToolMenuItem item);
    }

    /** The same listener under the name the picture viewer gives it. */
    interface OnItemClickListener extends OnMenuItemClickListener {
    }

    int getItemId();

    void setEnabled(boolean enabled);

    void setVisible(boolean visible);
}
