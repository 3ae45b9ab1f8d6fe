/*
 * Builds styled TextView rows for a LinearLayout. TextCellBuilder creates one TextCell up front
 * and defaults its text to black, and each setter changes that same instance and returns the
 * builder for chaining. build() hands back the view that is already configured, and Alignment
 * supplies the int codes that setGravity maps to Android gravity flags.
 */
package com.qq.e.comm.plugin.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

public final class TextCell extends TextView {
    /**
     * Private, so callers get instances only through TextCellBuilder.
     */
    private TextCell(Context context) {
        super(context);
    }

    public static final class Alignment {
        public static final int LEFT = 1;
        public static final int RIGHT = 2;
        public static final int CENTER = 3;
        private static final int[] ALL_VALUES = new int[]{LEFT, RIGHT, CENTER};

        /**
         * Returns a fresh copy, so callers cannot change the shared ALL_VALUES array.
         */
        public static int[] values() {
            return Arrays.copyOf(ALL_VALUES, ALL_VALUES.length);
        }

        protected Alignment() {
        }
    }

    public static final class TextCellBuilder {
        private final Context context;
        private final TextCell view;

        public TextCellBuilder(Context context) {
            this.context = context;
            // The view is created once here, so build() returns the same object each time, and
            // setters called after build() still change it.
            view = new TextCell(context);
            view.setTextColor(Color.BLACK);
        }

        /**
         * height is taken in dp and converted to pixels with the cast truncating, so 48 on a
         * density 2.0 screen becomes 96 px; width always fills the parent, and the params only
         * take effect inside a LinearLayout.
         */
        public final TextCellBuilder setHeight(int height) {
            LinearLayout.LayoutParams lp =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, context.getResources().getDisplayMetrics()));
            view.setLayoutParams(lp);
            return this;
        }

        public final TextCellBuilder setText(String text) {
            view.setText(text);
            return this;
        }

        public final TextCell build() {
            return view;
        }

        public final TextCellBuilder setTextColor(int color) {
            view.setTextColor(color);
            return this;
        }

        public final TextCellBuilder setBackgroundColor(int color) {
            view.setBackgroundColor(color);
            return this;
        }

        /**
         * Only RIGHT leaves the vertical gravity unset, and any value other than the three
         * constants keeps the gravity the view already had.
         */
        public final TextCellBuilder setGravity(int alignment) {
            switch (alignment) {
                case Alignment.LEFT:
                    view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    break;
                case Alignment.RIGHT:
                    view.setGravity(Gravity.RIGHT);
                    break;
                case Alignment.CENTER:
                    view.setGravity(Gravity.CENTER);
                    break;
                default:
                    // DO NOTHING
                    break;
            }
            return this;
        }
    }
}
