// Stand-in for the SmartRefreshLayout library's RefreshLayout (1.x is not served): only what the app uses.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /**
     * The library also offers finishRefresh overloads that take a delay or a success flag.
     */
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
