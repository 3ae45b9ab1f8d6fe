package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.SiteDatabase;
import com.cyvolio.downloadprovider.model.SiteEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's address search: while it shows, the typed text lists the user's sites whose url
 * holds it, and the clear button shows while there is text. textWatcher is the one the address
 * box has while a search view is open.
 */
class CompleteView extends LinearLayout {
    static TextWatcher textWatcher;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private final List<String> urls = new ArrayList<String>();

    CompleteView(Context context, EditText searchText, Button cancelEnterButton, final ImageView cancelButton) {
        super(context);
        listView = new ListView(context);
        listView.setId(R.id.complete_listview);
        adapter = new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, urls);
        listView.setAdapter(adapter);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                cancelButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                filter(s.toString());
            }
        };
        searchText.addTextChangedListener(textWatcher);
        filter("");
    }

    private void filter(String text) {
        urls.clear();
        for (SiteEntry site : SiteDatabase.getInstance(getContext()).getAllSites()) {
            if (site.getUrl() != null && site.getUrl().contains(text)) {
                urls.add(site.getUrl());
            }
        }
        adapter.notifyDataSetChanged();
    }

    String getItem(int position) {
        return urls.get(position);
    }

    void setItemListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    void release() {
        listView.setOnItemClickListener(null);
    }
}
