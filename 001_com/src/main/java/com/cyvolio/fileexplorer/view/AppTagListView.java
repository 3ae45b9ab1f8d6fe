package com.cyvolio.fileexplorer.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cyvolio.fileexplorer.controller.EditModeHandler;
import com.cyvolio.fileexplorer.widget.RefreshListView;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;

import java.util.HashSet;

/**
 * The home list of tagged files, pulled down to refresh (or, far, to the private folder). Files
 * are chosen by their ids (checkedIds) in a selection session of the tool bar (selectionHost).
 */
public class AppTagListView extends RefreshListView {
    public final HashSet<Long> checkedIds = new HashSet<Long>();
    public ToolActionBar selectionHost;
    public EditModeHandler selectionCallback;
    public ToolEditMode selectionSession;
    public boolean selecting;

    public AppTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setToolActionBar(ToolActionBar bar) {
        super.setToolActionBar(bar);
        selectionHost = bar;
    }

    @Override
    public void setEditModeListener(EditModeHandler listener) {
        super.setEditModeListener(listener);
        selectionCallback = listener;
    }

    public boolean isSelectionMode() {
        return selecting;
    }

    /** The chosen files changed: the adapter redraws and the tool bar counts them. */
    public void onSelectionChanged() {
        invalidateViews();
        if (selectionCallback != null) {
            selectionCallback.refresh();
        }
    }

    @Override
    public boolean isEditMode() {
        return selecting;
    }

    @Override
    public void exitEditMode() {
        if (selectionSession != null) {
            selectionSession.finish();
        }
    }

    @Override
    public void onEditModeFinished() {
        selecting = false;
        selectionSession = null;
        checkedIds.clear();
        invalidateViews();
    }
}
