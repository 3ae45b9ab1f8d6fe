/*
 * Maps a list of VideoShowItem rows onto ListView rows of three layouts: a header, a divider, and
 * a video row that holds up to three cells. getView picks a bind method from the item's type, and
 * each bind method inflates its layout only when no recycled view is passed in. The header and
 * divider rows keep their looked-up child views in a holder stored as the view's tag. View-type
 * count and per-position type both come from the Type enum, so a recycled view always comes back
 * to a row of the same kind. The listener from setItemClickListener is attached to cells as they
 * are bound, so rows already drawn keep whatever listener was set at their last bind.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.utils.AppUtils;
import com.cyvolio.shortvideolib.utils.FileUtils;

import java.util.List;

public class VideoItemAdapter extends BaseAdapter {

    private Context context;
    /**
     * Backing list read by every adapter callback; the list is kept by reference, not copied.
     */
    private List<VideoShowItem> items;

    public VideoItemAdapter(Context context, List<VideoShowItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Shared by every cell of every video row; it stays null until set, and cells bound before
     * then get null.
     */
    private VideoUploadItemView.OnVideoItemClickListener clickListener;
    public void setItemClickListener(VideoUploadItemView.OnVideoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Only swaps the list reference; the caller has to call notifyDataSetChanged for the ListView
     * to redraw with the new rows.
     */
    public void resetData(List<VideoShowItem> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and change after resetData or
        // any reordering.
        return position;
    }

    @Override
    public int getViewTypeCount() {

        // One view type per Type constant, the same enum getItemViewType draws ordinals from, so
        // every ordinal stays below this count as the ListView requires.
        return Type.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type.ordinal();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoShowItem item = items.get(position);
        // foot and body rows share the video-row layout and binding; only the header and divider
        // rows differ.
        switch (item.type) {
            case head: {
                convertView = bindHeaderView(item, convertView, parent);
                break;
            }
            case foot:
            case body: {
                convertView = bindVideoView(item, convertView, parent);
                break;
            } case divider:
                convertView = bindDividerView(item, convertView, parent);
                break;
        }
        return convertView;
    }

    /**
     * Caches the two child views so a recycled divider row skips findViewById.
     */
    static class DividerHolder {
        public View dividerView;
        public View marginView;
    }

    private View bindDividerView(VideoShowItem item, View convertView, ViewGroup parent) {
        DividerHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_upload_divider, null, false);
            holder = new DividerHolder();
            holder.marginView = convertView.findViewById(R.id.marign);
            holder.dividerView = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (DividerHolder) convertView.getTag();
        }

        // extra picks the divider line's visibility: 1 and 3 hide it, 2 and any other value show
        // it, while the margin view ends up hidden in every branch.
        switch (item.extra) {
            case 1:
                holder.dividerView.setVisibility(View.GONE);
                holder.marginView.setVisibility(View.GONE);
                break;
            case 2:
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.marginView.setVisibility(View.GONE);
                break;
            case 3:
                holder.dividerView.setVisibility(View.GONE);
                holder.marginView.setVisibility(View.GONE);
                break;
            default:
                holder.dividerView.setVisibility(View.VISIBLE);
                holder.marginView.setVisibility(View.GONE);
                break;
        }
        return convertView;
    }

    static class HeaderHolder {
        public TextView titleView;
    }

    private View bindHeaderView(VideoShowItem item, View convertView, ViewGroup parent) {
        String appName = FileUtils.getAppName(context, item.packageName, item.appName);
        // The title is blank when the resolved app name is empty; otherwise the format string gets
        // the app name and extra as text, e.g. extra 12 becomes "12".
        String title = TextUtils.isEmpty(appName) ? "" : String.format(context.getResources().getString(R.string.xlshortvideo_video_upload_item_title), appName, String.valueOf(item.extra));
        HeaderHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_upload_header, null, false);
            holder = new HeaderHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.video_head_foot);
            convertView.setTag(holder);
        } else {
            holder = (HeaderHolder) convertView.getTag();
        }

        holder.titleView.setText(title);
        return convertView;
    }


    /**
     * Video rows keep no holder, so the three cells are looked up again on every bind.
     */
    private View bindVideoView(VideoShowItem item, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_upload_video, null, false);
        }

        VideoUploadItemView leftItemView = (VideoUploadItemView) convertView.findViewById(R.id.left);
        VideoUploadItemView middleItemView = (VideoUploadItemView) convertView.findViewById(R.id.middle);
        VideoUploadItemView rightItemView = (VideoUploadItemView) convertView.findViewById(R.id.right);

        //################获取padding值####################
        int bottomPadding;
        int topPadding;
        // Padding depends on the row's place in its group: e.g. with rows = 3, rowNum 0 gets 10dp
        // top and 7dp bottom, rowNum 1 gets 0 and 7dp, rowNum 2 gets 0 and 17dp; a one-row group
        // gets both 10dp and 17dp.
        if (item.rowNum == 0) {
            topPadding = AppUtils.dpToPx(context, 10);
        } else {
            topPadding = 0;
        }
        if (item.rowNum >= item.rows - 1) {
            bottomPadding = AppUtils.dpToPx(context, 17);
        } else {
            bottomPadding = AppUtils.dpToPx(context, 7);
        }
        // Padding is set on every bind because a recycled row still carries the padding of the
        // position it last showed.
        convertView.setPadding(convertView.getPaddingLeft(), topPadding, convertView.getPaddingRight(), bottomPadding);

        // Cells fill from the left; unused cells are INVISIBLE rather than GONE, so they keep
        // their space and the filled cells stay in the same columns.
        if (item.items.size() == 1) {
            leftItemView.setVisibility(View.VISIBLE);
            middleItemView.setVisibility(View.INVISIBLE);
            rightItemView.setVisibility(View.INVISIBLE);
            bindItemView(leftItemView, item.items.get(0), 0);
        } else if (item.items.size() == 2) {
            leftItemView.setVisibility(View.VISIBLE);
            middleItemView.setVisibility(View.VISIBLE);
            rightItemView.setVisibility(View.INVISIBLE);
            bindItemView(leftItemView, item.items.get(0), 0);
            bindItemView(middleItemView, item.items.get(1), 1);
        } else {
            // Three or more entries show only the first three; the third entry decides whether the
            // right cell shows a video or a "more" tile.
            leftItemView.setVisibility(View.VISIBLE);
            middleItemView.setVisibility(View.VISIBLE);
            rightItemView.setVisibility(View.VISIBLE);

            bindItemView(leftItemView, item.items.get(0), 0);
            bindItemView(middleItemView, item.items.get(1), 1);
            // The right cell's mode is set explicitly here because a recycled row may have left it
            // in the other mode.
            if (item.items.get(2).getType() == VideoItemWrapper.WrapperType.VideoItem) {
                rightItemView.switchView(VideoUploadItemView.MODE.videoContent);
                bindItemView(rightItemView, item.items.get(2), 2);
            } else if (item.items.get(2).getType() == VideoItemWrapper.WrapperType.More) {
                rightItemView.switchView(VideoUploadItemView.MODE.more);
                // The "more" tile gets a count label built from extra and the wrapped video item;
                // its listener is set directly because bindItemView is not called on this branch.
                rightItemView.setMoreInfo(item.extra + "条", item.items.get(2).getVideoItem());
                rightItemView.setOnVideoItemClickListener(clickListener);
            }
        }
        return convertView;
    }

    /**
     * Sets visibility, clickable and focusable again on every bind, so a recycled cell always ends
     * up shown and interactive.
     */
    private void bindItemView(VideoUploadItemView view, VideoItemWrapper data, int index) {
        view.bindView(data, 0, 0);
        view.setOnVideoItemClickListener(clickListener);
        view.setVisibility(View.VISIBLE);
        view.setClickable(true);
        view.setFocusable(true);
    }

}
