/*
 * Fills a list of refund rows from LmOrderItem entries in one of two modes, fixed at construction
 * by showRefundDetail. getView reuses a recycled row and its ViewHolder from the view tag. It then
 * sets the part that depends on the mode (a refund number and status label, or only a status text)
 * and the shared part: first thumbnail, item name, unit description and refund quantity. The two
 * status mappings read the same getStatus value but translate it differently.
 */
package com.li.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.li.mall.bean.LmOrderItem;
import com.li.mall.bean.LmUnit;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;

import java.util.ArrayList;

public class MineRefundAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmOrderItem> lmOrderItems;
    /**
     * True hides the refund number and the state block and shows getRefundState's text instead;
     * false does the opposite.
     */
    private boolean showRefundDetail;

    public MineRefundAdapter(Context context, ArrayList<LmOrderItem> lmOrderItems,boolean showRefundDetail) {
        this.context = context;
        this.lmOrderItems = Utils.getNotNullList(lmOrderItems);
        this.showRefundDetail = showRefundDetail;
    }

    @Override
    public int getCount() {
        return lmOrderItems.size();
    }

    @Override
    public LmOrderItem getItem(int position) {
        return lmOrderItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. The row is inflated against parent
        // without being attached, and the holder is kept as the tag so later calls skip the id
        // lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mine_refund_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        LmOrderItem item = getItem(position);
        // Both branches set the visibility and text of every mode-dependent view, because a
        // recycled row still carries the previous row's values.
        if (showRefundDetail){
            holder.mTvRefundNumber.setVisibility(View.GONE);
            holder.mStateLayout.setVisibility(View.GONE);
            holder.mTvRefundState2.setText(getRefundState(item));
        }else {
            holder.mTvRefundNumber.setVisibility(View.VISIBLE);
            holder.mTvRefundNumber.setText("退款编号："+item.getOrderItemRefund().getRefundOrderNo());
            holder.mTvRefundState2.setText("");
            holder.mStateLayout.setVisibility(View.VISIBLE);
            // Only status 2 and 3 get their own labels; any other value, including 0 or 1, falls
            // to the default label.
            switch (item.getStatus()){
                case 2:
                    holder.mTvRefundState.setText("仅退款(已发货)");
                    break;
                case 3:
                    holder.mTvRefundState.setText("退货(已发货)");
                    break;
                default:
                    holder.mTvRefundState.setText("仅退款(未发货)");
                    break;

            }

        }
        // get(0) takes the first thumbnail, so each item needs at least one. An aspect ratio of 1
        // makes the drawee square.
        holder.image.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, item.getItem().getThumbnail().get(0), true));
        holder.image.setAspectRatio(1);
        holder.txtName.setText(item.getItem().getItemName());
        holder.txtDescription.setText(getDesc(item));
        // The count comes from the refund record, not from the order item; quantity 2 shows as "X
        // 2".
        holder.mTvRefundCount.setText("X "+item.getOrderItemRefund().getQuantity());
        return convertView;
    }

    /**
     * Maps status 0 to 4 to a label. Any other value gives an empty string, which leaves the
     * status text blank.
     */
    private String getRefundState(LmOrderItem item){
        switch (item.getStatus()){
            case 0:
                return "交易成功";
            case 1:
                return "退款申请";
            case 2:
                return "退款成功";
            case 3:
                return "退款失败";
            case 4:
                return "退款中";
            default:
                return "";
        }
    }
    /**
     * Joins each unit as label, full-width colon, value and a space: units (Color, Red) and (Size,
     * L) give "Color：Red Size：L " with a trailing space. Null units give an empty string.
     */
    private String getDesc(LmOrderItem item) {
        StringBuilder builder = new StringBuilder();
        if (item.getUnits() != null) {
            for (LmUnit unit : item.getUnits()) {
                builder.append(unit.getUnitDefTxt()).append("：").append(unit.getUnitTxt()).append(" ");
            }
        }
        return builder.toString();
    }

    static class ViewHolder {
        @BindView(R.id.id_tv_order_number)
        TextView mTvRefundNumber;
        @BindView(R.id.id_tv_state)
        TextView mTvRefundState;
        @BindView(R.id.id_tv_refund_number)
        TextView mTvRefundCount;
        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.txt_name)
        TextView txtName;
        @BindView(R.id.txt_description)
        TextView txtDescription;
        @BindView(R.id.id_state_layout)
        LinearLayout mStateLayout;
        @BindView(R.id.id_tv_refund_state)
        TextView mTvRefundState2;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
