// Stand-in for the register SDK (sign-up), which is not rebuilt: no registration task runs.
package com.cyvolio.common.register.task.review;

public interface ReviewListener {
	void onReview(int errorCode, String errorDesc, String returnData);
}
