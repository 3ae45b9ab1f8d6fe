package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/** Asks for the link to share; "解析" hands a non-empty link to the parse listener and closes. */
public class LinkInputDialog extends Dialog {

    public interface OnParseListener {
        void onParse(String url);
    }

    public OnParseListener onParseListener;
    EditText input;

    public LinkInputDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("粘贴链接");
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(getContext());
        input.setHint("http://");
        root.addView(input);
        Button parse = new Button(getContext());
        parse.setText("解析");
        parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = input.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                dismiss();
                if (onParseListener != null) {
                    onParseListener.onParse(url);
                }
            }
        });
        root.addView(parse);
        setContentView(root);
    }
}
