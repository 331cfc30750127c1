/*
 * Offers two ways to start the same search: the keyboard's send or Enter action, and a tap on
 * txt_action. Both read editSearch, show a prompt toast when it is empty, and otherwise pass the
 * text as "keyWord" and then finish. The img_back tap only finishes. A change to the search start
 * must be made in both handlers, since each builds its own Intent.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;
import com.li.mall.util.T;

/**
 * Keyword entry screen. A non-empty keyword opens ProductListActivity with "way" SEARCH_ID and
 * closes this screen.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener{


    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.txt_action)
    TextView txtAction;

    @BindView(R.id.edit_search)
    EditText editSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);

        ButterKnife.bind(this);

        imgBack.setOnClickListener(this);
        txtAction.setOnClickListener(this);

        // Returning true for send or Enter consumes the action even when the text is empty, so the
        // keyboard does not apply its default handling; any other action returns false.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Soft-keyboard actions arrive with a null event, so the null check must come
                // before getKeyCode.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){//判断是否为回车键

                    // isEmpty checks only for zero length, so a keyword made only of spaces is
                    // searched as it is.
                    if (TextUtils.isEmpty(editSearch.getText().toString())) {
                        T.showShort(SearchActivity.this,"请输入搜索关键词");
                    } else {//有搜索关键词，则跳转
                        startActivity(new Intent(SearchActivity.this, ProductListActivity.class).putExtra("way", ProductListActivity.SEARCH_ID).putExtra("keyWord", editSearch.getText().toString()));
                        finish();
                    }

                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.txt_action:
                // Same check and Intent as the editor listener above.
                if (TextUtils.isEmpty(editSearch.getText().toString())) {
                    T.showShort(this, "请输入搜索关键词");
                } else {//有搜索关键词，则跳转
                    startActivity(new Intent(this, ProductListActivity.class).putExtra("way", ProductListActivity.SEARCH_ID).putExtra("keyWord", editSearch.getText().toString()));
                    finish();
                }
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
