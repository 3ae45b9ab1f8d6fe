package com.cyvolio.downloadprovider.homepage.recommend.fans;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.homepage.follow.FollowManager;
import com.cyvolio.downloadprovider.publiser.common.GenderInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A user's fans, as the follow server lists them (their names); the title names whose ("他的粉丝"). */
public class FansActivity extends BaseActivity {
    static final String EXTRA_USER = "user_id";
    static final String EXTRA_GENDER = "gender";
    protected final List<String> names = new ArrayList<>();
    protected ArrayAdapter<String> adapter;

    public static void start(Context context, long userId, GenderInfo gender, String from) {
        context.startActivity(intent(context, FansActivity.class, userId, gender, from));
    }

    static Intent intent(Context context, Class<?> screen, long userId, GenderInfo gender, String from) {
        return new Intent(context, screen).putExtra(EXTRA_USER, userId)
                .putExtra(EXTRA_GENDER, (gender == null ? GenderInfo.UNKNOWN : gender).name()).putExtra("from", from);
    }

    /** The follow server's list of this screen ("fans" or "following"). */
    protected String listName() {
        return "fans";
    }

    protected String titleWord() {
        return "的粉丝";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        setContentView(list);
        final long userId = getIntent().getLongExtra(EXTRA_USER, -1);
        setTitle(GenderInfo.valueOf(getIntent().getStringExtra(EXTRA_GENDER)).getPronoun() + titleWord());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<String> loaded = new ArrayList<>();
                try {
                    JSONArray users = new JSONObject(PhotoPublisher.request("GET",
                            FollowManager.SERVER + "/" + listName() + "?userid=" + userId, null)).getJSONArray("users");
                    for (int i = 0; i < users.length(); i++) {
                        loaded.add(users.getJSONObject(i).optString("nickname"));
                    }
                } catch (Exception e) {
                    loaded.clear();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        names.clear();
                        names.addAll(loaded);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, "FansActivity").start();
    }
}
