package com.cyvolio.downloadprovider.frame.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The friend page's notice for refused contacts highlights the settings to open. */
@RunWith(RobolectricTestRunner.class)
public class ContactsFailNoticeTest {

    @Test
    public void theNoticeHighlightsTheSettingsPath() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            FriendMainActivity.start(host, null);
            FriendMainActivity page = Robolectric.buildActivity(FriendMainActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            Spanned text = (Spanned) ((TextView) page.findViewById(R.id.get_fail_tv)).getText();
            StringBuilder words = new StringBuilder();
            for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
                words.append('[').append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span))).append(']');
            }
            assertEquals("[权限管理][通讯录]", words.toString());
        } finally {
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}
