package com.cyvolio.downloadprovider.personal.user.account.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The signed-in user's account: nick name, user id, membership and its end, and signing out.
 * Opened from the user tab and the personal spaces (start, with where it was opened from); it
 * closes itself when nobody is signed in, and after signing out.
 */
public class UserAccountInfoActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_FROM = "from";

    public static void start(Context context, String from) {
        Intent intent = new Intent(context, UserAccountInfoActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_account_info);
        findViewById(R.id.account_logout_button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        LoginManager manager = LoginManager.getInstance();
        if (!manager.isLogged()) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.account_nick_name)).setText(manager.getNickName());
        ((TextView) findViewById(R.id.account_user_id)).setText(String.valueOf(manager.getUserId()));
        TextView vip = (TextView) findViewById(R.id.account_vip_state);
        if (manager.isVip()) {
            String end = manager.getVipExpireDate();
            vip.setText(TextUtils.isEmpty(end) ? getString(R.string.account_vip)
                    : getString(R.string.account_vip_until, end));
        } else {
            vip.setText(R.string.account_not_vip);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.account_logout_button) {
            LoginManager.getInstance().logout();
            finish();
        }
    }
}
