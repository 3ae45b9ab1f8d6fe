/*
 * Shows and manages the download tasks of one remote device. onCreate registers a
 * RemoteTaskListener with the shared RemoteTaskManager, takes the device from the launching intent
 * or the manager's default, builds the title bar and list, and attaches the device. Several static
 * helpers take the activity as an argument and switch its views between loading, retry, banner and
 * refreshing states. In expanded mode a selection bar replaces the title; back first leaves that
 * mode, and only a later back unregisters the listener, detaches the device and finishes. New
 * intents that carry a create request hand URL or seed-file tasks to the manager for the current
 * device.
 */
package com.cyvolio.downloadprovider.remote.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.commonview.CommonTitleBar;
import com.cyvolio.downloadprovider.commonview.ToastHelper;
import com.cyvolio.downloadprovider.commonview.dialog.AlertDialog;
import com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.app.ui.ListViews;
import com.cyvolio.downloadprovider.model.protocol.stat.ChannelStatReporter;
import com.cyvolio.downloadprovider.remote.manager.RemoteTaskManager;
import com.cyvolio.downloadprovider.remote.task.RemoteDevice;
import com.cyvolio.downloadprovider.frame.remotectrl.task.RemoteTask;
import com.cyvolio.downloadprovider.task.create.CreateTaskDialog;

import java.util.Arrays;
import java.util.List;

public class RemoteTaskActivity extends Activity
{
  static final String simpleClassName = RemoteTaskActivity.class.getSimpleName();
  /**
   * The class's simple name is also the intent extra key that onNewIntent reads to spot a create
   * request.
   */
  public static final String logTag = simpleClassName;
  ListViews listViews;
  private RemoteTaskListener remoteListener;
  RemoteTaskManager remoteTaskManager;
  RemoteDevice device;
  View loadingView;
  private ListView listView;
  RemoteTaskAdapter adapter;
  View retryView;
  ImageView retryIcon;
  TextView retryText;
  CommonTitleBar titleViews;
  View bannerView = null;
  private ImageView arrowImage;
  /**
   * True while the selection bar is shown; handleExit and setExpanded read it to decide what back
   * does.
   */
  boolean expanded = false;
  /**
   * Cleared only by resetBusy in this class.
   */
  boolean busy = false;

  // Shortens text wider than 20 columns to about 10 columns on each side of an ellipsis;
  // non-ASCII characters count as two columns.
  static String ellipsizeMiddle(String text)
  {
    String result;
    // A null input gives an empty string rather than null.
    if (text == null)
    {
      result = "";
    }
    else
    {
      StringBuilder builder = new StringBuilder();
      int length = text.length();
      int[] widths = new int[length];
      int totalWidth = 0;
      for (int index = 0; index < length; index++)
      {
        if (text.charAt(index) < '\u0080')
        {
          widths[index] = 1;
          totalWidth++;
        }
        else
        {
          widths[index] = 2;
          totalWidth += 2;
        }
      }
      // Both stay -1 when nothing is cut, and a headEnd of -1 makes the method return the text
      // unchanged.
      int headEnd;
      int tailStart;
      if (totalWidth > 20)
      {
        headEnd = 0;
        int headWidth = 0;
        // Adds widths from the left until at least 10 columns. If exactly 10, headEnd stays on the
        // char that reached 10, and substring(0, headEnd) leaves that char out. If a two-column
        // char overshoots to 11, headEnd steps back one more. For 26 ASCII letters this stops at
        // headEnd 9, so the head is "abcdefghi".
        while (true)
        {
          if (headEnd >= length)
          {
            headEnd = -1;
            break;
          }
          headWidth += widths[headEnd];
          if (headWidth < 10)
          {
            headEnd++;
            continue;
          }
          if (headWidth != 10)
            headEnd--;
          break;
        }
        tailStart = length - 1;
        int tailWidth = 0;
        findTail:
        {
          // Adds widths from the right. At exactly 10 the char that reached 10 is kept; an
          // overshoot to 11 moves tailStart forward past that wide char. For 26 ASCII letters
          // tailStart ends at 16, so the result is "abcdefghi…qrstuvwxyz".
          for (; tailStart > 0; tailStart--)
          {
            tailWidth += widths[tailStart];
            if (tailWidth >= 10)
            {
              if (tailWidth == 10)
                break findTail;
              tailStart++;
              break findTail;
            }
          }
          tailStart = -1;
        }
      }
      else
      {
        tailStart = -1;
        headEnd = -1;
      }
      if (-1 == headEnd)
        builder.append(text);
      else
        builder.append(text.substring(0, headEnd)).append('\u2026').append(text.substring(tailStart, length));
      result = builder.toString();
    }
    return result;
  }

  static void showCreateTaskDialog(RemoteTaskActivity activity)
  {
    CreateTaskDialog dialog = new CreateTaskDialog(activity);
    dialog.init();
    dialog.setOnCreateListener(new CreateTaskListener(activity));
    dialog.show();
  }

  // Centers the refresh progress under the refresh button.
  static void alignRefreshProgress(RemoteTaskActivity activity)
  {
    LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams)activity.titleViews.refreshButton.getLayoutParams();
    LinearLayout.LayoutParams progressParams = (LinearLayout.LayoutParams)activity.titleViews.refreshProgress.getLayoutParams();
    // Adds half the width difference to the button's margin. A 48px button with margin 8 and a
    // 24px progress gives 8 + 12 = 20. getWidth is 0 before layout, so this only centers once both
    // views are measured.
    progressParams.rightMargin = buttonParams.rightMargin + (activity.titleViews.refreshButton.getWidth() - activity.titleViews.refreshProgress.getWidth()) / 2;
    activity.titleViews.refreshProgress.setLayoutParams(progressParams);
  }

  static void startRefresh(RemoteTaskActivity activity)
  {
    // A visible retry view is switched to another icon and text and disabled, so it takes no
    // clicks in that state.
    if (activity.retryView.getVisibility() == View.VISIBLE)
    {
      activity.retryIcon.setImageResource(2130838316);
      activity.retryText.setText(2131231429);
      activity.retryView.setEnabled(false);
    }
    activity.titleViews.refreshButton.setVisibility(View.GONE);
    activity.titleViews.refreshProgress.setVisibility(View.VISIBLE);
    // Shows the progress in place of the refresh button, then asks the manager to refresh this
    // device by id and string form.
    activity.remoteTaskManager.refreshDevice(activity.device.deviceId, activity.device.toString());
  }

  static void showTasksDialog(RemoteTaskActivity activity)
  {
    // The selection is read once here; that same list goes to TasksConfirmListener, along with the
    // dialog, and the title shows its size.
    List<RemoteTask> tasks = activity.remoteTaskManager.getSelectedTasks();
    String title = String.format(activity.getResources().getString(2131231463), new Object[] { Integer.valueOf(tasks.size()) });
    ConfirmDialog dialog = new ConfirmDialog(activity);
    dialog.setTitleText(title);
    dialog.setMessageText(activity.getResources().getString(2131231464));
    dialog.initButtons();
    dialog.setOnConfirmListener(new TasksConfirmListener(activity, tasks, dialog));
    dialog.show();
  }

  static boolean resetBusy(RemoteTaskActivity activity)
  {
    activity.busy = false;
    // The return value is always false, whatever the earlier state.
    return false;
  }

  static void hideRetryView(RemoteTaskActivity activity)
  {
    // The retry and loading views are kept mutually exclusive here and in showRetryView.
    activity.retryView.setVisibility(View.GONE);
    activity.loadingView.setVisibility(View.VISIBLE);
  }

  static void showRetryView(RemoteTaskActivity activity)
  {
    activity.retryView.setVisibility(View.VISIBLE);
    activity.retryIcon.setImageResource(2130838313);
    SpannableString text = new SpannableString(activity.getString(2131231430));
    // The span covers chars 9 to 12, so the offsets depend on the wording of the string
    // resource.
    text.setSpan(new ForegroundColorSpan(-16734465), 9, 13, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
    activity.retryText.setText(text);
    // Re-enabled because startRefresh disables the retry view.
    activity.retryView.setEnabled(true);
    activity.loadingView.setVisibility(View.GONE);
  }

  static void showBanner(RemoteTaskActivity activity)
  {
    // The banner is looked up and styled only on the first call; later calls just make it visible
    // again.
    if (activity.bannerView == null)
    {
      activity.bannerView = activity.findViewById(2131428698);
      TextView bannerText = (TextView)activity.bannerView.findViewById(2131428702);
      SpannableString text = new SpannableString(activity.getString(2131231466));
      // Colors chars 6 to 9. 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, the same flag showRetryView
      // uses, and the offsets depend on the string resource's wording.
      text.setSpan(new ForegroundColorSpan(-16734465), 6, 10, 17);
      bannerText.setText(text);
      activity.bannerView.setOnClickListener(new BannerClickListener(activity));
    }
    activity.bannerView.setVisibility(View.VISIBLE);
  }

  static void hideBanner(RemoteTaskActivity activity)
  {
    if (activity.bannerView != null)
      activity.bannerView.setVisibility(View.GONE);
  }

  public final void refreshCountText()
  {
    // Fills the format string with the manager's current selected count.
    this.listViews.countText.setText(String.format(getResources().getString(2131231444), new Object[] { Integer.valueOf(this.remoteTaskManager.getSelectedCount()) }));
  }

  public final void setExpanded(boolean expanded)
  {
    this.expanded = expanded;
    if (this.expanded)
    {
      // Expanding hides the title layout and animates in both the selection bar and the arrow.
      this.titleViews.titleLayout.setVisibility(View.GONE);
      this.listViews.barView.setVisibility(View.VISIBLE);
      this.listViews.barView.startAnimation(AnimationUtils.loadAnimation(this, 2130968642));
      this.arrowImage.setVisibility(View.VISIBLE);
      this.arrowImage.startAnimation(AnimationUtils.loadAnimation(this, 2130968590));
      return;
    }
    // The bar goes invisible at once while its collapse animation plays. The title layout is not
    // shown again here; the collapse animation reports to CollapseAnimationListener, which holds
    // the activity.
    this.listViews.barView.setVisibility(View.INVISIBLE);
    Animation collapse = AnimationUtils.loadAnimation(this, 2130968643);
    collapse.setAnimationListener(new CollapseAnimationListener(this));
    this.listViews.barView.startAnimation(collapse);
    this.arrowImage.setVisibility(View.GONE);
    this.arrowImage.startAnimation(AnimationUtils.loadAnimation(this, 2130968591));
  }

  public final void refreshList()
  {
    this.adapter.notifyDataSetChanged();
  }

  public final RemoteDevice getDevice()
  {
    return this.device;
  }

  protected final void handleExit()
  {
    // In expanded mode back only clears the selection and collapses, and the activity stays open.
    if (this.expanded)
    {
      this.remoteTaskManager.clearSelection();
      setExpanded(false);
      this.adapter.notifyDataSetChanged();
      return;
    }
    // Unregisters the listener and detaches the device before finish, so the manager stops calling
    // back into this activity.
    this.remoteTaskManager.removeListener(this.remoteListener);
    this.remoteTaskManager.detachDevice(this.device.deviceId, this.device.toString());
    finish();
  }

  public final boolean isExpanded()
  {
    return this.expanded;
  }

  final void showConfirmDialog()
  {
    AlertDialog dialog = new AlertDialog(this);
    dialog.setMessage(getString(2131231425));
    dialog.setButtonText(getString(2131230834));
    // onCreate shows this dialog when attachDevice returns false.
    dialog.setOnConfirmListener(new ConfirmDialogListener(this));
    dialog.show();
  }

  @Override
  public void onBackPressed()
  {
    handleExit();
  }

  @Override
  protected void onDestroy()
  {
    // The null check covers a destroy that comes before onCreate set the manager. After handleExit
    // the listener is removed a second time here.
    if (this.remoteTaskManager != null)
      this.remoteTaskManager.removeListener(this.remoteListener);
    super.onDestroy();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.remoteListener = new RemoteTaskListener(this);
    this.remoteTaskManager = RemoteTaskManager.getInstance();
    // The listener is registered before attachDevice at the end of onCreate, so it is already in
    // place for that call.
    this.remoteTaskManager.addListener(this.remoteListener);
    Bundle extras = getIntent().getExtras();
    // The "dev" extra wins; without extras or that key the manager's default device is used.
    this.device = extras == null ? null : ((RemoteDevice)extras.get("dev"));
    if (this.device == null)
      this.device = this.remoteTaskManager.getDefaultDevice();
    setContentView(2130903262);
    this.titleViews = new CommonTitleBar(this);
    this.titleViews.backButton.setOnClickListener(new BackClickListener(this));
    this.titleViews.actionButton.setImageResource(2130837668);
    this.titleViews.actionButton.setVisibility(View.VISIBLE);
    this.titleViews.actionButton.setOnClickListener(new ActionClickListener(this));
    this.titleViews.refreshButton.setImageResource(2130837603);
    this.titleViews.refreshButton.setVisibility(View.VISIBLE);
    this.titleViews.refreshButton.setOnClickListener(new RefreshClickListener(this));
    this.titleViews.refreshProgress.setVisibility(View.GONE);
    LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams)this.titleViews.titleText.getLayoutParams();
    titleParams.rightMargin = DensityUtil.dip2px(this, 8.0F);
    this.titleViews.titleText.setLayoutParams(titleParams);
    this.titleViews.titleText.setText(this.device.name);
    this.listViews = new ListViews(this);
    this.listViews.firstButton.setOnClickListener(new FirstButtonClickListener(this));
    this.listViews.secondButton.setOnClickListener(new SecondButtonClickListener(this));
    this.arrowImage = ((ImageView)findViewById(2131428699));
    this.arrowImage.setOnClickListener(new ArrowClickListener(this));
    this.loadingView = findViewById(2131428696);
    this.listView = ((ListView)findViewById(2131428697));
    this.adapter = new RemoteTaskAdapter(this, (byte)0);
    this.listView.setAdapter(this.adapter);
    this.retryView = findViewById(2131428693);
    this.retryIcon = ((ImageView)findViewById(2131428694));
    this.retryText = ((TextView)findViewById(2131428695));
    this.retryView.setOnClickListener(new RetryClickListener(this));
    // Overrides the visible refresh button set above, so the screen opens in the refreshing state
    // while the device is attached.
    this.titleViews.refreshButton.setVisibility(View.GONE);
    this.titleViews.refreshProgress.setVisibility(View.VISIBLE);
    if (!this.remoteTaskManager.attachDevice(this.device.deviceId, this.device.toString()))
      showConfirmDialog();
  }

  @Override
  protected void onNewIntent(Intent intent)
  {
    if (intent != null)
    {
      // Only intents whose extra under logTag equals "create_remote" create tasks; others reach
      // only super.onNewIntent.
      if ("create_remote".equals(intent.getStringExtra(logTag)))
      {
        // A missing type reads as -1 and falls to the default case, which does nothing.
        int type = intent.getIntExtra("type_name", -1);
        switch (type)
        {
        case 1:
        case 3:
        {
          String url = intent.getStringExtra("url");
          String refUrl = intent.getStringExtra("ref_url");
          new StringBuilder("URL:").append(url).append("  refURL:").append(refUrl);
          // Types 1 and 3 both create kind 1 from the URL with an empty name and no seed indexes,
          // and the type number goes as a string.
          this.remoteTaskManager.createTask(this.device.deviceId, 1, url, "", null, String.valueOf(type));
          ToastHelper.show(this, getString(2131231485));
          break;
        }
        case 2:
        {
          String path = intent.getStringExtra("url");
          String fileName = intent.getStringExtra("ref_url");
          int[] seedIndexes = intent.getIntArrayExtra("seeds_array");
          new StringBuilder("path:").append(path).append("  filename:").append(fileName).append(" indexs:").append(Arrays.toString(seedIndexes));
          // Type 2 creates kind 2 from a path, a file name from the "ref_url" extra, and the
          // chosen seed indexes.
          this.remoteTaskManager.createTask(this.device.deviceId, 2, path, fileName, seedIndexes, String.valueOf(2));
          ToastHelper.show(this, getString(2131231485));
          break;
        }
        default:
          break;
        }
      }
      super.onNewIntent(intent);
    }
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // ChannelStatReporter.onPause here pairs with ChannelStatReporter.onResume in onResume.
    ChannelStatReporter.onPause(this);
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    ChannelStatReporter.onResume(this);
  }
}
