/*
 * Holds the relaxation entrance icon, using float_icon for every normal state and float_icon_alpha
 * for the translucent state.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.androidutil.DipPixelUtil;
import com.cyvolio.downloadprovider.app.BrothersApplication;

public class RelaxEntrance extends FloatEntranceHolder{

    public RelaxEntrance(ImageView view) {
        super(view);

        // The window becomes a square of the pixel size dip2px gives for 48.
        int dimen = DipPixelUtil.dip2px(BrothersApplication.getInstance(), 48);
        winParams.width = dimen;
        winParams.height = dimen;
    }

    @Override
    public Config buildConfig() {
        return new Config(R.drawable.float_icon,R.drawable.float_icon_alpha);
    }
}
