/*
 * Runs the refund-only form for an order: it shows the order items and refundable total, collects
 * a goods status, a refund reason, an optional amount, a note and optional photos, and posts them
 * as one return request. Callers open it through start, which packs the order data into intent
 * extras that receiveIntentData reads back into fields. Submitting goes one way: submitData
 * validates the input and shows a blocking loading dialog, addImageList and uploadImage upload the
 * photos one at a time, and realRequest builds the parameters and posts them. Both request
 * callbacks dismiss the shared dialog.
 */
package com.li.mall.hx.refund;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.li.mall.R;
import com.li.mall.activity.BaseActivity;
import com.li.mall.activity.MainActivity;
import com.li.mall.adapter.ReturnListAdapter;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.gallery.GalleryActivity;
import com.li.mall.hx.HxLog;
import com.li.mall.hx.MathUtils;
import com.li.mall.hx.view.ImageLinearLayout;
import com.li.mall.server.ServerUtils;
import com.li.mall.server.UploadUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.LoadingDialog;
import com.li.mall.view.SelectDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 仅退款
 */
public class ActivityOnlyRefund extends BaseActivity
        implements ImageLinearLayout.onImageLinearLayoutListener {


    /**
     * Extra keys written by start and read by receiveIntentData; renaming one on only one side
     * would make that value arrive as null or 0.
     */
    private static final String ORDER_ITEMS = "order_items";
    private static final String ORDER_RETURN_SELECT = "order_return_select";
    private static final String PAYAMOUNT = "payamount";
    private static final String ORDER_ID = "order_id";

    @BindView(R.id.txt_title)
    TextView tvTitle;
    @BindView(R.id.list_returnselect)
    ListView mListView;
    @BindView(R.id.id_tv_refund_money)
    TextView mTvRefundTotalMoney;
    @BindView(R.id.id_et_refund_money)
    EditText mEtRefundMoney;
    @BindView(R.id.id_refund_tip)
    EditText mEtfundTip;
    @BindView(R.id.txt_logistics)
    TextView mTvLogistics;
    @BindView(R.id.txt_refund_reason)
    TextView mTvRefundReason;

    @BindView(R.id.id_image_linear_layout)
    ImageLinearLayout mLoadLinearLayout;

    /**
     * Options for the two selection dialogs, filled by initMessageItem; the chosen item of each
     * stays null until its dialog is confirmed, and submitData refuses to continue while either is
     * null.
     */
    private ArrayList<LmSelectItem> mGoodsStatusList = new ArrayList<>();
    private ArrayList<LmSelectItem> mRefundReasonList = new ArrayList<>();
    private LmSelectItem mGoodsStateSelectItem;
    private LmSelectItem mRefundReasonSelectItem;
    /**
     * GUIDs from successful uploads, cleared at each submit and sent as the order_image JSON list.
     */
    private List<String> uploadImageList = new ArrayList<>();
    /**
     * Loading dialog created in submitData and dismissed by whichever request callback runs.
     */
    private Dialog mDialog;

    private ArrayList<LmOrderItem> mOrderItemList;
    private ArrayList<OrderReturnSelect> mOrderReturnSelectList;
    /**
     * Refundable upper bound; a typed amount above it is rejected, and it is shown as the total
     * and in the amount hint.
     */
    private double mTotalMoney;
    private String mOrderId;

    Unbinder unbinder;


    /**
     * Puts the order id, paid amount and both item lists into one Bundle under the keys above,
     * then starts this activity from the given context.
     */
    public static void start(Context context, String orderId, double payamount,
                             ArrayList<LmOrderItem> orderItemList,
                             ArrayList<OrderReturnSelect> orderReturnSelectList) {
        Intent intent = new Intent(context, ActivityOnlyRefund.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(PAYAMOUNT, payamount);
        bundle.putParcelableArrayList(ORDER_ITEMS, orderItemList);
        bundle.putParcelableArrayList(ORDER_RETURN_SELECT, orderReturnSelectList);
        bundle.putString(ORDER_ID, orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_only_refund);
        unbinder = ButterKnife.bind(this);
        initMessageItem();
        initViews();
    }

    @Override
    protected void receiveIntentData(Intent intent) {
        // Reads getIntent() rather than the parameter; a null list falls back to an empty list so
        // initViews and updateSetting can iterate without null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOrderId = bundle.getString(ORDER_ID);
            mTotalMoney = bundle.getDouble(PAYAMOUNT);
            mOrderItemList = bundle.getParcelableArrayList(ORDER_ITEMS);
            mOrderReturnSelectList = bundle.getParcelableArrayList(ORDER_RETURN_SELECT);
        }
        if (mOrderItemList == null) {
            mOrderItemList = new ArrayList<>();
        }
        if (mOrderReturnSelectList == null) {
            mOrderReturnSelectList = new ArrayList<>();
        }
    }

    /**
     * Uses mOrderItemList, mOrderReturnSelectList and mTotalMoney, so it needs the intent data
     * already read; the hint is formatted with the total and a fixed 0.00.
     */
    private void initViews() {
        tvTitle.setText(R.string.str_apply_refund);

        ReturnListAdapter adapter = new ReturnListAdapter(this, mOrderItemList, mOrderReturnSelectList);
        mListView.setAdapter(adapter);

        mTvRefundTotalMoney.setText(getString(R.string.str_refund_total_money, mTotalMoney));
        mEtRefundMoney.setHint(getString(R.string.str_refund_total_money_tip, mTotalMoney, 0.00));
        mLoadLinearLayout.setListener(this);
    }

    @OnClick({R.id.img_back, R.id.lay_logistics, R.id.lay_refund_reason, R.id.id_tv_submit})
    public void onCall(View v) {
        // One handler for all four clickable views bound in the view binding; ids not listed fall
        // through and do nothing.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.lay_logistics: // 物流
                DialogUtils.ShowSelectDialog(this, "货物状态", mGoodsStatusList, mOnSelectGoodsStateListener);
                break;
            case R.id.lay_refund_reason: // 退款理由
                DialogUtils.ShowSelectDialog(this, "退款原因", mRefundReasonList, mOnSelectRefundReasonListener);
                break;
            case R.id.id_tv_submit:// 提交
                submitData();
                break;
        }
    }

    private void submitData() {
        // Checks run in order and the first failure shows a toast and returns; an empty amount
        // skips the three amount checks. With a total of 100: "abc" fails parsing, "0" is not
        // above zero, "150" exceeds the total, "80" or "" passes.
        if (mGoodsStateSelectItem == null) {
            T.showShort(this, "请选择货物状态");
            return;
        } else if (mRefundReasonSelectItem == null) {
            T.showShort(this, "请选择退款原因");
            return;
        } else if (!TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim()) &&
                isInvalidAmount(mEtRefundMoney.getText().toString().trim())) {
            T.showShort(this, "请输入正确的退款金额");
            return;
        } else if (!TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim()) &&
                Double.parseDouble(mEtRefundMoney.getText().toString().trim()) <= 0) {
            T.showShort(this, "退款金额不能小于等于0");
            return;
        } else if (!TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim()) &&
                Double.parseDouble(mEtRefundMoney.getText().toString().trim()) > mTotalMoney) {
            T.showShort(this, "退款金额不能大于可退款金额");
            return;
        }
        // Not cancelable, so it stays up through the uploads and the request until a response
        // callback dismisses it.
        mDialog = LoadingDialog.createLoadingDialog(this, 0, null);
        mDialog.setCancelable(false);
        mDialog.show();
        addImageList();
    }

    /**
     * True only when Double.parseDouble throws, which also keeps the later parseDouble calls in
     * submitData from throwing.
     */
    private boolean isInvalidAmount(String amount) {
        try {
            Double.parseDouble(amount);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private void addImageList() {
        // Clearing first keeps GUIDs from an earlier submit out of this request; with no picked
        // images the request goes out at once.
        uploadImageList.clear();
        List<String> fileImagePath = mLoadLinearLayout.getImagePathList();
        if (fileImagePath.isEmpty()) {
            realRequest();
        } else {
            uploadImage(0, fileImagePath);
        }
    }

    /**
     * Uploads one image per call and recurses from the callback, so uploads run in order and the
     * request is sent once, after the last one. A failed upload is skipped: with three images
     * where the second fails, two GUIDs are sent.
     */
    private void uploadImage(final int index, final List<String> fileImagePath) {
        if (index >= fileImagePath.size()) {
            realRequest();
        } else {
            UploadUtils.uploadNewImg(new File(fileImagePath.get(index)), FileUtils.FileType.TYPE_IMAGE_COMMENT, new UploadUtils.UploadFinishEx2() {
                @Override
                public void onFinish(String GUID) {
                    uploadImageList.add(GUID);
                    uploadImage(index + 1, fileImagePath);
                }

                @Override
                public void onError() {
                    uploadImage(index + 1, fileImagePath);
                }
            });
        }
    }

    private void realRequest() {
        // Built only after uploads finish, so getPostReturnParams sees the final uploadImageList.
        addRequest(ServerUtils.postReturn(getPostReturnParams(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                // On confirm it opens MainActivity with an index extra of 4; this activity is not
                // finished here.
                DialogUtils.infoDialog(ActivityOnlyRefund.this, "提交成功！", "确定", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        startActivity(new
                                Intent(ActivityOnlyRefund.this, MainActivity.class).putExtra("index", 4));
                    }
                });
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                // Shows the Volley error message as a toast; the form keeps its input so it can be
                // submitted again.
                Toast.makeText(ActivityOnlyRefund.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    private Map<String, Object> getPostReturnParams() {
        Map<String, Object> params = new HashMap<>();
        // Always sends refund type "1"; the goods status goes by id and the reason by its display
        // name.
        params.put("refund_type", "1");
        params.put("orderid", mOrderId);
        // updateSetting changes the items in mOrderReturnSelectList itself before they are put in
        // the map.
        params.put("orderitems", updateSetting(mOrderReturnSelectList));
        params.put("goodsStatus", mGoodsStateSelectItem.getId());
        params.put("reason", mRefundReasonSelectItem.getName());
        params.put("refund_desc", mEtfundTip.getText().toString());
        params.put("order_image", Utils.list2JsonStr(uploadImageList));

        return params;
    }


    private double getRefundFee() {
        String maxFee = mEtRefundMoney.getText().toString().trim();
        // Passes the trimmed amount text and the total to MathUtils.parseData; an empty field
        // reaches here because submitData allows it.
        return MathUtils.parseData(maxFee, mTotalMoney);
    }

    /**
     * 根据实际退款金额修改订单项
     */
    private ArrayList<OrderReturnSelect> updateSetting(ArrayList<OrderReturnSelect> orderReturnSelectList) {
        // Every return item gets the same fee, and getRefundFee runs once per item.
        for (OrderReturnSelect orderReturnSelect : orderReturnSelectList) {
            orderReturnSelect.setPay_amount(getRefundFee());
        }
        return orderReturnSelectList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs unbind only once, and only if binding happened; a second unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化选项数据
     */
    private void initMessageItem() {
        // Clearing first keeps a repeated call from adding duplicate options.
        mGoodsStatusList.clear();
        mRefundReasonList.clear();
        // Ids are only unique within their own list ("1" and "2" appear in both), and the fourth
        // flag picks the list. The first option in each list starts selected.
        addMessageItem("已收到货", "1", true, true);
        addMessageItem("未收到货物", "2", false, true);
        addMessageItem("错拍/多拍/不想要了", "1", true, false);
        addMessageItem("未按照约定时间发货 ", "2", false, false);
        addMessageItem("小橙子缺货", "3", false, false);
    }

    private void addMessageItem(String name, String id, boolean isSelected, boolean isGoodsStatus) {
        LmSelectItem item = new LmSelectItem();
        item.setName(name);
        item.setSelect(isSelected);
        item.setId(id);
        if (isGoodsStatus) {
            mGoodsStatusList.add(item);
        } else {
            mRefundReasonList.add(item);
        }
    }

    @Override
    public void onGotoLoadImage() {
        // Asks the gallery for at most one image; request code 2 is matched in onActivityResult.
        startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("maxNum", 1), 2);
    }

    @Override
    public void onImageLoad(String path, ImageView imageView) {
        Glide.with(getApplicationContext())
                .load(Uri.fromFile(new File(path)))
                .centerCrop()
                .placeholder(R.mipmap.bg_place)
                .error(R.mipmap.bg_place)
                .into(imageView);
    }

    @Override
    public void onPreviewImage(String path, List<String> dataList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled or failed picks are ignored.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 2) {// 返回本地相册图片
            // Only a non-empty list is passed to the layout, so an empty result changes nothing.
            ArrayList<String> imagePath = data.getStringArrayListExtra("imageList");
            if (imagePath != null && !imagePath.isEmpty()) {
                HxLog.L("imagePath:" + imagePath);
                mLoadLinearLayout.addImageList(imagePath);
            }
        }
    }

    // 选择货物状态
    private SelectDialog.OnSelectConfirmListener mOnSelectGoodsStateListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem mLmSelectItem) {
            // Shows the chosen name and stores the item that submitData checks and
            // getPostReturnParams reads.
            mTvLogistics.setText(mLmSelectItem.getName());
            mGoodsStateSelectItem = mLmSelectItem;
        }
    };

    // 选择退款原因
    private SelectDialog.OnSelectConfirmListener mOnSelectRefundReasonListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem mLmSelectItem) {
            // Same as the goods status listener; the stored item's name is sent as the reason.
            mTvRefundReason.setText(mLmSelectItem.getName());
            mRefundReasonSelectItem = mLmSelectItem;
        }
    };


}
