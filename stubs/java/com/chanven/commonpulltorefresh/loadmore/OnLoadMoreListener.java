// Stand-in for the chanven common pull-to-refresh library (served by no registry): the load-more callback.
package com.chanven.commonpulltorefresh.loadmore;

public interface OnLoadMoreListener {
    void loadMore();
}
