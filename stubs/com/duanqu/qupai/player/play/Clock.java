// Stand-in for the Qupai video SDK (outside code that no registry serves): a time source for
// overlay animations (ms).
package com.duanqu.qupai.player.play;

public interface Clock {
    long getTime();
}
