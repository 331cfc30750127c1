/*
 * Plain data holder for one user message, whose public fields MessageItemAdapter reads directly.
 * The adapter uses isLook to show the unread dot and sets it to 1 on reset. toString prints every
 * field, with strings in quotes and null ones as null.
 */
package com.li.mall.hx.entity;

public class UserMsgEntity {

    public String msgid;
    public String memberid;
    public String msgtype; //消息类型
    public String msgtitle; //消息标题
    public String msgtargehtml; //消息内容
    public String msgdate; //消息时间
    public int code;
    public int codeid;
    public String image; //消息图片
    public int isLook; //0未读 1已读
    public String url;

    @Override
    public String toString() {
        return "UserMsgEntity{" +
                "msgid='" + msgid + '\'' +
                ", memberid='" + memberid + '\'' +
                ", msgtype='" + msgtype + '\'' +
                ", msgtitle='" + msgtitle + '\'' +
                ", msgtargehtml='" + msgtargehtml + '\'' +
                ", msgdate='" + msgdate + '\'' +
                ", code=" + code +
                ", codeid=" + codeid +
                ", image='" + image + '\'' +
                ", isLook=" + isLook +
                ", url='" + url + '\'' +
                '}';
    }
}
