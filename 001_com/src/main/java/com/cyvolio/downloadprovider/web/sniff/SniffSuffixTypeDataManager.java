package com.cyvolio.downloadprovider.web.sniff;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Which file suffixes the web sniffer picks up (suffixSet, kept by SniffSuffixStorage), and the
 * known suffixes of each type that the settings page lists: a type's list holds its known
 * suffixes, each marked on when suffixSet holds it.
 */
public final class SniffSuffixTypeDataManager {
    public enum SuffixDataType {
        video, torrent, zip, music, app, doc
    }

    /** One suffix of a type's list and whether the sniffer picks it up. */
    public static final class SuffixItem {
        public final String suffix;
        public boolean enabled;

        SuffixItem(String suffix, boolean enabled) {
            this.suffix = suffix;
            this.enabled = enabled;
        }
    }

    public static final String[] defaultSuffixes = {"mp4", "mkv", "rmvb", "avi", "flv", "torrent", "zip", "rar",
            "7z", "mp3", "flac", "apk", "pdf", "txt", "epub"};

    static final String[] VIDEO = {"mp4", "mkv", "rmvb", "avi", "flv", "wmv", "mov", "3gp"};
    static final String[] TORRENT = {"torrent"};
    static final String[] ZIP = {"zip", "rar", "7z", "gz"};
    static final String[] MUSIC = {"mp3", "flac", "ape", "wav", "aac"};
    static final String[] APP = {"apk", "exe"};
    static final String[] DOC = {"pdf", "txt", "epub", "doc", "xls", "ppt"};

    private static final SniffSuffixTypeDataManager INSTANCE = new SniffSuffixTypeDataManager();

    public HashSet<String> suffixSet = new HashSet<>();
    public final List<SuffixItem> videoSuffixes = new ArrayList<>();
    public final List<SuffixItem> torrentSuffixes = new ArrayList<>();
    public final List<SuffixItem> zipSuffixes = new ArrayList<>();
    public final List<SuffixItem> musicSuffixes = new ArrayList<>();
    public final List<SuffixItem> appSuffixes = new ArrayList<>();
    public final List<SuffixItem> docSuffixes = new ArrayList<>();

    private SniffSuffixTypeDataManager() {
    }

    public static SniffSuffixTypeDataManager getInstance() {
        return INSTANCE;
    }

    public void initVideoSuffixes() {
        fill(videoSuffixes, VIDEO);
    }

    public void initTorrentSuffixes() {
        fill(torrentSuffixes, TORRENT);
    }

    public void initZipSuffixes() {
        fill(zipSuffixes, ZIP);
    }

    public void initMusicSuffixes() {
        fill(musicSuffixes, MUSIC);
    }

    public void initAppSuffixes() {
        fill(appSuffixes, APP);
    }

    public void initDocSuffixes() {
        fill(docSuffixes, DOC);
    }

    private void fill(List<SuffixItem> list, String[] known) {
        list.clear();
        for (String suffix : known) {
            list.add(new SuffixItem(suffix, suffixSet.contains(suffix)));
        }
    }

    /** Turns a suffix on or off and keeps the set. */
    public void setEnabled(SuffixItem item, boolean enabled) {
        item.enabled = enabled;
        if (enabled) {
            suffixSet.add(item.suffix);
        } else {
            suffixSet.remove(item.suffix);
        }
        com.cyvolio.downloadprovider.web.sniff.util.SniffSuffixStorage.saveSuffixes(suffixSet);
    }
}
