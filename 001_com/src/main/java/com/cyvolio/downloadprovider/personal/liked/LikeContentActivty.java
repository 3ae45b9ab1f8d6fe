/*
 * Shows a paged list of short videos a user has liked, requested through LikeVideoApi by user id
 * and a cursor. onCreate starts the first request, or posts message 1103 when offline. Results and
 * failures return as handler messages that handleMessage turns into list appends, an empty or
 * retry error view, and updates to refreshState, loadMoreState and hasMore. Scrolling triggers
 * loadMore, which asks for the page after the last stored video's cursor. toAdapterItems keeps
 * items in step with what is shown, so date headers and cursors carry over between pages.
 */
package com.cyvolio.downloadprovider.personal.liked;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.UnifiedLoadingView;
import com.cyvolio.downloadprovider.androidutil.HandlerUtil;
import com.cyvolio.downloadprovider.homepage.recommend.data.LikeVideoApi;
import com.cyvolio.downloadprovider.homepage.recommend.data.LikedVideo;
import com.cyvolio.downloadprovider.personal.message.data.MessageDataManager;
import com.cyvolio.downloadprovider.publiser.common.OnItemActionListener;
import com.cyvolio.downloadprovider.publiser.per.AdapterItem;
import com.cyvolio.downloadprovider.publiser.per.PersonalVideoAdapter;
import com.cyvolio.downloadprovider.time.TimeUtil;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;
import com.cyvolio.thunder.commonui.widget.ErrorBlankView;
import com.cyvolio.xllib.android.NetworkUtil;
import com.cyvolio.xllib.android.XLIntent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Short Video Like Content List
 */
public class LikeContentActivty extends BaseActivity implements HandlerUtil.MessageListener, OnItemActionListener{
    RecyclerView recyclerView;
    UnifiedLoadingView loadingView;
    ErrorBlankView errorView;
    HandlerUtil.StaticHandler handler;

    /**
     * Every video received so far, in display order; its last entry supplies both the paging
     * cursor and the day used to decide the next date header.
     */
    List<LikedVideo> items;

    long userId;

    PersonalVideoAdapter adapter;

    AdapterItem<Void> footerItem;
    private TextView titleText;
    private View backView;

    int loadMoreState = 2; // 0: loading 1: error 2: done
    /**
     * Uses the same codes as loadMoreState; it starts at 0 because onCreate begins the first
     * request, and loadMore does nothing until it leaves 0.
     */
    int refreshState = 0;
    /**
     * Cleared once a page arrives empty or with fewer than 20 entries.
     */
    boolean hasMore = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_content);
        titleText = (TextView) findViewById(R.id.titlebar_title);
        backView = findViewById(R.id.titlebar_left);


        titleText.setText("我赞过的");
        backView.setOnClickListener(new BackClickListener(this));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_like_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonalVideoAdapter(this, null,recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this));
        loadingView = (UnifiedLoadingView) findViewById(R.id.lv_loading);
        loadingView.setType(2);
        loadingView.hide();
        errorView = (ErrorBlankView) findViewById(R.id.ev_error);
        errorView.setErrorType(0);
        errorView.setActionButton(null,null);
        errorView.setVisibility(View.INVISIBLE);
        Intent intent = getIntent();
        // Without a user_id extra the default -1 comes back and the activity refuses to start, so
        // launch it through start().
        userId = intent.getLongExtra("user_id", -1);
        if(userId == -1){
            throw new IllegalArgumentException("UserId is INVALID !");
        }
        handler = new HandlerUtil.StaticHandler(this);
        items = new ArrayList<>(20);
        final Context context = this;
        // When offline, no request is made; posting 1103 lets handleMessage show the retry error
        // view.
        if(NetworkUtil.isNetworkAvailable(context)){
            loadingView.show();
            errorView.setVisibility(View.INVISIBLE);
            refreshState = 0;
            loadData(userId, null);
        }else {
            handler.sendEmptyMessage(1103);
        }
        footerItem = new AdapterItem<>(null, 1);
    }

    public static void start(Context context, long userId){
        Intent intent = new XLIntent(context, LikeContentActivty.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }

    private void loadData(long userId, final String identity){
        // A null identity asks for the first page; otherwise it is the cursor of the last video
        // already held, and both listeners are given it too.
        LikeVideoApi.requestLikedVideos(String.valueOf(userId), identity, new LikeListListener(this, identity), new LikeListErrorListener(this, identity));
    }

    void refresh(long userId){
        loadData(userId, null);
    }

    void loadMore(){
        // Runs only when the first load has finished, no page request is in flight and a last
        // video exists to take a cursor from; setting loadMoreState to 0 first stops repeated
        // scroll events from sending duplicate requests.
        if(refreshState != 0 && loadMoreState != 0 && !items.isEmpty()){
            loadMoreState = 0;
            String cursor = items.get(items.size() - 1).cursor;
            loadData(userId, cursor);
        }
    }

    // Wraps the videos as adapter items, inserting a date header whenever the day changes
    List<AdapterItem<?>> toAdapterItems(List<LikedVideo> videos){
        List<AdapterItem<?>> result = null;
        if(videos != null && !videos.isEmpty()){
            int size = videos.size();
            long lastTime = 0L;
            // Starting from the last stored like time means a page that continues the same day
            // adds no second header for it; with nothing stored, 0 is used.
            if(items != null && items.size() > 0){
                lastTime = items.get(items.size() - 1).likeTime;
            }
            result = new ArrayList<>(size);
            for(int i = 0; i < size; i++){
                LikedVideo video = videos.get(i);
                // likeTime is in seconds, hence the conversion to milliseconds; with a last stored
                // like on day D and new likes on D, D, D+1, the result is video, video,
                // header(D+1), video.
                if(!TimeUtil.isSameDay(lastTime * 1000L, video.likeTime * 1000L)){
                    result.add(new AdapterItem<>(Long.valueOf(video.likeTime), 4));
                }
                result.add(new AdapterItem<>(video, 3));
                lastTime = video.likeTime;
            }
            // Appended only after the loop so lastTime above starts from the previous page's end;
            // null or empty input leaves items unchanged and returns null.
            items.addAll(videos);
        }
        return result;
    }

    static final String TAG = LikeContentActivty.class.getSimpleName();

    static List<LikedVideo> parseLikeList(JSONObject object) {
        // optString gives an empty string when result is absent, so any response other than "ok"
        // returns null.
        String result = object.optString("result");
        List<LikedVideo> list = null;
        JSONArray data = null;
        if(result != null && result.contentEquals("ok")){
            LikedVideo item;
            list = new ArrayList<>(20);
            data = object.optJSONArray("data");
            // An "ok" response with no data yields an empty list; a JSONException on any item
            // returns null and drops the items already parsed.
            if(data != null && data.length() > 0){
                try{
                    for(int i = 0, len = data.length(); i < len; i++){
                        item = LikedVideo.fromJson(data.optJSONObject(i));
                        list.add(item);
                    }
                }catch (JSONException err){
                    new StringBuilder("like video response=>").append(err.getMessage());
                    return null;
                }
            }
        }
        return list;
    }

    @Override
    public final void onItemAction(int type, Object param) {
        // Type 6 carries the clicked LikedVideo; other action types are ignored.
        if(type == 6){
            LikedVideo item = (LikedVideo) param;
            if(item != null){
                // The video is recorded as clicked before its fields are copied into the detail
                // screen's start parameters, with the liked list as source and duration narrowed
                // to int.
                MessageDataManager.onVideoClicked(item.videoId);
                ShortMovieDetailActivity.StartParams whichData = new ShortMovieDetailActivity.StartParams();
                whichData.publisherId = item.publisherId;
                whichData.publisherName = item.publisherName;
                whichData.from = ShortMovieDetailActivity.From.PER_ZAN_LIST;
                whichData.videoId = item.videoId;
                whichData.resourceId = item.resourceId;
                whichData.title = item.title;
                whichData.posterUrl = item.posterUrl;
                whichData.playUrl = item.playUrl;
                whichData.duration = (int) item.duration;
                ShortMovieDetailActivity.start(this, whichData);
            }
        }
    }

    @Override
    public final void onUserClick(String user) {

    }

    // 1101-1103: first page, 1104-1106: following pages
    @Override
    public final void handleMessage(Message msg) {
        // Every message first hides the loading view and drops the footer item, whichever request
        // it answers.
        loadingView.hide();
        adapter.removeItem(footerItem);
        switch (msg.what){
            case 1102:
            case 1105:
                List data = (List) msg.obj;
                // The empty view appears only when nothing has been shown yet; an empty later page
                // leaves the list as it is.
                if(data == null || data.isEmpty()){
                    if(items.isEmpty()){
                        errorView.setErrorType(0);
                        errorView.setActionButton(null,null);
                        errorView.setVisibility(View.VISIBLE);
                    }
                }else{
                    adapter.appendItems(data);
                }
                // A short page, for example 12 entries, marks the end of the list.
                if(data == null || data.isEmpty() || data.size() < 20){
                    hasMore = false;
                }
                if(msg.what == 1102){
                    refreshState = 2;
                }else {
                    loadMoreState = 2;
                }
            break;
            case 1101:
            case 1104:
                if(msg.what == 1101){
                    refreshState = 1;
                }else {
                    loadMoreState = 1;
                }
                // The retry view replaces the list only when it is empty; a failed later page
                // keeps the shown videos, and loadMoreState 1 lets a later scroll try again.
                if(items.isEmpty()){
                    errorView.setErrorType(2);
                    errorView.setActionButton("刷新", new ErrorRetryListener(this));
                    errorView.setVisibility(View.VISIBLE);
                }
                break;
            case 1103:
            case 1106:
                // Same handling but with FailureRetryListener; 1103 is also what onCreate posts
                // when there is no network.
                if(msg.what == 1103){
                    refreshState = 1;
                }else {
                    loadMoreState = 1;
                }
                if(items.isEmpty()){
                    errorView.setErrorType(2);
                    errorView.setActionButton("刷新", new FailureRetryListener(this));
                    errorView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
