/*
 * A popup window that lists groups of filter options and reports the user's picks. setFilters
 * builds the groups either from an LmFilterResult as two fixed groups, or from LmScreen entries,
 * one group each. Each group holds its options and a selection list that the list adapter shares.
 * Confirm gathers every group's selection into one list for the listener; cancel clears all
 * selections and refreshes. Both then dismiss.
 */
package com.li.mall.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.li.mall.R;
import com.li.mall.adapter.FilterAdapter;
import com.li.mall.bean.LmColor;
import com.li.mall.bean.LmDis;
import com.li.mall.bean.LmFilter;
import com.li.mall.bean.LmFilterItem;
import com.li.mall.bean.LmFilterResult;
import com.li.mall.bean.LmNode;
import com.li.mall.bean.LmScreen;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends PopupWindow {
    private Context mContext;
    private View mRootView;
    private ListView mFilterListView;
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    /**
     * Shared by reference with the adapter; the LmFilterResult overload refills it in place, while
     * the LmScreen overload also builds a new adapter.
     */
    private List<LmFilter> mFilterList;
    private FilterAdapter mAdapter;

    private OnFilterConfirmListener mListener;

    public FilterDialog(Context context) {
        super(context);
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.filterdialog_lay, null);
        this.setContentView(mRootView);
        init();
    }

    private void init() {
        initViews();
        initMembers();
    }

    private void initViews() {
        mFilterListView = (ListView) mRootView.findViewById(R.id.list_filter);
        mConfirmBtn = (TextView) mRootView.findViewById(R.id.tev_filter_confirm);
        mCancelBtn = (TextView) mRootView.findViewById(R.id.tev_filter_cancel);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flattens the selections of all groups, in group order, into one list.
                List<LmFilterItem> selectFilters = new ArrayList<>();
                for (int i = 0; i < mFilterList.size(); i++) {
                    LmFilter filter = mFilterList.get(i);
                    List<LmFilterItem> sFilter = filter.getFilterSelect();
                    // In type "1" groups, a leading placeholder with id "0-0" is skipped so the
                    // listener sees only real picks. Example: [0-0, a, b] becomes [a, b], a
                    // subList view of the same list.
                    if ("1".equals(filter.getType())) {
                        if (!sFilter.isEmpty() && sFilter.get(0).getId().equals("0-0")){
                            sFilter = sFilter.subList(1, sFilter.size());
                        }
                    }
                    // A group whose selection list is null adds nothing.
                    if (sFilter != null) {
                        selectFilters.addAll(sFilter);
                    }
                }
                if (mListener != null) {
                    mListener.onConfirm(selectFilters);
                }
                dismiss();
            }
        });
        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears each selection list in place, including any "0-0" placeholder, then
                // notifyAllChild refreshes the rows.
                for (LmFilter item : mFilterList) {
                    item.getFilterSelect().clear();
                }
                mAdapter.notifyAllChild();
                if (mListener != null) {
                    mListener.onCancel();
                }
                dismiss();
            }
        });
    }

    private void initMembers() {
        mFilterList = new ArrayList<>();
        mAdapter = new FilterAdapter(mFilterList, mContext);
        mFilterListView.setAdapter(mAdapter);
    }
    /**
     * Joins ids with commas, with no trailing comma: a, b, c gives "a,b,c", and an empty list
     * gives "".
     */
    private String getFilters(List<LmFilterItem> filters) {
        StringBuilder sb = new StringBuilder();
        int len = filters.size();
        if (len > 0) {
            for (int i = 0; i < len; i++) {
                sb.append(filters.get(i).getId());
                if (i != len - 1)
                    sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Confirm receives the flattened selections and cancel takes no data; in both cases the popup
     * is dismissed right after the call.
     */
    public interface OnFilterConfirmListener {
        void onConfirm(List<LmFilterItem> filters);
        void onCancel();
    }

    public void setOnConfirmListener(OnFilterConfirmListener listener) {
        mListener = listener;
    }

    /**
     * Builds two multi-select groups, 大底 from the dis list and 颜色 from the colors, each starting
     * with an empty selection and no group type. It reuses the current adapter.
     */
    public void setFilters(LmFilterResult filterResult) {
        mFilterList.clear();
        List<LmDis> dis = filterResult.getDis();
        List<LmColor> colors = filterResult.getColors();
        LmFilter styleFilter = new LmFilter();
        styleFilter.setTitle("大底");
        List<LmFilterItem> styleFilterList = new ArrayList<>();
        styleFilter.setFilterList(styleFilterList);
        styleFilter.setFilterSelect(new ArrayList<LmFilterItem>());
        styleFilter.setIsSingle(false);
        for (LmDis item : dis) {
            styleFilterList.add(new LmFilterItem(item.getDiId(), item.getDiName()));
        }
        mFilterList.add(styleFilter);

        LmFilter colorFilter = new LmFilter();
        colorFilter.setTitle("颜色");
        List<LmFilterItem> colorFilterList = new ArrayList<>();
        colorFilter.setFilterList(colorFilterList);
        colorFilter.setFilterSelect(new ArrayList<LmFilterItem>());
        colorFilter.setIsSingle(false);
        for (LmColor item : colors) {
            colorFilterList.add(new LmFilterItem(item.getColorId(), item.getColorName()));
        }
        mFilterList.add(colorFilter);
    }

    /**
     * One group per LmScreen, with every option tagged with that screen's type. A new adapter is
     * set, replacing the one created in initMembers.
     */
    public void setFilters(ArrayList<LmScreen> screen) {
        mFilterList.clear();
        for (int i = 0; i < screen.size(); i++) {
            LmFilter filter = new LmFilter();
            LmScreen iScreen = screen.get(i);
            ArrayList<LmNode> list = iScreen.getNode();
            ArrayList<LmFilterItem> filterList = new ArrayList<>();
            for (int j = 0; j < list.size(); j++) {
                LmNode item = list.get(j);
                LmFilterItem filterItem = new LmFilterItem();
                filterItem.setId(item.getId());
                filterItem.setName(item.getCategoryName());
                filterItem.setType(iScreen.getType());
                filterList.add(filterItem);
            }
            filter.setFilterList(filterList);
            ArrayList<LmFilterItem> selectedItem = new ArrayList<>();
            // getType() must be non-null here. Type "1" groups start with a "0-0" placeholder
            // selection, which confirm strips.
            if (iScreen.getType().equals("1")) {
                LmFilterItem fItem = new LmFilterItem();
                fItem.setId("0-0");
                fItem.setType("1");
                selectedItem.add(fItem);
            }
            filter.setFilterSelect(selectedItem);
            filter.setTitle(iScreen.getCategoryName());
            filter.setType(iScreen.getType());
            mFilterList.add(filter);
        }
        mAdapter = new FilterAdapter(mFilterList, mContext);
        mFilterListView.setAdapter(mAdapter);
    }

    /**
     * Appends two multi-select groups of fixed sample options without clearing the existing list.
     */
    private void addSomeFilters() {
        LmFilter styleFilter = new LmFilter();
        styleFilter.setTitle("大底");
        List<LmFilterItem> styleFilterList = new ArrayList<>();
        styleFilterList.add(new LmFilterItem("d1", "类型A"));
        styleFilterList.add(new LmFilterItem("d2", "类型B"));
        styleFilterList.add(new LmFilterItem("d3", "类型C"));
        styleFilter.setFilterList(styleFilterList);
        styleFilter.setFilterSelect(new ArrayList<LmFilterItem>());
        styleFilter.setIsSingle(false);
        mFilterList.add(styleFilter);

        LmFilter colorFilter = new LmFilter();
        List<LmFilterItem> colorFilterList = new ArrayList<>();
        colorFilter.setTitle("颜色");
        colorFilterList.add(new LmFilterItem("c1", "蓝色"));
        colorFilterList.add(new LmFilterItem("c2", "黑色"));
        colorFilterList.add(new LmFilterItem("c3", "白色"));
        colorFilterList.add(new LmFilterItem("c4", "红色"));
        colorFilterList.add(new LmFilterItem("c5", "紫色"));
        colorFilter.setFilterList(colorFilterList);
        colorFilter.setFilterSelect(new ArrayList<LmFilterItem>());
        colorFilter.setIsSingle(false);
        mFilterList.add(colorFilter);
    }
}
