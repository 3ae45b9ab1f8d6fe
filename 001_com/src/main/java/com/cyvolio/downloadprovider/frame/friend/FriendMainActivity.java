/*
 * Hosts a FriendFragment in one container and reports taps that came from notifications. Each
 * intent, from onCreate or onNewIntent, becomes the current intent, swaps in a new FriendFragment
 * with its extras, and sends a push-click report when the notification flag is set. Back goes to
 * the fragment first. If the fragment does not consume it, a notification launch opens
 * MainTabActivity and any other launch finishes.
 */
package com.cyvolio.downloadprovider.frame.friend;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;

public class FriendMainActivity extends BaseActivity {
    public static final String TAG = FriendMainActivity.class.getSimpleName();

    private BaseFragment fragment;
    private int containerId;


    /**
     * Does nothing for a null activity. It always attaches a bundle, empty when extras is null.
     * CLEAR_TOP removes activities above an existing instance of this activity in the task.
     */
    public static void start(Activity activity, Bundle extras){
        if (activity != null) {
            Intent intent = new Intent(activity, FriendMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (extras == null) {
                extras = new Bundle();
            }
            intent.putExtras(extras);
            activity.startActivity(intent);
        }
    }

    public FriendMainActivity() {
        containerId = R.id.friend_activity_content_flay;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_group_main_activity);
        handleIntent(getIntent()); // 处理intent绑定fragment
    }

    private void showFragment(Intent intent){
    	if(intent != null){
	        fragment = new FriendFragment();
	        if(intent.getExtras() != null){
	            fragment.setExtras(intent.getExtras());
	        }
	        FragmentManager fm = getSupportFragmentManager();
	        FragmentTransaction ft = fm.beginTransaction();
	        ft.replace(containerId, fragment);
	        // commitAllowingStateLoss lets the replace go through even after state was saved, for
	        // example from onNewIntent; the transaction is then not part of that saved state.
	        ft.commitAllowingStateLoss();
    	}
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void reportPushClick(Intent intent) {
        if(null != intent){
            Bundle extras = intent.getExtras();
            // Reports only when key_is_from_notification is true. A missing push type is sent as
            // -1 and a missing tag as null.
            if(null != extras && extras.getBoolean("key_is_from_notification", false)){
                String tag = extras.getString("key_notification_tag");
                int pushType = extras.getInt("key_push_type", -1);
                StatReporter.reportPushResClick(tag, pushType);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent){
    	if(intent != null){
	        setIntent(intent);
	        showFragment(getIntent());
	        reportPushClick(getIntent());
    	}
    }

    private void handleBackPress(){
        Intent intent = getIntent();
        Bundle extras;
        if(null != intent && null != (extras = intent.getExtras())){
            if(extras.getBoolean("key_is_from_notification", false)){
                // A notification launch opens the main tab screen and does not call finish here.
                MainTabActivity.start(FriendMainActivity.this);
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * True only when the top activity of the most recent running task is this class.
     */
    private boolean isFrontActivity(){
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
        String currentClassName = cn.getClassName();
        if(currentClassName == null || !FriendMainActivity.class.getName().equals(currentClassName)){
            return false;
        }
        return true;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { 
        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // The fragment gets the key first; when it returns true the key is consumed here
	        // without reaching super. Otherwise handleBackPress runs, and super.onKeyDown still
	        // receives the event.
	        if(fragment == null || !fragment.onBackPressed()){
	            handleBackPress();
	        } else {
	            return true;
	        }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
