/*
 * Hosts one NovelFragment in the content frame and gives it the launching intent's extras.
 * startNovelActivity builds that intent. onCreate and onNewIntent both go through handleIntent, so
 * each intent installs a fresh fragment. The back key is offered to the fragment first.
 */
package com.cyvolio.downloadprovider.frame.novel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;

public class NovelActivity extends BaseActivity {
    public static final String TAG = NovelActivity.class.getSimpleName();
    private BaseFragment mCententFragment;
    private int mcentent_view_id = R.id.activity_content_flay;

    public static void startNovelActivity(Context context, String category, String titleName) {
        if (context != null) {
            Intent intent = new Intent(context, NovelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Extras are attached only when category is non-null. Category is stored under the key
            // "&category=", and titleName is stored only together with it.
            if (category != null) {
                Bundle bundle = new Bundle();
                bundle.putString("&category=", category);
                bundle.putString("titleName", titleName);
                intent.putExtras(bundle);
            }
            context.startActivity(intent);
        }
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            setIntent(intent);
            Intent notifyIntent = getIntent();
            if (notifyIntent != null) {
                this.mCententFragment = new NovelFragment();
                if (notifyIntent.getExtras() != null) {
                    this.mCententFragment.setExtras(notifyIntent.getExtras());
                }
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(this.mcentent_view_id, this.mCententFragment);
                // Allows the replace to proceed even after the state has been saved, for example
                // when onNewIntent arrives.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    public void finish() {
        super.finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_main_entry);
        handleIntent(getIntent());
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is Android's back key. It is consumed only when the fragment exists and its
        // onBackPressed returns true.
        if (keyCode != 4 || this.mCententFragment == null || !this.mCententFragment.onBackPressed()) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    public void onResume() {
        super.onResume();
    }
}
