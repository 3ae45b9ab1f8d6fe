package com.cyvolio.downloadprovider.app.ui.task.style;

import android.view.View;

import com.cyvolio.downloadprovider.R;

/** The look of the task rows' operate and acceleration buttons: the operate buttons' background. */
public final class AccelerateButtonStyler {

    private AccelerateButtonStyler() {
    }

    public static void apply(View button) {
        button.setBackgroundResource(R.drawable.task_item_operate_btn_selector);
    }
}
