// Stand-in for the lock-pattern library's resource helper (not served by a registry), named as its
// callers name it: a(context, attr) is the resource id that the context's theme gives the attribute
// (0: none).
package haibison.android.lockpattern.utils;

import android.content.Context;
import android.util.TypedValue;

public class f {

    public static int a(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value.resourceId : 0;
    }
}
