package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.choiceness.data.ChoicenessDataManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.ad.ChoicenessAdData;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessArticle;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessSiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.model.item.VideoItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyle01;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyle02;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyle03;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyle04;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyle05;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyleA;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyleB;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyleC;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ad.ADImageItemviewStyleD;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardDefaultItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardPictureItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardTitleItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessImageItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessShortVideoItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessAdapterCallback;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemData;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessViewInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemBinder;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.item.ItemPosition;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessSiteView;
import com.cyvolio.downloadprovider.homepage.recommend.feed.FeedItemCallback;
import com.cyvolio.downloadprovider.publiser.common.PublisherInfo;
import com.cyvolio.downloadprovider.web.videodetail.ShortMovieDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's list: each entry in the view of its kind. The download card is the task card
 * with a picture for a video, the plain one for other files, and only its title bar once the user
 * closed it; a site a publisher recommends is a site card; the server's promotions are a video
 * (type 12) or a picture (type 13) card; an ad is the ad card of its style ("1" to "9"); a short
 * video is the poster card (type 11), the plain one (10, 12) or the card that plays it in place
 * (others), and a tap opens its detail page;
 * the users the server recommends following are a row of users, a photo article its card (a tap
 * opens it).
 */
public class ChoicenessAdapter extends RecyclerView.Adapter<ChoicenessAdapter.ItemHolder> implements ItemPosition, ChoicenessViewInfo {
    static final int TYPE_DOWNLOAD_TITLE = 1;
    static final int TYPE_DOWNLOAD_DEFAULT = 2;
    static final int TYPE_DOWNLOAD_PICTURE = 3;
    static final int TYPE_SITE = 4;
    /** An ad's view type: this plus its style. */
    static final int TYPE_AD = 100;
    static final int TYPE_AD_01 = TYPE_AD + 1;
    static final int TYPE_AD_02 = TYPE_AD + 2;
    static final int TYPE_AD_03 = TYPE_AD + 3;
    static final int TYPE_AD_04 = TYPE_AD + 4;
    static final int TYPE_AD_05 = TYPE_AD + 5;
    static final int TYPE_AD_A = TYPE_AD + 6;
    static final int TYPE_AD_B = TYPE_AD + 7;
    static final int TYPE_AD_C = TYPE_AD + 8;
    static final int TYPE_AD_D = TYPE_AD + 9;
    static final int TYPE_VIDEO = 10;
    static final int TYPE_VIDEO_POSTER = 11;
    static final int TYPE_SHORT_VIDEO = 12;
    static final int TYPE_IMAGE = 13;
    static final int TYPE_RECOMMEND_USERS = 14;
    static final int TYPE_PHOTO_ARTICLE = 15;
    static final int TYPE_VIDEO_PLAY = 16;

    static final class ItemHolder extends RecyclerView.ViewHolder {
        ItemHolder(View view) {
            super(view);
        }
    }

    private final Context context;
    private final List<ChoicenessItem> items = new ArrayList<ChoicenessItem>();

    public ChoicenessAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ChoicenessItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ChoicenessItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChoicenessItem item = items.get(position);
        if (item instanceof ChoicenessDownloadTaskInfo) {
            ChoicenessDownloadTaskInfo card = (ChoicenessDownloadTaskInfo) item;
            if (card.isHidden) {
                return TYPE_DOWNLOAD_TITLE;
            }
            return ChoicenessDataManager.isVideoTask(card.taskWrapper.task) ? TYPE_DOWNLOAD_PICTURE : TYPE_DOWNLOAD_DEFAULT;
        }
        if (item instanceof VideoItemInfo) {
            return item.type == TYPE_VIDEO_POSTER ? TYPE_VIDEO_POSTER
                    : item.type == TYPE_VIDEO || item.type == TYPE_SHORT_VIDEO ? TYPE_VIDEO : TYPE_VIDEO_PLAY;
        }
        if (item instanceof ChoicenessArticle) {
            return ((ChoicenessArticle) item).recommendUsers.isEmpty() ? TYPE_PHOTO_ARTICLE : TYPE_RECOMMEND_USERS;
        }
        if (item instanceof ChoicenessSiteInfo) {
            return TYPE_SITE;
        }
        if (item instanceof ChoicenessAdData) {
            return TYPE_AD + Integer.parseInt(((ChoicenessAdData) item).displayStyle);
        }
        if (item.type == TYPE_SHORT_VIDEO || item.type == TYPE_IMAGE) {
            return item.type;
        }
        throw new IllegalArgumentException("no view for " + item);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case TYPE_DOWNLOAD_TITLE:
                view = new ChoicenessDownloadCardTitleItemView(context);
                break;
            case TYPE_DOWNLOAD_PICTURE:
                view = new ChoicenessDownloadCardPictureItemView(context);
                break;
            case TYPE_DOWNLOAD_DEFAULT:
                view = new ChoicenessDownloadCardDefaultItemView(context);
                break;
            case TYPE_AD_01:
                view = new ADImageItemviewStyle01(context, null);
                break;
            case TYPE_AD_02:
                view = new ADImageItemviewStyle02(context, null);
                break;
            case TYPE_AD_03:
                view = new ADImageItemviewStyle03(context, null);
                break;
            case TYPE_AD_04:
                view = new ADImageItemviewStyle04(context, null);
                break;
            case TYPE_AD_05:
                view = new ADImageItemviewStyle05(context);
                break;
            case TYPE_AD_A:
                view = new ADImageItemviewStyleA(context, null);
                break;
            case TYPE_AD_B:
                view = new ADImageItemviewStyleB(context, null);
                break;
            case TYPE_AD_C:
                view = new ADImageItemviewStyleC(context, null);
                break;
            case TYPE_AD_D:
                view = new ADImageItemviewStyleD(context, null);
                break;
            case TYPE_VIDEO:
                view = new ChoicenessShortVideoItemView3(context);
                break;
            case TYPE_VIDEO_PLAY:
                view = new ChoicenessVideoPlayItemView(context);
                break;
            case TYPE_VIDEO_POSTER:
                view = new ChoicenessShortVideoItemViewPoster(context);
                break;
            case TYPE_PHOTO_ARTICLE:
                view = new ChoicenessPhotoArticleView(context, (PublisherInfo) null);
                break;
            case TYPE_RECOMMEND_USERS:
                view = new ChoicenessRecommendUserView(context);
                break;
            case TYPE_SHORT_VIDEO:
                view = new ChoicenessShortVideoItemView(context);
                break;
            case TYPE_IMAGE:
                view = new ChoicenessImageItemView(context);
                break;
            default:
                view = new ChoicenessSiteView(context);
                break;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        View view = holder.itemView;
        ChoicenessItem item = items.get(position);
        if (view instanceof com.cyvolio.downloadprovider.homepage.choiceness.ui.view.ChoicenessItemView) {
            ((com.cyvolio.downloadprovider.homepage.choiceness.ui.view.ChoicenessItemView) view).bind(position, this, holder.getItemViewType(), view, item);
        } else if (view instanceof ItemBinder) {
            final ItemBinder binder = (ItemBinder) view;
            binder.bindData(position, this, view, (ItemInfo) item);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!binder.shouldInterceptClick(binder.getItemInfo())) {
                        openVideoDetail(context, (VideoItemInfo) binder.getItemInfo());
                    }
                }
            });
        } else if (view instanceof ChoicenessAdapterCallback) {
            final ChoicenessAdapterCallback card = (ChoicenessAdapterCallback) view;
            final ChoicenessItemData data = (ChoicenessItemData) item;
            final int at = position;
            card.bindData(position, this, holder.getItemViewType(), view, data);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    card.onItemClick(at, data);
                }
            });
        } else if (view instanceof com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemView) {
            ((com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemView) view).bindData(position, this, view, item);
        } else {
            ((com.cyvolio.downloadprovider.homepage.choiceness.ui.itemview.ChoicenessItemView) view).bindData(position, this, view, (ChoicenessInfo) item);
        }
    }

    /** A card that plays in place lets the player go when it is recycled, pauses it off the window. */
    @Override
    public void onViewRecycled(ItemHolder holder) {
        if (holder.itemView instanceof FeedItemCallback) {
            ((FeedItemCallback) holder.itemView).recycle();
        }
    }

    @Override
    public void onViewDetachedFromWindow(ItemHolder holder) {
        if (holder.itemView instanceof FeedItemCallback) {
            ((FeedItemCallback) holder.itemView).onDetach();
        }
    }

    @Override
    public void onViewAttachedToWindow(ItemHolder holder) {
        if (holder.itemView instanceof FeedItemCallback) {
            ((FeedItemCallback) holder.itemView).onAttach();
        }
    }

    /** Opens a short video's detail page, which plays it. */
    static void openVideoDetail(Context context, VideoItemInfo info) {
        ShortMovieDetailActivity.LaunchParams params = new ShortMovieDetailActivity.LaunchParams();
        params.from = ShortMovieDetailActivity.From.HOME_PAGE;
        params.videoId = info.id;
        params.title = info.title;
        params.playUrl = info.playUrl;
        params.posterUrl = info.posterUrl;
        params.duration = info.duration;
        params.playCount = info.playCount;
        params.likeCount = info.likeCount;
        params.autoPlay = true;
        ShortMovieDetailActivity.start(context, params);
        ChoicenessReporter.reportItemClick(info);
    }
}
