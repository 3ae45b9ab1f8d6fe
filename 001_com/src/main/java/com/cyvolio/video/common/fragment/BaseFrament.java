package com.cyvolio.video.common.fragment;

import android.support.v4.app.Fragment;

/**
 * The base of the video pages' fragments.
 */
public class BaseFrament extends Fragment {
}
