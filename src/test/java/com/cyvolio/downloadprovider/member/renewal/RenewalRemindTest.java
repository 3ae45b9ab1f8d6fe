package com.cyvolio.downloadprovider.member.renewal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.payment.ui.PaymentEntryActivity;
import com.cyvolio.downloadprovider.member.renewal.data.RenewalRemindData;
import com.cyvolio.downloadprovider.member.renewal.ui.homepage.ChoicenessVipRenewalRemindItemView;
import com.cyvolio.downloadprovider.member.touch.TouchItemInfo;
import com.cyvolio.downloadprovider.member.touch.ui.TouchItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page's membership reminders (renewal item, touch item) open the payment entry with the home renew source. */
@RunWith(RobolectricTestRunner.class)
public class RenewalRemindTest {
    @Test
    public void remindersOpenThePaymentEntry() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        ChoicenessVipRenewalRemindItemView renewal = new ChoicenessVipRenewalRemindItemView(home,
                new RenewalRemindData("Membership ends soon", "Renew now", "Renew", "b1", null), null);
        home.setContentView(renewal);
        renewal.findViewById(R.id.item_btn_renew).performClick();
        assertEntryOpened(home);

        TouchItemView touch = new TouchItemView(home);
        touch.setTag(new TouchItemInfo());
        touch.findViewById(R.id.touch_action_btn).performClick();
        assertEntryOpened(home);
    }

    private static void assertEntryOpened(Activity home) {
        android.content.Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(PaymentEntryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("HOME_CHOICE_RENEW", intent.getStringExtra("pay_from"));
    }
}
