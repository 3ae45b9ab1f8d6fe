package com.cyvolio.fileexplorer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cyvolio.fileexplorer.controller.EditModeHandler;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;
import com.cyvolio.fileexplorer.widget.toolbar.ToolEditMode;

/**
 * A list whose rows can be chosen: a long press starts the tool bar's edit mode (its handler
 * builds the menu), taps then check and uncheck rows, and finishing the mode clears the choice.
 */
public class EditableListView extends ListView {
    protected ToolActionBar toolActionBar;
    protected EditModeHandler editModeListener;
    ToolEditMode editMode;

    public EditableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return enterEditMode(position);
            }
        });
    }

    public void setToolActionBar(ToolActionBar bar) {
        toolActionBar = bar;
    }

    public void setEditModeListener(EditModeHandler listener) {
        editModeListener = listener;
    }

    public boolean enterEditMode(int position) {
        if (toolActionBar == null || editModeListener == null || isEditMode()) {
            return false;
        }
        setChoiceMode(CHOICE_MODE_MULTIPLE);
        editMode = toolActionBar.startActionMode(editModeListener);
        if (editMode == null) {
            setChoiceMode(CHOICE_MODE_NONE);
            return false;
        }
        setItemChecked(position, true);
        editModeListener.refresh();
        return true;
    }

    public boolean isEditMode() {
        return editMode != null;
    }

    public void exitEditMode() {
        if (editMode != null) {
            editMode.finish();
        }
    }

    /** The edit mode ended (its handler tells). */
    public void onEditModeFinished() {
        editMode = null;
        clearChoices();
        setChoiceMode(CHOICE_MODE_NONE);
        invalidateViews();
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (isEditMode()) {
            setItemChecked(position, !isItemChecked(position));
            editModeListener.refresh();
            return true;
        }
        return super.performItemClick(view, position, id);
    }
}
