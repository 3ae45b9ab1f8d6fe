/*
 * Shows the recharge page: the user's coin balance, a level progress bar, a grid of coin packages
 * and a WeChat-or-Alipay choice. onResume loads the package list; the reply fills the grid, sizes
 * it and sets the level fields that updateLevelView draws. Tapping a package stores it in
 * selectedItem and starts PayManager.pay; onPayResult then shows a result dialog, refreshes the
 * balance and reports an event. The package list is cached in a static field so a new page can
 * show it before the reply. The caller's listener sits in a static field until the page is
 * destroyed.
 */
package com.cyvolio.tdlive.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.tdlive.adapter.JsonListAdapter;
import com.cyvolio.tdlive.base.BaseActivity;
import com.cyvolio.tdlive.base.MessageDialog;
import com.cyvolio.tdlive.base.ToastHelper;
import com.cyvolio.tdlive.base.ViewFinder;
import com.cyvolio.tdlive.dialog.FirstPayDialog;
import com.cyvolio.tdlive.modal.AppInfo;
import com.cyvolio.tdlive.modal.JsonWrapper;
import com.cyvolio.tdlive.protocol.XLLiveGetFirstPayInfoRequest;
import com.cyvolio.tdlive.protocol.XLLiveGetProductPayInfoListRequest;
import com.cyvolio.tdlive.protocol.XLLiveRequest;
import com.cyvolio.tdlive.sdk.EventTracker;
import com.cyvolio.tdlive.sdk.PayManager;
import com.cyvolio.tdlive.sdk.R;
import com.cyvolio.tdlive.sdk.UserManager;
import com.cyvolio.tdlive.util.ContextChecker;
import com.cyvolio.tdlive.util.DisplayUtils;
import com.cyvolio.tdlive.util.ViewUtils;
import com.cyvolio.tdlive.util.XLog;

public class RechargeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        PayManager.PayListener, UserManager.UserInfoListener {

    /**
     * Told when a payment succeeds and the user dismisses the result dialog; the page then
     * finishes.
     */
    public interface PayResultListener {
        public void onPayFinished();
    }

    private RechargeAdapter adapter;

    /**
     * Tracks which payment layout is chosen and sets the type passed to PayManager.pay.
     */
    private PayTypeSelector paymentSelector = new PayTypeSelector();

    private View wxRechargeLayout;

    private View alipayRechargeLayout;

    TextView errorMsgView;

    /**
     * Package of the last tap. It starts as an empty object, so a pay result before any tap
     * reports zero coins and amount.
     */
    private JsonWrapper selectedItem = new JsonWrapper("{}");

    /**
     * Listener from the last launch() call. It is shared by all instances, replaced on every
     * launch (with null by the shorter overloads) and cleared in onDestroy.
     */
    static PayResultListener callback;

    private TextView helpView;

    GridView gridRecharge;

    /**
     * Level fields below are written by the product-list reply and drawn by updateLevelView;
     * levelProgress is a 0 to 1 fraction of the full bar width.
     */
    int upgradeCoins = 0;

    float levelProgress = 0;

    int currentLevel = 0;
    int nextLevel = 0;
    TextView levelStartText;
    TextView levelEndText;
    ImageView levelIcon;
    ImageView levelTotalIcon;
    TextView balanceCountText;
    TextView balanceUpgradeTipsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recharge);

        setTitleText("充值中心");

        setLeftVisible(true);

        setLeftClickListener(this);

        setLeftIcon(ViewUtils.getDrawable(this, R.drawable.xllive_ic_back));

        balanceCountText = (TextView) ViewFinder.find(this, R.id.tv_balance_count);
        balanceUpgradeTipsText = (TextView) ViewFinder.find(this, R.id.tv_balance_upgradetips);
        levelIcon = (ImageView) ViewFinder.find(this, R.id.img_level);
        levelTotalIcon = (ImageView) ViewFinder.find(this, R.id.img_level_total);
        levelStartText = (TextView) ViewFinder.find(this, R.id.tv_level_start);
        levelEndText = (TextView) ViewFinder.find(this, R.id.tv_level_end);

        helpView = (TextView) ViewFinder.find(this, R.id.tv_help);
        helpView.setOnClickListener(this);

        // Draws level 0 with an empty bar until the product list reply arrives.
        updateLevelView();

        wxRechargeLayout = findViewById(R.id.layout_wxrecharge);
        // WeChat starts selected, matching PayTypeSelector's initial selectedId.
        wxRechargeLayout.setSelected(true);
        wxRechargeLayout.setOnClickListener(paymentSelector);

        alipayRechargeLayout = findViewById(R.id.layout_alipayrecharge);
        alipayRechargeLayout.setOnClickListener(paymentSelector);

        gridRecharge = (GridView) findViewById(R.id.grid_recharge);

        gridRecharge.setAdapter(adapter = new RechargeAdapter());
        gridRecharge.setOnItemClickListener(this);

        errorMsgView = (TextView) findViewById(R.id.tv_error_msg);
        errorMsgView.setVisibility(View.GONE);
        errorMsgView.setOnClickListener(this);

        // Fills the balance text from UserManager right away rather than waiting for the next
        // user-info callback.
        onUserInfoChanged(0, "", null);

        // Both listeners are removed in onDestroy; registering here lets payment and user-info
        // changes update this page.
        PayManager.getInstance().addListener(this);
        UserManager.getInstance().addListener(this);

        String from = getIntent().getStringExtra("from");

        // Records the page view and generates a "payid" that onPayResult reads back.
        // "if_activity_show" is 1 only when no "from" extra was given.
        EventTracker.event("pay_page_show").label(from).generateId("payid")
                .put("if_activity_show", from == null ? 1 : 0).report();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dropping the static listener stops a later payment from notifying a caller tied to this
        // page.
        callback = null;

        PayManager.getInstance().removeListener(this);
        UserManager.getInstance().removeListener(this);
        // Clearing the cache makes the next page start with an empty grid until its own reply
        // arrives.
        productList = null;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears any loading dialog left from a payment flow, for example after returning from the
        // payment app.
        hideLoading();

        showFirstPayDialogIfNeeded();

        UserManager.getInstance().refreshUserInfo();

        // Requests the package list on every resume, so the grid and level bar reflect the latest
        // data.
        adapter.load("");
    }

    public static void launch(Context context, String from) {
        // Both shorter overloads pass a null listener, which also clears any listener stored by an
        // earlier launch.
        launch(context, "", from, null);
    }

    public static void launch(Context context, String extra, String from) {
        launch(context, extra, from, null);
    }

    public static void launch(final Context context, final String extra, final String from,
            PayResultListener listener) {
        UserManager.getInstance().checkLogin(context, "recharge", new UserManager.LoginCallback() {
            @Override
            public void onLoginResult(boolean result) {
                if (result) {
                    context.startActivity(new Intent(context, RechargeActivity.class)
                            .putExtra("extra", extra).putExtra("from", from));
                }
            }
        });
        // The listener is stored whether or not login succeeds and the activity starts.
        callback = listener;
    }

    /**
     * Last package list received, shared by all instances; the adapter's constructor uses it to
     * fill the grid before the network reply.
     */
    static JsonWrapper productList;

    class RechargeAdapter extends JsonListAdapter<String> implements View.OnClickListener {

        public RechargeAdapter() {
            // With no cached list the grid starts empty until onLoad's reply calls setData.
            if (productList != null) {
                setData(productList);
            }
        }

        // three items per grid row, each row 114dp high
        int computeGridHeight() {
            // One 114 dp row is added for each item whose index is a multiple of three; 7 packages
            // give indices 0, 3 and 6, so three rows.
            int h = 0;
            if (productList != null) {
                int count = productList.getLength();
                for (int i = 0; i < count; i++) {
                    if (i % 3 == 0)
                        h += DisplayUtils.dpToPx(RechargeActivity.this, 114.0F);
                }
            }
            return h;
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ItemViewHolder holder = null;
            // A recycled view without a holder tag is treated like a new one and inflated again.
            if (view == null || view.getTag() == null) {

                Context context = parent.getContext();
                holder = new ItemViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.layout_recharege_item,
                        parent, false);
                holder.coinsText = (TextView) view.findViewById(R.id.tv_coins);
                holder.priceText = (TextView) view.findViewById(R.id.tv_recharge_price);
                holder.extraCoinsText = (TextView) view.findViewById(R.id.tv_extracoins);
                holder.topSpace = view.findViewById(R.id.top_space);
                holder.spaceTwo = view.findViewById(R.id.space_two);
                view.setTag(holder);
            } else {
                holder = (ItemViewHolder) view.getTag();
            }
            JsonWrapper json = getItemJson(position);
            if (json != null) {
                bindItem(position, json, holder);
            }
            return view;
        }

        @Override
        public void onLoad(final String cookie, final boolean isRefresh, boolean showDialog) {
            new XLLiveGetProductPayInfoListRequest().send(new XLLiveRequest.JsonCallBack() {
                @Override
                public void onResponse(int rescode, String resmsg, JsonWrapper result) {
                    // Every response code except -1 and -3 takes the data branch; a missing "data"
                    // or "list" falls back to an empty object or array.
                    if (rescode != -1 && rescode != -3 && rescode != -1) {
                        JsonWrapper data = result.getObject("data", "{}");

                        JsonWrapper list = data.getArray("list", "[]");

                        // Caching the list lets the next page open with the grid already filled.
                        productList = list;
                        RechargeAdapter.this.setData(list);
                        ViewGroup.LayoutParams params = gridRecharge.getLayoutParams();
                        // The grid's height is fixed from the row count, so its layout does not
                        // depend on its own measuring.
                        params.height = computeGridHeight();
                        gridRecharge.setLayoutParams(params);

                        JsonWrapper level = data.getObject("level", "{}");
                        currentLevel = level.getInt("current", 0);
                        nextLevel = currentLevel + 1;

                        upgradeCoins = level.getInt("diff_coin", 0);
                        int nextScore = level.getInt("next_socre", 1);
                        // Keeps the divisor at least 1 when the server sends zero or a negative
                        // next score.
                        if (nextScore <= 0) {
                            nextScore = 1;
                        }
                        // Progress is the share of the next level's score already earned: next
                        // score 200 with 50 left gives 1 - 50/200 = 0.75.
                        levelProgress = 1 - level.getInt("diff_socre", 0) / (float) nextScore;
                        // A diff_coin of exactly 0 marks the top level: the bar spans the full
                        // width and the end label hides. A missing key reads as -1 and does not
                        // match. The return skips updateLevelView so its upgrade hint does not
                        // replace the top-level text.
                        if (level.getInt("diff_coin", -1) == 0) {
                            levelStartText.setText("LV." + currentLevel);
                            levelEndText.setVisibility(View.INVISIBLE);
                            ViewGroup.LayoutParams lp = levelIcon.getLayoutParams();
                            lp.width = levelTotalIcon.getMeasuredWidth();
                            levelIcon.setLayoutParams(lp);
                            balanceUpgradeTipsText.setText("你已经达到顶级了");
                            return;
                        }
                    } else {
                        // On failure the grid hides and the error view shows; tapping that view
                        // restores the grid and reloads.
                        gridRecharge.setVisibility(View.INVISIBLE);
                        errorMsgView.setVisibility(View.VISIBLE);
                        currentLevel = 0;
                        nextLevel = currentLevel + 1;
                        levelProgress = 0f;
                        upgradeCoins = 0;
                        balanceCountText.setText(UserManager.getInstance().getCoinBalance() + "");
                    }
                    updateLevelView();
                }
            });
        }

        private void bindItem(final int position, JsonWrapper json, ItemViewHolder holder) {

            // The coin text shows paid plus bonus coins, for example coin 60 and add 6 show 66.
            holder.coinsText.setText((json.getInt("coin", 0) + json.getInt("add", 0)) + "");
            holder.priceText.setTag(position);
            holder.priceText.setText("￥" + json.getInt("money", 0));
            holder.priceText.setOnClickListener(this);
            String desc = json.getString("desc", "");
            holder.topSpace.setVisibility(View.VISIBLE);
            holder.spaceTwo.setVisibility(View.VISIBLE);
            // A non-empty "desc" replaces the bonus line. Without it, the bonus line shows only
            // for a positive "add". The spacers hide whenever the extra line is visible.
            if (TextUtils.isEmpty(desc)) {
                if (json.getInt("add", 0) > 0) {
                    holder.extraCoinsText.setVisibility(View.VISIBLE);
                    holder.extraCoinsText.setText(String.format("(赠送%d金币)", json.getInt("add", 0)));
                    holder.topSpace.setVisibility(View.GONE);
                    holder.spaceTwo.setVisibility(View.GONE);
                } else {
                    holder.extraCoinsText.setVisibility(View.GONE);
                    holder.topSpace.setVisibility(View.VISIBLE);
                    holder.spaceTwo.setVisibility(View.VISIBLE);
                }
            } else {
                holder.extraCoinsText.setVisibility(View.VISIBLE);
                holder.extraCoinsText.setText(desc);
                holder.topSpace.setVisibility(View.GONE);
                holder.spaceTwo.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        JsonWrapper json = adapter.getItemJson(position);
        if (json != null) {
            // Network and login are checked before anything is stored or the loading dialog
            // appears.
            if (!ContextChecker.isNetworkAvailable(this)) {
                ToastHelper.show(RechargeActivity.this, "无法充值，请检查你的网络连接是否正常");
                return;
            }
            if (!UserManager.getInstance().isLoggedIn()) {
                ToastHelper.show(RechargeActivity.this, "您还没有登录");
                return;
            }

            // Kept so onPayResult can describe and report the package that was bought.
            selectedItem = json;

            showLoading("加载中...", false);

            // Type 0 is passed while the WeChat layout is selected and 1 otherwise. The item's
            // "coin" value and the launch intent's "extra" go with the request.
            PayManager.getInstance().pay(this, paymentSelector.isWxSelected() ? 0 : 1, 212, AppInfo.getPayParam(this),
                    json.getInt("coin", 0), getIntent().getStringExtra("extra"));
        }
    }

    static class ItemViewHolder {

        TextView coinsText;

        TextView priceText;

        TextView extraCoinsText;

        View topSpace;

        View spaceTwo;

    }

    class PayTypeSelector implements View.OnClickListener {
        /**
         * Starts on the WeChat layout to match the selected state set in onCreate.
         */
        int selectedId = R.id.layout_wxrecharge;

        public boolean isWxSelected() {
            return selectedId == R.id.layout_wxrecharge;
        }

        public boolean isAlipaySelected() {
            return selectedId == R.id.layout_alipayrecharge;
        }

        @Override
        public void onClick(View v) {
            // Only the two payment layouts use this listener, so selectedId always ends up naming
            // one of them.
            selectedId = v.getId();
            if (isWxSelected()) {
                alipayRechargeLayout.setSelected(false);
                wxRechargeLayout.setSelected(true);
            } else if (isAlipaySelected()) {
                alipayRechargeLayout.setSelected(true);
                wxRechargeLayout.setSelected(false);
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.left) {
            finish();
        } else if (view == helpView) {
            WebBrowserActivity.launch(this, "http://h5.live.example/active/pay/index.html", "充值常见问题", false);
        } else if (view == errorMsgView && adapter != null) {
            // Retry path after a failed load: the grid is shown again before reloading.
            errorMsgView.setVisibility(View.GONE);
            gridRecharge.setVisibility(View.VISIBLE);
            adapter.reload("");
        }
    }

    @Override
    public void onUserInfoChanged(int result, String msg, JsonWrapper json) {
        // The balance comes from UserManager whatever the callback's arguments, so onCreate can
        // call this with placeholders.
        balanceCountText.setText(UserManager.getInstance().getCoinBalance() + "");
    }

    @Override
    public void onPayResult(final int payType, final int errorCode, String errorDesc, String tradeId, String prepayId,
            int pid) {

        XLog.d("RechargeActivity", "payType = " + payType + ", err = " + errorCode + ", errDesc = " + errorDesc
                + ", taskId = " + pid);

        hideLoading();

        String text = "";

        // On success the balance is refreshed and the message names the paid coins and, when
        // positive, the bonus.
        if (errorCode == 0) {
            UserManager.getInstance().refreshUserInfo();
            if (selectedItem.getInt("add", 0) > 0) {
                text = String.format("您已成功充值%d金币，\n赠送%d金币", selectedItem.getInt("coin", 0),
                        selectedItem.getInt("add", 0));
            } else {
                text = String.format("您已成功充值%d金币", selectedItem.getInt("coin", 0));
            }
        } else {
            // When the network is down, a fixed network message replaces the payment library's
            // error text.
            text = ContextChecker.isNetworkAvailable(this) ? errorDesc : "无法充值，请检查你的网络连接是否正常";
        }

        new MessageDialog(RechargeActivity.this, "提示", text, "确定").show(new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Only a successful payment with a stored listener notifies it and closes the
                // page; otherwise the page stays open.
                if (errorCode == 0) {
                    if (callback != null) {
                        callback.onPayFinished();
                        finish();
                    }
                }
            }
        });

        // The label is "success" for error code 0, and the sub-label is "webchat" for pay type 0.
        // The amount, total coins and payid come from selectedItem and the page-show event.
        EventTracker.event("pay_result").label(errorCode == 0 ? "success" : "fail")
                .subLabel(payType == 0 ? "webchat" : "zhifubao")
                .put("payid", EventTracker.event("pay_page_show").getValue("payid"))
                .put("amt", selectedItem.getInt("money", 0))
                .put("gold_num", selectedItem.getInt("coin", 0) + selectedItem.getInt("add", 0))
                .put("errorcode", errorCode).put("from", EventTracker.event("pay_page_show").getLabel()).report();

    }

    private void showFirstPayDialogIfNeeded() {
        final String key = UserManager.getInstance().getUserKey("show_first_pay_dialog");

        // The flag is kept per user and defaults to true, so each user key is checked until a
        // dialog has been shown.
        if (!getPrefBoolean(key, true)) {
            return;
        }

        new XLLiveGetFirstPayInfoRequest().send(new XLLiveRequest.JsonCallBack() {

            @Override
            public void onResponse(int rescode, String resmsg, JsonWrapper result) {
                if (rescode == 0) {
                    // The flag is cleared only when the request succeeds, so a failed request is
                    // tried again on the next resume.
                    setPrefBoolean(key, false);
                    new FirstPayDialog(RechargeActivity.this).show();
                }
            }

        });
    }

    final void updateLevelView() {
        levelStartText.setText("LV." + currentLevel);
        levelEndText.setText("LV." + nextLevel);
        ViewGroup.LayoutParams lp = levelIcon.getLayoutParams();
        // Bar width is the measured full width times the progress, for example 300 px at 0.75
        // gives 225 px; before layout the measured width is 0.
        lp.width = (int) (levelTotalIcon.getMeasuredWidth() * levelProgress);
        levelIcon.setLayoutParams(lp);
        balanceUpgradeTipsText.setText(String.format("再消费%d金币可升级", upgradeCoins));
    }

}
