/*
 * Static helpers for paid-member screens. They shift dates in "yyyy.MM.dd" form, reformat compact
 * date strings, and map a member level and type to a small icon drawable. They also route the user
 * after a successful payment, build one- and two-button and progress dialogs without showing them,
 * report payment statistics, and open the payment activity. The int and String constants are the
 * codes and extra keys these helpers and their callers share. loginType ranks the signed-in user,
 * and report sends that rank with each payment report.
 */
package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.commonview.dialog.XLAlarmDialog;
import com.cyvolio.downloadprovider.commonview.dialog.XLOneButtonDialog;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.LoginHelper;
import com.cyvolio.downloadprovider.member.pay.taobao.PriceCenter;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentOnlineActivity;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.DownloadListActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PayUtil
{
  public static final String ACCELERATE_TASK_ID = "accelerate_task_id";
  /**
   * EXPERIENCE, DIAMOND, PLATINUM and VIP are the vipType values getVipLevelIcon switches on;
   * NORMAL (4) falls to its default branch. loginType returns the same 1 to 3 codes.
   */
  public static final int EXPERIENCE = 5;
  public static final int DIAMOND = 3;
  public static final int FIRST_CODE = 1;
  /**
   * jumpAfterPaySuccess branches on FROM_USERINFO, FROM_TASKLIST and FROM_USERCENTER;
   * FROM_NEED_FINISH has no branch there, so it only finishes the activity.
   */
  public static final int FROM_NEED_FINISH = 3;
  public static final int FROM_TASKLIST = 1;
  public static final int FROM_USERCENTER = 2;
  public static final int FROM_USERINFO = 0;

  public static final String FROM = "payment_src";
  public static final String KEY_REPORT_REFER = "report_refer";
  public static final int NORMAL = 4;
  public static final String PAYWAY_CARD = "payway_card";
  public static final String PAYWAY_ALIPAY = "payway_alipay";
  public static final String PAYWAY_WEIXIN = "payway_weixin";
  public static final int PAY_ACTIVATION_WAY = 3;
  public static final int PAY_CLIENT_WAY = 0;
  public static final int PAY_CREDIT_WAY = 2;
  public static final int PAY_OPEN = 2;
  public static final int PAY_REBUY = 1;
  public static final int PAY_REBUY_DIAMOND = 3;
  public static final int PAY_REPORT_FAILURE = 1;
  public static final int PAY_REPOR_SUCCESS = 0;
  public static final int PAY_UPGRADE = 0;
  public static final int PAY_VASTYPE_PLATINUM = 3;
  public static final int PAY_WAP_WAY = 1;
  public static final int PLATINUM = 2;
  public static final String REFER_NONVIP_ACCOUNT = "shoulei_002";
  public static final String REFER_NONVIP_ACCOUNT_FROM_NEARBY = "shoulei_013";
  public static final String REFER_NONVIP_ACCOUNT_FROM_USERCENTER = "shoulei_011";
  public static final String REFER_NONVIP_CLOUD_LIXIAN = "shoulei_004";
  public static final String REFER_NONVIP_CLOUD_THUNDER = "shoulei_003";
  public static final String REFER_NONVIP_TASK_HIGHSPEED = "shoulei_005";
  public static final String REFER_NONVIP_TASK_LIXIAN = "shoulei_006";
  public static final String REFER_NONVIP_TASK_MEMBER_LIST = "shoulei_008";
  public static final String REFER_NONVIP_TASK_MEMBER_TOP = "shoulei_007";
  public static final String REFER_NONVIP_TASK_NOTIFICATION = "shoulei_009";
  public static final String REFER_OPEN_ACCOUNT_FROM_CLOUD_LIXIAN = "shoulei_015";
  public static final String REFER_OPEN_ACCOUNT_FROM_CLOUD_VOD = "shoulei_014";
  public static final String REFER_OPEN_ACCOUNT_FROM_RENEW = "shoulei_016";
  // 任务详情页全速充值统计
  public static final String REFER_OPEN_ACCOUNT_FROM_TASK_DETAIL_ALL = "shoulei_017";
  public static final String REFER_VIP_ACCOUNT = "shoulei_001";
  public static final String REFER_VIP_ACCOUNT_FROM_NEARBY = "shoulei_012";
  public static final String REFER_VIP_ACCOUNT_FROM_USERCENTER = "shoulei_010";
  public static final String SDK_SOURCE = "shoulei_android";
  public static final int SECOND_CODE = 2;
  public static final int THIRD_CODE = 3;
  public static final int VIP = 1;
  /**
   * Mutable static flags; nothing in this class reads or writes them.
   */
  public static boolean sNeedRefreshCloudVip = false;
  public static boolean sNeedRefreshUsercenterVip = false;
  public static final String BUY_TIEM = "buytime";
  public static final String DATE = "nowdate";
  /**
   * skipToPayment writes the pay style under this same key, spelled out literally.
   */
  public static final String PAY_STYLE = "paystyle";
  public static final String PRODUCT = "productname";
  public static final String USER = "userName";

  /**
   * Dashes are turned into dots before parsing, so dashed and dotted inputs both work. Null, empty
   * or unparsable input prints the stack trace and counts from the current date. The output always
   * uses the dotted format.
   */
  public static String getAddDateByDay(String dateString, int days)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    Calendar calendar = Calendar.getInstance();
    if ((dateString != null) && (!"".equals(dateString)))
    {
      Date date = null;
      String normalized = dateString.replace("-", ".");
      try
      {
        date = format.parse(normalized);
      }
      catch (ParseException e)
      {
        e.printStackTrace();
      }
      if (date != null)
        calendar.setTime(date);
    }
    // Field 6 is Calendar.DAY_OF_YEAR, so adding days rolls over month and year ends, and a
    // negative count moves backward.
    calendar.add(6, days);
    return format.format(calendar.getTime());
  }

  /**
   * Counts from the current date; field 2 is Calendar.MONTH, and Calendar pulls the day back to
   * the last day of a shorter target month.
   */
  public static String getAddDateByMonth(int months)
  {
    Calendar calendar = Calendar.getInstance();
    SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
    calendar.add(2, months);
    return format.format(calendar.getTime());
  }

  /**
   * Splits at fixed positions: "12345678" with "-" gives "1234-56-78", and "1234567" gives
   * "1234-56-7". Input of six characters or fewer, or null, yields just the two separators.
   */
  public static String getFormatData(String date, String separator)
  {
    String year = "";
    String month = "";
    String day = "";
    if ((date != null) && (!"".equals(date)) && (date.length() > 6))
    {
      year = date.substring(0, 4);
      month = date.substring(4, 6);
      day = date.substring(6, date.length());
    }
    return year + separator + month + separator + day;
  }

  /**
   * Levels of 0 or below give the experience icon whatever the type. Type 5 gives vip_0 for any
   * positive level, and any other type keeps upgrade_vip0.
   */
  public static int getVipLevelIcon(int level, int vipType)
  {
    int iconResId = R.drawable.upgrade_vip0;
    // The table holds the normal icons at indexes 0 to 5, platinum at 6 to 12 and diamond at 13 to
    // 20. Each type adds its group offset to level minus 1; for example, type 2 with level 3 gives
    // index 8, vip_platinum_03_small. The index must stay within 0 to 20, or the access throws.
    int[] icons = { R.drawable.vip_normal_01_small, R.drawable.vip_normal_02_small, R.drawable.vip_normal_03_small,
        R.drawable.vip_normal_04_small, R.drawable.vip_normal_05_small, R.drawable.vip_normal_06_small,
        R.drawable.vip_platinum_01_small, R.drawable.vip_platinum_02_small, R.drawable.vip_platinum_03_small,
        R.drawable.vip_platinum_04_small, R.drawable.vip_platinum_05_small, R.drawable.vip_platinum_06_small,
        R.drawable.vip_platinum_07_small, R.drawable.vip_diamond_01_small, R.drawable.vip_diamond_02_small,
        R.drawable.vip_diamond_03_small, R.drawable.vip_diamond_04_small, R.drawable.vip_diamond_05_small,
        R.drawable.vip_diamond_06_small, R.drawable.vip_diamond_07_small, R.drawable.vip_diamond_08_small };
    if (level <= 0)
    {
      iconResId = R.drawable.vip_experience_small;
    }
    else
    {
      switch (vipType)
      {
      case 1:
        iconResId = icons[(level - 1)];
        break;
      case 2:
        iconResId = icons[(level + 6 - 1)];
        break;
      case 3:
        iconResId = icons[(level + 13 - 1)];
        break;
      case 5:
        iconResId = R.drawable.vip_0;
        break;
      default:
        break;
      }
    }
    return iconResId;
  }

  /**
   * A null activity does nothing. Otherwise the activity is finished first and then used as the
   * context for the next screen. From 0 or 2 it opens the user tab. From 1 it shows the download
   * list and speeds up the tasks. Any other value only finishes the activity.
   */
  public static void jumpAfterPaySuccess(Activity activity, int from, int taskId)
  {
    if (activity != null)
    {
      activity.finish();
      if (from == 0)
      {
        MainTabActivity.start(activity, "user", null);
      }
      else if (from == 1)
      {
        DownloadListActivity.switchDownloadListPage(activity);
        // A taskId of -1 means no single task, so every task is switched to the accelerated mode
        // below. For any other id, that task is accelerated and the loop stops at the first other
        // task its condition accepts, so at most one more task is switched.
        if (taskId != -1)
        {
          DownloadService.getInstance().accelerateTaskWithLiXian(taskId, null);
          for (int i = 0; i < DownloadService.getInstance().getOtherTasks().size(); i++)
          {
            TaskInfo taskInfo = (TaskInfo)DownloadService.getInstance().getOtherTasks().get(i);
            if ((taskInfo.mTaskState == 0) || ((taskInfo.mTaskState == 0) && (taskInfo.mTaskId == taskId)))
            {
              DownloadService.getInstance().startVipAccelerateMode(taskInfo);
              return;
            }
          }
          return;
        }
        DownloadService.getInstance().startAllTasksToVipAccelerateMode();
        DownloadService.getInstance().autoAccelerateAllTaskWithLiXianNoSettingState();
      }
      else if (from == 2)
      {
        MainTabActivity.start(activity, "user", null);
      }
    }
  }

  // 登陆类型－－登陆，vip，白金，钻石
  public static int loginType() {
    // Checks from the highest tier down, so a diamond member who also passes isVip still gets 3; a
    // user matching none gets 0.
    int type = 0;
    LoginHelper loginHelper = LoginHelper.getInstance();
    if (loginHelper.isDiamondMember())
      type = 3;
    else if (loginHelper.isPlatinumMember())
      type = 2;
    else if (loginHelper.isVip())
      type = 1;
    return type;
  }

  /**
   * The listener and button text replace the dialog defaults only when non-null. The dialog is
   * returned unshown, so the caller must show it.
   */
  public static XLOneButtonDialog popupOneBtnDialog(Activity activity, String content, String buttonText, DialogInterface.OnClickListener listener)
  {
    new StringBuilder("popupOneBtnDialog=").append(activity.getClass().getSimpleName());
    XLOneButtonDialog dialog = new XLOneButtonDialog(activity);
    dialog.setContent(content);
    if (listener != null)
      dialog.setBottomBtnListener(listener);
    if (buttonText != null)
      dialog.setBottomBtnStr(buttonText);
    dialog.setOnKeyListener(new OneBtnDialogKeyListener(activity));
    return dialog;
  }

  public static XLAlarmDialog poupTwoBtnDialog(Activity activity, String content, int leftBtnResId, int rightBtnResId, DialogInterface.OnClickListener rightListener, DialogInterface.OnClickListener leftListener)
  {
    new StringBuilder("poupTwoBtnDialog=").append(activity.getClass().getSimpleName());
    XLAlarmDialog dialog = new XLAlarmDialog(activity);
    dialog.setContent(content);
    // A zero resource id keeps the default left text and also skips the key listener. Both click
    // listeners are set even when null.
    if (leftBtnResId != 0)
    {
      dialog.setLeftBtnStr(activity.getResources().getString(leftBtnResId));
      dialog.setOnKeyListener(new TwoBtnDialogKeyListener(activity));
    }
    dialog.setLeftBtnListener(leftListener);
    if (rightBtnResId != 0)
      dialog.setRightBtnStr(activity.getResources().getString(rightBtnResId));
    dialog.setRightBtnListener(rightListener);
    return dialog;
  }

  // 充值统计上报
  public static void report(int payWay, int vasType, int payType, int result)
  {
    new StringBuilder("payType = ").append(payType);
    int discount;
    if (PriceCenter.getInstance().getIsDiscountPeriod()) discount = 1; else discount = 0;
    StatReporter.reportHighSpeedChannelPay2(loginType(), vasType, payType, payWay, 0, 0, discount, result);
  }

  // 发送充值消息到service层中执行
  public static void sendMessageToService(Context context, boolean value)
  {
    // Only value is forwarded, with a fixed first argument of 1; the context is not used.
    DownloadService.startPayCommand(1, value);
  }

  /**
   * The message is read from a string resource. The dialog is returned unshown, and touches
   * outside it never cancel it, even when cancelable is true.
   */
  public static ProgressDialog showProgress(Activity activity, CharSequence title, int messageResId, boolean indeterminate, boolean cancelable)
  {
    ProgressDialog dialog = new ProgressDialog(activity);
    dialog.setTitle(title);
    dialog.setMessage(activity.getResources().getString(messageResId));
    dialog.setIndeterminate(indeterminate);
    dialog.setCancelable(cancelable);
    dialog.setOnKeyListener(new ProgressKeyListener(activity));
    dialog.setCanceledOnTouchOutside(false);
    return dialog;
  }

  /**
   * No FLAG_ACTIVITY_NEW_TASK is added, so the context should be an Activity.
   */
  public static void skipToPayment(Context context, int payStyle)
  {
    Intent intent = new Intent();
    intent.setClass(context, PaymentOnlineActivity.class);
    intent.putExtra("paystyle", payStyle);
    context.startActivity(intent);
  }
}
