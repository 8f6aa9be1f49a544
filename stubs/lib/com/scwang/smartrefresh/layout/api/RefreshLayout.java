// Stand-in for SmartRefreshLayout 1.x's RefreshLayout interface (com.scwang.smartrefresh.layout),
// written from the app's callers: the members MyApp and MainActivity call.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Colors from resource ids: the first is the header/footer background, the second their text. */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    /** Ends the refresh and hides the header again. */
    RefreshLayout finishRefresh();
}
