package com.cyvolio.downloadprovider.model.protocol.square;

import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceManager;
import com.cyvolio.downloadprovider.model.protocol.friend.FriendResourceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The square's friend (type 0) and editor (type 1) resources, asked of the friend server's random
 * list (FriendResourceManager.getMetroFriendResourceList) and handed to the listeners on the main
 * thread. A failed request tells no one.
 */
public class SquareDataManager {
    private static SquareDataManager sInstance;
    private final List<SquareDataListener> listeners = new CopyOnWriteArrayList<SquareDataListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ResultListener[] resultListeners = {new ResultListener(0), new ResultListener(1)};

    public static synchronized SquareDataManager getInstance() {
        if (sInstance == null) {
            sInstance = new SquareDataManager();
        }
        return sInstance;
    }

    public void addDataListener(SquareDataListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void requestData(int type) {
        FriendResourceManager.getInstance().addResultListener(resultListeners[type]);
        FriendResourceManager.getInstance().getMetroFriendResourceList(type);
    }

    /** Forgets the listeners and the pending requests' result listeners. */
    public void release() {
        listeners.clear();
        FriendResourceManager.getInstance().removeResultListener();
    }

    private class ResultListener implements FriendResourceManager.OnFriendResultListener {
        private final int type;

        ResultListener(int type) {
            this.type = type;
        }

        @Override
        public int getResultType() {
            return type;
        }

        @Override
        public void onFailure() {
        }

        @Override
        public void onSuccess(FriendResourceModel model) {
            if (model == null || model.list == null) {
                return;
            }
            final List<SquareResourceItem> items = new ArrayList<SquareResourceItem>();
            for (FriendResourceModel.FriendResourceItem resource : model.list) {
                SquareResourceItem item = new SquareResourceItem();
                item.imageUrl = resource.imageUrl;
                item.title = resource.name;
                item.friendName = resource.source;
                item.detailUrl = resource.detailUrl;
                items.add(item);
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (SquareDataListener listener : listeners) {
                        listener.onDataLoaded(type, new ArrayList<SquareResourceItem>(items));
                    }
                }
            });
        }
    }
}
