/*
 * Lets the user choose internal or external storage for downloads. initSdcards builds up to two
 * SdcardInfo entries (type 1 internal, type 2 external), and refreshCards shows check marks and
 * usage bars for them. A click only changes selectedCard and the check icons. onPause saves a
 * changed choice through CloudAccelManager, resets the task manager's download path and reports
 * the switch. onCreate sets the layout and builds the cards before initViews, because refreshCards
 * reads them.
 */
package com.cyvolio.downloadprovider.app;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.config.AppSwitch;
import com.cyvolio.downloadprovider.model.CloudAccelManager;
import com.cyvolio.downloadprovider.model.protocol.report.OpenWithReporter;
import com.cyvolio.downloadprovider.util.LogUtil;

public class ChooseSDcardActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleText = null;
    private View backView = null;
    private View card1View = null;
    private TextView card1Name = null;
    private TextView card1Label = null;
    private ImageView card1Check = null;
    private ProgressBar card1Progress = null;
    private TextView card1Used = null;
    private TextView card1Free = null;
    private View card2View = null;
    private TextView card2Name = null;
    private TextView card2Label = null;
    private ImageView card2Check = null;
    private ProgressBar card2Progress = null;
    private TextView card2Used = null;
    private TextView card2Free = null;
    /**
     * firstCard is the internal card when it exists, otherwise the external one. secondCard is set
     * only when both exist.
     */
    private SdcardInfo firstCard = null;
    private SdcardInfo secondCard = null;
    private SdcardInfo selectedCard = null;

    private void initSdcards() {
        String internalPath = LogUtil.getInternalSdcardPath();
        String externalPath = LogUtil.getExternalSdcardPath();
        // If the stored type is external but there is no external path, it is reset to internal so
        // that a card matches it.
        if (CloudAccelManager.getInstance().getSdcardType(this) == 2 && externalPath == null) {
            CloudAccelManager.getInstance().setSdcardType(1, this);
        }
        // The labels here are display names shown on the cards.
        if (internalPath != null) {
            this.firstCard = new SdcardInfo(this, 1, internalPath, "内置存储卡");
            if (externalPath != null) {
                this.secondCard = new SdcardInfo(this, 2, externalPath, "外置存储卡");
            }
        } else if (externalPath != null) {
            this.firstCard = new SdcardInfo(this, 2, externalPath, "外置存储卡");
        }
    }

    /**
     * selectedCard becomes the card whose type equals the stored type. If neither card matches, it
     * stays null and onPause saves nothing.
     */
    private void refreshCards() {
        int type = CloudAccelManager.getInstance().getSdcardType(this);
        if (this.firstCard == null) {
            this.card1View.setVisibility(View.GONE);
        } else {
            if (type == this.firstCard.type) {
                this.selectedCard = this.firstCard;
                this.card1Check.setImageResource(R.drawable.choose_sd_check);
            } else {
                this.card1Check.setImageResource(R.drawable.choose_sd_uncheck);
            }
            this.card1Name.setText(this.firstCard.name);
            this.card1Label.setText("（Sdcard1）");
            long total = LogUtil.getTotalSize(this.firstCard.path);
            long free = LogUtil.getAvailableSize(this.firstCard.path);
            long used;
            double ratio;
            // Example: 32 GB total and 8 GB free gives 24 GB used, a ratio of 0.75 and progress
            // 75. A total of 0 or less shows all zeros, which avoids dividing by zero.
            if (total > 0) {
                used = total - free;
                ratio = (((double) used) * 1.0d) / ((double) total);
            } else {
                used = 0;
                free = 0;
                ratio = 0.0d;
            }
            this.card1Free.setText("可用空间：" + LogUtil.formatSize(free, 1));
            this.card1Used.setText("已用空间：" + LogUtil.formatSize(used, 1));
            this.card1Progress.setIndeterminate(false);
            this.card1Progress.setProgress((int) (ratio * 100.0d));
        }
        // With only one card, the second view is hidden and the method returns before touching the
        // card-2 views.
        if (this.secondCard == null) {
            this.card2View.setVisibility(View.GONE);
            return;
        }
        if (type == this.secondCard.type) {
            this.selectedCard = this.secondCard;
            this.card2Check.setImageResource(R.drawable.choose_sd_check);
        } else {
            this.card2Check.setImageResource(R.drawable.choose_sd_uncheck);
        }
        this.card2Name.setText(this.secondCard.name);
        this.card2Label.setText("（Sdcard2）");
        long total = LogUtil.getTotalSize(this.secondCard.path);
        long free = LogUtil.getAvailableSize(this.secondCard.path);
        long used;
        double ratio;
        if (total > 0) {
            used = total - free;
            ratio = (((double) used) * 1.0d) / ((double) total);
        } else {
            used = 0;
            free = 0;
            ratio = 0.0d;
        }
        this.card2Free.setText("可用空间：" + LogUtil.formatSize(free, 1));
        this.card2Used.setText("已用空间：" + LogUtil.formatSize(used, 1));
        this.card2Progress.setProgress((int) (ratio * 100.0d));
    }

    /**
     * Both cards use the same child ids, so each lookup is scoped to its own card view.
     * refreshCards runs last, once every view is bound.
     */
    private void initViews() {
        this.titleText = (TextView) findViewById(R.id.titlebar_title);
        this.titleText.setText(R.string.sett_choose_sdcard);
        this.backView = findViewById(R.id.titlebar_left);
        this.card1View = findViewById(R.id.sett_choose_sdcard_card1);
        this.card1Check = (ImageView) this.card1View.findViewById(R.id.sett_choosesd_card_check);
        this.card1Check.setImageResource(R.drawable.choose_sd_uncheck);
        this.card1Name = (TextView) this.card1View.findViewById(R.id.sett_choosesd_card_name1);
        this.card1Label = (TextView) this.card1View.findViewById(R.id.sett_choosesd_card_name2);
        this.card1Progress = (ProgressBar) this.card1View.findViewById(R.id.sett_choosesd_card_progress);
        this.card1Used = (TextView) this.card1View.findViewById(R.id.sett_choosesd_card_used_text);
        this.card1Free = (TextView) this.card1View.findViewById(R.id.sett_choosesd_card_free_text);
        this.card2View = findViewById(R.id.sett_choose_sdcard_card2);
        this.card2Check = (ImageView) this.card2View.findViewById(R.id.sett_choosesd_card_check);
        this.card2Check.setImageResource(R.drawable.choose_sd_uncheck);
        this.card2Name = (TextView) this.card2View.findViewById(R.id.sett_choosesd_card_name1);
        this.card2Label = (TextView) this.card2View.findViewById(R.id.sett_choosesd_card_name2);
        this.card2Progress = (ProgressBar) this.card2View.findViewById(R.id.sett_choosesd_card_progress);
        this.card2Used = (TextView) this.card2View.findViewById(R.id.sett_choosesd_card_used_text);
        this.card2Free = (TextView) this.card2View.findViewById(R.id.sett_choosesd_card_free_text);
        initListeners();
        refreshCards();
    }

    private void initListeners() {
        this.card1View.setOnClickListener(this);
        this.card2View.setOnClickListener(this);
        this.backView.setOnClickListener(this);
    }

    void goBack() {
        finish();
        overridePendingTransition(R.anim.translate_between_interface_left_in, R.anim.translate_between_interface_right_out);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * A click only changes the selection on screen; it is saved when the activity pauses.
     */
    @Override
    public void onClick(View view) {
        if (view.equals(this.backView)) {
            goBack();
        } else if (view.equals(this.card1View)) {
            this.selectedCard = this.firstCard;
            this.card1Check.setImageResource(R.drawable.choose_sd_check);
            this.card2Check.setImageResource(R.drawable.choose_sd_uncheck);
        } else if (view.equals(this.card2View)) {
            this.selectedCard = this.secondCard;
            this.card2Check.setImageResource(R.drawable.choose_sd_check);
            this.card1Check.setImageResource(R.drawable.choose_sd_uncheck);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.bt_sett_choose_sdcard);
        initSdcards();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Runs on every pause, including leaving with Back. It saves only when a card is selected
        // and its type differs from the stored one.
        int type = CloudAccelManager.getInstance().getSdcardType(this);
        if (!(this.selectedCard == null || this.selectedCard.type == type)) {
            CloudAccelManager.getInstance().setSdcardType(this.selectedCard.type, this);
            // The download path is read after setSdcardType, so it is taken after the new type has
            // been stored.
            taskManager.setDownloadPath(AppSwitch.getDownloadPath());
            // The report code is 3 for internal storage (type 1) and 4 otherwise.
            new OpenWithReporter().reportStorageSwitch(this.selectedCard.type == 1 ? 3 : 4);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
