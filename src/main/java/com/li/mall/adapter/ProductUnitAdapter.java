package com.li.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.bean.LmItemUnit;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.LmUnitDetail;
import com.li.mall.util.FileUtils;
import com.li.mall.util.Utils;
import com.li.mall.view.UnitDialog;
import com.li.mall.view.tagView.TagCloudLayout;

import java.util.ArrayList;
import java.util.Map;

/**
 * One row per attribute of a product (colour, size, ...), each with its units as tags. The
 * choice is kept in the static chooseLmUnits, one slot per attribute in the order of the rows;
 * an empty slot holds a unit with id -1.
 */
public class ProductUnitAdapter extends BaseAdapter {

    public static ArrayList<LmUnit> chooseLmUnits = new ArrayList<>();

    private Context context;
    private int productId;
    private ArrayList<LmItemUnit> lmItemUnits;
    private Map<String, LmUnitDetail> lmUnitDetailMap;

    public ProductUnitAdapter(Context context, int productId, ArrayList<LmItemUnit> lmItemUnits,
                              ArrayList<LmUnit> chooseLmUnit, Map<String, LmUnitDetail> lmUnitDetailMap) {
        this.context = context;
        this.productId = productId;
        this.lmItemUnits = Utils.getNotNullList(lmItemUnits);
        this.lmUnitDetailMap = lmUnitDetailMap;
        // A choice made earlier for this product is kept; otherwise every slot starts empty.
        chooseLmUnits = chooseLmUnit != null ? chooseLmUnit : new ArrayList<LmUnit>();
        if (chooseLmUnits.size() != this.lmItemUnits.size()) {
            chooseLmUnits.clear();
            for (int i = 0; i < this.lmItemUnits.size(); i++) {
                LmUnit empty = new LmUnit();
                empty.setId(-1);
                chooseLmUnits.add(empty);
            }
        }
    }

    @Override
    public int getCount() {
        return lmItemUnits.size();
    }

    @Override
    public Object getItem(int position) {
        return lmItemUnits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.product_unit_item, parent, false);
        }
        LmItemUnit itemUnit = lmItemUnits.get(position);
        ((TextView) convertView.findViewById(R.id.txt_unit_name)).setText(itemUnit.getUnitDefName());
        TagCloudLayout units = (TagCloudLayout) convertView.findViewById(R.id.lay_units);
        units.setAdapter(new UnitAdapter(context, productId, itemUnit.getUnits(), chooseLmUnits.get(position),
                position, lmUnitDetailMap, this));
        return convertView;
    }

    public ArrayList<LmUnit> getChooseUnit() {
        return chooseLmUnits;
    }

    /**
     * Shows the stock, price, picture and chosen units of the combination now chosen in the unit
     * dialog; a combination with no detail keeps the shown stock, price and picture.
     */
    public void setUnitDialog(LmUnitDetail unitDetail, String chosen) {
        UnitDialog.lmUnitDetail = unitDetail;
        UnitDialog.txtDescription.setText("已选：" + chosen);
        if (unitDetail != null) {
            UnitDialog.txtStock.setText("库存：" + unitDetail.getStock() + "件");
            UnitDialog.txtPrice.setText("￥ " + unitDetail.getDiscountPrice());
            String image = FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_PRODUCT, unitDetail.getImage(), true);
            UnitDialog.imagePro.setImageURI(image);
            UnitDialog.imagePro.setTag(image);
        }
    }

    /** Redraws the rows, so every unit's enabled state follows the new choice. */
    public void notifyDataChange() {
        notifyDataSetChanged();
    }
}
