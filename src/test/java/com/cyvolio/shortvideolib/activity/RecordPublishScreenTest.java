package com.cyvolio.shortvideolib.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.shortvideolib.R;
import com.cyvolio.shortvideolib.video.ShortVideo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * A recorded video goes to its publish screen the way the recorder sends it (its length, the
 * recording's project.json and the topic) by a signed-in user, and the screen opens on its edit page: the title bar
 * the publish base binds is in the screen's own layout.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordPublishScreenTest {
    @Rule public TemporaryFolder dir = new TemporaryFolder();

    @After
    public void signOut() {
        LoginManager.getInstance().logout();
    }

    private VideoPublishRecord2Activity open(String projectJson) throws Exception {
        File project = new File(dir.getRoot(), "project.json");
        Files.write(project.toPath(), projectJson.getBytes());
        LoginManager.getInstance().onLoginSuccess(4242L, "tester", "session-1");
        Activity recorder = Robolectric.buildActivity(Activity.class).setup().get();
        ShortVideo video = new ShortVideo();
        video.length = 5000;
        VideoPublishRecord2Activity.startActivityForResult(recorder, video,
                Uri.parse(dir.getRoot().getPath() + "/project.json"), "cats", 101);
        Intent sent = shadowOf(recorder).getNextStartedActivity();

        VideoPublishRecord2Activity screen = Robolectric.buildActivity(VideoPublishRecord2Activity.class, sent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void recordedVideoOpensItsPublishScreen() throws Exception {
        VideoPublishRecord2Activity screen = open("{\"canvasWidth\":480,\"canvasHeight\":480}");

        assertFalse(screen.isFinishing());
        assertNotNull(screen.findViewById(R.id.close));
        assertEquals("#cats#", ((TextView) screen.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void publishScreenOfAProjectThatCantBeReadCloses() throws Exception {
        assertTrue(open("not json").isFinishing());
    }
}
