package com.cyvolio.fileexplorer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The explorer's settings screens show their title in the action bar; a tap on it closes them. */
@RunWith(RobolectricTestRunner.class)
public class BasePreferenceScreenTest {

    @Test
    public void theActionBarShowsTheTitleThatCloses() {
        BasePreferenceActivity settings = Robolectric.buildActivity(BasePreferenceActivity.class).setup().get();
        TextView title = (TextView) settings.getActionBar().getCustomView().findViewById(R.id.title);
        assertEquals(settings.getTitle().toString(), title.getText().toString());
        title.performClick();
        assertTrue(settings.isFinishing());
    }
}
