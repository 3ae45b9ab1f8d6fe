package com.cyvolio.downloadprovider.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The base of the app's fragments: the hosting activity (mActivity), the root view the fragment
 * built (mPageRoot), the extras its host hands in (setExtras / getExtras, also read from the
 * arguments), and the back and menu keys, which a fragment may consume.
 */
public class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected ViewGroup mPageRoot;
    private Bundle extras;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FragmentActivity) {
            mActivity = (FragmentActivity) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = getActivity();
        }
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The extras handed in by setExtras, else the fragment's arguments. */
    public Bundle getExtras() {
        return extras != null ? extras : getArguments();
    }

    public Context getApplicationContext() {
        FragmentActivity a = mActivity != null ? mActivity : getActivity();
        return a == null ? null : a.getApplicationContext();
    }

    public View findViewById(int id) {
        if (mPageRoot != null) {
            return mPageRoot.findViewById(id);
        }
        View v = getView();
        return v == null ? null : v.findViewById(id);
    }

    /** Opens a screen with the fade the fragments' screens open with. */
    public void startActivityWithAnimation(Intent intent) {
        startActivity(intent);
        FragmentActivity a = getActivity();
        if (a != null) {
            a.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    /** The back key: true when the fragment consumed it. */
    public boolean onBackPressed() {
        return false;
    }

    /** The menu key: true when the fragment consumed it. */
    public boolean onMenuPressed() {
        return false;
    }

    /** Whether the fragment lets its host's slide gesture through. */
    public boolean isIntercept() {
        return true;
    }

    /** A download task was created (or failed to be) while this fragment was shown. */
    public void onCreateTask(boolean success, int taskId) {
    }

    /** A string of the app's resources, formatted with the arguments given. */
    public String getResouceString(int resId, Object... args) {
        return args.length == 0 ? getResources().getString(resId) : getResources().getString(resId, args);
    }
}
