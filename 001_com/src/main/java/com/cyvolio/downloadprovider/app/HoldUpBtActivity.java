/*
 * Takes a torrent file path from the intent's data URI, parses it with seedParser and shows the
 * file name and total size in a loading dialog. When seedParser is still null during onCreate, the
 * path is kept in pendingPath and parsed later in onStartCheck. parsed becomes true once
 * parseSeedFile has run on an existing file.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.cyvolio.downloadprovider.service.TorrentSeedInfo;
import com.cyvolio.downloadprovider.util.LogUtil;
import com.cyvolio.downloadprovider.commonview.dialog.LoadingDialog;

import java.io.File;

public class HoldUpBtActivity extends BaseActivity
{

    // 种子信息
    TorrentSeedInfo seedInfos[] = null;
    long taskSize = 0;

    // 种子文件路径
    String torrentPath;

    @Override
    public void onStartCheck()
    {
        if (pendingPath != null) 
        {
            parseTorrent(pendingPath);
            // Cleared so that a later onStartCheck call doesn't parse the same file again.
            pendingPath = null;
        }
    }
    private String pendingPath;

    private void parseTorrent(String path)
    {
        if (null == path || isFinishing())
            return;
        File file = new File(path);
        // A missing file or a directory returns here and leaves parsed false.
        if (!file.exists() || !file.isFile())
            return;
        seedInfos = seedParser.parseSeedFile(path);
        // Checked again because parsing may take a while, and the activity may begin finishing
        // during it.
        if (!isFinishing())
        {
            // For example, /sdcard/a.torrent gives a.torrent; with no slash, lastIndexOf returns
            // -1 and the whole path is kept.
            String temp = path.substring(path.lastIndexOf('/') + 1);
            taskSize = getTotalSize(seedInfos);
            String strFileSize = LogUtil.formatSize(taskSize, 2);
            // 在对话框中显示种子信息
            loadingDialog.setMainText("种子文件： "+temp);
            loadingDialog.setSubText("任务大小： "+strFileSize);
        }
        parsed = true;
    }
    protected boolean parsed = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtil.log("HoldUpBtActivity","onCreate");
        initData();
        // The dialog must exist before handleIntent, because parseTorrent writes into it when the
        // parser is already available.
        loadingDialog = new LoadingDialog(HoldUpBtActivity.this);// 实例化
        loadingDialog.setMainText("正在解析BT种子文件...");
        loadingDialog.setCancelListener(new TorrentLoadingCancelListener(HoldUpBtActivity.this));
        loadingDialog.setDismissListener(new TorrentLoadingDismissListener(HoldUpBtActivity.this));
        handleIntent(this.getIntent());
        loadingDialog.show();
    }

    /** Nothing is parsed yet. */
    private void initData()
    {
        seedInfos = null;
        taskSize = 0;
        parsed = false;
    }

    private void handleIntent(Intent intent)
    {
        Uri uri = intent.getData();
        if (uri != null)
        {
            torrentPath = uri.getPath();
        }
        // 如果路径为空，直接结束
        if (null == torrentPath)
            finish();
        // 解析器未就绪，则保存数据，否则直接解析
        if(seedParser == null){
            pendingPath = torrentPath;
        }else {
            parseTorrent(torrentPath);
        }
        
    }
}
