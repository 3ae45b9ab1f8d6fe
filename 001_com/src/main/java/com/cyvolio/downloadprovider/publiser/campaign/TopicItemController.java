package com.cyvolio.downloadprovider.publiser.campaign;

/** Whether a topic list draws its rows' changes now: paused (and released) while the page is hidden, resumed when it shows. */
public class TopicItemController {
    boolean paused;

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Hidden for good until shown again: nothing pending is drawn. */
    public void release() {
        paused = true;
    }
}
