/*
 * Callback for a camera switch, passing a boolean isFrontMirror flag.
 */
package com.duanqu.qupai.recorder;

public interface SwitchCameraListener {

	public void onCameraSwitch(boolean isFrontMirror);
}
