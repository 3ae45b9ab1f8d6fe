package com.cyvolio.fileexplorer.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.fileexplorer.R;
import com.cyvolio.fileexplorer.cloud.CloudLockHelper;
import com.cyvolio.fileexplorer.privatefile.PrivateFileItem;
import com.cyvolio.fileexplorer.privatefile.PrivateFolderPaths;

import haibison.android.lockpattern.widget.LockPatternView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The private folder: its first lock pattern is drawn twice and stored, the folder opens, a file
 * picked from the storage moves in; later the folder opens only after the same pattern.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateFolderTest {

    /** Cells as (row, column): an L of five dots, and another shape. */
    static final int[][] PATTERN = {{0, 0}, {1, 0}, {2, 0}, {2, 1}, {2, 2}};
    static final int[][] OTHER = {{0, 0}, {0, 1}, {0, 2}, {1, 2}};

    @Test
    public void patternIsSetFileMovesInAndFolderOpensOnlyWithThePattern() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File secret = new File(Environment.getExternalStorageDirectory(), "Download/secret.txt");
        secret.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(secret)) {
            out.write("private".getBytes("UTF-8"));
        }

        // no pattern yet: the private area starts the lock screen, which asks for a new pattern
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CloudLockHelper.createLockPattern(home);
        Intent lockIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        SimpleLockPatternActivity create = Robolectric.buildActivity(SimpleLockPatternActivity.class, lockIntent).setup().visible().get();
        assertEquals(create.getString(haibison.android.lockpattern.R.string.alp_42447968_msg_draw_an_unlock_pattern),
                create.infoView.getText().toString());
        draw(create, PATTERN);
        waitFor(() -> create.getIntent().hasExtra(SimpleLockPatternActivity.PATTERN));
        draw(create, PATTERN);
        waitFor(() -> create.confirmButton.isEnabled());
        create.confirmButton.performClick();
        Intent opened = shadowOf(create).getNextStartedActivity();
        assertEquals(PrivateFolderActivity.class.getName(), opened.getComponent().getClassName());
        assertNotNull(haibison.android.lockpattern.utils.a_2.a_3.a(create));

        // the empty folder offers to add files: the storage's file is picked and moves in
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class, opened).setup().get();
        folder.findViewById(R.id.add_private_btn_empty).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(folder).getNextStartedActivityForResult();
        FileViewActivity picker = Robolectric.buildActivity(FileViewActivity.class, pick.intent).setup().get();
        ListView files = picker.findViewById(android.R.id.list);
        files.performItemClick(null, indexOf(files, "Download/"), 0);
        files.performItemClick(null, indexOf(files, "secret.txt"), 0);
        assertTrue(picker.isFinishing());
        shadowOf(folder).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        File moved = new File(PrivateFolderPaths.getPath(folder), "secret.txt");
        waitFor(() -> folder.fileList.size() == 1);
        assertFalse(secret.exists());
        assertTrue(moved.exists());
        assertEquals("secret.txt", rowName(folder, 0));
        leave(folder);

        // later: a wrong pattern is refused, the stored one opens the folder with the file in it
        Activity again = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(CloudLockHelper.hasLockPattern(again));
        SimpleLockPatternActivity verify = Robolectric.buildActivity(SimpleLockPatternActivity.class).setup().visible().get();
        draw(verify, OTHER);
        waitFor(() -> verify.retryCount == 1);
        assertEquals(verify.getString(haibison.android.lockpattern.R.string.alp_42447968_msg_try_again), verify.infoView.getText().toString());
        assertFalse(verify.isFinishing());
        draw(verify, PATTERN);
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        PrivateFolderActivity reopened = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        waitFor(() -> reopened.fileList.size() == 1);
        assertEquals("secret.txt", rowName(reopened, 0));
    }

    @Test
    public void patternRulesShortMismatchedAndTooManyWrong() throws Exception {
        SimpleLockPatternActivity create = Robolectric.buildActivity(SimpleLockPatternActivity.class).setup().visible().get();
        // fewer than 4 dots are refused
        draw(create, new int[][]{{0, 0}, {0, 1}, {0, 2}});
        assertEquals(create.getString(haibison.android.lockpattern.R.string.alp_42447968_pmsg_connect_4_dots), create.infoView.getText().toString());
        assertFalse(create.getIntent().hasExtra(SimpleLockPatternActivity.PATTERN));
        // a second draw that differs from the first does not confirm
        draw(create, PATTERN);
        waitFor(() -> create.getIntent().hasExtra(SimpleLockPatternActivity.PATTERN));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        draw(create, OTHER);
        waitFor(() -> create.getString(haibison.android.lockpattern.R.string.alp_42447968_msg_redraw_pattern_to_confirm)
                .equals(create.infoView.getText().toString()));
        assertFalse(create.confirmButton.isEnabled());
        assertEquals(null, haibison.android.lockpattern.utils.a_2.a_3.a(create));

        // comparing: the fifth wrong pattern ends the try and starts the count again
        haibison.android.lockpattern.utils.a_2.a_3.a(create, "stored".toCharArray());
        SimpleLockPatternActivity verify = Robolectric.buildActivity(SimpleLockPatternActivity.class).setup().visible().get();
        for (int i = 1; i <= 4; i++) {
            draw(verify, OTHER);
            final int tries = i;
            waitFor(() -> verify.retryCount == tries);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        draw(verify, OTHER);
        waitFor(() -> verify.retryCount == 0);
        assertEquals(verify.getString(R.string.failed_tip), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(verify.isFinishing());
    }

    @Test
    public void aMoveCutOffIsToldOnceWhenTheFolderOpens() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity any = Robolectric.buildActivity(Activity.class).get();
        File dir = new File(PrivateFolderPaths.getPath(any));
        dir.mkdirs();
        File lock = new File(dir, ".lock_half.txt");
        lock.createNewFile();
        new File(dir, "half.txt").createNewFile();
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        waitFor(() -> folder.fileList.size() == 1);
        assertEquals(folder.getString(R.string.private_lock_notice), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(lock.exists());
        assertEquals("half.txt", folder.fileList.get(0).fileName);
    }

    @Test
    public void aFolderInsideOpensAndBackLeadsUpNotOut() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity any = Robolectric.buildActivity(Activity.class).get();
        File album = new File(PrivateFolderPaths.getPath(any), "album");
        album.mkdirs();
        new File(album, "inside.txt").createNewFile();
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        waitFor(() -> folder.fileList.size() == 1);
        ListView list = folder.findViewById(android.R.id.list);
        list.performItemClick(null, 0, 0);
        waitFor(() -> folder.fileList.size() == 1 && "inside.txt".equals(folder.fileList.get(0).fileName));
        folder.onBackPressed();
        waitFor(() -> folder.fileList.size() == 1 && "album".equals(folder.fileList.get(0).fileName));
        assertFalse(folder.isFinishing());
        leave(folder);
    }

    @Test
    public void leavingWithNoRecoveryEmailOffersToSetOne() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        PrivateFolderActivity folder = Robolectric.buildActivity(PrivateFolderActivity.class).setup().get();
        waitFor(() -> folder.passwordEnabled);
        folder.onBackPressed();
        AlertDialog offer = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(folder.getString(R.string.set_email_dialog_title), shadowOf(offer).getTitle().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult set = shadowOf(folder).getNextStartedActivityForResult();
        assertEquals(SetLockEmailActivity.class.getName(), set.intent.getComponent().getClassName());
        assertEquals(103, set.requestCode);
        assertFalse(folder.isFinishing());
    }

    /** Leaves the folder: no recovery email is bound, so "later" on the offer to set one. */
    static void leave(PrivateFolderActivity folder) throws Exception {
        waitFor(() -> folder.passwordEnabled);
        folder.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(folder.isFinishing());
    }

    /** Draws the cells across the pattern view with one finger. */
    static void draw(SimpleLockPatternActivity activity, int[][] cells) {
        LockPatternView view = activity.patternView;
        float w = view.getWidth() / 3f;
        float h = view.getHeight() / 3f;
        assertTrue("the pattern view is laid out", w > 0 && h > 0);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == cells.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(t, t + i * 10, action, (cells[i][1] + 0.5f) * w, (cells[i][0] + 0.5f) * h, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (text.equals(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    static String rowName(PrivateFolderActivity folder, int position) {
        ListView list = folder.findViewById(android.R.id.list);
        PrivateFileItem item = (PrivateFileItem) list.getAdapter().getItem(position);
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.file_name);
        assertEquals(item.fileName, name.getText().toString());
        return item.fileName;
    }

    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.call());
    }
}
