package com.cyvolio.tdlive.base;

/** The view helpers (util.ViewUtil) under the name some live views use. */
public class ViewUtil extends com.cyvolio.tdlive.util.ViewUtil {
}
