/*
 * Screen for choosing where downloads go: the phone, an XZB device, or both. It shows the choice
 * stored in the XZBShouleiUtil singleton, then asks GetDevicePresenter for the device list. The
 * presenter calls setDeviceStatusGetting and then, with the result, setDeviceStatusComplete. The
 * two device rows stay gray and unclickable until a non-empty list arrives, and failed fetches
 * retry a bounded number of times. Each tap on a row saves the choice through the presenter.
 */
package com.cyvolio.xiazaibao.shoulei.setting;

import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvolio.xiazaibao.R;
import com.cyvolio.xiazaibao.sdk.XZBDevice;
import com.cyvolio.xiazaibao.sdk.tools.XZBLog;
import com.cyvolio.xiazaibao.shoulei.DownloadPathMsg;
import com.cyvolio.xiazaibao.shoulei.DownloadPathType;
import com.cyvolio.xiazaibao.shoulei.XZBShouleiUtil;

public class DownloadDeviceSettingFragment extends Fragment implements View.OnClickListener, IDownloadDeviceSettingFragment {
    /**
     * Automatic refetches after a failed fetch; with 2, a third consecutive failure shows the
     * error text instead of fetching again.
     */
    private static final int MAX_RETRY_TIMES = 2;
    private static final String TAG = DownloadDeviceSettingFragment.class.getSimpleName();
    private DownloadDevieSettingActivity mActivity;
    private ColorStateList mGrayColor;
    private ImageView mImgMobileAndXZBSelect;
    private ImageView mImgMobileSelect;
    private ImageView mImgTitleBarLeft;
    private ImageView mImgXZBSelect;
    private RelativeLayout mLayoutMobile;
    private RelativeLayout mLayoutMobileAndXZB;
    private RelativeLayout mLayoutSettingXZB;
    private RelativeLayout mLayoutXZB;
    private GetDevicePresenter mPresenter;
    /**
     * Counts automatic retries done so far; besides limiting retries, a non-zero value switches
     * the loading text to its retry wording.
     */
    private int mRetryTimes = 0;
    private TextView mTVMobileMobileXZBTitle;
    private TextView mTVXZBName;
    private TextView mTVXZBTitle;
    private TextView mTvMobileAndXZBStatus;
    private TextView mTvSetingXZBTips;
    private TextView mTvTitleBarTitle;
    private TextView mTvXZBStatus;

    public static DownloadDeviceSettingFragment newInstance() {
        Bundle args = new Bundle();
        DownloadDeviceSettingFragment fragment = new DownloadDeviceSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView so that initView's getDeviceList call has a presenter to
        // use.
        this.mPresenter = new GetDevicePresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The hosting activity must be a DownloadDevieSettingActivity or this cast throws; it is
        // used for finish and to start the device picker.
        this.mActivity = (DownloadDevieSettingActivity) getActivity();
        // Must be loaded before initView, because initView calls disableDeviceItem, which applies
        // this color.
        this.mGrayColor = getResources().getColorStateList(R.color.TextAppearanceEntrySecondaryTitle);
        View view = inflater.inflate(R.layout.fragment_downloaddevicesetting, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        this.mImgTitleBarLeft = (ImageView) view.findViewById(R.id.titlebar_left);
        this.mImgTitleBarLeft.setOnClickListener(this);
        this.mTvTitleBarTitle = (TextView) view.findViewById(R.id.titlebar_title);
        this.mTvTitleBarTitle.setText(R.string.str_select_device);
        this.mLayoutMobile = (RelativeLayout) view.findViewById(R.id.layout_downloaddevice_mobile);
        this.mLayoutMobile.setOnClickListener(this);
        this.mLayoutXZB = (RelativeLayout) view.findViewById(R.id.layout_downloaddevice_xzb);
        this.mTVXZBTitle = (TextView) this.mLayoutXZB.findViewById(R.id.tv_downloaddevice_xzb_name);
        this.mLayoutXZB.setOnClickListener(this);
        this.mLayoutMobileAndXZB = (RelativeLayout) view.findViewById(R.id.layout_downloaddevice_mobileandxzb);
        this.mTVMobileMobileXZBTitle = (TextView) view.findViewById(R.id.img_downloaddevice_mobileandxzb_icon);
        this.mLayoutMobileAndXZB.setOnClickListener(this);
        this.mImgMobileSelect = (ImageView) view.findViewById(R.id.img_downloaddevice_mobile_select);
        this.mImgXZBSelect = (ImageView) view.findViewById(R.id.img_downloaddevice_xzb_select);
        this.mImgMobileAndXZBSelect = (ImageView) view.findViewById(R.id.img_downloaddevice_mobileandxzb_select);
        this.mTvXZBStatus = (TextView) view.findViewById(R.id.tv_downloaddevice_xzb_status_one);
        this.mTvMobileAndXZBStatus = (TextView) view.findViewById(R.id.tv_downloaddevice_xzb_status_two);
        this.mLayoutSettingXZB = (RelativeLayout) view.findViewById(R.id.layout_downloaddevice_select_xzb);
        this.mLayoutSettingXZB.setOnClickListener(this);
        this.mTVXZBName = (TextView) view.findViewById(R.id.tv_downloaddevice_xzbname);
        this.mLayoutSettingXZB.setVisibility(View.GONE);
        this.mTvSetingXZBTips = (TextView) view.findViewById(R.id.tv_downloaddevicesetting_select_xzbtips);
        // Hides the device-choice row and its tips until a device is known to exist or an XZB
        // option is picked.
        hideSettingXZBLayout();
        // Marks the stored choice right away, before the device list arrives; a type other than
        // the three listed leaves all marks unset.
        DownloadPathMsg downloadPathMsg = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg();
        if (downloadPathMsg.getDownloadPathType() == DownloadPathType.MOBILE) {
            this.mImgMobileSelect.setSelected(true);
            this.mImgXZBSelect.setSelected(false);
            this.mImgMobileAndXZBSelect.setSelected(false);
        } else if (downloadPathMsg.getDownloadPathType() == DownloadPathType.XZB) {
            this.mImgMobileSelect.setSelected(false);
            this.mImgXZBSelect.setSelected(true);
            this.mImgMobileAndXZBSelect.setSelected(false);
        } else if (downloadPathMsg.getDownloadPathType() == DownloadPathType.MOBILE_XZB) {
            this.mImgMobileSelect.setSelected(false);
            this.mImgXZBSelect.setSelected(false);
            this.mImgMobileAndXZBSelect.setSelected(true);
        }
        // Device rows are locked until setDeviceStatusComplete gets at least one device; only the
        // mobile row works before that.
        disableDeviceItem();
        // Triggers setDeviceStatusGetting at once through the presenter, then
        // setDeviceStatusComplete when the list returns.
        getDeviceList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again whenever the fragment returns to the foreground, such as after the picker
        // opened by gotoSelectXZBDevice closes. It shows the stored device or, failing that, the
        // default device.
        XZBDevice xzbDevice = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg().getDownloadPathDetailMsg();
        if (xzbDevice == null) {
            xzbDevice = XZBShouleiUtil.getInstance().getDefaultDevice();
        }
        // With no device, or a device with an empty name, the choice row is hidden rather than
        // showing a blank name.
        if (xzbDevice == null || TextUtils.isEmpty(xzbDevice.getDeviceName())) {
            hideSettingXZBLayout();
        } else {
            this.mTVXZBName.setText(xzbDevice.getDeviceName());
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; both retry layouts start a new fetch without resetting
        // mRetryTimes.
        int id = v.getId();
        if (id == R.id.titlebar_left) {
            this.mActivity.finish();
        } else if (id == R.id.layout_downloaddevice_mobile) {
            selectMobileDownloadPath();
        } else if (id == R.id.layout_downloaddevice_xzb) {
            selectXZBDownloadPath();
        } else if (id == R.id.layout_downloaddevice_mobileandxzb) {
            selectMobileAndXZBDownloadPath();
        } else if (id == R.id.layout_downloaddevice_retrygetdevice_one
                || id == R.id.layout_downloaddevice_retrygetdevice_two) {
            getDeviceList();
        } else if (id == R.id.layout_downloaddevice_select_xzb) {
            gotoSelectXZBDevice();
        }
    }

    @Override
    public void setDeviceStatusGetting() {
        showDeviceStatusView();
        if (this.mRetryTimes > 0) {
            this.mTvXZBStatus.setText(R.string.str_retrygetting_device);
            this.mTvMobileAndXZBStatus.setText(R.string.str_retrygetting_device);
            return;
        }
        this.mTvXZBStatus.setText(R.string.str_getting_device);
        this.mTvMobileAndXZBStatus.setText(R.string.str_getting_device);
    }

    @Override
    public void setDeviceStatusComplete(int errorCode, int statusCode, XZBDevice[] deviceArray, String message, Object data) {
        switch (errorCode) {
            case 0:
                XZBLog.d(TAG, "获取到设备");
                // A success with no devices is shown like "not bound": the rows are locked and
                // only the mobile mark is set. The stored preference is left unchanged.
                if (deviceArray == null || deviceArray.length <= 0) {
                    XZBLog.d(TAG, "无设备");
                    disableDeviceItem();
                    hideSettingXZBLayout();
                    showDeviceStatusView();
                    this.mTvXZBStatus.setText(R.string.str_nobinding);
                    this.mTvMobileAndXZBStatus.setText(R.string.str_nobinding);
                    this.mImgMobileSelect.setSelected(true);
                    this.mImgMobileAndXZBSelect.setSelected(false);
                    this.mImgXZBSelect.setSelected(false);
                    return;
                }
                // With more than one device the choice row is shown, preset to the default
                // device's name, so the user can switch devices.
                if (deviceArray.length > 1) {
                    this.mLayoutSettingXZB.setVisibility(View.VISIBLE);
                    this.mTVXZBName.setText(XZBShouleiUtil.getInstance().getDefaultDevice().getDeviceName());
                }
                enableDeviceItem();
                hideDeviceStatusView();
                // With devices available, the marks and choice row are restored from the stored
                // path type.
                DownloadPathMsg downloadPathMsg = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg();
                if (downloadPathMsg.getDownloadPathType() == DownloadPathType.MOBILE) {
                    this.mImgMobileSelect.setSelected(true);
                    this.mImgXZBSelect.setSelected(false);
                    this.mImgMobileAndXZBSelect.setSelected(false);
                    hideSettingXZBLayout();
                    return;
                } else if (downloadPathMsg.getDownloadPathType() == DownloadPathType.XZB) {
                    this.mImgMobileSelect.setSelected(false);
                    this.mImgXZBSelect.setSelected(true);
                    this.mImgMobileAndXZBSelect.setSelected(false);
                    showSettingXZBLayout();
                    // Prefers the device stored with the choice and falls back to the default
                    // device when none was stored.
                    this.mTVXZBName.setText(downloadPathMsg.getDownloadPathDetailMsg() != null ? downloadPathMsg.getDownloadPathDetailMsg().getDeviceName() : XZBShouleiUtil.getInstance().getDefaultDevice().getDeviceName());
                    return;
                } else if (downloadPathMsg.getDownloadPathType() != DownloadPathType.MOBILE_XZB) {
                    return;
                } else {
                    showSettingXZBLayout();
                    this.mImgMobileSelect.setSelected(false);
                    this.mImgXZBSelect.setSelected(false);
                    this.mImgMobileAndXZBSelect.setSelected(true);
                    this.mTVXZBName.setText(downloadPathMsg.getDownloadPathDetailMsg() != null ? downloadPathMsg.getDownloadPathDetailMsg().getDeviceName() : XZBShouleiUtil.getInstance().getDefaultDevice().getDeviceName());
                    return;
                }
            // -2 gets the same "not bound" display as an empty list, with no retry.
            case -2:
                disableDeviceItem();
                hideSettingXZBLayout();
                showDeviceStatusView();
                this.mTvXZBStatus.setText(R.string.str_nobinding);
                this.mTvMobileAndXZBStatus.setText(R.string.str_nobinding);
                this.mImgMobileSelect.setSelected(true);
                this.mImgMobileAndXZBSelect.setSelected(false);
                this.mImgXZBSelect.setSelected(false);
                return;
            default:
                disableDeviceItem();
                hideSettingXZBLayout();
                showDeviceStatusView();
                this.mImgMobileSelect.setSelected(true);
                this.mImgXZBSelect.setSelected(false);
                this.mImgMobileAndXZBSelect.setSelected(false);
                // Worked example: the first failure raises mRetryTimes from 0 to 1 and refetches,
                // and the second raises it to 2 and refetches. On a third failure 2 < 2 is false,
                // so -1 shows the network message and any other code the server message.
                if (this.mRetryTimes < MAX_RETRY_TIMES) {
                    this.mRetryTimes++;
                    getDeviceList();
                    return;
                } else if (errorCode == -1) {
                    this.mTvXZBStatus.setText(R.string.str_failgetdevice_network);
                    this.mTvMobileAndXZBStatus.setText(R.string.str_failgetdevice_network);
                    return;
                } else {
                    this.mTvXZBStatus.setText(R.string.str_failgetdevice_server);
                    this.mTvMobileAndXZBStatus.setText(R.string.str_failgetdevice_server);
                    return;
                }
        }
    }

    /**
     * Unlocks the XZB and mobile-plus-XZB rows and restores their titles to black.
     */
    private void enableDeviceItem() {
        this.mLayoutXZB.setClickable(true);
        this.mLayoutMobileAndXZB.setClickable(true);
        this.mTVXZBTitle.setTextColor(Color.BLACK);
        this.mTVMobileMobileXZBTitle.setTextColor(Color.BLACK);
    }

    /**
     * Locks the XZB and mobile-plus-XZB rows and grays their titles with mGrayColor; the mobile
     * row is never locked.
     */
    private void disableDeviceItem() {
        this.mLayoutXZB.setClickable(false);
        this.mLayoutMobileAndXZB.setClickable(false);
        this.mTVXZBTitle.setTextColor(this.mGrayColor);
        this.mTVMobileMobileXZBTitle.setTextColor(this.mGrayColor);
    }

    private void showDeviceStatusView() {
        this.mTvXZBStatus.setVisibility(View.VISIBLE);
        this.mTvMobileAndXZBStatus.setVisibility(View.VISIBLE);
    }

    private void hideDeviceStatusView() {
        this.mTvXZBStatus.setVisibility(View.GONE);
        this.mTvMobileAndXZBStatus.setVisibility(View.GONE);
    }

    /**
     * Hides the choice row together with its tips text, so the two stay in step.
     */
    private void hideSettingXZBLayout() {
        this.mLayoutSettingXZB.setVisibility(View.GONE);
        this.mTvSetingXZBTips.setVisibility(View.GONE);
    }

    private void showSettingXZBLayout() {
        this.mLayoutSettingXZB.setVisibility(View.VISIBLE);
        this.mTvSetingXZBTips.setVisibility(View.VISIBLE);
    }

    /**
     * Saves MOBILE with no device. The choice row is hidden because only the XZB options use a
     * device.
     */
    private void selectMobileDownloadPath() {
        hideSettingXZBLayout();
        // getVisibility() returning 0 means View.VISIBLE; a status message already on screen is
        // kept when mobile is chosen.
        if (!(this.mTvXZBStatus.getVisibility() == 0 || (TextUtils.equals(this.mTvXZBStatus.getText().toString(), getString(R.string.str_nobinding)) && TextUtils.equals(this.mTvXZBStatus.getText().toString(), getString(R.string.str_failgetdevice_network)) && TextUtils.equals(this.mTvXZBStatus.getText().toString(), getString(R.string.str_failgetdevice_server))))) {
            hideDeviceStatusView();
        }
        this.mImgMobileSelect.setSelected(true);
        this.mImgXZBSelect.setSelected(false);
        this.mImgMobileAndXZBSelect.setSelected(false);
        this.mPresenter.storeDownloadPathSettingToPrefs(DownloadPathType.MOBILE, null);
    }

    /**
     * Saves XZB with the stored device, or the default device if none is stored; that can be null
     * if neither exists.
     */
    private void selectXZBDownloadPath() {
        showSettingXZBLayout();
        this.mImgMobileSelect.setSelected(false);
        this.mImgXZBSelect.setSelected(true);
        this.mImgMobileAndXZBSelect.setSelected(false);
        XZBDevice xzbDevice = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg().getDownloadPathDetailMsg();
        if (xzbDevice == null) {
            xzbDevice = XZBShouleiUtil.getInstance().getDefaultDevice();
        }
        // Status lines are hidden because a device choice replaces any loading or error text.
        hideDeviceStatusView();
        this.mPresenter.storeDownloadPathSettingToPrefs(DownloadPathType.XZB, xzbDevice);
    }

    /**
     * Same as selectXZBDownloadPath, but saves MOBILE_XZB so downloads use both targets.
     */
    private void selectMobileAndXZBDownloadPath() {
        showSettingXZBLayout();
        this.mImgMobileSelect.setSelected(false);
        this.mImgXZBSelect.setSelected(false);
        this.mImgMobileAndXZBSelect.setSelected(true);
        XZBDevice xzbDevice = XZBShouleiUtil.getInstance().getDownloadPathTypeMsg().getDownloadPathDetailMsg();
        if (xzbDevice == null) {
            xzbDevice = XZBShouleiUtil.getInstance().getDefaultDevice();
        }
        hideDeviceStatusView();
        this.mPresenter.storeDownloadPathSettingToPrefs(DownloadPathType.MOBILE_XZB, xzbDevice);
    }

    /**
     * Opens the device picker; the chosen name is shown again in onResume when this screen
     * returns.
     */
    private void gotoSelectXZBDevice() {
        Intent intent = new Intent(this.mActivity, SelectXZBDeviceActivity.class);
        this.mActivity.startActivity(intent);
    }

    /**
     * Goes through the presenter, which first calls setDeviceStatusGetting on this fragment.
     */
    private void getDeviceList() {
        this.mPresenter.getDeviceList();
    }
}
