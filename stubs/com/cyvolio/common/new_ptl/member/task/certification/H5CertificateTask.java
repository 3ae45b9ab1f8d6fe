// Stand-in for the member (sign-in) SDK, which is not rebuilt: no user is signed in, no task runs.
package com.cyvolio.common.new_ptl.member.task.certification;

import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;

/** The real-name certification task; the certificate screen hands it its result. */
public class H5CertificateTask extends XLMemberTask {
	public H5CertificateTask(XLMemberManager manager) {
		super(manager);
	}

	public void onH5Certificate(int result, String subResult) {
	}
}
