package com.cyvolio.downloadprovider.promotion;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;

/**
 * The free high-speed popup, by its "dlg_type": 0 the offer (its button fetches, signing in
 * first), 1 granted (flow and valid date), 2 fetching, 3 already taken, 4 ended or failed.
 * The one shown is mThis, so PromotionCtrl can close it before showing the next.
 */
public class PromotionDialogActivity extends Activity {
    public static PromotionDialogActivity mThis;

    int dialogType;
    TextView messageView;
    Button button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThis = this;
        dialogType = getIntent().getIntExtra("dlg_type", 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        messageView = new TextView(this);
        root.addView(messageView);
        button = new Button(this);
        root.addView(button);
        setContentView(root);
        PromotionCtrl ctrl = PromotionCtrl.getInstance();
        switch (dialogType) {
            case 0:
                messageView.setText(R.string.promotion_free_hs_offer);
                button.setText(R.string.promotion_free_hs_fetch);
                break;
            case 1:
                messageView.setText(getString(R.string.promotion_free_hs_granted, ctrl.getmFlow(), ctrl.getmValidDate()));
                button.setText(R.string.promotion_ok);
                break;
            case 2:
                messageView.setText(R.string.promotion_free_hs_fetching);
                button.setVisibility(View.GONE);
                break;
            case 3:
                messageView.setText(R.string.promotion_free_hs_taken);
                button.setText(R.string.promotion_ok);
                break;
            default:
                messageView.setText(R.string.promotion_free_hs_ended);
                button.setText(R.string.promotion_ok);
                break;
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogType == 0) {
                    PromotionCtrl.getInstance().doFetchByLogin(true, PromotionDialogActivity.this);
                }
                finishIt();
            }
        });
    }

    public void finishIt() {
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mThis == this) {
            mThis = null;
        }
        super.onDestroy();
    }
}
