// Stand-in for SmartRefreshLayout 1.x's RefreshHeader interface (com.scwang.smartrefresh.layout):
// only what this stand-in's SmartRefreshLayout needs from a header.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    int STATE_NONE = 0;
    int STATE_PULL_DOWN = 1;
    int STATE_RELEASE_TO_REFRESH = 2;
    int STATE_REFRESHING = 3;

    /** The view placed above the content. Its height is the distance to pull for a refresh. */
    View getView();

    /** Colors (not ids): background first, then the text color. */
    void setPrimaryColors(int... colors);

    /** Called when the pull state changes (one of the STATE_ constants). */
    void onStateChanged(int state);
}
