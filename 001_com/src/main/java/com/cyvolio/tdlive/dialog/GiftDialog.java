package com.cyvolio.tdlive.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyvolio.tdlive.activity.RechargeActivity;
import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.view.GifDialogMenuView;

/**
 * The gift panel of a room, at the bottom of the screen: the user's coins and the way to the
 * recharge centre.
 */
public class GiftDialog extends BaseDialog implements View.OnClickListener {

    private final String scene;
    private GifDialogMenuView menu;

    public GiftDialog(Context context, String scene) {
        super(context, R.style.BaseDialogStyle);
        this.scene = scene;
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xllive_dialog_gift);
        menu = (GifDialogMenuView) findViewById(R.id.gift_menu);
        menu.tvCoinCount.setText(String.valueOf(UserManager.getInstance().getCoinBalance()));
        menu.tvRecharge.setOnClickListener(this);
        menu.mRechargeArea.setOnClickListener(this);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    public void showAt(View anchor) {
        show();
    }

    @Override
    public void onClick(View v) {
        dismiss();
        RechargeActivity.launch(getContext(), scene);
    }
}
