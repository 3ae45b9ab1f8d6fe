/*
 * Hosts a single RelaxFragment in the content container and decides where the back key leads.
 * Callers launch it through start with a flag, and every incoming intent goes through
 * handleIntent, whether it is the first one or a later one from onNewIntent. handleIntent stores
 * the intent, reads the flag into returnToMain and replaces the fragment. Back presses go to the
 * fragment first; otherwise the screen finishes and, when returnToMain is set, opens the main tab
 * screen.
 */
package com.cyvolio.downloadprovider.frame.relax;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.result.ActivityResultManager;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.frame.BaseFragment;
import com.cyvolio.downloadprovider.frame.MainTabActivity;

public class RelaxActivity extends BaseActivity {
    public static final String EXTRA_KEY = "EXTRA";
    public static final String TAG = RelaxActivity.class.getSimpleName();
    /**
     * The fragment currently shown; onKeyDown offers it the back key before this activity acts on
     * it.
     */
    private BaseFragment fragment = null;
    private int contentViewId = R.id.activity_content_flay;
    /**
     * When true, leaving this screen through finishAndReturn also opens MainTabActivity; it is set
     * only from an intent's extras.
     */
    private boolean returnToMain = false;

    public static void start(Context context, boolean returnToMain) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_KEY, returnToMain);
        Intent intent = new Intent(context, RelaxActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void readExtras() {
        if (getIntent().getExtras() != null) {
            // A missing key reads as false, but an intent with no extras at all leaves the value
            // from an earlier intent in place.
            returnToMain = getIntent().getExtras().getBoolean(EXTRA_KEY, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homepage_main_entry);
        // 处理intent
        handleIntent(getIntent());
    }

    private void showFragment(Intent intent) {
        if (intent == null) {
            return;
        }

        // Each call builds a fresh fragment, so a new intent discards the one shown before, along
        // with its state.
        fragment = new RelaxFragment();
        if (intent.getExtras() != null) {
            fragment.setExtras(intent.getExtras());
        }
        FragmentTransaction fmTransaction = getSupportFragmentManager().beginTransaction();
        fmTransaction.replace(contentViewId, fragment);
        // Allows the commit even after the activity state was saved, for example when onNewIntent
        // arrives while stopped, instead of throwing; the change may then be lost on restore.
        fmTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (intent != null) {
            // Stored first so that readExtras and showFragment, which both read getIntent, see
            // this intent rather than the one the activity started with.
            setIntent(intent);
            readExtras();
            showFragment(getIntent());
        }
    }

    public void finishAndReturn(){
        finish();
        if (returnToMain) {
            MainTabActivity.start(this, "thunder", null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The fragment gets the first say on back; if it returns true it has handled the key and
        // the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && fragment != null) {
            if (fragment.onBackPressed()) {
                return true;
            }
        }

        // Every back press the fragment leaves unhandled ends here, so the default back handling
        // in super never runs for this key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishAndReturn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also forwarded to the shared manager, so handlers registered with it receive results
        // delivered to this activity.
        ActivityResultManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

}
