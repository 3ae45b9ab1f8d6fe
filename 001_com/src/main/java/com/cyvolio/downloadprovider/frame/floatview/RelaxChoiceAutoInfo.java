/*
 * Adds two long fields for the top id and top time.
 */
package com.cyvolio.downloadprovider.frame.floatview;

import com.cyvolio.downloadprovider.model.protocol.relax.FunInfo;

public class RelaxChoiceAutoInfo extends FunInfo {
	public long mTopId ;
	public long mTopTime ;
}
