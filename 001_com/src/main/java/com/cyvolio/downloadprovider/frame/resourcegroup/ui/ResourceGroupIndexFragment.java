/*
 * Hosts a two-page screen, a group list and a square view, switched by tab clicks through
 * onPageSelected. The view tree is built once into mPageRoot and reused. onResume registers login
 * and protocol listeners, updates the empty view and the square, then picks one kind of group-list
 * refresh from hasLoaded, needRefreshGroups and needReload, and onDestroy removes those listeners.
 * Whether the first-install tip was dismissed and whether a group was joined persist in the
 * "res_group_idx_tab" preferences and drive both the tips and the empty-view texts.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.NetworkUtil;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.app.ui.ScrollLayout;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.FragmentType;
import com.cyvolio.downloadprovider.frame.MainFragmentActivity;
import com.cyvolio.downloadprovider.frame.square.ui.SquareView;
import com.cyvolio.downloadprovider.member.login.LoginHandler;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.LoginStateListener;
import com.cyvolio.downloadprovider.model.protocol.notification.ProtocolListener;
import com.cyvolio.downloadprovider.model.protocol.notification.ProtocolNotifier;
import com.cyvolio.downloadprovider.search.SearchHelper;

/**
 * 资源组首页
 * 
 */
public class ResourceGroupIndexFragment extends BaseFragment implements View.OnClickListener,
		ProtocolListener {

	private int currentTab = 0; // 0 = group list, 1 = square
	private SquareView squareView;
	
	private LoginStateListener loginStateListener;
	private LoginHandler loginHandler;

	// protocol
	private boolean hasLoaded = false;// 是否已加载过
	/**
	 * Static, so a refresh request from onProtocolCtrl outlives this instance. It is cleared only
	 * when onResume acts on it.
	 */
	private static boolean needRefreshGroups = false;// 需要刷新一次群组列表
	
	private ScrollLayout pager;
	private SearchHelper searchHelper;
	
	// view
	private TextView groupTab = null;
	private TextView squareTab = null;
	private RelativeLayout firstInstallTips = null;
	ResourceDynGroupListView groupList = null;
	
	TextView loginTip = null;
	TextView searchHint;
	
	boolean tipsShown = false;
	Animation showTipsAnim;// 显示提示信息的动画
	Animation hideTipsAnim;
	LinearLayout tipsContainer;
	TextView tipsText;
	
	private View emptyView;
	private Button emptyButton;
	private ImageView emptyIcon;
	private TextView emptyTitle;
	private TextView emptySubtitle;

	private final static int EMPTY_FIRST_INSTALL = 0;
	private final static int EMPTY_NETWORK_DISABLE = 1;
	private final static int EMPTY_NOT_LOGIN = 2;
	private final static int EMPTY_NO_GROUPS = 3;
	/**
	 * -1 matches no EMPTY_* constant, so the empty button does nothing until updateEmptyView has
	 * chosen a state.
	 */
	private int emptyState = -1;
	
	// data reset flag
	boolean needReload = false;
	
	private ResourceDynGroupListView.OnRefreshCompletedCallback resourceGroupListener = new IndexGroupListener(this);
	
	/**
	 * Static so it needs no instance, and commit writes synchronously. Once it is set,
	 * isJoinedGroup returns true and neither the first-install tip nor the first-install empty
	 * texts are chosen again.
	 */
	static void markJoinedGroup(){
		SharedPreferences.Editor editor = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE).edit();
		editor.putBoolean("is_joined_group", true);
		editor.commit();
	}
	
	/**
	 * Changes nothing unless groups is above zero, and the parameter currentTab shadows the field.
	 * The tip shows only before any group is joined and while the first-install flag is set, and
	 * then only when logged out or on tab 0. Example: with tab 1, a logged-in user gets both the
	 * tip and the login hint hidden. A logged-out user who already joined gets the login hint
	 * shown by the early return.
	 */
	final void updateFirstInstallTips(int groups,int currentTab) {

		// 首次安装提醒
		
		if(groups > 0){
			if(!isJoinedGroup() && isFirstInstall()&& !LoginManager.getInstance().isLogged()){
				firstInstallTips.setVisibility(View.VISIBLE);
			}else if(!isJoinedGroup() && isFirstInstall() && LoginManager.getInstance().isLogged() && currentTab == 0){
				firstInstallTips.setVisibility(View.VISIBLE);
			}else{
				firstInstallTips.setVisibility(View.GONE);
				if(!LoginManager.getInstance().isLogged()){
					loginTip.setVisibility(View.VISIBLE);
					return;
				}
			}
			loginTip.setVisibility(View.GONE);
		}
	}
	
	// 提示信息未显示时显示并播放动画
	void showTips(String message) {
		// tipsShown blocks a repeated show until it is cleared, which onDestroy does.
		if (!tipsShown) {
			tipsShown = true;
			tipsText.setText(message);
			tipsContainer.startAnimation(showTipsAnim);
		}
	}
	
	/**
	 * Conditions are tested in priority order, and the first match sets the icon, texts, button
	 * label and emptyState; e.g. a first install while offline gets the first-install texts. If
	 * none match, meaning logged in with groups, the previous texts and state remain.
	 */
	final void updateEmptyView() {

		if (isFirstInstall() && !isJoinedGroup()) {
			// 首次安装（没有群组）
			emptyIcon.setImageResource(R.drawable.icon_nogroup);
			emptyTitle.setText(R.string.resource_group_first_install_title);
			emptySubtitle.setText(R.string.resource_group_first_install_subtitle);
			emptyButton.setText(R.string.resource_group_first_install_bottom);
			emptyState = EMPTY_FIRST_INSTALL;
		} else if (!NetworkUtil.isNetworkAvailable(mActivity)) {
			// 无网络
			emptyIcon.setImageResource(R.drawable.pic_nonetwork);
			emptyTitle.setText(R.string.resource_group_net_disable_title);
			emptySubtitle.setText(R.string.resource_group_net_disable_sub_title);
			emptyButton.setText(R.string.resource_group_net_disable_bottom);
			emptyState = EMPTY_NETWORK_DISABLE;
		} else if (!LoginManager.getInstance().isLogged()) {
			// 非登陆状态
			emptyIcon.setImageResource(R.drawable.icon_nologin);
			emptyTitle.setText(R.string.resource_group_login_title);
			emptySubtitle.setText(R.string.resource_group_login_subtitle);
			emptyButton.setText(R.string.resource_user_login);
			emptyState = EMPTY_NOT_LOGIN;
		} else if (groupList.getListSize() == 0) {
			// 登陆状态、没有群组
			emptyIcon.setImageResource(R.drawable.icon_empty_group);
			emptyTitle.setText(R.string.resource_group_empty_title);
			emptySubtitle.setText(R.string.resource_group_empty_sub_title);
			emptyButton.setText(R.string.resource_group_empty_bottom);
			emptyState = EMPTY_NO_GROUPS;
		}
	}

	/**
	 * Passes 1 as the tab, so the logged-in first-install case always hides the tip here.
	 */
	final void refreshGroupList() {
		int groups = groupList.getListSize();
		updateFirstInstallTips(groups,1);
	}
	
	/**
	 * Does nothing when the index is already current. The selected tab is drawn at 16sp and the
	 * other at 14sp, and an index other than 0 or 1 is stored without repainting.
	 */
	final void switchTab(int selectedIndex) {
		if (currentTab != selectedIndex) {
			currentTab = selectedIndex;
			if (selectedIndex == 0) {
				highlightGroupTab();
			} else if (selectedIndex == 1) {
				squareTab.setSelected(true);
				squareTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
				groupTab.setSelected(false);
				groupTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			}
		}
	}
	
	private void highlightGroupTab() {
		groupTab.setSelected(true);
		groupTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		squareTab.setSelected(false);
		squareTab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
	}
	
	/**
	 * Defaults to true, so the tip counts as pending until markFirstInstallShown stores false.
	 */
	private static boolean isFirstInstall(){
		return BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE).getBoolean("is_show_first_install_tips", true);
	}
	
	private static void markFirstInstallShown(){
		SharedPreferences perf = BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = perf.edit();
		editor.putBoolean("is_show_first_install_tips", false);
		editor.commit();
	}
	
	private static boolean isJoinedGroup(){
		return BrothersApplication.instance.getSharedPreferences("res_group_idx_tab", Context.MODE_PRIVATE).getBoolean("is_joined_group", false);
	}
	
	/**
	 * Only starts the hide animation and leaves tipsShown as it is.
	 */
	void hideTips() {
		if (tipsShown) {
			tipsContainer.startAnimation(hideTipsAnim);
		}
	}

	public final void onPageSelected(int index) {
		switchTab(index);// 0 = group list, 1 = square
		pager.scrollToPage(index);
	}

	@Override
	public final void onProtocolCtrl(int ctrlType) {
		// Only control type 2 has an effect, and it just sets the static flag, so the pull refresh
		// happens on the next onResume.
		if(ctrlType == 2)
			needRefreshGroups = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.index_group_tab:
			onPageSelected(0);
			break;
		case R.id.index_square_tab:
			onPageSelected(1);
			break;
		case R.id.empty_button: {
			// The action follows the state last set by updateEmptyView. The first-install action
			// also stores the tip as shown, so later empty views skip that state. These casts
			// assume the host is a MainFragmentActivity.
			if (emptyState == EMPTY_FIRST_INSTALL) {
				((MainFragmentActivity) getActivity()).showFragment(FragmentType.Group);
				ResourceGroupIndexFragment.markFirstInstallShown();
			} else if (emptyState == EMPTY_NETWORK_DISABLE) {
				groupList.refresh();
			} else if (emptyState == EMPTY_NOT_LOGIN) {
				LoginManager.getInstance().login(mActivity, null, 1);
			} else if (emptyState == EMPTY_NO_GROUPS) {
				((MainFragmentActivity) getActivity()).showFragment(FragmentType.Group);
			}
			break;
		}
		case R.id.first_join_empty_click: {
			LoginManager.getInstance().login(mActivity, null, 1);
			break;
		}
		// Same action as the first-install empty button, but the tip is also hidden at once
		// instead of on the next update.
		case R.id.first_install_tips: {
			((MainFragmentActivity) getActivity()).showFragment(FragmentType.Group);
			ResourceGroupIndexFragment.markFirstInstallShown();
			firstInstallTips.setVisibility(View.GONE);
			break;
		}
		// R.id.first_install_login is the view held in loginTip, so this is the login hint's
		// click.
		case R.id.first_install_login: {
			LoginManager.getInstance().login(mActivity, null, 1);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Built only on the first call; later calls reuse mPageRoot with its listeners, pages and
		// animations intact.
		if (mPageRoot == null) {
			mPageRoot = (ViewGroup) inflater.inflate(R.layout.resource_group_layout, container, false);
			// login handler
			loginHandler = new ResourceGroupLoginHandler(ResourceGroupIndexFragment.this);
			loginStateListener = new ResourceGroupLoginStateListener(ResourceGroupIndexFragment.this);
			
			// Without an activity the title-bar buttons get no listener and no search hint is
			// bound; searchHelper is kept across calls.
			if(mActivity != null){
				View.OnClickListener clicker = new ResourceGroupClickListener(ResourceGroupIndexFragment.this);
				
				findViewById(R.id.index_back).setOnClickListener(clicker);
				
				findViewById(R.id.index_setting).setOnClickListener(clicker);
				
				findViewById(R.id.index_help).setOnClickListener(clicker);
				
				findViewById(R.id.index_search_img).setOnClickListener(clicker);
				findViewById(R.id.index_search_text).setOnClickListener(clicker);
				
				searchHint = (TextView) findViewById(R.id.text_search_hint);
				if(searchHelper == null){
					searchHelper = new SearchHelper();
				}
				searchHelper.bindHintView(searchHint);
			}
			
			groupTab = (TextView) findViewById(R.id.index_group_tab);
			
			squareTab = (TextView) findViewById(R.id.index_square_tab);
			
			pager = (ScrollLayout) findViewById(R.id.index_pager);
			firstInstallTips = (RelativeLayout) findViewById(R.id.first_install_tips);
			groupList = (ResourceDynGroupListView) findViewById(R.id.group_list_view);
			loginTip = (TextView) findViewById(R.id.first_install_login);
			
			tipsContainer = (LinearLayout) findViewById(R.id.tips_container);
			tipsText = (TextView)findViewById(R.id.tips_message);
			
			// Inflated with no parent and handed to groupList as its empty view.
			emptyView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.common_empty, null);
			emptyIcon = (ImageView) emptyView.findViewById(R.id.common_empty_icon);
			emptyTitle = (TextView) emptyView.findViewById(R.id.common_empty_title);
			emptySubtitle = (TextView) emptyView.findViewById(R.id.common_empty_subtitle);
			emptyButton = (Button) emptyView.findViewById(R.id.empty_button);
			
			groupList.setEmptyView(emptyView);

			squareView = (SquareView) findViewById(R.id.square_view_main);
			
			
			// Both pages share the host's image loader and display options, so the host must be a
			// BaseActivity.
			groupList.setImageLoader(((BaseActivity) getActivity()).imageLoader);
			DisplayImageOptions options = ((BaseActivity)getActivity()).options;
			groupList.setOptions(options);
			squareView.setImageLoader(((BaseActivity) getActivity()).imageLoader);
			squareView.setDisplayImageOptions(options);
			
			
			pager.setPageListener(new ResourceGroupPagerListener(ResourceGroupIndexFragment.this));
			
			// Called directly because switchTab skips an index equal to currentTab, and currentTab
			// already starts at 0.
			highlightGroupTab();
			
			// set onclick listener
			groupTab.setOnClickListener(this);
			squareTab.setOnClickListener(this);
			firstInstallTips.setOnClickListener(this);
			loginTip.setOnClickListener(this);
			emptyButton.setOnClickListener(this);
			
			groupList.setOnRefreshCompletedCallback(resourceGroupListener);
			
			showTipsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.show_tips_anim);
			showTipsAnim.setAnimationListener(new ShowTipsAnimationListener(ResourceGroupIndexFragment.this));
			hideTipsAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.hide_tips_anim);
			hideTipsAnim.setStartOffset(2500L);//2.5秒
			hideTipsAnim.setAnimationListener(new HideTipsAnimationListener(ResourceGroupIndexFragment.this));
		}

		
		// A reused mPageRoot may still sit in a previous container, and Android refuses to add a
		// view that already has a parent, so it is detached first.
		ViewParent parent = mPageRoot.getParent();
		if (parent != null && parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(mPageRoot);
		}
		
		return mPageRoot;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling, clearing and hiding the tip container, together with resetting tipsShown,
		// lets a later tip start from a fresh state.
		if(tipsContainer.getAnimation() != null){
			tipsContainer.getAnimation().cancel();
			tipsContainer.clearAnimation();
		}
		tipsContainer.setVisibility(View.INVISIBLE);//强制隐藏
		tipsShown = false;
		// Undoes the registrations that onResume makes on every resume, which onPause leaves in
		// place.
		LoginManager.getInstance().removeLoginHandler(loginHandler);
		LoginManager.getInstance().removeLoginStateListener(loginStateListener);
		ProtocolNotifier.getInstance().removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// login listener
		LoginManager.getInstance().addLoginHandler(loginHandler);
		LoginManager.getInstance().addLoginStateListener(loginStateListener);
		// protocol listener
		ProtocolNotifier.getInstance().addListener(this);
		
		updateEmptyView();
		
		// 检测是否需要更新广场群内容
		squareView.refreshIfChanged();
		
		// Exactly one branch runs per resume. The first resume does a plain refresh. Later resumes
		// run a pull-from-start refresh on a protocol request; otherwise needReload refreshes when
		// logged in, or only re-evaluates the tips when logged out. A flag that is not consumed
		// stays set for a later resume.
		if(!hasLoaded){
			groupList.refresh();// 刷新群组列表
			hasLoaded = true;
		}else if(needRefreshGroups){
			// The mode is set before setRefreshing so the refresh runs from the start end of the
			// list.
			groupList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			groupList.setRefreshing();// 下拉刷新
			needRefreshGroups = false;// 清除这个标记位
		}else if (needReload){
			if (LoginManager.getInstance().isLogged()) {
				groupList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				groupList.setRefreshing(false);// 下拉刷新
			} else {
				refreshGroupList();
			}
			needReload = false;
		}
	}
	
}
