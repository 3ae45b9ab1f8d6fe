package com.cyvolio.downloadprovider.app;

/** The page shown slides in: InAnimationListener's work for the incoming page. */
final class OutAnimationListener extends InAnimationListener {

	OutAnimationListener(TaskDetailGroup group) {
		super(group);
	}
}
