/*
 * Lets a drawable be flagged as displayed and as cached.
 */
package com.cyvolio.common.widget;

interface RecycleDrawable {
	void setIsDisplayed(boolean isDisplayed);
	
	void setIsCached(boolean isCached);
}
