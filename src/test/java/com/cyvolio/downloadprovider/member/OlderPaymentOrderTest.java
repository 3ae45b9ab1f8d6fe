package com.cyvolio.downloadprovider.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.OpenPaymentOrderActivity;
import com.cyvolio.downloadprovider.app.PaymentOrderActivity;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import server.StubServer;

/**
 * The older order entry opens the older order screen for a new membership: it shows the price of
 * the months chosen from the prices the stand-in server holds; billing is not rebuilt, so nobody
 * becomes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderPaymentOrderTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void signOut() {
        LoginManager.getInstance().logout();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void orderEntryShowsTheHeldPricesAndNobodyPays() throws Exception {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
        OpenPaymentOrderActivity entry = Robolectric.buildActivity(OpenPaymentOrderActivity.class).setup().get();
        entry.findViewById(R.id.button_open_payment_order).performClick();
        Intent order = shadowOf(entry).getNextStartedActivity();
        assertEquals(PaymentOrderActivity.class.getName(), order.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        PaymentOrderActivity page = Robolectric.buildActivity(PaymentOrderActivity.class, order).setup().get();
        assertEquals(page.getString(R.string.payment_title),
                ((TextView) page.findViewById(R.id.titlebar_title)).getText().toString());
        TextView money = page.findViewById(R.id.tv_category_money);
        for (int i = 0; i < 250 && !"￥30.0".equals(money.getText().toString()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // two months, the second of the held prices
        assertEquals("2", ((TextView) page.findViewById(R.id.tv_buytime_num)).getText().toString());
        assertEquals("￥30.0", money.getText().toString());
        // the title bar stands on top; the pay ways and the submit stand as rows, a tap on a way chooses it
        int[] titleAt = new int[2];
        int[] moneyAt = new int[2];
        page.findViewById(R.id.titlebar_title).getLocationInWindow(titleAt);
        money.getLocationInWindow(moneyAt);
        assertTrue(titleAt[1] < moneyAt[1]);
        for (int row : new int[] {R.id.ll_client, R.id.ll_wap, R.id.ll_credit, R.id.ll_buttom_btn}) {
            assertTrue(page.findViewById(row).getHeight() > 0);
        }
        // at 12 months add is off and still shows its word: a picture of more than one colour
        for (int i = 0; i < 2; i++) {
            page.findViewById(R.id.ib_add).performClick();
        }
        Bitmap off = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ib_add)).getDrawable()).getBitmap();
        boolean word = false;
        for (int x = 0; x < off.getWidth(); x++) {
            word |= off.getPixel(x, off.getHeight() / 2) != off.getPixel(0, 0);
        }
        assertTrue(word);
        page.findViewById(R.id.ll_wap).performClick();
        assertTrue(((RadioButton) page.findViewById(R.id.rb_wap)).isChecked());
        assertFalse(LoginManager.getInstance().isVip());
    }
}
