package com.cyvolio.downloadprovider.adhoc;

import android.app.Application;
import android.os.Environment;

import com.cyvolio.downloadprovider.adhoc.core.AdhocManager;
import com.cyvolio.downloadprovider.model.CloudAccelManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import telvodor.wirelessadhocnetwork.IAdhocNetworkGroupListenInterface.StationGroupInfo;

/**
 * The other phone of AdhocSendTest, run by it in a process of its own (as NearbyPhone is): it
 * joins the group whose code it is given (nearby.join: owner;password;members;may-connect;strategy)
 * and prints what lands in its receive folder (size and MD5 of the file, once whole). Not a test of
 * its own (no Test in its name).
 */
@RunWith(RobolectricTestRunner.class)
public class ReceivingPhone {

    @Test
    public void run() throws Exception {
        Application app = NearbyPhone.setUpPhone(System.getProperty("nearby.address"), System.getProperty("nearby.id"));
        AdhocManager manager = NearbyPhone.start(app);
        String saveDir = CloudAccelManager.getInstance().getDownloadDir(app);
        ShadowStatFs.registerStats(saveDir != null ? saveDir : "/mnt/sdcard/", 100000, 100000, 100000);
        BlockingQueue<Object> events = new LinkedBlockingQueue<Object>();
        manager.addListener(AdhocManager.LISTENER_RECEIVE, new NearbyPhone.GroupEvents(events));
        String[] code = System.getProperty("nearby.join").split(";");
        StationGroupInfo group = new StationGroupInfo();
        group.mOwnerUserName = code[0];
        group.mApPassWord = code[1];
        group.mGroupMemberNum = Integer.parseInt(code[2]);
        group.mMayConnect = Boolean.parseBoolean(code[3]);
        group.mStrategyType = Integer.parseInt(code[4]);
        manager.joinGroup(group);
        long size = Long.getLong("nearby.size");
        File folder = new File(Environment.getExternalStorageDirectory(), "xl-adhoc");
        for (long end = System.currentTimeMillis() + 120000; System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            Object e = events.poll(NearbyPhone.STEP, TimeUnit.MILLISECONDS);
            if (e instanceof StationGroupInfo) {
                say("joined");
            } else if (e instanceof String) {
                say(String.valueOf(e));
            }
            File[] landed = folder.listFiles();
            if (landed != null && landed.length > 0 && landed[0].length() == size) {
                NearbyPhone.passTime(500);
                StringBuilder md5 = new StringBuilder();
                for (byte b : MessageDigest.getInstance("MD5").digest(Files.readAllBytes(landed[0].toPath()))) {
                    md5.append(String.format("%02x", b));
                }
                say("received " + landed[0].getName() + " " + landed[0].length() + " " + md5);
                break;
            }
        }
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
            NearbyPhone.passTime();
            Thread.sleep(NearbyPhone.STEP);
        }
        manager.release();
    }

    private static void say(String line) {
        System.out.println(NearbyPhone.MARK + line);
        System.out.flush();
    }
}
