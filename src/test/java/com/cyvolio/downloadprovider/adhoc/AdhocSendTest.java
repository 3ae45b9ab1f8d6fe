package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * The send screen (AdhocActivity, type 1100, as the code screen opens it once a phone joined):
 * the two files chosen to send go to the phone in the group and land there whole; the screen ends
 * on its success notice. The other phone
 * (ReceivingPhone) is the app's own stack in a second process at 127.0.0.3; it joins the group this
 * phone made (this one is at 127.0.0.4, apart from NearbyTransferTest's phones: a port the group
 * bound may still be held in this JVM after release). Uses the stack's fixed ports at fixed
 * addresses: not to be run beside another suite run's AdhocSendTest.
 */
@RunWith(RobolectricTestRunner.class)
public class AdhocSendTest {
    private Process otherPhone;
    private final StringBuilder otherPhoneOutput = new StringBuilder();
    private final BlockingQueue<String> otherPhoneLines = new LinkedBlockingQueue<String>();

    @After
    public void tearDown() {
        AdhocManager.getInstance().release();
        System.clearProperty(TelvoDorUtility.LOCAL_ADDRESS_PROPERTY);
        if (otherPhone != null) {
            otherPhone.destroy();
            try {
                // its ports are free for the next test only once it has ended
                otherPhone.waitFor(30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void chosenFilesReachThePhoneInTheGroupWholeAndTheScreenSaysSo() throws Exception {
        byte[] content = new byte[200 * 1024 + 3];
        new Random(11).nextBytes(content);
        File chosen = File.createTempFile("song", ".mp3");
        chosen.deleteOnExit();
        Files.write(chosen.toPath(), content);
        File second = File.createTempFile("song", ".mp3");
        second.deleteOnExit();
        Files.write(second.toPath(), content);

        Application app = NearbyPhone.setUpPhone("127.0.0.4", "4e6561726279a001");
        AdhocManager manager = NearbyPhone.start(app);
        BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        manager.addListener(AdhocManager.LISTENER_SEND, new NearbyPhone.GroupEvents(events));
        manager.createShareGroup();
        StationGroupInfo group = (StationGroupInfo) next(events, StationGroupInfo.class);
        startOtherPhone(group.mOwnerUserName + ";" + group.mApPassWord + ";" + group.mGroupMemberNum + ";"
                + group.mMayConnect + ";" + group.mStrategyType, content.length);
        List<?> members = (List<?>) next(events, List.class);
        StationBasicInfo dest = (StationBasicInfo) members.get(0);

        Intent send = new Intent().putExtra("type", 1100).putExtra("sendSize", 2)
                .putExtra("filePathList", new String[] {chosen.getPath(), second.getPath()})
                .putExtra("destStationId", dest.mStationId).putExtra("destUserName", dest.mUserInfo);
        AdhocActivity screen = Robolectric.buildActivity(AdhocActivity.class, send).setup().get();
        String received = otherPhoneSays("received ");
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(content)) {
            md5.append(String.format("%02x", b));
        }
        String[] parts = received.split(" ");
        assertTrue(received, parts[0].startsWith("song"));
        assertEquals(String.valueOf(content.length), parts[1]);
        assertEquals(md5.toString(), parts[2]);
        for (int i = 0; i < 100 && screen.doneFiles.size() < 2; i++) {
            NearbyPhone.passTime();
            Thread.sleep(NearbyPhone.STEP);
        }
        assertEquals(2, screen.doneFiles.size());
        // progress that comes after the last file is done does not show the send dialog again
        for (int i = 0; i < 20; i++) {
            NearbyPhone.passTime();
            Thread.sleep(NearbyPhone.STEP);
        }
        assertFalse(screen.sendDialog.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
    }

    @Test
    public void startSendWaitsForTheGroupInsteadOfTimingOutAtOnce() throws Exception {
        // an address of its own: the ports its group bound may still be held for the test above
        Application app = NearbyPhone.setUpPhone("127.0.0.5", "4e6561726279a005");
        NearbyPhone.start(app);
        AdhocSendPrepareActivity screen = Robolectric.buildActivity(AdhocSendPrepareActivity.class,
                new Intent().putExtra("sendSize", 1).putExtra("filePathList", new String[] {"/sdcard/a.mp3"})).setup().get();
        screen.findViewById(com.cyvolio.downloadprovider.R.id.adhoc_start_send_btn).performClick();
        NearbyPhone.passTime(2000);
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("正在准备发送", ((android.widget.TextView) screen.findViewById(com.cyvolio.downloadprovider.R.id.adhoc_start_txt)).getText().toString());
        screen.findViewById(com.cyvolio.downloadprovider.R.id.titlebar_left).performClick();
    }

    private Object next(BlockingQueue<Object> events, Class<?> kind) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            Object e = events.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
            if (kind.isInstance(e) && !(e instanceof List && ((List<?>) e).isEmpty())) {
                return e;
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + "; the other phone said:\n" + otherPhoneOutput);
    }

    private void startOtherPhone(String code, long size) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (!arg.startsWith("-Xmx") && !arg.startsWith("-agentlib") && !arg.startsWith("-javaagent")) {
                command.add(arg);
            }
        }
        command.add("-Xmx2g");
        command.add("-Dnearby.address=127.0.0.3");
        command.add("-Dnearby.id=4e6561726279b002");
        command.add("-Dnearby.join=" + code);
        command.add("-Dnearby.size=" + size);
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add("org.junit.runner.JUnitCore");
        command.add(ReceivingPhone.class.getName());
        otherPhone = new ProcessBuilder(command).redirectErrorStream(true).start();
        final BufferedReader out = new BufferedReader(new InputStreamReader(otherPhone.getInputStream(), "UTF-8"));
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    for (String line; (line = out.readLine()) != null;) {
                        synchronized (otherPhoneOutput) {
                            otherPhoneOutput.append(line).append('\n');
                        }
                        int at = line.indexOf(NearbyPhone.MARK);
                        if (at >= 0) {
                            otherPhoneLines.add(line.substring(at + NearbyPhone.MARK.length()));
                        }
                    }
                } catch (Exception e) {
                    // the other phone ended
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
    }

    private String otherPhoneSays(String prefix) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 180000; System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            String line = otherPhoneLines.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(prefix)) {
                return line.substring(prefix.length());
            }
        }
        throw new AssertionError("the other phone did not say " + prefix + "\n" + otherPhoneOutput);
    }
}
