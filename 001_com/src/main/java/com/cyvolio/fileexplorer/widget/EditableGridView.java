package com.cyvolio.fileexplorer.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.cyvolio.fileexplorer.controller.EditModeHandler;

/** A grid of files whose cells can be chosen, like {@link EditableListView}. */
public class EditableGridView extends GridView {

    /** Whether cells are being chosen. */
    public static final class EditModeState {
        public boolean active;
    }

    public EditModeHandler actionModeCallback;
    public final EditModeState editModeState = new EditModeState();

    public EditableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void exitEditMode() {
        editModeState.active = false;
        clearChoices();
        setChoiceMode(CHOICE_MODE_NONE);
    }
}
