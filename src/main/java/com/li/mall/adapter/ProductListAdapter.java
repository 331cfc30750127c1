/*
 * Shows products as equal square tiles, each with a name, the discount price, the struck-through
 * original price, the first thumbnail and the sales count. Tapping a tile's turn layout opens
 * ProductInfoActivity for that product id. Tile size comes from the width given to the constructor
 * and is applied once, when a row is first inflated. Rows are reused through a holder kept in the
 * view tag.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.li.mall.R;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.bean.LmProduct;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter{
    private ArrayList<LmProduct> lmProducts;
    private Context context;
    /**
     * Width value that getView splits into two square image columns, after subtracting 10.
     */
    private int width;
    public ProductListAdapter(Context context,ArrayList<LmProduct> lmProducts,int width){
        this.context = context;
        this.width = width;
        this.lmProducts=Utils.getNotNullList(lmProducts);
    }

    @Override
    public int getCount() {
        return lmProducts.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.product_item,parent,false);
            holder=new ViewHolder(convertView);
            // Each image is a square of (width - 10) / 2 with integer division: width 730 gives
            // 360 by 360. The size is set only on first inflation, because recycled rows keep
            // their params.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((width-10)/2, (width-10)/2);
            holder.image.setLayoutParams(params);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }

        final LmProduct lmProduct=lmProducts.get(position);
        holder.name.setText(lmProduct.getItemName());
        // The original-price styling is reapplied on every bind. setFlags replaces all paint flags
        // with strike-through, and the next line then adds anti-aliasing.
        holder.txtDPrice.setVisibility(View.VISIBLE);
        //设置中划线
        holder.txtDPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //设置抗锯齿
        holder.txtDPrice.getPaint().setAntiAlias(true);
        holder.txtDPrice.setTextColor(Color.parseColor("#9b9b9b"));

        // txtDPrice shows the product price and txtPrice the discount price, each prefixed with
        // the yuan sign.
        holder.txtDPrice.setText("￥" + lmProduct.getProductPrice());
        holder.txtPrice.setText("￥" + lmProduct.getDiscountPrice());

        // getThumbnail() must not be null. Only the first thumbnail is used, and an empty list or
        // empty url shows the placeholder.
        String url = lmProduct.getThumbnail().size()>0 ? lmProduct.getThumbnail().get(0) : null;
        // A non-empty url is converted by FileUtils.getQiniuUrl. Glide shows the small placeholder
        // while it loads and also if loading fails.
        if (!TextUtils.isEmpty(url)) {
            String etImageUrl = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, url, false);
            Glide.with(context).load(etImageUrl).placeholder(R.mipmap.bg_place_small).error(R.mipmap.bg_place_small).into(holder.image);
        } else {
            // Loading the placeholder explicitly replaces any image a recycled tile was still
            // showing.
            Glide.with(context).load(R.mipmap.bg_place_small).into(holder.image);
        }

        // A new listener on each bind captures this row's product, so a recycled tile opens the
        // product it now shows.
        holder.turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ProductInfoActivity.class).putExtra("productId", lmProduct.getId()));
            }
        });

        //设置销量
        holder.tevSalenumber.setText("销量:"+lmProduct.getSales());
        return convertView;
    }
    static class ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_dPrice)
        TextView txtDPrice;
        @BindView(R.id.tev_salenumber)
        TextView tevSalenumber;
        @BindView(R.id.turn)
        LinearLayout turn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
