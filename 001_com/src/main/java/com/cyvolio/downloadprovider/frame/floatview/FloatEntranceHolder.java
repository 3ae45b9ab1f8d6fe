/*
 * Runs a draggable floating icon window. The constructor restores the saved position, or on first
 * use places the icon at the right screen edge 200 pixels down, then picks the left or right icon
 * by screen half and attaches a TouchListener given this holder. The drag fields, hasMoved and
 * updatePosition are package-visible so other classes here can use them.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.androidutil.AndroidConfig;

public abstract class FloatEntranceHolder extends FloatHolder {

    public static class Config{
        /** 不需要改变的图片*/
        public int defaultRes;
        /** 移动过程中的状态图*/
        public int moveRes;
        /** 贴在左侧的状态图，平时状态*/
        public int leftIconNormalRes;
        /** 贴在左侧的状态图，被触摸状态*/
        public int leftIconHoverRes;
        /** 贴在右侧的状态图，平时状态*/
        public int rightIconNormalRes;
        /** 贴在右侧的状态图，被触摸状态*/
        public int rightIconHoverRes;
        /** 贴在边缘的状态图，半透明状态*/
        public int alphaRes;

        private Config() {}

        /**
         * Every icon slot except alphaRes gets defaultRes, so the left and right icons look the
         * same unless the fields are set later.
         */
        public Config(int defaultRes,int alphaRes) {
            this.defaultRes = defaultRes;
            this.moveRes = defaultRes;

            this.leftIconNormalRes = defaultRes;
            this.leftIconHoverRes = defaultRes;
            this.rightIconNormalRes = defaultRes;
            this.rightIconHoverRes = defaultRes;

            this.alphaRes = alphaRes;
        }
    }

    private final int NONE_SET = -1 ;
    int statusBarTop = NONE_SET;
    int screenWidth = 0;

    PointF downPoint = new PointF(0,0);
    float dragOffsetX;
    float dragOffsetY;

    boolean isDragging = false;
    View.OnClickListener clickListener;
    FloatPreferences preferences ;
    Config config;

    public FloatEntranceHolder(ImageView view) {
        super(view);
        preferences = FloatPreferences.get(FloatPreferences.PREFIX_RELAX_FLOAT);
        // buildConfig runs here, before any icon is chosen, so a subclass cannot rely on its own
        // field initializers inside it.
        config = buildConfig();

        screenWidth = AndroidConfig.getScreenWidth();
        float x = preferences.getFloatX();
        float y = preferences.getFloatY();

        // A negative x means no saved position, because FloatPreferences returns -1 when the key
        // is absent.
        if(x < 0){
            x = AndroidConfig.getScreenWidth();;
            preferences.setFloatX(x);
            y = 200 ;
            preferences.setFloatY(y);
        }
        winParams.x = (int) x;
        winParams.y = (int) y;

        // Example: with screenWidth 1080 the split is 540, so x 1080 shows the right icon;
        // screenWidth / 2 is integer division.
        if(isOnRightHalf(x) ){
            setIconResource(config.rightIconNormalRes);
        }else{
            setIconResource(config.leftIconNormalRes);
        }

        view.setOnTouchListener(new TouchListener(this));
    }

    private void setIconResource(int res){
        ((ImageView)view).setImageResource(res);
    }

    /** 首次使用时记录状态栏的高度*/
    void initStatusBarTop(){
        // statusBarTop starts at NONE_SET, so the frame is read once; a top of 0 is kept and never
        // read again.
        if(statusBarTop < 0){
            Rect rect = new Rect();
            view.getWindowVisibleDisplayFrame(rect);
            statusBarTop = rect.top;
        }
    }

    void updatePosition(float rawX, float offsetX, float rawY, float offsetY){
        // Example: rawX 300 and offsetX 20 give x 280. The view must already be added, since
        // updateViewLayout rejects a view that is not attached.
        winParams.x = (int) (rawX - offsetX);
        winParams.y = (int) (rawY - offsetY);
        winManager.updateViewLayout(view, winParams);
    }

    /** 两个方向都偏离按下点至少5像素才算移动*/
    boolean hasMoved(float x, float y){
        // Example: down at (100,100) and now at (110,102) gives false, because y moved only 2
        // pixels.
        return !(Math.abs(downPoint.x - x) < 5.0F) && !(Math.abs(downPoint.y - y) < 5.0F);
    }

    public abstract Config buildConfig();

    private boolean isOnRightHalf(float x){
        return x > (screenWidth / 2) ;
    }

    public void setAlpha() {
        setIconResource(config.alphaRes);
    }

    public void setNormal() {
        // Uses defaultRes, not the side-specific icon.
        setIconResource(config.defaultRes);
    }

    public void setOnClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

}
