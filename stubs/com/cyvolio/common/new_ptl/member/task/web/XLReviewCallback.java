// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task.web;

public interface XLReviewCallback {
	void onReview(int errorCode, String errorDesc, String returnData);
}
