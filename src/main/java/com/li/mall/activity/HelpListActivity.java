/*
 * Requests the help categories, then builds one radio tab per category and checks the first. Each
 * check requests that category's questions, and the result replaces the list adapter. Tab ids
 * equal their index in mHelps, so onCheckedChanged uses the id directly as a list index. Both
 * requests show the same toast on failure and leave the screen unchanged.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.li.mall.R;
import com.li.mall.adapter.HelpContentAdapter;
import com.li.mall.bean.LmHelp;
import com.li.mall.bean.LmHelpContent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.T;

import java.util.ArrayList;

/**
 * 帮助中心: the help categories as tabs; the questions of the chosen category are listed below,
 * each opening its answer on a tap.
 */
public class HelpListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R.id.listView)
    ListView listView;

    /**
     * Filled only by the category response, and every tab id is an index into it.
     */
    private ArrayList<LmHelp> mHelps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_list);
        ButterKnife.bind(this);
        txtTitle.setText("帮助中心");
        rgTab.setOnCheckedChangeListener(this);
        addRequest(ServerUtils.getQa(new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // A null category response keeps the earlier list and tabs.
                if (response == null) {
                    return;
                }
                mHelps.clear();
                mHelps.addAll((ArrayList<LmHelp>) response);
                showCategories();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(HelpListActivity.this, "服务器跑到火星去了~");
            }
        }));
    }

    private void showCategories() {
        // Old tabs are removed first, so a later response replaces them rather than appending
        // duplicates.
        rgTab.removeAllViews();
        // 14dp in pixels: at density 2.0 this is 28 px on each side.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mHelps.size(); i++) {
            RadioButton tab = new RadioButton(this);
            // The id is the list index, which the bounds check in onCheckedChanged relies on.
            tab.setId(i);
            tab.setText(mHelps.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            // A null drawable hides the radio circle, so the tab shows only its text and
            // background.
            tab.setButtonDrawable(null);
            tab.setPadding(padding, 0, padding, 0);
            tab.setBackgroundResource(R.drawable.screens_tab_bg);
            tab.setTextColor(getResources().getColorStateList(R.color.screens_tab_text));
            rgTab.addView(tab, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // With no categories nothing is checked, so no question request is sent.
        if (!mHelps.isEmpty()) {
            rgTab.check(0);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, final int checkedId) {
        // Rejects -1, which RadioGroup reports when the check is cleared, and any id beyond the
        // current list.
        if (checkedId < 0 || checkedId >= mHelps.size()) {
            return;
        }
        // checkedId is captured per request. Picking tab 1 and then tab 2 sends two requests; if
        // tab 1's answer arrives last, its 1 no longer matches the checked 2.
        addRequest(ServerUtils.getQaDetail(mHelps.get(checkedId).getId(), new Response.Listener<Object>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onResponse(Object response) {
                // An answer for a category that is no longer chosen (the tabs were changed
                // before it came) is dropped.
                if (checkedId == rgTab.getCheckedRadioButtonId()) {
                    listView.setAdapter(new HelpContentAdapter(HelpListActivity.this, (ArrayList<LmHelpContent>) response));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                T.showShort(HelpListActivity.this, "服务器跑到火星去了~");
            }
        }));
    }

    @OnClick(R.id.txt_back)
    public void onBack() {
        finish();
    }
}
