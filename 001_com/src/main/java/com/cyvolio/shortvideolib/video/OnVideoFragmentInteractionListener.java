package com.cyvolio.shortvideolib.video;

import android.content.Intent;

import com.cyvolio.shortvideolib.fragment.OnFragmentBackListener;

/**
 * Fragments report actions to their host through this interface; the two ACTION constants are the
 * values passed as the action argument.
 */
public interface OnVideoFragmentInteractionListener {

    int ACTION_BACK = 0x1;

    int ACTION_DONE = 0x2;

    void setSelectedFragment(OnFragmentBackListener fragment);

    /**
     * Fragment与Activity之间的动作处理
     *
     * @param action : ACTION
     * @param type   : type
     * @param obj    : obj
     */
    void onAction(int action, int type, Intent obj);

}
