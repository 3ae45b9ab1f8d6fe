/*
 * Turns a small HTML string into styled, clickable text with images for a TextView. The helper
 * methods encode link styling and image sizing into the href or src attribute after an '@'
 * separator. Html.fromHtml parses the markup, and toSpannable replaces the platform URL and image
 * spans with LinkSpan and HtmlImageSpan, which decode those parameters. Each image span shows a
 * placeholder, asks ImageLoader or the static bitmap cache for the real image, and then calls back
 * into its HtmlSpannable, which re-sets the TextView's text so the view lays it out again.
 */
package com.cyvolio.tdlive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.LruCache;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.tdlive.control.TextViewFixTouchConsume;

public class HtmlBuilder {
    /**
     * Shared by every builder and written as the uuid parameter, so each encoded href or src gets
     * a distinct suffix.
     */
    private static long idCounter = 0;
    /**
     * Holds bitmaps given to imageHtml until their span reads them. LruCache counts each entry as
     * 1 by default, so after 64 newer puts an older bitmap is evicted; its span then gets null and
     * keeps its placeholder.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(64);

    private static long nextId() {
        return idCounter++;
    }

    private static String emptyIfNull(String s) {
        return s != null ? s : "";
    }

    /**
     * The helpers wrap attribute values in single quotes, so only that character is turned into an
     * entity to keep it from ending the attribute early.
     */
    private static String quoteAttribute(String s) {
        return s.replace("'", "&#39;");
    }

    /**
     * Integer.valueOf throws on null or non-numeric text, and that throw yields def: "12" gives
     * 12, "abc" gives def.
     */
    private static int parseIntOrDefault(String s, int def) {
        try {
            return Integer.valueOf(s);
        } catch (Throwable e) {
            return def;
        }
    }

    /**
     * Color.parseColor throws on an unknown or empty color string, and any throw returns def.
     */
    private static int parseColorOrDefault(String s, int def) {
        try {
            return Color.parseColor(s);
        } catch (Throwable e) {
            return def;
        }
    }

    private static LinkSpan createLinkSpan(String href, LinkClickListener clickListener) {
        int color = 0;
        // This string parses to 0, as does the default used after a failed parse, for example the
        // empty color written by linkHtml for a null color. LinkSpan reads 0 as keep the paint's
        // color.
        String colorString = "#00000000";
        boolean underline = false;
        int i = 0;
        if (!TextUtils.isEmpty(href) && (i = href.lastIndexOf('@')) >= 0) {
            String[] paras = href.substring(i + 1).split(",");
            for (String para : paras) {
                if (para.startsWith("color=")) {
                    colorString = para.substring(6);
                } else
                if (para.startsWith("line=")) {
                    underline = "true".equals(para.substring(5));
                } else
                if (para.startsWith("uuid=")) {
                    href = href.substring(0, i);
                }
            }
        }

        color = parseColorOrDefault(colorString, color);
        return new LinkSpan(href, color, underline, clickListener);
    }

    /**
     * Decodes the same '@' scheme as createLinkSpan. A place of 0 or an unparsable one keeps the
     * builder's placeId. Raw img tags without '@' get the builder's placeId and gravity and width
     * and height 0, which means intrinsic size.
     */
    private static HtmlImageSpan createImageSpan(Context context, String src, int placeId, int gravity) {
        Drawable placeholder = null;
        String link = "";
        int width = 0, height = 0;
        int i = 0;
        if (!TextUtils.isEmpty(src) && (i = src.lastIndexOf('@')) >= 0) {
            String[] paras = src.substring(i + 1).split(",");
            for (String para : paras) {
                if (para.startsWith("place=")) {
                    int place = parseIntOrDefault(para.substring(6), placeId);
                    placeId = place != 0 ? place : placeId;
                } else
                if (para.startsWith("width=")) {
                    width = parseIntOrDefault(para.substring(6), 0);
                } else
                if (para.startsWith("height=")) {
                    height = parseIntOrDefault(para.substring(7), 0);
                } else
                if (para.startsWith("gravity=")) {
                    gravity = parseIntOrDefault(para.substring(8), gravity);
                } else
                if (para.startsWith("link=")) {
                    link = para.substring(5);
                } else
                if (para.startsWith("uuid=")) {
                    src = src.substring(0, i);
                }
            }
        }

        // When ViewUtils gives no placeholder for the id, the application icon is shown instead.
        if ((placeholder = ViewUtils.getPlaceholderDrawable(context, placeId)) == null) {
            placeholder = context.getApplicationInfo().loadIcon(context.getPackageManager());
        }

        return new HtmlImageSpan(context, src, placeholder, width, height, gravity, link);
    }

    public static String colorText(String color, String text) {
        return "<font color='" + color + "'>\u200e" + text + "</font>";
    }

    public static String linkHtml(String text, String link, String color, boolean underline) {
        // The keys and their order match what createLinkSpan parses. underline is written as
        // "true" or "false", the values that parse checks for.
        link = link + "@color=" + emptyIfNull(color) + ",line=" + underline + ",uuid=" + nextId();
        return "<a href='" + quoteAttribute(link) + "'>\u200e" + text + "</a>";
    }

    public static String imageHtml(Bitmap image, int placeId, int width, int height, int gravity, String link) {
        String key = "bitmap://" + image;
        bitmapCache.put(key, image);
        return imageHtml(key, placeId, width, height, gravity, link);
    }

    public static String imageHtml(String src, int placeId, int width, int height, int gravity, String link) {
        // Every value is written so that createImageSpan can read it back. uuid comes last; seeing
        // it strips the whole '@' suffix from the source before loading.
        src = emptyIfNull(src) + "@place=" + placeId + ",width=" + width + ",height=" + height + ",gravity=" + gravity + ",link=" + emptyIfNull(link) + ",uuid=" + nextId();
        return "<img src='" + quoteAttribute(src) + "'/>";
    }

    public static Builder newBuilder(TextView view) {
        return new Builder(view);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * Until an image resolves, the span draws the placeholder. Its size comes from the width and
     * height rules in prepareDrawable.
     */
    static class HtmlImageSpan extends DynamicDrawableSpan {
        public interface SpanLayoutCallback {
            float getLineSpacingMultiplier(HtmlImageSpan span);
            float getLineSpacingOffset(HtmlImageSpan span);
            void refresh(HtmlImageSpan span);
        }

        Context context;
        private String source;
        private Drawable placeholder;
        private int width, height, gravity;
        private String link;
        /**
         * Set by the load callback. Once it is non-null, getDrawable stops starting loads.
         */
        Drawable resolvedDrawable;
        SpanLayoutCallback callback;

        public HtmlImageSpan(Context context, String source, Drawable placeholder, int width, int height, int gravity, String link) {
            // Only ALIGN_BASELINE is ever passed here, so the baseline branch in draw is always
            // the one checked.
            super(DynamicDrawableSpan.ALIGN_BASELINE);
            this.context = context.getApplicationContext();
            this.source = source;
            this.placeholder = placeholder;
            this.width = width;
            this.height = height;
            this.gravity = gravity;
            this.link = link;
        }

        public final void setCallback(SpanLayoutCallback callback) {
            this.callback = callback;
        }

        public boolean hasLink() {
            return !TextUtils.isEmpty(link);
        }

        public String getLink() {
            return link;
        }

        @Override
        public Drawable getDrawable() {
            Drawable result = null;
            if (resolvedDrawable == null) {
                if (!TextUtils.isEmpty(source)) {
                    ImageLoader.LoadCallback<View> callback = new ImageLoader.LoadCallback<View>() {
                        @Override
                        public void onLoadComplete(View view, String url, Bitmap bitmap, ImageLoader.LoadInfo info) {
                            if (bitmap != null) {
                                resolvedDrawable = new BitmapDrawable(context.getResources(), bitmap);
                                if (HtmlImageSpan.this.callback != null) {
                                    HtmlImageSpan.this.callback.refresh(HtmlImageSpan.this);
                                }
                            }
                        }

                        @Override
                        public void onLoadFailed(View view, String url, Drawable drawable) {

                        }
                    };

                    if (source.startsWith("bitmap://")) {
                        callback.onLoadComplete(null, source, HtmlBuilder.bitmapCache.get(source), null);
                    } else {
                        ImageLoader.getInstance(context).load(source, callback);
                    }
                }
                result = placeholder;
            } else {
                result = resolvedDrawable;
            }
            return result;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            Rect drawableBounds = prepareDrawable(paint).getBounds();
            if (fm != null) {
                fm.ascent = -drawableBounds.bottom;
                fm.descent = 0;

                fm.top = fm.ascent;
                fm.bottom = 0;
            }

            return drawableBounds.right;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            Drawable drawable = prepareDrawable(paint);

            canvas.save();

            int offset = bottom - drawable.getBounds().bottom;
            Paint.FontMetricsInt metrics = paint.getFontMetricsInt();
            int lineSpacing = (int)((metrics.descent - metrics.ascent - drawable.getBounds().bottom) / 2f);
            if (lineSpacing > 0) {
                offset -= lineSpacing;
            } else
            if (mVerticalAlignment == DynamicDrawableSpan.ALIGN_BASELINE) {
                offset -= metrics.descent;
            }

            if (callback != null) {
                float lineOffset = callback.getLineSpacingOffset(this);
                float spacingMullti = callback.getLineSpacingMultiplier(this);
                // With offset 40, an added spacing of 4, a multiplier of 1.2 and a font height of
                // 40, extraSpace is 4+8 = 12, so offset becomes 28.
                float extraSpace = lineOffset + (metrics.bottom - metrics.top) * (spacingMullti - 1);
                float adjusted = offset - extraSpace;

                // only shift up by the extra line spacing when it still fits
                if (adjusted >= 0) {
                    offset = (int) adjusted;
                }
            }

            canvas.translate(x, offset);
            drawable.draw(canvas);
            canvas.restore();
        }

        /**
         * Applies the size rules to whichever drawable getDrawable returns, placeholder or loaded
         * image. If no placeholder exists, a blank square the size of the font ascent is used.
         */
        private Drawable prepareDrawable(Paint paint) {
            Drawable d = null;
            Paint.FontMetrics fm = paint.getFontMetrics();
            if (placeholder == null) {
                int size = (int) Math.abs(fm.ascent);
                placeholder = new BitmapDrawable(context.getResources(), Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888));
            }

            d = getDrawable();
            int w = 0;
            int h = 0;
            // Drawable.getMinimumWidth and getMinimumHeight return the intrinsic size, or 0 when
            // it is not positive.
            int intrinsicWidth = d.getMinimumWidth();
            int intrinsicHeight = d.getMinimumHeight();

            h = this.height;

            // A height of -1 means the font ascent, 0 means the intrinsic height, and any other
            // value is used as given.
            if (h == -1) {
                h = (int) Math.abs(fm.ascent);
            } else
            if (h == 0) {
                h = intrinsicHeight;
            }

            w = this.width;
            // A width of -1 keeps the aspect ratio. An intrinsic size of 100x50 at h=24 gives
            // 100*24/50 = 48.
            if (w == -1) {
                w = (int) (intrinsicWidth * h * 1f / intrinsicHeight);
            } else
            if (w == 0) {
                w = intrinsicWidth;
            }
            d.setBounds(0, 0, w, h);
            return d;
        }
    }

    /**
     * A click never calls URLSpan's own handler. It passes the decoded URL to the listener, and
     * does nothing if there is no listener.
     */
    private static class LinkSpan extends URLSpan {
        private boolean underline;
        private int color;
        private LinkClickListener listener;

        public LinkSpan(String url, int color, boolean underline, LinkClickListener clickListener) {
            super(url);
            this.underline = underline;
            this.color = color;
            listener = clickListener;
        }

        @Override
        public void onClick(View widget) {
            if (listener != null) {
                listener.onClick(widget, getURL());
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the paint's link color and underline. A nonzero color then replaces
            // that color, and the underline is always set from the parsed flag.
            super.updateDrawState(ds);
            if (color != 0) {
                ds.setColor(color);
            }

            ds.setUnderlineText(underline);
        }
    }

    /**
     * Acts as the layout callback for every image span that toSpannable creates in it.
     */
    public static class HtmlSpannable extends SpannableStringBuilder implements HtmlImageSpan.SpanLayoutCallback {
        private TextView textView;

        HtmlSpannable(CharSequence text) {
            super(text);
        }

        public void bindTo(TextView textView) {
            if (textView != null) {
                this.textView = textView;
                // Makes links that have no color parameter use the view's ordinary text colors.
                this.textView.setLinkTextColor(this.textView.getTextColors());
                this.textView.setText(this);
                // The link movement method from TextViewFixTouchConsume is installed only when
                // links exist. Images with a link also carry a LinkSpan, so they count too.
                if (getSpans(0, length(), LinkSpan.class).length > 0) {
                    this.textView.setMovementMethod(TextViewFixTouchConsume.FixedLinkMovementMethod.getInstance());
                } else {
                    this.textView.setMovementMethod(null);
                }
            }
        }

        @Override
        public float getLineSpacingMultiplier(HtmlImageSpan span) {
            if (textView != null) {
                return ViewUtils.getLineSpacingMultiplier(textView);
            }
            // Without a bound TextView these return the neutral values (multiplier 1, offset 0),
            // and the draw offset is computed from them all the same.
            return 1;
        }

        @Override
        public float getLineSpacingOffset(HtmlImageSpan span) {
            if (textView != null) {
                return ViewUtils.getLineSpacingOffset(textView);
            }
            return 0;
        }

        @Override
        public void refresh(HtmlImageSpan span) {
            if (textView != null) {
                // Re-sets whatever text the view now holds, so spans are measured and drawn again
                // with the resolved drawable.
                textView.setText(textView.getText());
            }
        }
    }

    /**
     * Gathers raw HTML plus defaults for images. The builder's placeId and gravity apply only
     * where an image's own parameters do not replace them.
     */
    public static class Builder {
        private String html;
        private Context context;
        private TextView view;

        private int placeId;
        private int gravity;

        private LinkClickListener clickListener;

        public Builder(TextView view) {
            this(view.getContext());
            this.view = view;
        }

        public Builder(Context context) {
            this.context = context.getApplicationContext();
            html = "";
        }

        /**
         * Appended without escaping. appendText uses this too, so its text is read as markup.
         */
        public Builder append(String html) {
            this.html += html;
            return this;
        }

        public Builder setPlace(int placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setClickListener(LinkClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder appendImage(Bitmap bitmap, int place, int width, int height) {
            return appendImage(bitmap, place, width, height, 0, null);
        }

        /**
         * The bitmap stays in the static cache until its span reads it or it is evicted.
         */
        public Builder appendImage(Bitmap bitmap, int place, int width, int height, int gravity, String link) {
            return append(HtmlBuilder.imageHtml(bitmap, place, width, height, gravity, link));
        }

        public Builder appendImageResource(int resId, int width, int height) {
            // The empty URL means the span never loads, so the drawable for resId is used as the
            // placeholder.
            return appendImageUrl("", resId, width, height);
        }

        public Builder appendImageUrl(String url, int place, int width, int height) {
            return appendImageUrl(url, place, width, height, 0, null);
        }

        public Builder appendImageUrl(String url, int place, int width, int height, int gravity, String link) {
            return append(HtmlBuilder.imageHtml(url, place, width, height, gravity, link));
        }

        public Builder appendText(String text) {
            return append(text);
        }

        /**
         * The text is escaped and its tags expanded before being wrapped in a font tag. Empty text
         * adds nothing.
         */
        public Builder appendLink(String color, String text) {
            if (!TextUtils.isEmpty(text)) {
                return append(HtmlBuilder.colorText(color, replaceTags(text)));
            } else {
                return this;
            }
        }

        /**
         * Without a view, only toSpannable runs. Image refreshes do nothing until bindTo is
         * called.
         */
        public HtmlSpannable build() {
            HtmlSpannable result = toSpannable();
            if (view != null) {
                result.bindTo(view);
            }
            return result;
        }

        public HtmlSpannable toSpannable() {
            // Html.fromHtml makes a URLSpan for each a tag and an ImageSpan carrying the src for
            // each img tag, which the loops below replace.
            Spanned spanned = Html.fromHtml(html);
            HtmlBuilder.HtmlSpannable result = new HtmlBuilder.HtmlSpannable(spanned);

            // Both arrays are taken before any replacement. LinkSpan is itself a URLSpan, so
            // querying later would pick up the new spans.
            URLSpan urlSpan[] = result.getSpans(0, spanned.length(), URLSpan.class);
            ImageSpan imageSpan[] = result.getSpans(0, spanned.length(), ImageSpan.class);

            for (URLSpan span : urlSpan) {
                int start = result.getSpanStart(span);
                int end = result.getSpanEnd(span);
                int flags = result.getSpanFlags(span);
                // The replacement reuses the original range and flags, and the parsed span is then
                // removed.
                result.setSpan(createLinkSpan(span.getURL(), clickListener), start, end, flags);
                result.removeSpan(span);
            }

            for (ImageSpan span : imageSpan) {
                int start = result.getSpanStart(span);
                int end = result.getSpanEnd(span);
                int flags = result.getSpanFlags(span);

                HtmlImageSpan replace = createImageSpan(context, span.getSource(), placeId, gravity);
                replace.setCallback(result);
                if (replace.hasLink()) {
                    // A LinkSpan over the same range makes the image clickable through the
                    // movement method.
                    result.setSpan(createLinkSpan(replace.getLink(), clickListener), start, end, flags);
                }
                result.setSpan(replace, start, end, flags);
                result.removeSpan(span);
            }

            return result;
        }

        /**
         * Escaping first means only the expanded tags add markup. Only the first [HEART_...] and
         * the first [LINK_...] are replaced, heart first.
         */
        private String replaceTags(String text) {
            text = TextUtils.htmlEncode(text);

            // replace the heart tag with a tinted heart image
            try {
                int start = text.indexOf("[HEART_");
                // When no tag is found, start is -1; the search still runs, but the start check
                // below skips the replacement.
                int end = text.indexOf("]", start + 7);

                if (start >= 0 && end >= 0) {
                    // "[HEART_#FF0000]" gives "#FF0000". An unparsable color throws to the outer
                    // catch and leaves the text unchanged.
                    int heartColor = Color.parseColor(text.substring(start + 7, end));
                    String resultText = text.substring(0, start);
                    try {
                        // Width and height -1 size the heart to the font ascent and keep its
                        // aspect ratio.
                        resultText += HtmlBuilder.imageHtml(HeartIcon.createBitmap(context, heartColor),
                                0, -1, -1, 0, null);
                        resultText += text.substring(end + 1);
                    } catch (Throwable e) {
                        // keep whatever was built before the failure
                    }
                    text = resultText;
                }
            } catch (Throwable e) {
            }

            // replace link
            try {
                int start = text.indexOf("[LINK_");
                int end = text.indexOf("]", start + 6);

                if (start >= 0 && end >= 0) {
                    // "[LINK_id=42;text=More;color=#00FF00;line=1]" gives id "42", text "More",
                    // green and underlined. linkHtml encodes href
                    // "42@color=#00FF00,line=true,uuid=N", and createLinkSpan decodes it back so
                    // the listener receives "42".
                    String[] paras = text.substring(start + 6, end).split(";");

                    String id = null;
                    String linkText = null;
                    String color = null;
                    boolean underline = false;

                    for (String p : paras) {
                        if (p.startsWith("id=")) {
                            id = p.substring(3);
                        } else
                        if (p.startsWith("line=")) {
                            // Only "1" turns on underlining here, unlike the "true" that
                            // createLinkSpan checks.
                            underline = "1".equals(p.substring(5));
                        } else
                        if (p.startsWith("color=")) {
                            color = p.substring(6);
                        } else
                        if (p.startsWith("text=")) {
                            linkText = p.substring(5);
                        }
                    }

                    String resultText = text.substring(0, start);
                    try {
                        resultText += HtmlBuilder.linkHtml(linkText, id, color, underline);
                        resultText += text.substring(end + 1);
                    } catch (Throwable e) {
                        // keep whatever was built before the failure
                    }
                    text = resultText;
                }
            } catch (Throwable e) {
            }

            return text;
        }
    }

    /**
     * The link it receives has the '@' parameter suffix already removed when a uuid was present.
     */
    public interface LinkClickListener {
        public void onClick(View view, String link);
    }
}
