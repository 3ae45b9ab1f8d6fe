/*
 * Base dialog fragment that builds a borderless, title-less dialog from a subclass's layout and
 * then fits its window to the screen centre. onCreateDialog inflates getLayoutId() and passes the
 * root to setupViews before returning, so subclasses bind their views there. onActivityCreated
 * runs later and changes the window of the dialog that already exists: gravity, width, animation
 * and opacity. The dialog closes on the back key but not on a touch outside it.
 */
package com.cyvolio.video.common.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.cyvolio.video.home.R;

/**
 * 屏幕中间dialog
 */

public abstract class BaseCenterDialog extends DialogFragment {

    public BaseCenterDialog() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.common_dialognoBorder);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // With a null parent the root's own XML width and height are dropped, so the window
        // parameters set in onActivityCreated decide the size.
        View root = getActivity().getLayoutInflater().inflate(getLayoutId(), null);
        dialog.setContentView(root);

        setupViews(root);
        return dialog;
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void setupViews(View root);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();

        WindowManager.LayoutParams lp = window.getAttributes();

        int gravity = Gravity.CENTER;

        window.setGravity(gravity);
        window.getDecorView().setPadding(0, 0, 0, 0);

        int windowWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        // The width is 80% of the display width; for example, a 1080 px display gives an 864 px
        // dialog, and the cast truncates any fraction.
        lp.width = (int) (windowWidth * 0.8f);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应

        lp.windowAnimations = R.style.common_dialog_common_noAnim;
        // An alpha of 0.9 makes the whole window, content included, slightly see-through.
        lp.alpha = 0.9f;

        window.setAttributes(lp);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
    }
}
