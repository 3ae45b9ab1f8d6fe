package com.cyvolio.fileexplorer.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** The explorer's dialogs: a title, a message or view, and up to two buttons. */
public class DialogHelper {

    /** What the built dialog takes. */
    public static final class Params {
        public boolean cancelable = true;
    }

    /** Builds a dialog; a warning one shows the warning sign beside its title. */
    public static class CommentDialogBuilder {
        final Context context;
        final AlertDialog.Builder builder;
        public final Params params = new Params();

        public CommentDialogBuilder(Context context) {
            this.context = context;
            this.builder = new AlertDialog.Builder(context);
        }

        public CommentDialogBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public CommentDialogBuilder setTitle(int titleId) {
            builder.setTitle(titleId);
            return this;
        }

        public CommentDialogBuilder setTitleId(int titleId) {
            return setTitle(titleId);
        }

        public CommentDialogBuilder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public CommentDialogBuilder setMessage(int messageId) {
            builder.setMessage(messageId);
            return this;
        }

        public CommentDialogBuilder setMessageId(int messageId) {
            return setMessage(messageId);
        }

        public CommentDialogBuilder setView(View view) {
            builder.setView(view);
            return this;
        }

        public CommentDialogBuilder setWarning() {
            builder.setIcon(android.R.drawable.ic_dialog_alert);
            return this;
        }

        public CommentDialogBuilder setWarningStyle() {
            return setWarning();
        }

        public CommentDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            builder.setOnCancelListener(listener);
            return this;
        }

        public CommentDialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(textId, listener);
            return this;
        }

        public CommentDialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(textId, listener);
            return this;
        }

        public AlertDialog create() {
            builder.setCancelable(params.cancelable);
            return builder.create();
        }
    }

    /** The same builder under the name the picture viewer gives it. */
    public static class Builder extends CommentDialogBuilder {
        public Builder(Context context) {
            super(context);
        }
    }
}
