package com.cyvolio.downloadprovider.download.taskdetails;

import android.view.View;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.cyvolio.downloadprovider.commonview.XLToast;

/** Copy, from a comment's menu: its text goes to the clipboard. */
class CopyActionListener implements View.OnClickListener {
    private final TaskCommentItemFragment fragment;

    CopyActionListener(TaskCommentItemFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) fragment.context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("comment", fragment.actionDialog.getComment().content));
        XLToast.showToast(fragment.context, "已复制");
    }
}
