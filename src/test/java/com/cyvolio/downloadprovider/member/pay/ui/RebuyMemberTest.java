package com.cyvolio.downloadprovider.member.pay.ui;

import static org.junit.Assert.assertTrue;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The renewal screen opens with its pay area taking taps. */
@RunWith(RobolectricTestRunner.class)
public class RebuyMemberTest {
    @Test
    public void theRenewalScreenOpens() {
        RebuyMemberActivity screen = Robolectric.buildActivity(RebuyMemberActivity.class).setup().get();
        assertTrue(screen.findViewById(R.id.pay_layout).isClickable());
        screen.finish();
        RebuyMemberActivity.dismissProgress();
    }
}
