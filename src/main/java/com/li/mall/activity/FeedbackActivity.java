/*
 * Feedback form that sends the typed message and phone number to the server. onCreate binds the
 * views, titles the screen and turns the title bar's action text into a send button. onClick
 * either closes the screen or, once doVerify accepts both fields, queues a ServerUtils.feedBack
 * request through the inherited addRequest. The server's answer is reported in a dialog: on
 * success, dismissing it also closes the screen; on failure the form stays open.
 */
package com.li.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.R;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.phone_number)
    EditText phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        ButterKnife.bind(this);
        txtTitle.setText("意见反馈");
        // The action text is hidden unless made visible here; its clicks reach onClick under
        // R.id.txt_action.
        txtAction.setVisibility(View.VISIBLE);
        txtAction.setText("发送");

        imgBack.setOnClickListener(this);
        txtAction.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_action:
                // These locals shadow the EditText fields, hence the explicit this. qualifiers
                // when reading the widgets.
                String content = this.content.getText().toString();
                String phoneNumber = this.phoneNumber.getText().toString();
                // Nothing is sent when verification fails; doVerify has already shown the reason.
                if (doVerify(content, phoneNumber)){
                    addRequest(ServerUtils.feedBack(content, phoneNumber,
                            new Response.Listener<Object>() {
                                @Override
                                public void onResponse(Object response) {
                                    DialogUtils.infoDialog(FeedbackActivity.this,
                                            "提交成功！",
                                            "确定", new OnBtnClickM() {
                                                @Override
                                                public void onBtnClick(NormalDialog dialog) {
                                                    // The dialog is dismissed before finish so it is
                                                    // closed before its activity goes away.
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            });
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // finish is not called on failure, so the typed text stays in
                                    // the form for another try.
                                    DialogUtils.infoDialog(FeedbackActivity.this,
                                            "提交失败！",
                                            "确定");
                                }
                            }));
                }
                break;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one, so with both empty only the
     * content message appears. The phone number is only checked for being non-empty, not for its
     * format.
     */
    private boolean doVerify(String content, String phoneNumber) {
        if (TextUtils.isEmpty(content)){
            DialogUtils.infoDialog(FeedbackActivity.this, "内容不能为空！", "确定");
            return false;
        }
        if (TextUtils.isEmpty(phoneNumber)){
            DialogUtils.infoDialog(FeedbackActivity.this, "手机号码不能为空！", "确定");
            return false;
        }
        return true;
    }
}
