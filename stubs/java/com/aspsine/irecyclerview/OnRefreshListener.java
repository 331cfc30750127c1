// Stand-in for the aspsine IRecyclerView library (served by no registry): the refresh callback.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
