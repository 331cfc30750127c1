/*
 * Fills a list of the user's orders. Each row shows a status label, the order's products in a
 * nested list, the item count and total, and up to three action buttons. getView reuses recycled
 * rows through a tagged ViewHolder, picks a four-entry label array from the order's status code,
 * and passes it to setTextViewText, which hides every view whose label is empty. Button clicks
 * switch on that same status code. They open another activity with the order id, go through
 * DialogUtils, or, for unpaid orders, open a PayDialog that requests a charge and starts payment
 * with the LmMoneyOff set through setLmMoneyOff.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.MineOrdersActivity;
import com.li.mall.activity.OrderCommentActivity;
import com.li.mall.activity.OrderDetailsActivity;
import com.li.mall.activity.OrderTrackActivity;
import com.li.mall.activity.ReturnSelectActivity;
import com.li.mall.bean.LmCharge;
import com.li.mall.bean.LmMoneyOff;
import com.li.mall.bean.LmOrder;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.hx.pay.PaymentProxyActivity;
import com.li.mall.server.OnBtnClickM;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.PayDialog;
import com.li.mall.view.ScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class MineOrderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmOrder> lmOrders;
    /**
     * This is handed to each PayDialog. It is read when the pay button is clicked, so it stays
     * null until setLmMoneyOff is called and a later call affects the next click.
     */
    private LmMoneyOff lmMoneyOff;

    public void setLmMoneyOff(LmMoneyOff lmMoneyOff) {
        this.lmMoneyOff = lmMoneyOff;
    }

    public MineOrderAdapter(Context context, ArrayList<LmOrder> lmOrders) {
        this.context = context;
        // The row count and each row's order come from this list, indexed by position.
        this.lmOrders = Utils.getNotNullList(lmOrders);
    }

    @Override
    public int getCount() {
        return lmOrders.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View converView, ViewGroup viewGroup) {

        ViewHolder holder;
        // A null convertView means a new row: inflate it and store the holder as its tag so
        // recycled rows skip the view lookups.
        if (converView == null) {
            converView = LayoutInflater.from(context).inflate(R.layout.mine_orders_item, viewGroup, false);
            holder = new ViewHolder(converView);
            converView.setTag(holder);
        } else {
            holder = (ViewHolder) converView.getTag();
        }
        final LmOrder lmOrder = lmOrders.get(position);
        // Sums the quantities of all items, e.g. quantities 2 and 3 give 5; an order with no items
        // shows 0.
        int countNum = 0;
        for (LmOrderItem item : lmOrder.getOrderItems()) {
            countNum += item.getQuantity();
        }
        holder.txtTotalNum.setText("共" + countNum + "件商品 合计：");
        // When both getters return numbers, the parentheses make them add before being joined to
        // the currency prefix; without them each would be appended as text.
        holder.txtPrice.setText("￥ " + (lmOrder.getPayAmount() + lmOrder.getExpressFee()));

        // A new nested adapter is built on every bind, given the order's items, the constant 1 and
        // the order status.
        MineOrderListProductAdapter adapter = new MineOrderListProductAdapter(context, lmOrder.getOrderItems(),
                1, lmOrder.getStatus());
        holder.listProduct.setAdapter(adapter);

        // Listeners are set on every bind, not only at inflation, because a recycled row must act
        // on the order now at this position; each listener captures the final lmOrder.
        holder.turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int orderId = lmOrder.getId();
                context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderId", orderId));
            }
        });

        // Entries go to the status label, operate1, operate2 and operate3, in that order, and an
        // empty string hides that view. Status codes with no case, such as 7, keep this array of
        // four nulls, which hides all four views, the status label included.
        String[] simpleArray = new String[4];
        switch (lmOrder.getStatus()) {
            case 0:
                simpleArray = new String[]{"待付款", "", "取消订单", "去支付"};
                break;
            case 1:
                simpleArray = new String[]{"待发货", "", "申请退货", ""};
                break;
            case 2:
                // Express type 9999 drops the tracking and confirm-receipt buttons for this
                // status.
                if (lmOrder.getExpressType() == 9999) {
                    simpleArray = new String[]{"待收货", "申请退货", "", ""};
                } else {
                    simpleArray = new String[]{"待收货", "申请退货", "查看物流", "确认收货"};
                }
                break;
            case 3:
                simpleArray = new String[]{"待评价", "删除订单", "申请退货", "评价"};
                // Any item with a non-zero status switches the row to the variant without the
                // comment button; e.g. items with statuses 0 and 1 set the flag at the second
                // item.
                boolean isCompletelyReturn = false;
                for (LmOrderItem item : lmOrder.getOrderItems()) {
                    if (item.getStatus() != 0) {
                        isCompletelyReturn = true;
                        break;
                    }
                }
                if (isCompletelyReturn) {
                    simpleArray = new String[]{"交易成功", "删除订单", "申请退货", ""};
                }
                break;
            case 4:
                simpleArray = new String[]{"交易关闭", "", "删除订单", ""};
                break;
            case 5:
                simpleArray = new String[]{"已退货", "", "查看物流", "删除订单"};
                break;
            case 6:
                holder.txtOperate3.setVisibility(View.VISIBLE);
                // True when at least one item still has status 0, which selects the return and
                // contact-service labels; otherwise delete is the only action.
                boolean isChsCompletelyReturn = checkNotAllReturn(lmOrder.getOrderItems());
                if (isChsCompletelyReturn) {
                    simpleArray = new String[]{"申请退货", "", "申请退货", "联系客服"};
                } else {
                    simpleArray = new String[]{"已退货", "", "", "删除订单"};
                }
                break;
            case 8:
                simpleArray = new String[]{"交易成功", "查看物流", "删除订单", "申请退货"};
                break;
            case 9:
                simpleArray = new String[]{"已过期", "", "删除订单", ""};
                break;
            default:
                break;
        }
        setTextViewText(simpleArray, holder.txtStatus, holder.txtOperate1,
                holder.txtOperate2, holder.txtOperate3);

        holder.txtOperate1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handlers switch on the same status codes as the label table; codes a handler
                // does not list do nothing, and a view hidden with GONE cannot be clicked.
                switch (lmOrder.getStatus()) {
                    case 0:
                    case 2:
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus(), lmOrder.getOrderItems());
                        break;
                    case 3:
                        DialogUtils.deleteOrder(context, lmOrder.getId());
                        break;
                    case 8:
                        // The tracking screen takes the id under the key orderid, while the
                        // details and comment screens use orderId.
                        context.startActivity(new Intent(context, OrderTrackActivity.class)
                                .putExtra("orderid", lmOrder.getId()));
                        break;
                }
            }
        });

        holder.txtOperate2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (lmOrder.getStatus()) {
                    case 0:
                        // 取消订单
                        DialogUtils.cancelOrder(context, lmOrder.getId());
                        break;
                    case 1:
                    case 3:
                    case 6:
                        // 退货
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus(), lmOrder.getOrderItems());
                        break;
                    case 2:
                    case 5:
                        context.startActivity(new Intent(context, OrderTrackActivity.class)
                                .putExtra("orderid", lmOrder.getId()));
                        break;
                    case 4:
                    case 8:
                    case 9:
                        // 删除订单
                        DialogUtils.deleteOrder(context, lmOrder.getId());
                        break;
                }
            }
        });

        holder.txtOperate3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (lmOrder.getStatus()) {
                    case 0:
                        // 待付款，拉起付款
                        final PayDialog dialog = new PayDialog(context, lmOrder.getChannel(), new PayDialog.OnClick() {
                            @Override
                            public void onRightClick(String payChannel) {
                                Map<String, String> params = new HashMap<>();
                                params.put("channel", payChannel);//支付渠道
                                params.put("subject", "示例商城");
                                // The charge body is the first order item's name, so this needs
                                // the order to have at least one item.
                                params.put("body", lmOrder.getOrderItems().get(0).getItem().getItemName());
                                // The request is queued through the application, and its response
                                // is cast to LmCharge without a check.
                                LiMallApplication.addRequest(ServerUtils.getNChargeApply(lmOrder.getId(), params,
                                        new Response.Listener<Object>() {
                                            @Override
                                            public void onResponse(Object o) {
                                                LmCharge charge = (LmCharge) o;
                                                // The payment result comes back to
                                                // MineOrdersActivity under request code PING_PAY, so
                                                // context must be that activity or the cast throws
                                                // ClassCastException.
                                                Intent intent = new Intent(context, PaymentProxyActivity.class);
                                                intent.putExtra("com.pingplusplus.android.PaymentActivity.CHARGE",
                                                        charge.getCharge());
                                                ((MineOrdersActivity) context).startActivityForResult(intent, MineOrdersActivity.PING_PAY);
                                            }
                                        }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failed charge request is logged and the user gets
                                        // a short message.
                                        Log.e("MyTest", "-----error-----" + error.toString());
                                        Toast.makeText(context, "支付请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                }));
                            }
                        });
                        dialog.setLmMoneyOff(lmMoneyOff);
                        // Window settings are applied before show: an animation style, bottom
                        // gravity pushed through onWindowAttributesChanged, and cancel on touch
                        // outside.
                        Window window = dialog.getWindow();
                        window.setWindowAnimations(R.style.CustomAnimation);
                        WindowManager.LayoutParams wl = window.getAttributes();
                        wl.gravity = Gravity.BOTTOM;
                        dialog.onWindowAttributesChanged(wl);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.show();
                        break;
                    case 2: {
                        DialogUtils.receiveOrder(context, lmOrder.getId());
                        break;
                    }
                    case 3:
                        context.startActivity(new Intent(context, OrderCommentActivity.class)
                                .putExtra("orderId", lmOrder.getId()));
                        break;
                    case 5:
                        DialogUtils.deleteOrder(context, lmOrder.getId());
                        break;
                    case 6:
                        // 联系客服
                        if (checkNotAllReturn(lmOrder.getOrderItems())) {
                            DialogUtils.CallServiceDialog(context);
                        } else {
                            DialogUtils.deleteOrder(context, lmOrder.getId());
                        }
                        break;
                    case 8:
                        skipToReturn(lmOrder.getId(), lmOrder.getStatus(), lmOrder.getOrderItems());
                        break;
                }
            }
        });

        return converView;
    }

    /**
     * Shows the return confirmation dialog. Only its button callback dismisses it and opens
     * ReturnSelectActivity, passing the filtered items and the order id in a Bundle under
     * orderitems and orderid.
     */
    private void skipToReturn(final int id, final int status, final ArrayList<LmOrderItem> lmOrderItems) {
        DialogUtils.returnsale(context, new OnBtnClickM() {
            @Override
            public void onBtnClick(NormalDialog normalDialog) {
                normalDialog.dismiss();
                Intent intent = new Intent(context, ReturnSelectActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("orderitems", getNotGiftAndNotReturnGoods(lmOrderItems));
                bundle.putInt("orderid", id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    //非赠品，未退货的明细
    private ArrayList<LmOrderItem> getNotGiftAndNotReturnGoods(ArrayList<LmOrderItem> lmOrderItems) {
        // The discount price is compared exactly with 0d, so an item priced 0.0 is left out, as is
        // any item whose status is not 0; an empty input gives an empty list.
        ArrayList<LmOrderItem> lmOrderItemList = new ArrayList<>();
        for (LmOrderItem item : lmOrderItems) {
            if (item.getItemUnitDetail().getDiscountPrice() != 0d && item.getStatus() == 0) {
                lmOrderItemList.add(item);
            }
        }
        return lmOrderItemList;
    }

    /**
     * Scans every item and returns true if any has status 0, e.g. statuses 1 and 0 give true; an
     * empty list gives false.
     */
    private boolean checkNotAllReturn(List<LmOrderItem> lmOrderItems) {
        boolean isChsCompletelyReturn = false;
        for (LmOrderItem item : lmOrderItems) {
            if (item.getStatus() == 0) {
                isChsCompletelyReturn = true;
            }
        }
        return isChsCompletelyReturn;
    }

    private void setTextViewText(String[] simpleArray, TextView... textViews) {
        // Labels are applied only when the counts match, four here; otherwise every view is left
        // as it was, including its previous text and visibility from a recycled row.
        if (simpleArray.length == textViews.length) {
            for (int i = 0; i < simpleArray.length; i++) {
                String text = simpleArray[i];
                if (TextUtils.isEmpty(text)) {
                    textViews[i].setVisibility(View.GONE);
                } else {
                    textViews[i].setVisibility(View.VISIBLE);
                    textViews[i].setText(text);
                }
            }
        }
    }

    /**
     * Holds one row's views; the annotated fields are filled by the generated binding when the
     * holder is constructed.
     */
    static class ViewHolder {
        @BindView(R.id.txt_status)
        TextView txtStatus;
        @BindView(R.id.list_product)
        ScrollListView listProduct;
        @BindView(R.id.txt_total_num)
        TextView txtTotalNum;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_operate1)
        TextView txtOperate1;
        @BindView(R.id.txt_operate2)
        TextView txtOperate2;
        @BindView(R.id.txt_operate3)
        TextView txtOperate3;
        @BindView(R.id.turn)
        LinearLayout turn;

        ViewHolder(View view) {
            // Binds against the freshly inflated row, so all eight fields are set before getView
            // reads them.
            ButterKnife.bind(this, view);

        }
    }

}
