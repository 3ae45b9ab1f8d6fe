/*
 * Shows how full the download storage is, as a progress bar and a text label inside a given root
 * view. The constructor finds both child views and fills them once, refresh() can be called again
 * to update them, and setVisible() shows or hides the whole root.
 */
package com.cyvolio.downloadprovider.task.view;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.businessutil.DownloadConfig;
import com.cyvolio.downloadprovider.commonutil.ConvertUtil;

public class StorageView{

    
    private Context context;
    private ProgressBar progressBar;
    private TextView storageNumText;
    private View rootView;
    
    public StorageView(Context context,View rootView,int progressBarResId,int textResId){
        this.context = context;
        this.rootView = rootView;
        this.progressBar = (ProgressBar) rootView.findViewById(progressBarResId);
        this.storageNumText = (TextView) rootView.findViewById(textResId);
        // Fills the views right away; if the storage path is missing, they keep their layout
        // defaults.
        refresh();
    }
    /**
     * Returns false and leaves both views untouched when the storage path is absent.
     */
    public boolean refresh(){
        if(DownloadConfig.isStoragePathExist(context)){
            long total = DownloadConfig.getStorageTotalSize(context);
            long available = DownloadConfig.getStorageAvailableSize(context);
            long used = total - available;
            
            //计算比率
            int rate = (int) (float) (100L*used/total);
            progressBar.setProgress(rate);
            StringBuilder sb = new StringBuilder();
            sb.append(context.getString(R.string.storage_used)).append(ConvertUtil.convertFileSize(used, 2));
            sb.append("/");
            sb.append(context.getString(R.string.storage_available)).append(ConvertUtil.convertFileSize(available,2));
            storageNumText.setText(sb.toString());
            return true;
        }
        return false;
    }

    
    public void setVisible(boolean isVisible){
        if(isVisible){
            this.rootView.setVisibility(View.VISIBLE);
        }else{
            // GONE rather than INVISIBLE, so the hidden view takes no layout space.
            this.rootView.setVisibility(View.GONE);
        }
    }
}
