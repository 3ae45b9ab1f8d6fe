/*
 * Shows a link preview with an image, song name and singer, and drives a LinkParser for the URL
 * given to parseLink. The parser is created lazily from LinkParserFactory and gets this view's
 * parse listener before parsing starts. It is cancelled and dropped when the view leaves the
 * window. ParseResult and image bytes come back through the LinkView getters.
 */
package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParser;
import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParserFactory;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

public class LinkAudioView extends RelativeLayout implements LinkView {
    TextView songNameView;
    TextView singerView;
    Handler handler;
    ImageView imageView;
    /**
     * parseResult and imageData are package-visible and never assigned here, so both stay null
     * unless set from within this package.
     */
    ParseResult parseResult;
    byte[] imageData;
    private LinkParser parser;
    private LinkParser.ParseListener parseListener = new AudioParseListener(this);
    LinkImageLoader.Listener callback = new AudioParseCallback(this);
    private static final String TAG = LinkAudioView.class.getSimpleName();

    public LinkAudioView(Context context) {
        super(context);
    }

    public LinkAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkAudioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.imageView = (ImageView) this.findViewById(R.id.image);
        this.songNameView = (TextView) this.findViewById(R.id.song_name);
        this.singerView = (TextView) this.findViewById(R.id.singer);
        this.handler = new Handler();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Calls cancel() on the running parser and drops it, so a later parseLink creates a fresh
        // one.
        if (this.parser != null) {
            this.parser.cancel();
            this.parser = null;
        }
    }

    @Override
    public final void parseLink(String url) {
        // A second call while a parser is held is ignored, whatever URL is passed.
        if (this.parser == null) {
            this.parser = LinkParserFactory.create(url);
            this.parser.listener = this.parseListener;
            this.parser.parse(url);
        }
    }

    @Override
    public ParseResult getParseResult() {
        return this.parseResult;
    }

    @Override
    public byte[] getImageData() {
        return this.imageData;
    }
}
