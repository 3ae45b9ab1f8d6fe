// Stand-in for the Qupai video SDK (outside code that no registry serves): the typeface of a font asset; the phone's default ones here.
package com.duanqu.qupai.asset;

import android.graphics.Typeface;

public class FontResolver {
    public int getFontType(long fontId) {
        return 0;
    }

    public Typeface getTypefaceByFont(long fontId) {
        return Typeface.DEFAULT;
    }
}
