package com.cyvolio.downloadprovider.member.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.pay.ui.PayTypeDialog;
import com.cyvolio.downloadprovider.member.pay.ui.PaymentOnlineActivity;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.util.PayUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import server.StubServer;

/**
 * PayUtil's entry opens the online pay page, which shows the pay server's member prices; choosing
 * a plan and a way to pay does not make the user a member: the pay SDK has no signed-in user, so
 * the page sends the user to sign in, and that sign-in fails.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentOnlineTest {
    private StubServer server;
    private ActivityController<PaymentOnlineActivity> screen;

    private void startServer(File data) throws Exception {
        server = StubServer.start(0, data);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @Before
    public void setUp() {
        LoginManager.getInstance().onLoginSuccess(42L, "alice", "session-1");
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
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

    @After
    public void tearDown() {
        // a page left open would still hear later sign-ins and ask later tests' servers for prices
        screen.pause().stop().destroy();
        LoginManager.getInstance().logout();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        DownloadService.shutdown();
    }

    @Test
    public void payPageShowsPricesAndLeavesTheUserUnpaid() throws Exception {
        startServer(new File("stubs/server/data"));
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PayUtil.skipToPayment(caller, 2);
        Intent open = shadowOf(caller).getNextStartedActivity();
        assertEquals(PaymentOnlineActivity.class.getName(), open.getComponent().getClassName());

        screen = Robolectric.buildActivity(PaymentOnlineActivity.class, open).setup();
        PaymentOnlineActivity page = screen.get();
        final TextView amount = (TextView) page.findViewById(R.id.tv_pay_amount);
        idleUntil(() -> amount.getText().toString().contains("148"));
        assertTrue(page.findViewById(R.id.rl_set_one).isShown());
        // the twelve-month plan is chosen first: 148 against 12 x 15
        assertEquals(page.getString(R.string.pay_amount_format_one, "148", "32"), amount.getText().toString());
        TextView oneMonth = (TextView) page.findViewById(R.id.rl_set_one).findViewById(R.id.tv_set_price);
        assertEquals("¥15", oneMonth.getText().toString());

        // the plans stand on screen in their scrolling page, with the submit under them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View plans = page.findViewById(R.id.payment_tab_viewPagerCompat);
        assertTrue(plans.getHeight() > 0 && plans.getBottom() <= page.getWindow().getDecorView().getHeight());
        View submit = page.findViewById(R.id.rl_submit_btn);
        assertTrue(submit.getHeight() > 0 && page.findViewById(R.id.rl_set_four).getHeight() > 0);
        submit.performClick();
        assertTrue(((PayTypeDialog) page.findViewById(R.id.pay_type_dialog)).isOpened());
        assertTrue(page.findViewById(R.id.ll_client).getHeight() > 0);
        page.findViewById(R.id.ll_client).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class, login).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(LoginManager.getInstance().isVip());
        assertFalse(page.isFinishing());
    }

    @Test
    public void pricesTheServerCannotGiveCloseThePage() throws Exception {
        startServer(null);
        Intent open = new Intent().putExtra("paystyle", 2);
        screen = Robolectric.buildActivity(PaymentOnlineActivity.class, open).setup();
        final PaymentOnlineActivity page = screen.get();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        assertTrue(find(root, page.getString(R.string.network_exception)) != null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.failed_get_data).getVisibility());
        // without plans no plan tile shows (a tap on one would pick a plan that is not there)
        assertFalse(page.findViewById(R.id.rl_set_one).isShown());

        find(root, page.getString(R.string.quit)).performClick();
        assertTrue(page.isFinishing());
    }
}
