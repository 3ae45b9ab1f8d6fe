package com.cyvolio.fileexplorer.widget.toolbar;

import android.graphics.drawable.Drawable;

/** An entry of a ToolMenu: its id, title, icon, state and click listener (type 1: shown as text). */
public class ToolItemData implements ToolMenuItem {

    private final ToolMenu menu;
    private final int id;
    public int type;
    public CharSequence title;
    public Drawable icon;
    public boolean enabled = true;
    public boolean visible = true;
    public OnMenuItemClickListener clickListener;

    public ToolItemData(ToolMenu menu, int id) {
        this.menu = menu;
        this.id = id;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        changed();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    private void changed() {
        if (menu != null) {
            menu.onItemsChanged(false);
        }
    }
}
