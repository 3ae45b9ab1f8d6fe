package com.cyvolio.downloadprovider.member.pay.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.member.pay.protocol.UpgradePriceResult;
import com.cyvolio.downloadprovider.member.pay.request.UpgradeResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Constructor;

/** The renewal screen opens with its pay area taking taps, and shows the answers of the pay server. */
@RunWith(RobolectricTestRunner.class)
public class RebuyMemberTest {
    @Test
    public void theRenewalScreenOpens() {
        RebuyMemberActivity screen = Robolectric.buildActivity(RebuyMemberActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.pay_layout).isClickable());
        screen.finish();
        RebuyMemberActivity.dismissProgress();
    }

    @Test
    public void anUpgradePriceAndAnUnpaidOrderAreShown() throws Exception {
        RebuyMemberActivity screen = Robolectric.buildActivity(RebuyMemberActivity.class).setup().get();
        Constructor<UpgradePriceResult> upgrade = UpgradePriceResult.class.getDeclaredConstructor(UpgradeResult.class);
        upgrade.setAccessible(true);
        screen.onUpgradeInfo(upgrade.newInstance(new UpgradeResult(0, 30, 15.0, 0)));
        assertEquals("30天", ((TextView) screen.findViewById(R.id.payment_month_text)).getText().toString());
        assertEquals("15.0", ((TextView) screen.findViewById(R.id.payment_order_price_text)).getText().toString());

        screen.payByMonth(screen.userId, 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.payment_loading_image).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.finish();
    }

    @Test
    public void thePayButtonStartsTheUpgradeOrder() {
        Intent open = new Intent().putExtra("paystyle", 0);
        RebuyMemberActivity screen = Robolectric.buildActivity(RebuyMemberActivity.class, open).setup().get();
        RebuyMemberActivity.dismissProgress();
        screen.findViewById(R.id.immediatepay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        screen.finish();
    }
}
