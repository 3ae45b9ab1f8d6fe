package com.cyvolio.downloadprovider.vod.playrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The play record: every video played, newest first as PlayRecordHelper keeps them, each with the
 * part of it that was played; "clear" deletes them all.
 */
public class PlayRecordActivtiy extends BaseActivity implements View.OnClickListener {
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ListView list = (ListView) findViewById(R.id.play_record_list);
        list.setEmptyView(findViewById(R.id.play_record_empty));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        findViewById(R.id.play_record_clear).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        adapter.clear();
        List<PlayRecordHelper$PlayRecord> records = PlayRecordHelper.getInstance().getAllRecord();
        if (records != null) {
            for (PlayRecordHelper$PlayRecord r : records) {
                int percent = r.total_time > 0 ? (int) (r.played_time * 100L / r.total_time) : 0;
                adapter.add(getString(R.string.play_record_item, r.name, percent));
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.play_record_clear) {
            PlayRecordHelper.getInstance().delAllRecord();
            load();
        }
    }
}
