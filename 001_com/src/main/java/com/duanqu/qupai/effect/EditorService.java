/*
 * Declares the editor's service hub: render, timeline, effect and player services, the thumbnail
 * fetcher, the project URI, saving by UI mode, render-change listener registration, and lifecycle
 * hooks.
 */
package com.duanqu.qupai.effect;

import android.net.Uri;

import com.duanqu.qupai.project.UIMode;

public interface EditorService {

    RenderEditService getRenderEditService();

    VideoTimelineEditService getTimelineEditService();

    EffectService getEffectUseService(int renderMode);

    Player getPlayer();

    Uri getProjectUri();

    void saveProject(UIMode uiMode);

    void addOnRenderChangeListener(OnRenderChangeListener onRenderChangeListener);

    void addOnRenderChangeListenerUnique(OnRenderChangeListener onRenderChangeListener);

    ThumbnailFetcher getThumbnailFetcher();

    public void onStart();
    public void onStop();
    public void onResume();
    public void onPause();
    public void onDestroy();
}
