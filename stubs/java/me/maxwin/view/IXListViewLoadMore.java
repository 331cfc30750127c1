// Stand-in for the me.maxwin XListView library (served by no registry): the load-more callback.
package me.maxwin.view;

public interface IXListViewLoadMore {
    void onLoadMore();
}
