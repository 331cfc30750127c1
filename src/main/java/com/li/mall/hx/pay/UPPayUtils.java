/*
 * Starts the standard UnionPay payment for a transaction number, passing mode 0 on both paths. It
 * prompts to install the plugin when startPay reports it missing or outdated.
 */
package com.li.mall.hx.pay;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.unionpay.UPPayAssistEx;

public class UPPayUtils {

    //启动插件的返回值说明：
    public static final int PLUGIN_NOT_INSTALLED = -1;
    /**
     * -1 and 2 are the only startPay results this class acts on.
     */
    public static final int PLUGIN_NEED_UPGRADE = 2;

    /**
     * 启动银联支付控件
     */
    public static void doStartUnionPayPlugin(final Activity activity, String tn) {
        // Only when checkWalletInstalled is true does a -1 or 2 result open the install prompt.
        // When it is false, the result is only written to the debug log under the JARActivity tag,
        // so the user sees nothing on failure.
        if (UPPayAssistEx.checkWalletInstalled(activity)) {
            int resultCode = UPPayAssistEx.startPay(activity, null, null, tn, "0");
            if (resultCode == PLUGIN_NEED_UPGRADE || resultCode == PLUGIN_NOT_INSTALLED) {
                // 需要重新安装控件
                // 构造对话框
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("提示");
                builder.setMessage("完成购买需要安装银联支付控件，是否安装？");
                // 确定 starts the plugin install and then dismisses; 取消 just dismisses.
                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击确定按钮后，安装控件
                        UPPayAssistEx.installUPPayPlugin(activity);
                        dialog.dismiss();
                    }
                });

                builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        } else {
            int resultCode = UPPayAssistEx.startPay(activity, null, null, tn, "0");
            Log.d("JARActivity", "----resultCode----" + resultCode);
        }
    }
}
