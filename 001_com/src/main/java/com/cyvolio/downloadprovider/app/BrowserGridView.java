/*
 * A LinearLayout that shows a grid of site shortcuts. It inflates the grid and its search and edit
 * controls, and draws each site's icon through IconLoader. Bitmaps from IconLoader and
 * ImageTaskManager come back through their own Handlers, built with this view. The constructor
 * reads the icon size from a drawable, builds the views, and posts message 0 to delayHandler after
 * 400 ms. The site list either comes from a server request or is built by navigateThread, and
 * mergeSiteList rewrites the SiteManager store that onSiteAdded reads back.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.lib.core.task.ImageTaskManager;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.IconLoader;
import com.cyvolio.downloadprovider.model.SiteItem;
import com.cyvolio.downloadprovider.model.SiteManager;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.ImageCacheUtil;
import com.cyvolio.downloadprovider.xml.MainFrameXmlParserController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class BrowserGridView  extends LinearLayout{
	
	/**
	 * Static, so it is shared by every instance. When false, loadNavigation never makes the server
	 * request, whatever the stored update flag says.
	 */
	public static boolean navigationEnabled = true;
 
	private BtDragGrid gridView;
	private Button editOkButton;
	LinearLayout bottomLayout;
	private TextView titleLeftImg;
	private EditText searchText;
	RelativeLayout editLayout;
	private TextView tipText;
	GridAdapter gridAdapter;
	SiteListAdapter listAdapter;
	Bitmap placeholderBitmap;
	/**
	 * Holds SiteItem objects read by position. updateSiteIcon indexes it with grid positions, and
	 * exitEditMode walks every entry.
	 */
	List siteList = new ArrayList();
	/**
	 * Rebuilt by onSiteAdded with one Boolean.TRUE per site, so its size tracks siteList after
	 * each add.
	 */
	ArrayList selectedFlags = new ArrayList();
	
	boolean editMode = false;
	
	/**
	 * Keyed by grid position. updateSiteIcon looks up the ImageView to repaint here, and a missing
	 * entry only skips the repaint.
	 */
	LinkedHashMap iconViews = new LinkedHashMap();
	
	/**
	 * Maps a site URL to its finished icon bitmap, so a later bind can reuse it. A second site
	 * with the same URL overwrites the entry.
	 */
	LinkedHashMap iconCache = new LinkedHashMap();
	
	Handler iconHandler = new GridIconHandler(this);
	
	Handler downloadHandler = new GridDownloadHandler(this);
	
	private Handler delayHandler = new GridDelayHandler(this);
	Thread navigateThread = new NavigateThread(this);
	
	private Bitmap thunderBitmap;
	private int iconWidth,iconHeight;
	
	Activity activity;
	IconLoader iconLoader;
	ImageTaskManager imageTaskManager;
	
	public BrowserGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		activity = (Activity) context;
		iconLoader = new IconLoader(activity,iconHandler);
		
		// The bitmap is decoded only for its width and height, which become the icon size for both
		// the loader and the grid.
		thunderBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.new_thunder);
		iconWidth = thunderBitmap.getWidth();
		iconHeight = thunderBitmap.getHeight();
		iconLoader.setIconSize(iconWidth, iconHeight,DensityUtil.dip2px(context, 14.0f));
		
		imageTaskManager = new ImageTaskManager(downloadHandler, 6,ImageCacheUtil.getCachePath());
		initView(context);
		// Posted after initView, so by the time the 400 ms message is handled all child views are
		// set.
		delayHandler.sendEmptyMessageDelayed(0,400);
	}

	/**
	 * The result starts with every network site, followed by each local site whose type is not 0.
	 * For example, local [A type 0, B type 1] and network [N1, N2] give N1, N2, B. The list
	 * returned is whatever SiteManager.getSites yields after the refill, not mergedSites itself.
	 */
	List mergeSiteList(List localSiteList, List netSiteList) {
		List mergeSiteList = null;
		List mergedSites = new ArrayList();
		List keptLocalSites = new ArrayList();
		
		for (int i = 0, len = localSiteList.size(); i < len; i++) {
			if (((SiteItem) localSiteList.get(i)).getType() != 0) {
				keptLocalSites.add((SiteItem) localSiteList.get(i));
			}
		}
		int len = netSiteList.size();
		for (int i = 0; i < len; i++) {
			mergedSites.add((SiteItem) netSiteList.get(i));
		}
		for (int i = 0, j = keptLocalSites.size(); i < j; i++) {
			mergedSites.add((SiteItem) keptLocalSites.get(i));
		}
		SiteManager siteManager = SiteManager.getInstance(activity);
		// Clearing first makes the store hold exactly the merged sites, instead of adding them to
		// the old entries.
		siteManager.clear();
		if (null != mergedSites) {
			for (int i = 0, j = mergedSites.size(); i < j; i++) {
				siteManager.add(((SiteItem) mergedSites.get(i)).getSiteData());
			}
		}
		mergeSiteList = siteManager.getSites();
		return mergeSiteList;
	}
	
	void openAddressInput(int requestCode)
	{
		AddressInputActivity.start(activity,requestCode, null, 12);
	}
	
	private void initView(Context context)
	{
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		// Because this view is passed as the root, the layout is attached to it. Lookups on this
		// and on browserview therefore search the same tree.
		View browserview = layoutInflater.inflate(R.layout.browser_gridview,this);
		
		searchText = (EditText) browserview.findViewById(R.id.browser_grid_search_text);
		gridView = (BtDragGrid) browserview.findViewById(R.id.browser_grid_gridView);
		titleLeftImg = (TextView) browserview.findViewById(R.id.titlebar_left_img);
		editLayout = (RelativeLayout) findViewById(R.id.browser_grid_edit_layout);
		editOkButton = (Button) findViewById(R.id.browser_grid_edit_ok);
		bottomLayout = (LinearLayout) findViewById(R.id.browser_grid_bottomlayout);
		tipText = (TextView) browserview.findViewById(R.id.tip_text);
		tipText.setVisibility(View.VISIBLE);
		tipText.setText("资源浏览");
		titleLeftImg.setVisibility(View.VISIBLE);
		
		gridAdapter = new GridAdapter(BrowserGridView.this);
		gridView.setAdapter(gridAdapter);
		gridView.setIconWidth(iconWidth);
		editOkButton.setOnClickListener(new EditOkListener(BrowserGridView.this));
		//MB860 的 4.0.3 系统上使用单独的返回按钮背景
		if (android.os.Build.MODEL.equals("MB860") && android.os.Build.VERSION.RELEASE.equals("4.0.3"))
			titleLeftImg.setBackgroundResource(R.drawable.title_back_normal);
		titleLeftImg.setOnClickListener(new TitleBackListener(BrowserGridView.this));
		
		gridView.setOnGridItemLongClickListener(new GridItemListener(BrowserGridView.this));
		
		searchText.setOnClickListener(new SearchClickListener(BrowserGridView.this));
		searchText.setOnLongClickListener(new SearchLongClickListener(BrowserGridView.this));
	}
	
	/**
	 * A null bitmap produces a text icon from the site name; otherwise the bitmap is combined with
	 * the name. Positions at or past siteList.size() are ignored. The result is still cached by
	 * URL even when no ImageView is bound at that position.
	 */
	void updateSiteIcon(Bitmap icon, int position) {
		SiteItem siteItem = null;
		Bitmap iconBitmap = null;
		
		ImageView iconImageView = (ImageView) iconViews.get(position);
		if (position < siteList.size()) {
			siteItem = (SiteItem) siteList.get(position);
			if (null != siteItem) {
				if (null == icon) {
					iconBitmap = iconLoader.createTextIcon(getContext(),siteItem.getName());
				} else {
					iconBitmap = iconLoader.createIcon(getContext(),icon,siteItem.getName());
				}
				if (null != iconImageView)
					iconImageView.setImageBitmap(iconBitmap);
				iconCache.put(siteItem.getUrl(), iconBitmap);
			}
		}
		
	}
	
	final void exitEditMode(){
		editLayout.setVisibility(View.INVISIBLE);
		bottomLayout.setVisibility(View.GONE);
		// Sends what = 1240 to iconHandler before the items are taken out of editing and the grid
		// is redrawn.
		iconHandler.obtainMessage(1240).sendToTarget();
		for (int i = 0, j = siteList.size(); i < j; i++) {
			((SiteItem) siteList.get(i)).setEditing(false);
		}
		gridAdapter.notifyDataSetChanged();
	}
	
	final void loadNavigation() {
		// The default is -1, so a missing key still lets navigateThread start. Only a stored 0
		// skips it.
		int type_navigate_size = activity.getPreferences(0).getInt("type_navigate_size",
		        -1);
		if (navigationEnabled && needUpdateServerList()) {
			MainFrameXmlParserController httpTask = new MainFrameXmlParserController();
			httpTask.loadTabsInfo("http://m.nav.example/lx_android/site_navigation.cxml", 3, new NavigationCallback(BrowserGridView.this));
		}else if (0 != type_navigate_size && null != navigateThread ) {
			// A Thread can be started only once, so reaching this branch a second time throws
			// IllegalThreadStateException.
			navigateThread.start();
		}
	}
	
	/**
	 * After this writes false, needUpdateServerList returns false until the stored curVersion
	 * differs from R.string.version.
	 */
	final void clearNeedUpdateFlag() {
		SharedPreferences sp = activity.getSharedPreferences("IsNeedGetServerList",
		        Context.MODE_PRIVATE);
		SharedPreferences.Editor spe = sp.edit();
		spe.putBoolean("IsNeedGetServerList", false);
		spe.commit();
	}

	/**
	 * If the stored curVersion matches R.string.version, the stored flag is returned, defaulting
	 * to true. Otherwise the new version is saved and true is returned without touching the flag.
	 */
	final boolean needUpdateServerList() {
		boolean ret = true;
		SharedPreferences sp = activity.getSharedPreferences("IsNeedGetServerList",
		        Context.MODE_PRIVATE);
		String current_version = sp.getString("curVersion", "");
		if (current_version.equals(activity.getString(R.string.version))) {
			ret = sp.getBoolean("IsNeedGetServerList", true);
		} else {
			SharedPreferences.Editor spe = sp.edit();
			spe.putString("curVersion", activity.getString(R.string.version));
			spe.commit();
		}
		return ret;
	}
	

	/**
	 * 站点添加后重新读取站点列表并刷新grid<br>
	 * 
	 */
	public void onSiteAdded() {
		// Reloads the list from SiteManager instead of appending, so the grid shows the stored
		// order.
		siteList = SiteManager.getInstance(activity).getSites();
		selectedFlags.clear();
		for (int i = 0; i < siteList.size(); i++) {
			selectedFlags.add(Boolean.valueOf(true));
		}
		gridAdapter.notifyDataSetChanged();
		DensityUtil.showToast(activity, "添加站点成功", Toast.LENGTH_LONG);
	}
}
