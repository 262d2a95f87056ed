// Stand-in for com.scwang.smartrefresh (SmartRefreshLayout): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
