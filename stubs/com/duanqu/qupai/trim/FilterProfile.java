// Stand-in for the Qupai video SDK (outside code that no registry serves): the filter chain of an
// import, written as the transcoder's filter strings (trim and atrim in seconds).
package com.duanqu.qupai.trim;

public class FilterProfile {
    private final StringBuilder video = new StringBuilder();
    private final StringBuilder audio = new StringBuilder();

    public void trim(int start, int end) {
        append(video, "trim=" + start + ":" + end);
    }

    public void atrim(int start, int end) {
        append(audio, "atrim=" + start + ":" + end);
    }

    private static void append(StringBuilder sb, String filter) {
        if (sb.length() > 0) {
            sb.append(',');
        }
        sb.append(filter);
    }

    public String getVideoProfile() {
        return video.toString();
    }

    public String getAudioProfile() {
        return audio.toString();
    }
}
