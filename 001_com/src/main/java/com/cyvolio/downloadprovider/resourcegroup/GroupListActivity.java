/*
 * Shows the resource group list as a screen of its own. start and launch both send an intent that
 * opens this activity in a new task. On a fresh create, onCreate adds a GroupListFragment marked
 * "single" so that the fragment draws its own title bar.
 */
package com.cyvolio.downloadprovider.resourcegroup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;

/**
 * 资源组列表
 */
public class GroupListActivity extends BaseActivity {

	/**
	 * 可以用这个方法启动资源组列表页面
	 */
	public static void start(Context context) {
		Intent intent = new Intent(context, GroupListActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets start be called with a context that is not an activity, such
		// as the application context.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/** The name the trend page opens the list by. */
	public static void launch(Context context) {
		start(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.group_list_activity_layout);
		// On a restore, the fragment manager rebuilds the fragment it already holds, so adding one
		// here would stack a second copy in the container.
		if (savedInstanceState != null) {
			return;
		}
		GroupListFragment mContent = new GroupListFragment();
		Bundle bundle = new Bundle();
		// 这里标记一下，GroupListFragment在单独的Activity的时候，就要显示Activity样式
		bundle.putBoolean("single", true);
		mContent.setArguments(bundle);
		FragmentTransaction  fragmentTransaction = mFragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.group_list_container, mContent, "grouplistfragment");
		fragmentTransaction.commitAllowingStateLoss();
		// Runs the add straight away, so the fragment is attached before onCreate returns.
		mFragmentManager.executePendingTransactions();
	}
}
