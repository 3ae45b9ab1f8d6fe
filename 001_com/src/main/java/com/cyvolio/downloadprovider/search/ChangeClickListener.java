package com.cyvolio.downloadprovider.search;

import android.view.View;
import android.view.animation.Animation;

import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;

import java.util.ArrayList;

/** The board's change button: the bubbles go out, and eight other keywords come in. */
final class ChangeClickListener implements View.OnClickListener {
    private final HotKeyBoard board;

    ChangeClickListener(HotKeyBoard board) {
        this.board = board;
    }

    @Override
    public void onClick(View v) {
        board.bubbleContainer.hideBubbles(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                board.bubbleContainer.setKeywords(new ArrayList<KeywordItem>(HotKeyBoard.pickRandomKeywords(board)));
                board.bubbleContainer.showBubbles();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
}
