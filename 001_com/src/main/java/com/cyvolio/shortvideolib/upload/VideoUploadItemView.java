/*
 * A grid cell for one video: it inflates the item layout, loads a thumbnail from the file with
 * Glide, and fills the duration and name labels from a VideoItem. It can swap to a "more" panel
 * that shows a count. Its checked state is kept in the inner CheckBox. Clicks on the cell or on
 * the play-icon area go to one listener, together with the last stored item.
 */
package com.cyvolio.shortvideolib.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FileDescriptorBitmapDecoder;
import com.bumptech.glide.load.resource.bitmap.VideoBitmapDecoder;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.utils.SizeFormatter;
import com.cyvolio.shortvideolib.utils.StringUtils;

public class VideoUploadItemView extends FrameLayout implements View.OnClickListener, Checkable {

  public enum MODE{
    videoContent,
    more
  }

  private Context context;

  private ImageView pictureView;
  private View favoriteTagView;
  private TextView timeView;
  private TextView sizeView;
  private TextView nameView;
  private CheckBox checkBox;
  /**
   * Only a record for getMode; which panel is visible comes from the layout until switchView runs.
   */
  private MODE mode;

  private OnVideoItemClickListener clickListener;
  /**
   * Item passed to the click listener; both bindView and setMoreInfo set it, and it may be null.
   */
  private VideoItem videoItem;


  public interface OnVideoItemClickListener{
    void OnClick(View v, VideoUploadItemView itemView, VideoItem item);
  }


  public void setOnVideoItemClickListener(OnVideoItemClickListener listener){
    this.clickListener = listener;
  }

  public VideoUploadItemView(Context context) {
    super(context);
    initUI(context);
  }

  public VideoUploadItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initUI(context);
  }

  public VideoUploadItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initUI(context);
  }

  /**
   * Inflated without a parent and added as the only child, so later findViewById calls search that
   * tree; the hidden play icon's container and the cell itself both route clicks to onClick.
   */
  public void initUI(Context context) {
    this.context = context;
    View rootView = LayoutInflater.from(this.context).inflate(R.layout.item_video_grid, null, false);
    pictureView = (ImageView) rootView.findViewById(R.id.picture);
    checkBox = (CheckBox) rootView.findViewById(R.id.checkbox_gone);
    favoriteTagView = rootView.findViewById(R.id.favorite_tag);
    timeView = (TextView) rootView.findViewById(R.id.tv_time);
    sizeView = (TextView) rootView.findViewById(R.id.tv_size);
    nameView = (TextView) rootView.findViewById(R.id.tv_name);
    nameView.setVisibility(GONE);

    rootView.findViewById(R.id.iv_play_icon).setVisibility(INVISIBLE);
    rootView.findViewById(R.id.play_icon_container).setOnClickListener(this);

    this.checkBox.setButtonDrawable(R.drawable.btn_video_checkbox);
    addView(rootView);
    setOnClickListener(this);
    mode =MODE.videoContent;
  }


  public void bindView(
        VideoItemWrapper item
      , int position
      , int itemWidth
      ) {
         VideoItem videoItem = item.getVideoItem();
          if(videoItem != null && videoItem.getFileAbsolutePath() != null) {
            // Decodes a bitmap from the video file itself, with 0 as the decoder's frame argument,
            // and keeps the result out of the disk cache.
            VideoBitmapDecoder videoBitmapDecoder = new VideoBitmapDecoder(0);
            FileDescriptorBitmapDecoder fileDescriptorBitmapDecoder = new FileDescriptorBitmapDecoder(
                    videoBitmapDecoder,
                    Glide.get(context).getBitmapPool(),
                    DecodeFormat.PREFER_ARGB_8888);
            Glide.with(context)
                    .load(videoItem.getFileAbsolutePath())
                    .asBitmap()
                    .videoDecoder(fileDescriptorBitmapDecoder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.default_video_bg)
                    .fitCenter()
                    .into(pictureView);

            // getFileSize and getDuration are unboxed here, so both must be non-null whenever the
            // path is set.
            sizeView.setText(SizeFormatter.formatFileSize(context, videoItem.getFileSize().longValue()));

            // Adding 500 before dividing by 1000 rounds to the nearest integer: 1499 gives 1 and
            // 1500 gives 2.
            timeView.setText(StringUtils.convertShortVideoLength((int)((videoItem.getDuration().longValue() + 500) / 1000)));

            nameView.setText(videoItem.getFileName());
          }
          else
          {
            // Without an item or a path, the text labels keep whatever values they held before.
            pictureView.setImageDrawable(null);
            favoriteTagView.setVisibility(GONE);
          }
      // Stored even when null, so a later click passes null to the listener.
      this.videoItem=videoItem;
      sizeView.setVisibility(GONE);
  }

  public void switchView(MODE mode){
    switch (mode) {
      case more:
        // INVISIBLE keeps the content panel's space, whereas the other case makes the more panel
        // GONE.
        findViewById(R.id.content).setVisibility(View.INVISIBLE);
        findViewById(R.id.more).setVisibility(View.VISIBLE);
        break;
      case videoContent:
      default: {
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        findViewById(R.id.more).setVisibility(View.GONE);
      }
    }
    this.mode=mode;
  }

  /**
   * Does not change the mode; call switchView(more) to show the count.
   */
  public void setMoreInfo(String info,VideoItem item){
    ((TextView)findViewById(R.id.count)).setText(info);
    this.videoItem=item;
  }

  public MODE getMode(){
    return mode;
  }

  /**
   * The checked state lives only in the inner CheckBox, and these three methods forward to it.
   */
  @Override
  public void setChecked(boolean checked) {
    checkBox.setChecked(checked);
  }

  @Override
  public boolean isChecked() {
    return checkBox.isChecked();
  }

  @Override
  public void toggle() {
    checkBox.toggle();
  }

  @Override
  public void onClick(View v) {
    // v is either this cell or the play-icon container, which lets the listener tell the two
    // apart.
    if(clickListener!=null){
      clickListener.OnClick(v,this,videoItem);
    }

  }
}
