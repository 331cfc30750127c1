/*
 * Shows a shopping cart list fetched from the server with pull-to-refresh, and lets the user check
 * rows, check all, delete the checked rows or a swiped row, and open order settlement with the
 * checked rows. onRefresh reloads the cart into lmShoppingCarts, the same list the adapter was
 * given, and runs on every resume and on each login-change or cart-refresh event from EventBus.
 * The running total lives in the static totalPrice and is shown in the static txtPrice label,
 * which onResume points at this instance's view. Deletion always goes through a confirmation
 * dialog before the server request, and a successful delete reloads the cart.
 */
package com.li.mall.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.li.mall.R;
import com.li.mall.activity.OrderSettlementActivity;
import com.li.mall.adapter.ShoppingCartAdapter;
import com.li.mall.bean.LmShoppingCart;
import com.li.mall.event.ChooseAllEvent;
import com.li.mall.event.LoginChangeEvent;
import com.li.mall.event.ShoppingCartRefreshEvent;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.DialogUtils;
import com.li.mall.util.T;
import com.li.mall.util.Utils;
import com.li.mall.view.XSlideAndDragListView;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Date;

import me.maxwin.view.IXListViewRefreshListener;

public class ShoppingCartFragment extends BaseFragment implements IXListViewRefreshListener, View.OnClickListener, SlideAndDragListView.OnMenuItemClickListener, SlideAndDragListView.OnSlideListener {

    /**
     * Argument key; when true the back button is shown and finishes the host activity, otherwise
     * it is hidden.
     */
    public static final String ISACT = "ISACT";
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_all_choose)
    CheckedTextView txtAllChoose;
    @BindView(R.id.txt_check)
    TextView txtCheck;
    @BindView(R.id.listView)
    XSlideAndDragListView listView;
    @BindView(R.id.txt_action)
    TextView txtAction;

    /**
     * Inflated once and kept, so a rebuilt fragment view reuses the same layout, list and adapter.
     */
    private View mParent;
    private ShoppingCartAdapter adapter;
    private ArrayList<LmShoppingCart> lmShoppingCarts;
    /**
     * Static, so every instance shares one total and one price label. txtPrice is the label of the
     * instance that resumed last, and onDestroy clears it if it is still that instance's.
     */
    public static double totalPrice;
    public static TextView txtPrice;

    @BindView(R.id.img_back)
    ImageView imgBack;
    private Menu mMenu;
    /**
     * Row whose slide menu is open, or null; read by isInSlideItem.
     */
    View mItemView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater
                                     inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds and wires the whole view; later calls just rebind the views
        // to the cached layout.
        if (mParent == null) {
            mParent = inflater.inflate(R.layout.shopping_cart, container, false);
            ButterKnife.bind(this, mParent);
            // Looked up by hand rather than bound, because txtPrice is static; it is set again in
            // onResume.
            txtPrice = (TextView) mParent.findViewById(R.id.txt_price);
            txtTitle.setText("购物车");
            initMenu();
            listView.setPullRefreshEnable(this);
            listView.setHeadDrawable(getContext().getResources().getDrawable(R.drawable.anim_football));
            lmShoppingCarts = new ArrayList<>();
            adapter = new ShoppingCartAdapter(getActivity(), lmShoppingCarts);
            listView.setMenu(mMenu);
            listView.setAdapter(adapter);
            listView.setOnMenuItemClickListener(this);
            listView.setOnSlideListener(this);
            txtAllChoose.setOnClickListener(this);
            txtCheck.setOnClickListener(this);
            txtAction.setOnClickListener(this);
            Bundle args = this.getArguments();
            if (args != null && args.getBoolean(ISACT)) {
                imgBack.setOnClickListener(this);
            } else {
                mParent.findViewById(R.id.img_back).setVisibility(View.GONE);
            }
            listView.startRefresh();
        } else {
            ButterKnife.bind(this, mParent);
        }
        // The cached layout may still be attached to the container of an earlier view, and it must
        // be detached before the framework can add it to a new one.
        ViewGroup parent = (ViewGroup) mParent.getParent();
        if (null != parent) {
            parent.removeView(mParent);
        }

        return mParent;
    }

    private void initMenu() {
        mMenu = new Menu(true, false);
        // The single delete item sits on direction -1, the side onMenuItemClick handles for id 0;
        // its width is 60 dp converted to pixels.
        mMenu.addItem(new MenuItem.Builder().setWidth(Utils.dip2px(60)).setBackground(new ColorDrawable(Color.parseColor("#fb6261")))
                .setDirection(-1).setText("删除").setTextColor(Color.WHITE).build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Takes back the shared price label for this instance, since another instance may have
        // claimed it, then reloads the cart.
        txtPrice = (TextView) mParent.findViewById(R.id.txt_price);
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every start while unregistering only happens in onDestroy, so the check
        // keeps the fragment from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mParent != null && txtPrice == mParent.findViewById(R.id.txt_price)) {
            txtPrice = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //刷新
    @Override
    public void onRefresh() {
        // The success listener treats the response as an ArrayList of LmShoppingCart.
        addRequest(ServerUtils.getNShoppingCart(new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                // A null response leaves the list as it was but still stops the refresh header
                // below.
                if (response != null) {
                    lmShoppingCarts.clear();
                    lmShoppingCarts.addAll((ArrayList<LmShoppingCart>) response);
                    // When setList returns false, the total, its label and the check-all box are
                    // reset; otherwise the shared total is left untouched.
                    if(!adapter.setList(lmShoppingCarts)){
                        totalPrice = 0;
                        txtPrice.setText("￥ 0.0");
                        txtAllChoose.setChecked(false);
                    }
                    adapter.notifyDataSetChanged();
                }
                listView.stopRefresh(new Date());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed load empties the list and zeros the total but leaves the check-all box
                // as it was.
                lmShoppingCarts.clear();
                totalPrice = 0;
                txtPrice.setText("￥ 0.0");
                adapter.notifyDataSetChanged();
                listView.stopRefresh(new Date());
            }
        }));
    }

    /**
     * Login changes and cart refresh events both just reload the cart.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(LoginChangeEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(ShoppingCartRefreshEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(ChooseAllEvent event) {
        // Turning check-all on only takes effect when every row is checked; with an empty list the
        // loop never runs, so the box is checked. Turning it off always unchecks the box.
        if (event.isChooseAll()) {
            boolean isTrue = true;
            for (LmShoppingCart lmShoppingCart : lmShoppingCarts) {
                if (!lmShoppingCart.isChecked()) {
                    isTrue = false;
                    break;
                } else {
                    isTrue = true;
                }
            }
            if (isTrue) {
                txtAllChoose.setChecked(true);
            }
        } else {
            txtAllChoose.setChecked(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_check:
                // Builds matching lists of the checked ids and carts for the settlement screen, in
                // cart order.
                ArrayList<Integer> list = new ArrayList<>();
                ArrayList<LmShoppingCart> chooseList = new ArrayList<>();
                boolean isTrue = false;
                for (LmShoppingCart shoppingCartAdapters : lmShoppingCarts) {
                    if (shoppingCartAdapters.isChecked()) {
                        chooseList.add(shoppingCartAdapters);
                        list.add(shoppingCartAdapters.getId());
                        isTrue = true;
                    }
                }
                if (isTrue) {
                    // The price sent is the shared totalPrice as it stands; it is not recomputed
                    // from the chosen rows here.
                    startActivity(new Intent(getActivity(), OrderSettlementActivity.class).putIntegerArrayListExtra("list", list).putParcelableArrayListExtra("choose", chooseList).putExtra("price", totalPrice));
                } else {
                    T.showShort(getActivity(), "您还没用选择宝贝哦！");
                }

                break;
            case R.id.txt_all_choose:
                // Toggled first, so isChecked below reads the new state.
                txtAllChoose.toggle();
                if (txtAllChoose.isChecked()) {
                    totalPrice = 0;
                    for (LmShoppingCart lmShoppingCart : lmShoppingCarts) {
                        lmShoppingCart.setChecked(true);
                        // A cart with a unit detail is priced by that detail's discount price,
                        // otherwise by its item's. Example: quantity 2 at 9.5 plus quantity 1 at
                        // 3.0 gives a total of 22.0, shown as "￥ 22.0".
                        double price = lmShoppingCart.getItemUnitDetail() == null ? lmShoppingCart.getItem().getDiscountPrice()
                                : lmShoppingCart.getItemUnitDetail().getDiscountPrice();
                        totalPrice += lmShoppingCart.getQuantity() * price;
                        adapter.setCheck(lmShoppingCart.getId());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (LmShoppingCart lmShoppingCart : lmShoppingCarts) {
                        lmShoppingCart.setChecked(false);
                        adapter.setNotCheck(lmShoppingCart.getId());
                        adapter.notifyDataSetChanged();
                    }
                    totalPrice = 0;
                }
                // One decimal place, so a total of 12.34 is shown as "￥ 12.3".
                txtPrice.setText(String.format("￥ %.1f", totalPrice));
                break;
            case R.id.txt_action:
                // Checked ids are joined with a trailing comma, so ids 3 and 7 give "3,7,". With
                // nothing checked the string stays empty and a hint is shown instead of the dialog.
                String s = "";
                for (LmShoppingCart lmShoppingCart : lmShoppingCarts) {
                    if (lmShoppingCart.isChecked()) {
                        s = s + lmShoppingCart.getId() + ",";
                    }
                }
                if (s.isEmpty()) {
                    T.showShort(getActivity(), "您还没用选择宝贝哦！");
                } else {
                    delete(s);
                }
                break;
            case R.id.img_back:
                // Only reachable when ISACT was set, since otherwise the button is hidden and has
                // no listener.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    /**
     * The first button only closes the dialog; the second sends the delete request with the ids
     * string as given, which is comma-terminated from the action button and a single id from the
     * swipe menu.
     */
    private void delete(final String shoppingCartIds) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.content("是否确认删除选中商品").title("温馨提示").style(NormalDialog.STYLE_TWO).titleTextSize(23).showAnim(DialogUtils.bas_in).dismissAnim(DialogUtils.bas_out).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        addRequest(ServerUtils.deleteNShoppingCart(shoppingCartIds, new Response.Listener<Object>() {
                            @Override
                            public void onResponse(Object response) {
                                // The dialog stays open while the request runs and is closed on
                                // success or failure; only success reloads the cart.
                                dialog.dismiss();
                                T.showShort(getActivity(), "删除成功");
                                onRefresh();
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                dialog.dismiss();
                                T.showShort(getActivity(), "删除失败");
                            }
                        }));
                    }
                });
    }

    @Override
    public int onMenuItemClick(View view, int position, int id, int direction) {
        switch (direction) {
            case 1:
                switch (id) {
                    case 0:
                        return Menu.ITEM_NOTHING;
                    case 1:
                        return Menu.ITEM_SCROLL_BACK;
                }
            case -1:
                switch (id) {
                    case 0:
                        // list position includes the pull-to-refresh header
                        LmShoppingCart lmShoppingCart = lmShoppingCarts.get(position - 1);
                        if (lmShoppingCart != null) {
                            delete(lmShoppingCart.getId() + "");
                        }
                        // The row scrolls back right away, whether or not the delete is later
                        // confirmed.
                        return Menu.ITEM_SCROLL_BACK;
                }
        }
        return Menu.ITEM_NOTHING;
    }

    @Override
    public void onSlideOpen(View view, View view2, int position, int direction) {
        // Remembers the opened row so isInSlideItem can hit-test it until onSlideClose clears it.
        mItemView = view;
    }

    @Override
    public void onSlideClose(View view, View view2, int position, int direction) {
        mItemView = null;
    }

    /**
     * Tests a screen point against the open row's visible on-screen bounds; the coordinates are
     * truncated to int, and the result is false when no row is open.
     */
    public boolean isInSlideItem(float x, float y) {
        if (mItemView != null) {
            Rect mRect = new Rect();
            mItemView.getGlobalVisibleRect(mRect);
            return mRect.contains((int) x, (int) y);
        }
        return false;
    }

}
