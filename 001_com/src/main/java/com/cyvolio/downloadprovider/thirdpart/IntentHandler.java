package com.cyvolio.downloadprovider.thirdpart;

import android.content.Context;
import android.content.Intent;

/**
 * Carries out what an intent from outside the main screens asks for (a shortcut, the float
 * window). EXTRA_BUSINESS names the business; the launcher hands the intent to its handler.
 */
public abstract class IntentHandler {

    public static final String EXTRA_BUSINESS = "business";

    protected final Context context;
    protected final Intent intent;

    public IntentHandler(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    public abstract void handle();
}
