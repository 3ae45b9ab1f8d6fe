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
  CollectionFolderInfo folderInfo;
  UnifiedLoadingView loadingView;
  ErrorBlankView errorView;
  XLWaitingDialog waitingDialog;
  DownloadCenterBottomView bottomView;
  CollectionFolderAdapter adapter;
  CollectionFolderDetailsViewModel viewModel;

  private ImageView backButton;
  private TextView titleView;
  private TextView rightButton;
  private TextView cancelButton;
  private RecyclerView recyclerView;

  public static void start(Context paramContext, CollectionFolderInfo paramCollectionFolderInfo)
  {
    if (paramContext == null)
      return;
    Intent localIntent = new Intent(paramContext, CollectionFolderDetailsActivity.class);
    localIntent.putExtra("key_collection_folder_info", paramCollectionFolderInfo);
    paramContext.startActivity(localIntent);
  }

  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.activity_collection_folder_details);
    Intent localIntent = getIntent();
    if (localIntent != null)
    {
      // A missing folder info closes the screen at once, because the title, loading and later
      // callbacks all dereference folderInfo. If the intent itself is null, this check is not
      // reached.
      this.folderInfo = ((CollectionFolderInfo)localIntent.getParcelableExtra("key_collection_folder_info"));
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
    this.bottomView.setDeleteTasksIcon(R.drawable.download_bottom_download_selector);
    this.bottomView.setDeleteTasksText("下载");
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
            // A single selection passes a null tail; otherwise items 1..n-1 are copied into a new
            // list that the chain then owns.
            if (CollectionUtil.size(list) == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)list.get(0), null);
              return;
            }
            // Edit mode is left and the bottom bar is hidden before the tasks start. The selected
            // list is read afterwards, so the adapter's exit from edit mode must not clear the
            // selection flags, or nothing would be downloaded.
            CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)list.get(0), new ArrayList(list.subList(1, list.size())));
          }
        }
      }
    });
    setEditMode(false);
    this.titleView.setText(this.folderInfo.name);
    this.recyclerView.setLayoutManager(new LinearLayoutManager(this)
    {
      // IndexOutOfBoundsException from layout is caught and logged so that a data change racing
      // with a layout pass does not crash the screen.
      public final void onLayoutChildren(RecyclerView.Recycler paramRecycler, RecyclerView.State paramState)
      {
        try
        {
          super.onLayoutChildren(paramRecycler, paramState);
          return;
        }
        catch (IndexOutOfBoundsException ex)
        {
          ex.printStackTrace();
        }
      }
    });
    this.viewModel = ((CollectionFolderDetailsViewModel)ViewModelProviders.of(this).get(CollectionFolderDetailsViewModel.class));
    this.adapter = new CollectionFolderAdapter(this, this.viewModel);
    this.recyclerView.setAdapter(this.adapter);
    setBottomBarVisible(false);
    if (this.viewModel != null)
      this.viewModel.detailsLiveData.observe(this, new Observer()
      {
        public final void onChanged(@Nullable Object paramObject)
        {
          CollectionFolderDetailsViewModel.DetailsResult localDetailsResult = (CollectionFolderDetailsViewModel.DetailsResult)paramObject;
          String tag = CollectionFolderDetailsActivity.TAG;
          if (CollectionFolderDetailsActivity.this.loadingView != null)
            CollectionFolderDetailsActivity.this.loadingView.hide();
          if (localDetailsResult != null)
          {
            // 200 is treated as success. 4003 means the folder is no longer valid: it is deleted
            // on the server and the screen is closed right away, without waiting for the delete
            // result.
            if (localDetailsResult.code != 200)
            {
              if (localDetailsResult.code == 4003)
              {
                XLToast.showToast(CollectionFolderDetailsActivity.this, "收藏夹已失效");
                List<String> list = new ArrayList();
                list.add(folderInfo.shareId);
                CollectionFolderManager.deleteFolders(list, new DetailsCallback()
                {
                  public final void onResult(int paramInt, String paramString, List<CollectionFolderInfo> paramList)
                  {
                    // The change broadcast is sent only when the delete succeeds, so other screens
                    // keep the folder if the delete fails.
                    if (paramInt == 200)
                    {
                      Bundle localBundle = new Bundle();
                      localBundle.putString("key_extra_action", "delete");
                      localBundle.putString("key_extra_collection_folder_id", folderInfo.shareId);
                      BroadcastHelper.sendBroadcast(BrothersApplication.getInstance(), "action_collection_folder_data_changed", localBundle);
                    }
                  }
                });
                CollectionFolderDetailsActivity.this.finish();
                return;
              }
              if (CollectionFolderDetailsActivity.this.errorView != null)
              {
                CollectionFolderDetailsActivity.this.errorView.setVisibility(0);
                // With the network up, the generic error type is used with the server message when
                // there is one; with no network, type 2 is shown instead. Both cases offer a retry
                // that reloads the details.
                if (NetworkHelper.isNetworkAvailable())
                {
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(0);
                  if (!TextUtils.isEmpty(localDetailsResult.message))
                    CollectionFolderDetailsActivity.this.errorView.setErrorTitle(localDetailsResult.message);
                }
                else
                {
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(2);
                }
                CollectionFolderDetailsActivity.this.errorView.setActionButtonListener(new View.OnClickListener()
                {
                  public final void onClick(View paramView)
                  {
                    CollectionFolderDetailsActivity.this.loadFolderDetails();
                  }
                });
              }
            }
            else
            {
              // A successful but empty result shows an empty state with its action button hidden,
              // unless the network is down, in which case it shows the offline state with a retry.
              if (CollectionUtil.isEmpty(localDetailsResult.resourceList))
              {
                if (CollectionFolderDetailsActivity.this.errorView != null)
                {
                  CollectionFolderDetailsActivity.this.errorView.setVisibility(0);
                  if (!NetworkHelper.isNetworkAvailable())
                  {
                    CollectionFolderDetailsActivity.this.errorView.setErrorType(2);
                    CollectionFolderDetailsActivity.this.errorView.setActionButtonListener(new View.OnClickListener()
                    {
                      public final void onClick(View paramView)
                      {
                        CollectionFolderDetailsActivity.this.loadFolderDetails();
                      }
                    });
                    return;
                  }
                  CollectionFolderDetailsActivity.this.errorView.setErrorType(0);
                  CollectionFolderDetailsActivity.this.errorView.setErrorTitle("该收藏夹没有资源呢");
                  if (CollectionFolderDetailsActivity.this.errorView.getActionButton() != null)
                    CollectionFolderDetailsActivity.this.errorView.getActionButton().setVisibility(8);
                }
              }
              else if (CollectionFolderDetailsActivity.this.adapter != null)
              {
                CollectionFolderAdapter localCollectionFolderAdapter = CollectionFolderDetailsActivity.this.adapter;
                List<CollectionFolderResourceInfo> localList = localDetailsResult.resourceList;
                // The adapter list is cleared and refilled in place rather than replaced, so any
                // other holder of allResources keeps seeing current data.
                if (localCollectionFolderAdapter.allResources == null)
                  localCollectionFolderAdapter.allResources = new ArrayList();
                localCollectionFolderAdapter.allResources.clear();
                localCollectionFolderAdapter.allResources.addAll(localList);
                localCollectionFolderAdapter.notifyDataSetChanged();
              }
            }
          }
        }
      });
    if (this.viewModel != null)
      this.viewModel.editModeLiveData.observe(this, new Observer()
      {
        public final void onChanged(@Nullable Object paramObject)
        {
          Boolean localBoolean = (Boolean)paramObject;
          // A null value counts as not editing.
          CollectionFolderDetailsActivity.this.setEditMode((localBoolean != null) && (localBoolean.booleanValue()));
        }
      });
    if (this.viewModel != null)
      this.viewModel.eventLiveData.observe(this, new Observer<Object>()
      {
        // Any event on eventLiveData, such as a row being toggled, triggers a refresh of the
        // counts and labels.
        public final void onChanged(@Nullable Object paramObject)
        {
          refreshSelectionState();
        }
      });
    loadFolderDetails();
  }

  /**
   * Keeps the bottom actions, the right button and the title in step with the current selection.
   * The right button reads "cancel select all" only when the number selected equals the total
   * number of resources.
   */
  final void refreshSelectionState()
  {
    if (this.adapter == null)
      return;
    int i = CollectionUtil.size(this.adapter.getSelectedResources());
    if (this.bottomView != null)
    {
      if (i == 0)
        this.bottomView.disableActions();
      else
        this.bottomView.enableActions();
    }
    boolean bool = (this.viewModel != null) && (this.viewModel.editMode);
    if (this.rightButton != null)
    {
      if (bool)
      {
        this.rightButton.setVisibility(0);
        // The count is compared against allResources, while select-all only works on
        // selectableResources. When some resources already have tasks, the label can stay on
        // "select all" even after everything selectable is picked.
        if (i == CollectionUtil.size(this.adapter.allResources))
        {
          if (this.rightButton != null)
            this.rightButton.setText("取消全选");
        }
        else if (this.rightButton != null)
          this.rightButton.setText("全选");
      }
      else
      {
        this.rightButton.setVisibility(8);
      }
    }
    if (bool)
    {
      if ((this.adapter != null) && (this.titleView != null))
      {
        int j = CollectionUtil.size(this.adapter.getSelectedResources());
        if (j == 0)
        {
          this.titleView.setText("请选择文件");
          return;
        }
        this.titleView.setText("已选中" + j + "个项目");
      }
    }
    else if (this.titleView != null)
      this.titleView.setText(this.folderInfo.name);
  }

  /**
   * Does nothing if the folder id is empty. The error view is hidden and the loading view shown
   * first, so a retry replaces the previous error state. The result comes back through
   * detailsLiveData.
   */
  final void loadFolderDetails()
  {
    if (TextUtils.isEmpty(this.folderInfo.shareId))
      return;
    if (this.errorView != null)
      this.errorView.setVisibility(8);
    if (this.loadingView != null)
      this.loadingView.show();
    if (this.viewModel == null)
      return;
    CollectionFolderDetailsViewModel localCollectionFolderDetailsViewModel = this.viewModel;
    CollectionFolderInfo localCollectionFolderInfo = this.folderInfo;
    CollectionFolderManager.queryFolderResources(localCollectionFolderInfo.shareId, new CachedFolderDetailsCallback(localCollectionFolderDetailsViewModel, localCollectionFolderInfo));
  }

  private void setBottomBarVisible(boolean paramBoolean)
  {
    if ((this.bottomView == null) || (this.recyclerView == null))
      return;
    if (paramBoolean)
    {
      this.bottomView.show();
      ((RelativeLayout.LayoutParams)this.recyclerView.getLayoutParams()).bottomMargin = DipPixelUtil.dip2px(50.0F);
      return;
    }
    this.bottomView.hide(true);
    ((RelativeLayout.LayoutParams)this.recyclerView.getLayoutParams()).bottomMargin = DipPixelUtil.dip2px(0.0F);
  }

  /**
   * Only resources without a created task become selectable when edit mode starts; leaving edit
   * mode clears that set. The set is appended to rather than reset on entry, so entering twice
   * without leaving would add the same items again.
   */
  final void setEditMode(boolean paramBoolean)
  {
    if (this.adapter != null)
    {
      CollectionFolderAdapter localCollectionFolderAdapter = this.adapter;
      if (localCollectionFolderAdapter.selectableResources == null)
        localCollectionFolderAdapter.selectableResources = new ArrayList();
      if (paramBoolean)
      {
        if (!CollectionUtil.isEmpty(localCollectionFolderAdapter.allResources))
          for (CollectionFolderResourceInfo localCollectionFolderResourceInfo : localCollectionFolderAdapter.allResources)
            if (!localCollectionFolderResourceInfo.hasTask())
              localCollectionFolderAdapter.selectableResources.add(localCollectionFolderResourceInfo);
      }
      else
        localCollectionFolderAdapter.selectableResources.clear();
      // On entry, every row is rebound so the checkboxes appear; on exit, the adapter handles its
      // own reset.
      if (paramBoolean)
        this.adapter.notifyItemRangeChanged(0, this.adapter.getItemCount());
      else
        this.adapter.onExitEditMode();
    }
    setBottomBarVisible(paramBoolean);
    refreshSelectionState();
    if (this.cancelButton != null)
    {
      TextView localTextView2 = this.cancelButton;
      int k = 8;
      if (paramBoolean)
        k = 0;
      localTextView2.setVisibility(k);
    }
    if (this.backButton != null)
    {
      ImageView localImageView = this.backButton;
      int j = 8;
      if (!paramBoolean)
        j = 0;
      localImageView.setVisibility(j);
    }
  }

  public void onClick(View paramView)
  {
    switch (paramView.getId())
    {
    case R.id.downloadcenter_collection_folder_title_bar_back:
      finish();
      return;
    case R.id.downloadcenter_collection_folder_title_bar_cancel:
      if (this.viewModel != null)
        this.viewModel.setEditMode(false);
      return;
    case R.id.downloadcenter_collection_folder_title_bar_right:
      // Outside edit mode the right button only turns edit mode on; the select-all toggle applies
      // only inside edit mode.
      if ((this.viewModel != null) && (this.viewModel.editMode))
      {
        if (this.adapter == null)
          return;
        CollectionFolderAdapter localCollectionFolderAdapter = this.adapter;
        // all selected only when there is at least one selectable item and none is unselected
        boolean allSelected = false;
        if (!CollectionUtil.isEmpty(localCollectionFolderAdapter.selectableResources))
        {
          allSelected = true;
          for (CollectionFolderResourceInfo localCollectionFolderResourceInfo : localCollectionFolderAdapter.selectableResources)
          {
            if (!localCollectionFolderResourceInfo.selected)
            {
              allSelected = false;
              break;
            }
          }
        }
        if (allSelected)
        {
          if (!CollectionUtil.isEmpty(localCollectionFolderAdapter.selectableResources))
          {
            for (CollectionFolderResourceInfo localCollectionFolderResourceInfo2 : localCollectionFolderAdapter.selectableResources)
              localCollectionFolderResourceInfo2.selected = false;
            localCollectionFolderAdapter.notifyDataSetChanged();
          }
          this.rightButton.setText("全选");
          if (this.bottomView != null)
            this.bottomView.disableActions();
          if (this.titleView != null)
            this.titleView.setText("请选中文件");
          return;
        }
        if (!CollectionUtil.isEmpty(localCollectionFolderAdapter.selectableResources))
        {
          for (CollectionFolderResourceInfo localCollectionFolderResourceInfo1 : localCollectionFolderAdapter.selectableResources)
            localCollectionFolderResourceInfo1.selected = true;
          localCollectionFolderAdapter.notifyDataSetChanged();
        }
        List localList = this.adapter.getSelectedResources();
        if (this.titleView != null)
          this.titleView.setText("已选中" + CollectionUtil.size(localList) + "个项目");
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

  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent)
  {
    // Key code 4 is the back key. While in edit mode it leaves edit mode and consumes the event
    // instead of closing the screen.
    if ((paramInt == 4) && (this.viewModel != null) && (this.viewModel.editMode))
    {
      this.viewModel.setEditMode(false);
      return true;
    }
    return super.onKeyDown(paramInt, paramKeyEvent);
  }

  /**
   * Creates download tasks one at a time: the next resource is started only from the previous
   * creation callback, so tasks are never created in parallel. Each call takes the head item and a
   * fresh copy of the remaining tail, e.g. five selected items give calls with tails of 4, 3, 2, 1
   * and then null. onTasksCreated runs exactly once, after the last item, whether it succeeded,
   * failed or was skipped.
   */
  private void createTasksRecursively(final CollectionFolderResourceInfo paramCollectionFolderResourceInfo, final List<CollectionFolderResourceInfo> paramList)
  {
    // A null resource, one already marked as created, or a URL the task manager already knows is
    // skipped without a callback, and the chain falls through to the tail handling below so it
    // still continues.
    if ((paramCollectionFolderResourceInfo != null) && (!paramCollectionFolderResourceInfo.hasTask()))
    {
      DownloadTaskManager.getInstance();
      if (DownloadTaskManager.findTaskIdByUrl(paramCollectionFolderResourceInfo.url) <= 0L)
      {
        String str = paramCollectionFolderResourceInfo.url;
        if ((str != null) && (str.startsWith("bt://")))
          str = "magnet:?xt=urn:btih:" + str.substring(5);
        TaskStatInfo localTaskStatInfo = new TaskStatInfo("collect/detailPage", str, "");
        TaskCreator.createTask(this, str, paramCollectionFolderResourceInfo.fileName, paramCollectionFolderResourceInfo.fileSize, "", localTaskStatInfo, null, new TaskCreateCallback()
        {
          public final void onTaskCreated(TaskInfo paramTaskInfo, int paramInt1, int paramInt2)
          {
            if (paramTaskInfo != null)
              paramCollectionFolderResourceInfo.taskId = paramTaskInfo.getTaskId();
            int i = CollectionUtil.size(paramList);
            if (i <= 0)
            {
              CollectionFolderDetailsActivity.this.onTasksCreated();
              return;
            }
            if (i == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), null);
              return;
            }
            // A new ArrayList is built from the sublist so that each step owns its tail instead of
            // holding a view backed by the caller's list.
            CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), new ArrayList(paramList.subList(1, paramList.size())));
          }

          // A failure advances the chain exactly like a success, so one bad resource does not stop
          // the rest of the selection, and the waiting dialog is still dismissed at the end.
          public final void onTaskCreateFailed(TaskInfo paramTaskInfo, int paramInt1, int paramInt2)
          {
            if (paramTaskInfo != null)
              paramCollectionFolderResourceInfo.taskId = paramTaskInfo.getTaskId();
            int i = CollectionUtil.size(paramList);
            if (i <= 0)
            {
              CollectionFolderDetailsActivity.this.onTasksCreated();
              return;
            }
            if (i == 1)
            {
              CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), null);
              return;
            }
            CollectionFolderDetailsActivity.this.createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), new ArrayList(paramList.subList(1, paramList.size())));
          }
        });
        return;
      }
    }
    int i = CollectionUtil.size(paramList);
    if (i <= 0)
    {
      onTasksCreated();
      return;
    }
    if (i == 1)
    {
      createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), null);
      return;
    }
    createTasksRecursively((CollectionFolderResourceInfo)paramList.get(0), new ArrayList(paramList.subList(1, paramList.size())));
  }

  /**
   * The task callbacks may arrive off the main thread, so the dialog, adapter and toast updates
   * are posted to the UI thread.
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
