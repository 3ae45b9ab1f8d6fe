package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;
import android.os.Environment;

import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.core.ShareListener;
import com.cyvolio.downloadprovider.adhoc.core.ShareRecordListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareFileListener;
import telvodor.tasklayerlogic.RecvFileItem.IRecvFileListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * Nearby transfer between two phones on this machine: the other phone (NearbyPhone, the app's
 * own stack in a second process) creates a group and shows its code; this phone joins the group
 * the code names, as the camera screen does, and the file the other phone sends lands whole in
 * the receive folder and in the share history.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTransferTest {

    private Process otherPhone;
    private final StringBuilder otherPhoneOutput = new StringBuilder();
    private final BlockingQueue<String> otherPhoneLines = new LinkedBlockingQueue<String>();

    @After
    public void tearDown() {
        AdhocManager.getInstance().release();
        if (otherPhone != null) {
            otherPhone.destroy();
        }
    }

    @Test
    public void fileFromTheOtherPhoneLandsWholeInTheReceiveFolderAndTheHistory() throws Exception {
        byte[] content = new byte[300 * 1024 + 17];
        new Random(7).nextBytes(content);
        File sent = File.createTempFile("holiday", ".jpg");
        sent.deleteOnExit();
        Files.write(sent.toPath(), content);
        startOtherPhone(sent);

        Application app = NearbyPhone.setUpPhone("127.0.0.2", "4e6561726279a001");
        AdhocManager manager = NearbyPhone.start(app);
        assertTrue(manager.isAvailable());
        final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        manager.addListener(AdhocManager.LISTENER_RECEIVE, new NearbyPhone.GroupEvents(events));
        manager.setShareRecordListener(new ShareRecordListener() {
            @Override
            public void onShareRecordReady(ShareHistoryItem item) {
            }

            @Override
            public void onShareStatusChanged(int status, ShareHistoryItem item) {
                events.add(status == IRecvFileListener.RECV_FILE_RESULT_SUCCESS ? item : "received " + status);
            }

            @Override
            public void onRecordsLoaded(List items) {
                events.add(items);
            }
        });

        // the code the other phone shows: owner, password, members, may-connect, strategy
        String[] code = otherPhoneSays("group ").split(";");
        StationGroupInfo group = new StationGroupInfo();
        group.mOwnerUserName = code[0];
        group.mApPassWord = code[1];
        group.mGroupMemberNum = Integer.parseInt(code[2]);
        group.mMayConnect = Boolean.parseBoolean(code[3]);
        group.mStrategyType = Integer.parseInt(code[4]);
        manager.joinGroup(group);

        assertEquals(code[0], ((StationGroupInfo) next(events)).mOwnerUserName);
        Object received = next(events);
        while (received instanceof List) {
            received = next(events);
        }
        assertTrue(String.valueOf(received), received instanceof ShareHistoryItem);
        assertEquals(String.valueOf(content.length), otherPhoneSays("sent "));

        File[] landed = new File(Environment.getExternalStorageDirectory(), "xl-adhoc").listFiles();
        assertNotNull(landed);
        assertEquals(1, landed.length);
        assertTrue(landed[0].getName(), landed[0].getName().startsWith("holiday"));
        assertArrayEquals(content, Files.readAllBytes(landed[0].toPath()));

        manager.queryShareRecords();
        List<?> history = (List<?>) next(events);
        assertEquals(1, history.size());
        ShareHistoryItem record = (ShareHistoryItem) history.get(0);
        assertTrue(record.isRecvFile);
        assertEquals(code[0], record.userName);
        assertEquals(content.length, record.completedBytes);
        assertEquals(content.length, record.totalBytes);
    }

    @Test
    public void aFileSentOutsideAGroupIsRefusedAndAJoinThatFindsNoOwnerFailsWhenTheWaitIsOver()
            throws Exception {
        AdhocManager manager = NearbyPhone.start(NearbyPhone.setUpPhone("127.0.0.2", "4e6561726279a001"));
        final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        manager.addListener(AdhocManager.LISTENER_RECEIVE, new NearbyPhone.GroupEvents(events));
        manager.setShareListener(new ShareListener() {
            @Override
            public void onShareFileStart(ShareHistoryItem item) {
                events.add(item);
            }

            @Override
            public void onSendError(int errorCode) {
                events.add("send error " + errorCode);
            }

            @Override
            public void onGroupEvent(int event, String data) {
            }
        });

        File file = File.createTempFile("notes", ".txt");
        file.deleteOnExit();
        manager.sendFile(Uri.fromFile(file), file.getName() + ";1", "4e6561726279b002", "robolectric-b002");
        assertEquals("send error " + IShareFileListener.SEND_FILE_RESULT_ERROR_NOT_IN_GROUP, next(events));

        StationGroupInfo group = new StationGroupInfo();
        group.mOwnerUserName = "robolectric-gone";
        group.mStrategyType = IQueryAvailableGroupStrategiesListener.ADHOC_GROUP_TYPE_DIRECT_CONNECT;
        manager.joinGroup(group);
        Object failed = null;
        // 30 s of the app's clock, a second a step
        for (int i = 0; i < 40 && failed == null; i++) {
            NearbyPhone.passTime(1000);
            failed = events.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
        }
        assertEquals("join failed " + IGroupStatusListener.ADHOC_GROUP_FAILED_TIMEOUT, failed);
        assertFalse(manager.isRunning());
    }

    private Object next(BlockingQueue<Object> events) throws InterruptedException {
        Object e = null;
        for (long end = System.currentTimeMillis() + 60000; e == null && System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            e = events.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
        }
        assertNotNull("nothing came; the other phone said:\n" + otherPhoneOutput, e);
        return e;
    }

    /** The other phone: NearbyPhone in a JVM of its own, at 127.0.0.3, with the file to send. */
    private void startOtherPhone(File file) throws Exception {
        List<String> command = new ArrayList<String>();
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (!arg.startsWith("-Xmx") && !arg.startsWith("-agentlib") && !arg.startsWith("-javaagent")) {
                command.add(arg);
            }
        }
        command.add("-Xmx2g");
        command.add("-Dnearby.log=" + Boolean.getBoolean("nearby.log"));
        command.add("-Dnearby.address=127.0.0.3");
        command.add("-Dnearby.id=4e6561726279b002");
        command.add("-Dnearby.file=" + file.getPath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add("org.junit.runner.JUnitCore");
        command.add(NearbyPhone.class.getName());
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

    /** Waits for the other phone's line that starts with prefix, and gives the rest of it. */
    private String otherPhoneSays(String prefix) throws InterruptedException {
        long end = System.currentTimeMillis() + 180000;
        while (System.currentTimeMillis() < end) {
            NearbyPhone.passTime();
            String line = otherPhoneLines.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
            if (line != null && line.startsWith(prefix)) {
                return line.substring(prefix.length());
            }
        }
        throw new AssertionError("the other phone did not say " + prefix + "\n" + otherPhoneOutput);
    }
}
