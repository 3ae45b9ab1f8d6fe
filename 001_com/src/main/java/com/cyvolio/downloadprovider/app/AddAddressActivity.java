/*
 * Shows suggested websites split into five category tabs and lets the user bookmark one by tapping
 * it, or type a custom site into a dialog. initData loads all suggestions from WebSugEngine and
 * the saved sites from SiteSuggestion, then initList flags each suggestion whose URL is already
 * saved and sorts it into one of five lists. mAdapterList points at the selected tab's list, and
 * the adapter reads that field directly. Mark is given mHandler; message 100 reloads the saved
 * sites, notifies the browser's handler and rebuilds the lists so the added flags update.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.browser.Mark;
import com.cyvolio.downloadprovider.browser.WebSugEngine;
import com.cyvolio.downloadprovider.model.SiteNavigation;
import com.cyvolio.downloadprovider.model.WebSuggest;
import com.cyvolio.downloadprovider.provider.statistics.SiteSuggestion;
import com.cyvolio.downloadprovider.util.BtImageLoader;
import com.cyvolio.downloadprovider.util.FileManager;
import com.cyvolio.downloadprovider.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddAddressActivity extends BaseActivity implements OnClickListener{
	
	private static final String TAG = "AddAddressActivity";
	
	private	Button					mBtnBack;
	private	Button					mBtnAdd;
	private ListView 				mListView;
	/**
	 * Both drawable arrays are indexed by tab position in the same order the ImageViews are added
	 * in initUI (video, app, read, game, other), so a new tab needs an entry in each array.
	 */
	private	int[]					mTabImageHoverResId = { R.drawable.bt_addaddress_tab_video_hover,
			                                                R.drawable.bt_addaddress_tab_app_hover,
			                                                R.drawable.bt_addaddress_tab_read_hover,
			                                                R.drawable.bt_addaddress_tab_game_hover,
			                                                R.drawable.bt_addaddress_tab_other_hover};
	private	int[]					mTabImageNormalResId = {R.drawable.bt_addaddress_tab_video_normal,
			                                                R.drawable.bt_addaddress_tab_app_normal,
			                                                R.drawable.bt_addaddress_tab_read_normal,
			                                                R.drawable.bt_addaddress_tab_game_normal,
			                                                R.drawable.bt_addaddress_tab_other_normal};
	private ArrayList<ImageView> 	mTabImgeList = new ArrayList<ImageView>();
	
	WebSugEngine 					mWebSugEngine;
	/**
	 * Replaced with an empty list when the engine returns null, so the size() calls in initData
	 * and initList work on empty data.
	 */
	private List<WebSuggest> 		mAllWebSuggest;
	/**
	 * Each suggestion lands in at most one of these five lists, chosen by its classification.
	 */
	private	List<WebSuggest>        mListVideo;
	private	List<WebSuggest>        mListApp;
	private List<WebSuggest>        mListRead;
	private List<WebSuggest>        mListGame;
	private List<WebSuggest>        mListOther;
	/**
	 * Saved sites used by isContainInSQL to set each suggestion's added flag; reloaded after
	 * message 100.
	 */
	private List<SiteNavigation>	mSiteNavigationList;
	
	/**
	 * Holds a reference to one of the five category lists, not a copy, so initList refilling that
	 * list changes what is shown.
	 */
	private List<WebSuggest>        mAdapterList;
	WebListAdapter 					mWebListAdapter;
	
	private Dialog 					mAddSiteDialog;
	private EditText  				mSiteNameEditor;
	private EditText 				mSiteUrlEditor;
	private Button 					mBtnAddSiteOk;
	private Button 					mBtnAddSiteCancel;
	
	private	Mark					mMark;
	
	private	BtImageLoader			mImageLoader = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData must run first: it sets mAdapterList, which the adapter reads, and setListeners
		// must follow initUI because it attaches to views found there.
		super.onCreate(savedInstanceState);
		initData();
		initUI();
		setListeners();
	}
	
	private void initUI() {
		setContentView(R.layout.bt_addaddress);
		
		mBtnBack = (Button) findViewById(R.id.bt_addaddress_btn_back);
		mBtnAdd  = (Button) findViewById(R.id.bt_addaddress_btn_add);
		
		mTabImgeList.add((ImageView)findViewById(R.id.bt_addaddress_tab_video));
		mTabImgeList.add((ImageView)findViewById(R.id.bt_addaddress_tab_app));
		mTabImgeList.add((ImageView)findViewById(R.id.bt_addaddress_tab_read));
		mTabImgeList.add((ImageView)findViewById(R.id.bt_addaddress_tab_game));
		mTabImgeList.add((ImageView)findViewById(R.id.bt_addaddress_tab_other));
		
		mListView = (ListView)findViewById(R.id.bt_addaddress_list);
		// The list argument is not stored; getCount and getView read mAdapterList instead.
		mWebListAdapter = new WebListAdapter(this, mAdapterList);
		mListView.setAdapter(mWebListAdapter);
		
		// Highlights the video tab to match mAdapterList = mListVideo in initData.
		onPageSelected(0);
	}
	
	private void setListeners() {
		mBtnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mBtnAdd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				addSite();
			}
		});
		
		for(ImageView img : mTabImgeList)
		{
			img.setOnClickListener(this);
		}
		
		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes the current tab's list, the same list the adapter draws, so
				// row and item match.
				WebSuggest ws = mAdapterList.get(position);
				// The added flag stays unchanged until initList runs again from message 100.
				if (!ws.isHasAdd())
				{
					//添加
					mMark.createMark(ws.getUrl(), ws.getName(), FileManager.getInstance().getThumbPath(ws.getSmall_icon()));
				}
				else
				{
					Util.showToast(AddAddressActivity.this,"收藏夹已存在该收藏",Toast.LENGTH_LONG);
				}
			}
		});
	}
	
	private boolean isContainInSQL(WebSuggest ws)
	{
		boolean result = false;
		int size = mSiteNavigationList.size();
		for (int i = 0; i < size; i++)
		{
			if (mSiteNavigationList.get(i).getUrl().equals(ws.getUrl()))
			{
				result = true;
				break;
			}
		}
		return result;
	}
	
	private void initData() {
		mWebSugEngine = WebSugEngine.getInstance(this);
		//从引擎实例中获取全部列表。
		mAllWebSuggest = mWebSugEngine.getmAllWebSuggest();
		mSiteNavigationList = SiteSuggestion.getInstance(this).getAllShowSite();
		
		if (mAllWebSuggest == null)
		{
			mAllWebSuggest = new ArrayList<WebSuggest>();
		}
		// Each list gets the full size as capacity, so none has to grow while initList fills it.
		mListVideo = new ArrayList<WebSuggest>(mAllWebSuggest.size());
		mListApp   = new ArrayList<WebSuggest>(mAllWebSuggest.size());
		mListRead  = new ArrayList<WebSuggest>(mAllWebSuggest.size());
		mListGame  = new ArrayList<WebSuggest>(mAllWebSuggest.size());
		mListOther = new ArrayList<WebSuggest>(mAllWebSuggest.size());
		// Needs mSiteNavigationList loaded just above, since isContainInSQL reads it for every
		// entry.
		initList();
		
		// mHandler is a field initializer, so it is already built when onCreate reaches this line.
		mMark = new Mark(this,mHandler);
		
		// 初始化显示视频列表
		mAdapterList = mListVideo;
		//初始化图片加载
		mImageLoader = BtImageLoader.getInstance();
	}

	/**
	 * For index 2 the read tab gets its hover image and the other four get normal images; an index
	 * outside 0 to 4 leaves all tabs normal.
	 */
	public	void onPageSelected(int index) {
		for(int i=0 ;i < mTabImgeList.size(); i++)
		{
			ImageView img = mTabImgeList.get(i);
			if(i == index)
			{
				img.setImageResource(mTabImageHoverResId[i]);
			} else {
				img.setImageResource(mTabImageNormalResId[i]);
			}
		}
	}
	
	private void initList(){
		// Clearing first lets the handler call this again without duplicating entries; the added
		// flag is also recomputed on every pass.
		mListVideo.clear();
		mListApp.clear();
		mListRead.clear();
		mListGame.clear();
		mListOther.clear();
		for (int i = 0; i < mAllWebSuggest.size(); i++)
		{
			WebSuggest ws = mAllWebSuggest.get(i);
			//是否包含在已添加的收藏中
			boolean isContain = isContainInSQL(ws);
			ws.setHasAdd(isContain);
			switch (ws.getClassification())
			{
			case 0:
				mListVideo.add(ws);
				break;
			case 1:
				mListApp.add(ws);
				break;
			case 2:
				mListRead.add(ws);
				break;
			case 3:
				mListGame.add(ws);
				break;
			case 4:
				mListOther.add(ws);
				break;
			// Classifications other than 0 to 4 leave the suggestion out of every tab.
			default:
				break;
			}
		}
	}
	
	
	private void addSite() {
		// A new view and dialog are inflated on each call, and the editor and button fields are
		// overwritten to point at the latest ones.
		View view = LayoutInflater.from(this).inflate(R.layout.bt_dialog_addsite, null);
        
        mSiteNameEditor = (EditText) view.findViewById(R.id.bt_dialog_addsite_name_editor);
        mSiteUrlEditor = (EditText) view.findViewById(R.id.bt_dialog_addsite_url_editor);
        mBtnAddSiteOk = (Button) view.findViewById(R.id.bt_dialog_addsite_btn_ok);
        mBtnAddSiteCancel = (Button) view.findViewById(R.id.bt_dialog_addsite_btn_cancel);
        
        mBtnAddSiteOk.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String strName = mSiteNameEditor.getText().toString().trim();
				
				// After trim, a name of only spaces becomes "" and is rejected, keeping the dialog
				// open.
				if (strName == null || strName.equals("")) {
					Util.showToast(AddAddressActivity.this, "请输入网站名称", Toast.LENGTH_SHORT);
					return;
				}
				
				String strUrl = mSiteUrlEditor.getText().toString().trim();
				if (strUrl == null || strUrl.equals("") || strUrl.equals("http://")) {
					Util.showToast(AddAddressActivity.this, "请输入网站地址", Toast.LENGTH_SHORT);
					return;
				}
				
				// 添加收藏夹
				mMark.createMark(strUrl, strName);
				// The dialog closes only after both fields pass; invalid input leaves it open with
				// a toast.
				mAddSiteDialog.dismiss();
			}
        });
        
        mBtnAddSiteCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mAddSiteDialog.dismiss();
			}
        	
        });
        
        mAddSiteDialog = new Dialog(this, R.style.bt_dialog);
        mAddSiteDialog.setContentView(view);
        mAddSiteDialog.show();
	}
	
	/**
	 * The no-argument Handler binds to the looper of the thread creating it, here the UI thread,
	 * so handleMessage may touch views.
	 */
	private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        	switch (msg.what) {
        	case 100:
        		// 处理添加收藏夹
        		Handler h = getBrothersApplication().getBrowserHandler();
        		// Without a browser handler, the method returns early: the list is not refreshed
        		// and super.handleMessage is skipped.
        		if (h != null) {
        			//同步收藏夹
        			mSiteNavigationList = SiteSuggestion.getInstance(AddAddressActivity.this).getAllShowSite();
        			// 通知浏览器，增加书签
        			Message threadmsg = h.obtainMessage();
        			threadmsg.what = BtBrowserActivity.DO_ADD_MARK;
        			threadmsg.sendToTarget();
        			//刷新列表
        			initList();
        			mWebListAdapter.notifyDataSetChanged();
        		} else {
        			return;
        		}
        		break;
        	case 102:
        		//收藏夹已经存在
        		Util.showToast(AddAddressActivity.this,"收藏夹已存在该收藏",Toast.LENGTH_LONG);
        		break;
        	case BtImageLoader.MSG_IMAGE_LOADED:
				// Redrawing runs getView again, which asks getThumb for the icon a second time.
				if (msg.arg1 == 0)	{ //下载成功
					mWebListAdapter.notifyDataSetChanged();
				}	else {
					Util.log(TAG, "BtImageLoader.MSG_IMAGE_LOADED msg.arg1 = " + msg.arg1);
				}
				break;
        	}
            super.handleMessage(msg);
        }
    };
	
	@Override
	public void onClick(View v) {
		// Each branch points mAdapterList at the tab's list, redraws and highlights that tab;
		// other view IDs are ignored.
		switch (v.getId())
		{
			case R.id.bt_addaddress_tab_video:
				mAdapterList = mListVideo;
				mWebListAdapter.notifyDataSetChanged();
				onPageSelected(0);
				break;
			case R.id.bt_addaddress_tab_app:
				mAdapterList = mListApp;
				mWebListAdapter.notifyDataSetChanged();
				onPageSelected(1);
				break;
			case R.id.bt_addaddress_tab_read:
				mAdapterList = mListRead;
				mWebListAdapter.notifyDataSetChanged();
				onPageSelected(2);
				break;
			case R.id.bt_addaddress_tab_game:
				mAdapterList = mListGame;
				mWebListAdapter.notifyDataSetChanged();
				onPageSelected(3);
				break;
			case R.id.bt_addaddress_tab_other:
				mAdapterList = mListOther;
				mWebListAdapter.notifyDataSetChanged();
				onPageSelected(4);
				break;
		}
	}
	
	/* 添加网址列表适配器 */
	public class WebListAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public WebListAdapter(Context context, List<WebSuggest> data) {
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return mAdapterList.size();
		}

		@Override
		public WebSuggest getItem(int pos) {
			return mAdapterList.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			ViewHolder viewHolder;

			if (view == null) {
				view = mInflater.inflate(R.layout.bt_item_web_info, null);
				viewHolder = new ViewHolder();
				viewHolder.mSiteIcon = (ImageView) view.findViewById(R.id.bt_item_web_info_icon);
				viewHolder.mHas_add_Icon = (ImageView) view.findViewById(R.id.bt_item_web_info_isaddicon);
				viewHolder.mName = (TextView) view.findViewById(R.id.bt_item_web_info_name);
				viewHolder.mUrl = (TextView) view.findViewById(R.id.bt_item_web_info_url);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}
			
			if (getItem(pos).isHasAdd())
			{
				viewHolder.mHas_add_Icon.setImageResource(R.drawable.bt_website_add_ok);
			}
			else
			{
				viewHolder.mHas_add_Icon.setImageResource(R.drawable.bt_website_add);
			}
			
			// A recycled row may still show the previous row's bitmap, so the default icon is set
			// first and replaced only if getThumb returns a bitmap now.
			viewHolder.mSiteIcon.setImageResource(R.drawable.bt_default_web_icon);
			String url = getItem(pos).getSmall_icon();
			Util.log(TAG, "url = " + getItem(pos).getSmall_icon());
			Bitmap bm = mImageLoader.getThumb(url, mHandler, "");
			if (bm != null) {
				viewHolder.mSiteIcon.setImageBitmap(bm);
			}
			// Keeping this icon unclickable and unfocusable lets taps reach the ListView's item
			// click listener.
			viewHolder.mHas_add_Icon.setClickable(false);
			viewHolder.mHas_add_Icon.setFocusable(false);
			viewHolder.mHas_add_Icon.setFocusableInTouchMode(false);
			viewHolder.mName.setText(getItem(pos).getName());
			viewHolder.mUrl.setText(getItem(pos).getUrl());
			
			return view;
		}
	}

	/**
	 * Stored as each row's tag so recycled rows skip the findViewById lookups.
	 */
	public class ViewHolder {
		public ImageView mSiteIcon;
		public ImageView mHas_add_Icon;
		public TextView mName;
		public TextView mUrl;
	}

}
