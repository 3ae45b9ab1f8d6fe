/*
 * Shows native dialogs for a web page's JavaScript alert, confirm and prompt calls and settles the
 * matching JsResult or JsPromptResult. Each show method builds a non-cancelable AlertDialog titled
 * with the app name, and small listener classes hold the result and settle it on a button press or
 * a dialog cancel. If the context is null or not an Activity, or building or showing the dialog
 * throws, confirm and prompt cancel their result. An alert is confirmed before anything is built.
 */
package com.cyvolio.downloadprovider.web.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.view.WindowManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.widget.EditText;

import com.cyvolio.downloadprovider.R;

public class ThunderWebViewDialog {
	public static void showWebAlert(Context context, String url, String message, final JsResult result) {
        try {
            // The alert is confirmed before the dialog exists, so page script resumes at once,
            // even if the context check fails or show() throws. The dialog is only informational,
            // so its button needs no listener.
            result.confirm();

            if (context == null || !(context instanceof Activity)) {
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.cloud_list_dialog_confirm), null); 
            
            builder.setOnCancelListener(new AlertCancelListener(result));
            builder.setCancelable(false);
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private static class AlertCancelListener implements OnCancelListener {
        private final JsResult mResult;

        public AlertCancelListener(JsResult result) {
            mResult = result;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        	mResult.confirm();
        }
    };
    
	/**
	 * The positive button confirms, while the neutral button and a dialog cancel both cancel, so
	 * page script receives true only from the positive button.
	 */
	public static void showWebConfirm(Context context, String url, String message, final JsResult result) {
        try {
            if (context == null || !(context instanceof Activity)) {
                // No dialog can be shown here, so cancel to release the page's confirm call.
                result.cancel();
                return;
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.app_name))
            .setMessage(message)
            .setPositiveButton(context.getString(R.string.cloud_list_dialog_confirm),
                    new ConfirmPositiveListener(result))
                    .setNeutralButton(context.getString(R.string.cloud_list_dialog_cancel),
                            new ConfirmNeutralListener(result));
            builder.setOnCancelListener(new ConfirmCancelListener(result));
            builder.setCancelable(false);
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            // If the dialog cannot be shown, the result is cancelled, so the page's confirm call
            // still gets an answer (false) instead of waiting.
            result.cancel();
            e.printStackTrace();
        } catch (Exception e) {
            result.cancel();
            e.printStackTrace();
        }
    }
    private static class ConfirmPositiveListener implements DialogInterface.OnClickListener {
        private final JsResult mResult;

        public ConfirmPositiveListener(JsResult result) {
            mResult = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	mResult.confirm();
        }
    };

    /**
     * Neutral and dialog-cancel both map to cancel, so only the positive listener yields a
     * confirmed result.
     */
    private static class ConfirmNeutralListener implements DialogInterface.OnClickListener {
        private final JsResult mResult;

        public ConfirmNeutralListener(JsResult result) {
            mResult = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	mResult.cancel();
        }
    };

    private static class ConfirmCancelListener implements OnCancelListener {
        private final JsResult mResult;

        public ConfirmCancelListener(JsResult result) {
            mResult = result;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        	mResult.cancel();
        }
    };
    
	/**
	 * Works like showWebConfirm but adds a single-line EditText prefilled with defaultValue. Only
	 * the positive button confirms, passing the text as it stands when clicked, and every other
	 * path cancels.
	 */
	public static void showWebPrompt(Context context, String url, String message, String defaultValue, 
			final JsPromptResult result) {
        try {
            if (context == null || !(context instanceof Activity)) {
                // As in showWebConfirm, cancel the prompt result when no dialog can be shown.
                result.cancel();
                return;
            }
            
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(context.getString(R.string.app_name))
            .setMessage(message);

            final EditText edit = new EditText(context);
            edit.setSingleLine();
            edit.setText(defaultValue);
            builder.setView(edit)
            .setPositiveButton(context.getString(R.string.cloud_list_dialog_confirm), 
                    new PromptPositiveListener(result, edit))
                    .setNeutralButton(context.getString(R.string.cloud_list_dialog_cancel), 
                            new PromptNeutralListener(result));
            builder.setOnCancelListener(new PromptCancelListener(result));
            builder.setCancelable(false);
            builder.create().show();
        } catch (WindowManager.BadTokenException e) {
            // Both catch branches cancel, which gives the page's prompt call a null answer.
            result.cancel();
            e.printStackTrace();
        } catch (Exception e) {
            result.cancel();
            e.printStackTrace();
        }
    }
    /**
     * Keeps the EditText rather than its text, so the value read is whatever is typed by click
     * time, not the default shown at creation.
     */
    private static class PromptPositiveListener implements DialogInterface.OnClickListener {
        private final JsPromptResult mResult;
        private final EditText mEdit;

        public PromptPositiveListener(JsPromptResult result, EditText edit) {
            mResult = result;
            mEdit = edit;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	mResult.confirm(mEdit.getText().toString());
        }
    };

    private static class PromptNeutralListener implements DialogInterface.OnClickListener {
        private final JsPromptResult mResult;

        public PromptNeutralListener(JsPromptResult result) {
            mResult = result;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
        	mResult.cancel();
        }
    };

    private static class PromptCancelListener implements OnCancelListener {
        private final JsPromptResult mResult;

        public PromptCancelListener(JsPromptResult result) {
            mResult = result;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
        	mResult.cancel();
        }
    };
    
}
