/*
 * Empty fragment subclass of BaseFragment that adds no members.
 */
package com.cyvolio.downloadprovider.contentpublish.graphics;

import com.cyvolio.downloadprovider.frame.BaseFragment;

public class PhotoDetailFragment extends BaseFragment {
}
