/*
 * Link preview in a LinearLayout holding only an image view. parseLink creates a parser from
 * LinkParserFactory once, attaches this view's listener and starts parsing. onDetachedFromWindow
 * cancels and clears the parser so a later call can start over. Results and image bytes are
 * exposed through the LinkView getters.
 */
package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParser;
import com.cyvolio.downloadprovider.contentpublish.link.parser.LinkParserFactory;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

public class LinkVideoView extends LinearLayout implements LinkView {

    /**
     * Package-visible and not assigned in this class, so it is null unless set from elsewhere in
     * the package. The same holds for imageData.
     */
    ParseResult parseResult;
    byte[] imageData;
    ImageView imageView;
    private LinkParser parser;
    private LinkParser.ParseListener parseListener = new VideoParseListener(this);
    /**
     * Package-visible listener built with a reference to this view; nothing in this class uses it.
     */
    LinkImageLoader.Listener callback = new VideoParseCallback(this);
    private static final String TAG = LinkVideoView.class.getSimpleName();

    public LinkVideoView(Context context) {
        super(context);
    }

    public LinkVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        imageView = (ImageView) findViewById(R.id.image);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.parser != null) {
            this.parser.cancel();
            this.parser = null;
        }
    }

    @Override
    public final void parseLink(String url) {
        // Ignored while a parser is held, whatever URL is passed.
        if (parser == null) {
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
