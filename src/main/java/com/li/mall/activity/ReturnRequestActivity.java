/*
 * Collects a return request for one order and sends it to the server. Intent extras choose between
 * refund only (type 0) and return with shipment, where the courier and tracking code section is
 * shown. On start it fetches return info; the response fills the courier choices and opens a hint
 * dialog. The reason and courier are picked from bottom-anchored SelectDialogs whose listeners
 * store the choice in fields. Confirm shows a non-cancelable loader, then postReturn builds and
 * checks the params and sends them, and every outcome closes the loader.
 */
package com.li.mall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.R;
import com.li.mall.bean.LmDeliverycompany;
import com.li.mall.bean.LmReturnInfo;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReturnRequestActivity extends BaseActivity {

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
    @BindView(R.id.tev_company_name)
    TextView tevCompanyName;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.lay_company)
    RelativeLayout layCompany;
    @BindView(R.id.lay_return_detail)
    LinearLayout layReturnDetail;
    @BindView(R.id.tev_return_confirm)
    TextView tevReturnConfirm;
    @BindView(R.id.lay_return_message)
    RelativeLayout layReturnMessage;
    @BindView(R.id.tev_message)
    TextView tevMessage;
    @BindView(R.id.edit_code)
    EditText editCode;
    /**
     * Set only when return info arrives and the type is not 0; its confirm listener closes it and
     * leaves the user on this screen.
     */
    private NormalDialog mReSaleDlg;
    private LmReturnInfo mReturnInfo;
    /**
     * 0-仅退款，1-退货（需填写物流信息）
     */
    private int mSelectType;
    /**
     * Both values come from intent extras and default to 0; mState is only passed on to
     * ReturnTypeActivity.
     */
    private int mOrderid;
    private int mState;
    /**
     * Sent unchanged as "orderitems"; it is null if the intent has no "orderitem" extra.
     */
    private ArrayList<OrderReturnSelect> mReturnList;

    /**
     * Starts empty even though the first reason is marked selected, so a submit without opening
     * the reason list sends "".
     */
    private String mMessage = "";
    /**
     * Empty until a courier is picked; checkSelect rejects a return (type 1) while it is still
     * empty.
     */
    private String mDeliveryCompanyid = "";
    private String mDeliverycode = "";

    /**
     * Loading dialog created once in initView and made non-cancelable, so every path after show()
     * must dismiss it.
     */
    private Dialog dialog;
    private List<LmSelectItem> mMessageList = new ArrayList<>();
    /**
     * Replaced as a whole when return info arrives; opening the courier list before that shows an
     * empty list.
     */
    private List<LmSelectItem> mComPanyList = new ArrayList<>();

    /**
     * 仅退款确认按钮返回监听
     */
    private OnBtnClickL mOnRefundBtnClickL = new OnBtnClickL() {
        @Override
        public void onBtnClick() {
            // Confirming the refund moves on to ReturnTypeActivity with the same order id and
            // state, then finishes so Back skips this screen.
            Intent intent = new Intent(ReturnRequestActivity.this, ReturnTypeActivity.class);
            intent.putExtra("orderid", mOrderid);
            intent.putExtra("state", mState);
            startActivity(intent);
            finish();
        }
    };
    /**
     * 退货提示确认按钮监听
     */
    private OnBtnClickL mOnReSalesBtnClickL = new OnBtnClickL() {
        @Override
        public void onBtnClick() {
            mReSaleDlg.dismiss();
        }
    };
    private View.OnClickListener mOnCompanyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The field is read at click time, so it picks up the list built from the latest
            // response.
            showListDlg(mComPanyList, mOnSelectCompanyListener);
        }
    };
    private View.OnClickListener mOnReturnMessageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showListDlg(mMessageList, mOnSelectMessageListener);
        }
    };
    private View.OnClickListener mOnConfirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The loader is shown before validation runs; postReturn closes it again when the
            // checks fail.
            dialog.show();
            postReturn();
        }
    };
    private SelectDialog.OnSelectConfirmListener mOnSelectCompanyListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem item) {
            tevCompanyName.setText(item.getName());
            // The label is only shown; the id is what getPostReturnParams sends.
            mDeliveryCompanyid = item.getId();
        }
    };
    private SelectDialog.OnSelectConfirmListener mOnSelectMessageListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem item) {
            tevMessage.setText(item.getName());
            // The reason's text itself is submitted, not its id.
            mMessage = item.getName();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_request);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("退货申请");
        // A missing "type" extra falls back to 0, the refund-only flow.
        mSelectType = getIntent().getIntExtra("type", 0);
        mOrderid = getIntent().getIntExtra("orderid", 0);
        mState = getIntent().getIntExtra("state", 0);
        mReturnList = getIntent().getParcelableArrayListExtra("orderitem");
        dialog = LoadingDialog.createLoadingDialog(this, 0L, null);
        dialog.setCancelable(false);
        // initView runs once per creation, so the reasons are added once and before any click can
        // open the list.
        initMessageItem();
        if (mSelectType == 0) {
            layReturnDetail.setVisibility(View.GONE);
        } else {
            layReturnDetail.setVisibility(View.VISIBLE);
        }
        layCompany.setOnClickListener(mOnCompanyClickListener);
        tevReturnConfirm.setOnClickListener(mOnConfirmClickListener);
        layReturnMessage.setOnClickListener(mOnReturnMessageClickListener);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The request is issued last, after all listeners are in place.
        getReturnInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * For type 0 the refund dialog is shown; otherwise the return dialog shows the given address,
     * which getReturnInfo takes from the server response.
     */
    private void showhintDlg(String address) {
        if (mSelectType == 0) {
            DialogUtils.refundDialog(this, mOnRefundBtnClickL);
        } else {
            getDlgContent("示例省 示例市 示例区 示例路1号", "张三",
                    "1300000000");
            mReSaleDlg = DialogUtils.returnSaleDialog(this, address, mOnReSalesBtnClickL);
        }
    }

    /**
     * 获取商家地址dialog文字内容
     *
     * @param address 商家地址
     * @param name 收件人
     * @param phone 联系方式
     */
    private String getDlgContent(String address, String name, String phone) {
        // For example, ("A", "B", "C") gives "退货商家地址:A", a blank line, "收件人:B", "联系方式:C", a blank
        // line and the closing note.
        return "退货商家地址:" + address + "\n\n收件人:" + name + "\n联系方式:" + phone + "\n\n另外，退货包裹里需加入小纸条，将您的姓名，订单编号以及联系方式写清楚。";
    }

    private void initMessageItem() {
        // Only the first reason starts selected in the list.
        addMessageItem("拍错/多拍", "1", true);
        addMessageItem("收到商品少件/破损/污渍等", "2", false);
        addMessageItem("版本/内容描述不符", "2", false);
        addMessageItem("卖家发错货 ", "2", false);
        addMessageItem("质量问题", "2", false);
        addMessageItem("少发/漏件", "2", false);
        addMessageItem("未按约定时间发货", "2", false);
        addMessageItem("我不想要了", "2", false);
    }

    private void addMessageItem(String name, String id, boolean isSelect) {
        LmSelectItem item = new LmSelectItem();
        item.setName(name);
        item.setSelect(isSelect);
        item.setId(id);
        mMessageList.add(item);
    }

    private void showListDlg(List<LmSelectItem> list, SelectDialog.OnSelectConfirmListener listener) {
        // This local dialog hides the loading-dialog field of the same name inside this method.
        SelectDialog dialog = new SelectDialog(this, list);
        dialog.setListner(listener);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.CustomAnimation);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        // The window is anchored to the bottom with the custom animation, and a touch outside it
        // closes it.
        dialog.onWindowAttributesChanged(lp);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Maps courier companies to list items, marking only the first one selected; for example,
     * three companies give selections [true, false, false]. An empty list gives an empty result,
     * and the list must not be null.
     */
    private List<LmSelectItem> changeCompanyListType(List<LmDeliverycompany> list) {
        List<LmSelectItem> selectList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            LmDeliverycompany com = list.get(i);
            LmSelectItem select = new LmSelectItem();
            if (i == 0) {
                select.setSelect(true);
            } else {
                select.setSelect(false);
            }
            select.setName(com.getDeliverycompanyname());
            select.setId(com.getDeliverycompanyid());
            selectList.add(select);
        }
        return selectList;
    }

    private void getReturnInfo() {
        addRequest(ServerUtils.getReturnInfo(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // A null response is ignored, which leaves the courier list empty and shows no
                // hint dialog.
                if (response != null) {
                    mReturnInfo = (LmReturnInfo) response;
                    List<LmDeliverycompany> list = mReturnInfo.getDeliverycompany();
                    mComPanyList = changeCompanyListType(list);
                    showhintDlg(mReturnInfo.getDeliverymessage());
                }
            }
        }, new Response.ErrorListener() {
            // On error a toast is shown; no hint dialog appears and the company list stays empty.
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ReturnRequestActivity.this, "获取退货信息失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    private void postReturn() {
        Map<String, Object> params = getPostReturnParams();
        if (params != null) {
            addRequest(ServerUtils.postReturn(params, new Response.Listener<Object>() {
                @Override
                public void onResponse(Object response) {
                    // Guarded because the loader may already have been closed.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    // Pressing the button on the success dialog closes this screen.
                    DialogUtils.infoDialog(ReturnRequestActivity.this, "提交成功！", "确定", new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            finish();
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(ReturnRequestActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }));
        } else if (dialog != null && dialog.isShowing()) {
            // 校验未通过时关闭不可取消的加载框
            dialog.dismiss();
        }
    }

    private Map<String, Object> getPostReturnParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("orderid", mOrderid);
        params.put("deliverymessage", mMessage);
        // Type 0 sends deliverytype 2 and type 1 sends 1; any other type also sends 1 but skips
        // the courier fields.
        params.put("deliverytype", mSelectType == 0 ? 2 : 1);
        if (mSelectType == 1) {
            // Only a return with shipment is checked; refund only never sends a courier or a code.
            if (!checkSelect()) {
                return null;
            }
            // The tracking code is read from the input at submit time and not kept in a field.
            params.put("deliverycode", editCode.getText().toString());
            params.put("deliverycompanyid", mDeliveryCompanyid);
        }
        params.put("orderitems", mReturnList);
        return params;
    }

    /**
     * Checks the courier before the code; the first failure shows a toast and returns false.
     * Whitespace-only codes pass, because TextUtils.isEmpty only checks for null or zero length.
     */
    private boolean checkSelect() {
        if (TextUtils.isEmpty(mDeliveryCompanyid)) {
            Toast.makeText(this, "请选择物流公司", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(editCode.getText().toString())) {
            Toast.makeText(this, "请填写物流编号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
