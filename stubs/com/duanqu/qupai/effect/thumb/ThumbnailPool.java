// Stand-in for the Qupai video SDK (outside code that no registry serves): the thumbnails of the
// edited video by key (its time): the same key gives the same thumbnail; past the capacity, the
// oldest that nobody uses is dropped.
package com.duanqu.qupai.effect.thumb;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class ThumbnailPool<T extends ShareableThumbnail, K> {
    public interface Allocator<T> {
        T allocate();
    }

    private final Allocator<? extends T> allocator;
    private final int capacity;
    private final LinkedHashMap<K, T> items = new LinkedHashMap<K, T>(16, 0.75f, true);

    @SuppressWarnings("unchecked")
    public ThumbnailPool(Allocator<?> allocator, int capacity) {
        this.allocator = (Allocator<? extends T>) allocator;
        this.capacity = capacity;
    }

    public synchronized T allocate(K key) {
        T t = items.get(key);
        if (t == null) {
            t = allocator.allocate();
            items.put(key, t);
            trim();
        }
        t.acquire();
        return t;
    }

    private void trim() {
        Iterator<Map.Entry<K, T>> it = items.entrySet().iterator();
        while (items.size() > capacity && it.hasNext()) {
            if (!it.next().getValue().inUse()) {
                it.remove();
            }
        }
    }

    public synchronized void release() {
        for (T t : items.values()) {
            if (t.getBitmap() != null) {
                t.getBitmap().recycle();
            }
        }
        items.clear();
    }
}
