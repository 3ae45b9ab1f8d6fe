/*
 * Pairs a name string with a reference URL string, as plain public fields.
 */
package com.cyvolio.downloadprovider.reader.model;

public class ChapterRefUrlModel {
	public String name;
	public String refUrl;
}
