// Stand-in for the UnionPay payment SDK (served by no registry). Billing is not rebuilt here: no
// wallet or phone pay is present, and every payment started answers unpaid: UPPayCancelActivity
// returns pay_result "cancel" to the calling activity's onActivityResult, as the SDK's result does.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UPPayAssistEx {

    /** Request code of the payment result. */
    private static final int REQUEST_PAY = 10;

    public static boolean checkWalletInstalled(Context context) {
        return false;
    }

    public static void installUPPayPlugin(Context context) {
        Toast.makeText(context, "此处无法安装银联支付控件", Toast.LENGTH_SHORT).show();
    }

    /** No phone pay (SE pay) is present: the callback's onError says so, after this returns. */
    public static void getSEPayInfo(Context context, final UPQuerySEPayInfoCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError("01", "no phone pay here", null, null);
            }
        });
    }

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return start(context);
    }

    public static int startSEPay(Context context, String spId, String sysProvider, String orderInfo,
                                 String mode, String seType) {
        return start(context);
    }

    private static int start(Context context) {
        ((Activity) context).startActivityForResult(new Intent(context, UPPayCancelActivity.class), REQUEST_PAY);
        return 0;
    }
}
