package com.cyvolio.downloadprovider.homepage.core;

import android.app.Activity;

/**
 * <委员会卡片工厂类>
 *
 */
@SuppressWarnings("rawtypes")
public interface HomeCardViewFactory {

	<T> HomeCardView<T> createView(Activity context);
}
