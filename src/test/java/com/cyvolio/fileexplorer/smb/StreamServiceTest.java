package com.cyvolio.fileexplorer.smb;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The stream service hands a file of a network share to the player over its local HTTP port: the
 * whole file, or from the offset a range asks for; another name is not served.
 */
@RunWith(RobolectricTestRunner.class)
public class StreamServiceTest {

    private ServiceController<StreamService> controller;

    @After
    public void stop() {
        if (controller != null) {
            controller.destroy();
        }
        System.clearProperty(SmbFileData.LOCAL_ROOT_PROPERTY);
    }

    @Test
    public void sharedFileStreamsWholeAndFromARange() throws Exception {
        File root = Files.createTempDirectory("share").toFile();
        byte[] content = new byte[1000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        new File(root, "films").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "films/clip.mp4"))) {
            out.write(content);
        }
        System.setProperty(SmbFileData.LOCAL_ROOT_PROPERTY, root.getPath());

        controller = Robolectric.buildService(StreamService.class,
                new Intent().putExtra("filePath", "smb://127.0.0.1/films/clip.mp4")).create().startCommand(0, 1);

        HttpURLConnection whole = open("clip.mp4", null);
        assertEquals(200, whole.getResponseCode());
        assertEquals("video/mp4", whole.getContentType());
        assertArrayEquals(content, body(whole));

        HttpURLConnection part = open("clip.mp4", "bytes=200-");
        assertEquals(206, part.getResponseCode());
        assertArrayEquals(Arrays.copyOfRange(content, 200, 1000), body(part));

        assertEquals(416, open("clip.mp4", "bytes=1000-").getResponseCode());
        assertEquals(404, open("other.mp4", null).getResponseCode());
    }

    @Test
    public void aClosedRangeSendsItsBytesWithTheirPlace() throws Exception {
        File root = Files.createTempDirectory("share").toFile();
        byte[] content = new byte[1000];
        for (int i = 0; i < content.length; i++) {
            content[i] = (byte) i;
        }
        new File(root, "films").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(root, "films/clip.mp4"))) {
            out.write(content);
        }
        System.setProperty(SmbFileData.LOCAL_ROOT_PROPERTY, root.getPath());

        controller = Robolectric.buildService(StreamService.class,
                new Intent().putExtra("filePath", "smb://127.0.0.1/films/clip.mp4")).create().startCommand(0, 1);

        HttpURLConnection part = open("clip.mp4", "bytes=200-299");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 200-299/1000", part.getHeaderField("Content-Range"));
        assertArrayEquals(Arrays.copyOfRange(content, 200, 300), body(part));
    }

    private static HttpURLConnection open(String name, String range) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:7878/" + name).openConnection();
        if (range != null) {
            c.setRequestProperty("Range", range);
        }
        c.setReadTimeout(10000);
        return c;
    }

    private static byte[] body(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        return out.toByteArray();
    }
}
