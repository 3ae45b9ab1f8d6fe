package com.cyvolio.tdlive.base;

/** ViewFinder under the name some live views use. */
public class ViewHelper extends ViewFinder {
}
