/*
 * Constructing an instance runs the two native registration calls, codec first; the object holds
 * no state.
 */
package com.cyvolio.mediaplayer;

public class RegisterCodec {
	public RegisterCodec() throws Exception
	{
		native_avcodec_register_all();
		native_av_register_all();
	}
	private native void native_avcodec_register_all();
    private native void native_av_register_all();
}
