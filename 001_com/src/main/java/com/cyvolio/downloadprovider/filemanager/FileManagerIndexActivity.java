/*
 * Hosts FileManagerFragment as the only content of a container layout, tagged with the fragment's
 * class name.
 */
package com.cyvolio.downloadprovider.filemanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;

public class FileManagerIndexActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment();
    }

    private void initFragment() {
        setContentView(R.layout.filemanager_fragment_container);
        FragmentManager f = getSupportFragmentManager();
        // When the activity is recreated, the framework restores the tagged fragment, so adding
        // another would stack a duplicate. commitAllowingStateLoss lets the add go through even
        // after state has been saved.
        if (f.findFragmentByTag(FileManagerFragment.class.getName()) != null) {
            return;
        }
        FragmentTransaction ft = f.beginTransaction();
        Fragment fm = Fragment.instantiate(this, FileManagerFragment.class.getName());
        ft.add(R.id.filemanager_fragment_container, fm, FileManagerFragment.class.getName());
        ft.commitAllowingStateLoss();
    }
}
