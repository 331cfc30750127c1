/*
 * Message list fragment on an XListView with pull-to-refresh and load-more. Refresh fetches page 1
 * and resets paging; load-more fetches the next page. A short page turns load-more off. After
 * every load, read or clear, postUnreadCount recounts unread items in the adapter and posts the
 * total on the default EventBus. A tap opens the message by sending MainActivity a push object
 * built from it. Errors become toasts through showError.
 */
package com.li.mall.hx;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.activity.MainActivity;
import com.li.mall.bean.LmPush;
import com.li.mall.event.MsgCountEvent;
import com.li.mall.fragment.BaseFragment;
import com.li.mall.hx.adapter.MessageItemAdapter;
import com.li.mall.hx.entity.UserMsgEntity;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.IXListViewLoadMore;
import me.maxwin.view.IXListViewRefreshListener;
import me.maxwin.view.XListView;

/**
 * 消息 tab: my messages, a page at a time, unread ones dotted. A tap marks the message read and
 * opens what it points at, the way a push does; "清空" empties the list.
 */
public class MessageFragment extends BaseFragment implements IXListViewRefreshListener, IXListViewLoadMore {

    private XListView listView;
    private MessageItemAdapter adapter;
    /** The next page that load-more asks for; a refresh fetches page 1. */
    private int page = 1;
    /**
     * Page size; a page returning exactly 20 items keeps load-more on.
     */
    private int perPage = 20;

    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ((TextView) view.findViewById(R.id.txt_title)).setText("消息");
        view.findViewById(R.id.txt_action).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearMessages();
            }
        });
        listView = (XListView) view.findViewById(R.id.listView);
        adapter = new MessageItemAdapter(getActivity());
        listView.setAdapter(adapter);
        // Registers this fragment as the refresh listener; load-more is only switched on after a
        // full first page.
        listView.setPullRefreshEnable(this);
        listView.setHeadDrawable(getResources().getDrawable(R.drawable.anim_football));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // Header or footer rows are not UserMsgEntity and are ignored.
                if (item instanceof UserMsgEntity) {
                    openMessage((UserMsgEntity) item);
                }
            }
        });
        // Starts the first load through the refresh header.
        listView.startRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        addRequest(ServerUtils.getUserMsgList(1, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // Returns without touching views if listView is not set.
                if (listView == null) {
                    return;
                }
                listView.stopRefresh(new Date());
                List<UserMsgEntity> list = response == null ? new ArrayList<UserMsgEntity>() : (List<UserMsgEntity>) response;
                // Page 1 is loaded, so the next load-more asks for 2; each load-more then advances
                // it, e.g. 2 then 3.
                page = 2;
                // true here, on refresh and on clear, and false on load-more.
                adapter.addAllData(list, true);
                // 20 items may mean more pages, so load-more is enabled. 13 means the end. With
                // exactly 20 in total, one extra load-more returns an empty page and then disables
                // it.
                if (list.size() == perPage) {
                    listView.setPullLoadEnable(MessageFragment.this);
                } else {
                    listView.disablePullLoad();
                }
                postUnreadCount();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
                if (listView != null) {
                    listView.stopRefresh(new Date());
                }
            }
        }));
    }

    @Override
    public void onLoadMore() {
        addRequest(ServerUtils.getUserMsgList(page, perPage, new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                if (listView == null) {
                    return;
                }
                listView.stopLoadMore();
                List<UserMsgEntity> list = response == null ? new ArrayList<UserMsgEntity>() : (List<UserMsgEntity>) response;
                // Advanced only on success; a failed load-more retries the same page.
                page++;
                adapter.addAllData(list, false);
                if (list.size() < perPage) {
                    listView.disablePullLoad();
                }
                postUnreadCount();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
                if (listView != null) {
                    listView.stopLoadMore();
                }
            }
        }));
    }

    /** Marks the message read, then opens its target through MainActivity's push routing. */
    private void openMessage(final UserMsgEntity entity) {
        // Only unread messages send the read call. On success the item turns read locally and the
        // count is reposted; a failure is ignored and the item stays unread.
        if (entity.isLook == 0) {
            addRequest(ServerUtils.clearMsgReadCount(entity.msgid, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    entity.isLook = 1;
                    adapter.notifyDataSetChanged();
                    postUnreadCount();
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }));
        }
        // Opening does not wait for the read call.
        LmPush push = new LmPush();
        push.setEventid(entity.msgid);
        push.setEventtitle(entity.msgtitle);
        push.setCode(entity.code);
        push.setIndentifyid(entity.codeid);
        push.setTitle(entity.msgtitle);
        push.setUrl(entity.url);
        // CLEAR_TOP removes activities above an existing MainActivity, and SINGLE_TOP hands the
        // push to that instance instead of creating a new one.
        startActivity(new Intent(getActivity(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra(MainActivity.PUSH_DATA, push));
    }

    private void clearMessages() {
        addRequest(ServerUtils.clearUserMsgList(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // On success the local list is emptied and load-more turned off. The unread count
                // drops to 0, and the next refresh resets paging.
                adapter.addAllData(new ArrayList<UserMsgEntity>(), true);
                listView.disablePullLoad();
                postUnreadCount();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                showError(error);
            }
        }));
    }

    /** Tells the tab bar how many of the shown messages are unread. */
    private void postUnreadCount() {
        MsgCountEvent event = new MsgCountEvent();
        // Counts only loaded items: 3 unread among 20 shown posts 3, even if later pages hold
        // more.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).isLook == 0) {
                event.msgCount++;
            }
        }
        EventBus.getDefault().post(event);
    }

    private void showError(VolleyError error) {
        // A detached fragment has no activity, so no toast is shown.
        if (getActivity() == null) {
            return;
        }
        try {
            // Casting null succeeds and falls to the generic message. Any other VolleyError
            // subtype throws ClassCastException and shows the parse-error toast.
            MyVolleyError myError = (MyVolleyError) error;
            if (myError != null && !TextUtils.isEmpty(myError.getMessage())) {
                T.showShort(getActivity(), myError.getMessage());
            } else {
                T.showShort(getActivity(), "服务器跑到火星去了~");
            }
        } catch (ClassCastException e) {
            T.showShort(getActivity(), "数据解析错误~");
        }
    }
}
