/*
 * Extends Gallery so a horizontal drag either moves the selected zoomed image or scrolls to
 * another page. A GestureDetector sees each touch before Gallery's own handling; onScroll measures
 * the selected image from its draw matrix and supp scale and chooses between panning the image,
 * animating it, or passing the scroll to Gallery. onFling turns a fling into a left or right key
 * press unless gestureHandled is set. On finger lift the flag is cleared and the image is animated
 * back inside the view. The owner must call setSize and the three edge setters first, because
 * every check compares against those values.
 */
package com.cyvolio.downloadprovider.openwith.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

public class XLCustomGallery extends Gallery
{
	/**
	 * Re-read from getSelectedView on each scroll and each finger lift.
	 */
	XLCustomImageView currentImage;
	int viewWidth;
	int viewHeight;
	
	/**
	 * Set through markGestureHandled and cleared on every ACTION_UP.
	 */
	boolean gestureHandled = false; //为true时onFling不切换图片
	private GestureDetector gestureDetector;
    /**
     * Edge flags set by the owner for each page; onScroll and ACTION_UP read them to decide
     * whether an edge drag moves the image instead of the gallery.
     */
    private boolean scrollLeftEnabled;
    private boolean scrollRightEnabled;
    private boolean bounceEnabled;
    
	public XLCustomGallery(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public XLCustomGallery(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		// The detector is fed in onTouchEvent, and a touch listener is attached as well.
		gestureDetector = new GestureDetector(context, new GalleryGestureListener(this, (byte) 0));
		setOnTouchListener(new GalleryTouchListener(this));
	}

    /**
     * Static so the nested listener classes can set the flag; it returns true so a caller can
     * return the value directly as a handled result.
     */
    static boolean markGestureHandled(XLCustomGallery gallery) {
        gallery.gestureHandled = true;
        return true;
    }
	
    /**
     * Should match the area the image is laid out in; scroll and release checks compare image
     * edges against these values.
     */
    public final void setSize(int x, int y) {
    	viewWidth = x;
    	viewHeight = y;
    }
    
    public final void setScrollLeftEnabled(boolean flag) {
    	scrollLeftEnabled = flag;
    }
    
    public final void setScrollRightEnabled(boolean flag) {
    	scrollRightEnabled = flag;
    }
    
    public final void setBounceEnabled(boolean flag) {
    	bounceEnabled = flag;
    }

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {    
		
		if(gestureHandled) {
			return false; //不处理消息
		}
		else {
	        // A finger that ends right of, or level with, its start goes to the previous item
	        // through DPAD_LEFT, and any other fling goes to the next item. A purely vertical
	        // fling therefore counts as rightward.
	        if(e2.getX() - e1.getX() >= 0) {
	            onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
	        } else {
	            onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
	        }
			return true;
		}	
	}
	
	/**
	 * Returns false on every path. The gallery itself only moves where super.onScroll is called;
	 * on the other paths the image is moved or animated and the gallery stays put.
	 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float x, float y)
    {
        // Distances follow GestureDetector's convention of previous minus current position, so x >
        // 0 means the finger moved left.
        currentImage = (XLCustomImageView) getSelectedView();
        if(currentImage == null)
        	return false;
        
        Matrix drawMatrix = currentImage.getDrawMatrix();        
        float[] values = new float[9];
        drawMatrix.getValues(values);
        // On-screen size is the bitmap size times the supp scale alone; the base matrix's scale is
        // not included.
        float imageWidth = currentImage.getSuppScale()*currentImage.getBitmapWidth();
        float imageHeight = currentImage.getSuppScale()*currentImage.getBitmapHeight();
        
        // Images no wider than the view: tall ones (height more than twice the width) mostly
        // scroll vertically, and others go to the gallery unless an edge flag applies.
        if((int)imageWidth <=  viewWidth) {
			if(imageHeight/imageWidth > 2.0f) { //纵图
				// A mainly vertical drag, with a horizontal step under a sixth of the width (under
				// 180 px on a 1080 px view), animates vertically by five times the vertical step
				// over 220.
				if(Math.abs(x) < viewWidth/6) {
					currentImage.animateTo(-y*5, 220);
				} else {
					// With the left flag set and the finger moving right, a fit image follows the
					// finger instead of the gallery; with the right flag set and the finger moving
					// left, the step is dropped.
					if(scrollLeftEnabled && x < 0 && currentImage.isFitToBounds()) {
						currentImage.translateBy(-x, 0);
					} else if (scrollRightEnabled && x > 0) {
						// 不交给父控件处理
					} else {
						super.onScroll(e1, e2, x, y);
					}
				}
			} else { //横图
				if(scrollLeftEnabled && x < 0 && currentImage.isFitToBounds()) {
					currentImage.translateBy(-x, 0);
				} else if(scrollRightEnabled && x > 0) {
					if(currentImage.isFitToBounds()) {
						currentImage.translateBy(-x, 0);
					}
					
					// With pan off and bounce on, a step over an eighth of the width (more than
					// 135 on a 1080 view) returns at once.
					if(!currentImage.isPanEnabled() && bounceEnabled) {						
						if(x > viewWidth/8)
							return false;
					}					
				} else {
					super.onScroll(e1, e2, x, y);
				}
			}		
        } else { //imageWidth > viewWidth
        	// MTRANS_X is the image's left edge in view pixels, so adding the scaled width gives
        	// its right edge.
        	float imageRightBoundary = values[Matrix.MTRANS_X] + imageWidth; 
        	
            Rect rect = new Rect();
            // The visible rect on screen shows whether the image's left edge is still inside the
            // screen.
            currentImage.getGlobalVisibleRect(rect);
            // Finger moving left: the gallery takes over while the image's left edge is on screen,
            // a bounce pulls back a right edge that has come inside the view, and otherwise the
            // image pans.
            if (x > 0) {
            	if(rect.left > 0) { //未达到图片左边界,由parent gallery处理
            		super.onScroll(e1, e2, x, y);
            	} else if(imageRightBoundary < viewWidth) { //达到右边界
            		if(scrollRightEnabled && !currentImage.isPanEnabled() && bounceEnabled) {    
            			currentImage.animateScrollY(viewWidth - imageRightBoundary);
                    } else {
                        super.onScroll(e1, e2, x, y);            	
                    }
            	} else if(currentImage.isTallImage()) { //纵图
	                // Tall images: a small horizontal step becomes a scroll animation of three
	                // times the vertical step, and a larger one pans on both axes.
	                if (Math.abs(x) < viewWidth/6) {
	                	currentImage.animateScrollX(-y*3);
	                } else {
	                    currentImage.translateBy(-x, -y);
	                }
	            } else { //横图                          
	                currentImage.translateBy(-x, -y);
	            }
            } else if (x < 0) {
            	if(rect.right < viewWidth) {
            		// Bounce starts only once the right side is inside four fifths of the width,
            		// below 864 on a 1080 view.
            		if(rect.right < viewWidth*4/5 && scrollRightEnabled && !currentImage.isPanEnabled() && bounceEnabled)
                	{
                		currentImage.animateScrollY(viewWidth - rect.right);
                	} else {
                		super.onScroll(e1, e2, x, y);
                	}
            	} else if(values[Matrix.MTRANS_X] > 0) {
            		super.onScroll(e1, e2, x, y);
            	} else if (currentImage.isTallImage()) { //纵图
	                if (Math.abs(x) < viewWidth/6) {
	                	currentImage.animateScrollX(-y*3);
	                } else {
	                    currentImage.translateBy(-x, -y);
	                }
	            } else { //横图            
	                currentImage.translateBy(-x, -y);
	            }
            }
        }
		return false;
    }
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector runs before super.onTouchEvent, so its listener can mark the gesture before
		// Gallery's fling handling calls onFling.
		if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
		
		switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Each lift clears the flag so the next fling can change pages again.
                gestureHandled = false;
                View imageView = getSelectedView();
                if(null != imageView && imageView instanceof XLCustomImageView) {
                	currentImage = (XLCustomImageView)imageView;
                	float imageWidth = currentImage.getSuppScale()*currentImage.getBitmapWidth();
                	float imageHeight = currentImage.getSuppScale()*currentImage.getBitmapHeight();
                	
                	// An image that fits the view, with 50 px of width to spare, is re-centred by
                	// zooming to its current scale around the view centre.
                	if((int)imageWidth <=  viewWidth - 50 && (int)imageHeight <= viewHeight) { //图片宽高均小于等于控件宽高则将其居中
                		currentImage.animateZoom(currentImage.getCurrentScale(), viewWidth/2, viewHeight/2);
                	} else { //图片至少有一个边超出屏幕
                		float[] values = new float[9];
                		Matrix drawMatrix = currentImage.getDrawMatrix();
                		drawMatrix.getValues(values);
                		float imageBottomBoundary = values[Matrix.MTRANS_Y] + imageHeight;
                		float imageRightBoundary = values[Matrix.MTRANS_X] + imageWidth;
                		
                		// With the left flag set and a fit image, a normal-ratio image whose right
                		// edge passes the view is pulled back and the switch ends; a tall one is
                		// pulled back horizontally and then vertically.
                		if(scrollLeftEnabled && currentImage.isFitToBounds() && imageHeight/imageWidth < 2.0f) {
                			if(imageRightBoundary > viewWidth) {
                				currentImage.animateScrollY(imageWidth - imageRightBoundary);
                				break;
                			}
                		} else if(scrollLeftEnabled && currentImage.isFitToBounds() && imageHeight/imageWidth >= 2.0f) {
                			currentImage.animateScrollY(imageWidth - imageRightBoundary);
                			if(values[Matrix.MTRANS_Y] > 0 && imageBottomBoundary > viewHeight) {
                        		currentImage.animateTo(-values[Matrix.MTRANS_Y], 250);
                        	}
                        	if(values[Matrix.MTRANS_Y] < 0 && imageBottomBoundary < viewHeight) {
                        		currentImage.animateTo(viewHeight - imageBottomBoundary, 250);
                        	}
                        	break;
                        }
                		// Otherwise a horizontal gap at either side is closed by moving by
                		// -MTRANS_X, and on the left-edge path any vertical gap is also closed
                		// over 250.
                		if(scrollRightEnabled && currentImage.isFitToBounds() && values[Matrix.MTRANS_X] < 0) { //右边界
                        	currentImage.animateScrollY(-values[Matrix.MTRANS_X]);
                        } else if(values[Matrix.MTRANS_X] > 0 && imageRightBoundary > viewWidth){ //左边界
                        	currentImage.animateScrollY(-values[Matrix.MTRANS_X]);
                        	
                        	if(values[Matrix.MTRANS_Y] > 0 && imageBottomBoundary > viewHeight) {
                        		currentImage.animateTo(-values[Matrix.MTRANS_Y], 250);
                        	}
                        	if(values[Matrix.MTRANS_Y] < 0 && imageBottomBoundary < viewHeight) {
                        		currentImage.animateTo(viewHeight - imageBottomBoundary, 250);
                        	}
                        } else { //左右边界都未超出
                    		// Neither side is beyond the view: a taller image closes a top gap and
                    		// then a bottom gap, and a shorter one is moved back inside. Height
                    		// 1500 in a 1200 view with MTRANS_Y 100 moves up 100, and its bottom
                    		// at 1600 needs no second move.
                    		if(imageHeight > viewHeight) {
                    			if(values[Matrix.MTRANS_Y] > 0) {
                    				currentImage.animateTo(-values[Matrix.MTRANS_Y], 250);
                    			} 
                    			if(imageBottomBoundary < viewHeight) {
                    				currentImage.animateTo(viewHeight - imageBottomBoundary, 250);
                    			}
                    		} else {
                    			if(values[Matrix.MTRANS_Y] < 0) {
                    				currentImage.animateTo(-values[Matrix.MTRANS_Y], 250);
                    			} else if(imageBottomBoundary > viewHeight) {
                    				currentImage.animateTo(viewHeight - imageBottomBoundary, 250);
                    			}
                    		}
                    	}
                	}
                }
                break;        
        }
		// Gallery still receives every event, so its own scrolling, fling and tap handling run
		// after the logic above.
		return super.onTouchEvent(event);
	}
}
