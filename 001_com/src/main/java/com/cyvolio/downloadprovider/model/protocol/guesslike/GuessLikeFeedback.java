package com.cyvolio.downloadprovider.model.protocol.guesslike;

import android.os.Handler;

import com.cyvolio.downloadprovider.model.protocol.entertainment.GuessLikeBox;

import java.util.List;

/**
 * The guess screen's request under the name it calls: sends the last shown id and the ids swiped
 * away to the guess server (GuessLikeBox), which answers the next guesses to the handler.
 */
public class GuessLikeFeedback extends GuessLikeBox {
    public GuessLikeFeedback(Handler listener) {
        super(listener, null);
    }

    public void send(String id, Object[] unlikeIds, boolean isOld) {
        getDataFromNet(id, unlikeIds, isOld);
    }

    public static void save(List<GuessLikeItem> list) {
        saveDataToSP(list);
    }
}
