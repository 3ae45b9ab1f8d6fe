package com.cyvolio.downloadprovider.homepage.choiceness.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cyvolio.downloadprovider.businessutil.XLFileTypeUtil;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.download.engine.task.DownloadTaskManager;
import com.cyvolio.downloadprovider.download.tasklist.task.DownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdHelper;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessResponse;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessSiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's data: the feed server's entries with the ad network's ads, headed by the
 * download card of the newest download task. A load runs off the main thread and is answered on it.
 */
public class ChoicenessDataManager {
    public static final String SERVER = "http://feed.example";

    /** Hears a load: the whole list now held, and what this load brought (failed: none). */
    public interface ResponseListener {
        void onResponse(boolean loadMore, List<ChoicenessItem> list, ChoicenessResponse response);
    }

    private static ChoicenessDataManager instance;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ChoicenessItem> feedItems = new ArrayList<ChoicenessItem>();
    private ChoicenessDownloadTaskInfo downloadCard;

    private ChoicenessDataManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ChoicenessDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new ChoicenessDataManager(context);
        }
        return instance;
    }

    /** Loads the feed anew. */
    public void requestData(final ResponseListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ChoicenessResponse response = new ChoicenessResponse();
                try {
                    JSONArray array = new JSONObject(PhotoPublisher.request("GET", SERVER + "/choiceness/list", null))
                            .getJSONArray("items");
                    List<ChoicenessItem> items = new ArrayList<ChoicenessItem>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        if ("site".equals(item.optString("type"))) {
                            items.add(ChoicenessSiteInfo.parse(item));
                        } else if ("article".equals(item.optString("type"))) {
                            items.add(ChoicenessArticle.parse(item));
                        } else if ("users".equals(item.optString("type"))) {
                            items.add(ChoicenessArticle.parseRecommendUsers(item));
                        } else if ("video".equals(item.optString("type"))) {
                            items.add(VideoItemInfo.parse(item));
                        } else {
                            // The promotions the feed has views for: a video (12), a picture (13).
                            ChoicenessItem promotion = ChoicenessItem.parsePromotion(item);
                            if (promotion.type == 12 || promotion.type == 13) {
                                items.add(promotion);
                            }
                        }
                    }
                    response.items = items;
                } catch (Exception e) {
                    response.failed = true;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (response.failed) {
                            listener.onResponse(false, getItems(), response);
                            return;
                        }
                        // The ad network's ads go after the first entry.
                        ChoicenessAdHelper.getInstance().loadAds(context, 1, new ChoicenessAdHelper.AdListener() {
                            @Override
                            public void onAdsLoaded(List<ChoicenessItem> ads) {
                                feedItems.clear();
                                feedItems.addAll(response.items);
                                feedItems.addAll(Math.min(1, feedItems.size()), ads);
                                listener.onResponse(false, getItems(), response);
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /** The download card (when there is a task) and the feed's entries. */
    public List<ChoicenessItem> getItems() {
        List<ChoicenessItem> list = new ArrayList<ChoicenessItem>();
        ChoicenessDownloadTaskInfo card = updateDownloadCard();
        if (card != null) {
            list.add(card);
        }
        list.addAll(feedItems);
        return list;
    }

    /** The newest task's card; a task other than the one shown before is new, and shows open. */
    private ChoicenessDownloadTaskInfo updateDownloadCard() {
        DownloadTaskInfo newest = null;
        for (DownloadTaskInfo task : DownloadTaskManager.getInstance().getAllTasks()) {
            if (task.mTaskState != DownloadTaskInfo.STATE_DELETED && (newest == null || task.mTaskId > newest.mTaskId)) {
                newest = task;
            }
        }
        if (newest == null) {
            downloadCard = null;
            return null;
        }
        ChoicenessDownloadTaskInfo card = new ChoicenessDownloadTaskInfo(newest);
        if (downloadCard != null) {
            ChoicenessDownloadTaskInfo.TaskWrapper before = downloadCard.taskWrapper;
            if (before.task.mTaskId == newest.mTaskId) {
                card.isHidden = downloadCard.isHidden;
            } else {
                card.isNewTask = true;
            }
        }
        downloadCard = card;
        return card;
    }

    /** Video tasks get the card with a picture. */
    public static boolean isVideoTask(DownloadTaskInfo task) {
        String name = task.mFileName != null ? task.mFileName : task.mTitle;
        return name != null && XLFileTypeUtil.getFileCategoryTypeByName(name) == XLFileTypeUtil.EFileCategoryType.E_VIDEO_CATEGORY;
    }
}
