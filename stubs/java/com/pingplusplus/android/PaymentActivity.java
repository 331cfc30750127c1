// Stand-in for the Ping++ payment SDK's payment screen (served by no registry): billing is not
// rebuilt, so the charge it is given is never paid; it ends at once with pay_result "cancel", the
// result its callers read.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PaymentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
