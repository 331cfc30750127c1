/*
 * Shows a bottom sheet where the shopper picks unit options for one product, sees the matching
 * stock, price and image, sets a quantity and chooses online or in-store buying. The current
 * selection is read from the static ProductUnitAdapter.chooseLmUnits list and turned into a key of
 * the form productId-unitId-unitId-…, which is looked up in the product's detail map to find
 * stock, discount price and image. Quantity steps go through a server check before the number
 * picker changes. The cart, purchase and navigation taps are passed to the OnClick callback,
 * together with the selection, quantity and pay style. Several views and the current detail are
 * static, so every instance of this dialog shares them.
 */
package com.li.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.PhotoBrowseActivity;
import com.li.mall.adapter.ProductUnitAdapter;
import com.li.mall.bean.LmItemUnit;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.LmUnitDetail;
import com.li.mall.bean.ShopLocationBean;
import com.li.mall.dao.DBManager;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.L;
import com.li.mall.util.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A dialog that handles its own button taps and its pay-style radio changes. The static views are
 * reassigned on every onCreate, so they always point at the most recently created dialog.
 */
public class UnitDialog extends Dialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public static final int PAY_ONLINE = 0;
    public static final int PAY_OFFLINE = 1;
    private OnClick onClick;
    public static TextView txtDescription;
    public static TextView txtStock;
    public static TextView txtPrice;
    /**
     * Stock returned by getSelectStock when the selection key has no entry in the detail map.
     * Nothing in this class assigns it.
     */
    public static int NotSeLelctStock;
    public static NumPickEditText txtNum;
    /**
     * The detail found for the current selection key, or null. onCreate, getSelectStock and the
     * size-helper confirm replace it, and the txt_plus case reads it.
     */
    public static LmUnitDetail lmUnitDetail;
    private ImageView imgSize;
    public static SimpleDraweeView imagePro;
    public TextView txtShoppingCart;
    public TextView txtPurchase;
    private ArrayList<LmItemUnit> lmItemUnits;
    private Context context;
    private int productId;
    private ProductUnitAdapter adapter;
    private ArrayList<LmUnit> chooseLmUnit;
    private Map<String, LmUnitDetail> lmUnitDetailMap;
    private ScrollListView listView;
    private LmProduct lmProduct;
    private ShopLocationBean shopLocationBean;
    private TextView mTvLocation, tvNavigation;
    /**
     * Either PAY_ONLINE or PAY_OFFLINE. The constructor sets it first, and onCheckedChanged
     * overwrites it on every radio change.
     */
    private int mPayStyle;
    /**
     * Set while a quantity check request is in flight. Both Volley callbacks clear it.
     */
    private boolean checkingNum;

    public UnitDialog(Context context, LmProduct product, ArrayList<LmUnit> chooseLmUnit, ShopLocationBean shopLocationBean, int payStyle, OnClick onClick) {
        super(context, R.style.CustomDialog);
        // All product data is taken from the product here, so the product must already carry its
        // item units and detail map.
        this.lmItemUnits = product.getItemUnits();
        this.context = context;
        this.onClick = onClick;
        this.productId = product.getId();
        this.chooseLmUnit = chooseLmUnit;
        this.lmUnitDetailMap = product.getDetailMap();
        this.lmProduct = product;
        this.shopLocationBean = shopLocationBean;
        // Only 0 maps to PAY_ONLINE; any other value, such as 2 or -1, becomes PAY_OFFLINE.
        this.mPayStyle = payStyle ==0?PAY_ONLINE:PAY_OFFLINE;
        // A null detail map is replaced by an empty one, so the later get(key) calls return null
        // rather than throwing.
        if (this.lmUnitDetailMap == null) this.lmUnitDetailMap = new HashMap<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_unit_dialog);
        // Sizes the window to the full screen width and 80% of the screen height, for example 1920
        // px tall gives 1536 px.
        ViewGroup.LayoutParams params = this.getWindow().getAttributes();
        params.width = DBManager.getInstance().getScreenWidth();
        params.height = (int) (DBManager.getInstance().getScreenHeight() * 0.8);
        listView = (ScrollListView) findViewById(R.id.unit_list);
        txtShoppingCart = (TextView) findViewById(R.id.txt_shoppingCart);
        txtPurchase = (TextView) findViewById(R.id.txt_purchase);
        txtDescription = (TextView) findViewById(R.id.txt_description);
        txtPrice = (TextView) findViewById(R.id.txt_price);
        txtStock = (TextView) findViewById(R.id.txt_stock);
        txtNum = (NumPickEditText) findViewById(R.id.txt_num);
        imagePro = (SimpleDraweeView) findViewById(R.id.image_pro);
        imgSize = (ImageView) findViewById(R.id.img_unit_helper);
        mTvLocation = (TextView) findViewById(R.id.id_tv_location);
        tvNavigation = (TextView) findViewById(R.id.tv_navigation);
        //设置购买方式
        RadioGroup group = (RadioGroup) findViewById(R.id.rg_buy_style);
        // The listener is registered before the setChecked calls below, so those calls run
        // onCheckedChanged and overwrite mPayStyle with the radio state.
        group.setOnCheckedChangeListener(this);
        //只有在线购买方式显示购物车按钮
        if (mPayStyle==PAY_ONLINE){
            txtShoppingCart.setVisibility(View.VISIBLE);
            ((RadioButton)findViewById(R.id.rb_buy_app)).setChecked(true);
        }else{
            txtShoppingCart.setVisibility(View.GONE);
            ((RadioButton)findViewById(R.id.rb_buy_store)).setChecked(true);
        }
        // With a nearby shop, in-store buying is enabled and navigation is shown. Without one, the
        // app radio is forced on, which through onCheckedChanged switches mPayStyle to online even
        // if offline was requested.
        if (this.shopLocationBean != null) {
            mTvLocation.setText(this.shopLocationBean.specific);
            ((RadioButton)findViewById(R.id.rb_buy_store)).setEnabled(true);
            ((RadioButton)findViewById(R.id.rb_buy_store)).setTextColor(context.getResources().getColor(R.color.ysf_black_333333));
            tvNavigation.setVisibility(View.VISIBLE);
        } else {
            mTvLocation.setText("抱歉，附近暂无星禾门店可选");
            ((RadioButton)findViewById(R.id.rb_buy_app)).setChecked(true);
            ((RadioButton)findViewById(R.id.rb_buy_store)).setEnabled(false);
            ((RadioButton)findViewById(R.id.rb_buy_store)).setTextColor(context.getResources().getColor(R.color.ysf_grey_999999));
            tvNavigation.setVisibility(View.GONE);
        }
        tvNavigation.setOnClickListener(this);
        txtShoppingCart.setOnClickListener(this);
        txtPurchase.setOnClickListener(this);
        imgSize.setOnClickListener(this);
        imagePro.setOnClickListener(this);
        // The adapter is built before the key loop below, because that loop reads the adapter's
        // static selection list instead of the chooseLmUnit argument.
        adapter = new ProductUnitAdapter(context, productId, lmItemUnits, chooseLmUnit, lmUnitDetailMap);
        listView.setAdapter(adapter);
        // Builds the detail key and the "selected" label from the selection in order. For example,
        // product 7 with units 12 and 30 gives "7-12-30-" and the label “S” “Red”.
        String key = productId + "-", content = "";
        for (LmUnit unit : ProductUnitAdapter.chooseLmUnits) {
            key += (unit.getId() + "-");
            content += ("“" + unit.getUnitName() + "” ");
            L.i("key", key);
        }
        boolean has = false;
        // only the first item unit with id 2 is checked for a thumbnail
        for (LmItemUnit unit : lmItemUnits) {
            // Only the first option of that item unit is used. If its thumbnail is empty, the
            // product thumbnail is used instead.
            if (unit.getId() == 2) {
                if (!TextUtils.isEmpty(unit.getUnits().get(0).getThumbnail())) {
                    imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, unit.getUnits().get(0).getThumbnail(), true));
                    imagePro.setTag(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, unit.getUnits().get(0).getThumbnail(), true));
                    has = true;
                }
                break;
            }
        }

        // Falls back to the product's first thumbnail. The tag keeps the same URL for the photo
        // browser opened on tap.
        if (!has) {
            imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmProduct.getThumbnail().get(0), true));
            imagePro.setTag(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmProduct.getThumbnail().get(0), true));
        }
        lmUnitDetail = lmUnitDetailMap.get(key);
        // When the key matches a detail, stock, price and the selection label are shown, and the
        // detail image replaces the thumbnail chosen above.
        if (lmUnitDetail != null) {
            txtStock.setText("库存：" + lmUnitDetail.getStock() + "件");
            txtPrice.setText("￥ " + lmUnitDetail.getDiscountPrice());
            txtDescription.setText("已选：" + content);
            // With zero stock, the quantity field is shown as 0.
            if (lmUnitDetail.getStock() == 0) {
                txtNum.mEditText.setText("0");
            }
            imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmUnitDetail.getImage(), true));
            imagePro.setTag(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmUnitDetail.getImage(), true));
        }
        // The size-helper icon is shown only when getSizeHelp() is exactly 1.
        if (lmProduct.getSizeHelp() == 1) {
            imgSize.setVisibility(View.VISIBLE);
        } else {
            imgSize.setVisibility(View.GONE);
        }
        bindListener();
    }

    /**
     * Receives the dialog's actions. Left is the cart button and right is the purchase button;
     * both get the selection, the quantity and the pay style.
     */
    public interface OnClick {

        void onLeftClick(UnitDialog dialog, ArrayList<LmUnit> chooseLmUnit, int num, int payStyle);

        void onRightClick(UnitDialog dialog, ArrayList<LmUnit> chooseLmUnit, int num, int payStyle);

        void onNavigationClick(UnitDialog dialog);
    }

    public ArrayList<LmUnit> getChooseUnit() {
        return adapter.getChooseUnit();
    }


    /**
     * Returns false if any selected unit has a negative id, which this class treats as an option
     * not yet chosen. An empty selection returns true.
     */
    private boolean checkChooseUnit() {
        boolean bool = true;
        for (LmUnit unit : ProductUnitAdapter.chooseLmUnits) {
            if (unit.getId() < 0) {
                bool = false;
            }
        }
        return bool;
    }

    private void bindListener() {
        txtNum.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Plus only asks the server when the selected stock covers one more. For example,
                // stock 3 with a count of 3 shows the limit toast instead.
                if (getSelectStock() >= (txtNum.getNum() + 1)) {
                    checkNumAddOpe(lmProduct.getId() + "", txtNum.getNum() + 1, true);
                } else {
                    T.showShort(context, "数量超出限制~");
                }

            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count sent to the server never drops below 1; for example, 1 sends 1 and 4
                // sends 3. On success, reduce() is called whatever count was sent.
                int reduceNum = (txtNum.getNum() - 1) == 0 ? 1 : txtNum.getNum() - 1;
                checkNumAddOpe(lmProduct.getId() + "", reduceNum, false);

            }
        });
    }

    /**
     * Rebuilds the same key as onCreate from the current selection and refreshes lmUnitDetail as a
     * side effect, so later readers see the latest detail.
     */
    private int getSelectStock() {
        String key = productId + "-", content = "";
        for (LmUnit unit : ProductUnitAdapter.chooseLmUnits) {
            key += (unit.getId() + "-");
            content += ("“" + unit.getUnitName() + "” ");
            L.i("key", key);
        }
        lmUnitDetail = lmUnitDetailMap.get(key);
        if (lmUnitDetail != null) {
            return lmUnitDetail.getStock();
        } else {
            return NotSeLelctStock;
        }

    }

    /**
     * Sends the product id and the proposed count to the server. The picker is changed only in the
     * success callback. Taps made while a check is pending are dropped because of checkingNum.
     */
    public void checkNumAddOpe(String goodCartIds, int buyCount, final boolean flag) {
        if (checkingNum) return;
        checkingNum = true;
        LiMallApplication.addRequest(ServerUtils.checkNum(goodCartIds, buyCount, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                checkingNum = false;
                if (flag) {
                    txtNum.add();
                } else {
                    txtNum.reduce();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                checkingNum = false;
                // On failure, the count stays unchanged and the Volley error message is shown.
                Toast.makeText(getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_shoppingCart:
                // Cart and purchase both require every option to be chosen, then hand off to the
                // callback without dismissing the dialog.
                if (checkChooseUnit()) {
                    onClick.onLeftClick(this, getChooseUnit(), txtNum.getNum(), mPayStyle);
                } else {
                    T.showShort(context, "请选择商品属性！");
                }

                break;
            case R.id.txt_purchase:
                if (checkChooseUnit()) {
                    onClick.onRightClick(this, getChooseUnit(), txtNum.getNum(), mPayStyle);
                } else {
                    T.showShort(context, "请选择商品属性！");
                }

                break;
            case R.id.img_unit_helper:
                // Opens the size helper for the product's category. Confirming its suggested size
                // replaces the size option in the current selection.
                SizeHelperDialog sizeHelperDialog = new SizeHelperDialog(lmProduct.getCategoryId(), context, new SizeHelperDialog.OnClick() {

                    @Override
                    public void onRightClick(final int unitId, String no) {
                        final NormalDialog dialog = new NormalDialog(context);
                        dialog.content("根据你的选择，我们推荐你" + no + "码！")
                                .title("温馨提示")
                                .style(NormalDialog.STYLE_TWO)
                                .titleTextSize(23)
                                .btnText("忽略", "确认")
                                .show();
                        dialog.setOnBtnClickL(new OnBtnClickL() {
                                                  @Override
                                                  public void onBtnClick() {
                                                      dialog.dismiss();
                                                  }
                                              }, new OnBtnClickL() {
                                                  @Override
                                                  public void onBtnClick() {
                                                      int index = 0;
                                                      // Finds the last selected unit whose definition id
                                                      // is 3, falling back to index 0 if none matches. The
                                                      // same index is then used in lmItemUnits, so both
                                                      // lists must be in the same order.
                                                      for (int i = 0; i < ProductUnitAdapter.chooseLmUnits.size(); i++) {
                                                          if (ProductUnitAdapter.chooseLmUnits.get(i).getUnitDefId() == 3)
                                                              index = i;
                                                      }
                                                      int sizeIndex = -1;
                                                      // Looks for the recommended unit id among that item
                                                      // unit's options. If it is absent, a toast is shown
                                                      // and the selection is left unchanged.
                                                      for (int i = 0; i < lmItemUnits.get(index).getUnits().size(); i++) {
                                                          if (lmItemUnits.get(index).getUnits().get(i).getId() == unitId)
                                                              sizeIndex = i;
                                                      }

                                                      if (sizeIndex == -1) {
                                                          dialog.dismiss();
                                                          T.showShort(context, "该型号鞋子没有该鞋码");
                                                          return;
                                                      }
                                                      ProductUnitAdapter.chooseLmUnits.set(index, lmItemUnits.get(index).getUnits().get(sizeIndex));

                                                      // A new adapter is set so the list redraws with the
                                                      // replaced size selected.
                                                      adapter = new ProductUnitAdapter(context, productId, lmItemUnits, ProductUnitAdapter.chooseLmUnits, lmUnitDetailMap);
                                                      listView.setAdapter(adapter);
                                                      String key = productId + "-", content = "";
                                                      for (LmUnit unit : ProductUnitAdapter.chooseLmUnits) {
                                                          key += (unit.getId() + "-");
                                                          content += ("“" + unit.getUnitName() + "” ");
                                                      }
                                                      // When the new combination has no detail in the map,
                                                      // only the description is updated.
                                                      lmUnitDetail = lmUnitDetailMap.get(key);
                                                      if (lmUnitDetail == null) {
                                                          txtDescription.setText("已选：" + content);
                                                          dialog.dismiss();
                                                          return;
                                                      }
                                                      txtStock.setText("库存: " + lmUnitDetailMap.get(key).getStock() + "件");
                                                      txtPrice.setText("￥ " + lmUnitDetailMap.get(key).getDiscountPrice());
                                                      txtDescription.setText("已选：" + content);
                                                      // Lowers the count to the new stock when it exceeds
                                                      // it, for example from 5 to 3.
                                                      if (txtNum.getNum() > lmUnitDetailMap.get(key).getStock()) {
                                                          txtNum.mEditText.setText(lmUnitDetailMap.get(key).getStock() + "");
                                                      }
                                                      imagePro.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmUnitDetail.getImage(), true));
                                                      imagePro.setTag(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmUnitDetail.getImage(), true));
                                                      dialog.dismiss();
                                                  }
                                              }
                        );
                    }
                });
                sizeHelperDialog.show();
                break;
            case R.id.tv_navigation:
                onClick.onNavigationClick(this);
                break;
            case R.id.image_pro:
                // The tag holds the image URL set earlier. With no URL, the tap is ignored.
                String url = (String) v.getTag();
                if (TextUtils.isEmpty(url)) return;
                ArrayList<String> urls = new ArrayList<>();
                urls.add(url);
                PhotoBrowseActivity.showPhotos(context, urls, 0);
                break;
            case R.id.txt_plus:
                // Adds one locally without a server check, and only while the count is below the
                // current detail's stock. Nothing happens when no detail is selected.
                if (lmUnitDetail != null) {
                    if ((txtNum.getNum() < lmUnitDetail.getStock())) {
                        txtNum.mEditText.setText((txtNum.getNum() + 1) + "");
                    } else {
                        T.showShort(context, "数量超出限制~");
                    }
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only rb_buy_app means online. Any other checked id, including the in-store radio,
        // switches to offline and hides the cart button.
        if (checkedId == R.id.rb_buy_app) {
            mPayStyle = PAY_ONLINE;
            txtShoppingCart.setVisibility(View.VISIBLE);
        } else {
            mPayStyle = PAY_OFFLINE;
            txtShoppingCart.setVisibility(View.GONE);
        }
        Log.w("payStyle","-------->>"+mPayStyle);
    }
}
