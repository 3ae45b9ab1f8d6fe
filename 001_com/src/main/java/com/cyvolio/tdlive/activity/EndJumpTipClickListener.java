/*
 * Handles the button chosen in the end-of-stream tip dialog. The dialog is always dismissed first.
 * The stored host id, point, user, time, nick and avatar values are only used if the ending screen
 * opens.
 */
package com.cyvolio.tdlive.activity;

import android.content.DialogInterface;

import com.cyvolio.tdlive.window.FloatWindow;

class EndJumpTipClickListener implements DialogInterface.OnClickListener {
    final LivePlayActivity activity;
    final String avatar;
    final String nick;
    final long point;
    final long time;
    final long user;
    final String userId;

    EndJumpTipClickListener(LivePlayActivity activity, String userId, long point, long user, long time, String nick, String avatar) {
        this.activity = activity;
        this.userId = userId;
        this.point = point;
        this.user = user;
        this.time = time;
        this.nick = nick;
        this.avatar = avatar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Button 0 skips the move. Any other button calls switchToNext(true), which marks the
        // current room status 2. If that call returns false (one room, or the next room's status
        // is not 0), the floating window is hidden, the ending screen opens and the activity
        // finishes.
        if (which == 0 || !this.activity.pagerAdapter.switchToNext(true)) {
            FloatWindow.hide();
            LivePlayEndingActivity.startEnding(this.activity, false, this.userId, this.point, this.user, this.time, this.nick, this.avatar);
            this.activity.finish();
        }
    }
}
