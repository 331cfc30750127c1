/*
 * Hosts ShoppingCartFragment in the lay_shoppingcart container and tints the status bar. On a
 * fresh start, onCreate adds the fragment with its ISACT argument set to true; after recreation it
 * adds nothing.
 */
package com.li.mall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.li.mall.R;
import com.li.mall.fragment.ShoppingCartFragment;

import qiu.niorgai.StatusBarCompat;

/**
 * 购物车
 */

public class ShoppingCartActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_activity);
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("#cc000000"));
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would put a second copy in the container.
        if (savedInstanceState == null) {
            initView();
        }
    }
    /**
     * 设置布局
     */
    private void  initView(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tran = fm.beginTransaction();
        ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();
        Bundle bundle = new Bundle();
          // This activity always passes true.
          bundle.putBoolean(ShoppingCartFragment.ISACT,true);
        shoppingCartFragment.setArguments(bundle);
        tran.add(R.id.lay_shoppingcart,shoppingCartFragment);
        // commit only schedules the transaction, so the fragment attaches after onCreate returns.
        tran.commit();
    }


}
