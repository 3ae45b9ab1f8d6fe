/*
 * Binds a list of ShortVideo items to RecyclerView rows. Each row shows a square thumbnail half
 * the screen wide, loaded with Glide, plus a duration label shown only for a positive length.
 * setData swaps in a new list and refreshes every row.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.utils.AppUtils;
import com.cyvolio.shortvideolib.video.ShortVideo;
import com.cyvolio.shortvideolib.view.FixedImageView;

import java.util.List;

public class UploadHistoryAdapter extends RecyclerView.Adapter<UploadHistoryAdapter.VideoViewHolder>{

    /**
     * The list reference is kept as given, not copied; getItemCount and onBindViewHolder read it
     * directly, so it must be non-null.
     */
    public UploadHistoryAdapter(Context context, List<ShortVideo> videos){
        this.context = context;
        this.videos = videos;
    }

    private Context context;
    private List<ShortVideo> videos;

    class VideoViewHolder extends RecyclerView.ViewHolder{

        public VideoViewHolder(View itemView) {
            super(itemView);
            imageView = (FixedImageView) itemView.findViewById(R.id.iv_thumb);
            lenTv = (TextView)itemView.findViewById(R.id.tv_length);
        }

        TextView lenTv;
        FixedImageView imageView;
    }
    
    public void setData(List<ShortVideo> videos){
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_video_upload_history, parent, false));
    }

    @Override
    public void onBindViewHolder(VideoViewHolder holder, int position) {
        ShortVideo sv = videos.get(position);

        // The label appears only for a positive length, and the long is cast to int before
        // formatting.
        if (sv.length > 0){
            holder.lenTv.setVisibility(View.VISIBLE);
            holder.lenTv.setText(convertShortVideoLength((int) sv.length));
        } else {
            holder.lenTv.setVisibility(View.GONE);
        }

        // Height equals width and the ratio is set to 1, so every thumbnail is square; for
        // example, a 1080-pixel-wide screen gives 540 by 540.
        int width = AppUtils.getScreenWidth(context) / 2;
        ViewGroup.LayoutParams params = holder.imageView.getLayoutParams();
        params.width = width;
        params.height = width / 1;
        holder.imageView.setLayoutParams(params);
        holder.imageView.setWhRatio(1f);

        String url = sv.thumbUrlWithoutLogo;
        if (!TextUtils.isEmpty(url)){
            Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .crossFade()
                    .into(holder.imageView);
        } else {
            // Clearing the drawable stops a recycled holder from keeping the previous row's
            // thumbnail when this video has no URL.
            holder.imageView.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    /**
     *  convert time
     */
    public static String convertShortVideoLength(int length){
        // Treats length as seconds. For example, 3725 gives hour 1, min 2, sec 5, so "1:02:05". A
        // value of 125 gives "02:05", because the hour part is left out when it is zero.
        int sec = length % 60;
        int min = (length / 60) % 60;
        int hour = (length / 3600);

        String ret;
        if (hour > 0) {
            ret = String.format("%d:%02d:%02d", hour, min, sec);
        } else {
            ret = String.format("%02d:%02d", min, sec);
        }

        return ret;
    }

}
