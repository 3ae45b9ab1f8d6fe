package com.cyvolio.downloadprovider.web.videodetail;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.comment.entity.CommentInfo;
import com.cyvolio.downloadprovider.member.login.LoginHelper;

/** A comment's menu: reply, copy, delete (one's own comment only), report. Each choice closes it. */
public class CommentActionDialog extends Dialog {
    private CommentInfo comment;
    private final Button reply;
    private final Button copy;
    private final Button delete;
    private final Button report;

    public CommentActionDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        reply = add(root, "回复");
        copy = add(root, "复制");
        delete = add(root, "删除");
        report = add(root, "举报");
        setContentView(root);
    }

    private Button add(LinearLayout root, String text) {
        Button button = new Button(getContext());
        button.setText(text);
        root.addView(button);
        return button;
    }

    public void setComment(CommentInfo comment) {
        this.comment = comment;
        long me = LoginHelper.getInstance().getUserId();
        delete.setVisibility(me != 0 && comment != null && comment.getUserId() == me ? View.VISIBLE : View.GONE);
    }

    public CommentInfo getComment() {
        return comment;
    }

    public void setReplyClickListener(View.OnClickListener listener) {
        reply.setOnClickListener(closing(listener));
    }

    public void setCopyClickListener(View.OnClickListener listener) {
        copy.setOnClickListener(closing(listener));
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        delete.setOnClickListener(closing(listener));
    }

    public void setReportClickListener(View.OnClickListener listener) {
        report.setOnClickListener(closing(listener));
    }

    private View.OnClickListener closing(final View.OnClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        };
    }
}
