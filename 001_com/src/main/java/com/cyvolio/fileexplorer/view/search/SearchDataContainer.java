package com.cyvolio.fileexplorer.view.search;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.fileexplorer.provider.dao.FileItem;
import com.cyvolio.fileexplorer.search.SearchResult;
import com.cyvolio.fileexplorer.search.SearchResultData;
import com.cyvolio.fileexplorer.search.SearchResultGroup;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the explorer's searches: the indexed files whose name, app or tag holds the text are read
 * off the main thread, each registered screen's processor for the module turns them into its
 * groups, and the listeners get the result on the main thread.
 */
public class SearchDataContainer {

    /** The kinds of processing after a search. */
    public enum PostSearchModuleDefinition {
        FILE_APP_TAG
    }

    /** Turns the found items into a screen's groups. */
    public interface PostSearchProcessor {
        SearchResult process(SearchResult result);
    }

    /** Gets a search's result. */
    public interface OnSearchListener {
        void onSearchResult(SearchResultData data, PostSearchModuleDefinition definition, Bundle bundle);
    }

    /** A screen's processors, by module. */
    public final class ModuleRegistration {
        public final Map<PostSearchModuleDefinition, PostSearchProcessor> processors =
                new EnumMap<PostSearchModuleDefinition, PostSearchProcessor>(PostSearchModuleDefinition.class);
    }

    public static final class SingletonHolder {
        public static final SearchDataContainer INSTANCE = new SearchDataContainer();
    }

    public static final class Holder {
        public static final SearchDataContainer INSTANCE = SingletonHolder.INSTANCE;
    }

    static final Uri FILE_ITEMS = Uri.parse("content://com.cyvolio.thunder.fileexplorer.dao.filecontent.provider/fileitem");

    public final Map<Integer, ModuleRegistration> registrations = new ConcurrentHashMap<Integer, ModuleRegistration>();
    private final List<OnSearchListener> listeners = new CopyOnWriteArrayList<OnSearchListener>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void registerListener(OnSearchListener listener, Context context) {
        listeners.add(listener);
    }

    public void unregisterListener(OnSearchListener listener, Context context) {
        listeners.remove(listener);
    }

    /** The indexed files whose name, app name or tag holds the text. */
    public static List<FileItem> query(Context context, String text) {
        List<FileItem> items = new ArrayList<FileItem>();
        String like = "%" + text + "%";
        Cursor c = context.getContentResolver().query(FILE_ITEMS, null,
                "FILE_NAME LIKE ? OR APP_NAME LIKE ? OR FILE_TAG1 LIKE ?", new String[]{like, like, like}, "MODIFY_TIME DESC");
        if (c != null) {
            while (c.moveToNext()) {
                FileItem item = new FileItem();
                item.initFromCursor(c);
                items.add(item);
            }
            c.close();
        }
        return items;
    }

    public void search(final String text, boolean hasBeenRendered, final PostSearchModuleDefinition definition,
                       final Bundle bundle, Context context) {
        final Context app = context.getApplicationContext();
        SearchExecutor.execute(new Runnable() {
            @Override
            public void run() {
                List<SearchResultGroup> groups = new ArrayList<SearchResultGroup>();
                groups.add(new SearchResultGroup(query(app, text), FileItem.class, new Bundle()));
                SearchResult result = new SearchResult(groups, text, 1);
                for (ModuleRegistration registration : registrations.values()) {
                    PostSearchProcessor processor = registration.processors.get(definition);
                    if (processor != null) {
                        result = processor.process(result);
                    }
                }
                final SearchResultData data = new SearchResultData(text, result.groups);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OnSearchListener listener : listeners) {
                            listener.onSearchResult(data, definition, bundle);
                        }
                    }
                });
            }
        });
    }
}
