/*
 * Passes the launching intent's data URI to NewBtBrowserActivity.openUrl, or shows an alarm toast
 * when the intent carries no data.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Intent;
import android.os.Bundle;

import com.cyvolio.downloadprovider.util.ToastType;
import com.cyvolio.downloadprovider.util.ToastUtil;

public class HandleURLActivity extends BaseActivity
{
    private String url=null;
    
    /**
     * Returns the full data URI as a string, or null when the intent has no data URI.
     */
    private String getDataFromIntent(Intent intent){
        String urlString=null;
        if(intent.getData()!=null ){
            urlString=intent.getDataString();
        }
        return urlString;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        Intent intent=getIntent();
        
        url=getDataFromIntent(intent);
        if(url!=null){
            NewBtBrowserActivity.openUrl(HandleURLActivity.this, url, true);
        }else{
            ToastUtil.show(HandleURLActivity.this, ToastType.XLTOAST_TYPE_ALARM, "非法数据");
        }
    }
}
