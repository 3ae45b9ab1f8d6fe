// Stand-in for the lock-pattern library's pattern helpers (not served by a registry), named as
// their callers name them: a(cells) writes a pattern as the digits of its dots (row * 3 + column),
// b(text) is the SHA-1 of a text in hex, the form in which a pattern is stored.
package haibison.android.lockpattern.widget;

import java.security.MessageDigest;
import java.util.List;

public class a_2 {

    public static String a(List<LockPatternView.Cell> pattern) {
        StringBuilder digits = new StringBuilder();
        for (LockPatternView.Cell cell : pattern) {
            digits.append(cell.row * 3 + cell.column);
        }
        return digits.toString();
    }

    public static String b(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
