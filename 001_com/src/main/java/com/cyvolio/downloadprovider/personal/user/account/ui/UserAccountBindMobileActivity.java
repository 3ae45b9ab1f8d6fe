package com.cyvolio.downloadprovider.personal.user.account.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.XLToast;

/**
 * Binds a phone number to the account. The account service that binds it is not part of this
 * app (a sign-in service): every bind is answered as unavailable and nothing is bound.
 */
public class UserAccountBindMobileActivity extends BaseActivity {
    EditText phoneEdit;

    public static void start(Context context, boolean fromSettings, String from) {
        Intent intent = new Intent(context, UserAccountBindMobileActivity.class);
        intent.putExtra("from_settings", fromSettings);
        intent.putExtra("from", from);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        phoneEdit = new EditText(this);
        phoneEdit.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.setHint(R.string.bind_mobile_hint);
        root.addView(phoneEdit);
        Button bind = new Button(this);
        bind.setText(R.string.bind_mobile_button);
        bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XLToast.showToast(UserAccountBindMobileActivity.this, getString(R.string.bind_mobile_unavailable));
            }
        });
        root.addView(bind);
        setContentView(root);
    }
}
