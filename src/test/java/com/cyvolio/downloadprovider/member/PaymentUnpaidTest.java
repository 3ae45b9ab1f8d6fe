package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.frame.MainTabActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentOrderActivity;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentWayActivity;
import com.cyvolio.downloadprovider.service.DownloadService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The user tab's membership entry leads a signed-in user through the payment choice to the order
 * screen; billing is not rebuilt, so the price query fails there, it says so, and nobody becomes a
 * member. The screen's pay ways and submit stand as rows; a tap on a way chooses it.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentUnpaidTest {

    @After
    public void signOut() {
        LoginManager.getInstance().logout();
        DownloadService.shutdown();
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void membershipEntryEndsInAnOrderThatIsNotPaid() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class,
                new Intent().putExtra(MainTabActivity.EXTRA_TAB, MainTabActivity.TAB_USER)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.enter_vip_panel_entry).performClick();
        Intent way = shadowOf(main).getNextStartedActivity();
        assertEquals(PaymentWayActivity.class.getName(), way.getComponent().getClassName());
        assertEquals(2, way.getIntExtra("paystyle", -1));

        PaymentWayActivity choice = Robolectric.buildActivity(PaymentWayActivity.class, way).setup().get();
        choice.findViewById(R.id.payway_online_wrapper).performClick();
        Intent order = shadowOf(choice).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), order.getComponent().getClassName());

        PaymentOrderActivity orderPage = Robolectric.buildActivity(PaymentOrderActivity.class, order).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shows(dialog.getWindow().getDecorView(), orderPage.getString(R.string.payment_order_query_failed)));
        for (int row : new int[] {R.id.safe_layout, R.id.wap_layout, R.id.credit_layout, R.id.payment_order_submit}) {
            assertTrue(orderPage.findViewById(row).getHeight() > 0);
        }
        assertTrue(orderPage.findViewById(R.id.icon2).isSelected() && orderPage.findViewById(R.id.icon2).getHeight() > 0);
        orderPage.findViewById(R.id.wap_layout).performClick();
        assertTrue(((RadioButton) orderPage.findViewById(R.id.wap_radio)).isChecked());
        assertFalse(LoginManager.getInstance().isVip());
    }
}
