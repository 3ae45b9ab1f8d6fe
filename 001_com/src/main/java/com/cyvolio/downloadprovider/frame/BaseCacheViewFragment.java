package com.cyvolio.downloadprovider.frame;

/** The topic pages' name for BasePageFragment: a page whose view is made once by createView and kept. */
public class BaseCacheViewFragment extends BasePageFragment {
}
