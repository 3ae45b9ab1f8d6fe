package com.cyvolio.fileexplorer.view;

import android.os.Bundle;
import android.widget.Toast;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;

/**
 * Finding a forgotten lock pattern through the recovery email bound in the cloud. The cloud can't
 * be reached here (the stand-in binds no email), so the screen says so and closes.
 */
public class FindLockPasswordActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, R.string.forgot_password_noemail_tip, Toast.LENGTH_LONG).show();
        finish();
    }
}
