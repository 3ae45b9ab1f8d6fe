package com.cyvolio.downloadprovider.homepage.relax;

/** The relax card's poster height from its width, at RelaxTrollSize's aspect. */
public class TrollSizer {
	private static TrollSizer sInstance;

	private final RelaxTrollSize size = RelaxTrollSize.newCounter();

	public static synchronized TrollSizer getInstance() {
		if (sInstance == null) {
			sInstance = new TrollSizer();
		}
		return sInstance;
	}

	public int heightForWidth(int width) {
		return size.countPicHeight(size.countPicWidth(width));
	}
}
