package com.cyvolio.tdlive.dialog;

import android.content.Context;
import android.os.Bundle;

import com.cyvolio.tdlive.base.BaseDialog;
import com.cyvolio.tdlive.view.FirstPayGiftBagView;

/** Offers the first-recharge gift bag (FirstPayGiftBagView, which loads what is on offer). */
public class FirstPayDialog extends BaseDialog {

    public FirstPayDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FirstPayGiftBagView(getContext()));
    }
}
