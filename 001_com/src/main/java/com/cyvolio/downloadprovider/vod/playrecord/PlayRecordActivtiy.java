package com.cyvolio.downloadprovider.vod.playrecord;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.vod.VodPlayerActivity;
import com.cyvolio.downloadprovider.vod.protocol.VodProtocolBaseRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The play record: every video played, newest first as PlayRecordHelper keeps them, each with the
 * part of it that was played; a tap plays the video again in the player, "clear" deletes them all.
 */
public class PlayRecordActivtiy extends BaseActivity implements View.OnClickListener {
    private ArrayAdapter<String> adapter;
    private final List<PlayRecordHelper$PlayRecord> shown = new ArrayList<PlayRecordHelper$PlayRecord>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_record);
        ListView list = (ListView) findViewById(R.id.play_record_list);
        list.setEmptyView(findViewById(R.id.play_record_empty));
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlayRecordHelper$PlayRecord record = shown.get(position);
                VodProtocolBaseRequest request = new VodProtocolBaseRequest();
                request.setUrl(record.play_url);
                request.setTitle(record.name);
                request.setCID(record.cid);
                request.setGCID(record.gcid);
                request.setFileSize(record.size);
                VodPlayerActivity.start(PlayRecordActivtiy.this, request);
            }
        });
        findViewById(R.id.play_record_clear).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        load();
    }

    private void load() {
        adapter.clear();
        shown.clear();
        List<PlayRecordHelper$PlayRecord> records = PlayRecordHelper.getInstance().getAllRecord();
        if (records != null) {
            shown.addAll(records);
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
