package com.cyvolio.downloadprovider.filemanager.ui;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** The screen's bottom delete bar (the layout's layout_filemanager_delete_bottom). */
public class BottomBar {

    public final View barView;
    private final TextView textView;

    public BottomBar(Activity activity) {
        barView = activity.findViewById(R.id.layout_filemanager_delete_bottom);
        textView = (TextView) activity.findViewById(R.id.common_delete_buttom_btn_text);
    }

    public void setOnBarClickListener(View.OnClickListener listener) {
        barView.setOnClickListener(listener);
    }

    public void setBarEnabled(boolean enabled) {
        barView.setEnabled(enabled);
        textView.setEnabled(enabled);
    }
}
