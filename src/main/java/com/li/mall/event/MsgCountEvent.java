/*
 * Holds one public, mutable message count with no accessors, defaulting to zero.
 */
package com.li.mall.event;

public class MsgCountEvent {
    public int msgCount;
}
