// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register.task;

/** A registration task; the review screen hands it the review's outcome. */
public class RegisterTask {
	public void onReview(int errorCode, String errorDesc, String reviewUrl) {
	}
}
