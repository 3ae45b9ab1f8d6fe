package com.cyvolio.downloadprovider.platform;

/**
 * The app's fixed configuration: where its bundled data files are.
 */
public class ThunderConfig {
	/** The square's default data (the answer's form of the square server), in the app's assets. */
	public static String getSquareDefaultDataFilePath() {
		return "square/square_default_data.json";
	}
}
