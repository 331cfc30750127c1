/*
 * Lets a buyer ask for a refund with the goods sent back for one order. The screen shows the order
 * items, the refundable total, a reason picker, a courier picker, a tracking number, a description
 * and optional photos. start packs the order id, pay amount, items and return selections into
 * intent extras, and receiveIntentData reads them back. The reasons are a fixed local list, while
 * the courier list is fetched from the server when the screen is created. On submit the form is
 * checked and a blocking loading dialog is shown. The photos are then uploaded one after another,
 * the return request is posted with their URLs, and either server reply dismisses the dialog.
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
import com.li.mall.bean.LmDeliverycompany;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmReturnInfo;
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
 * Implements the image strip listener so ImageLinearLayout can ask this screen to pick photos,
 * draw them and preview them.
 */
public class ActivityRefundMoneyAndGoods extends BaseActivity implements ImageLinearLayout.onImageLinearLayoutListener{
    /**
     * Extra keys used by both start and receiveIntentData; each value must be written and read
     * under the same constant.
     */
    private static final String ORDER_RETURN_SELECT = "order_return_select";
    private static final String ORDER_ITEMS = "order_items";
    private static final String ORDER_ID = "order_id";
    private static final String PAYAMOUNT = "payamount";

    @BindView(R.id.txt_title)
    TextView tvTitle;
    // goods:
    @BindView(R.id.list_returnselect)
    ListView mListView;

    // money
    @BindView(R.id.id_tv_refund_money)
    TextView mTvRefundTotalMoney;//可退款金额

    /**
     * May be left empty. If filled in, it must parse as a number above zero and no more than
     * mTotalMoney, and its value is written into every return selection on submit.
     */
    @BindView(R.id.id_et_refund_money)
    EditText mEtRefundMoney;//退款金额

    @BindView(R.id.id_tv_refund_reason)
    TextView mTvRefundReason;//退款原因

    // express

    @BindView(R.id.txt_refund_express)
    TextView mTvRefundExpress;

    /**
     * Tracking number for the returned parcel; onSubmit refuses to continue while it is blank
     * after trimming.
     */
    @BindView(R.id.txt_refund_number)
    EditText mEtRefundNumber;

    // desc
    @BindView(R.id.id_refund_tip)
    EditText mEtRefundTip;//描述信息

    @BindView(R.id.id_image_linear_layout)
    ImageLinearLayout mLoadLinearLayout;


    /**
     * Both stay null until the user confirms a choice in the matching dialog. onSubmit stops while
     * either is null, so getPostReturnParams can read them without checks.
     */
    private LmSelectItem mReturnReasonItem;
    private LmSelectItem mReturnExpressItem;


    /**
     * Loading dialog that onSubmit shows and that either reply in realRequest dismisses.
     */
    private Dialog mDialog;

    /**
     * Backing lists for the two select dialogs: initMessageItem fills the reasons locally, and
     * each server reply in initExpressInfo fills the couriers.
     */
    private ArrayList<LmSelectItem> mReturnReasonList = new ArrayList<>();
    private ArrayList<LmSelectItem> mReturnExpressList = new ArrayList<>();

    private String mOrderId;
    private ArrayList<LmOrderItem> mOrderItemList;
    /**
     * Pay amount taken from the intent. It is shown as the refundable total and is the upper limit
     * for the entered refund, and it stays 0 when there is no extras bundle.
     */
    private double mTotalMoney;


    /**
     * Return selections passed to the list adapter; updateSetting changes these same objects in
     * place before they are sent.
     */
    private ArrayList<OrderReturnSelect> mOrderReturnSelectList;


    /**
     * Packs the order data into extras under the key constants and starts this screen from the
     * given context.
     */
    public static void start(Context context, String orderId, double payamount,ArrayList<LmOrderItem> list,ArrayList<OrderReturnSelect> list2) {
        Intent intent = new Intent(context, ActivityRefundMoneyAndGoods.class);
        Bundle bundle = new Bundle();
        bundle.putDouble(PAYAMOUNT, payamount);
        bundle.putParcelableArrayList(ORDER_ITEMS, list);
        bundle.putParcelableArrayList(ORDER_RETURN_SELECT, list2);
        bundle.putString(ORDER_ID, orderId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Views are bound before initViews uses them, and initViews also reads the order fields that
     * receiveIntentData fills. The courier request goes out here so the list can arrive before the
     * courier dialog is opened.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_money_goods);
        unbinder = ButterKnife.bind(this);

        initMessageItem();
        initViews();
        initExpressInfo();
    }

    /**
     * Reads the extras of getIntent() rather than those of the passed intent. Missing lists are
     * replaced with empty ones, so the adapter and updateSetting get empty lists instead of null.
     */
    @Override
    protected void receiveIntentData(Intent intent) {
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

    private void initViews() {
        tvTitle.setText(R.string.str_apply_refund);

        ReturnListAdapter returnListAdapter = new ReturnListAdapter(ActivityRefundMoneyAndGoods.this,mOrderItemList,mOrderReturnSelectList);
        mListView.setAdapter(returnListAdapter);

        // Formats the total into both the label and the hint; the hint's second format argument is
        // fixed at 0.
        mTvRefundTotalMoney.setText(getString(R.string.str_refund_total_money,mTotalMoney));
        mEtRefundMoney.setHint(getString(R.string.str_refund_total_money_tip,mTotalMoney,0d));

        mLoadLinearLayout.setListener(this);
    }

    /**
     * A single click handler serves the four bound views and routes each click by view id.
     */
    @OnClick({R.id.lay_refund_express, R.id.img_back,R.id.id_tv_submit,R.id.lay_refund_reason})
    public void onCall(View view) {

        switch (view.getId()) {

            case R.id.img_back:
                finish();
                break;

            case R.id.id_tv_submit:
                onSubmit();
                break;

            case R.id.lay_refund_reason:
                DialogUtils.ShowSelectDialog(ActivityRefundMoneyAndGoods.this, "退款原因", mReturnReasonList, mOnSelectRefundReasonListener);
                break;

            case R.id.lay_refund_express:
                // A failed or still unanswered courier fetch leaves the list empty, so another
                // fetch is sent here. The dialog still opens at once, showing the list as it
                // currently stands.
                if (mReturnExpressList.isEmpty()) initExpressInfo();
                DialogUtils.ShowSelectDialog(ActivityRefundMoneyAndGoods.this, "选择快递", mReturnExpressList, mOnSelectRefundExpressListener);
                break;
        }
    }


    /**
     * Keeps the confirmed reason and shows its name; onSubmit checks this field rather than the
     * text view.
     */
    private SelectDialog.OnSelectConfirmListener mOnSelectRefundReasonListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem item) {
            mTvRefundReason.setText(item.getName());
            mReturnReasonItem = item;
        }
    };

    /**
     * Keeps the confirmed courier, whose id getPostReturnParams sends as deliverycompanyid.
     */
    private SelectDialog.OnSelectConfirmListener mOnSelectRefundExpressListener = new SelectDialog.OnSelectConfirmListener() {
        @Override
        public void confirm(LmSelectItem item) {
            mTvRefundExpress.setText(item.getName());
            mReturnExpressItem = item;
        }
    };


    /**
     * Checks run in a fixed order and stop at the first failure with a toast: reason, tracking
     * number, courier, then the optional amount. With a total of 80, entering 0 fails the first
     * amount check, "abc" reaches the NumberFormatException branch, and 90 fails the upper-limit
     * check. Entering 50, or leaving the field empty, passes.
     */
    private void onSubmit() {
        if(mReturnReasonItem == null){
            T.showShort(ActivityRefundMoneyAndGoods.this,"请选择退款原因");
            return;
        }

        if(TextUtils.isEmpty(mEtRefundNumber.getText().toString().trim())){
            T.showShort(ActivityRefundMoneyAndGoods.this,"请输入快递单号");
            return;
        }
        if(mReturnExpressItem == null){
            T.showShort(ActivityRefundMoneyAndGoods.this,"请选择退货快递");
            return;
        }

        if(!TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim())){
            try {
                if(Double.parseDouble(mEtRefundMoney.getText().toString().trim()) <=0){
                    T.showShort(ActivityRefundMoneyAndGoods.this,"退款金额不能小于等于0");
                    return;
                }
            } catch (NumberFormatException e) {
                T.showShort(ActivityRefundMoneyAndGoods.this,"请输入正确的退款金额");
                return;
            }
        }

        // Parsing again here cannot throw, because the block above has already returned on any
        // text that fails to parse.
        if(!TextUtils.isEmpty(mEtRefundMoney.getText().toString().trim())){
            if(Double.parseDouble(mEtRefundMoney.getText().toString().trim()) >mTotalMoney){
                T.showShort(ActivityRefundMoneyAndGoods.this,"退款金额不能大于可退款金额");
                return;
            }
        }

        // The dialog is not cancelable, so back presses and outside taps leave it up while uploads
        // and the request run; only the callbacks in realRequest dismiss it.
        mDialog = LoadingDialog.createLoadingDialog(this, 0L, null);
        mDialog.setCancelable(false);
        mDialog.show();

        addImageList();
    }


    /**
     * Clears any URLs left from an earlier submit. It then posts straight away when no photos were
     * picked, and uploads them first otherwise.
     */
    private void addImageList(){
        uploadImageList.clear();
        List<String> temp = mLoadLinearLayout.getImagePathList();
        if(temp.isEmpty()){
            realRequest();
        }else {
            uploadImage(0,temp);
        }
    }

    // 依次上传图片，失败的跳过
    private void uploadImage(final int index, final List<String> fileImagePath) {
        // The next upload starts only from the previous upload's callback, so uploads never
        // overlap and the URLs keep the photo order. With three photos where the second fails,
        // uploadImageList ends up holding the first and third URLs, and realRequest runs after the
        // third callback.
        if (index >= fileImagePath.size()) {
            // 全部上传完成：
            realRequest();
        } else {
            UploadUtils.uploadNewImg(new File(fileImagePath.get(index)), FileUtils.FileType.TYPE_IMAGE_COMMENT, new UploadUtils.UploadFinishEx2() {
                @Override
                public void onFinish(String url) {
                    uploadImageList.add(url);
                    uploadImage(index+1,fileImagePath);
                }

                @Override
                public void onError() {
                    uploadImage(index+1,fileImagePath);
                }
            });
        }
    }

    /**
     * Only uploadImage fills this list, and getPostReturnParams reads it. addImageList clears it
     * before each submit starts uploading.
     */
    private List<String> uploadImageList = new ArrayList<>();

    /**
     * Builds the params at call time and posts them. On success the loading dialog is dismissed
     * and a confirm dialog is shown, whose button opens MainActivity with index 4 without
     * finishing this screen. On error the dialog is dismissed and the Volley error message is
     * shown as a toast.
     */
    private void realRequest(){
        addRequest(ServerUtils.postReturn(getPostReturnParams(), new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }

                DialogUtils.infoDialog(ActivityRefundMoneyAndGoods.this, "提交成功！", "确定", new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        ActivityRefundMoneyAndGoods.this.startActivity(new Intent(ActivityRefundMoneyAndGoods.this, MainActivity.class).putExtra("index", 4));
                    }
                });



            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                Toast.makeText(ActivityRefundMoneyAndGoods.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    /**
     * Sends refund_type 2 for this return-with-refund screen. The reason and courier items are
     * non-null here because onSubmit has already returned in any other case.
     */
    private Map<String, Object> getPostReturnParams() {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("refund_type", "2");//	退款类型：退款退货
        map.put("orderid", mOrderId);//	订单ID
        // updateSetting runs while the map is built, so the selections carry the entered refund
        // amount when they are sent.
        map.put("orderitems", updateSetting(mOrderReturnSelectList));//	订单项
        map.put("reason", mReturnReasonItem.getName());//	退款原因
        map.put("refund_desc", mEtRefundTip.getText().toString().trim());//	退款描述
        map.put("deliverycode", mEtRefundNumber.getText().toString().trim());//	物流单号
        map.put("deliverycompanyid", mReturnExpressItem.getId());//物流
        // All image URLs are sent as a single JSON string built from uploadImageList.
        map.put("order_image", Utils.list2JsonStr(uploadImageList));//	订单图片

        return map;
    }


    /**
     * Hands the trimmed text and mTotalMoney to MathUtils.parseData; updateSetting calls it once
     * for each selection.
     */
    private double getRefundFee(){
        return MathUtils.parseData(mEtRefundMoney.getText().toString().trim(),mTotalMoney);
    }

    // 为每个订单项设置退款金额
    private ArrayList<OrderReturnSelect> updateSetting(ArrayList<OrderReturnSelect> list){
        // Each selection gets the same full amount, not a share of it: with a refund of 50 and two
        // selections, both carry pay_amount 50. The list is changed in place and the same instance
        // is returned.
        for(OrderReturnSelect item :list){
            item.setPay_amount(getRefundFee());
        }
        return list;
    }

    private void initMessageItem() {
        // Clearing first stops repeated calls from adding duplicates. The five reasons get ids 1
        // to 5, and the first one starts selected.
        mReturnReasonList.clear();

        addMessageItem("错拍/多拍/不想要了", "1", true);
        addMessageItem("错发/漏发/少发", "2", false);
        addMessageItem("质量问题", "3", false);
        addMessageItem("实物与详情不符", "4", false);
        addMessageItem("其他", "5", false);
    }

    private void addMessageItem(String name, String id, boolean isSelect) {
        LmSelectItem item = new LmSelectItem();
        item.setName(name);
        item.setSelect(isSelect);
        item.setId(id);
        mReturnReasonList.add(item);
    }


    /**
     * Each response clears and refills the list. Errors show a short message and leave the courier
     * list empty; opening the courier dialog with an empty list asks again.
     */
    private void initExpressInfo() {
        addRequest(ServerUtils.getReturnInfo(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                mReturnExpressList.clear();
                if(response != null){
                    // The response is cast straight to LmReturnInfo, so this request must deliver
                    // that type, and a null response leaves the list empty.
                    LmReturnInfo temp = (LmReturnInfo) response;
                    List<LmDeliverycompany> temp1 = temp.getDeliverycompany();
                    mReturnExpressList.addAll(changeCompanyListType(temp1));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(ActivityRefundMoneyAndGoods.this, "获取快递列表失败", Toast.LENGTH_SHORT).show();
            }
        }));
    }


    /**
     * Copies each courier's name and id into a select item in the same order, marking only the
     * first as selected; an empty input gives an empty list.
     */
    private List<LmSelectItem> changeCompanyListType(List<LmDeliverycompany> list){
        List<LmSelectItem> temp = new ArrayList<>();

        for(int i=0;i<list.size();i++){
            LmDeliverycompany item = list.get(i);
            LmSelectItem item1 = new LmSelectItem();
            if(i == 0){
                item1.setSelect(true);
            }else {
                item1.setSelect(false);
            }
            item1.setName(item.getDeliverycompanyname());
            item1.setId(item.getDeliverycompanyid());
            temp.add(item1);
        }
        return temp;
    }

    /**
     * Assigned in onCreate and released in onDestroy, where unbind clears the bound view fields.
     */
    Unbinder unbinder;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Opens the gallery for one photo per pick; request code 2 is the code onActivityResult checks
     * for.
     */
    @Override
    public void onGotoLoadImage() {
        /** 跳转到图片相册选择*/
        startActivityForResult(new Intent(this, GalleryActivity.class).putExtra("maxNum", 1), 2);

    }

    @Override
    public void onImageLoad(String imagePath, ImageView imageView) {
        // Loads the local file center-cropped, with the same placeholder while loading and on
        // failure. Using the application context means the load is not tied to this activity's
        // lifecycle.
        Glide.with(getApplicationContext()).load(Uri.fromFile(new File(imagePath))).centerCrop().placeholder(R.mipmap.bg_place).error(R.mipmap.bg_place).into(imageView);
    }

    @Override
    public void onPreviewImage(String imagePath, List<String> photoPathList) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a successful result for request 2 is handled. An empty or missing imageList is
        // ignored; otherwise the paths are passed to the image strip.
        if (resultCode == RESULT_OK && requestCode == 2) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("imageList");
            if (imagePaths == null || imagePaths.isEmpty()) {
                return;
            }
            HxLog.L("imagePath:" + imagePaths);
            mLoadLinearLayout.addImageList(imagePaths);
        }
    }

}
