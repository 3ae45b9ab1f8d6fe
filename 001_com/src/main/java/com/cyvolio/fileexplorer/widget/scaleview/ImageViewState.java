/*
 * Serializable snapshot of an image view's scale, center point and orientation; the center is
 * stored as two floats, and getCenter builds a new PointF from them on each call.
 */
package com.cyvolio.fileexplorer.widget.scaleview;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {

	private float mScale;

	private float mCenterX;

	private float mCenterY;

	private int mOrientation;

	public ImageViewState(float scale, PointF center, int orientation) {
		this.mScale = scale;
		this.mCenterX = center.x;
		this.mCenterY = center.y;
		this.mOrientation = orientation;
	}

	public float getScale() {
		return mScale;
	}

	public PointF getCenter() {
		return new PointF(this.mCenterX, this.mCenterY);
	}

	public int getOrientation() {
		return mOrientation;
	}
}
