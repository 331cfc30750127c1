/*
 * Form for returning one order item. It shows the item's name, prices, unit specs, ordered
 * quantity and image, then lets the user choose how many to return and a reason. The item comes
 * from the intent extra "orderItem", and the screen closes at once if it is missing. The reason
 * picked in RefundReasonDialog is stored in two fields that the submit step reads, and submitting
 * is blocked until a reason exists. Submit sends one refund request through ServerUtils. On
 * success it shows a toast and closes; on failure it shows the server's message or a fallback
 * text.
 */
package com.li.mall.activity;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmRefundReason;
import com.li.mall.bean.LmUnit;
import com.li.mall.server.MyVolleyError;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.view.NumPickEditText;
import com.li.mall.view.RefundReasonDialog;

/**
 * One onClick serves back, reason, submit and the quantity picker's add button, which are all
 * registered by hand in onCreate.
 */
public class ReturnProductActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    @BindView(R.id.txt_discount_price)
    TextView txtDiscountPrice;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_quantity)
    TextView txtQuantity;
    @BindView(R.id.txt_num)
    NumPickEditText txtNum;
    @BindView(R.id.txt_submit)
    TextView txtSubmit;
    @BindView(R.id.txt_reason)
    TextView txtReason;

    private LmOrderItem lmOrderItem;
    /**
     * Stays null until the dialog's confirm callback runs, and submit refuses to send while it is
     * null.
     */
    private LmRefundReason lmRefundReason;
    /**
     * The optional detail text from the dialog, sent unchanged, so it may be empty.
     */
    private String reasonStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.return_product);
        ButterKnife.bind(this);
        txtTitle.setText("退货申请");
        imgBack.setOnClickListener(this);
        txtSubmit.setOnClickListener(this);
        txtReason.setOnClickListener(this);

        lmOrderItem = getIntent().getParcelableExtra("orderItem");

        // Closes early so none of the code below ever meets a null item.
        if (lmOrderItem == null) {
            finish();
            return;
        }

        txtName.setText(lmOrderItem.getItem().getItemName());
        String description = "";

        // Without a unit detail the prices come from the item itself and no spec text is built;
        // otherwise both come from the unit detail.
        if (lmOrderItem.getItemUnitDetail() == null) {
            // With equal prices only one is shown; with product 99 and discount 79, txtPrice shows
            // ￥99 struck through in gray and txtDiscountPrice shows ￥79.
            if (lmOrderItem.getItem().getDiscountPrice() == lmOrderItem.getItem().getProductPrice()) {
                txtPrice.setVisibility(View.GONE);
                txtDiscountPrice.setText("￥" + lmOrderItem.getItem().getProductPrice());
            } else {
                txtPrice.setVisibility(View.VISIBLE);
                txtPrice.setText("￥" + lmOrderItem.getItem().getProductPrice());
                txtDiscountPrice.setText("￥" + lmOrderItem.getItem().getDiscountPrice());
                // setFlags replaces every paint flag with strike-through alone, which is why
                // anti-aliasing is turned back on next.
                txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
                txtPrice.getPaint().setAntiAlias(true);//抗锯齿
                txtPrice.getPaint().setColor(Color.parseColor("#999999"));
            }
        } else {
            //价格
            if (lmOrderItem.getItemUnitDetail().getDiscountPrice() == lmOrderItem.getItemUnitDetail().getProductPrice()) {
                txtPrice.setVisibility(View.GONE);
                txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
            } else {
                txtPrice.setVisibility(View.VISIBLE);
                txtPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
                txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getDiscountPrice());
                txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画线
                txtPrice.getPaint().setAntiAlias(true);//抗锯齿
                txtPrice.getPaint().setColor(Color.parseColor("#999999"));
            }
            //描述
            for (LmUnit unit : lmOrderItem.getUnits()) {
                description += unit.getUnitDefTxt() + "：" + unit.getUnitTxt() + " ";
            }
        }

        txtQuantity.setText("x" + lmOrderItem.getQuantity());
        txtDescription.setText(description);

        // The image URL is built from the thumbnail by FileUtils, and an aspect ratio of 1 makes
        // the image square.
        image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrderItem.getThumbnail(), true));
        image.setAspectRatio(1);

        // Sends the picker's add button to this activity so that an increase can be capped at the
        // ordered quantity.
        txtNum.bAdd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_plus:
                // With 3 ordered and 2 picked, the count becomes 3; at 3 the count stays and a
                // toast is shown instead.
                if (txtNum.getNum() < lmOrderItem.getQuantity()) {
                    txtNum.mEditText.setText((txtNum.getNum() + 1) + "");
                } else {
                    T.showShort(this, "数量超出限制~");
                }
                break;
            case R.id.txt_reason:
                RefundReasonDialog dialog = new RefundReasonDialog(this, new RefundReasonDialog.OnClick() {
                    @Override
                    public void onRightClick(LmRefundReason reason, String reasonDetail) {
                        lmRefundReason = reason;
                        reasonStr = reasonDetail;
                        // The label shows the reason alone, or the reason and the detail joined by
                        // a full-width comma.
                        if (TextUtils.isEmpty(reasonDetail)) {
                            txtReason.setText(reason.getReason());
                        } else {
                            txtReason.setText(reason.getReason() + "，" + reasonDetail);
                        }
                    }
                });

                dialog.show();
                break;
            case R.id.txt_submit:
                if (lmRefundReason == null) {
                    T.showShort(this, "请选择退货原因~");
                    break;
                }
                // Sends the order id, item id, picked quantity, detail text and reason id, and the
                // request is passed to addRequest.
                addRequest(ServerUtils.refund(lmOrderItem.getOrderId(), lmOrderItem.getId(), txtNum.getNum(),
                        reasonStr, lmRefundReason.getId(), new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                T.showShort(ReturnProductActivity.this, "退货申请成功");
                                finish();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                try {
                                    // A null error casts without fault, hence the null check; any
                                    // other error type throws and lands in the catch below.
                                    MyVolleyError myVolleyError = (MyVolleyError) error;
                                    if (myVolleyError != null && !TextUtils.isEmpty(myVolleyError.getMessage())) {
                                        T.showShort(ReturnProductActivity.this, myVolleyError.getMessage());
                                    } else {
                                        T.showShort(ReturnProductActivity.this, "服务器跑到火星去了~");
                                    }
                                } catch (ClassCastException exception) {
                                    T.showShort(ReturnProductActivity.this, "数据解析错误~");
                                }
                            }
                        }));
                break;
        }
    }


}
