/*
 * Holds the editor's UI settings: the host activity, the overlay and timeline containers, and
 * resource ids for overlay buttons and timeline edit handles. It also holds the one-shot quantum
 * duration and the font and asset sources. Instances come only from EditorUIConfigBuilder, whose
 * build fills in defaults. Layout presence decides hasOverlay and hasTimeline, a missing activity
 * is taken from a layout's context, and timeline edit resources get defaults only when both
 * layouts exist. The mask views and overlay layout can be replaced after build through
 * package-private setters; the other fields have no setters.
 */
package com.duanqu.qupai.effect;

import android.app.Activity;
import android.view.ViewGroup;

import com.duanqu.qupai.asset.AssetRepository;
import com.duanqu.qupai.asset.FontResolver;
import com.duanqu.qupai.widget.BackgroundMaskView;
import com.duanqu.qupai.widget.EditBarMaskView;
import com.duanqu.qupainilui.R;

public class EditorUIConfig {
    private final Activity activity;

    /**
     * True only when the builder had an overlay layout; there is no setter for it.
     */
    private final boolean hasOverlay;

    /**
     * Not final: setOverlayLayout can swap the container after build, while hasOverlay keeps the
     * value computed at build time.
     */
    private ViewGroup overlayLayout;

    private final boolean hasTimeline;


    /**
     * Attached after construction through the package-private setter; null until then.
     */
    private BackgroundMaskView backgroundMaskView;

    private EditBarMaskView editBarMaskView;


    private final ViewGroup timelineLayout;


    /**
     * Resource ids for overlay button images; they stay 0 when unset, because the builder gives
     * them no default.
     */
    private final int overlayUIBDelete;

    private final int overlayUIBTextedit;

    private final int overlayUIBTransform;

    private final int overlayUIBMirror;

    private final int overlayUIBstroke;

    private final int overlayUIBDotte;


    /**
     * Edit handle and background drawables plus the mask color; the builder fills defaults only
     * when both the overlay and timeline layouts exist.
     */
    private final int timelineEditUIStart;

    private final int timelineEditUIEnd;

    private final int timelineEditUIBackground;

    private final int timelineEditUIMask;

    /**
     * Fixed at 8; no builder option changes it.
     */
    private final int thumbnailLengthOneshot = 8;


    private final int overlayTextLabel;

    private final boolean isShowTextLabel;

    /**
     * One-shot quantum length, used by EditorServiceImpl as the timeline quantum duration; it is
     * 15000 when the builder got 0.
     */
    private long durationOneshot;

    private FontResolver fontResolver;

    private AssetRepository repository;

    /**
     * Copies every builder value; hasOverlay and hasTimeline come from the builder's fill step,
     * never from a setter.
     */
    private EditorUIConfig(EditorUIConfigBuilder builder){
        this.activity = builder.activity;
        this.overlayLayout = builder.overlayLayout;
        this.timelineLayout = builder.timelineLayout;

        this.overlayUIBDelete = builder.overlayUIBDelete;
        this.overlayUIBDotte = builder.overlayUIBDotte;
        this.overlayUIBTextedit = builder.overlayUIBTextedit;
        this.overlayUIBstroke = builder.overlayUIBstroke;
        this.overlayUIBTransform = builder.overlayUIBTransform;
        this.overlayUIBMirror = builder.overlayUIBMirror;

        this.timelineEditUIBackground = builder.timelineEditUIBackground;
        this.timelineEditUIEnd = builder.timelineEditUIEnd;
        this.timelineEditUIStart = builder.timelineEditUIStart;
        this.timelineEditUIMask = builder.timelineEditUIMask;

        this.overlayTextLabel = builder.overlayTextLabel;
        this.isShowTextLabel = builder.isShowTextLabel;

        this.durationOneshot = builder.durationOneshot;

        this.fontResolver = builder.fontResolver;
        this.repository = builder.assetRepository;

        this.hasOverlay = builder.hasOverlay;
        this.hasTimeline = builder.hasTimeline;
    }

    public int getThumbnailLengthOneshot() {
        return thumbnailLengthOneshot;
    }

    public int getTimelineEditUIMask() {
        return timelineEditUIMask;
    }

    void setBackgroundMaskView(BackgroundMaskView backgroundMaskView) {
        this.backgroundMaskView = backgroundMaskView;
    }

    void setEditBarMaskView(EditBarMaskView view) {
        this.editBarMaskView = view;
    }

    BackgroundMaskView getBackgroundMaskView() {
        return backgroundMaskView;
    }

    EditBarMaskView getEditBarMaskView() {
        return editBarMaskView;
    }

    FontResolver getFontResolver() {
        return fontResolver;
    }

    AssetRepository getRepository(){
        return repository;
    }

    boolean isHasTimeline(){
        return hasTimeline;
    }

    boolean isHasOverlay(){
        return hasOverlay;
    }

    public Activity getActivity(){
        return activity;
    }

    int getOverlayTextLabel() {
        return overlayTextLabel;
    }

    boolean isShowTextLabel() {
        return isShowTextLabel;
    }

    ViewGroup getOverlayLayout() {
        return overlayLayout;
    }

    void setOverlayLayout(ViewGroup layout) {
        overlayLayout = layout;
    }

    ViewGroup getTimelineLayout() {
        return timelineLayout;
    }

    long getDurationOneshot() {
        return durationOneshot;
    }

    public int getOverlayUIBDelete() {
        return overlayUIBDelete;
    }

    public int getOverlayUIBTextedit() {
        return overlayUIBTextedit;
    }

    public int getOverlayUIBTransform() {
        return overlayUIBTransform;
    }

    public int getOverlayUIBMirror() {
        return overlayUIBMirror;
    }

    public int getOverlayUIBstroke() {
        return overlayUIBstroke;
    }

    public int getOverlayUIBDotte() {
        return overlayUIBDotte;
    }

    public int getTimelineEditUIStart() {
        return timelineEditUIStart;
    }

    public int getTimelineEditUIEnd() {
        return timelineEditUIEnd;
    }

    public int getTimelineEditUIBackground() {
        return timelineEditUIBackground;
    }


    /**
     * Collects settings through chained setters. Any value left unset keeps Java's default of 0,
     * false or null until build fills in the ones it has defaults for.
     */
    public static class EditorUIConfigBuilder{
        private Activity activity;

        private ViewGroup timelineLayout;


        private ViewGroup overlayLayout;


        private int overlayTextLabel;

        private boolean isShowTextLabel;


        private int overlayUIBDelete;

        private int overlayUIBTextedit;

        private int overlayUIBTransform;

        private int overlayUIBMirror;

        private int overlayUIBstroke;

        private int overlayUIBDotte;

        private int timelineEditUIStart;

        private int timelineEditUIEnd;

        private int timelineEditUIBackground;

        private int timelineEditUIMask;

        private long durationOneshot;

        private FontResolver fontResolver;

        private AssetRepository assetRepository;

        private boolean hasOverlay;

        private boolean hasTimeline;


        public EditorUIConfigBuilder(){

        }

        /**
         * Optional when a layout is given, because build then takes the activity from that
         * layout's context.
         */
        public EditorUIConfigBuilder setActivity(Activity activity){
            this.activity = activity;
            return this;
        }

        public EditorUIConfigBuilder setFontResolver(FontResolver fontResolver){
            this.fontResolver = fontResolver;
            return this;
        }

        public EditorUIConfigBuilder setAssetRepository(AssetRepository assetRepository){
            this.assetRepository = assetRepository;
            return this;
        }

        public EditorUIConfigBuilder setOverlayLayout(ViewGroup layout){
            this.overlayLayout = layout;
            return this;
        }

        public EditorUIConfigBuilder setTimelineLayout(ViewGroup layout){
            this.timelineLayout = layout;
            return this;
        }


        public EditorUIConfigBuilder setOverlayUIBDelete(int overlayUIBDelete) {
            this.overlayUIBDelete = overlayUIBDelete;
            return this;
        }

        public EditorUIConfigBuilder setOverlayUIBTextedit(int overlayUIBTextedit) {
            this.overlayUIBTextedit = overlayUIBTextedit;
            return this;
        }

        public EditorUIConfigBuilder setOverlayUIBTransform(int overlayUIBTransform) {
            this.overlayUIBTransform = overlayUIBTransform;
            return this;
        }

        public EditorUIConfigBuilder setOverlayUIBMirror(int overlayUIBMirro) {
            this.overlayUIBMirror = overlayUIBMirro;
            return this;
        }

        public EditorUIConfigBuilder setOverlayUIBstroke(int overlayUIBstroke) {
            this.overlayUIBstroke = overlayUIBstroke;
            return this;
        }

        public EditorUIConfigBuilder setOverlayUIBDotte(int overlayUIBDotte) {
            this.overlayUIBDotte = overlayUIBDotte;
            return this;
        }

        public EditorUIConfigBuilder setTimelineEditUIStart(int timelineEditUIStart) {
            this.timelineEditUIStart = timelineEditUIStart;
            return this;
        }

        public EditorUIConfigBuilder setTimelineEditUIEnd(int timelineEditUIEnd) {
            this.timelineEditUIEnd = timelineEditUIEnd;
            return this;
        }

        public EditorUIConfigBuilder setTimelineEditUIBackground(int timelineEditUIBackground) {
            this.timelineEditUIBackground = timelineEditUIBackground;
            return this;
        }

        public EditorUIConfigBuilder setTimelineEditUIMask(int timelineEditUIMask){
            this.timelineEditUIMask = timelineEditUIMask;
            return this;
        }

        public EditorUIConfigBuilder setOverlayTextLabel(int overlayTextLabel) {
            this.overlayTextLabel = overlayTextLabel;
            return this;
        }

        public EditorUIConfigBuilder setShowTextLabel(boolean isShowTextLabel) {
            this.isShowTextLabel = isShowTextLabel;
            return this;
        }

        /**
         * Passing 0, or never calling this, yields the default of 15000 at build.
         */
        public EditorUIConfigBuilder setDurationOneshot(long durationOneshot) {
            this.durationOneshot = durationOneshot;
            return this;
        }


        /**
         * Defaults are written into this builder itself, so a second build sees the filled values;
         * hasOverlay and hasTimeline are recomputed on each call.
         */
        public EditorUIConfig build(){
            fillDefaultValueWhenUserNotSet();
            return new EditorUIConfig(this);
        }

        private void fillDefaultValueWhenUserNotSet(){
            // Presence is inferred from the layouts alone.
            hasOverlay = (overlayLayout != null);
            hasTimeline = (timelineLayout != null);

            // The overlay layout's context is tried before the timeline's. The cast throws
            // ClassCastException if that context is not an Activity.
            if(hasOverlay && activity == null){
                this.activity = (Activity) overlayLayout.getContext();
            }
            if(hasTimeline && activity == null){
                this.activity = (Activity) timelineLayout.getContext();
            }
            // A zero duration counts as unset, so a caller can't ask for a quantum of 0.
            if(durationOneshot == 0){
                durationOneshot = 15000;
            }
            // 这里其实把只有时间线或者 只有边框选择的可能性排除了，界面比较复杂的情形
            if(hasOverlay && hasTimeline){
                // Each id is replaced only while still 0, which is never a valid Android resource
                // id; values the caller set are kept.
                if(timelineEditUIStart == 0){
                    timelineEditUIStart = R.drawable.theme_default_diy_editbar_start;
                }
                if(timelineEditUIEnd == 0){
                    timelineEditUIEnd = R.drawable.theme_default_diy_editbar_end_selector;
                }

                if(timelineEditUIBackground == 0){
                    timelineEditUIBackground = R.drawable.theme_default_diy_editbar_rectstroke;
                }

                if(timelineEditUIMask == 0){
                    // A color resource, unlike the three drawable defaults above.
                    timelineEditUIMask = R.color.defalut_primary_color_alpha30;
                }
            }
        }


    }
}
