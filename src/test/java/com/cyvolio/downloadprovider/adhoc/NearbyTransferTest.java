package com.cyvolio.downloadprovider.adhoc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.adhoc.core.ShareListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import telvodor.devicediscovery.command.P2sCommandHeaderFactory;
import telvodor.deviceutility.TelvoDorUtility;
import telvodor.deviceutility.XLBatteryGetter;
import telvodor.groupcontrol.GroupStrategyInfo;
import telvodor.groupcontrol.NearbyGroupCollector;
import telvodor.groupcontrol.linklayergroupstrategy.ILinkLayerGroupStrategy;
import telvodor.groupcontrol.linklayergroupstrategy.WifiApLinkLayerGroupStrategy;
import telvodor.hubbackagent.HubBackagent;
import telvodor.hubbackagent.P2sNetTransfer;
import telvodor.multicast.MulticastInterfaceImplement;
import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.tasklayerlogic.IShareTaskLayerInterface.IShareFileListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupInterface.IQueryAvailableGroupStrategiesListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * Nearby transfer between two phones on this machine: the other phone (NearbyPhone, the app's
 * own stack in a second process) creates a group and shows its code; this phone joins the group
 * the code names, as the camera screen does, and the file the other phone sends lands whole in
 * the receive folder, in the receive screen's list (the share history) and in the sender's done
 * list; two files that finish together are both counted received. Then the error paths of
 * sending and joining, the group search's wait for a wifi list and the end of the hub's transfer thread.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyTransferTest {

    /**
     * The two phones' loopback addresses and ids, this JVM's own (from its process id): the stack's
     * ports are fixed, and the phones of a suite run beside this one on the machine hear this run's
     * (a phone's name ends in the last four characters of its id).
     */
    private static final long RUN = ProcessHandle.current().pid();
    private static final String SUBNET = "127." + (1 + RUN / 256 % 254) + "." + (RUN % 256) + ".";
    private static final String THIS_PHONE = SUBNET + "2";
    private static final String THIS_ID = String.format("4e6561726279%04d", RUN % 5000 * 2);
    private static final String OTHER_PHONE = SUBNET + "3";
    private static final String OTHER_ID = String.format("4e6561726279%04d", RUN % 5000 * 2 + 1);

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
    public void batteryRatioReportedToTheHubIsTheLevelInPercentOfTheScale() {
        XLBatteryGetter battery = new XLBatteryGetter();
        battery.init(RuntimeEnvironment.getApplication());
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra("level", 45).putExtra("scale", 50));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(90, battery.getmBatteryRatio());
    }

    @Test
    public void fileFromTheOtherPhoneLandsWholeInTheReceiveFolderAndTheHistory() throws Exception {
        byte[] content = new byte[300 * 1024 + 17];
        new Random(7).nextBytes(content);
        File sent = File.createTempFile("holiday", ".jpg");
        sent.deleteOnExit();
        Files.write(sent.toPath(), content);
        startOtherPhone(sent);

        Application app = NearbyPhone.setUpPhone(THIS_PHONE, THIS_ID);
        AdhocManager manager = NearbyPhone.start(app);
        assertTrue(manager.isAvailable());

        // the code the other phone shows: owner, password, members, may-connect, strategy
        String[] code = otherPhoneSays("group ").split(";");
        StationGroupInfo group = new StationGroupInfo();
        group.mOwnerUserName = code[0];
        group.mApPassWord = code[1];
        group.mGroupMemberNum = Integer.parseInt(code[2]);
        group.mMayConnect = Boolean.parseBoolean(code[3]);
        group.mStrategyType = Integer.parseInt(code[4]);
        manager.joinGroup(group);
        // the receive screen, as the home screen opens it for a group it joins; the phone's
        // download folder has room for what comes
        String saveDir = CloudAccelManager.getInstance().getDownloadDir(app);
        ShadowStatFs.registerStats(saveDir != null ? saveDir : "/mnt/sdcard/", 100000, 100000, 100000);
        AdhocDoneListActivity doneList = Robolectric.buildActivity(AdhocDoneListActivity.class,
                new Intent().putExtra("type", 1100).putExtra("recvSize", 0)).setup().get();
        ListView records = (ListView) doneList.findViewById(R.id.adhoc_done_list);
        for (long end = System.currentTimeMillis() + 90000; (doneList.successItems.isEmpty()
                || records.getAdapter().getCount() == 0) && System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            Thread.sleep(NearbyPhone.STEP);
        }
        assertEquals("the other phone said:\n" + otherPhoneOutput, 1, records.getAdapter().getCount());
        assertEquals(String.valueOf(content.length), otherPhoneSays("sent "));
        // and in the sender's done list, whole
        assertEquals("false " + content.length + "/" + content.length, otherPhoneSays("done list "));

        File[] landed = new File(Environment.getExternalStorageDirectory(), "xl-adhoc").listFiles();
        assertNotNull(landed);
        assertEquals(1, landed.length);
        assertTrue(landed[0].getName(), landed[0].getName().startsWith("holiday"));
        assertArrayEquals(content, Files.readAllBytes(landed[0].toPath()));

        // the list is the share history, as loaded from its table
        ShareHistoryItem record = (ShareHistoryItem) records.getAdapter().getItem(0);
        assertTrue(record.isRecvFile);
        assertEquals(code[0], record.userName);
        assertEquals(Uri.fromFile(landed[0]).toString(), record.fileUri);
        assertEquals(content.length, record.completedBytes);
        assertEquals(content.length, record.totalBytes);
    }

    /** Two files whose records are both whole before the receive list's thread runs are each counted. */
    @Test
    public void twoFilesThatFinishTogetherAreBothReceived() throws Exception {
        NearbyPhone.start(NearbyPhone.setUpPhone(THIS_PHONE, THIS_ID));
        AdhocDoneListActivity doneList = Robolectric.buildActivity(AdhocDoneListActivity.class,
                new Intent().putExtra("type", 1100).putExtra("recvSize", 2)).setup().get();
        for (String name : new String[] {"beach-day.mp4", "cat-video.mp4"}) {
            ShareHistoryItem record = new ShareHistoryItem();
            record.shareFileId = OTHER_ID + "#file:///sdcard/" + name;
            record.fileDescription = name;
            record.totalBytes = record.completedBytes = 4096;
            doneList.onShareRecordReady(record);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintDialog);
        HintDialog hint = (HintDialog) ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals("2\u4e2a\u6587\u4ef6\u63a5\u6536\u6210\u529f", hint.getMessage().toString());
    }

    @Test
    public void aFileSentOutsideAGroupIsRefusedAndAJoinThatFindsNoOwnerFailsWhenTheWaitIsOver()
            throws Exception {
        AdhocManager manager = NearbyPhone.start(NearbyPhone.setUpPhone(THIS_PHONE, THIS_ID));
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

    /** A search that waits for a wifi list asks the server once a scan list has come. */
    @Test
    public void aWifiScanListLetsTheWaitingGroupSearchAskTheServer() {
        Application app = RuntimeEnvironment.getApplication();
        final List<Double> asked = new ArrayList<Double>();
        HubBackagent hub = new HubBackagent(app, THIS_ID) {
            @Override
            public boolean sendGetNearbyGroupList(double preRange, double curRange) {
                return asked.add(curRange);
            }
        };
        NearbyGroupCollector collector = new NearbyGroupCollector(Looper.getMainLooper(), app, hub,
                new MulticastInterfaceImplement(app, THIS_ID));
        assertTrue(collector.init());
        collector.startGetNearbyGroups(true, 60000, null);
        assertTrue(asked.isEmpty());
        hub.onGetWifiScanList();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, asked.size());
        collector.uninit();
    }

    /** A joining phone whose scans never show the owner's access point gives up after fifteen of them. */
    @Test
    public void aFollowerThatScansNoOwnerApFailsAfterFifteenScans() {
        final List<Integer> failed = new ArrayList<Integer>();
        WifiApLinkLayerGroupStrategy strategy = new WifiApLinkLayerGroupStrategy(Looper.getMainLooper());
        strategy.registerListener(new ILinkLayerGroupStrategy.LinkLayerGroupStrategyListener() {
            public void onLinkLayerStartSuccess(String ownerIp, String localIp) {
            }

            public void onLinkLayerFailed(int errorCode) {
                failed.add(errorCode);
            }

            public void onLinkLayerStopSuccess() {
            }
        });
        GroupStrategyInfo info = new GroupStrategyInfo();
        info.setApName("robolectric-gone");
        strategy.startLinkLayerLogic(RuntimeEnvironment.getApplication(), info);
        for (int i = 0; i < 20 && failed.isEmpty(); i++) {
            strategy.onWifiScanListChange(new ArrayList<ScanResult>());
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        assertEquals(Arrays.asList(ILinkLayerGroupStrategy.LinkLayerGroupStrategyListener.CANNOT_FOUND_AP_ERROR), failed);
        strategy.stopLinkLayerLogic();
    }

    @Test
    public void theHubTransferThreadEndsOnUninit() throws Exception {
        P2sNetTransfer transfer = new P2sNetTransfer();
        assertTrue(transfer.init(new HubBackagent(RuntimeEnvironment.getApplication(), THIS_ID),
                new P2sCommandHeaderFactory()));
        transfer.uninit();
        transfer.join(10000);
        assertFalse(transfer.isAlive());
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

    /** The other phone: NearbyPhone in a JVM of its own, at OTHER_PHONE, with the file to send. */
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
        command.add("-Dnearby.address=" + OTHER_PHONE);
        command.add("-Dnearby.id=" + OTHER_ID);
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
