/*
 * Fills a size spinner from a fixed list and a shoe spinner that first has only its prompt, then
 * fetches the shoe list from the server and rebuilds it. OK checks that both spinners have a real
 * choice, then sends the category, the shoe's unit id and the size to the server. A recommended
 * LmUnit closes the dialog and goes to OnClick; failures show a toast and leave the dialog open.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.adapter.SizeHelpAdapter;
import com.li.mall.bean.LmUnit;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 尺码助手: the buyer picks a shoe they wear and its size; the server recommends the size of this
 * product's category, which goes to OnClick.onRightClick with its unit id.
 */
public class SizeHelperDialog extends Dialog implements View.OnClickListener {

    /**
     * Gets the recommended unit's id and its name.
     */
    public interface OnClick {
        void onRightClick(int unitId, String no);
    }

    /**
     * Entry 0 is a prompt, so a spinner position above 0 is a real size; the chosen entry is sent
     * as text.
     */
    private static final String[] SIZES = {"请选择尺码", "35", "36", "37", "38", "39", "40", "41", "42", "43", "44", "45", "46"};

    private final int mCategoryId;
    private final Context mContext;
    private final OnClick mOnClick;
    /**
     * Shoe spinner position p stands for mShoes entry p - 1, since entry 0 of the spinner is the
     * prompt.
     */
    private final List<LmUnit> mShoes = new ArrayList<>();
    private Spinner mSpShoes;
    private Spinner mSpSize;

    public SizeHelperDialog(int categoryId, Context context, OnClick onClick) {
        super(context, R.style.CustomDialog);
        mCategoryId = categoryId;
        mContext = context;
        mOnClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_size_helper);
        mSpShoes = (Spinner) findViewById(R.id.sp_shoes);
        mSpSize = (Spinner) findViewById(R.id.sp_size);
        mSpSize.setAdapter(new SizeHelpAdapter(mContext, SIZES));
        // Run before the reply arrives, so the shoe spinner shows just its prompt.
        setShoes();
        findViewById(R.id.txt_ok).setOnClickListener(this);
        findViewById(R.id.txt_cancel).setOnClickListener(this);
        // Each reply replaces the list and rebuilds the adapter, so any earlier choice in the shoe
        // spinner is reset.
        LiMallApplication.addRequest(ServerUtils.getShoesUnits(new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // A null reply leaves the current list alone; the cast assumes ServerUtils
                // delivers a List of LmUnit.
                if (response != null) {
                    mShoes.clear();
                    mShoes.addAll((List<LmUnit>) response);
                    setShoes();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load leaves only the prompt, and OK then asks for a choice.
                T.showShort(mContext, "服务器跑到火星去了~");
            }
        }));
    }

    private void setShoes() {
        // One slot more than there are shoes, for the prompt at index 0.
        String[] names = new String[mShoes.size() + 1];
        names[0] = "请选择常穿的鞋";
        for (int i = 0; i < mShoes.size(); i++) {
            names[i + 1] = mShoes.get(i).getUnitName();
        }
        mSpShoes.setAdapter(new SizeHelpAdapter(mContext, names));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_cancel:
                dismiss();
                break;
            case R.id.txt_ok:
                int shoe = mSpShoes.getSelectedItemPosition();
                int size = mSpSize.getSelectedItemPosition();
                // Position 0 is the prompt and -1 means no selection, so both count as not chosen.
                if (shoe <= 0 || size <= 0) {
                    T.showShort(mContext, "请选择常穿的鞋和尺码");
                    return;
                }
                Map<String, Object> data = new HashMap<>();
                data.put("categoryId", mCategoryId);
                // Example: shoe position 2 sends the id of mShoes entry 1, and size position 3
                // sends "37".
                data.put("unitId", mShoes.get(shoe - 1).getId());
                data.put("size", SIZES[size]);
                LiMallApplication.addRequest(ServerUtils.sizeHelper(data, new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        // A reply that is not an LmUnit is ignored and the dialog stays open.
                        if (response instanceof LmUnit) {
                            LmUnit unit = (LmUnit) response;
                            // The dialog is closed before the callback runs.
                            dismiss();
                            mOnClick.onRightClick(unit.getId(), unit.getUnitName());
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request only shows a toast; the choices stay, so the buyer can
                        // press OK again.
                        T.showShort(mContext, "暂时无法推荐尺码");
                    }
                }));
                break;
        }
    }
}
