package start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;

/** TabHost.TabSpec's own code under Robolectric (see RealTabHost). */
@Implements(TabHost.TabSpec.class)
public class RealTabSpec {
}
