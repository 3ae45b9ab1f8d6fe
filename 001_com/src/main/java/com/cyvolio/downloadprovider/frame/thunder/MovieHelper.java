package com.cyvolio.downloadprovider.frame.thunder;

/** The movie screen's helper; the screen names it and calls none of its members. */
class MovieHelper {
}
