// Stand-in for the Chinese script converter the Qupai SDK uses (outside code that no registry
// serves): simplified to traditional and back, through Android's ICU transliterator.
package com.duanqu.qupai.effect;

import android.content.Context;
import android.icu.text.Transliterator;

class JChineseConvertor {
    private static JChineseConvertor instance;
    private final Transliterator toTraditional = Transliterator.getInstance("Hans-Hant");
    private final Transliterator toSimplified = Transliterator.getInstance("Hant-Hans");

    static synchronized JChineseConvertor getInstance(Context context) {
        if (instance == null) {
            instance = new JChineseConvertor();
        }
        return instance;
    }

    String s2t(String text) {
        return toTraditional.transliterate(text);
    }

    String t2s(String text) {
        return toSimplified.transliterate(text);
    }
}
