/*
 * Builds the settings screen and routes its entry rows to sub-screens. initViews registers this
 * activity as click listener on every row, and onClick maps each row id to a slide-animated
 * sub-screen, the login flow, or storage cleanup. The login header is drawn by updateLoginState,
 * which runs once at view setup and again on each resume. It keeps the loaded avatar in
 * loginInfoCache, keyed by user id. onCreate registers three LoginManager listeners plus a
 * LoginStatus callback, and onDestroy removes the three LoginManager listeners again.
 * checkExpireDialog shows a renewal reminder, at most once per user, when a paid VIP account has
 * one to three days left.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.FocusStateListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.UserCenterNewActivity;
import com.cyvolio.downloadprovider.personal.settings.speedcheck.SpeedDetectionActivity;
import com.cyvolio.downloadprovider.login.LoginStatus;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.AvatarLoader;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.util.XLAlarmDlgActivity;

public class NewSettingActivity extends BaseActivity implements View.OnClickListener, FocusStateListener
{

	Handler handler = new SettingHandler(this);

	private TextView titleBarLeft;
	private TextView titleBarTitle;

    private ViewGroup loginLayout;
    
	private View networkCheckView; // 网速检测
	private View networkCheckLayout; // 网速检测
	private View storageCleanLayout; // 清理存储空间
	private RelativeLayout autoAccelerateLayout; // 自动加速
	private Button autoAccelerateMore;
	private View taskLayout; // 任务设置
	private View taskNewFlag; // 任务设置new flag
	private RelativeLayout statsLayout; // 传输统计
	private Button statsMore;
	private RelativeLayout feedbackLayout; // 反馈与建议
	private Button feedbackMore;// 反馈与建议
	private View generalLayout; // 常规设置
	private View generalNewFlag; // 常规设置 new flag
	private View moreLayout; // 更多设置
	private TextView moreTips;// 更多设置
    ImageView loginButton;
    TextView loginUsername;
    private ImageView loginUserLevel;
    ProgressBar loginProgress;
    
	/**
	 * Remembers which user id the cached avatar belongs to and whether loading it succeeded, so
	 * updateLoginState decodes the avatar only once per account instead of on every resume.
	 */
	private LoginInfoCache loginInfoCache = new LoginInfoCache();
	/**
	 * Path of the avatar now shown in the header, passed to the user center as the "headpicpath"
	 * extra. It is only set after a successful load and is reset to null whenever the default
	 * image is shown.
	 */
	private String headPicPath;
	/**
	 * The three listeners are kept in fields so onDestroy can pass the very instances that
	 * registerLoginListeners added back to the matching remove calls.
	 */
	AccountListener accountListener;
	TaskListener taskListener;
	VipListener vipListener;
	/**
	 * Created once per activity and handed to BrothersApplication.instance in onCreate.
	 */
	private DownloadListener downloadListener = new SettingDownloadListener(this);

	/**
	 * 初始化控件
	 */
	private void initViews()
	{
		titleBarLeft = (TextView) findViewById(R.id.titlebar_left);
		titleBarLeft.setOnClickListener(this);
		titleBarTitle = (TextView) findViewById(R.id.titlebar_title);
		titleBarTitle.setText(getString(R.string.setting));

		networkCheckView = findViewById(R.id.sett_network_check);
		networkCheckLayout = findViewById(R.id.sett_network_check_layout);
		storageCleanLayout = findViewById(R.id.sett_storage_clean_layout);
		autoAccelerateLayout = (RelativeLayout) findViewById(R.id.sett_auto_acclerate);
		autoAccelerateMore = (Button) findViewById(R.id.sett_auto_acclerate_more);
		taskLayout = findViewById(R.id.sett_task_layout);
		taskLayout.setOnClickListener(this);
		taskNewFlag = findViewById(R.id.sett_task_new_flag);
		statsLayout = (RelativeLayout) findViewById(R.id.sett_stats);
		statsMore = (Button) findViewById(R.id.sett_stats_more);
		feedbackLayout = (RelativeLayout) findViewById(R.id.sett_feedback_suggest);
		feedbackMore = (Button) findViewById(R.id.sett_feedback_more);
		
		autoAccelerateLayout.setOnClickListener(this);
		autoAccelerateMore.setOnClickListener(this);
		statsLayout.setOnClickListener(this);
		statsMore.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		feedbackMore.setOnClickListener(this);
		networkCheckView.setOnClickListener(this);
		networkCheckLayout.setOnClickListener(this);
		storageCleanLayout.setOnClickListener(this);

		generalLayout = findViewById(R.id.sett_general_layout);
		generalLayout.setOnClickListener(this);
		generalNewFlag = findViewById(R.id.sett_general_new_flag);
		moreLayout = findViewById(R.id.sett_more_layout);
		moreLayout.setOnClickListener(this);
		moreTips = (TextView) findViewById(R.id.sett_more_tips);
		String about = getString(R.string.sett_about_xl);
		String version = getString(R.string.current_version, getString(R.string.version));
		// The about text and the formatted version string are joined with no separator between
		// them.
		moreTips.setText(new StringBuilder(String.valueOf(about)).append(version).toString());

        loginLayout = (ViewGroup)findViewById(R.id.sett_login_layout);
        loginButton = (ImageView) findViewById(R.id.main_page_top_login_btn);
        loginUsername = (TextView) findViewById(R.id.main_page_login_username);
        loginUserLevel = (ImageView) findViewById(R.id.main_page_login_userlevel);
        loginProgress = (ProgressBar) findViewById(R.id.main_page_top_login_progressBar);
        
        // Must stay after the four login views are looked up, because updateLoginState writes to
        // all of them.
        updateLoginState();
        
        loginLayout.setOnClickListener(this);
	}

	/**
	 * Opens target with the new screen sliding in from the right and this one out to the left; the
	 * title-bar back and onBackPressed use the mirrored pair of animations.
	 */
	private void startActivityWithAnim(@SuppressWarnings("rawtypes") Class target)
	{
		startActivity(new Intent(this, target));
		overridePendingTransition(R.anim.translate_between_interface_right_in, R.anim.translate_between_interface_left_out);
	}

	private boolean areBothZero(int a, int b)
	{
		return a == 0 && b == 0;
	}

	/**
	 * Only ever hides the "new" badges, once CloudAccelManager reports the badge's id as clicked;
	 * their initial visibility comes from the layout. It runs in onResume, so a badge clicked here
	 * disappears when the user returns from the sub-screen.
	 */
	private void updateNewFlags()
	{
        if (CloudAccelManager.getInstance().isFlagClicked(this, R.id.sett_task_new_flag)) {
            taskNewFlag.setVisibility(View.GONE);
        }
        if (CloudAccelManager.getInstance().isFlagClicked(this, R.id.sett_general_new_flag)) {
            generalNewFlag.setVisibility(View.GONE);
        }
	}

    @Override
    public void onBackPressed()
    {
        // super.onBackPressed is followed by an explicit finish so the left-in/right-out
        // transition below is applied to this exit.
        super.onBackPressed();
        this.finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.titlebar_left:
			this.finish();
			overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
			break;
        // A logged-in user goes to the user center with the current avatar path; otherwise login
        // starts. The SETTING_ENTRY report is sent in both cases.
        case R.id.sett_login_layout:{
            //已经登录跳转到会员界面
            if (LoginManager.getInstance().isLoggedIn()) {
                Intent loginintent = new Intent(this,UserCenterNewActivity.class);
                loginintent.putExtra("headpicpath", headPicPath);
                startActivity(loginintent);
            }
            else{//没有登录跳转到登录界面
                LoginManager.getInstance().startLogin(this, null);
            }
            new OpenWithReporter().reportEntry(OpenReportKeys.SETTING_ENTRY);

        }
            break;
		case R.id.sett_task_layout:
            // Marking the badge before or after starting the sub-screen (the general row does it
            // after) makes no difference, because the badge is only re-checked in onResume when
            // the user comes back.
            CloudAccelManager.getInstance().setFlagClicked(this, R.id.sett_task_new_flag);
			startActivityWithAnim(TaskSettingActivity.class);
			break;
		case R.id.sett_auto_acclerate:
		case R.id.sett_auto_acclerate_more:
			startActivityWithAnim(NewSettingAccelerate.class);
			break;
		case R.id.sett_storage_clean_layout:
			LogUtil.log("NewSettingActivity", "sett_storage_clean clicked");
			StorageCleanManager.getInstance().startClean(this);
			
			new OpenWithReporter().reportClick("CLEAN_MEMORY");
			break;
		case R.id.sett_general_layout:
			startActivityWithAnim(SettingActivity.class);
            CloudAccelManager.getInstance().setFlagClicked(this, R.id.sett_general_new_flag);
			break;
		case R.id.sett_network_check_layout:
		case R.id.sett_network_check:
			startActivityWithAnim(SpeedDetectionActivity.class);
			break;
		case R.id.sett_stats:
		case R.id.sett_stats_more:
			startActivityWithAnim(StatisticActivity.class);
			break;
		case R.id.sett_feedback_suggest:
		case R.id.sett_feedback_more:
			startActivityWithAnim(NewFeedBackActivity.class);
			break;
		case R.id.sett_more_layout:
			startActivityWithAnim(NewAboutBoxActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bt_sett_activity);
		initViews();
        
        registerLoginListeners();

		// Publishes this screen's download listener on the application singleton so other code can
		// reach it there.
		BrothersApplication.instance.downloadListener = downloadListener;
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removes exactly the listener objects added in registerLoginListeners.
        LoginManager.getInstance().removeAccountListener(accountListener);
        LoginManager.getInstance().removeTaskListener(taskListener);
        LoginManager.getInstance().removeVipListener(vipListener);
    }
    
	@Override
	public void onResume()
	{
		super.onResume();

		updateNewFlags();

		// Refreshing on every resume picks up login changes made on other screens, such as after
		// returning from the login flow.
		updateLoginState();
	}

    @Override
    public void onFocusChanged(View v, boolean hasFocus) {
        int id = v.getId();
        switch(id) {
        }
    }
    
    private void registerLoginListeners() {
        accountListener = new AccountListener(this);
        taskListener = new TaskListener(this);
        vipListener = new VipListener(this);
        LoginManager.getInstance().addAccountListener(accountListener);
        LoginManager.getInstance().addTaskListener(taskListener);
        LoginManager.getInstance().addVipListener(vipListener);
        
        LoginStatus.getInstance().addCallback(new LoginStatusCallback(this));
    }

    /**
     * Three display states. While logging in, only the spinner and the "logging in" text show.
     * When logged in, the avatar, user name and VIP icon show. When logged out, the login or
     * login-failed text shows with the default button. Both non-pending branches end by showing
     * the button and hiding the spinner.
     */
    final void updateLoginState() {
        if (LoginManager.getInstance().isLoggingIn()) // 正在登录
        {
            loginUsername.setText(R.string.logining);
            loginProgress.setVisibility(View.VISIBLE);
            loginButton.setVisibility(View.GONE);
            loginUserLevel.setVisibility(View.GONE);
        } else { // 不在登录
            if (LoginManager.getInstance().isLoggedIn()) {
                String newPicPath = LoginManager.getInstance().getHeadPicPath();
                long userId = LoginManager.getInstance().getUserId();
                // A different user id than the cached one drops the old avatar. For example,
                // switching from account 1001 to 1002 clears avatar and avatarLoaded, so the new
                // account's picture is loaded below.
                if (userId != loginInfoCache.userId) {
                    loginInfoCache.userId = userId;
                    loginInfoCache.avatar = null;
                    loginInfoCache.avatarLoaded = false;
                }
                // A load is tried only when none has succeeded yet and a path exists. On
                // IllegalArgumentException, avatarLoaded stays false, so the next call retries.
                // headPicPath changes only on success.
                if (!loginInfoCache.avatarLoaded && newPicPath != null) {
                    try {
                        loginInfoCache.avatar = AvatarLoader.loadAvatar(this, newPicPath);
                        loginInfoCache.avatarLoaded = true;
                        headPicPath = newPicPath;
                    }
                    catch (IllegalArgumentException e) {
                        loginInfoCache.avatarLoaded = false;
                    }
                }
                // Without a cached avatar the default image is used and headPicPath is cleared, so
                // the user center then receives a null path.
                if (loginInfoCache.avatar != null) {
                    loginButton.setBackgroundDrawable(loginInfoCache.avatar);
                } else {
                    loginButton.setBackgroundResource(R.drawable.default_avator);
                    headPicPath = null;
                }

                // status starts as the VIP type and is forced to 3 when the user is both super VIP
                // and VIP. Values 3, 2 and 1 select an icon per pay id through LogUtil, and any
                // other value keeps vip_not_small. For example, type 1 with both flags true
                // becomes 3 and uses getVipIconForType3(payId).
                int status = LoginManager.getInstance().getVipType();
                if (LoginManager.getInstance().isSuperVip() && LoginManager.getInstance().isVip()) {
                    status = 3;
                }
                int payId = LoginManager.getInstance().getPayId();
                int resId = R.drawable.vip_not_small;
                if (status == 3) {
                    resId = LogUtil.getVipIconForType3(payId);
                } else if (status == 2) {
                    resId = LogUtil.getVipIconForType2(payId);
                } else if (status == 1) {
                    resId = LogUtil.getVipIconForType1(payId);
                }

                loginUsername.setVisibility(View.VISIBLE);
                loginUsername.setText(LoginManager.getInstance().getUserName());
                loginUserLevel.setImageResource(resId);
                loginUserLevel.setVisibility(View.VISIBLE);
            } else {
                // The logged-out label depends on LoginStatus.loginFailed, so a failed attempt is
                // shown until that flag changes.
                if (!LoginStatus.getInstance().loginFailed) {
                    loginUsername.setText(R.string.login);
                } else {
                    loginUsername.setText(R.string.login_failure);
                }
                loginButton.setBackgroundResource(R.drawable.metro_home_login_selector);
                loginUserLevel.setVisibility(View.GONE);
            }
            loginButton.setVisibility(View.VISIBLE);
            loginProgress.setVisibility(View.GONE);
        }
    }
    
    /**
     * Acts only for a logged-in VIP with a non-zero pay id. Both the expiry string and the current
     * date, with its dots stripped, are parsed as integers, and the reminder goes ahead only when
     * expiry minus current is 1 to 3. For example, 105 and 103 give 2 and proceed, 103 and 103
     * give 0 and stop. Any parse failure returns silently.
     */
    final void checkExpireDialog() {
        if (!(LoginManager.getInstance().isLoggedIn() && LoginManager.getInstance().isVip() && LoginManager.getInstance().getPayId() != 0))
            return;
        String expireDateStr = LoginManager.getInstance().getExpireDate();
        int expireDate = 0;
        int curDate = 0;
        try {
            expireDate = Integer.parseInt(expireDateStr);
        } catch (Exception e) {
            return;
        }
        if (TextUtils.isEmpty(expireDateStr))
            return;

        String curDateStr = LogUtil.getCurrentDate();
        if (TextUtils.isEmpty(curDateStr))
            return;
        curDateStr = curDateStr.replace(".", "");
        try {
            curDate = Integer.parseInt(curDateStr);
            if (!(expireDate - curDate <= 3 && expireDate - curDate > 0))
                return;
        } catch (Exception e) {
            return;
        }

        // The remaining day count is stored in the static LoginStatus.expireDays before the dialog
        // activity is started.
        LoginStatus.expireDays = expireDate - curDate;
        
        // 保存续费提醒显示的信息
        SharedPreferences settings = this.getSharedPreferences("isShowExpireDlg",
                0);
        boolean isShowed = settings.getBoolean(
                String.valueOf(LoginManager.getInstance().getUserId()), false);

        if (isShowed == false) {
            // The shown flag is committed synchronously before the dialog starts, so a repeated
            // call cannot launch a second reminder.
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(String.valueOf(LoginManager.getInstance().getUserId()), true);
            editor.commit();

            Intent intent = new Intent();
            intent.setClass(this, XLAlarmDlgActivity.class);
            intent.putExtra("type", 100104);
            // FLAG_ACTIVITY_NEW_TASK is added to the Intent that starts XLAlarmDlgActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
