/*
 * Shows an image or background taken from a string source. An empty source clears the slot, and
 * anything containing "://" is loaded asynchronously through ImageLoader. Names in the form @xml/,
 * @drawable/, @mipmap/ or @color/, or the matching res/ file paths, are looked up as resources in
 * the app package. XML sources become either a frame animation built from a url-animation-list
 * root or a drawable inflated from the XML. Sources come from the srcURL and backgroundURL layout
 * attributes at construction or from the two public setters; a string matching none of these forms
 * changes nothing.
 */
package com.cyvolio.tdlive.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.util.ImageLoader;
import com.cyvolio.tdlive.util.ViewUtils;

@SuppressLint("AppCompatCustomView")
public class URLImageView extends ImageView {

    /**
     * Read from the aniStart attribute and false by default; when set, applyDrawable starts any
     * AnimationDrawable it applies as image or background.
     */
    private boolean autoStartAnimation;

    public URLImageView(Context context) {
        this(context, null);
    }

    public URLImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public URLImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    @SuppressLint("NewApi")
    public URLImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readAttributes(context, attrs);
    }

    /**
     * Reads aniStart before the two sources, so the flag is already set when a source resolves
     * during construction; with no attributes nothing is loaded and the flag stays false.
     */
    private void readAttributes(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.URLImageView);
            autoStartAnimation = ta.getBoolean(R.styleable.URLImageView_aniStart, false);
            setImageURL(ta.getString(R.styleable.URLImageView_srcURL));
            setBackgroundURL(ta.getString(R.styleable.URLImageView_backgroundURL));
            // The TypedArray must not be used after recycle, so both strings are read before it.
            ta.recycle();
        }
    }

    public void setImageURL(String srcURL) {
        loadSource(srcURL, true);
    }

    public void setBackgroundURL(String backgroundURL) {
        loadSource(backgroundURL, false);
    }


    private void applyDrawable(Drawable drawable, boolean image) {
        if (image) {
            setImageDrawable(drawable);
        } else {
            ViewUtils.setBackground(this, drawable);
        }
        if (autoStartAnimation && drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    private void loadSource(String source, final boolean image) {
        if (TextUtils.isEmpty(source)) {
            // An empty or null source applies a BitmapDrawable with no bitmap, clearing whatever
            // that slot showed.
            applyDrawable(new BitmapDrawable(getResources(), (Bitmap) null), image);
        } else if (source.contains("://")) {
            // The result is applied only when ImageLoader invokes the callback, using the
            // image-or-background choice captured in the final flag.
            ImageLoader.getInstance(getContext()).load(this, source, new ImageLoader.Callback<URLImageView, Drawable>() {
                @Override
                public void onLoaded(URLImageView view, Drawable drawable) {
                    applyDrawable(drawable, image);
                }
            });
        } else if (source.startsWith("@xml/") || source.startsWith("res/xml/")) {
            String resName = "";
            // Strips the prefix: "@xml/anim" drops 5 chars, and "res/xml/anim.xml" drops 8 and
            // everything from the last dot; both give "anim".
            if (source.charAt(0) == '@') {
                resName = source.substring(5);
            } else {
                resName = source.substring(8, source.lastIndexOf("."));
            }
            // getIdentifier searches this app's package and yields 0 for an unknown name.
            int resId = getResources().getIdentifier(resName, "xml", getContext().getPackageName());
            final XmlResourceParser xml = getResources().getXml(resId);
            // Advances to the root start tag so that getName below names the root element; parse
            // errors here are ignored.
            try {
                int type = 0;
                do {
                    type = xml.next();
                } while (type != XmlResourceParser.START_TAG && type != XmlResourceParser.END_DOCUMENT);
            } catch (Throwable throwable) {
            }
            if ("url-animation-list".equals(xml.getName())) {
                try {
                    UrlAnimationDrawable drawable = new UrlAnimationDrawable();
                    // oneShot is true only for the exact string "true", while visible stays true
                    // unless the value is exactly "false"; both are read from the root tag.
                    boolean oneShot = "true".equals(xml.getAttributeValue(null, "oneShot"));
                    drawable.setOneShot(oneShot);
                    boolean visible = !"false".equals(xml.getAttributeValue(null, "visible"));
                    drawable.setVisible(visible, false);
                    String baseURL = xml.getAttributeValue(null, "baseURL");
                    // Walks from the root tag to the end of the document and adds one frame per
                    // item element; each frame URL is baseURL followed by the item's drawable
                    // attribute, and duration is parsed as an int.
                    for (int eventType = xml.getEventType(); eventType != XmlResourceParser.END_DOCUMENT; eventType = xml.next()) {
                        if (eventType == XmlResourceParser.START_TAG && "item".equals(xml.getName())) {
                            String url = baseURL + xml.getAttributeValue(null, "drawable");
                            int duration = Integer.parseInt(xml.getAttributeValue(null, "duration"));
                            drawable.addFrame(getContext(), url, duration);
                        }
                    }
                    // Any failure in the loop, such as a non-numeric duration, skips this call, so
                    // no partial animation is applied.
                    applyDrawable(drawable, image);
                } catch (Throwable e) {
                }
            } else {
                try {
                    // Any other root element is inflated as an ordinary drawable; failures are
                    // ignored and leave the view unchanged.
                    applyDrawable(Drawable.createFromXml(getResources(), xml), image);
                } catch (Throwable e) {

                }
            }
        } else if (source.startsWith("@drawable/") || source.startsWith("res/drawable/")) {
            String resName = "";
            // "@drawable/icon" drops 10 chars, and "res/drawable/icon.png" drops 13 plus the
            // extension; both give "icon".
            if (source.charAt(0) == '@') {
                resName = source.substring(10);
            } else {
                resName = source.substring(13, source.lastIndexOf("."));
            }
            int resId = getResources().getIdentifier(resName, "drawable", getContext().getPackageName());
            applyDrawable(ViewUtils.getDrawable(this, resId), image);
        } else if (source.startsWith("@mipmap/") || source.startsWith("res/mipmap/")) {
            String resName = "";
            if (source.charAt(0) == '@') {
                resName = source.substring(8);
            } else if (source.substring(0, source.lastIndexOf(".")).endsWith(".9")) {
                resName = source.substring(11, source.lastIndexOf("."));
                resName = resName.substring(0, resName.lastIndexOf("."));
            } else {
                resName = source.substring(11, source.lastIndexOf("."));
            }
            int resId = getResources().getIdentifier(resName, "mipmap", getContext().getPackageName());
            applyDrawable(ViewUtils.getDrawable(this, resId), image);
        } else if (source.startsWith("@color/") || source.startsWith("res/color/")) {
            String resName = "";
            if (source.charAt(0) == '@') {
                resName = source.substring(7);
            } else {
                if (source.endsWith(".9")) {
                    resName = source.substring(11, source.lastIndexOf("."));
                    resName = resName.substring(0, resName.lastIndexOf("."));
                } else {
                    resName = source.substring(10, source.lastIndexOf("."));
                }
            }
            int resId = getResources().getIdentifier(resName, "color", getContext().getPackageName());
            // The color resource resolves to one color value, which fills the slot as a
            // ColorDrawable.
            applyDrawable(new ColorDrawable(ViewUtils.getColor(this, resId)), image);
        }
    }
}
