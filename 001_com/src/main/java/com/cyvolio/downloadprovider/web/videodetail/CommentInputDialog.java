package com.cyvolio.downloadprovider.web.videodetail;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;

/**
 * The comment box: the text (with its hint), the comment it replies to (none for a new comment),
 * the preset comments (a tap puts one in the box) and the send button.
 */
public class CommentInputDialog extends Dialog {

    /** Hears that the box was closed. */
    public interface DialogListener {
        void onDialogDismiss(CommentInputDialog dialog);
    }

    public CommentInfo replyTarget;
    public PresetComment selectedPreset;
    public DialogListener dialogListener;
    private final EditText input;
    private final Button send;
    private final LinearLayout presets;

    public CommentInputDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        input = new EditText(context);
        root.addView(input);
        presets = new LinearLayout(context);
        root.addView(presets);
        send = new Button(context);
        send.setText("发送");
        root.addView(send);
        setContentView(root);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogListener != null) {
                    dialogListener.onDialogDismiss(CommentInputDialog.this);
                }
            }
        });
    }

    public void setHintText(String hint) {
        input.setHint(hint);
    }

    public void setReplyTarget(CommentInfo target) {
        this.replyTarget = target;
    }

    public void setPresetVisible(boolean visible) {
        presets.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setPresetComments(PresetComment[] comments) {
        presets.removeAllViews();
        if (comments == null) {
            return;
        }
        for (final PresetComment preset : comments) {
            Button button = new Button(getContext());
            button.setText(preset.content);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPreset = preset;
                    input.setText(preset.content);
                }
            });
            presets.addView(button);
        }
    }

    public void setSendListener(View.OnClickListener listener) {
        send.setOnClickListener(listener);
    }

    public void setSendEnabled(boolean enabled) {
        send.setEnabled(enabled);
    }

    public Editable getInputText() {
        return input.getText();
    }

    public void clearInput() {
        input.setText("");
        selectedPreset = null;
    }
}
