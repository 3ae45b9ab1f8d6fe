/*
 * Lazily created single instance with no state and no behaviour beyond getInstance, which is
 * synchronized so concurrent first calls create one object.
 */
package com.cyvolio.downloadprovider.frame.resourcegroup.logic;

/**
 * 单例模式
 */
public class OldTemplateDataCtrl {
	private static OldTemplateDataCtrl instance;


	private OldTemplateDataCtrl() {
	}

	public static synchronized OldTemplateDataCtrl getInstance() {
		if (instance == null) {
			instance = new OldTemplateDataCtrl();
		}
		return instance;
	}

}
