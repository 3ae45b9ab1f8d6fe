package com.cyvolio.downloadprovider.tmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.aidl.TMPRemoteCallback;
import com.cyvolio.downloadprovider.aidl.TMPServiceStub;
import com.cyvolio.downloadprovider.notification.XLNotificationManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

/** The PC transfer: TMPService passes commands to its client, and the files it receives are listed. */
@RunWith(RobolectricTestRunner.class)
public class PCTransferTest {
    private ServiceController<TMPService> service;
    private TMPServiceStub binder;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        service = Robolectric.buildService(TMPService.class).create();
        binder = (TMPServiceStub) service.get().onBind(new Intent());
    }

    @After
    public void tearDown() {
        service.destroy();
        for (File file : TransferManager.getFiles()) {
            TransferManager.removeFile(file);
        }
    }

    private static File newFile(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[2048]);
        out.close();
        return file;
    }

    /** Opens the file list with a received file of that name. */
    private static org.robolectric.android.controller.ActivityController<PCTransferFileListActivity> openList(String name)
            throws Exception {
        TransferManager.addFile(newFile(name).getAbsolutePath());
        return Robolectric.buildActivity(PCTransferFileListActivity.class).setup();
    }

    @Test
    public void commandsReachTheRegisteredClientUntilTheServiceStops() throws Exception {
        final int[] calls = new int[2];
        TMPRemoteCallback client = new TMPRemoteCallback() {
            @Override
            public void performPrimaryAction() {
                calls[0]++;
            }

            @Override
            public void performSecondaryAction() {
                calls[1]++;
            }

            @Override
            public IBinder asBinder() {
                return null;
            }
        };
        binder.registerCallback(client);
        TMPService.dispatchCommand(22223);
        TMPService.dispatchCommand(22224);
        TMPService.dispatchCommand(1);
        assertEquals(1, calls[0]);
        assertEquals(1, calls[1]);

        service.destroy();
        assertNull(TMPService.sRemoteService);
        TMPService.dispatchCommand(22223);
        assertEquals(1, calls[0]);
        service = Robolectric.buildService(TMPService.class).create();
    }

    @Test
    public void theTransferNotificationIsPostedOnAChannelOfTheApp() throws Exception {
        binder.onFileReceived(newFile("song.mp3").getAbsolutePath());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(nm).getNotification(XLNotificationManager.TRANSFER_NOTIFICATION_ID);
        // from Android 8 a notification without a channel of the app is not shown
        assertNotNull(notification.getChannelId());
        assertNotNull(nm.getNotificationChannel(notification.getChannelId()));
    }

    @Test
    public void aReceivedFileIsNotifiedAndListedAndTheListDeletesIt() throws Exception {
        File movie = newFile("movie.mp4");
        binder.onFileReceived(movie.getAbsolutePath());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notification = shadowOf(nm).getNotification(XLNotificationManager.TRANSFER_NOTIFICATION_ID);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        org.robolectric.android.controller.ActivityController<PCTransferFileListActivity> screen =
                Robolectric.buildActivity(PCTransferFileListActivity.class, open).setup();
        PCTransferFileListActivity list = screen.get();
        assertNull(shadowOf(nm).getNotification(XLNotificationManager.TRANSFER_NOTIFICATION_ID));

        ListView rows = (ListView) list.findViewById(R.id.file_list_view);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(1, rows.getAdapter().getCount());
        View row = rows.getAdapter().getView(0, null, rows);
        assertTrue(row.toString(), hasText(row, "movie.mp4"));

        // Select all from the title bar, delete, confirm.
        list.findViewById(R.id.xl_title_bar_right_image_2).performClick();
        list.findViewById(R.id.xl_title_bar_right_image_2).performClick();
        assertEquals(1, list.selectedFiles.size());
        // all chosen, the title button reads 取消全选
        assertTrue(((BitmapDrawable) ((ImageView) list.findViewById(R.id.xl_title_bar_right_image_2)).getDrawable()).getBitmap()
                .sameAs(BitmapFactory.decodeResource(list.getResources(), R.drawable.pc_transfer_unselect_all_word)));
        list.findViewById(R.id.delete_button).performClick();
        com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog confirm =
                (com.cyvolio.downloadprovider.commonview.dialog.ConfirmDialog)
                        org.robolectric.shadows.ShadowDialog.getLatestDialog();
        clickText(confirm.getWindow().getDecorView(), "\u786e\u5b9a");
        for (int i = 0; i < 50 && movie.exists(); i++) {
            Thread.sleep(20);
        }
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(movie.exists());
        assertTrue(TransferManager.getFiles().isEmpty());
        assertEquals(View.VISIBLE, list.findViewById(R.id.empty_list).getVisibility());
        assertEquals(1202, list.currentMode);
        screen.pause().stop().destroy();
    }

    @Test
    public void aTransferStateShowsOnTheTransferScreenAndBackOpensTheList() throws Exception {
        binder.onTransferStateChanged(4);
        Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PCTransferActivity.class.getName(), shown.getComponent().getClassName());
        PCTransferActivity screen = Robolectric.buildActivity(PCTransferActivity.class, shown).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tmp_warning_icon).getVisibility());
        assertEquals(screen.getString(2131231872),
                ((TextView) screen.findViewById(R.id.tmp_status_text)).getText().toString());

        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PCTransferFileListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theListShowsTheNoCardViewWhileTheCardIsGone() throws Exception {
        org.robolectric.android.controller.ActivityController<PCTransferFileListActivity> screen = openList("song.mp3");
        PCTransferFileListActivity list = screen.get();
        assertEquals(View.VISIBLE, list.findViewById(R.id.file_list_view).getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_UNMOUNTED, android.net.Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.no_network_list).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.file_list_view).getVisibility());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_MEDIA_MOUNTED, android.net.Uri.parse("file:///sdcard")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, list.findViewById(R.id.file_list_view).getVisibility());
        screen.pause().stop().destroy();
    }

    @Test
    public void theDeleteButtonHoldsItsIconAndWordAndShowsOnlyWhileChoosing() throws Exception {
        org.robolectric.android.controller.ActivityController<PCTransferFileListActivity> screen = openList("song.mp3");
        PCTransferFileListActivity list = screen.get();
        View delete = list.findViewById(R.id.delete_button);
        assertEquals(delete, list.findViewById(R.id.delete_icon).getParent());
        assertEquals(delete, list.findViewById(R.id.delete_text).getParent());
        assertEquals(View.GONE, delete.getVisibility());

        list.findViewById(R.id.xl_title_bar_right_image_2).performClick();
        assertEquals(View.VISIBLE, delete.getVisibility());
        assertFalse(delete.isEnabled());
        assertEquals(list.getString(R.string.del),
                ((TextView) list.findViewById(R.id.delete_text)).getText().toString());

        list.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertEquals(View.GONE, delete.getVisibility());
        screen.pause().stop().destroy();
    }

    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            view.performClick();
            return;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clickText(group.getChildAt(i), text);
            }
        }
    }
}
