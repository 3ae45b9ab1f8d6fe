/*
 * Shows the content of a scanned code, or a URL handed in by a VIEW intent, and offers one action
 * picked by what the content is: queue a download, open it in the in-app browser, or copy it to
 * the clipboard. onCreate fixes the content and its source before the layout is built, because
 * initUI picks the open button's artwork from that content. Downloads go through the bound
 * service. mTaskHandler is registered as the service's listener and turns its created and
 * create-failed messages into toasts or a dialog.
 */
package com.cyvolio.downloadprovider.app;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.report.ReportProtocol;
import com.cyvolio.downloadprovider.service.DownloadService;
import com.cyvolio.downloadprovider.service.TaskInfo;
import com.cyvolio.downloadprovider.url.UrlUtil;
import com.cyvolio.downloadprovider.util.Util;

public class ScanCodeResultActivity extends BaseActivity
{
    private static final String TAG = "ScanCodeResultActivity";
	private TextView mContentTextView;
	private Button mOpenButton;
	private Button mCancelButton;
	private ProgressDialog mProgressDialog;
	private String mContent;
	private boolean mIsSystemView = false;

	/**
	 * Entry point for in-app callers; the content travels in the "code_content" extra, which
	 * getExternalUrl reads back when the intent is not a VIEW action.
	 */
	public static void startScanCodeResultActivity( Context ctx, String code_content)
	{
	    Intent intent = new Intent();
	    intent.setClass( ctx, ScanCodeResultActivity.class);

	    Bundle bundle = new Bundle();
	    bundle.putString( "code_content", code_content);
	    intent.putExtras( bundle);
	    ctx.startActivity( intent);
	}

	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
	    super.onCreate(savedInstanceState);
	    getExternalUrl(getIntent());
	    initUI();
    }

    /**
     * For a VIEW intent the data string becomes the content, and an absent or empty one becomes
     * ""; any other intent takes the content from its extras, and mIsSystemView records which path
     * was taken for the download report.
     */
    private void getExternalUrl(Intent intent)
    {
        if (intent != null && intent.getAction() != null 
                && intent.getAction().equals(Intent.ACTION_VIEW))
        {
            mIsSystemView = true;
            String url = intent.getDataString();
            if(null != url && !url.equals("")){
                // Only CRLF pairs are removed; a lone CR or LF stays in the content.
                mContent = url.replace("\r\n", "");
            }else{
                mContent = "";
            }          
        }
        else
        {
            mIsSystemView = false;
            mContent = intent.getExtras().getString("code_content");
        }
    }
    
	private void initUI()
	{
		setContentView(R.layout.scancoderesult);
		mContentTextView = (TextView) findViewById(R.id.code_content);
		mOpenButton = (Button) findViewById(R.id.open_url_button);
		// Uses the same classification as the click handler so the button's look matches its
		// action. Content any of the four UrlUtil checks accepts gets download artwork, other text
		// starting with "http" gets open artwork, and everything else gets copy artwork.
		if (UrlUtil.isApkUrl(mContent)||UrlUtil.isMp3Url(mContent)||UrlUtil.isTorrentFile(mContent)||UrlUtil.isVideoUrl(mContent))
		{
			mOpenButton.setBackgroundResource(R.drawable.scancode_down_selector);
		}else if(mContent.startsWith("http")||mContent.startsWith("https")){
		    mOpenButton.setBackgroundResource(R.drawable.scancode_open_selector);
		}
		else
		{

			mOpenButton.setBackgroundResource(R.drawable.scancode_copy_selector);
		}
		mCancelButton = (Button) findViewById(R.id.cancel_button);
		mContentTextView.setText(mContent);
		mCancelButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		mOpenButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Empty content skips every action and just closes the screen.
				if (mContent != null && !"".equals(mContent))
				{
					if (UrlUtil.isApkUrl(mContent)||UrlUtil.isMp3Url(mContent)||UrlUtil.isTorrentFile(mContent)||UrlUtil.isVideoUrl(mContent))
					{
					    // If the service is not bound yet, the download branch does nothing and
					    // the screen still closes at the end.
					    if(mService != null)
					    {
					        if(mIsSystemView)
					        {
					            // source: opened from an external view intent
					            ReportProtocol.reportDownloadSrc( mService.getPeerId(), 
					                    getString( R.string.version), 
					                    getString( R.string.product_id), 
					                    4);
					        }
					        else
					        {
					            // source: scanned code
					            ReportProtocol.reportDownloadSrc( mService.getPeerId(), 
                                    getString( R.string.version), 
                                    getString( R.string.product_id), 
                                    1);
					        }
						    // Whether the task was created is shown later by mTaskHandler, not
						    // here.
						    addNewTaskByUrl(mContent);
							finish();						
						
					    }					
					}
					else
					{
					  // The "http" prefix test also matches "https"; the content is trimmed before
					  // it is handed to BtBrowserActivity.
					  if(mContent.startsWith("http")||mContent.startsWith("https")){
					      BtBrowserActivity.startBrowserWithUrl(ScanCodeResultActivity.this, mContent.trim());
					    }else{
					        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		                    manager.setText(mContent);
		                    Toast.makeText(ScanCodeResultActivity.this, "已复制到剪贴版", Toast.LENGTH_SHORT).show();
		                    
					       }
					}
				}
				finish();
			}
		});
	}

	/**
	 * Returns true only when the service is bound and createDownloadTask returns zero or more;
	 * otherwise false.
	 */
	private boolean addNewTaskByUrl(final String url)
	{
		if (mService != null)
		{
			return mService.createDownloadTask( url, null) >= 0;
		}
		return false;
	}

	// 主线程Handler消息处理
	@SuppressLint("HandlerLeak")
	private Handler mTaskHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			// task created
			case DownloadService.MSG_TASK_CREATED:
				TaskInfo task0 = (TaskInfo) msg.obj;
				// On the first download Util.isFirstDownload makes it show a dialog instead of the
				// success toast.
				if (!Util.isFirstDownload( ScanCodeResultActivity.this))
				{
					Util.showToast( ScanCodeResultActivity.this, "任务" + task0.mFileName + "添加成功!", Toast.LENGTH_SHORT);
				}
				else
				{
					showFirstDownloadDialog();
				}
				break;
			// task creation failed, arg1 holds the error code
			case DownloadService.MSG_TASK_CREATE_FAILED:
				TaskInfo task = (TaskInfo) msg.obj;
				int error = msg.arg1;
				
				// Default message for any error code not checked below. The codes tested are all
				// distinct, so at most one of the checks below replaces it.
				String text = "创建任务失败,下载地址不正确";
				if(error == 102409 ||
						error == 102416)
					text = "创建任务失败," + task.mFileName + "已存在!";
				if( error == 13)
				{
					// For code 13 the wording depends on whether Util.isSDCardExist reports a card
					// when the message is handled.
					if(Util.isSDCardExist())
					{
						text = "创建任务" + task.mFileName + "失败!";
					}
					else
					{
						text = "SD卡不存在，无法下载!";
					}
				}
				if( error == 3173)
				{
					text = "创建任务失败,磁盘空间不足";
				}
				Util.showToast( ScanCodeResultActivity.this, text, Toast.LENGTH_SHORT);
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onResume()
	{
		super.onResume();
		// Registering here and in onServiceReady covers both orders: a service bound before the
		// activity resumes, or one that becomes ready later.
		if (mService != null)
		{
			mService.setListener(mTaskHandler);
		}
	}

	@Override
	protected void onServiceReady()
	{
		mService.setListener(mTaskHandler);
	}
}
