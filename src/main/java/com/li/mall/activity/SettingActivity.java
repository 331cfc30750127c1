/*
 * Settings screen that hides the text back button and the action label, sets the title to "设置" and
 * closes when the image back button is tapped. The about, clear and sign-out rows are bound but
 * get no listeners in this class.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.li.mall.R;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.ll_about)
    TextView llAbout;
    @BindView(R.id.ll_clear)
    TextView llClear;
    @BindView(R.id.ll_out)
    TextView llOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        // The header layout offers both a text and an image back control; only the image one is
        // used here.
        txtBack.setVisibility(View.GONE);
        txtAction.setVisibility(View.GONE);
        txtTitle.setText("设置");

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
