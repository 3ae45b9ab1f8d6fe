package com.cyvolio.downloadprovider.contentpublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;
import com.cyvolio.downloadprovider.contentpublish.graphics.PhotoPreviewActivity;
import com.cyvolio.downloadprovider.contentpublish.graphics.PhotoPublishActivity;
import com.cyvolio.downloadprovider.contentpublish.graphics.net.PhotoPublisher;
import com.cyvolio.downloadprovider.contentpublish.link.LinkDetailWebviewActivity;
import com.cyvolio.downloadprovider.contentpublish.link.LinkPublishActivity;
import com.cyvolio.downloadprovider.contentpublish.link.ui.LinkView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import photopicker.PhotoPickerActivity;
import server.StubServer;

/** A photo post and a link post go to the stand-in publish server and are read back from its lists. */
@RunWith(RobolectricTestRunner.class)
public class ContentPublishTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start(0, new File("stubs/server/data"));
        System.setProperty(BpUrlLoader.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(BpUrlLoader.SERVER_PROPERTY);
    }

    @Test
    public void photoPostPickedFromTheMediaStoreRoundTrips() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "beach.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        MediaStoreProvider.photos = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        MediaStoreProvider.photos.addRow(new Object[]{photo.getAbsolutePath()});
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);

        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        final ViewGroup tags = activity.findViewById(R.id.flow_layout_tag_list);
        await(() -> tags.getChildCount() == 4);

        ViewGroup grid = activity.findViewById(R.id.image_grid_view);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        ViewGroup pickerRoot = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) pickerRoot.getChildAt(1)).performItemClick(null, 0, 0);
        pickerRoot.getChildAt(0).performClick();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        ((EditText) activity.findViewById(R.id.et_text)).setText("海边");
        tags.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_publish).performClick();
        await(() -> server.list("publishes").length() == 1);

        JSONObject post = server.list("publishes").getJSONObject(0);
        assertEquals("photo", post.getString("type"));
        assertEquals("海边", post.getString("content"));
        assertEquals("影视", post.getString("tag_name"));
        String origin = post.getJSONArray("origins").getString(0);
        byte[] served = PhotoPublisher.requestBytes("GET", origin, null);
        assertNotNull(BitmapFactory.decodeByteArray(served, 0, served.length));
        JSONArray list = new JSONObject(PhotoPublisher.request("GET", PhotoPublisher.SERVER + "/publish/list?userid=0", null)).getJSONArray("list");
        assertEquals(post.getString("id"), list.getJSONObject(0).getString("id"));
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void twoPhotosOfOneNameFromTwoFoldersAreBothPosted() throws Exception {
        ArrayList<String> picked = new ArrayList<>();
        for (int width : new int[]{300, 200}) {
            File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "album" + width);
            dir.mkdirs();
            File photo = new File(dir, "IMG_0001.jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(width, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(photo.getPath());
        }
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.image_grid_view);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, picked));
        activity.findViewById(R.id.tv_publish).performClick();
        await(() -> server.list("publishes").length() == 1);

        JSONArray origins = server.list("publishes").getJSONObject(0).getJSONArray("origins");
        assertEquals(2, origins.length());
        for (int i = 0; i < 2; i++) {
            byte[] served = PhotoPublisher.requestBytes("GET", origins.getString(i), null);
            assertEquals(i == 0 ? 300 : 200, BitmapFactory.decodeByteArray(served, 0, served.length).getWidth());
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPhotoShowsInTheGridDrawnNatively() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.image_grid_view);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<String> picked = new ArrayList<>(Collections.singletonList(photo.getPath()));
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.KEY_SELECTED_PHOTOS, picked));

        ImageView shown = (ImageView) ((ViewGroup) grid.getAdapter().getView(0, null, grid)).getChildAt(0);
        // a quarter of the photo (the grid decodes with inSampleSize 4)
        assertEquals(100, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aTappedPhotoOpensThePreviewOnThatPhoto() {
        PhotoPublishActivity activity = Robolectric.buildActivity(PhotoPublishActivity.class).setup().get();
        ViewGroup grid = activity.findViewById(R.id.image_grid_view);
        ((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new java.util.ArrayList<>(java.util.Arrays.asList("/sdcard/DCIM/one.jpg", "/sdcard/DCIM/two.jpg"))));
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) grid.getChildAt(1)).getChildAt(0).performClick();
        PhotoPreviewActivity preview = Robolectric.buildActivity(PhotoPreviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(1, ((android.support.v4.view.ViewPager) preview.findViewById(R.id.vp_photos)).getCurrentItem());
    }

    @Test
    public void linkPostIsParsedFromItsPageAndRoundTrips() throws Exception {
        LinkPublishActivity activity = Robolectric.buildActivity(LinkPublishActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = findEdit(dialog.getWindow().getDecorView());
        input.setText("http://mp.weixin.qq.com/s?__biz=1");
        ((ViewGroup) input.getParent()).getChildAt(1).performClick();

        final ViewGroup content = activity.findViewById(R.id.content_group);
        await(() -> content.getChildCount() == 1 && ((LinkView) content.getChildAt(0)).getImageData() != null);
        TextView title = content.getChildAt(0).findViewById(R.id.title);
        assertEquals("周末去哪儿", title.getText().toString());
        // A tap on the parsed link opens its page.
        content.getChildAt(0).performClick();
        LinkDetailWebviewActivity page = Robolectric.buildActivity(LinkDetailWebviewActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("http://mp.weixin.qq.com/s?__biz=1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());

        activity.findViewById(R.id.publish).performClick();
        await(() -> server.list("publishes").length() == 1);
        JSONObject post = server.list("publishes").getJSONObject(0);
        assertEquals("link", post.getString("type"));
        assertEquals("http://mp.weixin.qq.com/s?__biz=1", post.getJSONObject("link").getString("url"));
        assertEquals("城市周边的十个好去处", post.getJSONObject("link").getString("desc"));
        byte[] served = PhotoPublisher.requestBytes("GET", post.getJSONArray("thumbs").getString(0), null);
        assertNotNull(BitmapFactory.decodeByteArray(served, 0, served.length));
        JSONArray links = new JSONObject(PhotoPublisher.request("GET", PhotoPublisher.SERVER + "/publish/list?type=link", null)).getJSONArray("list");
        assertEquals(1, links.length());
    }

    /** The phone's media store, holding the pictures a test puts in it. */
    public static class MediaStoreProvider extends ContentProvider {
        static MatrixCursor photos;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return photos;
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

    private static EditText findEdit(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main thread until done (10 s at most). */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        do {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() < end);
    }
}
