/*
 * Shows the about screen: it sets the title and a version label, and attaches listeners bound to
 * this activity for the back, phone, social account and text message buttons.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

public class NewAboutBoxActivity extends BaseActivity{
    
    private TextView backButton;// 返回按钮
    private TextView titleView; // 标题view
    private TextView versionView; // 版本号view
    
    private View phoneButton; // 客户电话
    private View weiboButton; // 官方微博
    private View smsButton; // 发送短信

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.bt_sett_about_box_activity);
        
        initViews();
    }
    
    private void initViews() {
        backButton = (TextView)findViewById(R.id.titlebar_left);
        titleView = (TextView)findViewById(R.id.titlebar_title);
        versionView =(TextView) findViewById(R.id.bt_sett_about_version);
        
        //设定标题
        titleView.setText("关于");
        
        //设定版本号
        String version = getResources().getString(R.string.version);
        // Prefixes the version resource with V, so a version string of 1.2 shows as V1.2.
        version = "V" + version;
        versionView.setText(version);
        
        // 点击返回按钮，直接返回
        backButton.setOnClickListener(new AboutBackClickListener(this));
        
        // 拨打电话
        phoneButton = findViewById(R.id.bt_sett_about_button_phone);
        phoneButton.setOnClickListener(new AboutPhoneClickListener(this));
        
        // 官方微博
        weiboButton = findViewById(R.id.bt_sett_about_button_weibo);
        weiboButton.setOnClickListener(new AboutWeiboClickListener(this));
        
        // 发短信
        smsButton = findViewById(R.id.bt_sett_about_button_sms);
        smsButton.setOnClickListener(new AboutSmsClickListener(this));
        
    }

    /**
     * Finishes the activity and plays the reverse slide, entering from the left and leaving to the
     * right, the opposite of the transition the home screen uses when opening pages.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
        
        // 设定动画效果
        overridePendingTransition(R.anim.translate_between_interface_left_in, 
                                  R.anim.translate_between_interface_right_out);
    }
    
}
