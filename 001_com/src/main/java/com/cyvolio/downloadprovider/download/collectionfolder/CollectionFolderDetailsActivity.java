/*
 * Shows the resources of one collection folder passed in by intent, lets the user select some of
 * them and creates download tasks for the selection. onCreate wires the views and observes three
 * LiveData streams on the view model: folder details, edit mode and selection events.
 * loadFolderDetails then starts the query through CollectionFolderManager. Edit mode is driven by
 * viewModel.setEditMode, whose observer calls setEditMode here. That call rebuilds the adapter's
 * selectableResources from allResources, and refreshSelectionState recomputes the title, the right
 * button and the bottom actions from the adapter's selected resources. Downloading walks the
 * selection one resource at a time, chaining each task creation from the previous callback and
 * closing the waiting dialog after the last one.
 */
package com.cyvolio.downloadprovider.download.collectionfolder;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.xllib.android.NetworkHelper;
import com.cyvolio.common.commonutil.CollectionUtil;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.common.commonview.dialog.XLWaitingDialog;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.broadcast.BroadcastHelper;
import com.cyvolio.downloadprovider.download.TaskCreator;
import com.cyvolio.downloadprovider.download.center.widget.DownloadCenterBottomView;
import com.cyvolio.downloadprovider.download.engine.report.TaskStatInfo;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.engine.task.TaskCreateCallback;
import com.cyvolio.downloadprovider.service.TaskInfo;

import java.util.ArrayList;
import java.util.List;

public class CollectionFolderDetailsActivity extends BaseActivity
  implements View.OnClickListener
{
  static final String TAG = "CollectionFolderDetailsActivity";
  /**
   * Read from the intent extra in onCreate: name is the default title, and shareId keys both the
   * resource query and the deletion of a folder the server no longer accepts.
   */
  CollectionFolderInfo folderInfo;
  UnifiedLoadingView loadingView;
  ErrorBlankView errorView;
  /**
   * Shown while the download chain runs and dismissed in onTasksCreated; the download click
   * recreates it if it is null.
   */
  XLWaitingDialog waitingDialog;
  DownloadCenterBottomView bottomView;
  /**
   * Shares the view model; allResources is replaced on each successful load and
   * selectableResources is rebuilt on entering edit mode.
   */
  CollectionFolderAdapter adapter;
  CollectionFolderDetailsViewModel viewModel;

  private ImageView backButton;
  private TextView titleView;
  private TextView rightButton;
  private TextView cancelButton;
  private RecyclerView recyclerView;

  /**
   * Does nothing for a null context. Callers must pass the folder this way, because onCreate
   * finishes when the "key_collection_folder_info" extra is missing.
   */
  public static void start(Context context, CollectionFolderInfo folderInfo)
  {
    if (context == null)
      return;
    Intent intent = new Intent(context, CollectionFolderDetailsActivity.class);
    intent.putExtra("key_collection_folder_info", folderInfo);
    context.startActivity(intent);
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_collection_folder_details);
    Intent intent = getIntent();
    if (intent != null)
    {
      // Finishing here, before any view is wired, keeps the later reads of folderInfo.name and
      // folderInfo.shareId from running without a folder.
      this.folderInfo = ((CollectionFolderInfo)intent.getParcelableExtra("key_collection_folder_info"));
      if (this.folderInfo == null)
      {
        finish();
        return;
      }
    }
    this.titleView = ((TextView)findViewById(R.id.downloadcenter_collection_folder_title_bar_title));
    this.backButton = ((ImageView)findViewById(R.id.downloadcenter_collection_folder_title_bar_back));
    this.rightButton = ((TextView)findViewById(R.id.downloadcenter_collection_folder_title_bar_right));
    this.recyclerView = ((RecyclerView)findViewById(R.id.downloadcenter_collection_folder_recyclerview));
    this.cancelButton = ((TextView)findViewById(R.id.downloadcenter_collection_folder_title_bar_cancel));
    this.errorView = ((ErrorBlankView)findViewById(R.id.downloadcenter_collection_folder_error_view));
    this.loadingView = ((UnifiedLoadingView)findViewById(R.id.downloadcenter_collection_folder_loading_view));
    this.waitingDialog = new XLWaitingDialog(this);
    this.backButton.setOnClickListener(this);
    this.rightButton.setOnClickListener(this);
    this.cancelButton.setOnClickListener(this);
    this.bottomView = ((DownloadCenterBottomView)findViewById(R.id.downloadcenter_collection_folder_bottom_view));
    // The bottom bar's delete action is reused as a download action by swapping its icon and text.
    this.bottomView.setDeleteTasksIcon(R.drawable.download_bottom_download_selector);
    this.bottomView.setDeleteTasksText("下载");
    // Edit mode is switched off and the bar hidden before the selection is read. The selection is
    // then split into a head and a tail for createTasksRecursively. For example, selection [a, b,
    // c] gives head a and tail copy [b, c]; a single selection gives head a and tail null.
    this.bottomView.setDeleteTasksListener(new View.OnClickListener()
    {
      public final void onClick(View view)
      {
        if (CollectionFolderDetailsActivity.this.viewModel != null)
          CollectionFolderDetailsActivity.this.viewModel.setEditMode(false);
        if (CollectionFolderDetailsActivity.this.bottomView != null)
          CollectionFolderDetailsActivity.this.bottomView.hide(true);
        if (CollectionFolderDetailsActivity.this.adapter != null)
        {
          List<CollectionFolderResourceInfo> list = CollectionFolderDetailsActivity.this.adapter.getSelectedResources();
          if (!CollectionUtil.isEmpty(list))
          {
            if (CollectionFolderDetailsActivity.this.waitingDialog == null)
              CollectionFolderDetailsActivity.this.waitingDialog = new XLWaitingDialog(CollectionFolderDetailsActivity.this);
            CollectionFolderDetailsActivity.this.waitingDialog.show();
            if (CollectionUtil.size(list) == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively(list.get(0), null);
              return;
            }
            CollectionFolderDetailsActivity.this.createTasksRecursively(list.get(0), new ArrayList(list.subList(1, list.size())));
          }
        }
      }
    });
    // The adapter is still null at this point, so only the bottom bar and the cancel and back
    // buttons are set, and refreshSelectionState returns at once.
    setEditMode(false);
    this.titleView.setText(this.folderInfo.name);
    // An IndexOutOfBoundsException thrown while laying out children is printed and swallowed, so
    // that layout pass is dropped instead of crashing the activity.
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this)
    {
      public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
      {
        try
        {
          super.onLayoutChildren(recycler, state);
          return;
        }
        catch (IndexOutOfBoundsException ex)
        {
          ex.printStackTrace();
        }
      }
    });
    // The view model is scoped to this activity through ViewModelProviders, and the adapter gets
    // the same instance so both see one edit-mode flag.
    this.viewModel = ViewModelProviders.of(this).get(CollectionFolderDetailsViewModel.class);
    this.adapter = new CollectionFolderAdapter(this, this.viewModel);
    this.recyclerView.setAdapter(this.adapter);
    setBottomBarVisible(false);
    if (this.viewModel != null)
      this.viewModel.detailsLiveData.observe(this, new Observer()
      {
        public final void onChanged(@Nullable Object value)
        {
          CollectionFolderDetailsViewModel.DetailsResult result = (CollectionFolderDetailsViewModel.DetailsResult)value;
          String tag = CollectionFolderDetailsActivity.TAG;
          if (CollectionFolderDetailsActivity.this.loadingView != null)
            CollectionFolderDetailsActivity.this.loadingView.hide();
          if (result != null)
          {
            if (result.code != 200)
            {
              // Code 4003 shows a toast, asks the server to delete this folder by shareId and
              // finishes without waiting. Only a 200 from that delete broadcasts
              // action_collection_folder_data_changed with action "delete" and the folder id, for
              // any listener that keeps folder lists.
              if (result.code == 4003)
              {
                XLToast.showToast(CollectionFolderDetailsActivity.this, "收藏夹已失效");
                List<String> list = new ArrayList();
                list.add(folderInfo.shareId);
                CollectionFolderManager.deleteFolders(list, new DetailsCallback()
                {
                  public final void onResult(int code, String message, List<CollectionFolderInfo> folders)
                  {
                    if (code == 200)
                    {
                      Bundle extras = new Bundle();
                      extras.putString("key_extra_action", "delete");
                      extras.putString("key_extra_collection_folder_id", folderInfo.shareId);
                      BroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", extras);
                    }
                  }
                });
                CollectionFolderDetailsActivity.this.finish();
                return;
              }
              if (CollectionFolderDetailsActivity.this.errorView != null)
              {
                CollectionFolderDetailsActivity.this.errorView.setVisibility(View.VISIBLE);
                // With a network, error type 0 is used and the server message replaces the title
                // when it is non-empty; without one, type 2 is used. In both cases the action
                // button retries the load.
                if (NetworkHelper.isNetworkAvailable())
                {
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(0);
                  if (!TextUtils.isEmpty(result.message))
                    CollectionFolderDetailsActivity.this.errorView.setErrorTitle(result.message);
                }
                else
                {
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(2);
                }
                CollectionFolderDetailsActivity.this.errorView.setActionButtonListener(new View.OnClickListener()
                {
                  public final void onClick(View view)
                  {
                    CollectionFolderDetailsActivity.this.loadFolderDetails();
                  }
                });
              }
            }
            else
            {
              // An empty list with no network gets error type 2 and a retry button. With a network
              // it gets type 0, a fixed title and a hidden action button, since retrying would
              // return the same empty folder.
              if (CollectionUtil.isEmpty(result.resourceList))
              {
                if (CollectionFolderDetailsActivity.this.errorView != null)
                {
                  CollectionFolderDetailsActivity.this.errorView.setVisibility(View.VISIBLE);
                  if (!NetworkHelper.isNetworkAvailable())
                  {
                    CollectionFolderDetailsActivity.this.errorView.setErrorType(2);
                    CollectionFolderDetailsActivity.this.errorView.setActionButtonListener(new View.OnClickListener()
                    {
                      public final void onClick(View view)
                      {
                        CollectionFolderDetailsActivity.this.loadFolderDetails();
                      }
                    });
                    return;
                  }
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(0);
                  CollectionFolderDetailsActivity.this.errorView.setErrorTitle("该收藏夹没有资源呢");
                  if (CollectionFolderDetailsActivity.this.errorView.getActionButton() != null)
                    CollectionFolderDetailsActivity.this.errorView.getActionButton().setVisibility(View.GONE);
                }
              }
              else if (CollectionFolderDetailsActivity.this.adapter != null)
              {
                // The adapter's list is refilled in place, created on first use, and the whole
                // adapter is then redrawn.
                CollectionFolderAdapter folderAdapter = CollectionFolderDetailsActivity.this.adapter;
                List<CollectionFolderResourceInfo> resources = result.resourceList;
                if (folderAdapter.allResources == null)
                  folderAdapter.allResources = new ArrayList();
                folderAdapter.allResources.clear();
                folderAdapter.allResources.addAll(resources);
                folderAdapter.notifyDataSetChanged();
              }
            }
          }
        }
      });
    if (this.viewModel != null)
      this.viewModel.editModeLiveData.observe(this, new Observer()
      {
        public final void onChanged(@Nullable Object value)
        {
          Boolean editMode = (Boolean)value;
          CollectionFolderDetailsActivity.this.setEditMode((editMode != null) && (editMode.booleanValue()));
        }
      });
    if (this.viewModel != null)
      this.viewModel.eventLiveData.observe(this, new Observer<Object>()
      {
        public final void onChanged(@Nullable Object value)
        {
          refreshSelectionState();
        }
      });
    loadFolderDetails();
  }

  /**
   * Derives all selection-dependent UI from the adapter's current selected count. Example: in edit
   * mode with 5 resources and 3 selected, the actions are enabled, the right button reads "全选" and
   * the title becomes "已选中3个项目". With 5 of 5 selected the button reads "取消全选". Outside edit mode
   * the right button is hidden and the title returns to the folder name.
   */
  final void refreshSelectionState()
  {
    if (this.adapter == null)
      return;
    int selectedCount = CollectionUtil.size(this.adapter.getSelectedResources());
    if (this.bottomView != null)
    {
      if (selectedCount == 0)
        this.bottomView.disableActions();
      else
        this.bottomView.enableActions();
    }
    boolean editMode = (this.viewModel != null) && (this.viewModel.editMode);
    if (this.rightButton != null)
    {
      if (editMode)
      {
        this.rightButton.setVisibility(View.VISIBLE);
        // Compared against the size of allResources, so the text switches only when the selected
        // count equals the total resource count.
        if (selectedCount == CollectionUtil.size(this.adapter.allResources))
        {
          if (this.rightButton != null)
            this.rightButton.setText("取消全选");
        }
        else if (this.rightButton != null)
          this.rightButton.setText("全选");
      }
      else
      {
        this.rightButton.setVisibility(View.GONE);
      }
    }
    if (editMode)
    {
      if ((this.adapter != null) && (this.titleView != null))
      {
        int count = CollectionUtil.size(this.adapter.getSelectedResources());
        if (count == 0)
        {
          this.titleView.setText("请选择文件");
          return;
        }
        this.titleView.setText("已选中" + count + "个项目");
      }
    }
    else if (this.titleView != null)
      this.titleView.setText(this.folderInfo.name);
  }

  /**
   * Returns without showing the loading view when shareId is empty. Otherwise it clears any error
   * view and shows the loading view, which stays until the details observer hides it. Every retry
   * button in onCreate calls back into this method.
   */
  final void loadFolderDetails()
  {
    if (TextUtils.isEmpty(this.folderInfo.shareId))
      return;
    if (this.errorView != null)
      this.errorView.setVisibility(View.GONE);
    if (this.loadingView != null)
      this.loadingView.show();
    if (this.viewModel == null)
      return;
    // Builds a new callback from the view model and the folder on each call.
    CollectionFolderManager.queryFolderResources(this.folderInfo.shareId, new CachedFolderDetailsCallback(this.viewModel, this.folderInfo));
  }

  /**
   * When the bar is shown, the list gets a 50dp bottom margin so its last rows are not covered;
   * when hidden, the margin goes back to 0. The casts require the RecyclerView's layout params to
   * be RelativeLayout.LayoutParams.
   */
  private void setBottomBarVisible(boolean visible)
  {
    if ((this.bottomView == null) || (this.recyclerView == null))
      return;
    if (visible)
    {
      this.bottomView.show();
      ((RelativeLayout.LayoutParams)this.recyclerView.getLayoutParams()).bottomMargin = DipPixelUtil.dip2px(50.0F);
      return;
    }
    this.bottomView.hide(true);
    ((RelativeLayout.LayoutParams)this.recyclerView.getLayoutParams()).bottomMargin = DipPixelUtil.dip2px(0.0F);
  }

  /**
   * Applies an edit-mode state to the adapter and the chrome. Entering adds each loaded resource
   * for which hasTask() is false to selectableResources; leaving clears that list.
   */
  final void setEditMode(boolean editMode)
  {
    if (this.adapter != null)
    {
      CollectionFolderAdapter folderAdapter = this.adapter;
      if (folderAdapter.selectableResources == null)
        folderAdapter.selectableResources = new ArrayList();
      if (editMode)
      {
        if (!CollectionUtil.isEmpty(folderAdapter.allResources))
          for (CollectionFolderResourceInfo resource : folderAdapter.allResources)
            if (!resource.hasTask())
              folderAdapter.selectableResources.add(resource);
      }
      else
        folderAdapter.selectableResources.clear();
      // Entering redraws every row so rows can switch to their selectable look; leaving defers the
      // row cleanup to the adapter's onExitEditMode.
      if (editMode)
        this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
      else
        this.adapter.onExitEditMode();
    }
    // The bar is set before refreshSelectionState so the enabled state of the actions is applied
    // to the bar as it will be shown.
    setBottomBarVisible(editMode);
    refreshSelectionState();
    // Cancel and back take turns in the same title-bar slot: cancel only in edit mode, back only
    // outside it.
    if (this.cancelButton != null)
    {
      int cancelVisibility = View.GONE;
      if (editMode)
        cancelVisibility = View.VISIBLE;
      this.cancelButton.setVisibility(cancelVisibility);
    }
    if (this.backButton != null)
    {
      int backVisibility = View.GONE;
      if (!editMode)
        backVisibility = View.VISIBLE;
      this.backButton.setVisibility(backVisibility);
    }
  }

  /**
   * The right button has two roles: outside edit mode it enters edit mode, and inside it toggles
   * select all or deselect all over the selectable resources.
   */
  public void onClick(View view)
  {
    switch (view.getId())
    {
    case R.id.downloadcenter_collection_folder_title_bar_back:
      finish();
      return;
    case R.id.downloadcenter_collection_folder_title_bar_cancel:
      if (this.viewModel != null)
        this.viewModel.setEditMode(false);
      return;
    case R.id.downloadcenter_collection_folder_title_bar_right:
      if ((this.viewModel != null) && (this.viewModel.editMode))
      {
        if (this.adapter == null)
          return;
        CollectionFolderAdapter folderAdapter = this.adapter;
        // all selected only when there is at least one selectable item and none is unselected
        boolean allSelected = false;
        if (!CollectionUtil.isEmpty(folderAdapter.selectableResources))
        {
          allSelected = true;
          for (CollectionFolderResourceInfo resource : folderAdapter.selectableResources)
          {
            if (!resource.selected)
            {
              allSelected = false;
              break;
            }
          }
        }
        // Deselect all clears every selectable resource and sets the title, button text and bottom
        // actions directly instead of calling refreshSelectionState.
        if (allSelected)
        {
          if (!CollectionUtil.isEmpty(folderAdapter.selectableResources))
          {
            for (CollectionFolderResourceInfo resource : folderAdapter.selectableResources)
              resource.selected = false;
            folderAdapter.notifyDataSetChanged();
          }
          this.rightButton.setText("全选");
          if (this.bottomView != null)
            this.bottomView.disableActions();
          if (this.titleView != null)
            this.titleView.setText("请选中文件");
          return;
        }
        // Select all marks only resources in selectableResources, so those excluded on entering
        // edit mode stay unselected. The title then shows the adapter's resulting selected count.
        if (!CollectionUtil.isEmpty(folderAdapter.selectableResources))
        {
          for (CollectionFolderResourceInfo resource : folderAdapter.selectableResources)
            resource.selected = true;
          folderAdapter.notifyDataSetChanged();
        }
        List selected = this.adapter.getSelectedResources();
        if (this.titleView != null)
          this.titleView.setText("已选中" + CollectionUtil.size(selected) + "个项目");
        this.rightButton.setText("取消全选");
        if (this.bottomView != null)
          this.bottomView.enableActions();
        return;
      }
      if (this.viewModel != null)
        this.viewModel.setEditMode(true);
      return;
    default:
      return;
    }
  }

  /**
   * In edit mode the back key leaves edit mode and consumes the event; otherwise it is handled as
   * usual, which closes the screen.
   */
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.viewModel != null) && (this.viewModel.editMode))
    {
      this.viewModel.setEditMode(false);
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Creates tasks one at a time: the next resource is started only from the previous creation's
   * callback. A null resource, one whose hasTask() is true, or one whose url already maps to a
   * positive task id is skipped synchronously. Failure advances the chain the same way success
   * does, so one failed resource does not stop the rest, and onTasksCreated runs once after the
   * last resource.
   */
  private void createTasksRecursively(final CollectionFolderResourceInfo resource, final List<CollectionFolderResourceInfo> rest)
  {
    if ((resource != null) && (!resource.hasTask()))
    {
      DownloadTaskManager.getInstance();
      // A non-positive id from findTaskIdByUrl counts as no existing task for that url.
      if (DownloadTaskManager.findTaskIdByUrl(resource.url) <= 0L)
      {
        String url = resource.url;
        if ((url != null) && (url.startsWith("bt://")))
          url = "magnet:?xt=urn:btih:" + url.substring(5);
        TaskStatInfo statInfo = new TaskStatInfo("collect/detailPage", url, "");
        TaskCreator.createTask(this, url, resource.fileName, resource.fileSize, "", statInfo, null, new TaskCreateCallback()
        {
          public final void onTaskCreated(TaskInfo taskInfo, int errorCode, int extra)
          {
            // Records the created task's id on the resource, so the row and later chains can see
            // it.
            if (taskInfo != null)
              resource.taskId = taskInfo.getTaskId();
            // Same head and tail split as the download click: an empty tail ends the chain, and
            // one element passes a null tail.
            int restCount = CollectionUtil.size(rest);
            if (restCount <= 0)
            {
              CollectionFolderDetailsActivity.this.onTasksCreated();
              return;
            }
            if (restCount == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively(rest.get(0), null);
              return;
            }
            CollectionFolderDetailsActivity.this.createTasksRecursively(rest.get(0), new ArrayList(rest.subList(1, rest.size())));
          }

          public final void onTaskCreateFailed(TaskInfo taskInfo, int errorCode, int extra)
          {
            if (taskInfo != null)
              resource.taskId = taskInfo.getTaskId();
            int restCount = CollectionUtil.size(rest);
            if (restCount <= 0)
            {
              CollectionFolderDetailsActivity.this.onTasksCreated();
              return;
            }
            if (restCount == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively(rest.get(0), null);
              return;
            }
            CollectionFolderDetailsActivity.this.createTasksRecursively(rest.get(0), new ArrayList(rest.subList(1, rest.size())));
          }
        });
        return;
      }
    }
    // Reached for skipped resources. Each consecutive skip recurses directly on the same stack, so
    // a long run of skips deepens the call chain.
    int restCount = CollectionUtil.size(rest);
    if (restCount <= 0)
    {
      onTasksCreated();
      return;
    }
    if (restCount == 1)
    {
      createTasksRecursively(rest.get(0), null);
      return;
    }
    createTasksRecursively(rest.get(0), new ArrayList(rest.subList(1, rest.size())));
  }

  /**
   * Posted with runOnUiThread so it can touch views whichever thread delivered the final task
   * callback. It closes the dialog, redraws every row so new task states show, and reports success
   * with a toast.
   */
  private void onTasksCreated()
  {
    runOnUiThread(new Runnable()
    {
      public final void run()
      {
        if (CollectionFolderDetailsActivity.this.waitingDialog != null)
          CollectionFolderDetailsActivity.this.waitingDialog.dismiss();
        if (CollectionFolderDetailsActivity.this.adapter != null)
          CollectionFolderDetailsActivity.this.adapter.notifyItemRangeChanged(0, CollectionFolderDetailsActivity.this.adapter.getItemCount());
        XLToast.showToast(CollectionFolderDetailsActivity.this.getApplicationContext(), "任务创建成功");
      }
    });
  }
}
