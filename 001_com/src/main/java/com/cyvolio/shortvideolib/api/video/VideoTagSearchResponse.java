package com.cyvolio.shortvideolib.api.video;

import java.util.List;

/**
 * The topics found by a tag search: each one's key (the topic's text).
 */
public class VideoTagSearchResponse {
    public List<VideoTagDTO> tags;

    public static class VideoTagDTO {
        public String key;
    }
}
