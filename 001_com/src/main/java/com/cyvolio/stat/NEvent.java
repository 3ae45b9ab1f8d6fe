/*
 * Immutable holder that pairs a tag and a key with an integer value.
 */
package com.cyvolio.stat;

public class NEvent {
	public final String tag;
	public final String key;
	public final int value;

	public NEvent(String tag, String key, int value) {
		this.tag = tag;
		this.key = key;
		this.value = value;
	}
}
