package com.cyvolio.downloadprovider.member.newuser.task;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** Tells the new-user task: bind a phone and the gift is received; its button closes it. */
public class NewUserTaskDialog extends Dialog {
    public NewUserTaskDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(getContext());
        text.setText(R.string.new_user_task_dialog_text);
        root.addView(text);
        Button ok = new Button(getContext());
        ok.setText(R.string.promotion_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        root.addView(ok);
        setContentView(root);
    }
}
