/*
 * Starts Huawei Pay or Mi Pay through UnionPay's startSEPay, passing the order tn, the mode and a
 * seType code. It offers to install the UnionPay plugin when the start call reports the plugin
 * missing or outdated. returnMobilePayType turns those seType codes back into the pay-type strings
 * PaymentProxyActivity routes on.
 */
package com.li.mall.hx.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.unionpay.UPPayAssistEx;

public class UPPayFixUtils {


    //启动插件的返回值说明：
    private static final int PLUGIN_NOT_INSTALLED = -1;
    /**
     * A startSEPay result of 2 is handled exactly like -1: both lead to the install prompt.
     */
    private static final int PLUGIN_NEED_UPGRADE = 2;

    public static final String HUAWEI_PAY_TYPE = "04"; // 华为支付
    public static final String HUAWEI_PAY_NAME = "华为支付";


    public static final String MI_PAY_TYPE = "25"; // 小米支付
    public static final String MI_PAY_NAME = "小米支付";


    /**
     * 启动华为或小米支付
     */
    public static void startOtherPay(final Activity activity, String tn, String mode, String payType) {
        // When checkWalletInstalled is true, results -1 and 2 open the install dialog and other
        // codes pass silently. When it is false, any non-zero code shows a long toast with the raw
        // number appended.
        if (UPPayAssistEx.checkWalletInstalled(activity)) {
            int resultCode = UPPayAssistEx.startSEPay(activity, null, null, tn, mode, payType);
            if (resultCode == PLUGIN_NEED_UPGRADE || resultCode == PLUGIN_NOT_INSTALLED) {
                // 需要重新安装控件
                // 构造对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                // The negative slot holds the 确定 button, which starts the plugin install and then
                // dismisses.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定按钮后，安装控件
                        UPPayAssistEx.installUPPayPlugin(activity);
                        dialog.dismiss();
                    }
                });

                // 取消 only dismisses, leaving payment unstarted.
                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            int resultCode = UPPayAssistEx.startSEPay(activity, null, null, tn, mode, payType);
            if (resultCode != 0) {
                Toast.makeText(activity, "支付异常:" + resultCode, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Turns 04 into huawei_pay and 25 into mi_pay; any other code gives null. A null payType
     * throws NullPointerException, because a String switch dereferences it.
     */
    public static String returnMobilePayType(String payType) {
        String mobilepayType = null;
        switch (payType) {
            case HUAWEI_PAY_TYPE:
                mobilepayType = "huawei_pay";
                break;
            case MI_PAY_TYPE:
                mobilepayType = "mi_pay";
                break;
            default:
                break;
        }
        return mobilepayType;
    }

}
