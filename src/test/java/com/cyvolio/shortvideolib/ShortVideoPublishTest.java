package com.cyvolio.shortvideolib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.shortvideolib.activity.VideoPublishLocal2Activity;
import com.cyvolio.shortvideolib.activity.VideoUploadHistoryActivity;
import com.cyvolio.shortvideolib.provider.UploadItemDataUtils;
import com.cyvolio.shortvideolib.provider.dao.UploadItem;
import com.cyvolio.shortvideolib.provider.dao.VideoItem;
import com.cyvolio.shortvideolib.upload.UploadMission;
import com.cyvolio.shortvideolib.upload.VideoUploadManager;
import com.cyvolio.shortvideolib.upload.VideoUploadItemView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Random;
import java.util.function.BooleanSupplier;

import server.StubServer;

/**
 * A video of the phone, picked on the publish screen (UploadActivity's list), given a title on the
 * publish screen and published, is uploaded to the stand-in server (through the Qiniu stand-in, in
 * blocks, as a file over 512 KB goes)
 * and committed with its title, and the upload history shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortVideoPublishTest {
    /** The phone's media index: the one video it knows. */
    public static class MediaIndex extends ContentProvider {
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Video.Media.DATA});
            cursor.addRow(new Object[] {path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, null);
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
        LoginManager.getInstance().logout();
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void layout(View screen) {
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    private static VideoUploadItemView firstVideo(View view) {
        if (view instanceof VideoUploadItemView && view.getVisibility() == View.VISIBLE) {
            return (VideoUploadItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                VideoUploadItemView found = firstVideo(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static File video(byte[] content) throws Exception {
        File file = new File(Files.createTempDirectory("svpublish").toFile(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    private static String sha1(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void pickedVideoIsUploadedWithItsTitleAndShownInTheHistory() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] content = new byte[700 * 1024];
        new Random(7).nextBytes(content);
        File clip = video(content);
        MediaIndex.path = clip.getAbsolutePath();
        Robolectric.setupContentProvider(MediaIndex.class, MediaStore.AUTHORITY);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Uri.fromFile(clip)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        LoginManager.getInstance().onLoginSuccess(4242L, "tester", "session-1");

        // the publish screen lists the phone's videos; picking one opens the publish form
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class).setup().get();
        ListView list = upload.findViewById(R.id.list_video);
        await(() -> {
            layout(upload.getWindow().getDecorView());
            return firstVideo(list) != null;
        });
        // the video of no known app is in the group titled in the phone's language
        assertEquals("其他（1条视频）", ((TextView) upload.findViewById(R.id.video_head_foot)).getText().toString());
        // its picture fills the cell's width as a square, with no unused check box shown
        View picture = firstVideo(list).findViewById(R.id.picture);
        assertTrue(picture.getWidth() > 100 && picture.getHeight() == picture.getWidth());
        assertEquals(View.GONE, firstVideo(list).findViewById(R.id.checkbox_gone).getVisibility());
        firstVideo(list).performClick();
        Intent[] form = new Intent[1];
        await(() -> (form[0] = shadowOf(upload).getNextStartedActivity()) != null);
        assertEquals(VideoPublishLocal2Activity.class.getName(), form[0].getComponent().getClassName());

        VideoPublishLocal2Activity publish = Robolectric.buildActivity(VideoPublishLocal2Activity.class, form[0])
                .setup().get();
        await(() -> publish.findViewById(R.id.publish).isEnabled());
        publish.findViewById(R.id.edit).performClick();
        await(() -> publish.findViewById(android.R.id.input) != null);
        ((EditText) publish.findViewById(android.R.id.input)).setText("my cat");
        publish.findViewById(R.id.confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the typed title shows on the screen, with the topic and cover buttons under it
        TextView title = (TextView) publish.findViewById(R.id.title);
        int[] titleAt = new int[2];
        title.getLocationInWindow(titleAt);
        assertEquals("my cat", title.getText().toString());
        assertTrue(title.getHeight() > 0 && titleAt[1] + title.getHeight() <= publish.getWindow().getDecorView().getHeight());
        assertTrue(publish.findViewById(R.id.topic).getHeight() > 0 && publish.findViewById(R.id.cover).getHeight() > 0);
        publish.findViewById(R.id.publish).performClick();
        assertTrue(publish.isFinishing());

        await(() -> server.list("shortVideos").length() == 1);
        JSONObject committed = server.list("shortVideos").getJSONObject(0);
        assertEquals("my cat", committed.getString("title"));
        assertEquals(65, committed.getLong("length"));
        JSONObject kept = ((JSONObject) server.get("qiniuFiles")).getJSONObject(committed.getString("gcid"));
        assertEquals(content.length, kept.getInt("size"));
        assertEquals(sha1(content), kept.getString("sha1"));

        VideoUploadHistoryActivity history = Robolectric.buildActivity(VideoUploadHistoryActivity.class).setup().get();
        RecyclerView grid = history.findViewById(R.id.rv_upload_history);
        await(() -> {
            layout(history.getWindow().getDecorView());
            return grid.getChildCount() == 1;
        });
        assertEquals("01:05", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_length)).getText().toString());
    }

    @Test
    public void topicPageSearchesWhatIsTypedAfterTheScreenTurns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.getInstance().onLoginSuccess(4242L, "tester", "session-1");
        VideoPublishLocal2Activity.startActivity(app, video(new byte[1024]).getAbsolutePath());
        ActivityController<VideoPublishLocal2Activity> screen = Robolectric.buildActivity(
                VideoPublishLocal2Activity.class, shadowOf(app).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.topic).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.get().findViewById(android.R.id.input)).setText("cat");
        // a topic the server does not know is offered as typed
        ViewGroup tags = screen.get().findViewById(R.id.tags);
        await(() -> tags.getChildCount() == 1);
        assertEquals("#cat#", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    @Test
    public void uploadFailsWhenTheServerTurnsItsRequestDownOrAnswersGarbled() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.getInstance().onLoginSuccess(4242L, "tester", "session-1");
        UploadItemDataUtils stored = new UploadItemDataUtils(UploadItem.class);
        for (String reply : new String[] {"{\"result\":\"busy\"}", "{\"result\":\"ok\",\"data\":\"x\"}"}) {
            server.register("service.example/api/file/requestUpload", (req, s) -> StubServer.Reply.json(new JSONObject(reply)));
            String path = video(new byte[1024]).getAbsolutePath();
            VideoUploadManager.getInstance(app).request(new VideoItem(null, null, "", "", "clip.mp4", path, 0L, 1024L, 5000L), "cat", "", "camera");
            int failed = UploadMission.UploadState.failed.ordinal();
            await(() -> !stored.loadByPath(path).isEmpty() && stored.loadByPath(path).get(0).getUploadState() == failed);
            assertEquals(reply, failed, (int) stored.loadByPath(path).get(0).getUploadState());
        }
    }
}
