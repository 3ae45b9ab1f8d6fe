// Stand-in for the Qupai video SDK (outside code that no registry serves): makes the pool's thumbnails.
package com.duanqu.qupai.effect.thumb;

public class ThumbnailAllocator implements ThumbnailPool.Allocator<ShareableThumbnail> {
    @Override
    public ShareableThumbnail allocate() {
        return new ShareableThumbnail();
    }
}
