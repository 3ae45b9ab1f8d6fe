/*
 * Builds a tile that switches between an icon panel and a scrolling panel showing up to maxSites
 * site entries. Site data comes either from a database thread or from a web request, chosen by a
 * SharedPreferences flag. dataHandler is passed to both the request and the bitmap loaders. Unique
 * resources gather in resourceList, and buildItemList turns them into itemList entries holding a
 * name, a category label and an icon. startPlaying starts the base-class 3D rotate-out. Several
 * package-private fields and final methods serve the listener and handler objects created here:
 * the marquee flags, stopped, autoRoll, lastRollTime, the show methods and startMarquees.
 */
package com.cyvolio.downloadprovider.app.ui.metro;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.model.protocol.resource.ResourceInfo;
import com.cyvolio.downloadprovider.model.SiteEntry;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.IconLoader;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class XLMetroViewResoures extends XLMetroViewRotateBase {
	
	private View rootView;
	
	/** 站点icon布局 **/
    private LinearLayout iconLayout;
    
    /** 站点滚动布局 **/
    private RelativeLayout scrollLayout;
    
    /** 站点0 **/
    XLMetroResourcesSitesItemView site0View;
    
    /** 站点1 **/
    XLMetroResourcesSitesItemView site1View;
    
    /** 最多滚动的站点数 **/
    public static int maxSites = 3;
    
    /** 最多查找站点的尝试次数 **/
    public static int maxAttempts = 20;
    
    private Animation marquee0Anim;
    private Animation marquee1Anim;
    
    /** 站点滚动延时 **/
    public static int marqueeDelay = 3000 * 2;
	
    /** 站点更新延时 **/
    public static int rollOverDelay = 19500;
    
    /** 站点滚动循环标识符 **/
    boolean marquee0Running = false;
    /**
     * Marquee loop flags; resetMarqueeState clears both.
     */
    boolean marquee1Running = false;
    
    /**
     * Set to true by resetMarqueeState and back to false by startPlaying.
     */
    boolean stopped = false;
    
    /** icon与滚动站点计划自动切换 **/
    boolean autoRoll = true;
    
    /** 视图切换的最后一次时间 **/
    long lastRollTime = 0;
    
    /** 原始站点资源数组 **/
    List resourceList = new ArrayList(); // <ResourceInfo>
    
    /** 最终显示站点数组 **/
    List itemList = new ArrayList(); // <SiteItemData>
    
    /**
     * Holds raw SiteEntry objects; pickRandomSites converts entries like these into ResourceInfo.
     */
    List pendingSites; // <SiteEntry>
    
    List cacheList = new ArrayList();
    
    private BitmapLoader bitmapLoader = null; // 网络图片加载器
    private IconLoader iconLoader = null; // 本地图片加载器
    
    Handler rollOverHandler = new RollOverHandler(this);
    
    Handler dataHandler = new SitesDataHandler(this);
    
    /**
     * Keeps the constructor context for initViews, because the base constructor runs before this
     * field can be assigned.
     */
    Context context2;
    
    
    public XLMetroViewResoures(Context context, AttributeSet attrs) {
        super(context, attrs);
        context2 = context;
        initViews();
    }
    
    public XLMetroViewResoures(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        context2 = context;
        initViews();
    }
    
    // 基类方法
    @Override
    protected void init() {
    	
    }
    
    /**
     * 开始滚动
     */
    @Override
    public void startPlaying(int timeLeft) {
    	// timeLeft无用
    	if (resourceList.size() > 0) {
    		// Only runs when at least one resource exists. It clears the stopped state, re-enables
    		// auto rolling, starts the rotate-out, and stamps lastRollTime, which startMarquees
    		// later uses to time the next roll-over.
    		stopped = false;
    		autoRoll = true;
    		rollOutSites();
    		lastRollTime = System.currentTimeMillis();
    	}
    }
    
    /**
     * 停止所有滚动动画
     */
    @Override
    public void stopPlaying() {
    	LogUtil.log("XLMetroViewResoures", "stopMetroAnimations stopMarqueeAnim");
    	resetMarqueeState();
    }
    
    @Override
    protected void onFirstRotate() {
    	
    }
    
    @Override
    protected void onRotateOutStart() {
    	
    }
    
    @Override
    protected void onRotateInStart() {
    	
    }

    @Override
    protected boolean canRotate() {
    	return true;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
    
    /**
     * 获取站点图标bitmap
     */
    private Bitmap loadBitmap(ResourceInfo resourceInfo, int total) {
    	// Uses the network BitmapLoader when iconUrl is non-empty and otherwise the local
    	// IconLoader keyed by the site url. Each loader singleton is fetched on first use. The
    	// result is null whenever the loader returns none.
    	Bitmap bitmap = null;
		if (resourceInfo.iconUrl != null && resourceInfo.iconUrl.length() > 0) {
			if (bitmapLoader == null) {
				bitmapLoader = BitmapLoader.getInstance();
			}
			Bitmap bit = bitmapLoader.loadBitmap(resourceInfo.iconUrl, dataHandler, 
					null, total, 2);
			if (bit != null) {
				bitmap = bit;
			}
		} else {
			if (iconLoader == null) {
				iconLoader = IconLoader.getInstance();
			}
			Bitmap bit = iconLoader.loadIcon(getContext(), resourceInfo.url, dataHandler, null, total);
    		if (bit != null) {
    			bitmap = bit;
    		}
		}
		return bitmap;
    }
    
    /**
     * SiteEntry类型转为ResourceInfo类
     */
    private ResourceInfo toResourceInfo(SiteEntry site) {
    	// A null site yields a ResourceInfo with only its default field values.
    	ResourceInfo resourceInfo = new ResourceInfo();
    	if (site != null) {
    		resourceInfo.name = site.getName();
    		resourceInfo.url = site.getUrl();
    		resourceInfo.iconUrl = site.getIconUrl();
    		resourceInfo.category = site.getCategory();
    		resourceInfo.id = String.valueOf(site.getId());
    	}
    	return resourceInfo;
    }
    
    /**
     * 为单个站点view绑定数据
     */
    void bindSiteItem(XLMetroResourcesSitesItemView siteView, 
    		SiteItemData itemData) {
    	if (siteView != null && itemData != null) {
    		siteView.setImage(itemData.icon);
    		// With a non-empty category the title becomes "category:name", e.g. category "Video"
    		// and name "Foo" give "Video:Foo". An empty or null category, as getCategoryName
    		// returns for -1 or unknown codes, shows the name alone.
    		if (itemData.category != null && !itemData.category.equals("")) {
				siteView.setTitle(itemData.category + ":" + itemData.name);
			} else {
				siteView.setTitle(itemData.name);
			}
    	}
    }
    
    /**
     * 向目标列表添加不重复的站点信息, 最多maxSites条
     */
    void addResources(List from) {
    	// Does nothing once resourceList already holds maxSites entries. Example: with 2 stored
    	// and 3 new distinct picks, the first pick whose url is not yet stored brings the size to
    	// 3 and the loop stops.
    	if (from != null && from.size() > 0 
    			&& resourceList.size() < maxSites) {
    		List shortResources = pickRandomResources(from);
    		int shortTotal = shortResources.size();
    		for (int i = 0; i < shortTotal; i++) {
    			ResourceInfo shortResource = (ResourceInfo)shortResources.get(i);
    			// 不重复
    			if (!containsResource(shortResource, resourceList)) {
    				resourceList.add(shortResource);
    			}
    			// 不能超过maxSites条
    			if (resourceList.size() >= maxSites) {
    				break;
    			}
    		}
    	}
    }
    
    /**
     * 是否包含
     */
    private boolean containsResource(ResourceInfo resource, List list) {
    	boolean contains = false;
    	// Matches by url equality only, so two entries with different names but the same url count
    	// as the same site.
    	if (resource != null && list != null && list.size() > 0) {
    		int total = list.size();
    		for (int i = 0; i < total; i++) {
    			ResourceInfo info = (ResourceInfo)list.get(i);
    			if (resource.url.equals(info.url)) {
    				contains = true;
    			}
    		}
    	}
    	return contains;
    }
    
    /**
     * 从目标数组随机取出最多maxSites条不重复的ResourceInfo对象
     */
    private List pickRandomResources(List from) {
    	List shortList = new ArrayList();
    	if (from != null && from.size() > 0) {
    		// Draws total random indexes with replacement and skips repeated urls. A list of 5 can
    		// therefore yield fewer than 3 distinct picks.
    		int total = from.size();
    		for (int i = 0; i < total; i++) {
    			int index = randomIndex(total);
    			ResourceInfo resInfo = (ResourceInfo)from.get(index);
    			if (!containsResource(resInfo, shortList)) {
    				shortList.add(resInfo);
    			}
    			if (shortList.size() >= maxSites) {
    				break;
    			}
    		}
    	}
    	return shortList;
    }
    
    /**
     * 从SiteEntry数组随机取出最多maxSites条不重复的站点, 转为ResourceInfo对象
     */
    List pickRandomSites(List from) {
    	List shortList = new ArrayList();
    	if (from != null && from.size() > 0) {
    		int total = from.size();
    		// Makes up to maxAttempts (20) draws whatever the list size. With only 2 distinct urls
    		// available, the result can never exceed 2 entries.
    		for (int i = 0; i < maxAttempts; i++) {
    			ResourceInfo resInfo = toResourceInfo((SiteEntry)from.get(randomIndex(total)));
    			if (!containsResource(resInfo, shortList)) {
    				shortList.add(resInfo);
    			}
    			if (shortList.size() >= maxSites) {
    				break;
    			}
    		}
    	}
    	return shortList;
    }
  
    /**
     * 显示滚动view, 隐藏icon view
     */
    final void showSitesView() {
    	// Expects itemList to be non-empty, since it reads index 0 unconditionally. site1View
    	// starts hidden and only becomes visible when startMarquee1 runs.
    	setBackgroundDrawable(getResources().getDrawable(R.drawable.metro_downtask_speed_bg));
    	iconLayout.setVisibility(View.GONE);
    	scrollLayout.setVisibility(View.VISIBLE);
    	bindSiteItem(site0View, (SiteItemData)itemList.get(0));
    	if (itemList.size() > 1) {
    		bindSiteItem(site1View, (SiteItemData)itemList.get(1));
    	}
    	site0View.setVisibility(View.VISIBLE);
    	site1View.setVisibility(View.GONE);
    }
    
    /**
     * 显示icon view, 隐藏滚动view
     */
    final void showIconView() {
    	setBackgroundDrawable(getResources().getDrawable(R.drawable.metro_home_blacks_selector));
    	iconLayout.setVisibility(View.VISIBLE);
    	scrollLayout.setVisibility(View.GONE);
    	LogUtil.log("XLMetroViewResoures", "toIconView");
    }
    
    /**
     * 第0个item滚动动画
     */
    void startMarquee0(final int stamp) {
    	// A stamp at or above maxSites ends the chain without starting another animation.
    	if (stamp < maxSites) {
    		LogUtil.log("XLMetroViewResoures", "startMarqueeAnim0");
    		site0View.setVisibility(View.VISIBLE);
    		site0View.startAnimation(marquee0Anim);
    		marquee0Anim.setAnimationListener(new MarqueeAnimListener0(this, stamp));
    	}
    }
    
    /**
     * 第1个item的滚动动画
     */
    final void startMarquee1(final int stamp) {
    	if (stamp < maxSites) {
    		LogUtil.log("XLMetroViewResoures", "startMarqueeAnim1");
    		site1View.setVisibility(View.VISIBLE);
    		site1View.startAnimation(marquee1Anim);
    		marquee1Anim.setAnimationListener(new MarqueeAnimListener1(this, stamp));
    	}
    }
    
    final void startMarquees() {
    	if (itemList.size() > 1) {
    		startMarquee0(0);
    		startMarquee1(1);
    		LogUtil.log("XLMetroViewResoures", "startMarqueeAnim mItemList.size()=" + itemList.size());
    	} else {
    		// Waits out the rest of rollOverDelay measured from lastRollTime. Example: 4500 ms
    		// elapsed gives 19500 - 4500 = 15000 ms. If more than 19500 ms has passed, the
    		// negative delay is treated by Handler as zero.
    		long sentDelay = rollOverDelay - (System.currentTimeMillis() - lastRollTime);
    		rollOverHandler.sendEmptyMessageDelayed(RollOverHandler.MSG_ROLL_OVER, sentDelay);
    		LogUtil.log("XLMetroViewResoures", "sendMessage ROLL_OVER delay=" + sentDelay);
    	}
    }
    
    final void resetMarqueeState() {
    	// Clears both marquee flags and marks the view stopped; startPlaying clears stopped again.
    	marquee0Running = false;
    	marquee1Running = false;
    	stopped = true;
    }
    
    private int randomIndex(int total) {
    	// Math.random() is in [0,1), so the result lies in [0, total-1]; for total 3 it is 0, 1 or
    	// 2.
    	return (int)(Math.random() * total);
    }
    
    private String getCategoryName(int category) {
    	String name = null;
    	// Codes 0 to 5 map to localized category strings and -1 maps to an empty string. Any other
    	// code returns null.
    	switch (category) {
    	// 其他
    	case -1:
    		name = "";
    		break;
    	// 视频
    	case 0:
    		name = getResources().getString(R.string.category_video);
    		break;
    	// 软件
    	case 1:
    		name = getResources().getString(R.string.category_software);
    		break;
    	// 游戏
    	case 2:
    		name = getResources().getString(R.string.category_game);
    		break;
    	// 电子书
    	case 3:
    		name = getResources().getString(R.string.category_books);
    		break;
    	// 音乐
    	case 4:
    		name = getResources().getString(R.string.category_music);
    		break;
    	// 图片
    	case 5:
    		name = getResources().getString(R.string.category_picture);
    		break;
    	}
    	return name;
    }
    
    private void initViews() {
    	rootView = LayoutInflater.from(context2).inflate(R.layout.metro_resources, null);
    	
    	iconLayout = (LinearLayout)rootView.findViewById(R.id.mr_icon);
    	scrollLayout = (RelativeLayout)rootView.findViewById(R.id.mr_scroll);
    	
    	site0View = (XLMetroResourcesSitesItemView)rootView.findViewById(R.id.mr_site0);
    	site1View = (XLMetroResourcesSitesItemView)rootView.findViewById(R.id.mr_site1);
    	addView(rootView);
    	
    	bindClickListeners();
    	loadAnimations();
    	
    	// In the layout editor no data is loaded, so no request or database thread starts there.
    	if (!isInEditMode()) {
    		loadSitesData();
    	}
    }
    
    private void bindClickListeners() {
    	SiteClickListener listener = new SiteClickListener(this);
    	site0View.setOnClickListener(listener);
    	site1View.setOnClickListener(listener);
    }
    
    private void loadAnimations() {
    	marquee0Anim = AnimationUtils.loadAnimation(context2, R.anim.metro_marquee_anim0);
        marquee1Anim = AnimationUtils.loadAnimation(context2, R.anim.metro_marquee_anim1);
    }
    
    private void loadSitesData() {
    	// The preference file and the key share one name. Only the exact value "NO" reads from the
    	// database. A missing value (default "") or any other value triggers a web request.
    	SharedPreferences prefs = context2.getSharedPreferences("__IsFirstTime", Context.MODE_PRIVATE);
        String firstTime = prefs.getString("__IsFirstTime", "");
        
        // 数据库有站点信息
        if (firstTime != null && firstTime.equals("NO")) {
        	loadSitesFromDb();
        	LogUtil.log("XLMetroViewResoures", "notFirstTime getSitesFromDB");
        }
        // 数据库没有站点信息
        else {
        	requestWebSites();
        	LogUtil.log("XLMetroViewResoures", "FirstTime getWebSites");
        }
    }
    
    final void buildItemList() {
    	int total = resourceList.size();
		// Rebuilds from scratch and converts at most the first maxSites resources. Index i is
		// passed to loadBitmap as the position.
		itemList.clear();
    	for (int i = 0; i < total; i++) {
    		if (i < maxSites) {
        		ResourceInfo resourceInfo = (ResourceInfo)resourceList.get(i);
        		SiteItemData itemData = new SiteItemData(this);
        		itemData.name = resourceInfo.name;
        		itemData.category = getCategoryName(resourceInfo.category);
        		itemData.icon = loadBitmap(resourceInfo, i);
        		itemList.add(itemData);
        	}
    	}
    }
    
    /**
     * 请求站点列表信息
     */
    final void requestWebSites() {
    	// dataHandler is passed as the handler for the request.
    	ProtocolClient.getInstance().requestSites(
                1,
                100, dataHandler, null,
                true);
    }
    
    /**
     * 加载数据库站点列表信息
     */
    private void loadSitesFromDb() {
        // Each call starts a new LoadSitesThread.
        new LoadSitesThread(this).start();
    }
    
    /**
     * 执行滚出动画
     */
    private void rollOutSites() {
    	// Does nothing when the base rotateOut conditions fail, e.g. while paused. canRotate is
    	// always true in this class.
    	super.rotateOut(new RotateOutListener(this));
    }
    
    /**
     * 执行转入动画
     */
    final void rollInSites() {
    	super.rotateIn(new RotateInListener(this));
    }
    
    /**
     * 翻转
     */
    final void rollOver() {
    	// Same as rollOutSites, plus a log line.
    	rollOutSites();
    	LogUtil.log("XLMetroViewResoures", "rollOver");
    }
    
}
