package com.cyvolio.downloadprovider.dynamic;

import com.cyvolio.downloadprovider.dynamic.viewmodel.DynamicViewModel;

import java.util.List;

/** Adds up a red point list by kind: messages, follows, and how many followed users are living. */
class RedPointCounter {
    int livingCount;
    private int followCount;
    private int messageCount;

    /** A null list counts nothing; entries that are not red points are skipped. */
    void count(List<?> points) {
        livingCount = 0;
        followCount = 0;
        messageCount = 0;
        if (points == null) {
            return;
        }
        for (Object o : points) {
            if (!(o instanceof DynamicViewModel.RedPoint)) {
                continue;
            }
            DynamicViewModel.RedPoint p = (DynamicViewModel.RedPoint) o;
            if ("living".equals(p.type)) {
                livingCount += p.count;
            } else if ("follow".equals(p.type)) {
                followCount += p.count;
            } else if ("message".equals(p.type)) {
                messageCount += p.count;
            }
        }
    }

    int getFollowCount() {
        return followCount;
    }

    int getMessageCount() {
        return messageCount;
    }
}
