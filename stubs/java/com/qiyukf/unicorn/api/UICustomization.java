// Stand-in for the Qiyu customer-service SDK (served by no registry): chat look settings.
package com.qiyukf.unicorn.api;

public class UICustomization {
    public String rightAvatar;
}
