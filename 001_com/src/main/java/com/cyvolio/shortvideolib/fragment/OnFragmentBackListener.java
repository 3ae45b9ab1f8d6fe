/*
 * Single-method callback whose onBack returns a boolean to its caller.
 */
package com.cyvolio.shortvideolib.fragment;

public interface OnFragmentBackListener {
    boolean onBack();
}
