/*
 * Hosts a home fragment that is created by class name through reflection and placed in a
 * container. It loads on the first page selection or when the error view's action button is
 * pressed. A load failure shows the error view and leaves the page unloaded, so a later page
 * selection tries again. Visibility hints are forwarded to the child. The child is refreshed by
 * reflectively calling its refreshData method, either from refreshPage or from a main-tab click
 * while the tab is not current and the page is visible to the user. The video plugin can also be
 * uninstalled through RePlugin.
 */
package com.cyvolio.downloadprovider.homepage.zxvideo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qihoo360.replugin.RePlugin;
import com.cyvolio.common.widget.ErrorBlankView;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.BasePageFragment;
import com.cyvolio.downloadprovider.frame.BaseViewPagerFragment;
import com.cyvolio.downloadprovider.frame.PageLifecycle;

import java.lang.reflect.Method;

public class ZxVideoFragment extends BasePageFragment implements PageLifecycle {

    private final String homeFragmentClass = "com.cyvolio.video.home.fragment.HomeFragment";

    private Fragment childFragment;
    private ErrorBlankView errorView;
    /**
     * Becomes true only after a successful commit; it is not reset by a later failed reload.
     */
    private boolean loaded = false;

    public ZxVideoFragment() {
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = View.inflate(getContext(), R.layout.fragment_zxvideo, null);
        // errorView is assigned here, so onActivityCreated and loadHomeFragment depend on
        // createView having run first.
        errorView = contentView.findViewById(R.id.ev_xzvideo);

        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        errorView.setActionButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 触发重新加载
                loadHomeFragment();
            }
        });
    }

    @Override
    public void onPageSelected() {
        super.onPageSelected();

        // Only the first successful load is automatic; the error view's button reloads whether or
        // not a load already succeeded.
        if (!loaded)
            loadHomeFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser, boolean mustMainThread) {
        super.setUserVisibleHint(isVisibleToUser, mustMainThread);

        // Before the child is loaded there is nothing to forward, so the hint is dropped; a child
        // loaded later does not receive it from here.
        if (childFragment != null)
            childFragment.setUserVisibleHint(isVisibleToUser);
    }

    private void loadHomeFragment() {
        // Any exception, including a missing class, a class that is not a Fragment, or a parent
        // that is not a BaseViewPagerFragment, falls into the catch, which shows the error view
        // and leaves loaded false.
        try {
            // 隐藏失败提示
            errorView.setVisibility(View.GONE);
            // 加载站内首页子Fragment
            childFragment = Class.forName(homeFragmentClass).asSubclass(Fragment.class).newInstance();
            Bundle bundle = new Bundle();
            bundle.putInt("position", ((BaseViewPagerFragment) getParentFragment()).getCurrentPosition());
            childFragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = this.getChildFragmentManager().beginTransaction();
            // replace swaps out any child added by an earlier load, so reloading does not stack
            // fragments.
            fragmentTransaction.replace(R.id.fl_xzvideo_container, childFragment);
            fragmentTransaction.commit();

            loaded = true;
        } catch (Exception e) {
            new StringBuilder("load fragment fail:").append(e.toString());
            // 加载失败，显示reload按钮

            if (errorView != null)
                errorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMainTabClick(boolean isCurrentTab) {
        super.onMainTabClick(isCurrentTab);

        // Refreshes only when the tapped main tab is not the current one and this page is visible
        // to the user.
        if (!isCurrentTab) {
            if (mIsUserVisible) {
                refreshChildFragment();
            }
        }
    }

    private void refreshChildFragment() {
        // 通过反射刷新站内首页子Fragment
        if (childFragment != null) {
            try {
                // getMethod finds only a public no-argument refreshData; if it is absent or
                // throws, the exception is swallowed and nothing is refreshed.
                Method refreshDataMethod = childFragment.getClass().getMethod("refreshData");
                refreshDataMethod.invoke(childFragment);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void refreshPage() {
        refreshChildFragment();
    }

    @Override
    protected String getTabId() {
        return "zxvideo";
    }

    /**
     * 卸载站内视频插件
     */
    public void uninstallZxVideoPlugin() {
        // Any exception from the uninstall is ignored, so callers get no sign of failure.
        try {
            RePlugin.uninstall("com.cyvolio.video");
        } catch (Exception e) {
        }
    }


}
