/*
 * Shows filter groups handed in by the caller and returns them, as edited, as the activity result.
 * startAct packs the list under FILTER and starts for result. initMembers reads it back into
 * mFilterList and gives it to a FilterAdapter. Each LmFilter keeps its choices in its filterSelect
 * list. Confirm returns mFilterList under FILTER_RES. Cancel first resets every group's selection
 * in place, then returns the list the same way, so the caller receives reset filters rather than
 * no data. Both use result code 20. The back icon only calls finish and sets no result here. The
 * setFilters overloads rebuild the list from server data and attach a new adapter.
 */
package com.li.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.li.mall.R;
import com.li.mall.adapter.FilterAdapter;
import com.li.mall.bean.LmColor;
import com.li.mall.bean.LmDis;
import com.li.mall.bean.LmFilter;
import com.li.mall.bean.LmFilterItem;
import com.li.mall.bean.LmFilterResult;
import com.li.mall.bean.LmNode;
import com.li.mall.bean.LmScreen;
import com.li.mall.view.FilterDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchFilterActivity extends BaseActivity {

    /**
     * These three views are found in initViews with findViewById rather than bound by ButterKnife.
     */
    private TextView mConfirmBtn;
    private TextView mCancelBtn;
    private ListView mFilterListView;
    private Context mContext;
    private FilterAdapter mAdapter;
    /**
     * The list read from the Intent extras; cancel edits its selections in place, and both buttons
     * return this same list.
     */
    private List<LmFilter> mFilterList;
    /**
     * Set only through setOnConfirmListener; the cancel handler calls its onCancel when it is
     * non-null.
     */
    private FilterDialog.OnFilterConfirmListener mListener;
    /**
     * Key for the list passed in by startAct.
     */
    public static final String FILTER = "FILTER";
    /**
     * Key for the list returned in the result bundle.
     */
    public static final String FILTER_RES = "Filter_result";

    @BindView(R.id.img_back)
    ImageView imgBack;

    /**
     * putParcelableArrayList requires LmFilter to be Parcelable; the caller receives the result in
     * onActivityResult under requestCode.
     */
    public static void startAct(Activity activity, ArrayList<LmFilter> data, int requestCode) {
        Intent i = new Intent(activity, SearchFilterActivity.class);
        Bundle b = new Bundle();
        b.putParcelableArrayList(FILTER, data);
        i.putExtras(b);
        activity.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        // Views must exist first, because initMembers sets the adapter on mFilterListView.
        initViews();
        initMembers();
    }

    private void initViews() {
        mFilterListView = (ListView) findViewById(R.id.list_filter);
        mConfirmBtn = (TextView) findViewById(R.id.tev_filter_confirm);
        mCancelBtn = (TextView) findViewById(R.id.tev_filter_cancel);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The cast holds because mFilterList always comes from getParcelableArrayList or
                // is cleared and refilled in place.
                bundle.putParcelableArrayList(FILTER_RES, (ArrayList<? extends Parcelable>) mFilterList);
                intent.putExtras(bundle);
                // Confirm and cancel both use code 20, so the caller tells them apart only by the
                // returned selections.
                setResult(20,intent);
                finish();
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type "1" groups keep exactly one selection item, reset to id "0-0" with both
                // inputs cleared; every other group's selection is emptied. Example: a type "1"
                // group holding [A, B] becomes [A as "0-0"], and any other group holding [x, y]
                // becomes []. get(0) requires at least one selected item, which
                // setFilters(ArrayList) provides by seeding type "1" groups.
                for (LmFilter lmFilter : mFilterList) {
                    if (lmFilter.getType().equals("1")) {
                        LmFilterItem item = lmFilter.getFilterSelect().get(0);
                        item.setId("0-0");
                        item.setlInput(null);
                        item.setrInput(null);
                        lmFilter.getFilterSelect().clear();
                        lmFilter.getFilterSelect().add(item);
                        // Skips the clear below, which would remove the item just kept.
                        continue;
                    }
                    lmFilter.getFilterSelect().clear();
                }
                // The changes were made directly on the data, so the adapter must be told before
                // the screen finishes.
                mAdapter.notifyAllChild();
                if (mListener != null) {
                    mListener.onCancel();
                }
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(FILTER_RES, (ArrayList<? extends Parcelable>) mFilterList);
                intent.putExtras(bundle);
                setResult(20,intent);
                finish();
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onClick() {
        finish();
    }

    public interface OnFilterConfirmListener {
        void onConfirm(List<LmFilterItem> filters);

        void onCancel();
    }

    /**
     * 初始化
     * */
    private void initMembers() {
        // getExtras is non-null only when the Intent carries a bundle, which startAct provides.
        mFilterList = getIntent().getExtras().getParcelableArrayList(FILTER);

        mAdapter = new FilterAdapter(mFilterList, this);
        mFilterListView.setAdapter(mAdapter);
    }


    /**
     * 拼接筛选条件id
     */
    private String getFilters(List<LmFilterItem> filterSelect) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = filterSelect.size();
        if (length > 0) {
            for (int i = 0; i < length; i++) {
                stringBuilder.append(filterSelect.get(i).getId());
                if (i != length - 1) {
                    stringBuilder.append(",");
                }
            }
        }
        return stringBuilder.toString();
    }

    public void setOnConfirmListener(FilterDialog.OnFilterConfirmListener listener) {
        this.mListener = listener;
    }

    /**
     * Must run after onCreate, since it clears the existing mFilterList. Builds two multi-select
     * groups with empty selections: one from getDis and one from getColors. No group type is set.
     * Example: 2 dis and 3 colors give groups of 2 and 3 items. A new adapter replaces the old one
     * rather than being notified.
     */
    public void setFilters(LmFilterResult result) {
        mFilterList.clear();
        List<LmDis> dis = result.getDis();
        List<LmColor> colors = result.getColors();

        LmFilter lmFilter = new LmFilter();
        lmFilter.setTitle("大底");

        List<LmFilterItem> list = new ArrayList<>();

        lmFilter.setFilterList(list);

        List<LmFilterItem> lmFilterItems = new ArrayList<>();

        lmFilter.setFilterSelect(lmFilterItems);

        lmFilter.setIsSingle(false);

        for (LmDis lmDis : dis) {
            list.add(new LmFilterItem(lmDis.getDiId(), lmDis.getDiName()));
        }

        mFilterList.add(lmFilter);

        LmFilter lmColor = new LmFilter();
        lmColor.setTitle("颜色");

        List<LmFilterItem> colorChild = new ArrayList<>();
        lmColor.setFilterList(colorChild);

        List<LmFilterItem> selectItem = new ArrayList<>();
        lmColor.setFilterSelect(selectItem);

        lmColor.setIsSingle(false);

        for (LmColor lmColor2 : colors) {
            colorChild.add(new LmFilterItem(lmColor2.getColorId(), lmColor2.getColorName()));
        }

        mFilterList.add(lmColor);

        mAdapter = new FilterAdapter(mFilterList, this);
        mFilterListView.setAdapter(mAdapter);
    }

    /**
     * Creates one group per LmScreen, titled with its category name. Each node becomes an item
     * carrying the screen's type. Type "1" groups are seeded with a single "0-0" selection, the
     * same state the cancel handler restores. Example: 3 screens whose types are "1", "2" and "2"
     * give 3 groups, and only the first starts with one selected item.
     */
    public void setFilters(ArrayList<LmScreen> screens) {
        mFilterList.clear();
        for (int i = 0; i < screens.size(); i++) {
            LmFilter lmFilter = new LmFilter();
            LmScreen lmScreen = screens.get(i);

            ArrayList<LmNode> node = lmScreen.getNode();
            ArrayList<LmFilterItem> lmFilterItems = new ArrayList<>();

            for (int j = 0; j < node.size(); j++) {
                LmNode lmNode = node.get(j);
                LmFilterItem lmFilterItem = new LmFilterItem();
                lmFilterItem.setId(lmNode.getId());
                lmFilterItem.setName(lmNode.getCategoryName());

                lmFilterItem.setType(lmScreen.getType());
                lmFilterItems.add(lmFilterItem);
            }

            lmFilter.setFilterList(lmFilterItems);

            ArrayList<LmFilterItem> filterSelect = new ArrayList<>();

            if (lmScreen.getType().equals("1")) {
                LmFilterItem item = new LmFilterItem();
                item.setId("0-0");
                item.setType("1");
                filterSelect.add(item);
            }

            lmFilter.setFilterSelect(filterSelect);

            lmFilter.setTitle(lmScreen.getCategoryName());

            lmFilter.setType(lmScreen.getType());

            mFilterList.add(lmFilter);
        }

        mAdapter = new FilterAdapter(mFilterList, this);
        mFilterListView.setAdapter(mAdapter);
    }

    /**
     * Appends two fixed groups, 3 types and 5 colors, each with an empty selection. It does not
     * clear the list or rebind the adapter, so the list view shows them only after the adapter is
     * refreshed.
     */
    private void addSomeFilters() {
        LmFilter lmFilter = new LmFilter();
        lmFilter.setTitle("大底");

        List<LmFilterItem> list = new ArrayList<>();
        list.add(new LmFilterItem("d1", "类型A"));
        list.add(new LmFilterItem("d2", "类型B"));
        list.add(new LmFilterItem("d3", "类型C"));

        lmFilter.setFilterList(list);

        List<LmFilterItem> lmFilterItems = new ArrayList<>();

        lmFilter.setFilterSelect(lmFilterItems);

        lmFilter.setIsSingle(false);

        mFilterList.add(lmFilter);

        LmFilter lmColor = new LmFilter();
        List<LmFilterItem> colorChild = new ArrayList<>();
        lmColor.setTitle("颜色");
        colorChild.add(new LmFilterItem("c1", "蓝色"));
        colorChild.add(new LmFilterItem("c2", "黑色"));
        colorChild.add(new LmFilterItem("c3", "白色"));
        colorChild.add(new LmFilterItem("c4", "红色"));
        colorChild.add(new LmFilterItem("c5", "紫色"));

        lmColor.setFilterList(colorChild);

        List<LmFilterItem> selectItem = new ArrayList<>();
        lmColor.setFilterSelect(selectItem);

        lmColor.setIsSingle(false);

        mFilterList.add(lmColor);
    }
}
