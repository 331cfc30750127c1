/*
 * Lists order items the user can choose to return, with a check mark and an editable return
 * quantity on each row. A parallel list of LmOrderState is built once in the constructor, one per
 * item in the same order, and holds what the user changes; rows read and write it by position.
 * Tapping a row's check view checks that state alone and redraws; getCheckList turns checked
 * states into OrderReturnSelect objects, and clearCheck unchecks them all. Quantity edits are
 * clamped into 1..purchased by a TextWatcher that is replaced on every bind, so a recycled row
 * only writes to its current item's state.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.activity.ReturnProductActivity;
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmOrderState;
import com.li.mall.bean.LmPremium;
import com.li.mall.bean.LmPremiums;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.OrderReturnSelect;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReturnSelectAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmOrderItem> lmOrderItems;
    /**
     * Index-aligned with lmOrderItems, so position i in both lists refers to the same order item.
     */
    private ArrayList<LmOrderState> lmOrderStates;

    public ReturnSelectAdapter(Context context, ArrayList<LmOrderItem> lmOrderItems) {
        this.context = context;
        this.lmOrderItems = Utils.getNotNullList(lmOrderItems);
        this.lmOrderStates = new ArrayList<>();
        // Must run after lmOrderStates is created and after the item list is set, since it appends
        // one state per item.
        initOrderState();
    }

    private void initOrderState() {
        for (LmOrderItem lmOrderItem : lmOrderItems) {
            // Each state starts from the item's id, purchased quantity and pay amount; edits later
            // change only the state, never the item.
            LmOrderState lmOrderState = new LmOrderState(lmOrderItem.getId(), lmOrderItem.getQuantity(), lmOrderItem.getPayAmount());
            lmOrderStates.add(lmOrderState);
        }
    }

    //获得选中的字段
    public ArrayList<OrderReturnSelect> getCheckList() {
        // Builds a new list on each call. After a tap it holds exactly one entry, after clearCheck
        // none.
        ArrayList<OrderReturnSelect> orderSelectList = new ArrayList<>();
        for (LmOrderState lmOrderState : lmOrderStates) {
            if (lmOrderState.isCheck()) {
                orderSelectList.add(new OrderReturnSelect(lmOrderState.getItemid(), lmOrderState.getQuantity(), lmOrderState.getRefundFee()));
            }
        }
        return orderSelectList;
    }

    //清空选择状态
    public void clearCheck() {
        for (LmOrderState lmOrderState : lmOrderStates) {
            lmOrderState.setCheck(false);
        }
        // Redraws so every visible check view shows the cleared state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Counts only items; this always matches the state list, because both come from the same
        // item list in the constructor.
        return lmOrderItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Every row returns null here and 0 as its id, so rows are identified by position through
        // lmOrderStates instead.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_return_product_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final LmOrderItem lmOrderItem = lmOrderItems.get(position);
        // The state at the same index carries this row's check mark and return quantity.
        final LmOrderState lmOrderState = lmOrderStates.get(position);
        holder.txtName.setText(lmOrderItem.getItem().getItemName());

        // Equal prices show one plain price; otherwise the product price is struck through in grey
        // next to the discount price, e.g. "￥99" struck and "￥79".
        if (lmOrderItem.getItemUnitDetail().getDiscountPrice() == lmOrderItem.getItemUnitDetail().getProductPrice()) {
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
        } else {
            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getProductPrice());
            holder.txtDiscountPrice.setText("￥" + lmOrderItem.getItemUnitDetail().getDiscountPrice());
            // setFlags leaves strike-through as the only paint flag, so anti-aliasing is switched
            // back on right after.
            holder.txtPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.txtPrice.getPaint().setAntiAlias(true);
            holder.txtPrice.setTextColor(Color.parseColor("#999999"));
        }


        String description = "";

        if (lmOrderItem.getUnits() != null) {

            for (LmUnit lmUnit : lmOrderItem.getUnits()) {
                // Builds "name：value " per unit with a trailing space, e.g. "Color：Red Size：L ";
                // with no units the text stays empty.
                description = description + lmUnit.getUnitDefTxt() + "：" + lmUnit.getUnitTxt() + " ";
            }
        }

        //设置退货数量，不超过购买数量
        //复用的视图先移除上一项的监听，避免改动其他商品的数量
        if (holder.quantityWatcher != null) {
            // setText below would fire the old watcher, which would write this item's number into
            // the previous item's state.
            holder.etQuantity.removeTextChangedListener(holder.quantityWatcher);
        }
        // The stored quantity is written before the new watcher is attached, so filling the field
        // does not run the clamp; the cursor is then put at the end.
        holder.etQuantity.setText(String.valueOf(lmOrderState.getQuantity()));
        holder.etQuantity.setSelection(String.valueOf(lmOrderState.getQuantity()).length());
        holder.quantityWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // For a purchased quantity of 3: "5" stores 3, "0" stores 1, "2" stores 2 and an
                // empty field stores 3. Only the state changes; the text in the field is left as
                // typed.
                int num = lmOrderItem.getQuantity();
                String st = editable.toString();
                if (!TextUtils.isEmpty(st)) {
                    if (Integer.parseInt(st) > num) {
                        lmOrderState.setQuantity(num);
                    } else {
                        if (Integer.parseInt(st) == 0) {
                            lmOrderState.setQuantity(1);
                        } else {
                            lmOrderState.setQuantity(Integer.parseInt(st));
                        }
                    }
                } else {
                    lmOrderState.setQuantity(num);
                }
            }
        };
        // The watcher is kept in the holder so the next bind of this row can remove it.
        holder.etQuantity.addTextChangedListener(holder.quantityWatcher);
        holder.txtDescription.setText(description);

        holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, lmOrderItem.getThumbnail(), true));
        holder.image.setAspectRatio(1f);

        //退货按钮的回调
        holder.txtReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new listener on each bind ties the click to the item this row currently shows.
                context.startActivity(new Intent(context, ReturnProductActivity.class)
                        .putExtra("orderItem", lmOrderItem)
                );
            }
        });

        //判断选择的状态
        if (lmOrderState.isCheck()) {
            // Both cases are set explicitly, because a recycled row keeps the previous item's
            // check mark.
            holder.choose.setChecked(true);
        } else {
            holder.choose.setChecked(false);
        }

        //判断赠品是否存在
        LmPremiums lmPremiums = lmOrderItem.getPremiums();
        // The gift row shows only when premiums exist and hold at least one entry, and then only
        // the first one's name; each branch sets visibility for recycled rows.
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

        // Checks this row's state and unchecks all others, then redraws every row. Tapping a row
        // that is already checked leaves it checked.
        holder.choose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeLmOrderState(lmOrderState);
                notifyDataSetChanged();
            }
        });


        return convertView;

    }


    /**
     * Matches by reference with ==, so only the exact state instance captured in getView becomes
     * checked, and every other state is set to false.
     */
    private void changeLmOrderState(LmOrderState orderState) {
        for (LmOrderState lmOrderState : lmOrderStates) {
            if (lmOrderState == orderState) {
                lmOrderState.setCheck(true);
            } else {
                lmOrderState.setCheck(false);
            }
        }
    }

    /**
     * Views are bound through ButterKnife in the constructor. The holder lives in the row's tag
     * for as long as the row is recycled.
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
        @BindView(R.id.txt_discount_price)
        TextView txtDiscountPrice;
        @BindView(R.id.txt_price)
        TextView txtPrice;
        @BindView(R.id.et_quantity)
        EditText etQuantity;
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

        /**
         * Not bound by ButterKnife; it holds the watcher of the row's last bind so getView can
         * detach it before reuse.
         */
        TextWatcher quantityWatcher;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
