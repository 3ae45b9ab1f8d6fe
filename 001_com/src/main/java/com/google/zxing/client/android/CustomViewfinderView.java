/*
 * A custom View paints a barcode-scanner viewfinder over the camera preview. onDraw gets the
 * framing rectangle from the CameraManager singleton and draws nothing when there is none.
 * Otherwise drawViewfinderFrame draws the four corner brackets, an optional fading white highlight
 * and a dark mask outside the frame. A delayed invalidate then repeats onDraw about every 100 ms.
 * The setters store a result bitmap or the highlight flag and request a redraw; drawMaskAndCorners
 * is a second rendering that reads the same fields.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.downloadprovider.R;
import com.cyvolio.downloadprovider.util.DensityUtil;

public final class CustomViewfinderView extends View {
	/**
	 * Opacity steps that rise from 0 to 255 and fall back. drawMaskAndCorners indexes this array
	 * with laserAlphaIndex, so the index must stay between 0 and 7.
	 */
	private static final int[] laserAlphas = { 0, 64, 128, 192, 255, 192, 128, 64};
	/**
	 * While true, neither drawing method paints the vertical scan line.
	 */
	private boolean laserHidden = true;
	private int laserAlphaIndex = 0;
	/**
	 * Static, so the setting is shared by every instance of the view; it is unboxed wherever it is
	 * tested.
	 */
	private static Boolean showCrosshair = false;
	//私有变量
	private Bitmap resultBitmap;
	private boolean resultHighlight=false;//最后结果打开的标志
	private float frameStrokeWidth=15;//边框的宽度 边框四边的宽度都是这个参数
	private float cornerLength=25;//边框拐弯处的长度
	/**
	 * drawViewfinderFrame recomputes this on every pass as 20% of the frame width, so the starting
	 * value of 40 does not reach the screen.
	 */
	private float clipInset=40;//边框中间被裁掉部分到边角的距离
	private float laserThickness=1;//扫描线的宽度
	private float lineThickness=1;//中间辅助线的宽度
	private long lastResultTime = 0;
	private final Paint maskPaint = new Paint();
    private final int maskColor;
    private final int resultColor;
    private final int frameColor;
    private final int laserColor;
	// This constructor is used when the class is built from an XML resource.
	public CustomViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		 Resources resources = getResources();
		 maskColor = resources.getColor(R.color.viewfinder_mask);
		 resultColor = resources.getColor(R.color.result_view);
		 frameColor = resources.getColor(R.color.viewfinder_frame);
		 laserColor = resources.getColor(R.color.viewfinder_laser);
		 //初始化变量
		 frameStrokeWidth=DensityUtil.dipToPx(getContext(), 6);
		 cornerLength=DensityUtil.dipToPx(getContext(), 14);
		 laserThickness=DensityUtil.dipToPx(getContext(), 1);
		 lineThickness=DensityUtil.dipToPx(getContext(), 1);
	}
	 private void drawViewfinderFrame(Canvas canvas, Rect frame) {
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			 // Runs on every draw pass, before any drawing; the DIFFERENCE clips below depend on
			 // software rendering on hardware-accelerated devices.
			 setLayerType(LAYER_TYPE_SOFTWARE, null);
			 //去除Paint的硬件加速、方法是调用setLayerType() 只对3.0以上的版本适用，否则会导致不运行
			 }
			 Rect grect=new Rect(frame);
			 RectF rect = new RectF(grect);
			 // The stroke is centred on each edge of rect. With the 6dp stroke this gives 3dp,
			 // exactly the half that sticks out, so the clip bands below reach the outer edge of
			 // the stroke.
			 float  bodyclipInset=frameStrokeWidth-DensityUtil.dipToPx(getContext(), 3);
			 canvas.save();
			 Paint	framePaint=new Paint(); //框的画笔
		    framePaint.setAntiAlias(true); //设置抗锯齿
		    canvas.drawARGB(0, 0, 0, 0);
			framePaint.setStyle(Paint.Style.STROKE);
			framePaint.setColor(0xff0097e8);
			framePaint.setStrokeWidth(frameStrokeWidth);
		    //先绘制四个边角
			clipInset=grect.width()*0.2f;
			// This cuts out the middle of the top and bottom edges, and the next clip cuts out the
			// middle of the left and right edges, so only the corners of the stroked rectangle
			// survive. Example: a 500px-wide frame gives clipInset 100, so each arm runs 100px and
			// the middle 300px is hidden.
			canvas.clipRect(
				    rect.left+clipInset,
				    rect.top-bodyclipInset
				    , rect.right-clipInset,
				    rect.bottom+bodyclipInset
				    , Region.Op.DIFFERENCE);
			canvas.clipRect(
					rect.left-bodyclipInset,
					 rect.top+clipInset,
					 rect.right+bodyclipInset,
					 rect.bottom-clipInset, Region.Op.DIFFERENCE);

			canvas.drawRect(rect, framePaint);
			//是否已经得到结果 是的话
			//绘制结果的闪光
					if (resultHighlight) {
							// Restores first to drop the corner clips, which would otherwise cut
							// the highlight down to the corners, then saves again so the restore
							// after this block stays paired.
							canvas.restore();
							canvas.save();
							canvas.drawARGB(0, 0, 0, 0);
							Paint resultPaint = new Paint();
							resultPaint.setStyle(Paint.Style.FILL);
							// White with zero alpha; the setAlpha call below supplies the real
							// opacity.
							resultPaint.setColor(0x00ffffff);
							long interval = System
									.currentTimeMillis() - lastResultTime;
							if (interval <= 5000) {//时间间隔不超过5S
								// Opacity falls linearly over 5 s: at 0 ms it is
								// (int)(0.5*255)=127, at 2500 ms (int)(0.3*255)=76, and at 5000 ms
								// 25. The else branch holds it at that same 25, so the fade has no
								// jump.
								resultPaint.setAlpha((int) ((0.5 - interval / 5000f * 0.4) * 255));
							} else {
								resultPaint.setAlpha(25);
							}
							RectF lightRect = new RectF(rect);
							float lightInset = DensityUtil.dipToPx(getContext(), 2);
							lightRect.left += lightInset;
							lightRect.top += lightInset;
							lightRect.right -= lightInset;
							lightRect.bottom -= lightInset;
							canvas.drawRect(lightRect, resultPaint);
						} else {
							lastResultTime = 0;
			}
			canvas.restore();
			canvas.save();
				canvas.drawARGB(0, 0, 0, 0);
			
				  // Draw the exterior (i.e. outside the framing rect) darkened
			    int width = canvas.getWidth();
			    int height = canvas.getHeight();
			    int centerx=width/2 ;
			    int centery=frame.top+frame.height()/2 ;
			    maskPaint.setColor(maskColor);
			    // The exclusion is the frame grown by bodyclipInset, so the mask stops at the
			    // outer edge of the stroke and does not cover the corners.
			    canvas.clipRect(rect.left-bodyclipInset,
					    rect.top-bodyclipInset
					    , rect.right+bodyclipInset,
					    rect.bottom+bodyclipInset
						    , Region.Op.DIFFERENCE);
			    canvas.drawRect(0, 0, width, height, maskPaint);
			    
			    canvas.restore();
				
			    // This runs after the restore, so no clip applies. It draws a 50 by 4 px cross
			    // centred on the canvas's horizontal middle and the frame's vertical middle.
			    if (showCrosshair) {
			      maskPaint.setColor(frameColor);
			      //绘制中间辅助线 横线
			      canvas.drawRect(centerx-25, centery-2, centerx+25,centery+2, maskPaint);
			        //绘制中间辅助线 竖线
			      canvas.drawRect(centerx-2, centery-25, centerx+2,centery+25, maskPaint);
			    }
			    // 绘制唯一扫描线 这里绘制的是竖线
			    if (!laserHidden) {
				     // A 2px-wide line just left of the frame's centre. It uses whatever colour
				     // maskPaint last held: maskColor, or frameColor if the cross was drawn.
				     float linex=frame.left + (frame.right-frame.left)/2-2;
				      canvas.drawRect(linex , frame.top, linex+2, frame.bottom-2, maskPaint);
			    } 

	}
	 
	 /**
	  * Fills the area outside the frame with four rectangles, using resultColor when a result
	  * bitmap is set. Then it draws either that bitmap at the frame's top-left corner, or a thin
	  * border with 10px-thick corner brackets.
	  */
	 private void drawMaskAndCorners(Canvas canvas, Rect frame) {
		    
		    int width = canvas.getWidth();
		    int height = canvas.getHeight();
		    
		    int centerx=width/2 ;
		    int centery=frame.top+frame.height()/2 ;
		    // Draw the exterior (i.e. outside the framing rect) darkened
		    maskPaint.setColor(resultBitmap != null ? resultColor : maskColor);
		    //四周灰色
		    canvas.drawRect(0, 0, width, frame.top, maskPaint);
		    // The +1 offsets leave the frame's right and bottom pixel rows unmasked, treating
		    // those edges as inclusive.
		    canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, maskPaint);
		    canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, maskPaint);
		    canvas.drawRect(0, frame.bottom + 1, width, height, maskPaint);

		    if (resultBitmap != null) {
		      // Draw the opaque result bitmap over the scanning rectangle
		      maskPaint.setAlpha(255);
		      canvas.drawBitmap(resultBitmap, frame.left, frame.top, maskPaint);
		    } else {

		      //绘制边框线角
			int distance=width* 1/10;
		      maskPaint.setColor(frameColor);
		      //四周粗体框
		      canvas.drawRect(frame.left, frame.top, frame.right + 1, frame.top + 2, maskPaint); //上
		      // The brackets lie in a 10px band just outside the frame, so they do not overlap the
		      // thin border.
		      canvas.drawRect(frame.left, frame.top - 10, frame.left + distance,frame.top, maskPaint);
		      canvas.drawRect(frame.right - distance, frame.top - 10, frame.right,frame.top, maskPaint);
		      canvas.drawRect(frame.left, frame.top + 2, frame.left + 2, frame.bottom - 1, maskPaint);//左
		      canvas.drawRect(frame.left - 10, frame.top - 10, frame.left ,frame.top + distance, maskPaint);
		      canvas.drawRect(frame.right, frame.top - 10, frame.right + 10,frame.top + distance, maskPaint);
		      canvas.drawRect(frame.right - 1, frame.top, frame.right + 1, frame.bottom - 1, maskPaint);//右
		      canvas.drawRect(frame.left, frame.bottom - 1, frame.right + 1, frame.bottom + 1, maskPaint);//下
		      canvas.drawRect(frame.left - 10, frame.bottom - distance,
		          frame.left, frame.bottom, maskPaint);
		      canvas.drawRect(frame.left - 10, frame.bottom, frame.left + distance,
			          frame.bottom +10, maskPaint);
		      canvas.drawRect(frame.right, frame.bottom - distance,
		          frame.right + 10, frame.bottom, maskPaint);
		      canvas.drawRect(frame.right-distance , frame.bottom, frame.right + 10,
			          frame.bottom+10, maskPaint);
		      
		      //绘制唯一扫描线
		      maskPaint.setColor(laserColor);
		      maskPaint.setAlpha(laserAlphas[laserAlphaIndex]);
		      
		      //绘制中间辅助线 横线
		      if (showCrosshair) {
			      maskPaint.setColor(frameColor);
			      //绘制中间辅助线 横线
			      canvas.drawRect(centerx-25, centery-2, centerx+25,centery+2, maskPaint);
			        //绘制中间辅助线 竖线
			      canvas.drawRect(centerx-2, centery-25, centerx+2,centery+25, maskPaint);
			    }
		      //laserHidden 为 false 时绘制扫描线
		      if (!laserHidden) {
					    float linex=frame.left + (frame.right-frame.left)/2-2;
					    float liney=frame.top-(frame.right-frame.left)/2-2;
					      canvas.drawRect(linex , frame.top, linex+2, frame.bottom-2, maskPaint);
		      }
		      //是否已经得到结果 是的话
		      //绘制结果的闪光
		      if(resultHighlight){
		    	  Paint resultPaint=new Paint();
			      canvas.drawARGB(0, 0, 0, 0);
			      resultPaint.setStyle(Paint.Style.FILL);
			      resultPaint.setColor(0xffffffff);
			      // 153 of 255 makes the white fill 60% opaque over the frame.
			      resultPaint.setAlpha(153);
					canvas.drawRect(frame.left, frame.top, frame.right,
								frame.bottom, resultPaint);
		      }
		    }
	}
	public void clearResultBitmap(){
		resultBitmap=null;
		invalidate();
	}
	public void setResultBitmap(Bitmap rbitmap){
		resultBitmap=rbitmap;
		invalidate();
	}
	public void setResultHighlight(boolean rh){
		// The timestamp is taken on every call, even when rh is false, so the fade in
		// drawViewfinderFrame counts from the latest call.
		lastResultTime=System
				.currentTimeMillis();
		resultHighlight=rh;
		invalidate();
	}
	  @Override
	  public void onDraw(Canvas canvas) {
		  // When there is no manager or framing rectangle, onDraw returns before posting the
		  // delayed invalidate, so redraws stop until something else invalidates the view.
		  com.google.zxing.client.android.camera.CameraManager cameraManager = com.google.zxing.client.android.camera.CameraManager.get();
		  Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
		  if (frame == null) {
		      return;
		    }
		 // The delayed invalidate after this call brings onDraw back roughly every 100 ms, and
		 // that repetition is what moves the highlight fade.
		 drawViewfinderFrame(canvas, frame);

		  // Request another update at the animation interval, but only repaint the laser line,
		  // not the entire viewfinder mask.
		  postInvalidateDelayed(100L, frame.left, frame.top, frame.right,
	            frame.bottom);
	  }
}
