package com.cyvolio.downloadprovider.contentpublish.link.parser;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;

import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a shared link's page off the main thread and takes from it what the page says of itself
 * (its og: meta tags, else its title, description and first picture). The listener hears the
 * result on the main thread, unless the parse was cancelled first.
 */
public class LinkParser {

    public interface ParseListener {
        void onParseSuccess(ParseResult result);

        void onParseFail(String url);
    }

    public ParseListener listener;
    private volatile boolean cancelled;

    public void parse(final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ParseResult result = null;
                try {
                    result = parsePage(url, PhotoPublisher.request("GET", url, null));
                } catch (IOException e) {
                    result = null;
                }
                final ParseResult parsed = result;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled || listener == null) {
                            return;
                        }
                        if (parsed != null) {
                            listener.onParseSuccess(parsed);
                        } else {
                            listener.onParseFail(url);
                        }
                    }
                });
            }
        }, "LinkParser").start();
    }

    public void cancel() {
        cancelled = true;
    }

    static ParseResult parsePage(String url, String html) {
        ParseResult result = new ParseResult(url);
        result.title = first(html, meta("og:title"), "<title[^>]*>([^<]*)</title>");
        result.desc = first(html, meta("og:description"), meta("description"));
        result.imageUrl = first(html, meta("og:image"), "<img[^>]+src=[\"']([^\"']+)[\"']");
        return result;
    }

    private static String meta(String name) {
        return "<meta[^>]+(?:property|name)=[\"']" + Pattern.quote(name) + "[\"'][^>]*content=[\"']([^\"']*)[\"']";
    }

    private static String first(String html, String... patterns) {
        for (String pattern : patterns) {
            Matcher m = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE).matcher(html);
            if (m.find()) {
                return Html.fromHtml(m.group(1)).toString().trim();
            }
        }
        return null;
    }
}
