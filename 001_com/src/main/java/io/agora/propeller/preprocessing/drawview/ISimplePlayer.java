/*
 * Callbacks GLFrameRenderer uses for play start, RGBA frames and state.
 */
package io.agora.propeller.preprocessing.drawview;

public interface ISimplePlayer {
    void onPlayStart();
    void onReceive(int width, int height, byte[] data);
    void onReceiveState(int state);
}
