package com.cyvolio.xluagc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.xluagc.core.XLUagcCore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * The long connection to the stand-in server: a user checks in, and the messages of a registered
 * service type after the last sequence id reach its observer; before the check-in, pulling is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class LongConnectionTest {
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void checkedInUserGetsTheMessagesOfItsServiceType() throws Exception {
        StubServer server = StubServer.start(0, null);
        try {
            System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
            server.put("uagcMessages", new JSONArray()
                    .put(new JSONObject().put("serviceType", "chat").put("seqId", "1").put("data", "old"))
                    .put(new JSONObject().put("serviceType", "chat").put("seqId", "2").put("data", "hello"))
                    .put(new JSONObject().put("serviceType", "chat").put("uid", "8").put("seqId", "3").put("data", "not mine"))
                    .put(new JSONObject().put("serviceType", "live").put("seqId", "4").put("data", "other type")));
            final List<String> got = new ArrayList<String>();
            final int[] checkIn = {-9};
            XLUagcInterface.init(RuntimeEnvironment.getApplication(), "partner", "device", "", "");
            XLMessageInterface messages = XLUagcInterface.getMessageInterface();
            messages.registerServiceType("chat", (type, seqId, data) -> got.add(seqId + ":" + new String(data)));
            assertEquals(XLUagcCore.ERR_NOT_CHECKED_IN, messages.pullMsg("chat", "1"));

            XLUagcInterface.attachCheckInEventListener((result, uid) -> checkIn[0] = result);
            XLUagcInterface.userCheckin("7", "s7");
            await(() -> checkIn[0] != -9);
            assertEquals(0, checkIn[0]);
            assertEquals(XLUagcCore.STATE_CONNECTED, messages.getLongConnState());

            assertEquals(0, messages.pullMsg("chat", "1"));
            await(() -> !got.isEmpty());
            assertEquals("[2:hello]", got.toString());
        } finally {
            XLUagcInterface.userCheckout();
            server.stop();
        }
    }

    @Test
    public void aCheckoutDuringTheCheckInLeavesTheUserCheckedOut() throws Exception {
        StubServer server = StubServer.start(0, null);
        try {
            System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
            final int[] checkIn = {-9};
            XLUagcInterface.init(RuntimeEnvironment.getApplication(), "partner", "device", "", "");
            XLUagcInterface.attachCheckInEventListener((result, uid) -> checkIn[0] = result);
            XLUagcInterface.userCheckin("7", "s7");
            XLUagcInterface.userCheckout();
            await(() -> checkIn[0] != -9);
            assertEquals(XLUagcCore.STATE_DISCONNECTED, XLUagcInterface.getMessageInterface().getLongConnState());
        } finally {
            XLUagcInterface.userCheckout();
            server.stop();
        }
    }
}
