package com.cyvolio.downloadprovider.search;

import android.os.Message;
import android.view.View;

import com.cyvolio.downloadprovider.model.protocol.search.AssociateItem;
import com.cyvolio.downloadprovider.model.protocol.search.KeywordItem;
import com.cyvolio.downloadprovider.util.EventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The board's messages: a list of hot keywords (obj) refills the board, which shows eight of them
 * as bubbles and its change button once it holds more than eight.
 */
final class KeyBoardCallback implements EventListener {
    private final HotKeyBoard board;

    KeyBoardCallback(HotKeyBoard board) {
        this.board = board;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        if (!(msg.obj instanceof List) || ((List<?>) msg.obj).size() < 8) {
            return;
        }
        board.keywords.clear();
        board.keywords.addAll((List<AssociateItem>) msg.obj);
        board.bubbleContainer.setKeywords(new ArrayList<KeywordItem>(HotKeyBoard.pickRandomKeywords(board)));
        board.bubbleContainer.showBubbles();
        board.changeButton.setVisibility(board.keywords.size() > 8 ? View.VISIBLE : View.INVISIBLE);
    }
}
