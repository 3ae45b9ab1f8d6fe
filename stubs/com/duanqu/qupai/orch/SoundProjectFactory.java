// Stand-in for the Qupai video SDK (outside code that no registry serves): what makes the sound of a project.
package com.duanqu.qupai.orch;

public class SoundProjectFactory {
    public static class SoundOptions {
        public float primaryAudioWeight = 1f;
        public String musicPath;
    }
}
