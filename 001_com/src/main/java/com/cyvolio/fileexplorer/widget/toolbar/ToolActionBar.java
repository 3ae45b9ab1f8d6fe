/*
 * Top toolbar that switches between a standard bar (home, title or custom view, more button) and
 * an edit bar (title, cancel, select). startActionMode wraps a caller's callback and the split
 * bar's menu in an EditMode and asks the callback to start and then prepare. It then swaps the
 * bars and routes cancel, select and split-bar item clicks to the callback. EditMode.finish swaps
 * back, empties the shared menu and reports onFinish. setSplitBar must run before startActionMode
 * so the mode gets the menu.
 */
package com.cyvolio.fileexplorer.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;

public class ToolActionBar extends FrameLayout {
    /**
     * The mode currently shown, or null when none; only this instance's finish has any effect.
     */
    EditMode editMode;

    private TextView titleView;
    private ImageView homeView;
    private ViewGroup customContainer;
    private View moreView;
    /**
     * Tracks which bar is showing, so the swap runs once per mode and setDisplayOptions is ignored
     * while editing.
     */
    private boolean inEditMode = false;

    final Context context;

    ToolSplitBar splitBar;

    /** 选中模式下显示 */
    public ViewGroup editBar;
    private TextView editTitleView;
    private TextView cancelView;
    private TextView selectView;

    /** 普通状态下显示 */
    public ViewGroup standardBar;

    /**
     * Menu owned by the split bar and copied in setSplitBar; passing null keeps the menu that was
     * already there.
     */
    ToolMenu menu;

    public ToolActionBar(Context context) {
        super(context);
        this.context = context;
    }

    public ToolActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ToolActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both bars use R.id.title, so each child is looked up inside its own bar rather than on
        // this view.
        standardBar = (ViewGroup) findViewById(R.id.tool_bar_standard);
        titleView = (TextView) standardBar.findViewById(R.id.title);
        homeView = (ImageView) standardBar.findViewById(R.id.home);
        customContainer = (ViewGroup) standardBar.findViewById(R.id.custom);
        moreView = standardBar.findViewById(R.id.more);
        editBar = (ViewGroup) findViewById(R.id.tool_bar_edit);
        editTitleView = (TextView) editBar.findViewById(R.id.title);
        cancelView = (TextView) editBar.findViewById(R.id.cancel);
        selectView = (TextView) editBar.findViewById(R.id.select);
        // Applies a fixed color to both bars; a later setStandardModeBackground replaces the
        // standard bar's background.
        updateColors();
    }

    public void setCustomView(View view) {
        // A null view is ignored; each call appends another child to the container.
        if (view != null) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            customContainer.addView(view, lp);
        }
    }

    public void setSplitBar(ToolSplitBar splitbar) {
        this.splitBar = splitbar;
        if (this.splitBar != null) {
            this.menu = splitbar.getMenu();
        }
    }

    public void setTitle(int resId) {
        this.titleView.setText(resId);
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public void setSelectTitle(int resId) {
        this.editTitleView.setText(resId);
    }

    public void setSelectTitle(CharSequence title) {
        this.editTitleView.setText(title);
    }

    public void setDisplayOptions(int options) {
        if (this.inEditMode) {
            return;
        }
        // Each code changes one part: 0 shows home, 1 hides it, 2 shows the custom view in place
        // of the title, 3 shows the more view, and 4 shows the title in place of the custom view.
        // Other codes do nothing.
        switch (options) {
            case 0:
                this.homeView.setVisibility(View.VISIBLE);
                break;
            case 1:
                this.homeView.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setVisibility(View.GONE);
                customContainer.setVisibility(View.VISIBLE);
                break;
            case 3:
                moreView.setVisibility(View.VISIBLE);
                break;
            case 4:
                titleView.setVisibility(View.VISIBLE);
                customContainer.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    public void setHomeClick(View.OnClickListener click) {
        homeView.setOnClickListener(click);
    }

    public void setStandardModeBackground(int resId) {
        standardBar.setBackgroundResource(resId);
    }

    public final ToolEditMode startActionMode(ToolEditMode.Callback callback) {
        // finish the active mode first
        if (editMode != null) {
            // Only one mode is active at a time; the old one is finished even if the new callback
            // then declines to start.
            editMode.finish();
        }

        EditMode mode = new EditMode(callback, menu);
        // When a menu is present, start and prepare each run inside a menu update batch. If the
        // callback refuses, null is returned and the bars keep their current state.
        if (!mode.start()) {
            // callback doesn't want the edit mode to show
            return null;
        }
        mode.prepare();

        // Switch from the standard bar to the edit bar
        if (!inEditMode) {
            inEditMode = true;
            editBar.setVisibility(View.VISIBLE);
            standardBar.setVisibility(View.GONE);
            if (splitBar != null) {
                splitBar.setVisibility(View.VISIBLE);
            }
        }

        // Cancel and select are rebound for each new mode, so their clicks reach this mode's
        // callback.
        bindActionClick(cancelView, mode);
        bindActionClick(selectView, mode);
        if (splitBar != null) {
            splitBar.setOnMenuItemClickListener(new ToolMenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(ToolMenuItem item) {
                    if (mode != null) {
                        mode.dispatchItem(item);
                    }
                    return true;
                }
            });
        }
        editMode = mode;
        return mode;
    }

    private void bindActionClick(View view, final EditMode mode) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is wrapped as a menu item whose id is the clicked view's id, so the
                // callback tells cancel from select by item id.
                ToolItemData menuItemData = new ToolItemData(menu, v.getId());
                if (mode != null) {
                    mode.dispatchItem(menuItemData);
                }
            }
        });
    }

    public final void updateColors() {
        this.editBar.setBackgroundColor(Color.parseColor("#1294f6"));
        this.standardBar.setBackgroundColor(Color.parseColor("#1294f6"));
    }

    public final class EditMode extends ToolEditMode {
        private Callback callback;
        private ToolMenu menu;

        public EditMode(Callback callback, ToolMenu menu) {
            this.callback = callback;
            this.menu = menu;
        }

        @Override
        public final void setTitle(CharSequence title) {
            setSelectTitle(title);
        }

        @Override
        public final void setViewText(int viewId, int resId) {
            // viewId must name a TextView inside the edit bar, or the cast fails.
            TextView textView = (TextView) editBar.findViewById(viewId);
            textView.setText(resId);
        }

        @Override
        public final void prepare() {
            if (menu != null) {
                menu.beginUpdate();
            }
            // endUpdate sits in finally so the update batch is closed even when the callback
            // throws.
            try {
                callback.onPrepare(this, menu);
            } finally {
                if (menu != null) {
                    menu.endUpdate();
                }
            }
        }

        public final boolean start() {
            if (menu != null) {
                menu.beginUpdate();
            }
            try {
                return callback.onStart(this, menu);
            } finally {
                if (menu != null) {
                    menu.endUpdate();
                }
            }
        }

        public final void dispatchItem(ToolMenuItem item) {
            callback.onItemSelected(this, item);
        }

        @Override
        public final void finish() {
            if (editMode != this) {
                // Not the active action mode; no-op.
                return;
            }
            if (ToolActionBar.this.inEditMode) {
                ToolActionBar.this.inEditMode = false;
                ToolActionBar.this.editBar.setVisibility(GONE);
                ToolActionBar.this.standardBar.setVisibility(VISIBLE);
                // The menu is collapsed and emptied. The first onItemsChanged runs with
                // dispatching held back; both flags are then reset so the second call sends the
                // empty list through before the split bar is hidden.
                if (splitBar != null) {
                    ToolActionBar.this.menu.collapse();
                    // clear the bar's menu items and refresh it
                    ToolMenu barMenu = ToolActionBar.this.menu;
                    barMenu.preventDispatchingChanges = true;
                    barMenu.items.clear();
                    barMenu.onItemsChanged(true);
                    barMenu.preventDispatchingChanges = false;
                    barMenu.itemsChangedWhileDispatchPrevented = false;
                    barMenu.onItemsChanged(true);
                    splitBar.setVisibility(GONE);
                }
            }
            // Clearing callback and editMode after onFinish makes any later finish on this mode
            // return early.
            callback.onFinish(this);
            callback = null;
            editMode = null;
        }
    }
}
