package com.cyvolio.mediaplayer;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the player of a path: the first alternative whose rule takes the path acts.
 */
final class PlayerChooser {
	interface PlayerAlternative {
		boolean rule(String urlPath);

		void action();
	}

	private final List<PlayerAlternative> alternatives = new ArrayList<PlayerAlternative>();

	void add(PlayerAlternative alternative) {
		alternatives.add(alternative);
	}

	/** Returns false when no alternative took the path. */
	boolean choose(String urlPath) {
		for (PlayerAlternative alternative : alternatives) {
			if (alternative.rule(urlPath)) {
				alternative.action();
				return true;
			}
		}
		return false;
	}
}
