package start;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code under Robolectric: the framework's legacy ShadowTabHost keeps the tab
 * specs aside and never puts their indicators into the TabWidget (which then has no tabs to show or tap).
 * Named in robolectric.properties (shadows=), with RealTabSpec.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
}
