/*
 * Scans text left to right and pairs each '#' with the next one to cut out hashtags. It returns
 * null for null input and an empty list when no complete pair exists.
 */
package com.cyvolio.shortvideolib.video;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：视频标签解析
 */

public class VideoTagParser {

    public static List<VideoTag> parse(String text) {
        if (text != null) {
            List<VideoTag> tags = new ArrayList<>();
            int length = text.length();
            int tagStart = -1;
            boolean tagOpened = false;
            int tagEnd = -1;
            int i = 0;
            while (i < length) {
                tagEnd = text.indexOf('#', i);
                if (tagEnd == -1) {
                    break;
                } else {
                    if (!tagOpened) {
                        tagOpened = true;
                        tagStart = tagEnd;
                        // 从开头的#之后继续查找结尾的#
                        i = tagEnd + 1;
                    } else {
                        tagOpened = false;
                        tagEnd += 1;
                        // An empty pair is skipped. For "##x#" the first two marks give tagStart 0
                        // and tagEnd 2, so 1 < 1 fails. The last '#' then opens a tag that never
                        // closes and is dropped.
                        if (tagStart + 1 > 0 &&
                                tagEnd - 1 < length &&
                                tagStart + 1 < tagEnd - 1) {
                            String tagName = text.substring(tagStart + 1, tagEnd - 1);
                            tags.add(new VideoTag(tagName, tagStart, tagEnd));
                        }
                        // Resumes past the closing mark, so that mark cannot also open the next
                        // tag.
                        i = tagEnd;
                    }
                }
            }
            return tags;
        } else {
            return null;
        }
    }

}
