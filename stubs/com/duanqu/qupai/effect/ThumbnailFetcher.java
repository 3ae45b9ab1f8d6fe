// Stand-in for the Qupai video SDK (outside code that no registry serves): gives the edited video's
// thumbnails (the effect editor asks it).
package com.duanqu.qupai.effect;

import com.duanqu.qupai.effect.thumb.ShareableThumbnail;

public interface ThumbnailFetcher {
    interface OnThumbnailCompletion {
        void onThumbnailReady(ShareableThumbnail thumbnail, float timeSeconds);
    }

    int requestThumbnailImage(float timeSeconds, OnThumbnailCompletion callback);

    boolean cancelThumbnailRequest(int requestID);
}
