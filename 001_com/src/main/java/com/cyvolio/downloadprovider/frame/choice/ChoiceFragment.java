/*
 * Builds the pull-to-refresh list page for the choice feed and keeps one view tree for the
 * fragment's whole life. On the first onCreateView it inflates the layout, registers a listener
 * with the ChoiceDataManager singleton, binds an adapter to the manager's data list and starts a
 * load. On later calls it reuses the cached root and resets the manager's refresh, failure, finish
 * and per-category flags instead. The root is detached from any old parent before being returned.
 */
package com.cyvolio.downloadprovider.frame.choice;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.friend.FriendHelper;

public class ChoiceFragment extends BaseFragment
{

    PullToRefreshListView listView;			    //精选列表容器
    ChoiceListAdapter adapter;                  //适配器

    private ChoiceDataListener listener;
    
    @Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// mPageRoot persists across view recreation, so listView and adapter are created only once
		// and stay bound to this cached tree.
		if(mPageRoot == null)
		{
			mPageRoot = (ViewGroup) inflater.inflate(R.layout.choice_fragment, null);
			
			// 注册主页数据变化监听
   			listener = new ChoiceDataListener(this);
   			// The manager holds a single dataListener field, so this assignment replaces whatever
   			// listener was registered before.
   			ChoiceDataManager.getInstance().dataListener = listener;			
			
			Context appContext = BrothersApplication.getApplicationInstance();
			
			listView = (PullToRefreshListView) mPageRoot.findViewById(R.id.choice_pulltorefresh);
			// Only a pull from the top of the list starts a refresh.
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			
			listView.getLoadingLayoutProxy(true, false).setReleaseLabel(appContext.getString(R.string.res_group_dyn_release));	//放开刷新
			listView.getLoadingLayoutProxy(true, false).setRefreshingLabel(appContext.getString(R.string.res_group_dyn_refreshing));//正在刷新
			listView.getLoadingLayoutProxy(false, true).setRefreshingLabel(appContext.getString(R.string.res_group_dyn_refreshing));
			
			listView.setOnRefreshListener(new ChoiceRefreshListener(this));
			
			adapter = new ChoiceListAdapter((BaseActivity) getActivity());
			
			adapter.setListView(listView);	//设置主页列表容器
			adapter.setData(ChoiceDataManager.getInstance().getDataList());
			//设置空数据提示布局
			listView.setEmptyView(adapter.emptyView);			
			listView.setAdapter(adapter);
			
			// Loading starts only after the listener and adapter are in place, so data arriving
			// from it has somewhere to go.
			ChoiceDataManager.getInstance().loadData(); //显示数据
		}
		else
		{
			// 已加载过布局时，刷新数据
			
			ChoiceDataManager dataManager = ChoiceDataManager.getInstance();
			dataManager.resetData();
			// The refreshing flag stays true unless FriendHelper reports ready, in which case it
			// is cleared.
			dataManager.setRefreshing(true);
			FriendHelper.getInstance();
			if(FriendHelper.isReady(BrothersApplication.getApplicationInstance()))
			{
				dataManager.setRefreshing(false);
			}
			
			dataManager.setLoadFailed(false);
			dataManager.setLoadFinished(false);
			// Categories 1 to 4 are each marked not loaded so the next load fetches all of them
			// again.
			dataManager.setCategoryLoaded(1, false);
			dataManager.setCategoryLoaded(2, false);
			dataManager.setCategoryLoaded(3, false);
			dataManager.setCategoryLoaded(4, false);			
		}
        
		// A view returned from onCreateView must not already have a parent, and the reused root
		// may still be attached to the previous container.
		ViewParent parent = mPageRoot.getParent();
        if(parent != null && (parent instanceof ViewGroup))
        {
            ViewGroup parentView = (ViewGroup)parent;
            parentView.removeView(mPageRoot);
        }
        
        return mPageRoot;
    }
    
    /**
     * These lifecycle overrides only delegate to BaseFragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
