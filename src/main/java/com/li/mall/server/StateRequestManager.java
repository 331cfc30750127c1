package com.li.mall.server;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.bean.LmMsgCount;

/**
 * Asks the server for the counts that badge the tabs.
 */
public class StateRequestManager {

    public interface StateListener {
        void onReceive(int count);
    }

    public StateRequestManager(Context context) {
    }

    /**
     * The number of unread messages; nothing is told on an error.
     */
    public void getMineState(final StateListener listener) {
        LiMallApplication.addRequest(ServerUtils.getUserMsgCount(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (response instanceof LmMsgCount) {
                    listener.onReceive(((LmMsgCount) response).num);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
    }
}
