package com.cyvolio.downloadprovider.umeng;

/**
 * What one share shows: its title, image, page link, WeChat link and text (the text and links may
 * be URL-encoded; UmengShareUtils decodes them).
 */
public class ShareBean {
	private String title;
	private String imgUrl;
	private String pageUrl;
	private String wxUrl;
	private String content;

	public ShareBean(String title, String imgUrl, String pageUrl, String wxUrl, String content) {
		this.title = title;
		this.imgUrl = imgUrl;
		this.pageUrl = pageUrl;
		this.wxUrl = wxUrl;
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getPageUrl() {
		return pageUrl;
	}

	public String getWxUrl() {
		return wxUrl;
	}

	public String getContent() {
		return content;
	}
}
