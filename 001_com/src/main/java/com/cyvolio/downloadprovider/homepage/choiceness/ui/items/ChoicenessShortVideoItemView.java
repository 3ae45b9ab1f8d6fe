/*
 * Shows a short-video-style choiceness entry. Each constructor inflates the layout and stores a
 * holder of its child views as the tag. bind reads that tag to show the title and thumbnail and
 * hides the mask on every call. For type 12 items, bind also sets a corner label and hides the
 * play count, like count, tag and resource-type labels. The click listener goes on the view the
 * adapter passes in, not on this view. For type 12 items it may report the device GUID, then opens
 * the item's URL in a web page and reports the click.
 */
package com.cyvolio.downloadprovider.homepage.choiceness.ui.items;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.homepage.choiceness.ChoicenessReporter;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessBaseItem;
import com.cyvolio.downloadprovider.homepage.choiceness.data.model.ChoicenessItem;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.ChoicenessAdapter;
import com.cyvolio.downloadprovider.homepage.choiceness.ui.view.ChoicenessItemView;
import com.cyvolio.downloadprovider.web.base.CustomWebViewActivity;

public class ChoicenessShortVideoItemView extends FrameLayout implements ChoicenessItemView {
    /**
     * Holds the last bound item. The listener reads it when clicked, so a rebind changes what a
     * later click acts on.
     */
    ChoicenessItem item;

    /**
     * Static holder of the child views that initViews looks up once.
     */
    private static final class ShortVideoItemViewHolder {
        TextView cornerTextView;
        ImageView iconView;
        View maskView;
        TextView playCountView;
        TextView resTypeView;
        TextView tagView;
        TextView titleView;
        TextView likeCountView;

        private ShortVideoItemViewHolder() {
        }
    }

    @Override
    public final void bind(int position, ChoicenessAdapter choicenessItemAdapter, int viewType, View view, ChoicenessBaseItem choicenessBaseItem) {
        // Both casts throw ClassCastException unless the item is a ChoicenessItem and the tag is
        // the holder set in initViews.
        this.item = (ChoicenessItem) choicenessBaseItem;
        ShortVideoItemViewHolder shortVideoItemViewHolder = (ShortVideoItemViewHolder) getTag();
        shortVideoItemViewHolder.titleView.setText(this.item.title);
        // Type 12 hides the statistic labels. Other types leave their visibility alone, so a view
        // rebound after a type 12 item keeps those labels hidden.
        if (this.item.type == 12) {
            shortVideoItemViewHolder.resTypeView.setVisibility(View.GONE);
            shortVideoItemViewHolder.tagView.setVisibility(View.GONE);
            // findViewById returns null when the id is absent from the layout. Only the play count
            // is guarded here, so the other views must exist in the layout.
            if (shortVideoItemViewHolder.playCountView != null) {
                shortVideoItemViewHolder.playCountView.setVisibility(View.GONE);
            }
            shortVideoItemViewHolder.likeCountView.setVisibility(View.GONE);
            String cornerText = this.item.cornerText;
            ShortVideoItemViewHolder cornerHolder = (ShortVideoItemViewHolder) getTag();
            if (cornerHolder != null) {
                if (TextUtils.isEmpty(cornerText)) {
                    cornerHolder.cornerTextView.setVisibility(View.GONE);
                } else {
                    cornerHolder.cornerTextView.setVisibility(View.VISIBLE);
                    cornerHolder.cornerTextView.setText(cornerText);
                }
            }
        }
        shortVideoItemViewHolder.maskView.setVisibility(View.GONE);
        String imageUrl = this.item.imageUrl;
        ImageView imageView = shortVideoItemViewHolder.iconView;
        // No load starts for an empty URL, which leaves the previous image in place. One default
        // drawable covers the placeholder, fallback and error cases.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(BrothersApplication.getInstance()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).into(imageView);
        }
        // When the adapter passes no view, this bind adds no click handling.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    if (ChoicenessShortVideoItemView.this.item != null && ChoicenessShortVideoItemView.this.item.type == 12) {
                        if (ChoicenessShortVideoItemView.this.item.reportFlag == 1) {
                            ChoicenessReporter.reportDeviceGuid(AndroidConfig.getHubbleDeviceGUID(ChoicenessShortVideoItemView.this.getContext()));
                        }
                        CustomWebViewActivity.start(ChoicenessShortVideoItemView.this.getContext(), "promotion", ChoicenessShortVideoItemView.this.item.url, ChoicenessShortVideoItemView.this.item.title, CustomWebViewActivity.class);
                        ChoicenessReporter.reportItemClick(ChoicenessShortVideoItemView.this.item);
                    }
                }
            });
        }
    }

    public ChoicenessShortVideoItemView(Context context) {
        super(context);
        initViews(context);
    }

    public ChoicenessShortVideoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public ChoicenessShortVideoItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Because attachToRoot is true, inflate returns this FrameLayout, and the lookups below
        // search its new children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.choiceness_short_video_item, this, true);
        ShortVideoItemViewHolder shortVideoItemViewHolder = new ShortVideoItemViewHolder();
        shortVideoItemViewHolder.titleView = (TextView) inflate.findViewById(R.id.item_title);
        shortVideoItemViewHolder.playCountView = (TextView) inflate.findViewById(R.id.item_play_count);
        shortVideoItemViewHolder.likeCountView = (TextView) inflate.findViewById(R.id.item_like_count);
        shortVideoItemViewHolder.tagView = (TextView) inflate.findViewById(R.id.item_tag);
        shortVideoItemViewHolder.resTypeView = (TextView) inflate.findViewById(R.id.item_res_type);
        shortVideoItemViewHolder.cornerTextView = (TextView) inflate.findViewById(R.id.image_left_top_textView);
        shortVideoItemViewHolder.maskView = inflate.findViewById(R.id.on_the_top_mask);
        shortVideoItemViewHolder.iconView = (ImageView) inflate.findViewById(R.id.item_icon);
        setTag(shortVideoItemViewHolder);
    }
}
