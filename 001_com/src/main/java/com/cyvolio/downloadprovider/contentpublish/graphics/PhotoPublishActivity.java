/*
 * Composes a post from text, a chosen tag and picked photos, then hands it to PhotoPublisher.
 * onCreate wires listener classes to the close button, publish button, photo grid and tag views,
 * and loads the tag list on the thread pool. Photo pickers return their paths through
 * onActivityResult. The static publish method copies the text, tag and time into publishInfo. With
 * photos present it runs PhotoUploadTask on the pool; without them it publishes text only.
 * compressPhotos does the blocking compression of the selected photos, and the publish button
 * stays enabled while there is text or at least one photo.
 */
package com.cyvolio.downloadprovider.contentpublish.graphics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.contentpublish.graphics.bean.PhotoPublishInfo;
import com.cyvolio.downloadprovider.contentpublish.graphics.bean.PublishTag;
import com.cyvolio.downloadprovider.contentpublish.graphics.compress.ImageCompressUtil;
import com.cyvolio.downloadprovider.contentpublish.graphics.compress.ImageCompressor;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.TagListLoadTask;
import com.cyvolio.downloadprovider.contentpublish.graphics.widget.ImageGridView;
import com.cyvolio.downloadprovider.search.ui.widget.flow.TagAdapter;
import com.cyvolio.downloadprovider.search.ui.widget.flow.TagFlowLayout;
import com.cyvolio.downloadprovidercommon.concurrent.ThreadPool;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoPublishActivity extends Activity {

    private ImageGridView imageGrid;

    private TextView publishButton;
    EditText contentEdit;

    /**
     * Private app directory for compressed copies, resolved from the application instance when the
     * activity object is constructed.
     */
    private String compressedCacheDir = BrothersApplication.getApplicationInstance().getDir("compressed_pic_cache", Context.MODE_PRIVATE).getAbsolutePath();
    /**
     * Paths of the picked photos, starting empty. A result for request 666 can replace this list
     * with the returned one, which may be null; getPhotoCount counts null as zero.
     */
    ArrayList<String> selectedPhotos = new ArrayList<>();

    View tagListLayout;
    TagFlowLayout tagFlowLayout;
    TagAdapter<PublishTag> tagAdapter;
    /**
     * Tag used until the user picks one: id "1" with a fixed label.
     */
    PublishTag selectedTag = new PublishTag("1", "测试标签");

    List<PublishTag> tagList;

    PhotoPublishInfo publishInfo = new PhotoPublishInfo();

    PhotoPublisher photoUploader;

    // Fills the publish info; photos are compressed and uploaded first when there are any.
    static void publish(PhotoPublishActivity activity) {
        // The text is read on the caller's thread before any background work starts, so later
        // edits do not change this post.
        String content = activity.contentEdit.getText().toString();
        activity.publishInfo.content = content;
        activity.publishInfo.tagId = activity.selectedTag.id;
        activity.publishInfo.tagName = activity.selectedTag.name;
        activity.publishInfo.publishTime = System.currentTimeMillis();
        // A null or empty photo list skips uploading and publishes the text alone, passing false
        // and null for the photo arguments.
        if (activity.selectedPhotos != null && activity.selectedPhotos.size() != 0) {
            ThreadPool.execute(new PhotoUploadTask(activity));
        } else {
            activity.photoUploader.publish(content, false, activity.selectedTag.id, activity.selectedTag.name,
                    null, null, new PublishResultCallback(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_publish);

        publishButton = (TextView) findViewById(R.id.tv_publish);

        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));

        contentEdit = (EditText) findViewById(R.id.et_text);
        contentEdit.addTextChangedListener(new PublishTextWatcher(this));

        publishButton.setOnClickListener(new PublishClickListener(this));

        imageGrid = (ImageGridView) findViewById(R.id.image_grid_view);
        imageGrid.setOnItemClickListener(new ImageItemClickListener(this));
        imageGrid.setOnItemDeletedListener(new ImageItemDeletedListener(this));
        imageGrid.setOnAddBtnClickListener(new AddImageClickListener(this));

        tagListLayout = findViewById(R.id.layout_tag_list);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.flow_layout_tag_list);
        tagFlowLayout.setOnSelectListener(new TagSelectListener(this));

        photoUploader = new PhotoPublisher();
        // The tag list loads off the main thread, and TagListCallback receives the result.
        ThreadPool.execute(new TagListLoadTask(photoUploader, new TagListCallback(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 233 appends the returned paths to those already chosen, while 666 replaces
            // the whole list with the returned one. Both then refresh the grid and the publish
            // button.
            if (requestCode == 233) {
                if (data != null) {
                    selectedPhotos.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    imageGrid.setImagePaths(selectedPhotos);
                    updatePublishButton();
                }
            } else if (requestCode == 666) {
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    imageGrid.setImagePaths(selectedPhotos);
                    updatePublishButton();
                }
            }
        }
    }

    /**
     * Blocking file I/O per photo. Each photo is scaled to fit 1080x1920 and written as JPEG at
     * quality 15 into the cache directory under its original file name, in a folder named by its
     * index.
     */
    final List<String> compressPhotos() {
        long start = System.currentTimeMillis();
        List<String> res = new ArrayList<>();

        File dir = new File(compressedCacheDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        res.clear();
        for (String path : selectedPhotos) {
            try {
                ImageCompressor option = new ImageCompressor(this);
                option.maxWidth = 1080;
                option.maxHeight = 1920;
                option.quality = 15;
                option.compressFormat = Bitmap.CompressFormat.JPEG;
                option.destinationDirectoryPath = compressedCacheDir;
                final File origin = new File(path);
                String name = origin.getName();
                // Each output goes into a subfolder named by its index in the result (0, 1, 2 and
                // so on), so two photos with the same file name from different folders do not
                // overwrite each other.
                File slot = new File(option.destinationDirectoryPath, String.valueOf(res.size()));
                slot.mkdirs();
                File file = ImageCompressUtil.compressImage(origin, option.maxWidth, option.maxHeight, option.compressFormat, option.quality,  slot.getPath() + File.separatorChar + name);
                res.add(file.getAbsolutePath());
            } catch (IOException e) {
                res.add(path);
            }
        }
        long cost = System.currentTimeMillis() - start;
        StringBuilder builder = new StringBuilder("Compress cost time ").append(cost).append(" ms");

        return res;
    }

    final void updatePublishButton() {
        // contentEdit.length() counts every character in the field, so whitespace alone is enough
        // to enable publishing.
        if (contentEdit.length() > 0 || getPhotoCount() > 0) {
            publishButton.setEnabled(true);
        } else {
            publishButton.setEnabled(false);
        }
    }

    final int getPhotoCount() {
        return selectedPhotos == null ? 0 : selectedPhotos.size();
    }


}
