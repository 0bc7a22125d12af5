// Stand-in for the SmartRefreshLayout library's listener (1.x is not served): only what the app uses.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * The library interface extends OnRefreshListener and OnLoadMoreListener instead of declaring
 * these two methods itself.
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
