/*
 * Shows a coupon centre: a list of coupons loaded from the server under a header that holds a
 * banner image and a button leading to the user's own coupons. initView sets up the title bar,
 * inflates the header, adds it to the list, attaches this activity as click listener, and then
 * calls getData. When the response arrives, it replaces couponLists, builds a CouponCentreAdapter
 * from its coupons and loads the banner from its image name. The header button opens
 * MineCouPonActivity for a logged-in user, or else shows a toast and opens LoginActivity.
 */
package com.li.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.li.mall.R;
import com.li.mall.adapter.CouponCentreAdapter;
import com.li.mall.bean.CouponList;
import com.li.mall.server.ServerUtils;
import com.li.mall.util.FileUtils;
import com.li.mall.util.T;

import me.maxwin.view.XListView;

public class CouponCentreActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_back)
    TextView txtBack;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.img_action)
    ImageView imgAction;
    @BindView(R.id.xlistview)
    XListView xlistview;
    @BindView(R.id.linear_all)
    LinearLayout linearAll;
    /**
     * The header and its two children are looked up by hand because they live in a separately
     * inflated layout, outside the bound views.
     */
    private View head;
    private ImageView look_my_coupon;
    private SimpleDraweeView coupon_center_img;

    /**
     * Starts as an empty CouponList so the field is non-null before the response arrives; a
     * successful response replaces it entirely.
     */
    private CouponList couponLists = new CouponList();
    private CouponCentreAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_centre);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        txtTitle.setText("领券中心");
        txtAction.setVisibility(View.GONE);
        imgAction.setVisibility(View.GONE);
        imgAction.setImageResource(R.mipmap.share_white);
        // Inflated with no parent, so the header gets its layout params from the list when it is
        // added.
        head = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.activity_coupon_centre_head, null);
        coupon_center_img = (SimpleDraweeView) head.findViewById(R.id.coupon_center_img);
        look_my_coupon = (ImageView) head.findViewById(R.id.look_my_coupon);

        // The header is added here, before any adapter is set in the response callback.
        xlistview.addHeaderView(head);

        imgBack.setOnClickListener(this);
        imgAction.setOnClickListener(this);
        look_my_coupon.setOnClickListener(this);
        getData();
    }

    private void getData() {
        addRequest(ServerUtils.getCouponList(
                new Response.Listener<Object>() {
                    @Override
                    public void onResponse(Object response) {
                        // A null response leaves the screen as it is and keeps the empty
                        // couponLists.
                        if (response == null) {
                            return;
                        }
                        couponLists = (CouponList) response;
                        mAdapter = new CouponCentreAdapter(CouponCentreActivity.this, couponLists.getCoupon());
                        xlistview.setAdapter(mAdapter);
                        setImg(coupon_center_img, couponLists.getImage());
                    }
                },
                new Response.ErrorListener() {
                    // A failed request shows nothing to the user.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }));
    }

    private void setImg(SimpleDraweeView coupon_center_img, String central_image_str) {
        // Turns the stored image name into a full URL for the banner file type, passing false as
        // the third argument, and hands it to Fresco.
        coupon_center_img.setImageURI(FileUtils.getQiniuUrl(FileUtils.FileType.TYPE_IMAGE_BANNER, central_image_str, false));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.look_my_coupon:
                if (dbManager.isLogined()) {
                    // With CLEAR_TOP, if MineCouPonActivity is already in the back stack, the
                    // activities above it are cleared; finish also closes this screen, so back
                    // does not return here.
                    Intent intent = new Intent(this, MineCouPonActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    // A user who is not logged in sees a toast and the login screen, and this
                    // activity stays open underneath.
                    T.showShort(this, "请先登录再操作");
                    startActivity(new Intent(this, LoginActivity.class));
                }

                break;
        }
    }

}
