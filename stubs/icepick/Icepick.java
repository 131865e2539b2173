// Stand-in for Icepick (frankiesardo:icepick, not served). The code has no @State fields, so there is nothing to
// save or restore.
package icepick;

import android.os.Bundle;

public class Icepick {
    public static <T> void saveInstanceState(T target, Bundle state) {
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
    }
}
