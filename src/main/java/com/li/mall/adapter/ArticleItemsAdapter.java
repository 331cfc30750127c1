/*
 * Shows products in a RecyclerView, each row with name, discount price, a square thumbnail and a
 * tap target that opens the product's detail screen. onCreateViewHolder inflates a row and
 * MyViewHolder looks up its views once. onBindViewHolder then fills those views for each position
 * from the list kept at construction, and getItemCount reports that list's size.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.bean.LmProduct;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class ArticleItemsAdapter extends RecyclerView.Adapter<ArticleItemsAdapter.MyViewHolder> {

    private ArrayList<LmProduct> lmProducts;
    private Context context;

    public ArticleItemsAdapter( Context context,ArrayList<LmProduct> lmProducts) {
        this.context = context;
        // The list goes through Utils.getNotNullList, and every later read uses that result rather
        // than the raw argument.
        this.lmProducts = Utils.getNotNullList(lmProducts);
      }

    @Override
    public ArticleItemsAdapter.MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false keeps the row's layout parameters from the
        // XML and leaves attaching the row to RecyclerView.
        return new ArticleItemsAdapter.MyViewHolder(LayoutInflater.from(context).
                inflate(R.layout.article_item_adapter, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ArticleItemsAdapter.MyViewHolder myViewHolder, int position) {
        final LmProduct lmProduct= lmProducts.get(position);
        myViewHolder.name.setText(lmProduct.getItemName());
        myViewHolder.txt_price.setText("￥ "+lmProduct.getDiscountPrice());
        // Only the first thumbnail is used. FileUtils.getQiniuUrl turns it into a full image
        // address, which is then parsed as a Uri.
        myViewHolder.image.setImageURI(Uri.parse(FileUtils.getQiniuUrl(
                FileUtils.FileType.TYPE_IMAGE_PRODUCT,lmProduct.getThumbnail().get(0), true)));
        myViewHolder.image.setAspectRatio(1);
        // The listener is set again on every bind, so a recycled holder opens the product now at
        // this position, not the one it showed before.
        myViewHolder.layTurn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, ProductInfoActivity.class).putExtra("productId", lmProduct.getId()));
            }
        });
     }
    @Override
    public int getItemCount() {
        return lmProducts.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        TextView txt_price;
        LinearLayout layTurn;
        SimpleDraweeView image;
        public MyViewHolder(View view)
        {
            super(view);
            name = (TextView) view.findViewById(R.id.name);
            image = (SimpleDraweeView) view.findViewById(R.id.image);
            txt_price=(TextView)view.findViewById(R.id.txt_price);
             layTurn = (LinearLayout) view.findViewById(R.id.turn);
         }
    }
}
