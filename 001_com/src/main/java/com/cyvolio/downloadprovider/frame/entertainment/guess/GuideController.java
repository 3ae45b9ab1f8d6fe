package com.cyvolio.downloadprovider.frame.entertainment.guess;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.cyvolio.downloadprovider.storage.PreferenceStore;

/**
 * The shake guide: until the first shake (state 1) a rocking phone and its hint show over the
 * grid; once done (state -1, kept in PreferenceStore) they stay hidden.
 */
class GuideController {
    static final String HAD_GUIDE_KEY = "GuessLikeGuideController_had_guide";
    int state;
    final View animatedView;
    final View guideView;
    final View hintView;

    GuideController(View buttonView, View textView) {
        animatedView = buttonView;
        guideView = buttonView;
        hintView = textView;
        state = PreferenceStore.getInstance().getBoolean(HAD_GUIDE_KEY) ? -1 : 1;
        if (state == 1) {
            guideView.setVisibility(View.VISIBLE);
            hintView.setVisibility(View.VISIBLE);
            RotateAnimation rock = new RotateAnimation(-15f, 15f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rock.setDuration(300L);
            rock.setRepeatCount(Animation.INFINITE);
            rock.setRepeatMode(Animation.REVERSE);
            animatedView.startAnimation(rock);
        } else {
            update();
        }
    }

    void update() {
        if (state == -1) {
            guideView.setVisibility(View.GONE);
            hintView.setVisibility(View.GONE);
        }
    }
}
