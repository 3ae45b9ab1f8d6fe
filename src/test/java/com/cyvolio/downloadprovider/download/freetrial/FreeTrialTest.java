package com.cyvolio.downloadprovider.download.freetrial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.download.control.TaskControl;
import com.cyvolio.downloadprovider.download.freetrial.widget.NormalTrailActionButton;
import com.cyvolio.downloadprovider.download.freetrial.widget.SuperTrailActionButton;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.payment.MemberPaymentHelper;
import com.cyvolio.downloadprovider.service.TaskInfo;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** A task's trial buttons in the state "no trial": signing in asks the trial server, which grants none. */
@RunWith(RobolectricTestRunner.class)
public class FreeTrialTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        LoginManager.getInstance().logout();
        // A payment screen another test left open would hold the trial back (as it should).
        MemberPaymentHelper.setPaymentPageShowing(false);
        MemberPaymentHelper.setPaying(false);
    }

    @After
    public void tearDown() {
        LoginManager.getInstance().logout();
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void theTrialServerGrantsNoTrial() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskInfo task = new TaskInfo();
        task.mTaskId = 5;
        task.mTaskState = TaskInfo.STATE_RUNNING;
        task.mUrl = "http://127.0.0.1/big.zip";
        NormalTrailActionButton button = new NormalTrailActionButton(activity);
        button.bindTask(task, new TaskControl());
        assertEquals(FreeTrialManager.getTrailTip(), button.getText().toString());
        assertEquals("tag:speedup_trail", button.getTag());

        // Not a member: the tap asks for a sign-in first.
        button.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.cyvolio.downloadprovider.member.login.ui.LoginActivity", login.getComponent().getClassName());
        LoginManager.getInstance().onLoginSuccess(42L, "reader", "session");
        LoginManager.getInstance().setUserInfo("reader", "", "");

        // Signed in, the trial is asked for; the server refuses and the user is told.
        long end = System.currentTimeMillis() + 15000;
        while (!String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\u6682\u65e0\u52a0\u901f\u8bd5\u7528\u673a\u4f1a")
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).contains("\u6682\u65e0\u52a0\u901f\u8bd5\u7528\u673a\u4f1a"));
        JSONObject asked = null;
        JSONArray requests = server.list("requests");
        for (int i = 0; i < requests.length(); i++) {
            if ("/speedup/start_trial".equals(requests.getJSONObject(i).getString("path"))) {
                asked = requests.getJSONObject(i);
            }
        }
        assertEquals("5", asked.getJSONObject("params").getString("taskid"));

        assertFalse(FreeTrialStore.FreeTrialStoreInstance.getInstance().isTrailAvailable(5));
        assertEquals(-1, FreeTrialManager.getInstance().getTrialTaskId());
        button.bindTask(task, new TaskControl());
        assertEquals("tag:speedup_trail", button.getTag());

        // The super speed-up trial is off: its button offers it, and a tap starts nothing.
        SuperTrailActionButton superButton = new SuperTrailActionButton(activity);
        superButton.bindTask(task, null);
        assertEquals("\u8d85\u7ea7\u8bd5\u7528", superButton.getText().toString());
        assertEquals(-1, FreeTrialManager.getInstance().getTrialTaskId());
    }
}
