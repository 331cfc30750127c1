// Stand-in for the Qiyu customer-service SDK (served by no registry): SDK options.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public UICustomization uiCustomization;
}
