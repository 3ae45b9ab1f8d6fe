/*
 * Exposes bookmark operations as synchronized methods that pass each call to
 * ThunderDatabaseProvider, built from the stored context. The exception is updateData, which opens
 * an XlShareDataBase and updates its SITE table instead. getInstance builds a new object on each
 * call, so each synchronized method locks only its own instance.
 */
package com.cyvolio.downloadprovider.model;

import android.content.ContentValues;
import android.content.Context;

import java.util.List;

/**
 * 主要提供 对定制网址 的数据库操作
 */
public class SiteSuggestion {

    private Context context;

    private SiteSuggestion(Context context){
        this.context = context;
    }

    public static synchronized SiteSuggestion getInstance(Context context){
        return new SiteSuggestion(context);
    }

    public synchronized boolean deleteData(){
        // True only when at least one row was removed, so an already empty table gives false.
        return ThunderDatabaseProvider.getInstance(context).deleteAllBookMark() > 0;
    }

    public synchronized boolean updateData(SiteNavigation siteNav){
        XlShareDataBase xlShareDb = new XlShareDataBase(context);

        return xlShareDb.updateSite(siteNav.getId(), siteNav.toContentValues()) > 0;
    }

    public synchronized boolean deleteSite(int id){
        return ThunderDatabaseProvider.getInstance(context).deleteBookMarkById(id) > 0;
    }

    public synchronized boolean insertData(ContentValues values){
        return ThunderDatabaseProvider.getInstance(context).insertBookMark(values) > 0;
    }
    public synchronized List<SiteNavigation> getAllShowSite(){
        return ThunderDatabaseProvider.getInstance(context).queryAllBookMark();
    }


    /**
     * Runs the same query as getAllShowSite, with no filtering of its own.
     */
    public synchronized List<SiteNavigation> getAllSite() {
        return ThunderDatabaseProvider.getInstance(context).queryAllBookMark();
    }

    public void releaseInstatnce(){

        if(context != null ){
            // After this the context is null, so any later call on this object passes null to
            // ThunderDatabaseProvider.getInstance.
            context = null;
        }

    }

    public synchronized int  deleteAllSiteData(){
        return ThunderDatabaseProvider.getInstance(context).deleteAllBookMark();

    }



}
