// Stand-in for the lock-pattern library's settings (not served by a registry), named as their
// callers name them: a_3.a(context, pattern) stores the pattern (as the app keeps it: hashed),
// a_3.a(context) gives it back, or null when none is stored.
package haibison.android.lockpattern.utils;

import android.content.Context;

public class a_2 {

    public static class a_3 {

        private static final String PREFS = "alp_lock_pattern";
        private static final String KEY_PATTERN = "pattern";

        public static void a(Context context, char[] pattern) {
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putString(KEY_PATTERN, pattern == null ? null : new String(pattern)).commit();
        }

        public static char[] a(Context context) {
            String pattern = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_PATTERN, null);
            return pattern == null ? null : pattern.toCharArray();
        }
    }
}
