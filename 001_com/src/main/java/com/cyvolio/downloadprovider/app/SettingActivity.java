/*
 * Settings screen whose back, login/logout, update-check and feedback buttons all go through one
 * onClick switch on the view id. The login button follows the static Constant.isLogin flag. When
 * the flag is false it opens MemberLoginActivity. When it is true it logs out by clearing the flag
 * and the stored auto-login data, and calls the service's logout if one is bound. onResume
 * switches the label to logout once the flag is set, for example on returning from the login
 * screen.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.update.Update;
import com.cyvolio.downloadprovider.util.Constant;
import com.cyvolio.downloadprovider.util.Util;

public class SettingActivity extends BaseActivity implements View.OnClickListener{
    private static final String TAG = "SettingActivity";
    private Button mBtnBack;
    private Button mBtnLogin;
    private Button mBtnCheckUpdate;
    private Button mBtnFeedBack;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        initUI();
        // initListener must run after initUI, because it uses the buttons that initUI looks up.
        initListener();
    }
    
    public static void startSettingActivity( Context ctx){
        Intent intent = new Intent();
        intent.setClass( ctx, SettingActivity.class);
        ctx.startActivity( intent);
    }
    
    private void initUI() {
        setContentView( R.layout.bt_setting);
        mBtnBack = (Button)findViewById( R.id.bt_setting_btn_back);
        mBtnLogin = (Button)findViewById( R.id.bt_setting_btn_login);
        mBtnCheckUpdate = (Button)findViewById( R.id.bt_setting_btn_checkupdate);
        mBtnFeedBack = (Button)findViewById(R.id.bt_setting_btn_feedback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the logged-in label is set here; the login label is put back in onClick when the
        // user logs out.
        if(Constant.isLogin){
            mBtnLogin.setText(R.string.bt_setting_wdlogout);
        }
    }
    
    private void initListener() {
        mBtnBack.setOnClickListener( this);
        mBtnLogin.setOnClickListener( this);
        mBtnCheckUpdate.setOnClickListener( this);
        mBtnFeedBack.setOnClickListener( this);
    }
   

    private void checkUpdateAction() {
        // The update check starts only when Util reports a network, and the Update object is
        // marked manual before getServerVerCode is called.
        if( Util.isNetworkAvailable( this)){
            Update lUpdate = new Update( this);
            lUpdate.setIsManualUpdate( true);
            lUpdate.getServerVerCode();
        }else{
            Toast.makeText( this, "无可用网络", Toast.LENGTH_LONG).show();
        }
    }
    
    @Override
    public void onClick(View v) {
        switch( v.getId()){
        case R.id.bt_setting_btn_back:
            finish();
            break;
        case R.id.bt_setting_btn_login:
        	if( !Constant.isLogin){
        		Intent intent = new Intent();
	        	intent.setClass(this, MemberLoginActivity.class);
	        	startActivity(intent);
	        }else{
	        	// Logout resets the label and the shared flag first, so the screen reflects it
	        	// even when no service is bound to notify.
	        	mBtnLogin.setText(R.string.bt_setting_wdlogin);
	        	Constant.isLogin = false;
	        	clearAutoLoginInfo();
	        	if (mService != null) {
	        		mService.userLogout();				
				}
	        }    
            break;
        case R.id.bt_setting_btn_checkupdate:
            checkUpdateAction();
            break;
        case R.id.bt_setting_btn_feedback:
            Intent i = new Intent( this, FeedBackActivity.class);
            startActivity( i);
            break;
        default:
        	break;
        
        }
    }
    
	
	private void clearAutoLoginInfo(){
		// In the "UserInfo" preferences, disables auto-login and removes the stored password,
		// since putString with null removes the key. commit writes the change synchronously before
		// returning.
		SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean("isAutoLogin", false);
		editor.putString("userPassword", null);
		editor.commit();
	}
}
