package com.cyvolio.fileexplorer.widget.toolbar;

/** The tool bar's edit state (title, buttons, menu) while a list is being edited. */
public abstract class ToolEditMode {

    /** Builds and answers the edit state's menu. */
    public interface Callback {
        boolean onStart(ToolEditMode mode, ToolMenu menu);

        void onPrepare(ToolEditMode mode, ToolMenu menu);

        boolean onItemSelected(ToolEditMode mode, ToolMenuItem item);

        void onFinish(ToolEditMode mode);
    }

    public abstract void setTitle(CharSequence title);

    public abstract void setViewText(int viewId, int resId);

    public abstract void prepare();

    public abstract void finish();
}
