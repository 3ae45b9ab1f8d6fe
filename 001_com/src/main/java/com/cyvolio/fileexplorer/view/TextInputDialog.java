package com.cyvolio.fileexplorer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Asks for a name: the dialog stays open until its filter accepts the text. For a file's rename
 * (selectNameOnly) the name without its extension is selected.
 */
public class TextInputDialog {

    /** Whether a typed name is taken (and acted on). */
    public interface PathFilter {
        boolean accept(String text);
    }

    private final Context context;
    private final String title;
    private final String message;
    private final String text;
    private final PathFilter filter;
    public boolean selectNameOnly;
    AlertDialog dialog;
    EditText input;

    public TextInputDialog(Context context, String title, String message, String text, PathFilter filter) {
        this.context = context;
        this.title = title;
        this.message = message;
        this.text = text;
        this.filter = filter;
    }

    public TextInputDialog(Context context, String title, String message, String text, boolean isDir, PathFilter filter) {
        this(context, title, message, text, filter);
        selectNameOnly = !isDir;
    }

    public void show() {
        input = new EditText(context);
        input.setSingleLine(true);
        input.setText(text);
        int dot = text == null ? -1 : text.lastIndexOf('.');
        if (selectNameOnly && dot > 0) {
            input.setSelection(0, dot);
        } else if (text != null) {
            input.setSelection(0, text.length());
        }
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message).setView(input)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filter.accept(input.getText().toString())) {
                    dialog.dismiss();
                }
            }
        });
    }
}
