// Stand-in for the UnionPay payment SDK (served by no registry): answer to the phone-pay query.
package com.unionpay;

import android.os.Bundle;

public interface UPQuerySEPayInfoCallback {
    void onResult(String product, String version, int flag, Bundle result);

    void onError(String errorCode, String errorDescription, String product, String version);
}
