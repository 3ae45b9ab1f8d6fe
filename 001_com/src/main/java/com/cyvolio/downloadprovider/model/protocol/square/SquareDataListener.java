package com.cyvolio.downloadprovider.model.protocol.square;

import java.util.List;

/** Told on the main thread when the square's resources of a type (0 friends', 1 editors') arrive. */
public interface SquareDataListener {
    void onDataLoaded(int type, List<SquareResourceItem> items);
}
