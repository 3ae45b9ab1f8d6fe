package com.cyvolio.downloadprovider.util;

import com.cyvolio.downloadprovider.cloudlist.CommixturePlayRecord;

import java.util.Comparator;

/** The newest play first. */
final class PlayTimeComparator implements Comparator<CommixturePlayRecord> {
    @Override
    public int compare(CommixturePlayRecord a, CommixturePlayRecord b) {
        return Long.compare(b.getPlayTime(), a.getPlayTime());
    }
}
