/*
 * Item shapes passed to the template views, which size items and spacing by them.
 */
package com.cyvolio.downloadprovider.frame.template;

public enum ItemShape {
	square, 
	rectangle,
	subject,
	none
}
