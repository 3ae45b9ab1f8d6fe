package com.cyvolio.downloadprovider.member.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.login.ui.LoginActivity;
import com.cyvolio.downloadprovider.member.payment.activity.widget.MixMealItemView;
import com.cyvolio.downloadprovider.member.payment.external.PayEntryParam;
import com.cyvolio.downloadprovider.member.payment.external.PayFrom;
import com.cyvolio.downloadprovider.member.payment.ui.PayActivity;
import com.cyvolio.downloadprovider.member.payment.ui.PaymentEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A payment started as the download list starts one opens the payment entry, which opens the
 * payment screen with the meals the price server prices; paying needs a sign-in, and the billing
 * stand-in leaves the order unpaid: nobody becomes a member.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentEntryTest {
    private StubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    @Test
    public void entryOpensTheMealsAndAnOrderStaysUnpaid() throws Exception {
        server = StubServer.start(0, null);
        JSONArray prices = new JSONArray();
        for (int month = 1; month <= 12; month++) {
            prices.put(month * 10);
        }
        server.put("memberPrices", new JSONObject().put("prices", prices));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        Activity downloadList = Robolectric.buildActivity(Activity.class).setup().get();
        com.cyvolio.downloadprovider.member.payment.external.PaymentEntryActivity.launch(downloadList,
                new PayEntryParam(PayFrom.DOWNLOAD_TASK));
        Intent entryIntent = shadowOf(downloadList).getNextStartedActivity();
        PaymentEntryActivity entry = Robolectric.buildActivity(PaymentEntryActivity.class, entryIntent).setup().get();
        Intent payIntent = shadowOf(entry).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payIntent.getComponent().getClassName());

        final PayActivity pay = Robolectric.buildActivity(PayActivity.class, payIntent).setup().get();
        final TextView price = (TextView) pay.findViewById(R.id.pay_price);
        await(() -> price.getText().length() > 0);
        // the platinum tab's meals: 12, 6, 3 and 1 months, the recommended 3 chosen
        ViewGroup meals = (ViewGroup) ((ViewGroup) pay.findViewById(R.id.pay_meal_area_view)).getChildAt(0);
        assertEquals(4, meals.getChildCount());
        assertEquals("12个月", ((MixMealItemView) meals.getChildAt(0)).monthView.getText().toString());
        assertEquals("¥30.00", price.getText().toString());
        meals.getChildAt(0).performClick();
        assertEquals("¥120.00", price.getText().toString());

        pay.findViewById(R.id.pay_button).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());

        LoginManager.getInstance().onLoginSuccess(7, "seven", "session");
        pay.findViewById(R.id.pay_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pay.getString(R.string.pay_unpaid), XLToast.getLastText());
        assertFalse(LoginManager.getInstance().isVip());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void aPlatinumMemberUpgradesTheDaysLeft() throws Exception {
        server = StubServer.start(0, null);
        server.put("memberPrices", new JSONObject().put("prices", new JSONArray().put(10).put(20).put(40))
                .put("upgrade", new JSONObject().put("result", 0).put("tdays", 60).put("unitPrice", 0.5)));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().onLoginSuccess(8, "eight", "session");
        LoginManager.getInstance().setVipInfo(true, LoginManager.VIP_TYPE_PLATINUM, 1, "2099-01-01", false);

        Intent intent = new Intent().putExtra("OperType", com.cyvolio.downloadprovider.member.payment.ui.OperType.UPGRADE);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        final TextView price = (TextView) pay.findViewById(R.id.pay_price);
        await(() -> price.getText().length() > 0);
        // the super tab's upgrade page: 60 days at 0.5 a day
        assertEquals("¥30.00", price.getText().toString());
    }

    @Test
    public void pricesComingAfterThePageIsLeftShowWhenItComesBack() throws Exception {
        server = StubServer.start(0, null);
        JSONArray prices = new JSONArray();
        for (int month = 1; month <= 12; month++) {
            prices.put(month * 10);
        }
        // the price server answers once the user has left the payment screen
        final CountDownLatch left = new CountDownLatch(1);
        server.register("pay.example/member/price", (req, srv) -> {
            left.await(10, TimeUnit.SECONDS);
            return StubServer.Reply.json(new JSONObject().put("result", 0).put("prices", prices));
        });
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());

        ActivityController<PayActivity> screen = Robolectric.buildActivity(PayActivity.class, new Intent()).setup();
        screen.pause().saveInstanceState(new Bundle()).stop();
        left.countDown();
        final TextView price = (TextView) screen.get().findViewById(R.id.pay_price);
        await(() -> price.getText().length() > 0);
        screen.start().resume();
        assertEquals("¥30.00", price.getText().toString());
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
