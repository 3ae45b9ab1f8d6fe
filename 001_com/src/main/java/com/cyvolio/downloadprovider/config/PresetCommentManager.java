package com.cyvolio.downloadprovider.config;

import com.cyvolio.downloadprovider.web.videodetail.PresetComment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The ready-made comments of a scene ("default"): three of them, drawn anew each time from the scene's set. */
public class PresetCommentManager {
    private static final String[] DEFAULT = {"资源很好，感谢分享", "下载速度很快", "画质清晰，推荐", "求更多同类资源", "已收藏，慢慢看"};
    private static PresetCommentManager instance;

    public static synchronized PresetCommentManager getInstance() {
        if (instance == null) {
            instance = new PresetCommentManager();
        }
        return instance;
    }

    public PresetComment[] getPresetComments(String scene) {
        List<String> words = new ArrayList<>();
        Collections.addAll(words, DEFAULT);
        Collections.shuffle(words);
        PresetComment[] comments = new PresetComment[3];
        for (int i = 0; i < comments.length; i++) {
            comments[i] = new PresetComment(words.get(i));
        }
        return comments;
    }
}
