package com.cyvolio.downloadprovider.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvolio.common.XLFileProviderTest;
import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.service.DownloadService;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The older setting screens: the first-start question, the task settings, the update check, sign-in and about. */
@RunWith(RobolectricTestRunner.class)
public class OlderSettingScreensTest {

    @After
    public void stop() {
        DownloadService.shutdown();
    }

    @Test
    public void configQueryAsksOnceAndOpensTheTaskSettings() {
        ConfigQueryActivity query = Robolectric.buildActivity(ConfigQueryActivity.class).setup().get();
        assertEquals("立即设置", ((TextView) query.findViewById(R.id.left)).getText().toString());
        query.findViewById(R.id.left).performClick();
        Intent settings = shadowOf(query).getNextStartedActivity();
        assertEquals(TaskSettingActivity.class.getName(), settings.getComponent().getClassName());

        ConfigQueryActivity again = Robolectric.buildActivity(ConfigQueryActivity.class).setup().get();
        assertTrue(again.isFinishing());
    }

    @Test
    public void taskSettingsAreKeptAndHandedToTheEngine() {
        ActivityController<TaskSettingActivity> controller = Robolectric.buildActivity(TaskSettingActivity.class).setup();
        TaskSettingActivity settings = controller.get();
        View count = settings.findViewById(R.id.sett_task_num_text);
        assertEquals(settings.getString(R.string.sett_task_num_label),
                ((TextView) ((ViewGroup) count.getParent()).getChildAt(0)).getText().toString());
        settings.findViewById(R.id.sett_task_num_plus).performClick();
        // The delete-package and speed-limit switches stand in their labels' rows.
        assertEquals(settings.findViewById(R.id.sett_delete_packet_layout), settings.findViewById(R.id.sett_delete_packet).getParent());
        assertEquals(settings.findViewById(R.id.sett_speed_limit_layout), settings.findViewById(R.id.sett_speed_limit_switch).getParent());
        // A switch on (开启) and one off (关闭) are pictures of one size.
        assertEquals(settings.findViewById(R.id.sett_wifi_warn).getWidth(), settings.findViewById(R.id.sett_speed_limit_switch).getWidth());
        for (int row : new int[] {R.id.sett_wifi_warn_layout, R.id.sett_auto_install_layout}) {
            assertTrue(settings.findViewById(row).getHeight() > 0);
            settings.findViewById(row).performClick();
        }
        controller.pause();
        CloudAccelManager manager = CloudAccelManager.getInstance();
        assertEquals(4, manager.getMaxTaskNum(settings));
        assertFalse(manager.isWifiWarnEnabled(settings));
        assertTrue(manager.isAutoInstallEnabled(settings));

        // With no extra card the storage row hides whole: its label, 更改 and NEW.
        View storage = settings.findViewById(R.id.sett_choose_sd_layout);
        assertEquals(View.GONE, storage.getVisibility());
        assertFalse(settings.findViewById(R.id.sett_choose_sd).isShown());
        assertFalse(settings.findViewById(R.id.sett_choose_sd_new_flag).isShown());
        assertEquals(settings.getString(R.string.label_download_storage),
                ((TextView) ((ViewGroup) storage).getChildAt(0)).getText().toString());
        settings.findViewById(R.id.sett_choose_sd_layout).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChooseSDcardActivity.class.getName(), chooser.getComponent().getClassName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ChooseSDcardActivity cards = Robolectric.buildActivity(ChooseSDcardActivity.class, chooser).setup().get();
        assertEquals("内置存储卡", ((TextView) cards.findViewById(R.id.sett_choose_sdcard_card1)
                .findViewById(R.id.sett_choosesd_card_name1)).getText().toString());
    }

    @Test
    public void theUpdateCheckOffersTheNewerVersionAndItsDownloadReplacesAnEarlierFileWhole() throws Exception {
        XLFileProviderTest.serveThisTestsFolders();
        StubServer server = StubServer.start(0, null);
        server.put("appVersions", new JSONArray().put(new JSONObject().put("version", "2.0").put("url", "http://version.example/app-2.0.apk")));
        server.register("version.example/app-2.0.apk", (req, s) -> new StubServer.Reply(200, "application/octet-stream", "new".getBytes("UTF-8")));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
        File apk = new File(Environment.getExternalStorageDirectory(), "XunleiShare.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), "an earlier and longer file".getBytes("UTF-8"));
        try {
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.bt_setting_btn_checkupdate).performClick();
            for (int i = 0; i < 200 && !"软件更新".contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals("当前版本:1.0, 发现新版本:2.0, 是否更新?",
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("new", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
            // the installer reads the new APK through the app's provider, as Android 7 and later ask
            Intent installer = shadowOf(settings).getNextStartedActivity();
            assertEquals("content", installer.getData().getScheme());
            assertEquals(3, settings.getContentResolver().openFileDescriptor(installer.getData(), "r").getStatSize());
        } finally {
            server.stop();
            System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        }
    }

    @Test
    public void theAccelerateRowsChooseWhichTasksAreSpedUp() {
        NewSettingActivity settings = Robolectric.buildActivity(NewSettingActivity.class).setup().get();
        settings.findViewById(R.id.sett_auto_acclerate).performClick();
        Intent open = shadowOf(settings).getNextStartedActivity();
        NewSettingAccelerate accelerate = Robolectric.buildActivity(NewSettingAccelerate.class, open).setup().get();
        accelerate.findViewById(R.id.set_acc_p2p_task_layout).performClick();
        assertTrue(accelerate.findViewById(R.id.set_acc_p2p_task).isSelected());
        assertFalse(accelerate.findViewById(R.id.set_acc_all_task).isSelected());
        assertEquals(2, CloudAccelManager.getInstance().getAccelerateType(accelerate));
    }

    @Test
    public void signedOutTheSignInButtonSaysSoAndOpensTheSignIn() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView login = (TextView) settings.findViewById(R.id.bt_setting_btn_login);
        assertEquals("登录", login.getText().toString());
        login.performClick();
        assertEquals(MemberLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInWithoutTheAccountServerSaysItCannotReachIt() {
        MemberLoginActivity login = Robolectric.buildActivity(MemberLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.bt_member_login_username)).setText("user");
        ((EditText) login.findViewById(R.id.bt_member_login_password)).setText("secret");
        login.findViewById(R.id.bt_member_login_login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("无法连上服务器，请检查网络", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }
}
