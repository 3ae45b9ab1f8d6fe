/*
 * Carries one publish-state update: the State reached, an integer progress, and the mission id,
 * which the constructor takes as uploadId and stores in missionId. toString prints all three
 * fields.
 */
package com.cyvolio.shortvideolib.upload;

public class PublishStateEvent {

    public PublishStateEvent(long uploadId,State state, int progress){
        this.state = state;
        this.progress = progress;
        this.missionId = uploadId;
    }

    public int progress;
    public long missionId;
    public State state;

    public enum State{
        PUBLISHING,
        SUCCESS,
        FAILURE,
        FAILURE_BLACKLIST,
        EXTERNAL_PUBLISHING,
        EXTERNAL_SUCCESS,
        EXTERNAL_FAILURE
    }


    @Override
    public String toString() {
        return "PublishStateEvent{" +
                "state=" + state +
                ", progress=" + progress +
                ", missionId=" + missionId +
                '}';
    }
}
