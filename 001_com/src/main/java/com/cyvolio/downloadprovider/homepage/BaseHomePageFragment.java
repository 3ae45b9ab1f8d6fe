/*
 * Abstract BasePageFragment subclass whose onPageOff override only calls the parent
 * implementation.
 */
package com.cyvolio.downloadprovider.homepage;

import com.cyvolio.downloadprovider.frame.BasePageFragment;

public abstract class BaseHomePageFragment extends BasePageFragment {
    @Override
    public void onPageOff() {
        super.onPageOff();
    }
}
