package com.cyvolio.downloadprovider.app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/** The edit title bar (EditTitleBarHolder) under the names its screens use for its views. */
public class EditTitleBar extends EditTitleBarHolder {
    public ViewGroup editBarRoot;
    public ViewGroup barView;
    public Button cancelBtn;
    public Button cancelButton;
    public Button selectAllBtn;
    public Button selectAllButton;
    public TextView countText;
    public TextView titleText;

    public EditTitleBar(Activity activity) {
        super(activity);
        alias();
    }

    public EditTitleBar(View view) {
        super(view);
        alias();
    }

    private void alias() {
        editBarRoot = barView = mLayout;
        cancelBtn = cancelButton = mLeft;
        selectAllBtn = selectAllButton = mRight;
        countText = titleText = mTitle;
    }
}
