package com.cyvolio.tdlive.dialog;

import android.content.Context;

/** A bubble under the follow button asking the user to follow the host. */
public class FollowBubble extends com.cyvolio.tdlive.popup.FansClubBubble {
    public FollowBubble(Context context) {
        super(context, "喜欢主播就关注一下吧");
    }
}
