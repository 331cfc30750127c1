package com.li.mall.server;

import com.android.volley.VolleyError;

/**
 * A failure the server reported in its reply (see LMRequest); getMessage() is the server's msg,
 * which the screens show as it is.
 */
public class MyVolleyError extends VolleyError {

    public MyVolleyError(String message) {
        super(message);
    }
}
