// Stand-in for the material library's AppBarLayout, only so that the JVM can load SmartRefreshLayout 2.x.
package com.google.android.material.appbar;

public class AppBarLayout {
    /**
     * Declares no onOffsetChanged, and AppBarLayout is no view, unlike the material classes.
     */
    public interface OnOffsetChangedListener {
    }
}
