// Stand-in for the Qupai video SDK (outside code that no registry serves): the typeface of a font asset; the phone's default ones here.
package com.duanqu.qupai.asset;

import android.graphics.Typeface;

public class FontResolver {
    public int getFontType(long fontId) {
        return 0;
    }

    /** The phone's default fonts are always there. */
    public boolean isFontExit(long fontId) {
        return true;
    }

    public Typeface getTypefaceByFont(long fontId) {
        return Typeface.DEFAULT;
    }
}
