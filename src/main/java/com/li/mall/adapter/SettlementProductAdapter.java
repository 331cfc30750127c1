/*
 * Shows the items of an order being settled as list rows and lets the user pick one gift per item.
 * getView fills each row from its cart entry: name, price with an optional struck-through original
 * price, unit text, quantity and thumbnail. It then hands the gift part to showOrderAdditional.
 * Gift lists come in through setLmOrderAdditionals and are indexed by item id in mPremiumsMap. The
 * current choice per item id lives in mSelectIds, which is written when a row binds and when the
 * picker dialog confirms, and is read back through getmSelectIds or getmSelectIdJsons.
 */
package com.li.mall.adapter;

import android.content.Context;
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.li.mall.R;
import com.li.mall.bean.LmPremium;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmSelectItem;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.bean.LmUnit;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.SelectDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettlementProductAdapter extends BaseAdapter {
    /**
     * Rows in display order, taken through Utils.getNotNullList. getCount and getView index
     * straight into it.
     */
    private ArrayList<LmShoppingCart> lmShoppingCarts;
    private Context context;
    /**
     * Last gift lists passed to setLmOrderAdditionals. They are only read to rebuild mPremiumsMap.
     */
    private List<LmPremiums> mLmPremiums=new ArrayList<>();
    /**
     * Maps an item id, as a string, to that item's gift list. Keys are built the same way as in
     * getView so lookups match; for example, item id 42 becomes key "42".
     */
    private Map<String,List<LmPremium>> mPremiumsMap=new HashMap<>();
    private Gson mGson;
    /**
     * Holds one entry per item id, replaced on each bind of that row or each dialog confirm.
     */
    private Map<String ,String> mSelectIds=new HashMap<String, String>();//用户选择的需提交给服务器的赠品id

    public SettlementProductAdapter(Context context, ArrayList<LmShoppingCart> lmShoppingCarts) {
        this.context = context;
        this.lmShoppingCarts = Utils.getNotNullList(lmShoppingCarts);
        mGson=new Gson();
    }
    /**
     * A null list is ignored and the previous gifts stay. Otherwise the map is rebuilt before the
     * redraw, so getView sees the new gifts. Entries in mSelectIds are kept, so an earlier choice
     * survives if its gift id is still in the new list.
     */
    public void setLmOrderAdditionals(List<LmPremiums> mLmPremiums){
        if (mLmPremiums==null)return;
        this.mLmPremiums=mLmPremiums;
        setLmPremiumsMap();
        notifyDataSetChanged();
    }

    /**
     * 把赠品转换成Map
     */
    private void setLmPremiumsMap() {
        // Cleared first, so items dropped from the new list lose their gifts. If an item id
        // repeats, the later entry's list wins.
        mPremiumsMap.clear();
        for (LmPremiums lmPremiums : mLmPremiums) {
            mPremiumsMap.put(lmPremiums.getItemid()+"",lmPremiums.getPremium());
        }
    }
    
    /**
     * Returns the live map rather than a copy, so changes made by the caller change which gift a
     * row preselects.
     */
    public Map<String,String> getmSelectIds() {
        return mSelectIds;
    }

    /**
     * Collects only the gift ids, one per item id in mSelectIds. The order is HashMap iteration
     * order, which has no fixed relation to row order.
     */
    public List<String> getmSelectIdJsons(){
        List<String> idlist=new ArrayList<>();
        for (String key : mSelectIds.keySet()) {
            idlist.add(mSelectIds.get(key));
        }
        return idlist;
    }

    @Override
    public int getCount() {
        return lmShoppingCarts.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0. Rows are looked up by position only inside
        // getView.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A holder is inflated and bound only for a fresh row. A recycled row reuses the holder
        // stored in its tag, so every view state below must be set on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.settlement_product_item, parent, false);
            viewHolder=new ViewHolder(convertView);            
            convertView.setTag(viewHolder);
        } else {
            viewHolder= (ViewHolder) convertView.getTag();
        }
        LmShoppingCart lmShoppingCart = lmShoppingCarts.get(position);
        viewHolder.txtName.setText(lmShoppingCart.getItem().getItemName());
        // There are three price cases. With no unit detail, only the item's discount price shows.
        // With equal discount and product prices, one price shows. Otherwise the product price
        // appears struck through in grey beside the discount price; for example, product 99 and
        // discount 79 show 99 crossed out next to 79.
        if (lmShoppingCart.getItemUnitDetail() == null) {
            viewHolder.txtPrice.setVisibility(View.GONE);
            viewHolder.txtDiscountPrice.setText("￥" + lmShoppingCart.getItem().getDiscountPrice());
        } else if (lmShoppingCart.getItemUnitDetail().getDiscountPrice()==lmShoppingCart.getItemUnitDetail().getProductPrice()){
            viewHolder.txtPrice.setVisibility(View.GONE);
            viewHolder.txtDiscountPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getProductPrice());
        }else {
            viewHolder.txtPrice.setVisibility(View.VISIBLE);
            viewHolder.txtPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getProductPrice());
            viewHolder.txtDiscountPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getDiscountPrice());
            // Paint.setFlags replaces the whole flag set, so antialiasing is switched back on
            // right after.
            viewHolder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.txtPrice.getPaint().setAntiAlias(true);
            viewHolder.txtPrice.setTextColor(Color.parseColor("#999999"));
        }
        // Builds one "name：value " pair per unit. For example, units color/red and size/L give
        // "color：red size：L " with a trailing space; no units leave the text empty.
        String txtdescription="";
        if (lmShoppingCart.getUnits() != null) {
            for (LmUnit unit : lmShoppingCart.getUnits()) {
                txtdescription = txtdescription + unit.getUnitDefTxt() + "：" + unit.getUnitTxt() + " ";
            }
        }
        viewHolder.txtQuantity.setText("x" + lmShoppingCart.getQuantity());
        viewHolder.txtDescription.setText(txtdescription);
        // The thumbnail address comes from FileUtils for product images, and aspect ratio 1 keeps
        // the image square.
        viewHolder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmShoppingCart.getThumbnail(), true));
        viewHolder.image.setAspectRatio(1);

        //初始化赠品
        showOrderAdditional(lmShoppingCart.getItemId()+"",viewHolder.layGift,viewHolder.txtGift,viewHolder.imgRight);

        return convertView;
    }

    /**
     * 加载赠品
     * @param itemid
     * @param layout    控制整个布局的显示
     * @param giftText  显示
     * @param right     当后台给的赠品只有一个时把 设置不显示
     */
    private void showOrderAdditional(String itemid,LinearLayout layout,TextView giftText,ImageView right) {
        // An empty item id leaves the gift views and mSelectIds unchanged; an item with no entry
        // in the map hides the gift views.
        if(TextUtils.isEmpty(itemid))return;
        if (mPremiumsMap.containsKey(itemid)) {
            List<LmPremium> premiums = mPremiumsMap.get(itemid);
            // A key mapped to null or to an empty list hides the gift part, just as a missing key
            // does.
            if (premiums != null && premiums.size() > 0) {
                layout.setVisibility(View.VISIBLE);
                // The first gift, unless the user already chose another for this item.
                LmPremium premium = premiums.get(0);
                for (LmPremium chosen : premiums) {
                    if (chosen.getId().equals(mSelectIds.get(itemid))) premium = chosen;
                }
                giftText.setText(premium.getItemName());
                // Writes the shown gift back, so an item gets an id in mSelectIds as soon as its
                // row binds, even if the picker is never opened. For example, with gifts A and B
                // and B stored, B is shown and B is stored again.
                mSelectIds.put(itemid, premium.getId());
                // The arrow is shown and the row made clickable only when there is a choice to
                // make. A single gift clears any listener left from a recycled row.
                if (premiums.size() > 1) {
                    right.setVisibility(View.VISIBLE);
                    // A new listener on each bind captures this row's text view and item id, so a
                    // recycled row never opens the dialog for its former item.
                    layout.setOnClickListener(new OnGiftClickListener(giftText,premiums,itemid));
                }else {
                    right.setVisibility(View.GONE);
                    layout.setOnClickListener(null);
                }
            }else {
                layout.setVisibility(View.GONE);
            }
        } else {
            layout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the picker entries once per bind, with the first gift preselected, whichever gift is
     * stored in mSelectIds.
     */
    private class OnGiftClickListener implements View.OnClickListener{
        public TextView mTextView;
        private List<LmSelectItem> mGiftlist=new ArrayList<>();
        private String mItemid;
        public OnGiftClickListener(TextView textView,List<LmPremium> premiums,String itemid) {
            this.mTextView = textView;
            getGifiList(premiums);
            mItemid=itemid;
        }
        @Override
        public void onClick(View v) {
            // Each click opens the dialog on the same mGiftlist built at bind time. The confirm
            // listener receives the picked entry.
            DialogUtils.ShowSelectDialog(context,"赠品",mGiftlist,new OnGiftConfirmListener(mTextView,mItemid));
        }

        /**
         * Copies the id and name of each gift into picker entries, keeping list order.
         */
        private void getGifiList(List<LmPremium> d){
            int num =0;
            for (LmPremium premium : d) {
                LmSelectItem item = new LmSelectItem();
                item.setId(String.valueOf(premium.getId()));
                item.setName(premium.getItemName());
                if (num==0){
                    item.setSelect(true);
                }
                num++;
                mGiftlist.add(item);
            }
        }
    }
    /**
     * Stores the picked gift id under the row's item id and updates the captured text view. The
     * next bind of that row shows the same choice again from mSelectIds.
     */
    private class OnGiftConfirmListener implements SelectDialog.OnSelectConfirmListener{
        TextView mTextView;
        String mItemid;
        public OnGiftConfirmListener(TextView textView,String itemid){
            this.mTextView=textView;
            mItemid=itemid;
        }

        @Override
        public void confirm(LmSelectItem item) {
            mSelectIds.put(mItemid,item.getId());
            if (mTextView!=null){
                mTextView.setText(item.getName());
            }
        }
    }

        /**
         * Views of one settlement row, looked up once per inflated row and kept in that row's tag.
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
        @BindView(R.id.txt_quantity)
        TextView txtQuantity;
        @BindView(R.id.txt_gift)
        TextView txtGift;
        @BindView(R.id.img_right)
        ImageView imgRight;
        @BindView(R.id.lay_gift)
        LinearLayout layGift;
        @BindView(R.id.turn)
        LinearLayout turn;

        ViewHolder(View view) {
            // Fills the fields by their ids under view. ButterKnife throws if a required view is
            // missing.
            ButterKnife.bind(this,view);
        }

    }
}
