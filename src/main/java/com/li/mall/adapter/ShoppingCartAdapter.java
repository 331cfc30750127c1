/*
 * Lists shopping cart lines with a check box, price, unit text, a quantity picker and a link to
 * the product page. Ticking a line updates its LmShoppingCart flag, the id list checkList, and the
 * running total kept in static fields of ShoppingCartFragment, and it posts a ChooseAllEvent. Plus
 * and minus send a quantity update to the server through LiMallApplication. Only when the server
 * answers is the local quantity changed and, for a checked line, the total adjusted. checkList
 * persists across setList, so ticked lines stay ticked across reloads.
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
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.LiMallApplication;
import com.li.mall.R;
import com.li.mall.activity.ProductInfoActivity;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.bean.LmUnit;
import com.li.mall.event.ChooseAllEvent;
import com.li.mall.fragment.ShoppingCartFragment;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.NumPickEditText;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartAdapter extends BaseAdapter {
    /**
     * Lines in display order. setList replaces the whole list.
     */
    private ArrayList<LmShoppingCart> lmShoppingCarts;
    /**
     * Ids of ticked lines, kept by id rather than by position so they survive setList.
     */
    private List<Integer> checkList = new ArrayList<>();
    private Context context;

    public ShoppingCartAdapter(Context context, ArrayList<LmShoppingCart> lmShoppingCarts) {
        this.context = context;
        this.lmShoppingCarts = Utils.getNotNullList(lmShoppingCarts);
        init();
    }

    /**
     * 设置初始的状态
     */
    private void init() {
        // Starts with nothing ticked, whatever flags the passed items carried; checkList is also
        // empty at this point.
        for (LmShoppingCart l : lmShoppingCarts) {
            l.setChecked(false);
        }
    }

    /**
     * 设置listView中的列表
     *
     * @param lmShoppingCarts
     */
    public boolean setList(ArrayList<LmShoppingCart> lmShoppingCarts) {
        // The list must not be null, since it is iterated right away. Nothing is redrawn here.
        // Items whose id is not in checkList keep the checked flag they arrived with. For example,
        // checkList [5] with new ids 3 and 5 ticks id 5 and returns true.
        this.lmShoppingCarts = lmShoppingCarts;
        boolean flag = false;
        for (LmShoppingCart l : lmShoppingCarts) {
            if (checkList.contains(l.getId())) {
                l.setChecked(true);
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 设置选中的列表
     *
     * @param tag
     */
    public void setCheck(int tag) {
        // Adds the id only once. Nothing on screen changes until lines are rebound.
        if (!checkList.contains(tag)) {
            checkList.add(tag);
        }
    }

    /**
     * 设置非选中的列表
     *
     * @param tag
     */
    public void setNotCheck(int tag) {
        if (checkList.contains(tag)) {
            // The Integer cast makes remove delete by value; remove(int) would treat tag as an
            // index.
            checkList.remove((Integer) tag);
        }
    }

    @Override
    public int getCount() {
        return lmShoppingCarts.size();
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
        // The holder and the line below are final so the anonymous listeners can use them. The
        // listeners are set again on every bind, replacing those of whatever line a recycled row
        // showed before.
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final LmShoppingCart lmShoppingCart = lmShoppingCarts.get(position);
        viewHolder.txtName.setText(lmShoppingCart.getItem().getItemName());
        // Same three price cases as in the settlement rows, but here txtPrice carries the current
        // price and txtDPrice the struck-through original. For example, product 99 and discount 79
        // show 79 with 99 crossed out.
        if (lmShoppingCart.getItemUnitDetail() == null) {
            viewHolder.txtDPrice.setVisibility(View.GONE);
            viewHolder.txtPrice.setText("￥" + lmShoppingCart.getItem().getDiscountPrice());
        } else if (lmShoppingCart.getItemUnitDetail().getDiscountPrice() == lmShoppingCart.getItemUnitDetail().getProductPrice()) {
            viewHolder.txtDPrice.setVisibility(View.GONE);
            viewHolder.txtPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getProductPrice());
        } else {
            viewHolder.txtDPrice.setVisibility(View.VISIBLE);
            viewHolder.txtDPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getProductPrice());
            viewHolder.txtPrice.setText("￥" + lmShoppingCart.getItemUnitDetail().getDiscountPrice());
            // setFlags replaces all paint flags, so antialiasing is set again afterwards.
            viewHolder.txtDPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            viewHolder.txtDPrice.getPaint().setAntiAlias(true);
            viewHolder.txtDPrice.setTextColor(Color.parseColor("#999999"));
        }
        String txtdescription = "";
        if (lmShoppingCart.getUnits() != null) {
            for (LmUnit unit : lmShoppingCart.getUnits()) {
                txtdescription = txtdescription + unit.getUnitDefTxt() + "：" + unit.getUnitTxt() + " ";
            }
        }

        viewHolder.txtDescription.setText(txtdescription);
        // Writes straight into the picker's inner edit text. The shown number follows the model
        // only after a redraw.
        viewHolder.txtNum.mEditText.setText("" + lmShoppingCart.getQuantity());
        viewHolder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmShoppingCart.getThumbnail(), true));
        viewHolder.image.setAspectRatio(1);
        if (lmShoppingCart.isChecked()) {
            viewHolder.choose.setChecked(true);
        } else {
            viewHolder.choose.setChecked(false);
        }
        viewHolder.choose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // CheckedTextView does not toggle itself on click, so the handler flips it and
                // then copies the new state to the line.
                viewHolder.choose.toggle();
                lmShoppingCart.setChecked(viewHolder.choose.isChecked());
                if (viewHolder.choose.isChecked()) {
                    // Unticking removes by value, because the Integer argument selects
                    // remove(Object), and deletes one occurrence.
                    checkList.add(lmShoppingCart.getId());
                } else {
                    checkList.remove(new Integer(lmShoppingCart.getId()));
                }
                // Posts this line's new state only. The subscribers decide what to do with it.
                EventBus.getDefault().post(new ChooseAllEvent(viewHolder.choose.isChecked()));
                // The total changes by unit price times quantity. For example, a line at 79 with
                // quantity 2 adds 158 when ticked and subtracts 158 when unticked. Without a unit
                // detail, the item's discount price is used.
                double price;
                if (lmShoppingCart.getItemUnitDetail() == null) {
                    price = lmShoppingCart.getItem().getDiscountPrice();
                } else {
                    price = lmShoppingCart.getItemUnitDetail().getDiscountPrice();
                }
                if (viewHolder.choose.isChecked()) {
                    ShoppingCartFragment.totalPrice = ShoppingCartFragment.totalPrice + price * lmShoppingCart.getQuantity();
                    // Formatted with one decimal in the default locale; for example, 158 shows as
                    // "￥ 158.0".
                    ShoppingCartFragment.txtPrice.setText("￥ " + String.format("%.1f", ShoppingCartFragment.totalPrice));
                } else {
                    ShoppingCartFragment.totalPrice = ShoppingCartFragment.totalPrice - price * lmShoppingCart.getQuantity();
                    ShoppingCartFragment.txtPrice.setText("￥ " + String.format("%.1f", ShoppingCartFragment.totalPrice));
                }
                notifyDataSetChanged();
            }
        });
        viewHolder.txtNum.bAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int stock;
                // The stock limit comes from the unit detail when there is one, otherwise from the
                // item.
                if (lmShoppingCart.getItemUnitDetail() == null) {
                    stock = lmShoppingCart.getItem().getStock();
                } else {
                    stock = lmShoppingCart.getItemUnitDetail().getStock();
                }
                // The target is computed from the quantity at click time and captured for the
                // callback. The line changes only once the server answers, so clicks before that
                // answer all ask for the same value.
                final int newQuantity = lmShoppingCart.getQuantity() + 1;
                // A line already at stock gets a toast and no request; for example, quantity 5
                // with stock 5.
                if (lmShoppingCart.getQuantity() < stock)
                    LiMallApplication.addRequest(ServerUtils.updateShoppingCart(lmShoppingCart.getId(), newQuantity, new Response.Listener<Object>() {
                                    @Override
                                    public void onResponse(Object response) {
                                        double price;
                                        if (lmShoppingCart.getItemUnitDetail() == null) {
                                            price = lmShoppingCart.getItem().getDiscountPrice();
                                        } else {
                                            price = lmShoppingCart.getItemUnitDetail().getDiscountPrice();
                                        }
                                        // The quantity becomes the value sent with the request.
                                        int delta = newQuantity - lmShoppingCart.getQuantity();
                                        // Delta is 1 in the usual case. If an earlier answer
                                        // already set the requested value, for example quantity
                                        // now 3 when 3 was asked, delta is 0 and the total stays.
                                        lmShoppingCart.setQuantity(newQuantity);
                                        notifyDataSetChanged();
                                        if (lmShoppingCart.isChecked()) {
                                            // Only a checked line adds the price of the change to the total,
                                            // judged by the check state when the response arrives.
                                            ShoppingCartFragment.totalPrice = ShoppingCartFragment.totalPrice + price * delta;
                                            ShoppingCartFragment.txtPrice.setText("￥ " + String.format("%.1f", ShoppingCartFragment.totalPrice));
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        // A failure leaves the quantity and the total untouched
                                        // and only shows a toast.
                                        T.showShort(context, "服务器跑到火星去了~");
                                    }
                                })
                    );
                else
                    T.showShort(context, "数量超出限制~");
            }
        });
        viewHolder.txtNum.bReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int newQuantity = lmShoppingCart.getQuantity() - 1;
                // At quantity 1 the click sends nothing and shows nothing, so the quantity never
                // goes below 1.
                if (lmShoppingCart.getQuantity() > 1)
                    LiMallApplication.addRequest(ServerUtils.updateShoppingCart(lmShoppingCart.getId(), newQuantity, new Response.Listener<Object>() {
                                    @Override
                                    public void onResponse(Object response) {
                                        double price;
                                        if (lmShoppingCart.getItemUnitDetail() == null) {
                                            price = lmShoppingCart.getItem().getDiscountPrice();
                                        } else {
                                            price = lmShoppingCart.getItemUnitDetail().getDiscountPrice();
                                        }
                                        // Delta is the drop, normally 1. For example, quantity 3
                                        // reduced to 2 subtracts one unit price from a checked
                                        // line's total.
                                        int delta = lmShoppingCart.getQuantity() - newQuantity;
                                        lmShoppingCart.setQuantity(newQuantity);
                                        notifyDataSetChanged();
                                        if (lmShoppingCart.isChecked()) {
                                            // Only a checked line subtracts the price of the change,
                                            // mirroring the add path.
                                            ShoppingCartFragment.totalPrice = ShoppingCartFragment.totalPrice - price * delta;
                                            ShoppingCartFragment.txtPrice.setText("￥ " + String.format("%.1f", ShoppingCartFragment.totalPrice));
                                        }
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        T.showShort(context, "服务器跑到火星去了~");
                                    }
                                }
                    ));

            }
        });
        // The row's turn area opens the product page, passing the item id under the key
        // "productId".
        viewHolder.turn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, ProductInfoActivity.class)
                        .putExtra("productId", lmShoppingCart.getItemId()));
            }
        });
        return convertView;
    }

    /**
     * Views of one cart row, kept in the row's tag so recycled rows skip the lookups.
     */
    static class ViewHolder {
        @BindView(R.id.choose)
        CheckedTextView choose;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.txt_dPrice)
        TextView txtDPrice;
        @BindView(R.id.txt_num)
        NumPickEditText txtNum;
        @BindView(R.id.turn)
        LinearLayout turn;

        ViewHolder(View view) {
            // ButterKnife fills each field from its id under view and throws if a required view is
            // missing.
            ButterKnife.bind(this, view);
        }
    }
}
