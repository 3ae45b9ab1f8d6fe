package com.cyvolio.downloadprovider.homepage.choiceness.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.homepage.follow.FollowListener;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.shortvideo.entity.VideoUserInfo;

/** The follow button: its picture says whether the user is followed (setDrawableId). */
public class FollowBtnView extends ImageView {
    private int drawableId;
    private VideoUserInfo userInfo;
    private FollowListener followListener;

    public FollowBtnView(Context context) {
        super(context);
    }

    public FollowBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        setImageResource(drawableId);
    }

    public int getDrawableId() {
        return drawableId;
    }

    /** Heard once a tap on the button followed the user. */
    public void setFollowListener(FollowListener listener) {
        this.followListener = listener;
    }

    /** The user the button follows: followed ones show the greyed button, and a tap follows the others. */
    public void setUserInfo(VideoUserInfo user) {
        this.userInfo = user;
        final long uid = Long.parseLong(user.getUid());
        boolean followed = FollowManager.getInstance().isFollowing(uid);
        setDrawableId(followed ? R.drawable.follow_btn_personal_small_disenable : R.drawable.follow_btn_personal_small_animation_drawable);
        setEnabled(!followed);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FollowManager.getInstance().follow(uid, new FollowManager.FollowCallback() {
                    @Override
                    public void onFollowResult(boolean success, long userId) {
                        if (success && userInfo != null && userId == Long.parseLong(userInfo.getUid())) {
                            setUserInfo(userInfo);
                            if (followListener != null) {
                                followListener.onFollowChanged(userId, true);
                            }
                        }
                    }
                });
            }
        });
    }
}
