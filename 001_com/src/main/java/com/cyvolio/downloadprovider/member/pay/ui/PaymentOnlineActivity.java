/*
 * Runs the membership payment page: it works out which plan the signed-in user can buy, shows the
 * VIP and SVIP plan lists in a two-page pager, fetches prices, starts an Alipay or WeChat payment
 * and reports each step to the stats services. onCreate reads the launch extras, builds the views
 * and then calls updatePayState, which sets payStyle, channelType, productType and productName
 * from the user's tier and either selects a tab or collapses the pager to one page through
 * setupProductTab. A tap on a pay row goes through checkLoginAndPay to startPay, then to
 * payByAlipay or payByWechat, which build an XLPayParam. The result comes back through payListener
 * into onPayResult or onWxPayResult. Those open PaySuccessActivity on success, or report and show
 * a popup on failure. The flags paying, pendingState, pendingLogin and canGoBack, plus the static
 * payResultState, carry that state across onPause, onResume and the back key.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.common.new_ptl.member.XLUserInfo;
import com.cyvolio.common.member.XLUserUtil;
import com.cyvolio.common.pay.XLOnPayListener;
import com.cyvolio.common.pay.XLPayUtil;
import com.cyvolio.common.pay.param.XLAlipayParam;
import com.cyvolio.common.pay.param.XLPayParam;
import com.cyvolio.common.pay.param.XLPriceParam;
import com.cyvolio.common.pay.param.XLWxPayParam;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonutil.ListUtil;
import com.cyvolio.downloadprovider.commonview.TitleBarView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.commonview.dialog.XLOneButtonDialog;
import com.cyvolio.downloadprovider.homepage.cache.data.HomepageCache;
import com.cyvolio.downloadprovider.member.activation.ui.ActivationActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.pay.core.PayConfigManager;
import com.cyvolio.downloadprovider.member.pay.core.PayPlan;
import com.cyvolio.downloadprovider.member.pay.core.PayPriceRequest;
import com.cyvolio.downloadprovider.member.pay.core.PriceFetcher.PriceListener;
import com.cyvolio.downloadprovider.member.pay.data.PriceListResult;
import com.cyvolio.downloadprovider.member.pay.data.PriceResult;
import com.cyvolio.downloadprovider.model.protocol.report.ReportManager;
import com.cyvolio.downloadprovider.model.protocol.report.ReportParams;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.search.ui.TabPagerAdapter;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.PayUtil;
import com.cyvolio.downloadprovider.common.MessageCallback;
import com.cyvolio.downloadprovider.common.MessageHandler;
import com.cyvolio.downloadprovider.common.PackageUtils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PaymentOnlineActivity extends BaseActivity
  implements View.OnClickListener
{
  /**
   * Intent extra names; handleIntent reads "index" by its literal value, which matches
   * EXTRA_INDEX.
   */
  public static final String EXTRA_INDEX = "index";
  public static final String EXTRA_KEYWORD = "keyword";
  public static final String EXTRA_OUT = "out";
  public static final String EXTRA_PAY_PAGE_ENTER = "payPageEnter";
  /**
   * Request code passed to startActivityForResult for PaySuccessActivity; onActivityResult checks
   * the same value (2) as a literal.
   */
  private static final int REQUEST_CODE_PAY_SUCCESS = 2;
  /**
   * Tab indexes: 0 is the VIP page and 1 the SVIP page, the order initViewPager adds the two
   * PaymentViews in. TAB_VIP and TAB_SVIP are also used below as the plain ints 0 and 1, for
   * visibility, payStyle and report arguments.
   */
  public static final int TAB_DEFAULT = 1;
  private static final int TAB_SVIP_PRODUCT = 3;
  public static final int TAB_SVIP = 1;
  public static final int TAB_VIP = 0;
  static final String TAG = PaymentOnlineActivity.class.getSimpleName();
  /**
   * Static, so it is shared by every instance of this page; dismissDialog dismisses it and sets it
   * to null.
   */
  private static XLOneButtonDialog popupDialog;
  /**
   * Static result flag read in onResume: payByWechat and a failed WeChat result set 1, a
   * successful WeChat result sets 2, and resetPayState puts it back to 0.
   */
  public static int payResultState = 0;
  RelativeLayout loadOrPayLayout;
  private TextView goToLoadOrPayButton;
  private int paymentSource;
  private int channelType = -1;
  private int vipStatus;
  private int svipStatus;
  /**
   * Kind of order: 0 is an upgrade (renew code "2"), 1, 3 and 4 are renewals ("1") and 2 is a new
   * purchase ("0"), as reportPayEvent and reportPayBack map it; -1 until updatePayState or
   * selectTab sets it.
   */
  int payStyle = -1;
  private int operType = -1;
  /**
   * Product code: 2, 3 and 5 are set here, and getProductTypeCode maps them to report codes.
   */
  int productType = -1;
  private long userId;
  /**
   * Filled by handlePriceList with keys 1 to 12, each mapped to prices[key - 1].
   */
  private SparseArray<Double> priceMap;
  String payFrom;
  private boolean fromBird;
  private String payChannel;
  private boolean pendingState;
  /**
   * True from a payByAlipay or payByWechat launch until its result arrives; while true, onPause
   * keeps the pay listener attached and onResume does not re-attach it.
   */
  private boolean paying;
  ProgressBar loadingBar;
  /**
   * Price returned by handlePriceResult; for upgrades (payStyle 0) startPay passes it as the
   * months argument, and getBuyTime and getOrderId return it.
   */
  int payPrice;
  double unitPrice;
  private String payWay;
  PayTypeDialog payTypeDialog;
  View maskView;
  private LinearLayout tabHost;
  private TextView tabOneText = null;
  private TextView tabOneLine = null;
  private TextView tabTwoText = null;
  private TextView tabTwoLine = null;
  private TabPagerAdapter tabAdapter;
  private ViewPager tabViewPager;
  ConfirmDialog backDialog = null;
  /**
   * 0 for the VIP page, 1 for the SVIP page; requestPriceData and cancelPendingPayments pick their
   * PaymentView from it.
   */
  int currentTab = 0;
  private String productName;
  /**
   * Plans scanned by getDefaultMonth and reportPayEvent for the one whose selected flag is set.
   */
  ArrayList<PayPlan> productList = new ArrayList();
  private TitleBarView titleBarView;
  private View titleBarLeft;
  private TextView titleText;
  PaymentView vipPaymentView;
  PaymentView svipPaymentView;
  private String nowDate = "";
  private String reportRefer = "shoulei_001";
  private RelativeLayout clientLayout;
  private RelativeLayout wapLayout;
  private int accelerateTaskId = -1;
  /**
   * Cleared by startPay while a payment is being launched; the title-bar back button and onKeyDown
   * only leave the page while it is true.
   */
  private boolean canGoBack = true;

  /**
   * Set when a pay tap needed a sign-in first, so onPause keeps the pay listener attached and
   * onResume skips its normal refresh.
   */
  boolean pendingLogin;
  /**
   * True when the user's VIP expire date equals today's date in yyyyMMdd form; updatePayState
   * computes it.
   */
  boolean renewedToday;
  /**
   * When set, selectTab and requestPriceData skip reloading the VIP page.
   */
  boolean vipTabInited;
  boolean svipTabInited;
  private boolean payInProgress;
  /**
   * Reset to 0 in onPause and goToLogin.
   */
  int retryCount = 0;

  private final LoginManager.LoginListener loginListener = new PaymentLoginListener(this);

  private final ViewPager.OnPageChangeListener pageChangeListener = new PaymentPageChangeListener(this);

  private FinishInitTabViewListener initTabListener = new PaymentInitTabListener(this);

  /**
   * Months chosen by reportPayEvent through getDefaultMonth; startPay passes it as the months
   * argument for every non-upgrade order.
   */
  int defaultMonth = -1;
  ArrayList<PayPlan> vipProducts = new ArrayList();
  ArrayList<PayPlan> svipProducts = new ArrayList();
  private OnOperateListener operateListener = new PaymentOperateListener(this);

  XLOnPayListener payListener = new PaymentPayListener(this);

  private MessageCallback handlerCallback = new PaymentHandlerCallback(this);

  /**
   * Receives messages 2 and 3 from sendHandlerMessage and the PayPriceRequest replies; onDestroy
   * releases it.
   */
  private MessageHandler handler = new MessageHandler(this.handlerCallback);

  PriceListener priceListener = new PaymentPriceListener(this);
  private DialogInterface.OnClickListener dialogClickListener = new PaymentDialogClickListener(this);

  /**
   * The order of the steps matters: initView and initPaymentViews must create the pager, tab texts
   * and PaymentViews before handleIntent moves the pager and updatePayState writes tab labels and
   * loads products. If either ran earlier it would hit null fields.
   */
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.payment_get_order);
    // Issued with no handler, unlike the requests in requestPriceData.
    new PayPriceRequest(null, null).request(2);
    this.payWay = "payway_alipay";
    if (getIntent().hasExtra("bar_or_button"))
      StatReporter.reportNotiAccelerateButton("paypage");
    if (getIntent().hasExtra("payPageEnter"))
    {
      StatReporter.reportPayPageEnter(getIntent().getExtras().getString("payPageEnter"));
      DebugLog.info("shoulei_g", getClass() + "---onCreate---getIntent().getExtras().getString(PAY_PAGE_ENTER)---" + getIntent().getExtras().getString("payPageEnter") + Thread.currentThread().getId());
    }
    // -1 when the extra is missing; updatePayState overwrites it for every tier path except the
    // one that ends in selectTab.
    this.payStyle = getIntent().getIntExtra("paystyle", -1);
    DebugLog.info("shoulei_g", getClass() + "---onCreate---mPayStyle" + this.payStyle + "---" + Thread.currentThread().getId());
    this.nowDate = getIntent().getStringExtra("nowdate");
    if (getIntent().hasExtra("report_refer"))
    {
      this.reportRefer = getIntent().getStringExtra("report_refer");
      if ("shoulei_swjs_019".equals(this.reportRefer))
        StatReporter.reportKuaiNiaoNotification("member");
    }
    // Defaults to 1; source 3 makes the activation button finish this page, and makes a WeChat
    // success finish it in onResume.
    this.paymentSource = getIntent().getIntExtra("from", 1);
    this.operType = getIntent().getIntExtra("operType", -1);
    this.accelerateTaskId = getIntent().getIntExtra("accelerate_task_id", -1);
    this.payFrom = getIntent().getStringExtra("pay_from");
    boolean birdPage;
    // A pay_from value that contains "bird_" anywhere, for example "x_bird_y", turns on the
    // single-product flow in the setup methods; a null or empty value leaves it off.
    if ((!(TextUtils.isEmpty(this.payFrom))) && (this.payFrom.contains("bird_")))
      birdPage = true;
    else
      birdPage = false;
    this.fromBird = birdPage;
    DebugLog.info(TAG, "mNowDate=" + this.nowDate);
    initView();
    initPaymentViews();
    handleIntent(getIntent());
    updatePayState();
    // Paired with removeLoginListener in onDestroy.
    LoginManager.getInstance().addLoginListener(this.loginListener);
  }

  protected void onNewIntent(Intent intent)
  {
    handleIntent(intent);
  }

  /**
   * Detaching is skipped while a payment or a sign-in is pending, because the result may arrive
   * while another app or screen is in front and the listener has to still be attached then.
   */
  protected void onPause()
  {
    super.onPause();
    this.payInProgress = false;
    this.retryCount = 0;
    if ((!(this.paying)) && (!(this.pendingLogin)))
      XLPayUtil.getInstance().detachListener(this.payListener);
    DebugLog.info("shoulei_g", getClass() + "---onPause---");
  }

  /**
   * Sets the tab styling and, from vipStatus or svipStatus, the order fields (channelType,
   * productType, payStyle, productName) that startPay and reportPayEvent later read. The product
   * list is loaded and prices requested only while that tab's Inited flag is still false.
   */
  final void selectTab(int tab)
  {
    this.currentTab = tab;
    switch (tab)
    {
    case 0:
      this.tabOneText.setSelected(true);
      // TAB_VIP is 0, the value of View.VISIBLE; 8 is View.GONE.
      this.tabOneLine.setVisibility(TAB_VIP);
      this.tabTwoText.setSelected(false);
      this.tabTwoLine.setVisibility(8);
      // vipStatus 0 means no active membership (set by setupOpenState), so this tab sells a new
      // VIP order with payStyle 2.
      if (this.vipStatus == 0)
      {
        this.productName = getResources().getString(R.string.open_vip);
        this.channelType = TAB_VIP;
        this.productType = 3;
        this.payStyle = 2;
        if (!(this.vipTabInited))
        {
          this.vipPaymentView.clear();
          this.vipPaymentView.loadProducts(false, this.productType);
          requestPriceData();
        }
      }
      else
      {
        this.channelType = TAB_VIP;
        this.payStyle = 1;
        int i = -1;
        if (LoginManager.getInstance().isNormalVip())
        {
          this.productName = getResources().getString(R.string.rebuy_normal);
          this.productType = 2;
          i = this.productType;
        }
        else
        {
          int j;
          if (LoginManager.getInstance().isPlatinumVip())
          {
            j = LoginManager.getInstance().getVipLevel();
            // The diamond label applies when the level is non-zero and outside 1 to 5: level 6 or
            // -1 gives rebuy_vip_diamond and list type 10, while level 0 or 3 gives rebuy_vip and
            // list type 3.
            this.productName = getResources().getString((!(j == 0)) && ((j < 1) || (j > 5)) ? R.string.rebuy_vip_diamond : R.string.rebuy_vip);
            this.productType = 3;
            i = (!(j == 0)) && ((j < 1) || (j > 5)) ? 10 : this.productType;
          }
          else if (LoginManager.getInstance().isDiamondVip())
          {
            this.productName = getResources().getString(R.string.rebuy_vip_diamond);
            this.productType = 3;
            i = 10;
          }
        }
        // i stays -1 when the user is none of the normal, platinum or diamond tiers, and that -1
        // goes to loadProducts.
        if (!(this.vipTabInited))
        {
          this.vipPaymentView.clear();
          this.vipPaymentView.loadProducts(false, i);
          requestPriceData();
        }
      }
      break;
    case TAB_SVIP:
      this.tabOneText.setSelected(false);
      this.tabOneLine.setVisibility(8);
      this.tabTwoText.setSelected(true);
      this.tabTwoLine.setVisibility(0);
      if (this.svipStatus == 0)
      {
        this.channelType = TAB_VIP;
        this.productType = 5;
        this.payStyle = 2;
        this.productName = getResources().getString(R.string.open_svip);
        if (!(this.svipTabInited))
        {
          this.svipPaymentView.clear();
          this.svipPaymentView.loadProducts(false, this.productType);
          requestPriceData();
        }
      }
      else
      {
        // A renewal made today turns the SVIP upgrade into a channel-0 order with payStyle 2
        // instead of the channel-1 upgrade with payStyle 0.
        if (this.renewedToday)
        {
          this.channelType = TAB_VIP;
          this.payStyle = 2;
        }
        else
        {
          this.channelType = TAB_SVIP;
          this.payStyle = 0;
        }
        if (LoginManager.getInstance().isNormalVip())
        {
          // A normal VIP coming from the bird flow gets the SVIP product (5); any other normal VIP
          // gets product 3.
          this.productName = getResources().getString((this.fromBird) ? R.string.upgrade_svip : R.string.update_vip);
          this.productType = (this.fromBird) ? 5 : 3;
        }
        else if ((LoginManager.getInstance().isPlatinumVip()) || (LoginManager.getInstance().isDiamondVip()))
        {
          this.productName = getResources().getString(R.string.upgrade_svip);
          this.productType = 5;
        }
        if (!(this.svipTabInited))
        {
          this.svipPaymentView.clear();
          this.svipPaymentView.loadProducts(true, this.productType);
          requestPriceData();
        }
      }
      break;
    // Any index other than 0 or 1 hides both tab labels and sets their text to 14sp (unit 2 is
    // TypedValue.COMPLEX_UNIT_SP).
    default:
      this.tabOneText.setSelected(false);
      this.tabOneText.setVisibility(8);
      this.tabTwoText.setSelected(false);
      this.tabTwoText.setVisibility(8);
      this.tabOneText.setTextSize(2, 14.0F);
      this.tabTwoText.setTextSize(2, 14.0F);
    }
  }

  /**
   * Runs from both onCreate and onResume, so each call builds a new TitleBarView and binds the
   * click listeners again.
   */
  private void initView() {
    this.titleBarView = new TitleBarView(this);
    this.titleBarLeft = findViewById(R.id.titlebar_left);
    this.titleBarLeft.setOnClickListener(this);
    this.titleText = ((TextView)findViewById(R.id.titlebar_title));
    this.titleText.setText(getResources().getString(R.string.member_pay));
    this.titleBarView.rightButton.setVisibility(TAB_VIP);
    this.titleBarView.rightButton.setText(getResources().getString(R.string.activation_code_pay));
    this.titleBarView.rightButton.setTextColor(getResources().getColor(R.color.global_text_color_2));
    this.titleBarView.rightButton.setOnClickListener(this);
    this.loadOrPayLayout = ((RelativeLayout)findViewById(R.id.rl_load_or_pay_layout));
    // The sign-in prompt bar is hidden when the current user has a UserID and shown otherwise.
    if (!(TextUtils.isEmpty(XLUserUtil.getInstance().getCurrentUser().getStringValue(XLUserInfo.USERINFOKEY.UserID))))
      this.loadOrPayLayout.setVisibility(8);
    else
      this.loadOrPayLayout.setVisibility(TAB_VIP);
    this.goToLoadOrPayButton = ((TextView)findViewById(R.id.btn_go_to_load_or_pay));
    this.goToLoadOrPayButton.setOnClickListener(this);
    // payTypeDialog is a view inside the layout, not a window; maskView taps close it through
    // onClick.
    this.payTypeDialog = ((PayTypeDialog)findViewById(R.id.pay_type_dialog));
    this.maskView = findViewById(R.id.view_mask);
    this.payTypeDialog.setEnabled(true);
    this.maskView.setOnClickListener(this);
    this.clientLayout = ((RelativeLayout)findViewById(R.id.ll_client));
    this.wapLayout = ((RelativeLayout)findViewById(R.id.ll_wap));
    this.clientLayout.setOnClickListener(this);
    this.wapLayout.setOnClickListener(this);
    this.payTypeDialog.setOnStatusListener(new PayTypeStatusListener(this));
  }

  /**
   * Does nothing for a tab that has already been initialised. Otherwise it asks for price type 1
   * when payStyle is a renewal (1, 3 or 4) and type 0 for anything else; for example payStyle 2
   * gives request(0). Replies go to handler.
   */
  final void requestPriceData()
  {
    switch (this.currentTab)
    {
    case 0:
      if (this.vipTabInited) {
        break;
      }
      new PayPriceRequest(this.handler, null).request((this.payStyle == 1) || (this.payStyle == 3) || (this.payStyle == 4) ? 1 : 0);
      break;
    case TAB_SVIP:
      if (this.svipTabInited) {
        break;
      }
      new PayPriceRequest(this.handler, null).request((this.payStyle == 1) || (this.payStyle == 3) || (this.payStyle == 4) ? 1 : 0);
    }
  }

  /**
   * Sends one pay event to both StatReporter and ReportManager. The product label and renew code
   * come from payStyle, with the same mapping as reportPayBack, and the product type code comes
   * from getProductTypeCode. The months argument is not read; the month values come from
   * defaultMonth.
   */
  private void reportPayEvent(String eventName, String statEvent, int months, String payChannel, String failType)
  {
    String productLabel;
    String renewCode = "";
    switch (this.payStyle)
    {
    case 0:
      productLabel = "升级";
      renewCode = "2";
      break;
    case 1:
    case 3:
    case 4:
      productLabel = "续费";
      renewCode = "1";
      break;
    case 2:
      productLabel = "开通";
      renewCode = "0";
      break;
    default:
      productLabel = null;
    }

    String productTypeCode = getProductTypeCode();

    // Finds the first plan whose selected flag is set, and stops at it.
    if (!(ListUtil.isEmpty(this.productList)))
    {
      int i = this.productList.size();
      for (int j = 0; j < i; ++j)
      {
        if (((PayPlan)this.productList.get(j)).selected)
        {
          PayPlan plan = (PayPlan)this.productList.get(j);
          break;
        }
      }
    }

    String monthText = "";

    // monthText stays empty unless defaultMonth is still -1 before the refresh below, in which
    // case it becomes "-1".
    if (this.defaultMonth == -1)
      monthText = monthText + this.defaultMonth;
    // Refreshed from the selected plan on each report, so startPay's later pay call sees the
    // months the user picked, or 12 when none is selected.
    this.defaultMonth = getDefaultMonth();
    DebugLog.debug("pay", "monthstr:  " + monthText + "monthInterface:  " + this.defaultMonth);

    StatReporter.reportPayEvent(statEvent, "", monthText, productLabel, renewCode, productTypeCode, productTypeCode, monthText, payChannel, failType);

    ReportParams.ReportParamsBuilder params = ReportParams.ReportParamsBuilder.create().put("vip_type", 
      LoginManager.getInstance().isVip() ? String.valueOf(LoginManager.getInstance().getVipType()) : "0").put("is_vip", LoginManager.getInstance().isVip() ? "1" : "0").put("month", monthText).put("default_month", this.defaultMonth + "").put("default_product", 
      productLabel).put("isrenew", renewCode).put("product_type", 
      productTypeCode).put("default_product_type", productTypeCode);
    if (!(TextUtils.isEmpty(payChannel)))
      params.put("pay_channel", payChannel);
    if (!(TextUtils.isEmpty(failType)))
      params.put("failtype", failType);
    // is_login is added to every event except pay_cancel and pay_type_click.
    if ((!(eventName.equals("pay_cancel"))) && (!(eventName.equals("pay_type_click"))))
    {
      params.put("is_login", LoginManager.getInstance().isLoggedIn() ? "1" : "0");
    }

    DebugLog.debug("pay", "extra:  " + params.build());

    ReportManager.reportEvent(eventName, params);
  }

  /**
   * Both PaymentViews share one init-tab listener and one operate listener, so those callbacks
   * have to tell the two pages apart themselves.
   */
  private void initPaymentViews()
  {
    this.vipPaymentView = new PaymentView(this);
    this.svipPaymentView = new PaymentView(this);
    this.vipPaymentView.setFinishInitTabViewListener(this.initTabListener);
    this.svipPaymentView.setFinishInitTabViewListener(this.initTabListener);

    this.vipPaymentView.setOnOperateListener(this.operateListener);
    this.svipPaymentView.setOnOperateListener(this.operateListener);

    this.tabHost = ((LinearLayout)findViewById(R.id.payment_tab_host));

    this.tabOneText = ((TextView)findViewById(R.id.tv_payment_tab_one));
    // Tab one starts selected, matching the pager's first page.
    this.tabOneText.setSelected(true);
    this.tabOneLine = ((TextView)findViewById(R.id.tv_payment_tab_one_line));

    this.tabTwoText = ((TextView)findViewById(R.id.tv_payment_tab_two));
    this.tabTwoLine = ((TextView)findViewById(R.id.tv_payment_tab_two_line));

    this.tabOneText.setOnClickListener(this);
    this.tabTwoText.setOnClickListener(this);

    initViewPager();
  }

  /**
   * The VIP view is page 0 and the SVIP view page 1, which is what makes currentTab line up with
   * the pager index.
   */
  private void initViewPager()
  {
    this.tabViewPager = ((ViewPager)findViewById(R.id.payment_tab_viewPagerCompat));
    this.tabViewPager.setOnPageChangeListener(this.pageChangeListener);
    ArrayList views = new ArrayList();
    views.add(this.vipPaymentView);
    views.add(this.svipPaymentView);
    this.tabAdapter = new TabPagerAdapter(views);
    this.tabViewPager.setAdapter(this.tabAdapter);
  }

  /**
   * Picks the setup path from the login state: only a signed-in, unexpired VIP who is not a
   * special VIP reaches the tier branches, which are tested in the order normal, super, diamond,
   * platinum. Everyone else gets setupOpenState. A signed-in VIP who matches none of the four
   * tiers falls through without any setup.
   */
  final void updatePayState()
  {
    this.userId = LoginManager.getInstance().getUserId();
    // Today in yyyyMMdd, compared with getExpireDate as text, so renewedToday is true only when
    // the two strings are equal.
    String str1 = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
    String str2 = LoginManager.getInstance().getExpireDate();
    this.renewedToday = ((!(TextUtils.isEmpty(str2))) && (str2.equals(str1)));
    if ((LoginManager.getInstance().isLoggedIn()) && (LoginManager.getInstance().isVip()) && (!(LoginManager.getInstance().isVipExpired())) && (!(LoginManager.getInstance().isSpecialVip())))
    {
      if (LoginManager.getInstance().isNormalVip())
      {
        setupRenewState();
      }
      else if (LoginManager.getInstance().isSuperVip())
      {
        setupSvipRebuyState();
      }
      else if (LoginManager.getInstance().isDiamondVip())
      {
        setupDiamondState();
      }
      else if (LoginManager.getInstance().isPlatinumVip())
      {
        setupRebuyState();
      }
    }
    else
      setupOpenState();
  }

  /**
   * Diamond members get a single SVIP renewal page (payStyle 4) when their level is 1 to 5, or a
   * channel-1 upgrade (payStyle 0) otherwise. Outside the bird flow, the SVIP tab is used when
   * currentTab or operType asks for it, and otherwise the VIP page loads product list 10.
   */
  private void setupDiamondState()
  {
    this.tabOneText.setText(getResources().getString(R.string.rebuy_vip_diamond));
    this.tabTwoText.setText(getResources().getString(R.string.upgrade_svip));
    this.vipStatus = 2;
    this.svipStatus = TAB_SVIP;
    int i = LoginManager.getInstance().getVipLevel();
    if (this.fromBird)
    {
      if ((i < 1) || (i > 5))
      {
        this.payStyle = 0;
        this.channelType = TAB_SVIP;
      }
      else
      {
        this.payStyle = 4;
        this.channelType = 0;
      }
      setupProductTab(this.channelType, 5, getResources().getString(R.string.rebuy_svip), (this.payStyle == 0));
    }
    else {
      // Staying on the SVIP tab forces operType to 1, so a re-run of updatePayState, for example
      // from the login listener, keeps that tab.
      if (this.currentTab == TAB_SVIP)
      {
        this.operType = TAB_SVIP;
        this.channelType = TAB_SVIP;
      }
      if (this.operType == TAB_SVIP)
      {
        switchTab(TAB_SVIP);
        selectTab(TAB_SVIP);
      }
      else
      {
        this.channelType = 0;
        this.payStyle = TAB_SVIP;
        if ((i >= 1) && (i <= 5))
        {
          this.productName = getResources().getString(R.string.rebuy_svip);
          this.productType = 5;
          this.payStyle = 4;
          setupProductTab(this.channelType, 5, getResources().getString(R.string.rebuy_svip), false);
        }
        else
        {
          this.productName = getResources().getString(R.string.rebuy_vip_diamond);
          this.productType = 3;
          this.vipPaymentView.loadProducts(false, 10);
          this.vipPaymentView.clear();
          requestPriceData();
        }
      }
    }
  }

  /**
   * Platinum members: the tab-one label uses the same level test as selectTab. Bird-flow users get
   * a single SVIP page, which is an upgrade unless they renewed today. Other users land on the
   * SVIP tab or on VIP renewal with payStyle 1.
   */
  private void setupRebuyState()
  {
    int i = LoginManager.getInstance().getVipLevel();
    this.tabOneText.setText(getResources().getString((!(i == 0)) && ((i < 1) || (i > 5)) ? R.string.rebuy_vip_diamond : R.string.rebuy_vip));
    this.tabTwoText.setText(getResources().getString(R.string.upgrade_svip));
    this.vipStatus = 2;
    this.svipStatus = TAB_SVIP;
    if (this.fromBird)
    {
      if (this.renewedToday)
      {
        this.payStyle = 2;
        setupProductTab(0, 5, getResources().getString(R.string.upgrade_svip), false);
      }
      else
      {
        this.payStyle = 0;
        setupProductTab(TAB_SVIP, 5, getResources().getString(R.string.upgrade_svip), true);
      }
    }
    else
    {
      if (this.currentTab == TAB_SVIP)
      {
        this.operType = TAB_SVIP;
        this.channelType = TAB_SVIP;
      }
      if (this.operType == TAB_SVIP)
      {
        switchTab(TAB_SVIP);
        selectTab(TAB_SVIP);
      }
      else
      {
        this.productName = getResources().getString(((!(i == 0)) && ((i < 1) || (i > 5))) ? R.string.rebuy_vip_diamond : R.string.rebuy_vip);
        this.channelType = 0;
        this.productType = 3;
        int j = ((!(i == 0)) && ((i < 1) || (i > 5))) ? 10 : this.productType;
        this.payStyle = TAB_SVIP;
        this.vipPaymentView.loadProducts(false, j);
        this.vipPaymentView.clear();
        requestPriceData();
      }
    }
  }

  /**
   * Super VIPs always get a single SVIP renewal page on channel 0 with payStyle 4, and the tab
   * labels are not touched.
   */
  private void setupSvipRebuyState()
  {
    this.payStyle = 4;
    setupProductTab(0, 5, getResources().getString(R.string.rebuy_svip), false);
  }

  /**
   * Normal VIPs: operType 2 opens VIP renewal (product 2, payStyle 1) on tab one. Any other
   * operType outside the bird flow goes straight to the SVIP upgrade tab.
   */
  private void setupRenewState()
  {
    this.tabOneText.setText(getResources().getString(R.string.renew_normal));
    this.tabTwoText.setText(getResources().getString(R.string.update_vip));
    this.vipStatus = 2;
    this.svipStatus = TAB_SVIP;
    if (this.fromBird)
    {
      if (this.renewedToday)
      {
        this.payStyle = 2;
        setupProductTab(0, 5, getResources().getString(R.string.upgrade_svip), false);
      }
      else
      {
        this.payStyle = 0;
        setupProductTab(TAB_SVIP, 5, getResources().getString(R.string.upgrade_svip), true);
      }
    }
    else if (this.operType == 2)
    {
      this.channelType = 0;
      this.productName = getResources().getString(R.string.renew_normal);
      this.productType = 2;
      this.payStyle = TAB_SVIP;
      this.vipPaymentView.clear();
      this.vipPaymentView.loadProducts(false, this.productType);
      requestPriceData();
    }
    else
    {
      switchTab(TAB_SVIP);
      selectTab(TAB_SVIP);
    }
  }

  /**
   * For users with no active membership. The bird flow shows a single SVIP purchase page. Pay mode
   * 4, or a platinum user with operType 1 while back is allowed, goes to the SVIP tab. Pay mode 3
   * loads the current tab's list. Any other mode loads no products here.
   */
  private void setupOpenState()
  {
    this.tabOneText.setText(getResources().getString(R.string.payment_title));
    this.tabTwoText.setText(getResources().getString(R.string.open_svip));
    this.productName = getResources().getString(R.string.payment_title);
    this.vipStatus = 0;
    this.svipStatus = 0;
    this.payStyle = 2;
    if (this.fromBird)
    {
      setupProductTab(0, 5, getResources().getString(R.string.open_svip), false);
    }
    else if ((PayConfigManager.getInstance().getPayMode() == 4) || ((this.canGoBack) && (LoginManager.getInstance().isPlatinumVip()) && (this.operType == TAB_SVIP)))
    {
      switchTab(TAB_SVIP);
      selectTab(TAB_SVIP);
    }
    else if (PayConfigManager.getInstance().getPayMode() == 3)
    {
      switch (this.currentTab)
      {
      case 0:
        this.productType = 3;
        this.vipPaymentView.clear();
        this.vipPaymentView.loadProducts(false, this.productType);
        break;
      case TAB_SVIP:
        this.productType = 5;
        this.svipPaymentView.clear();
        this.svipPaymentView.loadProducts(false, this.productType);
        break;
      default:
        break;
      }
      requestPriceData();
    }
  }

  /**
   * Turns the two-page pager into one page holding only vipPaymentView and resets currentTab to 0,
   * so later price and loading calls target that view. It also hides all four tab views, shrinks
   * the tab host to 13.5dp and puts the product name in the title.
   */
  private void setupProductTab(int channelType, int productType, String productName, boolean isUpgrade)
  {
    this.currentTab = 0;
    this.titleText.setText(productName);
    this.productName = productName;
    this.tabViewPager.removeAllViews();

    ArrayList views = new ArrayList();
    views.add(this.vipPaymentView);
    this.tabAdapter = new TabPagerAdapter(views);
    this.tabViewPager.setAdapter(this.tabAdapter);
    this.channelType = channelType;
    this.productType = productType;
    this.vipPaymentView.clear();
    this.vipPaymentView.loadProducts(isUpgrade, this.productType);

    // -1 is LayoutParams.MATCH_PARENT for the width.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, DensityUtil.dip2px(this, 13.5F));
    this.tabHost.setLayoutParams(layoutParams);
    this.tabOneText.setVisibility(8);
    this.tabOneLine.setVisibility(8);
    this.tabTwoText.setVisibility(8);
    this.tabTwoLine.setVisibility(8);
    this.svipPaymentView.setVisibility(8);
    requestPriceData();
  }

  /**
   * An index of -1 (missing) or 0 leaves the pager where it is; any other index hides the soft
   * keyboard (mode 2 is SOFT_INPUT_STATE_HIDDEN) and moves the pager. selectTab is not called
   * here.
   */
  private void handleIntent(Intent intent) {
    int index;
    if (intent != null)
    {
      index = intent.getIntExtra("index", -1);
      if ((!(index == -1)) && (index != 0))
      {
        getWindow().setSoftInputMode(2);
        this.tabViewPager.setCurrentItem(index);
      }
    }
  }

  /**
   * Moves the pager only; callers follow it with selectTab to update styling and order fields.
   */
  private final void switchTab(int tab)
  {
    this.currentTab = tab;
    this.tabViewPager.setCurrentItem(tab);
  }

  /**
   * An upgrade (payStyle 0) sends payPrice as the months value with order type 1; every other
   * style sends defaultMonth with order type 0. The product type is the same in both cases. A
   * WeChat choice stops early with a toast when the app is not installed, before canGoBack is
   * cleared.
   */
  final void startPay()
  {
    StatReporter.reportPayButtonClick("payButton");
    if ("payway_alipay".equals(this.payWay))
      StatReporter.reportChooseFastRecharge("alipay");
    else if ("payway_weixin".equals(this.payWay))
      StatReporter.reportChooseFastRecharge("wxpay");
    if (("payway_weixin".equals(this.payWay)) && (!(PackageUtils.isWeixinInstalled(this))))
    {
      XLToast.showToast(this, XLToast.XLToastType.XLTOAST_TYPE_ALARM, getString(R.string.pay_weixin_not_install));
    }
    else
    {
      PayUtil.sNeedRefreshCloudVip = false;
      PayUtil.sNeedRefreshUsercenterVip = false;
      // Cleared before the pay call, so back navigation stays blocked until onPayResult,
      // onWxPayResult, resetPayState or the pendingState branch of onResume sets it again.
      this.canGoBack = false;
      if ("payway_alipay".equals(this.payWay))
      {
        this.payChannel = "alipay";
        if (this.payStyle == 0)
        {
          // reportPayEvent runs before the pay call because it refreshes defaultMonth, which the
          // non-upgrade branch passes on.
          reportPayEvent("pay_type_click", "pay_type_click", this.payPrice, this.payChannel, "");
          payByAlipay(this.payPrice, TAB_SVIP, this.productType);
          this.payInProgress = true;
        }
        else
        {
          reportPayEvent("pay_type_click", "pay_type_click", this.defaultMonth, this.payChannel, "");
          payByAlipay(this.defaultMonth, 0, this.productType);
          this.payInProgress = true;
        }
      }
      else if ("payway_weixin".equals(this.payWay))
      {
        this.payChannel = "wechart";
        if (this.payStyle == 0)
        {
          reportPayEvent("pay_type_click", "pay_type_click", this.payPrice, this.payChannel, "");
          payByWechat(this.payPrice, TAB_SVIP, this.productType);
          this.payInProgress = true;
        }
        else
        {
          reportPayEvent("pay_type_click", "pay_type_click", this.defaultMonth, this.payChannel, "");
          payByWechat(this.defaultMonth, 0, this.productType);
          this.payInProgress = true;
        }
      }
      else if ("payway_card".equals(this.payWay))
      {
        if (this.payStyle == 0)
          setOrderStateWithCount(this.userId, this.payPrice, this.payPrice);
        else
          setOrderState(this.userId, this.defaultMonth);
      }
    }
  }

  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.titlebar_left:
      // The title-bar back button does nothing while a payment is launching (canGoBack false).
      if (this.canGoBack)
      {
        reportPayBack();
        finish();
      }
      break;
    case R.id.btn_go_to_load_or_pay:
      this.pendingLogin = false;
      goToLogin();
      break;
    case R.id.titlebar_right_1:
      StatReporter.reportPayWayPay();
      StatReporter.reportClickMemberRecharge("activation");
      // The activation page needs a signed-in user with a UserID; otherwise the user is sent to
      // sign in without setting pendingLogin.
      if ((LoginManager.getInstance().isLoggedIn()) && (!(TextUtils.isEmpty(XLUserUtil.getInstance().getCurrentUser().getStringValue(XLUserInfo.USERINFOKEY.UserID)))))
      {
        Intent intent = new Intent(this, ActivationActivity.class);
        if (this.paymentSource == 3)
          intent.putExtra("from", 3);
        else
          intent.putExtra("from", 0);

        startActivity(intent);
        if (this.paymentSource == 3)
          finish();
      }
      else {
        this.pendingLogin = false;
        goToLogin();
      }
      break;
    case R.id.view_mask:
      // Mask taps close the pay-type panel only while no payment is in progress.
      if ((!(this.payInProgress)) && (this.payTypeDialog.isOpened()))
        this.payTypeDialog.close();
      break;
    case R.id.tv_payment_tab_one:
      switchTab(0);
      selectTab(0);
      StatReporter.reportClickSearchTabEnter("hot");
      break;
    case R.id.tv_payment_tab_two:
      switchTab(TAB_SVIP);
      selectTab(TAB_SVIP);
      StatReporter.reportClickSearchTabEnter("hotsearch");
      break;
    // The two pay rows set the channel and then go through the sign-in check.
    case R.id.ll_client:
      this.payWay = "payway_alipay";
      checkLoginAndPay();
      break;
    case R.id.ll_wap:
      this.payWay = "payway_weixin";
      checkLoginAndPay();
    }
  }

  private void goToLogin()
  {
    this.retryCount = 0;
    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
    intent.putExtra("login_from", getClass().getSimpleName());
    // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the intent is started from the
    // application context.
    intent.setFlags(268435456);
    intent.putExtra("login_type", TAB_SVIP);
    startActivity(intent);
  }

  /**
   * Pays straight away for a signed-in user with a UserID. Otherwise it sets pendingLogin first,
   * so that onPause keeps the pay listener attached while LoginActivity is in front.
   */
  private void checkLoginAndPay()
  {
    if ((LoginManager.getInstance().isLoggedIn()) && (!(TextUtils.isEmpty(XLUserUtil.getInstance().getCurrentUser().getStringValue(XLUserInfo.USERINFOKEY.UserID)))))
    {
      startPay();
    }
    else
    {
      this.pendingLogin = true;
      goToLogin();
    }
  }

  /**
   * Alipay result handler. It always clears paying, posts message 3, stops loading and allows back
   * before branching. Code 0 refreshes the member data and opens the success page. Code 200 closes
   * the panel, reports pay_fail and shows a popup. Code 201 reports pay_cancel then pay_fail.
   * Other codes only report the buy result. Any exception thrown inside shows a popup and reports
   * code "666".
   */
  void onPayResult(int errorCode, String errorMessage)
  {
    this.paying = false;

    sendHandlerMessage(3, null);
    cancelPendingPayments();
    this.canGoBack = true;
    try
    {
      if (errorCode == 0)
      {
        StatReporter.reportBuyResult(TAB_SVIP, "0");
        PayUtil.sNeedRefreshCloudVip = true;
        PayUtil.sNeedRefreshUsercenterVip = true;
        StatReporter.reportPaymentOrder(0, getOrderId(), 0, this.payStyle);
        PayUtil.sendMessageToService(this, true);
        LoginManager.getInstance().refreshUserInfo();
        LoginManager.getInstance().refreshVipInfo();
        LoginManager.getInstance().refreshExtendedInfo();
        // Dropping the "6" entry from HomepageCache.cacheMap makes that cached home page data be
        // fetched again.
        if ((HomepageCache.cacheMap != null) && (HomepageCache.cacheMap.containsKey("6")))
          HomepageCache.cacheMap.remove("6");

        goToPaySuccess(0);
      }
      else
      {
        StatReporter.reportBuyResult(TAB_SVIP, errorMessage);
        switch (errorCode)
        {
        case 200:
          if (this.payTypeDialog.isOpened())
            this.payTypeDialog.close();
          // Channel 1 (the upgrade channel) reports payPrice; other channels report defaultMonth.
          if (this.channelType == 1)
            reportPayEvent("pay_fail", "pay_fail", this.payPrice, "alipay", errorMessage);
          else
            reportPayEvent("pay_fail", "pay_fail", this.defaultMonth, "alipay", errorMessage);

          showPopupMessage("交易失败");
          break;
        case 201:
          StatReporter.reportPaymentOrder(TAB_SVIP, getOrderId(), 0, this.payStyle);
          if (this.channelType == 1)
          {
            reportPayEvent("pay_cancel", "pay_cancel", this.payPrice, "alipay", errorMessage);
            reportPayEvent("pay_fail", "pay_fail", this.payPrice, "alipay", errorMessage);
          }
          else
          {
            reportPayEvent("pay_cancel", "pay_cancel", this.defaultMonth, "alipay", errorMessage);
            reportPayEvent("pay_fail", "pay_fail", this.defaultMonth, "alipay", errorMessage);
          }
        }
      }
    }
    catch (Exception e)
    {
      showPopupMessage("交易异常");
      StatReporter.reportBuyResult(TAB_SVIP, "666");
    }
  }

  /**
   * WeChat result handler. resetPayState runs first and sets payResultState to 0, then the branch
   * sets 2 on success or 1 on failure, so onResume still sees a pending result. Code 101 reports
   * cancel then fail, and code 103 closes the panel and shows a failure popup. Every failure ends
   * by notifying the service with false.
   */
  final void onWxPayResult(int errorCode, String errorMessage)
  {
    this.paying = false;
    this.pendingState = false;

    resetPayState();
    if (errorCode == 0)
    {
      StatReporter.reportBuyResult(2, "0");
      PayUtil.sNeedRefreshCloudVip = true;
      PayUtil.sNeedRefreshUsercenterVip = true;
      payResultState = 2;

      PayUtil.sendMessageToService(this, true);
      LoginManager.getInstance().refreshUserInfo();
      LoginManager.getInstance().refreshVipInfo();
      LoginManager.getInstance().refreshExtendedInfo();
      if ((HomepageCache.cacheMap != null) && (HomepageCache.cacheMap.containsKey("6")))
        HomepageCache.cacheMap.remove("6");

      goToPaySuccess(TAB_SVIP);
    }
    else
    {
      StatReporter.reportBuyResult(2, String.valueOf(errorCode));
      payResultState = TAB_SVIP;
      if (this != null)
      {
        StatReporter.reportPaymentOrder(TAB_SVIP, getOrderId(), 0, this.payStyle);
        StatReporter.reportBuyResult(TAB_SVIP, errorMessage);
        switch (errorCode)
        {
        case 101:
          StatReporter.reportPaymentOrder(TAB_SVIP, getOrderId(), 0, this.payStyle);
          if (this.channelType == 1)
          {
            reportPayEvent("pay_cancel", "pay_cancel", this.payPrice, "alipay", errorMessage);
            reportPayEvent("pay_fail", "pay_fail", this.payPrice, "alipay", errorMessage);
          }
          else
          {
            reportPayEvent("pay_cancel", "pay_cancel", this.defaultMonth, "alipay", errorMessage);
            reportPayEvent("pay_fail", "pay_fail", this.defaultMonth, "alipay", errorMessage);
          }
          break;
        case 103:
          if (this.payTypeDialog.isOpened())
            this.payTypeDialog.close();

          if (this.channelType == 1)
            reportPayEvent("pay_fail", "pay_fail", this.payPrice, "alipay", errorMessage);
          else
            reportPayEvent("pay_fail", "pay_fail", this.defaultMonth, "alipay", errorMessage);

          showPopupMessage("交易失败");
          break;
        }

        PayUtil.sendMessageToService(this, false);
      }
    }
  }

  /**
   * Builds a message with only what set, and obj set when it is non-null.
   */
  private void sendHandlerMessage(int what, Object obj)
  {
    Message message = new Message();
    message.what = what;
    if (obj != null)
      message.obj = obj;
    this.handler.sendMessage(message);
  }

  final void showLoading()
  {
    // 16908290 is android.R.id.content, and gravity 17 is Gravity.CENTER. Each call adds a new
    // ProgressBar, and loadingBar refers only to the latest one.
    FrameLayout content = (FrameLayout)findViewById(16908290);
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
    layoutParams.gravity = 17;
    this.loadingBar = new ProgressBar(this);
    this.loadingBar.setLayoutParams(layoutParams);
    content.addView(this.loadingBar);
  }

  private void requestPrice(int months, int vasType)
  {
    fetchPrice(String.valueOf(this.userId), this.priceListener, months, this.channelType, vasType);
  }

  /**
   * Maps productType to a report code: 0 gives "2", 2 gives "3", 3 gives "1", 5 gives "4", and any
   * other value gives "".
   */
  final String getProductTypeCode()
  {
    String code = "";
    switch (this.productType)
    {
    case 0:
      code = "2";
      break;
    case 2:
      code = "3";
      break;
    case 3:
      code = "1";
      break;
    case 5:
      code = "4";
    }
    return code;
  }

  private void showPopupMessage(String message)
  {
    PayUtil.popupOneBtnDialog(this, message, null, null).show();
  }

  /**
   * Months of the first selected plan, or 12 when the list is empty or nothing is selected.
   */
  int getDefaultMonth() {
    for (PayPlan plan : this.productList)
    {
      if (plan.selected)
        return plan.months;
    }
    return 12;
  }

  /**
   * The returned param is the same XLAlipayParam object passed in, so the cast is always valid.
   * Here paying is set after the pay call; payByWechat sets it the same way and also sets
   * pendingState.
   */
  private void payByAlipay(int months, int orderType, int vasType)
  {
    XLPayParam payParam = buildPayParam(months, orderType, vasType, new XLAlipayParam());
    if (payParam != null)
    {
      XLAlipayParam alipayParam = (XLAlipayParam)payParam;

      alipayParam.mActivity = this;
      XLPayUtil.getInstance().userAliPay(alipayParam, null);

      this.paying = true;
    }
  }

  private void payByWechat(int months, int orderType, int vasType)
  {
    XLPayParam payParam = buildPayParam(months, orderType, vasType, new XLWxPayParam());
    if (payParam != null)
    {
      XLWxPayParam wxPayParam = (XLWxPayParam)payParam;

      // pendingState tells onResume that the user is coming back from the WeChat app, so the
      // loading state and panel can be reset.
      wxPayParam.mAppId = "YOUR_WX_APP_ID";

      XLPayUtil.getInstance().userWxPay(wxPayParam, null);
      payResultState = TAB_SVIP;
      this.paying = true;
      this.pendingState = true;
    }
  }

  /**
   * Does nothing for an empty userId. The id goes through Integer.valueOf, which throws
   * NumberFormatException for text beyond int range, for example "3000000000". The listener and
   * months arguments are not passed on.
   */
  public void fetchPrice(String userId, PriceListener listener, int months, int orderType, int vasType) {
    if (!TextUtils.isEmpty(userId)) {
      XLPriceParam priceParam = new XLPriceParam();

      priceParam.mUserId = Integer.valueOf(userId);
      priceParam.mAccessToken = "";
      priceParam.mOrderType = orderType;
      priceParam.mVasType = vasType;

      XLPayUtil.getInstance().userGetPrice(priceParam, null);
    }
  }

  /**
   * Returns null only for a null param. Otherwise it fills the shared order fields and posts
   * message 2 before returning, and resetPayState and onPayResult later post message 3. The long
   * user id is narrowed to int by a cast.
   */
  private XLPayParam buildPayParam(int months, int orderType, int vasType, XLPayParam payParam)
  {
    if (payParam == null)
      return null;

    payParam.mMonth = months;
    payParam.mReferFrom = this.reportRefer;
    payParam.mOrderType = orderType;
    payParam.mSource = "shoulei_android";
    payParam.mVasType = vasType;
    payParam.mUserId = (int)LoginManager.getInstance().getUserId();

    sendHandlerMessage(2, null);
    return payParam;
  }

  /**
   * Posts message 3, stops loading, allows back and clears the static result flag.
   */
  private void resetPayState()
  {
    sendHandlerMessage(3, null);
    cancelPendingPayments();
    this.canGoBack = true;
    payResultState = 0;
  }

  /**
   * Reports pay_success with payPrice whatever the order type, then opens PaySuccessActivity for a
   * result. onActivityResult refreshes the member data and finishes this page.
   */
  private void goToPaySuccess(int index) {
    DebugLog.verbose("goToPaySuccessActivity", "index --> " + index);
    if (this.payTypeDialog.isOpened()) {
      this.payTypeDialog.close();
    }
    reportPayEvent("pay_success", "pay_success", this.payPrice, this.payChannel, "");
    Intent intent = new Intent();
    intent.putExtra("paystyle", this.payStyle);
    intent.putExtra("userName", LoginManager.getInstance().getUserName());
    // buytime comes from getBuyTime: payPrice for an upgrade, otherwise defaultMonth * 31, for
    // example 12 months gives 372.
    intent.putExtra("buytime", String.valueOf(getBuyTime()));
    intent.putExtra("payment_src", this.paymentSource);
    intent.putExtra("nowdate", this.nowDate);
    intent.putExtra("productname", this.productName);
    intent.putExtra("accelerate_task_id", this.accelerateTaskId);
    intent.setClass(this, PaySuccessActivity.class);
    startActivityForResult(intent, REQUEST_CODE_PAY_SUCCESS);
  }

  // Card payment does nothing here.
  private void setOrderState(long userId, int months) {
  }

  private void setOrderStateWithCount(long userId, int count, int months) {
  }

  /**
   * After WeChat (pendingState), it clears the launch flags and resets the panel. After a sign-in
   * (pendingLogin), it only clears paying. Otherwise it re-attaches the pay listener when no
   * payment is running, rebuilds the title bar and consumes any pending static result. A WeChat
   * success (2) also finishes the page when the source is 3.
   */
  public void onResume()
  {
    super.onResume();
    if (this.pendingState) {
      this.canGoBack = true;
      sendHandlerMessage(3, null);

      this.payTypeDialog.reset();
      this.pendingState = false;
      this.paying = false;
    }
    if (this.pendingLogin)
    {
      this.paying = false;
    }
    else
    {
      if (!(this.paying))
        XLPayUtil.getInstance().attachListener(this.payListener);
      initView();
      if (payResultState > 0)
      {
        if ((payResultState == 2) && (this.paymentSource == 3))
        {
          resetPayState();
          finish();
        }
        else
          resetPayState();
      }
    }
  }

  /**
   * Creates and shows a new confirm dialog unless one is already showing, and always returns true.
   */
  boolean showBackDialog()
  {
    if ((this.backDialog == null) || (!(this.backDialog.isShowing())))
    {
      this.backDialog = new ConfirmDialog(this);
      this.backDialog.setTitleText(BrothersApplication.getInstance().getString(R.string.dlg_back_from_payment_tip_title));

      this.backDialog.setConfirmText(BrothersApplication.getInstance().getString(R.string.confirm));
      this.backDialog.setCancelText(BrothersApplication.getInstance().getString(R.string.cancel));
      this.backDialog.setCancelClickListener(new BackDialogCancelListener(this));
      this.backDialog.setConfirmClickListener(new BackDialogConfirmListener(this));
      this.backDialog.show();
    }
    return true;
  }

  /**
   * Same payStyle to renew-code mapping as reportPayEvent. vip_type and is_vip are reported as "0"
   * for a signed-out user.
   */
  private void reportPayBack()
  {
    DebugLog.debug("reportPayBackData", "reportPayBackData");

    String renewCode = "";
    switch (this.payStyle)
    {
    case 0:
      renewCode = "2";
      break;
    case 1:
    case 3:
    case 4:
      renewCode = "1";
      break;
    case 2:
      renewCode = "0";
    }

    StatReporter.reportPayEvent("pay_back", "", "", "", renewCode, "", "", "", "", "");
    ReportManager.reportEvent("pay_back", ReportParams.ReportParamsBuilder.create()
      .put("is_login", LoginManager.getInstance().isLoggedIn() ? "1" : "0").put("vip_type", LoginManager.getInstance().isLoggedIn() ? (LoginManager.getInstance().isVip() ? String.valueOf(LoginManager.getInstance().getVipType()) : "0") : "0").put("is_vip", LoginManager.getInstance().isLoggedIn() ? (LoginManager.getInstance().isVip() ? "1" : "0") : "0").put("isrenew", renewCode));
  }

  /**
   * Key code 4 is KeyEvent.KEYCODE_BACK. The first back press closes an open pay-type panel.
   * Otherwise loading is stopped, and while canGoBack is false it returns false without finishing,
   * so a payment being launched keeps the page open.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == 4)
    {
      if (this.payTypeDialog.isOpened())
      {
        this.payTypeDialog.close();
        return true;
      }

      cancelPendingPayments();
      if (!(this.canGoBack))
        return false;
      reportPayBack();
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * On result 0, it fills priceMap from prices[0] to prices[11] under keys 1 to 12, so the array
   * must hold at least 12 entries. Any other result shows a network-error popup wired to
   * dialogClickListener. A null list returns false without a popup.
   */
  boolean handlePriceList(PriceListResult priceList)
  {
    if (priceList != null)
    {
      if (priceList.result == 0)
      {
        double[] prices = priceList.prices;
        this.priceMap = new SparseArray();
        for (int i = 0; i <= 11; ++i)
          this.priceMap.put(i + 1, prices[i]);
        return true;
      }

      popupDialog = PayUtil.popupOneBtnDialog(this, getResources().getString(R.string.network_exception), getString(R.string.quit), this.dialogClickListener);
      popupDialog.show();
    }
    return false;
  }

  /**
   * Result 0 stores the price and shows upgrade info on the VIP view in the bird flow, or on the
   * SVIP view when that tab is current. Result 1 shows a popup only to a signed-in user. Every
   * other result shows the network-error popup. It returns true only for result 0.
   */
  boolean handlePriceResult(PriceResult priceResult)
  {
    boolean handled = false;
    if (priceResult != null)
    {
      switch (priceResult.result)
      {
      case 0:
        this.payPrice = priceResult.payPrice;
        this.unitPrice = priceResult.unitPrice;
        // Expire date as formatted by PayUtil.getFormatData with a "-" separator, passed to
        // showUpgradeInfo.
        String expireDate = PayUtil.getFormatData(LoginManager.getInstance().getExpireDate(), "-");
        if (this.fromBird)
          this.vipPaymentView.showUpgradeInfo(expireDate, priceResult.payPrice, this.unitPrice, false);
        else if (this.currentTab == TAB_SVIP)
          this.svipPaymentView.showUpgradeInfo(expireDate, priceResult.payPrice, this.unitPrice, false);
        handled = true;
        break;
      case 1:
        if (LoginManager.getInstance().isLoggedIn())
        {
          popupDialog = PayUtil.popupOneBtnDialog(this, "无可升级订单", "我知道了", this.dialogClickListener);
          popupDialog.show();
        }
        break;
      default:
        popupDialog = PayUtil.popupOneBtnDialog(this, getString(R.string.network_exception), getString(R.string.quit), this.dialogClickListener);
        popupDialog.show();
      }
    }
    return handled;
  }

  /**
   * Keeps one decimal digit and no forced integer digit, for example 12.34 gives "12.3" and 0.5
   * gives ".5".
   */
  private String formatPrice(double price)
  {
    DecimalFormat format = new DecimalFormat(".0");
    return format.format(price);
  }

  public void resumeViews()
  {
    this.vipPaymentView.resume();
    this.svipPaymentView.resume();
  }

  private void pauseViews()
  {
    this.vipPaymentView.pause();
    this.svipPaymentView.pause();
  }

  /**
   * Removing both listeners stops callbacks into this destroyed page, and releasing the handler
   * after the dialog is dismissed ends delivery of queued messages to it.
   */
  public void onDestroy() {
    DebugLog.info(TAG, "onDestory");
    // The pay and sign-in listeners are detached unconditionally here, even while a payment is
    // running, since the page is going away.
    XLPayUtil.getInstance().detachListener(this.payListener);
    LoginManager.getInstance().removeLoginListener(this.loginListener);

    cancelPendingPayments();
    dismissDialog();
    this.handler.release();
    super.onDestroy();
  }

  final void dismissDialog()
  {
    if (popupDialog != null)
    {
      popupDialog.dismiss();
      popupDialog = null;
    }
  }

  /**
   * Stops loading only on the view of the current tab; the SVIP case falls into the empty default.
   */
  final void cancelPendingPayments() {
    switch (this.currentTab)
    {
    case 0:
      this.vipPaymentView.stopLoading();
      break;
    case TAB_SVIP:
      this.svipPaymentView.stopLoading();
    default:
      break;
    }
  }

  /**
   * For an upgrade this returns payPrice; otherwise it returns months * 31, for example 3 months
   * gives 93.
   */
  private int getBuyTime()
  {
    return (this.payStyle == 0) ? this.payPrice : this.defaultMonth * 31;
  }

  private int getOrderId()
  {
    return (this.payStyle == 0) ? this.payPrice : this.defaultMonth * 31;
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 2)
    {
      LoginManager.getInstance().refreshUserInfo();
      LoginManager.getInstance().refreshVipInfo();
      LoginManager.getInstance().refreshExtendedInfo();

      setResult(TAB_SVIP);
      finish();
    }
  }

  /**
   * Callbacks from a PaymentView back to the page; both views share the single operateListener
   * instance.
   */
  public abstract interface OnOperateListener
  {
    public abstract void onRefresh();

    public abstract void onTabChanged(int tab);

    public abstract void onProductsLoaded(ArrayList<PayPlan> plans);

    public abstract void onSubmit(int months);
  }

  /**
   * Which side of the pager finished building; passed to FinishInitTabViewListener.onInitTab.
   */
  public static enum InitType
  {
    initLeft, initRight;
  }

  public abstract interface ResultCallback
  {
    public abstract void onResult(String result);
  }

  /**
   * Told by each PaymentView when it has finished building; both views share initTabListener.
   */
  public abstract interface FinishInitTabViewListener
  {
    public abstract void onInitTab(PaymentOnlineActivity.InitType type);
  }
}
