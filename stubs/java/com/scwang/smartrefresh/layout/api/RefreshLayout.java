// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout interface, with the calls the app makes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout finishRefresh();
    RefreshLayout finishRefresh(boolean success);
    RefreshLayout finishLoadMore();
    RefreshLayout finishLoadMoreWithNoMoreData();
    RefreshLayout setEnableRefresh(boolean enabled);
    RefreshLayout setEnableLoadMore(boolean enabled);
    RefreshLayout setNoMoreData(boolean noMoreData);
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
}
