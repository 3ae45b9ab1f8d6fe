package com.cyvolio.downloadprovider.member.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.WordColours;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/** The user center's empty lists and its detail pages' empty hints highlight what to do. */
@RunWith(RobolectricTestRunner.class)
public class EmptyListHintsTest {

    private static String highlighted(TextView view) {
        Spanned text = (Spanned) view.getText();
        ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    public void theEmptyListsHighlightWhatToDo() throws Exception {
        StubServer server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            UserCenterActivity center = Robolectric.buildActivity(UserCenterActivity.class,
                    UserCenterActivity.newIntent(host, 0)).setup().get();
            int[] empties = {R.id.empty_view_channel_2131363373, R.id.empty_view_website_2131363376,
                    R.id.empty_view_cinema_2131363379, R.id.empty_view_sitcom_2131363382};
            String[] words = {"+添加", "+添加", "“预约”", "“★追剧”"};
            for (int i = 0; i < empties.length; i++) {
                assertEquals(words[i], highlighted((TextView) center.findViewById(empties[i]).findViewById(2131363046)));
                // its hint, the highlight and the line under it read on the empty list's colour
                View empty = center.findViewById(empties[i]);
                View behind = new View(center);
                behind.setBackgroundColor(((BitmapDrawable) empty.getBackground()).getBitmap().getPixel(0, 0));
                TextView hint = empty.findViewById(2131363046);
                Spanned text = (Spanned) hint.getText();
                for (int colour : new int[] {hint.getCurrentTextColor(), ((TextView) empty.findViewById(2131363045)).getCurrentTextColor(),
                        text.getSpans(0, text.length(), ForegroundColorSpan.class)[0].getForegroundColor()}) {
                    assertTrue(WordColours.contrastBehind(behind, colour) >= 4.5);
                }
            }

            String[] detailWords = {"+关注", "“收藏”", "点击这里登录"};
            for (int type = 1; type <= 3; type++) {
                UserCenterDetailActivity.start(host, type);
                UserCenterDetailActivity detail = Robolectric.buildActivity(UserCenterDetailActivity.class,
                        shadowOf(host).getNextStartedActivity()).setup().get();
                assertEquals(detailWords[type - 1], highlighted((TextView) detail.findViewById(R.id.temp_empty_sub_title)));
            }
        } finally {
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
            server.stop();
        }
    }
}
