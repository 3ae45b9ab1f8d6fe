/*
 * Fallback link view that shows the raw URL with no parsing. parseLink wraps the URL in a
 * ParseResult and writes it to a text view found after inflation, and no image data is ever
 * offered.
 */
package com.cyvolio.downloadprovider.contentpublish.link.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.contentpublish.link.parser.ParseResult;

public class LinkDefaultView extends RelativeLayout implements LinkView {
    private static final String TAG = LinkDefaultView.class.getSimpleName();
    private ParseResult parseResult;
    private TextView urlView;

    public LinkDefaultView(Context context) {
        super(context);
    }

    public LinkDefaultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkDefaultView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.urlView = (TextView) this.findViewById(R.id.url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void parseLink(String url) {
        // Runs synchronously, and each call replaces the previous result. urlView is only set in
        // onFinishInflate, so this must not run before inflation from a layout containing R.id.url
        // has finished.
        this.parseResult = new ParseResult(url);
        this.urlView.setText(url);
    }

    @Override
    public ParseResult getParseResult() {
        return this.parseResult;
    }

    @Override
    public byte[] getImageData() {
        // Always null, because this view has no image.
        return null;
    }
}
