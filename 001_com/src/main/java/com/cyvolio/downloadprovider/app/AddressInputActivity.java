/*
 * Lets the user type a web address or search keywords, then returns the resulting URL to the
 * calling activity through setResult. The show type in the launch intent picks the mode. Address
 * mode lists saved site history whose name isn't "-1". Search mode lists saved keywords stored
 * under the name "-1" and offers a popup grid for choosing the default search engine. On each
 * edit, a filtered copy of the history is rebuilt into the list the list adapter shares, plus
 * "wap"/"www" and domain-suffix suggestions in address mode. On exit, a new search keyword is
 * saved to the database and substituted into the engine's page URL.
 */
package com.cyvolio.downloadprovider.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.browser.SearchEngine;
import com.cyvolio.downloadprovider.browser.SearchEngineInfo;
import com.cyvolio.downloadprovider.browser.SiteHistory;
import com.cyvolio.downloadprovider.util.ThunderDatabaseProvider;
import com.cyvolio.downloadprovider.util.Util;

import java.util.ArrayList;
import java.util.List;

public class AddressInputActivity extends Activity {
	private static final String HTTPS="http://";
	private static final String TAG = "AddressInputActivity";
	/**
	 * Every history row loaded for the current mode. afterTextChanged filters it and onExit checks
	 * it for duplicates.
	 */
	private ArrayList<SiteHistory> history = new ArrayList<SiteHistory>();
	/**
	 * The ResourseAdapter holds this list by reference, so clearing and refilling it and then
	 * calling notifyDataSetChanged updates the rows without a new adapter.
	 */
	private ArrayList<SiteHistory> showHistory = new ArrayList<SiteHistory>();
	private static final String SHOW_TYPE = "SHOW_TYPE";
	private static final String URL = "URL";
	public static final int SHOW_TYPE_INPUT_ADDRESS = 0, SHOW_TYPE_SEARCH = 1;
	private ListView mListView;
	private ImageView mSelectSearchEngine, mSearchGo;
	private Button mBtnOpen;
	private EditText mEditor;
	private SearchEngineInfo mDefaultSearchEngineInfo;
	private SearchEngine mSearchEngine;
	private ResourseAdapter mResourceAdapter;
	private PopupWindow mPopupWindow;
    GridView mGridView;
	private String mUrlIfInput;
	private int mShowType;
    /**
     * Prefixes offered in address mode when the text starts with "w". A candidate is shown when it
     * contains the typed text, so "w" offers both and "ww" offers only "www".
     */
    private static final String[] startString = {"wap", "www"};
    /**
     * Domain endings, all offered when address-mode text ends with ".". Picking one appends it, so
     * "example." plus "com" gives "example.com".
     */
    private static final String[] endString = {"com", "com.cn", "cn", "edu.cn", "net", "org"};
	/** The older grid's form: the request code, then the address, then the show type. */
	public static void start(Activity activity, int requestCode, String url, int showType) {
		startAddressInputActivity(activity, showType, url, requestCode);
	}

	/**
	 * Opens the screen for a result under request_code. The context must be an Activity, since it
	 * is cast to one for startActivityForResult.
	 */
	public static void startAddressInputActivity(final Context context,
			int showType, String url, int request_code) {
		/* 实例一个Intent对象 */
		final Intent intent = new Intent();
		intent.setClass(context, AddressInputActivity.class);
		intent.putExtra(SHOW_TYPE, showType);
		intent.putExtra(URL, url);
		/* 调用一个新的Activity */
		((Activity) context).startActivityForResult(intent, request_code);
	}

	/** The browser error page's form: the entered address comes back under requestCode. */
	public static void launch(Activity activity, int requestCode, String url, int showType) {
		startAddressInputActivity(activity, showType, url, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// The show type must be read before initData, because getPrivateMark uses it to pick which
		// rows to load. A missing extra falls back to address mode.
		mShowType = intent.getIntExtra(SHOW_TYPE, SHOW_TYPE_INPUT_ADDRESS);
		mUrlIfInput = intent.getStringExtra(URL);
		if (null == mUrlIfInput)
			mUrlIfInput = "";
		// The order is data, then views, then listeners. initUI hands the adapter built in
		// initData to the list and builds the engine popup from mSearchEngine, and setListeners
		// needs the views that initUI finds.
		initData();
		initUI();
		setListeners();
	}

	private void initData() {
		mSearchEngine = SearchEngine.getInstance(this);
		mDefaultSearchEngineInfo = mSearchEngine.getDefaultSearchEngine();
		// Each list comes from its own getPrivateMark call. showHistory is cleared and refilled on
		// every edit, while history stays the source that filtering reads.
		history = (ArrayList<SiteHistory>) getPrivateMark();// 历史记录保存在数据库里面
		showHistory = (ArrayList<SiteHistory>) getPrivateMark();
		mResourceAdapter = new ResourseAdapter(this, showHistory);
	}

	private void initUI() {
		setContentView(R.layout.bt_addressinput);
		mSelectSearchEngine = (ImageView) findViewById(R.id.bt_addressinput_search_engine);
		mSearchGo = (ImageView) findViewById(R.id.bt_addressinput_search_go);
		mBtnOpen = (Button) findViewById(R.id.bt_addressinput_open_btn);
		mEditor = (EditText) findViewById(R.id.bt_addressinput_editor);
		mListView = (ListView) findViewById(R.id.bt_addressinput_listview);
		mListView.setAdapter(mResourceAdapter);
		initPopupWindow();
		// In address mode the passed URL is shown fully selected, so typing replaces it. The
		// button shows cancel when the text is empty, matching onExit, which then finishes without
		// a result.
		if (mShowType == SHOW_TYPE_INPUT_ADDRESS) {
			mSelectSearchEngine.setVisibility(View.GONE);// 取消搜索引擎图标
			mSearchGo.setVisibility(View.GONE);// 取消搜索图标
			mEditor.setPadding(8, 0, 60, 0);// 补白是具体输入字符的区域至边界的距离,设置左\上\右\下补白
			mEditor.setText(mUrlIfInput);// 设置输入框默认字符串
			mEditor.setSelection(mEditor.getText().toString().length()); // 光标移到末尾
			mEditor.selectAll();// 设置默认选中
			if (mUrlIfInput.length() == 0) {
				mBtnOpen.setBackgroundResource(R.drawable.bt_cm_btn_cancel_selector);
			} else {
				mBtnOpen.setBackgroundResource(R.drawable.bt_cm_btn_forward_selector);
			}
		} else {
			mSelectSearchEngine.setVisibility(View.VISIBLE); // 设置搜索引擎图标可见
			if (null != mDefaultSearchEngineInfo)  // 防止mDefaultSearchEngineInfo为空
				mSelectSearchEngine.setImageBitmap(mDefaultSearchEngineInfo.getFavo());
			mSearchGo.setVisibility(View.VISIBLE);
			mSearchGo.setImageResource(R.drawable.bt_search_icon_selector);
			mEditor.setHint("请输入搜索关键词"); // 未输入内容时的提示
            // The left padding leaves room for the engine icon, with smaller pixel values only on
            // a screen of exactly 240x320.
            int screenWidth = getResources().getDisplayMetrics().widthPixels;
            int screenHeight = getResources().getDisplayMetrics().heightPixels;
            if (screenWidth == 240 && screenHeight == 320) {
                mEditor.setPadding(40, 0, 30, 0);
            } else {
                mEditor.setPadding(80, 0, 60, 0);
            }
			mBtnOpen.setVisibility(View.GONE);
		}
	}

	private void setListeners() {
		mSelectSearchEngine.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示搜索引擎信息
				mPopupWindow.showAsDropDown(v, 0, 0);
			}
		});

		mSearchGo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only search mode submits from this button. Whitespace-only text passes the empty
				// check, but onExit trims it to empty and finishes without a result.
				if (mShowType == SHOW_TYPE_SEARCH) {
					if (mEditor.getText().toString().equals(""))
						Util.showToast(AddressInputActivity.this,
								"请输入搜索关键词！", Toast.LENGTH_SHORT);
					else
						onExit();
				} else {
					mEditor.setText("");
				}
			}
		});

		mBtnOpen.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onExit();
			}
		});

		mEditor.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() != 0) {
					if (mShowType == SHOW_TYPE_INPUT_ADDRESS) {
						mBtnOpen.setBackgroundResource(R.drawable.bt_cm_btn_forward_selector);
					} else {
						mSearchGo.setImageResource(R.drawable.bt_search_icon_selector);
					}
					showHistory.clear();
                    if (s.toString().startsWith("w") && mShowType == SHOW_TYPE_INPUT_ADDRESS) {
                        for (int i = 0; i < startString.length; i++) {
                            if (startString[i].contains(s.toString())) {
                                // Synthetic suggestions use the name "-1", the marker the adapter
                                // and the item click use to show them as one line and to tell
                                // suffixes apart.
                                showHistory.add(new SiteHistory("-1", startString[i]));
                            }
                        }
                    }
                    if (s.toString().endsWith(".") && mShowType == SHOW_TYPE_INPUT_ADDRESS) {
                        for (int i = 0,size = endString.length; i < size; i++) {
                            showHistory.add(new SiteHistory("-1", endString[i]));
                        }
                    }
					for (int i = 0, size = history.size(); i < size; i++) {
						if (history.get(i).urladdr.contains((s.toString()))
								|| history.get(i).sitename.contains(s
										.toString())) {
							showHistory.add(history.get(i));
						}
					}
					mResourceAdapter.notifyDataSetChanged();
				} else { // 如果输入框内容为空，更改back样式
					// Empty text changes only the button icon; showHistory is left as it was.
					if (mShowType == SHOW_TYPE_INPUT_ADDRESS)
						mBtnOpen.setBackgroundResource(R.drawable.bt_cm_btn_cancel_selector);
				}
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A "-1" row that isn't "wap" or "www" is a domain suffix and is appended.
				// Anything else, including prefix suggestions and search-mode keywords, replaces
				// the text, and the cursor then moves to the end.
				if (mShowType == SHOW_TYPE_INPUT_ADDRESS && "-1".equals(mResourceAdapter.getItem(position).sitename) && !isStartString(mResourceAdapter.getItem(position).urladdr)) { // 后缀提示时，追加到输入框末尾
					mEditor.append(mResourceAdapter.getItem(position).urladdr); // 追加数据
				} else {
					mEditor.setText(mResourceAdapter.getItem(position).urladdr);
				}
				mEditor.setSelection(mEditor.getText().toString().length());
			}
		});
	}

    private boolean isStartString(String address) {
        boolean res = false;
        for (int i = 0; i < startString.length; i++) {
            if (address.equals(startString[i])) {
                res = true;
                break;
            }
        }
        return res;
    }

	private void onExit() {
		// Trimmed, so whitespace-only input counts as empty below.
		String url = mEditor.getText().toString().trim();
		if (mShowType == SHOW_TYPE_SEARCH && !url.equals("")) {
			// Search keywords are stored as history rows named "-1", the marker getPrivateMark
			// queries in search mode.
			SiteHistory note = new SiteHistory();
			note.sitename = "-1";
			note.urladdr = url;
			if (note.sitename == null || note.sitename.equals(""))
				;
			else if (note.urladdr == null || note.urladdr.equals(""))
				;
			else {
				boolean isContain = false;
				// The keyword is inserted only when no row in the history loaded at start has the
				// same address.
				for (int i = 0, size = history.size(); i < size; i++) { // 判断网址是否已经存在在数据库中
					if (history.get(i).urladdr.equals(note.urladdr)) {
						isContain = true;
						break;
					}
				}
				if (!isContain) { // 当地址不存在时，添加到数据库中
					ThunderDatabaseProvider mDbProvider = new ThunderDatabaseProvider(
							AddressInputActivity.this);
					mDbProvider.insertSiteHistory(note.getContentValues());
				}
			}
			// The keyword is URL-encoded into the engine's "{searchTerms}" placeholder, so "a b"
			// becomes "a%20b". With no default engine, the raw keyword is returned.
			if (null != mDefaultSearchEngineInfo)
				url = mDefaultSearchEngineInfo.getPage_url().replace(
						"{searchTerms}", Uri.encode(url));
		}
		// Empty text finishes without setResult, so the caller gets Android's default
		// RESULT_CANCELED. Otherwise the URL goes back under the URL extra with RESULT_OK.
		if (url == null || url.equals("")) {
			finish();
		} else {
			Intent intent = new Intent();
			intent.putExtra(URL, url);
			intent.setClass(AddressInputActivity.this, BtBrowserActivity.class);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	private void initPopupWindow() {
		LayoutInflater lif = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		ViewGroup menuView = (ViewGroup) lif.inflate(
				R.layout.show_search_engine, null, true);
		// A full-width, focusable popup, so its grid receives touches while shown.
		mPopupWindow = new PopupWindow(menuView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT, true);
		mGridView = (GridView) menuView.findViewById(R.id.search_engineGrid);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        Util.log(TAG, "screenWidth = " + screenWidth + "screenHeight = " + screenHeight);
        // Only a screen of exactly 240x320 forces three columns; other sizes keep the layout's
        // column count.
        if (screenWidth == 240 && screenHeight == 320) {  // 240*320屏幕设置每行显示3个搜索引擎图标
            mGridView.setNumColumns(3);
        }
		SearchEngineAdapter searchEngineAdapter = new SearchEngineAdapter(
                mSearchEngine.getmAllSearchEngineInfo(), this);
		mGridView.setAdapter(searchEngineAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes the same list the adapter was built from, so the clicked cell
				// is the engine saved as default by title and shown as the new icon.
				mSearchEngine.setDefaultSearchEngine(mSearchEngine
						.getmAllSearchEngineInfo().get(position).getTitle());
				mDefaultSearchEngineInfo = mSearchEngine
						.getmAllSearchEngineInfo().get(position);
				mSelectSearchEngine.setImageBitmap(mDefaultSearchEngineInfo.getFavo());
				mPopupWindow.dismiss();
			}
		});
		// A background drawable is set alongside setOutsideTouchable so that touches outside the
		// popup can dismiss it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setFocusable(true);
	}

	private class ResourseAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private List<SiteHistory> mCurrentList;

		/**
		 * Keeps the caller's list reference rather than copying it, which lets
		 * notifyDataSetChanged reflect edits made to showHistory.
		 */
		public ResourseAdapter(Context context, List<SiteHistory> siteHistories) {
			mInflater = LayoutInflater.from(context);
			this.mCurrentList = siteHistories;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows; getItem has no such guard.
			return (null == mCurrentList) ? 0 : mCurrentList.size();
		}

		@Override
		public SiteHistory getItem(int position) {
			return mCurrentList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.history_item, null);
				holder = new ViewHolder();
				holder.mUrl = (TextView) convertView.findViewById(R.id.url);
				holder.mName = (TextView) convertView.findViewById(R.id.name);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			String name = getItem(position).sitename;
			// "-1" rows, meaning keywords and suggestions, show their text in the name line and
			// leave the URL line blank.
			if (name.equals("-1")) {
				holder.mName.setText(getItem(position).urladdr);
				holder.mUrl.setText("");
			} else {
				holder.mName.setText(name);
                holder.mUrl.setText(getItem(position).urladdr);
			}
			return convertView;
		}
	}

	public class ViewHolder {
		public TextView mName; // 网站名称或搜索记录
		public TextView mUrl; // 网址
	}

	private class SearchEngineAdapter extends BaseAdapter {
		List<SearchEngineInfo> mList = new ArrayList<SearchEngineInfo>();
		Context mContext;
		LayoutInflater mInflater;

		public SearchEngineAdapter(List<SearchEngineInfo> list, Context ctx) {
			mContext = ctx;
			// A null engine list leaves the empty default list, so the grid shows no cells.
			if (list != null) {
				mList = list;
			}
			mInflater = LayoutInflater.from(mContext);
		}

		public int getCount() {
			return mList.size();
		}

		public SearchEngineInfo getItem(int position) {
			return mList.get(position);
		}

		public long getItemId(int position) {
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			SearchEngineViewHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(
						R.layout.bt_item_search_engine_info, null);
				holder = new SearchEngineViewHolder();
				holder.mIcon = (ImageView) convertView
						.findViewById(R.id.bt_item_search_engine_info_icon);
				holder.mName = (TextView) convertView
						.findViewById(R.id.bt_item_search_engine_info_name);
				convertView.setTag(holder);
			} else {
				holder = (SearchEngineViewHolder) convertView.getTag();
			}

			holder.mName.setText(getItem(position).getTitle());
			holder.mIcon.setImageBitmap(getItem(position).getFavo());
			return convertView;
		}
	}

	public class SearchEngineViewHolder {
		public ImageView mIcon;
		public TextView mName;
	}

	/**
	 * Address mode keeps every stored row except those named "-1". Search mode asks the database
	 * for exactly the "-1" rows, so the two modes see disjoint parts of the site history.
	 */
	private List<SiteHistory> getPrivateMark() {
		List<SiteHistory> newList ;
		if(mShowType == SHOW_TYPE_INPUT_ADDRESS){
			ThunderDatabaseProvider mDbProvider = new ThunderDatabaseProvider(AddressInputActivity.this);
			List<SiteHistory> mSiteHistories = mDbProvider.queryAllSiteHistory();
			newList = new ArrayList<SiteHistory>();
			for(SiteHistory siteHistory:mSiteHistories){
				if(!siteHistory.sitename.equals("-1")){
					newList.add(siteHistory);			
				}
			}
			return newList;
		}
		else{
			ThunderDatabaseProvider mDbProvider = new ThunderDatabaseProvider(AddressInputActivity.this);
			newList = mDbProvider.querySiteHistoriesByName("-1");
			return newList;	
		}
	}
}
