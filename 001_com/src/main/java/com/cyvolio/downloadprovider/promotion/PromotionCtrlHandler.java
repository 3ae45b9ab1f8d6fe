package com.cyvolio.downloadprovider.promotion;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvolio.downloadprovider.app.BrothersApplication;

/**
 * PromotionCtrl's messages: the free high-speed answer (MSG_FREE_HS), a later query the server
 * asked for (MSG_FREE_HS_QUERY) and the loading popup while a request runs (MSG_SHOW_LOADING).
 */
final class PromotionCtrlHandler extends Handler {
    private final PromotionCtrl ctrl;

    PromotionCtrlHandler(PromotionCtrl ctrl) {
        super(Looper.getMainLooper());
        this.ctrl = ctrl;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case PromotionCtrl.MSG_FREE_HS:
                removeMessages(PromotionCtrl.MSG_SHOW_LOADING);
                onFreeHs(msg.obj instanceof PromotionData.DataFreeHS ? (PromotionData.DataFreeHS) msg.obj : null);
                break;
            case PromotionCtrl.MSG_FREE_HS_QUERY:
                ctrl.requestFreeHighspeed();
                break;
            case PromotionCtrl.MSG_SHOW_LOADING:
                if (ctrl.getFetching()) {
                    ctrl.dismissPopup();
                    Intent intent = PromotionCtrl.createDialogIntent();
                    intent.putExtra("dlg_type", 2);
                    BrothersApplication.getInstance().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    private void onFreeHs(PromotionData.DataFreeHS data) {
        ctrl.setFetching(false);
        ctrl.result = data == null ? PromotionData.DataFreeHS.RESULT_NETERR : data.mResult;
        switch (ctrl.result) {
            case PromotionData.DataFreeHS.RESULT_SUCC:
                ctrl.setmFlow(data.mFlow);
                ctrl.setmValidDate(data.mValidDate);
                ctrl.setSucc(true);
                ctrl.setDone(true);
                PromotionCtrl.reportFreeHs(true);
                PromotionCtrl.showTypeOneDialogOnce(ctrl);
                break;
            case PromotionData.DataFreeHS.RESULT_NOTAGAIN:
                ctrl.setDone(true);
                PromotionCtrl.showTypeThreeDialog(ctrl);
                break;
            case PromotionData.DataFreeHS.RESULT_QUERY:
                sendEmptyMessageDelayed(PromotionCtrl.MSG_FREE_HS_QUERY, data.mNextQueryPeriod * 1000L);
                break;
            default:
                PromotionCtrl.reportFreeHs(false);
                PromotionCtrl.showTypeFourDialog(ctrl);
                break;
        }
    }
}
