/*
 * Immutable settings describing one overlay to create: its layout, text and colours, font,
 * resource URI, id, and flags for full-time, text-only and attach-to-user. Callers fill an
 * OverlayUIConfigBuilder through chained setters and call get(). The private constructor copies
 * every builder field once, so later builder changes do not affect a config already built. The
 * getters are package-private, so only code in this package reads the values back.
 */
package com.duanqu.qupai.effect;

public class OverlayUIConfig {

    private final int overlayLayout;
    private final boolean isOverlayFullTime;
    private final int textLabelColor;
    private final String overlayText;
    private final int overlayTextColor;
    private final int overlayTextStrokeColor;
    private final long overlayFont;
    private final String overlayResourceUri;
    private final long overlayId;
    private final boolean isTextOnly;
    private final boolean isAttachTouser;
    /**
     * Reachable only through the builder; the builder's isAttachToUser is stored as
     * isAttachTouser.
     */
    private OverlayUIConfig(OverlayUIConfigBuilder b){
        this.overlayLayout = b.overlayLayout;
        this.isOverlayFullTime = b.isOverlayFullTime;
        this.textLabelColor = b.textLabelColor;
        this.overlayText = b.overlayText;
        this.overlayTextColor = b.overlayTextColor;
        this.overlayTextStrokeColor = b.overlayTextStrokeColor;
        this.overlayFont = b.overlayFont;
        this.overlayResourceUri = b.overlayResourceUri;
        this.overlayId = b.overlayId;
        this.isTextOnly = b.isTextOnly;
        this.isAttachTouser = b.isAttachToUser;
    }

    int getOverlayLayout() {
        return overlayLayout;
    }

    boolean isOverlayFullTime() {
        return isOverlayFullTime;
    }

    int getTextLabelColor() {
        return textLabelColor;
    }

    String getOverlayText() {
        return overlayText;
    }

    int getOverlayTextColor() {
        return overlayTextColor;
    }

    int getOverlayTextStrokeColor() {
        return overlayTextStrokeColor;
    }

    long getOverlayFont() {
        return overlayFont;
    }

    String getOverlayResourceUri() {
        return overlayResourceUri;
    }

    long getOverlayId() {
        return overlayId;
    }

    boolean isAttachTouser() {
        return isAttachTouser;
    }

    boolean isTextOnly() {
        return isTextOnly;
    }

    /**
     * Fields that are never set keep Java defaults (false, 0, 0L or null), and no setter checks
     * its argument; for example, an unset overlayText reaches the config as null.
     */
    public static class OverlayUIConfigBuilder{
        private boolean isAttachToUser;
        private boolean isOverlayFullTime;
        private boolean isTextOnly;
        private int overlayLayout;
        private int textLabelColor;
        private int overlayTextColor;
        private int overlayTextStrokeColor;
        private long overlayFont;
        private String overlayResourceUri;
        private long overlayId;
        private String overlayText;


        public OverlayUIConfigBuilder setOverlayFullTime(boolean overlayFullTime) {
            this.isOverlayFullTime = overlayFullTime;
            // Returning this allows chained calls such as new
            // OverlayUIConfigBuilder().setOverlayText(text).setOverlayId(id).get().
            return this;
        }


        public OverlayUIConfigBuilder setTextLabelColor(int textLabelColor) {
            this.textLabelColor = textLabelColor;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayText(String overlayText) {
            this.overlayText = overlayText;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayLayout(int overlayLayout) {
            this.overlayLayout = overlayLayout;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayTextColor(int overlayTextColor) {
            this.overlayTextColor = overlayTextColor;
            return this;
        }
        public OverlayUIConfigBuilder setOverlayTextStrokeColor(int overlayTextStrokeColor) {
            this.overlayTextStrokeColor = overlayTextStrokeColor;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayFont(long overlayFont) {
            this.overlayFont = overlayFont;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayResourceUri(String overlayResourceUri) {
            this.overlayResourceUri = overlayResourceUri;
            return this;
        }

        public OverlayUIConfigBuilder setOverlayId(long overlayId) {
            this.overlayId = overlayId;
            return this;
        }

        public OverlayUIConfigBuilder setTextOnly(boolean textOnly) {
            isTextOnly = textOnly;
            return this;
        }

        public OverlayUIConfigBuilder setAttachToUser(boolean attachToUser) {
            isAttachToUser = attachToUser;
            return this;
        }

        /**
         * Can be called repeatedly; each call builds a new config from the builder's current
         * values.
         */
        public OverlayUIConfig get(){
            return new OverlayUIConfig(this);
        }


    }
}
