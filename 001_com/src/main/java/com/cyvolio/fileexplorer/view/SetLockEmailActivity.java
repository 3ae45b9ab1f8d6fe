/*
 * Screen that collects an email address for the lock, checks its format and that a network is
 * available, and sends it with the lock password to the cloud through a CreateLockTask run on
 * SearchExecutor. The reply comes back as a MessageEvent on the EventBus. A success code closes
 * the screen with RESULT_OK; anything else leaves it open and shows an error toast.
 */
package com.cyvolio.fileexplorer.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.cyvolio.fileexplorer.BaseActivity;
import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.util.ActivityTracker;
import com.cyvolio.fileexplorer.tracking.config.DefaultConfig;
import com.cyvolio.fileexplorer.cloud.CloudApi;
import com.cyvolio.fileexplorer.cloud.CreateLockTask;
import com.cyvolio.fileexplorer.cloud.MessageEvent;
import com.cyvolio.fileexplorer.util.NetworkUtils;
import com.cyvolio.fileexplorer.view.search.SearchExecutor;
import com.cyvolio.fileexplorer.widget.toolbar.ToolActionBar;

import de.greenrobot.event.EventBus;
import haibison.android.lockpattern.utils.a_2;

public class SetLockEmailActivity extends BaseActivity {

    EditText emailInput;

    private Button okButton;
    private Intent resultIntent;

    @Override
    protected final int getLayoutId() {
        return R.layout.set_lock_email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultIntent = new Intent();

        // Preset to RESULT_CANCELED so that closing with the home button or back reports
        // cancellation; only a successful createLock event replaces it.
        setResult(RESULT_CANCELED, resultIntent);

        // Must be paired with the unregister in onDestroy; otherwise the bus keeps a reference to
        // the destroyed activity and still calls onEventMainThread on it.
        EventBus.getDefault().register(this);

        ToolActionBar mActionBar = (ToolActionBar)findViewById(R.id.tool_bar);
        mActionBar.setTitle(getTitle());
        mActionBar.setHomeClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emailInput = (EditText) findViewById(R.id.input_email);
        okButton = (Button) findViewById(R.id.ok_email);
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                String email=emailInput.getText().toString();
                // Empty input, or text that does not match Android's email pattern, shows
                // input_lock_email_err and sends nothing.
                if(!TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches()){
                    if(!NetworkUtils.isNetworkAvailable(SetLockEmailActivity.this)){
                        Toast.makeText(SetLockEmailActivity.this, R.string.no_network_tip, Toast.LENGTH_LONG).show();
                        return;
                    }
                    char[] pass= a_2.a_3.a(SetLockEmailActivity.this);
                    // A null result ends the click with no message and no request.
                    if(pass==null){
                        return;
                    }
                    CloudApi cloudApi = CloudApi.getInstance(SetLockEmailActivity.this);
                    SearchExecutor.execute(new CreateLockTask(cloudApi, new String(pass), email));
                }
                else{

                    Toast.makeText(SetLockEmailActivity.this, R.string.input_lock_email_err, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread for every posted MessageEvent, so UI calls
     * are allowed here. Success needs both code 298 and the createLock method name. Any other
     * event, whatever its method, shows input_lock_email_failed and keeps the screen open.
     */
    public void onEventMainThread(MessageEvent mevent) {
        if (mevent.code == 298 && "method_createLock".equals(mevent.method)) {
            ActivityTracker.report(new DefaultConfig());
            Toast.makeText(this, R.string.input_lock_email_success, Toast.LENGTH_LONG).show();

            setResult(RESULT_OK, resultIntent);
            finish();
        } else {
            Toast.makeText(this, R.string.input_lock_email_failed, Toast.LENGTH_LONG).show();
        }
    }



}
