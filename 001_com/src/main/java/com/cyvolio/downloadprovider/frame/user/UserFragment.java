/*
 * Shows the user page in one of two panels: a logged-out panel with a login entry and status line,
 * or a logged-in panel with nickname, masked avatar and VIP level icon, which also sends a request
 * for the user's points. Account-manager listeners and a CallbackHandler registered with
 * LoginNetHelper report login and account changes. The static helpers are called from those
 * listeners and handlers; the post helpers first drop any pending message of the same kind, so the
 * redraw runs once on the handler. onCreateView builds the view tree once and registers the
 * listeners on each call, onDestroyView undoes that, and onResume redraws, first trying auto-login
 * when the network is up.
 */
package com.cyvolio.downloadprovider.frame.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.CallbackHandler;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.NetworkUtil;
import com.cyvolio.downloadprovider.commonview.AnimationDot;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.member.login.AccountListener;
import com.cyvolio.downloadprovider.member.login.LevelListener;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.member.login.UserInfoListener;
import com.cyvolio.downloadprovider.member.login.VipListener;
import com.cyvolio.downloadprovider.member.login.net.LoginNetHelper;
import com.cyvolio.downloadprovider.personal.user.account.ui.UserAccountInfoActivity;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentWayActivity;
import com.cyvolio.downloadprovider.member.register.ui.ActivityMobilephoneRegister;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;
import com.cyvolio.downloadprovider.commonutil.DateUtil;
import com.cyvolio.downloadprovider.util.ImageUtil;
import com.cyvolio.downloadprovider.vip.VipIconHelper;
import com.cyvolio.downloadprovider.vod.playrecord.PlayRecordActivtiy;

public class UserFragment extends BaseFragment {
    final String logTag;
    /**
     * Message codes 3000 to 3003 are the what values used with uiHandler; the post helpers and
     * onDestroyView remove pending messages by these codes, so each must stay distinct from
     * LoginNetHelper's codes handled by the same handler.
     */
    private final int msgRefreshUserInfo;
    private final int msgUpdateStatus;
    private final int msgUpdateCounts;
    private final int msgRefreshPeriodic;
    private final String keyFlowTotal;
    private final String keyFlowUsed;
    /**
     * loggedOutView and loggedInView are switched as a pair: after refreshUserInfo or a failed
     * login, one is VISIBLE and the other GONE.
     */
    View loggedOutView;
    private View loginEntry;
    private TextView statusText;
    private AnimationDot loadingDot;
    private Button logoutButton;
    View loggedInView;

    private View avatarLayout;
    private View avatarView;
    private ImageView avatarImage;

    private View vipEntry;
    private TextView vipStatusText;

    private View moreEntry;
    TextView nicknameText;

    private LinearLayout recordLayout;
    private LinearLayout orderLayout;

    private View.OnClickListener clickListener;

    private LoginStateListener loginStateListener;
    private UserInfoListener userInfoListener;
    private AccountListener accountListener;
    private VipListener vipListener;
    private LevelListener levelListener;

    final LoginManager accountManager;

    private View levelArea;
    TextView hintText;
    TextView subHintText;

    ConfirmDialog logoutDialog;
    /**
     * True from onPause until the next onResume.
     */
    boolean paused;
    /**
     * The callback holds this fragment, and uiHandler hands every message to it; both are built in
     * the constructor, so the handler exists before onCreateView registers it with LoginNetHelper.
     */
    private final MessageCallback messageCallback;
    final CallbackHandler uiHandler;

    public UserFragment() {
        this.logTag = getClass().getSimpleName();
        this.msgRefreshUserInfo = 3000;
        this.msgUpdateStatus = 3001;
        this.msgUpdateCounts = 3002;
        this.msgRefreshPeriodic = 3003;
        this.keyFlowTotal = "key_flow_total";
        this.keyFlowUsed = "key_flow_used";
        this.loggedOutView = null;
        this.loginEntry = null;
        this.statusText = null;
        this.loadingDot = null;
        this.logoutButton = null;
        this.loggedInView = null;
        this.avatarImage = null;
        this.vipEntry = null;
        this.vipStatusText = null;
        this.moreEntry = null;
        this.nicknameText = null;
        this.recordLayout = null;
        this.orderLayout = null;
        this.clickListener = null;
        this.loginStateListener = null;
        this.userInfoListener = null;
        this.accountListener = null;
        this.vipListener = null;
        this.levelListener = null;
        this.accountManager = LoginManager.getInstance();
        this.logoutDialog = null;
        this.paused = false;
        this.messageCallback = new UserMessageCallback(this);
        this.uiHandler = new CallbackHandler(this.messageCallback);
    }

    /**
     * 返回以"-"分隔的日期字符串，作为支付页的 nowdate 参数
     */
    final String getUserIdString() {
        // Despite the name, no user id is involved: it formats the manager's VIP expiry date with
        // "-" as separator.
        return DateUtil.format(this.accountManager.getVipExpireDate(), "-");
    }

    /**
     * 登录结果：成功则刷新界面，失败则显示未登陆view
     */
    static void onLoginStateChanged(UserFragment fragment, int errorCode) {
        // Only errorCode 0 counts as success, and refreshUserInfo then checks isLogged again. Any
        // other code resets to the logged-out panel but leaves the logout button, hint texts and
        // nickname icon as they were.
        if (errorCode == 0) {
            fragment.refreshUserInfo();
        } else {
            fragment.nicknameText.setText(R.string.default_nick_name);
            fragment.loggedInView.setVisibility(View.GONE);
            fragment.loginEntry.setEnabled(true);
            fragment.statusText.setText(R.string.user_show_logging_state);
            fragment.loadingDot.stopAnimation();
            fragment.loggedOutView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新用户信息到界面
     */
    final void refreshUserInfo() {
        // Picks one of three layouts from the manager's state, checked in this order: logged in,
        // logging in, or neither.
        int vipType;
        Drawable level;
        String logTag = this.logTag;
        if (this.accountManager.isLogged()) {//判断是否已经登陆
            this.nicknameText.setText(R.string.default_nick_name);
            this.loggedInView.setVisibility(View.VISIBLE);//显示登陆view
            this.statusText.setText(R.string.user_show_logging_state);// 更新状态区域
            this.loadingDot.stopAnimation();
            this.loggedOutView.setVisibility(View.GONE);//隐藏未登陆view
            this.nicknameText.setText(this.accountManager.getNickName());
            // decodeFile yields null when the file is missing or can't be decoded, so that case
            // falls back to the default avatar.
            Bitmap avatar = BitmapFactory.decodeFile(this.accountManager.getAvatarPath());
            if (avatar == null) {
                this.avatarImage.setBackgroundResource(R.drawable.default_personalcenter_user_image_login);//使用默认头像
            } else {
                // The mask bitmap is decoded again on each refresh and combined with the avatar
                // into one drawable.
                Bitmap deco = BitmapFactory.decodeResource(getResources(), R.drawable.personalcenter_user_image_mask);
                this.avatarImage.setBackgroundDrawable(ImageUtil.createMaskedDrawable(deco, avatar, getResources()));
            }

            //设置用户会员图标信息
            vipType = this.accountManager.getVipType();//获取vip类型
            int level2 = this.accountManager.getVipLevel();//获取vip等级
            boolean isVip = this.accountManager.isVip();
            // Non-VIP users keep ic_default. For a VIP, vipType 1 to 4 picks the helper and the
            // level picks the icon; for example, vipType 3 at level 5 gives getDiamondVipIcon(5).
            // Any other type keeps ic_default.
            int iconId = R.drawable.ic_default;
            if (isVip) {
                if (vipType == 4) {
                    iconId = VipIconHelper.getSuperVipIcon(level2);
                } else if (vipType == 3) {
                    iconId = VipIconHelper.getDiamondVipIcon(level2);
                } else if (vipType == 2) {
                    iconId = VipIconHelper.getPlatinumVipIcon(level2);
                } else if (vipType == 1) {
                    iconId = VipIconHelper.getNormalVipIcon(level2);
                }
            }
            String logTag2 = this.logTag;
            new StringBuilder("level=").append(level2).append(",logoid=").append(iconId).append(",userId=").append(LoginManager.getInstance().getUserId());
            // A VIP whose helper returned zero or less for its level gets the base VIP default
            // icon instead.
            if (iconId <= 0 && isVip) {
                iconId = R.drawable.ic_basevip_defaultlevel;
            }
            level = getResources().getDrawable(iconId);
            // setCompoundDrawables draws with the drawable's own bounds, so these must be set here
            // or the icon gets zero size.
            level.setBounds(0, 0, level.getMinimumWidth(), level.getMinimumHeight());
            this.nicknameText.setCompoundDrawables(null, null, level, null);
            // 20 pixels between the nickname text and the level icon.
            this.nicknameText.setCompoundDrawablePadding(20);

            //获取用户积分信息
            String logTag3 = this.logTag;
            if (LoginManager.getInstance().isLogged()) {
                // The numeric user id is turned into a string and sent as the userId query
                // parameter. The reply goes to UserCountsResponseListener, which passes it to a
                // CounterCallback bound to this fragment.
                String userId = "" + LoginManager.getInstance().getUserId();
                UserCountsManager countsManager = UserCountsManager.getInstance();
                CounterCallback counterCallback = new CounterCallback(this);
                String logTag4 = countsManager.logTag;
                new StringBuilder("getUserCounts userId=").append(userId); // 获取用户积分
                String params = "userId=" + userId;
                HttpRequestManager.getInstance().request(
                        "http://points.example/cgi-bin/integra_inquiry?" + params,
                        new UserCountsResponseListener(countsManager, counterCallback));
            }
        } else if (this.accountManager.isLoggingIn()) {
            // While a login is in progress the logged-out panel stays up, with its entry disabled
            // against a second tap, the status dots animating and the logout button hidden.
            this.nicknameText.setText(R.string.default_nick_name);
            this.loggedInView.setVisibility(View.GONE);
            this.loggedOutView.setVisibility(View.VISIBLE);
            this.loginEntry.setEnabled(false);
            this.statusText.setText(R.string.member_account_recover_logging);
            this.loadingDot.startAnimation();
            this.logoutButton.setVisibility(View.GONE);
        } else {
            // Unlike the failed-login path in onLoginStateChanged, this also clears the VIP icon
            // and resets both hint texts.
            this.nicknameText.setText(R.string.default_nick_name);
            this.loggedInView.setVisibility(View.GONE);
            this.loginEntry.setEnabled(true);
            this.statusText.setText(R.string.user_show_logging_state);
            this.loadingDot.stopAnimation();
            this.loggedOutView.setVisibility(View.VISIBLE);
            this.nicknameText.setCompoundDrawables(null, null, null, null);
            this.hintText.setText(getString(R.string.vip_open_hint));
            this.subHintText.setVisibility(View.GONE);
        }
    }

    /**
     * 发送状态更新消息，旧的同类消息先移除
     */
    static void postUpdateStatus(UserFragment fragment, int status) {
        // Removing first means a burst of status posts leaves only the newest one pending; the
        // status travels in arg1.
        fragment.uiHandler.removeMessages(fragment.msgUpdateStatus);
        fragment.uiHandler.obtainMessage(fragment.msgUpdateStatus, status, 0).sendToTarget();
    }

    /**
     * 弹出退出登录确认框
     */
    static void showLogoutDialog(UserFragment fragment) {
        // Any earlier dialog is dismissed and dropped before a new one is built, so at most one is
        // shown. An exception from isShowing or dismiss is printed and ignored, and the field is
        // overwritten below anyway.
        if (fragment.logoutDialog != null) {
            try {
                if (fragment.logoutDialog.isShowing()) {
                    fragment.logoutDialog.dismiss();
                }
                fragment.logoutDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fragment.logoutDialog = new ConfirmDialog(fragment.getActivity());
        fragment.logoutDialog.setConfirmText("\u9000\u51fa\u767b\u5f55");
        fragment.logoutDialog.setCancelText("\u53d6\u6d88");
        fragment.logoutDialog.setMessage("\u4f60\u786e\u5b9a\u8981\u9000\u51fa\u767b\u5f55\u5417\uff1f");
        Drawable icon = fragment.getResources().getDrawable(2130837832);
        fragment.logoutDialog.setIcon(icon);
        // The confirm and cancel listeners hold the fragment, so they can act on it when the user
        // chooses.
        fragment.logoutDialog.setConfirmListener(new LogoutConfirmListener(fragment));
        fragment.logoutDialog.setCancelListener(new LogoutCancelListener(fragment));
        fragment.logoutDialog.show();
    }

    static void startLogin(UserFragment fragment) {
        fragment.accountManager.login(fragment.getActivity(), null, 1);
    }

    static void startAccountInfo(UserFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), UserAccountInfoActivity.class));
    }

    static void startRegister(UserFragment fragment) {
        fragment.startActivity(new Intent(fragment.getActivity(), ActivityMobilephoneRegister.class));
    }

    /**
     * 根据会员状态选择支付方式后打开支付页
     */
    static void startPayment(UserFragment fragment) {
        // Does nothing unless the user is logged in. paystyle is chosen in this order: not VIP
        // gives 2; super VIP gives 3; platinum gives 2 if expired, else 1; any other VIP gives 2
        // if expired, else 0. Every case except 2 also passes the formatted expiry date as
        // nowdate. For example, an active platinum member gets paystyle 1 plus nowdate.
        if (fragment.accountManager.isLogged()) {
            Intent intent = new Intent();
            if (!fragment.accountManager.isVip()) {
                intent.putExtra("paystyle", 2);
            } else if (fragment.accountManager.isSuperVip()) {
                intent.putExtra("paystyle", 3);
                intent.putExtra("nowdate", fragment.getUserIdString());
            } else if (fragment.accountManager.isPlatinumVip()) {
                if (fragment.accountManager.isVipExpired()) {
                    intent.putExtra("paystyle", 2);
                } else {
                    intent.putExtra("paystyle", 1);
                    intent.putExtra("nowdate", fragment.getUserIdString());
                }
            } else if (fragment.accountManager.isVipExpired()) {
                intent.putExtra("paystyle", 2);
            } else {
                intent.putExtra("paystyle", 0);
                intent.putExtra("nowdate", fragment.getUserIdString());
            }
            intent.setClass(fragment.getActivity(), PaymentWayActivity.class);
            // from is 2 in every case, and the result comes back under request code 1.
            intent.putExtra("from", 2);
            fragment.startActivityForResult(intent, 1);
        }
    }

    static void startPlayRecord(UserFragment fragment) {
        // Sends the stat event before the record page opens.
        StatReporter.report(8015, "vodRecord", null);
        fragment.startActivity(new Intent(fragment.getActivity(), PlayRecordActivtiy.class));
    }

    /**
     * 发送刷新用户信息消息，旧的同类消息先移除
     */
    static void postRefreshUserInfo(UserFragment fragment) {
        fragment.uiHandler.removeMessages(fragment.msgRefreshUserInfo);
        fragment.uiHandler.obtainMessage(fragment.msgRefreshUserInfo).sendToTarget();
    }

    /**
     * Clears the field and returns null, so a caller can clear and assign in one expression.
     */
    static ConfirmDialog clearLogoutDialog(UserFragment fragment) {
        fragment.logoutDialog = null;
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String logTag = this.logTag;
        // The page is inflated and wired only once per fragment instance. Every later call reuses
        // the same view tree, and listeners are registered with the account manager on every
        // call, since onDestroyView removes them.
        if (this.mPageRoot == null) {
            // attachToRoot is false because the framework attaches the returned view itself.
            this.mPageRoot = (ViewGroup) inflater.inflate(R.layout.fragment_user, container, false);
            // A single ClickHandler is shared by every clickable entry below and tells the views
            // apart.
            this.clickListener = new ClickHandler(this);
            this.loginStateListener = new LoginStateHandler(this);
            this.vipListener = new VipHandler(this);
            this.userInfoListener = new UserInfoHandler(this);
            this.accountListener = new AccountHandler(this);
            this.levelListener = new LevelHandler(this);
            findViewById(R.id.user_list_divider).setVisibility(View.GONE);
            this.nicknameText = (TextView) findViewById(R.id.login_nick_name);
            this.loggedOutView = findViewById(R.id.login_logout_view);
            this.avatarLayout = findViewById(R.id.layout_avatar);
            this.avatarLayout.setOnClickListener(this.clickListener);
            this.loginEntry = findViewById(R.id.login_entry);
            this.statusText = (TextView) findViewById(R.id.status);
            this.loadingDot = (AnimationDot) findViewById(R.id.loading);
            this.logoutButton = (Button) findViewById(R.id.logout_button);
            this.loggedInView = findViewById(R.id.login_panels);
            this.avatarView = findViewById(R.id.layout_user_info);
            this.avatarView.setOnClickListener(this.clickListener);
            this.avatarImage = (ImageView) findViewById(R.id.avatar_image);
            this.avatarImage.setOnClickListener(this.clickListener);
            this.vipEntry = findViewById(R.id.enter_vip_panel_entry);
            this.vipStatusText = (TextView) findViewById(R.id.enter_vip_panel_status);
            this.moreEntry = findViewById(R.id.more_entry);
            this.recordLayout = (LinearLayout) findViewById(R.id.user_record_entry);
            this.recordLayout.setOnClickListener(this.clickListener);
            this.orderLayout = (LinearLayout) findViewById(R.id.user_order_entry);
            this.orderLayout.setOnClickListener(this.clickListener);

            // The loading dot's width is fixed to the measured width of "..." in its own paint.
            int loadingTextWidth = (int) this.loadingDot.getPaint().measureText("...");
            this.loadingDot.setWidth(loadingTextWidth);
            this.avatarImage.setOnClickListener(this.clickListener);
            this.loginEntry.setOnClickListener(this.clickListener);
            this.logoutButton.setOnClickListener(this.clickListener);
            this.vipEntry.setOnClickListener(this.clickListener);
            this.levelArea = findViewById(R.id.level_area);
            this.hintText = (TextView) findViewById(R.id.hint_text);
            this.subHintText = (TextView) findViewById(R.id.sub_hint_text);
            this.levelArea.setOnClickListener(this.clickListener);

        }
        // init and registerHandler pair with unregisterHandler and release in onDestroyView, so
        // each view lifetime gets one registration.
        LoginNetHelper.getInstance().init();
        LoginNetHelper.getInstance().registerHandler(this.uiHandler);
        this.accountManager.addLoginStateListener(loginStateListener);
        this.accountManager.addVipListener(this.vipListener);
        this.accountManager.addUserInfoListener(this.userInfoListener);
        this.accountManager.addAccountListener(this.accountListener);
        // A reused root may still be attached to its earlier parent. Detaching it stops the
        // framework from throwing when it adds a view that already has a parent.
        ViewParent parent = this.mPageRoot.getParent();
        if (parent != null && (parent instanceof ViewGroup)) {
            ((ViewGroup) parent).removeView(this.mPageRoot);
        }
        return this.mPageRoot;
    }

    @Override
    public void onDestroyView() {
        String logTag = this.logTag;
        // Pending messages are removed before unregistering, so none reach the fragment after its
        // view is gone.
        this.uiHandler.removeMessages(LoginNetHelper.MSG_LOGIN_RESULT);
        this.uiHandler.removeMessages(this.msgRefreshUserInfo);
        this.uiHandler.removeMessages(this.msgUpdateStatus);
        this.uiHandler.removeMessages(LoginNetHelper.MSG_STATE_CHANGED);
        this.uiHandler.removeMessages(this.msgRefreshPeriodic);
        LoginNetHelper.getInstance().unregisterHandler(this.uiHandler);
        LoginNetHelper.getInstance().release();
        // Removal mirrors the additions in onCreateView, which registers them again whenever the
        // view is created, including for a reused view tree.
        this.accountManager.removeLoginStateListener(this.loginStateListener);
        this.accountManager.removeVipListener(this.vipListener);
        this.accountManager.removeUserInfoListener(this.userInfoListener);
        this.accountManager.removeAccountListener(this.accountListener);
        // The base call runs last, after every message and listener tied to this view is gone.
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        this.paused = true;
        String logTag = this.logTag;
        new StringBuilder("onPause mPaused=").append(this.paused);
        // Dropping the pending periodic refresh stops it from running while the page is paused.
        this.uiHandler.removeMessages(this.msgRefreshPeriodic);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // With no network only local state is redrawn; auto-login and VIP refresh are skipped.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
            refreshUserInfo();
            return;
        }

        LoginManager loginManager = LoginManager.getInstance();
        // Auto-login is tried first, so the isLogged check below sees its immediate effect. VIP
        // info is refreshed only for a logged-in user, and later changes reach the page through
        // the listeners registered in onCreateView.
        loginManager.tryAutoLogin();
        if (loginManager.isLogged()) {
            LoginManager.refreshVipInfo();
        }
        refreshUserInfo();
    }
}
