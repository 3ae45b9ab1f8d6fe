/*
 * Shows a single fragment on its own screen: either the subject page or a channel list whose
 * category comes from mapping the square index in the launch intent. The fragment is chosen once
 * in onCreate and never switched after that. The back key first goes to the fragment, and the
 * activity finishes if the fragment does not handle it.
 */
package com.cyvolio.downloadprovider.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListFragment;
import com.cyvolio.downloadprovider.web.SubjectFragment;

public class SquareChannelFragmentActivity extends BaseActivity
{
  private BaseFragment currentFragment;
  private int containerId = 2131428898;
  /**
   * The square index 1 to 7 from the intent, not the list category itself; -1 when the extra is
   * missing.
   */
  private int channelCategory;
  private boolean isSubjectMode = false;

  public static void startSubjectChannel(Context context) {
    Intent intent = new Intent(context, SquareChannelFragmentActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("is_channel_subject", true);
    context.startActivity(intent);
  }

  /**
   * No CLEAR_TOP flag is set here, so each call can stack a new instance.
   */
  public static void startChannelCategory(Context context, int category) {
    Intent intent = new Intent(context, SquareChannelFragmentActivity.class);
    intent.putExtra("channel_category", category);
    context.startActivity(intent);
  }

  private void switchFragment(BaseFragment fragment) {
    // Selecting the fragment already shown does nothing.
    if (fragment != this.currentFragment) {
      FragmentTransaction transaction = this.mFragmentManager.beginTransaction();
      if (this.currentFragment != null) {
        transaction.remove(this.currentFragment);
      }
      this.currentFragment = fragment;
      transaction.replace(this.containerId, this.currentFragment);
      transaction.commitAllowingStateLoss();
    }
  }

  public final void close()
  {
    finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(2130903300);
    this.isSubjectMode = getIntent().getBooleanExtra("is_channel_subject", false);
    if (!this.isSubjectMode)
      this.channelCategory = getIntent().getIntExtra("channel_category", -1);
    if (this.isSubjectMode) {
      switchFragment(new SubjectFragment());
    } else {
      int index = this.channelCategory;
      // In a fresh instance currentFragment is still null, so this test fails and a new list is
      // built.
      if (((this.currentFragment instanceof ChannelListFragment)) && (((ChannelListFragment)this.currentFragment).getCategory() == index)) {
        switchFragment(this.currentFragment);
      } else {
        ChannelListFragment channelList = new ChannelListFragment();
        Bundle args = new Bundle();
        // Map the square channel index to the channel list category
        int category;
        // For example, index 3 gives category 9, and index 6 gives 30; a missing extra (-1) or any
        // index outside 1 to 7 falls back to category 4, the same as index 1.
        switch (index) {
        case 1:
          category = 4;
          break;
        case 2:
          category = 5;
          break;
        case 3:
          category = 9;
          break;
        case 4:
          category = 7;
          break;
        case 5:
          category = 2;
          break;
        case 6:
          category = 30;
          break;
        case 7:
          category = 20;
          break;
        default:
          category = 4;
          break;
        }
        args.putInt("extra_key_category", category);
        channelList.setArguments(args);
        switchFragment(channelList);
      }
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = true;
    // Only back key down events get this handling; everything else, including back key up, goes to
    // the base class.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
      if (!this.currentFragment.onBackPressed())
        finish();
    }
    else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }
}
