package com.cyvolio.downloadprovider.frame.friend;

import android.content.Context;

/** The friend function as other screens see it: ready once the user has joined it, and a sync of the join state. */
public final class FriendHelper {
    private static final FriendHelper INSTANCE = new FriendHelper();

    private FriendHelper() {
    }

    public static FriendHelper getInstance() {
        return INSTANCE;
    }

    public static boolean isReady(Context context) {
        return FriendManager.getInstance().isJoined(context);
    }

    /**
     * Asks the friend server whether the user has joined and, when it has, keeps that in the contact
     * database (an upload still on its way does not undo a join made here).
     */
    public static void syncFriends(final Context context, final String userId) {
        FriendManager.getInstance().requestFriendState(context, userId, new FriendManager.StateCallback() {
            @Override
            public void onFriendState(boolean ok, boolean joined) {
                if (ok && joined) {
                    FriendManager.getInstance().setFriendSwitch(true, context, userId);
                }
            }
        });
    }
}
