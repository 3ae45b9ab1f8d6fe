/*
 * Builds social-share controllers from a ShareBean for the Umeng share library. The constructor
 * registers two UMWXHandler instances, one for WEIXIN friends and one for WEIXIN circle. Each get*
 * method then asks UMServiceFactory for a controller and sets its platform list, its plain text
 * and its main image. It also adds separate WEIXIN and circle content before returning the
 * controller. The methods differ in which bean fields they decode, which image the WEIXIN content
 * uses, and how the text and target URL are built.
 */
package com.cyvolio.downloadprovider.umeng;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.cyvolio.downloadprovider.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 友盟分享工具类
 */
public class UmengShareUtils {
	private static final String TAG = UmengShareUtils.class.getSimpleName();
	private Context context = null;
	private String appId = null;
	private String appSecret = null;

	/**
	 * Both handlers get the same credentials, and only the second is marked with
	 * setToCircle(true). Each new instance of this class registers the pair again.
	 */
	public UmengShareUtils(Context context, String appId, String appSecret) {
		this.context = context;
		this.appId = appId;
		this.appSecret = appSecret;

		// 支持微信好友添加
		UMWXHandler wxHandler = new UMWXHandler(this.context, this.appId, this.appSecret);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈添加
		wxHandler = new UMWXHandler(this.context, this.appId, this.appSecret);
		wxHandler.setToCircle(true);
		wxHandler.addToSocialSDK();
	}

	/**
	 * 下载详情页展示
	 */
	public UMSocialService getDownloadDetailUmengService(ShareBean bean) {
		// Each get* method requests the controller with the same descriptor and
		// RequestType.SOCIAL, then sets its platforms, text and media before returning it.
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String title = bean.getTitle();
		String imgUrl = bean.getImgUrl();
		String pageUrl = bean.getPageUrl();
		String wxUrl = bean.getWxUrl();
		String content = "";
		try {
			// Only content falls back to an empty string. pageUrl and wxUrl stay null when the
			// bean has none. URLDecoder turns '+' into a space and %XX sequences into UTF-8
			// characters.
			content = bean.getContent() != null ? URLDecoder.decode(bean.getContent(), "UTF-8") : "";
			pageUrl = pageUrl != null ? URLDecoder.decode(pageUrl, "UTF-8") : pageUrl;
			wxUrl = wxUrl != null ? URLDecoder.decode(wxUrl, "UTF-8") : wxUrl;
		} catch (UnsupportedEncodingException e) {
			// 解码失败时保留已解码的部分
		}
		
		mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);
		
		// This default template embeds pageUrl and the decoded content. For example, a
		// 150-character content gives its first 110 characters, then "...", pageUrl and the
		// suffix. Content of exactly 110 characters keeps the template.
		String ss = "用飞梭下载（"+pageUrl+"）扫描二维码就可以下载《"+content+"》~ 速度超级快！资源多，要啥有啥~ @飞梭下载";
		if (!TextUtils.isEmpty(content) && content.length() > 110) {
			ss = content.substring(0, 110) + "..."+pageUrl+"。@飞梭下载";
		}
		mController.setShareContent(ss);

		// 设置分享图片
		mController.setShareMedia(new UMImage(context, imgUrl));

		// 设置分享到微信好友参数
		String wxShareContent = "使用飞梭下载可以下载 " + content;
		// Both WEIXIN friend and circle content use this bundled drawable. imgUrl only feeds the
		// main share image.
		Bitmap weixinBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.wechat_icon);
		WeiXinShareContent weixinShareContent = new WeiXinShareContent(new UMImage(context, weixinBitmap));
		weixinShareContent.setTitle(title);
		weixinShareContent.setShareContent(wxShareContent);
		weixinShareContent.setTargetUrl(wxUrl);
		mController.setShareMedia(weixinShareContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent(new UMImage(context, weixinBitmap));
		// The circle title reuses wxShareContent rather than the bean title.
		circleMedia.setTitle(wxShareContent);
		circleMedia.setShareContent(wxShareContent);
		circleMedia.setTargetUrl(wxUrl);
		mController.setShareMedia(circleMedia);
		return mController;
	}
	/**
	 * 新分享玩法
	 */
	public UMSocialService getNewUmengService(ShareBean bean){
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String title = bean.getTitle();
		String imgUrl = bean.getImgUrl();
		String wxUrl = bean.getWxUrl();
		String content = "";
		String myUrl  = "";
		try {
			// Unlike the detail method, an empty string is also mapped to "" here. wxUrl is
			// decoded into myUrl, which becomes the target URL of both WEIXIN contents.
			content = !TextUtils.isEmpty(bean.getContent()) ? URLDecoder.decode(bean.getContent(), "UTF-8") : "";
			myUrl = !TextUtils.isEmpty(wxUrl) ? URLDecoder.decode(wxUrl, "UTF-8") : "";
		} catch (UnsupportedEncodingException e) {
			// 解码失败时保留已解码的部分
		}
		
		mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);
		mController.setShareContent(content+myUrl);
		mController.getConfig().removePlatform(SHARE_MEDIA.RENREN,SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QZONE,SHARE_MEDIA.QQ,SHARE_MEDIA.EMAIL,SHARE_MEDIA.SMS);
		
		// The plain text is content followed directly by myUrl and the suffix, with the same
		// 110-character cut as the detail method.
		String ss = content+myUrl+"。@飞梭下载";
		if (!TextUtils.isEmpty(content) && content.length() > 110)
			ss = content.substring(0, 110) + "..." + myUrl+"。@飞梭下载";
		mController.setShareContent(ss);
		mController.setShareMedia(new UMImage(context, imgUrl));
		
		// Here the friend and circle content both use the remote imgUrl, and the circle title is
		// the decoded content.
		WeiXinShareContent wxContent = new WeiXinShareContent(new UMImage(context, imgUrl));
		wxContent.setTitle(title);
		wxContent.setShareContent(content);
		wxContent.setTargetUrl(myUrl);
		mController.setShareMedia(wxContent);
		
		CircleShareContent circleContent = new CircleShareContent(new UMImage(context, imgUrl));
		circleContent.setTitle(content);
		circleContent.setShareContent(content);
		circleContent.setTargetUrl(myUrl);
		mController.setShareMedia(circleContent);
		
		return mController;
	}
	/**
	 * 去娱乐分享玩法
	 */
	public UMSocialService getRelaxUmengService(ShareBean bean){
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String title = bean.getTitle();
		String imgUrl = bean.getImgUrl();
		// The target URL here comes from the bean's pageUrl, not its wxUrl.
		String wxUrl = bean.getPageUrl();
		String content = "";
		String myUrl  = "";
		try {
			content = URLDecoder.decode(bean.getContent(), "UTF-8");
			myUrl = URLDecoder.decode(wxUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// 解码失败时保留已解码的部分
		}
		
		mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);
		
		String ss = content+myUrl+"。@飞梭下载";
		if (!TextUtils.isEmpty(content) && content.length() > 110)
			ss = content.substring(0, 110) + "..." + myUrl+"。@飞梭下载";
		mController.setShareContent(ss);
		mController.setShareMedia(new UMImage(context, imgUrl));
		
		WeiXinShareContent wxContent = new WeiXinShareContent(new UMImage(context, imgUrl));
		wxContent.setTitle(title);
		wxContent.setShareContent(content);
		wxContent.setTargetUrl(myUrl);
		mController.setShareMedia(wxContent);
		
		CircleShareContent circleContent = new CircleShareContent(new UMImage(context, imgUrl));
		circleContent.setTitle(content);
		circleContent.setShareContent(content);
		circleContent.setTargetUrl(myUrl);
		mController.setShareMedia(circleContent);
		
		return mController;
	}

	@Deprecated
	public UMSocialService getUmengService(ShareBean bean) {
		UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
		String title = bean.getTitle();
		String imgUrl = bean.getImgUrl();
		String pageUrl = bean.getPageUrl();
		mController.getConfig().setPlatforms(SHARE_MEDIA.SINA,SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.TENCENT);
		// 设置分享内容
		mController.setShareContent(context.getString(R.string.umeng_share_leftBookSign) + title + context.getString(R.string.umeng_share_rightBookSign)
				+ context.getString(R.string.umeng_share_showMessage));
		// 设置分享图片
		mController.setShareMedia(new UMImage(context, context.getString(R.string.umeng_share_two_dimensioncode)));

		// 设置分享到微信好友参数
		String wxShareContent = context.getString(R.string.umeng_share_weixin_content);
		String wxUrlPreStr = context.getString(R.string.umeng_share_weixin_detail_url);
		String wxUrl = wxUrlPreStr;
		try {
			// URLEncoder turns a space into '+' and '/' into %2F, so "a b/c" is appended as
			// "a+b%2Fc".
			wxUrl = wxUrl + URLEncoder.encode(pageUrl, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// 编码失败时只使用前缀地址
		}
		UMImage imgForSina = new UMImage(context, imgUrl);
		WeiXinShareContent weixinShareContent = new WeiXinShareContent(imgForSina);
		weixinShareContent.setTitle(title);
		weixinShareContent.setShareContent(wxShareContent);
		weixinShareContent.setTargetUrl(wxUrl);
		mController.setShareMedia(weixinShareContent);

		// 设置朋友圈分享的内容
		CircleShareContent circleMedia = new CircleShareContent(new UMImage(context, imgUrl));
		circleMedia.setTitle(title);
		circleMedia.setShareContent(wxShareContent);
		circleMedia.setTargetUrl(wxUrl);
		mController.setShareMedia(circleMedia);

		return mController;
	}
}
