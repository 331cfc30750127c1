/*
 * Feeds a ListView of collected products, each row showing a square thumbnail, name, current
 * price, struck-through original price and sales count. getView inflates a row only when no
 * recycled view is passed in, keeps a ViewHolder in the view's tag and reuses it later. Butter
 * Knife fills the holder's fields through the companion binding class. The product list is fixed
 * at construction, and getCount reports its size.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.bean.LmProduct;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CollectionAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<LmProduct> mProductList = new ArrayList<>();

    public CollectionAdapter(Context context,List<LmProduct>list) {
        this.mContext = context;
        // The argument is cast to ArrayList before Utils.getNotNullList, so callers must pass an
        // ArrayList or null.
        mProductList=Utils.getNotNullList((ArrayList<LmProduct>) list);
        this.mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mProductList.size();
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
        ViewHolder holder = null;
        if (convertView == null && mInflater != null) {
            convertView = mInflater.inflate(R.layout.item_product_collect, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries its holder in its tag from the branch above, so no
            // view lookups are repeated.
            holder = (ViewHolder) convertView.getTag();
        }
        LmProduct lmProduct = mProductList.get(position);
        if (lmProduct != null) {
            // The image is cleared first and set only when a first thumbnail exists and is non-empty.
            holder.imgProduct.setImageURI((Uri) null);
            if (lmProduct.getThumbnail().size()>0) {
                String thumbnailUrl=lmProduct.getThumbnail().get(0);
                if (!TextUtils.isEmpty(thumbnailUrl)) {
                    holder.imgProduct.setAspectRatio(1);
                    holder.imgProduct.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, thumbnailUrl, true));
                }
            }
            // setFlags replaces every paint flag with strike-through alone, which drops
            // anti-aliasing. The next line turns anti-aliasing back on.
            holder.tevPriceDiscount.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加中间的横线
            holder.tevPriceDiscount.getPaint().setAntiAlias(true);
            holder.tevPriceDiscount.setTextColor(Color.parseColor("#9b9b9b"));
            // The grey, struck-through view shows the original product price, while tevPrice shows
            // the discount price, each prefixed with the yuan sign.
            holder.tevPriceDiscount.setText("￥" + String.valueOf(lmProduct.getProductPrice()));//原价
            holder.tevPrice.setText("￥" + String.valueOf(lmProduct.getDiscountPrice()));//现价
            holder.tevSalenumber.setText("销量:" + String.valueOf(lmProduct.getSaleNumber()));//销量
            holder.tevProductName.setText(lmProduct.getItemName());
        }
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.img_product)
        SimpleDraweeView imgProduct;
        @BindView(R.id.tev_product_name)
        TextView tevProductName;
        @BindView(R.id.tev_price)
        TextView tevPrice;
        @BindView(R.id.tev_price_discount)
        TextView tevPriceDiscount;
        @BindView(R.id.tev_salenumber)
        TextView tevSalenumber;

        ViewHolder(View view) {
            // ButterKnife.bind uses the companion binding class to fill the @BindView fields from
            // this row view.
            ButterKnife.bind(this, view);
        }

    }
}
