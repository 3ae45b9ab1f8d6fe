/*
 * Shows a dialog-style list of apps that can open a downloaded file, after the launcher has stored
 * the installed matching apps in the static localApps. onCreate reads the path and origin from the
 * intent, builds the views and an OpenWithHelper, then fills itemList. It adds at most one partner
 * app that is not installed, a limited number of recommended apps that are not installed, and then
 * the installed apps. Installed apps that the partner or recommended lists name are gathered in
 * repeatList so they are listed first and only once. When the helper reports fresh data through
 * onFreshDone, the list is rebuilt.
 */
package com.cyvolio.downloadprovider.openwith;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.common.DrawableUtil;
import com.cyvolio.downloadprovider.util.JsCallbackHelper;
import com.cyvolio.downloadprovider.base.Logger;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.commonutil.FileUtil;
import com.cyvolio.downloadprovider.model.TaskExtra;
import com.cyvolio.downloadprovider.model.protocol.report.StatReporter;
import com.cyvolio.downloadprovider.task.ThunderTask;
import com.cyvolio.downloadprovider.util.IconLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class OpenWithActivity extends ThunderTask implements View.OnClickListener, com.cyvolio.downloadprovider.openwith.OpenWithHelper.Callback {
   public static final String DEFAULT_APP_SETTING_KEY = "default_app_setting";
   public static final String FROM_KEY = "from";
   private static final String LOG_TAG = "OpenWithActivity";
   private static final int ITEM_LOCAL = 1000;
   private static final int ITEM_PARTNER = 1001;
   private static final int ITEM_RECOMMEND = 1002;
   /**
    * The mode values are not flags: addRecAppToList uses each one as the maximum number of
    * recommended download items to add.
    */
   private static int MODE_MULTI = 1;
   private static int MODE_SINGLE = 2;
   private static int MODE_NO_APP_WITH_REC = 4;
   private static int MODE_NO_APP = 5;
   public static final String PATH_KEY = "path";
   /**
    * Static and shared by every instance: start assigns it just before launching, so the activity
    * sees whatever list the most recent start call stored.
    */
   private static List<ResolveInfo> localApps = null;
   /**
    * The adapter reads itemList directly, so each rebuild only needs notifyDataSetChanged on the
    * same instance.
    */
   OpenWithActivity.AppListAdapter adapter = new OpenWithActivity.AppListAdapter();
   private View bgDownView;
   private View bgUpView;
   String from;
   private OpenWithHelper helper;
   JsCallbackHelper.MessageCallback imageLoadListener = new IconLoadCallback(this);
   ArrayList<OpenWithActivity.AppItem> itemList = new ArrayList<>();
   /**
    * Field initializers run in declaration order, so imageLoadListener already exists when it is
    * wrapped here.
    */
   JsCallbackHelper.SafeHandler iconLoader = new JsCallbackHelper.SafeHandler(this.imageLoadListener);
   private ListView listView;
   private ArrayList<OpenWithHelper.AppInfo> partnerAppList = new ArrayList<>();
   private ArrayList<OpenWithHelper.AppInfo> recAppList = new ArrayList<>();
   String path;
   private boolean forceOpenWith = false;
   CheckBox setCheckBox;
   private TextView titleView;

   /**
    * The apps list is handed over through a static field rather than the intent, and NEW_TASK lets
    * a non-activity context start this screen.
    */
   public static void start(Context ctx, List<ResolveInfo> apps, String path, String from) {
      Logger.log("OpenWithActivity", "startOpenWithActivity");
      Intent it = new Intent();
      it.setClass(ctx, OpenWithActivity.class);
      it.putExtra("path", path);
      it.putExtra("from", from);
      it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localApps = apps;
      ctx.startActivity(it);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      Logger.log("OpenWithActivity", "onCreate");
      this.readIntentExtras();
      this.initUI();
      // initData must follow both earlier calls: it needs path from readIntentExtras and the
      // helper and title view from initUI.
      this.initData(false);
      super.onCreate(savedInstanceState);
   }

   @Override
   protected void onNewIntent(Intent intent) {
      Logger.log("OpenWithActivity", "onNewIntent");
      // Only the stored intent is replaced; path, from and the list are not rebuilt, so a new path
      // has no effect until initData runs again.
      this.setIntent(intent);
      super.onNewIntent(intent);
   }

   private void initUI() {
      Logger.log("OpenWithActivity", "initUI");
      this.requestWindowFeature(1);
      this.setContentView(R.layout.open_with);
      this.bgUpView = this.findViewById(R.id.open_bg_up);
      this.bgDownView = this.findViewById(R.id.open_bg_down);
      this.bgUpView.setOnClickListener(this);
      this.bgDownView.setOnClickListener(this);
      this.titleView = (TextView)this.findViewById(R.id.open_title);
      this.listView = (ListView)this.findViewById(R.id.open_list);
      this.setCheckBox = (CheckBox)this.findViewById(R.id.open_set);
      this.listView.setAdapter(this.adapter);
      this.adapter.notifyDataSetChanged();
      this.listView.setOnItemClickListener(new ItemClickHandler(this));
      this.helper = new OpenWithHelper(null, null, this);
      // Registers this activity as the helper's callback, which is how onFreshDone reaches it
      // later.
      this.helper.init(this, this);
   }

   @Override
   public void onClick(View view) {
      Logger.log("OpenWithActivity", "onClick");
      switch(view.getId()) {
      case R.id.open_bg_up:
      case R.id.open_bg_down:
         // Tapping either background strip outside the list closes the screen.
         this.finish();
      default:
      }
   }

   @Override
   public void onFreshDone() {
      Logger.log("OpenWithActivity", "onFreshDone");
      // A rebuild caused by fresh helper data passes true, so the no-app statistic is reported
      // only then and not on the first build in onCreate.
      this.initData(true);
   }

   private void initData(boolean fresh) {
      Logger.log("OpenWithActivity", "initData");
      // itemList is cleared on every run, but repeatList is not; the indexOf checks before each
      // add keep it free of duplicates across rebuilds.
      this.itemList.clear();
      String suffix = FileUtil.getFileSuffix(this.path, "null");
      // The suffix is lowercased with the default locale and trimmed before the helper looks up
      // partner and recommended apps for it.
      suffix = suffix.toLowerCase(Locale.getDefault()).trim();
      if(suffix != null) {
         this.partnerAppList = this.helper.getPartnerApps(suffix);
         if(this.partnerAppList != null) {
            Logger.log("OpenWithActivity", "has partner app size=" + this.partnerAppList.size());
         } else {
            Logger.log("OpenWithActivity", "has partner app partnerAppList null");
         }

         this.recAppList = this.helper.getRecommendApps(suffix);
         if(this.recAppList != null) {
            Logger.log("OpenWithActivity", "has rec app size=" + this.recAppList.size());
         } else {
            Logger.log("OpenWithActivity", "has rec app recAppList null");
         }
      } else {
         Logger.log("OpenWithActivity", "suffix is null");
      }

      this.addPartnerAppToList();
      // No installed app can handle the file. Because addPartnerAppToList adds at most one item,
      // itemList holds 0 or 1 entries here: with one partner item, up to 4 recommendations are
      // added, otherwise up to 5.
      if((localApps == null || localApps.size() <= 0) && !this.forceOpenWith) {
         this.titleView.setText(this.getString(R.string.open_no_app_title));
         if(fresh) {
            StatReporter.reportOpenWithHandleFile(1, suffix, this.from);
         }

         if(this.itemList.size() > 0) {
            this.addRecAppToList(MODE_NO_APP_WITH_REC);
         } else {
            this.addRecAppToList(MODE_NO_APP);
         }
      } else {
         this.titleView.setText(this.getString(R.string.open_has_app_title));
         int size = this.itemList.size();
         if(size > 0) {
            // With one partner item the limit is 2 recommendations when forceOpenWith is set and 1
            // otherwise. With no partner item it is 2. For example, a partner download plus 1
            // recommendation is followed by the installed apps.
            if(size == 1 && this.forceOpenWith) {
               this.addRecAppToList(MODE_SINGLE);
            } else {
               this.addRecAppToList(MODE_MULTI);
            }
         } else {
            this.addRecAppToList(MODE_SINGLE);
         }

         // Installed apps come last, so download offers appear above them.
         this.addLocalAppToList();
      }

      this.adapter.notifyDataSetChanged();
      // If nothing at all could be listed, the screen closes and shows an alarm toast instead of
      // an empty dialog.
      if(this.itemList == null || this.itemList.size() == 0) {
         this.finish();
         XLToast.showToast(this, XLToast.XLToastType.XLTOAST_TYPE_ALARM, "找不到适合的应用打开文件");
      }
   }

   // Installed partner apps go to the repeat list; only the first one not installed is offered for download.
   private void addPartnerAppToList() {
      if(this.partnerAppList != null && this.partnerAppList.size() > 0) {
         Logger.log("OpenWithActivity", "addPartnerAppToList before mList.size()=" + this.itemList.size());
         int size = this.partnerAppList.size();
         int i = 0;

         while(i < size) {
            OpenWithHelper.AppInfo info = this.partnerAppList.get(i);
            // Matching compares the partner name with the installed apps' labels, ignoring case.
            ResolveInfo resolvInfo = this.findResolveInfo(info.name);
            if(resolvInfo != null) {
               if(this.repeatList.indexOf(resolvInfo) == -1) {
                  this.repeatList.add(resolvInfo);
               }

               ++i;
            } else {
               OpenWithActivity.AppItem item = new OpenWithActivity.AppItem();
               item.name = info.name;
               item.size = info.size;
               item.iconUrl = info.iconUrl;
               item.description = info.description;
               item.downloadUrl = info.downloadUrl;
               item.type = ITEM_PARTNER;
               this.itemList.add(item);
               // The item's position in itemList goes to the loader with the handler. If a result
               // comes back at once, its bitmap is used now. Otherwise icon stays null and getView
               // shows the default logo.
               IconLoader.Result loadRet = IconLoader.getInstance().load(info.iconUrl, this.iconLoader, null, this.itemList.indexOf(item));
               if(loadRet != null) {
                  item.icon = loadRet.bitmap;
               }
               // Stopping here caps partner downloads at one, but partners listed before it that
               // are installed have already been queued in repeatList.
               break;
            }
         }

         Logger.log("OpenWithActivity", "addPartnerAppToList after mList.size()=" + this.itemList.size());
      }
   }

   private void addRecAppToList(int recSize) {
      if(this.recAppList != null && this.recAppList.size() > 0) {
         Logger.log("OpenWithActivity", "addRecApptoList recSize=" + recSize + ",before mList.size()=" + this.itemList.size());
         int size = this.recAppList.size();
         int i = 0;

         // j counts only the download items actually added, so recSize caps additions, not the
         // entries scanned. For recSize 2 and entries [A installed, B, C, D not installed], A goes
         // to repeatList, B and C are added, and D is skipped. Once the cap is reached, later
         // installed entries are no longer queued either.
         for(int j = 0; i < size; ++i) {
            OpenWithHelper.AppInfo info = this.recAppList.get(i);
            if(j < recSize) {
               ResolveInfo resolvInfo = this.findResolveInfo(info.name);
               if(resolvInfo == null) {
                  OpenWithActivity.AppItem item = new OpenWithActivity.AppItem();
                  item.name = info.name;
                  item.size = info.size;
                  item.iconUrl = info.iconUrl;
                  item.description = info.description;
                  item.downloadUrl = info.downloadUrl;
                  // Recommended downloads get the same type as partner items, so getView shows the
                  // download button, size and description for them.
                  item.type = ITEM_PARTNER;
                  this.itemList.add(item);
                  IconLoader.Result loadRet = IconLoader.getInstance().load(info.iconUrl, this.iconLoader, null, this.itemList.indexOf(item));
                  if(loadRet != null) {
                     item.icon = loadRet.bitmap;
                  }

                  ++j;
               } else if(this.repeatList.indexOf(resolvInfo) == -1) {
                  this.repeatList.add(resolvInfo);
               }
            }
         }

         Logger.log("OpenWithActivity", "addRecApptoList after mList.size()=" + this.itemList.size());
      }
   }

   private void addLocalAppToList() {
      if(localApps != null) {
         Logger.log("OpenWithActivity", "addLoacalAppToList mRepeatList.size()=" + this.repeatList.size() + ",mLocalAppList.size()=" + localApps.size());
         int rpSize = this.repeatList.size();
         Logger.log("OpenWithActivity", "mRepeatList.size()=" + rpSize);

         int size;
         // Installed apps named by the partner or recommended lists are listed first, in the order
         // they were found.
         for(size = 0; size < rpSize; ++size) {
            ResolveInfo mLocalAppList = this.repeatList.get(size);
            OpenWithActivity.AppItem item = new OpenWithActivity.AppItem();
            PackageManager app = this.getPackageManager();
            item.name = mLocalAppList.loadLabel(app).toString();
            item.icon = DrawableUtil.drawableToBitmap(mLocalAppList.loadIcon(app));
            item.type = ITEM_LOCAL;
            this.itemList.add(item);
         }

         size = localApps.size();
         Logger.log("OpenWithActivity", "before addLoacl mList.size()=" + this.itemList.size());

         for(int index = 0; index < size; ++index) {
            ResolveInfo resolveInfo = localApps.get(index);
            // Skips apps already added from repeatList. indexOf uses ResolveInfo.equals, which
            // matches the same object taken from localApps.
            if(this.repeatList.indexOf(resolveInfo) == -1) {
               OpenWithActivity.AppItem localItem = new OpenWithActivity.AppItem();
               PackageManager pm = this.getPackageManager();
               localItem.name = resolveInfo.loadLabel(pm).toString();
               localItem.icon = DrawableUtil.drawableToBitmap(resolveInfo.loadIcon(pm));
               localItem.type = ITEM_LOCAL;
               this.itemList.add(localItem);
            }
         }

         Logger.log("OpenWithActivity", "after addLoacl mList.size()=" + this.itemList.size());
      }

   }

   /**
    * Returns the first installed app whose label equals name, ignoring case, or null when there
    * are no installed apps or no name. Each call loads every label from the PackageManager.
    */
   private ResolveInfo findResolveInfo(String name) {
      if(localApps != null && name != null) {
         int size = localApps.size();
         PackageManager pm = this.getPackageManager();

         for(int i = 0; i < size; ++i) {
            ResolveInfo resolveInfo = localApps.get(i);
            String appName = resolveInfo.loadLabel(pm).toString();
            if(appName.toLowerCase().equals(name.toLowerCase())) {
               return resolveInfo;
            }
         }
      }

      return null;
   }

   /**
    * Initialized with the instance, so it exists before onCreate runs, although it is declared
    * after the methods that use it.
    */
   private List<ResolveInfo> repeatList = new ArrayList<>();
   private void readIntentExtras() {
      Intent intent = this.getIntent();
      // getExtras is dereferenced directly, so the intent must carry extras, as start always puts
      // them.
      this.path = intent.getExtras().getString("path");
      this.from = intent.getExtras().getString("from");
   }

   /**
    * Unlike findResolveInfo, this match is case-sensitive on the exact label and skips apps with
    * an empty label.
    */
   private ResolveInfo findResolveInfoForItem(OpenWithActivity.AppItem item) {
      if(item != null) {
         Iterator<ResolveInfo> iterator = localApps.iterator();

         while(iterator.hasNext()) {
            ResolveInfo ri = iterator.next();
            String name = ri.loadLabel(this.getPackageManager()).toString();
            if(name != null && !name.equals("") && name.equals(item.name)) {
               return ri;
            }
         }
      }

      return null;
   }

   final void downloadFile(OpenWithActivity.AppItem item) {
      // Does nothing for items without a download URL, which includes every installed-app item.
      if(item != null && item.downloadUrl != null) {
         Logger.log("OpenWithActivity", "downloadFile url = " + item.downloadUrl);
         TaskExtra mTaskExtra = new TaskExtra(3, item.downloadUrl, null);
         // The download is started through createLocalTask, inherited from ThunderTask, with the
         // app name as the task name and the TaskExtra built just above.
         createLocalTask(item.downloadUrl, item.name, 0L, item.downloadUrl, null, null, 0, mTaskExtra, null, false);
      }
   }

   class AppListAdapter extends BaseAdapter {
      private AppListAdapter() {
      }

      @Override
      public int getCount() {
         return OpenWithActivity.this.itemList.size();
      }

      @Override
      public Object getItem(int position) {
         return OpenWithActivity.this.itemList.get(position);
      }

      @Override
      public long getItemId(int position) {
         return (long)position;
      }

      @Override
      public View getView(int position, View contentView, ViewGroup viewgroup) {
         // Rows are recycled, so each branch below sets visibility explicitly. Otherwise a row
         // reused from a download item would keep its button when showing an installed app.
         OpenWithActivity.AppItem item = OpenWithActivity.this.itemList.get(position);
         OpenWithActivity.ViewHolder viewHolder;
         if(contentView == null) {
            contentView = LayoutInflater.from(OpenWithActivity.this).inflate(R.layout.recommend_list_item_detail, null);
            viewHolder = OpenWithActivity.this.new ViewHolder();
            viewHolder.iconView = (ImageView)contentView.findViewById(R.id.recommend_list_image);
            viewHolder.nameView = (TextView)contentView.findViewById(R.id.recommend_list_name);
            viewHolder.sizeView = (TextView)contentView.findViewById(R.id.recommend_list_size);
            viewHolder.descView = (TextView)contentView.findViewById(R.id.recommend_list_des);
            viewHolder.downloadButton = (Button)contentView.findViewById(R.id.recommend_download_btn);
            contentView.setTag(viewHolder);
         } else {
            viewHolder = (OpenWithActivity.ViewHolder)contentView.getTag();
         }

         switch(item.type) {
         case ITEM_LOCAL:
            viewHolder.downloadButton.setVisibility(View.GONE);
            viewHolder.sizeView.setVisibility(View.GONE);
            viewHolder.descView.setVisibility(View.GONE);
            break;
         case ITEM_PARTNER:
         case ITEM_RECOMMEND:
            viewHolder.downloadButton.setVisibility(View.VISIBLE);
            viewHolder.sizeView.setVisibility(View.VISIBLE);
            viewHolder.descView.setVisibility(View.VISIBLE);
            // A new handler is bound on every call, so a recycled button always downloads the item
            // now shown in that row.
            viewHolder.downloadButton.setOnClickListener(new DownloadClickHandler(this, item));
         }

         viewHolder.nameView.setText(item.name);
         // Installed-app items leave size and description unset; their views are hidden above, so
         // whatever text they get is not seen.
         viewHolder.sizeView.setText(item.size);
         viewHolder.descView.setText(item.description);
         if(item.icon != null) {
            viewHolder.iconView.setImageBitmap(item.icon);
         } else {
            viewHolder.iconView.setImageResource(R.drawable.website_logo_default);
         }

         return contentView;
      }
   }

   /**
    * One row of the list. type selects the layout branch in getView. Download items fill every
    * field from the helper's data, while installed-app items set only name, icon and type.
    */
   class AppItem {
      int type;
      Bitmap icon;
      String iconUrl;
      String name;
      String size;
      String description;
      String downloadUrl;

      private AppItem() {
      }
   }

   /**
    * Caches a row's child views in the view tag so getView does not search for them again when a
    * row is reused.
    */
   private class ViewHolder {
      ImageView iconView;
      TextView nameView;
      TextView sizeView;
      TextView descView;
      Button downloadButton;
   }
}
