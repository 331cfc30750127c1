/*
 * Shows a list of LmProduct entries as rows, each with the product's name, its prices, its
 * selected specifications, its quantity and a square thumbnail. Rows are recycled through a
 * ButterKnife-bound ViewHolder kept in the view's tag. Each bind rewrites every shown field from
 * the LmProduct at that position, so a recycled row carries nothing over from the product it
 * showed before.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmItemUnit;
import com.li.mall.bean.LmProduct;
import com.li.mall.bean.LmUnit;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class OrderAdditionalAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmProduct> mLmProducts;

    public OrderAdditionalAdapter(Context context, ArrayList<LmProduct> mLmProducts) {
        this.context = context;
        this.mLmProducts = Utils.getNotNullList(mLmProducts);
    }

    @Override
    public int getCount() {
        return mLmProducts.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null for every position and getItemId returns 0, so neither one
        // identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView==null)
        {
            // Inflating with the parent and false applies the parent's layout parameters without
            // attaching the row; the list attaches the row itself.
            convertView=LayoutInflater.from(context).inflate(R.layout.orderaddition_product_item,parent ,false);
            holder=new ViewHolder(convertView );
            convertView.setTag(holder);
        }else
        {
            holder=(ViewHolder) convertView.getTag();
        }

        LmProduct lmProduct=mLmProducts.get(position);

        holder.txtName.setText(lmProduct.getItemName());

        // When the two prices are equal, only one price shows. Otherwise, for example, a discount
        // price of 80 and a product price of 100 show "￥80" and a grey, struck-through "￥100".
        if(lmProduct.getDiscountPrice()==lmProduct.getProductPrice()){
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDiscountPrice.setText("\uffe5"+lmProduct.getProductPrice());
        }else{
            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText("\uffe5"+lmProduct.getProductPrice());
            holder.txtDiscountPrice.setText("\uffe5"+lmProduct.getDiscountPrice());
            // setFlags replaces all of the paint's flags with strike-through, which drops
            // anti-aliasing, so the next line turns anti-aliasing back on.
            holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice.getPaint().setAntiAlias(true);
            holder.txtPrice.setTextColor(Color.parseColor("#999999"));
        }
        // Each specification adds "name：value " with a full-width colon; units Color/Red and
        // Size/L give "Color：Red Size：L ". A null or empty unit list leaves the description empty.
        String itemUnits = "";
        if(lmProduct.getItemUnits()!=null&&lmProduct.getItemUnits().size()>0){
            for (LmItemUnit lmItemUnit:lmProduct.getItemUnits()){
                itemUnits += lmItemUnit.getUnitDefName() +"\uff1a"+
                        getUnitName(lmItemUnit.getUnits())+" ";
            }
        }
        holder.txtQuantity.setText("x"+lmProduct.getCount());

        holder.txtDescription.setText(itemUnits);
        // Only the first thumbnail is shown, and get(0) throws when the thumbnail list is empty.
        holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT,
                lmProduct.getThumbnail().get(0), true));
        // A ratio of 1.0 keeps the image square whatever the size of its source.
        holder.image.setAspectRatio(1.0F);
        return convertView;
    }


    /**
     * A single unit yields its name, and more than one unit yields an empty string. An empty list
     * reaches get(0), which throws.
     */
    private String getUnitName(ArrayList<LmUnit> lmUnits){
        if(lmUnits.size()>1){
            return "";
        }
            return lmUnits.get(0).getUnitName();
    }

   static class ViewHolder {
       @BindView(R.id.image)
       SimpleDraweeView image;
       @BindView(R.id.lay_image)
       FrameLayout layImage;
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
       @BindView(R.id.turn)
       LinearLayout turn;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
