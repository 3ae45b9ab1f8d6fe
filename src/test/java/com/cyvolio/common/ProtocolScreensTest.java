package com.cyvolio.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.cyvolio.common.new_ptl.member.act.XLReviewActivity;
import com.cyvolio.common.new_ptl.member.core.XLMemberManager;
import com.cyvolio.common.new_ptl.member.task.XLMemberTask;
import com.cyvolio.common.new_ptl.member.task.certification.ui.XLRealNameCertificateActivity;
import com.cyvolio.common.new_ptl.member.task.webview.UserBaseWebViewTask;
import com.cyvolio.downloadprovider.bp.url.BpUrlLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The member SDK's review screen: opened by review(), it shows the page and hands back the outcome. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolScreensTest {

	@Test
	public void reviewScreenShowsThePageAndReportsBack() {
		Application app = RuntimeEnvironment.getApplication();
		final int[] got = {0};
		XLMemberManager.getInstance().addTask(7, new XLMemberTask(XLMemberManager.getInstance()) {
			@Override
			public void onReview(int errorCode, String errorDesc, String returnData) {
				got[0] = errorCode;
			}
		});
		assertTrue(XLReviewActivity.review(app, 7, "http://review.example/captcha"));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(XLReviewActivity.class.getName(), started.getComponent().getClassName());

		ActivityController<XLReviewActivity> controller = Robolectric.buildActivity(XLReviewActivity.class, started).setup();
		XLReviewActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals(BpUrlLoader.toServerUrl("http://review.example/captcha"), shadowOf(web).getLastLoadedUrl());

		activity.onBackPressed();
		assertEquals(30001, got[0]);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void certificationBridgeAnswersTheCertificationPageOnly() {
		XLRealNameCertificateActivity activity = Robolectric.buildActivity(XLRealNameCertificateActivity.class,
				new Intent().putExtra("EXTRA_CER_TASK_ID", 7)).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		WebView web = (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		UserBaseWebViewTask.XLJSWebViewBridge bridge = (UserBaseWebViewTask.XLJSWebViewBridge) shadowOf(web).getJavascriptInterface("XLJSWebViewBridge");
		bridge.sendMessage("nativeGetUserInfo", "", "onUser");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:onUser('{"));

		// a link followed to another site: its page gets no session
		web.loadUrl("http://other.example/page.html");
		bridge.sendMessage("nativeGetUserInfo", "", "onUser");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("http://other.example/page.html", shadowOf(web).getLastLoadedUrl());
	}
}
