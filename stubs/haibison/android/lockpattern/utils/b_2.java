// Stand-in for the lock-pattern library's encrypter type (not served by a registry), named as its
// callers name it: what a screen may be handed to keep patterns in another form.
package haibison.android.lockpattern.utils;

import haibison.android.lockpattern.widget.LockPatternView;

import java.util.List;

public interface b_2 {

    List<LockPatternView.Cell> b();

    char[] getPatternChars();

    List<LockPatternView.Cell> getPatternCells();
}
