/*
 * Shows the Thunder guide over a target view at most once per process, because each shown type is
 * kept in a static set that is checked before a guide is created.
 */
package com.cyvolio.downloadprovider.app.guide;

import android.app.Activity;
import android.view.View;

import java.util.HashSet;

public class GuideFactory {

	public enum GuideType {
		Thunder
	}

	private static HashSet<GuideType> shownGuides = new HashSet<GuideFactory.GuideType>();

	public static void showGuide(Activity activity, GuideType type, View target) {
		switch (type) {
		case Thunder:
			if (!shownGuides.contains(type)) {
				ThunderGuide guide = new ThunderGuide();
				guide.createGuide(activity, target);
				shownGuides.add(type);
			}

			break;

		default:
			break;
		}
	}
}
