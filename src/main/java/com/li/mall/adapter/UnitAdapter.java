/*
 * Shows one row of selectable units for a product, and keeps the choice in slot mPosition of the
 * static ProductUnitAdapter.chooseLmUnits list, which all such rows share. Each cell is enabled
 * when the unit combination it would produce has no entry in lmUnitDetailMap, or has an entry with
 * stock above zero. Clicking an enabled cell toggles it, writes the new choice into the shared
 * list and clears UnitDialog.txtNum. It then looks up the detail for the full combination, passes
 * it to the parent adapter's dialog and asks the parent to refresh, so every row recomputes its
 * enabled state.
 */
package com.li.mall.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.li.mall.R;
import com.li.mall.bean.LmUnit;
import com.li.mall.bean.LmUnitDetail;
import com.li.mall.util.Utils;
import com.li.mall.util.ViewFindUtils;
import com.li.mall.view.UnitDialog;

import java.util.ArrayList;
import java.util.Map;

public class UnitAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<LmUnit> lmUnits = new ArrayList<>();
    /**
     * This list runs parallel to lmUnits, index for index, and true marks the checked cell. The
     * constructor fills it to the same size, so getView can index both lists with one position.
     */
    private ArrayList<Boolean> tags = new ArrayList<>();
    /**
     * This is the index of this row's slot in ProductUnitAdapter.chooseLmUnits. checkEnable
     * substitutes that slot and clear overwrites it, and neither touches any other slot.
     */
    private int mPosition;
    private int productId;
    /**
     * Keys are the productId and then each chosen unit id, each followed by "-". With product 5
     * and chosen ids 3 and 7 the key is "5-3-7-".
     */
    private Map<String, LmUnitDetail> lmUnitDetailMap;
    private ProductUnitAdapter mParentAdpter;


    public UnitAdapter(Context context, int productId, ArrayList<LmUnit> lmUnits, LmUnit lmUnit, int position,
                       Map<String, LmUnitDetail> lmUnitDetailMap, ProductUnitAdapter adapter) {
        this.context = context;
        this.lmUnits = Utils.getNotNullList(lmUnits);
        mPosition = position;
        this.productId = productId;
        this.lmUnitDetailMap = lmUnitDetailMap;
        // A unit is preselected by matching its id, not by object identity. When lmUnit is null,
        // or when no id matches, every tag starts false.
        if (lmUnit != null) {
            for (int i = 0; i < this.lmUnits.size(); i++) {
                if (this.lmUnits.get(i).getId() == lmUnit.getId()){
                    tags.add(true);
                }else {
                    tags.add(false);
                }
            }
        } else {
            for (int i = 0; i < this.lmUnits.size(); i++) {
                tags.add(false);
            }
        }
        mParentAdpter = adapter;
    }

    @Override
    public int getCount() {
        return lmUnits.size();
    }

    @Override
    public Object getItem(int position) {
        return lmUnits.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.unit_item, parent, false);
        }

        //查找控件
        CheckedTextView checkedTextView = (CheckedTextView) ViewFindUtils.hold(convertView, R.id.txt_unit);

        // This tests the combination in which this cell's unit replaces whatever this row
        // currently holds in the shared selection.
        boolean tag = checkEnable(position, lmUnits.get(position));

        checkedTextView.setText(lmUnits.get(position).getUnitName());
        checkedTextView.setChecked(tags.get(position));


        String newKey = productId + "-";
        String unitName = "";
        for (LmUnit lmUnit : ProductUnitAdapter.chooseLmUnits) {
            newKey += lmUnit.getId() + "-";
            unitName += "“" + lmUnit.getUnitName() + "” ";
        }
        // A disabled cell gets its listener set to null because convertView may be a recycled
        // enabled cell that still carries a click handler for another position.
        if (tag) {
            checkedTextView.setBackgroundResource(R.drawable.unit_selector);
            ColorStateList colorStateList = context.getResources().getColorStateList(R.color.unit_color);
            if (colorStateList != null) {
                checkedTextView.setTextColor(colorStateList);
            }
            checkedTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clear must run first, so that chooseLmUnits already holds the new choice
                    // when the key is rebuilt from it below.
                    clear(position);

                    String newKey = productId + "-";
                    String str = "";
                    for (LmUnit lmUnit : ProductUnitAdapter.chooseLmUnits) {
                        newKey += lmUnit.getId() + "-";
                        String unitName = lmUnit.getUnitName();
                        // A unit with an empty name adds nothing to the label, so a slot that was
                        // cleared to an id of -1 leaves no quotes behind.
                        str += TextUtils.isEmpty(unitName) ? "" : "“" + unitName + "” ";
                    }
                    // This can be null, for example when a slot still has an id of -1 and no key
                    // matches. setUnitDialog receives the null as it is.
                    LmUnitDetail unitDetail = lmUnitDetailMap.get(newKey);
                    mParentAdpter.setUnitDialog(unitDetail, str);
                    mParentAdpter.notifyDataChange();
                }
            });
        } else {
            checkedTextView.setBackgroundResource(R.drawable.bg_eeeeee);
            checkedTextView.setTextColor(context.getResources().getColor(R.color.unit_disable_color));
            checkedTextView.setOnClickListener(null);
        }


        return convertView;
    }

    /**
     * The key is built from the shared selection, with slot mPosition replaced by the candidate
     * unit. Example: productId 5, shared ids [3, -1], mPosition 1 and candidate id 7 give the key
     * "5-3-7-". The cell is enabled if that key has no detail, or if its stock is above 0.
     */
    private boolean checkEnable(int position, LmUnit life) {
        String newKey = productId + "-";
        String unitName = "";
        for (int i = 0; i < ProductUnitAdapter.chooseLmUnits.size(); i++) {
            LmUnit lmUnit = null;
            if (i == mPosition) {
                lmUnit = life;
            } else {
                lmUnit = ProductUnitAdapter.chooseLmUnits.get(i);
            }
            newKey += lmUnit.getId() + "-";
            unitName += "“" + lmUnit.getUnitName() + "” ";
        }
        LmUnitDetail unitDetail = lmUnitDetailMap.get(newKey);
        // A combination with no entry in the map counts as enabled, and only a detail with stock
        // of 0 or less disables the cell.
        if (unitDetail != null) {
            return unitDetail.getStock() > 0;
        }
        return true;
    }

    /**
     * Toggles the clicked cell and unchecks every other cell in this row, so at most one tag is
     * true. If the cell was already checked, it ends up unchecked and the slot gets a fresh LmUnit
     * with an id of -1. Otherwise the slot takes the clicked unit.
     */
    private void clear(int position) {
        boolean isSelect = tags.get(position);
        for (int i = 0; i < lmUnits.size(); i++) {
            tags.set(i, false);
        }
        tags.set(position, !isSelect);
        if (isSelect) {
            LmUnit lmUnit = new LmUnit();
            lmUnit.setId(-1);
            ProductUnitAdapter.chooseLmUnits.set(mPosition, lmUnit);
        } else {
            ProductUnitAdapter.chooseLmUnits.set(mPosition, lmUnits.get(position));
        }
        // The shared UnitDialog.txtNum is emptied on every change of selection in any row.
        UnitDialog.txtNum.clear();
    }

}
