/*
 * Shows the first recommended app for a file format as a single card with a download button. A
 * More button opens RecommendAppActivity for the same format. onCreate reads the format, fetches
 * the recommend list from RecommendAppManager and binds the card. The icon is fetched through
 * BitmapLoader with imageCallback, and refresh rebinds the whole card, so a later call picks up a
 * bitmap that has since loaded. An ACTION_UP outside the window finishes the activity.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.ShareParams;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.BitmapLoader;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.util.ArrayList;

public class RecommendAppFirstActivity extends BaseActivity {
    private static final String TAG = RecommendAppFirstActivity.class.getSimpleName();
    private View contentView;
    private Button moreButton;
    private ArrayList items;
    private String format;
    private RecommendImageCallback imageCallback = new RecommendImageCallback(this);

    private void downloadItem(int position) {
        String title = ((AppInfo)items.get(position)).title;
        String url = ((AppInfo)items.get(position)).url;
        LogUtil.log(TAG, "download : "+url);
        startDownload(url, title, 0L, url, new ShareParams(3, url, null), null);
        new OpenWithReporter().reportDownload(title, null);
    }

    private void bindItemView(View itemView){
        ImageView imageView = (ImageView)itemView.findViewById(R.id.recommend_list_image);
        TextView nameView = (TextView)itemView.findViewById(R.id.recommend_list_name);
        TextView desView = (TextView)itemView.findViewById(R.id.recommend_list_des);
        TextView sizeView = (TextView)itemView.findViewById(R.id.recommend_list_size);
        Button downloadButton = (Button)itemView.findViewById(R.id.recommend_download_btn);

        // Only the first item is shown, so items must be non-null and non-empty by the time the
        // card is bound.
        AppInfo item = (AppInfo)items.get(0);
        nameView.setText(item.title);
        desView.setText(item.description);
        sizeView.setText(item.size);

        // A null or empty iconUrl leaves the image view as the layout set it. Otherwise, a null
        // result from the loader shows the default logo until the next refresh.
        if (item.iconUrl != null && item.iconUrl.length() > 0) {
            Bitmap bm = BitmapLoader.getInstance().loadBitmap(item.iconUrl, imageCallback, this, 0, 2);
            if (bm != null)
                imageView.setImageBitmap(bm);
            else
                imageView.setImageResource(R.drawable.website_logo_default);
        }

        downloadButton.setOnClickListener(new RecommendDownloadClickListener(this));
    }

    static void startItemDownload(RecommendAppFirstActivity activity, int position) {
        activity.downloadItem(position);
    }

    private void initViews(){
        contentView = findViewById(R.id.content_recommend);
        bindItemView(contentView);

        moreButton = (Button)findViewById(R.id.more_btn);
        moreButton.setOnClickListener(new MoreButtonClickListener(this));

        // The More button is hidden when the more-list is null or empty, so it cannot open the
        // list screen with nothing extra to show.
        ArrayList list = RecommendAppManager.getInstance(this).getMoreList(format);
        if(list == null || list.size() == 0){
            moreButton.setVisibility(View.GONE);
        }
    }
    
    public void refresh() {
        bindItemView(contentView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.recommend_app_first);
        Bundle bundle = this.getIntent().getExtras();
        format = bundle.getString(RecommendAppActivity.EXTRA_FORMAT);
        items = RecommendAppManager.getInstance(this).getRecommendList(format);
        initViews();
    }
    
    public void onMoreBtnClick(View v) {
        Intent i = new Intent();
        i.setClass(this, RecommendAppActivity.class);
        i.putExtra(RecommendAppActivity.EXTRA_FORMAT, format);
        startActivity(i);
        // Finishing after starting the list screen means that back from there does not return to
        // this card.
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            LogUtil.log("onTouchEvent", "ACTION_UP");
            if(!isTouchInside(event)){
                finish();
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
