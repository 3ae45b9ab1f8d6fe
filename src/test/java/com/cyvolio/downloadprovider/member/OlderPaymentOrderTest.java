package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.OpenPaymentOrderActivity;
import com.cyvolio.downloadprovider.app.PaymentOrderActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The older order entry opens the older order screen for a new membership; billing is not rebuilt,
 * so its price list can't be had: the screen says so, its quit button closes it and nobody becomes
 * a member.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPaymentOrderTest {

    @After
    public void signOut() {
        LoginManager.getInstance().logout();
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void orderEntryEndsInAnOrderThatIsNotPaid() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        OpenPaymentOrderActivity entry = Robolectric.buildActivity(OpenPaymentOrderActivity.class).setup().get();
        entry.findViewById(R.id.button_open_payment_order).performClick();
        Intent order = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        PaymentOrderActivity page = Robolectric.buildActivity(PaymentOrderActivity.class, order).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(page.getString(R.string.payment_title),
                ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View decor = dialog.getWindow().getDecorView();
        assertNotNull(find(decor, page.getString(R.string.network_exception)));
        find(decor, page.getString(R.string.quit)).performClick();
        assertTrue(page.isFinishing());
        assertFalse(LoginManager.getInstance().isVip());
    }
}
