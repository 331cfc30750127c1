/*
 * Fills a list of order-item rows from LmOrderItem entries, inflating one mine_orders_product_item
 * layout per row. getView reuses a recycled row through the ViewHolder kept in its tag. It writes
 * the name, the price pair, the unit text, the quantity, the thumbnail, the refund-status label
 * and a gift line taken from the item's premiums. It also installs two click listeners that start
 * ReturnProductActivity, or else order details or product info depending on type.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.OrderDetailsActivity;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ReturnProductActivity;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmPremium;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmUnit;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class MineOrderProductAdapter extends BaseAdapter {
    private ArrayList<LmOrderItem> lmOrderItems;
    private Context context;
    /**
     * Set by the caller and read only by the turn layout's click listener.
     */
    private int type;
    private int status;

    public MineOrderProductAdapter(Context context, ArrayList<LmOrderItem> lmOrderItems, int type, int status) {
        this.context = context;
        this.lmOrderItems = Utils.getNotNullList(lmOrderItems);
        this.type = type;
        this.status = status;
    }

    @Override
    public int getCount() {
        return lmOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in its tag, so views are looked up only
        // when a row is first inflated. The tag set here is what the cast in the else branch reads
        // back.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_orders_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final LmOrderItem lmOrderItem = lmOrderItems.get(position);
        holder.txtName.setText(lmOrderItem.getItem().getItemName());
        // Equal prices show a single figure. For example, product price 99 with discount price 79
        // instead shows "￥99" struck through in grey next to "￥79".
        if (lmOrderItem.getItemUnitDetail().getDiscountPrice() == lmOrderItem.getItemUnitDetail().getProductPrice()) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
        } else {
            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
            // The two paint calls after this line must keep their order. setFlags replaces every
            // paint flag with strike-through alone, so anti-aliasing is switched back on
            // afterwards.
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getDiscountPrice());
            //中间加横线
            holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //抗锯齿
            holder.txtPrice.getPaint().setAntiAlias(true);
            holder.txtPrice.setTextColor(Color.parseColor("#999999"));
        }
        // Joins each unit as its name, a full-width colon, its value and a space. For example,
        // units ("Color", "Red") and ("Size", "M") give "Color：Red Size：M ". Null units leave the
        // description empty.
        String unit = "";
        if (lmOrderItem.getUnits() != null) {
            for (LmUnit unit_bean : lmOrderItem.getUnits()) {
                unit += unit_bean.getUnitDefTxt() + "：" + unit_bean.getUnitTxt() + " ";
            }
        }
        holder.txtQuantity.setText("x" + lmOrderItem.getQuantity());
        holder.txtDescription.setText(unit);
        // FileUtils builds the image URL from the thumbnail as a product image. The aspect ratio
        // of 1 then makes the drawee view as tall as it is wide.
        holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrderItem.getThumbnail(), true));
        holder.image.setAspectRatio(1f);

        // Status 1, 2 and 3 show the labels for refund in progress, refund succeeded and refund
        // failed; status 0 hides the label.
        switch (lmOrderItem.getStatus()) {
            case 0:
                holder.txtReturnStatus.setVisibility(View.GONE);
                break;
            case 1:
                holder.txtReturnStatus.setVisibility(View.VISIBLE);
                holder.txtReturnStatus.setText("退款中");
                break;
            case 2:
                holder.txtReturnStatus.setVisibility(View.VISIBLE);
                holder.txtReturnStatus.setText("退款成功");
                break;
            case 3:
                holder.txtReturnStatus.setVisibility(View.VISIBLE);
                holder.txtReturnStatus.setText("退款失败");
                break;
        }

        //退款
        holder.txtReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's final lmOrderItem, and each bind installs a new
                // listener, so a recycled row acts on its current item. Passing the item as an
                // Intent extra requires LmOrderItem to be Serializable or Parcelable.
                context.startActivity(new Intent(context, ReturnProductActivity.class).putExtra("orderItem", lmOrderItem));
            }
        });
        //type 1:订单项操作 其他:商品项单项操作
        holder.turn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (type == 1)
                            context.startActivity(new Intent(context, OrderDetailsActivity.class).putExtra("orderId", lmOrderItem.getOrderId()));
                        else
                            context.startActivity(new Intent(context, ProductInfoActivity.class).putExtra("productId", lmOrderItem.getItemId()));
                    }
                }
        );

        // Every branch sets layGift's visibility, so a recycled row never keeps the previous
        // item's gift state. The gift row shows only when premiums is non-null and its list is
        // non-empty, and then only the first premium's name is used. For example, two premiums
        // show just the first name, while a null or empty list hides layGift.
        LmPremiums premiums = lmOrderItem.getPremiums();
        if (premiums != null) {
            holder.layGift.setVisibility(View.VISIBLE);
            List<LmPremium> premia = premiums.getPremium();
            if (premia != null && premia.size() > 0) {
                String title = premia.get(0).getItemName();
                holder.txtGift.setText(title);
            } else {
                holder.layGift.setVisibility(View.GONE);
            }
        } else {
            holder.layGift.setVisibility(View.GONE);
        }

        return convertView;
    }


    static class ViewHolder {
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
        @BindView(R.id.txt_return_status)
        TextView txtReturnStatus;
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.txt_return)
        TextView txtReturn;
        @BindView(R.id.lay_return)
        LinearLayout layReturn;
        @BindView(R.id.txt_gift)
        TextView txtGift;
        @BindView(R.id.lay_gift)
        LinearLayout layGift;
        @BindView(R.id.turn)
        LinearLayout turn;

        ViewHolder(View view) {
            // ButterKnife.bind finds the matching _ViewBinding class for this holder and fills
            // every @BindView field from view.
            ButterKnife.bind(this, view);
        }
    }
}
