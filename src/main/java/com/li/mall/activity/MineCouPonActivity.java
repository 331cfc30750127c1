package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.li.mall.fragment.MineCouPonFragment;

/**
 * 我的优惠券: one list of coupons per type (1 unused, 2 used). The coupon centre opened from the
 * unused list returns here (request code 1000); a coupon received there reloads the lists.
 */
public class MineCouPonActivity extends TabsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpTabs("我的优惠券", new String[]{"未使用", "已使用"}, false, 0);
    }

    @Override
    protected Fragment page(int position) {
        return MineCouPonFragment.getInstance(position + 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The lists load when they are created, so the screen is built anew to show the
            // coupon just received.
            recreate();
        }
    }
}
