/*
 * Runs the user-centre page, which shows a logged-out, logging-in or logged-in layout and reward,
 * coupon and growth counts. onCreate binds the views, routes most taps through one shared click
 * listener, attaches uiHandler to UserCenterDataManager, and registers five LoginManager
 * listeners. onDestroy undoes those registrations. The static helpers take the page as an argument
 * so the listener and callback classes can reach its fields. Both refreshUi and refreshVipInfo
 * read the current state from the LoginManager singleton, and onResume, onWindowFocusChanged and
 * onLoginResult call them again to keep the page in step with it.
 */
package com.cyvolio.downloadprovider.member.login.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.MessageListener;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil.StaticHandler;
import com.cyvolio.downloadprovider.vip.VipIconHelper;
import com.cyvolio.downloadprovider.commonview.AnimationDot;
import com.cyvolio.downloadprovider.commonview.TitleBar;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.settings.ui.SettingsItem;
import com.cyvolio.downloadprovider.member.login.BalanceListener;
import com.cyvolio.downloadprovider.member.login.ExpireListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.member.login.UserStateListener;
import com.cyvolio.downloadprovider.member.login.VipInfoListener;
import com.cyvolio.downloadprovider.member.login.net.UserCenterDataManager;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentWayActivity;
import com.cyvolio.downloadprovider.member.register.ui.ActivityMobilephoneRegister;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.util.ImageUtil;
import com.cyvolio.downloadprovider.util.DialogUtils;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordActivtiy;

public class UserCenterNewActivity extends BaseActivity{
    private final String TAG = "UserCenterNewActivity";
    /**
     * Message codes for uiHandler. The post helpers remove any pending message with the same code
     * before sending, so at most one of each waits in the queue.
     */
    private final int MSG_REFRESH_DATA = 3000;
    private final int MSG_UPDATE_FLOW = 3001;
    private final int MSG_EXTRA = 3002;
    private final String FLOW_TOTAL_KEY = "key_flow_total";
    private final String FLOW_USED_KEY = "key_flow_used";
    TitleBar titleBar = null;
    
    View loginPanel = null;
    private ImageView avatarButton = null;
    private View accountArea =  null;
    private TextView statusText = null; 
    private AnimationDot loadingDot =  null; 
    private Button actionButton = null;
    
    View loggedInPanel = null;
    private ImageView avatarImage = null;
    private TextView nicknameText =  null;
    private ImageView vipLevelIcon = null;
    private TextView expireText = null;
    
    private View vipPanel =  null;
    private SettingsItem vipItem = null;
    private View infoItem = null;
    private TextView infoText =  null;
    
    private SpringScrollView scrollView = null;
    private View scrollHeader = null;
    private View scrollFooter = null;
    
    private View secondaryPanel = null;
    private View playRecordItem = null;
    
    TextView rewardCountText =  null;
    private View rewardItem = null;
    TextView couponCountText = null;
    private View couponItem = null;
    TextView growthCountText = null;
    
    private View.OnClickListener clickListener = null;
    private UserStateListener userStateListener = null;
    private VipInfoListener vipInfoListener = null;
    private BalanceListener balanceListener = null;
    private LoginStateListener loginStateListener = null;
    private ExpireListener expireListener = null;
    /**
     * Cached singleton that every login, VIP and expiry check on this page reads.
     */
    final LoginManager loginManager = LoginManager.getInstance();
    
    /**
     * Holds the dialog that is currently shown, if any; showLogoutDialog replaces it and
     * clearLogoutDialog drops the reference.
     */
    ConfirmDialog logoutDialog = null;
    
    /**
     * The callback is built with this page and handed to uiHandler, and uiHandler is the handler
     * that onCreate registers with UserCenterDataManager.
     */
    private final MessageListener handlerCallback = new UserCenterCallback(this);
    final StaticHandler uiHandler = new StaticHandler(handlerCallback); 
    
    /**
     * Puts attach=0 in the intent; onCreate reads this extra back and sends it to StatReporter
     * with code 8001.
     */
    public static final Intent createIntent(Activity activity){
        Intent intent = new Intent(activity, UserCenterNewActivity.class);
        intent.putExtra("attach", 0);
        return intent;
    }
    
    /**
     * Formats the LoginManager expiry date with "-" as the separator. refreshVipInfo treats a
     * result equal to "--" as having no date to show.
     */
    final String getNowDate(){
        return DialogUtils.formatDate(loginManager.getExpireDate(), "-");
    }
    
    // The static helpers below are called from this page's listener classes.
    static void onLoginResult(UserCenterNewActivity activity, int result){
        if(result == 0){
            activity.refreshUi();
        }else{
            activity.titleBar.titleText.setText(2131231620);
            activity.loggedInPanel.setVisibility(View.GONE);
            activity.loginPanel.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * When flag is false nothing happens, so the logged-out and logging-in branches of refreshUi
     * leave the VIP views untouched. When it is true, checkVipState runs first so the isXxxVip and
     * isVipExpired checks below read refreshed state.
     */
    private void refreshVipInfo(boolean flag){
        if(flag){
            loginManager.checkVipState();
            String date = getNowDate();
            // The expiry line is shown (0 is View.VISIBLE) only when a real date exists and the
            // user holds one of the three VIP kinds. Otherwise it is hidden (8 is View.GONE).
            if(!"--".trim().equals(date) && (loginManager.isNormalVip() || loginManager.isSuperVip() || loginManager.isPlatinumVip())){
                expireText.setVisibility(0);
                expireText.setText(date+" 到期");
            }else{
                expireText.setVisibility(8);
            }
            // Picks the VIP row layout. Super VIP is 48dp with the extra view hidden. Expired
            // platinum is 64dp with the extra shown. Active platinum is 48dp. Anyone who is not a
            // normal VIP, or whose VIP is expired, gets 64dp with the extra shown. An active
            // normal VIP gets 48dp.
            if(loginManager.isSuperVip()){
                vipItem.setItemHeight(DipPixelUtil.dip2px(getApplicationContext(), 48.0F));
                vipItem.setTitle(2131231127);
                vipItem.setExtraVisibility(8);
            }else if(loginManager.isPlatinumVip() && (loginManager.isVipExpired())){
                vipItem.setItemHeight(DipPixelUtil.dip2px(getApplicationContext(), 64.0F));
                vipItem.setTitle(2131231129);
                vipItem.setExtraVisibility(0);
            }else{
                if((loginManager.isPlatinumVip()) && (!(loginManager.isVipExpired()))){
                    vipItem.setItemHeight(DipPixelUtil.dip2px(getApplicationContext(), 48.0F));
                    vipItem.setTitle(2131231126);
                    vipItem.setExtraVisibility(8);
                }else if(((!(loginManager.isNormalVip()))) || (loginManager.isVipExpired())){
                    vipItem.setItemHeight(DipPixelUtil.dip2px(getApplicationContext(), 64.0F));
                    vipItem.setTitle(2131231129);
                    vipItem.setExtraVisibility(0);
                }else{
                    vipItem.setItemHeight(DipPixelUtil.dip2px(getApplicationContext(), 48.0F));
                    vipItem.setTitle(2131231128);
                    vipItem.setExtraVisibility(8);
                }
            }
        }
    }
    
    /**
     * Switches the page between three states: logged in, login in progress, and logged out.
     */
    final void refreshUi(){
        // Logged-in state: show the account panel and the VIP panel, stop the loading dots, and
        // fill in the nickname, avatar and VIP icon.
        if(loginManager.isLogged()){
            titleBar.titleText.setText(2131231620);
            loggedInPanel.setVisibility(View.VISIBLE);
            statusText.setText(2131230842);
            loadingDot.stopDotAnimation();
            loginPanel.setVisibility(View.GONE);
            vipPanel.setVisibility(View.VISIBLE);
            nicknameText.setText(loginManager.getNickName());
            // The avatar is loaded from the path LoginManager stores. If the file can't be
            // decoded, decodeFile returns null and a fixed background is used. Otherwise the
            // bitmap is combined with a mask resource by ImageUtil.createMaskedDrawable.
            Bitmap avatarBitmap = BitmapFactory.decodeFile(loginManager.getAvatarPath());
            if(avatarBitmap == null){
                avatarImage.setBackgroundResource(2130838867);
            }else{
                Drawable avatarDrawable = ImageUtil.createMaskedDrawable(BitmapFactory.decodeResource(getResources(), 2130838861),avatarBitmap,getResources());
                avatarImage.setBackgroundDrawable(avatarDrawable);
            }
            
            // Maps vipType to an icon family: 3 means super, 2 platinum and 1 normal. Each family
            // is indexed by vipLevel, and any other type keeps the default icon. For example, type
            // 2 at level 4 uses VipIconHelper.getPlatinumVipIcon(4).
            int vipType = loginManager.getVipType();
            int vipLevel = loginManager.getVipLevel();
            int iconId = 2130838855;
            if(vipType == 3){
                iconId = VipIconHelper.getSuperVipIcon(vipLevel);
            }else if(vipType == 2){
                iconId = VipIconHelper.getPlatinumVipIcon(vipLevel);
            }else if(vipType == 1){
                iconId = VipIconHelper.getNormalVipIcon(vipLevel);
            }
            vipLevelIcon.setImageResource(iconId);
            // Asks for fresh VIP info, then fills the VIP rows right away from the state already
            // held.
            LoginManager.requestVipInfo();
            
            refreshVipInfo(true);
        }else if(loginManager.isLogging()){
            titleBar.titleText.setText(2131231620);
            titleBar.rightButton.setVisibility(View.INVISIBLE);
            loggedInPanel.setVisibility(View.GONE);
            loginPanel.setVisibility(View.VISIBLE);
            accountArea.setEnabled(false);
            statusText.setText(2131231638);
            loadingDot.startDotAnimation();
            actionButton.setVisibility(View.GONE);
            vipPanel.setVisibility(View.GONE);
            refreshVipInfo(false);
        }else{
            titleBar.titleText.setText(2131231620);
            titleBar.rightButton.setVisibility(View.INVISIBLE);
            loggedInPanel.setVisibility(View.GONE);
            accountArea.setEnabled(true);
            statusText.setText(2131230842);
            loadingDot.stopDotAnimation();
            actionButton.setVisibility(View.VISIBLE);
            loginPanel.setVisibility(View.VISIBLE);
            vipPanel.setVisibility(View.GONE);
            refreshVipInfo(false);
        }
    }
    
    /**
     * A count of -1 leaves the current text as it is. A count of 0 shows a fixed string, and any
     * other value is formatted into the reward string.
     */
    static void updateRewardCount(UserCenterNewActivity activity){
        int reward = UserCenterDataManager.getInstance().getRewardCount();
        if(reward != -1){
            if(reward != 0){
                activity.rewardCountText.setText(activity.getString(2131231657, String.valueOf(reward)));
            }else{
                activity.rewardCountText.setText(activity.getString(2131231618));
            }
        }
    }
    
    static void openDetail(UserCenterNewActivity activity, int index){
        UserCenterDetailActivity.start(activity, index);
    }
    
    static void updateCouponCount(UserCenterNewActivity activity){
        int coupon = UserCenterDataManager.getInstance().getCouponCount();
        if(coupon != -1){
            if(coupon != 0){
                activity.couponCountText.setText(activity.getString(2131231658, String.valueOf(coupon)));
            }else{
                activity.couponCountText.setText(activity.getString(2131231619));
            }
        }
    }
    
    /**
     * Sends the value in arg1 of an MSG_UPDATE_FLOW message after dropping any pending one, so
     * only the latest value waits to be handled.
     */
    static void postUpdateFlow(UserCenterNewActivity activity, int value){
        activity.uiHandler.removeMessages(activity.MSG_UPDATE_FLOW);
        activity.uiHandler.obtainMessage(activity.MSG_UPDATE_FLOW, value, 0).sendToTarget();
    }
    
    /**
     * Same -1, 0 and other-value handling as updateRewardCount, applied to the growth count.
     */
    static void updateGrowthCount(UserCenterNewActivity activity){
        int experience = UserCenterDataManager.getInstance().getGrowthCount();
        if(experience != -1){
            if(experience == 0){
                activity.growthCountText.setText(activity.getString(2131231643));
            }else{
                activity.growthCountText.setText(activity.getString(2131231659, String.valueOf(experience)));
            }
        }
    }
    
    static void logout(UserCenterNewActivity activity){
        // Passes a null listener and the flag 1 through to LoginManager.logout.
        activity.loginManager.logout(activity, null, 1);
    }
    
    static void openUserInfo(UserCenterNewActivity activity){
        activity.startActivity(new Intent(activity, UserAccountInfoActivity.class));
    }
    
    /**
     * Any existing dialog is dismissed and dropped first, so each call shows exactly one fresh
     * dialog. An exception while dismissing is printed and does not stop the new dialog from being
     * built.
     */
    static void showLogoutDialog(UserCenterNewActivity activity){
        if(activity.logoutDialog != null){
            try{
                if(activity.logoutDialog.isShowing()){
                    activity.logoutDialog.dismiss();
                }
                activity.logoutDialog = null;
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        activity.logoutDialog = new ConfirmDialog(activity);
        activity.logoutDialog.setConfirmText("\u9000\u51fa\u767b\u5f55");
        activity.logoutDialog.setCancelText("\u53d6\u6d88");
        activity.logoutDialog.setMessage("\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u767b\u5f55\u5417\uff1f");
        Drawable icon = activity.getResources().getDrawable(2130837893);
        activity.logoutDialog.setIcon(icon);
        // The confirm and cancel listeners get the page, so the static helpers here can act on the
        // user's choice.
        activity.logoutDialog.setConfirmListener(new LogoutConfirmListener(activity));
        activity.logoutDialog.setCancelListener(new LogoutCancelListener(activity));
        activity.logoutDialog.show();
    }
    
    static void openRegister(UserCenterNewActivity activity){
        activity.startActivity(new Intent(activity, ActivityMobilephoneRegister.class));
    }
    
    /**
     * Does nothing unless the user is logged in. paystyle is 3 for super VIP, 1 for active
     * platinum, 0 for active normal VIP, and 2 for expired platinum, expired normal VIP or no VIP.
     * Only the active cases, super VIP included, also carry nowdate.
     */
    static void openPayment(UserCenterNewActivity activity){
        if(activity.loginManager.isLogged()){
            Intent intent = new Intent();
            if(activity.loginManager.isSuperVip()){
                intent.putExtra("paystyle", 3);
                intent.putExtra("nowdate", activity.getNowDate());
            }else if(activity.loginManager.isPlatinumVip()){
                if(activity.loginManager.isVipExpired()){
                    intent.putExtra("paystyle", 2);
                }else{
                    intent.putExtra("paystyle", 1);
                    intent.putExtra("nowdate", activity.getNowDate());
                }
            }else if(activity.loginManager.isNormalVip()){
                if(activity.loginManager.isVipExpired()){
                    intent.putExtra("paystyle", 2);
                }else{
                    intent.putExtra("paystyle", 0);
                    intent.putExtra("nowdate", activity.getNowDate());
                }
            }else{
                intent.putExtra("paystyle", 2);
            }
            intent.setClass(activity, PaymentWayActivity.class);
            intent.putExtra("from", 2);
            // Started for a result with request code 1, and the extra from=2 tells
            // PaymentWayActivity where it was opened from.
            activity.startActivityForResult(intent, 1);
        }
    }
    
    static void openPlayRecord(UserCenterNewActivity activity){
        // Reports stat event 8015 with the tag "vodRecord" before opening the play record page.
        StatReporter.report(8015, "vodRecord", null);
        activity.startActivity(new Intent(activity, PlayRecordActivtiy.class));
    }
    
    /**
     * Collapses repeated refresh requests into a single pending MSG_REFRESH_DATA message.
     */
    static void postRefreshData(UserCenterNewActivity activity){
        activity.uiHandler.removeMessages(activity.MSG_REFRESH_DATA);
        activity.uiHandler.obtainMessage(activity.MSG_REFRESH_DATA).sendToTarget();
    }
    
    /**
     * Always returns null, so a caller can clear the field and use the return value as the new
     * reference in one expression.
     */
    static ConfirmDialog clearLogoutDialog(UserCenterNewActivity activity){
        activity.logoutDialog = null;
        return null;
    }
    
    @Override
    public void logOutNotByUser(DialogInterface.OnClickListener listener){
        // The listener passed in is not used; the BaseActivity logout flow always gets a
        // LogoutCallback bound to this page.
        super.logOutNotByUser(new LogoutCallback(this));
    }
    
    @Override
    public void onBackPressed(){
        // Closes the page directly instead of running BaseActivity's back handling.
        finish();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The data manager is initialised and given uiHandler before any count is loaded, and
        // onDestroy removes the handler and releases the manager in reverse order.
        UserCenterDataManager.getInstance().init();
        UserCenterDataManager.getInstance().addHandler(uiHandler);
        // Listener objects are created before the layout is set, but they are registered with
        // LoginManager only at the end of onCreate, after every view field is bound, because their
        // callbacks touch these fields.
        clickListener = new TopClickListener(this);
        userStateListener = new UserStateListenerImpl(this);
        loginStateListener = new LoginStateListenerImpl(this);
        vipInfoListener = new VipInfoListenerImpl(this);
        balanceListener = new BalanceListenerImpl(this);
        expireListener = new ExpireClickListener(this);
        setContentView(2130903373);
        titleBar = new TitleBar(this);
        loginPanel = findViewById(2131429285);
        avatarButton = (ImageView)findViewById(2131429286);
        // The login panel gets its own HeaderClickListener, while the avatar, account area, action
        // button and item rows below all share clickListener.
        loginPanel.setOnClickListener(new HeaderClickListener(this));
        accountArea = findViewById(2131429287);
        statusText = (TextView)findViewById(2131429288);
        loadingDot = (AnimationDot)findViewById(2131429289);
        actionButton = (Button)findViewById(2131429290);
        loggedInPanel = findViewById(2131429280);
        avatarImage = (ImageView)findViewById(2131429281);
        nicknameText = (TextView)findViewById(2131429282);
        vipLevelIcon = (ImageView)findViewById(2131429284);
        expireText = (TextView)findViewById(2131429283);
        vipPanel = findViewById(2131429292);
        vipItem = (SettingsItem)findViewById(2131429293);
        infoItem = findViewById(2131429295);
        infoText = (TextView)findViewById(2131429296);
        secondaryPanel = findViewById(2131429294);
        playRecordItem = findViewById(2131429297);
        rewardCountText = (TextView)findViewById(2131429298);
        rewardItem = findViewById(2131429299);
        couponCountText = (TextView)findViewById(2131429300);
        couponItem = findViewById(2131429301);
        growthCountText = (TextView)findViewById(2131429302);
        vipItem.initView();
        // The dot view's width is fixed to the pixel width of "..." as drawn by its own paint.
        int width = (int)loadingDot.getPaint().measureText("...");
        loadingDot.setWidth(width);
        // The right title button starts invisible; refreshUi also hides it in the logged-out and
        // logging-in states.
        titleBar.leftButton.setOnClickListener(clickListener);
        titleBar.rightButton.setVisibility(View.INVISIBLE);
        titleBar.rightButton.setBackgroundResource(2130837846);
        titleBar.rightButton.setText(2131231142);
        titleBar.rightButton.setTextColor(getResources().getColor(2131165226));
        titleBar.rightButton.setOnClickListener(clickListener);
        titleBar.rightButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131361811));
        titleBar.rightButton.getLayoutParams().width = getResources().getDimensionPixelSize(2131361812);
        titleBar.rightButton.getLayoutParams().height = getResources().getDimensionPixelSize(2131361813);
        avatarButton.setOnClickListener(clickListener);
        avatarImage.setOnClickListener(clickListener);
        accountArea.setOnClickListener(clickListener);
        actionButton.setOnClickListener(clickListener);
        this.vipItem.setOnClickListener(clickListener);
        this.infoItem.setOnClickListener(clickListener);
        this.playRecordItem.setOnClickListener(clickListener);
        rewardItem.setOnClickListener(clickListener);
        couponItem.setOnClickListener(clickListener);
        scrollView = (SpringScrollView)findViewById(2131429277);
        scrollHeader = findViewById(2131429291);
        scrollFooter = findViewById(2131429279);
        scrollFooter.setOnClickListener(new FooterClickListener(this));
        // The spring scroll view is given the header and footer views it works with; the footer
        // also takes taps through FooterClickListener.
        scrollView.setBottomView(scrollFooter);
        scrollView.setTopView(scrollHeader);
        // Each count is loaded and then read at once. Unlike the static update helpers, only a
        // count above 0 is formatted here, so 0 and -1 both show the zero text.
        UserCenterDataManager.getInstance().loadRewardCount();
        int reward = UserCenterDataManager.getInstance().getRewardCount();
        if(reward > 0){
            rewardCountText.setText(getString(2131231657, new Object[]{String.valueOf(reward)}));
        }else{
            rewardCountText.setText(getString(2131231618));
        }
        
        UserCenterDataManager.getInstance().loadCouponCount();
        int coupon = UserCenterDataManager.getInstance().getCouponCount();
        if(coupon > 0){
            couponCountText.setText(getString(2131231658, new Object[]{String.valueOf(coupon)}));
        }else{
            couponCountText.setText(getString(2131231619));
        }
        UserCenterDataManager.getInstance().loadGrowthCount();
        int experience = UserCenterDataManager.getInstance().getGrowthCount();
        if(experience > 0){
            growthCountText.setText(getString(2131231659, new Object[]{String.valueOf(experience)}));
        }else{
            growthCountText.setText(getString(2131231643));
        }
        // Every listener added here is removed in onDestroy.
        loginManager.addUserStateListener(userStateListener);
        loginManager.addLoginStateListener(loginStateListener);
        loginManager.addVipInfoListener(vipInfoListener);
        loginManager.addBalanceListener(balanceListener);
        loginManager.addExpireListener(expireListener);
        Intent intent = getIntent();
        // Sends the attach extra as a string with stat event 8001. It falls back to 0 when the
        // extra is absent.
        if(intent != null){
            StatReporter.report(8001, null, String.valueOf(intent.getIntExtra("attach", 0)));
        }
    }
    
    @Override
    protected void onDestroy(){
        // Unregisters the handler before releasing the data manager so it gets no more messages.
        // The LoginManager listeners are removed so the singleton stops holding this page.
        UserCenterDataManager.getInstance().removeHandler(uiHandler);
        UserCenterDataManager.getInstance().release();
        loginManager.removeUserStateListener(userStateListener);
        loginManager.removeLoginStateListener(loginStateListener);
        loginManager.removeVipInfoListener(vipInfoListener);
        loginManager.removeBalanceListener(balanceListener);
        loginManager.removeExpireListener(expireListener);
        super.onDestroy();
    }
    
    @Override
    public void onResume(){
        super.onResume();
        // Login state is checked first so that isLogged and refreshUi see current values. VIP and
        // user info are requested only for a logged-in user, and refreshUi runs in every case.
        LoginManager.getInstance().checkLoginState();
        if(LoginManager.getInstance().isLogged()){
            LoginManager.requestVipInfo();
            LoginManager.requestUserInfo();
        }
        refreshUi();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus){
        super.onWindowFocusChanged(hasFocus);
        // Refreshes the VIP rows whenever window focus changes while logged in, both when focus is
        // gained and when it is lost.
        if(loginManager.isLogged()){
            refreshVipInfo(true);
        }
    }
}
