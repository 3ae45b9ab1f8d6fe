package com.cyvolio.downloadprovider.adhoc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ListView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.adhoc.core.AdhocGroupListener;
import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.adhoc.core.ShareListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import telvodor.deviceutility.TelvoDorUtility;
import telvodor.sharehistorystorage.ShareHistoryItem;
import telvodor.wirelessadhocnetwork.AdhocNetworkService;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.IGroupStatusListener.StationBasicInfo;
import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * The other phone of NearbyTransferTest, run by it in a process of its own: the app's nearby
 * transfer (AdhocManager over telvodor) at its own Wi-Fi address on this machine. It creates a
 * group, prints the group's code, sends the file it was given to the first phone that joins, and
 * prints each step; it ends when its input closes. Not a test of its own (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPhone {

    /** Put on a phone's lines so that the other side finds them among the framework's. */
    static final String MARK = "nearby-phone: ";

    /**
     * A phone on this machine: its Wi-Fi address (a loopback one), its id, a Wi-Fi network that
     * is up, and the network service bound as the system binds it.
     */
    static Application setUpPhone(String address, String deviceId) {
        System.setProperty(TelvoDorUtility.LOCAL_ADDRESS_PROPERTY, address);
        if (Boolean.getBoolean("nearby.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        Application app = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, deviceId);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        AdhocNetworkService service = Robolectric.setupService(AdhocNetworkService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, AdhocNetworkService.class),
                service.onBind(null));
        return app;
    }

    /**
     * The app's clock (the main looper's, which the stack's timers and delayed messages follow)
     * goes on with real time, 50 ms a step, while the phones talk over real sockets.
     */
    static void passTime() {
        passTime(STEP);
    }

    static void passTime(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static final long STEP = 50;

    /** Starts the app's transfer and waits until its network is up. */
    static AdhocManager start(Application app) throws InterruptedException {
        AdhocManager manager = AdhocManager.getInstance();
        manager.init(app, app);
        long end = System.currentTimeMillis() + 20000;
        while (!manager.isAvailable() && System.currentTimeMillis() < end) {
            passTime();
            Thread.sleep(STEP);
        }
        return manager;
    }

    @Test
    public void run() throws Exception {
        Application app = setUpPhone(System.getProperty("nearby.address"), System.getProperty("nearby.id"));
        final File file = new File(System.getProperty("nearby.file"));
        final AdhocManager manager = start(app);
        final BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        manager.addListener(AdhocManager.LISTENER_SEND, new GroupEvents(events));
        manager.setShareListener(new ShareListener() {
            @Override
            public void onShareFileStart(ShareHistoryItem item) {
                if (item.totalBytes > 0 && item.completedBytes == item.totalBytes) {
                    events.add(item);
                }
            }

            @Override
            public void onSendError(int errorCode) {
                events.add("send error " + errorCode);
            }

            @Override
            public void onGroupEvent(int event, String data) {
            }
        });
        say("up " + manager.isAvailable());
        manager.createShareGroup();
        boolean sending = false;
        while (true) {
            Object e = null;
            for (long end = System.currentTimeMillis() + 60000; e == null && System.currentTimeMillis() < end;) {
                passTime();
                e = events.poll(STEP, TimeUnit.MILLISECONDS);
            }
            if (e == null) {
                say("timeout");
                break;
            } else if (e instanceof StationGroupInfo) {
                StationGroupInfo g = (StationGroupInfo) e;
                say("group " + g.mOwnerUserName + ";" + g.mApPassWord + ";" + g.mGroupMemberNum + ";" + g.mMayConnect
                        + ";" + g.mStrategyType);
            } else if (e instanceof List) {
                List<?> members = (List<?>) e;
                if (!sending && !members.isEmpty()) {
                    sending = true;
                    final StationBasicInfo dest = (StationBasicInfo) members.get(0);
                    say("member " + dest.mStationId + " " + dest.mUserInfo);
                    // as the send screen (AdhocActivity) sends: two seconds on, the name and the count of files
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.sendFile(Uri.fromFile(file), file.getName() + ";1", dest.mStationId, dest.mUserInfo);
                        }
                    }, 2000);
                }
            } else if (e instanceof ShareHistoryItem) {
                say("sent " + ((ShareHistoryItem) e).completedBytes);
                // the sender's done list, as the send screen opens it when all is sent
                AdhocDoneListActivity doneList = Robolectric.buildActivity(AdhocDoneListActivity.class,
                        new Intent().putExtra("type", 1101)).setup().get();
                ListView records = (ListView) doneList.findViewById(R.id.adhoc_done_list);
                for (int i = 0; i < 100 && records.getAdapter().getCount() == 0; i++) {
                    passTime();
                    Thread.sleep(STEP);
                    if (i % 20 == 19) {
                        manager.queryShareRecords();
                    }
                }
                for (int i = 0; i < records.getAdapter().getCount(); i++) {
                    ShareHistoryItem r = (ShareHistoryItem) records.getAdapter().getItem(i);
                    say("done list " + r.isRecvFile + " " + r.completedBytes + "/" + r.totalBytes);
                }
            } else {
                say(String.valueOf(e));
            }
            if (e instanceof ShareHistoryItem || e instanceof String) {
                break;
            }
        }
        // stays in the group until the first phone is done
        final CountDownLatch done = new CountDownLatch(1);
        Thread input = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    while (System.in.read() >= 0) {
                    }
                } catch (IOException e) {
                    // the first phone is gone
                }
                done.countDown();
            }
        });
        input.setDaemon(true);
        input.start();
        for (long end = System.currentTimeMillis() + 300000; System.currentTimeMillis() < end;) {
            passTime();
            if (done.await(STEP, TimeUnit.MILLISECONDS)) {
                break;
            }
        }
        manager.release();
    }

    private static void say(String line) {
        System.out.println(MARK + line);
        System.out.flush();
    }

    /** The group's events as the send screens hear them, queued for the phone's loop. */
    static class GroupEvents implements AdhocGroupListener {
        private final BlockingQueue<Object> events;

        GroupEvents(BlockingQueue<Object> events) {
            this.events = events;
        }

        @Override
        public void onCreateGroupSuccess(StationGroupInfo info) {
            events.add(info);
        }

        @Override
        public void onCreateGroupFailed(int errorCode) {
            events.add("create failed " + errorCode);
        }

        @Override
        public void onJoinGroupSuccess(StationGroupInfo info) {
            events.add(info);
        }

        @Override
        public void onJoinGroupFailed(int errorCode) {
            events.add("join failed " + errorCode);
        }

        @Override
        public void onLeaveGroupSuccess() {
        }

        @Override
        public void onDestroyGroupSuccess() {
        }

        @Override
        public void onGroupMembersChange(List<StationBasicInfo> members) {
            events.add(members);
        }
    }
}
