// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh, not served by a registry):
// the labels of a refresh indicator, as its callers set them.
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLastUpdatedLabel(CharSequence label);
}
