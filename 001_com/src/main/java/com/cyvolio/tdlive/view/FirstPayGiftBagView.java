/*
 * An image button for a first-payment gift bag whose visibility depends on per-user flags kept in
 * the default SharedPreferences and on a server check. tryShowGiftBag builds a key from the user
 * id. It stops early once the server has said no gift is needed, and starts the background
 * animation the first time it runs in a new week. Logged-out users see the button directly, while
 * logged-in users get it only after the server answers. gone() marks the view as dismissed, so any
 * later response only hides it.
 */
package com.cyvolio.tdlive.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetFirstPayInfoRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.UserManager;

import java.util.Calendar;

public class FirstPayGiftBagView extends ImageView {

    private AnimationDrawable animation;
    GiftBagListener listener;
    boolean dismissed;
    String flagKey = "";

    public FirstPayGiftBagView(Context context) {
        this(context,null,0);
    }

    public FirstPayGiftBagView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FirstPayGiftBagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void tryShowGiftBag(GiftBagListener listener) {
        // Must be built before loadState and isNewWeek run, because both read preferences under
        // this per-user key.
        flagKey = UserManager.getInstance().getUserId() + "_float_button_flag";
        this.listener = listener;
        // The stored flag is set only when the server answers errno 0, and after that this user is
        // never checked again.
        if (loadState(flagKey)) {
            return;
        }
        // The current week number is saved before the comparison, so only the first call in a
        // given week starts the animation. For example, a saved value of 0 (the default) and a
        // current week of 12 return true and store 12.
        if (isNewWeek()) {
            setShowAnim(true);
        }
        if (!UserManager.getInstance().isLoggedIn()) { //没登陆就显示入口
            setVisibility(View.VISIBLE);
            setTag(null);
        }else {
            new XLLiveGetFirstPayInfoRequest().send(responseCallback);
        }

    }

    /**
     * Compares the week of the year only, not the year.
     */
    private boolean isNewWeek() {
        Calendar c = Calendar.getInstance();
        int curWeek = c.get(Calendar.WEEK_OF_YEAR);
        int week = loadWeek(flagKey);
        saveWeek(flagKey,curWeek);
        if (curWeek != week) {
            return true;
        }
        return false;
    }

    public void gone() {
        dismissed = true;
        setVisibility(GONE);
        if (listener != null) {
            listener.onResult(false);
        }
    }

    private XLLiveRequest.JsonCallBack responseCallback = new XLLiveRequest.JsonCallBack() {
        @Override
        public void onResponse(int errno, String message, JsonWrapper jsonData) {
            // A dismissal made before the reply arrives takes priority over whatever the server
            // answers.
            if (dismissed) {
                setVisibility(View.GONE);
            } else {
                // Any errno other than 0 or -1 leaves the visibility as it was and does not notify
                // the listener.
                if (errno == 0) {   //不需要显示了
                    setVisibility(View.GONE);
                    saveState(flagKey, true);
                } else if (errno == -1) {   //需要显示了
                    setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.onResult(true);
                    }
                }
            }
        }
    };

    public interface GiftBagListener {
        void onResult(boolean hasGift); //true 表示有礼包
    }

    /**
     * The background must be an AnimationDrawable. It is cast once and cached on first use.
     */
    public void setShowAnim(boolean show) {
        if (animation == null) {
            animation = (AnimationDrawable) getBackground();
        }
        if (show) {
            animation.start();
        } else {
            animation.stop();
        }
    }

    private void saveWeek(String key,int week) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().putInt(key,week).apply();
    }

    private int loadWeek(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return preferences.getInt(key, 0);
    }

    private void saveState(String key,boolean state) {
        // The "state" suffix keeps this boolean separate from the week number stored under the
        // bare key.
        String preferenceKey = key + "state";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        preferences.edit().putBoolean(preferenceKey,state).apply();
    }

    private boolean loadState(String key) {
        String preferenceKey = key + "state";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        return preferences.getBoolean(preferenceKey, false);
    }
}
