// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout interface, with the calls the app makes.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout setEnableLoadMore(boolean enabled);
}
