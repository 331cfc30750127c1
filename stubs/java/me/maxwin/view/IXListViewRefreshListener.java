// Stand-in for the me.maxwin XListView library (served by no registry): the refresh callback.
package me.maxwin.view;

public interface IXListViewRefreshListener {
    void onRefresh();
}
