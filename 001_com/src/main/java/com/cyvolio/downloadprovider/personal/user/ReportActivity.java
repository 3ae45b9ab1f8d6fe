package com.cyvolio.downloadprovider.personal.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.BaseActivity;
import com.cyvolio.downloadprovider.commonview.XLToast;
import com.cyvolio.downloadprovider.network.http.HttpRequestManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports a user: the reason is picked from a list and sent to the report server
 * (m.assistant.example/cgi-bin/report_user) with the user id and where the report came from.
 */
public class ReportActivity extends BaseActivity {
    static final String REPORT_URL = "http://m.assistant.example/cgi-bin/report_user";

    private long userId;
    private String from;
    private RadioGroup reasons;

    public static void start(Activity activity, long userId, String from) {
        Intent intent = new Intent(activity, ReportActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getLongExtra("user_id", -1);
        from = getIntent().getStringExtra("from");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.report_user_title);
        root.addView(title);
        reasons = new RadioGroup(this);
        String[] texts = getResources().getStringArray(R.array.report_user_reasons);
        for (int i = 0; i < texts.length; i++) {
            RadioButton button = new RadioButton(this);
            button.setId(i + 1);
            button.setText(texts[i]);
            reasons.addView(button);
        }
        root.addView(reasons);
        Button submit = new Button(this);
        submit.setText(R.string.report_user_submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    void submit() {
        int checked = reasons.getCheckedRadioButtonId();
        if (checked <= 0) {
            XLToast.showToast(this, getString(R.string.report_user_choose));
            return;
        }
        String reason = getResources().getStringArray(R.array.report_user_reasons)[checked - 1];
        String body = new Uri.Builder().appendQueryParameter("userid", String.valueOf(userId))
                .appendQueryParameter("reason", reason)
                .appendQueryParameter("from", from == null ? "" : from).build().getEncodedQuery();
        HttpRequestManager.getInstance().request(REPORT_URL, body, new HttpRequestManager.ResponseListener() {
            @Override
            public void onResponse(String response) {
                boolean ok;
                try {
                    ok = new JSONObject(response).optInt("result", -1) == 0;
                } catch (JSONException e) {
                    ok = false;
                }
                XLToast.showToast(ReportActivity.this, getString(ok ? R.string.report_user_done : R.string.report_user_failed));
                if (ok) {
                    finish();
                }
            }

            @Override
            public void onError(int errorCode) {
                XLToast.showToast(ReportActivity.this, getString(R.string.report_user_failed));
            }
        });
    }
}
