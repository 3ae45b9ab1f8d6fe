package com.cyvolio.downloadprovider.dlna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyvolio.downloadprovider.dlna.core.DLNAController;

import org.fourthline.cling.model.meta.n;
import org.fourthline.cling.support.model.a_2;
import org.fourthline.cling.support.model.b;
import org.fourthline.cling.support.model.c;
import org.fourthline.cling.support.model.f;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** With no renderer on the network, each action the controller sends comes back as a failure, once. */
@RunWith(RobolectricTestRunner.class)
public class DLNAControllerTest {

    @Test
    public void unreachableRendererReportsFailure() throws Exception {
        final List<String> results = new ArrayList<String>();
        DLNAController controller = new DLNAController(new n(), new n(), new Answers(results));

        assertTrue(controller.play());
        assertFalse("an action waiting for its answer is not sent twice", controller.play());
        assertTrue(controller.getVolumeDBRange());
        long end = System.currentTimeMillis() + 5000;
        while (results.size() < 2 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[play false, dbRange false -1 -1]", results.toString());
        assertTrue("the answered action can be sent again", controller.play());

        controller.release();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no answer after release", 2, results.size());
    }

    private static class Answers implements DLNAController.ControllerCallback {
        final List<String> results;

        Answers(List<String> results) {
            this.results = results;
        }

        public void onGetDeviceCapabilitiesResult(boolean success, a_2 deviceCapabilities) {
            results.add("capabilities " + success);
        }

        public void onGetMediaInfoResult(boolean success, b mediaInfo) {
            results.add("media " + success);
        }

        public void onGetPositionInfoResult(boolean success, c positionInfo) {
            results.add("position " + success);
        }

        public void onGetTransportInfoResult(boolean success, f transportInfo) {
            results.add("transport " + success);
        }

        public void onGetVolumeResult(boolean success, int volume) {
            results.add("volume " + success);
        }

        public void onGetVolumeDBRangeResult(boolean success, int min, int max) {
            results.add("dbRange " + success + " " + min + " " + max);
        }

        public void onSetVolumeResult(boolean success) {
            results.add("setVolume " + success);
        }

        public void onPlayResult(boolean success) {
            results.add("play " + success);
        }

        public void onPauseResult(boolean success) {
            results.add("pause " + success);
        }

        public void onStopResult(boolean success) {
            results.add("stop " + success);
        }
    }
}
