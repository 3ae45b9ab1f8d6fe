/*
 * Shows one bitmap through a draw matrix made of a base matrix followed by a supp matrix; every
 * zoom and pan here changes only the supp matrix. setImageBitmap works out fit scales from the
 * view and bitmap sizes set beforehand, flags tall images, and zooms to a starting scale. Zoom and
 * pan calls then re-apply the combined matrix, and clampTranslation centres the image or snaps it
 * to the view edges. Animated moves post runnables to a handler with a start time and a rate, and
 * share the scroll offset and velocity fields with them.
 */
package com.cyvolio.downloadprovider.openwith.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

public class XLCustomImageView extends ImageView {
	protected Bitmap bitmap;
    protected int defaultWidth = -1;
    protected int defaultHeight = -1;
    /**
     * setImageBitmap raises it to 10 for tall images and sets it back to 4 otherwise.
     */
    public float maxScale = 4.0f;
    private float currentScale;
    /**
     * Starts at 0, so the first zoomAround has no lower clamp; afterwards it is 70% of the last
     * scale, or the fit-height scale for tall images.
     */
    private float minScale;
    private float fitScale;
    private float fitWidthScale;
    private float fitHeightScale;
    /**
     * Scratch array refilled by each getSuppScale call.
     */
    private float[] matrixValues = new float[9];   
    /**
     * getDrawMatrix rebuilds the shared drawMatrix instance as base followed by supp on every
     * call, so each caller gets back the same object.
     */
    private Matrix baseMatrix = new Matrix();
    private Matrix suppMatrix = new Matrix();
    private Matrix drawMatrix = new Matrix();
    
    private int bitmapWidth; //original bitmap width
    private int bitmapHeight; //original bitmap height 
    /**
     * Set by the owner before setImageBitmap, which uses them with the bitmap sizes to compute the
     * fit scales.
     */
    private int viewWidth;
    private int viewHeight;
    
    private boolean tallImage;
    private boolean panEnabled;
    private boolean fitToBounds = true;
    
    /**
     * Created on the constructing thread; the animation runnables are posted here.
     */
    Handler handler = new Handler();
    /**
     * Shared with the animation runnables; animateScrollX and animateTo reset the Y offset and
     * both scroll calls reset the velocity before posting.
     */
    float scrollOffsetX = 0.0f;
    float scrollOffsetY = 0.0f;
    float flingVelocity = 0.0f;
    
    public XLCustomImageView(Context context) {
        super(context);
        setScaleType(ImageView.ScaleType.MATRIX);
    }
    
    public XLCustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ImageView.ScaleType.MATRIX);
    }

    public XLCustomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ImageView.ScaleType.MATRIX);
    }
    
	/**
	 * Clamps to [minScale, maxScale], then scales the supp matrix by the ratio of the new scale to
	 * its current scale so the result equals newScale. A supp scale of 0.5 and a newScale of 1.5
	 * give postScale by 3 around the focal point. The lower bound is reset for the next call and
	 * clampTranslation re-centres.
	 */
	private void zoomAround(float newScale, float focalX, float focalY) {
        if (newScale > maxScale) {
            newScale = maxScale;
        } else if (newScale < minScale) {
            newScale = minScale;
        }
        currentScale = newScale;
        if(!tallImage) {
        	minScale = newScale*0.7f;
        } else {
        	minScale = fitHeightScale;
        }

        float currentSuppScale = getSuppScale();
        float ratio = newScale / currentSuppScale;
        suppMatrix.postScale(ratio, ratio, focalX, focalY);
        setImageMatrix(getDrawMatrix());        
        clampTranslation();
    }

	/**
	 * Maps the bitmap bounds through the draw matrix; on each axis a smaller image is centred and
	 * a larger one has any gap at either edge closed. View width 1080, image width 800 and left 50
	 * give deltaX = 140 - 50 = 90.
	 */
	private void clampTranslation() {
        if (bitmap == null) {
            return;
        }

        Matrix imageMatrix = getDrawMatrix();
        
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        imageMatrix.mapRect(rect);

        float width = rect.width();
        float height = rect.height();
        float deltaX = 0f;
        float deltaY = 0f;
        
    	if (width < viewWidth) {
            deltaX = (viewWidth - width) / 2 - rect.left;
        } else if (rect.left > 0) {
            deltaX = -rect.left;
        } else if (rect.right < viewWidth) {
            deltaX = viewWidth - rect.right;
        }

        if (height < viewHeight) {
            deltaY = (viewHeight - height) / 2 - rect.top;
        } else if (rect.top > 0) {
            deltaY = -rect.top;
        } else if (rect.bottom < viewHeight) {
           deltaY = viewHeight - rect.bottom;
        }
        
        translateBy(deltaX, deltaY);
        setImageMatrix(getDrawMatrix());
    }
	
	/**
	 * Clears fitToBounds, which the gallery checks before letting edge drags move the image;
	 * setImageBitmap sets it again.
	 */
	public final void resetState() {
        tallImage = false;
        fitToBounds = false;
    }
	
	/**
	 * Posts a ScrollXRunnable with the given value divided by 250, after resetting the Y offset
	 * and velocity.
	 */
	protected final void animateScrollX(float flingVelocity_) {
        scrollOffsetY = 0;
        flingVelocity = 0;
        final long startTime = System.currentTimeMillis();
        handler.post(new ScrollXRunnable(this, startTime, flingVelocity_/250));
    }
	
	/**
	 * Moves in view pixels after any earlier supp transforms and applies at once, with no
	 * clamping.
	 */
	protected final void translateBy(float deltaX, float deltaY) {
        suppMatrix.postTranslate(deltaX, deltaY);
        setImageMatrix(getDrawMatrix());
    }
	
	/**
	 * Clamps and zooms like zoomAround but leaves currentScale and minScale unchanged.
	 */
	protected final void zoomBy(float scale, float focalX, float focalY)
    {
        float clampedScale = scale;
        if(scale > maxScale)
        {
            clampedScale = maxScale;
        } else if(scale < minScale)
        {
            clampedScale = minScale;
        }
        
        float ratio = clampedScale / getSuppScale();
        suppMatrix.postScale(ratio, ratio, focalX, focalY);
        setImageMatrix(getDrawMatrix());        
        clampTranslation();
    }
    
    public final void setBitmapWidth(int w) {
    	bitmapWidth = w;
    }

    public final void setBitmapHeight(int h) {
    	bitmapHeight = h;
    }
    
    public final void setViewWidth(int w) {
    	viewWidth = w;
    }
    
    public final void setViewHeight(int h) {
    	viewHeight = h;
    }
    
    /**
     * Divides by 200; unlike animateScrollX it keeps the current Y offset.
     */
    protected final void animateScrollY(float flingVelocity_) {
        flingVelocity = 0;
        final long startTime = System.currentTimeMillis();
        handler.post(new ScrollYRunnable(this, startTime, flingVelocity_/200));
    }
    
    /**
     * The rate is distance over duration: 100 px over 250 gives 0.4 per unit.
     */
    protected final void animateTo(float deltaY, float duration) {
    	scrollOffsetY = 0;
    	float deltaYPerSecond = deltaY / duration;
    	long startTime = System.currentTimeMillis();
    	handler.post(new TranslateYRunnable(this, duration, startTime, deltaYPerSecond));
    }
    
    /**
     * Steps the supp scale toward the target in 200 equal parts; going from 1.0 to 2.0, each part
     * is 0.005.
     */
    protected final void animateZoom(final float targetScale, final float focalX, final float focalY) {
    	float deltaScale = (targetScale - getSuppScale()) / 200;
    	float currentScale = getSuppScale();
        long startTime = System.currentTimeMillis();
        
        handler.post(new ZoomRunnable(this, startTime, currentScale, deltaScale, focalX, focalY));
    }
    
    public final boolean isTallImage() {
    	return tallImage;
    }

	public final void disablePan() {
    	panEnabled = false;
    }
	
	public final boolean isPanEnabled() {
    	return panEnabled;
    }
	
	public final boolean isFitToBounds() {
    	return fitToBounds;
    }
	
	public final float getFitScale() {
		return fitScale;
    }
	
	public final float getBitmapWidth() {
		return bitmapWidth;
    }
	
	public final float getBitmapHeight() {
    	return bitmapHeight;
    }
	
	protected final Matrix getDrawMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        return drawMatrix;
    }
	
	/**
	 * Returns the X scale; each postScale here uses equal X and Y ratios, so it stands for both
	 * axes.
	 */
	protected final float getSuppScale() {
        suppMatrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }
	
	public final float getCurrentScale() {
		return currentScale;
	}
    	
	@Override
	public void setImageBitmap(Bitmap bitmap) {
    	super.setImageBitmap(bitmap);
    	// The sizes come from setBitmapWidth and setBitmapHeight, not from the bitmap, so the
    	// owner must set them and the view size before this call.
    	fitToBounds = true;
    	this.bitmap = bitmap;
    	fitWidthScale = (float)viewWidth / (float)bitmapWidth;
    	fitHeightScale = (float)viewHeight / (float)bitmapHeight;
    	fitScale = Math.min(fitWidthScale, fitHeightScale);
    	
		// Both sizes are ints, so the quotient is an integer: 1100/500 gives 2 and counts as tall,
		// while 900/500 gives 1.
		if(bitmapHeight/bitmapWidth >= 2.0f) {
			tallImage = true;
            maxScale = 10.0f; 
		} else {
			tallImage = false;
            maxScale = 4.0f;
		}
		
    	// Chooses the starting zoom by size case: an image whose quotient is above 2 is scaled to
    	// the view width and anchored at the top centre, and others use fitScale around a focal
    	// point. A small image whose fit scale exceeds 10 stays at scale 1.
    	if(bitmapWidth > viewWidth && bitmapHeight > viewHeight) {
    		if(bitmapHeight/bitmapWidth > 2.0f) {
    			zoomAround((float)viewWidth/bitmapWidth, viewWidth/2, 0);
    		} else {
    			zoomAround(fitScale, viewWidth/2.0f, viewHeight/2.0f);
    		}
    	} else if(bitmapWidth < viewWidth && bitmapHeight < viewHeight && fitScale > 10) {
    		if(bitmapHeight/bitmapWidth > 2.0f) {
    			zoomAround((float)viewWidth/bitmapWidth, viewWidth/2, 0);
    		} else {
    			zoomAround(1.0f, viewWidth/2.0f, viewHeight/2.0f);
    		}
    	} else if(bitmapHeight < viewHeight && bitmapWidth > viewWidth) {
    		if(bitmapHeight/bitmapWidth > 2.0f) {
    			zoomAround((float)viewWidth/bitmapWidth, viewWidth/2, 0);
    		} else {
    			zoomAround(fitScale, viewWidth/2, (viewHeight-bitmapHeight)/2.0f);
    		}
    	} else if(bitmapWidth < viewWidth && bitmapHeight > viewHeight) {
    		if(bitmapHeight/bitmapWidth > 2.0f) {
    			zoomAround((float)viewWidth/bitmapWidth, viewWidth/2, 0);
    		} else {
    			zoomAround(fitScale, (viewWidth-bitmapWidth)/2, viewHeight/2.0f);
    		}
    	} else {
    		if(bitmapHeight/bitmapWidth > 2.0f) {
    			zoomAround((float)viewWidth/bitmapWidth, viewWidth/2, 0);
    		} else {
    			zoomAround(fitScale, viewWidth/2, viewHeight/2);
    		}
    	}
    	
    }
}
