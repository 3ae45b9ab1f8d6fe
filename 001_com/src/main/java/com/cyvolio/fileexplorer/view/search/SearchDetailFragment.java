package com.cyvolio.fileexplorer.view.search;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.fileexplorer.BaseFragment;
import com.cyvolio.fileexplorer.apptag.FileTypeUtil;
import com.cyvolio.fileexplorer.controller.FileOpener;
import com.cyvolio.fileexplorer.model.MimeTypeUtil;
import com.cyvolio.fileexplorer.provider.dao.FileItem;

import java.util.ArrayList;
import java.util.List;

/** All found files of one match (name, app or tag) for the search text; a tap opens one. */
public class SearchDetailFragment extends BaseFragment {

    /** The screen that shows this page. */
    public interface SearchDetailCallback {
    }

    private final List<FileItem> files = new ArrayList<FileItem>();
    private ArrayAdapter<String> adapter;

    public static SearchDetailFragment newInstance(int show, int type, String text, int count) {
        SearchDetailFragment fragment = new SearchDetailFragment();
        Bundle args = new Bundle();
        args.putInt("id", show);
        args.putInt("type", type);
        args.putString("search", text);
        args.putInt("total", count);
        fragment.setArguments(args);
        return fragment;
    }

    static String field(FileItem item, SearchType type) {
        switch (type) {
            case AppName:
                return item.getAppName();
            case Tag:
                return item.getFileTag1();
            default:
                return item.getFileName();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FileItem item = files.get(position);
                FileOpener.openFile(getActivity(), item.getFileAbsolutePath(),
                        MimeTypeUtil.getMimeTypeByExtension(FileTypeUtil.getExtension(item.getFileName())), "search");
            }
        });
        final String text = getArguments().getString("search", "");
        final SearchType type = SearchType.values()[getArguments().getInt("type")];
        final android.content.Context context = getActivity().getApplicationContext();
        new AsyncTask<Void, Void, List<FileItem>>() {
            @Override
            protected List<FileItem> doInBackground(Void... params) {
                List<FileItem> found = new ArrayList<FileItem>();
                for (FileItem item : SearchDataContainer.query(context, text)) {
                    String value = field(item, type);
                    if (!TextUtils.isEmpty(value) && value.toLowerCase().contains(text.toLowerCase()) && FileTypeUtil.isSearchable(item)) {
                        found.add(item);
                    }
                }
                return found;
            }

            @Override
            protected void onPostExecute(List<FileItem> found) {
                files.clear();
                files.addAll(found);
                adapter.clear();
                for (FileItem item : found) {
                    adapter.add(item.getFileName());
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return list;
    }
}
