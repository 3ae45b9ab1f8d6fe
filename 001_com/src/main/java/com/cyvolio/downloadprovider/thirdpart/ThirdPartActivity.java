package com.cyvolio.downloadprovider.thirdpart;

import android.content.Context;
import android.content.Intent;

import com.cyvolio.downloadprovider.app.BrothersApplication;
import com.cyvolio.downloadprovider.launch.LaunchActivity;

/**
 * The entry of the intents made outside the main screens (the float window, shortcuts): the
 * launcher's dispatch, reached with an intent that names the business (IntentHandler.EXTRA_BUSINESS).
 */
public class ThirdPartActivity extends LaunchActivity {

    public static Intent buildCallIntent(Context context, String business) {
        Intent intent = new Intent(context, ThirdPartActivity.class);
        intent.putExtra(IntentHandler.EXTRA_BUSINESS, business);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public static Intent createIntent(String business) {
        return buildCallIntent(BrothersApplication.getInstance(), business);
    }
}
