// Stand-in for the Qiyu customer-service SDK (served by no registry). No chat service is here:
// opening the chat only says so, the unread count stays 0, and the user info and options the app
// sets have no service to go to.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.widget.Toast;

public class Unicorn {

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Toast.makeText(context, title + "：此处没有在线客服服务", Toast.LENGTH_SHORT).show();
    }

    /** The count never changes here, so the listener is never called. */
    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean add) {
    }

    public static int getUnreadCount() {
        return 0;
    }

    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return true;
    }

    public static void updateOptions(YSFOptions options) {
    }

    public static void logout() {
    }
}
