// Stand-in for the Qupai video SDK (outside code that no registry serves): not yet filled in.
package com.duanqu.qupai.media;

public class AudioCapture {
}
