// Stand-in for the Qupai video SDK's hardware-encoder recorder (native; outside code that no
// registry serves): the recorder only holds one.
package com.duanqu.qupai.camera;

public class MediaCodecRecorder {
}
