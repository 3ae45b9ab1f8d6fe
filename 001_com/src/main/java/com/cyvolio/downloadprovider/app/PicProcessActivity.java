/*
 * Shrinks the picture at a given path, rewrites it in place as a JPEG, shows it under a looping
 * scan-line animation and uploads it through ProtocolClient. onCreate reads the path and calls
 * initView, which runs resizeAndSave before anything is shown. Because of that order, the upload
 * started on the first onResume sends the rewritten file. Upload progress goes to the handler, and
 * onDestroy removes its pending messages and cancels the client call.
 */
package com.cyvolio.downloadprovider.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.model.protocol.ProtocolClient;
import com.cyvolio.downloadprovider.util.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicProcessActivity extends BaseActivity {
    private String filePath;
    private ImageView picImage;
    ImageView scanLine;
    private Bitmap bitmap;
    private Animation animation;
    int pendingCount = 0;
    private boolean requested = false;

    Handler handler = new PicProcessHandler(this);
    
    private void initView() {
        this.setContentView(R.layout.bt_picprocess);
        picImage = (ImageView) findViewById(R.id.bt_picprocess_img);
        scanLine = (ImageView) findViewById(R.id.bt_picprocess_line);
        // This fills bitmap, which stays null when the path is missing or the file cannot be
        // decoded; in that case no image or animation is set up.
        resizeAndSave();
        if (bitmap == null) {
            return;
        }
        picImage.setImageBitmap(bitmap);
        int parentViewHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        int imgViewHeight = bitmap.getHeight();
        // The line sweeps over the height of the shown bitmap, centred on the display and shifted
        // up by 20. Example: a display 1280 high and a bitmap 1000 high move it from 120 to 1120.
        animation = new TranslateAnimation(0, 0, (parentViewHeight - imgViewHeight)/2-20, (parentViewHeight + imgViewHeight)/2-20);
        animation.setDuration(5000);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setAnimationListener(new PicAnimationListener(this));
        scanLine.startAnimation(animation);
    }
    
    public static void start(Context context, String filePath) {
        Intent intent = new Intent();
        intent.putExtra("FILE_PATH", filePath);
        intent.setClass(context, PicProcessActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * 上传图片
     */
    private void uploadPicture(){
        // Message 1000 is sent before the request starts, and the same handler is passed to upload
        // to receive its results.
        handler.obtainMessage(1000).sendToTarget();
        ProtocolClient.getInstance().upload(getString(R.string.product_id), taskCenter.getPeerId(), Build.MODEL, Build.VERSION.RELEASE, true, filePath, 
                taskCenter.getFileCid(filePath), handler, null);
    }

   
    private void resizeAndSave() {
        if (filePath != null) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so
            // bitmap is null after this call.
            opts.inJustDecodeBounds = true;
            opts.inDither = true;
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            int originwidth = opts.outWidth;
            int originheight = opts.outHeight;
            
            Log.i("PicProcessActivity","mBitmap originwidth = "+opts.outWidth+" originheight = "+opts.outHeight);

            opts.inJustDecodeBounds = false;
            if (originheight > 1200 && originwidth > 1200) {
                // The sample size changes only when both sides exceed 1200; it is then the height
                // divided by 1200, truncated. Example: 3000 by 4000 gives 4000/1200 = 3.33, so 3.
                opts.inSampleSize = (int)(originheight/(float)1200);
            }else {
                opts.inSampleSize = 1;
            }
            bitmap = BitmapFactory.decodeFile(filePath, opts);
            if (bitmap != null) {
                Log.i("PicProcessActivity","mBitmap width = "+bitmap.getWidth()+" height = "+bitmap.getHeight());
                Bitmap resizeBitmap = null;
                if (bitmap.getHeight() > 200 && bitmap.getWidth() > 200) {
                    // Both axes are scaled by 200 over the height, so the copy is 200 high with
                    // the same aspect ratio. Example: 1333 by 1000 becomes about 267 by 200. The
                    // bitmap field keeps the larger sampled image for display.
                    float scale = (float)200 / bitmap.getHeight();
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale,scale);
                    resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
                }else {  
                    resizeBitmap = bitmap;
                }
                if (resizeBitmap == null) {
                    return;
                }
                Log.i("PicProcessActivity","resizeBitmap width = "+resizeBitmap.getWidth()+" height = "+resizeBitmap.getHeight());
                LogUtil.log("PicProcessActivity", "" + resizeBitmap.getConfig());
                // The scaled JPEG, at quality 100, overwrites the source file at filePath.
                File file = new File(filePath);
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    if (resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath = getIntent().getStringExtra("FILE_PATH");
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Messages 1000, 1001, 10000 and 10001 are cleared so none reaches the handler after
        // destroy; then the client request is cancelled.
        handler.removeMessages(1000);
        handler.removeMessages(1001);
        handler.removeMessages(10001);
        handler.removeMessages(10000);
        ProtocolClient.getInstance().cancel();
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // requested limits the upload to the first resume; later resumes, such as after returning
        // from another screen, do nothing.
        if (!requested) {
            requested = true;
            uploadPicture();
        }
    }
}
