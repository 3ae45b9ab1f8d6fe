/*
 * Shows the user's resource feed in a pull-to-refresh list whose rows live in
 * ResourceDynGroupAdapter. init attaches a refresh listener and a last-item listener. refresh and
 * loadMore send ResourceFetcher requests with messageHandler as the reply target. onRefreshResult
 * and onLoadMoreResult are private and are reached only through the static deliver methods. A
 * refresh replaces both the adapter rows and the user's database copy, while a load more appends
 * pages keyed by the oldest id kept in ResourceGroupManager. Template items from
 * ResourceCacheManager and rows from ResourceDbManager can fill the list before any reply arrives.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;
import com.cyvolio.downloadprovider.frame.resourcegroup.data.ResourceGroupManager;
import com.cyvolio.downloadprovider.frame.resourcegroup.logic.ResourceDynData;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.ResourceGroupInfo;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.ResourceItem;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.request.ResourceFetcher;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.request.ResourceListResponse;
import com.cyvolio.downloadprovider.model.protocol.resourcegroup.request.ResourceRequestTask;
import com.cyvolio.downloadprovider.resource.ResourceVideoItem;
import com.cyvolio.downloadprovider.resource.cache.ResourceCacheManager;
import com.cyvolio.downloadprovider.resource.cache.ResourceDbManager;
import com.cyvolio.downloadprovider.util.DebugLog;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ResourceDynGroupListView extends PullToRefreshListView {
   /**
    * refresh and loadMore pass the literal 20 rather than PAGE_SIZE, and refresh passes the
    * literal 1 rather than TYPE_REFRESH, so changing these values alone does not change the
    * requests.
    */
   private static final int PAGE_SIZE = 20;
   private static final int TYPE_LOAD_MORE = 0;
   private static final int TYPE_REFRESH = 1;
   private static final int INVALID_ID = -1;
   /**
    * refresh posts the literal 2001 (MSG_NO_NETWORK) and getOldTemplateData posts 2000
    * (MSG_TEMPLATE_DATA), so renumbering these codes must be mirrored at those calls.
    */
   private static final int MSG_TEMPLATE_DATA = 2000;
   private static final int MSG_NO_NETWORK = 2001;
   private static final int MSG_LOAD_FAILED = 2002;
   private LoadingDialog loadingDialog;
   private ImageLoader imageLoader;
   private DisplayImageOptions displayOptions;
   Context context;
   ResourceDynGroupAdapter adapter;
   /**
    * Field initializers run before any constructor body, so this listener, the callback, the
    * handler and the action listener already exist when init wires them up.
    */
   private final PullToRefreshBase.OnLastItemVisibleListener lastItemVisibleListener = new DynGroupLastItemVisibleListener(this);
   /**
    * Cleared by onRefreshResult on any non-null reply, but by onLoadMoreResult only when the page
    * holds at least one item.
    */
   boolean isLoadingMore;
   private HandlerUtil.MessageCallback messageCallback = new DynGroupMessageCallback(this);
   /**
    * The same handler is given to the adapter and to every fetch and template message, so all
    * replies come back through messageCallback.
    */
   private HandlerUtil.SafeHandler messageHandler = new HandlerUtil.SafeHandler(this.messageCallback);
   private ResourceDynGroupListView.OnAdapterActionListener actionListener = new DynGroupActionListener(this);
   /**
    * Stays null until setOnRefreshCompletedCallback is called; onRefreshResult checks for null
    * before using it.
    */
   ResourceDynGroupListView.OnRefreshCompletedCallback refreshCompletedCallback;

   // accessors used by the listener classes of this view
   static void deliverLoadMoreResult(ResourceDynGroupListView view, ResourceListResponse response) {
      view.onLoadMoreResult(response);
   }

   static void deliverTemplateData(ResourceDynGroupListView view, List list) {
      view.showTemplateData(list);
   }

   static void deliverRefreshResult(ResourceDynGroupListView view, ResourceListResponse response) {
      view.onRefreshResult(response);
   }

   /**
    * adapter is never null here because every constructor runs init. The loader is kept and
    * forwarded to the adapter.
    */
   public void setImageLoader(ImageLoader imageLoader) {
      this.imageLoader = imageLoader;
      this.adapter.setImageLoader(this.imageLoader);
   }

   public void setOptions(DisplayImageOptions displayOptions) {
      this.displayOptions = displayOptions;
      this.adapter.setOptions(this.displayOptions);
   }

   public ResourceDynGroupListView(Context context) {
      super(context);
      this.context = context;
      this.init();
   }

   public ResourceDynGroupListView(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      this.init();
   }

   public ResourceDynGroupListView(Context context, PullToRefreshBase.Mode mode) {
      super(context, mode);
      this.context = context;
      this.init();
   }

   public ResourceDynGroupListView(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.AnimationStyle style) {
      super(context, mode, style);
      this.context = context;
      this.init();
   }

   /**
    * Only pulling from the start is enabled. The start proxy gets release and refreshing labels,
    * and the end proxy gets only a refreshing label.
    */
   private void init() {
      this.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
      this.getLoadingLayoutProxy(true, false).setReleaseLabel(this.context.getString(R.string.res_group_dyn_release));
      this.getLoadingLayoutProxy(true, false).setRefreshingLabel(this.context.getString(R.string.res_group_dyn_refreshing));
      this.getLoadingLayoutProxy(false, true).setRefreshingLabel(this.context.getString(R.string.res_group_dyn_refreshing));
      this.setOnRefreshListener(new DynGroupRefreshListener(this));
      this.setOnLastItemVisibleListener(this.lastItemVisibleListener);
      this.adapter = new ResourceDynGroupAdapter(this.context, this.messageHandler);
      this.adapter.setActionListener(this.actionListener);
      this.setAdapter(this.adapter);
   }

   /**
    * Three outcomes: with network and login, a refresh request is sent; with network but no login,
    * the pull indicator is stopped at once; with no network, MSG_NO_NETWORK is posted after 500
    * ms.
    */
   final void refresh() {
      if(NetworkUtil.isNetworkAvailable(BrothersApplication.instance)) {
         if(LoginManager.getInstance().isLogged()) {
            DebugLog.debug("ResourceGroupIndexFragment", "listview===refresh=== loged ");
            // The arguments are the user id, cursor -1 (the INVALID_ID value), count 20 and type 1
            // (TYPE_REFRESH).
            this.requestResourceList(LoginManager.getInstance().getUserId(), -1L, 20, 1, LoginManager.getInstance().getSessionId());
         } else {
            // Without a login no request is made, so the spinner is stopped here or it would keep
            // spinning.
            this.onRefreshComplete();
         }
      } else {
         // no network: let the handler deal with it shortly
         this.messageHandler.sendEmptyMessageDelayed(2001, 500L);
      }

   }

   /**
    * Returns the template count straight away, while the list is filled later when message 2000 is
    * handled. For example, 5 cached templates return 5, and a show event is reported for each one
    * whose data is a ResourceVideoItem.
    */
   public int getOldTemplateData() {
      List<ResourceDynData> templateItems = ResourceCacheManager.getInstance().getTemplateItems();
      this.reportTemplateShow(templateItems);
      this.messageHandler.obtainMessage(2000, 0, 0, templateItems).sendToTarget();
      return templateItems.size();
   }

   private void requestResourceList(long userId, long cursorId, int count, int type, String sessionId) {
      // The type is given both to the fetcher and to its request, so the reply can be sent back as
      // either a refresh or a load more.
      ResourceFetcher fetcher = new ResourceFetcher(this.messageHandler, type);
      fetcher.request(userId, cursorId, count, type, sessionId);
   }

   private void requestDefaultResources() {
      (new ResourceRequestTask(this.messageHandler, null)).requestMovie();
      (new ResourceRequestTask(this.messageHandler, null)).requestTv();
   }

   final void loadMore() {
      if(NetworkUtil.isNetworkAvailable(BrothersApplication.instance) && LoginManager.getInstance().isLogged()) {
         long userId = LoginManager.getInstance().getUserId();
         String sessionId = LoginManager.getInstance().getSessionId();
         // Load more pages backwards from the oldest id known to ResourceGroupManager. After
         // resetOldestId or resetIds that id is -1.
         long cursorId = ResourceGroupManager.getInstance().getOldestId();
         // The reply goes to onLoadMoreResult and is appended. When there is no network or no
         // login this does nothing, and the footer is not stopped here.
         this.requestResourceList(userId, cursorId, 20, TYPE_LOAD_MORE, sessionId);
      }

   }

   public void refreshData() {
      this.refresh();
   }

   /**
    * Only the oldest id is reset, while resetIds also resets the newest and anchor ids.
    */
   public void resetOldestId() {
      ResourceGroupManager.getInstance().setOldestId(-1L);
   }

   public void resetIds() {
      ResourceGroupManager.getInstance().setOldestId(-1L);
      ResourceGroupManager.getInstance().setNewestId(-1L);
      ResourceGroupManager.getInstance().setAnchorId(-1L);
   }

   /**
    * The dialog is created once and reused. The isShowing check keeps repeat calls from showing it
    * again.
    */
   final void showLoadingDialog() {
      if(this.loadingDialog == null) {
         this.loadingDialog = new LoadingDialog(this.context);
         this.loadingDialog.setMessage(BrothersApplication.instance.getString(R.string.res_group_dyn_loading));
      }

      if(!this.loadingDialog.isShowing()) {
         this.loadingDialog.show();
      }

   }

   /**
    * Does nothing before the first showLoadingDialog, because the dialog is created lazily.
    */
   final void dismissLoadingDialog() {
      if(this.loadingDialog != null) {
         this.loadingDialog.dismiss();
      }

   }

   public void setOnRefreshCompletedCallback(ResourceDynGroupListView.OnRefreshCompletedCallback callback) {
      this.refreshCompletedCallback = callback;
   }

   private ResourceDynData buildRecommendItem(ResourceListResponse response) {
      ResourceDynData groupItem = null;
      if(response.recommendItems.size() > 2) {
         ResourceGroupInfo groupInfo = new ResourceGroupInfo();
         ResourceItem item = response.items.get(5);
         groupInfo.cursorId = item != null?item.sortId - 1L:response.items.get(response.items.size() - 1).sortId - 1L;
         groupInfo.items.addAll(response.recommendItems);
         groupItem = new ResourceDynData(4, groupInfo);
      }

      return groupItem;
   }

   /**
    * A null response or a null item list changes nothing. An empty list clears the rows. Otherwise
    * the items are parsed, stored, reported, cached and shown, replacing the current rows.
    */
   private void onRefreshResult(ResourceListResponse response) {
      if(response != null && response.items != null) {
         this.isLoadingMore = false;
         if(response.items.size() > 0) {
            ResourceGroupManager.ResourceGroupParseResult parseResult = ResourceGroupManager.getInstance().parseRefreshData(response.items);
            List<ResourceDynData> groupItems = parseResult.items;
            // Clearing before inserting leaves the user's database rows holding only this refresh,
            // which loadCachedData later reads back.
            ResourceDbManager.getInstance().clearItems(LoginManager.getInstance().getUserId());
            ResourceDbManager.getInstance().insertItems(groupItems, LoginManager.getInstance().getUserId());
            this.reportDynShow(groupItems);
            int newCount = parseResult.newCount;
            // A fresh ArrayList holds the parsed rows and is passed to both the cache and the
            // adapter.
            ArrayList<ResourceDynData> displayItems = new ArrayList<>();
            displayItems.addAll(groupItems);
            ResourceGroupManager.getInstance().cacheItems(displayItems);
            this.adapter.updateAll(displayItems);
            this.adapter.notifyDataSetChanged();
            this.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if(this.refreshCompletedCallback != null) {
               String tips;
               // If parseResult reports 3 new items, the tip is the refresh-tips string formatted
               // with 3. If it reports 0, the no-more-latest-info string is used. The count passed
               // on is the full number of parsed rows.
               if(newCount > 0) {
                  tips = BrothersApplication.instance.getString(R.string.res_group_dyn_refresh_tips, Integer.valueOf(newCount));
               } else {
                  tips = BrothersApplication.instance.getString(R.string.res_group_dyn_no_more_latest_info);
               }

               this.refreshCompletedCallback.onRefreshCompleted(tips, groupItems.size());
            }
         } else {
            // An empty refresh empties the list. clearList does not notify, so the notify call
            // after it is needed.
            this.clearList();
            this.adapter.notifyDataSetChanged();
         }

      }
   }

   /**
    * Parsed rows are appended after the current ones. The database is not touched here, unlike a
    * refresh.
    */
   private void onLoadMoreResult(ResourceListResponse response) {
      if(response != null && response.items != null) {
         if(response.items.size() > 0) {
            this.isLoadingMore = false;
            List<ResourceDynData> groupItems = ResourceGroupManager.getInstance().parseLoadMoreData(response.items);
            this.reportDynShow(groupItems);
            ArrayList<ResourceDynData> displayItems = new ArrayList<>();
            displayItems.addAll(groupItems);
            ResourceGroupManager.getInstance().cacheItems(displayItems);
            this.adapter.addDatas(displayItems);
            this.adapter.notifyDataSetChanged();
            this.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
         } else {
            // An empty page stops the footer indicator. isLoadingMore is left as it is.
            this.onRefreshComplete();
            this.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
         }

      }
   }

   private void showTemplateData(List<ResourceDynData> templateItems) {
      this.adapter.updateAll(templateItems);
      this.adapter.notifyDataSetChanged();
   }

   public void refreshAdapter() {
      if(this.adapter != null) {
         this.adapter.notifyDataSetChanged();
      }

   }

   public int getListSize() {
      return this.adapter.getCount();
   }

   /**
    * Only rows whose data is a ResourceVideoItem are reported. Type 0 maps to movie, 1 to tv and 2
    * to relative_recommand, and any other type keeps its initial value. The dyn id sent is -1.
    */
   private void reportTemplateShow(List<ResourceDynData> groupItems) {
      Iterator<ResourceDynData> iterator = groupItems.iterator();

      while(iterator.hasNext()) {
         ResourceDynData groupItem = iterator.next();
         if(groupItem.mData instanceof ResourceVideoItem) {
            ResourceVideoItem videoItem = (ResourceVideoItem)groupItem.mData;
            String resourceType = "";
            switch(groupItem.mType) {
            case 0:
               resourceType = "movie";
               break;
            case 1:
               resourceType = "tv";
               break;
            case 2:
               resourceType = "relative_recommand";
            }

            StatReporter.reportDynGroupResourceEvent("resource_show", videoItem.resourceId, -1L, resourceType, videoItem.title);
         }
      }

   }

   /**
    * Only rows whose data is a ResourceItem are reported, with the resource id as a string and the
    * item's own dynId and resourceType.
    */
   private void reportDynShow(List<ResourceDynData> groupItems) {
      Iterator<ResourceDynData> iterator = groupItems.iterator();

      while(iterator.hasNext()) {
         ResourceDynData groupItem = iterator.next();
         if(groupItem.mData instanceof ResourceItem) {
            ResourceItem item = (ResourceItem)groupItem.mData;
            StatReporter.reportDynGroupResourceEvent("resource_show", String.valueOf(item.mResourceID), item.dynId, item.resourceType, item.mResourceTitle);
         }
      }

   }

   /**
    * Reads the user's stored rows, passing -1 as the first query argument. A null or empty result
    * leaves the current rows in place.
    */
   public void loadCachedData(long userId) {
      List<ResourceDynData> cachedItems = ResourceDbManager.getInstance().queryItems(-1, userId);
      if(cachedItems != null && cachedItems.size() > 0) {
         this.adapter.updateAll(cachedItems);
         this.adapter.notifyDataSetChanged();
      }

   }

   public void clearList() {
      this.adapter.clearAllDatas();
   }

   /**
    * Receives the tip text and the number of rows from a successful non-empty refresh.
    */
   public interface OnRefreshCompletedCallback {
      void onRefreshCompleted(String tips, int count);
   }

   /** Handed to the adapter (setOnCrackProgressListener); this version's rows call nothing on it. */
   public interface OnCrackProgressListener {
   }

   /**
    * Set on the adapter in init so its rows can report the start and end of an action.
    */
   public interface OnAdapterActionListener {
      void onActionStart();

      void onActionFinish();
   }
}
