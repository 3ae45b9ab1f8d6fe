/*
 * Shows a single FavoriteFragment inside the activity's content frame and passes the launch extras
 * (url, a zoom flag and the start source) to it. start builds the launching intent. onCreate and
 * onNewIntent both go through loadFragment, so every arrival swaps in a freshly built fragment.
 * The back key is offered to the fragment before the activity handles it, and every finish() call
 * also applies the exit animation.
 */
package com.cyvolio.downloadprovider.frame.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.anim.ActivityAnimation;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.web.WebStartSource;

public class FavoriteActivity extends BaseActivity
{
    public static final String TAG = FavoriteActivity.class.getSimpleName();
    private BaseFragment fragment;
    /**
     * Container id fixed in the constructor; loadFragment uses it as the target of replace, so the
     * layout set in onCreate must contain it.
     */
    private int contentViewId;

    public FavoriteActivity()
    {
        this.contentViewId = R.id.favorite_activity_content_flay;
    }

    /**
     * Does nothing when activity is null. The url may be null or empty; the fragment then reports
     * the open but loads nothing. The zoom extra is always false from here.
     */
    public static void start(Activity activity, String url, WebStartSource source)
    {
        if (activity != null)
        {
            Intent intent = new Intent(activity, FavoriteActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP: an existing FavoriteActivity in the
            // task is brought back and gets the new url through onNewIntent instead of stacking a
            // second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            bundle.putBoolean("zoom", false);
            bundle.putSerializable("start_from", source);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    /**
     * setIntent keeps getIntent() pointing at the latest intent. Each call builds a new
     * FavoriteFragment and replaces whatever is in the container, so a relaunch reloads the page
     * instead of reusing the old fragment. commitAllowingStateLoss lets the commit run from
     * onNewIntent even after state has been saved.
     */
    private void loadFragment(Intent intent)
    {
        if (intent != null)
        {
            setIntent(intent);
            intent = getIntent();
            if (intent != null)
            {
                this.fragment = new FavoriteFragment();
                if (intent.getExtras() != null)
                    this.fragment.setExtras(intent.getExtras());
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(this.contentViewId, this.fragment);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void finish()
    {
        super.finish();
        // Every close path goes through this override, including the fragment's title-bar back
        // button, so each one gets ActivityAnimation.applyFinish after the activity is marked
        // finishing.
        ActivityAnimation.applyFinish(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.favorite_main_activity);
        loadFragment(getIntent());
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The fragment gets the first chance to use the back key for web history; only if it
        // declines does the activity handle it and close.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.fragment != null) && (this.fragment.onBackPressed()))
            return true;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // With the CLEAR_TOP flag set in start, relaunching an existing instance arrives here, and
        // the new extras rebuild the fragment.
        loadFragment(intent);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }
}
