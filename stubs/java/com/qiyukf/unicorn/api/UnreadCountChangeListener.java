// Stand-in for the Qiyu customer-service SDK (served by no registry): told when the unread count changes.
package com.qiyukf.unicorn.api;

public interface UnreadCountChangeListener {
    void onUnreadCountChange(int count);
}
