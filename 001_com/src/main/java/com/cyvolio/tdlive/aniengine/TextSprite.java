/*
 * Draws one line of text as a sprite. The TextSprite setters only record text, typeface, size,
 * color, shadow and gravity on an inner TextDrawable. The first time loadDrawable runs, it turns
 * those values into Paint settings and bounds and hands the drawable to the sprite. The paint is
 * set only in init, so setter calls made after loading change the stored fields but not what is
 * drawn unless init runs again. Drawing places the text horizontally inside the bounds by gravity,
 * and can outline it in green when the sprite's debug-bounds flag is on.
 */
package com.cyvolio.tdlive.aniengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;

public class TextSprite extends Sprite {

	private TextDrawable textDrawable = new TextDrawable();

	public TextSprite(String text) {
		setText(text);
	}
	
	public static TextSprite create(String text) {
		return new TextSprite(text);
	}
	
	public TextSprite setText(String text) {
		textDrawable.setText(text);
		return this;
	}
	
	public TextSprite setTypeface(Typeface typeface) {
		textDrawable.setTypeface(typeface);
		return this;
	}
	
	public TextSprite setTextSize(float textSize) {
		textDrawable.setTextSize(textSize);
		return this;
	}
	
	public TextSprite setTextColor(int textColor) {
		textDrawable.setTextColor(textColor);
		return this;
	}
	
	public TextSprite setTextShadow(float radius, int dx, int dy, int color) {
		textDrawable.setTextShadow(radius, dx, dy, color);
		return this;
	}
	
	public TextSprite setGravity(int gravity) {
		textDrawable.setGravity(gravity);
		return this;
	}
	
	@Override
	protected boolean loadDrawable(AniEngine.IResourceLoader resourceLoader) {
		// init runs only while the sprite has no drawable, so paint and bounds are computed once.
		// The result reports whether a drawable is now set.
		if(getDrawable() == null) {
			textDrawable.init(resourceLoader);
			setDrawable(textDrawable);
		}
		return getDrawable() != null;
	}
	
	class TextDrawable extends Drawable {
		
		String text;
		
		float textSize;
		int textColor;
		
		int shadowDx;
		int shadowDy;
		int shadowColor;
		float shadowRadius;
		int gravity = Gravity.CENTER;
		
		Typeface typeface;

		Paint paint = new Paint();
		
		public void init(AniEngine.IResourceLoader resourceLoader) {
			// The size is given in sp and converted through the loader. The bounds become the
			// measured text width by the pixel text size, so a 100px-wide string at 24px gives
			// bounds (0,0,100,24).
			paint.setTextSize(resourceLoader.sp2px(textSize));
			paint.setColor(textColor);
			paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
			paint.setTypeface(typeface);
			setBounds(0, 0, (int)(paint.measureText(text)), (int)(paint.getTextSize()));
		}
		
		public TextDrawable setText(String text) {
			this.text = text;
			return this;
		}
		
		public TextDrawable setTextSize(float textSize) {
			this.textSize = textSize;
			return this;
		}
		
		public TextDrawable setTextColor(int textColor) {
			this.textColor = textColor;
			return this;
		}
		
		public TextDrawable setTextShadow(float radius, int dx, int dy, int color) {
			this.shadowDx = dx;
			this.shadowDy = dy;
			this.shadowColor = color;
			this.shadowRadius = radius;
			return this;
		}
		
		public TextDrawable setTypeface(Typeface typeface) {
			this.typeface = typeface;
			return this;
		}
		
		public TextDrawable setGravity(int gravity) {
			this.gravity = gravity;
			return this;
		}
		
		@Override
		public void draw(Canvas canvas) {
			float textWidth = paint.measureText(text);
			// The baseline sits at the text size measured from the canvas top, not from
			// bounds.top.
			float tmpy = paint.getTextSize();
			float tmpx;
			float tmpright;
			float tmpbottom;
			Rect bounds = getBounds();
			// Gravity is compared by equality, so only exactly LEFT, NO_GRAVITY or RIGHT leave the
			// centered branch, and a combined value such as LEFT|TOP is centered. Centering with
			// bounds left 0, width 100 and text 40 wide gives x = 0 + 50 - 20 = 30.
			if(gravity == Gravity.LEFT || gravity == Gravity.NO_GRAVITY) {
				tmpx = (bounds.left);
				tmpright = tmpx + textWidth;
				tmpbottom = tmpy + bounds.height();
			} else if(gravity == Gravity.RIGHT) {
				tmpx = (bounds.left + bounds.width() - textWidth);
				tmpright = tmpx+textWidth;
				tmpbottom = tmpy + bounds.height();
			} else {
				tmpx = (bounds.left + bounds.width()/2 - textWidth/2);
				tmpright =  tmpx+textWidth;
				tmpbottom = tmpy + bounds.height();
			}
			canvas.drawText(text, tmpx, tmpy, paint);

			// The outline borrows the text paint, so its color, stroke width and style are saved
			// and restored to leave the next text draw unchanged. The box starts at the baseline
			// and is bounds.height() tall.
			if(TextSprite.this.isDebugBounds()) {
				int sc = paint.getColor();
				float sw = paint.getStrokeWidth();
				Paint.Style st = paint.getStyle();
				paint.setColor(Color.GREEN);
				paint.setStrokeWidth(2);
				paint.setStyle(Paint.Style.STROKE);
				canvas.drawRect(tmpx, tmpy, tmpright, tmpbottom, paint);
				paint.setColor(sc);
				paint.setStrokeWidth(sw);
				paint.setStyle(st);
			}
		}

		@Override
		public void setAlpha(int alpha) {
			paint.setAlpha(alpha);
		}

		@Override
		public void setColorFilter(ColorFilter cf) {
			paint.setColorFilter(cf);
		}

		@Override
		public int getOpacity() {
			return PixelFormat.UNKNOWN;
		}
		
	}

}
