package com.cyvolio.downloadprovider.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.promotion.PromotionListActivity;
import com.cyvolio.downloadprovider.promotion.PromotionUtil;

/**
 * A popup with a text and a button, by its "type": TYPE_PROMOTION_LIST (100100) shows the
 * promotion list's text, and its button opens the promotion list page it names.
 */
public class ImageButtonDialogActivity extends Activity {
    public static final int TYPE_PROMOTION_LIST = 100100;

    TextView textView;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(this);
        button = new Button(this);
        root.addView(textView);
        root.addView(button);
        setContentView(root);
        if (getIntent().getIntExtra("type", 0) != TYPE_PROMOTION_LIST) {
            finish();
            return;
        }
        textView.setText(PromotionUtil.getPromotionListText());
        button.setText(R.string.promotion_list_open);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = PromotionUtil.getPromotionListTargetUrl();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(ImageButtonDialogActivity.this, PromotionListActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", PromotionUtil.getPromotionListText());
                    startActivity(intent);
                }
                finish();
            }
        });
    }
}
