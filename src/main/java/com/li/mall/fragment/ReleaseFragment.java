/*
 * Inflates release_fragment without a parent, so no parent layout params are applied, and returns
 * it; initView is called but empty, so the view stays exactly as inflated.
 */
package com.li.mall.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.li.mall.R;

public class ReleaseFragment extends BaseFragment{
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.release_fragment, null);
        initView();
        return rootView;
    }

    private void initView() {
    }
}
