/*
 * Hosts the SDK's live-list fragment in a plain activity. launch() packs a title, a url and
 * display flags into the intent. onCreate hands all of the intent's extras to the fragment, which
 * it places in the container.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.XLLiveSDK;

public class RecommendActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.xllive_activity_recommand);

        Fragment fragment = XLLiveSDK.getInstance(this).newLiveListFragment(true, getIntent().getExtras(), null);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, "recommand").commit();

    }

    public static void launch(Context context, String from, String tag, int flags) {

        // A null or empty "from" starts nothing, because it becomes the fragment's "url" extra.
        if (from == null || from.length() <= 0) {
            return;
        }

        context.startActivity(new Intent(context, RecommendActivity.class).addFlags(flags)
                .putExtra("title", tag).putExtra("url", from).putExtra("banner", false)
                .putExtra("left", true).putExtra("right", false).putExtra("titlebar", true));

    }

}
