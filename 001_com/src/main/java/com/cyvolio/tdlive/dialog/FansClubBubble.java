package com.cyvolio.tdlive.dialog;

import android.content.Context;

/** The fans club bubble under the name the room's info bar uses. */
public class FansClubBubble extends com.cyvolio.tdlive.popup.FansClubBubble {
    public FansClubBubble(Context context) {
        super(context);
    }
}
