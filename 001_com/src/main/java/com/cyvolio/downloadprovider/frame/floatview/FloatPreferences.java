/*
 * Stores float-window settings in the private preferences file "float_entrance_pre". The
 * per-instance prefix namespaces the position keys, so different prefixes keep separate positions
 * in one file. Every setter commits synchronously.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;
import com.cyvolio.downloadprovider.app.BrothersApplication;

public class FloatPreferences {

    public static final String PREFIX_RELAX_FLOAT = "mainFloat_relax";

    private Context context;
    private String keyPrefix ;
    private String floatXKey;
    private String floatYKey;
    private String showKey;
    private String detailBackKey;

    private FloatPreferences(Context ctx , String keyPrefix) {
        this.context = ctx;
        this.keyPrefix = keyPrefix;
        floatXKey = keyPrefix +"_floatx";
        floatYKey = keyPrefix +"_floaty";
        // This key uses the version code instead of the prefix. It is therefore shared by all
        // prefixes and starts fresh for each version code.
        showKey = AndroidConfig.getVersionCode() + "float_show";
        detailBackKey = keyPrefix +"_detailback";
    }

    private SharedPreferences getPrefs(){
        return context.getSharedPreferences("float_entrance_pre", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor getEditor(){
        return getPrefs().edit();
    }

    public static FloatPreferences get(String keyPrefix) {
        // Each call builds a new instance on the application context; instances hold no cached
        // values.
        return new FloatPreferences(BrothersApplication.getInstance(),keyPrefix);
    }


    public float getFloatX(){
        // The default -1 marks "never saved", which FloatEntranceHolder checks for.
        return getPrefs().getFloat(floatXKey, -1.f);
    }

    public float getFloatY(){
        return getPrefs().getFloat(floatYKey, -1.f);
    }

    public void setFloatX(float x){
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(floatXKey, x);
        editor.commit();
    }

    public void setFloatY(float y){
        SharedPreferences.Editor editor = getEditor();
        editor.putFloat(floatYKey, y);
        editor.commit();
    }

    public void setWantToShow(boolean show){
        SharedPreferences.Editor editor = getEditor();
        editor.putBoolean(showKey, show);
        editor.commit();
    }

    public boolean wantToShow(){

        // It defaults to true, so the window is wanted until setWantToShow(false) is stored.
        return  getPrefs().getBoolean(showKey,true);
    }


}
