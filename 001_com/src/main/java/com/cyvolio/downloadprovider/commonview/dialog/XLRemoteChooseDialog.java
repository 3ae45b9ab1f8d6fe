/*
 * A dialog anchored to the bottom of the screen that lets the user pick one of three definition
 * options from fixed buttons and one device from a list. The constructor inflates the layout and
 * wires the click handlers; setDefinitionList and setDeviceList supply the data. Button clicks go
 * through updateButtons and list taps through the item handler, and each records the chosen index
 * and notifies its listener. Both selected indices start at -1, meaning nothing is chosen, and the
 * position getters report 0 in that case. setDefaultDevice checks against the current device list,
 * so call it after setDeviceList.
 */
package com.cyvolio.downloadprovider.commonview.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;

import java.util.ArrayList;
import java.util.List;

public class XLRemoteChooseDialog extends XLBaseDialog{

	private TextView mTitle;
	private Button mBottomBtn;
	private ListView mListView;
	MyAdapter mAdapter;
	
	/**
	 * Count of definition buttons: setDefinitionList rejects lists shorter than this, and
	 * setDefaultDefinition only accepts positions 0 to 2.
	 */
	private final int DEFINITION_SIZE = 3;
	private List<Button> mDefinitionButtonList = new ArrayList<Button>();
	private List<String> mDefinitionList = new ArrayList<String>();
	/**
	 * -1 means no definition has been picked yet; the getters and setOtherDefinitionDisable treat
	 * it as position 0.
	 */
	private int mSelectedDefinitionPosition = -1;
	private IDefinitionChangeListener mDefinitionChangeListener;
	
	/**
	 * Read directly by the adapter, and replaced by the list passed to setDeviceList.
	 */
	List<CreateDlgRemoteDevItem> mDeviceList = new ArrayList<CreateDlgRemoteDevItem>();
	/**
	 * -1 means no device is selected; getView compares each row position with this to decide which
	 * row shows the check mark.
	 */
	int mSelectedDevicePosition = -1;
	IDeviceChangeListener mListener;
	
	Context mCtx;
	
	public static class CreateDlgRemoteDevItem
	{
		public String mName = "";
		public boolean mOnline = false;
	}
	
	public XLRemoteChooseDialog(Context context) {
		super(context, R.style.remote_dialog_style);
		mAdapter = new MyAdapter();
		mCtx = context;
		initUI();
	}
	
	private void initUI(){
    	
    	View contentView =  LayoutInflater.from(mCtx).inflate( R.layout.xl_multi_select_dialog, null);
    	mTitle = (TextView) contentView.findViewById(R.id.multi_title);
    	
    	Button def0 = (Button) contentView.findViewById(R.id.multi_button0);
    	Button def1 = (Button) contentView.findViewById(R.id.multi_button1);
    	Button def2 = (Button) contentView.findViewById(R.id.multi_button2);
    	
    	// The order added here maps list index to definition position 0, 1 and 2, which
    	// updateButtons, setOtherDefinitionDisable and setSpecificDefinitionDisable rely on.
    	mDefinitionButtonList.add(def0);
    	mDefinitionButtonList.add(def1);
    	mDefinitionButtonList.add(def2);
		
		View.OnClickListener OnDefinitionClick = new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				// Clicks on disabled buttons are dropped, so a disabled definition cannot become
				// the selection.
				if(v.isEnabled())
				{
					updateButtons(v.getId());
				}
			}
			
		};
		
		def0.setOnClickListener(OnDefinitionClick);
		def1.setOnClickListener(OnDefinitionClick);
		def2.setOnClickListener(OnDefinitionClick);
    	
    	mListView = (ListView) contentView.findViewById(R.id.multi_listview);
    	mListView.setAdapter(mAdapter);
    	mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getView stores a ViewHolder as each row's tag, so the tag is present on every
				// row that can be tapped.
				ViewHolder viewHolder = (ViewHolder)view.getTag();
				
				// A visible check mark means this row is already selected, so tapping it again
				// does nothing and fires no callback.
				if (viewHolder.mCheck.getVisibility() != View.VISIBLE)
				{
					// The tapped row is recoloured at once; notifyDataSetChanged then rebinds
					// every row, which moves the check mark and clears the old highlight.
					updateItem(viewHolder, true);
                    mSelectedDevicePosition = position;
                    mAdapter.notifyDataSetChanged();
                    if (mListener != null)
                    {
                        mListener.onDeviceChoosed(position);
                    }
				}
			}});
    	mBottomBtn = (Button) contentView.findViewById(R.id.multi_bottom_button);
    	
    	setCanceledOnTouchOutside(true);
    	setContentView(contentView);
    }
	
	class ViewHolder
	{
		public TextView mNameTxt;
		public TextView mOnlineStatus;
		public ImageView mCheck;
		public ImageView mLine;
		public LinearLayout mTextArea;
	}
	
    class MyAdapter extends BaseAdapter
    {

		@Override
		public int getCount() {
			return mDeviceList.size();
		}

		@Override
		public Object getItem(int position) {
			return mDeviceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row reuses the holder from its tag. Every field is looked up again below,
			// so both paths end up fully bound.
			ViewHolder viewHolder = new ViewHolder();
			if (convertView == null)
			{
				LayoutInflater inflater = LayoutInflater.from(mCtx);
				convertView = inflater.inflate(R.layout.xl_multi_select_item, null);
			}
			else
			{
				viewHolder = (ViewHolder)convertView.getTag();
			}
			CreateDlgRemoteDevItem item = mDeviceList.get(position);
			
			viewHolder.mTextArea = (LinearLayout)convertView.findViewById(R.id.multi_device_text_area);
			
			viewHolder.mNameTxt = (TextView) convertView.findViewById(R.id.multi_device_name);
			viewHolder.mNameTxt.setText(item.mName);
			
			viewHolder.mOnlineStatus = (TextView)convertView.findViewById(R.id.multi_device_online_status);
			// Online devices hide the status label; offline devices show the offline text next to
			// the name.
			if (item.mOnline)
			{
				viewHolder.mOnlineStatus.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.mOnlineStatus.setVisibility(View.VISIBLE);
				viewHolder.mOnlineStatus.setText(mCtx.getString(R.string.remote_dlg_offline));
			}
			
			// Must run after the status visibility is set above, because adjustTextArea decides
			// whether to truncate from that visibility.
			adjustTextArea(viewHolder);
			
			viewHolder.mCheck = (ImageView) convertView.findViewById(R.id.multi_device_check);
			if (position == mSelectedDevicePosition)
			{
				viewHolder.mCheck.setVisibility(View.VISIBLE);
				updateItem(viewHolder, true);
			}
			else
			{
				viewHolder.mCheck.setVisibility(View.GONE);
				updateItem(viewHolder, false);
			}
			
			viewHolder.mLine = (ImageView) convertView.findViewById(R.id.multi_device_line);
			// The last row hides its divider line, so no line is drawn under the final device.
			if (position == mDeviceList.size() - 1)
			{
				viewHolder.mLine.setVisibility(View.GONE);
			}
			else
			{
				viewHolder.mLine.setVisibility(View.VISIBLE);
			}
			// The tag lets the item click handler and later recycling of this row reach the same
			// holder.
			convertView.setTag(viewHolder);
			return convertView;
		}
    	
    }
    
    // 离线时截断过长的设备名
    private void adjustTextArea(ViewHolder viewHolder)
    {
    		int screenW = AndroidConfig.getScreenWidth();
    		// The name area takes 470/720 of the screen width; on a 1080 px wide screen that is
    		// 1080*470/720 = 705 px. Multiplying first keeps the integer division from losing
    		// precision.
    		int nameAreaWidth = screenW*470/720;
    		
    		boolean offline = viewHolder.mOnlineStatus.getVisibility() == View.VISIBLE;
    		if (offline)
    		{
	    		// Only offline rows are shortened, because their status label takes space; the
	    		// name is cut at the end with an ellipsis when it is wider than the name area.
	    		CharSequence text = TextUtils.ellipsize(viewHolder.mNameTxt.getText()
	                    , viewHolder.mNameTxt.getPaint(), nameAreaWidth, TextUtils.TruncateAt.END);
	    		viewHolder.mNameTxt.setText(text);
    		}
    }
    
    // 清晰度回调接口
    public interface IDefinitionChangeListener
    {
    	public void onDefinitionChoosed(int position);
    }
    
    public interface IDeviceChangeListener
    {
        public void onDeviceChoosed(int position);
    }
    
    // 设置bottom按钮的监听器
    public void setBottomBtnClickListener(final DialogInterface.OnClickListener listener) {
    	// The listener receives this dialog and 0 as the button value. A null listener leaves any
    	// earlier listener on the bottom button in place.
    	View.OnClickListener click = new View.OnClickListener() { 
            @Override 
            public void onClick(View v) { 
                listener.onClick(XLRemoteChooseDialog.this, 0);
                
            } 
       }; 
       if (listener != null) { 
           mBottomBtn.setOnClickListener(click); 
           
       } 
    }
    
    //设置标题
    public void setTitle(String title)
    {
    	// A null or empty title leaves the current title text unchanged.
    	if (title != null && !title.equals(""))
    	{
    		mTitle.setText(title);
    	}
    }
    
    // 设置bottom栏的文字
    public void setBottomBtnStr(String text) {
    	// A null or empty string leaves the current button text unchanged.
    	if (text != null && !text.equals(""))
    	{
    		mBottomBtn.setText(text);
    	}
    }
    
    @SuppressLint("NewApi")
    private void setButtonBackgroud(Button button ,Drawable drawable)
    {
        int version = Build.VERSION.SDK_INT;  
  
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable.
        if (version < 16)
        {  
        	button.setBackgroundDrawable(drawable);  
        }
        else
        {  
            button.setBackground(drawable);  
        }
    }
    
    //更新button显示
    private void updateButton(Button button, boolean bSelection)
    {
    	if (button != null)
    	{
    		// A selected button gets the hover colour and blue frame. An unselected one gets the
    		// gray style if enabled, or the disabled style otherwise.
    		if (bSelection)
    		{
    			button.setTextColor(mCtx.getResources().getColor(R.color.remote_dialog_txt_hover_color));
    			setButtonBackgroud(button, mCtx.getResources().getDrawable(R.drawable.common_blue_frame_color));
    		}
    		else
    		{
    			if (button.isEnabled())
    			{
    				button.setTextColor(mCtx.getResources().getColor(R.color.remote_dialog_txt_color));
    				setButtonBackgroud(button, mCtx.getResources().getDrawable(R.drawable.common_gray_frame_color));
    			}
    			else
    			{
    				button.setTextColor(mCtx.getResources().getColor(R.color.remote_dialog_txt_disable_color));
    				setButtonBackgroud(button, mCtx.getResources().getDrawable(R.drawable.common_disable_frame_color));
    			}
    		}
    	}
    }
    
    //更新button们显示
    final void updateButtons(int id)
    {
    	// An id that matches none of the three buttons leaves the selection and button styles
    	// unchanged.
    	if (id == R.id.multi_button0)
    	{
    		mSelectedDefinitionPosition = 0;
    		updateButton(mDefinitionButtonList.get(0), true);
    		updateButton(mDefinitionButtonList.get(1), false);
    		updateButton(mDefinitionButtonList.get(2), false);
    	}
    	else if (id == R.id.multi_button1)
    	{
    		mSelectedDefinitionPosition = 1;
    		updateButton(mDefinitionButtonList.get(0), false);
    		updateButton(mDefinitionButtonList.get(1), true);
    		updateButton(mDefinitionButtonList.get(2), false);
    	}
    	else if (id == R.id.multi_button2)
    	{
    		mSelectedDefinitionPosition = 2;
    		updateButton(mDefinitionButtonList.get(0), false);
    		updateButton(mDefinitionButtonList.get(1), false);
    		updateButton(mDefinitionButtonList.get(2), true);
    	}
    	
    	// Fires on every call, including calls made by setDefaultDefinition,
    	// setOtherDefinitionDisable and setSpecificDefinitionDisable, not only on user clicks.
    	if (mDefinitionChangeListener != null)
    	{
    		mDefinitionChangeListener.onDefinitionChoosed(mSelectedDefinitionPosition);
    	}
    }
    
    //更新item显示
    final void updateItem(ViewHolder viewHolder, boolean bSelection)
    {
    	if (viewHolder != null)
    	{
    		if (bSelection)
    		{
    			viewHolder.mNameTxt.setTextColor(mCtx.getResources().getColor(R.color.remote_dialog_txt_hover_color));
    		}
    		else
    		{
    			viewHolder.mNameTxt.setTextColor(mCtx.getResources().getColor(R.color.remote_dialog_txt_color));
    		}
    	}
    }
    
    // 获取选中的清晰度，未选中时返回第一个
    public String getSelectedDefinition()
    {
    	// Needs setDefinitionList to have accepted a list first. With nothing selected it returns
    	// the first entry.
    	if (mSelectedDefinitionPosition >= 0)
    	{
    		return mDefinitionList.get(mSelectedDefinitionPosition);
    	}
    	else
    	{
    		return mDefinitionList.get(0);
    	}
    }
    
    public int getSelectedDefinitionPosition()
    {
        if (mSelectedDefinitionPosition >= 0)
        {
            return mSelectedDefinitionPosition;
        }
        else
        {
            return 0;
        }
    }
    
    /**
     * With no device selected this reports 0, the first device.
     */
    public int getSeletedDevicePosition()
    {
        if (mSelectedDevicePosition >= 0)
        {
            return mSelectedDevicePosition;
        }
        else
        {
            return 0;
        }
    }
    
    // 设置默认选中的清晰度
    public void setDefaultDefinition(int position)
    {
    	// Positions outside 0 to 2 are ignored and leave the current selection as it is.
    	if (position < 0 || position >= DEFINITION_SIZE)
    	{
    		return;
    	}
    	mSelectedDefinitionPosition = position;    	
    	switch (position)
    	{
    		case 0:
    			updateButtons(R.id.multi_button0);
    			break;
    		case 1:
    			updateButtons(R.id.multi_button1);
    			break;
    		case 2:
    			updateButtons(R.id.multi_button2);
    			break;
    		default:
    			break;
    	}
    }
    
    // 设置默认选中的设备
    public void setDefaultDevice(int position)
    {
    	// Checked against the current device list, so positions are only accepted after
    	// setDeviceList. The check mark appears the next time the rows are bound.
    	if (position < 0 || position >= mDeviceList.size())
    	{
    		return;
    	}
    	mSelectedDevicePosition = position;
    }
    
    // 设置清晰度回调函数
    public void setDefinitionChangeListener(IDefinitionChangeListener listener)
    {
    	mDefinitionChangeListener = listener;
    }
    
    public void setDeviceChangeListener(IDeviceChangeListener listener)
    {
    	mListener = listener;
    }
    
    // 设置清晰度列表
    public void setDefinitionList(List<String> definitionList)
    {
    	// Lists with fewer than three entries are ignored. Longer lists are kept whole, but only
    	// the first three entries label the buttons.
    	if (definitionList == null || definitionList.size() < DEFINITION_SIZE)
    	{
    		return;
    	}
    	mDefinitionList = definitionList;
    	
    	for (int i=0; i<mDefinitionButtonList.size(); ++i)
    	{
    		String text = mDefinitionList.get(i);
    		Button button = mDefinitionButtonList.get(i);
    		
    		button.setText(text);
    	}
    }
    
    public void setDeviceList(List<CreateDlgRemoteDevItem> deviceList)
    {
    	// A null or empty list is ignored and the previous list stays in use.
    	if (deviceList == null || deviceList.size() <= 0)
    	{
    		return;
    	}
    	mDeviceList = deviceList;
    	int len = mDeviceList.size();
    	// 少于3个，撑开，多余3个，滚动
    	mListView.setVerticalScrollBarEnabled(false);
    	// Fewer than three devices shrink the list to fit: two devices give a height of 2 × 50 dp
    	// in pixels. Exactly three keep the layout height with no scrollbar, and more than three
    	// turn the scrollbar on.
    	if (len < 3)
    	{
    		ViewGroup.LayoutParams params = mListView.getLayoutParams();
    		params.height = DipPixelUtil.dip2px(getContext(), 50.0F)*mDeviceList.size();
    		mListView.setLayoutParams(params);
    	}
    	else if (len > 3)
    	{
    		mListView.setVerticalScrollBarEnabled(true);
    	}
    }
    
    //禁用除选中项以外的清晰度
    public void setOtherDefinitionDisable()
    {
    	// With nothing selected, the first definition becomes the one left enabled.
    	if (mSelectedDefinitionPosition < 0)
    	{
    		mSelectedDefinitionPosition = 0;
    	}
    	
    	for (int i=0; i<mDefinitionButtonList.size(); ++i)
    	{
    		Button currButton = mDefinitionButtonList.get(i);
    		if (i == mSelectedDefinitionPosition)
    		{
    			currButton.setEnabled(true);
    		}
    		else
    		{
    			currButton.setEnabled(false);
    		}
    	}
    	
    	// Restyles all three buttons after the enable changes and fires the definition listener.
    	int id = mDefinitionButtonList.get(mSelectedDefinitionPosition).getId();
    	updateButtons(id);
    }
    
    //禁止某些清晰度
    public void setSpecificDefinitionDisable(int disablePosition)
    {
    	// Only disablePosition is disabled and every other button is re-enabled; a position
    	// outside 0 to 2 leaves all three enabled.
    	for (int i=0; i<mDefinitionButtonList.size(); ++i)
    	{
    		Button currButton = mDefinitionButtonList.get(i);
    		if (i == disablePosition)
    		{
    			currButton.setEnabled(false);
    		}
    		else
    		{
    			currButton.setEnabled(true);
    		}
    	}
    	
    	// Expects a definition to be selected already, because the stored index is used directly
    	// to find the button to restyle.
    	int id = mDefinitionButtonList.get(mSelectedDefinitionPosition).getId();
    	updateButtons(id);
    }
    
    // 重载show函数，显示在底部
    @Override
    public void show()
    {
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		
		// Window gravity, animation and width are set before super.show so the dialog first
		// appears at the bottom edge.
		dialogWindow.setGravity(Gravity.BOTTOM);
	    dialogWindow.setWindowAnimations(R.style.pop_in_style);
	

		// The width is set to the full display width, so the dialog spans the screen horizontally.
		lp.width = dialogWindow.getWindowManager().getDefaultDisplay().getWidth();
		dialogWindow.setAttributes(lp);
		
    	super.show();
    }
}
