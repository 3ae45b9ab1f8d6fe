package com.cyvolio.downloadprovider.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/** Shows the activation code the promotion gave (prefix and code) and its period; none when nothing is held. */
public class PromotionCodeActivity extends Activity {
    TextView codeView;
    TextView periodView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.promotion_code_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        codeView = new TextView(this);
        periodView = new TextView(this);
        root.addView(codeView);
        root.addView(periodView);
        setContentView(root);
        String code = PromotionUtil.getPromotionActivationCode();
        if (TextUtils.isEmpty(code)) {
            codeView.setText(R.string.promotion_code_none);
        } else {
            codeView.setText(PromotionUtil.getPromotionActivationPrefix() + code);
            String period = PromotionUtil.getPromotionActivationCodePeriod();
            periodView.setText(TextUtils.isEmpty(period) ? "" : getString(R.string.promotion_code_period, period));
        }
    }
}
