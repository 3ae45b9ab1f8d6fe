package com.cyvolio.downloadprovider.member.register.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone sign-up screen shows its service protocol row; a tap on it puts the keyboard away. Its
 * back reads 返回 and closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MobilephoneRegisterTest {

    @Test
    public void theProtocolRowShowsAndATapPutsTheKeyboardAway() {
        ActivityMobilephoneRegister register = Robolectric.buildActivity(ActivityMobilephoneRegister.class).setup().get();
        InputMethodManager keyboard = register.getSystemService(InputMethodManager.class);
        keyboard.showSoftInput(register.findViewById(R.id.register_phone_number), 0);
        assertEquals("下一步", ((TextView) register.findViewById(R.id.phone_register_submit)).getText().toString());
        View protocol = register.findViewById(R.id.register_user_protocol_lineLayout);
        assertTrue(protocol.getHeight() > 0);
        protocol.performClick();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void theBackReadsReturnAndATapClosesTheScreen() {
        ActivityMobilephoneRegister register = Robolectric.buildActivity(ActivityMobilephoneRegister.class).setup().get();
        ImageView back = register.findViewById(R.id.titlebar_left);
        assertEquals(R.drawable.download_back_selector, shadowOf(back.getDrawable()).getCreatedFromResId());
        back.performClick();
        assertTrue(register.isFinishing());
    }
}
