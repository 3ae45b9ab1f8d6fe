package com.cyvolio.downloadprovider.member.login.ui;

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
import com.cyvolio.downloadprovider.member.login.LoginManager;

/**
 * The sign-in screen: a user name and a password, handed to the download service's sign-in, whose
 * result LoginManager tells. The account server behind it is not part of the app, so no sign-in
 * succeeds: the screen says so and stays.
 * Leaving it without signing in ends the sign-in that opened it as failed.
 */
public class LoginActivity extends BaseActivity {
    public static final String EXTRA_LOGIN_FROM = "login_from";

    private EditText userNameEdit;
    private EditText passwordEdit;
    private boolean signedIn;

    public static void start(Context context, LoginFrom from) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LOGIN_FROM, from.ordinal());
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        userNameEdit = new EditText(this);
        userNameEdit.setHint(R.string.label_username_hint);
        passwordEdit = new EditText(this);
        passwordEdit.setHint(R.string.label_password_hint);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button loginButton = new Button(this);
        loginButton.setText(R.string.login);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
        root.addView(userNameEdit);
        root.addView(passwordEdit);
        root.addView(loginButton);
        setContentView(root);
    }

    private void login() {
        LoginManager.getInstance().startLogin(null, new LoginManager.LoginCallback() {
            @Override
            public void onLoginResult(int errorCode, String message) {
                if (errorCode == 0) {
                    signedIn = true;
                    finish();
                } else {
                    XLToast.showToast(LoginActivity.this, getString(R.string.login_failure));
                }
            }
        });
        mService.userLogin(userNameEdit.getText().toString(), passwordEdit.getText().toString());
    }

    @Override
    protected void onDestroy() {
        if (!signedIn && !isChangingConfigurations() && !LoginManager.getInstance().isLogged()) {
            LoginManager.getInstance().onLoginFailed(-1);
        }
        super.onDestroy();
    }
}
