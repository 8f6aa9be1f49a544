// Stand-in for SmartRefreshLayout 1.x's RefreshFooter interface (com.scwang.smartrefresh.layout):
// only what this stand-in's SmartRefreshLayout needs from a footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    /** The view placed below the content; shown only while loading more is enabled. */
    View getView();

    /** Colors (not ids): background first, then the text color. */
    void setPrimaryColors(int... colors);
}
