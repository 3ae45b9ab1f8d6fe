package com.cyvolio.downloadprovider.homepage.choiceness.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.homepage.choiceness.data.ChoicenessDataManager;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessDownloadTaskInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessSiteInfo;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardDefaultItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardPictureItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.download.ChoicenessDownloadCardTitleItemView;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.items.ChoicenessSiteView;

import java.util.ArrayList;
import java.util.List;

/**
 * The home feed's list: each entry in the view of its kind. The download card is the task card
 * with a picture for a video, the plain one for other files, and only its title bar once the user
 * closed it; a site a publisher recommends is a site card.
 */
public class ChoicenessAdapter extends RecyclerView.Adapter<ChoicenessAdapter.ItemHolder> {
    static final int TYPE_DOWNLOAD_TITLE = 1;
    static final int TYPE_DOWNLOAD_DEFAULT = 2;
    static final int TYPE_DOWNLOAD_PICTURE = 3;
    static final int TYPE_SITE = 4;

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
        if (item instanceof ChoicenessSiteInfo) {
            return TYPE_SITE;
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
        if (view instanceof com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemView) {
            ((com.cyvolio.downloadprovider.homepage.choiceness.ui.adapter.ChoicenessItemView) view).bindData(position, this, view, item);
        } else {
            ((com.cyvolio.downloadprovider.homepage.choiceness.ui.itemview.ChoicenessItemView) view).bindData(position, this, view, (ChoicenessInfo) item);
        }
    }
}
