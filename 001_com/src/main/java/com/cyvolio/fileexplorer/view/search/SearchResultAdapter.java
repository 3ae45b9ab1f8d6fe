package com.cyvolio.fileexplorer.view.search;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyvolio.fileexplorer.model.FileDataManager;
import com.cyvolio.fileexplorer.provider.dao.FileItem;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The search result rows, each drawn by the controller of its kind (head, found file, foot). */
public class SearchResultAdapter extends BaseAdapter implements SearchGroupHost {
    final Activity activity;
    private final List<ResultItem<FileItem>> items;
    final FileDataManager iconLoader;
    public String searchText;
    private final Map<SearchGroupController.GroupType, SearchGroupController> controllers =
            new EnumMap<SearchGroupController.GroupType, SearchGroupController>(SearchGroupController.GroupType.class);

    public SearchResultAdapter(Activity activity, List<ResultItem<FileItem>> items, FileDataManager iconLoader, String searchText) {
        this.activity = activity;
        this.items = items;
        this.iconLoader = iconLoader;
        this.searchText = searchText;
    }

    public void registerGroupController(SearchGroupController.GroupType type, SearchGroupController controller) {
        controllers.put(type, controller);
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ResultItem<FileItem> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return SearchGroupController.GroupType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public boolean isEnabled(int position) {
        return controller(position).isEnabled();
    }

    private SearchGroupController controller(int position) {
        return controllers.get(SearchGroupController.GroupType.values()[items.get(position).type]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        return controller(position).getView(position, convertView, items.get(position));
    }
}
