package com.cyvolio.downloadprovider.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.entertainment.channel.ChannelListFragment;
import com.cyvolio.downloadprovider.web.SubjectFragment;

/**
 * Standalone host for either the subject page or one channel list, chosen once from the launch
 * intent.
 */
public class SquareChannelFragmentActivity extends BaseActivity
{
  private BaseFragment currentFragment;
  private int containerId = 2131428898;
  private int channelCategory;
  private boolean isSubjectMode = false;

  public static void startSubjectChannel(Context paramContext) {
    Intent localIntent = new Intent(paramContext, SquareChannelFragmentActivity.class);
    // Unlike startChannelCategory, this launch uses setFlags, which replaces any flags already on
    // the intent rather than adding to them.
    localIntent.setFlags(67108864);
    localIntent.putExtra("is_channel_subject", true);
    paramContext.startActivity(localIntent);
  }

  public static void startChannelCategory(Context paramContext, int paramInt) {
    Intent localIntent = new Intent(paramContext, SquareChannelFragmentActivity.class);
    localIntent.putExtra("channel_category", paramInt);
    paramContext.startActivity(localIntent);
  }

  /**
   * Skips the transaction when the same fragment is passed; the old one is removed before the
   * reference is replaced.
   */
  private void switchFragment(BaseFragment paramBaseFragment) {
    if (paramBaseFragment != this.currentFragment) {
      FragmentTransaction localFragmentTransaction = this.mFragmentManager.beginTransaction();
      if (this.currentFragment != null) {
        localFragmentTransaction.remove(this.currentFragment);
      }
      this.currentFragment = paramBaseFragment;
      localFragmentTransaction.replace(this.containerId, this.currentFragment);
      localFragmentTransaction.commitAllowingStateLoss();
    }
  }

  public final void close()
  {
    finish();
  }

  @Override
  protected void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    setContentView(2130903300);
    this.isSubjectMode = getIntent().getBooleanExtra("is_channel_subject", false);
    if (!this.isSubjectMode)
      this.channelCategory = getIntent().getIntExtra("channel_category", -1);
    if (this.isSubjectMode) {
      switchFragment(new SubjectFragment());
    } else {
      int i = this.channelCategory;
      // currentFragment is still null on first create, so this branch only matters if the fragment
      // was already set.
      if (((this.currentFragment instanceof ChannelListFragment)) && (((ChannelListFragment)this.currentFragment).getCategory() == i)) {
        switchFragment(this.currentFragment);
      } else {
        ChannelListFragment localChannelListFragment = new ChannelListFragment();
        Bundle localBundle = new Bundle();
        // Map the square channel index to the channel list category
        int j;
        // Unknown or missing indexes, including the -1 default, fall back to category 4, the same
        // as index 1.
        switch (i) {
        case 1:
          j = 4;
          break;
        case 2:
          j = 5;
          break;
        case 3:
          j = 9;
          break;
        case 4:
          j = 7;
          break;
        case 5:
          j = 2;
          break;
        case 6:
          j = 30;
          break;
        case 7:
          j = 20;
          break;
        default:
          j = 4;
          break;
        }
        localBundle.putInt("extra_key_category", j);
        localChannelListFragment.setArguments(localBundle);
        switchFragment(localChannelListFragment);
      }
    }
  }

  @Override
  public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
    boolean bool = true;
    // Acts on key down only; the fragment can consume back, otherwise the activity finishes.
    // currentFragment is always set by onCreate before keys arrive.
    if ((paramInt == 4) && (paramKeyEvent.getAction() == 0)) {
      if (!this.currentFragment.onBackPressed())
        finish();
    }
    else {
      bool = super.onKeyDown(paramInt, paramKeyEvent);
    }
    return bool;
  }
}
