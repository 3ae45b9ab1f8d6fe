/*
 * Shows one image-style entry of a choiceness list inside a FrameLayout. Each constructor inflates
 * a layout and stores a holder of its child views as the view's tag. bind reads that tag back to
 * fill in the title, image and corner label from a ChoicenessItem, so initViews must have run
 * first. bind also keeps the item in a field and puts a click listener on the image. For type 13
 * items, that listener may report the device GUID, then opens a web page and reports the click.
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

public class ChoicenessImageItemView extends FrameLayout implements ChoicenessItemView {
    /**
     * Holds the most recently bound item. The click listener reads this field when clicked instead
     * of capturing the item, so it always acts on the latest bind.
     */
    ChoicenessItem item;

    /**
     * Caches the child views found once in initViews, so bind does not repeat findViewById
     * lookups.
     */
    private final class ImageItemViewHolder {
        TextView cornerTextView;
        ImageView iconView;
        View maskView;
        TextView titleView;

        private ImageItemViewHolder() {
        }
    }

    @Override
    public final void bind(int position, ChoicenessAdapter choicenessItemAdapter, int viewType, View view, ChoicenessBaseItem choicenessBaseItem) {
        // This cast throws ClassCastException if the adapter passes a base item that is not a
        // ChoicenessItem. The holder cast on the next line likewise needs the tag set by
        // initViews.
        this.item = (ChoicenessItem) choicenessBaseItem;
        ImageItemViewHolder imageItemViewHolder = (ImageItemViewHolder) getTag();
        imageItemViewHolder.titleView.setText(this.item.title);
        String imageUrl = this.item.imageUrl;
        ImageView imageView = imageItemViewHolder.iconView;
        // With an empty URL no load starts, so the image view keeps whatever it showed before. One
        // default drawable serves as the placeholder, fallback and error image.
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(BrothersApplication.getInstance()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.choiceness_icon_default).fallback(R.drawable.choiceness_icon_default).error(R.drawable.choiceness_icon_default).into(imageView);
        }
        // Only type 13 items update the corner label. For other types its visibility and text stay
        // as they were.
        if (this.item != null && this.item.type == 13) {
            String cornerText = this.item.cornerText;
            ImageItemViewHolder cornerHolder = (ImageItemViewHolder) getTag();
            if (cornerHolder != null) {
                if (TextUtils.isEmpty(cornerText)) {
                    cornerHolder.cornerTextView.setVisibility(View.GONE);
                } else {
                    cornerHolder.cornerTextView.setVisibility(View.VISIBLE);
                    cornerHolder.cornerTextView.setText(cornerText);
                }
            }
        }
        imageItemViewHolder.maskView.setVisibility(View.GONE);
        // Setting a listener replaces the one from an earlier bind, so only one is active on the
        // image view.
        imageItemViewHolder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (ChoicenessImageItemView.this.item != null && ChoicenessImageItemView.this.item.type == 13) {
                    if (ChoicenessImageItemView.this.item.reportFlag == 1) {
                        ChoicenessReporter.reportDeviceGuid(AndroidConfig.getHubbleDeviceGUID(ChoicenessImageItemView.this.getContext()));
                    }
                    CustomWebViewActivity.start(ChoicenessImageItemView.this.getContext(), "promotion", ChoicenessImageItemView.this.item.url, ChoicenessImageItemView.this.item.title, CustomWebViewActivity.class);
                    ChoicenessReporter.reportItemClick(ChoicenessImageItemView.this.item);
                }
            }
        });
    }

    public ChoicenessImageItemView(Context context) {
        super(context);
        initViews(context);
    }

    public ChoicenessImageItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public ChoicenessImageItemView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        // Because attachToRoot is true, inflate returns this FrameLayout itself, and the lookups
        // below search its newly added children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.choiceness_image_item, this, true);
        ImageItemViewHolder imageItemViewHolder = new ImageItemViewHolder();
        imageItemViewHolder.titleView = (TextView) inflate.findViewById(R.id.item_title);
        imageItemViewHolder.iconView = (ImageView) inflate.findViewById(R.id.item_icon);
        imageItemViewHolder.cornerTextView = (TextView) inflate.findViewById(R.id.image_left_top_textView);
        imageItemViewHolder.maskView = inflate.findViewById(R.id.on_the_top_mask);
        setTag(imageItemViewHolder);
    }
}
