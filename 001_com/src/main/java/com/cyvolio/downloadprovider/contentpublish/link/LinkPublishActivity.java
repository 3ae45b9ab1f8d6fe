/*
 * Lets the user enter a link, shows a preview view for it, and publishes it. The link input dialog
 * opens at start, again from the link button, and after the content is deleted; its parse results
 * go to LinkParseListener. createContentView fills contentGroup with a layout chosen by the URL.
 * On publish, a LinkView's image bytes are saved to a file and uploaded through PhotoPublisher.
 * LinkImageUploadCallback then receives the publisher, the file list, the bytes, the parse result
 * and LinkPublishResultCallback.
 */
package com.cyvolio.downloadprovider.contentpublish.link;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;
import com.cyvolio.downloadprovider.contentpublish.link.publish.LinkImageUploadCallback;
import com.cyvolio.downloadprovider.contentpublish.link.publish.LinkPublisher;
import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkInputDialog;
import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkView;
import com.cyvolio.downloadprovider.util.ImageDataUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkPublishActivity extends AppCompatActivity implements View.OnClickListener {

    static final String TAG = LinkPublishActivity.class.getSimpleName();
    ViewGroup contentGroup;
    /**
     * View currently shown in contentGroup; it is null after a delete. Publishing acts only when
     * this is a LinkView.
     */
    View currentContentView;

    View.OnClickListener clickListener = new LinkContentClickListener(this);

    // Replaces the group's content with a layout chosen by the kind of link.
    static View createContentView(LinkPublishActivity activity, ViewGroup group, String url) {
        View view = null;
        // Existing content is removed first, so the group is left holding only the view added
        // here.
        group.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The first substring found, in this order, picks the layout. One host gives the article
        // layout, four site names give the video layout, and one gives the audio layout. indexOf
        // is case-sensitive, so an upper-case variant falls through to the default layout.
        if (url.indexOf("http://mp.weixin.qq.com") != -1) {
            view = inflater.inflate(R.layout.link_content_artical_layout, group, false);
        } else if (url.indexOf("weibo") != -1) {
            view = inflater.inflate(R.layout.link_content_video_layout, group, false);
        } else if (url.indexOf("miaopai") != -1) {
            view = inflater.inflate(R.layout.link_content_video_layout, group, false);
        } else if (url.indexOf("meipai") != -1) {
            view = inflater.inflate(R.layout.link_content_video_layout, group, false);
        } else if (url.indexOf("bilibili") != -1) {
            view = inflater.inflate(R.layout.link_content_video_layout, group, false);
        } else if (url.indexOf("music.163") != -1) {
            view = inflater.inflate(R.layout.link_content_audio_layout, group, false);
        }
        // A URL that matches none of the substrings gets the default layout.
        if (view == null) {
            view = inflater.inflate(R.layout.link_content_default_layout, group, false);
        }
        group.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_publish);

        findViewById(R.id.link_button).setOnClickListener(this);
        findViewById(R.id.topic_choice).setOnClickListener(this);
        findViewById(R.id.content_delete).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        contentGroup = (ViewGroup) findViewById(R.id.content_group);

        showLinkDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.publish:
                // Only a LinkView supplies a parse result and image bytes; with no content, or
                // another view type, publish does nothing.
                if (currentContentView != null && currentContentView instanceof LinkView) {
                    LinkView linkView = (LinkView) currentContentView;
                    ParseResult result = linkView.getParseResult();
                    byte[] imageData = linkView.getImageData();

                    final LinkPublisher linkPublish = new LinkPublisher(this);
                    LinkPublishResultCallback publishCallback = new LinkPublishResultCallback(this);
                    // The upload-then-publish chain starts only when image bytes exist. The bytes
                    // are written to a single file, whose path is the only upload item.
                    if (imageData != null) {
                        List<String> fileList = new ArrayList<>(1);
                        fileList.add(ImageDataUtil.saveToFile(imageData));
                        PhotoPublisher compressedPhotoUploader = new PhotoPublisher();
                        LinkImageUploadCallback uploadCallback = new LinkImageUploadCallback(linkPublish, fileList, imageData, result, publishCallback);
                        compressedPhotoUploader.uploadPhotos(fileList, uploadCallback);
                    }
                }
                break;
            case R.id.topic_choice:
                break;
            case R.id.link_button:
                showLinkDialog();
                break;
            case R.id.content_delete:
                // The group and the current view are cleared before the dialog reopens, so a later
                // publish cannot act on removed content.
                contentGroup.removeAllViews();
                currentContentView = null;
                showLinkDialog();
                break;
            case R.id.back:
                finish();
                break;

        }
    }

    /**
     * Each call builds a new dialog wired to the same parse listener.
     */
    private void showLinkDialog() {
        LinkInputDialog dialog = new LinkInputDialog(this);
        dialog.onParseListener = parseListener;
        dialog.show();
    }

    /**
     * Field initializers run during construction, before onCreate calls showLinkDialog, so the
     * dialog never receives a null listener.
     */
    private LinkInputDialog.OnParseListener parseListener = new LinkParseListener(this);

}
