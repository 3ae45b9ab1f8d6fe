package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;

import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;

/**
 * An alarm shown over whatever is in front, by its "type": 100104 tells that the membership has
 * expired. Closing the message closes the screen.
 */
public class XLAlarmDlgActivity extends Activity {

    public static final int TYPE_VIP_EXPIRED = 100104;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int type = getIntent().getIntExtra("type", 0);
        AlertDialog dialog = new AlertDialog(this);
        dialog.setMessage(type == TYPE_VIP_EXPIRED ? "\u60a8\u7684\u4f1a\u5458\u5df2\u8fc7\u671f" : "");
        dialog.setButtonText("\u77e5\u9053\u4e86");
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                finish();
            }
        });
        dialog.show();
    }
}
