// Stand-in for the Qupai video SDK (outside code that no registry serves): the clips of a project, played one after another.
package com.duanqu.qupai.project;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class Track {
    public List<Clip> clips = new ArrayList<Clip>();

    public Clip getClip(int index) {
        return clips.get(index);
    }

    @JsonIgnore
    public int getClipCount() {
        return clips.size();
    }

    @JsonIgnore
    public boolean isEmpty() {
        return clips.isEmpty();
    }

    @JsonIgnore
    public Clip getLastClip() {
        return clips.isEmpty() ? null : clips.get(clips.size() - 1);
    }

    public void addClip(Clip clip) {
        clips.add(clip);
    }

    public Clip removeClip(int index) {
        return clips.remove(index);
    }

    @JsonIgnore
    public long getDurationMilli() {
        long sum = 0;
        for (Clip clip : clips) {
            sum += clip.getDurationMilli();
        }
        return sum;
    }

    @JsonIgnore
    public long getDurationNano() {
        return getDurationMilli() * 1000000L;
    }
}
