package com.cyvolio.downloadprovider.web.core;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Finds the download links in a text (one or more, separated by spaces or lines), in order and once each. */
public class UrlParser {
	private static final Pattern LINK = Pattern.compile(
			"(?i)(?:https?|ftp|thunder|ed2k|magnet):[^\\s\"'<>]+");

	public static List<String> parseUrls(String text) {
		List<String> urls = new ArrayList<String>();
		if (text == null) {
			return urls;
		}
		Matcher m = LINK.matcher(text);
		while (m.find()) {
			String url = m.group();
			if (!urls.contains(url)) {
				urls.add(url);
			}
		}
		return urls;
	}
}
