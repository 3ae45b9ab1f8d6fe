/*
 * Plain data holder for one video definition: display name, raw type, play URL, format and pixel
 * size.
 */
package com.cyvolio.downloadprovider.model.protocol.definition;

/** 视频清晰度 */
public class Definition {

	/** 视频清晰度，如：标清、高清、超清、原画 */
	public String defName;

	/** 视频清晰度的原始值，如：hd、shd、201等 */
	public String defType;

	/** 视频播放地址 */
	public String url;

	public String format;

	public int width;

	public int height;
}
