// Stand-in for the Qiyu customer-service SDK (served by no registry): the user shown to the service.
package com.qiyukf.unicorn.api;

public class YSFUserInfo {
    public String userId;
    public String data;
}
