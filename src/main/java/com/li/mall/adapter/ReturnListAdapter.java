/*
 * Shows read-only rows for order items picked for return: name, prices, unit description,
 * thumbnail, the chosen return quantity and the first gift if there is one. Two lists are paired
 * by position, so the item at index i is drawn with the selection at index i, and the selection
 * list needs an entry for every item. Tapping the return text opens ReturnProductActivity with
 * that item, and tapping the turn layout opens ProductInfoActivity with its item id. Rows are
 * recycled through a ButterKnife-bound ViewHolder stored in each row's tag.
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
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.activity.ReturnProductActivity;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmPremium;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReturnListAdapter extends BaseAdapter {

    private Context context;

    private ArrayList<LmOrderItem> lmOrderItems;
    private ArrayList<OrderReturnSelect> mOrderSelectList;

    /**
     * Both lists are passed through Utils.getNotNullList before they are kept; the row count
     * follows the item list only.
     */
    public ReturnListAdapter(Context context, ArrayList<LmOrderItem> lmOrderItems, ArrayList<OrderReturnSelect> list) {
        this.context = context;
        this.lmOrderItems = Utils.getNotNullList(lmOrderItems);
        this.mOrderSelectList = Utils.getNotNullList(list);

    }

    @Override
    public int getCount() {
        // Only the item list is counted, so a selection list shorter than this makes
        // mOrderSelectList.get in getView go out of range.
        return lmOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 from getItemId, so click handlers capture their item
        // directly instead of looking it up through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_orders_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LmOrderItem lmOrderItem = lmOrderItems.get(position);

        // Paired with the item by index; this entry supplies the return quantity shown instead of
        // the item's own.
        final OrderReturnSelect mOrderReturnSelect = mOrderSelectList.get(position);

        holder.txtName.setText(lmOrderItem.getItem().getItemName());

        // With equal prices only one price is shown. Otherwise, for a product price of 99 and a
        // discount price of 79, txtPrice shows "￥99" struck through in grey and txtDiscountPrice
        // shows "￥79".
        if (lmOrderItem.getItemUnitDetail().getDiscountPrice() == lmOrderItem.getItemUnitDetail().getProductPrice()) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
        } else {
            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getDiscountPrice());
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing, so the next line turns it back on.
            holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice.getPaint().setAntiAlias(true);
            holder.txtPrice.setTextColor(Color.parseColor("#999999"));
        }


        String description = "";

        if (lmOrderItem.getUnits() != null) {

            for (LmUnit lmUnit : lmOrderItem.getUnits()) {
                // Every unit adds "name：value " with a trailing space; units Color/Red and Size/L
                // give "Color：Red Size：L ". With no units the text stays empty.
                description = description + lmUnit.getUnitDefTxt() + "：" + lmUnit.getUnitTxt() + " ";
            }
        }


        holder.txtQuantity.setText("x" + mOrderReturnSelect.getQuantity());
        holder.txtDescription.setText(description);

        // The image URL is built by FileUtils.getQiniuUrl from the item's thumbnail, and the
        // aspect ratio of 1 keeps the image square.
        holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrderItem.getThumbnail(), true));
        holder.image.setAspectRatio(1f);

        //退货按钮的回调
        holder.txtReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener is set on each bind, so a recycled row always opens the item it
                // currently shows.
                context.startActivity(new Intent(context, ReturnProductActivity.class)
                        .putExtra("orderItem", lmOrderItem)
                );
            }
        });
        // The whole turn layout opens the product page, using the order item's item id as the
        // product id.
        holder.turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ProductInfoActivity.class)
                        .putExtra("productId", lmOrderItem.getItemId())
                );
            }
        });
        //判断赠品是否存在
        LmPremiums lmPremiums = lmOrderItem.getPremiums();
        // The gift row stays visible only when premiums exist and hold at least one entry, and
        // only the first one's name is shown. Every branch sets visibility explicitly, because a
        // recycled row keeps whatever the previous item left.
        if (lmPremiums != null) {
            holder.layGift.setVisibility(View.VISIBLE);
            List<LmPremium> premiums = lmPremiums.getPremium();
            if (premiums != null && premiums.size() > 0) {
                holder.txtGift.setText(premiums.get(0).getItemName());
            } else {
                holder.layGift.setVisibility(View.GONE);
            }
        } else {
            holder.layGift.setVisibility(View.GONE);
        }


        return convertView;

    }

    /**
     * Views are bound by id in the constructor through ButterKnife. The holder is created once per
     * inflated row and then kept in the row's tag.
     */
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
            // Fills every @BindView field from the row view; a missing id makes this throw, so the
            // layout must hold all twelve.
            ButterKnife.bind(this, view);
        }

    }


}
