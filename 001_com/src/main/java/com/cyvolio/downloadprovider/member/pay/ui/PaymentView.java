/*
 * Shows a membership purchase screen inside a ScrollView, with privilege rows picked by member
 * type, up to four price tiers, a pay amount line, and submit, retry and agreement buttons. The
 * host calls loadProducts to set the privileges and heading, then updatePlans with the tier list,
 * or showUpgradeInfo for an upgrade quote, and wraps data fetches with showLoading and
 * stopLoading. Tapping a tier updates the plans' selected flags, the tick images and the pay
 * amount. Retry and submit taps go out through the OnOperateListener, and the agreement row opens
 * HelpActivity. The view keeps discount, isUpgrade, isUpdate, upgradeTitle and the tier fields
 * planOne to planFour between calls, so the order of those calls decides what a later tap reads.
 */
package com.cyvolio.downloadprovider.member.pay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;
import com.cyvolio.downloadprovider.util.CollectionUtil;
import com.cyvolio.downloadprovider.frame.settings.HelpActivity;
import com.cyvolio.downloadprovider.member.login.LoginManager;
import com.cyvolio.downloadprovider.member.pay.core.PayPlan;

import java.util.ArrayList;

public class PaymentView extends ScrollView implements View.OnClickListener {
    
    /**
     * Values for the type argument of updatePlans, which picks the bottom button text from them.
     * The literal 4 in that switch shares the TYPE_ONE and TYPE_THREE branch.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    private static final int TYPE_NONE = 0;
    /**
     * Page that the agreement row opens through HelpActivity, with the service agreement string as
     * its title.
     */
    public static final String VIP_HELP_URL="http://m.pay-help.example/ios_page/publish/vip_help/index.html";
    private Context context;
    private View contentView;
    private TextView memberPrivilegeText;
    
    private ImageView privilegeOneImg;
    private TextView privilegeOneText;
    private ImageView privilegeTwoImg;
    private TextView privilegeTwoText;
    private TextView tipTwoText;
    private ImageView privilegeThreeImg;
    private TextView privilegeThreeText;
    private TextView tipThreeText;
    private ImageView privilegeFourImg;
    private TextView privilegeFourText;
    private TextView tipFourText;
    
    private TextView selectNameText, validityText, validityDaysText;
    private RelativeLayout upgradeLayout;
    
    /**
     * Holds the four tier rows, and updatePlans shows or hides it as one block.
     */
    private ViewGroup setSelectLayout;
    private RelativeLayout setOneLayout;
    private TextView setOneName, setOnePrice, setOneMonth,  dividerOne, setOneSaveText;
    private ImageView setOneSelected;
    
    private RelativeLayout setTwoLayout;
    private TextView setTwoName, setTwoPrice, setTwoMonth, dividerTwo, setTwoSaveText;
    private ImageView setTwoSelected;
    
    private RelativeLayout setThreeLayout;
    private TextView setThreeName, setThreePrice, setThreeMonth, dividerThree, setThreeSaveText;
    private ImageView setThreeSelected;
    
    private RelativeLayout setFourLayout2;
    private TextView setFourName, setFourPrice, setFourMonth, setFourSaveText;
    private ImageView setFourSelected;
    
    
    private View failedDataView;
    private RelativeLayout retryLayout, submitLayout;
    private View loadingView;
    private TextView  payAmountText,bottomText;
    private RelativeLayout protocolLayout;
    /**
     * Tier plans bound by updatePlans, in list order. A tier tap reassigns its own field from
     * vipPlans or normalPlans before the selected flags change.
     */
    private PayPlan planOne, planTwo, planThree, planFour;
    /**
     * Plan the submit tap reports and the pay amount shows. updatePlans sets it from
     * defaultSelected and a tier tap sets it to the tapped plan, and updatePlans never clears it.
     */
    private PayPlan selectedPlan;
    
    /**
     * Reference price per month from the last updatePlans call, used by getPayAmount to work out
     * the saving.
     */
    private double discount;
    /**
     * payEnabled follows the submit button's clickable state. isUpgrade picks the list that tier
     * taps read. isUpdate comes from loadProducts and picks both the heading and whether submit
     * sends -1.
     */
    private boolean payEnabled = true, isUpgrade, isUpdate = false;
    /**
     * Set by loadProducts only when isUpdate is true and the type is 0, 3, 5 or 10.
     * showUpgradeInfo formats it into the remaining-days text, so loadProducts should run first.
     */
    private String upgradeTitle;
    private int memberType;
    private PaymentOnlineActivity.OnOperateListener operateListener;
    private PaymentOnlineActivity.FinishInitTabViewListener finishInitListener;
    /**
     * Holds the caller's list as passed, not a copy. vipPlans and normalPlans hold the copies.
     */
    private ArrayList<PayPlan> planList;
    
    /**
     * Copies that updatePlans refills, chosen by its isUpgrade flag. Tier taps read index 0 to 3
     * from the copy that matches the current isUpgrade.
     */
    private ArrayList<PayPlan> vipPlans = new ArrayList<PayPlan>();
    private ArrayList<PayPlan> normalPlans = new ArrayList<PayPlan>();
    
    /**
     * Each constructor keeps the context for HelpActivity.start and builds the layout straight
     * away, so every view field is set before any public method runs.
     */
    public PaymentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    
    public PaymentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public PaymentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }
    
    public void setFinishInitTabViewListener(PaymentOnlineActivity.FinishInitTabViewListener listener) {
    	this.finishInitListener = listener;
    }
    
    /**
     * 设置回调
     * */
    public void setOnOperateListener(PaymentOnlineActivity.OnOperateListener listener) {
        this.operateListener = listener;
    }

    /**
     * 初始化view
     * */
    @SuppressLint("InflateParams")
    private final void initView() {
    	setVerticalScrollBarEnabled(false);
        LayoutInflater layoutinflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this view as the root attaches the layout and returns the root, so
        // contentView is this view, and lookups through contentView or this search the same tree.
        contentView = layoutinflater.inflate(R.layout.payment_view_layout, this);
        memberPrivilegeText = (TextView) contentView.findViewById(R.id.tv_member_privilege);
        privilegeOneImg = (ImageView) contentView.findViewById(R.id.member_privilege_one_img);
        privilegeOneText = (TextView) contentView.findViewById(R.id.member_privilege_one_tv);
        privilegeTwoImg = (ImageView) contentView.findViewById(R.id.member_privilege_two_img);
        privilegeTwoText =(TextView) contentView.findViewById(R.id.member_privilege_two_tv);
        tipTwoText = (TextView) contentView.findViewById(R.id.member_tip_two_tv);
        privilegeThreeImg = (ImageView) contentView.findViewById(R.id.member_privilege_three_img);
        privilegeThreeText = (TextView) contentView.findViewById(R.id.member_privilege_three_tv);
        tipThreeText = (TextView) contentView.findViewById(R.id.member_tip_three_tv);
        privilegeFourImg = (ImageView) contentView.findViewById(R.id.member_privilege_four_img);
        privilegeFourText = (TextView) contentView.findViewById(R.id.member_privilege_four_tv);
        tipFourText = (TextView) contentView.findViewById(R.id.member_tip_four_tv);
        
        selectNameText = (TextView) this.findViewById(R.id.tv_set_select_name);
        upgradeLayout = (RelativeLayout) this.findViewById(R.id.rl_upgread_layout);
        validityText = (TextView) this.findViewById(R.id.validity);
        validityDaysText = (TextView) this.findViewById(R.id.validity_days);
        
        setSelectLayout = (ViewGroup) this.findViewById(R.id.rl_set_select);
        setOneLayout = (RelativeLayout) this.findViewById(R.id.rl_set_one);
        // All four tier rows reuse the same child ids, so each lookup is scoped to its own row
        // layout. A search from the root would return only the first match.
        setOneName = (TextView) setOneLayout.findViewById(R.id.tv_set_name);
        setOnePrice = (TextView) setOneLayout.findViewById(R.id.tv_set_price);
        setOneMonth = (TextView) setOneLayout.findViewById(R.id.tv_set_month);
        setOneSelected = (ImageView) setOneLayout.findViewById(R.id.iv_set_selected);
        // Dividers sit outside the tier rows, so they are looked up from the whole tree.
        dividerOne = (TextView) this.findViewById(R.id.tv_divider_one);
        setOneSaveText = (TextView) setOneLayout.findViewById(R.id.save_text);
        setOneLayout.setOnClickListener(this);
        
        setTwoLayout = (RelativeLayout) this.findViewById(R.id.rl_set_two);
        setTwoName = (TextView) setTwoLayout.findViewById(R.id.tv_set_name);
        setTwoPrice = (TextView) setTwoLayout.findViewById(R.id.tv_set_price);
        setTwoMonth = (TextView) setTwoLayout.findViewById(R.id.tv_set_month);
        setTwoSelected = (ImageView) setTwoLayout.findViewById(R.id.iv_set_selected);
        dividerTwo = (TextView) this.findViewById(R.id.tv_divider_two);
        setTwoSaveText = (TextView) setTwoLayout.findViewById(R.id.save_text);
        setTwoLayout.setOnClickListener(this);
        
        setThreeLayout = (RelativeLayout) this.findViewById(R.id.rl_set_three);
        setThreeName = (TextView) setThreeLayout.findViewById(R.id.tv_set_name);
        setThreePrice = (TextView) setThreeLayout.findViewById(R.id.tv_set_price);
        setThreeMonth = (TextView) setThreeLayout.findViewById(R.id.tv_set_month);
        setThreeSelected = (ImageView) setThreeLayout.findViewById(R.id.iv_set_selected);
        dividerThree = (TextView) this.findViewById(R.id.tv_divider_three);
        setThreeSaveText = (TextView) setThreeLayout.findViewById(R.id.save_text);
        setThreeLayout.setOnClickListener(this);
        
        setFourLayout2 = (RelativeLayout) this.findViewById(R.id.rl_set_four);
        setFourName = (TextView) setFourLayout2.findViewById(R.id.tv_set_name);
        setFourPrice = (TextView) setFourLayout2.findViewById(R.id.tv_set_price);
        setFourMonth = (TextView) setFourLayout2.findViewById(R.id.tv_set_month);
        setFourSelected = (ImageView) setFourLayout2.findViewById(R.id.iv_set_selected);
        setFourSaveText = (TextView) setFourLayout2.findViewById(R.id.save_text);
        setFourLayout2.setOnClickListener(this);        
        
        // The retry button is inside the failed-data view and is shown only when plan or upgrade
        // data could not be shown.
        failedDataView = this.findViewById(R.id.failed_get_data);
        retryLayout = (RelativeLayout) failedDataView.findViewById(R.id.rl_retry);
        retryLayout.setOnClickListener(this);
        
        loadingView = this.findViewById(R.id.get_pay_data_loading_layout);
        
        payAmountText = (TextView) this.findViewById(R.id.tv_pay_amount);
        
        submitLayout =  (RelativeLayout) this.findViewById(R.id.rl_submit_btn);
        submitLayout.setOnClickListener(this);
        
        bottomText = (TextView) this.findViewById(R.id.tv_buttom);	
        protocolLayout = (RelativeLayout) this.findViewById(R.id.ll_vip_server_protocal);
        protocolLayout.setOnClickListener(this);//协议
        
        if (finishInitListener != null) {
        	finishInitListener.onInitTab(PaymentOnlineActivity.InitType.initLeft);
        }
    }
    /**
     * 根据会员类型设置特权展示，isUpdate为true时显示升级标题
     * */
    public void loadProducts(boolean isUpdate, int type){
        // Each branch sets all four privilege icons and texts, while tip texts are set only where
        // a branch writes them. A tip set by one member type stays on screen after a later call
        // with a type that does not write it.
        this.isUpdate = isUpdate;
        this.memberType = type;
        String privilege = "";
        // Handles member types 0, 2, 3, 5 and 10. Any other value leaves the icons and texts as
        // they were and sets an empty privilege title.
        switch (this.memberType) {
        case 0:// 钻石会员
            if (isUpdate) {
                upgradeTitle = getStringRes(R.string.update_title_for_diamond);
            }
            privilege = getStringRes(R.string.diamond_member_privilege);
            
            privilegeOneImg.setImageResource(R.drawable.ac_download);
            privilegeOneText.setText(getStringRes(R.string.ac_download));
            privilegeTwoImg.setImageResource(R.drawable.syn_play);
            privilegeTwoText.setText(getStringRes(R.string.syn_play));
            tipTwoText.setText("(不限时)");
            privilegeThreeImg.setImageResource(R.drawable.diamond);
            privilegeThreeText.setText(getStringRes(R.string.diamond));
            privilegeFourImg.setImageResource(R.drawable.xunlei_kuainiao);
            privilegeFourText.setText(getStringRes(R.string.xunlei_kuainiao));
            tipFourText.setText("(不限时)");
            break;

        // This branch never sets upgradeTitle, so when isUpdate is true the heading shows whatever
        // title an earlier call left, or null.
        case 2:
            privilege = getStringRes(R.string.member_privilege);
            
            privilegeOneImg.setImageResource(R.drawable.ac_download);
            privilegeOneText.setText(getStringRes(R.string.ac_download));
            privilegeTwoImg.setImageResource(R.drawable.syn_play);
            privilegeTwoText.setText(getStringRes(R.string.syn_play));
            tipTwoText.setText("(5小时/月)");
            privilegeThreeImg.setImageResource(R.drawable.ac_upgrage);
            privilegeThreeText.setText(getStringRes(R.string.ac_upgrade));
            privilegeFourImg.setImageResource(R.drawable.sp_nickname);
            privilegeFourText.setText(getStringRes(R.string.sp_nickname));
            break;
        case 3:
            if (isUpdate) {
                upgradeTitle = getStringRes(R.string.update_vip);
            }
            privilege = getStringRes(R.string.platinum_member_privilege);
            privilegeOneImg.setImageResource(R.drawable.ac_download);
            privilegeOneText.setText(getStringRes(R.string.ac_download));
            privilegeTwoImg.setImageResource(R.drawable.syn_play);
            privilegeTwoText.setText(getStringRes(R.string.syn_play));
            tipTwoText.setText("(不限时长)");
            privilegeThreeImg.setImageResource(R.drawable.rob_privilege);
            privilegeThreeText.setText(getStringRes(R.string.rob_privilege));
            privilegeFourImg.setImageResource(R.drawable.big_save);
            privilegeFourText.setText(getStringRes(R.string.big_save));
            break;
        case 10:// 白金钻石会员
            if (isUpdate) {
                upgradeTitle = getStringRes(R.string.update_vip_diamond);
            }
            privilege = getStringRes(R.string.platinum_diamond_member_privilege);
            privilegeOneImg.setImageResource(R.drawable.ac_download);
            privilegeOneText.setText(getStringRes(R.string.ac_download));
            privilegeTwoImg.setImageResource(R.drawable.syn_play);
            privilegeTwoText.setText(getStringRes(R.string.syn_play));
            tipTwoText.setText("(不限时长)");
            privilegeThreeImg.setImageResource(R.drawable.rob_privilege);
            privilegeThreeText.setText(getStringRes(R.string.rob_privilege));
            privilegeFourImg.setImageResource(R.drawable.big_save);
            privilegeFourText.setText(getStringRes(R.string.big_save));
            break;
        case 5:// S VIP
            if (isUpdate) {
                upgradeTitle = getStringRes(R.string.update_title_for_svip);
            }
            privilege = getStringRes(R.string.svip_member_privilege);
            privilegeOneImg.setImageResource(R.drawable.ac_download);
            privilegeOneText.setText(getStringRes(R.string.ac_download));
            privilegeTwoImg.setImageResource(R.drawable.syn_play);
            privilegeTwoText.setText(getStringRes(R.string.syn_play));
            tipTwoText.setText("(不限时长)");
            privilegeThreeImg.setImageResource(R.drawable.xunlei_kuainiao);
            privilegeThreeText.setText(getStringRes(R.string.xunlei_kuainiao));
            // Only this branch writes tipThreeText.
            tipThreeText.setText("(提高带宽)");
            privilegeFourImg.setImageResource(R.drawable.diamond);
            privilegeFourText.setText(getStringRes(R.string.diamond));
            tipFourText.setText(getStringRes(R.string.vip6_vip7));
            break;
        default:
            break;
        }
        
        memberPrivilegeText.setText(privilege);
        
        // In update mode the heading shows the upgrade title, otherwise the generic set-selection
        // string.
        if (isUpdate) {
            selectNameText.setText(upgradeTitle);
        } else {
            selectNameText.setText(getStringRes(R.string.set_select));
        }
    }
    
    
    @Override
    public void onClick(View v) {
        // Handles taps from the retry button, the submit button, the agreement row and the four
        // tier rows.
        switch (v.getId()) {
        case R.id.rl_retry:// 重试
            if (operateListener != null)
                operateListener.onRefresh();
            break;
            
        case R.id.rl_submit_btn:// 提交信息
        	
            // Makes the submit button clickable again and sets payEnabled before the listener is
            // told.
            enableSubmit();
            
            if (operateListener != null) {
            	// Sends -1 in update mode or when nothing is selected. Otherwise it sends the
            	// selected plan's months, for example 12 for a yearly plan.
            	int type = -1;
            	if (!isUpdate && selectedPlan != null) {
            		type = selectedPlan.months;
            	}
            	
                operateListener.onSubmit(type);
            }
            break;
            
        case R.id.ll_vip_server_protocal://vip服务协议

			HelpActivity.start(context, VIP_HELP_URL, getResources().getString(R.string.member_service_agreement));
			break;
			
        case R.id.rl_set_one://第1档
        	
        	// Reads index 0 of the list matching isUpgrade, so that list must hold at least one
        	// plan, or ArrayList.get throws IndexOutOfBoundsException. The other tiers need
        	// indexes 1, 2 and 3 in the same way.
        	if (isUpgrade) {
        		planOne = vipPlans.get(0);
        	} else {
        		planOne = normalPlans.get(0);
        	}
        	// A tap on a plan whose selected flag is already true does nothing. Otherwise the
        	// tapped plan is ticked, the other three are unticked and the pay amount is redrawn.
        	if (planOne != null && !planOne.selected) {
				selectedPlan = planOne;
				setPlanSelected(selectedPlan, setOneSelected, true);
				setPlanSelected(planTwo, setTwoSelected, false);
				setPlanSelected(planThree, setThreeSelected, false);
				setPlanSelected(planFour, setFourSelected, false);
				setPayAmountText(selectedPlan);
			}
        	break;
        case R.id.rl_set_two://第2档
        	
        	if (isUpgrade) {
        		planTwo = vipPlans.get(1);
        	} else {
        		planTwo = normalPlans.get(1);
        	}
        	if (planTwo != null && !planTwo.selected) {
				selectedPlan = planTwo;
				setPlanSelected(planOne, setOneSelected, false);
				setPlanSelected(selectedPlan, setTwoSelected, true);
				setPlanSelected(planThree, setThreeSelected, false);
				setPlanSelected(planFour, setFourSelected, false);
				setPayAmountText(selectedPlan);
			}
        	break;
        case R.id.rl_set_three://第3档
        	
        	if (isUpgrade) {
        		planThree = vipPlans.get(2);
        	} else {
        		planThree = normalPlans.get(2);
        	}
        	if (planThree != null && !planThree.selected) {
				selectedPlan = planThree;
				setPlanSelected(planOne, setOneSelected, false);
				setPlanSelected(planTwo, setTwoSelected, false);
				setPlanSelected(selectedPlan, setThreeSelected, true);
				setPlanSelected(planFour, setFourSelected, false);
				setPayAmountText(selectedPlan);
			}
        	break;
        case R.id.rl_set_four://第4档
        	
        	if (isUpgrade) {
        		planFour = vipPlans.get(3);
        	} else {
        		planFour = normalPlans.get(3);
        	}
        	if (planFour != null && !planFour.selected) {
				selectedPlan = planFour;
				setPlanSelected(planOne, setOneSelected, false);
				setPlanSelected(planTwo, setTwoSelected, false);
				setPlanSelected(planThree, setThreeSelected, false);
				setPlanSelected(selectedPlan, setFourSelected, true);
				setPayAmountText(selectedPlan);
			}
        	break;
        }
    }
    
    /**
     * Null plans are skipped, so tiers that were never bound keep their image. The selected flag
     * and the tick image always change together here.
     */
    private void setPlanSelected(PayPlan plan, ImageView view, boolean b) {
    	if (plan != null) {
    		plan.selected = b;
    		view.setImageResource(b ? R.drawable.set_seleted : R.drawable.set_unseleted);
    	}
    }
    
    /**
     * Uses the one-value format when the saving is "0" and the two-value format when it is not,
     * and both start from the plan's price. With price "150" and saving "30", the second format
     * gets ("150", "30").
     */
    private void setPayAmountText(PayPlan selectedPlan) {
    	String reducedPrice = getPayAmount(selectedPlan);
    	String str;
    	if (reducedPrice.equals("0")) {
    		str = String.format(getResources().getString(R.string.pay_amount_format), selectedPlan.price);
    	} else {
    		str = String.format(getResources().getString(R.string.pay_amount_format_one), selectedPlan.price, reducedPrice);
    	}
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Colors the first occurrence of the price text. If the formatted string shows the saving
        // before the price and it holds the same digits, that earlier match is the one colored.
        applyTextSpan(style, str, selectedPlan.price, "#ea4316", false);
        payAmountText.setText(style);
    }
    
    // 按折扣计算的原价与实际价格之差
    private String getPayAmount(PayPlan plan) {
    	// Saving is the discount times months minus the parsed price, rounded to a whole number.
    	// With discount 15, months 12 and price "150", 180 minus 150 gives "30". A price that
    	// cannot be parsed as a number makes Float.valueOf throw NumberFormatException.
    	long thePrice = Math.round(discount * plan.months - Float.valueOf(plan.price));
    	return String.valueOf(thePrice);
    }
    
    /**
     * Styles one run of text inside the builder. originText must occur in sourceText, because a
     * missing match gives start -1 and setSpan rejects a negative range.
     */
    private void applyTextSpan(SpannableStringBuilder style, String sourceText,
            String originText, String color, boolean fromBack) {
        int start;
        // fromBack picks the last match instead of the first. Every call in this view passes
        // false.
        if (fromBack) {
            start = sourceText.lastIndexOf(originText);
        } else {
            start = sourceText.indexOf(originText);
        }
        
        int end = start + originText.length();
        // Sets the color, an absolute size from DensityUtil.dipToPx(17, density) and a normal
        // style on the same range. With exclusive-inclusive flags, text inserted at the end of the
        // range takes the styling.
        style.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DensityUtil.dipToPx(17.0f, getResources().getDisplayMetrics().density)),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new StyleSpan(Typeface.NORMAL),
                start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    /**
     * Called on resume and at the start of each submit tap.
     */
    public void enableSubmit() {
        payEnabled = true;
        submitLayout.setClickable(true);
    }

    /**
     * When no user is logged in, this does nothing and the button stays clickable, so pause only
     * locks submit for a logged-in user.
     */
    public void disableSubmit() {
    	if (LoginManager.getInstance().isLoggedIn()) {
    		payEnabled = false;
            submitLayout.setClickable(false);
    	}
    }
    
    /** The page is back in front: the submit button takes taps again. */
    public void resume() {
        enableSubmit();
    }

    /** The page leaves the front: the submit button stops taking taps. */
    public void pause() {
        disableSubmit();
    }

    /**
     * Reports the flag, which matches the button's clickable state only while enableSubmit and
     * disableSubmit are the only methods that change it.
     */
    public boolean isSubmitEnabled() {
        return payEnabled;
    }
    
    private String getStringRes(int rid){
        return getContext().getString(rid);
    }

    /**
     * Draws the upgrade quote, and an empty or null validity time counts as failed data. The
     * failed argument plays no part here, and only updatePlans reads its own failed flag.
     */
    public void showUpgradeInfo(String init_validity_time, int init_remain_days, double init_total_amount, boolean failed) {
        
        // The error branch hides the upgrade block, submit, the pay amount and the agreement row.
        // The success branch shows them and hides the error view.
        if (TextUtils.isEmpty(init_validity_time)) {
            failedDataView.setVisibility(View.VISIBLE);
            
            upgradeLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            payAmountText.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
            
        } else {
            failedDataView.setVisibility(View.GONE);
            upgradeLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            payAmountText.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            
            validityText.setText(init_validity_time);
            // Formats upgradeTitle and the remaining days, then colors the first match of the day
            // count. With 30 days, the span goes on "30".
            String days = String.format(getStringRes(R.string.pay_amount_format_three), upgradeTitle, init_remain_days);
            SpannableStringBuilder style = new SpannableStringBuilder(days);
            applyTextSpan(style, days, String.valueOf(init_remain_days), "#ff943d", false);
            validityDaysText.setText(style);
            
            String amount = String.format(getStringRes(R.string.pay_amount_format_two), init_total_amount);
            SpannableStringBuilder style2 = new SpannableStringBuilder(amount);
            // The colored text is String.valueOf(init_total_amount), for example "12.5" for 12.5,
            // so the span lands only if the format string prints the amount the same way.
            applyTextSpan(style2, amount, String.valueOf(init_total_amount), "#ea4316", false);
            payAmountText.setText(style2);
            bottomText.setText(getStringRes(R.string.upgrade_now));
            
        }
        
    }
    
    /**
     * Stores discount and isUpgrade, refills the matching plan copy, then chooses the bottom text.
     * An empty or failed list shows the error view, and otherwise the first one to four tiers are
     * bound and a default plan is picked.
     */
    public void updatePlans(int type, double discount, ArrayList<PayPlan> plans, boolean failed, boolean isUpgrade) {
    	this.discount = discount;
    	this.isUpgrade = isUpgrade;
    	// Only the list matching isUpgrade is replaced, and the other keeps its earlier plans for
    	// later tier taps.
    	if (this.isUpgrade) {
    		if (!CollectionUtil.isEmpty(vipPlans)) {
				vipPlans.clear();
			}
    		vipPlans.addAll(plans);
    	} else {
    		if (!CollectionUtil.isEmpty(normalPlans)) {
    			normalPlans.clear();
			}
    		normalPlans.addAll(plans);
    	}

    	// The upgrade quote block is always hidden here, because this path shows tiers instead.
    	upgradeLayout.setVisibility(View.GONE);
        // Type values outside 0 to 4 match no case and leave the bottom text unchanged.
        switch (type) {
        case TYPE_NONE:
        	bottomText.setText(getStringRes(R.string.upgrade_now));
            break;
        case TYPE_ONE:
        case TYPE_THREE:
        case 4:
        	bottomText.setText(getStringRes(R.string.upgrade_renew));
            break;
        case TYPE_TWO:
        	bottomText.setText(getStringRes(R.string.upgrade_open));
            break;
        }
        
        planList = plans;
        
        // The error view wins whenever the list is empty or failed is true, even if plans are
        // present.
        if (CollectionUtil.isEmpty(planList) || failed) {
            failedDataView.setVisibility(View.VISIBLE);
            setSelectLayout.setVisibility(View.GONE);
            submitLayout.setVisibility(View.GONE);
            protocolLayout.setVisibility(View.GONE);
            payAmountText.setVisibility(View.GONE);
            
        } else {
            failedDataView.setVisibility(View.GONE);
            setSelectLayout.setVisibility(View.VISIBLE);
            submitLayout.setVisibility(View.VISIBLE);
            protocolLayout.setVisibility(View.VISIBLE);
            payAmountText.setVisibility(View.VISIBLE);
            
            // The list size decides how many tier rows are bound and shown, and each case also
            // sets the three dividers. A size above four matches no case, so no tier is bound or
            // shown by this call.
            switch (planList.size()) {
            case 1:
                
                planOne = planList.get(0);
                bindPlanView(planOne, setOneName, setOnePrice, setOneMonth, setOneSaveText, setOneSelected);
                
                setOneLayout.setVisibility(View.VISIBLE);
                setTwoLayout.setVisibility(View.GONE);
                setThreeLayout.setVisibility(View.GONE);
                setFourLayout2.setVisibility(View.GONE);

                dividerOne.setVisibility(View.GONE);
                dividerTwo.setVisibility(View.VISIBLE);
                dividerThree.setVisibility(View.VISIBLE);
                break;
                
            case 2:
            	planOne = planList.get(0);
            	planTwo = planList.get(1);
                bindPlanView(planOne, setOneName, setOnePrice, setOneMonth, setOneSaveText, setOneSelected);
                bindPlanView(planTwo, setTwoName, setTwoPrice, setTwoMonth, setTwoSaveText, setTwoSelected);
                
                setOneLayout.setVisibility(View.VISIBLE);
                setTwoLayout.setVisibility(View.VISIBLE);
                setThreeLayout.setVisibility(View.GONE);
                setFourLayout2.setVisibility(View.GONE);
                
                dividerOne.setVisibility(View.VISIBLE);
                dividerTwo.setVisibility(View.GONE);
                dividerThree.setVisibility(View.GONE);
                break;
                
            case 3:
            	planOne = planList.get(0);
            	planTwo = planList.get(1);
                planThree = planList.get(2);
                
                bindPlanView(planOne, setOneName, setOnePrice, setOneMonth, setOneSaveText, setOneSelected);
                bindPlanView(planTwo, setTwoName, setTwoPrice, setTwoMonth, setTwoSaveText, setTwoSelected);
                bindPlanView(planThree, setThreeName, setThreePrice, setThreeMonth, setThreeSaveText, setThreeSelected);

                setOneLayout.setVisibility(View.VISIBLE);
                setTwoLayout.setVisibility(View.VISIBLE);
                setThreeLayout.setVisibility(View.VISIBLE);
                setFourLayout2.setVisibility(View.GONE);
                
                dividerOne.setVisibility(View.VISIBLE);
                dividerTwo.setVisibility(View.VISIBLE);
                dividerThree.setVisibility(View.GONE);
                break;
                
            case 4:
            	planOne = planList.get(0);
            	planTwo = planList.get(1);
                planThree = planList.get(2);
                planFour = planList.get(3);
                bindPlanView(planOne, setOneName, setOnePrice, setOneMonth, setOneSaveText, setOneSelected);
                bindPlanView(planTwo, setTwoName, setTwoPrice, setTwoMonth, setTwoSaveText, setTwoSelected);
                bindPlanView(planThree, setThreeName, setThreePrice, setThreeMonth, setThreeSaveText, setThreeSelected);
                bindPlanView(planFour, setFourName, setFourPrice, setFourMonth, setFourSaveText, setFourSelected);

                setOneLayout.setVisibility(View.VISIBLE);
                setTwoLayout.setVisibility(View.VISIBLE);
                setThreeLayout.setVisibility(View.VISIBLE);
                setFourLayout2.setVisibility(View.VISIBLE);

                dividerOne.setVisibility(View.VISIBLE);
                dividerTwo.setVisibility(View.VISIBLE);
                dividerThree.setVisibility(View.VISIBLE);

                break;
            }
            
            // Picks the first plan in tier order whose defaultSelected is true. When none is
            // marked, selectedPlan keeps its earlier value.
            if (planOne != null && planOne.defaultSelected) {
                selectedPlan = planOne;
            } else if (planTwo != null && planTwo.defaultSelected) {
                selectedPlan = planTwo;
            } else if(planThree != null && planThree.defaultSelected){
                selectedPlan = planThree;
            } else if(planFour != null && planFour.defaultSelected){
                selectedPlan = planFour;
            }
            
            // Without a selected plan, the amount shows tier one as a fallback but selectedPlan
            // stays null, so a submit tap then sends -1.
            if (selectedPlan != null) {
                setPayAmountText(selectedPlan);
            } else {
            	setPayAmountText(planOne);
			}
        }
        
    }
    
    /**
     * Fills one tier row with name, price, months, the saving label and the tick. It reads
     * defaultSelected for the tick but does not set the plan's selected flag, which only
     * setPlanSelected writes.
     */
    private void bindPlanView(PayPlan plan, TextView textView1, TextView textView2, TextView textView3, TextView textView4, ImageView imageView1) {
        textView1.setText(String.format(getStringRes(R.string.set_name_type), plan.name));
        // priceType 0 shows the numeric price through the first format, and any other value shows
        // priceDesc through the second.
        int resId = (plan.priceType == 0) ? R.string.set_price_type_one : R.string.set_price_type_two;
        textView2.setText(String.format(getStringRes(resId), (plan.priceType == 0) ? plan.price : plan.priceDesc));
        textView3.setText(String.format(getStringRes(R.string.set_months), plan.months));
        // The saving label appears only for a 12-month plan with a non-zero saving. With discount
        // 15 and price "150", a 12-month plan shows "30", and a 6-month plan shows no label
        // whatever its saving.
        String save = getPayAmount(plan);
        if (!"0".equals(save)) {
        	if(plan.months == 12){
                textView4.setVisibility(View.VISIBLE);
                textView4.setText(getContext().getString(R.string.pay_item_save, save));
            }else{
                textView4.setVisibility(View.GONE);
            }
        } else {
        	textView4.setVisibility(View.GONE);
		}
        imageView1.setImageResource(plan.defaultSelected ? R.drawable.set_seleted : R.drawable.set_unseleted);
    }
    
    // 显示加载中显示Layout
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    // 隐藏加载中显示Layout
    public void stopLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Hides the tiers, submit, the pay amount and the agreement row. The error and loading views
     * and the stored plans are left as they are.
     */
    public void clear() {
        setSelectLayout.setVisibility(View.GONE);
        submitLayout.setVisibility(View.GONE);
        payAmountText.setVisibility(View.GONE);
        protocolLayout.setVisibility(View.GONE);
    }
    

}
