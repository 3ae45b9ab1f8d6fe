/*
 * Renders a task's acceleration panel: a detail header, then a P2P row, a high-speed channel row,
 * a PC-assist row and an entrust row, all drawn from one TaskInfo. The two-argument constructor
 * inflates and wires the views once. bindTask stores the task and runs the row updaters in a fixed
 * order: P2P, high-speed, PC assist, then entrust. Entrust runs last so that it can override the
 * row visibility the others set, hiding every other row for an entrusted task. setChannelChecker
 * supplies the listener that the high-speed logic queries. The updaters write text, color and
 * visibility on reused views, so each branch sets the state it needs.
 */
package com.cyvolio.downloadprovider.app.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.app.ui.task.style.AccelerateButtonStyler;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.task.view.BaseViewGroup;
import com.cyvolio.downloadprovider.util.LogUtil;

public class AcceleratePanelView extends BaseViewGroup {
    private TextView entrustLine1Right;
    private TextView entrustLine2Right;
    private TextView entrustBtnRight;
    private ImageView divider1;
    private ImageView divider2;
    private ImageView divider3;

    /**
     * updateHighSpeedState queries this for whether the task has entered the high-speed channel.
     * Several branches call it directly, so it has to be set through setChannelChecker before
     * bindTask reaches them.
     */
    AccelerateListener channelChecker;
    Context context;
    private ImageView divider5;
    private RelativeLayout entrustLayout;
    private ImageView entrustIcon;
    private TextView entrustLine1Left;
    private TextView entrustLine2Left;
    /**
     * Becomes true on the first setDetailCollapsed(true) and never goes back to false. While it is
     * true, showAllSections keeps divider1 hidden.
     */
    private boolean detailCollapsed;
    /**
     * When true, updatePcView also marks the task's assist as shown through setAssistShow whenever
     * it draws an enabled start button.
     */
    public boolean assistShowPending;
    private RelativeLayout detailLayout;
    private RelativeLayout p2pLayout;
    private Button p2pStartBtn;
    private TextView p2pStateText;
    private TextView p2pSpeedText;
    private TextView p2pProportionText;
    private LinearLayout p2pResultLayout;
    private RelativeLayout highSpeedLayout;
    TextView highSpeedBtn;
    private ImageView highSpeedFailIcon;
    private TextView highSpeedStateText;
    private TextView highSpeedSpeedText;
    private TextView highSpeedProportionText;
    private LinearLayout highSpeedResultLayout;
    RelativeLayout pcLayout;
    TextView pcBtn;
    private TextView pcStateText;
    private TextView pcSpeedText;
    /**
     * Holds the task last passed to bindTask. updateEntrustState takes its task as a parameter,
     * but showAllSections still reads this field, so no update path may run before bindTask.
     */
    TaskInfo taskInfo;

    public AcceleratePanelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.assistShowPending = false;
        this.divider5 = null;
        this.detailCollapsed = false;
        this.context = context;
    }

    /**
     * Inflates and binds every child view through initViews after setting the flag defaults.
     */
    public AcceleratePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.assistShowPending = false;
        this.divider5 = null;
        this.detailCollapsed = false;
        this.context = context;
        initViews();
    }

    /**
     * Gives the accelerated speed as a percentage of the original, in parentheses. The int cast
     * truncates the percentage, and any quotient above 5.0 prints as >500%. Examples: 200 and 300
     * give (150%); 3 and 1 give (33%); 100 and 600 give 6.0, so (>500%); an exact 5.0 gives
     * (500%). A zero original speed skips the division and gives (0%) if the accelerated speed is
     * also 0, else (>500%).
     */
    private String formatSpeedRatio(long originSpeed, long accelerateSpeed) {
        String ratio;
        LogUtil.log("AcceleratePanelView", "originSpeed = " + originSpeed + " accelerateSpeed = " + accelerateSpeed);
        if (originSpeed == 0) {
            ratio = accelerateSpeed == 0 ? "0%" : ">500%";
        } else {
            double d = ((double) (accelerateSpeed * 1)) / ((double) originSpeed);
            ratio = d > 5.0d ? ">500%" : new StringBuilder(String.valueOf((int) (100.0d * d))).append("%").toString();
        }
        return "(" + ratio + ")";
    }

    private void setEntrustTip(int resId) {
        this.entrustLine2Left.setText(resId);
    }

    private void setEntrustTip(String text) {
        this.entrustLine2Left.setText(text);
    }

    private void setEntrustLine1Right(String text) {
        this.entrustLine1Right.setText(text);
    }

    private void setEntrustLine2Right(String text) {
        this.entrustLine2Right.setText(text);
    }

    /**
     * Puts a plus in front of LogUtil's size text and /s after it. updatePcAssistView strips the
     * plus with substring(1) when it needs a bare speed.
     */
    private String formatSpeed(long speed) {
        return "+" + LogUtil.formatSize(speed) + "/s";
    }

    /**
     * Inflates the layout into this view group and caches each child the updaters touch.
     * setClickListeners runs last because it needs the buttons and the detail layout found here.
     */
    private void initViews() {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.acceleratepanel_view, this);
        this.detailLayout = (RelativeLayout) inflate.findViewById(R.id.item_accelerate_detail_layout);
        this.p2pLayout = (RelativeLayout) inflate.findViewById(R.id.item_p2p_layout);
        this.p2pStartBtn = (Button) inflate.findViewById(R.id.item_start_p2p_btn);
        this.p2pStateText = (TextView) inflate.findViewById(R.id.item_p2p_accelerate_state);
        this.p2pSpeedText = (TextView) inflate.findViewById(R.id.item_p2p_accelerate_result_accelerate_speed);
        this.p2pProportionText = (TextView) inflate.findViewById(R.id.item_p2p_accelerate_result_accelerate_proportion);
        this.p2pResultLayout = (LinearLayout) inflate.findViewById(R.id.item_p2p_accelerate_result_layout);
        this.highSpeedLayout = (RelativeLayout) inflate.findViewById(R.id.item_highspeed_layout);
        this.highSpeedBtn = (TextView) inflate.findViewById(R.id.item_start_highspeed_btn);
        this.highSpeedFailIcon = (ImageView) inflate.findViewById(R.id.item_highspeed_accelerate_fail_icon);
        this.highSpeedStateText = (TextView) inflate.findViewById(R.id.item_highspeed_accelerate_state);
        this.highSpeedSpeedText = (TextView) inflate.findViewById(R.id.item_hightspeed_accelerate_result_accelerate_speed);
        this.highSpeedProportionText = (TextView) inflate.findViewById(R.id.item_hightspeed_accelerate_result_accelerate_proportion);
        this.highSpeedResultLayout = (LinearLayout) inflate.findViewById(R.id.item_hightspeed_accelerate_result_layout);
        this.pcLayout = (RelativeLayout) inflate.findViewById(R.id.item_pc_accelerate_layout);
        this.pcBtn = (TextView) inflate.findViewById(R.id.item_start_pc_btn);
        this.pcStateText = (TextView) inflate.findViewById(R.id.item_pc_accelerate_state);
        this.pcSpeedText = (TextView) inflate.findViewById(R.id.item_pc_accelerate_speed);
        bindEntrustViews(inflate);
        this.divider1 = (ImageView) inflate.findViewById(R.id.accelerate_panel_divider_1);
        this.divider2 = (ImageView) inflate.findViewById(R.id.accelerate_panel_divider_2);
        this.divider3 = (ImageView) inflate.findViewById(R.id.accelerate_panel_divider_3);
        this.divider5 = (ImageView) inflate.findViewById(R.id.accelerate_panel_divider_5);
        setClickListeners();
    }

    /**
     * Styles the three start buttons and attaches listeners that each hold this panel. It runs
     * from initViews and again from setChannelChecker, and setOnClickListener replaces any earlier
     * listener on the same view.
     */
    private void setClickListeners() {
        AccelerateButtonStyler.apply(this.highSpeedBtn);
        AccelerateButtonStyler.apply(this.p2pStartBtn);
        AccelerateButtonStyler.apply(this.pcBtn);
        this.detailLayout.setOnClickListener(new DetailClickListener(this));
        this.p2pStartBtn.setOnClickListener(new P2pStartClickListener(this));
        this.highSpeedBtn.setOnClickListener(new HighSpeedClickListener(this));
        this.pcBtn.setOnClickListener(new PcClickListener(this));
        bindEntrustClick();
    }

    /**
     * The entrust children are looked up inside entrustLayout, not in the whole panel. The same
     * generic item ids may exist in other rows. The row starts GONE until updateEntrustState
     * decides to show it.
     */
    private void bindEntrustViews(View view) {
        this.entrustLayout = (RelativeLayout) view.findViewById(R.id.item_pc_entrust_layout);
        this.entrustIcon = (ImageView) this.entrustLayout.findViewById(R.id.accelerate_item_icon);
        this.entrustLine1Left = (TextView) this.entrustLayout.findViewById(R.id.accelerate_item_line1_l);
        this.entrustLine2Left = (TextView) this.entrustLayout.findViewById(R.id.accelerate_item_line2_l);
        this.entrustLine1Right = (TextView) this.entrustLayout.findViewById(R.id.accelerate_item_line1_r);
        this.entrustLine2Right = (TextView) this.entrustLayout.findViewById(R.id.accelerate_item_line2_r);
        this.entrustBtnRight = (TextView) this.entrustLayout.findViewById(R.id.accelerate_item_btn_r);
        // These fixed labels are set only here; updateEntrustState later changes just the icon,
        // the tip, the right-hand lines and visibility.
        setEntrustIcon(R.drawable.entrust);
        this.entrustLine1Left.setText(R.string.entrust);
        this.entrustBtnRight.setText(R.string.entrust);
        // Integer.MAX_VALUE as an ARGB int is 0x7FFFFFFF, the half-transparent white used for
        // secondary text throughout this panel.
        this.entrustLine2Left.setTextColor(Integer.MAX_VALUE);
        this.entrustLayout.setVisibility(View.GONE);
    }

    private void bindEntrustClick() {
        this.entrustBtnRight.setOnClickListener(new EntrustClickListener(this));
    }

    /**
     * Sets the P2P row from taskInfo, which must be non-null (bindTask sets it first).
     */
    private void updateP2pView() {
        // In P2P mode, task state 1 shows live results or a no-resource status. States 2 and 0
        // draw the same paused layout and differ only in status text. Any other state falls back
        // to a fixed status with speed and ratio. Outside P2P mode only the start button is
        // offered.
        if (this.taskInfo.mIsP2PMode) {
            if (this.taskInfo.mTaskState == 1) {
                if (this.taskInfo.mHasP2PResource) {
                    this.p2pResultLayout.setVisibility(View.VISIBLE);
                    this.p2pSpeedText.setVisibility(View.VISIBLE);
                    this.p2pProportionText.setVisibility(View.VISIBLE);
                    // Status is a fixed prefix followed by connected over total resources, e.g. 3
                    // and 10 end in 3/10.
                    this.p2pStateText.setText("\u5df2\u8fde\u63a5\u8d44\u6e90" + this.taskInfo.mConnectedResourceCount + "/" + this.taskInfo.mAllResourceCount);
                    this.p2pStateText.setTextColor(Integer.MAX_VALUE);
                    this.p2pSpeedText.setText(formatSpeed(this.taskInfo.mAcceleratedChannelSpeed));
                    // When handleDeakLink holds, a fixed label in secondary color replaces the
                    // ratio. Otherwise the formatSpeedRatio result is shown in the proportion
                    // color.
                    if (this.taskInfo.handleDeakLink()) {
                        this.p2pProportionText.setText("(\u89e3\u51b3\u6b7b\u94fe)");
                        this.p2pProportionText.setTextColor(Integer.MAX_VALUE);
                    } else {
                        int color = getResources().getColor(R.color.accelerate_proporation_color);
                        this.p2pProportionText.setTextColor(color);
                        this.p2pProportionText.setText(formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, this.taskInfo.mAcceleratedChannelSpeed));
                    }
                    this.p2pStartBtn.setVisibility(View.GONE);
                    return;
                }
                // Task state 1 without P2P resources: fixed status text, with both the result and
                // the button hidden.
                this.p2pStateText.setText("\u4efb\u52a1\u65e0P2P\u8d44\u6e90");
                this.p2pStateText.setTextColor(Integer.MAX_VALUE);
                this.p2pResultLayout.setVisibility(View.GONE);
                this.p2pStartBtn.setVisibility(View.GONE);
            } else if (this.taskInfo.mTaskState == 2) {
                this.p2pStateText.setText("P2P\u52a0\u901f\u670d\u52a1\u5df2\u6682\u505c");
                this.p2pStateText.setTextColor(Integer.MAX_VALUE);
                this.p2pResultLayout.setVisibility(View.VISIBLE);
                // The speed line is hidden here, and the state-1 branch makes it visible again,
                // because the same views are reused across binds.
                this.p2pSpeedText.setVisibility(View.GONE);
                this.p2pProportionText.setVisibility(View.VISIBLE);
                this.p2pProportionText.setText("\u5df2\u6682\u505c");
                int color2 = getResources().getColor(R.color.accelerate_proporation_color);
                this.p2pProportionText.setTextColor(color2);
                this.p2pStartBtn.setVisibility(View.GONE);
            } else if (this.taskInfo.mTaskState == 0) {
                // State 0 uses the same status text as non-P2P mode but otherwise copies the
                // state-2 layout.
                this.p2pStateText.setText("4\u4ebf\u98de\u9e1f\u7528\u6237\u4e3a\u4f60\u52a0\u901f");
                this.p2pStateText.setTextColor(Integer.MAX_VALUE);
                this.p2pResultLayout.setVisibility(View.VISIBLE);
                this.p2pSpeedText.setVisibility(View.GONE);
                this.p2pProportionText.setVisibility(View.VISIBLE);
                this.p2pProportionText.setText("\u5df2\u6682\u505c");
                int color2 = getResources().getColor(R.color.accelerate_proporation_color);
                this.p2pProportionText.setTextColor(color2);
                this.p2pStartBtn.setVisibility(View.GONE);
            } else {
                // Any other task state shows a fixed zero-count status together with the
                // accelerated speed and its ratio.
                this.p2pStateText.setText("\u5df2\u8fde\u63a5\u8d44\u6e90(0/0)");
                this.p2pStateText.setTextColor(Integer.MAX_VALUE);
                this.p2pSpeedText.setText(formatSpeed(this.taskInfo.mAcceleratedChannelSpeed));
                this.p2pProportionText.setText(formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, this.taskInfo.mAcceleratedChannelSpeed));
                int color2 = getResources().getColor(R.color.accelerate_proporation_color);
                this.p2pProportionText.setTextColor(color2);
                this.p2pResultLayout.setVisibility(View.VISIBLE);
                this.p2pStartBtn.setVisibility(View.GONE);
            }
        } else {
            // The button stays visible in this mode. It is enabled with opaque white text (-1 as
            // ARGB) only for task states 1, 2 and 0, and disabled with another color for any other
            // state.
            this.p2pStateText.setText("4\u4ebf\u98de\u9e1f\u7528\u6237\u4e3a\u4f60\u52a0\u901f");
            this.p2pStateText.setTextColor(Integer.MAX_VALUE);
            this.p2pResultLayout.setVisibility(View.GONE);
            this.p2pStartBtn.setVisibility(View.VISIBLE);
            if (this.taskInfo.mTaskState == 1 || this.taskInfo.mTaskState == 2 || this.taskInfo.mTaskState == 0) {
                this.p2pStartBtn.setEnabled(true);
                this.p2pStartBtn.setTextColor(-1);
                return;
            }
            this.p2pStartBtn.setEnabled(false);
            this.p2pStartBtn.setTextColor(-6041612);
        }
    }

    // The fail icon is always hidden; failIconVisibility is not applied.
    private void updateHighSpeedView(int failIconVisibility, String state, int resultVisibility, int btnVisibility, String btnText, int btnTextColor, boolean btnEnabled, String speed, String proportion) {
        this.highSpeedFailIcon.setVisibility(View.GONE);
        this.highSpeedStateText.setTextColor(Integer.MAX_VALUE);
        this.highSpeedStateText.setText(state);
        // A visibility of 0 is View.VISIBLE and 8 is View.GONE, which matches the literals the
        // callers pass.
        this.highSpeedResultLayout.setVisibility(resultVisibility);
        this.highSpeedBtn.setVisibility(btnVisibility);
        // Text, color and enabled state are written only when the button is visible, so callers
        // pass null for a hidden button.
        if (btnVisibility == 0) {
            this.highSpeedBtn.setText(btnText);
            this.highSpeedBtn.setTextColor(btnTextColor);
            this.highSpeedBtn.setEnabled(btnEnabled);
        }
        // Result texts are written only when the result is visible, and speed must then be
        // non-null. An empty speed hides the speed line, which is how the paused states show only
        // the proportion label.
        if (resultVisibility == 0) {
            this.highSpeedSpeedText.setText(speed);
            this.highSpeedProportionText.setTextColor(Integer.MAX_VALUE);
            this.highSpeedProportionText.setText(proportion);
            if (speed.equals("")) {
                this.highSpeedSpeedText.setVisibility(View.GONE);
            } else {
                this.highSpeedSpeedText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Picks the high-speed row from taskInfo: whether the channel is usable, whether the
     * high-speed step is done, then the channel state, refined by task state 1 and the error code.
     * Each branch ends in one updateHighSpeedView call, except two returns that leave the row as
     * it was last drawn: a usable, done channel in state 0 with no checker, and any channel state
     * outside 0 to 3 and 5.
     */
    private void updateHighSpeedState() {
        // Unusable channel: only a task the checker reports as entered can show the entered or
        // paused result. Every other case shows a button that is disabled.
        if (!this.taskInfo.mHighSpeedChannelUseable) {
            if (this.taskInfo.mIsHighSpeedDone) {
                switch (this.taskInfo.mHighSpeedChannelState) {
                    case 0:
                        if (this.channelChecker.isHighSpeedEntered(this.taskInfo.mTaskId)) {
                            if (this.taskInfo.mHighSpeedChannelErrorCode != 0) {
                                updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", -6041612, false, null, null);
                                return;
                            } else if (this.taskInfo.mTaskState == 1) {
                                // Drawn with zero extra speed. formatSpeedRatio(x, 0) yields (0%)
                                // for any x, because a zero original gives 0% and a positive one a
                                // quotient of 0.
                                updateHighSpeedView(8, "\u5df2\u8fdb\u5165\u9ad8\u901f\u901a\u9053", 0, 8, null, -1, true, formatSpeed(0), formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, 0));
                                return;
                            } else {
                                updateHighSpeedView(8, "\u9ad8\u901f\u901a\u9053\u670d\u52a1\u5df2\u6682\u505c", 0, 8, null, -1, true, "", "\u5df2\u6682\u505c");
                                return;
                            }
                        } else if (this.taskInfo.mHighSpeedChannelErrorCode != 0) {
                            updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", 1291845631, false, null, null);
                            return;
                        } else if (this.taskInfo.mTaskState == 1) {
                            updateHighSpeedView(8, "\u6682\u65e0\u53ef\u7528\u52a0\u901f\u8d44\u6e90", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                            return;
                        } else {
                            updateHighSpeedView(8, "\u4e0b\u8f7d\u4efb\u52a1\u672a\u5f00\u542f", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                            return;
                        }
                    // Channel states other than 0 here get the same disabled look as a task
                    // outside state 1.
                    default:
                        updateHighSpeedView(8, "\u4e0b\u8f7d\u4efb\u52a1\u672a\u5f00\u542f", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                        return;
                }
            } else if (this.taskInfo.mTaskState == 1) {
                updateHighSpeedView(8, "\u6682\u65e0\u53ef\u7528\u52a0\u901f\u8d44\u6e90", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                return;
            } else {
                updateHighSpeedView(8, "\u4e0b\u8f7d\u4efb\u52a1\u672a\u5f00\u542f", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                return;
            }
        } else if (this.taskInfo.mIsHighSpeedDone) {
            switch (this.taskInfo.mHighSpeedChannelState) {
                case 0:
                    // In task state 1 the button is enabled with opaque white text. The status
                    // shows the error text if an error code is set.
                    if (this.taskInfo.mTaskState == 1) {
                        if (this.taskInfo.mHighSpeedChannelErrorCode != 0) {
                            updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", -1, true, null, null);
                            return;
                        } else {
                            updateHighSpeedView(8, "\u77ac\u95f4\u4eab\u53d7\u9ad8\u901f\u52a0\u901f\u4f53\u9a8c", 8, 0, "\u5f00\u542f", -1, true, null, null);
                            return;
                        }
                    } else if (this.channelChecker != null) {
                        if (this.channelChecker.isHighSpeedEntered(this.taskInfo.mTaskId)) {
                            if (this.taskInfo.mHighSpeedChannelErrorCode != 0) {
                                updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", 1291845631, false, null, null);
                                return;
                            } else {
                                updateHighSpeedView(8, "\u9ad8\u901f\u901a\u9053\u670d\u52a1\u5df2\u6682\u505c", 0, 8, null, -1, true, "", "\u5df2\u6682\u505c");
                                return;
                            }
                        } else if (this.taskInfo.mHighSpeedChannelErrorCode != 0) {
                            updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", 1291845631, false, null, null);
                            return;
                        } else {
                            updateHighSpeedView(8, "\u4e0b\u8f7d\u4efb\u52a1\u672a\u5f00\u542f", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
                            return;
                        }
                    } else {
                        return;
                    }
                // Shows the result with zero speed; only the status text depends on whether the
                // checker reports the channel entered.
                case 1:
                    if (this.channelChecker.isHighSpeedEntered(this.taskInfo.mTaskId)) {
                        updateHighSpeedView(8, "\u5df2\u8fdb\u5165\u9ad8\u901f\u901a\u9053", 0, 8, null, -1, true, formatSpeed(0), formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, 0));
                        return;
                    } else {
                        updateHighSpeedView(8, "\u6b63\u5728\u8fdb\u5165\u9ad8\u901f\u901a\u9053", 0, 8, null, -1, true, formatSpeed(0), formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, 0));
                        return;
                    }
                // State 2 is the only one that shows the measured high-speed channel speed and its
                // ratio to the original speed.
                case 2:
                    updateHighSpeedView(8, "\u5df2\u8fdb\u5165\u9ad8\u901f\u901a\u9053", 0, 8, null, -1, true, formatSpeed(this.taskInfo.mHighSpeedChannelSpeed), formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, this.taskInfo.mHighSpeedChannelSpeed));
                    return;
                // States 3 and 5 show the error text with an enabled button. Any other state
                // returns without touching the row.
                case 3:
                case 5:
                    updateHighSpeedView(0, getHighSpeedErrorText(), 8, 0, "\u91cd\u8bd5", -1, true, null, null);
                    return;
                default:
                    return;
            }
        } else if (this.taskInfo.mTaskState == 1) {
            updateHighSpeedView(8, "\u77ac\u95f4\u4eab\u53d7\u9ad8\u901f\u52a0\u901f\u4f53\u9a8c", 8, 0, "\u5f00\u542f", -1, true, null, null);
        } else {
            updateHighSpeedView(8, "\u4e0b\u8f7d\u4efb\u52a1\u672a\u5f00\u542f", 8, 0, "\u5f00\u542f", 1291845631, false, null, null);
        }
    }

    /**
     * Error codes 1 to 3 map to fixed messages. Any other code, including 0, gets a generic
     * message with the number appended, e.g. code 7 ends in :7.
     */
    private String getHighSpeedErrorText() {
        switch (this.taskInfo.mHighSpeedChannelErrorCode) {
            case 1:
                return "\u9ad8\u901f\u901a\u9053\u6d41\u91cf\u4e0d\u8db3";
            case 2:
                return "\u8d85\u65f6\u672a\u63d0\u4ea4, \u8bf7\u7a0d\u540e\u91cd\u8bd5";
            case 3:
                return "\u670d\u52a1\u5668\u9519\u8bef";
            default:
                return "\u8fdb\u5165\u52a0\u901f\u901a\u9053\u5931\u8d25, \u9519\u8bef\u7801:" + this.taskInfo.mHighSpeedChannelErrorCode;
        }
    }

    private void setEntrustIcon(int resId) {
        this.entrustIcon.setImageResource(resId);
    }

    /**
     * An entrusted task takes over the panel: all other rows are hidden, and the entrust row shows
     * status only, with its button hidden and disabled. A non-entrusted task gets the other rows
     * back and sees the entrust row only as an offer, when the PC-assist conditions below hold.
     */
    private void updateEntrustState(TaskInfo taskInfo) {
        if (taskInfo.isEnstrustedTask()) {
            hideAllSections();
            this.entrustLayout.setVisibility(View.VISIBLE);
            this.entrustBtnRight.setVisibility(View.GONE);
            this.entrustBtnRight.setClickable(false);
            this.entrustBtnRight.setEnabled(false);
            // PC-assist states 0 and 2 only set the tip and clear the right-hand texts. They leave
            // those texts' visibility and the icon as they were.
            if (taskInfo.mPcAssitState == 0) {
                setEntrustTip(R.string.entrust_tip_invalid);
                setEntrustLine1Right("");
                setEntrustLine2Right("");
                return;
            } else if (taskInfo.mPcAssitState == 2) {
                // Codes 102 and 103 give the reject tip, 101 and 105 the queue-full tip, and any
                // other code the connect-failure tip.
                if (taskInfo.mPcAssitECode == 103 || taskInfo.mPcAssitECode == 102) {
                    setEntrustTip(R.string.entrust_tip_reject);
                } else if (taskInfo.mPcAssitECode == 105 || taskInfo.mPcAssitECode == 101) {
                    setEntrustTip(R.string.entrust_tip_queue_full);
                } else {
                    setEntrustTip(R.string.entrust_tip_connect_fail);
                }
                setEntrustLine1Right("");
                setEntrustLine2Right("");
                return;
            } else {
                // Any other state shows both right-hand lines, then picks the reconnecting,
                // finished or in-progress display.
                this.entrustLine1Right.setVisibility(View.VISIBLE);
                this.entrustLine2Right.setVisibility(View.VISIBLE);
                String enstrustedTaskReconnTime;
                if (taskInfo.isEnstrustedTaskReconning()) {
                    setEntrustIcon(R.drawable.entrust_disconnect);
                    enstrustedTaskReconnTime = taskInfo.getEnstrustedTaskReconnTime();
                    // The tip is the resource string, a space, then the reconnect time from
                    // taskInfo.
                    setEntrustTip(new StringBuilder(String.valueOf(this.context.getString(R.string.entrust_tip_entrustdisconnct))).append(" ").append(enstrustedTaskReconnTime).toString());
                    setEntrustLine1Right("");
                    setEntrustLine2Right("");
                    return;
                } else if (taskInfo.isPcTaskFinished()) {
                    setEntrustIcon(R.drawable.entrust);
                    setEntrustTip(R.string.entrust_tip_entrusted);
                    setEntrustLine1Right("");
                    setEntrustLine2Right("");
                    return;
                } else {
                    setEntrustIcon(R.drawable.entrust);
                    setEntrustTip(R.string.entrust_tip_entrusting);
                    enstrustedTaskReconnTime = "0B";
                    if (!(taskInfo.mFileSize == 0 || taskInfo.mFileSizeString == null)) {
                        enstrustedTaskReconnTime = taskInfo.mFileSizeString;
                    }
                    setEntrustLine1Right(new StringBuilder(String.valueOf(LogUtil.formatSize(taskInfo.getEntrustDown()))).append("/").append(enstrustedTaskReconnTime).toString());
                    setEntrustLine2Right(new StringBuilder(String.valueOf(LogUtil.formatSize(taskInfo.getPcAssistPcSpeed()))).append("/s").toString());
                    return;
                }
            }
        }
        // showAllSections reads this.taskInfo, not the parameter, so bindTask must have run before
        // this path.
        showAllSections();
        // The offer needs all five conditions: a PC-assist task, assist enabled, error code 2,
        // task state 1 and not a BT task. It enables the button, hides the right-hand lines and
        // records the offer with setEntrustShow(true).
        if (taskInfo.mIsPcAssitTask && taskInfo.mIsPcAssitEnabled && taskInfo.mPcAssitECode == 2 && taskInfo.mTaskState == 1 && !taskInfo.isBtTask()) {
            this.entrustLayout.setVisibility(View.VISIBLE);
            setEntrustIcon(R.drawable.entrust);
            this.entrustBtnRight.setVisibility(View.VISIBLE);
            this.entrustBtnRight.setClickable(true);
            this.entrustBtnRight.setEnabled(true);
            this.entrustLine1Right.setVisibility(View.GONE);
            this.entrustLine2Right.setVisibility(View.GONE);
            this.entrustLine2Left.setText(R.string.entrust_tip_toentrust);
            taskInfo.setEntrustShow(true);
            return;
        }
        this.entrustLayout.setVisibility(View.GONE);
    }

    /**
     * Hides the P2P, high-speed and PC rows and dividers 1, 2, 3 and 5. The detail header and the
     * entrust row are left alone.
     */
    private void hideAllSections() {
        this.p2pLayout.setVisibility(View.GONE);
        this.highSpeedLayout.setVisibility(View.GONE);
        this.pcLayout.setVisibility(View.GONE);
        this.divider1.setVisibility(View.GONE);
        this.divider2.setVisibility(View.GONE);
        this.divider3.setVisibility(View.GONE);
        this.divider5.setVisibility(View.GONE);
    }

    /**
     * Reverses hideAllSections with two exceptions. The PC row is only ever made visible here,
     * never hidden; updatePcAssistView decides that. divider1 stays hidden once the detail header
     * is collapsed.
     */
    private void showAllSections() {
        this.p2pLayout.setVisibility(View.VISIBLE);
        this.highSpeedLayout.setVisibility(View.VISIBLE);
        if (this.taskInfo.mIsPcAssitTask && LogUtil.isPcAssistAvailable(this.context)) {
            this.pcLayout.setVisibility(View.VISIBLE);
        }
        if (!this.detailCollapsed) {
            this.divider1.setVisibility(View.VISIBLE);
        }
        this.divider2.setVisibility(View.VISIBLE);
        this.divider3.setVisibility(View.VISIBLE);
        this.divider5.setVisibility(View.VISIBLE);
    }

    /**
     * Shows an error status. A retryable error gets an enabled retry button with opaque white
     * text; otherwise the button is hidden.
     */
    private void updatePcButton(int stateResId, boolean retryable) {
        this.pcSpeedText.setVisibility(View.GONE);
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcStateText.setText(stateResId);
        if (retryable) {
            this.pcBtn.setText(R.string.tryagain);
            this.pcBtn.setTextColor(-1);
            this.pcBtn.setBackgroundResource(R.drawable.task_item_operate_btn_selector);
            this.pcBtn.setVisibility(View.VISIBLE);
            this.pcBtn.setClickable(true);
            this.pcBtn.setEnabled(true);
            return;
        }
        this.pcBtn.setVisibility(View.GONE);
    }

    /**
     * Shows only the status text; the speed line and the button are hidden.
     */
    private void updatePcHiddenButton(int stateResId) {
        this.pcSpeedText.setVisibility(View.GONE);
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcStateText.setText(stateResId);
        this.pcBtn.setVisibility(View.GONE);
    }

    /**
     * Always shows the start button. Disabled means visible but not clickable, with another text
     * color. Enabled makes it clickable with opaque white text.
     */
    private void updatePcView(int stateResId, boolean disabled) {
        this.pcSpeedText.setVisibility(View.GONE);
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcStateText.setText(stateResId);
        this.pcBtn.setVisibility(View.VISIBLE);
        if (disabled) {
            this.pcBtn.setTextColor(1291845631);
            this.pcBtn.setText(R.string.pc_acc_start);
            this.pcBtn.setBackgroundResource(R.drawable.task_item_operate_btn_selector);
            this.pcBtn.setClickable(false);
            this.pcBtn.setEnabled(false);
            return;
        }
        this.pcBtn.setEnabled(true);
        this.pcBtn.setTextColor(-1);
        this.pcBtn.setText(R.string.pc_acc_start);
        this.pcBtn.setBackgroundResource(R.drawable.task_item_operate_btn_selector);
        this.pcBtn.setClickable(true);
        if (this.assistShowPending) {
            this.taskInfo.setAssistShow(true);
        }
    }

    /**
     * Shows the speed text. When ratio is empty, it is the speed alone in a blue color. Otherwise
     * it is "speed\nratio": the speed and newline are opaque white, and the ratio is
     * half-transparent white. 33 is SPAN_EXCLUSIVE_EXCLUSIVE. ratio must not be null.
     */
    private void updatePcSpeedView(String state, String speed, String ratio) {
        this.pcSpeedText.setVisibility(View.VISIBLE);
        if (ratio.equals("")) {
            this.pcSpeedText.setTextColor(Color.parseColor("#2cb5ff"));
            this.pcSpeedText.setText(speed);
        } else {
            // Example: speed +1.2MB/s (8 characters) and ratio (150%) give indexOf 9, after the
            // newline, so the first span covers 0 to 9 and the second 9 to 15.
            String text = String.valueOf(speed) + "\n" + ratio;
            // The ratio's range is found by the first occurrence of ratio in the joined string.
            int indexOf = text.indexOf(ratio);
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), 0, indexOf, 33);
            spannableString.setSpan(new ForegroundColorSpan(Integer.MAX_VALUE), indexOf, ratio.length() + indexOf, 33);
            this.pcSpeedText.setText(spannableString);
        }
        this.pcStateText.setText(state);
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcBtn.setVisibility(View.GONE);
    }

    /**
     * Shows the PC row only for a PC-assist task when LogUtil reports PC assist available, and
     * hides it otherwise. Outside task state 1, an enabled assist shows a paused label for states
     * 2 and 0 and an idle label otherwise; without assist the start button appears, disabled for
     * states 2 and 0. In task state 1 with assist enabled, it marks the assist shown and draws by
     * PC-assist state; without assist it offers an enabled start button.
     */
    private void updatePcAssistView() {
        if (this.taskInfo.mIsPcAssitTask && LogUtil.isPcAssistAvailable(this.context)) {
            this.pcLayout.setVisibility(View.VISIBLE);
            if (this.taskInfo.mTaskState != 1) {
                if (this.taskInfo.mIsPcAssitEnabled) {
                    if (this.taskInfo.mTaskState == 2 || this.taskInfo.mTaskState == 0) {
                        showPcPaused();
                    } else {
                        showPcIdle();
                    }
                } else if (this.taskInfo.mTaskState == 2 || this.taskInfo.mTaskState == 0) {
                    updatePcView(R.string.pc_acc_acc, true);
                } else {
                    updatePcView(R.string.pc_acc_acc, false);
                }
            } else if (this.taskInfo.mIsPcAssitEnabled) {
                this.taskInfo.setAssistShow(true);
                String formatSpeed;
                switch (this.taskInfo.mPcAssitState) {
                    case 0:
                        updatePcHiddenButton(R.string.pc_acc_gettaskinfo);
                        break;
                    case 1:
                        if (this.taskInfo.mPcAssitECode == 1) {
                            updatePcHiddenButton(R.string.pc_acc_connecting);
                            return;
                        }
                        String state;
                        String ratio = "";
                        // No PC channel speed yet and the PC task unfinished: preparing status,
                        // the PC assist speed with its plus stripped, and an empty ratio, so
                        // updatePcSpeedView draws the speed alone.
                        if (this.taskInfo.mPcChannelSpeed <= 0 && !this.taskInfo.isPcTaskFinished()) {
                            state = this.context.getString(R.string.pc_acc_prepare, this.taskInfo.getPcName());
                            formatSpeed = formatSpeed((int) this.taskInfo.getPcAssistPcSpeed());
                            // drop the leading "+"
                            formatSpeed = formatSpeed.substring(1, formatSpeed.length());
                        } else {
                            state = this.context.getString(R.string.pc_acc_accing, this.taskInfo.getPcName());
                            formatSpeed = formatSpeed(this.taskInfo.mPcChannelSpeed);
                            ratio = formatSpeedRatio(this.taskInfo.mOriginalChannelSpeed, this.taskInfo.mPcChannelSpeed);
                        }
                        updatePcSpeedView(state, formatSpeed, ratio);
                        break;
                    case 2:
                        boolean retryable;
                        int stateResId;
                        // Codes 99 to 101 hide the button. 102 to 106 and any other code offer a
                        // retry, with 106 and unknown codes sharing the unavailable text.
                        switch (this.taskInfo.mPcAssitECode) {
                            case 99:
                            case 100:
                            case 101:
                                stateResId = R.string.pc_acc_unavailable;
                                retryable = false;
                                break;
                            case 102:
                                stateResId = R.string.pc_acc_reject;
                                retryable = true;
                                break;
                            case 103:
                                stateResId = R.string.pc_acc_unconnect;
                                retryable = true;
                                break;
                            case 104:
                                stateResId = R.string.pc_acc_unconnectable;
                                retryable = true;
                                break;
                            case 105:
                                stateResId = R.string.pc_acc_queue_full;
                                retryable = true;
                                break;
                            case 106:
                                stateResId = R.string.pc_acc_unavailable;
                                retryable = true;
                                break;
                            default:
                                stateResId = R.string.pc_acc_unavailable;
                                retryable = true;
                                break;
                        }
                        updatePcButton(stateResId, retryable);
                        break;
                    default:
                        break;
                }
            } else {
                updatePcView(R.string.pc_acc_acc, false);
            }
        } else {
            this.pcLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Assist enabled but the task is in none of states 1, 2 and 0: plain status, with no speed
     * line and no button.
     */
    private void showPcIdle() {
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcStateText.setText(R.string.pc_acc_acc);
        this.pcSpeedText.setVisibility(View.GONE);
        this.pcBtn.setVisibility(View.GONE);
    }

    /**
     * The paused button acts as a label only: transparent background, secondary text color and not
     * clickable.
     */
    private void showPcPaused() {
        this.pcSpeedText.setVisibility(View.GONE);
        this.pcStateText.setTextColor(Integer.MAX_VALUE);
        this.pcStateText.setText(R.string.pc_acc_pause);
        this.pcBtn.setVisibility(View.VISIBLE);
        this.pcBtn.setBackgroundResource(android.R.color.transparent);
        this.pcBtn.setTextColor(Integer.MAX_VALUE);
        this.pcBtn.setText(R.string.pc_acc_btn_pause);
        this.pcBtn.setClickable(false);
    }

    /**
     * Empties the entrust tip line; updateEntrustState sets it again whenever it shows the entrust
     * row.
     */
    public void clearEntrustTip() {
        this.entrustLine2Left.setText("");
    }

    /**
     * Stores the checker and runs setClickListeners again so the handlers are attached once the
     * checker is available.
     */
    public void setChannelChecker(AccelerateListener accelerateListener) {
        this.channelChecker = accelerateListener;
        setClickListeners();
    }

    /**
     * The order matters. updateEntrustSection runs last so that hideAllSections or showAllSections
     * overrides the row visibility set by the P2P, high-speed and PC updaters.
     */
    public void bindTask(TaskInfo taskInfo) {
        this.taskInfo = taskInfo;
        updateP2pView();
        updateHighSpeedState();
        updatePcAssistView();
        updateEntrustSection(this.taskInfo);
    }

    /**
     * One-way: only a change from false to true does anything. It hides divider1 and the detail
     * header and gives the remaining rows the common detail background; passing false later has no
     * effect.
     */
    public void setDetailCollapsed(boolean collapsed) {
        if (this.detailCollapsed != collapsed && collapsed) {
            this.detailCollapsed = collapsed;
            this.divider1.setVisibility(View.GONE);
            this.detailLayout.setVisibility(View.GONE);
            int color = this.context.getResources().getColor(R.color.task_detail_common_bg);
            this.p2pLayout.setBackgroundColor(color);
            this.highSpeedLayout.setBackgroundColor(color);
            this.pcLayout.setBackgroundColor(color);
            this.entrustLayout.setBackgroundColor(color);
        }
    }

    /**
     * Adds the LayoutParams heights of the detail header and the P2P and high-speed rows, plus the
     * PC row when asked. It then adds 3 with the PC row or 2 without, and converts the sum with
     * dipToPx. Example: 40, 60, 60 and 60 with the PC row give 40 + 180 + 3 = 223 before
     * conversion. Each params object must be LinearLayout.LayoutParams or the cast throws.
     */
    public int getPanelHeight(boolean withPcRow) {
        int height = ((LinearLayout.LayoutParams) this.detailLayout.getLayoutParams()).height;
        int p2pHeight = ((LinearLayout.LayoutParams) this.p2pLayout.getLayoutParams()).height;
        int highSpeedHeight = ((LinearLayout.LayoutParams) this.highSpeedLayout.getLayoutParams()).height;
        int pcHeight = ((LinearLayout.LayoutParams) this.pcLayout.getLayoutParams()).height;
        LogUtil.log("AcceleratePanelView", "p2pHeight = " + p2pHeight + " highSpeedHeight = " + highSpeedHeight + " pcHeight = " + pcHeight);
        height = withPcRow ? (height + ((p2pHeight + highSpeedHeight) + pcHeight)) + 3 : ((height + p2pHeight) + highSpeedHeight) + 2;
        height = LogUtil.dipToPx(this.context, height);
        LogUtil.log("AcceleratePanelView", "res = " + height);
        return height;
    }

    /**
     * Public entry for refreshing only the entrust row without redrawing the others. For a
     * non-entrusted task, bindTask must already have set taskInfo.
     */
    public void updateEntrustSection(TaskInfo taskInfo) {
        updateEntrustState(taskInfo);
    }
}
